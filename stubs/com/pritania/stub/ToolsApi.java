package com.pritania.stub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the tools — certificate look-ups with their PDFs and captchas, the diamond
 * price list the calculator downloads, the buy-back valuation and its contacts, and gold-price markups;
 * and two pages at the server root: the report page of a certificate number ({@code cert/<LAB>/<no>}) and
 * the gold price page ({@code gold/}).
 */
public class ToolsApi {
    /** One certificate the stand-in holds. */
    public static class Cert {
        public String lab, number, weight, code, date;
        public boolean pdf;
        /** The report fields, as the app's screens read them. */
        public final Map<String, String> data = new LinkedHashMap<>();
    }

    public static final String[] COLORS = {"D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};
    public static final String[] CLARITIES = {"IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};
    static final double[] ROUND_BANDS = {0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0};
    /** D/IF price in USD per carat for each weight band above. */
    static final double[] BAND_PRICE = {1400, 1600, 1900, 2500, 2900, 3300, 4300, 6300, 9800, 12500, 15500, 28000, 38000,
            60000, 95000, 120000, 145000, 210000};

    final StubServer server;
    /** "LAB/number" (lab in upper case) → certificate. */
    public final Map<String, Cert> certs = new LinkedHashMap<>();
    /** Captcha uuid → the code its picture shows. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** Gold-price markups per user: "1".."13" → value. */
    public final Map<String, Map<String, Double>> goldMarkups = new LinkedHashMap<>();
    /** The price list's version; raise it to publish a new list. */
    public int priceVersion = 20261201;
    /** USD → CNY rate the buy-back quotes with. */
    public double exchangeRate = 7.1;
    private final Random random = new Random();

    ToolsApi(StubServer server) {
        this.server = server;
    }

    public static ToolsApi register(StubServer server) {
        ToolsApi api = new ToolsApi(server);
        api.seed();
        server.route("certs/", api::certs);
        server.route("calc/pricelist", call -> api.priceList());
        server.route("diamonds-buyback/valuation", api::valuation);
        server.route("diamonds-buyback/contacts/available", api::contacts);
        server.route("prime-golds/price/", api::goldPrice);
        server.route("cert/", api::certPage);
        server.route("gold/", call -> api.goldPage());
        return api;
    }

    private Cert cert(String lab, String number, String weight, String code, String date, boolean pdf, String... fields) {
        Cert c = new Cert();
        c.lab = lab;
        c.number = number;
        c.weight = weight;
        c.code = code;
        c.date = date;
        c.pdf = pdf;
        for (int i = 0; i + 1 < fields.length; i += 2) {
            c.data.put(fields[i], fields[i + 1]);
        }
        certs.put(lab.toUpperCase(Locale.ROOT) + "/" + number, c);
        return c;
    }

    private void seed() {
        cert("GIA", "2141438171", "1.01", null, null, true, "REPORT_NO", "2141438171", "REPORT_TYPE", "Diamond Grading Report",
                "REPORT_DT", "March 05, 2025", "SHAPE", "Round Brilliant", "MEASUREMENTS", "6.42 - 6.45 x 3.98 mm", "WEIGHT", "1.01",
                "COLOR", "E", "CLARITY", "VS1", "FINAL_CUT", "Excellent", "POLISH", "Excellent", "SYMMETRY", "Excellent",
                "FLUORESCENCE_INTENSITY", "None", "DEPTH_PCT", "61.8", "TABLE_PCT", "57", "GIRDLE", "Medium to Slightly Thick",
                "CULET_CODE", "None", "INSCRIPTION", "GIA 2141438171", "KEY_TO_SYMBOLS", "Crystal, Needle", "REPORT_COMMENTS", "Clouds are not shown.");
        cert("GIA", "6225908312", "0.50", null, null, false, "REPORT_NO", "6225908312", "REPORT_TYPE", "Diamond Dossier",
                "REPORT_DT", "January 12, 2026", "SHAPE", "Round Brilliant", "MEASUREMENTS", "5.08 - 5.11 x 3.15 mm", "WEIGHT", "0.50",
                "COLOR", "G", "CLARITY", "VVS2", "FINAL_CUT", "Very Good", "POLISH", "Excellent", "SYMMETRY", "Very Good",
                "FLUORESCENCE_INTENSITY", "Faint", "DEPTH_PCT", "62.3", "TABLE_PCT", "58", "INSCRIPTION", "GIA 6225908312");
        cert("HRD", "19012345678", "0.71", null, null, true, "Report Number", "19012345678", "Date of Issue", "12 February 2025",
                "Report Type", "Diamond Grading Report", "Shape", "Round Brilliant", "Carat (weight)", "0.71 ct",
                "Measurements", "5.70 - 5.73 x 3.52 mm", "Colour Grade", "F", "Clarity Grade", "VS2", "Proportions", "Excellent",
                "Polish", "Excellent", "Symmetry", "Excellent", "Fluorescence", "Nil", "Culet", "Pointed", "Girdle", "Medium",
                "Total Depth", "61.6 %", "Table Width", "57 %", "Crown Height (β)", "15.0 %", "Pavilion Depth (α)", "43.0 %",
                "Length Halves Crown", "50 %", "Length Halves Pavilion", "80 %", "Sum α & β", "75.3°");
        cert("AGS", "104112345678", "1.20", null, null, false, "AGS#", "104112345678", "Report Type", "Diamond Quality Document",
                "Shape and Style", "Round Brilliant", "Carat Weight", "1.200", "Measurements", "6.81 - 6.84 x 4.21 mm",
                "Color Grade", "1.0 (G)", "Clarity Grade", "4 (VS2)", "Cut Grade", "0 (Ideal)", "Polish", "Ideal", "Symmetry", "Ideal",
                "Fluorescence", "Negligible", "Total Depth", "61.7%", "Table", "56%", "Crown Angle", "34.6°", "Culet", "Pointed",
                "Star Length", "50%", "Pavilion Depth", "43.2%", "Pavilion Angle", "40.8°", "Lower Girdle Length", "77%",
                "Girdle", "Thin to Medium, Faceted", "Comments", "Additional clouds are not shown.");
        cert("HK-EGL", "HK1234567", "0.90", null, null, false, "Certificate Number ", "HK1234567", "Type of Certificate ", "Diamond Certificate",
                "Date ", "8 May 2025", "Shape & Cut ", "Round Brilliant", "Carat Weight ", "0.90 ct", "Measurements ", "6.15 - 6.18 x 3.80 mm",
                "Color Grade ", "H", "Clarity Grade ", "SI1", "Polish ", "Very Good", "Symmetry ", "Very Good", "Fluorescence ", "None",
                "Total Depth ", "61.7 %", "Table Width ", "58 %", "Girdle ", "Medium", "Crown Height ", "15.0 %", "Pavilion Height ", "43.2 %");
        cert("GRS", "GRS2025-031234", "3.05", null, "5 March 2025", true, "Number", "GRS2025-031234", "Date", "5 March 2025",
                "Object", "One faceted gemstone", "Identification", "Natural Ruby", "Weight", "3.05 ct", "Dimension", "8.90 x 7.12 x 4.51 mm",
                "Cut", "Brilliant/Step", "Shape", "Oval", "Color", "Pigeon's blood (red)", "Comment", "No indication of heating", "Origin", "Burma (Myanmar)");
        cert("LOTUS", "6012345", null, "8842", null, false, "Report Number", "6012345", "Report Date", "20 June 2025",
                "Item", "One faceted gemstone", "Identity", "Natural Sapphire", "Shape", "Cushion", "Cut Type", "Mixed",
                "Weight", "2.11 ct", "Measurements", "7.45 x 7.02 x 4.60 mm", "Color", "Royal Blue", "Origin", "Sri Lanka",
                "Enhancements", "No indications of heating", "Lotus Color Type", "Royal Blue", "Crown", "Brilliant", "Pavilion", "Step",
                "Transparency", "Transparent", "Tone", "Medium dark", "Saturation", "Vivid", "Lotus Award", "Exceptional");
        Map<String, Double> gold = new LinkedHashMap<>();
        double[] markups = {15, 12, 30, 28, 25, 45, 45, 45, 50, 40, 60, 0, 0};
        for (int i = 0; i < markups.length; i++) {
            gold.put("" + (i + 1), markups[i]);
        }
        goldMarkups.put("13700137000", gold);
    }

    /** certs/…: captcha pictures, captchas (?getcode=1), PDFs (<no>.pdf), GIA (gia/<no>) and other labs (<LAB>/<no>). */
    Object certs(StubServer.Call call) throws Exception {
        String rest = call.rest;
        if (rest.startsWith("captcha/")) {
            String code = captchas.get(rest.substring(8).replace(".png", ""));
            try {
                return code == null ? StubServer.result(false, "no such captcha") : captchaPicture(code);
            } catch (Throwable noGraphics) {
                return HomeApi.PNG;
            }
        }
        String[] parts = rest.replaceAll("/+$", "").split("/", 2);
        if (call.query.containsKey("getcode")) {
            String uuid = UUID.randomUUID().toString();
            captchas.put(uuid, String.format("%04d", random.nextInt(10000)));
            JsonObject o = StubServer.result(true, "ok");
            o.addProperty("result", "true");
            o.addProperty("uuid", uuid);
            o.addProperty("url", server.base() + "certs/captcha/" + uuid + ".png");
            return o;
        }
        if (parts.length < 2) {
            return StubServer.result(false, "certificate number missing");
        }
        boolean pdf = parts[1].endsWith(".pdf");
        String number = pdf ? parts[1].substring(0, parts[1].length() - 4) : parts[1];
        Cert c = certs.get(parts[0].toUpperCase(Locale.ROOT) + "/" + number);
        if (pdf) {
            return c == null || !c.pdf ? StubServer.result(false, "no PDF for this report") : pdf(c);
        }
        String refused = c == null ? "no " + parts[0] + " report numbered " + number : refusal(c, call);
        if (refused != null) {
            JsonObject o = StubServer.result(false, refused);
            o.addProperty("is_pdf_available", false);
            return o;
        }
        JsonObject o = StubServer.result(true, "ok");
        o.addProperty("is_pdf_available", c.pdf);
        o.addProperty("cert_type", c.lab);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : c.data.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        o.add("data", data);
        if ("gia".equals(parts[0]) || "GIA".equals(c.lab)) {
            o.addProperty("report_number", c.number);
            o.addProperty("cache_time", "2026-01-01 00:00:00");
            List<String> urls = new ArrayList<>();
            if (c.pdf) {
                urls.add(server.base() + "api/v2/certs/gia/" + c.number + ".pdf");
            }
            o.add("certs_url", StubServer.GSON.toJsonTree(urls));
            o.add("plots", StubServer.GSON.toJsonTree(new ArrayList<String>()));
            o.add("props", StubServer.GSON.toJsonTree(new ArrayList<String>()));
        }
        return o;
    }

    /** cert/<LAB>/<no>: the report page of that number from the records, or a page saying there is none. */
    String certPage(StubServer.Call call) {
        String[] parts = call.rest.replaceAll("/+$", "").split("/", 2);
        String lab = parts[0].toUpperCase(Locale.ROOT), number = parts.length < 2 ? "" : parts[1];
        Cert c = certs.get(lab + "/" + number);
        StringBuilder html = new StringBuilder("<html><head><title>" + WebPages.esc(lab + " " + number) + "</title></head><body>");
        if (c == null) {
            html.append("<p id=\"msg\">No ").append(WebPages.esc(lab)).append(" report numbered ").append(WebPages.esc(number)).append(".</p>");
        } else {
            html.append("<h1>").append(c.lab).append(" report ").append(c.number).append("</h1><table id=\"report\">");
            for (Map.Entry<String, String> e : c.data.entrySet()) {
                html.append("<tr><th>").append(WebPages.esc(e.getKey())).append("</th><td>").append(WebPages.esc(e.getValue())).append("</td></tr>");
            }
            html.append("</table>");
            if (c.pdf) {
                html.append("<a href=\"").append(server.base()).append("api/v2/certs/").append(lab).append('/').append(c.number).append(".pdf\">PDF</a>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** Why the extra fields sent (weight, code, date, captcha) don't fit the report, or null. */
    private String refusal(Cert c, StubServer.Call call) {
        String weight = call.query.get("weight"), code = call.query.get("code"), date = call.query.get("date");
        if (weight != null && c.weight != null) {
            try {
                if (Math.abs(Double.parseDouble(weight) - Double.parseDouble(c.weight)) > 0.005) {
                    return "the weight does not match the report";
                }
            } catch (NumberFormatException e) {
                return "the weight is not a number";
            }
        }
        String uuid = call.query.get("uuid");
        if (uuid != null) {
            if (code == null || !code.equals(captchas.remove(uuid))) {
                return "wrong verification code";
            }
        } else if (c.code != null && !c.code.equals(code)) {
            return "wrong check code";
        }
        if (date != null && c.date != null && !date.replace(".", "").trim().equalsIgnoreCase(c.date.replace(".", ""))) {
            return "the date does not match the report";
        }
        return null;
    }

    private static byte[] captchaPicture(String code) throws Exception {
        BufferedImage image = new BufferedImage(90, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 90, 32);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(code, 12, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF listing the report's fields. */
    static byte[] pdf(Cert c) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td (" + c.lab + " report " + c.number + ") Tj /F1 10 Tf");
        for (Map.Entry<String, String> e : c.data.entrySet()) {
            String line = (e.getKey() + ": " + e.getValue()).replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1");
            text.append(" 0 -16 Td (").append(line).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** USD per carat for shape ("round"/"other"), the weight band's index, colour and clarity indexes. */
    public static double price(boolean round, int band, int color, int clarity) {
        double p = BAND_PRICE[band] * Math.pow(0.92, color) * Math.pow(0.88, clarity) * (round ? 1.0 : 0.82);
        return Math.round(p / 10) * 10;
    }

    /** The band a weight falls in (the calculator's rule: the largest band not above it; other shapes start at 0.18). */
    public static int band(double weight, boolean round) {
        int b = round ? 0 : 4;
        for (int i = b; i < ROUND_BANDS.length; i++) {
            if (weight >= ROUND_BANDS[i]) {
                b = i;
            }
        }
        return b;
    }

    /** GET calc/pricelist (server root): the XML price list, one element per shape_band_colour_clarity. */
    String priceList() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<pricelist>\n<version>" + priceVersion + "</version>\n");
        for (String shape : new String[]{"round", "other"}) {
            for (int b = shape.equals("round") ? 0 : 4; b < ROUND_BANDS.length; b++) {
                String band = String.format(Locale.ROOT, "%.2f", ROUND_BANDS[b]).replace('.', '_');
                for (int c = 0; c < COLORS.length; c++) {
                    for (int q = 0; q < CLARITIES.length; q++) {
                        String tag = shape + "_" + band + "_" + COLORS[c] + "_" + CLARITIES[q];
                        x.append('<').append(tag).append('>').append(price(shape.equals("round"), b, c, q)).append("</").append(tag).append(">\n");
                    }
                }
            }
        }
        return x.append("</pricelist>\n").toString();
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equalsIgnoreCase(value)) {
                return i;
            }
        }
        return -1;
    }

    /** GET diamonds-buyback/valuation?color&clarity&shape&weight&cut&polish&symmetry&fluorescence&cert_type&laser_code&new_certificate. */
    Object valuation(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null || u.mode == 0) {
            JsonObject o = StubServer.result(false, "buy-back valuation is for members");
            o.addProperty("code", 40101);
            return o;
        }
        int color = indexOf(COLORS, String.valueOf(call.query.get("color")));
        int clarity = indexOf(CLARITIES, String.valueOf(call.query.get("clarity")));
        double weight;
        try {
            weight = Double.parseDouble(call.query.get("weight"));
        } catch (RuntimeException e) {
            weight = -1;
        }
        if (color < 0 || clarity < 0 || weight <= 0 || weight > 30) {
            return StubServer.result(false, "colour, clarity and a weight up to 30 ct are needed");
        }
        boolean round = "1".equals(call.query.get("shape"));
        double perCarat = price(round, band(weight, round), color, clarity) * 0.7;
        perCarat *= grade(call.query.get("cut")) * grade(call.query.get("polish")) * grade(call.query.get("symmetry"));
        String[] fluorescence = {"N", "F", "M", "S", "VS"};
        int f = Math.max(0, indexOf(fluorescence, String.valueOf(call.query.get("fluorescence"))));
        perCarat *= 1 - 0.04 * f;
        if (!"GIA".equalsIgnoreCase(call.query.get("cert_type"))) {
            perCarat *= 0.9;
        }
        if ("false".equals(call.query.get("laser_code"))) {
            perCarat *= 0.98;
        }
        if ("false".equals(call.query.get("new_certificate"))) {
            perCarat *= 0.97;
        }
        JsonObject o = StubServer.result(true, "ok");
        JsonObject row = new JsonObject();
        row.addProperty("valuation", Math.round(perCarat * weight * 100) / 100.0);
        row.addProperty("exchange_rate", exchangeRate);
        o.add("row", row);
        return o;
    }

    private static double grade(String g) {
        int i = indexOf(new String[]{"EX", "VG", "GD", "FR", "PR"}, String.valueOf(g));
        return i < 0 ? 1 : 1 - 0.03 * i;
    }

    /** GET diamonds-buyback/contacts/available → row{pritania_account[], Wechat[], Skype[]} from the service staff. */
    Object contacts(StubServer.Call call) {
        List<JsonObject> accounts = new ArrayList<>(), wechat = new ArrayList<>(), skype = new ArrayList<>();
        for (AccountApi.User u : server.accounts.users.values()) {
            if ("support".equals(u.role)) {
                accounts.add(contact(u.user, u.nick));
                if (!u.wechat.isEmpty()) {
                    wechat.add(contact(u.wechat, u.nick));
                }
                skype.add(contact("live:" + u.user, u.nick));
            }
        }
        JsonObject row = new JsonObject();
        row.add("pritania_account", StubServer.GSON.toJsonTree(accounts));
        row.add("Wechat", StubServer.GSON.toJsonTree(wechat));
        row.add("Skype", StubServer.GSON.toJsonTree(skype));
        JsonObject o = StubServer.result(true, "ok");
        o.add("row", row);
        return o;
    }

    private static JsonObject contact(String id, String nick) {
        JsonObject c = new JsonObject();
        c.addProperty("contact_id", id);
        c.addProperty("contact_nick", nick);
        return c;
    }

    /** gold/: the gold price page, each dealer's held prices (those prime-golds/price/ serves) by material. */
    String goldPage() {
        String[] names = {"AU9999", "AU999", "PT990", "PT950", "PT925", "18K white", "18K yellow", "18K red",
                "18K colour-separated", "22K", "3D hard gold"};
        StringBuilder html = new StringBuilder("<html><head><title>Gold price</title></head><body>");
        for (Map.Entry<String, Map<String, Double>> dealer : goldMarkups.entrySet()) {
            AccountApi.User u = server.accounts.users.get(dealer.getKey());
            html.append("<h2>").append(WebPages.esc(u == null ? dealer.getKey() : u.nick)).append("</h2><table class=\"gold\">");
            for (int i = 0; i < names.length; i++) {
                html.append("<tr><th>").append(names[i]).append("</th><td>").append(dealer.getValue().get("" + (i + 1))).append("</td></tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }

    /** GET prime-golds/price/: the caller's markups; PUT {"1".."11"}: stores them (needs the gold-price permission, mode bit 16). */
    Object goldPrice(StubServer.Call call) {
        AccountApi.User u = server.accounts.userOf(call);
        if (u == null || (u.mode & 16) == 0) {
            JsonObject o = StubServer.result(false, "no permission for gold prices");
            o.addProperty("code", 40101);
            return o;
        }
        Map<String, Double> markups = goldMarkups.get(u.user);
        if (markups == null) {
            markups = new LinkedHashMap<>();
            for (int i = 1; i <= 13; i++) {
                markups.put("" + i, 0.0);
            }
            goldMarkups.put(u.user, markups);
        }
        if ("PUT".equals(call.method)) {
            JsonObject body = call.json();
            Map<String, Double> next = new LinkedHashMap<>(markups);
            for (int i = 1; i <= 13; i++) {
                String v = StubData.text(body, "" + i).trim();
                if (body.has("" + i)) {
                    try {
                        next.put("" + i, v.isEmpty() ? 0.0 : Double.parseDouble(v));
                    } catch (NumberFormatException e) {
                        return StubServer.result(false, "price " + i + " is not a number");
                    }
                }
            }
            markups.putAll(next);
        }
        JsonObject o = StubServer.result(true, "ok");
        o.add("data", StubServer.GSON.toJsonTree(markups));
        return o;
    }
}
