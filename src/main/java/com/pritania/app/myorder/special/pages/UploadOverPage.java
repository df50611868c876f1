/*
 * Shows a paged list of ended auction items in a RecyclerView with pull-to-refresh and load-more,
 * and lets the user delete one item after confirming in a dialog. loadData builds the same filters
 * twice, once in requestMap and once in the URL query string. It picks them from status and, when
 * the host context is SpecialUploadActivity or UploadHistoryActivity, from that activity's pay
 * flag; refreshData copies the activity's status before reloading. List loads and deletes both go
 * through volleyOperation with this page as listener. The shared mFlag field tells onResponse and
 * onFailure which kind of request a reply belongs to: 0 for a list page, 1 for a delete.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialUploadActivity;
import com.pritania.app.myorder.special.UploadHistoryActivity;
import com.pritania.app.myorder.special.adapters.BeingsnapAdapter;
import com.pritania.app.myorder.special.adapters.UploadOverAdapter;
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

public class UploadOverPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Read once in the constructor from the "userinfo" preferences, defaulting to an empty string,
     * and sent with every list and delete request.
     */
    private final String token;
    /**
     * When empty or null, lists go to the personal endpoint with no user filter; otherwise they go
     * to the manager endpoint with user set to this id.
     */
    private final String mId;
    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;
    private UploadOverAdapter mUploadOverAdapter;
    /**
     * Backing list shared with whichever adapter is attached; setdata and the delete reply change
     * it in place so the adapter sees the changes.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    /**
     * 0 while a list request is outstanding, 1 after a delete is sent; onResponse and onFailure
     * branch on it because both requests use the same request code.
     */
    private int mFlag;

    public UploadOverPage(Context context, String uId) {
        super(context);
        this.mId = uId;
        SharedPreferences userinfo = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = userinfo.getString("TOKEN", "");

        // Runs after mId and token are set, because the listeners it installs call loadData, which
        // reads both.
        initview(R.layout.page_beingsnap);
    }

    private Map<String, Object> requestMap = new HashMap<>();

    @Override
    public void initview(int r) {
        super.initview(r);

        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A BeingsnapAdapter over the same mData is shown first; setdata swaps in an
        // UploadOverAdapter on the first non-empty page.
        mRv.setAdapter(new BeingsnapAdapter(mContext, mData, this));
        mLoading.setStatus(0);
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-to-refresh restarts at page 1, so setdata replaces mData instead of
                // appending.
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more advances the page before requesting it; onResponse and onFailure step
                // curPage back if that page is empty or fails.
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
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    private ErrorPwdDialog tipes;
    private int curpositon;
    private String delId;
    /**
     * Filter set for loadData, 1 by default and overwritten from the host activity in refreshData;
     * values other than 1 to 4 add no filters beyond the base ones.
     */
    private int status = 1;

    public void loadData() {
        mFlag = 0;
        // The map is reused for deletes, so clearing it keeps a previous oid out of the list
        // request.
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_ended", "true");
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        if (!TextUtils.isEmpty(mId)) {
            requestMap.put("user", mId);
        }
        // Stays null unless the host's pay flag is 1 or 2, in which case no is_hammer_paid filter
        // is sent.
        String payStatusStr = null;
        StringBuffer sb = new StringBuffer();
        // Each branch writes the same flag to sb and to requestMap so the URL and the map agree.
        // For example, status 3 gives is_hammer_defaulted=false, is_auction_pass=true and
        // is_available=true, while status 4 sends only is_available=false.
        if (status == 1) {
            sb.append("&is_hammer_defaulted=false");
            requestMap.put("is_hammer_defaulted", "false");
            sb.append("&is_auction_pass=false");
            requestMap.put("is_auction_pass", "false");
            sb.append("&is_available=true");
            requestMap.put("is_available", "true");
            if (mContext instanceof SpecialUploadActivity) {
                if (1 == ((SpecialUploadActivity) mContext).getmPayFlag()) {
                    requestMap.put("is_hammer_paid", "true");
                    payStatusStr = "&is_hammer_paid=true";
                }
                if (2 == ((SpecialUploadActivity) mContext).getmPayFlag()) {
                    requestMap.put("is_hammer_paid", "false");
                    payStatusStr = "&is_hammer_paid=false";
                }
            }
            if (mContext instanceof UploadHistoryActivity) {
                if (1 == ((UploadHistoryActivity) mContext).getmPayFlag()) {
                    requestMap.put("is_hammer_paid", "true");
                    payStatusStr = "&is_hammer_paid=true";
                }
                if (2 == ((UploadHistoryActivity) mContext).getmPayFlag()) {
                    requestMap.put("is_hammer_paid", "false");
                    payStatusStr = "&is_hammer_paid=false";
                }
            }
        } else if (status == 2) { //未支付
            sb.append("&is_hammer_defaulted=true");
            requestMap.put("is_hammer_defaulted", "true");
            sb.append("&is_auction_pass=false");
            requestMap.put("is_auction_pass", "false");
            sb.append("&is_available=true");
            requestMap.put("is_available", "true");
        } else if (status == 3) { //流拍
            sb.append("&is_hammer_defaulted=false");
            requestMap.put("is_hammer_defaulted", "false");
            sb.append("&is_auction_pass=true");
            requestMap.put("is_auction_pass", "true");
            sb.append("&is_available=true");
            requestMap.put("is_available", "true");
        } else if (status == 4) {//已删除
            sb.append("&is_available=false");
            requestMap.put("is_available", "false");
        }

        // For example, with mId empty, curPage 2 and status 4 the URL is the personal endpoint
        // followed by ?token=…&is_auction_ended=true&page=2&page_size=…&is_available=false.
        String url = (TextUtils.isEmpty(mId) ? HttpUrl.SPECIAL_AUCTION_PERSONAL : HttpUrl.SPECIAL_AUCTION_MANAGER)
                + "?token=" + token + "&is_auction_ended=true&page=" + curPage + "&page_size=" + page_size + (TextUtils.isEmpty(mId) ? "" : ("&user=" + mId)) + sb.toString() + (!TextUtils.isEmpty(payStatusStr) ? payStatusStr : "");
        // Request code 148 is also used by delItem, which is why replies are told apart by mFlag
        // rather than by code.
        volleyOperation(url, requestMap, Request.Method.GET, 148);
    }

    @SuppressWarnings("unchecked")
    private void volleyOperation(String url, Map<String, Object> map, int methodType,
                                 int requsetCode) {
        // The same map is passed in both parameter slots of volleyRequest.
        VolleyUtils.volleyRequest(mContext, url, map, map, methodType, requsetCode, this);
    }

    @Override
    public void onResponse(String url, int Code, String response) {
        LogUtils.w("beingsnap-onResponse", response);
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        if (mFlag == 0) {
            materialRefreshLayout.finishRefresh();
            // Called on every list reply and list failure, after the refresh spinner is finished.
            setGroupRadioEnable();
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            Gson gson = new Gson();
            SpecialResponse<List<SpecialProduct>> info = gson.fromJson(response, type);
            // On a refresh, a false result or zero rows shows the empty text and leaves mData as
            // it was.
            if (isRefresh) {
                if ("true".equals(info.result)) {
                    if (info.rows.size() > 0) {
                        mLoading.setStatus(0);
                        setdata(info.rows);
                    } else {
                        mLoading.setStatus(1);
                        mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                    }
                } else {
                    mLoading.setStatus(1);
                    mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                }
            } else {
                // For example, if page 3 comes back empty, curPage drops back to 2 and load-more
                // is turned off; a false result also rolls the page back and toasts the server
                // message.
                materialRefreshLayout.finishRefreshLoadMore();
                if ("true".equals(info.result)) {
                    if (info.rows.size() > 0) {
                        setdata(info.rows);
                    } else {
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }

                } else {
                    curPage--;
                    ToastUtils.showShort(info.msg);
                }
            }
        } else {
            Gson gson = new Gson();
            // Parsed with the raw SpecialResponse class, since only result and msg are read from a
            // delete reply.
            SpecialResponse<SpecialProduct> info = gson.fromJson(response, SpecialResponse.class);
            if ("true".equals(info.result)) {
                // Removes the row at the position saved by del; the server message is toasted
                // whether or not the delete succeeded.
                mData.remove(curpositon);
                mUploadOverAdapter.notifyDataSetChanged();
            }
            ToastUtils.showShort(info.msg);
        }
    }

    /**
     * Replaces mData on a refresh and appends to it on a load-more, so the adapter keeps the same
     * list instance.
     */
    private void setdata(List<SpecialProduct> mdata) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(mdata);
        } else {
            mData.addAll(mdata);
        }

        // Load-more stays on only while a full page arrives; for example, with a page_size of 10,
        // 7 rows turn it off and 10 rows leave it on.
        if (mdata.size() < Integer.valueOf(page_size).intValue()) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        // Created lazily on the first non-empty page; after that only a change notification is
        // sent.
        if (mUploadOverAdapter == null) {
            mUploadOverAdapter = new UploadOverAdapter(mContext, mData, mId, this);
            mRv.setAdapter(mUploadOverAdapter);
        } else {
            mUploadOverAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int errorCode, String msg) {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        // A failed delete only toasts and leaves the list state untouched.
        if (mFlag != 0) {
            ToastUtils.showShort(errorCode + msg);
            return;
        }
        if (isRefresh) {
            mLoading.setStatus(2);
        }
        setGroupRadioEnable();
        materialRefreshLayout.finishRefresh();
        // A failed load-more steps curPage back so the next attempt asks for the same page again.
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        ToastUtils.showShort(errorCode + msg);
    }

    @Override
    public void refreshData() {
        // Takes the current status from whichever host activity this is, then initdata restarts
        // from page 1 with the new filters.
        if (mContext instanceof SpecialUploadActivity) {
            status = ((SpecialUploadActivity) mContext).getStatus();
        }
        if (mContext instanceof UploadHistoryActivity) {
            status = ((UploadHistoryActivity) mContext).getStatus();
        }
        initdata();
    }

    private void setGroupRadioEnable() {
        if (mContext instanceof SpecialUploadActivity) {
            ((SpecialUploadActivity) mContext).setGroupRadioEnable();
        }
        if (mContext instanceof UploadHistoryActivity) {
            ((UploadHistoryActivity) mContext).setGroupRadioEnable();
        }
    }

    public String getUser() {
        return mId;
    }

    /**
     * mFlag is set in delItem, when the user confirms. The row is removed only in
     * the reply to delItem.
     */
    public void del(final String id, int position) {
        // Saved so the delete reply in onResponse knows which row to remove from mData.
        curpositon = position;
        // the dialog is reused, so the id to delete is kept in a field
        delId = id;
        // The dialog is built once. onForgetpwd calls delItem with the saved delId and then
        // dismisses; onRetry only dismisses.
        if (tipes == null) {
            tipes = (ErrorPwdDialog) DialogUtils.createErrorpwdDialog(mContext, new ErrorPwdDialog.onClickListener() {
                @Override
                public void onRetry() {
                    tipes.dismiss();
                }

                @Override
                public void onForgetpwd() {
                    delItem(delId);
                    tipes.dismiss();
                }
            });
            tipes.setTipesTitle("点击确定删除商品！");
            tipes.setLbtn(mContext.getResources().getString(R.string.cancel));
            tipes.setRbtn(mContext.getResources().getString(R.string.orderlist_ok));
        }
        tipes.show();
    }

    public void delItem(String id) {
        // Dismissed at the top of onResponse or onFailure.
        alertLoadingDialog.show();
        // Set before the request is sent, so its reply takes the delete branch in onResponse or
        // onFailure.
        mFlag = 1;
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", id);
        // Deletes always go to the personal endpoint, whatever mId is, and carry the item id as
        // oid in both the URL and the map.
        String url = HttpUrl.SPECIAL_AUCTION_PERSONAL
                + "?oid=" + id + "&token=" + token;
        volleyOperation(url, requestMap, Request.Method.DELETE, 148);
    }
}
