/*
 * Shows a paged list of comments on the lawyer whose data the host activity supplies, six per
 * page. onAttach takes the LawyerInfoData from the host, and onCreateView registers this fragment
 * with the DataEngineContext singleton before initView sends the page 1 request. Reaching the
 * bottom of the scroll view requests the next page, but only while isLoading is false. Responses
 * arrive through onMessage with what 206, which clears isLoading, replaces the adapter's data for
 * page 1 and appends it for later pages.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerCommentData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.adapter.NewLawyerCommentAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.MyNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师详情
 */
public class NewLawyerInfoCommentFragment extends Fragment implements DataEngineContext.OnMessageListener{

    private View view;

    private DataEngineContext mDataEngineContext;

    private NewLawyerCommentAdapter adapter;

    private List<LawyerInfoData.ResultBean.CommentListBean> comment_list = new ArrayList<LawyerInfoData.ResultBean.CommentListBean>();

    private LawyerInfoData activityResult;

    private ChildListView clvLawyerAnswear;

    private LinearLayout noAnswer;

    private MyNestedScrollView mNestedScrollView;

    private int page_index = 1;//第1页

    /**
     * True from the moment a request is sent until any what-206 message arrives, so scroll events
     * during a load send no further requests.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lawyer_info_comment, container, false);
        if (null != mDataEngineContext) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        initView();
        return view;
    }

    private void initView() {
        clvLawyerAnswear = (ChildListView) view.getRootView().findViewById(R.id.lawyer_comment_list);
        noAnswer = (LinearLayout) view.findViewById(R.id.no_answer);
        mNestedScrollView = (MyNestedScrollView) view.findViewById(R.id.my_scrollview);
        mNestedScrollView.setScrollViewListenner(new MyNestedScrollView.ScrollViewListenner() {
            @Override
            public void onScrollChanged(MyNestedScrollView view, int x, int y, int oldx, int oldy) {
                // Needs no load in flight and y exactly at the maximum scroll offset, e.g. content
                // 3000 px in a 1700 px viewport triggers at y = 1300.
                if (!isLoading && y == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    isLoading = true;
                    page_index++;
                    mDataEngineContext.requestLawyerComment(activityResult.getResult().getUser_id(), 1, page_index,6);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Minimum height is the screen height minus the resolved action bar height, or the full
        // screen height if the theme has none, so short lists still fill the scroll area.
        clvLawyerAnswear.setMinimumHeight(screenHeight - actionBarHeight);
        adapter = new NewLawyerCommentAdapter(getActivity());
        clvLawyerAnswear.setAdapter(adapter);
        clvLawyerAnswear.setFocusable(false);
        // The page and loading flag are reset before the first request, so a scroll during the
        // first load cannot request page 2.
        page_index = 1;
        isLoading = true;
        mDataEngineContext.requestLawyerComment(activityResult.getResult().getUser_id(), 1, page_index,6);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be NewLawyerInfoDetailActivityTest; onAttach runs before onCreateView, so
        // the user id is ready for initView.
        activityResult = ((NewLawyerInfoDetailActivityTest) activity).getData();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 206:
                // Cleared before any checks, so a failed, empty or throwing response still lets
                // the next scroll send a request.
                isLoading = false;
                try {
                    if ((1 == msg.arg1) && (null != msg.obj)) {
                        LawyerCommentData result = (LawyerCommentData) msg.obj;
                        if (result.isIsSuc()) {
                            if (page_index == 1) {
                                // Page 1 hides the placeholder only for a non-empty list; a null
                                // or empty result keeps it showing.
                                if (result.getResult() != null && result.getResult().size() != 0) {
                                    noAnswer.setVisibility(View.GONE);
                                    adapter.setData(result.getResult());
                                }
                            } else {
                                // An empty later page shows a toast and rolls page_index back.
                                if (result.getResult() == null || result.getResult().size() == 0) {
                                    // Together with isLoading already cleared, the next bottom hit
                                    // re-requests the same page, e.g. an empty page 4 resets to 3
                                    // and the next scroll asks for 4 again.
                                    page_index--;
                                    Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
                                } else {
                                    adapter.addData(result.getResult());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A result marked unsuccessful shows its own message as a toast.
                            Toast.makeText(getActivity(), result.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Shown when arg1 is not 1 or no object was delivered.
                        Toast.makeText(getActivity(), "服务器无响应", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
    }


}
