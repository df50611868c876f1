package com.pritania.app.config;

import com.pritania.app.utils.SharePrefsUtil;

import java.util.UUID;

/**
 * Server addresses and shared constants. The server root comes from the system property
 * "pritania.server" (ending in "/"), so tests and the start command can point the app at a
 * stand-in; without it the real host is used.
 */
public class Constants {
    private static final String DEFAULT_SERVER = "https://api.diamondtool.example/";

    /** Column of an option row that holds its display name (column 0 is the code). */
    public static int OPTIONS_VALUE = 1;

    /** Identifies this installation run, e.g. for announcements. */
    public static String uuid = UUID.randomUUID().toString();

    /** REST root without a language segment. */
    public static String Url = getServer() + "api/v2/";

    /** Prefix for relative media URLs. */
    public static String APP_DOMAIN_NAME = getServer();

    //支付订单类型
    public static String ORDER_TYPE_TEMP = "1";
    public static String ORDER_TYPE_PAYMENT = "2";
    public static String ORDER_TYPE_THREE = "3";
    public static String ORDER_TYPE_2000 = "4";
    public static String ORDER_TYPE_500 = "5";

    private static String getServer() {
        return System.getProperty("pritania.server", DEFAULT_SERVER);
    }

    /**
     * REST root with the language the user chose in the settings ("lauguage": Chinese or
     * English); Chinese until the settings are loaded.
     */
    public static String getLanguage() {
        SharePrefsUtil prefs = SharePrefsUtil.getInstance();
        String language = prefs == null ? "Chinese" : prefs.getString("lauguage", "Chinese");
        return getServer() + "api/v2/" + ("English".equals(language) ? "en/" : "cn/");
    }

    public static String getWebURL() {
        return getServer() + "web/";
    }

    public static String getMomentURL() {
        return getServer() + "moment/";
    }

    public static String getGoldURL() {
        return getServer() + "gold/";
    }

    /**
     * A URL on a fixed outside host, pointed at this machine's stand-in when the setting names one:
     * "pritania.websocket" for ws/wss URLs, "pritania.server" for the rest. The path is kept.
     */
    public static String outside(String url) {
        String server = System.getProperty(url.startsWith("ws") ? "pritania.websocket" : "pritania.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+/", server);
    }

    public static String getMsg_templateURL() {
        return getServer() + "msg_template/";
    }
}
