/*
 * Drives the app's account screens end to end under Robolectric. Each test builds an activity,
 * types into and taps its views through small helpers, then follows the Intent that screen started
 * to build the next activity. Replies come from the StubServer that AppTestBase starts, so steps
 * that wait on the network go through waitUntil, which idles the main looper until a condition
 * holds. SMS codes are read back from the server with smsCode, or from the SMSSDK log with
 * sdkCode. The logged-in user is read from DataEngineContext through me(). After each test,
 * endProcess drops the app's singletons the way a restart would; a login that was persisted can
 * survive this, and b2LogInWithPassword checks that it does.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortetec.lawyer.activity.ApplyAuditActivity;
import com.nortetec.lawyer.activity.ApplyAuditLawyerActivity;
import com.nortetec.lawyer.activity.AskLawyerActivity;
import com.nortetec.lawyer.activity.BindPhonenumberActivity;
import com.nortetec.lawyer.activity.ChangePasswordActivity;
import com.nortetec.lawyer.activity.ChoseRoleActivity;
import com.nortetec.lawyer.activity.ImproveUserInfoActivity;
import com.nortetec.lawyer.activity.InfoEditActivity;
import com.nortetec.lawyer.activity.LawyerAddAskActivity;
import com.nortetec.lawyer.activity.LawyerEditDataActivity;
import com.nortetec.lawyer.activity.LoginActivity;
import com.nortetec.lawyer.activity.MainActivity;
import com.nortetec.lawyer.activity.NewBindPhonenumberActivity;
import com.nortetec.lawyer.activity.NewChangePwdActivity;
import com.nortetec.lawyer.activity.NewLoginActivity;
import com.nortetec.lawyer.activity.NewMainActivity;
import com.nortetec.lawyer.activity.NewRegisterActivity;
import com.nortetec.lawyer.activity.RegisterActivity;
import com.nortetec.lawyer.activity.RegisterTestActivity;
import com.nortetec.lawyer.activity.RoleSelectActivity;
import com.nortetec.lawyer.activity.SelectionIndexListActivity;
import com.nortetec.lawyer.activity.SystemSettingActivity;
import com.nortetec.lawyer.activity.UserInfoActivity;
import com.nortetec.lawyer.common.Configs;
import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.PostUserInfoRes;
import com.nortetec.lawyer.engine.data.UserInfoDataBody;
import com.nortetec.lawyer.ui.fragment.PasswordLoginFragment;
import com.nortetec.lawyer.ui.fragment.SmsLoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1–B11: accounts (register, log in, link social logins, log out, passwords, profile, certification). */
public class AccountsTest extends AppTestBase {

    private static void tap(View view) {
        // performClick runs the listener synchronously. Idling the main looper afterwards runs
        // whatever the click posted, such as fragment transactions or dialogs, so the screen is
        // settled before the test inspects it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast is unchecked, so an id that is missing or is not an EditText fails the test right
     * here with an exception.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the oldest unconsumed started intent, so each call takes
        // one. If the screen started nothing, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the very intent the app sent, so its extras reach it. setup
        // drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextIntent(Activity from, Class<?> type) {
        // Same check as next, but the target is not run; the caller gets the intent itself to
        // inspect its flags or extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of the login screen's page (both pages reuse ids). */
    private static View page(NewLoginActivity login, Class<?> type) {
        // Returns the view of the first attached fragment that is an instance of the class. If no
        // such fragment is attached, it throws instead of returning null.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void toastIs(String text) throws Exception {
        // Polls instead of asserting once, because the toast may only appear after a server reply
        // is handled on the main looper. Each call only sees the latest toast, so it must come
        // before the next step shows another one.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static UserInfoDataBody me() {
        // Null while nobody is logged in, which b2LogInWithPassword and b7LogOut assert.
        return DataEngineContext.getInstance().getUserInfoDataBody();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The main screen on its Me tab. */
    private static MainActivity meTab() {
        // A fresh MainActivity on each call. The Me tab is reached through rl_me inside the
        // ll_bottom bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_bottom).findViewById(R.id.rl_me));
        return main;
    }

    /** Opens the login screen from the Me tab as a guest does. */
    private static NewLoginActivity openLogin() {
        MainActivity main = meTab();
        // For a guest this button opens login. b10EditMyProfile taps the same button while logged
        // in and gets UserInfoActivity instead.
        tap(main.findViewById(R.id.btn_login));
        return next(main, NewLoginActivity.class);
    }

    @Test
    public void b2LogInWithPassword() throws Exception {
        NewLoginActivity login = openLogin();
        // The password page must be chosen first; b3LogInWithAnSmsCode finds the SMS page without
        // any tap.
        tap(login.findViewById(R.id.btn_passwordlogin));
        View form = page(login, PasswordLoginFragment.class);
        type(form, R.id.phone_num, "13800000001");
        // With the password still empty, login is refused locally with the enter-password toast.
        tap(form.findViewById(R.id.login));
        toastIs(string(R.string.toast_please_enter_psw));
        type(form, R.id.password, "654321");
        tap(form.findViewById(R.id.login));
        // A wrong password is refused by the server with this literal text, and no user is stored.
        toastIs("密码错误");
        assertNull(me());

        type(form, R.id.password, "123456");
        tap(form.findViewById(R.id.login));
        // A successful login closes the screen, and its toast is the latest one by the time
        // isFinishing turns true.
        waitUntil(login::isFinishing);
        assertEquals(string(R.string.toast_login_success), ShadowToast.getTextOfLatestToast());
        Intent home = nextIntent(login, MainActivity.class);
        // The return to MainActivity carries FLAG_ACTIVITY_CLEAR_TOP; other flags are not checked.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("13800000001", me().getPhoneNum());

        // The user and token survive a restart of the app.
        String token = Configs.getToken(login);
        assertFalse(token.isEmpty());
        // endProcess nulls the DataEngineContext singleton, so the next me() goes to a new engine
        // instance. That instance can only know the user if it reloads it from storage.
        endProcess();
        assertEquals("13800000001", me().getPhoneNum());
        assertEquals(token, Configs.getToken(login));
    }

    /** B2: the login screen closed while its login is under way stays closed quietly; the login still lands. */
    @Test
    public void b2LoginScreenClosedBeforeItsReply() throws Exception {
        // The controller is kept so the screen can be torn down while its request is still in
        // flight.
        ActivityController<NewLoginActivity> controller = Robolectric.buildActivity(NewLoginActivity.class).setup();
        NewLoginActivity login = controller.get();
        tap(login.findViewById(R.id.btn_passwordlogin));
        View form = page(login, PasswordLoginFragment.class);
        type(form, R.id.phone_num, "13800000001");
        type(form, R.id.password, "123456");
        List<Integer> replies = new ArrayList<>();
        // The list serves both as the receiver key and as the record of every reply's what code.
        DataEngineContext.getInstance().registerReceiver(replies, msg -> replies.add(msg.what));
        // No idle after the click: the request goes out, but no reply is handled before the screen
        // is destroyed.
        form.findViewById(R.id.login).performClick();
        controller.pause().stop().destroy();
        // 18 is the login request's code, as in AppTestBase.login; the user must still be stored
        // with the screen gone.
        waitUntil(() -> replies.contains(18));
        assertEquals("13800000001", me().getPhoneNum());
    }

    @Test
    public void b3LogInWithAnSmsCode() throws Exception {
        NewLoginActivity login = openLogin();
        View form = page(login, SmsLoginFragment.class);
        // Sending a code with no phone number gives the enter-phone toast.
        tap(form.findViewById(R.id.btn_loginsendsms));
        toastIs(string(R.string.toast_enter_phone_number));
        type(form, R.id.phone_num, "13900000003");
        tap(form.findViewById(R.id.btn_loginsendsms));
        // Waits for two things: the server has recorded a code for the phone, and the send button
        // has turned disabled.
        waitUntil(() -> smsCode("13900000003") != null && !form.findViewById(R.id.btn_loginsendsms).isEnabled());

        String code = smsCode("13900000003");
        // The wrong code is whichever of two fixed strings differs from the real one, so it is
        // wrong whatever code the server picked.
        type(form, R.id.sms, code.equals("000000") ? "111111" : "000000");
        tap(form.findViewById(R.id.login));
        toastIs("验证码不正确");
        type(form, R.id.sms, code);
        tap(form.findViewById(R.id.login));
        waitUntil(login::isFinishing);
        // SMS login leads on to NewMainActivity, whereas password login in b2LogInWithPassword
        // leads to MainActivity.
        nextIntent(login, NewMainActivity.class);
        assertEquals(3, me().getRole());
    }

    @Test
    public void b3OlderSmsLoginScreenDropsItsDialogAfterAWrongCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This screen holds its form in its own layout, so the decor view serves as the form.
        View form = login.getWindow().getDecorView();
        type(form, R.id.phone_num, "13900000003");
        tap(login.findViewById(R.id.btn_loginsendsms));
        toastIs("验证码发送成功");
        type(form, R.id.sms, smsCode("13900000003").equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login));
        toastIs("验证码不正确");
        // The extra idle runs the dialog dismissal queued with the failure before the check that
        // the latest dialog is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginAskedForByAGatedButtonReturnsToIt() throws Exception {
        AskLawyerActivity ask = Robolectric.buildActivity(AskLawyerActivity.class).setup().get();
        // For a guest, the add button of the ask screen starts login first.
        tap(ask.findViewById(R.id.add));
        NewLoginActivity login = next(ask, NewLoginActivity.class);
        tap(login.findViewById(R.id.btn_passwordlogin));
        View form = page(login, PasswordLoginFragment.class);
        type(form, R.id.phone_num, "13800000001");
        type(form, R.id.password, "123456");
        tap(form.findViewById(R.id.login));
        waitUntil(login::isFinishing);
        // Advances the looper clock by 300 ms, so work the ask screen posts with a delay of up to
        // that runs before its next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        nextIntent(ask, LawyerAddAskActivity.class);
    }

    @Test
    public void b1RegisterWithPhoneAndSmsCode() throws Exception {
        NewLoginActivity login = openLogin();
        tap(login.findViewById(R.id.lg_register));
        NewRegisterActivity reg = next(login, NewRegisterActivity.class);
        // Choosing the lawyer role is what leads to role 3 and to LawyerEditDataActivity further
        // down.
        tap(reg.findViewById(R.id.user_lawyer));
        type(reg.getWindow().getDecorView(), R.id.phone_num, "13720000001");
        tap(reg.findViewById(R.id.get_code));
        waitUntil(() -> smsCode("13720000001") != null);
        View form = reg.getWindow().getDecorView();
        type(form, R.id.code, smsCode("13720000001"));
        type(form, R.id.nick_name, "周律师");
        type(form, R.id.psw, "abc123");
        tap(reg.findViewById(R.id.user_announce_check));
        tap(reg.findViewById(R.id.reg));
        // Registration shows its result dialog only after the server replies, so the wait needs
        // both the dialog and its ok button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Confirming opens the lawyer profile editor and closes both the register screen and the
        // login screen beneath it.
        nextIntent(reg, LawyerEditDataActivity.class);
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("13720000001", me().getPhoneNum());
        assertEquals(3, me().getRole());
    }

    @Test
    public void registerRefusesATakenPhoneAndAMissingRole() throws Exception {
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // 13800000001 is an account the server already has, since b2LogInWithPassword logs in with
        // it, so asking for a code is refused.
        type(reg.getWindow().getDecorView(), R.id.phone_num, "13800000001");
        tap(reg.findViewById(R.id.get_code));
        toastIs("该手机号已注册");
        // With no role chosen, register is refused with the pick-a-role toast before any other
        // field is checked.
        tap(reg.findViewById(R.id.reg));
        toastIs(string(R.string.toast_please_select_user_type));
    }

    /** A new account of this area, registered through the app's engine (93, 96), left logged in. */
    private static void register(String phone, int role) throws Exception {
        // Goes straight to the engine, without screens. The code must exist before
        // requestNewRegister reads it, and password 123456 is what later logins with the old
        // password would use.
        DataEngineContext.getInstance().requestSendSms("86", phone, "1", "0");
        waitUntil(() -> smsCode(phone) != null);
        DataEngineContext.getInstance().requestNewRegister("86", phone, "123456", "新用户", role, smsCode(phone), "", 100);
        waitUntil(() -> me() != null);
    }

    @Test
    public void b7LogOut() throws Exception {
        // Logs in through the engine, so the Me tab opens already in the logged-in state.
        login("13800000001");
        MainActivity main = meTab();
        tap(main.findViewById(R.id.iv_setting));
        SystemSettingActivity settings = next(main, SystemSettingActivity.class);
        tap(settings.findViewById(R.id.ll_login_out));
        // The confirm dialog is a support AlertDialog; the cast is needed to reach its positive
        // button.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent home = nextIntent(settings, MainActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags requires both to be set and ignores any others.
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(settings.isFinishing());
        assertNull(me());
        // Logging out empties the stored token, and the Me tab's button text returns to the login
        // label.
        assertEquals("", Configs.getToken(main));
        assertEquals("登录", ((TextView) main.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void b8ChangePassword() throws Exception {
        register("13720000004", 1);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.ll_change_pwd));
        NewChangePwdActivity change = next(settings, NewChangePwdActivity.class);
        // The change screen shows the logged-in user's phone, taken from the account registered
        // above.
        assertEquals("13720000004", ((TextView) change.findViewById(R.id.phone_num)).getText().toString());
        tap(change.findViewById(R.id.get_code));
        toastIs("验证码发送成功");
        View form = change.getWindow().getDecorView();
        type(form, R.id.code, smsCode("13720000004"));
        type(form, R.id.pwd_num, "654321");
        tap(change.findViewById(R.id.finish));
        toastIs("修改密码成功");
        assertTrue(change.isFinishing());

        // Logging out and back in with the new password proves the server stored it. waitUntil
        // fails after 30 s if that login is rejected.
        DataEngineContext.getInstance().loginOut();
        DataEngineContext.getInstance().requestUserLogin("86", "13720000004", "654321");
        waitUntil(() -> me() != null);
    }

    /** Taps a social sign-in button of the login screen; the stand-in answers for its one account. */
    private static void socialLogin(NewLoginActivity login, int button) throws Exception {
        tap(login.findViewById(button));
        // The login screen finishes once the social sign-in has been answered; what it started is
        // left for the caller to read.
        waitUntil(() -> login.isFinishing());
    }

    /** Fills the phone-binding screen with a phone and the code the server sent it, and confirms. */
    private static void bindPhone(NewBindPhonenumberActivity bind, String phone) throws Exception {
        type(bind.getWindow().getDecorView(), R.id.phone_num, phone);
        tap(bind.findViewById(R.id.get_bind_code));
        // Waiting for the sent toast ensures the server has recorded the code before smsCode reads
        // it.
        toastIs("验证码发送成功");
        type(bind.getWindow().getDecorView(), R.id.code, smsCode(phone));
        tap(bind.findViewById(R.id.finish));
    }

    @Test
    public void b4b5LinkQqToAPhoneThenLogInWithQq() throws Exception {
        // The phone is registered, then the session is ended, so the phone exists but nobody is
        // logged in.
        register("13720000003", 1);
        DataEngineContext.getInstance().loginOut();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        socialLogin(login, R.id.qq);
        // The first QQ sign-in has no phone linked yet, so it goes to the binding screen.
        NewBindPhonenumberActivity bind = next(login, NewBindPhonenumberActivity.class);
        // Binding a phone that is already registered logs in as that account.
        bindPhone(bind, "13720000003");
        waitUntil(bind::isFinishing);
        assertEquals(string(R.string.toast_bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13720000003", me().getPhoneNum());

        DataEngineContext.getInstance().loginOut();
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Once linked, QQ sign-in goes straight to MainActivity as the same phone.
        socialLogin(again, R.id.qq);
        nextIntent(again, MainActivity.class);
        assertEquals("13720000003", me().getPhoneNum());
    }

    @Test
    public void b6FinishSignUpAsANewSocialLawyer() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        socialLogin(login, R.id.weibo);
        NewBindPhonenumberActivity bind = next(login, NewBindPhonenumberActivity.class);
        bindPhone(bind, "13720000002");
        // The bind reply arrives asynchronously, so the wait ends only once the bind screen has
        // started its next activity.
        waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        ChoseRoleActivity role = next(bind, ChoseRoleActivity.class);
        // Confirming without a role is refused with the pick-a-role toast, as on the register
        // screen.
        tap(role.findViewById(R.id.confirm_chose));
        toastIs(string(R.string.toast_please_select_user_type));
        tap(role.findViewById(R.id.user_lawyer));
        tap(role.findViewById(R.id.confirm_chose));
        // The dialog after the role choice is recognised by its layout_close view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_close) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_close));
        nextIntent(role, NewMainActivity.class);
        assertTrue(role.isFinishing() && bind.isFinishing());
        assertEquals("13720000002", me().getPhoneNum());
        assertEquals(3, me().getRole());
    }

    /** Opens a row's bottom menu on the profile editor and picks the entry with this menu code. */
    private static void pickMenu(Activity editor, int row, int code) {
        tap(editor.findViewById(row));
        // Advances the looper clock by a second, so delayed work in showing the menu runs before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView menu = (ListView) editor.findViewById(R.id.improve_user_info_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each adapter item is an Object[] whose first element is the Integer menu code. Every
            // matching row is clicked through a freshly built row view, which only works if the
            // adapter attaches the click handler in getView.
            if (code == (Integer) ((Object[]) menu.getAdapter().getItem(i))[0]) {
                menu.getAdapter().getView(i, null, menu).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void b10EditMyProfile() throws Exception {
        register("13720000005", 1);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.btn_login));
        UserInfoActivity editor = next(main, UserInfoActivity.class);
        // Saving without an avatar is refused with the avatar toast.
        tap(editor.findViewById(R.id.save));
        toastIs(string(R.string.toast_please_enter_avatar));

        // Code 8 leads here to a gallery pick, answered below with a file Uri.
        pickMenu(editor, R.id.avatar_rl, 8);
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("file:///sdcard/DCIM/me.jpg")));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // After the gallery result the editor starts a crop for result with request code 101; its
        // result carries the bitmap under "data".
        assertEquals(101, crop.requestCode);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

        tap(editor.findViewById(R.id.name_rl));
        InfoEditActivity name = next(editor, InfoEditActivity.class);
        type(name.getWindow().getDecorView(), R.id.center_edit, "赵丽");
        tap(name.findViewById(R.id.save));
        // Menu code 2 is the value later asserted through getSex.
        pickMenu(editor, R.id.sex_rl, 2);
        tap(editor.findViewById(R.id.city_rl));
        SelectionIndexListActivity cities = next(editor, SelectionIndexListActivity.class);
        cn.smssdk.gui.CountryListView rows = (cn.smssdk.gui.CountryListView) cities.findViewById(R.id.city_listview);
        // The assertion below expects this click at position 1 to select getCountry(0, 0), whose
        // first string carries the city id after its first comma.
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        tap(editor.findViewById(R.id.save));
        waitUntil(editor::isFinishing);
        assertEquals("赵丽", me().getTrueName());
        assertEquals(2, me().getSex());
        assertEquals(rows.getCountry(0, 0)[0].split(",")[1], me().getCityId());
        // The cropped avatar is uploaded on save, and the profile keeps the URL the server
        // returns.
        assertTrue(me().getAvatar().startsWith("http"));
    }

    @Test
    public void b11GetCertifiedAsALawyer() throws Exception {
        // Role 3 is the value the lawyer choice produced in b1RegisterWithPhoneAndSmsCode.
        register("13720000006", 3);
        LawyerEditDataActivity edit = Robolectric.buildActivity(LawyerEditDataActivity.class).setup().get();
        // The status text comes from the server, so the test waits until it is shown.
        waitUntil(() -> visibleTexts(edit).contains("申请认证"));
        tap(edit.findViewById(R.id.go_apply));
        ApplyAuditActivity apply = next(edit, ApplyAuditActivity.class);
        tap(apply.findViewById(R.id.open_gold));
        toastIs("公开成功");

        // Writes a real JPEG into the cache dir, so the screen can decode the file Uri returned as
        // the gallery result.
        File licence = new File(apply.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickMenu(apply, R.id.iv_certificate, 8);
        ShadowActivity.IntentForResult gallery = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(licence)));
        tap(apply.findViewById(R.id.btn_upload_certificate));
        // The upload asks for confirmation first; the result dialog with i_know appears only after
        // the server replies.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.i_know) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.i_know));
        assertTrue(apply.isFinishing());

        // A fresh editor reloads the status, which has moved to the under-review text. The apply
        // screen then locks both the submit button and the picture.
        LawyerEditDataActivity again = Robolectric.buildActivity(LawyerEditDataActivity.class).setup().get();
        waitUntil(() -> visibleTexts(again).contains("审核中"));
        tap(again.findViewById(R.id.go_apply));
        ApplyAuditActivity review = next(again, ApplyAuditActivity.class);
        TextView submit = (TextView) review.findViewById(R.id.btn_upload_certificate);
        assertEquals("审核中", submit.getText().toString());
        assertFalse(submit.isEnabled());
        assertFalse(review.findViewById(R.id.iv_certificate).isEnabled());
    }

    @Test
    public void b11OlderApplyScreenSendsTheUploadedPicture() throws Exception {
        register("13720000026", 3);
        ApplyAuditLawyerActivity apply = Robolectric.buildActivity(ApplyAuditLawyerActivity.class).setup().get();
        File licence = new File(apply.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickMenu(apply, R.id.pic, 8);
        ShadowActivity.IntentForResult gallery = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(licence)));
        type(apply.getWindow().getDecorView(), R.id.self_introduction, "十年执业经验。");
        tap(apply.findViewById(R.id.done));
        waitUntil(apply::isFinishing);
        // The one-element array is both the receiver key and a slot the lambda can write to.
        Object[] got = {null};
        DataEngineContext.getInstance().registerReceiver(got, msg -> {
            // Only the reply code 216 is kept; it is cast below to PostUserInfoRes, the answer to
            // requestGetUserInfo.
            if (msg.what == 216) got[0] = msg.obj;
        });
        DataEngineContext.getInstance().requestGetUserInfo((int) me().getUserId());
        waitUntil(() -> got[0] != null);
        // Unregistering stops later replies from overwriting the captured one.
        DataEngineContext.getInstance().unregisterReceiver(got);
        String image = ((PostUserInfoRes) got[0]).getResult().getImage();
        // The picture sent by the apply screen must come back as a server URL; the message shows
        // the actual value on failure.
        assertTrue(image, image.startsWith("http"));
    }

    @Test
    public void olderRegisterFormSendsTheRegistration() throws Exception {
        RegisterTestActivity reg = Robolectric.buildActivity(RegisterTestActivity.class).setup().get();
        View form = reg.getWindow().getDecorView();
        // This form needs a role and a repeated password as well.
        tap(reg.findViewById(R.id.user_normal));
        type(form, R.id.phone_num, "13720000007");
        tap(reg.findViewById(R.id.get_code));
        waitUntil(() -> smsCode("13720000007") != null);
        type(form, R.id.code, smsCode("13720000007"));
        type(form, R.id.nick_name, "小周");
        type(form, R.id.psw, "abc123");
        type(form, R.id.psw_again, "abc123");
        tap(reg.findViewById(R.id.user_announce_check));
        tap(reg.findViewById(R.id.reg));
        waitUntil(reg::isFinishing);
        nextIntent(reg, NewMainActivity.class);
        assertEquals("13720000007", me().getPhoneNum());
    }

    /** The code that the SMS service (its stand-in logs what it sends) last sent to this phone. */
    private static String sdkCode(String phone) {
        String code = null;
        // Scans every SMSSDK log line. A line matches when it contains a space, the phone and a
        // colon, and the code is whatever follows its last space. The last match wins, so a resend
        // returns the newest code; with no match the result is null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.contains(" " + phone + ":")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    @Test
    public void b9ResetAForgottenPassword() throws Exception {
        register("13720000008", 1);
        DataEngineContext.getInstance().loginOut();
        ActivityController<ChangePasswordActivity> screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        ChangePasswordActivity reset = screen.get();
        View form = reset.getWindow().getDecorView();
        // A phone the server does not know is refused before any code is sent.
        type(form, R.id.phone_num, "13720000099");
        tap(reset.findViewById(R.id.get_code));
        toastIs(string(R.string.toast_enter_phone_number_registed_yet));
        type(form, R.id.phone_num, "13720000008");
        tap(reset.findViewById(R.id.get_code));
        toastIs(string(R.string.toast_verify_code_get_success));
        String code = sdkCode("13720000008");
        // Wrong code picked as in b3LogInWithAnSmsCode, but with the four-character pair used for
        // codes from this SDK.
        type(form, R.id.code, code.equals("0000") ? "1111" : "0000");
        type(form, R.id.psw, "654321");
        type(form, R.id.psw_again, "654321");
        tap(reset.findViewById(R.id.finish));
        toastIs(string(R.string.toast_verify_code_upload_fail));
        type(form, R.id.code, code);
        tap(reset.findViewById(R.id.finish));
        waitUntil(reset::isFinishing);
        assertEquals(string(R.string.toast_psw_reset_success), ShadowToast.getTextOfLatestToast());
        // The screen is destroyed before the next login through the engine.
        screen.destroy();

        // Logging in with the new password proves the reset reached the server.
        DataEngineContext.getInstance().requestUserLogin("86", "13720000008", "654321");
        waitUntil(() -> me() != null);
    }

    /** Opens the older phone-binding screen as a social sign-in would, with the platform's data, and confirms a phone. */
    private static ActivityController<BindPhonenumberActivity> oldBind(String phone) throws Exception {
        // An openId unique to each phone makes each call a distinct QQ account, so repeated calls
        // cannot collide with an earlier link.
        UserInfoDataBody social = new UserInfoDataBody();
        social.setPlatform("qq");
        social.setOpenId("old-bind-" + phone);
        social.setIsThirdParty(true);
        ActivityController<BindPhonenumberActivity> screen = Robolectric.buildActivity(BindPhonenumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhonenumberActivity.class).putExtra("info", social)).setup();
        View form = screen.get().getWindow().getDecorView();
        type(form, R.id.phone_num, phone);
        tap(form.findViewById(R.id.get_code));
        // Waits for the sent toast so the SMSSDK log already holds the code when sdkCode reads it.
        toastIs(string(R.string.toast_verify_code_get_success));
        type(form, R.id.code, sdkCode(phone));
        tap(form.findViewById(R.id.finish));
        waitUntil(screen.get()::isFinishing);
        return screen;
    }

    @Test
    public void olderRegisterAndBindScreensCheckThePhone() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = screen.get();
        View form = reg.getWindow().getDecorView();
        // The registered number is refused with the already-registered toast.
        type(form, R.id.phone_num, "13800000001");
        tap(reg.findViewById(R.id.get_code));
        toastIs(string(R.string.toast_enter_phone_number_registed));
        type(form, R.id.phone_num, "13720000009");
        tap(reg.findViewById(R.id.get_code));
        toastIs(string(R.string.toast_verify_code_get_success));
        tap(reg.findViewById(R.id.user_normal));
        type(form, R.id.code, sdkCode("13720000009"));
        type(form, R.id.nick_name, "小李");
        type(form, R.id.psw, "abc123");
        type(form, R.id.psw_again, "abc123");
        tap(reg.findViewById(R.id.user_announce_check));
        tap(reg.findViewById(R.id.reg));
        waitUntil(reg::isFinishing);
        Intent improve = nextIntent(reg, ImproveUserInfoActivity.class);
        // Registering on this screen hands the new user to ImproveUserInfoActivity in the
        // check_register_info extra, with the phone typed above.
        assertEquals("13720000009", ((UserInfoDataBody) improve.getSerializableExtra("check_register_info")).getPhoneNum());
        screen.destroy();

        // a free phone goes on to pick a role, a registered one is bound to the social account
        ActivityController<BindPhonenumberActivity> bind = oldBind("13720000010");
        // A free phone leads to RoleSelectActivity, carrying the social user with the phone in the
        // info extra.
        Intent role = nextIntent(bind.get(), RoleSelectActivity.class);
        assertEquals("13720000010", ((UserInfoDataBody) role.getSerializableExtra("info")).getPhoneNum());
        bind.destroy();
        // there a new lawyer finishes the sign-up (23), and the profile shows the name, intro and tags
        RoleSelectActivity pick = Robolectric.buildActivity(RoleSelectActivity.class, role).setup().get();
        tap(pick.findViewById(R.id.user_lawyer));
        type(pick.getWindow().getDecorView(), R.id.nick_name, "孙伟");
        tap(pick.findViewById(R.id.user_announce_check));
        tap(pick.findViewById(R.id.reg));
        Intent finish = nextIntent(pick, ImproveUserInfoActivity.class);
        // The remaining profile fields are filled on the deserialized body instead of through the
        // pickers. The picture URLs point at the server's static files through lawyer.host, set in
        // AppTestBase.
        UserInfoDataBody rows = (UserInfoDataBody) finish.getSerializableExtra("check_register_info");
        rows.setAvatar(System.getProperty("lawyer.host") + "/static/avatar-l1.png");
        rows.setSex(1);
        rows.setCity("北京市");
        rows.setCompanyName("北京明理律师事务所");
        rows.setLawyerType(900001);
        rows.setLawyerTypeName("婚姻继承");
        rows.setLimitLife("5");
        rows.setDescriptionDetails("专注婚姻家庭纠纷。");
        rows.setTag1("婚姻");
        rows.setTag2("继承");
        rows.setLocalPicList(new ArrayList<>(List.of(System.getProperty("lawyer.host") + "/static/license-l1.png")));
        ImproveUserInfoActivity improveInfo = Robolectric.buildActivity(ImproveUserInfoActivity.class,
                finish.putExtra("check_register_info", rows)).setup().get();
        tap(improveInfo.findViewById(R.id.next));
        waitUntil(improveInfo::isFinishing);
        assertEquals("孙伟", me().getTrueName());
        List<String> profile = visibleTexts(Robolectric.buildActivity(UserInfoActivity.class).setup().get());
        // The two tags are expected on the profile joined with a semicolon; on failure the message
        // lists every visible text.
        assertTrue(profile.toString(), profile.contains("专注婚姻家庭纠纷。") && profile.contains("婚姻;继承"));
        DataEngineContext.getInstance().loginOut();
        register("13720000011", 1);
        DataEngineContext.getInstance().loginOut();
        // With 13720000011 already registered and nobody logged in, binding it logs in as that
        // account and shows the bind-success toast.
        oldBind("13720000011").destroy();
        assertEquals(string(R.string.toast_bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13720000011", me().getPhoneNum());
    }
}
