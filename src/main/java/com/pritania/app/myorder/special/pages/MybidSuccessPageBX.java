/*
 * Same paged won-lot list and notification flow as the page with the pay filter, but the request
 * carries no pay-state filter. The token is read from SharePrefsUtil each time a request is built,
 * not stored when the page is made. loadData and setAlert set mFlag before sending, and because
 * both requests use request code 148, onResponse and onFailure rely on that flag to tell the
 * replies apart. mData is shared with the adapter and is updated in place.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.special.adapters.MybidsuccessBXAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.newmd.pages.pageTjqg;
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

/**
 * This page is the VolleyUtils listener for both its list and notification requests.
 */
public class MybidSuccessPageBX extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private MybidsuccessBXAdapter mForthcomingAdapter;
    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * Held by the adapter too, so it is cleared and filled in place rather than replaced.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    /**
     * Reused and cleared by each request, list or notification.
     */
    private Map<String, Object> requestMap = new HashMap<>();

    /**
     * 0 for a list request, 1 for a notification request.
     */
    private int mFlag;
    /**
     * Index of the lot waiting on a notification reply.
     */
    private int curpositon;

    private pageTjqg mPageTjqg;

    public MybidSuccessPageBX(Context context) {
        super(context);
        initview(R.layout.page_forthcoming);
    }

    public MybidSuccessPageBX(Context context, pageTjqg pageTjqg) {
        super(context);
        mPageTjqg = pageTjqg;
        initview(R.layout.page_forthcoming);
    }

    @Override
    public void initview(int layoutResId) {
        super.initview(layoutResId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts again at page 1 and replaces the list.
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is raised first; an empty or failed result lowers it back.
                isRefresh = false;
                curPage++;
                loadData();
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload runs the full first load again.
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
        mFlag = 0;
        // Read fresh for each request, so a token stored after the page was built is still used.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_ended", "true");
        requestMap.put("is_auction_pass", "false");
        requestMap.put("is_hammer_bidder", "true");
        requestMap.put("is_hammer_ordered", "true");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);

        // TextUtils.isEmpty(null) is true, so the last term always adds "" and the URL has no pay
        // filter. Request code 148 is shared with the notification request.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_START + "?token=" + token +
                "&is_hammer_ordered=true" +
                "&is_auction_ended=true" +
                "&is_auction_pass=false" +
                "&is_hammer_bidder=true" +
                "&page=" + curPage +
                "&page_size=" + page_size +
                (TextUtils.isEmpty(null) ? "" : null), requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> params, int method, int requestCode) {
        VolleyUtils.volleyRequest(mContext, url, params, params, method, requestCode, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.w("forthingsnap-onResponse", response);
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        if (mFlag == 0) {
            materialRefreshLayout.finishRefresh();
            // A TypeToken keeps the generic row type, so Gson builds SpecialProduct objects.
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> forthcomingResponse = new Gson().fromJson(response, type);
            // On a refresh, an empty or unsuccessful result shows status 1 with the empty text;
            // otherwise the rows replace the list.
            if (isRefresh) {
                if ("true".equals(forthcomingResponse.result)) {
                    if (forthcomingResponse.rows.size() > 0) {
                        mLoading.setStatus(0);
                        setdata(forthcomingResponse.rows);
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
                if ("true".equals(forthcomingResponse.result)) {
                    if (forthcomingResponse.rows.size() > 0) {
                        setdata(forthcomingResponse.rows);
                    } else {
                        // For example, curPage goes from 2 to 3 for a load-more and back to 2 if
                        // no rows come back; load-more is then switched off.
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    curPage--;
                    ToastUtils.showShort(forthcomingResponse.msg);
                }
            }
        } else {
            SpecialResponse forthcomingResponse = new Gson().fromJson(response, SpecialResponse.class);
            if ("true".equals(forthcomingResponse.result)) {
                // Marks the lot at the stored position so the adapter redraws it; the position
                // must still be valid.
                mData.get(curpositon).isin_ntf_auction_start = true;
                mForthcomingAdapter.notifyDataSetChanged();
            }
            ToastUtils.showShort(forthcomingResponse.msg);
        }
    }


    private void setdata(List<SpecialProduct> rows) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(rows);
        } else {
            mData.addAll(rows);
        }
        // A page shorter than page_size turns load-more off; a full page keeps it on.
        if (rows.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        if (mForthcomingAdapter == null) {
            // Unlike the filtered page, this adapter is given only the context and the list.
            mForthcomingAdapter = new MybidsuccessBXAdapter(mContext, mData);
            mRv.setAdapter(mForthcomingAdapter);
        } else {
            mForthcomingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        // The failure status is set first, and only for a first load or refresh of the list.
        if (mFlag == 0 && isRefresh) {
            mLoading.setStatus(2);
        }
        materialRefreshLayout.finishRefresh();
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        if (mFlag == 0) {
            // A failed load-more lowers the page again so it can be retried; a failed notification
            // only dismisses the dialog.
            if (!isRefresh) {
                curPage--;
                materialRefreshLayout.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void refreshData() {
        curPage = 1;
        isRefresh = true;
        loadData();
    }

    public int getCurTab() {
        // Requires the context to be SpecialProductActivity, or the cast throws.
        return ((SpecialProductActivity) mContext).getCurTab();
    }

    public void noticeBiddingpage() {
        EventBus.getDefault().post(new SpecialBidEvent(0));
    }

    public void setAlert(String oid, int curpositon) {
        // The flag is set before Alert sends, so the reply takes the notification branch.
        mFlag = 1;
        this.curpositon = curpositon;
        Alert(oid);
    }

    public void Alert(String oid) {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        alertLoadingDialog.show();
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        // The list parameters are cleared first, so the POST carries only token and oid.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_PERSONAL + "/notification", requestMap, Request.Method.POST, 148);
    }

    public void onEventMainThread(SpecialBidEvent mEvent) {
        if (mEvent.flag == 4) {
            // Flag 4 marks the lot at the given mData position as paid.
            mData.get(mEvent.position).is_hammer_paid = true;
            mForthcomingAdapter.notifyDataSetChanged();
        }
    }

}
