package com.pritania.stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server: accounts. Holds its own users (guest/guest and a stored trader) and answers the
 * login, issuing a token per login.
 */
public class AccountApi {
    /** A user the stand-in holds. */
    public static class User {
        public String user, passwd, nick, modeAlias = "visitor", currency = "CNY";
        public int mode;
        public double forexRate = 7.0;
        public boolean supplier;

        User(String user, String passwd, String nick, int mode, String modeAlias) {
            this.user = user;
            this.passwd = passwd;
            this.nick = nick;
            this.mode = mode;
            this.modeAlias = modeAlias;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** token → user name, for the calls that send a token. */
    public final Map<String, String> tokens = new LinkedHashMap<>();

    public static AccountApi register(StubServer server) {
        AccountApi api = new AccountApi();
        api.users.put("guest", new User("guest", "guest", "guest", 0, "visitor"));
        api.users.put("13800138000", new User("13800138000", "pass1234", "Trader Li", 3, "member"));
        server.route("authorizations/", api::login);
        server.accounts = api;
        return api;
    }

    /** The user a call's token belongs to, or null. */
    public User userOf(StubServer.Call call) {
        String name = tokens.get(call.param("token"));
        return name == null ? null : users.get(name);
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
        JsonObject settings = new JsonObject();
        settings.addProperty("ForexRate", u.forexRate);
        settings.addProperty("Currency", u.currency);
        settings.addProperty("IsPublic", true);
        settings.addProperty("IsDealer", false);
        settings.addProperty("IsRetailer", false);
        settings.addProperty("RetailRate", 1.0);
        o.add("settings", settings);
        JsonObject rong = new JsonObject();
        rong.addProperty("nick", u.nick);
        rong.addProperty("user", u.user);
        rong.addProperty("token", u.user);
        rong.addProperty("portrait", "");
        o.add("rongcloud", rong);
        JsonObject other = new JsonObject();
        boolean member = u.mode > 0;
        for (String k : new String[]{"stocks_order", "special_auction", "special_products", "diamonds_buyback_valuation"}) {
            other.addProperty(k, member);
        }
        o.add("mode_other", other);
        JsonObject access = new JsonObject();
        access.addProperty("supplier", u.supplier ? "1" : "0");
        o.add("access", access);
        return o;
    }

    /** Codes sent by SMS, per phone number (the captcha endpoint fills it). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
}
