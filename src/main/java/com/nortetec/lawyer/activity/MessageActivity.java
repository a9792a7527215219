/*
 * Shows the signed-in user's messages, starting from the list the data engine already holds and
 * then reloading from the server page by page. Tapping a row marks it read and opens the screen
 * for its type. Requests go through mDataEngineContext, and replies come back in onMessage: what
 * 47 answers a list request and 48 answers a read request. Each reply is matched against the
 * stored request id, so only the latest request of each kind is handled. queryTime is the paging
 * cursor shared by the refresh listener, onMessage and networkChanged.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.WebViewActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.MessageData;
import com.nortetec.lawyer.ui.adapter.MessageAdapter;
import com.nortetec.lawyer.umeng.push.IMessageType;
import com.nortetec.lawyer.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageActivity extends BaseActivity
        implements View.OnClickListener, IMessageType, DataEngineContext.OnMessageListener {

    private TextView mErrorInfo;
    private RelativeLayout mErrorRl;
    private ListView mListView;
    private RelativeLayout mProgressBarLayout;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Paging cursor sent with every list request. "0" asks for the first page and makes the reply
     * replace both the list and the user's stored rows. After each non-empty page it holds the
     * last item's create date as converted by CommonUtils.changeServerStringToLong.
     */
    private String queryTime = "0";

    MessageAdapter mListAdapter;
    /**
     * Backing list shared with mListAdapter. initData replaces it with the engine's list, and
     * onMessage clears, appends to and updates it in place.
     */
    List<MessageBody> mDatas = new ArrayList<MessageBody>();
    private long userId = 0;

    private Context        mContext;

    /**
     * Id of the pending list request, or -1 when none is pending. onMessage ignores replies
     * carrying a different id and resets this to -1 once the matching reply arrives.
     */
    private int               mRequestMessageListId = -1;

    /**
     * Id of the pending read request, or -1 when none is pending; it is matched and reset the same
     * way in the 48 branch of onMessage.
     */
    private int               mRequestMessageReadId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_message);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Message");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Message");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // closeThisUi also hides the keyboard and plays the slide-out transition after the default
        // back handling.
        closeThisUi();
    }

    public void initView() {
        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView = mPullToRefreshListView.getRefreshableView();
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);
        // The empty-data text is preset here, but the error layout only becomes visible when
        // onMessage or networkChanged decides so.
        mErrorInfo.setText(getString(R.string.no_need_data));
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.all_read).setOnClickListener(this);
    }

    public void initData() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        // The list request goes out before the adapter is built. Its reply is handled in
        // onMessage, which writes into mDatas and refreshes mListAdapter.
        this.requestMessageList();
        // userId tags every row saved from a first page and scopes the delete that clears the old
        // rows.
        userId = mDataEngineContext.getUserInfoDataBody().getUserId();
        mDatas = mDataEngineContext.getAllMessageList();
        mListAdapter = new MessageAdapter(MessageActivity.this, mDatas);
        mListView.setAdapter(mListAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor to "0" makes the reply a full reload: stored rows are
                // replaced and the list is cleared before the new page is added.
                queryTime = "0";
                MessageActivity.this.requestMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current queryTime, so the cursor taken from the last loaded
                // item is sent as the next page request.
                MessageActivity.this.requestMessageList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                MessageBody body = mListAdapter.getItem(position);
                // Every tap first sends a read request, which shows a progress dialog. Type 3 then
                // opens the item's url in WebViewActivity, type 2 opens MeetDetailActivity with
                // ref_id, and type 5 opens EngageDetailActivity with legal_work_id. Any other type
                // is only marked read.
                requestMessageRead(body.getMessageId());
                switch (body.getType()) {
                    case 3:
                        // 公共
                        Intent intentNormal = new Intent(MessageActivity.this, WebViewActivity.class);
                        intentNormal.putExtra("url", body.getUrl());
                        startActivity(intentNormal);
                        break;
                    case 2:
                        // 会议
                        intent.setClass(MessageActivity.this, MeetDetailActivity.class);
                        intent.putExtra("ref_id", body.getRefId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_no_anim);
                        break;
                    case 5:
                        intent.setClass(MessageActivity.this,EngageDetailActivity.class);
                        intent.putExtra("legal_work_id", body.getRefId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closeThisUi();
                break;
            case R.id.all_read:
                // The mark-all request is only sent when there are items. Message id 0 stands for
                // all messages, and the 48 reply recognises it by key_param_id 0.
                if (mDatas != null && !mDatas.isEmpty()) {
                    requestMessageRead(0);
                }
                break;

            default:
                break;
        }
    }

    private void requestMessageList() {
        // Any pending list request is cancelled before a new one is sent, so a pull-down and a
        // pull-up cannot both deliver pages into mDatas.
        if (mRequestMessageListId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageListId);
        }
        mRequestMessageListId = mDataEngineContext.requestMessageList(queryTime,
                0);
    }

    private void requestMessageRead(long messageId) {
        // The dialog stays up until the matching 48 reply calls hideProgressDialog.
        showProgressDialog("", false);
        if (mRequestMessageReadId != -1) {
            mDataEngineContext.cancelRequest(mRequestMessageReadId);
        }
        mRequestMessageReadId = mDataEngineContext.requestReadMessage(messageId);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 47:
                // Replies for stale or cancelled request ids fall through untouched, including the
                // progress and refresh indicators.
                if (msg.getData().getInt("id") == mRequestMessageListId) {
                    mRequestMessageListId = -1;
                    mProgressBarLayout.setVisibility(View.GONE);
                    // The progress layout and the pull-to-refresh indicator are cleared for every
                    // matching reply, whether it succeeded or failed.
                    mPullToRefreshListView.onRefreshComplete();

                    MessageData res = (MessageData) msg.obj;
                    // arg1 of 1 takes the result path, and within it nothing changes unless res
                    // reports success. Any other arg1 shows the error view and toasts the server's
                    // message, or a default text when there is none.
                    if (msg.arg1 == 1) {
                        if (res != null && res.isSuc()) {
                            List<MessageBody> data = res.getResult().getItems();
                            // On a first page the user's stored MessageBody rows are deleted and
                            // each new item is saved with userId. mDatas is then cleared, so the
                            // addAll below leaves exactly this page.
                            if (TextUtils.equals(queryTime, "0")) {
                                DataSupport.deleteAll(MessageBody.class, "userid = ? ",
                                        String.valueOf(userId));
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

                            // 第一次空数据UI提示
                            if (TextUtils.equals(queryTime, "0")) {
                                if (data != null && !data.isEmpty()) {
                                    mErrorRl.setVisibility(View.GONE);
                                } else {
                                    mErrorInfo.setText(getString(R.string.no_need_data));
                                    mErrorRl.setVisibility(View.VISIBLE);
                                }
                            }

                            if (data != null && !data.isEmpty()) {
                                // For example, if the last item's create date converts to
                                // 1500000000000, queryTime becomes "1500000000000" for the next
                                // pull-up. An empty page leaves queryTime unchanged, so a later
                                // pull-up sends the same cursor again.
                                String realTime = data.get(data.size() - 1).getCreateDate();
                                queryTime = String.valueOf(CommonUtils
                                        .changeServerStringToLong(realTime));
                            }

                            // The same list instance is handed back to the adapter before
                            // notifying, so the adapter always shows mDatas.
                            mListAdapter.setList(mDatas);
                            mListAdapter.notifyDataSetChanged();

                        }
                    } else {
                        mErrorRl.setVisibility(View.VISIBLE);
                        mErrorInfo.setText(getString(R.string.toast_error));
                        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            showToast(res.getMessage());
                        } else {
                            showToast(getString(R.string.toast_message_list_failed));
                        }
                    }
                }
                break;
            case 48:
                if (msg.getData().getInt("id") == mRequestMessageReadId) {
                    mRequestMessageReadId = -1;
                    hideProgressDialog();
                    if (msg.obj != null) {
                        CommonResultData res = (CommonResultData) msg.obj;
                        if (res != null && res.isSuc()) {
                            // key_param_id 0 is the mark-all reply, so every item is set read. The
                            // adapter is notified inside the loop, once per item.
                            if (msg.getData().getLong("key_param_id") == 0) {
                                for (int i = 0; i < mDatas.size(); i++) {

                                    mDatas.get(i).setIsRead(1);
                                    mListAdapter.setList(mDatas);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // 单条消息已读，更新消息列表
                                for (int i = 0; i < mDatas.size(); i++) {
                                    // For a single message, only the first item whose id equals
                                    // key_param_id is set read, and the loop stops there.
                                    if (msg.getData().getLong("key_param_id") == mDatas.get(i)
                                            .getMessageId()) {
                                        mDatas.get(i).setIsRead(1);
                                        mListAdapter.setList(mDatas);
                                        mListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        } else if (res != null && !TextUtils.isEmpty(res.getMessage())) {
                            // A failed result toasts only when it carries a message. A null result
                            // or an empty message leaves the list unchanged with no toast.
                            showToast(res.getMessage());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard, finishes, and replaces the default exit with the slide-right-out
     * animation.
     */
    public void closeThisUi() {
        CommonUtils.toggleKeyboard(this, null, false);
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        if (hasNetwork) {
            if (mDatas == null || mDatas.size() == 0) {
                mErrorRl.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.VISIBLE);
                MessageActivity.this.requestMessageList();
            }
        } else {
            if (CommonUtils.isRunningForeground(this)) {
                if (mDatas == null || mDatas.size() == 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

}
