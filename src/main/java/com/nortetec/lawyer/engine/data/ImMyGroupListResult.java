/*
 * Describes one chat group through read-only values, including its names, city, logo, member count
 * and two feature switches. As a DataSupport subclass it can be stored in the local LitePal
 * database. Because it is Serializable, any field added to it must also be serializable.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One chat group; cached with LitePal.
 */
public class ImMyGroupListResult extends DataSupport implements Serializable {
    /**
     * LitePal maps a field named id to the table's primary key, so this long belongs to the local
     * row and is separate from the text group_id.
     */
    private long id;
    private String group_id;
    private String name;
    private String description;
    private String lawTypeName;
    private String city;
    private String logo;
    private int user_count;
    private boolean open_blog_fun;
    private boolean open_business_fun;

    public long getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLawTypeName() {
        return lawTypeName;
    }

    public String getCity() {
        return city;
    }

    public String getLogo() {
        return logo;
    }

    public int getUser_count() {
        return user_count;
    }

    public boolean isOpen_blog_fun() {
        return open_blog_fun;
    }

    public boolean isOpen_business_fun() {
        return open_business_fun;
    }
}
