/*
 * Shows a paged, pull-to-refresh list of lawyers filtered by a city code and a law-type code,
 * which the user picks from two drop-down pop-ups anchored under ll. onCreateView starts a
 * location lookup whose success or failure issues the first search, and it also asks for the type
 * list and the city list. Replies come back through onMessage, keyed by msg.what, and fill the
 * pop-ups or the adapter. lawTypeCode, cityCode and page are shared state: every filter change
 * resets page to 1 and searches again, and page decides whether a reply replaces or extends the
 * list.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.data.CityListBean;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.engine.data.LawyerListData;
import com.nortetec.lawyer.engine.data.LawyerOnListData;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.ui.adapter.ChooseLawTypeAdapter;
import com.nortetec.lawyer.ui.adapter.CityListAdapter;
import com.nortetec.lawyer.ui.adapter.LawyerAdapter;
import com.nortetec.lawyer.ui.widget.DoubleListPopWindow;
import com.nortetec.lawyer.ui.widget.ListPopWindow;
import com.nortetec.lawyer.util.LocationUtils;
import com.nortetec.lawyer.util.MyLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherLawyerFragment extends MyBaseFragment implements ChooseLawTypeAdapter.OnItemSelectedListener, PopupWindow.OnDismissListener, CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.rb_area)
    CheckBox rbArea;
    @Bind(R.id.rb_cate)
    CheckBox rbCate;
    @Bind(R.id.rb_hot_lawyer)
    CheckBox rbHotLawyer;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.lv_lawyer)
    PullToRefreshListView lvLawyer;
    private ListView mListView;
    private LawyerAdapter adapter;
    private ListPopWindow popWindow;
    private DoubleListPopWindow doubleListPopWindow;
    private LocationUtils locationUtils;
    /**
     * Empty until a field is chosen in the type pop-up; the hot-lawyer box sets it back to empty.
     */
    private String lawTypeCode = "";
    private String cityCode = "";
    /**
     * Starts at 1; pull-up raises it, every other search path resets it to 1, and onMessage reads
     * it to choose between setList and addList.
     */
    private int page = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.other_lawyer_fragment, null);
        ButterKnife.bind(this, rootView);

        // All three boxes share this fragment as listener, and onCheckedChanged tells them apart
        // by view id.
        rbHotLawyer.setOnCheckedChangeListener(this);
        rbCate.setOnCheckedChangeListener(this);
        rbArea.setOnCheckedChangeListener(this);

        adapter = new LawyerAdapter(getActivity(), this);
        mListView = lvLawyer.getRefreshableView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewLawyerInfoDetailActivityTest.class);
                // The clicked position indexes the adapter's current list, and that lawyer's user
                // id is passed as the "lawyerId" extra.
                intent.putExtra("lawyerId", adapter.getList().get(position).getUser_id());
                startActivity(intent);
            }
        });

        locationUtils = new LocationUtils(getActivity(), new LocationUtils.LocationListener() {
            @Override
            public void detecting() {

            }

            @Override
            public void failed() {
                // When location fails, the search still runs with whatever cityCode holds, which
                // is empty on the first load.
                mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, pageSize);
            }

            @Override
            public void succeed(String city, double latitude, double longitude) {
                // A fix after onDestroyView finds the views unbound; a new view looks again.
                if (rbArea == null) {
                    return;
                }
                rbArea.setText(city);
                // The box shows the city name, while the search needs the code looked up from that
                // name.
                cityCode = MyLocationUtils.getCityCodeByName(getActivity().getApplicationContext(), city);
                // Unlike loadData, this search shows no progress dialog.
                mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, pageSize);
            }
        });
        locationUtils.startLocation();

        lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply replace the adapter's rows instead of appending.
                page = 1;
                mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request. For example, two pull-ups from a
                // fresh list ask for page 3, and those replies are appended.
                page++;
                mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, pageSize);
            }
        });

        // The replies arrive in onMessage as what 154 (type list, for popWindow) and 180 (city
        // list, for doubleListPopWindow).
        mDataEngineContext.requestLawyerTypeList();
        mDataEngineContext.requestLawyerOnList();
        // Passing this makes a chosen law type arrive in select.
        popWindow = new ListPopWindow(getActivity(), this);
        // Both pop-ups report dismissal to onDismiss, which unchecks the boxes.
        popWindow.setOnDismissListener(this);

        doubleListPopWindow = new DoubleListPopWindow(getActivity());
        doubleListPopWindow.setOnDismissListener(this);
        doubleListPopWindow.setListener(new CityListAdapter.OnCityChooseListener() {
            @Override
            public void cityChoose(CityListBean bean) {
                // A city choice restarts paging at 1 and keeps the current law-type filter.
                page = 1;
                cityCode = bean.getCode();
                rbArea.setText(bean.getName());
                loadData();
            }
        });

        return rootView;
    }

    /**
     * 律师领域筛选
     *
     * @param item
     */
    @Override
    public void select(LawyerTypeListData.ResultBean.ChildrenBean item) {
        // Choosing a field restarts paging and keeps the current city filter.
        page = 1;
        lawTypeCode = item.getCode();
        rbCate.setText(item.getName());
        loadData();
    }

    /**
     * 弹窗关闭监听
     */
    @Override
    public void onDismiss() {
        // Unchecking fires onCheckedChanged again, but each branch there acts only when its box is
        // checked, so no pop-up reopens.
        rbArea.setChecked(false);
        rbCate.setChecked(false);
        rbHotLawyer.setChecked(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which the location and refresh callbacks
        // guard against.
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // The dialog is hidden for every message, including those with a what value not handled
        // below.
        hideProgressDialog();
        switch (msg.what) {
            case 154:
                // Only replies with arg1 == 1 and a non-null payload are read; any other reply is
                // ignored silently.
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerTypeListData result = (LawyerTypeListData) msg.obj;
                    if (result.isIsSuc()) {
                        // Children of every top-level group are flattened into one list; for
                        // example, groups with 3 and 2 children give 5 entries.
                        List<LawyerTypeListData.ResultBean.ChildrenBean> list = new ArrayList<>();
                        if (result.getResult() != null && (result.getResult()).size() > 0) {
                            for (int i = 0; i < result.getResult().size(); i++) {
                                list.addAll(result.getResult().get(i).getChildren());
                            }
                            // The pop-up is left unchanged when the result has no groups.
                            popWindow.setList(list);
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                }

                break;
            case 174:
                // The refresh indicator is stopped before the result is checked, so it also stops
                // on failures. The null check covers replies that arrive after the view was
                // unbound.
                if (lvLawyer != null) {
                    lvLawyer.onRefreshComplete();
                }
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerListData result = (LawyerListData) msg.obj;
                    if (result.isIsSuc()) {
                        if (result.getResult() != null && (result.getResult()).size() > 0) {
                            // With page 1 the rows are replaced, and any later page is appended.
                            if (page == 1) {
                                adapter.setList(result.getResult());
                            } else {
                                adapter.addList(result.getResult());
                            }
                        } else {
                            // On an empty result the adapter keeps its current rows and only the
                            // toast appears.
                            showToast("抱歉，暂时没有符合的律师");
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;

            case 180:
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerOnListData lawyerOnListData = (LawyerOnListData) msg.obj;
                    if (lawyerOnListData.isIsSuc()) {
                        doubleListPopWindow.setList(lawyerOnListData.getResult());
                    } else {
                        showToast(lawyerOnListData.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_area:
                // The listener fires on both check and uncheck, so the pop-up opens only on check.
                if (rbArea.isChecked()) {
                    doubleListPopWindow.showAsDropDown(ll);
                }
                break;

            case R.id.rb_cate:
                if (rbCate.isChecked()) {
                    popWindow.showAsDropDown(ll);
                }
                break;

            case R.id.rb_hot_lawyer:
                // The box acts as a one-shot button. It clears both filters and their labels,
                // resets paging, unchecks itself (which re-enters this method with nothing to do),
                // and then reloads.
                if (rbHotLawyer.isChecked()) {
                    lawTypeCode = "";
                    cityCode = "";
                    page = 1;
                    rbArea.setText("执业地区");
                    rbCate.setText("擅长领域");
                    rbHotLawyer.setChecked(false);
                    loadData();
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The second search argument is always empty on every call path.
        mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, pageSize);
        // The dialog is hidden again in onMessage when any reply arrives.
        showProgressDialog("搜索中");
    }
}
