/*
 * Screen for writing a question to a lawyer: the user types a description, picks a city, and
 * attaches pictures from the gallery or camera (at most three) and voice recordings (at most
 * three). Each attachment is uploaded first, and only then listed. notifyListView appends each
 * uploaded attachment to dataList and rebuilds the list adapter; createParam later turns dataList
 * plus questionId, typeCode, lawyer_id, content and cityCode into the request body. A nonzero id
 * in the upDataResult extra makes the screen load that question, fill the form from reply 105, and
 * send an update instead of a new question. Recording is driven by touch on the voice item and
 * bounded by a timing thread.
 */
package com.nortetec.lawyer.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.PostFileData;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.ProvinceCityEvent;
import com.nortetec.lawyer.ui.adapter.EnclosureAskAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问Activity
 */
public class AddAskTestActivity extends BaseActivity implements View.OnClickListener, IEditAndPicHelper {
    private Intent intent;
    private RelativeLayout close;
    private RelativeLayout choseCity;
    private String returnUrl;
    private String thumbUrl;

    /**
     * Assigned this screen in onCreate, so other code can reach the live instance through the
     * class.
     */
    public static AddAskTestActivity instance = null;
    private PopupWindow popupWindow;
    private EnclosureAskAdapter adapter;
    private LinearLayout llImg;
    private LinearLayout llVedio;
    private EditText mAskContent;
    private Button mAskLawyernext;
    private TextView tvLocation;
    private ImageView dialog_img;
    private RelativeLayout add_fujian;
    private ChildListView mPhotoList;
    private QuestionDataBody mQuestionDataBody;
    private UserInfoDataBody mUserInfoDataBody;
    private LinearLayout llVoice;
    private AudioRecorder mr;
    /**
     * Latest amplitude read from the recorder on each 200 ms tick of ImgThread; reset to 0.0
     * whenever recording stops.
     */
    private static double voiceValue = 0.0;
    /**
     * True while the local MediaPlayer in playVoice is playing. It is static, so it outlives the
     * screen; onDestroy and the completion listener set it back to false.
     */
    private static boolean playState = false;
    /**
     * The recording state moves from RECORD_NO to RECORD_ING on touch down, then to RECODE_ED when
     * stopped, and back to RECORD_NO if the clip was too short. These constants and RECODE_STATE
     * are static, so every instance shares them.
     */
    private static int RECORD_NO = 0; // 不在录音
    private static int RECORD_ING = 1; // 正在录音
    private static int RECODE_ED = 2; // 完成录音
    private static int RECODE_STATE = 0; // 录音的状态
    /**
     * Seconds recorded so far, reset to 0 when ImgThread starts and advanced by 0.2 per 200 ms
     * sleep. The release handler, imgHandle and notifyListView all read it.
     */
    private static float recodeTime = 0.0f; // 录音的时间
    private Thread recordThread;
    /**
     * ImgThread compares recodeTime against this cap; once it is reached, imgHandle stops the
     * recorder as if the user had released.
     */
    private static int MAX_TIME = 30; // 最长录制时间，单位秒，0为无时间限制
    private static int MIX_TIME = 1; // 最短录制时间，单位秒
    /**
     * Base file name for the recorder. Touch down appends the count of existing recordings, so
     * with one recording listed it becomes "voice1". uploadVoice reads /my/<voiceUrl>.mp3 from it,
     * and notifyListView copies it into the entry and resets it to "voice".
     */
    private String voiceUrl = "voice";

    private PlayerUtil playerUtil;

    /**
     * 0 means a new question and routes the submit button to requestAddQuestion; a nonzero id from
     * upDataResult routes it to requestUpdateQuestion.
     */
    private long questionId;
    private String typeCode;
    /**
     * Handles of the pending add and update requests, with -1 meaning none sent yet. They let a
     * repeated submit cancel the earlier request before issuing a new one.
     */
    private int mNewRequestAddQuestionId = -1;
    private int mNewRequestUpdateQuestionId = -1;
    private String lawyerUid;
    private String content;
    /**
     * Parsed from the lawyer_uid extra and sent as lawyer_id. It is 0 when the extra is absent or
     * empty; Long.valueOf throws NumberFormatException on non-numeric text.
     */
    private long lawyer_id;
    /**
     * Ordered attachment entries; list positions here are the adapter positions that the SetImage
     * callbacks index into. createParam serializes them in this order.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    //拍照图片的缓存文件
    private String attachment = Common.getBasePath() + Common.IMAGE_CACHE_DIR + "attachment.jpg";
    private String cityCode;
    private ReturnUserCaseDataResult upDataResult;
    private LocationUtils locationUtils;
    //存放有图片的集合
    private Map imgsMap = new HashMap();
    /**
     * Image URLs of a loaded question in attachment order. They are passed to PicGroupActivity
     * together with the tapped image's index from imgsMap.
     */
    private ArrayList<String> imgsUrl = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for ProvinceCityEvent from the city picker; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_ask_add_test);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        upDataResult = getIntent().getParcelableExtra("upDataResult");
        if (upDataResult != null) {
            // An upDataResult with id 0 leaves questionId at its default 0, so the screen behaves
            // as a new question.
            if (upDataResult.getId() != 0) {
                questionId = upDataResult.getId();
                //请求抢答详情
                mDataEngineContext.requestCaseRobAnswer(questionId, true, true);
            }
        } else {
            questionId = 0;
        }
        typeCode = "";
        lawyerUid = getIntent().getStringExtra("lawyer_uid");
        if (!TextUtils.isEmpty(lawyerUid)) {
            // Only a non-empty lawyer_uid is parsed; otherwise 0 is sent as lawyer_id.
            lawyer_id = Long.valueOf(lawyerUid);
        } else {
            lawyer_id = 0;
        }
        instance = this;
        initView();
        initData();
        // initPopupWindow must run before initRecorder, because llVoice is found in the popup's
        // content view there; initRecorder dereferences it immediately.
        initPopupWindow();
        initListView();
        initRecorder();
        // One-shot timer: with total and interval both 1000 ms, onTick does nothing and onFinish
        // fires once after about a second, issuing the case-list request (page 1, 1, 100).
        CountDownTimer timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mDataEngineContext.requestUserCaseList(1, 1, 100);
            }
        };
        timer.start();

    }

    /**
     * Binds the form views, routes their clicks to onClick, and fills the city label and cityCode
     * either from the cached city name or from a fresh location lookup.
     */
    private void initView() {
        choseCity = (RelativeLayout) findViewById(R.id.chose_city);
        mPhotoList = (ChildListView) findViewById(R.id.photo_list);
        close = (RelativeLayout) findViewById(R.id.close);
        add_fujian = (RelativeLayout) findViewById(R.id.add_fujian);
        mAskLawyernext = (Button) findViewById(R.id.ask_next_rl);
        mAskContent = (EditText) findViewById(R.id.ask_content_edt);
        tvLocation = (TextView) findViewById(R.id.ask_ner_tex);

        close.setOnClickListener(this);
        add_fujian.setOnClickListener(this);
        mAskLawyernext.setOnClickListener(this);
        choseCity.setOnClickListener(this);
        // No cached city name, so a location lookup starts. succeed maps the city name to a code,
        // and an empty code shows the failure toast while leaving the label unchanged.
        if (LocationUtils.getCityName() == null) {
            locationUtils = new LocationUtils(this, new LocationUtils.LocationListener() {
                @Override
                public void detecting() {
                    Toast.makeText(AddAskTestActivity.this, "定位中", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void succeed(String city, double latitude, double longitude) {
                    if (city != null) {
                        cityCode = MyLocationUtils.getCityCodeByName(AddAskTestActivity.this, city);
                    }
                    if (TextUtils.isEmpty(cityCode)) {
                        showToast("定位失败，请手动选择位置");
                    } else {
                        tvLocation.setText(city);
                    }
                }

                @Override
                public void failed() {
                    showToast("定位失败，请手动选择位置");
                }
            });
            locationUtils.startLocation();
        } else {
            tvLocation.setText(LocationUtils.getCityName());
            // The code comes from the cached name through the same name-to-code lookup used after
            // a fresh location.
            cityCode = MyLocationUtils.getCityCodeByName(this, LocationUtils.getCityName());
        }
    }

    //初始化录音
    private void initRecorder() {
        // Press-and-hold recording on the popup's voice entry. Touch down starts a recorder and
        // the timing thread; touch up stops it, then uploads the clip or rejects it if it is
        // shorter than MIX_TIME.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //设置最多录制三段语音
                        int num = 0;
                        // Counts listed entries of media_type "3" (recordings); that count also
                        // becomes the numeric suffix of the new file name.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getMedia_type().equals("3")) {
                                num++;
                            }
                        }
                        if (num >= 3) {
                            showToast("最多只能上传三段录音");
                            break;
                        }
                        // A second touch down while already recording is ignored, so only one
                        // recorder and one timing thread run at a time.
                        if (RECODE_STATE != RECORD_ING) {
                            scanOldFile();
                            // Example: with two recordings listed, voiceUrl goes from "voice" to
                            // "voice2".
                            voiceUrl = voiceUrl + num;
                            mr = new AudioRecorder(voiceUrl);
                            RECODE_STATE = RECORD_ING;
                            try {
                                mr.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // On a start failure the state and base name are rolled back, so
                                // the next press starts cleanly and no timing thread is started.
                                RECODE_STATE = RECORD_NO;
                                voiceUrl = "voice";
                                break;
                            }
                            mythread();

                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Acts only if this press actually started recording; a release after the
                        // three-recording limit or a failed start does nothing.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECODE_ED;
                            //停止录音 释放资源
                            try {
                                mr.stop();
                                voiceValue = 0.0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Example: released after 0.8 s of ticks, recodeTime is below
                            // MIX_TIME, so nothing is uploaded and the state returns to RECORD_NO.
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
                // Returning false leaves the event unconsumed, so the click listener on llVoice
                // still receives it; onClick has no case for that id.
                return false;
            }
        });
    }

    /**
     * No setup here; adapters are attached in notifyListView and in the 105 reply.
     */
    private void initListView() {
    }

    /**
     * Builds the bottom popup holding the gallery, camera and voice entries. It finds llVoice,
     * which initRecorder needs, and routes the entries' clicks to onClick.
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
        // Outside-touchable plus focusable with a non-null background drawable lets a tap outside
        // the popup, or back, dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        llVoice.setOnClickListener(this);
        llVedio.setOnClickListener(this);
        llImg.setOnClickListener(this);
    }

    /**
     * Re-reads user info and takes the optional "data" extra as the QuestionDataBody; a missing
     * extra leaves it null with no further action.
     */
    public void initData() {
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (getIntent() != null) {
            mQuestionDataBody = (QuestionDataBody) getIntent().getSerializableExtra("data");
            if (mQuestionDataBody == null) {

            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.add_fujian:
                popupWindow.showAtLocation(add_fujian, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.chose_city:
                startActivity(new Intent(this, SelectionIndexListActivity.class));
                break;
            case R.id.ask_next_rl:
                // The content is trimmed before being sent. Whether a new question is added or an
                // existing one updated depends only on questionId.
                content = mAskContent.getText().toString().trim();
                String cityName = tvLocation.getText().toString().toString();
                if (questionId == 0) {
                    requestAddQuestion();
                } else {
                    requestUpdateQuestion();
                }
                break;

            // This entry launches the camera with request code 102. It shares the three-picture
            // limit with the gallery entry, since both count media_type "1" entries.
            case R.id.ll_vedio: {
                int num2 = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        num2++;
                    }
                }
                if (num2 >= 3) {
                    showToast("最多只能上传三张图片");
                    break;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 102);
                break;
            }

            case R.id.ll_img: {
                int num = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getMedia_type().equals("1")) {
                        num++;
                    }
                }
                if (num >= 3) {
                    showToast("最多只能上传三张图片");
                    break;
                }
                // Gallery pick limited to images; the result returns with request code 5.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 5);
                break;
            }

        }
    }




    /**
     * Created as a field on the UI thread, so handleMessage runs there and can toast and stop the
     * recorder. Only what 0 is acted on; it is the same stop path as touch up.
     */
    private Handler imgHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //停止录音并释放资源
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECODE_ED;
                        try {
                            mr.stop();
                            voiceValue = 0.0;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Same one-second minimum as MIX_TIME, written as a literal.
                        if (recodeTime < 1.0) {
                            showToast("时间太短,录音失败");
                            RECODE_STATE = RECORD_NO;
                        } else {
                            showToast("录音完成!点击重新录音");
                            uploadVoice();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Timing loop for one recording. Every 200 ms it adds 0.2 s and samples the amplitude. About
     * 150 ticks reach the 30 s cap, after which it posts message 0 and keeps looping until the
     * handler moves RECODE_STATE off RECORD_ING, which ends the loop.
     */
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                //限制录音时长
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                        // Rechecked after the sleep because touch up may have stopped the recorder
                        // meanwhile; reading the amplitude is skipped then.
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
    };


    /**
     * Starts a new thread for each recording; it ends by itself once RECODE_STATE leaves
     * RECORD_ING.
     */
    void mythread() {
        recordThread = new Thread(ImgThread);
        recordThread.start();
    }

    /**
     * Removes my/voice.mp3 under external storage, if present, before a new recording starts.
     */
    void scanOldFile() {
        File file = new File(Environment.getExternalStorageDirectory(), "my/voice.mp3");
        if (file.exists()) {
            file.delete();

        }
    }

    /**
     * Appends one attachment entry built from the current returnUrl, thumbUrl, voiceUrl and
     * recodeTime, so it must run right after an upload callback has set them. It then replaces the
     * whole adapter. Types used are "1" picture, "2" video and "3" recording.
     */
    private void notifyListView(Bitmap bitmap, String type) {
        EnclosureData enData = new EnclosureData();
        if (bitmap != null) {
            enData.setBitmap(bitmap);
        } else {
            enData.setBitmap(null);
        }
        if (type.equals("3")) {
            // "#.00" keeps two decimals, so a recodeTime of 2.4 is shown as "2.40".
            DecimalFormat df = new DecimalFormat("#.00");//保留2位小数
            enData.setVoiceTime("" + df.format(recodeTime));
        }
        enData.setMedia_type(type);
        // The entry keeps the base name before the reset below; playVoice later turns it back into
        // the local file path.
        enData.setUrl(voiceUrl);
        enData.setWebUrl(returnUrl);
        enData.setThumb_url(thumbUrl);
        dataList.add(enData);
        // Reset so the next recording gets a fresh suffix; picture entries also store "voice"
        // here.
        voiceUrl = "voice";
        adapter = new EnclosureAskAdapter(this, dataList, new EnclosureAskAdapter.SetImage() {
            @Override
            public void setImage(ImageView ivImg, final int position, String type) {
                // Pictures prefer the in-memory bitmap and fall back to the uploaded web URL,
                // which is what entries loaded from a question have.
                if (type.equals("1")) {
                    if (dataList.get(position).getBitmap() != null) {
                        ivImg.setImageBitmap(dataList.get(position).getBitmap());
                    } else {
                        Glide.with(AddAskTestActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                    }
                } else if (type.equals("2")) {
                    if (dataList.get(position).getBitmap() != null) {
                        ivImg.setImageBitmap(dataList.get(position).getBitmap());
                    } else {
                        Glide.with(AddAskTestActivity.this).load(dataList.get(position).getUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                    }
                } else if (type.equals("3")) {
                    ivImg.setImageDrawable(getResources().getDrawable(R.drawable.zx_icon_luyin));
                    ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            }

            @Override
            public void setEditText(EditText etDescription, final int position, String type, ImageView ivDelete) {
                //设置描述
                if (type.equals("1")) {
                    //设置图片描述
                    if (dataList.get(position).getDescription() == null) {
                        etDescription.setHint("图片描述(限30字)");
                    } else {
                        etDescription.setText(dataList.get(position).getDescription());
                    }
                } else if (type.equals("2")) {
                    //设置视频描述
                    if (dataList.get(position).getDescription() == null) {
                        etDescription.setHint("视频描述(限30字)");
                    } else {
                        etDescription.setText(dataList.get(position).getDescription());
                    }
                }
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
                //播放录音
                if (!playState) {
                    // 初始化播放器
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    String s1 = "file:///sdcard/my/" + url + ".mp3";
                    try {
                        // 设置数据源
                        mediaPlayer.setDataSource(s1);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        playState = true;
                        //播放完毕后重置播放状态
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (playState) {
                                    playState = false;
                                }
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // playState can be true while nothing plays, so the flag is reset either way.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        playState = false;
                    } else {
                        playState = false;
                    }
                }
            }

            @Override
            public void setImgDelete(final ImageView ivDelete) {
            }
        });

        mPhotoList.setAdapter(adapter);
    }


    //选取图片返回结果 并上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            Uri originalUri = data.getData();
            // The file path is needed because the upload sends a File; an unresolvable URI ends
            // with a toast and nothing is listed.
            String path = RealPathUtil.getRealPathFromURI(this, originalUri);
            if (TextUtils.isEmpty(path)) {
                showToast("图片选择失败");
                return;
            }
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                showToast("图片选择失败");
                return;
            }
            // Decoded only for the list preview; the upload sends the original file at path.
            bitmap = BitmapFactory.decodeStream(fis);
            String s1 = Common.getBasePath() + Common.AVATAR_DIR + "avatar.jpg";
            if (!TextUtils.isEmpty(path)) {
                showProgressDialog(getString(R.string.image_uploading), false);
                final Bitmap finalBitmap = bitmap;
                // Multipart upload under field imgFile. Only a non-empty media URL in the reply
                // counts as success; then returnUrl and thumbUrl are set before notifyListView
                // reads them.
                Ion.with(this).load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx").setMultipartFile("imgFile", new File(path)).as(PostFileData.class).setCallback(new FutureCallback() {
                    @Override
                    public void onCompleted(Exception e, Object result) {
                        if (e == null && result != null && result instanceof PostFileData) {
                            String url = ((PostFileData) result).getMediaUrl();
                            if (!TextUtils.isEmpty(url)) {
                                //上传成功
                                Toast.makeText(AddAskTestActivity.this, "上传成功", Toast.LENGTH_LONG).show();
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
            try {
                // The stream is closed right after the upload starts; the bitmap has already been
                // decoded and the upload opens the file by path.
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else if (resultCode == 1 && requestCode == 6 && data != null) {
            // Added as a type "2" entry without an upload; notifyListView stores whatever
            // returnUrl and thumbUrl hold at this moment.
            Bitmap bitmap1 = data.getParcelableExtra("bitmap");
            notifyListView(bitmap1, "2");
        } else if (requestCode == 111 && resultCode == 222) {
            // Loads the chosen question's details, as onCreate does for upDataResult.
            long id = data.getLongExtra("id", 0);
            showProgressDialog("载入中");
            //请求抢答详情
            mDataEngineContext.requestCaseRobAnswer(id, true, false);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    showProgressDialog(getString(R.string.image_uploading), false);
                    final Bitmap finalBitmap = (Bitmap) bundle.get("data");//get bitmap
                    saveImage(finalBitmap, attachment);
                    Ion.with(this).load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx").setMultipartFile("imgFile", new File(this.attachment)).as(PostFileData.class).setCallback(new FutureCallback() {
                        @Override
                        public void onCompleted(Exception e, Object result) {
                            if (e == null && result != null && result instanceof PostFileData) {
                                String url = ((PostFileData) result).getMediaUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    //上传成功
                                    Toast.makeText(AddAskTestActivity.this, "上传成功", Toast.LENGTH_LONG).show();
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
                    return;
                }
            } else {
                String path = RealPathUtil.getRealPathFromURI(this, uri);
                if (path == null) {
                    showToast("图片选择失败");
                } else {
                    // Glide decodes the picked URI to a bitmap for the preview, and only then is
                    // the file at path uploaded.
                    Glide.with(AddAskTestActivity.this).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Ion.with(AddAskTestActivity.this).load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_image.ashx").setMultipartFile("imgFile", new File(path)).as(PostFileData.class).setCallback(new FutureCallback() {
                                @Override
                                public void onCompleted(Exception e, Object result) {
                                    if (e == null && result != null && result instanceof PostFileData) {
                                        String url = ((PostFileData) result).getMediaUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            //上传成功
                                            Toast.makeText(AddAskTestActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                                            returnUrl = url;
                                            thumbUrl = ((PostFileData) result).getThumbUrl();
                                            notifyListView(bitmap, "1");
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

    @SuppressWarnings("unused")
    private Bitmap saveScaledImageFile(Bitmap bmp, File f, int iconwidth, int iconheight) {
        int origWidth = bmp.getWidth();
        int origHeight = bmp.getHeight();

        Bitmap outBitmap = null;
        int outWidth = Math.min(iconwidth, origWidth);
        int outHeight = Math.min(iconheight, origHeight);

        if (f.exists() && f.isFile()) {
            f.delete();
        }
        try {
            outBitmap = Bitmap.createScaledBitmap(bmp, outWidth, outHeight, false);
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


    @Subscribe
    public void onEventMainThread(ProvinceCityEvent event) {
        cityCode = event.getCityId();
        tvLocation.setText(event.getCity());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released when the screen goes. playState is reset because it is static and
        // would otherwise carry over to the next instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = false;
    }

    //上传提问
    private void requestAddQuestion() {
        // Shows a non-cancelable dialog and cancels any earlier add request still pending, so only
        // the newest request's handle is kept.
        showProgressDialog(getString(R.string.add_ask_question_ing), false);
        if (mNewRequestAddQuestionId != -1) {
            mDataEngineContext.cancelRequest(mNewRequestAddQuestionId);
        }
        mNewRequestAddQuestionId = mDataEngineContext.requestNewAddQuestion(createParam());
    }

    //更新提问
    private void requestUpdateQuestion() {
        // Same pattern as requestAddQuestion, using the update handle.
        showProgressDialog(getString(R.string.add_ask_question_ing), false);
        if (mNewRequestUpdateQuestionId != -1) {
            mDataEngineContext.cancelRequest(mNewRequestUpdateQuestionId);
        }
        mNewRequestUpdateQuestionId = mDataEngineContext.requestNewUpdateQuestion(createParam());
    }

    /**
     * Builds {"para": {questionId, typeCode, lawyer_id, content, cityCode, media_list}}. Each
     * media_list item carries url (the uploaded web URL), thumb_url, description and media_type.
     * With Android's org.json, putting a null value removes the key, so an entry with no
     * description omits it. On JSONException the partly filled object is still returned.
     */
    private JSONObject createParam() {
        JSONObject param = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray imageInfo = new JSONArray();
        JSONArray clickInfo = new JSONArray();
        try {
            params.put("questionId", questionId);
            params.put("typeCode", typeCode);
            params.put("lawyer_id", lawyer_id);
            params.put("content", content);
            params.put("cityCode", cityCode);
            for (int i = 0; i < dataList.size(); i++) {
                //要传的参数中的集合对象
                JSONObject imageJsonObject = new JSONObject();
                imageJsonObject.put("url", dataList.get(i).getWebUrl());
                imageJsonObject.put("thumb_url", dataList.get(i).getThumb_url());
                imageJsonObject.put("description", dataList.get(i).getDescription());
                imageJsonObject.put("media_type", dataList.get(i).getMedia_type());
                //将每个对象加入到集合中
                imageInfo.put(imageJsonObject);
            }
            params.put("media_list", imageInfo);
            param.put("para", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public void onMessage(Message msg) {
        // Handles replies by message code. 97 and 98 are add and update results; both open
        // AddAskGoldTestActivity with the returned question id and order number on success, or
        // show the server message on failure. 105 fills the form from question details.
        switch (msg.what) {
            case 97: {
                if (msg.obj != null) {
                    AddAskReturnData res = (AddAskReturnData) msg.obj;
                    // Add success requires both arg1 == 1 and the reply's own success flag;
                    // otherwise the server message is shown, or a default text when that message
                    // is empty.
                    if (msg.arg1 == 1) {
                        if (res.isSuc()) {
                            hideProgressDialog();
                            showToast("提交成功");
                            intent = new Intent();
                            intent.setClass(this, AddAskGoldTestActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("questionID", res.getResult().getQuestion_id());
                            bundle.putString("orderNumber", res.getResult().getOrder_no());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                hideProgressDialog();
                                showToast(res.getMessage());
                            } else {
                                hideProgressDialog();
                                showToast("提交失败");
                            }
                        }
                    } else {
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            hideProgressDialog();
                            showToast(res.getMessage());
                        } else {
                            hideProgressDialog();
                            showToast("提交失败");
                        }
                    }
                } else {
                    hideProgressDialog();
                    showToast("提交失败");
                    return;
                }
            }
            break;
            case 98: {
                if (msg.obj != null) {
                    AddAskReturnData res = (AddAskReturnData) msg.obj;
                    if (res.isSuc()) {
                        hideProgressDialog();
                        showToast("更新成功");
                        intent = new Intent();
                        intent.setClass(this, AddAskGoldTestActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("questionID", res.getResult().getQuestion_id());
                        bundle.putString("orderNumber", res.getResult().getOrder_no());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        hideProgressDialog();
                        // Unlike the add branch, a failed update shows the reply's message
                        // directly, even when it is empty.
                        showToast(res.getMessage());
                    }
                } else {
                    hideProgressDialog();
                    showToast("更新失败");
                }
            }
            break;

            case 105: {


                if (msg.obj != null) {
                    ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    if (mDetailsData.isIsSuc()) {
                        //请求成功
                        ReturnQuestionDetailsDataResult result = mDetailsData.getResult();
                        if (result != null) {
                            // Loaded attachments are appended after any entries already in
                            // dataList, and each becomes an entry without a local bitmap or
                            // recording name.
                            mAskContent.setText(result.getDescription());
                            ArrayList<ReturnQuestionDetailsAttachList> attach_list = result.getAttach_list();
                            if (attach_list != null) {
                                for (int i = 0; i < attach_list.size(); i++) {
                                    EnclosureData data = new EnclosureData();
                                    // The numeric type is turned into a string so adapter checks
                                    // such as type.equals("1") match.
                                    data.setMedia_type(attach_list.get(i).getMedia_type() + "");
                                    data.setWebUrl(attach_list.get(i).getMedia_url());
                                    data.setDescription(attach_list.get(i).getDesc());
                                    dataList.add(data);
                                }
                                //将此问题的图片所有路径存入集合中
                                for (int i = 0; i < attach_list.size(); i++) {
                                    if (attach_list.get(i).getMedia_type() == 1) {
                                        imgsUrl.add(attach_list.get(i).getMedia_url());
                                        //存图片所有路径及其坐标
                                        imgsMap.put(attach_list.get(i).getMedia_url(), imgsUrl.size() - 1);
                                    }
                                }

                                playerUtil = new PlayerUtil();
                                // A MyEnclosureAdapter replaces the list's adapter here. A later
                                // notifyListView call swaps back to an EnclosureAskAdapter over
                                // the same dataList.
                                MyEnclosureAdapter adapter = new MyEnclosureAdapter(this, dataList, new MyEnclosureAdapter.SetImage() {
                                    @Override
                                    public void setImage(ImageView ivImg, final int position, String type) {
                                        if (type.equals("1")) {//图片
                                            Glide.with(AddAskTestActivity.this).load(dataList.get(position).getWebUrl()).error(R.drawable.zx_icon_14).into(ivImg);
                                        }
                                    }

                                    @Override
                                    public void setEditText(EditText etDescription, final int position, String type, ImageView ivDelete) {
                                        if (dataList.get(position).getDescription() == null) {
                                            etDescription.setText("");
                                        } else {
                                            etDescription.setText(dataList.get(position).getDescription());
                                        }
                                        ivDelete.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void playVoice(String url, String type, int position) {
                                        if (type.equals("1")) {
                                            //查看大图
                                            intent = new Intent(AddAskTestActivity.this,PicGroupActivity.class);
                                            intent.putExtra("data",imgsUrl);
                                            // Only pictures reach this branch, and their URLs were
                                            // all put in imgsMap above; the stored Integer is
                                            // unboxed for the extra.
                                            intent.putExtra("checked_id",(int)imgsMap.get(url));
                                            intent.putExtra("just_see_pic", true);
                                            startActivity(intent);

                                        } else {//播放录音
                                            // Anything that is not a picture is played from its
                                            // URL through PlayerUtil rather than from the local
                                            // file.
                                            playerUtil.playUrl(url, AddAskTestActivity.this);
                                        }
                                    }

                                    @Override
                                    public void setImgDelete(final ImageView ivDelete) {
                                        ivDelete.setVisibility(View.VISIBLE);
                                    }
                                });
                                mPhotoList.setAdapter(adapter);
                            }
                        }
                    } else {
                        //显示请求失败原因
                        showToast(mDetailsData.getMessage());
                    }
                }
                break;
            }
        }
    }

    /**
     * Overwrites spath with the bitmap as JPEG at quality 100. It returns true only when the
     * write, flush and close all succeed, and false on any exception.
     */
    public static boolean saveImage(Bitmap photo, String spath) {
        boolean result = false;
        File file = new File(spath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath, false));
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /** Uploads the recording at external storage /my/<voiceUrl>.mp3 and lists it once uploaded. */
    private void uploadVoice() {
        // voiceUrl still holds the suffixed name from touch down here, so this path matches the
        // clip just recorded.
        String mFileName_url = Environment.getExternalStorageDirectory() + "/my/" + voiceUrl + ".mp3";
        Ion.with(AddAskTestActivity.this).load(Common.LOCAL_IMAGE_HOST + "/services/app_upload_audio.ashx").setMultipartFile("audioFile", new File(mFileName_url)).as(PostFileData.class).setCallback(new FutureCallback() {
            @Override
            public void onCompleted(Exception e, Object result) {
                if (e == null && result != null && result instanceof PostFileData) {
                    String url = ((PostFileData) result).getMediaUrl();
                    if (!TextUtils.isEmpty(url)) {
                        //上传成功
                        Toast.makeText(AddAskTestActivity.this, "上传成功", Toast.LENGTH_LONG).show();
                        returnUrl = url;
                        thumbUrl = ((PostFileData) result).getThumbUrl();
                        // With a null bitmap and type "3", notifyListView records the clip length
                        // and name, then resets voiceUrl for the next recording.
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
