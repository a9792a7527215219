/*
 * A ButterKnife view binder for CommentSucDialog. bind finds each required view in source by id,
 * casts it to the field's type and assigns it directly, so those fields must not be private. The
 * four share buttons send their clicks to onViewClicked(View), and the close button calls the
 * no-argument onViewClicked. unbind sets every bound field back to null.
 */
package com.nortetec.lawyer.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class CommentSucDialog$$ViewBinder<T extends com.nortetec.lawyer.ui.widget.CommentSucDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The quoted description names the field in that
    // error message.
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
    // All four share buttons get their own listener, but each passes the clicked view so the
    // dialog can choose the share target by id.
    view = finder.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onViewClicked'");
    target.shareWx = finder.castView(view, R.id.share_wx, "field 'shareWx'");
    // DebouncingOnClickListener ignores a click that arrives just after another one, so a fast
    // double tap does not start two shares.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_wxq, "field 'shareWxq' and method 'onViewClicked'");
    target.shareWxq = finder.castView(view, R.id.share_wxq, "field 'shareWxq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onViewClicked'");
    target.shareSina = finder.castView(view, R.id.share_sina, "field 'shareSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The close button calls the no-argument overload, which only dismisses the dialog.
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvLocationAndExp = null;
    target.tvCompany = null;
    target.tvFirstProfession = null;
    target.tvSecondProfession = null;
    target.tvThirdProfession = null;
    target.shareWx = null;
    target.shareWxq = null;
    target.shareQq = null;
    target.shareSina = null;
    target.tvContent = null;
    target.avatar = null;
    target.tvPhone = null;
    target.tvClose = null;
  }
}
