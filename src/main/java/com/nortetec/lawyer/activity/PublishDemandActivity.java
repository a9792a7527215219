/*
 * Collects a dispute form (the user's name and ID number, the dispute content, the other party's
 * name, phone, and optional email and ID number) plus two ID-card photos, then hands everything on
 * to DisputDetailActivity. Tapping an upload area sets photoType and opens a bottom popup offering
 * the gallery or the camera. onActivityResult shows a preview and calls uploadImage, whose
 * callback stores the returned URL in idCardFrontUrl or idCardBackUrl. The next-step click checks
 * the fields, the agreement box and both URLs before it copies the values into letterBaseinfoData.
 * A CompleteEvent arriving over EventBus with its flag set closes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LetterBaseinfoData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.RealPathUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * It is registered as a message listener with the inherited data engine in onResume. It also
 * receives clicks from both the bound views and the popup's items.
 */
public class PublishDemandActivity extends BaseActivity implements DataEngineContext.OnMessageListener,View.OnClickListener,IEditAndPicHelper{
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.tv_next_stip)
    TextView tvNextStip;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.et_my_name)
    EditText etMyName;
    @Bind(R.id.et_id_card_num)
    EditText etIdCardNum;
    @Bind(R.id.et_dispute_content)
    EditText etDisputeContent;
    @Bind(R.id.et_other_party_name)
    EditText etOtherPartyName;
    @Bind(R.id.et_call_number)
    EditText etCallNumber;
    @Bind(R.id.et_email_address)
    EditText etEmailAddress;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.et_other_id_card)
    EditText etOtherIdCard;
    @Bind(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @Bind(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    /**
     * Built once in onCreate and shared by both upload areas; photoType records which area opened
     * it.
     */
    private PopupWindow popupWindow;
    private TextView tvTakePhoto;
    private TextView tvCancel;
    private TextView tvChoosePhoto;
    private View viewShadow;
    /**
     * Created once in onCreate and refilled on each successful next-step click before it is put
     * into the intent.
     */
    private LetterBaseinfoData letterBaseinfoData;
    /**
     * Holds both uploaded URLs joined by a semicolon, for example "f.jpg;b.jpg".
     */
    private String imgUrl=null;
    /**
     * Chooses which side a picked or captured photo and its upload result belong to. The upload
     * reads this field when it starts, not when it finishes.
     */
    private int photoType = 1;//1:正面，2:反面

    /**
     * Fixed files for camera thumbnails, one per side, so a second capture of the same side
     * overwrites the first.
     */
    private String idCardFrontPath = Common.getBasePath()+Common.IMAGE_CACHE_DIR+"idCardFrontPath.jpg";
    private String idCardBackPath = Common.getBasePath()+Common.IMAGE_CACHE_DIR+"idCardBackPath.jpg";
    /**
     * Read from the launching intent and passed on unchanged; it is null when the extra is absent.
     */
    private String lawyerUid;

    /**
     * Stays empty until an upload for that side returns a non-empty media URL; the next-step check
     * requires both to be non-empty.
     */
    private String idCardFrontUrl="";
    private String idCardBackUrl="";

    @Bind(R.id.ll_upload_id_card_front)
    LinearLayout llUploadIdCardFront;
    @Bind(R.id.ll_upload_id_card_back)
    LinearLayout llUploadIdCardBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bind looks each view up in
        // the activity's content.
        setContentView(R.layout.activity_publish_demand);
        // Registered here and unregistered in onDestroy, so CompleteEvent reaches this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        letterBaseinfoData = new LetterBaseinfoData();

        lawyerUid = getIntent().getStringExtra("lawyer_uid");
        initPopupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data engine may be absent, so registration is skipped rather than failing.
        if (mDataEngineContext != null)
            mDataEngineContext.registerReceiver(this, this);
    }

    @Override
    @OnClick({R.id.btn_back,R.id.tv_next_stip,R.id.ll_upload_id_card_front,R.id.ll_upload_id_card_back})
    public void onClick(View v) {
        // Handles the four bound views and the popup's four items; the popup's listeners are set
        // in initPopupWindow.
        switch (v.getId()){
            // The required fields are checked in screen order, and break leaves the switch at the
            // first empty one, so only one toast appears per tap.
            case R.id.tv_next_stip:
                if(etMyName.getText().toString().isEmpty()){
                    showToast(getString(R.string.input_my_name));
                    break;
                }
                if(etIdCardNum.getText().toString().isEmpty()){
                    showToast(getString(R.string.input_id_card_num));
                    break;
                }
                if(etDisputeContent.getText().toString().isEmpty()){
                    showToast(getString(R.string.input_disput_content));
                    break;
                }
                if(etOtherPartyName.getText().toString().isEmpty()){
                    showToast(getString(R.string.input_other_party_name));
                    break;
                }
                if(etCallNumber.getText().toString().isEmpty()){
                    showToast(getString(R.string.input_call_num));
                    break;
                }
                // Format checks run only once the agreement box is ticked; an empty other-party ID
                // or email skips its format check, while a filled one must pass it.
                if(!cbAgree.isChecked()){
                    showToast(getString(R.string.please_agree));
                }else{
                    if(!CommonUtils.isIdCardNum(etIdCardNum.getText().toString())){
                        showToast(getString(R.string.please_input_right_id_card_num));
                        break;
                    }
                    if(!CommonUtils.isMobileNum(etCallNumber.getText().toString())){
                        showToast(getString(R.string.please_input_right_phone_num));
                        break;
                    }
                    if(!TextUtils.isEmpty(etOtherIdCard.getText().toString())){
                        if(!CommonUtils.isIdCardNum(etOtherIdCard.getText().toString())){
                            showToast(getString(R.string.please_input_right_id_card_num));
                            break;
                        }
                    }
                    if(!TextUtils.isEmpty(etEmailAddress.getText().toString())){
                        if(!CommonUtils.validateEmail(etEmailAddress.getText().toString())){
                            showToast(getString(R.string.please_input_right_email_address));
                            break;
                        }
                    }

                    // Both uploads must have succeeded; a picked photo whose upload failed still
                    // leaves its URL empty.
                    if(TextUtils.isEmpty(idCardFrontUrl)){
                        showToast(getString(R.string.please_upload_id_card_front_photo));
                        break;
                    }
                    if(TextUtils.isEmpty(idCardBackUrl)){
                        showToast(getString(R.string.please_id_card_back_photo));
                        break;
                    }

                    imgUrl = idCardFrontUrl+";"+idCardBackUrl;

                    letterBaseinfoData.setUser_name(etMyName.getText().toString());
                    letterBaseinfoData.setUser_id_number(etIdCardNum.getText().toString());
                    letterBaseinfoData.setTitle(etDisputeContent.getText().toString());
                    letterBaseinfoData.setTo_user_name(etOtherPartyName.getText().toString());
                    letterBaseinfoData.setTo_user_mobile(etCallNumber.getText().toString());
                    letterBaseinfoData.setUser_auth_file_url(imgUrl);

                    // Empty optional fields are stored as empty strings.
                    if(etEmailAddress.getText().toString().isEmpty()){
                        letterBaseinfoData.setTo_user_email("");
                    }else{
                        letterBaseinfoData.setTo_user_email(etEmailAddress.getText().toString());
                    }

                    if(etOtherIdCard.getText().toString().isEmpty()){
                        letterBaseinfoData.setTo_user_id_number("");
                    }else{
                        letterBaseinfoData.setTo_user_id_number(etOtherIdCard.getText().toString());
                    }

                    // The data object travels as an intent extra together with the lawyer uid.
                    Intent intent = new Intent(this, DisputDetailActivity.class);
                    intent.putExtra("letterBaseinfoData",letterBaseinfoData);
                    intent.putExtra("lawyer_uid",lawyerUid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);

                }
                break;
            case R.id.btn_back:
                // Pressing back closes the screen with a slide-down exit animation and no entry
                // animation.
                finish();
                overridePendingTransition(R.anim.base_slide_no_anim,R.anim.base_slide_down_out);
                break;
            case R.id.ll_upload_id_card_front:
                // photoType is set before the popup opens so that onActivityResult and uploadImage
                // know which side the result is for.
                photoType = 1;
                popupWindow.showAtLocation(llUploadIdCardFront, Gravity.BOTTOM,0,0);
                break;
            case R.id.ll_upload_id_card_back:
                photoType = 2;
                popupWindow.showAtLocation(llUploadIdCardBack, Gravity.BOTTOM,0,0);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_choose_photo:
                // Request code 100 marks a gallery pick in onActivityResult.
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 100);
                popupWindow.dismiss();
                break;
            case R.id.tv_take_photo:
                // Request code 102 marks a camera capture. No output file is given, so the camera
                // may return only a thumbnail in the result extras.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 102);
                popupWindow.dismiss();
                break;
            case R.id.view_shadow:
                popupWindow.dismiss();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String photoPath;
        // For a gallery pick the URI is turned into a file path for the upload, while Glide shows
        // the preview straight from the URI.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri originalUri = data.getData(); // 获得图片的uri
                String filePath = RealPathUtil.getRealPathFromURI(PublishDemandActivity.this,originalUri); // 获取真实路径
                photoPath = filePath;
                if (!TextUtils.isEmpty(photoPath)) {
                    if (photoType==1){
                        Glide.with(PublishDemandActivity.this)
                                .load(originalUri)
                                .into(ivIdCardFront);
                    }else if(photoType ==2){
                        Glide.with(PublishDemandActivity.this)
                                .load(originalUri)
                                .into(ivIdCardBack);
                    }

                    if (!TextUtils.isEmpty(photoPath)){
                        // A progress dialog is shown before this upload; the upload callback hides
                        // it.
                        showProgressDialog(getString(R.string.image_uploading),false);
                        uploadImage(photoPath);
                    }

                } else {
                    // An empty path shows a failure toast, and the method returns without calling
                    // super.
                    showToast("图片选择失败");
                    return;
                }
            }
        }else if(requestCode == 102){
            if (resultCode == RESULT_OK) {
                // A null data URI means the camera sent a bitmap in the "data" extra instead of a
                // file.
                Uri uri = data.getData();
                if (uri == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The camera returned only a thumbnail bitmap, so save it to a file before uploading
                        Bitmap photo = (Bitmap) bundle.get("data");
                        // The thumbnail is shown at once, written to that side's fixed JPEG file,
                        // and uploaded only if the write succeeded.
                        if (photoType==1){
                            ivIdCardFront.setImageBitmap(photo);
                            if (saveImage(photo,idCardFrontPath)) {
                                uploadImage(idCardFrontPath);
                            } else {
                                showToast("图片选择失败");
                            }
                        }else if(photoType ==2){
                            ivIdCardBack.setImageBitmap(photo);
                            if (saveImage(photo,idCardBackPath)) {
                                uploadImage(idCardBackPath);
                            } else {
                                showToast("图片选择失败");
                            }
                        }
                    }else{
                        showToast("图片选择失败");
                        return;
                    }
                } else {
                    // When the camera does return a URI it follows the gallery route: resolve a
                    // path, preview from the URI, and upload.
                    photoPath = RealPathUtil.getRealPathFromURI(this, uri);
                    if (photoType==1){
                        Glide.with(PublishDemandActivity.this)
                                .load(uri)
                                .into(ivIdCardFront);
                    }else if(photoType ==2){
                        Glide.with(PublishDemandActivity.this)
                                .load(uri)
                                .into(ivIdCardBack);
                    }
                    uploadImage(photoPath);
                }
            }
        }
        // super runs after the result is handled, except on the early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CompleteEvent event) {
        // Only an event whose flag is true closes the screen; other events are ignored.
        if (event.isCompelete()){
            finish();
        }
    }

    private void  initPopupWindow(){

        // The popup covers the full width at the bottom. It is focusable and touchable outside,
        // and the background drawable lets an outside touch or back dismiss it.
        popupWindow = new PopupWindow(this);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_choose_img_layout,null);
        tvTakePhoto = (TextView)popupView.findViewById(R.id.tv_take_photo);
        tvCancel = (TextView)popupView.findViewById(R.id.tv_cancel);
        tvChoosePhoto = (TextView)popupView.findViewById(R.id.tv_choose_photo);
        viewShadow = popupView.findViewById(R.id.view_shadow);

        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // All four popup items route back to this activity's onClick.
        tvChoosePhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        viewShadow.setOnClickListener(this);
    }

    /**
     * Deletes any old file at the path and writes the bitmap as a quality-100 JPEG. It returns
     * true only when the compress, flush and close steps all finish without an exception; a
     * missing parent folder makes it return false.
     */
    public static boolean saveImage(Bitmap photo, String spath) {
        boolean flag = false;
        File file = new File(spath);
        if(file.exists() && file.isFile()) {
            file.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath, false));
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Sends the file as the multipart field "imgFile". The server's media URL is stored for
     * whichever side photoType named when the upload started.
     */
    public void uploadImage(String path){
        // photoType is captured now, so a later tap on the other area cannot redirect this result.
        // For example, if a front upload is running and the user taps the back area (photoType
        // becomes 2), the URL still goes to idCardFrontUrl.
        final int uploadType = photoType;
        // Ion posts to the image host and parses the reply as PostFileData, then delivers the
        // result to the callback.
        Ion.with(PublishDemandActivity.this)
                .load(Common.LOCAL_IMAGE_HOST + "services/app_upload_image.ashx")
                .setMultipartFile("imgFile", new File(path))
                .as(PostFileData.class)
                .setCallback(new FutureCallback() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        //解析结果
                        if(e == null&&result!=null&&result instanceof PostFileData){
                            String url = ((PostFileData) result).getMediaUrl();
                            // An empty media URL is treated as a failure, and the side's stored
                            // URL keeps its previous value.
                            if (!TextUtils.isEmpty(url)){
                                showToast("上传成功");
                                if (uploadType == 1){
                                    idCardFrontUrl = url;
                                }else if(uploadType ==2){
                                    idCardBackUrl = url;
                                }
                            }else{
                                hideProgressDialog();
                                showToast("网络超时");
                            }

                        } else {
                            hideProgressDialog();
                            showToast("服务器无响应");
                        }
                        // This runs on every path, so the progress dialog is also closed after a
                        // successful upload.
                        hideProgressDialog();
                    }
                });
    }

}
