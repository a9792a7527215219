/*
 * Holds one page of comments as an ArrayList of CommentBody items, which getItems returns as is.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of comments.
 */
public class CommentListDataResult {
    private ArrayList<CommentBody> Items;

    public ArrayList<CommentBody> getItems() {
        return Items;
    }
}
