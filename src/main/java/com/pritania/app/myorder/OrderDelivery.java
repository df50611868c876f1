/*
 * Presenter for the shipping screen: it loads an order's details, submits a shipment with its
 * tracking number and company, and fetches the user's addresses, reporting each outcome to an
 * IDeliveryView. The order load and the shipment share onResponse and onFailure, so requestFlag
 * records which of them was sent last and decides how the reply is handled. The address lookup
 * uses its own listener and leaves the flag alone. A token read once from shared preferences goes
 * with every request.
 */
package com.pritania.app.myorder;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderDelivery implements IOrderDelivery, VolleyUtils.OnDownDataCompletedListener {
    private Context mContext;
    private IDeliveryView iDeliveryView;
    private int requestFlag;
    private String token;

    /**
     * The view must also be a Context, or the cast throws ClassCastException; the token falls back
     * to an empty string when none is stored.
     */
    public OrderDelivery(IDeliveryView iDeliveryView) {
        mContext = (Context) iDeliveryView;
        this.iDeliveryView = iDeliveryView;
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    @Override
    public void getOrderSatus(String url) {
        iDeliveryView.showLoading(mContext.getResources().getString(R.string.loadingHint));
        loadData(url);
    }

    @Override
    public void delivery(Supplier supplier) {
        requestFlag = 2;
        String expressNum = iDeliveryView.getExpressNum();
        // An empty or null tracking number stops here with a toast and sends no request; the
        // company name is not checked.
        if (TextUtils.isEmpty(expressNum)) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.orderpay_fillinexpressnum_hint));
            return;
        }
        String requestUrl = HttpUrl.ORDER_CANCELORDER;

        // The token travels in this PUT body rather than in the URL, and the request uses code
        // 135.
        Map<String, String> parm = new HashMap<>();
        parm.put("token", token);
        parm.put("OrderStatus", "1");
        parm.put("ID", supplier.ID);
        parm.put("ShipmentNumber", expressNum);
        parm.put("ShipmentCompany", iDeliveryView.getExpressCpy());
        LogUtils.w("parm=", new JSONObject(parm).toString());
        iDeliveryView.showLoading(mContext.getResources().getString(R.string.waiting));
        VolleyUtils.normalRequest(mContext, requestUrl, parm, parm, Request.Method.PUT, 135,
                this);
    }

    @Override
    public void getAddressList() {
        String requestUrl = HttpUrl.ORDER_ADDRESS_LIST + "?token=" + token;
        Map<String, Object> parm = new HashMap<>();
        parm.put("token", token);
        // Has its own listener, so its reply never goes through the shared onResponse or
        // requestFlag, and it neither shows nor hides the loading indicator.
        VolleyUtils.volleyRequest(mContext, requestUrl, parm, parm, Request.Method.GET, 874, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int requestCode, String result) {
                // The TypeToken keeps the generic List<Address> type, so Gson can build Address
                // objects instead of plain maps.
                Type type = new TypeToken<Response<List<Address>>>() {
                }.getType();
                Response<List<Address>> response = new Gson().fromJson(result, type);
                // A successful non-empty list shows only its first address; a successful empty
                // list asks the view to offer adding one; any other result shows the server
                // message.
                if ("true".equals(response.result) && response.data.size() > 0) {
                    iDeliveryView.showAddress(response.data.get(0));
                } else if ("true".equals(response.result) && response.data.size() == 0) {
                    iDeliveryView.showAdd();
                } else {
                    iDeliveryView.showFaild(response.msg);
                }
            }

            @Override
            public void onFailure(String url, int code, String failResult) {
                iDeliveryView.showFaild(code + failResult);
            }
        });
    }

    /**
     * Example: url "/7" requests ORDER_GETLIST + "/7?token=" + token, so a url that already
     * carries a query string would end up with a second '?'.
     */
    private void loadData(String url) {
        requestFlag = 0;
        Map<String, Object> parm = new HashMap<>();
        parm.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_GETLIST + url + "?token=" + token, parm, parm, Request.Method.GET, 137,
                this);
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        // Loading is hidden first, whichever request is answering.
        iDeliveryView.HideLoading();
        // Both replies are parsed as Data. A result other than the exact string "true", including
        // null, counts as failure, and flag values other than 0 and 2 are ignored.
        Data data = new Gson().fromJson(result, Data.class);
        if (requestFlag == 0) {
            if ("true".equals(data.result)) {
                iDeliveryView.showData(data);
            } else {
                iDeliveryView.showFaild(data.msg);
            }
        } else if (requestFlag == 2) {
            if ("true".equals(data.result)) {
                iDeliveryView.DeliverySuccess();
            } else {
                iDeliveryView.showFaild(data.msg);
            }
        }
    }


    @Override
    public void onFailure(String url, int requestCode, String result) {
        iDeliveryView.HideLoading();
        // The message joins code and text with no separator, e.g. 404 and "Not Found" show as
        // "404Not Found".
        iDeliveryView.showFaild(requestCode + result);
    }
}
