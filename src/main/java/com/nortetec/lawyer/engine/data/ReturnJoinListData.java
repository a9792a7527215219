/*
 * The reply's result is a list of JoinListResult rows, one per join request; getResult returns the
 * stored list itself or null.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the requests to join a chat group.
 */
public class ReturnJoinListData extends CommonData {
    private ArrayList<JoinListResult> result;

    public ArrayList<JoinListResult> getResult() {
        return result;
    }

    /**
     * A row carries only a long id, the user's name and the group's name; JoinDetailsResult holds
     * the full request.
     */
    public static class JoinListResult {
        private long id;
        private String user_name;
        private String group_name;

        public long getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
