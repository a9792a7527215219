package com.nortetec.lawyer.engine.data;

/**
 * One city where lawyers can be met.
 */
public class MeetCityBody {
    private String CityName;
    private long CityId;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public long getCityId() {
        return CityId;
    }
}
