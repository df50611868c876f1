/*
 * Builds the option lists for a stock search filter screen from fixed string tables kept as public
 * static arrays. Each getter walks one table row by row and wraps each row in a SearchFilterBean.
 * It returns a new raw ArrayList on every call, so callers can reorder or trim a list without
 * changing the tables. The shape, fancy color and price type getters read
 * AppUtils.getLanguageString() on each call to pick a Chinese or an English table, while the
 * others use one table for every language. Columns are read by position, so every row needs as
 * many columns as its getter reads.
 */
package com.pritania.app.products.stocks;

import com.pritania.app.myorder.utilslibary.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StocksSearchUtil {
    /**
     * One selectable option. The constructor takes Default first, unlike the field order, so a row
     * {value, label, third} becomes Default=value, CN=label, EN=third. English tables put English
     * text in column 1, so CN then holds that English label, and EN holds column 2 exactly as the
     * table gives it.
     */
    public static class SearchFilterBean {
        public String CN;//显示用中文
        public String EN;//显示用英文
        public String Default;//搜索用
        public String Default_Min;//搜素最小值

        public SearchFilterBean(String Default, String CN, String EN, String Default_Min) {
            this.CN = CN;
            this.EN = EN;
            this.Default = Default;
            this.Default_Min = Default_Min;
        }
    }

    /**
     * Copies all four columns, so Default_Min gets a narrower range, such as "0.30-0.33" beside
     * the search range "0.30-0.39". When isAdapterList is true, the same twelve rows are read in
     * mix_weights_adapter order.
     */
    public static List getMixWeightList(boolean isAdapterList) {
        List list = new ArrayList<SearchFilterBean>();
        // The loop bound comes from mix_weights even when the adapter table is read, so
        // mix_weights_adapter needs at least as many rows or indexing throws; both have twelve.
        for (int i = 0, l = mix_weights.length; i < l; i++) {
            if(isAdapterList){
                list.add(new SearchFilterBean(mix_weights_adapter[i][0], mix_weights_adapter[i][1], mix_weights_adapter[i][2], mix_weights_adapter[i][3]));
            }else{
                list.add(new SearchFilterBean(mix_weights[i][0], mix_weights[i][1], mix_weights[i][2], mix_weights[i][3]));
            }

        }
        return list;
    }

    public static List getShapeList(boolean isLabDiamond) {
        List list = new ArrayList<SearchFilterBean>();
        // Only an exact "zh" selects the Chinese table; null or any other value falls through to
        // English, because "zh".equals(...) is false for them.
        String lanuage=AppUtils.getLanguageString();
        if("zh".equals(lanuage)){
            for (int i = 0, l = shapes.length; i < l; i++) {
                // Default_Min repeats column 0, so for shapes it always equals Default.
                list.add(new SearchFilterBean(shapes[i][0], shapes[i][1], shapes[i][2], shapes[i][0]));
            }
        }else {
            for (int i = 0, l = shapes_en.length; i < l; i++) {
                list.add(new SearchFilterBean(shapes_en[i][0], shapes_en[i][1], shapes_en[i][2], shapes_en[i][0]));
            }
        }

        return list;
    }

    /**
     * When isFancy is true, a language-specific color-name table is used. When false, colors_white
     * is used for every language, because its labels are the grade letters themselves.
     */
    public static List getColorList(boolean isFancy) {
        List list = new ArrayList<SearchFilterBean>();
        if (isFancy) {
            String lanuage= AppUtils.getLanguageString();
            if("zh".equals(lanuage)){
                for (int i = 0, l = colors_fancy.length; i < l; i++) {
                    list.add(new SearchFilterBean(colors_fancy[i][0], colors_fancy[i][1], colors_fancy[i][2], colors_fancy[i][0]));
                }
            }else{
                for (int i = 0, l = colors_fancy_en.length; i < l; i++) {
                    list.add(new SearchFilterBean(colors_fancy_en[i][0], colors_fancy_en[i][1], colors_fancy_en[i][2], colors_fancy_en[i][0]));
                }
            }


        } else {
            // As with shapes, each bean's Default_Min is a copy of its Default value.
            for (int i = 0, l = colors_white.length; i < l; i++) {
                list.add(new SearchFilterBean(colors_white[i][0], colors_white[i][1], colors_white[i][2], colors_white[i][0]));
            }
        }
        return list;
    }

    /**
     * One table serves every language, so the "other" row always shows the Chinese label through
     * CN, with EN set to "other".
     */
    public static List getCertTypeList(boolean isLabDiamond) {
        List list = new ArrayList<SearchFilterBean>();
        for (int i = 0, l = certTypes.length; i < l; i++) {
            list.add(new SearchFilterBean(certTypes[i][0], certTypes[i][1], certTypes[i][2], certTypes[i][0]));
        }
        return list;
    }

    /**
     * Builds one bean per clarity grade in table order, with Default, CN and EN all equal and
     * Default_Min copied from Default.
     */
    public static List getClarityList(boolean isLabDiamond) {
        List list = new ArrayList<SearchFilterBean>();
        for (int i = 0, l = claritys.length; i < l; i++) {
            list.add(new SearchFilterBean(claritys[i][0], claritys[i][1], claritys[i][2], claritys[i][0]));
        }
        return list;
    }

    /**
     * The search value is the short code in column 0, for example "EX", while the shown label is
     * "3EX".
     */
    public static List getCutList(boolean isLabDiamond) {
        List list = new ArrayList<SearchFilterBean>();
        for (int i = 0, l = cuts.length; i < l; i++) {
            list.add(new SearchFilterBean(cuts[i][0], cuts[i][1], cuts[i][2], cuts[i][0]));
        }
        return list;
    }

    /**
     * Builds seven beans from fluenscences, each with identical columns and Default_Min copied
     * from Default.
     */
    public static List getFluorescenceList(boolean isLabDiamond) {
        List list = new ArrayList<SearchFilterBean>();
        for (int i = 0, l = fluenscences.length; i < l; i++) {
            list.add(new SearchFilterBean(fluenscences[i][0], fluenscences[i][1], fluenscences[i][2], fluenscences[i][0]));
        }
        return list;
    }

    /**
     * Non-fancy lists have three price types, starting with DIS; the fancy tables leave out DIS
     * and give only PER and TOTAL. The language is chosen as in getShapeList.
     */
    public static List getShotList(boolean isFancy) {
        List list = new ArrayList<SearchFilterBean>();
        String lanuage=AppUtils.getLanguageString();
        if("zh".equals(lanuage)) {
            if (!isFancy) {
                for (int i = 0, l = shots.length; i < l; i++) {
                    list.add(new SearchFilterBean(shots[i][0], shots[i][1], shots[i][2], shots[i][0]));
                }
            } else {
                for (int i = 0, l = shots_fancy.length; i < l; i++) {
                    list.add(new SearchFilterBean(shots_fancy[i][0], shots_fancy[i][1], shots_fancy[i][2], shots_fancy[i][0]));
                }
            }
        }else{
            if (!isFancy) {
                for (int i = 0, l = shots_en.length; i < l; i++) {
                    list.add(new SearchFilterBean(shots_en[i][0], shots_en[i][1], shots_en[i][2], shots_en[i][0]));
                }
            } else {
                for (int i = 0, l = shots_fancy_en.length; i < l; i++) {
                    list.add(new SearchFilterBean(shots_fancy_en[i][0], shots_fancy_en[i][1], shots_fancy_en[i][2], shots_fancy_en[i][0]));
                }
            }
        }
        return list;
    }


    /**
     * Rows are {search range, Chinese label, English label, Default_Min}. Column 2 is the range
     * start, for example "1.00" for "1.00-1.10", whose Default_Min is "1.00-1.05". In the last
     * three rows Default_Min equals the whole range, for example "3.00-3.50".
     */
    public static String[][] mix_weights = new String[][]{
            {"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"},
            {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"},
            {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"},
            {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"},
            {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"},
            {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"},
            {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"},
            {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"},
            {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"},
            {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"},
            {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"},
            {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}
    };

    /**
     * Holds the same twelve rows, interleaved. Ranges starting below 1.00 alternate with those
     * from 1.00 up, so index 0 is "0.30-0.39", index 1 is "1.00-1.10" and index 2 is "0.40-0.49".
     */
    public static String[][] mix_weights_adapter = new String[][]{
            {"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"},
            {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"},
            {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"},
            {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"},
            {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"},
            {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"},
            {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"},
            {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"},
            {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"},
            {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"},
            {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"},
            {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}
    };

    /**
     * Rows are {search id, Chinese label, third column}. The ids are not in numeric order. The
     * "17" row carries "4" in its third column, as the "4" row does, so EN values here are not
     * unique. The trailing comma adds no row, and the table has 13 entries.
     */
    public static String[][] shapes = new String[][]{
            {"1", "圆形", "1"},
            {"3", "长祖母绿", "3"},
            {"8", "心形", "8"},
            {"17", "方祖母绿", "4"},
            {"6", "梨形", "6"},
            {"4", "长雷迪恩", "4"},
            {"2", "公主方", "2"},
            {"18", "方雷迪恩", "18"},
            {"10", "垫形", "10"},
            {"9", "三角形", "9"},
            {"5", "椭圆形", "5"},
            {"11", "其它", "11"},
            {"7", "马眼形", "7"},
    };

    /**
     * Matches shapes row for row in ids, order and third column; only the label column differs. A
     * position chosen under one language therefore maps to the same id under the other.
     */
    public static String[][] shapes_en = new String[][]{
            {"1", "Round", "1"},
            {"3", "Emerald", "3"},
            {"8", "Heart", "8"},
            {"17", "Square Emerald", "4"},
            {"6", "Pear", "6"},
            {"4", "Radiant", "4"},
            {"2", "Princess", "2"},
            {"18", "Square Radiant", "18"},
            {"10", "Cushion", "10"},
            {"9", "Triangle", "9"},
            {"5", "Oval", "5"},
            {"11", "Others", "11"},
            {"7", "Marquise", "7"},
    };


    /**
     * Rows alternate between two grade runs, D to J and K to NN, giving D, K, E, L and so on; all
     * three columns are identical.
     */
    public static String[][] colors_white = new String[][]{
            {"D", "D", "D"},
            {"K", "K", "K"},
            {"E", "E", "E"},
            {"L", "L", "L"},
            {"F", "F", "F"},
            {"M", "M", "M"},
            {"G", "G", "G"},
            {"N", "N", "N"},
            {"H", "H", "H"},
            {"O-T", "O-T", "O-T"},
            {"I", "I", "I"},
            {"U-Z", "U-Z", "U-Z"},
            {"J", "J", "J"},
            {"NN", "NN", "NN"}
    };

    /**
     * Column 0 is the lower-case color key used for searching; column 2 repeats it.
     */
    public static String[][] colors_fancy = new String[][]{
            {"yellow", "黄色", "yellow"},
            {"black", "黑色", "black"},
            {"pink", "粉色", "pink"},
            {"brown", "棕色", "brown"},
            {"orange", "橙色", "orange"},
            {"blue", "蓝色", "blue"},
            {"green", "绿色", "green"},
            {"purple", "紫色", "purple"},
            {"gray", "灰色", "gray"},
            {"other", "其它", "other"}
    };

    /**
     * Mirrors colors_fancy row for row, with capitalized English labels in place of the Chinese
     * ones.
     */
    public static String[][] colors_fancy_en = new String[][]{
            {"yellow", "Yellow", "yellow"},
            {"black", "Black", "black"},
            {"pink", "Pink", "pink"},
            {"brown", "Brown", "brown"},
            {"orange", "Orange", "orange"},
            {"blue", "Blue", "blue"},
            {"green", "Green", "green"},
            {"purple", "Purple", "purple"},
            {"gray", "Gray", "gray"},
            {"other", "Other", "other"}
    };

    /**
     * Interleaved like colors_white: FL, IF, VVS1, VVS2, VS1 and VS2 alternate with SI1, SI2, SI3,
     * I1, I2-I3 and NN.
     */
    public static String[][] claritys = new String[][]{
            {"FL", "FL", "FL"},
            {"SI1", "SI1", "SI1"},
            {"IF", "IF", "IF"},
            {"SI2", "SI2", "SI2"},
            {"VVS1", "VVS1", "VVS1"},
            {"SI3", "SI3", "SI3"},
            {"VVS2", "VVS2", "VVS2"},
            {"I1", "I1", "I1"},
            {"VS1", "VS1", "VS1"},
            {"I2-I3", "I2-I3", "I2-I3"},
            {"VS2", "VS2", "VS2"},
            {"NN", "NN", "NN"}
    };

    public static String[][] fluenscences = new String[][]{
            {"N", "N", "N"},
            {"VSL", "VSL", "VSL"},
            {"F", "F", "F"},
            {"M", "M", "M"},
            {"S", "S", "S"},
            {"VS", "VS", "VS"},
            {"NN", "NN", "NN"}
    };

    /**
     * Search keys are lower case, while labels are upper case except the "other" row.
     */
    public static String[][] certTypes = new String[][]{
            {"gia", "GIA", "GIA"},
            {"igi", "IGI", "IGI"},
            {"hrd", "HRD", "HRD"},
            {"egl", "EGL", "EGL"},
            {"ngtc", "NGTC", "NGTC"},
            {"other", "其它", "other"},
            {"nn", "NN", "NN"}
    };


    /**
     * Except for "NN", each label differs from its search code: "EX" shows as "3EX", and the
     * others show as a grade with "+" appended, for example "GD" as "GD+".
     */
    public static String[][] cuts = new String[][]{
            {"EX", "3EX", "3EX"},
            {"VG", "VG+", "VG+"},
            {"GD", "GD+", "GD+"},
            {"FR", "F+", "F+"},
            {"PR", "P+", "P+"},
            {"NN", "NN", "NN"}
    };


    /**
     * Three price types for non-fancy stones; the fancy variant below keeps only PER and TOTAL, in
     * the same order.
     */
    public static String[][] shots = new String[][]{
            {"DIS", "退点", "DIS"},
            {"PER", "单价", "PER"},
            {"TOTAL", "总价", "TOTAL"}
    };
    public static String[][] shots_fancy = new String[][]{
            {"PER", "单价", "PER"},
            {"TOTAL", "总价", "TOTAL"}
    };
    /**
     * English labels for the same three keys, in the same order as shots.
     */
    public static String[][] shots_en = new String[][]{
            {"DIS", "Discount", "DIS"},
            {"PER", "UnitPrice", "PER"},
            {"TOTAL", "TotalPrice", "TOTAL"}
    };
    public static String[][] shots_fancy_en = new String[][]{
            {"PER", "UnitPrice", "PER"},
            {"TOTAL", "TotalPrice", "TOTAL"}
    };


    /**
     * Rows pair a numeric range with a short Chinese label, using "K" for thousands and "W" for
     * ten-thousands; for example, "10000-20000" shows as "1W-2W". The third column is empty. The
     * last row uses 90000000 as the upper bound for its open-ended "大于10W" label.
     */
    public static String[][] prices = new String[][]{
            {"0-3000", "小于3K", ""},
            {"3000-5000", "3K-5K", ""},
            {"5000-8000", "5K-8K", ""},
            {"8000-10000", "8K-10K", ""},
            {"10000-20000", "1W-2W", ""},
            {"20000-30000", "2W-3W", ""},
            {"30000-50000", "3W-5W", ""},
            {"50000-80000", "5W-8W", ""},
            {"80000-100000", "8W-10W", ""},
            {"100000-90000000", "大于10W", ""}
    };

}
