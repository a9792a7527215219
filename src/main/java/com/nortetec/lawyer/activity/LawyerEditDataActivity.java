/*
 * Lets a lawyer view and edit their profile. Each time the screen resumes it requests the user's
 * info from the data engine, and the reply (message 216) fills the views through initData. Picking
 * an avatar with the camera or gallery leads to a 300×300 crop, and the resulting local path is
 * stored on the UserInfoDataBody taken from the data engine. The introduction and tags are edited
 * in other activities and come back as EventBus events. Saving runs through the handler: message 1
 * uploads any new avatar, message 3 calls postUserInfo, and the engine's reply (message 21) closes
 * the screen on success.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerInfoLoginData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.InfoEditEvent;
import com.nortetec.lawyer.engine.eventbus.TagsEditEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.RealPathUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LawyerEditDataActivity extends BaseActivity implements IImproveUserInfoMenuCode, View.OnClickListener, DataEngineContext.OnMessageListener {
    /**
     * Folder for camera output under external storage; takePhoto creates it if it is missing
     * before naming a new file inside it.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private TextView editDataName, editDataFirm, editDataCity, editDataGoodAt, editDataYear, editDataIntroduction, applyState, editDataTag;
    /**
     * Set just before the camera is launched and read back when request 102 returns, to build the
     * crop URI and record the local path.
     */
    private File mCurrentPhotoFile;
    private CircleImageView mAvatar;
    /**
     * Becomes 9 only when the introduction editor is opened; InfoEditEvent results are copied into
     * the view only while it is 9, and nothing resets it afterwards.
     */
    private int mShowType = -1;
    private RelativeLayout choseImgRl;
    /**
     * avatarUrl holds the uploaded thumbnail URL and overrides the server avatar in postUserInfo.
     * A non-empty mFilePath stops initData from replacing the chosen image with the server one.
     * Non-empty infoEditResult or tags keep local edits from being overwritten by a refresh.
     */
    private String avatarUrl, mFilePath, infoEditResult, tags;
    private Intent intent;
    /**
     * Last profile response from message 216, assigned before its success flag is checked;
     * go_apply, initData and postUserInfo all read it.
     */
    private PostUserInfoRes newRes;
    private LawyerInfoLoginData networkUserInfo;
    private UserInfoDataBody mRegisterInfo;
    /**
     * Set in onResume just before the profile request and cleared after a successful reply, so
     * only a 216 message answering that request refreshes the views.
     */
    private boolean isMy = false;
    /**
     * 1 after the tags editor is opened and 2 after the introduction editor; initData then leaves
     * that field untouched, so the returned edit survives the refresh in onResume.
     */
    private int myTag = 0;
    /**
     * Kept current by networkChanged; Save is refused with a toast while it is false.
     */
    private boolean isHaveNetWork = true;
    /**
     * Message 1 runs the avatar step of a save and message 3 posts the profile. The upload
     * callback triggers message 3 by sending it back through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showProgressDialog(getString(R.string.upload_info), false);
                    // Both fields are reset to empty on every save, before the avatar step.
                    mRegisterInfo.setLawyerPics(new ArrayList<>());
                    mRegisterInfo.setLicenseImage("");
                    // When a local avatar file was recorded, it is uploaded first and the returned
                    // thumbnail URL becomes the avatar before posting. An empty URL shows the
                    // failure toast with suffix "3"; an exception or null result shows suffix "1".
                    // In both failure cases nothing is posted.
                    if (!TextUtils.isEmpty(mRegisterInfo.getAvatarImgFilePath())) {
                        Ion.with(LawyerEditDataActivity.this).load(Common.LOCAL_IMAGE_HOST + "services/app_upload_avatar.ashx")
                                .setMultipartFile("imgFile", new File(mRegisterInfo.getAvatarImgFilePath()))
                                .as(PostFileData.class)
                                .setCallback(new FutureCallback<PostFileData>() {
                                    @Override
                                    public void onCompleted(Exception e, PostFileData result) {
                                        if (e == null && result != null) {
                                            avatarUrl = result.getThumbUrl();
                                            if (!TextUtils.isEmpty(avatarUrl)) {
                                                mRegisterInfo.setAvatar(avatarUrl);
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
                        // Both branches send message 3, so without a new local file the profile is
                        // posted immediately with whatever avatar is already known.
                        if (!TextUtils.isEmpty(mRegisterInfo.getAvatar()) && mRegisterInfo.getAvatar().startsWith("http")) {
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                    break;
                case 3:
                    postUserInfo();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. This instance therefore still receives
        // edit events while the editor activities sit on top of it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_lawyer_edt_data);
        // Must be set before onResume reads the user id and before any save touches the avatar
        // path.
        mRegisterInfo = mDataEngineContext.getUserInfoDataBody();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when returning from the editors or the image pickers, so the profile
        // is fetched again each time; the myTag, infoEditResult, tags and mFilePath checks in
        // initData keep local changes visible.
        showProgressDialog("");
        isMy = true;
        mDataEngineContext.requestGetUserInfo((int) mRegisterInfo.getUserId());
    }

    private void initView() {
        mAvatar = (CircleImageView) findViewById(R.id.avatar);
        mAvatar.setOnClickListener(this);
        choseImgRl = (RelativeLayout) findViewById(R.id.chose_img_ll);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.photo).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.go_apply).setOnClickListener(this);
        findViewById(R.id.close_rl).setOnClickListener(this);
        findViewById(R.id.self_introduction_rl).setOnClickListener(this);
        findViewById(R.id.self_tag_rl).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        editDataName = (TextView) findViewById(R.id.edtdata_name);
        editDataFirm = (TextView) findViewById(R.id.edtdata_firm);
        editDataCity = (TextView) findViewById(R.id.edtdata_city);
        editDataGoodAt = (TextView) findViewById(R.id.edtdata_good_at);
        editDataYear = (TextView) findViewById(R.id.edtdata_year);
        editDataIntroduction = (TextView) findViewById(R.id.self_introduction);
        editDataTag = (TextView) findViewById(R.id.self_tag);
        applyState = (TextView) findViewById(R.id.apply_state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                choseImgRl.setVisibility(View.VISIBLE);
                break;
            case R.id.camera:
                choseImgRl.setVisibility(View.GONE);
                takePhoto();
                break;
            case R.id.photo:
                choseImgRl.setVisibility(View.GONE);
                pickPhotoFromGallery();
                break;
            case R.id.cancel:
                choseImgRl.setVisibility(View.GONE);
                break;
            case R.id.go_apply:
                intent = new Intent(this, ApplyAuditActivity.class);
                // The audit screen opens only after a profile containing lawyer info has loaded;
                // before that, the tap does nothing.
                if (newRes != null && newRes.getResult() != null && newRes.getResult().getLawyerInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("myLawyerInfo", newRes.getResult());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.save:
                if (isHaveNetWork) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    showToast("网络状况不佳");
                }
                break;
            case R.id.close:
                this.finish();
                break;
            case R.id.close_rl:
                choseImgRl.setVisibility(View.GONE);
                break;
            case R.id.self_introduction_rl://个人简介
                myTag = 2;
                // Marks introduction editing, so the InfoEditEvent handler knows to apply the
                // result.
                mShowType = 9;
                intent = new Intent(this, InfoEditActivity.class);
                intent.putExtra("tag", getString(R.string.str_lawyer_info_self_description_tag));
                intent.putExtra("menu_type", 1);
                // The editor is seeded from the server description, not from any text already
                // edited locally.
                intent.putExtra("menu_content", networkUserInfo != null ? networkUserInfo.getDescription() : "");
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
            case R.id.self_tag_rl://荣誉
                myTag = 1;
                intent = new Intent(this, TagsInputActivity.class);
                String tag1 = "", tag2 = "", tag3 = "";
                // The current tag text is split on ";" and spread over three slots. For example,
                // "a;b" gives tag1 "a", tag2 "b" and tag3 "". With more than three pieces, all
                // slots stay empty. Splitting only happens when the server award field is
                // non-null.
                if (networkUserInfo != null && networkUserInfo.getAwardWinning() != null) {
                    String[] tags = editDataTag.getText().toString().split(";");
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
                intent.putExtra("tag1", tag1);
                intent.putExtra("tag2", tag2);
                intent.putExtra("tag3", tag3);
                startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                break;
        }
    }

    /**
     * 更新标签
     */
    @Subscribe
    public void onEvent(TagsEditEvent event) {
        // The three returned tags are joined with ";". The result is kept in tags so that a later
        // initData leaves the label alone.
        tags = CommonUtils.combineString(";", event.getTag1(), event.getTag2(), event.getTag3());
        if (TextUtils.isEmpty(tags)) {
            editDataTag.setText("");
        } else {
            editDataTag.setText(tags);
        }
    }

    /**
     * 更新个人简介
     */
    @Subscribe
    public void onEvent(InfoEditEvent event) {
        // An empty result clears the introduction whatever mShowType is; a non-empty one is
        // applied only in the case below.
        if (TextUtils.isEmpty(event.getResult())) {
            editDataIntroduction.setText("");
        }
        switch (mShowType) {
            case 9:
                infoEditResult = event.getResult();
                editDataIntroduction.setText(infoEditResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        // The progress dialog is dismissed for every engine message, including ones not handled
        // below.
        hideProgressDialog();
        switch (message.what) {
            case 216:
                // Only a reply with arg1 equal to 1 that arrives while a request from onResume is
                // pending is accepted. initData relies on both newRes and networkUserInfo being
                // set here.
                if (isMy && message.arg1 == 1) {
                    newRes = (PostUserInfoRes) message.obj;
                    if (newRes.isSuc()) {
                        networkUserInfo = newRes.getResult().getLawyerInfo();
                        initData();
                        isMy = false;
                    } else {
                        showToast(newRes.getMessage());
                    }
                }
                break;
            case 21:
                // Reply to requestEditData from postUserInfo. On success the screen finishes;
                // otherwise the server message, or a generic error when no object came back, is
                // shown.
                hideProgressDialog();
                if (message.obj != null) {
                    PostUserInfoRes res = (PostUserInfoRes) message.obj;
                    if (res.isSuc()) {
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(res.getMessage());
                    }
                } else {
                    showToast(getString(R.string.toast_error));
                }
                break;
        }
    }

    private void initData() {
        // The server avatar is loaded only when no local image was picked during this session,
        // falling back to a built-in drawable on error.
        if (TextUtils.isEmpty(mFilePath) && !TextUtils.isEmpty(newRes.getResult().getAvatar())) {
            Glide.with(this)
                    .load(newRes.getResult().getAvatar())
                    .error(R.drawable.zx_icon_8)
                    .into(mAvatar);
        }
        editDataName.setText(networkUserInfo.getLawyerName());
        editDataFirm.setText(networkUserInfo.getCompanyName());
        editDataCity.setText(newRes.getResult().getCity());
        // The year count is shown with the suffix "年" appended.
        editDataYear.setText(networkUserInfo.getExperienceYears() + "年");
        String goodAt1, goodAt2, goodAt3;
        // The three fields are joined with commas, skipping empty ones. For example, "A", "", "C"
        // gives "A,C", while "", "B", "" gives ",B" because only the first field has no leading
        // comma.
        if (TextUtils.isEmpty(networkUserInfo.getProfessionFieldName1())) {
            goodAt1 = "";
        } else {
            goodAt1 = networkUserInfo.getProfessionFieldName1();
        }
        if (TextUtils.isEmpty(networkUserInfo.getProfessionFieldName2())) {
            goodAt2 = "";
        } else {
            goodAt2 = "," + networkUserInfo.getProfessionFieldName2();
        }
        if (TextUtils.isEmpty(networkUserInfo.getProfessionFieldName3())) {
            goodAt3 = "";
        } else {
            goodAt3 = "," + networkUserInfo.getProfessionFieldName3();
        }
        editDataGoodAt.setText(goodAt1 + goodAt2 + goodAt3);
        // The server description is rendered as HTML only if the user has neither opened the
        // introduction editor nor received a result from it.
        if (myTag != 2 && TextUtils.isEmpty(infoEditResult)) {
            if (!TextUtils.isEmpty(networkUserInfo.getDescription())) {
                editDataIntroduction.setText(Html.fromHtml(networkUserInfo.getDescription()));
            }
        }
        if (myTag != 1 && TextUtils.isEmpty(tags)) {
            String netTags = networkUserInfo.getAwardWinning();
            if (TextUtils.isEmpty(netTags)) {
                editDataTag.setText("");
            } else {
                editDataTag.setText(netTags);
            }
        }
        // Maps the server state code to a label and background. A code outside 1, 2, 0, -99 and 3
        // leaves the label as it was.
        if (networkUserInfo.getState() == 1) {
            applyState.setText("已认证");
            applyState.setBackgroundResource(R.drawable.my_bg_yellow_button);
        } else if (networkUserInfo.getState() == 2) {
            applyState.setText("认证失败");
            applyState.setBackgroundResource(R.drawable.my_bluebg_button);
        } else if (networkUserInfo.getState() == 0) {
            applyState.setText("审核中");
            applyState.setBackgroundResource(R.drawable.my_bg_gry_button);
        } else if (networkUserInfo.getState() == -99) {
            applyState.setText("申请认证");
            applyState.setBackgroundResource(R.drawable.my_orange_button_bg);
        } else if (networkUserInfo.getState() == 3) {
            applyState.setText("禁用");
            applyState.setBackgroundResource(R.drawable.my_bg_gry_button);
        }
    }

    /**
     * A timestamped file name gives each shot its own file. EXTRA_OUTPUT asks the camera to write
     * there, and the result returns as request 102. If no camera app exists, the error is only
     * printed.
     */
    private void takePhoto() {
        try {
            PHOTO_DIR.mkdirs();
            String photoFileName = "img_" + System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, photoFileName);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            startActivityForResult(intent, 102);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Gallery picks return as request 100 and are then sent to the cropper.
     */
    private void pickPhotoFromGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, 100);
    }

    /**
     * Requests a square crop (aspect 1:1) at the given output size. return-data asks the cropper
     * to also put the bitmap in the result extras, which request 101 uses when no URI comes back.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {//裁剪图片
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
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Each dimension is capped independently, so aspect ratio is not preserved. For example, a
     * 500×400 bitmap at 300×300 gives 300×300, and 200×400 gives 200×300. Any existing file at the
     * target is deleted first, the image is written as JPEG at quality 100, and I/O or
     * out-of-memory errors are only printed.
     */
    private void saveScaledImageFile(Bitmap bmp, File outFile, int outWidth, int outHeight) {
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();
        int scaledWidth = Math.min(outWidth, origWidth);
        int scaledHeight = Math.min(outHeight, origHeight);

        if (outFile.exists()) {
            if (outFile.isFile()) {
                outFile.delete();
            }
        }
        try {
            Bitmap outBitmap = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, false);
            FileOutputStream fos = new FileOutputStream(outFile);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery (100) and camera (102) results record the source path and then start a crop that
        // returns as 101. Other result codes skip straight to super.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100:// 打开相册
                    if (Activity.RESULT_OK != resultCode) {
                        return;
                    }
                    Uri uri = data.getData();
                    mFilePath = RealPathUtil.getRealPathFromURI(LawyerEditDataActivity.this, uri);
                    // 先进行裁图
                    cropImage(uri, 300, 300, 101);
                    break;
                case 102:
                    if (Activity.RESULT_OK != resultCode) {
                        return;
                    }
                    if (mCurrentPhotoFile == null) {
                        Toast.makeText(
                                this,
                                getString(R.string.take_photo_save_error),
                                Toast.LENGTH_LONG).show();
                    } else {
                        uri = Uri.fromFile(mCurrentPhotoFile);
                        mFilePath = mCurrentPhotoFile.getPath();
                        // 先进行裁图
                        cropImage(uri, 300, 300, 101);
                    }
                    break;
                case 101:
                    if (Activity.RESULT_OK != resultCode) {
                        return;
                    }
                    Bitmap photo = null;
                    // The URI is tried first and decoded from its real path. If that yields
                    // nothing, the bitmap in the "data" extra is used, saved scaled to avatar.jpg
                    // under the common avatar folder, and mFilePath is pointed at that file.
                    uri = data.getData();
                    if (uri != null) {// 先查看uri（机型不同，返回的也不同，可以返回Uri或Bitmap），优先返回Uri
                        mFilePath = RealPathUtil.getRealPathFromURI(this, uri);
                        photo = BitmapFactory.decodeFile(mFilePath);
                    }
                    if (photo == null) {
                        Bundle extra = data.getExtras();
                        if (extra != null && extra.get("data") instanceof Bitmap) {
                            photo = (Bitmap) extra.get("data");
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            String fileName = Common.getBasePath()
                                    + Common.AVATAR_DIR + "avatar.jpg";
                            File localHeadForUpload = new File(fileName);
                            saveScaledImageFile(photo, localHeadForUpload, 300, 300);
                            mFilePath = fileName;
                        }
                    }
                    // The path is stored on the shared info body so the next save uploads it. If
                    // no bitmap was obtained, the avatar view is cleared.
                    mRegisterInfo.setAvatarImgFilePath(mFilePath);
                    mAvatar.setImageBitmap(photo);
                    break;
            }
        }
        // Called for every result, including codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        super.networkChanged(hasNetwork);
        isHaveNetWork = hasNetwork;
    }

    /**
     * The avatar is the freshly uploaded URL if there is one, otherwise the server avatar. The
     * description and awards are read from the current view text, so an HTML-rendered introduction
     * is sent as its plain text. When no profile has loaded, the dialog is simply hidden and
     * nothing is sent.
     */
    private void postUserInfo() {
        if (newRes != null && newRes.getResult() != null) {
            String avatarStr = newRes.getResult().getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatarStr = avatarUrl;
            }
            String descriptionStr = "";
            if (!TextUtils.isEmpty(editDataIntroduction.getText().toString())) {
                descriptionStr = editDataIntroduction.getText().toString();
            }
            String awardWinningStr = "";
            if (!TextUtils.isEmpty(editDataTag.getText().toString())) {
                awardWinningStr = editDataTag.getText().toString();
            }
            // The engine's reply arrives in onMessage as message 21.
            mDataEngineContext.requestEditData(avatarStr, awardWinningStr, descriptionStr);
        } else {
            hideProgressDialog();
        }
    }
}
