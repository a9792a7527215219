/*
 * Shows the signed-in user's message list, paged by a time cursor, and opens a different detail
 * screen for each message type. onCreate binds views, and initData fills the list from the data
 * engine, sends the first page request and installs the pull-to-refresh and item-click listeners.
 * Requests go through the inherited mDataEngineContext, and replies come back through onMessage,
 * which switches on msg.what. List and read replies are accepted only when their id matches the
 * stored request id. isMySelf limits navigation from detail replies to the time the activity is
 * resumed.
 */
package com.nortetec.lawyer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.MessageData;
import com.nortetec.lawyer.engine.data.ReturnLawyerCaseDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.NewMessageAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NewMessageActivity extends BaseActivity {

    @Bind(R.id.content_listview)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @Bind(R.id.error_info)
    TextView mErrorInfo;
    @Bind(R.id.error_rl)
    RelativeLayout mErrorRl;
    /**
     * Paging cursor sent with each list request: "0" asks for the first page and makes the reply
     * replace the local cache; otherwise it holds the last loaded item's create date as a long in
     * string form.
     */
    private String queryTime = "0";
    private ListView mListView;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.is_read)
    TextView isRead;

    /**
     * The adapter is built on this list, and the list reply handler clears it and appends to it.
     */
    List<MessageBody> mDatas = new ArrayList<>();
    private NewMessageAdapter mListAdapter;
    private UserInfoDataBody mUserInfoDataBody;

    /**
     * Stays 0 when user info is null; it scopes the locally saved message rows.
     */
    private long userId = 0;
    /**
     * -1 means no list request is pending; otherwise it is the id returned by the engine, used to
     * ignore replies to cancelled requests.
     */
    private int mRequestMessageListId = -1;
    private int mRequestMessageReadId = -1;
    /**
     * True between onResume and onPause.
     */
    private boolean isMySelf = true;
    /**
     * Set from the unread-count reply: true when the count is empty or zero, which blocks the
     * mark-all request.
     */
    private boolean setAllRead = false;
    /**
     * Shown before a letter detail request and dismissed by onMessage.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        ButterKnife.bind(this);

        // The inner ListView of the pull-to-refresh wrapper carries the divider, adapter and item
        // clicks.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setDivider(getResources().getDrawable(R.color.white_pressed));
        // The dimension is a float in pixels; the cast truncates any fraction.
        mListView.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_10dp));
        // May be null; later role checks treat null as a non-role-1 user.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        initData();
        // Created after initData, which only installs listeners, so it exists before any item
        // click can call show().
        dialog = new ProgressDialog(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        isMySelf = true;
        // The reply arrives as what 61 and sets the is_read button's colour and setAllRead.
        mDataEngineContext.requestMessageUnReadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detail replies that arrive while another screen is in front then start no activity.
        isMySelf = false;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Shows the progress layout and sends the list request while queryTime is still "0", so the
     * first reply replaces the cache.
     */
    public void initData() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        requestMessageList();
        if (mUserInfoDataBody != null) {
            userId = mUserInfoDataBody.getUserId();
        }
        // mDatas now refers to the list returned by getAllMessageList, so those messages are shown
        // before the network reply arrives.
        mDatas = mDataEngineContext.getAllMessageList();
        mListAdapter = new NewMessageAdapter(NewMessageActivity.this, mDatas);
        mListView.setAdapter(mListAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(NewMessageActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the reply clear and rebuild both the saved rows and
                // the visible list.
                queryTime = "0";
                requestMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the current cursor, so the request continues after the last loaded item.
                requestMessageList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                MessageBody body = mListAdapter.getItem(position);
                // Every tapped message is marked read on the server, whatever its type; this
                // cancels any earlier read request that is still pending.
                requestMessageRead(body.getMessageId());

                // Types not listed here are only marked read; no screen opens.
                switch (body.getType()) {
                    case 6:
                        // The letter detail reply is handled as what 168, which opens the letter
                        // screen.
                        dialog.show();
                        // refId is narrowed to int, so values above the int range wrap.
                        mDataEngineContext.requestgetLetterDetail((int) body.getRefId(), true);
                        break;
                    case 4:
                    case 9:
                        intent = new Intent(NewMessageActivity.this, SystemMessageActivity.class);
                        intent.putExtra("title", body.getTitle());
                        intent.putExtra("content", body.getContent());
                        intent.putExtra("time", body.getCreateDate());
                        startActivity(intent);
                        break;
                    case 1:
                        // Nothing opens here; any navigation happens when the reply reaches
                        // onMessage.
                        mDataEngineContext.requestCaseRobAnswer(body.getRefId(), true, true);
                        break;
                    case 2:
                        // Reuses the empty Intent created at the top of the handler rather than
                        // building a new one.
                        intent.setClass(NewMessageActivity.this, MeetDetailActivity.class);
                        intent.putExtra("ref_id", body.getRefId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        break;
                    case 5:
                        intent = new Intent(NewMessageActivity.this, EngageDetailActivity.class);
                        intent.putExtra("legal_work_id", body.getRefId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        break;
                    case 3:
                        intent = new Intent(NewMessageActivity.this, WebViewActivity.class);
                        intent.putExtra("title", body.getTitle());
                        intent.putExtra("url", body.getUrl());
                        startActivity(intent);
                        break;
                    case 16:
                        intent = new Intent(NewMessageActivity.this, RegisterSucActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        // Role 1 opens the asker's phone-consult detail; any other role, or
                        // missing user info, opens the lawyer's case detail.
                        if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 1) {
                            intent = new Intent(NewMessageActivity.this, PhoneAskDetailActivity.class);
                            intent.putExtra("id", body.getRefId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(NewMessageActivity.this, LawyerRobPhoneCaseDetailActivity.class);
                            intent.putExtra("id", body.getRefId());
                            startActivity(intent);
                        }
                        break;
                    case 19:
                        if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 1) {
                            intent = new Intent(NewMessageActivity.this, DocAskDetailActivity.class);
                            intent.putExtra("id", body.getRefId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(NewMessageActivity.this, LawyerRobDocCaseDetailActivity.class);
                            intent.putExtra("id", body.getRefId());
                            startActivity(intent);
                        }
                        break;
                    case 50:
                        intent = new Intent(NewMessageActivity.this, ImApplyForGroupMessageActivity.class);
                        Bundle b = new Bundle();
                        // The group id is sent as a string, not a long.
                        b.putString("join_group_id", String.valueOf(body.getRefId()));
                        intent.putExtras(b);
                        startActivity(intent);
                        break;

                }

            }
        });

    }

    /**
     * Cancelling the previous list request and storing the new id means only the latest request's
     * reply is applied.
     */
    private void requestMessageList() {
        if (mRequestMessageListId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageListId);
        }
        mRequestMessageListId = mDataEngineContext.requestMessageList(queryTime, 0);
    }

    /**
     * A messageId of 0 asks for every message to be marked read; the what 48 reply handles that
     * case separately.
     */
    private void requestMessageRead(long messageId) {
        if (mRequestMessageReadId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageReadId);
        }
        mRequestMessageReadId = mDataEngineContext.requestReadMessage(messageId);
    }


    @Override
    public void onMessage(Message msg) {
        // Runs for every message, including ones whose id does not match, so any reply closes the
        // progress dialog.
        dialog.dismiss();
        switch (msg.what) {
            case 47: {
                //消息列表
                if (msg.getData().getInt("id") == mRequestMessageListId) {
                    mRequestMessageListId = -1;
                    mProgressBarLayout.setVisibility(View.GONE);
                    // Stops the refresh animation for success and failure alike.
                    mPullToRefreshListView.onRefreshComplete();

                    if (msg.arg1 == 1) {
                        MessageData res = (MessageData) msg.obj;
                        if (res != null && res.isSuc()) {
                            List<MessageBody> data = res.getResult().getItems();
                            // First page: this user's saved rows are deleted, each new item is
                            // saved with userId, and the in-memory list is emptied before the new
                            // items are appended.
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

                            if (data != null && !data.isEmpty()) {
                                // Moves the cursor to the last item's create date, so the next
                                // pull-up asks for messages after that item.
                                queryTime = String.valueOf(CommonUtils.changeServerStringToLong(data.get(data
                                        .size() - 1).getCreateDate()));
                                mErrorRl.setVisibility(View.GONE);
                            }

                            // A non-empty page has already moved the cursor above, so this branch
                            // normally runs only for a first-page reply with no items, and it then
                            // shows the no-data message.
                            if (TextUtils.equals(queryTime, "0")) {
                                if (data != null && !data.isEmpty()) {
                                    mErrorRl.setVisibility(View.GONE);
                                } else {
                                    mErrorInfo.setText(getString(R.string.no_need_data));
                                    mErrorRl.setVisibility(View.VISIBLE);
                                }
                            }
                            mListAdapter.setList(mDatas);
                            mListAdapter.notifyDataSetChanged();

                        }

                    } else {
                        // Failure shows the error layout and a toast: the server's message when it
                        // has one, otherwise a generic list-failed text.
                        mErrorRl.setVisibility(View.VISIBLE);
                        mErrorInfo.setText(getString(R.string.toast_error));
                        MessageData res = (MessageData) msg.obj;
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getResources().getString(R.string.toast_message_list_failed));
                        }
                    }
                }
            }
            break;
            case 48: {
                //消息已处理
                if (msg.getData().getInt("id") == mRequestMessageReadId) {
                    mRequestMessageReadId = -1;
                    if (msg.obj != null) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (res != null && res.isSuc()) {
                            // A parameter of 0 marks the mark-all reply: every loaded item is
                            // flagged read and the adapter is refreshed.
                            if (msg.getData().getLong("key_param_id") == 0) {
                                for (int i = 0; i < mDatas.size(); i++) {
                                    mDatas.get(i).setIsRead(1);
                                    mListAdapter.setList(mDatas);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Otherwise only the first item whose message id matches is
                                // flagged, and the loop stops there.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (msg.getData().getLong("key_param_id") == mDatas.get(i).getMessageId()) {
                                        mDatas.get(i).setIsRead(1);
                                        mListAdapter.setList(mDatas);
                                        mListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                                showToast(res.getMessage());
                            }
                        }
                    }
                }
            }
            break;
            case 61: {
                // Unread-count reply, not matched by request id. For example, a result of "3"
                // turns is_read black and clears setAllRead, so tapping it sends a mark-all
                // request; "0" or an empty result greys it out and blocks the request.
                if (msg.arg1 == 1) {
                    CommonResultData res = (CommonResultData) msg.obj;
                    if (res == null) {
                        return;
                    }
                    String result = res.getResult();
                    if (TextUtils.isEmpty(result) || Long.parseLong(result) == 0) {
                        isRead.setTextColor(getResources().getColor(R.color.new_text_hintgraycolor));
                        setAllRead = true;
                    } else {
                        isRead.setTextColor(getResources().getColor(R.color.new_text_blackcolor));
                        setAllRead = false;
                    }
                }
            }
            break;
            case 105: {
                if (msg.obj != null) {
                    // Detail replies that arrive while the activity is paused are dropped.
                    if (isMySelf) {
                        ReturnQuestionDetailsData mDetailsData = (ReturnQuestionDetailsData) msg.obj;
                        Bundle data = new Bundle();
                        Intent intent;
                        ReturnQuestionDetailsDataResult result = mDetailsData.getResult();
                        // Role 1 users, and lawyers viewing their own question (owner id equals
                        // userId), open NewAskDetailActivity; lawyers viewing another user's
                        // question open LawyerRobCaseDetailActivity.
                        if (mUserInfoDataBody != null && mUserInfoDataBody.getRole() == 1) {//用户进入详情
                            ReturnUserCaseDataResult mData = new ReturnUserCaseDataResult();
                            mData.setId(result.getQuestion_id());
                            mData.setState(result.getState());
                            intent = new Intent(NewMessageActivity.this, NewAskDetailActivity.class);
                            intent.putExtra("id", result.getQuestion_id());
                            startActivity(intent);
                        } else {//律师进入详情
                            if (result.getUser_info().getUser_id() == userId) {//我发布的
                                ReturnUserCaseDataResult mlawyerData = new ReturnUserCaseDataResult();
                                mlawyerData.setId(result.getQuestion_id());
                                mlawyerData.setState(result.getState());
                                intent = new Intent(NewMessageActivity.this, NewAskDetailActivity.class);
                                intent.putExtra("id", result.getQuestion_id());
                                startActivity(intent);
                            } else {//抢答的
                                ReturnLawyerCaseDataResult mgolawyercaseData = new ReturnLawyerCaseDataResult();
                                mgolawyercaseData.setId(result.getQuestion_id());
                                mgolawyercaseData.setState(result.getState());
                                intent = new Intent(NewMessageActivity.this, LawyerRobCaseDetailActivity.class);
                                intent.putExtra("id", result.getQuestion_id());
                                startActivity(intent);
                            }
                        }

                    }


                }
            }
            break;
            case 168: {
                if (msg.arg1 == 1 && msg.obj != null) {
                    if (isMySelf) {
                        LetterInfoDetailData result = (LetterInfoDetailData) msg.obj;
                        if (result.isIsSuc()) {
                            Bundle bundle = new Bundle();
                            Intent intent;
                            bundle.putLong("id", result.getResult().getId());
                            bundle.putInt("state", result.getResult().getState());
                            // States 0 to 3 open ControversyDetailActivity and any other state
                            // opens UserLetterPreviewActivity; both receive the same id and state
                            // bundle.
                            if (result.getResult().getState() != 0 && result.getResult().getState() != 1 &&
                                    result.getResult().getState() != 2 && result.getResult().getState() != 3) {
                                intent = new Intent(NewMessageActivity.this, UserLetterPreviewActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                intent = new Intent(NewMessageActivity.this, ControversyDetailActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        } else {
                            showToast(result.getMessage());
                        }
                    }

                } else {
                    // Shown when arg1 is not 1 or there is no payload, even while the activity is
                    // paused.
                    showToast("服务器无响应");
                }
            }
            break;
        }
    }


    @OnClick({R.id.close, R.id.is_read})
    public void onViewClicked(View view) {
        // close finishes the activity; is_read sends the mark-all request unless the last unread
        // count was zero or empty.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.is_read:
                if (!setAllRead) {
                    // Id 0 means all messages; the reply then flags every loaded item read.
                    requestMessageRead(0);
                }
                break;
        }
    }
}
