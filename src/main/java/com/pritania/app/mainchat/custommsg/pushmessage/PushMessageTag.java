/*
 * Slash-separated tag constants, grouped by first segment: special-auction,
 * special-auction-manage, special-products and special-products-manage. As public static final
 * Strings with literal values they are compile-time constants, so they can serve as switch case
 * labels.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

public class PushMessageTag {

    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_RULES = "special-auction/rules";

    /**
     * These three tags share the special-auction/ prefix and differ only in the last segment.
     */
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_COMING_SOON = "special-auction/coming-soon";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_STARTED = "special-auction/started";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_ENDED = "special-auction/ended";

    /**
     * All three share the prefix special-auction/my-bids/, so a startsWith check on that prefix
     * matches each of them.
     */
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_BIDS_IN_PROGRESS = "special-auction/my-bids/in-progress";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_BIDS_SUCCEED = "special-auction/my-bids/succeed";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_BIDS_FAILED = "special-auction/my-bids/failed";

    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_PRODUCTS_UPLOAD_SUCCEED = "special-auction/my-products/upload-succeed";
    /**
     * This value is a prefix of the upload-succeed tag above, so a startsWith test for it matches
     * both; equals tells them apart.
     */
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_PRODUCTS_UPLOAD = "special-auction/my-products/upload";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MY_PRODUCTS_ENDED = "special-auction/my-products/ended";

    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_IS_AVAILABLE = "special-auction-manage/is-available";
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_UNAVAILABLE = "special-auction-manage/unavailable";

    /**
     * The ended tags share special-auction-manage/ended/. Four add a hammer- segment and one ends
     * in pass.
     */
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_ENDED_HAMMER_ORDERED = "special-auction-manage/ended/hammer-ordered"; // 双方下单
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_ENDED_HAMMER_PAID = "special-auction-manage/ended/hammer-paid"; // 双方付款成功
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_ENDED_HAMMER_UNPAID = "special-auction-manage/ended/hammer-unpaid"; // 未付款
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_ENDED_HAMMER_DEFAULTED = "special-auction-manage/ended/hammer-defaulted"; // 被默认过户
    public final static String PUSH_MSG_TAG_SPECIAL_AUCTION_MANAGE_ENDED_PASS = "special-auction-manage/ended/pass";// 流拍


    /**
     * These two and the available tag below start with special-products/, while the last two use
     * special-products-manage/.
     */
    public final static String PUSH_MSG_TAG_SPECIAL_PRODUCTS_UPLOAD = "special-products/upload";
    public final static String PUSH_MSG_TAG_SPECIAL_PRODUCTS_MY_PRODUCTS = "special-products/my-products";

    //货品管理
    public final static String PUSH_MSG_TAG_SPECIAL_PRODUCTS_AVAILABLE = "special-products/available";
    public final static String PUSH_MSG_TAG_SPECIAL_PRODUCTS_MANAGE_IS_AVAILABLE = "special-products-manage/is-available";
    public final static String PUSH_MSG_TAG_SPECIAL_PRODUCTS_MANAGE_UNAVAILABLE = "special-products-manage/unavailable";

}
