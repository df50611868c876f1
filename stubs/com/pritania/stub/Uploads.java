package com.pritania.stub;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: multipart uploads. Parses multipart/form-data bodies and keeps uploaded files in
 * memory, serving them back under {@code uploads/<folder>/<name>} at the server root.
 */
public class Uploads {
    /** One uploaded file. */
    public static class Part {
        public String filename;
        public byte[] data;
    }

    /** A parsed form: text fields and files per field name. */
    public static class Form {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, List<Part>> files = new LinkedHashMap<>();
    }

    /** Stored files: path below uploads/ → bytes. */
    static final Map<String, byte[]> STORED = new LinkedHashMap<>();
    private static StubServer server;

    public static void register(StubServer s) {
        server = s;
        s.route("uploads/", call -> {
            byte[] data = STORED.get(call.rest);
            if (data == null) {
                return StubServer.result(false, "no such file");
            }
            return data;
        });
    }

    /** Keeps a file and returns the URL it is served at. */
    public static synchronized String store(String folder, String name, byte[] data) {
        String path = folder + "/" + STORED.size() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        STORED.put(path, data);
        return (server == null || server.base() == null ? "/" : server.base()) + "uploads/" + path;
    }

    /** Keeps the files sent under a form field: rows {original, large, small, filename} of their URLs, or null when none came. */
    public static JsonArray storeAll(StubServer.Call call, String field, String folder) {
        List<Part> parts = parse(call).files.get(field);
        if (parts == null || parts.isEmpty()) {
            return null;
        }
        JsonArray rows = new JsonArray();
        for (Part p : parts) {
            String url = store(folder, p.filename, p.data);
            rows.add(Records.obj("original", url, "large", url, "small", url, "filename", p.filename));
        }
        return rows;
    }

    public static Form parse(StubServer.Call call) {
        Form form = new Form();
        int b = call.contentType.indexOf("boundary=");
        if (b < 0) {
            return form;
        }
        byte[] boundary = ("--" + call.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headEnd + 4, Math.max(0, next - 2 - headEnd - 4));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename == null) {
                form.fields.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.filename = filename;
                p.data = content.toByteArray();
                List<Part> list = form.files.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    form.files.put(name, list);
                }
                list.add(p);
            }
            at = next;
        }
        return form;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
