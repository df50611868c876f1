package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in server: helpers the chat, order and special-product handlers share (records kept as JSON
 * objects, paging, list parameters, answers).
 */
public final class Records {
    private static final AtomicLong SEQUENCE = new AtomicLong(0x5f3c2a00L);

    private Records() {
    }

    /** A JSON object from key/value pairs; values may be JSON trees, strings, numbers, booleans or collections. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) {
                a.add(tree(e));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** {"result": true, "msg": msg} plus key/value pairs. */
    public static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("result", true);
        o.addProperty("msg", msg);
        return o;
    }

    /** {"result": false, "msg": msg, "data": msg} (some screens show data, others msg). */
    public static JsonObject fail(String msg) {
        JsonObject o = StubServer.result(false, msg);
        o.addProperty("data", msg);
        return o;
    }

    /** The answer to a call without a valid token: the app logs out locally on code 40110. */
    public static JsonObject noToken() {
        JsonObject o = fail("token invalid");
        o.addProperty("code", 40110);
        return o;
    }

    /** A new record id, 24 hex digits like the server's. */
    public static String newId() {
        return String.format(Locale.US, "%08x%016x", System.currentTimeMillis() / 1000, SEQUENCE.incrementAndGet());
    }

    /**
     * A time as the server writes it, "yyyy-MM-dd HH:mm:ss", in this process's time zone, which is
     * the one the app parses it in.
     */
    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A sent time: seconds or milliseconds since 1970, or "yyyy-MM-dd HH:mm:ss"; -1 when unreadable. */
    public static long millis(String v) {
        if (v == null || v.trim().isEmpty()) {
            return -1;
        }
        try {
            double n = Double.parseDouble(v.trim());
            return n > 1e11 ? (long) n : (long) (n * 1000);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(v.trim()).getTime();
            } catch (java.text.ParseException p) {
                return -1;
            }
        }
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    /** A parameter sent as a JSON array or as a comma separated string, as a list of strings. */
    public static List<String> list(StubServer.Call call, String name) {
        List<String> out = new ArrayList<>();
        JsonObject body = call.json();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
            return out;
        }
        String v = call.param(name);
        if (v != null) {
            for (String s : v.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Every value of a query key that may repeat (a=1&a=2), else the body's array or value. */
    public static List<String> values(StubServer.Call call, String name) {
        List<String> out = new ArrayList<>();
        for (String pair : call.rawQuery.split("&")) {
            int i = pair.indexOf('=');
            try {
                if (i > 0 && java.net.URLDecoder.decode(pair.substring(0, i), "UTF-8").equals(name)) {
                    out.add(java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out.isEmpty() ? list(call, name) : out;
    }

    public static int intParam(StubServer.Call call, int fallback, String... names) {
        for (String n : names) {
            String v = call.param(n);
            if (v != null && !v.isEmpty()) {
                try {
                    return (int) Double.parseDouble(v);
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    public static double number(String v, double fallback) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The page of rows the call asks for (page / page_no / pageIndex from 1, page_size / pageSize). */
    public static <T> List<T> page(List<T> rows, StubServer.Call call, int defaultSize) {
        int page = Math.max(1, intParam(call, 1, "page", "page_no", "pageIndex"));
        int size = Math.max(1, intParam(call, defaultSize, "page_size", "pageSize"));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Adds count, page, page_size and page_total for a list of {@code total} rows to an answer. */
    public static JsonObject paged(JsonObject answer, int total, StubServer.Call call, int defaultSize) {
        int size = Math.max(1, intParam(call, defaultSize, "page_size", "pageSize"));
        answer.addProperty("count", total);
        answer.addProperty("total", total);
        answer.addProperty("page", Math.max(1, intParam(call, 1, "page", "page_no", "pageIndex")));
        answer.addProperty("page_size", size);
        answer.addProperty("page_total", (total + size - 1) / size);
        return answer;
    }

    public static JsonArray array(Collection<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) {
            a.add(e);
        }
        return a;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Registers a handler whose answers name media by paths under the server ("static/..."): they
     * leave as absolute URLs, since the app loads them as they come.
     */
    public static void route(StubServer server, String prefix, StubServer.Handler handler) {
        server.route(prefix, call -> {
            Object r = handler.handle(call);
            if (r instanceof JsonElement) {
                absolute((JsonElement) r, server.base());
            }
            return r;
        });
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(absolute(m.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("static/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /**
     * static/... : the pictures the chat, order and special records name (portraits, moments, goods),
     * a small PNG whose colour comes from the file name.
     */
    public static Object picture(StubServer.Call call) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = call.path.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : rgb + 0x101010);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The first path segment of a call's rest (the id after the prefix), or "". */
    public static String segment(StubServer.Call call) {
        String r = call.rest == null ? "" : call.rest;
        if (r.startsWith("/")) {
            r = r.substring(1);
        }
        int i = r.indexOf('/');
        return i < 0 ? r : r.substring(0, i);
    }
}
