/*
 * Shows one business post and lets the viewer contact its author, collect it or go to the main
 * screen. onCreate reads the BusinessId and GroupId extras and requests the post. The 145 reply
 * stores it in result, and initData fills the views from it. The contact button sends
 * requestBusinessTalk, and its 147 reply opens ImGroupChatActivity with the author's user id. The
 * collect button sends requestAddCollect, which is answered by message 192.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnImBusinessDetailData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.CollectionEvent;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

public class ImBusinessDetailActivity extends BaseActivity implements View.OnClickListener,DataEngineContext.OnMessageListener{

    private int businessId;
    private TextView title,city,isUrgent,time,description,require;
    private CircleImageView avatarImg;
    private UserInfoDataBody mUserInfoDataBody;
    private long groupId;
    private ReturnImBusinessDetailData.ImBusinessDetailResult result;
    private Intent intent;
    private boolean isCollect = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_detail);
        // The long extra is narrowed to int; a missing extra gives 0, which skips the detail
        // request below.
        businessId= (int) getIntent().getLongExtra("BusinessId",0);
        groupId=getIntent().getLongExtra("GroupId",0);
        mUserInfoDataBody=mDataEngineContext.getUserInfoDataBody();
        if(businessId!=0){
            mDataEngineContext.requestBusinessdetail(businessId);
        }
        initView();
    }

    private void initView() {
       findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.meet_lawyer_ll).setOnClickListener(this);
        findViewById(R.id.evaluation_lawyer_ll).setOnClickListener(this);
        findViewById(R.id.go_home).setOnClickListener(this);

        title= (TextView) findViewById(R.id.title);
        city= (TextView) findViewById(R.id.city);
        isUrgent= (TextView) findViewById(R.id.is_urgent);
        time= (TextView) findViewById(R.id.time);
        description= (TextView) findViewById(R.id.description);
        require= (TextView) findViewById(R.id.require);
        avatarImg= (CircleImageView) findViewById(R.id.avatar_img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.meet_lawyer_ll:
                try{
                    // Contact with oneself is refused by comparing the viewer's id with the
                    // author's. If the 145 reply has not yet set result, this comparison throws
                    // and the catch only logs the exception.
                    if(mUserInfoDataBody.getUserId()!=result.getUser_id()){
                        // A group id of 0, the default when the extra is missing, sends no
                        // request.
                        if(groupId!=0){  //获取群的uid和业务的有用户的uid
                            mDataEngineContext.requestBusinessTalk(businessId,groupId);
                        }
                    }else{
                        showToast("不能和自己聊天");
                    }
                }catch (Exception e){
                    Log.e("---立即沟通-->",e.toString());
                }

                break;
            case R.id.evaluation_lawyer_ll:
                // The reply arrives as message 192.
                mDataEngineContext.requestAddCollect(businessId,4);
                break;
            case R.id.go_home:
                intent = new Intent(ImBusinessDetailActivity.this,
                        NewMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what){
            case 145:
                if(msg.obj!=null){
                    ReturnImBusinessDetailData data= (ReturnImBusinessDetailData) msg.obj;
                    // The contact branch and the 147 handler both read result, so they depend on
                    // this assignment having happened.
                    result=data.getResult();
                    initData();

                }else{
                    showToast("服务器无响应");
                }
                break;
            //获取立即沟通后的会话ID
            case 147:
                if(msg.obj!=null){
                    ReturnCommonData  returnCommonData=(ReturnCommonData) msg.obj;
                    if(returnCommonData.isIsSuc() && returnCommonData.getResult().equals("true")){
                        intent = new Intent(this, ImGroupChatActivity.class);
                        // result is already set here, because the talk request is only sent after
                        // the comparison on result has passed.
                        intent.putExtra("userId", String.valueOf(result.getUser_id()));
                        intent.putExtra("businessID", String.valueOf(businessId));
                        startActivity(intent);
                    }else{
                        showToast(returnCommonData.getMessage());
                    }
                }else{
                    showToast("服务器无响应");
                }
                break;
            case 192:
                // arg1 must be 1 and a reply object must be present; anything else is reported as
                // no server response.
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        if (returnCommonData.getResult().equals("true")) {
                            isCollect = true;
                            showToast("收藏成功");
                            // Subscribers to CollectionEvent are told that a collection was added,
                            // tagged with the "case" string.
                            EventBus.getDefault().post(new CollectionEvent("case"));
                        }
                    } else {
                        showToast(returnCommonData.getMessage());
                        isCollect = true;
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }

    private void initData(){
        title.setText(result.getTitle());
        city.setText(result.getCity_name());
        // Only urgent posts set this label; otherwise the view keeps whatever text the layout
        // gives it.
        if(result.is_urgent()==true){
            isUrgent.setText("紧急");
        }
        // The server's create-time string is formatted by CommonUtils as a year-month-day date.
        time.setText(CommonUtils.changeServerStringToGMTDate(result.getCreate_time(),"yyyy-MM-dd"));
        description.setText(result.getDesc());
        require.setText(result.getRequire());
        // Falls back to zx_icon_8 when the author's avatar fails to load.
        Glide.with(this)
                .load(result.getUser_avatar())
                .centerCrop()
                .error(R.drawable.zx_icon_8)
                .crossFade()
                .into(avatarImg);
    }

}
