/*
 * Connects each widget field of EntrustActivity to a view in its inflated layout, and sends clicks
 * on four of those views to the activity's one onClick method. bind looks up each view by resource
 * id through the ButterKnife Finder, casts it to the field's declared type and assigns it. The
 * close button, the answer_next_rl row and the two ID-card images also get a click listener that
 * forwards the clicked view to target.onClick, which then branches on the view id. unbind nulls
 * each of the 28 fields that bind sets, so a view added to or removed from one method must be
 * matched in the other.
 */
package com.nortetec.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

public class EntrustActivity$$ViewBinder<T extends EntrustActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the views are searched in; the Finder hides whether that is an
   * activity, a view or a dialog. Each lookup is independent, so the order of the assignments
   * below does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until its field and
    // listener are set.
    View view;
    // findRequiredView fails with an exception if the id is missing from the inflated layout. The
    // description string goes into that error message and names the field and method that needed
    // the view, so a layout mismatch is reported by name.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    // castView casts to the field's declared type. If the layout uses a different widget class for
    // this id, binding fails here rather than later at the first use of the field.
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view itself is passed on, so one onClick can serve all four clickable views
        // by switching on getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_menu, "field 'centerMenu'");
    target.centerMenu = finder.castView(view, R.id.center_menu, "field 'centerMenu'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.money_ll, "field 'moneyLl'");
    target.moneyLl = finder.castView(view, R.id.money_ll, "field 'moneyLl'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.city_iv, "field 'cityIv'");
    target.cityIv = finder.castView(view, R.id.city_iv, "field 'cityIv'");
    view = finder.findRequiredView(source, R.id.city_tex, "field 'cityTex'");
    target.cityTex = finder.castView(view, R.id.city_tex, "field 'cityTex'");
    view = finder.findRequiredView(source, R.id.ujian_img, "field 'ujianImg'");
    target.ujianImg = finder.castView(view, R.id.ujian_img, "field 'ujianImg'");
    // The declared type here is the project's ChildListView, so the layout must use that class for
    // news_listview or the cast fails.
    view = finder.findRequiredView(source, R.id.news_listview, "field 'newsListview'");
    target.newsListview = finder.castView(view, R.id.news_listview, "field 'newsListview'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // This row gets both a field and a click listener, as its description string states.
    view = finder.findRequiredView(source, R.id.answer_next_rl, "field 'answerNextRl' and method 'onClick'");
    target.answerNextRl = finder.castView(view, R.id.answer_next_rl, "field 'answerNextRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    target.tvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'tvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.tv_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_entrust_name, "field 'tvEntrustName'");
    target.tvEntrustName = finder.castView(view, R.id.tv_entrust_name, "field 'tvEntrustName'");
    view = finder.findRequiredView(source, R.id.tv_entrust_id_card, "field 'tvEntrustIdCard'");
    target.tvEntrustIdCard = finder.castView(view, R.id.tv_entrust_id_card, "field 'tvEntrustIdCard'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // Both ID-card images are clickable, and onClick tells them apart by id to pick which picture
    // to show first.
    view = finder.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onClick'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_one, "field 'tvUploadOne'");
    target.tvUploadOne = finder.castView(view, R.id.tv_upload_one, "field 'tvUploadOne'");
    view = finder.findRequiredView(source, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront'");
    target.llUploadIdCardFront = finder.castView(view, R.id.ll_upload_id_card_front, "field 'llUploadIdCardFront'");
    view = finder.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onClick'");
    target.ivIdCardBack = finder.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_two, "field 'tvUploadTwo'");
    target.tvUploadTwo = finder.castView(view, R.id.tv_upload_two, "field 'tvUploadTwo'");
    view = finder.findRequiredView(source, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack'");
    target.llUploadIdCardBack = finder.castView(view, R.id.ll_upload_id_card_back, "field 'llUploadIdCardBack'");
  }

  /**
   * Clearing the fields stops the activity from holding onto its views after unbind. The click
   * listeners on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.centerMenu = null;
    target.topLayout = null;
    target.money = null;
    target.moneyLl = null;
    target.time = null;
    target.content = null;
    target.userAvatar = null;
    target.userName = null;
    target.cityIv = null;
    target.cityTex = null;
    target.ujianImg = null;
    target.newsListview = null;
    target.scrollView = null;
    target.answerNextRl = null;
    target.tvLawyerName = null;
    target.tvContentOne = null;
    target.tvContentTwo = null;
    target.tvContentThree = null;
    target.tvEntrustName = null;
    target.tvEntrustIdCard = null;
    target.tvTime = null;
    target.ivIdCardFront = null;
    target.tvUploadOne = null;
    target.llUploadIdCardFront = null;
    target.ivIdCardBack = null;
    target.tvUploadTwo = null;
    target.llUploadIdCardBack = null;
  }
}
