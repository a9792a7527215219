/*
 * Carries a picked province and city, each as a name and an id string.
 */
package com.nortetec.lawyer.engine.eventbus;

/** The picked city and its province. */
public class ProvinceCityEvent {
    private String province;
    private String city;
    private String provinceId;
    private String cityId;

    /**
     * Arguments go names first, then ids, which differs from the getters' order, so the compiler
     * cannot catch two swapped string arguments.
     */
    public ProvinceCityEvent(String province, String city, String provinceId, String cityId) {
        this.province = province;
        this.city = city;
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCityId() {
        return cityId;
    }
}
