/*
 * Holds an article's name and URL as a LitePal DataSupport model that can also be passed through
 * Java serialization; both fields stay null until set.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class LawyerArticleBody extends DataSupport implements Serializable {

    private String ArticleName;
    private String Url;

    public String getArticleName() {
        return ArticleName;
    }

    public void setArticleName(String articleName) {
        ArticleName = articleName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
