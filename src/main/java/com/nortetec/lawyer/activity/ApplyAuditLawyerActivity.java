/*
 * Collects a self-introduction and a certificate photo, uploads the images, then submits the
 * application to the data engine. Tapping the picture slides in an animated menu. The chosen item
 * is posted through EventBus only after the closing animation ends, and that event starts the
 * camera or the gallery. Image results arrive in onActivityResult, which stores the local path in
 * mFilePath and shows a preview. Pressing done runs a Handler chain: message 1 uploads the avatar
 * if one is set, 2 uploads the certificate, 3 sends the info request. onMessage matches the server
 * reply to that request by its id.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.nortetec.lawyer.engine.PostFileTask;
import com.nortetec.lawyer.engine.Task;
import com.nortetec.lawyer.engine.TaskListener;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ApplyAuditLawyerEvent;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoDisMenu;
import com.nortetec.lawyer.engine.eventbus.ImproveUserInfoMenu;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.ui.adapter.MenuAdapter;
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
import java.util.HashMap;

/**
 * 申请认证律师
 */

public class ApplyAuditLawyerActivity extends BaseActivity implements
        IEditAndPicHelper, IImproveUserInfoMenuCode, MenuAdapter.OnMenuClickListener, View.OnClickListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        DataEngineContext.OnMessageListener {

    /**
     * Profile data from the data engine, read once in onCreate; only doUpload uses its role.
     */
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Local path of an avatar image, set only by request code 101 in onActivityResult; step 1 of
     * the upload chain runs only when it is non-empty.
     */
    private String avatarImgFilePath = null;
    private EditText mSelfIntroduction;
    private ImageView mPic;
    private Button done;
    private RelativeLayout mImproveUserInfoMenuBg;
    private RelativeLayout mImproveUserInfoMenuRl;
    private TextView mCancel;
    private ListView mImproveUserInfoMenu;
    private MenuAdapter mMenuAdapter;
    private boolean isShowShareUI = false;// 菜单是否展开了
    private boolean isShowShareUIRunning = false;// 菜单是否展开动画正在活动
    /**
     * Menu item chosen in the slide-in menu, or -1 for none. onAnimationEnd reads it to decide
     * whether to post an ImproveUserInfoMenu event after the menu closes.
     */
    private int mType = -1;
    /**
     * Selects which field an InfoEditEvent result is written to; only value 9 (the
     * self-introduction) is handled.
     */
    private int mShowType = -1;
    private TextView mLeftNum;
    /**
     * Folder on external storage where takePhoto asks the camera app to write its picture; it is
     * created on demand before each capture.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * Local path of the certificate image picked or taken. Once upload step 2 succeeds it is
     * replaced by the server's media URL, so step 3 sends a URL rather than a path.
     */
    private String mFilePath;
    private LinearLayout mSelfIntroductionRl;

    /**
     * Id returned by the last apply-or-update request, or -1 when none is pending; onMessage
     * ignores replies whose id does not match.
     */
    private int mRequestSendUserInfoToServerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with both the data engine and EventBus; onDestroy undoes both, so the two
        // calls must stay paired.
        DataEngineContext.getInstance().registerReceiver(this, this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_apply_audit_lawyer);

        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();

        //字符
        mLeftNum = (TextView) findViewById(R.id.left_num);
        // Starts the counter at the full limit, because the field is empty when the screen opens.
        mLeftNum.setText(String.format(getString(R.string.left_num),
                getResources().getInteger(R.integer.left_max)));

        mSelfIntroductionRl = (LinearLayout) findViewById(R.id.self_introduction_rl);
        mSelfIntroduction = (EditText) findViewById(R.id.self_introduction);
        //照片
        mPic = (ImageView) findViewById(R.id.pic);
        done = (Button) findViewById(R.id.done);

        // Picture width is the screen width minus a 12dp margin on each side. For example, a
        // 1080px screen at 3x density gives 1080 - 36*2 = 1008px.
        int screenWidth = MixPlayerApplication.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.dimen_12dp) * 2;
        // Height is two thirds of the width, giving a 3:2 box; a 1008px width gives a height of
        // 672px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth * 2 / 3);

        mPic.setLayoutParams(lp);

        mImproveUserInfoMenuBg = (RelativeLayout) findViewById(R.id.improve_user_info_menu_bg);
        mImproveUserInfoMenuRl = (RelativeLayout) findViewById(R.id.improve_user_info_menu_rl);
        mCancel = (TextView) findViewById(R.id.cancel);
        mImproveUserInfoMenu = (ListView) findViewById(R.id.improve_user_info_menu);
        mMenuAdapter = new MenuAdapter(this, this);
        mImproveUserInfoMenu.setAdapter(mMenuAdapter);

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.pic).setOnClickListener(this);
        mSelfIntroductionRl.setOnClickListener(this);
        done.setOnClickListener(this);
        findViewById(R.id.improve_user_info_menu_bg).setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mSelfIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the remaining count after every edit as the limit minus the text length.
            // If the limit were 500, typing 20 characters would show 480.
            @Override
            public void afterTextChanged(Editable s) {
                mLeftNum.setText(String.format(getString(R.string.left_num),
                        getResources().getInteger(R.integer.left_max) - s.length()));
            }
        });
    }

    /**
     * Drops both registrations so the finished activity gets no more data-engine messages or
     * EventBus events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataEngineContext.getInstance().unregisterReceiver(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is ignored while the menu animation runs. With the menu open it closes the menu, and
     * mType of -1 means no action fires afterward. Otherwise it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!isShowShareUIRunning) {
            if (isShowShareUI) {
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
            } else {
                closeThisUi();
            }
        }
    }

    /**
     * Cancel and a tap on the dimmed background both close the menu with no selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.improve_user_info_menu_bg:
                mType = -1;
                EventBus.getDefault().post(new ImproveUserInfoDisMenu(-1));
                break;
            // Opens the menu. Type 2 selects the adapter's item set, the panel slides in, and a
            // 0-to-1 animator fades the background in while it drives the running and shown flags.
            case R.id.pic:
                mMenuAdapter.setType(2);
                mImproveUserInfoMenuBg.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(ApplyAuditLawyerActivity.this,
                        R.anim.base_slide_down_in);
                animation.setFillAfter(true);
                mImproveUserInfoMenuRl.setAnimation(animation);
                animation.startNow();

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
                valueAnimator.addUpdateListener(ApplyAuditLawyerActivity.this);
                valueAnimator.addListener(ApplyAuditLawyerActivity.this);
                valueAnimator.start();
                break;
            case R.id.close:
                closeThisUi();
                break;
            // A blank or whitespace-only introduction blocks submission; otherwise step 1 of the
            // upload chain starts.
            case R.id.done:
                if (TextUtils.isEmpty(mSelfIntroduction.getText().toString().trim())) {
                    showToast(getString(R.string.toast_please_enter_yourself_description));
                    return;
                }
                mHandler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the menu. The slide-out animation replaces any one in progress, and a 1-to-0 animator
     * fades the background out. Because isShowShareUI is still true here, onAnimationEnd hides the
     * background and acts on mType.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoDisMenu event) {
        mImproveUserInfoMenuRl.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(ApplyAuditLawyerActivity.this,
                R.anim.base_slide_down_out);
        animation.setFillAfter(true);
        mImproveUserInfoMenuRl.setAnimation(animation);
        animation.startNow();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(getResources().getInteger(R.integer.slide_animation_duration));
        valueAnimator.addUpdateListener(ApplyAuditLawyerActivity.this);
        valueAnimator.addListener(ApplyAuditLawyerActivity.this);
        valueAnimator.start();
    }

    /**
     * Runs the menu action after the menu has closed: 7 starts the camera, 8 the gallery, and 3, 4
     * and 5 only show their number as a toast. Any other value is ignored.
     */
    @Subscribe
    public void onEvent(ImproveUserInfoMenu event) {
        if (event != null) {
            int menu = event.getmType();
            switch (menu) {
                case 7:
                    takePhoto();
                    break;
                case 8:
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
     * Empty results are dropped, and a non-empty one is written only when mShowType is 9.
     */
    @Subscribe
    public void onEvent(InfoEditEvent event) {
        if (!TextUtils.isEmpty(event.getResult())) {
            switch (mShowType) {
                case 9:
                    mSelfIntroduction.setText(event.getResult());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both the open (0 to 1) and the close (1 to 0) animators call this, so the background alpha
     * follows whichever one is running.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        mImproveUserInfoMenuBg.setAlpha(f);
    }

    /**
     * Marks an animation as running so back presses are ignored until it ends.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        isShowShareUIRunning = true;
    }

    /**
     * Toggles the shown flag at the end of each animation. If the menu was shown, this end belongs
     * to the closing animator: the background is hidden and any chosen item is forwarded as an
     * ImproveUserInfoMenu event.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        isShowShareUIRunning = false;
        if (isShowShareUI) {
            isShowShareUI = false;
            mImproveUserInfoMenuBg.setVisibility(View.GONE);
            // Forwarding only after the close lets the camera or gallery open once the menu is
            // fully gone; -1 from cancel or back skips it.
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
     * Stores the choice before posting the close event, because onAnimationEnd reads mType once
     * the closing animation finishes.
     */
    @Override
    public void onMenuClick(int menu) {
        mType = menu;
        EventBus.getDefault().post(new ImproveUserInfoDisMenu(mType));
    }

    /**
     * Handles three request codes: 100 for a gallery pick, 101 for a result carrying a URI or a
     * bitmap in the data extra, and 102 for a camera capture. Cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                        if (mFilePath.startsWith("http")) {
                            mImageLoader.displayImage(mFilePath, mPic, mOptions);
                        } else {
                            mImageLoader.displayImage("file://" + mFilePath, mPic, mOptions);
                        }
                    }
                    break;
                // First tries to decode the file behind the returned URI. If that yields no
                // bitmap, it falls back to the bitmap in the data extra, as sent by an intent
                // built like cropImage with return-data set.
                case 101:
                    if (resultCode == RESULT_OK) {
                        Bitmap bitmap = null;
                        Uri uri = data.getData();
                        if (uri != null) {
                            mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                            bitmap = BitmapFactory.decodeFile(mFilePath);
                        }
                        if (bitmap == null) {
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bitmap = (Bitmap) extras.get("data");
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                // The fallback bitmap is saved as avatar.jpg, scaled to at most
                                // 300x300, and that file becomes the path used.
                                String filePath = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
                                saveScaledImageFile(bitmap, new File(filePath), 300, 300);
                                mFilePath = filePath;
                            }
                        }
                        // Setting this path makes upload step 1 send the avatar before the
                        // certificate.
                        avatarImgFilePath = mFilePath;
                    }
                    break;
                // The camera wrote straight to mCurrentPhotoFile, so its path is used rather than
                // anything in the result intent.
                case 102:
                    if (resultCode == RESULT_OK) {
                        // With no prepared file there is nothing to show, so an error toast is
                        // shown instead.
                        if (mCurrentPhotoFile == null) {
                            Toast.makeText(this, R.string.take_photo_save_error, Toast.LENGTH_LONG).show();
                            break;
                        }
                        Uri uri = Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        if (mFilePath.startsWith("http")) {
                            mImageLoader.displayImage(mFilePath, mPic, mOptions);
                        } else {
                            mImageLoader.displayImage("file://" + mFilePath, mPic, mOptions);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // The base class gets every result, including cancelled ones and codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Names the photo with the current time in milliseconds so each capture gets a new file, and
     * remembers it in mCurrentPhotoFile for request code 102.
     */
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);// 给新照的照片文件命名
            // EXTRA_OUTPUT makes the camera app save the full image to that file instead of
            // returning a thumbnail.
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for any image from external media; the result returns under request code 100.
     */
    private void pickPhotoFromGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 100);
    }

    /**
     * Requests a square crop (aspect 1:1) scaled to width by height. With return-data set, the
     * cropped bitmap comes back in the result's data extra under the caller's request code.
     */
    public void cropImage(Uri uri, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Handles only what 70, the reply to the apply-or-update request sent in updateLoadInfo; other
     * codes go to the base class alone.
     */
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 70:
                int requestId = msg.getData().getInt("id");
                // Replies are matched by request id, so stale or unrelated responses do not
                // dismiss the dialog or close the screen.
                if (requestId == mRequestSendUserInfoToServerId) {
                    hideProgressDialog();
                    mRequestSendUserInfoToServerId = -1;
                    PostUserInfoRes postUserInfoRes = (PostUserInfoRes) msg.obj;
                    // arg1 of 1 with a successful body means the application was accepted: other
                    // screens get an ApplyAuditLawyerEvent and this one closes. In every other
                    // case the screen stays open.
                    if (msg.arg1 == 1) {
                        if (postUserInfoRes != null && postUserInfoRes.isSuc()) {
                            showToast(getString(R.string.toast_apply_audit_lawyer_info_upload_success));
                            EventBus.getDefault().post(new ApplyAuditLawyerEvent(true));
                            closeThisUi();
                        } else {
                            showToast(getString(R.string.toast_lawyer_confirm_already_meet_failed));
                        }
                    } else {
                        // When the request did not go through, the server's own message is shown
                        // if it has one; otherwise a generic upload failure toast is shown.
                        if (postUserInfoRes != null && !TextUtils.isEmpty(postUserInfoRes.getMessage())) {
                            showToast(postUserInfoRes.getMessage());
                        } else {
                            showToast(getString(R.string.toast_apply_audit_lawyer_info_upload_failed));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any existing file. Failures, including
     * running out of memory, are printed and leave no file.
     */
    private void saveScaledImageFile(Bitmap bmp, File file, int nw, int nh) {
        int obw = bmp.getWidth(), obh = bmp.getHeight();
        // Each side is capped at the target and never enlarged, and aspect ratio is not kept. For
        // example, 640x480 with a 300x300 target becomes 300x300, while 200x150 stays 200x150.
        int nbw = Math.min(nw, obw), nbh = Math.min(nh, obh);
        if (file.exists() && file.isFile())
            file.delete();
        try {
            Bitmap nbmp = Bitmap.createScaledBitmap(bmp, nbw, nbh, false);
            FileOutputStream fos = new FileOutputStream(file);
            nbmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 将图片压缩到流中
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
     * Posts the image file as form field imgFile along with userid to the image server's
     * uploadimage.ashx. An empty path sends nothing, and doTask runs on a new thread so it stays
     * off the main thread.
     */
    private void modifyAvatar(final String userId, final String logoFilePath) {
        if (!TextUtils.isEmpty(logoFilePath)) {

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("userid", userId);
            String url = Common.getImageServer(ApplyAuditLawyerActivity.this) + "/uploadimage.ashx";
            final PostFileTask task = new PostFileTask(this, "modifyavatar", url, data, logoFilePath, "imgFile",
                    new TaskListener() {

                        @Override
                        public void taskStart(Task task, String uri) {
                        }

                        @Override
                        public void taskCompleted(Task task, String uri, String result) {
                        }

                        @Override
                        public void taskErr(Task task, String uri, String error) {
                        }

                        @Override
                        public void taskProgress(Task task, String uri, int total, int current) {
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

    /**
     * Runs the upload chain one step per message, in order 1, 2, 3. Each step starts the next only
     * on success or when it has nothing to upload, so a failure stops the chain with a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Step 1 uploads the avatar if a path is set; the dialog from showProgressDialog
                // shows upload progress. The returned URL is only checked for emptiness before
                // step 2.
                case 1:
                    if (!TextUtils.isEmpty(avatarImgFilePath)) {
                        Ion.with(ApplyAuditLawyerActivity.this)
                                .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                .uploadProgressDialog(showProgressDialog(getString(R.string.toast_upload_avatar_ing), false))
                                .setMultipartFile("imgFile", new File(avatarImgFilePath))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback<PostFileData>() {
                                    @Override
                                    public void onCompleted(Exception e,
                                                            PostFileData result) {
                                        hideProgressDialog();
                                        // The toast suffix tells failures apart: 1 means an error
                                        // or no result, and 3 means a result without a media URL.
                                        if (e == null && result != null
                                                && result instanceof PostFileData) {
                                            String url = result.getMediaUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                mHandler.sendEmptyMessage(2);
                                            } else {
                                                showToast(getString(R.string.toast_upload_avatar_failed)
                                                        + "3");
                                            }
                                        } else {
                                            showToast(getString(R.string.toast_upload_avatar_failed)
                                                    + "1"
                                            );
                                        }
                                    }
                                });
                    } else {
                        hideProgressDialog();
                        mHandler.sendEmptyMessage(2);
                    }
                    break;
                // Step 2 uploads the certificate. With no certificate path it skips straight to
                // step 3.
                case 2:
                    if (!TextUtils.isEmpty(mFilePath)) {
                        // Ion keeps a separate instance for each name, so each file path gets its
                        // own instance. The name must hold no "/", as Ion names its cookie store by it.
                        Ion.getInstance(ApplyAuditLawyerActivity.this, "_" + mFilePath.hashCode())
                                .build(ApplyAuditLawyerActivity.this)
                                .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                .uploadProgressDialog(showProgressDialog("上传律师资格证"))
                                .addMultipartParts(new FilePart("imgFile", new File(mFilePath)))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback<PostFileData>() {
                                    @Override
                                    public void onCompleted(Exception e,
                                                            PostFileData result) {
                                        if (e == null && result != null
                                                && result instanceof PostFileData) {
                                            String url = result.getMediaUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                // Step 3 sends mFilePath, so it is switched to the
                                                // uploaded URL here, before message 3 is queued.
                                                mFilePath = url;
                                                hideProgressDialog();
                                                mHandler.sendEmptyMessage(3);
                                            } else {
                                                hideProgressDialog();
                                                showToast(getString(R.string.toast_upload_avatar_failed)
                                                        + "3  " + mFilePath);
                                            }
                                        } else {
                                            hideProgressDialog();
                                            showToast(getString(R.string.toast_upload_avatar_failed)
                                                    + "1  " + mFilePath
                                            );
                                        }
                                    }
                                });
                    } else {
                        hideProgressDialog();
                        mHandler.sendEmptyMessage(3);
                    }
                    break;
                // Step 3 submits the introduction and the certificate reference to the server.
                case 3:
                    updateLoadInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the chain by role. Role 1 starts it at once. Role 3 requires an introduction and a
     * certificate path. Null user info or any other role does nothing.
     */
    private void doUpload() {
        if (mUserInfoDataBody != null) {
            if (mUserInfoDataBody.getRole() == 1) {
                mHandler.sendEmptyMessage(1);
            } else if (mUserInfoDataBody.getRole() == 3) {
                if (TextUtils.isEmpty(mSelfIntroduction.getText().toString().trim())) {
                    showToast(getString(R.string.toast_please_enter_yourself_description));
                    return;
                }
                if (!TextUtils.isEmpty(mFilePath)) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Keeps the request id so onMessage can match the reply. The progress dialog stays up until
     * that reply arrives.
     */
    private void updateLoadInfo() {
        showProgressDialog(getString(R.string.upload_info), false);
        mRequestSendUserInfoToServerId = mDataEngineContext.requestApplyOrUpdateLawyerInfo(
                mSelfIntroduction.getText().toString().trim(),
                mFilePath);
    }

    /**
     * Hides the soft keyboard before finishing, then replaces the default exit transition with a
     * slide out to the right.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }
}
