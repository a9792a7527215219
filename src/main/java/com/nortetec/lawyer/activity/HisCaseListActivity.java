/*
 * Shows a paged list of one user's past cases and opens a case's detail page when a row is tapped.
 * The user id comes from the "userID" intent extra. Each request goes through mDataEngineContext,
 * and the reply comes back to onMessage. For page 1 onMessage replaces the adapter's rows; for
 * later pages it appends to them. page_index is shared by the refresh listener and onMessage: it
 * moves before each request and moves back in onMessage when a later page fails.
 */
package com.nortetec.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.ReturnHisCaseListData;
import com.nortetec.lawyer.util.CommonUtils;

import java.util.List;

public class HisCaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Scratch holder for the page just received; its value is only read when the adapter is built
     * and in onMessage.
     */
    private List<ReturnHisCaseListData.ResultBean> data;

    private PullToRefreshListView mContentListview;
    private ListView mListView;
    private MyAdapter myAdapter;
    /**
     * 1-based number of the last page requested.
     */
    private int page_index;
    private Context mContext;
    private String userIDstr;
    /**
     * Stays 0 when the extra is missing or empty, and 0 is then sent as the user id.
     */
    private int userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_case_list);
        userIDstr = getIntent().getStringExtra("userID");
        if (!TextUtils.isEmpty(userIDstr)) {
            // The extra must be a decimal integer string; Integer.valueOf throws
            // NumberFormatException otherwise.
            userID = Integer.valueOf(userIDstr);
        }
        page_index = 1;
        // The reply to this first request is handled in onMessage.
        requestHisCaseList(page_index);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mContentListview = (PullToRefreshListView) findViewById(R.id.content_listview);
        mListView = mContentListview.getRefreshableView();
        mListView.setOnItemClickListener(this);
        // Built with the data field, which is still null here, so getCount returns 0 until a page
        // arrives.
        myAdapter = new MyAdapter(this, data);
        mListView.setAdapter(myAdapter);
        mContentListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down starts again from page 1, and onMessage then replaces all rows instead
                // of appending.
                page_index = 1;
                requestHisCaseList(page_index);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Each pull-up asks for the next page, which onMessage adds after the rows shown.
                page_index++;
                requestHisCaseList(page_index);

            }
        });

    }

    /**
     * Only passes the page number on; the result is delivered to onMessage.
     */
    private void requestHisCaseList(int pageIndex) {
        mDataEngineContext.requestHisCaseList(userID, pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(HisCaseListActivity.this, CaseDetailActivity.class);
        // position indexes the adapter's own list, which holds the pages received so far.
        intent.putExtra("question_id", myAdapter.getDataList().get(position).getId());
        intent.putExtra("review_count", myAdapter.getDataList().get(position).getComment_sum());
        startActivity(intent);
    }

    @Override
    public void onMessage(Message msg) {
        // Runs for every message, before msg.what is checked.
        hideProgressDialog();
        switch (msg.what) {
            case 104:
                // Ends the pull animation whether or not the page can be used.
                mContentListview.onRefreshComplete();
                // A page counts as received only if arg1 is 1, obj is present and the server
                // flagged success.
                boolean pageOk = msg.arg1 == 1 && msg.obj != null && ((ReturnHisCaseListData) msg.obj).isIsSuc();
                // Undoes the pull-up increment on failure so the next pull-up asks for the same
                // page: a failed page 3 sets page_index back to 2, and the next pull-up asks for 3
                // again. page_index is never decremented below 1.
                if (!pageOk && page_index > 1) {
                    page_index--;
                }
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        ReturnHisCaseListData obj = (ReturnHisCaseListData) msg.obj;
                        // data is overwritten even when the page is empty or unsuccessful; the
                        // adapter only changes further down.
                        data = obj.getResult();
                        if (obj.isIsSuc()) {
                            // An empty successful page leaves the rows on screen unchanged and
                            // keeps page_index where it is.
                            if (data != null && data.size() > 0) {
                                // Later pages are added to the adapter's current list in place,
                                // and that same list is handed back: 10 rows shown plus a page of
                                // 10 gives 20. On page 1 the new list replaces the old one.
                                if (page_index > 1 && myAdapter.getDataList() != null) {
                                    myAdapter.getDataList().addAll(data);
                                    data = myAdapter.getDataList();
                                }
                                myAdapter.setData(data);
                            }
                        } else {
                            // Shows the server's message when isIsSuc is false.
                            showToast(obj.getMessage());
                        }
                    } else {
                        // Reached when arg1 is 1 but the reply carries no object.
                        showToast(getString(R.string.no_need_data));
                    }
                }
                break;
        }
    }

    /**
     * Adapter over a ResultBean list that may be null; a null list shows no rows.
     */
    private class MyAdapter extends BaseAdapter {


        private List<ReturnHisCaseListData.ResultBean> mList;
        private ReturnHisCaseListData.ResultBean mResult;
        private Context mContext;

        public MyAdapter(Context context, List<ReturnHisCaseListData.ResultBean> datas) {
            this.mList = datas;
            this.mContext = context;
        }

        /**
         * Replaces the list reference, not its contents, then redraws.
         */
        public void setData(List<ReturnHisCaseListData.ResultBean> datas) {
            this.mList = datas;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is passed in, and keeps its three
            // TextViews in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_his_case_list, null);
                holder = new ViewHolder();
                holder.myDesc = (TextView) convertView.findViewById(R.id.my_desc);
                holder.myTime = (TextView) convertView.findViewById(R.id.my_time);
                holder.myTitle = (TextView) convertView.findViewById(R.id.my_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // mResult is overwritten on every call and only holds the row being bound.
            mResult = mList.get(position);
            holder.myTitle.setText(mResult.getType());
            holder.myDesc.setText(mResult.getDesc());
            // create_time is shown as a date in the yyyy-MM-dd pattern via CommonUtils.
            holder.myTime.setText(CommonUtils.changeServerStringToGMTDate(mResult.getCreate_time(), "yyyy-MM-dd"));
            return convertView;
        }

        /**
         * Returns the live list, so anything added to it shows up in the adapter; onMessage relies
         * on this when appending pages.
         */
        public List<ReturnHisCaseListData.ResultBean> getDataList() {
            return mList;
        }

        class ViewHolder {
            public TextView myTitle;
            public TextView myDesc;
            public TextView myTime;
        }
    }

}
