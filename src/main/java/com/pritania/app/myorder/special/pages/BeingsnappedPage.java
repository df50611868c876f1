/*
 * Shows a paged list of special products that are in a started but not yet ended auction, with an
 * optional category filter. Pull-to-refresh and load-more both go through loadData, and the Volley
 * callbacks onResponse and onFailure then either replace or extend mData. The isRefresh and
 * curPage fields inherited from BasePage are the shared state that tells those callbacks which
 * mode the pending request was sent in. Bid events either ask the user with a reusable dialog or
 * refresh at once, and refreshFilter swaps the filter and restarts from page 1.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.adapters.BeingsnapAdapter;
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

public class BeingsnappedPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {
    private RecyclerView mRv;
    /**
     * setdata changes this list in place and then notifies the existing adapter, so the list
     * reference is never replaced.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    private BeingsnapAdapter mBeingsnapAdapter;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;
    private ErrorPwdDialog tipes;
    /**
     * Reused for every request and cleared at the start of loadData.
     */
    private Map<String, Object> requestMap = new HashMap<>();
    /**
     * Stays null until refreshFilter is called; only its category field is read.
     */
    private BXFilterBean bxFilterBean; // 筛选条件


    public BeingsnappedPage(Context context) {
        super(context);
        // Runs in the constructor, so views and listeners exist before any initdata call.
        initview(R.layout.page_beingsnap);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1 ;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false ;
                // The page is advanced before the request is sent; onResponse and onFailure step
                // it back when nothing usable arrives.
                curPage++;
                loadData();
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        // Full reload: status 4, replace mode, page 1.
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        // The token is read again on every request rather than cached.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_started","true");
        requestMap.put("is_auction_ended","false");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);

        // The same values sit in both requestMap and the query string; for example curPage 2 with
        // page_size "10" ends in "&page=2&page_size=10".
        String url = HttpUrl.SPECIAL_AUCTION_START + "?token=" + token + "&is_auction_started=true&is_auction_ended=false&page=" + curPage + "&page_size=" + page_size ;
        // The category is appended only when both the filter and its category are non-null.
        if(bxFilterBean!=null){
            if(bxFilterBean.category!=null){
                requestMap.put("category",bxFilterBean.category);
                url+="&category="+bxFilterBean.category;
            }
        }

        // This page sends only request code 148, so onResponse does not check the code.
        volleyOperation(url,requestMap , Request.Method.GET, 148);
    }

    private void volleyOperation(String url,Map<String,Object> listParams,int method,int requesetCode){
        VolleyUtils.volleyRequest(mContext,url,listParams,listParams,method,requesetCode,this);
    }


    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.w("beingsnap-onResponse", response);
        // finishRefresh is called in both modes, while finishRefreshLoadMore is called only in the
        // load-more branch below.
        materialRefreshLayout.finishRefresh();
        Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
        }.getType();
        SpecialResponse<List<SpecialProduct>> tipsListResponse = new Gson().fromJson(response, type);
        // In replace mode a result other than "true" shows the same empty text as an empty page.
        if(isRefresh) {
            if ("true".equals(tipsListResponse.result)) {
                if (tipsListResponse.rows.size() > 0) {
                    mLoading.setStatus(0);
                    setdata(tipsListResponse.rows);
                }else{
                    mLoading.setStatus(1);
                    mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                }
            }else {
                mLoading.setStatus(1);
                mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
            }
        }else{
            materialRefreshLayout.finishRefreshLoadMore();
            if ("true".equals(tipsListResponse.result)) {
                if (tipsListResponse.rows.size() > 0) {
                    setdata(tipsListResponse.rows);
                }else{
                    // No more rows: for example page 4 came back empty, so curPage goes back to 3
                    // and load-more is switched off.
                    curPage-- ;
                    materialRefreshLayout.setLoadMore(false);
                }
            }else{
                curPage-- ;
                // A failed load-more keeps load-more enabled and shows the server's msg.
                ToastUtils.showShort(tipsListResponse.msg);
            }
        }
    }

    private void setdata(List<SpecialProduct> rows) {
        if(isRefresh) {
            mData.clear();
            mData.addAll(rows);
        }else{
            mData.addAll(rows);
        }

        // With page_size "10", a page of 7 rows turns load-more off and a full page of 10 leaves
        // it on.
        if(rows.size() < Integer.valueOf(page_size)){
            materialRefreshLayout.setLoadMore(false);
        }else{
            materialRefreshLayout.setLoadMore(true);
        }

        // The adapter is built on the first non-empty response and gets this same list.
        if (mBeingsnapAdapter == null) {
            mBeingsnapAdapter = new BeingsnapAdapter(mContext, mData,this);
            mRv.setAdapter(mBeingsnapAdapter);
        } else {
            mBeingsnapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int errorNo, String strMsg) {
        // Status 2 is set in both modes; the page is stepped back only when a load-more failed.
        mLoading.setStatus(2);
        materialRefreshLayout.finishRefresh();
        if(!isRefresh){
            curPage-- ;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        ToastUtils.showShort(errorNo + strMsg);
    }


    @Override
    public void refreshData() {
        isRefresh = true ;
        curPage = 1 ;
        loadData();
    }


    /**
     * 接收广播数据
     */
    public void onEventMainThread(SpecialBidEvent event){
        // Flag 0 asks before refreshing, flag 1 refreshes at once, and any other flag is ignored.
        if(event.flag == 0){
            // The dialog is built once and reused; its listener reads the tipes field at click
            // time.
            if (tipes == null) {
                tipes = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(mContext, new ErrorPwdDialog.onClickListener() {
                    @Override
                    public void onRetry() {
                        tipes.dismiss();
                    }

                    @Override
                    public void onForgetpwd() {
                        // onForgetpwd reloads page 1 and then dismisses, while onRetry only
                        // dismisses.
                        refreshData();
                        tipes.dismiss();
                    }
                });
                tipes.setTipesTitle(mContext.getResources().getString(R.string.special_clickrefresh));
                tipes.setLbtn(mContext.getResources().getString(R.string.cancel));
                tipes.setRbtn(mContext.getResources().getString(R.string.special_refresh));
            }

            // Repeated flag-0 events while the dialog is open do not show it again.
            if(!tipes.isShowing()) {
                tipes.show();
            }
        }else if(event.flag == 1){
            refreshData();
        }
    }

    public void refreshFilter(BXFilterBean bxFilterBean) {
        // Passing null clears the filter, because loadData then adds no category.
        this.bxFilterBean = bxFilterBean ;
        initdata();
    }
}
