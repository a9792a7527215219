/*
 * Holds a status block (code, isSuc, message, name), two integer totals and one nested ResultBean,
 * with the same outer fields and accessors as NoLoginPhoneCaseData but a different nested record.
 * ResultBean mixes capitalised fields with snake_case fields. It nests FirstReplyInfoBean and
 * SecondReplyInfoBean for two reply slots, and its attachment list reuses
 * AddAskReturnDataResult.AttachListBean as the element type. Every class here is a mutable bean
 * whose setters store their arguments without checks, and ResultBean is the only one that
 * overrides toString.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * No constructor is declared, so every field keeps its default (0, false or null) until a setter
 * runs.
 */
public class NoLoginTextConsultData {

    private int code;
    /**
     * The getter is named isIsSuc, so JavaBeans introspection exposes the property as isSuc.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * A single object, not a list; it is null until setResult is called, so callers must check it
     * before reading nested values.
     */
    private ResultBean result;
    private int result_total_count;
    /**
     * An int, so a fractional total cannot be held here, while price inside ResultBean is a
     * double.
     */
    private int result_total_money;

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

    public int getResult_total_money() {
        return result_total_money;
    }

    public void setResult_total_money(int result_total_money) {
        this.result_total_money = result_total_money;
    }

    /**
     * Static nested class that can be built on its own; it is attached to the outer object only
     * through setResult.
     */
    public static class ResultBean {

        /**
         * Setters for capitalised fields like this one assign without this. and rely on the
         * parameter's lower-case name to avoid shadowing; if a parameter were renamed to match the
         * field exactly, that setter would assign the parameter to itself and never change the
         * field.
         */
        private int BussinessCode;//业务代码
        private int Comment_sum;//评论条数
        private String EvaluateContent;//评价内容
        private String FirstAnswerSuggest;//首次律师回答摘要
        private String FirstDocumentID;//初始档案编号
        /**
         * The first- and second-document prices and rewards are Strings, whereas price below is a
         * double; any arithmetic on them needs parsing by the caller, which must also cope with
         * null or non-numeric text.
         */
        private String FirstDocumentPrice;//初始档案抢单价格
        private String FirstDocumentState;//初始档案状态
        /**
         * Grab user ids are ints, so an unset id reads as 0 rather than null.
         */
        private int FirstGrabUserId;//初始档案抢单用户ID
        private String FirstReward;//初始档案律师抢单金额
        private boolean Is_Collect;//是否收藏
        private String KeyWords;//关键词
        private UserInfoDataBody LoginUserInfo;//用户信息
        private double PhonePrizeUser;
        private int PhoneUseState;
        private String Reward;//律师抢单金额
        /**
         * These two members and their accessors use the stem Secon, while the other
         * second-document members use Second; code that refers to them by name must use each
         * spelling exactly as written.
         */
        private String SeconDocumentID;//二次档案编号
        private String SeconDocumentState;//二次档案状态
        private String SecondDocumentPrice;//二次档案抢单价格
        private int SecondGrabUserId;//二次档案抢单用户ID
        private String SecondReward;//二次档案律师抢单金额
        /**
         * The element type comes from AddAskReturnDataResult, so changes to that nested class
         * affect this list. The setter stores the given list reference as is, so later changes by
         * the caller show through the getter.
         */
        private List<AddAskReturnDataResult.AttachListBean> attach_list;
        private String city_code;
        private String city_name;
        /**
         * Creation and finish times are plain Strings with no parsing or format check.
         */
        private String create_time;
        private String description;
        private String finish_time;
        /**
         * FirstReplyInfoBean and SecondReplyInfoBean have the same three String fields but are
         * separate types, so a value of one cannot be assigned to a field of the other.
         */
        private FirstReplyInfoBean first_reply_info;
        private boolean is_public;
        private boolean is_public_price;
        private String order_no;
        private double price;
        private String province_code;
        private String province_name;
        private int question_id;
        /**
         * review_list and user_info are plain Strings, not collections or beans; any structure
         * inside them is not parsed by this class.
         */
        private String review_list;
        /**
         * An int, so any fraction is lost before the value reaches this field.
         */
        private int run_mins;
        private SecondReplyInfoBean second_reply_info;
        private int share_ratio;
        private int state;
        private String type_code;
        private String type_text;
        private int user_id;
        private String user_info;

        public int getComment_sum() {
            return Comment_sum;
        }

        public void setComment_sum(int comment_sum) {
            Comment_sum = comment_sum;
        }

        public String getEvaluateContent() {
            return EvaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            EvaluateContent = evaluateContent;
        }

        public String getFirstAnswerSuggest() {
            return FirstAnswerSuggest;
        }

        public void setFirstAnswerSuggest(String firstAnswerSuggest) {
            FirstAnswerSuggest = firstAnswerSuggest;
        }

        public String getFirstDocumentID() {
            return FirstDocumentID;
        }

        public void setFirstDocumentID(String firstDocumentID) {
            FirstDocumentID = firstDocumentID;
        }

        public String getFirstDocumentPrice() {
            return FirstDocumentPrice;
        }

        public void setFirstDocumentPrice(String firstDocumentPrice) {
            FirstDocumentPrice = firstDocumentPrice;
        }

        public String getFirstDocumentState() {
            return FirstDocumentState;
        }

        public void setFirstDocumentState(String firstDocumentState) {
            FirstDocumentState = firstDocumentState;
        }

        public int getFirstGrabUserId() {
            return FirstGrabUserId;
        }

        public void setFirstGrabUserId(int firstGrabUserId) {
            FirstGrabUserId = firstGrabUserId;
        }

        public String getFirstReward() {
            return FirstReward;
        }

        public void setFirstReward(String firstReward) {
            FirstReward = firstReward;
        }

        public boolean isIs_Collect() {
            return Is_Collect;
        }

        public void setIs_Collect(boolean is_Collect) {
            this.Is_Collect = is_Collect;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String keyWords) {
            KeyWords = keyWords;
        }

        public UserInfoDataBody getLoginUserInfo() {
            return LoginUserInfo;
        }

        public void setLoginUserInfo(UserInfoDataBody loginUserInfo) {
            LoginUserInfo = loginUserInfo;
        }

        public double getPhonePrizeUser() {
            return PhonePrizeUser;
        }

        public void setPhonePrizeUser(double phonePrizeUser) {
            PhonePrizeUser = phonePrizeUser;
        }

        public int getPhoneUseState() {
            return PhoneUseState;
        }

        public void setPhoneUseState(int phoneUseState) {
            PhoneUseState = phoneUseState;
        }

        public String getReward() {
            return Reward;
        }

        public void setReward(String reward) {
            Reward = reward;
        }

        public String getSeconDocumentID() {
            return SeconDocumentID;
        }

        public void setSeconDocumentID(String seconDocumentID) {
            SeconDocumentID = seconDocumentID;
        }

        public String getSeconDocumentState() {
            return SeconDocumentState;
        }

        public void setSeconDocumentState(String seconDocumentState) {
            SeconDocumentState = seconDocumentState;
        }

        public String getSecondDocumentPrice() {
            return SecondDocumentPrice;
        }

        public void setSecondDocumentPrice(String secondDocumentPrice) {
            SecondDocumentPrice = secondDocumentPrice;
        }

        public int getSecondGrabUserId() {
            return SecondGrabUserId;
        }

        public void setSecondGrabUserId(int secondGrabUserId) {
            SecondGrabUserId = secondGrabUserId;
        }

        public String getSecondReward() {
            return SecondReward;
        }

        public void setSecondReward(String secondReward) {
            SecondReward = secondReward;
        }

        public int getBussinessCode() {
            return BussinessCode;
        }

        public void setBussinessCode(int bussinessCode) {
            BussinessCode = bussinessCode;
        }

        public List<AddAskReturnDataResult.AttachListBean> getAttach_list() {
            return attach_list;
        }

        public void setAttach_list(List<AddAskReturnDataResult.AttachListBean> attach_list) {
            this.attach_list = attach_list;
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

        public boolean isIs_public() {
            return is_public;
        }

        public void setIs_public(boolean is_public) {
            this.is_public = is_public;
        }

        public boolean isIs_public_price() {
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

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getReview_list() {
            return review_list;
        }

        public void setReview_list(String review_list) {
            this.review_list = review_list;
        }

        public int getRun_mins() {
            return run_mins;
        }

        public void setRun_mins(int run_mins) {
            this.run_mins = run_mins;
        }

        public SecondReplyInfoBean getSecond_reply_info() {
            return second_reply_info;
        }

        public void setSecond_reply_info(SecondReplyInfoBean second_reply_info) {
            this.second_reply_info = second_reply_info;
        }

        public int getShare_ratio() {
            return share_ratio;
        }

        public void setShare_ratio(int share_ratio) {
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

        public String getUser_info() {
            return user_info;
        }

        public void setUser_info(String user_info) {
            this.user_info = user_info;
        }

        /**
         * Lists all 43 fields in declaration order. Strings and attach_list appear inside single
         * quotes, with the list printed through its own toString or as null. first_reply_info and
         * second_reply_info fall back to Object's toString because their classes do not override
         * it, so they print as class name and hash code, or as null when unset.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "BussinessCode=" + BussinessCode +
                    ", Comment_sum=" + Comment_sum +
                    ", EvaluateContent='" + EvaluateContent + '\'' +
                    ", FirstAnswerSuggest='" + FirstAnswerSuggest + '\'' +
                    ", FirstDocumentID='" + FirstDocumentID + '\'' +
                    ", FirstDocumentPrice='" + FirstDocumentPrice + '\'' +
                    ", FirstDocumentState='" + FirstDocumentState + '\'' +
                    ", FirstGrabUserId=" + FirstGrabUserId +
                    ", FirstReward='" + FirstReward + '\'' +
                    ", Is_Collect=" + Is_Collect +
                    ", KeyWords='" + KeyWords + '\'' +
                    ", LoginUserInfo=" + LoginUserInfo +
                    ", PhonePrizeUser=" + PhonePrizeUser +
                    ", PhoneUseState=" + PhoneUseState +
                    ", Reward='" + Reward + '\'' +
                    ", SeconDocumentID='" + SeconDocumentID + '\'' +
                    ", SeconDocumentState='" + SeconDocumentState + '\'' +
                    ", SecondDocumentPrice='" + SecondDocumentPrice + '\'' +
                    ", SecondGrabUserId=" + SecondGrabUserId +
                    ", SecondReward='" + SecondReward + '\'' +
                    ", attach_list='" + attach_list + '\'' +
                    ", city_code='" + city_code + '\'' +
                    ", city_name='" + city_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", description='" + description + '\'' +
                    ", finish_time='" + finish_time + '\'' +
                    ", first_reply_info=" + first_reply_info +
                    ", is_public=" + is_public +
                    ", is_public_price=" + is_public_price +
                    ", order_no='" + order_no + '\'' +
                    ", price=" + price +
                    ", province_code='" + province_code + '\'' +
                    ", province_name='" + province_name + '\'' +
                    ", question_id=" + question_id +
                    ", review_list='" + review_list + '\'' +
                    ", run_mins=" + run_mins +
                    ", second_reply_info=" + second_reply_info +
                    ", share_ratio=" + share_ratio +
                    ", state=" + state +
                    ", type_code='" + type_code + '\'' +
                    ", type_text='" + type_text + '\'' +
                    ", user_id=" + user_id +
                    ", user_info='" + user_info + '\'' +
                    '}';
        }

        /**
         * A plain holder with no equals or toString override, so two instances with the same
         * values are not equal under equals and print only as class name and hash code.
         */
        public static class FirstReplyInfoBean {
            private String answer;
            /**
             * Both grab_info and lawyer_info are kept as raw Strings; no nested object is built
             * from them here.
             */
            private String grab_info;
            private String lawyer_info;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getGrab_info() {
                return grab_info;
            }

            public void setGrab_info(String grab_info) {
                this.grab_info = grab_info;
            }

            public String getLawyer_info() {
                return lawyer_info;
            }

            public void setLawyer_info(String lawyer_info) {
                this.lawyer_info = lawyer_info;
            }
        }

        /**
         * Same shape as FirstReplyInfoBean but an independent class, so a field added to one must
         * be added to the other separately if both reply slots are to carry it.
         */
        public static class SecondReplyInfoBean {

            private String answer;
            private String lawyer_info;
            private String grab_info;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getLawyer_info() {
                return lawyer_info;
            }

            public void setLawyer_info(String lawyer_info) {
                this.lawyer_info = lawyer_info;
            }

            public String getGrab_info() {
                return grab_info;
            }

            public void setGrab_info(String grab_info) {
                this.grab_info = grab_info;
            }
        }
    }
}
