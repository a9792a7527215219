/*
 * Turns app-level calls into numbered requests for one shared RPCClient and passes the client's
 * responses on to a single registered listener. getInstance lazily builds the one RequestManager,
 * whose constructor creates the client, registers this object as its response listener and starts
 * it. Each request method packs its arguments either into a JSONObject body or into string
 * arguments for getData, then returns the int the client hands back. Bodies are often nested under
 * a wrapper key such as query, para, regUser, business or action, and some methods also attach a
 * Bundle of ids. When a put throws JSONException, the stack trace is printed and the request is
 * still posted with the keys set before the failure. Responses come back through onResponse, which
 * copies them into a Message and delivers it straight to the current OnRequestMessageListener.
 */
package com.nortetec.lawyer.engine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.LetterAttachInfo;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RPCClient.OnResponseListener so the client it owns can call back into onResponse. The
 * constructor is private, so outside code reaches the instance only through getInstance.
 */
public class RequestManager implements RPCClient.OnResponseListener {
    private static final String TAG = "RequestManager";

    public static final int TYPE_POINTS_LOGIN = 2;// 登录积分
    public static final int TYPE_POINTS_SHARE = 4;// 分享积分
    public static final int TYPE_POINTS_AD_CLICK = 10;// 广告点击

    /**
     * Created in init and replaced by every later init call. Every request method, cancelRequest,
     * isRequestInQueue and uninit goes through this field, so it must be set before any of them
     * run; the constructor ensures that by calling init.
     */
    private RPCClient mRPCClient;
    /**
     * The only receiver of responses. A later setOnRequestMessageListener call replaces it, and
     * while it is null sendMessage drops every message.
     */
    private OnRequestMessageListener mListener;
    /**
     * The shared instance, created by the first getInstance call and never reset inside this
     * class.
     */
    private static RequestManager sInstance;

    private RequestManager(Context context) {
        // All setup goes through the public init, so the constructor and any later
        // re-initialisation run the same steps.
        init(context);
    }

    public synchronized static RequestManager getInstance(Context context) {
        // synchronized static locks on the class, so two threads racing on the first call still
        // build only one instance. The context is used only on that first call; later callers get
        // the existing instance whatever context they pass.
        if (sInstance == null) {
            sInstance = new RequestManager(context);
        }
        return sInstance;
    }

    /**
     * 创建并初始化 RPCClient
     *
     * @throws IllegalArgumentException
     */
    public void init(Context context) throws IllegalArgumentException {
        // Each init call makes a fresh client and overwrites mRPCClient; this method does nothing
        // with the client that was there before.
        mRPCClient = new RPCClient(context);
        // The manager registers itself before the client is started, so onResponse is already
        // wired in when mRPCClient.init() runs.
        mRPCClient.setOnResponseListener(this);

        // IllegalArgumentException is declared but not caught here, so if it is thrown during
        // setup it reaches the caller, including a first getInstance call.
        mRPCClient.init();
    }

    // 释放 RPCClient
    public void uninit() {
        // Only the client is released. mRPCClient and mListener stay set, so request methods
        // called afterwards still go to the released client, and what they then do is up to
        // RPCClient.
        mRPCClient.uninit();
    }

    // 取消增加的命令
    public void cancelRequest(int requestID) {
        // Forwards requestID to the client unchanged; this class keeps no record of issued
        // requests, so it does no lookup or check of its own.
        mRPCClient.cancel(requestID);
    }

    // 判断是否有这样的请求在队列中
    public boolean isRequestInQueue(int messageCode) {
        return mRPCClient.isRequestInQueue(messageCode);
    }

    @Override
    public void onResponse(int result, int type, Bundle data, Object obj) {
        // Message.obtain takes a Message from the platform pool instead of allocating one. The
        // client's type becomes what and result becomes arg1, so a listener switches on msg.what
        // and then checks msg.arg1.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.what = type;
        msg.arg1 = result;
        // setData copies in the Bundle the client reports, so a listener reads any ids it needs
        // from msg.getData(). Keys such as key_meet_id and key_question_id are the ones this class
        // puts into request Bundles.
        msg.setData(data);
        // Delivery is a direct method call, not a Handler post, so onMessage runs synchronously on
        // whatever thread RPCClient calls onResponse from.
        sendMessage(msg);
    }

    public void setOnRequestMessageListener(OnRequestMessageListener listener) {
        // There is room for one listener only. A second registration takes over all responses from
        // the first, and passing null turns delivery off.
        mListener = listener;
    }

    public void sendMessage(Message msg) {
        // With no listener set, the message is dropped silently. sendMessage is public, so callers
        // can also push their own Message to the listener through this same path.
        if (mListener != null) {
            mListener.onMessage(msg);
        }
    }

    /**
     * 获取配置信息
     */
    public int requestConfigs() {
        // No arguments follow the code, so getData gets the bare request code. No body or Bundle
        // is built, and the client's return value goes straight back to the caller.
        return mRPCClient.getData(3);
    }

    /**
     * 版本更新信息
     */
    public int requestAppVersion() {
        return mRPCClient.getData(0);
    }

    /**
     * 是否登录
     */
    public int requestIsLogin() {
        // Posts an empty JSONObject, whereas methods such as requestCloseMoney pass null. Both are
        // handed to RPCClient as given, so whether they produce the same request depends on the
        // client.
        JSONObject param = new JSONObject();
        return mRPCClient.postData(80, param);

    }

    /**
     * 新闻推荐
     */
    public int requestNewsRecommendations() {
        // Both values reach getData as strings made by String.valueOf, in the order 1 then 100.
        return mRPCClient.getData(1, String.valueOf(1), String.valueOf(100));
    }

    /***
     * 文章列表
     *
     * @param pageIndex
     * @return
     */
    public int requestArticleList(int pageIndex) {
        // String concatenation turns the page number into text, so page 3 reaches getData as "3".
        // A negative page passes through unchecked as "-3".
        return mRPCClient.getData(6, "" + pageIndex);
    }

    /***
     * 搜索文章
     *
     * @param keywords
     * @return
     */
    public int requestSearchArticles(String keywords) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // count and maxDate go in after String.valueOf, so they are sent as the JSON strings
            // "1000" and "0", not as numbers. The search object then sits under query.
            params.put("count", String.valueOf(1000));
            params.put("keywords", keywords);
            params.put("maxDate", String.valueOf(0));
            param.put("query", params);

        } catch (JSONException e) {
            // A null keywords does not reach this catch: Android's JSONObject.put with a null
            // value removes the key instead of throwing, so the query simply lacks keywords.
            e.printStackTrace();
        }
        return mRPCClient.postData(9, param);
    }

    /**
     * 获取闪屏图片
     */
    public int requestSplashPic() {
        // The single argument 0 becomes the string "0" before it reaches getData.
        return mRPCClient.getData(4, String.valueOf(0));
    }

    /**
     * 获取频道列表
     */
    public int requestChannelList() {
        // Same shape as requestSplashPic: one "0" string argument, but a different request code.
        return mRPCClient.getData(5, String.valueOf(0));
    }

    /***
     * 获取文章详情
     *
     * @param articleId
     * @return
     */
    public int requestArticleDetail(long articleId) {
        JSONObject param = new JSONObject();
        try {
            // articleId is stored as a JSON number. For a long value, put throws only on a null
            // key, so this catch is not reached in practice.
            param.put("articleId", articleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(7, param);
    }

    /***
     * 点赞文章
     *
     * @param articleId
     * @return
     */
    public int requestArticleLike(int articleId) {
        Bundle bundle = new Bundle();
        // The id travels twice: as a Bundle entry under key_article_id, kept separate from the
        // request arguments, and as the string argument to getData.
        bundle.putInt("key_article_id", articleId);
        return mRPCClient.getData(8, bundle, String.valueOf(articleId));
    }

    /***
     * 文章评论列表
     *
     * @param articleId
     * @return
     */
    public int requestArticleCommentList(long articleId, long parentId, long maxId, int Count) {
        Bundle bundle = new Bundle();
        // Only maxId goes into the Bundle. All four values reach getData as strings in the order
        // articleId, parentId, maxId, Count, so swapping arguments changes the query without any
        // error.
        bundle.putLong("key_max_id", maxId);
        return mRPCClient.getData(10, bundle, String.valueOf(articleId),
                String.valueOf(parentId), String.valueOf(maxId), String.valueOf(Count));
    }

    /***
     * 评论
     *
     * @return
     */
    public int requestComment(long articleId, long parentId, String content, long rootCommentId, long atUserId) {
        JSONObject param = new JSONObject();
        try {
            // Five fields at the top level of the body. A null content is left out, not sent as
            // JSON null, because put with null removes the key.
            param.put("articleId", articleId);
            param.put("parentId", parentId);
            param.put("content", content);
            param.put("rootCommentId", rootCommentId);
            param.put("atUserId", atUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(11, param);
    }

    /***
     * 更新推送 token
     *
     * @return
     */
    public int requestUpdatedeViceToken(String token, int type) {
        JSONObject param = new JSONObject();
        try {
            // token is text and type stays an int, so they are sent as a JSON string and a JSON
            // number.
            param.put("token", token);
            param.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(79, param);
    }

    /***
     * 子评论
     *
     * @return
     */
    public int requestSubCommentList(long commentId) {
        // commentId becomes text through String.valueOf, so 42 is passed as "42".
        return mRPCClient.getData(12, String.valueOf(commentId));

    }

    /***
     * 喜欢或者投诉
     *
     * @return
     */
    public int requestLikeOrReport(int type, long commentId, String actUserId) {

        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The reaction is nested under the action key with capitalised field names.
            // CommentType is fixed at 2 for every call; only type, commentId and actUserId vary.
            params.put("ActType", type);
            params.put("CommentId", commentId);
            params.put("ActUserId", actUserId);
            params.put("CommentType", 2);
            param.put("action", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(15, param);

    }

    /***
     * 获取verifyCode
     */
    public int requestUserSms(String areaCode, String mobile, String codeType, String isLocal) {
        JSONObject param = new JSONObject();
        try {
            // All four values are strings, including isLocal, so they are sent as JSON strings
            // exactly as given. Any null among them is left out of the body.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("codeType", codeType);
            param.put("isLocal", isLocal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(93, param);
    }

    /***
     * 设置密码
     *
     * @return
     */
    public int requestSetPassword(String areaCode, String mobile, String password, String smsCode) {
        JSONObject param = new JSONObject();
        try {
            // The password is sent as given, next to the SMS code. Unlike requestResetPassword, no
            // sign or digest is added here.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("password", password);
            param.put("smsCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(95, param);

    }

    /**
     * 短信登录
     */
    public int requestSmsLogin(String areaCode, String mobile, String smsCode) {
        JSONObject param = new JSONObject();
        try {
            // Uses the same areaCode and mobile key names as requestUserSms, so the values from
            // that call can be reused here together with the received code.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(94, param);
    }

    /***
     * 用户登录
     *
     * @param countryCode
     * @param phoneNum
     * @param password
     * @return
     */
    public int requestUserLogin(String countryCode, String phoneNum, String password) {
        JSONObject param = new JSONObject();
        try {
            // The parameter names differ from the keys sent: countryCode goes out as areaCode and
            // phoneNum as mobile.
            param.put("areaCode", countryCode);
            param.put("mobile", phoneNum);
            param.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(18, param);
    }

    /***
     * 放入金币
     *
     * @return
     */
    public int requestGold(long questionId, Double price, boolean isPublicPrice) {
        JSONObject param = new JSONObject();
        try {
            // price is a boxed Double. A null price makes put drop the key. NaN or an infinite
            // value makes put throw JSONException, after which isPublicPrice is never added, but
            // the request is still posted.
            param.put("questionId", questionId);
            param.put("price", price);
            param.put("isPublicPrice", isPublicPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(99, param);
    }

    /***
     * 律师顾问提问
     *
     * @param questionId
     * @return
     */
    public int requestLawyerAdviserAsk(long questionId) {
        JSONObject param = new JSONObject();
        try {
            // A single questionId field. requestCreatLawyerPhoneCase sends the same shape under a
            // different code.
            param.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(100, param);
    }

    /**
     * 设置问题的金币状态
     */
    public int requestTestGold(long questionId, int state) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
            // state is sent as a plain int with no range check here; any value the caller passes
            // goes to the server.
            param.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(129, param);
    }

    /**
     * 小额支付完成
     */
    public int requestSmallPay(String orderNum) {
        JSONObject param = new JSONObject();
        try {
            // orderNum is placed flat in the body. requestLawyerBalancePay sends the same key but
            // adds an id in a Bundle.
            param.put("orderNum", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(130, param);
    }

    /**
     * 搜索群组信息
     */
    public int requestSearchGroup(String keywords) {
        JSONObject param = new JSONObject();
        try {
            // keywords sits at the top level, unlike requestSearchArticles, which nests its search
            // fields under query.
            param.put("keywords", keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(181, param);
    }

    /**
     * 获取我的群组
     */
    public int requestMyGroupList() {
        // This method and the next four group-list methods build the same one-entry body and
        // differ only in the request code they post to, 182 through 186.
        JSONObject param = new JSONObject();
        try {
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(182, param);
    }

    /**
     * 获取群组列表 -- 律师群
     */
    public int requestLawyerGroupList() {
        JSONObject param = new JSONObject();
        try {
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(183, param);
    }

    /**
     * 获取群组列表 -- 用户群
     */
    public int requestUserGroupList() {
        JSONObject param = new JSONObject();
        try {
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(184, param);
    }

    /**
     * 获取 推荐群组列表 -- 律师群
     */
    public int requestPushLawyerGroupList() {
        JSONObject param = new JSONObject();
        try {
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(185, param);
    }

    /**
     * 获取 推荐群组列表 -- 用户群
     */
    public int requestPushUserGroupList() {
        JSONObject param = new JSONObject();
        try {
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(186, param);
    }

    /**
     * 申请加群
     */
    public int requestGroupApply(long group_id, String reason) {
        JSONObject param = new JSONObject();
        try {
            // group_id is sent under the key id, not group_id, so callers must not expect the
            // argument name in the body.
            param.put("id", group_id);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(157, param);
    }

    /**
     * 我的入群申请列表
     */
    public int requestGroupApplyList(boolean include_handle_item) {
        JSONObject param = new JSONObject();
        try {
            // The flag is sent as a JSON true or false at the top level.
            param.put("include_handle_item", include_handle_item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(158, param);
    }

    /**
     * 处理入群申请
     */
    public int requestJoinHandle(long id, int state, String reason) {
        JSONObject param = new JSONObject();
        try {
            // id, state and reason sit flat in the body. A null reason drops that key while id and
            // state are still sent.
            param.put("id", id);
            param.put("state", state);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(159, param);
    }

    /**
     * 群详情
     */
    public int requestJoinGroupDetails(long id) {
        JSONObject param = new JSONObject();
        try {
            // Posts only id. requestGroupDetail builds a similar body with an extra with_users
            // flag and posts to code 153.
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(160, param);
    }

    /**
     * 问题成功 分享字段
     */
    public int requestAskSuccessful(long questionId, int count) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
            param.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(101, param);
    }

    /**
     * 抢答信息列表
     */
    public int requestRoblist(int page_index, int page_size, int count) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // The paging values are nested under para and sent as JSON numbers without range
            // checks.
            params.put("page_index", page_index);
            params.put("page_size", page_size);
            params.put("count", count);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(103, param);
    }

    /**
     * 个人中心案例列表
     */
    public int requestHisCaseList(int userId, int page_index) {
        JSONObject params = new JSONObject();
        @SuppressWarnings("unused")
        JSONObject param = new JSONObject();
        try {
            // The fields go straight into the posted object with no para or query wrapper, and
            // page_index is sent under the key page.
            params.put("userId", userId);
            params.put("page", page_index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(104, params);
    }

    /**
     * 发起业务
     */
    public int requestBuildBusiness(String title, String city_code, int req_work_years_min, int req_work_years_max,
                                    boolean is_urgent, String desc, String require, String expired_time, List<Long> group_ids) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            params.put("title", title);
            params.put("city_code", city_code);
            params.put("req_work_years_min", req_work_years_min);
            params.put("req_work_years_max", req_work_years_max);
            params.put("is_urgent", is_urgent);
            params.put("desc", desc);
            params.put("require", require);
            params.put("expired_time", expired_time);
            JSONArray array = new JSONArray();
            // array.put(i, value) with i counting up from 0 appends the ids in list order, so [7,
            // 9] becomes the JSON array [7,9]. A null group_ids throws NullPointerException, which
            // this JSONException catch does not handle, so the call fails before anything is
            // posted.
            for (int i = 0; i < group_ids.size(); i++) {
                array.put(i, group_ids.get(i));
            }
            params.put("group_ids", array);
            param.put("para", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(151, param);
    }

    /**
     * 发起博客
     */
    public int requestBuildBlog(String title, String content, String icon_url, List<Long> group_ids) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            params.put("title", title);
            params.put("content", content);
            params.put("icon_url", icon_url);
            JSONArray array = new JSONArray();
            // Builds group_ids the same way as requestBuildBusiness. An empty list yields an empty
            // JSON array, which is still sent under group_ids.
            for (int i = 0; i < group_ids.size(); i++) {
                array.put(i, group_ids.get(i));
            }
            params.put("group_ids", array);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(152, param);
    }

    /**
     * 普通用户/律师 我的抢答案例列表
     */
    public int requestUserCaseList(int order_type, int page_index, int page_size) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // The body is identical to requestLawyerCaseList's; only the request code differs, 127
            // here and 128 there.
            params.put("order_type", order_type);
            params.put("page_index", page_index);
            params.put("page_size", page_size);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(127, param);
    }

    /**
     * 普通用户/律师 （代理人） 新我的抢答案例列表
     */
    public int requestLawyerCaseList(int order_type, int page_index, int page_size) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // Same para layout as requestUserCaseList, posted under code 128.
            params.put("order_type", order_type);
            params.put("page_index", page_index);
            params.put("page_size", page_size);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(128, param);
    }

    /**
     * 问题抢答详情
     */
    public int requestCaseRobAnswer(long question_id, boolean with_details, boolean with_lawyers) {
        JSONObject param = new JSONObject();
        try {
            // Both flags are sent as JSON booleans beside question_id at the top level.
            param.put("question_id", question_id);
            param.put("with_details", with_details);
            param.put("with_lawyers", with_lawyers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(105, param);
    }

    /**
     * 电话案例详情
     */
    public int requestPhoneCaseRobAnswer(long Id) {
        JSONObject param = new JSONObject();
        try {
            // The key is spelled Id with a capital I, the same spelling used by the other phone
            // and doc case requests that follow.
            param.put("Id", Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(106, param);
    }

    /**
     * 微案例详情
     */
    public int requestPhoneDocRobAnswer(long Id) {
        JSONObject param = new JSONObject();
        try {
            // Same single Id body as requestPhoneCaseRobAnswer, posted under code 107.
            param.put("Id", Id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(107, param);
    }

    /**
     * 电话-确认报价
     */
    public int requestConfirmPhoneAnswer(long Id, long lawyer_user_id) {
        JSONObject param = new JSONObject();
        try {
            // Id and lawyer_user_id are both sent as JSON numbers.
            param.put("Id", Id);
            param.put("lawyer_user_id", lawyer_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(111, param);
    }

    /**
     * 是否放小额
     */
    public int requestIsPutMoreService(long questionid) {
        JSONObject param = new JSONObject();
        try {
            // The key is questionid in lower case, unlike the questionId used elsewhere.
            // requestMoreService uses the same lower-case key.
            param.put("questionid", questionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(109, param);
    }

    /**
     * 电话-生成电话案例
     */
    public int requestCreatLawyerPhoneCase(long questionId) {
        JSONObject param = new JSONObject();
        try {
            // A single questionId field, the same shape as requestLawyerAdviserAsk, posted under
            // code 112.
            param.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return mRPCClient.postData(112, param);
    }

    /**
     * 律师拨打电话
     */
    public int requestLawyerCallPhone(long question_id) {
        JSONObject param = new JSONObject();
        try {
            // Sends question_id in snake case, unlike requestCreatLawyerPhoneCase just above,
            // which sends questionId.
            param.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return mRPCClient.postData(113, param);
    }

    /**
     * Posts only Id under code 114. requestLawyerCallDocPhone below is identical except that it
     * uses code 115.
     */
    public int requestLawyerCallQuestionPhone(long Id) {
        JSONObject param = new JSONObject();
        try {
            param.put("Id", Id);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return mRPCClient.postData(114, param);
    }

    public int requestLawyerCallDocPhone(long Id) {
        JSONObject param = new JSONObject();
        try {
            param.put("Id", Id);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return mRPCClient.postData(115, param);
    }

    /**
     * 断链推送
     */
    public int requestBreakUplPhone(long question_id, String callid) {
        JSONObject param = new JSONObject();
        try {
            // question_id is sent as a number and callid as a string. A null callid drops that
            // key.
            param.put("question_id", question_id);
            param.put("callid", callid);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return mRPCClient.postData(116, param);
    }

    /**
     * 再次提问
     */
    public int mRequestAskAgainId(long questionId, String content, long toUserId) {
        JSONObject param = new JSONObject();
        try {
            // Posts questionId, content and toUserId flat, whereas requestAskLawyerAgain nests its
            // fields under query.
            param.put("questionId", questionId);
            param.put("content", content);
            param.put("toUserId", toUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(131, param);

    }

    /**
     * 律师回复 - 确定律师
     */
    public int requestConfirmReply(long questionId, long lawyerUserId) {
        JSONObject param = new JSONObject();
        try {
            // The camelCase arguments are sent under snake_case keys. requestOneConfirmReply
            // builds the same body and differs only in code, 163 instead of 161.
            param.put("question_id", questionId);
            param.put("lawyer_user_id", lawyerUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(161, param);
    }

    /**
     * 律师点击-确认律师
     */
    public int requestOneConfirmReply(long questionId, long lawyerUserId) {
        JSONObject param = new JSONObject();
        try {
            // Same question_id and lawyer_user_id body as requestConfirmReply.
            param.put("question_id", questionId);
            param.put("lawyer_user_id", lawyerUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(163, param);
    }

    /**
     * 喜欢不喜欢回答
     */
    public int requestAnswerAction(long question_id, int type) {

        JSONObject param = new JSONObject();
        try {
            // question_id is sent under the key id.
            param.put("id", question_id);
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(108, param);

    }

    /**
     * 律师回复!
     */
    public int requestPutAnswer(long question_id, String question_type, String prune_content, String reply_content,
                                String hold_legal_basis) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // question_type is sent as law_type, and all five fields are nested under para.
            params.put("id", question_id);
            params.put("law_type", question_type);
            params.put("prune_content", prune_content);
            params.put("reply_content", reply_content);
            params.put("hold_legal_basis", hold_legal_basis);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(110, param);

    }

    /**
     * 提交反馈
     */
    public int requestPutBUG(String telephone, String content, String iconUrl, int type, int feedSource) {
        JSONObject params = new JSONObject();
        @SuppressWarnings("unused")
        JSONObject param = new JSONObject();
        try {
            // The five fields go straight into the posted object with no wrapper, unlike the
            // para-wrapped requests around it.
            params.put("telephone", telephone);
            params.put("content", content);
            params.put("iconUrl", iconUrl);
            params.put("type", type);
            params.put("feedSource", feedSource);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(117, params);
    }

    /**
     * 开启悬赏
     */
    public int requestSetMoney(int price) {
        JSONObject params = new JSONObject();
        try {
            // price is an int here, while requestGold takes a Double.
            params.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(118, params);
    }

    /**
     * 撤销悬赏
     */
    public int requestCloseMoney() {
        // null is passed as the body. Whether that differs on the wire from an empty object
        // depends on RPCClient; the same applies to the other null-body requests that follow.
        return mRPCClient.postData(119, null);

    }

    /**
     * 是否复刻问题
     */
    public int requestIsAsked() {

        return mRPCClient.postData(120, null);
    }

    /**
     * 获取天数
     */
    public int requestAdvisorCount() {
        return mRPCClient.postData(121, null);

    }

    /**
     * 只有图文案例的价格
     */
    public int requestGetLawyerServicePrice() {
        // These four price lookups take no arguments and differ only in request code, 123 to 126
        // in the order they appear.
        return mRPCClient.postData(123, null);
    }

    /**
     * 添加电话问题的价格
     */
    public int requestGetAskPhonePrice() {
        return mRPCClient.postData(124, null);
    }

    /**
     * 添加图文问题的价格
     */
    public int requestGetAskPrice() {
        return mRPCClient.postData(125, null);
    }

    /**
     * 只有电话案例的价格
     */
    public int requestGetLawyerPhonePrice() {
        return mRPCClient.postData(126, null);
    }

    /**
     * 搜索相关法条
     */
    public int requestSearchLaw(String title, String content, int page, int size) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // The search text and paging are nested together under para. A null title or content
            // drops that key while page and size are still sent.
            params.put("title", title);
            params.put("content", content);
            params.put("page", page);
            params.put("size", size);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(122, param);
    }

    /**
     * 上传分享分成比例
     */
    public int requestShareBonus(long question_id, double share_ratio, long first_user_id, double first_user_bonus,
                                 long second_user_id, double second_user_bonus) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // All six values go under para. The doubles must be finite, or put throws and every
            // key after the failing one is missing from the request.
            params.put("question_id", question_id);
            params.put("share_ratio", share_ratio);
            params.put("first_user_id", first_user_id);
            params.put("first_user_bonus", first_user_bonus);
            params.put("second_user_id", second_user_id);
            params.put("second_user_bonus", second_user_bonus);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(149, param);
    }

    /**
     * 建群
     */
    public int requestBUildGroup(String name, int type, String logo, String city_code, String law_code, String desc,
                                 boolean open_blog, boolean open_business) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // open_blog and open_business are sent as JSON booleans, type as a number, and the
            // codes and text as strings, all under para.
            params.put("name", name);
            params.put("type", type);
            params.put("logo", logo);
            params.put("city_code", city_code);
            params.put("law_code", law_code);
            params.put("desc", desc);
            params.put("open_blog", open_blog);
            params.put("open_business", open_business);
            param.put("para", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(150, param);

    }

    /**
     * 群详情
     */
    public int requestGroupDetail(long id, boolean with_users) {
        JSONObject param = new JSONObject();
        try {
            // id and with_users sit flat in the body. with_users is a JSON boolean.
            param.put("id", id);
            param.put("with_users", with_users);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(153, param);
    }

    /**
     * 更新群头像Logo
     */
    public int requestUpGroupLogo(long id, String logo) {
        JSONObject param = new JSONObject();
        try {
            // logo is sent as the string value given. A null logo drops the key and leaves only
            // id.
            param.put("id", id);
            param.put("logo", logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(156, param);
    }

    /***
     * 评价律师
     *
     * @param questionId
     * @param lawyer_user_id
     * @param score
     * @param content
     * @return
     */
    public int requestCommentLawyer(long questionId, long lawyer_user_id, int score, String content) {
        JSONObject param = new JSONObject();
        try {
            // questionId is sent as question_id, alongside lawyer_user_id, score and content at
            // the top level.
            param.put("question_id", questionId);
            param.put("lawyer_user_id", lawyer_user_id);
            param.put("score", score);
            param.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(164, param);
    }

    /***
     * 放小额
     *
     * @param questionid
     * @param keywords
     * @return
     */
    public int requestMoreService(long questionid, List<String> keywords) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("questionid", questionid);
            JSONArray array = new JSONArray();
            // keywords become a JSON array under query. A null list throws NullPointerException
            // outside the JSONException catch, while an empty list sends [].
            for (int i = 0; i < keywords.size(); i++) {
                array.put(i, keywords.get(i));
            }
            params.put("keywords", array);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(166, param);
    }

    /***
     * 新评价 律师
     *
     * @param question_id
     * @return
     */
    public int requestNewCommentLawyer(long question_id, long lawyer_user_id_one, int score_one, boolean anonymity_one,
                                       String content_one, long lawyer_user_id_two, int score_two, boolean anonymity_two, String content_two) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            params.put("question_id", question_id);

            // Two sets of rating fields, suffixed _one and _two, sit side by side under para. The
            // second set is put on every call even when its id is zero, unlike requestEvaluation,
            // which drops the second lawyer when its id is not positive.
            params.put("lawyer_user_id_one", lawyer_user_id_one);
            params.put("score_one", score_one);
            params.put("anonymity_one", anonymity_one);
            params.put("content_one", content_one);

            params.put("lawyer_user_id_two", lawyer_user_id_two);
            params.put("score_two", score_two);
            params.put("anonymity_two", anonymity_two);
            params.put("content_two", content_two);

            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(165, param);
    }

    /**
     * 电话评论
     */
    public int requestPhoneCommentLawyer(long question_id, long lawyer_user_id_one, int score_one,
                                         boolean anonymity_one, String content_one, long lawyer_user_id_two, int score_two, boolean anonymity_two,
                                         String content_two) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // The body is identical to requestNewCommentLawyer's; only the request code differs,
            // 231 here.
            params.put("question_id", question_id);

            params.put("lawyer_user_id_one", lawyer_user_id_one);
            params.put("score_one", score_one);
            params.put("anonymity_one", anonymity_one);
            params.put("content_one", content_one);

            params.put("lawyer_user_id_two", lawyer_user_id_two);
            params.put("score_two", score_two);
            params.put("anonymity_two", anonymity_two);
            params.put("content_two", content_two);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(231, param);
    }

    /**
     * 微案例评论
     */
    public int requestDocCommentLawyer(long question_id, long lawyer_user_id_one, int score_one,
                                       boolean anonymity_one, String content_one, long lawyer_user_id_two, int score_two, boolean anonymity_two,
                                       String content_two) {
        JSONObject params = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // Same two-lawyer layout again, posted under code 232.
            params.put("question_id", question_id);

            params.put("lawyer_user_id_one", lawyer_user_id_one);
            params.put("score_one", score_one);
            params.put("anonymity_one", anonymity_one);
            params.put("content_one", content_one);

            params.put("lawyer_user_id_two", lawyer_user_id_two);
            params.put("score_two", score_two);
            params.put("anonymity_two", anonymity_two);
            params.put("content_two", content_two);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(232, param);
    }

    /**
     * 选择律师
     */
    public int requestChoseLawyer(long questionId, long lawyerUserId) {
        JSONObject param = new JSONObject();
        try {
            // The keys here are camelCase (questionId, lawyerUserId), unlike requestConfirmReply,
            // which sends the same pair in snake case.
            param.put("questionId", questionId);
            param.put("lawyerUserId", lawyerUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(102, param);
    }

    /***
     * 新注册接口
     *
     * @return
     */
    public int requestNewRegister(String areaCode, String mobile, String password, String nickName, int role,
                                  String smsCode, String CouponCode, int Source) {
        JSONObject param = new JSONObject();
        try {
            // CouponCode and Source keep their capitalised names as keys. role and Source are sent
            // as numbers, the rest as strings.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("password", password);
            param.put("nickName", nickName);
            param.put("role", role);
            param.put("smsCode", smsCode);
            param.put("CouponCode", CouponCode);
            param.put("Source", Source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(96, param);

    }

    /***
     * 社交登录
     *
     * @return
     */
    public int requestSocialUserLogin(String platform, String openId, String token, String avatar, String appId,
                                      String nickName, String unionID) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The social login fields are nested under para. platform is a string here but an int
            // in requestSocialBindAndReg.
            params.put("platform", platform);
            params.put("openId", openId);
            params.put("token", token);
            params.put("avatar", avatar);
            params.put("appId", appId);
            params.put("nickName", nickName);
            params.put("unionID", unionID);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(17, param);
    }

    /***
     * 社交绑定手机号
     *
     * @return
     */
    public int requestSocialBind(String platform, String OpenId, String phoneNum, String areaCode,
                                 UserInfoDataBody body) {
        // params stays null when body is null. Because put with a null value removes the key,
        // regUser is then left out of the request entirely.
        JSONObject params = null;
        JSONObject param = new JSONObject();
        try {
            param.put("platform", platform);
            param.put("openId", OpenId);
            param.put("phoneNum", phoneNum);
            param.put("areaCode", areaCode);
            if (body != null) {
                params = new JSONObject();
                String limitLawyerType = null;
                String limitLawyerName = null;
                // A lawyer type of 0 counts as unset: both lawyerType and lawyerTypeName stay null
                // and are left out of regUser. A type of 3 is sent as the string "3" together with
                // its name.
                int lawyerTypeState = body.getLawyerType();
                if (lawyerTypeState != 0) {
                    limitLawyerType = "" + body.getLawyerType();
                    limitLawyerName = body.getLawyerTypeName();
                }
                // The second type follows the same rule on its own, so a first type of 5 with a
                // second type of 0 sends only lawyerType and lawyerTypeName.
                int lawyerTypeState2 = body.getLawyerType2();
                String limitLawyerType2 = null;
                String limitLawyerName2 = null;
                if (lawyerTypeState2 != 0) {
                    limitLawyerType2 = "" + body.getLawyerType2();
                    limitLawyerName2 = body.getLawyerType2Name();
                }
                String stringLifePer = body.getLimitLife();
                // TextUtils.isEmpty treats null and empty text alike. Mapping both to null means
                // the limitLife key is left out instead of being sent empty.
                if (TextUtils.isEmpty(stringLifePer)) {
                    stringLifePer = null;
                }
                // 律师证照片地址
                String stringUrlIds = CommonUtils.buildStrWithStrArray(body.getLawyerPics());
                // The photo list is joined into one string by CommonUtils. An empty or null result
                // becomes null, so licenseImage is left out.
                if (TextUtils.isEmpty(stringUrlIds)) {
                    stringUrlIds = null;
                }

                // From here the body uses the same regUser keys as requestRegister, so the two
                // stay aligned in the fields they send.
                params.put("isLegalWorker", body.getIsLegalWorker());
                params.put("phoneNum", body.getPhoneNum());
                params.put("password", body.getPassword());
                params.put("trueName", body.getTrueName());
                // role and sex are converted to strings, so role 2 is sent as "2" rather than as a
                // number.
                params.put("role", String.valueOf(body.getRole()));
                params.put("areaCode", body.getAreaCode());
                params.put("companyName", body.getCompanyName());
                params.put("descriptionDetails", body.getDescriptionDetails());

                params.put("lawyerType", limitLawyerType);
                params.put("lawyerType2", limitLawyerType2);
                params.put("lawyerTypeName", limitLawyerName);
                params.put("lawyerType2Name", limitLawyerName2);
                params.put("licenseImage", stringUrlIds);
                params.put("limitLife", stringLifePer);
                params.put("avatar", body.getAvatar());
                params.put("sex", String.valueOf(body.getSex()));
                params.put("province", body.getProvince());
                params.put("provinceId", body.getProvinceId());
                params.put("trueName", body.getTrueName());
                params.put("city", body.getCity());
                params.put("cityId", body.getCityId());
                // TAG
                if (!TextUtils.isEmpty(body.getTag1())) {
                    // Unlike the other optional fields, an empty or null tag is sent as an empty
                    // string, so tag1, tag2 and tag3 are always present in regUser when body is
                    // given.
                    params.put("tag1", body.getTag1());
                } else {
                    params.put("tag1", "");
                }
                if (!TextUtils.isEmpty(body.getTag2())) {
                    params.put("tag2", body.getTag2());
                } else {
                    params.put("tag2", "");
                }
                if (!TextUtils.isEmpty(body.getTag3())) {
                    params.put("tag3", body.getTag3());
                } else {
                    params.put("tag3", "");
                }
            }
            // When body is null, params is still null here and this put removes regUser, leaving
            // only the four top-level fields.
            param.put("regUser", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(23, param);
    }

    /**
     * Binds by SMS code instead of by registration data: six flat string fields posted under code
     * 24, with the OpenId argument sent as openId.
     */
    public int requestNewSocialBind(String areaCode, String mobile, String smsCode, String platform, String OpenId,
                                    String unionID) {

        JSONObject param = new JSONObject();
        try {
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
            param.put("platform", platform);
            param.put("openId", OpenId);
            param.put("unionID", unionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(24, param);
    }

    /**
     * 社交账号绑定手机号
     *
     * @param areaCode
     * @param mobile
     * @param smsCode
     * @param platform
     * @param openId
     * @param unionID
     * @param nickName
     * @param avatar
     * @param appId
     * @param token
     * @return
     */
    public int requestGetCashSocialBind(String areaCode, String mobile, String smsCode, String platform, String openId,
                                        String unionID, String nickName, String avatar, String appId, String token) {
        JSONObject param = new JSONObject();
        try {
            // Adds nickName, avatar, appId and token to requestNewSocialBind's fields, all flat at
            // the top level, and posts under code 25.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
            param.put("platform", platform);
            param.put("openId", openId);
            param.put("unionID", unionID);
            param.put("avatar", avatar);
            param.put("appId", appId);
            param.put("token", token);
            param.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(25, param);
    }

    /**
     * 社交登录，通过手机号注册并绑定
     *
     * @return
     */
    public int requestSocialBindAndReg(int platform, String openId, String areaCode, String mobile, String nickName,
                                       int role, String CouponCode, int Source, String unionID) {
        JSONObject param = new JSONObject();
        try {
            // platform is an int here, so it goes out as a JSON number, whereas
            // requestSocialUserLogin sends it as a string.
            param.put("platform", platform);
            param.put("openId", openId);
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("nickName", nickName);
            param.put("role", role);
            param.put("CouponCode", CouponCode);
            param.put("Source", Source);
            param.put("unionID", unionID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(26, param);
    }

    /***
     * 更新用户个人信息
     *
     * @return
     */
    public int requestUserInfoUpdate(String avatar, String name, boolean is_famale, String city_code, String company,
                                     String first_profession, String second_profession, String third_profession, String experience_years,
                                     String award_winning, String desc) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {

            // Each text field is added to para only when it is non-empty, so passing null or an
            // empty string leaves that field out. is_famale is sent on every call.
            if (!TextUtils.isEmpty(avatar)) {
                params.put("avatar", avatar);
            }
            if (!TextUtils.isEmpty(name)) {
                params.put("name", name);
            }
            params.put("is_famale", is_famale);
            if (!TextUtils.isEmpty(city_code)) {
                params.put("city_code", city_code);
            }
            if (!TextUtils.isEmpty(company)) {
                params.put("company", company);
            }
            if (!TextUtils.isEmpty(first_profession)) {
                // The profession arguments are renamed: first_profession goes out as profession1,
                // second_profession as profession2 and third_profession as profession3.
                params.put("profession1", first_profession);
            }
            if (!TextUtils.isEmpty(second_profession)) {
                params.put("profession2", second_profession);
            }
            if (!TextUtils.isEmpty(third_profession)) {
                params.put("profession3", third_profession);
            }
            if (!TextUtils.isEmpty(experience_years)) {
                params.put("experience_years", experience_years);
            }
            if (!TextUtils.isEmpty(award_winning)) {
                params.put("award_winning", award_winning);
            }
            if (!TextUtils.isEmpty(desc)) {
                params.put("desc", desc);
            }
            param.put("para", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(19, param);
    }

    /**
     * 更新个人信息
     *
     * @return
     */
    public int requestEditData(String avatar, String award_winning, String desc) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // All three keys are put without an emptiness check, so an empty string is sent as is,
            // while null still drops the key. This differs from requestUserInfoUpdate's filtering.
            params.put("avatar", avatar);
            params.put("award_winning", award_winning);
            params.put("desc", desc);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(21, param);
    }

    /***
     * 更新用户个人信息
     *
     * @param param
     * @return
     */
    public int requestUserInfoUpdate(JSONObject param) {
        // The caller builds the whole body, including any para wrapper, and it goes to the same
        // code 19 as the eleven-argument overload.
        return mRPCClient.postData(19, param);
    }

    /***
     * 重置密码
     *
     * @param areaCode
     * @param phoneNum
     * @param password
     * @return
     */
    public int requestResetPassword(String areaCode, String phoneNum, String password) {
        JSONObject param = new JSONObject();
        try {
            // 签名：手机号与密码拼接后取 MD5
            String sign = CommonUtils.MD532("MCI" + phoneNum + "MCI" + password);
            param.put("areaCode", areaCode);
            param.put("phoneNum", phoneNum);
            param.put("password", password);
            // The plain password is sent as well, next to its sign.
            param.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(38, param);
    }

    /***
     * 获取用户留言列表
     *
     * @param userId
     * @param commentId
     * @param count
     * @return
     */
    @Deprecated
    public int requestUserCommentList(String userId, long commentId, int count) {
        // Marked @Deprecated. It still passes userId as given and both numbers as strings to
        // getData under code 14.
        return mRPCClient.getData(14, userId, String.valueOf(commentId),
                String.valueOf(count));
    }

    /**
     * 获取用户@留言列表
     *
     * @param userId
     * @param commentId
     * @param count
     * @return
     */
    public int requestUserAtCommentList(String userId, long commentId, int count) {
        // Takes the same three arguments as the deprecated requestUserCommentList form but goes to
        // code 13.
        return mRPCClient.getData(13, userId, String.valueOf(commentId),
                String.valueOf(count));
    }

    /***
     * 用户注册
     *
     * @return
     */
    public int requestRegister(int isLegalWorker, String phoneNum, String password, String trueName, int userRole,
                               String countryCode, String companyName, String descriptiondetails, String lawyerType, String lawyerType2,
                               String lawyerTypeName, String lawyerType2Name, String licenseImage, String limitLife, String avatar,
                               int sex, String province, String provinceId, String city, String cityId, String tag1, String tag2,
                               String tag3) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // All registration fields are nested under regUser. isLegalWorker stays a number,
            // while role and sex are turned into strings with String.valueOf.
            params.put("isLegalWorker", isLegalWorker);
            params.put("phoneNum", phoneNum);
            params.put("password", password);
            params.put("trueName", trueName);
            params.put("role", String.valueOf(userRole));
            params.put("areaCode", countryCode);
            params.put("companyName", companyName);
            params.put("descriptionDetails", descriptiondetails);

            // Unlike requestSocialBind, no zero check is made on lawyerType here. The caller
            // passes ready-made strings, and a null one is left out.
            params.put("lawyerType", lawyerType);
            params.put("lawyerType2", lawyerType2);
            params.put("lawyerTypeName", lawyerTypeName);
            params.put("lawyerType2Name", lawyerType2Name);
            params.put("licenseImage", licenseImage);
            params.put("limitLife", limitLife);
            params.put("avatar", avatar);
            params.put("sex", String.valueOf(sex));
            params.put("province", province);
            params.put("provinceId", provinceId);
            params.put("city", city);
            params.put("cityId", cityId);
            // TAG
            if (!TextUtils.isEmpty(tag1)) {
                // Empty or null tags become empty strings, so all three tag keys are always
                // present, matching requestSocialBind.
                params.put("tag1", tag1);
            } else {
                params.put("tag1", "");

            }
            if (!TextUtils.isEmpty(tag2)) {
                params.put("tag2", tag2);
            } else {
                params.put("tag2", "");

            }
            if (!TextUtils.isEmpty(tag3)) {
                params.put("tag3", tag3);
            } else {
                params.put("tag3", "");

            }
            param.put("regUser", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(16, param);
    }

    /***
     * 获取个人信息
     *
     * @return
     */
    public int requestUserInfo() {
        return mRPCClient.getData(22);
    }

    /***
     * 获取律师领域列表
     *
     * @return
     */
    public int requestLawyerTypeList() {
        return mRPCClient.getData(154);
    }

    /***
     * 获取律所列表
     *
     * @param param
     * @return
     */
    public int requestLawyerHall(JSONObject param) {
        // The caller supplies the whole body; nothing is added or checked here.
        return mRPCClient.postData(28, param);
    }

    /***
     * 获取律师擅长 列表
     *
     * @param refId
     * @return
     */
    public int requestLawyerGoodAtList(long refId) {
        // refId becomes text with String.valueOf before it reaches getData.
        return mRPCClient.getData(29, String.valueOf(refId));
    }

    /***
     * 获取律师详情
     *
     * @param userId
     * @return
     */
    public int requestLawyerDetail(long userId) {
        // Same conversion as requestLawyerGoodAtList: the user id is passed to getData as a
        // string.
        return mRPCClient.getData(31, String.valueOf(userId));
    }

    /***
     * 添加问题
     *
     * @param param 问题参数
     * @return
     */
    public int requestAddQuestion(JSONObject param) {
        // The question body is built by the caller and posted as is.
        return mRPCClient.postData(33, param);
    }

    /***
     * 添加新问题
     *
     * @param param
     * @return
     */
    public int requestNewAddQuestion(JSONObject param) {
        return mRPCClient.postData(97, param);
    }

    /**
     * Takes a caller-built body like requestNewAddQuestion, but posts to code 98 instead of 97.
     */
    public int requestNewUpdateQuestion(JSONObject param) {
        return mRPCClient.postData(98, param);
    }

    /***
     * 修改问题
     *
     * @param param 问题参数
     * @return
     */
    public int requestUpdateQuestion(JSONObject param) {
        return mRPCClient.postData(34, param);
    }

    /***
     * 用户问题列表
     *
     * @param pageIndex
     * @return
     */
    public int requestQuestionList(int pageIndex) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // pageSize is fixed at 10 in the nested query object; only pageIndex varies.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(37, param);
    }

    /***
     * 开通城市列表
     *
     * @return
     */
    public int requestOpenCity() {
        return mRPCClient.getData(27);
    }

    /***
     * 获取律师列表
     *
     * @return
     */
    public int requestLawyerList(int pageIndex, int pageSize, int cityId, int isMeetLawyer, String minLimitLife,
                                 String maxLimitLife, long type, String companyName, String lawyerName) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("cityId", cityId);
            params.put("isMeetLawyer", isMeetLawyer);
            // The two limitLife bounds are strings, sent only when non-empty. An open range such
            // as a minimum of 3 with no maximum sends minLimitLife alone.
            if (!TextUtils.isEmpty(minLimitLife)) {
                params.put("minLimitLife", minLimitLife);
            }
            if (!TextUtils.isEmpty(maxLimitLife)) {
                params.put("maxLimitLife", maxLimitLife);
            }
            // type, cityId and isMeetLawyer are sent on every call, even when zero, so zero
            // reaches the server as a value rather than as a missing filter.
            params.put("type", type);
            if (!TextUtils.isEmpty(companyName)) {
                params.put("companyName", companyName);
            }
            if (!TextUtils.isEmpty(lawyerName)) {
                params.put("lawyerName", lawyerName);
            }
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(30, param);
    }

    /***
     * 问题详情
     *
     * @param questionId
     * @return
     */
    public int requestQuestionDetail(long questionId) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(32, param);
    }

    /***
     * 获取律所
     *
     * @param clubId
     * @return
     */
    public int requestHallDetail(long clubId) {
        return mRPCClient.getData(39, String.valueOf(clubId));
    }

    /***
     * 获取案例列表
     *
     * @return
     */
    public int requestCaseList(int pageIndex, int pageSize, int state) {

        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            // The nested query carries a page size of 10 and state converted to a string, so state
            // 2 is sent as "2".
            params.put("pageSize", 10);
            params.put("state", String.valueOf(state));
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(40, param);
    }

    /***
     * 再次提问
     *
     * @param imageurl
     * @return
     */
    public int requestAskLawyerAgain(String imageurl, String content, long questionId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // image is added only for a non-empty URL. content and questionId are put on every
            // call, inside query.
            if (!TextUtils.isEmpty(imageurl)) {
                params.put("image", imageurl);
            }
            params.put("content", content);
            params.put("questionId", questionId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(36, param);
    }

    /***
     * 我的问题列表
     *
     * @param pageIndex
     * @param pageSize
     * @param state
     * @param userId
     * @return
     */
    public int requestMyAskList(int pageIndex, int pageSize, int state, String userId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            // state is converted to a string, userId is already a string, and the page size is
            // fixed at 10.
            params.put("pageSize", 10);
            params.put("state", String.valueOf(state));
            params.put("userId", userId);

            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(41, param);
    }

    /***
     * 更改问题状态
     *
     * @param questionId
     * @param state
     * @return
     */
    public int requestChangeQuestionState(long questionId, int state) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
            param.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body and the Bundle carry the same two values. The Bundle stores them under
        // key_question_id and key_state_id, separate from the JSON body.
        Bundle bundle = new Bundle();
        bundle.putLong("key_question_id", questionId);
        bundle.putInt("key_state_id", state);
        return mRPCClient.postData(42, bundle, param);
    }

    /***
     * 律师接单,响应
     *
     * @param questionId
     * @return
     */
    public int requestReceiveQuestion(long questionId) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // key_question_id in the Bundle repeats the questionId sent in the body.
        bundle.putLong("key_question_id", questionId);
        return mRPCClient.postData(43, bundle, param);
    }

    /***
     * 请求分成
     *
     * @param questionId
     * @param ratioForAnswer
     * @return
     */
    public int requestAssignmentShare(long questionId, float ratioForAnswer) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
            // put takes the float widened to double, so a ratio of 0.1f is sent as
            // 0.10000000149011612. A NaN ratio makes put throw, and the ratio key is then missing.
            param.put("ratio", ratioForAnswer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(44, param);
    }

    /***
     * 删除问题
     *
     * @param questionId
     * @return
     */
    public int requestDeleteQuestion(long questionId) {
        JSONObject param = new JSONObject();
        try {
            param.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // The id appears in the body and again in the Bundle under key_question_id.
        bundle.putLong("key_question_id", questionId);
        return mRPCClient.postData(35, bundle, param);
    }

    /***
     * 评价
     *
     * @param type
     * @param refId
     * @param lawyerId
     * @param score
     * @param content
     * @return
     */
    public int requestEvaluation(int type, long refId, long lawyerId, int score, String content) {
        // Delegates with lawyerId2 0, score2 0 and content2 null. Since the full form adds the
        // second lawyer only for a positive lawyerId2, those fields never appear from this
        // overload.
        return requestEvaluation(type, refId, lawyerId, score, content, 0L, 0, null);
    }

    /***
     * 评价服务
     *
     * @param type
     * @param refId
     * @param lawyerId
     * @param score
     * @param content
     * @return
     */
    public int requestEvaluation(int type, long refId, long lawyerId, int score, String content, long lawyerId2,
                                 int score2, String content2) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("refId", refId);
            // lawyerId and score are converted to strings, while type and refId stay numbers.
            params.put("lawyerId", String.valueOf(lawyerId));
            params.put("score", String.valueOf(score));
            params.put("content", content);
            // The second lawyer is added only when lawyerId2 is positive. A lawyerId2 of 7 adds
            // lawyerId2, score2 and content2; 0 or a negative id adds none of them.
            if (lawyerId2 > 0L) {
                params.put("lawyerId2", String.valueOf(lawyerId2));
                params.put("score2", String.valueOf(score2));
                params.put("content2", content2);
            }
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // refId is copied under all three keys, key_engage_id, key_meet_id and key_question_id,
        // whatever type is.
        bundle.putLong("key_engage_id", refId);
        bundle.putLong("key_meet_id", refId);
        bundle.putLong("key_question_id", refId);
        return mRPCClient.postData(45, bundle, param);
    }

    /***
     * 获取用户会面列表
     *
     * @param pageIndex
     * @param state
     * @return
     */
    public int requestUserMeetList(int pageIndex, int state) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Same body as requestLawyerMeetList; only the code differs, 55 here and 56 there.
            // state stays an int, unlike requestCaseList, which sends it as a string.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("state", state);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(55, param);
    }

    /***
     * 获取律师会面列表
     *
     * @param pageIndex
     * @param state
     * @return
     */
    public int requestLawyerMeetList(int pageIndex, int state) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Same query layout as requestUserMeetList, posted under code 56.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("state", state);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(56, param);
    }

    /***
     * 发起会面
     *
     * @param lawyerId
     * @param description
     * @param meetDate
     * @param meetAddress
     * @return
     */
    public int requestAddMeet(long lawyerId, String description, String meetDate, String meetAddress) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // meetDate is passed through as a string without any format check here.
            params.put("lawyerId", lawyerId);
            params.put("description", description);
            params.put("meetDate", meetDate);
            params.put("meetAddress", meetAddress);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mRPCClient.postData(54, param);
    }

    /***
     * 删除会面请求
     *
     * @param meetId
     * @return
     */
    public int requestDeleteMeet(long meetId) {
        JSONObject param = new JSONObject();
        try {
            // meetId goes into the body and into the Bundle under key_meet_id. The other meet
            // requests that attach a Bundle use the same key.
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);

        return mRPCClient.postData(53, bundle, param);
    }

    /***
     * 更新会面请求
     *
     * @param meetId
     * @param lawyerId
     * @param description
     * @param meetDate
     * @param meetAddress
     * @return
     */
    public int requestUpdateMeet(long meetId, long lawyerId, String description, String meetDate, String meetAddress) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The meet fields are nested under query, while meetId sits at the top level beside
            // it.
            params.put("lawyerId", lawyerId);
            params.put("description", description);
            params.put("meetDate", meetDate);
            params.put("meetAddress", meetAddress);
            param.put("query", params);
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);

        return mRPCClient.postData(52, bundle, param);
    }

    /***
     * 同意会面请求
     *
     * @param meetId
     * @return
     */
    public int requestAgreeMeet(long meetId) {
        JSONObject param = new JSONObject();
        try {
            // Same meetId body and key_meet_id Bundle as requestDeleteMeet, posted under code 51.
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);

        return mRPCClient.postData(51, bundle, param);
    }

    /***
     * 确认会面请求--律师
     *
     * @param meetId
     * @return
     */
    public int requestSureMeet(long meetId) {
        JSONObject param = new JSONObject();
        try {
            // Same shape again, under code 50.
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);
        return mRPCClient.postData(50, bundle, param);
    }

    /***
     * 律师撤销请求
     *
     * @param meetId
     * @return
     */
    public int requestRevocationMeet(long meetId, String reason) {
        JSONObject param = new JSONObject();
        try {
            // A null reason leaves that key out, while meetId is put on every call and mirrored in
            // the Bundle.
            param.put("meetId", meetId);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);

        return mRPCClient.postData(49, bundle, param);
    }

    /***
     * 追问或者反馈问题
     *
     * @param type
     * @param refId
     * @param toUserId
     * @param content
     * @return
     */
    public int requestAddMessage(int type, long refId, long toUserId, String content) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("refId", refId);
            params.put("toUserId", toUserId);
            params.put("content", content);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Only types 2 and 5 add refId to the Bundle under key_message_id. Any other type sends an
        // empty Bundle, although the body carries refId in every case.
        if (type == 2 || type == 5) {
            bundle.putLong("key_message_id", refId);
        }
        return mRPCClient.postData(46, bundle, param);
    }

    /***
     * 获取消息列表
     *
     * @param time   参照查询日期
     * @param type
     * @return
     */
    public int requestMessageList(String time, int type) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The reference time is passed as text, and count is fixed at 10 inside query.
            params.put("time", time);
            params.put("count", 10);
            params.put("type", type);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mRPCClient.postData(47, param);
    }

    /***
     * 标记消息为已读
     *
     * @param messageId
     * @return
     */
    public int requestReadMessage(long messageId) {
        JSONObject param = new JSONObject();
        try {
            param.put("messageId", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // messageId is mirrored in the Bundle under key_param_id, the same key
        // requestLawyerBalancePay uses for its id.
        bundle.putLong("key_param_id", messageId);

        return mRPCClient.postData(48, bundle, param);
    }

    /***
     * 获取属于会面的城市列表
     *
     * @return
     */
    public int requestMeetLawyerCity() {
        return mRPCClient.getData(57);
    }

    /***
     * 更新会面理由
     *
     * @param meetId
     * @param supplementInfo
     * @param image
     * @param meetTime
     * @param money
     * @return
     */
    public int requestUpdateMeetLawyerInfo(long meetId, String supplementInfo, String image, double meetTime,
                                           float money) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("supplementInfo", supplementInfo);
            params.put("image", image);
            // meetTime is a double and money a float widened to double by put. Both must be
            // finite; if one throws, the later keys, the query wrapper and meetId are never added,
            // and the request goes out without them.
            params.put("meetTime", meetTime);
            params.put("money", money);
            param.put("query", params);
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("key_meet_id", meetId);
        return mRPCClient.postData(58, bundle, param);
    }

    /***
     * 申请/更新 会面信息
     *
     * @param freeTime
     * @param meetTime
     * @param meetPrice
     * @param motto
     * @param motto2
     * @param motto3
     * @param mottoDetail
     * @param motto2Detail
     * @param motto3Detail
     * @param activeArea
     * @param replyTime
     * @return
     */
    public int requestAddMeetLawyerInfo(String freeTime, String meetTime, String meetPrice, String motto,
                                        String motto2, String motto3, String mottoDetail, String motto2Detail, String motto3Detail, String activeArea,
                                        String replyTime) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // All eleven values are strings nested under query, including meetPrice and replyTime.
            // Any null one is left out.
            params.put("freeTime", freeTime);
            params.put("meetTime", meetTime);
            params.put("meetPrice", meetPrice);
            params.put("replyTime", replyTime);
            params.put("activeArea", activeArea);
            params.put("motto", motto);
            params.put("motto2", motto2);
            params.put("motto3", motto3);
            params.put("mottoDetail", mottoDetail);
            params.put("motto2Detail", motto2Detail);
            params.put("motto3Detail", motto3Detail);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(59, param);
    }

    /***
     * 返回用户账务记录
     *
     * @param pageIndex
     * @param minDate   查询最小日期
     * @param maxDate   查询最大日期
     * @return
     */
    public int requestUserAccountLogList(int pageIndex, String minDate, String maxDate) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            // The date bounds are optional. An empty minDate with maxDate set sends only the upper
            // bound, and the page size is fixed at 10.
            if (!TextUtils.isEmpty(minDate)) {
                params.put("minDate", minDate);
            }
            if (!TextUtils.isEmpty(maxDate)) {
                params.put("maxDate", maxDate);
            }

            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(60, param);
    }

    /***
     * 获取未读消息条数
     *
     * @return
     */
    public int requestMessageUnReadCount() {
        return mRPCClient.getData(61);
    }

    /***
     * 发起提现请求
     *
     * @param money       提现金额
     * @param accountName 转账账号
     * @param trueName    转账户名
     * @param type        转款类型
     * @return
     */
    public int requestGetCash(String money, String accountName, String trueName, int type) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // money is a string, so the amount keeps whatever formatting the caller used.
            params.put("money", money);
            params.put("accountName", accountName);
            params.put("trueName", trueName);
            params.put("type", type);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mRPCClient.postData(62, param);
    }

    /***
     * 获取可提现金额
     *
     * @param money
     * @return
     */
    public int requestGetCashCount(String money) {
        JSONObject param = new JSONObject();
        try {
            // A single money string, flat in the body.
            param.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(64, param);
    }

    /***
     * 会面详情
     *
     * @param meetId
     * @return
     */
    public int requestMeetDetail(long meetId) {
        JSONObject param = new JSONObject();
        try {
            // meetId alone, with no Bundle, unlike the meet actions that mirror it under
            // key_meet_id.
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(63, param);
    }

    /***
     * 获取留言列表
     *
     * @param isUserself 是否只查询自己的个人留言
     * @param pageIndex
     * @param userId
     * @return
     */
    public int requestCommentList(int isUserself, int pageIndex, long userId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // isUserself is an int flag placed beside userId, and the page size is fixed at 10.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("userId", userId);
            params.put("isUserself", isUserself);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(65, param);
    }

    /***
     * 添加留言
     *
     * @param userId
     * @param comment
     * @return
     */
    public int requestCommentAdd(long userId, String comment) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("comment", comment);
            params.put("userId", userId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(66, param);
    }

    /***
     * 修改留言状态
     *
     * @return
     */
    public int requestCommentStatus(long commentId, int isVisible) {
        JSONObject params = new JSONObject();
        try {
            // isVisible is sent under the key visible, flat with no wrapper.
            params.put("commentId", commentId);
            params.put("visible", isVisible);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(67, params);
    }

    /***
     * 第一次律师回复
     *
     * @param firstAnswerAccording 回答律师法条依据
     * @param firstAnswerPrecase   回答律师相似案例
     * @param firstAnswerSuggest   回答律师法律建议
     * @param questionId
     * @return
     */
    public int requestFirstAnswer(String firstAnswerAccording, String firstAnswerPrecase, String firstAnswerSuggest,
                                  long questionId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The legal-basis and precedent texts are optional and skipped when empty. The
            // suggestion and questionId are put on every call.
            if (!TextUtils.isEmpty(firstAnswerAccording)) {
                params.put("firstAnswerAccording", firstAnswerAccording);
            }
            if (!TextUtils.isEmpty(firstAnswerPrecase)) {
                params.put("firstAnswerPrecase", firstAnswerPrecase);
            }
            params.put("firstAnswerSuggest", firstAnswerSuggest);
            params.put("questionId", questionId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(68, param);
    }

    /***
     * 评价追给自己的问题
     *
     * @param content
     * @param questionId
     * @return
     */
    public int requestQuestioninfoEvaluation(String content, long questionId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // content and questionId are nested under query.
            params.put("content", content);
            params.put("questionId", questionId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(69, param);
    }

    /***
     * 请求申请加入 或者请求更新
     *
     * @param description 描述
     * @param image       图片地址
     * @return
     */
    public int requestApplyOrUpdateLawyerInfo(String description, String image) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Both strings go under query as given; a null image drops that key.
            params.put("description", description);
            params.put("image", image);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(70, param);
    }

    /***
     * 判断手机号是否已经注册过
     *
     * @param areaCode
     * @param phoneNum
     * @return
     */
    public int requestPhoneIsReg(String areaCode, String phoneNum) {
        JSONObject param = new JSONObject();
        try {
            // phoneNum is sent under the key mobile.
            param.put("areaCode", areaCode);
            param.put("mobile", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(71, param);
    }

    /***
     * 新增一个会面信息
     *
     * @param lawyerId 律师ID
     * @return
     */
    public int requestAddMeetInfoMessage(long lawyerId) {
        JSONObject param = new JSONObject();
        try {
            // lawyerId is the only field, sent as a number.
            param.put("lawyerId", lawyerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(72, param);
    }

    /***
     * 发起法务工作
     *
     * @param stage
     * @param description
     * @param lawyerId
     * @param money
     * @return
     */
    public int requestAddEngage(int stage, String description, long lawyerId, double money) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // money is a double and must be finite for put to accept it. stage is sent as an int
            // under query.
            params.put("stage", stage);
            params.put("description", description);
            params.put("lawyerId", lawyerId);
            params.put("money", money);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(73, param);
    }

    /**
     * 查询推荐会面列表
     *
     * @param pageIndex 查询起始位置
     */
    public int requestRecommendMeetLawyerList(int pageIndex, String cityId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Same query as requestRecommendLegalWorkList. cityId is a string here, although
            // requestLawyerList takes an int cityId.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("cityId", cityId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(76, param);
    }

    /**
     * 查询推荐法务工作列表
     *
     * @param pageIndex 查询起始位置
     */
    public int requestRecommendLegalWorkList(int pageIndex, String cityId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Same paging and cityId body as requestRecommendMeetLawyerList, posted under code 77.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("cityId", cityId);
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(77, param);
    }

    /***
     * 获取用户法务工作列表
     *
     * @param pageIndex 查询起始位置
     * @param state     查询状态，为0时不传
     * @param stage     查询阶段，大于0时才传
     * @return
     */
    public int requestUserLegalWork(int pageIndex, int state, int stage) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            // A state of 0 means no filter and leaves the key out, but negative states are still
            // sent. stage is sent only when above 0. For state 0 and stage 2 the query holds
            // pageIndex, pageSize 10 and stage 2.
            if (state != 0) {
                params.put("state", state);
            }
            if (stage > 0) {
                params.put("stage", stage);
            }
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(74, param);
    }

    /**
     * 查询律师法务工作列表
     *
     * @param pageIndex 查询起始位置
     * @param state     查询状态，为0时不传
     * @param stage     查询阶段，大于0时才传
     * @return
     */
    public int requestLawyerLegalWork(int pageIndex, int state, int stage) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Follows the same filtering rules as requestUserLegalWork and posts under code 75.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            if (state != 0) {
                params.put("state", state);
            }
            if (stage > 0) {
                params.put("stage", stage);
            }
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(75, param);
    }

    /**
     * 申请撤销
     *
     * @param legalWorkId 法务工作ID
     * @param reason      撤销原因
     * @return
     */
    public int requestRevocationLegalWork(long legalWorkId, String reason) {
        JSONObject param = new JSONObject();
        try {
            // A null reason drops that key; legalWorkId is put on every call.
            param.put("legalWorkId", legalWorkId);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(78, param);
    }

    /**
     * 同意发起法务工作
     *
     * @param legalWorkId 法务工作ID
     * @return
     */
    public int requestAgreeLegalWork(long legalWorkId) {
        JSONObject param = new JSONObject();
        try {
            param.put("legalWorkId", legalWorkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // legalWorkId is mirrored in the Bundle under key_engage_id, the key shared by the other
        // legal-work requests that attach a Bundle.
        bundle.putLong("key_engage_id", legalWorkId);
        return mRPCClient.postData(81, bundle, param);

    }

    /***
     * 工作完成
     *
     * @param legalWorkId
     * @return
     */
    public int requestFinishLegalWork(long legalWorkId) {
        JSONObject param = new JSONObject();
        try {
            param.put("legalWorkId", legalWorkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Same body and key_engage_id Bundle as requestAgreeLegalWork, under code 82.
        bundle.putLong("key_engage_id", legalWorkId);
        return mRPCClient.postData(82, bundle, param);
    }

    /**
     * 更新法务工作——律师
     *
     * @param stage       法务工作计划
     * @param description 法务工作描述
     * @param lawyerId    律师Id
     * @param money       金额
     * @param legalWorkId 法务Id
     * @return
     */
    public int requestUpdateLegalWork(int stage, String description, long lawyerId, double money, long legalWorkId) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // legalWorkId sits beside query, not inside it, the same arrangement requestUpdateMeet
            // uses for meetId.
            params.put("stage", stage);
            params.put("description", description);
            params.put("lawyerId", lawyerId);
            params.put("money", money);
            param.put("query", params);
            param.put("legalWorkId", legalWorkId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(83, param);
    }

    /**
     * 删除法务工作请求
     *
     * @param legalWorkId 法务Id
     * @return
     */
    public int requestDeleteLegalWork(long legalWorkId) {
        JSONObject param = new JSONObject();
        try {
            param.put("legalWorkId", legalWorkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // The id is again mirrored under key_engage_id.
        bundle.putLong("key_engage_id", legalWorkId);

        return mRPCClient.postData(84, bundle, param);
    }

    /***
     * 法务工作详情
     *
     * @param legalWorkId
     * @return
     */
    public int requestLegalWorkDetail(long legalWorkId) {
        JSONObject param = new JSONObject();
        try {
            param.put("legalWorkId", legalWorkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(85, param);
    }

    /***
     * 创建函件前置请求
     *
     * @param user_name
     * @param user_id_number
     * @param user_auth_file_url
     * @param title
     * @param city_code
     * @param law_type_code
     * @param lawyer_uid
     * @param to_user_name
     * @param to_user_mobile
     * @param to_user_email
     * @param to_user_id_number
     * @param description
     * @return
     */
    public int requestCreateBaseInfo(String user_name, String user_id_number, String user_auth_file_url, String title,
                                     String city_code, String law_type_code, String lawyer_uid, String to_user_name, String to_user_mobile,
                                     String to_user_email, String to_user_id_number, String description) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("user_name", user_name);
            params.put("user_id_number", user_id_number);
            params.put("user_auth_file_url", user_auth_file_url);
            params.put("title", title);
            params.put("city_code", city_code);
            params.put("law_type_code", law_type_code);
            // lawyer_uid is the only field skipped when empty. The other eleven are put whatever
            // they hold, with null still dropping a key.
            if (!TextUtils.isEmpty(lawyer_uid)) {
                params.put("lawyer_uid", lawyer_uid);
            }
            params.put("to_user_name", to_user_name);
            params.put("to_user_mobile", to_user_mobile);
            params.put("to_user_email", to_user_email);
            params.put("to_user_id_number", to_user_id_number);
            params.put("description", description);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(162, param);
    }

    /***
     * 设置函件支付状态
     *
     * @param letterId
     * @param state
     * @return
     */
    public int requestSetLetterPaymentState(int letterId, int state) {
        JSONObject param = new JSONObject();
        try {
            // letterId is an int here, while requestAddLetterAsked takes a long.
            param.put("letterId", letterId);
            param.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(167, param);
    }

    /***
     * 获取函件详情
     *
     * @param letter_id
     * @param with_details
     * @return
     */
    public int requestgetLetterDetail(int letter_id, boolean with_details) {
        JSONObject param = new JSONObject();
        try {
            // with_details is sent as a JSON boolean beside letter_id.
            param.put("letter_id", letter_id);
            param.put("with_details", with_details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(168, param);
    }

    /***
     * 追函
     *
     * @param letterId
     * @param content
     * @return
     */
    public int requestAddLetterAsked(long letterId, String content) {
        JSONObject param = new JSONObject();
        try {
            param.put("letterId", letterId);
            param.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(169, param);
    }

    /***
     * 律师 -回复函件
     *
     * @param id
     * @param law_type
     * @param prune_content
     * @param reply_content
     * @param hold_legal_basis
     * @param mandate
     * @return
     */
    public int requestReplyLetter(int id, String law_type, String prune_content, String reply_content,
                                  String hold_legal_basis, String mandate) {
        JSONObject param = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // Here param is the inner object and object the outer one, so the reply fields end up
            // under para.
            param.put("id", id);
            param.put("law_type", law_type);
            param.put("prune_content", prune_content);
            param.put("reply_content", reply_content);
            param.put("hold_legal_basis", hold_legal_basis);
            param.put("mandate", mandate);
            object.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(170, object);
    }

    /***
     * 用户确认-确认律师
     *
     * @param letter_id
     * @return
     */
    public int requestUserConfirm(int letter_id) {
        JSONObject param = new JSONObject();
        try {
            // letter_id is an int here and a long in requestConfirm; both are sent as JSON
            // numbers, so the body looks the same.
            param.put("letter_id", letter_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(171, param);
    }

    /***
     * 律师确认-确认律师
     *
     * @param letter_id
     * @return
     */
    public int requestConfirm(long letter_id) {
        JSONObject param = new JSONObject();
        try {
            param.put("letter_id", letter_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(172, param);
    }

    /***
     * 撤销函件
     *
     * @param letter_id
     * @return
     */
    public int requestCancelLetter(long letter_id) {
        JSONObject param = new JSONObject();
        try {
            // letter_id alone, posted under code 173.
            param.put("letter_id", letter_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(173, param);
    }

    /***
     * 放弃问题
     *
     * @param question_id
     * @return
     */
    public int requestCancelAsk(long question_id) {
        JSONObject param = new JSONObject();
        try {
            param.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(132, param);
    }

    /***
     * 关闭问题未支付----》放弃原因
     *
     * @param orderType
     * @param orderNum
     * @param remark
     * @return
     */
    public int requestCancelCause(int orderType, String orderNum, String remark) {
        JSONObject param = new JSONObject();
        try {
            // orderType is a number, orderNum and remark are strings, all flat.
            param.put("orderType", orderType);
            param.put("orderNum", orderNum);
            param.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(133, param);
    }

    /***
     * 改变问题公开状态
     *
     * @param question_id
     * @param is_public
     * @return
     */
    public int requestIsOpenAsk(long question_id, boolean is_public) {
        JSONObject param = new JSONObject();
        try {
            // is_public is sent as a JSON boolean beside question_id.
            param.put("question_id", question_id);
            param.put("is_public", is_public);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(134, param);
    }

    /***
     * 记录案例的分享次数
     *
     * @param id
     * @return
     */
    public int requestCardShareCount(String id) {
        JSONObject param = new JSONObject();
        try {
            // id is a string here, so it is sent as a JSON string rather than a number.
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(135, param);
    }

    /***
     * 案例库列表
     *
     * @param page
     * @param law_code
     * @return
     */
    public int requestCaseBank(int page, String law_code) {
        JSONObject param = new JSONObject();
        try {
            // law_code is sent as given. A null code drops the key and leaves only page.
            param.put("page", page);
            param.put("law_code", law_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(136, param);
    }

    /***
     * 根据类别获取跳转链接
     *
     * @param urlType
     * @return
     */
    public int requestGetURL(int urlType) {
        JSONObject param = new JSONObject();
        try {
            param.put("urlType", urlType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(137, param);
    }

    /***
     * 首页PopUp
     *
     * @param id
     * @return
     */
    public int requestPopUp(int id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(139, param);
    }

    /***
     * 公告广播列表
     *
     * @param id
     * @param page
     * @return
     */
    public int requestNoticeList(long id, int page) {
        JSONObject param = new JSONObject();
        try {
            // id and page sit flat in the body.
            param.put("id", id);
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(138, param);
    }

    /***
     * 发现博客列表
     *
     * @param id
     * @param page
     * @return
     */
    public int requestBlogList(long id, int page) {
        JSONObject param = new JSONObject();
        try {
            // Same id and page body as requestNoticeList, posted under code 140.
            param.put("id", id);
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(140, param);
    }

    /***
     * 业务场列表
     *
     * @param id
     * @param state
     * @param page
     * @return
     */
    public int requestBusinessList(long id, int state, int page) {
        JSONObject param = new JSONObject();
        try {
            // state is sent between id and page, all as JSON numbers.
            param.put("id", id);
            param.put("state", state);
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(141, param);
    }

    /***
     * 购买业务场卡
     *
     * @param month
     * @param money
     * @return
     */
    public int requestBuyBusinessCard(int month, int money) {
        JSONObject param = new JSONObject();
        try {
            // month is sent under the key number, and money is an int.
            param.put("number", month);
            param.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(142, param);
    }

    /***
     * 购买助理卡
     *
     * @param source
     * @param number
     * @param money
     * @return
     */
    public int requestBuyLawyerAdviser(int source, int number, double money) {
        JSONObject param = new JSONObject();
        try {
            // money is a double here, unlike requestBuyBusinessCard's int, so fractional amounts
            // are kept.
            param.put("number", number);
            param.put("money", money);
            param.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(143, param);
    }

    /***
     * 推广分享统计分享次数
     *
     * @param tag
     * @param type
     * @param more
     * @param src
     * @return
     */
    public int requestShareCount(long tag, int type, int more, String src) {
        JSONObject param = new JSONObject();
        try {
            // tag is a long, type and more are ints, and src is a string.
            param.put("tag", tag);
            param.put("type", type);
            param.put("more", more);
            param.put("src", src);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(144, param);
    }

    /***
     * 业务详情
     *
     * @param id
     * @return
     */
    public int requestBusinessdetail(long id) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(145, param);
    }

    /***
     * 领取免费律师助理卡
     *
     * @param number
     * @return
     */
    public int requestFreeBusinessCard(int number) {
        JSONObject param = new JSONObject();
        try {
            param.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(146, param);
    }

    /***
     * 群-业务内加入交流
     *
     * @param id
     * @param group_id
     * @return
     */
    public int requestBusinessTalk(int id, long group_id) {
        JSONObject param = new JSONObject();
        try {
            // id is an int while group_id is a long; both are sent as JSON numbers.
            param.put("id", id);
            param.put("group_id", group_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(147, param);
    }

    /* 公告详情 */
    public int requestNoticedetail(long id) {
        // The id is turned into a string and passed to getData instead of being placed in a body.
        return mRPCClient.getData(148, String.valueOf(id));
    }

    /***
     * 搜索律师
     *
     * @return
     */
    public int requestSearchLawyer(String law_code, String key_words, String city_code, int page_index, int page_size) {
        JSONObject object = new JSONObject();
        JSONObject param = new JSONObject();
        try {
            // Again param is the inner object and object the outer one, so the search fields are
            // nested under para.
            param.put("law_code", law_code);
            param.put("key_words", key_words);
            param.put("city_code", city_code);
            param.put("page_index", page_index);
            param.put("page_size", page_size);
            object.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(174, object);
    }

    /***
     * 热门律师
     */
    public int requestHotLawyer() {
        return mRPCClient.postData(175, null);
    }

    /***
     * 根据律师ID获取详情
     */
    public int requestLawyerInfo(String lawyerId) {
        // lawyerId is already a string and goes to getData unchanged.
        return mRPCClient.getData(176, lawyerId);
    }

    /**
     * Takes the same argument as requestLawyerInfo and passes it unchanged to getData under code
     * 177 instead of 176.
     */
    public int requestLawyerInfoCopy(String lawyerId) {
        return mRPCClient.getData(177, lawyerId);
    }

    /**
     * 热门搜索关键词
     *
     * @param count
     * @return
     */
    public int requestHotSearchWords(String count) {
        JSONObject param = new JSONObject();
        try {
            // count is a string here, so it goes out as a JSON string.
            param.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(178, param);
    }

    /***
     * 首页推荐律师页面
     *
     * @param appType
     * @param count
     * @return
     */
    public int requestHomewLayer(String appType, String count) {
        // Both strings go to getData in the order appType then count. requestProLayer takes the
        // same pair under code 226.
        return mRPCClient.getData(179, appType, count);
    }

    /***
     * 首页推荐律师页面
     *
     * @param appType
     * @param count
     * @return
     */
    public int requestProLayer(String appType, String count) {
        return mRPCClient.getData(226, appType, count);
    }

    /***
     * 首页 同城上线律师
     *
     * @return
     */
    public int requestLawyerOnList() {
        return mRPCClient.getData(180);
    }

    /***
     * 函件附件信息存储接口
     *
     * @param letter_id  函件表id
     * @param dataList
     * @return
     */
    public int requestUpdateAttachInfo(int letter_id, List<LetterAttachInfo> dataList) {
        JSONObject param = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            param.put("letter_id", letter_id);
            JSONArray array = new JSONArray();
            // Each LetterAttachInfo becomes an object with url, thumb_url, description and
            // media_type. A null list throws NullPointerException, which this catch does not
            // handle, while an empty list sends an empty media_list.
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", dataList.get(i).getUrl());
                jsonObject.put("thumb_url", dataList.get(i).getThumb_url());
                jsonObject.put("description", dataList.get(i).getDescription());
                jsonObject.put("media_type", dataList.get(i).getMedia_type());
                array.put(i, jsonObject);
            }
            param.put("media_list", array);
            object.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(187, object);
    }

    /***
     * 上传律师执照
     *
     * @param file_url
     * @param IsPublicLicense
     * @return
     */
    public int requestUploadLicense(String file_url, boolean IsPublicLicense) {
        JSONObject param = new JSONObject();
        try {
            param.put("file_url", file_url);
            param.put("IsPublicLicense", IsPublicLicense);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(188, param);
    }

    /***
     * 用户反馈信息
     *
     * @param telephone
     * @param content
     * @return
     */
    public int requestFeedback(String telephone, String content) {
        JSONObject param = new JSONObject();
        try {
            // telephone is optional and left out when empty; content is put on every call.
            if (!TextUtils.isEmpty(telephone)) {
                param.put("telephone", telephone);
            }
            param.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(86, param);
    }

    /***
     * 我的收藏
     *
     * @param page
     * @return
     */
    public int requestCollectionList(int page) {
        JSONObject param = new JSONObject();
        try {
            // A single page field under code 189.
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(189, param);
    }

    /***
     * 推荐案例
     *
     * @param page
     * @return
     */
    public int requestCaseList(int page) {
        JSONObject param = new JSONObject();
        try {
            // This one-argument overload posts only page under code 190 and shares no body layout
            // with the three-argument requestCaseList.
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(190, param);
    }

    /***
     * 推荐律师
     *
     * @param page
     * @return
     */
    public int requestLawyerList(int page) {
        JSONObject param = new JSONObject();
        try {
            // This overload posts only page under code 191, unlike the nine-argument
            // requestLawyerList with its nested query.
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(191, param);
    }

    /***
     * 添加/取消收藏
     *
     * @param id
     * @param type
     * @return
     */
    public int requestAddCollect(int id, int type) {
        JSONObject param = new JSONObject();
        try {
            // id and type sit flat; the same pair is used by requestAddSupport under code 195.
            param.put("id", id);
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(192, param);
    }

    /***
     * 批量移除收藏
     *
     * @param collectDatas
     * @return
     */
    public int requestRemoveCollect(List<CollectData> collectDatas) {
        JSONObject param = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // para holds a JSON array directly, one object per entry with id, type and action,
            // rather than a nested object. A null list throws NullPointerException outside the
            // catch.
            for (int i = 0; i < collectDatas.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", collectDatas.get(i).getId());
                jsonObject.put("type", collectDatas.get(i).getType());
                jsonObject.put("action", collectDatas.get(i).getAction());
                array.put(i, jsonObject);
            }
            param.put("para", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(193, param);
    }

    /***
     * 点赞
     *
     * @param id
     * @param type
     * @return
     */
    public int requestAddSupport(int id, int type) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(195, param);
    }

    /***
     * 业务场列表
     *
     * @param page
     * @return
     */
    public int requestBusinessList(long page) {
        // This overload takes a long page and uses getData. A call with a single int argument
        // widens to it, while the three-argument form posts a body under code 141.
        return mRPCClient.getData(196, String.valueOf(page));
    }

    /***
     * 改变业务场状态
     *
     * @param id
     * @param state
     * @return
     */
    public int requestChangeBusinessState(int id, int state) {
        JSONObject param = new JSONObject();
        try {
            // id and state are sent as JSON numbers.
            param.put("id", id);
            param.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(197, param);
    }

    /***
     * 我的业务转发列表
     *
     * @param page
     * @param size
     * @return
     */
    public int requestBusinessTransferList(int page, int size) {
        JSONObject param = new JSONObject();
        try {
            // page and size sit flat in the body with no wrapper.
            param.put("page", page);
            param.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(204, param);
    }

    /***
     * 替换问题列表
     *
     * @param userId
     * @param page
     * @param size
     * @return
     */
    public int requestReplaceQuestion(int userId, int page, int size) {
        JSONObject param = new JSONObject();
        try {
            // userId, page and size sit flat, the same layout as requestBrowseArticles under a
            // different code.
            param.put("userId", userId);
            param.put("page", page);
            param.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(205, param);
    }

    /***
     * 律师评论列表
     *
     * @param userID
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public int requestLawyerComment(long userID, int type, int pageIndex, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            // userID keeps its capital ID as the key, matching requestMyCommentList.
            param.put("userID", userID);
            param.put("type", type);
            param.put("pageIndex", pageIndex);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(206, param);
    }

    /***
     * 浏览过的文章
     *
     * @param userId
     * @param page
     * @param size
     * @return
     */
    public int requestBrowseArticles(int userId, int page, int size) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
            param.put("page", page);
            param.put("size", size);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(207, param);
    }

    /**
     * 文章详情
     *
     * @param id
     * @return
     */
    public int requestArticleGet(String id) {
        // id is passed unchanged as the string argument to getData.
        return mRPCClient.getData(194, id);
    }

    /***
     * 获取所有人博客列表
     *
     * @param page
     * @return
     */
    public int requestBlogList(int page) {
        // The page becomes text by concatenation, so page 2 is passed as "2". The two-argument
        // requestBlogList posts a body instead.
        return mRPCClient.getData(198, "" + page);
    }

    /***
     * 修改密码
     *
     * @param password
     * @param newPassword
     * @return
     */
    public int requestChangePwd(String password, String newPassword) {
        JSONObject param = new JSONObject();
        try {
            // Both passwords are sent as given; no digest or sign is added here.
            param.put("password", password);
            param.put("newPassword", newPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(199, param);
    }

    /***
     * 添加新评论
     *
     * @param type    类型
     * @param refId   关联的ID
     * @param content 评论内容
     * @return
     */
    public int requestAddNewComment(int type, int refId, String content) {
        JSONObject param = new JSONObject();
        try {
            // refId is an int here and sent as a number with type and content.
            param.put("type", type);
            param.put("refId", refId);
            param.put("content", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(200, param);
    }

    /***
     * 我的评论列表
     *
     * @param userID
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public int requestMyCommentList(long userID, int type, int pageIndex, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            param.put("userID", userID);
            param.put("type", type);
            param.put("pageIndex", pageIndex);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(201, param);
    }

    /***
     * 评论我的
     *
     * @param userID
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public int requestMycommentTomeList(long userID, int type, int pageIndex, int pageSize) {
        // userID is sent under the key lawyerId, not userID as in requestMyCommentList.
        JSONObject param = new JSONObject();
        try {
            param.put("lawyerId", userID);
            param.put("type", type);
            param.put("pageIndex", pageIndex);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(202, param);
    }

    /***
     * 获取评论列表
     *
     * @param refId
     * @param type
     * @param pageIndex
     * @return
     */
    public int requestGetCommentList(int refId, int type, int pageIndex) {
        JSONObject param = new JSONObject();
        try {
            param.put("refId", refId);
            param.put("type", type);
            param.put("pageIndex", pageIndex);
            // pageSize is fixed at 20 here, twice the 10 used by the query-wrapped list requests.
            param.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(203, param);
    }

    /**
     * 系统配置值
     */
    public int requestSystemConfig() {
        return mRPCClient.postData(87, null);
    }

    /**
     * 会面支付完成
     */
    public int requestConfirmPay(long meetId) {
        JSONObject param = new JSONObject();
        try {
            param.put("meetId", meetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // meetId is mirrored under key_meet_id, matching the other meet requests.
        bundle.putLong("key_meet_id", meetId);
        return mRPCClient.postData(88, bundle, param);
    }

    /***
     * 法务工作支付完成
     *
     * @param legalWorkId
     * @return
     */
    public int requestConfirmEngagePay(long legalWorkId) {
        JSONObject param = new JSONObject();
        try {
            param.put("legalWorkId", legalWorkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // legalWorkId is mirrored under key_engage_id, matching the other legal-work requests.
        bundle.putLong("key_engage_id", legalWorkId);
        return mRPCClient.postData(89, bundle, param);
    }

    /**
     * 余额支付完成
     */
    public int requestLawyerBalancePay(String orderNum, long id) {
        JSONObject param = new JSONObject();
        try {
            param.put("orderNum", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only orderNum is in the body; id travels only in the Bundle, under key_param_id.
        Bundle bundle = new Bundle();
        bundle.putLong("key_param_id", id);
        return mRPCClient.postData(90, bundle, param);
    }

    /**
     * 个人信息界面的用户评价
     */
    public int requestUserCommentList(int pageIndex, long lawyerId) {
        JSONObject params = new JSONObject();
        try {
            // This overload posts a flat body under code 91 and has nothing in common with the
            // deprecated getData version of the same name.
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("lawyerId", lawyerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(91, params);
    }

    /**
     * 获取用户对应平台的注册信息
     */
    public int requestUserPlatformInfo(int platform) {
        JSONObject params = new JSONObject();
        try {
            // platform is an int, so it is sent as a JSON number.
            params.put("platform", platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(92, params);
    }

    /**
     * 获取新列表
     */
    public int requestNewList(int page) {
        JSONObject param = new JSONObject();
        try {
            param.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(209, param);
    }

    /**
     * 点击 我是律师 信息
     */
    public int requestUserToLawyer() {
        return mRPCClient.getData(208);
    }

    /**
     * 获取邀请用户列表
     */
    public int requestInviteUserlist() {
        // An empty JSONObject is posted rather than null; requestAllRebateDetails and
        // requestUserMoney do the same.
        JSONObject param = new JSONObject();

        return mRPCClient.postData(210, param);
    }

    /**
     * 获取所有返点详情
     */
    public int requestAllRebateDetails() {
        JSONObject param = new JSONObject();

        return mRPCClient.postData(211, param);
    }

    /**
     * 获取用户返点详情
     */
    public int requestGetRebateDetailsByUserID(int userId) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(212, param);
    }

    /**
     * 获取用户金额与领取信息
     */
    public int requestUserMoney() {
        JSONObject param = new JSONObject();

        return mRPCClient.postData(213, param);
    }

    /**
     * 申请律师，提交信息
     */
    public int requestSubmitLicense(String trueName, String city_code, String company, String profession1,
                                    String profession2, String profession3, String experience_years, String licenseUrl, boolean IsPublicLicense) {
        JSONObject param = new JSONObject();
        try {
            param.put("trueName", trueName);
            param.put("city_code", city_code);
            param.put("company", company);
            param.put("profession1", profession1);
            param.put("profession2", profession2);
            param.put("profession3", profession3);
            param.put("experience_years", experience_years);
            param.put("licenseUrl", licenseUrl);
            param.put("IsPublicLicense", IsPublicLicense);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(214, param);
    }

    /**
     * 设置律师执照是否公开
     */
    public int requestSetLicensePublic(long lawyerId, boolean isPublicLicense) {
        JSONObject param = new JSONObject();
        try {
            // lawyerId is a long and the flag a JSON boolean.
            param.put("lawyerId", lawyerId);
            param.put("isPublicLicense", isPublicLicense);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(215, param);
    }

    /**
     * 获取用户信息
     */
    public int requestGetUserInfo(int userId) {
        JSONObject param = new JSONObject();
        try {
            param.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(216, param);
    }

    /**
     * 新建创建app问题
     */
    public int requestCreateApp(int areaCode, String content, long grabUserId, String price, int source, String mobile,
                                long refid, String businessID, String businessName, String refQuestion) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The inner param holds the question fields and the outer params wraps them under
            // para. businessID and businessName are sent as BusinessID and BusinessName.
            param.put("areaCode", areaCode);
            param.put("content", content);
            param.put("grabUserId", grabUserId);
            param.put("price", price);
            param.put("source", source);
            param.put("mobile", mobile);
            param.put("refid", refid);
            param.put("BusinessID", businessID);
            param.put("BusinessName", businessName);
            param.put("refQuestion", refQuestion);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(217, params);
    }

    /**
     * 获取律师绑定卡
     */
    public int requestLawyerBussiness() {
        return mRPCClient.postData(218, null);
    }

    /**
     * 获取业务图标
     */
    public int requestBusinessIcon() {
        return mRPCClient.postData(219, null);
    }

    /**
     * 设置律师绑定卡
     */
    public int requestSetBusinessInfo(int bussinessID, int userID, String bussinessName, int bussinessType, String icon,
                                      String content, String price) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // The business fields use capitalised keys, including the BussinessID spelling, and
            // are nested under business rather than para.
            param.put("BussinessID", bussinessID);
            param.put("UserID", userID);
            param.put("BussinessName", bussinessName);
            param.put("BussinessType", bussinessType);
            param.put("Icon", icon);
            param.put("Content", content);
            param.put("Price", price);
            params.put("business", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(220, params);
    }

    /**
     * 创建并发送业务
     */
    public int requestCreateAndSendBusiness(int bussinessID, int userID, String bussinessName, int bussinessType,
                                            String icon, String content, String price, int questionID) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // questionID sits at the top level beside business, so this body extends
            // requestSetBusinessInfo's by one key and posts to code 236.
            param.put("BussinessID", bussinessID);
            param.put("UserID", userID);
            param.put("BussinessName", bussinessName);
            param.put("BussinessType", bussinessType);
            param.put("Icon", icon);
            param.put("Content", content);
            param.put("Price", price);
            params.put("business", param);
            params.put("questionID", questionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(236, params);
    }

    /**
     * 查找业务的详情
     */
    public int requestBusinessInfo(int businessID) {
        // The id becomes text by concatenation before getData.
        return mRPCClient.getData(221, "" + businessID);
    }

    /**
     * 删除业务
     */
    public int requestDelBusiness(int businessID) {
        JSONObject param = new JSONObject();
        try {
            param.put("businessID", businessID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(222, param);
    }

    /**
     * 设置系统业务信息
     */
    public int requestSetSysBusinessInfo(int businessID, int userID, int bussinessType, String price, boolean isDefault,
                                         String bussinessName, String icon) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Sends IsDefault as a JSON boolean and has no Content field, unlike
            // requestSetBusinessInfo.
            param.put("BussinessID", businessID);
            param.put("UserID", userID);
            param.put("BussinessType", bussinessType);
            param.put("Price", price);
            param.put("IsDefault", isDefault);
            param.put("BussinessName", bussinessName);
            param.put("Icon", icon);
            params.put("business", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(223, params);
    }

    /**
     * 电话咨询
     */
    public int requestCreatPhoneConsult(double price, String name, int lawyerType, int lawyer_id, int businessID,
                                        String businessName, String mobile, int source) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // price is a double and must be finite. The other values are nested under para with
            // mixed-case keys such as LawyerType and lawyer_id.
            param.put("price", price);
            param.put("name", name);
            param.put("LawyerType", lawyerType);
            param.put("Source", source);
            param.put("lawyer_id", lawyer_id);
            param.put("BusinessID", businessID);
            param.put("BusinessName", businessName);
            param.put("mobile", mobile);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(224, params);
    }

    /**
     * Builds the same body as the eight-argument version plus refQuestion, and posts under the
     * same code 224.
     */
    public int requestCreatPhoneConsult(double price, String name, int lawyerType, int lawyer_id, int businessID,
                                        String businessName, String mobile, int source, long refQuestion) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            param.put("price", price);
            param.put("name", name);
            param.put("LawyerType", lawyerType);
            param.put("Source", source);
            param.put("lawyer_id", lawyer_id);
            param.put("BusinessID", businessID);
            param.put("BusinessName", businessName);
            param.put("mobile", mobile);
            param.put("refQuestion", refQuestion);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(224, params);
    }

    /**
     * 首页评论列表
     */
    public int requestHomeCommentList(int pageIndex, int pageSize) {
        JSONObject param = new JSONObject();
        try {
            // Both paging values come from the caller here; no fixed page size is used.
            param.put("pageIndex", pageIndex);
            param.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(225, param);
    }

    /**
     * 新图文咨询
     */
    public int requestCreateTextConsult(String areaCode, String mobile, String smsCode, String price, String name,
                                        int typeCodeByuser, String lawyerID, String content, String businessid, String businessName, List<PostFileData> dataList) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray imageInfo = new JSONArray();
        try {
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
            param.put("price", price);
            param.put("name", name);
            param.put("typeCodeByuser", typeCodeByuser);
            param.put("lawyerID", lawyerID);
            param.put("content", content);
            param.put("BusinessID", businessid);
            param.put("BusinessName", businessName);

            // media_list is added only for a non-null, non-empty list. Each entry uses getMediaUrl
            // for both url and thumb_url, with an empty description and media_type 1, so two files
            // give two such objects in list order.
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    JSONObject imageJsonObject = new JSONObject();
                    imageJsonObject.put("url", dataList.get(i).getMediaUrl());
                    imageJsonObject.put("thumb_url", dataList.get(i).getMediaUrl());
                    imageJsonObject.put("description", "");
                    imageJsonObject.put("media_type", 1);
                    // put without an index appends, so the entries keep the order of dataList.
                    imageInfo.put(imageJsonObject);
                }
                param.put("media_list", imageInfo);
            }
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(227, params);
    }

    /**
     * 新电话咨询
     */
    public int requestCreatePhoneConsult(String areaCode, String mobile, String smsCode, String price, String name,
                                         int LawyerType, String lawyer_id, String Source, String businessid, String businessName) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Source is a string here but an int in requestCreateBusinessConsult; each is sent as
            // the type it has.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
            param.put("price", price);
            param.put("name", name);
            param.put("LawyerType", LawyerType);
            param.put("lawyer_id", lawyer_id);
            param.put("Source", Source);
            param.put("BusinessID", businessid);
            param.put("BusinessName", businessName);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(228, params);
    }

    /**
     * 业务场提问
     */
    public int requestCreateBusinessConsult(String areaCode, String mobile, String smsCode, String price, String name,
                                            String content, int Source, String grabUserId, String businessid, String businessName) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // grabUserId is a string and Source an int, both under para with the contact and
            // business fields.
            param.put("areaCode", areaCode);
            param.put("mobile", mobile);
            param.put("smsCode", smsCode);
            param.put("price", price);
            param.put("name", name);
            param.put("content", content);
            param.put("Source", Source);
            param.put("grabUserId", grabUserId);
            param.put("BusinessID", businessid);
            param.put("BusinessName", businessName);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(229, params);
    }

    /**
     * 发送业务
     */
    public int requestSendBussiness(String id, String businessID, String businessName, String bussinessType) {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // bussinessType is a string and is sent under BussinessType.
            param.put("id", id);
            param.put("BusinessID", businessID);
            param.put("BusinessName", businessName);
            param.put("BussinessType", bussinessType);
            params.put("para", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(230, params);
    }

    /**
     * 删除图文订单 question_id
     */
    public int requestDeleteTextOrder(long question_id) {
        JSONObject param = new JSONObject();
        try {
            // These three deletes share one body shape, question_id alone, and differ only in
            // code: 233, 234 and 235.
            param.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(233, param);
    }

    /**
     * 删除电话订单 question_id
     */
    public int requestDeleteCallOrder(long question_id) {
        JSONObject param = new JSONObject();
        try {
            param.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(234, param);
    }

    /**
     * 删除微-订单 question_id
     */
    public int requestDeleteDocOrder(long question_id) {
        JSONObject param = new JSONObject();
        try {
            param.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(235, param);
    }

    /**
     * search 搜索抢答或者订单
     */
    public int requestSearchOrder(String keywords, int page, int size) {
        JSONObject param = new JSONObject();
        try {
            // keywords, page and size sit flat in the body.
            param.put("keywords", keywords);
            param.put("page", page);
            param.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(237, param);
    }

    /**
     * change OrderNum
     */
    public int requestChangeOrderNum(long id, int type) {
        JSONObject param = new JSONObject();
        try {
            // id is a long and type an int, both flat.
            param.put("id", id);
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRPCClient.postData(238, param);

    }

    /**
     * 返回处理
     */
    public interface OnRequestMessageListener {
        /**
         * Called once for each delivered response, with the Message built in onResponse or passed
         * to sendMessage, on the thread that made that call.
         */
        void onMessage(Message msg);
    }
}
