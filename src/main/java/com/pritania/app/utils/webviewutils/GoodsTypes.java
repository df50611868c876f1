/*
 * Integer codes for goods categories and filter-option keys, grouped by value range. Each goods
 * family has a base in steps of 100 (10000, 10100, 10200, 10300), and its subtypes are base plus a
 * small offset. The filter-option keys are small offsets from OPTIONS_INLAYS (0), and several of
 * them share a value. Code that compares against these constants therefore sees equal-valued names
 * as the same key.
 */
package com.pritania.app.utils.webviewutils;

/**
 * 商品信息分类
 */

public class GoodsTypes {
    //默认预览或视频预览
    public static final int GIA_CERT_PDF = 100;
    /**
     * Zero is outside every goods range below, which all start at 10000, so it cannot be mistaken
     * for a goods family or subtype.
     */
    public static final int DEFUALTVALUE = 0;

    //钻石
    public static final int DIAMOND = 10000;
    /**
     * Subtypes are base plus offset: DIAMOND_WHITE is 10000 + 1 = 10001 and DIAMOND_FANCY is
     * 10002. A value's family can be read from its hundreds block.
     */
    public static final int DIAMOND_WHITE = DIAMOND + 1;
    public static final int DIAMOND_FANCY = DIAMOND + 2;

    //裸石
    public static final int PARCEL = 10100;
    /**
     * Parcel subtypes run from 10101 to 10107, all inside the 10100 block.
     */
    public static final int PARCEL_WHITE = PARCEL + 1;
    public static final int PARCEL_FANCY = PARCEL + 2;
    public static final int PARCEL_RUBY = PARCEL + 3;
    public static final int PARCEL_SAPPHIRE = PARCEL + 4;
    public static final int PARCEL_EMERALD = PARCEL + 5;
    public static final int PARCEL_TANZANITE = PARCEL + 6;
    public static final int PARCEL_TOURMALINE = PARCEL + 7;

    //成品
    public static final int FINISHED = 10200;
    public static final int FINISHED_RUBY = FINISHED + 1;
    public static final int FINISHED_SAPPHIRE = FINISHED + 2;
    public static final int FINISHED_EMERALD = FINISHED + 3;
    public static final int FINISHED_TANZANITE = FINISHED + 4;
    public static final int FINISHED_TOURMALINE = FINISHED + 5;

    //彩宝
    public static final int GEMS = 10300;
    public static final int GEMS_RUBY = GEMS + 1;
    public static final int GEMS_SAPPHIRE = GEMS + 2;
    public static final int GEMS_EMERALD = GEMS + 3;
    public static final int GEMS_TANZANITE = GEMS + 4;
    public static final int GEMS_TOURMALINE = GEMS + 5;


    /**
     * TeZhengWangActicity
     * 二级筛选选项键
     */
    public static final int OPTIONS_INLAYS = 0;
    /**
     * EMPTY and SHAPE both evaluate to 1, and WHITE and TYPE both to 2, so a switch over these
     * keys can hold only one case for each value.
     */
    public static final int OPTIONS_INLAYS_EMPTY = OPTIONS_INLAYS + 1;
    //裸石形状
    public static final int OPTIONS_INLAYS_SHAPE = OPTIONS_INLAYS + 1;
    //钻石颜色
    public static final int OPTIONS_INLAYS_WHITE = OPTIONS_INLAYS + 2;
    //钻石切割
    public static final int OPTIONS_INLAYS_TYPE = OPTIONS_INLAYS + 2;
    //彩色宝石颜色
    public static final int OPTIONS_INLAYS_COLOR = OPTIONS_INLAYS + 4;
    //彩色宝石切割
    public static final int OPTIONS_INLAYS_STYLE = OPTIONS_INLAYS + 5;


    /**
     * GoodsNatrualAndFinishedFilterActivity
     * 二级筛选选项键
     */
    //重量
    public static final int OPTIONS_INLAYS_WEIGHT = OPTIONS_INLAYS + 3;
    //颜色
    public static final int OPTIONS_INLAYS_FANCY = OPTIONS_INLAYS + 3;
    public static final int OPTIONS_INLAYS_EMERALD = OPTIONS_INLAYS + 6;
    //价格
    public static final int OPTIONS_INLAYS_PRICE = OPTIONS_INLAYS + 6;
    /**
     * SELL is 9, the highest option key, so an array indexed by these keys needs at least 10
     * slots.
     */
    public static final int OPTIONS_INLAYS_SELL = OPTIONS_INLAYS + 9;

    //成品
    public static final int OPTIONS_INLAYS_RUBY = OPTIONS_INLAYS + 4;
    public static final int OPTIONS_INLAYS_SAPPHIRE = OPTIONS_INLAYS + 5;
    public static final int OPTIONS_INLAYS_TANZANITE = OPTIONS_INLAYS + 7;
    public static final int OPTIONS_INLAYS_TOURMALINE = OPTIONS_INLAYS + 8;
    public static final int OPTIONS_INLAYS_PLACE = OPTIONS_INLAYS + 7;
    public static final int OPTIONS_INLAYS_DEAL = OPTIONS_INLAYS + 8;

}
