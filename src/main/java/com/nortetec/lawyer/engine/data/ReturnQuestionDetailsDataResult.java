/*
 * Holds the full detail record of one question as a mutable bean. It has plain fields for order,
 * type, city, province, pricing, timing and state, and nested objects for the user info, two reply
 * slots, attachments and a review list. Every accessor only reads or writes its own field, with no
 * checks, defaults or derived values, so callers can fill and read it in any order. It implements
 * Serializable so a whole record, nested objects included, can pass through Java serialization.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes every non-null object it references. The user
 * info, reply info, attachment and review objects stored here must therefore be serializable too,
 * or writing fails with NotSerializableException.
 */
public class ReturnQuestionDetailsDataResult implements Serializable {

    private String order_no;
    private String type_code;
    private String type_text;
    private String city_code;
    private String city_name;
    private String description;
    /**
     * Both public flags read false until set, and their getters are named is_public() and
     * is_public_price() rather than following the isX bean pattern.
     */
    private boolean is_public;
    private boolean is_public_price;
    /**
     * Money amounts here and further down are doubles that read 0.0 until set, so an unset amount
     * cannot be told apart from a real zero.
     */
    private double price;
    private long run_mins;
    /**
     * Times are kept as plain strings, with no parsing or format check anywhere in this class.
     */
    private String create_time;
    private String finish_time;
    /**
     * Stored as given, with no range check, so any double is accepted.
     */
    private double share_ratio;
    /**
     * user_id is an int while question_id is a long, and both read 0 until set.
     */
    private int user_id;
    /**
     * An int code stored as given; no set of allowed values is enforced here.
     */
    private int state;
    private long question_id;
    private int BussinessCode;
    private UserInfoBean user_info;
    /**
     * Kept as the concrete ArrayList type, and both accessors pass the same list reference with no
     * copy, so changes made through a returned list are seen by this object; it stays null until
     * set.
     */
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    /**
     * Its getter is named is_Collect() rather than isIs_Collect.
     */
    private boolean Is_Collect;
    private String EvaluateContent;
    private String FirstAnswerSuggest;
    private double Reward;
    private double FirstReward;
    private double SecondReward;
    /**
     * The two document state codes are plain ints that read 0 until set; nothing ties them to the
     * document ids or prices.
     */
    private int SeconDocumentState;
    private int FirstDocumentState;
    /**
     * Held as an int, so it can only carry values up to Integer.MAX_VALUE.
     */
    private int UserPhone;

    /**
     * This getter and its setter refer to fields declared further down, which Java allows inside
     * method bodies.
     */
    public double getFirstDocumentPrice() {
        return FirstDocumentPrice;
    }

    public void setFirstDocumentPrice(double firstDocumentPrice) {
        FirstDocumentPrice = firstDocumentPrice;
    }

    public double getSecondDocumentPrice() {
        return SecondDocumentPrice;
    }

    public void setSecondDocumentPrice(double secondDocumentPrice) {
        SecondDocumentPrice = secondDocumentPrice;
    }

    private double FirstDocumentPrice;
    private double SecondDocumentPrice;

    private int PhoneUseState;

    public int getPhoneUseState() {
        return PhoneUseState;
    }

    public void setPhoneUseState(int phoneUseState) {
        PhoneUseState = phoneUseState;
    }

    public double getPhonePrizeUser() {
        return PhonePrizeUser;
    }

    public void setPhonePrizeUser(double phonePrizeUser) {
        PhonePrizeUser = phonePrizeUser;
    }
    //电话支付费用
    private double PhonePrizeUser;
    /**
     * The two document ids are longs, but their setters take int arguments.
     */
    private long FirstDocumentID;
    private long SeconDocumentID;
    private int Comment_sum;

    public List<reviewData> getReview_list() {
        return review_list;
    }

    /**
     * Stores the given reference as is, null included; no copy is made.
     */
    public void setReview_list(List<reviewData> review_list) {
        this.review_list = review_list;
    }

    /**
     * Typed as List, so unlike attach_list any List implementation can be stored; null until set.
     */
    private List<reviewData> review_list;

    public double getFirstReward() {
        return FirstReward;
    }

    public void setFirstReward(double firstReward) {
        FirstReward = firstReward;
    }

    public double getSecondReward() {
        return SecondReward;
    }

    public void setSecondReward(double secondReward) {
        SecondReward = secondReward;
    }

    public int getBussinessCode() {
        return BussinessCode;
    }

    public void setBussinessCode(int bussinessCode) {
        BussinessCode = bussinessCode;
    }

    /**
     * Both reply slots share the FirstReplyInfoBean type, and which slot a reply lands in depends
     * only on whether setFirst_reply_info or setSecond_reply_info is called.
     */
    private FirstReplyInfoBean first_reply_info;
    private FirstReplyInfoBean second_reply_info;

    public int getComment_sum() {
        return Comment_sum;
    }

    public void setComment_sum(int comment_sum) {
        Comment_sum = comment_sum;
    }

    public String getFirstAnswerSuggest() {
        return FirstAnswerSuggest;
    }

    public void setFirstAnswerSuggest(String firstAnswerSuggest) {
        FirstAnswerSuggest = firstAnswerSuggest;
    }

    public String getEvaluateContent() {
        return EvaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        EvaluateContent = evaluateContent;
    }

    public boolean is_Collect() {
        return Is_Collect;
    }

    public void setIs_Collect(boolean is_Collect) {
        Is_Collect = is_Collect;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public FirstReplyInfoBean getFirst_reply_info() {
        return first_reply_info;
    }

    public void setFirst_reply_info(FirstReplyInfoBean first_reply_info) {
        this.first_reply_info = first_reply_info;
    }

    /**
     * Returns the flag that setIs_public writes; there is no isIs_public alias.
     */
    public boolean is_public() {
        return is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public boolean is_public_price() {
        return is_public_price;
    }

    public void setIs_public_price(boolean is_public_price) {
        this.is_public_price = is_public_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The province fields this reads and writes are declared lower in the class; placement has no
     * effect on behaviour.
     */
    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public long getRun_mins() {
        return run_mins;
    }

    public void setRun_mins(long run_mins) {
        this.run_mins = run_mins;
    }

    public FirstReplyInfoBean getSecond_reply_info() {
        return second_reply_info;
    }

    public void setSecond_reply_info(FirstReplyInfoBean second_reply_info) {
        this.second_reply_info = second_reply_info;
    }

    public double getShare_ratio() {
        return share_ratio;
    }

    public void setShare_ratio(double share_ratio) {
        this.share_ratio = share_ratio;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public ArrayList<ReturnQuestionDetailsAttachList> getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(ArrayList<ReturnQuestionDetailsAttachList> attach_list) {
        this.attach_list = attach_list;
    }

    private String province_code;
    private String province_name;

    public double getReward() {
        return Reward;
    }

    public void setReward(double reward) {
        Reward = reward;
    }

    public int getFirstDocumentState() {
        return FirstDocumentState;
    }

    public void setFirstDocumentState(int firstDocumentState) {
        FirstDocumentState = firstDocumentState;
    }

    public int getSeconDocumentState() {
        return SeconDocumentState;
    }

    public void setSeconDocumentState(int seconDocumentState) {
        SeconDocumentState = seconDocumentState;
    }

    public long getFirstDocumentID() {
        return FirstDocumentID;
    }

    /**
     * Takes an int, which Java widens into the long field, so an id above Integer.MAX_VALUE cannot
     * be set through this method.
     */
    public void setFirstDocumentID(int firstDocumentID) {
        FirstDocumentID = firstDocumentID;
    }

    public long getSeconDocumentID() {
        return SeconDocumentID;
    }

    /**
     * Same int-to-long widening as setFirstDocumentID, so this setter only accepts ids within int
     * range.
     */
    public void setSeconDocumentID(int seconDocumentID) {
        SeconDocumentID = seconDocumentID;
    }

    public int getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(int userPhone) {
        UserPhone = userPhone;
    }

    /**
     * A non-static inner class, so each review holds a hidden reference to an enclosing
     * ReturnQuestionDetailsDataResult and must be created through one, as outer.new reviewData().
     * Serializing a review therefore also serializes that enclosing object.
     */
    public class reviewData implements Serializable
    {

        /**
         * Reads false until set.
         */
        private boolean Anonymity;

        public boolean isAnonymity() {
            return Anonymity;
        }

        public void setAnonymity(boolean Anonymity) {
            this.Anonymity = Anonymity;
        }

        private int behavior_id;
        private int behavior_type;
        private String content;
        private String create_time;
        private int id;
        /**
         * Its getter is named isIs_lawyer_review().
         */
        private boolean is_lawyer_review;
        private int lawyer_u_id;
        /**
         * Stored without any range check.
         */
        private int score;
        private String u_avatar;
        /**
         * u_id and lawyer_u_id are ints, unlike the long ids used in the lawyer list entries.
         */
        private int u_id;
        private String u_name;

        public int getBehavior_id() {
            return behavior_id;
        }

        public void setBehavior_id(int behavior_id) {
            this.behavior_id = behavior_id;
        }

        public int getBehavior_type() {
            return behavior_type;
        }

        public void setBehavior_type(int behavior_type) {
            this.behavior_type = behavior_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIs_lawyer_review() {
            return is_lawyer_review;
        }

        public void setIs_lawyer_review(boolean is_lawyer_review) {
            this.is_lawyer_review = is_lawyer_review;
        }

        public int getLawyer_u_id() {
            return lawyer_u_id;
        }

        public void setLawyer_u_id(int lawyer_u_id) {
            this.lawyer_u_id = lawyer_u_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getU_avatar() {
            return u_avatar;
        }

        public void setU_avatar(String u_avatar) {
            this.u_avatar = u_avatar;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }
    }
}
