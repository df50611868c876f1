/*
 * Shows a paged, pull-to-refresh list of special auction items fetched from the manage endpoint
 * with is_available=false, and lets the user open an item's detail, make it available, or delete
 * it. getProductList builds each list request and tags it with a request code. VolleyUtils hands
 * that code back to onResponse or onFailure, whose switch decides whether the rows replace the
 * shared list, are appended to it, or a fresh reload is started. mPage and the loading flags are
 * shared between the request builder and the callbacks: the page is advanced before a load-more
 * request and stepped back when that page fails. After a successful close or delete, refreshFilter
 * reloads page 1 with the current filter.
 */
package com.pritania.app.newmd.pages.tjqg;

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
import com.pritania.app.adapter.TjqgCheckProduceListNoAdapter;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.specailproduct.model.SpecialProductBean.RowsEntity;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjqgPageShap_no extends BasePage implements VolleyUtils.OnDownDataCompletedListener, TjqgCheckProduceListNoAdapter.OnItemClickListener {
    /**
     * Request codes are passed to VolleyUtils and come back unchanged in onResponse and onFailure,
     * where they select how the reply is handled.
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_CLOSE = 103;
    private static final int CODE_DELETE = 104;

    private static final String TAG = "SpecialProductsList";

    /**
     * Set to 15 on every getProductList call and sent both in the parameter map and in the query
     * string.
     */
    private int mPage_size;

    private ListView mPs_lv;
    private MaterialRefreshLayout mMrl;
    private ImageView mSp_iv_error;
    private LinearLayout mSp_ll_error_tips;
    private TextView mSp_tv_error_reload;
    private TextView mSp_tv_error;

    /**
     * Only the constructor path and the reload button set this; refresh and load-more pass their
     * own codes directly.
     */
    private int mCurrentCode;

    /**
     * These hold the flags from the last getProductList call; onFailure reads mIsLoaderMore to
     * decide whether to stop the load-more spinner.
     */
    private boolean mIsRefresh;
    private boolean mIsLoaderMore;
    /**
     * Set when a load-more page returns zero rows, so later pull-up gestures finish at once
     * without a request; a refresh or first load clears it.
     */
    private boolean mIsNoMoreProducts;
    /**
     * True only while a pull-down refresh is in flight, so onFailure knows to stop the refresh
     * animation.
     */
    private boolean mIsRefreshing;

    private Gson mGson;
    private TjqgCheckProduceListNoAdapter mAdapter;
    private SpecialProductBean mSpecialProductBean;
    /**
     * This one list instance is created in the constructor and handed to the adapter; every later
     * update changes it in place instead of reassigning it.
     */
    private List<RowsEntity> mSpecialProductList;
    private ImageView mItemImageVIew;
    private TjqgPageShap_no mSelf;
    /**
     * Starts at 0; only a refresh sets it to 1 and only load-more moves it forward.
     */
    private int mPage;

    private int mItemPosition;
    private BXFilterBean bxFilterBean;
    private String mUser;
    private String mExtra = "manage";

    public TjqgPageShap_no(Context context) {
        super(context);
        // The list is created before initview so it is non-null before any callback can touch it.
        mSpecialProductList = new ArrayList<RowsEntity>();
        initview(R.layout.view_special_product);
    }

    @Override
    public void initview(int view) {
        super.initview(view);
        mPs_lv = (ListView) mView.findViewById(R.id.sp_list);
        mMrl = (MaterialRefreshLayout) mView.findViewById(R.id.mrl);
        mSp_ll_error_tips = (LinearLayout) mView.findViewById(R.id.sp_ll_error_tips);
        mSp_tv_error_reload = (TextView) mView.findViewById(R.id.sp_tv_error_reload);
        mSp_tv_error = (TextView) mView.findViewById(R.id.sp_tv_error);
        mSp_iv_error = (ImageView) mView.findViewById(R.id.sp_iv_error);

        mGson = new Gson();

        mSelf = this;
        mCurrentCode = CODE_FIREST_LOAD;

        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mCurrentCode = CODE_FIREST_LOAD;
                // Reuses the flags from the last request: if that was a refresh, mIsRefresh is
                // still true and the page resets to 1; otherwise mPage keeps its value, e.g. 2
                // after one load-more from page 1, and that page replaces the list.
                getProductList(mCurrentCode, mIsLoaderMore, mIsRefresh);
            }
        });

        mPs_lv.setDivider(null);

        mPs_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation waits until a list response has been parsed; position indexes the
                // same shared list the adapter shows.
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                    intent.putExtra("id", mSpecialProductList.get(position)._id);
                    mContext.startActivity(intent);
                }
            }
        });

        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The flag is set before the request so a failure can end the refresh animation.
                mIsRefreshing = true;
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Once the last page came back empty, the gesture is ended at once so the spinner
                // does not stay visible.
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });
    }

    /**
     * Updates the paging state from the flags, then sends a GET tagged with code. When loadMore
     * and refresh are both true, refresh wins because it runs second and sets the page to 1.
     */
    private void getProductList(int code, boolean loadMore, boolean refresh) {
        this.mIsLoaderMore = loadMore;
        this.mIsRefresh = refresh;

        Map<String, Object> params = new HashMap<String, Object>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        if (mIsLoaderMore) {
            // For example, mPage 1 becomes 2 here; if page 2 then fails, the load-more callbacks
            // step it back to 1.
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
        params.put("is_available", "false");
        // For this GET the query string carries the paging values; the map repeats them and is
        // passed twice to volleyRequest.
        String url = HttpUrl.SPECIAL_AUCTION + "/manage?page=" + mPage + "&page_size=" + mPage_size + "&is_available=false&token=" + token;
        // Only the filter's category is applied; a null filter or null category leaves the list
        // unfiltered.
        if (bxFilterBean != null) {
            // category
            if (bxFilterBean.category != null) {
                params.put("category", bxFilterBean.category);
                url = url + "&category=" + bxFilterBean.category;
            }
        }

        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.GET, code, mSelf);
    }

    @Override
    public void initdata() {
        super.initdata();
    }

    @Override
    public void onResponse(String url, int code, String json) {
        // Every raw reply is logged at error level before it is parsed.
        LogUtils.e(TAG, json);
        switch (code) {
            case CODE_FIREST_LOAD:
                hideLoadingDialog();
                mSpecialProductBean = mGson.fromJson(json, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    // The list field is refilled with the response rows here. The adapter holds the
                    // list it was built with, so notifyDataSetChanged only shows changes made to
                    // that same list object.
                    mSpecialProductList.clear();
                    if (mSpecialProductBean.rows != null) {
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                    }
                    mIsNoMoreProducts = false;

                    // An empty result shows the empty image and text in the tip panel; any rows
                    // hide the panel.
                    if (mSpecialProductList != null && mSpecialProductList.size() > 0) {
                        mSp_ll_error_tips.setVisibility(View.GONE);
                    } else {
                        mSp_ll_error_tips.setVisibility(View.VISIBLE);
                        mSp_iv_error.setImageResource(R.mipmap.empty);
                        mSp_tv_error.setText(mContext.getString(R.string.loading_empty));
                    }

                    // The adapter is created by whichever successful list reply comes first, and
                    // it routes close and delete taps back through ItemClick.
                    if (mAdapter == null) {
                        mAdapter = new TjqgCheckProduceListNoAdapter(
                                mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A false result shows the server message and swaps in the error image and
                    // text, keeping the old rows.
                    showMsg(mSpecialProductBean.msg);
                    showErrorTips();
                }
                break;
            case CODE_LOAD_MORE:
                mSpecialProductBean = mGson.fromJson(json, SpecialProductBean.class);
                // The flag and spinner are reset before the result is checked, so the pull-up
                // gesture ends even when the server refuses.
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    mSpecialProductList.addAll(mSpecialProductBean.rows);

                    if (mAdapter == null) {
                        mAdapter = new TjqgCheckProduceListNoAdapter(
                                mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    // Only a page with zero rows marks the end; a short page, such as 7 of 15,
                    // does not, so one more pull is needed to find the end.
                    if (mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    // Stepping back lets the next pull ask for the same page again, e.g. 3 falls
                    // back to 2 and the next pull requests 3.
                    mPage--;
                    showMsg(mSpecialProductBean.msg);
                }
                break;
            case CODE_REFRESH:
                // Flags and the spinner are reset before parsing; a false result keeps the old
                // rows and shows no message.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(json, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    // Clearing and refilling the same list keeps the adapter's reference valid,
                    // as the first-load branch also does.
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
                        mAdapter = new TjqgCheckProduceListNoAdapter(
                                mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case CODE_CLOSE:
                hideLoadingDialog();
                // The item was made available: the message is shown and page 1 is reloaded with
                // the current filter; a false result shows nothing.
                ManageResultBean manageResultBean = mGson.fromJson(json, ManageResultBean.class);
                if (manageResultBean != null && manageResultBean.result) {
                    showMsg(manageResultBean.msg);
                    refreshFilter(bxFilterBean);
                }
                break;
            case CODE_DELETE:
                hideLoadingDialog();
                manageResultBean = mGson.fromJson(json, ManageResultBean.class);
                // The delete message is shown whatever the result, but the list reloads only on
                // success.
                if (manageResultBean != null) {
                    showMsg(manageResultBean.msg);
                    if (manageResultBean.result) {
                        refreshFilter(bxFilterBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String errorMsg) {
        // The loading dialog is hidden for every code; close and delete failures get only the
        // message, with no error image.
        hideLoadingDialog();
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            // The code check means only a failed load-more steps the page back, not a close or
            // delete that fails while a load-more is running.
            if (code == CODE_LOAD_MORE) {
                mPage--;
            }
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }
        if (code == CODE_FIREST_LOAD || code == CODE_LOAD_MORE || code == CODE_REFRESH) {
            showErrorTips();
        }
        showMsg(errorMsg);
    }

    /**
     * Only the image and text change; whether the tip panel is visible stays as the last list
     * reply left it.
     */
    private void showErrorTips() {
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }

    public void onEventMainThread(JsonEvent event) {
        // The row of the product whose id is event.json is removed. The adapter must already
        // exist, or this throws.
        if (event.mFilter != null && event.mFilter.equals("delete")) {
            // Events with any other filter value, or with a null filter, are ignored.
            SpecialProductBean.removeProduct(mSpecialProductList, event.json);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ItemClick(View view, RowsEntity rowsEntity, int position) {
        // The tapped view's id picks the action; taps on other views in the row do nothing.
        if (view.getId() == R.id.tv_close) {
            showCloseDialog(rowsEntity, position);
        } else if (view.getId() == R.id.tv_delete) {
            showDeleteDialog(rowsEntity, position);
        }
    }

    /**
     * The confirm button sends the availability request; the cancel button only closes the dialog;
     * builder() runs before the setters.
     */
    private void showCloseDialog(final RowsEntity rowsEntity, int position) {
        AlertDialog closeDialog = new AlertDialog(mContext);
        closeDialog.builder();
        closeDialog.setTitle(mContext.getString(R.string.prompt));
        closeDialog.setMsg("确定要操作此商品吗");
        closeDialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkProduct(rowsEntity);
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    private void showDeleteDialog(final RowsEntity rowsEntity, int position) {
        AlertDialog deleteDialog = new AlertDialog(mContext);
        deleteDialog.builder();
        deleteDialog.setTitle(mContext.getString(R.string.prompt));
        deleteDialog.setMsg("确定要删除此商品吗");
        deleteDialog.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProduct(rowsEntity);
            }
        }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Sends a PUT with the item id as oid and is_available=true to a fixed manage path, and the
     * reply is handled under CODE_CLOSE.
     */
    private void checkProduct(RowsEntity rowsEntity) {
        showLoadingDialog();

        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("oid", rowsEntity._id);
        params.put("is_available", "true");
        final String u = HttpUrl.SPECIAL_AUCTION + "/manage/668f8ba313a3ca6b36756c30";

        VolleyUtils.volleyRequest(mContext, u, params, params, Request.Method.PUT, CODE_CLOSE, mSelf);
    }

    /**
     * Sends a DELETE with the token and item id both in the query string and in the map, and the
     * reply is handled under CODE_DELETE.
     */
    private void deleteProduct(RowsEntity rowsEntity) {
        showLoadingDialog();

        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("oid", rowsEntity._id);
        final String u = HttpUrl.SPECIAL_AUCTION + "/" + "668f8ba313a3ca6b36756c30" + "?token=" + token + "&oid=" + rowsEntity._id;

        VolleyUtils.volleyRequest(mContext, u, params, params, Request.Method.DELETE, CODE_DELETE, mSelf);
    }

    /**
     * Public entry point that stores the filter, where null means no category, and then refreshes
     * from page 1; close and delete call it again with the stored filter.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        getProductList(CODE_REFRESH, false, true);
    }
}
