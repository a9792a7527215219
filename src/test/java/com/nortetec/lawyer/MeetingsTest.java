package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetec.lawyer.activity.CaseEditActivity;
import com.nortetec.lawyer.activity.EngageDetailActivity;
import com.nortetec.lawyer.activity.LawyerAddEngageActivity;
import com.nortetec.lawyer.activity.MyEngageListActivity;
import com.nortetec.lawyer.engine.data.LawyerListDataResult;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.LegalWorkResultData;
import com.nortetec.lawyer.activity.LawyerInfoActivity;
import com.nortetec.lawyer.activity.MeetDetailActivity;
import com.nortetec.lawyer.activity.MeetLawyerActivity;
import com.nortetec.lawyer.activity.MyMeetListActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.MeetData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1–E6: meetings between users and lawyers. */
public class MeetingsTest extends AppTestBase {
    @org.junit.After
    public void closeScreens() {
        shown = null;
    }

    static final String USER = "13800000001", LAWYER = "13900000001";

    /** Logs in as this account (also when another one is logged in). */
    static long as(String phone) throws Exception {
        DataEngineContext.getInstance().loginOut();
        DataEngineContext.getInstance().requestUserLogin("86", phone, "123456");
        waitUntil(() -> DataEngineContext.getInstance().getUserInfoDataBody() != null
                && phone.equals(DataEngineContext.getInstance().getUserInfoDataBody().getPhoneNum()));
        return DataEngineContext.getInstance().getUserInfoDataBody().getUserId();
    }

    /** Sends one request through the app's engine and returns its decoded reply. */
    static Object reply(int code, Callable<Integer> send) throws Exception {
        Object key = new Object();
        Object[] got = {null, false};
        int[] id = {-2};
        DataEngineContext.getInstance().registerReceiver(key, (Message m) -> {
            if (m.what == code && m.getData().getInt("id") == id[0]) {
                got[0] = m.obj;
                got[1] = true;
            }
        });
        id[0] = send.call();
        waitUntil(() -> (Boolean) got[1]);
        DataEngineContext.getInstance().unregisterReceiver(key);
        return got[0];
    }

    static MeetBody meet(long id) throws Exception {
        return (MeetBody) reply(63, () -> DataEngineContext.getInstance().requestMeetDetail(id));
    }

    /** A meeting request of the user with the meet lawyer, made through the engine; returns its id. */
    static long booked(String description) throws Exception {
        long lawyer = as(LAWYER);
        as(USER);
        MeetData data = (MeetData) reply(54, () -> DataEngineContext.getInstance()
                .requestAddMeet(lawyer, description, "周六上午十点", "北京朝阳区"));
        return data.getResult().getItems().get(0).getMeetId();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static org.robolectric.android.controller.ActivityController<?> shown;

    /** Opens a detail screen as the message centre does, closing the one opened before. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (shown != null) shown.pause().stop().destroy();
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown = controller;
        return controller.get();
    }

    static MeetDetailActivity detail(long id) {
        return open(MeetDetailActivity.class, new Intent().putExtra("ref_id", id));
    }

    /** Taps the row of a menu list (pay choices) that shows this text. */
    static void tapMenu(Activity activity, int listId, String text) {
        ListView list = (ListView) activity.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (visible(row).contains(text)) {
                tap(row);
                idle(1000);
                return;
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    static List<String> visible(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visible(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void fill(Activity activity, int hint, String text) {
        for (EditText edit : edits(activity.getWindow().getDecorView())) {
            if (activity.getString(hint).equals(String.valueOf(edit.getHint()))) {
                edit.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + activity.getString(hint));
    }

    static List<EditText> edits(View view) {
        List<EditText> all = new ArrayList<>();
        if (view instanceof EditText) all.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    @Test
    public void e2BookAMeetingWithALawyer() throws Exception {
        as(USER);
        MeetLawyerActivity list = Robolectric.buildActivity(MeetLawyerActivity.class).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.content_listview)).getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        LawyerInfoActivity lawyer = next(list, LawyerInfoActivity.class);
        assertTrue(visibleTexts(lawyer).contains("张明"));
        tap(lawyer.findViewById(R.id.meet_lawyer_ll));
        CaseEditActivity edit = next(lawyer, CaseEditActivity.class);
        String question = "我想就房屋买卖合同的违约责任当面咨询律师，对方迟迟不肯过户，需要怎么办？";
        fill(edit, R.string.hint_meet_question_edit, question);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) edit.findViewById(R.id.content_viewpager);
        pager.setCurrentItem(1);
        idle(0);
        fill(edit, R.string.hint_meet_time_edit, "下周一下午");
        pager.setCurrentItem(2);
        idle(0);
        fill(edit, R.string.hint_meet_place_edit, "北京朝阳区");
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.add_meet_success), ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<MeetBody> mine = (List<MeetBody>) reply(56, () -> DataEngineContext.getInstance().requestLawyerMeetList(1, 0));
        assertEquals(question, mine.get(0).getDescription());
        assertEquals("下周一下午", mine.get(0).getMeetDate());
        assertEquals(1, mine.get(0).getState());
    }

    /** Plays the payment provider: its notify call to the server for this order. */
    static void providerNotifies(String orderNum) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"out_trade_no\":\"" + orderNum + "\"}").getBytes("UTF-8"));
        assertEquals("success", new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    static void waitToast(Activity activity, int text) throws Exception {
        try {
            waitUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + activity.getString(text));
        }
    }

    /** Waits (frames included) until the screen shows this text. */
    static void shows(Activity activity, String text) throws Exception {
        try {
            waitUntil(() -> {
                idle(50);
                return visibleTexts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + visibleTexts(activity));
        }
    }

    static ListView rows(Activity activity) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) activity.findViewById(R.id.content_listview)).getRefreshableView();
    }

    @Test
    public void e6SeeMyMeetingsAsUserAndAsLawyer() throws Exception {
        long id = booked("想咨询一起借款纠纷，对方借了二十万不还，已经过了约定的还款期限一年多了。");
        MyMeetListActivity mine = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        shows(mine, "张明");
        assertTrue(visibleTexts(mine).contains(mine.getString(R.string.wait_for_sure)));
        rows(mine).performItemClick(null, 0, 0);
        MeetDetailActivity detail = next(mine, MeetDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("想咨询一起借款纠纷，对方借了二十万不还，已经过了约定的还款期限一年多了。"));

        as(LAWYER);
        MyMeetListActivity cases = Robolectric.buildActivity(MyMeetListActivity.class,
                new Intent().putExtra("from_my_meet_list", false)).setup().get();
        shows(cases, "王小明");
        assertEquals(id, ((MeetBody) rows(cases).getAdapter().getItem(0)).getMeetId());
    }

    @Test
    public void e4LawyerAcceptsAndCompletesAMeeting() throws Exception {
        long id = booked("公司拖欠工资三个月，想当面咨询劳动仲裁的流程以及需要准备哪些证据材料。");
        as(LAWYER);
        MeetDetailActivity detail = detail(id);
        waitUntil(() -> detail.findViewById(R.id.confirm_meet_ll).isShown());
        tap(detail.findViewById(R.id.confirm_meet_ll));
        tap(positive(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        waitToast(detail, R.string.toast_lawyer_confirm_meet_success);
        assertEquals(2, meet(id).getState());

        as(USER);
        String order = meet(id).getOrderNum();
        reply(90, () -> DataEngineContext.getInstance().requestLawyerBalancePay(order, id));
        as(LAWYER);
        MeetDetailActivity paid = detail(id);
        waitUntil(() -> paid.findViewById(R.id.already_meet_ll).isShown());
        tap(paid.findViewById(R.id.already_meet_ll));
        waitToast(paid, R.string.toast_lawyer_confirm_already_meet_success);
        assertEquals(4, meet(id).getState());
    }

    static View positive(android.app.Dialog dialog) {
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isClickable() && dialog.getContext().getString(R.string.alert_dialog_ok).equals(((TextView) v).getText().toString())) return v;
        }
        throw new AssertionError("no ok button");
    }

    static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    @Test
    public void e4LawyerDiscussesOrDeclines() throws Exception {
        long id = booked("房屋租赁合同到期后房东不退押金，想约律师见面谈谈如何起诉以及胜诉的可能性。");
        as(LAWYER);
        MeetDetailActivity detail = detail(id);
        waitUntil(() -> detail.findViewById(R.id.consult_meet_ll).isShown());
        tap(detail.findViewById(R.id.consult_meet_ll));
        Activity edit = next(detail, com.nortetec.lawyer.activity.InfoEditActivity.class);
        for (EditText e : edits(edit.getWindow().getDecorView())) if (e.isShown()) e.setText("周日我在外地，改到下周二可以吗");
        tap(edit.findViewById(R.id.save));
        waitToast(detail, R.string.toast_consult_meet_success);
        assertEquals("周日我在外地，改到下周二可以吗", meet(id).getLawyerMessage());

        tap(detail.findViewById(R.id.give_up_meet_ll));
        Activity giveUp = next(detail, com.nortetec.lawyer.activity.GiveUpMeetActivity.class);
        tap(giveUp.findViewById(R.id.reson1_ll));
        tap(giveUp.findViewById(R.id.submit));
        waitUntil(giveUp::isFinishing);
        MeetBody declined = meet(id);
        assertEquals(-1, declined.getState());
        assertEquals(0, declined.getIsUserRevoke());
    }

    @Test
    public void e3EditCancelAndDeleteMyMeetingRequest() throws Exception {
        long id = booked("邻居装修把我家的墙震裂了，协商赔偿没有结果，想当面咨询律师怎么维权比较好。");
        MeetDetailActivity detail = detail(id);
        waitUntil(() -> detail.findViewById(R.id.cancel_meet_ll).isShown());
        tap(detail.findViewById(R.id.cancel_meet_ll));
        Activity cancel = next(detail, com.nortetec.lawyer.activity.CancelMeetActivity.class);
        tap(cancel.findViewById(R.id.reson3_ll));
        tap(cancel.findViewById(R.id.submit));
        assertEquals(cancel.getString(R.string.toast_please_enter_cancel_meet_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.content)).setText("已经和邻居私下和解");
        tap(cancel.findViewById(R.id.submit));
        waitUntil(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.toast_cancel_meet_success), ShadowToast.getTextOfLatestToast());
        assertEquals("已经和邻居私下和解", meet(id).getRevokeReason());

        waitUntil(() -> detail.findViewById(R.id.edit_meet_ll).isShown());
        tap(detail.findViewById(R.id.edit_meet_ll));
        CaseEditActivity edit = next(detail, CaseEditActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) edit.findViewById(R.id.content_viewpager);
        pager.setCurrentItem(1);
        idle(0);
        fill(edit, R.string.hint_meet_time_edit, "下周三上午");
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.update_meet_success), ShadowToast.getTextOfLatestToast());
        assertEquals("下周三上午", meet(id).getMeetDate());
        assertEquals(1, meet(id).getState());

        long other = booked("公司单方面解除劳动合同没有给任何补偿，想约律师当面咨询经济补偿金的计算方法。");
        reply(49, () -> DataEngineContext.getInstance().requestRevocationMeet(other, "不需要了"));
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        waitUntil(() -> rows(list).getAdapter().getCount() > 0);
        ListView rows = rows(list);
        int at = 0;
        while (((MeetBody) rows.getAdapter().getItem(at)).getMeetId() != other) at++;
        tap(rows.getAdapter().getView(at, null, rows).findViewById(R.id.delete_meet));
        tap(positive(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        waitToast(list, R.string.toast_delete_meet_success);
        assertEquals(null, meet(other));
    }

    @Test
    public void e5WeChatCannotPayAndAliPayAnswersUnpaid() throws Exception {
        long id = booked("单位未给缴纳社保，离职后想追讨补缴，约律师见面谈谈具体怎么操作比较稳妥。");
        as(LAWYER);
        reply(51, () -> DataEngineContext.getInstance().requestAgreeMeet(id));
        as(USER);
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        waitUntil(() -> rows(list).getAdapter().getCount() > 0);
        ListView rows = rows(list);
        int at = 0;
        while (((MeetBody) rows.getAdapter().getItem(at)).getMeetId() != id) at++;
        for (int[] choice : new int[][]{{R.string.pay_type_weixin, R.string.order_gen_error}, {R.string.pay_type_alipay, R.string.toast_payfor_failed}}) {
            tap(rows.getAdapter().getView(at, null, rows).findViewById(R.id.pay));
            idle(1000);
            tapMenu(list, R.id.improve_user_info_menu, list.getString(choice[0]));
            waitToast(list, choice[1]);
        }
        assertEquals(2, meet(id).getState());
    }

    @Test
    public void e5PayConfirmPaymentAndRate() throws Exception {
        long id = booked("父母留下的房产兄弟姐妹之间如何分割，遗嘱只有复印件，想约律师当面详细咨询。");
        as(LAWYER);
        reply(51, () -> DataEngineContext.getInstance().requestAgreeMeet(id));
        as(USER);
        MeetDetailActivity detail = detail(id);
        waitUntil(() -> detail.findViewById(R.id.pay_right_now_ll).isShown());
        tap(detail.findViewById(R.id.pay_right_now_ll));
        idle(1000);
        com.alipay.sdk.app.PayTask.sTestAnswerPaid = true;
        try {
            tapMenu(detail, R.id.improve_user_info_menu, detail.getString(R.string.pay_type_alipay));
            waitToast(detail, R.string.toast_payfor_success);
        } finally {
            com.alipay.sdk.app.PayTask.sTestAnswerPaid = false;
        }
        providerNotifies(meet(id).getOrderNum());
        assertEquals(3, meet(id).getState());

        as(LAWYER);
        reply(50, () -> DataEngineContext.getInstance().requestSureMeet(id));
        as(USER);
        MeetDetailActivity met = detail(id);
        waitUntil(() -> met.findViewById(R.id.pay_for_lawyer_ll).isShown());
        tap(met.findViewById(R.id.pay_for_lawyer_ll));
        waitToast(met, R.string.toast_confirm_pay_success);
        assertEquals(5, meet(id).getState());

        waitUntil(() -> met.findViewById(R.id.evaluation_lawyer2_ll).isShown());
        tap(met.findViewById(R.id.evaluation_lawyer2_ll));
        idle(1000);
        ((android.widget.RatingBar) met.findViewById(R.id.resolve_lawyer_rating_bar)).setRating(4);
        ((EditText) met.findViewById(R.id.resolve_lawyer_edit)).setText("分析清楚，很专业");
        tap(met.findViewById(R.id.evaluation_confirm));
        waitToast(met, R.string.toast_confirm_evaluation_service_success);
        assertEquals(1, meet(id).getIsEvaluate());
    }

    // ---------------------------------------------------------------- engagements (E7–E11)

    static LegalWorkBody work(long id) throws Exception {
        return (LegalWorkBody) reply(85, () -> DataEngineContext.getInstance().requestLegalWorkDetail(id));
    }

    /** An engagement of the user with the lawyer, made through the engine; returns its id. */
    static long engaged(String description) throws Exception {
        long lawyer = as(LAWYER);
        as(USER);
        LegalWorkResultData data = (LegalWorkResultData) reply(73, () -> DataEngineContext.getInstance()
                .requestAddEngage(2, description, lawyer, 300));
        return data.getResult().getLegalWorkId();
    }

    static EngageDetailActivity engagement(long id) {
        return open(EngageDetailActivity.class, new Intent().putExtra("legal_work_id", id));
    }

    @Test
    public void e7EngageALawyerForACaseAndEditTheRequest() throws Exception {
        as(USER);
        LawyerListDataResult lawyers = (LawyerListDataResult) reply(76,
                () -> DataEngineContext.getInstance().requestRecommendMeetLawyerList(1, "0"));
        LawyerInfoActivity page = Robolectric.buildActivity(LawyerInfoActivity.class, new Intent()
                .putExtra("data", lawyers.getItems().get(0)).putExtra("lawyer_type", "evaluation")).setup().get();
        tap(page.findViewById(R.id.evaluation_lawyer_ll));
        LawyerAddEngageActivity add = next(page, LawyerAddEngageActivity.class);
        tap(add.findViewById(R.id.done));
        assertEquals(add.getString(R.string.toast_please_enter_case_explanation), ShadowToast.getTextOfLatestToast());

        tap(add.findViewById(R.id.case_explanation_rl));
        Activity text = next(add, com.nortetec.lawyer.activity.InfoEditActivity.class);
        String description = "合伙开店后对方私自转移店内资产，涉及金额约五十万元，委托律师代理诉讼。";
        for (EditText e : edits(text.getWindow().getDecorView())) if (e.isShown()) e.setText(description);
        tap(text.findViewById(R.id.save));
        tap(add.findViewById(R.id.case_stage_rl));
        idle(1000);
        tapMenu(add, R.id.improve_user_info_menu, add.getString(R.string.str_case_early_stage));
        tap(add.findViewById(R.id.case_charge_rl));
        Activity charge = next(add, com.nortetec.lawyer.activity.CaseChargeActivity.class);
        ((EditText) charge.findViewById(R.id.small_edit)).setText("1500.5");
        tap(charge.findViewById(R.id.save));
        assertTrue(charge.isFinishing());
        tap(add.findViewById(R.id.done));
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.toast_engage_info_success), ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<LegalWorkBody> mine = (List<LegalWorkBody>) reply(74, () -> DataEngineContext.getInstance().requestUserLegalWork(1, 0, 0));
        LegalWorkBody made = mine.get(0);
        assertEquals(description, made.getDescription());
        assertEquals(1, made.getStage());
        assertEquals(1500.5, made.getMoney(), 0.001);

        reply(78, () -> DataEngineContext.getInstance().requestRevocationLegalWork(made.getLegalWorkId(), "先不委托了"));
        EngageDetailActivity detail = engagement(made.getLegalWorkId());
        waitUntil(() -> detail.findViewById(R.id.edit_engage_ll).isShown());
        tap(detail.findViewById(R.id.edit_engage_ll));
        LawyerAddEngageActivity edit = next(detail, LawyerAddEngageActivity.class);
        tap(edit.findViewById(R.id.case_charge_rl));
        Activity fee = next(edit, com.nortetec.lawyer.activity.CaseChargeActivity.class);
        EditText feeText = (EditText) fee.findViewById(R.id.small_edit);
        assertEquals("1500.5", feeText.getText().toString());
        feeText.setText("2000");
        tap(fee.findViewById(R.id.save));
        tap(edit.findViewById(R.id.done));
        waitUntil(edit::isFinishing);
        LegalWorkBody edited = work(made.getLegalWorkId());
        assertEquals(2000, edited.getMoney(), 0.001);
        assertEquals(1, edited.getState());
    }

    @Test
    public void e8LawyerAcceptsFinishesOrDeclinesAnEngagement() throws Exception {
        long id = engaged("被公司以莫须有的理由辞退，想委托律师申请劳动仲裁，要求支付赔偿金。");
        as(LAWYER);
        EngageDetailActivity detail = engagement(id);
        waitUntil(() -> detail.findViewById(R.id.confirm_engage_ll).isShown());
        tap(detail.findViewById(R.id.confirm_engage_ll));
        tap(positive(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        waitToast(detail, R.string.toast_lawyer_confirm_engage_success);
        assertEquals(2, work(id).getState());

        as(USER);
        String order = work(id).getOrderNum();
        reply(90, () -> DataEngineContext.getInstance().requestLawyerBalancePay(order, id));
        as(LAWYER);
        EngageDetailActivity paid = engagement(id);
        waitUntil(() -> paid.findViewById(R.id.already_engage_ll).isShown());
        tap(paid.findViewById(R.id.already_engage_ll));
        waitToast(paid, R.string.toast_lawyer_confirm_already_engage_success);
        assertEquals(4, work(id).getState());

        long other = engaged("商铺租赁合同纠纷，房东提前收回商铺，想委托律师起诉要求赔偿装修损失。");
        as(LAWYER);
        EngageDetailActivity second = engagement(other);
        waitUntil(() -> second.findViewById(R.id.give_up_engage_ll).isShown());
        tap(second.findViewById(R.id.give_up_engage_ll));
        Activity giveUp = next(second, com.nortetec.lawyer.activity.GiveUpEngageActivity.class);
        tap(giveUp.findViewById(R.id.reson1_ll));
        tap(giveUp.findViewById(R.id.submit));
        waitUntil(giveUp::isFinishing);
        assertEquals(-1, work(other).getState());
    }

    @Test
    public void e9CancelAndDeleteMyEngagement() throws Exception {
        long id = engaged("交通事故对方全责但保险公司拒赔，想委托律师代为起诉保险公司和肇事方。");
        EngageDetailActivity detail = engagement(id);
        waitUntil(() -> detail.findViewById(R.id.cancel_engage_ll).isShown());
        tap(detail.findViewById(R.id.cancel_engage_ll));
        Activity cancel = next(detail, com.nortetec.lawyer.activity.CancelEngageActivity.class);
        tap(cancel.findViewById(R.id.reson2_ll));
        tap(cancel.findViewById(R.id.submit));
        waitUntil(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.toast_cancel_engage_success), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, work(id).getState());

        waitUntil(() -> detail.findViewById(R.id.delete_engage_ll).isShown());
        tap(detail.findViewById(R.id.delete_engage_ll));
        tap(positive(org.robolectric.shadows.ShadowDialog.getLatestDialog()));
        waitToast(detail, R.string.toast_delete_engage_success);
        assertEquals(null, work(id));
    }

    @Test
    public void e10PayReleaseAndRateAnEngagement() throws Exception {
        long id = engaged("离婚诉讼中对方隐匿共同财产，想委托律师调查取证并代理离婚诉讼全过程。");
        as(LAWYER);
        reply(81, () -> DataEngineContext.getInstance().requestAgreeLegalWork(id));
        as(USER);
        EngageDetailActivity detail = engagement(id);
        waitUntil(() -> detail.findViewById(R.id.pay_right_now_ll).isShown());
        tap(detail.findViewById(R.id.pay_right_now_ll));
        idle(1000);
        com.alipay.sdk.app.PayTask.sTestAnswerPaid = true;
        try {
            tapMenu(detail, R.id.improve_user_info_menu, detail.getString(R.string.pay_type_alipay));
            waitToast(detail, R.string.toast_payfor_success);
        } finally {
            com.alipay.sdk.app.PayTask.sTestAnswerPaid = false;
        }
        providerNotifies(work(id).getOrderNum());
        assertEquals(3, work(id).getState());

        as(LAWYER);
        reply(82, () -> DataEngineContext.getInstance().requestFinishLegalWork(id));
        as(USER);
        EngageDetailActivity done = engagement(id);
        waitUntil(() -> done.findViewById(R.id.pay_for_lawyer_ll).isShown());
        tap(done.findViewById(R.id.pay_for_lawyer_ll));
        waitToast(done, R.string.toast_confirm_pay_success);
        assertEquals(5, work(id).getState());
        waitUntil(() -> done.findViewById(R.id.evaluation_lawyer2_ll).isShown());
        tap(done.findViewById(R.id.evaluation_lawyer2_ll));
        idle(1000);
        ((EditText) done.findViewById(R.id.resolve_lawyer_edit)).setText("办事认真负责");
        tap(done.findViewById(R.id.evaluation_confirm));
        waitToast(done, R.string.toast_confirm_evaluation_service_success);
        assertEquals(1, work(id).getIsEvaluate());
    }

    @Test
    public void e11SeeMyEngagementsAsUserAndAsLawyer() throws Exception {
        long id = engaged("网购的商品质量有严重问题，商家拒绝退货退款，想委托律师发律师函并起诉。");
        MyEngageListActivity mine = Robolectric.buildActivity(MyEngageListActivity.class).setup().get();
        shows(mine, "张明");
        assertEquals(id, ((LegalWorkBody) rows(mine).getAdapter().getItem(0)).getLegalWorkId());
        rows(mine).performItemClick(null, 0, 0);
        EngageDetailActivity detail = next(mine, EngageDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("网购的商品质量有严重问题，商家拒绝退货退款，想委托律师发律师函并起诉。"));

        as(LAWYER);
        MyEngageListActivity cases = Robolectric.buildActivity(MyEngageListActivity.class,
                new Intent().putExtra("from_my_engage_list", false)).setup().get();
        shows(cases, "王小明");
        assertEquals(id, ((LegalWorkBody) rows(cases).getAdapter().getItem(0)).getLegalWorkId());
    }

    @Test
    public void e1OfferMeetingsWithAMeetMeProfile() throws Exception {
        long lawyer = as(LAWYER);
        Activity profile = Robolectric.buildActivity(com.nortetec.lawyer.activity.BeMeetLawyerActivity.class,
                new Intent().putExtra("from_userinfo", true)).setup().get();
        tap(profile.findViewById(R.id.meet_subject1_ll));
        Intent toEditor = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity editor = next(profile, com.nortetec.lawyer.activity.MeetSubjectEditActivity.class);
        ((EditText) editor.findViewById(R.id.motto)).setText("婚姻家庭纠纷");
        ((EditText) editor.findViewById(R.id.motto_detail)).setText("离婚、抚养权与财产分割");
        tap(editor.findViewById(R.id.save));
        assertTrue(editor.isFinishing());
        shadowOf(profile).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ((EditText) profile.findViewById(R.id.free_time)).setText("工作日晚上");
        ((EditText) profile.findViewById(R.id.meet_time)).setText("1.5");
        ((EditText) profile.findViewById(R.id.meet_price)).setText("200");
        ((EditText) profile.findViewById(R.id.active_area)).setText("北京海淀区");
        ((EditText) profile.findViewById(R.id.reply_time)).setText("");
        tap(profile.findViewById(R.id.done));
        assertEquals(profile.getString(R.string.toast_please_enter_meet_response_time), ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.reply_time)).setText("2小时内");
        tap(profile.findViewById(R.id.done));
        waitUntil(profile::isFinishing);
        assertEquals(profile.getString(R.string.toast_info_upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals("婚姻家庭纠纷", DataEngineContext.getInstance().getUserInfoDataBody().getMotto());
        LawyerListDataResult listed = (LawyerListDataResult) reply(76,
                () -> DataEngineContext.getInstance().requestRecommendMeetLawyerList(1, "0"));
        for (com.nortetec.lawyer.engine.data.UserInfoDataBody l : listed.getItems()) {
            if (l.getUserId() == lawyer) {
                assertEquals("离婚、抚养权与财产分割", l.getMottoDetail());
                assertEquals("北京海淀区", l.getActiveArea());
                return;
            }
        }
        throw new AssertionError("meet lawyer not listed");
    }
}
