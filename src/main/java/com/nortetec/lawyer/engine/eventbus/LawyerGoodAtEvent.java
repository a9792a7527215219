/*
 * Carries the list of picked specialties. The reference is stored as given, so a later change to
 * that list shows through the getter.
 */
package com.nortetec.lawyer.engine.eventbus;

import com.nortetec.lawyer.engine.data.LawyerGoodAt;

import java.util.ArrayList;

/** The picked lawyer specialties. */
public class LawyerGoodAtEvent {
    private ArrayList<LawyerGoodAt> ckeckedData;

    public LawyerGoodAtEvent(ArrayList<LawyerGoodAt> ckeckedData) {
        this.ckeckedData = ckeckedData;
    }

    public ArrayList<LawyerGoodAt> getCkeckedData() {
        return ckeckedData;
    }
}
