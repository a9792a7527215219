/*
 * Shows one group join application, fetched by the id passed as the join_group_id extra, and
 * adapts to who is viewing it. onCreate requests the application details. The 160 reply stores
 * them in joinDetailsResult, and upUI then shows either the group owner's accept and reject panel
 * or the applicant's result panel. Button clicks send further requests through mDataEngineContext,
 * and onMessage handles each reply by its message code: 159 for the owner's decision, 157 for a
 * new application and 153 for group details, which opens the group chat and closes this screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnGroupDetailsData;
import com.nortetec.lawyer.engine.data.ReturnJoinDetailsData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.widget.CircleImageView;

public class ImApplyForGroupMessageActivity extends BaseActivity implements View.OnClickListener,DataEngineContext.OnMessageListener{
    private CircleImageView groupImg;
    private TextView groupName;
    private TextView apply_describe,apply_name;
    private Button apply_yes,apply_no,close,go_group,again_group;
    private UserInfoDataBody mUserInfoDataBody;
    private long joinGroupId;
    private LinearLayout group_master_ll,yesorno_ll,group_member_ll;
    /**
     * Set only by the 160 reply. go_group and again_group read its group id, and upUI makes those
     * buttons visible only after this field has been assigned.
     */
    private ReturnJoinDetailsData.JoinDetailsResult joinDetailsResult;
    private TextView group_name_member,tex_yes_no;
    /**
     * Holds 1 after accept or 2 after reject, the same codes sent to requestJoinHandle, so the 159
     * reply knows which button to relabel; it stays 0 until one of them is pressed.
     */
    private int isAgreed;  //反馈标志
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_apply_for_group_message);
        // The extra must be a decimal string; Long.valueOf throws NumberFormatException if it is
        // missing or not a number.
        joinGroupId=Long.valueOf(getIntent().getStringExtra("join_group_id"));
        mUserInfoDataBody=mDataEngineContext.getUserInfoDataBody();
        mDataEngineContext.requestJoinGroupDetails(joinGroupId);
        // The views must be bound before the 160 reply reaches upUI, which writes into them.
        initView();
    }

    private void initView() {
        groupImg= (CircleImageView) findViewById(R.id.group_img);
        groupName= (TextView) findViewById(R.id.group_name);
        apply_describe= (TextView) findViewById(R.id.apply_describe);
        apply_name= (TextView) findViewById(R.id.apply_name);
        apply_yes= (Button) findViewById(R.id.apply_yes);
        apply_no= (Button) findViewById(R.id.apply_no);
        close= (Button) findViewById(R.id.close);
        group_master_ll= (LinearLayout) findViewById(R.id.group_master_ll);
        yesorno_ll= (LinearLayout) findViewById(R.id.yesorno_ll);
        group_member_ll= (LinearLayout) findViewById(R.id.group_member_ll);
        group_name_member= (TextView) findViewById(R.id.group_name_member);
        tex_yes_no= (TextView) findViewById(R.id.tex_yes_no);
        go_group= (Button) findViewById(R.id.go_group);
        again_group= (Button) findViewById(R.id.again_group);

        apply_yes.setOnClickListener(this);
        apply_no.setOnClickListener(this);
        close.setOnClickListener(this);
        go_group.setOnClickListener(this);
        again_group.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.apply_yes:
                // The second argument is the decision code, 1 to accept and 2 to reject, sent with
                // an empty string as the third argument.
                mDataEngineContext.requestJoinHandle(joinGroupId, 1, "");
                isAgreed=1;
                break;
            case R.id.apply_no:
                mDataEngineContext.requestJoinHandle(joinGroupId, 2, "");
                isAgreed=2;
                break;
            case R.id.close:
                finish();
                break;
            case R.id.go_group:  //查看群详情
                // The reply arrives as message 153, which on success opens the group chat and
                // closes this screen.
                mDataEngineContext.requestGroupDetail(joinDetailsResult.getGroup_id(), true);
                break;
            case R.id.again_group: //再次申请群
                // The reply arrives as message 157; on success this screen closes after the toast.
                mDataEngineContext.requestGroupApply(joinDetailsResult.getGroup_id(),"");
                break;
        }

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            //群申请请求返回
            case 157:
                if(msg.obj!=null){
                    ReturnCommonData res= (ReturnCommonData) msg.obj;
                    // String.valueOf turns the result into text, so only a success flag together
                    // with a result reading "true" counts; a null result becomes "null" and falls
                    // through to the server message toast.
                    if(res.isIsSuc()&&String.valueOf(res.getResult()).equals("true")){
                        showToast("申请发送成功，等待管理员审核");
                        finish();
                    }else{
                        showToast(res.getMessage());
                    }
                }else{
                    showToast("申请发送失败，请稍后再试");
                }
                break;
            //获取用户群申请的详情请求返回
            case 160:
                if(msg.obj!=null){
                    ReturnJoinDetailsData res= (ReturnJoinDetailsData) msg.obj;
                    if(res.isSuc()){
                        joinDetailsResult=res.getResult();
                        upUI();
                    }else{
                        showToast(res.getMessage());
                    }
                }else{
                    showToast("数据传送失败");
                }
                break;
            //处理群主对群成员的申请
            case 159:
                if(msg.obj!=null){
                    ReturnCommonData res= (ReturnCommonData) msg.obj;
                    if(res.isIsSuc()&&String.valueOf(res.getResult()).equals("true")){
                        showToast("已反馈");
                        // Only the chosen button stays, relabelled as accepted or rejected, while
                        // the other one is hidden; with isAgreed still 0 neither branch runs.
                        if(isAgreed==1){
                            apply_yes.setText("已同意");
                            apply_no.setVisibility(View.GONE);
                        }
                        if(isAgreed==2){
                            apply_no.setText("已拒绝");
                            apply_yes.setVisibility(View.GONE);
                        }
                    }else{
                        showToast(res.getMessage());
                    }
                }else{
                    showToast("数据传送失败");
                }
                break;
            //查看群详情
            case 153:
                hideProgressDialog();
                if(msg.obj!=null){
                    ReturnGroupDetailsData mydata= (ReturnGroupDetailsData) msg.obj;
                    if(mydata.isSuc()){
                        // The chat screen receives the group id under the userId key, plus the
                        // numeric id, the name and the two feature flags as strings.
                        Intent intent = new Intent(this, ImGroupChatActivity.class);
                        intent.putExtra("userId", mydata.getResult().getGroup_id());
                        intent.putExtra("Id", String.valueOf(mydata.getResult().getId()));
                        intent.putExtra("GroupName", mydata.getResult().getName());
                        intent.putExtra("open_blog_fun",String.valueOf(mydata.getResult().isOpen_blog_fun()));
                        intent.putExtra("open_business_fun",String.valueOf(mydata.getResult().isOpen_business_fun()));
                        startActivity(intent);
                        finish();
                    }else{
                        showToast(mydata.getMessage());
                    }
                }else{
                    showToast("获取数据失败，请稍后重试");
                }

                break;

        }
    }

    private void upUI(){
        // When the viewer's user id equals the group owner's id, the owner panel shows the
        // applicant's name, reason and avatar; any other viewer gets the applicant panel with the
        // group name and the outcome.
        if(mUserInfoDataBody.getUserId()==joinDetailsResult.getGroup_uid()){ //群主看到的
            group_master_ll.setVisibility(View.VISIBLE);
            yesorno_ll.setVisibility(View.VISIBLE);
            groupName.setText(joinDetailsResult.getGroup_name());
            apply_name.setText(joinDetailsResult.getUser_name());
            apply_describe.setText(joinDetailsResult.getJoin_reason());
            Glide.with(this)
                    .load(joinDetailsResult.getUser_avatar())
                    .centerCrop()
                    .error(R.drawable.default_pic)
                    .crossFade()
                    .into(groupImg);
        }else{   //群成员看到的
            group_member_ll.setVisibility(View.VISIBLE);
            group_name_member.setText(joinDetailsResult.getGroup_name());
            // State 1 shows the go-to-group button and state 2 the reapply button; any other state
            // sets no result text and shows neither button.
            if(joinDetailsResult.getState()==1){  //审核通过
                tex_yes_no.setText("恭喜你，已通过群审核");
                go_group.setVisibility(View.VISIBLE);
            }
            if(joinDetailsResult.getState()==2){  //审核未通过
                tex_yes_no.setText("很遗憾，你没有已通过群审核");
                again_group.setVisibility(View.VISIBLE);
            }
           // Here the image view shows the group logo, whereas the owner branch loads the
           // applicant's avatar into the same view; default_pic replaces a failed load in both.
           Glide.with(this)
                    .load(joinDetailsResult.getGroup_logo())
                    .centerCrop()
                    .error(R.drawable.default_pic)
                    .crossFade()
                    .into(groupImg);
        }
    }
}
