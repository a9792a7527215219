package com.nortetec.lawyer.engine.data;

import java.util.List;

/**
 * Holds a response made of top-level fields (code, isSuc, message, name and a total count) plus a
 * List of ResultBean entries. Each ResultBean carries one entry's ids, dates, text, score, author
 * and header fields and a nested UserInfoDataBody, and can render all of them through toString. No
 * method checks or links values. The count and the list are set independently, so their agreement
 * depends entirely on whoever fills the object.
 */
public class MyCommentListData {

    private int code;
    /**
     * Starts false when never set. The accessor is isIsSuc because the usual "is" prefix is added
     * to a name that already begins with it.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * Separate from result.size(), and nothing keeps the two equal. A total of 40 alongside a list
     * of 10 entries is stored as given.
     */
    private int result_total_count;
    /**
     * Starts as null, not an empty list, so callers must null-check before iterating. The getter
     * returns this same list, so edits made through it show here.
     */
    private List<ResultBean> result;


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

    public int getResult_total_count() {
        return result_total_count;
    }

    public void setResult_total_count(int result_total_count) {
        this.result_total_count = result_total_count;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be created without an outer MyCommentListData instance.
     */
    public static class ResultBean {

        private String ActionDate;
        private int ActionId;
        private String ActionName;
        private int ActionType;
        private String Content;
        /**
         * This one field has two accessor pairs: isLawyerReview/setLawyerReview and
         * isIsLawyerReview/setIsLawyerReview. Both pairs read and write the same value.
         */
        private boolean IsLawyerReview;
        private int LawyerId;
        private int RefId;
        /**
         * Score is a bare int with no range check. An unset score reads 0.
         */
        private int Score;
        private int UserId;
        /**
         * Nested user object that stays null until setUserInfo stores one. It is never created
         * here.
         */
        private UserInfoDataBody UserInfo;
        private String OriginalTxt;
        private String HeadUrl;
        private String Lawyer_type;
        private String AuthorName;

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getLawyer_type() {
            return Lawyer_type;
        }

        public void setLawyer_type(String lawyer_type) {
            Lawyer_type = lawyer_type;
        }

        public boolean isLawyerReview() {
            return IsLawyerReview;
        }

        public void setLawyerReview(boolean lawyerReview) {
            IsLawyerReview = lawyerReview;
        }

        public String getOriginalTxt() {
            return OriginalTxt;
        }

        public void setOriginalTxt(String originalTxt) {
            OriginalTxt = originalTxt;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }

        public String getActionDate() {
            return ActionDate;
        }

        public void setActionDate(String ActionDate) {
            this.ActionDate = ActionDate;
        }

        public int getActionId() {
            return ActionId;
        }

        public void setActionId(int ActionId) {
            this.ActionId = ActionId;
        }

        public String getActionName() {
            return ActionName;
        }

        public void setActionName(String ActionName) {
            this.ActionName = ActionName;
        }

        public int getActionType() {
            return ActionType;
        }

        public void setActionType(int ActionType) {
            this.ActionType = ActionType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        /**
         * Returns the same field as isLawyerReview above.
         */
        public boolean isIsLawyerReview() {
            return IsLawyerReview;
        }

        public void setIsLawyerReview(boolean IsLawyerReview) {
            this.IsLawyerReview = IsLawyerReview;
        }

        public int getLawyerId() {
            return LawyerId;
        }

        public void setLawyerId(int LawyerId) {
            this.LawyerId = LawyerId;
        }

        public int getRefId() {
            return RefId;
        }

        public void setRefId(int RefId) {
            this.RefId = RefId;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public UserInfoDataBody getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfoDataBody UserInfo) {
            this.UserInfo = UserInfo;
        }

        @Override
        public String toString() {
            // Builds the text by string concatenation. String fields and UserInfo are wrapped in
            // single quotes, while numbers and the boolean are not, and a null prints as 'null'.
            // For example, with ActionId 7 and Score 5 and nothing else set, it begins
            // "ResultBean{ActionDate='null', ActionId=7, ActionName='null', ActionType=0," and
            // later contains "Score=5". UserInfo contributes whatever its own toString returns.
            return "ResultBean{" +
                    "ActionDate='" + ActionDate + '\'' +
                    ", ActionId=" + ActionId +
                    ", ActionName='" + ActionName + '\'' +
                    ", ActionType=" + ActionType +
                    ", Content='" + Content + '\'' +
                    ", IsLawyerReview=" + IsLawyerReview +
                    ", LawyerId=" + LawyerId +
                    ", RefId=" + RefId +
                    ", Score=" + Score +
                    ", UserId=" + UserId +
                    ", UserInfo='" + UserInfo + '\'' +
                    ", OriginalTxt='" + OriginalTxt + '\'' +
                    ", HeadUrl='" + HeadUrl + '\'' +
                    ", Lawyer_type='" + Lawyer_type + '\'' +
                    ", AuthorName='" + AuthorName + '\'' +
                    '}';
        }
    }
}
