/*
 * The reply's result is a list of short ImBusinessListResult rows, one per business post of a
 * group. getResult returns the stored list itself, which is null if nothing was set.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the business posts of a chat group.
 */
public class ReturnImBusinessListData extends CommonData {
    private ArrayList<ImBusinessListResult> result;

    public ArrayList<ImBusinessListResult> getResult() {
        return result;
    }

    /**
     * A row carries only id, title, desc and creation text; ImBusinessDetailResult adds the
     * author, city, requirement and urgency.
     */
    public static class ImBusinessListResult {
        private long id;
        private String title;
        private String desc;
        private String create_time;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
