/*
 * Lets the user pick legal service categories from a built-in list and hands the choice back
 * through an EventBus event. onCreate reads a comma-separated id string from the intent and builds
 * the seventeen hard-coded categories in initData. It gives them to the adapter, then marks the
 * passed ids as checked through setListChec. The adapter reports every check change to
 * onLawyerGoodAtCkecked, which keeps the list and joins the names into the summary text. Back,
 * close and save all post a LawyerGoodAtEvent carrying that kept list and finish. When the network
 * comes back and the adapter is empty, a server list can replace the built-in one through
 * onMessage.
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
import com.nortetec.lawyer.engine.eventbus.LawyerGoodAtEvent;
import com.nortetec.lawyer.ui.adapter.LawyerGoodAtAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * @说明 擅长法律服务列表
 */

public class LawyerGoodAtListActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, LawyerGoodAtAdapter.OnLawyerGoodAtCkeckedListener {

    /**
     * Id of the pending category-list request, or -1 when none is pending. onMessage accepts only
     * a reply whose "id" equals it, then resets it to -1.
     */
    private int mRequestListId = -1;

    private PullToRefreshListView mContentListview;
    private Button mClose;
    private RelativeLayout mLoadingLayout;
    private RelativeLayout mReloadLayout;
    private LinearLayout mContentLayout;
    private TextView mSave;
    private TextView mChosedText;
    private TextView mCenterMenu;

    private String checkedStr;
    /**
     * Ids parsed from the intent string, e.g. "900001,900005" gives {"900001", "900005"}. Stays
     * null when the extra is absent or empty.
     */
    private String checked[] = null;
    /**
     * The list last reported by the adapter, posted as-is in the event. It stays null until
     * onLawyerGoodAtCkecked has been called.
     */
    private ArrayList<LawyerGoodAt> mCheckedList = null;
    private TextView mReloadLayoutTips;

    private LawyerGoodAtAdapter mAdapter;
    private ArrayList<LawyerGoodAt> mLawyerGoodAtList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_at_list);
        mClose = (Button) findViewById(R.id.close);
        mSave = (TextView) findViewById(R.id.save);
        mCenterMenu = (TextView) findViewById(R.id.center_menu);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        mChosedText = (TextView) findViewById(R.id.chosed_text);
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        mReloadLayout = (RelativeLayout) findViewById(R.id.error_rl);
        mReloadLayoutTips = (TextView) findViewById(R.id.error_info);

        mClose.setOnClickListener(this);
        mSave.setOnClickListener(this);

        // When the extra is missing, checkedStr stays null and nothing is pre-checked.
        if (getIntent().getStringExtra("cheked_list") != null) {
            checkedStr = getIntent().getStringExtra("cheked_list");
        }

        if (!TextUtils.isEmpty(checkedStr)) {
            checked = checkedStr.split(",");
        }

        // This activity is both the adapter's context and its check listener.
        mAdapter = new LawyerGoodAtAdapter(this, this);
        mContentListview.getRefreshableView().setAdapter(mAdapter);

        // initData must run before setData and setListChec, because both read mLawyerGoodAtList.
        initData();
        mAdapter.setData(mLawyerGoodAtList);
        showContent();

        // Runs after the adapter holds the list, so the checked map it receives refers to the same
        // objects the rows show.
        setListChec();

    }

    @Override
    public void onBackPressed() {
        // Posts the current selection before leaving, so back keeps the choices just as save does.
        EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
        closeUi();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Close and save do the same thing: both post the selection and finish.
        switch (v.getId()) {
            case R.id.close:
                EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
                closeUi();
                break;
            case R.id.save:
                EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
                closeUi();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            // Only code 29 is handled. A reply counts only if it carries the id of the request
            // still pending, so a stale or foreign reply is ignored.
            case 29:
                if (msg.getData().getInt("id") == mRequestListId) {
                    mRequestListId = -1;
                    // Success needs arg1 == 1 and a non-null obj. The server list then replaces
                    // the built-in one in the adapter; anything else shows the error view with
                    // no_need_data.
                    if (msg.arg1 == 1 && msg.obj != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<LawyerGoodAt> data = (ArrayList<LawyerGoodAt>) msg.obj;
                        mAdapter.setData(data);
                        showContent();
                    } else {
                        showError(getString(R.string.no_need_data));
                    }
                }
                break;
        }

    }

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

    /**
     * The tip text changes only for non-empty text; otherwise whatever text it had before stays.
     */
    public void showError(String text) {
        mContentLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mReloadLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            mReloadLayoutTips.setVisibility(View.VISIBLE);
            mReloadLayoutTips.setText(text);
        }
    }

    @Override
    public void onLawyerGoodAtCkecked(long position, ArrayList<LawyerGoodAt> checkedList) {
        // Stored even when null or empty, so the next event carries exactly what the adapter last
        // reported.
        mCheckedList = checkedList;
        if (checkedList != null && checkedList.size() > 0) {
            // Each name gets a trailing comma, which the substring removes: names A and B build
            // "A,B," and the view shows "A,B".
            StringBuffer sb = new StringBuffer();
            for (LawyerGoodAt lawyerGoodAt : checkedList) {
                String itemText = lawyerGoodAt.getLawyerTypeName() + ",";
                sb.append(itemText);
            }
            mChosedText.setText(sb.substring(0, sb.lastIndexOf(",")));
        } else {
            mChosedText.setText("");
        }
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        // 有网络且列表为空时请求列表；无网络且在前台、列表为空时给出提示
        if (hasNetwork) {
            // Asks only when the adapter shows nothing. The returned id is kept so onMessage can
            // match the reply.
            if (mAdapter.getCount() <= 0) {
                mRequestListId = mDataEngineContext.requestLawyerGoodAtList(0);
                showLoading();
            }
        } else if (CommonUtils.isRunningForeground(this)) {
            if (mAdapter.getCount() <= 0) {
                showToast(getString(R.string.check_network));
            }
        }
    }

    public void closeUi() {
        finish();
        // Must follow finish: this screen slides out to the right and the one beneath gets no
        // enter animation.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }


    /**
     * Builds the fixed catalogue of seventeen entries with ids 900001–900011, 901001–901003 and
     * 902001–902003, in the order the list shows them.
     */
    private void initData() {

        // 婚姻继承
        mLawyerGoodAtList = new ArrayList<LawyerGoodAt>();
        LawyerGoodAt g900001 = new LawyerGoodAt();
        g900001.setLawyerTypeId(900001);
        g900001.setLawyerTypeName("婚姻继承");
        mLawyerGoodAtList.add(g900001);

        // 借贷纠纷
        LawyerGoodAt g900002 = new LawyerGoodAt();
        g900002.setLawyerTypeId(900002);
        g900002.setLawyerTypeName("借贷纠纷");
        mLawyerGoodAtList.add(g900002);

        // 人身损害
        LawyerGoodAt g900003 = new LawyerGoodAt();
        g900003.setLawyerTypeId(900003);
        g900003.setLawyerTypeName("人身损害");
        mLawyerGoodAtList.add(g900003);

        // 交通事故
        LawyerGoodAt g900004 = new LawyerGoodAt();
        g900004.setLawyerTypeId(900004);
        g900004.setLawyerTypeName("交通事故");
        mLawyerGoodAtList.add(g900004);

        // 房屋买卖
        LawyerGoodAt g900005 = new LawyerGoodAt();
        g900005.setLawyerTypeId(900005);
        g900005.setLawyerTypeName("房屋买卖");
        mLawyerGoodAtList.add(g900005);

        // 消费维权
        LawyerGoodAt g900006 = new LawyerGoodAt();
        g900006.setLawyerTypeId(900006);
        g900006.setLawyerTypeName("消费维权");
        mLawyerGoodAtList.add(g900006);

        // 劳动用工
        LawyerGoodAt g9000007 = new LawyerGoodAt();
        g9000007.setLawyerTypeId(900007);
        g9000007.setLawyerTypeName("劳动用工");
        mLawyerGoodAtList.add(g9000007);

        // 保险理赔
        LawyerGoodAt g900008 = new LawyerGoodAt();
        g900008.setLawyerTypeId(900008);
        g900008.setLawyerTypeName("保险理赔");
        mLawyerGoodAtList.add(g900008);

        // 合同争议
        LawyerGoodAt g900009 = new LawyerGoodAt();
        g900009.setLawyerTypeId(900009);
        g900009.setLawyerTypeName("合同争议");
        mLawyerGoodAtList.add(g900009);

        // 知识产权
        LawyerGoodAt g900010 = new LawyerGoodAt();
        g900010.setLawyerTypeId(900010);
        g900010.setLawyerTypeName("知识产权");
        mLawyerGoodAtList.add(g900010);

        // 公司经营
        LawyerGoodAt g900011 = new LawyerGoodAt();
        g900011.setLawyerTypeId(900011);
        g900011.setLawyerTypeName("公司经营");
        mLawyerGoodAtList.add(g900011);

        // 职务犯罪
        LawyerGoodAt g901001 = new LawyerGoodAt();
        g901001.setLawyerTypeId(901001);
        g901001.setLawyerTypeName("职务犯罪");
        mLawyerGoodAtList.add(g901001);

        // 暴力犯罪
        LawyerGoodAt g901002 = new LawyerGoodAt();
        g901002.setLawyerTypeId(901002);
        g901002.setLawyerTypeName("暴力犯罪");
        mLawyerGoodAtList.add(g901002);

        // 经济犯罪
        LawyerGoodAt g901003 = new LawyerGoodAt();
        g901003.setLawyerTypeId(901003);
        g901003.setLawyerTypeName("经济犯罪");
        mLawyerGoodAtList.add(g901003);

        // 行政诉讼
        LawyerGoodAt g902001 = new LawyerGoodAt();
        g902001.setLawyerTypeId(902001);
        g902001.setLawyerTypeName("行政诉讼");
        mLawyerGoodAtList.add(g902001);

        // 行政复议
        LawyerGoodAt g902002 = new LawyerGoodAt();
        g902002.setLawyerTypeId(902002);
        g902002.setLawyerTypeName("行政复议");
        mLawyerGoodAtList.add(g902002);

        // 政府顾问
        LawyerGoodAt g902003 = new LawyerGoodAt();
        g902003.setLawyerTypeId(902003);
        g902003.setLawyerTypeName("政府顾问");
        mLawyerGoodAtList.add(g902003);
    }

    /**
     * Maps the incoming id strings onto catalogue entries, keyed by type id and ordered as the ids
     * appear in the string. Empty pieces such as the middle of "900001,,900002" are skipped, ids
     * not in the catalogue match nothing, and a repeated id leaves one entry. A non-numeric piece
     * makes Integer.valueOf throw NumberFormatException.
     */
    private void setListChec() {
        if (checked == null || checked[0] == null) {
            return;
        }
        LinkedHashMap<Integer, LawyerGoodAt> checkedMap = new LinkedHashMap<Integer, LawyerGoodAt>();
        for (int i = 0; i < checked.length; i++) {
            String checkedId = checked[i];
            if (TextUtils.isEmpty(checkedId)) {
                continue;
            }
            for (LawyerGoodAt lawyerGoodAt : mLawyerGoodAtList) {
                if (lawyerGoodAt == null) {
                    continue;
                }
                if (Integer.valueOf(checkedId) == lawyerGoodAt.getLawyerTypeId()) {
                    checkedMap.put(lawyerGoodAt.getLawyerTypeId(), lawyerGoodAt);
                }
            }
        }
        // The map is handed over even when it is empty, for instance when no id matched.
        mAdapter.setCheckedMap(checkedMap);
    }
}
