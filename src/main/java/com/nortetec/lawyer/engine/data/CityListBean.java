package com.nortetec.lawyer.engine.data;

/**
 * One city of a province in the lawyer-city filter.
 */
public class CityListBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
