package com.nortetec.lawyer.engine.eventbus;

/** A comment was posted. */
public class CommentSuccessEvent {
}
