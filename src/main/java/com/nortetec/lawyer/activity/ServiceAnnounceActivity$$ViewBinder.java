/*
 * Binds the progressBar view of ServiceAnnounceActivity to its field, and unbind clears that field
 * again.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class ServiceAnnounceActivity$$ViewBinder<T extends ServiceAnnounceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clears the single bound field.
    target.progressBar = null;
  }
}
