/*
 * Shows a lawyer's certification profile, lets the user edit it and submits it for review. It
 * reads the profile from the "myLawyerInfo" intent extra, and the review state decides which rows
 * are enabled. Row taps open editor screens, and their results come back as EventBus events that
 * are written into myUserInfoData; mShowType records which row was opened. A certificate tap posts
 * a show-menu event, which slides up a picker menu. A choice there dismisses the menu and, once
 * the fade ends, starts the camera or gallery. onActivityResult stores the chosen file, and
 * submitting uploads that file if one exists before sending the profile. The bus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.nortetec.lawyer.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoShowMenu;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.LawyerGoodAtEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
import com.nortetec.lawyer.util.RealPathUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;

/*
    完善信息，保存认证信息
 */
public class ApplyAuditActivity extends BaseActivity implements MenuAdapter.OnMenuClickListener, IImproveUserInfoMenuCode,
        View.OnClickListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, IEditAndPicHelper {

    @Bind(R.id.iv_certificate)
    ImageView ivCertificate;            //认证证件图片
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.city_arrow)
    ImageView cityArrow;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.city_rl)
    RelativeLayout cityRl;
    @Bind(R.id.good_at_arrow)
    ImageView goodAtArrow;
    @Bind(R.id.good_at)
    TextView goodAt;
    @Bind(R.id.good_at_rl)
    RelativeLayout goodAtRl;
    @Bind(R.id.law_firm_name)
    TextView lawFirmName;
    @Bind(R.id.law_firm_name_rl)
    RelativeLayout lawFirmNameRl;
    @Bind(R.id.work_life)
    TextView workLife;
    @Bind(R.id.work_life_rl)
    RelativeLayout workLifeRl;
    @Bind(R.id.showdow)
    View showdow;
    @Bind(R.id.btn_export)
    ImageView btnExport;
    @Bind(R.id.tv_lawyer_title_name)
    TextView tvLawyerTitleName;
    @Bind(R.id.btn_upload_certificate)
    Button btnUploadCertificate;

    /**
     * Resolved once when the class loads; camera shots are written into this directory.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * The menu entry the user picked, or -1 when none was picked. After the dismiss fade ends, a
     * value other than -1 is posted as an ImproveUserInfoMenu event.
     */
    private int mType = -1;
    /**
     * Records which row or menu was opened last. The case numbers 1, 4 and 6 decide where an
     * InfoEditEvent result is written. The value 10 means the certificate menu, so a picked image
     * is previewed only then.
     */
    private int mShowType = -1;
    private MenuAdapter mMenuAdapter;
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private File mCurrentPhotoFile;
    /**
     * Stays empty until a photo is taken or picked. putLawyerData treats an empty path as "no new
     * image".
     */
    private String mFilePath = "";
    private String identityCardImage;
    private RelativeLayout openGold;   //公开
    private RelativeLayout concealGold; //隐藏
    private ImageView imgIsApply; //认证通过标识
    private LinearLayout layoutUp;  //已认证，点击修改按钮all
    private RelativeLayout layoutApprove;  //申请认证按钮all
    private RelativeLayout lawyerNameRl;  //真实姓名
    private TextView lawyerTrueName; //真实姓名
    private Button buttnIp; //认证
    private UserInfoDataBody myUserInfoData;
    private boolean isOpen;
    private int myState;
    /**
     * Becomes true when the show fade ends and false when the dismiss fade ends. The two fades
     * must alternate for this flag to match what is on screen.
     */
    private boolean isShowShareUI = false;
    /**
     * Set for the length of either fade. onBackPressed ignores the key while it is true.
     */
    private boolean isShowShareUIRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_apply_audit);
        ButterKnife.bind(this);

        // A non-numeric "state" extra makes Integer.valueOf throw here, before any of the setup
        // below runs.
        if (getIntent().getStringExtra("state") != null) {
            myState = Integer.valueOf(getIntent().getStringExtra("state"));
        }

        // Registration happens before any event can arrive from the menu or the editor screens,
        // and onDestroy undoes it.
        EventBus.getDefault().register(this);
        mImproveUserInfoMenuBg = (RelativeLayout) this.findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) this.findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) this.findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) this.findViewById(R.id.improve_user_info_menu);
        // The background has no case in onClick, so a tap on it is consumed without closing the
        // menu.
        mImproveUserInfoMenuBg.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        lawyerNameRl = (RelativeLayout) findViewById(R.id.lawyer_name_rl);
        lawyerNameRl.setOnClickListener(this);
        lawyerTrueName = (TextView) findViewById(R.id.lawyer_true_name);

        imgIsApply = (ImageView) findViewById(R.id.is_apply);
        //编辑
        layoutUp = (LinearLayout) findViewById(R.id.layout_up);
        findViewById(R.id.buttn_up).setOnClickListener(this);
        //保存
        layoutApprove = (RelativeLayout) findViewById(R.id.layout_approve);

        //隐藏
        concealGold = (RelativeLayout) findViewById(R.id.open_gold);
        // This row's id is open_gold, so a tap on it runs the open_gold case. That case shows
        // openGold and hides this row, so each tap on the visible row switches to the other one.
        concealGold.setOnClickListener(this);

        //公开
        openGold = (RelativeLayout) findViewById(R.id.conceal_gold);
        // This row's id is conceal_gold, so a tap on it runs the conceal_gold case, which switches
        // back.
        openGold.setOnClickListener(this);

        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);
        myUserInfoData = (UserInfoDataBody) getIntent().getSerializableExtra("myLawyerInfo");
        // If any getter below throws, the remaining labels are skipped and the error is only
        // logged.
        try {
            city.setText(myUserInfoData.getCity());
            // Joins up to three field names, adding a comma before the second and third only when
            // they are present. For example, names "A", empty and "C" give "A,C".
            String goodAt1 = TextUtils.isEmpty(myUserInfoData.getLawyerInfo().getProfessionFieldName1()) ? "" : myUserInfoData.getLawyerInfo().getProfessionFieldName1();
            String goodAt2 = TextUtils.isEmpty(myUserInfoData.getLawyerInfo().getProfessionFieldName2()) ? "" : "," + myUserInfoData.getLawyerInfo().getProfessionFieldName2();
            String goodAt3 = TextUtils.isEmpty(myUserInfoData.getLawyerInfo().getProfessionFieldName3()) ? "" : "," + myUserInfoData.getLawyerInfo().getProfessionFieldName3();
            goodAt.setText(goodAt1 + goodAt2 + goodAt3);
            lawFirmName.setText(myUserInfoData.getLawyerInfo().getCompanyName());

            lawyerTrueName.setText(myUserInfoData.getTrueName());


            // Shows the years followed by the localized unit string, so 5 years display as 5 plus
            // str_year.
            workLife.setText(myUserInfoData.getLawyerInfo().getExperienceYears() + getString(R.string.str_year));
            // The public flag decides which of the two visibility rows is shown and sets isOpen,
            // which is later sent with a submission.
            if (myUserInfoData.getLawyerInfo().isIsPublicLicense()) { //公开权限
                openGold.setVisibility(View.VISIBLE);
                concealGold.setVisibility(View.GONE);
                isOpen = true;
            } else {
                openGold.setVisibility(View.GONE);
                concealGold.setVisibility(View.VISIBLE);
                isOpen = false;
            }
        } catch (Exception e) {
            Log.i("----apply---", e.toString());
        }

        // 0 审核中，1 通过审核，其他状态可提交审核
        switch (myUserInfoData.getLawyerInfo().getState()) {
            // Under review: the approved badge is hidden, every editable row and the certificate
            // are disabled, and the submit button is greyed out and labelled as pending.
            case 0:
                imgIsApply.setVisibility(View.GONE);
                layoutApprove.setVisibility(View.VISIBLE);
                layoutUp.setVisibility(View.GONE);
                lawyerNameRl.setEnabled(false);
                cityRl.setEnabled(false);
                goodAtRl.setEnabled(false);
                lawFirmNameRl.setEnabled(false);
                workLifeRl.setEnabled(false);
                ivCertificate.setEnabled(false);
                btnUploadCertificate.setEnabled(false);
                btnUploadCertificate.setText("审核中");
                // View.setBackground only exists from API 16, so older devices keep the button's
                // normal background here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnUploadCertificate.setBackground(getResources().getDrawable(R.drawable.my_btn_gray_enable_false));
                }
                break;
            // Approved: the badge and the edit layout are shown and the rows are disabled until
            // the edit button (buttn_up) enables them.
            case 1:
                imgIsApply.setVisibility(View.VISIBLE);
                layoutApprove.setVisibility(View.GONE);
                layoutUp.setVisibility(View.VISIBLE);
                lawyerNameRl.setEnabled(false);
                cityRl.setEnabled(false);
                goodAtRl.setEnabled(false);
                lawFirmNameRl.setEnabled(false);
                workLifeRl.setEnabled(false);
                ivCertificate.setEnabled(false);

                break;
            // Any other state shows the submit layout with the submit button enabled. Rows are not
            // disabled in this case.
            default:
                imgIsApply.setVisibility(View.GONE);
                layoutApprove.setVisibility(View.VISIBLE);
                layoutUp.setVisibility(View.GONE);
                btnUploadCertificate.setEnabled(true);
                btnUploadCertificate.setText("提交审核");

                break;
        }

        // The preview is loaded only when a license URL exists, and default_pic is shown if
        // loading fails.
        identityCardImage = myUserInfoData.getLawyerInfo().getLicenseUrl();
        if (!TextUtils.isEmpty(identityCardImage)) {
            Glide.with(this).load(identityCardImage).error(getResources().getDrawable(R.drawable.default_pic)).into(ivCertificate);
        }

    }

    @Override
    @OnClick({R.id.iv_certificate, R.id.btn_upload_certificate, R.id.btn_back, R.id.city_rl, R.id.good_at_rl, R.id.law_firm_name_rl, R.id.work_life_rl})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.work_life_rl:
                mShowType = 6;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.work_year));
                // The editor receives a type code, a unit and the current value. Its result comes
                // back through onEvent(InfoEditEvent) with mShowType set to 6.
                intent.putExtra("menu_type", 2);
                intent.putExtra("menu_unit", getString(R.string.str_year));
                intent.putExtra("menu_content", myUserInfoData.getLawyerInfo().getExperienceYears() + "");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.law_firm_name_rl:
                mShowType = 4;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.lawyer_company_name));
                intent.putExtra("menu_type", 0);
                intent.putExtra("menu_content", myUserInfoData.getLawyerInfo().getCompanyName());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.cancel:
                // The cancel button closes the menu directly. mType stays -1 from when the menu
                // opened, so the dismiss fade posts no menu choice.
                doDisMissMenu();
                break;
            // Makes every row editable again and switches from the approved layout to the submit
            // layout.
            case R.id.buttn_up:     //点击认证和修改
                lawyerNameRl.setEnabled(true);
                cityRl.setEnabled(true);
                goodAtRl.setEnabled(true);
                lawFirmNameRl.setEnabled(true);
                workLifeRl.setEnabled(true);
                ivCertificate.setEnabled(true);

                imgIsApply.setVisibility(View.GONE);
                layoutApprove.setVisibility(View.VISIBLE);
                layoutUp.setVisibility(View.GONE);
                break;
            case R.id.lawyer_name_rl:
                mShowType = 1;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", "真实姓名");
                intent.putExtra("menu_type", 0);
                intent.putExtra("menu_content", myUserInfoData.getTrueName());
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.open_gold: //点击公开
                openGold.setVisibility(View.VISIBLE);
                concealGold.setVisibility(View.GONE);
                isOpen = true;
                // The request sends the flag that was just set. The reply arrives in onMessage,
                // and its toast reads isOpen at that later time.
                mDataEngineContext.requestSetLicensePublic(myUserInfoData.getLawyerInfo().getLawyerId(), isOpen);
                break;
            case R.id.conceal_gold://点击隐藏
                openGold.setVisibility(View.GONE);
                concealGold.setVisibility(View.VISIBLE);
                isOpen = false;
                mDataEngineContext.requestSetLicensePublic(myUserInfoData.getLawyerInfo().getLawyerId(), isOpen);
                break;
            case R.id.iv_certificate: //点击上传认证
                // The menu is opened through the bus, not by a direct call.
                // onEvent(ImproveUserInfoShowMenu) sets mShowType to 10, which later allows the
                // picked image to be previewed.
                EventBus.getDefault().post(new ImproveUserInfoShowMenu(10));
                break;
            case R.id.btn_upload_certificate: //点击提交更改
                // Submitting starts a new review, so putLawyerData runs only after the user
                // confirms in this dialog.
                new AlertDialog.Builder(this).setMessage("提交新的认证信息后需要重新审核是否继续？")
                        .setNegativeButton("再等等", null)
                        .setPositiveButton("好", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                putLawyerData();
                            }
                        }).setTitle("提示")
                        .show();
                break;
            case R.id.good_at_rl:
                mShowType = 5;
                intent = new Intent(this, NewLawyerGoodAtListActivity.class);
                // Builds the three profession codes joined by commas, with "0" for a missing code.
                // For example, code "3" with the other two null gives "3,0,0".
                String goodAt1 = myUserInfoData.getLawyerInfo().getProfessionCode1() == null ? "0" : myUserInfoData.getLawyerInfo().getProfessionCode1();
                String goodAt2 = myUserInfoData.getLawyerInfo().getProfessionCode2() == null ? ",0" : "," + myUserInfoData.getLawyerInfo().getProfessionCode2();
                String goodAt3 = myUserInfoData.getLawyerInfo().getProfessionCode3() == null ? ",0" : "," + myUserInfoData.getLawyerInfo().getProfessionCode3();
                intent.putExtra("cheked_list", goodAt1 + goodAt2 + goodAt3);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.city:
            case R.id.city_rl:
                mShowType = 3;
                intent = new Intent(this, SelectionIndexListActivity.class);
                // The city choice returns through onEvent(ProvinceCityEvent).
                intent.putExtra("data_type", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            default:
                break;

        }
    }

    /**
     * Chooses between three paths. Without a new file and without a stored license image, it only
     * shows a toast. Without a new file but with a stored image, it submits right away using the
     * stored image URL. With a new file, it uploads the file first and then submits with the
     * returned URL.
     */
    private void putLawyerData() {
        if (mFilePath.isEmpty() && TextUtils.isEmpty(myUserInfoData.getLicenseImage())) {
            showToast("请先选择图片");
        } else if (mFilePath.isEmpty() && !TextUtils.isEmpty(myUserInfoData.getLicenseImage())) {
            showProgressDialog("正在提交申请", false);
            mDataEngineContext.requestSubmitLicense(myUserInfoData.getTrueName(), myUserInfoData.getCityId(),
                    myUserInfoData.getLawyerInfo().getCompanyName(), myUserInfoData.getLawyerInfo().getProfessionCode1(),
                    myUserInfoData.getLawyerInfo().getProfessionCode2(), myUserInfoData.getLawyerInfo().getProfessionCode3(),
                    myUserInfoData.getLawyerInfo().getExperienceYears() + "", myUserInfoData.getLicenseImage(), isOpen);
        } else {
            showProgressDialog("正在提交申请");
            //图片上传
            Builders.Any.M build = Ion.with(this).load(Common.LOCAL_IMAGE_HOST + "services/app_upload_image.ashx").setMultipartFile("imgFile", new File(mFilePath));
            build.as(PostFileData.class).setCallback(new FutureCallback() {
                @Override
                public void onCompleted(Exception e, Object result) {
                    // Only a non-null PostFileData result with a non-empty media URL leads to a
                    // submission. Any other outcome shows a toast.
                    if (e == null && result != null && result instanceof PostFileData) {
                        String url = ((PostFileData) result).getMediaUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // The URL is stored before the request is built because the request
                            // reads it back from myUserInfoData.
                            myUserInfoData.setLicenseImage(url);

                            mDataEngineContext.requestSubmitLicense(myUserInfoData.getTrueName(), myUserInfoData.getCityId(),
                                    myUserInfoData.getLawyerInfo().getCompanyName(), myUserInfoData.getLawyerInfo().getProfessionCode1(),
                                    myUserInfoData.getLawyerInfo().getProfessionCode2(), myUserInfoData.getLawyerInfo().getProfessionCode3(),
                                    myUserInfoData.getLawyerInfo().getExperienceYears() + "", myUserInfoData.getLicenseImage(), isOpen);
                        } else {
                            ApplyAuditActivity.this.showToast("网络超时");
                        }
                    } else {
                        ApplyAuditActivity.this.showToast("服务器无响应");
                    }
                    // Runs after every outcome of the upload, including right after the submit
                    // request is sent. The submit reply is handled in onMessage.
                    ApplyAuditActivity.this.hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
            case 20:
                mMenuAdapter.setType(8);
                doShowMenu();
                break;
            default:
                break;
        }
    }

    private void doShowMenu() {
        // The background is made visible before the fade so its alpha change can be seen.
        mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);
        Animation bottomIn = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_in);
        // setFillAfter keeps the menu at the end position of the slide after the animation
        // finishes.
        bottomIn.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(bottomIn);
        bottomIn.startNow();

        // Drives the background alpha from 0 to 1. Through the shared listeners it also toggles
        // the menu flags when it ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Serves both fades: from 0 to 1 when showing and from 1 to 0 when dismissing.
        float value = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(value);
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

    private void doDisMissMenu() {
        // Drops the fill-after show animation so the slide-out can start from the menu's current
        // position.
        mImproveUserInfoMenuRl.clearAnimation();
        Animation bottomOut = AnimationUtils.loadAnimation(this, R.anim.base_slide_down_out);
        bottomOut.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(bottomOut);
        bottomOut.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(this);
        valueAnimator.start();
    }

    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
        if (event != null) {
            int menu = event.getmType();
            switch (menu) {
                case 7: //拍照
                    takePhoto();
                    break;
                case 8: //相册
                    pickPhotoFromGallery();
                    break;

                default:
                    break;
            }
        }
    }

    private void takePhoto() {
        try {
            // The directory is created before the file is named so the camera app has a place to
            // write the shot.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            String name = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, name);// 给新照的照片文件命名
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The camera is told to write the full image to this file. onActivityResult then reads
            // mCurrentPhotoFile and ignores the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void pickPhotoFromGallery() {
        // Request code 100 sends the chosen image's URI back to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are skipped, but they still reach super.onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        // Converts the content URI to a file path, because the upload in
                        // putLawyerData needs a File.
                        mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                        if (mShowType == 10) {
                            Glide.with(this).load(uri).error(getResources().getDrawable(R.drawable.default_pic)).into(ivCertificate);
                        }
                    }
                    break;
                case 102:
                    if (resultCode == RESULT_OK) {
                        // If no photo file reference is set when the result arrives, the user gets
                        // a toast and nothing is stored.
                        if (mCurrentPhotoFile == null) {
                            Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_LONG).show();
                            break;
                        }
                        Uri uri = Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        if (mShowType == 10) {
                            Glide.with(this).load(uri).error(getResources().getDrawable(R.drawable.default_pic)).into(ivCertificate);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The key is ignored while a fade is running. If the menu is open, it is dismissed with
        // mType set to -1 so no entry gets triggered. Otherwise the screen closes.
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
            } else {
                super.onBackPressed();
                finish();
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // Both replies hide the progress dialog first. Each one counts as a valid reply only when
        // arg1 is 1 and obj is non-null; any other reply shows a generic no-response toast.
        switch (msg.what) {
            case 214:  //提交审核
                hideProgressDialog();

                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // A successful submission opens a dialog whose button closes this screen.
                        showPutSuccess(this);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 215:  //设置证件公开或隐藏
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // The toast wording comes from isOpen at the moment the reply arrives, so
                        // after two quick toggles it reflects the latest toggle.
                        if (isOpen) {
                            showToast("公开成功");
                        } else {
                            showToast("隐藏成功");
                        }

                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            default:
                break;
        }
    }

    //所在地
    @Subscribe
    public void onEvent(ProvinceCityEvent event) {
        if (event != null) {
            String str = event.getCity();
            // All four location fields are overwritten even when the city is empty. The label
            // changes only for a non-empty city.
            myUserInfoData.setProvince(event.getProvince());
            myUserInfoData.setCity(event.getCity());
            myUserInfoData.setProvinceId(event.getProvinceId());
            myUserInfoData.setCityId(event.getCityId());
            if (!TextUtils.isEmpty(str)) {
                city.setText(str);
            }
        }
    }

    //擅长领域
    @Subscribe
    public void onEvent(LawyerGoodAtEvent event) {
        if (event != null) {
            // Resets all three slots to code "0" and no name first, so a smaller selection clears
            // slots left from an earlier pick.
            myUserInfoData.getLawyerInfo().setProfessionCode1("0");
            myUserInfoData.getLawyerInfo().setProfessionFieldName1(null);
            myUserInfoData.getLawyerInfo().setProfessionCode2("0");
            myUserInfoData.getLawyerInfo().setProfessionFieldName2(null);
            myUserInfoData.getLawyerInfo().setProfessionCode3("0");
            myUserInfoData.getLawyerInfo().setProfessionFieldName3(null);

            ArrayList<LawyerGoodAt> checkedData = event.getCkeckedData();
            // Fills slots in selection order and builds the comma-separated label. With more than
            // three entries, no branch matches: the slots stay reset and the label is left
            // unchanged.
            if (checkedData != null && checkedData.size() > 0) {
                if (checkedData.size() == 1) {
                    myUserInfoData.getLawyerInfo().setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());
                    goodAt.setText(myUserInfoData.getLawyerInfo().getProfessionFieldName1());

                } else if (checkedData.size() == 2) {

                    myUserInfoData.getLawyerInfo().setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());

                    myUserInfoData.getLawyerInfo().setProfessionCode2(checkedData.get(1).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());

                    goodAt.setText(myUserInfoData.getLawyerInfo().getProfessionFieldName1() + "," + myUserInfoData.getLawyerInfo().getProfessionFieldName2());


                } else if (checkedData.size() == 3) {
                    myUserInfoData.getLawyerInfo().setProfessionCode1(checkedData.get(0).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName1(checkedData.get(0).getLawyerTypeName());

                    myUserInfoData.getLawyerInfo().setProfessionCode2(checkedData.get(1).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName2(checkedData.get(1).getLawyerTypeName());

                    myUserInfoData.getLawyerInfo().setProfessionCode3(checkedData.get(2).getLawyerTypeId() + "");
                    myUserInfoData.getLawyerInfo().setProfessionFieldName3(checkedData.get(2).getLawyerTypeName());

                    goodAt.setText(myUserInfoData.getLawyerInfo().getProfessionFieldName1() + "," + myUserInfoData.getLawyerInfo().getProfessionFieldName2() + "," + myUserInfoData.getLawyerInfo().getProfessionFieldName3());
                }
            } else {
                goodAt.setText("");
            }
        } else {
            goodAt.setText("");
        }

    }

    //认证信息
    @Subscribe
    public void onEvent(InfoEditEvent event) {
        // An empty result is ignored. Otherwise the value goes to the row recorded in mShowType
        // when its editor was opened.
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 1:
                    myUserInfoData.setTrueName(event.getResult());
                    lawyerTrueName.setText(event.getResult());
                    break;
                case 4: //律师所名称
                    myUserInfoData.getLawyerInfo().setCompanyName(event.getResult());
                    lawFirmName.setText(myUserInfoData.getLawyerInfo().getCompanyName());
                    break;
                case 6: //执业年限
                    // Integer.parseInt throws on non-numeric text, and nothing in this method
                    // catches it.
                    myUserInfoData.getLawyerInfo().setExperienceYears(Integer.parseInt(event.getResult()));
                    workLife.setText(myUserInfoData.getLawyerInfo().getExperienceYears() + getString(R.string.str_year));
                    break;
                default:
                    break;
            }
        }
    }

    public void showPutSuccess(Context context) {
        // show() comes before setContentView so the custom layout replaces the content the dialog
        // puts in place when it is first shown.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.layout_apply_put_success);
        Button iknow = (Button) window.findViewById(R.id.i_know);
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also finishes the activity, which returns the user to the
                // previous screen.
                dlg.cancel();
                finish();
            }
        });
    }
}
