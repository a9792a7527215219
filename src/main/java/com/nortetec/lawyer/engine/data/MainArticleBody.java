package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One article of the article lists; cached with LitePal, looked up by articleId.
 */
public class MainArticleBody extends DataSupport implements Serializable {
    private int id;
    // Columns the article caches query (articleid, likecount); the server sends articleId = id.
    private int articleId;
    private int likeCount;
    private int u_id;
    private String title;
    private String summary;
    private String icon;
    private String board_text;
    private String create_time;
    private int comment_sum;
    private int review_count;

    public int getId() {
        return id;
    }

    public int getU_id() {
        return u_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getBoard_text() {
        return board_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getComment_sum() {
        return comment_sum;
    }

    public int getReview_count() {
        return review_count;
    }
}
