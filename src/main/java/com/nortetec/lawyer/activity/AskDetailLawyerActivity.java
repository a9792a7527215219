/*
 * Shows one question's details to the logged-in lawyer and lets them answer it or add a follow-up.
 * onCreate binds the views, shows a loading panel and asks mDataEngineContext on a background
 * thread for the question whose id arrives in the launching intent. The engine's reply reaches
 * onMessage, which keeps the result and calls showContent and then upUI. upUI fills in the asker,
 * the attachment list and the reply block whose lawyer user id matches the current user. Returning
 * from the follow-up screen with success clears the attachment state and requests the details
 * again, so upUI refills everything. The result, dataList, imgsUrl and imgsMap fields are shared
 * by upUI, the adapter callbacks and onActivityResult.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsLawyerList;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.AskAgainListAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.PlayerUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives engine replies through DataEngineContext.OnMessageListener and handles its own button
 * clicks through View.OnClickListener.
 */
public class AskDetailLawyerActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener {
    private TextView mTime, mContent, mUserName;
    private CircleImageView mUserAvatar;
    private long mQuestionId;
    /**
     * Holds the id returned by requestCaseRobAnswer, which onCreate's thread passes to
     * cancelRequest before issuing a new request; it starts at 0.
     */
    private int mRequestAskDetailId;
    /**
     * Set only by onMessage and null until the details arrive; upUI reads it and onClick passes it
     * to the answer screen as a serializable extra.
     */
    private ReturnQuestionDetailsDataResult result;
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    private ChildListView lvEvidence;
    /**
     * One EnclosureData per attachment, in attach_list order, so adapter positions index straight
     * into it; onActivityResult clears it before a reload so upUI does not append a second copy.
     */
    private List<EnclosureData> dataList = new ArrayList<>();
    /**
     * Created in upUI only when attachments exist; playVoice uses it for every attachment type
     * except "1".
     */
    private PlayerUtil playerUtil;
    private MyEnclosureAdapter adapter;
    private TextView mCity;
    private UserInfoDataBody userInfoDataBody;
    /**
     * Header name and avatar of the lawyer whose reply block upUI fills.
     */
    private TextView mLaeyerName01;
    private CircleImageView mAvatar01;
    private TextView mPrecase, mSuggest, mAccording;
    private LinearLayout mLawyerAnswer;
    private CircleImageView mAnswerAvatar;//回复律师头像
    private TextView mAnswerName, mAnswerTime, mAskeAgain;//回复用户名 ，追问
    private ChildListView mAskAgainList;
    private AskAgainListAdapter mAdapter;
    /**
     * answerNow opens the answer screen and answerAdd opens the follow-up screen; upUI toggles
     * between them and mSure stays hidden.
     */
    private Button answerNow, answerAdd, mSure;
    private RelativeLayout attachRl;
    private Context mContext;
    private RelativeLayout mLoadingRl;
    private ScrollView mScrollView;
    private LinearLayout listPics;
    private LinearLayout according_title, precase_title,messageLayout;
    private List<ReturnQuestionDetailsLawyerList> mLawyerList;
    /**
     * Used by the playVoice callback to open the picture viewer; onClick builds its own local
     * Intent instead.
     */
    private Intent intent;
    /**
     * Raw map from image url to its Integer index in imgsUrl; playVoice casts the value to int for
     * the viewer's starting position.
     */
    private Map imgsMap = new HashMap<>();
    private ArrayList<String> imgsUrl = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ask_case_detail);
        // Read before any details arrive because upUI compares reply lawyer ids against this user
        // id.
        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initView();
        // The loading panel stays up until onMessage gets a non-null result and calls showContent.
        showLoading();
        // A missing "id" extra yields 0, which is still sent as the question id.
        mQuestionId = getIntent().getLongExtra("id", 0);
        // Issues the details request off the main thread; the answer comes back later through
        // onMessage.
        new Thread() {
            @Override
            public void run() {
                if (mRequestAskDetailId != -1) {
                    mDataEngineContext.cancelRequest(mRequestAskDetailId);
                }
                mRequestAskDetailId = mDataEngineContext.requestCaseRobAnswer(mQuestionId, true, true);
            }
        }.start();

    }


    public void initView() {
        precase_title = (LinearLayout) findViewById(R.id.first_answer_precase_title);
        according_title = (LinearLayout) findViewById(R.id.first_answer_according_title);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        listPics = (LinearLayout) findViewById(R.id.list_pics);
        mSure = (Button) findViewById(R.id.answer_sure_rl);
        findViewById(R.id.close).setOnClickListener(this);
        answerAdd = (Button) findViewById(R.id.answer_add_rl);
        answerNow = (Button) findViewById(R.id.answer_now_rl);
        messageLayout= (LinearLayout) findViewById(R.id.message_layout);
        attachRl = (RelativeLayout) findViewById(R.id.attach_rl);
        mAvatar01 = (CircleImageView) findViewById(R.id.answer_avatar_content);
        mLaeyerName01 = (TextView) findViewById(R.id.answer_name_content);
        mTime = (TextView) findViewById(R.id.time);
        mContent = (TextView) findViewById(R.id.content);
        mUserAvatar = (CircleImageView) findViewById(R.id.user_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mCity = (TextView) findViewById(R.id.city_tex);
        lvEvidence = (ChildListView) findViewById(R.id.lv_evidence);
        // Bound to the same R.id.message_layout view as messageLayout, so both fields refer to one
        // layout.
        mLawyerAnswer = (LinearLayout) findViewById(R.id.message_layout);
        mAnswerAvatar = (CircleImageView) findViewById(R.id.answer_avatar_reply);
        mAnswerName = (TextView) findViewById(R.id.answer_name_reply);
        mAnswerTime = (TextView) findViewById(R.id.answer_time);
        mPrecase = (TextView) findViewById(R.id.first_answer_precase);
        mSuggest = (TextView) findViewById(R.id.first_answer_suggest);
        mAccording = (TextView) findViewById(R.id.first_answer_according);
        mAskAgainList = (ChildListView) findViewById(R.id.list_messages);
        mAskeAgain = (TextView) findViewById(R.id.aske_again);
        // Defaults before data arrives: the follow-up button shows and the confirm button and
        // ask-again label are hidden. upUI may later swap answerAdd for answerNow.
        mAskeAgain.setVisibility(View.GONE);
        mSure.setVisibility(View.GONE);
        answerAdd.setVisibility(View.VISIBLE);
        answerAdd.setOnClickListener(this);
        mSure.setOnClickListener(this);
        answerNow.setOnClickListener(this);
    }
    /**
     * Reused by each launching branch of onClick to carry that screen's extras.
     */
    private Bundle bundle;
    @Override
    public void onClick(View v) {
        // This empty Intent is replaced in both launching branches; the close branch never uses
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.answer_add_rl:
                intent = new Intent(this, LawyerAskAgainActivity.class);
                bundle = new Bundle();
                // The follow-up screen receives the id under "question_Id"; the answer screen
                // below gets "Question_id". Each key has to match what its target screen reads.
                bundle.putLong("question_Id", mQuestionId);
                intent.putExtras(bundle);
                // Request code 1 is the one onActivityResult checks to decide whether to reload.
                startActivityForResult(intent, 1);
                break;
            case R.id.answer_now_rl:
                intent = new Intent(this, NewLawyerAnswerActivity.class);
                bundle = new Bundle();
                bundle.putLong("Question_id", mQuestionId);
                // Passes the whole loaded result, which is still null if the button is pressed
                // before the details arrive.
                bundle.putSerializable("QuestionData", result);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.close:
                finish();
                break;
        }
    }


    @Override
    public void onMessage(Message msg) {
        // Only messages with what equal to 105 are handled; all others are ignored.
        switch (msg.what) {
            case 105:
                if(msg.obj!=null){
                    ReturnQuestionDetailsData  mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                    result=mDetailsData.getResult();
                    // A null result leaves the loading panel showing and the views empty.
                    if(result!= null){
                        showContent();
                        upUI();
                    }
                }
                break;
        }
    }


    /**
     * Fills the screen from result in fixed steps: asker info, then attachments, then the
     * first-reply block, then the second-reply block, then a final state check. Later steps
     * overwrite views set by earlier ones. So if both reply slots belong to this lawyer, the
     * second slot's text and button state win.
     */
    private void upUI() {
        // The server create_time is parsed to a date and then shown as relative text.
        mTime.setText(CommonUtils.getRelativeDate(this, CommonUtils.myGetDate(result.getCreate_time())));
        mContent.setText(result.getDescription());
        if (result.getUser_info() != null) {
            mUserName.setText(result.getUser_info().getNick_name());
            mImageLoader.displayImage(result.getUser_info().getAvatar(), new ImageViewAware(mUserAvatar, true), mOptions);
        }
        mCity.setText(result.getCity_name());
        // With no attachment list, attachRl keeps its layout visibility and no adapter or player
        // is created.
        if (result.getAttach_list() != null) {
            attachRl.setVisibility(View.VISIBLE);
            attach_list = result.getAttach_list();
            for (int i = 0; i < attach_list.size(); i++) {
                EnclosureData data = new EnclosureData();
                // media_type is stored as a string because the adapter callbacks compare it
                // against "1".
                data.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));
                data.setWebUrl(attach_list.get(i).getMedia_url());
                data.setDescription(attach_list.get(i).getDesc());
                dataList.add(data);
            }
            // imgsMap stores each image url against its index in imgsUrl. For attachments
            // [voice, image, image], imgsUrl holds two urls mapped to 0 and 1. A duplicated url
            // keeps only its last index in the map but appears twice in imgsUrl.
            for (int i = 0; i < attach_list.size(); i++) {
                if (attach_list.get(i).getMedia_type() == 1) {
                    imgsUrl.add(attach_list.get(i).getMedia_url());
                    imgsMap.put(attach_list.get(i).getMedia_url(), imgsUrl.size() - 1);
                }
            }
            playerUtil = new PlayerUtil();
            // The callbacks make each attachment row read-only and send taps either to the picture
            // viewer or to the audio player.
            adapter = new MyEnclosureAdapter(this, dataList, new MyEnclosureAdapter.SetImage() {
                @Override
                public void setImage(ImageView ivImg, int position, String type) {
                    // Only type "1" rows load a picture, showing zx_icon_14 if the load fails;
                    // other rows are left as the adapter drew them.
                    if (type.equals("1")) {
                        Glide.with(AskDetailLawyerActivity.this).load(dataList.get(position).getWebUrl())
                                .error(R.drawable.zx_icon_14).into(ivImg);
                    }
                }

                @Override
                public void setEditText(EditText etDescription, int position, String type, ImageView ivDelete) {
                    // A null description shows as empty text. The field is then disabled and its
                    // delete icon hidden, so nothing can be edited here.
                    if (dataList.get(position).getDescription() == null) {
                        etDescription.setText("");
                    } else {
                        etDescription.setText(dataList.get(position).getDescription());
                    }
                    etDescription.setEnabled(false);
                    ivDelete.setVisibility(View.GONE);
                }

                @Override
                public void playVoice(String url, String type, int position) {
                    // Image taps open PicGroupActivity with the full imgsUrl list and the tapped
                    // url's index. For attachments [voice, image, image], tapping the third row
                    // gives checked_id 1. Any other type is streamed through playerUtil.
                    if (type.equals("1")) {
                        intent = new Intent(AskDetailLawyerActivity.this, PicGroupActivity.class);
                        intent.putExtra("data", imgsUrl);
                        intent.putExtra("checked_id", (int) (imgsMap.get(url)));
                        intent.putExtra("just_see_pic", true);
                        startActivity(intent);
                    } else {
                        playerUtil.playUrl(url, AskDetailLawyerActivity.this);
                    }
                }

                @Override
                public void setImgDelete(ImageView ivDelete) {
                    ivDelete.setVisibility(View.GONE);
                }
            });
            lvEvidence.setAdapter(adapter);
        }
        // The first-reply block is filled only when that slot's lawyer has the logged-in user's
        // id.
        if(result.getFirst_reply_info().getLawyer_info()!= null&& result.getFirst_reply_info().getLawyer_info().getUser_id()==userInfoDataBody.getUserId()){
            mLaeyerName01.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
            if (result.getFirst_reply_info().getLawyer_info().getAvatar() != null) {
                mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAvatar01, true), mOptions);
            }
            // The suggestion is set before the answer check, so it shows even when the first reply
            // has no answer yet.
            if(result.getFirstAnswerSuggest()!= null){
                mSuggest.setText(result.getFirstAnswerSuggest());
            }
            if(result.getFirst_reply_info().getAnswer()!= null){
                // An empty prune content hides the whole precase section rather than showing a
                // blank heading.
                if(TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getPrune_content())){
                    precase_title.setVisibility(View.GONE);
                }else {
                    mPrecase.setText(result.getFirst_reply_info().getAnswer().getPrune_content());
                }
                // A suggestion takes precedence over the raw answer content for mSuggest.
                if(result.getFirstAnswerSuggest()!= null){
                    mSuggest.setText(result.getFirstAnswerSuggest());
                }else {
                    mSuggest.setText(result.getFirst_reply_info().getAnswer().getContent());
                }
                // An empty legal basis hides the according section in the same way.
                if(TextUtils.isEmpty(result.getFirst_reply_info().getAnswer().getHold_legal_basis())){
                    according_title.setVisibility(View.GONE);
                }else {
                    mAccording.setText(result.getFirst_reply_info().getAnswer().getHold_legal_basis());
                }
                mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getFirst_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                mAnswerName.setText(result.getFirst_reply_info().getLawyer_info().getLawyer_name());
                mImageLoader.displayImage(result.getFirst_reply_info().getLawyer_info().getAvatar(),
                        new ImageViewAware(mAnswerAvatar, true), mOptions);
                // When there is a suggestion but no talk list, this builds a one-item list holding
                // the original answer, so the conversation list still shows it. The inner null
                // check always passes under this condition.
                if(result.getFirstAnswerSuggest() != null  &&result.getFirst_reply_info().getAnswer().getContent() != null
                        && result.getFirst_reply_info().getAnswer().getTalk_list() == null){
                    mAskAgainList.setVisibility(View.VISIBLE);
                    ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean>();
                    if (result.getFirstAnswerSuggest() != null) {
                        FirstReplyInfoBean.AnswerBean.TalkListBean answerTalk = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                        answerTalk.setContent(result.getFirst_reply_info().getAnswer().getContent());
                        answerTalk.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                        answerTalk.setUser_id(result.getUser_id());
                        talk_list.add(0 ,answerTalk);
                    }
                    mAdapter = new AskAgainListAdapter(this, talk_list,result.getFirst_reply_info(),0);
                    mAskAgainList.setAdapter(mAdapter);

                }
                // This branch and the one above are mutually exclusive, since one needs a null
                // talk list and the other a non-null one. Here the original answer is put at index
                // 0 of the server's talk list, ahead of the follow-ups, but only when a suggestion
                // exists.
                if(result.getFirst_reply_info().getAnswer().getTalk_list()!=null ){
                    mAskAgainList.setVisibility(View.VISIBLE);
                    ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = result.getFirst_reply_info().getAnswer().getTalk_list();
                    if (result.getFirstAnswerSuggest() != null) {
                        FirstReplyInfoBean.AnswerBean.TalkListBean answerTalk = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                        answerTalk.setContent(result.getFirst_reply_info().getAnswer().getContent());
                        answerTalk.setCreate_time(result.getFirst_reply_info().getAnswer().getCreate_time());
                        answerTalk.setUser_id(result.getUser_id());
                        talk_list.add(0 ,answerTalk);

                    }
                    mAdapter = new AskAgainListAdapter(this, talk_list,result.getFirst_reply_info(),0);
                    mAskAgainList.setAdapter(mAdapter);
                }
            }
            // Button state is decided in order, with later checks winning. No grab info, or grab
            // info without an answer time, shows answerNow and hides the messages. Any suggestion
            // then brings back answerAdd and the messages. For example, grab info with a null
            // answer time plus a non-null suggestion ends with answerAdd visible.
            if(result.getFirst_reply_info().getGrab_info()==null){
                answerAdd.setVisibility(View.GONE);
                answerNow.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
            if(result.getFirst_reply_info().getGrab_info()!=null && result.getFirst_reply_info().getGrab_info().getAnswer_time()== null){
                answerAdd.setVisibility(View.GONE);
                answerNow.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
            if(result.getFirstAnswerSuggest() != null){
                answerAdd.setVisibility(View.VISIBLE);
                answerNow.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
        // Mirrors the first-reply block for the second slot, using getEvaluateContent where the
        // first block uses getFirstAnswerSuggest.
        if(result.getSecond_reply_info().getLawyer_info()!= null && result.getSecond_reply_info().getLawyer_info().getUser_id()==userInfoDataBody.getUserId()){
            mLaeyerName01.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
            if (result.getSecond_reply_info().getLawyer_info().getAvatar() != null) {
                mImageLoader.displayImage(result.getSecond_reply_info().getLawyer_info().getAvatar(), new ImageViewAware(mAvatar01, true), mOptions);
            }
            if(result.getEvaluateContent()!= null){
                mSuggest.setText(result.getEvaluateContent());
            }
            if(result.getSecond_reply_info().getAnswer()!= null){
                if(TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getPrune_content())){
                    precase_title.setVisibility(View.GONE);
                }else {
                    mPrecase.setText(result.getSecond_reply_info().getAnswer().getPrune_content());
                }
                if(result.getEvaluateContent()!= null){
                    mSuggest.setText(result.getEvaluateContent());
                }else {
                    mSuggest.setText(result.getSecond_reply_info().getAnswer().getContent());
                }
                if(TextUtils.isEmpty(result.getSecond_reply_info().getAnswer().getHold_legal_basis())){
                    according_title.setVisibility(View.GONE);
                }else {
                    mAccording.setText(result.getSecond_reply_info().getAnswer().getHold_legal_basis());
                }
                mAnswerTime.setText(CommonUtils.changeServerStringToGMTDate(result.getSecond_reply_info().getAnswer().getCreate_time(), "yyyy-MM-dd HH:mm"));
                mAnswerName.setText(result.getSecond_reply_info().getLawyer_info().getLawyer_name());
                mImageLoader.displayImage(result.getSecond_reply_info().getLawyer_info().getAvatar(),
                        new ImageViewAware(mAnswerAvatar, true), mOptions);
                // Same fallback as the first slot: with evaluate content but no talk list, the
                // answer content becomes the only list item.
                if(result.getEvaluateContent() != null  && result.getSecond_reply_info().getAnswer().getContent() != null
                        && result.getSecond_reply_info().getAnswer().getTalk_list() == null){
                    mAskAgainList.setVisibility(View.VISIBLE);
                    ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = new ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean>();
                    if (result.getEvaluateContent() != null) {
                        FirstReplyInfoBean.AnswerBean.TalkListBean answerTalk = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                        answerTalk.setContent(result.getSecond_reply_info().getAnswer().getContent());
                        answerTalk.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                        answerTalk.setUser_id(result.getUser_id());
                        talk_list.add(0 ,answerTalk);
                    }
                    mAdapter = new AskAgainListAdapter(this, talk_list,result.getSecond_reply_info(),0);
                    mAskAgainList.setAdapter(mAdapter);

                }
                if(result.getSecond_reply_info().getAnswer().getTalk_list()!=null ){
                    mAskAgainList.setVisibility(View.VISIBLE);
                    ArrayList<FirstReplyInfoBean.AnswerBean.TalkListBean> talk_list = result.getSecond_reply_info().getAnswer().getTalk_list();
                    if (result.getEvaluateContent() != null) {
                        FirstReplyInfoBean.AnswerBean.TalkListBean answerTalk = new FirstReplyInfoBean.AnswerBean.TalkListBean();
                        answerTalk.setContent(result.getSecond_reply_info().getAnswer().getContent());
                        answerTalk.setCreate_time(result.getSecond_reply_info().getAnswer().getCreate_time());
                        answerTalk.setUser_id(result.getUser_id());
                        talk_list.add(0 ,answerTalk);

                    }
                    mAdapter = new AskAgainListAdapter(this, talk_list,result.getSecond_reply_info(),0);
                    mAskAgainList.setAdapter(mAdapter);
                }
            }
            // Same ordered button rules as the first slot, keyed on the second slot's grab info
            // and evaluate content.
            if(result.getSecond_reply_info().getGrab_info()==null){
                answerAdd.setVisibility(View.GONE);
                answerNow.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
            if(result.getSecond_reply_info().getGrab_info()!=null && result.getSecond_reply_info().getGrab_info().getAnswer_time()==null){
                answerAdd.setVisibility(View.GONE);
                answerNow.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
            if(result.getEvaluateContent() != null){
                answerAdd.setVisibility(View.VISIBLE);
                answerNow.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs last, so states 7 and 8 hide both action buttons whatever the reply blocks decided.
        if(result.getState()==7||result.getState()==8){
            answerAdd.setVisibility(View.GONE);
            answerNow.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the follow-up screen, started with request code 1, triggers a reload here.
        if (requestCode == 1) {
            if(data != null){
                // A reload happens only when the returned "result" extra equals "succe"; any other
                // value leaves the screen as it is.
                if(data.getStringExtra("result").equals("succe")){
                    // The three collections are cleared before reloading because upUI appends to
                    // them. If they were kept, attachments would appear twice and image indexes
                    // would point past the old entries.
                    dataList.clear();
                    imgsUrl.clear();
                    imgsMap.clear();
                    if (adapter != null) {
                        // Notifying the old adapter empties the list at once; upUI replaces the
                        // adapter when the new details arrive.
                        adapter.notifyDataSetChanged();
                    }
                    // This reload runs on the calling thread and does not record its request id,
                    // unlike the request in onCreate.
                    mDataEngineContext.requestCaseRobAnswer(mQuestionId,true,true);
                }
            }
        }
    }

    /**
     * Swaps the loading panel for the scroll content; showLoading does the reverse, so only one of
     * the two is visible at a time.
     */
    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mScrollView.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
    }

}
