package com.nortetec.lawyer.engine.data;

/**
 * One comment of an article's comment list.
 */
public class ArticleComment {
}
