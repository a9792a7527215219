/*
 * Lets a lawyer write an answer to one consultation question that arrives in the launching intent.
 * onCreate reads the intent extras and requests the law category list, then fills the question
 * views, builds the category popup and wires its two lists. Server replies come back through
 * onMessage under a numeric code: 110 for the answer submit, 113 for the call request and 154 for
 * the category list. A draft of the answer is loaded from a LitePal LawyerAnswerCache row keyed by
 * the question id, saved again when the screen is closed, and deleted after a successful submit.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.EnclosureData;
import com.nortetec.lawyer.engine.data.LawyerAnswerCache;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResultDouble;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsAttachList;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.ContentAdapter;
import com.nortetec.lawyer.ui.adapter.MyEnclosureAdapter;
import com.nortetec.lawyer.ui.adapter.SingleChooseAdapter;
import com.nortetec.lawyer.ui.widget.GifView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.GlideRoundTransform;
import com.nortetec.lawyer.util.PlayerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 律师解答页面
 */
public class NewLawyerAnswerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Scratch Bundle and Intent, rebuilt for each child activity launch in onClick and the
     * attachment callbacks.
     */
    private Bundle bundle;
    private Intent intent;
    /**
     * Id of the question being answered; keys the server requests and the draft cache rows.
     */
    private long mQuestionId;
    private TextView city,equalCity, userName, time, mCaseContent,upOrDown;
    private RelativeLayout fujian;
    private GridView lvEvidence;
    private ReturnQuestionDetailsDataResult mQuestionData;
    private UserInfoDataBody mUserInfoDataBody;
    private ListView lvTitle;
    private ListView lvContent;
    private ContentAdapter contentAdapter;
    private SingleChooseAdapter adapter;
    private ImageView ringUp,upOrDownImg;
    /**
     * Subcategory names shown in the popup's right-hand list for the top-level category picked on
     * the left; ContentAdapter reads this list directly.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Top-level category names in server order, shown in the popup's left-hand list through
     * SingleChooseAdapter.
     */
    private List<String> titles = new ArrayList<>();
    private PopupWindow popupWindow;
    private ImageView userAvatar;
    private View viewShadow;
    private LinearLayout lookBtn;
    private ArrayList<ReturnQuestionDetailsAttachList> attach_list;
    private TextView lawtypeTex,phoneTitle,lawtypeHit,simpleHit,ideaHit,lawHit,simpleDescribeCash,lawyerIdeaCash,lawBasisCash,lawyerPhoneMoney,comeCity;
    private RelativeLayout lawtypeRl,lawyerRingupLayout;
    private LinearLayout simpleDescribeLl,lawIdeaLl,lawBasisLl,isPhoneLayout;
    /**
     * Draft rows found for this question when the screen opened; backClose uses it to choose
     * between updating and inserting.
     */
    private List<LawyerAnswerCache> lawyerAnswerCacheList;
    private LinearLayout askDesLayout;
    /**
     * Maps a subcategory name to its category code, filled from the message-154 reply and looked
     * up by the displayed name at selection and submit.
     */
    private Map<String, String> lawCode = new HashMap<>();
    private String lawTypeCode="";
    private GifView phoneGif;
    private ImageView phoneUserImg;
    /**
     * Image attachment URLs only, in attachment order, passed whole to the picture viewer.
     */
    private ArrayList<String> imgsUrl = new ArrayList<>();
    /**
     * Maps each image URL to its index in imgsUrl so a tapped image opens the viewer at that
     * picture.
     */
    private Map imgsMap = new HashMap<>();
    private List<EnclosureData> fjDataList = new ArrayList<>();
    private MyEnclosureAdapter fjAdapter;
    private PlayerUtil playerUtil;
    /**
     * Value returned by the server for a successful call request (message 113).
     */
    private String callid;
    /**
     * Phone state from the intent, default 0; the value 4 blocks new calls and switches the call
     * icon.
     */
    private int lawyerPhoneStat;

    private ReturnCommonDataResultDouble phonePriceResult;
    private OnePhoneStateListener phoneStateListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lawyer_answer);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();

        // getExtras() must be non-null, and the QuestionData extra must be present, because
        // initView and setData dereference mQuestionData straight away.
        mQuestionId = getIntent().getExtras().getLong("Question_id");
        mQuestionData = (ReturnQuestionDetailsDataResult) getIntent().getSerializableExtra("QuestionData");//问答内容
        lawyerPhoneStat=getIntent().getIntExtra("lawyerPhoneStat",0);

        // This dialog is hidden when the category list reply (message 154) arrives.
        showProgressDialog("");
        mDataEngineContext.requestLawyerTypeList();
        // Order matters: initView binds the views setData fills, and initPopupWindow finds lvTitle
        // and lvContent, which initListView then uses.
        initView();
        setData();
        initPopupWindow();
        initListView();

        //判断通话状态
        TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new OnePhoneStateListener();
        // Registered here for the activity's lifetime and removed in onDestroy with LISTEN_NONE.
        phoneMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Only the ringing state is acted on; every state is still passed on to the base listener.
     */
    class OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://来电响铃时隐藏呼叫提示
                    if (lawyerRingupLayout.getVisibility() == View.VISIBLE) {
                        lawyerRingupLayout.setVisibility(View.GONE);

                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }

    /**
     * Binds the views, registers click handling, shows the phone section when the question has a
     * phone price, and restores any saved draft into the three text sections and the category
     * label.
     */
    private void initView() {
        askDesLayout         = (LinearLayout)     findViewById(R.id.ask_des);
        city                 = (TextView) findViewById(R.id.city);
        equalCity            = (TextView) findViewById(R.id.equal_city);
        userName             = (TextView) findViewById(R.id.user_name);
        time                 = (TextView) findViewById(R.id.time);
        userAvatar           = (ImageView) findViewById(R.id.user_avatar);
        ringUp               = (ImageView) findViewById(R.id.ring_up);
        ringUp.setOnClickListener(this);
        lookBtn              = (LinearLayout) findViewById(R.id.look_btn);
        lookBtn              .setOnClickListener(this);
        upOrDown             = (TextView)findViewById(R.id.up_down);
        upOrDownImg          = (ImageView)findViewById(R.id.up_down_img);
        findViewById(R.id.get_phone).setOnClickListener(this);
        mCaseContent         = (TextView) findViewById(R.id.content);
        fujian               = (RelativeLayout) findViewById(R.id.fujian);
        lvEvidence           = (GridView) findViewById(R.id.lv_evidence);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.get_phone).setOnClickListener(this);
        lawtypeRl            =(RelativeLayout) findViewById(R.id.lawtype_rl);
        lawtypeTex           =(TextView)findViewById(R.id.lawtype_tex);
        phoneTitle           =(TextView)findViewById(R.id.phone_title);
        lawtypeHit           =(TextView)findViewById(R.id.lawtype_hit);
        simpleHit            =(TextView)findViewById(R.id.simple_hit);
        ideaHit              =(TextView)findViewById(R.id.idea_hit);
        lawHit               =(TextView)findViewById(R.id.law_hit);
        simpleDescribeLl     =(LinearLayout)findViewById(R.id.simple_describe_ll);
        simpleDescribeCash   =(TextView) findViewById(R.id.simple_describe_tex);
        lawIdeaLl            =(LinearLayout) findViewById(R.id.lawyer_idea_ll);
        lawyerIdeaCash       =(TextView) findViewById(R.id.lawyer_idea_tex);
        lawBasisLl           =(LinearLayout)findViewById(R.id.law_basis_ll);
        lawBasisCash         =(TextView) findViewById(R.id.law_basis_tex);
        isPhoneLayout        =(LinearLayout)findViewById(R.id.is_phone_ll);
        lawyerPhoneMoney     =(TextView)findViewById(R.id.lawyer_phone_money);
        lawyerRingupLayout   =(RelativeLayout)findViewById(R.id.lawyer_ringup_layout);
        phoneUserImg         =(ImageView)findViewById(R.id.phone_user_img);
        comeCity             =(TextView)findViewById(R.id.come_city);
        phoneGif             =(GifView)findViewById(R.id.gif);
        // Animation shown in the calling overlay while a call is being placed.
        phoneGif.setMovieResource(R.raw.phone_user_loding);


        // A price of zero still counts as phone enabled; only a negative value hides the section.
        if (mQuestionData.getPhonePrizeUser()>=0) {
            isPhoneLayout.setVisibility(View.VISIBLE);
            phoneTitle.setVisibility(View.VISIBLE);
        } else {
            isPhoneLayout.setVisibility(View.GONE);
        }

        lawtypeRl.setOnClickListener(this);
        simpleDescribeLl.setOnClickListener(this);
        lawIdeaLl.setOnClickListener(this);
        lawBasisLl.setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);

        // LitePal query on the questionId column; a question with no draft yields an empty list.
        lawyerAnswerCacheList=DataSupport.where("questionId = ?",String.valueOf(mQuestionId)).find(LawyerAnswerCache.class);
        if (lawyerAnswerCacheList!=null&&!lawyerAnswerCacheList.isEmpty()){
            // Only the first cached row is used. The saved label may be the placeholder prompt
            // itself, which keeps submit blocked just as on a fresh screen.
            lawtypeHit.setText(lawyerAnswerCacheList.get(0).getLawType());
            // Each saved section replaces its hint only when non-empty; empty sections keep their
            // hint showing.
            if (!TextUtils.isEmpty(lawyerAnswerCacheList.get(0).getOverview())){
                simpleDescribeCash.setVisibility(View.VISIBLE);
                simpleDescribeCash.setText(lawyerAnswerCacheList.get(0).getOverview());
                simpleHit.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(lawyerAnswerCacheList.get(0).getLawyerIdea())){
                lawyerIdeaCash.setVisibility(View.VISIBLE);
                lawyerIdeaCash.setText(lawyerAnswerCacheList.get(0).getLawyerIdea());
                ideaHit.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(lawyerAnswerCacheList.get(0).getCiteLaw())){
                lawBasisCash.setVisibility(View.VISIBLE);
                lawBasisCash.setText(lawyerAnswerCacheList.get(0).getCiteLaw());
                lawHit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the question header, phone overlay and attachment grid from mQuestionData; it relies
     * on the user info and the views bound in initView.
     */
    private void setData() {

        // Shown as "province | city", for example "Guangdong | Shenzhen".
        city. setText(mQuestionData.getProvince_name()+" | "+mQuestionData.getCity_name());
        // The same-city badge is set only when the question has a city name; otherwise its layout
        // default stays.
        if (!TextUtils.isEmpty(mQuestionData.getCity_name())){
            if (mQuestionData.getCity_name().equals(mUserInfoDataBody.getCity())){
                equalCity.setVisibility(View.VISIBLE);//判断询问城市是否与用户同城
            }else {
                equalCity.setVisibility(View.GONE);
            }
        }

        if (mQuestionData.getPhonePrizeUser()>=0){
            ringUp.setVisibility(View.VISIBLE);
            ringUp.setImageDrawable(getResources().getDrawable(R.drawable.dh_icon_4));

            // State 4 swaps in the icon for exhausted call time.
            if (lawyerPhoneStat==4){
                ringUp.setImageDrawable(getResources().getDrawable(R.drawable.dh_icon_10));
            }

            // The caller's avatar and origin are shown on the calling overlay, which stays hidden
            // until ringUp.
            Glide.with(this).load(mQuestionData.getUser_info().getAvatar())
                    .error(R.drawable.new_lscz_icon26)
                    .transform(new GlideRoundTransform(this,3))
                    .into(phoneUserImg);

            comeCity.setText("来自"+mQuestionData.getProvince_name()+mQuestionData.getCity_name());
        }
        userName       . setText(mQuestionData.getUser_info().getNick_name());
        time.          setText(CommonUtils.changeServerStringToGMTDate(mQuestionData.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        Glide.with(this).load(mQuestionData.getUser_info().getAvatar())
                .error(R.drawable.new_lscz_icon26)
                .transform(new GlideRoundTransform(this,3))
                .into(userAvatar);
        mCaseContent.  setText(mQuestionData.getDescription());
        // Attachments are shown only when the list is present; a null list leaves the attachment
        // views as laid out.
        if (mQuestionData.getAttach_list()!=null){
            fujian.setVisibility(View.VISIBLE);
            lvEvidence.setVisibility(View.VISIBLE);
            imgsMap.clear();
            imgsUrl.clear();
            attach_list=mQuestionData.getAttach_list();
            // fjDataList is built in the same order as attach_list, so adapter positions line up
            // with attachment indices.
            for (int i=0;i<attach_list.size();i++){
                EnclosureData dataBean = new EnclosureData();
                dataBean.setMedia_type(String.valueOf(attach_list.get(i).getMedia_type()));
                dataBean.setWebUrl(attach_list.get(i).getMedia_url());
                dataBean.setDescription(attach_list.get(i).getDesc());
                fjDataList.add(dataBean);
            }


            // j counts images only. For attachment types [1, 2, 1] with URLs a, b, c, imgsUrl
            // becomes [a, c] and imgsMap {a:0, c:1}, so tapping c opens the viewer at index 1. A
            // repeated URL keeps the later index.
            int j=0;
            for (int i=0;i<attach_list.size();i++){
                if (attach_list.get(i).getMedia_type()==1){
                    imgsUrl.add(attach_list.get(i).getMedia_url());
                    imgsMap.put(attach_list.get(i).getMedia_url(),j);
                    j=j+1;
                }
            }


            playerUtil = new PlayerUtil();
            fjAdapter = new MyEnclosureAdapter(this, fjDataList, new MyEnclosureAdapter.SetImage() {
                @Override
                public void setImage(ImageView ivImg, int position, String type) {
                    //来自网络的图片
                    if (type.equals("1")) {
                        Glide.with(NewLawyerAnswerActivity.this).load(fjDataList.get(position).getWebUrl())
                                .error(R.drawable.zx_icon_14).into(ivImg);
                    }
                }

                @Override
                public void setEditText(EditText etDescription, int position, String type,ImageView ivDelete) {
                    // A null description is shown as empty text.
                    if (fjDataList.get(position).getDescription()==null){
                        etDescription.setText("");
                    }else {
                        etDescription.setText(fjDataList.get(position).getDescription());
                    }
                  // Attachments are read-only here: editing is disabled and the delete icon is
                  // hidden.
                  etDescription.setEnabled(false);
                    ivDelete.setVisibility(View.GONE);
                }

                @Override
                public void playVoice(String url, String type,int positio) {
                    // Images open the picture viewer positioned by imgsMap; any other type is
                    // handed to PlayerUtil as a playable URL.
                    if (type.equals("1")){
                        intent = new Intent(NewLawyerAnswerActivity.this, PicGroupActivity.class);
                        intent.putExtra("data", imgsUrl);
                        // The tapped url must be one of the image URLs recorded in imgsMap above.
                        intent.putExtra("checked_id",((Integer) imgsMap.get(url)).intValue());
                        intent.putExtra("just_see_pic",true);
                        startActivity(intent);
                    }else {
                        playerUtil.playUrl(url, NewLawyerAnswerActivity.this);
                    }

                }

                @Override
                public void setImgDelete(ImageView ivDelete) {
                    ivDelete.setVisibility(View.GONE);
                }

            });
            lvEvidence.setAdapter(fjAdapter);
        }

    }


    /**
     * Single click handler for the category row, the three text sections, the fold toggle, both
     * call buttons, close and submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lawtype_rl:
                // The popup is shown first, then its left list gets a fresh adapter over the
                // current titles.
                popupWindow.showAsDropDown(lawtypeRl);

                adapter = new SingleChooseAdapter(this, new SingleChooseAdapter.ItemChooseListener() {
                    @Override
                    public void checkend(int currentCheckPostion) {
                        dataList.clear();
                        for (int i=0;i<myLawType.size();i++){
                            if (myLawType.get(i).getName().equals(titles.get(currentCheckPostion))){
                                dataList.add(myLawType.get(i).getSonName());
                            }
                        }
                        contentAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public int getCount() {
                        return titles.size();
                    }

                    @Override
                    public String getText(int position) {
                        return titles.get(position);
                    }

                    @Override
                    public String getNum(int position) {
                        return "";
                    }
                });

                lvTitle.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The right-hand list starts empty each time the popup opens, until a title is
                // tapped.
                dataList.clear();
                contentAdapter.notifyDataSetChanged();

                break;
            case R.id.close:
                backClose();
                break;

            case R.id.simple_describe_ll:
                intent = new Intent(this, DetailsEditActivity.class);
                bundle = new Bundle();
                bundle.putString("content",simpleDescribeCash.getText().toString());
                bundle.putString("title","咨询概述");
                intent.putExtras(bundle);
                // Request codes 1, 2 and 3 pick the section that onActivityResult updates; the
                // current text is passed in for editing.
                startActivityForResult(intent, 1);

                break;

            case R.id.lawyer_idea_ll:
                intent = new Intent(this, DetailsEditActivity.class);
                bundle = new Bundle();
                bundle.putString("content",lawyerIdeaCash.getText().toString());
                bundle.putString("title","律师意见");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;

            case R.id.law_basis_ll:
                intent = new Intent(this, SearchLawActivity.class);
                bundle = new Bundle();
                bundle.putString("content",lawBasisCash.getText().toString());
                bundle.putString("title","法律依据");
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;

            case R.id.look_btn:
                // Toggles the question details panel and swaps the label and arrow icon to match.
                if(askDesLayout.getVisibility()== View.VISIBLE){
                    askDesLayout.setVisibility(View.GONE);
                    upOrDown.setText("查看咨询");
                    upOrDownImg.setImageDrawable(getResources().getDrawable(R.drawable.dh_icon_15));
                }else {
                    askDesLayout.setVisibility(View.VISIBLE);
                    upOrDown.setText("收起查看");
                    upOrDownImg.setImageDrawable(getResources().getDrawable(R.drawable.dh_icon_14));
                }
                break;
            case R.id.get_phone:
                // Both call buttons behave the same: calls are refused with a toast once the state
                // is 4.
                if (lawyerPhoneStat!=4){
                    ringUp();
                }else {
                    showToast("通话时间已用完");
                }
                break;
            case R.id.ring_up:
                if (lawyerPhoneStat!=4){
                    ringUp();
                }else {
                    showToast("通话时间已用完");
                }
                break;
            case R.id.submit_btn:
                String pruneContent=simpleDescribeCash.getText().toString();
                String replyContent=lawyerIdeaCash.getText().toString();
                String holdLegalBasis=lawBasisCash.getText().toString();
                // Submit is refused while the label still shows the placeholder prompt, meaning no
                // category was picked or restored.
                if (lawtypeHit.getText().equals("根据咨询内容选择正确的分类")){
                    lawTypeCode=null;
                    showToast("请选择法律分类");
                    return;
                }
                // The code is looked up by the displayed subcategory name; a name not in lawCode
                // gives null.
                lawTypeCode=lawCode.get(lawtypeHit.getText().toString());
                showProgressDialog("提交中");
                // The reply arrives in onMessage as message 110, which also hides this dialog.
                mDataEngineContext.requestPutAnswer(mQuestionId, lawTypeCode, pruneContent,replyContent, holdLegalBasis);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the calling overlay and asks the server to place a call for this question; the reply
     * is handled as message 113.
     */
    private void ringUp() {
        CommonUtils.insert("热线咨询", "17000000001", "17000000002", this);
        lawyerRingupLayout.setVisibility(View.VISIBLE);
        mDataEngineContext.requestLawyerCallPhone(mQuestionId);

    }

    /**
     * Dispatches server replies by msg.what; msg.arg1 == 1 marks a successful request for codes
     * 110 and 154.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 110:
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData mData = (ReturnCommonData) msg.obj;
                    // The answer counts as accepted if either the success flag is set or the
                    // result string is "true".
                    if (mData.isIsSuc() || "true".equals(mData.getResult())) {
                        hideProgressDialog();
                        showToast("提交解答成功");
                        // The draft is removed so it is not restored the next time this question
                        // is opened.
                        DataSupport.deleteAll(LawyerAnswerCache.class, "questionId = ?", String.valueOf(mQuestionId));
                        finish();
                    } else {
                        hideProgressDialog();
                        showToast(mData.getMessage());
                    }
                }else{
                    hideProgressDialog();
                    showToast("提交失败");
                }
                break;
            case 113:
                if (msg.obj!=null){
                    ReturnCommonData result= (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()){
                        // callid is kept only when the server returns a non-null result.
                        if (result.getResult()!=null){
                            callid=result.getResult();
                        }
                    }else {
                        // On a failed call request the overlay is hidden again and the server's
                        // message is shown.
                        lawyerRingupLayout.setVisibility(View.GONE);
                        showToast(result.getMessage());
                    }
                }else {
                    lawyerRingupLayout.setVisibility(View.GONE);
                    showToast("服务器出错");
                }
                break;
            case 154:
                // Hides the progress dialog opened in onCreate, whether or not the list arrived.
                hideProgressDialog();
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerTypeListData lawyerTypeListData= (LawyerTypeListData) msg.obj;
                    List<LawyerTypeListData.ResultBean> myData=lawyerTypeListData.getResult();
                    titles.clear();
                    // Flattens the category tree. A parent A with children a1 and a2 adds A to
                    // titles, (A,a1) and (A,a2) to myLawType, and a1 and a2 with their codes to
                    // lawCode. Child names repeated under different parents share one lawCode
                    // entry, the later code winning.
                    for (int i=0;i<myData.size();i++){
                        for (int j=0;j<myData.get(i).getChildren().size();j++){
                            lawCode.put(myData.get(i).getChildren().get(j).getName(),myData.get(i).getChildren().get(j).getCode());
                            MyLawyData myLawyData=new MyLawyData();
                            myLawyData.setName(myData.get(i).getName());
                            myLawyData.setSonName(myData.get(i).getChildren().get(j).getName());
                            myLawType.add(myLawyData);
                        }
                        titles.add(myData.get(i).getName());
                    }

                }else{
                    showToast(getString(R.string.no_need_data));
                }
                break;

        }

    }

    /**
     * Every (parent name, child name) pair from the category list; the popup filters it by parent
     * name.
     */
    private List<MyLawyData> myLawType=new ArrayList<>();
    /**
     * Pairs a top-level category name with one of its subcategory names.
     */
    class MyLawyData{
        private String name;
        private String sonName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSonName() {
            return sonName;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }
    }

    /**
     * Applies text returned by the edit screens under "result". A non-empty result shows the text
     * and hides the hint; an empty one clears the text and shows the hint again. A null Intent
     * leaves everything unchanged, and resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                String result = data.getStringExtra("result");

                if (!TextUtils.isEmpty(result)){
                    simpleDescribeCash.setVisibility(View.VISIBLE);
                    simpleDescribeCash.setText(result);
                    simpleHit.setVisibility(View.GONE);
                }else {
                    simpleDescribeCash.setVisibility(View.GONE);
                    simpleDescribeCash.setText(result);
                    simpleHit.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == 2) {
                String result = data.getStringExtra("result");

                if (!TextUtils.isEmpty(result)){
                    lawyerIdeaCash.setVisibility(View.VISIBLE);
                    lawyerIdeaCash.setText(result);
                    ideaHit.setVisibility(View.GONE);
                }else {
                    lawyerIdeaCash.setVisibility(View.GONE);
                    lawyerIdeaCash.setText(result);
                    ideaHit.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == 3) {
                String result = data.getStringExtra("result");

                if (!TextUtils.isEmpty(result)){
                    lawBasisCash.setVisibility(View.VISIBLE);
                    lawBasisCash.setText(result);
                    lawHit.setVisibility(View.GONE);
                }else {
                    lawBasisCash.setVisibility(View.GONE);
                    lawBasisCash.setText(result);
                    lawHit.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Wires the popup's lists. The title adapter is still null here and is replaced each time the
     * category row is clicked; the content list keeps one adapter over dataList.
     */
    private void initListView() {
        lvTitle.setAdapter(adapter);
        contentAdapter = new ContentAdapter(this, new ContentAdapter.ItemSelectListener() {

            @Override
            public void onItemSelected(int currentCheckPostion) {
                // Picking a subcategory sets both the label and its code, then closes the popup.
                lawtypeHit.setText(dataList.get(currentCheckPostion));
                lawTypeCode=lawCode.get(dataList.get(currentCheckPostion));
                popupWindow.dismiss();
            }

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public String getText(int position) {
                return dataList.get(position);
            }
        });
        lvContent.setAdapter(contentAdapter);
    }

    /**
     * Builds a full-width popup for choosing categories and finds its two lists and shadow view.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_choose_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);

        lvTitle = (ListView) contentView.findViewById(R.id.lv_title);
        lvContent = (ListView) contentView.findViewById(R.id.lv_content);
        viewShadow = contentView.findViewById(R.id.view_shadow);

        // Makes sure the subcategory list is visible again the next time the popup opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lvContent.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the shaded area below the lists closes the popup.
        viewShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stops call-state updates so the listener does not outlive the activity.
        if (phoneStateListener != null) {
            TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            phoneMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Back behaves like the close button, so the draft is saved either way.
     */
    @Override
    public void onBackPressed() {
        backClose();
    }

    /**
     * Saves the current category label and the three section texts as the draft for this question,
     * then finishes. If a draft existed when the screen opened, every row for the question id is
     * updated; otherwise a new row is inserted.
     */
    private void backClose() {
        if (lawyerAnswerCacheList!=null&&!lawyerAnswerCacheList.isEmpty()){
            LawyerAnswerCache updateLawyerAnswerCache = new LawyerAnswerCache();
            updateLawyerAnswerCache.setQuestionId(mQuestionId);
            updateLawyerAnswerCache.setLawType(lawtypeHit.getText().toString());
            updateLawyerAnswerCache.setOverview(simpleDescribeCash.getText().toString());
            updateLawyerAnswerCache.setLawyerIdea(lawyerIdeaCash.getText().toString());
            updateLawyerAnswerCache.setCiteLaw(lawBasisCash.getText().toString());
            updateLawyerAnswerCache.updateAll("questionId = ?",String.valueOf(mQuestionId));
        }else {
            // Makes LitePal open the database and create its tables before the insert.
            Connector.getDatabase();
            LawyerAnswerCache lawyerAnswerCache =new LawyerAnswerCache();
            lawyerAnswerCache.setQuestionId(mQuestionId);
            lawyerAnswerCache.setLawType(lawtypeHit.getText().toString());
            lawyerAnswerCache.setOverview(simpleDescribeCash.getText().toString());
            lawyerAnswerCache.setLawyerIdea(lawyerIdeaCash.getText().toString());
            lawyerAnswerCache.setCiteLaw(lawBasisCash.getText().toString());
            lawyerAnswerCache.save();
            // The toast reports whether the save succeeded.
            if (lawyerAnswerCache.save()) {
                Toast.makeText(this, "存储成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
