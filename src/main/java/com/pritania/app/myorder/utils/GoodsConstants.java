/*
 * Holds shared keys and integer codes for the goods, order, payment, wallet and address screens.
 * The string constants name extras passed between screens or search parameters, so sender and
 * receiver must use the same constant. The integer constants are of two kinds. Picker option
 * indices reuse small numbers across groups. The other codes are grouped by feature, and some are
 * derived from a goods-list base multiplied by 100.
 */
package com.pritania.app.myorder.utils;

public class GoodsConstants {
    //网页跳转标志及类型
    public static final String WEB_INTENT = "web_intent";
    /**
     * Unlike its neighbours, this is a value for the WEB_INTENT extra, not a key name.
     */
    public static final String WEB_INTENT_GOODS_DETAIL = "1";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String WEB_ISCUSTOM_MSG = "web_isCustom_msg";
    public static final String WEB_EDIT = "web_edit";

    // 商品添加类型,用于商品状态判断
    public static final String GOODS_TYPE_INLAYS = "inlays";
    public static final String GOODS_TYPE_DIAMOND = "diamond";
    public static final String GOODS_TYPE_PARCEL = "parcel";
    public static final String GOODS_TYPE_GEMS = "gems";

    // intent 传参变量
    public static final String ADD_GOODS_URL = "add_goods_url";
    public static final String INLAYS_ADD_URL = "inlays_add_url";
    public static final String ADD_GOODS_TYPE = "add_goods_type";

    //Picker 选项索引
    public static final int OPTIONS_INLAYS = 0;
    /**
     * Values repeat inside this group: OPTIONS_INLAYS_EMPTY and OPTIONS_INLAYS_SHAPE are both 1,
     * and OPTIONS_INLAYS_FANCY and OPTIONS_INLAYS_WEIGHT are both 3, so a constant cannot be
     * identified from its number alone.
     */
    public static final int OPTIONS_INLAYS_EMPTY = 1;
    public static final int OPTIONS_INLAYS_TYPE = 2;
    public static final int OPTIONS_INLAYS_FANCY = 3;
    public static final int OPTIONS_INLAYS_RUBY = 4;
    public static final int OPTIONS_INLAYS_SAPPHIRE = 5;
    public static final int OPTIONS_INLAYS_EMERALD = 6;
    public static final int OPTIONS_INLAYS_TANZANITE = 7;
    public static final int OPTIONS_INLAYS_TOURMALINE = 8;
    /**
     * From here the inlays indices cover 1 to 10 with no gaps and no 0, a numbering separate from
     * the 0 to 8 list above.
     */
    public static final int OPTIONS_INLAYS_SHAPE = 1;
    public static final int OPTIONS_INLAYS_PRICE = 6;
    public static final int OPTIONS_INLAYS_COLOR = 4;
    public static final int OPTIONS_INLAYS_WHITE = 2;
    public static final int OPTIONS_INLAYS_WEIGHT = 3;
    public static final int OPTIONS_INLAYS_CLARITY = 10;
    public static final int OPTIONS_INLAYS_STYLE = 5;
    public static final int OPTIONS_INLAYS_PLACE = 7;
    public static final int OPTIONS_INLAYS_DEAL = 8;
    public static final int OPTIONS_INLAYS_SELL = 9;
    /**
     * Parcel kinds take 1 to 7, leaving 0 for OPTIONS_PARCEL declared below; the parcel field
     * indices that follow reuse 1 to 7.
     */
    public static final int OPTIONS_PARCEL_WHITE = 1;
    public static final int OPTIONS_PARCEL_FANCY = 2;
    public static final int OPTIONS_PARCEL_RUBY = 3;
    public static final int OPTIONS_PARCEL_SAPPHIRE = 4;
    public static final int OPTIONS_PARCEL_EMERALD = 5;
    public static final int OPTIONS_PARCEL_TANZANITE = 6;
    public static final int OPTIONS_PARCEL_TOURMALINE = 7;
    public static final int OPTIONS_PARCEL_SHAPE = 1;
    public static final int OPTIONS_PARCEL_COLOR = 2;
    public static final int OPTIONS_PARCEL_CLARITY = 3;
    public static final int OPTIONS_PARCEL_WEIGHT = 4;
    public static final int OPTIONS_PARCEL_SIZE = 5;
    public static final int OPTIONS_PARCEL_PLACE = 6;
    public static final int OPTIONS_PARCEL_OTHERSIZE = 7;
    public static final int OPTIONS_PARCEL = 0;
    /**
     * Gem kinds take 0 to 4 and continue to 8 with cert type, shape, weight and oily; the next
     * block restarts at 0 with place, colour, process, cut and cut method.
     */
    public static final int OPTIONS_GEMS_RUBY = 0;
    public static final int OPTIONS_GEMS_SAPPHIRE = 1;
    public static final int OPTIONS_GEMS_EMERALD = 2;
    public static final int OPTIONS_GEMS_TANZANITE = 3;
    public static final int OPTIONS_GEMS_TOURMALINE = 4;
    public static final int OPTIONS_GEMS_CERTTYPE = 5;
    public static final int OPTIONS_GEMS_SHAPE = 6;
    public static final int OPTIONS_GEMS_WEIGHT = 7;
    public static final int OPTIONS_GEMS_OILY = 8;
    public static final int OPTIONS_GEMS_COLOR = 1;
    public static final int OPTIONS_GEMS_CUT = 3;
    public static final int OPTIONS_GEMS_CUTMETHOD = 4;
    public static final int OPTIONS_GEMS_PROCESS = 2;
    public static final int OPTIONS_GEMS_PLACE = 0;

    //商品搜索条件
    public static final String SEARCH_REQUESTMAP = "requestMap";
    public static final String SEARCH_ISONLINESEARCH = "isOnlineSearch";
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    public static final String SEARCH_GOODS_CATEGORY = "goods_category";
    public static final String SEARCH_GOODS_MAINTYPE = "goods_main_type";

    //供应商
    public static final String SUPPLIER = "supplier";

    //地址选择
    public static final int SELECT_PROVINCE = 200;

    // Goods List
    public static final int GOODS_INLAYS = 10200;
    public static final int GOODS_PARCEL = 10100;
    public static final int GOODS_GEMS = 10300;
    /**
     * Each action code is the list base times 100 plus an offset: for inlays 10200 × 100 = 1020000
     * for add, then 1020001 delete, 1020002 search and 1020003 edit; gems give 1030000 to 1030003,
     * well within int range.
     */
    public static final int GOODS_INLAYS_ADD = GOODS_INLAYS * 100;
    public static final int GOODS_INLAYS_DELETE = GOODS_INLAYS * 100 + 1;
    public static final int GOODS_INLAYS_SEARCH = GOODS_INLAYS * 100 + 2;
    public static final int GOODS_INLAYS_EDIT = GOODS_INLAYS * 100 + 3;
    public static final int GOODS_GEMS_ADD = GOODS_GEMS * 100;
    public static final int GOODS_GEMS_DELETE = GOODS_GEMS * 100 + 1;
    public static final int GOODS_GEMS_SEARCH = GOODS_GEMS * 100 + 2;
    public static final int GOODS_GEMS_EDIT = GOODS_GEMS * 100 + 3;

    // ORDER List
    public static final int ORDER_LIST = 118;
    public static final int ORDER_ADD = 128;
    public static final int ORDER_CONFIRM = 130;
    public static final int ORDER_STATUSCOUNT = 136;
    public static final int ORDER_EDIT = 135;
    public static final int ORDER_SINGLE = 137;
    public static final int ORDER_DELETE = 138;

    // SHOPPING Cart
    public static final int SHOPPING_CART_ADD = 145;

    //支付
    public static final int PAY = 157;
    public static final int QUICKPAY = 158;
    public static final int ALILYPAY = 159;
    public static final int WEICHATPAY = 160;
    public static final int ALILYPAYRESULT = 161;
    //我的钱包
    public static final int BANKCARD_ADD = 146;
    public static final int BANKCARD_LIST = 147;
    public static final int BANKCARD_UNBIND = 199;
    public static final int BANKSINFO = 201;
    public static final int MDPWD = 203;
    public static final int WALLETCASH = 202;
    public static final int WITHDRAW = 205;
    public static final int SETPWD = 204;
    public static final int DEALRECORDS = 206;
    public static final int WITHDRAWCHANGEMONEY = 207;
    //地址
    public static final int ORDER_ADDRESS_LIST = 874;
    public static final int ORDER_ADDRESS_DELETE = 831;
    public static final int ORDER_ADDRESS_EDIT = 821;
    public static final int ORDER_ADDRESS_ADD = 841;
    public static final int GET_INTEGRAL = 2225;
}
