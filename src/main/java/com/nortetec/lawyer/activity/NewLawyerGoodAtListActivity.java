/*
 * Shows a selectable list of lawyer specialty types and returns the user's choice through
 * EventBus. onCreate fills the adapter with a built-in list, reads an optional selection limit and
 * a comma-separated string of preselected type ids from the Intent, and asks the data engine for
 * the type list. When the reply reaches onMessage, its two-level result is flattened into one list
 * that replaces the adapter data, and the preselected ids are checked. The adapter reports each
 * change through onLawyerGoodAtCkecked, which keeps the latest checked list. Close, save and back
 * all post that list in a LawyerGoodAtEvent and finish the screen.
 */
package com.nortetec.lawyer.activity;

import android.content.Intent;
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
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.engine.eventbus.LawyerGoodAtEvent;
import com.nortetec.lawyer.ui.adapter.LawyerGoodAtAdapter;
import com.nortetec.lawyer.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NewLawyerGoodAtListActivity extends BaseActivity implements View.OnClickListener, DataEngineContext.OnMessageListener, LawyerGoodAtAdapter.OnLawyerGoodAtCkeckedListener {
    private Button mClose;
    private TextView mSave;
    private TextView mCenterMenu;
    private LinearLayout mContentLayout;
    private TextView mChosedText;
    private PullToRefreshListView mContentListview;
    private RelativeLayout mLoadingLayout;
    private RelativeLayout mReloadLayout;
    private TextView mReloadLayoutTips;

    private int mRequestListId = -1;
    private LawyerGoodAtAdapter mAdapter;

    /**
     * Preselected type ids taken from the Intent; stays null when no id string is passed.
     */
    private String[] checked = null;
    private ArrayList<LawyerGoodAt> lawyerGoodAtData;
    private LawyerGoodAt myLawyerGoodAt;
    /**
     * The Intent value always overwrites this in onCreate, so the initial value is never used.
     */
    private int selectSize = 3;
    private String checkedListStr;

    private ArrayList<LawyerGoodAt> mLawyerGoodAtList;
    /**
     * Latest list reported by the adapter; stays null until the user changes a check, so the
     * posted event can carry null.
     */
    private ArrayList<LawyerGoodAt> mCheckedList = null;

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

        Intent intent = getIntent();
        // A missing extra yields 0, which skips the limit set below.
        selectSize = intent.getIntExtra("selectSize", 0);
        if (intent.getStringExtra("cheked_list") != null) {
            checkedListStr = intent.getStringExtra("cheked_list");
        }

        if(!TextUtils.isEmpty(checkedListStr)){
            // For example "900001,900003" splits into two id strings; String.split also drops
            // trailing empty entries.
            checked = checkedListStr.split(",");
        }
        // Fires the request first; the reply arrives later in onMessage and replaces the built-in
        // list shown below.
        mDataEngineContext.requestLawyerTypeList();

        mAdapter = new LawyerGoodAtAdapter(this, this);

        //如果是据多选 就设置为多选模式
        if (selectSize != 0) {
            mAdapter.setSelectSize(selectSize);
            mChosedText.setHint("最多可以选择" + selectSize+ "项");
        }

        mContentListview.getRefreshableView().setAdapter(mAdapter);

        // Must run before setData, because it creates the list that setData receives.
        initData();

        mAdapter.setData(mLawyerGoodAtList);
        showContent();
    }

    @Override
    public void onBackPressed() {
        // Reports the current selection before the screen closes, so the previous screen gets it
        // on back as well as on close or save.
        EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
        closeUi();
        super.onBackPressed();
    }


    public void closeUi() {
        finish();
        // Called after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.base_slide_no_anim, R.anim.base_slide_right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Close and save do the same thing: both post the current selection and close the
                // screen.
                EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
                closeUi();
                break;
            case R.id.save:
                EventBus.getDefault().post(new LawyerGoodAtEvent(mCheckedList));
                closeUi();
                break;

        }

    }

    /**
     * Checks each item whose type id is in the preselected list. It reads lawyerGoodAtData, so it
     * only works after a server reply has filled that list. Each id string must be numeric, or
     * Integer.valueOf throws NumberFormatException.
     */
    private void setListChec() {
        if (checked != null && checked[0] != null) {
            // Keyed by type id, so an id given twice gives one entry. Entries keep the order of
            // the preselected ids; if two items share an id, the later one replaces the value.
            LinkedHashMap<Integer, LawyerGoodAt> checkedMap = new LinkedHashMap<>();
            for (int i = 0; i < checked.length; i++) {
                String checkedId = checked[i];
                if (!TextUtils.isEmpty(checkedId)) {
                    for (LawyerGoodAt lawyerGoodAt : lawyerGoodAtData) {
                        if (lawyerGoodAt != null
                                && Integer.valueOf(checkedId).intValue() == lawyerGoodAt.getLawyerTypeId()) {
                            checkedMap.put(lawyerGoodAt.getLawyerTypeId(), lawyerGoodAt);
                        }
                    }
                }
            }
            // The map is only passed to the adapter when a preselection exists, so with no ids the
            // adapter keeps its own checked state.
            mAdapter.setCheckedMap(checkedMap);
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case 154:

                // arg1 of 1 together with a non-null obj is taken as a usable reply; any other
                // case shows the error view.
                if(msg.arg1 == 1 && msg.obj != null){
                    List<LawyerTypeListData.ResultBean> myData;
                    LawyerTypeListData lawyerTypeListData = (LawyerTypeListData) msg.obj;
                    myData = lawyerTypeListData.getResult();
                    lawyerGoodAtData  = new ArrayList<LawyerGoodAt>();
                    // Flattens groups into one list: each child of each result group becomes one
                    // item, and its code string is parsed as the numeric type id. For example, two
                    // groups with 3 and 2 children give 5 items in group order.
                    for (int i = 0; i < myData.size(); i++) {
                        for (int j = 0; j <myData.get(i).getChildren().size() ; j++) {
                            this.myLawyerGoodAt = new LawyerGoodAt();
                            myLawyerGoodAt.setLawyerTypeId(Integer.valueOf(myData.get(i).getChildren().get(j).getCode()));
                            myLawyerGoodAt.setLawyerTypeName(myData.get(i).getChildren().get(j).getName());
                            lawyerGoodAtData.add(this.myLawyerGoodAt);
                        }
                    }
                   

                    mAdapter.setData(lawyerGoodAtData);
                    showContent();
                    // Runs after setData so the preselection is applied to the list just built.
                    setListChec();
                }else {
                    showError(getString(R.string.no_need_data));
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
     * The tip text is only updated when text is non-empty; otherwise the error view keeps whatever
     * the tip view showed before.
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
        mCheckedList = checkedList;

        if (checkedList != null && checkedList.size() > 0) {
            String typeName;
            StringBuffer sb = new StringBuffer();

            for (LawyerGoodAt lawyerGoodAt : checkedList) {
                typeName = lawyerGoodAt.getLawyerTypeName() + ",";
                sb.append(typeName);
            }
            mChosedText.setText(sb.substring(0, sb.lastIndexOf(",")));
        } else {
            mChosedText.setText("");
        }
    }


    @Override
    public void networkChanged(boolean hasNetwork) {
        if (hasNetwork) {
            // Only requests data and shows the loading view when the adapter has no items, so a
            // list already on screen is kept as it is.
            if (mAdapter.getCount() <= 0) {
                mRequestListId = mDataEngineContext.requestLawyerGoodAtList(0);
                showLoading();
            }
        } else {
            // Warns about the lost network only when this app is in the foreground and there is
            // nothing to show.
            if (CommonUtils.isRunningForeground(this) && mAdapter.getCount() <= 0) {
                showToast(getString(R.string.check_network));
            }
        }
    }


    /**
     * Builds the fixed list shown straight away in onCreate, before any server reply. The ids and
     * names here take part in the preselection only after a reply with matching codes replaces
     * this list.
     */
    private void initData() {
        mLawyerGoodAtList = new ArrayList<LawyerGoodAt>();
        //本地历史数据
        LawyerGoodAt lawyerGoodAt = new LawyerGoodAt();
        lawyerGoodAt.setLawyerTypeId(900001);
        lawyerGoodAt.setLawyerTypeName("婚姻继承");
        mLawyerGoodAtList.add(lawyerGoodAt);
        LawyerGoodAt lawyerGoodAt0 = new LawyerGoodAt();
        lawyerGoodAt0.setLawyerTypeId(900002);
        lawyerGoodAt0.setLawyerTypeName("借贷纠纷");
        mLawyerGoodAtList.add(lawyerGoodAt0);
        LawyerGoodAt lawyerGoodAt1 = new LawyerGoodAt();
        lawyerGoodAt1.setLawyerTypeId(900003);
        lawyerGoodAt1.setLawyerTypeName("人身损害");
        mLawyerGoodAtList.add(lawyerGoodAt1);
        LawyerGoodAt lawyerGoodAt2 = new LawyerGoodAt();
        lawyerGoodAt2.setLawyerTypeId(900004);
        lawyerGoodAt2.setLawyerTypeName("交通事故");
        mLawyerGoodAtList.add(lawyerGoodAt2);
        LawyerGoodAt lawyerGoodAt3 = new LawyerGoodAt();
        lawyerGoodAt3.setLawyerTypeId(900005);
        lawyerGoodAt3.setLawyerTypeName("房屋买卖");
        mLawyerGoodAtList.add(lawyerGoodAt3);
        LawyerGoodAt lawyerGoodAt4 = new LawyerGoodAt();
        lawyerGoodAt4.setLawyerTypeId(900006);
        lawyerGoodAt4.setLawyerTypeName("消费维权");
        mLawyerGoodAtList.add(lawyerGoodAt4);
        LawyerGoodAt lawyerGoodAt5 = new LawyerGoodAt();
        lawyerGoodAt5.setLawyerTypeId(900007);
        lawyerGoodAt5.setLawyerTypeName("劳动用工");
        mLawyerGoodAtList.add(lawyerGoodAt5);
        LawyerGoodAt lawyerGoodAt6 = new LawyerGoodAt();
        lawyerGoodAt6.setLawyerTypeId(900008);
        lawyerGoodAt6.setLawyerTypeName("保险理赔");
        mLawyerGoodAtList.add(lawyerGoodAt6);
        LawyerGoodAt lawyerGoodAt7 = new LawyerGoodAt();
        lawyerGoodAt7.setLawyerTypeId(900009);
        lawyerGoodAt7.setLawyerTypeName("合同争议");
        mLawyerGoodAtList.add(lawyerGoodAt7);
        LawyerGoodAt lawyerGoodAt8 = new LawyerGoodAt();
        lawyerGoodAt8.setLawyerTypeId(900010);
        lawyerGoodAt8.setLawyerTypeName("知识产权");
        mLawyerGoodAtList.add(lawyerGoodAt8);
        LawyerGoodAt lawyerGoodAt9 = new LawyerGoodAt();
        lawyerGoodAt9.setLawyerTypeId(900011);
        lawyerGoodAt9.setLawyerTypeName("公司经营");
        mLawyerGoodAtList.add(lawyerGoodAt9);
        LawyerGoodAt lawyerGoodAt10 = new LawyerGoodAt();
        lawyerGoodAt10.setLawyerTypeId(901001);
        lawyerGoodAt10.setLawyerTypeName("职务犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt10);
        LawyerGoodAt lawyerGoodAt11 = new LawyerGoodAt();
        lawyerGoodAt11.setLawyerTypeId(901002);
        lawyerGoodAt11.setLawyerTypeName("暴力犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt11);
        LawyerGoodAt lawyerGoodAt12 = new LawyerGoodAt();
        lawyerGoodAt12.setLawyerTypeId(901003);
        lawyerGoodAt12.setLawyerTypeName("经济犯罪");
        mLawyerGoodAtList.add(lawyerGoodAt12);
        LawyerGoodAt lawyerGoodAt13 = new LawyerGoodAt();
        lawyerGoodAt13.setLawyerTypeId(902001);
        lawyerGoodAt13.setLawyerTypeName("行政诉讼");
        mLawyerGoodAtList.add(lawyerGoodAt13);
        LawyerGoodAt lawyerGoodAt14 = new LawyerGoodAt();
        lawyerGoodAt14.setLawyerTypeId(902002);
        lawyerGoodAt14.setLawyerTypeName("行政复议");
        mLawyerGoodAtList.add(lawyerGoodAt14);
        LawyerGoodAt lawyerGoodAt18 = new LawyerGoodAt();
        lawyerGoodAt18.setLawyerTypeId(902003);
        lawyerGoodAt18.setLawyerTypeName("政府顾问");
        mLawyerGoodAtList.add(lawyerGoodAt18);
    }
}
