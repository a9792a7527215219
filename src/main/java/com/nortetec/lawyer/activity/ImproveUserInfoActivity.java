/*
 * Collects the profile of a user who is registering or binding a social login, shows it field by
 * field, and submits it to the server. The starting values come from the intent's
 * UserInfoDataBody, and every edit is written back into that one object, mRegisterInfo. Most
 * fields are edited in other activities or in a bottom menu, and the results come back as EventBus
 * events. The code sets mShowType before it opens an editor or menu, so that a shared result
 * event, a dismissal or a picked photo updates the right field. Submission runs as a chain of
 * mHandler messages: 1 uploads the avatar, 2 uploads the certificate pictures and 3 sends the
 * profile, whose server reply arrives in onMessage and is matched by request id.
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
import android.text.TextUtils;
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
import com.nortetec.lawyer.engine.data.PostFileData;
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
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.engine.eventbus.TagsEditEvent;
import com.nortetec.lawyer.ui.adapter.LawyerCompetencePicAdapter;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.ui.widget.MyGridView;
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
 * The activity is its own click, menu, animator and data-engine listener. This lets the show and
 * dismiss animators report back here and drive the same flags that onBackPressed and the cancel
 * handler read.
 */
public class ImproveUserInfoActivity extends BaseActivity implements IEditAndPicHelper,
        IImproveUserInfoMenuCode, MenuAdapter.OnMenuClickListener, View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        DataEngineContext.OnMessageListener {
    private Button mClose;
    private LinearLayout mBaseLl;
    private RelativeLayout mAvatarRl;
    private CircleImageView mAvatar;
    private RelativeLayout mNameRl;
    private TextView mName;
    private RelativeLayout mSexRl;
    private TextView mSex;
    private RelativeLayout mCityRl;
    private TextView mCity;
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
    private MyGridView mLawyerCompetencePic;

    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;
    /**
     * True while the bottom menu is fully shown. It is flipped only in onAnimationEnd, so it
     * changes after an animation finishes, not when one starts.
     */
    private boolean isShowShareUI = false;
    /**
     * True from the start to the end of a menu animation. Back presses and cancel taps are ignored
     * while it is set, so a second show or dismiss cannot start over a running one.
     */
    private boolean isShowShareUIRunning = false;
    /**
     * The menu item the user picked, or -1 for none. It is held until the dismiss animation ends,
     * and then replayed as an ImproveUserInfoMenu event.
     */
    private int mType = -1;
    /**
     * Says which field or menu is in progress. The values 1, 3, 4, 5, 6 and 9 are set before
     * opening an editor screen, and 0, 2, 10 and 11 come from ImproveUserInfoShowMenu. The
     * InfoEditEvent, the dismiss handler and onActivityResult all branch on it.
     */
    private int mShowType = -1;
    private LawyerCompetencePicAdapter mLawyerCompetencePicAdapter;
    /**
     * The profile being edited and later submitted. The event handlers write to it, and doUpload,
     * the handler chain and postUserInfo read it.
     */
    private UserInfoDataBody mRegisterInfo;
    /**
     * The file the camera was told to write to. onActivityResult reads it for request 102, because
     * the camera result carries no path of its own.
     */
    private File mCurrentPhotoFile;
    /**
     * The shared camera folder under external storage. takePhoto creates it if needed before
     * naming a new file inside it.
     */
    private static final File PHOTO_DIR = new File(Environment
            .getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * The path of the image that was picked, captured or cropped most recently. It is overwritten
     * at each step of onActivityResult.
     */
    private String mFilePath;
    /**
     * The id returned by the data engine for the pending register or bind request, or -1 when none
     * is pending. onMessage ignores replies whose id does not match it.
     */
    private int mRequestSendUserInfoToServerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. This lets events posted by the editor
        // screens reach this activity while it sits behind them in the back stack.
        EventBus.getDefault().register(this);
        this.setContentView(R.layout.activity_improve_userinfo);
        mClose = (Button) this.findViewById(R.id.close);
        mBaseLl = (LinearLayout) this.findViewById(R.id.base_ll);
        mAvatarRl = (RelativeLayout) this.findViewById(R.id.avatar_rl);
        mAvatar = (CircleImageView) this.findViewById(R.id.avatar);
        mNameRl = (RelativeLayout) this.findViewById(R.id.name_rl);
        mName = (TextView) this.findViewById(R.id.name);
        mSexRl = (RelativeLayout) this.findViewById(R.id.sex_rl);
        mSex = (TextView) this.findViewById(R.id.sex);
        mCityRl = (RelativeLayout) this.findViewById(R.id.city_rl);
        mCity = (TextView) this.findViewById(R.id.city);
        mLawyerLl = (LinearLayout) this.findViewById(R.id.lawyer_ll);
        mLawFirmNameRl = (RelativeLayout) this.findViewById(R.id.law_firm_name_rl);
        mLawFirmName = (TextView) this.findViewById(R.id.law_firm_name);
        mGoodAtRl = (RelativeLayout) this.findViewById(R.id.good_at_rl);
        mGoodAt = (TextView) this.findViewById(R.id.good_at);
        mWorkLifeRl = (RelativeLayout) this.findViewById(R.id.work_life_rl);
        mWorkLife = (TextView) this.findViewById(R.id.work_life);
        mSelfIntroductionRl = (RelativeLayout) this.findViewById(R.id.self_introduction_rl);
        mSelfIntroduction = (TextView) this.findViewById(R.id.self_introduction);
        mSelfTagRl = (RelativeLayout) this.findViewById(R.id.self_tag_rl);
        mSelfTag = (TextView) this.findViewById(R.id.self_tag);
        mLawyerCompetencePic = (MyGridView) this.findViewById(R.id.lawyer_competence_pic);
        mImproveUserInfoMenuBg = (RelativeLayout) this.findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) this.findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) this.findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) this.findViewById(R.id.improve_user_info_menu);

        ScrollView sl = (ScrollView) this.findViewById(R.id.sl);

        // Starts the form scrolled to the top.
        sl.smoothScrollTo(0, 0);
        this.findViewById(R.id.next).setOnClickListener(this);
        mClose.setOnClickListener(this);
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
        // The adapter reports taps back through onMenuClick, because this activity is passed as
        // its listener.
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

        // If this extra is missing, initData leaves every view at its layout default.
        mRegisterInfo = (UserInfoDataBody) this.getIntent().getSerializableExtra("check_register_info");

        initData();
    }

    /**
     * Copies each non-empty field of mRegisterInfo into its view. Empty fields keep their layout
     * text, and the lawyer section is shown only for role 3 and hidden for role 1.
     */
    public void initData() {
        if (mRegisterInfo != null) {
            if (!TextUtils.isEmpty(mRegisterInfo.getAvatar())) {
                this.mImageLoader.displayImage(mRegisterInfo.getAvatar(), mAvatar, mOptions);
            }

            if (!TextUtils.isEmpty(mRegisterInfo.getTrueName())) {
                mName.setText(mRegisterInfo.getTrueName());
            }

            // Sex is coded as 1 for male and 2 for female, and any other value shows the "none"
            // text. doUpload treats -1 as not chosen.
            if (mRegisterInfo.getSex() == 1) {
                mSex.setText(getString(R.string.common_gender_male));
            } else if (mRegisterInfo.getSex() == 2) {
                mSex.setText(getString(R.string.common_gender_female));
            } else {
                mSex.setText(getString(R.string.common_gender_none));
            }

            // The city text needs both names. They are joined with no separator, so a province "A"
            // and a city "B" show as "AB".
            if (!TextUtils.isEmpty(mRegisterInfo.getProvince())
                    && !TextUtils.isEmpty(mRegisterInfo.getCity())) {
                StringBuilder sb = new StringBuilder();
                sb.append(mRegisterInfo.getProvince());
                sb.append(mRegisterInfo.getCity());
                String str = sb.toString();
                mCity.setText(str);
            }

            // role 3: lawyer, role 1: ordinary user
            if (mRegisterInfo.getRole() == 3) {
                // The certificate picture adapter is created only in this branch, so for other
                // roles mLawyerCompetencePicAdapter stays null.
                mLawyerLl.setVisibility(View.VISIBLE);
                mLawyerCompetencePicAdapter = new LawyerCompetencePicAdapter(this);
                mLawyerCompetencePic.setAdapter(mLawyerCompetencePicAdapter);
                if (!TextUtils.isEmpty(mRegisterInfo.getCompanyName())) {
                    mLawFirmName.setText(mRegisterInfo.getCompanyName());
                }

                if (!TextUtils.isEmpty(mRegisterInfo.getLawyerTypeName())) {
                    if (!TextUtils.isEmpty(mRegisterInfo.getLawyerType2Name())) {
                        // Shows both specialities as "first,second", only the one that is set, or
                        // an empty text when neither is set.
                        mGoodAt.setText(mRegisterInfo.getLawyerTypeName()
                                + "," + mRegisterInfo.getLawyerType2Name());
                    } else {
                        mGoodAt.setText(mRegisterInfo.getLawyerTypeName());
                    }
                } else {
                    if (!TextUtils.isEmpty(mRegisterInfo.getLawyerType2Name())) {
                        mGoodAt.setText(mRegisterInfo.getLawyerType2Name());
                    } else {
                        mGoodAt.setText("");
                    }
                }

                if (!TextUtils.isEmpty(mRegisterInfo.getLimitLife())) {
                    // The stored value is only the number. The year unit is added just for
                    // display, so it is not saved back into the profile.
                    mWorkLife.setText(mRegisterInfo.getLimitLife() + getString(R.string.str_year));
                }

                if (!TextUtils.isEmpty(mRegisterInfo.getDescriptionDetails())) {
                    mSelfIntroduction.setText(mRegisterInfo.getDescriptionDetails());
                }

                // Joins the three tags with commas through combineString. When the result is
                // empty, the "none" string is shown instead.
                String tags = CommonUtils.combineString(",", mRegisterInfo.getTag1(),
                        mRegisterInfo.getTag2(), mRegisterInfo.getTag3());

                if (TextUtils.isEmpty(tags)) {
                    mSelfTag.setText(R.string.none);
                } else {
                    mSelfTag.setText(tags);
                }

                String licenseImages = mRegisterInfo.getLicenseImage();

                if (!TextUtils.isEmpty(licenseImages)) {
                    // The stored license value is a comma-separated list of picture addresses, for
                    // example "u1,u2", which becomes a list of two entries. The list is given both
                    // to the profile and to the grid adapter.
                    String[] picStrs = licenseImages.split(",");
                    ArrayList<String> data = new ArrayList<>(Arrays.asList(picStrs));
                    mRegisterInfo.setLawyerPics(data);
                    mRegisterInfo.setLocalPicList(data);
                    mLawyerCompetencePicAdapter.setData(data);
                }
            } else if (mRegisterInfo.getRole() == 1) {
                // Ordinary users skip the whole lawyer block: firm, speciality, years,
                // introduction, tags and certificates.
                mLawyerLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here to pair with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // While a menu animation runs, back does nothing. When the menu is open, back dismisses it
        // with no selection instead of leaving the screen.
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                super.onBackPressed();
                closeThisUi();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case that opens an editor screen sets mShowType first, except the tags case, so the
        // shared InfoEditEvent can find its field. The avatar and sex rows post
        // ImproveUserInfoShowMenu instead, and that event sets mShowType itself.
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.avatar_rl:
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(0));
                break;
            case R.id.name_rl:
                mShowType = 1;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.name));
                // The editor is opened with menu_type 0 for name and firm name, 1 for self
                // introduction, and 2 with a unit for work years.
                intent.putExtra("menu_type", 0);
                intent.putExtra("menu_content", mRegisterInfo.getTrueName());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.sex_rl:
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(2));
                break;
            case R.id.city_rl:
                mShowType = 3;
                intent = new Intent(this, SelectionIndexListActivity.class);
                intent.putExtra("data_type", 2); // city list
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.law_firm_name_rl:
                mShowType = 4;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.lawyer_company_name));
                intent.putExtra("menu_type", 0);
                intent.putExtra("menu_content", mRegisterInfo.getCompanyName());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.good_at_rl:
                mShowType = 5;
                intent = new Intent(this, NewLawyerGoodAtListActivity.class);
                // Passes the two speciality ids as "first,second". With only one speciality
                // chosen, for example type 3, the second id is sent as its int value, giving
                // "3,0".
                intent.putExtra("cheked_list", mRegisterInfo.getLawyerType()
                        + "," + mRegisterInfo.getLawyerType2());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.work_life_rl:
                mShowType = 6;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.work_year));
                intent.putExtra("menu_type", 2);
                intent.putExtra("menu_unit", getString(R.string.str_year));
                intent.putExtra("menu_content", mRegisterInfo.getLimitLife());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_introduction_rl:
                mShowType = 9;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.str_lawyer_info_self_description_tag));
                intent.putExtra("menu_type", 1);
                intent.putExtra("menu_content", mRegisterInfo.getDescriptionDetails());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_tag_rl:

                // The tags case leaves mShowType alone, because TagsEditEvent carries all three
                // tags and needs no routing.
                intent = new Intent(this, TagsInputActivity.class);

                intent.putExtra("tag1", mRegisterInfo.getTag1());
                intent.putExtra("tag2", mRegisterInfo.getTag2());
                intent.putExtra("tag3", mRegisterInfo.getTag3());

                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.next:
                doUpload();
                break;
            case R.id.cancel:
            case R.id.improve_user_info_menu_bg:
                // mType is set to -1 so the dismissal replays no menu item.
                if (!isShowShareUIRunning) {
                    mType = -1;
                    EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Subscribe
    public void onEvent(ImproveUserInfoShowMenu event) {
        mShowType = event.getmType();
        mType = -1;
        switch (mShowType) {
            case 0:
                mMenuAdapter.setType(2);
                doShowMenu();
                break;
            case 2:
                mMenuAdapter.setType(0);
                doShowMenu();
                break;

            case 10:
                mMenuAdapter.setType(2);
                doShowMenu();
                break;
            case 11:
                mMenuAdapter.setType(1);
                doShowMenu();

                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void doShowMenu() {
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.base_slide_down_in);
        animation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(animation);
        animation.startNow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(getResources().getInteger(
                R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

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
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void doDisMissMenu() {
        // Clears the fill-after slide-in animation first, so the slide-out starts from a clean
        // state on the panel.
        mImproveUserInfoMenuRl.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.base_slide_down_out);
        animation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(animation);
        animation.startNow();
        // Runs from 1 to 0, so the background fades out and the end callback sees isShowShareUI
        // still true and hides it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(getResources().getInteger(
                R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
        if (event != null) {
            int menu = event.getmType();
            switch (menu) {
                case 1:
                    mRegisterInfo.setSex(1);
                    mSex.setText(getString(R.string.common_gender_male));
                    break;
                case 2:
                    mRegisterInfo.setSex(2);
                    mSex.setText(getString(R.string.common_gender_female));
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
                case 7:
                    takePhoto();
                    break;
                case 8:
                    pickPhotoFromGallery();
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(LawyerCompetencePicEvent event) {
        // the last grid item is the "add picture" entry
        if (mLawyerCompetencePicAdapter.getCount() - 1 == event.getId()) {
            EventBus.getDefault().post(new ImproveUserInfoShowMenu(10));
        } else {
            // The viewer gets the local picture list and the tapped index. Deletions come back as
            // DeletePicEvent.
            Intent intent = new Intent(this, PicGroupActivity.class);
            intent.putExtra("data", mRegisterInfo.getLocalPicList());
            intent.putExtra("checked_id", event.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.base_slide_down_in,
                    R.anim.base_slide_no_anim);
        }
    }

    @Subscribe
    public void onEvent(LawyerGoodAtEvent event) {
        if (event != null) {
            mRegisterInfo.setLawyerType(0);
            mRegisterInfo.setLawyerTypeName(null);
            mRegisterInfo.setLawyerType2(0);
            mRegisterInfo.setLawyerType2Name(null);

            ArrayList<LawyerGoodAt> checkedData = event.getCkeckedData();
            if (checkedData != null && checkedData.size() > 0) {
                if (checkedData.size() == 1) {
                    mRegisterInfo.setLawyerType(checkedData.get(0).getLawyerTypeId());
                    mRegisterInfo.setLawyerTypeName(checkedData.get(0).getLawyerTypeName());
                    mGoodAt.setText(mRegisterInfo.getLawyerTypeName());
                } else if (checkedData.size() == 2) {
                    mRegisterInfo.setLawyerType(checkedData.get(0).getLawyerTypeId());
                    mRegisterInfo.setLawyerTypeName(checkedData.get(0).getLawyerTypeName());
                    mRegisterInfo.setLawyerType2(checkedData.get(1).getLawyerTypeId());
                    mRegisterInfo.setLawyerType2Name(checkedData.get(1).getLawyerTypeName());

                    mGoodAt.setText(mRegisterInfo.getLawyerTypeName()
                            + "," + mRegisterInfo.getLawyerType2Name());
                }
            } else {
                mGoodAt.setText("");
            }
        } else {
            mGoodAt.setText("");
        }
    }

    @Subscribe
    public void onEvent(InfoEditEvent event) {
        // An empty result is ignored, so the field keeps its old value. Otherwise mShowType picks
        // the field, and values with no case here (3 and 5) are ignored as well.
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 1:
                    mRegisterInfo.setTrueName(event.getResult());
                    mName.setText(mRegisterInfo.getTrueName());
                    break;
                case 4:
                    mRegisterInfo.setCompanyName(event.getResult());
                    mLawFirmName.setText(mRegisterInfo.getCompanyName());
                    break;
                case 6:
                    mRegisterInfo.setLimitLife(event.getResult());
                    mWorkLife.setText(mRegisterInfo.getLimitLife() + getString(R.string.str_year));
                    break;
                case 9:
                    mRegisterInfo.setDescriptionDetails(event.getResult());
                    mSelfIntroduction.setText(mRegisterInfo.getDescriptionDetails());
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(ProvinceCityEvent event) {
        if (event != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(event.getProvince());
            sb.append(event.getCity());
            String str = sb.toString();

            mRegisterInfo.setProvince(event.getProvince());
            mRegisterInfo.setCity(event.getCity());
            mRegisterInfo.setProvinceId(event.getProvinceId());
            mRegisterInfo.setCityId(event.getCityId());

            if (!TextUtils.isEmpty(str)) {
                mCity.setText(str);
            }
        }
    }

    @Subscribe
    public void onEvent(DeletePicEvent event) {

        if (event != null) {
            if (mRegisterInfo.getLocalPicList() == null){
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

    @Subscribe
    public void onEvent(TagsEditEvent event) {
        mRegisterInfo.setTag1(event.getTag1());
        mRegisterInfo.setTag2(event.getTag2());
        mRegisterInfo.setTag3(event.getTag3());

        String tags = CommonUtils.combineString(",", event.getTag1(),
                event.getTag2(), event.getTag3());

        if (TextUtils.isEmpty(tags)) {
            mSelfTag.setText(R.string.none);
        } else {
            mSelfTag.setText(tags);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(f);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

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

    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photo = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        mFilePath = RealPathUtil.getRealPathFromURI(this,
                                uri);

                        // mShowType 10 is the certificate menu, so the picked path is appended and
                        // the grid refreshed instead of cropping.
                        if (mShowType == 10) {
                            mRegisterInfo.getLocalPicList().add(mFilePath);
                            mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                        } else {
                            cropImage(uri, 300, 300, 101);
                        }
                    }
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        Uri uri1 = data.getData();
                        // The crop may return a uri or only an in-memory bitmap. decodeFile yields
                        // null when the path cannot be read, and the extras branch below then
                        // takes over.
                        if (uri1 != null) {
                            mFilePath = RealPathUtil.getRealPathFromURI(this,
                                    uri1);
                            photo = BitmapFactory.decodeFile(mFilePath); // 拿到图片
                        }

                        if (photo == null) {
                            Bundle extra = data.getExtras();
                            // Uses the bitmap that cropImage requested through return-data, and
                            // writes it to a file so the upload step has a path to send.
                            if (extra != null && extra.get("data") != null) {
                                photo = (Bitmap) extra.get("data");
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                                // Every crop writes to the same avatar.jpg under the app base
                                // path, replacing the previous one.
                                String file = Common.getBasePath()
                                        + Common.AVATAR_DIR + "avatar.jpg";
                                saveScaledImageFile(photo, new File(file), 300, 300);
                                mFilePath = file;
                            }
                        }

                        // Clearing the remote avatar and setting the file path makes handler step
                        // 1 upload this file instead of reusing an old URL.
                        mRegisterInfo.setAvatar("");
                        mRegisterInfo.setAvatarImgFilePath(mFilePath);
                        mAvatar.setImageBitmap(photo);
                    }
                    break;
                case 102:
                    if (resultCode == RESULT_OK) {
                        // The camera wrote to the file chosen in takePhoto. If that field is null,
                        // no path is known and only an error toast is shown.
                        if (mCurrentPhotoFile == null) {
                            Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_LONG).show();
                        } else {
                            Uri uri2 = Uri.fromFile(mCurrentPhotoFile);
                            mFilePath = mCurrentPhotoFile.getPath();

                            if (mShowType == 10) {
                                mRegisterInfo.getLocalPicList().add(mFilePath);
                                mLawyerCompetencePicAdapter.setData(mRegisterInfo.getLocalPicList());
                            } else {
                                cropImage(uri2, 300, 300, 101);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Names the file img_ followed by the current milliseconds, so each capture gets a new file,
     * and asks the camera to write the full image there. Request 102 then reads mCurrentPhotoFile
     * instead of the result intent.
     */
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);
            Intent intent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException e) {
            // If no camera app exists the error is only printed, and no result arrives.
            e.printStackTrace();
        }
    }

    /**
     * Lets the user choose any image. The result comes back as request 100 with a content uri that
     * RealPathUtil turns into a file path.
     */
    private void pickPhotoFromGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 100);
    }

    /**
     * Asks the system crop activity for a square crop of the given output size, returning the
     * bitmap in the "data" extra, which request 101 reads.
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
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Scales each side down to the target but never up. For example, 640 by 480 with a 300 by 300
     * target gives 300 by 300, and 200 by 150 stays 200 by 150. The result is written as JPEG at
     * full quality. Errors, including running out of memory, are only printed, and the caller
     * still uses the file path.
     */
    private void saveScaledImageFile(Bitmap bmp, File f, int outWidth, int outHeight) {
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();

        int w = Math.min(outWidth, origWidth);
        int h = Math.min(outHeight, origHeight);

        // Removes an older file at this path first, so a failed write leaves no old image behind.
        if (f.exists() && f.isFile()) {
            f.delete();
        }

        try {
            Bitmap outBmp = Bitmap.createScaledBitmap(bmp, w, h, false);
            FileOutputStream out = new FileOutputStream(f);

            outBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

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
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty path. Otherwise it posts the file as imgFile with the user id to
     * the image server's upload endpoint on a new thread, and the listener ignores every callback,
     * so no result flows back.
     */
    private void modifyAvatar(String userId, String file) {
        PostFileTask task;
        if (!TextUtils.isEmpty(file)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", userId);
            String uri = Common.getImageServer(this)
                    + "/uploadimage.ashx";
            task = new PostFileTask(this, "modifyavatar",
                    uri, params, file, "imgFile", new TaskListener() {

                @Override
                public void taskStart(Task task, String uri) {
                }

                @Override
                public void taskProgress(Task task, String uri, int progress,
                                         int total) {
                }

                @Override
                public void taskErr(Task task, String uri, String error) {
                }

                @Override
                public void taskCompleted(Task task, String uri,
                                          String result) {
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

    // 1: upload avatar, 2: upload lawyer certificate pictures, 3: submit user info
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The steps run in order because each one posts the next message only when it
            // succeeds. A failed upload hides the progress dialog and shows a toast, which stops
            // the chain.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The progress dialog cannot be cancelled. lawyerPics and licenseImage are
                    // reset, so step 2 rebuilds the uploaded URL list from scratch on each
                    // attempt.
                    showProgressDialog(getString(R.string.upload_info), false);
                    mRegisterInfo.setLawyerPics(new ArrayList<String>());
                    mRegisterInfo.setLicenseImage("");

                    // A local avatar file takes priority. Its thumbnail URL becomes the avatar.
                    // The toast suffix "1" marks an error or no result, and "3" marks an empty
                    // URL.
                    if (!TextUtils.isEmpty(mRegisterInfo.getAvatarImgFilePath())) {
                        Ion.with(ImproveUserInfoActivity.this)
                                .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                .setMultipartFile("imgFile", new File(mRegisterInfo.getAvatarImgFilePath()))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback<PostFileData>() {
                                    @Override
                                    public void onCompleted(Exception e, PostFileData result) {

                                        if (e == null && result != null && result instanceof PostFileData) {
                                            String url = result.getThumbUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                mRegisterInfo.setAvatar(url);
                                                mHandler.sendEmptyMessage(2);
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
                    } else if (!TextUtils.isEmpty(mRegisterInfo.getAvatar()) &&
                            mRegisterInfo.getAvatar().startsWith("http")) {
                        // Both remaining branches continue to step 2, so an account with an
                        // existing http avatar, or with none, skips the upload.
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                    break;
                case 2:
                    if (mRegisterInfo.getRole() == 3) {
                        if (mRegisterInfo.getLocalPicList().size() > 0) {
                            ArrayList<String> picIds = new ArrayList<>();
                            for (int i = 0; i < mRegisterInfo.getLocalPicList().size(); i++) {
                                final String strPicLocal = mRegisterInfo.getLocalPicList().get(i);
                                if (!TextUtils.isEmpty(strPicLocal) &&
                                        strPicLocal.startsWith("http")) {
                                    mRegisterInfo.getLawyerPics().add(strPicLocal);

                                    // The count is checked after each remote entry, so a list with
                                    // only http entries reaches step 3 without any upload.
                                    if (mRegisterInfo.getLocalPicList().size() == mRegisterInfo.getLawyerPics().size()) {
                                        mHandler.sendEmptyMessage(3);
                                    }
                                } else {
                                    // A separate Ion instance per index lets the uploads run side
                                    // by side. Their URLs are added in the order they complete.
                                    Ion.getInstance(ImproveUserInfoActivity.this, "_" + i)
                                            .build(ImproveUserInfoActivity.this)
                                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                            .addMultipartParts(new FilePart("imgFile", new File(strPicLocal)))
                                            .as(PostFileData.class)
                                            .setCallback(new FutureCallback<PostFileData>() {
                                                @Override
                                                public void onCompleted(Exception e, PostFileData result) {
                                                    if (e == null && result != null && result instanceof PostFileData) {
                                                        String url = result.getMediaUrl();
                                                        if (!TextUtils.isEmpty(url)) {
                                                            mRegisterInfo.getLawyerPics().add(url);
                                                            // Only the upload that brings lawyerPics level with
                                                            // the local list sends step 3, whichever one
                                                            // finishes last.
                                                            if (mRegisterInfo.getLawyerPics() != null
                                                                    && mRegisterInfo.getLawyerPics().size() > 0
                                                                    && mRegisterInfo.getLocalPicList().size() > 0
                                                                    && mRegisterInfo.getLawyerPics().size() == mRegisterInfo.getLocalPicList().size()) {
                                                                mHandler.sendEmptyMessage(3);
                                                            }
                                                        } else {
                                                            // A failed picture leaves lawyerPics short of the
                                                            // local list, so the size check never passes and
                                                            // step 3 is not sent. The toast names the local path
                                                            // that failed.
                                                            hideProgressDialog();
                                                            showToast(getString(R.string.toast_upload_failed) + "3  " + strPicLocal);
                                                        }
                                                    } else {
                                                        hideProgressDialog();
                                                        showToast(getString(R.string.toast_upload_failed) + "1  " + strPicLocal);
                                                    }
                                                }
                                            });
                                }
                            }
                        } else {
                            // An empty certificate list for a lawyer stops here. doUpload already
                            // rejects that case before the chain starts.
                            hideProgressDialog();
                            showToast(getString(R.string.toast_please_add_lawyer_certification));
                        }
                    } else if (mRegisterInfo.getRole() == 1) {
                        // Ordinary users have no certificates, so they go straight to the profile
                        // request.
                        mHandler.sendEmptyMessage(3);
                    }
                    break;
                case 3:
                    // After postUserInfo the switch falls into default, which only breaks.
                    postUserInfo();
                default:
                    break;
            }
        }
    };

    /**
     * Checks fields in a fixed order and shows a toast for the first one missing. The avatar needs
     * a local file path or an http URL, and sex -1 counts as unset. Role 1 then starts the chain.
     * Role 3 also needs a firm name, a first speciality with id and name, work years, an
     * introduction and at least one certificate picture. Other roles only hide the lawyer block.
     */
    private void doUpload() {
        if (mRegisterInfo != null) {
            if (mRegisterInfo.getAvatarImgFilePath() == null
                    && (TextUtils.isEmpty(mRegisterInfo.getAvatar())
                    || !mRegisterInfo.getAvatar().startsWith("http"))) {
                showToast(getString(R.string.toast_please_enter_avatar));
            } else if (TextUtils.isEmpty(mRegisterInfo.getTrueName())) {
                showToast(getString(R.string.toast_please_enter_name));
            } else if (mRegisterInfo.getSex() == -1) {
                showToast(getString(R.string.toast_please_enter_sex));
            } else if (TextUtils.isEmpty(mRegisterInfo.getCity())) {
                showToast(getString(R.string.toast_please_enter_city));
            } else {
                if (mRegisterInfo.getRole() == 1) {
                    mHandler.sendEmptyMessage(1);
                } else if (mRegisterInfo.getRole() == 3) {
                    if (TextUtils.isEmpty(mRegisterInfo.getCompanyName())) {
                        showToast(getString(R.string.toast_please_enter_lawyer_company_name));
                    } else if (mRegisterInfo.getLawyerType() == 0 ||
                            TextUtils.isEmpty(mRegisterInfo.getLawyerTypeName())) {
                        showToast(getString(R.string.toast_please_select_good_at_area));
                    } else if (TextUtils.isEmpty(mRegisterInfo.getLimitLife())) {
                        showToast(getString(R.string.toast_please_enter_work_year));
                    } else if (TextUtils.isEmpty(mRegisterInfo.getDescriptionDetails())) {
                        showToast(getString(R.string.toast_please_enter_yourself_description));
                    } else if (mRegisterInfo.getLocalPicList() == null ||
                            mRegisterInfo.getLocalPicList().size() <= 0) {
                        showToast(getString(R.string.toast_please_add_lawyer_certification_picture));
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mLawyerLl.setVisibility(View.GONE);
                }
            }
        }
    }

    private void postUserInfo() {

        // Reads the profile at the moment step 3 runs, so lawyerPics holds the URLs uploaded in
        // step 2, not local paths.
        UserInfoDataBody registerLawyerInfo = mRegisterInfo;

        String phoneNum = registerLawyerInfo.getPhoneNum();
        String password = registerLawyerInfo.getPassword();
        String truename = registerLawyerInfo.getTrueName();
        int userRole = registerLawyerInfo.getRole();
        String countryCode = registerLawyerInfo.getAreaCode();
        String companyName = registerLawyerInfo.getCompanyName();
        String description = registerLawyerInfo.getDescriptionDetails();
        String lawyerType = null;
        String lawyerTypeName = null;
        // A speciality id of 0 means none, and it is sent as null with its name. Otherwise the int
        // is turned into text, so 12 is sent as "12".
        if (registerLawyerInfo.getLawyerType() != 0) {
            lawyerType = "" + registerLawyerInfo.getLawyerType();
            lawyerTypeName = registerLawyerInfo.getLawyerTypeName();
        }
        String lawyerType2 = null;
        String lawyerType2Name = null;
        if (registerLawyerInfo.getLawyerType2() != 0) {
            lawyerType2 = "" + registerLawyerInfo.getLawyerType2();
            lawyerType2Name = registerLawyerInfo.getLawyerType2Name();
        }

        String tag1 = registerLawyerInfo.getTag1();
        String tag2 = registerLawyerInfo.getTag2();
        String tag3 = registerLawyerInfo.getTag3();

        String limitLife = registerLawyerInfo.getLimitLife();
        // Empty text is sent as null, so the request leaves those fields out instead of sending
        // "".
        if (TextUtils.isEmpty(limitLife)) {
            limitLife = null;
        }

        // Builds the license field from the uploaded URLs in lawyerPics, and sends null when there
        // are none, as for ordinary users.
        String licenseImage = CommonUtils.buildStrWithStrArray(registerLawyerInfo.getLawyerPics());
        if (TextUtils.isEmpty(licenseImage)) {
            licenseImage = null;
        }

        String avatar = registerLawyerInfo.getAvatar();

        int sex = registerLawyerInfo.getSex();
        String province = registerLawyerInfo.getProvince();
        String provinceId = registerLawyerInfo.getProvinceId();
        String city = registerLawyerInfo.getCity();
        String cityId = registerLawyerInfo.getCityId();

        // A third-party login sends a bind request with the platform, open id, phone and area code
        // plus the whole profile. Any other user sends a register request with each field passed
        // on its own. Both return the id that onMessage matches.
        if (mRegisterInfo.isThirdParty()) {
            mRequestSendUserInfoToServerId = mDataEngineContext.requestSocialBind(
                    registerLawyerInfo.getPlatform(),
                    registerLawyerInfo.getOpenId(),
                    phoneNum,
                    registerLawyerInfo.getAreaCode(),
                    registerLawyerInfo);

        } else {
            mRequestSendUserInfoToServerId = mDataEngineContext.requestRegister(
                    registerLawyerInfo.getIsLegalWorker(),
                    phoneNum,
                    password,
                    truename,
                    userRole,
                    countryCode,
                    companyName,
                    description,
                    lawyerType,
                    lawyerType2,
                    lawyerTypeName,
                    lawyerType2Name,
                    licenseImage,
                    limitLife,
                    avatar,
                    sex,
                    province,
                    provinceId,
                    city,
                    cityId,
                    tag1,
                    tag2,
                    tag3
            );
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Message 16 carries the reply to the register request and 23 the reply to the bind
        // request. Each is acted on only when its id matches mRequestSendUserInfoToServerId, which
        // is then reset to -1.
        switch (msg.what) {
            case 16:
                if (msg.getData().getInt("id") == mRequestSendUserInfoToServerId) {
                    hideProgressDialog();
                    mRequestSendUserInfoToServerId = -1;
                    // A reply counts as successful only when arg1 and arg2 are both 1 and obj is
                    // set. Any other combination shows the registration-failed toast.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        if (msg.arg2 == 1) {
                            UserInfoDataBody userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
                            EventBus.getDefault().post(new RegisterSuccessEvent(userInfoDataBody));
                            setResult(RESULT_OK);
                            showToast(getString(R.string.toast_reg_success));

                            // On success the engine's own user body is sent in the event, and
                            // lawyers (role 3) are also sent to BeMeetLawyerActivity before this
                            // screen closes. The from_userinfo flag is taken from the submitted
                            // profile.
                            if (userInfoDataBody.getRole() == 3) {
                                Intent intent = new Intent(this, BeMeetLawyerActivity.class);
                                intent.putExtra("from_userinfo", mRegisterInfo.isFromUserInfo());

                                startActivity(intent);
                                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                            }
                            closeThisUi();
                        } else {
                            showToast(getString(R.string.toast_reg_failed));
                        }
                    } else {
                        showToast(getString(R.string.toast_reg_failed));
                    }
                }
                break;
            case 23:
                // The arg1 and obj check comes before the id match, so a failed bind reply shows
                // the failure toast even when it belongs to another request.
                if (msg.arg1 == 1 && msg.obj != null) {
                    if (msg.getData().getInt("id") == mRequestSendUserInfoToServerId) {
                        hideProgressDialog();
                        mRequestSendUserInfoToServerId = -1;
                        hideProgressDialog();
                        // When arg2 is not 1, the obj text is shown to the user as the failure
                        // message.
                        if (msg.arg2 == 1) {
                            EventBus.getDefault().post(new LoginSuccessEvent(mDataEngineContext.getUserInfoDataBody()));
                            setResult(RESULT_OK);
                            showToast(getString(R.string.toast_bind_phone_success));
                            closeThisUi();
                        } else {
                            if (msg.obj != null) {
                                showToast((String) msg.obj);
                            } else {
                                showToast(getString(R.string.toast_bind_phone_failed));
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.toast_bind_phone_failed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used for every exit, so the screen always leaves with the same slide-out-to-the-right
     * animation.
     */
    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim,
                R.anim.base_slide_right_out);
    }
}
