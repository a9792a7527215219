/*
 * Holds one page of legal-help engagements as an ArrayList of LegalWorkBody items.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of legal-help engagements.
 */
public class LegalWorkListDataResult {
    private ArrayList<LegalWorkBody> Items;

    public ArrayList<LegalWorkBody> getItems() {
        return Items;
    }
}
