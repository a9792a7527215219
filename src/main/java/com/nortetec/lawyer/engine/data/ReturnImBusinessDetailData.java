/*
 * The reply's result is a single ImBusinessDetailResult describing one business post of a chat
 * group. It carries much more than a row of ImBusinessListData: the author's id and avatar, a
 * city, a requirement text and an urgency flag.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one business post of a chat group.
 */
public class ReturnImBusinessDetailData extends CommonData {
    private ImBusinessDetailResult result;

    public ImBusinessDetailResult getResult() {
        return result;
    }

    /**
     * Every field is private with a getter and no setter, so a detail object is read-only to other
     * code.
     */
    public static class ImBusinessDetailResult {
        private long user_id;
        private String user_avatar;
        private String title;
        private String city_name;
        private String create_time;
        private String desc;
        private String require;
        /**
         * is_urgent defaults to false when the field was never set.
         */
        private boolean is_urgent;

        public long getUser_id() {
            return user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getRequire() {
            return require;
        }

        /**
         * The getter keeps the field's name, so callers must use is_urgent() because no isUrgent()
         * exists.
         */
        public boolean is_urgent() {
            return is_urgent;
        }
    }
}
