/*
 * Holds one message with its ids, type, titles, content, url, date and read flag; only the owning
 * user and the read flag can be changed.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One message of the message list; cached with LitePal per UserId.
 */
public class MessageBody extends DataSupport {
    private long MessageId;
    private long UserId;
    private int Type;
    private long RefId;
    private String Title;
    private String TitleName;
    private String Content;
    private String Url;
    private String CreateDate;
    /**
     * IsRead is an int, not a boolean, so the read state is kept as a number.
     */
    private int IsRead;

    public long getMessageId() {
        return MessageId;
    }

    /**
     * On a LitePal DataSupport object, setters change only the in-memory value; the stored row
     * changes only after save or update is called.
     */
    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getType() {
        return Type;
    }

    public long getRefId() {
        return RefId;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleName() {
        return TitleName;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }
}
