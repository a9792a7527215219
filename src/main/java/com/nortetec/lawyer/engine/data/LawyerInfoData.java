/*
 * Plain data holders for a lawyer record. An outer object holds status fields (an int code, a
 * success flag, a message, a name and a total count) and one nested ResultBean. ResultBean carries
 * profile text, counters, a score, a balance, time strings, and lists of articles, completed
 * questions and comments. Apart from toString and the parceling code, no method computes anything:
 * every getter returns the stored field and every setter overwrites it, so whatever fills these
 * objects decides all values, including which lists stay null. The outer class, ResultBean and
 * CommentListBean are Serializable, and CommentListBean is also Parcelable with a hand-written
 * field order.
 */
package com.nortetec.lawyer.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and streams written before the change then fail to read back with
 * InvalidClassException. Serializing an instance also writes the nested ResultBean and everything
 * it holds.
 */
public class LawyerInfoData implements Serializable {

	/**
	 * Kept apart from isSuc: nothing here derives one from the other, so the two can disagree if
	 * they are set that way.
	 */
	private int code;
	private boolean isSuc;
	private String message;
	private String name;
	/**
	 * Stored independently of every list in ResultBean. Nothing keeps it equal to a list size, so
	 * a value of 10 with three entries in comment_list is accepted as is.
	 */
	private int result_total_count;
	/**
	 * Null until setResult is called.
	 */
	private ResultBean result;

	/**
	 * Static nested, so it holds no reference to an enclosing LawyerInfoData and can be stored or
	 * serialized on its own. Fields start at Java defaults (0, false, null) and keep them unless
	 * set, so an unset count cannot be told apart from a real zero.
	 */
	public static class ResultBean implements Serializable {

		/**
		 * A separate counter, not derived from ArticleList; setting the list leaves this value
		 * unchanged.
		 */
		private int ArticleCount;
		/**
		 * Java serialization of ResultBean writes every element of this list, as it does for
		 * CompleteQuestions and comment_list. Each element's runtime class and the List
		 * implementation itself must be Serializable, or writeObject throws
		 * NotSerializableException.
		 */
		private List<LawyerArticleListData> ArticleList;
		private int CompleteOrderCount;
		private int FavoriteCount;
		private boolean Is_Collect;
		/**
		 * The boolean IsBuyTwoProduction and the int IsBuyTwoProduction2 are separate fields with
		 * their own accessors; setting either leaves the other untouched.
		 */
		private boolean IsBuyTwoProduction;
		private int IsBuyTwoProduction2;
		private String TwoProductionUrl;
		private String avatar;
		private String city_code;
		private String city_name;
		private String company_name;
		private int experience_years;
		private String first_profession;
		private String first_profession_code;
		private boolean is_female;
		private int lawyer_id;
		private String lawyer_name;
		/**
		 * A float here, while CommentListBean.score is an int, so a profile score of 4.5 fits but
		 * a per-comment score holds only whole numbers.
		 */
		private float score;
		private String second_profession;
		private String second_profession_code;
		private int solve_question_avg_mins;
		private int solve_question_count;
		private int state;
		/**
		 * A single String rather than a list; nothing in this class splits it into separate tags.
		 */
		private String tags;
		private int user_id;
		private String assume_office;
		/**
		 * Time values here and in the neighbouring fields are raw Strings: no parsing or format
		 * check happens, so any text that is set is stored and returned unchanged.
		 */
		private String audit_time;
		private String authenticate_time;
		private String award_winning;
		/**
		 * Held as a binary double, so decimal amounts such as 0.1 are stored approximately and any
		 * arithmetic on the value inherits that rounding.
		 */
		private double balance;
		private String create_time;
		private String description;
		private int highest_education;
		private String last_update_time;
		private String last_withdrawal_time;
		private String license_url;
		private String profession3;
		private String profession3_code;
		private int questionPrice;
		private int CardFunction;
		/**
		 * The field shares its name with its type; in an expression Java resolves the bare name
		 * AllBusinessInfo to this field, which is why the getter and setter work unqualified.
		 */
		private AllBusinessInfo AllBusinessInfo;
		private List<ReturnQuestionDetailsDataResult> CompleteQuestions;
		private boolean is_public_license;
		private int ViewCount;
		private List<CommentListBean> comment_list;
		private boolean issign;

		public boolean isIssign() {
			return issign;
		}

		public void setIssign(boolean issign) {
			this.issign = issign;
		}

		public AllBusinessInfo getAllBusinessInfo() {
			return AllBusinessInfo;
		}

		public void setAllBusinessInfo(AllBusinessInfo allBusinessInfo) {
			// The parameter differs from the field only in case. If it were renamed to match, this
			// line would assign the parameter to itself and the field would stay null. The same
			// holds for every setter here whose field starts with a capital letter.
			AllBusinessInfo = allBusinessInfo;
		}

		public int getQuestionPrice() {
			return questionPrice;
		}

		public void setQuestionPrice(int questionPrice) {
			this.questionPrice = questionPrice;
		}

		public int getCardFunction() {
			return CardFunction;
		}

		public void setCardFunction(int cardFunction) {
			CardFunction = cardFunction;
		}

		public int getIsBuyTwoProduction2() {
			return IsBuyTwoProduction2;
		}

		public void setIsBuyTwoProduction2(int isBuyTwoProduction2) {
			IsBuyTwoProduction2 = isBuyTwoProduction2;
		}

		public boolean isBuyTwoProduction() {
			return IsBuyTwoProduction;
		}

		public void setBuyTwoProduction(boolean buyTwoProduction) {
			IsBuyTwoProduction = buyTwoProduction;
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

		public int getArticleCount() {
			return ArticleCount;
		}

		public void setArticleCount(int articleCount) {
			ArticleCount = articleCount;
		}

		public boolean is_Collect() {
			return Is_Collect;
		}

		public void setIs_Collect(boolean is_Collect) {
			Is_Collect = is_Collect;
		}

		/**
		 * Returns the stored list itself, not a copy, or null when nothing was set; adding or
		 * removing items through it changes this ResultBean.
		 */
		public List<LawyerArticleListData> getArticleList() {
			return ArticleList;
		}

		/**
		 * Keeps the caller's reference, so later changes the caller makes to that list show up
		 * here.
		 */
		public void setArticleList(List<LawyerArticleListData> articleList) {
			ArticleList = articleList;
		}

		public List<ReturnQuestionDetailsDataResult> getCompleteQuestions() {
			return CompleteQuestions;
		}

		public void setCompleteQuestions(List<ReturnQuestionDetailsDataResult> completeQuestions) {
			CompleteQuestions = completeQuestions;
		}

		/**
		 * Reads the same field as isIs_public_license, so both getters always return the same
		 * value; setIs_public_license is the only setter for it.
		 */
		public boolean is_public_license() {
			return is_public_license;
		}

		public int getCompleteOrderCount() {
			return CompleteOrderCount;
		}

		public void setCompleteOrderCount(int completeOrderCount) {
			CompleteOrderCount = completeOrderCount;
		}

		public int getFavoriteCount() {
			return FavoriteCount;
		}

		public void setFavoriteCount(int favoriteCount) {
			FavoriteCount = favoriteCount;
		}

		public int getViewCount() {
			return ViewCount;
		}

		public void setViewCount(int viewCount) {
			ViewCount = viewCount;
		}

		public String getTwoProductionUrl() {
			return TwoProductionUrl;
		}

		public void setTwoProductionUrl(String twoProductionUrl) {
			TwoProductionUrl = twoProductionUrl;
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

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public String getCompany_name() {
			return company_name;
		}

		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}

		public int getExperience_years() {
			return experience_years;
		}

		public void setExperience_years(int experience_years) {
			this.experience_years = experience_years;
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

		public float getScore() {
			return score;
		}

		public void setScore(float score) {
			this.score = score;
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

		public String getAssume_office() {
			return assume_office;
		}

		public void setAssume_office(String assume_office) {
			this.assume_office = assume_office;
		}

		public String getAudit_time() {
			return audit_time;
		}

		public void setAudit_time(String audit_time) {
			this.audit_time = audit_time;
		}

		public String getAuthenticate_time() {
			return authenticate_time;
		}

		public void setAuthenticate_time(String authenticate_time) {
			this.authenticate_time = authenticate_time;
		}

		public String getAward_winning() {
			return award_winning;
		}

		public void setAward_winning(String award_winning) {
			this.award_winning = award_winning;
		}

		public double getBalance() {
			return balance;
		}

		public void setBalance(double balance) {
			this.balance = balance;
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

		public int getHighest_education() {
			return highest_education;
		}

		public void setHighest_education(int highest_education) {
			this.highest_education = highest_education;
		}

		public boolean isIs_public_license() {
			return is_public_license;
		}

		public void setIs_public_license(boolean is_public_license) {
			this.is_public_license = is_public_license;
		}

		public String getLast_update_time() {
			return last_update_time;
		}

		public void setLast_update_time(String last_update_time) {
			this.last_update_time = last_update_time;
		}

		public String getLast_withdrawal_time() {
			return last_withdrawal_time;
		}

		public void setLast_withdrawal_time(String last_withdrawal_time) {
			this.last_withdrawal_time = last_withdrawal_time;
		}

		public String getLicense_url() {
			return license_url;
		}

		public void setLicense_url(String license_url) {
			this.license_url = license_url;
		}


		/**
		 * Returns the live list, or null when it was never set.
		 */
		public List<CommentListBean> getComment_list() {
			return comment_list;
		}

		public void setComment_list(List<CommentListBean> comment_list) {
			this.comment_list = comment_list;
		}

		/**
		 * Holds its own counters and strings through plain accessors. Unlike CommentListBean it
		 * implements neither Serializable nor Parcelable, so Java serialization of an instance
		 * throws NotSerializableException.
		 */
		public static class CompleteQuestionsBean {
			private int favorite_count;
			private int review_count;
			private int support_count;
			private String city;
			private String create_time;
			private String desc;
			private int id;
			private String type;
			private String u_names;

			public int getFavorite_count() {
				return favorite_count;
			}

			public void setFavorite_count(int favorite_count) {
				this.favorite_count = favorite_count;
			}

			public int getReview_count() {
				return review_count;
			}

			public void setReview_count(int review_count) {
				this.review_count = review_count;
			}

			public int getSupport_count() {
				return support_count;
			}

			public void setSupport_count(int support_count) {
				this.support_count = support_count;
			}

			public String getCity() {
				return city;
			}

			public void setCity(String city) {
				this.city = city;
			}

			public String getCreate_time() {
				return create_time;
			}

			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}

			public String getDesc() {
				return desc;
			}

			public void setDesc(String desc) {
				this.desc = desc;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getU_names() {
				return u_names;
			}

			public void setU_names(String u_names) {
				this.u_names = u_names;
			}
		}

		/**
		 * This is Parcelable so that comments can be passed between Android components. It is
		 * also Serializable so that the enclosing ResultBean can be serialized with its comments.
		 */
		public static class CommentListBean implements Parcelable, Serializable {

			/**
			 * writeToParcel writes all twelve fields and the Parcel constructor reads them back. A
			 * field added here is lost across a Parcel unless both methods gain a matching step at
			 * the same position.
			 */
			private int behavior_id;
			private int behavior_type;
			private String content;
			private String create_time;
			private int id;
			private boolean is_lawyer_review;
			private int lawyer_u_id;
			private int score;
			private String u_avatar;
			private int u_id;
			private String u_name;
			private boolean Anonymity;

			public boolean isAnonymity() {
				return Anonymity;
			}

			public void setAnonymity(boolean anonymity) {
				Anonymity = anonymity;
			}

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

			/**
			 * Android looks up this public static final field named CREATOR to rebuild instances
			 * from a Parcel; renaming it or dropping static breaks unparceling at runtime rather
			 * than at compile time.
			 */
			public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
				@Override
				public CommentListBean createFromParcel(Parcel in) {
					// Delegates to the protected Parcel constructor, which reads in the same order
					// that writeToParcel writes.
					return new CommentListBean(in);
				}

				@Override
				public CommentListBean[] newArray(int size) {
					// Allocates an array of nulls for the platform to fill; it creates no
					// CommentListBean instances.
					return new CommentListBean[size];
				}
			};

			@Override
			public int describeContents() {
				// Returning 0 declares that no file descriptors are written, which matches
				// writeToParcel writing only ints, strings and bytes.
				return 0;
			}

			@Override
			public void writeToParcel(Parcel out, int i) {
				// The write order is the wire format. Swapping two writeInt calls here without
				// swapping the matching reads would silently put behavior_type into behavior_id
				// and the reverse. The flags argument i is not consulted.
				out.writeInt(behavior_id);
				out.writeInt(behavior_type);
				// writeString accepts null and readString gives null back, so an unset content
				// survives the round trip as null.
				out.writeString(content);
				out.writeString(create_time);
				out.writeInt(id);
				// Booleans travel as one byte: is_lawyer_review set to true writes 1 and false
				// writes 0, and the reader turns the byte back with != 0.
				out.writeByte(is_lawyer_review == true ? (byte) 1 : (byte) 0);
				out.writeInt(lawyer_u_id);
				out.writeInt(score);
				out.writeString(u_avatar);
				out.writeInt(u_id);
				out.writeString(u_name);
				out.writeByte(Anonymity == true ? (byte) 1 : (byte) 0);
			}

			/**
			 * Declaring this constructor removes the default one, so the class has no no-arg
			 * constructor. Instances come from CREATOR or from Java deserialization, which does
			 * not run constructors of Serializable classes.
			 */
			protected CommentListBean(Parcel in) {
				behavior_id = in.readInt();
				behavior_type = in.readInt();
				content = in.readString();
				create_time = in.readString();
				id = in.readInt();
				// Any nonzero byte reads as true, so a value of 2 would also yield true; the write
				// side only ever emits 0 or 1.
				is_lawyer_review = in.readByte() != 0;
				lawyer_u_id = in.readInt();
				score = in.readInt();
				u_avatar = in.readString();
				u_id = in.readInt();
				u_name = in.readString();
				// The last read mirrors the last write. Reading more or fewer values would leave
				// the Parcel position wrong for anything read after this object.
				Anonymity = in.readByte() != 0;
			}
		}

		@Override
		public String toString() {
			// String concatenation calls String.valueOf on each part, so null fields print as null
			// and nothing throws. Nested objects and lists print through their own toString.
			// CommentListBean does not override it, so comment_list shows entries like
			// com.nortetec.lawyer.engine.data.LawyerInfoData$ResultBean$CommentListBean@1b6d3586.
			return "ResultBean{" +
					"avatar='" + avatar + '\'' +
					", city_code='" + city_code + '\'' +
					", city_name='" + city_name + '\'' +
					", company_name='" + company_name + '\'' +
					", experience_years=" + experience_years +
					", first_profession='" + first_profession + '\'' +
					", first_profession_code='" + first_profession_code + '\'' +
					", is_female=" + is_female +
					", lawyer_id=" + lawyer_id +
					", lawyer_name='" + lawyer_name + '\'' +
					", score=" + score +
					", second_profession='" + second_profession + '\'' +
					", second_profession_code='" + second_profession_code + '\'' +
					", solve_question_avg_mins=" + solve_question_avg_mins +
					", solve_question_count=" + solve_question_count +
					", state=" + state +
					", tags=" + tags +
					", user_id=" + user_id +
					", assume_office='" + assume_office + '\'' +
					", audit_time=" + audit_time +
					", authenticate_time=" + authenticate_time +
					", award_winning='" + award_winning + '\'' +
					", balance=" + balance +
					", create_time='" + create_time + '\'' +
					", description='" + description + '\'' +
					", highest_education=" + highest_education +
					", last_update_time='" + last_update_time + '\'' +
					", last_withdrawal_time=" + last_withdrawal_time +
					", license_url='" + license_url + '\'' +
					", IsBuyTwoProduction=" + IsBuyTwoProduction +
					", IsBuyTwoProduction2=" + IsBuyTwoProduction2 +
					", TwoProductionUrl='" + TwoProductionUrl + '\'' +
					", CompleteOrderCount=" + CompleteOrderCount +
					", FavoriteCount=" + FavoriteCount +
					", ViewCount=" + ViewCount +
					", ArticleCount=" + ArticleCount +
					", is_public_license=" + is_public_license +
					", Is_Collect=" + Is_Collect +
					", profession3='" + profession3 + '\'' +
					", profession3_code='" + profession3_code + '\'' +
					", CardFunction=" + CardFunction +
					", questionPrice=" + questionPrice +
					", AllBusinessInfo=" + AllBusinessInfo +
					", ArticleList=" + ArticleList +
					", CompleteQuestions=" + CompleteQuestions +
					", comment_list=" + comment_list +
					'}';
		}
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Reads false when the flag was never set.
	 */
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

	/**
	 * Returns null until setResult runs, so a chained call such as getResult().getLawyer_id()
	 * throws NullPointerException on an instance without a result.
	 */
	public ResultBean getResult() {
		return result;
	}

	/**
	 * Stores the given instance without copying; passing null clears the result.
	 */
	public void setResult(ResultBean result) {
		this.result = result;
	}

	public int getResult_total_count() {
		return result_total_count;
	}

	public void setResult_total_count(int result_total_count) {
		this.result_total_count = result_total_count;
	}
}
