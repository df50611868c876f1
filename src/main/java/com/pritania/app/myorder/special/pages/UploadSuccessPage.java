/*
 * Shows a paged list of auction items that have not ended, with pull-to-refresh, load-more and a
 * confirm-then-delete action. loadData sends is_auction_ended=false plus paging and an optional
 * user filter, both in requestMap and in the URL. Replies come back to this page as the
 * VolleyUtils listener. The shared mFlag field chooses whether a reply is parsed as a list page
 * (0) or a delete result (1). onEventMainThread patches the row the adapter reports as current
 * from a SpecialBidEvent with flag 5.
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
import com.pritania.app.myorder.bean.SingleSpecialResponse;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.adapters.UploadSuccessAdapter;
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

public class UploadSuccessPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private final String token;
    /**
     * When empty or null, lists go to the personal endpoint without a user filter; otherwise they
     * go to the manager endpoint with user set to this id.
     */
    private String mId;
    private RecyclerView mRv;
    private LoadingLayout mLoading;
    private MaterialRefreshLayout materialRefreshLayout;
    private UploadSuccessAdapter mUploadSuccessAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place by setdata, the delete reply
     * and onEventMainThread.
     */
    private List<SpecialProduct> mData = new ArrayList<>();
    /**
     * 0 while a list request is outstanding, 1 after a delete is sent; both requests use request
     * code 148, so replies are told apart by this field.
     */
    private int mFlag;

    public UploadSuccessPage(Context context, String uId) {
        super(context);
        this.mId = uId;
        SharedPreferences userinfo = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = userinfo.getString("TOKEN", "");

        // Called last so the listeners it installs can already use mId and token through loadData.
        initview(R.layout.page_beingsnap);
    }

    private Map<String, Object> requestMap = new HashMap<>();

    @Override
    public void initview(int r) {
        super.initview(r);

        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        // No adapter is attached here; setdata attaches UploadSuccessAdapter on the first
        // non-empty page.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more requests the next page; onResponse and onFailure step curPage back
                // when that page is empty or fails.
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

    public void loadData() {
        // Resets to list mode, so a reply to this request is never treated as a delete result.
        mFlag = 0;
        // The map is shared with delItem, so clearing it drops any previous oid.
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("is_auction_ended", "false");
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        if (!TextUtils.isEmpty(mId)) {
            requestMap.put("user", mId);
        }
        // For example, with a non-empty mId and curPage 1 the URL is the manager endpoint followed
        // by ?token=…&is_auction_ended=false&page=1&page_size=…&user= and that id.
        String url = (TextUtils.isEmpty(mId) ? HttpUrl.SPECIAL_AUCTION_PERSONAL : HttpUrl.SPECIAL_AUCTION_MANAGER)
                + "?token=" + token + "&is_auction_ended=false&page=" + curPage + "&page_size=" + page_size + (TextUtils.isEmpty(mId) ? "" : ("&user=" + mId));
        volleyOperation(url, requestMap, Request.Method.GET, 148);
    }

    @SuppressWarnings("unchecked")
    private void volleyOperation(String url, Map<String, Object> map, int methodType,
                                 int requsetCode) {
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
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            Gson gson = new Gson();
            SpecialResponse<List<SpecialProduct>> info = gson.fromJson(response, type);
            // On a refresh, zero rows or a false result shows the empty text and leaves mData as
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
                // For a load-more, an empty page rolls curPage back and turns load-more off; for
                // example, an empty page 4 leaves curPage at 3.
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
            // A delete reply is parsed with the raw class because only result and msg are read.
            SpecialResponse<SpecialProduct> info = gson.fromJson(response, SpecialResponse.class);
            if ("true".equals(info.result)) {
                // Removes the row at the position saved by del; the message is toasted whether or
                // not the delete succeeded.
                mData.remove(curpositon);
                mUploadSuccessAdapter.notifyDataSetChanged();
            }
            ToastUtils.showShort(info.msg);
        }
    }

    private void setdata(List<SpecialProduct> mdata) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(mdata);
        } else {
            mData.addAll(mdata);
        }

        // Load-more stays on only after a full page; for example, with a page_size of 20, 20 rows
        // keep it on and 12 rows turn it off.
        if (mdata.size() < Integer.valueOf(page_size).intValue()) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        if (mUploadSuccessAdapter == null) {
            mUploadSuccessAdapter = new UploadSuccessAdapter(mContext, mData, this);
            mRv.setAdapter(mUploadSuccessAdapter);
        } else {
            mUploadSuccessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, int errorCode, String msg) {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
        // A failed delete only toasts; the paging state is not changed.
        if (mFlag != 0) {
            ToastUtils.showShort(errorCode + msg);
            return;
        }
        materialRefreshLayout.finishRefresh();
        // A failed load-more rolls curPage back so the same page is asked for again, while a
        // failed refresh sets the loading layout's error status.
        if (!isRefresh) {
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        } else {
            mLoading.setStatus(2);
        }
        ToastUtils.showShort(errorCode + msg);
    }

    @Override
    public void refreshData() {
        // Unlike initdata, this keeps the current curPage and isRefresh, so the reply is handled
        // as whichever kind of load ran last.
        loadData();
    }

    public String getUser() {
        return mId;
    }

    /**
     * Only events with flag 5 are handled; sp.sp is parsed as JSON and expects
     * mUploadSuccessAdapter to exist, which happens only after setdata has run.
     */
    public void onEventMainThread(SpecialBidEvent sp) {
        if (sp.flag == 5) {
            Type type = new TypeToken<SingleSpecialResponse<SpecialProduct>>() {
            }.getType();
            Gson gson = new Gson();
            SingleSpecialResponse<SpecialProduct> info = gson.fromJson(sp.sp, type);
            // The row to patch is the adapter's current position, not one carried in the event.
            int curposition = mUploadSuccessAdapter.getCurposition();
            mData.get(curposition).title = info.row.title;
            mData.get(curposition).auction_starting_price = info.row.auction_starting_price;
            mData.get(curposition).auction_buy_it_now_price = info.row.auction_buy_it_now_price;
            mData.get(curposition).auction_started_at = info.row.auction_started_at;
            mData.get(curposition).auction_expired_at = info.row.auction_expired_at;
            // The patched row is always marked unavailable, whatever the event's row holds.
            mData.get(curposition).is_available = false;
            mData.get(curposition).images = info.row.images;
            mUploadSuccessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * mFlag is set when the delete is confirmed, so the next reply is read as a delete result
     * unless loadData runs first.
     */
    public void del(final String id, int position) {
        // Saved for the delete reply, which removes this index from mData.
        curpositon = position;
        // the dialog is reused, so the id to delete is kept in a field
        delId = id;
        // The dialog is built once and reused; onForgetpwd sends the delete for the saved delId,
        // while onRetry just closes the dialog.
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
        // Set before the request goes out, so the matching reply or failure takes the delete
        // branch.
        mFlag = 1;
        alertLoadingDialog.show();
        requestMap.clear();
        requestMap.put("token", token);
        requestMap.put("oid", id);
        // Deletes always target the personal endpoint, with the item id as oid in both the URL and
        // the map.
        String url = HttpUrl.SPECIAL_AUCTION_PERSONAL
                + "?oid=" + id + "&token=" + token;
        volleyOperation(url, requestMap, Request.Method.DELETE, 148);
    }
}
