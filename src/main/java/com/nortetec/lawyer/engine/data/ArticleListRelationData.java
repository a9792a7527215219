/*
 * LitePal-backed row that links an article id to a channel id, with an order number and the page
 * index it came from; each field has a plain getter and setter.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * Description: 文章列表关系库
 */

public class ArticleListRelationData extends DataSupport {
    private int pageIndex;

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Declared after the methods that use them, which Java allows; position in the class changes
     * nothing.
     */
    private int ArticleId;
    private int ChannelId;
    private int OrderNum;

}
