package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing lawyers for the lawyer search and filters.
 */
public class LawyerListData extends CommonData {
    private List<LawyerItemData> result;

    public List<LawyerItemData> getResult() {
        return result;
    }
}
