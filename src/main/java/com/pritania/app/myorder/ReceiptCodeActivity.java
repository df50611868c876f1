/*
 * Shows a payment receiving QR screen. Depending on the requestFlag intent extra, it requests
 * Alipay (0) or WeChat (1) QR parameters for order type 666666. On a true result it passes the
 * returned qr string to showQcCode, and failures become toasts. Both requests use unique code 159,
 * so onResponse tells them apart only by requestFlag.
 */
package com.pritania.app.myorder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.AliPay;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ReceiptCodeActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ImageView mIvcode;
    private String token;
    private int requestFlag;

    @Override
    protected int contentView() {
        return R.layout.activity_receipt_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        // Defaults to 0, the Alipay request, when the extra is missing; values other than 0 or 1
        // start no request in initData.
        requestFlag = getIntent().getIntExtra("requestFlag", 0);
        // token and requestFlag are assigned before this call so they already hold values if the
        // base class calls back into this activity during its own onCreate.
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    protected void initViews() {
        mHeader_txt_title.setText("收款二维码");
    }

    private void initData() {
        switch (requestFlag) {
            case 0:
                getAlipayParm(null, "666666");
                break;
            case 1:
                getWechatpayParm(null, "666666");
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_ll_back) {
            finish();
        }
    }

    public void getAlipayParm(String orderid, String type_orders) {
        showLoadingDialog();
        Map map = new HashMap();
        map.put("token", token);
        map.put("type", "ali_qr");
        map.put("order_type", type_orders);

        VolleyUtils.volleyRequest(mContext,
                Constants.Url + "orders/" + orderid + "?type=ali_qr&order_type=" + type_orders + "&" + "token=" + token, map, map, Request.Method.GET, 159,
                this);
    }

    public void getWechatpayParm(String orderid, String type_orders) {
        showLoadingDialog();
        Map map = new HashMap();
        map.put("token", token);
        // Differs from the Alipay request only in type wx_qr; the unique code 159 is the same.
        map.put("type", "wx_qr");
        map.put("order_type", type_orders);
        VolleyUtils.volleyRequest(mContext,
                Constants.Url + "orders/" + orderid + "?type=wx_qr&order_type=" + type_orders + "&" + "token=" + token, map, map, Request.Method.GET, 159, this);

    }

    @Override
    public void onResponse(String url, int unique, String responseStr) {
        LogUtils.w("onResponseqc", responseStr);
        hideLoadingDialog();
        try {
            Gson gson;
            Response<AliPay> response;
            // Both branches parse the same Response<AliPay> shape and read data.qr; they differ
            // only by which request was sent.
            switch (requestFlag) {
                case 0:
                    try {
                        gson = new Gson();
                        Type type = new TypeToken<Response<AliPay>>() {
                        }.getType();
                        response = new Gson().fromJson(responseStr, type);

                        // A null result or anything other than "true" shows the server's msg. A
                        // null data on success would throw and be caught just below.
                        if ("true".equals(response.result)) {
                            Log.w("onResponse", response.result);
                            showQcCode(response.data.qr);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    } catch (Exception e) {
                        // Parsing errors such as malformed JSON land here and show the generic
                        // parameter-failure string.
                        ToastUtils.showShort(getResources().getString(R.string.orderpay_parmfaild));
                        e.printStackTrace();
                    }
                    break;
                case 1:

                    try {
                        gson = new Gson();
                        Type type = new TypeToken<Response<AliPay>>() {
                        }.getType();
                        response = new Gson().fromJson(responseStr, type);

                        if ("true".equals(response.result)) {
                            Log.w("onResponse", response.result);
                            showQcCode(response.data.qr);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(getResources().getString(R.string.orderpay_parmfaild));
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(mContext.getResources().getString(R.string.orderpay_parmfaild));
        }

    }

    @Override
    public void onFailure(String url, int unique, String error) {
        hideLoadingDialog();
        // showMsg is inherited from BaseActivity; only the error text is shown, without the unique
        // code.
        showMsg(error);
    }

    private void showQcCode(String info) {
    }
}
