/*
 * Shows a paged, pull-to-refresh list of auction products that the user bid on, where the auction
 * has ended, requested with is_auction_pass and is_hammer_bidder set to false, and displayed
 * through MyBidUnSuccessBXAdapter. initview wires the pull-down and load-more actions to loadData,
 * and initdata and refreshData restart at page 1. VolleyUtils calls back into onResponse or
 * onFailure, where the inherited isRefresh and curPage decide whether rows replace or extend mData
 * and which page comes next. The token is fetched from SharePrefsUtil on every load.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.special.adapters.MyBidUnSuccessBXAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.utils.SharePrefsUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MybidunsuccessPageBX extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MyBidUnSuccessBXAdapter mEndsnapAdapter;
    /**
     * Given to the adapter on the first batch; later batches change it in place.
     */
    private List<SpecialProduct> mData = new ArrayList<SpecialProduct>();
    private Map<String, Object> requestMap = new HashMap<String, Object>();
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Starts at 1 and is overwritten in refreshData with the activity's getStatus value.
     */
    private int status = 1;

    public MybidunsuccessPageBX(Context context) {
        super(context);
        initview(R.layout.page_endsnap);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView
                .findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more makes setdata append; curPage is raised first and lowered again if
                // nothing new arrives or the request fails.
                isRefresh = false;
                curPage++;
                loadData();
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        // Status 4 is set before the request; onResponse later sets 0 or 1, and a failed refresh
        // sets 2.
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        // Read on each call, so a token saved after the page was built is picked up by the next
        // load.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // Cleared first, so keys from the previous request never carry over.
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_bidder", "true");
        requestMap.put("is_auction_ended", "true");
        requestMap.put("is_auction_pass", "false");
        requestMap.put("is_hammer_bidder", "false");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);
        // The same filters are put in requestMap and in the query string, and both reach
        // VolleyUtils.
        String utlString = HttpUrl.SPECIAL_AUCTION_START +
                "?token=" + token
                + "&is_hammer_bidder=false&is_auction_ended=true&is_auction_pass=false&is_auction_bidder=true&page="
                + curPage + "&page_size="
                + page_size;
        volleyOperation(utlString, requestMap, Request.Method.GET, 148);
    }

    /**
     * 访问网络
     */
    private void volleyOperation(String utlString, Map<String, Object> mapParmas,
                                 int method, int RequstCode) {
        // the token is masked so it does not end up in the log
        LogUtils.w("endsnap--", utlString.replaceAll("token=[^&]*", "token=***"));
        VolleyUtils.volleyRequest(mContext, utlString, mapParmas, mapParmas, method,
                RequstCode, this);
    }

    @Override
    public void onResponse(String url, int requstCode, String response) {
        LogUtils.w("endsnap-onResponse", response);
        // Runs on every response; the load-more indicator is finished only in the load-more branch
        // below.
        materialRefreshLayout.finishRefresh();
        Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
        }.getType();
        SpecialResponse<List<SpecialProduct>> fromJson = new Gson().fromJson(response, type);
        // On a refresh, a result other than "true" and an empty row list both lead to status 1
        // with the special_nothing text.
        if (isRefresh) {
            if ("true".equals(fromJson.result)) {

                if (fromJson.rows.size() > 0) {
                    mLoading.setStatus(0);
                    List<SpecialProduct> usersList = fromJson.rows;
                    setdata(usersList);
                } else {
                    mLoading.setStatus(1);
                    mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                }
            } else {
                mLoading.setStatus(1);
                mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
            }

        } else {
            materialRefreshLayout.finishRefreshLoadMore();
            if ("true".equals(fromJson.result)) {

                if (fromJson.rows.size() > 0) {
                    List<SpecialProduct> usersList = fromJson.rows;
                    setdata(usersList);
                } else {
                    // Example: after load-more moved curPage from 2 to 3 and page 3 came back
                    // empty, curPage returns to 2 and load-more is turned off.
                    curPage--;
                    materialRefreshLayout.setLoadMore(false);
                }
            } else {
                curPage--;
                ToastUtils.showShort( fromJson.msg);
            }
        }
    }

    /**
     * A refresh replaces mData and a load-more appends to it; load-more stays on only if this
     * batch filled a whole page.
     */
    private void setdata(List<SpecialProduct> datas) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(datas);
        } else {
            mData.addAll(datas);
        }
        // Example: with page_size 10, 7 rows disable load-more and 10 rows keep it, so a full last
        // page is followed by one empty request.
        if (datas.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        // The adapter is built once over mData; afterwards it is only notified.
        if (mEndsnapAdapter == null) {
            mEndsnapAdapter = new MyBidUnSuccessBXAdapter(mContext, mData, 0, null);
            mRv.setAdapter(mEndsnapAdapter);
        } else {
            mEndsnapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int requstCode, String errorInfo) {
        // Only a failed refresh shows status 2; a failed load-more keeps the list, sets curPage
        // back and finishes its indicator.
        if (isRefresh) {
            mLoading.setStatus(2);
        }
        materialRefreshLayout.finishRefresh();
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        // The toast text is the request code followed directly by the error info.
        ToastUtils.showShort(requstCode+errorInfo);
    }
    @Override
    public void refreshData() {
        // The cast throws ClassCastException unless mContext is a SpecialbkmgerActivity; after
        // copying its status, the list restarts at page 1 via initdata.
        status = ((SpecialbkmgerActivity)mContext).getStatus();
        initdata();
    }

}
