package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.HeaderViewListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import android.widget.TextView;
import com.nortetec.lawyer.activity.NewPhoneConsultActivity;
import com.nortetec.lawyer.activity.PhoneAskDetailActivity;
import com.nortetec.lawyer.ui.fragment.MyCaseListFragment;
import com.nortetec.lawyer.ui.fragment.UserFragment;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alipay.sdk.app.PayTask;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.NewAskDetailActivity;
import com.nortetec.lawyer.activity.PayFailActivity;
import com.nortetec.lawyer.activity.PaySucActivity;
import com.nortetec.lawyer.activity.TextConsultActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.ui.fragment.ConsultFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C: a user's consultations, from asking and paying to following, closing and rating. */
public class ConsultationsTest extends AppTestBase {

    @After
    public void providerAnswersUnpaid() {
        PayTask.sTestAnswerPaid = false;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the activity starts, waiting for server replies and delayed steps. */
    private static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Plays the payment provider: its notify call for the order number. */
    private static void providerNotifiesPaid(String orderNum) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + orderNum + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Consult tab → "图文咨询": asks a question, picks the third price and AliPay, taps pay. */
    private static TextConsultActivity askTextQuestion(String question) throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> DataEngineContext.getInstance().getSysPrice() != null);
        consultTab(main).getView().findViewById(R.id.rl_text).performClick();
        TextConsultActivity ask = Robolectric.buildActivity(TextConsultActivity.class, next(main)).setup().get();
        ((EditText) ask.findViewById(R.id.et_consult_content)).setText(question);
        tap(ask, R.id.number_3);
        tap(ask, R.id.rl_zfb_pay);
        tap(ask, R.id.btn_pay);
        return ask;
    }

    @Test
    public void c1AskATextQuestionAndPay() throws Exception {
        TextConsultActivity ask = askTextQuestion("租房押金不退怎么办？");
        Intent fail = next(ask);
        assertEquals(PayFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(fail.getStringExtra("orderNum"));
        assertTrue(fail.getIntExtra("id", 0) > 0);
    }

    @Test
    public void c6PayAgainAfterAFailureAndViewTheOrder() throws Exception {
        Intent failIntent = next(askTextQuestion("借款到期不还，如何起诉？"));
        PayFailActivity fail = Robolectric.buildActivity(PayFailActivity.class, failIntent).setup().get();
        PayTask.sTestAnswerPaid = true;
        providerNotifiesPaid(failIntent.getStringExtra("orderNum"));
        tap(fail, R.id.fail_payagain);
        Intent sucIntent = next(fail);
        PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, sucIntent).setup().get();
        assertTrue(visibleTexts(suc).contains(failIntent.getStringExtra("orderNum")));
        tap(suc, R.id.succe_look);
        Intent detailIntent = next(suc);
        assertEquals(failIntent.getIntExtra("id", 0), detailIntent.getLongExtra("id", 0));
        NewAskDetailActivity detail = Robolectric.buildActivity(NewAskDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("借款到期不还，如何起诉？"));
        assertEquals(Arrays.asList("¥100.0", "等待律师接单"), myLatestOrder("¥", "等待律师接单"));
    }

    @Test
    public void c2BookAPhoneConsultationAndPay() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> DataEngineContext.getInstance().getSysPrice() != null);
        consultTab(main).getView().findViewById(R.id.rl_phone).performClick();
        NewPhoneConsultActivity phone = Robolectric.buildActivity(NewPhoneConsultActivity.class, next(main)).setup().get();
        tap(phone, R.id.btn_pay);
        assertEquals("请选择一个咨询类型", ShadowToast.getTextOfLatestToast());
        ListView types = (ListView) phone.findViewById(R.id.right_drawer);
        types.getAdapter().getView(0, null, types).findViewById(R.id.exception_selector).performClick();
        tap(phone, R.id.tv_other_price);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_money)).setText("88");
        price.findViewById(R.id.tv_sure).performClick();
        tap(phone, R.id.rl_zfb_pay);
        PayTask.sTestAnswerPaid = true;
        tap(phone, R.id.btn_pay);
        Intent sucIntent = next(phone);
        assertEquals(PaySucActivity.class.getName(), sucIntent.getComponent().getClassName());
        providerNotifiesPaid(sucIntent.getStringExtra("orderNum"));
        PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, sucIntent).setup().get();
        tap(suc, R.id.succe_look);
        Intent detailIntent = next(suc);
        assertEquals(PhoneAskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PhoneAskDetailActivity detail = Robolectric.buildActivity(PhoneAskDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("婚姻继承"));
        assertEquals(Arrays.asList("¥88.0", "等待律师接单"), myLatestOrder("¥", "等待律师接单"));
    }

    private static ConsultFragment consultTab(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        return (ConsultFragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    /** Me tab → 订单 of a fresh main screen: the texts of the newest row that start as given. */
    private static List<String> myLatestOrder(String... starts) throws Exception {
        ListAdapter orders = myOrders();
        View row = orders.getView(0, null, null);
        List<String> texts = new ArrayList<>();
        for (String start : starts) {
            for (TextView t : texts(row)) {
                if (t.getText().toString().startsWith(start)) texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    private static ListAdapter myOrders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        UserFragment me = (UserFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ListAdapter[] orders = new ListAdapter[1];
        waitUntil(() -> {
            for (Fragment f : me.getChildFragmentManager().getFragments()) {
                if (f instanceof MyCaseListFragment && f.getView() != null) {
                    orders[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.user_case)).getRefreshableView().getAdapter();
                }
            }
            if (orders[0] instanceof HeaderViewListAdapter) orders[0] = ((HeaderViewListAdapter) orders[0]).getWrappedAdapter();
            return orders[0] != null && orders[0].getCount() > 0;
        });
        return orders[0];
    }

    private static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
