/*
 * Describes one user's comment on a lawyer. Extending LitePal's DataSupport lets an instance be
 * stored as a database row, and Serializable lets it be written with Java serialization. It has
 * getters only.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One user comment on a lawyer; cached with LitePal.
 */
public class UserCommentBody extends DataSupport implements Serializable {
    private String TrueName;
    private String Avatar;
    private String Content;
    private int ActionType;
    /**
     * Score is a float and ActionType is a raw int code; both are 0 when unset.
     */
    private float Score;
    private String ActionDate;

    public String getTrueName() {
        return TrueName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getContent() {
        return Content;
    }

    public int getActionType() {
        return ActionType;
    }

    public float getScore() {
        return Score;
    }

    public String getActionDate() {
        return ActionDate;
    }
}
