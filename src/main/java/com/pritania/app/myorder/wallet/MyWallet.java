/*
 * Fetches wallet data for MyWalletActivity: the cash balance, the bank name map and the integral
 * balance, each as a GET carrying the stored token. getCash and getIntegral share this object's
 * onResponse, which tells them apart by request code 202 or 2225. getBanks uses its own listener
 * and only stores the reply. Results go to the activity through IMyWalletView; only getCash shows
 * the loading state, but onFailure hides it for either shared request.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.WithdrawCash;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyWallet implements IMywallet, VolleyUtils.OnDownDataCompletedListener {
    private IMyWalletView iMyWalletView;
    private Context mContext;
    private final String token;
    private int flag;

    public MyWallet(MyWalletActivity myWalletActivity) {
        this.iMyWalletView = myWalletActivity;
        this.mContext = myWalletActivity;
        token = myWalletActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    @Override
    public void getCash() {
        iMyWalletView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        VolleyUtils.volleyRequest(mContext, Constants.Url + "wallet?token=" + token, params, params, Request.Method.GET, 202, this);
    }

    @Override
    public void getBanks() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The bank reply is saved, not shown: on success its data object is written as JSON text
        // under the key "banks" in SharePrefsUtil, and failures are ignored.
        VolleyUtils.volleyRequest(mContext, Constants.Url + "banks?token=" + token, params, params, Request.Method.GET, 201, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String s, int i, String response) {
                try {
                    Type type = new TypeToken<Response<Object>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson reads data as a plain Object only to check result; the data is then
                    // read again with org.json to keep it as raw JSON text.
                    Response<Object> response1 = gson.fromJson(response, type);
                    if ("true".equals(response1.result)) {
                        JSONObject jsonObject = new JSONObject(response);
                        // The cast requires data to be a JSON object; any other shape throws and
                        // is caught below, which leaves the stored value unchanged.
                        JSONObject bankNames = (JSONObject) jsonObject.get("data");
                        LogUtils.w("banks=", bankNames.toString());
                        SharePrefsUtil.getInstance().putString("banks", bankNames.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, int i, String errorMsg) {

            }
        });
    }

    @Override
    public void getIntegral() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Unlike getCash, no loading state is shown here, and the URL comes from HttpUrl rather
        // than Constants.
        VolleyUtils.volleyRequest(mContext, HttpUrl.INTEGRAL_ACCESS + "?token=" + token, params, params, Request.Method.GET, 2225, this);
    }

    @Override
    public void onResponse(String url, int status, String jsObject) {
        // Dispatches on the request code given when the call was sent, so each code here must
        // match its request: 202 for getCash and 2225 for getIntegral. Any other code is ignored.
        if (status == 202) {
            iMyWalletView.dismissLoading();
            LogUtils.w("getcash=", jsObject);
            try {
                Type type = new TypeToken<Response<WithdrawCash>>() {
                }.getType();
                Gson gson = new Gson();
                Response<WithdrawCash> response = gson.fromJson(jsObject, type);
                if ("true".equals(response.result)) {
                    iMyWalletView.onSuccess(response.data);
                } else {
                    iMyWalletView.showFaild(mContext.getResources().getString(R.string.mywallet_getcashFaild));
                }
            } catch (Exception e) {
                iMyWalletView.showFaild(mContext.getResources().getString(R.string.mywallet_getcashFaild));
                e.printStackTrace();
            }
        } else if (status == 2225) {
            LogUtils.w("积分=", jsObject);
            try {
                Type type = new TypeToken<Response<WithdrawCash>>() {
                }.getType();
                Gson gson = new Gson();
                Response<WithdrawCash> response = gson.fromJson(jsObject, type);
                if ("true".equals(response.result)) {
                    // The integral comes from the top-level amount field of the Response, not from
                    // its data, even though the reply is parsed with the WithdrawCash type.
                    iMyWalletView.onIntegral(response.amount);
                } else {
                    iMyWalletView.showFaild("积分余额获取失败");
                }
            } catch (Exception e) {
                LogUtils.w("积分余额获取异常=", e.toString());
            }
        }
    }

    @Override
    public void onFailure(String url, int status, String errorMsg) {
        // Called when any request using this listener fails, so it hides loading even after
        // getIntegral, which never showed it.
        iMyWalletView.dismissLoading();
        iMyWalletView.showFaild(errorMsg);
    }
}
