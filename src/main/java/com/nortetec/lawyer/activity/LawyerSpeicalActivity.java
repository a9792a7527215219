/*
 * Lets the user choose a specialty from a two-level list and reports the choice through EventBus.
 * onCreate requests the top-level list with parent id 0 and shows the loading layout. The reply
 * arrives in onMessage as message 29, is matched by request id and fills the first list. When the
 * adapter reports a checked item that has children while the first list is shown, the child list
 * is requested and then shown in place of the first list. Any other non-empty pick posts a
 * LawyerSpecialEvent and finishes. Back and the close button step from the child list back to the
 * first list before they leave the screen.
 */
package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerGoodAt;
import com.nortetec.lawyer.engine.eventbus.LawyerSpecialEvent;
import com.nortetec.lawyer.ui.adapter.LawyerSpecialAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 擅长领域
 */
public class LawyerSpeicalActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, LawyerSpecialAdapter.OnLawyerGoodAtCkeckedListener {
    /**
     * 头部UI
     */
    private Button mClose;
    private TextView mCenterMenu;
    private TextView mChosedText;

    private LinearLayout mContentLayout;
    /**
     * The first list uses mAdapter for the top-level items and the second uses mAdapter2 for the
     * child items. The code keeps only one of the two visible at a time.
     */
    private PullToRefreshListView mContentListview;
    private PullToRefreshListView mContentListview2;
    private RelativeLayout mLoadingLayout;
    private RelativeLayout mReloadLayout;
    private TextView mReloadLayoutTips;

    private ArrayList<LawyerGoodAt> mLawyerGoodAtList;
    private LawyerSpecialAdapter mAdapter;
    private LawyerSpecialAdapter mAdapter2;

    /**
     * A value of -1 means no request is pending. onMessage compares each reply's id with these
     * fields and resets the matching one to -1.
     */
    private int mRequestListId = -1;
    private int mRequestChildListId = -1;

    /**
     * The selection from the previous callback. When a child item is picked, this supplies the
     * parent item for the event. It is cleared whenever the view returns to the first list.
     */
    private ArrayList<LawyerGoodAt> mCheckedList = null;

    /*******************************************************************Activity的生命周期******************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);

        mClose = (Button) findViewById(R.id.close);
        mCenterMenu = (TextView) findViewById(R.id.center_menu);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mChosedText = (TextView) findViewById(R.id.chosed_text);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mContentListview2 = (PullToRefreshListView) findViewById(R.id.content_listview2);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        mReloadLayout = (RelativeLayout) findViewById(R.id.error_rl);
        mReloadLayoutTips = (TextView) findViewById(R.id.error_info);

        mClose.setOnClickListener(this);

        // Parent id 0 asks for the top-level entries.
        mRequestListId = mDataEngineContext.requestLawyerGoodAtList(0L);

        mAdapter = new LawyerSpecialAdapter(this, this);
        mContentListview.getRefreshableView().setAdapter(mAdapter);

        mAdapter2 = new LawyerSpecialAdapter(this, this);
        mContentListview2.getRefreshableView().setAdapter(mAdapter2);
        // The child list stays hidden until child data arrives.
        mContentListview2.setVisibility(View.GONE);

        showLoading();
    }

    /*******************************************************************View的事件监听器***************************************************************************************************/
    @Override
    public void onBackPressed() {
        // While the child list is showing, Back only returns to the first list and forgets the
        // parent selection. Only from the first list does it leave the screen.
        if (mContentListview2.getVisibility() == View.VISIBLE) {
            mContentListview2.setVisibility(View.GONE);
            mContentListview.setVisibility(View.VISIBLE);
            mCheckedList = null;
        } else {
            super.onBackPressed();
            // closeThisUi adds the right slide-out exit animation.
            closeThisUi();
        }
    }

    public void closeThisUi() {
        finish();
        // overridePendingTransition comes after finish so that the transition applies to this
        // activity's exit.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // The close button mirrors onBackPressed: it steps back from the child list first
                // and only closes from the first list.
                if (mContentListview2.getVisibility() == View.VISIBLE) {
                    mContentListview2.setVisibility(View.GONE);
                    mContentListview.setVisibility(View.VISIBLE);
                    mCheckedList = null;
                } else {
                    closeThisUi();
                }
                break;
        }
    }

    /*******************************************************************业务逻辑******************************************************************************************************/
    public void requestChildSpecialList(long parentId) {
        // A pending child request is cancelled before a new one starts, so only the latest child
        // reply changes the screen.
        if (mRequestChildListId != -1) {
            mDataEngineContext.cancelRequest(mRequestChildListId);
        }
        mRequestChildListId = mDataEngineContext.requestLawyerGoodAtList(parentId);
        showLoading();
    }

    /*******************************************************************接收主线程消息******************************************************************************************************/
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what){
            // Both the top-level and the child requests answer with code 29. The two id checks are
            // therefore independent, and a reply that matches neither id, such as one for a
            // cancelled request, is ignored.
            case 29:
                if (msg.getData().getInt("id") == mRequestListId) {
                    mRequestListId = -1;
                    // A reply counts as success only when arg1 is 1 and obj is non-null. Anything
                    // else shows the error layout with the no_need_data text.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        ArrayList<LawyerGoodAt> data = (ArrayList<LawyerGoodAt>) msg.obj;
                        mAdapter.setData(data);
                        showContent();
                    } else {
                        showError(getString(R.string.no_need_data));
                    }
                }

                if (msg.getData().getInt("id") == mRequestChildListId) {
                    mRequestChildListId = -1;
                    if (msg.arg1 == 1 && msg.obj != null) {
                        // The lists swap only when child data has arrived. After a failed child
                        // request the first list is still the visible one behind the error layout.
                        mContentListview2.setVisibility(View.VISIBLE);
                        mContentListview.setVisibility(View.GONE);
                        ArrayList<LawyerGoodAt> data = (ArrayList<LawyerGoodAt>) msg.obj;
                        mAdapter2.setData(data);
                        showContent();
                    } else {
                        showError(getString(R.string.no_need_data));
                    }
                }
                break;
        }
    }

    /*******************************************************************UI动态变化******************************************************************************************************/
    public void showLoading() {
        mContentLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mReloadLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        mContentLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mReloadLayout.setVisibility(View.GONE);
    }

    public void showError(String tips) {
        mContentLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mReloadLayout.setVisibility(View.VISIBLE);
        // Empty or null tips leave the tip view as it was.
        if (!TextUtils.isEmpty(tips)) {
            mReloadLayoutTips.setVisibility(View.VISIBLE);
            mReloadLayoutTips.setText(tips);
        }
    }

    /*******************************************************************接口类方法回调******************************************************************************************************/

    @Override
    public void onLawyerGoodAtCkecked(int level, ArrayList<LawyerGoodAt> checkedList) {
        // A null or empty selection only clears the chosen-names text. The branching below looks
        // only at the first checked item.
        if (null != checkedList && checkedList.size() > 0) {
            // The child list is requested only from the first list and only for an item whose
            // child flag is non-zero. A pick in the child list, or a top-level item without
            // children, goes to the event branch instead.
            if (mContentListview2.getVisibility() != View.VISIBLE && 0 != checkedList.get(0).getIsHaveChild()) {
                requestChildSpecialList(checkedList.get(0).getLawyerTypeId());
                StringBuffer sb = new StringBuffer();
                for (LawyerGoodAt lawyerGoodAt : checkedList) {
                    String str = lawyerGoodAt.getLawyerTypeName() + ",";
                    sb.append(str);
                }
                // The names are joined with a trailing comma, and the text is cut at the last
                // comma. For example, "Civil" and "Labor" build "Civil,Labor,", which is shown as
                // "Civil,Labor".
                mChosedText.setText(sb.substring(0, sb.lastIndexOf(",")));
            } else {
                if(mCheckedList != null && !mCheckedList.isEmpty()){
                    // When a selection is remembered, it goes first and the current item goes
                    // second. Otherwise the current item goes first with null second.
                    EventBus.getDefault().post(new LawyerSpecialEvent(mCheckedList.get(0), checkedList.get(0)));
                } else {
                    EventBus.getDefault().post(new LawyerSpecialEvent(checkedList.get(0), null));
                }
                finish();
            }
        } else {
            mChosedText.setText("");
        }

        // The list is stored in every case, including an empty one, so the next callback sees this
        // selection as the parent.
        mCheckedList = checkedList;
    }

    @Override
    public void networkChanged(boolean isNetConnect) {
        if (isNetConnect) {
            if (mAdapter.getCount() <= 0) {
                mRequestListId = mDataEngineContext.requestLawyerGoodAtList(0L);
                showLoading();
            }
        } else {
            if (CommonUtils.isRunningForeground(this)) {
                if (mAdapter.getCount() <= 0) {
                    showToast(getString(R.string.check_network));
                }
            }
        }
    }

}
