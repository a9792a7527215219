/*
 * Shows a paged, pull-to-refresh list of comments with a bottom popup for replying to one of them.
 * onCreateView builds the popup, registers with the DataEngineContext singleton and asks for page
 * 1 of 20 rows; every later page comes from a pull gesture. Answers arrive asynchronously in
 * onMessage: code 202 carries a list page and code 200 the result of a reply. page_index is shared
 * by the pull handlers and onMessage, which moves it back when a page fails. The adapter's reply
 * callback stores actionId and opens the popup, and the send button posts that id with the typed
 * text.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.MyReplyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyReplyFragment extends MyBaseFragment implements DataEngineContext.OnMessageListener,
        View.OnClickListener ,TextWatcher{
    /**
     * Filled by the ViewBinder and set to null again by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.content_listview)
    PullToRefreshListView contentListview;


    private DataEngineContext mDataEngineContext;

    private UserInfoDataBody mUserInfoDataBody;

    private MyReplyListAdapter adapter;


    /**
     * One-based number of the page most recently requested; onMessage uses it to work out the
     * scroll position.
     */
    private int page_index = 1;
    /**
     * Id handed over by the adapter's reply callback; only the most recently tapped row's id is
     * kept, and it is sent with the next reply.
     */
    private int actionId;
    ListView lvFirm;
    /**
     * Holds only the latest page returned, not the whole list; the adapter builds up the full list
     * through addList.
     */
    private List<MyCommentListData.ResultBean> mDatas = new ArrayList<MyCommentListData.ResultBean>();
    private PopupWindow popupWindow;
    private View shadow;
    private TextView tvCancel;
    private TextView tvSend;
    private EditText etContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imcase,null);
        ButterKnife.bind(this,view);
        // The popup is built before any request goes out, so popupWindow and etContent already
        // exist when the reply callback or message 200 uses them.
        initPopupWindow();

        // Both branches end with the same registration; the else branch first takes the shared
        // instance when this fragment has none yet.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            this.mDataEngineContext = DataEngineContext.getInstance();
            this.mDataEngineContext.registerReceiver(this, this);
        }
        // getUserId is called on this value straight away, so a user body must already be stored
        // in the engine.
        mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
        // Resetting here keeps the counter in step with the page-1 request on the next line, so
        // the first pull-up asks for page 2.
        page_index = 1;
        mDataEngineContext.requestMycommentTomeList(mUserInfoDataBody.getUserId(), 99, 1, 20);

        lvFirm = contentListview.getRefreshableView();
        lvFirm.setDivider(getResources().getDrawable(R.color.white_pressed));
        lvFirm.setDividerHeight((int) getResources().getDimension(R.dimen.dimen_1dp));
        // The adapter calls back with a row's id when its reply control is tapped.
        adapter=new MyReplyListAdapter(getActivity(), this, new MyReplyListAdapter.OnClickListener() {
            @Override
            public void onReplyClick(int ActionId) {
                actionId = ActionId;
                popupWindow.showAtLocation(contentListview, Gravity.BOTTOM, 0, 0);
                // Leftover text from an earlier reply is cleared each time the popup opens;
                // toggleSoftInput then raises the keyboard for the focused field.
                etContent.requestFocus();
                etContent.setText("");
                InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//自动弹出键盘
            }
        });
        lvFirm.setAdapter(adapter);

        contentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The list is emptied before page 1 is asked for again, so addList in onMessage
                // rebuilds it instead of appending the same rows a second time.
                adapter.setData(new ArrayList<MyCommentListData.ResultBean>());

                page_index = 1;
                mDataEngineContext.requestMycommentTomeList(mUserInfoDataBody.getUserId(),
                        99, page_index,20);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                // Moved forward before the request. onMessage steps it back when the page comes
                // back empty or the load fails, so the next pull asks for the same page again.
                page_index++;
                mDataEngineContext.requestMycommentTomeList(mUserInfoDataBody.getUserId(),
                        99, page_index,20);
            }
        });

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cleared so that onMessage stops calling into contentListview, which unbind has just set
        // to null.
        isResume=false;
    }
    private boolean isResume=false;
    @Override
    public void onResume() {
        super.onResume();
        isResume=true;
    }

    @Override
    public void onMessage(Message msg) {
        // Skipped once the view is torn down, because contentListview is null after unbind.
        if(isResume){
            contentListview.onRefreshComplete();
        }
        // Hides the dialog shown by the send button; it runs for every message, whatever its code.
        hideProgressDialog();
        switch (msg.what) {
            case 202:
                // A delivery counts only when arg1 is 1 and an object is attached; any other case
                // gives a toast and rolls page_index back.
                if (msg.arg1 == 1 && msg.obj != null) {
                    MyCommentListData result = ((MyCommentListData) msg.obj);
                    if (result.isIsSuc()) {
                        mDatas = result.getResult();
                        adapter.addList(mDatas);
                        // For example, after a pull-up moves page_index from 3 to 4, an empty page
                        // 4 drops it back to 3.
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            // Scrolls to where the newly added page starts. For example,
                            // page_index 3 selects row (3 - 1) * 20 = 40.
                            lvFirm.setSelection((page_index - 1) * 20);
                        } else {
                            page_index--;
                        }
                    } else {
                        // A failed page is treated like an empty one: the counter goes back and
                        // the server's message is shown.
                        page_index--;
                        showToast(result.getMessage());
                    }
                } else {
                    page_index--;
                    showToast("服务器无响应");
                }
                break;

            case 200:
                // Closed for every reply result, success or failure, so the user is never left in
                // the input box after sending.
                popupWindow.dismiss();
                if (msg.arg1 == 1 && msg.obj != null) {
                    ReturnCommonData returnCommonData = (ReturnCommonData) msg.obj;
                    if (returnCommonData.isIsSuc()) {
                        showToast("回复成功");
                    } else {
                        showToast(returnCommonData.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }

    /**
     * Builds the input popup at full width and wrap height. Focusable lets the EditText take
     * keyboard input. An empty BitmapDrawable as background, together with outside-touchable, lets
     * a tap outside the popup close it.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_input_layout, null);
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

        // The shadow, cancel and send views all go to onClick; the text watcher recolours the send
        // button as the user types.
        shadow.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        etContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the shaded area falls through to the cancel case and only closes the popup.
            case R.id.view_shadow:
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_send:
                // Blank text sends nothing and shows no dialog; a real send leaves the popup open
                // until message 200 closes it.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    mDataEngineContext.requestAddNewComment(7, actionId, etContent.getText().toString());
                    showProgressDialog("发表评论中");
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
        // Gray when the field is empty and blue otherwise, matching the empty check that onClick
        // uses to decide whether to send.
        if (TextUtils.isEmpty(s.toString())) {
            tvSend.setTextColor(getActivity().getResources().getColor(R.color.textgray));
        } else {
            tvSend.setTextColor(getActivity().getResources().getColor(R.color.science_blue));
        }
    }
}
