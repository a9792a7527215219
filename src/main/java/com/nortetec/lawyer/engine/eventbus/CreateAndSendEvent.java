package com.nortetec.lawyer.engine.eventbus;

/** A business offer was created to be sent. */
public class CreateAndSendEvent {
}
