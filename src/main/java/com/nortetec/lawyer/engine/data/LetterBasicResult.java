/*
 * Holds one record as private fields, each with its own getter and setter and nothing else. No
 * accessor validates, converts or links values. Whatever a setter receives is exactly what the
 * matching getter returns, so any rule about a field's range or format lives in the code that
 * fills or reads the object. Accessor names copy the snake_case field spelling, for example
 * getCity_code for city_code.
 */
package com.nortetec.lawyer.engine.data;

public class LetterBasicResult {

    /**
     * Fields typed Object, like this one, accept a value of any runtime type and start as null. A
     * caller must check the type of what the getter returns before casting it.
     */
    private Object additional_info;
    private Object attach_list;
    /**
     * String fields start as null when never set. Nothing here turns null into an empty string.
     */
    private String city_code;
    /**
     * Times are kept as raw strings, and nothing here parses or compares them. Checking whether
     * create_time comes before last_update_time therefore needs parsing by the caller.
     */
    private String create_time;
    private Object description;
    private Object grab_time;
    private Object grab_user_id;
    /**
     * int fields such as id start at 0 when never set. A 0 from getId cannot be told apart from an
     * id explicitly set to 0.
     */
    private int id;
    private String last_update_time;
    private Object law_type_code;
    private String order_no;
    /**
     * payment_state and state are bare ints with no named values and no range check here, so any
     * int, negative ones included, is stored as given.
     */
    private int payment_state;
    private Object payment_success_time;
    /**
     * price is an int, so it cannot hold a fraction. A computed amount must be rounded or scaled
     * before setPrice, or Java's narrowing rules apply at the caller's cast.
     */
    private int price;
    private Object replay_time;
    private int state;
    private String title;
    /**
     * The to_user_* fields are stored apart from the user_* fields. Nothing copies, compares or
     * requires one group when the other is set.
     */
    private String to_user_email;
    private String to_user_id_number;
    private String to_user_mobile;
    private String to_user_name;
    private String user_auth_file_url;
    private int user_id;
    private String user_id_number;
    private String user_name;

    /**
     * Getters return the stored reference itself, not a copy. Changing a returned mutable object
     * changes what this record holds.
     */
    public Object getAdditional_info() {
        return additional_info;
    }

    public void setAdditional_info(Object additional_info) {
        this.additional_info = additional_info;
    }

    public Object getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(Object attach_list) {
        this.attach_list = attach_list;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getGrab_time() {
        return grab_time;
    }

    public void setGrab_time(Object grab_time) {
        this.grab_time = grab_time;
    }

    public Object getGrab_user_id() {
        return grab_user_id;
    }

    public void setGrab_user_id(Object grab_user_id) {
        this.grab_user_id = grab_user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public Object getLaw_type_code() {
        return law_type_code;
    }

    public void setLaw_type_code(Object law_type_code) {
        this.law_type_code = law_type_code;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPayment_state() {
        return payment_state;
    }

    public void setPayment_state(int payment_state) {
        this.payment_state = payment_state;
    }

    public Object getPayment_success_time() {
        return payment_success_time;
    }

    public void setPayment_success_time(Object payment_success_time) {
        this.payment_success_time = payment_success_time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Object getReplay_time() {
        return replay_time;
    }

    public void setReplay_time(Object replay_time) {
        this.replay_time = replay_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_user_email() {
        return to_user_email;
    }

    public void setTo_user_email(String to_user_email) {
        this.to_user_email = to_user_email;
    }

    public String getTo_user_id_number() {
        return to_user_id_number;
    }

    public void setTo_user_id_number(String to_user_id_number) {
        this.to_user_id_number = to_user_id_number;
    }

    public String getTo_user_mobile() {
        return to_user_mobile;
    }

    public void setTo_user_mobile(String to_user_mobile) {
        this.to_user_mobile = to_user_mobile;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getUser_auth_file_url() {
        return user_auth_file_url;
    }

    public void setUser_auth_file_url(String user_auth_file_url) {
        this.user_auth_file_url = user_auth_file_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_number() {
        return user_id_number;
    }

    public void setUser_id_number(String user_id_number) {
        this.user_id_number = user_id_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
