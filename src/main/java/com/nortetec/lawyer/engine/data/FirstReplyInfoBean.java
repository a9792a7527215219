/*
 * Bundles an answer record, a lawyer profile and a grab-info object into one Serializable value
 * made only of private fields with plain getters and setters, with no validation, copying or
 * derived values. The answer holds a list of talk entries, and each entry can hold one business
 * record, so data flows outward-in: a caller fills the leaf beans, attaches them to their parents,
 * then sets the parents on the outer object. There is no shared state between instances and no
 * required call order beyond setting a value before reading it. Any field never set keeps its Java
 * default: null for objects and strings, 0 for numbers, false for booleans. The toString methods
 * cascade down the same nesting to print the whole tree.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's shape; adding, removing or retyping a field changes it, and bytes written before such a
 * change will fail to deserialize afterwards.
 */
public class FirstReplyInfoBean implements Serializable{

    /**
     * Each of these three references starts null until its setter runs, and the getters return
     * null rather than an empty bean, so readers must check before dereferencing.
     */
    private AnswerBean answer;
    private LawyerInfoBean lawyer_info;
    /**
     * Java serialization follows this reference as well, so whatever object is stored here must
     * itself be Serializable or writing the outer bean throws NotSerializableException.
     */
    private ReturnLawyerCaseDataResult.GrabInfoBean grab_info;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned object are
     * seen through this bean too.
     */
    public ReturnLawyerCaseDataResult.GrabInfoBean getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(ReturnLawyerCaseDataResult.GrabInfoBean grab_info) {
        this.grab_info = grab_info;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public LawyerInfoBean getLawyer_info() {
        return lawyer_info;
    }

    public void setLawyer_info(LawyerInfoBean lawyer_info) {
        this.lawyer_info = lawyer_info;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, which calls toString on each nested bean in
        // turn, or inserts the word null for an unset one; for example, with only answer set, the
        // output ends with lawyer_info=null, grab_info=null.
        return "FirstReplyInfoBean{" +
                "answer=" + answer +
                ", lawyer_info=" + lawyer_info +
                ", grab_info=" + grab_info +
                '}';
    }

    /**
     * Answer record: identifiers of the question, talk and both users, the text fields, a reply
     * flag, a remaining-count number and the nested talk entries; unlike the other beans it
     * overrides no toString, so printing it shows only the class name and hash.
     */
    public static class AnswerBean implements Serializable{

        /**
         * Ids here are long except user_id, which is int; values assigned from a wider source must
         * fit in 32 bits for user_id or they are truncated by the cast the caller has to write.
         */
        private long question_id;
        private String content;
        private String create_time;
        private String hold_legal_basis;
        private boolean is_reply;
        private String prune_content;
        private long talk_id;
        private long to_user_id;
        private int user_id;
        /**
         * Holds typed TalkListBean objects, while TalkListBean has its own talk_list field
         * declared as a String, so the two same-named fields cannot be copied into each other
         * directly.
         */
        private ArrayList<TalkListBean> talk_list;
        /**
         * An int defaulting to 0, so an answer whose count was never set reads the same as one
         * whose count really is 0.
         */
        private int residueAnswerCount;

        private String ReState; // 追问状态
        private String ReOrderNum; // 追问订单号
        private String ReCreateTime; // 追问订单时间
        /**
         * Both this method and is_reply below return the same is_reply field; keep them in step if
         * the field is renamed or retyped, since callers may use either name.
         */
        public boolean isIs_reply() {
            return is_reply;
        }

        public String getReState() {
            return ReState;
        }

        /**
         * The parameter name differs from the field by case, which is why the assignment works
         * without this; a parameter spelled exactly ReState would instead assign to itself and
         * leave the field unchanged.
         */
        public void setReState(String reState) {
            ReState = reState;
        }

        public String getReOrderNum() {
            return ReOrderNum;
        }

        public void setReOrderNum(String reOrderNum) {
            ReOrderNum = reOrderNum;
        }

        public String getReCreateTime() {
            return ReCreateTime;
        }

        public void setReCreateTime(String reCreateTime) {
            ReCreateTime = reCreateTime;
        }

        public int getResidueAnswerCount() {
            return residueAnswerCount;
        }

        public void setResidueAnswerCount(int residueAnswerCount) {
            this.residueAnswerCount = residueAnswerCount;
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

        public String getHold_legal_basis() {
            return hold_legal_basis;
        }

        public void setHold_legal_basis(String hold_legal_basis) {
            this.hold_legal_basis = hold_legal_basis;
        }

        /**
         * Second accessor for the same boolean as isIs_reply; it has no logic of its own.
         */
        public boolean is_reply() {
            return is_reply;
        }

        public void setIs_reply(boolean is_reply) {
            this.is_reply = is_reply;
        }

        public String getPrune_content() {
            return prune_content;
        }

        public void setPrune_content(String prune_content) {
            this.prune_content = prune_content;
        }

        public long getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(long question_id) {
            this.question_id = question_id;
        }

        public long getTalk_id() {
            return talk_id;
        }

        public void setTalk_id(long talk_id) {
            this.talk_id = talk_id;
        }

        public long getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(long to_user_id) {
            this.to_user_id = to_user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored list without copying, so adding or removing entries through the
         * result changes this answer's list directly; it is null until setTalk_list is called.
         */
        public ArrayList<TalkListBean> getTalk_list() {
            return talk_list;
        }

        /**
         * Stores the caller's list reference as is; later changes the caller makes to that list
         * appear here too.
         */
        public void setTalk_list(ArrayList<TalkListBean> talk_list) {
            this.talk_list = talk_list;
        }

        /**
         * One entry in an answer's talk list, carrying its own text, time, ids and reply fields
         * plus the Re-prefixed order fields, an evaluation number and an optional business record.
         */
        public static class TalkListBean implements Serializable{

            private String BusinessID;
            private LawyerBussinessBean LawyerBussiness;
            private String ReCreateTime;
            private String ReOrderNum;
            /**
             * Kept as a String, whereas question_id in this class is an int, so comparing the two
             * needs an explicit parse or conversion by the caller.
             */
            private String ReQuestionID;
            private int ReQuestionState;
            private int ReQuestionType;
            private String ReState;
            private String content;
            private String create_time;
            private String hold_legal_basis;
            private boolean is_reply;
            private String prune_content;
            /**
             * The ids in this class are all int, narrower than the long ids of the enclosing
             * answer; copying an answer id into an entry needs a cast that drops the high bits of
             * values beyond the int range.
             */
            private int question_id;
            private int residueAnswerCount;
            private int talk_id;
            /**
             * A plain String, not a list: any nested entries it stands for are not parsed into
             * beans by this class.
             */
            private String talk_list;
            private int to_user_id;
            private int user_id;
            /**
             * Numeric rather than boolean, so callers compare it against specific numbers; it is 0
             * when never set.
             */
            private int IsEvaluate;

            /**
             * Despite the is prefix this returns an int, and its setter is setEvaluate, so tools
             * that pair accessors by the JavaBeans naming pattern will not link this pair to a
             * boolean property.
             */
            public int isEvaluate() {
                return IsEvaluate;
            }

            public void setEvaluate(int evaluate) {
                IsEvaluate = evaluate;
            }

            public String getBusinessID() {
                return BusinessID;
            }

            /**
             * Parameter and field share the exact name here, so this. is required on the left
             * side; without it the parameter would be assigned to itself and the field would stay
             * null, and the same holds for the other capitalized setters in this class.
             */
            public void setBusinessID(String BusinessID) {
                this.BusinessID = BusinessID;
            }

            public LawyerBussinessBean getLawyerBussiness() {
                return LawyerBussiness;
            }

            public void setLawyerBussiness(LawyerBussinessBean LawyerBussiness) {
                this.LawyerBussiness = LawyerBussiness;
            }

            public String getReCreateTime() {
                return ReCreateTime;
            }

            public void setReCreateTime(String ReCreateTime) {
                this.ReCreateTime = ReCreateTime;
            }

            public String getReOrderNum() {
                return ReOrderNum;
            }

            public void setReOrderNum(String ReOrderNum) {
                this.ReOrderNum = ReOrderNum;
            }

            public String getReQuestionID() {
                return ReQuestionID;
            }

            public void setReQuestionID(String ReQuestionID) {
                this.ReQuestionID = ReQuestionID;
            }

            public int getReQuestionState() {
                return ReQuestionState;
            }

            public void setReQuestionState(int ReQuestionState) {
                this.ReQuestionState = ReQuestionState;
            }

            public int getReQuestionType() {
                return ReQuestionType;
            }

            public void setReQuestionType(int ReQuestionType) {
                this.ReQuestionType = ReQuestionType;
            }

            public String getReState() {
                return ReState;
            }

            public void setReState(String ReState) {
                this.ReState = ReState;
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

            public String getHold_legal_basis() {
                return hold_legal_basis;
            }

            public void setHold_legal_basis(String hold_legal_basis) {
                this.hold_legal_basis = hold_legal_basis;
            }

            public boolean isIs_reply() {
                return is_reply;
            }

            public void setIs_reply(boolean is_reply) {
                this.is_reply = is_reply;
            }

            public String getPrune_content() {
                return prune_content;
            }

            public void setPrune_content(String prune_content) {
                this.prune_content = prune_content;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public int getResidueAnswerCount() {
                return residueAnswerCount;
            }

            public void setResidueAnswerCount(int residueAnswerCount) {
                this.residueAnswerCount = residueAnswerCount;
            }

            public int getTalk_id() {
                return talk_id;
            }

            public void setTalk_id(int talk_id) {
                this.talk_id = talk_id;
            }

            public String getTalk_list() {
                return talk_list;
            }

            public void setTalk_list(String talk_list) {
                this.talk_list = talk_list;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and numbers are not, so content set
                // to abc prints as content='abc' while an unset one prints as content='null'; the
                // nested business record is printed through its own toString.
                return "TalkListBean{" +
                        "BusinessID='" + BusinessID + '\'' +
                        ", LawyerBussiness=" + LawyerBussiness +
                        ", ReCreateTime='" + ReCreateTime + '\'' +
                        ", ReOrderNum='" + ReOrderNum + '\'' +
                        ", ReQuestionID='" + ReQuestionID + '\'' +
                        ", ReQuestionState=" + ReQuestionState +
                        ", ReQuestionType=" + ReQuestionType +
                        ", ReState='" + ReState + '\'' +
                        ", content='" + content + '\'' +
                        ", create_time='" + create_time + '\'' +
                        ", hold_legal_basis='" + hold_legal_basis + '\'' +
                        ", is_reply=" + is_reply +
                        ", prune_content='" + prune_content + '\'' +
                        ", question_id=" + question_id +
                        ", residueAnswerCount=" + residueAnswerCount +
                        ", talk_id=" + talk_id +
                        ", talk_list='" + talk_list + '\'' +
                        ", to_user_id=" + to_user_id +
                        ", user_id=" + user_id +
                        ", IsEvaluate=" + IsEvaluate +
                        '}';
            }

            /**
             * Business record attached to a talk entry: id, name, type, text, creation and
             * modification times, icon, price, owning user id and a separate RelawyerID.
             */
            public static class LawyerBussinessBean implements Serializable{

                private int BussinessID;
                private String BussinessName;
                private int BussinessType;
                private String Content;
                private String CreateDate;
                private String Icon;
                private String ModifyDate;
                /**
                 * Stored as a double, so a price like 0.1 is held in binary floating point and may
                 * not be exact; sums of several prices can drift by tiny amounts.
                 */
                private double Price;
                private int UserID;

                /**
                 * Declared after the other fields but printed last by toString, so the printed
                 * order still follows the declaration order.
                 */
                private int RelawyerID;
                public int getRelawyerID() {
                    return RelawyerID;
                }

                public void setRelawyerID(int relawyerID) {
                    RelawyerID = relawyerID;
                }

                public int getBussinessID() {
                    return BussinessID;
                }

                public void setBussinessID(int BussinessID) {
                    this.BussinessID = BussinessID;
                }

                public String getBussinessName() {
                    return BussinessName;
                }

                public void setBussinessName(String BussinessName) {
                    this.BussinessName = BussinessName;
                }

                public int getBussinessType() {
                    return BussinessType;
                }

                public void setBussinessType(int BussinessType) {
                    this.BussinessType = BussinessType;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public String getIcon() {
                    return Icon;
                }

                public void setIcon(String Icon) {
                    this.Icon = Icon;
                }

                public String getModifyDate() {
                    return ModifyDate;
                }

                public void setModifyDate(String ModifyDate) {
                    this.ModifyDate = ModifyDate;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public int getUserID() {
                    return UserID;
                }

                public void setUserID(int UserID) {
                    this.UserID = UserID;
                }

                @Override
                public String toString() {
                    // Price is printed with Java's double formatting, so a value of 10 appears as
                    // Price=10.0 and a value of 9.9 as Price=9.9.
                    return "LawyerBussinessBean{" +
                            "BussinessID=" + BussinessID +
                            ", BussinessName='" + BussinessName + '\'' +
                            ", BussinessType=" + BussinessType +
                            ", Content='" + Content + '\'' +
                            ", CreateDate='" + CreateDate + '\'' +
                            ", Icon='" + Icon + '\'' +
                            ", ModifyDate='" + ModifyDate + '\'' +
                            ", Price=" + Price +
                            ", UserID=" + UserID +
                            ", RelawyerID=" + RelawyerID +
                            '}';
                }
            }
        }
    }

    /**
     * Profile of a lawyer: names, city and company fields, profession names with matching code
     * strings, counts and average solving minutes, a state number, tags, a price, a phone state, a
     * third profession and years of experience.
     */
    public static class LawyerInfoBean implements Serializable{

        private String avatar;
        private String city_code;
        private String city_name;
        private String company_name;
        private String first_profession;
        private String first_profession_code;
        /**
         * The getter for this flag is named is_female, matching the field name exactly.
         */
        private boolean is_female;
        private long lawyer_id;
        private String lawyer_name;
        private String second_profession;
        private String second_profession_code;
        /**
         * Both solving statistics are long values that default to 0 when never set.
         */
        private long solve_question_avg_mins;
        private long solve_question_count;
        private int state;
        private String tags;
        private long user_id;
        /**
         * Double like Price in the business record, with the same floating point rounding
         * behaviour.
         */
        private double questionPrice;
        private int PhoneState;
        /**
         * Both of these fields have getters and setters but are not part of the toString output
         * below.
         */
        private String profession3;
        private int experience_years;

        public int getPhoneState() {
            return PhoneState;
        }

        /**
         * Parameter name differs from PhoneState only by case, so the unqualified assignment
         * targets the field.
         */
        public void setPhoneState(int phoneState) {
            PhoneState = phoneState;
        }

        public double getQuestionPrice() {
            return questionPrice;
        }

        public void setQuestionPrice(double questionPrice) {
            this.questionPrice = questionPrice;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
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
         * Returns the is_female field; there is no second accessor for it as there is for is_reply
         * in the answer record.
         */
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

        public long getSolve_question_avg_mins() {
            return solve_question_avg_mins;
        }

        public void setSolve_question_avg_mins(long solve_question_avg_mins) {
            this.solve_question_avg_mins = solve_question_avg_mins;
        }

        public long getSolve_question_count() {
            return solve_question_count;
        }

        public void setSolve_question_count(long solve_question_count) {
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

        /**
         * A long here, while the answer's user_id is an int, so comparing the two relies on
         * widening of the int side.
         */
        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getProfession3() {
            return profession3;
        }

        public void setProfession3(String profession3) {
            this.profession3 = profession3;
        }

        public int getExperience_years() {
            return experience_years;
        }

        public void setExperience_years(int experience_years) {
            this.experience_years = experience_years;
        }

        @Override
        public String toString() {
            // Lists every field except profession3 and experience_years, so those two values do
            // not show up in logs built from this string even when set.
            return "LawyerInfoBean{" +
                    "avatar='" + avatar + '\'' +
                    ", city_code='" + city_code + '\'' +
                    ", city_name='" + city_name + '\'' +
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
                    ", questionPrice=" + questionPrice +
                    ", PhoneState=" + PhoneState +
                    '}';
        }
    }
}
