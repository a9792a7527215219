package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one page of user comments on a lawyer.
 */
public class UserCommentListData extends CommonData {
    private UserCommentListDataResult result;

    public UserCommentListDataResult getResult() {
        return result;
    }
}
