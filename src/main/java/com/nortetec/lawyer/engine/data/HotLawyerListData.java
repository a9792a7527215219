/*
 * Wraps a hot-lawyer response: an envelope with status fields and a single ResultBean holding four
 * LawyerItemData lists. Reading a list through its getter stamps every item with that list's fixed
 * Chinese label via setType. The labels therefore appear only after the getter has run; the
 * setters store lists untouched.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class HotLawyerListData {

    private int code;
    private boolean isSuc;
    private String message;
    private String name;

    @Override
    public String toString() {
        return "HotLawyerListData{" +
                "code=" + code +
                ", isSuc=" + isSuc +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", result=" + result +
                ", result_total_count=" + result_total_count +
                '}';
    }

    /**
     * A single object, not a list. toString prints it in Object's default form because ResultBean
     * does not override toString.
     */
    private ResultBean result;
    /**
     * Not derived from the four lists; it holds whatever count was set.
     */
    private int result_total_count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIsSuc() {
        return isSuc;
    }

    public void setIsSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getResult_total_count() {
        return result_total_count;
    }

    public void setResult_total_count(int result_total_count) {
        this.result_total_count = result_total_count;
    }

    public static class ResultBean {

        private List<LawyerItemData> g_review_most_list;
        private List<LawyerItemData> link_list;
        private List<LawyerItemData> r_fastest_list;
        private List<LawyerItemData> r_words_most_list;

        // Each getter tags its items with the label of the list they belong to.
        public List<LawyerItemData> getLink_list() {
            // A null or empty list skips the loop and is returned unchanged, so callers still need
            // their own null check.
            if(link_list != null && link_list.size() > 0){
                for (int i = 0; i < link_list.size();i ++){
                    // The label means "related to me". It is rewritten on every call, so repeated
                    // gets redo the loop over the whole list.
                    link_list.get(i).setType("与我相关");
                }
            }
            return link_list;
        }

        /**
         * Stores the list without tagging. Items read straight from the caller's list carry no
         * label until getLink_list runs.
         */
        public void setLink_list(List<LawyerItemData> link_list) {
            this.link_list = link_list;
        }

        public List<LawyerItemData> getG_review_most_list() {
            if(g_review_most_list != null && g_review_most_list.size() > 0){
                for (int i = 0; i < g_review_most_list.size();i ++){
                    // Label meaning "most positive reviews".
                    g_review_most_list.get(i).setType("好评最多");
                }
            }
            return g_review_most_list;
        }

        public void setG_review_most_list(List<LawyerItemData> g_review_most_list) {
            this.g_review_most_list = g_review_most_list;

        }

        public List<LawyerItemData> getR_fastest_list() {
            if(r_fastest_list != null && r_fastest_list.size() > 0){
                for (int i = 0; i < r_fastest_list.size();i ++){
                    // Label meaning "fastest answers".
                    r_fastest_list.get(i).setType("回答最快");
                }
            }
            return r_fastest_list;
        }

        public void setR_fastest_list(List<LawyerItemData> r_fastest_list) {
            this.r_fastest_list = r_fastest_list;
        }

        public List<LawyerItemData> getR_words_most_list() {
            if(r_words_most_list != null && r_words_most_list.size() > 0){
                for (int i = 0; i < r_words_most_list.size();i ++){
                    // Label meaning "most detailed replies".
                    r_words_most_list.get(i).setType("回复最详");
                }
            }
            return r_words_most_list;
        }

        /**
         * Like the other setters here, it keeps the reference untouched; labelling waits for the
         * matching getter.
         */
        public void setR_words_most_list(List<LawyerItemData> r_words_most_list) {
            this.r_words_most_list = r_words_most_list;
        }
    }
}
