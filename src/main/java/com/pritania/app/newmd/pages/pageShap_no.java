/*
 * Shows a paged, pull-to-refresh list of products fetched from the special-product manage endpoint
 * with is_available=false, and lets the user set a product available or delete it after a
 * confirmation dialog. Every request goes through VolleyUtils with a request code, and onResponse
 * and onFailure branch on that code. Both share mPage, the loading flags and the single
 * mSpecialProductList that the adapter also reads. After a successful close or delete,
 * refreshFilter reloads page 1 with the stored category filter. Tapping a row opens
 * SpecialProductDetailActivity with that row and the "manage" extra.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.adapter.BFCheckProduceListNoAdapter;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.SpecialProductDetailActivity;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品管理页
 */
public class pageShap_no extends BasePage implements VolleyUtils.OnDownDataCompletedListener, BFCheckProduceListNoAdapter.OnItemClickListener {
    private static final String TAG = "SpecialProductsList";
    private SpecialProductBean mSpecialProductBean;
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();
    /**
     * Page last requested; it starts at 0, refresh sets it to 1 and each load-more adds one.
     */
    private int mPage;
    /**
     * Sent to the detail activity as "extra" so it knows it was opened from this manage list.
     */
    private String mExtra = "manage";
    private pageShap_no mSelf;
    private Gson mGson;
    private LinearLayout mSp_ll_error_tips;
    private TextView mSp_tv_error_reload;
    private TextView mSp_tv_error;
    private ImageView mSp_iv_error;
    /**
     * Code used by the error-panel reload button; it is set to CODE_FIREST_LOAD in initview and
     * again on each reload tap.
     */
    private int mCurrentCode;
    private int mPage_size;
    private String mUser;
    /**
     * True while a load-more request is pending; onFailure reads it to stop the load-more spinner.
     */
    private boolean mIsLoaderMore;
    private MaterialRefreshLayout mMrl;
    /**
     * Set when a load-more page comes back empty; onRefreshLoadMore then only closes the spinner
     * and sends no request until a refresh or first load clears it.
     */
    private boolean mIsNoMoreProducts;
    private boolean mIsRefresh;
    /**
     * True only between a pull-down and its response or failure, so onFailure knows to call
     * finishRefresh.
     */
    private boolean mIsRefreshing;
    private BFCheckProduceListNoAdapter mAdapter;
    private ListView mPs_lv;
    private ImageView mItemImageVIew;// 列表项图片
    private int mItemPosition;// 列表项Position
    /**
     * Category filter from the last refreshFilter call; while it is null no category parameter is
     * sent.
     */
    private BXFilterBean bxFilterBean;

    /**
     * Request codes passed to VolleyUtils and handed back to onResponse and onFailure to pick the
     * branch.
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_CLOSE = 103;
    private static final int CODE_DELETE = 104;

    public pageShap_no(Context context) {
        super(context);
        initview(R.layout.view_special_product);
    }

    @Override
    public void initview(int layoutid) {
        super.initview(layoutid);
        mPs_lv = mView.findViewById(R.id.sp_list);
        mMrl = mView.findViewById(R.id.mrl);
        mSp_ll_error_tips = mView.findViewById(R.id.sp_ll_error_tips);
        mSp_tv_error_reload = mView.findViewById(R.id.sp_tv_error_reload);
        mSp_tv_error = mView.findViewById(R.id.sp_tv_error);
        mSp_iv_error = mView.findViewById(R.id.sp_iv_error);
        mGson = new Gson();
        mSelf = this;
        mCurrentCode = CODE_FIREST_LOAD;
        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The reload reuses the last stored load-more and refresh flags, so the page
                // number may be advanced or reset the same way the previous call did.
                mCurrentCode = CODE_FIREST_LOAD;
                getProductList(mCurrentCode, mIsLoaderMore, mIsRefresh);
            }
        });
        mPs_lv.setDivider(null);//去掉自带的分割线
        //条目点击事件

        mPs_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is only non-null after a list response has been parsed, so taps before
                // any data arrives are ignored.
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialProductDetailActivity.class);
                    // position indexes the same list the adapter displays, so the row passed on is
                    // the one tapped.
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
                mIsRefreshing = true;
                // Refresh forces page 1 and clears the no-more flag inside getProductList.
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //判断数据是否是全部生成
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });
    }

    /**
     * Builds the manage query and sends it with the given code. The page step runs before the
     * refresh reset, so when both flags are true the page ends at 1. Example: after a refresh
     * mPage is 1, and a load-more sends page=2 with page_size=15.
     */
    private void getProductList(int code, boolean isLoaderMore, boolean isRefresh) {
        this.mIsLoaderMore = isLoaderMore;
        this.mIsRefresh = isRefresh;
        Map<String, Object> params = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        if (mIsLoaderMore) {
            mPage++;
        }
        if (mIsRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }
        mPage_size = 15;
        params.put("token", token);
        params.put("page", mPage);
        params.put("page_size", mPage_size);
        // The same values go both into the hand-built query string and into the params map passed
        // to VolleyUtils.
        params.put("is_available", "false");
        String httpUrl = HttpUrl.SPECIAL_PRODUCT + "/manage?page=" + mPage
                + "&page_size=" + mPage_size + "&is_available=false&token=" + token;
        // The category is added only when both the filter and its category are set.
        if (bxFilterBean != null && bxFilterBean.category != null) {
            params.put("category", bxFilterBean.category);
            httpUrl = httpUrl + "&category=" + bxFilterBean.category;
        }
        VolleyUtils.volleyRequest(mContext, httpUrl, params, params, Request.Method.GET, code, mSelf);
    }

    @Override
    public void initdata() {
        super.initdata();
    }

    @Override
    public void onResponse(String url, int code, String response) {
        LogUtils.e(TAG, response);
        switch (code) {
            case CODE_FIREST_LOAD:
                hideLoadingDialog();
                try {
                    // A JsonSyntaxException here is caught and only printed, so the list and the
                    // panels keep their previous state.
                    mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                    if (mSpecialProductBean.result) {
                        // This refills the existing list in place so the adapter sees the new rows.
                        mSpecialProductList.clear();
                        if (mSpecialProductBean.rows != null) {
                            mSpecialProductList.addAll(mSpecialProductBean.rows);
                        }
                        // A full first load starts paging over, so load-more is allowed again.
                        mIsNoMoreProducts = false;
                        if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                            mSp_ll_error_tips.setVisibility(View.GONE);
                        } else {
                            mSp_ll_error_tips.setVisibility(View.VISIBLE);
                            mSp_iv_error.setImageResource(R.mipmap.empty);
                            mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                        }
                        if (mAdapter == null) {
                            mAdapter = new BFCheckProduceListNoAdapter(mContext, mSpecialProductList);
                            mAdapter.setItemClickListener(this);
                            mPs_lv.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showMsg(mSpecialProductBean.msg);
                        showErrorTips();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                // Rows are appended to what is already shown. An empty or missing page sets the
                // no-more flag, while mPage stays on the empty page number.
                mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    if (mSpecialProductBean.rows != null) {
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                    }

                    if (mAdapter == null) {
                        mAdapter = new BFCheckProduceListNoAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mSpecialProductBean.rows == null || mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    showMsg(mSpecialProductBean.msg);
                }
                break;
            case CODE_REFRESH:
                // The flags and spinner are reset before parsing, so the spinner stops even if the
                // result is false. In that case nothing else changes and no message is shown.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    mSpecialProductList.clear();
                    if (mSpecialProductBean.rows != null) {
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                    }
                    if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                        mSp_ll_error_tips.setVisibility(View.GONE);
                    } else {
                        mSp_ll_error_tips.setVisibility(View.VISIBLE);
                        mSp_iv_error.setImageResource(R.mipmap.empty);
                        mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                    }
                    if (mAdapter == null) {
                        mAdapter = new BFCheckProduceListNoAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Only a successful result shows the server message, and it then reloads page 1 with
            // the current filter.
            case CODE_CLOSE:
                hideLoadingDialog();
                ManageResultBean bean = mGson.fromJson(response, ManageResultBean.class);
                if (bean != null && bean.result) {
                    showMsg(bean.msg);
                    refreshFilter(bxFilterBean);
                }
                break;
            // Unlike close, the message is shown whenever a bean is parsed, but the list is
            // reloaded only on success.
            case CODE_DELETE:
                hideLoadingDialog();
                bean = mGson.fromJson(response, ManageResultBean.class);
                if (bean != null) {
                    showMsg(bean.msg);
                    if (bean.result) {
                        refreshFilter(bxFilterBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int code, String error) {
        hideLoadingDialog();
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }
        // Undoes the page step made for the failed load-more, so the next attempt asks for the
        // same page again. Example: a load-more from page 2 sends page 3, fails, and mPage returns
        // to 2.
        if (code == CODE_LOAD_MORE) {
            mPage--;
        }
        // The error image and text are applied only for list loads. For close or delete failures
        // only the toast message appears.
        if (code == CODE_FIREST_LOAD || code == CODE_LOAD_MORE || code == CODE_REFRESH) {
            showErrorTips();
        }
        showMsg(error);
    }

    /**
     * Changes only the image and text of the error panel. Whether the panel shows depends on the
     * visibility last set by a list response.
     */
    private void showErrorTips() {
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }

    /**
     * Removes the row of the product whose id is json.json from the list the adapter shares.
     */
    public void onEventMainThread(JsonEvent json) {
        // Events with any other filter value, or with none, are ignored.
        if (json.mFilter != null && json.mFilter.equals("delete")) {
            SpecialProductBean.removeProduct(mSpecialProductList, json.json);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ItemClick(View view, final SpecialProductBean.RowsEntity data, int position) {
        if (view.getId() == R.id.tv_close) {
            showCloseDialog(data, position);
        } else if (view.getId() == R.id.tv_delete) {
            showDeleteDialog(data, position);
        }
    }

    private void showCloseDialog(final SpecialProductBean.RowsEntity data, int position) {
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.builder();
        dialog.setTitle(mContext.getString(R.string.prompt));
        dialog.setMsg("确定要操作此商品吗");
        // Only the confirm button sends a request. Cancel adds no action of its own.
        dialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkProduct(data);
            }
        })
                .setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    private void showDeleteDialog(final SpecialProductBean.RowsEntity data, int position) {
        AlertDialog dialog = new AlertDialog(mContext);
        dialog.builder();
        dialog.setTitle(mContext.getString(R.string.prompt));
        dialog.setMsg("确定要删除此商品吗");
        // Confirming sends the DELETE at once, and its result is handled under CODE_DELETE in
        // onResponse.
        dialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProduct(data);
            }
        })
                .setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Sends a PUT with is_available set to "true" for the row's _id under CODE_CLOSE. Because this
     * list asks for is_available=false, a successful change is reflected when the follow-up
     * refresh reloads page 1.
     */
    private void checkProduct(SpecialProductBean.RowsEntity data) {
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("oid", data._id);
        params.put("is_available","true");
        VolleyUtils.volleyRequest(mContext, HttpUrl.SPECIAL_PRODUCT + "/manage/668f840e13a3ca6b36756bcd", params, params, Request.Method.PUT, CODE_CLOSE, mSelf);
    }

    /**
     * The token and oid go both into the DELETE URL's query and into the params map.
     */
    private void deleteProduct(SpecialProductBean.RowsEntity data) {
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("oid", data._id);
        VolleyUtils.volleyRequest(mContext,
                HttpUrl.SPECIAL_PRODUCT + "/668f840e13a3ca6b36756bcd?token=" + token + "&oid=" + data._id, params,
                params, Request.Method.DELETE, CODE_DELETE, mSelf);
    }

    /**
     * Stores the filter for every later list request, including load-more and reloads, and then
     * runs a page-1 refresh. Passing null removes the category filter.
     */
    public void refreshFilter(BXFilterBean filter) {
        this.bxFilterBean = filter;
        getProductList(CODE_REFRESH, false, true);
    }

}
