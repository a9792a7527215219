package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request to the stand-in for the app's server: URL arguments, JSON body, the caller by token. */
final class Req {
    /** Wrappers the client puts around the fields of some bodies. */
    private static final String[] WRAPPERS = {"para", "query", "regUser", "action", "business", "userInfo"};

    final Store store;
    final String path;
    final String[] args;
    final JsonObject body;
    /** The body's fields with the fields of its wrapper objects merged in (top level wins). */
    final JsonObject in;
    final Store.User user;

    Req(Store store, String path, String[] args, JsonObject body, Store.User user) {
        this.store = store;
        this.path = path;
        this.args = args;
        this.body = body;
        this.user = user;
        JsonObject m = new JsonObject();
        for (String w : WRAPPERS) {
            JsonObject o = Json.objectAt(body, w);
            if (o != null) Json.put(m, o);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) m.add(e.getKey(), e.getValue());
        this.in = m;
    }

    String stringAt(String k) {
        return Json.stringAt(in, k);
    }

    String stringAt(String k, String def) {
        String v = stringAt(k);
        return Json.empty(v) ? def : v;
    }

    int intAt(String k) {
        return Json.intAt(in, k);
    }

    int intAt(String k, int def) {
        return Json.empty(stringAt(k)) ? def : intAt(k);
    }

    long longAt(String k) {
        return Json.longAt(in, k);
    }

    double doubleAt(String k) {
        return Json.doubleAt(in, k);
    }

    boolean boolAt(String k) {
        return Json.boolAt(in, k);
    }

    JsonArray arrayAt(String k) {
        return Json.arrayAt(in, k);
    }

    String arg(int n) {
        return n < args.length ? args[n] : null;
    }

    long argLong(int n) {
        try {
            return Long.parseLong(arg(n));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The caller; fails the request without a known token. */
    Store.User need() {
        if (user == null) throw new Reply.Fail(401, "请先登录", null);
        return user;
    }

    /** The caller, who must be a lawyer (role 2 or 3). */
    Store.User lawyer() {
        Store.User u = need();
        if (!u.isLawyer()) throw new Reply.Fail("仅律师可以操作");
        return u;
    }

    /** Page number from the first of the given keys that is set (default 1). */
    int page(String... keys) {
        for (String k : keys) if (!Json.empty(stringAt(k))) return Math.max(1, intAt(k));
        return 1;
    }

    int size(int def, String... keys) {
        for (String k : keys) if (!Json.empty(stringAt(k)) && intAt(k) > 0) return intAt(k);
        return def;
    }
}
