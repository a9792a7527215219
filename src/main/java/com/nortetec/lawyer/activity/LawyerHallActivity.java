/*
 * Shows a paged list of lawyer halls, first from locally stored rows and then from the server.
 * onCreate starts location, binds views, asks for page 1 and fills the adapter from
 * getAllClubList. Pull-down resets mPageIndex to 1 and asks again, while pull-up asks for the
 * current mPageIndex. requestLawyerHallList cancels any pending request, and onMessage accepts
 * only the reply whose id matches the latest one. A page-1 reply replaces both the LitePal table
 * and the in-memory list, and later pages append. Tapping a row opens HallInfoActivity with that
 * row's object, and returning from any started activity reloads page 1.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerHallBody;
import com.nortetec.lawyer.engine.data.LawyerHallData;
import com.nortetec.lawyer.ui.widget.CircleImageView;
import com.nortetec.lawyer.util.CommonUtils;
import com.nortetec.lawyer.util.LocationUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 律师会馆
 *
 */
public class LawyerHallActivity extends BaseActivity  implements View.OnClickListener, DataEngineContext.OnMessageListener{


    private Context mContext;
    private ListView mListView;
    private MyAdapter mListAdatper;
    private PullToRefreshListView mPullToRefreshListView;

    private RelativeLayout mProgressBarLayout;    //  等待数据控件
    private RelativeLayout mErrorRl;//网络提示
    private TextView mErrorInfo;  //错误信息

    /**
     * The adapter gets this same list object in initData and setData, so the clear and addAll
     * calls in onMessage change what it shows.
     */
    List<LawyerHallBody> mDatas = new ArrayList<LawyerHallBody>();
    /**
     * The next page to request. It starts at 1 and is advanced after every successful matched reply.
     */
    private int mPageIndex = 1;

    /**
     * Sent as "cityId". Nothing shown here changes it from 0.
     */
    private int mCityId = 0;//城市的id
    /**
     * Id of the in-flight list request, or -1 when none is pending.
     */
    private int mRequestLawyerHallListId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts before the first request, which reads the LocationUtils coordinates.
        startLocation();
        this.mContext = this;
        setContentView(R.layout.activity_lawyer_hall);

        initView();
        initData();
    }

    public void onResume(){
        super.onResume();
        // Umeng page timing under "LawyerHall", paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("LawyerHall"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LawyerHall");
    }

    /**
     * 初始化
     */
    public void initView() {

        mErrorRl = (RelativeLayout) findViewById(R.id.error_rl);
        mErrorInfo = (TextView) findViewById(R.id.error_info);

        mProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView = mPullToRefreshListView.getRefreshableView();
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.position).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void initData(){
        mProgressBarLayout.setVisibility(View.VISIBLE);
        requestLawyerHallList(mPageIndex);

        // Any rows already stored are shown at once. The page-1 reply clears and refills this list
        // later.
        mDatas = mDataEngineContext.getAllClubList();//先读取本地数据
        mListAdatper = new MyAdapter(this, mDatas);
        mListView.setAdapter(mListAdatper);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Label such as the abbreviated current date and time, shown as the last-updated
                // text in the pull header.
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mPageIndex = 1;
                requestLawyerHallList(mPageIndex);//下拉刷新,数据从第一页请求
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mPageIndex already points past the last page loaded: after pages 1 and 2 arrive
                // it is 3.
                requestLawyerHallList(mPageIndex);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(LawyerHallActivity.this, HallInfoActivity.class);
                // getItem returns Object, hence the cast. This putExtra overload needs
                // LawyerHallBody to be Serializable or Parcelable.
                intent.putExtra("data_object", (LawyerHallBody) mListAdatper.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            // Tapping the position view does nothing.
            case R.id.position:
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,  resultCode, data);
        // Reloads from page 1 whatever the request and result codes are.
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mPageIndex = 1;
        requestLawyerHallList(mPageIndex);
    }

    private void requestLawyerHallList(int pageIndex) {
        // Cancelling keeps at most one list request alive, so a pull-down and a pull-up cannot
        // both add rows.
        if (mRequestLawyerHallListId != -1) {
            mDataEngineContext.cancelRequest(mRequestLawyerHallListId);
        }

        // Sends {"query":{"pageIndex":n,"pageSize":10,"cityId":…,"lat":…,"lng":…}}. A
        // JSONException is only logged, and the request still goes out with whatever was put.
        JSONObject param = new JSONObject();//基JSON
        JSONObject params = new JSONObject();
        try {
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);
            params.put("cityId", mCityId);
            params.put("lat", LocationUtils.getLatitude());
            params.put("lng", LocationUtils.getLongitude());
            param.put("query", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestLawyerHallListId = mDataEngineContext.requestLawyerHall(param);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 28:
                // A reply carrying an older id, left over from a cancelled request, is ignored.
                if (msg.getData().getInt("id") == mRequestLawyerHallListId) {
                    mRequestLawyerHallListId = -1;
                    if (msg.obj != null) {
                        List<LawyerHallBody> data = ((LawyerHallData) msg.obj).getResult().getItems();
                        // The table is wiped and refilled with this page only, so the local store
                        // holds at most the first page: ten rows requested.
                        if (mPageIndex == 1) {//只在第一页存储数据到数据库
                            DataSupport.deleteAll(LawyerHallBody.class);
                            if (data != null) {
                                for (LawyerHallBody item : data) {
                                    item.save();
                                }
                            }
                            if (mDatas != null) {
                                mDatas.clear();
                            }
                        }
                        // mDatas can be null if getAllClubList returned null; the reply list is
                        // then taken over directly.
                        if (mDatas == null) {
                            mDatas = data;
                        } else if (data != null) {
                            mDatas.addAll(data);
                        }
                        mListAdatper.setData(mDatas);
                        mListAdatper.notifyDataSetChanged();
                        if (mDatas != null && !mDatas.isEmpty()) {
                            showContent();
                        } else {
                            showError(getString(R.string.no_need_data));
                        }
                        // Advances whenever obj was non-null, even for an empty page: an empty
                        // page 3 still moves the next pull-up to page 4.
                        mPageIndex++;
                    } else {
                        // On a failed reply, rows already shown stay visible. Only an empty list
                        // falls back to the toast_error message.
                        if (mDatas != null && !mDatas.isEmpty()) {
                            showContent();
                        } else {
                            showError(getString(R.string.toast_error));
                        }
                    }
                    mProgressBarLayout.setVisibility(View.GONE);
                    // The index advances only after a non-null reply, so a failed page is asked
                    // for again on the next pull-up.
                    mPullToRefreshListView.onRefreshComplete();
                }
                break;
        }
    }

    /**
     * Hides the inner ListView, not the pull-to-refresh container around it.
     */
    private void showError(String text) {
        mListView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(text);
    }

    private void showContent() {
        mListView.setVisibility(View.VISIBLE);
        mProgressBarLayout.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);
    }

    @Override
    public void networkChanged(boolean hasNetwork) {
        // 有网络且列表为空时重新请求第一页；无网络且在前台、列表为空时给出提示
        if (hasNetwork) {
            // With the network back and nothing listed, the error panel is hidden and page 1 is
            // requested again.
            if (mDatas == null || mDatas.size() == 0) {
                mErrorRl.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.VISIBLE);
                mPageIndex = 1;
                requestLawyerHallList(mPageIndex);
            }
        } else if (CommonUtils.isRunningForeground(this)) {
            if (mDatas == null || mDatas.size() == 0) {
                showToast(getString(R.string.check_network));
            }
        }
    }

    /**
     * Reads the list it was given and keeps no copy, so the caller must call setData or
     * notifyDataSetChanged after changing it.
     */
    private class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<LawyerHallBody> mDatas = new ArrayList<LawyerHallBody>();

        public MyAdapter(Context context, List<LawyerHallBody> datas) {
            mContext = context;
            mDatas = datas;
        }

        public void setData(List<LawyerHallBody> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0; clicks use the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_lawyer_hall, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);     //主标题
                holder.address = (TextView) convertView.findViewById(R.id.address);//副标题
                holder.distance = (TextView) convertView.findViewById(R.id.distance);//距离
                holder.logo = (CircleImageView) convertView.findViewById(R.id.logo);//logo

                convertView.setTag(holder);//赋值
            }

            holder.title.setText(mDatas.get(position).getName());//标题的内容
            // Distances of 1 or more show two decimals, e.g. 2.345 becomes "2.35km". Smaller ones
            // are multiplied by 1000 and truncated, e.g. 0.4567 becomes "456m".
            if (mDatas.get(position).getDistance() >= 1d) {//计算距离
                holder.distance.setText(String.format("%.2f", mDatas.get(position).getDistance()) + "km");
            } else {
                holder.distance.setText(String.valueOf((int) (mDatas.get(position).getDistance() * 1000)) + "m");
            }
            // Loads the banner URL into the logo, or sets the default drawable. Setting it every
            // time keeps a recycled row from showing the previous row's image.
            if(!TextUtils.isEmpty(mDatas.get(position).getBanner())){
                mImageLoader.displayImage(mDatas.get(position).getBanner(), holder.logo, mOptions);
            }else{
                holder.logo.setImageResource(R.drawable.drawable_mercury);
            }

            holder.address.setText(mDatas.get(position).getAddress());//地址

            return convertView;
        }

        private class ViewHolder {
            TextView title;
            TextView address;
            TextView distance;
            CircleImageView logo;
        }
    }
}
