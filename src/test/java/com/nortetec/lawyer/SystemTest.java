/*
 * Checks the app's links to outside services end to end under Robolectric. These are Alipay and
 * WeChat payment on the phone-consult screen with the provider's notify to the server, push
 * registration and messages turned into notifications, sharing, the crash handler's log, the
 * update download, and the login gate with logout. Shared helpers build a logged-in pay screen,
 * run the main looper until a screen starts the next one, and replay the provider's notify over
 * HTTP. Several tests change static state (PayTask.sTestAnswerPaid, the default exception handler,
 * GlobalSettingParameter.DOWNLOAD_APP_ADDRESS) and put it back in finally, so later tests see the
 * usual values.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nortetec.lawyer.activity.NewPhoneConsultActivity;
import com.nortetec.lawyer.activity.PayFailActivity;
import com.nortetec.lawyer.activity.PaySucActivity;
import com.nortetec.lawyer.common.Common;
import com.nortetec.lawyer.activity.HallInfoActivity;
import com.nortetec.lawyer.activity.LawyerAddAskActivity;
import com.nortetec.lawyer.activity.NewMessageActivity;
import com.nortetec.lawyer.activity.WebViewShareActivity;
import com.nortetec.lawyer.umeng.push.MyPushIntentService;
import com.nortetec.lawyer.util.AppUpgradeService;
import com.nortetec.lawyer.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.nortetec.lawyer.activity.AskLawyerActivity;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.ui.fragment.PasswordLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1–I6: payments, push, share, crash log, update and the login gate. */
public class SystemTest extends AppTestBase {

    /** What the app asked of the push service (its stand-in logs each call). */
    private static List<String> pushCalls() {
        List<String> calls = new ArrayList<>();
        // Log items come back in the order they were logged, and the tests below only check with
        // contains whether a call was logged at some point.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmengPush")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static void idle() {
        // Runs the work already due on the main looper without moving its clock forward, unlike
        // nextScreen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone-consult screen of a logged-in user, with a consult type chosen and the pay way tapped. */
    private static NewPhoneConsultActivity phoneConsult(int payWay) throws Exception {
        // The user is logged in before the screen is built, so the screen is set up with the
        // account present.
        login("13800000001");
        NewPhoneConsultActivity screen = Robolectric.buildActivity(NewPhoneConsultActivity.class).setup().get();
        ListView types = (ListView) screen.findViewById(R.id.right_drawer);
        // Row 0 is built by calling the adapter directly, not taken from the laid-out drawer, and
        // its selector is clicked to choose the first consult type.
        types.getAdapter().getView(0, null, types).findViewById(R.id.exception_selector).performClick();
        // payWay is the id of a pay row; the tests pass R.id.rl_zfb_pay or R.id.rl_wx_pay.
        screen.findViewById(payWay).performClick();
        idle();
        return screen;
    }

    /** Lets the main looper run, its clock going on, until the screen starts the next one. */
    private static Intent nextScreen(Activity activity) throws Exception {
        // A one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Each try moves the looper clock forward 500 ms, so delayed posts come due. waitUntil
            // repeats this until a started intent shows up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Plays the pay provider: its notify to the server; returns the server's answer. */
    private static String notifyPaid(String path, String orderNum) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Common.HOST + path).openConnection();
        // setDoOutput turns the request into a POST, and out_trade_no is sent as the form body, as
        // the pay provider would send it.
        http.setDoOutput(true);
        http.getOutputStream().write(("out_trade_no=" + orderNum).getBytes("UTF-8"));
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole reply at once; an empty reply would
            // make next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void i1PayThroughAliPayAndGetTheResult() throws Exception {
        NewPhoneConsultActivity screen = phoneConsult(R.id.rl_zfb_pay);
        // The static flag outlives the test, so it is cleared in finally; the unpaid test below
        // relies on it being off.
        PayTask.sTestAnswerPaid = true;
        try {
            screen.findViewById(R.id.btn_pay).performClick();
            Intent result = nextScreen(screen);
            assertEquals(PaySucActivity.class.getName(), result.getComponent().getClassName());
            // The order number comes from the result intent. The same number is then notified to
            // the server, which must answer with exactly the plain text "success".
            String orderNum = result.getStringExtra("orderNum");
            assertEquals("success", notifyPaid("/alipay/Notify.aspx", orderNum));
            PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, result).setup().get();
            // The success screen, built from the same intent, must show the order number and the
            // pay way's label.
            assertTrue(visibleTexts(suc).containsAll(Arrays.asList(orderNum, "支付宝")));
        } finally {
            PayTask.sTestAnswerPaid = false;
        }
    }

    @Test
    public void i1PayThroughWeChatAndGetTheResult() throws Exception {
        NewPhoneConsultActivity screen = phoneConsult(R.id.rl_wx_pay);
        screen.findViewById(R.id.btn_pay).performClick();
        // The WeChat path starts no screen at once, so the test waits until the screen holds an
        // order number, read by reflection.
        waitUntil(() -> orderNum(screen) != null);
        // The entry activity is built and handed a successful PayResp directly. It must store the
        // code on the application and finish itself.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wechat.onResp(resp);
        assertEquals(BaseResp.ErrCode.ERR_OK, MixPlayerApplication.getInstance().mWxPayResult);
        assertTrue(wechat.isFinishing());
        // The consult screen then starts the result screen, which is found by running its looper.
        Intent result = nextScreen(screen);
        assertEquals(PaySucActivity.class.getName(), result.getComponent().getClassName());
        // The WeChat notify reply only has to contain SUCCESS, while the Alipay reply must equal
        // its text exactly.
        assertTrue(notifyPaid("/wxpay/Notify.aspx", orderNum(screen)).contains("SUCCESS"));
        PaySucActivity suc = Robolectric.buildActivity(PaySucActivity.class, result).setup().get();
        assertTrue(visibleTexts(suc).containsAll(Arrays.asList(orderNum(screen), "微信")));
    }

    @Test
    public void i1UnpaidOrCancelledPaymentOpensThePayFailScreen() throws Exception {
        // With the paid flag off, the Alipay path must end on PayFailActivity and show the failure
        // toast.
        NewPhoneConsultActivity screen = phoneConsult(R.id.rl_zfb_pay);
        screen.findViewById(R.id.btn_pay).performClick();
        assertEquals(PayFailActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(screen.getString(R.string.toast_payfor_failed), ShadowToast.getTextOfLatestToast());

        // The same consult screen then gets a cancelled WeChat reply. The first failure start was
        // already taken from its queue, so nextScreen reads the new one.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechat.onResp(resp);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, MixPlayerApplication.getInstance().mWxPayResult);
        assertEquals(PayFailActivity.class.getName(), nextScreen(screen).getComponent().getClassName());

        // a code that the screen does not list, with no error text, still says the payment went wrong
        resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
        // A new entry activity is built for this reply, and its toast must carry the code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertEquals("支付结果：支付异常;code=-5", ShadowToast.getTextOfLatestToast());
    }

    private static String orderNum(NewPhoneConsultActivity screen) throws Exception {
        // Reads the private mOrderNum field by reflection; if the field is renamed, this throws
        // NoSuchFieldException.
        java.lang.reflect.Field field = NewPhoneConsultActivity.class.getDeclaredField("mOrderNum");
        field.setAccessible(true);
        return (String) field.get(screen);
    }

    @Test
    public void i2PushStartsWithTheAppAndAMessageBecomesANotification() throws Exception {
        // Nothing in this test registers push, so both calls must have been logged while the
        // application was created.
        assertTrue(pushCalls().containsAll(Arrays.asList("register", "service " + MyPushIntentService.class.getName())));
        Intent message = new Intent().putExtra("title", "新消息").putExtra("text", "律师回答了您的问题");
        // The extras are handed straight to the service's start command, without going through the
        // push library's delivery.
        Robolectric.buildService(MyPushIntentService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after startCommand returns, so the test waits until
        // exactly one is present.
        waitUntil(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(shown).getContentTitle());
        assertEquals("律师回答了您的问题", shadowOf(shown).getContentText());
        // The tap target is read from the PendingIntent's saved intent, and it must name
        // NewMessageActivity.
        assertEquals(NewMessageActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void i4CrashIsLoggedThenHandedToTheDefaultHandler() throws Exception {
        // The app's handler must already be installed by application creation; it is kept here to
        // be put back in finally.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof MixCrashHandler);
        // the SD card, where the log goes (Robolectric's default is no card: the log would go to /data)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // configure is called after the card is mounted, so it runs with external storage
        // available.
        Mci3MLogUtil.configure();
        Throwable[] handed = new Throwable[1];
        // the platform's own handler, which a device has before the app starts
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed[0] = e);
        try {
            RuntimeException crash = new RuntimeException("crash", new IllegalStateException("cause"));
            // A new handler is built and called directly, and it must pass the very same Throwable
            // to the default handler set just above.
            new MixCrashHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handed[0]);
            File log = new File(Common.MCI_LOG_DIR, Common.MCI_LOG_NAME);
            // The log file must lie under the external storage directory.
            assertTrue(log.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            // The crash was created in this test method, so the top of its trace, which the log
            // must name, is this method.
            assertTrue(text.contains("method:i4CrashIsLoggedThenHandedToTheDefaultHandler"));
            assertTrue(text.contains("ExceptionName:java.lang.RuntimeException"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }

    @Test
    public void i3ShareALawyerPageAndTheShareIsCounted() throws Exception {
        // The share count for this key is read first, so the wait below compares against the value
        // before plus one.
        int before = (Integer) server("shareCount", "0:1002");
        Intent page = new Intent().putExtra("url", Common.HOST + "/lawyer/card.html").putExtra("titles", "李律师")
                .putExtra("contents", "李律师的名片").putExtra("lawyerid", "1002");
        WebViewShareActivity screen = Robolectric.buildActivity(WebViewShareActivity.class, page).setup().get();
        // The share button opens the share choices and share_wx then picks one; idle lets each
        // click's posted work run.
        screen.findViewById(R.id.share).performClick();
        idle();
        screen.findViewById(R.id.share_wx).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The count on the server may change after the toast, so the test waits for it to go up by
        // one.
        waitUntil(() -> (Integer) server("shareCount", "0:1002") == before + 1);
    }

    @Test
    public void i3ShareALawFirmThroughTheShareBoard() throws Exception {
        HallInfoActivity hall = Robolectric.buildActivity(HallInfoActivity.class,
                new Intent().putExtra("data_clubId", 1L)).setup().get();
        // The share is only tried once the firm's name loaded from the server is visible.
        waitUntil(() -> visibleTexts(hall).contains("北京明理律师事务所"));
        hall.findViewById(R.id.share).performClick();
        idle();
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The board must list 4 targets. Item 2 is clicked through the shadow, which runs the
        // dialog's item listener.
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(2);
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void i5DownloadTheUpdateAndCheckItBeforeInstalling() throws Exception {
        // External storage is mounted first, since the download is saved on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as AboutUsActivity and BaseActivity start it on the version reply
        Intent update = new Intent().putExtra("version_name", "1.0").putExtra("force_update", false);
        Robolectric.buildService(AppUpgradeService.class, update).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read right after startCommand without waiting, so the service must
        // post it under mNotificationId while it starts.
        Notification shown = shadowOf(manager).getNotification(AppUpgradeService.mNotificationId);
        assertTrue(shown != null);
        // Completion is seen through a broadcast whose action is mForceUpdate and whose progress
        // extra is 100; a broadcast without that extra counts as 0.
        waitUntil(() -> {
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (AppUpgradeService.mForceUpdate.equals(sent.getAction()) && sent.getIntExtra("progress", 0) == 100) {
                    return true;
                }
            }
            return false;
        });
        // the status bar can build the notification: its views and its small icon are in the app
        View views = shown.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("下载完成。", ((TextView) views.findViewById(R.id.progress)).getText().toString());
        assertTrue(RuntimeEnvironment.getApplication().getDrawable(shown.icon) != null);
        File apk = new File(GlobalSettingParameter.APP_DOWNLOAD_PATH, "1.0.apk");
        // The saved file must match, byte for byte, the archive fetched again here from
        // DOWNLOAD_APP_ADDRESS.
        try (java.io.InputStream served = new URL(GlobalSettingParameter.DOWNLOAD_APP_ADDRESS).openStream()) {
            assertTrue(Arrays.equals(readAll(served), Files.readAllBytes(apk.toPath())));
        }
        // the stand-in's archive is no package signed like this app: the signature check refuses to install it,
        // says the download failed and takes the notification away
        waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(manager).getNotification(AppUpgradeService.mNotificationId));
        // After three more seconds of looper time, no activity must have been started, so nothing
        // was launched to install the archive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void i5AFailedDownloadSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The address is a static field, so it is saved here and restored in finally for the other
        // update test.
        String served = GlobalSettingParameter.DOWNLOAD_APP_ADDRESS;
        // as a version reply naming an archive that can't be reached sets it (AboutUsActivity)
        GlobalSettingParameter.DOWNLOAD_APP_ADDRESS = "http://127.0.0.1:1/update.apk";
        try {
            // No force_update extra is given here, and only the failure toast is awaited.
            Robolectric.buildService(AppUpgradeService.class, new Intent().putExtra("version_name", "1.0")).create().startCommand(0, 1);
            waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            GlobalSettingParameter.DOWNLOAD_APP_ADDRESS = served;
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1. The stream is not closed here; the
        // caller's try-with-resources closes it.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void i6LoginGateOpensTheLoginAndLogoutClearsTheAccount() throws Exception {
        // Built with no one logged in, the board's add button must lead to the login screen,
        // unlike the logged-in test below.
        AskLawyerActivity board = Robolectric.buildActivity(AskLawyerActivity.class).setup().get();
        board.findViewById(R.id.add).performClick();
        idle();
        Intent gate = shadowOf(board).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), gate.getComponent().getClassName());

        // The login screen is built from the gate intent, so any extras the gate set come along.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, gate).setup().get();
        login.findViewById(R.id.btn_passwordlogin).performClick();
        View form = null;
        // The password form is found among the support fragments after the switch. If none is
        // there, form stays null and the lookups below fail with a NullPointerException.
        for (android.support.v4.app.Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordLoginFragment) {
                form = fragment.getView();
            }
        }
        ((EditText) form.findViewById(R.id.phone_num)).setText("13800000001");
        ((EditText) form.findViewById(R.id.password)).setText("123456");
        form.findViewById(R.id.login).performClick();
        // The login counts as done once the screen finishes itself.
        waitUntil(login::isFinishing);
        // The push alias is built from the logged-in user's id, and the same string must be
        // deleted again on logout.
        String alias = "USER_ID " + DataEngineContext.getInstance().getUserInfoDataBody().getUserId();
        waitUntil(() -> pushCalls().contains("addAlias " + alias));

        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // The logout dialog is a support AlertDialog, and pressing its positive button confirms
        // the logout.
        settings.findViewById(R.id.ll_login_out).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The cached user must be cleared as soon as the looper idles, while the alias removal is
        // awaited separately.
        assertNull(DataEngineContext.getInstance().getUserInfoDataBody());
        waitUntil(() -> pushCalls().contains("deleteAlias " + alias));
        // After logout the settings screen must start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void i6LoggedInUserPassesTheGateStraightToTheScreen() throws Exception {
        login("13800000001");
        // With the account set up before the board is built, the same add tap goes straight to
        // LawyerAddAskActivity.
        AskLawyerActivity board = Robolectric.buildActivity(AskLawyerActivity.class).setup().get();
        board.findViewById(R.id.add).performClick();
        idle();
        assertEquals(LawyerAddAskActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    /** The developers' dp and sp converter clears its result for a field that holds no number. */
    @Test
    public void unitConverterTakesOnlyNumbers() {
        Activity converter = Robolectric.buildActivity(com.nortetec.lawyer.activity.DisplayUtilActivity.class).setup().get();
        TextView result = (TextView) converter.findViewById(R.id.end);
        ((EditText) converter.findViewById(R.id.edt)).setText("300");
        converter.findViewById(R.id.dp).performClick();
        assertTrue(result.length() > 0);
        ((EditText) converter.findViewById(R.id.edt)).setText("");
        // The sp press follows a dp result, so an empty result proves that the press cleared the
        // old text rather than never writing it.
        converter.findViewById(R.id.sp).performClick();
        assertEquals("", result.getText().toString());
    }
}
