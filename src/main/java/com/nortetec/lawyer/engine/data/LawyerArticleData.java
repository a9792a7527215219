/*
 * Wraps a list of LawyerArticleListData entries in the shared reply envelope.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing a lawyer's articles.
 */
public class LawyerArticleData extends CommonData {
    private List<LawyerArticleListData> result;

    public List<LawyerArticleListData> getResult() {
        return result;
    }
}
