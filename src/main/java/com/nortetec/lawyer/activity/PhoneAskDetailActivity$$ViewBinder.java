/*
 * Binds PhoneAskDetailActivity's view fields to the views of its layout and wires its two click
 * handlers. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. The close and answer_sure_rl views also get a debounced listener that
 * forwards to target.onClick, where a switch on the view id picks the action. unbind clears every
 * field that bind set, in the same order, so the activity stops holding the views. bind must run
 * before any bound field is read, which onCreate ensures by calling ButterKnife.bind(this) right
 * after setContentView.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The type parameter lets one binder serve PhoneAskDetailActivity or any subclass, because it only
 * touches fields and the onClick method declared on that class.
 */
public class PhoneAskDetailActivity$$ViewBinder<T extends PhoneAskDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is where views are searched and finder decides how. Every lookup is required: a
     * missing id throws with the quoted description naming the field, so a layout without one of
     * these ids fails here instead of later as a null field. castView fails the same way if the
     * view is not of the field's type, for example if close in the layout were not a
     * RelativeLayout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so after each assignment it refers only to the
        // view just found; the listener calls rely on that.
        View view;
        // The description names both the field and the method because this one view feeds a field
        // and a click binding.
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on close does not
        // call finish twice. doClick passes the clicked view on so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // target is final in bind's signature so this anonymous listener can capture it.
                target.onClick(p0);
            }
        });
        // From here until answer_sure_rl the bindings are field-only and get no listener.
        view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
        target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.phone_title, "field 'phoneTitle'");
        target.phoneTitle = finder.castView(view, R.id.phone_title, "field 'phoneTitle'");
        view = finder.findRequiredView(source, R.id.not_accept_ll, "field 'notAcceptLl'");
        target.notAcceptLl = finder.castView(view, R.id.not_accept_ll, "field 'notAcceptLl'");
        view = finder.findRequiredView(source, R.id.answer_avatar_content, "field 'answerAvatarContent'");
        target.answerAvatarContent = finder.castView(view, R.id.answer_avatar_content, "field 'answerAvatarContent'");
        view = finder.findRequiredView(source, R.id.answer_name_content, "field 'answerNameContent'");
        target.answerNameContent = finder.castView(view, R.id.answer_name_content, "field 'answerNameContent'");
        view = finder.findRequiredView(source, R.id.first_answer_state, "field 'firstAnswerState'");
        target.firstAnswerState = finder.castView(view, R.id.first_answer_state, "field 'firstAnswerState'");
        view = finder.findRequiredView(source, R.id.first_ll_content, "field 'firstLlContent'");
        target.firstLlContent = finder.castView(view, R.id.first_ll_content, "field 'firstLlContent'");
        view = finder.findRequiredView(source, R.id.evaluation_avatar_content, "field 'evaluationAvatarContent'");
        target.evaluationAvatarContent = finder.castView(view, R.id.evaluation_avatar_content, "field 'evaluationAvatarContent'");
        view = finder.findRequiredView(source, R.id.evaluation_name_content, "field 'evaluationNameContent'");
        target.evaluationNameContent = finder.castView(view, R.id.evaluation_name_content, "field 'evaluationNameContent'");
        view = finder.findRequiredView(source, R.id.second_answer_state, "field 'secondAnswerState'");
        target.secondAnswerState = finder.castView(view, R.id.second_answer_state, "field 'secondAnswerState'");
        view = finder.findRequiredView(source, R.id.evaluation_ll_content, "field 'evaluationLlContent'");
        target.evaluationLlContent = finder.castView(view, R.id.evaluation_ll_content, "field 'evaluationLlContent'");
        view = finder.findRequiredView(source, R.id.have_accept_ll, "field 'haveAcceptLl'");
        target.haveAcceptLl = finder.castView(view, R.id.have_accept_ll, "field 'haveAcceptLl'");
        view = finder.findRequiredView(source, R.id.answer_lawyer_ll, "field 'answerLawyerLl'");
        target.answerLawyerLl = finder.castView(view, R.id.answer_lawyer_ll, "field 'answerLawyerLl'");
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
        // Only the field is set for the refresh layout; its refresh listener and colours are set
        // by the activity in onCreate.
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        // Second click binding. A tap here reaches the answer_sure_rl case of onClick, which opens
        // the confirm dialog.
        view = finder.findRequiredView(source, R.id.answer_sure_rl, "field 'answerSureRl' and method 'onClick'");
        target.answerSureRl = finder.castView(view, R.id.answer_sure_rl, "field 'answerSureRl'");
        // Same listener shape as for close, so repeat taps cannot stack several confirm dialogs
        // from one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl'");
        target.commentRl = finder.castView(view, R.id.comment_rl, "field 'commentRl'");
        view = finder.findRequiredView(source, R.id.more_service, "field 'moreService'");
        target.moreService = finder.castView(view, R.id.more_service, "field 'moreService'");
        view = finder.findRequiredView(source, R.id.end_ll, "field 'endLl'");
        target.endLl = finder.castView(view, R.id.end_ll, "field 'endLl'");
        view = finder.findRequiredView(source, R.id.answering, "field 'answering'");
        target.answering = finder.castView(view, R.id.answering, "field 'answering'");
        view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
        target.bottomRl = finder.castView(view, R.id.bottom_rl, "field 'bottomRl'");
        view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl'");
        target.loadingRl = finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
        // The last lookup; by this point every field read by upUI, showContent and showLoading has
        // been assigned.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    }

    /**
     * Nulls each field that bind assigned, so after unbind any access to a bound view throws a
     * NullPointerException rather than touching a detached view.
     */
    @Override public void unbind(T target) {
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
        target.rootLayout = null;
    }
}
