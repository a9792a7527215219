/*
 * Wraps an edited blog title, which has no getter here.
 */
package com.nortetec.lawyer.engine.eventbus;

/** The edited blog title. */
public class BuildBlogTitleEditEvent {
    private String title;

    public BuildBlogTitleEditEvent(String title) {
        this.title = title;
    }
}
