/*
 * Wraps a list of ArticleComment items as result, on top of whatever CommonData holds.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

public class PostArticleCommentRes extends CommonData{

    public ArrayList<ArticleComment> result;

    public ArrayList<ArticleComment> getResult() {
        return result;
    }

    public void setResult(ArrayList<ArticleComment> result) {
        this.result = result;
    }




}
