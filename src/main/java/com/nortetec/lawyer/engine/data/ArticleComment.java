package com.nortetec.lawyer.engine.data;

/**
 * Stand-in: one comment of an article's comment list.
 */
public class ArticleComment {
}
