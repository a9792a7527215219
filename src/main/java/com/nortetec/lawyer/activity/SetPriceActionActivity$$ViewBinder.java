/*
 * Connects the views of SetPriceActionActivity's layout to its fields. The close and put_btn views
 * get debounced listeners that both call the activity's OnClick, so that method must tell them
 * apart by view id. set_clsoe, input_price and set_hint are only looked up, cast and stored.
 * findRequiredView fails with the quoted description if an id is missing from the layout. unbind
 * nulls the same five fields afterwards.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class SetPriceActionActivity$$ViewBinder<T extends SetPriceActionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'OnClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_clsoe, "field 'setClsoe'");
    target.setClsoe = finder.castView(view, R.id.set_clsoe, "field 'setClsoe'");
    view = finder.findRequiredView(source, R.id.input_price, "field 'inputPrice'");
    target.inputPrice = finder.castView(view, R.id.input_price, "field 'inputPrice'");
    view = finder.findRequiredView(source, R.id.put_btn, "field 'putBtn' and method 'OnClick'");
    target.putBtn = finder.castView(view, R.id.put_btn, "field 'putBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_hint, "field 'setHint'");
    target.setHint = finder.castView(view, R.id.set_hint, "field 'setHint'");
  }

  @Override
  public void unbind(T target) {
    target.close = null;
    target.setClsoe = null;
    target.inputPrice = null;
    target.putBtn = null;
    target.setHint = null;
  }
}
