/*
 * Read-only id and title of one article; it is Serializable, so it can be written to an object
 * stream.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

/**
 * One article of a lawyer.
 */
public class LawyerArticleListData implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
