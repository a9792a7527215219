/*
 * Holds one answer from a legacy question's answer list. Role, Avatar and TrueName have setters,
 * so they can be overwritten after the object is filled; the other fields can only be read.
 * Implementing Serializable lets an instance be written with Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

/**
 * One entry of a legacy question's answer list.
 */
public class QuestionAnswerListBody implements Serializable {
    /**
     * Fields that were never set keep Java defaults: 0 for UserId and Role, null for the strings.
     */
    private long UserId;
    private int Role;
    private String Avatar;
    private String TrueName;
    private String Content;
    private String Image;
    private String CreateDate;

    public long getUserId() {
        return UserId;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getContent() {
        return Content;
    }

    public String getImage() {
        return Image;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
