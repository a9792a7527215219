/*
 * Registered for request codes 2, 6 and 9; result is the MainArticleBody list.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing articles.
 */
public class ArticleListData extends CommonData {
    private ArrayList<MainArticleBody> result;

    public ArrayList<MainArticleBody> getResult() {
        return result;
    }
}
