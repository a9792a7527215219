package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One picture of an article; cached with LitePal, looked up by articleId.
 */
public class ArticlePicture extends DataSupport {
    private int articleId;
}
