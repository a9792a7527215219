/*
 * Adds a single CommentListDataResult to the inherited CommonData fields.
 */
package com.nortetec.lawyer.engine.data;

/**
 *    评论列表总json数据对象
 */

public class CommentListData extends CommonData {
    /**
     * Public, so callers can read or replace it directly, bypassing getResult and setResult.
     */
    public CommentListDataResult result;

    public CommentListDataResult getResult() {
        return result;
    }

    public void setResult(CommentListDataResult result) {
        this.result = result;
    }
}
