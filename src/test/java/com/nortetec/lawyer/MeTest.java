/*
 * Robolectric tests for the Me pages of users and lawyers: wallet, withdrawal, invitations,
 * messages, collections, coupons, QR code, profile, settings, feedback and the agreement. A test
 * sets up the state it starts from by sending requests through DataEngineContext and waiting for
 * their reply codes with reply, then drives the screens and checks what they show. New accounts
 * come from register with a phone number from fresh. The one payment step no screen can perform is
 * played by providerNotifiesPaid, which posts to the server named by the lawyer.host system
 * property. The engine holds a single session, so helpers such as userId and commentOnArticleOf
 * log in and out in turn, and callers must log in again after them.
 */
package com.nortetec.lawyer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.activity.AboutUsActivity;
import com.nortetec.lawyer.activity.BeMeetLawyerActivity;
import com.nortetec.lawyer.activity.GetCashActivity;
import com.nortetec.lawyer.activity.InfoEditActivity;
import com.nortetec.lawyer.activity.InvitationActivity;
import com.nortetec.lawyer.activity.InvitedStateActivity;
import com.nortetec.lawyer.activity.LawyerRobCaseDetailActivity;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.MyCouponActivity;
import com.nortetec.lawyer.activity.MyQRCodeActivity;
import com.nortetec.lawyer.activity.MyCircleActivity;
import com.nortetec.lawyer.activity.MyCollectionActivity;
import com.nortetec.lawyer.activity.MyWalletActivity;
import com.nortetec.lawyer.activity.NewBindPhonenumberActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.NewRegisterActivity;
import com.nortetec.lawyer.activity.ServiceAnnounceActivity;
import com.nortetec.lawyer.activity.PutBugActivity;
import com.nortetec.lawyer.activity.SystemMessageActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.activity.WeeklyActivity;
import com.nortetec.lawyer.engine.data.CollectLawyerListData;
import com.nortetec.lawyer.engine.data.LawyerArticleData;
import com.nortetec.lawyer.engine.data.MessageBody;
import com.nortetec.lawyer.engine.data.MyCommentListData;
import com.nortetec.lawyer.engine.data.ReturnBuyBusinessCardData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseData;
import com.nortetec.lawyer.engine.data.ReturnUserCaseDataResult;
import com.nortetec.lawyer.ui.fragment.MyReplyFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.util.MoneyStuff;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1–G12: the "Me" pages: wallet, withdrawal, invitations, messages, collections, settings, feedback. */
public class MeTest extends AppTestBase {

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by a click or a page change is
        // done before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; butterknife's click guard, left closed by an earlier test's last tap, is opened first. */
    private static void tap(View view) throws Exception {
        // enabled is a static field of DebouncingOnClickListener, so it is read and written with a
        // null receiver; setAccessible is needed because the field is not public.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Idling after the click lets posted work finish before the caller goes on.
        view.performClick();
        idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The wallet with the balance shown, as the Me page opens it. */
    private static MyWalletActivity wallet() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance comes from a request, so the wallet is returned only once money_tv holds
        // text.
        waitUntil(() -> !text(wallet, R.id.money_tv).isEmpty());
        return wallet;
    }

    private static String money(double amount) {
        // Expected amounts are built with MoneyStuff.getMoney and the same pattern, which groups
        // thousands and keeps two decimals, so they can be compared as strings with the wallet's
        // text.
        return MoneyStuff.getMoney(String.valueOf(amount), "##,###,###,###,##0.00");
    }

    @Test
    public void g1SeeMyWallet() throws Exception {
        login("13800000001");
        // The balance the engine holds after login is the figure the wallet must show once
        // formatted.
        double balance = DataEngineContext.getInstance().getUserInfoDataBody().getMoney();
        MyWalletActivity wallet = wallet();
        assertEquals(money(balance), text(wallet, R.id.money_tv));
    }

    @Test
    public void g2WithdrawToAlipay() throws Exception {
        login("13800000001");
        MyWalletActivity wallet = wallet();
        double before = DataEngineContext.getInstance().getUserInfoDataBody().getMoney();
        // The account must hold at least 1000 for the 10 withdrawn below to go through.
        assertTrue(before >= 1000);
        wallet.findViewById(R.id.get_cash).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, next).setup().get();
        ((EditText) cash.findViewById(R.id.card_num)).setText("pay@example.com");
        ((EditText) cash.findViewById(R.id.money)).setText("10");
        // A 1% fee on 10 is 0.1, and now_residue shows it once the amount is typed.
        waitUntil(() -> text(cash, R.id.now_residue).contains("0.1"));
        cash.findViewById(R.id.confirm).performClick();
        waitUntil(cash::isFinishing);
        assertEquals(cash.getString(R.string.toast_withdraw_cash_success), ShadowToast.getTextOfLatestToast());
        // The balance drops by the full 10: 9.90 paid out plus the 0.10 fee.
        waitUntil(() -> text(wallet, R.id.money_tv).equals(money(before - 10)));
        ListView log = (ListView) wallet.findViewById(R.id.listview);
        // The log is awaited until it holds more than three rows and row 2 shows the payout of
        // 9.90; row 1 holds the 0.10 fee. Rows are built fresh with getView so their texts can be
        // read without attaching them.
        waitUntil(() -> log.getCount() > 3 && text(log.getAdapter().getView(2, null, log), R.id.money).equals("- 9.90"));
        assertEquals(wallet.getString(R.string.withdraw_cash_tag), text(log.getAdapter().getView(2, null, log), R.id.tag));
        assertEquals("- 0.10", text(log.getAdapter().getView(1, null, log), R.id.money));
    }

    @Test
    public void g2WithdrawRules() throws Exception {
        login("13800000001");
        // The balance reaches the screen as the string extra money, so these rules are checked
        // against 1000.00 without any request.
        Intent intent = new Intent().putExtra("money", "1000.00");
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, intent).setup().get();
        ((EditText) cash.findViewById(R.id.money)).setText("1500");
        assertEquals("输入金额超过余额", text(cash, R.id.now_residue));
        assertFalse(cash.findViewById(R.id.confirm).isClickable());
        ((EditText) cash.findViewById(R.id.money)).setText("0.5");
        // Amounts under one yuan are rejected by a toast as soon as the text changes.
        assertEquals("输入金额不能低于一元", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.money)).setText("20");
        cash.findViewById(R.id.confirm).performClick();
        // A valid amount with an empty account field is stopped at confirm with a toast asking for
        // the Alipay account.
        assertEquals(cash.getString(R.string.toast_please_enter_alipay_account), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void g2WeChatWithdrawalAsksToBindWeChatFirst() throws Exception {
        // A freshly registered account has no WeChat binding, which is the case this test needs.
        String phone = fresh();
        register(phone, "");
        login(phone);
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, new Intent().putExtra("money", "0.00")).setup().get();
        // The latest dialog is saved before the click so that the wait below can tell a new dialog
        // from an old one.
        android.app.AlertDialog hint = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        cash.findViewById(R.id.bank_card_ck).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != hint);
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号没有绑定微信，是否进行微信绑定？", shadowOf(ask).getMessage().toString());
        // While the question is open the withdrawal type still reads Alipay with its 1% fee;
        // choosing WeChat does not switch it.
        assertEquals("提现到支付宝，手续费率1%", text(cash, R.id.put_type));
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(cash).peekNextStartedActivity() != null);
        Intent bind = shadowOf(cash).getNextStartedActivity();
        assertEquals(NewBindPhonenumberActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives the account's phone under isGetCashPhone.
        assertEquals(phone, bind.getStringExtra("isGetCashPhone"));
    }

    private static DataEngineContext engine() {
        return DataEngineContext.getInstance();
    }

    /** Sends a request through the app's engine and waits for its reply (for the state a test starts from). */
    private static Object reply(int code, java.util.concurrent.Callable<Integer> send) throws Exception {
        // A one-element array lets the listener lambda hand its value back; a fresh Object serves
        // as the key both to register and to unregister.
        Object[] got = new Object[1];
        Object key = new Object();
        engine().registerReceiver(key, msg -> {
            if (msg.what == code) {
                // A reply with no payload is stored as the string none, so got[0] turns non-null
                // and the wait ends for it too.
                got[0] = msg.obj == null ? "none" : msg.obj;
            }
        });
        // The receiver is registered before the request is sent, so a quick reply is not missed.
        send.call();
        waitUntil(() -> got[0] != null);
        // Unregistering stops later messages with the same code from writing into an array that is
        // no longer read.
        engine().unregisterReceiver(key);
        return got[0];
    }

    private static long userId(String phone) throws Exception {
        // Leaves no one logged in, so a caller must log in after using it.
        login(phone);
        long id = engine().getUserInfoDataBody().getUserId();
        engine().loginOut();
        return id;
    }

    /** The user comments on the lawyer's first article; the lawyer gets a message (type 4) about it. */
    private static void commentOnArticleOf(String lawyer, String user, String words) throws Exception {
        // The lawyer's id is fetched first because userId logs out, and the user then logs in for
        // the requests.
        long lawyerId = userId(lawyer);
        login(user);
        // Browses page 1 of the lawyer's articles, 10 per page, and comments on the first one
        // listed.
        LawyerArticleData articles = (LawyerArticleData) reply(207, () -> engine().requestBrowseArticles((int) lawyerId, 1, 10));
        int article = articles.getResult().get(0).getId();
        reply(200, () -> engine().requestAddNewComment(6, article, words));
        engine().loginOut();
    }

    @Test
    public void g4ReadMyMessages() throws Exception {
        // System.nanoTime makes the comment unique, so the message it causes can be told from
        // older ones.
        String words = "写得好 " + System.nanoTime();
        commentOnArticleOf("13900000001", "13800000001", words);
        login("13900000001");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_message));
        NewMessageActivity inbox = Robolectric.buildActivity(NewMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.content_listview)).getRefreshableView();
        // The pull-to-refresh list has header rows, so the first message sits at the header count
        // rather than at 0.
        int first = list.getHeaderViewsCount();
        waitUntil(() -> list.getCount() > first && words.equals(((MessageBody) list.getItemAtPosition(first)).getContent()));
        // The message is unread until it is opened.
        assertEquals(0, ((MessageBody) list.getItemAtPosition(first)).getIsRead());
        assertEquals(words, text(list.getAdapter().getView(first, null, list), R.id.content));
        list.performItemClick(null, first, 0);
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), open.getComponent().getClassName());
        SystemMessageActivity message = Robolectric.buildActivity(SystemMessageActivity.class, open).setup().get();
        assertEquals(words, text(message, R.id.content));
        // Opening the message makes the inbox row read, which the wait observes through the same
        // list item.
        waitUntil(() -> ((MessageBody) list.getItemAtPosition(first)).getIsRead() == 1);
    }

    /** G4: the older message list drops its empty notice once a pull brings a message. */
    @Test
    public void g4MessageListDropsItsEmptyNoticeWhenAMessageComes() throws Exception {
        String me = fresh();
        register(me, "");
        login(me);
        // The new account's coupon code is its invitation code; registering another account with
        // it gives this account a message.
        String code = engine().getUserInfoDataBody().getCouponCode();
        com.nortetec.lawyer.activity.MyMessageActivity inbox = Robolectric.buildActivity(com.nortetec.lawyer.activity.MyMessageActivity.class).setup().get();
        View notice = inbox.findViewById(R.id.error_rl);
        // The empty notice must be showing first, so that the check at the end proves it was
        // hidden.
        waitUntil(notice::isShown);
        engine().loginOut();
        register(fresh(), code);
        login(me);
        PullToRefreshListView pull = (PullToRefreshListView) inbox.findViewById(R.id.content_listview);
        // There is no gesture to pull the list in these tests, so the private refresh listener is
        // fetched by reflection and called the way a pull-down would.
        java.lang.reflect.Field listener = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) listener.get(pull)).onPullDownToRefresh(pull);
        // A message has arrived once the list counts more than its header and footer rows.
        waitUntil(() -> pull.getRefreshableView().getCount() > pull.getRefreshableView().getHeaderViewsCount() + pull.getRefreshableView().getFooterViewsCount());
        assertFalse(notice.isShown());
    }

    @Test
    public void g4AQuestionMessageOpensTheQuestion() throws Exception {
        long lawyerId = userId("13900000001");
        login("13800000001");
        ReturnUserCaseData cases = (ReturnUserCaseData) reply(127, () -> engine().requestUserCaseList(0, 1, 50));
        // The question is picked from the user's cases (page 1, up to 50) by its text; the last
        // match wins, and it stays 0 if none matches.
        long question = 0;
        for (ReturnUserCaseDataResult row : cases.getResult()) {
            if (row.getBrief_info().equals("离婚后孩子抚养费怎么算？")) {
                question = row.getId();
            }
        }
        // id is copied into a variable assigned only once because the lambdas below need one, and
        // question is reassigned in the loop.
        long id = question;
        // Confirming the lawyer's reply on the question is what puts the question message into the
        // lawyer's inbox.
        reply(163, () -> engine().requestOneConfirmReply(id, lawyerId));
        engine().loginOut();
        login("13900000001");
        NewMessageActivity inbox = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.content_listview)).getRefreshableView();
        waitUntil(() -> list.getCount() > 0 && ((MessageBody) list.getItemAtPosition(0)).getRefId() == id);
        list.performItemClick(null, 0, 0);
        waitUntil(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(LawyerRobCaseDetailActivity.class.getName(), open.getComponent().getClassName());
        // Opening the message passes the question's id to the case detail screen under id.
        assertEquals(id, open.getLongExtra("id", 0));
    }

    @Test
    public void g5ManageMyCollections() throws Exception {
        long first = userId("13900000004");
        long second = userId("13900000003");
        login("13900000002");
        // Two lawyers are collected through the engine so the list has rows before the screen is
        // opened.
        reply(192, () -> engine().requestAddCollect((int) first, 1));
        reply(192, () -> engine().requestAddCollect((int) second, 1));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me));
        tap(main.findViewById(R.id.ll_my_collection));
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((android.support.v4.view.ViewPager) collections.findViewById(R.id.vp_collection)).setCurrentItem(1);
        // Page 1 of the collection pager holds the lawyer list, and idling lets its fragment be
        // created.
        idle();
        ListView lawyers = (ListView) fragmentView(collections, com.nortetec.lawyer.ui.fragment.LawyerListFragment.class).findViewById(R.id.lv_firm);
        waitUntil(() -> lawyers.getCount() > 1);
        deleteRow(collections, lawyers, first);
        // Collected again elsewhere: a later delete here must not send it once more.
        reply(192, () -> engine().requestAddCollect((int) first, 1));
        deleteRow(collections, lawyers, second);
        List<Integer> left = new java.util.ArrayList<>();
        // The server's list of collections is the result: the lawyer added back must still be
        // there, and the one deleted must be gone.
        for (CollectLawyerListData.ResultBean lawyer : ((CollectLawyerListData) reply(191, () -> engine().requestLawyerList(1))).getResult()) {
            left.add(lawyer.getUser_id());
        }
        assertTrue(left.contains((int) first));
        assertFalse(left.contains((int) second));
    }

    /** Edit, check the lawyer's row, delete: the row leaves the list at once. */
    private static void deleteRow(MyCollectionActivity collections, ListView lawyers, long lawyerId) throws Exception {
        // The count is taken before the delete because the row must leave the list at once, with
        // no wait.
        int before = lawyers.getCount();
        tap(collections.findViewById(R.id.tv_edit));
        // Every row whose lawyer id matches is checked on a row view built with no convertView and
        // never attached, and the delete is expected to see it.
        for (int i = 0; i < lawyers.getCount(); i++) {
            if (((CollectLawyerListData.ResultBean) lawyers.getItemAtPosition(i)).getUser_id() == lawyerId) {
                ((android.widget.CheckBox) lawyers.getAdapter().getView(i, null, lawyers).findViewById(R.id.cb_checked)).setChecked(true);
            }
        }
        tap(collections.findViewById(R.id.tv_delete));
        assertEquals(before - 1, lawyers.getCount());
        // tv_edit is tapped once more, so each call taps it an even number of times.
        tap(collections.findViewById(R.id.tv_edit));
    }

    private static View fragmentView(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Returns the view of the first attached fragment of the given type, with an
        // AssertionError if there is none.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The settings screen as the user's Me tab opens it. */
    private static SystemSettingActivity settings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me));
        // The settings screen is reached as a user reaches it, through the gear on the Me tab, and
        // built from the intent that started it.
        tap(main.findViewById(R.id.iv_setting));
        return Robolectric.buildActivity(SystemSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void g9ClearTheImageCacheAndOpenHelp() throws Exception {
        login("13800000001");
        SystemSettingActivity settings = settings();
        // A 4096-byte file in the image loader's disk cache gives the clear-cache action something
        // to remove.
        java.io.File cached = new java.io.File(ImageLoader.getInstance().getDiskCache().getDirectory(), "cached-image");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        tap(settings.findViewById(R.id.ll_clear_cache));
        // Clearing must both delete the file and show the cache size formatted from 0.
        waitUntil(() -> !cached.exists() && text(settings, R.id.tv_cache).equals(
                String.format(settings.getString(R.string.menufragment_cache_size), 0d)));
        // The help address is loaded by the application, so the tap waits until it is known.
        waitUntil(() -> MixPlayerApplication.getInstance().getHelpUrl() != null);
        tap(settings.findViewById(R.id.ll_help));
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(WeeklyActivity.class.getName(), help.getComponent().getClassName());
        // Help opens WeeklyActivity with the host's help page as its url extra.
        assertEquals(System.getProperty("lawyer.host") + "/help.html", help.getStringExtra("url"));
    }

    @Test
    public void g10CheckTheVersion() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.current_version_rl).performClick();
        // Checking the version ends in a toast saying the app is already the latest.
        waitUntil(() -> about.getString(R.string.setting_version_latest_tip).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void g11SendFeedbackFromSettings() throws Exception {
        login("13800000001");
        SystemSettingActivity settings = settings();
        tap(settings.findViewById(R.id.ll_feedback));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PutBugActivity.class.getName(), next.getComponent().getClassName());
        PutBugActivity feedback = Robolectric.buildActivity(PutBugActivity.class, next).setup().get();
        // Saving with an empty box gives a prompt toast and keeps the screen open.
        feedback.findViewById(R.id.save).performClick();
        waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.big_edit)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.save).performClick();
        // With text in the box, saving closes the screen and thanks the user by toast.
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void g12ReadTheAgreement() throws Exception {
        // The agreement is loaded by the application, so the test waits for it before opening the
        // About screen.
        waitUntil(() -> MixPlayerApplication.getInstance().getAgreement() != null);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.announce_rl).performClick();
        WeeklyActivity page = Robolectric.buildActivity(WeeklyActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.webview);
        // The About screen and the registration screen must both load the host's agreement page
        // into their web views.
        assertEquals(System.getProperty("lawyer.host") + "/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("服务条款", text(page, R.id.center_menu));

        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        tap(register.findViewById(R.id.user_announce));
        ServiceAnnounceActivity announce = Robolectric.buildActivity(ServiceAnnounceActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals(System.getProperty("lawyer.host") + "/agreement.html",
                shadowOf((android.webkit.WebView) announce.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(announce.getString(R.string.title_user_agreement), text(announce, R.id.title));
    }

    @Test
    public void g6ReplyToACommentOnMe() throws Exception {
        String words = "说得清楚 " + System.nanoTime();
        commentOnArticleOf("13900000002", "13800000001", words);
        login("13900000002");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me));
        tap(main.findViewById(R.id.ll_my_circle));
        MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((android.support.v4.view.ViewPager) circle.findViewById(R.id.vp_firm)).setCurrentItem(1);
        idle();
        // Page 1 of the circle pager is the list of comments on this lawyer.
        ListView toMe = ((PullToRefreshListView) fragmentView(circle, MyReplyFragment.class).findViewById(R.id.content_listview)).getRefreshableView();
        ListAdapter rows = toMe.getAdapter();
        int[] at = {-1};
        waitUntil(() -> {
            // Only rows between the header and footer rows are searched, and the last row holding
            // the comment is the one kept.
            for (int i = toMe.getHeaderViewsCount(); i < rows.getCount() - toMe.getFooterViewsCount(); i++) {
                if (text(rows.getView(i, null, toMe), R.id.tv_content).equals(words)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        rows.getView(at[0], null, toMe).findViewById(R.id.btn_repley).performClick();
        // The reply box is a popup window, fetched as the application's latest popup.
        View input = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_content)).setText("谢谢");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The lawyer's own comment list is fetched with type 99, page 1 and 20 per page, and its
        // first entry must be the reply just sent.
        MyCommentListData mine = (MyCommentListData) reply(201, () -> engine().requestMyCommentList(engine().getUserInfoDataBody().getUserId(), 99, 1, 20));
        assertEquals("谢谢", mine.getResult().get(0).getContent());
    }

    private static String fresh() {
        // Builds an 11-digit number from 136 and the last eight digits of System.nanoTime,
        // zero-padded: a nanoTime ending in 0012345678 gives 13600012345678 cut to 13612345678.
        return "136" + String.format("%08d", System.nanoTime() % 100000000);
    }

    /** Signs a new user up through the app's engine (93, 96), with an invitation code or none. */
    private static void register(String phone, String coupon) throws Exception {
        // Asks for an SMS code first (reply 93), so smsCode can supply it to the registration
        // (reply 96), which uses password 123456.
        reply(93, () -> engine().requestSendSms("86", phone, "1", ""));
        reply(96, () -> engine().requestNewRegister("86", phone, "123456", "新用户", 1, smsCode(phone), coupon, 2));
        // Logging out leaves the caller to log in as whichever account it needs.
        engine().loginOut();
    }

    @Test
    public void g3InviteFriendsAndSeeThem() throws Exception {
        String me = fresh();
        register(me, "");
        login(me);
        String code = engine().getUserInfoDataBody().getCouponCode();
        engine().loginOut();
        String friend = fresh();
        register(friend, code);
        login(friend);
        long friendId = engine().getUserInfoDataBody().getUserId();
        // The friend buys a service of 100.0, and the order number in the reply is what the
        // payment notice refers to.
        ReturnBuyBusinessCardData order = (ReturnBuyBusinessCardData) reply(143, () -> engine().requestBuyLawyerAdviser((int) friendId, 3, 100.0));
        // Only after the provider's paid notice does the purchase count toward the inviter's
        // reward.
        providerNotifiesPaid(order.getResult());
        engine().loginOut();
        login(me);
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        assertEquals(code, text(invitation, R.id.tv_coupon_code));
        // the screens reward 15% of the friend's payment of 100; the bill and the wallet agree
        String reward = money(15.0);
        waitUntil(() -> text(invitation, R.id.tv_invitation_num).startsWith("已邀请1人")
                && text(invitation, R.id.tv_invitation_num).endsWith("累计获得奖励" + reward + "元"));
        tap(invitation.findViewById(R.id.rl_detail));
        InvitedStateActivity state = Robolectric.buildActivity(InvitedStateActivity.class,
                shadowOf(invitation).getNextStartedActivity()).setup().get();
        ListView friends = (ListView) state.findViewById(R.id.clv_invited_friends);
        waitUntil(() -> friends.getCount() == 1);
        assertEquals("用户", text(friends.getAdapter().getView(0, null, friends), R.id.tv_type));
        assertEquals("已购买服务100.0元", text(friends.getAdapter().getView(0, null, friends), R.id.tv_spending));
        ListView bill = (ListView) state.findViewById(R.id.clv_invited_bill);
        int first = bill.getHeaderViewsCount();
        waitUntil(() -> bill.getCount() == first + 1);
        // The bill row shows the reward with one decimal, while the total line uses the
        // two-decimal form.
        assertEquals("+15.0", text(bill.getAdapter().getView(first, null, bill), R.id.tv_money));
        assertEquals("累计获得奖励" + reward + "元", text(state, R.id.tv_money_sum));
        // A new account's wallet holds only the reward, so its balance must equal it exactly.
        assertEquals(reward, text(wallet(), R.id.money_tv));
    }

    /** Plays the payment provider: its notify call for the order number. */
    private static void providerNotifiesPaid(String orderNum) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        // Writing a body makes HttpURLConnection send a POST; the body is the form fields
        // out_trade_no and trade_status.
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("out_trade_no=" + orderNum + "&trade_status=TRADE_SUCCESS").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; anything other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void g7SeeMyCoupons() throws Exception {
        login("13800000001");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // This account has no usable coupons, so the screen shows its empty notice.
        assertTrue(visibleTexts(coupons).contains("目前还没有任何可用的优惠券"));
    }

    @Test
    public void g8ShowMyQrCode() throws Exception {
        login("13800000001");
        MyQRCodeActivity code = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        assertEquals("王小明", text(code, R.id.name));
        // Gender and city are joined with a full-width comma in one text view.
        assertEquals(code.getString(R.string.common_gender_male) + "，北京市", text(code, R.id.set_and_city));
    }

    private static UserInfoActivity profile() {
        // The profile screen is opened with tag TAG_UI_1, as from the Me page.
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("tag", UserInfoActivity.TAG_UI_1)).setup().get();
    }

    @Test
    public void profileShowsTheLawyerRowsToLawyersOnly() throws Exception {
        login("13800000001");
        UserInfoActivity user = profile();
        // A user's profile shows the name row but neither the law firm row nor the self-tag row.
        assertTrue(user.findViewById(R.id.name_rl).isShown());
        assertFalse(user.findViewById(R.id.law_firm_name_rl).isShown());
        assertFalse(visibleTexts(user).contains("自我标签"));
        engine().loginOut();

        login("13900000001");
        UserInfoActivity lawyer = profile();
        assertTrue(lawyer.findViewById(R.id.law_firm_name_rl).isShown());
        // A lawyer's profile adds the law firm row, and its meet-lawyer row opens
        // BeMeetLawyerActivity.
        tap(lawyer.findViewById(R.id.be_meet_lawyer_rl));
        assertEquals(BeMeetLawyerActivity.class.getName(), shadowOf(lawyer).getNextStartedActivity().getComponent().getClassName());
        engine().loginOut();

        login("13900000002"); // a role-2 lawyer: the screen loads no lawyer data for role 2
        assertFalse(profile().findViewById(R.id.law_firm_name_rl).isShown());
    }

    @Test
    public void multiLineEditorShowsOneBoxAndSavesWhatIsTyped() throws Exception {
        login("13900000001");
        UserInfoActivity lawyer = profile();
        tap(lawyer.findViewById(R.id.self_introduction_rl));
        InfoEditActivity editor = Robolectric.buildActivity(InfoEditActivity.class, shadowOf(lawyer).getNextStartedActivity()).setup().get();
        List<EditText> boxes = new java.util.ArrayList<>();
        // Of the three edit boxes only one may be shown, and that one is used whatever its size.
        for (int id : new int[]{R.id.small_edit, R.id.center_edit, R.id.big_edit}) {
            if (editor.findViewById(id).isShown()) {
                boxes.add((EditText) editor.findViewById(id));
            }
        }
        assertEquals(1, boxes.size());
        boxes.get(0).setText("十年婚姻家事执业经验");
        assertTrue(visibleTexts(editor).contains("保存"));
        tap(editor.findViewById(R.id.save));
        assertTrue(editor.isFinishing());
        // Saving closes the editor and writes the text into the profile screen at once, with no
        // wait.
        assertEquals("十年婚姻家事执业经验", text(lawyer, R.id.self_introduction));
    }
}
