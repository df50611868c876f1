/*
 * Holds shared constants and no methods: string keys and goods-type names, integer codes for goods
 * view cells and for add, delete, search and edit actions on each goods kind, menu positions for
 * each kind, and order address codes. Because these static final primitives and Strings are
 * compile-time constants, Java copies their values into every class that reads them, so changing a
 * value means recompiling all of those classes.
 */
package com.pritania.app.products.uitls_product;

public class GoodsConstants {

    /**
     * Each key here is plain text, so a value stored under one must be read back with the same
     * constant. All the key strings in this class differ from one another, and a new key must not
     * repeat any of them.
     */
    public static final String SEARCH_REQUESTMAP = "requestMap";
    public static final String SEARCH_NEW_MENU = "isNewMenu";
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_DATA = "web_data";
    public static final String SUPPLIER = "supplier";
    public static final String WEB_INTENT = "web_intent";
    /**
     * Unlike its neighbours, this holds a single character rather than a snake-case or camel-case
     * name.
     */
    public static final String WEB_INTENT_GOODS_DETAIL = "1";
    public static final String WEB_EDIT = "web_edit";
    public static final String WEB_ISCUSTOM_MSG = "web_isCustom_msg";

    public static final String ADD_GOODS_URL = "add_goods_url";
    public static final String ADD_GOODS_TYPE = "add_goods_type";
    public static final String INLAYS_ADD_URL = "inlays_add_url";




    public static final String SEARCH_GOODS_MAINTYPE = "goods_main_type";
    public static final String SEARCH_GOODS_CATEGORY = "goods_category";

    public static final String SEARCH_ISONLINESEARCH= "isOnlineSearch";
    public static final String VIEW_STOCK_DETAIL= "isStockDetail";

    //Goods product type
    public static final String GOODS_TYPE_GEMS = "gems";
    /**
     * These type names are lowercase, and String.equals is case sensitive, so "Gems" would not
     * match GOODS_TYPE_GEMS.
     */
    public static final String GOODS_TYPE_INLAYS = "inlays";
    public static final String GOODS_TYPE_DIAMOND = "diamond";
    public static final String GOODS_TYPE_JADE = "jade";
    public static final String GOODS_TYPE_PARCEL = "parcel";

    /**
     * The cell codes rise in steps of 100, from 10100 to 10600, so each is distinct. GOODS_PARCEL
     * belongs to the same sequence even though it sits above the heading.
     */
    public static final int GOODS_PARCEL = 10100;
    //Goods View cell position
    public static final int GOODS_INLAYS = 10200;
    public static final int GOODS_GEMS = 10300;
    public static final int GOODS_JADES = 10400;
    public static final int GOODS_INLAYS_EMPTY = 10500;
    public static final int GOODS_STOCK = 10600;

    //Goods edit or del type
    public static final int GOODS_INLAYS_ADD = 1020000;
    /**
     * Each action code is its cell code times 100, plus 0 for add, 1 for delete, 2 for search and
     * 3 for edit. For example, GOODS_INLAYS is 10200, 10200 × 100 = 1020000 for add, and 1020003
     * for edit.
     */
    public static final int GOODS_INLAYS_DELETE = 1020001;
    public static final int GOODS_INLAYS_SEARCH = 1020002;
    public static final int GOODS_INLAYS_EDIT = 1020003;

    /**
     * This follows the same rule from GOODS_GEMS: 10300 × 100 = 1030000.
     */
    public static final int GOODS_GEMS_ADD = 1030000;
    public static final int GOODS_GEMS_DELETE = 1030001;
    public static final int GOODS_GEMS_SEARCH = 1030002;
    public static final int GOODS_GEMS_EDIT = 1030003;

    /**
     * This follows the same rule from GOODS_JADES: 10400 × 100 = 1040000.
     */
    public static final int GOODS_JADES_ADD = 1040000;
    public static final int GOODS_JADES_DELETE = 1040001;
    public static final int GOODS_JADES_SEARCH = 1040002;
    public static final int GOODS_JADES_EDIT = 1040003;

    //Goods gems menu position
    public static final int OPTIONS_GEMS = 10;
    /**
     * Positions in this group repeat: PLACE and RUBY are both 0, SAPPHIRE and COLOR are both 1,
     * and so on. One switch cannot list two equal constants as case labels, so compare each only
     * in its own list.
     */
    public static final int OPTIONS_GEMS_PLACE = 0;
    public static final int OPTIONS_GEMS_RUBY = 0;
    public static final int OPTIONS_GEMS_SAPPHIRE = 1;
    public static final int OPTIONS_GEMS_EMERALD = 2;
    public static final int OPTIONS_GEMS_TANZANITE = 3;
    public static final int OPTIONS_GEMS_TOURMALINE = 4;
    public static final int OPTIONS_GEMS_COLOR = 1;
    public static final int OPTIONS_GEMS_PROCESS = 2;
    public static final int OPTIONS_GEMS_CUT = 3;
    public static final int OPTIONS_GEMS_CUTMETHOD = 4;
    public static final int OPTIONS_GEMS_CERTTYPE = 5;
    public static final int OPTIONS_GEMS_SHAPE = 6;
    public static final int OPTIONS_GEMS_WEIGHT = 7;
    public static final int OPTIONS_GEMS_OILY = 8;

    //Goods jade menu position
    public static final int OPTIONS_JADE = 0;
    /**
     * MAIN_TYPE equals JADE (1) and TEXTURE equals STONE (2), so these pairs cannot be told apart
     * by value alone.
     */
    public static final int OPTIONS_JADE_JADE = 1;
    public static final int OPTIONS_JADE_STONE = 2;
    public static final int OPTIONS_JADE_PRICE = 3;
    public static final int OPTIONS_JADE_MAIN_TYPE = 1;
    public static final int OPTIONS_JADE_TEXTURE = 2;
    public static final int OPTIONS_JADE_TYPE1 = 4;
    public static final int OPTIONS_JADE_TYPE2 = 5;
    public static final int OPTIONS_JADE_TYPE3 = 6;
    public static final int OPTIONS_JADE_TYPE4 = 7;
    public static final int OPTIONS_JADE_TYPE5 = 8;
    public static final int OPTIONS_JADE_TYPE6 = 9;
    public static final int OPTIONS_JADE_TYPE7 = 10;

    //Goods parcel menu position
    public static final int OPTIONS_PARCEL = 0;
    /**
     * PLACE and TANZANITE are both 6, and OTHERSIZE and TOURMALINE are both 7, so the same clash
     * applies here.
     */
    public static final int OPTIONS_PARCEL_PLACE = 6;
    public static final int OPTIONS_PARCEL_RUBY = 3;
    public static final int OPTIONS_PARCEL_SAPPHIRE = 4;
    public static final int OPTIONS_PARCEL_EMERALD = 5;
    public static final int OPTIONS_PARCEL_TANZANITE = 6;
    public static final int OPTIONS_PARCEL_TOURMALINE = 7;
    public static final int OPTIONS_PARCEL_FANCY = 2;
    public static final int OPTIONS_PARCEL_WHITE = 1;
    public static final int OPTIONS_PARCEL_COLOR = 2;
    public static final int OPTIONS_PARCEL_CLARITY = 3;
    public static final int OPTIONS_PARCEL_WEIGHT = 4;
    public static final int OPTIONS_PARCEL_SIZE = 5;
    public static final int OPTIONS_PARCEL_OTHERSIZE = 7;
    public static final int OPTIONS_PARCEL_SHAPE = 1;

    //Goods Inlays Menu
    public static final int OPTIONS_INLAYS = 0;
    /**
     * Many inlays positions overlap, for example RUBY and COLOR are both 4, and WHITE and TYPE are
     * both 2, so read each against its own menu.
     */
    public static final int OPTIONS_INLAYS_RUBY = 4;
    public static final int OPTIONS_INLAYS_SAPPHIRE = 5;
    public static final int OPTIONS_INLAYS_EMERALD = 6;
    public static final int OPTIONS_INLAYS_TANZANITE = 7;
    public static final int OPTIONS_INLAYS_TOURMALINE = 8;
    public static final int OPTIONS_INLAYS_WHITE = 2;
    public static final int OPTIONS_INLAYS_FANCY = 3;
    public static final int OPTIONS_INLAYS_COLOR = 4;
    public static final int OPTIONS_INLAYS_WEIGHT = 3;
    public static final int OPTIONS_INLAYS_CLARITY = 10;
    public static final int OPTIONS_INLAYS_SHAPE = 1;
    public static final int OPTIONS_INLAYS_PRICE = 6;
    public static final int OPTIONS_INLAYS_SELL = 9;
    public static final int OPTIONS_INLAYS_DEAL = 8;
    public static final int OPTIONS_INLAYS_PLACE = 7;
    public static final int OPTIONS_INLAYS_STYLE = 5;
    public static final int OPTIONS_INLAYS_TYPE = 2;
    public static final int OPTIONS_INLAYS_TECHNOLOGY = 11;
    public static final int OPTIONS_INLAYS_MATERIAL = 12;
    public static final int OPTIONS_INLAYS_EMPTY = 1;

    /**
     * These order address codes lie far below the 10100 to 10600 cell codes and far above every
     * menu position, so they never equal either.
     */
    public static final int ORDER_ADDRESS_EDIT = 821;
    public static final int ORDER_ADDRESS_DELETE = 831;
    public static final int ORDER_ADDRESS_ADD = 841;

    public static final int ORDER_ADDRESS_LIST = 874;

}
