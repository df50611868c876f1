/*
 * Shows a paged, pull-to-refresh list of auction lots the user won and ordered, narrowed by a pay
 * state, and lets the user ask for a notification on one lot. initview wires the refresh layout
 * and the reload button to initdata and loadData, and loadData sends a GET through VolleyUtils
 * with this page as the listener. The list request and the notification request both use request
 * code 148, so onResponse and onFailure tell them apart only by mFlag, which loadData sets to 0
 * and setAlert sets to 1. Results go into mData, which the adapter shares: a refresh replaces its
 * contents and a load-more appends to them. An EventBus event with flag 4 marks one lot as paid.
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
import com.pritania.app.myorder.special.SpecialMybidActivity;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.special.adapters.MybidsuccessAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.newmd.pages.pageTjqg;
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
 * Every request this page sends names the page itself as the listener, so all replies come back to
 * onResponse or onFailure here.
 */
public class MybidSuccessPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Null until the first non-empty result reaches setdata, which creates it once.
     */
    private MybidsuccessAdapter mForthcomingAdapter;
    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned;
     * notifyDataSetChanged then shows the change.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    /**
     * Shared by both request kinds and cleared at the start of each one, so no parameter carries
     * over between them.
     */
    private Map<String, Object> requestMap = new HashMap<>();
    /**
     * Read once when the page is built from the "userinfo" preferences, with an empty string if
     * none is stored.
     */
    private final String token;
    /**
     * 0 while a list request is the current one, 1 after setAlert; onResponse branches on it.
     */
    private int mFlag;
    /**
     * Index into mData of the lot whose notification request is pending; used only when that
     * request succeeds.
     */
    private int curpositon;

    /**
     * When set, its pay flag is used instead of the one from the hosting activity.
     */
    private pageTjqg mPageTjqg;

    public MybidSuccessPage(Context context) {
        super(context);
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        initview(R.layout.page_forthcoming);
    }

    public MybidSuccessPage(Context context, pageTjqg pageTjqg) {
        super(context);
        mPageTjqg = pageTjqg;
        token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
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
                // Pull-down goes back to page 1, and isRefresh makes setdata replace the list
                // rather than append to it.
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page number is raised before the request; an empty or failed result lowers
                // it again, so the next load-more asks for the same page.
                isRefresh = false;
                curPage++;
                loadData();
            }
        });

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the full first load.
                mLoading.setStatus(4);
                initdata();
            }
        });

    }


    @Override
    public void initdata() {
        // mFlag is also reset, so the reply is read as a list page.
        mLoading.setStatus(4);
        mFlag = 0;
        curPage = 1;
        isRefresh = true;
        loadData();
    }

    public void loadData() {
        mFlag = 0;
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_ended", "true");
        requestMap.put("is_auction_pass", "false");
        requestMap.put("is_hammer_bidder", "true");
        requestMap.put("is_hammer_ordered", "true");
        requestMap.put("page", "" + curPage);
        requestMap.put("page_size", page_size);

        String paidurl;
        String noPayurl;
        String defaultPayurl;

        // the pay flag comes from the hosting page if there is one, otherwise from the activity
        if (mPageTjqg!=null){
            // The three checks cascade: each else branch passes on the piece before it, so
            // defaultPayurl ends up with the URL piece of whichever flag matched. Flag 1 gives
            // "&is_hammer_paid=true", flag 2 gives the paid=false and defaulted=false pair, and
            // flag 3 gives "&is_hammer_defaulted=true". Any other value leaves all three null, and
            // no pay filter goes into the map or the URL.
            if (1 == mPageTjqg.getmPayFlag()) {
                requestMap.put("is_hammer_paid", "true");
                paidurl = "&is_hammer_paid=true";
            } else {
                paidurl = null;
            }

            if (2 == mPageTjqg.getmPayFlag()) {
                requestMap.put("is_hammer_paid", "false");
                requestMap.put("is_hammer_defaulted", "false");
                noPayurl = "&is_hammer_paid=false&is_hammer_defaulted=false";
            } else {
                noPayurl = paidurl;
            }
            if (3 == mPageTjqg.getmPayFlag()) {
                requestMap.put("is_hammer_defaulted", "true");
                defaultPayurl = "&is_hammer_defaulted=true";
            } else {
                defaultPayurl = noPayurl;
            }

        } else {
            // Same cascade, using the flag from the hosting activity; payFlag() is called again
            // for each check.
            if (1 == payFlag()) {
                requestMap.put("is_hammer_paid", "true");
                paidurl = "&is_hammer_paid=true";
            } else {
                paidurl = null;
            }

            if (2 == payFlag()) {
                requestMap.put("is_hammer_paid", "false");
                requestMap.put("is_hammer_defaulted", "false");
                noPayurl = "&is_hammer_paid=false&is_hammer_defaulted=false";
            } else {
                noPayurl = paidurl;
            }
            if (3 == payFlag()) {
                requestMap.put("is_hammer_defaulted", "true");
                defaultPayurl = "&is_hammer_defaulted=true";
            } else {
                defaultPayurl = noPayurl;
            }
        }

       // The URL repeats the entries of requestMap. TextUtils.isEmpty counts null as empty, so an
       // unmatched pay flag appends "".
       volleyOperation(HttpUrl.SPECIAL_AUCTION_START + "?token=" + token +
               "&is_hammer_ordered=true" +
               "&is_auction_ended=true" +
               "&is_auction_pass=false" +
               "&is_hammer_bidder=true" +
               "&page=" + curPage +
               "&page_size=" + page_size +
               (TextUtils.isEmpty(defaultPayurl) ? "" : defaultPayurl), requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> params, int method, int requestCode) {
        // The same map is passed as both parameter arguments.
        VolleyUtils.volleyRequest(mContext, url, params, params, method, requestCode, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.w("forthingsnap-onResponse", response);
        // Only Alert shows this dialog, but it is dismissed on every reply.
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        if (mFlag == 0) {
            materialRefreshLayout.finishRefresh();
            // A TypeToken is needed so Gson can fill rows with SpecialProduct objects instead of
            // untyped maps.
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> forthcomingResponse = new Gson().fromJson(response, type);
            // On a refresh, non-empty rows replace the list. An empty list or a result other than
            // "true" shows status 1 with the empty text.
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
                        // For example, a load-more raises curPage from 3 to 4; if no rows come
                        // back, it returns to 3 and load-more is switched off.
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    curPage--;
                    ToastUtils.showShort(forthcomingResponse.msg);
                }
            }
        } else {
            // A notification reply is parsed without a row type, because only result and msg are
            // read.
            SpecialResponse forthcomingResponse = new Gson().fromJson(response, SpecialResponse.class);
            if ("true".equals(forthcomingResponse.result)) {
                // Assumes mData has not been reordered or replaced since setAlert stored the
                // position.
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
        // With a page_size of "10", a page of 7 rows turns load-more off and a page of 10 keeps it
        // on.
        if (rows.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        if (mForthcomingAdapter == null) {
            // The adapter gets this page as well, so it can call setAlert and noticeBiddingpage.
            mForthcomingAdapter = new MybidsuccessAdapter(mContext, mData, this);
            mRv.setAdapter(mForthcomingAdapter);
        } else {
            mForthcomingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        materialRefreshLayout.finishRefresh();
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        // A failed notification request only dismisses the dialog; it shows no toast and makes no
        // list change.
        if (mFlag == 0) {
            if (!isRefresh) {
                curPage--;
                materialRefreshLayout.finishRefreshLoadMore();
            } else {
                // A failed first load or refresh shows status 2 in the loading layout, whose
                // reload button calls initdata.
                mLoading.setStatus(2);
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
        // Works only when the page is hosted by SpecialProductActivity; any other context throws
        // ClassCastException.
        return ((SpecialProductActivity) mContext).getCurTab();
    }

    /** The pay filter of the screen holding this page: the auction home or the my-bids screen. */
    private int payFlag() {
        return mContext instanceof SpecialMybidActivity ? ((SpecialMybidActivity) mContext).getmPayFlag()
                : ((SpecialProductActivity) mContext).getmPayFlag();
    }

    public void noticeBiddingpage() {
        EventBus.getDefault().post(new SpecialBidEvent(0));
    }

    public void setAlert(String oid, int curpositon) {
        // mFlag must be set before the request goes out, so the reply is read as a notification
        // reply.
        mFlag = 1;
        this.curpositon = curpositon;
        Alert(oid);
    }

    public void Alert(String oid) {
        alertLoadingDialog.show();
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", oid);
        // Reuses requestMap, so the list parameters in it are dropped. POST is used here, GET
        // for the list.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_PERSONAL + "/notification", requestMap, Request.Method.POST, 148);
    }

    public void onEventMainThread(SpecialBidEvent mEvent) {
        if (mEvent.flag == 4) {
            // The position from the event indexes mData directly, so it must match the adapter's
            // order.
            mData.get(mEvent.position).is_hammer_paid = true;
            mForthcomingAdapter.notifyDataSetChanged();
        }
    }

}
