/*
 * Generated view binder that connects the comment screen's inflated layout to its activity. bind
 * finds each required view in the source by resource id and casts it into the matching field of
 * the target. For the five clickable views it also installs a listener that forwards to the
 * target's single onClick method. unbind clears every field that bind set. The fields are usable
 * only between the two calls, and bind must run after the layout is inflated; the activity
 * triggers it through ButterKnife.bind right after setContentView.
 */
package com.nortetec.lawyer.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it. Fields are
 * written directly on target, so they must not be private.
 */
public class NewCommentLawyerActivity$$ViewBinder<T extends NewCommentLawyerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and every one is required. The first id missing from the layout
   * stops binding with an error that carries the description string, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is used both for the cast field and for the listener, so clicks are
    // attached to exactly the view stored in target.close.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Clicks go through a debouncing listener, so a second tap that arrives before the previous
    // one has been handled is dropped rather than forwarded. onClick then tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // For send, the debouncing helps keep a quick double tap from issuing the comment request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, so their description names just
    // the field.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.lawyer1_name, "field 'lawyer1Name'");
    target.lawyer1Name = finder.castView(view, R.id.lawyer1_name, "field 'lawyer1Name'");
    view = finder.findRequiredView(source, R.id.lawyer1_city, "field 'lawyer1City'");
    target.lawyer1City = finder.castView(view, R.id.lawyer1_city, "field 'lawyer1City'");
    view = finder.findRequiredView(source, R.id.lawyer1_company, "field 'lawyer1Company'");
    target.lawyer1Company = finder.castView(view, R.id.lawyer1_company, "field 'lawyer1Company'");
    view = finder.findRequiredView(source, R.id.lawyer1_ratingbar, "field 'lawyer1Ratingbar'");
    target.lawyer1Ratingbar = finder.castView(view, R.id.lawyer1_ratingbar, "field 'lawyer1Ratingbar'");
    view = finder.findRequiredView(source, R.id.detail1_edt, "field 'detail1Edt'");
    target.detail1Edt = finder.castView(view, R.id.detail1_edt, "field 'detail1Edt'");
    view = finder.findRequiredView(source, R.id.comment_radio, "field 'commentRadio'");
    target.commentRadio = finder.castView(view, R.id.comment_radio, "field 'commentRadio'");
    view = finder.findRequiredView(source, R.id.lawyer2_name, "field 'lawyer2Name'");
    target.lawyer2Name = finder.castView(view, R.id.lawyer2_name, "field 'lawyer2Name'");
    view = finder.findRequiredView(source, R.id.lawyer2_city, "field 'lawyer2City'");
    target.lawyer2City = finder.castView(view, R.id.lawyer2_city, "field 'lawyer2City'");
    view = finder.findRequiredView(source, R.id.lawyer2_company, "field 'lawyer2Company'");
    target.lawyer2Company = finder.castView(view, R.id.lawyer2_company, "field 'lawyer2Company'");
    view = finder.findRequiredView(source, R.id.lawyer2_ratingbar, "field 'lawyer2Ratingbar'");
    target.lawyer2Ratingbar = finder.castView(view, R.id.lawyer2_ratingbar, "field 'lawyer2Ratingbar'");
    view = finder.findRequiredView(source, R.id.detail2_edt, "field 'detail2Edt'");
    target.detail2Edt = finder.castView(view, R.id.detail2_edt, "field 'detail2Edt'");
    view = finder.findRequiredView(source, R.id.lawyer1_img, "field 'lawyer1Img'");
    target.lawyer1Img = finder.castView(view, R.id.lawyer1_img, "field 'lawyer1Img'");
    view = finder.findRequiredView(source, R.id.lawyer2_img, "field 'lawyer2Img'");
    target.lawyer2Img = finder.castView(view, R.id.lawyer2_img, "field 'lawyer2Img'");
    view = finder.findRequiredView(source, R.id.lawyer2_layout, "field 'lawyer2Layout'");
    target.lawyer2Layout = finder.castView(view, R.id.lawyer2_layout, "field 'lawyer2Layout'");
    // This is the same forwarding pattern as close and send: all five listeners land in the one
    // onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.success_close, "field 'successClose' and method 'onClick'");
    target.successClose = finder.castView(view, R.id.success_close, "field 'successClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_comment_app, "field 'goCommentApp' and method 'onClick'");
    target.goCommentApp = finder.castView(view, R.id.go_comment_app, "field 'goCommentApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_help, "field 'goHelp' and method 'onClick'");
    target.goHelp = finder.castView(view, R.id.go_help, "field 'goHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_comment_success, "field 'layoutCommentSuccess'");
    target.layoutCommentSuccess = finder.castView(view, R.id.layout_comment_success, "field 'layoutCommentSuccess'");
    view = finder.findRequiredView(source, R.id.comment2_radio, "field 'comment2Radio'");
    target.comment2Radio = finder.castView(view, R.id.comment2_radio, "field 'comment2Radio'");
    view = finder.findRequiredView(source, R.id.suc_tex, "field 'sucTex'");
    target.sucTex = finder.castView(view, R.id.suc_tex, "field 'sucTex'");
    view = finder.findRequiredView(source, R.id.scview, "field 'scview'");
    target.scview = finder.castView(view, R.id.scview, "field 'scview'");
  }

  /**
   * Only drops the activity's references to the views. Listeners set in bind are not removed here,
   * and any field read after unbind yields null.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.send = null;
    target.topLayout = null;
    target.lawyer1Name = null;
    target.lawyer1City = null;
    target.lawyer1Company = null;
    target.lawyer1Ratingbar = null;
    target.detail1Edt = null;
    target.commentRadio = null;
    target.lawyer2Name = null;
    target.lawyer2City = null;
    target.lawyer2Company = null;
    target.lawyer2Ratingbar = null;
    target.detail2Edt = null;
    target.lawyer1Img = null;
    target.lawyer2Img = null;
    target.lawyer2Layout = null;
    target.successClose = null;
    target.goCommentApp = null;
    target.goHelp = null;
    target.layoutCommentSuccess = null;
    target.comment2Radio = null;
    target.sucTex = null;
    target.scview = null;
  }
}
