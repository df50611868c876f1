/*
 * Shows inlay settings in a three-column grid that hot-word tags can narrow, following the same
 * flow as pageH1 but without EventBus. The first initdata fetches hot words, builds the filter
 * strip, takes the first word as the Tag and calls getData. Refresh, load-more and selectFilter
 * all run through getData and share page, isRefresh, needMoreData and hotWords. A tagged refresh
 * that comes back empty is retried once untagged.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newmd.adapter.HomeFilterAdapter;
import com.pritania.app.newmd.adapter.HomeGoods2Adapter;
import com.pritania.app.newmd.bean.FilterBean;
import com.pritania.app.newmd.bean.ktBean;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class pageH2 extends BasePage {
    RecyclerView mRv;
    RecyclerView mRvFilter;
    private HomeGoods2Adapter mHomeGoodsAdapter;
    private HomeFilterAdapter mHomeFilterAdapter;
    private FilterBean filterBean;
    /**
     * Given to HomeGoods2Adapter in initview; refresh clears and refills this same list, and
     * load-more appends to it.
     */
    private List<ktBean.cKtBean> mDatas = new ArrayList<>();
    private MaterialRefreshLayout materialRefreshLayout;
    private TextView mTipe;
    /**
     * hotWords is the Tag for searches and is null until a filter arrives; noDataText is the label
     * inside the empty message.
     */
    private String hotWords, noDataText = "";
    /**
     * pageSize 12 fills four rows of the three-column grid; a response with fewer than 12 rows
     * turns load-more off.
     */
    private int page = 1, pageSize = 12;
    /**
     * Cleared after the untagged retry so later load-more pages stay untagged; refresh and
     * selectFilter set it back to true.
     */
    private boolean needMoreData = true;

    public pageH2(Context mContext) {
        super(mContext);
        // Reuses page_new_h1, but only rv, rv_filter, rvtipe and refresh are bound here.
        initview(R.layout.page_new_h1);
    }

    @Override
    public void initview(int layoutId) {
        LogUtils.w("空托首页");
        mView = View.inflate(mContext, layoutId, null);
        ButterKnife.inject(this, mView);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(mLayoutManager);
        mTipe = (TextView) mView.findViewById(R.id.rvtipe);
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Refresh resets to page 1 and re-arms the retry; load-more increments page first, and
        // finishLoading undoes that on failure.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                needMoreData = true;
                page = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                page++;
                getData();
            }
        });
        // Attaching the adapter to the still-empty mDatas here gives the grid an adapter before
        // any response, so getData normally only notifies it.
        if (mHomeGoodsAdapter == null) {
            mHomeGoodsAdapter = new HomeGoods2Adapter(mContext, mDatas);
            mRv.setAdapter(mHomeGoodsAdapter);
        } else {
            mHomeGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initdata() {
        // hasData from BasePage limits the hot-word fetch to the first call.
        if (!hasData) {
            getHotWords();
        }
        hasData = true;
    }

    @Override
    public View getView() {
        return mView;
    }

    private void getHotWords() {
        Map<String, Object> mMap = new HashMap<String, Object>();
        String lang = Locale.getDefault().getLanguage();
        String thisUrl = HttpUrl.HOME_CATE_HOT + "?goods_type=inlay_setting&lang=en";
        // Products are requested only after the hot-word response, so the first page uses the
        // first hot word. On failure the products are requested without a Tag.
        VolleyUtils.volleyRequest(mContext, thisUrl, mMap, mMap, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int action, String response) {
                // If parsing gives null or result is false, the strip stays empty and hotWords
                // stays null, so the first search is untagged.
                filterBean = new Gson().fromJson(response, FilterBean.class);
                LogUtils.w("getHotWords-inlay-" + response);
                if (filterBean != null && filterBean.result) {
                    initFilter();
                }
                showLoadingDialog();
                getData();
            }

            @Override
            public void onFailure(String url, int action, String response) {
                LogUtils.w("getHotWords-fail");
                showLoadingDialog();
                getData();
            }
        });
    }

    private void getData() {
        Map<String, Object> mainMap = new HashMap<>();
        String TOKEN = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).getString("TOKEN", "");
        mainMap.put("token", TOKEN);
        mainMap.put("pageSize", pageSize + "");
        mainMap.put("pageIndex", page + "");
        mainMap.put("OnShelves", "1");
        // Without a hot word, no Tag is sent and the search covers all settings. After the
        // untagged retry, load-more goes on with the untagged list.
        if (!TextUtils.isEmpty(hotWords) && (isRefresh || needMoreData)) {
            mainMap.put("Tag", hotWords);
        }
        VolleyUtils.volleyRequest(mContext, HttpUrl.INLAY_SETTINGS_SEARCH, mainMap, mainMap, Request.Method.POST, 831,
                new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int action, String response) {
                        LogUtils.w("getData-res-" + response);
                        NewGoodsBean newBean = new Gson().fromJson(response, NewGoodsBean.class);
                        // The same body is parsed twice: NewGoodsBean for result, code and msg,
                        // and jsonToKtObjuct for the rows.
                        ktBean mBean = StocksSearchResultUtil.jsonToKtObjuct(response);
                        if (newBean.result) {
                            if (isRefresh) {
                                materialRefreshLayout.finishRefresh();
                                // Only a refresh clears the list; load-more pages keep
                                // accumulating.
                                mDatas.clear();
                                mDatas.addAll(mBean.rows);
                                if (mDatas.size() == 0) {
                                    mTipe.setText(noDataText());
                                    mTipe.setVisibility(View.VISIBLE);
                                    mRv.setVisibility(View.GONE);
                                    // getData reads hotWords while building its map, so blanking
                                    // it only around the call makes this retry untagged and
                                    // restoring it keeps the selected filter. Since isRefresh is
                                    // still true, the retry's rows replace the list;
                                    // needMoreData=false blocks a further retry.
                                    if (needMoreData) {
                                        String tag = hotWords;
                                        hotWords = "";
                                        getData();
                                        hotWords = tag;
                                        needMoreData = false;
                                    }
                                } else {
                                    mTipe.setVisibility(View.GONE);
                                    mRv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                materialRefreshLayout.finishRefreshLoadMore();
                                mDatas.addAll(mBean.rows);
                            }
                            // With pageSize 12, a page of 7 rows disables load-more while a full
                            // 12 keeps it on, so an exactly full last page costs one extra
                            // request.
                            if (mBean.rows.size() < pageSize) {
                                materialRefreshLayout.setLoadMore(false);
                            } else {
                                materialRefreshLayout.setLoadMore(true);
                            }
                            if (mHomeGoodsAdapter == null) {
                                mHomeGoodsAdapter = new HomeGoods2Adapter(mContext, mDatas);
                                mRv.setAdapter(mHomeGoodsAdapter);
                            } else {
                                mHomeGoodsAdapter.notifyDataSetChanged();
                            }
                        } else if (newBean.code == 40110) {
                            mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).edit().putBoolean("ISCHECK",
                                    false).commit();
                            mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).edit().putBoolean("EXIT", true)
                                    .commit();
                            showMsg(newBean.msg);
                        }
                        // Any unsuccessful result, 40110 included, stops the spinner and reverts a
                        // load-more page step.
                        if (!newBean.result) {
                            finishLoading();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String url, int action, String response) {
                        LogUtils.w("getData-fail");
                        finishLoading();
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Labels come from en_rows in English and rows otherwise, but the Tag always comes from
     * rows.get(0), and setHotWord gets an empty string when rows is null or empty.
     */
    private void initFilter() {
        if (mHomeFilterAdapter == null) {
            if (HttpUrl.isEnglish()) {
                mHomeFilterAdapter = new HomeFilterAdapter(mContext, filterBean.en_rows, this);
            } else {
                mHomeFilterAdapter = new HomeFilterAdapter(mContext, filterBean.rows, this);
            }
            mRvFilter.setAdapter(mHomeFilterAdapter);
        } else {
            mHomeFilterAdapter.notifyDataSetChanged();
        }
        if (filterBean.rows != null && filterBean.rows.size() > 0) {
            hotWords = filterBean.rows.get(0);
            if (HttpUrl.isEnglish()) {
                noDataText = filterBean.en_rows.get(0);
            } else {
                noDataText = filterBean.rows.get(0);
            }
            setHotWord("kongtuohot", hotWords);
        } else {
            setHotWord("kongtuohot", "");
        }
    }

    /**
     * The label becomes the empty text, getTagByFilterBean turns it into the Tag, and the grid
     * reloads from page 1 as a refresh.
     */
    @Override
    public void selectFilter(String tag) {
        noDataText = tag;
        hotWords = HttpUrl.getTagByFilterBean(filterBean, tag);
        LogUtils.w(tag + "4444444" + hotWords);
        setHotWord("kongtuohot", hotWords);
        page = 1;
        isRefresh = true;
        needMoreData = true;
        showLoadingDialog();
        getData();
    }

    /**
     * A failed load-more for page 4 leaves page at 3, so the next pull retries page 4; the floor
     * keeps page at least 1.
     */
    private void finishLoading() {
        if (isRefresh) {
            materialRefreshLayout.finishRefresh();
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Places noDataText in brackets, with the emptyDiamond string after it in English and before
     * it otherwise.
     */
    private String noDataText() {
        String text = "";
        if (HttpUrl.isEnglish()) {
            text = "No [" + noDataText + "] products for " + mView.getContext().getResources().getString(R.string.emptyDiamond);
        } else {
            text = mView.getContext().getResources().getString(R.string.emptyDiamond) + "暂无[" + noDataText + "]产品";
        }
        return text;
    }
}
