/*
 * Holds the text of one edit page together with its length bounds, its two error prompts and the
 * labels shown around the input.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One page of the meeting edit pager (text, limits and prompts).
 */
public class CaseEditInfoObj {
    /**
     * Every field is public, but content is the only one with a setter; the others are read
     * through getters or assigned directly.
     */
    public String content;
    public int contentMin;
    public int contentMax;
    public String emptyErrorMessage;
    public String minLimitErrorMessage;
    public String inputTitle;
    public String inputPlaceholder;
    public String information;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentMin() {
        return contentMin;
    }

    public int getContentMax() {
        return contentMax;
    }

    public String getEmptyErrorMessage() {
        return emptyErrorMessage;
    }

    public String getMinLimitErrorMessage() {
        return minLimitErrorMessage;
    }

    public String getInputTitle() {
        return inputTitle;
    }

    public String getInputPlaceholder() {
        return inputPlaceholder;
    }

    public String getInformation() {
        return information;
    }
}
