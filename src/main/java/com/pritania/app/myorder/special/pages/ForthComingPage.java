/*
 * Shows a paged, pull-to-refresh list of auctions that have not started, and lets the user ask for
 * a start reminder on one of them. initdata, the refresh gestures, refreshData and refreshFilter
 * all end in loadData, which sends a GET with code 148. The reply fills mData through setdata,
 * which owns the adapter. setAlert records the row and calls Alert, whose POST comes back with
 * code 325 and marks that row. A SpecialBidEvent with flag 3 triggers a reload from page 1.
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
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.special.adapters.ForthcomingAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.utils.SharePrefsUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 即将开拍
 */
public class ForthComingPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private RecyclerView mRv;
    /**
     * Rows shown by the adapter, which is built over this same list; replaced on refresh, appended
     * on load-more, and edited in place when a reminder succeeds.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * 0 while a list page is loading, 1 while a reminder request is pending. onResponse and
     * onFailure branch on the request code instead (148 list, 325 reminder). loadData and initdata
     * reset it to 0, and setAlert sets it to 1 before sending.
     */
    private int mFlag;

    /**
     * Cleared and refilled by both loadData and Alert, so each request carries only its own keys.
     */
    private Map<String, Object> requestMap = new HashMap<>();
    private ForthcomingAdapter mForthcomingAdapter;

    /**
     * Row index saved by setAlert and read when the reminder reply arrives.
     */
    private int curpositon;

    /**
     * Null until refreshFilter; category is sent only when this and its category are both set.
     */
    private BXFilterBean bxFilterBean;

    public ForthComingPage(Context context) {
        super(context);
        initview(R.layout.page_forthcoming);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Pull-down resets to page 1 and replaces rows; pull-up raises curPage and appends. The
        // reply handlers step curPage back if that page is empty or fails, e.g. 3 back to 2.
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
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        mLoading.setStatus(4);
        mFlag = 0;
        curPage = 1;
        isRefresh = true;
        loadData();
    }

    public void loadData() {
        String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        mFlag = 0;
        requestMap.clear();
        requestMap.put("token", TOKEN);
        requestMap.put("is_auction_started", "false");
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        // The same parameters go into the URL and into requestMap; any new filter has to be added
        // to both, as category is below.
        String url = HttpUrl.SPECIAL_AUCTION_START + "?token=" + TOKEN + "&is_auction_started=false&page=" + curPage + "&page_size=" + page_size;
        if (bxFilterBean != null && bxFilterBean.category != null) {
            requestMap.put("category", bxFilterBean.category);
            url += ("&category=" + bxFilterBean.category);
        }
        volleyOperation(url, requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> sendMap, int method, int unique) {
        VolleyUtils.volleyRequest(mContext, url, sendMap, sendMap, method, unique, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        LogUtils.w("forthingsnap-onResponse", result);
        // Any reply, list or reminder, closes the reminder dialog when one exists.
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        Gson gson = new Gson();
        // A refresh reply sets status 0 with rows, or status 1 with the empty text otherwise. A
        // load-more reply keeps the status and steps curPage back on an empty or failed page,
        // turning load-more off only for the empty one.
        if (requestCode == 148) {
            materialRefreshLayout.finishRefresh();
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> response = gson.fromJson(result, type);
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
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    curPage--;
                    ToastUtils.showShort(response.msg);
                }
            }
        } else {
            // Every code other than 148 is read as a reminder reply. On success the saved row's
            // flag is set and the list redrawn; the server message is shown either way.
            SpecialResponse response = gson.fromJson(result, SpecialResponse.class);
            if ("true".equals(response.result)) {
                mData.get(curpositon).isin_ntf_auction_start = true;
                mForthcomingAdapter.notifyDataSetChanged();
            }
            ToastUtils.showShort(response.msg);
        }
    }

    /**
     * Load-more is turned off when a page holds fewer rows than page_size, e.g. 7 of 10, and on
     * when it is full. The adapter is made on the first non-empty page and only notified after.
     */
    private void setdata(List<SpecialProduct> response) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(response);
        } else {
            mData.addAll(response);
        }
        if (response.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        if (mForthcomingAdapter == null) {
            mForthcomingAdapter = new ForthcomingAdapter(mContext, mData, this);
            mRv.setAdapter(mForthcomingAdapter);
        } else {
            mForthcomingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * finishRefresh and the dialog dismissal run for every code. The loading layout and paging
     * react only to a list failure: status 2 after a refresh, curPage stepped back after a
     * load-more.
     */
    @Override
    public void onFailure(String url, int requestCode, String error) {
        if (requestCode == 148 && isRefresh) {
            mLoading.setStatus(2);
        }
        materialRefreshLayout.finishRefresh();
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        if (requestCode == 148) {
            if (!isRefresh) {
                curPage--;
                materialRefreshLayout.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void refreshData() {
        // Unlike initdata, leaves the loading layout as it is while the request runs.
        curPage = 1;
        isRefresh = true;
        loadData();
    }

    public int getCurTab() {
        // Needs the host to be SpecialProductActivity, as the cast has no check.
        return ((SpecialProductActivity)mContext).getCurTab();
    }

    public void noticeBiddingpage() {
        // Posts flag 0; this page itself reloads only on flag 3, in onEventMainThread.
        EventBus.getDefault().post(new SpecialBidEvent(0));
    }

    public void setAlert(String oid, int positon) {
        // Must run before Alert so the 325 reply can find the row in curpositon.
        mFlag = 1;
        curpositon = positon;
        Alert(oid);
    }

    public void Alert(String oid) {
        // Shows alertLoadingDialog before sending; onResponse or onFailure dismisses it.
        String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        alertLoadingDialog.show();
        requestMap.clear();
        requestMap.put("token", TOKEN);
        requestMap.put("oid", oid);
        volleyOperation(HttpUrl.SPECIAL_AUCTION_PERSONAL + "/notification", requestMap, Request.Method.POST, 325);
    }

    /**
     * Named in EventBus's onEventMainThread convention, so when delivered it runs on the main
     * thread; flags other than 3 are ignored.
     */
    public void onEventMainThread(SpecialBidEvent event) {
        if (event.flag == 3) {
            refreshData();
        }
    }

    /**
     * Keeps the filter for all later loads and reloads from page 1 at once.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        initdata();
    }
}
