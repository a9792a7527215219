/*
 * Holds one page of ad entries with its paging counters, and through LitePal's DataSupport base
 * can be saved and queried as a database row. TYPE gathers the numeric ad kinds that an entry's
 * type is compared against.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class AdListDataResult extends DataSupport {
    private String Context;
    private int CurrentPage;
    /**
     * Starts as an empty list, so getItems returns something to iterate before any data is set;
     * setItems can still replace it, including with null.
     */
    private ArrayList<AdDataBody> Items = new ArrayList<>();
    private int ItemsPerPage;
    private int TotalItems;
    private int TotalPages;

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public ArrayList<AdDataBody> getItems() {
        return Items;
    }

    public void setItems(ArrayList<AdDataBody> items) {
        Items = items;
    }

    public int getItemsPerPage() {
        return ItemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        ItemsPerPage = itemsPerPage;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int totalItems) {
        TotalItems = totalItems;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    /**
     * Plain int constants read as AdListDataResult.TYPE.TYPE_ASK and so on; being compile-time
     * constants they are legal in this non-static inner class and can serve as switch case labels.
     */
    public class TYPE {
//        1为问答，2为约见律师 3律师详情列表 4无链接纯广告  5 有链接跳转  6.拉大咖页面 7.文章详情
        public static final int TYPE_ASK = 1;
        public static final int TYPE_MEET = 2;
        public static final int TYPE_LAWYER = 3;
        public static final int TYPE_AD_NO_URL = 4;
        public static final int TYPE_AD_URL = 5;
        public static final int TYPE_HALL = 6;
        public static final int TYPE_ARTICLE = 7;
    }
}
