package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.pritania.stub.Records.fail;
import static com.pritania.stub.Records.list;
import static com.pritania.stub.Records.obj;
import static com.pritania.stub.Records.ok;

/**
 * Stand-in server: chat contacts (friends, friend requests, remarks, blacklist, complaints, groups,
 * tags), following, phone locations, translation, and moments (albums, privacy lists, notifications,
 * and the moment web pages).
 */
public class ChatApi {
    /** A group chat. */
    static class Group {
        String id = Records.newId(), name, owner;
        boolean isPublic;
        final List<String> users = new ArrayList<>();
    }

    /** A friend tag. */
    static class Tag {
        String name;
        final List<String> users = new ArrayList<>();
    }

    /** A moment someone posted. */
    static class Moment {
        String id = Records.newId(), user, text, time;
        final List<String> images = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<String[]> comments = new ArrayList<>();
    }

    private final StubServer server;
    /** user → (friend → remark). */
    public final Map<String, Map<String, String>> friends = new LinkedHashMap<>();
    /** Friend requests: from, to, info, status (1 waiting, 2 accepted), time. */
    final List<String[]> requests = new ArrayList<>();
    final Map<String, Set<String>> blacklists = new LinkedHashMap<>();
    public final List<String[]> complaints = new ArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Map<String, Tag>> tags = new LinkedHashMap<>();
    final Map<String, Set<String>> following = new LinkedHashMap<>();
    final List<Moment> moments = new ArrayList<>();
    /** user → (friend → time): my moments hidden from friend / friend's moments hidden from me. */
    public final Map<String, Map<String, String>> notAllowed = new LinkedHashMap<>(), notShown = new LinkedHashMap<>();
    /** user → unread moment notifications (who, what). */
    final Map<String, List<String[]>> notices = new LinkedHashMap<>();

    ChatApi(StubServer server) {
        this.server = server;
    }

    public static ChatApi register(StubServer server) {
        ChatApi api = new ChatApi(server);
        api.seed();
        Records.route(server, "contacts/friends/", api::friends);
        Records.route(server, "contacts/new-friends/", api::requests);
        Records.route(server, "contacts/blacklists/", api::blacklist);
        Records.route(server, "contacts/groups/", api::groups);
        Records.route(server, "contacts/tags/", api::tags);
        Records.route(server, "contacts/phone-attion/", api::phoneLocation);
        Records.route(server, "complaints", api::complain);
        Records.route(server, "friendships/following", api::following);
        Records.route(server, "translate/", api::translate);
        Records.route(server, "moment/albumentry", api::album);
        Records.route(server, "moment/users/not-allowed", c -> api.privacy(c, api.notAllowed));
        Records.route(server, "moment/users/not-shown", c -> api.privacy(c, api.notShown));
        Records.route(server, "moment/notifications/entry", api::notificationEntry);
        Records.route(server, "moment", api::publish);
        Records.route(server, "moment/images", api::momentImages);
        Records.route(server, "moment/dynamic/", api::momentPage);
        Records.route(server, "moment/album/", api::momentPage);
        server.route("static/", Records::picture);
        // users/<other>: the account's card with the chat's view of it (the user info provider shows the remark)
        Records.route(server, "users/", c -> {
            String me = api.me(c), other = c.rest.replaceAll("/+$", "");
            if (!"GET".equals(c.method) || me == null || me.equals(other) || !server.accounts.users.containsKey(other)) {
                return null;
            }
            JsonObject o = (JsonObject) server.accounts.users(c), view = api.detail(me, other);
            view.remove("info");
            StubData.merge(o, view);
            return o;
        });
        return api;
    }

    private void seed() {
        String me = "13800138000";
        befriend(me, "13900139001");
        befriend(me, "13700137002");
        befriend(me, "13600136003");
        friends(me).put("13700137002", "Liu (Shanghai)");
        befriend("13900139001", "13700137002");
        requests.add(new String[]{"18600186004", me, "Hello, I buy GIA 1ct+ stones, let's connect", "1", Records.time(System.currentTimeMillis() - 3600_000L)});
        Group g = new Group();
        g.name = "Shenzhen traders";
        g.owner = me;
        g.users.addAll(Arrays.asList(me, "13900139001", "13600136003"));
        groups.put(g.id, g);
        Tag t = new Tag();
        t.name = "Suppliers";
        t.users.addAll(Arrays.asList("13900139001", "13600136003"));
        tags(me).put(Records.newId(), t);
        following(me).add("13900139001");
        following("13700137002").add(me);
        long now = System.currentTimeMillis();
        moment("13900139001", "New arrival: 1.02ct D VVS1 GIA, excellent cut", now - 7200_000L, "static/moments/13900139001-1.jpg", "static/moments/13900139001-2.jpg");
        moment("13700137002", "Parcel of 0.30ct melee, F-G VS, ready to ship", now - 86400_000L, "static/moments/13700137002-1.jpg");
        Moment mine = moment(me, "Looking for 2ct pear shape, H color", now - 2 * 86400_000L, "static/moments/13800138000-1.jpg");
        mine.likes.add("13900139001");
        mine.comments.add(new String[]{"13700137002", "I have one, will send the certificate"});
        notices(me).add(new String[]{"13700137002", "comment"});
    }

    private Moment moment(String user, String text, long at, String... images) {
        Moment m = new Moment();
        m.user = user;
        m.text = text;
        m.time = Records.time(at);
        m.images.addAll(Arrays.asList(images));
        moments.add(0, m);
        return m;
    }

    private static <V> V of(Map<String, V> map, String key, V empty) {
        V v = map.get(key);
        if (v == null) {
            map.put(key, empty);
            v = empty;
        }
        return v;
    }

    Map<String, String> friends(String user) {
        return of(friends, user, new LinkedHashMap<String, String>());
    }

    Set<String> blacklist(String user) {
        return of(blacklists, user, new LinkedHashSet<String>());
    }

    Map<String, Tag> tags(String user) {
        return of(tags, user, new LinkedHashMap<String, Tag>());
    }

    Set<String> following(String user) {
        return of(following, user, new LinkedHashSet<String>());
    }

    List<String[]> notices(String user) {
        return of(notices, user, new ArrayList<String[]>());
    }

    private void befriend(String a, String b) {
        if (!friends(a).containsKey(b)) {
            friends(a).put(b, "");
        }
        if (!friends(b).containsKey(a)) {
            friends(b).put(a, "");
        }
    }

    /** Whether the chat knows this user (one of the accounts). */
    boolean known(String user) {
        return user != null && server.accounts.users.containsKey(user);
    }

    String nick(String user) {
        AccountApi.User u = server.accounts.users.get(user);
        return u == null ? user : u.nick;
    }

    String portrait(String user) {
        AccountApi.User u = server.accounts.users.get(user);
        return u != null && !u.portrait.isEmpty() ? u.portrait : "static/portraits/" + user + ".png";
    }

    /** {user, nick, portrait, nick_remark} of other as me sees it. */
    JsonObject card(String me, String other) {
        String remark = friends(me).get(other);
        return obj("user", other, "nick", nick(other), "portrait", portrait(other), "nick_remark", remark == null ? "" : remark);
    }

    /** The profile of the user's account. */
    JsonObject info(String user) {
        return server.accounts.users.get(user).info;
    }

    private String me(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        return u == null ? null : u.user;
    }

    // contacts/friends/[<user>]
    Object friends(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String other = Records.segment(call);
        if (other.isEmpty() && "POST".equals(call.method)) {
            other = call.param("user");
            for (String[] r : requests) {
                if (r[0].equals(other) && r[1].equals(me) && "1".equals(r[3])) {
                    r[3] = "2";
                    r[4] = Records.now();
                    befriend(me, other);
                    return ok("已添加为好友");
                }
            }
            return fail("没有该好友请求");
        }
        if (other.isEmpty()) {
            JsonArray rows = new JsonArray();
            for (String f : friends(me).keySet()) {
                JsonObject row = card(me, f);
                String name = row.get("nick_remark").getAsString().isEmpty() ? nick(f) : row.get("nick_remark").getAsString();
                row.addProperty("first_letter", name.substring(0, 1).toUpperCase(Locale.US));
                List<String> names = new ArrayList<>();
                for (Tag t : tags(me).values()) {
                    if (t.users.contains(f)) {
                        names.add(t.name);
                    }
                }
                row.add("tags", Records.tree(names));
                rows.add(row);
            }
            return ok("ok", "rows", rows, "count", rows.size());
        }
        if (!known(other)) {
            return fail("用户不存在");
        }
        if ("PUT".equals(call.method)) {
            if (!friends(me).containsKey(other)) {
                return fail("对方不是你的好友");
            }
            String remark = call.param("nick_remark");
            friends(me).put(other, remark == null ? "" : remark);
            return ok("备注已保存");
        }
        if ("DELETE".equals(call.method)) {
            if (friends(me).remove(other) == null) {
                return fail("对方不是你的好友");
            }
            friends(other).remove(me);
            return ok("已删除好友");
        }
        return detail(me, other);
    }

    /** The user's details as me sees them (FriendDetailBean). */
    JsonObject detail(String me, String other) {
        JsonObject o = card(me, other);
        o.addProperty("result", true);
        o.addProperty("msg", "ok");
        o.addProperty("is_my_friend", friends(me).containsKey(other));
        o.addProperty("in_blacklist", blacklist(me).contains(other));
        o.addProperty("is_chat_available", !blacklist(other).contains(me));
        o.addProperty("moments_not_shown", of(notShown, me, new LinkedHashMap<String, String>()).containsKey(other));
        o.addProperty("moments_not_allowed", of(notAllowed, me, new LinkedHashMap<String, String>()).containsKey(other));
        o.addProperty("is_following", following(me).contains(other));
        o.add("info", info(other));
        return o;
    }

    // contacts/new-friends/
    Object requests(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        if ("POST".equals(call.method)) {
            String to = call.param("user");
            if (!known(to) || to.equals(me)) {
                return fail("用户不存在");
            }
            if (friends(me).containsKey(to)) {
                return fail("对方已经是你的好友");
            }
            if (blacklist(to).contains(me)) {
                return fail("对方拒绝了你的请求");
            }
            String info = call.param("info");
            for (String[] r : requests) {
                if (r[0].equals(me) && r[1].equals(to) && "1".equals(r[3])) {
                    r[2] = info == null ? "" : info;
                    r[4] = Records.now();
                    return ok("好友请求已发送");
                }
            }
            requests.add(new String[]{me, to, info == null ? "" : info, "1", Records.now()});
            return ok("好友请求已发送");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String[] r : requests) {
            if (r[1].equals(me)) {
                rows.add(0, obj("user", r[0], "nick", nick(r[0]), "portrait", portrait(r[0]), "status", Integer.parseInt(r[3]),
                        "apply", obj("info", r[2], "update_time", r[4])));
            }
        }
        return Records.paged(ok("ok", "rows", Records.array(Records.page(rows, call, 20))), rows.size(), call, 20);
    }

    // contacts/blacklists/[<user>]
    Object blacklist(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String other = "POST".equals(call.method) ? call.param("user") : Records.segment(call);
        if ("POST".equals(call.method)) {
            if (!known(other)) {
                return fail("用户不存在");
            }
            blacklist(me).add(other);
            return ok("已加入黑名单");
        }
        if ("DELETE".equals(call.method)) {
            return blacklist(me).remove(other) ? ok("已移出黑名单") : fail("对方不在黑名单中");
        }
        JsonArray rows = new JsonArray();
        for (String b : blacklist(me)) {
            rows.add(card(me, b));
        }
        return ok("ok", "rows", rows);
    }

    // complaints
    Object complain(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String user = call.param("user"), reason = call.param("reason");
        if (!known(user)) {
            return fail("用户不存在");
        }
        if (reason == null || reason.trim().isEmpty()) {
            return fail("请填写投诉原因");
        }
        complaints.add(new String[]{me, user, reason, Records.now()});
        return ok("投诉已提交，我们会尽快处理");
    }

    // contacts/groups/[<id>]
    Object groups(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String id = Records.segment(call);
        if (id.isEmpty()) {
            if ("POST".equals(call.method)) {
                Group g = new Group();
                g.owner = me;
                g.users.add(me);
                for (String u : list(call, "users")) {
                    if (known(u) && !g.users.contains(u)) {
                        g.users.add(u);
                    }
                }
                if (g.users.size() < 2) {
                    return fail("请选择群成员");
                }
                String name = call.param("name");
                if (name == null || name.trim().isEmpty()) {
                    List<String> nicks = new ArrayList<>();
                    for (String u : g.users.subList(0, Math.min(3, g.users.size()))) {
                        nicks.add(nick(u));
                    }
                    name = String.join("、", nicks);
                }
                g.name = name;
                groups.put(g.id, g);
                return ok("群聊已创建", "_id", g.id, "name", g.name);
            }
            JsonArray rows = new JsonArray();
            for (Group g : groups.values()) {
                if (g.users.contains(me)) {
                    rows.add(obj("_id", g.id, "name", g.name, "owner", g.owner, "is_public", g.isPublic, "portrait", ""));
                }
            }
            return ok("ok", "rows", rows);
        }
        Group g = groups.get(id);
        if (g == null || !g.users.contains(me)) {
            return fail("群不存在或你不在群中");
        }
        switch (call.method) {
            case "PUT":
                String name = call.param("name");
                if (name == null || name.trim().isEmpty()) {
                    return fail("群名称不能为空");
                }
                g.name = name.trim();
                return ok("群名称已修改", "_id", g.id, "name", g.name);
            case "POST":
                for (String u : list(call, "users")) {
                    if (known(u) && !g.users.contains(u)) {
                        g.users.add(u);
                    }
                }
                return ok("已添加群成员");
            case "DELETE":
                List<String> users = list(call, "users");
                if (users.isEmpty()) {
                    if (!g.owner.equals(me)) {
                        return fail("只有群主可以解散群");
                    }
                    groups.remove(id);
                    return ok("群已解散");
                }
                if (!(users.size() == 1 && users.get(0).equals(me)) && !g.owner.equals(me)) {
                    return fail("只有群主可以删除成员");
                }
                g.users.removeAll(users);
                if (g.users.isEmpty()) {
                    groups.remove(id);
                } else if (!g.users.contains(g.owner)) {
                    g.owner = g.users.get(0);
                }
                return ok(users.contains(me) ? "已退出群聊" : "已删除群成员");
            default:
                JsonArray members = new JsonArray();
                for (String u : g.users) {
                    members.add(card(me, u));
                }
                return ok("ok", "_id", g.id, "name", g.name, "owner", g.owner, "is_public", g.isPublic, "users", members);
        }
    }

    // contacts/tags/[<id>]
    Object tags(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String id = Records.segment(call);
        Map<String, Tag> mine = tags(me);
        if ("GET".equals(call.method)) {
            JsonObject all = new JsonObject();
            for (Map.Entry<String, Tag> e : mine.entrySet()) {
                JsonArray users = new JsonArray();
                for (String u : e.getValue().users) {
                    JsonObject c = card(me, u);
                    c.add("tags", Records.tree(Collections.singletonList(e.getValue().name)));
                    users.add(c);
                }
                all.add(e.getKey(), obj("name", e.getValue().name, "users", users));
            }
            return ok("ok", "tags", all);
        }
        if ("DELETE".equals(call.method)) {
            return mine.remove(id) != null ? ok("标签已删除") : fail("标签不存在");
        }
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            return fail("标签名称不能为空");
        }
        Tag t = "PUT".equals(call.method) ? mine.get(id) : new Tag();
        if (t == null) {
            return fail("标签不存在");
        }
        for (Map.Entry<String, Tag> e : mine.entrySet()) {
            if (e.getValue() != t && e.getValue().name.equals(name.trim())) {
                return fail("标签名称已存在");
            }
        }
        t.name = name.trim();
        t.users.clear();
        for (String u : list(call, "users")) {
            if (friends(me).containsKey(u) && !t.users.contains(u)) {
                t.users.add(u);
            }
        }
        if ("POST".equals(call.method)) {
            id = Records.newId();
            mine.put(id, t);
        }
        return ok("标签已保存", "_id", id);
    }

    // contacts/phone-attion/?numberlist=a,b : each mobile number's region, from its prefix
    Object phoneLocation(StubServer.Call call) {
        String[][] table = {{"130", "广东", "广州"}, {"134", "浙江", "杭州"}, {"135", "江苏", "南京"}, {"136", "广东", "广州"},
                {"137", "上海", "上海"}, {"138", "北京", "北京"}, {"139", "广东", "深圳"}, {"150", "四川", "成都"},
                {"186", "北京", "北京"}, {"189", "广东", "深圳"}};
        JsonObject o = new JsonObject();
        for (String n : list(call, "numberlist")) {
            String province = "", city = "";
            for (String[] row : table) {
                if (n.startsWith(row[0])) {
                    province = row[1];
                    city = row[2];
                }
            }
            o.add(n, obj("country", n.matches("1\\d{10}") ? "中国" : "", "province", province, "city", city));
        }
        return o;
    }

    // friendships/following[?user=|?following=]
    Object following(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<String> who = list(call, "following");
        if ("POST".equals(call.method)) {
            for (String w : who) {
                if (!known(w) || w.equals(me)) {
                    return fail("用户不存在");
                }
            }
            following(me).addAll(who);
            return ok("已关注");
        }
        if ("DELETE".equals(call.method)) {
            return following(me).removeAll(who) ? ok("已取消关注") : fail("你没有关注该用户");
        }
        String user = call.param("user");
        if (user == null || user.isEmpty()) {
            user = me;
        }
        JsonArray rows = new JsonArray();
        for (String f : following(user)) {
            int followers = 0;
            for (Set<String> s : following.values()) {
                followers += s.contains(f) ? 1 : 0;
            }
            JsonObject c = card(me, f);
            rows.add(obj("_id", f, "nick", c.get("nick"), "portrait", c.get("portrait"), "nick_remark", c.get("nick_remark"),
                    "following_count", following(f).size(), "followers_count", followers, "info", info(f)));
        }
        return ok("ok", "rows", rows, "count", rows.size());
    }

    /** The word table of the translation: Chinese, English. */
    static final String[][] WORDS = {
            {"你好", "hello"}, {"谢谢", "thank you"}, {"钻石", "diamond"}, {"裸钻", "loose diamond"}, {"证书", "certificate"},
            {"价格", "price"}, {"多少钱", "how much"}, {"克拉", "carat"}, {"颜色", "color"}, {"净度", "clarity"}, {"切工", "cut"},
            {"抛光", "polish"}, {"对称", "symmetry"}, {"荧光", "fluorescence"}, {"现货", "in stock"}, {"发货", "ship"},
            {"今天", "today"}, {"明天", "tomorrow"}, {"可以", "ok"}, {"好的", "ok"}, {"图片", "picture"}, {"视频", "video"},
            {"请", "please"}, {"这颗", "this"}, {"一颗", "a"}, {"想", "would like to"}, {"发", "send"}, {"我", "I"}, {"你", "you"}, {"有", "have"}, {"吗", "?"}, {"的", ""}, {"是", "is"},
            {"不", "not"}, {"要", "want"}, {"买", "buy"}, {"卖", "sell"}, {"优惠", "discount"}, {"库存", "stock"}, {"订单", "order"}};

    // translate/?from_lg=&to_lg=&tr_str=
    Object translate(StubServer.Call call) {
        String text = call.param("tr_str");
        if (text == null || text.trim().isEmpty()) {
            return fail("没有要翻译的内容");
        }
        boolean toEnglish = String.valueOf(call.param("to_lg")).toUpperCase(Locale.US).startsWith("EN");
        StringBuilder out = new StringBuilder();
        if (toEnglish) {
            for (int i = 0; i < text.length(); ) {
                String[] hit = null;
                for (String[] w : WORDS) {
                    if (text.startsWith(w[0], i) && (hit == null || w[0].length() > hit[0].length())) {
                        hit = w;
                    }
                }
                if (hit == null) {
                    out.append(text.charAt(i++));
                } else {
                    if (out.length() > 0 && out.charAt(out.length() - 1) != ' ' && !hit[1].isEmpty() && !hit[1].equals("?")) {
                        out.append(' ');
                    }
                    out.append(hit[1]);
                    i += hit[0].length();
                }
            }
        } else {
            String lower = text.toLowerCase(Locale.US);
            for (int i = 0; i < lower.length(); ) {
                String[] hit = null;
                for (String[] w : WORDS) {
                    boolean word = !w[1].isEmpty() && lower.startsWith(w[1].toLowerCase(Locale.US), i)
                            && (i + w[1].length() == lower.length() || !Character.isLetter(lower.charAt(i + w[1].length())))
                            && (i == 0 || !Character.isLetter(lower.charAt(i - 1)));
                    if (word && (hit == null || w[1].length() > hit[1].length())) {
                        hit = w;
                    }
                }
                if (hit == null) {
                    char c = text.charAt(i++);
                    if (c != ' ' || out.length() == 0 || !isCjk(out.charAt(out.length() - 1))) {
                        out.append(c);
                    }
                } else {
                    out.append(hit[0]);
                    i += hit[1].length();
                }
            }
        }
        return ok("ok", "query", text, "translation", out.toString().trim());
    }

    private static boolean isCjk(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** Whether viewer may see owner's moments (not hidden from the viewer, not hidden by the viewer). */
    boolean sees(String viewer, String owner) {
        return owner.equals(viewer) || friends(viewer).containsKey(owner)
                && !of(notAllowed, owner, new LinkedHashMap<String, String>()).containsKey(viewer)
                && !of(notShown, viewer, new LinkedHashMap<String, String>()).containsKey(owner);
    }

    // moment/albumentry?friend= : the friend's latest moment pictures
    Object album(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String friend = call.param("friend");
        if (!known(friend)) {
            return fail("用户不存在");
        }
        List<String> images = new ArrayList<>();
        if (sees(me, friend)) {
            for (Moment m : moments) {
                if (m.user.equals(friend)) {
                    for (String i : m.images) {
                        images.add(i);
                    }
                }
            }
        }
        return ok("ok", "rows", Records.tree(images));
    }

    // moment/users/not-allowed | not-shown : GET the list, POST {friend}, DELETE ?friend=
    Object privacy(StubServer.Call call, Map<String, Map<String, String>> lists) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        Map<String, String> mine = of(lists, me, new LinkedHashMap<String, String>());
        String friend = call.param("friend");
        if ("POST".equals(call.method)) {
            if (!known(friend)) {
                return fail("用户不存在");
            }
            mine.put(friend, Records.now());
            return ok("设置成功");
        }
        if ("DELETE".equals(call.method)) {
            return mine.remove(friend) != null ? ok("设置成功") : fail("该用户不在列表中");
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> e : mine.entrySet()) {
            JsonObject c = card(me, e.getKey());
            c.addProperty("created_at", e.getValue());
            rows.add(c);
        }
        return ok("ok", "rows", rows);
    }

    // moment/notifications/entry : how many moment notifications I haven't seen, and the latest one's portrait
    Object notificationEntry(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<String[]> mine = notices(me);
        String last = mine.isEmpty() ? "" : portrait(mine.get(mine.size() - 1)[0]);
        return ok("ok", "count", mine.size(), "portrait", last);
    }

    // moment/images (POST multipart "images") : stores the pictures, answers their URLs
    Object momentImages(StubServer.Call call) {
        if (me(call) == null) {
            return Records.noToken();
        }
        JsonArray rows = Uploads.storeAll(call, "images", "moments");
        return rows == null ? fail("no images received") : ok("ok", "rows", rows);
    }

    // moment (POST {text, images[]}) : publishes my moment
    Object publish(StubServer.Call call) {
        if (!call.rest.isEmpty() || !"POST".equals(call.method)) {
            return null;
        }
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<String> images = list(call, "images");
        String text = call.param("text") == null ? "" : call.param("text").trim();
        if (text.isEmpty() && images.isEmpty()) {
            return fail("nothing to publish");
        }
        Moment m = moment(me, text, System.currentTimeMillis());
        m.images.addAll(images);
        return ok("ok", "id", m.id);
    }

    // moment/dynamic/ (the feed) and moment/album/<user> (one person's moments): web pages
    Object momentPage(StubServer.Call call) {
        String me = me(call);
        if (me == null && !server.accounts.tokens.isEmpty()) {
            // The page is loaded without a token: it is this device's, so the latest login's.
            me = new ArrayList<>(server.accounts.tokens.values()).get(server.accounts.tokens.size() - 1);
        }
        String owner = call.path.startsWith("moment/album/") ? Records.segment(call) : null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Moments</title></head><body>");
        if (me != null) {
            notices(me).clear();
        }
        List<Moment> newest = new ArrayList<>(moments);
        Collections.sort(newest, (x, y) -> y.time.compareTo(x.time));
        for (Moment m : newest) {
            boolean show = owner != null ? m.user.equals(owner) && me != null && sees(me, owner)
                    : me != null && sees(me, m.user);
            if (!show) {
                continue;
            }
            html.append("<div class=\"moment\" id=\"").append(m.id).append("\"><b>").append(escape(nick(m.user))).append("</b> <i>")
                    .append(m.time).append("</i><p>").append(escape(m.text)).append("</p>");
            for (String i : m.images) {
                html.append("<img src=\"").append(i.startsWith("static/") ? server.base() + i : i).append("\">");
            }
            List<String> likers = new ArrayList<>();
            for (String l : m.likes) {
                likers.add(escape(nick(l)));
            }
            if (!likers.isEmpty()) {
                html.append("<div class=\"likes\">♥ ").append(String.join(", ", likers)).append("</div>");
            }
            for (String[] c : m.comments) {
                html.append("<div class=\"comment\">").append(escape(nick(c[0]))).append(": ").append(escape(c[1])).append("</div>");
            }
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
