/*
 * Carries the CommentBody to hide. The reference is stored as given, not copied.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.CommentBody;

/** Hide a comment. */
public class HideCommentEvent {
    private CommentBody body;

    public HideCommentEvent(CommentBody body) {
        this.body = body;
    }

    public CommentBody getBody() {
        return body;
    }
}
