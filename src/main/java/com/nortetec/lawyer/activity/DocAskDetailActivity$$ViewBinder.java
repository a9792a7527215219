/*
 * Connects DocAskDetailActivity's view fields to the views of its layout and wires the close
 * view's clicks to the activity's onClick. bind looks up each id in the source through the Finder,
 * casts the view to the field's declared type and stores it on the target, and unbind sets every
 * one of those fields back to null. Each lookup is required, so a layout that lacks any of these
 * ids makes bind throw rather than leave a field null. The text passed with each lookup names the
 * field, and for close also the method, so a failure message points at the right member.
 * DocAskDetailActivity calls ButterKnife.bind only after setContentView, and that order is needed
 * so these ids can be found.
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

/**
 * The bound type is T extends DocAskDetailActivity, so a subclass of the activity can use this
 * same binder, because it writes to the package-visible fields declared there.
 */
public class DocAskDetailActivity$$ViewBinder<T extends DocAskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description names both a field and a method because close is the only view that also
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = (RelativeLayout) finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so quick repeated taps on close reach the activity's handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // From here to the end of bind, each pair follows the same steps without a listener: find the
    // required view, then cast it to the field's type.
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = (TextView) finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (RelativeLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.phone_title, "field 'phoneTitle'");
    target.phoneTitle = (TextView) finder.castView(view, R.id.phone_title, "field 'phoneTitle'");
    // notAcceptLl and haveAcceptLl are the two containers that the activity's upUI switches
    // between once a lawyer has taken the question.
    view = finder.findRequiredView(source, R.id.not_accept_ll, "field 'notAcceptLl'");
    target.notAcceptLl = (LinearLayout) finder.castView(view, R.id.not_accept_ll, "field 'notAcceptLl'");
    view = finder.findRequiredView(source, R.id.answer_avatar_content, "field 'answerAvatarContent'");
    target.answerAvatarContent = (ImageView) finder.castView(view, R.id.answer_avatar_content, "field 'answerAvatarContent'");
    view = finder.findRequiredView(source, R.id.answer_name_content, "field 'answerNameContent'");
    target.answerNameContent = (TextView) finder.castView(view, R.id.answer_name_content, "field 'answerNameContent'");
    view = finder.findRequiredView(source, R.id.first_answer_state, "field 'firstAnswerState'");
    target.firstAnswerState = (TextView) finder.castView(view, R.id.first_answer_state, "field 'firstAnswerState'");
    view = finder.findRequiredView(source, R.id.first_ll_content, "field 'firstLlContent'");
    target.firstLlContent = (LinearLayout) finder.castView(view, R.id.first_ll_content, "field 'firstLlContent'");
    view = finder.findRequiredView(source, R.id.evaluation_avatar_content, "field 'evaluationAvatarContent'");
    target.evaluationAvatarContent = (ImageView) finder.castView(view, R.id.evaluation_avatar_content, "field 'evaluationAvatarContent'");
    view = finder.findRequiredView(source, R.id.evaluation_name_content, "field 'evaluationNameContent'");
    target.evaluationNameContent = (TextView) finder.castView(view, R.id.evaluation_name_content, "field 'evaluationNameContent'");
    view = finder.findRequiredView(source, R.id.second_answer_state, "field 'secondAnswerState'");
    target.secondAnswerState = (TextView) finder.castView(view, R.id.second_answer_state, "field 'secondAnswerState'");
    view = finder.findRequiredView(source, R.id.evaluation_ll_content, "field 'evaluationLlContent'");
    target.evaluationLlContent = (LinearLayout) finder.castView(view, R.id.evaluation_ll_content, "field 'evaluationLlContent'");
    view = finder.findRequiredView(source, R.id.have_accept_ll, "field 'haveAcceptLl'");
    target.haveAcceptLl = (LinearLayout) finder.castView(view, R.id.have_accept_ll, "field 'haveAcceptLl'");
    view = finder.findRequiredView(source, R.id.answer_lawyer_ll, "field 'answerLawyerLl'");
    target.answerLawyerLl = (LinearLayout) finder.castView(view, R.id.answer_lawyer_ll, "field 'answerLawyerLl'");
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
    view = finder.findRequiredView(source, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    target.answerAvatarReply = (ImageView) finder.castView(view, R.id.answer_avatar_reply, "field 'answerAvatarReply'");
    view = finder.findRequiredView(source, R.id.answer_name_reply, "field 'answerNameReply'");
    target.answerNameReply = (TextView) finder.castView(view, R.id.answer_name_reply, "field 'answerNameReply'");
    view = finder.findRequiredView(source, R.id.answer_time, "field 'answerTime'");
    target.answerTime = (TextView) finder.castView(view, R.id.answer_time, "field 'answerTime'");
    // phoneList is cast to the app's ChildListView, so the layout must declare that class for this
    // id; a plain ListView would make the cast fail during bind.
    view = finder.findRequiredView(source, R.id.phone_list, "field 'phoneList'");
    target.phoneList = (ChildListView) finder.castView(view, R.id.phone_list, "field 'phoneList'");
    view = finder.findRequiredView(source, R.id.lawyerinfo_ll, "field 'lawyerinfoLl'");
    target.lawyerinfoLl = (LinearLayout) finder.castView(view, R.id.lawyerinfo_ll, "field 'lawyerinfoLl'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // layoutRefresh is the support-library SwipeRefreshLayout, whose refresh listener the activity
    // sets up after binding.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // answerSureRl, commentRl, moreService and answering are all cast to Button, so changing any
    // of them to a layout container in the XML would break bind here.
    view = finder.findRequiredView(source, R.id.answer_sure_rl, "field 'answerSureRl'");
    target.answerSureRl = (Button) finder.castView(view, R.id.answer_sure_rl, "field 'answerSureRl'");
    view = finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl'");
    target.commentRl = (Button) finder.castView(view, R.id.comment_rl, "field 'commentRl'");
    view = finder.findRequiredView(source, R.id.more_service, "field 'moreService'");
    target.moreService = (Button) finder.castView(view, R.id.more_service, "field 'moreService'");
    view = finder.findRequiredView(source, R.id.end_ll, "field 'endLl'");
    target.endLl = (LinearLayout) finder.castView(view, R.id.end_ll, "field 'endLl'");
    view = finder.findRequiredView(source, R.id.answering, "field 'answering'");
    target.answering = (Button) finder.castView(view, R.id.answering, "field 'answering'");
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.bottomRl = (RelativeLayout) finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
    // loadingRl and scrollView are the two panels that the activity's showLoading and showContent
    // swap.
    view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
    target.loadingRl = (RelativeLayout) finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
    // rootLayout is the last required lookup; bind has finished only when every lookup above it
    // has succeeded.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Nulls each field that bind assigned, so the activity no longer holds references to its views;
   * after this the fields must not be used.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they are bound; any field added to bind has to be
    // added here as well.
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.phoneTitle = null;
    target.notAcceptLl = null;
    target.answerAvatarContent = null;
    target.answerNameContent = null;
    target.firstAnswerState = null;
    target.firstLlContent = null;
    target.evaluationAvatarContent = null;
    target.evaluationNameContent = null;
    target.secondAnswerState = null;
    target.evaluationLlContent = null;
    target.haveAcceptLl = null;
    target.answerLawyerLl = null;
    target.userAvatar = null;
    target.userName = null;
    target.equalCity = null;
    target.time = null;
    target.phoneTag = null;
    target.answerAvatarReply = null;
    target.answerNameReply = null;
    target.answerTime = null;
    target.phoneList = null;
    target.lawyerinfoLl = null;
    target.scrollView = null;
    target.layoutRefresh = null;
    target.answerSureRl = null;
    target.commentRl = null;
    target.moreService = null;
    target.endLl = null;
    target.answering = null;
    target.bottomRl = null;
    target.loadingRl = null;
    // The listener set on close is not touched here; only the field references are released.
    target.rootLayout = null;
  }
}
