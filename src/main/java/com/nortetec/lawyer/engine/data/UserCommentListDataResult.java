package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of user comments on a lawyer.
 */
public class UserCommentListDataResult {
    private ArrayList<UserCommentBody> Items;

    public ArrayList<UserCommentBody> getItems() {
        return Items;
    }
}
