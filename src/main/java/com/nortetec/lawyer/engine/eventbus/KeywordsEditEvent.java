/*
 * Holds up to three edited keywords in order. None of them has a getter, so they cannot be read
 * from outside the class.
 */
package com.nortetec.lawyer.engine.eventbus;

/** Keywords edited. */
public class KeywordsEditEvent {
    private String keyword1;
    private String keyword2;
    private String keyword3;

    public KeywordsEditEvent(String keyword1, String keyword2, String keyword3) {
        this.keyword1 = keyword1;
        this.keyword2 = keyword2;
        this.keyword3 = keyword3;
    }
}
