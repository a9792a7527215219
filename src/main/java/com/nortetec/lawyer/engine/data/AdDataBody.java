package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One banner ad of the recommend list; cached with LitePal (ordered by OrderNum).
 */
public class AdDataBody extends DataSupport {
    private String Img;
    private int Type;
    private int RefId;
    private String URL;
    private String Name;
    // The cached ads are listed by OrderNum, highest first.
    private int OrderNum;

    public String getImg() {
        return Img;
    }

    public int getType() {
        return Type;
    }

    public int getRefId() {
        return RefId;
    }

    public String getURL() {
        return URL;
    }

    public String getName() {
        return Name;
    }
}
