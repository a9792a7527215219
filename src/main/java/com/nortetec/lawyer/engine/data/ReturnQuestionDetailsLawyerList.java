/*
 * Describes one lawyer entry as a mutable bean: identity, avatar, city and company, two profession
 * name and code pairs, a tag string, a state code, and solve count and average-minutes figures.
 * Each accessor reads or writes exactly one field with no validation, so strings start null and
 * numbers start at zero until set.
 */
package com.nortetec.lawyer.engine.data;

/**
 * Implements neither Serializable nor Parcelable, so instances cannot be passed through either
 * mechanism as they stand.
 */
public class ReturnQuestionDetailsLawyerList {

    private String avatar;
    private String city_code;
    private String company_name;
    private String first_profession;
    /**
     * Each profession name sits next to its own code field, but the two are set independently and
     * nothing keeps them in step.
     */
    private String first_profession_code;
    /**
     * Its getter is named is_female() rather than isIs_female.
     */
    private boolean is_female;
    /**
     * lawyer_id and user_id are separate long fields, and neither is derived from the other.
     */
    private long lawyer_id;
    private String lawyer_name;
    private String second_profession;
    private String second_profession_code;
    /**
     * The count and the average are stored as given and nothing is computed here, so setting the
     * count leaves the average unchanged.
     */
    private int solve_question_avg_mins;
    private int solve_question_count;
    private int state;
    /**
     * A single String, not a list; any splitting into separate tags happens outside this class.
     */
    private String tags;
    private long user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getFirst_profession() {
        return first_profession;
    }

    public void setFirst_profession(String first_profession) {
        this.first_profession = first_profession;
    }

    public String getFirst_profession_code() {
        return first_profession_code;
    }

    public void setFirst_profession_code(String first_profession_code) {
        this.first_profession_code = first_profession_code;
    }

    public boolean is_female() {
        return is_female;
    }

    public void setIs_female(boolean is_female) {
        this.is_female = is_female;
    }

    public long getLawyer_id() {
        return lawyer_id;
    }

    public void setLawyer_id(long lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    public String getLawyer_name() {
        return lawyer_name;
    }

    public void setLawyer_name(String lawyer_name) {
        this.lawyer_name = lawyer_name;
    }

    public String getSecond_profession() {
        return second_profession;
    }

    public void setSecond_profession(String second_profession) {
        this.second_profession = second_profession;
    }

    public String getSecond_profession_code() {
        return second_profession_code;
    }

    public void setSecond_profession_code(String second_profession_code) {
        this.second_profession_code = second_profession_code;
    }

    public int getSolve_question_avg_mins() {
        return solve_question_avg_mins;
    }

    public void setSolve_question_avg_mins(int solve_question_avg_mins) {
        this.solve_question_avg_mins = solve_question_avg_mins;
    }

    public int getSolve_question_count() {
        return solve_question_count;
    }

    public void setSolve_question_count(int solve_question_count) {
        this.solve_question_count = solve_question_count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
