package com.nortetec.lawyer.engine.data;

/**
 * Reply listing the comments of an item; same shape as CommnetListData.
 */
public class CommentData extends CommnetListData {
}
