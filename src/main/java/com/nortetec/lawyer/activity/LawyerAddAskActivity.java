/*
 * Runs the screen where a user creates or edits a paid question: specialty, city, reward amount,
 * description and captioned photos. When a question is passed in, it fills the form and then
 * reloads it from the server. Saving checks the fields, uploads any photos that are still local
 * files and then sends either an add or an update request. A successful save leads into a pay
 * step: a slide-up menu picks the pay method, and each success path marks the question paid,
 * broadcasts a CaseDataUpdateEvent and finishes. Edit screens, the bottom menu and the server
 * engine report back through EventBus events and onMessage, and shared fields carry state between
 * them.
 */
package com.nortetec.lawyer.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.MixPlayerApplication;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.QuestionAnswerListBody;
import com.nortetec.lawyer.engine.data.QuestionAnswerResultData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.SystemConfigBody;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CaseDataUpdateEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoMenu;
import com.nortetec.lawyer.engine.eventbus.LawyerSpecialEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.engine.eventbus.QuestionInfoEditEvent;
import com.nortetec.lawyer.engine.pay.factory.IPayable;
import com.nortetec.lawyer.engine.pay.factory.PaysFactory;
import com.nortetec.lawyer.engine.pay.model.KeyLibs;
import com.nortetec.lawyer.engine.pay.model.OrderInfo;
import com.nortetec.lawyer.engine.pay.model.PayType;
import com.nortetec.lawyer.engine.pay.model.ali.PayResult;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CustomHoloLightDialog;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.Md5Helper;
import com.nortetec.lawyer.util.RealPathUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LawyerAddAskActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, MenuAdapter.OnMenuClickListener, IImproveUserInfoMenuCode, DataEngineContext.OnMessageListener {
    /**
     * Message codes for mAliPayHandler: SDK_PAY_FLAG carries the pay result string from the worker
     * thread, SDK_CHECK_FLAG carries a check result that is shown as a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
	private LawyerAddAskActivity mActivity;
	private TextView mCity;
	private TextView mSpecial;
	private TextView mMoney;
	private TextView mDescription;
	
	private TextView mKeyword1;
	private TextView mKeyword2;
	private TextView mKeyword3;
	private LinearLayout mKeywordsLayout;
	private ChildListView mPhotoList;
	private MyAdapter myAdapter;
	/**
	 * Server URLs of the photos uploaded by this screen, added in the upload callback; the request
	 * body itself is built from mPhotoDatas.
	 */
	private ArrayList<String> mServerPics = new ArrayList<String>();
	
	/**
	 * Set only by the request-code 101 branch of onActivityResult; photos added to the question go
	 * into mPhotoDatas instead.
	 */
	private String avatarImgFilePath = null;
    private String mFilePath;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;
    /**
     * Bottom menu state. isShowShareUI is true while the menu is shown and flips at the end of
     * each slide animation. isShowShareUIRunning is true while an animation plays, and taps and
     * Back are ignored until it ends.
     */
    private boolean isShowShareUI = false;
	private boolean isShowShareUIRunning = false;
	
	private RelativeLayout mImproveUserInfoMenuBg;
	private RelativeLayout mImproveUserInfoMenuRl;
	
	/**填写的擅长领域*/
	private LawyerGoodAt mLawyerSpecial1 = new LawyerGoodAt();
	private LawyerGoodAt mLawyerSpecial2 = new LawyerGoodAt();
	/**
	 * Province and city names and ids, sent as-is in createParam; they come from the passed-in
	 * question or from a ProvinceCityEvent.
	 */
	private String mProvince;
	private String mProvinceId;
	private String mCityStr;
	private String mCityId;
	/**
	 * Null on a new question. Once an add request succeeds it holds the server's copy, so the next
	 * save sends an update rather than a second add.
	 */
	private QuestionDataBody mQuestionDataBody;
	
	/**
	 * Photos in display order. url holds a local file path until upload succeeds and the server
	 * URL after that; the "http" prefix is what tells the two apart.
	 */
	private List<PhotoData> mPhotoDatas = new ArrayList<PhotoData>();
	/**
	 * One photo row: image location plus the caption typed under it. Both fields start as empty
	 * strings, not null.
	 */
	private class PhotoData{
		private String url = "";
		private String description = "";
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
	}
	
	/**
	 * mType is the bottom-menu item to act on once the hide animation ends; -1 means none.
	 * mShowType records which InfoEditActivity was opened (200 money, 201 description) so the
	 * returned QuestionInfoEditEvent goes to the right field.
	 */
	private int mType = -1;
	private int mShowType = -1;

    /**
     * Camera photos are written here under a name built from the current time, so each shot gets
     * its own file.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	private File mCurrentPhotoFile;

	private UserInfoDataBody mUserInfoDataBody;
	private int mCurrentSelectPicPosition = 0;
	/**
	 * Id of the in-flight engine request of each kind, or -1 when none is pending; onMessage
	 * ignores replies whose id does not match.
	 */
	private int mRequestAddQuestionId = -1;
	private int mRequestUpdateQuestionId = -1;
	private int mRequestQuestionDetailId = -1;
	private int mRequestLawyerBalancePayId = -1;
	/**
	 * Registers with EventBus before building views, because the edit screens and the menu report
	 * back only through events.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
        EventBus.getDefault().register(this);
		setContentView(R.layout.activity_ask_add);
		initView();
		initData();
	}
    /**
     * Reads a pay result left in the application object. A value of 0 is treated as a finished
     * payment: it is reset to 100 so it is not handled twice, a question in state 1 moves to state
     * 2, the change is broadcast and the screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LawyerAddAsk"); //统计页面
        if(MixPlayerApplication.getInstance().mWxPayResult==0){
        	MixPlayerApplication.getInstance().mWxPayResult = 100;
        	if(mQuestionDataBody!=null){
        		if(mQuestionDataBody.getState()==1){
        			mQuestionDataBody.setState(2);
        		}
        	}
        	EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
        	finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LawyerAddAsk");
    }
	/**
	 * Binds views and click targets. The photo adapter starts with a null list, so it reports zero
	 * rows until setData is called.
	 */
	public void initView(){
		mCity = (TextView)findViewById(R.id.city);
		mSpecial = (TextView)findViewById(R.id.special_area);
		mMoney = (TextView)findViewById(R.id.money);
		mDescription = (TextView)findViewById(R.id.description);
		
		mPhotoList = (ChildListView) findViewById(R.id.photo_list);
		myAdapter = new MyAdapter(this, null);
		mPhotoList.setAdapter(myAdapter);
		
		mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
		mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
		mCancel = (TextView) findViewById(R.id.cancel);
		mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
		
		mMenuAdapter = new MenuAdapter(this, mActivity);
		mImproveUserInfoMenu.setAdapter(mMenuAdapter);
		
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		
		findViewById(R.id.special_area_layout).setOnClickListener(this);
		findViewById(R.id.city_layout).setOnClickListener(this);
		findViewById(R.id.money_layout).setOnClickListener(this);
		findViewById(R.id.description_layout).setOnClickListener(this);
		findViewById(R.id.key_layout).setOnClickListener(this);
		findViewById(R.id.add_photo).setOnClickListener(this);
		mImproveUserInfoMenuBg.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}
	/**
	 * Fills the form from the "data" extra if present. It also starts a detail request, whose
	 * reply (case 32 in onMessage) replaces mQuestionDataBody and rebuilds the photo list from the
	 * server copy.
	 */
	public void initData(){
		mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
		if(getIntent()!=null){
			mQuestionDataBody = (QuestionDataBody)getIntent().getSerializableExtra("data");
			if(mQuestionDataBody!=null){
				requestQuestionDetail(mQuestionDataBody.getQuestionId());
				
				// Specialty text rules: only the second name gives that name alone; only the first
				// gives the first; both give "first~second", e.g. "A~B". With neither, the text
				// stays empty and doQuestion will stop on it.
				String professionalArea = "";
				if(TextUtils.isEmpty(mQuestionDataBody.getLawyerTypeName())){
					if(!TextUtils.isEmpty(mQuestionDataBody.getLawyerSecondTypeName())){
						professionalArea = mQuestionDataBody.getLawyerSecondTypeName();
						mLawyerSpecial2.setLawyerTypeId(mQuestionDataBody.getLawyerSecondType());
						mLawyerSpecial2.setLawyerTypeName(mQuestionDataBody.getLawyerSecondTypeName());
					}
					
				}else{
					if(TextUtils.isEmpty(mQuestionDataBody.getLawyerSecondTypeName())){
						professionalArea = mQuestionDataBody.getLawyerTypeName();
						mLawyerSpecial1.setLawyerTypeId(mQuestionDataBody.getLawyerType());
						mLawyerSpecial1.setLawyerTypeName(mQuestionDataBody.getLawyerTypeName());
					}else{
						if (TextUtils.isEmpty(mQuestionDataBody.getLawyerSecondTypeName())) {
							professionalArea = mQuestionDataBody.getLawyerTypeName();
						} else {
							professionalArea = mQuestionDataBody.getLawyerTypeName() + "~" + mQuestionDataBody.getLawyerSecondTypeName();
						}
						mLawyerSpecial1.setLawyerTypeId(mQuestionDataBody.getLawyerType());
						mLawyerSpecial1.setLawyerTypeName(mQuestionDataBody.getLawyerTypeName());
						mLawyerSpecial2.setLawyerTypeId(mQuestionDataBody.getLawyerSecondType());
						mLawyerSpecial2.setLawyerTypeName(mQuestionDataBody.getLawyerSecondTypeName());
					}
				}
				mProvince = mQuestionDataBody.getProvince();
				mProvinceId = mQuestionDataBody.getProvinceId();
				mCityStr = mQuestionDataBody.getCity();
				mCityId = mQuestionDataBody.getCityId();
				
				mSpecial.setText(professionalArea);
				mCity.setText(TextUtils.isEmpty(mQuestionDataBody.getCity())?"":mQuestionDataBody.getCity());
				// Drops trailing zeros before adding the unit, e.g. a money value of 12.50 shows
				// as "12.5" and 50.0 shows as "50".
				mMoney.setText(new BigDecimal(String.valueOf(mQuestionDataBody.getMoney())).stripTrailingZeros().toPlainString() + getString(R.string.unit));
				mDescription.setText(TextUtils.isEmpty(mQuestionDataBody.getDescription())?"":mQuestionDataBody.getDescription());
				if(mQuestionDataBody.getQuestionInfoList()!=null && mQuestionDataBody.getQuestionInfoList().size()>0){
					for(QuestionAnswerListBody body:mQuestionDataBody.getQuestionInfoList()){
						PhotoData photoData = new PhotoData();
						photoData.setUrl(body.getImage());
						photoData.setDescription(body.getContent());
						mPhotoDatas.add(photoData);
					}
					myAdapter.setData(mPhotoDatas);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * A fresh Intent is built on every click but is only used by the branches that open another
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.close:
			finish();
			break;
		case R.id.save:
			doQuestion();
			break;
		case R.id.add_photo:
			// Menu type 2 sets up the photo-source items; the item chosen is handled later in
			// onEvent(ImproveUserInfoMenu) with code 7 (camera) or 8 (gallery).
			mMenuAdapter.setType(2);
			mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.base_slide_down_in);
            animation.setFillAfter(true);
            mImproveUserInfoMenuRl.setAnimation(animation);
            animation.startNow();
            // The 0 to 1 animator fades in the dim background through onAnimationUpdate; its end
            // callback sets isShowShareUI to true.
            ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
            va.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            va.addUpdateListener(mActivity);
            va.addListener(mActivity);
            va.start();
			break;
		case R.id.special_area_layout://擅长领域
			intent.setClass(this, LawyerSpeicalActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		case R.id.city_layout:
			intent.setClass(this, SelectionIndexListActivity.class);
			intent.putExtra("data_type", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_no_anim);
			break;
		case R.id.money_layout:
				//悬赏金额
				mShowType = 200;
				intent.setClass(this, InfoEditActivity.class);
				intent.putExtra("tag", getString(R.string.reward_amount));
				intent.putExtra("menu_type", 2);
				if(mMoney.getText().toString().trim().length()>0){
					intent.putExtra("menu_content", mMoney.getText().toString().trim().substring(0,  mMoney.getText().toString().trim().length() - getString(R.string.unit).length()));
				}
				intent.putExtra("menu_unit", getString(R.string.unit));
				intent.putExtra("isFromLawyerAddAskActivity", true);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_no_anim);
			break;
		case R.id.description_layout:
			mShowType = 201;
			intent.setClass(this, InfoEditActivity.class);
			intent.putExtra("tag", getString(R.string.question_description));
			intent.putExtra("menu_content", mDescription.getText().toString());
			intent.putExtra("menu_type", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_no_anim);
			break;
		// Closing by Cancel or by a tap on the dim background is ignored while a slide animation
		// runs. mType is cleared so the hide animation does not trigger any menu action.
		case R.id.cancel:
		case R.id.improve_user_info_menu_bg:
			if (!isShowShareUIRunning) {
				mType = -1;
		        EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
			}
			break;
		case R.id.key_layout:
			intent.setClass(this, KeyWordsInputActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
			break;
		default:
			break;
		}
	}
	/**
	 * Checks fields in a fixed order (specialty, city, money present, money format, description)
	 * and shows a toast for the first one that fails. Then it posts message 1 to mHandler, which
	 * uploads photos and saves.
	 */
	private void doQuestion(){
		if(TextUtils.isEmpty(mSpecial.getText().toString().trim())){
			showToast(getString(R.string.toast_please_enter_lawyer_professional_area));
		}else if(TextUtils.isEmpty(mCity.getText().toString().trim())){
			showToast(getString(R.string.toast_please_enter_city));
		}else {
			String money = mMoney.getText().toString().trim();
			if (TextUtils.isEmpty(money)) {
				showToast(getString(R.string.toast_please_enter_reward_amount));
			}else {
				// Assumes the text ends with the unit added by initData or the money event; this
				// strips it off to get the bare number.
				money = money.substring(0, money.length()-getString(R.string.unit).length());
				if (!CommonUtils.isMoneyNum(money)) {
					showToast(getString(R.string.str_validate_money));
				}else {
					// The minimum price defaults to "1" and is taken from the system config only
					// when that value is above zero.
					SystemConfigBody systemConfigBody = mDataEngineContext.getSystemConfigBody();
					String lowmoney = "1";
					if(systemConfigBody!=null){
						if(systemConfigBody.getLowestQuestionPrice()>0){
							lowmoney = String.valueOf(systemConfigBody.getLowestQuestionPrice());
						}
					}
					BigDecimal bigDecimal = new BigDecimal(money);
					if (TextUtils.isEmpty(mDescription.getText().toString().trim())){
						showToast(getString(R.string.toast_please_enter_question_description));
					}else if(bigDecimal.compareTo(new BigDecimal(lowmoney)) == 0){
						CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
						builder.setTitle2(getString(R.string.str_tips_ask_by_low_money));
						builder.setPositiveButton(getResources().getString(R.string.ok),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										mHandler.sendEmptyMessage(1);
									}
								});

						builder.setNegativeButton(getString(R.string.str_change_money),	new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Re-opens the money editor by simulating a tap on the money row,
								// which sets mShowType to 200 on the way.
								findViewById(R.id.money_layout).performClick();
							}
						});
						builder.setCancelable(false);
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode,
									KeyEvent event) {
								// Back only dismisses the dialog. The listener returns false so
								// the key is not consumed, and because the dialog is not
								// cancelable neither button's action runs.
								if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
									dialog.dismiss();
								}
								return false;
							}
						});
						dialog.show();
					}else {
						mHandler.sendEmptyMessage(1);
					}
				}
			}
			
		}
	}
	/**
	 * Applies the result of the InfoEditActivity opened last, chosen by mShowType. A blank money
	 * result clears the field, and doQuestion will then ask for an amount.
	 */
	@Subscribe
    public void onEvent(QuestionInfoEditEvent event) {
		switch (mShowType) {
		case 201:
			mDescription.setText(event.getResult());
			if(mQuestionDataBody!=null){
				mQuestionDataBody.setDescription(event.getResult());
			}
			break;
		case 200:
			if (!TextUtils.isEmpty(event.getResult())) {
				mMoney.setText(event.getResult() + getString(R.string.unit));
				if(mQuestionDataBody!=null){
					// Double.parseDouble throws on text that is not a number. This method has no
					// catch around it.
					mQuestionDataBody.setMoney(Double.parseDouble(event.getResult()));
				}
			} else {
				mMoney.setText("");
			}
			break;
		default:
			break;
		}
    }
	/**
	 * Replaces both specialties from the picker. The second may be null, in which case only the
	 * first name is shown and the stored question gets an empty second type with id 0.
	 */
	@Subscribe
    public void onEvent(LawyerSpecialEvent event) {
		mLawyerSpecial1 = event.getKeyword1(); 
		mLawyerSpecial2 = event.getKeyword2(); 
		if(mLawyerSpecial1!=null && mLawyerSpecial2!=null){
			mSpecial.setText(mLawyerSpecial1.getLawyerTypeName() + "~" + mLawyerSpecial2.getLawyerTypeName());
		}else{
			mSpecial.setText(mLawyerSpecial1.getLawyerTypeName());
		}
		
		if(mQuestionDataBody!=null){
			mQuestionDataBody.setLawyerTypeName(mLawyerSpecial1.getLawyerTypeName());
			mQuestionDataBody.setLawyerType(mLawyerSpecial1.getLawyerTypeId());
			if(mLawyerSpecial2!=null){
				mQuestionDataBody.setLawyerSecondTypeName(mLawyerSpecial2.getLawyerTypeName());
				mQuestionDataBody.setLawyerSecondType(mLawyerSpecial2.getLawyerTypeId());
			}else{
				mQuestionDataBody.setLawyerSecondTypeName("");
				mQuestionDataBody.setLawyerSecondType(0);
			}
		}
    }
	/**
	 * Shown after a successful save. The positive button goes back to the money editor, and the
	 * negative button ("continue") opens the pay-method menu.
	 */
	public void showPayDialogConfirm(){
		CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(this);
		builder.setTitle2(getString(R.string.str_tips_can_not_change_money));
		builder.setPositiveButton(getString(R.string.str_change_money),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						findViewById(R.id.money_layout).performClick();
					}
				});
		
		builder.setNegativeButton(getString(R.string.str_continue), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showPayMenu();
			}
		});
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
					dialog.dismiss();
				}
				return false;
			}
		});
		dialog.show();
	}
	/**
	 * Menu type depends on the user's role: 6 for role 1, 7 for role 3, -1 otherwise. With no user
	 * info loaded nothing is shown.
	 */
	public void showPayMenu(){
		if(mUserInfoDataBody!=null){
			if(mUserInfoDataBody.getRole()==1){
				mMenuAdapter.setType(6);
			}else if(mUserInfoDataBody.getRole()==3){
				mMenuAdapter.setType(7);
			}else{
				mMenuAdapter.setType(-1);
			}
			mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.base_slide_down_in);
            animation.setFillAfter(true);
            mImproveUserInfoMenuRl.setAnimation(animation);
            animation.startNow();
            ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
            va.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
            va.addUpdateListener(mActivity);
            va.addListener(mActivity);
            va.start();
		}
	}
	/**
	 * Starts the hide animation for the menu. The menu action is run only when it ends, from
	 * onAnimationEnd, using the mType set before this event was posted.
	 */
	@Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
	        mImproveUserInfoMenuRl.clearAnimation();
	        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
	        animation.setFillAfter(true);
	        mImproveUserInfoMenuRl.setAnimation(animation);
	        animation.startNow();
	        
	        // Fades the background from 1 to 0. On end, isShowShareUI flips back to false and the
	        // background is set to GONE.
	        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
	        va.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
	        va.addUpdateListener(this);
	        va.addListener(this);
	        va.start();
    }
	/**
	 * Runs the bottom-menu item chosen in onMenuClick, reached through onAnimationEnd. Codes 7 and
	 * 8 add a photo; 13, 14 and 15 pay for mQuestionDataBody, which is non-null once a save has
	 * succeeded.
	 */
	@Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
		if (event != null) {
			int menu = event.getmType();
			switch (menu) {
			case 7:
				// 拍照
				takePhoto();
				break;
			case 8:
				// 从相册中选择
				pickPhotoFromGallery();
				break;
			case 13:
				try {
					// Rebuilds the signed string from the stored amount formatted to two decimals
					// (50.0 becomes "50.00") and the order number, and compares its MD5 with the
					// server's signMoney. Payment goes on only on a match. Any exception, such as
					// a null sign, ends in the pay-failed toast.
					String money = String.format("%.2f", Double.valueOf(mQuestionDataBody.getMoney()));
					String sToMD5 = "MciLawyerQuestion_" + money
							+ "_MciLawyerQuestion" + mQuestionDataBody.getOrderNum();
					String mMD5 = mQuestionDataBody.getSignMoney();
					if (mMD5.equals(Md5Helper.toMD5(sToMD5))) {
						mSumMoney = mMoney.getText().toString().trim().substring(0, mMoney.getText().toString().trim().length()-getString(R.string.unit).length());
						mOrderNum = mQuestionDataBody.getOrderNum();
						AliPay();
					}else {
						showToast(getString(R.string.toast_confirm_cash_amount_failed));
					}
				} catch (Exception e) {
					showToast(getString(R.string.toast_payfor_failed));
				}
				break;
			case 14:
				try {
                    String money = String.format("%.2f", Double.valueOf(mQuestionDataBody.getMoney()));
                    String sToMD5 = "MciLawyerQuestion_" + money
							+ "_MciLawyerQuestion" + mQuestionDataBody.getOrderNum();
                    String mMD5 = mQuestionDataBody.getSignMoney();
                    if (mMD5.equals(Md5Helper.toMD5(sToMD5))) {
                        mSumMoney = mMoney.getText().toString().trim().substring(0, mMoney.getText().toString().trim().length()-getString(R.string.unit).length());
                        mOrderNum = mQuestionDataBody.getOrderNum();
						if (!TextUtils.isEmpty(mOrderNum) && !TextUtils.isEmpty(mSumMoney)) {
							WeixinPay();
						}
                    }else {
                        showToast(getString(R.string.toast_confirm_cash_amount_failed));
                    }
                } catch (Exception e) {
                	showToast(getString(R.string.toast_payfor_failed));
                }
				break;
			case 15:
				// Balance payment needs no client-side signature check; the reply arrives in
				// onMessage case 90.
				requestLawyerBalancePay(mQuestionDataBody.getOrderNum());
				break;
			default:
				break;
			}
		}
    }
	/**修改过的城市信息*/
	@Subscribe
    public void onEvent(ProvinceCityEvent event){
		// Stores the picked province and city with their ids and copies them into the question
		// being edited. The visible city text changes only when the new city name is not empty.
		if (event != null) {
			String s = event.getProvince() + event.getCity();
			mProvince = event.getProvince();
			mCityStr = event.getCity();
			mProvinceId = event.getProvinceId();
			mCityId = event.getCityId();
			
			if(mQuestionDataBody!=null){
				mQuestionDataBody.setProvinceId(mProvinceId);
				mQuestionDataBody.setProvince(mProvince);
				mQuestionDataBody.setCityId(mCityId);
				mQuestionDataBody.setCity(mCityStr);
			}
			if (!TextUtils.isEmpty(mCityStr)) {
				mCity.setText(mCityStr);
			}
		}
	}

	/**
	 * Each request method cancels its earlier request of the same kind, if one is pending, so at
	 * most one reply per kind is acted on. It keeps the new id for matching in onMessage. The
	 * progress dialog stays until that reply arrives.
	 */
	private void requestAddQuestion(){
		showProgressDialog(getString(R.string.add_ask_question_ing), false);
		if (mRequestAddQuestionId != -1) {
			mDataEngineContext.cancelRequest(mRequestAddQuestionId);
		}
		mRequestAddQuestionId = mDataEngineContext.requestAddQuestion(createParam());
	}
	private void requestUpdateQuestion(){
		showProgressDialog(getString(R.string.update_ask_question_ing), false);
		if (mRequestUpdateQuestionId != -1) {
			mDataEngineContext.cancelRequest(mRequestUpdateQuestionId);
		}
		mRequestUpdateQuestionId = mDataEngineContext.requestUpdateQuestion(createParam());
	}
	/**
	 * Called from initData; the reply replaces the form's question object and photo list.
	 */
	private void requestQuestionDetail(long questionId){
		showProgressDialog(getString(R.string.get_ask_question_detail_ing), false);
		if (mRequestQuestionDetailId != -1) {
			mDataEngineContext.cancelRequest(mRequestQuestionDetailId);
		}
		mRequestQuestionDetailId = mDataEngineContext.requestQuestionDetail(questionId);
	}
	
	/** 钱包支付*/
	private void requestLawyerBalancePay(String orderNum) {
		// Uses mQuestionDataBody's id along with the order number, so it requires a saved
		// question.
		showProgressDialog("", false);
		if (mRequestLawyerBalancePayId != -1) {
			mDataEngineContext.cancelRequest(mRequestLawyerBalancePayId);
		}

		mRequestLawyerBalancePayId = mDataEngineContext.requestLawyerBalancePay(
				orderNum, mQuestionDataBody.getQuestionId());
	}
	/**
	 * Builds {"query": {...fields..., "increaseInfo": [{"image", "content"}...]}} and adds
	 * "questionId" only for an existing question with id > 0. Photos are sent in list order with
	 * whatever url they hold at that moment. A JSONException is printed and the partly built
	 * object is still returned.
	 */
	private JSONObject createParam(){
		
		JSONObject param = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray imageInfo = new JSONArray();
		JSONArray keywords = new JSONArray();
		try {
			params.put("lawyerType", mLawyerSpecial1.getLawyerTypeId());
			params.put("lawyerTypeName", mLawyerSpecial1.getLawyerTypeName());
			if (mLawyerSpecial2!=null) {
				params.put("lawyerSecondType", mLawyerSpecial2.getLawyerTypeId());
				params.put("lawyerSecondTypeName", mLawyerSpecial2.getLawyerTypeName());
			}
			
			params.put("province", mProvince);
			params.put("city", mCityStr);
			params.put("provinceId", mProvinceId);
			params.put("cityId", mCityId);
			params.put("description",mDescription.getText().toString().trim());
			
			// Same unit stripping as in doQuestion; the money is sent as text, not as a number.
			params.put("money",mMoney.getText().toString().trim().substring(0, mMoney.getText().toString().trim().length()-getString(R.string.unit).length()));
			for(int i=0; i<mPhotoDatas.size(); i++) {
				JSONObject imageJsonObject = new JSONObject();
				imageJsonObject.put("image", mPhotoDatas.get(i).getUrl());
				imageJsonObject.put("content", mPhotoDatas.get(i).getDescription());
				imageInfo.put(imageJsonObject);
			}
			params.put("increaseInfo", imageInfo);
			param.put("query", params);
			if(mQuestionDataBody!=null && mQuestionDataBody.getQuestionId() > 0){
				param.put("questionId", mQuestionDataBody.getQuestionId());
			}
            
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	

    /**
     * Only RESULT_OK results are handled. Request 100 is a gallery pick and 102 a camera shot;
     * both append a new PhotoData holding a local path, which is uploaded when the user saves.
     * Request 101 only sets avatarImgFilePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
	        switch (requestCode) {
				case 100:
		            if (resultCode == RESULT_OK) {
		                Uri uri = data.getData();
		                mFilePath = RealPathUtil.getRealPathFromURI(this,uri);
		                PhotoData photoData = new PhotoData();
		                photoData.setUrl(mFilePath);
		                mPhotoDatas.add(photoData); 
		                myAdapter.setData(mPhotoDatas);
		                myAdapter.notifyDataSetChanged();
		            }
		            break;
		        case 101:
		            if (resultCode == RESULT_OK) {
		                Bitmap photo = null;
		                Uri photoUri = data.getData();
		                if (photoUri != null) {
		                	// Prefers the file behind the returned URI. If that cannot be decoded,
		                	// it falls back to the bitmap in the "data" extra, saved at most
		                	// 300x300 to a fixed avatar.jpg, which replaces any earlier file
		                	// there.
		                	mFilePath = RealPathUtil.getRealPathFromURI(this,photoUri);
		                    photo = BitmapFactory.decodeFile(mFilePath);
		                }
		                if (photo == null) {
		                    Bundle extra = data.getExtras();
		                    if (extra != null && extra.get("data") != null) {
								// get bitmap
								Bitmap photo1 = (Bitmap) extra.get("data");

								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								photo1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		       		    		
								String file = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";

								saveScaledImageFile(photo1, new File(file), 300, 300);
		       		    		mFilePath = file;
		                    }
		                }
		                avatarImgFilePath = mFilePath;
		            }
		            break;
		        case 102:
		            if (resultCode == RESULT_OK) {
		                // mCurrentPhotoFile is set in takePhoto before the camera starts. If it is
		                // null here, the result is reported as a save error and nothing is added.
		                if (mCurrentPhotoFile == null) {
		                    Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_LONG).show();
		                    break;
		                } 
		                
						Uri.fromFile(mCurrentPhotoFile);
						mFilePath = mCurrentPhotoFile.getPath();
						PhotoData photoData = new PhotoData();
		                photoData.setUrl(mFilePath);
		                mPhotoDatas.add(photoData); 
		                myAdapter.setData(mPhotoDatas);
		                myAdapter.notifyDataSetChanged();
					}
		            break;
		        default:
		            break;
			}
        }
		
        super.onActivityResult(requestCode, resultCode, data);
    }
    

	/**
	 * Creates the target folder and a time-stamped file name, and asks the camera app to write the
	 * shot to that file. The result comes back as request 102. If no camera app exists, the
	 * exception is only printed.
	 */
	private void takePhoto() {
		try {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);// 给新照的照片文件命名
			final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
			startActivityForResult(intent, 102);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

    /**
     * 从相册选择一张图片
     */
    private void pickPhotoFromGallery() {
        // Returns through onActivityResult with request code 100.
        final Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 100);
    }
	
	/**
	 * Asks for a square crop (aspect 1:1) of the given size, with the bitmap returned in the
	 * result data; the caller picks the request code.
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); //关闭人脸检测
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}
	
    /**
     * Save resized bitmap to output File
     * 
     * @param bmp the orignal bitmap
     * @param f the file to output
     * @param maxWidth the max File width
     * @param maxHeight the max File height
     */
    private void saveScaledImageFile(Bitmap bmp, File f, int maxWidth, int maxHeight) {
    	// Each side is capped on its own, so the aspect ratio can change: 400x200 becomes 300x200
    	// and 600x600 becomes 300x300. A smaller image keeps its size.
    	int origWidth = bmp.getWidth();
    	int origHeight = bmp.getHeight();
    	
    	int desiredWidth = Math.min(maxWidth, origWidth);
    	int desiredHeight = Math.min(maxHeight, origHeight);

        FileOutputStream fos = null;

        // An existing file is deleted first so the new JPEG fully replaces it.
        if (f.exists() && f.isFile()) {
            f.delete();
        }

        // Write errors and out-of-memory are printed and swallowed. The caller still uses the path
        // even if nothing was written.
        try {
			Bitmap outBitmap = Bitmap.createScaledBitmap(bmp, desiredWidth, desiredHeight, false);

            fos = new FileOutputStream(f);
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
            	fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
    }
    /**
     * True when every photo's url starts with "http", meaning it has been uploaded. An empty list
     * gives true.
     */
    private boolean isAllPicUploaded() {
    	for (PhotoData photoData : mPhotoDatas) {
    		if (photoData != null && !photoData.getUrl().startsWith("http")) {
    			return false;
    		}
    	}
    	return true;
    }
    /**
     * Message 1 uploads any photo whose url does not start with "http" and then sends message 2.
     * Message 2 sends an update if a question exists, otherwise an add. With no photos or nothing
     * to upload, 2 is sent at once.
     */
    private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if(mPhotoDatas.size()>0){
					boolean isUpdatePic = false;
					for(int i=0; i<mPhotoDatas.size(); i++){
						final String strPicLocal = mPhotoDatas.get(i).getUrl();
						if(!strPicLocal.startsWith("http")){
							isUpdatePic = true;
							// Each upload uses its own Ion instance keyed by "_" and the list
							// index, so uploads run side by side. The callback for each one finds
							// its row by the local path and swaps in the server URL.
							Ion.getInstance(LawyerAddAskActivity.this,"_"+i).build(LawyerAddAskActivity.this)
				            .load(Common.LOCAL_IMAGE_HOST+"/services/app_upload_image.ashx")
				            .uploadProgressDialog(showProgressDialog("上传咨询图片"))
				            .addMultipartParts(new FilePart("imgFile", new File(strPicLocal)))
				            .as(PostFileData.class).setCallback(new FutureCallback<PostFileData>() {
				            	
				                @Override
				                public void onCompleted(Exception e, PostFileData postFileData) {
				                    if (e == null && postFileData != null && postFileData instanceof PostFileData) {
				                    	String url = postFileData.getMediaUrl();
				                    	if(!TextUtils.isEmpty(url)){
				                    		mServerPics.add(url);
				                    		for(PhotoData photoData:mPhotoDatas){
				                    			if(photoData!=null && photoData.getUrl().equals(strPicLocal)){
				                    				photoData.setUrl(url);
				                    			}
				                    		}
				                    		// 全部图片上传完成后再提交问题
				                    		if (mPhotoDatas.size() > 0 && isAllPicUploaded()) {
				            					hideProgressDialog();
				        		                mHandler.sendEmptyMessage(2);
				            				}
				                    	}else {
				                    		hideProgressDialog();
						                    showToast(getString(R.string.toast_upload_failed)+"3 "+ " "+strPicLocal);
				                    	}
				                    }else {
				                    	hideProgressDialog();
				                    	showToast(getString(R.string.toast_upload_failed)+"1 "+ " "+strPicLocal);
				                    }
				                }
				                
				            });
						}
					}
					if(!isUpdatePic){
						hideProgressDialog();
						mHandler.sendEmptyMessage(2);
					}
				}else {
					hideProgressDialog();
					mHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				if(mQuestionDataBody!=null){
					requestUpdateQuestion();
				}else {
					requestAddQuestion();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Replies from the data engine. Each case acts only when the message's "id" matches the
	 * pending request id, then resets that id to -1. Case 90 is balance payment, 32 question
	 * detail, 33 add and 34 update.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		
		case 90:
			if (msg.getData().getInt("id") == mRequestLawyerBalancePayId) {
				hideProgressDialog();
				mRequestLawyerBalancePayId = -1;
				CommonResultData res = (CommonResultData) msg.obj;
				// arg1 == 1 together with isSuc() means the balance payment went through. That
				// path moves state 1 to 2, broadcasts the change and closes, just like the other
				// pay methods.
				if (msg.arg1 == 1) {
					if (res.isSuc()) {
						showToast(getString(R.string.toast_payfor_success));
						if(mQuestionDataBody!=null){
			        		if(mQuestionDataBody.getState()==1){
			        			mQuestionDataBody.setState(2);
			        		}
			        	}
						EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
						finish();
					} else {
						if (res != null && !TextUtils.isEmpty(res.getMessage())) {
							showToast(res.getMessage());
						} else {
							showToast(getString(R.string.toast_payfor_failed));
						}
					}
				} else {
					if (res != null && !TextUtils.isEmpty(res.getMessage())) {
						showToast(res.getMessage());
					} else {
						showToast(getString(R.string.toast_payfor_failed));
					}
				}
			}
			break;
		case 32:
			if(msg.getData().getInt("id")==mRequestQuestionDetailId){
				mRequestQuestionDetailId = -1;
				hideProgressDialog();
				if(msg.obj!=null){
					QuestionAnswerResultData data = (QuestionAnswerResultData)msg.obj;
					if(data==null){
						showToast(getString(R.string.get_data_failed));
					}else {
						if(!data.isSuc()){
							if(TextUtils.isEmpty(data.getMessage())){
								showToast(getString(R.string.get_data_failed));
							}else {
								showToast(data.getMessage());
							}
						}else {
							// The server copy replaces the passed-in one, and the photo list is
							// cleared and rebuilt from its info list. The list is left empty if
							// the server has no photos.
							mQuestionDataBody = data.getResult();
							if(mQuestionDataBody!=null){
								if(mPhotoDatas!=null){
									mPhotoDatas.clear();
								}
								if(mQuestionDataBody.getQuestionInfoList()!=null && mQuestionDataBody.getQuestionInfoList().size()>0){
									for(QuestionAnswerListBody body:mQuestionDataBody.getQuestionInfoList()){
										PhotoData photoData = new PhotoData();
										photoData.setUrl(body.getImage());
										photoData.setDescription(body.getContent());
										mPhotoDatas.add(photoData);
									}
									myAdapter.setData(mPhotoDatas);
									myAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}
			}
			break;
		case 33:
			if(msg.getData().getInt("id")==mRequestAddQuestionId){
				mRequestAddQuestionId = -1;
				hideProgressDialog();
				QuestionAnswerResultData res = (QuestionAnswerResultData)msg.obj;
				if(res!=null && res.isSuc()){
					// After a successful add, the returned question becomes the current one, so a
					// second save from the pay dialog's "change money" path goes out as an update.
					QuestionDataBody tempQuestionDataBody = res.getResult();
					if(tempQuestionDataBody!=null){
						showToast(getString(R.string.toast_question_info_upload_success));
						mQuestionDataBody = tempQuestionDataBody;
						EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
						/**弹出支付框*/
						showPayDialogConfirm();
					}else{
						showToast(getString(R.string.toast_question_info_upload_failed));
					}
				}else{
					if(res!=null && !TextUtils.isEmpty(res.getMessage())){
						showToast(res.getMessage());
					}else{
						showToast(getString(R.string.toast_question_info_upload_failed));
					}
				}
				
			}
			break;
		case 34:
			if(msg.getData().getInt("id")==mRequestUpdateQuestionId){
				mRequestUpdateQuestionId = -1;
				hideProgressDialog();
				QuestionAnswerResultData res = (QuestionAnswerResultData)msg.obj;
				if(res!=null && res.isSuc()){
					QuestionDataBody tempQuestionDataBody = res.getResult();
					if(tempQuestionDataBody!=null){
						showToast(getString(R.string.toast_question_info_has_upload));
						// The pay dialog opens only when the updated question is not yet paid
						// (isPay 0). An already paid question gets the failure toast after the
						// upload-success toast.
						if(tempQuestionDataBody.getIsPay()==0){
							mQuestionDataBody = tempQuestionDataBody;
							EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
							/**弹出支付框*/
							showPayDialogConfirm();
						}else{
							showToast(getString(R.string.toast_question_info_upload_failed));
						}
					}else{
						showToast(getString(R.string.toast_question_info_upload_failed));
					}
				}else{
					if(res!=null && !TextUtils.isEmpty(res.getMessage())){
						showToast(res.getMessage());
					}else{
						showToast(getString(R.string.toast_question_info_upload_failed));
					}
				}
				
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Unregisters from EventBus so events posted after the screen is gone do not reach it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}
	@Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Both the show and the hide animators end here and are told apart by isShowShareUI. After a
     * hide, the background is hidden and a pending mType is passed on as an ImproveUserInfoMenu
     * event, so the chosen action runs only after the menu has slid away.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        isShowShareUIRunning = false;
        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            if (mType != -1) {
                EventBus.getDefault().post(new ImproveUserInfoMenu(mType));
            }
        } else {
            isShowShareUI = true;
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Blocks taps on Cancel and the background, and Back, until the animation ends.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    /**
     * Animated values run 0 to 1 on show and 1 to 0 on hide; they are used as the background
     * alpha.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float factor = ((Float) animation.getAnimatedValue()).floatValue();
        mImproveUserInfoMenuBg.setAlpha(factor);
    }

    /**
     * Back does nothing while an animation runs. With the menu open it closes the menu without an
     * action; otherwise it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                super.onBackPressed();
            }
        }
    }
    /**
     * Stores the chosen item before starting the hide animation; onAnimationEnd reads mType to
     * decide what to run.
     */
    @Override
    public void onMenuClick(int menu) {
    	mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }
	/**
	 * Created on the main thread, so the pay result posted from the worker thread is handled on
	 * the main thread, where toasts and finish() are allowed.
	 */
	private Handler mAliPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG:
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿下来校验。
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(LawyerAddAskActivity.this, getString(R.string.toast_payfor_success), Toast.LENGTH_SHORT).show();
						setResult(0);
						if(mQuestionDataBody!=null){
            	        		if(mQuestionDataBody.getState()==1){
            	        			mQuestionDataBody.setState(2);
            	        		}
            	        	}
						EventBus.getDefault().post(new CaseDataUpdateEvent(mQuestionDataBody));
						LawyerAddAskActivity.this.finish();
						// After the direct finish() above, a second finish() is posted on mHandler
						// to run one second later.
						mHandler.postDelayed(new Runnable() {
						    @Override
						    public void run() {
						        LawyerAddAskActivity.this.finish();
						    }
						}, 1000);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(LawyerAddAskActivity.this, getString(R.string.toast_pay_result_sure_ing), Toast.LENGTH_SHORT).show();
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							Toast.makeText(LawyerAddAskActivity.this, getString(R.string.toast_payfor_failed), Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case SDK_CHECK_FLAG:
					Toast.makeText(LawyerAddAskActivity.this, getString(R.string.toast_check_result) + msg.obj, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Amount and order number for the order being paid. Both are set in
	 * onEvent(ImproveUserInfoMenu) just before AliPay or WeixinPay and read by OnOrderCreate.
	 */
	private String mSumMoney = "";
	private IPayable payManager;
    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    public void AliPay() {
    	// The pay manager is replaced on each call; OnOrderCreate reads its pay type, so it must
    	// be set before the order is built.
    	payManager = PaysFactory.GetInstance(PayType.AliPay);
        final OrderInfo orderInfo = OnOrderCreate();
        Thread ailpayThread = new Thread() {
            @Override
            public void run() {
                // The pay call runs on a separate thread and returns a result string, which is
                // handed to mAliPayHandler. An empty order content is reported on the UI thread
                // instead.
                if (TextUtils.isEmpty(orderInfo.getContent())) {
                	runOnUiThread(new Runnable() {
                		@Override
                		public void run() {
                			hideProgressDialog();
                			showToast(getString(R.string.order_gen_error));
                		}
                	});
                }else {
                	String result = payManager.pay(LawyerAddAskActivity.this, orderInfo,"");
                	Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            }
        };
        ailpayThread.start();
    }
	
    /**
     * Registers the app id, then fetches a prepay token on a worker thread before paying. This
     * method does not read a pay result; onResume checks mWxPayResult when the activity comes
     * back.
     */
    private void WeixinPay() {
    	payManager = PaysFactory.GetInstance(PayType.WeixinPay);
    	payManager.registerApp(this, KeyLibs.weixin_appId);
    	final OrderInfo orderInfo = OnOrderCreate();
		Thread weixinpayThread = new Thread() {
            @Override
            public void run() {
            	String token = payManager.getPrepayId(orderInfo);
            	if (TextUtils.isEmpty(token)) {
            		runOnUiThread(new Runnable() {
            			@Override
            			public void run() {
            				hideProgressDialog();
            				showToast(getString(R.string.order_gen_error));
            			}
            		});
            	}else {
            		payManager.pay(LawyerAddAskActivity.this, orderInfo, token);
                }
            }
        };
        weixinpayThread.start();
	}
    private String mOrderNum;
    /**
     * 按当前支付方式生成订单信息
     *
     */
	public OrderInfo OnOrderCreate(){
		// For WeixinPay the amount is sent in hundredths, rounded half-up: "12.5" becomes "1250"
		// and "0.005" becomes "1". For AliPay mSumMoney is passed as typed and the subject is the
		// title plus the order number. Any other type gets an OrderInfo built from "".
		final String mOrderTitle = getString(R.string.title_ask_lawyer);
		if(payManager.getPayType() == PayType.WeixinPay){
			final OrderInfo orderInfo = payManager.buildOrderInfo("" , "",
					Common.SERVER_HOST+"/wxpay/Notify.aspx", mOrderNum, mOrderTitle,
					new BigDecimal(mSumMoney).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString(), "127.0.0.1");
			return orderInfo;
		} else if(payManager.getPayType() == PayType.AliPay){
			final OrderInfo orderInfo = payManager.buildOrderInfo(mOrderTitle+ mOrderNum, "", Common.HOST + "/alipay/Notify.aspx",
					mOrderNum, mOrderTitle, mSumMoney, "");
			return orderInfo;
		}
		return new OrderInfo("");
	}
	/** 自定义adapter */
	private class MyAdapter extends BaseAdapter{
        /**
         * After setData this is the same list object as mPhotoDatas, so removing a row here also
         * drops it from what createParam sends.
         */
        private List<PhotoData> mDatas = new ArrayList<PhotoData>();
        private Context mContext;
        public MyAdapter(Context context, ArrayList<PhotoData> datas) {
            this.mContext = context;
            mDatas = datas;
        }
        public void setData(List<PhotoData> datas){
        	mDatas = datas;
        	notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mDatas==null?0:mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Views are recycled through the ViewHolder tag. The row's position is stored on the
         * description field each time, so the shared text watcher writes into the row now shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_add_ask_photo_view, null);
                holder = new ViewHolder();
                holder.photo = (ImageView) convertView.findViewById(R.id.photo);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                holder.description= (EditText) convertView.findViewById(R.id.photo_description);
                holder.description.addTextChangedListener(new MyTextWatcher(holder));
                convertView.setTag(holder);
                holder.description.setTag(position);
                holder.photo.setTag(position);
            }else{
                holder = (ViewHolder) convertView.getTag();
                holder.description.setTag(position);
                holder.photo.setTag(position);
            }
            
            String url = mDatas.get(position).getUrl();
            if(!TextUtils.isEmpty(url)){
            	if(url.startsWith("http")){
            		mImageLoader.displayImage(mDatas.get(position).getUrl(), holder.photo, mOptions);
            	}else{
            		mImageLoader.displayImage("file://" + url, holder.photo, mOptions);
            	}
            }else{
            	holder.photo.setImageResource(R.drawable.userinfo_add_img);
            }
            holder.photo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
            holder.delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomHoloLightDialog.Builder builder = new CustomHoloLightDialog.Builder(LawyerAddAskActivity.this);
					builder.setTitle2(getString(R.string.delete_pic_for_sure));
					builder.setPositiveButton(getResources().getString(R.string.alert_dialog_ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Removes by object rather than index; with the shared list,
									// mPhotoDatas changes too.
									mDatas.remove(mDatas.get(position));
									myAdapter.notifyDataSetChanged();
								}
							});
					builder.setNegativeButton(getResources().getString(R.string.alert_dialog_cancel),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.setCancelable(false);
					Dialog dialog = builder.create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
								dialog.dismiss();
							}
							return false;
						}
					});
					dialog.show();
				}
			});
            // Setting the text fires afterTextChanged, which writes the same caption back into
            // this row.
            holder.description.setText(mDatas.get(position).getDescription());
            return convertView;
        }

        /**
         * Caches the three row views so a recycled row skips findViewById.
         */
        private class ViewHolder {
            ImageView photo;
            EditText description;
            ImageView delete;
        }
        /**
         * One watcher is created per inflated row and kept for that row's life; it finds its data
         * row through the position tag, not the position it was built for.
         */
        private class MyTextWatcher implements TextWatcher{
            private ViewHolder mHolder;
            public MyTextWatcher(ViewHolder holder) {
                mHolder = holder;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            /**
             * Writes the caption to both lists by position. Once setData has run they are the same
             * list, so both writes reach the same PhotoData.
             */
            public void afterTextChanged(Editable s) {
                if(s!=null){
                	if(mHolder.description.getTag()!=null){
                		int position = (Integer) mHolder.description.getTag();
                       mDatas.get(position).setDescription(s.toString());
                       mPhotoDatas.get(position).setDescription(s.toString());
                	}
                }
            }
        }
    }	
}
