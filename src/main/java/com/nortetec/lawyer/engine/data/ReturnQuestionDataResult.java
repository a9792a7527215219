/*
 * Describes one consult that a lawyer can grab. It holds an int id and type, a type name, a short
 * description, a city, a creation time as text, and a running time in minutes. Serializable lets
 * it be written with Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;

/**
 * One consult a lawyer can grab.
 */
public class ReturnQuestionDataResult implements Serializable {
    /**
     * The id is an int here, while most ids in the other replies are longs.
     */
    private int id;
    private int type;
    private String type_name;
    private String brief_info;
    private String city_name;
    private String create_time;
    /**
     * run_mins is a long that defaults to 0 when it is absent.
     */
    private long run_mins;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getBrief_info() {
        return brief_info;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getRun_mins() {
        return run_mins;
    }
}
