/*
 * Turns short codes into display labels: shape numbers, grading abbreviations, carat ranges,
 * colours and colour intensities. Most labels are read from string resources through the Context
 * given to the constructor or to getInstance. Each map method builds a fresh HashMap on every
 * call, and a null context makes it return null instead of a map. In getOptionMapCN the order of
 * puts matters, because when a key is put twice the later value is the one a lookup sees.
 * getAddressStr joins country, province and city labels taken from AddressUtil, and getEyeCleanStr
 * hands back a fixed list of codes.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.app.R;

import java.util.HashMap;
import java.util.Map;

public class OptionUtil {
    /**
     * Every getInstance call overwrites this field, so it only holds the most recently created
     * helper. Apart from getInstance returning it straight away, nothing in this class reads it.
     */
    private static OptionUtil instance;
    /**
     * Every map method reads its labels through this context, so the text follows that context's
     * resources. It may be null, in which case the map methods return null rather than throwing.
     * getAddressStr ignores this field and uses its own parameter.
     */
    private Context context;

    /**
     * Public, so callers can also create helpers directly without touching the static field. A
     * null context is accepted here and only shows up later as null maps.
     */
    public OptionUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates a new OptionUtil on every call rather than reusing the stored one, so the returned
     * helper always reads labels from the context passed in this call.
     */
    public static OptionUtil getInstance(Context context) {
        instance = new OptionUtil(context);
        return instance;
    }

    /*
    形状参数map
    */
    public Map<String, String> getShapeMapCN() {
        // Callers must check the result for null before calling get on it.
        if (context == null) {
            return null;
        }
        // Keys are "NA" and the shape numbers 1 to 12 written as strings. An int code must be
        // converted first, for example String.valueOf(3) gives "3". Any other key, such as "13" or
        // an Integer, returns null.
        Map<String, String> shapeMapCN = new HashMap<>();
        shapeMapCN.put("NA", context.getString(R.string.NA));
        shapeMapCN.put("1", context.getString(R.string.Round));
        shapeMapCN.put("2", context.getString(R.string.Princess));
        shapeMapCN.put("3", context.getString(R.string.Emerald1));
        shapeMapCN.put("4", context.getString(R.string.Radian));
        shapeMapCN.put("5", context.getString(R.string.Oval));
        shapeMapCN.put("6", context.getString(R.string.Pear));
        shapeMapCN.put("7", context.getString(R.string.Marquise));
        shapeMapCN.put("8", context.getString(R.string.Heart));
        shapeMapCN.put("9", context.getString(R.string.Triangle));
        shapeMapCN.put("10", context.getString(R.string.Cushion));
        shapeMapCN.put("11", context.getString(R.string.Others));
        shapeMapCN.put("12", context.getString(R.string.tiFang));
        return shapeMapCN;
    }
       /*
    形状参数map
    */
    public Map<String, String> getParcleShapeMapCN() {
        if (context == null) {
            return null;
        }
        // Holds the same thirteen entries as getShapeMapCN but builds them as a separate map. An
        // edit to one table's entries needs the same edit in the other to keep the two aligned.
        Map<String, String> shapeMapCN = new HashMap<>();
        shapeMapCN.put("NA", context.getString(R.string.NA));
        shapeMapCN.put("1", context.getString(R.string.Round));
        shapeMapCN.put("2", context.getString(R.string.Princess));
        shapeMapCN.put("3", context.getString(R.string.Emerald1));
        shapeMapCN.put("4", context.getString(R.string.Radian));
        shapeMapCN.put("5", context.getString(R.string.Oval));
        shapeMapCN.put("6", context.getString(R.string.Pear));
        shapeMapCN.put("7", context.getString(R.string.Marquise));
        shapeMapCN.put("8", context.getString(R.string.Heart));
        shapeMapCN.put("9", context.getString(R.string.Triangle));
        shapeMapCN.put("10", context.getString(R.string.Cushion));
        shapeMapCN.put("11", context.getString(R.string.Others));
        shapeMapCN.put("12", context.getString(R.string.tiFang));
        return shapeMapCN;
    }
    /*
    裸钻其他选项字典
     */
    public Map<String, String> getOptionMapCN() {
        if (context == null) {
            return null;
        }
        // One flat table mixes stock status digits, letter grading codes, other letter codes, cut
        // grades, carat ranges, colours and intensities. Because they all share one key space, a
        // new code that reuses an existing key silently replaces that label.
        Map<String, String> optionMapCN = new HashMap<>();
        optionMapCN.put("NA", context.getString(R.string.NA));
        optionMapCN.put("", context.getString(R.string.NA));
        // A code made of a single space resolves to the same label as "NA". No trimming is done,
        // so keys only match when they are spelled exactly as put here.
        optionMapCN.put(" ", context.getString(R.string.NA));
        // The digit keys are put out of order, with 4 and 5 before 3. This has no effect, because
        // each key in a HashMap is distinct and order is irrelevant.
        optionMapCN.put("1", context.getString(R.string.InStock));
        optionMapCN.put("2", context.getString(R.string.OutOnMemo));
        optionMapCN.put("4", context.getString(R.string.Hold));
        optionMapCN.put("5", context.getString(R.string.Exhibition));
        optionMapCN.put("3", context.getString(R.string.Laboratory));
        optionMapCN.put("BK", context.getString(R.string.BK));
        optionMapCN.put("BK0", context.getString(R.string.BK0));
        optionMapCN.put("BK1", context.getString(R.string.BK1));
        optionMapCN.put("BK2", context.getString(R.string.BK2));
        optionMapCN.put("BK3", context.getString(R.string.BK3));
        optionMapCN.put("BK4", context.getString(R.string.BK4));
        optionMapCN.put("TB", context.getString(R.string.TB));
        optionMapCN.put("TB0", context.getString(R.string.TB0));
        optionMapCN.put("TB1", context.getString(R.string.TB1));
        optionMapCN.put("TB2", context.getString(R.string.TB2));
        optionMapCN.put("TB3", context.getString(R.string.TB3));
        optionMapCN.put("TB4", context.getString(R.string.TB4));
        optionMapCN.put("SB", context.getString(R.string.SB));
        optionMapCN.put("SB0", context.getString(R.string.SB0));
        optionMapCN.put("SB1", context.getString(R.string.SB1));
        optionMapCN.put("SB2", context.getString(R.string.SB2));
        optionMapCN.put("SB3", context.getString(R.string.SB3));
        optionMapCN.put("SB4", context.getString(R.string.SB4));
        optionMapCN.put("TSB", context.getString(R.string.TSB));
        optionMapCN.put("TSB0", context.getString(R.string.TSB0));
        optionMapCN.put("TSB1", context.getString(R.string.TSB1));
        optionMapCN.put("TSB2", context.getString(R.string.TSB2));
        optionMapCN.put("TSB3", context.getString(R.string.TSB3));
        optionMapCN.put("TSB4", context.getString(R.string.TSB4));
        // O1 to O5 use the resources flaw01 to flaw05. In the groups around them, the resource
        // names match the keys.
        optionMapCN.put("O1", context.getString(R.string.flaw01));
        optionMapCN.put("O2", context.getString(R.string.flaw02));
        optionMapCN.put("O3", context.getString(R.string.flaw03));
        optionMapCN.put("O4", context.getString(R.string.flaw04));
        optionMapCN.put("O5", context.getString(R.string.flaw05));
        optionMapCN.put("I", context.getString(R.string.I));
        optionMapCN.put("I0", context.getString(R.string.I0));
        optionMapCN.put("I1", context.getString(R.string.I1));
        optionMapCN.put("I2", context.getString(R.string.I2));
        optionMapCN.put("I3", context.getString(R.string.I3));
        optionMapCN.put("I4", context.getString(R.string.I4));
        optionMapCN.put("TI", context.getString(R.string.TI));
        optionMapCN.put("TI0", context.getString(R.string.TI0));
        optionMapCN.put("TI1", context.getString(R.string.TI1));
        optionMapCN.put("TI2", context.getString(R.string.TI2));
        optionMapCN.put("TI3", context.getString(R.string.TI3));
        optionMapCN.put("TI4", context.getString(R.string.TI4));
        optionMapCN.put("SI", context.getString(R.string.SI));
        optionMapCN.put("SI0", context.getString(R.string.SI0));
        optionMapCN.put("SI1", context.getString(R.string.SI1));
        optionMapCN.put("SI2", context.getString(R.string.SI2));
        optionMapCN.put("SI3", context.getString(R.string.SI3));
        optionMapCN.put("SI4", context.getString(R.string.SI4));

        // The TS group only has the numbered keys TS0 to TS4, with no bare TS entry, so a lookup
        // of "TS" returns null.
        optionMapCN.put("TS0", context.getString(R.string.TS0));
        optionMapCN.put("TS1", context.getString(R.string.TS1));
        optionMapCN.put("TS2", context.getString(R.string.TS2));
        optionMapCN.put("TS3", context.getString(R.string.TS3));
        optionMapCN.put("TS4", context.getString(R.string.TS4));

        optionMapCN.put("O0", context.getString(R.string.O0));

        optionMapCN.put("OI", context.getString(R.string.OI));
        optionMapCN.put("OI0", context.getString(R.string.OI0));
        optionMapCN.put("OI1", context.getString(R.string.OI1));
        optionMapCN.put("OI2", context.getString(R.string.OI2));
        optionMapCN.put("OI3", context.getString(R.string.OI3));
        optionMapCN.put("OI4", context.getString(R.string.OI4));

        optionMapCN.put("TO", context.getString(R.string.TO));
        optionMapCN.put("TO0", context.getString(R.string.TO0));
        optionMapCN.put("TO1", context.getString(R.string.TO1));
        optionMapCN.put("TO2", context.getString(R.string.TO2));
        optionMapCN.put("TO3", context.getString(R.string.TO3));
        optionMapCN.put("TO4", context.getString(R.string.TO4));
        optionMapCN.put("SO", context.getString(R.string.SO));
        optionMapCN.put("SO0", context.getString(R.string.SO0));
        optionMapCN.put("SO1", context.getString(R.string.SO1));
        optionMapCN.put("SO2", context.getString(R.string.SO2));
        optionMapCN.put("SO3", context.getString(R.string.SO3));
        optionMapCN.put("SO4", context.getString(R.string.SO4));
        optionMapCN.put("TSO", context.getString(R.string.TS0));
        optionMapCN.put("TSO0", context.getString(R.string.TSO0));
        optionMapCN.put("TSO1", context.getString(R.string.TSO1));
        optionMapCN.put("TSO2", context.getString(R.string.TSO2));
        optionMapCN.put("TSO3", context.getString(R.string.TSO3));
        optionMapCN.put("TSO4", context.getString(R.string.TSO4));

        optionMapCN.put("ML0", context.getString(R.string.ML0));
        optionMapCN.put("ML1", context.getString(R.string.ML1));
        optionMapCN.put("ML2", context.getString(R.string.ML2));
        optionMapCN.put("ML3", context.getString(R.string.ML3));
        optionMapCN.put("ML4", context.getString(R.string.ML4));
        optionMapCN.put("CHN", context.getString(R.string.CHN));
        optionMapCN.put("SH", context.getString(R.string.SH));
        optionMapCN.put("GZ", context.getString(R.string.GZ));
        optionMapCN.put("SZ", context.getString(R.string.SZ));
        optionMapCN.put("HZ", context.getString(R.string.HZ));
        optionMapCN.put("BJ", context.getString(R.string.BJ));
        optionMapCN.put("IND", context.getString(R.string.IND));
        optionMapCN.put("ISR", context.getString(R.string.ISR));
        optionMapCN.put("HK", context.getString(R.string.HK));
        optionMapCN.put("BEL", context.getString(R.string.BEL));
        optionMapCN.put("USA", context.getString(R.string.USA));
        optionMapCN.put("TL", context.getString(R.string.TL));
        optionMapCN.put("UAE", context.getString(R.string.UAE));
        optionMapCN.put("JPN", context.getString(R.string.JPN));
        optionMapCN.put("UN", context.getString(R.string.UN));
        optionMapCN.put("ID", context.getString(R.string.ID));
        optionMapCN.put("EX", context.getString(R.string.EX));
        optionMapCN.put("VG", context.getString(R.string.VG));
        optionMapCN.put("GD", context.getString(R.string.GD));
        optionMapCN.put("FR", context.getString(R.string.FR));
        optionMapCN.put("PR", context.getString(R.string.PR));
        optionMapCN.put("Y", context.getString(R.string.Y));
        optionMapCN.put("N", context.getString(R.string.N));
        optionMapCN.put("YL", context.getString(R.string.YL));
        optionMapCN.put("Fancy", context.getString(R.string.Fancy));
        // BR and GR come as numbered keys here, and their bare forms are put further down. As in
        // the other groups, each digit suffix selects its own label.
        optionMapCN.put("BR0", context.getString(R.string.BR0));
        optionMapCN.put("BR1", context.getString(R.string.BR1));
        optionMapCN.put("BR2", context.getString(R.string.BR2));
        optionMapCN.put("BR3", context.getString(R.string.BR3));
        optionMapCN.put("BR4", context.getString(R.string.BR4));
        optionMapCN.put("GR0", context.getString(R.string.GR0));
        optionMapCN.put("GR1", context.getString(R.string.GR1));
        optionMapCN.put("GR2", context.getString(R.string.GR2));
        optionMapCN.put("GR3", context.getString(R.string.GR3));
        optionMapCN.put("GR4", context.getString(R.string.GR4));

        optionMapCN.put("BR", context.getString(R.string.BR));
        optionMapCN.put("GR", context.getString(R.string.GR));

        // The MIX and PK groups only go up to suffix 2, so a lookup of MIX3 or PK3 returns null.
        optionMapCN.put("MIX", context.getString(R.string.MIX));
        optionMapCN.put("MIX1", context.getString(R.string.MIX1));
        optionMapCN.put("MIX2", context.getString(R.string.MIX2));
        optionMapCN.put("PK", context.getString(R.string.PK));
        optionMapCN.put("PK1", context.getString(R.string.PK1));
        optionMapCN.put("PK2", context.getString(R.string.PK2));

        // All twelve carat-range keys in this block are put again further down. Those later puts
        // win, so "0.001-0.009" returns the combined text 厘石(0.001-0.009), not this resource.
        optionMapCN.put("0.001-0.009", context.getString(R.string.BaliStone));
        optionMapCN.put("0.01-0.02", context.getString(R.string.Stone));
        // This value is replaced later, so "0.03-0.07" ends up as "5 (0.03-0.07)".
        optionMapCN.put("0.03-0.07", "5 ");
        optionMapCN.put("0.08-0.12", "10");
        optionMapCN.put("0.13-0.17", "15");
        optionMapCN.put("0.18-0.22", "20");
        optionMapCN.put("0.23-0.29", "25");
        optionMapCN.put("0.30-0.39", "30");
        optionMapCN.put("0.40-0.49", "40");
        optionMapCN.put("0.50-0.69", "50");
        optionMapCN.put("0.70-0.99", "70");
        optionMapCN.put("1.00-1.99", "1卡");
        // Colour names are only stored with upper-case keys, so "YELLOW" resolves but "Yellow"
        // returns null.
        optionMapCN.put("YELLOW", context.getString(R.string.yellow));
        optionMapCN.put("PINK", context.getString(R.string.pink));
        optionMapCN.put("BLACK", context.getString(R.string.black));
        optionMapCN.put("BROWN", context.getString(R.string.brown));
        optionMapCN.put("ORANGE", context.getString(R.string.orange));
        optionMapCN.put("MOTLEY", context.getString(R.string.motley));
        // OTHER and OTHERS both resolve to the same Others label that the shape tables use for 11.
        optionMapCN.put("OTHER", context.getString(R.string.Others));
        optionMapCN.put("OTHERS", context.getString(R.string.Others));

        // Colour and clarity ranges map to themselves, so a lookup returns the code unchanged
        // instead of null.
        optionMapCN.put("D-E-F", "D-E-F");
        optionMapCN.put("G-H", "G-H");
        optionMapCN.put("I-J", "I-J");
        optionMapCN.put("K-L", "K-L");
        optionMapCN.put("M-N", "M-N");
        optionMapCN.put("<N", "<N");
        optionMapCN.put("VVS", "VVS");
        optionMapCN.put("VS1-VS2", "VS1-VS2");
        optionMapCN.put("VS2-SI1", "VS2-SI1");
        // VS2-S1 and VS2-SI1 both resolve to the same text, VS2-SI1.
        optionMapCN.put("VS2-S1", "VS2-SI1");
        optionMapCN.put("SI1-SI2", "SI1-SI2");
        optionMapCN.put("SI2-SI3", "SI2-SI3");
        optionMapCN.put("SI3-P1", "SI3-P1");
        optionMapCN.put("P1-P2", "P1-P2");

        // 中文的大小
        optionMapCN.put("厘石（0.001-0.009）", "厘石(0.001-0.009）");
        // Keys must match the full-width brackets exactly. For the digit sizes the values switch
        // to ASCII brackets, so "10（0.08-0.12）" returns "10(0.08-0.12)".
        optionMapCN.put("分石（0.01-0.02）", "分石(0.01-0.02）");
        optionMapCN.put("5 （0.03-0.07）", "5 (0.03-0.07)");
        optionMapCN.put("10（0.08-0.12）", "10(0.08-0.12)");
        optionMapCN.put("15（0.13-0.17）", "15(0.13-0.17)");
        optionMapCN.put("20（0.18-0.22）", "20(0.18-0.22)");
        optionMapCN.put("25（0.23-0.29）", "25(0.23-0.29)");
        optionMapCN.put("30（0.30-0.39）", "30(0.30-0.39)");
        optionMapCN.put("40（0.40-0.49）", "40(0.40-0.49)");
        optionMapCN.put("50（0.50-0.69）", "50(0.50-0.69)");
        optionMapCN.put("70（0.70-0.99）", "70(0.70-0.99)");
        optionMapCN.put("1卡（1.00-1.99）", "1卡(1.00-1.99)");
        // 原始大小换中文
        optionMapCN.put("0.001-0.009", "厘石(0.001-0.009)");
        // These puts come after the first range block, so they decide what a raw range resolves
        // to. For example, "0.50-0.69" gives "50(0.50-0.69)".
        optionMapCN.put("0.01-0.02", "分石(0.01-0.02)");
        optionMapCN.put("0.03-0.07", "5 (0.03-0.07)");
        optionMapCN.put("0.08-0.12", "10(0.08-0.12)");
        optionMapCN.put("0.13-0.17", "15(0.13-0.17)");
        optionMapCN.put("0.18-0.22", "20(0.18-0.22)");
        optionMapCN.put("0.23-0.29", "25(0.23-0.29)");
        optionMapCN.put("0.30-0.39", "30(0.30-0.39)");
        optionMapCN.put("0.40-0.49", "40(0.40-0.49)");
        optionMapCN.put("0.50-0.69", "50(0.50-0.69)");
        optionMapCN.put("0.70-0.99", "70(0.70-0.99)");
        optionMapCN.put("1.00-1.99", "1卡(1.00-1.99)");
        // 中文换原始大小
        optionMapCN.put("5 ", "0.03-0.07");
        // Works in the reverse direction, so "70" returns "0.70-0.99". The key "5 " needs its
        // trailing space: a lookup of "5" alone returns null.
        optionMapCN.put("10", "0.08-0.12");
        optionMapCN.put("15", "0.13-0.17");
        optionMapCN.put("20", "0.18-0.22");
        optionMapCN.put("25", "0.23-0.29");
        optionMapCN.put("30", "0.30-0.39");
        optionMapCN.put("40", "0.40-0.49");
        optionMapCN.put("50", "0.50-0.69");
        optionMapCN.put("70", "0.70-0.99");
        optionMapCN.put("1卡", "1.00-1.99");
        optionMapCN.put("", "");
        optionMapCN.put("", "");
        optionMapCN.put("", "");
        optionMapCN.put("", "");
        optionMapCN.put("", "");
        // Intensity lookups are case-sensitive. Only these spellings and the upper-case set below
        // resolve, so "Very Light" and "VERY LIGHT" work but "very light" returns null.
        optionMapCN.put("faint", context.getString(R.string.faint));
        optionMapCN.put("Very Light", context.getString(R.string.veryLight));
        optionMapCN.put("light", context.getString(R.string.light));
        optionMapCN.put("fancy light", context.getString(R.string.fancyLight));
        optionMapCN.put("fancy", context.getString(R.string.fancy));
        optionMapCN.put("fancy intense", context.getString(R.string.fancyIntense));
        optionMapCN.put("fancy vivid", context.getString(R.string.fancyVivid));
        optionMapCN.put("fancy dark", context.getString(R.string.fancyDark));
        optionMapCN.put("fancy deep", context.getString(R.string.fancyDeep));
        // 大写字段
        optionMapCN.put("FAINT", context.getString(R.string.faint));
        // Each upper-case key reuses the same resource as its mixed-case twin, so changing a
        // label's text only needs that one resource edited.
        optionMapCN.put("VERY LIGHT", context.getString(R.string.veryLight));
        optionMapCN.put("LIGHT", context.getString(R.string.light));
        optionMapCN.put("FANCY LIGHT", context.getString(R.string.fancyLight));
        optionMapCN.put("FANCY", context.getString(R.string.fancy));
        optionMapCN.put("FANCY INTENSE", context.getString(R.string.fancyIntense));
        optionMapCN.put("FANCY VIVID", context.getString(R.string.fancyVivid));
        optionMapCN.put("FANCY DARK", context.getString(R.string.fancyDark));
        optionMapCN.put("FANCY DEEP", context.getString(R.string.fancyDeep));

        return optionMapCN;
    }

    /*
     *获取地址拼接字符串
     */
    public String getAddressStr(Context context, String country, String prov, String city) {
        // Any exception from the lookup or from the string building is caught and returned as an
        // empty string. Callers therefore cannot tell a failure from an address that has no known
        // parts.
        try {
            String addressStr = "";
            // Reads the labels through the context parameter rather than the stored field.
            Map<String, String> addressMapCN = AddressUtil.getInstance(context).getAddressMapCN();
            // A part is added only when its code resolves to a non-empty label, and
            // TextUtils.isEmpty treats a missing key's null like an empty label. Country and
            // province get a trailing space but city does not, so if only country and province
            // resolve the result ends in a space.
            if (!TextUtils.isEmpty(addressMapCN.get(country))) {
                addressStr = addressStr + addressMapCN.get(country) + " ";
            }
            if (!TextUtils.isEmpty(addressMapCN.get(prov))) {
                addressStr = addressStr + addressMapCN.get(prov) + " ";
            }
            if (!TextUtils.isEmpty(addressMapCN.get(city))) {
                addressStr = addressStr + addressMapCN.get(city);
            }
            return addressStr;

        } catch (Exception e) {
            return "";
        }

    }

    /**
     * The String array is returned through an Object type, so callers must cast it back. A new
     * four-element array is created on every call.
     */
    public Object getEyeCleanStr() {
        String[] ECList = {"EC0", "EC1", "EC2", "EC3"};
        return ECList;
    }


}
