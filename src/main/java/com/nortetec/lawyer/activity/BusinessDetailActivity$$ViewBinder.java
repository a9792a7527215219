/*
 * Connects BusinessDetailActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each view id in the source, casts the view to the field's declared type
 * and stores it on the target. Ten of the views also get a debouncing click listener that forwards
 * to target.onViewClicked, where a single switch on the view id picks the action. bind must run
 * after the layout is set so every id can be found, and unbind clears the same twenty-four fields
 * afterwards.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * Generic over subclasses of the activity, so a subclass that keeps these fields can reuse this
 * binder; ButterKnife finds it by the $$ViewBinder suffix on the class name.
 */
public class BusinessDetailActivity$$ViewBinder<T extends BusinessDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the activity itself as passed by
   * ButterKnife.bind(this). findRequiredView throws if an id is absent, and the description string
   * only feeds that error message, so a layout missing any of these ids fails at bind time instead
   * of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the castView result is kept, in the
    // target's field.
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled and a
    // posted reset runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so that method must branch
        // on view.getId(); a new clickable id needs both a listener here and a case there.
        target.onViewClicked(p0);
      }
    });
    // Fields bound without a listener, like this one, are only filled with loaded data and never
    // react to taps.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_eidt, "field 'btnEidt' and method 'onViewClicked'");
    target.btnEidt = finder.castView(view, R.id.btn_eidt, "field 'btnEidt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = finder.castView(view, R.id.btn_preview, "field 'btnPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These icon and text views get no listener; taps for sharing are handled by the rl_* views
    // bound further down.
    view = finder.findRequiredView(source, R.id.iv_wx_share_icon, "field 'ivWxShareIcon'");
    target.ivWxShareIcon = finder.castView(view, R.id.iv_wx_share_icon, "field 'ivWxShareIcon'");
    view = finder.findRequiredView(source, R.id.tv_wx_share_text, "field 'tvWxShareText'");
    target.tvWxShareText = finder.castView(view, R.id.tv_wx_share_text, "field 'tvWxShareText'");
    view = finder.findRequiredView(source, R.id.iv_pyq_share_icon, "field 'ivPyqShareIcon'");
    target.ivPyqShareIcon = finder.castView(view, R.id.iv_pyq_share_icon, "field 'ivPyqShareIcon'");
    view = finder.findRequiredView(source, R.id.tv_pyq_share_text, "field 'tvPyqShareText'");
    target.tvPyqShareText = finder.castView(view, R.id.tv_pyq_share_text, "field 'tvPyqShareText'");
    view = finder.findRequiredView(source, R.id.iv_qq_share_icon, "field 'ivQqShareIcon'");
    target.ivQqShareIcon = finder.castView(view, R.id.iv_qq_share_icon, "field 'ivQqShareIcon'");
    view = finder.findRequiredView(source, R.id.tv_qq_share_text, "field 'tvQqShareText'");
    target.tvQqShareText = finder.castView(view, R.id.tv_qq_share_text, "field 'tvQqShareText'");
    view = finder.findRequiredView(source, R.id.iv_wb_share_icon, "field 'ivWbShareIcon'");
    target.ivWbShareIcon = finder.castView(view, R.id.iv_wb_share_icon, "field 'ivWbShareIcon'");
    view = finder.findRequiredView(source, R.id.tv_wb_share_text, "field 'tvWbShareText'");
    target.tvWbShareText = finder.castView(view, R.id.tv_wb_share_text, "field 'tvWbShareText'");
    view = finder.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = finder.castView(view, R.id.rl_wx, "field 'rlWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wx_pyq, "field 'rlWxPyq' and method 'onViewClicked'");
    target.rlWxPyq = finder.castView(view, R.id.rl_wx_pyq, "field 'rlWxPyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
    target.rlQq = finder.castView(view, R.id.rl_qq, "field 'rlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sina, "field 'rlSina' and method 'onViewClicked'");
    target.rlSina = finder.castView(view, R.id.rl_sina, "field 'rlSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity no longer holds its views; the click listeners set in
   * bind stay on the views and would still call onViewClicked if those views were clicked.
   */
  @Override
  public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.tvDelete = null;
    target.topLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.btnEidt = null;
    target.btnPreview = null;
    target.ivWxShareIcon = null;
    target.tvWxShareText = null;
    target.ivPyqShareIcon = null;
    target.tvPyqShareText = null;
    target.ivQqShareIcon = null;
    target.tvQqShareText = null;
    target.ivWbShareIcon = null;
    target.tvWbShareText = null;
    target.rlWx = null;
    target.rlWxPyq = null;
    target.rlQq = null;
    target.rlSina = null;
    target.btnCopy = null;
    target.btnMsg = null;
  }
}
