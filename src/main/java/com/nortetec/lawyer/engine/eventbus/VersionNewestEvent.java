package com.nortetec.lawyer.engine.eventbus;

/** The app is the newest version. */
public class VersionNewestEvent {
}
