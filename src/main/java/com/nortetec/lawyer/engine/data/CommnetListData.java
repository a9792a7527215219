/*
 * Models a nested record tree in three levels of plain mutable beans. The outer object holds a
 * status int, a boolean flag, a message, a name and two int totals beside a list of ResultBean
 * entries, and each entry may point to one UserInfoBean. Every method either returns or assigns
 * exactly one field, with no validation, conversion or copying, so objects are shared by reference
 * between whoever sets them and whoever reads them. Calls can come in any order; a field read
 * before its setter runs yields null, 0 or false by Java's defaults. No level overrides equals,
 * hashCode or toString, so two instances with identical fields still compare unequal.
 */
package com.nortetec.lawyer.engine.data;

import java.util.List;

public class CommnetListData {

    /**
     * A primitive int, so it reads 0 both when it was never set and when it was set to 0; nothing
     * in this class gives its values any meaning.
     */
    private int code;
    /**
     * Because the field itself is named isSuc, the accessor pair isIsSuc/setIsSuc makes JavaBeans
     * introspection report a property called isSuc, not suc. It defaults to false until set.
     */
    private boolean isSuc;
    private String message;
    private String name;
    /**
     * Both totals are plain ints kept apart from the result list. Nothing recomputes them from
     * result, so result_total_count can disagree with result.size(): for example, a count of 20
     * can sit beside a list of 10 entries.
     */
    private int result_total_count;
    /**
     * An int, so it holds whole values only. Arithmetic past Integer.MAX_VALUE (2147483647) wraps
     * to a negative number instead of failing.
     */
    private int result_total_money;
    /**
     * Null until setResult runs. The list is neither checked nor filtered, so null entries and
     * repeated entries stay exactly as given.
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

    public int getResult_total_money() {
        return result_total_money;
    }

    public void setResult_total_money(int result_total_money) {
        this.result_total_money = result_total_money;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the returned
     * reference changes this object's contents.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list by reference; changes the caller later makes to that same list show
     * up through getResult too.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so an entry holds no link back to an enclosing CommnetListData and can be
     * created and filled on its own. Entries in the outer list are independent objects that share
     * nothing but their type.
     */
    public static class ResultBean {

        /**
         * The field names here start with a capital letter, but JavaBeans introspection lowercases
         * the first letter of names it derives from accessors. So a field-based view sees
         * ActionDate while a getter-based view sees actionDate, and any name-based mapping must
         * use the spelling its mechanism reads.
         */
        private String ActionDate;
        private int ActionId;
        private String ActionName;
        /**
         * An int with no constants or checks here; any value is accepted, and 0 is both the
         * default and a possible real value.
         */
        private int ActionType;
        /**
         * Defaults to false, so an entry whose setter never ran looks the same as one explicitly
         * set to false.
         */
        private boolean Anonymity;
        private String AuthorName;
        private String CommentType;
        private String Content;
        private String HeadUrl;
        /**
         * The field IsLawyerReview pairs with isIsLawyerReview/setIsLawyerReview. Introspection
         * strips the is prefix and lowercases the rest, giving the property isLawyerReview, which
         * is spelled differently from both the field and the getter.
         */
        private boolean IsLawyerReview;
        private int LawyerId;
        /**
         * A String separate from UserInfoBean.LawyerType; nothing copies one to the other, so the
         * two can hold different text for the same entry.
         */
        private String Lawyer_type;
        private String OriginalTxt;
        /**
         * RefId and RefUserId are ints that default to 0, so an unset reference cannot be told
         * apart from one set to 0.
         */
        private int RefId;
        private int RefUserId;
        /**
         * A plain int with no range check; negative or very large values are stored unchanged.
         */
        private int Score;
        /**
         * Independent of UserInfo.UserId: the two ints are set separately, and nothing checks that
         * they agree.
         */
        private int UserId;
        /**
         * Null until setUserInfo runs. Chained reads such as getUserInfo().getNickName() throw
         * NullPointerException unless the caller checks for null first.
         */
        private UserInfoBean UserInfo;
        /**
         * Unlike its sibling fields this one starts lowercase, so with isIsHot/setIsHot the field
         * name and the derived property name are both isHot.
         */
        private boolean isHot;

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

        public boolean isAnonymity() {
            return Anonymity;
        }

        public void setAnonymity(boolean Anonymity) {
            this.Anonymity = Anonymity;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getCommentType() {
            return CommentType;
        }

        public void setCommentType(String CommentType) {
            this.CommentType = CommentType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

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

        public String getLawyer_type() {
            return Lawyer_type;
        }

        public void setLawyer_type(String Lawyer_type) {
            this.Lawyer_type = Lawyer_type;
        }

        public String getOriginalTxt() {
            return OriginalTxt;
        }

        public void setOriginalTxt(String OriginalTxt) {
            this.OriginalTxt = OriginalTxt;
        }

        public int getRefId() {
            return RefId;
        }

        public void setRefId(int RefId) {
            this.RefId = RefId;
        }

        public int getRefUserId() {
            return RefUserId;
        }

        public void setRefUserId(int RefUserId) {
            this.RefUserId = RefUserId;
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

        /**
         * Returns the nested object itself, so setters called on the result change what this entry
         * holds.
         */
        public UserInfoBean getUserInfo() {
            return UserInfo;
        }

        /**
         * Stores the reference as given. Sharing one UserInfoBean across several entries means a
         * change made through any of them is seen by all.
         */
        public void setUserInfo(UserInfoBean UserInfo) {
            this.UserInfo = UserInfo;
        }

        public boolean isIsHot() {
            return isHot;
        }

        public void setIsHot(boolean isHot) {
            this.isHot = isHot;
        }

        /**
         * A flat record of String, int and boolean values, nested statically inside ResultBean so
         * it needs no enclosing instance. Each field has exactly one getter and one setter and no
         * other behaviour.
         */
        public static class UserInfoBean {

            /**
             * ACLawyerDatetime, ACLawyerState and APPShareQRCode begin with two capital letters,
             * so JavaBeans decapitalization leaves their property names unchanged. Most other
             * fields do change: Address, for example, becomes address.
             */
            private String ACLawyerDatetime;
            private String ACLawyerState;
            private String APPShareQRCode;
            /**
             * Stored as a String, unlike the int AdvisorCount below. Any arithmetic needs the
             * caller to parse it and to handle null or text that is not a number, and the same
             * holds for Age and AllRebateMoney.
             */
            private String ActivityPoints;
            private String Address;
            /**
             * AdvisorCount and InviteCount are ints that default to 0, with no check against
             * negative values.
             */
            private int AdvisorCount;
            private String Age;
            private String AllRebateMoney;
            private String Area;
            private String AreaCode;
            private String AuditDate;
            private String Avatar;
            /**
             * An int with no named values here; 0 is both its default and an ordinary value.
             */
            private int CardFunction;
            private String City;
            /**
             * CityId is kept beside City, and ProvinceId beside Province, as separate Strings.
             * Setting one of a pair never updates the other, so they can disagree.
             */
            private String CityId;
            private String CompanyName;
            private String CouponCode;
            private String CreateDate;
            private String Description;
            private String DescriptionDetails;
            private String Education;
            private String Email;
            private String EthicsPoints;
            /**
             * The second character is a digit, not a capital, so decapitalization still lowercases
             * this one: the property becomes h5QRCode while the field stays H5QRCode.
             */
            private String H5QRCode;
            private String IdentityCardImage;
            private String Image;
            private String IndustryPosition;
            private int InviteCount;
            private String IsLegalWorker;
            private String IsPublicLicenseImg;
            private String LastLoginTime;
            private String LastUpdateTime;
            /**
             * Latitude and Longitude are held as Strings, so this class does no range or format
             * check. A caller computing with them must parse both and handle null.
             */
            private String Latitude;
            private String LawyerCustomer;
            private String LawyerInfo;
            private String LawyerService;
            /**
             * LawyerType, LawyerType2 and their two Name fields are four independent Strings.
             * Changing a type leaves its matching name as it was.
             */
            private String LawyerType;
            private String LawyerType2;
            private String LawyerType2Name;
            private String LawyerTypeName;
            private String LicenseImage;
            private String LimitLife;
            private int LoginTimes;
            private String Longitude;
            /**
             * Money, Rebate and Spend are ints: whole values only, defaulting to 0, and wrapping
             * on overflow rather than failing.
             */
            private int Money;
            private String NickName;
            /**
             * ParentId and ParentName are set separately; nothing ties the name to the id.
             */
            private int ParentId;
            private String ParentName;
            private String Password;
            private String PhoneNum;
            /**
             * Defaults to false. isPhonePublic gives the bean property phonePublic, while the
             * field is named PhonePublic.
             */
            private boolean PhonePublic;
            private String ProfessionalField;
            private String ProfessionalPoints;
            private String Province;
            private String ProvinceId;
            private String PushMessageToken;
            /**
             * Two leading capitals, so the property derived from getQQ stays QQ, the same as the
             * field name.
             */
            private String QQ;
            private String Rank;
            private int Rebate;
            /**
             * Role, Source and State are ints with no constants or checks in this class, so any
             * int is accepted and each reads 0 until set.
             */
            private int Role;
            private String Sex;
            private int Source;
            private int Spend;
            private int State;
            /**
             * Tag1 to Tag3 are three fixed slots rather than a list, so at most three values fit
             * and any unset slot reads null.
             */
            private String Tag1;
            private String Tag2;
            private String Tag3;
            private String Token;
            private String TrueName;
            /**
             * Has the same name as ResultBean.UserId but is a separate field; the two values are
             * not kept in step.
             */
            private int UserId;
            private String WebShareQRCode;
            private String WeiXin;
            /**
             * Starts lowercase, so the field name and the property derived from getSign/setSign
             * are both sign.
             */
            private String sign;

            public String getACLawyerDatetime() {
                return ACLawyerDatetime;
            }

            public void setACLawyerDatetime(String ACLawyerDatetime) {
                this.ACLawyerDatetime = ACLawyerDatetime;
            }

            public String getACLawyerState() {
                return ACLawyerState;
            }

            public void setACLawyerState(String ACLawyerState) {
                this.ACLawyerState = ACLawyerState;
            }

            public String getAPPShareQRCode() {
                return APPShareQRCode;
            }

            public void setAPPShareQRCode(String APPShareQRCode) {
                this.APPShareQRCode = APPShareQRCode;
            }

            public String getActivityPoints() {
                return ActivityPoints;
            }

            public void setActivityPoints(String ActivityPoints) {
                this.ActivityPoints = ActivityPoints;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public int getAdvisorCount() {
                return AdvisorCount;
            }

            public void setAdvisorCount(int AdvisorCount) {
                this.AdvisorCount = AdvisorCount;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getAllRebateMoney() {
                return AllRebateMoney;
            }

            public void setAllRebateMoney(String AllRebateMoney) {
                this.AllRebateMoney = AllRebateMoney;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String AreaCode) {
                this.AreaCode = AreaCode;
            }

            public String getAuditDate() {
                return AuditDate;
            }

            public void setAuditDate(String AuditDate) {
                this.AuditDate = AuditDate;
            }

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public int getCardFunction() {
                return CardFunction;
            }

            public void setCardFunction(int CardFunction) {
                this.CardFunction = CardFunction;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public String getCityId() {
                return CityId;
            }

            public void setCityId(String CityId) {
                this.CityId = CityId;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String CouponCode) {
                this.CouponCode = CouponCode;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getDescriptionDetails() {
                return DescriptionDetails;
            }

            public void setDescriptionDetails(String DescriptionDetails) {
                this.DescriptionDetails = DescriptionDetails;
            }

            public String getEducation() {
                return Education;
            }

            public void setEducation(String Education) {
                this.Education = Education;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getEthicsPoints() {
                return EthicsPoints;
            }

            public void setEthicsPoints(String EthicsPoints) {
                this.EthicsPoints = EthicsPoints;
            }

            public String getH5QRCode() {
                return H5QRCode;
            }

            public void setH5QRCode(String H5QRCode) {
                this.H5QRCode = H5QRCode;
            }

            public String getIdentityCardImage() {
                return IdentityCardImage;
            }

            public void setIdentityCardImage(String IdentityCardImage) {
                this.IdentityCardImage = IdentityCardImage;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getIndustryPosition() {
                return IndustryPosition;
            }

            public void setIndustryPosition(String IndustryPosition) {
                this.IndustryPosition = IndustryPosition;
            }

            public int getInviteCount() {
                return InviteCount;
            }

            public void setInviteCount(int InviteCount) {
                this.InviteCount = InviteCount;
            }

            public String getIsLegalWorker() {
                return IsLegalWorker;
            }

            public void setIsLegalWorker(String IsLegalWorker) {
                this.IsLegalWorker = IsLegalWorker;
            }

            public String getIsPublicLicenseImg() {
                return IsPublicLicenseImg;
            }

            public void setIsPublicLicenseImg(String IsPublicLicenseImg) {
                this.IsPublicLicenseImg = IsPublicLicenseImg;
            }

            public String getLastLoginTime() {
                return LastLoginTime;
            }

            public void setLastLoginTime(String LastLoginTime) {
                this.LastLoginTime = LastLoginTime;
            }

            public String getLastUpdateTime() {
                return LastUpdateTime;
            }

            public void setLastUpdateTime(String LastUpdateTime) {
                this.LastUpdateTime = LastUpdateTime;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String Latitude) {
                this.Latitude = Latitude;
            }

            public String getLawyerCustomer() {
                return LawyerCustomer;
            }

            public void setLawyerCustomer(String LawyerCustomer) {
                this.LawyerCustomer = LawyerCustomer;
            }

            public String getLawyerInfo() {
                return LawyerInfo;
            }

            public void setLawyerInfo(String LawyerInfo) {
                this.LawyerInfo = LawyerInfo;
            }

            public String getLawyerService() {
                return LawyerService;
            }

            public void setLawyerService(String LawyerService) {
                this.LawyerService = LawyerService;
            }

            public String getLawyerType() {
                return LawyerType;
            }

            public void setLawyerType(String LawyerType) {
                this.LawyerType = LawyerType;
            }

            public String getLawyerType2() {
                return LawyerType2;
            }

            public void setLawyerType2(String LawyerType2) {
                this.LawyerType2 = LawyerType2;
            }

            public String getLawyerType2Name() {
                return LawyerType2Name;
            }

            public void setLawyerType2Name(String LawyerType2Name) {
                this.LawyerType2Name = LawyerType2Name;
            }

            public String getLawyerTypeName() {
                return LawyerTypeName;
            }

            public void setLawyerTypeName(String LawyerTypeName) {
                this.LawyerTypeName = LawyerTypeName;
            }

            public String getLicenseImage() {
                return LicenseImage;
            }

            public void setLicenseImage(String LicenseImage) {
                this.LicenseImage = LicenseImage;
            }

            public String getLimitLife() {
                return LimitLife;
            }

            public void setLimitLife(String LimitLife) {
                this.LimitLife = LimitLife;
            }

            public int getLoginTimes() {
                return LoginTimes;
            }

            public void setLoginTimes(int LoginTimes) {
                this.LoginTimes = LoginTimes;
            }

            public String getLongitude() {
                return Longitude;
            }

            public void setLongitude(String Longitude) {
                this.Longitude = Longitude;
            }

            public int getMoney() {
                return Money;
            }

            public void setMoney(int Money) {
                this.Money = Money;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int ParentId) {
                this.ParentId = ParentId;
            }

            public String getParentName() {
                return ParentName;
            }

            public void setParentName(String ParentName) {
                this.ParentName = ParentName;
            }

            public String getPassword() {
                return Password;
            }

            public void setPassword(String Password) {
                this.Password = Password;
            }

            public String getPhoneNum() {
                return PhoneNum;
            }

            public void setPhoneNum(String PhoneNum) {
                this.PhoneNum = PhoneNum;
            }

            public boolean isPhonePublic() {
                return PhonePublic;
            }

            public void setPhonePublic(boolean PhonePublic) {
                this.PhonePublic = PhonePublic;
            }

            public String getProfessionalField() {
                return ProfessionalField;
            }

            public void setProfessionalField(String ProfessionalField) {
                this.ProfessionalField = ProfessionalField;
            }

            public String getProfessionalPoints() {
                return ProfessionalPoints;
            }

            public void setProfessionalPoints(String ProfessionalPoints) {
                this.ProfessionalPoints = ProfessionalPoints;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(String ProvinceId) {
                this.ProvinceId = ProvinceId;
            }

            public String getPushMessageToken() {
                return PushMessageToken;
            }

            public void setPushMessageToken(String PushMessageToken) {
                this.PushMessageToken = PushMessageToken;
            }

            public String getQQ() {
                return QQ;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public String getRank() {
                return Rank;
            }

            public void setRank(String Rank) {
                this.Rank = Rank;
            }

            public int getRebate() {
                return Rebate;
            }

            public void setRebate(int Rebate) {
                this.Rebate = Rebate;
            }

            public int getRole() {
                return Role;
            }

            public void setRole(int Role) {
                this.Role = Role;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public int getSpend() {
                return Spend;
            }

            public void setSpend(int Spend) {
                this.Spend = Spend;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public String getTag1() {
                return Tag1;
            }

            public void setTag1(String Tag1) {
                this.Tag1 = Tag1;
            }

            public String getTag2() {
                return Tag2;
            }

            public void setTag2(String Tag2) {
                this.Tag2 = Tag2;
            }

            public String getTag3() {
                return Tag3;
            }

            public void setTag3(String Tag3) {
                this.Tag3 = Tag3;
            }

            public String getToken() {
                return Token;
            }

            public void setToken(String Token) {
                this.Token = Token;
            }

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String TrueName) {
                this.TrueName = TrueName;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getWebShareQRCode() {
                return WebShareQRCode;
            }

            public void setWebShareQRCode(String WebShareQRCode) {
                this.WebShareQRCode = WebShareQRCode;
            }

            public String getWeiXin() {
                return WeiXin;
            }

            public void setWeiXin(String WeiXin) {
                this.WeiXin = WeiXin;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
