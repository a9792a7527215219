/*
 * Sits between the screens and the network layer. Each request method hands its arguments to the
 * shared RequestManager and returns that manager's int unchanged. Each reply comes back through
 * onMessage, because this object registers itself as RequestManager's listener. onMessage switches
 * on msg.what; for many codes it unwraps the response into msg.obj, saves parts of it through
 * LitePal or Configs, and sets arg2 for the login-style codes. Every reply, handled or not, then
 * goes to mHandler, which passes it to each listener added with registerReceiver. The getters at
 * the end read back, through DatabaseManager, the rows that onMessage saved.
 */
package com.nortetec.lawyer.engine;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.data.AdData;
import com.nortetec.lawyer.engine.data.AdDataBody;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.AppVersionData;
import com.nortetec.lawyer.engine.data.AppVersionDataBody;
import com.nortetec.lawyer.engine.data.ArticleComment;
import com.nortetec.lawyer.engine.data.ArticleCommentRes;
import com.nortetec.lawyer.engine.data.ArticleData;
import com.nortetec.lawyer.engine.data.ArticleDetailData;
import com.nortetec.lawyer.engine.data.ArticleLike;
import com.nortetec.lawyer.engine.data.ArticleListData;
import com.nortetec.lawyer.engine.data.ArticleListRelationData;
import com.nortetec.lawyer.engine.data.ArticlePicture;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.AskPriceData;
import com.nortetec.lawyer.engine.data.AskSuccessfulReturnData;
import com.nortetec.lawyer.engine.data.BillData;
import com.nortetec.lawyer.engine.data.BusinessCommonData;
import com.nortetec.lawyer.engine.data.BusinessIconsData;
import com.nortetec.lawyer.engine.data.BusinessInfoData;
import com.nortetec.lawyer.engine.data.BussinessInfosBean;
import com.nortetec.lawyer.engine.data.ChannelDataResult;
import com.nortetec.lawyer.engine.data.ChannelListData;
import com.nortetec.lawyer.engine.data.CityBody;
import com.nortetec.lawyer.engine.data.CityResultData;
import com.nortetec.lawyer.engine.data.CollectArtcleListData;
import com.nortetec.lawyer.engine.data.CollectCaseListData;
import com.nortetec.lawyer.engine.data.CollectData;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.data.CommentBody;
import com.nortetec.lawyer.engine.data.CommentData;
import com.nortetec.lawyer.engine.data.CommentListData;
import com.nortetec.lawyer.engine.data.CommentListDataResult;
import com.nortetec.lawyer.engine.data.CommonData;
import com.nortetec.lawyer.engine.data.CompleteQuestionData;
import com.nortetec.lawyer.engine.data.DynamicConfigsData;
import com.nortetec.lawyer.engine.data.DynamicConfigsDataBody;
import com.nortetec.lawyer.engine.data.DynamicConfigsDataBodyConfigInfo;
import com.nortetec.lawyer.engine.data.FriendsData;
import com.nortetec.lawyer.engine.data.GetCashCountData;
import com.nortetec.lawyer.engine.data.GetLawyerGoodAtListData;
import com.nortetec.lawyer.engine.data.HallDetailData;
import com.nortetec.lawyer.engine.data.HomeCommentData;
import com.nortetec.lawyer.engine.data.HomeConsultChildren;
import com.nortetec.lawyer.engine.data.HomeLawyerData;
import com.nortetec.lawyer.engine.data.HotLawyerData;
import com.nortetec.lawyer.engine.data.HotLawyerListData;
import com.nortetec.lawyer.engine.data.HotSearchWordsData;
import com.nortetec.lawyer.engine.data.ImCaseBankResultData;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.ImSearchGroupData;
import com.nortetec.lawyer.engine.data.LawCaseEntrustData;
import com.nortetec.lawyer.engine.data.LawyerArticleData;
import com.nortetec.lawyer.engine.data.LawyerCommentData;
import com.nortetec.lawyer.engine.data.LawyerData;
import com.nortetec.lawyer.engine.data.LawyerHallBody;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.LawyerListData;
import com.nortetec.lawyer.engine.data.LawyerResultData;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.LegalWorkData;
import com.nortetec.lawyer.engine.data.LegalWorkResultData;
import com.nortetec.lawyer.engine.data.LetterAttachInfo;
import com.nortetec.lawyer.engine.data.LetterBasicData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.MainArticleBody;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.MeetData;
import com.nortetec.lawyer.engine.data.MeetDetailData;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.MyBusinessListData;
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.engine.data.MyOriginalListData;
import com.nortetec.lawyer.engine.data.NoLoginBusinessData;
import com.nortetec.lawyer.engine.data.NoLoginPhoneCaseData;
import com.nortetec.lawyer.engine.data.NoLoginTextConsultData;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.PopUpData;
import com.nortetec.lawyer.engine.data.PostArticleCommentRes;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.QuestionAnswerResultData;
import com.nortetec.lawyer.engine.data.QuestionData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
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
import com.nortetec.lawyer.engine.data.SplashPicDataBody;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.engine.data.SystemConfigBody;
import com.nortetec.lawyer.engine.data.SystemConfigData;
import com.nortetec.lawyer.engine.data.UserCommentBody;
import com.nortetec.lawyer.engine.data.UserCommentListData;
import com.nortetec.lawyer.engine.data.UserCommentListDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.data.UserMoneyData;
import com.nortetec.lawyer.engine.database.DatabaseManager;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Process-wide singleton that every screen shares. It is both the way into RequestManager and the
 * single dispatcher of RequestManager's replies. Since one instance serves all screens, anything
 * onMessage writes to the database or to Configs is visible to every later getter call, whichever
 * screen started the request.
 */
public class DataEngineContext implements RequestManager.OnRequestMessageListener {
	
	private static final String TAG = DataEngineContext.class.getSimpleName();
	
	/**
	 * Created lazily by getInstance and never cleared, not even by uninit, so the same instance
	 * and its registered receivers last for the life of the process.
	 */
	private static DataEngineContext sInstance = null;
	
	/**
	 * Holds the application object passed in by getInstance, not an Activity. It is used for
	 * Configs writes, URL rewriting and analytics events inside onMessage.
	 */
	private Context mContext = null;
	
	private CacheManager mDataCache = null;
	
	private DatabaseManager mDatabaseManager = null;
	
	private RequestManager mRequestManager = null;
	
	/**
	 * Listeners keyed by an arbitrary caller-chosen object, usually the screen itself. A
	 * ConcurrentHashMap lets screens register or unregister while mHandler is iterating, without a
	 * ConcurrentModificationException. It rejects null keys and values with a
	 * NullPointerException, so a null key or listener cannot be stored.
	 */
	private Map<Object, OnMessageListener> mMessageReceiver = new ConcurrentHashMap<Object, OnMessageListener>();
	
	/**
	 * Built with the no-argument Handler constructor during field initialisation, so it binds to
	 * the Looper of whichever thread first calls getInstance. That thread must have a Looper, or
	 * construction throws. Every listener callback then runs on that thread, no matter which
	 * thread RequestManager used to call onMessage.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The values view is weakly consistent: a listener added or removed during this loop
			// may or may not receive the current message. The map imposes no order, so listeners
			// must not depend on being called before or after one another.
			Collection<OnMessageListener> collection = mMessageReceiver.values();
			if (collection != null && !collection.isEmpty()) {
				Iterator<OnMessageListener> iter = collection.iterator();
				while (iter.hasNext()) {
					OnMessageListener l = iter.next();
					if (l != null) {
						// Every listener receives every message, so each one must check msg.what
						// itself and ignore codes it did not ask for.
						l.onMessage(msg);
					}
				}
			}
		};
	};
	
	/**
	 * Private so that getInstance is the only way to build the object; all setup happens in init.
	 */
	private DataEngineContext(Context context) {
		init(context);
	}
	
	/**
	 * Synchronized so that two threads calling this at the same moment cannot each build an
	 * instance. The first caller also fixes the Looper that mHandler uses, as described on that
	 * field.
	 */
	public static synchronized DataEngineContext getInstance() {
		if (sInstance == null) {
			sInstance = new DataEngineContext(MixPlayerApplication.getInstance());
		}
		return sInstance;
	}

	/**
	 * Initialize and open the data engine context object, 
	 * must be called before you using it
	 */
	public void init(Context context) throws IllegalArgumentException
	{
		// Order matters: the database manager and cache are created before this object registers
		// as RequestManager's listener. Any reply routed to onMessage, which uses mDatabaseManager
		// in several cases, therefore finds those fields set. Calling init again swaps in a new
		// DatabaseManager and CacheManager and registers this object as the listener again.
		mContext = context;
		
		mDatabaseManager = new DatabaseManager(mContext);
				
		mDataCache = new CacheManager();
		initDataCache();
		
		// RequestManager is itself a shared instance. Setting this object as its listener is what
		// routes every network reply into onMessage below.
		mRequestManager = RequestManager.getInstance(context);
		mRequestManager.setOnRequestMessageListener(this);
	}

	/**
	 * Uninitialize and close the data engine context object,
	 * must be called when application exit
	 */
	public void uninit() {
		// Only the request side is shut down. The singleton, its receivers and its database
		// manager stay in place, and a later getInstance returns this same object without calling
		// init again.
		mRequestManager.uninit();
	}
	
	
	private void initDataCache() {
	}
	
	/**
	 * Passes the int straight to RequestManager; this class keeps no record of which ids are
	 * outstanding.
	 */
	public void cancelRequest(int requestID) {
		mRequestManager.cancelRequest(requestID);
	}

	/**
	 * Check whether a request with the given message code is in the manager's request queue
	 * @param messageCode  The message code of the request
	 */
	public boolean isRequestInQueue(int messageCode) {
		return mRequestManager.isRequestInQueue(messageCode);
	}

	/**
	 * Adds only when the key is not already present, so registering twice with the same key keeps
	 * the first listener and silently drops the second. To replace a listener, call
	 * unregisterReceiver first. A null key makes containsKey throw a NullPointerException; a null
	 * listener makes put throw one.
	 */
	public void registerReceiver(Object key, OnMessageListener l) {
		if (!mMessageReceiver.containsKey(key)) {
			mMessageReceiver.put(key, l);
		}
	}
	
	/**
	 * Removing a key that was never registered does nothing. A screen that never calls this keeps
	 * receiving messages and stays referenced by the map for the life of the process.
	 */
	public void unregisterReceiver(Object key) {
		mMessageReceiver.remove(key);
	}
	
	/**
	 * Queues the message on mHandler, so listeners run later on the handler's thread, not inside
	 * this call. The return value is true whatever Handler.sendMessage reports.
	 */
	public boolean sendMessge(Message msg) {
		mHandler.sendMessage(msg);
		return true;
	}
	
	/** Interface for user define message handle operation */
	public  interface OnMessageListener {
		/**
		 * User implement this function to handle the message
		 * @param msg The message need to handle
		 */
		public void onMessage(Message msg);
		
	}

	/**
	 * Entry point for every RequestManager reply. By the convention used in each case, msg.what
	 * picks the reply type, arg1 equal to 1 means the request succeeded, and obj holds the parsed
	 * response. Each case may replace msg.obj with a smaller part of the response, set arg2, and
	 * save data locally. The same Message object is then forwarded to the receivers. Codes without
	 * a case reach listeners unchanged.
	 */
	@Override
	public void onMessage(Message msg) {
		int what = msg.what;
		// obj and arg1 are copied into locals first because many cases overwrite msg.obj. The
		// original response must stay reachable after that reset to null.
		Object obj = msg.obj;
		int result = msg.arg1;
		// Only case 8 reads this Bundle, taking the article id the request was made for.
		Bundle data = msg.getData();
		
		// Two patterns recur below. Cases that set msg.obj to null before testing success make
		// sure a failed request reaches listeners with a null obj. Cases that skip that reset
		// forward the raw obj untouched when arg1 is not 1.
		switch (what) {
			// On success, listeners get the body rather than the wrapper. Example: a wrapper with
			// a null body gives msg.obj = null; when arg1 is not 1, the wrapper object passes
			// through unchanged.
			case 0:
				if (result == 1 && obj != null) {
					AppVersionData res = (AppVersionData) obj;
					AppVersionDataBody resultBody = res.getResult();
					if (resultBody != null){
						// Rewrites the download link through CommonUtils before any listener sees
						// it, so listeners read the adjusted URL.
						resultBody.setUrl(
								CommonUtils.getValidItemUrl(mContext, resultBody.getUrl()));
					}

					msg.obj = resultBody;
				}
				break;
				
			// Refreshes the stored ad rows only when the reply is successful and its item list
			// holds at least one entry. An empty or missing list leaves the previous ads in the
			// database. Listeners get the whole AdData wrapper either way.
			case 1: {
				if (result == 1 && obj != null) {
					AdData res = (AdData) obj;
					if (res.isSuc() && res.getResult() != null) {
						List<AdDataBody> list = res.getResult().getItems();
						if (list != null && list.size() > 0) {
							// The old rows are cleared first so that saving each item leaves
							// exactly the new set. Example: 2 stored ads and 3 returned ones leave
							// 3 rows.
							deleteAllAdinfoList();
							for (AdDataBody item : list) {
								item.save();
							}
						}
					}
					msg.obj = res;
				}
			} break;
				
			// On success the list body goes to listeners and is also saved; on failure msg.obj
			// becomes null.
			case 2: {
				if (result == 1 && obj != null) {
					ArticleListData res = (ArticleListData) obj;
					if (res.isIsSuc()) {
						msg.obj = res.getResult();
						if (res.getResult() != null) {
							// Saved under a fixed relation of channel 0 and page 1, so
							// DatabaseManager files this reply alongside the channel-0, first-page
							// data.
							ArticleListRelationData relationData = new ArticleListRelationData();
							relationData.setChannelId(0);
							relationData.setPageIndex(1);
							
							saveArticleDataList(res, relationData);
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Saves the dynamic config list into Configs and leaves msg.obj as the raw
			// DynamicConfigsData. Listeners therefore receive the wrapper, not the list. A missing
			// body or list writes nothing.
			case 3: {
				if (msg.arg1 == 1 && msg.obj != null) {
					DynamicConfigsData getConfigsRes = (DynamicConfigsData) msg.obj;
					if(getConfigsRes != null){
						DynamicConfigsDataBody confingBody  = getConfigsRes.getResult();
						if(confingBody != null){
    						List<DynamicConfigsDataBodyConfigInfo> mConfigList = confingBody.getConfigList();
    						if(mConfigList != null){
    							Configs.setDynamicConfigs(mContext,mConfigList);
    						}
						}
					}
				}
			} break;
				
			// msg.obj starts as null, so listeners see null unless the reply is both arg1 == 1 and
			// marked successful.
			case 4: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					SplashPicData res = (SplashPicData) obj;
					if (res.isSuc()) 
					{
						SplashPicDataBody data2 = res.getResult();
						// A successful reply without a body is replaced by an empty
						// SplashPicDataBody, so listeners get a non-null object they can read
						// safely.
						if (data2 == null) {
							data2 = new SplashPicDataBody();
							data2.delete();
							msg.obj = data2;
							// This break leaves the whole switch, skipping the deleteAll and save
							// below; sendMessge still runs after the switch.
							break;
						}
						
						//Save new data
						DataSupport.deleteAll(SplashPicDataBody.class);
						// Saved after deleting all SplashPicDataBody rows, so getSplashPic reads
						// exactly one stored row from the latest reply.
						data2.save();
						
						msg.obj = data2;
						
					}
				}
			} break;
				
			// msg.obj stays null unless the reply is a success; then listeners get the channel
			// list itself, which may be empty or null.
			case 5: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ChannelListData res = (ChannelListData) obj;
					if (res.isSuc()) 
					{
						ArrayList<ChannelDataResult> data2 = res.getResult();
						
						// The table is replaced only when the new list holds at least one channel.
						// An empty reply keeps the previously stored channels for
						// getChannelDataResults.
						if (data2 != null && !data2.isEmpty()) {
							DataSupport.deleteAll(ChannelDataResult.class);
							for (ChannelDataResult item : data2) {
								item.save();
							}
						}
						
						msg.obj = data2;
						
					}
				}
			} break;
				
			// Listeners receive the whole ArticleListData wrapper; unlike case 2, nothing is
			// unwrapped or saved.
			case 6: {
				if (result == 1 && obj != null) {
					ArticleListData res = (ArticleListData) obj;
					if (res.isIsSuc() && res.getResult() != null) {
						res.getResult();
					}
					msg.obj = res;
				}
			} break;
				
			// On success, listeners get the article body and the body is cached; on failure
			// msg.obj becomes null.
			case 7: {
				if (result == 1 && obj != null) {
					ArticleDetailData res = (ArticleDetailData) obj;
					if (res.isSuc()) {
						//Cache to Database
						MainArticleBody mainInfoDb = res.getResult();
						msg.obj = mainInfoDb;
						
						// Insert-or-update keyed on the articleid column: updateAll returns the
						// number of rows changed. Only when that count is 0 is the body inserted
						// with save, so a repeated fetch of the same article overwrites its row
						// instead of adding a second one.
						if (mainInfoDb != null && mainInfoDb.updateAll("articleid = ?", String.valueOf(mainInfoDb.getId())) == 0) {
							mainInfoDb.save();
						}

					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// A successful reply forwards the original ArticleLike object, records an analytics
			// event and an EventLog entry, and updates the stored like count. A reply flagged
			// unsuccessful gives msg.obj = null.
			case 8: {
				if (result == 1 && obj != null) {
					ArticleLike res = (ArticleLike) obj;
					if (res.isSuc()) {
						msg.obj = obj;
						// The article id comes from the request's Bundle. A missing key yields 0,
						// which is then logged and used for the lookup below.
						int articleId = data.getInt("key_article_id", 0);
						MobclickAgent.onEvent(mContext, "ArticleFavorite");
						EventLog.getInstance().saveEvent("ArticleFavorite", String.valueOf(articleId));
						
						// The like count is written only if this article is already cached
						// locally; otherwise only the event is recorded.
						MainArticleBody mainInfoDb = getArticleDataByArticleId(articleId);
						if (mainInfoDb != null) {
							ContentValues values = new ContentValues();
							values.put("likecount", Integer.valueOf(res.getResult()));
							// Updates just the likecount column of every row whose articleid
							// matches, leaving the other cached article fields as they were.
							DataSupport.updateAll(MainArticleBody.class, values, "articleid = ?", String.valueOf(articleId));
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Same unwrapping as case 2, but the search result is not saved and an analytics event
			// is recorded.
			case 9: {
				if (result == 1 && obj != null) {
					ArticleListData res = (ArticleListData) obj;
					if (res.isIsSuc()) {
						MobclickAgent.onEvent(mContext, "ArticleSearch");
						msg.obj = res.getResult();
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Cases 10, 12 and 14 unwrap ArticleCommentRes the same way: the result on success,
			// null when the reply is flagged unsuccessful.
			case 10: {
				if (result == 1 && obj != null) {
					ArticleCommentRes res = (ArticleCommentRes) obj;
					if (res.isSuc()) {
						msg.obj = res.getResult();
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// msg.obj is reset first, so a failure of any kind reaches listeners as null; success
			// gives the comment list.
			case 11: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostArticleCommentRes res = (PostArticleCommentRes) obj;
					if (res.isSuc()) {
						ArrayList<ArticleComment> res1 = res.getResult();
						msg.obj = res1;
					}
				}
			} break;
				
			case 12: {
				if (result == 1 && obj != null) {
					ArticleCommentRes res = (ArticleCommentRes) obj;
					if (res.isSuc()) {
						msg.obj = res.getResult();
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Unlike cases 10, 12 and 14, the result is forwarded without checking isSuc, so an
			// unsuccessful reply still delivers whatever getResult returns.
			case 13: {
				if (result == 1 && obj != null) {
					ArticleCommentRes res = (ArticleCommentRes) obj;
					
					msg.obj = res.getResult();
				}
			} break;
				
			case 14: {
				if (result == 1 && obj != null) {
					ArticleCommentRes res = (ArticleCommentRes) obj;
					if (res.isSuc()) {
						msg.obj = res.getResult();
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Listeners see Boolean true for a successful CommonData reply and null otherwise; no
			// other value is possible here.
			case 15: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CommonData res = (CommonData) obj;
					if (res.isSuc()) {
						msg.obj = true;
					}
				}
			} break;
				
			// Shared handling of the PostUserInfoRes replies under these six codes. arg2 reports
			// the server's success flag: 1 or 0. On success the returned user is saved as the
			// local login and its user id and token go into Configs. msg.obj ends as the server
			// message string, not the user object, so listeners read the user back through
			// getUserInfoDataBody.
			case 16:
			case 17:
			case 18:
			case 23:
			case 94:
			case 96: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						// arg2 is set only inside the arg1 == 1 branch. After a transport failure
						// it is left as RequestManager set it, and msg.obj is null.
						msg.arg2 = 1;
						//设置isThirdParty字段
						if(what == 17 || what == 23){
							if (res.getResult() != null) {
		            			res.getResult().setThirdParty(true);
		            		}
						}
	            		if(res!= null && res.getResult() != null){
	            			// Marks the row with cache type 3 before saving; the same value is
	            			// used wherever this class saves the logged-in user.
	            			res.getResult().setCacheType(3);
	                		res.getResult().save();
	                		// For roles 2 and 3 the attached lawyer info is deleted and saved
	                		// again so that its stored row matches this reply. getLawyerInfo must
	                		// be non-null for those roles, or this throws a NullPointerException.
	                		if(res.getResult().getRole() == 3 || res.getResult().getRole() == 2){
		                		res.getResult().getLawyerInfo().delete();
		                		res.getResult().getLawyerInfo().save();
	                		}
	                		// Configs receives the user id as a string together with the token.
	                		// Requests made after this point depend on these stored values.
	                		Configs.saveUserId(mContext, String.valueOf(res.getResult().getUserId()));
	                		Configs.saveToken(mContext, res.getResult().getToken());
	            		}
					} else {
						msg.arg2 = 0;
					}
					// A reply flagged unsuccessful still reaches here, so listeners receive the
					// server message in both outcomes and tell them apart by arg2.
					msg.obj = res.getMessage();
				}
			} break;

				
			// Replaces the stored login user with the returned one. Listeners get the whole
			// PostUserInfoRes in msg.obj and the success flag in arg2.
			case 19: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.arg2 = 1;
						// Every existing UserInfoDataBody and LawyerInfoLoginData row is deleted
						// before the new user is saved, which leaves one logged-in user row
						// afterwards.
						UserInfoDataBody newUserInfoDataBody = res.getResult();
						if (newUserInfoDataBody != null) {
    						getUserInfoDataBody();
							
							// Delete login user info
							DataSupport.deleteAll(UserInfoDataBody.class);
							DataSupport.deleteAll(LawyerInfoLoginData.class);
							
							//modify the cache the type
							newUserInfoDataBody.setCacheType(3);
							
							// Replace empty fields with "" before saving
							if(TextUtils.isEmpty(newUserInfoDataBody.getTag1())){
								// Null or empty tag and type-name fields are stored as "" so that
								// the saved row never holds null in these columns.
								newUserInfoDataBody.setTag1("");
							}
							if(TextUtils.isEmpty(newUserInfoDataBody.getTag2())){
								newUserInfoDataBody.setTag2("");
							}
							if(TextUtils.isEmpty(newUserInfoDataBody.getTag3())){
								newUserInfoDataBody.setTag3("");
							}
							if(newUserInfoDataBody.getLawyerType2() == 0){
								newUserInfoDataBody.setLawyerType2(0);
							}
							if(TextUtils.isEmpty(newUserInfoDataBody.getLawyerType2Name())){
								newUserInfoDataBody.setLawyerType2Name("");
							}
							
							// Update new login user info
							newUserInfoDataBody.save();
							// Only role 3 saves lawyer info here, whereas the shared login
							// handling above also covers role 2.
							if(newUserInfoDataBody.getRole() == 3){
								newUserInfoDataBody.getLawyerInfo().save();
							}
							// Stores the user id but not the token, so the token in Configs stays
							// whatever was saved earlier.
							Configs.saveUserId(mContext, String.valueOf(newUserInfoDataBody.getUserId()));
                		}
					} else {
						msg.arg2 = 0;
					}
					msg.obj = res;
				}
			} break;
				
			// Passes the whole PostUserInfoRes on success and null when the reply is flagged
			// unsuccessful; nothing is saved.
			case 21: {
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.obj = res;
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// On success the returned user is merged into the stored one by
			// updateUserInfoDataBody. arg2 carries the success flag and msg.obj the server
			// message, as in the shared login handling.
			case 22:{
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.arg2 = 1;
						//edit data保存
						updateUserInfoDataBody(res.getResult());
					} else {
						msg.arg2 = 0;
					}
					msg.obj = res.getMessage();
				}
			}break;
				
			// Same saving steps as the shared block above, but listeners receive the whole
			// PostUserInfoRes instead of only its message.
			case 24: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.arg2 = 1;
						//设置isThirdParty字段
						if(what == 17 || what == 23){
							if (res.getResult() != null) {
		            			res.getResult().setThirdParty(true);
		            		}
						}
	            		if(res!= null && res.getResult() != null){
	            			res.getResult().setCacheType(3);
	                		res.getResult().save();
	                		if(res.getResult().getRole() == 3 || res.getResult().getRole() == 2){
		                		res.getResult().getLawyerInfo().delete();
		                		res.getResult().getLawyerInfo().save();
	                		}
	                		Configs.saveUserId(mContext, String.valueOf(res.getResult().getUserId()));
	                		Configs.saveToken(mContext, res.getResult().getToken());
	            		}
					} else {
						msg.arg2 = 0;
					}
					msg.obj = res;
				}
			} break;
				
			// Same steps and same output as case 24.
			case 25:{
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.arg2 = 1;
						//设置isThirdParty字段
						if(what == 17 || what == 23){
							if (res.getResult() != null) {
		            			res.getResult().setThirdParty(true);
		            		}
						}
	            		if(res!= null && res.getResult() != null){
	            			res.getResult().setCacheType(3);
	                		res.getResult().save();
	                		if(res.getResult().getRole() == 3 || res.getResult().getRole() == 2){
		                		res.getResult().getLawyerInfo().delete();
		                		res.getResult().getLawyerInfo().save();
	                		}
	                		Configs.saveUserId(mContext, String.valueOf(res.getResult().getUserId()));
	                		Configs.saveToken(mContext, res.getResult().getToken());
	            		}
					} else {
						msg.arg2 = 0;
					}
					msg.obj = res;
				}
			} break;
				
			// Same steps and same output as case 24.
			case 26: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					if (res.isSuc()) {
						msg.arg2 = 1;
						//设置isThirdParty字段
						if(what == 17 || what == 23){
							if (res.getResult() != null) {
		            			res.getResult().setThirdParty(true);
		            		}
						}
	            		if(res!= null && res.getResult() != null){
	            			res.getResult().setCacheType(3);
	                		res.getResult().save();
	                		if(res.getResult().getRole() == 3 || res.getResult().getRole() == 2){
		                		res.getResult().getLawyerInfo().delete();
		                		res.getResult().getLawyerInfo().save();
	                		}
	                		Configs.saveUserId(mContext, String.valueOf(res.getResult().getUserId()));
	                		Configs.saveToken(mContext, res.getResult().getToken());
	            		}
					} else {
						msg.arg2 = 0;
					}
					msg.obj = res;
				}
			} break;
				
			// msg.obj stays null unless the reply is a success; then the city list itself is
			// forwarded, possibly empty or null, and nothing is saved.
			case 27: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CityResultData res = (CityResultData) obj;
					if (res.isSuc()) {
						ArrayList<CityBody> cityList = res.getResult();
						if (cityList != null && !cityList.isEmpty()) {
							
						}
						msg.obj = cityList;
					}
				}
			} break;
				
			// Result on success, null when flagged unsuccessful; when arg1 is not 1 the raw obj
			// passes through.
			case 29: {
				if (result == 1 && obj != null) {
					GetLawyerGoodAtListData res = (GetLawyerGoodAtListData) obj;
					if (res.isSuc()) {
						msg.obj = res.getResult();
					} else {
						msg.obj =  null;
					}
				}
			} break;
				
			// These three codes share one LawyerData unwrapping: result on success, null when
			// flagged unsuccessful.
			case 30:
			case 76:
			case 77:{
				if (result == 1 && obj != null) {
					LawyerData res = (LawyerData) obj;
					if (res.isSuc()) {
						msg.obj = res.getResult();
					} else {
						msg.obj =  null;
					}
				}
			} break;
				
			// Forwards the whole LawyerResultData when arg1 is 1; any other outcome gives null.
			case 31: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerResultData res = (LawyerResultData) obj;
					msg.obj = res;
				}
			} break;
				
			// Passes the response through unchanged; the cast only checks its type.
			case 32: {
				if (result == 1 && obj != null) {
					QuestionAnswerResultData res = (QuestionAnswerResultData) obj;
					msg.obj = res;
				}
			} break;
				
			// The response is forwarded as-is with no cast, so any object type is accepted for
			// this code.
			case 38: {
				if (result == 1 && obj != null) {
					msg.obj = obj;
				}
			} break;
				
			// A successful reply with a body saves that body to the database and forwards it;
			// every other flagged outcome gives null.
			case 39: {
				if (result == 1 && obj != null) {
					HallDetailData res = (HallDetailData) obj;
					if (res.isSuc()) {
						LawyerHallBody body = res.getResult();
						if (body != null) {
							body.save();
							msg.obj = body;
						} else {
							msg.obj = null;
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
			
			// Cases 40 and 41 forward the QuestionData result on success and null otherwise;
			// nothing is stored.
			case 40: {
				if (result == 1 && obj != null) {
					QuestionData res = (QuestionData) obj;
					if (res.isSuc() ) {
						msg.obj = res.getResult();
						if(res.getResult() != null){
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
			
			case 41: {
				if (result == 1 && obj != null) {
					QuestionData res = (QuestionData) obj;
					if (res.isSuc() ) {
						msg.obj = res.getResult();
						if(res.getResult() != null){
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
			
			// Cases 55 and 56 hand listeners the item list inside the result, not the wrapper. A
			// missing result or an unsuccessful reply gives null.
			case 55:
			case 56:{
				if (result == 1 && obj != null) {
					MeetData res = (MeetData) obj;
					if (res.isSuc() ) {
						if(res.getResult() != null){
							msg.obj = res.getResult().getItems();
						}else{
							msg.obj = null;
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
			
			// Cases 60 and 62 forward the raw object when arg1 is 1 and null in every other case.
			case 60: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					msg.obj = obj;
				}
			} break;
				
			case 62: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					msg.obj = obj;
				}
			}break;
			
			// Forwards the MeetBody on success; a missing body, an unsuccessful reply or a
			// transport failure all give null.
			case 63: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					MeetDetailData res = (MeetDetailData) obj;
					if (res.isSuc() ) {
						MeetBody meetBody = res.getResult();
						if(meetBody != null){
							msg.obj = meetBody;
						}else{
							msg.obj = null;
						}
					} else {
						msg.obj = null;
					}
				}
			}break;
				
			// Passed through as the whole GetCashCountData; nothing is unwrapped.
			case 64: {
				if (result == 1 && obj != null) {
					GetCashCountData  res = (GetCashCountData) obj;
					msg.obj = res;
				}
			}break;
				
			// On success each returned comment is saved, and listeners get the list of items. A
			// missing result, or any failure, leaves msg.obj null.
			case 65: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CommentListData res = (CommentListData) obj;
					if (res.isSuc() ) {
						CommentListDataResult dataRes = res.getResult();
						if(dataRes != null){
							ArrayList<CommentBody> dataList = dataRes.getItems();
							//Save Using Insert or update
							for(CommentBody body : dataList){
								// save returns false when the row cannot be inserted; the code
								// then calls updateAll with no conditions as the fallback.
								if(!body.save()){
									body.updateAll();
								}
							}
							msg.obj = dataList;
						}
					}
				}
			}break;
				
			// Codes from here to the end mostly just forward the typed response. The cast
			// documents the expected type and throws ClassCastException if RequestManager delivers
			// another.
			case 71:{
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
				
			// Cases 74 and 75 unwrap the LegalWorkData item list like cases 55 and 56: items on
			// success, null otherwise.
			case 74:
			case 75:{
				if (result == 1 && obj != null) {
					LegalWorkData res = (LegalWorkData) obj;
					if (res.isSuc() ) {
						if(res.getResult() != null){
							msg.obj = res.getResult().getItems();
						}else{
							msg.obj = null;
						}
					} else {
						msg.obj = null;
					}
				}
			} break;
				
			// Cases 79 and 80 forward the boolean-result wrapper whole; listeners read the flag
			// from it.
			case 79:{
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}	
			}break;
			
			case 80:{
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			// Forwards the LegalWorkBody on success and null in every other outcome.
			case 85 : {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LegalWorkResultData res = (LegalWorkResultData) obj;
					if (res.isSuc() ) {
						LegalWorkBody body = res.getResult();
						if(body != null){
							msg.obj = body;
						}else{
							msg.obj = null;
						}
					} else {
						msg.obj = null;
					}
				}
			} break ;
			
			// Replaces the one stored SystemConfigBody with the returned one. msg.obj is null on
			// every path, so listeners must read the config through getSystemConfigBody.
			case 87:{
				msg.obj = null;
				if (msg.arg1 == 1 && obj != null) {
					SystemConfigData systemConfigData = (SystemConfigData) obj;
					if(systemConfigData != null){
						SystemConfigBody systemConfigBody = systemConfigData.getResult();
						if(systemConfigBody != null){
							// The old rows are deleted before saving, so only the latest config
							// remains stored.
							DataSupport.deleteAll(SystemConfigBody.class);
							systemConfigBody.save();
						}
					}
				}
			}break ;
			
			// Same insert-or-update loop as case 65, applied to UserCommentBody items.
			case 91: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					UserCommentListData res = (UserCommentListData) obj;
					if (res.isSuc() ) {
						UserCommentListDataResult dataRes = res.getResult();
						if(dataRes != null){
							ArrayList<UserCommentBody> dataList = dataRes.getItems();
							//Save Using Insert or update
							for(UserCommentBody body : dataList){
								if(!body.save()){
									body.updateAll();
								}
							}
							msg.obj = dataList;
						}
					}
				}
			}break;
			
			// From here to case 124 every code forwards the whole typed response. Without a reset
			// to null first, a failed request reaches listeners with the raw obj.
			case 93: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 95: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			case 97: {
				if (result == 1 && obj != null) {
					AddAskReturnData res = (AddAskReturnData) obj;
					msg.obj = res;
				}
			}break;
			
			case 98: {
				if (result == 1 && obj != null) {
					AddAskReturnData res = (AddAskReturnData) obj;
					msg.obj = res;
				}
			}break;
			
			case 99: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 100: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 101: {
				if (result == 1 && obj != null) {
					AskSuccessfulReturnData res = (AskSuccessfulReturnData) obj;
					msg.obj = res;
				}
			}break;
			
			case 102: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 103: {
				if (result == 1 && obj != null) {
					ReturnQuestionData res = (ReturnQuestionData) obj;
					msg.obj = res;
				}
			}break;
			
			case 104: {
				if (result == 1 && obj != null) {
					ReturnHisCaseListData res = (ReturnHisCaseListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 105: {
				if (result == 1 && obj != null) {
					ReturnQuestionDetailsData res = (ReturnQuestionDetailsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 106: {
				if (result == 1 && obj != null) {
					ReturnPhoneQuestionDetailsData res = (ReturnPhoneQuestionDetailsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 107: {
				if (result == 1 && obj != null) {
					ReturnPhoneQuestionDetailsData res = (ReturnPhoneQuestionDetailsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 108: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 109: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			case 110: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 111: {
				if (result == 1 && obj != null) {
					ReturnConfirmPhone res = (ReturnConfirmPhone) obj;
					msg.obj = res;
				}
			}break;
			
			case 112: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 113: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 114: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 115: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 116: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			case 117: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 118: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			case 119: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			case 120: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultInt res = (ReturnCommonDataResultInt) obj;
					msg.obj = res;
				}
			}break;
			
			case 121: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResInt res = (ReturnCommonDataResInt) obj;
					msg.obj = res;
				}
			}break;
			
			case 122: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 123: {
				if (result == 1 && obj != null) {
					ReturnLawyerServicePriceData res = (ReturnLawyerServicePriceData) obj;
					msg.obj = res;
				}
			}break;
			
			case 124: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultDouble res = (ReturnCommonDataResultDouble) obj;
					msg.obj = res;
				}
			}break;
			
			// Forwards the whole AskPriceData and, when it holds a body, stores that body as the
			// one saved price row that getSysPrice reads.
			case 125: {
				if (result == 1 && obj != null) {
					AskPriceData res = (AskPriceData) obj;
					msg.obj = res;
					if (res != null) {
						AskPriceBody askPrice = res.getResult();
						if (askPrice != null) {
							// Clearing before saving keeps at most one AskPriceBody row, so
							// getSysPrice never has to choose between several rows.
							DataSupport.deleteAll(AskPriceBody.class);
							askPrice.save();
						}
					}
				}
			}break;
			
			case 126: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultDouble res = (ReturnCommonDataResultDouble) obj;
					msg.obj = res;
				}
			}break;
			
			// Cases 127 to 161 are plain pass-throughs of the typed wrapper, with no local
			// storage.
			case 127: {
				if (result == 1 && obj != null) {
					ReturnUserCaseData res = (ReturnUserCaseData) obj;
					msg.obj = res;
				}
			}break;
			
			case 128: {
				if (result == 1 && obj != null) {
					ReturnLawyerCaseData res = (ReturnLawyerCaseData) obj;
					msg.obj = res;
				}
			}break;
			
			case 129: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 130: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 131: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 132: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 133: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 134: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 135: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			// Case 136 only forwards ReturnImCaseBankData; storing the case list happens only
			// under code 209.
			case 136: {
				if (result == 1 && obj != null) {
					ReturnImCaseBankData res = (ReturnImCaseBankData) obj;
					msg.obj = res;
				}
			}break;
			
			case 137: {
				if (result == 1 && obj != null) {
					ReturnGetURLData res = (ReturnGetURLData) obj;
					msg.obj = res;
				}
			}break;
			
			case 138: {
				if (result == 1 && obj != null) {
					ReturnImNoticeListData res = (ReturnImNoticeListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 139: {
				if (result == 1 && obj != null) {
					PopUpData res = (PopUpData) obj;
					msg.obj = res;
				}
			}break;
			
			case 140: {
				if (result == 1 && obj != null) {
					ReturnImBlogListData res = (ReturnImBlogListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 141: {
				if (result == 1 && obj != null) {
					ReturnImBusinessListData res = (ReturnImBusinessListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 142: {
				if (result == 1 && obj != null) {
					ReturnBuyBusinessCardData res = (ReturnBuyBusinessCardData) obj;
					msg.obj = res;
				}
			}break;
			
			case 143: {
				if (result == 1 && obj != null) {
					ReturnBuyBusinessCardData res = (ReturnBuyBusinessCardData) obj;
					msg.obj = res;
				}
			}break;
			
			case 144: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 145: {
				if (result == 1 && obj != null) {
					ReturnImBusinessDetailData res = (ReturnImBusinessDetailData) obj;
					msg.obj = res;
				}
			}break;
			
			case 146: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 147: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 148: {
				if (result == 1 && obj != null) {
					ReturnImNoticeDetailData res = (ReturnImNoticeDetailData) obj;
					msg.obj = res;
				}
			}break;
			
			case 149: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 150: {
				if (result == 1 && obj != null) {
					ReturnBuildGroupData res = (ReturnBuildGroupData) obj;
					msg.obj = res;
				}
			}break;
			
			case 151: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 152: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 153: {
				if (result == 1 && obj != null) {
					ReturnGroupDetailsData res = (ReturnGroupDetailsData) obj;
					msg.obj = res;
				}
			}break;
			
			// Forwards the lawyer type list wrapper whole; the list is not saved locally.
			case 154: {
				if (result == 1 && obj != null) {
					LawyerTypeListData res = (LawyerTypeListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 156: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 157: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 158: {
				if (result == 1 && obj != null) {
					ReturnJoinListData res = (ReturnJoinListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 159: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 160: {
				if (result == 1 && obj != null) {
					ReturnJoinDetailsData res = (ReturnJoinDetailsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 161: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			// From here on most cases reset msg.obj to null first, so a failed request always
			// reaches listeners as null.
			case 162: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LetterBasicData letterData = (LetterBasicData) obj;
					msg.obj = letterData;
				}
			}break;
			
			case 163: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 164: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 165: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 166: {
				if (result == 1 && obj != null) {
					ReturnCommonDataResultBoolean res = (ReturnCommonDataResultBoolean) obj;
					msg.obj = res;
				}
			}break;
			
			// Cases 167 to 179 forward their typed response only when arg1 is 1, and null in every
			// other case.
			case 167: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 170: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 171: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 172: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 173: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 174: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerListData res = (LawyerListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 175: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					HotLawyerListData res = (HotLawyerListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 176: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerInfoData res = (LawyerInfoData) obj;
					msg.obj = res;
				}
			}break;
			
			case 177: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerInfoData res = (LawyerInfoData) obj;
					msg.obj = res;
				}
			}break;
			
			case 178: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					HotSearchWordsData res = (HotSearchWordsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 179: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					HomeLawyerData res = (HomeLawyerData) obj;
					msg.obj = res;
				}
			}break;
			
			// Cases 181 to 186 do not reset msg.obj, so on failure listeners receive whatever
			// RequestManager placed there.
			case 181: {
				if (result == 1 && obj != null) {
					ImSearchGroupData res = (ImSearchGroupData) obj;
					msg.obj = res;
				}
			}break;
			
			case 182: {
				if (result == 1 && obj != null) {
					ImMyGroupListData res = (ImMyGroupListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 183: {
				if (result == 1 && obj != null) {
					ImMyGroupListData res = (ImMyGroupListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 184: {
				if (result == 1 && obj != null) {
					ImMyGroupListData res = (ImMyGroupListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 185: {
				if (result == 1 && obj != null) {
					ImMyGroupListData res = (ImMyGroupListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 186: {
				if (result == 1 && obj != null) {
					ImMyGroupListData res = (ImMyGroupListData) obj;
					msg.obj = res;
				}
			}break;
			
			// Cases 188 to 208 follow the reset-then-forward pattern, with no storage.
			case 188: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 189: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CollectArtcleListData res = (CollectArtcleListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 190: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CollectCaseListData res = (CollectCaseListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 191: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CollectLawyerListData res = (CollectLawyerListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 192: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 193: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 194: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ArticleData res = (ArticleData) obj;
					msg.obj = res;
				}
			}break;
			
			case 195: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 196: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					MyBusinessListData res = (MyBusinessListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 197: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 198: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					MyOriginalListData res = (MyOriginalListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 199: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 200: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 201: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					MyCommentListData res = (MyCommentListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 202: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					MyCommentListData res = (MyCommentListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 203: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CommentData res = (CommentData) obj;
					msg.obj = res;
				}
			}break;
			
			// BusinessTransferListData is forwarded as-is; the cast sets the type listeners should
			// expect.
			case 204: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessTransferListData res = (BusinessTransferListData) obj;
					msg.obj = res;
				}
			}break;
			
			case 205: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					CompleteQuestionData res = (CompleteQuestionData) obj;
					msg.obj = res;
				}
			}break;
			
			case 206: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerCommentData res = (LawyerCommentData) obj;
					msg.obj = res;
				}
			}break;
			
			case 207: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawyerArticleData res = (LawyerArticleData) obj;
					msg.obj = res;
				}
			}break;
			
			case 208: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			// Every successful response first clears the stored case list and then saves each
			// returned element, so the table mirrors the latest response. Example: 3 items
			// returned leave 3 rows, and 0 items or none leave the table empty. Each element must be an
			// ImCaseBankResultData, or the cast throws ClassCastException.
			case 209: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnImCaseBankData res = (ReturnImCaseBankData) obj;
					// Replace the cached case list
					DataSupport.deleteAll(ImCaseBankResultData.class);
					for (int i = 0; res.getResult() != null && i < res.getResult().size(); i++) {
						ImCaseBankResultData imCaseBankResultData = res.getResult().get(i);
						imCaseBankResultData.save();
					}
					msg.obj = res;
				}
			}break;
			
			case 210: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					FriendsData res = (FriendsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 211: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BillData res = (BillData) obj;
					msg.obj = res;
				}
			}break;
			
			case 212: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BillData res = (BillData) obj;
					msg.obj = res;
				}
			}break;
			
			case 213: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					UserMoneyData res = (UserMoneyData) obj;
					msg.obj = res;
				}
			}break;
			
			case 214: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 215: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 216: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PostUserInfoRes res = (PostUserInfoRes) obj;
					msg.obj = res;
				}
			}break;
			
			case 217: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					LawCaseEntrustData res = (LawCaseEntrustData) obj;
					msg.obj = res;
				}
			}break;
			
			// Refreshes the two stored business lists from a successful reply. Listeners get the
			// whole BussinessData when arg1 is 1, successful or not.
			case 218: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BussinessData res = (BussinessData) obj;
					if (res.isIsSuc() && res.getResult() != null) {
						// Replace the cached business lists when new ones arrive
						if (res.getResult().getSysBussinessInfos() != null
								&& res.getResult().getSysBussinessInfos().size() > 0) {
							// Rows are replaced only when the new system list is non-empty; an
							// empty list keeps the earlier rows for getSysBusiness.
							DataSupport.deleteAll(SysBussinessInfosBean.class);
							DataSupport.saveAll(res.getResult().getSysBussinessInfos());
						}
						// Handled separately from the system list, so one list can be refreshed
						// while the other keeps its stored rows.
						if (res.getResult().getBussinessInfos() != null
								&& res.getResult().getBussinessInfos().size() > 0) {
							DataSupport.deleteAll(BussinessInfosBean.class);
							DataSupport.saveAll(res.getResult().getBussinessInfos());
						}
					}
					msg.obj = res;
				}
			}break;
			
			case 219: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessIconsData res = (BusinessIconsData) obj;
					msg.obj = res;
				}
			}break;
			
			case 220: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessInfoData res = (BusinessInfoData) obj;
					msg.obj = res;
				}
			}break;
			
			case 221: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessInfoData res = (BusinessInfoData) obj;
					msg.obj = res;
				}
			}break;
			
			case 222: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 223: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessCommonData res = (BusinessCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 224: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					PhoneCaseData res = (PhoneCaseData) obj;
					msg.obj = res;
				}
			}break;
			
			case 225: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					HomeCommentData res = (HomeCommentData) obj;
					msg.obj = res;
				}
			}break;
			
			case 226: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					HomeLawyerData res = (HomeLawyerData) obj;
					msg.obj = res;
				}
			}break;
			
			// When the consult reply carries a login user, that user is saved with cache type 3
			// and its token goes into Configs; the user id is not written. getResult must be
			// non-null whenever isIsSuc is true, or this throws a NullPointerException.
			case 227: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					NoLoginTextConsultData res = (NoLoginTextConsultData) obj;
					// Cache the user created along with the consult
					if (res.isIsSuc() && res.getResult().getLoginUserInfo() != null) {
						res.getResult().getLoginUserInfo().setCacheType(3);
						res.getResult().getLoginUserInfo().save();
						Configs.saveToken(mContext, res.getResult().getLoginUserInfo().getToken());
					}
					msg.obj = res;
				}
			}break;
			
			case 228: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					NoLoginPhoneCaseData res = (NoLoginPhoneCaseData) obj;
					// Same login-user caching as case 227, for the phone consult reply.
					if (res.isIsSuc() && res.getResult().getLoginUserInfo() != null) {
						res.getResult().getLoginUserInfo().setCacheType(3);
						res.getResult().getLoginUserInfo().save();
						Configs.saveToken(mContext, res.getResult().getLoginUserInfo().getToken());
					}
					msg.obj = res;
				}
			}break;
			
			case 229: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					NoLoginBusinessData res = (NoLoginBusinessData) obj;
					// Same login-user caching as case 227, for the business consult reply.
					if (res.isIsSuc() && res.getResult().getLoginUserInfo() != null) {
						res.getResult().getLoginUserInfo().setCacheType(3);
						res.getResult().getLoginUserInfo().save();
						Configs.saveToken(mContext, res.getResult().getLoginUserInfo().getToken());
					}
					msg.obj = res;
				}
			}break;
			
			case 230: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			// Cases 231 and 232 skip the reset, so a failed request passes the raw obj on.
			case 231: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 232: {
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 233: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 234: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			case 235: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;
			
			// Codes 220, 221 and 236 all forward a BusinessInfoData wrapper unchanged.
			case 236: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					BusinessInfoData res = (BusinessInfoData) obj;
					msg.obj = res;
				}
			}break;
			
			// Carries the same response type as case 209 but only forwards it, leaving the stored
			// case list untouched.
			case 237: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnImCaseBankData res = (ReturnImCaseBankData) obj;
					msg.obj = res;
				}
			}break;
			
			case 238: {
				msg.obj = null;
				if (result == 1 && obj != null) {
					ReturnCommonData res = (ReturnCommonData) obj;
					msg.obj = res;
				}
			}break;

			// Unknown codes reach listeners with what, arg1, arg2 and obj exactly as
			// RequestManager set them.
			default:
				break;
		}
		
		// Runs for every code, including the early exit in case 4, so each reply is delivered
		// exactly once to the receivers registered at the time mHandler processes it.
		sendMessge(msg);
	}
	
	/**
	 * The request methods from here on are thin pass-throughs: arguments go to RequestManager
	 * unchanged and its int is returned as-is. The reply arrives later through onMessage, on the
	 * thread RequestManager uses, and is then delivered to receivers.
	 */
	public int requestConfigs() {
		return mRequestManager.requestConfigs();
	}
	
	/**
	 * Its reply is handled by the case that rewrites the download URL before listeners see it.
	 */
	public int requestAppVersion() {
		return mRequestManager.requestAppVersion();
	}
	
	public int requestIsLogin() {
		return mRequestManager.requestIsLogin();
	}
	
	public int requestUpdatedeViceToken(String deviceToken, int type) {
		return mRequestManager.requestUpdatedeViceToken(deviceToken, type);
	}
	
	/**
	 * Only the channel id is passed; the paging fields saved with the reply come from onMessage,
	 * not from this call.
	 */
	public int requestArticleList(int channelId) {
		return mRequestManager.requestArticleList(channelId);
	}
	
	public int requestSearchArticles(String title) {
		return mRequestManager.requestSearchArticles(title);
	}
	
	public int requestNewsRecommendations() {
		return mRequestManager.requestNewsRecommendations();
	}
	
	public int requestSplashPic() {
		return mRequestManager.requestSplashPic();
	}
	
	public int requestChannelList() {
		return mRequestManager.requestChannelList();
	}
	
	/**
	 * Takes a long id; the like request below takes an int, so ids above the int range fit only
	 * here.
	 */
	public int requestArticleDetail(long articleId) {
		return mRequestManager.requestArticleDetail(articleId);
	}
	
	public int requestArticleLike(int articleId) {
		return mRequestManager.requestArticleLike(articleId);
	}
	
	/**
	 * Arguments are forwarded in the same order; lastIndex and topCommentID are not checked here.
	 */
	public int requestArticleCommentList(long lastIndex, long id, long topCommentID, int pageSize){
		return mRequestManager.requestArticleCommentList(lastIndex, id, topCommentID,pageSize);
	}
	
	public int requestComment(long articleId, long commentId, String uerid,long upReviewIds,long userId) {
		return mRequestManager.requestComment(articleId, commentId, uerid,upReviewIds,userId);
	}
	
	public int requestSubCommentList(long commentId) {
		return mRequestManager.requestSubCommentList(commentId);
	}
	
	public int requestLikeOrReport(int type, long commentId, String userId) {
		return mRequestManager.requestLikeOrReport(type, commentId, userId);
	}
	
	//用户登录
	public int requestUserLogin(String areaCode, String phoneNum, String password) {
		// Argument order (area code, then number, then password) must match RequestManager's
		// signature, because all three are Strings and a swap would still compile.
		return mRequestManager.requestUserLogin(areaCode, phoneNum, password);
	}

	//验证码登录
	public int requestSmsLogin(String areaCode, String mobile, String smsCode) {
		return mRequestManager.requestSmsLogin(areaCode, mobile, smsCode);
	}

	//注册, 此注册共用，参数在设置
	public int requestNewRegister(String areaCode, String mobile, String password,
			String nickName, int role, String smsCode,String CouponCode,int Source) {
		// Eight arguments are forwarded positionally; several are Strings or ints, so a swap would
		// compile without complaint.
		return mRequestManager.requestNewRegister(areaCode, mobile, password, nickName, role, smsCode,CouponCode,Source);
	}
	
	//悬赏
	public int requestGold(long questionId, Double price, boolean isPublicPrice) {
		// price is a boxed Double, so a null value is passed on to RequestManager as-is.
		return mRequestManager.requestGold(questionId, price, isPublicPrice);
	}

	//顾问律师回答
	public int requestLawyerAdviserAsk(long questionId) {
		return mRequestManager.requestLawyerAdviserAsk(questionId);
	}
	
	//是否能查看答案
	public int requestTestGold(long questionId, int gold) {
		return mRequestManager.requestTestGold(questionId, gold);
	}
	
	//小额支付
	public int requestSmallPay(String orderNum) {
		return mRequestManager.requestSmallPay(orderNum);
	}
	
	//搜索群
	public int requestSearchGroup(String key_work){
		return mRequestManager.requestSearchGroup(key_work);
	}
	
	//我所属群列表
	public int requestMyGroupList(){
		return mRequestManager.requestMyGroupList();
	}
	
	//用户群列表
	public int requestUserGroupList(){
		return mRequestManager.requestUserGroupList();
	}
	
	//律师群列表
	public int requestLawyerGroupList(){
		return mRequestManager.requestLawyerGroupList();
	}
	
	//允许加入的律师群列表
	public int requestPushLawyerGroupList(){
		return mRequestManager.requestPushLawyerGroupList();
	}

	//允许加入的用户群列表
	public int requestPushUserGroupList(){
		return mRequestManager.requestPushUserGroupList();
	}
	//加群申请
	public int requestGroupApply(long group_id,String content){
		return mRequestManager.requestGroupApply(group_id, content);
	}

	//发布业务
	public int requestBuildBusiness(String title, String city_code,
			int req_work_years_min, int req_work_years_max, boolean is_urgent,
			String desc, String require, String expired_time,
			List<Long> group_ids) {
		// group_ids is passed by reference; changing the list after this call may affect the
		// request if RequestManager reads it later.
		return mRequestManager.requestBuildBusiness(title, city_code, req_work_years_min, req_work_years_max, is_urgent, desc, require, expired_time, group_ids);
	}

	//发布博客
	public int requestBuildBlog(String title, String content, String cover_url,List<Long> group_ids) {
		return mRequestManager.requestBuildBlog(title, content, cover_url,group_ids);
	}
	
	//申请入群列表
	public int requestGroupApplyList(boolean include_handle_item){
		return mRequestManager.requestGroupApplyList(include_handle_item);
	}
	
	//入群处理
	public int requestJoinHandle(long id, int state, String reply){
		return mRequestManager.requestJoinHandle(id,state,reply);
	}
	//申请入群详情
	public int requestJoinGroupDetails(long id){
		return mRequestManager.requestJoinGroupDetails(id);
	}
	
	//追问
	public int requestAskSuccessful(long question_id, int gold) {
		return mRequestManager.requestAskSuccessful(question_id,gold);
	}

	/**
	 * Paging values are not checked; zero or negative numbers go to RequestManager as given.
	 */
	public int requestRoblist(int order_type, int page_index, int page_size) {
		return mRequestManager.requestRoblist(order_type, page_index, page_size);
	}

	public int requestHisCaseList(int order_type, int page_index) {
		return mRequestManager.requestHisCaseList(order_type, page_index);
	}
	
	public int requestUserCaseList(int state, int page_index, int page_size) {
		return mRequestManager.requestUserCaseList(state, page_index, page_size);
	}
	
	public int requestLawyerCaseList(int state, int page_index, int page_size) {
		return mRequestManager.requestLawyerCaseList(state, page_index, page_size);
	}

	public int requestCaseRobAnswer(long question_id, boolean show_lawyer_price,boolean with_lawyer_details) {
		return mRequestManager.requestCaseRobAnswer(question_id, show_lawyer_price,with_lawyer_details);
	}
	
	public int requestPhoneCaseRobAnswer(long Id) {
		return mRequestManager.requestPhoneCaseRobAnswer(Id);
	}
	
	public int requestPhoneDocRobAnswer(long Id) {
		return mRequestManager.requestPhoneDocRobAnswer(Id);
	}
	
	public int requestConfirmPhoneAnswer(long Id , long lawyer_userid) {
		return mRequestManager.requestConfirmPhoneAnswer(Id, lawyer_userid);
	}

	public int requestCreatLawyerPhoneCase(long questionId) {
		return mRequestManager.requestCreatLawyerPhoneCase(questionId);
	}
	
	public int requestLawyerCallPhone(long question_id) {
		return mRequestManager.requestLawyerCallPhone( question_id);
	}
	
	public int requestLawyerCallQuestionPhone(long Id) {
		return mRequestManager.requestLawyerCallQuestionPhone(Id);
	}

	public int requestLawyerCallDocPhone(long Id) {
		return mRequestManager.requestLawyerCallDocPhone(Id);
	}
	
	public int requestBreakUplPhone(long question_id , String callid) {
		return mRequestManager.requestBreakUplPhone(question_id,callid);
	}

	public int requestIsPutMoreService(long questionid) {
		return mRequestManager.requestIsPutMoreService(questionid);
	}
	
	public int requestShareBonus(long id,double share_ratio,
			long share_user_id1, double share_bonus1,
			long share_user_id2,double share_bonus2) {
		// The two share pairs are passed positionally; id and ratio come first, then user and
		// bonus for each sharer.
		return mRequestManager.requestShareBonus(id,share_ratio,
				share_user_id1, share_bonus1,
				share_user_id2, share_bonus2);
	}

	public int requestBUildGroup(String name,int logo_type,String logo,String city_code, 
			String law_code, String desc,boolean is_community,boolean is_auth) {
		// logo_type is an int while logo is a String, so the two cannot be swapped silently.
		return mRequestManager.requestBUildGroup(name, logo_type,logo, city_code, law_code, desc,is_community, is_auth);
	}

	public int requestGroupDetail(long id, boolean cache_first) {
		return mRequestManager.requestGroupDetail(id, cache_first);
	}

	public int requestUpGroupLogo(long id, String logo) {
		return mRequestManager.requestUpGroupLogo(id, logo);
	}

	public int requestCommentLawyer(long question_id, long lawyer_user_id,
			int score, String content) {
		return mRequestManager.requestCommentLawyer( question_id,  lawyer_user_id,
				 score,  content);
	}
	
	public int requestNewCommentLawyer(long question_id, 
			long lawyer_user_id_one,int score_one, boolean is_anonymous_one,String content_one, 
			long lawyer_user_id_two,int score_two, boolean is_anonymous_two,String content_two) {
		// Two lawyers are rated in one call; each lawyer's id, score, anonymity flag and text are
		// forwarded as a group of four.
		return mRequestManager.requestNewCommentLawyer(question_id, 
				 lawyer_user_id_one, score_one,  is_anonymous_one, content_one, 
				 lawyer_user_id_two, score_two,  is_anonymous_two, content_two);
	}
	
	public int requestPhoneCommentLawyer(long question_id, 
			long lawyer_user_id_one,int score_one, boolean is_anonymous_one,String content_one, 
			long lawyer_user_id_two,int score_two, boolean is_anonymous_two,String content_two) {
		return mRequestManager.requestPhoneCommentLawyer(question_id, 
				 lawyer_user_id_one, score_one,  is_anonymous_one, content_one, 
				 lawyer_user_id_two, score_two,  is_anonymous_two, content_two);
	}
	
	public int requestDocCommentLawyer(long question_id, 
			long lawyer_user_id_one,int score_one, boolean is_anonymous_one,String content_one, 
			long lawyer_user_id_two,int score_two, boolean is_anonymous_two,String content_two) {
		return mRequestManager.requestDocCommentLawyer(question_id, 
				 lawyer_user_id_one, score_one,  is_anonymous_one, content_one, 
				 lawyer_user_id_two, score_two,  is_anonymous_two, content_two);
	}

	public int requestMoreService(long question_id, List<String> type) {
		return mRequestManager.requestMoreService(question_id,type);
	}
	
	/**
	 * Unlike its neighbours, this method name starts with m, matching RequestManager's own method
	 * name.
	 */
	public int mRequestAskAgainId(long id, String content,long question_id) {
		return mRequestManager.mRequestAskAgainId(id, content,question_id);
	}
	
	public int requestConfirmReply(long question_id, long lawyer_user_id) {
		return mRequestManager.requestConfirmReply(question_id, lawyer_user_id);
	}
	
	public int requestOneConfirmReply(long question_id, long lawyer_user_id) {
		return mRequestManager.requestOneConfirmReply(question_id, lawyer_user_id);
	}

	public int requestPutAnswer(long question_id, String case_tags,
			String question_summary, String clause, String law_name) {
		return mRequestManager.requestPutAnswer(question_id, case_tags,
				 question_summary,  clause,  law_name);
	}


	public int requestPutBUG(String title, String content, String img_url,int type,
			int source) {
		return mRequestManager.requestPutBUG(title, content, img_url,type,source);
	}

	public int requestSetMoney(int state) {
		return mRequestManager.requestSetMoney(state);
	}

	public int requestCloseMoney() {
		return mRequestManager.requestCloseMoney();
	}

	public int requestIsAsked() {
		return mRequestManager.requestIsAsked();
	}

	public int requestAdvisorCount() {
		return mRequestManager.requestAdvisorCount();
	}

	public int requestGetLawyerServicePrice() {
		return mRequestManager.requestGetLawyerServicePrice();
	}

	public int requestGetAskPhonePrice() {
		return mRequestManager.requestGetAskPhonePrice();
	}

	public int requestGetAskPrice() {
		return mRequestManager.requestGetAskPrice();
	}
	public int requestGetLawyerPhonePrice() {
		return mRequestManager.requestGetLawyerPhonePrice();
	}

	public int requestSearchLaw(String book_level, String book_code, int page_index, int page_size) {
		return mRequestManager.requestSearchLaw(book_level, book_code,page_index,page_size);
	}

	public int requestAnswerAction(long question_id, int price) {
		return mRequestManager.requestAnswerAction(question_id, price);
	}
	
	public int requestChoseLawyer(long question_id, long lawyer_user_di) {
		return mRequestManager.requestChoseLawyer(question_id, lawyer_user_di);
	}
	
	public int requestSetPassword(String areaCode, String mobile,String password,String smsCode) {
		return mRequestManager.requestSetPassword(areaCode, mobile,password,smsCode);
	}
	
	public int requestSendSms(String areaCode, String phoneNum,String typeCode,String token) {
		// Forwards to RequestManager's requestUserSms; the name differs from this method's name.
		return mRequestManager.requestUserSms(areaCode, phoneNum,typeCode,token);
	}
	
	public int requestSocialUserLogin(String platform, String openid, String unionid, String Platform_Token, String sex,String nickName,String avatar_url){
		return mRequestManager.requestSocialUserLogin(platform, openid, unionid,Platform_Token,sex,nickName,avatar_url);
	}
	
	public int requestSocialBind(String areaCode, String phoneNum,String typeCode,String platform,UserInfoDataBody userInfoDataBody) {
		// The UserInfoDataBody is passed by reference; later changes to it may be seen by the
		// request.
		return mRequestManager.requestSocialBind(areaCode, phoneNum,typeCode,platform,userInfoDataBody);
	}
	
	public int requestNewSocialBind(String areaCode, String moible,String smsCode,String platform,String openId,String unionid){
		return mRequestManager.requestNewSocialBind(areaCode, moible, smsCode, platform, openId, unionid);
	}
	
	public int requestGetCashSocialBind(String areaCode, String moible, String smsCode,
			String platform, String openid, String unionid, String nickName, String avatar_url, String appId, String access_token) {
		return mRequestManager.requestGetCashSocialBind(areaCode, moible, smsCode, platform, openid, unionid, nickName, avatar_url, appId, access_token);
	}
	
	public int requestSocialBindAndReg(int platform, String openid, String areaCode,
			String mobile, String nickName, int role, String CouponCode, int source, String unionid) {
		return mRequestManager.requestSocialBindAndReg(platform, openid, areaCode, mobile, nickName, role, CouponCode, source, unionid);
	}
	
	public int requestUserInfoUpdate(String avatar_url,String nickName,boolean sex,String cityId,String company_name,
			String lawyer_type1,String lawyer_type2,String lawyer_type3,String company_year,String award_winning,String company_address) {
		// Eleven positional arguments; sex is the only boolean, and the rest are Strings that
		// would swap without a compile error.
		return mRequestManager.requestUserInfoUpdate( avatar_url, nickName, sex, cityId, company_name,
				 lawyer_type1, lawyer_type2, lawyer_type3, company_year, award_winning, company_address);
	}
	
	//律师修改资料接口
	public int requestEditData(String company_name, String awardwinning,String description) {
		return mRequestManager.requestEditData(company_name, awardwinning,description);
	}
	
	/**
	 * Overload taking a ready-made JSONObject, with the fields built by the caller instead of
	 * positionally.
	 */
	public int requestUserInfoUpdate(JSONObject param){
		return mRequestManager.requestUserInfoUpdate(param);
	}
	
	public int requestResetPassword(String areaCode, String phoneNum, String smsCode) {
		return mRequestManager.requestResetPassword(areaCode, phoneNum,smsCode);
	}
	
	public int requestAddNewComment(int type,int refId,String content){
		return mRequestManager.requestAddNewComment(type,refId, content);
	}
	
	//我得评论
	public int requestMyCommentList (long maxId, int type,int id,int pageSize){
		return  mRequestManager.requestMyCommentList(maxId, type,id,pageSize);	
	}
	
	public int requestMycommentTomeList (long maxId, int type,int id,int pageSize){
		return  mRequestManager.requestMycommentTomeList(maxId, type,id,pageSize);	
	}
	
	//我得评论
	@Deprecated
	public int requestUserCommentList (String toUserId,long maxId, int pageSize){
		// Deprecated overload keyed by a String user id; the int and long overload further down is
		// the other form.
		return  mRequestManager.requestUserCommentList(toUserId, maxId,pageSize);	
	}
	
	//评论和@我的
	public int requestUserAtCommentList(String mobile, long maxId,int pageSize){
		return mRequestManager.requestUserAtCommentList(mobile, maxId, pageSize);
	}
	
	/**
	 * 注册
	 */
	public int requestRegister(int isLegalWorker, String mobile, String password, String DisplayName,
			int role, String areaCode, String lawfirm, String description, String goodslawtype1,
			String goodslawtype2, String goodslawtype3, String goodslawtype4,
			String practice_certificate, String practice_year, String avatar,
			int sex, String province, String provinceId, String city,
			String cityId,String good_area,String good_industry,String good_suit) {
		// Twenty-three positional arguments, mostly Strings; their order must match
		// RequestManager.requestRegister exactly.
		return mRequestManager.requestRegister(isLegalWorker, mobile,
				password, DisplayName, role, areaCode, lawfirm, description,
				goodslawtype1, goodslawtype2, goodslawtype3, goodslawtype4,
				practice_certificate, practice_year, avatar, sex, province,
				provinceId, city, cityId,good_area,good_industry,good_suit);
	}
	
	public int requestUserInfo() {
		return mRequestManager.requestUserInfo();
	}
	
	//获取律师类型
	public int requestLawyerTypeList() {
		return mRequestManager.requestLawyerTypeList();
	}
	
	public int requestLawyerHall(JSONObject param){
		return mRequestManager.requestLawyerHall(param);
	}

	public int requestLawyerGoodAtList(long lawyerId) {
		return mRequestManager.requestLawyerGoodAtList(lawyerId);
	}

	public int requestLawyerDetail(long userId) {
		return mRequestManager.requestLawyerDetail(userId);
	}
	
	public int requestAddQuestion(JSONObject param) {
		return mRequestManager.requestAddQuestion(param);
	}
	
	public int requestNewAddQuestion(JSONObject param) {
		return mRequestManager.requestNewAddQuestion(param);
	}
	
	public int requestNewUpdateQuestion(JSONObject param) {
		return mRequestManager.requestNewUpdateQuestion(param);
	}

	public int requestUpdateQuestion(JSONObject param) {
		return mRequestManager.requestUpdateQuestion(param);
	}

	public int requestQuestionList(int pageIndex) {
		return mRequestManager.requestQuestionList(pageIndex);
	}
	
	public int requestQuestionDetail(long questionId) {
		return mRequestManager.requestQuestionDetail(questionId);
	}

	public int requestOpenCity() {
		return mRequestManager.requestOpenCity();
	}

	/**
	 * The filter values are forwarded unchanged, including null Strings.
	 */
	public int requestLawyerList(int pageIndex,int pageSize,int cityId,int is_ask_to_meet,String min_limit_life,String max_limit_life,long lawyer_type2,String company_name,String name) {
		return  mRequestManager.requestLawyerList( pageIndex, pageSize, cityId, is_ask_to_meet, min_limit_life, max_limit_life, lawyer_type2 , company_name,name);
	}
	
	
	public int requestHallDetail(long clubId) {
		return mRequestManager.requestHallDetail(clubId);
	}

	/**
	 * Three-argument overload; a one-argument requestCaseList further down calls a different
	 * RequestManager method.
	 */
	public int requestCaseList(int pageIndex, int pageSize,int state) {
		return mRequestManager.requestCaseList(pageIndex, pageSize,state);
	}
	
	public int requestAskLawyerAgain(String clausecode, String question_summary,long questionId) {
		return mRequestManager.requestAskLawyerAgain(clausecode, question_summary,questionId);
	}

	public int requestMyAskList(int pageIndex, int pageSize, int state,String type) {
		return mRequestManager.requestMyAskList(pageIndex, pageSize, state,type);
	}

	public int requestChangeQuestionState(long questionId, int state) {
		return mRequestManager.requestChangeQuestionState(questionId, state);
	}

	public int requestReceiveQuestion(long questionId) {
		return mRequestManager.requestReceiveQuestion(questionId);
	}
	
	public int requestAssignmentShare(long questionId, float ratioForAnswer) {
		return mRequestManager.requestAssignmentShare( questionId,  ratioForAnswer);
	}

	public int requestDeleteQuestion(long questionId) {
		return mRequestManager.requestDeleteQuestion(questionId);
	}

	public int requestEvaluation(int preSource, long questionId, long lawyerId, int score,String evaluationContent) {
		// Single-lawyer form; the overload below rates two lawyers in one request.
		return mRequestManager.requestEvaluation(preSource, questionId, lawyerId, score,evaluationContent);
	}
	
	public int requestEvaluation(int preSource, long questionId, 
			long lawyerIdOne, int scoreOne, String evaluationContentOne,
			long lawyerIdTwo, int scoreTwo, String evaluationContentTwo) {
		return mRequestManager.requestEvaluation(preSource, questionId, 
				lawyerIdOne, scoreOne, evaluationContentOne,
				lawyerIdTwo, scoreTwo, evaluationContentTwo);
	}
	
	public int requestUserMeetList(int amountState, int pageSize) 
	{
		return mRequestManager.requestUserMeetList(amountState, pageSize);
	}

	public int requestLawyerMeetList(int dateState, int pageSize)
	{
		return mRequestManager.requestLawyerMeetList(dateState, pageSize);
	}
	
	public int requestAddMeet(long lawyerId, String description, String meetDate,String plan)
	{
		return mRequestManager.requestAddMeet(lawyerId, description,meetDate,plan);
	}
	
	public int requestDeleteMeet(long meetId) {
		return  mRequestManager.requestDeleteMeet(meetId);
	}

	public int requestUpdateMeet(long meetId, long lawyerId, 
			String description, String meetDate, String plan) {
		return  mRequestManager.requestUpdateMeet(meetId, lawyerId, description,meetDate,plan);
	}

	public int requestAgreeMeet(long meetId) {
		return  mRequestManager.requestAgreeMeet(meetId);
	}

	public int requestSureMeet(long meetId) {
		return  mRequestManager.requestSureMeet(meetId);
	}

	public int requestRevocationMeet(long meetId, String reason) {
		return  mRequestManager.requestRevocationMeet( meetId,reason);
	}

	public int requestAddMessage(int type,long targetId,long meetId, String content) {
		return mRequestManager.requestAddMessage(type,targetId,meetId,content);
	}

	public int requestMessageList(String lastTime,int pageSize) {
		return mRequestManager.requestMessageList(lastTime,pageSize);
	}
	
	public int requestReadMessage(long teamMessageId) {
		return mRequestManager.requestReadMessage(teamMessageId);
	}

	public int requestMeetLawyerCity(){
		return mRequestManager.requestMeetLawyerCity();
	}

	public int requestUpdateMeetLawyerInfo(long userId, String supplement, String picUrl,
			double freeTime,float meetPrice){
		return mRequestManager.requestUpdateMeetLawyerInfo(userId, supplement, picUrl, freeTime, meetPrice);
	}

	public int requestAddMeetLawyerInfo(String freeTime,String meetTime,String meetPrice,String motto,String motto2,String motto3,
			String mottoDetail,String motto2Detail,String motto3Detail,String activeArea,String replyTime){
		return mRequestManager.requestAddMeetLawyerInfo( freeTime, meetTime, meetPrice, motto, motto2, motto3,
				 mottoDetail, motto2Detail, motto3Detail, activeArea, replyTime);
	}

	public int requestUserAccountLogList(int operateFlag, String beginTime,String endTime){
		return mRequestManager.requestUserAccountLogList( operateFlag, beginTime, endTime);
	}
	
	//未读条数
	public int requestMessageUnReadCount(){
		return mRequestManager.requestMessageUnReadCount();
	}

	public int requestGetCash(String cash,String alipayNum,String alipayNickName,int type){
		// cash is a String and is forwarded without any parsing or range check.
		return mRequestManager.requestGetCash(cash,alipayNum, alipayNickName,type);
	}
	
	public int requestGetCashCount(String cash){
		return mRequestManager.requestGetCashCount(cash);
	}

	//顾问律师详情
	public int requestMeetDetail(long questionId){
		return mRequestManager.requestMeetDetail(questionId);
	}
	
	//分页评论
	public int requestCommentList(int pageSize,int id,long objectId){
		return mRequestManager.requestCommentList( pageSize, id, objectId);
	}
	
	//评论提交
	public int requestCommentAdd(long objectId,String content){
		return mRequestManager.requestCommentAdd( objectId, content);
	}
	
	//审核是否公开
	public int requestCommentStatus(long statusId,int  status){
		return mRequestManager.requestCommentStatus( statusId, status);
	}

	
	//律师初次有权答案
	public int requestFirstAnswer(String firstanswer_basis,String firstanswer_instance,
			String firstanswer_advice, long question_id){
		return mRequestManager.requestFirstAnswer( firstanswer_basis, firstanswer_instance,
				 firstanswer_advice,  question_id);
	}

	//用户评论律师
	public int requestQuestioninfoEvaluation(String content,long userId){
		return mRequestManager.requestQuestioninfoEvaluation( content, userId);
	}

	//申请或更新律师信息
	public int requestApplyOrUpdateLawyerInfo(String company_introduce,String meetimage){
		return mRequestManager.requestApplyOrUpdateLawyerInfo( company_introduce, meetimage);
	}


	//检查手机是否被注册
	public int requestPhoneIsReg(String areaCode, String phone){
		return mRequestManager.requestPhoneIsReg( areaCode,phone);
	}

	//是否可以增加留言强制推送或者提醒律师
	public int requestAddMeetInfoMessage(long question_id){
		return mRequestManager.requestAddMeetInfoMessage(question_id);
	}

	public int requestAddEngage(int signUpDeadTime, String description, long questionId,
			double priceStringAsk) {
    	return mRequestManager.requestAddEngage( signUpDeadTime,  description,  questionId,
    			 priceStringAsk);
	}

	public int requestRecommendMeetLawyerList(int pageSize, String cityId) {
		return  mRequestManager.requestRecommendMeetLawyerList(pageSize,cityId);
	}

	public int requestRecommendLegalWorkList(int pageSize, String cityId) {
		return  mRequestManager.requestRecommendLegalWorkList(pageSize,cityId);
	}
	
	public int requestUserLegalWork(int amountState, int pageSize , int legalworkid) {
		return  mRequestManager.requestUserLegalWork(amountState, pageSize,legalworkid);
	}
	
	
	public int requestLawyerLegalWork(int amountState, int pageSize, int legalworkid) {
		return  mRequestManager.requestLawyerLegalWork(amountState, pageSize, legalworkid);
	}
	
	public int requestRevocationLegalWork(long questionId,String reason) {
		return  mRequestManager.requestRevocationLegalWork(questionId,reason);
	}
	
	public int requestAgreeLegalWork(long serviceNum) {
		return  mRequestManager.requestAgreeLegalWork(serviceNum);
	}
	public int requestFinishLegalWork(long questionId) {
		return  mRequestManager.requestFinishLegalWork(questionId);
	}
	
	public int requestUpdateLegalWork(int signUpDeadTime, String description,
			long lawyerId, double priceStringAsk, long questionId) {
		return  mRequestManager.requestUpdateLegalWork(  signUpDeadTime,  description,
				 lawyerId,  priceStringAsk,  questionId);
	}

	public int requestDeleteLegalWork(long questionId) {
		return  mRequestManager.requestDeleteLegalWork(questionId);
	}

	public int requestLegalWorkDetail(long legalWorkId) {
		return  mRequestManager.requestLegalWorkDetail(legalWorkId);
	}

	public int requestCreateBaseInfo(String client_name, String client_id_num,
			String client_auth_url, String title, String area_code,
			String tag, String reply_uid, String reply_username,
			String reply_mobile, String reply_email, String reply_id_num,
			String reply_address) {
		return mRequestManager.requestCreateBaseInfo(client_name, client_id_num, client_auth_url, title, area_code, tag, reply_uid, reply_username, reply_mobile, reply_email, reply_id_num, reply_address);
	}

	public int requestSetLetterPaymentState(int letterId, int state) {
		return mRequestManager.requestSetLetterPaymentState(letterId, state);
	}

	public int requestgetLetterDetail(int letter_id, boolean cache_first) {
		return mRequestManager.requestgetLetterDetail(letter_id, cache_first);
	}

	public int requestAddLetterAsked(long bw_code, String question_summary) {
		return mRequestManager.requestAddLetterAsked(bw_code, question_summary);
	}
	
	public int requestReplyLetter(int  Id,
			String tag, String question_summary, String clause,
			String law_name, String client_suggestion) {
		return mRequestManager.requestReplyLetter( Id,
				 tag,  question_summary,  clause,
				 law_name,  client_suggestion);
	}

	public int requestUserConfirm(int letterId) {
		return mRequestManager.requestUserConfirm(letterId);
	}

	public int requestConfirm(long letterId) {
		return mRequestManager.requestConfirm(letterId);
	}

	public int requestCancel(long letterId) {
		return mRequestManager.requestCancelLetter(letterId);
	}
	
	//问题取消
	public int requestCancelAsk(long questionId) {
		return mRequestManager.requestCancelAsk(questionId);
	}

	//修改订单提交理由
	public int requestCancelCause(int orderType, String orderId,String cancelReason) {
		return mRequestManager.requestCancelCause(orderType, orderId, cancelReason);
	}
	
	//审核是否公开
	public int requestIsOpenAsk(long is_public,boolean isPublic){
		return mRequestManager.requestIsOpenAsk( is_public, isPublic);
	}
	
	//名片分享次数统计
	public int requestCardShareCount( String day){
		return mRequestManager.requestCardShareCount(day);
	}
	 //搜索律师
	public int requestSearchLawyer( String area, String type, String goodat, int page_index , int page_size){
		return mRequestManager.requestSearchLawyer(area, type, goodat,page_index,page_size);
	}
	
	//案例库
	public int requestCaseBank(int status,String cardType) {
		return mRequestManager.requestCaseBank(status, cardType);
	}
	
	public int requestGetURL(int tag){
		return mRequestManager.requestGetURL(tag);
	}
	
	//读取动态entrance的状态
	public int requestPopUp(int entName){
		return mRequestManager.requestPopUp(entName);
	}
	
	//公告列表
	public int requestNoticeList( long contentId, int typeCode ){
		return mRequestManager.requestNoticeList(contentId, typeCode);
	}
	
	//业务列表
	public int requestBusinessList( long userid, int state, int page_index ){
		return mRequestManager.requestBusinessList(userid, state, page_index);
	}
	
	//名片购买接口
	public int requestBuyBusinessCard( int businessId, int month){
		return mRequestManager.requestBuyBusinessCard( businessId, month);
	}
	
	//购买律师顾问名额
	public int requestBuyLawyerAdviser(int userid, int requestNumber, double money){
		return mRequestManager.requestBuyLawyerAdviser( userid, requestNumber, money);
	}
	
	//分享次数统计
	public int requestShareCount(long userId, int questionId, int stage,
			String platform) {
		return mRequestManager.requestShareCount(userId, questionId, stage, platform);
	}
	
	//博客列表
	public int requestBlogList(long page, int size ){
		return mRequestManager.requestBlogList(page, size );
	}
	
	//业务详情
	public int requestBusinessdetail( long id ){
		return mRequestManager.requestBusinessdetail(id);
		
	}
	
	public int requestFreeBusinessCard( int businessId){
		return mRequestManager.requestFreeBusinessCard(businessId);
	}
	
	public int requestBusinessTalk(int refid,long circleId){
		return mRequestManager.requestBusinessTalk(refid, circleId);
	}
	//公告详情
	public int requestNoticedetail( long id ){
		return mRequestManager.requestNoticedetail(id);
	}
	
	//热门律师
	public int requestHotLawyer(){
		return mRequestManager.requestHotLawyer();
	}
	
	//律师详情，没登录
	public int requestLawyerInfo(int lawyerId){
		// Converts the int id to a String with String.valueOf before forwarding, so 42 becomes
		// "42".
		return mRequestManager.requestLawyerInfo(String.valueOf(lawyerId));
	}
	public int requestLawyerInfoCopy(int lawyerId){
		// Same int-to-String conversion as requestLawyerInfo, sent to a separately named
		// RequestManager method.
		return mRequestManager.requestLawyerInfoCopy(String.valueOf(lawyerId));
	}
	public int requestHotSearchWords( String requestTypeName ){
		return mRequestManager.requestHotSearchWords(requestTypeName);
	}
	public int requestLawyerOnList(){
		return mRequestManager.requestLawyerOnList();
	}
	public int requestUpdateAttachInfo(int letter_id, List<LetterAttachInfo> files){
		return mRequestManager.requestUpdateAttachInfo(letter_id, files);
	}
	public int requestUploadLicense(String practice_certificate,
			boolean isPublicLicense){
		return mRequestManager.requestUploadLicense( practice_certificate, isPublicLicense );
	}
	public int requestHomewLayer( String day, String isshow){
		return mRequestManager.requestHomewLayer(day, isshow);
	}
	
	public int requestProLayer( String day, String isshow){
		return mRequestManager.requestProLayer(day, isshow);
	}
	
	public int requestCollectionList( int page){
		return mRequestManager.requestCollectionList(page);
	}
	
	/**
	 * One-argument overload, distinct from the three-argument requestCaseList above.
	 */
	public int requestCaseList( int page){
		return mRequestManager.requestCaseList(page);
	}
	
	/**
	 * One-argument overload, distinct from the nine-argument requestLawyerList above.
	 */
	public int requestLawyerList( int page){
		return mRequestManager.requestLawyerList(page);
	}
	
	//添加收藏
	public int requestAddCollect( int id,int type){
		return mRequestManager.requestAddCollect(id,type);
	}
	public int requestRemoveCollect( List<CollectData> collectids){
		return mRequestManager.requestRemoveCollect(collectids);
	}
	
	public int requestArticleGet( int id){
		// Builds the String id by concatenation, so id 7 is sent as "7".
		return mRequestManager.requestArticleGet(""+id);
	}
	public int requestFeedback( String phone,String content){
		return mRequestManager.requestFeedback(phone,content);
	}

	public int requestAddSupport(int refid, int type) {
		return mRequestManager.requestAddSupport(refid,type);
	}
	
	/**
	 * One-argument overload, distinct from the three-argument requestBusinessList above.
	 */
	public int requestBusinessList( long userId) {
		return mRequestManager.requestBusinessList(userId);
	}
	
	public int requestChangeBusinessState( int userId, int state) {
		return mRequestManager.requestChangeBusinessState(userId, state);
	}
	
	
	public int requestBusinessTransferList(int pageSize, int index) {
		return mRequestManager.requestBusinessTransferList( pageSize,  index);
	}
	
	public int requestReplaceQuestion(int pageSize, int index,int user_id) {
		return mRequestManager.requestReplaceQuestion( pageSize,  index,user_id);
	}
	
	public int requestLawyerComment( long maxId, int type,int id,int pageSize){
		return  mRequestManager.requestLawyerComment(maxId, type,id,pageSize);	
	}
	
	public int requestBrowseArticles(int id, int pageSize, int index) {
		return mRequestManager.requestBrowseArticles(id, pageSize,index);
	}
	
	/**
	 * One-argument overload taking an office id, distinct from the paged requestBlogList above.
	 */
	public int requestBlogList(int officeId) {
		return mRequestManager.requestBlogList(officeId);
	}

	/**
	 * 修改密码
	 * @param oldPasswrod
	 * @param resetPasswrod
	 * @return
	 */
	public int requestChangePwd(String oldPasswrod, String resetPasswrod){
		return mRequestManager.requestChangePwd(oldPasswrod, resetPasswrod);
	}
	public int requestGetCommentList(int objectId, int id, int infoType){
		return mRequestManager.requestGetCommentList(objectId, id,infoType);
	}
	
	//系统默认配置
	public int requestSystemConfig(){
		return mRequestManager.requestSystemConfig();
	}
	//线下初次见面支付
	public int requestConfirmPay(long meetLawyerServiceId){
		return mRequestManager.requestConfirmPay(meetLawyerServiceId);
	}

	/**
	 * 互动律师真正律师支付功能
	 * @param serviceNum
	 * @return
	 */
	public int requestConfirmEngagePay(long serviceNum){
        return mRequestManager.requestConfirmEngagePay(serviceNum);
	}
	/**
	 * 线下次见面律师支付功能
	 * @param serviceNum
	 * @param lawyerId
	 * @return
	 */
	public int requestLawyerBalancePay(String serviceNum,long lawyerId){
		return mRequestManager.requestLawyerBalancePay(serviceNum,lawyerId);
	}
	
	/**
	 * 律师用户界面评论列表
	 */
	public int requestUserCommentList(int pageIndex, long lawyerId) {
		return mRequestManager.requestUserCommentList(pageIndex, lawyerId);
	}
	/**
	 * 用户登录请求平台信息
	 * @param type
	 * @return
	 */
	public int requestUserPlatformInfo(int type) {
		return mRequestManager.requestUserPlatformInfo(type);
	}
	
	//申请成为顾问律师
	public int requestUserToLawyer(){
		return mRequestManager.requestUserToLawyer();
	}
	
	//获取我的专属页面的信息
	public int requestNewList(int pageIndex){
		return mRequestManager.requestNewList(pageIndex);
	}
	
	//邀请好友列表
	public int requestInviteUserlist(){
		
		return mRequestManager.requestInviteUserlist();
		
	}
	
	//获取我的返利详情列表
	public int requestAllRebateDetails() {
		
		return mRequestManager.requestAllRebateDetails();
		
	}
	
	//获取我的某个好友返利与礼金列表
	public int requestGetRebateDetailsByUserID(int userID) {
		
		return mRequestManager.requestGetRebateDetailsByUserID(userID);
		
	}
	
	//获取我的余额请求
	public int requestUserMoney() {
		
		return mRequestManager.requestUserMoney();
		
	}

	//互动律师上传执业证件
	public int requestSubmitLicense(String real_name, String cityId, String company_name,
									String lawyer_type1, String lawyer_type2,String lawyer_type3,
									String company_year, String practice_certificate, boolean isPublicLicense){
		return mRequestManager.requestSubmitLicense( real_name,  cityId,  company_name,
				 lawyer_type1,  lawyer_type2,  lawyer_type3,
				 company_year,  practice_certificate,  isPublicLicense);
	
	}

	/**
	 * 修改律师执业证件是否公开
	 * @param userId
	 * @param isPublicLicense
	 * @return
	 */
	public int requestSetLicensePublic(long userId ,boolean isPublicLicense){
		return mRequestManager.requestSetLicensePublic( userId, isPublicLicense);
	}

	/**
	 * 根据用户id查找用户信息
	 * @param userId
	 * @return
	 */
	public int requestGetUserInfo(int userId){
		return mRequestManager.requestGetUserInfo( userId);
	}
	//创建订单
	public int requestCreateApp(int payType,String mail,long questionId,String content,int pay_source, String mobile
			, long businessId, String busin_info_fk_id, String sendBusinessContent, String refQuestionId ){
		return mRequestManager.requestCreateApp( payType, mail, questionId, content, pay_source, mobile
			,  businessId,  busin_info_fk_id,  sendBusinessContent,  refQuestionId );
		
	}	
	
	//律师设置个人业务
	public int requestLawyerBussiness(){
		return mRequestManager.requestLawyerBussiness();
	}
	
	
	//获取业务类型图标
	public int requestBusinessIcon(){
		return mRequestManager.requestBusinessIcon();
	}
	
	//创建业务
	public int requestSetBusinessInfo( int bussinessID, int userID, String message,
			int priceType,String icon,String content, String price){
		return mRequestManager.requestSetBusinessInfo( bussinessID,  userID,  message,
				 priceType, icon, content,  price);
	}
	
	//创建并发送业务
	public int requestCreateAndSendBusiness( int bussinessID, int userID, String message, int priceType,
			String icon, String content, String price, int orderId ){
		return mRequestManager.requestCreateAndSendBusiness( bussinessID,  userID,  message,  priceType,
				 icon,  content,  price, orderId );
	}

	public int requestBusinessInfo(int id){
		return mRequestManager.requestBusinessInfo(id );
	}
	
	//删除我的业务
	public int requestDelBusiness(int id){
		return mRequestManager.requestDelBusiness(id );
	}
	
	//设置我的系统业务
	public int requestSetSysBusinessInfo( int businessId, int userID ,int priceType, String content,
					boolean  isopen,String message, String icon){
		return mRequestManager.requestSetSysBusinessInfo( businessId,  userID ,  priceType,  content,
				 isopen, message,  icon);
	}
	
	/**
	 * 创建电话咨询
	 */
	public int requestCreatPhoneConsult(double price,String name,int lawyerType,int lawyer_id, int businessID,
			String businessName,String mobile,int source){
		// Overload without a referenced question; the version below adds refQuestion.
		return mRequestManager.requestCreatPhoneConsult(  price, name, lawyerType, lawyer_id, businessID,
				 businessName, mobile, source);
	}
	
	/**
	 * 创建电话咨询
	 */
	public int requestCreatPhoneConsult(double price,String name,int lawyerType,int lawyer_id, int businessID,
			String businessName,String mobile,int source,long refQuestion){
		return mRequestManager.requestCreatPhoneConsult(  price, name, lawyerType, lawyer_id, businessID,
				 businessName, mobile, source, refQuestion);
	}
	
	/**
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public int requestHomeCommentList(int pageIndex,int pageSize){
		return mRequestManager.requestHomeCommentList(pageIndex, pageSize);
	}
	/**
	 * 创建详细的图文咨询
	 */
	public int requestCreateTextConsult(String areaCode, String mobile, String smsCode, String price, String name,
			int typeCodeByuser, String lawyerID, String content, String businessid, String businessName,
			List<PostFileData> dataList){
		// dataList is passed by reference, so the caller should not change it until the request
		// has been sent.
		return mRequestManager.requestCreateTextConsult(  areaCode,  mobile, smsCode, price, name,
				 typeCodeByuser, lawyerID, content, businessid, businessName, dataList);
	}
	
	/**
	 * 创建电话咨询
	 */
	public int requestCreatePhoneConsult(String areaCode, String mobile, String smsCode, String price, String name,
			int LawyerType, String lawyer_id, String Source, String businessid, String businessName){
		return mRequestManager.requestCreatePhoneConsult(  areaCode,  mobile, smsCode, price, name,
				 LawyerType, lawyer_id, Source, businessid, businessName);
	}
	
	/**
	 * 创建业务咨询
	 */
	public int requestCreateBusinessConsult(String areaCode, String mobile, String smsCode, String price, String name,
			String content, int Source, String grabUserId, String businessid, String businessName){
		return mRequestManager.requestCreateBusinessConsult(  areaCode,  mobile, smsCode, price, name,
				content, Source, grabUserId, businessid, businessName);
	}
	
	/**
	 * 发送业务
	 */
	public int requestSendBussiness( String user_auth_file_url,String reply_address,String tag, String card_id){
		return mRequestManager.requestSendBussiness(user_auth_file_url, reply_address, tag, card_id);
	}

	public int requestDeleteTextOrder(long questionId){
		
		return mRequestManager.requestDeleteTextOrder(questionId);
	}
	
	public int requestDeleteCallOrder(long questionId){
		return  mRequestManager.requestDeleteCallOrder(questionId);
	}
	
	public int requestDeleteDocOrder(long questionId){
		return  mRequestManager.requestDeleteDocOrder(questionId);
	}

	public int requestSearchOrder(String title,int confirms,int reference_categrory_id){
		return  mRequestManager.requestSearchOrder(title,confirms,reference_categrory_id);
	}
	
	public int requestChangeOrderNum(long questionId, int orderNum){
		return  mRequestManager.requestChangeOrderNum(questionId,orderNum);
	}
	
	/**
	 * The getters from here on read rows through DatabaseManager on the calling thread. They
	 * return what onMessage or an earlier session saved, which may be empty before any reply has
	 * arrived.
	 */
	public List<AdDataBody> getAllAdinfoList() {
		return mDatabaseManager.getAllAdinfoList();
	}

	/**
	 * Also called by onMessage before the fresh ad list is saved.
	 */
	public void deleteAllAdinfoList() {
		mDatabaseManager.deleteAllAdinfoList();
	}

	public List<MainArticleBody> getAllMainArticleList() {
		return mDatabaseManager.getAllMainArticleList();
	}
	
	public List<HomeConsultChildren> getAllConsultChildrenList(){
		return mDatabaseManager.getAllConsultChildrenList();
	}
	
	public List<LawyerHallBody> getAllClubList(){
		return mDatabaseManager.getAllClubList();
	}
	
	public List<QuestionDataBody>getAllQuestionList(){
		return mDatabaseManager.getAllQuestionList();
	}
	public List<QuestionDataBody>getAllQuestionCaseList(){
		return mDatabaseManager.getAllQuestionCaseList();
	}
	public List<QuestionDataBody>getAllQuestionOrderList(){
		return mDatabaseManager.getAllQuestionOrderList();
	}
	public List<UserInfoDataBody>getAllMeetLawyerList(){
		return mDatabaseManager.getAllMeetLawyerList();
	}
	public List<UserInfoDataBody>getAllEngageLawyerList(){
		return mDatabaseManager.getAllEngageLawyerList();
	}
	public List<MeetBody>getAllMeetCaseList(){
		return mDatabaseManager.getAllMeetCaseList();
	}
	public List<MeetBody>getAllMeetOrderList(){
		return mDatabaseManager.getAllMeetOrderList();
	}
	public List<MessageBody>getAllMessageList(){
		return mDatabaseManager.getAllMessageList();
	}
	
	public ArrayList<MainArticleBody> getSevenDaysList() {
		return mDatabaseManager.getSevenDaysList();
	}

	// 根据频道ID获取该频道的文章列表
	public ArrayList<MainArticleBody> getArticleListByChannelId(int channelId,
			int pageIndex) {
		return mDatabaseManager.getArticleListByChannelId(channelId, pageIndex);
	}

	// 根据文章ID获取该文章内容
	public MainArticleBody getArticleDataByArticleId(int articleId) {
		// onMessage uses this lookup to decide whether a like reply should update a cached
		// article.
		return mDatabaseManager.getArticleDataByArticleId(articleId);
	}
	
	public ArrayList<ArticlePicture> getArticlePictureByArticleId(int articleId) {
		return mDatabaseManager.getArticlePictureByArticleId(articleId);
	}
	
	// 获取启动界面图片的信息
	public SplashPicDataBody getSplashPic() {
		// Reads the row that the splash case saves after clearing the table.
		return mDatabaseManager.getSplashPic();
	}

	//获取频道
	public List<ChannelDataResult> getChannelDataResults() {
		// Returns the channels last saved from a non-empty reply, because empty replies leave the
		// table unchanged.
		return mDatabaseManager.getChannelDataResults();
	}

	/**
	 * Save article data list
	 */
	public void saveArticleDataList(ArticleListData result,
			ArticleListRelationData relationData) {
		// Called by onMessage with channel 0 and page 1 for the article-list reply, and callable
		// directly with other relation data.
		mDatabaseManager.saveArticleDataList(result, relationData);
	}

	// 判断指定文章是否已被收藏
	public boolean isCollectedArticle(int articleId) {
		return mDatabaseManager.isCollectedArticle(articleId);
	}

	// 收藏文章
	public boolean collecteArticle(int articleId) {
		return mDatabaseManager.collecteArticle(articleId);
	}

	// 取消收藏
	public boolean cancelCollectedArticle(int articleId) {
		return mDatabaseManager.cancelCollectedArticle(articleId);
	}

	// 获取收藏的文章列表
	public List<MainArticleBody> getlCollectedArticleList() {
		return mDatabaseManager.getlCollectedArticleList();
	}

	// 获取登录的用户信息
	public UserInfoDataBody getUserInfoDataBody() {
		// Reads the login user that the login-style reply cases save; the result depends on what
		// DatabaseManager finds stored.
		return mDatabaseManager.getUserInfoDataBody();
	}
	

	public LawyerInfoLoginData getLawyerInfo() {
		// Reads LawyerInfoLoginData, which the user-info reply case clears before saving a new
		// user.
		return mDatabaseManager.getLawyerInfoData();
	}
	
	public SystemConfigBody getSystemConfigBody() {
		// The only way listeners get the system config, because its reply case always sends
		// msg.obj as null.
		return mDatabaseManager.getSystemConfigBody();
	}

	// 更新指定的UserInfoDataBody
	public boolean updateUserInfoDataBody(UserInfoDataBody userInfoDataBody){
		// Used by onMessage after a successful profile edit, and callable directly with a changed
		// user object.
		return mDatabaseManager.updateUserInfoDataBody(userInfoDataBody);
	}
	
	// 退出登录，删除用户信息
	public int loginOut() {
		// Returns DatabaseManager's int from deleting the stored user; the user id and token in
		// Configs are not touched here.
		return mDatabaseManager.deleteUserInfo();
	}
	
	//获取首页的律师信息
	public List<HotLawyerData> getHomeLawyerData() {
		return mDatabaseManager.getHomeLawyerData();
	}
	
	public List<ImCaseBankResultData> getCaseListData(){
		// Reads the ImCaseBankResultData rows that the code-209 reply replaces on each successful
		// response.
		return mDatabaseManager.getCaseListData();
	}
	
	public AskPriceBody getSysPrice() {
		// Reads the single AskPriceBody row kept by the price reply case.
		return mDatabaseManager.getSysPrice();
	}
	
	public List<SysBussinessInfosBean> getSysBusiness() {
		// Rows come from the business reply case and are replaced only when a non-empty system
		// list arrives.
		return mDatabaseManager.getSysBusiness();
	}

	public List<BussinessInfosBean> getBusiness() {
		// Filled by the same reply as getSysBusiness, but refreshed on its own when its list is
		// non-empty.
		return mDatabaseManager.getBusiness();
	}

}
