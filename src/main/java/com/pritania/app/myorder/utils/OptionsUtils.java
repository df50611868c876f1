/*
 * Turns raw codes from order, stock and wallet data into display text, drawable ids and color ids.
 * The database-backed lookups (place, shape, category, color, stocks-other) ask the DbManager
 * singleton for a CondiotnData row and fall back to the code itself when none exists. The other
 * mappers compare the code with fixed string constants in an if-else chain and resolve a string
 * resource through the given Context, with a final branch that catches every other value. All
 * methods are static and keep no state of their own, so they can be called in any order.
 */
package com.pritania.app.myorder.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.CondiotnData;
import com.pritania.app.myorder.db.DbManager;
import com.pritania.app.myorder.utilslibary.util.LogUtils;

import java.util.Locale;

public class OptionsUtils {

    /**
     * Resolves a place code through DbManager; when no row matches, the code itself is returned,
     * so the caller always gets something to display, e.g. an unknown code "X9" is shown as "X9".
     */
    public static String getPlace(String code){
        CondiotnData place = DbManager.getInstance().getPlace(code);
        if(place == null){
            return code;
        }else{
            return place.getCurLaugData();
        }

    }

    /**
     * Same lookup-or-echo pattern as getPlace, but the row is chosen by code and type together, so
     * one code can show different text under different types.
     */
    public static String getShape(String code,String type){
        CondiotnData shape = DbManager.getInstance().getShape(code, type);
        if(shape == null){
            return code;
        }else{
            return shape.getCurLaugData();
        }
    }

    /**
     * Category rows are also keyed by code plus type; a missing row returns the code unchanged.
     */
    public static String getCategory(String code,String type){
        CondiotnData category = DbManager.getInstance().getCategory(code, type);
        if(category == null){
            return code;
        }else{
            return category.getCurLaugData();
        }
    }

    /**
     * Color rows are keyed by code, shape and type together, so all three must match for the
     * stored text to be used; otherwise the bare code comes back.
     */
    public static String getColor(String code,String shape,String type){
        // Logs the three keys at warning level, joined by dashes, on every call before the lookup
        // runs.
        LogUtils.w("OptionsUtils", code +"-"+shape +"-"+ type);
        CondiotnData color = DbManager.getInstance().getColor(code, shape, type);
        if(color == null){
            return code;
        }else{
            return color.getCurLaugData();
        }
    }

    /**
     * Keyed by code alone; a missing row returns the code unchanged.
     */
    public static String getStocksOther(String code){
        CondiotnData stocksOther = DbManager.getInstance().getStocksOther(code);
        if(stocksOther == null){
            return code;
        }else{
            return stocksOther.getCurLaugData();
        }
    }

    /**
     * Picks the first non-empty of the two arguments, where TextUtils.isEmpty treats both null and
     * "" as empty. Examples: ("Red","R") gives "Red", (null,"R") gives "R", ("","") gives "". The
     * result is never null.
     */
    public static String getValidValue(String cacheList1_value, String cacheList1_KEY) {
        if (!TextUtils.isEmpty(cacheList1_value)){
            return cacheList1_value;
        }else if(!TextUtils.isEmpty(cacheList1_KEY)){
            return cacheList1_KEY;
        }else {
            return "";
        }
    }
    //石头类型的中文名称转换为英文
    public static String getCategoryEn(String cn_name){
        // When the default locale's language code contains "en", the name is returned untouched.
        // Otherwise the trimmed name is matched against seven fixed names, so cn_name must be
        // non-null on that path, and surrounding spaces are ignored: " 红宝 " gives "Ruby".
        if(Locale.getDefault().getLanguage().contains("en")){
            return cn_name;
        }
        if("白钻".equals(cn_name.trim())){
            return "white";
        }else if("彩钻".equals(cn_name.trim())){
            return "fancy";
        }else if("红宝".equals(cn_name.trim())){
            return "Ruby";
        }else if("蓝宝".equals(cn_name.trim())){
            return "Sapphire";
        }else if("祖母绿".equals(cn_name.trim())){
            return "Emerald";
        }else if("坦桑".equals(cn_name.trim())){
            return "Tanzanite";
        }else if ("碧玺".equals(cn_name.trim())){
            return "Tourmaline";
        }else{
            // An unmatched name yields an empty string, not the input.
            return "";
        }
    }
    //现货石头类型，转换
    public static String getCategoryForStocks(String category, Context context){
        // Only the exact string "0" maps to the white label; every other value, including null and
        // "", maps to the fancy label.
        if("0".equals(category)){
            return context.getResources().getString(R.string.caritem_white);
        }else {
            return context.getResources().getString(R.string.caritem_fancy);
        }
    }

    /**
     * Codes "1" to "4" pick their own labels; any other value, null included, shows the exhibition
     * label, because equals is called on the literal and never on status. E.g. "7" gives the
     * exhibition text.
     */
    public static String getSatus(String status, Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Available);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_Out);
        }else if("3".equals(status)){
            return context.getResources().getString(R.string.caritem_Laboratory);
        }else if("4".equals(status)){
            return context.getResources().getString(R.string.caritem_Hold);
        }else{
            return context.getResources().getString(R.string.caritem_Exhibition);
        }
    }

    /**
     * Codes "1" to "6" map to six style labels; any other value, null included, falls to the last
     * branch.
     */
    public static String getStyle(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Luxury);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_Classic);
        }else if("3".equals(status)){
            return context.getResources().getString(R.string.caritem_Simple);
        }else if("4".equals(status)){
            return context.getResources().getString(R.string.caritem_Sunlight);
        }else if("5".equals(status)){
            return context.getResources().getString(R.string.caritem_Random);
        }else if("6".equals(status)){
            return context.getResources().getString(R.string.caritem_Neutral);
        }else{
            return context.getResources().getString(R.string.caritem_Beautiful);
        }
    }


    /**
     * Unlike the other mappers, an unmatched code returns the literal "-" instead of a resource
     * string, so that fallback does not change with the app language.
     */
    public static String getOil(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Oilless);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_Littleoil);
        }else if("3".equals(status)){
            return context.getResources().getString(R.string.caritem_lightoil);
        }else if("4".equals(status)){
            return context.getResources().getString(R.string.caritem_Middleoil);
        }else if("5".equals(status)){
            return context.getResources().getString(R.string.caritem_Heavyoil);
        }else{
            return "-";
        }
    }
    /**
     * Only "1" and "2" are told apart; everything else, including null, shows the unknown label.
     */
    public static String getDeal(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Burned);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_Unburned);
        }else {
            return context.getResources().getString(R.string.caritem_Unknown);//未知
        }
    }
    /**
     * Codes "1" to "7" map to item kinds; any other value falls to the last label.
     */
    public static String getInlaysType(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Ring);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_Pendant);
        }else if("3".equals(status)){
            return context.getResources().getString(R.string.caritem_Earring);
        }else if("4".equals(status)){
            return context.getResources().getString(R.string.caritem_Necklace);
        }else if("5".equals(status)){
            return context.getResources().getString(R.string.caritem_Chain);
        }else if("6".equals(status)){
            return context.getResources().getString(R.string.caritem_Lovers);
        }else if("7".equals(status)){
            return context.getResources().getString(R.string.caritem_Suit);
        }else{
            return context.getResources().getString(R.string.caritem_Intensive);
        }
    }
    /**
     * "1" and "2" have their own labels; every other code shares the generic "others" text also
     * used by getOther.
     */
    public static String getCMethod(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Faceted);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.caritem_sober);
        }else {
            return   context.getResources().getString(R.string.caritem_others);
        }
    }
    /**
     * Binary mapping: only "1" counts as online, anything else as offline.
     */
    public static String getOnShelves(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_online);
        }else {
            return  context.getResources().getString(R.string.caritem_offline);
        }
    }
    /**
     * Only "1" counts as stock; every other value, null included, is shown as customized.
     */
    public static String getIsStock(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.caritem_Stock);
        }else {
            return context.getResources().getString(R.string.caritem_Customize);
        }
    }
    /**
     * Only the exact, case-sensitive value "OTHER" is translated; anything else, such as "other"
     * or null, is returned unchanged.
     */
    public static String getOther(String status,Context context){
        if("OTHER".equals(status)){
            return context.getResources().getString(R.string.caritem_others);
        }else {
            return status;
        }
    }

    /**
     * Codes "1" to "3" have their own labels; every other value is shown with the
     * refund/after-sale label.
     */
    public static String getPayStatus(String status,Context context){
        if("1".equals(status)){//待付款
            return context.getResources().getString(R.string.orderlist_Pendingpayment);
        }else if("2".equals(status)){
            return context.getResources().getString(R.string.orderlist_Paid);
        }else if("3".equals(status)){
            return context.getResources().getString(R.string.orderlist_canceled);//取消订单
        }else {
            return context.getResources().getString(R.string.orderlist_Refundaftersale);//售后处理中
        }
    }
    /**
     * Binary mapping: "1" gives the shipped label, anything else, null included, the completed
     * label.
     */
    public static String getOrderStatus(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.orderlist_Shipped);
        }else {
            return context.getResources().getString(R.string.orderlist_Completed);
        }
    }

    /**
     * Binary mapping: "1" gives the secured-transaction label, anything else the direct-deal
     * label.
     */
    public static String getTradeStatus(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.orderlist_Securedtransaction);
        }else {
            return context.getResources().getString(R.string.orderlist_DirectDeal);
        }
    }

    /**
     * Binary mapping: "1" gives the cleared label, anything else the uncleared label.
     */
    public static String getPaymentStatus(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.cleared);
        }else {
            return context.getResources().getString(R.string.uncleared);
        }
    }

    /**
     * 根据银行代码返回界面展示的银行名称
     */
    public static String getBankNameByCode(String bankCode,Context context){
        // Codes in this table are written without a leading zero, unlike the four-digit codes in
        // getBankIconByCode and getBankBgByCode: "102" matches here, while "0102" falls through to
        // the final branch. Any unmatched or null code returns that last label.
        if("303".equals(bankCode)){//光大银行
            return context.getResources().getString(R.string.bank_everbright);
        }else if("306".equals(bankCode)){//广发银行
            return context.getResources().getString(R.string.bank_guangfa);
        }else if("304".equals(bankCode)){//华夏银行
            return context.getResources().getString(R.string.bank_huaxia);
        }else if("301".equals(bankCode)){//交通银行
            return context.getResources().getString(R.string.bank_bocom);
        }else if("4105840".equals(bankCode)){//平安银行
            return context.getResources().getString(R.string.bank_pingan);
        }else if("310".equals(bankCode)){//浦发银行
            return context.getResources().getString(R.string.bank_pufa);
        }else if("14144500".equals(bankCode)){//山东农信
            return context.getResources().getString(R.string.bank_shandong_rural);
        }else if("309".equals(bankCode)){//兴业银行
            return context.getResources().getString(R.string.bank_industrial);
        }else if("308".equals(bankCode)){//招商银行
            return context.getResources().getString(R.string.bank_china_merchants);
        }else if("102".equals(bankCode)){//工商银行
            return context.getResources().getString(R.string.bank_icbc);
        }else if("105".equals(bankCode)){//建设银行
            return context.getResources().getString(R.string.bank_ccb);
        }else if("103".equals(bankCode)){//农业银行
            return context.getResources().getString(R.string.bank_abc);
        }else if("104".equals(bankCode)){//中国银行
            return context.getResources().getString(R.string.bank_boc);
        }else if("403".equals(bankCode)){//邮政储蓄银行
            return context.getResources().getString(R.string.bank_psbc);
        }else if("302".equals(bankCode)){//中信银行
            return context.getResources().getString(R.string.bank_china_citic);
        }else {//上海农商银行
            return context.getResources().getString(R.string.bank_shanghai_agriculture);
        }
    }
    /**
     * Returns a mipmap resource id, not a drawable. Matching is exact string equality, so
     * "04031000" and "0403" are separate entries and neither acts as a prefix of the other. Any
     * unlisted code, or null, gets the fallback icon.
     */
    public static int getBankIconByCode(String bankCode,Context context){
        if("0102".equals(bankCode)){//工商银行
            return R.mipmap.icbc;
        }else if("0103".equals(bankCode)){//农业银行
            return R.mipmap.abc;
        }else if("0104".equals(bankCode)){//中国银行
            return R.mipmap.boc;
        }else if("0105".equals(bankCode)){//建设银行
            return R.mipmap.ccb;
        }else if("0301".equals(bankCode)){//交通银行
            return R.mipmap.bocom;
        }else if("0302".equals(bankCode)){//中信银行
            return R.mipmap.china_citic_bank;
        }else if("0303".equals(bankCode)){//光大银行
            return R.mipmap.everbright_bank;
        }else if("0304".equals(bankCode)){//华夏银行
            return R.mipmap.huaxia_bank;
        }else if("0305".equals(bankCode)){//民生银行
            return R.mipmap.china_minsheng_bank;
            //0203 农业发展银行、 0201 国家开发银行、 0202 中国进出口银行
        }else if("0203".equals(bankCode)){
            return R.mipmap.agricultural_development_bank_of_china;
        }
        else if("0201".equals(bankCode)){
            return R.mipmap.china_development_bank;
        }
        else if("0202".equals(bankCode)){
            return R.mipmap.the_export_import_bank_of_china;
        }
        else if("04031000".equals(bankCode)){//北京银行
            return R.mipmap.bob;
        }else if("04012900".equals(bankCode)){//上海银行
            return R.mipmap.bank_of_shanghai;
        }else if("0403".equals(bankCode)){//邮政储蓄银行
            return R.mipmap.psbc;
        }else if("0308".equals(bankCode)){//招商银行
            return R.mipmap.china_merchants_bank;
        }else if("0309".equals(bankCode)){//兴业银行
            return R.mipmap.industrial_bank;
        }else if("0310".equals(bankCode)){//浦发银行
            return R.mipmap.pufa_bank;
        }
        else if("04105840".equals(bankCode)){//平安银行
            return R.mipmap.ping_an_bank;
        }else if("0306".equals(bankCode)){//广发银行
            return R.mipmap.guangfa_bank;
        }
        else if("14144500".equals(bankCode)){//山东农信
            return R.mipmap.shandong_rural_credit_cooperatives;
        }else {
            return R.mipmap.unionpay;
        }
    }

    /**
     * Uses the same code set and order as getBankIconByCode, so a code added to one should be
     * added to the other to keep icon and background in step. Returns a color resource id that
     * callers must resolve through Resources before painting.
     */
    public static int getBankBgByCode(String bankCode){
        if("0102".equals(bankCode)){//工商银行
            return R.color.bankcard_bg_icbc;
        }else if("0103".equals(bankCode)){//农业银行
            return R.color.bankcard_bg_abc;
        }else if("0104".equals(bankCode)){//中国银行
            return R.color.bankcard_bg_boc;
        }else if("0105".equals(bankCode)){//建设银行
            return R.color.bankcard_bg_ccb;
        }else if("0301".equals(bankCode)){//交通银行
            return R.color.bankcard_bg_bocom;
        }else if("0302".equals(bankCode)){//中信银行
            return R.color.bankcard_bg_china_citic;
        }else if("0303".equals(bankCode)){//光大银行
            return R.color.bankcard_bg_everbright;
        }else if("0304".equals(bankCode)){//华夏银行
            return R.color.bankcard_bg_huaxia;
        }else if("0305".equals(bankCode)){//民生银行
            return R.color.bankcard_bg_china_minsheng;
            //0203 农业发展银行、 0201 国家开发银行、 0202 中国进出口银行
        }else if("0203".equals(bankCode)){
            return R.color.bankcard_bg_agricultural_development;
        }
        else if("0201".equals(bankCode)){
            return R.color.bankcard_bg_china_development;
        }
        else if("0202".equals(bankCode)){
            return R.color.bankcard_bg_the_export_import;
        }
        else if("04031000".equals(bankCode)){//北京银行
            return R.color.bankcard_bg_bob;
        }else if("04012900".equals(bankCode)){//上海银行
            return R.color.bankcard_bg_shanghai;
        }else if("0403".equals(bankCode)){//邮政储蓄银行
            return R.color.bankcard_bg_psbc;
        }else if("0308".equals(bankCode)){//招商银行
            return R.color.bankcard_bg_chinamerchants;
        }else if("0309".equals(bankCode)){//兴业银行
            return R.color.bankcard_bg_industrial;
        }else if("0310".equals(bankCode)){//浦发银行
            return R.color.bankcard_bg_pufa;
        }else if("04105840".equals(bankCode)){//平安银行
            return R.color.bankcard_bg_pingan;
        }else if("0306".equals(bankCode)){//广发银行
            return R.color.bankcard_bg_guangfa;
        }
        else if("14144500".equals(bankCode)){//山东农信
            return R.color.bankcard_bg_shandong;
        }else {
            return R.color.bankcard_bg_other;
        }
    }

    /**
     * Only "1" is shown as income; every other value, null included, is shown as a payment.
     */
    public static String getOutIn(String status,Context context){
        if("1".equals(status)){
            return context.getResources().getString(R.string.mywallet_income);
        }else {
            return context.getResources().getString(R.string.mywallet_pay);
        }
    }
}
