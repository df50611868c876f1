/*
 * Shows a paged, pull-to-refresh list of auction products that the user bid on, where the auction
 * has ended, requested with is_auction_pass and is_hammer_bidder set to false. initview wires the
 * pull-down and load-more actions to loadData, and initdata restarts at page 1. VolleyUtils
 * reports back through onResponse or onFailure, which read the inherited isRefresh and curPage to
 * tell a refresh from a load-more. The token is read once in the constructor, so every request
 * from one page object sends the same value.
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
import com.pritania.app.myorder.special.adapters.EndsnapAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MybidunsuccessPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private EndsnapAdapter mEndsnapAdapter;
    /**
     * Given to the adapter on the first batch; later batches replace or extend it in place.
     */
    private List<SpecialProduct> mData = new ArrayList<SpecialProduct>();
    private Map<String, Object> requestMap = new HashMap<String, Object>();
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Starts at 1 and is overwritten in refreshData with the activity's getStatus value.
     */
    private int status = 1;
    /**
     * Read from the "userinfo" preferences, with "" as the default when no TOKEN is stored; it is
     * set before initview and sent by every loadData.
     */
    private final String token;

    public MybidunsuccessPage(Context context) {
        super(context);
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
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
                // Load-more makes setdata append; curPage is advanced before the request and set
                // back if the page brings nothing or the request fails.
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
        // Status 4 is set before the first request; onResponse then sets 0 or 1, and a failed
        // refresh sets 2.
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        // Cleared each time, so the map holds only this request's keys.
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_bidder", "true");
        requestMap.put("is_auction_ended", "true");
        requestMap.put("is_auction_pass", "false");
        requestMap.put("is_hammer_bidder", "false");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);
        // The filters appear both in requestMap and in the query string, and both are passed to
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
        // On a refresh, a result other than "true" and an empty row list both show status 1 with
        // the special_nothing text.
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
                    // Example: load-more asked for page 3 and got no rows, so curPage returns to 2
                    // and load-more is switched off.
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
     * A refresh replaces mData and a load-more appends to it; this batch's size alone decides
     * whether load-more stays on.
     */
    private void setdata(List<SpecialProduct> datas) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(datas);
        } else {
            mData.addAll(datas);
        }
        // Example: with page_size 10, a batch of 7 disables load-more and a batch of 10 keeps it,
        // so a full last page costs one more, empty, request.
        if (datas.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        // The adapter is created once over mData; later batches only notify it of the change.
        if (mEndsnapAdapter == null) {
            mEndsnapAdapter = new EndsnapAdapter(mContext, mData, 0, null);
            mRv.setAdapter(mEndsnapAdapter);
        } else {
            mEndsnapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int requstCode, String errorInfo) {
        // Only a failed refresh switches the layout to status 2; a failed load-more leaves the
        // list shown, rolls curPage back and closes its indicator.
        if (isRefresh) {
            mLoading.setStatus(2);
        }
        materialRefreshLayout.finishRefresh();
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        // The toast is the request code with the error info appended directly.
        ToastUtils.showShort(requstCode+errorInfo);
    }

    @Override
    public void refreshData() {
        // Needs mContext to be a SpecialbkmgerActivity, since any other context makes this cast
        // throw ClassCastException; it then restarts at page 1 through initdata.
        status = ((SpecialbkmgerActivity)mContext).getStatus();
        initdata();
    }

}
