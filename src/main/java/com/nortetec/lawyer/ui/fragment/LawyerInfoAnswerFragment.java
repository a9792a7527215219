/*
 * Shows the lawyer's written answers as a paged list inside a nested scroll view. onAttach reads
 * the lawyer data from the host activity before onCreateView runs, and initView relies on it for
 * the user id. initView asks the data engine for page 1. Each scroll that lands exactly on the
 * bottom asks for the next page. Replies arrive in onMessage while the fragment is registered,
 * between onCreateView and onDestroyView. page_index is shared by the scroll listener and
 * onMessage, which steps it back when a later page fails or comes back empty.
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
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CompleteQuestionData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.adapter.LawyerAnswearAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.MyNestedScrollView;

/**
 * 律师写的解答
 */
public class LawyerInfoAnswerFragment extends Fragment implements DataEngineContext.OnMessageListener {

    private View view;
    private ChildListView clvLawyerAnswear;
    private LawyerAnswearAdapter lawyerAnswearAdapter;

    private DataEngineContext mDataEngineContext;
    private LawyerInfoData activityResult;//用来存储律师资料
    private LinearLayout noAnswer;
    private MyNestedScrollView mNestedScrollView;
    /**
     * Page number of the most recent request, starting at 1; onMessage compares it with 1 to
     * choose between replacing the list and appending to it.
     */
    private int page_index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime, and onDestroyView removes it, so onMessage
        // only touches views that exist.
        if (mDataEngineContext != null) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        view = inflater.inflate(R.layout.fragment_lawyer_info_answer, container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataEngineContext.unregisterReceiver(this);
    }

    private void initView() {
        // The view was inflated without being attached, so getRootView returns the inflated view
        // itself and the search stays inside this layout.
        clvLawyerAnswear = (ChildListView) view.getRootView().findViewById(R.id.lawyer_answer_list);
        noAnswer = (LinearLayout) view.findViewById(R.id.no_answer);

        mNestedScrollView = (MyNestedScrollView) view.findViewById(R.id.my_scrollview);


        mNestedScrollView.setScrollViewListenner(new MyNestedScrollView.ScrollViewListenner() {
            @Override
            public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                View contentView = scrollView.getChildAt(0);
                // Fires only at the exact bottom offset: with content 2400 px tall in an 1800 px
                // viewport, only y == 600 matches. No pending-request flag is checked, so each
                // such scroll event advances page_index and sends a request.
                if (y == (contentView.getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                    ++page_index;
                    mDataEngineContext.requestReplaceQuestion(activityResult.getResult().getUser_id(), page_index, 6);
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
        // Makes the list at least the screen height minus the action bar, so the scroll view has
        // room to reach its bottom: 1920 px − 168 px gives 1752 px. If the theme has no
        // actionBarSize, the full screen height is used.
        clvLawyerAnswear.setMinimumHeight(screenHeight - actionBarHeight);
        lawyerAnswearAdapter = new LawyerAnswearAdapter(getActivity(), activityResult.getResult().getUser_id());
        clvLawyerAnswear.setAdapter(lawyerAnswearAdapter);
        clvLawyerAnswear.setFocusable(false);
        clvLawyerAnswear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CaseDetailActivity.class);
                // The adapter item's question id is cast to int for the detail screen's
                // "question_id" extra.
                intent.putExtra("question_id", (int) lawyerAnswearAdapter.getItem(position).getQuestion_id());
                startActivity(intent);
            }
        });
        // A recreated view starts again from page 1, so the first reply replaces whatever the
        // adapter held.
        page_index = 1;
        mDataEngineContext.requestReplaceQuestion(activityResult.getResult().getUser_id(), page_index, 6);


    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            //律师帮助列表回调
            case 205:
                try {
                    if (msg.arg1 == 1 && msg.obj != null) {
                        CompleteQuestionData result = (CompleteQuestionData) msg.obj;
                        if (result.isIsSuc()) {
                            // On page 1 the list is replaced. A null result leaves the no-answer
                            // panel visible.
                            if (page_index == 1) {//下拉刷新
                                if (result.getResult() != null) {
                                    noAnswer.setVisibility(View.GONE);
                                    lawyerAnswearAdapter.setList(result.getResult());
                                }
                            } else {
                                // Later pages append. A null or empty result shows a toast, and
                                // page_index steps back to the last loaded page.
                                if (result.getResult() != null && result.getResult().size() > 0) {//上拉加载更多
                                    lawyerAnswearAdapter.addList(result.getResult());
                                } else {
                                    --page_index;
                                    Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
                                }
                            }
                            lawyerAnswearAdapter.notifyDataSetChanged();
                        } else {
                            // Failures move back to the last loaded page but never below 1: a
                            // failed page 3 leaves page_index at 2, so the next bottom scroll asks
                            // for page 3 again.
                            if (page_index > 1) --page_index;
                            Toast.makeText(getActivity(), result.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (page_index > 1) --page_index;
                        Toast.makeText(getActivity(), "服务器无响应", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // 忽略回调处理中的异常
                }
                break;


            default:
                break;
        }
    }

    /**
     * The host must be NewLawyerInfoDetailActivity, or this cast throws. The data is read
     * once, at attach time.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityResult = ((NewLawyerInfoDetailActivity) activity).getData();
    }

}
