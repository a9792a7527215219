/*
 * Connects a CommentLawyerFragment's view fields to the views under a source and routes taps on
 * the submit button to onViewClicked; unbind clears the same fields again. bind looks up each view
 * by resource id with findRequiredView, which fails when the id is absent, then casts it to the
 * type of the receiving field. bind must run before the fragment reads any of these fields, and
 * after unbind they stay null until bind runs again.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class CommentLawyerFragment$$ViewBinder<T extends CommentLawyerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment passes to ButterKnife.bind(this, view), so every id
   * has to exist inside that inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to build the error message when the view is missing or the cast
    // fails, so it names the field that could not be filled.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    target.tvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_location_and_exp, "field 'tvLocationAndExp'");
    target.tvLocationAndExp = finder.castView(view, R.id.tv_location_and_exp, "field 'tvLocationAndExp'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_first_profession, "field 'tvFirstProfession'");
    target.tvFirstProfession = finder.castView(view, R.id.tv_first_profession, "field 'tvFirstProfession'");
    view = finder.findRequiredView(source, R.id.tv_second_profession, "field 'tvSecondProfession'");
    target.tvSecondProfession = finder.castView(view, R.id.tv_second_profession, "field 'tvSecondProfession'");
    view = finder.findRequiredView(source, R.id.tv_third_profession, "field 'tvThirdProfession'");
    target.tvThirdProfession = finder.castView(view, R.id.tv_third_profession, "field 'tvThirdProfession'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.lawyer1_ratingbar, "field 'lawyer1Ratingbar'");
    target.lawyer1Ratingbar = finder.castView(view, R.id.lawyer1_ratingbar, "field 'lawyer1Ratingbar'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb_4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rg_comment, "field 'rgComment'");
    target.rgComment = finder.castView(view, R.id.rg_comment, "field 'rgComment'");
    view = finder.findRequiredView(source, R.id.detail1_edt, "field 'detail1Edt'");
    target.detail1Edt = finder.castView(view, R.id.detail1_edt, "field 'detail1Edt'");
    // commentRadio is cast to the field's CheckBox type, so the view under comment_radio has to be
    // a CheckBox despite the id's wording.
    view = finder.findRequiredView(source, R.id.comment_radio, "field 'commentRadio'");
    target.commentRadio = finder.castView(view, R.id.comment_radio, "field 'commentRadio'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'btnOrderDetail' and method 'onViewClicked'");
    target.btnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'btnOrderDetail'");
    // The debouncing listener drops taps that follow another in quick succession, so a double tap
    // does not run onViewClicked, and so the comment request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener keeps a reference
        // to the fragment for as long as the button holds it.
        target.onViewClicked();
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; it nulls every field that
   * bind set so the fragment keeps no destroyed views, but it leaves the click listener on the
   * button in place.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvLocationAndExp = null;
    target.tvCompany = null;
    target.tvFirstProfession = null;
    target.tvSecondProfession = null;
    target.tvThirdProfession = null;
    target.tvPrompt = null;
    target.lawyer1Ratingbar = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rgComment = null;
    target.detail1Edt = null;
    target.commentRadio = null;
    target.btnOrderDetail = null;
  }
}
