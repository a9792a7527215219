/*
 * Connects SystemMessageActivity to its layout: bind finds the close, title, date and content
 * views by id, fails with the quoted description if one is missing, and casts each into the target
 * field of the same name. unbind sets those four fields back to null. No click listeners are
 * attached here; the activity wires close itself.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.close = null;
    target.title = null;
    target.date = null;
    target.content = null;
  }
}
