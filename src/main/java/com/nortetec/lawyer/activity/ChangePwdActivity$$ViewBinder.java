/*
 * Wires ChangePwdActivity's view fields to the views of its inflated layout and routes clicks to
 * the activity's onClick. bind looks up each id in source through the Finder, casts the view to
 * the field's declared type and stores it on the target. The close, get_code and finish views also
 * get a click listener that forwards the clicked View to target.onClick, which branches on its id.
 * unbind later clears every field that bind set, so bind must run first, and the listeners stay
 * attached to the views.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePwdActivity$$ViewBinder<T extends com.nortetec.lawyer.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the layout. The same View is reused for both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one expression, without keeping the View
    // in the local variable.
    target.centerMenu = finder.castView(finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'"), R.id.center_menu, "field 'centerMenu'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.phoneNumIv = finder.castView(finder.findRequiredView(source, R.id.phone_num_iv, "field 'phoneNumIv'"), R.id.phone_num_iv, "field 'phoneNumIv'");
    target.phoneNum = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'"), R.id.phone_num, "field 'phoneNum'");
    target.codeIv = finder.castView(finder.findRequiredView(source, R.id.code_iv, "field 'codeIv'"), R.id.code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = finder.castView(finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
    target.codeRl = finder.castView(finder.findRequiredView(source, R.id.code_rl, "field 'codeRl'"), R.id.code_rl, "field 'codeRl'");
    target.pswIv = finder.castView(finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv'"), R.id.psw_iv, "field 'pswIv'");
    target.psw = finder.castView(finder.findRequiredView(source, R.id.psw, "field 'psw'"), R.id.psw, "field 'psw'");
    target.pswAgainIv = finder.castView(finder.findRequiredView(source, R.id.psw_again_iv, "field 'pswAgainIv'"), R.id.psw_again_iv, "field 'pswAgainIv'");
    target.pswAgain = finder.castView(finder.findRequiredView(source, R.id.psw_again, "field 'pswAgain'"), R.id.psw_again, "field 'pswAgain'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the target no longer holds the views. Calling bind again
   * fills them in anew.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.phoneNumIv = null;
    target.phoneNum = null;
    target.codeIv = null;
    target.getCode = null;
    target.code = null;
    target.codeRl = null;
    target.pswIv = null;
    target.psw = null;
    target.pswAgainIv = null;
    target.pswAgain = null;
    target.finish = null;
  }
}
