/*
 * Registered for request codes 10, 12, 13 and 14 in RequestType; result holds the ArticleComment
 * list.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing article comments.
 */
public class ArticleCommentRes extends CommonData {
    private ArrayList<ArticleComment> result;

    public ArrayList<ArticleComment> getResult() {
        return result;
    }
}
