package com.nortetec.lawyer.engine.data;

/**
 * Reply listing the user's own blog posts.
 */
public class MyOriginalListData extends CommonData {
}
