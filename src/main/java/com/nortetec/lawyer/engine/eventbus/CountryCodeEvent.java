/*
 * Pairs a dialling code with a country name. The constructor takes the code first and the country
 * second, so swapping the arguments would mix them up.
 */
package com.nortetec.lawyer.engine.eventbus;

/** The picked country and its dialling code. */
public class CountryCodeEvent {
    private String countryCode;
    private String country;

    public CountryCodeEvent(String countryCode, String country) {
        this.countryCode = countryCode;
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }
}
