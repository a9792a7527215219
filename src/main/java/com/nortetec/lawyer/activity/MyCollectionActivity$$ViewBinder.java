/*
 * Connects MyCollectionActivity's annotated view fields to the views in its layout, and routes
 * taps on four of those views to the activity's single onClick(View). bind looks up each id
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * unbind clears the same ten fields, so the activity no longer holds the views. bind must run
 * after the layout is set, because findRequiredView throws when an id is missing; the description
 * string passed with each lookup goes into that error message.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves both as the close field and as a click source, so it is looked up once
    // and reused for both steps.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener ignores further taps until the main thread has posted back after
    // the first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tab_collection_title, "field 'tabCollectionTitle'");
    target.tabCollectionTitle = finder.castView(view, R.id.tab_collection_title, "field 'tabCollectionTitle'");
    view = finder.findRequiredView(source, R.id.vp_collection, "field 'vpCollection'");
    target.vpCollection = finder.castView(view, R.id.vp_collection, "field 'vpCollection'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so no cast is needed and the found view is stored as it
    // is.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll' and method 'onClick'");
    target.tvDeleteAll = finder.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released with the layout; the click listeners
    // set in bind stay on the views themselves.
    target.close = null;
    target.tvEdit = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.tabCollectionTitle = null;
    target.vpCollection = null;
    target.line = null;
    target.tvDeleteAll = null;
    target.tvDelete = null;
    target.rlBottom = null;
  }
}
