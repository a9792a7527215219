/*
 * Describes one attachment of a consult by its media type, URL and description; Serializable lets
 * it be written with Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

/**
 * One attachment of a consult.
 */
public class ReturnQuestionDetailsAttachList implements Serializable {
    /**
     * media_type is a raw int with no constants defined here, and it is 0 when unset.
     */
    private int media_type;
    private String media_url;
    private String desc;

    public int getMedia_type() {
        return media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getDesc() {
        return desc;
    }
}
