/*
 * Shows a paged list of comments about the user whose id comes in the "user_id" extra, with
 * pull-down to reload page 1 and pull-up to load the next page. Three kinds of request go to the
 * data engine: load the list, hide a comment and add a comment. For each, the returned id is kept
 * in a field, and onMessage accepts only the answer whose id matches, then resets that field to
 * -1. Hiding is triggered by a HideCommentEvent from the EventBus and adding by the text returned
 * from InfoEditActivity; each reloads page 1 on success. The list, loading and error panels are
 * switched so that one of them shows at a time.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommentBody;
import com.nortetec.lawyer.engine.data.CommonResultData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.engine.eventbus.HideCommentEvent;
import com.nortetec.lawyer.ui.adapter.CommentAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for InfoEditActivity; onActivityResult reads its "comment" extra only under
     * this code and RESULT_OK.
     */
    static final int REQUEST_CODE_ADD_COMMENT = 0;

    // widge start

    private Button                  mClose;
    private Button                  mEditComment;
    private PullToRefreshListView   mContentListview;
    private ListView                mListView;
    private RelativeLayout          mLoadingRl;
    private RelativeLayout          mErrorRl;
    private TextView                mErrorInfo;

    // widge end

    // data start

    private ArrayList<CommentBody>  mData;
    private CommentAdapter          mCommentAdapter;

    // data end

    private int                     mRequestDataListId           = -1;
    /**
     * Ids of the pending hide and add requests, -1 when none is pending, matched against the "id"
     * in each answer just like the list request id above.
     */
    private int                     mRequestHideCommentId        = -1;
    private int                     mRequestAddCommentId         = -1;

    /**
     * Page currently shown or being loaded, starting at 1. Pull-up raises it before the request,
     * and onMessage lowers it again when that page brings nothing, so the same page is asked for
     * on the next pull-up. Example: with page 2 shown, pull-up sets 3; an empty answer brings it
     * back to 2.
     */
    private int                     mPageIndex                   = 1;

    private long                    mUserId;
    /**
     * Sent with the list request: 1 when the viewed user is the logged-in one, else 0.
     */
    private int                     mIsSelf                      = 0;              // Whether
                                                                                    // the
                                                                                    // current
                                                                                    // is
                                                                                    // yourself
    private long                    mDataUserId                  = -1;

    private UserInfoDataBody        userInfoDataBody;
    private String                  mComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request so that HideCommentEvent posts reach onEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_comment);

        mClose = (Button) findViewById(R.id.close);
        mEditComment = (Button) findViewById(R.id.edit_comment);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView = mContentListview.getRefreshableView();
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Ignored while a list request is pending, so a second pull cannot change
                // mPageIndex under an answer that has not arrived.
                if (mRequestDataListId == -1) {
                    mPageIndex = 1;
                    requestDataList(mPageIndex);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (mRequestDataListId == -1) {
                    mPageIndex += 1;
                    requestDataList(mPageIndex);
                }
            }
        });

        mClose.setOnClickListener(this);
        mEditComment.setOnClickListener(this);
        mContentListview.setOnClickListener(this);

        // Defaults to 0 when the extra is missing.
        mUserId = getIntent().getLongExtra("user_id", 0);

        userInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        if (userInfoDataBody != null) {
            mDataUserId = userInfoDataBody.getUserId();
            // mIsSelf becomes 1 only for a logged-in user viewing their own comments; with no
            // login mDataUserId stays -1 and the adapter receives -1.
            if (mDataUserId == mUserId) {
                mIsSelf = 1;
            }
        } else {
            mDataUserId = -1;
        }

        // role 3 is a lawyer; lawyers may comment on other users only
        if (userInfoDataBody != null && userInfoDataBody.getRole() == 3) {
            if (mIsSelf != 1) {
                mEditComment.setVisibility(View.VISIBLE);
            } else {
                mEditComment.setVisibility(View.GONE);
            }

        } else {
            mEditComment.setVisibility(View.GONE);
        }

        mCommentAdapter = new CommentAdapter(CommentActivity.this, mDataUserId, null);

        mListView.setAdapter(mCommentAdapter);

        // On a fresh instance mData is still null, so the loading panel shows until the first page
        // arrives.
        if (mData == null || mData.size() == 0) {
            showLoading();
        } else {
            showContent();
            mCommentAdapter.setList(mData);
            mCommentAdapter.notifyDataSetChanged();
        }

        mPageIndex = 1;
        requestDataList(mPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(HideCommentEvent event) {
        // While a hide request is pending, the event is dropped rather than queued.
        if (event != null) {
            if (mRequestHideCommentId == -1) {
                long id = event.getBody().getCommentId();
                requestHideComment(id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close:
            closeThisUi();
            break;
        case R.id.edit_comment:
            Intent intent = new Intent(CommentActivity.this, InfoEditActivity.class);
            intent.putExtra("tag", getString(R.string.title_write_comment));
            intent.putExtra("menu_type", 4);
            // The entered text comes back through onActivityResult under REQUEST_CODE_ADD_COMMENT.
            startActivityForResult(intent, REQUEST_CODE_ADD_COMMENT);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_no_anim);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; closeThisUi then supplies the slide-out animation.
        super.onBackPressed();

        closeThisUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case REQUEST_CODE_ADD_COMMENT:
            if (resultCode == RESULT_OK) {
                String comment = data.getStringExtra("comment");
                requestAddComment(comment);
            }
            break;
        }

    }

    @Override
    public void onMessage(Message msg) {

        switch (msg.what) {
        case 65: // comment list
            // Answers for cancelled or superseded requests carry an older id and are dropped here.
            if (msg.getData().getInt("id") != mRequestDataListId) {
                break;
            }
            mRequestDataListId = -1;

            // The pull spinner stops whatever the outcome.
            mContentListview.onRefreshComplete();

            if (msg.arg1 == 1) { // success

                // On page 1, a null or empty list replaces everything with the no-data error
                // panel; on later pages the list stays and only the page number is rolled back.
                if (mPageIndex == 1) {
                    if (msg.obj == null) {
                        showError(getString(R.string.no_need_data));
                    } else {
                        ArrayList<CommentBody> data = (ArrayList<CommentBody>) msg.obj;
                        if (data != null && data.size() > 0) {
                            showContent();
                            // Page 1 replaces the whole list rather than appending to it.
                            mData = data;
                            mCommentAdapter.setList(mData);
                            mCommentAdapter.notifyDataSetChanged();
                        } else {
                            showError(getString(R.string.no_need_data));
                        }
                    }
                } else {
                    showContent();
                    if (msg.obj == null) {
                        mPageIndex -= 1;
                    } else {
                        ArrayList<CommentBody> data = (ArrayList<CommentBody>) msg.obj;
                        if (data != null && data.size() > 0) {
                            if (mData == null) {
                                mData = new ArrayList<CommentBody>();
                            }
                            // Later pages are appended to the list already shown.
                            mData.addAll(data);
                            mCommentAdapter.setList(mData);
                            mCommentAdapter.notifyDataSetChanged();
                        } else {
                            mPageIndex -= 1;
                        }
                    }
                }

            } else {
                // A failed first page shows the error panel; a failed later page keeps the shown
                // list and rolls mPageIndex back by one.
                if (mPageIndex == 1) {
                    showError(getString(R.string.toast_error));
                } else {
                    showContent();
                    mPageIndex -= 1;
                }
            }

            break;
        case 67: // hide comment
            if (msg.getData().getInt("id") != mRequestHideCommentId) {
                break;
            }

            mRequestHideCommentId = -1;

            hideProgressDialog();

            if (msg.arg1 == 1) { // success
                // A success with a null body only closes the progress dialog and shows no message.
                if (msg.obj != null) {
                    CommonResultData res = (CommonResultData) msg.obj;

                    if (res != null) {
                        if (res.isSuc()) {
                            showToast(res.getMessage());
                            // Shows the refresh spinner and reloads page 1, as a pull-down
                            // does, so the hidden comment shows as hidden.
                            mContentListview.setRefreshing();
                            mPageIndex = 1;
                            requestDataList(mPageIndex);
                        } else {
                            showToast(res.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
            } else {
                showToast(getString(R.string.toast_error));
            }

            break;
        case 66: // add comment
            if (msg.getData().getInt("id") != mRequestAddCommentId) {
                break;
            }

            mRequestAddCommentId = -1;

            hideProgressDialog();

            // Handled the same way as the hide answer: the progress dialog closes first, and a
            // reload of page 1 follows only on a successful result.
            if (msg.arg1 == 1) { // success
                if (msg.obj != null) {
                    CommonResultData res = (CommonResultData) msg.obj;

                    if (res != null) {
                        if (res.isSuc()) {
                            showToast(res.getMessage());
                            // Shows the refresh spinner and reloads page 1, as a pull-down
                            // does, so the new comment shows up.
                            mContentListview.setRefreshing();
                            mPageIndex = 1;
                            requestDataList(mPageIndex);
                        } else {
                            showToast(res.getMessage());
                        }
                    } else {
                        showToast(getString(R.string.toast_error));
                    }
                }
            } else {
                showToast(getString(R.string.toast_error));
            }

            break;
        }
    }

    public void closeThisUi() {
        finish();
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    private void requestDataList(int pageIndex) {
        // Cancels any pending list request first, so only the newest id is matched in onMessage.
        if (mRequestDataListId != -1) {
            mDataEngineContext.cancelRequest(mRequestDataListId);
        }

        mRequestDataListId = mDataEngineContext.requestCommentList(mIsSelf, pageIndex, mUserId);
    }

    private void requestHideComment(long id) {
        if (mRequestHideCommentId != -1) {
            mDataEngineContext.cancelRequest(mRequestHideCommentId);
        }
        showProgressDialog(getString(R.string.hide_lawyer_comment_ing), false);
        // Sends status 0 for the chosen comment id.
        mRequestHideCommentId = mDataEngineContext.requestCommentStatus(id, 0);
    }

    private void requestAddComment(String comment) {
        if (mRequestAddCommentId != -1) {
            mDataEngineContext.cancelRequest(mRequestAddCommentId);
        }
        showProgressDialog(getString(R.string.add_lawyer_comment_ing), false);
        // The comment is attached to the user being viewed, mUserId.
        mRequestAddCommentId = mDataEngineContext.requestCommentAdd(mUserId, comment);
    }

    public void showLoading() {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);
    }

    public void showContent() {
        mContentListview.setVisibility(View.VISIBLE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    public void showError(String errorInfo) {
        mContentListview.setVisibility(View.GONE);
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        // The detail text stays hidden unless a non-empty message is given, so an empty call shows
        // only the bare error panel.
        mErrorInfo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorInfo)) {
            mErrorInfo.setText(errorInfo);
            mErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void networkChanged(boolean isActive) {

        // On reconnect, page 1 is reloaded only if nothing has been loaded yet; a list already
        // shown is left as it is.
        if (isActive) {
            if (mData == null || mData.size() == 0) {
                mPageIndex = 1;
                requestDataList(mPageIndex);
                showLoading();
            }
        } else {
            // only show if this activity is in the foreground
            if (CommonUtils.isRunningForeground(CommentActivity.this)) {
                // The warning toast appears only when there is no list to show.
                if (mData == null || mData.size() == 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }
}
