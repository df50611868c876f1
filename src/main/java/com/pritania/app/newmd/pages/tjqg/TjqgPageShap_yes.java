/*
 * Shows a paged, pull-to-refresh list of managed special products requested with
 * is_available=true, and lets the user close or delete a row. getProductList builds the GET URL
 * from the page counter and the optional category filter and passes it to VolleyUtils with a
 * request code. onResponse and onFailure switch on that code to refill, extend or replace the
 * shared mSpecialProductList behind the adapter. Close and delete go through a confirmation
 * dialog, send a PUT or DELETE, and on success call refreshFilter, which reloads from page 1. The
 * flags mIsRefreshing, mIsLoaderMore and mIsNoMoreProducts keep the refresh layout's spinners and
 * further load-more requests in step with the replies.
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
import com.pritania.app.adapter.TjqgCheckProduceListYesAdapter;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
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

public class TjqgPageShap_yes extends BasePage implements VolleyUtils.OnDownDataCompletedListener, TjqgCheckProduceListYesAdapter.OnItemClickListener {


    /**
     * Request codes handed to VolleyUtils and passed back to onResponse and onFailure, which
     * switch on them to decide how a reply changes the list.
     */
    private static final int CODE_FIREST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_CLOSE = 103;
    private static final int CODE_DELETE = 104;

    private static final String TAG = "SpecialProductsList";
    private TjqgPageShap_yes mSelf;
    private ListView mPs_lv;
    private TjqgCheckProduceListYesAdapter mAdapter;

    /**
     * Shared with the adapter by reference: every update changes this list in place with clear or
     * addAll and then calls notifyDataSetChanged, so it must not be reassigned.
     */
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();

    private Gson mGson;
    /**
     * Last parsed list reply; row clicks open the detail page only once this is non-null, that is
     * after a list reply has been parsed.
     */
    private SpecialProductBean mSpecialProductBean;
    private int mCurrentCode;
    /**
     * True while a load-more request is pending; onFailure reads it to stop the load-more spinner,
     * and the reload button passes it back into getProductList.
     */
    private boolean mIsLoaderMore;
    private boolean mIsRefresh;
    /**
     * Set when a pull-down refresh starts and cleared by its reply or failure, so onFailure knows
     * whether the refresh spinner must be stopped.
     */
    private boolean mIsRefreshing;
    // 当lv滑倒最下面时，如果后台没有商品了，就标示这个状态，上拉不再获取数据
    private boolean mIsNoMoreProducts;
    private MaterialRefreshLayout mMrl;
    /**
     * Page number sent to the server; it starts at 0, a refresh sets it to 1, each load-more adds
     * 1, and a failed load-more subtracts 1 again.
     */
    private int mPage;
    private int mPage_size;
    private LinearLayout mSp_ll_error_tips;
    private TextView mSp_tv_error_reload;
    private TextView mSp_tv_error;
    private ImageView mSp_iv_error;
    private ImageView mItemImageVIew;
    private int mItemPosition;
    private String mUser;
    private String mExtra = "manage";
    /**
     * Filter set through refreshFilter; when it carries a category, list requests add it to the
     * query.
     */
    private BXFilterBean bxFilterBean;

    public TjqgPageShap_yes(Context context) {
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

        // 初始化资源
        mGson = new Gson();
        // Stored so every request passes this page as the VolleyUtils completion listener.
        mSelf = this;
        mCurrentCode = CODE_FIREST_LOAD;

        mSp_tv_error_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats a first load with the flags of the last request, so the page follows
                // them: after a refresh the page goes back to 1, otherwise the current page is
                // asked again.
                showLoadingDialog();
                mCurrentCode = CODE_FIREST_LOAD;
                getProductList(mCurrentCode, mIsLoaderMore, mIsRefresh);
            }
        });

        // 设置lv
        mPs_lv.setDivider(null);
        mPs_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开商品详情页面
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                    // The click position indexes mSpecialProductList directly; no header views are
                    // added to this ListView, so positions and list indexes match.
                    intent.putExtra("id", mSpecialProductList.get(position)._id);
                    mContext.startActivity(intent);
                }
            }
        });


        // 与MaterialRefreshLayout相关的代码
        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Set before the request so that onFailure can stop the refresh spinner if the
                // request fails.
                mIsRefreshing = true;
                getProductList(CODE_REFRESH, false, true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // After a load-more has returned no rows, pull-ups only close the spinner and send
                // nothing, until a refresh or first-load reply clears the flag.
                if (mIsNoMoreProducts) {
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });
    }

    /**
     * 重新获取商品列表
     */

    private void getProductList(int code, boolean isLoaderMore, boolean isRefresh) {
        // Stored so that onFailure and the reload button can tell what kind of request was last
        // sent.
        mIsLoaderMore = isLoaderMore;
        mIsRefresh = isRefresh;
        Map<String, Object> params = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // Load-more advances the page and refresh resets it to 1 and clears the no-more flag; for
        // example, with pages 1 and 2 loaded, load-more asks for page 3 and a refresh asks for
        // page 1.
        if (isLoaderMore) {
            mPage++;
        }
        if (isRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }
        // The page size is fixed at 15, and the same values go both into params and into the query
        // string.
        mPage_size = 15;
        params.put("token", token);
        params.put("page", mPage);
        params.put("page_size", mPage_size);
        params.put("is_available", "true");
        // All values are appended to the URL because the request is a GET; params carries the same
        // values.
        String url = HttpUrl.SPECIAL_AUCTION + "/manage?page=" + mPage + "&page_size=" + mPage_size + "&is_available=true" + "&token=" + token;
        // The category is added only when the filter and its category are non-null; otherwise the
        // request is unfiltered.
        if (bxFilterBean != null && bxFilterBean.category != null) {
            params.put("category", bxFilterBean.category);
            url += "&category=" + bxFilterBean.category;
        }
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.GET, code, mSelf);
    }

    @Override
    public void initdata() {
        super.initdata();
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        LogUtils.e(TAG, result);
        switch (requestCode) {
            // The first load refills the current list in place with the returned rows and shows the
            // empty tips when there are none. A failed result shows the server message plus the
            // error tips.
            case CODE_FIREST_LOAD:
                hideLoadingDialog();
                mSpecialProductBean = mGson.fromJson(result, SpecialProductBean.class);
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
                    // The adapter is created on the first successful reply and holds the same list
                    // object, so later replies only need to notify it.
                    if (mAdapter == null) {
                        mAdapter = new TjqgCheckProduceListYesAdapter(mContext, mSpecialProductList);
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

            // Load-more appends the new rows after the existing ones; a false result shows the
            // server message, and the page counter stays advanced either way.
            case CODE_LOAD_MORE:
                mSpecialProductBean = mGson.fromJson(result, SpecialProductBean.class);
                // The pending flag is cleared and the spinner stopped before the result is
                // checked, so the spinner also stops on a false result.
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    mSpecialProductList.addAll(mSpecialProductBean.rows);
                    if (mAdapter == null) {
                        mAdapter = new TjqgCheckProduceListYesAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();

                    }
                    // Only an empty page marks the end; for example, if page 3 returns 10 of 15
                    // rows, one more pull-up still requests page 4 and only its empty reply stops
                    // further requests.
                    if (mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }
                } else {
                    showMsg(mSpecialProductBean.msg);
                }
                break;

            case CODE_REFRESH:
                // Refresh state is cleared and the spinner stopped before parsing, whatever the
                // result; a false result leaves the list as it was and shows no message.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = mGson.fromJson(result, SpecialProductBean.class);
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
                        mAdapter = new TjqgCheckProduceListYesAdapter(mContext, mSpecialProductList);
                        mAdapter.setItemClickListener(this);
                        mPs_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case CODE_CLOSE:
                hideLoadingDialog();
                // On success the message is shown and the list reloads with the current filter; a
                // null or false reply falls through into the delete case, which hides the dialog
                // again, parses the reply again and shows its message without reloading.
                ManageResultBean closeRes = mGson.fromJson(result, ManageResultBean.class);
                if (closeRes != null && closeRes.result) {
                    showMsg(closeRes.msg);
                    refreshFilter(bxFilterBean);
                    break;
                }
                // 失败时继续按删除结果处理，显示返回的提示
            case CODE_DELETE:
                hideLoadingDialog();
                ManageResultBean deleteRes = mGson.fromJson(result, ManageResultBean.class);
                if (null == deleteRes) {
                    break;
                }
                // The message is shown whatever the result, but only a successful delete reloads
                // page 1 with the current filter.
                showMsg(deleteRes.msg);
                if (deleteRes.result) {
                    refreshFilter(bxFilterBean);
                }
                break;

        }
    }

    @Override
    public void onFailure(String url, int requestCode, String result) {
        // Stops whichever spinner is active, rolls back the page for a failed load-more, shows the
        // error image for list requests and shows the failure text for every request code.
        hideLoadingDialog();
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mMrl.finishRefreshLoadMore();
        }
        if (requestCode == CODE_LOAD_MORE) {
            // For example, a load-more that moved the page from 2 to 3 and then failed puts it
            // back to 2, so the next pull-up asks for page 3 again.
            mPage--;
        }
        // Close and delete failures only show the message; the list's error image is left
        // unchanged.
        switch (requestCode) {
            case CODE_FIREST_LOAD:
            case CODE_LOAD_MORE:
            case CODE_REFRESH:
                showErrorTips();
        }

        showMsg(result);
    }

    private void showErrorTips() {
        // Changes only the image and text of the tips panel; its visibility stays as the last list
        // reply set it.
        mSp_iv_error.setImageResource(R.mipmap.error);
        mSp_tv_error.setText(mContext.getString(R.string.loading_error));
    }

    /**
     * Handles only JsonEvent posts whose filter is "delete": the row of the product whose id is
     * json is removed.
     */
    public void onEventMainThread(JsonEvent event) {
        if (event.mFilter != null && event.mFilter.equals("delete")) {
            SpecialProductBean.removeProduct(mSpecialProductList, event.json);
            // Requires the adapter to exist, which happens after the first successful list reply.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void ItemClick(View view, SpecialProductBean.RowsEntity rowsEntity, int position) {
        // Routes clicks on a row's buttons by view id to the close or delete dialog; clicks on
        // other views of the row are ignored.
        if (view.getId() == R.id.tv_close) {
            showCloseDialog(rowsEntity, position);
        } else if (view.getId() == R.id.tv_delete) {
            showDeleteDialog(rowsEntity, position);
        }

    }

    private void showCloseDialog(final SpecialProductBean.RowsEntity rowsEntity, int position) {
        AlertDialog alertDialog = new AlertDialog(mContext);
        alertDialog.builder();
        alertDialog.setTitle(mContext.getString(R.string.prompt));
        alertDialog.setMsg("确定要操作此商品吗");
        alertDialog.setPositiveButton(mContext.getString((R.string.confirm)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button sends the close request; the cancel listener
                        // does nothing itself.
                        checkProduct(rowsEntity);
                    }
                });
        alertDialog.setNegativeButton(mContext.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void showDeleteDialog(final SpecialProductBean.RowsEntity rowsEntity, int position) {
        AlertDialog alertDialog = new AlertDialog(mContext);
        alertDialog.builder();
        alertDialog.setTitle(mContext.getString(R.string.prompt));
        alertDialog.setMsg("确定要删除此商品吗");
        alertDialog.setPositiveButton(mContext.getString((R.string.confirm)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteProduct(rowsEntity);
                    }
                });
        alertDialog.setNegativeButton(mContext.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Fixed id placed in the URL path of both the close and the delete request.
     */
    private static final String ID = "668f8ba313a3ca6b36756c30";

    /**
     * Sends a PUT whose params carry the row id as oid and is_available=false; the reply comes
     * back under CODE_CLOSE.
     */
    private void checkProduct(final SpecialProductBean.RowsEntity rowsEntity) {
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("oid", rowsEntity._id);
        params.put("is_available", "false");
        String url = HttpUrl.SPECIAL_AUCTION + "/manage/" + ID;
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.PUT, CODE_CLOSE, mSelf);
    }

    private void deleteProduct(final SpecialProductBean.RowsEntity rowsEntity) {
        showLoadingDialog();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("oid", rowsEntity._id);
        // The token and oid are sent in the query string as well as in params; the reply comes
        // back under CODE_DELETE.
        String url = HttpUrl.SPECIAL_AUCTION + "/" + ID + "?token=" + token + "&oid=" + rowsEntity._id;
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.DELETE
                , CODE_DELETE, mSelf);
    }

    /**
     * Stores the filter, where null clears the category, and reloads from page 1; close and delete
     * also call it to reload with the unchanged filter.
     */
    public void refreshFilter(BXFilterBean mFilterBean) {
        bxFilterBean = mFilterBean;
        getProductList(CODE_REFRESH, false, true);
    }
}
