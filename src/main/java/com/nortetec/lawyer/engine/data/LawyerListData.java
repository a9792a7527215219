package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Stand-in: reply listing lawyers for the lawyer search and filters.
 */
public class LawyerListData extends CommonData {
    private List<LawyerItemData> result;

    public List<LawyerItemData> getResult() {
        return result;
    }
}
