/*
 * Wraps the chat groups found by a search; each result is a full group plus the user's admin and
 * member status.
 */
package com.nortetec.lawyer.engine.data;

import java.util.ArrayList;

/**
 * Reply listing the chat groups found by a search.
 */
public class ImSearchGroupData extends CommonData {
    private ArrayList<ImSearchGroupResult> result;

    public ArrayList<ImSearchGroupResult> getResult() {
        return result;
    }

    /**
     * Both added flags are read-only and default to false unless the bean was filled with other
     * values.
     */
    public static class ImSearchGroupResult extends ImMyGroupListResult {
        private boolean is_admin;
        private boolean is_member;

        public boolean is_admin() {
            return is_admin;
        }

        public boolean is_member() {
            return is_member;
        }
    }
}
