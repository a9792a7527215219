/*
 * Holds the profile of the lawyer returned once a question has been asked: ids, name, avatar, two
 * professions and question-solving figures. It is a plain class with no base type and no
 * persistence or parcel support, so it only carries values between code that sets them and code
 * that reads them.
 */
package com.nortetec.lawyer.engine.data;

public class AskSuccessfulResult {

    private String avatar;
    /**
     * Each profession is held twice, as display text and as a code; a setter changes only its own
     * field, so callers must keep the pair consistent.
     */
    private String first_profession;
    private String first_profession_code;
    /**
     * lawyer_id and user_id are separate long values; nothing here links or checks one against the
     * other.
     */
    private long lawyer_id;
    private String lawyer_name;
    private String second_profession;
    private String second_profession_code;
    /**
     * Held as a whole number of minutes, so an average of 12.5 can only be stored here as 12 or
     * 13.
     */
    private int solve_question_avg_mins;
    private int solve_question_count;
    private long user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
