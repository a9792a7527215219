package com.nortetec.lawyer.engine.eventbus;

/** The user logged out. */
public class LoginOutEvent {
}
