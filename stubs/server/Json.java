package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** JSON helpers for the stand-in of the app's server. */
final class Json {
    private static final Gson GSON = new Gson();

    private Json() {}

    /** An object from key/value pairs: object("a", 1, "b", "x"). */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], element(kv[i + 1]));
        }
        return o;
    }

    static JsonElement element(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Character) return new JsonPrimitive(v.toString());
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(element(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), element(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray array(Collection<?> items) {
        return (JsonArray) element(items);
    }

    /** Copies all keys of src into dst. */
    static JsonObject put(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
        return dst;
    }

    static String stringAt(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String stringAt(JsonObject o, String k, String def) {
        String v = stringAt(o, k);
        return v == null ? def : v;
    }

    static long longAt(JsonObject o, String k) {
        String v = stringAt(o, k);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intAt(JsonObject o, String k) {
        return (int) longAt(o, k);
    }

    static double doubleAt(JsonObject o, String k) {
        String v = stringAt(o, k);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean boolAt(JsonObject o, String k) {
        String v = stringAt(o, k);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    static JsonObject objectAt(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrayAt(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> p) {
        List<T> out = new java.util.ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time (0 if it is not one). */
    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException | RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
