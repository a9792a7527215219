/*
 * Holds one lawyer entry as plain fields with getters and setters and no behaviour of its own;
 * unlike LawyerInfoLoginData it neither extends DataSupport nor implements Serializable. Field
 * names mostly use snake_case, and several fields are declared after the methods, which Java
 * allows without changing how they are reached.
 */
package com.nortetec.lawyer.engine.data;

public class LawyerItemData {

    private String avatar;
    private String city_code;
    private String company_name;
    private String first_profession;
    private String first_profession_code;
    private boolean is_female;
    private int lawyer_id;
    private String lawyer_name;
    private String second_profession;
    private String second_profession_code;
    private double score;
    /**
     * CompleteOrderCount keeps capitalised naming among snake_case neighbours; its setter assigns
     * without this because the parameter differs in case.
     */
    private int CompleteOrderCount;

    /**
     * questionPrice is a double here, so fractional prices are kept, but a cast to int truncates
     * them, e.g. 9.9 becomes 9.
     */
    private double questionPrice;//问题价格
    /**
     * type starts as an empty string, so getType returns "" rather than null until setType runs,
     * and returns null only if null is passed in.
     */
    private String type = "";

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getCompleteOrderCount() {
        return CompleteOrderCount;
    }

    public void setCompleteOrderCount(int completeOrderCount) {
        CompleteOrderCount = completeOrderCount;
    }

    public double getQuestionPrice() {
        return questionPrice;
    }

    public void setQuestionPrice(double questionPrice) {
        this.questionPrice = questionPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These ints default to 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int solve_question_avg_mins;
    private int solve_question_count;
    private int state;
    private String tags;
    private int user_id;
    /**
     * experience_years is a String here, so a value such as 5 is held as "5" and must be parsed
     * before any arithmetic.
     */
    private String experience_years;

    @Override
    public String toString() {
        // Prints the identity, profession and question-count fields but leaves out score,
        // CompleteOrderCount, questionPrice, type, profession3 and profession3_code, so those
        // values never appear in this output.
        return "LawyerItemData{" +
                "avatar='" + avatar + '\'' +
                ", city_code='" + city_code + '\'' +
                ", company_name='" + company_name + '\'' +
                ", first_profession='" + first_profession + '\'' +
                ", first_profession_code='" + first_profession_code + '\'' +
                ", is_female=" + is_female +
                ", lawyer_id=" + lawyer_id +
                ", lawyer_name='" + lawyer_name + '\'' +
                ", second_profession='" + second_profession + '\'' +
                ", second_profession_code='" + second_profession_code + '\'' +
                ", solve_question_avg_mins=" + solve_question_avg_mins +
                ", solve_question_count=" + solve_question_count +
                ", state=" + state +
                ", tags='" + tags + '\'' +
                ", user_id=" + user_id +
                ", experience_years='" + experience_years + '\'' +
                '}';
    }

    public String getProfession3() {
        return profession3;
    }

    public void setProfession3(String profession3) {
        this.profession3 = profession3;
    }

    public String getProfession3_code() {
        return profession3_code;
    }

    public void setProfession3_code(String profession3_code) {
        this.profession3_code = profession3_code;
    }

    /**
     * profession3 and profession3_code extend the first and second profession pairs and are
     * declared after their accessors; Java resolves them the same way.
     */
    private String profession3;
    private String profession3_code;

    public String getExperience_years() {
        return experience_years;
    }

    public void setExperience_years(String experience_years) {
        this.experience_years = experience_years;
    }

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

    /**
     * The boolean getter adds the is prefix to the full field name, giving isIs_female.
     */
    public boolean isIs_female() {
        return is_female;
    }

    public void setIs_female(boolean is_female) {
        this.is_female = is_female;
    }

    public int getLawyer_id() {
        return lawyer_id;
    }

    public void setLawyer_id(int lawyer_id) {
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
