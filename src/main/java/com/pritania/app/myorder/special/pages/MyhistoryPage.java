/*
 * Shows a paged list of one user's special products and lets each row's availability be flipped.
 * List pages are fetched by GET with tag 148, and availability changes are sent by PUT with tag
 * 322; both replies come back to onResponse, which picks the parser by tag. Paging state
 * (isRefresh, curPage, page_size) comes from BasePage and is set by the refresh listener, initdata
 * or refreshData before loadData runs. commitCheck starts a toggle and records the row position
 * that checkSuccess later updates.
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
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.adapters.MyhistoryAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 我的历史页面
 */

public class MyhistoryPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener, IUnauditedPageView {
    /**
     * User id sent as the user parameter on each list request and returned by getUser.
     */
    private String mId;
    private RecyclerView mRv;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced; checkSuccess also edits its entries by position.
     */
    private List<SpecialProductBean.RowsEntity> mData = new ArrayList<>();
    private MyhistoryAdapter mUploadSuccessAdapter;
    private MaterialRefreshLayout materialRefreshLayout;
    private LoadingLayout mLoading;
    /**
     * Read once in the constructor from the userinfo preferences, or an empty string if no TOKEN
     * is stored; it goes into both the query string and the parameter map.
     */
    private final String token;
    /**
     * Reused for every request and cleared first, so parameters from a list load do not carry over
     * into a toggle, and the reverse.
     */
    private Map<String, Object> requestMap = new HashMap<>();

    public MyhistoryPage(Context context, String id) {
        super(context);
        mId = id;
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        // Inflates the list layout and wires the listeners; no data is requested until initdata or
        // refreshData is called.
        initview(R.layout.page_beingsnap);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Pull-to-refresh restarts at page 1 and marks the next reply as a replacement; load-more
        // advances curPage first, so an empty or failed reply has to step it back, as onResponse
        // and onFailure do.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                curPage++;
                loadData();
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The status is set before reloading, so a retry shows the same state as the first
                // load in initdata.
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        // First load: sets the loading status and requests page 1 as a refresh, so the reply
        // replaces the list.
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    /**
     * 0 while a list page is loading, 1 while an availability toggle is pending. It is set before
     * each request.
     */
    private int mFlag;

    public void loadData() {
        mFlag = 0;
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("user", mId);
        // curPage is sent both in the map and in the URL; with curPage 3 and page_size "10" the
        // query reads page=3&page_size=10 followed by the token and user.
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        volleyOperation(HttpUrl.SPECIAL_AUCTION+"/manage?page=" + curPage
                + "&page_size=" + page_size+"&token="+token +"&user="+mId, requestMap,
                Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> volleyMapParams, int method, int request) {
        VolleyUtils.volleyRequest(mContext, url, volleyMapParams, volleyMapParams,  method, request, this);
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        LogUtils.w("beingsnap-onResponse", result);
        // The dialog is dismissed for every reply, including list replies where none was shown;
        // hideLoading checks alertLoadingDialog for null first.
        hideLoading();
        // Responses are routed by the request tag: 148 for a list page, 322 for an availability
        // toggle.
        if (tag == 148) {
            materialRefreshLayout.finishRefresh();
            // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
            // builds RowsEntity objects rather than maps.
            Type type = new TypeToken<SpecialResponse<List<SpecialProductBean.RowsEntity>>>() {
            }.getType();
            SpecialResponse<List<SpecialProductBean.RowsEntity>> response = new Gson().fromJson(result, type);
            // On a refresh, a false result and an empty row list both end in status 1 with the
            // special_nothing text; only a non-empty true reply fills the list.
            if (isRefresh) {
                if ("true".equals(response.result)) {
                    if (response.rows.size() > 0) {
                        mLoading.setStatus(0);
                        setdata(response.rows);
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
                if ("true".equals(response.result)) {
                    if (response.rows.size() > 0) {
                        setdata(response.rows);
                    } else {
                        // An empty load-more page means there are no more pages, so curPage goes
                        // back to the last filled page and load-more is switched off; for example,
                        // an empty page 3 sets curPage back to 2.
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    // On a false result during load-more the list is left as it is and curPage is
                    // not stepped back.
                    ToastUtils.showShort(response.msg);
                }
            }
        }else if(tag == 322){
            // Toggle replies are parsed as a single-object response; only result and msg are read.
            Type type = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {}.getType();
            SingleSpecialResponse<SpecialProduct> response = new Gson().fromJson(result, type);
            if ("true".equals(response.result)) {
                // checkSuccess flips the cached row; the false branch calls the empty showFaild,
                // so only hideLoading above takes effect.
                checkSuccess(response.msg);
            } else {
                showFaild(response.msg);
            }
        }
    }

    /**
     * Merges a non-empty page into mData: a refresh replaces the contents and a load-more appends,
     * following isRefresh as it was set before the request.
     */
    private void setdata(List<SpecialProductBean.RowsEntity> rows) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(rows);
        } else {
            mData.addAll(rows);
        }

        // A page shorter than page_size means no more pages: with page_size "10", 7 rows turn
        // load-more off and 10 rows keep it on. Integer.valueOf throws if page_size is not
        // numeric.
        if (rows.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }

        // The adapter is created on the first filled page and is only notified after that, since
        // it holds mData itself.
        if (mUploadSuccessAdapter == null) {
            mUploadSuccessAdapter = new MyhistoryAdapter(mContext, mData, this);
            mRv.setAdapter(mUploadSuccessAdapter);
        } else {
            mUploadSuccessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int tag, String errorMsg) {
        // A failed toggle leaves the list and the refresh widget untouched; only the dialog is
        // hidden.
        if (tag == 322) {
            hideLoading();
            ToastUtils.showShort(tag+errorMsg);
            return;
        }
        // For a failed list load, status 2 is set even on load-more, and curPage is stepped back
        // so the next load-more asks for the same page again. The toast joins tag and message, for
        // example "148" followed by the error text.
        mLoading.setStatus(2);
        materialRefreshLayout.finishRefresh();
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        ToastUtils.showShort(tag+errorMsg);
    }

    @Override
    public void refreshData() {
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    @Override
    public void showData(List<SpecialProduct> data) {

    }

    public String getUser() {
        return mId;
    }

    @Override
    public void showLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

    @Override
    public void showFaild(String msg) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void commitCheck(String oid,int position) {
        mFlag=1;
        // The position is kept for checkSuccess. The flag is set before the request so the reply
        // is kept as a toggle.
        curposition=position;
        // Shows the dialog that onResponse or onFailure dismisses.
        showLoading();
        checkProduct(oid, position);
    }

    @Override
    public void showCommitLoading() {

    }

    @Override
    public void getCataegory(String oid, int position) {

    }


    /**
     * Row index of the pending toggle, written by commitCheck and read by checkSuccess.
     */
    private int curposition;
    @Override
    public void checkSuccess(String msg) {
        ToastUtils.showShort(msg);
        // Sets the row to the opposite of the value read in checkProduct, matching what was sent:
        // a row that was true was sent "false" and becomes false here.
        mData.get(curposition).is_available = !available;
        mUploadSuccessAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCategorySuccess(String json) {

    }

    @Override
    public void faildToastmsg(String msg) {

    }

    /**
     * Availability of the row before the toggle, captured in checkProduct so that checkSuccess can
     * invert it.
     */
    private boolean available;

    private void checkProduct(String oid, int position) {
        available = mData.get(position).is_available;
        requestMap.clear();
        requestMap.put("token", token);
        // The requested value is the inverse of the current one, sent as a string.
        requestMap.put("is_available", available ? "false" : "true");
        requestMap.put("oid", oid);
        // The PUT goes to the manager URL with no query string; token, oid and the new value
        // travel in the map only.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER, requestMap,
                Request.Method.PUT, 322);
    }
}
