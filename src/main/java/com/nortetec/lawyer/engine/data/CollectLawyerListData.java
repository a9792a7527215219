/*
 * Wraps the user's collected lawyers; each ResultBean carries the lawyer's profile, location,
 * rating and order count as received, plus two flags that have setters.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Reply listing the lawyers the user collected.
 */
public class CollectLawyerListData extends CommonData {
    private List<ResultBean> result;

    /**
     * Returns the stored list itself, so any change a caller makes is seen by everyone holding
     * this reply.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int user_id;
        private String avatar;
        private String lawyer_name;
        private String company_name;
        /**
         * Three profession labels are held in separate fields rather than in a list, so each one
         * is read through its own getter.
         */
        private String first_profession;
        private String second_profession;
        private String profession3;
        private int experience_years;
        private String province_name;
        private String city_name;
        private String city_code;
        /**
         * score is a float and CompleteOrderCount is an int; neither has a setter.
         */
        private float score;
        private int CompleteOrderCount;
        /**
         * visible and checked default to false and are the only fields with setters; every other
         * field keeps the value the bean was created with.
         */
        private boolean visible;
        private boolean checked;

        public int getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLawyer_name() {
            return lawyer_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getFirst_profession() {
            return first_profession;
        }

        public String getSecond_profession() {
            return second_profession;
        }

        public String getProfession3() {
            return profession3;
        }

        public int getExperience_years() {
            return experience_years;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_code() {
            return city_code;
        }

        public float getScore() {
            return score;
        }

        public int getCompleteOrderCount() {
            return CompleteOrderCount;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
