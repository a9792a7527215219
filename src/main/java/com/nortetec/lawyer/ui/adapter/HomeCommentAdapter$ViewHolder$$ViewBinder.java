/*
 * Fills the six view fields of a comment row holder. bind looks up each view by id in the source
 * and casts it into the matching field. unbind sets all six fields back to null so the holder
 * drops its view references.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class HomeCommentAdapter$ViewHolder$$ViewBinder<T extends HomeCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.comment_score, "field 'commentScore'");
    target.commentScore = finder.castView(view, R.id.comment_score, "field 'commentScore'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's fields are cleared. The views themselves are not touched.
    target.ivAvatar = null;
    target.phoneNum = null;
    target.commentScore = null;
    target.tvComment = null;
    target.tvDate = null;
    target.rlComment = null;
  }
}
