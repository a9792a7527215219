/*
 * Lets a user review and edit a profile (avatar, name, sex, city and, for role 3, law firm,
 * practice areas, years, introduction, tags and pictures) and then send it to the server. Each row
 * opens either an editor activity or a bottom menu, and the results come back as EventBus events
 * that are handled here and routed by mShowType. A choice made in the menu is stored in mType and
 * acted on only when the hide animation ends. Saving runs the checks in doUpload, then mHandler's
 * steps upload a new avatar and call postUserInfo. onMessage matches the reply by request id, then
 * closes the screen or moves on according to the tag mode.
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
 * 个人资料维护
 */
public class UserInfoActivity extends BaseActivity implements
        IEditAndPicHelper,
        IImproveUserInfoMenuCode,
        MenuAdapter.OnMenuClickListener,
        View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener,
        DataEngineContext.OnMessageListener {

    /**
     * 个人中心修改 用户资料
     */
    public static int TAG_UI_1 = 1;

    /**
     * 新手，需要填 个人资料
     */
    public static int TAG_UI_2 = 2;

    /**
     * Camera output folder on external storage, built once when the class loads. takePhoto calls
     * mkdirs on it before each capture.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Dimmed full-screen backdrop behind the bottom menu. Its alpha follows the ValueAnimator from
     * 0 to 1 on show and from 1 to 0 on hide, and a click on it closes the menu.
     */
    private RelativeLayout mImproveUserInfoMenuBg;

    /**
     * Container of the menu list; the view animations slide it in and out.
     */
    private RelativeLayout mImproveUserInfoMenuRl;

    private TextView mCancel;

    /**
     * Shows the options of mMenuAdapter. The adapter type set in onEvent(ImproveUserInfoShowMenu)
     * differs per row, so each row gets its own option set.
     */
    private ListView mImproveUserInfoMenu;

    /**
     * True once the show animation has ended and the menu is up. onAnimationEnd flips it at the
     * end of every animation, so shows and hides must stay paired.
     */
    private boolean isShowShareUI = false;

    /**
     * True while either menu animation runs. Back, cancel and backdrop clicks are ignored while it
     * is set, so a second animation cannot start on top of the first and confuse the isShowShareUI
     * toggle.
     */
    private boolean isShowShareUIRunning = false;

    private RelativeLayout mAvatarRl;
    private CircleImageView mAvatar;

    private RelativeLayout mNameRl;
    private TextView mName;

    private RelativeLayout mSexRl;
    private TextView mSex;
    private RelativeLayout mCityRl;
    private TextView mCity;

    /**
     * Section holding the lawyer-only rows. initData shows it for role 3 and hides it for role 1.
     */
    private LinearLayout mLawyerLl;

    private RelativeLayout mLawFirmNameRl;
    private TextView mLawFirmName;

    private RelativeLayout mGoodAtRl;
    private TextView mGoodAt;

    private RelativeLayout mWorkLifeRl;
    private TextView mWorkLife;

    private RelativeLayout mSelfIntroductionRl;
    private TextView mSelfIntroduction;

    private RelativeLayout mSelfTagRl;
    private TextView mSelfTag;

    private MenuAdapter mMenuAdapter;

    /**
     * Path of the last picked, captured or cropped image, set in onActivityResult.
     */
    private String mFilePath;

    /**
     * Menu option chosen in the bottom menu. It is held until the hide animation ends and then
     * posted as ImproveUserInfoMenu; -1 means the menu closes without a choice.
     */
    private int mType = -1;

    /**
     * Which row opened the current menu or editor: 0 avatar, 1 name, 2 sex, 3 city, 4 law firm, 5
     * practice areas, 6 years, 9 introduction, 10 lawyer picture. onEvent(InfoEditEvent),
     * onEvent(ImproveUserInfoDisMenu) and onActivityResult all branch on it.
     */
    private int mShowType = -1;

    /**
     * Profile being edited, taken from mDataEngineContext in onCreate. Edits are written into it,
     * and doUpload and postUserInfo read it back.
     */
    private UserInfoDataBody mRegisterInfo;

    private LinearLayout mBaseLl;

    private Button btnCompelete;

    /**
     * Lawyer-specific fields. initData loads them only for role 3, and the rows that use them sit
     * in the lawyer section.
     */
    private LawyerInfoLoginData mLawyerInfo;

    /**
     * Created in initData only for role 3. Its last position works as the add-picture cell; see
     * onEvent(LawyerCompetencePicEvent).
     */
    private LawyerCompetencePicAdapter mLawyerCompetencePicAdapter;

    private TextView tvTitle, mSave;
    private Button mClose;

    /**
     * Id returned by requestUserInfoUpdate. onMessage ignores replies that carry any other id, and
     * -1 means no request is pending.
     */
    private int mRequestSendUserInfoToServerId = -1;

    /**
     * Screen mode read from the tag intent extra: TAG_UI_1 to edit from the profile screen,
     * TAG_UI_2 for a new user. The default of 0 matches neither mode.
     */
    private int tag = 0;

    /**
     * Registers with EventBus (undone in onDestroy) and binds every row to onClick. It then sets
     * the header for the mode and fills the rows through initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_user_info);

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

        tvTitle = (TextView) findViewById(R.id.tv_title);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.sl);
        // Starts the form scrolled to the top.
        scrollView.smoothScrollTo(0, 0);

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
        findViewById(R.id.be_meet_lawyer_rl).setOnClickListener(this);
        mImproveUserInfoMenuBg.setOnClickListener(this);

        mCancel.setOnClickListener(this);

        btnCompelete.setOnClickListener(this);

        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

        // initData and doUpload both depend on this. If it is null, initData leaves the rows empty
        // and doUpload does nothing.
        mRegisterInfo = mDataEngineContext.getUserInfoDataBody();

        tag = getIntent().getIntExtra("tag", 0);
        // Mode 1 shows close and save in the header. Mode 2 shows only the complete button, so the
        // user leaves by saving or by the back key.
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

        initData();
    }

    /**
     * Acts only on the first event of a held back key. With the menu up or animating it defers to
     * onBackPressed so that the menu closes; otherwise it finishes in either mode. The key is
     * reported as consumed in every case, so with a tag of 0 the back key does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isShowShareUI || isShowShareUIRunning) {
                onBackPressed();
            } else if (tag == TAG_UI_1) {
                finish();
            } else if (tag == TAG_UI_2) {
                finish();
            }
            consumed = true;
        }
        return consumed;
    }

    /**
     * Copies mRegisterInfo, and for role 3 the lawyer info, into the rows. Every step sits in one
     * try block with an empty catch, so an exception (for example a null mLawyerInfo for role 3)
     * stops the filling at that point without any message.
     */
    public void initData() {

        try {
            if (mRegisterInfo != null) {

                if (!TextUtils.isEmpty(mRegisterInfo.getAvatar())) {
                    mImageLoader.displayImage(mRegisterInfo.getAvatar(), mAvatar, mOptions);
                }

                if (!TextUtils.isEmpty(mRegisterInfo.getTrueName())) {
                    mName.setText(mRegisterInfo.getTrueName());
                }

                // Sex 1 shows male and 2 shows female. Any other value, including -1, which
                // doUpload rejects, shows blank.
                if (mRegisterInfo.getSex() == 1) {
                    mSex.setText(getString(R.string.common_gender_male));
                } else if (mRegisterInfo.getSex() == 2) {
                    mSex.setText(getString(R.string.common_gender_female));
                } else {
                    mSex.setText("");
                }

                // Province and city are joined without a separator, and only when both are
                // present.
                if ((!TextUtils.isEmpty(mRegisterInfo.getProvince()))
                        && (!TextUtils.isEmpty(mRegisterInfo.getCity()))) {
                    String cityStr = mRegisterInfo.getProvince() + mRegisterInfo.getCity();
                    mCity.setText(cityStr);
                }

                // Role 3 shows the lawyer section and role 1 hides it. Any other role leaves the
                // layout's default visibility.
                if (mRegisterInfo.getRole() == 3) {
                    mLawyerInfo = mDataEngineContext.getLawyerInfo();
                    mLawyerLl.setVisibility(View.VISIBLE);

                    mLawyerCompetencePicAdapter = new LawyerCompetencePicAdapter(this);

                    if (!TextUtils.isEmpty(mLawyerInfo.getCompanyName())) {
                        mLawFirmName.setText(mLawyerInfo.getCompanyName());
                    }

                    // Joins up to three practice names with commas and skips null ones. For
                    // example, names A, null and C give "A,C".
                    String goodAt1 = (mLawyerInfo.getProfessionFieldName1() == null) ? "" : mLawyerInfo
                            .getProfessionFieldName1();
                    String goodAt2 = (mLawyerInfo.getProfessionFieldName2() == null) ? "" : ","
                            + mLawyerInfo.getProfessionFieldName2();
                    String goodAt3 = (mLawyerInfo.getProfessionFieldName3() == null) ? "" : ","
                            + mLawyerInfo.getProfessionFieldName3();

                    mGoodAt.setText(goodAt1 + goodAt2 + goodAt3);

                    if (!TextUtils.isEmpty("" + mLawyerInfo.getExperienceYears())) {
                        mWorkLife.setText(mLawyerInfo.getExperienceYears() + getString(R.string.str_year));
                    }

                    if (!TextUtils.isEmpty(mLawyerInfo.getDescription())) {
                        // The description is rendered as HTML here. onEvent(InfoEditEvent) later
                        // sets edited text back as plain text.
                        mSelfIntroduction.setText(Html.fromHtml(mLawyerInfo.getDescription()));
                    }

                    // AwardWinning holds the self tags joined by ';'. The self tag row splits this
                    // label again when it is clicked.
                    String tags = mLawyerInfo.getAwardWinning();
                    if (TextUtils.isEmpty(tags)) {
                        mSelfTag.setText("");
                    } else {
                        mSelfTag.setText(tags);
                    }

                    String licenseImages = mLawyerInfo.getLicenseUrl();
                    if (!TextUtils.isEmpty(licenseImages)) {

                        // Splits the comma-separated picture list into one ArrayList. The same
                        // list object is passed to setLawyerPics, setLocalPicList and the adapter.
                        String[] picStrs = licenseImages.split(",");
                        ArrayList<String> data = new ArrayList<String>(Arrays.asList(picStrs));

                        mRegisterInfo.setLawyerPics(data);

                        mRegisterInfo.setLocalPicList(data);

                        mLawyerCompetencePicAdapter.setData(data);
                    }

                } else if (mRegisterInfo.getRole() == 1) {
                    mLawyerLl.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignored while a menu animation runs. With the menu up, it clears any choice and posts
     * ImproveUserInfoDisMenu so the menu slides away. Otherwise it leaves the screen with the
     * slide-out transition from closeThisUi.
     */
    @Override
    public void onBackPressed() {
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                super.onBackPressed();
                // 动画特殊
                closeThisUi();
            }
        }
    }

    /**
     * Rows that need a choice from a list post ImproveUserInfoShowMenu, which opens the bottom
     * menu. Rows that need text set mShowType and open an editor activity; its result comes back
     * as an event routed by that value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rl: // 头像
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(0));
                break;
            case R.id.name_rl: // 昵称
                // For a role 3 user whose state is 1, the name is locked and only a toast is
                // shown.
                if ((mRegisterInfo.getState() == 1)
                        && (mRegisterInfo.getRole() == 3)) {
                    showToast("名字无法修改");
                } else {
                    mShowType = 1;
                    Intent intentName = new Intent(UserInfoActivity.this, InfoEditActivity.class);
                    intentName.putExtra("tag", getString(R.string.name));
                    intentName.putExtra("menu_type" , 0);
                    intentName.putExtra("menu_content", mRegisterInfo.getTrueName());
                    startActivity(intentName);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                }
                break;
            case R.id.sex_rl: // 性别
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(2));
                break;
            case R.id.city_rl: // 城市
                mShowType = 3;
                Intent intent = new Intent(UserInfoActivity.this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;

            case R.id.law_firm_name_rl: // 律所
                mShowType = 4;
                Intent intentCompany = new Intent(UserInfoActivity.this, InfoEditActivity.class);
                intentCompany.putExtra("tag", getString(R.string.lawyer_company_name));
                intentCompany.putExtra("menu_type" , 0);
                // mLawyerInfo is loaded only for role 3, and this row sits in the lawyer section.
                intentCompany.putExtra("menu_content", mLawyerInfo.getCompanyName());
                startActivity(intentCompany);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.good_at_rl: // 擅长
                mShowType = 5;
                Intent intentGoodAt = new Intent(UserInfoActivity.this, NewLawyerGoodAtListActivity.class);
                // Sends the current practice codes as the pre-checked list, joined by commas with
                // nulls skipped. For example, codes "12", null and "7" give "12,7". Slots reset by
                // onEvent(LawyerGoodAtEvent) are sent as "0".
                String goodAt1 = (mLawyerInfo.getProfessionCode1() == null) ? "" : mLawyerInfo
                        .getProfessionCode1();
                String goodAt2 = (mLawyerInfo.getProfessionCode2() == null) ? "" : ","
                        + mLawyerInfo
                                .getProfessionCode2();
                String goodAt3 = (mLawyerInfo.getProfessionCode3() == null) ? "" : ","
                        + mLawyerInfo
                                .getProfessionCode3();

                intentGoodAt.putExtra("cheked_list", goodAt1 + goodAt2 + goodAt3);
                startActivity(intentGoodAt);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.work_life_rl: // 工作年限
                mShowType = 6;
                Intent intentWorkLife = new Intent(UserInfoActivity.this, InfoEditActivity.class);
                intentWorkLife.putExtra("tag", getString(R.string.work_year));
                intentWorkLife.putExtra("menu_type" , 2);
                intentWorkLife.putExtra("menu_unit", getString(R.string.str_year));
                // Years go to the editor as text. onEvent(InfoEditEvent) parses the returned text
                // back to an int.
                intentWorkLife.putExtra("menu_content", mLawyerInfo.getExperienceYears() + "");
                startActivity(intentWorkLife);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_introduction_rl: // 个人简介
                mShowType = 9;
                Intent intentSelfIntroduction = new Intent(UserInfoActivity.this, InfoEditActivity.class);
                intentSelfIntroduction
                        .putExtra("tag", getString(R.string.str_lawyer_info_self_description_tag));
                intentSelfIntroduction.putExtra("menu_type" , 1);
                intentSelfIntroduction.putExtra("menu_content", mLawyerInfo.getDescription());
                startActivity(intentSelfIntroduction);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_tag_rl: // 标签 自我认可
                Intent intentSelfTag = new Intent(UserInfoActivity.this, TagsInputActivity.class);
                String tag1 = "";
                String tag2 = "";
                String tag3 = "";

                // Tags are split from the shown label on ";": "a;b" gives tag1 "a" and tag2 "b".
                // More than three parts, or no AwardWinning value, leaves all three empty.
                if ((mLawyerInfo.getAwardWinning() != null)) {
                    String selfTag = mSelfTag.getText().toString();
                    // When there are no tags, the label shows the none string. That string is
                    // mapped to "" first so it is not passed on as a tag.
                    String[] tags = (selfTag.equals(getString(R.string.none)) ? "" : selfTag).split(";");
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

                intentSelfTag.putExtra("tag1", tag1);
                intentSelfTag.putExtra("tag2", tag2);
                intentSelfTag.putExtra("tag3", tag3);

                startActivity(intentSelfTag);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;

            case R.id.be_meet_lawyer_rl:

                    Intent intent1=new Intent(UserInfoActivity.this,BeMeetLawyerActivity.class);
                    intent1.putExtra("from_userinfo",true);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);

                break;
            case R.id.cancel: // 取消
                // Cancel and the backdrop close the menu without a choice, and only when no
                // animation is running.
                if (!isShowShareUIRunning) {
                    mType = -1;
                    EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                }
                break;

            case R.id.improve_user_info_menu_bg: // 点击背景关闭菜单
                if (!isShowShareUIRunning) {
                    mType = -1;
                    EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                }
                break;

            // The new-user complete button and the header save button run the same checks and the
            // same upload.
            case R.id.btn_compelete: // 完成 / 保存
            case R.id.save:
                doUpload();
                break;
            case R.id.close:
                closeThisUi();
                break;
        }
    }

    /**
     * Records which row opened the menu and clears any earlier choice. It then sets the option set
     * on the adapter and slides the menu in. Avatar (0) and lawyer picture (10) share adapter type
     * 2, and onActivityResult later tells them apart by mShowType. Values not listed open nothing.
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
            case 10: // 律师资格证照片
                mMenuAdapter.setType(2);
                doShowMenu();
                break;
            case 11:
                mMenuAdapter.setType(1);
                doShowMenu();
                break;
            case 20:
                mMenuAdapter.setType(8);
                doShowMenu();
                break;
        }
    }

    /**
     * Makes the backdrop visible before the fade starts. It slides the list in with a view
     * animation held at its end state. A ValueAnimator of the configured slide duration fades the
     * backdrop, and its start and end callbacks drive the two menu flags.
     */
    private void doShowMenu() {
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);

        Animation slideUpInAnimation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        slideUpInAnimation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(slideUpInAnimation);
        slideUpInAnimation.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    /**
     * The event's own value is not read. The menu hides only if mShowType is one of the values
     * that opens a menu, so after an editor row has changed mShowType a dismiss request does
     * nothing.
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
        }
    }

    /**
     * clearAnimation drops the slide-in state kept by setFillAfter before the slide-out starts.
     * The ValueAnimator runs from 1 to 0 so the backdrop fades out, and onAnimationEnd then hides
     * the backdrop and delivers any pending choice.
     */
    private void doDisMissMenu() {
        mImproveUserInfoMenuRl.clearAnimation();

        Animation slideDownOutAnimation = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        slideDownOutAnimation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(slideDownOutAnimation);
        slideDownOutAnimation.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    /**
     * Applies a menu choice, which onAnimationEnd posts after the menu is gone. Sex choices update
     * the profile and the label at once. Choices 7 and 8 start the camera or the gallery, whose
     * results arrive in onActivityResult. Choices 16 and 17 set the legal worker flag and change
     * no label.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {

        if (event != null) {
            int menu = event.getmType();
            switch (menu) {
                case 1: // 男
                    mRegisterInfo.setSex(1);
                    mSex.setText(getString(R.string.common_gender_male));
                    break;
                case 2: // 女
                    mRegisterInfo.setSex(2);
                    mSex.setText(getString(R.string.common_gender_female));
                    break;
                case 16: // 法务律师
                    mRegisterInfo.setIsLegalWorker(1);
                    break;
                case 17: // 执业律师
                    mRegisterInfo.setIsLegalWorker(0);
                    break;
                case 7: // 拍照
                    takePhoto();
                    break;
                case 8: // 相册
                    pickPhotoFromGallery();
                    break;

                case 3:
                    showToast("3");
                    break;
                case 4:
                    showToast("4");
                    break;
                case 5:
                    showToast("5");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The adapter's last position opens the picture menu (type 10) to add a picture. Any other
     * position opens PicGroupActivity on the local list, starting at that index. For example, with
     * a count of 4, id 3 adds and ids 0 to 2 open the viewer.
     */
    @Subscribe
    public void onEvent(LawyerCompetencePicEvent event) {
        if (mLawyerCompetencePicAdapter.getCount() - 1 == event.getId()) {
            EventBus.getDefault().post(new ImproveUserInfoShowMenu(10));
        } else {
            Intent intent = new Intent(UserInfoActivity.this, PicGroupActivity.class);
            intent.putExtra("data", mRegisterInfo.getLocalPicList());
            intent.putExtra("checked_id", event.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_no_anim);
        }
    }

    /**
     * Rebuilds the three practice slots from the checked list. Every slot is first reset to code
     * "0" with no name, then one to three entries are filled in order, and the label shows their
     * names joined by commas. With four or more entries no branch matches, so the slots stay reset
     * while the label keeps its old text. A null or empty list clears the label.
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
            if ((checkedData != null) && (checkedData.size() > 0)) {
                if (checkedData.size() == 1) {
                    mLawyerInfo.setProfessionCode1("" + checkedData.get(0).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());
                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1());
                } else if (checkedData.size() == 2) {
                    mLawyerInfo.setProfessionCode1("" + checkedData.get(0).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());

                    mLawyerInfo.setProfessionCode2("" + checkedData.get(1).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());

                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1() + ","
                            + mLawyerInfo.getProfessionFieldName2());
                } else if (checkedData.size() == 3) {
                    mLawyerInfo.setProfessionCode1("" + checkedData.get(0).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());

                    mLawyerInfo.setProfessionCode2("" + checkedData.get(1).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());

                    mLawyerInfo.setProfessionCode3("" + checkedData.get(2).getLawyerTypeId());
                    mLawyerInfo.setProfessionFieldName3(checkedData.get(2).getLawyerTypeName());

                    mGoodAt.setText(mLawyerInfo.getProfessionFieldName1() + ","
                            + mLawyerInfo.getProfessionFieldName2() + ","
                            + mLawyerInfo.getProfessionFieldName3());
                }
            } else {
                mGoodAt.setText("");
            }
        } else {
            mGoodAt.setText("");
        }
    }

    /**
     * Routes the editor text by the mShowType set when the row was clicked. An empty result is
     * ignored, so a field cannot be cleared this way.
     */
    @Subscribe
    public void onEvent(InfoEditEvent event) {
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 1: // 姓名
                    mRegisterInfo.setTrueName(event.getResult());
                    mName.setText(mRegisterInfo.getTrueName());
                    break;
                case 9: // 个人简介
                    mLawyerInfo.setDescription(event.getResult());
                    mSelfIntroduction.setText(mLawyerInfo.getDescription());
                    break;
                case 4: // 律所
                    mLawyerInfo.setCompanyName(event.getResult());
                    mLawFirmName.setText(mLawyerInfo.getCompanyName());
                    break;
                case 6: // 工作年限
                    // The result must be a plain integer; otherwise Integer.parseInt throws a
                    // NumberFormatException.
                    mLawyerInfo.setExperienceYears(Integer.parseInt(event.getResult()));
                    mWorkLife.setText(mLawyerInfo.getExperienceYears() + getString(R.string.str_year));
                    break;
            }
        }
    }

    /**
     * Stores both names and both ids. postUserInfo sends only the city id, while doUpload checks
     * the city name.
     */
    @Subscribe
    public void onEvent(ProvinceCityEvent event) {
        if (event != null) {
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
     * Replaces the contents of the local picture list in place with the event's list, creating the
     * list first if it is absent, and then refreshes the adapter. A null or empty event list
     * leaves the local list empty.
     */
    @Subscribe
    public void onEvent(DeletePicEvent event) {
        if (event != null) {
            if (mRegisterInfo.getLocalPicList() == null) {
                ArrayList<String> localPicList = new ArrayList<String>();
                mRegisterInfo.setLocalPicList(localPicList);
            }
            mRegisterInfo.getLocalPicList().clear();
            if ((event.getData() != null) && (event.getData().size() > 0)) {
                mRegisterInfo.getLocalPicList().addAll(event.getData());
            }

            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
        }
    }

    /**
     * Keeps the three tags on the profile and shows them joined by ';', or the none string when
     * the joined text is empty. postUserInfo later sends the label text and maps that none string
     * back to "".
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

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both the show animator (0 to 1) and the hide animator (1 to 0) use this to fade the
        // backdrop.
        float alpha = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(alpha);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    /**
     * Each end flips isShowShareUI, because that flag alone tells a show from a hide. When a hide
     * ends, the backdrop is removed and any choice stored by onMenuClick is posted. When a show
     * ends, the menu is marked as up.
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
     * Keeps the chosen option until the hide animation ends, and onAnimationEnd then posts it. The
     * value is also carried in the dismiss event, which onEvent(ImproveUserInfoDisMenu) does not
     * read.
     */
    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    /**
     * Handles gallery (100), crop (101) and camera (102) results; any result other than RESULT_OK
     * is ignored. A picked or captured image goes to the picture list when mShowType is 10.
     * Otherwise it is cropped to 300 by 300 and returns as 101 for the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) { // 相册获取的图片
                        Uri uri = data.getData();
                        mFilePath = RealPathUtil.getRealPathFromURI(UserInfoActivity.this, uri);
                        if (mShowType == 10) {
                            // Needs a non-null local list. initData sets one only when
                            // getLicenseUrl is not empty, and onEvent(DeletePicEvent) creates one
                            // otherwise.
                            mRegisterInfo.getLocalPicList().add(mFilePath);
                            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                        } else {
                            cropImage(uri, 300, 300, 101);
                        }
                    }
                    break;
                case 101: // 裁剪后的头像
                    if (resultCode == RESULT_OK) {
                        Bitmap photo = null;
                        Uri photoUri = null;
                        // The cropper may return a file URI, or only a bitmap in the data extra
                        // requested through return-data. The URI is tried first.
                        photoUri = data.getData();
                        if (photoUri != null) {
                            mFilePath = RealPathUtil.getRealPathFromURI(UserInfoActivity.this, photoUri);
                            photo = BitmapFactory.decodeFile(mFilePath);
                        }
                        if (photo == null) {
                            Bundle extra = data.getExtras();
                            if (extra != null && extra.get("data") != null) {
                                photo = (Bitmap) extra.get("data");
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                // Saves the bitmap as avatar.jpg under the avatar directory,
                                // scaled to at most 300 by 300 and replacing any earlier file, so
                                // the upload step has a file path to send.
                                String file = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                                saveScaledImageFile(photo, new File(file), 300, 300);
                                mFilePath = file;
                            }
                        }
                        // Drops the old avatar URL. The new avatar exists only as a local path
                        // until 0x01 uploads it and stores the returned URL.
                        mRegisterInfo.setAvatar("");
                        mRegisterInfo.setAvatarImgFilePath(mFilePath);
                        mAvatar.setImageBitmap(photo);
                    }
                    break;
                case 102: // 拍照
                    if (resultCode == RESULT_OK) {
                        // mCurrentPhotoFile is an instance field, so it is null if the activity
                        // was recreated while the camera was open.
                        if (mCurrentPhotoFile == null) {
                            Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_LONG).show();
                            break;
                        }

                        // The camera wrote to the file given as EXTRA_OUTPUT, so the path comes
                        // from mCurrentPhotoFile and not from the result intent.
                        Uri uri = Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        if (mShowType == 10) {
                            mRegisterInfo.getLocalPicList().add(mFilePath);
                            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                        } else {
                            cropImage(uri, 300, 300, 101);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File mCurrentPhotoFile; // 照相机拍照得到的图片

    /**
     * Names each capture "img_" plus the current milliseconds so earlier captures are not
     * overwritten. It keeps the file in a field so the 102 result can find it. A missing camera
     * app is only logged.
     */
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";// 用当前时间给取得的图片命名
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked image returns as request 100.
     */
    private void pickPhotoFromGallery() {
        // 相册获取图片
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 100);
    }

    /**
     * Asks the system crop activity for a square JPEG (aspect 1:1) of outputX by outputY. It also
     * asks for the bitmap in the data extra, which the 101 handler falls back to. Both callers
     * pass 101 as requestCode.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Caps each side separately, so the aspect ratio changes when a side is over the cap. With a
     * cap of 300 by 300: 640 by 480 gives 300 by 300, 200 by 480 gives 200 by 300, and 200 by 150
     * stays 200 by 150. Any existing file is deleted first, and write errors and OutOfMemoryError
     * are only logged.
     */
    private void saveScaledImageFile(Bitmap bmp, File f, int maxWidth, int maxHeight) {
        int orignalWidth = bmp.getWidth();
        int orignalHeight = bmp.getHeight();
        int newWidth = Math.min(maxWidth, orignalWidth);
        int newHeight = Math.min(maxHeight, orignalHeight);
        if (f.exists() && f.isFile()) {
            f.delete();
        }
        try {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, false);
            FileOutputStream out = new FileOutputStream(f);
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty path. Otherwise it posts the file as imgFile, with the user id, to
     * uploadimage.ashx on the image server and runs the task on a new thread. Every listener
     * callback is empty, so the result is not used.
     */
    private void modifyAvatar(String mUserId, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String urlBase = Common.getImageServer(this) + "/uploadimage.ashx";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", mUserId);

            PostFileTask task = new PostFileTask(UserInfoActivity.this, "modifyavatar", urlBase, params, filePath,
                    "imgFile", new TaskListener() {
                        @Override
                        public void taskStart(Task task, String url) {

                        }

                        @Override
                        public void taskCompleted(Task task, String url, String result) {

                        }

                        @Override
                        public void taskErr(Task task, String urlString, String s) {

                        }

                        @Override
                        public void taskCanceled(Task t, String s) {

                        }

                        @Override
                        public void taskProgress(Task t, String s, int i, int i2) {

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

    /**
     * Checks the fields in order and shows a toast for the first one missing: avatar, name, sex,
     * city, then for role 3 the law firm and the first practice area. The avatar passes if there
     * is a local file path or the stored URL starts with http. When all checks pass, message 0x01
     * starts the upload chain. Roles other than 1 and 3 only hide the lawyer section and upload
     * nothing.
     */
    private void doUpload() {
        if (mRegisterInfo != null) {
            if ((mRegisterInfo.getAvatarImgFilePath() == null)
                    && ((TextUtils.isEmpty(mRegisterInfo.getAvatar())) || (!mRegisterInfo.getAvatar().startsWith(
                    "http")))) {
                showToast(getString(R.string.toast_please_enter_avatar));
            } else if (TextUtils.isEmpty(mRegisterInfo.getTrueName())) {
                showToast(getString(R.string.toast_please_enter_name));
            } else if (mRegisterInfo.getSex() == -1) {
                showToast(getString(R.string.toast_please_enter_sex));
            } else if (TextUtils.isEmpty(mRegisterInfo.getCity())) {
                showToast(getString(R.string.toast_please_enter_city));
            } else {

                if (mRegisterInfo.getRole() == 1) {
                    mHandler.sendEmptyMessage(0x01);
                } else if (mRegisterInfo.getRole() == 3) { // 律师
                    if (TextUtils.isEmpty(mLawyerInfo.getCompanyName())) {
                        showToast(getString(R.string.toast_please_enter_lawyer_company_name));
                        return;
                    }
                    // Code "0" is what onEvent(LawyerGoodAtEvent) writes for an empty slot, so it
                    // means no area has been picked.
                    if (mLawyerInfo.getProfessionCode1().equals("0")
                            || (mLawyerInfo.getProfessionFieldName1() == null)) {
                        showToast(getString(R.string.toast_please_select_good_at_area));
                        return;
                    } else {
                        mHandler.sendEmptyMessage(0x01);
                    }
                } else {
                    mLawyerLl.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Runs the upload as a chain of messages: 0x01 uploads a new avatar if there is one, 0x02
     * uploads the lawyer pictures, and 0x03 sends the profile. Each step sends the next message
     * from its callback. A failure hides the progress dialog and ends the chain; the reply to 0x03
     * is handled in onMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    showProgressDialog(getString(R.string.upload_info), false);

                    // Resets the picture results before each attempt. Without this, a retry would
                    // append to the URLs gathered by 0x02 on the previous attempt.
                    mRegisterInfo.setLawyerPics(new ArrayList<String>());
                    mRegisterInfo.setLicenseImage("");
                    if (!TextUtils.isEmpty(mRegisterInfo.getAvatarImgFilePath())) {
                        // Uploads the local avatar through Ion as the multipart field imgFile and
                        // parses the reply as PostFileData. Its thumbUrl becomes the avatar URL
                        // that postUserInfo sends.
                        Ion.with(UserInfoActivity.this)
                                .load(Common.LOCAL_IMAGE_HOST + "services/app_upload_avatar.ashx")
                                .setMultipartFile("imgFile", new File(mRegisterInfo.getAvatarImgFilePath()))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback<PostFileData>() {
                                    @Override
                                    public void onCompleted(Exception e, PostFileData result) {
                                        if ((e == null) && (result != null) && (result instanceof PostFileData)) {
                                            String url = result.getThumbUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                mRegisterInfo.setAvatar(url);
                                                mHandler.sendEmptyMessage(0x03);
                                            } else {
                                                hideProgressDialog();
                                                // The digit suffix tells the cases apart: 3 for a
                                                // reply without a URL, 1 for an error or no reply.
                                                showToast(getString(R.string.toast_upload_avatar_failed) + "3");
                                            }
                                        } else {
                                            hideProgressDialog();
                                            showToast(getString(R.string.toast_upload_avatar_failed) + "1");
                                        }
                                    }
                                });
                    } else if ((!TextUtils.isEmpty(mRegisterInfo.getAvatar()) && (mRegisterInfo.getAvatar()
                            .startsWith("http")))) {
                        // 不上传 直接上传用户信息
                        mHandler.sendEmptyMessage(0x03);
                    } else {
                        // With no local file, the stored avatar is sent as it is, whether or not
                        // it is an http URL.
                        mHandler.sendEmptyMessage(0x03);
                    }

                    break;
                case 0x02:

                    // For role 3, every local picture must end up as a URL in lawyerPics before
                    // 0x03 is sent. Entries starting with http are kept as they are; the others
                    // are local files, uploaded in parallel. Whichever step makes the two list
                    // sizes equal sends 0x03. For example, [http A, file B] adds A at once, B's
                    // upload adds its URL, the sizes reach 2 and 2, and the profile is sent.
                    if (mRegisterInfo.getRole() == 3) {// 律师
                        if (mRegisterInfo.getLocalPicList().size() > 0) {
                            ArrayList<String> data = new ArrayList<String>();

                            for (int i = 0; i < mRegisterInfo.getLocalPicList().size(); i++) {

                                final String strPicLocal = mRegisterInfo.getLocalPicList().get(i);

                                if (!TextUtils.isEmpty(strPicLocal) && strPicLocal.startsWith("http")) {
                                    mRegisterInfo.getLawyerPics().add(strPicLocal);

                                    if (mRegisterInfo.getLocalPicList().size() == mRegisterInfo.getLawyerPics()
                                            .size()) {
                                        mHandler.sendEmptyMessage(0x03);
                                    }
                                } else {
                                    Ion.getInstance(UserInfoActivity.this, "_" + i)/*使用不同名称才能同时加载文件*/
                                            .build(UserInfoActivity.this)
                                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                            .addMultipartParts(new FilePart("imgFile", new File(strPicLocal)))
                                            .as(PostFileData.class)
                                            .setCallback(new FutureCallback<PostFileData>() {
                                                @Override
                                                public void onCompleted(Exception e, PostFileData result) {
                                                    if ((e == null) && (result != null)
                                                            && (result instanceof PostFileData)) {
                                                        String url = result.getThumbUrl();
                                                        if (!TextUtils.isEmpty(url)) {
                                                            mRegisterInfo.getLawyerPics().add(url);
                                                            if ((mRegisterInfo.getLawyerPics() != null)
                                                                    && (mRegisterInfo.getLawyerPics().size() > 0)
                                                                    && (mRegisterInfo.getLocalPicList().size() > 0)) {
                                                                if (mRegisterInfo.getLawyerPics().size() == mRegisterInfo
                                                                        .getLocalPicList().size()) {
                                                                    mHandler.sendEmptyMessage(0x03);
                                                                }
                                                            }
                                                        } else {
                                                            hideProgressDialog();
                                                            // The toast names the local path that failed. The
                                                            // other uploads keep running, but the sizes can no
                                                            // longer match, so 0x03 is not sent.
                                                            showToast(getString(R.string.toast_upload_failed) + "3  "
                                                                    + strPicLocal);
                                                        }
                                                    } else {
                                                        hideProgressDialog();
                                                        showToast(getString(R.string.toast_upload_failed) + "1  "
                                                                + strPicLocal);
                                                    }
                                                }
                                            });
                                }
                            }
                        } else {
                            // A role 3 profile needs at least one picture; with none, the chain
                            // stops here.
                            hideProgressDialog();
                            showToast(getString(R.string.toast_please_add_lawyer_certification));
                        }
                    } else if (mRegisterInfo.getRole() == 1) {// 普通
                        mHandler.sendEmptyMessage(0x03);
                    }

                    break;
                case 0x03:
                    postUserInfo();
                    break;
            }
        }
    };

    /**
     * Collects the fields for requestUserInfoUpdate and keeps the returned id for onMessage. The
     * lawyer fields stay null or empty when mLawyerInfo was never loaded, as for role 1. Tags are
     * read from the label, and sex becomes a female flag in which only sex 1 gives false.
     */
    private void postUserInfo() {
        String truename = mRegisterInfo.getTrueName();
        String companyName = null;
        String description = "";
        String lawyerType = null;
        String lawyerType2 = null;
        String lawyerType3 = null;
        String limitLife = "";
        if (mLawyerInfo != null) {
            companyName = mLawyerInfo.getCompanyName();
            description = mLawyerInfo.getDescription();
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            lawyerType = null;
            if ((mLawyerInfo != null) && (mLawyerInfo.getProfessionCode1() != null)) {
                lawyerType = mLawyerInfo.getProfessionCode1();
            }
            lawyerType2 = null;
            if ((mLawyerInfo != null) && (mLawyerInfo.getProfessionCode2() != null)) {
                lawyerType2 = mLawyerInfo.getProfessionCode2();
            }
            lawyerType3 = null;
            if ((mLawyerInfo != null) && (mLawyerInfo.getProfessionCode3() != null)) {
                lawyerType3 = mLawyerInfo.getProfessionCode3();
            }
            // Years are always sent as text; for example, 5 becomes "5".
            limitLife = mLawyerInfo.getExperienceYears() + "";
            if (TextUtils.isEmpty(limitLife)) {
                limitLife = "";
            }
        }
        String awardWinning = mSelfTag.getText().toString();
        if (awardWinning.equals(getString(R.string.none))) {
            awardWinning = "";
        }
        String avatar = mRegisterInfo.getAvatar();
        boolean isFemale = (mRegisterInfo.getSex() == 1) ? false : true;
        String cityId = mRegisterInfo.getCityId();
        mRequestSendUserInfoToServerId = mDataEngineContext.requestUserInfoUpdate(avatar, truename, isFemale, cityId,
                companyName, lawyerType, lawyerType2, lawyerType3, limitLife, awardWinning, description);
    }

    /**
     * Hides the progress dialog for every message, before checking the type. Type 19 carries the
     * result of the profile update and is used only if its id matches the pending request. On
     * success it posts LoginSuccessEvent with the returned data; then mode 1 closes, while mode 2
     * opens NewMainActivity and finishes. A failure shows the server's message, and a missing
     * reply shows a generic error.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        hideProgressDialog();
        switch (msg.what) {
            case 19: // 用户资料更新结果
                if (msg.getData().getInt("id") == mRequestSendUserInfoToServerId) {
                    mRequestSendUserInfoToServerId = -1;
                    if (msg.obj != null) {
                        PostUserInfoRes userInfoDataBody = (PostUserInfoRes) msg.obj;
                        if (userInfoDataBody.isSuc()) {
                            EventBus.getDefault().post(new LoginSuccessEvent(userInfoDataBody.getResult()));

                            if (tag == TAG_UI_1) {
                                closeThisUi();
                            } else if (tag == TAG_UI_2) {
                                startActivity(new Intent(UserInfoActivity.this, NewMainActivity.class));
                                finish();
                            }
                        } else {
                            showToast(userInfoDataBody.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
                break;
        }
    }

    /**
     * Finishes, and then calls overridePendingTransition so the screen slides out to the right in
     * place of the default transition.
     */
    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
