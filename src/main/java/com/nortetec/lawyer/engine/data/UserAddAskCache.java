package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * The draft of a text consult (LitePal row).
 */
public class UserAddAskCache extends DataSupport {
    private String askContent;

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }
}
