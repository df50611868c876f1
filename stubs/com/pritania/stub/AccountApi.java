/*
 * Every account, token, SMS code and points event lives only in the in-memory maps of this object,
 * so nothing is kept between runs the way a real accounts server would keep it. Each register()
 * call seeds the same fixed accounts again, except that the traders and staff get new random
 * passwords. The routes it puts on the StubServer read and change these maps directly.
 */
package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in server: accounts. Holds its own users (guest/guest, a stored trader, a gold dealer with
 * the gold-price permission, suppliers, other traders and customer-service staff: one record per
 * person, which the other areas read) and answers the login, SMS codes, registration, password
 * reset, profile, settings, document uploads and points.
 */
public class AccountApi {
    /** A user the stand-in holds. */
    public static class User {
        public String user, passwd, nick, modeAlias = "visitor", currency = "CNY";
        public int mode;
        public double forexRate = 7.0;
        public boolean supplier;
        public boolean isPublic = true, isDealer, isRetailer, chatAvailable = true;
        public double retailRate = 1.0;
        /** Permission asked for by uploading company documents (0 = none asked). */
        public int modeRequest;
        public String modeRequestAlias = "", portrait = "", description = "", wechat = "";
        /** "support" for customer-service staff, "dealer" for dealers, else "". */
        public String role = "";
        /** Profile: ShortName, Company, Intro, Contact{…}, Address{Country, State, City}; blank until filled. */
        public JsonObject info = StubServer.GSON.fromJson("{ShortName:'',Company:'',Intro:'',Contact:{Name:'',Telephone:'',MobilePhone:'',"
                + "Email:'',QQ:'',WeChat:'',Skype:''},Address:{Country:'',State:'',City:''}}", JsonObject.class);
        /** Push-message preferences: tag → {topic, lang, category, subscribing}. */
        public JsonObject pushTags = new JsonObject();
        /** Uploaded files: name given by the app → stored URL. */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** Points balance and the point events already joined. */
        public int integral;
        public final List<String> joinedEvents = new ArrayList<>();

        User(String user, String passwd, String nick, int mode, String modeAlias) {
            this.user = user;
            this.passwd = passwd;
            this.nick = nick;
            this.mode = mode;
            this.modeAlias = modeAlias;
        }

        public JsonObject settingsJson() {
            JsonObject s = new JsonObject();
            s.addProperty("ForexRate", forexRate);
            s.addProperty("Currency", currency);
            s.addProperty("IsPublic", isPublic);
            s.addProperty("IsDealer", isDealer);
            s.addProperty("IsRetailer", isRetailer);
            s.addProperty("RetailRate", retailRate);
            s.add("PushTags", pushTags);
            return s;
        }

        /** The public card: user, nick, portrait, is_chat_available, info (and description, wechat). */
        public JsonObject card() {
            JsonObject o = new JsonObject();
            o.addProperty("user", user);
            o.addProperty("nick", nick);
            o.addProperty("portrait", portrait);
            o.addProperty("is_chat_available", chatAvailable);
            o.addProperty("description", description);
            o.addProperty("wechat", wechat);
            o.add("info", info);
            return o;
        }
    }

    /** A points event a QR code names by its _id. */
    public static class PointsEvent {
        public String _id, title, desc;
        public int integral, type;
        public boolean available = true;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token → user name, for the calls that send a token. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, PointsEvent> events = new LinkedHashMap<>();
    private final Random random = new Random();

    public static AccountApi register(StubServer server) {
        AccountApi api = new AccountApi();
        api.users.put("guest", new User("guest", "guest", "guest", 0, "visitor"));
        // a full member: the price counter (mode bit 64) and the GIA look-up (128) besides the member's bits
        User trader = api.add(new User("13800138000", "pass1234", "Trader Li", 3 | 64 | 128, "member"));
        trader.integral = 120;
        api.profile(trader, "LiGems", "Li Gems Trading Co.", "Loose diamonds, wholesale", "中国", "广东", "深圳");
        User gold = api.add(new User("13700137000", "gold1234", "Gold Zhang", 19, "gold member"));
        api.profile(gold, "ZhangGold", "Zhang Gold & Jewelry Ltd.", "Gold and platinum jewelry", "中国", "广东", "深圳");
        String[][] suppliers = {
                {"13900139001", "Chen Wei", "HKD", "HK Diamond Exchange Ltd.", "GIA loose diamonds", "香港", "香港", "香港"},
                {"13900139002", "Antwerp Stones", "ANTS", "Antwerp Stones BVBA", "Fancy colour diamonds", "比利时", "安特卫普", "安特卫普"},
                {"13900139003", "Shanghai Jade", "SHJ", "Shanghai Jade House", "Jade and gems", "中国", "上海", "上海"},
                {"13900139004", "Mumbai Brilliant", "MUMB", "Mumbai Brilliant Pvt. Ltd.", "Parcels and melee", "印度", "孟买", "孟买"}};
        for (String[] s : suppliers) {
            User u = api.add(new User(s[0], "supp1234", s[1], 7 | 16, "supplier")); // 16: inventory management
            u.supplier = true;
            u.role = "dealer";
            u.isDealer = true;
            u.wechat = "wx_" + s[2].toLowerCase();
            u.description = s[4];
            api.profile(u, s[2], s[3], s[4], s[5], s[6], s[7]);
        }
        // traders the chat, the orders and the special products name (no password of theirs is known here)
        String[][] traders = {{"13700137002", "Liu Yang", "Shanghai Bright Diamonds", "上海", "上海"},
                {"13600136003", "Wang Fang", "Guangzhou Jade & Pearl", "广东", "广州"},
                {"18600186004", "Zhao Lei", "Antwerp Select Stones", "北京", "北京"}};
        for (String[] t : traders) {
            User u = api.add(new User(t[0], UUID.randomUUID().toString(), t[1], 3, "member"));
            api.profile(u, t[2].split(" ")[0], t[2], t[2] + ", diamonds and coloured stones", "中国", t[3], t[4]);
        }
        String[][] staff = {{"service01", "客服小艾", "钻石与订单", "pritania_amy", "1"},
                {"service02", "客服小贝", "会员与支付", "pritania_bei", "1"},
                {"service03", "Service Ben", "Membership and payments", "pritania_ben", "2"}};
        for (String[] s : staff) {
            User u = api.add(new User(s[0], UUID.randomUUID().toString(), s[1], 0, "staff"));
            u.role = "support";
            u.description = s[2];
            u.wechat = s[3];
            u.info.addProperty("ServiceType", s[4]);
        }
        String[][] events = {{"evt-spring", "Spring fair check-in", "Scan at the booth to earn 50 points", "50"},
                {"evt-webinar", "Diamond grading webinar", "Join the webinar and earn 20 points", "20"}};
        for (String[] e : events) {
            PointsEvent p = new PointsEvent();
            p._id = e[0];
            p.title = e[1];
            p.desc = e[2];
            p.integral = Integer.parseInt(e[3]);
            p.type = 1;
            api.events.put(p._id, p);
        }
        server.route("authorizations/", api::login);
        server.route("captchas/sms/", api::smsCode);
        server.route("users/", api::users);
        server.route("integral/access/", api::points);
        server.route("integral/event/", api::pointsEvent);
        server.accounts = api;
        return api;
    }

    private User add(User u) {
        String[][] tags = {{"news_cn", "资讯推送", "cn", "资讯"}, {"product_cn", "新品推送", "cn", "产品"},
                {"news_en", "News", "en", "Information"}, {"product_en", "New products", "en", "Product"}};
        for (String[] t : tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("topic", t[1]);
            tag.addProperty("lang", t[2]);
            tag.addProperty("category", t[3]);
            tag.addProperty("subscribing", true);
            u.pushTags.add(t[0], tag);
        }
        users.put(u.user, u);
        return u;
    }

    private void profile(User u, String shortName, String company, String intro, String country, String state, String city) {
        u.info.addProperty("ShortName", shortName);
        u.info.addProperty("Company", company);
        u.info.addProperty("Intro", intro);
        JsonObject contact = new JsonObject();
        contact.addProperty("Name", u.nick);
        contact.addProperty("MobilePhone", u.user);
        contact.addProperty("Telephone", "+86 755 8888 " + u.user.substring(u.user.length() - 4));
        contact.addProperty("Email", shortName.toLowerCase() + "@example.com");
        contact.addProperty("WeChat", "wx_" + shortName.toLowerCase());
        contact.addProperty("QQ", "");
        contact.addProperty("Skype", "");
        u.info.add("Contact", contact);
        JsonObject address = new JsonObject();
        address.addProperty("Country", country);
        address.addProperty("State", state);
        address.addProperty("City", city);
        u.info.add("Address", address);
    }

    /** The user a call's token belongs to, or null. */
    public User userOf(StubServer.Call call) {
        String name = tokens.get(call.param("token"));
        return name == null ? null : users.get(name);
    }

    /** The supplier whose user name or ShortName is the given name, or null. */
    public User supplier(String name) {
        for (User u : users.values()) {
            if (u.supplier && (u.user.equals(name) || name.equalsIgnoreCase(StubData.text(u.info, "ShortName")))) {
                return u;
            }
        }
        return null;
    }

    Object login(StubServer.Call call) {
        String name = call.param("user");
        User u = name == null ? null : users.get(name);
        if (u == null) {
            JsonObject o = StubServer.result(false, "user not registered");
            o.addProperty("code", 40111);
            return o;
        }
        boolean sms = "true".equals(call.param("sms_mode"));
        boolean ok = sms ? String.valueOf(call.param("sms_code")).equals(smsCodes.get(name))
                : u.passwd.equals(call.param("passwd"));
        if (!ok) {
            JsonObject o = StubServer.result(false, sms ? "wrong verification code" : "wrong user name or password");
            o.addProperty("code", 40100);
            return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.user);
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("code", 0);
        o.addProperty("token", token);
        o.addProperty("mode", u.mode);
        o.addProperty("mode_alias", u.modeAlias);
        o.addProperty("mode_request", u.modeRequest);
        o.addProperty("mode_request_alias", u.modeRequestAlias);
        o.add("settings", u.settingsJson());
        JsonObject rong = new JsonObject();
        rong.addProperty("nick", u.nick);
        rong.addProperty("user", u.user);
        // The chat token handed out is just the user name, whereas RongCloud tokens are issued by
        // RongCloud's own server for a user.
        rong.addProperty("token", u.user);
        rong.addProperty("portrait", u.portrait);
        o.add("rongcloud", rong);
        JsonObject other = new JsonObject();
        boolean member = u.mode > 0;
        for (String k : new String[]{"stocks_order", "special_auction", "special_products", "diamonds_buyback_valuation",
                "stocks_filters_supplier"}) {
            other.addProperty(k, member);
        }
        o.add("mode_other", other);
        JsonObject access = new JsonObject();
        // the supplier identity, which the own-stock searches send: one who holds stock is his own supplier
        access.addProperty("supplier", u.supplier || (u.mode & 16) != 0 ? u.user : "");
        o.add("access", access);
        JsonObject cookies = new JsonObject();
        cookies.addProperty("token", token);
        cookies.addProperty("supplier", u.user);
        cookies.addProperty("mode_alias", u.modeAlias);
        cookies.addProperty("rong_token", u.user);
        o.add("cookies", cookies);
        return o;
    }

    /** Codes sent by SMS, per phone number (the captcha endpoint fills it). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();

    /** POST captchas/sms/ {phone_num[, is_reset_passwd]}: "sends" a code; a reset needs a known number. */
    Object smsCode(StubServer.Call call) {
        String phone = call.param("phone_num");
        if (phone == null || !phone.matches("\\+?[0-9][0-9 -]{4,19}")) {
            return StubServer.result(false, "invalid phone number");
        }
        String reset = call.param("is_reset_passwd");
        if (("1".equals(reset) || "true".equals(reset)) && !users.containsKey(phone)) {
            return StubServer.result(false, "this number is not registered");
        }
        // No text message goes out. The six-digit code is only kept in smsCodes, where login and
        // takeCode compare against it, so whoever needs the code must read it from that map.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return StubServer.result(true, "verification code sent");
    }

    /** Checks and uses up the code sent to a number. */
    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** users/: register (POST), reset password (PUT), users/<u> profile (GET/PUT), users/<u>/files/ (POST). */
    Object users(StubServer.Call call) throws Exception {
        String rest = call.rest.replaceAll("/+$", "");
        if (rest.isEmpty()) {
            String name = call.param("user"), passwd = call.param("passwd");
            if (name == null || passwd == null || passwd.length() < 6) {
                return StubServer.result(false, "user name and a password of at least 6 characters are needed");
            }
            if ("POST".equals(call.method)) {
                if (users.containsKey(name)) {
                    return StubServer.result(false, "this number is already registered");
                }
                if (!takeCode(name, call.param("captcha"))) {
                    return StubServer.result(false, "wrong verification code");
                }
                String nick = call.param("nick");
                add(new User(name, passwd, nick == null || nick.isEmpty() ? name : nick, 1, "registered"));
                return StubServer.result(true, "registered");
            }
            User u = users.get(name);
            if (u == null) {
                return StubServer.result(false, "this number is not registered");
            }
            if (!takeCode(name, call.param("captcha"))) {
                return StubServer.result(false, "wrong verification code");
            }
            u.passwd = passwd;
            return StubServer.result(true, "password reset");
        }
        String[] parts = rest.split("/");
        User u = users.get(parts[0]);
        if (u == null) {
            return StubServer.result(false, "no such user");
        }
        User me = userOf(call);
        if (parts.length > 1 && "files".equals(parts[1])) {
            return upload(call, u, me);
        }
        if ("GET".equals(call.method)) {
            JsonObject o = u.card();
            o.addProperty("result", true);
            o.addProperty("msg", "ok");
            o.add("settings", me == u ? u.settingsJson() : new JsonObject());
            return o;
        }
        if (me != u) {
            return StubServer.result(false, "not signed in as this user");
        }
        JsonObject body = call.json();
        if (body.has("nick")) {
            u.nick = body.get("nick").getAsString();
        }
        if (body.has("info") && body.get("info").isJsonObject()) {
            StubData.merge(u.info, body.getAsJsonObject("info"));
        }
        if (body.has("settings") && body.get("settings").isJsonObject()) {
            JsonObject s = body.getAsJsonObject("settings");
            u.currency = s.has("Currency") ? s.get("Currency").getAsString() : u.currency;
            u.forexRate = s.has("ForexRate") ? s.get("ForexRate").getAsDouble() : u.forexRate;
            u.isDealer = s.has("IsDealer") ? s.get("IsDealer").getAsBoolean() : u.isDealer;
            u.isPublic = s.has("IsPublic") ? s.get("IsPublic").getAsBoolean() : u.isPublic;
            u.isRetailer = s.has("IsRetailer") ? s.get("IsRetailer").getAsBoolean() : u.isRetailer;
            u.retailRate = s.has("RetailRate") ? s.get("RetailRate").getAsDouble() : u.retailRate;
            if (s.has("PushTags") && s.get("PushTags").isJsonObject()) {
                u.pushTags = s.getAsJsonObject("PushTags");
            } else if (s.has("PushTags") && s.get("PushTags").isJsonArray()) {
                pushTagList(u, s.getAsJsonArray("PushTags"));
            }
        }
        JsonObject o = StubServer.result(true, "saved");
        JsonObject data = u.card();
        data.addProperty("result", true);
        data.add("settings", u.settingsJson());
        o.add("data", data);
        return o;
    }

    /** The Chinese screen sends the tags as a list of [language, category, tag, subscribing] entries. */
    private void pushTagList(User u, JsonArray list) {
        for (JsonElement e : list) {
            JsonArray entry = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (entry.size() < 4) {
                continue;
            }
            String name = entry.get(2).getAsString();
            for (Map.Entry<String, JsonElement> t : u.pushTags.entrySet()) {
                JsonObject tag = t.getValue().getAsJsonObject();
                if (t.getKey().equals(name) || name.equals(StubData.text(tag, "topic"))) {
                    tag.addProperty("subscribing", entry.get(3).getAsBoolean());
                }
            }
        }
    }

    /** POST users/<u>/files/ multipart file_data + filenames: keeps the files; documents put the user under review. */
    private Object upload(StubServer.Call call, User u, User me) throws Exception {
        JsonObject o = new JsonObject();
        JsonArray ok = new JsonArray(), failed = new JsonArray();
        if (me != u) {
            o.addProperty("result", false);
            o.addProperty("msg", "not signed in as this user");
            o.add("successes", ok);
            o.add("failures", failed);
            return o;
        }
        Uploads.Form form = Uploads.parse(call);
        String names = form.fields.get("filenames");
        String[] wanted = names == null ? new String[0] : names.split(",");
        List<Uploads.Part> parts = form.files.get("file_data");
        for (int i = 0; i < wanted.length; i++) {
            JsonArray entry = new JsonArray();
            entry.add(wanted[i]);
            Uploads.Part p = parts != null && i < parts.size() ? parts.get(i) : null;
            if (p == null || p.data.length == 0) {
                entry.add("no file");
                failed.add(entry);
                continue;
            }
            String url = Uploads.store("users/" + u.user, wanted[i], p.data);
            u.files.put(wanted[i], url);
            if ("portrait.jpg".equals(wanted[i])) {
                u.portrait = url;
            }
            entry.add(url);
            ok.add(entry);
        }
        boolean documents = u.files.containsKey("identity_card.jpg") || u.files.containsKey("business_licenses.jpg")
                || u.files.containsKey("business_card.jpg");
        // Here the upload only records the request for the higher mode. Nothing reviews it by
        // itself, so the new mode takes effect only when approve() is called for that user.
        if (documents && failed.size() == 0 && ok.size() > 0 && !"portrait.jpg".equals(wanted[0]) && u.mode < 3) {
            u.modeRequest = 3;
            u.modeRequestAlias = "member";
            u.modeAlias = "member (documents under review)";
        }
        o.addProperty("result", failed.size() == 0 && ok.size() > 0);
        o.addProperty("msg", failed.size() == 0 && ok.size() > 0 ? "uploaded" : "upload failed");
        o.add("successes", ok);
        o.add("failures", failed);
        return o;
    }

    /** Grants the permission a user asked for with documents (what the review would do). */
    public void approve(String name) {
        User u = users.get(name);
        if (u != null && u.modeRequest > 0) {
            u.mode = u.modeRequest;
            u.modeAlias = u.modeRequestAlias;
            u.modeRequest = 0;
            u.modeRequestAlias = "";
        }
    }

    /** GET integral/access/: {result:"true", amount: points}. */
    Object points(StubServer.Call call) {
        User u = userOf(call);
        JsonObject o = new JsonObject();
        o.addProperty("result", u == null ? "false" : "true");
        o.addProperty("msg", u == null ? "not signed in" : "ok");
        o.addProperty("amount", u == null ? 0 : u.integral);
        return o;
    }

    /** GET integral/event/<id>: the event; POST integral/event/<id>: joins it once, adding its points. */
    Object pointsEvent(StubServer.Call call) {
        PointsEvent e = events.get(call.rest.replaceAll("/+$", ""));
        User u = userOf(call);
        JsonObject o = StubServer.result(false, "");
        if (e == null || !e.available) {
            o.addProperty("msg", "no such event");
            return o;
        }
        o.addProperty("_id", e._id);
        o.addProperty("title", e.title);
        o.addProperty("desc", e.desc);
        o.addProperty("integral", e.integral);
        o.addProperty("type", e.type);
        if (u == null || "guest".equals(u.user)) {
            o.addProperty("msg", "please sign in first");
        } else if (u.joinedEvents.contains(e._id)) {
            o.addProperty("msg", "you have already joined this event");
        } else if ("GET".equals(call.method)) {
            o.addProperty("result", true);
            o.addProperty("msg", "ok");
        } else {
            u.joinedEvents.add(e._id);
            u.integral += e.integral;
            o.addProperty("result", true);
            o.addProperty("msg", "joined: +" + e.integral + " points, " + u.integral + " in all");
        }
        return o;
    }
}
