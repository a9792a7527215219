/*
 * Collects a dispute's detailed statement and its attachments, uploads each attachment as soon as
 * it is made, and then submits the letter. The next-step button validates the input and, on first
 * submit, asks the data engine to create the base info. onMessage handles that reply and the other
 * engine replies, sends the attachment list and opens PayActivity. dataList is the shared
 * attachment model: upload callbacks append to it through notifyListView, the adapter renders it
 * and writes edited descriptions back, and submission maps it to LetterAttachInfo. Voice recording
 * state is static and shared by a touch handler, a timing thread and a main-thread Handler.
 */
package com.nortetec.lawyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AttachInfoData;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.LetterAttachInfo;
import com.nortetec.lawyer.engine.data.LetterBaseinfoData;
import com.nortetec.lawyer.engine.data.LetterBasicData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.ui.adapter.EnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.AudioRecorder;
import com.nortetec.lawyer.util.LocationUtils;
import com.nortetec.lawyer.util.MyLocationUtils;
import com.nortetec.lawyer.util.PlayerUtil;
import com.nortetec.lawyer.util.RealPathUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 纠纷详情说明部分
 */
public class DisputDetailActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper {

    /**
     * RECODE_STATE moves through these values. It becomes RECORD_ING on press and RECODE_ED on
     * release or timeout. It returns to RECORD_NO when a clip is too short or the recorder fails
     * to start.
     */
    private static final int RECORD_NO = 0;// 不在录音
    private static final int RECORD_ING = 1;// 正在录音
    private static final int RECODE_ED = 2;// 完成录音
    /**
     * volatile because the timing thread polls it in its loop while the UI thread changes it.
     * Being static, it is shared by every instance of this activity.
     */
    private static volatile int RECODE_STATE = 0;// 录音的状态


    /**
     * Advanced by 0.2 on each 200 ms tick of the timing thread, so it approximates elapsed
     * seconds. It is reset to 0 when each timing thread starts and is later shown with two
     * decimals as the clip's duration.
     */
    private static volatile float recodeTime = 0.0f;// 录音的时间
    private static double voiceValue = 0.0;// 麦克风获取的音量值

    /**
     * With MAX_TIME 30, the timing thread asks for a stop after about 150 ticks; the zero check in
     * that loop honours the no-limit setting. MIX_TIME is compared on release, so a clip under one
     * second is not uploaded.
     */
    private static int MAX_TIME = 30; // 最长录制时间，单位秒，0为无时间限制
    private static int MIX_TIME = 1; // 最短录制时间，单位秒，0为无时间限制
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.tv_next_stip)
    TextView tvNextStip;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.et_dispute_detail)
    EditText etDisputeDetail;
    @Bind(R.id.ll_upload_enclosure)
    LinearLayout llUploadEnclosure;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.lv_enclosure)
    ChildListView lvEnclosure;


    /**
     * The bottom popup offers gallery pick, camera and voice rows, all built in initPopupWindow.
     * llVoice must exist before initRecorder attaches its touch listener, which is why onCreate
     * calls the two in that order.
     */
    private PopupWindow popupWindow;
    private LinearLayout llImg;
    private LinearLayout llVoice;
    private EnclosureAdapter adapter;
    /**
     * Attachments in display order. Every adapter built here receives this same list, so appending
     * to it and rebuilding the adapter updates the view. Submit sends the entries in this order,
     * and the three-per-type caps are counted over it.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    /**
     * Base name of the next voice clip. ACTION_DOWN appends the current clip count, so with two
     * clips already present it becomes "voice2"; notifyListView sets it back to "voice".
     */
    private String voiceUrl = "voice";
    /**
     * Server URLs from the most recent successful upload. Each upload callback sets them just
     * before notifyListView copies them into the new entry.
     */
    private String returnUrl;
    private String thumbUrl;
    private AudioRecorder mr;
    private MediaPlayer mediaPlayer;
    private Thread recordThread;
    private PlayerUtil playerUtil;
    private static boolean playState = false;
    private LinearLayout llVedio;
    private List<String> description = new ArrayList<>();
    /**
     * Set once base info has been created, so a later submit skips creation and sends the
     * attachments for this id.
     */
    private int letterId;
    private boolean letterIsComplete = false;
    private LetterBaseinfoData letterBaseinfoData;
    private LocationUtils locationUtils;
    private String lawyerUid;
    private ImageView dialog_img;
    /**
     * Fixed file for camera thumbnails; each capture overwrites it before uploading.
     */
    private String attachment = Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disput_detail);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        playerUtil = new PlayerUtil();
        letterBaseinfoData = new LetterBaseinfoData();
        // The base info gathered earlier arrives as a parcelable extra and replaces the empty
        // object. The city-code and submit code call its setters without a null check, so the
        // extra must be present.
        letterBaseinfoData = getIntent().getParcelableExtra("letterBaseinfoData");

        // A cached city name is shown directly and mapped to a city code. Only when none is cached
        // does it start a location lookup, whose success callback sets both the label and the
        // code.
        tvLocation.setText(LocationUtils.getCityName());
        if (LocationUtils.getCityName() == null) {
            locationUtils = new LocationUtils(this, new LocationUtils.LocationListener() {
                @Override
                public void detecting() {
                    showToast("定位中");
                }

                @Override
                public void succeed(String city, double latitude, double longitude) {
                    tvLocation.setText(city);
                    letterBaseinfoData.setCity_code(MyLocationUtils.getCityCodeByName(DisputDetailActivity.this, city));
                }

                @Override
                public void failed() {
                    showToast("定位失败，请手动选择位置");
                }
            });
            locationUtils.startLocation();
        } else {
            letterBaseinfoData.setCity_code(MyLocationUtils.getCityCodeByName(this, tvLocation.getText().toString()));
        }
        // initPopupWindow must run before initRecorder, because the recorder attaches to the
        // llVoice view that the popup inflates.
        initPopupWindow();
        initListView();
        initRecorder();
        // Registers for CompleteEvent and ProvinceCityEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);


        // getStringExtra yields null when the extra is absent, and the value is passed unchanged
        // to requestCreateBaseInfo.
        lawyerUid = getIntent().getStringExtra("lawyer_uid");// 指定律师的id


        //从服务器获取用户提交的民情简述列表，用于从已有列表中选择使用
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer only defers this call by one second; onTick does nothing. A non-empty
                // reply is handled in case 127, which opens the template picker.
                mDataEngineContext.requestUserCaseList(1, 1, 100);
            }
        };
        timer.start();


    }

    private void initRecorder() {
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to llVoice's own handling. The row has a click
                // listener, so it is clickable and consumes ACTION_DOWN, which means ACTION_UP
                // still arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Counts existing voice entries and refuses the press when three are
                        // already present. The same count numbers the new clip's file name.
                        int voiceNum = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getMedia_type().equals("3")) {
                                voiceNum += 1;
                            }
                        }
                        if (voiceNum >= 3) {
                            showToast("最多只能上传三段录音");
                            break;
                        }

                        // Starts only when not already recording. scanOldFile clears the old
                        // voice.mp3 and a recorder is created for the numbered name. The state is
                        // set before mythread so the timing loop sees RECORD_ING; if start throws,
                        // the state goes back to RECORD_NO.
                        if (RECODE_STATE != RECORD_ING) {
                            scanOldFile();
                            voiceUrl = voiceUrl + voiceNum;
                            mr = new AudioRecorder(voiceUrl);
                            RECODE_STATE = RECORD_ING;
                            try {
                                mr.start();
                                mythread();
                            } catch (IOException e) {
                                e.printStackTrace();
                                RECODE_STATE = RECORD_NO;
                            }
                        }
                        break;


                    case MotionEvent.ACTION_UP:
                        // Acts only while recording; if the timing thread already stopped at
                        // MAX_TIME, the state is RECODE_ED and nothing happens. For example, a
                        // release after four ticks leaves recodeTime at 0.8, which is below
                        // MIX_TIME, so nothing is uploaded. Otherwise uploadVoice sends the file
                        // named by voiceUrl.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            try {
                                mr.stop();
                                voiceValue = 0.0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (recodeTime < MIX_TIME) {
                                showToast("时间太短,录音失败");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                showToast("录音完成!按住重新录音");
                                uploadVoice();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Has no body. lvEnclosure receives its adapter in notifyListView and in the onMessage
     * loaders.
     */
    private void initListView() {
    }

    /**
     * popWindow初始化
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_layout, null);

        llImg = (LinearLayout) contentView.findViewById(R.id.ll_img);
        llVedio = (LinearLayout) contentView.findViewById(R.id.ll_vedio);
        llVoice = (LinearLayout) contentView.findViewById(R.id.ll_voice);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Focusable and outside-touchable, together with a non-null background drawable, let a
        // touch outside the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup rows route to this activity's onClick. ll_img and ll_vedio have cases there;
        // llVoice has none and is driven by its touch listener instead.
        llVoice.setOnClickListener(this);
        llVedio.setOnClickListener(this);
        llImg.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        }
    }

    /**
     * Handles the buttons bound by Butter Knife and the popup rows registered in initPopupWindow,
     * dispatching on the view id.
     */
    @OnClick({R.id.btn_back, R.id.ll_upload_enclosure, R.id.tv_next_stip})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
                break;
            // Opens the attachment chooser anchored at the bottom of the screen.
            case R.id.ll_upload_enclosure:
                popupWindow.showAtLocation(llUploadEnclosure, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_img:

                // Counts media_type "1" entries and refuses picking once three exist. The gallery
                // result comes back with request code 5.
                int imgNum = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        imgNum += 1;
                    }
                }
                if (imgNum >= 3) {
                    showToast("最多只能上传三张图片");
                    break;
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 5);
                break;
            case R.id.ll_vedio:
                // The camera option counts image entries the same way, because a captured photo is
                // added as type "1". Its result comes back with request code 102.
                int imgNum1 = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        imgNum1 += 1;
                    }
                }
                if (imgNum1 >= 3) {
                    showToast("最多只能上传三张图片");
                    break;
                }

                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent1, 102);
                break;
            case R.id.tv_next_stip:

                // Submission needs a non-empty statement and a ticked agreement box, checked in
                // that order.
                if (TextUtils.isEmpty(etDisputeDetail.getText().toString())) {
                    showToast("详情陈述不能为空");
                    break;
                }

                if (!cbAgree.isChecked()) {
                    showToast("请同意");
                    break;
                }


                letterBaseinfoData.setDescription(etDisputeDetail.getText().toString());
                // On first submit it creates the letter's base info and waits for case 162 in
                // onMessage, which then sends the attachments. After a successful creation
                // letterIsComplete is true, so a repeated submit goes straight to the attachment
                // update for the stored letterId.
                if (!letterIsComplete) {
                    mDataEngineContext.requestCreateBaseInfo(letterBaseinfoData.getUser_name(), letterBaseinfoData.getUser_id_number(), letterBaseinfoData.getUser_auth_file_url(), letterBaseinfoData.getTitle(), letterBaseinfoData.getCity_code(), "", lawyerUid, letterBaseinfoData.getTo_user_name(),
                            letterBaseinfoData.getTo_user_mobile(), letterBaseinfoData.getTo_user_email(), letterBaseinfoData.getTo_user_id_number(), letterBaseinfoData.getDescription());
                    showProgressDialog("上传基本信息");
                    break;
                }

                // Each entry maps to a LetterAttachInfo with its server URL (webUrl, not the local
                // url), its thumbnail, its current description and its type.
                List<LetterAttachInfo> infos = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    LetterAttachInfo info = new LetterAttachInfo();
                    info.setUrl(dataList.get(i).getWebUrl());
                    info.setThumb_url(dataList.get(i).getThumb_url());
                    info.setDescription(dataList.get(i).getDescription());
                    info.setMedia_type(dataList.get(i).getMedia_type());
                    infos.add(info);
                }
                showProgressDialog("上传附件中");
                mDataEngineContext.requestUpdateAttachInfo(letterId, infos);
                break;
        }
    }

    /**
     * Dispatches data-engine replies by msg.what. The progress dialog is hidden first whichever
     * reply arrives. A reply counts as a response only when arg1 is 1 and obj is non-null;
     * otherwise a no-response toast is shown.
     */
    @Override
    public void onMessage(Message msg) {
        hideProgressDialog();
        switch (msg.what) {
            // Base info created. It records completion, then either goes to payment straight away
            // when there are no attachments, or stores the letter id, sends the attachment list
            // and continues in case 187.
            case 162:
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        LetterBasicData result = (LetterBasicData) msg.obj;
                        if (result.isIsSuc()) {
                            letterIsComplete = true;

                            if (dataList.size() == 0) {
                                // Posting CompleteEvent finishes this activity through its own
                                // subscriber, and finishes any other registered subscriber too.
                                // finish is also called here directly.
                                EventBus.getDefault().post(new CompleteEvent(true));
                                Intent intent = new Intent(this, PayActivity.class);
                                intent.putExtra("id", result.getResult().getId());
                                intent.putExtra("orderNumber", result.getResult().getOrder_no());
                                startActivity(intent);
                                finish();
                                break;
                            }


                            List<LetterAttachInfo> infos = new ArrayList<>();
                            for (int i = 0; i < dataList.size(); i++) {
                                LetterAttachInfo info = new LetterAttachInfo();
                                info.setUrl(dataList.get(i).getWebUrl());
                                info.setThumb_url(dataList.get(i).getThumb_url());
                                info.setDescription(dataList.get(i).getDescription());
                                info.setMedia_type(dataList.get(i).getMedia_type());
                                infos.add(info);
                            }

                            showProgressDialog("上传附件中");
                            letterId = result.getResult().getId();
                            mDataEngineContext.requestUpdateAttachInfo(result.getResult().getId(), infos);

                        } else {
                            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            // Attachment update accepted. It ends the flow through CompleteEvent and opens
            // PayActivity with the returned id and order number.
            case 187:
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        AttachInfoData result = (AttachInfoData) msg.obj;

                        if (result.isIsSuc()) {
                            EventBus.getDefault().post(new CompleteEvent(true));
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra("id", result.getResult().getId());
                            intent.putExtra("orderNumber", result.getResult().getOrder_no());
                            startActivity(intent);
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;

            // Fills the statement and appends the server attachments after any existing entries,
            // storing each URL as webUrl. This adapter loads images from webUrl and plays voice
            // through playerUtil.
            case 105: {
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        ReturnQuestionDetailsData result = (ReturnQuestionDetailsData) msg.obj;
                        if (result.isIsSuc()) {
                            etDisputeDetail.setText(result.getResult().getDescription());
                            if (result.getResult().getAttach_list() != null) {
                                for (int i = 0; i < result.getResult().getAttach_list().size(); i++) {
                                    EnclosureData data = new EnclosureData();
                                    data.setMedia_type("" + result.getResult().getAttach_list().get(i).getMedia_type());
                                    data.setWebUrl(result.getResult().getAttach_list().get(i).getMedia_url());
                                    data.setDescription(result.getResult().getAttach_list().get(i).getDesc());
                                    dataList.add(data);
                                }
                                adapter = new EnclosureAdapter(this, dataList, new EnclosureAdapter.SetImage() {
                                    @Override
                                    public void setImage(ImageView ivImg, int position, String type) {
                                        if (type.equals("1")) {
                                            Glide.with(DisputDetailActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.default_pic).into(ivImg);
                                        }
                                    }

                                    @Override
                                    public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                                        if (dataList.get(position).getDescription() == null) {
                                            etDescription.setText("");
                                        } else {
                                            etDescription.setText(dataList.get(position).getDescription());
                                        }
                                    }

                                    @Override
                                    public void playVoice(String url) {
                                        playerUtil.playUrl(url, DisputDetailActivity.this);
                                    }

                                    @Override
                                    public void setImgDelete(ImageView ivDelete) {
                                    }
                                });
                                lvEnclosure.setAdapter(adapter);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            }
            // A non-empty list of the user's earlier cases opens TemplateActivity with request
            // code 111. An empty list does nothing.
            case 127: {
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        ReturnUserCaseData result = (ReturnUserCaseData) msg.obj;
                        if (result.isIsSuc()) {
                            if (result.getResult() != null && result.getResult().size() > 0) {
                                Intent intent = new Intent(this, TemplateActivity.class);
                                intent.putParcelableArrayListExtra("dataList", result.getResult());
                                startActivityForResult(intent, 111);
                                overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_no_anim);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            }
            // Loads like case 105, except that the URL goes into url and images load from there.
            // playVoice and setImgDelete have no body in this adapter.
            case 168: {
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        LetterInfoDetailData result = (LetterInfoDetailData) msg.obj;
                        if (result.isIsSuc()) {
                            etDisputeDetail.setText(result.getResult().getDescription());
                            if (result.getResult().getAttach_list() != null && result.getResult().getAttach_list().size() > 0) {
                                for (int i = 0; i < result.getResult().getAttach_list().size(); i++) {
                                    EnclosureData data = new EnclosureData();
                                    data.setMedia_type(result.getResult().getAttach_list().get(i).getMedia_type());
                                    data.setUrl(result.getResult().getAttach_list().get(i).getMedia_url());
                                    data.setDescription(result.getResult().getAttach_list().get(i).getDesc());
                                    dataList.add(data);
                                }
                                adapter = new EnclosureAdapter(this, dataList, new EnclosureAdapter.SetImage() {
                                    @Override
                                    public void setImage(ImageView ivImg, int position, String type) {
                                        if (type.equals("1")) {
                                            Glide.with(DisputDetailActivity.this).load(dataList.get(position).getUrl()).error(R.drawable.default_pic).into(ivImg);
                                        }

                                    }

                                    @Override
                                    public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                                        if (dataList.get(position).getDescription() == null) {
                                            etDescription.setText("");
                                        } else {
                                            etDescription.setText(dataList.get(position).getDescription());
                                        }
                                    }

                                    @Override
                                    public void playVoice(String url) {

                                    }

                                    @Override
                                    public void setImgDelete(ImageView ivDelete) {

                                    }
                                });
                                lvEnclosure.setAdapter(adapter);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    } else {
                        showToast("服务器无响应");
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery pick: the URI is resolved to a file path and a stream is opened to decode a
        // bitmap. saveScaledImageFile shrinks that bitmap into the avatar cache file for use as
        // the list thumbnail. The original file at path is what gets uploaded.
        if (resultCode == RESULT_OK && 5 == requestCode && data != null) {
            Uri originalUri = data.getData();
            String path = RealPathUtil.getRealPathFromURI(this, originalUri);
            if (TextUtils.isEmpty(path)) {
                showToast("图片选择失败");
                return;
            }
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast("图片选择失败");
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            String file = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
            if (bitmap != null) {
                bitmap = saveScaledImageFile(bitmap, new File(file), 100, 100);
            }
            if (!TextUtils.isEmpty(path)) {
                showProgressDialog(getString(R.string.image_uploading), false);
                final Bitmap finalBitmap = bitmap;
                // Multipart upload under the field imgFile. The callback hides the progress dialog
                // on every outcome. With a non-empty media URL, it records the URLs and adds a
                // type "1" entry carrying the thumbnail.
                Ion.with(this)
                        .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                        .setMultipartFile("imgFile", new File(path))
                        .as(PostFileData.class)
                        .setCallback(new FutureCallback() {
                            @Override
                            public void onCompleted(Exception e, Object result) {
                                if (e == null && result != null && result instanceof PostFileData) {
                                    String url = ((PostFileData) result).getMediaUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        Toast.makeText(DisputDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                        returnUrl = url;
                                        thumbUrl = ((PostFileData) result).getThumbUrl();
                                        notifyListView(finalBitmap, "1");
                                    } else {
                                        hideProgressDialog();
                                        showToast("网络超时");
                                    }
                                } else {
                                    hideProgressDialog();
                                    showToast("服务器无响应");
                                }
                                hideProgressDialog();
                            }
                        });
            }
            // The stream was needed only for decoding, so it is closed once the upload has been
            // issued; the upload itself reads the File.
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == 1 && requestCode == 6 && data != null) {
            // Result code 1 with request 6 carries a ready bitmap in the "bitmap" extra. It is
            // added as type "2" without any upload.
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("bitmap");
            notifyListView(bitmap, "2");
        } else if (requestCode == 111 && resultCode == 222) {
            //download from server.
            long id = data.getLongExtra("id", 0);

            showProgressDialog("载入中");
            mDataEngineContext.requestCaseRobAnswer(id, true, false);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

            // Camera result with no data URI: the small bitmap in the "data" extra is written to
            // the attachment file, and that file is uploaded. The same bitmap becomes the
            // thumbnail.
            Uri uri = data.getData();
            if (uri == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    showProgressDialog(getString(R.string.image_uploading), false);
                    final Bitmap finalBitmap = (Bitmap) bundle.get("data");
                    saveImage(finalBitmap, attachment);
                    Ion.with(this)
                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                            .setMultipartFile("imgFile", new File(attachment))
                            .as(PostFileData.class)
                            .setCallback(new FutureCallback() {
                                @Override
                                public void onCompleted(Exception e, Object result) {
                                    if (e == null && result != null && result instanceof PostFileData) {
                                        String url = ((PostFileData) result).getMediaUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            Toast.makeText(DisputDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                            returnUrl = url;
                                            thumbUrl = ((PostFileData) result).getThumbUrl();
                                            notifyListView(finalBitmap, "1");
                                        } else {
                                            hideProgressDialog();
                                            showToast("网络超时");
                                        }
                                    } else {
                                        hideProgressDialog();
                                        showToast("服务器无响应");
                                    }
                                    hideProgressDialog();
                                }
                            });
                } else {
                    showToast("err****");
                }
            } else {
                // With a URI, Glide first decodes it to a bitmap, and the upload starts only once
                // that bitmap is ready. The thumbnail and the uploaded file therefore come from
                // the same source. No progress dialog is shown on this branch.
                final String path = RealPathUtil.getRealPathFromURI(this, uri);
                if (path == null) {
                    showToast("图片选择失败");
                } else {
                    Glide
                            .with(this)
                            .load(uri)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Ion.with(DisputDetailActivity.this)
                                            .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx")
                                            .setMultipartFile("imgFile", new File(path))
                                            .as(PostFileData.class)
                                            .setCallback(new FutureCallback() {
                                                @Override
                                                public void onCompleted(Exception e, Object result) {
                                                    if (e == null && result != null && result instanceof PostFileData) {
                                                        String url = ((PostFileData) result).getMediaUrl();
                                                        if (!TextUtils.isEmpty(url)) {
                                                            Toast.makeText(DisputDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                                            returnUrl = url;
                                                            thumbUrl = ((PostFileData) result).getThumbUrl();
                                                            notifyListView(resource, "1");
                                                        } else {
                                                            hideProgressDialog();
                                                            showToast("网络超时");
                                                        }
                                                    } else {
                                                        hideProgressDialog();
                                                        showToast("服务器无响应");
                                                    }
                                                    hideProgressDialog();
                                                }
                                            });
                                }
                            });
                }
            }
        }
    }


    /**
     * 更新附件列表
     * @param bitmap
     * @param type  1  图片   2 视频  3  录音
     */
    private void notifyListView(Bitmap bitmap, String type) {
        // Builds one entry from the latest upload state and appends it. The entry holds the bitmap
        // thumbnail, a formatted duration for voice, the local voiceUrl, and returnUrl and
        // thumbUrl as its server URLs.
        EnclosureData enData = new EnclosureData();
        if (bitmap != null) {
            enData.setBitmap(bitmap);
        } else {
            enData.setBitmap(null);
        }
        if (type.equals("3")) {
            // "#.00" gives two decimals, so a recodeTime of 3.4 shows as "3.40".
            DecimalFormat df = new DecimalFormat("#.00");
            enData.setVoiceTime("" + df.format(recodeTime));
        }
        enData.setMedia_type(type);
        enData.setUrl(voiceUrl);
        enData.setWebUrl(returnUrl);
        enData.setThumb_url(thumbUrl);
        dataList.add(enData);
        // After this reset the next recording numbers its file from "voice" again, and entries
        // created later carry "voice" as their url.
        voiceUrl = "voice";// 还原原来的地址
        // Each call replaces the old adapter with a new one over the same dataList.
        adapter = new EnclosureAdapter(this, dataList, new EnclosureAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, final int position, String type) {
                // Images use the in-memory bitmap and fall back to webUrl; type "2" falls back to
                // the local url instead. Voice entries get no image here.
                if (type.equals("1")) {
                    if (dataList.get(position).getBitmap() != null) {
                        ivImg.setImageBitmap(dataList.get(position).getBitmap());
                    } else {
                        Glide.with(DisputDetailActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.default_pic).into(ivImg);
                    }
                } else if (type.equals("2")) {
                    if (dataList.get(position).getBitmap() != null) {
                        ivImg.setImageBitmap(dataList.get(position).getBitmap());
                    } else {
                        Glide.with(DisputDetailActivity.this).load(dataList.get(position).getUrl()).error(R.drawable.default_pic).into(ivImg);
                    }
                }
            }

            @Override
            public void setEditText(EditText etDescription, final int position, String type, ImageView ivDelete) {
                if (type.equals("1")) {
                    if (dataList.get(position).getDescription() == null) {
                        etDescription.setHint("图片描述(限30字)");
                    } else {
                        etDescription.setText(dataList.get(position).getDescription());
                    }
                } else if (type.equals("2")) {
                    if (dataList.get(position).getDescription() == null) {
                        etDescription.setHint("视频描述(限30字)");
                    } else {
                        etDescription.setText(dataList.get(position).getDescription());
                    }
                }
                // Every edit is written back to the entry at position, so the text typed here is
                // what submit sends as that attachment's description.
                etDescription.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        dataList.get(position).setDescription(s.toString());
                    }
                });
            }

            @Override
            public void playVoice(String url) {
                playerUtil.playUrl(url, DisputDetailActivity.this);
            }

            @Override
            public void setImgDelete(ImageView ivDelete) {
            }
        });
        lvEnclosure.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CompleteEvent event) {
        // Finishes only when the event carries true; onMessage posts it after the submission
        // succeeds.
        if (event.isCompelete()) {
            finish();
        }
    }


    @Subscribe
    public void onEventMainThread(ProvinceCityEvent event) {
        // A city picked elsewhere overrides both the label and the city code sent with the base
        // info, replacing a located value as well.
        letterBaseinfoData.setCity_code(event.getCityId());
        tvLocation.setText(event.getCity());
    }

    /**
     * Bound through Butter Knife to the location icon, separately from onClick(View); it opens the
     * city selection screen.
     */
    @OnClick(R.id.iv_location)
    public void onClick() {
        startActivity(new Intent(this, SelectionIndexListActivity.class));
    }


    /**
     * Deletes my/voice.mp3 on external storage, if it exists, before each new recording. Numbered
     * clips such as my/voice0.mp3, which uploadVoice reads, are not touched.
     */
    void scanOldFile() {
        File file = new File(Environment.getExternalStorageDirectory(), "my/" + "voice.mp3");
        if (file.exists()) {
            file.delete();
        }
    }


    // 获取音量大小的线程
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            // The loop runs until RECODE_STATE leaves RECORD_ING, whether through a finger release
            // or through the handler's timeout stop.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                // At the limit, stopping is left to imgHandle, which runs on the main thread, so
                // mr.stop and the upload happen there.
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // Rechecked after sleeping, because a release may have stopped the
                        // recorder during the 200 ms wait; in that case the amplitude read is
                        // skipped.
                        if (RECODE_STATE == RECORD_ING) {
                            voiceValue = mr.getAmplitude();
                            imgHandle.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Created without a Looper argument while the activity is being constructed on the main
        // thread. It therefore binds to the main looper, and handleMessage runs there.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Timeout stop that mirrors ACTION_UP. The state check ignores the repeated
                    // messages the loop sends before it sees the state change.
                    case 0:
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            try {
                                mr.stop();
                                voiceValue = 0.0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (recodeTime < 1.0) {
                                showToast("时间太短,录音失败");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                showToast("录音完成!点击重新录音");
                                uploadVoice();
                            }
                        }
                        break;
                    case 1:
                        break;
                }
            }
        };
    };


    /**
     * Starts a new thread for each recording; the previous thread ends once the state has left
     * RECORD_ING.
     */
    void mythread() {
        recordThread = new Thread(ImgThread);
        recordThread.start();
    }


    /**
     * Builds the same my/voice.mp3 path that scanOldFile deletes.
     */
    private String getAmrPath() {
        File file = new File(Environment.getExternalStorageDirectory(), "my/" + "voice.mp3");
        return (file.getAbsolutePath());
    }

    /**
     * Caps each side at the target independently, so the aspect ratio is not kept: 400x300 becomes
     * 100x100 and 80x300 becomes 80x100. Any existing file is deleted first, and the result is
     * written as JPEG at quality 100. An error while writing still returns the scaled bitmap; null
     * comes back only when scaling runs out of memory.
     */
    private Bitmap saveScaledImageFile(Bitmap bmp, File f, int outWidth, int outHeight) {
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();

        int finalWidth = Math.min(outWidth, origWidth);
        int finalHeight = Math.min(outHeight, origHeight);

        Bitmap outBitmap = null;

        if (f.exists() && f.isFile()) {
            f.delete();
        }

        try {

            outBitmap = Bitmap.createScaledBitmap(bmp, finalWidth, finalHeight, false);

            FileOutputStream fos = new FileOutputStream(f);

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

        return outBitmap;
    }

    // 保存图片
    public static boolean saveImage(Bitmap photo, String spath) {
        // Returns true only when compress, flush and close all complete; any exception leaves it
        // false. The stream opens with append set to false, so the file is replaced.
        boolean bo = false;
        File file = new File(spath);

        if (file.exists() && file.isFile()) {
            file.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath, false));

            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            bo = true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return bo;
    }

    private void uploadVoice() {
        // The path must match the name AudioRecorder was given. voiceUrl still holds that name
        // here, because notifyListView resets it only after this upload succeeds.
        String path = Environment.getExternalStorageDirectory() + "/my/" + voiceUrl + ".mp3";
        Ion.with(DisputDetailActivity.this)
                .load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_audio.ashx")
                .setMultipartFile("audioFile", new File(path))
                .as(PostFileData.class)
                .setCallback(new FutureCallback() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        if (e == null && result != null && result instanceof PostFileData) {
                            String url = ((PostFileData) result).getMediaUrl();
                            if (!TextUtils.isEmpty(url)) {
                                Toast.makeText(DisputDetailActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                returnUrl = url;
                                thumbUrl = ((PostFileData) result).getThumbUrl();
                                notifyListView(null, "3");
                            } else {
                                hideProgressDialog();
                                showToast("网络超时");
                            }
                        } else {
                            hideProgressDialog();
                            showToast("服务器无响应");
                        }
                        hideProgressDialog();
                    }
                });
    }
}
