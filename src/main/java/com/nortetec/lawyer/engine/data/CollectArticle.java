package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * An article collected on this device (LitePal row).
 */
public class CollectArticle extends DataSupport {
    private int articleId;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
