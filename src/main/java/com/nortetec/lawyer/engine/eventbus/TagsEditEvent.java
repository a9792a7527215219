/*
 * Carries three tag strings in fixed positions, stored as passed with no checks, so any of them
 * may be null or empty.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Tags edited. */
public class TagsEditEvent {
    private String tag1;
    private String tag2;
    private String tag3;

    public TagsEditEvent(String tag1, String tag2, String tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }
}
