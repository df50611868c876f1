/*
 * Lists available products whose auction has not ended, using the same refresh and load-more
 * paging on mData, and lets one row be withdrawn from review. commitUnCheck records the row and
 * its id and shows a confirmation dialog. Confirming shows the loading dialog and sends a PUT with
 * is_available=false and the id as oid under request code 322. onResponse splits on the request
 * code: 148 is a list page, and any other code is treated as the withdrawal reply. A successful
 * reply removes row unCheckPosition and calls AddNum on the hosting SpecialbkmgerActivity, which
 * mContext must be. SpecialBidEvent flag 8 removes a row by its position.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.SingleSpecialResponse;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.special.adapters.CheckAdapter;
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

public class CheckedPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {
    private RecyclerView mRv;
    private List<SpecialProduct> mData = new ArrayList<>();
    private CheckAdapter mCheckAdapter;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Built once in commitUnCheck and reused for every withdrawal confirmation.
     */
    private ErrorPwdDialog tipes;
    private Map<String, Object> requestMap = new HashMap<>();
    /**
     * -1 means no row is chosen. Any other value is the row chosen for an uncheck; it is copied to
     * unCheckPosition when the uncheck request is sent.
     */
    private int curPosition = -1; // 上一个item的position
    /**
     * The row removed when a withdrawal succeeds; it is copied from curPosition at send time, so
     * the reset in loadData does not lose it.
     */
    private int unCheckPosition = -1;
    /**
     * Sent as oid in the withdrawal request.
     */
    private String curId ; // 上一起拍Id
    private final String token ;


    public CheckedPage(Context context) {
        super(context);
        // Read once from the "userinfo" preferences, with "" when no token is stored, and used for
        // every request this page sends.
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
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
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        // Reset before every list request; a pending uncheck keeps its row in unCheckPosition.
        curPosition = -1 ;
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_available","true");
        requestMap.put("is_auction_ended","false");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);

        // List requests carry their parameters in the query string, for example
        // "...&page=1&page_size=10", so their URL never equals the bare endpoint.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER + "?token=" + token+"&is_available=true&is_auction_ended=false&page=" + curPage + "&page_size=" + page_size, requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url,Map<String,Object> listParams,int method,int requesetCode){
        VolleyUtils.volleyRequest(mContext,url,listParams,listParams,method,requesetCode,this);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.w("beingsnap-onResponse", response);
        // Which request this response belongs to is decided by requestCode.
        if(requestCode == 148) {
            materialRefreshLayout.finishRefresh();
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> tipsListResponse = new Gson().fromJson(response, type);
            if (isRefresh) {
                if ("true".equals(tipsListResponse.result)) {
                    if (tipsListResponse.rows.size() > 0) {
                        mLoading.setStatus(0);
                        setdata(tipsListResponse.rows);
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
                if ("true".equals(tipsListResponse.result)) {
                    if (tipsListResponse.rows.size() > 0) {
                        setdata(tipsListResponse.rows);
                    } else {
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    curPage--;
                    ToastUtils.showShort(tipsListResponse.msg);
                }
            }
        }else{
            // Any code other than 148 is the 322 withdrawal reply; it first closes the loading
            // dialog that onForgetpwd opened.
            hideLoading();
            Type type = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
            }.getType();
            SingleSpecialResponse<SpecialProduct> tipsListResponse = new Gson().fromJson(response, type);
            if ("true".equals(tipsListResponse.result)) {
                // The row is removed by index from the list the adapter was given, then the whole
                // list is redrawn.
                mData.remove(unCheckPosition);
                mCheckAdapter.notifyDataSetChanged();
                ((SpecialbkmgerActivity)mContext).AddNum();
            }
            // The server's msg is shown whether or not the withdrawal succeeded.
            ToastUtils.showShort(tipsListResponse.msg);
        }
    }

    private void setdata(List<SpecialProduct> rows) {
        if(isRefresh) {
            mData.clear();
            mData.addAll(rows);
        }else{
            mData.addAll(rows);
        }

        if(rows.size() < Integer.valueOf(page_size)){
            materialRefreshLayout.setLoadMore(false);
        }else{
            materialRefreshLayout.setLoadMore(true);
        }

        if (mCheckAdapter == null) {
            mCheckAdapter = new CheckAdapter(mContext, mData,this);
            mRv.setAdapter(mCheckAdapter);
        } else {
            mCheckAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int errorNo, String strMsg) {
        hideLoading();
        // Only the withdrawal PUT uses the bare endpoint URL, so its failures show a toast and
        // leave the list status and paging alone.
        if (HttpUrl.SPECIAL_AUCTION_MANAGER.equals(url)) {
            ToastUtils.showShort(errorNo + strMsg);
            return;
        }
        // A list failure sets status 2 and steps the page back only when a load-more failed.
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


    // 取消商品审核
    public void commitUnCheck(String id,int position) {
        // Nothing is sent yet; the row and id wait for the user to confirm.
        curPosition = position ;
        curId = id ;
        // The listener calls unCheckProduct, which reads curId when the user clicks, so the one
        // dialog still serves later rows.
        if (tipes == null) {
            tipes = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(mContext, new ErrorPwdDialog.onClickListener() {
                @Override
                public void onRetry() {
                    tipes.dismiss();
                }

                @Override
                public void onForgetpwd() {
                    // Loading is shown first, then the PUT is sent, then the dialog closes.
                    showLoading();
                    unCheckProduct();
                    tipes.dismiss();
                }
            });
            tipes.setTipesTitle("点击确定取消商品审核！");
            tipes.setLbtn(mContext.getResources().getString(R.string.cancel));
            tipes.setRbtn(mContext.getResources().getString(R.string.orderlist_ok));
        }
        // Shown on every call, with no isShowing check.
        tipes.show() ;
    }

    private void unCheckProduct() {
        // Cleared so the paging parameters of the last list request are not sent with the PUT.
        requestMap.clear() ;
        requestMap.put("token",token);
        requestMap.put("is_available","false");
        requestMap.put("oid",curId);
        // Copying here ties the removal to the row that was confirmed, even if a list reload
        // resets curPosition before the reply.
        unCheckPosition = curPosition;

        // The bare endpoint and code 322 let onResponse and onFailure tell this request apart from
        // list loads.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER,requestMap , Request.Method.PUT, 322);
    }

    private void showLoading() {
        // alertLoadingDialog comes from BasePage; when it is null nothing is shown or hidden.
        if(alertLoadingDialog!=null){
            alertLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if(alertLoadingDialog!=null){
            alertLoadingDialog.dismiss();
        }
    }

    /**
     * 接收广播数据
     */
    public void onEventMainThread(SpecialBidEvent event){
        // Flag 8 removes the row at event.position; any other flag is ignored.
        if(event.flag ==8 ){
            mData.remove(event.position);
            mCheckAdapter.notifyDataSetChanged();
        }
    }
}
