/*
 * Stores a set of address strings for the app's web pages, such as the help center, registration
 * agreement, sharing pages, lawyer card and personal homepage, plus one string labelled as the app
 * role. As a LitePal DataSupport subclass it can be saved locally as a row, with each field as a
 * column, and read back later. Each getter and setter just returns or replaces one field.
 */
package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

public class URLCache extends DataSupport {
    //帮助中心地址
    private String HelpUrl;
    //律师个人名片
    private String LawyerCardUrl;
    /**
     * Like every field here, this stays null until set, and nothing checks that a stored value is
     * a well-formed address.
     */
    private String ShareLawyerUrl;
    //听法务分享
    private String ShareToListenUrl;
    private String acShare;
    //注册协议
    private String agreement;
    //获取app使用角色
    private String appRole;
    //案例分享H5地址
    private String caseShow;
    //问答分享地址
    private String detailsAsk;
    //分享
    private String h5invite;
    //律师个人主页
    private String personalHomepage;

    public String getAcShare() {
        return acShare;
    }

    public void setAcShare(String acShare) {
        this.acShare = acShare;
    }

    /**
     * Comes back as a plain string; this class does not parse or restrict the role values.
     */
    public String getAppRole() {
        return appRole;
    }

    public void setAppRole(String appRole) {
        this.appRole = appRole;
    }

    public String getHelpUrl() {
        return HelpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        HelpUrl = helpUrl;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getH5invite() {
        return h5invite;
    }

    public void setH5invite(String h5invite) {
        this.h5invite = h5invite;
    }

    public String getCaseShow() {
        return caseShow;
    }

    public void setCaseShow(String caseShow) {
        this.caseShow = caseShow;
    }

    public String getDetailsAsk() {
        return detailsAsk;
    }

    public void setDetailsAsk(String detailsAsk) {
        this.detailsAsk = detailsAsk;
    }

    public String getShareToListenUrl() {
        return ShareToListenUrl;
    }

    public void setShareToListenUrl(String shareToListenUrl) {
        ShareToListenUrl = shareToListenUrl;
    }

    public String getPersonalHomepage() {
        return personalHomepage;
    }

    public void setPersonalHomepage(String personalHomepage) {
        this.personalHomepage = personalHomepage;
    }

    public String getShareLawyerUrl() {
        return ShareLawyerUrl;
    }

    public void setShareLawyerUrl(String shareLawyerUrl) {
        ShareLawyerUrl = shareLawyerUrl;
    }

    public String getLawyerCardUrl() {
        return LawyerCardUrl;
    }

    public void setLawyerCardUrl(String lawyerCardUrl) {
        LawyerCardUrl = lawyerCardUrl;
    }

    /**
     * Built by hand from nine of the eleven fields, leaving out acShare and appRole. Null fields
     * print as 'null' inside the quotes, so adding or renaming a field means editing this string
     * too.
     */
    @Override
    public String toString() {
        return "MixPlayerApplication{" +
                "HelpUrl='" + HelpUrl + '\'' +
                ", agreement='" + agreement + '\'' +
                ", h5invite='" + h5invite + '\'' +
                ", caseShow='" + caseShow + '\'' +
                ", detailsAsk='" + detailsAsk + '\'' +
                ", ShareToListenUrl='" + ShareToListenUrl + '\'' +
                ", personalHomepage='" + personalHomepage + '\'' +
                ", ShareLawyerUrl='" + ShareLawyerUrl + '\'' +
                ", LawyerCardUrl='" + LawyerCardUrl + '\'' +
                '}';
    }
}
