/*
 * Serves special products, special auctions, contacts, special permissions and push requests as
 * in-memory route handlers on the StubServer; register builds the instance, seeds it with a
 * reviewer account and sample listings, then binds each route. Listings live in the products and
 * auctions maps, and push requests are only appended to the pushes list. Each time row renders an
 * auction, it recomputes the auction's flags from the current clock and its bids: started, ended,
 * passed, hammered and defaulted. An ended auction that is not passed gets an order through
 * server.orders the first time order runs, and later calls look up that same order id.
 */
package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.pritania.stub.Records.fail;
import static com.pritania.stub.Records.obj;
import static com.pritania.stub.Records.ok;
import static com.pritania.stub.Records.str;

/**
 * Stand-in server: special products (fixed-price offers) and special auctions (upload, review,
 * bidding, buy it now, won and lost bids), the user's special permissions, and push messages to push
 * tags. An auction's state (started, ended, passed, hammered, defaulted) is computed from the clock
 * and its bids at each call; a won auction gets an order, which stays unpaid.
 */
public class SpecialApi {
    static final long HOUR = 3600_000L, PAY_WINDOW = 48 * HOUR;

    /** An auction: fixed fields as sent, plus its bids and who asked to be reminded. */
    public static class Auction {
        public String id = Records.newId(), user, title, category, currency = "CNY", created, updated, orderId;
        public List<String> images = new ArrayList<>(), videos = new ArrayList<>();
        long start, end, hammeredAt = -1, payBy = -1;
        double startingPrice, buyItNow, expected;
        int mode;
        public boolean available;
        public final List<JsonObject> bids = new ArrayList<>();
        public final Set<String> reminders = new LinkedHashSet<>();
    }

    private final StubServer server;
    /** The platform's reviewers, who may manage special products and auctions. */
    final Set<String> managers = new LinkedHashSet<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final Map<String, Auction> auctions = new LinkedHashMap<>();
    final List<JsonObject> pushes = new ArrayList<>();

    SpecialApi(StubServer server) {
        this.server = server;
    }

    public static SpecialApi register(StubServer server) {
        SpecialApi api = new SpecialApi(server);
        api.seed();
        Records.route(server, "token-user", api::tokenUser);
        Records.route(server, "special-products", api::products);
        Records.route(server, "special-products/contacts/available", api::contacts);
        Records.route(server, "special-auction", api::auctions);
        Records.route(server, "special-auction/bidding", api::bid);
        Records.route(server, "special-auction/notification", api::remind);
        Records.route(server, "pub-system-message-batch-by-pushtags/", api::push);
        return api;
    }

    private void seed() {
        AccountApi.User reviewer = new AccountApi.User("13500135000", "pass1234", "Platform Review", 3, "member");
        server.accounts.users.put(reviewer.user, reviewer);
        managers.add(reviewer.user);
        long now = System.currentTimeMillis();
        product("13900139001", "GIA 0.50ct F VS2 excellent cut, 3 pcs", "1", "9800", true, now - 5 * HOUR);
        product("13600136003", "Natural jadeite bangle, icy green, 56mm", "2", "36000", true, now - 30 * HOUR);
        product("13700137002", "Unheated Sri Lanka sapphire 2.15ct", "3", "18500", true, now - 50 * HOUR);
        product("13600136003", "South Sea pearl strand 11-13mm", "4", "22000", false, now - 80 * HOUR);
        product("13800138000", "Lab report ready 1.20ct H SI1 round", "1", "26800", true, now - 10 * HOUR);
        Auction live = auction("13900139001", "1.01ct D VVS2 GIA round, no fluorescence", "1", 30000, 52000, 0, now - 2 * HOUR, now + 22 * HOUR);
        live.available = true;
        bid(live, "13700137002", 31000, now - 90 * 60_000L);
        bid(live, "13800138000", 32500, now - 40 * 60_000L);
        Auction spinel = auction("13600136003", "Burmese pink spinel 3.05ct, no heat", "3", 9000, 15000, 0, now - 3 * HOUR, now + 30 * HOUR);
        spinel.available = true;
        bid(spinel, "13900139001", 9500, now - 2 * HOUR);
        Auction coming = auction("13700137002", "Burmese ruby 1.50ct pigeon blood, GRS", "3", 45000, 0, 0, now + 20 * HOUR, now + 44 * HOUR);
        coming.available = true;
        coming.expected = 60000;
        Auction won = auction("13600136003", "Imperial jade cabochon pair", "2", 8000, 20000, 0, now - 72 * HOUR, now - 24 * HOUR);
        won.available = true;
        bid(won, "13900139001", 8800, now - 40 * HOUR);
        bid(won, "13800138000", 9600, now - 30 * HOUR);
        Auction passed = auction("13900139001", "0.30ct melee parcel 50pcs", "1", 15000, 0, 0, now - 96 * HOUR, now - 48 * HOUR);
        passed.available = true;
        Auction mine = auction("13800138000", "2.02ct pear H VS1 GIA", "1", 60000, 90000, 0, now - HOUR, now + 47 * HOUR);
        mine.available = true;
        bid(mine, "13900139001", 61000, now - 30 * 60_000L);
        auction("13800138000", "Colombian emerald 1.8ct minor oil", "3", 12000, 0, 1, now + 24 * HOUR, now + 48 * HOUR).expected = 16000;
    }

    private void product(String user, String title, String category, String price, boolean available, long at) {
        String id = Records.newId();
        products.put(id, obj("_id", id, "user", user, "title", title, "category", Integer.parseInt(category), "price", price,
                "expected_price", "", "currency_code", "CNY", "images", Arrays.asList("static/special/" + id + "-1.jpg"),
                "videos", new ArrayList<String>(), "is_available", available, "created_at", Records.time(at), "updated_at", Records.time(at),
                "lang", "cn"));
    }

    private Auction auction(String user, String title, String category, double starting, double buyItNow, int mode, long start, long end) {
        Auction a = new Auction();
        a.user = user;
        a.title = title;
        a.category = category;
        a.startingPrice = starting;
        a.buyItNow = buyItNow;
        a.mode = mode;
        a.start = start;
        a.end = end;
        a.created = a.updated = Records.time(Math.min(start, System.currentTimeMillis()) - 6 * HOUR);
        a.images.add("static/special/" + a.id + "-1.jpg");
        auctions.put(a.id, a);
        return a;
    }

    private void bid(Auction a, String user, double price, long at) {
        a.bids.add(obj("user", user, "nick", server.chat.nick(user), "portrait", server.chat.portrait(user), "bidding_at", Records.time(at), "bidding_price", (int) price));
    }

    private AccountApi.User me(StubServer.Call call) {
        return server.accounts.userOf(call);
    }

    private boolean member(AccountApi.User u) {
        return u != null && u.mode > 0;
    }

    // token-user : the caller's special permissions
    Object tokenUser(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        boolean manager = managers.contains(u.user);
        return ok("ok", "data", obj("user", u.user, "nick", u.nick, "mode", u.mode, "mode_other", obj("special_products", member(u),
                "special_auction", member(u), "special_products_manage", manager, "special_auction_manage", manager)));
    }

    // ---------------------------------------------------------------- special products

    private JsonObject productRow(JsonObject p) {
        JsonObject r = p.deepCopy();
        r.addProperty("nick", server.chat.nick(str(p, "user")));
        r.addProperty("portrait", server.chat.portrait(str(p, "user")));
        r.addProperty("nick_remark", "");
        JsonArray images = new JsonArray();
        for (JsonElement i : p.getAsJsonArray("images")) {
            images.add(i.getAsString());
        }
        r.add("images", images);
        return r;
    }

    /** special-products[/available | /manage | /<id>] : GET lists or one (oid), POST/PUT upload/edit, PUT manage on/off, DELETE. */
    Object products(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        String sub = Records.segment(call);
        String oid = call.param("oid");
        boolean manager = managers.contains(u.user);
        JsonObject p = oid == null ? null : products.get(oid);
        if ("DELETE".equals(call.method)) {
            if (p == null || !u.user.equals(str(p, "user")) && !manager) {
                return fail("商品不存在");
            }
            products.remove(oid);
            return ok("已删除", "row", obj("_id", oid, "is_available", false, "updated_at", Records.now(), "updated_by", u.user));
        }
        if ("manage".equals(sub) && "PUT".equals(call.method)) {
            if (p == null || !u.user.equals(str(p, "user")) && !manager) {
                return fail("商品不存在");
            }
            p.addProperty("is_available", "true".equals(call.param("is_available")));
            p.addProperty("updated_at", Records.now());
            return ok(p.get("is_available").getAsBoolean() ? "已上架" : "已下架", "row", obj("_id", oid,
                    "is_available", p.get("is_available"), "updated_at", Records.now(), "updated_by", u.user));
        }
        if ("POST".equals(call.method) || "PUT".equals(call.method)) {
            if (!member(u)) {
                return fail("您没有发布特价商品的权限");
            }
            String title = call.param("title");
            double price = Records.number(String.valueOf(call.param("price")), -1);
            List<String> images = Records.list(call, "images");
            if (title == null || title.trim().isEmpty() || price <= 0 || images.isEmpty()) {
                return fail("请填写商品描述、价格并上传图片");
            }
            if ("PUT".equals(call.method) && (p == null || !u.user.equals(str(p, "user")))) {
                return fail("商品不存在");
            }
            if (p == null) {
                String id = Records.newId();
                p = obj("_id", id, "user", u.user, "is_available", false, "created_at", Records.now(), "lang", "cn", "expected_price", "");
                products.put(id, p);
            }
            p.addProperty("title", title.trim());
            p.addProperty("price", String.format(Locale.US, "%.2f", price));
            p.addProperty("currency_code", call.param("currency_code") == null ? "CNY" : call.param("currency_code"));
            p.addProperty("category", Records.intParam(call, 1, "category"));
            p.add("images", Records.tree(images));
            p.add("videos", Records.tree(Records.list(call, "videos")));
            p.addProperty("updated_at", Records.now());
            return ok("PUT".equals(call.method) ? "修改成功" : "发布成功，等待平台审核", "row", productRow(p));
        }
        if (oid != null) {
            boolean visible = p != null && ("manage".equals(sub) && manager || u.user.equals(str(p, "user"))
                    || p.get("is_available").getAsBoolean());
            return visible ? ok("ok", "row", productRow(p)) : fail("商品不存在或已下架");
        }
        String user = call.param("user"), category = call.param("category"), available = call.param("is_available");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : products.values()) {
            boolean own = u.user.equals(str(q, "user"));
            boolean allowed = "available".equals(sub) ? q.get("is_available").getAsBoolean()
                    : "manage".equals(sub) ? manager || own
                    : user == null || user.equals(u.user) ? own : q.get("is_available").getAsBoolean();
            if (allowed && (user == null || user.equals(str(q, "user"))) && (category == null || category.equals(str(q, "category")))
                    && (available == null || available.equals(str(q, "is_available")))) {
                rows.add(0, productRow(q));
            }
        }
        return Records.paged(ok("ok", "rows", Records.array(Records.page(rows, call, 15))), rows.size(), call, 15);
    }

    // special-products/contacts/available : who to contact about special products
    Object contacts(StubServer.Call call) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (String m : managers) {
            children.add(obj("_id", Records.newId(), "is_available", true, "contact_id", m, "contact_method", "chat", "contact_nick", server.chat.nick(m),
                    "contact_name", server.chat.nick(m), "created_at", Records.now(), "sort_order", order++, "avatar", server.chat.portrait(m), "user", m));
        }
        JsonArray rows = new JsonArray();
        rows.add(obj("contact_method", "chat", "children", children));
        return ok("ok", "rows", rows);
    }

    // ---------------------------------------------------------------- special auctions

    private JsonObject highest(Auction a) {
        JsonObject best = null;
        for (JsonObject b : a.bids) {
            if (best == null || b.get("bidding_price").getAsDouble() > best.get("bidding_price").getAsDouble()) {
                best = b;
            }
        }
        return best;
    }

    private boolean ended(Auction a) {
        return a.hammeredAt >= 0 || System.currentTimeMillis() >= a.end;
    }

    private boolean passed(Auction a) {
        JsonObject best = highest(a);
        return ended(a) && (best == null || a.expected > 0 && best.get("bidding_price").getAsDouble() < a.expected);
    }

    /** The order of a won auction, made when it is first seen hammered. */
    private JsonObject order(Auction a) {
        if (!ended(a) || passed(a)) {
            return null;
        }
        if (a.orderId == null) {
            JsonObject best = highest(a);
            JsonObject good = obj("ID", a.id, "Classify", "special_auction", "Supplier", a.user, "ShortName", a.title, "Descript", a.title,
                    "Price", String.format(Locale.US, "%.2f", best.get("bidding_price").getAsDouble()), "Images",
                    a.images.isEmpty() ? "" : a.images.get(0), "Status", "1", "State", "1");
            a.orderId = str(server.orders.order(str(best, "user"), a.user, java.util.Collections.singletonList(good), null), "ID");
        }
        return server.orders.findOrder(a.orderId);
    }

    /** An auction as the caller sees it (the SpecialProduct bean), flags computed now. */
    JsonObject row(Auction a, String viewer) {
        long now = System.currentTimeMillis(), hammerTime = a.hammeredAt >= 0 ? a.hammeredAt : a.end, payBy = a.payBy >= 0 ? a.payBy : hammerTime + PAY_WINDOW;
        JsonObject best = highest(a), mine = null;
        boolean ended = ended(a), pass = passed(a), bidder = false, mineHammer = !pass && ended && best != null && viewer.equals(str(best, "user"));
        Set<String> bidders = new LinkedHashSet<>();
        JsonArray records = new JsonArray();
        for (int i = a.bids.size() - 1; i >= 0; i--) {
            JsonObject b = a.bids.get(i);
            bidders.add(str(b, "user"));
            bidder |= viewer.equals(str(b, "user"));
            mine = mine == null && viewer.equals(str(b, "user")) ? b : mine;
            if (a.mode == 0 || viewer.equals(a.user) || viewer.equals(str(b, "user")) || managers.contains(viewer)) {
                records.add(b);
            }
        }
        JsonObject order = order(a);
        boolean paid = order != null && "2".equals(str(order, "PayStatus"));
        List<String> images = new ArrayList<>();
        for (String i : a.images) {
            images.add(i);
        }
        return obj("_id", a.id, "user", a.user, "nick", server.chat.nick(a.user), "portrait", server.chat.portrait(a.user), "nick_remark", "", "title", a.title,
                "lang", "cn", "category", Integer.parseInt(a.category == null ? "1" : a.category), "images", images, "videos", a.videos,
                "images_count", images.size(), "auction_started_at", Records.time(a.start), "auction_expired_at", Records.time(a.end),
                "auction_mode", a.mode, "auction_starting_price", price(a.startingPrice), "auction_buy_it_now_price", price(a.buyItNow),
                "expected_price", price(a.expected), "currency_code", a.currency, "bidding_count", a.bids.size(),
                "bidders_count", String.valueOf(bidders.size()), "bidding_content", a.mode == 0 ? best : mine,
                "bidding_records", records, "auction_hammer_record", ended && !pass ? best : null,
                "hammer_expired_at", ended && !pass ? Records.time(payBy) : "", "is_available", a.available,
                "is_auction_started", now >= a.start, "is_auction_ended", ended, "is_auction_pass", pass, "is_auction_bidder", bidder,
                "is_hammer_bidder", mineHammer, "is_hammer_addcart", false, "is_hammer_ordered", order != null, "is_hammer_paid", paid,
                "is_hammer_defaulted", order != null && !paid && now > payBy, "order_id", a.orderId == null ? "" : a.orderId,
                "isin_ntf_auction_start", a.reminders.contains(viewer), "created_at", a.created, "updated_at", a.updated,
                "price", price(best == null ? a.startingPrice : best.get("bidding_price").getAsDouble()));
    }

    private static String price(double v) {
        return v <= 0 ? "" : v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    /** special-auction[/available | /manage | /<id>] : lists and one (oid), upload/edit, manage on/off and review, a new pay deadline, delete. */
    Object auctions(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        String sub = Records.segment(call), oid = call.param("oid");
        boolean manager = managers.contains(u.user);
        Auction a = oid == null ? null : auctions.get(oid);
        if ("DELETE".equals(call.method)) {
            if (a == null || !u.user.equals(a.user) && !manager) {
                return fail("拍品不存在");
            }
            if (!manager && a.available && System.currentTimeMillis() >= a.start && !ended(a)) {
                return fail("拍卖进行中，不能删除");
            }
            auctions.remove(oid);
            return ok("已删除", "row", obj("_id", oid, "is_available", false, "updated_at", Records.now(), "updated_by", u.user));
        }
        if ("manage".equals(sub) && "PUT".equals(call.method)) {
            if (a == null || !u.user.equals(a.user) && !manager) {
                return fail("拍品不存在");
            }
            long payBy = Records.millis(call.param("hammer_expired_at"));
            if (payBy >= 0) {
                a.payBy = payBy;
                a.updated = Records.now();
                return ok("付款截止时间已修改", "row", row(a, u.user));
            }
            boolean on = "true".equals(call.param("is_available"));
            if (on && !manager) {
                return fail("上架需要平台审核");
            }
            a.available = on;
            a.updated = Records.now();
            String msg = on ? "审核通过" : manager ? "已下架" : "已撤回";
            List<String> tags = Records.list(call, "pushtags");
            if (on && !tags.isEmpty()) {
                pushes.add(obj("category", "special-auction", "pushtags", tags, "oid", a.id, "at", Records.now()));
                msg += "，已推送给 " + tags.size() + " 个标签";
            }
            JsonObject answer = ok(msg, "row", row(a, u.user));
            answer.getAsJsonObject("row").addProperty("updated_by", u.user);
            return answer;
        }
        if ("POST".equals(call.method) || "PUT".equals(call.method)) {
            return upload(call, u, a);
        }
        if (oid != null) {
            boolean visible = a != null && (a.available || u.user.equals(a.user) || manager && "manage".equals(sub));
            return visible ? ok("ok", "row", row(a, u.user)) : fail("拍品不存在或未上架");
        }
        String user = call.param("user"), category = call.param("category");
        List<JsonObject> rows = new ArrayList<>();
        for (Auction x : auctions.values()) {
            boolean allowed = "available".equals(sub) ? x.available : "manage".equals(sub) ? manager || u.user.equals(x.user) : u.user.equals(x.user);
            if (!allowed || user != null && !user.isEmpty() && !user.equals(x.user) || category != null && !category.equals(x.category)) {
                continue;
            }
            JsonObject r = row(x, u.user);
            boolean match = true;
            for (Map.Entry<String, String> q : call.query.entrySet()) {
                if (q.getKey().startsWith("is_") && r.has(q.getKey())) {
                    match &= q.getValue().equals(r.get(q.getKey()).getAsString());
                }
            }
            if (match) {
                rows.add(r);
            }
        }
        rows.sort((x, y) -> Long.compare(sortKey(x), sortKey(y)));
        return Records.paged(ok("ok", "rows", Records.array(Records.page(rows, call, 10))), rows.size(), call, 10);
    }

    /** Live ones by closing time, coming ones by opening time, ended ones newest first. */
    private static long sortKey(JsonObject r) {
        long end = Records.millis(str(r, "auction_expired_at")), start = Records.millis(str(r, "auction_started_at"));
        return r.get("is_auction_ended").getAsBoolean() ? Long.MAX_VALUE / 2 - end : r.get("is_auction_started").getAsBoolean() ? end : start;
    }

    private Object upload(StubServer.Call call, AccountApi.User u, Auction a) {
        if (!member(u)) {
            return fail("您没有上传拍品的权限");
        }
        if ("PUT".equals(call.method) || a != null) {
            if (a == null || !u.user.equals(a.user)) {
                return fail("拍品不存在");
            }
            if (a.available && System.currentTimeMillis() >= a.start) {
                return fail("拍卖已开始，不能修改");
            }
        }
        String title = call.param("title");
        List<String> images = Records.list(call, "images");
        long start = Records.millis(call.param("auction_started_at")), end = Records.millis(call.param("auction_expired_at"));
        double starting = Records.number(String.valueOf(call.param("auction_starting_price")), -1);
        double buyItNow = Records.number(String.valueOf(call.param("auction_buy_it_now_price")), 0);
        double expected = Records.number(String.valueOf(call.param("expected_price")), 0);
        if (title == null || title.trim().isEmpty() || images.isEmpty()) {
            return fail("请填写拍品描述并上传图片");
        }
        if (start < 0 || end <= start || end <= System.currentTimeMillis()) {
            return fail("拍卖时间不正确");
        }
        if (starting <= 0 || buyItNow > 0 && buyItNow <= starting) {
            return fail("起拍价须大于 0，一口价须高于起拍价");
        }
        if (a == null) {
            a = new Auction();
            a.user = u.user;
            a.created = Records.now();
            auctions.put(a.id, a);
        }
        a.title = title.trim();
        a.images = images;
        a.videos = Records.list(call, "videos");
        a.start = start;
        a.end = end;
        a.startingPrice = starting;
        a.buyItNow = buyItNow;
        a.expected = expected;
        a.mode = Records.intParam(call, 0, "auction_mode");
        a.category = call.param("category") == null ? "1" : call.param("category");
        a.currency = call.param("currency_code") == null ? "CNY" : call.param("currency_code");
        a.available = false;
        a.updated = Records.now();
        return ok("提交成功，等待平台审核", "row", row(a, u.user));
    }

    // special-auction/bidding {oid, bidding_price} : refused below the current price; the buy-it-now price ends it at once
    Object bid(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        Auction a = auctions.get(call.param("oid"));
        long now = System.currentTimeMillis();
        if (a == null || !a.available) {
            return fail("拍品不存在或未上架");
        }
        if (!member(u)) {
            return fail("您没有参与竞拍的权限");
        }
        if (u.user.equals(a.user)) {
            return fail("不能竞拍自己的拍品");
        }
        if (now < a.start) {
            return fail("拍卖尚未开始");
        }
        if (ended(a)) {
            return fail("拍卖已结束");
        }
        double price = Records.number(String.valueOf(call.param("bidding_price")), -1);
        JsonObject best = highest(a);
        double floor = a.startingPrice;
        if (a.mode == 0 && best != null) {
            floor = best.get("bidding_price").getAsDouble() + 1;
        } else {
            for (JsonObject b : a.bids) {
                if (u.user.equals(str(b, "user"))) {
                    floor = Math.max(floor, b.get("bidding_price").getAsDouble() + 1);
                }
            }
        }
        if (price < floor) {
            return fail("出价不能低于当前价 " + price(floor - (floor > a.startingPrice ? 1 : 0)) + "，请重新出价");
        }
        if (a.buyItNow > 0 && price > a.buyItNow) {
            price = a.buyItNow;
        }
        bid(a, u.user, price, now);
        String msg = "出价成功";
        if (a.buyItNow > 0 && price >= a.buyItNow) {
            a.hammeredAt = now;
            msg = "一口价成交，请在 48 小时内付款";
        }
        return ok(msg, "row", row(a, u.user));
    }

    // special-auction/notification {oid} : remind me when it starts
    Object remind(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        Auction a = auctions.get(call.param("oid"));
        if (a == null || !a.available) {
            return fail("拍品不存在或未上架");
        }
        if (System.currentTimeMillis() >= a.start) {
            return fail("拍卖已经开始");
        }
        return a.reminders.add(u.user) ? ok("设置成功，开拍前将提醒您", "row", row(a, u.user)) : fail("已设置过开拍提醒");
    }

    // pub-system-message-batch-by-pushtags/product-push {category, pushtags[], is_configurable, push_detail{text}, product_list{view}}
    Object push(StubServer.Call call) {
        AccountApi.User u = me(call);
        if (u == null) {
            return Records.noToken();
        }
        if (!managers.contains(u.user)) {
            JsonObject o = fail("没有推送权限");
            o.addProperty("code", 40101);
            return o;
        }
        List<String> tags = Records.list(call, "pushtags");
        JsonObject detail = call.json().has("push_detail") && call.json().get("push_detail").isJsonObject()
                ? call.json().getAsJsonObject("push_detail") : new JsonObject();
        if (tags.isEmpty() || str(detail, "text") == null || str(detail, "text").trim().isEmpty()) {
            return fail("请选择推送标签并填写推送内容");
        }
        pushes.add(obj("category", call.param("category"), "pushtags", tags, "text", str(detail, "text"),
                "is_configurable", call.param("is_configurable"), "product_list", call.json().get("product_list"), "at", Records.now()));
        return ok("已推送给 " + tags.size() + " 个标签的用户", "count", tags.size());
    }
}
