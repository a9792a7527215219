/*
 * The reply's result is a GroupDetailsResult. It takes every field of ImMyGroupListResult and adds
 * a law type, a group number and a member list.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply carrying the details of a chat group.
 */
public class ReturnGroupDetailsData extends CommonData {
    private GroupDetailsResult result;

    public GroupDetailsResult getResult() {
        return result;
    }

    /**
     * Because it extends ImMyGroupListResult, a detail result can be passed wherever that type is
     * expected.
     */
    public static class GroupDetailsResult extends ImMyGroupListResult {
        private String law_type;
        private long group_no;
        private ArrayList<UserListBean> user_list;

        public String getLaw_type() {
            return law_type;
        }

        public long getGroup_no() {
            return group_no;
        }

        public ArrayList<UserListBean> getUser_list() {
            return user_list;
        }

        /**
         * Each member entry exposes only its avatar, which is null if the member has none.
         */
        public static class UserListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
