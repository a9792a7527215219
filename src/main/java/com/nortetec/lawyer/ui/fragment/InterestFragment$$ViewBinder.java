/*
 * Fills the contentListview field of an InterestFragment from the view with id content_listview,
 * failing if that view is absent. The unbind method sets the field back to null.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.R;

public class InterestFragment$$ViewBinder<T extends InterestFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_listview, "field 'contentListview'");
        target.contentListview = finder.castView(view, R.id.content_listview, "field 'contentListview'");
    }

    @Override public void unbind(T target) {
        target.contentListview = null;
    }
}
