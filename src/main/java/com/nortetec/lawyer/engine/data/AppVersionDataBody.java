/*
 * Plain holder whose fields are named to match the version-check reply's keys; only Url has a
 * setter, so it alone can be replaced after parsing.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Result of the app version check.
 */
public class AppVersionDataBody {
    private String Version;
    private String Message;
    private int Force;
    private String Url;

    public String getVersion() {
        return Version;
    }

    public String getMessage() {
        return Message;
    }

    public int getForce() {
        return Force;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
