/*
 * Connects CaseDetailActivity's annotated view fields to views in its inflated layout and sends
 * taps on the clickable ones to the activity's onClick. bind walks the ids in a fixed order. Each
 * view is looked up through the Finder, cast to the type its field declares and stored on the
 * target. The ids listed in the activity's @OnClick annotation also get a debouncing listener that
 * forwards the tapped view. unbind undoes this by clearing each field that bind filled, so the
 * activity stops holding the views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;

/**
 * Generic in T, so the same binder serves CaseDetailActivity and any subclass of it. ButterKnife
 * loads it by the $$ViewBinder suffix on the class name when the activity calls
 * ButterKnife.bind(this).
 */
public class CaseDetailActivity$$ViewBinder<T extends CaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's content view exists, because every lookup goes through source. A
   * missing id makes findRequiredView throw, and any fields assigned before that point stay set.
   * The description strings are used only to build those error messages, which name the field and,
   * where present, the onClick binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and only the view just found gets a listener. Within
    // each block the order is therefore fixed: find, then cast, then setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    // castView casts to the declared field type. If the layout put a widget of another class at
    // this id, binding would fail here with the field named in the error, not later when the field
    // is used.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // ButterKnife's DebouncingOnClickListener shares one flag that is re-enabled by a post to the
    // main thread. A second tap on any debounced view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onClick, which tells the sources apart by view id.
        // Ids that have no case there are passed along and do nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_first_lawyer_avatar, "field 'civFirstLawyerAvatar' and method 'onClick'");
    target.civFirstLawyerAvatar = finder.castView(view, R.id.civ_first_lawyer_avatar, "field 'civFirstLawyerAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_lawyer_name, "field 'tvFirstLawyerName'");
    target.tvFirstLawyerName = finder.castView(view, R.id.tv_first_lawyer_name, "field 'tvFirstLawyerName'");
    view = finder.findRequiredView(source, R.id.ll_first_lawyer, "field 'llFirstLawyer'");
    target.llFirstLawyer = finder.castView(view, R.id.ll_first_lawyer, "field 'llFirstLawyer'");
    view = finder.findRequiredView(source, R.id.civ_second_lawyer_avatar, "field 'civSecondLawyerAvatar' and method 'onClick'");
    target.civSecondLawyerAvatar = finder.castView(view, R.id.civ_second_lawyer_avatar, "field 'civSecondLawyerAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_lawyer_name, "field 'tvSecondLawyerName'");
    target.tvSecondLawyerName = finder.castView(view, R.id.tv_second_lawyer_name, "field 'tvSecondLawyerName'");
    view = finder.findRequiredView(source, R.id.ll_second_lawyer, "field 'llSecondLawyer'");
    target.llSecondLawyer = finder.castView(view, R.id.ll_second_lawyer, "field 'llSecondLawyer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_first_lawyer_avatar, "field 'ivFirstLawyerAvatar'");
    target.ivFirstLawyerAvatar = finder.castView(view, R.id.iv_first_lawyer_avatar, "field 'ivFirstLawyerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_first_lawyer_real_name, "field 'tvFirstLawyerRealName'");
    target.tvFirstLawyerRealName = finder.castView(view, R.id.tv_first_lawyer_real_name, "field 'tvFirstLawyerRealName'");
    // The activity declares this field as a Button. Once the case details arrive, onMessage calls
    // setOnClickListener on the same view, which replaces this listener. Until then a tap reaches
    // onClick, which has no case for this id.
    view = finder.findRequiredView(source, R.id.cb_first_reply_helpful, "field 'cbFirstReplyHelpful' and method 'onClick'");
    target.cbFirstReplyHelpful = finder.castView(view, R.id.cb_first_reply_helpful, "field 'cbFirstReplyHelpful'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation'");
    target.tvConsultation = finder.castView(view, R.id.tv_consultation, "field 'tvConsultation'");
    view = finder.findRequiredView(source, R.id.tv_law_opinion, "field 'tvLawOpinion'");
    target.tvLawOpinion = finder.castView(view, R.id.tv_law_opinion, "field 'tvLawOpinion'");
    view = finder.findRequiredView(source, R.id.tv_law_basis, "field 'tvLawBasis'");
    target.tvLawBasis = finder.castView(view, R.id.tv_law_basis, "field 'tvLawBasis'");
    view = finder.findRequiredView(source, R.id.iv_se_lawyer_avatar, "field 'ivSeLawyerAvatar'");
    target.ivSeLawyerAvatar = finder.castView(view, R.id.iv_se_lawyer_avatar, "field 'ivSeLawyerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_se_lawyer_name, "field 'tvSeLawyerName'");
    target.tvSeLawyerName = finder.castView(view, R.id.tv_se_lawyer_name, "field 'tvSeLawyerName'");
    // Same arrangement as the first reply button. This listener lasts only until onMessage
    // installs its own for the second lawyer.
    view = finder.findRequiredView(source, R.id.cb_se_lawyer_helpful, "field 'cbSeLawyerHelpful' and method 'onClick'");
    target.cbSeLawyerHelpful = finder.castView(view, R.id.cb_se_lawyer_helpful, "field 'cbSeLawyerHelpful'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consultation_se, "field 'tvConsultationSe'");
    target.tvConsultationSe = finder.castView(view, R.id.tv_consultation_se, "field 'tvConsultationSe'");
    view = finder.findRequiredView(source, R.id.tv_law_opinion_se, "field 'tvLawOpinionSe'");
    target.tvLawOpinionSe = finder.castView(view, R.id.tv_law_opinion_se, "field 'tvLawOpinionSe'");
    view = finder.findRequiredView(source, R.id.tv_law_basis_se, "field 'tvLawBasisSe'");
    target.tvLawBasisSe = finder.castView(view, R.id.tv_law_basis_se, "field 'tvLawBasisSe'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
    view = finder.findRequiredView(source, R.id.ll_second_lawyer_reply, "field 'llSecondLawyerReply'");
    target.llSecondLawyerReply = finder.castView(view, R.id.ll_second_lawyer_reply, "field 'llSecondLawyerReply'");
    view = finder.findRequiredView(source, R.id.ll_lawyer_reply, "field 'llLawyerReply'");
    target.llLawyerReply = finder.castView(view, R.id.ll_lawyer_reply, "field 'llLawyerReply'");
    // The cast target is the field type, which the activity declares as a GridView. The layout
    // must therefore hold a GridView or a subclass at this id.
    view = finder.findRequiredView(source, R.id.clv_attach, "field 'clvAttach'");
    target.clvAttach = finder.castView(view, R.id.clv_attach, "field 'clvAttach'");
    // ivCollect is a CheckBox, so a tap toggles it first. The toggle fires the activity's
    // checked-change listener, which sends the collect request. Only then does this listener run,
    // and its onClick call finds no case for this id.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field receives the ViewStub itself. Once the activity inflates it, the stub leaves the
    // hierarchy, and the inflated content must be looked up by its own id.
    view = finder.findRequiredView(source, R.id.vs_first_more_problem, "field 'vsFirstMoreProblem'");
    target.vsFirstMoreProblem = finder.castView(view, R.id.vs_first_more_problem, "field 'vsFirstMoreProblem'");
    // Unlike the first lawyer's talk list, this list is in the layout from the start; the activity
    // only makes it visible.
    view = finder.findRequiredView(source, R.id.lv_second_more_quesstion, "field 'lvSecondMoreQuesstion'");
    target.lvSecondMoreQuesstion = finder.castView(view, R.id.lv_second_more_quesstion, "field 'lvSecondMoreQuesstion'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.iv_attach_null, "field 'ivAttachNull'");
    target.ivAttachNull = finder.castView(view, R.id.iv_attach_null, "field 'ivAttachNull'");
    view = finder.findRequiredView(source, R.id.tv_attach_null, "field 'tvAttachNull'");
    target.tvAttachNull = finder.castView(view, R.id.tv_attach_null, "field 'tvAttachNull'");
    view = finder.findRequiredView(source, R.id.ll_attach_title, "field 'llAttachTitle'");
    target.llAttachTitle = finder.castView(view, R.id.ll_attach_title, "field 'llAttachTitle'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consultation_sign, "field 'tvConsultationSign'");
    target.tvConsultationSign = finder.castView(view, R.id.tv_consultation_sign, "field 'tvConsultationSign'");
    view = finder.findRequiredView(source, R.id.tv_law_opinion_sign, "field 'tvLawOpinionSign'");
    target.tvLawOpinionSign = finder.castView(view, R.id.tv_law_opinion_sign, "field 'tvLawOpinionSign'");
    view = finder.findRequiredView(source, R.id.tv_law_basis_sign, "field 'tvLawBasisSign'");
    target.tvLawBasisSign = finder.castView(view, R.id.tv_law_basis_sign, "field 'tvLawBasisSign'");
    view = finder.findRequiredView(source, R.id.tv_consultation_se_sign, "field 'tvConsultationSeSign'");
    target.tvConsultationSeSign = finder.castView(view, R.id.tv_consultation_se_sign, "field 'tvConsultationSeSign'");
    view = finder.findRequiredView(source, R.id.tv_law_opinion_se_sign, "field 'tvLawOpinionSeSign'");
    target.tvLawOpinionSeSign = finder.castView(view, R.id.tv_law_opinion_se_sign, "field 'tvLawOpinionSeSign'");
    view = finder.findRequiredView(source, R.id.tv_law_basis_se_sign, "field 'tvLawBasisSeSign'");
    target.tvLawBasisSeSign = finder.castView(view, R.id.tv_law_basis_se_sign, "field 'tvLawBasisSeSign'");
    // The 01 fields belong to the first reply's lawyer and the 02 fields to the second's, matching
    // how the activity fills them from first_reply_info and second_reply_info.
    view = finder.findRequiredView(source, R.id.lawyer01_city, "field 'lawyer01City'");
    target.lawyer01City = finder.castView(view, R.id.lawyer01_city, "field 'lawyer01City'");
    view = finder.findRequiredView(source, R.id.lawyer01_money, "field 'lawyer01Money'");
    target.lawyer01Money = finder.castView(view, R.id.lawyer01_money, "field 'lawyer01Money'");
    view = finder.findRequiredView(source, R.id.lawyer02_city, "field 'lawyer02City'");
    target.lawyer02City = finder.castView(view, R.id.lawyer02_city, "field 'lawyer02City'");
    view = finder.findRequiredView(source, R.id.lawyer02_money, "field 'lawyer02Money'");
    target.lawyer02Money = finder.castView(view, R.id.lawyer02_money, "field 'lawyer02Money'");
    view = finder.findRequiredView(source, R.id.lawyer01_price, "field 'lawyer01Price'");
    target.lawyer01Price = finder.castView(view, R.id.lawyer01_price, "field 'lawyer01Price'");
    view = finder.findRequiredView(source, R.id.lawyer02_price, "field 'lawyer02Price'");
    target.lawyer02Price = finder.castView(view, R.id.lawyer02_price, "field 'lawyer02Price'");
    // A plain TextView that becomes clickable because a listener is attached.
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = finder.castView(view, R.id.tv_consult, "field 'tvConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the activity no longer references
   * the views; any later read of these fields sees null. Click listeners stay on the views, since
   * only the fields are reset.
   */
  @Override
  public void unbind(T target) {
    target.close = null;
    target.civFirstLawyerAvatar = null;
    target.tvFirstLawyerName = null;
    target.llFirstLawyer = null;
    target.civSecondLawyerAvatar = null;
    target.tvSecondLawyerName = null;
    target.llSecondLawyer = null;
    target.tvTime = null;
    target.tvDescription = null;
    target.tvName = null;
    target.ivFirstLawyerAvatar = null;
    target.tvFirstLawyerRealName = null;
    target.cbFirstReplyHelpful = null;
    target.tvConsultation = null;
    target.tvLawOpinion = null;
    target.tvLawBasis = null;
    target.ivSeLawyerAvatar = null;
    target.tvSeLawyerName = null;
    target.cbSeLawyerHelpful = null;
    target.tvConsultationSe = null;
    target.tvLawOpinionSe = null;
    target.tvLawBasisSe = null;
    target.svMain = null;
    target.llSecondLawyerReply = null;
    target.llLawyerReply = null;
    target.clvAttach = null;
    target.ivCollect = null;
    target.vsFirstMoreProblem = null;
    target.lvSecondMoreQuesstion = null;
    target.ivSign = null;
    target.ivAttachNull = null;
    target.tvAttachNull = null;
    target.llAttachTitle = null;
    target.btnShare = null;
    target.tvConsultationSign = null;
    target.tvLawOpinionSign = null;
    target.tvLawBasisSign = null;
    target.tvConsultationSeSign = null;
    target.tvLawOpinionSeSign = null;
    target.tvLawBasisSeSign = null;
    target.lawyer01City = null;
    target.lawyer01Money = null;
    target.lawyer02City = null;
    target.lawyer02Money = null;
    target.lawyer01Price = null;
    target.lawyer02Price = null;
    target.tvConsult = null;
  }
}
