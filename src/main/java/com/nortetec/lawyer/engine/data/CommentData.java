package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply listing the comments of an item; same shape as CommnetListData.
 */
public class CommentData extends CommnetListData {
}
