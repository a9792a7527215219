/*
 * Models a comment-list response: a code, a success flag, a message, a name, two totals and a list
 * of ResultBean entries. Each entry describes one comment action with ids, author and lawyer
 * details, text, score, date, and flags for anonymity, lawyer review and hot status. The list
 * stays null until setResult is called, so callers should check it before iterating.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class LawyerCommentData {

    private int code;
    private boolean isSuc;
    private String message;
    private String name;
    private int result_total_count;
    private int result_total_money;
    /**
     * A list, so one response can carry many comments; result_total_count is a separate field and
     * is not computed from the list size.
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

    /**
     * Returns the String field typed as Object, so callers must cast it or call toString to use it
     * as text; a null message comes back as null.
     */
    public Object getMessage() {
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

    public int getResult_total_money() {
        return result_total_money;
    }

    public void setResult_total_money(int result_total_money) {
        this.result_total_money = result_total_money;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class for one comment entry. The ids are of mixed types: RefUserId and
     * LawyerId are long, while ActionId, RefId and UserId are int, so values above
     * Integer.MAX_VALUE fit only in the long ones.
     */
    public static class ResultBean {

        private int CommentType;
        private int ActionId;
        /**
         * Reuses the user-info type nested in HomeCommentData, so any change to that type also
         * changes what this entry holds.
         */
        private HomeCommentData.ResultBean.UserInfoBean UserInfo;
        private long RefUserId;
        /**
         * Only a flag; the entry still keeps AuthorName, HeadUrl and UserInfo alongside it, so
         * whether those are shown depends on whoever reads the entry.
         */
        private boolean Anonymity;
        private String OriginalTxt;
        private int Score;
        private String ActionDate;
        private String ActionName;
        private long LawyerId;
        /**
         * Typed as Object, so it can hold whatever value is set, and callers must check its
         * runtime type before using it.
         */
        private Object Lawyer_type;
        private String HeadUrl;
        private String AuthorName;
        private int ActionType;
        private int RefId;
        private int UserId;

        private String Content;
        /**
         * The accessors are isLawyerReview and setLawyerReview, so bean tools see a property named
         * lawyerReview while tools that read fields see IsLawyerReview.
         */
        private boolean IsLawyerReview;
        /**
         * Likewise, isHot and setHot give a bean property named hot, while the field itself is
         * isHot.
         */
        private boolean isHot;

        public String getActionDate() {
            return ActionDate;
        }

        public void setActionDate(String actionDate) {
            ActionDate = actionDate;
        }

        public int getActionId() {
            return ActionId;
        }

        public void setActionId(int actionId) {
            ActionId = actionId;
        }

        public String getActionName() {
            return ActionName;
        }

        public void setActionName(String actionName) {
            ActionName = actionName;
        }

        public int getActionType() {
            return ActionType;
        }

        public void setActionType(int actionType) {
            ActionType = actionType;
        }

        public boolean isAnonymity() {
            return Anonymity;
        }

        public void setAnonymity(boolean anonymity) {
            Anonymity = anonymity;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public int getCommentType() {
            return CommentType;
        }

        public void setCommentType(int commentType) {
            CommentType = commentType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }

        public boolean isLawyerReview() {
            return IsLawyerReview;
        }

        public void setLawyerReview(boolean lawyerReview) {
            IsLawyerReview = lawyerReview;
        }

        public long getLawyerId() {
            return LawyerId;
        }

        public void setLawyerId(long lawyerId) {
            LawyerId = lawyerId;
        }

        public Object getLawyer_type() {
            return Lawyer_type;
        }

        public void setLawyer_type(Object lawyer_type) {
            Lawyer_type = lawyer_type;
        }

        public String getOriginalTxt() {
            return OriginalTxt;
        }

        public void setOriginalTxt(String originalTxt) {
            OriginalTxt = originalTxt;
        }

        public int getRefId() {
            return RefId;
        }

        public void setRefId(int refId) {
            RefId = refId;
        }

        public long getRefUserId() {
            return RefUserId;
        }

        public void setRefUserId(long refUserId) {
            RefUserId = refUserId;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public HomeCommentData.ResultBean.UserInfoBean getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(HomeCommentData.ResultBean.UserInfoBean userInfo) {
            UserInfo = userInfo;
        }

        public boolean isHot() {
            return isHot;
        }

        public void setHot(boolean hot) {
            isHot = hot;
        }
    }
}
