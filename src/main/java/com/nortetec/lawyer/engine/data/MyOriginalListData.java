package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: reply listing the user's own blog posts.
 */
public class MyOriginalListData extends CommonData {
}
