/*
 * Looks up each view that LawyerRobDocCaseDetailActivity needs from the layout and stores it in
 * the matching field of that activity, then wires click handling. bind does the lookups one by
 * one, and six of the views (close, ticp, hisCasListRl, answerNextRl, answerAddRl, cancel) also
 * get a listener that forwards to the activity's single onClick switch. unbind clears the same
 * fields so the activity stops holding references to views. bind must run before the activity
 * touches any of these fields, and unbind only after it has finished with them.
 */
package com.nortetec.lawyer.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.GifView;

/**
 * Binder for the activity's views; the generic bound T lets the same binder fill a subclass of the
 * activity, since every field it writes is declared on LawyerRobDocCaseDetailActivity.
 */
public class LawyerRobDocCaseDetailActivity$$ViewBinder<T extends LawyerRobDocCaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it. The
   * fields are filled strictly in the order below, and a failure at any step stops binding,
   * leaving the later fields null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in source; the description string
    // is placed in that exception's message so the failing field and method are named.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    // castView casts the found view to the field's declared type (RelativeLayout here) and reports
    // the field name if the view has some other type.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener calls doClick only for the first of several quick taps, so a
    // double tap on close cannot trigger finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with only a field, and no method in their description, get no click listener; taps on
    // them reach nothing in the activity.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.doc_pirce, "field 'docPirce'");
    target.docPirce = finder.castView(view, R.id.doc_pirce, "field 'docPirce'");
    view = finder.findRequiredView(source, R.id.city_tex, "field 'cityTex'");
    target.cityTex = finder.castView(view, R.id.city_tex, "field 'cityTex'");
    // ticp is one of the clickable views; its click ends up in the ticp branch of onClick, which
    // opens the notice dialog.
    view = finder.findRequiredView(source, R.id.ticp, "field 'ticp' and method 'onClick'");
    target.ticp = finder.castView(view, R.id.ticp, "field 'ticp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.equal_city, "field 'equalCity'");
    target.equalCity = finder.castView(view, R.id.equal_city, "field 'equalCity'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.phone_tag, "field 'phoneTag'");
    target.phoneTag = finder.castView(view, R.id.phone_tag, "field 'phoneTag'");
    // The history-list row forwards its click to onClick, whose branch reads target.result, so the
    // tap needs case details to have arrived first.
    view = finder.findRequiredView(source, R.id.his_cas_list_rl, "field 'hisCasListRl' and method 'onClick'");
    target.hisCasListRl = finder.castView(view, R.id.his_cas_list_rl, "field 'hisCasListRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    target.answerAvatarReply = finder.castView(view, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    view = finder.findRequiredView(source, R.id.answer_name_reply, "field 'answerNameReply'");
    target.answerNameReply = finder.castView(view, R.id.answer_name_reply, "field 'answerNameReply'");
    view = finder.findRequiredView(source, R.id.answer_time, "field 'answerTime'");
    target.answerTime = finder.castView(view, R.id.answer_time, "field 'answerTime'");
    view = finder.findRequiredView(source, R.id.phone_list, "field 'phoneList'");
    target.phoneList = finder.castView(view, R.id.phone_list, "field 'phoneList'");
    view = finder.findRequiredView(source, R.id.lawyerinfo_ll, "field 'lawyerinfoLl'");
    target.lawyerinfoLl = finder.castView(view, R.id.lawyerinfo_ll, "field 'lawyerinfoLl'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // answerNextRl and answerAddRl both route to onClick branches that start the same phone-number
    // request.
    view = finder.findRequiredView(source, R.id.answer_next_rl, "field 'answerNextRl' and method 'onClick'");
    target.answerNextRl = finder.castView(view, R.id.answer_next_rl, "field 'answerNextRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_over, "field 'caseOver'");
    target.caseOver = finder.castView(view, R.id.case_over, "field 'caseOver'");
    view = finder.findRequiredView(source, R.id.answer_add_rl, "field 'answerAddRl' and method 'onClick'");
    target.answerAddRl = finder.castView(view, R.id.answer_add_rl, "field 'answerAddRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.bottomRl = finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
    target.loadingRl = finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
    view = finder.findRequiredView(source, R.id.phone_user_img, "field 'phoneUserImg'");
    target.phoneUserImg = finder.castView(view, R.id.phone_user_img, "field 'phoneUserImg'");
    view = finder.findRequiredView(source, R.id.come_city, "field 'comeCity'");
    target.comeCity = finder.castView(view, R.id.come_city, "field 'comeCity'");
    // gif must be a GifView in the layout, otherwise castView fails here and the remaining views
    // stay unbound.
    view = finder.findRequiredView(source, R.id.gif, "field 'gif'");
    target.gif = finder.castView(view, R.id.gif, "field 'gif'");
    view = finder.findRequiredView(source, R.id.lawyer_ringup_layout, "field 'lawyerRingupLayout'");
    target.lawyerRingupLayout = finder.castView(view, R.id.lawyer_ringup_layout, "field 'lawyerRingupLayout'");
    // cancel is the last bound view; its click hides lawyerRingupLayout through onClick.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, so the activity no longer references the view tree. Click
   * listeners stay attached to the views, and those listeners still hold target.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.docPirce = null;
    target.cityTex = null;
    target.ticp = null;
    target.userAvatar = null;
    target.userName = null;
    target.equalCity = null;
    target.time = null;
    target.phoneTag = null;
    target.hisCasListRl = null;
    target.answerAvatarReply = null;
    target.answerNameReply = null;
    target.answerTime = null;
    target.phoneList = null;
    target.lawyerinfoLl = null;
    target.scrollView = null;
    target.layoutRefresh = null;
    target.answerNextRl = null;
    target.caseOver = null;
    target.answerAddRl = null;
    target.bottomRl = null;
    target.loadingRl = null;
    target.phoneUserImg = null;
    target.comeCity = null;
    target.gif = null;
    target.lawyerRingupLayout = null;
    target.cancel = null;
  }
}
