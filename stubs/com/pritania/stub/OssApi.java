/*
 * Runs an in-memory object store on its own loopback port, opened by the first sts call, beside
 * main-server routes for credentials, the upload callback and per-oid media lists. sts records
 * each issued key id with its user, and store accepts writes only under such an id. Multipart
 * parts wait per uploadId until completion. A PutObject or completion carrying x-oss-callback then
 * posts the filled-in callback body, and the callback route files the key under the uid's images
 * or videos, which products lists or replaces.
 */
package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server: uploads and media. {@code sts?sid=} hands out temporary credentials naming a
 * small object store of this class: its own loopback port, addressed as {@code http://localhost:<port>}
 * (for a named endpoint the Aliyun OSS SDK puts keys at the root; for an IP one it sends a null Host
 * header and fails). It answers PutObject, InitiateMultipartUpload, UploadPart,
 * CompleteMultipartUpload, ListParts, GetObject and DeleteObject, writing header names as OSS
 * does (the SDK looks up "ETag" and "Content-Type" in exactly that case or lower case, which the
 * JDK's HttpServer doesn't keep), and posts the upload callback like OSS. The objects are also
 * served read-only at {@code <server>/<bucket>/<key>}. The callback ({@code oss/callback/}) files
 * each upload under its x:uid, which {@code oss/products?oid=&field=images|videos} then lists.
 */
public class OssApi {
    public static final String BUCKET = "pritania-oss";
    /** A 1×1 PNG, the picture of the seeded goods. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** uploadId → key and parts (part number → bytes). */
    final Map<String, String> uploadKeys = new LinkedHashMap<>();
    final Map<String, TreeMap<Integer, byte[]>> uploadParts = new LinkedHashMap<>();
    /** Issued access key id → user. */
    final Map<String, String> credentials = new LinkedHashMap<>();
    /** oid → {_id, images[], videos[]}. */
    final Map<String, JsonObject> media = new LinkedHashMap<>();
    StubServer server;
    /** The store's own endpoint, {@code http://localhost:<port>}. */
    String endpoint;

    public static OssApi register(StubServer server) {
        OssApi api = new OssApi();
        api.server = server;
        server.oss = api;
        server.route("sts", api::sts);
        server.route(BUCKET + "/", call -> "GET".equals(call.method) && !call.query.containsKey("uploadId") ? api.store(call) : null);
        server.route("oss/callback/", api::callback);
        server.route("oss/products", api::products);
        return api;
    }

    public void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    /** The public URL of a stored object. */
    public String url(String key) {
        return server.base() + BUCKET + "/" + key;
    }

    public void addMedia(String oid, String field, String key) {
        JsonObject m = media.computeIfAbsent(oid, id -> {
            JsonObject o = new JsonObject();
            o.addProperty("_id", id);
            o.add("images", new JsonArray());
            o.add("videos", new JsonArray());
            o.add("atlases_urls", new JsonArray());
            return o;
        });
        JsonObject file = new JsonObject();
        file.addProperty("url", BUCKET + "/" + key);
        file.addProperty("filename", key);
        file.addProperty("fileattr", "Real");
        file.addProperty("attrkey", "real");
        m.getAsJsonArray(field).add(file);
    }

    public int mediaCount(String oid, String field) {
        JsonObject m = media.get(oid);
        return m == null || !m.has(field) ? 0 : m.getAsJsonArray(field).size();
    }

    /** Starts the store's own port on first use and answers its endpoint. */
    synchronized String endpoint() {
        if (endpoint == null) {
            try {
                ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
                Thread accept = new Thread(() -> {
                    while (!socket.isClosed()) {
                        try {
                            Socket s = socket.accept();
                            POOL.execute(() -> exchange(s));
                        } catch (Exception e) {
                            return;
                        }
                    }
                }, "oss-store");
                accept.setDaemon(true);
                accept.start();
                endpoint = "http://localhost:" + socket.getLocalPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return endpoint;
    }

    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oss-store-call");
        t.setDaemon(true);
        return t;
    });

    /** One HTTP/1.1 request on the store's port (keys at the root), answered and closed. */
    void exchange(Socket socket) {
        try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            StubServer.Call call = new StubServer.Call();
            call.method = line[0];
            String target = line[1];
            int q = target.indexOf('?');
            call.path = URLDecoder.decode(q < 0 ? target.substring(1) : target.substring(1, q), "UTF-8");
            call.rest = call.path;
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int i = pair.indexOf('=');
                    call.query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int i = h.indexOf(':');
                call.headers.put(h.substring(0, i).trim(), h.substring(i + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(header(call, "Transfer-Encoding"))) {
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    body.write(readBytes(in, n));
                }
                readLine(in);
            } else if (header(call, "Content-Length") != null) {
                body.write(readBytes(in, Integer.parseInt(header(call, "Content-Length"))));
            }
            call.body = body.toByteArray();
            StubServer.Reply r;
            try {
                r = store(call);
            } catch (Exception e) {
                r = error(500, "InternalError", String.valueOf(e));
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + r.status + " " + (r.status < 300 ? "OK" : "Error") + "\r\n");
            head.append("Content-Type: ").append(r.type).append("\r\nContent-Length: ").append(r.body.length)
                    .append("\r\nConnection: close\r\n");
            for (Map.Entry<String, String> h : r.headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(r.body);
            out.flush();
        } catch (Exception e) {
            // the client went away
        }
    }

    static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new java.io.EOFException();
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    static byte[] readBytes(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(b, off, n - off)) < 0) {
                throw new java.io.EOFException();
            }
        }
        return b;
    }

    /** {@code sts?sid=}: credentials, the callback to use and where to upload (base64 JSON). */
    Object sts(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null) {
            JsonObject o = StubServer.result(false, "登录已失效，请重新登录");
            o.addProperty("code", 40101);
            return o;
        }
        if (u.mode == 0) {
            return StubServer.result(false, "请先登录");
        }
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        credentials.put(keyId, u.user);
        JsonObject callback = new JsonObject();
        callback.addProperty("callbackUrl", server.base() + "api/v2/oss/callback/");
        callback.addProperty("callbackBody", "bucket=${bucket}&object=${object}&size=${size}&uid=${x:uid}"
                + "&uuid=${x:uuid}&category=${x:category}&user=" + u.user);
        callback.addProperty("callbackBodyType", "application/x-www-form-urlencoded");
        JsonObject request = new JsonObject();
        request.addProperty("method", "PUT");
        request.addProperty("bucket_name", BUCKET);
        request.addProperty("prefix", String.valueOf(call.param("sid")));
        request.addProperty("end_point", endpoint());
        JsonObject row = new JsonObject();
        row.addProperty("access_key_id", keyId);
        row.addProperty("access_key_secret", UUID.randomUUID().toString().replace("-", ""));
        row.addProperty("security_token", UUID.randomUUID().toString());
        row.addProperty("expiration", 3600);
        row.addProperty("request_id", UUID.randomUUID().toString());
        row.addProperty("callback", b64(callback.toString()));
        row.addProperty("request", b64(request.toString()));
        JsonObject o = StubServer.result(true, "ok");
        o.add("row", row);
        return o;
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The object store, {@code <bucket>/<key>} with the OSS query words. */
    StubServer.Reply store(StubServer.Call call) throws Exception {
        String key = call.rest;
        String uploadId = call.query.get("uploadId");
        boolean read = "GET".equals(call.method) && uploadId == null;
        if (!read) {
            String auth = String.valueOf(header(call, "Authorization"));
            // Only the key id in the Authorization header is checked. OSS also verifies the
            // request signature and, for STS credentials, the security token and its expiry, but
            // this stub accepts any signature, token or age.
            Matcher m = Pattern.compile("OSS ([^:]+):").matcher(auth);
            if (!m.find() || !credentials.containsKey(m.group(1))) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
        }
        if (uploadId != null && !uploadKeys.containsKey(uploadId)) {
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        }
        switch (call.method) {
            case "GET":
                if (uploadId != null) {
                    return xml("ListPartsResult", listParts(uploadId));
                }
                byte[] data = objects.get(key);
                if (data == null) {
                    return error(404, "NoSuchKey", "The specified key does not exist.");
                }
                return new StubServer.Reply(200, key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                        : key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", data);
            case "PUT":
                if (uploadId != null) {
                    uploadParts.get(uploadId).put(Integer.parseInt(call.query.get("partNumber")), call.body);
                    return etagged(new StubServer.Reply(200, "application/xml", new byte[0]), call.body);
                }
                // No Content-MD5 header is compared here, whereas OSS rejects a body whose digest
                // doesn't match that header with InvalidDigest.
                objects.put(key, call.body);
                return afterUpload(call, key, etagged(new StubServer.Reply(200, "application/xml", new byte[0]), call.body));
            case "POST":
                if (call.query.containsKey("uploads")) {
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                    uploadKeys.put(id, key);
                    uploadParts.put(id, new TreeMap<>());
                    return xml("InitiateMultipartUploadResult", "<Bucket>" + BUCKET + "</Bucket><Key>" + key
                            + "</Key><UploadId>" + id + "</UploadId>");
                }
                if (uploadId != null) {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    // Parts of any size are joined in the order listed, and their ETags are
                    // ignored. OSS rejects parts under 100 KB other than the last, part numbers
                    // out of ascending order, and ETags that don't match.
                    Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(call.body, StandardCharsets.UTF_8));
                    while (m.find()) {
                        byte[] part = uploadParts.get(uploadId).get(Integer.valueOf(m.group(1)));
                        if (part == null) {
                            return error(400, "InvalidPart", "One or more of the specified parts could not be found.");
                        }
                        all.write(part);
                    }
                    objects.put(key, all.toByteArray());
                    uploadKeys.remove(uploadId);
                    uploadParts.remove(uploadId);
                    // The completed object's ETag is the plain MD5 of the joined bytes, unlike
                    // OSS, where a multipart object's ETag is not its content MD5.
                    StubServer.Reply done = xml("CompleteMultipartUploadResult", "<Location>" + url(key) + "</Location><Bucket>"
                            + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>\"" + md5(all.toByteArray()) + "\"</ETag>");
                    return afterUpload(call, key, done);
                }
                return error(400, "InvalidArgument", "unsupported POST");
            case "DELETE":
                if (uploadId != null) {
                    uploadKeys.remove(uploadId);
                    uploadParts.remove(uploadId);
                } else {
                    objects.remove(key);
                }
                return new StubServer.Reply(204, "application/xml", new byte[0]);
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    String listParts(String uploadId) {
        StringBuilder sb = new StringBuilder("<Bucket>" + BUCKET + "</Bucket><Key>" + uploadKeys.get(uploadId)
                + "</Key><UploadId>" + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker>");
        TreeMap<Integer, byte[]> parts = uploadParts.get(uploadId);
        // Unlike OSS, max-parts and part-number-marker are ignored and the list is never
        // truncated. LastModified is the time of listing rather than of each part's upload.
        sb.append("<NextPartNumberMarker>").append(parts.isEmpty() ? 0 : parts.lastKey())
                .append("</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Map.Entry<Integer, byte[]> p : parts.entrySet()) {
            sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                    .append(iso.format(new Date())).append("</LastModified><ETag>\"").append(md5(p.getValue()))
                    .append("\"</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
        }
        return sb.toString();
    }

    /** With an x-oss-callback header, posts the callback like OSS and answers with its body. */
    StubServer.Reply afterUpload(StubServer.Call call, String key, StubServer.Reply reply) throws Exception {
        String header = header(call, "x-oss-callback");
        if (header == null) {
            return reply;
        }
        JsonObject cb = new JsonParser().parse(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8)).getAsJsonObject();
        String vars = header(call, "x-oss-callback-var");
        JsonObject values = vars == null ? new JsonObject()
                : new JsonParser().parse(new String(Base64.getDecoder().decode(vars), StandardCharsets.UTF_8)).getAsJsonObject();
        values.addProperty("bucket", BUCKET);
        values.addProperty("object", key);
        values.addProperty("size", objects.get(key).length);
        values.addProperty("etag", md5(objects.get(key)));
        String body = cb.get("callbackBody").getAsString();
        for (Map.Entry<String, JsonElement> v : values.entrySet()) {
            body = body.replace("${" + v.getKey() + "}", java.net.URLEncoder.encode(v.getValue().getAsString(), "UTF-8"));
        }
        // The callback goes out without the Authorization and x-oss-pub-key-url headers that OSS
        // adds so the receiver can check its signature.
        HttpURLConnection c = (HttpURLConnection) new URL(cb.get("callbackUrl").getAsString()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", cb.has("callbackBodyType") ? cb.get("callbackBodyType").getAsString()
                : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any non-200 reply gets the message OSS uses for a non-JSON body, and a 200 reply is
        // relayed without the JSON check OSS makes.
        if (c.getResponseCode() != 200) {
            return error(203, "CallbackFailed", "Response body is not valid json format.");
        }
        try (InputStream in = c.getInputStream()) {
            StubServer.Reply answer = new StubServer.Reply(200, "application/json", StubServer.readAll(in));
            answer.headers.putAll(reply.headers);
            return answer;
        }
    }

    static String header(StubServer.Call call, String name) {
        for (Map.Entry<String, String> h : call.headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase(name)) {
                return h.getValue();
            }
        }
        return null;
    }

    static StubServer.Reply etagged(StubServer.Reply r, byte[] body) {
        r.headers.put("ETag", "\"" + md5(body) + "\"");
        r.headers.put("x-oss-request-id", UUID.randomUUID().toString());
        return r;
    }

    static StubServer.Reply xml(String root, String inner) {
        StubServer.Reply r = new StubServer.Reply(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<"
                + root + ">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8));
        r.headers.put("x-oss-request-id", UUID.randomUUID().toString());
        return r;
    }

    static StubServer.Reply error(int status, String code, String message) {
        StubServer.Reply r = xml("Error", "<Code>" + code + "</Code><Message>" + message + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId>");
        r.status = status;
        return r;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The upload callback: files the object as an image or video of its x:uid (the stone's media id). */
    Object callback(StubServer.Call call) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(call.body, StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String key = form.get("object");
        if (key == null || !objects.containsKey(key)) {
            return StubServer.result(false, "no such object");
        }
        String field = "videos".equals(form.get("category")) || key.endsWith(".mp4") ? "videos" : "images";
        String uid = form.get("uid");
        if (uid != null && !uid.isEmpty()) {
            addMedia(uid, field, key);
        }
        JsonObject o = StubServer.result(true, "ok");
        JsonArray files = new JsonArray();
        files.add(url(key));
        o.add("files", files);
        return o;
    }

    /** {@code oss/products?oid=&field=}: GET lists a stone's images or videos; PUT {rows} replaces them. */
    Object products(StubServer.Call call) {
        if (server.accounts.userOf(call) == null) {
            JsonObject o = StubServer.result(false, "登录已失效，请重新登录");
            o.addProperty("code", 40101);
            return o;
        }
        String oid = call.param("oid");
        String field = call.param("field");
        if ("PUT".equals(call.method) && oid != null && ("images".equals(field) || "videos".equals(field))) {
            addMedia(oid, field, "");
            JsonArray rows = call.json().has("rows") && call.json().get("rows").isJsonArray()
                    ? call.json().getAsJsonArray("rows") : new JsonArray();
            media.get(oid).add(field, rows);
            return StubServer.result(true, "ok");
        }
        JsonObject m = media.get(oid);
        if (m == null) {
            return StubServer.result(false, "没有图片或视频");
        }
        JsonObject row = m.deepCopy();
        for (String other : new String[]{"images", "videos"}) {
            if (field != null && !field.equals(other)) {
                row.add(other, new JsonArray());
            }
        }
        JsonObject o = StubServer.result(true, "ok");
        o.add("row", row);
        return o;
    }
}
