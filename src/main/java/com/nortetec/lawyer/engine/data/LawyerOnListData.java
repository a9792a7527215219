/*
 * Wraps a list of provinces; each has a name, a list of its cities as CityListBean entries and a
 * lawyer count.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the provinces (with their cities) that have lawyers.
 */
public class LawyerOnListData extends CommonData {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Only name has a setter; getCity_list returns the stored list itself, so edits made by a
     * caller change this bean.
     */
    public static class ResultBean {
        private String name;
        private List<CityListBean> city_list;
        private int lawyer_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public int getLawyer_count() {
            return lawyer_count;
        }
    }
}
