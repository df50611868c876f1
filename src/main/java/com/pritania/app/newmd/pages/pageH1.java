/*
 * Shows a paged list of stock items that hot-word tags can narrow. The first initdata call fetches
 * the hot words, and their response builds the horizontal filter strip, takes the first word as
 * the search Tag, then starts getData. Pull-to-refresh, load-more and selectFilter all go through
 * getData and share page, isRefresh, needMoreData and hotWords, which set the request parameters
 * and decide whether a response replaces or extends mDatas. A tagged refresh that comes back empty
 * is retried once without a Tag.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newmd.adapter.HomeFilterAdapter;
import com.pritania.app.newmd.adapter.HomeGoodsAdapter;
import com.pritania.app.newmd.bean.FilterBean;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class pageH1 extends BasePage {
    /**
     * Package-visible so pageH1$$ViewInjector can set them; they stay null until
     * ButterKnife.inject runs in initview.
     */
    RecyclerView mRv;
    RecyclerView mRvFilter;
    LinearLayout mTitleLayout;
    TextView mBtLine;
    private TextView mTipe;
    private HomeGoodsAdapter mHomeGoodsAdapter;
    /**
     * Handed to HomeGoodsAdapter once; refresh clears and refills this same list instead of
     * replacing it, and load-more appends to it.
     */
    private List<SearchBean.DiamondBean> mDatas = new ArrayList<>();
    private FilterBean filterBean;
    private HomeFilterAdapter mHomeFilterAdapter;
    /**
     * hotWords is the Tag sent with searches and stays null when no filter arrives; noDataText is
     * the label placed in the empty-list message.
     */
    private String hotWords, noDataText = "";
    /**
     * page is 1-based and sent as pageIndex; pageSize is also the threshold that turns load-more
     * off.
     */
    private int page = 1, pageSize = 20;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Set false once an empty tagged refresh has fired the untagged retry; while false, load-more
     * requests carry no Tag.
     */
    private boolean needMoreData = true;

    public pageH1(Context mContext) {
        super(mContext);
        initview(R.layout.page_new_h1);
    }

    @Override
    public void initview(int layoutId) {
        LogUtils.w("裸钻首页");
        mView = View.inflate(mContext, layoutId, null);
        ButterKnife.inject(this, mView);
        // Registers only once, so onEventMainThread receives newEvent posts even if initview runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(mLayoutManager);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mTitleLayout.setVisibility(View.VISIBLE);
        mBtLine.setVisibility(View.VISIBLE);
        mTipe = (TextView) mView.findViewById(R.id.rvtipe);
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Pull-to-refresh restarts at page 1 and re-arms the untagged retry; load-more advances
        // page before requesting, and finishLoading steps it back if the request fails.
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
    }

    /**
     * hasData comes from BasePage, so only the first call fetches hot words and later calls do
     * nothing.
     */
    @Override
    public void initdata() {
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
        String thisUrl = HttpUrl.HOME_CATE_HOT + "?goods_type=stock&lang=en";
        // The product request starts only after this response arrives, so the first page is
        // already filtered by the first hot word. On failure the products are requested without
        // a Tag.
        VolleyUtils.volleyRequest(mContext, thisUrl, mMap, mMap, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int action, String response) {
                // When the body yields no FilterBean or result is false, no strip is built and
                // hotWords stays null, so getData searches without a Tag.
                filterBean = new Gson().fromJson(response, FilterBean.class);
                LogUtils.w("getHotWords-res-" + response);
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
        // An empty or null hotWords means no Tag, so the search covers all items. After the
        // untagged retry, load-more goes on with the untagged list.
        if (!TextUtils.isEmpty(hotWords) && (isRefresh || needMoreData)) {
            mainMap.put("Tag", hotWords);
        }
        VolleyUtils.volleyRequest(mContext, HttpUrl.STOCKS_SEARCH, mainMap, mainMap, Request.Method.POST, 831, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int action, String response) {
                LogUtils.w("getData-res-" + response);
                // The body is parsed twice: NewGoodsBean gives result, code, msg and
                // DefaultExchangeRate, while StocksSearchResultUtil supplies the rows.
                NewGoodsBean newBean = new Gson().fromJson(response, NewGoodsBean.class);
                SearchBean mBean = StocksSearchResultUtil.jsonToObjuct(response);
                // When result is false and the code is not 40110, the list is left as it was.
                if (newBean.result) {
                    if (isRefresh) {
                        materialRefreshLayout.finishRefresh();
                        // Only a refresh clears the list, so load-more pages accumulate while a
                        // refresh replaces everything.
                        mDatas.clear();
                        mDatas.addAll(mBean.rows);
                        if (mDatas.size() == 0) {
                            mTipe.setText(noDataText());
                            mTipe.setVisibility(View.VISIBLE);
                            mRv.setVisibility(View.GONE);
                            // getData builds its map before returning, so blanking hotWords just
                            // around the call sends the retry untagged, and restoring it keeps the
                            // chosen filter. isRefresh is still true, so the retry's rows replace
                            // the list and hide the message again; needMoreData=false stops a
                            // second retry.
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
                    // A short page marks the end: 13 rows against pageSize 20 turns load-more off,
                    // while exactly 20 keeps it on, so one more request follows a final full page.
                    if (mBean.rows.size() < pageSize) {
                        materialRefreshLayout.setLoadMore(false);
                    } else {
                        materialRefreshLayout.setLoadMore(true);
                    }
                    // The adapter is created on the first successful response with that response's
                    // DefaultExchangeRate; later responses only notify it and pass no new rate.
                    if (mHomeGoodsAdapter == null) {
                        mHomeGoodsAdapter = new HomeGoodsAdapter(mContext, mDatas, newBean.DefaultExchangeRate);
                        mRv.setAdapter(mHomeGoodsAdapter);
                    } else {
                        mHomeGoodsAdapter.notifyDataSetChanged();
                    }
                } else if (newBean.code == 40110) {
                    mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                    mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                    showMsg(newBean.msg);
                }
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
     * For load-more, also reverts the page++ so the next pull asks for the same page again: a
     * failed page 3 leaves page at 2. The floor of 1 keeps pageIndex positive.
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
     * The strip shows en_rows in English and rows otherwise, but hotWords always comes from rows,
     * so the Tag sent is the rows entry while noDataText is the label on screen.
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
            setHotWord("stockshot", hotWords);
        } else {
            setHotWord("stockshot", "");
        }
    }

    /**
     * Takes a displayed label, which becomes the empty-list text while HttpUrl.getTagByFilterBean
     * maps it to the Tag. The list then reloads from page 1 as a refresh, with the untagged retry
     * re-armed.
     */
    @Override
    public void selectFilter(String tag) {
        noDataText = tag;
        hotWords = HttpUrl.getTagByFilterBean(filterBean, tag);
        LogUtils.w(tag + "4444444" + hotWords);
        setHotWord("stockshot", hotWords);
        page = 1;
        isRefresh = true;
        needMoreData = true;
        showLoadingDialog();
        getData();
    }

    /**
     * Only type 6 is handled, redrawing the list from the current mDatas without a new request; a
     * null event or any other type is ignored.
     */
    public void onEventMainThread(newEvent event) {
        if (event != null) {
            switch (event.type) {
                case 6:
                    if (mHomeGoodsAdapter != null) {
                        mHomeGoodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private String noDataText() {
        String text = "";
        if (HttpUrl.isEnglish()) {
            text = "No [" + noDataText + "] products for " + mView.getContext().getResources().getString(R.string.luoZuan);
        } else {
            text = mView.getContext().getResources().getString(R.string.luoZuan) + "暂无[" + noDataText + "]产品";
        }
        return text;
    }
}
