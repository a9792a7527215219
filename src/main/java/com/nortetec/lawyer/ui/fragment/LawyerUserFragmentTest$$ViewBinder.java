/*
 * Wires LawyerUserFragmentTest's view fields to the views of its layout and sends clicks on most
 * of them to the fragment's onClick. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. For views
 * that also have a click binding, it then installs a DebouncingOnClickListener that passes the
 * clicked view on. unbind clears the same fields. bind must run before any field is read, and
 * unbind once the fragment is finished with its views.
 */
package com.nortetec.lawyer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.lawyer.R;

/**
 * T is bounded by LawyerUserFragmentTest so the binder can write that class's package-private
 * fields directly, and the same binder also serves any subclass.
 */
public class LawyerUserFragmentTest$$ViewBinder<T extends LawyerUserFragmentTest> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes bind throw
     * instead of leaving a null field; the description string, naming the field and any click
     * method, is used for that error. The single local view is reused for each lookup, so a
     * listener has to be attached right after its field is set, while view still points at that
     * widget.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // processed the previous debounced click, so a quick double tap does not open two screens.
        // Every listener here calls the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvName has no click binding, so only the field is set; completeOrderCount,
        // favoriteCount, applyState and tvViewCount follow the same pattern.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // castView narrows to the field's declared type, which for llSysSetting is ImageView; if
        // ll_sys_setting were a different widget type in the layout, the cast would throw during
        // bind.
        view = finder.findRequiredView(source, R.id.ll_sys_setting, "field 'llSysSetting' and method 'onClick'");
        target.llSysSetting = finder.castView(view, R.id.ll_sys_setting, "field 'llSysSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Wallet, order list, circle, collection, original articles, feedback, help and about-us
        // rows all repeat the find, cast and listen pattern, each routed to onClick.
        view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onClick'");
        target.llMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList' and method 'onClick'");
        target.llOrderList = finder.castView(view, R.id.ll_order_list, "field 'llOrderList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_circle, "field 'llMyCircle' and method 'onClick'");
        target.llMyCircle = finder.castView(view, R.id.ll_my_circle, "field 'llMyCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
        target.llMyCollection = finder.castView(view, R.id.ll_my_collection, "field 'llMyCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_original, "field 'llMyOriginal' and method 'onClick'");
        target.llMyOriginal = finder.castView(view, R.id.ll_my_original, "field 'llMyOriginal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
        target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
        target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
        target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two count TextViews are display-only and are filled later from the user-info reply
        // in setLawyerInfo.
        view = finder.findRequiredView(source, R.id.completeOrderCount_tv, "field 'completeOrderCount'");
        target.completeOrderCount = finder.castView(view, R.id.completeOrderCount_tv, "field 'completeOrderCount'");
        view = finder.findRequiredView(source, R.id.favoriteCount_tv, "field 'favoriteCount'");
        target.favoriteCount = finder.castView(view, R.id.favoriteCount_tv, "field 'favoriteCount'");
        // edt_data is bound as a TextView yet still gets a click listener, which onClick uses to
        // open the edit-data screen.
        view = finder.findRequiredView(source, R.id.edt_data, "field 'edtData' and method 'onClick'");
        target.edtData = finder.castView(view, R.id.edt_data, "field 'edtData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // applyState has no listener; setLawyerInfo only toggles its visibility.
        view = finder.findRequiredView(source, R.id.apply_state, "field 'applyState'");
        target.applyState = finder.castView(view, R.id.apply_state, "field 'applyState'");
        // llSetMoney and btnExport both go to onClick, where each checks a state value before
        // acting.
        view = finder.findRequiredView(source, R.id.ll_set_money, "field 'llSetMoney' and method 'onClick'");
        target.llSetMoney = finder.castView(view, R.id.ll_set_money, "field 'llSetMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onClick'");
        target.btnExport = finder.castView(view, R.id.btn_export, "field 'btnExport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_view_count, "field 'tvViewCount'");
        target.tvViewCount = finder.castView(view, R.id.tv_view_count, "field 'tvViewCount'");
        // The message icon is clickable, but the msgIcon marker that follows has no listener and
        // is only shown or hidden by the unread-count reply.
        view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // msgIcon is declared as a plain View, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.msg_icon, "field 'msgIcon'");
        target.msgIcon = view;
        // This debounced listener does not stay in place: right after bind, onCreateView sets the
        // fragment itself as the click listener of lawyer_tools, and that replaces it.
        view = finder.findRequiredView(source, R.id.lawyer_tools, "field 'lawyerTools' and method 'onClick'");
        target.lawyerTools = finder.castView(view, R.id.lawyer_tools, "field 'lawyerTools'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share channel buttons all go to onClick, which starts a share or copies a link
        // according to the id.
        view = finder.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onClick'");
        target.shareWx = finder.castView(view, R.id.share_wx, "field 'shareWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_wxq, "field 'shareWxq' and method 'onClick'");
        target.shareWxq = finder.castView(view, R.id.share_wxq, "field 'shareWxq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
        target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_sina, "field 'shareSina' and method 'onClick'");
        target.shareSina = finder.castView(view, R.id.share_sina, "field 'shareSina'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_copy, "field 'shareCopy' and method 'onClick'");
        target.shareCopy = finder.castView(view, R.id.share_copy, "field 'shareCopy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_meseg, "field 'shareMeseg' and method 'onClick'");
        target.shareMeseg = finder.castView(view, R.id.share_meseg, "field 'shareMeseg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // share_close and share_ui both hide the share panel in onClick.
        view = finder.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onClick'");
        target.shareClose = finder.castView(view, R.id.share_close, "field 'shareClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_ui, "field 'shareUi' and method 'onClick'");
        target.shareUi = finder.castView(view, R.id.share_ui, "field 'shareUi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_share_ui gets a listener even though onClick does nothing for it, so taps on it are
        // consumed and do not close the panel.
        view = finder.findRequiredView(source, R.id.ll_share_ui, "field 'llShareUi' and method 'onClick'");
        target.llShareUi = finder.castView(view, R.id.ll_share_ui, "field 'llShareUi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last two rows open the lawyer detail page and the lawyer help screen.
        view = finder.findRequiredView(source, R.id.ll_lawyer_com, "field 'llLawyerCom' and method 'onClick'");
        target.llLawyerCom = finder.castView(view, R.id.ll_lawyer_com, "field 'llLawyerCom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lawyer_help, "field 'llLawyerHelp' and method 'onClick'");
        target.llLawyerHelp = finder.castView(view, R.id.ll_lawyer_help, "field 'llLawyerHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets every field assigned in bind back to null, in the same order, so the fragment stops
     * referring to views once its view is destroyed; it is reached through ButterKnife.unbind in
     * onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.llSysSetting = null;
        target.llMyWallet = null;
        target.llOrderList = null;
        target.llMyCircle = null;
        target.llMyCollection = null;
        target.llMyOriginal = null;
        target.llFeedback = null;
        target.llHelp = null;
        target.llAboutUs = null;
        target.completeOrderCount = null;
        target.favoriteCount = null;
        target.edtData = null;
        target.applyState = null;
        target.llSetMoney = null;
        target.btnExport = null;
        target.tvViewCount = null;
        target.message = null;
        target.msgIcon = null;
        target.lawyerTools = null;
        target.shareWx = null;
        target.shareWxq = null;
        target.shareQq = null;
        target.shareSina = null;
        target.shareCopy = null;
        target.shareMeseg = null;
        target.shareClose = null;
        target.shareUi = null;
        target.llShareUi = null;
        target.llLawyerCom = null;
        target.llLawyerHelp = null;
    }
}
