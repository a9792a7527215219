/*
 * Reads and writes the app's locally cached data through LitePal's DataSupport API: ads, articles,
 * questions and keywords, lawyers, meetings, messages, user and config records. Many tables share
 * a cachetype column, so one entity class holds several lists, and each getter filters by a fixed
 * number. Articles are stored once and linked to channels and pages through
 * ArticleListRelationData rows, which saveArticleDataList writes and the list getters read back in
 * ordernum order. The stored user record, cachetype 3, also scopes the message query, and deleting
 * it clears the saved user id and token.
 */
package com.nortetec.lawyer.engine.database;

import android.content.ContentValues;
import android.content.Context;

import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.ArticleListRelationData;
import com.nortetec.lawyer.engine.data.ArticlePicture;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.engine.data.ChannelDataResult;
import com.nortetec.lawyer.engine.data.CollectArticle;
import com.nortetec.lawyer.engine.data.HomeConsultChildren;
import com.nortetec.lawyer.engine.data.HotLawyerData;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.engine.data.KeywordDataBody;
import com.nortetec.lawyer.engine.data.LawyerHallBody;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.SplashPicDataBody;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.engine.data.SystemConfigBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DatabaseManager {
    private static final String TAG = "DatabaseManager";
    /**
     * Used only by deleteUserInfo, which needs a Context to clear the saved id and token through
     * Configs.
     */
    private Context mContext;
    public DatabaseManager(Context context) {
        mContext = context;
    }

    /**
     * Sorted by OrderNum descending, so the ad with the largest OrderNum comes first.
     */
    public List<AdDataBody> getAllAdinfoList() {
        String order = "OrderNum DESC ";
        return DataSupport.order(order).find(AdDataBody.class);
    }

    public void deleteAllAdinfoList() {
        DataSupport.deleteAll(AdDataBody.class);
    }

    public List<MainArticleBody> getAllMainArticleList() {
        String order = "id DESC ";
        return DataSupport.order(order).find(MainArticleBody.class);
    }

    public List<HomeConsultChildren> getAllConsultChildrenList() {
        String order = "ConsultId DESC ";
        return DataSupport.order(order).find(HomeConsultChildren.class);
    }

    public List<LawyerHallBody> getAllClubList() {
        return DataSupport.findAll(LawyerHallBody.class);
    }

    /**
     * Reads questions with cachetype 3 and gives each one its keywords from the same cachetype, so
     * n questions cost n+1 queries.
     */
    public List<QuestionDataBody> getAllQuestionList() {
        List<QuestionDataBody> questionBodies = DataSupport.where("cachetype = ? ",
                String.valueOf(3)).find(QuestionDataBody.class);
        if (questionBodies != null){
            for (int i = 0 ; i < questionBodies.size() ; i++){
                questionBodies.get(i).setKeywords((ArrayList<KeywordDataBody>)getAllKeywordsList(questionBodies.get(i).getQuestionId(),
                        3));
            }
        }
        return questionBodies;
    }

    /**
     * Same as getAllQuestionList but for cachetype 1; keywords are matched on both question id and
     * cachetype 1.
     */
    public List<QuestionDataBody> getAllQuestionCaseList() {
        List<QuestionDataBody> questionBodies = DataSupport.where("cachetype = ? ",
                String.valueOf(1)).find(QuestionDataBody.class);
        if (questionBodies != null){
            for (int i = 0 ; i < questionBodies.size() ; i++){

                questionBodies.get(i).setKeywords((ArrayList<KeywordDataBody>)getAllKeywordsList(questionBodies.get(i).getQuestionId(),
                        1));
            }
        }
        return questionBodies;
    }

    /**
     * Same pattern for cachetype 2, with keywords filtered to cachetype 2.
     */
    public List<QuestionDataBody> getAllQuestionOrderList() {
        List<QuestionDataBody> questionBodies = DataSupport.where("cachetype = ? ",
                String.valueOf(2)).find(QuestionDataBody.class);
        if (questionBodies != null){
            for (int i = 0 ; i < questionBodies.size() ; i++){
                questionBodies.get(i).setKeywords((ArrayList<KeywordDataBody>)getAllKeywordsList(questionBodies.get(i).getQuestionId(),
                        2));
            }
        }
        return questionBodies;
    }

    /**
     * Both conditions apply, so a keyword stored for a question under another cachetype is not
     * returned.
     */
    public List<KeywordDataBody> getAllKeywordsList(long questionId, int type) {
        return DataSupport.where("questionid = ? and cachetype = ? ", String.valueOf(questionId), String.valueOf(type))
                .find(KeywordDataBody.class);
    }

    public List<UserInfoDataBody> getAllMeetLawyerList() {
        return DataSupport.where("cachetype = ? ", String.valueOf(1)).find(UserInfoDataBody.class);
    }

    public List<UserInfoDataBody> getAllEngageLawyerList() {
        return DataSupport.where("cachetype = ? ", String.valueOf(2)).find(UserInfoDataBody.class);
    }

    public List<MeetBody> getAllMeetCaseList() {
        return DataSupport.where("cachetype = ? ", String.valueOf(1)).find(MeetBody.class);
    }

    public List<MeetBody> getAllMeetOrderList() {
        return DataSupport.where("cachetype = ? ", String.valueOf(2)).find(MeetBody.class);
    }

    /**
     * Returns null, not an empty list, when no cachetype 3 user is stored. The user lookup runs
     * twice: once for the null check and once for the id.
     */
    public List<MessageBody> getAllMessageList() {
        return getUserInfoDataBody() == null ? null : DataSupport.where("userid = ? ",
                String.valueOf(getUserInfoDataBody().getUserId())).find(MessageBody.class);
    }

    /**
     * Walks the channel 0 relation rows in ascending ordernum and keeps the order they give. A
     * relation with no matching article is skipped rather than failing.
     */
    public ArrayList<MainArticleBody> getSevenDaysList() {
        ArrayList<MainArticleBody> datas = new ArrayList<MainArticleBody>();
        List<ArticleListRelationData>  relationDatas = DataSupport.where("channelid = ? ",
                String.valueOf(0)).order("ordernum asc").find(ArticleListRelationData.class);
        for (ArticleListRelationData data : relationDatas){
            // only the first matching article is taken
            for (MainArticleBody mainArticleBody : DataSupport.where("articleid = ? ",
                    String.valueOf(data.getArticleId())).find(MainArticleBody.class)){
                datas.add(mainArticleBody);
                break;
            }
        }
        return datas;
    }

    /**
     * Reads one page of a channel in ascending ordernum. Each relation row must have a matching
     * article row, since get(0) throws on an empty match.
     */
    public ArrayList<MainArticleBody> getArticleListByChannelId(int channelId, int pageIndex) {
        ArrayList<MainArticleBody> datas = new ArrayList<MainArticleBody>();
        List<ArticleListRelationData>  relationDatas = DataSupport.where("channelid = ? and pageindex = ?",
                String.valueOf(channelId), String.valueOf(pageIndex)).order("ordernum asc").find(ArticleListRelationData.class);
        for (ArticleListRelationData data : relationDatas){
            datas.add(DataSupport.where("articleid = ? ", String.valueOf(data.getArticleId())).find(MainArticleBody.class).get(0));
         }
        return datas;
    }

    /**
     * Returns the first article whose articleid matches, or null when none is stored.
     */
    public MainArticleBody getArticleDataByArticleId(int articleId) {
        MainArticleBody result = null;
        ArrayList<MainArticleBody> datas = (ArrayList<MainArticleBody>)DataSupport.where("articleid = ?"
                , String.valueOf(articleId)).find(MainArticleBody.class);
        if (datas != null && datas.size() > 0){
            result = datas.get(0);
        }
        return  result;
    }

    public ArrayList<ArticlePicture> getArticlePictureByArticleId(int articleId) {
        return (ArrayList<ArticlePicture>)DataSupport.where("articleid = ?", String.valueOf(articleId)).find(ArticlePicture.class);
    }

    public SplashPicDataBody getSplashPic() {
        return DataSupport.findFirst(SplashPicDataBody.class);
    }

    public List<ChannelDataResult> getChannelDataResults() {
        return DataSupport.findAll(ChannelDataResult.class);
    }

    public List<ArticleListData> getArticleListDatas(int channelId) {
        return DataSupport.where("channelID = ? ", String.valueOf(channelId)).find(ArticleListData.class);
    }

    /**
     * When pageIndex is 1, every relation row of the channel is cleared first, so page 1 starts
     * the channel's cached list over. For page 2, rows are added beside those of page 1.
     */
    public void saveArticleDataList(ArticleListData result, ArticleListRelationData data) {
        if (data.getPageIndex() == 1){
            DataSupport.deleteAll(ArticleListRelationData.class, "channelid = ? ",
                    String.valueOf(data.getChannelId()));
        }
        // Counts from 0 again on every page; for example, the third article of any page gets
        // orderNum 2, so ordering holds only within one page.
        int orderNum = 0;
        for (MainArticleBody mainArticleBody : result.getResult()){
            ArticleListRelationData newData = new ArticleListRelationData();
            newData.setChannelId(data.getChannelId());
            newData.setPageIndex(data.getPageIndex());
            newData.setArticleId(mainArticleBody.getId());
            newData.setOrderNum(orderNum++);

            ContentValues values = new ContentValues();
            values.put("articleid", mainArticleBody.getId());
            // Articles are stored once across channels: a new id is inserted, while an existing
            // row is overwritten with the incoming fields but keeps the summary already stored.
            MainArticleBody tempMainArticleBody = getArticleDataByArticleId(mainArticleBody.getId());
            if (tempMainArticleBody == null){
                mainArticleBody.save();
            }else{
                mainArticleBody.setSummary(tempMainArticleBody.getSummary());
                mainArticleBody.updateAll("articleid = ?"
                        , String.valueOf(mainArticleBody.getId()));
            }
            // Written after the article so that the relation never points to an article not yet
            // saved.
            saveArticleRelationData(newData);
        }
    }

    /**
     * Upserts by article and channel: if the same article shows up again on a later page of one
     * channel, its existing row takes the new page and order instead of a second row being made.
     */
    private void saveArticleRelationData(ArticleListRelationData data) {
        if (data.updateAll("articleid = ? and channelid = ? ",
                String.valueOf(data.getArticleId()), String.valueOf(data.getChannelId())) == 0){
            data.save();
        }
    }

    public boolean isCollectedArticle(int articleId) {
        boolean result = false;
        ArrayList<CollectArticle> datas = (ArrayList<CollectArticle>)DataSupport.where("articleid = ?"
                , String.valueOf(articleId)).find(CollectArticle.class);
        if (datas != null && datas.size() > 0){
            result = true;
        }
        return  result;
    }

    /**
     * Inserts without checking isCollectedArticle, so calling it twice stores two rows for one
     * article.
     */
    public boolean collecteArticle(int articleId) {
        CollectArticle collectArticle = new CollectArticle();
        collectArticle.setArticleId(articleId);
        return collectArticle.save();
    }

    /**
     * True only when exactly one row was removed. With two duplicate rows for an article, both are
     * deleted and the result is false.
     */
    public boolean cancelCollectedArticle(int articleId) {
        return DataSupport.deleteAll(CollectArticle.class, "articleid = ?",
                String.valueOf(articleId)) == 1;
    }

    public List<MainArticleBody> getlCollectedArticleList() {
        List<MainArticleBody> tempList = DataSupport.findAll(MainArticleBody.class);
        return tempList;
    }

    /**
     * The signed-in user is the first row with cachetype 3; returns null when there is none.
     */
    public UserInfoDataBody getUserInfoDataBody() {
        List<UserInfoDataBody> bodies = DataSupport.where("cachetype = ? ",
                String.valueOf(3)).find(UserInfoDataBody.class);
        return bodies == null || bodies.size() == 0 ? null : bodies.get(0);
    }

    public LawyerInfoLoginData getLawyerInfoData(){
        List<LawyerInfoLoginData> lawyerInfoLoginData = DataSupport.findAll(LawyerInfoLoginData.class);
        return lawyerInfoLoginData == null || lawyerInfoLoginData.size() <= 0 ? null :
                lawyerInfoLoginData.get(0);
    }

    /**
     * Clears the saved id and token before deleting the rows and returns how many rows were
     * deleted, 0 when none was stored.
     */
    public int deleteUserInfo(){
        Configs.saveUserId(mContext, "");
        Configs.saveToken(mContext,"");
        return DataSupport.deleteAll(UserInfoDataBody.class, "cachetype = ? ",
                String.valueOf(3));
    }

    /**
     * Updates every cachetype 3 row and never inserts one, so it returns false when no user is
     * stored yet.
     */
    public boolean updateUserInfoDataBody(UserInfoDataBody userInfoDataBody) {
        return userInfoDataBody.updateAll("cachetype = ? "
                , String.valueOf(3)) > 0;
    }

    /**
     * Only the first stored config row is used; null when the table is empty.
     */
    public SystemConfigBody getSystemConfigBody() {
        List<SystemConfigBody> bodies = DataSupport.findAll(SystemConfigBody.class);
        return bodies == null || bodies.size() == 0 ? null : bodies.get(0);
    }

    public List<HotLawyerData> getHomeLawyerData() {

        List<HotLawyerData> tempList = DataSupport.findAll(HotLawyerData.class);
        return tempList;

    }

    public List<ImCaseBankResultData> getCaseListData() {

        List<ImCaseBankResultData> tempList = DataSupport.findAll(ImCaseBankResultData.class);
        return tempList;

    }

    public ArrayList<ImMyGroupListResult> getLawyerGroupList() {
        ArrayList<ImMyGroupListResult> lawyerGroupList = (ArrayList<ImMyGroupListResult>) DataSupport.findAll(ImMyGroupListResult.class);
        return lawyerGroupList;
    }

    /**
     * Returns the first price row, or null when the table is empty.
     */
    public AskPriceBody getSysPrice() {
        List<AskPriceBody> bodies = DataSupport.findAll(AskPriceBody.class);
        return bodies == null || bodies.size() == 0 ? null : bodies.get(0);
    }

    /**
     * Turns an empty result into null, so callers must check for null rather than for an empty
     * list.
     */
    public List<SysBussinessInfosBean> getSysBusiness() {
        List<SysBussinessInfosBean> sysBussinessInfosBeans = DataSupport.findAll(SysBussinessInfosBean.class);
        return sysBussinessInfosBeans == null || sysBussinessInfosBeans.size() == 0 ? null : sysBussinessInfosBeans;
    }

    /**
     * Like getSysBusiness, an empty table yields null instead of an empty list.
     */
    public List<BussinessInfosBean> getBusiness() {
        List<BussinessInfosBean> bussinessInfosBeans = DataSupport.findAll(BussinessInfosBean.class);
        return bussinessInfosBeans == null || bussinessInfosBeans.size() == 0 ? null : bussinessInfosBeans;
    }


}
