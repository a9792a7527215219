/*
 * Fills a CollectAdapter.ViewHolder with the avatar, text, tag and container views of one lawyer
 * row, looking each up by id in the source view. Every lookup is required, so a row layout missing
 * any of these ids makes bind fail instead of leaving a null field. unbind sets all eleven fields
 * back to null so the holder stops referring to the row's views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView casts each found view to the type of its target field; the description string names
   * that field in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is an ImageView that the adapter loads with Glide.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_tag_one, "field 'tvTagOne'");
    target.tvTagOne = finder.castView(view, R.id.tv_tag_one, "field 'tvTagOne'");
    view = finder.findRequiredView(source, R.id.tv_tag_two, "field 'tvTagTwo'");
    target.tvTagTwo = finder.castView(view, R.id.tv_tag_two, "field 'tvTagTwo'");
    view = finder.findRequiredView(source, R.id.tv_tag_three, "field 'tvTagThree'");
    target.tvTagThree = finder.castView(view, R.id.tv_tag_three, "field 'tvTagThree'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.tv_case_num, "field 'tvCaseNum'");
    target.tvCaseNum = finder.castView(view, R.id.tv_case_num, "field 'tvCaseNum'");
    view = finder.findRequiredView(source, R.id.rl_lawyer, "field 'rlLawyer'");
    target.rlLawyer = finder.castView(view, R.id.rl_lawyer, "field 'rlLawyer'");
  }

  /**
   * Must clear the same fields that bind sets; a field added to bind but not here would keep its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvScore = null;
    target.tvCompany = null;
    target.tvTagOne = null;
    target.tvTagTwo = null;
    target.tvTagThree = null;
    target.llTag = null;
    target.tvCaseNum = null;
    target.rlLawyer = null;
  }
}
