/*
 * Wraps edited blog text in content, which has no getter here.
 */
package com.nortetec.lawyer.engine.eventbus;

/** The edited blog text. */
public class BuildBlogContextEditEvent {
    private String content;

    public BuildBlogContextEditEvent(String content) {
        this.content = content;
    }
}
