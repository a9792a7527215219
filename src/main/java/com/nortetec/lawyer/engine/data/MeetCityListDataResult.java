package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of meeting cities.
 */
public class MeetCityListDataResult {
    private ArrayList<MeetCityBody> Items;

    public ArrayList<MeetCityBody> getItems() {
        return Items;
    }
}
