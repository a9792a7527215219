/*
 * Robolectric tests that drive the meeting and engagement screens against the server named by the
 * lawyer.host property, switching the app's engine singleton between a user account and a lawyer
 * account. Helpers log in, send one engine request at a time and wait for the matching bus reply.
 * The tests open screens, tap views, hand activity results back by hand, and then check toasts,
 * visible texts and the record read back through the engine. Setup that the test is not about,
 * such as booking, agreeing or paying by balance, goes straight through the engine. The step under
 * test goes through the screens.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortetec.lawyer.activity.BeMeetLawyerActivity;
import com.nortetec.lawyer.activity.CancelEngageActivity;
import com.nortetec.lawyer.activity.CancelMeetActivity;
import com.nortetec.lawyer.activity.CaseChargeActivity;
import com.nortetec.lawyer.activity.CaseEditActivity;
import com.nortetec.lawyer.activity.CommentActivity;
import com.nortetec.lawyer.activity.EngageDetailActivity;
import com.nortetec.lawyer.activity.GiveUpEngageActivity;
import com.nortetec.lawyer.activity.GiveUpMeetActivity;
import com.nortetec.lawyer.activity.InfoEditActivity;
import com.nortetec.lawyer.activity.LawyerAddEngageActivity;
import com.nortetec.lawyer.activity.LawyerInfoActivity;
import com.nortetec.lawyer.activity.MeetDetailActivity;
import com.nortetec.lawyer.activity.MeetLawyerActivity;
import com.nortetec.lawyer.activity.MeetSubjectEditActivity;
import com.nortetec.lawyer.activity.MyEngageListActivity;
import com.nortetec.lawyer.activity.MyMeetListActivity;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.LawyerListDataResult;
import com.nortetec.lawyer.engine.data.LegalWorkBody;
import com.nortetec.lawyer.engine.data.LegalWorkResultData;
import com.nortetec.lawyer.engine.data.MeetBody;
import com.nortetec.lawyer.engine.data.MeetData;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1–E11: meetings and engagements between users and lawyers. */
public class MeetingsTest extends AppTestBase {
    /**
     * The two accounts the tests switch between. booked() and engaged() log in as LAWYER only to
     * learn its user id, then act as USER.
     */
    static final String USER = "13800000001", LAWYER = "13900000001";
    /**
     * The controller of the one screen opened through open(). It is static so the next open() can
     * destroy it, even when that call comes from a helper.
     */
    static ActivityController<?> shown;

    /**
     * Only drops the reference, so the first open() of the next test has no controller to tear
     * down. The last screen of this test is not destroyed here.
     */
    @After
    public void closeScreens() {
        shown = null;
    }

    /**
     * Every helper goes through this singleton, so login state and registered receivers carry from
     * one call to the next within a test.
     */
    static DataEngineContext app() {
        return DataEngineContext.getInstance();
    }

    /** Logs in as this account (also when another one is logged in); returns its user id. */
    static long as(String phone) throws Exception {
        // Logging out first means the wait below cannot be satisfied by a session left over from
        // another account. It waits for this phone's own user info.
        app().loginOut();
        app().requestUserLogin("86", phone, "123456");
        // Polls until the engine holds user info whose phone number equals the requested one. Only
        // then is getUserId() the new account's id.
        waitUntil(() -> app().getUserInfoDataBody() != null && phone.equals(app().getUserInfoDataBody().getPhoneNum()));
        return app().getUserInfoDataBody().getUserId();
    }

    /** Sends one request through the app's engine and returns its decoded reply. */
    static Object reply(int code, Callable<Integer> send) throws Exception {
        // A fresh object as the receiver key, so unregisterReceiver removes only this call's
        // listener.
        Object key = new Object();
        // Slot 0 holds the reply's obj and slot 1 records that a reply arrived. These are kept
        // apart because a reply whose obj is null is still an answer; meet() on a deleted meeting
        // relies on this.
        Object[] got = {null, false};
        // -2 is a placeholder until send returns the request id. A message that comes before that
        // compares against -2, so a reply to an earlier request with the same code is ignored.
        int[] id = {-2};
        // Registered before sending, so a reply that comes back at once is not missed. A message
        // matches only on both the message code and the request id in its data bundle.
        app().registerReceiver(key, (Message m) -> {
            if (m.what == code && m.getData().getInt("id") == id[0]) {
                got[0] = m.obj;
                got[1] = true;
            }
        });
        // The Callable returns the id that the engine gives this request. The receiver above
        // compares each reply's "id" against it.
        id[0] = send.call();
        // got[1] starts as Boolean false, so the cast is safe even before any reply comes in.
        waitUntil(() -> (Boolean) got[1]);
        app().unregisterReceiver(key);
        return got[0];
    }

    /**
     * Reads the meeting back from the server through reply code 63. e3 expects null once the
     * meeting has been deleted.
     */
    static MeetBody meet(long id) throws Exception {
        return (MeetBody) reply(63, () -> app().requestMeetDetail(id));
    }

    /**
     * Reads the engagement back through reply code 85. As with meet(), e9 expects null after
     * deletion.
     */
    static LegalWorkBody work(long id) throws Exception {
        return (LegalWorkBody) reply(85, () -> app().requestLegalWorkDetail(id));
    }

    /** The user's meeting request to the meet lawyer, made through the engine; returns its id. */
    static long booked(String description) throws Exception {
        // Only the lawyer's id is wanted here. The request itself is sent as USER on the next
        // line.
        long lawyer = as(LAWYER);
        as(USER);
        MeetData data = (MeetData) reply(54, () -> app().requestAddMeet(lawyer, description, "周六上午十点", "北京朝阳区"));
        // The new meeting's id is taken from the first item of the reply's result list.
        return data.getResult().getItems().get(0).getMeetId();
    }

    /** The user's engagement of the lawyer (¥300), made through the engine; returns its id. */
    static long engaged(String description) throws Exception {
        long lawyer = as(LAWYER);
        as(USER);
        // The engine call passes 2, the description, the lawyer's id and a fee of 300, and returns
        // the created engagement's id from the reply's result.
        return ((LegalWorkResultData) reply(73, () -> app().requestAddEngage(2, description, lawyer, 300))).getResult().getLegalWorkId();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs each task that falls due. idle(0) runs
        // only what is due now, such as posted click handlers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        // performClick runs listeners synchronously. The idle then runs anything those listeners
        // posted, so effects of the tap are visible on return.
        view.performClick();
        idle(0);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so successive calls see successive screens.
        // It also asserts that the screen is of the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the same intent the
        // app started, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen as the message centre does, closing the one opened before (both listen on the bus). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The previous screen is paused, stopped and destroyed before the next one is built. Only
        // one detail screen then reacts to bus replies at a time.
        if (shown != null) shown.pause().stop().destroy();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown = controller;
        return controller.get();
    }

    static MeetDetailActivity meetScreen(long id) {
        // Meeting details are keyed by the "ref_id" extra; engageScreen uses "legal_work_id".
        return open(MeetDetailActivity.class, new Intent().putExtra("ref_id", id));
    }

    static EngageDetailActivity engageScreen(long id) {
        return open(EngageDetailActivity.class, new Intent().putExtra("legal_work_id", id));
    }

    static void tapWhenShown(Activity activity, int id) throws Exception {
        // Buttons on the detail screens become visible only after their data has loaded. Tapping
        // earlier would hit a hidden view.
        waitUntil(() -> activity.findViewById(id).isShown());
        tap(activity.findViewById(id));
    }

    static List<View> views(View view) {
        // Pre-order walk: each view comes before its descendants. For a non-group, the loop
        // condition fails at once and the list holds only the view itself.
        List<View> all = new ArrayList<>();
        all.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    static View withText(View root, String text) {
        // Returns the first match in that pre-order walk. No match throws an AssertionError that
        // names the text, rather than returning null.
        for (View v : views(root)) if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no view shows " + text);
    }

    /** Taps the row of the screen's choice menu (pay ways, case stages) that shows this text. */
    static void tapMenu(Activity activity, int text) {
        // Idles a second so anything the menu posts after opening has run before its adapter is
        // read.
        idle(1000);
        ListView list = (ListView) activity.findViewById(R.id.improve_user_info_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no view to recycle. The tap goes to
            // that built row, not through the ListView's item-click path.
            View row = list.getAdapter().getView(i, null, list);
            // A row matches when any TextView inside it shows the resource string. Example:
            // R.string.pay_type_alipay picks the row whose text equals that string.
            if (views(row).stream().anyMatch(v -> v instanceof TextView && activity.getString(text).equals(((TextView) v).getText().toString()))) {
                tap(row);
                // Idles again after the tap so the chosen action's posted work has started before
                // the caller checks toasts.
                idle(1000);
                return;
            }
        }
        // No row shows the text, so the test fails here, naming the text it looked for.
        throw new AssertionError("no menu row " + activity.getString(text));
    }

    static void confirmDialog() {
        // Uses the most recently shown dialog. The caller must have just caused the confirm dialog
        // to appear.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Finds the OK button by its text, looked up through the dialog's own context.
        tap(withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(R.string.alert_dialog_ok)));
    }

    /** Types into the shown field with this hint (several pages of a pager are laid out at once). */
    static void type(Activity activity, int hint, String text) {
        // The walk covers the whole window, so fields on all pager pages that are laid out are
        // found, not just the page on screen.
        for (View v : views(activity.getWindow().getDecorView())) {
            // String.valueOf turns a missing hint into "null" instead of throwing. The first field
            // whose hint equals the resource string is the one filled.
            if (v instanceof EditText && activity.getString(hint).equals(String.valueOf(((EditText) v).getHint()))) {
                ((EditText) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + activity.getString(hint));
    }

    static void typeInShownField(Activity activity, String text) {
        // Unlike type(), this fills every visible EditText. It does not stop at the first, and it
        // does not fail when none is shown.
        for (View v : views(activity.getWindow().getDecorView())) if (v instanceof EditText && v.isShown()) ((EditText) v).setText(text);
    }

    /**
     * Waits for the latest toast to read the expected string. A toast raised earlier and not
     * replaced also satisfies the wait.
     */
    static void waitToast(Activity activity, int text) throws Exception {
        try {
            waitUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Restates the failure with the toast that did show, so a wrong result and a missing
            // toast can be told apart.
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + activity.getString(text));
        }
    }

    /** Waits (frames included) until the screen shows this text. */
    static void shows(Activity activity, String text) throws Exception {
        waitUntil(() -> {
            // Each poll advances the clock by 50 ms. Posted frames and delayed updates then run
            // between checks.
            idle(50);
            return visibleTexts(activity).contains(text);
        });
    }

    static ListView rows(Activity activity) {
        // The pull-to-refresh widget wraps the real ListView. Adapter counts and item clicks go to
        // that inner view.
        return ((PullToRefreshListView) activity.findViewById(R.id.content_listview)).getRefreshableView();
    }

    /** The row of the user's meeting list that shows this meeting. */
    static View meetRow(MyMeetListActivity list, long id) throws Exception {
        ListView rows = rows(list);
        // Waits for the first load, so getItem(0) below exists.
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        // The scan goes up from row 0 and only ends on a match, so the meeting must be in the
        // loaded list.
        int at = 0;
        while (((MeetBody) rows.getAdapter().getItem(at)).getMeetId() != id) at++;
        // Returns a freshly built row view for that position. Buttons are found on it with
        // findViewById.
        return rows.getAdapter().getView(at, null, rows);
    }

    /** Plays the payment provider: AliPay answers paid, then notifies the server of the order. */
    static void payByAliPay(Activity screen, Callable<String> orderNum) throws Exception {
        // Set only for the duration of the pay step. The finally block resets it even when the
        // toast wait fails, so e5's AliPay choice still gets the unpaid answer.
        PayTask.sTestAnswerPaid = true;
        try {
            // The pay menu must already be open; callers tap the pay button before this.
            tapMenu(screen, R.string.pay_type_alipay);
            waitToast(screen, R.string.toast_payfor_success);
        } finally {
            PayTask.sTestAnswerPaid = false;
        }
        // After the app sees success, the server is told of the payment by posting to its notify
        // page on the host from the lawyer.host property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("lawyer.host") + "/alipay/Notify.aspx").openConnection();
        c.setDoOutput(true);
        // The order number is read through the Callable only now, after the pay step has run. It
        // is sent as out_trade_no in a JSON body.
        c.getOutputStream().write(("{\"out_trade_no\":\"" + orderNum.call() + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request. The server must answer with exactly
        // "success".
        assertEquals("success", new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * E1: the lawyer fills in the meet-me profile. Saving without a reply time is refused; with
     * one it uploads, and the lawyer then appears in the recommended list with the new details.
     */
    @Test
    public void e1OfferMeetingsWithAMeetMeProfile() throws Exception {
        long lawyer = as(LAWYER);
        Activity profile = Robolectric.buildActivity(BeMeetLawyerActivity.class, new Intent().putExtra("from_userinfo", true)).setup().get();
        tap(profile.findViewById(R.id.meet_subject1_ll));
        // Peeks without consuming, so next() on the following line can still take the same intent.
        // receiveResult later needs this exact intent to route the editor's result.
        Intent toEditor = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity editor = next(profile, MeetSubjectEditActivity.class);
        ((EditText) editor.findViewById(R.id.motto)).setText("婚姻家庭纠纷");
        ((EditText) editor.findViewById(R.id.motto_detail)).setText("离婚、抚养权与财产分割");
        tap(editor.findViewById(R.id.save));
        // The editor finishes itself on save. Its result code and intent are then fed back to the
        // profile by hand, as the framework would.
        assertTrue(editor.isFinishing());
        shadowOf(profile).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Field ids paired with text. reply_time is left empty on purpose, so the first tap on
        // done must fail with the reply-time toast.
        String[][] fields = {{"free_time", "工作日晚上"}, {"meet_time", "1.5"}, {"meet_price", "200"}, {"active_area", "北京海淀区"}, {"reply_time", ""}};
        // Looks each field up by its id name at run time rather than through R.id constants.
        for (String[] f : fields) ((EditText) profile.findViewById(profile.getResources().getIdentifier(f[0], "id", profile.getPackageName()))).setText(f[1]);
        tap(profile.findViewById(R.id.done));
        assertEquals(profile.getString(R.string.toast_please_enter_meet_response_time), ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.reply_time)).setText("2小时内");
        tap(profile.findViewById(R.id.done));
        // The profile finishes only after the upload reply, hence the wait rather than an
        // immediate check.
        waitUntil(profile::isFinishing);
        assertEquals(profile.getString(R.string.toast_info_upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals("婚姻家庭纠纷", app().getUserInfoDataBody().getMotto());
        LawyerListDataResult listed = (LawyerListDataResult) reply(76, () -> app().requestRecommendMeetLawyerList(1, "0"));
        // Picks this lawyer out of the recommended list by user id. get() fails the test if the
        // lawyer is not listed.
        UserInfoDataBody me = listed.getItems().stream().filter(l -> l.getUserId() == lawyer).findFirst().get();
        assertEquals("离婚、抚养权与财产分割", me.getMottoDetail());
        assertEquals("北京海淀区", me.getActiveArea());
    }

    /** E1: a picked photo is fitted to the add-photo box's width. */
    @Test
    public void e1MeetMeProfileShowsThePickedPhoto() throws Exception {
        as(LAWYER);
        // from_userinfo true opens the profile for editing, as in e1.
        Activity profile = Robolectric.buildActivity(BeMeetLawyerActivity.class, new Intent().putExtra("from_userinfo", true)).setup().get();
        File photo = new File(profile.getCacheDir(), "meet.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 JPEG written to the cache dir acts as the picked photo.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(profile.findViewById(R.id.add_photo));
        tap(profile.findViewById(R.id.select_photo));
        // Consumes the picker intent the screen started. The result below is sent back to it with
        // the file's Uri.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View pic = profile.findViewById(R.id.pic);
        // Passes once the photo view's layout width has been set to the add-photo box's measured
        // width.
        waitUntil(() -> pic.getLayoutParams().width == profile.findViewById(R.id.add_photo).getWidth());
    }

    /** The lawyer's page from the meet-lawyer list: its details come from reply 31. */
    static LawyerInfoActivity lawyerPage() throws Exception {
        // Waits for the list to load, then clicks the first row. The lawyer page is checked for
        // the listed lawyer's name.
        MeetLawyerActivity list = Robolectric.buildActivity(MeetLawyerActivity.class).setup().get();
        waitUntil(() -> rows(list).getAdapter().getCount() > 0);
        rows(list).performItemClick(null, 0, 0);
        LawyerInfoActivity lawyer = next(list, LawyerInfoActivity.class);
        assertTrue(visibleTexts(lawyer).contains("张明"));
        return lawyer;
    }

    /**
     * E2: a third account comments on the lawyer's page and sees the comment in the comment list.
     * The user then sees the comment and the lawyer's details, and books a meeting through the
     * three-page editor.
     */
    @Test
    public void e2BookAMeetingWithALawyer() throws Exception {
        String comment = "张律师办案细致，值得信赖";
        // Comments are posted from an account that is neither USER nor LAWYER.
        as("13900000003");
        LawyerInfoActivity page = lawyerPage();
        tap(page.findViewById(R.id.edit_comment));
        Intent toEditor = shadowOf(page).peekNextStartedActivityForResult().intent;
        Activity editor = next(page, InfoEditActivity.class);
        typeInShownField(editor, comment);
        tap(editor.findViewById(R.id.save));
        shadowOf(page).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The comment shows on the page only after the editor's result is handed back and the page
        // has refreshed.
        shows(page, comment);
        tap(page.findViewById(R.id.comment_count));
        shows(next(page, CommentActivity.class), comment);

        as(USER);
        LawyerInfoActivity lawyer = lawyerPage();
        shows(lawyer, comment);
        // These texts come from the seeded lawyer record, not from this test.
        for (String seeded : new String[]{"执业12年", "空闲时间：工作日晚上", "活跃区域：朝阳区", "1小时内"}) {
            shows(lawyer, seeded);
        }
        tap(lawyer.findViewById(R.id.meet_lawyer_ll));
        CaseEditActivity edit = next(lawyer, CaseEditActivity.class);
        String question = "我想就房屋买卖合同的违约责任当面咨询律师，对方迟迟不肯过户，需要怎么办？";
        // Each field is found by its hint, so each pager page has to be laid out before its field
        // can be typed into.
        type(edit, R.string.hint_meet_question_edit, question);
        ViewPager pager = (ViewPager) edit.findViewById(R.id.content_viewpager);
        // Moves to the second page and idles, so the time field exists before type() looks for it.
        pager.setCurrentItem(1);
        idle(0);
        type(edit, R.string.hint_meet_time_edit, "下周一下午");
        pager.setCurrentItem(2);
        idle(0);
        type(edit, R.string.hint_meet_place_edit, "北京朝阳区");
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.add_meet_success), ShadowToast.getTextOfLatestToast());
        // Reads the first meeting in the list as the one just sent; after booking its state reads
        // 1.
        MeetBody sent = ((List<MeetBody>) reply(56, () -> app().requestLawyerMeetList(1, 0))).get(0);
        assertEquals(question, sent.getDescription());
        assertEquals("下周一下午", sent.getMeetDate());
        assertEquals(1, sent.getState());
    }

    /**
     * E3: the user cancels a meeting request, then edits it, then deletes a second, already
     * revoked request from the list.
     */
    @Test
    public void e3EditCancelAndDeleteMyMeetingRequest() throws Exception {
        long id = booked("邻居装修把我家的墙震裂了，协商赔偿没有结果，想当面咨询律师怎么维权比较好。");
        MeetDetailActivity detail = meetScreen(id);
        tapWhenShown(detail, R.id.cancel_meet_ll);
        Activity cancel = next(detail, CancelMeetActivity.class);
        // With the third reason picked, submitting with an empty text box is refused with the
        // cancel-reason toast. Text must be typed first.
        tap(cancel.findViewById(R.id.reson3_ll));
        tap(cancel.findViewById(R.id.submit));
        assertEquals(cancel.getString(R.string.toast_please_enter_cancel_meet_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.content)).setText("已经和邻居私下和解");
        tap(cancel.findViewById(R.id.submit));
        waitUntil(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.toast_cancel_meet_success), ShadowToast.getTextOfLatestToast());
        // The typed text is what the server stores as the revoke reason.
        assertEquals("已经和邻居私下和解", meet(id).getRevokeReason());

        // The same detail screen is still open. It refreshes after the cancel, and the edit button
        // is waited for.
        tapWhenShown(detail, R.id.edit_meet_ll);
        CaseEditActivity edit = next(detail, CaseEditActivity.class);
        ((ViewPager) edit.findViewById(R.id.content_viewpager)).setCurrentItem(1);
        idle(0);
        type(edit, R.string.hint_meet_time_edit, "下周三上午");
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.update_meet_success), ShadowToast.getTextOfLatestToast());
        assertEquals("下周三上午", meet(id).getMeetDate());
        // Sending the edit puts the cancelled meeting back to state 1.
        assertEquals(1, meet(id).getState());

        long other = booked("公司单方面解除劳动合同没有给任何补偿，想约律师当面咨询经济补偿金的计算方法。");
        // Revokes the second meeting through the engine, so the list shows it with a delete
        // button.
        reply(49, () -> app().requestRevocationMeet(other, "不需要了"));
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        tap(meetRow(list, other).findViewById(R.id.delete_meet));
        confirmDialog();
        waitToast(list, R.string.toast_delete_meet_success);
        // Once deleted, the detail reply decodes to null.
        assertNull(meet(other));
    }

    /** The screen shows neither the rating panel nor the pay menu, which only their taps open. */
    static void showsNoPanel(Activity screen) {
        List<String> texts = visibleTexts(screen);
        // Fails if the texts of either panel are visible. The message lists all visible texts for
        // diagnosis.
        assertFalse(texts.toString(), texts.contains("评价确认") || texts.contains("取消"));
        assertFalse(screen.findViewById(R.id.resolve_lawyer_rating_bar).isShown());
        assertFalse(screen.findViewById(R.id.evaluation_lawyer_edit).isShown());
    }

    /**
     * E3/E5: a revoked meeting shows its reason until it is resent, and an agreed meeting shows
     * pay-now but neither panel, both on the detail screen and in the list.
     */
    @Test
    public void e3e5MeetingScreensShowOnlyTheirState() throws Exception {
        long id = booked("朋友借钱买车后失联，手里只有微信转账记录，想约律师当面咨询能否起诉追回。");
        reply(49, () -> app().requestRevocationMeet(id, "临时出差"));
        MeetDetailActivity detail = meetScreen(id);
        shows(detail, "临时出差");
        tap(detail.findViewById(R.id.edit_meet_ll));
        CaseEditActivity edit = next(detail, CaseEditActivity.class);
        // Resends unchanged, which is enough to clear the revoke reason from the screen.
        tap(edit.findViewById(R.id.send_ll));
        waitUntil(edit::isFinishing);
        // The detail screen that is still open refreshes to show the cancel action, and the reason
        // is gone.
        shows(detail, "取消约见");
        assertFalse(visibleTexts(detail).contains("临时出差"));

        as(LAWYER);
        reply(51, () -> app().requestAgreeMeet(id));
        as(USER);
        // A new screen is opened as the user after the lawyer agreed. open() destroys the earlier
        // one.
        MeetDetailActivity unpaid = meetScreen(id);
        shows(unpaid, "立即支付");
        showsNoPanel(unpaid);
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        shows(list, "张明");
        showsNoPanel(list);
    }

    /**
     * E7/E10: the engagement version of the state check above, with the engagement's revoke, edit
     * and agree calls.
     */
    @Test
    public void e7e10EngagementScreensShowOnlyTheirState() throws Exception {
        long id = engaged("装修公司偷工减料导致房屋漏水，协商无果，想委托律师起诉索赔维修费用。");
        reply(78, () -> app().requestRevocationLegalWork(id, "再考虑一下"));
        EngageDetailActivity detail = engageScreen(id);
        shows(detail, "再考虑一下");
        tap(detail.findViewById(R.id.edit_engage_ll));
        LawyerAddEngageActivity edit = next(detail, LawyerAddEngageActivity.class);
        tap(edit.findViewById(R.id.done));
        waitUntil(edit::isFinishing);
        shows(detail, "取消委托");
        assertFalse(visibleTexts(detail).contains("再考虑一下"));

        as(LAWYER);
        reply(81, () -> app().requestAgreeLegalWork(id));
        as(USER);
        EngageDetailActivity unpaid = engageScreen(id);
        shows(unpaid, "立即支付");
        showsNoPanel(unpaid);
        MyEngageListActivity list = Robolectric.buildActivity(MyEngageListActivity.class).setup().get();
        shows(list, "张明");
        showsNoPanel(list);
    }

    /**
     * E4: the lawyer confirms a meeting (state 2), the user pays by balance through the engine,
     * and the lawyer marks it as met (state 4).
     */
    @Test
    public void e4LawyerAcceptsAndCompletesAMeeting() throws Exception {
        long id = booked("公司拖欠工资三个月，想当面咨询劳动仲裁的流程以及需要准备哪些证据材料。");
        as(LAWYER);
        MeetDetailActivity detail = meetScreen(id);
        tapWhenShown(detail, R.id.confirm_meet_ll);
        confirmDialog();
        waitToast(detail, R.string.toast_lawyer_confirm_meet_success);
        assertEquals(2, meet(id).getState());

        as(USER);
        // The order number is read as the user after the lawyer confirmed, and used for the
        // balance payment.
        String order = meet(id).getOrderNum();
        reply(90, () -> app().requestLawyerBalancePay(order, id));
        as(LAWYER);
        MeetDetailActivity paid = meetScreen(id);
        // The mark-met button is waited for on a fresh screen opened after the payment.
        tapWhenShown(paid, R.id.already_meet_ll);
        waitToast(paid, R.string.toast_lawyer_confirm_already_meet_success);
        assertEquals(4, meet(id).getState());
    }

    /**
     * E4: the lawyer proposes other arrangements through the message editor, then declines the
     * meeting.
     */
    @Test
    public void e4LawyerDiscussesOrDeclines() throws Exception {
        long id = booked("房屋租赁合同到期后房东不退押金，想约律师见面谈谈如何起诉以及胜诉的可能性。");
        as(LAWYER);
        MeetDetailActivity detail = meetScreen(id);
        tapWhenShown(detail, R.id.consult_meet_ll);
        Activity edit = next(detail, InfoEditActivity.class);
        typeInShownField(edit, "周日我在外地，改到下周二可以吗");
        tap(edit.findViewById(R.id.save));
        // The consult toast is raised by the detail screen once the editor's save is sent, so it
        // is checked on the detail screen, not the editor.
        waitToast(detail, R.string.toast_consult_meet_success);
        assertEquals("周日我在外地，改到下周二可以吗", meet(id).getLawyerMessage());

        tap(detail.findViewById(R.id.give_up_meet_ll));
        Activity giveUp = next(detail, GiveUpMeetActivity.class);
        tap(giveUp.findViewById(R.id.reson1_ll));
        tap(giveUp.findViewById(R.id.submit));
        waitUntil(giveUp::isFinishing);
        assertEquals(-1, meet(id).getState());
        // A lawyer's decline leaves the meeting at state -1, with the user-revoke flag at 0.
        assertEquals(0, meet(id).getIsUserRevoke());
    }

    /**
     * E5: the user pays an agreed meeting by AliPay (state 3). After the lawyer confirms, the user
     * releases payment (state 5) and rates the lawyer.
     */
    @Test
    public void e5PayConfirmPaymentAndRate() throws Exception {
        long id = booked("父母留下的房产兄弟姐妹之间如何分割，遗嘱只有复印件，想约律师当面详细咨询。");
        as(LAWYER);
        reply(51, () -> app().requestAgreeMeet(id));
        as(USER);
        MeetDetailActivity detail = meetScreen(id);
        tapWhenShown(detail, R.id.pay_right_now_ll);
        // The order number is fetched only after the pay step, through the Callable.
        payByAliPay(detail, () -> meet(id).getOrderNum());
        assertEquals(3, meet(id).getState());

        as(LAWYER);
        reply(50, () -> app().requestSureMeet(id));
        as(USER);
        MeetDetailActivity met = meetScreen(id);
        tapWhenShown(met, R.id.pay_for_lawyer_ll);
        waitToast(met, R.string.toast_confirm_pay_success);
        assertEquals(5, meet(id).getState());
        tapWhenShown(met, R.id.evaluation_lawyer2_ll);
        // Gives the rating panel a second to open before its text field is filled.
        idle(1000);
        ((EditText) met.findViewById(R.id.resolve_lawyer_edit)).setText("分析清楚，很专业");
        tap(met.findViewById(R.id.evaluation_confirm));
        waitToast(met, R.string.toast_confirm_evaluation_service_success);
        assertEquals(1, meet(id).getIsEvaluate());
    }

    /**
     * E5: from the list, the WeChat choice fails with the order error and AliPay answers unpaid.
     * The meeting stays at state 2.
     */
    @Test
    public void e5WeChatCannotPayAndAliPayAnswersUnpaid() throws Exception {
        long id = booked("单位未给缴纳社保，离职后想追讨补缴，约律师见面谈谈具体怎么操作比较稳妥。");
        as(LAWYER);
        reply(51, () -> app().requestAgreeMeet(id));
        as(USER);
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        // Each pair is a pay-menu row and the toast that choice must raise. sTestAnswerPaid is
        // false here, so AliPay reports failure.
        int[][] choices = {{R.string.pay_type_weixin, R.string.order_gen_error}, {R.string.pay_type_alipay, R.string.toast_payfor_failed}};
        for (int[] choice : choices) {
            // The pay button is tapped on a freshly built row each time round, because the menu
            // closed after the previous choice.
            tap(meetRow(list, id).findViewById(R.id.pay));
            tapMenu(list, choice[0]);
            waitToast(list, choice[1]);
        }
        assertEquals(2, meet(id).getState());
    }

    /**
     * E5: the pay menu's cancel button hides it, and the meeting stays unpaid at state 2.
     */
    @Test
    public void e5CancelClosesThePayMenu() throws Exception {
        long id = booked("房东不退押金还扣了一个月房租，想约律师见面咨询能不能要回来。");
        as(LAWYER);
        reply(51, () -> app().requestAgreeMeet(id));
        as(USER);
        MyMeetListActivity list = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        tap(meetRow(list, id).findViewById(R.id.pay));
        idle(1000);
        assertTrue(list.findViewById(R.id.cancel).isShown());
        tap(list.findViewById(R.id.cancel));
        idle(1000);
        assertFalse(list.findViewById(R.id.improve_user_info_menu_bg).isShown());
        assertEquals(2, meet(id).getState());
    }

    /**
     * E6: the user's list shows the booked meeting as waiting for confirmation and opens its
     * details. The lawyer's list, opened with from_my_meet_list false, shows it as the first row.
     */
    @Test
    public void e6SeeMyMeetingsAsUserAndAsLawyer() throws Exception {
        String description = "想咨询一起借款纠纷，对方借了二十万不还，已经过了约定的还款期限一年多了。";
        long id = booked(description);
        MyMeetListActivity mine = Robolectric.buildActivity(MyMeetListActivity.class).setup().get();
        shows(mine, "张明");
        assertTrue(visibleTexts(mine).contains(mine.getString(R.string.wait_for_sure)));
        // Clicks row 0 of the inner list. The started detail screen must show the booking's
        // description.
        rows(mine).performItemClick(null, 0, 0);
        assertTrue(visibleTexts(next(mine, MeetDetailActivity.class)).contains(description));

        as(LAWYER);
        MyMeetListActivity cases = Robolectric.buildActivity(MyMeetListActivity.class, new Intent().putExtra("from_my_meet_list", false)).setup().get();
        shows(cases, "王小明");
        assertEquals(id, ((MeetBody) rows(cases).getAdapter().getItem(0)).getMeetId());
    }

    /**
     * E7: the user engages a lawyer from the page opened in evaluation mode, filling in case text,
     * stage and fee. A revoked engagement is then edited, with its fee prefilled.
     */
    @Test
    public void e7EngageALawyerForACaseAndEditTheRequest() throws Exception {
        as(USER);
        LawyerListDataResult lawyers = (LawyerListDataResult) reply(76, () -> app().requestRecommendMeetLawyerList(1, "0"));
        // The page gets the first recommended lawyer as its data extra. The "evaluation" type
        // makes it show the engage button.
        LawyerInfoActivity page = Robolectric.buildActivity(LawyerInfoActivity.class, new Intent()
                .putExtra("data", lawyers.getItems().get(0)).putExtra("lawyer_type", "evaluation")).setup().get();
        tap(page.findViewById(R.id.evaluation_lawyer_ll));
        LawyerAddEngageActivity add = next(page, LawyerAddEngageActivity.class);
        tap(add.findViewById(R.id.done));
        // Done with no case explanation is refused with a toast, and the screen stays open.
        assertEquals(add.getString(R.string.toast_please_enter_case_explanation), ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.case_explanation_rl));
        Activity text = next(add, InfoEditActivity.class);
        String description = "合伙开店后对方私自转移店内资产，涉及金额约五十万元，委托律师代理诉讼。";
        typeInShownField(text, description);
        tap(text.findViewById(R.id.save));
        tap(add.findViewById(R.id.case_stage_rl));
        // Picks the early-stage row; the stored stage then reads 1.
        tapMenu(add, R.string.str_case_early_stage);
        tap(add.findViewById(R.id.case_charge_rl));
        Activity charge = next(add, CaseChargeActivity.class);
        ((EditText) charge.findViewById(R.id.small_edit)).setText("1500.5");
        tap(charge.findViewById(R.id.save));
        assertTrue(charge.isFinishing());
        tap(add.findViewById(R.id.done));
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.toast_engage_info_success), ShadowToast.getTextOfLatestToast());
        LegalWorkBody made = ((List<LegalWorkBody>) reply(74, () -> app().requestUserLegalWork(1, 0, 0))).get(0);
        assertEquals(description, made.getDescription());
        assertEquals(1, made.getStage());
        assertEquals(1500.5, made.getMoney(), 0.001);

        // Revoked through the engine, so the detail screen shows the edit button.
        reply(78, () -> app().requestRevocationLegalWork(made.getLegalWorkId(), "先不委托了"));
        EngageDetailActivity detail = engageScreen(made.getLegalWorkId());
        tapWhenShown(detail, R.id.edit_engage_ll);
        LawyerAddEngageActivity edit = next(detail, LawyerAddEngageActivity.class);
        tap(edit.findViewById(R.id.case_charge_rl));
        Activity fee = next(edit, CaseChargeActivity.class);
        EditText feeText = (EditText) fee.findViewById(R.id.small_edit);
        // The fee editor opens with the stored fee as text, "1500.5", before it is overwritten
        // with 2000.
        assertEquals("1500.5", feeText.getText().toString());
        feeText.setText("2000");
        tap(fee.findViewById(R.id.save));
        tap(edit.findViewById(R.id.done));
        waitUntil(edit::isFinishing);
        assertEquals(2000, work(made.getLegalWorkId()).getMoney(), 0.001);
        // Saving the edit puts the engagement back to state 1, as with meetings.
        assertEquals(1, work(made.getLegalWorkId()).getState());
    }

    /**
     * E8: the lawyer confirms an engagement (state 2), then marks it done after a balance payment
     * (state 4). A second engagement is declined (state -1).
     */
    @Test
    public void e8LawyerAcceptsFinishesOrDeclinesAnEngagement() throws Exception {
        long id = engaged("被公司以莫须有的理由辞退，想委托律师申请劳动仲裁，要求支付赔偿金。");
        as(LAWYER);
        EngageDetailActivity detail = engageScreen(id);
        tapWhenShown(detail, R.id.confirm_engage_ll);
        confirmDialog();
        waitToast(detail, R.string.toast_lawyer_confirm_engage_success);
        assertEquals(2, work(id).getState());

        as(USER);
        String order = work(id).getOrderNum();
        // Balance payment goes through the engine as the user with the engagement's order number,
        // as in e4.
        reply(90, () -> app().requestLawyerBalancePay(order, id));
        as(LAWYER);
        EngageDetailActivity paid = engageScreen(id);
        tapWhenShown(paid, R.id.already_engage_ll);
        waitToast(paid, R.string.toast_lawyer_confirm_already_engage_success);
        assertEquals(4, work(id).getState());

        long other = engaged("商铺租赁合同纠纷，房东提前收回商铺，想委托律师起诉要求赔偿装修损失。");
        as(LAWYER);
        EngageDetailActivity second = engageScreen(other);
        tapWhenShown(second, R.id.give_up_engage_ll);
        Activity giveUp = next(second, GiveUpEngageActivity.class);
        tap(giveUp.findViewById(R.id.reson1_ll));
        tap(giveUp.findViewById(R.id.submit));
        waitUntil(giveUp::isFinishing);
        assertEquals(-1, work(other).getState());
    }

    /**
     * E9: the user cancels an engagement with the second reason, which needs no typed text, then
     * deletes it.
     */
    @Test
    public void e9CancelAndDeleteMyEngagement() throws Exception {
        long id = engaged("交通事故对方全责但保险公司拒赔，想委托律师代为起诉保险公司和肇事方。");
        EngageDetailActivity detail = engageScreen(id);
        tapWhenShown(detail, R.id.cancel_engage_ll);
        Activity cancel = next(detail, CancelEngageActivity.class);
        tap(cancel.findViewById(R.id.reson2_ll));
        tap(cancel.findViewById(R.id.submit));
        waitUntil(cancel::isFinishing);
        assertEquals(cancel.getString(R.string.toast_cancel_engage_success), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, work(id).getState());

        // The detail screen stays open through the cancel and then shows the delete button.
        tapWhenShown(detail, R.id.delete_engage_ll);
        confirmDialog();
        waitToast(detail, R.string.toast_delete_engage_success);
        assertNull(work(id));
    }

    /**
     * E10: pay an agreed engagement by AliPay (state 3). After the lawyer finishes it, release
     * payment (state 5) and rate the lawyer.
     */
    @Test
    public void e10PayReleaseAndRateAnEngagement() throws Exception {
        long id = engaged("离婚诉讼中对方隐匿共同财产，想委托律师调查取证并代理离婚诉讼全过程。");
        as(LAWYER);
        reply(81, () -> app().requestAgreeLegalWork(id));
        as(USER);
        EngageDetailActivity detail = engageScreen(id);
        tapWhenShown(detail, R.id.pay_right_now_ll);
        payByAliPay(detail, () -> work(id).getOrderNum());
        assertEquals(3, work(id).getState());

        as(LAWYER);
        reply(82, () -> app().requestFinishLegalWork(id));
        as(USER);
        EngageDetailActivity done = engageScreen(id);
        tapWhenShown(done, R.id.pay_for_lawyer_ll);
        waitToast(done, R.string.toast_confirm_pay_success);
        assertEquals(5, work(id).getState());
        tapWhenShown(done, R.id.evaluation_lawyer2_ll);
        idle(1000);
        ((EditText) done.findViewById(R.id.resolve_lawyer_edit)).setText("办事认真负责");
        tap(done.findViewById(R.id.evaluation_confirm));
        waitToast(done, R.string.toast_confirm_evaluation_service_success);
        assertEquals(1, work(id).getIsEvaluate());
    }

    /**
     * E11: the new engagement is the first row both in the user's list and in the lawyer's list
     * opened with from_my_engage_list false. The user's row opens its details.
     */
    @Test
    public void e11SeeMyEngagementsAsUserAndAsLawyer() throws Exception {
        String description = "网购的商品质量有严重问题，商家拒绝退货退款，想委托律师发律师函并起诉。";
        long id = engaged(description);
        MyEngageListActivity mine = Robolectric.buildActivity(MyEngageListActivity.class).setup().get();
        shows(mine, "张明");
        assertEquals(id, ((LegalWorkBody) rows(mine).getAdapter().getItem(0)).getLegalWorkId());
        rows(mine).performItemClick(null, 0, 0);
        assertTrue(visibleTexts(next(mine, EngageDetailActivity.class)).contains(description));

        as(LAWYER);
        MyEngageListActivity cases = Robolectric.buildActivity(MyEngageListActivity.class, new Intent().putExtra("from_my_engage_list", false)).setup().get();
        shows(cases, "王小明");
        assertEquals(id, ((LegalWorkBody) rows(cases).getAdapter().getItem(0)).getLegalWorkId());
    }
}
