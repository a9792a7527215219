/*
 * Binds the activity's views and click handling at runtime. bind looks up each view by its
 * resource id in the given source, casts it to the type of the matching field and stores it on the
 * target; unbind clears the same fields. Views that accept clicks get a debouncing listener that
 * forwards the clicked view to the target's single onViewClicked method, which then switches on
 * the view id. bind must run after the layout is set, since every lookup is required.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * Typed on the activity, so each assignment writes one of its package-visible fields directly;
 * ButterKnife.bind(this) in the activity locates and calls this class.
 */
public class SystemBusinessActivity$$ViewBinder<T extends SystemBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of calls finds the view, then casts and
    // stores it, before the next id overwrites the local.
    View view;
    // findRequiredView throws when the id is absent from the source, using the description string
    // to name the field and method in the error. A layout without this id therefore fails at bind
    // time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The listener goes on the view just stored, and the debouncing base class drops repeat clicks
    // that arrive before it re-enables, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one get no listener; only ids whose description mentions the
    // method are wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // The confirm button shares the same handler; the target tells the views apart by id, not by
    // which listener instance fired.
    view = finder.findRequiredView(source, R.id.btn_sure_price, "field 'btnSurePrice' and method 'onViewClicked'");
    target.btnSurePrice = finder.castView(view, R.id.btn_sure_price, "field 'btnSurePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit_price, "field 'llEditPrice'");
    target.llEditPrice = finder.castView(view, R.id.ll_edit_price, "field 'llEditPrice'");
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = finder.castView(view, R.id.btn_preview, "field 'btnPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four icon and text pairs for the share channels are stored but not made clickable; their
    // clicks go to the rl_* containers bound further down.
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
    // The checkbox gets no listener here; the activity installs its own change listener after
    // binding.
    view = finder.findRequiredView(source, R.id.cb_set_price, "field 'cbSetPrice'");
    target.cbSetPrice = finder.castView(view, R.id.cb_set_price, "field 'cbSetPrice'");
    // Nine views in total receive a forwarding listener: close, btn_sure_price, btn_preview, the
    // four rl_* rows, btn_copy and btn_msg. These match the ids in the activity's @OnClick list.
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
    // Each lookup is independent of the others, so the order of the bindings does not matter.
    view = finder.findRequiredView(source, R.id.tv_default_price, "field 'tvDefaultPrice'");
    target.tvDefaultPrice = finder.castView(view, R.id.tv_default_price, "field 'tvDefaultPrice'");
    view = finder.findRequiredView(source, R.id.tv_diy_price, "field 'tvDiyPrice'");
    target.tvDiyPrice = finder.castView(view, R.id.tv_diy_price, "field 'tvDiyPrice'");
  }

  /**
   * Only nulls the fields bind filled. The click listeners stay attached to the views and still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.etPrice = null;
    target.btnSurePrice = null;
    target.llEditPrice = null;
    target.btnPreview = null;
    target.ivWxShareIcon = null;
    target.tvWxShareText = null;
    target.ivPyqShareIcon = null;
    target.tvPyqShareText = null;
    target.ivQqShareIcon = null;
    target.tvQqShareText = null;
    target.ivWbShareIcon = null;
    target.tvWbShareText = null;
    target.cbSetPrice = null;
    target.rlWx = null;
    target.rlWxPyq = null;
    target.rlQq = null;
    target.rlSina = null;
    target.btnCopy = null;
    target.btnMsg = null;
    target.tvDefaultPrice = null;
    target.tvDiyPrice = null;
  }
}
