package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Stand-in: reply listing articles.
 */
public class ArticleListData extends CommonData {
    private ArrayList<MainArticleBody> result;

    public ArrayList<MainArticleBody> getResult() {
        return result;
    }
}
