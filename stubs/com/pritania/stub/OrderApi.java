package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import static com.pritania.stub.Records.obj;
import static com.pritania.stub.Records.ok;
import static com.pritania.stub.Records.str;

/**
 * Stand-in server: orders. The per-goods-type orders (order3), the classic orders with cart,
 * confirmation, addresses, status changes and delivery, and the pay-order requests. Billing can't
 * be had: a payment order is created but never paid.
 */
public class OrderApi {
    private final StubServer server;
    /** Goods that can be ordered, by "Classify/ID". */
    public final Map<String, JsonObject> goods = new LinkedHashMap<>();
    /** Looks up goods held elsewhere (the goods area's stock) by Classify and ID; null when unknown. */
    public BiFunction<String, String, JsonObject> otherGoods = (classify, id) -> null;
    /** Classic orders (the Supplier bean: ID, Buyer, Supplier, GoodsInfo, statuses, address, shipment). */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Per-goods-type orders (orderDataBean rows) with their owner in "user"; the goods area adds the ones placed. */
    public final List<JsonObject> newOrders = new ArrayList<>();
    public final Map<String, List<JsonObject>> carts = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    /** Payment orders asked for (pay-order/transfer/ and the wallet's orders/), all unpaid. */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private int nextNumber = 20001;

    /** A failure as the order screens read it: {result:false, msg} (their Data bean wants a list in data). */
    static JsonObject fail(String msg) {
        return StubServer.result(false, msg);
    }

    OrderApi(StubServer server) {
        this.server = server;
    }

    public static OrderApi register(StubServer server) {
        OrderApi api = new OrderApi(server);
        api.seed();
        Records.route(server, "order3", api::newOrders);
        Records.route(server, "order3/batch-delete", api::newOrdersDelete);
        Records.route(server, "order/", api::orders);
        Records.route(server, "order/statuscount/", api::statusCount);
        Records.route(server, "order/confirm_order/", api::confirm);
        Records.route(server, "order/shopcart/", api::cart);
        Records.route(server, "order/address/", api::address);
        Records.route(server, "pay-order/transfer/", api::transfer);
        server.orders = api;
        return api;
    }

    private void seed() {
        good("stocks", "88001", "13900139001", "1.02", 1, "D", "VVS1", "GIA", "2185934411", "68500");
        good("stocks", "88002", "13900139001", "0.71", 2, "F", "VS1", "GIA", "6182735520", "23800");
        good("stocks", "88003", "13700137002", "2.01", 3, "H", "SI1", "IGI", "LG512233001", "96000");
        good("parcels", "52001", "13700137002", "10.35", 1, "F-G", "VS", "", "", "41400");
        good("inlays", "61001", "13600136003", "0.50", 1, "G", "VS2", "NGTC", "N2201553", "12800");
        good("gems", "73001", "13600136003", "3.12", 10, "Royal Blue", "VVS", "GRS", "GRS2021-06611", "150000");
        good("stocks", "88010", "13800138000", "0.90", 1, "E", "VS2", "GIA", "1176542201", "31500");
        // what else the order screens read: a stone's grades and the rest a stone of the goods area has, a parcel's category
        // code (their options' white 0), an inlay's jewellery type, main stone, material and place (Country and State)
        for (String line : new String[]{"88001|EX|EX|EX|N|-25", "88002||EX|VG|F|-33", "88003||VG|VG|N|-30", "88010|EX|EX|VG|N|-31"}) {
            String[] f = line.split("\\|", -1);
            JsonObject stone = goods.get("stocks/" + f[0]);
            long grain = Math.round(price(stone) / 7);
            set("stocks/" + f[0], "Cut", f[1], "Polish", f[2], "Symmetry", f[3], "Fluorescence", f[4], "OriginDiscountReturn", f[5],
                    "OriginUSDPerGrain", grain, "OriginUSDPerCarat", Math.round(grain / Records.number(str(stone, "Weight"), 1)));
            server.goods.completeStone(stone);
        }
        set("parcels/52001", "Category", "0");
        set("inlays/61001", "StyleNo", "R-6101", "Category", "1", "Type", "1", "MainWeight", "0.50", "Material", "18K", "Country", "深圳", "State", "");
        String me = "13800138000";
        JsonObject home = obj("AddresId", Records.newId(), "is_default", "1", "Addressee", "Li Ming", "Telephone", me,
                "FullAddress", "广东省深圳市罗湖区水贝二路 18 号 1203 室", "ZipCode", "518020");
        JsonObject office = obj("AddresId", Records.newId(), "is_default", "0", "Addressee", "Li Ming", "Telephone", "0755-25561234",
                "FullAddress", "上海市黄浦区南京东路 100 号 8 楼", "ZipCode", "200001");
        list(addresses, me).addAll(Arrays.asList(home, office));
        list(carts, me).add(obj("ID", Records.newId(), "GoodsID", "88002", "Classify", "stocks"));
        list(carts, me).add(obj("ID", Records.newId(), "GoodsID", "52001", "Classify", "parcels"));
        JsonObject unpaid = order(me, "13900139001", Arrays.asList(goods.get("stocks/88001")), home);
        JsonObject shipped = order(me, "13600136003", Arrays.asList(goods.get("inlays/61001")), home);
        shipped.addProperty("PayStatus", "2");
        shipped.addProperty("OrderStatus", "1");
        shipped.addProperty("PaymentStatus", "2");
        shipped.addProperty("ShipmentCompany", "顺丰速运");
        shipped.addProperty("ShipmentNumber", "SF1302846617725");
        JsonObject sold = order("13700137002", me, Arrays.asList(goods.get("stocks/88010")), office);
        sold.addProperty("PayStatus", "2");
        sold.addProperty("PaymentStatus", "2");
        long now = System.currentTimeMillis();
        newOrder(me, "stocks", goods.get("stocks/88003"), "Please check the inclusions", now - 86400_000L);
        newOrder(me, "stocks", goods.get("stocks/88002"), "", now - 3 * 86400_000L);
        newOrder(me, "parcels", goods.get("parcels/52001"), "Need it by Friday", now - 2 * 86400_000L);
        newOrder(me, "gems", goods.get("gems/73001"), "", now - 5 * 86400_000L);
        newOrder(me, "inlays", goods.get("inlays/61001"), "Ring size 12", now - 4 * 86400_000L);
    }

    private void good(String classify, String id, String supplier, String weight, int shape, String color, String clarity,
                      String certType, String certNo, String price) {
        goods.put(classify + "/" + id, obj("ID", id, "GoodsID", id, "Classify", classify, "SN", classify.substring(0, 1).toUpperCase(Locale.US) + id,
                "OriginSN", "SZ-" + id, "Supplier", supplier, "ShortName", server.goods.shortName(supplier), "Weight", weight, "WeightDesc", weight + "ct", "Shape", shape,
                "Color", color, "ColorDesc", color, "Clarity", clarity, "ClarityDesc", clarity, "CertType", certType, "CertNo", certNo,
                "Price", price, "EachRMBPrice", price, "Status", "1", "State", "1", "OnShelves", "1", "Place", "深圳",
                "Images", "static/goods/" + classify + "-" + id + ".jpg|", "Category", classify, "InsertTime", Records.now(), "UpdateTime", Records.now()));
    }

    private void set(String key, Object... kv) {
        obj(kv).entrySet().forEach(e -> goods.get(key).add(e.getKey(), e.getValue()));
    }

    static <V> List<V> list(Map<String, List<V>> map, String key) {
        List<V> v = map.get(key);
        if (v == null) {
            v = new ArrayList<>();
            map.put(key, v);
        }
        return v;
    }

    private String me(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        return u == null ? null : u.user;
    }

    private static double price(JsonObject good) {
        return Records.number(str(good, "Price") != null ? str(good, "Price") : String.valueOf(str(good, "BuyRMB")), 0);
    }

    /** Goods by Classify and ID, from this catalogue or the goods area's, with ID, Classify, Price and EachRMBPrice set. */
    JsonObject find(String classify, String id) {
        JsonObject g = goods.get(classify + "/" + id);
        if (g == null && (g = otherGoods.apply(classify, id)) != null) {
            g = g.deepCopy();
            g.addProperty("ID", id);
            g.addProperty("Classify", classify);
            g.addProperty("Price", String.format(Locale.US, "%.2f", price(g)));
            g.addProperty("EachRMBPrice", str(g, "Price"));
            if ("parcels".equals(classify)) { // the goods area counts white 1 and fancy 2, the order screens 0 and 1
                g.addProperty("Category", String.valueOf((int) Records.number(str(g, "Category"), 1) - 1));
            } else if ("inlays".equals(classify)) { // the goods area's Type (its options' 4 bracelet, 5 necklace) is the order screens'
                // (4 necklace, 5 chain), whose inlays are of category 1 and placed by Country and State
                g.addProperty("Type", "4".equals(str(g, "Type")) ? "5" : "5".equals(str(g, "Type")) ? "4" : str(g, "Type"));
                g.addProperty("Category", "1");
                g.addProperty("Country", str(g, "Place"));
                g.addProperty("State", "");
            }
            goods.put(classify + "/" + id, g);
        }
        return g;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A classic order of some goods from one supplier to a buyer, unpaid. */
    public JsonObject order(String buyer, String supplier, List<JsonObject> items, JsonObject address) {
        JsonArray infos = new JsonArray();
        double total = 0;
        for (JsonObject g : items) {
            infos.add(goodsInfo(Records.newId(), g));
            total += price(g);
        }
        JsonObject o = obj("ID", String.valueOf(nextNumber++), "Buyer", buyer, "Supplier", supplier, "GoodsInfo", infos,
                "GoodsID", items.isEmpty() ? "" : str(items.get(0), "ID"), "Price", money(total), "PayTotalPrice", money(total),
                "PartPayPrice", "0.00", "PayMethod", "1", "PayStatus", "1", "TradeStatus", "0", "OrderStatus", "0", "PaymentStatus", "2",
                "AftermarketStatus", "0", "AppealStatus", "0", "ShipmentCompany", "", "ShipmentNumber", "", "CreateTime", Records.now());
        setAddress(o, address);
        orders.add(0, o);
        return o;
    }

    private static void setAddress(JsonObject order, JsonObject address) {
        for (String k : new String[]{"Addressee", "Telephone", "FullAddress", "ZipCode"}) {
            String v = address == null ? null : str(address, k);
            order.addProperty(k, v == null ? "" : v);
        }
    }

    /** A cart or order line: its own ID, the goods' fields, and the goods under "info". */
    private static JsonObject goodsInfo(String lineId, JsonObject good) {
        JsonObject line = good.deepCopy();
        line.addProperty("ID", lineId);
        line.addProperty("GoodsID", str(good, "ID"));
        line.add("info", good.deepCopy());
        return line;
    }

    private void newOrder(String user, String goodsType, JsonObject good, String remarks, long at) {
        JsonObject item = good.deepCopy();
        item.addProperty("ID", (int) Records.number(str(good, "ID"), 0));
        item.addProperty("Remark", remarks);
        item.addProperty("Quantity", "1");
        item.addProperty("InventoryCount", "1");
        item.addProperty("Type", goodsType);
        item.addProperty("MediaID", str(good, "ID"));
        item.addProperty("OriginUSDPerGrain", Records.number(str(good, "Price"), 0) / 7.0);
        JsonArray items = new JsonArray();
        items.add(item);
        newOrders.add(obj("order_id", "N" + (nextNumber++), "order_time", Records.time(at), "user", user, "supplier", str(good, "Supplier"),
                "goods_type", goodsType, "remarks", remarks, "status", 0, "update_time", Records.time(at), "api_url", goodsType + "/" + str(good, "ID"),
                "order_exchange_rate", "7.00", "order_items", items));
    }

    // order3 : GET ?goods_type&page_no&page_size (placing one, POST, is the goods area's)
    Object newOrders(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        if (!"GET".equals(call.method)) {
            return null; // placing an order is the goods area's, which shares this path
        }
        String goodsType = call.param("goods_type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : newOrders) {
            if (me.equals(str(o, "user")) && (goodsType == null || goodsType.equals(str(o, "goods_type")))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> str(b, "order_time").compareTo(str(a, "order_time")));
        JsonObject answer = ok("ok", "code", 0, "data", Records.array(Records.page(mine, call, 10)));
        answer.addProperty("count", mine.size());
        return answer;
    }

    // order3/batch-delete {ids}
    Object newOrdersDelete(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<String> ids = Records.list(call, "ids");
        int removed = 0;
        for (java.util.Iterator<JsonObject> it = newOrders.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (me.equals(str(o, "user")) && ids.contains(str(o, "order_id"))) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? fail("没有可删除的订单") : ok("已删除 " + removed + " 个订单", "code", 0);
    }

    /** The goods the call names in Goods[{ID, Classify}], grouped by supplier (Data rows). */
    private Object groupGoods(StubServer.Call call, List<JsonObject> picked) {
        Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
        for (JsonObject g : picked) {
            String supplier = str(g, "Supplier");
            JsonObject group = bySupplier.get(supplier);
            if (group == null) {
                group = obj("Supplier", supplier, "ID", "", "Price", "0.00", "GoodsInfo", new JsonArray());
                bySupplier.put(supplier, group);
            }
            group.getAsJsonArray("GoodsInfo").add(goodsInfo(str(g, "ID"), g));
            group.addProperty("Price", money(Records.number(str(group, "Price"), 0) + price(g)));
        }
        return ok("ok", "data", Records.array(new ArrayList<>(bySupplier.values())));
    }

    private List<JsonObject> sentGoods(StubServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement sent = call.json().get("Goods");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject g = find(str(e.getAsJsonObject(), "Classify"), str(e.getAsJsonObject(), "ID"));
                    if (g == null) {
                        return null;
                    }
                    out.add(g);
                }
            }
        }
        return out;
    }

    // order/confirm_order/ {Goods[{ID, Classify}]}
    Object confirm(StubServer.Call call) {
        if (me(call) == null) {
            return Records.noToken();
        }
        List<JsonObject> picked = sentGoods(call);
        if (picked == null) {
            return fail("商品不存在或已下架");
        }
        return picked.isEmpty() ? fail("请选择商品") : groupGoods(call, picked);
    }

    // order/shopcart/ : GET ?page&page_size, POST {Goods}, DELETE ?ID=..&ID=..
    Object cart(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<JsonObject> cart = list(carts, me);
        if ("POST".equals(call.method)) {
            List<JsonObject> picked = sentGoods(call);
            if (picked == null || picked.isEmpty()) {
                return fail("商品不存在或已下架");
            }
            for (JsonObject g : picked) {
                boolean in = false;
                for (JsonObject line : cart) {
                    in |= str(g, "ID").equals(str(line, "GoodsID")) && str(g, "Classify").equals(str(line, "Classify"));
                }
                if (!in) {
                    cart.add(obj("ID", Records.newId(), "GoodsID", str(g, "ID"), "Classify", str(g, "Classify")));
                }
            }
            return ok("已加入购物车");
        }
        if ("DELETE".equals(call.method)) {
            List<String> ids = Records.values(call, "ID");
            int before = cart.size();
            cart.removeIf(line -> ids.contains(str(line, "ID")));
            return before == cart.size() ? fail("购物车中没有该商品") : ok("已删除");
        }
        Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
        for (JsonObject line : Records.page(cart, call, 10)) {
            JsonObject g = find(str(line, "Classify"), str(line, "GoodsID"));
            if (g == null) {
                continue;
            }
            JsonObject group = bySupplier.get(str(g, "Supplier"));
            if (group == null) {
                group = obj("Supplier", str(g, "Supplier"), "Price", "0.00", "GoodsInfo", new JsonArray());
                bySupplier.put(str(g, "Supplier"), group);
            }
            group.getAsJsonArray("GoodsInfo").add(goodsInfo(str(line, "ID"), g));
            group.addProperty("Price", money(Records.number(str(group, "Price"), 0) + price(g)));
        }
        return ok("ok", "data", Records.array(new ArrayList<>(bySupplier.values())), "count", cart.size());
    }

    // order/address/ : GET, POST {Addressee, Telephone, FullAddress, ZipCode}, PUT {AddresId, ...|is_default}, DELETE ?AddresId
    Object address(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        List<JsonObject> book = list(addresses, me);
        String id = call.param("AddresId");
        JsonObject found = null;
        for (JsonObject a : book) {
            if (str(a, "AddresId").equals(id)) {
                found = a;
            }
        }
        switch (call.method) {
            case "POST":
            case "PUT":
                if ("PUT".equals(call.method) && found == null) {
                    return fail("地址不存在");
                }
                JsonObject a = found == null ? obj("AddresId", Records.newId(), "is_default", book.isEmpty() ? "1" : "0") : found;
                for (String k : new String[]{"Addressee", "Telephone", "FullAddress", "ZipCode"}) {
                    if (call.param(k) != null) {
                        a.addProperty(k, call.param(k).trim());
                    }
                }
                if (str(a, "Addressee") == null || str(a, "Addressee").isEmpty() || str(a, "Telephone") == null
                        || str(a, "Telephone").isEmpty() || str(a, "FullAddress") == null || str(a, "FullAddress").isEmpty()) {
                    return fail("请填写收货人、电话和详细地址");
                }
                if (found == null) {
                    book.add(a);
                }
                String def = call.param("is_default");
                if ("1".equals(def) || "true".equals(def)) {
                    for (JsonObject other : book) {
                        other.addProperty("is_default", other == a ? "1" : "0");
                    }
                }
                return ok("地址已保存", "data", a);
            case "DELETE":
                if (found == null) {
                    return fail("地址不存在");
                }
                book.remove(found);
                if ("1".equals(str(found, "is_default")) && !book.isEmpty()) {
                    book.get(0).addProperty("is_default", "1");
                }
                return ok("地址已删除");
            default:
                List<JsonObject> sorted = new ArrayList<>(book);
                sorted.sort((x, y) -> str(y, "is_default").compareTo(str(x, "is_default")));
                return ok("ok", "data", Records.array(sorted));
        }
    }

    public JsonObject findOrder(String id) {
        for (JsonObject o : orders) {
            if (str(o, "ID").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject o, StubServer.Call call, String key) {
        List<String> wanted = Records.values(call, key);
        return wanted.isEmpty() || wanted.contains(str(o, key));
    }

    // order/ : GET <buyer|seller|id>?statuses&Classify&page ; POST {address, Goods} ; PUT {ID, changes}
    Object orders(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        if ("POST".equals(call.method)) {
            return create(call, me);
        }
        if ("PUT".equals(call.method)) {
            return change(call, me);
        }
        String which = Records.segment(call);
        if (!"buyer".equals(which) && !"seller".equals(which)) {
            JsonObject o = findOrder(which);
            if (o == null || !me.equals(str(o, "Buyer")) && !me.equals(str(o, "Supplier"))) {
                return fail("订单不存在");
            }
            return ok("ok", "data", one(o));
        }
        List<String> classify = Records.values(call, "Classify");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            boolean mine = me.equals(str(o, "buyer".equals(which) ? "Buyer" : "Supplier"));
            boolean kind = classify.isEmpty();
            for (JsonElement g : o.getAsJsonArray("GoodsInfo")) {
                kind |= classify.contains(str(g.getAsJsonObject(), "Classify"));
            }
            if (mine && kind && matches(o, call, "PayStatus") && matches(o, call, "TradeStatus") && matches(o, call, "OrderStatus")
                    && matches(o, call, "PaymentStatus")) {
                rows.add(o);
            }
        }
        return ok("ok", "data", Records.array(Records.page(rows, call, 10)), "count", rows.size());
    }

    private Object create(StubServer.Call call, String me) {
        JsonObject address = obj("Addressee", call.param("Addressee"), "Telephone", call.param("Telephone"),
                "FullAddress", call.param("FullAddress"), "ZipCode", call.param("ZipCode") == null ? "" : call.param("ZipCode"));
        if (call.param("Addressee") == null || call.param("Telephone") == null || call.param("FullAddress") == null) {
            return fail("请选择收货地址");
        }
        JsonElement sent = call.json().get("Goods");
        JsonArray made = new JsonArray();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject part = e.getAsJsonObject();
                Map<String, List<JsonObject>> bySupplier = new LinkedHashMap<>();
                for (JsonElement d : part.has("data") ? part.getAsJsonArray("data") : new JsonArray()) {
                    JsonObject g = find(str(d.getAsJsonObject(), "Classify"), str(d.getAsJsonObject(), "ID"));
                    if (g == null) {
                        return fail("商品不存在或已下架");
                    }
                    if (me.equals(str(g, "Supplier"))) {
                        return fail("不能购买自己的商品");
                    }
                    list(bySupplier, str(g, "Supplier")).add(g);
                }
                for (Map.Entry<String, List<JsonObject>> s : bySupplier.entrySet()) {
                    JsonObject o = order(me, s.getKey(), s.getValue(), address);
                    for (String k : new String[]{"PayMethod", "TradeStatus", "PartPayPrice"}) {
                        if (str(part, k) != null) {
                            o.addProperty(k, str(part, k));
                        }
                    }
                    if (bySupplier.size() == 1 && str(part, "PayTotalPrice") != null) {
                        o.addProperty("PayTotalPrice", money(Records.number(str(part, "PayTotalPrice"), price(o))));
                    }
                    list(carts, me).removeIf(line -> {
                        for (JsonElement g : o.getAsJsonArray("GoodsInfo")) {
                            if (str(g.getAsJsonObject(), "GoodsID").equals(str(line, "GoodsID"))) {
                                return true;
                            }
                        }
                        return false;
                    });
                    made.add(o);
                }
            }
        }
        return made.size() == 0 ? fail("请选择商品") : ok("下单成功", "data", made);
    }

    /** Order answers carry their orders as a list (Data.data), even a single one. */
    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private Object change(StubServer.Call call, String me) {
        JsonObject o = findOrder(call.param("ID"));
        if (o == null || !me.equals(str(o, "Buyer")) && !me.equals(str(o, "Supplier"))) {
            return fail("订单不存在");
        }
        boolean seller = me.equals(str(o, "Supplier")), unpaid = "1".equals(str(o, "PayStatus"));
        String pay = call.param("PayStatus"), total = call.param("PayTotalPrice"), status = call.param("OrderStatus");
        String number = call.param("ShipmentNumber"), company = call.param("ShipmentCompany");
        if ("3".equals(pay)) {
            if (!unpaid) {
                return fail("订单已支付，不能取消");
            }
            o.addProperty("PayStatus", "3");
            return ok("订单已取消", "data", one(o));
        }
        if (total != null) {
            if (!seller || !unpaid) {
                return fail("只有卖家可以修改未付款订单的价格");
            }
            double v = Records.number(total, -1);
            if (v <= 0) {
                return fail("价格不正确");
            }
            o.addProperty("PayTotalPrice", money(v));
            return ok("价格已修改", "data", one(o));
        }
        if (number != null || company != null) {
            if (!seller || !"2".equals(str(o, "PayStatus"))) {
                return fail("订单未付款，不能发货");
            }
            if (number == null || number.trim().isEmpty() || company == null || company.trim().isEmpty()) {
                return fail("请填写快递公司和快递单号");
            }
            o.addProperty("ShipmentNumber", number.trim());
            o.addProperty("ShipmentCompany", company.trim());
            o.addProperty("OrderStatus", status == null ? "1" : status);
            o.addProperty("TradeStatus", "2");
            return ok("已发货", "data", one(o));
        }
        if (status != null) {
            if (!"2".equals(str(o, "PayStatus"))) {
                return fail("订单未付款");
            }
            o.addProperty("OrderStatus", status);
            return ok("订单状态已更新", "data", one(o));
        }
        if (call.param("FullAddress") != null) {
            if (!unpaid || seller) {
                return fail("订单已支付，不能修改地址");
            }
            setAddress(o, obj("Addressee", call.param("Addressee"), "Telephone", call.param("Telephone"),
                    "FullAddress", call.param("FullAddress"), "ZipCode", call.param("ZipCode")));
            return ok("收货地址已保存", "data", one(o));
        }
        return fail("没有要修改的内容");
    }

    // order/statuscount/<buyer|seller>
    Object statusCount(StubServer.Call call) {
        String me = me(call);
        if (me == null) {
            return Records.noToken();
        }
        String side = "seller".equals(Records.segment(call)) ? "Supplier" : "Buyer";
        int notPay = 0, paid = 0, shipped = 0, done = 0, afterSale = 0, direct = 0;
        for (JsonObject o : orders) {
            if (!me.equals(str(o, side))) {
                continue;
            }
            String pay = str(o, "PayStatus"), status = str(o, "OrderStatus");
            notPay += "1".equals(pay) ? 1 : 0;
            paid += "2".equals(pay) && "0".equals(status) ? 1 : 0;
            shipped += "2".equals(pay) && "1".equals(status) ? 1 : 0;
            done += "2".equals(pay) && "2".equals(status) ? 1 : 0;
            afterSale += "0".equals(str(o, "AftermarketStatus")) ? 0 : 1;
            direct += "1".equals(str(o, "TradeStatus")) ? 1 : 0;
        }
        return obj("result", "true", "msg", "ok", "not_pay_count", notPay, "have_pay_count", paid, "shipped_count", shipped,
                "sec_transactions_count", done, "after_sale_count", afterSale, "direct_deal_count", direct);
    }

    // pay-order/transfer/ {pay_type, total_fee (fen), body} : a WeChat payment order, which stays unpaid
    Object transfer(StubServer.Call call) {
        if (me(call) == null) {
            return Records.noToken();
        }
        int fen = Records.intParam(call, 0, "total_fee");
        if (fen <= 0) {
            return fail("支付金额不正确");
        }
        // The prepay id here is made up locally, and the appid, partnerid and sign are fixed or
        // hashed values, not ones issued and signed by WeChat Pay, so a client cannot complete a
        // payment with them; and since no WeChat payment notice ever reaches this stub, the stored
        // entry stays with paid false and no order's PayStatus changes from it.
        String prepay = "wx" + Records.newId();
        payments.put(prepay, obj("user", me(call), "pay_type", call.param("pay_type"), "total_fee", fen, "body", call.param("body"), "paid", false));
        return ok("ok", "pay_data", obj("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", prepay,
                "noncestr", Records.newId().substring(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((prepay + fen).hashCode()).toUpperCase(Locale.US)));
    }
}
