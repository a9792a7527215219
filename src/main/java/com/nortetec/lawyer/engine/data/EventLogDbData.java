package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One usage event waiting to be posted (LitePal row).
 */
public class EventLogDbData extends DataSupport {
    // Sent as the event's guid.
    private int id;
    private String appName;
    private String parameter;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
