/*
 * Connects PhotosAdapter.ViewHolder to its row layout. bind finds the required iv_img and
 * iv_delete views in the source and casts each into the holder's matching field, and unbind sets
 * both fields back to null.
 */
package com.nortetec.lawyer.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortetec.lawyer.R;

public class PhotosAdapter$ViewHolder$$ViewBinder<T extends PhotosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivDelete = null;
  }
}
