package com.pritania.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server: the goods. Holds loose diamonds (stocks), empty settings, inlays, gems, parcels
 * and jade, and answers their searches ({@code <kind>/filters/}) as the header/rows table the app
 * maps by column name (Tag: HomeApi's hot words), shelving, adding stock, the stock sheet download,
 * the one-click order ({@code order3}, POST; OrderApi lists them), the temporary search offer and
 * the supplier directory. The suppliers are AccountApi's accounts.
 */
public class GoodsApi {
    /** Kind → its goods; each good is a record whose keys are the table's columns. */
    public final Map<String, List<JsonObject>> goods = new LinkedHashMap<>();
    /** Stock sheets made by {@code stocks/archives/}, by file name. */
    final Map<String, byte[]> archives = new LinkedHashMap<>();
    /** Filtered searches made per token by users without the search right (mode bit 0). */
    final Map<String, Integer> freeSearches = new LinkedHashMap<>();
    static final int FREE_SEARCHES = 3;
    /** Kinds in order-type order (GoodsType 1..5), then jade; their web page names. */
    static final String[] KINDS = {"stocks", "inlay-settings", "inlays", "gems", "parcels", "emeralds"};
    public static final String[] WEB_NAMES = {"my-stocks", "inlays-sets", "inlays", "gems", "parcels", "emeralds"};
    static final List<String> STOCK_COLUMNS = Arrays.asList("ID", "SN", "OriginSN", "IsFancy", "IsLabGrown",
            "Status", "OnShelves", "Shape", "Weight", "Color", "Clarity", "Cut", "Polish", "Symmetry", "Fluorescence",
            "CertType", "CertNo", "Place", "Measurement", "MeasurementMin", "MeasurementMax", "MeasurementHeight",
            "DepthPct", "TablePct", "OriginDiscountReturn", "OriginUSDPerCarat", "OriginUSDPerGrain",
            "MarketUSDPerGrain", "ExchangeRate", "SalesExchangerate", "Milky", "Hue", "HA", "BlackDefect",
            "OtherDefect", "EyeClean", "Comments", "Supplier", "ShortName", "MediaID", "HasImage", "HasVideo",
            "InventoryCount", "BuyRMB", "BuyUSD", "EnterpriseCertification", "Tag", "InsertTime", "UpdateTime");
    /** Fields AddPersonal_DiamondActivity requires before it sends a stone. */
    static final String[] REQUIRED = {"Shape", "Weight", "Color", "Clarity", "Cut", "Polish", "Symmetry",
            "Fluorescence", "OriginSN", "Place", "OriginUSDPerCarat"};
    static final List<String> NUMERIC = Arrays.asList("Shape", "Weight", "Status", "OnShelves", "DepthPct",
            "TablePct", "OriginDiscountReturn", "OriginUSDPerCarat", "OriginUSDPerGrain");
    /** Filter values that stand for groups of stored codes (the search forms send these). */
    static final Map<String, Map<String, List<String>>> ALIASES = new LinkedHashMap<>();

    static {
        alias("Place", "mainland", "CHN", "SH", "GZ", "SZ", "HZ", "BJ");
        alias("Place", "hk", "HK");
        alias("Place", "ind", "IND");
        alias("Place", "usa", "USA");
        alias("Place", "isr", "ISR");
        alias("Place", "tha", "TL", "THA");
        alias("Place", "are", "UAE");
        alias("Place", "bel", "BEL");
        for (String lab : new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", "NN"}) {
            alias("CertType", lab.toLowerCase(Locale.ROOT), lab);
        }
        alias("Milky", "none", "ML0", "");
        alias("Milky", "light", "ML1");
        alias("Hue", "none", "BR0 GR0", "BR0", "GR0", "");
        alias("Hue", "light", "BR1", "GR1");
    }

    /**
     * What the other kinds' search forms send for the goods' words: their options' codes
     * (assets/options.json), by "kind.Field" or, where the codes differ by Category, "kind/Category.Field".
     */
    static final Map<String, Map<String, String>> FORM_CODES = new LinkedHashMap<>();

    static {
        formCodes("gems.Shape", "1=1|2=8|3=5|4=6|5=10|6=3|7=7|8=11"); // the stones' shape codes
        formCodes("gems.CertType", "1=GRS|2=GUILD|3=SSEF|4=GIA|5=NGTC");
        formCodes("gems/1.Color", "1=VIVID RED|3=RED");
        formCodes("gems/1.Place", "1=MMR|2=MOZ|3=THA|4=LKA");
        formCodes("gems/2.Color", "1=ROYALBLUE|2=CORNFLOWER BLUE|3=BLUE|4=PINK");
        formCodes("gems/2.Place", "1=LKA|3=MDG|4=MMR");
        formCodes("gems/3.Color", "1=GREEN");
        formCodes("gems/3.Place", "1=COL|2=ZMB|3=BRA");
        formCodes("gems/4.Place", "1=TZA");
        formCodes("parcels/1.Color", "1=D-E|2=F-G|3=H-I|4=J-K");
        formCodes("parcels/2.Color", "1=fancy YELLOW|2=fancy PINK|3=fancy BLUE|4=fancy GREEN");
        formCodes("parcels.Clarity", "1=VVS|2=VS|3=SI");
        formCodes("inlays/2.MainColor", "1=D|2=E|3=F|4=G|5=H|6=I|7=J|8=K");
        formCodes("inlays.MainClarity", "1=FL|2=IF|3=VVS1|4=VVS2|5=VS1|6=VS2|7=SI1|8=SI2");
        formCodes("inlay-settings.Material", "1=PT950|2=18K|3=18K|4=18K");
        formCodes("emeralds.Type", "1=手镯|2=挂件|3=戒面|4=手串|5=摆件|6=耳饰|7=其它");
        formCodes("emeralds.Type2", "1=圆条|2=正装|3=贵妃"); // the jade form's second row, the bangles' shapes
        formCodes("emeralds.Texture", "1=玻璃种|2=冰种|3=糯种|4=豆种");
    }

    StubServer server;
    long nextId = 1000;

    static void alias(String field, String name, String... codes) {
        ALIASES.computeIfAbsent(field, k -> new LinkedHashMap<>()).put(name, Arrays.asList(codes));
    }

    static void formCodes(String key, String pairs) {
        for (String pair : pairs.split("\\|")) {
            FORM_CODES.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(pair.split("=")[0], pair.split("=")[1]);
        }
    }

    public static GoodsApi register(StubServer server) {
        GoodsApi api = new GoodsApi();
        api.server = server;
        server.goods = api;
        api.seed();
        for (String kind : KINDS) {
            server.route(kind + "/filters/", call -> api.search(call, call.path.substring(0, call.path.indexOf('/'))));
        }
        server.route("stocks/shelves/", api::shelves);
        server.route("stocks/archives/", api::archives);
        server.route("stocks/", api::addStocks);
        server.route("order3", api::order);
        server.route("pay-order/mode-experience/", api::experience);
        server.route("cg-api/suppliers-dc/", api::supplierDirectory);
        return api;
    }

    // ---- seed data -------------------------------------------------------------------------

    void seed() {
        // Shape|Weight|Color|Clarity|Cut|Polish|Symmetry|Fluorescence|Lab|CertNo|Place|Discount|USD/ct list|Supplier|LabGrown|Status|media
        // (the suppliers are AccountApi's; they and 13700137000 hold the inventory right, mode bit 4)
        String[] stones = {
                "1|0.51|D|VVS1|EX|EX|EX|N|GIA|2141438167|HK|-28|9800|13900139001|0|1|iv",
                "1|1.01|F|VS1|EX|EX|EX|N|GIA|5182736451|CHN|-32|16500|13900139001|0|1|i",
                "1|1.50|G|VS2|VG|VG|EX|F|GIA|6203948172|IND|-35|19000|13900139002|0|1|",
                "5|0.70|E|SI1||EX|VG|M|IGI|LG521234567|USA|-40|7200|13900139004|1|1|i",
                "6|2.02|H|VS1||VG|VG|N|GIA|1192837465|BEL|-30|28000|13900139002|0|2|",
                "10|0.90|I|SI2||GD|GD|S|HRD|190045612|ISR|-45|5400|13900139004|0|1|",
                "2|1.20|D|IF||EX|EX|N|GIA|2275849301|HK|-20|31000|13700137000|0|4|",
                "1|3.05|J|SI1|EX|EX|EX|F|GIA|7319284756|UAE|-38|26000|13900139001|0|1|v",
                "1|0.30|K|VS2|VG|VG|VG|N|NGTC|N20231145|SH|-50|2300|13700137000|0|1|",
                "8|1.02|fancy intense YELLOW|VS2||EX|VG|N|GIA|2196354870|HK|0|12500|13900139002|0|1|i",
                "6|0.55|fancy vivid PINK|SI1||VG|VG|N|GIA|2205817364|BEL|0|98000|13900139002|0|1|",
                "1|1.00|fancy BLUE|VS1|EX|EX|EX|N|IGI|LG600112233|USA|0|3100|13900139004|1|1|",
        };
        List<JsonObject> stocks = new ArrayList<>();
        for (String line : stones) {
            String[] f = line.split("\\|", -1);
            JsonObject s = new JsonObject();
            s.addProperty("ID", nextId++);
            s.addProperty("Shape", Integer.parseInt(f[0]));
            s.addProperty("Weight", Double.parseDouble(f[1]));
            String[] keys = {"Color", "Clarity", "Cut", "Polish", "Symmetry", "Fluorescence", "CertType", "CertNo", "Place"};
            for (int i = 0; i < keys.length; i++) {
                s.addProperty(keys[i], f[2 + i]);
            }
            double discount = Double.parseDouble(f[11]);
            s.addProperty("OriginDiscountReturn", discount);
            s.addProperty("OriginUSDPerCarat", Math.round(Double.parseDouble(f[12]) * (100 + discount) / 100));
            s.addProperty("Supplier", f[13]);
            s.addProperty("IsLabGrown", Integer.parseInt(f[14]));
            s.addProperty("Status", Integer.parseInt(f[15]));
            s.addProperty("OriginSN", "S" + f[9].substring(f[9].length() - 5));
            s.addProperty("Milky", "ML0");
            s.addProperty("Hue", "BR0 GR0");
            s.addProperty("EyeClean", "100%");
            s.addProperty("OnShelves", 1);
            completeStone(s);
            s.addProperty("InsertTime", "2026-12-01 09:30:00");
            s.addProperty("UpdateTime", "2026-12-10 15:00:00");
            stocks.add(s);
            for (char m : f[16].toCharArray()) {
                String category = m == 'i' ? "images" : "videos";
                for (int n = 1; n <= (m == 'i' ? 2 : 1); n++) {
                    String key = category + "/" + s.get("CertNo").getAsString() + "-" + n + (m == 'i' ? ".png" : ".mp4");
                    server.oss.putObject(key, m == 'i' ? OssApi.PNG : "video".getBytes(StandardCharsets.UTF_8));
                    server.oss.addMedia(s.get("MediaID").getAsString(), category, key);
                }
            }
        }
        goods.put("stocks", stocks);
        goods.put("inlay-settings", items("inlay-settings",
                "Category=1|Type=1|StyleNo=R-1021|Material=18K|Quantity=3|LaborFee=380|Wastage=0.12|Manufactor=Shenzhen Fine Jewelry|TotalWeight=3.20|MainWeight=0.50|GoldPrice=420|NetGoldWeight=2.9|SidePrice=600|Insurance=20|SideLaborFee=15|SideNum=12|Supplier=13700137000|Tag=戒托",
                "Category=1|Type=2|StyleNo=P-2203|Material=PT950|Quantity=1|LaborFee=450|Wastage=0.15|Manufactor=Panyu Works|TotalWeight=2.10|MainWeight=0.30|GoldPrice=260|NetGoldWeight=1.9|SidePrice=320|Insurance=20|SideLaborFee=15|SideNum=8|Supplier=13700137000|Tag=吊坠托",
                "Category=1|Type=3|StyleNo=E-0310|Material=18K|Quantity=5|LaborFee=300|Wastage=0.10|Manufactor=Shenzhen Fine Jewelry|TotalWeight=2.60|MainWeight=0.25|GoldPrice=420|NetGoldWeight=2.4|SidePrice=0|Insurance=10|SideLaborFee=0|SideNum=0|Supplier=13900139003|Tag=耳钉托"));
        goods.put("inlays", items("inlays",
                "Category=2|Type=1|StyleNo=DR-1001|Series=Classic Solitaire|Material=18K|Weight=3.05|MainWeight=1.01|MainColor=F|MainClarity=VS1|Place=SZ|Quantity=1|MarketPrice=68800|Price=52000|Supplier=13700137000|Tag=钻戒",
                "Category=2|Type=5|StyleNo=DN-2002|Series=Halo|Material=PT950|Weight=4.80|MainWeight=0.50|MainColor=G|MainClarity=VS2|Place=HK|Quantity=2|MarketPrice=32800|Price=24500|Supplier=13700137000|Tag=项链",
                "Category=2|Type=4|StyleNo=DB-3003|Series=Tennis|Material=18K|Weight=9.20|MainWeight=2.10|MainColor=H|MainClarity=SI1|Place=GZ|Quantity=1|MarketPrice=89000|Price=71000|Supplier=13900139003|Tag=手链"));
        goods.put("gems", items("gems",
                "Category=1|Shape=5|Weight=2.05|Color=VIVID RED|Clarity=VS|Place=MMR|Process=1|CertType=GRS|CertNo=GRS2026-081234|Price=168000|Supplier=13900139003|Tag=红宝石",
                "Category=2|Shape=10|Weight=3.12|Color=ROYALBLUE|Clarity=VVS|Place=LKA|Process=2|CertType=GRS|CertNo=GRS2026-094411|Price=96000|Supplier=13900139003|Tag=蓝宝石",
                "Category=3|Shape=3|Weight=1.48|Color=GREEN|Clarity=SI|Place=COL|Process=3|CertType=GUBELIN|CertNo=GUB-2611087|Price=54000|Supplier=13900139003|Tag=祖母绿",
                "Category=4|Shape=6|Weight=5.60|Color=BLUE|Clarity=VS|Place=TZA|Process=1|CertType=NGTC|CertNo=N2026-55123|Price=21000|Supplier=13900139002|Tag="));
        goods.put("parcels", items("parcels",
                "Category=1|Shape=1|Size=1.0-1.5mm|Color=F-G|Clarity=VS|Place=IND|Weight=12.5|Quantity=480|Price=5200|Supplier=13900139004|Tag=白钻统包",
                "Category=1|Shape=2|Size=2.0-2.5mm|Color=H-I|Clarity=SI|Place=HK|Weight=8.3|Quantity=150|Price=7600|Supplier=13900139004|Tag=白钻统包",
                "Category=2|Shape=5|Size=3x5mm|Color=fancy PINK|Clarity=SI|Place=IND|Weight=20.4|Quantity=60|Price=3100|Supplier=13900139004|Tag=彩钻统包"));
        goods.put("emeralds", items("emeralds",
                "Category=1|Type=手镯|Type2=正装|Texture=玻璃种|Color=imperial green|Place=MMR|Size=56mm|Weight=48.2|Price=380000|Supplier=13900139003|Tag=",
                "Category=2|Type=挂件|Type2=叶子|Texture=冰种|Color=light green|Place=MMR|Size=32x18mm|Weight=9.6|Price=26000|Supplier=13900139003|Tag="));
    }

    /** Fills the stone's derived columns: prices, size, identifiers, media. */
    void completeStone(JsonObject s) {
        double weight = s.get("Weight").getAsDouble();
        String color = s.get("Color").getAsString();
        s.addProperty("IsFancy", color.matches("(?i)[D-Z](-[D-Z])?") ? 0 : 1);
        if (!s.has("OriginUSDPerGrain") || s.get("OriginUSDPerGrain").getAsDouble() == 0) {
            s.addProperty("OriginUSDPerGrain", Math.round(s.get("OriginUSDPerCarat").getAsDouble() * weight));
        }
        double grain = s.get("OriginUSDPerGrain").getAsDouble();
        s.addProperty("MarketUSDPerGrain", Math.round(grain * 1.05));
        s.addProperty("BuyUSD", grain);
        s.addProperty("BuyRMB", Math.round(grain * 7.0));
        s.addProperty("ExchangeRate", 7.0);
        s.addProperty("SalesExchangerate", 7.0);
        double d = Math.round(6.45 * Math.cbrt(weight) * 100) / 100.0;
        if (!s.has("Measurement") || s.get("Measurement").getAsString().isEmpty()) {
            s.addProperty("Measurement", d + "-" + Math.round(d * 101) / 100.0 + "x" + Math.round(d * 62) / 100.0);
        }
        s.addProperty("MeasurementMin", d);
        s.addProperty("MeasurementMax", Math.round(d * 101) / 100.0);
        s.addProperty("MeasurementHeight", Math.round(d * 62) / 100.0);
        for (String k : new String[]{"DepthPct", "TablePct", "OriginDiscountReturn"}) {
            if (!s.has(k)) {
                s.addProperty(k, k.equals("DepthPct") ? 61.8 : k.equals("TablePct") ? 57.0 : 0);
            }
        }
        for (String k : new String[]{"Milky", "Hue", "HA", "BlackDefect", "OtherDefect", "EyeClean", "Comments"}) {
            if (!s.has(k)) {
                s.addProperty(k, "");
            }
        }
        // The home feed's hot words for stones (HomeApi's tags for goods_type=stock), from the stone itself.
        List<String> tags = new ArrayList<>();
        if ("GIA".equalsIgnoreCase(text(s.get("CertType")))) tags.add("GIA");
        if ("EX".equals(text(s.get("Cut"))) && "EX".equals(text(s.get("Polish"))) && "EX".equals(text(s.get("Symmetry")))) tags.add("3EX");
        if ("N".equalsIgnoreCase(text(s.get("Fluorescence")))) tags.add("无荧光");
        if (weight >= 1 && weight < 1.5) tags.add("1克拉");
        s.addProperty("Tag", String.join(",", tags));
        s.addProperty("SN", "PR" + s.get("ID").getAsLong());
        s.addProperty("ShortName", shortName(s.get("Supplier").getAsString()));
        s.addProperty("MediaID", s.get("CertType").getAsString() + "_" + s.get("CertNo").getAsString());
        s.addProperty("InventoryCount", 1);
        s.addProperty("EnterpriseCertification", 1);
    }

    /** Goods of another kind from "Key=Value|..." lines; numbers are stored as numbers. */
    List<JsonObject> items(String kind, String... lines) {
        List<JsonObject> list = new ArrayList<>();
        for (String line : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", nextId++);
            for (String pair : line.split("\\|")) {
                String[] kv = pair.split("=", 2);
                boolean number = kv[1].matches("-?\\d+(\\.\\d+)?") && !Arrays.asList("CertNo", "Size", "Supplier", "Type").contains(kv[0]);
                if (number) {
                    o.addProperty(kv[0], Double.parseDouble(kv[1]));
                } else {
                    o.addProperty(kv[0], kv[1]);
                }
            }
            o.addProperty("OnShelves", 1);
            o.addProperty("Status", 1);
            o.addProperty("OriginSN", "SZ-" + o.get("ID").getAsLong());
            o.addProperty("InsertTime", "2026-12-01 09:30:00");
            o.addProperty("UpdateTime", "2026-12-10 15:00:00");
            o.addProperty("ShortName", shortName(o.get("Supplier").getAsString()));
            String image = "goods/" + kind + "-" + o.get("ID").getAsLong() + ".png";
            server.oss.putObject(image, OssApi.PNG);
            o.addProperty("Images", image);
            list.add(o);
        }
        return list;
    }

    /** A supplier's short name, from its account's profile (else its nick, else the name). */
    String shortName(String supplier) {
        AccountApi.User u = server.accounts.users.get(supplier);
        if (u == null) {
            return supplier;
        }
        String shortName = StubData.text(u.info, "ShortName");
        return shortName.isEmpty() ? u.nick : shortName;
    }

    // ---- searches --------------------------------------------------------------------------

    /** {@code <kind>/filters/}: the matching goods of one kind as a table, a page at a time. */
    Object search(StubServer.Call call, String kind) {
        JsonObject q = call.json();
        for (Map.Entry<String, String> e : call.query.entrySet()) {
            if (!q.has(e.getKey())) {
                q.addProperty(e.getKey(), e.getValue());
            }
        }
        AccountApi.User user = server.accounts.userOf(call);
        if (user == null) {
            return coded(40101, "登录已失效，请重新登录");
        }
        if ("stocks".equals(kind) && (user.mode & 1) == 0 && filtered(q)) {
            String token = call.param("token");
            int used = freeSearches.getOrDefault(token, 0);
            if (used >= FREE_SEARCHES) {
                JsonObject o = coded(40311, "可用搜索次数不足");
                o.add("extra", offer());
                return o;
            }
            freeSearches.put(token, used + 1);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : goods.get(kind)) {
            if (matches(item, q)) {
                found.add(item);
            }
        }
        sort(found, q.get("sort"));
        int size = (int) number(q.get("pageSize"), 50);
        int from = Math.max(0, ((int) number(q.get("pageIndex"), 1) - 1) * size);
        List<JsonObject> page = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        JsonObject o = table(kind, page);
        if (q.has("useDict") && q.get("useDict").getAsBoolean()) {
            // useDict asks for each row as an object keyed by the header's names.
            JsonArray header = o.getAsJsonArray("header"), dicts = new JsonArray();
            for (JsonElement row : o.getAsJsonArray("rows")) {
                JsonObject dict = new JsonObject();
                for (int i = 0; i < header.size(); i++) {
                    dict.add(header.get(i).getAsString(), row.getAsJsonArray().get(i));
                }
                dicts.add(dict);
            }
            o.add("rows", dicts);
        }
        o.addProperty("records", found.size());
        o.addProperty("DefaultExchangeRate", user.forexRate);
        return o;
    }

    /** Whether a search asks for more than the home feed does (paging, shelf, tag or one ID). */
    static boolean filtered(JsonObject q) {
        for (String k : q.keySet()) {
            if (!Arrays.asList("token", "pageIndex", "pageSize", "OnShelves", "Tag", "ID", "useDict").contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** The buying options offered with a 40311 answer (PopUtils.showSearchPopup reads them). */
    static JsonObject offer() {
        JsonObject extra = new JsonObject();
        extra.addProperty("title", "权限不足");
        JsonArray options = new JsonArray();
        Object[][] rows = {{2, "会员资格 2000/年：可看供应商并联系供应商，普货下单无需定金", 200000, 8},
                {2, "500/年：可看价格，不可联系供应商，普货下单需付定金 20%", 50000, 7},
                {1, "完善资料：上传公司资料后可继续搜索", 0, 0}};
        for (Object[] r : rows) {
            JsonObject option = new JsonObject();
            option.addProperty("type", (Integer) r[0]);
            option.addProperty("text", (String) r[1]);
            JsonObject data = new JsonObject();
            data.addProperty("fee", (Integer) r[2]);
            data.addProperty("trade_type", (Integer) r[3]);
            option.add("data", data);
            options.add(option);
        }
        extra.add("options", options);
        return extra;
    }

    /** The goods as {result, msg, code, header, rows}; relative image keys become URLs. */
    JsonObject table(String kind, List<JsonObject> items) {
        List<String> header = new ArrayList<>();
        if ("stocks".equals(kind)) {
            header.addAll(STOCK_COLUMNS);
        } else {
            for (JsonObject item : items) {
                for (String k : item.keySet()) {
                    if (!header.contains(k)) {
                        header.add(k);
                    }
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : items) {
            JsonArray row = new JsonArray();
            for (String k : header) {
                row.add(cell(item, k));
            }
            rows.add(row);
        }
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("code", 0);
        JsonArray h = new JsonArray();
        header.forEach(h::add);
        o.add("header", h);
        o.add("rows", rows);
        return o;
    }

    /** One cell: media flags from the store's media, image keys as URLs of the object store. */
    JsonElement cell(JsonObject item, String k) {
        if (k.equals("HasImage") || k.equals("HasVideo")) {
            String field = k.equals("HasImage") ? "images" : "videos";
            return new JsonPrimitive(server.oss.mediaCount(item.get("MediaID").getAsString(), field) > 0 ? 1 : 0);
        }
        if (k.equals("Images") && item.has(k)) {
            StringBuilder sb = new StringBuilder();
            for (String key : item.get(k).getAsString().split("\\|")) {
                sb.append(sb.length() > 0 ? "|" : "").append(server.oss.url(key));
            }
            return new JsonPrimitive(sb.toString());
        }
        return item.has(k) ? item.get(k) : new JsonPrimitive("");
    }

    static JsonObject coded(int code, String msg) {
        JsonObject o = StubServer.result(false, msg);
        o.addProperty("code", code);
        return o;
    }

    /** A catalog page's search with its form's option codes put as the goods' words (FORM_CODES). */
    static JsonObject decode(String kind, JsonObject q) {
        JsonObject d = q.deepCopy();
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            Map<String, String> words = FORM_CODES.getOrDefault(kind + "/" + text(q.get("Category")) + "." + e.getKey(),
                    FORM_CODES.get(kind + "." + e.getKey()));
            if (words != null && e.getValue().isJsonArray()) {
                JsonArray a = new JsonArray();
                e.getValue().getAsJsonArray().forEach(c -> a.add(words.getOrDefault(text(c), text(c))));
                d.add(e.getKey(), a);
            }
        }
        return d;
    }

    /** Whether a good matches every filter of a search (keys the good lacks are passed over). */
    static boolean matches(JsonObject item, JsonObject q) {
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            switch (k) {
                case "token": case "pageIndex": case "pageSize": case "sort": case "useDict": case "url": case "edit":
                    break;
                case "weight":
                    if (!inRanges(number(item.get("Weight"), 0), v)) return false;
                    break;
                case "between":
                    for (Map.Entry<String, JsonElement> b : v.getAsJsonObject().entrySet()) {
                        if (item.has(b.getKey()) && !inRanges(number(item.get(b.getKey()), 0), b.getValue())) return false;
                    }
                    break;
                case "alias":
                    for (Map.Entry<String, JsonElement> a : v.getAsJsonObject().entrySet()) {
                        if (item.has(a.getKey()) && !aliasMatch(a.getKey(), text(item.get(a.getKey())), a.getValue())) return false;
                    }
                    break;
                case "startsWith":
                    for (Map.Entry<String, JsonElement> p : v.getAsJsonObject().entrySet()) {
                        if (item.has(p.getKey()) && !text(item.get(p.getKey())).toLowerCase(Locale.ROOT)
                                .startsWith(text(p.getValue()).toLowerCase(Locale.ROOT))) return false;
                    }
                    break;
                case "shortName":
                    String name = text(v).toLowerCase(Locale.ROOT);
                    if (!text(item.get("ShortName")).toLowerCase(Locale.ROOT).contains(name)
                            && !text(item.get("Supplier")).toLowerCase(Locale.ROOT).contains(name)) return false;
                    break;
                case "Tag":
                    if (!text(v).isEmpty() && !Arrays.asList(text(item.get("Tag")).split(",")).contains(text(v))) return false;
                    break;
                case "inStock":
                    if (v.getAsBoolean() && number(item.get("Status"), 1) != 1) return false;
                    break;
                case "fancyColor": case "fancyStrength":
                    if (!v.isJsonArray() || v.getAsJsonArray().size() == 0) break;
                    String color = text(item.get("Color")).toLowerCase(Locale.ROOT);
                    int last = color.lastIndexOf(' ');
                    String part = k.equals("fancyColor") ? color.substring(last + 1) : last < 0 ? "" : color.substring(0, last);
                    boolean any = false;
                    for (JsonElement c : v.getAsJsonArray()) {
                        any |= text(c).equalsIgnoreCase(part) || (k.equals("fancyColor") && text(c).equalsIgnoreCase("other")
                                && !Arrays.asList("yellow", "pink", "orange", "green", "gray", "black", "brown", "blue", "purple").contains(part));
                    }
                    if (!any) return false;
                    break;
                default:
                    if (!item.has(k)) break;
                    if (v.isJsonArray()) {
                        if (v.getAsJsonArray().size() == 0) break;
                        boolean one = false;
                        for (JsonElement c : v.getAsJsonArray()) {
                            one |= same(item.get(k), c);
                        }
                        if (!one) return false;
                    } else if (v.isJsonPrimitive() && !text(v).isEmpty() && !same(item.get(k), v)) {
                        return false;
                    }
            }
        }
        return true;
    }

    /** Equal as numbers, or as text ignoring case; "a-b" is a range of numbers or of colour letters. */
    static boolean same(JsonElement have, JsonElement want) {
        String h = text(have);
        String w = text(want);
        if (w.equalsIgnoreCase(h)) return true;
        try {
            return Double.parseDouble(h) == Double.parseDouble(w);
        } catch (NumberFormatException e) {
            // not numbers
        }
        String[] range = w.split("-");
        if (range.length == 2) {
            try {
                double x = Double.parseDouble(h);
                return x >= Double.parseDouble(range[0]) && x <= Double.parseDouble(range[1]);
            } catch (NumberFormatException e) {
                return h.length() == 1 && range[0].length() == 1 && range[1].length() == 1
                        && h.compareToIgnoreCase(range[0]) >= 0 && h.compareToIgnoreCase(range[1]) <= 0;
            }
        }
        return false;
    }

    /** A value against [min,max] or [[min,max]...]; empty lists and pairs don't filter. */
    static boolean inRanges(double x, JsonElement v) {
        if (!v.isJsonArray() || v.getAsJsonArray().size() == 0) return true;
        JsonArray a = v.getAsJsonArray();
        if (!a.get(0).isJsonArray()) {
            return a.size() < 2 || (x >= number(a.get(0), 0) && x <= number(a.get(1), Double.MAX_VALUE));
        }
        boolean any = false;
        for (JsonElement r : a) {
            if (r.getAsJsonArray().size() < 2) return true;
            any |= inRanges(x, r);
        }
        return any;
    }

    /** A stored code against alias names (e.g. Place "mainland", CertType "gia", "other"). */
    static boolean aliasMatch(String field, String value, JsonElement names) {
        if (!names.isJsonArray() || names.getAsJsonArray().size() == 0) return true;
        Map<String, List<String>> groups = ALIASES.getOrDefault(field, new LinkedHashMap<>());
        for (JsonElement n : names.getAsJsonArray()) {
            String name = text(n).toLowerCase(Locale.ROOT);
            if (name.equals("other")) {
                boolean known = false;
                for (List<String> codes : groups.values()) {
                    known |= containsIgnoreCase(codes, value);
                }
                if (!known) return true;
            } else if (groups.containsKey(name) ? containsIgnoreCase(groups.get(name), value) : name.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    static boolean containsIgnoreCase(List<String> codes, String value) {
        for (String c : codes) {
            if (c.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    static void sort(List<JsonObject> found, JsonElement sort) {
        if (sort == null || !sort.isJsonArray() || sort.getAsJsonArray().size() == 0) return;
        String field = text(sort.getAsJsonArray().get(0));
        boolean desc = sort.getAsJsonArray().size() > 1 && "desc".equalsIgnoreCase(text(sort.getAsJsonArray().get(1)));
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> number(o.get(field), 0));
        found.sort(desc ? c.reversed() : c);
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double number(JsonElement e, double fallback) {
        try {
            return Double.parseDouble(text(e).trim());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    // ---- own stock ---------------------------------------------------------------------------

    /** The caller if it may manage stock (the inventory right, mode bit 4, or a supplier account), else null. */
    AccountApi.User supplier(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        return u != null && ((u.mode & 16) != 0 || u.supplier) ? u : null;
    }

    /**
     * POST puts the caller's stones on shelf, DELETE takes them off. IsFancy names the kind (0 white,
     * 1 fancy), from the body or else from the query, which is all a DELETE carries. Neither: every stone.
     */
    Object shelves(StubServer.Call call) {
        AccountApi.User u = supplier(call);
        if (u == null) {
            return coded(40311, "没有库存管理权限");
        }
        boolean on = "POST".equals(call.method);
        String fancy = call.json().has("IsFancy") ? call.json().get("IsFancy").getAsString()
                : call.query.get("IsFancy");
        int n = 0;
        for (JsonObject s : goods.get("stocks")) {
            if (u.user.equals(text(s.get("Supplier"))) && (fancy == null || number(s.get("IsFancy"), 0) == number(new JsonPrimitive(fancy), -1))) {
                s.addProperty("OnShelves", on ? 1 : 0);
                s.addProperty("UpdateTime", now());
                n++;
            }
        }
        return StubServer.result(true, (on ? "上架 " : "下架 ") + n + " 件");
    }

    /** POST rows[]: adds the caller's stones, or updates the one with the same certificate. */
    Object addStocks(StubServer.Call call) {
        if (!"POST".equals(call.method) || !call.rest.isEmpty()) {
            return null;
        }
        AccountApi.User u = supplier(call);
        if (u == null) {
            return coded(40311, "没有库存管理权限");
        }
        JsonElement rows = call.json().get("rows");
        if (rows == null || !rows.isJsonArray() || rows.getAsJsonArray().size() == 0) {
            return StubServer.result(false, "rows 不能为空");
        }
        for (JsonElement r : rows.getAsJsonArray()) {
            JsonObject row = r.getAsJsonObject();
            for (String k : REQUIRED) {
                if (text(row.get(k)).trim().isEmpty()) {
                    return StubServer.result(false, k + " 不能为空");
                }
            }
            for (String k : NUMERIC) {
                if (row.has(k) && !text(row.get(k)).isEmpty() && number(row.get(k), Double.NaN) != number(row.get(k), 0)) {
                    return StubServer.result(false, k + " 不是数字");
                }
            }
            if (number(row.get("Weight"), 0) <= 0) {
                return StubServer.result(false, "Weight 必须大于 0");
            }
        }
        int added = 0;
        int updated = 0;
        for (JsonElement r : rows.getAsJsonArray()) {
            JsonObject row = r.getAsJsonObject();
            JsonObject s = null;
            for (JsonObject old : goods.get("stocks")) {
                if (u.user.equals(text(old.get("Supplier"))) && !text(row.get("CertNo")).isEmpty()
                        && text(row.get("CertNo")).equalsIgnoreCase(text(old.get("CertNo")))) {
                    s = old;
                }
            }
            boolean isNew = s == null;
            if (isNew) {
                s = new JsonObject();
                s.addProperty("ID", nextId++);
                s.addProperty("InsertTime", now());
                s.addProperty("IsLabGrown", 0);
                s.addProperty("Status", 1);
            } else {
                updated++;
            }
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (NUMERIC.contains(e.getKey())) {
                    s.addProperty(e.getKey(), number(e.getValue(), 0));
                } else {
                    s.addProperty(e.getKey(), text(e.getValue()));
                }
            }
            for (String k : new String[]{"CertType", "CertNo"}) {
                if (!s.has(k)) s.addProperty(k, "");
            }
            s.addProperty("Supplier", u.user);
            s.addProperty("OriginUSDPerGrain", row.has("OriginUSDPerGrain") ? number(row.get("OriginUSDPerGrain"), 0) : 0);
            s.addProperty("UpdateTime", now());
            completeStone(s);
            // A new stone joins the list only once it is whole, as readers on other threads see it at once.
            if (isNew) {
                goods.get("stocks").add(s);
                added++;
            }
        }
        return StubServer.result(true, "新增 " + added + " 件，更新 " + updated + " 件");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** POST makes a CSV of the stones on shelf (in_stock: only those in stock) and answers its URL; GET serves it. */
    Object archives(StubServer.Call call) throws Exception {
        if ("GET".equals(call.method)) {
            byte[] csv = archives.get(call.rest);
            return csv == null ? null : new StubServer.Reply(200, "text/csv; charset=utf-8", csv);
        }
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null) {
            return coded(40101, "登录已失效，请重新登录");
        }
        if (u.mode == 0) {
            return StubServer.result(false, "请先登录");
        }
        boolean inStock = "true".equals(call.param("in_stock"));
        List<String> columns = Arrays.asList("SN", "Shape", "Weight", "Color", "Clarity", "Cut", "Polish", "Symmetry",
                "Fluorescence", "CertType", "CertNo", "Place", "OriginDiscountReturn", "OriginUSDPerCarat", "OriginUSDPerGrain", "Status");
        StringBuilder sb = new StringBuilder(String.join(",", columns)).append("\r\n");
        for (JsonObject s : goods.get("stocks")) {
            if (number(s.get("OnShelves"), 0) == 1 && (!inStock || number(s.get("Status"), 0) == 1)) {
                for (int i = 0; i < columns.size(); i++) {
                    sb.append(i > 0 ? "," : "").append(text(s.get(columns.get(i))).replace(",", " "));
                }
                sb.append("\r\n");
            }
        }
        String name = "stocks-" + (archives.size() + 1) + ".csv";
        archives.put(name, sb.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("url", server.base() + "api/v2/stocks/archives/" + name);
        return o;
    }

    // ---- orders and offers -------------------------------------------------------------------

    /**
     * POST {@code order3} {GoodsType, rows[{ID…}] or ItemID, Remarks}: orders the goods still on
     * shelf, one order per supplier (into OrderApi's list, which GET order3 pages) → {result, msg,
     * data{msgcode, msginfo{Successful, Failed}}}. Other methods are left to the order area.
     */
    Object order(StubServer.Call call) {
        if (!"POST".equals(call.method) || !call.rest.isEmpty()) {
            return null;
        }
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null) {
            return coded(40101, "登录已失效，请重新登录");
        }
        if (u.mode == 0) {
            return StubServer.result(false, "请先登录");
        }
        JsonObject body = call.json();
        int type = (int) number(body.get("GoodsType"), 0);
        if (type < 1 || type > 5) {
            return StubServer.result(false, "GoodsType 无效");
        }
        List<String> ids = new ArrayList<>();
        if (body.has("rows") && body.get("rows").isJsonArray()) {
            for (JsonElement r : body.getAsJsonArray("rows")) {
                ids.add(text(r.isJsonObject() ? r.getAsJsonObject().get("ID") : r));
            }
        } else if (body.has("ItemID")) {
            ids.add(text(body.get("ItemID")));
        }
        if (ids.isEmpty()) {
            return StubServer.result(false, "没有要下单的商品");
        }
        int ok = 0;
        Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
        for (String id : ids) {
            JsonObject item = null;
            for (JsonObject g : goods.get(KINDS[type - 1])) {
                if (number(g.get("ID"), -1) == number(new JsonPrimitive(id), -2) && number(g.get("OnShelves"), 0) == 1
                        && number(g.get("Status"), 1) == 1) {
                    item = g;
                }
            }
            if (item == null) {
                continue;
            }
            ok++;
            String supplier = text(item.get("Supplier"));
            JsonObject order = bySupplier.get(supplier);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("order_id", "N" + System.currentTimeMillis() + server.orders.newOrders.size());
                order.addProperty("order_time", now());
                order.addProperty("update_time", now());
                order.addProperty("user", u.user);
                order.addProperty("goods_type", KINDS[type - 1]);
                order.addProperty("api_url", KINDS[type - 1] + "/" + text(item.get("ID")));
                order.addProperty("remarks", text(body.get("Remarks")));
                order.addProperty("order_exchange_rate", String.valueOf(u.forexRate));
                order.addProperty("status", 0);
                order.addProperty("supplier", supplier);
                order.add("order_items", new JsonArray());
                bySupplier.put(supplier, order);
                server.orders.newOrders.add(order);
            }
            order.getAsJsonArray("order_items").add(item.deepCopy());
        }
        JsonObject info = new JsonObject();
        info.addProperty("Successful", ok);
        info.addProperty("Failed", ids.size() - ok);
        JsonObject data = new JsonObject();
        data.addProperty("msgcode", ok > 0);
        data.add("msginfo", info);
        JsonObject o = StubServer.result(ok > 0, ok > 0 ? "下单成功 " + ok + " 件" + (ids.size() > ok ? "，失败 " + (ids.size() - ok) + " 件" : "")
                : "商品已下架或已售出");
        o.add("data", data);
        return o;
    }

    /** GET {@code pay-order/mode-experience/}: the price of a temporary search right, for a signed-in user. */
    Object experience(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null) {
            return coded(40101, "登录已失效，请重新登录");
        }
        if (u.mode == 0) {
            return StubServer.result(false, "请先登录");
        }
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("total_fee", 200.0);
        return o;
    }

    /** {@code cg-api/suppliers-dc/?is_classify=1}: every supplier of the held goods, with the kinds it sells. */
    Object supplierDirectory(StubServer.Call call) {
        Map<String, JsonObject> bySupplier = new LinkedHashMap<>();
        boolean classify = "1".equals(call.query.get("is_classify"));
        for (int i = 0; i < KINDS.length; i++) {
            for (JsonObject item : goods.get(KINDS[i])) {
                String supplier = text(item.get("Supplier"));
                JsonObject row = bySupplier.computeIfAbsent(supplier, s -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("supplier", s);
                    r.addProperty("short_name", shortName(s));
                    AccountApi.User u = server.accounts.users.get(s);
                    String company = u == null ? "" : StubData.text(u.info, "Company");
                    r.addProperty("full_name", company.isEmpty() ? shortName(s) : company);
                    JsonObject c = new JsonObject();
                    for (String k : new String[]{"gems", "stocks", "inlays", "parcels"}) {
                        c.addProperty(k, false);
                    }
                    r.add("classify", c);
                    return r;
                });
                String flag = i == 0 ? "stocks" : i <= 2 ? "inlays" : i == 4 ? "parcels" : "gems";
                row.getAsJsonObject("classify").addProperty(flag, true);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject r : bySupplier.values()) {
            if (!classify) {
                r.remove("classify");
            }
            rows.add(r);
        }
        JsonObject o = StubServer.result(true, "ok");
        o.add("rows", rows);
        return o;
    }
}
