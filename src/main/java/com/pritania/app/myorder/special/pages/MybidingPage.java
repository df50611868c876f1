/*
 * Shows a paged, pull-to-refresh list of auction products that the signed-in user has bid on,
 * where the auction has started but not ended, and reloads the list when a SpecialBidEvent
 * arrives. initview wires the pull-down, load-more and reload actions. initdata and refreshData
 * restart at page 1, loadData sends a GET through VolleyUtils, and the result comes back in
 * onResponse or onFailure. Two inherited fields carry state from each request to its callback:
 * isRefresh decides whether a batch replaces or extends mData, and curPage is rolled back when a
 * later page brings nothing.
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
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.adapters.MyBiddingBXAdapter;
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

public class MybidingPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MyBiddingBXAdapter mBeingsnapAdapter;
    /**
     * Backing list for the adapter; a refresh clears and refills it, and a load-more appends to
     * it, always in place.
     */
    private List<SpecialProduct> mData = new ArrayList<SpecialProduct>();
    /**
     * One map reused by every request and cleared at the start of each loadData, so no key from an
     * earlier call survives.
     */
    private Map<String, Object> requestMap = new HashMap<String, Object>();
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Prompt dialog, created on the first flag-0 event and shown again for later ones.
     */
    private ErrorPwdDialog tipes;

    public MybidingPage(Context context) {
        super(context);
        initview(R.layout.page_beingsnap);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView
                .findViewById(R.id.refresh);
        materialRefreshLayout
                .setMaterialRefreshListener(new MaterialRefreshListener() {
                    @Override
                    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                        // Pull-down starts over, so the next batch replaces mData and page 1 is
                        // requested.
                        isRefresh = true;
                        curPage = 1;
                        loadData();
                    }

                    @Override
                    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                        // Load-more makes setdata append; curPage is advanced before the request
                        // and set back in onResponse or onFailure if nothing new arrives.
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
        // Status 4 is set before the request; onResponse later sets 0 or 1, and onFailure sets 2.
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        // The token is read again on each load, so a token stored after the page was built is
        // still sent.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_bidder", "true");
        requestMap.put("is_auction_started", "true");
        requestMap.put("is_auction_ended", "false");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);

        // The same filters go both into requestMap and into the query string, and both are passed
        // to VolleyUtils.
        String utlString = HttpUrl.SPECIAL_AUCTION_START + "?token=" + token
                + "&is_auction_bidder=true&is_auction_started=true&is_auction_ended=false"
                + "&page=" + curPage + "&page_size="
                + page_size;
        volleyOperation(utlString, requestMap, Request.Method.GET, 148);
    }

    /**
     * 访问网络
     */
    private void volleyOperation(String utlString, Map<String, Object> mapParmas, int method, int RequstCode) {
        VolleyUtils.volleyRequest(mContext, utlString, mapParmas, mapParmas, method, RequstCode, this);
    }

    @Override
    public void onResponse(String url, int requstCode, String response) {
        LogUtils.w("beingsnap-onResponse", response);
        // finishRefresh runs on every response, whatever started the load; the load-more indicator
        // is finished only in the load-more branch below.
        materialRefreshLayout.finishRefresh();
        Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
        }.getType();
        SpecialResponse<List<SpecialProduct>> fromJson = new Gson().fromJson(response, type);
        // On a refresh, a result other than "true" and an empty row list both end in status 1 with
        // the special_nothing text; only a non-empty list is shown.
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
                    // Example: load-more raised curPage from 2 to 3, and page 3 came back empty,
                    // so curPage returns to 2 and load-more is switched off.
                    curPage--;
                    materialRefreshLayout.setLoadMore(false);
                }
            } else {
                // A failed load-more also undoes the page increment and shows the server's msg as
                // a toast.
                curPage--;
                ToastUtils.showShort(fromJson.msg);
            }
        }
    }

    /**
     * A refresh replaces mData and a load-more appends to it; whether more pages may exist is then
     * judged from the size of this batch alone.
     */
    private void setdata(List<SpecialProduct> datas) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(datas);
        } else {
            mData.addAll(datas);
        }
        // Example: with page_size 10, a batch of 7 turns load-more off and a batch of 10 leaves it
        // on, so a full last page is followed by one empty request that turns it off in
        // onResponse.
        if (datas.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        // The adapter is built on the first batch over mData and this page; later batches only
        // change mData and notify it.
        if (mBeingsnapAdapter == null) {
            mBeingsnapAdapter = new MyBiddingBXAdapter(mContext, mData, MybidingPage.this);
            mRv.setAdapter(mBeingsnapAdapter);
        } else {
            mBeingsnapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int requstCode, String errorInfo) {
        // Status 2 is set on any failure, load-more included; a failed load-more also rolls
        // curPage back, so the same page is requested next time.
        mLoading.setStatus(2);
        materialRefreshLayout.finishRefresh();
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        // The toast text is the request code followed directly by the error info, with no
        // separator.
        ToastUtils.showShort( requstCode+errorInfo);
    }

    @Override
    public void refreshData() {
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    /**
     * Flag 0 asks through the dialog before reloading, flag 1 reloads at once, and any other flag
     * is ignored.
     */
    public void onEventMainThread(SpecialBidEvent event) {
        if (event.flag == 0) {
            // The dialog is built only once, so the title and button texts set here stay for every
            // later show.
            if (tipes == null) {
                tipes = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(mContext,
                        new ErrorPwdDialog.onClickListener() {
                            @Override
                            public void onRetry() {
                                tipes.dismiss();
                            }

                            @Override
                            public void onForgetpwd() {
                                // onForgetpwd reloads page 1 and then closes the dialog; onRetry
                                // only closes it.
                                refreshData();
                                tipes.dismiss();
                            }
                        });
                tipes.setTipesTitle("有新的商品数据点击刷新！");
                tipes.setLbtn("取消");
                tipes.setRbtn("刷新");
            }
            tipes.show();
        } else if (event.flag == 1) {
            refreshData();
        }
    }
}
