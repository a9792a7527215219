/*
 * Shows the signed-in user's system messages in a pull-to-refresh list. The list starts from the
 * engine's cached messages and is refreshed from the server page by page. queryTime is the paging
 * cursor, "0" for the first page. Replies to list and mark-read requests come back through
 * onMessage and are matched by request id. A first page also replaces the rows saved locally for
 * that user. Tapping a message marks it read and, depending on its type, opens a detail screen or
 * sends a request. The screens opened from the replies for types 1 and 6 start only while the
 * fragment is resumed, which isMySelf tracks.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.activity.ControversyDetailActivity;
import com.nortetec.lawyer.activity.EngageDetailActivity;
import com.nortetec.lawyer.activity.ImApplyForGroupMessageActivity;
import com.nortetec.lawyer.activity.LawyerRobCaseDetailActivity;
import com.nortetec.lawyer.activity.MeetDetailActivity;
import com.nortetec.lawyer.activity.NewAskDetailActivity;
import com.nortetec.lawyer.activity.UserLetterPreviewActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.MessageData;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.MessageAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SystemMessageFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener {

    private MessageAdapter mListAdapter;
    /**
     * These fields are package-visible so the view binder in the same package can assign them.
     */
    @Bind(R.id.error_info)
    TextView mErrorInfo;
    @Bind(R.id.error_rl)
    RelativeLayout mErrorRl;
    @Bind(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @Bind(R.id.content_listview)
    PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private DataEngineContext mDataEngineContext;
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * "0" asks for the newest page; otherwise it holds the createDate of the last loaded item, as
     * a number, and asks for older items.
     */
    private String queryTime = "0";
    List<MessageBody> mDatas = new ArrayList<MessageBody>();
    /**
     * Stays 0 when no user info exists. It tags saved rows and selects the rows that a first-page
     * refresh deletes.
     */
    private long userId = 0l;
    /**
     * -1 means no request is pending. The id is reset to -1 when its reply is handled.
     */
    private int mRequestMessageListId = -1;
    private int mRequestMessageReadId = -1;
    private ProgressDialog dialog;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    /**
     * Set to true in onResume and false in onPause. Navigation from the replies for types 1 and 6
     * is skipped while the fragment is not in front.
     */
    private boolean isMySelf=true ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.system_message_fragment, null);
        // Must run before the list setup below, since mPullToRefreshListView is only set by the
        // binding.
        ButterKnife.bind(this, view);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDivider(getResources().getDrawable(R.color.white_pressed));
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        // Read once here. If it is null, userId stays 0, and the role checks in the question reply
        // would fail.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initData();
        // The dialog is created after initData has set up the list; it is shown only for letter
        // items.
        dialog = new ProgressDialog(getActivity());
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        isMySelf=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isMySelf=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mDataEngineContext.unregisterReceiver(this);
    }

    /**
     * Sends the first-page request at once, then shows the cached messages until the reply arrives
     * and replaces them.
     */
    public void initData() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        requestMessageList();
        if (mUserInfoDataBody != null) {
            userId = mUserInfoDataBody.getUserId();
        }
        // mDatas is the same list the adapter displays, so later edits to it change what is shown
        // after notifyDataSetChanged.
        mDatas = mDataEngineContext.getAllMessageList();
        mListAdapter = new MessageAdapter(getActivity(), mDatas);
        mListView.setAdapter(mListAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down resets the cursor, so the reply is treated as a first page and
                // replaces the list and the saved rows.
                queryTime = "0";
                requestMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the cursor, so the next page starts after the last loaded item.
                requestMessageList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                MessageBody body = mListAdapter.getItem(position);
                // Every tapped message is marked read first, whatever its type, including unknown
                // types that open nothing.
                requestMessageRead(body.getMessageId());
                switch (body.getType()) {
                    case 1:
                        //征询
                        mDataEngineContext.requestCaseRobAnswer(body.getRefId(), true, true);
                        break;
                    case 2:
                        //约见
                        intent.setClass(getActivity(), MeetDetailActivity.class);
                        intent.putExtra("ref_id", body.getRefId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        break;
                    case 3:
                        // 跳转网页
                        intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", body.getTitle());
                        intent.putExtra("url", body.getUrl());
                        startActivity(intent);
                        break;

                    case 5:
                        //聘请
                        intent = new Intent(getActivity(), EngageDetailActivity.class);
                        intent.putExtra("legal_work_id", body.getRefId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        break;

                    case 6://律师函预览
                        // The dialog stays up until the next engine message, because onMessage
                        // dismisses it whenever any message arrives.
                        dialog.show();
                        mDataEngineContext.requestgetLetterDetail((int) body.getRefId(), true);
                        break;
                    case 50:
                       // The group id is passed to the join-request screen as a string.
                       intent=new Intent(getActivity(),ImApplyForGroupMessageActivity.class) ;
                        Bundle bundle=new Bundle() ;
                        bundle.putString("join_group_id",""+body.getRefId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Cancels a pending list request so only the newest reply is applied. Pull-down and pull-up
     * both go through here.
     */
    private void requestMessageList() {
        if (mRequestMessageListId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageListId);
        }
        mRequestMessageListId = mDataEngineContext.requestMessageList(queryTime, 0);
    }

    private void requestMessageRead(long messageId) {
        if (mRequestMessageReadId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageReadId);
        }
        mRequestMessageReadId = mDataEngineContext.requestReadMessage(messageId);
    }

    @Override
    public void onMessage(Message msg) {
        // Runs before the switch, so the dialog is dismissed for every message type, even ones
        // this fragment ignores.
        dialog.dismiss();
        switch (msg.what) {
            case 47:
                // Replies to cancelled list requests have a different id and are dropped without
                // changing the list.
                if (msg.getData().getInt("id") == mRequestMessageListId) {
                    mRequestMessageListId = -1;
                    mProgressBarLayout.setVisibility(View.GONE);
                    mPullToRefreshListView.onRefreshComplete();
                    MessageData res = (MessageData) msg.obj;
                    if (msg.arg1 == 1) {
                        if (res != null && res.isSuc()) {
                            List<MessageBody> data = res.getResult().getItems();
                            // A first-page reply deletes this user's saved rows and saves the new
                            // ones with the user id. It then clears the in-memory list, so the
                            // page below replaces it instead of adding to it.
                            if (TextUtils.equals(queryTime, "0")) {
                                DataSupport.deleteAll(MessageBody.class, "userid = ? ", String.valueOf(userId));
                                for (MessageBody body : data) {
                                    body.setUserId(userId);
                                    body.save();
                                }
                                mDatas.clear();
                            }

                            if (mDatas == null) {
                                mDatas = data;
                            } else {
                                mDatas.addAll(data);
                            }
                            // The cursor moves to the last item's createDate and an earlier error or
                            // empty-state panel is hidden. An empty page leaves the cursor unchanged.
                            if (data != null && !data.isEmpty()) {
                                mErrorRl.setVisibility(View.GONE);
                                queryTime = String.valueOf(CommonUtils.changeServerStringToLong(data.get(data.size() - 1).getCreateDate()));
                            }
                            // After the cursor update, queryTime is still "0" only when a
                            // first-page reply came back empty. Example: pulling down with no
                            // messages shows the no-data text.
                            if (TextUtils.equals(queryTime, "0")) {
                                if (data == null || data.isEmpty()) {
                                    mErrorInfo.setText(getString(R.string.no_need_data));
                                    mErrorRl.setVisibility(View.VISIBLE);
                                } else {
                                    mErrorRl.setVisibility(View.GONE);
                                }
                            }
                            mListAdapter.setList(mDatas);
                            mListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed request shows the error panel and a toast. It uses the server's
                        // message when there is one, otherwise a generic list-failure text.
                        mErrorRl.setVisibility(View.VISIBLE);
                        mErrorInfo.setText(getString(R.string.toast_error));
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getResources().getString(R.string.toast_message_list_failed));
                        }
                    }
                }
                break;
            case 48:
                if (msg.getData().getInt("id") == mRequestMessageReadId) {
                    mRequestMessageReadId = -1;
                    if (msg.obj != null) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (res != null && res.isSuc()) {
                            // A key_param_id of 0 marks every loaded message read; any other value
                            // marks only the message with that id and stops at the first match.
                            if (msg.getData().getLong("key_param_id") == 0) {
                                for (int i = 0; i < mDatas.size(); i++) {
                                    mDatas.get(i).setIsRead(1);
                                    mListAdapter.setList(mDatas);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (msg.getData().getLong("key_param_id") == mDatas.get(i).getMessageId()) {
                                        mDatas.get(i).setIsRead(1);
                                        mListAdapter.setList(mDatas);
                                        mListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }

                            }
                        } else if (res != null && !TextUtils.isEmpty(res.getMessage())) {

                        }
                    }
                }
                break;
            case 105:
                if (msg.obj != null) {
                    // Only while resumed; a question reply that arrives while the fragment is
                    // paused opens nothing.
                    if (isMySelf) {
                        Bundle bundle = new Bundle();
                        ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                        ReturnQuestionDetailsDataResult result = mDetailsData.getResult();
                        // Role 1 always gets NewAskDetailActivity. Other roles get it only when
                        // they asked the question themselves, and otherwise get
                        // LawyerRobCaseDetailActivity. Only the question id is passed on.
                        if (mUserInfoDataBody.getRole() == 1) {
                            ReturnUserCaseDataResult mData = new ReturnUserCaseDataResult();
                            mData.setId(result.getQuestion_id());
                            mData.setState(result.getState());
                            Intent intent = new Intent(getActivity(), NewAskDetailActivity.class);
                            intent.putExtra("id",result.getQuestion_id());
                            startActivity(intent);
                        } else {
                            if (result.getUser_info().getUser_id() == mUserInfoDataBody.getUserId()) {
                                ReturnUserCaseDataResult mlawyerData = new ReturnUserCaseDataResult();
                                mlawyerData.setId(result.getQuestion_id());
                                mlawyerData.setState(result.getState());
                                Intent intent = new Intent(getActivity(), NewAskDetailActivity.class);
                                intent.putExtra("id",result.getQuestion_id());
                                startActivity(intent);
                            } else {
                                ReturnLawyerCaseDataResult mgolawyercaseData = new ReturnLawyerCaseDataResult();
                                mgolawyercaseData.setId(result.getQuestion_id());
                                mgolawyercaseData.setState(result.getState());
                                Intent intent = new Intent(getActivity(), LawyerRobCaseDetailActivity.class);
                                intent.putExtra("id",result.getQuestion_id());
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 168:
                if (msg.arg1 == 1 && msg.obj != null) {
                    if(isMySelf){
                        LetterInfoDetailData result = (LetterInfoDetailData) msg.obj;
                        if (result.isIsSuc()) {
                            Intent intent;
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", result.getResult().getId());
                            bundle.putInt("state", result.getResult().getState());
                            // Letters in states 0 to 3 open ControversyDetailActivity, and any
                            // other state opens UserLetterPreviewActivity. Both get the letter's
                            // id and state.
                            if (result.getResult().getState() == 0 || result.getResult().getState() == 1 || result.getResult().getState() == 2 || result.getResult().getState() == 3) {
                                intent = new Intent(getActivity(), ControversyDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);//不需要预览
                            } else {
                                intent = new Intent(getActivity(), UserLetterPreviewActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                } else {
                    // Shown when the letter reply has failed or has no body, even if the fragment
                    // is paused.
                    showToast("服务器无响应");
                }
                break;
        }
    }

}
