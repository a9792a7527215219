/*
 * Shows and edits the current user's profile: avatar, name, sex and region for every role, plus
 * law firm, practice areas, years of practice, self-introduction, tags and licence photos when the
 * role is 3. onCreate asks the data engine for the user's record, and the reply (message 216 in
 * onMessage) sets newRes and mLawyerInfo, then calls initData to fill the views. Edits come back
 * from child screens and from the slide-up menu as EventBus events, which write into mRegisterInfo
 * or mLawyerInfo and refresh the matching row; mShowType records which row or menu started the
 * current edit. Saving runs doUpload's checks, then mHandler message 1 uploads a newly chosen
 * avatar with Ion and message 3 calls postUserInfo, whose reply (message 19) closes the screen or
 * opens the main screen depending on the tag extra.
 */
package com.nortetec.lawyer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.PostFileTask;
import com.nortetec.lawyer.engine.Task;
import com.nortetec.lawyer.engine.TaskListener;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.DeletePicEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.LawyerCompetencePicEvent;
import com.nortetec.lawyer.engine.eventbus.LawyerGoodAtEvent;
import com.nortetec.lawyer.engine.eventbus.LoginSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.engine.eventbus.TagsEditEvent;
import com.nortetec.lawyer.ui.adapter.LawyerCompetencePicAdapter;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.RealPathUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The activity is its own listener for view clicks, menu picks, animator updates and lifecycle,
 * and data-engine messages, so the fields below hold the state shared by all of these callbacks.
 */
public class NewUserInfoActivity extends BaseActivity
        implements IEditAndPicHelper, IImproveUserInfoMenuCode, MenuAdapter.OnMenuClickListener, View.OnClickListener
                      , ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener
                          , DataEngineContext.OnMessageListener{

    /**
     * Values of the int extra "tag": 1 opens the screen for editing basic info with close and save
     * buttons; 2 opens it as a completion step with a single complete button, after which a
     * successful save launches NewMainActivity instead of only closing.
     */
    public static int TAG_UI_1 = 1;//基本信息
    public static int TAG_UI_2 = 2;//完善信息
    private Button btnCompelete;
    /**
     * Read from the intent in onCreate and 0 when the extra is missing; with 0 neither button set
     * is changed, and a successful save only posts LoginSuccessEvent without closing the screen.
     */
    private int tag = 0;  //来源（基本信息，完善信息标志）

    //关闭当前界面
    private Button mClose;
    //保存基本信息
    private TextView mSave;
    //昵称信息
    private TextView mName;
    //昵称、基本信息大布局
    private LinearLayout mBaseLl;
    //律师信息布局
    private LinearLayout mLawyerLl;
    //注册账户基本信息
    private UserInfoDataBody mRegisterInfo;
    //后台用户信息
    private PostUserInfoRes newRes;
    //律师信息
    private LawyerInfoLoginData mLawyerInfo;
    //头像布局
    private RelativeLayout mAvatarRl;
    //头像
    private CircleImageView mAvatar;
    //姓名布局
    private RelativeLayout mNameRl;
    //性别布局
    private RelativeLayout mSexRl;
    //性别
    private TextView mSex;
    //所在地区布局
    private RelativeLayout mCityRl;
    //所在地区
    private TextView mCity;
    //律所名称布局
    private RelativeLayout mLawFirmNameRl;
    //律所名称
    private TextView mLawFirmName;
    //擅长领域布局
    private RelativeLayout mGoodAtRl;
    //擅长领域
    private TextView mGoodAt;
    //从业年限布局
    private RelativeLayout mWorkLifeRl;
    //从业年限
    private TextView mWorkLife;
    //自我介绍布局
    private RelativeLayout mSelfIntroductionRl;
    //自我介绍
    private TextView mSelfIntroduction;
    //自我标签布局
    private RelativeLayout mSelfTagRl;
    //自我标签
    private TextView mSelfTag;

    //编辑资料对话框背景
    private RelativeLayout mImproveUserInfoMenuBg;
    //编辑资料对话框布局
    private RelativeLayout mImproveUserInfoMenuRl;
    //取消按钮
    private TextView mCancel;
    //菜单选择ListView
    private ListView mImproveUserInfoMenu;
    /**
     * One adapter serves every menu; onEvent(ImproveUserInfoShowMenu) switches its type before
     * showing, so the same ListView lists avatar, sex, tag or legal-worker choices.
     */
    private MenuAdapter mMenuAdapter;
    /**
     * True while the slide-up menu counts as open. It is flipped in onAnimationEnd at the end of
     * each show or dismiss animation, not when the animation starts.
     */
    private boolean isShowShareUI = false;
    /**
     * True between the animator's start and end callbacks; back presses and clicks on the backdrop
     * or cancel are ignored meanwhile, so a dismiss does not start over a running animation.
     */
    private boolean isShowShareUIRunning = false;

    /**
     * Menu item picked in onMenuClick, or -1 when the menu closes without a pick; onAnimationEnd
     * posts it as ImproveUserInfoMenu only when it is not -1, after the dismiss animation has
     * finished.
     */
    private int mType = -1;
    /**
     * Which row or menu started the current edit: 0 avatar, 1 name, 2 sex, 3 region, 4 firm, 5
     * practice areas, 6 years, 9 introduction, 10 licence photos, 11 tags, 20 legal worker.
     * InfoEditEvent, onActivityResult and the menu dismiss handler all branch on it.
     */
    private int mShowType = -1;

    private int lawyerId;

    //file
    private File mCurrentPhotoFile;

    //pick file path
    private String mFilePath;


    //律师资质照片
    private LawyerCompetencePicAdapter mLawyerCompetencePicAdapter;

    //图片存放目录
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Id returned by requestUserInfoUpdate; onMessage acts only on a message 19 whose id matches,
     * then resets this to -1 so a later reply carrying the same id is ignored.
     */
    private int mRequestSendUserInfoToServerId = -1;

    /**
     * Builds the form, registers for bus events before any child screen can post, starts the
     * profile fetch and sets the buttons and title from the tag extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //eventBus注册
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_user_info);
        // The user id for the fetch comes from this object, so it is read before the request is
        // sent.
        mRegisterInfo = mDataEngineContext.getUserInfoDataBody();


        //获取个人信息
        mDataEngineContext.requestGetUserInfo((int) mRegisterInfo.getUserId());
        // Hidden in onMessage when any data-engine message arrives, which includes the reply to
        // the fetch above.
        showProgressDialog("");
        //界面控件初始化
        mClose = (Button) findViewById(R.id.close);
        mSave = (TextView) findViewById(R.id.save);

        mBaseLl = (LinearLayout) findViewById(R.id.base_ll);


        mAvatarRl = (RelativeLayout) findViewById(R.id.avatar_rl);
        mAvatar = (CircleImageView) findViewById(R.id.avatar);
        mNameRl = (RelativeLayout) findViewById(R.id.name_rl);
        mName = (TextView) findViewById(R.id.name);
        mSexRl = (RelativeLayout) findViewById(R.id.sex_rl);
        mSex = (TextView) findViewById(R.id.sex);
        mCityRl = (RelativeLayout) findViewById(R.id.city_rl);
        mCity = (TextView) findViewById(R.id.city);

        mLawyerLl = (LinearLayout) findViewById(R.id.lawyer_ll);
        mLawFirmNameRl = (RelativeLayout) findViewById(R.id.law_firm_name_rl);
        mLawFirmName = (TextView) findViewById(R.id.law_firm_name);
        mGoodAtRl = (RelativeLayout) findViewById(R.id.good_at_rl);
        mGoodAt = (TextView) findViewById(R.id.good_at);
        mWorkLifeRl = (RelativeLayout) findViewById(R.id.work_life_rl);
        mWorkLife = (TextView) findViewById(R.id.work_life);
        mSelfIntroductionRl = (RelativeLayout) findViewById(R.id.self_introduction_rl);
        mSelfIntroduction = (TextView) findViewById(R.id.self_introduction);
        mSelfTagRl = (RelativeLayout) findViewById(R.id.self_tag_rl);
        mSelfTag = (TextView) findViewById(R.id.self_tag);
        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);

        btnCompelete = (Button) findViewById(R.id.btn_compelete);
        // The title field is declared near the end of the class and assigned only here.
        tvTitle = (TextView) findViewById(R.id.tv_title);

        final ScrollView sl = (ScrollView) findViewById(R.id.sl);
        // Starts the form scrolled to the top.
        sl.smoothScrollTo(0, 0);

        //添加点击事件
        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mAvatarRl.setOnClickListener(this);
        mNameRl.setOnClickListener(this);
        mSexRl.setOnClickListener(this);
        mCityRl.setOnClickListener(this);
        mLawFirmNameRl.setOnClickListener(this);
        mGoodAtRl.setOnClickListener(this);
        mWorkLifeRl.setOnClickListener(this);
        mSelfIntroductionRl.setOnClickListener(this);
        mSelfTagRl.setOnClickListener(this);
        mImproveUserInfoMenuBg.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        btnCompelete.setOnClickListener(this);

        // The activity is both the context and the click listener of the menu rows, so picks
        // arrive in onMenuClick.
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);


        Intent intent = getIntent();

        // Defaults to 0 when the caller sends no tag, leaving the button visibility as the layout
        // defines it.
        tag = intent.getIntExtra("tag", 0);

        if (tag == TAG_UI_1) {

            btnCompelete.setVisibility(View.GONE);
            mClose.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.VISIBLE);

            tvTitle.setText(getString(R.string.str_base_info));
        } else if (tag == TAG_UI_2) {


            btnCompelete.setVisibility(View.VISIBLE);
            mClose.setVisibility(View.GONE);
            mSave.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.complete_base_info));
        }

        // Runs here before the profile reply has arrived; onMessage calls it again once newRes and
        // mLawyerInfo are set.
        initData();
    }

    /**
     * Handles only the first key-down of the back key, since auto-repeated events carry a nonzero
     * repeat count, and finishes the screen in either mode without the slide-out transition that
     * closeThisUi adds. Returning true consumes the back key even when tag is 0 and neither branch
     * runs; every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isBack = false;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (tag == TAG_UI_1) {
                finish();
            } else if (tag == TAG_UI_2) {

                finish();
            }
            isBack = true;
        }
        return isBack;
    }

    /**
     * Copies server data into the views: avatar, name, sex and region from newRes, the lawyer rows
     * from mLawyerInfo when the role is 3. The empty catch stops the filling at the first
     * exception without any message. When called from onCreate, newRes is still null, so the first
     * read of it ends the call with no view changed.
     */
    public void initData() {
        try {

            if (null != mRegisterInfo) {

                //初始化头像
                if (!TextUtils.isEmpty(newRes.getResult().getAvatar())) {

                    // The server's avatar takes precedence; the avatar held in mRegisterInfo is
                    // the fallback when the server gives none.
                    mImageLoader.displayImage(newRes.getResult().getAvatar(), mAvatar, mOptions);
                } else {
                    if (!TextUtils.isEmpty(mRegisterInfo.getAvatar())) {
                        mImageLoader.displayImage(mRegisterInfo.getAvatar(), mAvatar, mOptions);
                    }
                }

                //初始化用户名
                if (!TextUtils.isEmpty(newRes.getResult().getTrueName())) {

                    mName.setText(newRes.getResult().getTrueName());
                }

                //初始化性别
                if (newRes.getResult().getSex() == 1) {

                    mSex.setText(getString(R.string.common_gender_male));
                } else if (newRes.getResult().getSex() == 2) {

                    mSex.setText(getString(R.string.common_gender_female));
                } else {

                    mSex.setText("");
                }

                //初始化城市 ，即个人信息里的所在地区
                if (!TextUtils.isEmpty(newRes.getResult().getProvince()) && !TextUtils.isEmpty(newRes.getResult().getCity())) {

                    // Shown only when both parts are present, as the province followed directly by
                    // the city with no separator.
                    String cityStr = newRes.getResult().getProvince() + newRes.getResult().getCity();

                    mCity.setText(cityStr);
                }

                // 3: 律师
                if (mRegisterInfo.getRole() == 3) {
                    // Only this branch creates mLawyerCompetencePicAdapter, and the picture events
                    // call it, so those events rely on a role 3 profile having been loaded first.
                    mLawyerLl.setVisibility(View.VISIBLE);
                    mLawyerCompetencePicAdapter = new LawyerCompetencePicAdapter(this);
                    //初始化律所名称
                    if (!TextUtils.isEmpty(mLawyerInfo.getCompanyName())) {

                        mLawFirmName.setText(mLawyerInfo.getCompanyName());
                    }

                    // Names are joined with commas, each later name prefixed by one; with only
                    // names A and C set the row reads "A,C", and with only the second name set the
                    // text starts with a comma.
                    String goodAt1 = "";
                    String goodAt2 = "";
                    String goodAt3 = "";
                    //初始化擅长领域
                    if (!TextUtils.isEmpty(mLawyerInfo.getProfessionFieldName1())) {
                        goodAt1 = mLawyerInfo.getProfessionFieldName1();
                    }

                    if (!TextUtils.isEmpty(mLawyerInfo.getProfessionFieldName2())) {
                        goodAt2 = "," + mLawyerInfo.getProfessionFieldName2();
                    }
                    if (!TextUtils.isEmpty(mLawyerInfo.getProfessionFieldName3())) {
                        goodAt3 = "," + mLawyerInfo.getProfessionFieldName3();
                    }

                    mGoodAt.setText(goodAt1 + goodAt2 + goodAt3);
                    //初始化从业年限
                    if (!TextUtils.isEmpty(mLawyerInfo.getExperienceYears() + "")) {

                        // The years are an int turned into a string, so the emptiness check above
                        // always passes and 0 years is shown as 0 followed by the year unit.
                        mWorkLife.setText(mLawyerInfo.getExperienceYears() + getString(R.string.str_year));
                    }

                    //初始化自我介绍
                    if (!TextUtils.isEmpty(mLawyerInfo.getDescription())) {

                        // The stored description is rendered as HTML here, while the edit event
                        // later sets it as plain text.
                        mSelfIntroduction.setText(Html.fromHtml(mLawyerInfo.getDescription()));
                    }

                    //初始化自我标签
                    String tags = mLawyerInfo.getAwardWinning();

                    // An empty or null tag string clears the row rather than showing the none
                    // placeholder that TagsEditEvent uses.
                    if (TextUtils.isEmpty(tags)) {
                        mSelfTag.setText("");
                    } else {
                        mSelfTag.setText(tags);
                    }


                    //初始化律师证件
                    String licenseImages = mLawyerInfo.getLicenseUrl();
                    if (!TextUtils.isEmpty(licenseImages)) {
                        // The licence URLs are stored as one comma-separated string; the same list
                        // is passed as the uploaded list, the local list and the adapter data.
                        String[] picStrs = licenseImages.split(",");
                        ArrayList<String> data = new ArrayList<>(Arrays.asList(picStrs));
                        mRegisterInfo.setLawyerPics(data);
                        mRegisterInfo.setLocalPicList(data);
                        mLawyerCompetencePicAdapter.setData(data);
                    }
                } else if (mRegisterInfo.getRole() == 1) {
                    // 1: 普通用户
                    mLawyerLl.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happened in onCreate; unregistering here stops the bus from delivering
        // events to this finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * While a menu animation runs the press is dropped; while a menu is open it closes the menu
     * with no pick (mType -1) instead of leaving. Otherwise the default back handling runs and
     * closeThisUi finishes with the slide-out transition.
     */
    @Override
    public void onBackPressed() {
        if (isShowShareUIRunning) {
            return;
        }
        if (isShowShareUI) {
            mType = -1;
            EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
        } else {
            super.onBackPressed();
            closeThisUi();
        }
    }

    /**
     * Rows that edit text or lists open a child screen and set mShowType first, so the event that
     * screen posts back is applied to the right field; the avatar and sex rows instead post
     * ImproveUserInfoShowMenu to open the slide-up menu.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                closeThisUi();

                break;


            case R.id.avatar_rl:
                // 0: 头像菜单
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(0));
                break;
            case R.id.name_rl:

                // menu_type 0 is sent for the name and firm editors, 1 for the introduction and 2,
                // with a unit string, for years; menu_content pre-fills the editor with the
                // current value.
                mShowType = 1;
                Intent intentName = new Intent(this, InfoEditActivity.class);
                intentName.putExtra("tag", getString(R.string.name));
                intentName.putExtra("menu_type", 0);
                intentName.putExtra("menu_content", mRegisterInfo.getTrueName());
                startActivity(intentName);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.sex_rl:
                // 2: 性别菜单
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(2));
                break;
            case R.id.city_rl:
                // data_type 2 is passed to the list screen; the pick comes back as
                // ProvinceCityEvent, whose handler does not read mShowType.
                mShowType = 3;
                Intent intentCity = new Intent(this, SelectionIndexListActivity.class);
                intentCity.putExtra("data_type", 2);
                startActivity(intentCity);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.law_firm_name_rl:
                mShowType = 4;
                Intent intentFirm = new Intent(this, InfoEditActivity.class);
                intentFirm.putExtra("tag", getString(R.string.lawyer_company_name));
                intentFirm.putExtra("menu_type", 0);
                intentFirm.putExtra("menu_content", mLawyerInfo.getCompanyName());
                startActivity(intentFirm);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.good_at_rl:
                // The current codes go out as a comma list under the key "cheked_list". A code is
                // included whenever it is non-null, so slots reset to "0" by LawyerGoodAtEvent are
                // sent too: codes 12, "0", "0" give "12,0,0".
                mShowType = 5;
                Intent intentGoodAt = new Intent(this, NewLawyerGoodAtListActivity.class);
                String goodAt1 = "";
                String goodAt2 = "";
                String goodAt3 = "";
                if (mLawyerInfo.getProfessionCode1() != null) {
                    goodAt1 = mLawyerInfo.getProfessionCode1();
                }

                if (mLawyerInfo.getProfessionCode2() != null) {
                    goodAt2 = "," + mLawyerInfo.getProfessionCode2();
                }
                if (mLawyerInfo.getProfessionCode3() != null) {
                    goodAt3 = "," + mLawyerInfo.getProfessionCode3();
                }
                intentGoodAt.putExtra("cheked_list", goodAt1 + goodAt2 + goodAt3);
                startActivity(intentGoodAt);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.work_life_rl:
                mShowType = 6;
                Intent intentWorkYear = new Intent(this, InfoEditActivity.class);
                intentWorkYear.putExtra("tag", getString(R.string.work_year));
                intentWorkYear.putExtra("menu_type", 2);
                intentWorkYear.putExtra("menu_unit", getString(R.string.str_year));
                // The int years are sent as text, so 0 pre-fills the editor with "0".
                intentWorkYear.putExtra("menu_content", mLawyerInfo.getExperienceYears() + "");
                startActivity(intentWorkYear);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.be_meet_lawyer_rl:
                Intent intent = new Intent(this, BeMeetLawyerActivity.class);
                intent.putExtra("from_userinfo", true);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_introduction_rl:
                mShowType = 9;
                Intent intentSI = new Intent(this, InfoEditActivity.class);
                intentSI.putExtra("tag", getString(R.string.str_lawyer_info_self_description_tag));
                intentSI.putExtra("menu_type", 1);
                intentSI.putExtra("menu_content", mLawyerInfo.getDescription());
                startActivity(intentSI);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_tag_rl:
                // The displayed tag text, not the stored value, is split on semicolons into up to
                // three extras; a text with more than three parts sends all three as empty
                // strings. The split runs only when the lawyer info holds a non-null awardWinning,
                // otherwise all three extras are empty.
                Intent intentTag = new Intent(this, TagsInputActivity.class);
                String tag1 = "";
                String tag2 = "";
                String tag3 = "";
                if (mLawyerInfo.getAwardWinning() != null) {


                    String[] tags = getSelfTagText().split(";");

                    if (tags.length == 1) {
                        tag1 = tags[0];
                    } else if (tags.length == 2) {
                        tag1 = tags[0];
                        tag2 = tags[1];
                    } else if (tags.length == 3) {
                        tag1 = tags[0];
                        tag2 = tags[1];
                        tag3 = tags[2];
                    }
                }
                Log.i("", tag1 + "::" + tag2 + "::" + tag3 + "::");
                intentTag.putExtra("tag1", tag1);
                intentTag.putExtra("tag2", tag2);
                intentTag.putExtra("tag3", tag3);
                startActivity(intentTag);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            // The backdrop and cancel both close the menu without a pick; taps are ignored while
            // an animation is running.
            case R.id.improve_user_info_menu_bg:
            case R.id.cancel:
                if (!isShowShareUIRunning) {
                    mType = -1;
                    EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
                }
                break;
            // The complete button (tag 2) and save (tag 1) go through the same checks and upload
            // chain.
            case R.id.btn_compelete:
            case R.id.save:

                doUpload();
                break;
            default:
                break;
        }
    }


    /**
     * Checks required fields in order and shows a toast for the first missing one, then starts the
     * upload chain with message 1. The avatar check passes when a local file path is set or the
     * stored avatar is an http URL. A sex of -1 counts as unset. For role 3 the firm name and the
     * first practice area are also required, where code "0" is the value LawyerGoodAtEvent writes
     * for an empty slot.
     */
    private void doUpload() {

        if (mRegisterInfo != null) {


            if (mRegisterInfo.getAvatarImgFilePath() == null && (TextUtils.isEmpty(mRegisterInfo.getAvatar()) || !mRegisterInfo.getAvatar().startsWith("http"))) {
                showToast(getString(R.string.toast_please_enter_avatar));
            } else if (TextUtils.isEmpty(mRegisterInfo.getTrueName())) {
                showToast(getString(R.string.toast_please_enter_name));
            } else if (mRegisterInfo.getSex() == -1) {
                showToast(getString(R.string.toast_please_enter_sex));
            } else if (TextUtils.isEmpty(mRegisterInfo.getCity())) {
                showToast(getString(R.string.toast_please_enter_city));
            } else if (mRegisterInfo.getRole() == 1) {

                // Role 1 has no lawyer fields to check.
                mHandler.sendEmptyMessage(1);
            } else if (mRegisterInfo.getRole() == 3) {

                //律师登记
                if (TextUtils.isEmpty(mLawyerInfo.getCompanyName())) {
                    showToast(getString(R.string.toast_please_enter_lawyer_company_name));
                } else if (mLawyerInfo.getProfessionCode1().equals("0") || mLawyerInfo.getProfessionFieldName1() == null) {
                    showToast(getString(R.string.toast_please_select_good_at_area));
                }  else {
                    mHandler.sendEmptyMessage(1);
                }
            } else {

                // Roles other than 1 and 3 do not upload; only the lawyer section is hidden.
                mLawyerLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the menu kind in mShowType, clears any earlier pick, sets the adapter's content and
     * slides the menu in. Adapter type 2 is used for both the avatar and licence-photo menus, so
     * both offer the same choices, told apart later by mShowType. Kinds other than 0, 2, 10, 11
     * and 20 only change mShowType and mType.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        mShowType = event.getmType();
        mType = -1;
        switch (mShowType) {
            case 0: // 头像
                mMenuAdapter.setType(2);
                doShowMenu();
                break;
            case 2: // 性别
                mMenuAdapter.setType(0);
                doShowMenu();
                break;
            case 10: // 律师资质照片
                mMenuAdapter.setType(2);
                doShowMenu();
                break;

            case 11: // 自我标签
                mMenuAdapter.setType(1);
                doShowMenu();
                break;
            case 20: // 是否法律工作者
                mMenuAdapter.setType(8);
                doShowMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the backdrop visible, starts the slide-in view animation on the menu panel and,
     * alongside it, a 0 to 1 animator whose updates fade the backdrop in through onAnimationUpdate
     * and whose start and end callbacks set the busy and open flags.
     */
    private void doShowMenu() {

        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        // Keeps the panel at its final position once the view animation ends.
        animation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(animation);
        animation.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    /**
     * Closes the menu only when mShowType is one of the menu kinds; after a row that opened a
     * child screen, mShowType holds that row's number and this event is ignored.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        switch (mShowType) {
            case 0:
                doDisMissMenu();
                break;
            case 2:
                doDisMissMenu();
                break;
            case 10:
                doDisMissMenu();
                break;
            case 11:
                doDisMissMenu();
                break;
            case 20:
                doDisMissMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of doShowMenu: clears the running panel animation, slides the panel out and fades the
     * backdrop from 1 to 0. The backdrop is hidden and the pick posted only in onAnimationEnd, so
     * the picked action starts after the menu is gone.
     */
    private void doDisMissMenu() {

        mImproveUserInfoMenuRl.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        animation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(animation);
        animation.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    /**
     * Runs the picked menu item once the dismiss animation has ended. Sex picks update both the
     * stored value and the row. Camera and gallery start an activity whose result is handled in
     * onActivityResult, where mShowType decides between cropping an avatar and adding a licence
     * photo.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
        if (event != null) {
            final int menu = event.getmType();
            switch (menu) {
                case 1: // 男
                    mRegisterInfo.setSex(1);
                    mSex.setText(getString(R.string.common_gender_male));
                    break;
                case 2: // 女
                    mRegisterInfo.setSex(2);
                    mSex.setText(getString(R.string.common_gender_female));
                    break;
                case 7: // 拍照
                    takePhoto();
                    break;
                case 8: // 相册
                    pickPhotoFromGallery();
                    break;
                // Items 3 to 5 only show their own number as a toast.
                case 3:
                    showToast("3");
                    break;
                case 4:
                    showToast("4");
                    break;
                case 5:
                    showToast("5");
                    break;
                // Items 16 and 17 set the legal-worker flag to 1 and 0.
                case 16:
                    mRegisterInfo.setIsLegalWorker(1);
                    break;
                case 17:
                    mRegisterInfo.setIsLegalWorker(0);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The last adapter position is treated as the add entry and opens the photo menu as kind 10;
     * any other position opens PicGroupActivity on the local list with that index checked.
     */
    @Subscribe
    public void onEvent(LawyerCompetencePicEvent event) {

        if (mLawyerCompetencePicAdapter.getCount() - 1 == event.getId()) {
            EventBus.getDefault().post(new ImproveUserInfoShowMenu(10));
        } else {
            Intent intent = new Intent(this, PicGroupActivity.class);
            intent.putExtra("data", mRegisterInfo.getLocalPicList());
            intent.putExtra("checked_id", event.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_no_anim);
        }
    }

    /**
     * Resets all three slots to code "0" and a null name first, so slots beyond the new selection
     * never keep old values, then fills them in list order for one to three picks. Picks with ids
     * 4 and 9 leave codes "4", "9", "0" and show the two names joined by a comma. An empty or
     * missing list blanks the row; a null event blanks the row without touching the stored codes.
     */
    @Subscribe
    public void onEvent(LawyerGoodAtEvent event) {
        if (event != null) {
            mLawyerInfo.setProfessionCode1("0");
            mLawyerInfo.setProfessionFieldName1(null);

            mLawyerInfo.setProfessionCode2("0");
            mLawyerInfo.setProfessionFieldName2(null);

            mLawyerInfo.setProfessionCode3("0");
            mLawyerInfo.setProfessionFieldName3(null);
            ArrayList<LawyerGoodAt> checkedData = event.getCkeckedData();
            if (checkedData != null && checkedData.size() > 0) {
                if (checkedData.size() == 1) {
                    mLawyerInfo.setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());
                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1());
                } else if (checkedData.size() == 2) {
                    mLawyerInfo.setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());
                    mLawyerInfo.setProfessionCode2(checkedData.get(1).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());
                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1() + "," + mLawyerInfo.getProfessionFieldName2());
                } else if (checkedData.size() == 3) {
                    mLawyerInfo.setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());
                    mLawyerInfo.setProfessionCode2(checkedData.get(1).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());
                    mLawyerInfo.setProfessionCode3(checkedData.get(2).getLawyerTypeId() + "");
                    mLawyerInfo.setProfessionFieldName3(checkedData.get(2).getLawyerTypeName());
                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1() + "," + mLawyerInfo.getProfessionFieldName2() + "," + mLawyerInfo.getProfessionFieldName3());
                }
            } else {
                mGoodAt.setText("");
            }
        } else {
            mGoodAt.setText("");
        }
    }

    /**
     * Applies the text returned by InfoEditActivity to the field chosen by mShowType, which was
     * set when the row was tapped. Empty results are dropped, so this path cannot clear a field.
     */
    @Subscribe
    public void onEvent(InfoEditEvent event) {
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 1: // 姓名

                    mRegisterInfo.setTrueName(event.getResult());
                    mName.setText(mRegisterInfo.getTrueName());
                    break;
                case 4: // 律所名称

                    mLawyerInfo.setCompanyName(event.getResult());
                    mLawFirmName.setText(mLawyerInfo.getCompanyName());
                    break;
                case 6: // 从业年限
                    // Years come back as text; parseInt throws on anything that is not a whole
                    // number.
                    mLawyerInfo.setExperienceYears(Integer.parseInt(event.getResult()));
                    mWorkLife.setText(mLawyerInfo.getExperienceYears() + getString(R.string.str_year));
                    break;
                case 9: // 自我介绍
                    mLawyerInfo.setDescription(event.getResult());
                    // Set as plain text here, though initData renders the stored description as
                    // HTML.
                    mSelfIntroduction.setText(mLawyerInfo.getDescription());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores both names and ids; doUpload checks the city name, while postUserInfo sends only the
     * city id.
     */
    @Subscribe
    public void onEvent(ProvinceCityEvent event) {
        if (event != null) {
            // The row shows province and city joined with no separator, matching initData.
            String str = event.getProvince() + event.getCity();
            mRegisterInfo.setProvince(event.getProvince());
            mRegisterInfo.setCity(event.getCity());
            mRegisterInfo.setProvinceId(event.getProvinceId());
            mRegisterInfo.setCityId(event.getCityId());
            if (!TextUtils.isEmpty(str)) {
                mCity.setText(str);
            }
        }
    }

    /**
     * Replaces the content of the local photo list in place, creating the list first if absent,
     * and rebinds the adapter; a null or empty list in the event leaves the local list empty.
     */
    @Subscribe
    public void onEvent(DeletePicEvent event) {
        if (event != null) {
            if (mRegisterInfo.getLocalPicList() == null) {
                ArrayList<String> localPicList = new ArrayList<>();
                mRegisterInfo.setLocalPicList(localPicList);
            }
            mRegisterInfo.getLocalPicList().clear();
            if (event.getData() != null && event.getData().size() > 0) {
                mRegisterInfo.getLocalPicList().addAll(event.getData());
            }
            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
        }
    }




    /**
     * Stores the three tags and builds the row text with CommonUtils.combineString using ";" as
     * the separator argument. When that text is empty the row shows the none string, which
     * getSelfTagText turns back into an empty value when the tags are read for editing or
     * submission.
     */
    @Subscribe
    public void onEvent(TagsEditEvent event) {
        mRegisterInfo.setTag1(event.getTag1());
        mRegisterInfo.setTag2(event.getTag2());
        mRegisterInfo.setTag3(event.getTag3());

        String tags = CommonUtils.combineString(";", event.getTag1(), event.getTag2(), event.getTag3());
        if (TextUtils.isEmpty(tags)) {
            mSelfTag.setText(R.string.none);
        } else {
            mSelfTag.setText(tags);
        }
    }

    /**
     * Both animators share this listener, so the backdrop alpha follows 0 to 1 on show and 1 to 0
     * on dismiss.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(f);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Blocks backdrop, cancel and back presses until onAnimationEnd clears it.
        isShowShareUIRunning = true;
    }

    /**
     * An end while the menu counts as open means a dismiss just finished: the backdrop is hidden
     * and a real pick (mType not -1) is posted as ImproveUserInfoMenu. Otherwise a show just
     * finished and the menu now counts as open.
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
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Stores the pick and starts the dismiss; the pick is acted on only when that animation ends.
     */
    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }



    /**
     * Request codes for gallery, crop and camera results; crops come back under RESULT_CROP_IMAGE
     * whether the image came from the gallery or the camera.
     */
    private static final int RESULT_LOAD_IMAGE = 100;
    private static final int RESULT_CROP_IMAGE = 101;
    // 拍照请求码
    private static final int RESULT_TAKE_PHOTO = 102;

    /**
     * Cancelled or failed results are ignored. Gallery and camera results either add the file path
     * to the licence list, when mShowType is 10, or pass the image on to a 300 by 300 crop whose
     * result becomes the new avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case RESULT_LOAD_IMAGE:
                    if (RESULT_OK == resultCode) {
                        Uri uri = data.getData();
                        // Turns the content URI into a file path, which the licence list and the
                        // later upload use.
                        mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                        if (mShowType == 10) {
                            // Appends to the list held by mRegisterInfo, which must already exist,
                            // as set by initData or DeletePicEvent.
                            mRegisterInfo.getLocalPicList().add(mFilePath);
                            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                        } else {
                            cropImage(uri, 300, 300, RESULT_CROP_IMAGE);
                        }
                    }
                    break;
                // The crop app may return a file URI or only a bitmap in the data extra. With a
                // URI the file is decoded; otherwise the bitmap is scaled into avatar.jpg under
                // the app's avatar folder and that path is used.
                case RESULT_CROP_IMAGE:// 裁剪图片
                    if (RESULT_OK == resultCode) {
                        Bitmap photo = null;
                        Uri photoUri = data.getData();
                        if (photoUri != null) {
                            mFilePath = RealPathUtil.getRealPathFromURI(this, photoUri);
                            photo = BitmapFactory.decodeFile(mFilePath);
                        }
                        if (photo == null) {
                            Bundle extra = data.getExtras();
                            if (extra != null && extra.get("data") != null) {
                                photo = (Bitmap) extra.get("data");
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();// 字节数组输出流
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                String file = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                                saveScaledImageFile(photo, new File(file), 300, 300);
                                mFilePath = file;
                            }
                        }

                        // Clearing the remote avatar and setting the local path makes message 1
                        // upload this file on save; doUpload's avatar check then passes through
                        // the path.
                        mRegisterInfo.setAvatar("");
                        mRegisterInfo.setAvatarImgFilePath(mFilePath);

                        // photo is null if neither source produced an image, which leaves the
                        // avatar view empty while mFilePath keeps its earlier value.
                        mAvatar.setImageBitmap(photo);
                    }
                    break;
                case RESULT_TAKE_PHOTO:
                    if (RESULT_OK == resultCode) {
                        // mCurrentPhotoFile is set by takePhoto before the camera starts; null
                        // means no target file was recorded, so the user only sees a toast.
                        if (mCurrentPhotoFile == null) {
                            Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_LONG).show();
                            break;
                        }
                        Uri uri = Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        if (mShowType == 10) {
                            mRegisterInfo.getLocalPicList().add(mFilePath);
                            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                        } else {
                            // Camera photos for the avatar go through the same crop step as
                            // gallery picks.
                            cropImage(uri, 300, 300, RESULT_CROP_IMAGE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // -----------------------------------------------------------takePhoto
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);// 给新照的照片文件命名
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile)); // 把文件地址转换成Uri格式
            startActivityForResult(intent, RESULT_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // -----------------------------------------------------------pickPhotoFromGallery
    private void pickPhotoFromGallery() {
        // Asks for any image type; the chosen item's URI returns under RESULT_LOAD_IMAGE.
        Intent open_album_intent = new Intent(Intent.ACTION_GET_CONTENT);
        open_album_intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(open_album_intent, RESULT_LOAD_IMAGE);
    }

    // -----------------------------------------------------------cropImage
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        // 自定义crop
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The extras ask for a 1:1 crop at the requested output size in JPEG with no face
        // detection, and return-data true lets the result carry the bitmap itself in the data
        // extra, which onActivityResult falls back to.
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Clamps each side separately to the requested size: a 600 by 400 bitmap with a 300 by 300
     * target becomes 300 by 300, while 200 by 500 becomes 200 by 300, so the aspect ratio is not
     * kept. Any existing file is deleted first, and I/O or memory errors are only printed.
     */
    private void saveScaledImageFile(Bitmap bmp, File f, int outWidth, int outHeight) {
        int orignWidth = bmp.getWidth();
        int orignHeight = bmp.getHeight();
        int width = Math.min(outWidth, orignWidth);
        int height = Math.min(outHeight, orignHeight);
        if (f.exists() && f.isFile()) f.delete();
        Bitmap scaled = null;
        try {
            scaled = Bitmap.createScaledBitmap(bmp, width, height, false);
            FileOutputStream fos = new FileOutputStream(f);
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
     * Posts the file, under the field name imgFile and with the user id, to the image server's
     * upload handler through PostFileTask, running doTask on a new thread. Every listener callback
     * is empty, so the outcome is not reported back to the screen.
     */
    private void modifyAvatar(String userId, String file) {
        if (!TextUtils.isEmpty(file)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", userId);
            String uri = Common.getImageServer(this) + "/uploadimage.ashx";
            final PostFileTask task = new PostFileTask(this, "modifyavatar", uri, params, file, "imgFile", new TaskListener() {

                @Override
                public void taskStart(Task task, String uri) {

                }

                @Override
                public void taskProgress(Task task, String uri, int total, int current) {

                }

                @Override
                public void taskErr(Task task, String uri, String err) {

                }

                @Override
                public void taskCompleted(Task task, String uri, String state) {

                }

                @Override
                public void taskCanceled(Task task, String uri) {

                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    task.doTask();
                }
            }).start();
        }
    }

    //个人信息提交
    private void postUserInfo() {

        // Collects the submit values: common fields from mRegisterInfo, lawyer fields from
        // mLawyerInfo when it is set; without it firm and practice codes stay null, and
        // description and years stay empty.
        UserInfoDataBody registerLawyerInfo = mRegisterInfo;

        String truename = registerLawyerInfo.getTrueName();
        //律所
        String companyName = null;
        //个人介绍
        String description = "";

        //专业领域标识
        String lawyerType = null;
        String lawyerType2 = null;
        String lawyerType3 = null;


        //执业年限
        String limitLife = "";

        String awardWinning;

        //头像
        String avatar;

        //性别
        boolean isFemale;

        if (mLawyerInfo != null) {
            companyName = mLawyerInfo.getCompanyName();
            description = mLawyerInfo.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = "";
            }

            //得到专业领域id
            lawyerType = mLawyerInfo != null && mLawyerInfo.getProfessionCode1() != null ? mLawyerInfo.getProfessionCode1() : null;
            lawyerType2 = mLawyerInfo != null && mLawyerInfo.getProfessionCode2() != null ? mLawyerInfo.getProfessionCode2() : null;
            lawyerType3 = mLawyerInfo != null && mLawyerInfo.getProfessionCode3() != null ? mLawyerInfo.getProfessionCode3() : null;

            // An int turned into a string is never empty, so the check below leaves it unchanged;
            // 0 years gives "0".
            limitLife = mLawyerInfo.getExperienceYears() + "";
            if (TextUtils.isEmpty(limitLife)) {
                limitLife = "";
            }
        }


        // Tags are read back from the row text, so the none placeholder is sent as an empty
        // string.
        awardWinning = getSelfTagText();
        // Message 1 replaces this with the uploaded thumbnail URL when a local avatar file was
        // chosen.
        avatar = registerLawyerInfo.getAvatar();
        // 1: 男
        isFemale = registerLawyerInfo.getSex() == 1 ? false : true;


        // Sex is sent as a female flag: code 1 gives false, and 2 or any other code gives true.
        // The request id is kept so onMessage can match the reply, message 19.
        mRequestSendUserInfoToServerId = mDataEngineContext.requestUserInfoUpdate(avatar,
                truename, isFemale, registerLawyerInfo.getCityId(),
                companyName,
                lawyerType, lawyerType2, lawyerType3, limitLife, awardWinning, description);
    }

    /**
     * Handles data-engine replies for this screen; the progress dialog is hidden for every
     * message. Message 19 is the submit reply and message 216 the profile fetch started in
     * onCreate.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        hideProgressDialog();
        int msgtype = msg.what;
        Bundle b = null;
        int rid = 0;

        switch (msgtype) {
            case 19: // 提交用户信息
                b = msg.getData();
                rid = b.getInt("id");
                // Replies to other requests are skipped; only the pending submit is handled.
                if (rid == mRequestSendUserInfoToServerId) {
                    mRequestSendUserInfoToServerId = -1;
                    if (msg.obj != null) {
                        PostUserInfoRes userInfoDataBody = (PostUserInfoRes) msg.obj;
                        if (userInfoDataBody.isSuc()) {
                            // The saved record is broadcast as LoginSuccessEvent; then tag 1
                            // closes the screen, and tag 2 opens NewMainActivity and finishes.
                            EventBus.getDefault().post(new LoginSuccessEvent(userInfoDataBody.getResult()));
                            if (tag == TAG_UI_1) {
                                closeThisUi();
                            } else if (tag == TAG_UI_2) {
                                startActivity(new Intent(this, NewMainActivity.class));
                                this.finish();
                            }
                        } else {
                            showToast(userInfoDataBody.getMessage());
                        }

                    } else {
                        // A reply with no object is reported as a generic error.
                        showToast(getString(R.string.toast_error));
                    }

                }
                break;
            case 216: // 获取用户信息
                // arg1 1 marks a delivered result; anything else leaves the form unfilled.
                if (msg.arg1 == 1) {
                    newRes = (PostUserInfoRes) msg.obj;
                    hideProgressDialog();
                    if (newRes.isSuc()) {

                        mLawyerInfo = newRes.getResult().getLawyerInfo();

                        // State 1 locks the name, region, firm, practice-area and years rows;
                        // other states unlock them. Avatar, sex, introduction and tags stay
                        // editable in both cases.
                        if (mLawyerInfo.getState() == 1) {
                            mNameRl.setEnabled(false);
                            mCityRl.setEnabled(false);

                            mLawFirmNameRl.setEnabled(false);

                            mGoodAtRl.setEnabled(false);

                            mWorkLifeRl.setEnabled(false);


                        } else {
                            mNameRl.setEnabled(true);
                            mCityRl.setEnabled(true);

                            mLawFirmNameRl.setEnabled(true);

                            mGoodAtRl.setEnabled(true);

                            mWorkLifeRl.setEnabled(true);

                        }
                        // Now that newRes and mLawyerInfo are set, initData can fill the views.
                        initData();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the tags from the row text rather than a stored field, mapping the none placeholder
     * back to an empty string; a real tag text equal to that string also reads as empty.
     */
    private String getSelfTagText() {
        String text = mSelfTag.getText().toString();
        return text.equals(getString(R.string.none)) ? "" : text;
    }

    /**
     * finish followed by the slide-out-right transition; the close button, the default back press
     * and a successful save in tag 1 mode use it.
     */
    public void closeThisUi() {
        this.finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    private TextView tvTitle;

    /**
     * Drives the save chain: message 1 uploads a newly chosen avatar and goes on to 3, message 2
     * uploads licence photos for lawyers and goes on to 3, and message 3 submits the profile.
     * Failures in 1 and 2 hide the dialog and show a toast, ending the chain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    //修改用户信息

                    showProgressDialog(getString(R.string.upload_info),false);
                    // Resets the uploaded-photo list and licence image before any upload, so URLs
                    // from an earlier attempt are not counted again in step 2's completion check.
                    mRegisterInfo.setLawyerPics(new ArrayList<String>());
                    mRegisterInfo.setLicenseImage("");
                    if (!TextUtils.isEmpty(mRegisterInfo.getAvatarImgFilePath())) {
                        // The multipart field imgFile carries the file, and the thumbnail URL in
                        // the reply becomes the avatar. The toast suffix tells the failure kind: 1
                        // for an error or missing result, 3 for a reply without a URL.
                        Ion.with(NewUserInfoActivity.this)
                                .load(Common.LOCAL_IMAGE_HOST + "services/app_upload_avatar.ashx")
                                .setMultipartFile("imgFile", new File(mRegisterInfo.getAvatarImgFilePath()))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback() {
                                    @Override
                                    public void onCompleted(Exception e, Object result) {

                                        if (e == null && result != null && result instanceof PostFileData) {

                                            String url = ((PostFileData) result).getThumbUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                mRegisterInfo.setAvatar(url);
                                                mHandler.sendEmptyMessage(3);
                                            } else {
                                                hideProgressDialog();
                                                showToast(getString(R.string.toast_upload_avatar_failed) + "3");
                                            }
                                        } else {
                                            hideProgressDialog();
                                            showToast(getString(R.string.toast_upload_avatar_failed) + "1");
                                        }

                                    }
                                });
                    } else {
                        if (!TextUtils.isEmpty(mRegisterInfo.getAvatar()) && mRegisterInfo.getAvatar().startsWith("http")) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }

                    }


                    break;
                // Http entries are taken as already uploaded and copied straight into the uploaded
                // list; other entries are uploaded with one Ion instance per index. Each addition
                // compares the uploaded count with the local count and sends message 3 when they
                // match. With one URL and two files, the URL brings the count to 1 and the two
                // replies to 2 and 3, so the submit waits for the slower upload, and reply order
                // sets the order of the URLs.
                case 2:
                    //律师信息
                    if (mRegisterInfo.getRole() == 3) {


                        if (mRegisterInfo.getLocalPicList().size() > 0) {
                            //修改律师资格证照片
                            ArrayList<String> lawyerCompetencePicList = new ArrayList<>();
                            for (int i = 0; i < mRegisterInfo.getLocalPicList().size(); i++) {

                                // Final so the upload callback can name the failing file in its
                                // toast.
                                final String strPicLocal = mRegisterInfo.getLocalPicList().get(i);
                                if (!TextUtils.isEmpty(strPicLocal) && strPicLocal.startsWith("http")) {
                                    mRegisterInfo.getLawyerPics().add(strPicLocal);
                                    if (mRegisterInfo.getLocalPicList().size() == mRegisterInfo.getLawyerPics().size()) {
                                        mHandler.sendEmptyMessage(3);
                                    }
                                } else {
                                    //本地
                                    Ion.getInstance(NewUserInfoActivity.this, "_" + i).build(NewUserInfoActivity.this)
                                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                            .addMultipartParts(new FilePart("imgFile", new File(strPicLocal)))
                                            .as(PostFileData.class)
                                            .setCallback(new FutureCallback() {
                                                @Override
                                                public void onCompleted(Exception e, Object result) {

                                                    if (e == null && result != null && result instanceof PostFileData) {

                                                        String url = ((PostFileData) result).getThumbUrl();
                                                        if (!TextUtils.isEmpty(url)) {
                                                            mRegisterInfo.getLawyerPics().add(url);
                                                            if (mRegisterInfo.getLawyerPics() != null && mRegisterInfo.getLawyerPics().size() > 0 && mRegisterInfo.getLocalPicList().size() > 0 && mRegisterInfo.getLawyerPics().size() == mRegisterInfo.getLocalPicList().size()) {
                                                                mHandler.sendEmptyMessage(3);
                                                            }
                                                        } else {
                                                            hideProgressDialog();
                                                            showToast(getString(R.string.toast_upload_failed) + "3  " + strPicLocal);
                                                        }
                                                    } else {
                                                        hideProgressDialog();
                                                        // A failed upload hides the dialog without sending
                                                        // 3, so the counts never match and the submit does
                                                        // not run.
                                                        showToast(getString(R.string.toast_upload_failed) + "1  " + strPicLocal);
                                                    }

                                                }
                                            });
                                }
                            }
                        } else {
                            // Lawyers must have at least one licence photo before the submit can
                            // proceed.
                            hideProgressDialog();
                            showToast(getString(R.string.toast_please_add_lawyer_certification));
                        }


                    } else if (mRegisterInfo.getRole() == 1) {
                        // Role 1 has no licence photos and goes straight to the submit.
                        mHandler.sendEmptyMessage(3);
                    }

                    break;
                case 3:

                    //提交个人信息
                    postUserInfo();
                    break;
                default:
                    break;
            }
        }
    };
}
