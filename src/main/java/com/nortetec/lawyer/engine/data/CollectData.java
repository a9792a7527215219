/*
 * Mutable holder for one collection entry, with id and type as ints and action as text. Each field
 * has a getter and a setter, so callers fill it in field by field.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One entry to remove from the collections (id, type, action).
 */
public class CollectData {
    private int id;
    private int type;
    private String action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
