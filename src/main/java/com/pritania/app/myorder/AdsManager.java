/*
 * Sends the address-list, set-default and delete requests for one view and turns the replies into
 * calls back on that view. The view passed in is also cast to a Context, and the token read once
 * from the "userinfo" preferences is sent with every request. Each request method sets flag before
 * sending, so the view can ask through getFlag which operation produced the reply it is handling.
 * setDefault keeps its address in tempAddress so the edit reply can hand that same object back.
 */
package com.pritania.app.myorder;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the address list. flag records which request was sent last; onResponse reads
 * requestCode to decide how to parse the reply.
 */
public class AdsManager implements IAdsManager, VolleyUtils.OnDownDataCompletedListener {

    private IAdsMangerView iAdsManagerView;
    private Context mContext;
    private String token;
    private int flag = 0;
    private Address tempAddress;

    public AdsManager(IAdsMangerView iAdsManagerView) {
        this.iAdsManagerView = iAdsManagerView;
        // The cast throws ClassCastException unless the view is also a Context, such as an
        // Activity.
        mContext = (Context) iAdsManagerView;
        SharedPreferences preferences = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = preferences.getString("TOKEN", "");
    }

    @Override
    public void getAdsList() {
        iAdsManagerView.showLoading(mContext.getResources().getString(R.string.loadingHint));
        loadList();
    }

    @Override
    public void refreshLisst() {
        loadList();
    }

    /**
     * 设置默认地址
     */
    private void setDefault(Address address) {
        // Kept so the success branch of onResponse can pass this same address to defaultData; each
        // later setDefault overwrites it.
        this.tempAddress = address;
        flag = 1;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("AddresId", address.AddresId);
        params.put("is_default", "1");
        params.put("token", token);
        // Request code 821 falls into the else branch of onResponse, the edit-result path.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_EDIT, params, params, Request.Method.PUT, 821, this);
    }

    /**
     * 删除
     */
    private void delAds(Address address) {
        // The view reads flag 2 in showData to know that the list it receives came back from a
        // delete.
        flag = 2;
        Map params = new HashMap();
        params.put("AddresId", address.AddresId);
        params.put("token", token);
        // The token and the id go both into the query string and into the params map.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_DELETE + "?token=" + token + "&AddresId=" + address.AddresId, params, params, Request.Method.DELETE, 831, this);
    }

    private void loadList() {
        // Resetting to 0 means a list reload after a delete no longer reports flag 2.
        flag = 0;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_LIST + "?token=" + token, params, params, Request.Method.GET, 874, this);

    }

    /**
     * 服务器连接成功后返回数据
     */
    @Override
    public void onResponse(String url, int requestCode, String result) {
        iAdsManagerView.dismissLoading();
        // List (874) and delete (831) replies both parse as a list of addresses. Anything else
        // is treated as an edit result.
        if (requestCode == 874 || requestCode == 831) {
            Type type = new TypeToken<Response<List<Address>>>() {
            }.getType();
            Response<List<Address>> addressList = new Gson().fromJson(result, type);
            // Any result other than the exact string "true", including null, counts as failure.
            if ("true".equals(addressList.result)) {
                iAdsManagerView.showData(addressList);
            } else {
                iAdsManagerView.showFaild(addressList.msg);
            }
        } else {
            Response data = new Gson().fromJson(result, Response.class);
            if ("true".equals(data.result)) {
                iAdsManagerView.defaultData(tempAddress);
            } else {
                iAdsManagerView.showFaild(data.msg);
            }
        }

    }

    @Override
    public void onFailure(String url, int requestCode, String result) {
        iAdsManagerView.dismissLoading();
        // The failure text is the message followed directly by the request code. For example,
        // message "timeout" with code 874 shows "timeout874".
        iAdsManagerView.showFaild(result + requestCode);
    }

    @Override
    public int getFlag() {
        return flag;
    }

    /**
     * 设置默认和删除
     */
    @Override
    public void edit(Address address, int type) {
        // type 0 means delete, and every other value means set as default.
        if (type == 0) {
            iAdsManagerView.showLoading(mContext.getResources().getString(R.string.deleteing));
            delAds(address);
        } else {
            iAdsManagerView.showLoading(mContext.getResources().getString(R.string.waiting));
            setDefault(address);
        }

    }
}
