/*
 * Holds one comment: its id and text, a creation date string, sender and recipient user ids, a
 * visibility number, and the sender's avatar and real name. Extending LitePal's DataSupport lets
 * it be saved as a model, and Serializable lets it be passed whole.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 列表标准对象
 */

public class CommentBody extends DataSupport implements Serializable {

    private String CommentContent;
    private long CommentId;

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public long getCommentId() {
        return CommentId;
    }

    public void setCommentId(long commentId) {
        CommentId = commentId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public long getToUserId() {
        return ToUserId;
    }

    public void setToUserId(long toUserId) {
        ToUserId = toUserId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getVisible() {
        return Visible;
    }

    public void setVisible(int visible) {
        Visible = visible;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows since field
     * order does not affect method bodies.
     */
    private String CreateDate;
    private long ToUserId;

    private long UserId;

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public void setUserTrueName(String userTrueName) {
        UserTrueName = userTrueName;
    }

    /**
     * Kept as a raw int; this class gives no meaning to particular values.
     */
    private int Visible;
    private String UserAvatar;
    private String UserTrueName;
}
