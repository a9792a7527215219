/*
 * Shows a paged list of the questions answered by the lawyer whose data the host activity
 * supplies. onAttach reads that LawyerInfoData before onCreateView runs, so initView can use the
 * lawyer's user id. onCreateView then registers this fragment with the DataEngineContext singleton
 * as a message listener, and initView builds the list and requests page 1 with five items per
 * page. Scrolling to the very bottom advances page_index and requests the next page. Responses
 * come back through onMessage with what 205: page 1 replaces the adapter's list and later pages
 * append to it.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivityTest;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.CompleteQuestionData;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsDataResult;
import com.nortetec.lawyer.ui.adapter.NewLawyerAnswearAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.MyNestedScrollView;

/**
 * 律师详情
 */
public class NewLawyerInfoAnswerFragment extends Fragment implements DataEngineContext.OnMessageListener{

    private View view;

    private DataEngineContext mDataEngineContext;

    private NewLawyerAnswearAdapter lawyerAnswearAdapter;

    private LawyerInfoData activityResult;

    private ChildListView clvLawyerAnswear;

    private LinearLayout noAnswer;

    private MyNestedScrollView mNestedScrollView;

    private int page_index = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The engine field survives view re-creation, so a second onCreateView reuses the stored
        // instance; either branch ends with this fragment registered as a receiver.
        if (null != mDataEngineContext) {
            mDataEngineContext.registerReceiver(this, this);
        } else {
            mDataEngineContext = DataEngineContext.getInstance();
            mDataEngineContext.registerReceiver(this, this);
        }
        view = inflater.inflate(R.layout.fragment_lawyer_info_answer, container, false);
        initView();
        return view;
    }

    private void initView() {
        // The view was inflated without attaching to the container, so getRootView here resolves
        // to the inflated layout itself.
        clvLawyerAnswear = (ChildListView) view.getRootView().findViewById(R.id.lawyer_answer_list);
        noAnswer = (LinearLayout) view.findViewById(R.id.no_answer);
        mNestedScrollView = (MyNestedScrollView) view.findViewById(R.id.my_scrollview);
        mNestedScrollView.setScrollViewListenner(new MyNestedScrollView.ScrollViewListenner() {
            @Override
            public void onScrollChanged(MyNestedScrollView view, int x, int y, int oldx, int oldy) {
                // Fires only when y exactly equals the maximum scroll offset, e.g. content 2400 px
                // tall in a 1600 px viewport fires at y = 800.
                if(y ==view.getChildAt(0).getMeasuredHeight() -view.getMeasuredHeight()){
                    // The page number is raised before the request is sent, and each bottom hit
                    // sends a new request.
                    page_index ++;
                    mDataEngineContext.requestReplaceQuestion(activityResult.getResult().getUser_id(),page_index,
                            5);
                }

            }
        });
        // The list's minimum height is the screen height minus the theme's action bar height, e.g.
        // 1920 - 168 = 1752 px, so a short list still fills the scroll area; the action bar height
        // stays 0 if the theme does not resolve it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        clvLawyerAnswear.setMinimumHeight(screenHeight - actionBarHeight);
        lawyerAnswearAdapter = new NewLawyerAnswearAdapter(getActivity(), activityResult.getResult().getUser_id());
        clvLawyerAnswear.setAdapter(lawyerAnswearAdapter);
        clvLawyerAnswear.setFocusable(false);
        // 设置点击事件
        clvLawyerAnswear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens CaseDetailActivity for the tapped row, passing its question id as an int
                // extra named question_id.
                Intent intent=new Intent(getActivity(), CaseDetailActivity.class);
                intent.putExtra("question_id",(int) lawyerAnswearAdapter.getItem(position).getQuestion_id());
                startActivity(intent);
            }
        });

        // Resetting to 1 makes onMessage treat the first response as a replacement rather than an
        // append.
        page_index = 1;
        mDataEngineContext.requestReplaceQuestion(activityResult.getResult().getUser_id(),page_index,5);
    }


    @Override
    public void onMessage(Message msg) {
        // Only what 205 is handled, and every other message is ignored.
        switch (msg.what) {
            case 205:
                try {
                    // A result is used only when arg1 is 1 and obj is non-null; otherwise a "no
                    // server response" toast is shown.
                    if ((1 == msg.arg1) && (null != msg.obj)) {
                        CompleteQuestionData result = (CompleteQuestionData) msg.obj;
                        if (result.isIsSuc()) {
                            // On page 1 a null result leaves the no-answer placeholder visible and
                            // the list unchanged.
                            if(page_index == 1){
                                if(result.getResult() != null){
                                    noAnswer.setVisibility(View.GONE);
                                    lawyerAnswearAdapter.setList(result.getResult());
                                }
                            }else{
                                // An empty later page rolls page_index back.
                                if(result.getResult() == null || result.getResult().size() == 0){
                                    // For example, if page 3 comes back empty, page_index returns
                                    // to 2, so the next bottom hit asks for page 3 again.
                                    page_index--;
                                    Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
                                }else{
                                    lawyerAnswearAdapter.addList(result.getResult());
                                }
                            }
                            // Runs after both the replace path and the append path of a successful
                            // response.
                            lawyerAnswearAdapter.notifyDataSetChanged();
                        } else {
                            // On failure, the message carried in the result is shown as a toast.
                            Toast.makeText(getActivity(), result.getMessage().toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "服务器无响应",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the message is logged and swallowed, so
                    // the listener stays registered and keeps receiving messages.
                    Log.e("NewLawyerInfoAnswerFragment", "message 205 handling failed", e);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be NewLawyerInfoDetailActivityTest or this cast throws; the data is read
        // here so it is already set when initView runs.
        activityResult = ((NewLawyerInfoDetailActivityTest) activity).getData();
    }
}
