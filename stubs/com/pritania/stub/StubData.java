package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Stand-in server: small helpers the handlers share (field access, filtering, paging). */
public class StubData {
    /** A string member of an object, or "" when absent. */
    public static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value at a dotted path such as "info.Address.City", or "". */
    public static String path(JsonObject o, String dotted) {
        String[] keys = dotted.split("\\.");
        for (int i = 0; i < keys.length - 1 && o != null; i++) {
            JsonElement e = o.get(keys[i]);
            o = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        return text(o, keys[keys.length - 1]);
    }

    /** Copies the members of from into into, merging nested objects. */
    public static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** True when every query parameter other than those skipped matches (contains, ignoring case) its dotted path. */
    public static boolean matches(JsonObject o, Map<String, String> query, String... skip) {
        outer:
        for (Map.Entry<String, String> q : query.entrySet()) {
            for (String s : skip) {
                if (s.equals(q.getKey())) {
                    continue outer;
                }
            }
            if (!q.getValue().isEmpty() && !path(o, q.getKey()).toLowerCase().contains(q.getValue().toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    /** Page number page (from 1) of size items, as a JSON array. */
    public static JsonArray page(List<? extends JsonElement> all, int page, int size) {
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    /** An integer parameter, or the default when absent or not a number. */
    public static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
