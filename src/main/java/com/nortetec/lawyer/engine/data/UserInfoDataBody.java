/*
 * Holds one user's profile as a flat set of mutable fields: identity and contact text, location,
 * lawyer type codes and names, points and scores, counts, comment and article lists, third-party
 * login values, form-entry values such as a check code and password confirmation, and local
 * picture paths. Extending LitePal's DataSupport gives instances that library's database save and
 * query methods. Implementing Serializable lets the whole object be written at once, which
 * succeeds only if every element in its lists and any nested LawyerInfoLoginData are serializable
 * too. Every accessor reads or assigns its field as given, with no check, conversion or copy, and
 * the public fields can be assigned directly with the same effect. toString turns the stored
 * values into one line of text, so no call order is needed between members.
 */
package com.nortetec.lawyer.engine.data;

import com.nortetec.lawyer.activity.IImproveUserInfoMenuCode;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

public class UserInfoDataBody extends DataSupport implements Serializable, IImproveUserInfoMenuCode {

    /**
     * Builds one line by plain string concatenation, in the fixed order written below rather than
     * the order the fields are declared. String fields are wrapped in single quotes while numbers,
     * booleans and lists are not, so Age "30" appears as Age='30' and a never-set Sex appears as
     * Sex=-1. A null String prints as 'null' inside the quotes. Each list prints through
     * ArrayList.toString, which calls toString on every element, so an ArticleList holding two
     * bodies prints as [x, y] using LawyerArticleBody's own text. Values are printed exactly as
     * stored.
     */
    @Override
    public String toString() {
        return "UserInfoDataBody{" +
                "ActivityPoints='" + ActivityPoints + '\'' +
                ", Age='" + Age + '\'' +
                ", Area='" + Area + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", AuditDate='" + AuditDate + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", BusinessCard='" + BusinessCard + '\'' +
                ", City='" + City + '\'' +
                ", CityId='" + CityId + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", Description='" + Description + '\'' +
                ", DescriptionDetails='" + DescriptionDetails + '\'' +
                ", Email='" + Email + '\'' +
                ", EthicsPoints='" + EthicsPoints + '\'' +
                ", H5QRCode='" + H5QRCode + '\'' +
                ", IdentityCardImage='" + IdentityCardImage + '\'' +
                ", LawyerCustomer='" + LawyerCustomer + '\'' +
                ", LawyerService='" + LawyerService + '\'' +
                ", LawyerType=" + LawyerType +
                ", LawyerType2=" + LawyerType2 +
                ", LawyerTypeName='" + LawyerTypeName + '\'' +
                ", LawyerType2Name='" + LawyerType2Name + '\'' +
                ", LicenseImage='" + LicenseImage + '\'' +
                ", LimitLife='" + LimitLife + '\'' +
                ", MeetPrice=" + MeetPrice +
                ", Money=" + Money +
                ", NickName='" + NickName + '\'' +
                ", Password='" + Password + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", ProfessionalField='" + ProfessionalField + '\'' +
                ", ProfessionalPoints='" + ProfessionalPoints + '\'' +
                ", Province='" + Province + '\'' +
                ", ProvinceId='" + ProvinceId + '\'' +
                ", PushMessageToken='" + PushMessageToken + '\'' +
                ", Rank='" + Rank + '\'' +
                ", Role=" + Role +
                ", Sex=" + Sex +
                ", State=" + State +
                ", TrueName='" + TrueName + '\'' +
                ", IsMeetLawyer=" + IsMeetLawyer +
                ", UserId=" + UserId +
                ", Tag1='" + Tag1 + '\'' +
                ", Tag2='" + Tag2 + '\'' +
                ", Tag3='" + Tag3 + '\'' +
                ", Image='" + Image + '\'' +
                ", MeetLawyerId=" + MeetLawyerId +
                ", ViewCount=" + ViewCount +
                ", ArticleList=" + ArticleList +
                ", FreeTime='" + FreeTime + '\'' +
                ", ReplyTime='" + ReplyTime + '\'' +
                ", ActiveArea='" + ActiveArea + '\'' +
                ", Motto='" + Motto + '\'' +
                ", MottoDetail='" + MottoDetail + '\'' +
                ", Motto2='" + Motto2 + '\'' +
                ", Motto2Detail='" + Motto2Detail + '\'' +
                ", Motto3='" + Motto3 + '\'' +
                ", Motto3Detail='" + Motto3Detail + '\'' +
                ", EvaluateCount=" + EvaluateCount +
                ", Score=" + Score +
                ", MeetTime=" + MeetTime +
                ", Token='" + Token + '\'' +
                ", HasComment=" + HasComment +
                ", isThirdParty=" + isThirdParty +
                ", CommentList=" + CommentList +
                ", CommentCount=" + CommentCount +
                ", ACLawyerDatetime='" + ACLawyerDatetime + '\'' +
                ", ACLawyerState=" + ACLawyerState +
                ", IsPacked=" + IsPacked +
                ", platform='" + platform + '\'' +
                ", openId='" + openId + '\'' +
                ", appId='" + appId + '\'' +
                ", isFromUserInfo=" + isFromUserInfo +
                ", checkCode='" + checkCode + '\'' +
                ", passwordConfirm='" + passwordConfirm + '\'' +
                ", isAgreedUserAnnounce=" + isAgreedUserAnnounce +
                ", avatarImgFilePath='" + avatarImgFilePath + '\'' +
                ", localPicList=" + localPicList +
                ", LawyerPics=" + LawyerPics +
                ", cacheType=" + cacheType +
                ", UserCommentCount=" + UserCommentCount +
                ", UserCommentList=" + UserCommentList +
                ", IsLegalWorker=" + IsLegalWorker +
                '}';
    }

    /**
     * These accessors come before the field declarations, which Java allows because a method may
     * use a field declared later in the class body; the value is stored and returned unchanged.
     */
    public String getAPPShareQRCode() {
        return this.APPShareQRCode;
    }

    public void setAPPShareQRCode(String APPShareQRCode) {
        this.APPShareQRCode = APPShareQRCode;
    }

    /**
     * Each of these String fields starts null and stays null until a setter assigns it, the object
     * is filled by LitePal from a row, or it is restored from its serialized form.
     */
    private String Area;
    private String ActiveArea;
    private String Avatar;
    private String BusinessCard;
    private String City;
    private String CityId;
    private String CompanyName;
    private String CreateDate;
    private String Description;
    private String DescriptionDetails;
    private String Email;
    private String H5QRCode;
    private String IdentityCardImage;
    private String LawyerCustomer;
    private String LawyerService;
    private String LawyerTypeName;
    private String LawyerType2Name;
    private String LicenseImage;
    private String NickName;
    private String Password;
    private String PhoneNum;
    private String ProfessionalField;
    private String Province;
    private String ProvinceId;
    private String PushMessageToken;
    private String Rank;
    private String TrueName;
    private String Tag1;
    private String Tag2;
    private String Tag3;
    private String Image;
    private String Motto;
    private String Motto2;
    private String Motto2Detail;
    private String Motto3;
    private String Motto3Detail;

    private String MottoDetail;
    /**
     * These two lists are public and created empty at construction, unlike the other lists, so
     * getLocalPicList and getLawyerPics return a non-null list on a new object. Passing null to
     * their setters replaces the list and brings back the null case.
     */
    public ArrayList<String> localPicList = new ArrayList<>();
    public ArrayList<String> LawyerPics = new ArrayList<>();

    private String sign;
    private String Token;
    private String APPShareQRCode;
    private String CouponCode;
    private int CardFunction;

    public int getCardFunction() {
        return CardFunction;
    }

    public void setCardFunction(int cardFunction) {
        CardFunction = cardFunction;
    }


    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    /**
     * Nested object that stays null until setLawyerInfo runs. Java serialization writes it as part
     * of this object's graph, so once it is set its type must be serializable for writing to
     * succeed.
     */
    private LawyerInfoLoginData LawyerInfo;

    public LawyerInfoLoginData getLawyerInfo() {
        return LawyerInfo;
    }

    public void setLawyerInfo(LawyerInfoLoginData lawyerInfo) {
        LawyerInfo = lawyerInfo;
    }

    /**
     * Points are kept as text, not numbers, and the same holds for EthicsPoints and
     * ProfessionalPoints, so callers must parse them before doing arithmetic.
     */
    private String ActivityPoints;

    public String getActivityPoints() {
        return this.ActivityPoints;
    }

    public void setActivityPoints(String activityPoints) {
        this.ActivityPoints = activityPoints;
    }

    /**
     * Age is text as well. A value such as "30" needs Integer.parseInt before any comparison, and
     * that call throws NumberFormatException on an empty or non-numeric string.
     */
    private String Age;

    public String getAge() {
        return this.Age;
    }

    public void setAge(String age) {
        this.Age = age;
    }

    public String getArea() {
        return this.Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    private String AreaCode;

    public String getAreaCode() {
        return this.AreaCode;
    }

    public void setAreaCode(String areaCode) {
        this.AreaCode = areaCode;
    }

    private String AuditDate;

    public String getAuditDate() {
        return this.AuditDate;
    }

    public void setAuditDate(String auditDate) {
        this.AuditDate = auditDate;
    }

    public String getAvatar() {
        return this.Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getBusinessCard() {
        return this.BusinessCard;
    }

    public void setBusinessCard(String businessCard) {
        this.BusinessCard = businessCard;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getCityId() {
        return this.CityId;
    }

    public void setCityId(String cityId) {
        this.CityId = cityId;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getDescriptionDetails() {
        return this.DescriptionDetails;
    }

    public void setDescriptionDetails(String descriptionDetails) {
        this.DescriptionDetails = descriptionDetails;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    private String EthicsPoints;

    public String getEthicsPoints() {
        return this.EthicsPoints;
    }

    public void setEthicsPoints(String ethicsPoints) {
        this.EthicsPoints = ethicsPoints;
    }

    public String getH5QRCode() {
        return this.H5QRCode;
    }

    public void setH5QRCode(String h5QRCode) {
        this.H5QRCode = h5QRCode;
    }

    public String getIdentityCardImage() {
        return this.IdentityCardImage;
    }

    public void setIdentityCardImage(String identityCardImage) {
        this.IdentityCardImage = identityCardImage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLawyerCustomer() {
        return this.LawyerCustomer;
    }

    public void setLawyerCustomer(String lawyerCustomer) {
        this.LawyerCustomer = lawyerCustomer;
    }

    public String getLawyerService() {
        return this.LawyerService;
    }

    public void setLawyerService(String lawyerService) {
        this.LawyerService = lawyerService;
    }

    /**
     * A numeric type code kept beside its display text in LawyerTypeName. The two setters update
     * them independently, so changing one never changes the other and callers must keep them in
     * step; the same pairing holds for LawyerType2 and LawyerType2Name.
     */
    private int LawyerType;

    public int getLawyerType() {
        return this.LawyerType;
    }

    public void setLawyerType(int lawyerType) {
        this.LawyerType = lawyerType;
    }

    private int LawyerType2;

    public int getLawyerType2() {
        return this.LawyerType2;
    }

    public void setLawyerType2(int lawyerType2) {
        this.LawyerType2 = lawyerType2;
    }

    public String getLawyerTypeName() {
        return this.LawyerTypeName;
    }

    public void setLawyerTypeName(String lawyerTypeName) {
        this.LawyerTypeName = lawyerTypeName;
    }

    public String getLawyerType2Name() {
        return this.LawyerType2Name;
    }

    public void setLawyerType2Name(String lawyerType2Name) {
        this.LawyerType2Name = lawyerType2Name;
    }

    public String getLicenseImage() {
        return this.LicenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.LicenseImage = licenseImage;
    }

    private String LimitLife;

    public String getLimitLife() {
        return this.LimitLife;
    }

    public void setLimitLife(String limitLife) {
        this.LimitLife = limitLife;
    }

    /**
     * Stored as a float, which keeps about seven significant digits. 199.99f is held as the
     * nearest float and still prints as 199.99 through Float.toString, but summing many such
     * prices can drift by small amounts.
     */
    private float MeetPrice;

    public float getMeetPrice() {
        return this.MeetPrice;
    }

    public void setMeetPrice(float meetPrice) {
        this.MeetPrice = meetPrice;
    }

    /**
     * Money uses a double, which is wider than MeetPrice's float. Storing a double result into a
     * float needs a cast and may round it.
     */
    private double Money;

    public double getMoney() {
        return this.Money;
    }

    public void setMoney(double money) {
        this.Money = money;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public String getPhoneNum() {
        return this.PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.PhoneNum = phoneNum;
    }

    public String getProfessionalField() {
        return this.ProfessionalField;
    }

    public void setProfessionalField(String professionalField) {
        this.ProfessionalField = professionalField;
    }

    private String ProfessionalPoints;

    public String getProfessionalPoints() {
        return this.ProfessionalPoints;
    }

    public void setProfessionalPoints(String professionalPoints) {
        this.ProfessionalPoints = professionalPoints;
    }

    public String getProvince() {
        return this.Province;
    }

    public void setProvince(String province) {
        this.Province = province;
    }

    public String getProvinceId() {
        return this.ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        this.ProvinceId = provinceId;
    }

    public String getPushMessageToken() {
        return this.PushMessageToken;
    }

    public void setPushMessageToken(String pushMessageToken) {
        this.PushMessageToken = pushMessageToken;
    }

    public String getRank() {
        return this.Rank;
    }

    public void setRank(String rank) {
        this.Rank = rank;
    }

    /**
     * An int code that is 0 when never set; setRole accepts any int without a range check, and the
     * same is true of setState.
     */
    private int Role;

    public int getRole() {
        return this.Role;
    }

    public void setRole(int role) {
        this.Role = role;
    }

    /**
     * Starts at -1 instead of Java's default 0, so an object never given a value returns -1 from
     * getSex and prints Sex=-1. This keeps an unset value distinct from an explicit 0.
     */
    private int Sex = -1;

    public int getSex() {
        return this.Sex;
    }

    public void setSex(int sex) {
        this.Sex = sex;
    }

    private int State;

    public int getState() {
        return this.State;
    }

    public void setState(int state) {
        this.State = state;
    }

    public String getTrueName() {
        return this.TrueName;
    }

    public void setTrueName(String trueName) {
        this.TrueName = trueName;
    }

    /**
     * Named like a flag but stored as an int, as are HasComment, IsPacked and IsLegalWorker. Each
     * defaults to 0, and its setter accepts any int value.
     */
    private int IsMeetLawyer;

    public int getIsMeetLawyer() {
        return this.IsMeetLawyer;
    }

    public void setIsMeetLawyer(int isMeetLawyer) {
        this.IsMeetLawyer = isMeetLawyer;
    }

    /**
     * Stored as a long, so ids above Integer.MAX_VALUE (2147483647) fit. A value such as
     * 3000000000 would wrap to a negative number if narrowed to int.
     */
    private long UserId;

    public long getUserId() {
        return this.UserId;
    }

    public void setUserId(long userId) {
        this.UserId = userId;
    }

    public String getTag1() {
        return this.Tag1;
    }

    public void setTag1(String tag1) {
        this.Tag1 = tag1;
    }

    public String getTag3() {
        return this.Tag3;
    }

    public void setTag3(String tag3) {
        this.Tag3 = tag3;
    }

    public String getTag2() {
        return this.Tag2;
    }

    public void setTag2(String tag2) {
        this.Tag2 = tag2;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    /**
     * A long id kept separate from UserId; setting one never touches the other.
     */
    private long MeetLawyerId;

    public long getMeetLawyerId() {
        return MeetLawyerId;
    }

    public void setMeetLawyerId(long meetLawyerId) {
        this.MeetLawyerId = meetLawyerId;
    }

    private long ViewCount;

    public long getViewCount() {
        return ViewCount;
    }

    public void setViewCount(long viewCount) {
        ViewCount = viewCount;
    }

    /**
     * Starts null, unlike localPicList, so callers must null-check getArticleList before
     * iterating. The setter keeps the caller's list object itself, so later changes to that list
     * show through this object; CommentList and UserCommentList behave the same way.
     */
    private ArrayList<LawyerArticleBody> ArticleList;

    public ArrayList<LawyerArticleBody> getArticleList() {
        return this.ArticleList;
    }

    public void setArticleList(ArrayList<LawyerArticleBody> articleList) {
        this.ArticleList = articleList;
    }

    /**
     * Time values such as this and ReplyTime are plain Strings, so this class neither checks nor
     * parses their format.
     */
    private String FreeTime;

    public String getFreeTime() {
        return this.FreeTime;
    }

    public void setFreeTime(String freeTime) {
        this.FreeTime = freeTime;
    }

    private String ReplyTime;

    public String getReplyTime() {
        return this.ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        this.ReplyTime = replyTime;
    }

    public String getActiveArea() {
        return this.ActiveArea;
    }


    public void setActiveArea(String activeArea) {
        this.ActiveArea = activeArea;
    }


    public String getMotto() {
        return this.Motto;
    }

    public void setMotto(String motto) {
        this.Motto = motto;
    }


    public String getMottoDetail() {
        return this.MottoDetail;
    }

    public void setMottoDetail(String mottoDetail) {
        this.MottoDetail = mottoDetail;
    }

    public String getMotto2() {
        return this.Motto2;
    }

    public void setMotto2(String motto2) {
        this.Motto2 = motto2;
    }

    public String getMotto2Detail() {
        return this.Motto2Detail;
    }

    public void setMotto2Detail(String motto2Detail) {
        this.Motto2Detail = motto2Detail;
    }

    public String getMotto3() {
        return this.Motto3;
    }

    public void setMotto3(String motto3) {
        this.Motto3 = motto3;
    }

    public String getMotto3Detail() {
        return this.Motto3Detail;
    }

    public void setMotto3Detail(String motto3Detail) {
        this.Motto3Detail = motto3Detail;
    }

    /**
     * Stored as a long, while CommentCount and UserCommentCount are ints, so copying this value
     * into those fields needs a narrowing cast.
     */
    private long EvaluateCount;

    public long getEvaluateCount() {
        return this.EvaluateCount;
    }

    public void setEvaluateCount(long evaluateCount) {
        this.EvaluateCount = evaluateCount;
    }

    private float Score;

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        this.Score = score;
    }

    /**
     * A float, unlike the String time fields, so it can hold fractional values such as 1.5.
     */
    private float MeetTime;

    public float getMeetTime() {
        return this.MeetTime;
    }

    public void setMeetTime(float meetTime) {
        this.MeetTime = meetTime;
    }

    public String getToken() {
        return this.Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    private int HasComment;

    public int getHasComment() {
        return HasComment;
    }

    public void setHasComment(int hasComment) {
        this.HasComment = hasComment;
    }

    /**
     * Read through isThirdParty() and written by both setThirdParty and setIsThirdParty. Both
     * setters assign this same field, so either name has an identical effect.
     */
    private boolean isThirdParty;

    public void setThirdParty(boolean isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    private ArrayList<CommentBody> CommentList;

    public ArrayList<CommentBody> getCommentList() {
        return this.CommentList;
    }

    public void setCommentList(ArrayList<CommentBody> commentList) {
        this.CommentList = commentList;
    }

    /**
     * Set separately from CommentList, so this count need not equal that list's size, and readers
     * should not derive one from the other.
     */
    private int CommentCount;

    public int getCommentCount() {
        return this.CommentCount;
    }

    public void setCommentCount(int commentCount) {
        this.CommentCount = commentCount;
    }

    /**
     * Pairs with UserCommentList the same way CommentCount pairs with CommentList, and it is
     * likewise not tied to that list's size.
     */
    private int UserCommentCount;

    public int getUserCommentCount() {
        return this.UserCommentCount;
    }

    public void setUserCommentCount(int userCommentCount) {
        this.UserCommentCount = userCommentCount;
    }

    private ArrayList<UserCommentBody> UserCommentList;

    public ArrayList<UserCommentBody> getUserCommentList() {
        return this.UserCommentList;
    }

    public void setUserCommentList(ArrayList<UserCommentBody> userCommentList) {
        this.UserCommentList = userCommentList;
    }

    /**
     * A date-time held as text, with no parsing or format check here; ACLawyerState beside it is
     * an independent int.
     */
    private String ACLawyerDatetime;

    public String getACLawyerDatetime() {
        return this.ACLawyerDatetime;
    }

    public void setACLawyerDatetime(String ACLawyerDatetime) {
        this.ACLawyerDatetime = ACLawyerDatetime;
    }

    private int ACLawyerState;

    public int getACLawyerState() {
        return this.ACLawyerState;
    }

    public void setACLawyerState(int ACLawyerState) {
        this.ACLawyerState = ACLawyerState;
    }

    private int IsPacked;

    public int getIsPacked() {
        return this.IsPacked;
    }

    public void setIsPacked(int isPacked) {
        IsPacked = isPacked;
    }


    public boolean isThirdParty() {
        return isThirdParty;
    }


    public void setIsThirdParty(boolean isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    /**
     * This field is public, and the setter does nothing beyond assigning it. Direct assignment
     * therefore has the same effect as setPlatform, and the same holds for openId and appId.
     */
    public String platform;

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String openId;

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String appId;

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    /**
     * The field and the isFromUserInfo() method share one name, which Java allows because fields
     * and methods live in separate namespaces. The boolean defaults to false.
     */
    public boolean isFromUserInfo;

    public boolean isFromUserInfo() {
        return this.isFromUserInfo;
    }

    public void setIsFromUserInfo(boolean isFromUserInfo) {
        this.isFromUserInfo = isFromUserInfo;
    }

    /**
     * Holds a form-entry value next to the profile data. Nothing in this class compares
     * passwordConfirm with Password, so any matching check is left to the caller.
     */
    public String checkCode;

    public String getCheckCode() {
        return this.checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String passwordConfirm;

    public String getPasswordConfirm() {
        return this.passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    /**
     * Reads false until setIsAgreedUserAnnounce runs or the public field is assigned directly.
     */
    public boolean isAgreedUserAnnounce;

    public boolean isAgreedUserAnnounce() {
        return this.isAgreedUserAnnounce;
    }

    public void setIsAgreedUserAnnounce(boolean isAgreedUserAnnounce) {
        this.isAgreedUserAnnounce = isAgreedUserAnnounce;
    }

    /**
     * A local file path kept apart from the Avatar field; setting one leaves the other unchanged.
     */
    private String avatarImgFilePath;

    public String getAvatarImgFilePath() {
        return this.avatarImgFilePath;
    }

    public void setAvatarImgFilePath(String avatarImgFilePath) {
        this.avatarImgFilePath = avatarImgFilePath;
    }

    public ArrayList<String> getLocalPicList() {
        return localPicList;
    }

    public void setLocalPicList(ArrayList<String> localPicList) {
        this.localPicList = localPicList;
    }

    public ArrayList<String> getLawyerPics() {
        return LawyerPics;
    }

    public void setLawyerPics(ArrayList<String> lawyerPics) {
        LawyerPics = lawyerPics;
    }

    /**
     * Initialised to 0, which equals Java's int default, so the initializer does not change a new
     * object's value; setCacheType accepts any int.
     */
    private int cacheType = 0;

    public int getCacheType() {
        return this.cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }


    private int IsLegalWorker;

    public int getIsLegalWorker() {
        return IsLegalWorker;
    }

    public void setIsLegalWorker(int isLegalWorker) {
        IsLegalWorker = isLegalWorker;
    }

}
