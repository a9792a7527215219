/*
 * Attaches twelve views of the article screen to ImLookLawyerSayActivity fields by id and casts
 * each one to its field's type. Five of them (back, collect, support, share and comment count) get
 * a debounced click listener that passes the clicked view to the activity's onClick(View), which
 * tells them apart by id. unbind nulls the same twelve fields.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class ImLookLawyerSayActivity$$ViewBinder<T extends ImLookLawyerSayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures the final target rather than
    // this variable.
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every bound id must exist.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the view
    // has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_bar, "field 'llTopBar'");
    target.llTopBar = finder.castView(view, R.id.ll_top_bar, "field 'llTopBar'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_lawer_name, "field 'tvLawerName'");
    target.tvLawerName = finder.castView(view, R.id.tv_lawer_name, "field 'tvLawerName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The checkbox gets this click listener too, but the activity's onClick switch has no case for
    // its id; its collect requests come from a checked-change listener set in the activity.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_support, "field 'ivSupport' and method 'onClick'");
    target.ivSupport = finder.castView(view, R.id.iv_support, "field 'ivSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting a listener makes this plain TextView clickable; a tap opens the comment list through
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onClick'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, so the views are not referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.llTopBar = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvLawerName = null;
    target.tvCreateTime = null;
    target.tvContent = null;
    target.ivCollect = null;
    target.ivSupport = null;
    target.etComment = null;
    target.btnShare = null;
    target.tvCommentNum = null;
  }
}
