/*
 * Validates and sends a new bank card, and fetches the list of bank provinces, for the view it was
 * built with, using the token read once from the "userinfo" preferences. Both requests share this
 * object as the Volley completion listener. onResponse parses each reply according to requestFlag,
 * which each request sets just before sending. Every reply or failure first dismisses the loading
 * dialog, then reports to the view through either a success callback or showFaild.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.RegexUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddCard implements IAddBankcard, VolleyUtils.OnDownDataCompletedListener {
    private final String token;
    private Context mContext;
    private IAddBankView iAddBankView;
    /**
     * 1 means the add-card request and 2 the province request; the most recently started request
     * decides how onResponse reads any reply.
     */
    private int requestFlag = 1;

    public AddCard(AddBankcardActivity context) {
        mContext = context;
        iAddBankView = context;
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // An empty string when no token is stored; it is sent both in the query string and in the
        // request map.
        token = sp.getString("TOKEN", "");
    }

    @Override
    public void addCard() {
        // Checks run in order and stop at the first failure with a toast, before loading is shown
        // or anything is sent.
        if (TextUtils.isEmpty(iAddBankView.getAccount())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_hint2));
            return;
        }
        // The number is checked with its spaces removed, the same form that is sent as AccountNo.
        if (!RegexUtils.isBankNum(iAddBankView.getAccount().replace(" ", ""))) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_hint5));
            return;
        }
        if (TextUtils.isEmpty(iAddBankView.getAccountName())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_hint3));
            return;
        }
        if (TextUtils.isEmpty(iAddBankView.getAccountProvince())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.mywallet_hint4));
            return;
        }
        requestFlag = 1;
        iAddBankView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("AccountNo", iAddBankView.getAccount().replace(" ", ""));
        map.put("AccountName", iAddBankView.getAccountName());
        map.put("Province", iAddBankView.getAccountProvince());
        map.put("AccountProp", iAddBankView.getAccountType());
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, Constants.Url + "bank-cards" + "?token=" + token, map, map, Request.Method.POST, 146, this);
    }

    @Override
    public void getProvince() {
        requestFlag = 2;
        iAddBankView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, Constants.Url + "bank-provinces" + "?token=" + token, map, map, Request.Method.GET, 200, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        iAddBankView.dismissLoading();
        LogUtils.w("iAddBankView-onResponse", json);
        try {
            Type type = new TypeToken<Response>() {
            }.getType();
            // Parsed without a data type first; the province branch uses only its result and msg.
            Response res = new Gson().fromJson(json, type);
            if (requestFlag == 1) {
                Type type1 = new TypeToken<Response<String>>() {
                }.getType();
                // For an add-card reply, data is read as a string either way: the bank code on
                // success, the error text otherwise.
                Response res1 = new Gson().fromJson(json, type1);
                if ("true".equals(res1.result)) {
                    iAddBankView.onSuccess((String) res1.data);
                } else {
                    iAddBankView.showFaild((String) res1.data);
                }
            } else if (requestFlag == 2) {
                if ("true".equals(res.result)) {
                    JSONObject object = new JSONObject(json);
                    // data is taken as a JSON object and turned into a string-to-string map. A
                    // reply whose data is not an object throws here and is reported by the catch
                    // block.
                    object = (JSONObject) object.get("data");
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<Map<String, String>>() {
                    }.getType();
                    Map<String, String> data = gson.fromJson(object.toString(), type1);
                    iAddBankView.getProvinceSuccess(data);
                } else {
                    iAddBankView.showFaild(res.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message shown is the exception's cause when it has one, otherwise the exception
            // itself.
            iAddBankView.showFaild(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void onFailure(String url, int errorCode, String errorInfo) {
        iAddBankView.dismissLoading();
        iAddBankView.showFaild(errorInfo);
    }
}
