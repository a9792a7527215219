/*
 * The reply's result is a list of ImNoticeListResult rows, one per notice of a group; getResult
 * returns the stored list itself or null.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the notices of a chat group.
 */
public class ReturnImNoticeListData extends CommonData {
    private ArrayList<ImNoticeListResult> result;

    public ArrayList<ImNoticeListResult> getResult() {
        return result;
    }

    /**
     * A row holds a long id, a title, the content and the creation time as text;
     * ImNoticeDetailResult holds only the content and an avatar.
     */
    public static class ImNoticeListResult {
        private long id;
        private String title;
        private String content;
        private String create_time;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
