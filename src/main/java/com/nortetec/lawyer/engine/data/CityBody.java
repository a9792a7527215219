/*
 * Pairs a city's display name with its numeric id; only the name can be changed through a setter.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One open city.
 */
public class CityBody {
    private String City;
    private int CityId;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getCityId() {
        return CityId;
    }
}
