/*
 * Shows the friends a user has invited and the rebate bills earned from them. onCreate binds the
 * views, attaches a friends adapter and a bill adapter, and fires two requests through
 * mDataEngineContext: one for the invited-user list and one for all rebate details. Replies arrive
 * in onMessage keyed by msg.what. Code 210 fills the friends list and the invited count, 211 fills
 * the bill list and the total reward, and 212 does the same for one friend after a row in the
 * friends list is tapped. The reward link in onClick re-requests 211, which brings back the
 * all-friends view.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.BillData;
import com.nortetec.lawyer.engine.data.FriendsData;
import com.nortetec.lawyer.ui.adapter.InvitedBillAdapter;
import com.nortetec.lawyer.ui.adapter.InvitedFriendsAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.util.MoneyStuff;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面
 */
public class InvitedStateActivity extends BaseActivity {
    @Bind(R.id.close)
    Button close;
    @Bind(R.id.clv_invited_friends)
    ChildListView clvInvitedFriends;
    @Bind(R.id.tv_look_all)
    TextView tvLookAll;
    @Bind(R.id.clv_invited_bill)
    ChildListView clvInvitedBill;
    @Bind(R.id.sl_main)
    ScrollView slMain;
    @Bind(R.id.tv_invitation_num)
    TextView tvInvitationNum;
    @Bind(R.id.tv_money_sum)
    TextView tvMoneySum;
    @Bind(R.id.iv_null_icon)
    ImageView ivNullIcon;
    @Bind(R.id.tv_null_txt)
    TextView tvNullTxt;
    @Bind(R.id.ll_null_layout)
    LinearLayout llNullLayout;
    @Bind(R.id.tv_look_all_reward)
    TextView tvLookAllReward;
    private InvitedFriendsAdapter invitedFriendsAdapter;
    private InvitedBillAdapter invitedBillAdapter;
    /**
     * Holds the first three invited friends for the collapsed view; it is filled only when the
     * reply has more than three.
     */
    private List<FriendsData.ResultBean> friends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_state);
        ButterKnife.bind(this);
        // Tapping a friend row passes that friend's user id to the engine; the reply comes back as
        // message 212 and replaces the bill list and the reward label.
        invitedFriendsAdapter = new InvitedFriendsAdapter(this, new InvitedFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                mDataEngineContext.requestGetRebateDetailsByUserID(id);
                showProgressDialog("载入中");
            }
        });
        clvInvitedFriends.setAdapter(invitedFriendsAdapter);
        invitedBillAdapter = new InvitedBillAdapter(this);
        clvInvitedBill.setAdapter(invitedBillAdapter);
        // The inflated layout is added as a header above the bill rows, so it scrolls with them.
        View view = LayoutInflater.from(this).inflate(R.layout.more_invited_friend_footer, null);
        clvInvitedBill.addHeaderView(view);
        // Both requests start together under one progress dialog, and onMessage hides the dialog
        // on whichever reply comes first.
        mDataEngineContext.requestInviteUserlist();
        mDataEngineContext.requestAllRebateDetails();
        showProgressDialog("载入中");
    }

    @Override
    public void onMessage(final Message msg) {
        super.onMessage(msg);
        // This runs for every message, before the switch checks the message type.
        hideProgressDialog();
        switch (msg.what) {
            case 210://已邀请的好友列表
                // arg1 == 1 with a non-null obj is handled as a reply that reached the app;
                // anything else shows the no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    final FriendsData result = (FriendsData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            llNullLayout.setVisibility(View.GONE);
                            slMain.setVisibility(View.VISIBLE);
                            // people is the full count, used for the invitation label even when
                            // the list is collapsed to three.
                            int people = result.getResult().size();
                            if (result.getResult().size() <= 3) {
                                tvLookAll.setVisibility(View.GONE);
                                invitedFriendsAdapter.setList(result.getResult());
                            } else {
                                // Example: with 5 friends, rows 0 to 2 go into friends, and the
                                // list shows 3 until the link is tapped.
                                for (int i = 0; i < 3; i++) {
                                    friends.add(result.getResult().get(i));
                                }
                                invitedFriendsAdapter.setList(friends);
                                tvLookAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The link's current text is the toggle state. While it
                                        // reads the view-all text, a tap shows the full reply (5
                                        // rows in the example) and flips the text to the collapse
                                        // wording; the next tap goes back to the three saved rows.
                                        // The listener keeps result, so the full list stays
                                        // available after this message.
                                        if (tvLookAll.getText().equals("查看全部")) {
                                            tvLookAll.setText("收起");
                                            invitedFriendsAdapter.setList(result.getResult());
                                        } else {
                                            tvLookAll.setText("查看全部");
                                            invitedFriendsAdapter.setList(friends);
                                        }
                                    }
                                });
                            }
                            tvInvitationNum.setText(Html.fromHtml("已邀请<font color=\"#f58144\">" + people + "</font>人"));
                        } else {
                            // With no invited friends, the empty-state layout replaces the
                            // scrolling content.
                            llNullLayout.setVisibility(View.VISIBLE);
                            slMain.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 211://所有的返现详情 所有人的
                if (msg.arg1 == 1 && msg.obj != null) {
                    BillData result = (BillData) msg.obj;
                    if (result.isIsSuc()) {
                        // money stays 0 when the result is null or empty, so the label then shows
                        // the formatted zero.
                        double money = 0;
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            invitedBillAdapter.setList(result.getResult());
                            for (BillData.ResultBean r : result.getResult()) {
                                money += r.getPayMoney();
                            }
                        }
                        // The reward is 15 percent of the summed payMoney. For example, payments
                        // of 40 and 60 sum to 100, and about 15 is passed to MoneyStuff.getMoney
                        // with the grouping pattern.
                        String userMoney = MoneyStuff.getMoney(String.valueOf(money * 0.15), "##,###,###,###,##0.00");
                        tvMoneySum.setText(Html.fromHtml("累计获得奖励<font color=\"#f58144\">" + userMoney + "</font>元"));
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
            case 212://点击的单个好友的返现详情
                if (msg.arg1 == 1 && msg.obj != null) {
                    BillData result = (BillData) msg.obj;
                    if (result.isIsSuc()) {
                        // setList is called here before the emptiness check, so the adapter also
                        // receives a null or empty result for a friend with no bills.
                        invitedBillAdapter.setList(result.getResult());
                        double money = 0;
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            invitedBillAdapter.setList(result.getResult());
                            for (BillData.ResultBean r : result.getResult()) {
                                money += r.getPayMoney();
                            }
                        }
                        String userMoney = MoneyStuff.getMoney(String.valueOf(money * 0.15), "##,###,###,###,##0.00");
                        // This uses the same 15 percent calculation as 211, but the label names
                        // the rebate from this one friend.
                        tvMoneySum.setText(Html.fromHtml("来自TA的返利<font color=\"#f58144\">" + userMoney + "</font>元"));
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }

    /**
     * Reached through the view binder's debounced listeners for both ids.
     */
    @OnClick({R.id.close, R.id.tv_look_all_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.tv_look_all_reward:
                showProgressDialog("载入中");
                // Reloads the overall rebate list, answered by message 211, which restores the
                // total after a single friend's view.
                mDataEngineContext.requestAllRebateDetails();
                break;
        }
    }
}
