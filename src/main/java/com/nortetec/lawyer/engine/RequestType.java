/*
 * Builds one lookup table when the class loads. The static block calls put once per reply type,
 * and put stores that type under every code it is given. For example,
 * put(ReturnImCaseBankData.class, 136, 209, 237) makes get(136), get(209) and get(237) all return
 * that class. No code is listed twice, so the order of the calls does not change the table. It
 * holds 237 codes from 0 to 238, every one except 20 and 155, and SparseArray.get returns null for
 * those two.
 */
package com.nortetec.lawyer.engine;

import android.util.SparseArray;

import com.nortetec.lawyer.engine.data.AdData;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.AppVersionData;
import com.nortetec.lawyer.engine.data.ArticleCommentRes;
import com.nortetec.lawyer.engine.data.ArticleData;
import com.nortetec.lawyer.engine.data.ArticleDetailData;
import com.nortetec.lawyer.engine.data.ArticleLike;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.AskSuccessfulReturnData;
import com.nortetec.lawyer.engine.data.AttachInfoData;
import com.nortetec.lawyer.engine.data.BillData;
import com.nortetec.lawyer.engine.data.BusinessCommonData;
import com.nortetec.lawyer.engine.data.BusinessIconsData;
import com.nortetec.lawyer.engine.data.BusinessInfoData;
import com.nortetec.lawyer.engine.data.ChannelListData;
import com.nortetec.lawyer.engine.data.CityResultData;
import com.nortetec.lawyer.engine.data.CollectArtcleListData;
import com.nortetec.lawyer.engine.data.CollectCaseListData;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.data.CommentData;
import com.nortetec.lawyer.engine.data.CommentListData;
import com.nortetec.lawyer.engine.data.CommonData;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.CompleteQuestionData;
import com.nortetec.lawyer.engine.data.DynamicConfigsData;
import com.nortetec.lawyer.engine.data.FriendsData;
import com.nortetec.lawyer.engine.data.GetCashCountData;
import com.nortetec.lawyer.engine.data.GetLawyerGoodAtListData;
import com.nortetec.lawyer.engine.data.HallDetailData;
import com.nortetec.lawyer.engine.data.HomeCommentData;
import com.nortetec.lawyer.engine.data.HomeLawyerData;
import com.nortetec.lawyer.engine.data.HotLawyerListData;
import com.nortetec.lawyer.engine.data.HotSearchWordsData;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.ImSearchGroupData;
import com.nortetec.lawyer.engine.data.LawCaseEntrustData;
import com.nortetec.lawyer.engine.data.LawyerArticleData;
import com.nortetec.lawyer.engine.data.LawyerCommentData;
import com.nortetec.lawyer.engine.data.LawyerData;
import com.nortetec.lawyer.engine.data.LawyerHallData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.LawyerListData;
import com.nortetec.lawyer.engine.data.LawyerOnListData;
import com.nortetec.lawyer.engine.data.LawyerResultData;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.engine.data.LegalWorkData;
import com.nortetec.lawyer.engine.data.LegalWorkResultData;
import com.nortetec.lawyer.engine.data.LetterBasicData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.MeetData;
import com.nortetec.lawyer.engine.data.MeetDetailData;
import com.nortetec.lawyer.engine.data.MeetLawyerCityResultData;
import com.nortetec.lawyer.engine.data.MessageData;
import com.nortetec.lawyer.engine.data.MyBusinessListData;
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.engine.data.MyOriginalListData;
import com.nortetec.lawyer.engine.data.NoLoginBusinessData;
import com.nortetec.lawyer.engine.data.NoLoginPhoneCaseData;
import com.nortetec.lawyer.engine.data.NoLoginTextConsultData;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.PopUpData;
import com.nortetec.lawyer.engine.data.PostArticleCommentRes;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.QuestionAnswerResultData;
import com.nortetec.lawyer.engine.data.QuestionData;
import com.nortetec.lawyer.engine.data.ResetPwdMsg;
import com.nortetec.lawyer.engine.data.ReturnBuildGroupData;
import com.nortetec.lawyer.engine.data.ReturnBuyBusinessCardData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResInt;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultBoolean;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultDouble;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultInt;
import com.nortetec.lawyer.engine.data.ReturnConfirmPhone;
import com.nortetec.lawyer.engine.data.ReturnGetURLData;
import com.nortetec.lawyer.engine.data.ReturnGroupDetailsData;
import com.nortetec.lawyer.engine.data.ReturnHisCaseListData;
import com.nortetec.lawyer.engine.data.ReturnImBlogListData;
import com.nortetec.lawyer.engine.data.ReturnImBusinessDetailData;
import com.nortetec.lawyer.engine.data.ReturnImBusinessListData;
import com.nortetec.lawyer.engine.data.ReturnImCaseBankData;
import com.nortetec.lawyer.engine.data.ReturnImNoticeDetailData;
import com.nortetec.lawyer.engine.data.ReturnImNoticeListData;
import com.nortetec.lawyer.engine.data.ReturnJoinDetailsData;
import com.nortetec.lawyer.engine.data.ReturnJoinListData;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseData;
import com.nortetec.lawyer.engine.data.ReturnLawyerServicePriceData;
import com.nortetec.lawyer.engine.data.ReturnPhoneQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.data.SplashPicData;
import com.nortetec.lawyer.engine.data.SystemConfigData;
import com.nortetec.lawyer.engine.data.UserAccountLogData;
import com.nortetec.lawyer.engine.data.UserCommentListData;
import com.nortetec.lawyer.engine.data.UserMoneyData;
import com.nortetec.lawyer.engine.data.UserPlatformInfoData;

import java.lang.reflect.Type;

/**
 * Maps each request code to the class its JSON reply is parsed into (see RequestUrl);
 * a code without an entry hands the reply on as a String.
 */
public class RequestType {

    /**
     * Keyed by request code. The field is public and mutable, so any class can read or replace an
     * entry, and a later put for an existing code overwrites it.
     */
    public static final SparseArray<Type> REQUEST_TYPE_MAPS = new SparseArray<Type>();

    /**
     * Varargs lets one call register a type for many codes; a call with no codes stores nothing.
     */
    private static void put(Type type, int... codes) {
        for (int code : codes) {
            REQUEST_TYPE_MAPS.put(code, type);
        }
    }

    static {
        put(AppVersionData.class, 0);
        put(AdData.class, 1);
        // A reply for 6 is parsed into ArticleListData exactly as one for 2 or 9 is.
        put(ArticleListData.class, 2, 6, 9);
        put(DynamicConfigsData.class, 3);
        put(SplashPicData.class, 4);
        put(ChannelListData.class, 5);
        put(ArticleDetailData.class, 7);
        put(ArticleLike.class, 8);
        // These four codes share the comment-list reply, while 11, which falls between them, gets
        // PostArticleCommentRes instead.
        put(ArticleCommentRes.class, 10, 12, 13, 14);
        put(PostArticleCommentRes.class, 11);
        // Code 15 alone maps to CommonData itself, the base class that reply classes such as
        // ArticleData and BusinessTransferListData extend.
        put(CommonData.class, 15);
        // Fifteen codes share PostUserInfoRes, ten of them from 16 to 26; 20 is skipped in this
        // range and has no type anywhere in the table.
        put(PostUserInfoRes.class, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 59, 70, 94, 96, 216);
        put(CityResultData.class, 27);
        put(LawyerHallData.class, 28);
        put(GetLawyerGoodAtListData.class, 29);
        put(LawyerData.class, 30, 76, 77);
        put(LawyerResultData.class, 31);
        // 168 sits between 31 and 32 in these calls, but SparseArray keeps its keys sorted, so
        // where the call stands has no effect on lookups.
        put(LetterInfoDetailData.class, 168);
        put(QuestionAnswerResultData.class, 32, 33, 34);
        // Twenty-seven codes, spread from 35 to 90, parse into CommonResultData.
        put(CommonResultData.class, 35, 36, 42, 43, 44, 45, 46, 48, 49, 50, 51, 53, 58, 61, 66, 67,
                68, 69, 72, 78, 81, 82, 84, 86, 88, 89, 90);
        put(QuestionData.class, 37, 40, 41);
        put(ResetPwdMsg.class, 38);
        put(HallDetailData.class, 39);
        put(MessageData.class, 47);
        put(MeetData.class, 52, 54, 55, 56);
        put(MeetLawyerCityResultData.class, 57);
        put(UserAccountLogData.class, 60);
        // Nine codes, spread from 62 to 166, share this type.
        put(ReturnCommonDataResultBoolean.class, 62, 79, 80, 95, 109, 116, 118, 119, 166);
        put(MeetDetailData.class, 63);
        put(GetCashCountData.class, 64);
        put(CommentListData.class, 65);
        // The largest group, 57 codes. It includes 131 and 172, for which UserAskAgainActivity and
        // UserLetterPreviewActivity cast msg.obj to ReturnCommonData, matching this entry.
        put(ReturnCommonData.class, 71, 93, 99, 100, 102, 108, 110, 112, 113, 114, 115, 117, 122,
                129, 130, 131, 132, 133, 134, 135, 144, 146, 147, 149, 151, 152, 156, 157, 159, 161,
                163, 164, 165, 167, 169, 170, 171, 172, 173, 188, 192, 193, 195, 197, 199, 200, 208,
                214, 215, 222, 230, 231, 232, 233, 234, 235, 238);
        // LegalWorkResultData (73, 83, 85) and LegalWorkData (74, 75) interleave by number, so
        // neighbouring codes can parse into different classes.
        put(LegalWorkResultData.class, 73, 83, 85);
        put(LegalWorkData.class, 74, 75);
        put(SystemConfigData.class, 87);
        put(UserCommentListData.class, 91);
        put(UserPlatformInfoData.class, 92);
        put(AddAskReturnData.class, 97, 98);
        put(AskSuccessfulReturnData.class, 101);
        put(ReturnQuestionData.class, 103);
        put(ReturnHisCaseListData.class, 104);
        put(ReturnQuestionDetailsData.class, 105);
        put(ReturnPhoneQuestionDetailsData.class, 106, 107);
        put(ReturnConfirmPhone.class, 111);
        // ReturnCommonDataResultInt (120) and ReturnCommonDataResInt (121) are separate classes
        // with similar names; swapping them here would change which class each reply becomes.
        put(ReturnCommonDataResultInt.class, 120);
        put(ReturnCommonDataResInt.class, 121);
        put(ReturnLawyerServicePriceData.class, 123);
        put(ReturnCommonDataResultDouble.class, 124, 126);
        put(AskPriceData.class, 125);
        put(ReturnUserCaseData.class, 127);
        put(ReturnLawyerCaseData.class, 128);
        put(ReturnImCaseBankData.class, 136, 209, 237);
        put(ReturnGetURLData.class, 137);
        put(ReturnImNoticeListData.class, 138);
        put(PopUpData.class, 139);
        put(ReturnImBlogListData.class, 140);
        put(ReturnImBusinessListData.class, 141);
        put(ReturnBuyBusinessCardData.class, 142, 143);
        put(ReturnImBusinessDetailData.class, 145);
        put(ReturnImNoticeDetailData.class, 148);
        put(ReturnBuildGroupData.class, 150);
        put(ReturnGroupDetailsData.class, 153);
        put(LawyerTypeListData.class, 154);
        put(ReturnJoinListData.class, 158);
        put(ReturnJoinDetailsData.class, 160);
        put(LetterBasicData.class, 162);
        put(LawyerListData.class, 174);
        put(HotLawyerListData.class, 175);
        put(LawyerInfoData.class, 176, 177);
        put(HotSearchWordsData.class, 178);
        put(HomeLawyerData.class, 179, 226);
        put(LawyerOnListData.class, 180);
        put(ImSearchGroupData.class, 181);
        // Five consecutive codes, 182 to 186, share one list type.
        put(ImMyGroupListData.class, 182, 183, 184, 185, 186);
        // AttachInfoData, used for 187, subclasses LetterBasicData (162) and adds no members, so
        // both codes parse the same fields.
        put(AttachInfoData.class, 187);
        put(CollectArtcleListData.class, 189);
        put(CollectCaseListData.class, 190);
        put(CollectLawyerListData.class, 191);
        put(ArticleData.class, 194);
        put(MyBusinessListData.class, 196);
        put(MyOriginalListData.class, 198);
        put(MyCommentListData.class, 201, 202);
        put(CommentData.class, 203);
        // BusinessTransferListData and BussinessData (218) live in this engine package rather than
        // engine.data, which is why neither needs an import.
        put(BusinessTransferListData.class, 204);
        put(CompleteQuestionData.class, 205);
        put(LawyerCommentData.class, 206);
        put(LawyerArticleData.class, 207);
        put(FriendsData.class, 210);
        put(BillData.class, 211, 212);
        put(UserMoneyData.class, 213);
        put(LawCaseEntrustData.class, 217);
        put(BussinessData.class, 218);
        put(BusinessIconsData.class, 219);
        put(BusinessInfoData.class, 220, 221, 236);
        put(BusinessCommonData.class, 223);
        put(PhoneCaseData.class, 224);
        put(HomeCommentData.class, 225);
        put(NoLoginTextConsultData.class, 227);
        put(NoLoginPhoneCaseData.class, 228);
        // A new code needs a put here; a code left out of every call reads back null, as 20 and
        // 155 do.
        put(NoLoginBusinessData.class, 229);
    }
}
