/*
 * The reply's result is one JoinDetailsResult describing a single request to join a group. It
 * holds the group's ids, name and logo, the requesting user's name and avatar, the reason given,
 * and an int state. Every field is read through getters only.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Reply carrying one request to join a chat group.
 */
public class ReturnJoinDetailsData extends CommonData {
    private JoinDetailsResult result;

    public JoinDetailsResult getResult() {
        return result;
    }

    public static class JoinDetailsResult {
        /**
         * group_id and group_uid are two separate long values, each read by its own getter.
         */
        private long group_id;
        private long group_uid;
        private String group_name;
        private String group_logo;
        private String user_name;
        private String user_avatar;
        private String join_reason;
        /**
         * state is a raw int with no constants defined here; it is 0 when the reply omits it.
         */
        private int state;

        public long getGroup_id() {
            return group_id;
        }

        public long getGroup_uid() {
            return group_uid;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_logo() {
            return group_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getJoin_reason() {
            return join_reason;
        }

        public int getState() {
            return state;
        }
    }
}
