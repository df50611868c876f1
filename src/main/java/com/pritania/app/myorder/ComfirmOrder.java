/*
 * Checks the payment input on the confirm-order screen, posts the order, and loads the address
 * list to preselect the first address. The view is cast to a Context and supplies the trade
 * status, the partial-payment flag and amount, the total and the pay method, while the token is
 * read once from preferences. commitOrderData validates the input before anything is sent, and
 * only when it passes does commit build a nested map body. Both requests report to onResponse,
 * which tells them apart by request code and calls the matching view method.
 */
package com.pritania.app.myorder;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Order-confirmation presenter. flag records the last request sent: 0 order submit, 1
 * address list. onResponse tells the replies apart by request code.
 */
public class ComfirmOrder implements IComfirmOrder, VolleyUtils.OnDownDataCompletedListener {

    private IComfimView iComfimView;
    private Context mContext;
    private String token;
    private int flag =0;

    public ComfirmOrder(IComfimView iComfimView) {
        this.iComfimView = iComfimView;
        mContext = (Context) iComfimView;
        SharedPreferences preferences = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = preferences.getString("TOKEN", "");
    }

    /**
     * 提交订单
     *
     * @param data    商品列表
     * @param address 收获地址
     */
    @Override
    public void commitOrderData(Data data, Address address) {
        String tradeStatus = iComfimView.getTradeStatus();
        String partCash = iComfimView.getPartCash();
        boolean partPay = iComfimView.isPartPay();
        // A partial payment needs an amount, so an empty or null amount stops the submit here.
        if(partPay && TextUtils.isEmpty(partCash)){
            ToastUtils.showShort(mContext.getResources().getString(R.string.partcash_tipes));
            return;
        }
        boolean overTotal;
        try {
            // Compared as floats, and only when partPay is true, so with partPay false neither
            // string is parsed. For example, a part of 50 on a total of 100 passes, a part of 100
            // on 100 is rejected as too much, and "abc" throws and shows the input tip.
            overTotal = partPay && Float.valueOf(partCash.trim())>=Float.valueOf(iComfimView.getTotalCash().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.partcash_tipes));
            return;
        }
        if(overTotal){
            ToastUtils.showShort(mContext.getResources().getString(R.string.partcash_maxtipes));
            return;
        }
        // Loading is shown only after validation, so a rejected input leaves no dialog to dismiss.
        iComfimView.showLoading();
        commit(data, address, tradeStatus);
    }

    /**
     * 获取收获地址
     */
    @Override
    public void getAddressList() {
        iComfimView.showLoading();
        loadAddress();
    }

    private void loadAddress() {
        flag =1;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_LIST + "?token=" + token, params, params, Request.Method.GET, 874, this);
    }


    private void commit(Data data, Address address, String tradeStatus) {
        flag =0;
        Map<String, Object> datas = new HashMap<>();
        Map<String, Object> goods = new HashMap<>();
        List<Map<String, Object>> goodsList = new ArrayList<>();
        List<Map<String, Object>> error = new ArrayList<>();
        // Address fields go at the top level of the body; ZipCode is left out when it is empty or
        // null.
        datas.put("Addressee", address.Addressee);
        datas.put("Telephone", address.Telephone);
        datas.put("FullAddress", address.FullAddress);
        if (!TextUtils.isEmpty(address.ZipCode)) {
            datas.put("ZipCode", address.ZipCode);
        }
        // Flattens every goods entry of every supplier into one list of ID and Classify pairs, in
        // supplier order.
        for (Supplier supplier : data.data) {
            List<Supplier.GoodsInfo> goodsInfos = supplier.GoodsInfo;
            for (Supplier.GoodsInfo goodsInfo : goodsInfos) {
                Map<String, Object> detail = new HashMap<>();
                detail.put("ID", goodsInfo.info.ID);
                detail.put("Classify", goodsInfo.Classify);
                goodsList.add(detail);
            }
        }
        // isPartPay, getPartCash and getTradeStatus are read from the view again here rather than
        // reused from commitOrderData.
        if(iComfimView.isPartPay()){
            goods.put("PartPayPrice",iComfimView.getPartCash());
        }
        goods.put("data", goodsList);
        goods.put("PayTotalPrice", iComfimView.getTotalCash());
        goods.put("PayMethod", iComfimView.getPayMethod());
        goods.put("TradeStatus", iComfimView.getTradeStatus());
        // The goods map is wrapped in a one-element list under the "Goods" key.
        error.add(goods);
        datas.put("Goods", error);
        // 日志中不输出 token
        LogUtils.w(getClass().getSimpleName(),new JSONObject(datas).toString());
        datas.put("token", token);
        // onResponse checks for code 128 to treat the reply as an order result.
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADD, datas, datas, Request.Method.POST, 128, this);

    }


    /**
     * 服务器连接成功后返回数据
     */
    @Override
    public void onResponse(String url, int requestCode, String result) {
        iComfimView.dismissLoading();
        // Request code 128 means an order-submit reply, parsed as Data.
        if (requestCode == 128) {
            Data data = new Gson().fromJson(result, Data.class);
            if ("true".equals(data.result)) {
                iComfimView.commitSuccess(data);
            } else {
                iComfimView.showFaild(data.msg);
            }
        } else {
            // Every code other than 128, which here is the 874 list request, is parsed as an
            // address list.
            Type type = new TypeToken<Response<List<Address>>>() {
            }.getType();
            Response<List<Address>> addressList = new Gson().fromJson(result, type);
            if ("true".equals(addressList.result) && addressList.data.size() > 0) {
                Address address = addressList.data.get(0);//按照默认地址
                iComfimView.showAddress(address);
            } else if ("true".equals(addressList.result) && addressList.data.size() == 0) {
                iComfimView.showAdd();
            } else {
                iComfimView.showFaild(addressList.msg);
            }
        }
    }


    @Override
    public void onFailure(String url, int requestCode, String result) {
        iComfimView.dismissLoading();
        // The code comes first here, so 874 with "timeout" gives "874timeout", the reverse of the
        // order AdsManager uses.
        iComfimView.showFaild(requestCode + result);
    }

}
