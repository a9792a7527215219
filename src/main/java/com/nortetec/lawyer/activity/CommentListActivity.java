/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id and type arrive in the
 * launching intent, and lets the user post a reply through a bottom popup with a text field.
 * Requests go out through mDataEngineContext and their results come back to onMessage, told apart
 * by msg.what. page_index is shared between the refresh listener, which moves it before each
 * request, and onMessage. onMessage uses it to choose between replacing and appending rows, and
 * moves it back when a page fails or comes back empty. The adapter's reply callback stores
 * actionId, and the send button later posts the typed text against it.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.CommentData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.CommentListAdapter;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @Bind(R.id.btn_back)
    Button btnMessage;
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;

    /**
     * One-based page number of the most recent list request. It is incremented before a pull-up
     * request and decremented again if that page brings nothing.
     */
    private int page_index = 1;
    private CommentListAdapter adapter;
    private int refId;
    /**
     * Set by the adapter's reply callback before the popup opens. Its last value is what a send is
     * posted against.
     */
    private int actionId;
    private int type;
    private UserInfoDataBody mUserInfoDataBody;
    private PopupWindow popupWindow;
    /**
     * A view inside the popup layout; tapping it dismisses the popup without sending.
     */
    private View shadow;

    private TextView tvCancel;
    private TextView tvSend;
    private EditText etContent;
    private ListView lvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        // The popup and its views must exist before the adapter's reply callback can run, because
        // that callback shows popupWindow and focuses etContent.
        initPopupWindow();
        lvComment = contentListview.getRefreshableView();
        lvComment.setDivider(getResources().getDrawable(R.color.line_view_color));
        lvComment.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_1dp));
        adapter = new CommentListAdapter(this, new CommentListAdapter.OnClickListener() {
            @Override
            public void onReplyClick(int ActionId) {
                actionId = ActionId;
                // Anchored to the list at the bottom of the window, so the input sits along the
                // screen's bottom edge.
                popupWindow.showAtLocation(contentListview, Gravity.BOTTOM, 0, 0);
                etContent.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so here it brings the keyboard up
                // for the freshly focused field when it was hidden.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        lvComment.setAdapter(adapter);
        // A missing "id" extra becomes 0 and a missing "type" extra becomes 6. Both are sent with
        // every list request.
        refId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 6);
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // The first page is requested at once; its rows appear only when the reply reaches
        // onMessage.
        mDataEngineContext.requestGetCommentList(refId, type, page_index);
        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to page 1 makes onMessage replace the whole list with setList instead
                // of appending.
                page_index = 1;
                mDataEngineContext.requestGetCommentList(refId, type, page_index);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page number is advanced before the request goes out. onMessage undoes the
                // step if the page turns out empty or fails.
                page_index++;
                mDataEngineContext.requestGetCommentList(refId, type, page_index);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // comment list result
            case 203: {
                // The refresh indicator is stopped first, whatever the outcome, so a failed or
                // empty reply never leaves it spinning.
                contentListview.onRefreshComplete();
                // arg1 == 1 together with a non-null obj is taken as a delivered reply; anything
                // else shows the no-response toast.
                if (msg.arg1 == 1 && msg.obj != null) {
                    CommentData result = (CommentData) msg.obj;
                    if (result.isIsSuc()) {
                        if (page_index == 1) {
                            adapter.setList(result.getResult());
                        } else {
                            adapter.addList(result.getResult());
                        }
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            if (page_index != 1) {
                                // Scrolls to the first row of the new page, e.g. page 3 gives (3 -
                                // 1) * 20 = row 40.
                                lvComment.setSelection((page_index - 1) * 20);
                            }
                        } else {
                            // An empty page steps back, e.g. a pull-up from 2 to 3 that returns
                            // nothing leaves page_index at 2, so the next pull-up asks for page 3
                            // again.
                            page_index--;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a reported failure only pages past the first are rolled back, keeping
                        // the counter at 1 or above on this path.
                        if (page_index > 1) {
                            page_index--;
                        }
                        showToast(result.getMessage());
                    }
                } else {
                    if (page_index > 1) {
                        page_index--;
                    }
                    showToast("服务器无响应");
                }
            }
            break;
            // add comment result
            case 200: {
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData result = (ReturnCommonData) msg.obj;
                    if (result.isIsSuc()) {
                        // Clearing the field also fires afterTextChanged, which greys the send
                        // label again. The popup closes only on success, so a failed send keeps
                        // the typed text.
                        etContent.setText("");
                        popupWindow.dismiss();
                        showToast("评论成功");
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
            }
            break;
        }
    }

    /**
     * Builds the reply popup once and reuses it for every reply. Focusable lets the EditText take
     * keyboard input. The background drawable, together with outside touches, lets a tap outside
     * the popup dismiss it. The activity itself listens for clicks and text changes on the popup's
     * views.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_input_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        shadow = contentView.findViewById(R.id.view_shadow);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvSend = (TextView) contentView.findViewById(R.id.tv_send);
        etContent = (EditText) contentView.findViewById(R.id.et_content);
        shadow.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        etContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Popup view ids are handled here; the back button goes to the no-argument onClick through
        // ButterKnife.
        switch (v.getId()) {
            case R.id.view_shadow:
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_send:
                // Blank text sends nothing and the popup stays open. A sent comment gets its
                // outcome through the add-comment case in onMessage.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    mDataEngineContext.requestAddNewComment(7, actionId, etContent.getText().toString());
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send label is grey while the field is empty and blue otherwise, matching the empty
        // check that blocks sending.
        if (TextUtils.isEmpty(s.toString())) {
            tvSend.setTextColor(getResources().getColor(R.color.textgray));
        } else {
            tvSend.setTextColor(getResources().getColor(R.color.science_blue));
        }
    }
}
