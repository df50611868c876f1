/*
 * Shows a paged, pull-to-refresh list of special products from the "manage" endpoint with
 * is_available=true, and lets a row be closed or deleted after a confirmation dialog.
 * getProductList builds each list request, and every reply returns through onResponse or
 * onFailure, where the request code (first load, load more, refresh, close, delete) chooses the
 * handling. mPage, mIsNoMoreProducts and the refresh and load-more flags are shared between the
 * request builder and those callbacks. The one mSpecialProductList instance is handed to the
 * adapter, so it is cleared and refilled in place. Close and delete finish by calling
 * refreshFilter, which reloads page 1 with the last filter.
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
import com.pritania.app.adapter.BFCheckProduceListYesAdapter;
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

public class pageShap_yes extends BasePage implements VolleyUtils.OnDownDataCompletedListener, BFCheckProduceListYesAdapter.OnItemClickListener{
    private static final String TAG = "SpecialProductsList";
    /**
     * Request codes travel through VolleyUtils and come back in onResponse and onFailure to say
     * which request a reply belongs to, so each must stay distinct.
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_CLOSE = 103;
    private static final int CODE_DELETE = 104;
    private MaterialRefreshLayout mMrl;
    private LinearLayout mSp_ll_error_tips;
    private ImageView mSp_iv_error;
    private TextView mSp_tv_error, mSp_tv_error_reload;
    private ImageView mItemImageVIew;
    /**
     * Set only by the pull-to-refresh gesture, so onFailure knows to stop the refresh spinner;
     * refreshes started by refreshFilter leave it false.
     */
    private boolean mIsRefreshing;
    private ListView mPs_lv;
    private BFCheckProduceListYesAdapter mAdapter;
    /**
     * The adapter is built on this same instance, so it is only cleared and refilled, never
     * reassigned, and changes show after notifyDataSetChanged.
     */
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();
    private pageShap_yes mSelf;
    private boolean mIsRefresh;
    private boolean mIsLoaderMore;
    private SpecialProductBean mSpecialProductBean;
    private Gson mGson;
    /**
     * Starts at 0; a refresh sets it to 1, a load more adds 1, and a failed load more takes the 1
     * back.
     */
    private int mPage;
    /**
     * Set when a load-more page comes back empty; while true, load-more gestures send no request,
     * and any refresh clears it.
     */
    private boolean mIsNoMoreProducts;
    private String mUser;
    private int mPage_size;
    private int mCurrentCode;
    /**
     * Passed to the detail activity as the "extra" value.
     */
    private String mExtra = "manage";
    private int mItemPosition;
    /**
     * Last filter given to refreshFilter; its category is added to list requests and is reused
     * when a close or delete reloads the list.
     */
    private BXFilterBean bxFilterBean;

    public pageShap_yes(Context context) {
        super(context);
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
        // Only the reload button reads this value back.
        mCurrentCode = CODE_FIREST_LOAD;



        // 错误界面出现后的点击事件
        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mCurrentCode = CODE_FIREST_LOAD;
                // The load-more and refresh flags of the last request are reused here, so the page
                // may be reset to 1 or moved forward by one, while the reply is handled as a first
                // load.
                getProductList(mCurrentCode,mIsLoaderMore,mIsRefresh);
            }
        });

        // 商品列表点击事件
        mPs_lv.setDivider(null);
        mPs_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing until some list reply has been parsed; position indexes
                // mSpecialProductList directly because the adapter shows that same list.
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialProductDetailActivity.class);
                    intent.putExtra("spd", (Serializable) mSpecialProductList.get(position));
                    intent.putExtra("position", position);
                    intent.putExtra("extra", mExtra);
                    mContext.startActivity(intent);
                }
            }
        });

        // 刷新和加载
        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mIsRefreshing = true;
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // After an empty page, this only closes the load-more spinner.
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });
    }

    private void getProductList(int requestCode, boolean isLoadMore, boolean isRefresh) {
        this.mIsLoaderMore = isLoadMore;
        mIsRefresh = isRefresh;
        //===========添加参数=============================
        Map<String, Object> map = new HashMap<>();

        //==========添加token==========================
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // Callers here never pass both flags as true. Example: after page 1, a load more asks for
        // page 2; a refresh always asks for page 1.
        if (isLoadMore) {
            mPage += 1;
        }
        if (isRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }
        // The page size is fixed at 15 rows for every list request.
        mPage_size = 15;
        map.put("token", token);
        map.put("page", mPage);
        map.put("page_size", mPage_size);
        map.put("is_available", "true");

        // This is a GET, so the parameters, including the token, are written into the query
        // string as well as the map.
        String url = HttpUrl.SPECIAL_PRODUCT + "/" + "manage" + "?page=" + mPage + "&page_size=" + mPage_size + "&is_available=true"+"&token="+token;

        // Category filtering is applied only when both the filter and its category are set, and it
        // goes into both the map and the URL.
        if (bxFilterBean != null && bxFilterBean.category != null){
            map.put("category", bxFilterBean.category);
            url += "&category="+ bxFilterBean.category;
        }

        //========发起请求========================
        VolleyUtils.volleyRequest(mContext, url, map, map, Request.Method.GET, requestCode, mSelf);
    }

    @Override
    public void initdata() {
        super.initdata();
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.e(TAG, response);
        switch (requestCode) {
            case CODE_FIREST_LOAD:
                 hideLoadingDialog();
                try {
                    mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                    // A reply with result false leaves the list as it was and shows the server
                    // message with the error image and text.
                    if (mSpecialProductBean.result) {
                        // The list is refilled in place with the server's rows, which may be null.
                        mSpecialProductList.clear();
                        if (mSpecialProductBean.rows != null) {
                            mSpecialProductList.addAll(mSpecialProductBean.rows);
                        }
                        // A successful first load makes load more possible again.
                        mIsNoMoreProducts = false;
                        // An empty list shows the tips layout with the empty image and text; any
                        // rows hide it.
                        if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                            mSp_ll_error_tips.setVisibility(View.GONE);
                        } else {
                            mSp_ll_error_tips.setVisibility(View.VISIBLE);
                            mSp_iv_error.setImageResource(R.mipmap.empty);
                            mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                        }

                        // The adapter is created on the first successful list reply of any kind,
                        // and this page becomes its listener for the close and delete buttons.
                        if (mAdapter == null) {
                            mAdapter = new BFCheckProduceListYesAdapter(mContext, mSpecialProductList);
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
                // New rows are appended after the existing ones, and load more leaves the tips
                // layout untouched.
                mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    if (mSpecialProductBean.rows != null) {
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                    }
                    if (mAdapter == null) {
                        mAdapter = new BFCheckProduceListYesAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Only an empty page stops loading more. Example: if page 3 returns 0 rows,
                    // the flag is set; a short page of 7 rows does not set it.
                    if (mSpecialProductBean.rows == null || mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    showMsg(mSpecialProductBean.msg);
                }
                break;
            case CODE_REFRESH:
                // The spinner is closed before parsing, whatever the result.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(response, SpecialProductBean.class);
                // When result is false, the list, adapter and tips layout are left unchanged and
                // no message is shown.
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
                        mAdapter = new BFCheckProduceListYesAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case CODE_CLOSE:
                hideLoadingDialog();
                ManageResultBean manageResultBean = mGson.fromJson(response, ManageResultBean.class);
                // The message and reload happen only when result is true; a false result shows
                // nothing.
                if (manageResultBean != null && manageResultBean.result) {
                    showMsg(manageResultBean.msg);
                    refreshFilter(bxFilterBean);
                }
                break;
            case CODE_DELETE:
                hideLoadingDialog();
                ManageResultBean manageResultBean1 = mGson.fromJson(response, ManageResultBean.class);
                // The server message is shown on success or failure, but the list reloads only on
                // success.
                if (manageResultBean1 != null) {
                    showMsg(manageResultBean1.msg);
                    if (manageResultBean1.result) {
                        //  刷新界面
                        refreshFilter(bxFilterBean);
                    }
                }
                break;

        }
    }
    
    @Override
    public void onFailure(String url, int requestCode, String msg) {
        hideLoadingDialog();
        // Stops whichever spinner the failed request started.
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }
        // Undoes the page increment from getProductList so the next load more asks for the same
        // page. Example: page 2 becomes 3 for the request, then returns to 2 on failure.
        if (requestCode == CODE_LOAD_MORE) {
            mPage -= 1;
        }
        // Only list requests set the error image and text; close and delete failures show the
        // message alone.
        if (requestCode == CODE_FIREST_LOAD || requestCode == CODE_LOAD_MORE || requestCode == CODE_REFRESH) {
            showErrorTips();
        }
        showMsg(msg);

    }

    /**
     * Only the image and text are changed; whether the tips layout is visible stays as it was.
     */
    private void showErrorTips() {
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }

    /**
     * Removes the row of the product whose id is event.json. The adapter must already exist.
     */
    public void onEventMainThread(JsonEvent event) {
        // Events with any other filter value are ignored.
        if (event.mFilter != null && event.mFilter.equals("delete")) {
            SpecialProductBean.removeProduct(mSpecialProductList, event.json);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ItemClick(View view, SpecialProductBean.RowsEntity specialProductDetailBean, int pos) {
        // Row buttons are told apart by view id; clicks on other views do nothing.
        if (view.getId() == R.id.tv_close) {
            showCloseDialog(specialProductDetailBean, pos);
        }
        else if (view.getId() == R.id.tv_delete) {
            showDeleteDialog(specialProductDetailBean, pos);
        }

    }

    private void showCloseDialog(SpecialProductBean.RowsEntity specialProductDetailBean, int pos) {
        AlertDialog alertDialog = new AlertDialog(mContext);
        alertDialog.builder();
        alertDialog.setTitle(mContext.getString(R.string.prompt));
        // Nothing is sent unless the positive button is pressed; the negative button's listener
        // does nothing.
        alertDialog.setMsg("确定要操作此商品吗");
        alertDialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkProduct(specialProductDetailBean);
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void showDeleteDialog(SpecialProductBean.RowsEntity specialProductDetailBean, int pos) {
        AlertDialog alertDialog = new AlertDialog(mContext);
        alertDialog.builder();
        alertDialog.setTitle(mContext.getString(R.string.prompt));
        alertDialog.setMsg("确定要删除此商品吗");
        alertDialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteProduct(specialProductDetailBean);
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


    /**
     * Sends is_available=false with a PUT. The reply is handled under CODE_CLOSE.
     */
    private void checkProduct(SpecialProductBean.RowsEntity specialProductDetailBean) {
        // The loading dialog is hidden again in the CODE_CLOSE branch of onResponse or in
        // onFailure.
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("oid", specialProductDetailBean._id);
        map.put("is_available", "false");
        VolleyUtils.volleyRequest(mContext, HttpUrl.SPECIAL_PRODUCT + "/" + "manage" + "/"+"668f840e13a3ca6b36756bcd", map, map, Request.Method.PUT, CODE_CLOSE, mSelf);
    }

    /**
     * Sent as a DELETE. The token and oid go both in the query string and in the map.
     */
    private void deleteProduct(SpecialProductBean.RowsEntity specialProductDetailBean) {
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("oid", specialProductDetailBean._id);
        VolleyUtils.volleyRequest(mContext, HttpUrl.SPECIAL_PRODUCT + "/" + "668f840e13a3ca6b36756bcd" + "?token="+token+"&oid="+specialProductDetailBean._id, map, map, Request.Method.DELETE, CODE_DELETE, mSelf);
    }


    /**
     * Called by the parent tab page. It stores the filter and then reloads from page 1, so a null
     * filter drops the category from later requests.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        getProductList(CODE_REFRESH, false, true);
    }
}
