package com.nortetec.lawyer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.RequestManager;
import com.nortetec.lawyer.umeng.community.GlobalAccountListen;
import com.nortetec.lawyer.umeng.push.UmengPushUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against one server stand-in on loopback, shared by all tests of the run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String SERVER = "lawyer.stub";

    @BeforeClass
    public static void startServer() {
        if (System.getProperties().get(SERVER) == null) {
            StubServer server = StubServer.start(0);
            System.getProperties().put(SERVER, server);
            System.setProperty("lawyer.host", server.url());
        }
    }

    /** The running server stand-in's call; it may come from another test class's class loader. */
    protected static Object server(String method, String phone) throws Exception {
        Object server = System.getProperties().get(SERVER);
        return server.getClass().getMethod(method, String.class).invoke(server, phone);
    }

    /** The last SMS code that the server stand-in sent to this phone. */
    protected static String smsCode(String phone) throws Exception {
        return (String) server("lastSmsCode", phone);
    }

    /** Robolectric keeps the class loader between tests: drop the app's singletons as a new process would. */
    @After
    public void endProcess() throws Exception {
        Object[][] singletons = {{DataEngineContext.class, "sInstance"}, {RequestManager.class, "sInstance"},
                {GlobalAccountListen.class, "sInstance"}, {UmengPushUtil.class, "sInstance"}, {EventBus.class, "defaultInstance"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Logs in through the app's engine (request 18) as one of the server stand-in's accounts. */
    protected static void login(String phone) throws Exception {
        DataEngineContext.getInstance().requestUserLogin("86", phone, "123456");
        waitUntil(() -> DataEngineContext.getInstance().getUserInfoDataBody() != null);
    }

    /** Lets the main looper run (server replies arrive there) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 30 s");
    }

    /** Texts of the text views that the screen shows, down to the end of its scrolling content. */
    /** On the answer screen, opens the law-type popup and picks the first type's first kind. */
    protected static void pickFirstLawType(Activity answer) throws Exception {
        answer.findViewById(R.id.lawtype_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(answer.getApplication()).getLatestPopupWindow();
        ListView titles = (ListView) popup.getContentView().findViewById(R.id.lv_title);
        waitUntil(() -> titles.getAdapter().getCount() > 0);
        titles.getAdapter().getView(0, null, titles).findViewById(R.id.exception_selector).performClick();
        ListView children = (ListView) popup.getContentView().findViewById(R.id.lv_content);
        children.getAdapter().getView(0, null, children).performClick();
    }

    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
