package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * One page of lawyer halls.
 */
public class LawyerHallListDataResult {
    private List<LawyerHallBody> Items;

    public List<LawyerHallBody> getItems() {
        return Items;
    }
}
