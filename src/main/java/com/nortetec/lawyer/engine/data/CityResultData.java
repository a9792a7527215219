/*
 * Adds a list of CityBody entries to the inherited CommonData fields.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

public class CityResultData extends CommonData {

    /**
     * Starts empty, so getResult gives an empty list, not null, before any setResult.
     */
    private ArrayList<CityBody> result = new ArrayList<>();

    public ArrayList<CityBody> getResult() {

        return result;
    }

    public void setResult(ArrayList<CityBody> result) {
        this.result = result;
    }
}
