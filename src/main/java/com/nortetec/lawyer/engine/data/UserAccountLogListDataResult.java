/*
 * Holds one page of wallet log entries along with its paging numbers. Comparing CurrentPage with
 * TotalPages, for example 2 against 3, tells a caller whether another page exists.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * One page of the wallet log.
 */
public class UserAccountLogListDataResult {
    private ArrayList<UserAccountLogBody> Items;
    private int CurrentPage;
    private int TotalPages;

    public ArrayList<UserAccountLogBody> getItems() {
        return Items;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public int getTotalPages() {
        return TotalPages;
    }
}
