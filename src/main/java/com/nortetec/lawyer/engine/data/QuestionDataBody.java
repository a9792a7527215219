/*
 * Holds the fields of one question record: location, pricing, evaluation and first-answer text,
 * plus lists of keywords, participating users and answer entries. It extends LitePal's
 * DataSupport, so instances can be saved to and loaded from the local database through that
 * library, and it implements Serializable for Java serialization. Most members are plain
 * accessors. The three lookup methods scan the Users list and compare each QuestionUserBody's user
 * id or role against the constants declared on QuestionUserBody.
 */
package com.nortetec.lawyer.engine.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class QuestionDataBody extends DataSupport implements Serializable{

	/**
	 * Starts at 3 in every new instance and changes only through setCacheType; no other method in
	 * this class reads it.
	 */
	private int cacheType = 3;


    private String City;
    private String CityId;
    private String CreateDate;
    private String Description;
    private String Evaluation;
    private String FinishDate;
    /**
     * IsEvaluate, IsPublic, IsPay and IsFirstAnswered are int flags, not booleans, so their
     * getters use the get prefix; this class never checks which values they hold.
     */
    private int IsEvaluate;
    private int LawyerSecondType;
    private String LawyerSecondTypeName;
    private int LawyerType;
    private String LawyerTypeName;
    /**
     * Money is a double, while SignMoney and ShareRatio are Strings, so arithmetic on the latter
     * two needs parsing first.
     */
    private double Money;
    private String OrderNum;
    private String Province;
    private String ProvinceId;
    /**
     * QuestionId, Rank and UserId are long, matching the long UserId in QuestionUserBody that
     * getCurrentUserRole compares against.
     */
    private long QuestionId;
    private String QuestionName;
    private long Rank;

    private String ShareRatio;
    private int State;
    private long UserId;

    private int IsPublic;
    private String ModifyDate;
    private String SignMoney;
    private int IsPay;

    private String Avatar;

    private String FirstAnswerAccording;
    private String FirstAnswerPrecase;
    private String FirstAnswerSuggest;
    private String FirstAnswerDatetime;
    private String EvaluateContent;
    private String EvaluateDatetime;
    private int IsFirstAnswered;
    private String PhoneNum;
    private String TrueName;
    private String Suggestion;

    /**
     * All four lists stay null until set, and only getCurrentUserRole guards against a null Users
     * list.
     */
    private ArrayList<KeywordDataBody> Keywords;
    private ArrayList<QuestionUserBody> Users;

    /**
     * QuestionAnswerList and QuestionInfoList share the element type QuestionAnswerListBody but
     * are separate lists with separate accessors.
     */
    private ArrayList<QuestionAnswerListBody> QuestionAnswerList;
    private ArrayList<QuestionAnswerListBody> QuestionInfoList;

    public int getIsPay() {
        return IsPay;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field.
     * Renaming the parameter to IsPay would turn this line into a self-assignment unless this.
     * were added.
     */
    public void setIsPay(int isPay) {
        IsPay = isPay;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getSignMoney() {
        return SignMoney;
    }

    public void setSignMoney(String signMoney) {
        SignMoney = signMoney;
    }

    public int getIsEvaluate() {
        return IsEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        IsEvaluate = isEvaluate;
    }


    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getEvaluation() {
		return Evaluation;
	}

	public void setEvaluation(String evaluation) {
		Evaluation = evaluation;
	}

	public String getFinishDate() {
		return FinishDate;
	}

	public void setFinishDate(String finishDate) {
		FinishDate = finishDate;
	}

	public int getLawyerSecondType() {
		return LawyerSecondType;
	}

	public void setLawyerSecondType(int lawyerSecondType) {
		LawyerSecondType = lawyerSecondType;
	}

	public String getLawyerSecondTypeName() {
		return LawyerSecondTypeName;
	}

	public void setLawyerSecondTypeName(String lawyerSecondTypeName) {
		LawyerSecondTypeName = lawyerSecondTypeName;
	}

	public int getLawyerType() {
		return LawyerType;
	}

	public void setLawyerType(int lawyerType) {
		LawyerType = lawyerType;
	}

	public String getLawyerTypeName() {
		return LawyerTypeName;
	}

	public void setLawyerTypeName(String lawyerTypeName) {
		LawyerTypeName = lawyerTypeName;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}

	public long getQuestionId() {
		return QuestionId;
	}

	public void setQuestionId(long questionId) {
		QuestionId = questionId;
	}

	public String getQuestionName() {
		return QuestionName;
	}

	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}

	public long getRank() {
		return Rank;
	}

	public void setRank(long rank) {
		Rank = rank;
	}

	public String getShareRatio() {
		return ShareRatio;
	}

	public void setShareRatio(String shareRatio) {
		ShareRatio = shareRatio;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getSuggestion() {
		return Suggestion;
	}

	public void setSuggestion(String suggestion) {
		Suggestion = suggestion;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	/**
	 * Returns the stored list, not a copy, so a caller's changes to it show up in this object; the
	 * other list getters behave the same way.
	 */
	public ArrayList<KeywordDataBody> getKeywords() {
		return Keywords;
	}

	public void setKeywords(ArrayList<KeywordDataBody> keywords) {
		Keywords = keywords;
	}

	public ArrayList<QuestionUserBody> getUsers() {
		return Users;
	}

	public void setUsers(ArrayList<QuestionUserBody> users) {
		Users = users;
	}

	public ArrayList<QuestionAnswerListBody> getQuestionAnswerList() {
		return QuestionAnswerList;
	}

	public void setQuestionAnswerList(ArrayList<QuestionAnswerListBody> questionAnswerList) {
		QuestionAnswerList = questionAnswerList;
	}

	public ArrayList<QuestionAnswerListBody> getQuestionInfoList() {
		return QuestionInfoList;
	}

	public void setQuestionInfoList(ArrayList<QuestionAnswerListBody> questionInfoList) {
		QuestionInfoList = questionInfoList;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getFirstAnswerAccording() {
		return FirstAnswerAccording;
	}

	public void setFirstAnswerAccording(String firstAnswerAccording) {
		FirstAnswerAccording = firstAnswerAccording;
	}

	public String getFirstAnswerPrecase() {
		return FirstAnswerPrecase;
	}

	public void setFirstAnswerPrecase(String firstAnswerPrecase) {
		FirstAnswerPrecase = firstAnswerPrecase;
	}

	public String getFirstAnswerSuggest() {
		return FirstAnswerSuggest;
	}

	public void setFirstAnswerSuggest(String firstAnswerSuggest) {
		FirstAnswerSuggest = firstAnswerSuggest;
	}

	public String getFirstAnswerDatetime() {
		return FirstAnswerDatetime;
	}

	public void setFirstAnswerDatetime(String firstAnswerDatetime) {
		FirstAnswerDatetime = firstAnswerDatetime;
	}

	public String getEvaluateContent() {
		return EvaluateContent;
	}

	public void setEvaluateContent(String evaluateContent) {
		EvaluateContent = evaluateContent;
	}

	public String getEvaluateDatetime() {
		return EvaluateDatetime;
	}

	public void setEvaluateDatetime(String evaluateDatetime) {
		EvaluateDatetime = evaluateDatetime;
	}

	public int getIsFirstAnswered() {
		return IsFirstAnswered;
	}

	public void setIsFirstAnswered(int isFirstAnswered) {
		IsFirstAnswered = isFirstAnswered;
	}

	/**
	 * Returns the Role of the first Users entry whose UserId equals the given user's id. It
	 * returns INVALID_ROLE (-1) when the argument is null, when Users is null or when no id
	 * matches. For example, with Users holding id 7 (Role 3) and id 9 (Role 1) and a caller whose
	 * id is 9, the loop skips 7, matches 9 and returns 1.
	 */
	public int getCurrentUserRole(UserInfoDataBody userInfoDataBody){
		int role = QuestionUserBody.INVALID_ROLE;
		if(userInfoDataBody != null && this.Users!= null){
			for(QuestionUserBody user : this.Users){
				if(user.getUserId() == userInfoDataBody.getUserId()){
					role = user.getRole();
					// Stopping at the first match means that if an id appears twice, the earlier
					// entry's role wins.
					break;
				}
			}
		}
		return role;
	}

	/**
	 * Returns the first user, in list order, whose Role is ANSWER_LAWYER_ROLE (1), or null if
	 * there is none. Users must be non-null here, because this loop has no null check and a null
	 * list throws NullPointerException.
	 */
	public QuestionUserBody getAnwserLawyerInfo(){
		for(QuestionUserBody user : this.Users){
			if(user.getRole() == QuestionUserBody.ANSWER_LAWYER_ROLE){
				return user;
			}
		}
		return null;
	}

	/**
	 * Same scan as getAnwserLawyerInfo but for EVALUATION_LAWYER_ROLE (2). It returns null when no
	 * entry has that role and throws NullPointerException when Users is null.
	 */
	public QuestionUserBody getEvaluationLawyerInfo(){
		for(QuestionUserBody user : this.Users){
			if(user.getRole() == QuestionUserBody.EVALUATION_LAWYER_ROLE){
				return user;
			}
		}
		return null;
	}

	public int getCacheType() {
		return cacheType;
	}

	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}
}
