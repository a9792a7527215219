/*
 * Registered for request code 194 in RequestType. The reply's result is one nested ResultBean
 * filled from keys that match its field names, and its getters expose the fields read-only, with
 * u_name read through getu_name and Is_Collect through is_Collect.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one lawyer article (writing).
 */
public class ArticleData extends CommonData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String title;
        private String content;
        private String icon_url;
        private String u_name;
        private String create_time;
        private int comment_sum;
        /**
         * Capitalised, unlike the other fields; the name has to stay as it is to keep matching its
         * key.
         */
        private boolean Is_Collect;

        public int getId() {
            return id;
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

        public String getu_name() {
            return u_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public boolean is_Collect() {
            return Is_Collect;
        }
    }
}
