/*
 * Central catalogue of the app's network endpoints plus two small language helpers. Most entries
 * are built by joining a path to a base string from Constants (getLanguage(), getWebURL(),
 * getMomentURL() or the Url field); the rest are complete external URLs or local paths. Because
 * every field is static, each concatenation runs once, in textual order, when HttpUrl is first
 * initialized, so later changes to the Constants values never reach the final fields. isEnglish()
 * reads the device locale on each call, and getTagByFilterBean uses it to map an English label
 * back to its entry in a FilterBean's parallel lists.
 */
package com.pritania.app.config;

import android.os.Environment;

import com.pritania.app.newmd.bean.FilterBean;

import java.util.Locale;

/**
 * Holds only static members, so callers read the fields and call the helpers directly on the
 * class.
 */
public class HttpUrl {
    //app版本更新链接
    public static final String CHECK_VERSION = "https://www.jewelapp.example/app/upgrade.xml";
    /**
     * Bare host root with no trailing slash, unlike the base-plus-path fields below, so a caller
     * adding a path must supply the leading slash.
     */
    public static final String CN_APP = "https://cn.jewelapp.example";
    /**
     * Same host shape as CN_APP; the two differ only in the subdomain.
     */
    public static final String EN_APP = "https://www.jewelapp.example";
    /**
     * A complete literal, so it stays the same whatever base Constants supplies.
     */
    public static final String DIAMOND_PRICE_LIST = "https://www.jewelapp.example/calc/pricelist";
    /**
     * Carries its query string already, so further parameters must be joined with "&", not "?".
     */
    public static final String HEADER_SEARCH_SUPPLIER = "https://www.jewelapp.example/cg-api/suppliers-dc/?is_classify=1";
    /**
     * An absolute path on device storage, not a network address.
     */
    public static final String PRICE_URI = "/sdcard/pritania/price.txt";
    /**
     * Uses the secure WebSocket scheme, so it must go to a WebSocket client rather than an HTTP
     * request.
     */
    public static final String WEBSOCKET_URL = "wss://ws.jewelapp.example/";

    /**
     * Reads Locale.getDefault() on every call, so it follows a locale change made at runtime.
     */
    public static boolean isEnglish() {
        // Matches any language code that contains "en"; for an en_US locale getLanguage() gives
        // "en", so this returns true.
        return Locale.getDefault().getLanguage().contains("en");
    }

    /**
     * Turns a label shown to the user back into the matching value from filterBean.rows; outside
     * English the label is assumed to be that value already.
     */
    public static String getTagByFilterBean(FilterBean filterBean, String tag) {
        // Only the English branch reads filterBean, so a null filterBean throws only when the
        // locale is English.
        if (isEnglish()) {
            // Walks en_rows by index and reads rows at that same index, so the lists must be
            // parallel and rows must be at least as long as en_rows, or get(i) throws.
            for (int i = 0; i < filterBean.en_rows.size(); i++) {
                // The first equal entry wins; with en_rows ["Round","Pear"], rows ["A","B"] and
                // tag "Pear", the loop stops at i = 1 and returns "B".
                if (filterBean.en_rows.get(i).equals(tag))
                    return filterBean.rows.get(i);
            }
            // Reached when no English label matches, including when en_rows is empty.
            return "";
        } else {
            // Non-English locales get the tag back unchanged, with no check against the lists.
            return tag;
        }
    }

    /**
     * Not final, unlike most fields here, so other code may assign it; its initial value still
     * comes once from getLanguage() at class initialization.
     */
    public static String SETTING_REGISTE = Constants.getLanguage() + "users/";

    /**
     * Also non-final and set only once here at class initialization, like SETTING_REGISTE.
     */
    public static String SETTING_GETCODE = Constants.getLanguage() + "captchas/sms/";

    /**
     * Holds the same string as SETTING_REGISTE, GETUSERINFO and EDITPERSONALINFO; only the field
     * name tells these uses apart.
     */
    public static String SETTING_UPLOADIMG = Constants.getLanguage() + "users/";

    /*****************登陆*****************/
    public static final String LOGIN = Constants.getLanguage() + "authorizations/";

    /*****************登陆成功获取供货商列表*****************/
    public static final String GETSUPPLIERS = Constants.getLanguage() + "suppliers/";

    /*****************获取配货用户列表*****************/
    public static final String STATISTICS = Constants.getLanguage() + "statistics/";

    /*****************编辑个人信息*****************/
    public static final String EDITPERSONALINFO = Constants.getLanguage() + "users/";

    /*****************编辑个人费率*****************/
    public static final String EDITRATE = Constants.getLanguage() + "users/";

    /*****************获取客服*****************/
    public static final String GETSERVICER = Constants.getLanguage() + "help/chat/";

    /*****************根据用户id获取详细信息*****************/
    public static final String GETUSERINFO = Constants.getLanguage() + "users/";

    /*****************添加好友请求*****************/
    public static final String FRIENDREQUEST = Constants.getLanguage() + "contacts/new-friends/";

    /*****************查询好友列表*****************/
    public static final String FRIENDLIST = Constants.getLanguage() + "contacts/friends/";

    /*****************同意请求*****************/
    public static final String AGREEFRIENDREQUEST = Constants.getLanguage() + "contacts/friends/";

    /*****************联系人详细信息*****************/
    public static final String FRIENDDETAIL = Constants.getLanguage() + "contacts/friends/";

    /*****************给联系人设置备注*****************/
    public static final String FRIENDREMARK = Constants.getLanguage() + "contacts/friends/";

    /*****************删除联系人*****************/
    public static final String DELETEFRIEND = Constants.getLanguage() + "contacts/friends/";

    /*****************投诉此人*****************/
    public static final String COMPLAINTS_THIS_GUY = Constants.getLanguage() + "complaints";

    /*****************添加黑名单*****************/
    public static final String SETINBLACKLIST = Constants.getLanguage() + "contacts/blacklists/";

    /*****************移除黑名单*****************/
    public static final String SETOUTBLACKLIST = Constants.getLanguage() + "contacts/blacklists/";

    /*****************查询黑名单*****************/
    public static final String BLACKlISTS = Constants.getLanguage() + "contacts/blacklists/";

    /*****************发起群聊*****************/

    public static final String ADDGROUP = Constants.getLanguage() + "contacts/groups/";

    /*****************更改群聊*****************/
    public static final String CHANGEGROUPNAME = Constants.getLanguage() + "contacts/groups/";

    /*****************查询用户群列表*****************/
    public static final String GETGROUPLIST = Constants.getLanguage() + "contacts/groups/";

    /*****************查询群详情*****************/
    public static final String GETGROUPMEMBERS = Constants.getLanguage() + "contacts/groups/";

    /*****************添加群成员*****************/
    public static final String ADDGROUPMEMBERS = Constants.getLanguage() + "contacts/groups/";

    /*****************删除群成员*****************/
    public static final String DELETEGROUPMEMBERS = Constants.getLanguage() + "contacts/groups/";

    /*****************退群*****************/
    public static final String EXITGROUP = Constants.getLanguage() + "contacts/groups/";

    //解散群
    public static final String DISMISSGROUP = Constants.getLanguage() + "contacts/groups/";

    //修改群资料
    public static final String MODIFIGROUP = Constants.getLanguage() + "contacts/groups/";

    //标签列表
    public static final String TAGS = Constants.getLanguage() + "contacts/tags/";

    //------------------------标签接口-------------
    /*****************添加标签*****************/
    public static final String ADDTAG = Constants.getLanguage() + "contacts/tags/";

    /*****************删除标签*****************/
    public static final String DELETETAG = Constants.getLanguage() + "contacts/tags/";

    /*****************添加标签与好友的关系*****************/
    public static final String ADDFRIENDSTOTAG = Constants.getLanguage() + "contacts/tags/";

    /*****************查询某人的标签*****************/
    public static final String GETTAG = Constants.getLanguage() + "contacts/tags/";

    /*****************查询标签列表*****************/
    public static final String GETTAGLIST = Constants.getLanguage() + "contacts/tags/";

    /*****************查询标签成员*****************/
    public static final String GETTAGMEMBERS = Constants.getLanguage() + "contacts/tags/";

    /**
     * The three follow fields hold identical strings, with no trailing slash, unlike the contacts
     * paths above.
     */
    public static final String FOLLOW_GET_LIST = Constants.getLanguage() + "friendships/following";
    /**
     * Same value as FOLLOW_GET_LIST.
     */
    public static final String FOLLOW_ADD = Constants.getLanguage() + "friendships/following";
    /**
     * Same value as FOLLOW_GET_LIST and FOLLOW_ADD.
     */
    public static final String FOLLOW_DELETE = Constants.getLanguage() + "friendships/following";

    /*****************未读消息*****************/
    public static final String CHAT_UNREAD_MSG = Constants.getLanguage() + "moment/notifications/entry";//获取朋友圈未读消息

    /**
     * Shares the "moment" prefix with the fields below, all built from the getLanguage() base.
     */
    public static final String UPLOADMOMENTIMG = Constants.getLanguage() + "moment/images";
    /**
     * Same string as PUBLISHMOMENT_COUNT.
     */
    public static final String PUBLISHMOMENT = Constants.getLanguage() + "moment";
    /**
     * Identical to PUBLISHMOMENT; the name alone separates the two uses.
     */
    public static final String PUBLISHMOMENT_COUNT = Constants.getLanguage() + "moment";//获取自己的朋友圈数量
    /**
     * Ends with an open "friend=" parameter, so the caller appends the friend value directly.
     */
    public static final String MOMENTALBUM = Constants.getLanguage() + "moment/albumentry?friend=";
    //获取朋友圈不允许查看列表(朋友圈不给他看)
    public static final String MOMENT_NOT_ALLOWED = Constants.getLanguage() + "moment/users/not-allowed";
    //朋友圈屏蔽
    public static final String MOMENT_NOT_SHOWN = Constants.getLanguage() + "moment/users/not-shown";

    /**
     * Built on Constants.getMomentURL() rather than the getLanguage() base used for the other
     * moment fields.
     */
    public static final String MOMENT = Constants.getMomentURL() + "dynamic/";
    /**
     * Ends with a slash, so an album segment appended by the caller needs no separator.
     */
    public static final String MOMENT_ALBUM = Constants.getMomentURL() + "album/";

    /**
     * The trailing slash lets a caller append a query or sub-path directly.
     */
    public static final String PARCELSSEARCH = Constants.getLanguage() + "parcels/filters/";

    /**
     * Ends with "?", so the caller appends the first query parameter with no leading "&".
     */
    public static final String ADSURL = Constants.getLanguage() + "ads?";
    /**
     * Built on the getLanguage() base, whereas NEWS and WEB_NEWS come from getWebURL().
     */
    public static final String NEWSURL = Constants.getLanguage() + "news/published";
    /**
     * Web page from getWebURL(); STOCK_SEARCH holds the same string.
     */
    public static final String STOCK_LIST_OL = Constants.getWebURL() + "my-stocks";

    /**
     * The list fields come in pairs: the plain page, and the same page with "edit=1" added as a
     * query.
     */
    public static final String PARCEL_LIST_OL = Constants.getWebURL() + "parcels";
    /**
     * Adds "?edit=1" to PARCEL_LIST_OL; anything more the caller adds must start with "&".
     */
    public static final String PARCEL_LIST_IM = Constants.getWebURL() + "parcels?edit=1";

    /**
     * Plain page of the pair whose variant is GEMS_LIST_IM.
     */
    public static final String GEMS_LIST_OL = Constants.getWebURL() + "gems";
    /**
     * GEMS_LIST_OL plus the "edit=1" query, following the parcels pattern.
     */
    public static final String GEMS_LIST_IM = Constants.getWebURL() + "gems?edit=1";

    /**
     * Same pair pattern as the parcel lists, on the inlays-sets page.
     */
    public static final String INLAYS_EMPTY_LIST_OL = Constants.getWebURL() + "inlays-sets";
    /**
     * Adds the "edit=1" query to INLAYS_EMPTY_LIST_OL.
     */
    public static final String INLAYS_EMPTY_LIST_IM = Constants.getWebURL() + "inlays-sets?edit=1";
    /**
     * Same pair pattern as the parcel lists, on the inlays page.
     */
    public static final String INLAYS_LIST_OL = Constants.getWebURL() + "inlays";
    /**
     * Adds the "edit=1" query to INLAYS_LIST_OL.
     */
    public static final String INLAYS_LIST_IM = Constants.getWebURL() + "inlays?edit=1";

    /**
     * Web add page, the counterpart of GEMS_LIST_OL.
     */
    public static final String GEMS_ADD = Constants.getWebURL() + "gems/add";

    /**
     * Web add page for the emeralds section, whose lists follow below.
     */
    public static final String ADD_JADE = Constants.getWebURL() + "emeralds/add";
    /**
     * Plain page of the emeralds pair.
     */
    public static final String JADE_LIST_OL = Constants.getWebURL() + "emeralds";
    /**
     * Adds the "edit=1" query to JADE_LIST_OL.
     */
    public static final String JADE_LIST_IM = Constants.getWebURL() + "emeralds?edit=1";

    /**
     * The "2" segment is fixed in the string, so every caller gets the same sub-path.
     */
    public static final String STOCK_DETAIL = Constants.getWebURL() + "stocks-app/2";
    /**
     * Identical to STOCK_LIST_OL.
     */
    public static final String STOCK_SEARCH = Constants.getWebURL() + "my-stocks";
    /**
     * Built on the API base, not the web base used by the neighbouring stock pages.
     */
    public static final String SET_SHELVES = Constants.getLanguage() + "stocks/shelves/";
    /**
     * Web page from getWebURL() with no trailing slash.
     */
    public static final String MEMBERS = Constants.getWebURL() + "members";

    /**
     * Same value as GETSERVICER.
     */
    public static final String SEARCH_GETDEALER = Constants.getLanguage() + "help/chat/";

    /**
     * Image upload path for inlays, in the same "images/" family as GOODS_PARCEL_UPLOADIMG.
     */
    public static final String GOODS_INLAYS_UPLOADIMG = Constants.getLanguage() + "images/inlays/";
    //拼配钻
    public static final String GOODS_INLAYS_ADD = Constants.getWebURL() + "inlays/add";
    //零配钻
    public static final String GOODS_INLAYS_EMPTY_ADD = Constants.getWebURL() + "inlays-sets/add";

    //裸石
    public static final String GOODS_PARCEL_ADD_WEB = Constants.getWebURL() + "parcels/add";
    /**
     * API path, while GOODS_PARCEL_ADD_WEB just above is the web page for the same action.
     */
    public static final String GOODS_PARCEL_ADD = Constants.getLanguage() + "parcels/";
    /**
     * Same "images/" pattern as GOODS_INLAYS_UPLOADIMG, for parcels.
     */
    public static final String GOODS_PARCEL_UPLOADIMG = Constants.getLanguage() + "images/parcels/";

    /**
     * Takes the Constants value as is, with no path added.
     */
    public static final String GOODS_MSG_TEMPLATE = Constants.getMsg_templateURL();
    /**
     * Same string as WEB_NEWS.
     */
    public static final String NEWS = Constants.getWebURL() + "news/";
    /**
     * Same string as NEWS_CONTENT.
     */
    public static final String PUBLISH_NEWS = Constants.getLanguage() + "news";
    /**
     * Web page from getWebURL() with no trailing slash.
     */
    public static final String WEB_ISSUES = Constants.getWebURL() + "issues";
    /**
     * Web page from getWebURL(), like WEB_ISSUES.
     */
    public static final String WEB_NOTICE = Constants.getWebURL() + "notices";//公告
    /**
     * Web page from getWebURL(), like WEB_NOTICE.
     */
    public static final String WEB_FAQ = Constants.getWebURL() + "faqs";//常见问题

    /**
     * Reads Constants.uuid once, during class initialization; a value assigned to it afterwards
     * never shows up in this string.
     */
    public static final String APP_ANNOUNCEMENTS = Constants.getLanguage() + "announcements/apphome?isinstance_id=" + Constants.uuid;//获取最新的公告

    /**
     * Ends with an open "numberlist=" parameter, so the caller appends the numbers directly.
     */
    public static final String PHONE_LOCATION = Constants.getLanguage() + "contacts/phone-attion/?numberlist=";

    /**
     * The trailing slash lets a caller add a sub-path directly.
     */
    public static final String TRANSLATE = Constants.getLanguage() + "translate/";

    /**
     * Web page from getWebURL() with a two-level path.
     */
    public static final String WEB_DIAMOND_TOOLS = Constants.getWebURL() + "dpi/diamond_price_index";

    /**
     * An API path, although its name starts with WEB_ like the web pages around it.
     */
    public static final String WEB_ASSISTANTS_JOIN = Constants.getLanguage() + "assistants/join";
    /**
     * Built on getWebURL(), unlike WEB_ASSISTANTS_JOIN, which uses the API base.
     */
    public static final String WEB_ASSISTANTS = Constants.getWebURL() + "assistants";

    /**
     * Duplicate of NEWS.
     */
    public static final String WEB_NEWS = Constants.getWebURL() + "news/";
    /**
     * Extends the WEB_NEWS path with a fixed "my_news" segment.
     */
    public static final String WEB_MY_NEWS = Constants.getWebURL() + "news/my_news";

    //生成预付款订单
    public static final String PAY_ORDER = Constants.getLanguage() + "pay-order/vip/";
    //生成体验订单
    public static final String TEMP_EXPERIENCE = Constants.getLanguage() + "pay-order/mode-experience/";
    //生成微信支付参数
    public static final String PAY_WECHAT = Constants.getLanguage() + "pay-order/transfer/";

    /**
     * Web page from getWebURL(); unlike its neighbours, the segment starts with a capital letter.
     */
    public static final String WEB_LEGAL = Constants.getWebURL() + "Legal";
    /**
     * Broader prefix than CERT_GIA, with no lab segment.
     */
    public static final String CERT_CHECK = Constants.getLanguage() + "certs/";
    /**
     * Non-final, and the same string as STATISTICS.
     */
    public static String COUNT_URL = Constants.getLanguage() + "statistics/";//记录次数

    //--------分享
    public static String SHARE_DEFAULT_JPG = "https://api.diamondtool.example/static/img/diamond_share_default.jpg";//分享默认图片

    //-----------------------------证书连接及部分证书网站地址-----------------
    public static String GIA_text_data = "https://www.gia.edu/otmm_wcs_int/loadXML.jsp?ReportNumber=";//通过xml获取证书数据
    /**
     * Ends with "reportno=", so the report number is appended last; the percent-escapes are
     * already URL-encoded and must stay as they are.
     */
    public static String GIA_encryptedString_data = "https://www.gia.edu/cs/Satellite?pagename=GST%2FDispatcher&childpagename=GIA%2FPage%2FReportCheck&c=Page&cid=1355954554547&reportno=";//GIA网站web端验证页
    /**
     * Together with GIA_pdf_data_tail this builds one address in two parts, joined around a report
     * number.
     */
    public static String GIA_pdf_data_header = "https://www.gia.edu/otmm_wcs_int/proxy-pdf/?ReportNumber=";
    /**
     * Starts with "&", so it only forms a valid query when appended after GIA_pdf_data_header and
     * a value; it ends with another open ReportNumber parameter.
     */
    public static String GIA_pdf_data_tail = "&url=https://myapps.gia.edu/RptChkClient/reportClient.do?ReportNumber=";

    /**
     * Differs from GIA_PROPIMG only in IMG_TYPE; both end with an open IMG_NO1 parameter.
     */
    public static String GIA_PLOTIMG = "https://www.gia.edu/otmm_wcs_int/printimages.jsp?IMG_TYPE=PLOTIMG&IMG_NO1=";
    //证书大图url
    public static String GIA_PROPIMG = "https://www.gia.edu/otmm_wcs_int/printimages.jsp?IMG_TYPE=PROPIMG&IMG_NO1=";

    /**
     * Ends with an open reportno parameter for the report number.
     */
    public static String GIA_DETAIL = "https://www.gia.edu/CN/report-check?reportno=";//放H5
    /**
     * Uses plain http, unlike the https lab addresses around it.
     */
    public static String IGI_DETAIL = "http://www.igiworldwide.com/ch/verify.php?r=";//放H5
    /**
     * Ends with a slash, so the report number is appended as a path segment, not a query value.
     */
    public static String EGL_DETAIL = "http://www.eglhk.com.hk/verification/";//放H5
    /**
     * Ends with a bare "?", so the caller supplies the whole query string.
     */
    public static String HRD_DETAIL = "https://my.hrdantwerp.com/?";//放H5

    //以阿里云国内存取token
    public static String ALY_STS_TOKEN = Constants.getLanguage() + "sts?sid=YOUR_ALY_STS_SID";

    //单证比钻
    public static String OSS_STS_TOKEN = Constants.getLanguage() + "sts?sid=YOUR_OSS_STS_SID";
    //单证比钻app分享报告用
    public static String OSS_STS_TOKEN_DIAMOND = Constants.getLanguage() + "sts?sid=YOUR_OSS_DIAMOND_STS_SID";


    //手机验证时证书查询
    public static String CERT_GIA_PDF = Constants.getLanguage() + "certs/GIA/";//证书获取插件接口
    /**
     * Differs from CERT_GIA_PDF only in the case of the lab segment, so these paths must not be
     * folded together on a case-insensitive basis.
     */
    public static String CERT_GIA = Constants.getLanguage() + "certs/gia/";//证书获取PDF接口，含钻石数据等
    /**
     * Uses a separate "certs-cache" prefix, apart from the two certs paths above.
     */
    public static String CERT_GIA_CHECK_URL = Constants.getLanguage() + "certs-cache/gia/";//证书获取缓存接口

    /**
     * The viewer's file parameter stops right after "certs/", so the caller appends the rest of
     * the file path.
     */
    public static final String CERT_PDF = "https://api.diamondtool.example/static/pdfjs/web/viewer.html?file=/api/v2/certs/";//比钻app用证书验证
    public static String PDF_FILE_DIR = "";//文件夹路径
    /**
     * Not final; it joins the File from Environment.getExternalStorageDirectory() with "/archives"
     * once, during class initialization.
     */
    public static String ARCHIVES_FILE_DIR = Environment.getExternalStorageDirectory() + "/archives";//文件夹路径
    public static String JPG_FILE_DIR = "";//文件夹路径

    /**
     * API path on the getLanguage() base.
     */
    public static final String DIAMOND_BUY_BACK = Constants.getLanguage() + "diamonds-buyback/valuation";

    /**
     * Shares the "contacts/available" suffix with SPECIAL_PRODUCT_CONTACTS.
     */
    public static final String DIAMOND_BUY_BACK_CONTACTS = Constants.getLanguage() + "diamonds-buyback/contacts/available";

    /**
     * API path with no trailing slash.
     */
    public static final String SPECIAL_AUTH = Constants.getLanguage() + "token-user";//认证获取token

    /**
     * Same base as SPECIAL_PRODUCT_CONTACTS, without the contacts suffix.
     */
    public static final String SPECIAL_PRODUCT = Constants.getLanguage() + "special-products";//押批品搜索

    /**
     * Same string as SPECIAL_AUCTION_PERSONAL.
     */
    public static final String SPECIAL_AUCTION = Constants.getLanguage() + "special-auction";//押批拍卖获取

    /**
     * Extends the SPECIAL_PRODUCT path with "/contacts/available".
     */
    public static final String SPECIAL_PRODUCT_CONTACTS = Constants.getLanguage() + "special-products/contacts/available";//押批联系人

    /**
     * The only special-offer entry built on the web base.
     */
    public static final String SPECIAL_INTRO = Constants.getWebURL() + "special_offer";//押批拍卖网站介绍页

    /**
     * API path with no trailing slash.
     */
    public static final String IMG_VEDIO_DETAIL = Constants.getLanguage() + "oss/products";//查询上传的的比钻图片/视频

    /**
     * Same filters pattern as PARCELSSEARCH, for stocks.
     */
    public static final String STOCKS_SEARCH = Constants.getLanguage() + "stocks/filters/";//过滤查询全部现货数据，单证比钻用

    /**
     * ORDER_ADD, ORDER_GETLIST and ORDER_CANCELORDER are the same string.
     */
    public static final String ORDER_ADD = Constants.getLanguage() + "order/";//添加订单

    /**
     * Same string as ORDER_ADD.
     */
    public static final String ORDER_GETLIST = Constants.getLanguage() + "order/";//获取订单列表

    /**
     * Nested under the "order/" prefix with its own trailing slash.
     */
    public static final String ORDER_CONFIRM = Constants.getLanguage() + "order/confirm_order/";//确认订单已支付

    /**
     * Same string as ORDER_ADD.
     */
    public static final String ORDER_CANCELORDER = Constants.getLanguage() + "order/";//取消已过期的订单

    /**
     * Nested under the "order/" prefix with its own trailing slash.
     */
    public static final String ORDER_STATUSCOUNT = Constants.getLanguage() + "order/statuscount/";//获取订单状态的各状态数目

    /**
     * Same string as PAY_ORDER.
     */
    public static final String PAY = Constants.getLanguage() + "pay-order/vip/";//支付

    /**
     * The three shopping-cart fields hold one shared string.
     */
    public static final String SHOPPING_CART_LIST = Constants.getLanguage() + "order/shopcart/";//获取购物车列表

    /**
     * Same string as SHOPPING_CART_LIST.
     */
    public static final String SHOPPING_CART_ADD = Constants.getLanguage() + "order/shopcart/";//添加到购物车

    /**
     * Same string as SHOPPING_CART_LIST.
     */
    public static final String SHOPPING_CART_DELETE = Constants.getLanguage() + "order/shopcart/";//删除购物车里面的货

    /**
     * The four address fields share this string.
     */
    public static final String ORDER_ADDRESS_LIST = Constants.getLanguage() + "order/address/";//获取地址列表

    /**
     * Same string as ORDER_ADDRESS_LIST.
     */
    public static final String ORDER_ADDRESS_ADD = Constants.getLanguage() + "order/address/";//添加地址

    /**
     * Same string as ORDER_ADDRESS_LIST.
     */
    public static final String ORDER_ADDRESS_EDIT = Constants.getLanguage() + "order/address/";//修改地址

    /**
     * Same string as ORDER_ADDRESS_LIST.
     */
    public static final String ORDER_ADDRESS_DELETE = Constants.getLanguage() + "order/address/";//删除地址

    /**
     * Extends the SPECIAL_AUCTION path with "/available".
     */
    public static final String SPECIAL_AUCTION_START = Constants.getLanguage() + "special-auction/available";//拍卖专场开启的状态

    /**
     * Extends the SPECIAL_AUCTION path with "/manage".
     */
    public static final String SPECIAL_AUCTION_MANAGER = Constants.getLanguage() + "special-auction/manage";//拍卖专场管理列表

    /**
     * Identical to SPECIAL_AUCTION.
     */
    public static final String SPECIAL_AUCTION_PERSONAL = Constants.getLanguage() + "special-auction";//拍卖专场个人雕刻师列表

    /**
     * Extends the SPECIAL_AUCTION path with "/bidding".
     */
    public static final String SPECIAL_AUCTION_BIDPRICE = Constants.getLanguage() + "special-auction/bidding";//拍卖竞价

    /**
     * API path on the getLanguage() base with no trailing slash.
     */
    public static final String SPECIAL_PUSHMSG = Constants.getLanguage() + "pub-system-message-batch-by-pushtags/product-push";//生成推送消息及推送(需填相关参数)

    /**
     * Same path as APP_ANNOUNCEMENTS but without its isinstance_id query.
     */
    public static final String HOMEPAGE_NOTICE = Constants.getLanguage() + "announcements/apphome";//首页后台公告

    /**
     * Same string as NEW_ORDER.
     */
    public static final String ORDER_CONFIRM_88GIA = Constants.getLanguage() + "order3";//全新订单，审核用

    /**
     * Non-final, like the other fields declared with String rather than final String.
     */
    public static String NEWS_IMAGES = Constants.getLanguage() + "news/images";
    /**
     * Non-final and equal to PUBLISH_NEWS.
     */
    public static String NEWS_CONTENT = Constants.getLanguage() + "news";

    /**
     * Non-final, with a trailing slash for appending.
     */
    public static String GOLD_PRICE = Constants.getLanguage() + "prime-golds/price/";//获取实时金价信息接口

    /**
     * Non-final; its path shares the "integral/" prefix with INTEGRAL_ACCESS.
     */
    public static String INTEGRAL_EVENT = Constants.getLanguage() + "integral/event/";//获取积分规则接口

    /**
     * Non-final; same "integral/" prefix as INTEGRAL_EVENT.
     */
    public static String INTEGRAL_ACCESS = Constants.getLanguage() + "integral/access/";//获取用户积分获取情况接口

    /**
     * Uses the Constants.Url field directly, not getLanguage(); because it is read at class
     * initialization, it takes whatever Url holds at that moment.
     */
    public static String IS_TL_USEFUL = Constants.Url+ "useable";//判断天狼是否可用

    /**
     * PERMISSION_DESCRIPTION and ORDER_PRODUCT hold the same string.
     */
    public static String PERMISSION_DESCRIPTION = Constants.getWebURL()+"material";//获取权限说明文字

    /**
     * Same string as PERMISSION_DESCRIPTION.
     */
    public static String ORDER_PRODUCT = Constants.getWebURL()+"material";//下单注意事项

    /**
     * Non-final, with a trailing slash, so a stock identifier can be appended directly.
     */
    public static String STOCKS_ARCHIVES = Constants.getLanguage()+"stocks/archives/";//点击货上面的档案获取接口

    /**
     * A complete literal, independent of the Constants bases.
     */
    public static String DEFULT_PORTRAIT = "https://www.jewelapp.example/static/images/userLogin.png";//默认头像的地址

    /**
     * A top-level "tags" path, separate from the contacts/tags/ family.
     */
    public static final String HOME_CATE_HOT = Constants.getLanguage() + "tags";

    /**
     * Same filters pattern as PARCELSSEARCH and STOCKS_SEARCH.
     */
    public static final String INLAY_SETTINGS_SEARCH = Constants.getLanguage() + "inlay-settings/filters/";//首页镶嵌类-采购列表条件过滤

    /**
     * Same filters pattern, on the inlays path.
     */
    public static final String INLAY_SEARCH = Constants.getLanguage() + "inlays/filters/";//镶嵌列表条件过滤-2

    /**
     * Same filters pattern, on the gems path.
     */
    public static final String GEMS_SEARCH = Constants.getLanguage() + "gems/filters/";//成品列表条件过滤

    /**
     * Same string as ORDER_CONFIRM_88GIA.
     */
    public static final String NEW_ORDER = Constants.getLanguage() + "order3";//新订单接口

    /**
     * Extends the NEW_ORDER path with "/batch-delete".
     */
    public static final String NEW_ORDER_DEL = Constants.getLanguage() + "order3/batch-delete";//新订单批量删除接口

    /**
     * API path with no trailing slash, on the getLanguage() base.
     */
    public static final String LOG_OFF = Constants.getLanguage() + "user-delete";//注销账号接口
}
