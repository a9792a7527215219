/*
 * Shows the comment list taken from the lawyer data that the host activity hands over in onAttach.
 * No network request is made here. onCreateView looks up the views and then fills them, so the
 * adapter exists only when a comment list is present.
 */
package com.nortetec.lawyer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.activity.NewLawyerInfoDetailActivity;
import com.nortetec.lawyer.engine.data.LawyerInfoData;
import com.nortetec.lawyer.ui.adapter.LawyerCommentAdapter;
import com.nortetec.lawyer.ui.widget.ChildListView;

import java.util.ArrayList;
import java.util.List;

public class LawyerInfoCommentFragment extends Fragment {

    private View view;
    private ChildListView clvLawyerAnswear;
    private LawyerCommentAdapter adapter;

    private LawyerInfoData activityResult;
    private LinearLayout noAnswer;
    /**
     * setData replaces this empty starting list with the list from the lawyer data.
     */
    private List<LawyerInfoData.ResultBean.CommentListBean> comment_list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_lawyer_info_comment, container, false);
        initView();
        setData();
        return view;
    }

    private void setData() {
        // onAttach has already stored activityResult by the time onCreateView calls this.
        comment_list = activityResult.getResult().getComment_list();
        // A null list leaves the no-answer panel visible and sets no adapter. An empty but
        // non-null list still hides the panel.
        if (comment_list!=null) {
            noAnswer.setVisibility(View.GONE);
            adapter = new LawyerCommentAdapter(getActivity());
            clvLawyerAnswear.setAdapter(adapter);
            adapter.setData(comment_list);
        }
    }

    private void initView() {
        // The unattached inflated view is its own root, so this search stays inside this layout.
        clvLawyerAnswear = (ChildListView) view.getRootView().findViewById(R.id.lawyer_comment_list);
        noAnswer = (LinearLayout) view.findViewById(R.id.no_answer);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be NewLawyerInfoDetailActivity, or this cast throws.
        activityResult = ((NewLawyerInfoDetailActivity) activity).getData();
    }

}
