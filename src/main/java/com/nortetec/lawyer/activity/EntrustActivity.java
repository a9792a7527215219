/*
 * Shows a letter order passed in the launching Intent, fills in an authorization letter from the
 * server's detail reply, and lets the lawyer take the order and go on to ControversyActivity.
 * onCreate reads the order, registers for data-engine replies and requests the detail. Reply 168
 * fills the views, stores three static strings and loads the ID-card images. Clicking
 * answer_next_rl, allowed only after a successful detail reply, sends the grab request; its reply
 * 108 opens ControversyActivity with the stored detail. A CompleteEvent posted through EventBus
 * closes the screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CompleteEvent;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 展示详情的activity
 */

public class EntrustActivity extends BaseActivity implements DataEngineContext.OnMessageListener{
    @Bind(R.id.close)
    Button close;//关闭按钮
    @Bind(R.id.center_menu)
    TextView centerMenu;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.tv_money)
    TextView money;
    @Bind(R.id.money_ll)
    LinearLayout moneyLl;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.user_avatar)
    CircleImageView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.city_iv)
    ImageView cityIv;
    @Bind(R.id.city_tex)
    TextView cityTex;
    @Bind(R.id.ujian_img)
    ImageView ujianImg;
    @Bind(R.id.news_listview)
    ChildListView newsListview;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.answer_next_rl)
    RelativeLayout answerNextRl;
    @Bind(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @Bind(R.id.tv_content_one)
    TextView tvContentOne;
    @Bind(R.id.tv_content_two)
    TextView tvContentTwo;
    @Bind(R.id.tv_content_three)
    TextView tvContentThree;
    @Bind(R.id.tv_entrust_name)
    TextView tvEntrustName;
    @Bind(R.id.tv_entrust_id_card)
    TextView tvEntrustIdCard;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @Bind(R.id.tv_upload_one)
    TextView tvUploadOne;
    @Bind(R.id.ll_upload_id_card_front)
    LinearLayout llUploadIdCardFront;
    @Bind(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @Bind(R.id.tv_upload_two)
    TextView tvUploadTwo;
    @Bind(R.id.ll_upload_id_card_back)
    LinearLayout llUploadIdCardBack;
    /**
     * Order id taken from the Intent extra. It is used for both server requests and passed on to
     * ControversyActivity.
     */
    private int id;
    private String cityName;
    /**
     * Minutes value from the passed order, shown as elapsed time instead of anything from the
     * detail reply.
     */
    private long runTime;
    /**
     * Null until a 168 reply arrives. onClick checks it before the grab request, and the 108
     * handler reads it when building the next Intent.
     */
    private LetterInfoDetailData letterInfoDetailData;
    private ReturnQuestionDataResult result;
    private UserInfoDataBody userInfoDataBody;
    /**
     * ID-card image URLs in display order: index 0 is the front and index 1 the back. The two
     * click cases pass these indexes as checked_id.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();
    /**
     * Set by the 168 handler and readable from other classes without an instance, so whichever
     * detail loaded last wins.
     */
    public static String DESCRIPTION, ADDITIONAL_INFO,NAME;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_case_detail);
        ButterKnife.bind(this);

        //获取传进来的值
        result = (ReturnQuestionDataResult) getIntent().getExtras().getSerializable("data");//函件
        id = result.getId();
        runTime = result.getRun_mins();
        cityName = result.getCity_name();


        if (mDataEngineContext != null) {
            // Registering makes onMessage receive the data engine's replies. userInfoDataBody is
            // read here and later supplies the lawyer's name in the letter text.
            mDataEngineContext.registerReceiver(this, this);
            userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        }

        initData();
        // Registered after the request is sent and unregistered in onDestroy, so CompleteEvent
        // reaches this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // The dialog stays up until the next message reaches onMessage, which hides it for any
        // reply.
        showProgressDialog("载入中");
        mDataEngineContext.requestgetLetterDetail(id, true);
    }


    @OnClick({R.id.close, R.id.answer_next_rl,R.id.iv_id_card_front,R.id.iv_id_card_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close://点击关闭按钮
                // overridePendingTransition must directly follow finish so that the exit uses the
                // slide-down animation.
                finish();
                overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_down_out);
                break;
            case R.id.answer_next_rl: //点击下一步，直接开始抢单
                // Blocks the grab until the detail has loaded with success. This also keeps the
                // 108 handler from reading a null letterInfoDetailData.
                if (letterInfoDetailData == null || !letterInfoDetailData.isIsSuc()) {
                    showToast("详情尚未载入");
                    break;
                }
                showProgressDialog("正在抢单");
                // The reply to this request arrives in onMessage as what 108.
                mDataEngineContext.requestAnswerAction(id, 3);
                break;
            case R.id.iv_id_card_front:
                // The full URL list goes with index 0, so the viewer opens on the front image.
                // just_see_pic is set true for the viewer.
                Intent frontIntent = new Intent(this, PicGroupActivity.class);
                frontIntent.putExtra("data", imgsUrl);
                frontIntent.putExtra("checked_id", 0);
                frontIntent.putExtra("just_see_pic",true);
                startActivity(frontIntent);
                break;
            case R.id.iv_id_card_back:
                Intent backIntent = new Intent(this,PicGroupActivity.class);
                backIntent.putExtra("data", imgsUrl);
                backIntent.putExtra("checked_id", 1);
                backIntent.putExtra("just_see_pic",true);
                startActivity(backIntent);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The progress dialog is hidden for every message, including ones neither case handles.
        hideProgressDialog();
        switch (msg.what) {
            case 168:  //请求函件详情
                // arg1 == 1 with a non-null obj means a reply arrived. Anything else counts as no
                // response from the server.
                if (msg.arg1 == 1 && msg.obj != null) {
                    letterInfoDetailData = (LetterInfoDetailData) msg.obj;
                    if (letterInfoDetailData.isIsSuc()) {
                        // Appending "" turns the price into text for setText.
                        money.setText(letterInfoDetailData.getResult().getPrice() + "");
                        content.setText(letterInfoDetailData.getResult().getTitle());
                        //时间取自传入的对象
                        time.setText(String.valueOf(runTime) + "分钟前");

                        //详情内容
                        userName.setText(letterInfoDetailData.getResult().getUser_name());
                        cityTex.setText(cityName);
                        tvLawyerName.setText(userInfoDataBody.getTrueName()+"律师");
                        tvContentOne.setText("    本人"+letterInfoDetailData.getResult().getUser_name()+"身份证号：" +
                                letterInfoDetailData.getResult().getUser_id_number()+"因与"+letterInfoDetailData.getResult().getTo_user_name()+"联系方式" +
                                letterInfoDetailData.getResult().getTo_user_mobile()+"就"+letterInfoDetailData.getResult().getTitle()+
                                "事宜发送争议，为维护本人的合法权益，" +
                                "现委托律师说平台"+userInfoDataBody.getTrueName()+"律师为本人的代理人。");
                        tvContentTwo.setText("    委托权限：向"+letterInfoDetailData.getResult().getTo_user_name()+"发送律师函(本人确认送达的方式通过"+letterInfoDetailData.getResult().getTo_user_mobile()+"电话/短信/邮件告知其接受并查看电子律师函。)");
                        tvContentThree.setText("    本人保证，向律师说平台及委托律师陈述的信息和提供的相关资料均客观真实，若因不实而产生的任何纠纷与律师说及授权委托的律师无关，一切责任由本人承担。");

                        tvEntrustName.setText("委托人："+letterInfoDetailData.getResult().getUser_name());
                        tvEntrustIdCard.setText("身份证号码："+letterInfoDetailData.getResult().getUser_id_number());
                        // The server's create time is turned into a date-only string in yyyy-MM-dd
                        // form.
                        tvTime.setText(CommonUtils.changeServerStringToGMTDate(letterInfoDetailData.getResult().getCreate_time(), "yyyy-MM-dd"));

                        //存入静态字段
                        DESCRIPTION = letterInfoDetailData.getResult().getDescription();
                        //补充资料
                        ADDITIONAL_INFO = letterInfoDetailData.getResult().getAdditional_info();

                        NAME = letterInfoDetailData.getResult().getUser_name();
                        //身份证正反面图片地址，以分号分隔
                        String[] urls = letterInfoDetailData.getResult().getUser_auth_file_url().split(";");
                        // Both upload hints are hidden once a detail loads, even if only the front
                        // URL is present.
                        tvUploadOne.setVisibility(View.INVISIBLE);
                        tvUploadTwo.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(urls[0]).into(ivIdCardFront);
                        imgsUrl.add(urls[0]);
                        if (urls.length > 1 && urls[1]!=null){
                            Glide.with(this).load(urls[1]).into(ivIdCardBack);
                            imgsUrl.add(urls[1]);
                        }

                    } else {
                        Toast.makeText(this, "获取详情失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 108://抢单 成功后跳转到争议点页面
                if (msg.arg1 == 1 && msg.obj != null) {
                    // The local result shadows the field of the same name, which holds the order
                    // passed in at start.
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        //向争议点页面传递描述、用户名、id和附件
                        Intent intent = new Intent(this, ControversyActivity.class);
                        // Depends on letterInfoDetailData, which onClick guarantees was loaded
                        // with success before the grab request was sent.
                        intent.putExtra("description", letterInfoDetailData.getResult().getDescription());
                        intent.putExtra("userName",letterInfoDetailData.getResult().getUser_name());
                        intent.putExtra("id",id);
                        // The attach list is cast to a raw ArrayList to fit
                        // putParcelableArrayListExtra, so its elements must be Parcelable at run
                        // time.
                        intent.putParcelableArrayListExtra("attach_list",(ArrayList) letterInfoDetailData.getResult().getAttach_list());
                        intent.putExtra("additional",letterInfoDetailData.getResult().getAdditional_info());
                        startActivity(intent);
                    } else {
                        // On a rejected grab, the server's own message is shown rather than a
                        // fixed text.
                        Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "抢单失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus的订阅者 接收事件
     */
    @Subscribe
    public void onEventMainThread(CompleteEvent completeEvent) {
        // Closes this screen when another component posts a CompleteEvent whose isCompelete flag
        // is true; an event with the flag false is ignored.
        if (completeEvent.isCompelete()) {
            finish();
        }

    }
}
