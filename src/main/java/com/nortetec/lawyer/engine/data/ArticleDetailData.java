/*
 * Wraps one MainArticleBody as result; the field is public as well as reachable through its
 * getter.
 */
package com.nortetec.lawyer.engine.data;

/**
 * 文章详情实体
 */
public class ArticleDetailData extends CommonData {
    public MainArticleBody result;

    public MainArticleBody getResult() {
        return result;
    }

    public void setResult(MainArticleBody result) {
        this.result = result;
    }
}
