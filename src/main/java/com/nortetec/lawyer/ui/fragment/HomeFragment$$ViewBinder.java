/*
 * Connects HomeFragment's view fields and its click handler to the inflated layout. bind looks up
 * each required view by resource id in source, casts it to the field's declared type and stores it
 * on target. For the clickable views it also installs a listener that forwards to target.onClick.
 * unbind nulls every field that bind set, so the fragment no longer holds views once its view is
 * gone. bind must run before any of these fields is read, and unbind pairs with it: the fragment
 * calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;
import com.nortetec.lawyer.ui.widget.ChildListView;
import com.nortetec.lawyer.ui.widget.RotateTextView;
import com.nortetec.lawyer.ui.widget.SquareImageView;

/**
 * The type bound lets one binder serve HomeFragment and its subclasses, since it only touches
 * fields and the onClick method that HomeFragment declares.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each castView reads it right after the lookup
    // that set it. Reordering a lookup and its cast would store the wrong view.
    View view;
    // findRequiredView does not return null for an absent id; it raises an error whose message
    // uses the description string to name the field. A layout without any of these ids therefore
    // fails at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.iv_avatar_one, "field 'ivAvatarOne'");
    target.ivAvatarOne = finder.castView(view, R.id.iv_avatar_one, "field 'ivAvatarOne'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name_one, "field 'tvLawyerNameOne'");
    target.tvLawyerNameOne = finder.castView(view, R.id.tv_lawyer_name_one, "field 'tvLawyerNameOne'");
    view = finder.findRequiredView(source, R.id.iv_avatar_two, "field 'ivAvatarTwo'");
    target.ivAvatarTwo = finder.castView(view, R.id.iv_avatar_two, "field 'ivAvatarTwo'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name_two, "field 'tvLawyerNameTwo'");
    target.tvLawyerNameTwo = finder.castView(view, R.id.tv_lawyer_name_two, "field 'tvLawyerNameTwo'");
    view = finder.findRequiredView(source, R.id.iv_avatar_three, "field 'ivAvatarThree'");
    target.ivAvatarThree = finder.castView(view, R.id.iv_avatar_three, "field 'ivAvatarThree'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name_three, "field 'tvLawyerNameThree'");
    target.tvLawyerNameThree = finder.castView(view, R.id.tv_lawyer_name_three, "field 'tvLawyerNameThree'");
    view = finder.findRequiredView(source, R.id.iv_avatar_four, "field 'ivAvatarFour'");
    target.ivAvatarFour = finder.castView(view, R.id.iv_avatar_four, "field 'ivAvatarFour'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name_four, "field 'tvLawyerNameFour'");
    target.tvLawyerNameFour = finder.castView(view, R.id.tv_lawyer_name_four, "field 'tvLawyerNameFour'");
    // The description names both the field and the method because this one view also gets the
    // click listener, so a missing id breaks both.
    view = finder.findRequiredView(source, R.id.ll_hot_lawyers, "field 'llHotLawyers' and method 'onClick'");
    target.llHotLawyers = finder.castView(view, R.id.ll_hot_lawyers, "field 'llHotLawyers'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks for a short moment after one
    // is handled, so a quick double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click listener in this binder routes to the same onClick, which tells the views
        // apart by id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'");
    target.lvNews = finder.castView(view, R.id.lv_news, "field 'lvNews'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_icon, "field 'msgIcon'");
    // msgIcon is declared as a plain View, so it is stored without a cast.
    target.msgIcon = view;
    view = finder.findRequiredView(source, R.id.ll_more_quesstion, "field 'llMoreQuesstion' and method 'onClick'");
    target.llMoreQuesstion = finder.castView(view, R.id.ll_more_quesstion, "field 'llMoreQuesstion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hunyin, "field 'llHunyin' and method 'onClick'");
    target.llHunyin = finder.castView(view, R.id.ll_hunyin, "field 'llHunyin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hetong, "field 'llHetong' and method 'onClick'");
    target.llHetong = finder.castView(view, R.id.ll_hetong, "field 'llHetong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaotong, "field 'llJiaotong' and method 'onClick'");
    target.llJiaotong = finder.castView(view, R.id.ll_jiaotong, "field 'llJiaotong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_laodong, "field 'llLaodong' and method 'onClick'");
    target.llLaodong = finder.castView(view, R.id.ll_laodong, "field 'llLaodong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gongsi, "field 'llGongsi' and method 'onClick'");
    target.llGongsi = finder.castView(view, R.id.ll_gongsi, "field 'llGongsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaofei, "field 'llXiaofei' and method 'onClick'");
    target.llXiaofei = finder.castView(view, R.id.ll_xiaofei, "field 'llXiaofei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_news, "field 'llMoreNews' and method 'onClick'");
    target.llMoreNews = finder.castView(view, R.id.ll_more_news, "field 'llMoreNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The tag fields are RotateTextView, and castView casts to that declared field type. A layout
    // widget of another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_tag_two, "field 'tvTagTwo'");
    target.tvTagTwo = finder.castView(view, R.id.tv_tag_two, "field 'tvTagTwo'");
    view = finder.findRequiredView(source, R.id.tv_tag_three, "field 'tvTagThree'");
    target.tvTagThree = finder.castView(view, R.id.tv_tag_three, "field 'tvTagThree'");
    view = finder.findRequiredView(source, R.id.tv_tag_four, "field 'tvTagFour'");
    target.tvTagFour = finder.castView(view, R.id.tv_tag_four, "field 'tvTagFour'");
    view = finder.findRequiredView(source, R.id.ll_sunhai, "field 'llSunhai' and method 'onClick'");
    target.llSunhai = finder.castView(view, R.id.ll_sunhai, "field 'llSunhai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onClick'");
    target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // llQuesstionList is the container that HomeFragment fills with question rows, and it is bound
    // without a click handler.
    view = finder.findRequiredView(source, R.id.ll_quesstion_list, "field 'llQuesstionList'");
    target.llQuesstionList = finder.castView(view, R.id.ll_quesstion_list, "field 'llQuesstionList'");
  }

  /**
   * Nulls the same set of fields that bind assigns. The click listeners stay on the views, but the
   * fragment stops referencing those views.
   */
  @Override
  public void unbind(T target) {
    target.ivAvatarOne = null;
    target.tvLawyerNameOne = null;
    target.ivAvatarTwo = null;
    target.tvLawyerNameTwo = null;
    target.ivAvatarThree = null;
    target.tvLawyerNameThree = null;
    target.ivAvatarFour = null;
    target.tvLawyerNameFour = null;
    target.llHotLawyers = null;
    target.lvNews = null;
    target.btnMessage = null;
    target.msgIcon = null;
    target.llMoreQuesstion = null;
    target.llHunyin = null;
    target.llHetong = null;
    target.llJiaotong = null;
    target.llLaodong = null;
    target.llGongsi = null;
    target.llXiaofei = null;
    target.llMoreNews = null;
    target.tvTag = null;
    target.tvTagTwo = null;
    target.tvTagThree = null;
    target.tvTagFour = null;
    target.llSunhai = null;
    target.llOther = null;
    target.llQuesstionList = null;
  }
}
