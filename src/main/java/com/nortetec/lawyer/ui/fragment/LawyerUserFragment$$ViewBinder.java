/*
 * Binds the fragment's layout to its fields and click handler. bind looks up each view by id in
 * the source, casts it to the type of the matching field, stores it on the target, and gives the
 * clickable views a debouncing listener that forwards to the target's single onClick. unbind later
 * clears the same fields. bind must run before any field is read. unbind only nulls fields and
 * leaves the listeners attached to the views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class LawyerUserFragment$$ViewBinder<T extends LawyerUserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout. Each required lookup throws when the id is absent, and the
   * quoted description, naming the field and/or method, is what appears in that error. A layout
   * missing any of these ids therefore stops binding at that view and leaves every later field
   * unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each view is fetched, assigned and, where listed,
    // given its listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the current one, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same target.onClick, which tells the
        // sources apart by view id, so a new clickable view needs its id handled in that switch as
        // well.
        target.onClick(p0);
      }
    });
    // Name, the counters, the state label, view count, rating, honor title and award container are
    // display-only: they get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_sys_setting, "field 'llSysSetting' and method 'onClick'");
    target.llSysSetting = finder.castView(view, R.id.ll_sys_setting, "field 'llSysSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onClick'");
    target.llMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_card, "field 'llSendCard' and method 'onClick'");
    target.llSendCard = finder.castView(view, R.id.ll_send_card, "field 'llSendCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList' and method 'onClick'");
    target.llOrderList = finder.castView(view, R.id.ll_order_list, "field 'llOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lawyer_help, "field 'llLawyerHelp' and method 'onClick'");
    target.llLawyerHelp = finder.castView(view, R.id.ll_lawyer_help, "field 'llLawyerHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_circle, "field 'llMyCircle' and method 'onClick'");
    target.llMyCircle = finder.castView(view, R.id.ll_my_circle, "field 'llMyCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = finder.castView(view, R.id.ll_my_collection, "field 'llMyCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_original, "field 'llMyOriginal' and method 'onClick'");
    target.llMyOriginal = finder.castView(view, R.id.ll_my_original, "field 'llMyOriginal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three counters are filled from server data by the fragment's setLawyerInfo; the ids
    // carry a _tv suffix that the fields lack, and it is the id, not the field name, that must
    // match the layout.
    view = finder.findRequiredView(source, R.id.completeOrderCount_tv, "field 'completeOrderCount'");
    target.completeOrderCount = finder.castView(view, R.id.completeOrderCount_tv, "field 'completeOrderCount'");
    view = finder.findRequiredView(source, R.id.favoriteCount_tv, "field 'favoriteCount'");
    target.favoriteCount = finder.castView(view, R.id.favoriteCount_tv, "field 'favoriteCount'");
    view = finder.findRequiredView(source, R.id.articleCount_tv, "field 'articleCount'");
    target.articleCount = finder.castView(view, R.id.articleCount_tv, "field 'articleCount'");
    // edt_data is bound as a TextView yet still takes clicks; its case in the fragment's switch
    // opens the profile editor.
    view = finder.findRequiredView(source, R.id.edt_data, "field 'edtData' and method 'onClick'");
    target.edtData = finder.castView(view, R.id.edt_data, "field 'edtData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_state, "field 'applyState'");
    target.applyState = finder.castView(view, R.id.apply_state, "field 'applyState'");
    view = finder.findRequiredView(source, R.id.ll_set_money, "field 'llSetMoney' and method 'onClick'");
    target.llSetMoney = finder.castView(view, R.id.ll_set_money, "field 'llSetMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onClick'");
    target.btnExport = finder.castView(view, R.id.btn_export, "field 'btnExport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_count, "field 'tvViewCount'");
    target.tvViewCount = finder.castView(view, R.id.tv_view_count, "field 'tvViewCount'");
    // castView returns the view typed as the target field, here a RatingBar; a layout that uses a
    // different widget class for score fails at this cast.
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score_tv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.honor_title, "field 'honorTitle'");
    target.honorTitle = finder.castView(view, R.id.honor_title, "field 'honorTitle'");
    // llAwardWinning is a container that the fragment clears and refills with one inflated row per
    // award.
    view = finder.findRequiredView(source, R.id.ll_award_winning, "field 'llAwardWinning'");
    target.llAwardWinning = finder.castView(view, R.id.ll_award_winning, "field 'llAwardWinning'");
    // lawyer_tools gets only a listener and no field; the fragment's onCreateView then sets its
    // own listener on the same view, which replaces this debounced one.
    view = finder.findRequiredView(source, R.id.lawyer_tools, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared: the listeners stay on the views, and lawyer_tools has no field to
   * clear. After this call every view field is null, so code that reads them later must expect
   * that.
   */
  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.llSysSetting = null;
    target.llMyWallet = null;
    target.llSendCard = null;
    target.llOrderList = null;
    target.llLawyerHelp = null;
    target.llMyCircle = null;
    target.llMyCollection = null;
    target.llMyOriginal = null;
    target.llFeedback = null;
    target.llHelp = null;
    target.llAboutUs = null;
    target.completeOrderCount = null;
    target.favoriteCount = null;
    target.articleCount = null;
    target.edtData = null;
    target.applyState = null;
    target.llSetMoney = null;
    target.btnExport = null;
    target.tvViewCount = null;
    target.score = null;
    target.scoreTv = null;
    target.honorTitle = null;
    target.llAwardWinning = null;
  }
}
