/*
 * Shows recommended lawyers in a two-column grid. onCreateView binds the view, sends
 * requestHomewLayer with "1" and "10", and attaches a ProLawyerAdapter. onMessage takes the reply
 * under code 179 and either hands its result list to the adapter or toasts the server message.
 */
package com.nortetec.lawyer.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.engine.data.HomeLawyerData;
import com.nortetec.lawyer.ui.adapter.ProLawyerAdapter;

public class RecommendLawyerFragment extends MyBaseFragment {

    @Bind(R.id.rv_recommend_lawyer)
    RecyclerView rvRecommendLawyer;
    private ProLawyerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_recommend_lawyer, null);
        ButterKnife.bind(this, v);
        // The reply returns later through onMessage, which fills the adapter created below.
        mDataEngineContext.requestHomewLayer("1", "10");
        adapter = new ProLawyerAdapter(getActivity(), this);
        rvRecommendLawyer.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvRecommendLawyer.setAdapter(adapter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the ButterKnife binding is released here; this fragment registers nothing on
        // EventBus.
        ButterKnife.unbind(this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 179:
                // Only a reply with arg1 equal to 1 and a non-null object is read; any other reply
                // is dropped without telling the user.
                if (msg.arg1 == 1 && msg.obj != null) {
                    HomeLawyerData result = (HomeLawyerData) msg.obj;
                    if (result.isIsSuc()) {
                        adapter.setList(result.getResult());
                    } else {
                        showToast(result.getMessage());
                    }
                }
                break;
        }
    }
}
