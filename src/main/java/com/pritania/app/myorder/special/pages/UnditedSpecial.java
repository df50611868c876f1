/*
 * Acts as the presenter for the unreviewed list. It builds Volley requests for list pages,
 * approvals and push-tag settings, and hands each parsed reply to the IUnauditedPageView given in
 * the constructor. List pages and approvals both go to the manager URL, while settings come from
 * the user-info URL for the stored USER_NAME. Approval and settings requests share tag 322, so
 * onResponse tells replies apart by URL rather than by tag. Every request reuses one parameter map
 * and clears it first.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.SingleSpecialResponse;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 未审核列表
 */

public class UnditedSpecial implements IUnauditedSpecial, VolleyUtils.OnDownDataCompletedListener {
    private IUnauditedPageView iUnauditedPageView;
    private final String token;
    private Map<String, Object> requestMap = new HashMap<>();
    private Context mContext;

    /**
     * The context must be a SpecialbkmgerActivity, since list replies cast it to call showCount.
     */
    public UnditedSpecial(IUnauditedPageView iUnauditedPageViewer, Context context) {
        iUnauditedPageView = iUnauditedPageViewer;
        mContext = context;
        // Token read once, or an empty string if none is stored.
        token = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    @Override
    public void getData(int curPage, String page_size) {
        // The flag records the kind of the latest request. onResponse picks the parser by the url
        // of each reply, so a reply is read as the kind of request it answers.
        mFlag = 0;
        loadData(curPage, page_size);
    }

    @Override
    public void CheckGoods(List<Object> list, String oid) {
        mFlag = 1;
        // The view shows its dialog before the PUT; onResponse and onFailure dismiss it through
        // hideLoading.
        iUnauditedPageView.showCommitLoading();
        checkProduct(list, oid);  //发布
    }

    @Override
    public void getcategory() {
        mFlag = 2;
        iUnauditedPageView.showCommitLoading();
        requestMap.clear();
        requestMap.put("token", token);
        // Settings are fetched by GET for the USER_NAME preference, with the token also in the
        // query.
        volleyOperation(HttpUrl.GETUSERINFO +
                SharePrefsUtil.getInstance().getString("USER_NAME") + "?token=" + token, requestMap, Request.Method.GET, 322);
    }

    private int mFlag; //0：列表数据 1:审核  2：类别

    private void checkProduct(List<Object> list, String oid) {
        requestMap.clear();
        requestMap.put("token", token);
        // Approval always sets the product available and attaches the chosen push-tag keys as a
        // list value.
        requestMap.put("is_available", "true");
        requestMap.put("oid", oid);
        requestMap.put("pushtags", list);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER,
                requestMap, Request.Method.PUT, 322);
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        iUnauditedPageView.hideLoading();
        // The exact manager URL means an approval reply, the manager URL followed by a query
        // string means a list page, and a URL that neither equals nor starts with it means
        // settings; a list request built by loadData for page 2 starts with the manager URL and so
        // gives 0.
        int flag = HttpUrl.SPECIAL_AUCTION_MANAGER.equals(url) ? 1
                : (url != null && url.startsWith(HttpUrl.SPECIAL_AUCTION_MANAGER) ? 0 : 2);
        if (flag==0) {
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> response = new Gson().fromJson(result, type);
            if ("true".equals(response.result)) {
                if (response.rows.size() > 0) {
                    ((SpecialbkmgerActivity) mContext).showCount(response.count);
                    iUnauditedPageView.showData(response.rows);
                } else {
                    iUnauditedPageView.noData();
                }
            } else {
                iUnauditedPageView.showError(response.msg);
            }
        } else if (flag == 1) { //审核
            Type type = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
            }.getType();
            SingleSpecialResponse<SpecialProduct> response = new Gson().fromJson(result, type);
            if ("true".equals(response.result)) {
                iUnauditedPageView.checkSuccess(response.msg);
            } else {
                iUnauditedPageView.faildToastmsg(response.msg);
            }
        } else if (flag == 2) {
            // Only result and msg are needed here; the raw JSON is passed on so the view can read
            // settings itself.
            Response  response = new Gson().fromJson(result,  Response.class);
            if ("true".equals(response.result)) {
                iUnauditedPageView.getCategorySuccess(result);
            } else {
                iUnauditedPageView.faildToastmsg(response.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int tag, String errorMsg) {
        // Every failure, whatever the request, reaches showFaild after the dialog is hidden.
        iUnauditedPageView.hideLoading();
        iUnauditedPageView.showFaild(errorMsg);
    }

    public void loadData(int curPage, String page_size) {
        requestMap.clear();
        requestMap.put("token", token);
        // Filters to products that are not yet available and whose auction has not ended; the same
        // values go into both the query and the map.
        requestMap.put("is_available", "false");
        requestMap.put("is_auction_ended", "false");
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER + "?token=" + token + "&is_available=" +
                "false&is_auction_ended=false&page=" + curPage + "&page_size=" + page_size, requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> volleyMapParams, int method, int request) {
        VolleyUtils.volleyRequest(mContext, url, volleyMapParams, volleyMapParams, method, request, this);
    }
}
