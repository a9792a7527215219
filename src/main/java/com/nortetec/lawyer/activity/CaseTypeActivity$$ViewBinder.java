/*
 * Wires the views of CaseTypeActivity's layout into its fields and click handlers under
 * ButterKnife's ViewBinder contract. bind looks up each id in the source, casts it to the field's
 * type and stores it on the target. unbind clears the same eight fields. Every lookup is required,
 * so the layout must contain every bound id.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class CaseTypeActivity$$ViewBinder<T extends CaseTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The back button goes to onClick(View), which switches on the view id; the debouncing
        // listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
        target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
        view = finder.findRequiredView(source, R.id.btn_reward_consultation, "field 'btnRewardConsultation' and method 'onClick'");
        target.btnRewardConsultation = finder.castView(view, R.id.btn_reward_consultation, "field 'btnRewardConsultation'");
        // The reward button calls the no-argument onClick overload, which also runs its own
        // isFastDoubleClick check on top of this debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // viewLine and view2 are declared as plain View, so they are stored without a cast.
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.tv_get_case, "field 'tvGetCase'");
        target.tvGetCase = finder.castView(view, R.id.tv_get_case, "field 'tvGetCase'");
        view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
        target.loadingRl = finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
    }

    /**
     * Clears each field that bind set, so the activity no longer holds the view tree; the click
     * listeners attached in bind are not removed here.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.tvTag = null;
        target.contentListview = null;
        target.btnRewardConsultation = null;
        target.viewLine = null;
        target.view2 = null;
        target.tvGetCase = null;
        target.loadingRl = null;
    }
}
