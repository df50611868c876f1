/*
 * Loads the user's bank cards for MybankCardsActivity and reports them through IMyCardsView.
 * getMycards shows the loading state and calls loadData, which sends a GET carrying the stored
 * token. onResponse or onFailure then hides loading and passes the view either the parsed card
 * list or a failure message.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;

import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.MyBankcard;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCards implements IMyCards, VolleyUtils.OnDownDataCompletedListener {
    private IMyCardsView iMyCardsView;
    private final String token;
    private Context mContext;

    /**
     * The activity serves both as the Context for the request and as the view that receives the
     * results.
     */
    public MyCards(MybankCardsActivity context) {
        this.mContext = context;
        this.iMyCardsView = context;
        token = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    @Override
    public void getMycards() {
        iMyCardsView.showLoading();
        loadData();
    }

    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // 147 is the request code passed to VolleyUtils; this class's callbacks do not check it.
        VolleyUtils.volleyRequest(mContext, Constants.Url + "bank-cards?token=" + token, params, params, Request.Method.GET, 147, this);
    }

    @Override
    public void onResponse(String s, int i, String response) {
        iMyCardsView.dismissLoading();
        LogUtils.w("iMyCardsView-onResponse", response);
        try {
            Type type = new TypeToken<Response<List<MyBankcard>>>() {
            }.getType();
            Gson gson = new Gson();
            Response<List<MyBankcard>> response1 = gson.fromJson(response, type);
            if ("true".equals(response1.result)) {
                iMyCardsView.CardsList(response1.data);
            } else {
                iMyCardsView.showFaild(response1.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Shows the cause's message when the exception wraps one, otherwise the exception's
            // own message.
            iMyCardsView.showFaild(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }

    @Override
    public void onFailure(String s, int i, String errorMsg) {
        iMyCardsView.dismissLoading();
        iMyCardsView.showFaild(errorMsg);
    }
}
