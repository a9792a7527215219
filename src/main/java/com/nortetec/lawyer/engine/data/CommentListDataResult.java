package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Stand-in: one page of comments.
 */
public class CommentListDataResult {
    private ArrayList<CommentBody> Items;

    public ArrayList<CommentBody> getItems() {
        return Items;
    }
}
