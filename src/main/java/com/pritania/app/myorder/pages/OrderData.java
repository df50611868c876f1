/*
 * Builds and sends the order requests for one order tab on the buyer or seller side, chosen by the
 * Flag passed in, and reports each reply back to an IPageView. A list load puts the current page,
 * a page size of 10 and the tab's status filters into a GET URL with callback flag 0x3. Cancel,
 * price change and accept each build a small PUT body and share one endpoint. All replies come
 * back through onResponse or onFailure, which tell them apart by the callback flag; for actions
 * they use the actionFlag and groupPosition stored by the last action call, so a newer action
 * overwrites the target of an older pending one.
 */
package com.pritania.app.myorder.pages;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*订单数据模块  主要做订单的取消 改价 接单  订单获取以及各种类型的切换 数据填充
 */
public class OrderData implements IOrderData, VolleyUtils.OnDownDataCompletedListener {
    /**
     * Read once in the constructor from the "userinfo" preferences under "TOKEN", falling back to
     * an empty string when absent; every list and action request sends this value, so a token
     * changed later is not seen by this instance.
     */
    private final String token;
    private Context mContext;
    /**
     * Tab code from the page: 101 to 107 select buyer lists and any other value is sent as seller;
     * loadData also picks the status filters from it.
     */
    private int Flag = 0;
    private IPageView iPageView;
    /**
     * Set by each loadData to "buyer" or "seller"; it is the last path segment of the list URL and
     * is handed to showData together with the list.
     */
    private String bser;
    /**
     * These status fields are written by the matching loadData branch and used only to build that
     * request's filters; each branch sets just the ones it sends, so values left over from another
     * tab are not sent.
     */
    private int PayStatus;
    private int TradeStatus;
    private int OrderStatus;
    private int PaymentStatus;
    private int groupPosition;   //要操作的item 的 position
    /**
     * Only the latest request type is kept. onResponse and onFailure route list replies by the
     * callback flag and action replies by actionFlag, plus groupPosition for the action types.
     */
    private int requestFlag;   //请求的类型    0 刷新数据   1 取消订单   2改价    3 卖家接单
    private int actionFlag;   //最近一次操作的类型   1 取消订单   2改价    3 卖家接单

    /**
     * The token is taken at construction, so the preferences must already hold it when the owning
     * page builds this object.
     */
    public OrderData(IPageView iPageView, Context mContext, int flag) {
        this.iPageView = iPageView;
        this.mContext = mContext;
        this.Flag = flag;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("TOKEN", "");
    }

    //获取数据
    @Override
    public void getOrderData() {
        // First load of the tab: with no connection the view gets noNetWork and no request is
        // sent; otherwise the view is put into its loading state before loadData starts.
        if (!NetworkUtils.isConnected()) {
            iPageView.noNetWork();
            return;
        }
        iPageView.dataLoading();
        loadData();
    }

    /**
     * Reloads without the connectivity check or the dataLoading call; the page sets curPage and
     * isRefresh before calling this, and loadData reads the page number back from the view.
     */
    @Override
    public void reRefreshData() {
        loadData();
    }

    /**
     * Sends PayStatus 3 for the order's ID through edit with type 1, so a successful reply later
     * calls cancelSuccess with the stored groupPosition.
     */
    @Override
    public void cancelOrder(Supplier supplier, int groupPosition) {   //取消订单
        order(groupPosition);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("PayStatus", "3");
        map.put("ID", supplier.ID);
        edit(map, supplier, 1);
    }

    /**
     * Stores the row to update when the reply arrives and shows the dialog; only one position is
     * kept, so a second action sent before the first reply changes which row the first reply
     * updates.
     */
    private void order(int groupPosition) {
        this.groupPosition = groupPosition;
        iPageView.showLoading();
    }

    /**
     * The price string is sent as given in PayTotalPrice; on success the view takes the new price
     * from the reply's first data item.
     */
    @Override
    public void alterPrice(Supplier supplier, int groupPosition, String price) {   //改价
        order(groupPosition);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("PayTotalPrice", price);
        map.put("ID", supplier.ID);
        edit(map, supplier, 2);
    }

    /**
     * Sends OrderStatus 2 for the order with type 3; a successful reply calls ShipSuccess on the
     * stored row.
     */
    @Override
    public void confirmOrder(Supplier supplier, int groupPosition) {   //接单
        order(groupPosition);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("OrderStatus", "2");
        map.put("ID", supplier.ID);
        edit(map, supplier, 3);
    }

    @Override
    public void rejectApply(Supplier supplier,int groupPosition) {

    }

    /**
     * Cancel, price change and accept all go to the same endpoint as a PUT with callback flag
     * 0X87, differing only in their map fields. Because that flag is not 0x3, onResponse routes
     * the reply by actionFlag, which must therefore be set here before the request starts.
     */
    private void edit(Map<String, String> map, Supplier supplier, int requestflag) {
        iPageView.showLoading();
        requestFlag = requestflag;
        actionFlag = requestflag;
        VolleyUtils.normalRequest(mContext, HttpUrl.ORDER_CANCELORDER, map, map, Request.Method.PUT, 0X87, this);
    }

    //正常加载数据
    private void loadData() {
        // Reset to 0 when a list load starts. onResponse tells list data from the result of a
        // cancel, price change or accept action by the callback flag.
        requestFlag = 0;
        Log.w("loaddata","curpage="+iPageView.getCurPage()+"flag="+Flag);
        // Flags 101 to 107 read buyer lists and every other flag reads seller lists; the page uses
        // the same split when opening order details.
        if (Flag == 101 || Flag == 102|| Flag == 103|| Flag == 104|| Flag == 105|| Flag == 106|| Flag == 107) {
            bser = "buyer";
        } else {
            bser = "seller";
        }
        // Query tail appended after the token in the URL. For example, Flag 102 on page 1 adds
        // &page=1&page_size=10&PayStatus=2&TradeStatus=2&OrderStatus=0&OrderStatus=1, repeating
        // OrderStatus to send two values.
        StringBuilder params = new StringBuilder();
        params.append("&page="+iPageView.getCurPage()+"&page_size=10");
        // Raw map that mixes string values and lists (OrderStatus for 102 and 103, and Classify),
        // holding the same filters as the URL; it is handed to the request as both map arguments.
        Map innerparam = new HashMap<>();
        innerparam.put("token", token);
        // Only the listed flags add status filters; a Flag outside 101-107 and 201-207 sends just
        // the token, the paging values and the four Classify values.
        if (Flag == 101) {  //待付款
            PayStatus = 1;
            TradeStatus = 0;
            innerparam.put("PayStatus", PayStatus + "");
            params.append("&PayStatus=").append(PayStatus);
        } else if (Flag == 102) {  //已付款未发货或全部发货
            PayStatus = 2;
            TradeStatus = 2;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("TradeStatus", TradeStatus + "");
            List<String> orderStatus = new ArrayList<>();
            orderStatus.add("0");
            orderStatus.add("1");
            innerparam.put("OrderStatus", orderStatus);
            params.append("&PayStatus=").append(PayStatus);
            params.append("&TradeStatus=").append(TradeStatus);
            params.append("&OrderStatus=").append(0).append("&OrderStatus=").append(1);
        } else if (Flag == 103) {  //部分发货
            PayStatus = 2;
            TradeStatus = 1;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("TradeStatus", TradeStatus + "");
            List<String> orderStatus = new ArrayList<>();
            orderStatus.add("0");
            orderStatus.add("1");
            innerparam.put("OrderStatus", orderStatus);
            params.append("&PayStatus=").append(PayStatus);
            params.append("&TradeStatus=").append(TradeStatus);
            params.append("&OrderStatus=").append(0).append("&OrderStatus=").append(1);
        } else if (Flag == 104) { //已确认
            PayStatus = 2;
            OrderStatus = 2;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("OrderStatus", OrderStatus + "");
            params.append("&PayStatus=").append(PayStatus);
            params.append("&OrderStatus=").append(OrderStatus);
        } else if (Flag == 105) {  //已退款
            PayStatus = 4;   //已退款
            innerparam.put("PayStatus", PayStatus + "");
            params.append("&PayStatus=").append(PayStatus);
        } else if (Flag == 106) {   //未结算
            PaymentStatus = 2;
            innerparam.put("PaymentStatus", PaymentStatus + "");
            params.append("&PaymentStatus=").append(PaymentStatus);
        } else if (Flag == 107) {   //已结算
            PaymentStatus = 1;
            innerparam.put("PaymentStatus", PaymentStatus + "");
            params.append("&PaymentStatus=").append(PaymentStatus);
        } else if (Flag == 201) {  //待付款
            PayStatus = 1;
            innerparam.put("PayStatus", PayStatus + "");
            params.append("&PayStatus=").append(PayStatus);
        } else if (Flag == 202) {  //待接单
            PayStatus = 2;
            OrderStatus = 0;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("OrderStatus", OrderStatus + "");
            params.append("&PayStatus=").append(PayStatus);
            params.append("&OrderStatus=").append(OrderStatus);
        } else if (Flag == 203) {  //待发货
            PayStatus = 2;
            OrderStatus = 1;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("OrderStatus", OrderStatus + "");
            params.append("&PayStatus=").append(PayStatus);
            params.append("&OrderStatus=").append(OrderStatus);
        } else if (Flag == 204) {
            PayStatus = 2;
            OrderStatus = 2;
            innerparam.put("PayStatus", PayStatus + "");
            innerparam.put("OrderStatus", OrderStatus + "");
            params.append("&PayStatus=").append(PayStatus);
            params.append("&OrderStatus=").append(OrderStatus);
        } else if (Flag == 205) {   //已退款
            PayStatus = 4;
            innerparam.put("PayStatus", PayStatus + "");
            params.append("&PayStatus=").append(PayStatus);
        } else if (Flag == 206) {   //未结算
            PaymentStatus = 2;
            innerparam.put("PaymentStatus", PaymentStatus + "");
            params.append("&PaymentStatus=").append(PaymentStatus);
        } else if (Flag == 207) {   //已结算
            PaymentStatus = 1;
            innerparam.put("PaymentStatus", PaymentStatus + "");
            params.append("&PaymentStatus=").append(PaymentStatus);
        }
        // The four Classify values are sent both in the map and spelled out in the URL, so adding
        // a value means changing both places.
        final List<String> Classify = new ArrayList<>();
        Classify.add("stocks");
        Classify.add("parcels");
        Classify.add("inlays");
        Classify.add("gems");
        // The page size of 10 matches the page's rule that a reply with fewer than 10 items means
        // there are no more pages.
        innerparam.put("page", iPageView.getCurPage() + "");
        innerparam.put("page_size", "10");
        innerparam.put("Classify", Classify);
        // GET request with callback flag 0x3, the value onResponse and onFailure use to recognise
        // a list reply.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_GETLIST + bser + "?token=" + token + params.toString() + "&Classify=stocks&Classify=parcels&Classify=inlays&Classify=gems", innerparam, innerparam, Request.Method.GET, 0x3, this);
    }

    @Override
    public void onResponse(String result, int flag, String param) {
        LogUtils.w("orderData-onResponse",param);
        // Example: a price-change reply arrives with flag 0X87, so the type becomes actionFlag,
        // which is 2, and a successful body goes to alterPriceSuccess for the stored row; a reply
        // with 0x3 is always treated as list data.
        int requestFlag = flag == 0x3 ? 0 : actionFlag;
        iPageView.HideLoading();
        // The reply body arrives in param and is parsed into Data; the success test below reads
        // its result string.
        Gson gson = new Gson();
        Data data = gson.fromJson(param, Data.class);
        if ("true".equals(data.result)) { //result 为 "true" 表示成功
            if (requestFlag == 0) {  //如果是刷新数据加载数据   填充数据
                iPageView.showData(data, bser);
            } else if (requestFlag == 1) {    //如果是取消订单成功
                iPageView.cancelSuccess(groupPosition);
            } else if (requestFlag == 2) {  //改价成功
                iPageView.alterPriceSuccess(data, groupPosition);
            } else if (requestFlag == 3) {  //接单成功
                iPageView.ShipSuccess(groupPosition);
            }
        } else {
            // List failures go to showFaild, which also ends the refresh or rolls back the page;
            // action failures only show the message.
            if(requestFlag==0){  //刷新数据  作请求失败处理
                iPageView.showFaild(data.msg);
            }else{   //非刷新  取消  改价  其它  请求失败
                iPageView.onFaild(data.msg);
            }
        }
    }

    @Override
    public void onFailure(String result, int flag, String message) {  //异常处理
        // Network or request errors follow the same routing as an unsuccessful body, with the
        // error message shown in place of the server's msg.
        iPageView.HideLoading();
        int requestFlag = flag == 0x3 ? 0 : actionFlag;
        if(requestFlag==0){  //刷新数据  作请求失败处理
            iPageView.showFaild(message);
        }else{   //非刷新  取消  改价  其它  请求失败
            iPageView.onFaild(message);
        }
    }
}
