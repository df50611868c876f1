package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server: the home page and its neighbours — ads, hot tags, announcements, the moments
 * badge, customer service and dealer lists, suppliers, news, the app update file and statistics.
 */
public class HomeApi {
    /** A 1×1 PNG, the picture the seeded ads show. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final StubServer server;
    public final List<JsonObject> ads = new ArrayList<>();
    /** goods_type → [Chinese tags, English tags]. */
    public final Map<String, String[][]> tags = new LinkedHashMap<>();
    public final List<JsonObject> notices = new ArrayList<>();
    /** isinstance_id → announcement ids it has read. */
    public final Map<String, Set<String>> noticesRead = new LinkedHashMap<>();
    /** user → unread moment notifications, and the portrait of the latest. */
    public final Map<String, Integer> momentUnread = new LinkedHashMap<>();
    public final Map<String, String> momentPortrait = new LinkedHashMap<>();
    public final List<JsonObject> news = new ArrayList<>();
    /** Statistics: "type/code" → calls counted. */
    public final Map<String, Integer> statistics = new LinkedHashMap<>();
    /** The newest app version the update file announces. */
    public String latestVersion = "1.0";

    HomeApi(StubServer server) {
        this.server = server;
    }

    public static HomeApi register(StubServer server) {
        HomeApi api = new HomeApi(server);
        String[] prefixes = {"ads", "tags", "announcements/apphome", "moment/notifications/entry", "help/chat/", "dealers/",
                "suppliers/", "news", "app/", "statistics/"};
        for (String prefix : prefixes) {
            server.route(prefix, call -> api.answer(call));
        }
        return api;
    }

    private boolean seeded;

    /** Seeds on first use (the stored URLs need the started server's root), then answers. */
    Object answer(StubServer.Call call) throws Exception {
        synchronized (this) {
            if (!seeded) {
                seeded = true;
                seed();
            }
        }
        String p = call.path;
        return p.startsWith("ads") ? ads(call) : p.startsWith("tags") ? tags(call)
                : p.startsWith("announcements/") ? notices(call) : p.startsWith("moment/") ? momentEntry(call)
                : p.startsWith("help/") ? helpChat(call) : p.startsWith("dealers/") ? dealers(call)
                : p.startsWith("suppliers/") ? supplier(call) : p.startsWith("news") ? news(call)
                : p.startsWith("app/") ? app(call) : statistics(call);
    }

    private void seed() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String[][] adRows = {{"Spring diamond fair", "2", "3", "web/news/spring-fair"},
                {"New GIA stock arrivals", "2", "3,1", "web/stocks-app/2"},
                {"Gold price service", "2", "1", "web/dpi/diamond_price_index"},
                {"Start page banner", "1", "3", "web/special_offer"}};
        for (int i = 0; i < adRows.length; i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("_id", "ad" + (i + 1));
            ad.addProperty("name", adRows[i][0]);
            ad.addProperty("href", server.base() + adRows[i][3]);
            ad.addProperty("position", Integer.parseInt(adRows[i][1]));
            JsonArray types = new JsonArray();
            for (String t : adRows[i][2].split(",")) {
                types.add(Integer.parseInt(t));
            }
            ad.add("type", types);
            ad.addProperty("status", 1);
            ad.addProperty("score", 10 - i);
            ad.addProperty("start", "2026-01-01 00:00:00");
            ad.addProperty("end", "2027-12-31 23:59:59");
            ad.addProperty("editTime", now);
            JsonObject img = new JsonObject();
            String url = Uploads.store("ads", "ad" + (i + 1) + ".png", PNG);
            img.addProperty("original", url);
            img.addProperty("small", url);
            img.addProperty("filename", "ad" + (i + 1) + ".png");
            JsonArray imgs = new JsonArray();
            imgs.add(img);
            ad.add("img", imgs);
            ads.add(ad);
        }
        tags.put("stock", new String[][]{{"GIA", "3EX", "无荧光", "1克拉"}, {"GIA", "3EX", "None fluorescence", "1 carat"}});
        tags.put("inlay_setting", new String[][]{{"戒托", "吊坠托", "耳钉托"}, {"Ring settings", "Pendant settings", "Earring settings"}});
        tags.put("inlay", new String[][]{{"钻戒", "项链", "手链"}, {"Rings", "Necklaces", "Bracelets"}});
        tags.put("gem", new String[][]{{"红宝石", "蓝宝石", "祖母绿"}, {"Ruby", "Sapphire", "Emerald"}});
        tags.put("parcel", new String[][]{{"白钻统包", "彩钻统包"}, {"White parcels", "Fancy parcels"}});
        String[][] noticeRows = {{"n1", "系统维护通知", "本周六 02:00-04:00 系统维护，期间暂停交易。", ""},
                {"n2", "New certificate labs", "HRD, AGS and GRS reports can now be checked in the app.", "web/notices"}};
        for (String[] n : noticeRows) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", n[0]);
            o.addProperty("user", "service01");
            o.addProperty("created_at", now);
            o.addProperty("updated_at", now);
            o.addProperty("is_available", true);
            JsonObject c = new JsonObject();
            c.addProperty("title", n[1]);
            c.addProperty("text", n[2]);
            c.addProperty("url", n[3].isEmpty() ? "" : server.base() + n[3]);
            o.add("contents", c);
            notices.add(o);
        }
        momentUnread.putIfAbsent("13800138000", 2);
        momentPortrait.put("13800138000", "");
        String[][] articles = {{"Diamond prices steady in Q4", "Round 1 ct prices held steady this quarter."},
                {"Antwerp rough sales rise", "Rough tenders in Antwerp sold more lots than last month."},
                {"Lab-grown labelling rules", "New rules ask sellers to name lab-grown stones plainly."},
                {"Fancy pink demand grows", "Buyers in Asia asked for more fancy pink diamonds."},
                {"Gold near record high", "Gold traded close to its record price this week."},
                {"Shenzhen jewellery fair opens", "The autumn fair in Shenzhen opened with 800 stands."}};
        for (int i = 0; i < articles.length; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("_id", "news" + (i + 1));
            article.addProperty("title", articles[i][0]);
            article.addProperty("description", articles[i][1]);
            article.addProperty("content", "<p>" + articles[i][1] + "</p>");
            article.add("images", new JsonArray());
            article.addProperty("user", "13900139001");
            article.addProperty("created_at", now);
            news.add(article);
        }
    }

    /** GET ads?position&type → ADSBean: the active ads at that position showing for that type. */
    Object ads(StubServer.Call call) {
        String position = call.query.get("position"), type = call.query.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads) {
            boolean typeOk = type == null;
            for (JsonElement t : ad.getAsJsonArray("type")) {
                typeOk |= t.getAsString().equals(type);
            }
            if (typeOk && (position == null || StubData.text(ad, "position").equals(position))
                    && ad.get("status").getAsInt() == 1) {
                rows.add(ad);
            }
        }
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("count", rows.size());
        o.addProperty("page", 1);
        o.addProperty("page_size", rows.size());
        o.addProperty("page_total", 1);
        o.add("rows", StubData.page(rows, 1, Math.max(1, rows.size())));
        return o;
    }

    /** GET tags?goods_type&lang → FilterBean{rows (Chinese), en_rows}. */
    Object tags(StubServer.Call call) {
        String[][] t = tags.get(String.valueOf(call.query.get("goods_type")));
        if (t == null) {
            JsonObject o = StubServer.result(false, "unknown goods_type");
            o.addProperty("code", 40000);
            return o;
        }
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("code", 0);
        o.add("rows", StubServer.GSON.toJsonTree(t[0]));
        o.add("en_rows", StubServer.GSON.toJsonTree(t[1]));
        return o;
    }

    /** GET announcements/apphome?isinstance_id: the unread ones; POST {isinstance_id, oid[]}: marks them read. */
    Object notices(StubServer.Call call) {
        String instance = String.valueOf(call.param("isinstance_id"));
        Set<String> read = noticesRead.get(instance);
        if (read == null) {
            read = new HashSet<>();
            noticesRead.put(instance, read);
        }
        JsonObject o = new JsonObject();
        if ("POST".equals(call.method)) {
            JsonElement oid = call.json().get("oid");
            int n = 0;
            for (JsonElement id : oid != null && oid.isJsonArray() ? oid.getAsJsonArray() : new JsonArray()) {
                n += read.add(id.getAsString()) ? 1 : 0;
            }
            o.addProperty("result", "true");
            o.addProperty("msg", n + " marked read");
            o.addProperty("count", n);
            return o;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : notices) {
            if (n.get("is_available").getAsBoolean() && !read.contains(StubData.text(n, "_id"))) {
                rows.add(n);
            }
        }
        o.addProperty("result", "true");
        o.addProperty("msg", "ok");
        o.addProperty("count", rows.size());
        o.add("rows", StubData.page(rows, 1, Math.max(1, rows.size())));
        return o;
    }

    /** A new moment notification for a user (what a like or comment does); the websocket may push the badge. */
    public void momentNotify(String user, String portrait) {
        Integer n = momentUnread.get(user);
        momentUnread.put(user, n == null ? 1 : n + 1);
        momentPortrait.put(user, portrait);
    }

    /** GET moment/notifications/entry → {result, count, portrait} of the caller's unread notifications. */
    Object momentEntry(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null) {
            JsonObject o = StubServer.result(false, "token invalid");
            o.addProperty("code", 40110);
            return o;
        }
        Integer n = momentUnread.get(u.user);
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("count", n == null ? 0 : n);
        o.addProperty("portrait", momentPortrait.containsKey(u.user) ? momentPortrait.get(u.user) : "");
        return o;
    }

    /** GET help/chat/?type=1|2: customer service (CSD); without type: the dealer directory, paged and filtered. */
    Object helpChat(StubServer.Call call) {
        String type = call.query.get("type");
        if (type != null) {
            JsonArray rows = new JsonArray();
            for (AccountApi.User u : server.accounts.users.values()) {
                if ("support".equals(u.role) && type.equals(StubData.text(u.info, "ServiceType"))) {
                    JsonObject c = u.card();
                    c.addProperty("isWeChat", !u.wechat.isEmpty());
                    c.addProperty("result", true);
                    rows.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", "true");
            o.addProperty("msg", "ok");
            o.addProperty("count", rows.size());
            o.add("rows", rows);
            return o;
        }
        return directory(call, "page", "page_size");
    }

    /** GET dealers/?<dotted key>=<keyword> → DistributorBean{rows, page, total}. */
    Object dealers(StubServer.Call call) {
        return directory(call, "page", "page_size");
    }

    private JsonObject directory(StubServer.Call call, String pageKey, String sizeKey) {
        List<JsonObject> found = new ArrayList<>();
        for (AccountApi.User u : server.accounts.users.values()) {
            if ("dealer".equals(u.role) && StubData.matches(u.card(), call.query, "token", pageKey, sizeKey)) {
                found.add(u.card());
            }
        }
        int page = StubData.number(call.query.get(pageKey), 1), size = StubData.number(call.query.get(sizeKey), 20);
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("total", found.size());
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        o.add("rows", StubData.page(found, page, size));
        return o;
    }

    /** GET suppliers/<name> → SuppliersBean (the supplier's card with its info spread out). */
    Object supplier(StubServer.Call call) {
        AccountApi.User u = server.accounts.supplier(call.rest.replaceAll("/+$", ""));
        if (u == null) {
            return StubServer.result(false, "no such supplier");
        }
        JsonObject o = u.card();
        o.remove("info");
        StubData.merge(o, u.info);
        o.addProperty("result", true);
        o.addProperty("msg", "ok");
        return o;
    }

    /** news/images (POST multipart "images") → stored URLs; news POST publishes, GET lists the published. */
    Object news(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        String rest = call.path.replaceAll("/+$", "");
        if ("GET".equals(call.method)) {
            JsonObject o = StubServer.result(true, "ok");
            o.addProperty("count", news.size());
            o.add("rows", StubData.page(news, StubData.number(call.query.get("page"), 1), StubData.number(call.query.get("page_size"), 20)));
            return o;
        }
        if (u == null || "guest".equals(u.user)) {
            return StubServer.result(false, "please sign in first");
        }
        if (rest.equals("news/images")) {
            JsonArray rows = Uploads.storeAll(call, "images", "news");
            if (rows == null) {
                return StubServer.result(false, "no images received");
            }
            JsonObject o = StubServer.result(true, "ok");
            o.add("rows", rows);
            return o;
        }
        JsonObject body = call.json();
        if (StubData.text(body, "title").trim().isEmpty() || StubData.text(body, "content").trim().isEmpty()) {
            return StubServer.result(false, "title and content are needed");
        }
        JsonObject article = new JsonObject();
        article.addProperty("_id", "news" + (news.size() + 1));
        for (String k : new String[]{"title", "description", "content"}) {
            article.addProperty(k, StubData.text(body, k));
        }
        article.add("images", body.has("images") ? body.get("images") : new JsonArray());
        article.addProperty("user", u.user);
        article.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        news.add(0, article);
        return StubServer.result(true, "published");
    }

    /** app/upgrade.xml (the update check) and the APK it names. */
    Object app(StubServer.Call call) {
        if (call.rest.endsWith(".apk")) {
            // Unlike a real Android update package, which is a ZIP archive the installer can open,
            // these bytes are a short fixed text, so a client that downloads and tries to install
            // it gets a file that is not a valid APK.
            return "PK-stand-in-apk".getBytes();
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n<versions>" + latestVersion + "</versions>\n"
                + "<upInfo>修复已知问题</upInfo>\n<upInfo_en>Bug fixes</upInfo_en>\n"
                + "<apkUrl>" + server.base() + "app/pritania.apk</apkUrl>\n<isNecessaryUpdate>false</isNecessaryUpdate>\n</info>\n";
    }

    /** POST statistics/ {type, code}: counts the call. */
    Object statistics(StubServer.Call call) {
        String key = call.param("type") + "/" + call.param("code");
        synchronized (statistics) {
            Integer n = statistics.get(key);
            statistics.put(key, n == null ? 1 : n + 1);
            JsonObject o = StubServer.result(true, "ok");
            o.addProperty("count", statistics.get(key));
            return o;
        }
    }
}
