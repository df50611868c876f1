/*
 * Shows a paged list of special products for management, which two tabs split into unavailable and
 * available items, and lets the user switch a product between the two states. initViews sets up
 * the tabs and starts the first load through getData. getProductList builds a GET request whose
 * page, page_size and is_available values come from shared fields, and onResponse or onFailure
 * then handles the reply according to its request code. Pull to refresh goes back to page 1, load
 * more advances the page, and a failed load more steps it back. Tapping an item's image opens a
 * confirm dialog, and confirming sends a PUT whose success removes that row.
 */
package com.pritania.app.specailproduct;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.specailproduct.adapter.SpecialProductAdapter;
import com.pritania.app.specailproduct.base.JsonEvent;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.specailproduct.model.ManageResultBean;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 专用改户的上下架的类
 * */
public class SpecialProductManageActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, SpecialProductAdapter.OnItemClickListener, AlertDialogUtil.AlertDialogItemClickListener {

    private static final String TAG = "SpecialProductManageActivity";
    /**
     * Page number sent with the next list request; it starts at 1, rises with each load more, is
     * reset to 1 by a refresh or a tab change, and is lowered again when a load more fails.
     */
    private int mPage = 1;

    private String mUser;
    /**
     * These two are set by getProductList from its arguments; onFailure reads mIsLoaderMore to
     * decide whether to undo the page step and end the load-more animation.
     */
    private boolean mIsRefresh;
    private boolean mIsLoaderMore;
    /**
     * True only while a pull-to-refresh request is outstanding, so that onFailure knows to end the
     * refresh animation.
     */
    private boolean mIsRefreshing;
    /**
     * Set once a load more returns no rows; after that, a load-more gesture only shows a message
     * and sends no request.
     */
    private boolean mIsNoMoreProducts;

    //每页显示的数量
    private int mPage_size;
    private SpecialProductAdapter mAdapter;
    /**
     * Either SP_AVAILABLE or SP_UNAVAILABLE; getProductList takes the is_available query value
     * from it and sends nothing for any other value.
     */
    private String mGoods_status;
    private SpecialProductBean mSpecialProductBean;
    /**
     * List shared with the adapter; the first load replaces it with the response's rows list, so
     * later updates change it in place and then call notifyDataSetChanged.
     */
    private List<SpecialProductBean.RowsEntity> mSpecialProductList = new ArrayList<>();
    /**
     * Set to "manage" in initViews; it is passed to the adapter and to the detail screen, and
     * getData shows the loading dialog for "public" or "manage".
     */
    private String mExtra;
    /**
     * Request codes passed to VolleyUtils and handed back to onResponse, which uses them to tell
     * which kind of list load replied.
     */
    private static final int CODE_FIRST_LOAD = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * Product, list position and image view saved by ItemClick for the confirm dialog;
     * mItemPosition is the row removed when the PUT succeeds.
     */
    private SpecialProductBean.RowsEntity mItem;
    private int mItemPosition;
    private ImageView mItemImageVIew;
    /**
     * Values for mGoods_status: tab 0 maps to unavailable and tab 1 to available.
     */
    private static final String SP_AVAILABLE = "available";
    private static final String SP_UNAVAILABLE = "unavailable";
    private SpecialProductManageActivity mSelf;

    /**
     * Assigned by SpecialProductManageActivity$$ViewInjector.inject and cleared by its reset; they
     * are package-private so that class can set them.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ViewPager mSpd_vp;
    ListView mSpd_lv;
    MaterialRefreshLayout mMrl;
    CommonTabLayout mTl_title;

    @Override
    protected int contentView() {
        return R.layout.activity_special_product2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mMrl.setVisibility(View.VISIBLE);
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText("后台管理");
        // Must be set before getData, which compares it and passes it on.
        mExtra = "manage";

        // Registers for onEventMainThread only when not already registered, so a repeated call
        // does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String[] mTitles = {getResources().getString(R.string.spd_unavailable),
                getResources().getString(R.string.spd_available)};

        // Tab order matters: position 0 is the unavailable list and position 1 the available list,
        // matching onTabSelect.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title.setTabData(tabEntities);
        // Set before getData so that the first request asks for unavailable products, matching tab
        // 0.
        mGoods_status = SP_UNAVAILABLE;

        getData();

        // Switching tabs restarts paging at page 1, clears the no-more flag and calls getData
        // again; its first-load reply then replaces the list contents in onResponse.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mSpd_vp.setCurrentItem(position);
                if (position == 0) {
                    mGoods_status = SP_UNAVAILABLE;
                } else {
                    mGoods_status = SP_AVAILABLE;
                }
                mPage = 1;
                mIsNoMoreProducts = false;
                getData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Starts a first-page load, then installs the refresh listener, shows the loading dialog and
     * sets the item click listener; because it runs on every tab change, these listeners are
     * replaced each time.
     */
    private void getData() {
        getProductList(CODE_FIRST_LOAD, false, false);

        mMrl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mIsRefreshing = true;
                getProductList(CODE_REFRESH, false, true);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Once a load more has come back empty, later load-more gestures only end the
                // animation and show a notice.
                if (mIsNoMoreProducts) {
                    showMsg("没有更多了");
                    mMrl.finishRefreshLoadMore();
                } else {
                    getProductList(CODE_LOAD_MORE, true, false);
                }
            }
        });

        if (mExtra.equals("public") || mExtra.equals("manage")) {
            // mExtra is only ever set to "manage", so the dialog shows here; onResponse or
            // onFailure hides it.
            showLoadingDialog();
        }

        mSpd_lv.setDivider(null);
        mSpd_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row, passing the row itself cast to
                // Serializable, its position, mExtra and isFromManage; nothing happens before the
                // first response has been parsed.
                if (mSpecialProductBean != null) {
                    Intent intent = new Intent(mContext, SpecialProductDetailActivity.class);
                    intent.putExtra("spd", ((Serializable) mSpecialProductList.get(position)));
                    intent.putExtra("position", position);
                    intent.putExtra("extra", mExtra);
                    intent.putExtra("isFromManage", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds and sends one list request; the two flags are stored for onFailure. Example: on page
     * 2, a load more asks for page 3 with page_size 15, and a refresh then asks for page 1.
     */
    private void getProductList(int requestCode, boolean isLoaderMore, boolean isRefresh) {
        mIsLoaderMore = isLoaderMore;
        mIsRefresh = isRefresh;

        Map<String, Object> params = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        if (isLoaderMore) {
            mPage++;
        }
        if (isRefresh) {
            mIsNoMoreProducts = false;
            mPage = 1;
        }
        mPage_size = 15;

        params.put("token", token);
        params.put("page", mPage);
        params.put("page_size", mPage_size);

        // The URL carries page, page_size, token and is_available in its query string, and params
        // holds the same values.
        String url;
        if (mGoods_status.equals(SP_AVAILABLE)) {
            url = HttpUrl.SPECIAL_PRODUCT + "/manage?page=" + mPage + "&page_size=" + mPage_size +
                    "&token=" + token + "&is_available=1";
            params.put("is_available", "1");
        } else if (mGoods_status.equals(SP_UNAVAILABLE)) {
            url = HttpUrl.SPECIAL_PRODUCT + "/manage?page=" + mPage + "&page_size=" + mPage_size +
                    "&token=" + token + "&is_available=0";
            params.put("is_available", "0");
        } else {
            return;
        }

        // The reply arrives in onResponse or onFailure together with requestCode, which tells them
        // how to update the list.
        VolleyUtils.volleyRequest(mContext, url, params, params,
                Request.Method.GET, requestCode, mSelf);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    /**
     * Dispatches on the request code: a first load replaces the list, a load more appends to it, a
     * refresh clears and refills it, and 11234 is the reply to the state change sent by
     * operateProduct.
     */
    @Override
    public void onResponse(String url, int requestCode, String content) {
        LogUtils.e(TAG, content);
        switch (requestCode) {
            case CODE_FIRST_LOAD:
                hideLoadingDialog();
                mSpecialProductBean = WebSocketMsgUtil.mGson.fromJson(content, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    // On the first load, the adapter is built around the response's own rows list;
                    // on later loads that same list object is refilled so that the adapter keeps
                    // seeing it.
                    if (mAdapter == null) {
                        mIsNoMoreProducts = false;
                        mSpecialProductList = mSpecialProductBean.rows;
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product,
                                mExtra);
                        mAdapter.setItemClickListener(this);
                        mSpd_lv.setAdapter(mAdapter);
                    } else {
                        mSpecialProductList.clear();
                        mSpecialProductList.addAll(mSpecialProductBean.rows);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showMsg(mSpecialProductBean.msg);
                }

                break;
            case CODE_LOAD_MORE:
                hideLoadingDialog();
                mSpecialProductBean = WebSocketMsgUtil.mGson.fromJson(content, SpecialProductBean.class);
                mIsLoaderMore = false;
                mMrl.finishRefreshLoadMore();
                if (mSpecialProductBean.result) {
                    mSpecialProductList.addAll(mSpecialProductBean.rows);
                    if (mAdapter == null) {
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product,
                                mExtra);
                        mAdapter.setItemClickListener(this);
                        mSpd_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    // An empty page marks the end of the list; for example, if page 3 returns 0
                    // rows, the flag stops further load-more requests until a refresh or a tab
                    // change clears it.
                    if (mSpecialProductBean.rows.size() < 1) {
                        mIsNoMoreProducts = true;
                    }

                } else {
                    // A rejected load more undoes the page step, so the next attempt asks for the
                    // same page again.
                    mPage--;
                    showMsg(mSpecialProductBean.msg);
                }
                break;

            case CODE_REFRESH:
                hideLoadingDialog();
                // A refresh clears the end-of-list flag and ends the animation before parsing, so
                // the spinner stops even when result is false.
                mIsNoMoreProducts = false;
                mIsRefreshing = false;
                mMrl.finishRefresh();
                mSpecialProductBean = WebSocketMsgUtil.mGson.fromJson(content, SpecialProductBean.class);
                if (mSpecialProductBean.result) {
                    mSpecialProductList.clear();
                    mSpecialProductList.addAll(mSpecialProductBean.rows);
                    if (mAdapter == null) {
                        mAdapter = new SpecialProductAdapter(mContext, mSpecialProductList, R.layout.item_special_product,
                                mExtra);
                        mAdapter.setItemClickListener(this);
                        mSpd_lv.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Reply to the PUT sent by operateProduct; on success the product has switched state
            // and no longer matches this tab's is_available filter, so the row at the saved
            // mItemPosition is dropped.
            case 11234:
                hideLoadingDialog();
                ManageResultBean manageResultBean = WebSocketMsgUtil.mGson.fromJson(content, ManageResultBean.class);
                if (manageResultBean != null && manageResultBean.result) {
                    showMsg(manageResultBean.msg);
                    mSpecialProductList.remove(mItemPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Called on the main thread by EventBus. For a "delete" event, the row of the product whose id
     * is json is removed.
     */
    public void onEventMainThread(JsonEvent event) {
        if (event.mFilter != null && event.mFilter.equals("delete")) {
            SpecialProductBean.removeProduct(mSpecialProductList, event.json);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears whichever gesture is pending: a failed refresh only ends its animation, while a
     * failed load more also steps mPage back; a failed first load only hides the dialog. content
     * is shown as the message.
     */
    @Override
    public void onFailure(String url, int requestCode, String content) {
        hideLoadingDialog();
        if (mIsRefreshing) {
            mMrl.finishRefresh();
            mIsRefreshing = false;
        }
        if (mIsLoaderMore) {
            mIsLoaderMore = false;
            mPage--;
            mMrl.finishRefreshLoadMore();
        }
        showMsg(content);
    }

    /**
     * Sends a PUT that sets is_available to the opposite of the item's current value and
     * identifies the item by its _id as oid; for example, an item whose is_available is true is
     * sent false. The reply comes back with request code 11234.
     */
    private void operateProduct(SpecialProductBean.RowsEntity item) {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();

        params.put("token", token);
        params.put("oid", item._id);
        params.put("is_available", !item.is_available);

        String url = HttpUrl.SPECIAL_PRODUCT + "/manage";
        VolleyUtils.volleyRequest(mContext, url, params, params,
                Request.Method.PUT, 11234, mSelf);
    }

    /**
     * Reacts only when the adapter reports a click on an ImageView with a product row; the row,
     * its position and the view are saved before the dialog opens, because the dialog callback
     * receives only a boolean and a request code.
     */
    @Override
    public void ItemClick(View view, Object obj, int position) {
        if (view instanceof ImageView && obj instanceof SpecialProductBean.RowsEntity) {
            mItemImageVIew = (ImageView) view;
            mItemPosition = position;
            mItem = (SpecialProductBean.RowsEntity) obj;

            AlertDialogUtil.showAlertDialog(mSelf, getString(R.string.prompt), "确定要进行操作吗", getString(
                    R.string.cancel), getString(R.string.confirm), 123, mSelf);
        }
    }

    /**
     * Runs operateProduct on the saved item only when the user confirms; a confirm with no saved
     * item shows an error, and a cancel does nothing.
     */
    @Override
    public void onAlertDialogItemClick(boolean isConfirme, int requestCode) {
        if (mItem != null && isConfirme) {
            operateProduct(mItem);
        } else if (isConfirme) {
            showMsg("参数错误");
        }
    }
}
