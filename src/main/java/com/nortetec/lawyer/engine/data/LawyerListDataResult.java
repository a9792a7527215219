package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Stand-in: one page of lawyers (legacy lists).
 */
public class LawyerListDataResult {
    private List<UserInfoDataBody> Items;

    public List<UserInfoDataBody> getItems() {
        return Items;
    }
}
