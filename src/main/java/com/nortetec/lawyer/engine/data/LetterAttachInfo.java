/*
 * Mutable bean of four strings for one attachment: its url, thumbnail url, description and media
 * type, each with a getter and a setter. EnclosureData builds on it.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One attachment of a lawyer's letter, as sent to the server.
 */
public class LetterAttachInfo {
    private String url;
    private String thumb_url;
    private String description;
    /**
     * media_type is free text rather than an enum, so any value is accepted.
     */
    private String media_type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
