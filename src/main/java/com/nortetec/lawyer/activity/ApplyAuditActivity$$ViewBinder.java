/*
 * Connects the audit screen's views to an ApplyAuditActivity and later releases them. bind asks
 * the finder for each view by id as a required view, casts it to the field's declared type and
 * stores it on the target. Seven of these views also get a debounced click listener that forwards
 * to target.onClick, which branches on the view id. unbind nulls the same sixteen fields, so bind
 * must run before the activity touches any of them.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class ApplyAuditActivity$$ViewBinder<T extends ApplyAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each click listener has to be attached before
    // the next lookup overwrites the variable.
    View view;
    // The description string names the field and the method this view serves. It is the text the
    // finder reports when source has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.iv_certificate, "field 'ivCertificate' and method 'onClick'");
    target.ivCertificate = (ImageView) finder.castView(view, R.id.iv_certificate, "field 'ivCertificate'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick only once. Every listener here forwards the clicked view, and the target tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_upload_certificate, "field 'btnUploadCertificate' and method 'onClick'");
    target.btnUploadCertificate = (Button) finder.castView(view, R.id.btn_upload_certificate, "field 'btnUploadCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views without a click binding are only looked up, cast and stored.
    view = (View) finder.findRequiredView(source, R.id.tv_lawyer_title_name, "field 'tvLawyerTitleName'");
    target.tvLawyerTitleName = (TextView) finder.castView(view, R.id.tv_lawyer_title_name, "field 'tvLawyerTitleName'");
    view = (View) finder.findRequiredView(source, R.id.btn_export, "field 'btnExport'");
    target.btnExport = (ImageView) finder.castView(view, R.id.btn_export, "field 'btnExport'");
    view = (View) finder.findRequiredView(source, R.id.city_arrow, "field 'cityArrow'");
    target.cityArrow = (ImageView) finder.castView(view, R.id.city_arrow, "field 'cityArrow'");
    view = (View) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TextView) finder.castView(view, R.id.city, "field 'city'");
    view = (View) finder.findRequiredView(source, R.id.city_rl, "field 'cityRl' and method 'onClick'");
    target.cityRl = (RelativeLayout) finder.castView(view, R.id.city_rl, "field 'cityRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.good_at_arrow, "field 'goodAtArrow'");
    target.goodAtArrow = (ImageView) finder.castView(view, R.id.good_at_arrow, "field 'goodAtArrow'");
    view = (View) finder.findRequiredView(source, R.id.good_at, "field 'goodAt'");
    target.goodAt = (TextView) finder.castView(view, R.id.good_at, "field 'goodAt'");
    view = (View) finder.findRequiredView(source, R.id.good_at_rl, "field 'goodAtRl' and method 'onClick'");
    target.goodAtRl = (RelativeLayout) finder.castView(view, R.id.good_at_rl, "field 'goodAtRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.law_firm_name, "field 'lawFirmName'");
    target.lawFirmName = (TextView) finder.castView(view, R.id.law_firm_name, "field 'lawFirmName'");
    view = (View) finder.findRequiredView(source, R.id.law_firm_name_rl, "field 'lawFirmNameRl' and method 'onClick'");
    target.lawFirmNameRl = (RelativeLayout) finder.castView(view, R.id.law_firm_name_rl, "field 'lawFirmNameRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.work_life, "field 'workLife'");
    target.workLife = (TextView) finder.castView(view, R.id.work_life, "field 'workLife'");
    view = (View) finder.findRequiredView(source, R.id.work_life_rl, "field 'workLifeRl' and method 'onClick'");
    target.workLifeRl = (RelativeLayout) finder.castView(view, R.id.work_life_rl, "field 'workLifeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // showdow is declared as a plain View, so it is stored without a castView step.
    view = (View) finder.findRequiredView(source, R.id.showdow, "field 'showdow'");
    target.showdow = view;
  }

  @Override
  public void unbind(T target) {
    target.ivCertificate = null;
    target.btnUploadCertificate = null;
    target.btnBack = null;
    target.tvLawyerTitleName = null;
    target.btnExport = null;
    target.cityArrow = null;
    target.city = null;
    target.cityRl = null;
    target.goodAtArrow = null;
    target.goodAt = null;
    target.goodAtRl = null;
    target.lawFirmName = null;
    target.lawFirmNameRl = null;
    target.workLife = null;
    target.workLifeRl = null;
    target.showdow = null;
  }
}
