package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * One page of lawyers (legacy lists).
 */
public class LawyerListDataResult {
    private List<UserInfoDataBody> Items;

    public List<UserInfoDataBody> getItems() {
        return Items;
    }
}
