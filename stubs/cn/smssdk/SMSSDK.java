// Stand-in for the SMS verification SDK: "sends" a code by writing it to the log (tag SMSSDK), as the phone would receive it, and accepts that code alone.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();
    /** The code last sent to each "+country phone"; good once. */
    private static final Map<String, String> sCodes = new HashMap<String, String>();
    private static final SecureRandom sRandom = new SecureRandom();

    /**
     * Both keys are ignored here, while the real SDK uses them to identify the app to its service
     * before any code can be sent.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (!sHandlers.contains(handler)) {
            sHandlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("bad phone number"));
            return;
        }
        String code = String.format("%04d", sRandom.nextInt(10000));
        synchronized (SMSSDK.class) {
            sCodes.put(key(country, phone), code);
        }
        Log.i(TAG, "SMS to " + key(country, phone) + ": your verification code is " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean ok;
        synchronized (SMSSDK.class) {
            String sent = sCodes.get(key(country, phone));
            ok = sent != null && sent.equals(code);
            if (ok) {
                sCodes.remove(key(country, phone));
            }
        }
        answer(EVENT_SUBMIT_VERIFICATION_CODE, ok ? RESULT_COMPLETE : RESULT_ERROR,
                ok ? phone : new IllegalArgumentException("wrong verification code"));
    }

    private static String key(String country, String phone) {
        return "+" + country + " " + phone;
    }

    /** Results reach the handlers on the main thread, after the call returns. */
    private static void answer(final int event, final int result, final Object data) {
        final List<EventHandler> handlers;
        synchronized (SMSSDK.class) {
            handlers = new ArrayList<EventHandler>(sHandlers);
        }
        // Posting to the main looper differs from the real SDK, which calls afterEvent on a worker
        // thread, so its users pass results on to the UI themselves.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : handlers) {
                    h.afterEvent(event, result, data);
                }
            }
        });
    }
}
