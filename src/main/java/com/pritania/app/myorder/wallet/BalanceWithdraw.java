package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles withdrawals and the card list. The request code tells onResponse which request the reply
 * belongs to.
 */
public class BalanceWithdraw implements IBalanceWithdraw, VolleyUtils.OnDownDataCompletedListener {

    private Context mContext;

    private IBalanceView iBalanceView;

    private final String token;

    /**
     * 1 means withdraw and 2 means card list: the last request sent. onResponse reads the request
     * code instead.
     */
    private int Flag;

    public BalanceWithdraw(BalanceWithdrawActivity context) {
        mContext = context;
        iBalanceView = context;
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
    }


    @Override
    public void withdrawCash() {
        // Loading is shown before the request and dismissed first in both onResponse and
        // onFailure.
        iBalanceView.showLoading();
        Flag = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("Type", "withdraw");
        map.put("CardID", iBalanceView.getCardId());
        map.put("Amount", iBalanceView.getInputCash(false));
        map.put("Passwd", iBalanceView.getPwd());
        VolleyUtils.volleyRequest(mContext, Constants.Url + "transactions" + "?token=" + token, map, map, Request.Method.POST, 205, this);
    }

    @Override
    public void getCards() {
        iBalanceView.showLoading();
        Flag = 2;
        Map<String, Object> map1 = new HashMap<>();
        map1.put("token", token);
        VolleyUtils.volleyRequest(mContext, Constants.Url + "bank-cards" + "?token=" + token, map1, map1, Request.Method.GET, 147, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        iBalanceView.dismissLoading();
        try {
            Type type;
            Response res;
            // The card list (147) is told from a withdraw reply by its request code, since a
            // withdrawal may be sent before the list arrives.
            if (requestCode == 147) {
                type = new TypeToken<Response<List<MyBankcard>>>() {
                }.getType();
                res = new Gson().fromJson(json, type);
                if ("true".equals(res.result)) {
                    iBalanceView.onCardsSuccess((List<MyBankcard>) res.data);
                } else {
                    iBalanceView.showFaild(res.msg);
                }
            } else {
                type = new TypeToken<Response<String>>() {
                }.getType();
                res = new Gson().fromJson(json, type);
                if ("true".equals(res.result)) {
                    iBalanceView.onSuccess(res);
                } else {
                    // A failure whose data exactly equals the app's localized pwderror text goes
                    // to onPwdError instead of the general failure message.
                    if (mContext.getResources().getString(R.string.pwderror).equals(res.data)) {
                        iBalanceView.onPwdError();
                    } else {
                        iBalanceView.showFaild((String) res.data);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and reported to the view as a failure; loading was
            // already dismissed.
            e.printStackTrace();
            iBalanceView.showFaild(e.toString());
        }
    }

    @Override
    public void onFailure(String url, int errorCode, String errorInfo) {
        iBalanceView.dismissLoading();
        iBalanceView.showFaild(errorInfo);
    }
}
