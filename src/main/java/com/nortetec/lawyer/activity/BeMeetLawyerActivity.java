/*
 * Collects a lawyer's meeting offer (three subject titles with details, free time, meet time,
 * price, active area, reply time) and an optional photo, then submits it through
 * mDataEngineContext. initView prefills the form from the cached UserInfoDataBody, and subject
 * texts are edited in MeetSubjectEditActivity and written back in onActivityResult.
 * doAddMeetLawyerInfo validates the form and keeps the returned request id, and onMessage matches
 * the reply by that id, copies the form into the cached body, posts RegisterSuccessEvent and
 * closes. Photos from the camera or gallery are kept as a single path in mPicList and cleared by a
 * PreviewPicEvent with delete set. EventBus registration spans onCreate to onDestroy, and receiver
 * registration with the data engine is renewed on every onResume.
 */
package com.nortetec.lawyer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.PreviewPicEvent;
import com.nortetec.lawyer.engine.eventbus.RegisterSuccessEvent;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.RealPathUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 成为等见律师信息页面
 */
public class BeMeetLawyerActivity extends BaseActivity implements View.OnClickListener,
        DataEngineContext.OnMessageListener {

    /**
     * Request codes for startActivityForResult, dispatched by value in onActivityResult, so
     * REQUEST_EDIT_MEET_SUBJECT (3) has to stay distinct from these two.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;
    public static final int TYPE_AVATAR = 0;

    public static final int REQUEST_EDIT_MEET_SUBJECT = 3;

    /**
     * Camera output directory on external storage; takePhoto creates it before every shot.
     */
    private static final File PHOTO_DIR = new File(Environment
            .getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Set in takePhoto before the camera starts and read back in onActivityResult, because the
     * picture is taken from this file rather than from the returned intent.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片

    private LinearLayout pictureLayout;
    private RelativeLayout addPhoto;
    private Button mIgnore;

    /**
     * Holds at most one path, since every pick or shot clears it before adding; whether it is
     * empty decides if tapping add_photo opens the picker sheet or the preview.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    private ImageView pic;
    private TextView takePhoto, selectPhoto, cancel;
    private View maskView;
    /**
     * Path of the current photo; the delete event resets it to an empty string.
     */
    private String mFilePath;

    /**
     * Id of the pending add request, or -1 when none is pending; used to cancel an older request
     * on resubmit and to ignore replies to other requests in onMessage.
     */
    private int mRequestAddMeetLawyerInfoId = -1;

    /**
     * Taken from mDataEngineContext in initView and may be null, in which case both the prefill
     * and the local update after a successful upload are skipped.
     */
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * 是否从用户页面打开的该Activity
     */
    private boolean isFromUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a PreviewPicEvent posted while
        // PicGroupActivity is in front still reaches onEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_be_meet_lawyer);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is renewed on each resume so engine replies keep arriving in onMessage.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(BeMeetLawyerActivity.this, BeMeetLawyerActivity.this);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {

        mIgnore = (Button) findViewById(R.id.ignore);
        pic = (ImageView) findViewById(R.id.pic);
        addPhoto = (RelativeLayout) findViewById(R.id.add_photo);
        pictureLayout = (LinearLayout) findViewById(R.id.picture_layout);

        takePhoto = (TextView) findViewById(R.id.take_photo);
        selectPhoto = (TextView) findViewById(R.id.select_photo);
        cancel = (TextView) findViewById(R.id.cancel);
        maskView = findViewById(R.id.mask_view);

        mIgnore.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.meet_subject1_ll).setOnClickListener(this);
        findViewById(R.id.meet_subject2_ll).setOnClickListener(this);
        findViewById(R.id.meet_subject3_ll).setOnClickListener(this);
        findViewById(R.id.add_photo).setOnClickListener(this);
        findViewById(R.id.take_photo).setOnClickListener(this);
        findViewById(R.id.select_photo).setOnClickListener(this);
        findViewById(R.id.mask_view).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // Opened from the user page means the "not now" ignore button is hidden; any other caller,
        // including one that omits the extra, gets it shown.
        isFromUserInfo = getIntent().getBooleanExtra("from_userinfo", false);
        if (!isFromUserInfo) {
            mIgnore.setVisibility(View.VISIBLE);
        } else {// 用户页面打开，不显示暂不填写按钮
            mIgnore.setVisibility(View.GONE);
        }

        // Each field is filled only when the stored value is non-empty or positive, so missing
        // values leave the layout's own text in place.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (mUserInfoDataBody != null) {
            if (!TextUtils.isEmpty(mUserInfoDataBody.getFreeTime())) {
                getFreeTime().setText(mUserInfoDataBody.getFreeTime());
            }
            // A stored meet time of 0 counts as unset and leaves the field blank.
            if (mUserInfoDataBody.getMeetTime() > 0) {
                getMeetTime().setText(String.valueOf(mUserInfoDataBody.getMeetTime()));
            }
            if (mUserInfoDataBody.getMeetPrice() > 0) {
                // The price is stored as a float and cast to long for display, which drops the
                // fraction, so 199.5 shows as "199".
                getMeetPrice().setText(String.valueOf((long) mUserInfoDataBody.getMeetPrice()));
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMotto())) {
                getMeetSubject1().setText(mUserInfoDataBody.getMotto());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMottoDetail())) {
                getMeetSubject1Detail().setText(mUserInfoDataBody.getMottoDetail());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMotto2())) {
                getMeetSubject2().setText(mUserInfoDataBody.getMotto2());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMotto2Detail())) {
                getMeetSubject2Detail().setText(mUserInfoDataBody.getMotto2Detail());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMotto3())) {
                getMeetSubject3().setText(mUserInfoDataBody.getMotto3());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getMotto3Detail())) {
                getMeetSubject3Detail().setText(mUserInfoDataBody.getMotto3Detail());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getActiveArea())) {
                getActiveArea().setText(mUserInfoDataBody.getActiveArea());
            }
            if (!TextUtils.isEmpty(mUserInfoDataBody.getReplyTime())) {
                getReplyTime().setText(mUserInfoDataBody.getReplyTime());
            }
        }
    }

    /**
     * These accessors look the view up by id on every call instead of caching it, so they work
     * from any method once setContentView has run.
     */
    private TextView getMeetSubject1() {
        return (TextView) findViewById(R.id.meet_subject1);
    }

    private TextView getMeetSubject1Detail() {
        return (TextView) findViewById(R.id.meet_subject1_detail);
    }

    private TextView getMeetSubject2() {
        return (TextView) findViewById(R.id.meet_subject2);
    }

    private TextView getMeetSubject2Detail() {
        return (TextView) findViewById(R.id.meet_subject2_detail);
    }

    private TextView getMeetSubject3() {
        return (TextView) findViewById(R.id.meet_subject3);
    }

    private TextView getMeetSubject3Detail() {
        return (TextView) findViewById(R.id.meet_subject3_detail);
    }

    private EditText getFreeTime() {
        return (EditText) findViewById(R.id.free_time);
    }

    private EditText getActiveArea() {
        return (EditText) findViewById(R.id.active_area);
    }

    private EditText getReplyTime() {
        return (EditText) findViewById(R.id.reply_time);
    }

    private EditText getMeetPrice() {
        return (EditText) findViewById(R.id.meet_price);
    }

    private EditText getMeetTime() {
        return (EditText) findViewById(R.id.meet_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ignore:
                closeThisUi();
                break;
            case R.id.close:
                closeThisUi();
                break;
            case R.id.add_photo:
                // With no photo yet, the mask and bottom sheet are shown with fade-in and slide-in
                // animations; once a photo exists the tap opens the preview instead.
                if (mPicList == null || mPicList.isEmpty()) {
                    maskView.setVisibility(View.VISIBLE);
                    pictureLayout.setVisibility(View.VISIBLE);

                    maskView.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.fade_in));
                    pictureLayout.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_in));
                } else {
                    previewPic();
                }
                break;
            case R.id.take_photo:
                // The sheet is dismissed before the camera or gallery is launched, so it is
                // already hidden when this activity comes back.
                fadeOutPicView();
                takePhoto();
                break;
            case R.id.select_photo:
                fadeOutPicView();
                pickPhotoFromGallery();
                break;
            // Cancel and a tap on the dimmed mask both just dismiss the sheet.
            case R.id.cancel:
            case R.id.mask_view:
                fadeOutPicView();
                break;
            // Each subject row opens the editor with its number 1, 2 or 3 plus the current trimmed
            // title and detail; the number that comes back in the result selects which pair of
            // views onActivityResult updates.
            case R.id.meet_subject1_ll: {
                Intent intent = new Intent(BeMeetLawyerActivity.this, MeetSubjectEditActivity.class);
                intent.putExtra("subject", 1);
                intent.putExtra("subjectTitle", getString(R.string.str_meet_subject1));
                String motto = getMeetSubject1().getText().toString().trim();
                String mottoDetail = getMeetSubject1Detail().getText().toString().trim();
                intent.putExtra("motto", motto);
                intent.putExtra("mottoDetail", mottoDetail);
                startActivityForResult(intent, REQUEST_EDIT_MEET_SUBJECT);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
            }
            break;
            case R.id.meet_subject2_ll: {
                Intent intent = new Intent(BeMeetLawyerActivity.this, MeetSubjectEditActivity.class);
                intent.putExtra("subject", 2);
                intent.putExtra("subjectTitle", getString(R.string.str_meet_subject2));
                String motto2 = getMeetSubject2().getText().toString().trim();
                String motto2Detail = getMeetSubject2Detail().getText().toString().trim();
                intent.putExtra("motto", motto2);
                intent.putExtra("mottoDetail", motto2Detail);
                startActivityForResult(intent, REQUEST_EDIT_MEET_SUBJECT);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
            }
            break;
            case R.id.meet_subject3_ll: {
                Intent intent = new Intent(BeMeetLawyerActivity.this, MeetSubjectEditActivity.class);
                intent.putExtra("subject", 3);
                intent.putExtra("subjectTitle", getString(R.string.str_meet_subject3));
                String motto3 = getMeetSubject3().getText().toString().trim();
                String motto3Detail = getMeetSubject3Detail().getText().toString().trim();
                intent.putExtra("motto", motto3);
                intent.putExtra("mottoDetail", motto3Detail);
                startActivityForResult(intent, REQUEST_EDIT_MEET_SUBJECT);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
            }
            break;
            case R.id.done: {
                doAddMeetLawyerInfo();
            }
            break;

        }
    }

    /**
     * Views are set GONE at once and the fade-out and slide-out animations are attached to them
     * afterwards.
     */
    private void fadeOutPicView() {
        maskView.setVisibility(View.GONE);
        pictureLayout.setVisibility(View.GONE);

        maskView.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.fade_out));
        pictureLayout.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.bottom_out));
    }

    @Override
    public void onBackPressed() {
        // Routed through closeThisUi so the keyboard is hidden and the slide-right exit transition
        // is applied here too.
        super.onBackPressed();
        closeThisUi();
    }

    /**
     * Fields are trimmed and checked in a fixed order, and only the first failure is toasted: at
     * least one of the three subject titles, then free time, meet time, price, area and reply time
     * must each be non-empty. Subject details are optional, so a form with only the second title
     * plus the six other fields passes.
     */
    private void doAddMeetLawyerInfo() {
        String freeTime = getFreeTime().getText().toString().trim();
        String meetTime = getMeetTime().getText().toString().trim();
        String meetPrice = getMeetPrice().getText().toString().trim();
        String motto = getMeetSubject1().getText().toString().trim();
        String mottoDetail = getMeetSubject1Detail().getText().toString().trim();
        String motto2 = getMeetSubject2().getText().toString().trim();
        String motto2Detail = getMeetSubject2Detail().getText().toString().trim();
        String motto3 = getMeetSubject3().getText().toString().trim();
        String motto3Detail = getMeetSubject3Detail().getText().toString().trim();
        String activityArea = getActiveArea().getText().toString().trim();
        String replyTime = getReplyTime().getText().toString().trim();

        if (TextUtils.isEmpty(motto) && TextUtils.isEmpty(motto2) && TextUtils.isEmpty(motto3)) {
            showToast(getString(R.string.str_at_least_one_meet_subject));
        } else if (TextUtils.isEmpty(freeTime)) {
            showToast(getString(R.string.toast_please_enter_meet_free_time));
        } else if (TextUtils.isEmpty(meetTime)) {
            showToast(getString(R.string.toast_please_enter_meet_time));
        } else if (TextUtils.isEmpty(meetPrice)) {
            showToast(getString(R.string.toast_please_enter_meet_price));
        } else if (TextUtils.isEmpty(activityArea)) {
            showToast(getString(R.string.toast_please_enter_meet_area));
        } else if (TextUtils.isEmpty(replyTime)) {
            showToast(getString(R.string.toast_please_enter_meet_response_time));
        } else {
            // A submit while an earlier one is still pending cancels the earlier request, so only
            // the newest id is tracked and matched in onMessage.
            showProgressDialog(getString(R.string.meet_lawyer_info_ing));
            if(mRequestAddMeetLawyerInfoId != -1){
                mDataEngineContext.cancelRequest(mRequestAddMeetLawyerInfoId);
            }
            // The engine returns an id that its reply carries in the message data under "id".
            mRequestAddMeetLawyerInfoId = mDataEngineContext.requestAddMeetLawyerInfo(freeTime,
                    meetTime, meetPrice, motto, motto2, motto3, mottoDetail, motto2Detail, motto3Detail, activityArea, replyTime);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 59:// 请求添加等见律师信息
                // Replies to other requests are ignored; the matching one clears the pending id
                // and the progress dialog before its result is examined.
                if (msg.getData().getInt("id") == mRequestAddMeetLawyerInfoId) {
                    mRequestAddMeetLawyerInfoId = -1;
                    hideProgressDialog();
                    // The result is read only when arg1 is 1 and a PostUserInfoRes is attached,
                    // and isSuc then tells acceptance from rejection; in every other case the
                    // dialog is hidden and nothing else happens.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        if (((PostUserInfoRes) msg.obj).isSuc()) {
                            // The cached body is updated from the current form contents, read
                            // again here.
                            String freeTime = getFreeTime().getText().toString().trim();
                            String meetTime = getMeetTime().getText().toString().trim();
                            String meetPrice = getMeetPrice().getText().toString().trim();
                            String motto = getMeetSubject1().getText().toString().trim();
                            String mottoDetail = getMeetSubject1Detail().getText().toString().trim();
                            String motto2 = getMeetSubject2().getText().toString().trim();
                            String motto2Detail = getMeetSubject2Detail().getText().toString().trim();
                            String motto3 = getMeetSubject3().getText().toString().trim();
                            String motto3Detail = getMeetSubject3Detail().getText().toString().trim();
                            String activityArea = getActiveArea().getText().toString().trim();
                            String replyTime = getReplyTime().getText().toString().trim();

                            if (mUserInfoDataBody != null) {
                            mUserInfoDataBody.setFreeTime(freeTime);
                            // Time and price text are parsed to floats, so "30" becomes 30.0f.
                            mUserInfoDataBody.setMeetTime(Float.valueOf(meetTime));
                            mUserInfoDataBody.setMeetPrice(Float.valueOf(meetPrice));
                            mUserInfoDataBody.setMotto(motto);
                            mUserInfoDataBody.setMottoDetail(mottoDetail);
                            mUserInfoDataBody.setMotto2(motto2);
                            mUserInfoDataBody.setMotto2Detail(motto2Detail);
                            mUserInfoDataBody.setMotto3(motto3);
                            mUserInfoDataBody.setMotto3Detail(motto3Detail);
                            mUserInfoDataBody.setActiveArea(activityArea);
                            mUserInfoDataBody.setReplyTime(replyTime);
                            // Writing the body back to the engine makes later getUserInfoDataBody
                            // calls, including the one in the event posted next, return the new
                            // values.
                            mDataEngineContext.updateUserInfoDataBody(mUserInfoDataBody);
                            }
                            // The event is posted whether or not a cached body existed, carrying
                            // whatever the engine now holds.
                            EventBus.getDefault().post(new RegisterSuccessEvent(mDataEngineContext.getUserInfoDataBody()));

                            // RESULT_OK tells a caller that started this for a result that the
                            // info was saved.
                            setResult(RESULT_OK);
                            showToast(getString(R.string.toast_info_upload_success));
                            closeThisUi();
                        } else {// 请求失败
                            // The server's message is shown when it has one; otherwise a generic
                            // failure string is used.
                            if(!TextUtils.isEmpty(((PostUserInfoRes) msg.obj).getMessage())){
                                showToast(((PostUserInfoRes) msg.obj).getMessage());
                            }else{
                                showToast(getString(R.string.toast_info_upload_failed));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Every exit path, whether ignore, close, back or a successful upload, goes through here so
     * the keyboard is hidden before finishing and the page slides out to the right.
     */
    public void closeThisUi() {
        //hiding softboard
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    /**
     * Handles a delete from the preview screen: the path and list are cleared so the next
     * add_photo tap opens the sheet again, and the add icon is restored at its small centred size.
     */
    @Subscribe
    public void onEvent(PreviewPicEvent event) {
        if (event.isDelete()) {
            mFilePath = "";
            mPicList.clear();
            this.pic.setImageResource(R.drawable.add);

            addPhoto.getWidth();
            // Sizes are converted from dp to pixels with the screen density; at density 2.0 this
            // gives 46 by 90 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (23 * getResources().getDisplayMetrics().density), (int) (45 * getResources().getDisplayMetrics().density));
            params.alignWithParent = true;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            pic.setLayoutParams(params);
        }
    }

    /**
     * Passes the one-item path list and index 0 to PicGroupActivity; it is started without a
     * result, so a deletion comes back only as a PreviewPicEvent.
     */
    public void previewPic() {
        Intent intent = new Intent(BeMeetLawyerActivity.this,
                PicGroupActivity.class);
        intent.putExtra("data", mPicList);
        intent.putExtra("checked_id", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_down_in,
                R.anim.base_slide_no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                    mPicList.clear();
                    mPicList.add(mFilePath);
                    mImageLoader.displayImage("file://" + mFilePath, pic, mOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The thumbnail is scaled to the width of add_photo keeping the
                            // bitmap's aspect ratio: with a 300 px width and a 1200 by 800 bitmap,
                            // the height is 800 * 300 / 1200 = 200 px. Multiplying before dividing
                            // keeps integer precision, and the size check avoids a division by
                            // zero.
                            int type = addPhoto.getWidth();
                            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                int bitmapH = bitmap.getHeight() * type / bitmap.getWidth();
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(type, bitmapH);
                                pic.setLayoutParams(params);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                    // The preview opens straight away while the thumbnail is still loading.
                    previewPic();
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // mCurrentPhotoFile comes from takePhoto; if it is null the save-error toast
                    // is shown and the list is left as it was.
                    if (mCurrentPhotoFile != null) {
                        Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        mPicList.clear();
                        mPicList.add(mFilePath);
                        previewPic();
                        mImageLoader.displayImage("file://" + mFilePath, pic, mOptions, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // Same aspect-preserving scaling to the add_photo width as in the
                                // gallery branch.
                                int type = addPhoto.getWidth();
                                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                    int bitmapH = bitmap.getHeight() * type / bitmap.getWidth();
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(type, bitmapH);
                                    pic.setLayoutParams(params);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        Toast.makeText(this, getString(R.string.take_photo_save_error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case REQUEST_EDIT_MEET_SUBJECT:
                if (resultCode == RESULT_OK && data != null) {
                    // The detail is read under "motto_detail", a different key from the
                    // "mottoDetail" extra sent when the editor was opened.
                    int subject = data.getIntExtra("subject", -1);
                    String motto = data.getStringExtra("motto");
                    String mottoDetail = data.getStringExtra("motto_detail");
                    // A missing subject number defaults to -1 and then matches no branch, so no
                    // view changes.
                    if (subject == 1) {
                        getMeetSubject1().setText(motto);
                        getMeetSubject1Detail().setText(mottoDetail);
                    } else if (subject == 2) {
                        getMeetSubject2().setText(motto);
                        getMeetSubject2Detail().setText(mottoDetail);
                    } else if (subject == 3) {
                        getMeetSubject3().setText(motto);
                        getMeetSubject3Detail().setText(mottoDetail);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // Naming the file after the current time in milliseconds gives each shot its own file,
            // of the form img_<millis>.jpg.
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);// 给新照的照片文件命名
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // EXTRA_OUTPUT makes the camera app write the full image into mCurrentPhotoFile, which
            // onActivityResult then reads.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void pickPhotoFromGallery() {
        final Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // ACTION_GET_CONTENT limited to images; the chosen URI comes back under
        // REQUEST_PICK_IMAGE.
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(openAlbumIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Asks the system crop action for a square 1:1 crop scaled to outputX by outputY, returned as
     * bitmap data in the result intent under the given request code.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG"); // 输出格式
        intent.putExtra("noFaceDetection", true); // 不启用人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 压缩图片到指定尺寸大小
     *
     * @param bmp       原图
     * @param file      生成的图
     * @param outWidth  压缩后的宽度
     * @param outHeight 压缩后的高度
     */
    private void saveScaledImageFile(Bitmap bmp, File file, int outWidth,
                                     int outHeight) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // 只压缩，不拉伸（在原尺寸满足要求就使用原尺寸）
        int width = Math.min(outWidth, bmpWidth);
        int height = Math.min(outHeight, bmpHeight);
        // An existing file at the target path is deleted before the new image is written.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        try {
            Bitmap compressBmp = Bitmap.createScaledBitmap(bmp, width, height,
                    false);
            FileOutputStream fos = new FileOutputStream(file);

            // 把位图的压缩信息写入到指定的文件中
            compressBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
            /* out of memory, does not crash the program */
            e.printStackTrace();
        }
    }

}
