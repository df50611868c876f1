/*
 * Shows a paged, pull-to-refresh list of auction products with an optional category filter, and
 * deletes a product after a confirmation dialog. Each request goes through VolleyUtils with an
 * integer flag, and onResponse and onFailure switch on that flag to replace the list, append to
 * it, roll back the page counter or stop the refresh widget. The page counter, the load-more,
 * refresh and end-of-list flags are shared between getProductList and these callbacks. The product
 * list is one instance shared with the adapter, which is created on the first successful load and
 * afterwards only notified.
 */
package com.pritania.app.newmd.pages.tjqg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.MyUploadProductListAdapter;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyUploadProductList extends BasePage
        implements VolleyUtils.OnDownDataCompletedListener, MyUploadProductListAdapter.OnItemClickListener {

    private static final String TAG = "SpecialProductsList";

    //列表
    private RecyclerView mPs_lv;
    //刷新
    private MaterialRefreshLayout mMrl;
    //当前页码
    private int mPage;
    //每页数量
    private int mPage_size;
    //当前code
    private int mCurrentCode;
    //获取首页数据
    private static final int CODE_FIREST_LOAD = 100;
    //加载更多
    private static final int CODE_LOAD_MORE = 101;
    //刷新
    private static final int CODE_REFRESH = 102;
    //菜单中的 删除功能
    private static final int CODE_DELETE = 104;
    /**
     * These hold the arguments of the last getProductList call so the reload button can repeat
     * them.
     */
    private boolean mIsLoaderMore;
    private boolean mIsRefresh;
    private Gson mGson;
    private LinearLayout mSp_ll_error_tips;
    private TextView mSp_tv_error_reload;
    private TextView mSp_tv_error;
    private ImageView mSp_iv_error;
    private String mExtra = "private";
    /**
     * This instance is cleared and refilled in place, never reassigned, so the adapter built on it
     * keeps seeing changes.
     */
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();
    private SpecialProductBean mSpecialProductBean;
    //是否没有更多产品数据了
    private boolean mIsNoMoreProducts;
    private MyUploadProductListAdapter mAdapter;
    /**
     * Read by the 11234 response to choose the row and toggle image whose availability changed.
     */
    private int mItemPosition;
    private ImageView mItemImageVIew;
    //是否正在刷新中
    private boolean mIsRefreshing;
    private MyUploadProductList mSelf;
    private BXFilterBean bxFilterBean;

    public MyUploadProductList(Context context) {
        super(context);
        initview(R.layout.my_upload_product_list);
    }

    @Override
    public void refreshData() {
        // Reloads page 1 with the filter currently stored.
        isRefresh = true;
        refreshFilter(bxFilterBean);
    }

    @Override
    public void initview(int inflaterlayoutResID) {
        super.initview(inflaterlayoutResID);
        mPs_lv = mView.findViewById(R.id.sp_list);
        mMrl = mView.findViewById(R.id.mrl);
        mSp_ll_error_tips = mView.findViewById(R.id.sp_ll_error_tips);
        mSp_tv_error_reload = mView.findViewById(R.id.sp_tv_error_reload);
        mSp_tv_error = mView.findViewById(R.id.sp_tv_error);
        mSp_iv_error = mView.findViewById(R.id.sp_iv_error);
        mGson = new Gson();
        mSelf = this;
        //首次加载
        mCurrentCode = CODE_FIREST_LOAD;
        //重新加载数据
        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Example: after load-more from page 2 to 3 fails, onFailure puts the page back to
                // 2 and clears mIsLoaderMore, so this refetches page 2 and replaces the list with
                // it.
                getProductList(mCurrentCode, mIsLoaderMore, mIsRefresh);
            }
        });

        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                mIsRefreshing = true;
                //刷新数据
                /**
                 * 1.下载数据code=102
                 * 2.是否加载更多 mIsLoaderMore=false
                 * 3.是否刷新 mIsRefresh=true
                 */
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Once an empty page has been returned, the spinner is stopped without sending
                // another request.
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });


    }

    /**
     * firstLoad is the flag the response comes back with, not a yes/no value. Load-more increments
     * before refresh resets, so if both are true the request still asks for page 1.
     */
    private void getProductList(int firstLoad, boolean isMore, boolean isRefresh) {
        mIsLoaderMore = isMore;
        this.mIsRefresh = isRefresh;

        Map<String, Object> params = new HashMap<>();
        final String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        if (mIsLoaderMore) {
            // Example: page 2 becomes 3; onFailure or a failed result moves it back to 2.
            mPage++;
        }
        if (isRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }

        // Page size is fixed at 15; page, size and token go both into the params map and into the
        // GET URL.
        mPage_size = 15;
        params.put("token", TOKEN);
        params.put("page", mPage);
        params.put("page_size", mPage_size);
        String url = HttpUrl.SPECIAL_AUCTION + "?page=" + mPage + "&page_size=" + mPage_size + "&token=" + TOKEN;

        // A null filter or null category sends no category, giving the unfiltered list.
        if (bxFilterBean != null) {
            if (bxFilterBean.category != null) {
                params.put("category", bxFilterBean.category);
                url += "&category=" + bxFilterBean.category;
            }
        }
        VolleyUtils.volleyRequest(mContext, url, params, params,
                Request.Method.GET, firstLoad, mSelf);
    }

    @Override
    public void initdata() {
        super.initdata();
    }

    private void showErrorTips() {
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }


    @Override
    public void onResponse(String result_url, int flag, String jsonStr) {
        LogUtils.e(TAG, jsonStr);
        switch (flag) {
            case CODE_FIREST_LOAD:
                hideLoadingDialog();
                // The first load replaces the list; null rows leave it empty, and an empty list
                // shows the empty image and text.
                mSpecialProductBean = mGson.fromJson(jsonStr, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    mSpecialProductList.clear();
                    if (mSpecialProductBean.rows != null) {
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                    }
                    mIsNoMoreProducts = false;
                    if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                        mSp_ll_error_tips.setVisibility(View.GONE);
                    } else {
                        mSp_ll_error_tips.setVisibility(View.VISIBLE);
                        mSp_iv_error.setImageResource(R.mipmap.empty);
                        mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                    }

                    // The adapter is built lazily on the first successful response of any list
                    // flag; later responses only notify it.
                    if (mAdapter == null) {
                        mAdapter = new MyUploadProductListAdapter(mContext, mSpecialProductList, mExtra, this);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On a failed result the server message is shown and the tips image and text
                    // switch to the error state; their visibility is not changed here.
                    showMsg(mSpecialProductBean.msg);
                    showErrorTips();
                }

                break;
            case CODE_LOAD_MORE:
                mSpecialProductBean = mGson.fromJson(jsonStr, SpecialProductBean.class);
                // Cleared at once so a later onFailure does not stop load-more a second time.
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    mSpecialProductList.addAll(mSpecialProductBean.rows);
                    if (mAdapter == null) {
                        mAdapter = new MyUploadProductListAdapter(mContext, mSpecialProductList, mExtra, this);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    //判断是否是最后一页
                    if (mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    // Undoes the increment so the next load-more asks for the same page again.
                    mPage--;
                    showMsg(mSpecialProductBean.msg);
                }
                break;
            case CODE_REFRESH:
                // Reached from pull-down, refreshFilter and refreshData; the end flag is reset
                // here because refreshFilter passes isRefresh false.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(jsonStr, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    mSpecialProductList.clear();
                    mSpecialProductList.addAll(mSpecialProductBean.rows);
                    if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                        mSp_ll_error_tips.setVisibility(View.GONE);
                    } else {
                        mSp_ll_error_tips.setVisibility(View.VISIBLE);
                        mSp_iv_error.setImageResource(R.mipmap.empty);
                        mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                    }

                    if (mAdapter == null) {
                        mAdapter = new MyUploadProductListAdapter(mContext, mSpecialProductList, mExtra, this);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //管理产品（上下架）
            case 11234:
                // Reply to the PUT from operateProduct; the returned availability is copied onto
                // the row at mItemPosition and the toggle shows closed or open.
                ManageResultBean manageResultBean = mGson.fromJson(jsonStr, ManageResultBean.class);
                if (manageResultBean != null) {
                    if (manageResultBean.result) {
                        boolean available = manageResultBean.row.is_available;
                        showMsg(manageResultBean.msg);
                        mSpecialProductList.get(mItemPosition).is_available = available;
                        mAdapter.notifyDataSetChanged();
                        //改变按钮选择状态
                        if (!available) {
                            mItemImageVIew.setImageResource(R.drawable.spd_close);
                        } else {
                            mItemImageVIew.setImageResource(R.drawable.spd_open);
                        }
                    }
                }

                break;
            // A successful delete reloads page 1 with the current filter instead of removing the
            // row locally.
            case CODE_DELETE:
                hideLoadingDialog();
                ManageResultBean deleteProduct = mGson.fromJson(jsonStr, ManageResultBean.class);
                if (deleteProduct != null) {
                    showMsg(deleteProduct.msg);
                    if (deleteProduct.result) {
                        refreshFilter(bxFilterBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    //加载失败
    @Override
    public void onFailure(String result_url, int flag, String error) {
        hideLoadingDialog();
        // Stops whichever spinner is active; only a failed load-more rolls back the page.
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }
        if (flag == CODE_LOAD_MORE) {
            mPage--;
        }
        // Error tips are set only for list loads, not for delete or manage failures.
        if (flag == CODE_FIREST_LOAD || flag == CODE_LOAD_MORE || flag == CODE_REFRESH) {
            showErrorTips();
        }
        showMsg(error);
    }

    /**
     * Handles an event whose filter is "delete" by removing that row locally and notifying the
     * adapter.
     */
    public void onEventMainThread(JsonEvent event) {
        if (event.mFilter != null) {
            if (event.mFilter.equals("delete")) {
                // event.json is the id of the product whose row is removed.
                SpecialProductBean.removeProduct(mSpecialProductList, event.json);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void itemDelete(final View v, final SpecialProductBean.RowsEntity clickPI, int position) {

        switch (v.getId()) {
            case R.id.spd_item_tv_delete:
                showDeleteDialog(clickPI, position);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming sends the delete; the cancel handler does nothing in this class.
     */
    private void showDeleteDialog(final SpecialProductBean.RowsEntity entity, int position) {
        AlertDialog alertDialog = new AlertDialog(mContext);
        alertDialog.builder();
        alertDialog.setTitle(mContext.getString(R.string.prompt));
        alertDialog.setMsg("确定要删除此商品吗");
        alertDialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProduct(entity);
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        }).show();
    }

    private void deleteProduct(SpecialProductBean.RowsEntity clickPI) {
        showLoadingDialog();
        final String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("oid", clickPI._id);
        // Token and product id are sent both in the URL and in params, with the delete flag so the
        // reply reloads the list.
        VolleyUtils.volleyRequest(mContext, HttpUrl.SPECIAL_AUCTION + "/668f8ba313a3ca6b36756c30?token=" + TOKEN +
                        "&oid=" + clickPI._id,
                params, params, Request.Method.DELETE, CODE_DELETE, mSelf);
    }

    /**
     * Sends the opposite of the row's current availability, tagged 11234 so onResponse updates
     * that row.
     */
    private void operateProduct(SpecialProductBean.RowsEntity clickPI) {
        final String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("oid", clickPI._id);
        params.put("is_available", !clickPI.is_available);
        VolleyUtils.volleyRequest(mContext, HttpUrl.SPECIAL_AUCTION + "/manage", params, params,
                Request.Method.PUT, 11234, mSelf);
    }

    /**
     * Stores the filter for later reloads and requests page 1 with the refresh flag, whose
     * response replaces the list.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        mPage = 1;
        getProductList(CODE_REFRESH, false, false);
    }
}
