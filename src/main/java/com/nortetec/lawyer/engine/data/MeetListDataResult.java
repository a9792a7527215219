/*
 * Holds one page of meetings as an ArrayList of MeetBody items.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of meetings.
 */
public class MeetListDataResult {
    private ArrayList<MeetBody> Items;

    public ArrayList<MeetBody> getItems() {
        return Items;
    }
}
