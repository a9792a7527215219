/*
 * Robolectric tests that drive the lawyer side of the app end to end: a helper logs in a client to
 * create and pay for work, then the tests log in a lawyer, build the real screens and tap through
 * them. Requests go through the shared DataEngineContext singleton, and reply() turns its
 * asynchronous message callbacks into a blocking call keyed by message code; tests also use it to
 * read back what the server stored. follow() and openFrom() chain screens by taking the next
 * started intent and building that activity from it, so screens are reached in the order the app
 * starts them. Helpers log out through the engine before another account logs in.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.activity.AddBusinessActivity;
import com.nortetec.lawyer.activity.AskDetailLawyerActivity;
import com.nortetec.lawyer.activity.BusinessDetailActivity;
import com.nortetec.lawyer.activity.BusinessTransferActivity;
import com.nortetec.lawyer.activity.CaseDetailActivity;
import com.nortetec.lawyer.activity.ChooseBusinessActivity;
import com.nortetec.lawyer.activity.ChooseCaseTypeActivity;
import com.nortetec.lawyer.activity.CompleteActivity;
import com.nortetec.lawyer.activity.ControversyActivity;
import com.nortetec.lawyer.activity.ControversyDetailActivity;
import com.nortetec.lawyer.activity.DIYServiceActivity;
import com.nortetec.lawyer.activity.EntrustActivity;
import com.nortetec.lawyer.activity.DetailsEditActivity;
import com.nortetec.lawyer.activity.HisCaseListActivity;
import com.nortetec.lawyer.activity.HomeLawyerTagAdd;
import com.nortetec.lawyer.activity.InfoEditActivity;
import com.nortetec.lawyer.activity.LawyerEditDataActivity;
import com.nortetec.lawyer.activity.LawyerSetMoneyActivity;
import com.nortetec.lawyer.activity.LetterDetailsActivity;
import com.nortetec.lawyer.activity.LetterPreviewActivity;
import com.nortetec.lawyer.activity.SetPriceActionActivity;
import com.nortetec.lawyer.activity.SystemBusinessActivity;
import com.nortetec.lawyer.activity.TagsInputActivity;
import com.nortetec.lawyer.activity.LawyerRingUpActivity;
import com.nortetec.lawyer.activity.LawyerRobCaseDetailActivity;
import com.nortetec.lawyer.activity.LawyerRobCaseListActivity;
import com.nortetec.lawyer.activity.LawyerRobDocCaseDetailActivity;
import com.nortetec.lawyer.activity.LawyerRobPhoneCaseDetailActivity;
import com.nortetec.lawyer.activity.NewLawyerAnswerActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.PreviewWebActivity;
import com.nortetec.lawyer.engine.BussinessData;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AddAskReturnData;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.ImMyGroupListData;
import com.nortetec.lawyer.engine.data.ImMyGroupListResult;
import com.nortetec.lawyer.engine.data.LawCaseEntrustData;
import com.nortetec.lawyer.engine.data.LetterBasicData;
import com.nortetec.lawyer.engine.data.LetterInfoDetailData;
import com.nortetec.lawyer.engine.data.MyBusinessListData;
import com.nortetec.lawyer.engine.data.PhoneCaseData;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.ReturnCommonData;
import com.nortetec.lawyer.engine.data.ReturnQuestionDataResult;
import com.nortetec.lawyer.engine.data.ReturnQuestionDetailsData;
import com.nortetec.lawyer.engine.data.SysBussinessInfosBean;
import com.nortetec.lawyer.ui.fragment.LetterDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1–D11: the lawyer's work on questions, prices, offers, letters and profile. */
public class LawyerWorkTest extends AppTestBase {
    /**
     * Account phone numbers passed to login(): USER plays the client who asks and pays, LAWYER the
     * lawyer who grabs and answers; tests that edit a profile register their own lawyer instead.
     */
    private static final String USER = "13800000001", LAWYER = "13900000001";

    /** Sends a request through the app's engine and waits for the reply object of that code. */
    private static Object reply(int code, Callable<Integer> send) throws Exception {
        // Slot 0 holds the reply object and slot 1 a flag, because the reply object itself may be
        // null and could not mark arrival alone; arrays let the lambda write to them.
        Object[] got = {null, null};
        // A fresh key per call identifies this registration, so unregistering removes only this
        // waiter and leaves other receivers in place.
        Object key = new Object();
        DataEngineContext engine = DataEngineContext.getInstance();
        // Registered before sending so a reply delivered quickly is not missed; messages with
        // other codes are ignored, so other traffic does not end the wait.
        engine.registerReceiver(key, msg -> {
            if (msg.what == code) {
                got[0] = msg.obj;
                got[1] = Boolean.TRUE;
            }
        });
        send.call();
        // Blocks until the receiver has seen a message of this code; the Integer returned by send
        // is ignored.
        waitUntil(() -> got[1] != null);
        engine.unregisterReceiver(key);
        return got[0];
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, so handlers, posted runnables and
        // toasts caused by a click take effect before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        // performClick alone leaves follow-up work that was posted to the main thread in the
        // queue; the idle afterwards flushes it.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The user asks a text question (97), prices it (99) and pays from the balance (130); returns its id. */
    private static long askAsUser(String content) throws Exception {
        login(USER);
        DataEngineContext engine = DataEngineContext.getInstance();
        // The "content" text is what later steps search for on screen; the type and city codes are
        // passed as given.
        JSONObject ask = new JSONObject().put("content", content).put("typeCode", "900001").put("cityCode", "110100");
        AddAskReturnData added = (AddAskReturnData) reply(97, () -> engine.requestNewAddQuestion(ask));
        long id = added.getResult().getQuestion_id();
        // Pricing takes the new question id at 30.0 and returns an order reference in getResult(),
        // which the balance payment (130) consumes.
        ReturnCommonData priced = (ReturnCommonData) reply(99, () -> engine.requestGold(id, 30.0, false));
        ReturnCommonData paid = (ReturnCommonData) reply(130, () -> engine.requestSmallPay(priced.getResult()));
        // A failed payment stops the test here with the server's message, before any lawyer screen
        // is opened.
        assertTrue(paid.getMessage(), paid.isIsSuc());
        // Logging out leaves the engine free for the caller's next login.
        engine.loginOut();
        return id;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
        // walk through the started screens one by one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The built activity receives the same intent with its extras, and setup() drives it
        // through create, start and resume.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A new lawyer (role 3) signed up through the app's engine (93, 96) and certified; stays logged in. */
    private static long newLawyer(String phone) throws Exception {
        DataEngineContext engine = DataEngineContext.getInstance();
        // The SMS request comes before registration so smsCode(phone) has a code to return for
        // that number.
        reply(93, () -> engine.requestSendSms("86", phone, "1", "0"));
        reply(96, () -> engine.requestNewRegister("86", phone, "123456", "新律师", 3, smsCode(phone), "", 0));
        // Certification is done on the server directly, so screens that check certification see
        // this lawyer as certified.
        server("certifyLawyer", phone);
        // The id comes from the engine's user info, which registration filled.
        return engine.getUserInfoDataBody().getUserId();
    }

    /** The lawyer's main screen on its "Me" tab; returns that tab's view. */
    private static View meTab() {
        // Built fresh on each call, so the returned view belongs to a new main activity.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The Me button sits inside the bottom bar; clicking it switches the pager.
        main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me).performClick();
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // Asking the adapter for the item at the current position yields the fragment on screen,
        // whose root view is returned.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static Activity openFrom(View tab, int id, Class<? extends Activity> type) {
        tab.findViewById(id).performClick();
        idle();
        // The tab's view context is the main activity, whose shadow records the start triggered by
        // the click.
        Intent next = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void d1BrowseTheGrabHall() throws Exception {
        // D1 first asks as the client so the hall has a known question, keeping its id for the
        // final check.
        long id = askAsUser("D1 邻居装修噪音扰民怎么办？");
        login(LAWYER);
        HomeLawyerTagAdd overlay = Robolectric.buildActivity(HomeLawyerTagAdd.class).setup().get();
        tap(overlay, R.id.home_lawyer_jd);
        LawyerRobCaseListActivity hall = follow(overlay, LawyerRobCaseListActivity.class);
        // The hall loads asynchronously, so the test polls until the question text is on screen.
        waitUntil(() -> visibleTexts(hall).contains("D1 邻居装修噪音扰民怎么办？"));
        tapRow(hall, "D1 邻居装修噪音扰民怎么办？");
        Intent detail = shadowOf(hall).getNextStartedActivity();
        assertEquals(LawyerRobCaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told which question to load through the long extra "id".
        assertEquals(id, detail.getLongExtra("id", 0));
    }

    /** Taps the row of the screen's pull-to-refresh list that shows this text, as a finger would. */
    private static void tapRow(Activity activity, String text) {
        // Only rows currently laid out are searched, so the text must be on a visible row.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.content_listview)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows that are plain views carry no text and are skipped.
            if (row instanceof ViewGroup && texts((ViewGroup) row).contains(text)) {
                // Clicking through the list with the row's adapter position runs the list's item
                // listener as a real tap does; the id is passed as 0.
                list.performItemClick(row, list.getPositionForView(row), 0);
                return;
            }
        }
        // Reaching here means no visible row showed the text.
        throw new AssertionError("no row shows " + text);
    }

    private static List<String> texts(ViewGroup group) {
        // Depth-first walk in child order: the text of every TextView, EditText included as a
        // subclass, is collected and nested groups are searched recursively; an empty group gives
        // an empty list.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) view));
            }
        }
        return texts;
    }

    @Test
    public void d2GrabATextQuestionAndAnswerIt() throws Exception {
        long id = askAsUser("D2 公司不交社保合法吗？");
        login(LAWYER);
        // The detail screen is built directly with the question id, skipping the hall.
        LawyerRobCaseDetailActivity detail = Robolectric.buildActivity(LawyerRobCaseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("D2 公司不交社保合法吗？"));
        // Grabbing the question; the success toast shows the server accepted it, and only then is
        // the answer screen looked for.
        tap(detail, R.id.answer_next_rl);
        waitUntil(() -> "抢单成功！".equals(ShadowToast.getTextOfLatestToast()));
        NewLawyerAnswerActivity answer = follow(detail, NewLawyerAnswerActivity.class);

        // The answer form requires a law type, so one is picked before submitting.
        pickFirstLawType(answer);

        tap(answer, R.id.lawyer_idea_ll);
        Intent edit = shadowOf(answer).getNextStartedActivity();
        // The editor is built from the recorded intent so it gets the same extras.
        Activity editor = Robolectric.buildActivity(DetailsEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.detail_edt)).setText("公司必须依法缴纳社保，可以投诉。");
        tap(editor, R.id.commit);
        // Activities built separately are not linked, so the editor's result intent is handed back
        // to the answer screen by hand, matched to the intent that started it, with result code 0.
        shadowOf(answer).receiveResult(edit, 0, shadowOf(editor).getResultIntent());
        tap(answer, R.id.submit_btn);
        // A successful submit finishes the screen; the toast is checked after that.
        waitUntil(answer::isFinishing);
        assertEquals("提交解答成功", ShadowToast.getTextOfLatestToast());
        // Reads the question back as stored, confirming the server kept the answer text and not
        // only the screen.
        ReturnQuestionDetailsData seen = (ReturnQuestionDetailsData) reply(105,
                () -> DataEngineContext.getInstance().requestCaseRobAnswer(id, true, true));
        assertEquals("公司必须依法缴纳社保，可以投诉。", seen.getResult().getFirst_reply_info().getAnswer().getContent());
    }

    @Test
    public void d2PicturesOpenAtTheTappedOneAfterAFollowUp() throws Exception {
        login(USER);
        DataEngineContext engine = DataEngineContext.getInstance();
        // The question carries two media items: an audio file with media_type 3 and a picture with
        // media_type 1.
        JSONObject ask = new JSONObject().put("content", "D2 合同附件").put("typeCode", "900001").put("cityCode", "110100")
                .put("media_list", new JSONArray().put(new JSONObject().put("url", "http://files/a.mp3").put("media_type", 3))
                        .put(new JSONObject().put("url", "http://files/b.jpg").put("media_type", 1)));
        long id = ((AddAskReturnData) reply(97, () -> engine.requestNewAddQuestion(ask))).getResult().getQuestion_id();
        engine.loginOut();
        login(LAWYER);
        AskDetailLawyerActivity detail = Robolectric.buildActivity(AskDetailLawyerActivity.class, new Intent().putExtra("id", id)).setup().get();
        ListView files = (ListView) detail.findViewById(R.id.lv_evidence);
        // Both media rows must be loaded before anything is tapped.
        waitUntil(() -> files.getAdapter() != null && files.getAdapter().getCount() == 2);
        // The adapter is kept so the next wait can tell a reloaded list from the first one.
        Object shown = files.getAdapter();
        tap(detail, R.id.answer_add_rl);
        // Feeds back an OK result whose "result" extra is "succe", after which the screen reloads
        // and the new adapter must again hold both rows.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", "succe"));
        waitUntil(() -> files.getAdapter() != shown && files.getAdapter().getCount() == 2);
        // Row 1 is the picture; its image is clicked on a view freshly inflated from the adapter.
        files.getAdapter().getView(1, null, files).findViewById(R.id.iv_img).performClick();
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        // Worked case: the list holds the audio at row 0 and the picture at row 1, but the viewer
        // gets only pictures, so its list is the single jpg URL and the tapped picture's index in
        // it is 0, not row 1.
        assertEquals(Arrays.asList("http://files/b.jpg"), pictures.getStringArrayListExtra("data"));
        assertEquals(0, pictures.getIntExtra("checked_id", -1));
    }

    @Test
    public void grabScreenShowsOnlyTheGrabState() throws Exception {
        // A fresh question, so no lawyer has grabbed it yet.
        long id = askAsUser("状态 违约金约定过高怎么办？");
        login(LAWYER);
        LawyerRobCaseDetailActivity detail = Robolectric.buildActivity(LawyerRobCaseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("状态 违约金约定过高怎么办？"));
        // Before grabbing, the grab button is the only action shown; each of the other actions is
        // asserted hidden.
        assertTrue(detail.findViewById(R.id.answer_next_rl).isShown());
        for (int other : new int[]{R.id.answer_add_rl, R.id.case_over, R.id.lawyer_answer_ll, R.id.yes_getmoney, R.id.rl_send_yw}) {
            assertTrue(!detail.findViewById(other).isShown());
        }
    }

    @Test
    public void d3CallTheClient() throws Exception {
        // Logs in as the lawyer only to read the lawyer id, which the document job below is
        // addressed to.
        login(LAWYER);
        DataEngineContext engine = DataEngineContext.getInstance();
        long lawyerId = engine.getUserInfoDataBody().getUserId();
        engine.loginOut();
        login(USER);
        // The client opens a phone consultation and a document job, each paid from the balance
        // with its own order number, so both are ready for the lawyer.
        PhoneCaseData phone = (PhoneCaseData) reply(224,
                () -> engine.requestCreatPhoneConsult(30.0, "王小明", 900001, 0, 0, "", USER, 0));
        reply(130, () -> engine.requestSmallPay(phone.getResult().getOrderNum()));
        LawCaseEntrustData doc = (LawCaseEntrustData) reply(217,
                () -> engine.requestCreateApp(86, "D3 起草一份租赁合同", lawyerId, "200", 2, USER, 0, null, null, null));
        reply(130, () -> engine.requestSmallPay(doc.getResult().getOrderNum()));
        engine.loginOut();
        login(LAWYER);

        LawyerRobPhoneCaseDetailActivity call = Robolectric.buildActivity(LawyerRobPhoneCaseDetailActivity.class,
                new Intent().putExtra("id", (long) phone.getResult().getId())).setup().get();
        // Waits for the phone-case view to show, meaning the case data loaded, before grabbing.
        waitUntil(() -> call.findViewById(R.id.first_rob_phone).isShown());
        tap(call, R.id.answer_next_rl);
        waitUntil(() -> "抢单成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the grab this button dials the client; the start is polled because it may come
        // after a request.
        tap(call, R.id.answer_add_rl);
        waitUntil(() -> shadowOf(call).peekNextStartedActivity() != null);
        Intent dial = shadowOf(call).getNextStartedActivity();
        // The dial intent must use ACTION_DIAL with the client's number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + USER, dial.getDataString());

        LawyerRobDocCaseDetailActivity affair = Robolectric.buildActivity(LawyerRobDocCaseDetailActivity.class,
                new Intent().putExtra("id", (long) doc.getResult().getId())).setup().get();
        waitUntil(() -> visibleTexts(affair).contains("D3 起草一份租赁合同"));
        // On the document job the same button leads to the dial intent, with no separate grab
        // toast awaited.
        tap(affair, R.id.answer_next_rl);
        waitUntil(() -> shadowOf(affair).peekNextStartedActivity() != null);
        assertEquals("tel:" + USER, shadowOf(affair).getNextStartedActivity().getDataString());
    }

    @Test
    public void d3PayForACallAndRingUp() throws Exception {
        // The lawyer takes the client's question through the engine (108) before the ring-up
        // screen opens.
        long id = askAsUser("D3 电话沟通一下欠款问题");
        login(LAWYER);
        DataEngineContext engine = DataEngineContext.getInstance();
        reply(108, () -> engine.requestAnswerAction(id, 1));
        LawyerRingUpActivity ring = Robolectric.buildActivity(LawyerRingUpActivity.class,
                new Intent().putExtra("questionId", id)).setup().get();
        waitUntil(() -> ring.findViewById(R.id.pay).isShown());
        // The screen sends the payment request itself, so reply() cannot wrap it; a plain receiver
        // registered before the tap captures the order number from message 112.
        String[] order = {null};
        engine.registerReceiver(order, msg -> {
            if (msg.what == 112) {
                order[0] = ((ReturnCommonData) msg.obj).getResult();
            }
        });
        tap(ring, R.id.pay);
        // The pay SDK's test flag makes the payment task answer as paid; the finally block
        // restores it so later tests see the default even if the wait fails.
        com.alipay.sdk.app.PayTask.sTestAnswerPaid = true;
        try {
            tap(ring, R.id.zfb_pay);
            waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            com.alipay.sdk.app.PayTask.sTestAnswerPaid = false;
        }
        // Posts the captured order number to the host's payment notify endpoint, as the payment
        // service would, so the server marks the order paid; the host comes from the lawyer.host
        // system property.
        HttpURLConnection notify = (HttpURLConnection) new URL(System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        notify.setDoOutput(true);
        notify.getOutputStream().write(("out_trade_no=" + order[0]).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, notify.getResponseCode());
        // Advances the main looper's clock one second so tasks delayed after the payment run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ring, R.id.ringup);
        // Polls the stored question until its phone-use state is 3 after the ring-up tap, each
        // poll being a full reply() round trip.
        waitUntil(() -> {
            ReturnQuestionDetailsData seen = (ReturnQuestionDetailsData) reply(105, () -> engine.requestCaseRobAnswer(id, true, true));
            return seen.getResult().getPhoneUseState() == 3;
        });
        assertTrue(ring.findViewById(R.id.lawyer_ringup_layout).isShown());
    }

    @Test
    public void d4CheckTheAskersEarlierCases() throws Exception {
        // D4 reuses the client's own question so the client's history contains it.
        long id = askAsUser("D4 试用期被辞退有补偿吗？");
        login(LAWYER);
        LawyerRobCaseDetailActivity detail = Robolectric.buildActivity(LawyerRobCaseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> visibleTexts(detail).contains("D4 试用期被辞退有补偿吗？"));
        tap(detail, R.id.his_cas_list_rl);
        HisCaseListActivity history = follow(detail, HisCaseListActivity.class);
        waitUntil(() -> visibleTexts(history).contains("D4 试用期被辞退有补偿吗？"));
        tapRow(history, "D4 试用期被辞退有补偿吗？");
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), open.getComponent().getClassName());
        // The case screen receives the id as the int extra "question_id"; assertEquals widens it
        // to compare with the long id.
        assertEquals(id, open.getIntExtra("question_id", 0));
    }

    @Test
    public void d9EditMyLawyerProfile() throws Exception {
        // A fresh lawyer keeps the profile edits away from the shared accounts.
        long me = newLawyer("13977000009");
        Activity edit = openFrom(meTab(), R.id.edt_data, LawyerEditDataActivity.class);
        // The status field fills asynchronously; waiting for the certified text means the profile
        // loaded before editing starts.
        waitUntil(() -> "已认证".equals(((TextView) edit.findViewById(R.id.apply_state)).getText().toString()));
        tap(edit, R.id.self_introduction_rl);
        Activity intro = follow(edit, InfoEditActivity.class);
        ((EditText) intro.findViewById(R.id.big_edit)).setText("十年劳动争议办案经验。");
        // Saving the intro updates the edit screen at once, checked right after the click with no
        // wait.
        tap(intro, R.id.save);
        assertEquals("十年劳动争议办案经验。", ((TextView) edit.findViewById(R.id.self_introduction)).getText().toString());
        // Only this save sends the profile; the server copy is then read back with reply 216.
        tap(edit, R.id.save);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        PostUserInfoRes saved = (PostUserInfoRes) reply(216, () -> DataEngineContext.getInstance().requestGetUserInfo((int) me));
        assertEquals("十年劳动争议办案经验。", saved.getResult().getLawyerInfo().getDescription());
    }

    @Test
    public void d9TypeMyTags() throws Exception {
        long me = newLawyer("13977000014");
        Activity edit = openFrom(meTab(), R.id.edt_data, LawyerEditDataActivity.class);
        waitUntil(() -> "已认证".equals(((TextView) edit.findViewById(R.id.apply_state)).getText().toString()));
        tap(edit, R.id.self_tag_rl);
        Activity tags = follow(edit, TagsInputActivity.class);
        ((EditText) tags.findViewById(R.id.tag1)).setText("劳动争议");
        ((EditText) tags.findViewById(R.id.tag2)).setText(" 合同纠纷 ");
        // Worked case: "劳动争议" and " 合同纠纷 " become one value with the spaces trimmed and the tags
        // joined by ';', and the tag screen finishes.
        tap(tags, R.id.save);
        assertTrue(tags.isFinishing());
        assertEquals("劳动争议;合同纠纷", ((TextView) edit.findViewById(R.id.self_tag)).getText().toString());
        tap(edit, R.id.save);
        waitUntil(edit::isFinishing);
        PostUserInfoRes saved = (PostUserInfoRes) reply(216, () -> DataEngineContext.getInstance().requestGetUserInfo((int) me));
        // The joined tags are stored in the lawyer info's awardWinning field.
        assertEquals("劳动争议;合同纠纷", saved.getResult().getLawyerInfo().getAwardWinning());
    }

    @Test
    public void d5SetMyPrices() throws Exception {
        long me = newLawyer("13977000005");
        // Opened with a current price of "0", so the screen starts in the not-yet-set state.
        LawyerSetMoneyActivity prices = Robolectric.buildActivity(LawyerSetMoneyActivity.class,
                new Intent().putExtra("questionPrice", "0")).setup().get();
        tap(prices, R.id.go_set);
        SetPriceActionActivity set = follow(prices, SetPriceActionActivity.class);
        // Editing starts only once the engine holds the system price.
        waitUntil(() -> DataEngineContext.getInstance().getSysPrice() != null);
        ((CheckBox) set.findViewById(R.id.set_clsoe)).setChecked(true);
        ((EditText) set.findViewById(R.id.input_price)).setText("80");
        // With the checkbox on and 80 entered, the confirm tap saves and toasts success.
        tap(set, R.id.put_btn);
        waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Closing starts a new price screen, and follow() builds it to check the state it shows.
        tap(set, R.id.close);
        LawyerSetMoneyActivity back = follow(set, LawyerSetMoneyActivity.class);
        assertTrue(visibleTexts(back).contains("已设置"));
        assertTrue(visibleTexts(back).contains("￥80/次"));
        PostUserInfoRes saved = (PostUserInfoRes) reply(216, () -> DataEngineContext.getInstance().requestGetUserInfo((int) me));
        assertEquals(80, saved.getResult().getLawyerInfo().getQuestionPrice());

        BussinessData offers = (BussinessData) reply(218, () -> DataEngineContext.getInstance().requestLawyerBussiness());
        // The first system offer is edited; its type and id build the expected link.
        SysBussinessInfosBean text = offers.getResult().getSysBussinessInfos().get(0);
        SystemBusinessActivity business = Robolectric.buildActivity(SystemBusinessActivity.class,
                new Intent().putExtra("businessData", text)).setup().get();
        ((CheckBox) business.findViewById(R.id.cb_set_price)).setChecked(true);
        // The first confirm tap comes before any price is entered; the price is then entered and
        // confirmed again.
        tap(business, R.id.btn_sure_price);
        ((EditText) business.findViewById(R.id.et_price)).setText("12.5");
        tap(business, R.id.btn_sure_price);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("¥12.5/次", ((TextView) business.findViewById(R.id.tv_diy_price)).getText().toString());
        tap(business, R.id.btn_copy);
        ClipboardManager clip = (ClipboardManager) business.getSystemService(Context.CLIPBOARD_SERVICE);
        // Worked case: price 12.5 is written as 1250 (12.5 × 100) in the link; the path word
        // follows the business type, 0 giving text, 1 tel and anything else entrust, then come the
        // type, the offer id and the lawyer id.
        assertEquals("http://pay.legal-app.example/" + (text.getBussinessType() == 0 ? "text" : text.getBussinessType() == 1 ? "tel" : "entrust")
                + "/1250/" + text.getBussinessType() + "/" + text.getBussinessID() + "/" + me, clip.getText().toString());
    }

    @Test
    public void d5PayLinkKeepsEveryCentOfThePrice() throws Exception {
        newLawyer("13977000025");
        // One ask-price round trip (125) completes before the offer screen opens.
        reply(125, () -> DataEngineContext.getInstance().requestGetAskPrice());
        BussinessData offers = (BussinessData) reply(218, () -> DataEngineContext.getInstance().requestLawyerBussiness());
        SystemBusinessActivity business = Robolectric.buildActivity(SystemBusinessActivity.class,
                new Intent().putExtra("businessData", offers.getResult().getSysBussinessInfos().get(0))).setup().get();
        ((CheckBox) business.findViewById(R.id.cb_set_price)).setChecked(true);
        tap(business, R.id.btn_sure_price);
        ((EditText) business.findViewById(R.id.et_price)).setText("19.9");
        tap(business, R.id.btn_sure_price);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(business, R.id.btn_copy);
        String link = ((ClipboardManager) business.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // Worked case: 19.9 × 100 in double arithmetic is 1989.9999999999998, so a link built by
        // dropping the fraction would carry 1989, while the assertion requires /1990/.
        assertTrue(link, link.contains("/1990/"));
    }

    /** Adds a text offer from the given offer list and returns its detail page. */
    private static BusinessDetailActivity addTextOffer(Activity diy, String name, String price) throws Exception {
        // Add leads to the type picker, the text type to the editor, and the editor, once saved,
        // starts the detail page.
        tap(diy, R.id.ll_add);
        Activity type = follow(diy, ChooseCaseTypeActivity.class);
        tap(type, R.id.rl_type_text);
        AddBusinessActivity add = follow(type, AddBusinessActivity.class);
        fillOffer(add, name, price);
        // The editor finishes after a successful save, and only then is the detail page start
        // looked for.
        waitUntil(add::isFinishing);
        return follow(add, BusinessDetailActivity.class);
    }

    /** Fills the offer editor: the first served icon, a name, a text and a price. */
    private static void fillOffer(AddBusinessActivity add, String name, String price) throws Exception {
        tap(add, R.id.iv_icon);
        // The icon tap opens a dialog whose content root's first child is the icon grid.
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Icons come from the server, so the grid is polled until it holds at least one.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        // Picks position 0 without a row view.
        grid.performItemClick(null, 0, 0);
        ((EditText) add.findViewById(R.id.et_title)).setText(name);
        ((EditText) add.findViewById(R.id.et_content)).setText(name + "，三个工作日内完成。");
        ((EditText) add.findViewById(R.id.et_price)).setText(price);
        tap(add, R.id.btn_sure);
    }

    @Test
    public void d6CreateAndEditMyBusinessOffers() throws Exception {
        newLawyer("13977000006");
        // The offer list opens from the Me tab's price entry.
        Activity diy = openFrom(meTab(), R.id.ll_set_money, DIYServiceActivity.class);
        BusinessDetailActivity detail = addTextOffer(diy, "合同审查", "99");
        waitUntil(() -> visibleTexts(detail).contains("合同审查"));
        // Both the detail page and the list must show the new offer, the list refreshing
        // asynchronously.
        waitUntil(() -> visibleTexts(diy).contains("合同审查"));
        tap(detail, R.id.btn_preview);
        PreviewWebActivity preview = follow(detail, PreviewWebActivity.class);
        // The preview titles its page with the offer name.
        assertEquals("合同审查", ((TextView) preview.findViewById(R.id.center_menu)).getText().toString());

        // Edit opens the editor again, and only the price is changed, to 120.
        tap(detail, R.id.btn_eidt);
        AddBusinessActivity edit = follow(detail, AddBusinessActivity.class);
        ((EditText) edit.findViewById(R.id.et_price)).setText("120");
        tap(edit, R.id.btn_sure);
        waitUntil(edit::isFinishing);
        BussinessData mine = (BussinessData) reply(218, () -> DataEngineContext.getInstance().requestLawyerBussiness());
        // The edited offer is read back as the first of the lawyer's own offers, compared with a
        // small tolerance.
        assertEquals(120.0, mine.getResult().getBussinessInfos().get(0).getPrice(), 0.001);
    }

    @Test
    public void d6TheCopiedOfferLinkCarriesTheWholePrice() throws Exception {
        newLawyer("13977000516");
        Activity diy = openFrom(meTab(), R.id.ll_set_money, DIYServiceActivity.class);
        // Worked case: 19.99 shows as ¥19.99/次 and must appear in the link as 1999, followed by
        // type 0 for a text offer.
        BusinessDetailActivity detail = addTextOffer(diy, "合同审查", "19.99");
        waitUntil(() -> visibleTexts(detail).contains("¥19.99/次"));
        tap(detail, R.id.btn_copy);
        String link = ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.startsWith("http://pay.service.example/customtext/1999/0/"));
    }

    @Test
    public void d7SendABusinessOfferIntoAClientsQuestion() throws Exception {
        // After the client asks, a fresh lawyer grabs (108) and answers (110) through the engine,
        // so the send-offer action appears.
        long id = askAsUser("D7 房东不退押金怎么办？");
        newLawyer("13977000007");
        DataEngineContext engine = DataEngineContext.getInstance();
        reply(108, () -> engine.requestAnswerAction(id, 1));
        reply(110, () -> engine.requestPutAnswer(id, "900001", "可以起诉。", "先协商，不成可起诉要求退还押金。", ""));
        LawyerRobCaseDetailActivity detail = Robolectric.buildActivity(LawyerRobCaseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitUntil(() -> detail.findViewById(R.id.rl_send_yw).isShown());
        // The tap is repeated inside the wait until a start is recorded, so a tap made before the
        // screen is ready does not fail the test.
        waitUntil(() -> {
            tap(detail, R.id.rl_send_yw);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        ChooseBusinessActivity choose = follow(detail, ChooseBusinessActivity.class);
        tap(choose, R.id.ll_add);
        Activity type = follow(choose, ChooseCaseTypeActivity.class);
        // A phone-type offer is created from inside the choose screen.
        tap(type, R.id.rl_type_phone);
        AddBusinessActivity add = follow(type, AddBusinessActivity.class);
        fillOffer(add, "电话指导", "50");
        waitUntil(add::isFinishing);
        // Created from this flow, the new offer is sent right away: the toast confirms it and the
        // choose screen finishes.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
        tap(detail, R.id.rl_send_yw);
        ChooseBusinessActivity again = follow(detail, ChooseBusinessActivity.class);
        GridView calls = (GridView) again.findViewById(R.id.gv_call_bussiness);
        waitUntil(() -> calls.getChildCount() > 0);
        // Selects the first call offer in the grid and sends it, confirming with the dialog's
        // positive button.
        calls.getChildAt(0).findViewById(R.id.rl_business_item).performClick();
        tap(again, R.id.btn_send);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(again::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        engine.loginOut();
        login(USER);
        // Read back as the client, the last two talk entries both carry the offer name, one from
        // each send.
        ReturnQuestionDetailsData seen = (ReturnQuestionDetailsData) reply(105, () -> engine.requestCaseRobAnswer(id, true, true));
        List<FirstReplyInfoBean.AnswerBean.TalkListBean> thread = seen.getResult().getFirst_reply_info().getAnswer().getTalk_list();
        assertEquals("电话指导", thread.get(thread.size() - 1).getLawyerBussiness().getBussinessName());
        assertEquals("电话指导", thread.get(thread.size() - 2).getLawyerBussiness().getBussinessName());
    }

    @Test
    public void d8WriteALegalLetterAndSendItForConfirmation() throws Exception {
        // The fresh lawyer's id is named in the letter the client creates.
        long lawyer = newLawyer("13977000008");
        DataEngineContext engine = DataEngineContext.getInstance();
        engine.loginOut();
        login(USER);
        LetterBasicData letter = (LetterBasicData) reply(162, () -> engine.requestCreateBaseInfo("王小明", "110101199001011234", "",
                "D8 催告归还借款", "110100", "900002", String.valueOf(lawyer), "李四", "13600000000", "", "", "借款五万元逾期未还。"));
        reply(130, () -> engine.requestSmallPay(letter.getResult().getOrder_no()));
        engine.loginOut();
        login("13977000008");

        LawyerRobCaseListActivity hall = Robolectric.buildActivity(LawyerRobCaseListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) hall.findViewById(R.id.content_listview)).getRefreshableView();
        // Each visible row's item is compared by id with the letter, and the matching row is
        // clicked.
        waitUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            int at = rows.getPositionForView(rows.getChildAt(i));
            if (((ReturnQuestionDataResult) rows.getItemAtPosition(at)).getId() == letter.getResult().getId()) {
                rows.performItemClick(rows.getChildAt(i), at, 0);
            }
        }
        EntrustActivity entrust = follow(hall, EntrustActivity.class);
        waitUntil(() -> visibleTexts(entrust).contains("D8 催告归还借款"));
        // Grabbing the letter opens the controversy-points screen; the start is polled since it
        // may come after a request.
        tap(entrust, R.id.answer_next_rl);
        waitUntil(() -> shadowOf(entrust).peekNextStartedActivity() != null);
        ControversyActivity points = follow(entrust, ControversyActivity.class);
        tap(points, R.id.btn_write_letter);
        LetterDetailsActivity write = follow(points, LetterDetailsActivity.class);
        View form = null;
        // The letter form is the view of the LetterDetailFragment among the screen's fragments.
        for (Fragment fragment : write.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LetterDetailFragment) {
                form = fragment.getView();
            }
        }
        form.findViewById(R.id.ll_law_classification).performClick();
        idle();
        // The law-type choice appears in a popup window; the item at position 1 of its grid is
        // picked.
        GridView types = (GridView) shadowOf(write.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_law_type);
        types.performItemClick(null, 1, 1);
        ((EditText) form.findViewById(R.id.et_basic_fact)).setText("李四借款五万元，约定三个月归还。");
        ((EditText) form.findViewById(R.id.et_legal_basis)).setText("《民法典》第六百七十五条");
        ((EditText) form.findViewById(R.id.et_law_comment)).setText("逾期未还构成违约。");
        ((EditText) form.findViewById(R.id.et_requirement)).setText("请于七日内归还。");
        // Generating the letter starts the preview screen, polled since it may come after a
        // request.
        form.findViewById(R.id.btn_generate_law_letter).performClick();
        waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null);
        LetterPreviewActivity preview = follow(write, LetterPreviewActivity.class);
        // Sending to the client finishes the preview, toasts, and starts the completion screen.
        tap(preview, R.id.btn_send_user);
        waitUntil(preview::isFinishing);
        assertEquals("已提交用户确认", ShadowToast.getTextOfLatestToast());
        assertEquals(CompleteActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        LetterInfoDetailData sent = (LetterInfoDetailData) reply(168, () -> engine.requestgetLetterDetail(letter.getResult().getId(), true));
        // The stored letter must be in state 4 with the same law type code the client gave at
        // creation.
        assertEquals(4, sent.getResult().getState());
        assertEquals("900002", sent.getResult().getReply_info().getLaw_type_code());
    }

    /** D8: writing a letter starts from the letter's detail; a detail that failed opens nothing. */
    @Test
    public void writeLetterWaitsForTheLettersDetail() throws Exception {
        login(LAWYER);
        // An id with no order behind it makes the detail request fail with the not-found toast.
        ControversyDetailActivity detail = Robolectric.buildActivity(ControversyDetailActivity.class,
                new Intent().putExtra("id", 999999L).putExtra("state", 1)).setup().get();
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no detail loaded, the write button starts no screen.
        tap(detail, R.id.btn_write_letter);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void d11ShareMyPage() throws Exception {
        long me = newLawyer("13977000011");
        View tab = meTab();
        // Export is tapped repeatedly until the share panel shows, covering taps made before the
        // page is ready.
        waitUntil(() -> {
            tab.findViewById(R.id.btn_export).performClick();
            idle();
            return tab.findViewById(R.id.share_ui).isShown();
        });
        tab.findViewById(R.id.share_wx).performClick();
        // The server's share count under key "0:" plus the lawyer id must reach 1.
        waitUntil(() -> Integer.valueOf(1).equals(server("shareCount", "0:" + me)));
    }

    @Test
    public void d10HandleBusinessTransfers() throws Exception {
        login(LAWYER);
        DataEngineContext engine = DataEngineContext.getInstance();
        // The lawyer's groups are read so the transfer is posted to all of them.
        ImMyGroupListData groups = (ImMyGroupListData) reply(183, engine::requestLawyerGroupList);
        List<Long> ids = new ArrayList<>();
        for (ImMyGroupListResult group : groups.getResult()) {
            ids.add(group.getId());
        }
        // Posted with a title and a description; the receiving lawyer sees them joined as
        // title：description.
        reply(151, () -> engine.requestBuildBusiness("D10 离婚诉讼转接", "110100", 1, 10, false, "需出庭两次", "", "", ids));
        engine.loginOut();
        login("13900000002");
        BusinessTransferActivity transfers = Robolectric.buildActivity(BusinessTransferActivity.class).setup().get();
        waitUntil(() -> visibleTexts(transfers).contains("D10 离婚诉讼转接：需出庭两次"));
        ListView list = ((PullToRefreshListView) transfers.findViewById(R.id.content_listview)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ViewGroup && texts((ViewGroup) list.getChildAt(i)).contains("D10 离婚诉讼转接：需出庭两次")) {
                // Clicks the complete button inside the matching row, not the row itself.
                list.getChildAt(i).findViewById(R.id.btn_compelete).performClick();
            }
        }
        waitUntil(() -> {
            // Polls the logged-in lawyer's business list, page 1, until a D10 item reaches state
            // 10.
            MyBusinessListData mine = (MyBusinessListData) reply(196, () -> engine.requestBusinessList(1));
            for (MyBusinessListData.ResultBean row : mine.getResult()) {
                if (row.getDesc().startsWith("D10 ") && row.getState() == 10) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Pulls the screen's list up as the gesture does: the list's listener asks for the next page. */
    private static void pullUp(Activity activity) throws Exception {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.content_listview);
        // The listener field is private, so reflection reads mOnRefreshListener2 and calls its
        // pull-up handler directly, the call the gesture ends in.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
    }

    @Test
    public void hallAndAskersCasesAddTheNextPageOnPullUp() throws Exception {
        // Eleven questions, one more than the 10 rows expected on a first page, so a second page
        // exists.
        for (int n = 0; n < 11; n++) {
            askAsUser("分页 " + n);
        }
        login(USER);
        // The asker's id is read by logging in as the client and is passed as the history screen's
        // "userID" string extra.
        String asker = String.valueOf(DataEngineContext.getInstance().getUserInfoDataBody().getUserId());
        DataEngineContext.getInstance().loginOut();
        newLawyer("13977000012");
        for (Activity screen : new Activity[]{Robolectric.buildActivity(LawyerRobCaseListActivity.class).setup().get(),
                Robolectric.buildActivity(HisCaseListActivity.class, new Intent().putExtra("userID", asker)).setup().get()}) {
            ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.content_listview)).getRefreshableView();
            // Each screen first shows 10 rows; after pull-up the count must grow past 10.
            waitUntil(() -> rows.getAdapter().getCount() == 10);
            pullUp(screen);
            waitUntil(() -> rows.getAdapter().getCount() > 10);
        }
    }

    @Test
    public void answerRulesCaseTakenByTwoAndNoLawType() throws Exception {
        long id = askAsUser("规则 两位律师已接单");
        DataEngineContext engine = DataEngineContext.getInstance();
        // Two other lawyers take the question, each in its own session.
        for (String other : new String[]{"13900000002", "13900000003"}) {
            login(other);
            reply(108, () -> engine.requestAnswerAction(id, 1));
            engine.loginOut();
        }
        login(LAWYER);
        LawyerRobCaseDetailActivity detail = Robolectric.buildActivity(LawyerRobCaseDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // With two lawyers already on it, the screen shows the case-over state and hides the grab
        // button.
        waitUntil(() -> detail.findViewById(R.id.case_over).isShown());
        assertTrue(!detail.findViewById(R.id.answer_next_rl).isShown());

        ReturnQuestionDetailsData question = (ReturnQuestionDetailsData) reply(105, () -> engine.requestCaseRobAnswer(id, true, true));
        // Built with the question data read back; submitting with no law type picked must show the
        // pick-a-type toast, checked without a wait.
        NewLawyerAnswerActivity answer = Robolectric.buildActivity(NewLawyerAnswerActivity.class, new Intent()
                .putExtra("Question_id", id).putExtra("QuestionData", question.getResult())).setup().get();
        tap(answer, R.id.submit_btn);
        assertEquals("请选择法律分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceAndLetterRules() throws Exception {
        newLawyer("13977000013");
        // Opened with a current price of "30"; entering 5 must give the minimum-price toast, and
        // String.valueOf turns a missing toast into "null" rather than an exception.
        SetPriceActionActivity set = Robolectric.buildActivity(SetPriceActionActivity.class,
                new Intent().putExtra("questionPrice", "30")).setup().get();
        ((EditText) set.findViewById(R.id.input_price)).setText("5");
        tap(set, R.id.put_btn);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("价格不能低于"));

        LetterPreviewActivity preview = Robolectric.buildActivity(LetterPreviewActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // One engine round trip passes before the checks that the preview has neither finished nor
        // shown the sent-to-client toast on its own.
        reply(125, () -> DataEngineContext.getInstance().requestGetAskPrice());
        assertTrue(!preview.isFinishing());
        assertTrue(!"已提交用户确认".equals(ShadowToast.getTextOfLatestToast()));
    }
}
