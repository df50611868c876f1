package com.pritania.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the app's web pages ({@code web/...}). Pages don't render here, so each is a
 * small HTML page showing what was asked: a catalog ({@code web/gems}, {@code web/my-stocks}, …)
 * lists the goods matching the posted {@code params=<JSON>} ({@code ?edit=1} and my-stocks: the
 * caller's own, by the params' token or the "token" cookie the app sets; my-stocks, opened without
 * params, asks the app for its search and posts it),
 * {@code web/<catalog>/<ID>} shows one good, {@code web/news/} lists the published news,
 * {@code web/dpi/diamond_price_index} shows the price index from the price list's data, and any other
 * page shows its path, query and post.
 */
public class WebPages {
    StubServer server;

    public static WebPages register(StubServer server) {
        WebPages pages = new WebPages();
        pages.server = server;
        server.route("web/", pages::page);
        return pages;
    }

    Object page(StubServer.Call call) throws Exception {
        JsonObject params = posted(call);
        String[] parts = call.rest.split("/");
        String kind = kind(parts[0]);
        StringBuilder html = new StringBuilder();
        if (kind != null && parts.length == 1) {
            catalog(call, kind, params, html);
        } else if (kind != null && parts.length == 2 && parts[1].matches("\\d+")) {
            JsonObject item = null;
            for (JsonObject g : server.goods.goods.get(kind)) {
                if (GoodsApi.number(g.get("ID"), -1) == Double.parseDouble(parts[1])) {
                    item = g;
                }
            }
            if (item == null) { // or the order area's own goods, which its order details open
                item = server.orders.goods.get(kind + "/" + parts[1]);
            }
            if (item == null) {
                return new StubServer.Reply(404, "text/html; charset=utf-8",
                        bytes("<html><body><h1>" + esc(call.rest) + "</h1><p>No such goods.</p></body></html>"));
            }
            html.append("<table id=\"goods\">");
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                html.append("<tr><th>").append(esc(e.getKey())).append("</th><td>")
                        .append(esc(GoodsApi.text(server.goods.cell(item, e.getKey())))).append("</td></tr>");
            }
            html.append("</table>");
        } else if (call.rest.matches("news/?")) {
            for (JsonObject article : server.home.news) {
                html.append("<div class=\"news\" id=\"").append(esc(GoodsApi.text(article.get("_id")))).append("\"><h2>")
                        .append(esc(GoodsApi.text(article.get("title")))).append("</h2><p>").append(esc(GoodsApi.text(article.get("description"))))
                        .append("</p><i>").append(esc(GoodsApi.text(article.get("user")))).append(' ')
                        .append(esc(GoodsApi.text(article.get("created_at")))).append("</i></div>");
            }
        } else if (call.rest.equals("dpi/diamond_price_index")) {
            priceIndex(html);
        }
        if (!call.query.isEmpty()) {
            html.append("<p id=\"query\">").append(esc(call.query.toString())).append("</p>");
        }
        if (params.size() > 0) {
            html.append("<pre id=\"params\">").append(esc(params.toString())).append("</pre>");
        }
        return "<html><head><title>" + esc(call.rest) + "</title></head><body><h1>" + esc(call.rest) + "</h1>"
                + html + "</body></html>";
    }

    /** A catalog page: the matching goods, on shelf unless it lists the caller's own (edit=1). */
    void catalog(StubServer.Call call, String kind, JsonObject params, StringBuilder html) {
        if ("stocks".equals(kind) && params.size() == 0) {
            // the own-stock search is kept in the app ("wsparm"): the page asks for it and posts it back
            html.append("<script>function wsparm(p){if(!p||p=='null')return;var f=document.createElement('form');f.method='post';"
                    + "var i=document.createElement('input');i.name='params';i.value=p;f.appendChild(i);document.body.appendChild(f);f.submit();}"
                    + "if(window.CG_APP)CG_APP.getData('wsparm','wsparm');</script>");
        }
        String token = GoodsApi.text(params.get("token"));
        String cookie = String.valueOf(OssApi.header(call, "Cookie"));
        if (token.isEmpty() && cookie.matches("(.*;)?\\s*token=[^;]+.*")) {
            token = cookie.replaceAll("(.*;)?\\s*token=([^;]+).*", "$2");
        }
        AccountApi.User user = server.accounts.users.get(server.accounts.tokens.get(token));
        boolean own = "1".equals(call.query.get("edit")) || "stocks".equals(kind) && !params.has("OnShelves");
        if (own && user == null) {
            html.append("<p id=\"msg\">Please sign in.</p>");
            return;
        }
        JsonObject filters = GoodsApi.decode(kind, params);
        if (own) {
            filters.remove("OnShelves");
        } else if (!filters.has("OnShelves")) {
            filters.addProperty("OnShelves", "1");
        }
        List<String> columns = Arrays.asList("ID", "SN", "OriginSN", "Category", "Shape", "Weight", "Color", "Clarity", "CertType",
                "CertNo", "Place", "Price", "OriginUSDPerGrain", "ShortName", "OnShelves");
        html.append("<table id=\"goods\"><tr>");
        for (String c : columns) {
            html.append("<th>").append(c).append("</th>");
        }
        html.append("</tr>");
        int n = 0;
        for (JsonObject item : server.goods.goods.get(kind)) {
            if (GoodsApi.matches(item, filters) && (!own || user.user.equals(GoodsApi.text(item.get("Supplier"))))) {
                html.append("<tr>");
                for (String c : columns) {
                    html.append("<td>").append(esc(GoodsApi.text(item.get(c)))).append("</td>");
                }
                html.append("</tr>");
                n++;
            }
        }
        html.append("</table><p id=\"count\">").append(n).append("</p>");
    }

    /**
     * The price index: for each weight band of the price list, the mean USD per carat over every
     * colour and clarity, for round and (from 0.18 ct) other shapes.
     */
    void priceIndex(StringBuilder html) {
        html.append("<p id=\"version\">").append(server.tools.priceVersion).append("</p><table id=\"index\"><tr><th>ct</th><th>round</th><th>other</th></tr>");
        for (int b = 0; b < ToolsApi.ROUND_BANDS.length; b++) {
            html.append("<tr><td>").append(ToolsApi.ROUND_BANDS[b]).append("</td>");
            for (boolean round : new boolean[]{true, false}) {
                double sum = 0;
                for (int c = 0; c < ToolsApi.COLORS.length; c++) {
                    for (int q = 0; q < ToolsApi.CLARITIES.length; q++) {
                        sum += ToolsApi.price(round, b, c, q);
                    }
                }
                html.append("<td>").append(round || b >= 4 ? String.valueOf(Math.round(sum / ToolsApi.COLORS.length / ToolsApi.CLARITIES.length)) : "")
                        .append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
    }

    /** The catalog kind a page name stands for (web names and the API's kind names), or null. */
    static String kind(String name) {
        int i = Arrays.asList(GoodsApi.WEB_NAMES).indexOf(name);
        if (i >= 0) {
            return GoodsApi.KINDS[i];
        }
        return Arrays.asList(GoodsApi.KINDS).contains(name) ? name : null;
    }

    /** The posted {@code params=<JSON>} form field (or a JSON body). */
    static JsonObject posted(StubServer.Call call) throws Exception {
        String body = new String(call.body, StandardCharsets.UTF_8).trim();
        if (body.startsWith("params=")) {
            body = URLDecoder.decode(body.substring("params=".length()), "UTF-8");
        }
        try {
            JsonElement e = new JsonParser().parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
