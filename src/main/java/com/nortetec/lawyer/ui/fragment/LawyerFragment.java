/*
 * Shows a paged, filterable list of lawyers inside a lazily loaded fragment. lazyLoad finds the
 * views, registers the fragment with the shared DataEngineContext, and sends the first search
 * along with requests for the type tree and the region list. Every reply comes back through
 * onMessage, which fills either the filter data or the lawyer adapter. Two radio tabs open one
 * shared two-column popup: the left column is a SingleChooseAdapter rebuilt for each tab, and the
 * right column is a single ContentAdapter that reads whichever source the checked tab selects. The
 * third tab clears both filters, and lawTypeCode, cityCode and page together form the current
 * query, always at five lawyers per page.
 */
package com.nortetec.lawyer.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewAddAskActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.SearchLawyerActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CityListBean;
import com.nortetec.lawyer.engine.data.HotLawyerListData;
import com.nortetec.lawyer.engine.data.LawyerItemData;
import com.nortetec.lawyer.engine.data.LawyerListData;
import com.nortetec.lawyer.engine.data.LawyerOnListData;
import com.nortetec.lawyer.engine.data.LawyerTypeListData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.adapter.ContentAdapter;
import com.nortetec.lawyer.ui.adapter.NewLawyerListAdapter;
import com.nortetec.lawyer.ui.adapter.SingleChooseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the checked-change listener for all three tabs and as the DataEngineContext message
 * receiver, so filter clicks and network replies both land in this class.
 */
public class LawyerFragment extends LazyLoadFragment implements CompoundButton.OnCheckedChangeListener, DataEngineContext.OnMessageListener {

    /**
     * rbCate and rbArea open the popup and show the chosen filter as their label; rbHotLawyer
     * resets both labels.
     */
    private RadioButton rbCate, rbArea, rbHotLawyer;

    private View viewShadow;

    /**
     * Created once in initPopupWindow and reused by both filter tabs; its dismiss listener
     * unchecks every tab.
     */
    private PopupWindow popupWindow;
    /**
     * lvTitle and lvContent live inside the popup; mListView is the inner list of lvLawyer and
     * holds the lawyer adapter.
     */
    private ListView lvTitle, lvContent,mListView;

    /**
     * Left-column entries for the category tab: "不限" first, then each parent type name in reply
     * order; rebuilt on every type-list reply.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Child type names shown in the right column for the parent last picked; cleared each time the
     * category tab opens.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Maps a child type name to the code sent in the search request; because it is keyed by name,
     * when two children share a name the later one's code is kept.
     */
    private Map<String, String> lawCode = new HashMap<>();
    /**
     * Cities of the region last picked in the area tab, taken from that region's getCity_list.
     */
    private List<CityListBean> cityListBean = new ArrayList<>();
    private SingleChooseAdapter adapter;
    private ContentAdapter contentAdapter;
    private PullToRefreshListView lvLawyer;
    private NewLawyerListAdapter lawyerListAdapter;
    private List<LawyerItemData> lawyerList = new ArrayList<>();
    /**
     * Static, so shared by every instance of this fragment. cityIdList holds the raw region reply;
     * myCityIdList holds the same entries behind a synthetic "不限" entry at index 0 and feeds the
     * area tab's left column.
     */
    private static List<LawyerOnListData.ResultBean> cityIdList = new ArrayList<>();
    private static List<LawyerOnListData.ResultBean> myCityIdList = new ArrayList<>();
    private DataEngineContext mDataEngineContext;
    private RelativeLayout mLoadingRl;
    private UserInfoDataBody mUserInfoDataBody;
    /**
     * Mode values written to state when a filter choice starts a fresh load; state itself starts
     * at 2, the PULL_LOAD_MORE value.
     */
    private static int PULL_TO_REFRESH = 1;
    private static int PULL_LOAD_MORE = 2;
    private static int HOT_LAWYER = 3;
    private int state = 2;
    private LawyerOnListData lawyerOnListData;
    /**
     * Empty lawTypeCode or cityCode means no filter on that field; page is 1-based and moves with
     * pull gestures and failed or empty replies.
     */
    private String lawTypeCode = "";
    private String cityCode = "";
    private int page = 1;
    private boolean hasNextPage = true;
    private ImageButton btnSearch;
    /**
     * Flat list of parent/child type pairs built from the type reply, filtered by parent name when
     * a category title is picked.
     */
    private List<MyLawyData> myLawType = new ArrayList<>();
    /**
     * Pairs a parent type name (name) with one of its child type names (sonName); a parent with
     * two children yields two records with the same name.
     */
    class MyLawyData {
        private String name;
        private String sonName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSonName() {
            return sonName;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }
    }
    /**
     * Binds the popup's right-column adapter, the lawyer adapter, and the pull and click handlers,
     * then fires the first page-1 search. It must run after initPopupWindow, since it uses lvTitle
     * and lvContent, and the contentAdapter it builds is later read by onCheckedChanged.
     */
    private void initListView() {
        mListView = lvLawyer.getRefreshableView();
        page = 1;
        // The loading overlay stays up until a successful reply in the 174 branch calls
        // showContent.
        showLoading();
        mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, 5);

        lvTitle.setAdapter(adapter);

        contentAdapter = new ContentAdapter(getActivity(), new ContentAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                state = PULL_TO_REFRESH;
                page = 1;
                hasNextPage = true;
                if (rbCate.isChecked()) {
                        rbCate.setText(dataList.get(position));
                        // The code is looked up in lawCode by the displayed child name, as filled
                        // by the 154 reply.
                        lawTypeCode = lawCode.get(dataList.get(position));
                    showProgressDialog("加载中...");
                    mDataEngineContext.requestSearchLawyer(lawTypeCode, null, cityCode, page, 5);
                } else if (rbArea.isChecked()) {
                        rbArea.setText(cityListBean.get(position).getName());
                        cityCode = cityListBean.get(position).getCode();
                    showProgressDialog("加载中...");
                    mDataEngineContext.requestSearchLawyer(lawTypeCode, null, cityCode, page, 5);
                }
                // Dismissing also unchecks the tab through the popup's dismiss listener.
                popupWindow.dismiss();
                lvLawyer.onRefreshComplete();
            }

            @Override
            public int getCount() {
                // Count and text both follow the checked tab, so one adapter serves both popups;
                // with rbCate unchecked it reads cities.
                return rbCate.isChecked() ? dataList.size() : cityListBean.size();
            }

            @Override
            public String getText(int position) {
                return rbCate.isChecked() ? dataList.get(position) : cityListBean.get(position).getName();
            }
        });
        lvContent.setAdapter(contentAdapter);

        lawyerListAdapter = new NewLawyerListAdapter(getActivity(), this, new NewLawyerListAdapter.GoAsk() {
            @Override
            public void goAskListener(int position) {
                // A non-null mUserInfoDataBody, read in lazyLoad, counts as logged in; otherwise
                // the login screen opens instead of the ask screen.
                if (mUserInfoDataBody!=null){
                    // Compares the lawyer's user id with the current user's id so a user cannot
                    // ask themselves.
                    if (lawyerListAdapter.getItem(position).getUser_id() != mUserInfoDataBody.getUserId()) {
                        Intent intent = new Intent(getActivity(),NewAddAskActivity.class);
                        // Every extra is passed as a string; the lawyer id and the price become
                        // text by concatenation and String.valueOf.
                        intent.putExtra("lawyer_uid", "" + lawyerListAdapter.getItem(position).getLawyer_id());
                        intent.putExtra("lawyer_img", lawyerListAdapter.getItem(position).getAvatar());
                        intent.putExtra("lawyer_name", lawyerListAdapter.getItem(position).getLawyer_name());
                        intent.putExtra("questionPrice", String.valueOf(lawyerListAdapter.getItem(position).getQuestionPrice()).toString());
                        startActivity(intent);
                    } else {
                        showToast("不能向自己咨询");
                    }
                }else{
                    Intent intent  = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mListView.setAdapter(lawyerListAdapter);

        lvLawyer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restarting at page 1 makes the 174 reply replace the list rather than append.
                page = 1;
                mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, 5);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Asks for the next page; if the reply is empty or fails, the 174 branch steps
                // page back so the same page is asked for again. Example: page 2, pull up gives 3,
                // an empty reply returns it to 2, and the next pull asks for 3 again.
                page++;
                mDataEngineContext.requestSearchLawyer(lawTypeCode,"", cityCode, page, 5);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen keyed by the item's user id, while goAsk sends the
                // lawyer id instead.
                Intent mIntent = new Intent(getActivity(),NewLawyerInfoDetailActivityTest.class);
                mIntent.putExtra("lawyerId",lawyerListAdapter.getItem(position).getUser_id());
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
            }
        });
    }

    //注册监听事件
    private void register() {
        // All three tabs share this fragment as listener and are told apart by view id in
        // onCheckedChanged.
        rbArea.setOnCheckedChangeListener(this);
        rbCate.setOnCheckedChangeListener(this);
        rbHotLawyer.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the shared filter popup once: full width, content height, focusable and closable by
     * touches outside it.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_choose_layout, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.mypopwindow_take_photo_anim_style);

        lvTitle = (ListView) contentView.findViewById(R.id.lv_title);
        lvContent = (ListView) contentView.findViewById(R.id.lv_content);
        viewShadow = contentView.findViewById(R.id.view_shadow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The area tab hides lvContent until a region is picked, so it is made visible
                // again here. Unchecking the tabs lets the same tab fire onCheckedChanged on its
                // next tap, because tapping an already checked RadioButton does not uncheck it.
                lvContent.setVisibility(View.VISIBLE);
                if (rbCate.isChecked()) {
                    rbCate.setChecked(false);
                }
                if (rbArea.isChecked()) {
                    rbArea.setChecked(false);
                }
                if (rbHotLawyer.isChecked()) {
                    rbHotLawyer.setChecked(false);
                }
            }
        });

        // The shadow view fills the popup below the lists, so a tap there closes the popup like an
        // outside touch.
        viewShadow.setOnClickListener(new View.OnClickListener() {       //点击阴影,让popupWindow消失
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lazyLoad registers again when the view is created anew.
        if (mDataEngineContext != null) {
            mDataEngineContext.unregisterReceiver(this);
        }
    }

    @Override
    protected int setContentView() {
        // Layout id handed to the base class; lazyLoad looks its views up inside it.
        return R.layout.fragment_lawyer;
    }
    @Override
    protected void lazyLoad() {
        // Runs only while isInit is true and clears it at the end, so setup happens once until the
        // flag is set again. The order matters: views first, then receiver registration so replies
        // to the requests below are delivered, then the popup before the list setup.
        if (isInit){
            btnSearch = (ImageButton) findViewById(R.id.btn_search);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SearchLawyerActivity.class));
                    getActivity().overridePendingTransition(R.anim.base_slide_down_in, R.anim.base_slide_down_out);
                }
            });

            rbCate = (RadioButton) findViewById(R.id.rb_cate);
            rbArea = (RadioButton) findViewById(R.id.rb_area);
            rbHotLawyer = (RadioButton) findViewById(R.id.rb_hot_lawyer);
            lvLawyer = (PullToRefreshListView) findViewById(R.id.lv_lawyer);
            mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
            lvLawyer = (PullToRefreshListView) findViewById(R.id.lv_lawyer);
            // Reuses an engine reference kept from an earlier view, or else fetches the singleton;
            // in both cases the fragment is registered as receiver.
            if (mDataEngineContext != null) {
                mDataEngineContext.registerReceiver(this, this);
            } else {
                mDataEngineContext = DataEngineContext.getInstance();
                mDataEngineContext.registerReceiver(this, this);
            }

            initPopupWindow();

            register();

            initListView();

            // Their replies are handled by the 180 and 154 branches of onMessage, which fill the
            // area and category filter data.
            mDataEngineContext.requestLawyerOnList();
            mDataEngineContext.requestLawyerTypeList();

            // goAsk reads this value to choose between opening the ask screen and the login
            // screen.
            mUserInfoDataBody = mDataEngineContext.getUserInfoDataBody();
            isInit = false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch acts only on the checked event; unchecking the other tabs re-enters this
        // method with isChecked false, which does nothing.
        switch (buttonView.getId()) {
            case R.id.rb_cate:
                if (isChecked) {
                    rbArea.setChecked(false);
                    rbHotLawyer.setChecked(false);
                    // Both filter tabs anchor the popup under rbArea.
                    popupWindow.showAsDropDown(rbArea);
                    // A new SingleChooseAdapter is built on each open so the left column reads
                    // this tab's source.
                    adapter = new SingleChooseAdapter(getActivity(), new SingleChooseAdapter.ItemChooseListener() {
                        @Override
                        public int getCount() {
                            return titles.size();
                        }

                        @Override
                        public String getText(int position) {
                            return titles.get(position);
                        }

                        @Override
                        public void checkend(int position) {
                            // The "不限" entry clears the type filter and reloads at once; any other
                            // title only refills the right column and waits for a child pick.
                            if (titles.get(position).equals("不限")) {
                                state = PULL_TO_REFRESH;
                                lawTypeCode = "";
                                page = 1;
                                hasNextPage = true;
                                showProgressDialog("加载中...");
                                mDataEngineContext.requestSearchLawyer(lawTypeCode, null, cityCode, page, 5);
                                lvLawyer.onRefreshComplete();
                                popupWindow.dismiss();
                                rbCate.setText("不限");
                            } else {
                                    dataList.clear();
                                    // Example: picking parent A with pairs (A,x), (B,y), (A,z)
                                    // leaves dataList as [x, z].
                                    for (int i=0;i<myLawType.size();i++){
                                        if (myLawType.get(i).getName().equals(titles.get(position))){
                                            dataList.add(myLawType.get(i).getSonName());
                                        }

                                    }

                                contentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public String getNum(int position) {
                            return "";
                        }
                    });
                    lvTitle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The right column starts empty until a parent title is picked.
                    dataList.clear();
                    contentAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.rb_area:
                if (isChecked) {
                    // Hides the right column until a region is picked; the dismiss listener shows
                    // it again.
                    lvContent.setVisibility(View.INVISIBLE);
                    rbCate.setChecked(false);
                    rbHotLawyer.setChecked(false);
                    popupWindow.showAsDropDown(rbArea);
                    adapter = new SingleChooseAdapter(getActivity(), new SingleChooseAdapter.ItemChooseListener() {
                        @Override
                        public int getCount() {
                            return myCityIdList == null ? 0 : myCityIdList.size();
                        }

                        @Override
                        public String getText(int position) {
                            return myCityIdList.get(position).getName();
                        }

                        @Override
                        public String getNum(int position) {

                            // The region's lawyer count is shown beside its name as text.
                            return "" + myCityIdList.get(position).getLawyer_count();
                        }

                        @Override
                        public void checkend(int position) {

                            // Picking "不限" clears only the city filter and keeps lawTypeCode.
                            if (myCityIdList.get(position).getName().equals("不限")) {
                                lvContent.setVisibility(View.GONE);
                                rbArea.setText("不限");
                                cityCode = "";
                                page = 1;
                                mDataEngineContext.requestSearchLawyer(lawTypeCode, null, cityCode, page, 5);
                                popupWindow.dismiss();
                                lvLawyer.onRefreshComplete();
                            } else {
                                // The right column now lists this region's cities, since
                                // contentAdapter reads cityListBean while rbArea is checked.
                                cityListBean = myCityIdList.get(position).getCity_list();
                                contentAdapter.notifyDataSetChanged();
                                lvContent.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    lvTitle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    contentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rb_hot_lawyer:
                // Clears both filters and resets both tab labels, then searches page 1 with no
                // filters; no popup opens for this tab.
                if (isChecked) {
                    rbCate.setChecked(false);
                    rbArea.setChecked(false);
                    lawTypeCode = "";
                    cityCode = "";
                    page = 1;

                    rbCate.setText("擅长领域");
                    rbArea.setText("执业地区");

                    lvLawyer.onRefreshComplete();
                    showProgressDialog("加载中...");
                    mDataEngineContext.requestSearchLawyer(lawTypeCode, "", cityCode, page, 5);
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 154:
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerTypeListData lawyerTypeListData = (LawyerTypeListData) msg.obj;
                    List<LawyerTypeListData.ResultBean> myData = lawyerTypeListData.getResult();
                    // Rebuilds titles and myLawType, while lawCode is only added to. Example:
                    // parent A with children x and y gives titles [不限, A], pairs (A,x) and (A,y),
                    // and codes for x and y.
                    titles.clear();
                    myLawType.clear();
                    titles.add("不限");
                    for (int i=0 ; i<myData.size() ;i++){
                        for (int j=0 ;  j<myData.get(i).getChildren().size() ;j++){
                           lawCode.put(myData.get(i).getChildren().get(j).getName(),myData.get(i).getChildren().get(j).getCode());
                            MyLawyData myLawyData = new MyLawyData();
                            myLawyData.setName(myData.get(i).getName());
                            myLawyData.setSonName(myData.get(i).getChildren().get(j).getName());
                            myLawType.add(myLawyData);
                        }
                        titles.add(myData.get(i).getName());
                    }
                } else {
                    showToast(getString(R.string.no_need_data));
                }
                break;
            case 174:
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerListData result = (LawyerListData) msg.obj;
                    if (result.isIsSuc()) {
                        lvLawyer.onRefreshComplete();
                        // Hides the loading overlay shown by initListView.
                        showContent();
                        hideProgressDialog();
                        // Page 1 replaces the adapter's data, or clears it with a centered toast
                        // when the result is null; later pages append.
                        if (page == 1) {
                            if (result.getResult() != null) {
                                lawyerListAdapter.setData(result.getResult());
                                lawyerListAdapter.notifyDataSetChanged();
                            } else {
                                lawyerListAdapter.clearData();
                                lawyerListAdapter.notifyDataSetChanged();
                                Toast toast = Toast.makeText(getActivity(), "抱歉，暂时没有符合的律师", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            lawyerListAdapter.addData(result.getResult());
                            lawyerListAdapter.notifyDataSetChanged();
                        }

                        // An empty or null page is stepped back so the next pull-up asks for the
                        // same page again.
                        if (result.getResult() == null || result.getResult().size() <= 0) {
                            page--;
                        }
                    } else {
                        lvLawyer.onRefreshComplete();
                        hideProgressDialog();
                        // On failure page is stepped back only when it is above 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast(result.getMessage());
                    }
                } else {
                    lvLawyer.onRefreshComplete();
                    hideProgressDialog();
                    if (page > 1) {
                        page--;
                    }
                    showToast("服务器无响应");
                }
                break;
            case 180:
                if (msg.arg1 == 1 && msg.obj != null) {
                    lawyerOnListData = (LawyerOnListData) msg.obj;
                    if (lawyerOnListData.isIsSuc()) {
                         // Keeps the raw list, then rebuilds myCityIdList from it.
                         cityIdList = lawyerOnListData.getResult();

                        // the shared list is rebuilt, so entries from an earlier load are not repeated
                        myCityIdList.clear();
                        LawyerOnListData.ResultBean myAllCity = new LawyerOnListData.ResultBean();
                        myAllCity.setName("不限");
                        myCityIdList.add(0,myAllCity);
                        // j is always i + 1, so the entries keep their reply order after the "不限"
                        // entry. Example: three regions give four entries.
                        int j = 1;
                        for(int i=0 ; i<cityIdList.size() ;i++){
                            myCityIdList.add(j,cityIdList.get(i));
                            j++;
                        }
                    } else {
                        showToast(lawyerOnListData.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;

            case 175:
                if (msg.arg1 == 1 && msg.obj != null) {
                    HotLawyerListData result = (HotLawyerListData) msg.obj;
                    if (result.isIsSuc()) {
                        // Replaces the list with the four lists from the result, appended in the
                        // order shown.
                        lawyerListAdapter.clearData();
                        lawyerListAdapter.addData(result.getResult().getLink_list());
                        lawyerListAdapter.addData(result.getResult().getR_fastest_list());
                        lawyerListAdapter.addData(result.getResult().getG_review_most_list());
                        lawyerListAdapter.addData(result.getResult().getR_words_most_list());
                        lawyerListAdapter.notifyDataSetChanged();

                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast("服务器无响应");
                }
                break;
        }
    }

    private void showContent() {
        // showContent and showLoading only toggle the loading overlay above the lawyer list.
        mLoadingRl.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
    }

}
