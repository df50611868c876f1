/*
 * Loads one order's details and sends edits to it: cancel, price change, shipping confirmation and
 * receiving address. It also fetches the saved address list and reports each outcome to the view
 * it was built with. Every request carries the stored token and names this object as listener, so
 * replies arrive in onResponse. There the parser and view callback are chosen from the unique code
 * and, for edits, from editFlag. All edits go as a PUT to one endpoint and differ only in their
 * form fields.
 */
package com.pritania.app.myorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStatus implements IOrderStatus, VolleyUtils.OnDownDataCompletedListener {
    private final IOrderSatusView iOrderSatusView;
    private final String token;

    /**
     * Records which request is outstanding: 0 load order, 1 cancel, 2 change price, 3 confirm
     * shipping, 4 submit receiving address, 5 address list. onResponse picks the parser from the
     * unique code, and for edits from the flag of the latest edit.
     */
    private int requestFlag;
    /**
     * Flag of the last edit sent. Edits all share unique code 135, so onResponse falls back to
     * this value to tell them apart.
     */
    private int editFlag;
    private Context mContext;

    public OrderStatus(IOrderSatusView iOrderSatusView) {
        // The cast throws ClassCastException unless the view is also a Context, such as an
        // Activity.
        mContext = (Context) iOrderSatusView;
        this.iOrderSatusView = iOrderSatusView;
        //获取用户token
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Read once here. It is an empty string when no token is stored, and later changes to the
        // stored token are not seen by this instance.
        token = sp.getString("TOKEN", "");
    }

    @Override
    public void getOrderSatus(String orderId) {
        iOrderSatusView.showLoading(mContext.getResources().getString(R.string.loadingHint));
        loadData(orderId);
    }


    @Override
    public void cancelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Cancelling is expressed as setting PayStatus to 3 on the order with this ID.
        map.put("PayStatus", "3");
        map.put("ID", orderId);


        editOrder(map, 1);

    }

    @Override
    public void alterPriceOrder(String orderId, String totalPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("PayTotalPrice", totalPrice);
        map.put("ID", orderId);

        editOrder(map, 2);
    }

    @Override
    public void confirmShip(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Confirming shipment sets OrderStatus to 2.
        map.put("OrderStatus", "2");
        map.put("ID", orderId);

        editOrder(map, 3);
    }

    @Override
    public void commintSproduct(String orderId, Address address) {
        Map<String, String> map = new HashMap<>();
        map.put("Classify", "special_auction");
        map.put("token", token);
        map.put("ID", orderId);
        // ZipCode is left out of the form when null or empty; the other address fields are put as
        // given.
        if (!TextUtils.isEmpty(address.ZipCode)) {
            map.put("ZipCode", address.ZipCode);
        }

        map.put("Telephone", address.Telephone);
        map.put("FullAddress", address.FullAddress);
        map.put("Addressee", address.Addressee);

        // A successful address submit is reported through confirmShipSuccess, the same callback as
        // flag 3.
        editOrder(map, 4);
    }

    private void editOrder(Map<String, String> map, int requestFlag) {
        iOrderSatusView.showLoading(mContext.getResources().getString(R.string.waiting));
        this.requestFlag = requestFlag;
        // requestFlag tracks the current request, while editFlag keeps the edit kind so onResponse
        // can recover it from the shared code 135.
        this.editFlag = requestFlag;
        VolleyUtils.normalRequest(mContext, HttpUrl.ORDER_CANCELORDER,
                map, map, Request.Method.PUT, 135, this);
    }

    private void loadData(String orderId) {

        requestFlag = 0;
        Map map = new HashMap();
        map.put("token", token);
        // The token goes both in the query string and in the parameter maps; code 137 maps back to
        // flag 0 in onResponse.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_GETLIST + orderId + "?token=" + token, map, map, Request.Method.GET, 137, this);

    }

    @Override
    public void onResponse(String url, int unique, String responseStr) {
        LogUtils.w("specialdetail---", responseStr);
        iOrderSatusView.HideLoading();
        // Example: unique 137 gives 0 (order load), 874 gives 5 (address list), and any other
        // code, such as 135, gives editFlag, for instance 2 after alterPriceOrder.
        requestFlag = unique == 137 ? 0 : unique == 874 ? 5 : editFlag;
        Data child;
        Response response;
        if (requestFlag == 0) {
            child = new Gson().fromJson(responseStr, Data.class);

            // result is compared with the string "true"; a null or any other value goes to
            // showFaild with the server's msg.
            if ("true".equals(child.result)) {
                iOrderSatusView.showData(child);
            } else {
                iOrderSatusView.showFaild(child.msg);
            }
        } else if (requestFlag == 1) {
            response = new Gson().fromJson(responseStr, Response.class);

            if ("true".equals(response.result)) {
                iOrderSatusView.cancelSuccess();
            } else {
                iOrderSatusView.showFaild(response.msg);
            }

        } else if (requestFlag == 2) {
            child = new Gson().fromJson(responseStr, Data.class);

            if ("true".equals(child.result)) {
                iOrderSatusView.alterPriceSuccess(child);
            } else {
                iOrderSatusView.showFaild(child.msg);
            }
        } else if (requestFlag == 3) {
            child = new Gson().fromJson(responseStr, Data.class);

            if ("true".equals(child.result)) {
                iOrderSatusView.confirmShipSuccess();
            } else {
                iOrderSatusView.showFaild(child.msg);
            }
        } else if (requestFlag == 4) {
            response = new Gson().fromJson(responseStr, Response.class);

            if ("true".equals(response.result)) {
                iOrderSatusView.confirmShipSuccess();
            } else {
                iOrderSatusView.showFaild(response.msg);
            }
        } else if (requestFlag == 5) {
            Type type = new TypeToken<Response<List<Address>>>() {
            }.getType();
            response = new Gson().fromJson(responseStr, type);

            // Success needs a true result and at least one address; an empty list is reported
            // through showFaild.
            if ("true".equals(response.result) && ((List) response.data).size() > 0) {
                iOrderSatusView.showAddress((List<Address>) response.data);
            } else {
                iOrderSatusView.showFaild(response.msg);
            }
        }


    }

    @Override
    public void onFailure(String url, int unique, String error) {
        iOrderSatusView.HideLoading();
        // The unique code is prefixed to the error text, so a failed order load shows 137 followed
        // by the message.
        iOrderSatusView.showFaild(unique + error);
    }

    public void getAddressList() {
        iOrderSatusView.showLoading("");
        loadAddress();
    }

    private void loadAddress() {

        requestFlag = 5;
        Map map = new HashMap();
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_LIST + "?token=" + token, map, map, Request.Method.GET, 874, this);

    }
}
