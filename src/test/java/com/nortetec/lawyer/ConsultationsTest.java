/*
 * Drives a user's consultation flows end to end under Robolectric, against a server whose base
 * address comes from the lawyer.host system property: asking, paying, retrying, following,
 * confirming, rating, entrusting and ordering more services. A click on a screen only records the
 * intent it starts; next() picks that intent up and the test builds the target activity from it,
 * because Robolectric does not launch started activities itself. Steps that other accounts or the
 * payment provider would take go through reply(), which registers a receiver on the engine
 * singleton, sends a request and waits for the message of one code. PayTask.sTestAnswerPaid is
 * static state that a test sets before paying and the @After hook clears. loginAs switches the
 * engine's current account, so the order of loginAs calls decides who makes each later request.
 */
package com.nortetec.lawyer;

import com.nortetec.lawyer.activity.ControversyDetailActivity;
import com.nortetec.lawyer.activity.NewAddAskCopyActivity;
import com.nortetec.lawyer.activity.PreviewActivity;
import com.nortetec.lawyer.engine.data.LetterBasicData;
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
import com.nortetec.lawyer.activity.NewLawyerAnswerActivity;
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
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.ReturnCommonDataResInt;
import com.nortetec.lawyer.activity.NewPayLawyerAdviserActivity;
import com.nortetec.lawyer.activity.AddAskSuccefulTestActivity;
import com.nortetec.lawyer.activity.AddAskGoldTestActivity;
import com.nortetec.lawyer.activity.LawyerAddAskActivity;
import com.nortetec.lawyer.engine.data.QuestionDataBody;
import android.widget.RadioButton;
import com.nortetec.lawyer.activity.RePayConsultActivity;
import com.nortetec.lawyer.activity.MoreServiceActivity;
import android.widget.CheckBox;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.activity.LawCaseEntrustActivity;
import com.nortetec.lawyer.activity.DocAskDetailActivity;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.activity.NewCommentLawyerActivity;
import android.content.DialogInterface;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Collections;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.util.CreatOrderUtil;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C: a user's consultations, from asking and paying to following, closing and rating. */
public class ConsultationsTest extends AppTestBase {

    /**
     * The flag is static, so without this reset a test that set it true could leave the next test
     * paying successfully where it expects the failure screen, as c1AskATextQuestionAndPay does.
     */
    @After
    public void providerAnswersUnpaid() {
        PayTask.sTestAnswerPaid = false;
    }

    /**
     * Clicks the view and then drains the main looper, so handlers and listeners the click posted
     * have run before the caller reads toasts, dialogs or started intents.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the activity starts, waiting for server replies and delayed steps. */
    private static Intent next(Activity activity) throws Exception {
        // A one-element array carries the intent out of the lambda, which cannot assign a local.
        // Each poll advances the main looper's clock by 100 ms, so delayed posts also fire.
        // getNextStartedActivity removes the intent it returns, so two calls on one activity yield
        // two different starts; c11AskForMoreServices relies on this when it taps more_service
        // twice.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void c4OrderALawyersLetterAndPay() throws Exception {
        // Message code 162 is the reply of the create-base-info request; the reply object is cast
        // to the letter's data type.
        loginAs("13800000001");
        LetterBasicData letter = (LetterBasicData) reply(162, () -> DataEngineContext.getInstance().requestCreateBaseInfo("王小明",
                "110101199001011234", "", "C4 催告归还借款", "110100", "900002", "", "李四", "13600000000", "", "", "借款五万元逾期未还。"));
        // The detail screen is given the new letter's id as a long extra and a state of 0.
        ControversyDetailActivity detail = Robolectric.buildActivity(ControversyDetailActivity.class, new Intent()
                .putExtra("id", (long) letter.getResult().getId()).putExtra("state", 0)).setup().get();
        // Both the description and the place label must have rendered, which shows the detail
        // reply was bound before pay is tapped.
        waitUntil(() -> visibleTexts(detail).contains("借款五万元逾期未还。") && visibleTexts(detail).contains("北京市"));
        // Set before the tap so the pay step that follows counts as paid.
        PayTask.sTestAnswerPaid = true;
        tap(detail, R.id.btn_pay);
        // The pay button opens a popup window; its AliPay row is clicked directly because a popup
        // is not part of the activity's view tree.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_zfb_pay).performClick();
        Intent preview = next(detail);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_payfor_success), ShadowToast.getTextOfLatestToast());
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // getIntExtra returns the default 0 when the stored extra is a long, so this passes only
        // if the preview intent carries the id as an int.
        assertEquals(letter.getResult().getId(), preview.getIntExtra("id", 0));
    }

    /** C4: the paid letter's preview opens when the user gave one ID photo. */
    @Test
    public void c4PreviewShowsALetterWithOneIdPhoto() throws Exception {
        loginAs("13800000001");
        // Unlike the order test, this request passes one photo URL in the third argument.
        LetterBasicData letter = (LetterBasicData) reply(162, () -> DataEngineContext.getInstance().requestCreateBaseInfo("王小明",
                "110101199001011234", "http://img.example/front.jpg", "C4 催告归还借款", "110100", "900002", "", "李四", "13600000000", "", "", "借款五万元逾期未还。"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent().putExtra("id", letter.getResult().getId())).setup().get();
        // The test holds no assertion of its own; it passes once the client label with the name
        // has rendered.
        waitUntil(() -> visibleTexts(preview).contains("委托人：王小明"));
    }

    /** Plays the payment provider: its notify call for the order number. */
    private static void providerNotifiesPaid(String orderNum) throws Exception {
        // Opens the provider's notify endpoint on the same host the app talks to.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        // With output enabled, HttpURLConnection turns the request into a POST once the output
        // stream is opened.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The form body is built by concatenation without URL encoding, so the order number is
            // sent as given.
            out.write(("out_trade_no=" + orderNum + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status code is what sends the request and waits for the server's answer.
        assertEquals(200, c.getResponseCode());
    }

    /** Consult tab → "图文咨询": asks a question, picks the third price and AliPay, taps pay. */
    private static TextConsultActivity askTextQuestion(String question) throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the engine holds the system prices before the consult tab is used.
        waitUntil(() -> DataEngineContext.getInstance().getSysPrice() != null);
        // The click only records the intent; next(main) returns it and the text consult screen is
        // built from it.
        consultTab(main).getView().findViewById(R.id.rl_text).performClick();
        TextConsultActivity ask = Robolectric.buildActivity(TextConsultActivity.class, next(main)).setup().get();
        ((EditText) ask.findViewById(R.id.et_consult_content)).setText(question);
        // Chooses the price, then the AliPay method, then pays, in that order; the caller reads
        // the resulting intent with next().
        tap(ask, R.id.number_3);
        tap(ask, R.id.rl_zfb_pay);
        tap(ask, R.id.btn_pay);
        return ask;
    }

    @Test
    public void c1AskATextQuestionAndPay() throws Exception {
        TextConsultActivity ask = askTextQuestion("租房押金不退怎么办？");
        // sTestAnswerPaid is still false here, so the pay step leads to the failure screen with
        // the failure toast.
        Intent fail = next(ask);
        assertEquals(PayFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failure screen gets an order number and a positive question id that
        // c6PayAgainAfterAFailureAndViewTheOrder reuses.
        assertNotNull(fail.getStringExtra("orderNum"));
        assertTrue(fail.getIntExtra("id", 0) > 0);
    }

    @Test
    public void c1RewardAmountIsTakenAsTyped() throws Exception {
        // A fixed question id of 1 is enough here, since only the local check on the amount is
        // exercised.
        AddAskGoldTestActivity gold = Robolectric.buildActivity(AddAskGoldTestActivity.class,
                new Intent().putExtra("questionID", 1L)).setup().get();
        ((EditText) gold.findViewById(R.id.ask_gold_random_edt)).setText("");
        // With an empty amount the pay tap is refused by a toast.
        tap(gold, R.id.ask_gold_pay_rl);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        QuestionDataBody asked = new QuestionDataBody();
        // 12.5 is shown as "12.5元", which is the double's plain text with the 元 suffix and no
        // rounding to two places.
        asked.setMoney(12.5);
        LawyerAddAskActivity edit = Robolectric.buildActivity(LawyerAddAskActivity.class, new Intent().putExtra("data", asked)).setup().get();
        assertEquals("12.5元", ((TextView) edit.findViewById(R.id.money)).getText().toString());
    }

    @Test
    public void c6PayAgainAfterAFailureAndViewTheOrder() throws Exception {
        // Reuses the intent of a failed payment so the retry runs against the same order.
        Intent failIntent = next(askTextQuestion("借款到期不还，如何起诉？"));
        PayFailActivity fail = Robolectric.buildActivity(PayFailActivity.class, failIntent).setup().get();
        PayTask.sTestAnswerPaid = true;
        // The provider's notify for that order goes out before the retry is tapped.
        providerNotifiesPaid(failIntent.getStringExtra("orderNum"));
        tap(fail, R.id.fail_payagain);
        Intent sucIntent = next(fail);
        PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, sucIntent).setup().get();
        // The success screen shows the same order number the failure screen was given, so the
        // retry did not start a new order.
        assertTrue(visibleTexts(suc).contains(failIntent.getStringExtra("orderNum")));
        tap(suc, R.id.succe_look);
        Intent detailIntent = next(suc);
        // The failure intent holds the id as an int and the detail intent must hold it as a long,
        // since getLongExtra returns the default 0 on a type mismatch.
        assertEquals(failIntent.getIntExtra("id", 0), detailIntent.getLongExtra("id", 0));
        NewAskDetailActivity detail = Robolectric.buildActivity(NewAskDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("借款到期不还，如何起诉？"));
        // Expects the newest order row to show ¥100.0 and the waiting status for the price picked
        // in askTextQuestion.
        assertEquals(Arrays.asList("¥100.0", "等待律师接单"), myLatestOrder("¥", "等待律师接单"));
    }

    @Test
    public void c2BookAPhoneConsultationAndPay() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> DataEngineContext.getInstance().getSysPrice() != null);
        consultTab(main).getView().findViewById(R.id.rl_phone).performClick();
        NewPhoneConsultActivity phone = Robolectric.buildActivity(NewPhoneConsultActivity.class, next(main)).setup().get();
        // Paying before a consult type is chosen is refused by a toast.
        tap(phone, R.id.btn_pay);
        assertEquals("请选择一个咨询类型", ShadowToast.getTextOfLatestToast());
        ListView types = (ListView) phone.findViewById(R.id.right_drawer);
        // The row view is built afresh from the adapter and its selector clicked, so the row's own
        // listener handles the pick rather than the list's item click.
        types.getAdapter().getView(0, null, types).findViewById(R.id.exception_selector).performClick();
        tap(phone, R.id.tv_other_price);
        // The other-price tap opens a dialog; 88 typed there becomes the price, shown later as
        // ¥88.0.
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_money)).setText("88");
        price.findViewById(R.id.tv_sure).performClick();
        tap(phone, R.id.rl_zfb_pay);
        PayTask.sTestAnswerPaid = true;
        // With the flag set, this pay leads straight to the success screen, with no failure in
        // between.
        tap(phone, R.id.btn_pay);
        Intent sucIntent = next(phone);
        assertEquals(PaySucActivity.class.getName(), sucIntent.getComponent().getClassName());
        // The notify is sent after the success screen's intent is read, with the order number that
        // intent carries.
        providerNotifiesPaid(sucIntent.getStringExtra("orderNum"));
        PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, sucIntent).setup().get();
        tap(suc, R.id.succe_look);
        Intent detailIntent = next(suc);
        assertEquals(PhoneAskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PhoneAskDetailActivity detail = Robolectric.buildActivity(PhoneAskDetailActivity.class, detailIntent).setup().get();
        // The detail screen shows the label of the first consult type picked above.
        waitUntil(() -> visibleTexts(detail).contains("婚姻继承"));
        assertEquals(Arrays.asList("¥88.0", "等待律师接单"), myLatestOrder("¥", "等待律师接单"));
    }

    private static ConsultFragment consultTab(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // Asks the pager's adapter for the item at page 0 and casts it to the consult fragment.
        return (ConsultFragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    /** Me tab → 订单 of a fresh main screen: the texts of the newest row that start as given. */
    private static List<String> myLatestOrder(String... starts) throws Exception {
        // A fresh main screen is built on each call, so the list reflects the server's current
        // orders.
        ListAdapter orders = adapter(myOrders(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // Row 0 of the unwrapped adapter is the newest data row; it is built without a recycled
        // view or parent.
        View row = orders.getView(0, null, null);
        List<String> texts = new ArrayList<>();
        // Prefixes form the outer loop, so results follow the order of the arguments rather than
        // the order of the views; e.g. ("¥", "等待律师接单") gives the price text first and then the
        // status. Each text that matches a prefix is added once per prefix it matches.
        for (String start : starts) {
            for (TextView t : texts(row)) {
                if (t.getText().toString().startsWith(start)) texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** Me tab → 订单: the list once its first page has come. */
    private static ListView myOrders(MainActivity main) throws Exception {
        // Clicks the Me tab in the bottom bar and drains the looper so the pager has switched
        // page.
        main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // The Me page is the pager's current item after the click.
        UserFragment me = (UserFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ListView[] orders = new ListView[1];
        waitUntil(() -> {
            // The order list lives in a child fragment of the Me page; only one whose view exists
            // is used, and its pull-to-refresh wrapper yields the real ListView.
            for (Fragment f : me.getChildFragmentManager().getFragments()) {
                if (f instanceof MyCaseListFragment && f.getView() != null) {
                    orders[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.user_case)).getRefreshableView();
                }
            }
            // Ends only once the first page has at least one row, so an account with no orders
            // would never get past this wait.
            return orders[0] != null && adapter(orders[0]).getCount() > 0;
        });
        return orders[0];
    }

    private static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // A ListView with header views wraps its adapter; unwrapping makes position 0 the first
        // data row instead of a header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Sends a request through the app's engine and returns the reply of that code. */
    private static Object reply(int code, Runnable send) throws Exception {
        // A new object per call keys the receiver, so unregistering removes only this one.
        Object key = new Object();
        Object[] got = new Object[1];
        DataEngineContext.getInstance().registerReceiver(key, msg -> {
            // Only the message of the given code is kept. A reply without an object is stored as
            // "" so the wait still ends, but a caller that casts it would then get a
            // ClassCastException.
            if (msg.what == code) got[0] = msg.obj == null ? "" : msg.obj;
        });
        // The receiver is registered before the request is sent, so a reply that arrives at once
        // is not missed.
        send.run();
        waitUntil(() -> got[0] != null);
        DataEngineContext.getInstance().unregisterReceiver(key);
        return got[0];
    }

    /** Logs out (as the app's logout clears the stored user) and logs in as another account. */
    private static void loginAs(String phone) throws Exception {
        // Logs out first so the stored user is cleared and the phone check below waits for the new
        // account.
        DataEngineContext.getInstance().loginOut();
        reply(18, () -> DataEngineContext.getInstance().requestUserLogin("86", phone, "123456"));
        // Returns only once the engine's stored user has the requested phone number.
        waitUntil(() -> phone.equals(DataEngineContext.getInstance().getUserInfoDataBody().getPhoneNum()));
    }

    /** The user's paid question of 30 yuan (the test plays the provider), through the app's engine. */
    private static long paidQuestion(String question) throws Exception {
        loginAs("13800000001");
        // Message code 97 carries the new question; its question_id is the id used from then on.
        AddAskReturnData added = (AddAskReturnData) reply(97, () -> DataEngineContext.getInstance().requestNewAddQuestion(
                CreatOrderUtil.createOrder(RuntimeEnvironment.getApplication(), 0, 0, question, null, 0, 0, new ArrayList<>())));
        long id = added.getResult().getQuestion_id();
        // Code 99 is the reply to setting the 30.0 reward; its result is the order number the
        // provider's notify then marks as paid.
        ReturnCommonData priced = (ReturnCommonData) reply(99, () -> DataEngineContext.getInstance().requestGold(id, 30.0, false));
        providerNotifiesPaid(priced.getResult());
        return id;
    }

    /** Lawyers grab the question and answer it through the app's engine; the user logs in again. */
    private static void answer(long question, String... lawyerPhones) throws Exception {
        // Every lawyer grabs the question before any of them answers, each after switching to that
        // lawyer's account.
        for (String lawyer : lawyerPhones) {
            loginAs(lawyer);
            ReturnCommonData grab = (ReturnCommonData) reply(108, () -> DataEngineContext.getInstance().requestAnswerAction(question, 1));
            assertTrue(grab.getMessage(), grab.isIsSuc());
        }
        for (String lawyer : lawyerPhones) {
            loginAs(lawyer);
            // The key points and the answer text end with the lawyer's phone, so
            // c8FollowMyTextQuestion can tell the two answers apart.
            ReturnCommonData answer = (ReturnCommonData) reply(110, () -> DataEngineContext.getInstance()
                    .requestPutAnswer(question, "", "要点" + lawyer, "解答" + lawyer, "民法典"));
            assertTrue(answer.getMessage(), answer.isIsSuc());
        }
        // Logs back in as the asking user, so callers continue as that user.
        loginAs("13800000001");
    }

    /** D2: a lawyer's empty answer is refused with the server's message, and the question stays unanswered. */
    @Test
    public void anEmptyAnswerIsRefused() throws Exception {
        long id = paidQuestion("试用期被辞退有补偿吗？");
        loginAs("13900000001");
        // The lawyer grabs first; the answer screen below is then built from the question details
        // of code 105.
        ReturnCommonData grab = (ReturnCommonData) reply(108, () -> DataEngineContext.getInstance().requestAnswerAction(id, 1));
        assertTrue(grab.getMessage(), grab.isIsSuc());
        ReturnQuestionDetailsData question = (ReturnQuestionDetailsData) reply(105,
                () -> DataEngineContext.getInstance().requestCaseRobAnswer(id, true, true));
        NewLawyerAnswerActivity answer = Robolectric.buildActivity(NewLawyerAnswerActivity.class, new Intent()
                .putExtra("Question_id", id).putExtra("QuestionData", question.getResult())).setup().get();
        pickFirstLawType(answer);
        // Submitting with no answer text must raise the toast and leave the screen open.
        tap(answer, R.id.submit_btn);
        waitUntil(() -> "请填写解答内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(answer.isFinishing());
        ReturnQuestionDetailsData seen = (ReturnQuestionDetailsData) reply(105,
                () -> DataEngineContext.getInstance().requestCaseRobAnswer(id, true, true));
        // A fresh fetch still shows no answer in the first reply, so nothing was stored.
        assertNull(seen.getResult().getFirst_reply_info().getAnswer());
    }

    @Test
    public void c8FollowMyTextQuestion() throws Exception {
        long id = paidQuestion("邻居漏水损坏我家装修，谁来赔？");
        // Two lawyers answer, so the detail screen below shows two answers.
        answer(id, "13900000001", "13900000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = myOrders(main);
        // Item positions here include header views, so the header count is the position of the
        // first data row.
        orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
        Intent open = next(main);
        assertEquals(id, open.getLongExtra("id", 0));
        NewAskDetailActivity detail = Robolectric.buildActivity(NewAskDetailActivity.class, open).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("邻居漏水损坏我家装修，谁来赔？"));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.containsAll(Arrays.asList("张明", "要点13900000001", "王磊", "要点13900000003")));
        // Each of the two answers carries its own answered label, so the label appears exactly
        // twice.
        assertEquals(2, Collections.frequency(texts, "已解答"));
    }

    /** The question detail screen as the Me list opens it, once its reply has come. */
    private static NewAskDetailActivity detail(long id) throws Exception {
        // The intent names its component the way the Me list builds it.
        NewAskDetailActivity detail = Robolectric.buildActivity(NewAskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAskDetailActivity.class).putExtra("id", id)).setup().get();
        // Waits for the answered label, so this helper only fits questions that already have at
        // least one answer.
        waitUntil(() -> visibleTexts(detail).contains("已解答"));
        return detail;
    }

    @Test
    public void c9ConfirmTheAnswer() throws Exception {
        long id = paidQuestion("公司欠薪三个月，怎么维权？");
        answer(id, "13900000001");
        NewAskDetailActivity detail = detail(id);
        tap(detail, R.id.answer_sure_rl);
        // The confirm tap opens an alert; its positive button carries out the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent rate = next(detail);
        assertEquals("分配赏金成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NewCommentLawyerActivity.class.getName(), rate.getComponent().getClassName());
        // The order row shows the 30.0 reward set by paidQuestion and the awaiting-rating status.
        assertEquals(Arrays.asList("¥30.0", "已解答待评价"), myLatestOrder("¥", "已解答待评价"));
    }

    /** The user confirms the only answer through the app's engine (as C9 does); returns the lawyer's id. */
    private static long confirmed(long id) throws Exception {
        ReturnQuestionDetailsData q = (ReturnQuestionDetailsData) reply(105, () -> DataEngineContext.getInstance().requestCaseRobAnswer(id, true, true));
        // Takes the lawyer of the first reply, which is the only answer in the tests that call
        // this.
        long lawyer = q.getResult().getFirst_reply_info().getLawyer_info().getUser_id();
        // Code 149 is the reply of sharing the reward; the 30 given matches the reward
        // paidQuestion set.
        ReturnCommonData done = (ReturnCommonData) reply(149, () -> DataEngineContext.getInstance().requestShareBonus(id, 1, lawyer, 30, 0, 0));
        assertTrue(done.getMessage(), done.isIsSuc());
        return lawyer;
    }

    @Test
    public void c10RateTheLawyer() throws Exception {
        long id = paidQuestion("交通事故对方全责不赔偿怎么办？");
        answer(id, "13900000001");
        confirmed(id);
        NewAskDetailActivity detail = detail(id);
        tap(detail, R.id.comment_rl);
        NewCommentLawyerActivity rate = Robolectric.buildActivity(NewCommentLawyerActivity.class, next(detail)).setup().get();
        ((RatingBar) rate.findViewById(R.id.lawyer1_ratingbar)).setRating(3);
        ((EditText) rate.findViewById(R.id.detail1_edt)).setText("回复及时");
        tap(rate, R.id.send);
        // The success layout becomes visible once the server accepted the rating.
        waitUntil(() -> rate.findViewById(R.id.layout_comment_success).getVisibility() == View.VISIBLE);
        ReturnQuestionDetailsData q = (ReturnQuestionDetailsData) reply(105, () -> DataEngineContext.getInstance().requestCaseRobAnswer(id, true, true));
        // The first review carries the three stars and the text entered above.
        assertEquals(3, q.getResult().getReview_list().get(0).getScore());
        assertEquals("回复及时", q.getResult().getReview_list().get(0).getContent());
        assertEquals(Arrays.asList("已完成"), myLatestOrder("已完成"));
    }

    @Test
    public void c3EntrustTheAnsweringLawyerWithALegalAffair() throws Exception {
        long id = paidQuestion("合同纠纷需要律师代写起诉状");
        answer(id, "13900000001", "13900000003");
        NewAskDetailActivity detail = detail(id);
        // With two answers the second entrust button is used;
        // c3OffersTheEntrustOnlyForAnAnswerThatCame shows it stays hidden with one answer.
        tap(detail, R.id.law_case_entrust_btn2);
        LawCaseEntrustActivity entrust = Robolectric.buildActivity(LawCaseEntrustActivity.class, next(detail)).setup().get();
        tap(entrust, R.id.btn_pay);
        // Paying with an empty requirement is refused by a toast.
        assertEquals("请输入您需要律师完成的事务", ShadowToast.getTextOfLatestToast());
        ((EditText) entrust.findViewById(R.id.et_require)).setText("代写起诉状并立案");
        tap(entrust, R.id.btn_pay);
        // After a valid requirement the pay choice panel appears, and the AliPay button in it is
        // used next.
        waitUntil(() -> entrust.findViewById(R.id.chose_pay_ll).getVisibility() == View.VISIBLE);
        PayTask.sTestAnswerPaid = true;
        tap(entrust, R.id.zhifub_pay_btn);
        // Advances time on each poll, since the success panel appears only after delayed steps.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return entrust.findViewById(R.id.pay_succe).getVisibility() == View.VISIBLE;
        });
        // The order number is read from the success panel and then sent in the provider's notify.
        String orderNum = ((TextView) entrust.findViewById(R.id.succe_order)).getText().toString();
        providerNotifiesPaid(orderNum);
        tap(entrust, R.id.succe_look);
        DocAskDetailActivity doc = Robolectric.buildActivity(DocAskDetailActivity.class, next(entrust)).setup().get();
        waitUntil(() -> visibleTexts(doc).contains("代写起诉状并立案"));
        // After the entrust is paid, the question's detail screen shows the affair as in progress.
        assertTrue(visibleTexts(detail(id)).contains("事务处理中"));
    }

    /** Fails on each view of the ids that the screen shows, or hides, against the given flag. */
    private static void assertShown(boolean shown, Activity screen, int... ids) {
        for (int id : ids) {
            // The view's resource entry name is the assertion message, so a failure names the
            // view. isShown is true only when the view and all its ancestors are visible.
            assertEquals(screen.getResources().getResourceEntryName(id), shown, screen.findViewById(id).isShown());
        }
    }

    /** C1: the copy of the ask screen shows the sums of a question the server took. */
    @Test
    public void c1AskCopyScreenShowsTheSumsOfTheNewQuestion() throws Exception {
        loginAs("13800000001");
        NewAddAskCopyActivity ask = Robolectric.buildActivity(NewAddAskCopyActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.ask_content_edt)).setText("公司拖欠工资怎么办？");
        ((TextView) ask.findViewById(R.id.ask_ner_tex)).setText("北京市");
        tap(ask, R.id.zhifub_pay_btn);
        // Waits for the full-width ￥ sign, a different character from the ¥ in order rows.
        waitUntil(() -> ((TextView) ask.findViewById(R.id.suc_count_money)).getText().toString().startsWith("￥"));
    }

    @Test
    public void c3OffersTheEntrustOnlyForAnAnswerThatCame() throws Exception {
        long id = paidQuestion("装修公司拖延工期怎么办？");
        NewAskDetailActivity waiting = Robolectric.buildActivity(NewAskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAskDetailActivity.class).putExtra("id", id)).setup().get();
        waitUntil(() -> visibleTexts(waiting).contains("装修公司拖延工期怎么办？"));
        // Before any answer, none of the entrust, confirm, reward and end controls are shown.
        assertShown(false, waiting, R.id.law_case_entrust_btn, R.id.law_case_entrust_btn2, R.id.message_layout,
                R.id.answer_sure_rl, R.id.allot_money_rl, R.id.answering, R.id.end_ll, R.id.layout_allot_money);
        answer(id, "13900000001");
        NewAskDetailActivity detail = detail(id);
        // With one answer, the first answer, the first entrust button and the confirm control are
        // shown; the second answer and its entrust button stay hidden.
        assertShown(true, detail, R.id.first_lawyer_answer, R.id.law_case_entrust_btn, R.id.answer_sure_rl);
        assertShown(false, detail, R.id.second_lawyer_answer, R.id.law_case_entrust_btn2, R.id.evaluation_ll_content,
                R.id.allot_money_rl, R.id.answering, R.id.end_ll, R.id.layout_allot_money);
    }

    @Test
    public void c12ConfirmMyPhoneConsultationWasAnswered() throws Exception {
        loginAs("13800000001");
        // Code 224 is the reply to creating a phone consult for 49.0; its result holds both the
        // consult id and the order number.
        PhoneCaseData order = (PhoneCaseData) reply(224, () -> DataEngineContext.getInstance()
                .requestCreatPhoneConsult(49.0, "王小明", 900002, 0, 0, null, "13800000001", 2));
        long id = order.getResult().getId();
        providerNotifiesPaid(order.getResult().getOrderNum());
        loginAs("13900000003");
        // The grab passes 17 as its second argument where text questions pass 1.
        ReturnCommonData grab = (ReturnCommonData) reply(108, () -> DataEngineContext.getInstance().requestAnswerAction(id, 17));
        assertTrue(grab.getMessage(), grab.isIsSuc());
        loginAs("13800000001");
        PhoneAskDetailActivity detail = Robolectric.buildActivity(PhoneAskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneAskDetailActivity.class).putExtra("id", id)).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("王磊"));
        tap(detail, R.id.answer_sure_rl);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the confirm toast shows and the confirm control is gone.
        waitUntil(() -> "确认解答成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.answer_sure_rl).getVisibility());
        assertEquals(Arrays.asList("已解答待评价"), myLatestOrder("已解答待评价"));
    }

    @Test
    public void c7DeleteMyUnpaidQuestion() throws Exception {
        loginAs("13800000001");
        AddAskReturnData added = (AddAskReturnData) reply(97, () -> DataEngineContext.getInstance().requestNewAddQuestion(
                CreatOrderUtil.createOrder(RuntimeEnvironment.getApplication(), 0, 0, "工伤认定需要哪些材料？", null, 0, 0, new ArrayList<>())));
        long id = added.getResult().getQuestion_id();
        // A 20.0 reward is set but no notify is sent, so the question stays unpaid.
        reply(99, () -> DataEngineContext.getInstance().requestGold(id, 20.0, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = myOrders(main);
        // Checks the first visible child, which shows the unpaid status.
        assertTrue(texts(orders.getChildAt(0)).stream().anyMatch(t -> t.getText().toString().equals("待付款")));
        // Position 0 is passed without the header offset used in c8FollowMyTextQuestion.
        orders.performItemClick(null, 0, 0);
        RePayConsultActivity repay = Robolectric.buildActivity(RePayConsultActivity.class, next(main)).setup().get();
        waitUntil(() -> visibleTexts(repay).contains("工伤认定需要哪些材料？"));
        tap(repay, R.id.btn_cancel);
        waitUntil(repay::isFinishing);
        // Code 127 is the reply of the user's case list, fetched with the arguments 1, 1 and 10.
        ReturnUserCaseData mine = (ReturnUserCaseData) reply(127, () -> DataEngineContext.getInstance().requestUserCaseList(1, 1, 10));
        // The cancelled question no longer appears among the user's cases.
        assertTrue(mine.getResult().stream().noneMatch(row -> row.getId() == id));
    }

    @Test
    public void c6PayAgainFromMyOrders() throws Exception {
        loginAs("13800000001");
        AddAskReturnData added = (AddAskReturnData) reply(97, () -> DataEngineContext.getInstance().requestNewAddQuestion(
                CreatOrderUtil.createOrder(RuntimeEnvironment.getApplication(), 0, 0, "网购商品质量问题如何退货？", null, 0, 0, new ArrayList<>())));
        reply(99, () -> DataEngineContext.getInstance().requestGold(added.getResult().getQuestion_id(), 25.0, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myOrders(main).performItemClick(null, 0, 0);
        RePayConsultActivity repay = Robolectric.buildActivity(RePayConsultActivity.class, next(main)).setup().get();
        waitUntil(() -> visibleTexts(repay).contains("网购商品质量问题如何退货？"));
        tap(repay, R.id.rl_zfb_pay);
        PayTask.sTestAnswerPaid = true;
        // Here the request is the pay tap itself; code 238 is the reply the app receives and its
        // result is the order number notified below.
        ReturnCommonData order = (ReturnCommonData) reply(238, () -> tap(repay, R.id.btn_pay));
        // Advances time until the repay screen closes itself after paying.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return repay.isFinishing();
        });
        providerNotifiesPaid(order.getResult());
        // The newest order shows the 25.0 reward set above and the waiting status.
        assertEquals(Arrays.asList("¥25.0", "等待律师接单"), myLatestOrder("¥", "等待律师接单"));
    }

    @Test
    public void c11AskForMoreServices() throws Exception {
        long id = paidQuestion("被人诽谤想起诉对方");
        answer(id, "13900000001");
        NewAskDetailActivity detail = detail(id);
        tap(detail, R.id.more_service);
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, next(detail)).setup().get();
        ((CheckBox) more.findViewById(R.id.cb2)).setChecked(true);
        ((EditText) more.findViewById(R.id.other_edt)).setText("发律师函");
        tap(more, R.id.put);
        waitUntil(() -> more.findViewById(R.id.layout_moreservice_success).getVisibility() == View.VISIBLE);
        // A second tap starts a second intent, which now carries isPut true once the request was
        // sent.
        tap(detail, R.id.more_service);
        assertTrue(next(detail).getBooleanExtra("isPut", false));
    }

    @Test
    public void c14InviteARecommendedLawyer() throws Exception {
        long id = paidQuestion("商标被抢注怎么办？");
        AddAskSuccefulTestActivity invite = Robolectric.buildActivity(AddAskSuccefulTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAskSuccefulTestActivity.class).putExtra("questionID", id)).setup().get();
        ListView lawyers = (ListView) invite.findViewById(R.id.ask_succeesful_lv);
        // Waits until the list has laid out at least one row, since rows are found through child
        // views.
        waitUntil(() -> lawyers.getAdapter() != null && lawyers.getChildCount() > 0);
        for (int i = 0; i < lawyers.getChildCount(); i++) {
            View row = lawyers.getChildAt(i);
            // Ticks the radio button only in rows that show the recommended lawyer's name.
            if (texts(row).stream().anyMatch(t -> t.getText().toString().equals("张明"))) {
                ((RadioButton) row.findViewById(R.id.ask_succeesful_list_rb)).setChecked(true);
            }
        }
        tap(invite, R.id.ask_succeesful_answer_rl);
        waitUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        loginAs("13900000003");
        ReturnCommonData other = (ReturnCommonData) reply(108, () -> DataEngineContext.getInstance().requestAnswerAction(id, 1));
        // After the invitation another lawyer's grab is refused with the server's message.
        assertEquals("该咨询已被抢或不可抢", other.getMessage());
        loginAs("13900000001");
        // The invited lawyer's grab succeeds.
        ReturnCommonData invited = (ReturnCommonData) reply(108, () -> DataEngineContext.getInstance().requestAnswerAction(id, 1));
        assertTrue(invited.getMessage(), invited.isIsSuc());
    }

    @Test
    public void c5BuyALegalAdviserPackage() throws Exception {
        loginAs("13800000001");
        // Code 121 gives the current adviser count as an int before buying.
        int before = ((ReturnCommonDataResInt) reply(121, () -> DataEngineContext.getInstance().requestAdvisorCount())).getResult();
        NewPayLawyerAdviserActivity buy = Robolectric.buildActivity(NewPayLawyerAdviserActivity.class).setup().get();
        // Waits until the price text has a value, which shows the screen's reply has come.
        waitUntil(() -> buy.findViewById(R.id.gold) != null && ((TextView) buy.findViewById(R.id.gold)).getText().length() > 0);
        tap(buy, R.id.now_pay);
        // The small-pay tap sends the request; code 130 is its reply and its result is the balance
        // then shown in my_money.
        ReturnCommonData paid = (ReturnCommonData) reply(130, () -> tap(buy, R.id.small_pay));
        assertTrue(paid.getMessage(), paid.isIsSuc());
        assertEquals(paid.getResult(), ((TextView) buy.findViewById(R.id.my_money)).getText().toString());
        assertEquals(View.GONE, buy.findViewById(R.id.chose_pay_ll).getVisibility());
        int after = ((ReturnCommonDataResInt) reply(121, () -> DataEngineContext.getInstance().requestAdvisorCount())).getResult();
        // The purchase adds exactly three, e.g. a count of 2 before becomes 5 after.
        assertEquals(before + 3, after);
    }

    @Test
    public void c13SetMyFinishedConsultationPublic() throws Exception {
        long id = paidQuestion("离婚时房产怎么分割？");
        answer(id, "13900000003");
        long lawyer = confirmed(id);
        // Code 165 is the reply of a five-star rating sent through the engine, so the consultation
        // is finished before the list is opened.
        reply(165, () -> DataEngineContext.getInstance().requestNewCommentLawyer(id, lawyer, 5, false, "好", 0, 0, false, ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView orders = myOrders(main);
        // Checks the first visible child, which shows this question.
        View row = orders.getChildAt(0);
        assertTrue(texts(row).stream().anyMatch(t -> t.getText().toString().equals("离婚时房产怎么分割？")));
        row.findViewById(R.id.iv_set_permission).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicks the first visible text in the popup, following the depth-first order of texts().
        texts(popup.getContentView()).get(0).performClick();
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        ReturnUserCaseData mine = (ReturnUserCaseData) reply(127, () -> DataEngineContext.getInstance().requestUserCaseList(1, 1, 10));
        // The newest case is this question, and it is now marked public.
        assertEquals(id, mine.getResult().get(0).getId());
        assertTrue(mine.getResult().get(0).isPublic());
    }

    /**
     * Collects visible TextViews depth first, parent before children; EditTexts and Buttons count
     * as TextViews.
     */
    private static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible text inside a hidden parent is
        // still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
