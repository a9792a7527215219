/*
 * Shows the lawyer's published articles as a paged list. It follows the answer fragment's pattern:
 * lawyer data comes from the host in onAttach, the first page is requested in initView, and a
 * scroll to the exact bottom asks for the next page. Unlike the answer fragment, two flags gate
 * paging. isLoading blocks new requests until a 207 reply arrives. noMore stops paging once a
 * later page comes back empty. Tapping a row opens the article screen with its id.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.ImLookLawyerSayActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerArticleData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.adapter.LawyerArticleAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.MyNestedScrollView;

/**
 * 律师发表的文章
 */
public class LawyerInfoArticleFragment extends Fragment implements DataEngineContext.OnMessageListener {


    private View view;
    private ChildListView articleList;
    private LawyerArticleAdapter lawyerArticleAdapter;

    private DataEngineContext mDataEngineContext;
    private LawyerInfoData activityResult;//用来存储律师资料
    private LinearLayout noAnswer;
    private MyNestedScrollView mNestedScrollView;

    /**
     * Page number of the latest request. A 207 reply is treated as page 1 when this is 1,
     * otherwise as an appended page.
     */
    private int page_index = 1;
    /**
     * True from the moment a request is sent until any 207 reply arrives, so repeated bottom
     * scroll events send only one request.
     */
    private boolean isLoading = false;
    /**
     * Set when a later page comes back null or empty. Only initView clears it.
     */
    private boolean noMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered for the view's lifetime. onDestroyView unregisters it.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        view = inflater.inflate(R.layout.fragment_lawyer_info_article, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataEngineContext.unregisterReceiver(this);
    }

    private void initView() {
        // The unattached inflated view is its own root here, so this finds the list inside this
        // layout.
        articleList = (ChildListView) view.getRootView().findViewById(R.id.lawyer_article_list);
        noAnswer = (LinearLayout) view.findViewById(R.id.no_answer);

        mNestedScrollView = (MyNestedScrollView) view.findViewById(R.id.my_scrollview);

        mNestedScrollView.setScrollViewListenner(new MyNestedScrollView.ScrollViewListenner() {
            @Override
            public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                View contentView = scrollView.getChildAt(0);
                // Requests the next page when scrolled exactly to the bottom, that is, when y
                // equals content height minus viewport height, with no request pending and more pages left.
                if (y == (contentView.getMeasuredHeight() - scrollView.getMeasuredHeight()) && !isLoading && !noMore) {
                    // The flag is raised before the page number advances and the request is sent,
                    // so scroll events that arrive before the reply are ignored.
                    isLoading = true;
                    ++page_index;
                    mDataEngineContext.requestBrowseArticles(activityResult.getResult().getUser_id(), page_index, 6);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // List minimum height is screen height minus action bar height, e.g. 1920 − 168 = 1752 px,
        // so the scroll view can reach a real bottom.
        articleList.setMinimumHeight(screenHeight - actionBarHeight);
        lawyerArticleAdapter = new LawyerArticleAdapter(getActivity());
        articleList.setAdapter(lawyerArticleAdapter);
        articleList.setFocusable(false);
        articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImLookLawyerSayActivity.class);
                // The "article_id" extra carries the adapter item's id.
                intent.putExtra("article_id", lawyerArticleAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // Resets paging for a new view. isLoading stays true until the first reply, so a bottom
        // scroll before then sends nothing.
        page_index = 1;
        noMore = false;
        isLoading = true;
        mDataEngineContext.requestBrowseArticles(activityResult.getResult().getUser_id(), page_index, 6);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            //律师文章回调
            case 207:
                // Cleared on every 207 reply, including failures, so the next bottom scroll can
                // request again.
                isLoading = false;
                if (msg.arg1 == 1 && msg.obj != null) {
                    LawyerArticleData result = (LawyerArticleData) msg.obj;
                    if (result.isIsSuc()) {
                        // Page 1 replaces the adapter's list. A null result keeps the no-answer
                        // panel showing.
                        if (page_index == 1) {//下拉刷新
                            if (result.getResult() != null) {
                                noAnswer.setVisibility(View.GONE);
                                lawyerArticleAdapter.setList(result.getResult());
                            }
                        } else {
                            // Pages after the first append. A null or empty result shows "no more
                            // content" and stops further page requests.
                            if (result.getResult() != null && result.getResult().size() > 0) {//上拉加载更多
                                lawyerArticleAdapter.addList(result.getResult());
                            } else {
                                noMore = true;
                                Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        lawyerArticleAdapter.notifyDataSetChanged();
                    } else {
                        // On failure page_index keeps its advanced value, so the next bottom
                        // scroll asks for the page after it.
                        Toast.makeText(getActivity(), result.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器无响应", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be NewLawyerInfoDetailActivity, or the cast throws.
        activityResult = ((NewLawyerInfoDetailActivity) activity).getData();
    }

}
