/*
 * Wraps a list of articles whose reference is stored and returned as given, so later changes by
 * the sender show through getNewsList.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.MainArticleBody;

import java.util.List;

/** The news list changed. */
public class NewsUpdateEvent {
    private List<MainArticleBody> newsList;

    public NewsUpdateEvent(List<MainArticleBody> newsList) {
        this.newsList = newsList;
    }

    public List<MainArticleBody> getNewsList() {
        return newsList;
    }
}
