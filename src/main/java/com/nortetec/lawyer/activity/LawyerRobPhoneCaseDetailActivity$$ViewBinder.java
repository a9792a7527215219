/*
 * Wires the views of the phone case detail screen into the fields of
 * LawyerRobPhoneCaseDetailActivity. bind looks up each view by its resource id in the given
 * source, casts it to the field's declared widget type and stores it on the target. For the five
 * clickable views it also installs a listener that forwards the click to target.onClick. unbind
 * later clears the same fields. bind must run only after the layout holding all these ids has been
 * set, because every lookup is a required one.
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
 * The bound T may be the activity or any subclass of it; the fields written here are
 * package-private in the activity, so this binder must stay in the activity's package.
 */
public class LawyerRobPhoneCaseDetailActivity$$ViewBinder<T extends LawyerRobPhoneCaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: a lookup is followed by its cast and, where needed, its
   * listener before the next lookup overwrites it. Moving a setOnClickListener call below a later
   * findRequiredView would attach the listener to the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error, so the layout must contain every id bound in this method.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    // castView reports the field name when the found view is not of the cast type, so changing a
    // widget type in the layout requires changing the field type as well.
    target.close = (RelativeLayout) finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops clicks, on this or any other debounced view, until it
    // re-enables itself on a later main-thread post, so a fast double tap on close calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // One onClick serves all five clickable views and tells them apart by view id, so the
        // clicked view is passed through unchanged.
        target.onClick(p0);
      }
    });
    // Plain bindings like this one only assign the field; no listener is attached.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = (TextView) finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.common_ask, "field 'commonAsk'");
    target.commonAsk = (LinearLayout) finder.castView(view, R.id.common_ask, "field 'commonAsk'");
    view = finder.findRequiredView(source, R.id.appoint_avtar, "field 'appointAvtar'");
    target.appointAvtar = (ImageView) finder.castView(view, R.id.appoint_avtar, "field 'appointAvtar'");
    view = finder.findRequiredView(source, R.id.appoint_ask, "field 'appointAsk'");
    target.appointAsk = (LinearLayout) finder.castView(view, R.id.appoint_ask, "field 'appointAsk'");
    view = finder.findRequiredView(source, R.id.one_avtar, "field 'oneAvtar'");
    target.oneAvtar = (ImageView) finder.castView(view, R.id.one_avtar, "field 'oneAvtar'");
    view = finder.findRequiredView(source, R.id.common_ask_one, "field 'commonAskOne'");
    target.commonAskOne = (LinearLayout) finder.castView(view, R.id.common_ask_one, "field 'commonAskOne'");
    view = finder.findRequiredView(source, R.id.lawyer_avatar1, "field 'lawyerAvatar1'");
    target.lawyerAvatar1 = (ImageView) finder.castView(view, R.id.lawyer_avatar1, "field 'lawyerAvatar1'");
    view = finder.findRequiredView(source, R.id.lawyer_avatar2, "field 'lawyerAvatar2'");
    target.lawyerAvatar2 = (ImageView) finder.castView(view, R.id.lawyer_avatar2, "field 'lawyerAvatar2'");
    view = finder.findRequiredView(source, R.id.two_common_ask, "field 'twoCommonAsk'");
    target.twoCommonAsk = (LinearLayout) finder.castView(view, R.id.two_common_ask, "field 'twoCommonAsk'");
    view = finder.findRequiredView(source, R.id.phone_common, "field 'phoneCommon'");
    target.phoneCommon = (LinearLayout) finder.castView(view, R.id.phone_common, "field 'phoneCommon'");
    view = finder.findRequiredView(source, R.id.no_getmoney, "field 'noGetmoney'");
    target.noGetmoney = (RelativeLayout) finder.castView(view, R.id.no_getmoney, "field 'noGetmoney'");
    view = finder.findRequiredView(source, R.id.first_answer_avatar, "field 'firstAnswerAvatar'");
    target.firstAnswerAvatar = (ImageView) finder.castView(view, R.id.first_answer_avatar, "field 'firstAnswerAvatar'");
    view = finder.findRequiredView(source, R.id.first_money, "field 'firstMoney'");
    target.firstMoney = (TextView) finder.castView(view, R.id.first_money, "field 'firstMoney'");
    view = finder.findRequiredView(source, R.id.first_ll_content, "field 'firstLlContent'");
    target.firstLlContent = (LinearLayout) finder.castView(view, R.id.first_ll_content, "field 'firstLlContent'");
    view = finder.findRequiredView(source, R.id.second_answer_avatar_content, "field 'secondAnswerAvatarContent'");
    target.secondAnswerAvatarContent = (ImageView) finder.castView(view, R.id.second_answer_avatar_content, "field 'secondAnswerAvatarContent'");
    view = finder.findRequiredView(source, R.id.second_money, "field 'secondMoney'");
    target.secondMoney = (TextView) finder.castView(view, R.id.second_money, "field 'secondMoney'");
    view = finder.findRequiredView(source, R.id.second_ll_content, "field 'secondLlContent'");
    target.secondLlContent = (LinearLayout) finder.castView(view, R.id.second_ll_content, "field 'secondLlContent'");
    view = finder.findRequiredView(source, R.id.yes_getmoney, "field 'yesGetmoney'");
    target.yesGetmoney = (RelativeLayout) finder.castView(view, R.id.yes_getmoney, "field 'yesGetmoney'");
    view = finder.findRequiredView(source, R.id.city_tex, "field 'cityTex'");
    target.cityTex = (TextView) finder.castView(view, R.id.city_tex, "field 'cityTex'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = (ImageView) finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.equal_city, "field 'equalCity'");
    target.equalCity = (TextView) finder.castView(view, R.id.equal_city, "field 'equalCity'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.phone_tag, "field 'phoneTag'");
    target.phoneTag = (TextView) finder.castView(view, R.id.phone_tag, "field 'phoneTag'");
    // Clickable row whose lookup text names both the field and onClick, matching the listener set
    // just below.
    view = finder.findRequiredView(source, R.id.his_cas_list_rl, "field 'hisCasListRl' and method 'onClick'");
    target.hisCasListRl = (RelativeLayout) finder.castView(view, R.id.his_cas_list_rl, "field 'hisCasListRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    target.answerAvatarReply = (ImageView) finder.castView(view, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    view = finder.findRequiredView(source, R.id.answer_name_reply, "field 'answerNameReply'");
    target.answerNameReply = (TextView) finder.castView(view, R.id.answer_name_reply, "field 'answerNameReply'");
    view = finder.findRequiredView(source, R.id.answer_time, "field 'answerTime'");
    target.answerTime = (TextView) finder.castView(view, R.id.answer_time, "field 'answerTime'");
    view = finder.findRequiredView(source, R.id.phone_list, "field 'phoneList'");
    // castView fails here unless the view at phone_list is a ChildListView.
    target.phoneList = (ChildListView) finder.castView(view, R.id.phone_list, "field 'phoneList'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    // The activity registers its refresh callback on this layout only after bind has assigned it.
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // Clickable Button whose click reaches onClick, where it shows a progress dialog and sends an
    // answer-action request.
    view = finder.findRequiredView(source, R.id.answer_next_rl, "field 'answerNextRl' and method 'onClick'");
    target.answerNextRl = (Button) finder.castView(view, R.id.answer_next_rl, "field 'answerNextRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // caseOver is bound but gets no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.case_over, "field 'caseOver'");
    target.caseOver = (Button) finder.castView(view, R.id.case_over, "field 'caseOver'");
    // Its click reaches onClick, which requests the phone number to call.
    view = finder.findRequiredView(source, R.id.answer_add_rl, "field 'answerAddRl' and method 'onClick'");
    target.answerAddRl = (Button) finder.castView(view, R.id.answer_add_rl, "field 'answerAddRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.bottomRl = (RelativeLayout) finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
    target.loadingRl = (RelativeLayout) finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
    view = finder.findRequiredView(source, R.id.phone_user_img, "field 'phoneUserImg'");
    target.phoneUserImg = (ImageView) finder.castView(view, R.id.phone_user_img, "field 'phoneUserImg'");
    view = finder.findRequiredView(source, R.id.come_city, "field 'comeCity'");
    target.comeCity = (TextView) finder.castView(view, R.id.come_city, "field 'comeCity'");
    view = finder.findRequiredView(source, R.id.gif, "field 'gif'");
    // Like every lookup in this method, the GifView is required even though the activity code does
    // not otherwise touch it.
    target.gif = (GifView) finder.castView(view, R.id.gif, "field 'gif'");
    view = finder.findRequiredView(source, R.id.lawyer_ringup_layout, "field 'lawyerRingupLayout'");
    target.lawyerRingupLayout = (RelativeLayout) finder.castView(view, R.id.lawyer_ringup_layout, "field 'lawyerRingupLayout'");
    view = finder.findRequiredView(source, R.id.first_rob_phone, "field 'firstRobPhone'");
    target.firstRobPhone = (LinearLayout) finder.castView(view, R.id.first_rob_phone, "field 'firstRobPhone'");
    view = finder.findRequiredView(source, R.id.phone_ask, "field 'phoneAsk'");
    target.phoneAsk = (LinearLayout) finder.castView(view, R.id.phone_ask, "field 'phoneAsk'");
    view = finder.findRequiredView(source, R.id.lawyerinfo_ll, "field 'lawyerInfoLl'");
    target.lawyerInfoLl = (LinearLayout) finder.castView(view, R.id.lawyerinfo_ll, "field 'lawyerInfoLl'");
    // Last listener installed; onClick answers a tap on cancel by hiding the ring-up layout.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = (ImageView) finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds these views.
   * The click listeners stay attached to the views themselves; only the target's references are
   * dropped, and reading any of these fields after unbind gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind assigns them, which makes it easy to check that a
    // newly bound field is also cleared here.
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.commonAsk = null;
    target.appointAvtar = null;
    target.appointAsk = null;
    target.oneAvtar = null;
    target.commonAskOne = null;
    target.lawyerAvatar1 = null;
    target.lawyerAvatar2 = null;
    target.twoCommonAsk = null;
    target.phoneCommon = null;
    target.noGetmoney = null;
    target.firstAnswerAvatar = null;
    target.firstMoney = null;
    target.firstLlContent = null;
    target.secondAnswerAvatarContent = null;
    target.secondMoney = null;
    target.secondLlContent = null;
    target.yesGetmoney = null;
    target.cityTex = null;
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
    target.firstRobPhone = null;
    target.phoneAsk = null;
    target.lawyerInfoLl = null;
    target.cancel = null;
  }
}
