package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request to the stand-in for the app's server: URL arguments, JSON body, the caller by token. */
final class Req {
    /** Wrappers the client puts around the fields of some bodies. */
    private static final String[] WRAPPERS = {"para", "query", "regUser", "action", "business", "userInfo"};

    final Store st;
    final String path;
    final String[] args;
    final JsonObject body;
    /** The body's fields with the fields of its wrapper objects merged in (top level wins). */
    final JsonObject in;
    final Store.User user;

    Req(Store st, String path, String[] args, JsonObject body, Store.User user) {
        this.st = st;
        this.path = path;
        this.args = args;
        this.body = body;
        this.user = user;
        JsonObject m = new JsonObject();
        for (String w : WRAPPERS) {
            JsonObject o = J.obj(body, w);
            if (o != null) J.put(m, o);
        }
        for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) m.add(e.getKey(), e.getValue());
        this.in = m;
    }

    String s(String k) {
        return J.s(in, k);
    }

    String s(String k, String def) {
        String v = s(k);
        return J.empty(v) ? def : v;
    }

    int i(String k) {
        return J.i(in, k);
    }

    int i(String k, int def) {
        return J.empty(s(k)) ? def : i(k);
    }

    long l(String k) {
        return J.l(in, k);
    }

    double d(String k) {
        return J.d(in, k);
    }

    boolean b(String k) {
        return J.b(in, k);
    }

    JsonArray arr(String k) {
        return J.ar(in, k);
    }

    String arg(int n) {
        return n < args.length ? args[n] : null;
    }

    long argL(int n) {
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
        for (String k : keys) if (!J.empty(s(k))) return Math.max(1, i(k));
        return 1;
    }

    int size(int def, String... keys) {
        for (String k : keys) if (!J.empty(s(k)) && i(k) > 0) return i(k);
        return def;
    }
}
