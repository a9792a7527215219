/*
 * Wraps the lawyer's business transfers; each ResultBean holds an id, city, description, creation
 * time, favorite count and state.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the lawyer's business transfers.
 */
public class MyBusinessListData extends CommonData {
    /**
     * getResult returns this stored list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String city_name;
        private String desc;
        private String create_time;
        private int favorite_count;
        private int state;

        public int getId() {
            return id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getState() {
            return state;
        }

        /**
         * state is the only field with a setter, so an item's state can be changed in place while
         * every other field keeps the value it was created with.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
