package com.nortetec.lawyer.engine.data;

/**
 * Reply of liking an article; result is the like count.
 */
public class ArticleLike extends CommonData {
    private String result;

    public String getResult() {
        return result;
    }
}
