/*
 * Presenter for a special-auction detail screen. Each action sets mFlag, shows loading, fills the
 * shared requestMap with the stored token and its parameters, and sends one Volley request tagged
 * with a numeric code. VolleyUtils calls back onResponse or onFailure on this object. onResponse
 * hides loading and parses the reply. flagFor picks a branch from the code, and when the code is
 * shared, from mFlag. The branch calls the matching view method when result is "true", or reports
 * the server message otherwise. The view given to the constructor must also be a Context, because
 * preferences, resources and requests all use it.
 */
package com.pritania.app.myorder.special;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.SingleSpecialResponse;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.order.utils.GetPayOrderUtil;
import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.widget.DialogBidSuccess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one Volley request per action and routes each reply to the view according to its request
 * code, and mFlag where codes are shared.
 */
public class SpecialDetail implements ISpecialDetail, VolleyUtils.OnDownDataCompletedListener,
        AlertDialogUtil.AlertDialogItemClickListener, OnPayListener ,GetPayOrderUtil.GetPayOrderListener{

    private ISpecislDetailView iSpecislDetailView;
    private Context mContext;
    /**
     * Shared by every request: each builder clears it first, so only the latest parameters are
     * sent. It is passed to VolleyUtils in both map arguments.
     */
    private Map<String, Object> requestMap = new HashMap<>();
    /**
     * Read once in the constructor and used for every request; it is the empty string when no
     * TOKEN was stored.
     */
    private final String token;
    /**
     * Set before each request: 0 detail load, 1 bid, 2 alert, 3 category, 4 check, 5 uncheck. Only
     * one value is kept, so a reply with a shared request code is read by the type of the latest
     * request.
     */
    private int mFlag;// 标记当前请求的类型

    public SpecialDetail(ISpecislDetailView iSpecislDetailView) {
        this.iSpecislDetailView = iSpecislDetailView;
        // The view must be a Context subclass such as an Activity, or this cast throws
        // ClassCastException.
        mContext = (Context) iSpecislDetailView;
        SharedPreferences userInfo = mContext.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        token = userInfo.getString("TOKEN", "");
    }

    @Override
    public void getProductData(String oid) {
        // The load codes 148, 323 and 324 reach the default branch of flagFor, so their replies
        // are shown as detail data whatever mFlag holds.
        mFlag = 0;
        iSpecislDetailView.showLoading();
        loadData(oid);
    }

    @Override
    public void bidPrice(String price, String oid) {
        // A null or empty price only shows a hint toast; mFlag is unchanged, loading is not shown
        // and no request is sent.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.specialdetail_inputpricehint));
            return;
        }
        mFlag = 1;
        iSpecislDetailView.showLoading();
        biddingPrice(price, oid);
    }

    @Override
    public void getUploadProductData(String oid) {
        mFlag = 0;
        iSpecislDetailView.showLoading();
        loadUploadData(oid);
    }
    @Override
    public void getMgrProductData(String oid) {
        mFlag = 0;
        iSpecislDetailView.showLoading();
        loadMgrData(oid);
    }

    @Override
    public void setAlert(String oid) {
        // 增加提醒功能
        mFlag = 2;
        iSpecislDetailView.showLoading();
        addAlert(oid);
    }

    private void addAlert(String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        // Code 325 maps to flag 2, so the reply goes to alertSuccess or showFaild.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_PERSONAL + "/notification", requestMap,
                Request.Method.POST, 325);
    }

    /**
     * 竞拍出价
     */
    private void biddingPrice(String price, String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("bidding_price", price);
        requestMap.put("oid", oid);
        // Code 321 maps to flag 1. A rejected bid shows the server message in DialogBidSuccess
        // rather than through showFaild.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_BIDPRICE, requestMap,
                Request.Method.POST, 321);
    }

    public void loadData(String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        // For GET the token and oid travel in the query string, though the map is still filled and
        // passed along.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_START + "?token=" + token + "&oid=" + oid, requestMap,
            Request.Method.GET, 148);
    }
    public void loadUploadData(String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_PERSONAL + "?token=" + token + "&oid=" + oid, requestMap,
                Request.Method.GET, 323);
    }
    public void loadMgrData(String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER + "?token=" + token + "&oid=" + oid, requestMap,
                Request.Method.GET, 324);
    }

    private void volleyOperation(String url, Map<String, Object> requestMap,
            int method, int mReqFlag) {
        // Passing this as the listener routes the reply to onResponse or onFailure together with
        // the same code.
        VolleyUtils.volleyRequest(mContext, url, requestMap, requestMap, method, mReqFlag, this);
    }

    @Override
    public void onResponse(String url, int mReqFlag, String resonse) {
        LogUtils.w("specialdetail-onResponse", resonse);
        // Loading is hidden before any parsing, so it clears for every code, including one that
        // matches no branch.
        iSpecislDetailView.hideLoading();
        Type type = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
        }.getType();
        // Every reply is first parsed as SingleSpecialResponse<SpecialProduct>, including the
        // category reply, which branch 3 parses again as Response.
        SingleSpecialResponse<SpecialProduct> singleSpecialResponse = (SingleSpecialResponse<SpecialProduct>) new Gson()
                .fromJson(resonse, type);
        // Example: a 322 reply after getcategory (mFlag 3) gives flag 3, while the same code after
        // unCheckProduct gives 5.
        int flag = flagFor(mReqFlag);
        if (flag == 0) {
            if ("true".equals(singleSpecialResponse.result)) {
                iSpecislDetailView.showData(singleSpecialResponse.row);
            } else {
                iSpecislDetailView.showFaild(singleSpecialResponse.msg);
            }
        } else if (flag == 1) {
            if ("true".equals(singleSpecialResponse.result)) {
                iSpecislDetailView.bidSuccess(singleSpecialResponse.row);
            } else {
                showDialog(singleSpecialResponse.msg);
            }
        } else if (flag == 2) {
            if ("true".equals(singleSpecialResponse.result)) {
                iSpecislDetailView.alertSuccess(singleSpecialResponse.msg);
            } else {
                iSpecislDetailView.showFaild(singleSpecialResponse.msg);
            }
        }else if (flag == 3) {
            // Only result is checked here; the raw JSON string goes to getCategorySuccess for the
            // view to read.
            Response response = new Gson().fromJson(resonse, Response.class);
            if ("true".equals(response.result)) {
                iSpecislDetailView.getCategorySuccess(resonse);
            } else {
                iSpecislDetailView.showFaild(singleSpecialResponse.msg);
            }
        }else if (flag == 4) {
            Type type1 = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
            }.getType();
            SingleSpecialResponse<SpecialProduct> response = (SingleSpecialResponse<SpecialProduct>) new Gson()
                    .fromJson(resonse, type);
            if ("true".equals(response.result)) {
                iSpecislDetailView.checkSuccess(singleSpecialResponse.msg);
            } else {
                iSpecislDetailView.showFaild(response.msg);
            }
        }else if (flag == 5){
            Type type1 = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
            }.getType();
            SingleSpecialResponse<SpecialProduct> response = (SingleSpecialResponse<SpecialProduct>) new Gson()
                    .fromJson(resonse, type);
            if ("true".equals(response.result)) {
                iSpecislDetailView.uncheckSuccess(singleSpecialResponse.msg);
            } else {
                iSpecislDetailView.showFaild(response.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int mReqFlag, String error) {
        iSpecislDetailView.hideLoading();
        // The request code is appended to the error text; for example, a failed bid shows the
        // error followed by 321.
        iSpecislDetailView.showFaild(error + mReqFlag);
    }

    @Override
    public void payCancel() {

    }

    @Override
    public void payError() {

    }

    @Override
    public void payOk() {

    }

    @Override
    public void onAlertDialogItemClick(boolean isPositiveItem, int position) {
    }

    public void getPayOrderSuccess(String sign) {
    }

    public void getPayOrderFailed(String errorMsg) {
    }

    @Override
    public void getcategory() {
        // Code 322 is also used by check and uncheck, so only mFlag 3 marks this reply as the
        // category one.
        mFlag=3;
        iSpecislDetailView.showLoading();
        requestMap.clear();
        requestMap.put("token", token);
        VolleyUtils.volleyRequest(
                mContext,
                HttpUrl.GETUSERINFO
                        + SharePrefsUtil.getInstance().getString(
                        "USER_NAME") + "?token=" + token, requestMap, requestMap,
                Request.Method.GET, 322, this);
    }

    @Override
    public void CheckGoods(List<Object> pushTags, String oid) {
        mFlag=4;
        iSpecislDetailView.showLoading();
        checkProduct(pushTags,oid);
    }
    @Override
    public void unCheckProduct(String oid){
        mFlag=5;
        iSpecislDetailView.showLoading();
        requestMap.clear();
        requestMap.put("token", token);
        // The flag is sent as the string "false". checkProduct sends "true" plus the push tags to
        // the same URL with PUT and code 322.
        requestMap.put("is_available", "false");
        requestMap.put("oid", oid);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER, requestMap,
                Request.Method.PUT, 322);
    }

    private void checkProduct(List<Object> pushTags, String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_available", "true");
        requestMap.put("oid", oid);
        // The tag list is stored as an object; how it is encoded in the body is left to
        // VolleyUtils.
        requestMap.put("pushtags", pushTags);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER, requestMap,
                Request.Method.PUT, 322);
    }

    /**
     * Turns a request code into the branch number onResponse uses: 321 is a bid, 325 an alert, 322
     * depends on mFlag, and any other code is a detail load. For 322, an mFlag below 3 gives -1,
     * which matches no branch. For example, if a bid is sent after a check request but before its
     * reply, mFlag is 1 and the check reply is dropped once loading is hidden.
     */
    private int flagFor(int mReqFlag) {
        switch (mReqFlag) {
            case 321:
                return 1;
            case 325:
                return 2;
            case 322:
                return mFlag >= 3 ? mFlag : -1;
            default:
                return 0;
        }
    }

    private void showDialog(String message) {
        // A new dialog is created and shown for each rejected bid.
        DialogBidSuccess dialog = new DialogBidSuccess(mContext, message);
        dialog.show();
    }
}
