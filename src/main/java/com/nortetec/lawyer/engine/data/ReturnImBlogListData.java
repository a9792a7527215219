/*
 * The reply's result is a list of ImBlogListResult rows, one per blog post in the group, and each
 * row is read through getters only. getResult returns the stored list itself, so it is null when
 * no result was set and an empty list when there are no posts.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the blog posts of a chat group.
 */
public class ReturnImBlogListData extends CommonData {
    private ArrayList<ImBlogListResult> result;

    public ArrayList<ImBlogListResult> getResult() {
        return result;
    }

    /**
     * One blog post holds two long ids, its title and content, a picture URL, a board label, a
     * creation time kept as text, and two counters.
     */
    public static class ImBlogListResult {
        private long id;
        private long user_id;
        private String title;
        private String content;
        private String icon_url;
        private String board_text;
        /**
         * create_time is kept as raw text; nothing here parses it into a date.
         */
        private String create_time;
        /**
         * Both counters are ints that default to 0, so a missing count shows as zero rather than
         * failing.
         */
        private int favorite_count;
        private int support_count;

        public long getId() {
            return id;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getBoard_text() {
            return board_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getSupport_count() {
            return support_count;
        }
    }
}
