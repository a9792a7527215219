package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One reply of the stand-in for the app's server: the envelope every client reply class parses. */
final class Reply {
    boolean suc = true;
    int code;
    String message = "";
    Object result;
    int total;
    /** Sent as a whole number: the reply classes declare it int. */
    double money;

    static Reply ok(Object result) {
        Reply r = new Reply();
        r.result = result;
        return r;
    }

    static Reply fail(int code, String message, Object result) {
        Reply r = new Reply();
        r.suc = false;
        r.code = code;
        r.message = message;
        r.result = result;
        return r;
    }

    Reply msg(String m) {
        message = m;
        return this;
    }

    Reply total(int n) {
        total = n;
        return this;
    }

    Reply money(double m) {
        money = m;
        return this;
    }

    JsonObject json() {
        JsonElement res = Json.element(result);
        return Json.object("code", code, "isSuc", suc, "message", message, "result", res,
                "result_total_count", total, "result_total_money", Math.round(money));
    }

    /** An application failure: HTTP 200 with isSuc false and the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object result;

        Fail(String message) {
            this(1, message, null);
        }

        Fail(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }
}
