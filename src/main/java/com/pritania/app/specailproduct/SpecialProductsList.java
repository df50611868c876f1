/*
 * Lists special products in a pull-to-refresh ListView and pages through one of three server
 * endpoints chosen by the extra string. getProductList sends a GET with page and page_size and
 * tags it with a request code. onResponse and onFailure switch on that code to replace the rows
 * (first load, refresh) or append them (load more). These paths share mPage, mIsNoMoreProducts and
 * mSpecialProductList, and the adapter is built once on the first successful response and only
 * notified after that. Tapping a row opens the detail screen, while tapping a row's ImageView asks
 * for confirmation and sends a PUT that toggles availability, and its response patches that one
 * row in place.
 */
package com.pritania.app.specailproduct;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.TipesDialog;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.SpecialProductAdapter;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialProductsList extends BasePage implements VolleyUtils.OnDownDataCompletedListener, SpecialProductAdapter.OnItemClickListener {


    private ListView mPs_lv;
    private String mExtra;
    /**
     * Current page, 1-based once a request is sent. Load more increments it before sending and
     * rolls it back by one when that request fails or returns result false, so a failed page 2
     * leaves it at 1 and the next pull-up asks for page 2 again.
     */
    private int mPage;
    private int mCurrentCode;
    /**
     * Request codes handed to VolleyUtils and returned to onResponse and onFailure, where they
     * decide whether a response replaces the list or extends it.
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private SpecialProductBean mSpecialProductBean;
    /**
     * The adapter holds this same list object, so every response path clears or appends to it and
     * never reassigns it.
     */
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();
    private SpecialProductAdapter mAdapter;
    private Gson mGson;
    private boolean mIsLoaderMore;
    /**
     * True while a load-more request is pending; onFailure reads it to close the pull-up
     * indicator.
     */
    private boolean mIsRefresh;
    private SpecialProductsList mSelf;
    private static final String TAG = "SpecialProductsList";
    private MaterialRefreshLayout mMrl;
    /**
     * Set when a load-more page comes back with no rows; while it is true, pulling up only closes
     * the indicator and sends nothing. A refresh or first load clears it.
     */
    private boolean mIsNoMoreProducts;
    private TextView mSp_tv_error_reload;
    private LinearLayout mSp_ll_error_tips;
    private TextView mSp_tv_error;
    private ImageView mSp_iv_error;
    private String mUser;
    private int mPage_size;
    private BXFilterBean bxFilterBean;
    private ImageView mItemImageVIew;
    /**
     * ItemClick records the tapped row's position and its ImageView here, and the operateCode
     * response later reads both. A second toggle sent before the first answer arrives therefore
     * points both answers at the latest row.
     */
    private int mItemPosition;

    public SpecialProductsList(Context context, String extra, String user) {
        super(context);
        mExtra = extra;
        mUser = user;
        initview(R.layout.view_special_product);
    }


    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mPs_lv = (ListView) mView.findViewById(R.id.sp_list);
        mMrl = (MaterialRefreshLayout) mView.findViewById(R.id.mrl);
        mSp_ll_error_tips = (LinearLayout) mView.findViewById(R.id.sp_ll_error_tips);
        mSp_tv_error_reload = (TextView) mView.findViewById(R.id.sp_tv_error_reload);
        mSp_tv_error = (TextView) mView.findViewById(R.id.sp_tv_error);
        mSp_iv_error = (ImageView) mView.findViewById(R.id.sp_iv_error);


        mGson = new Gson();
        mSelf = this;
        // mCurrentCode is set only here, so the reload button always resends under
        // CODE_FIREST_LOAD. It asks for page 1 again, and that response replaces the whole list.
        mCurrentCode = CODE_FIREST_LOAD;

        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                getProductList(mCurrentCode, false, true);
            }
        });

        mPs_lv.setDivider(null);

        mPs_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position indexes mSpecialProductList directly; the check only waits
                // until a first response has been parsed.
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialProductDetailActivity.class);
                    // The row travels as a Serializable extra, alongside its list position and
                    // mExtra.
                    intent.putExtra("spd", (Serializable) mSpecialProductList.get(position));
                    intent.putExtra("position", position);
                    intent.putExtra("extra", mExtra);
                    mContext.startActivity(intent);
                }

            }
        });

        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // onFailure checks mIsRefreshing, not mIsRefresh, to stop the pull-down animation,
                // and only this gesture sets it.
                mIsRefreshing = true;
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // An earlier load-more page came back empty, so the indicator is closed instead of
                // asking again.
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });

    }

    private void getProductList(int currentCode, boolean isLoaderMore, boolean isRefresh) {
        // Kept for onFailure, which runs later and must know whether a pull-up indicator is open.
        mIsLoaderMore = isLoaderMore;
        mIsRefresh = isRefresh;
        Map<String, Object> data = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // The increment runs first and isRefresh then forces page 1, so a call with both flags set
        // still asks for page 1. After a first load mPage is 1, and load more sends page 2.
        if (isLoaderMore) {
            //加载跟多
            mPage++;
        }
        if (isRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }
        mPage_size = 15;

        data.put("token", token);
        data.put("page", mPage);
        data.put("page_size", mPage_size);

        String url = "";
        // mExtra picks the endpoint: "public" uses /available, "private" uses the base path, and
        // "manage" and "private_no_edit" share /manage. Any other value returns with no request,
        // so neither onResponse nor onFailure is called.
        if (mExtra.equals("public")) {
            url = HttpUrl.SPECIAL_PRODUCT + "/available";
        } else if (mExtra.equals("private")) {
            url = HttpUrl.SPECIAL_PRODUCT;
        } else if (mExtra.equals("manage") || mExtra.equals("private_no_edit")) {
            url = HttpUrl.SPECIAL_PRODUCT + "/manage";
        } else {
            return;
        }

        // The query string is built by hand, and the same map is also passed to the GET call. With
        // mExtra "manage", page 2, a user and a category, this gives
        // SPECIAL_PRODUCT/manage?page=2&page_size=15&token=…&user=…&category=….
        String requestUrl = url + "?" + "page=" + mPage + "&page_size=" + mPage_size + "&token=" + token;

        // When a user is set, the URL is rebuilt with the same base query plus user rather than
        // appended to.
        if (!TextUtils.isEmpty(mUser)) {
            requestUrl = url + "?" + "page=" + mPage + "&page_size=" + mPage_size + "&token=" + token + "&user=" + mUser;
            data.put("user", mUser);
        }

        //商品类别
        if (bxFilterBean != null && bxFilterBean.category != null) {
            data.put("category", bxFilterBean.category);
            requestUrl += "&category=" + bxFilterBean.category;
        }


        VolleyUtils.volleyRequest(mContext, requestUrl, data, data, Request.Method.GET, currentCode, mSelf);

    }

    @Override
    public void initdata() {
        super.initdata();
    }

    @Override
    public void onResponse(String url, int requestCode, String date) {
        LogUtils.e(TAG, date);
        switch (requestCode) {
            case CODE_FIREST_LOAD:
                hideLoadingDialog();
                // This response, like refresh and load more, changes the rows list in place, so
                // the adapter keeps the same list object.
                mSpecialProductBean = mGson.fromJson(date, SpecialProductBean.class);
                // On result false only the message, the error image and the error text change; the
                // tips container keeps the visibility the last load gave it.
                if (mSpecialProductBean.result) {
                    mSpecialProductList.clear();
                    // Null rows count as an empty page and show the empty-state tips.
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

                    // Whichever response succeeds first builds the adapter on mSpecialProductList;
                    // later responses only notify it.
                    if (mAdapter == null) {
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product, mExtra);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    showMsg(mSpecialProductBean.msg);
                    showErrorTips();
                }
                break;

            case CODE_REFRESH:
                // A refresh always asks for page 1, so the end-of-list flag is cleared before the
                // result is checked. On result false the current rows stay and no message is
                // shown.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(date, SpecialProductBean.class);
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
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product, mExtra);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case CODE_LOAD_MORE:
                mSpecialProductBean = mGson.fromJson(date, SpecialProductBean.class);
                // The pending flag and the indicator are cleared before the result is checked, so
                // they close even when the server rejects the page.
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    mSpecialProductList.addAll(mSpecialProductBean.rows);

                    if (mAdapter == null) {
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product, mExtra);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    // Only an empty page marks the end of the list. A short page that is not
                    // empty, such as 7 of 15 rows, still allows another pull-up.
                    if (mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    // Undoes the increment from getProductList so the next pull-up requests the
                    // same page.
                    mPage--;
                    showMsg(mSpecialProductBean.msg);
                }

                break;
            case operateCode:
                ManageResultBean manageResultBean = mGson.fromJson(date, ManageResultBean.class);
                // The row takes the server's is_available rather than flipping its local value.
                // The icon is set on the remembered ImageView as well as refreshed through the
                // adapter.
                if (manageResultBean != null && manageResultBean.result) {
                    boolean is_available = manageResultBean.row.is_available;
                    showMsg(manageResultBean.msg);

                    mSpecialProductList.get(mItemPosition).is_available = is_available;
                    mAdapter.notifyDataSetChanged();

                    if (is_available == false) {
                        //关闭
                        mItemImageVIew.setImageResource(R.drawable.spd_close);
                    } else {
                        mItemImageVIew.setImageResource(R.drawable.spd_open);
                    }
                }
                break;

        }
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {
        hideLoadingDialog();
        // Which indicator to close depends on these flags, not on the request code.
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }

        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }

        // Each list code switches the tips to the error image and text, and load more also rolls
        // mPage back. A failed operateCode request only reaches the message below.
        switch (requestCode) {
            case CODE_FIREST_LOAD:
                showErrorTips();
                break;

            case CODE_LOAD_MORE:
                mPage--;
                showErrorTips();
                break;

            case CODE_REFRESH:
                showErrorTips();
                break;

        }
        showMsg(error);
    }

    /**
     * Changes only the icon and the text, not the container's visibility.
     */
    private void showErrorTips() {
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }


    /**
     * For a "delete" event, json is the id of the product whose row is removed.
     */
    public void onEventMainThread(JsonEvent event) {

        // Any filter other than "delete" is ignored; for "delete",
        // SpecialProductBean.removeProduct drops the matching row from the shared list.
        if (event.mFilter != null && event.mFilter.equals("delete")) {
            SpecialProductBean.removeProduct(mSpecialProductList, event.json);
            mAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void ItemClick(View view, final Object obj, final int position) {
        // Only an ImageView click on a row entity starts the toggle; other views passed to this
        // callback are ignored.
        if (view instanceof ImageView && obj instanceof SpecialProductBean.RowsEntity) {
            mItemImageVIew = (ImageView) view;

            mItemPosition = position;
            DialogUtils.createTipesDialog(mContext, new TipesDialog.onClickListener() {
                @Override
                public void onClick() {
                    operateProduct((SpecialProductBean.RowsEntity) obj);
                }
            }, "提示", "取消", "确定").show();
        }
    }


    /**
     * Sends a PUT to /manage with the row's _id as oid and the inverse of its local is_available;
     * the answer comes back under operateCode.
     */
    private void operateProduct(SpecialProductBean.RowsEntity item) {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        String url = HttpUrl.SPECIAL_PRODUCT + "/manage";
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("oid", item._id);
        data.put("is_available", !item.is_available);
        VolleyUtils.volleyRequest(mContext, url, data, data, Request.Method.PUT, operateCode, mSelf);
    }
    // request code of the availability toggle
    private static final int operateCode = 11234;
    /**
     * True only between a pull-down refresh and its response or failure; refreshFilter does not
     * set it.
     */
    private boolean mIsRefreshing;


    /**
     * Stores the filter and reloads page 1 under CODE_REFRESH. Because isRefresh is false, mPage
     * is reset here, and mIsNoMoreProducts keeps its value until the response clears it.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        mPage = 1;
        getProductList(CODE_REFRESH, false, false);
    }
}
