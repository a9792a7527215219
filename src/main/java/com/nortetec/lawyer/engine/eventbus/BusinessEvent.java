package com.nortetec.lawyer.engine.eventbus;

/** A business offer was created, changed or deleted. */
public class BusinessEvent {
}
