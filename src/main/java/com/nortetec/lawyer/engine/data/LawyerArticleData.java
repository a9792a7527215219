package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Stand-in: reply listing a lawyer's articles.
 */
public class LawyerArticleData extends CommonData {
    private List<LawyerArticleListData> result;

    public List<LawyerArticleListData> getResult() {
        return result;
    }
}
