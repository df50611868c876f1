/*
 * Gem home page content: a horizontal tag strip over a three-column product grid, filled page by
 * page from the gem search endpoint. The first initdata call fetches the tags with goods_type=gem,
 * makes the first one the active filter through initFilter, and then loads page 1 even if the tag
 * request failed. Refresh, load-more and tag selection each set page, isRefresh and needMoreData
 * and then call getData, whose response either replaces or appends to mDatas. An empty result for
 * a tagged refresh shows a no-data tip and triggers a single repeat of the query without Tag.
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
import com.pritania.app.newmd.adapter.HomeGoods4Adapter;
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

/**
 * 彩宝首页（内容部分）
 */

public class pageH4 extends BasePage {

    /**
     * Shared with HomeGoods4Adapter by reference. It is cleared and refilled in place, which is
     * why notifyDataSetChanged alone updates the grid.
     */
    private List<ktBean.cKtBean> mDatas = new ArrayList<>();
    /**
     * Page index, starting at 1, sent as pageIndex. Load-more increments it before the request,
     * and finishLoading decrements it on failure.
     */
    private int page = 1;
    /**
     * Both the requested page size and the cutoff for load-more: if fewer than 12 rows come back,
     * no further pages are offered.
     */
    private int pageSize = 12;

    /**
     * Package-private fields set by pageH4$$ViewInjector during ButterKnife.inject.
     */
    RecyclerView mRv;
    RecyclerView mRvFilter;

    private TextView mTipe;
    private FilterBean filterBean;
    /**
     * Tag for the search. It stays null until a tag list or selection provides one, and no Tag is
     * sent while it is null or empty.
     */
    private String hotWords;
    /**
     * True after a refresh or tag change. While it is true, Tag also goes out on load-more and one
     * untagged retry is allowed; the retry sets it false.
     */
    private boolean needMoreData = true;
    private HomeFilterAdapter mHomeFilterAdapter;
    private HomeGoods4Adapter mHomeGoodsAdapter;
    /**
     * Label shown inside the no-data message.
     */
    private String noDataText = "";
    private MaterialRefreshLayout materialRefreshLayout;

    public pageH4(Context context) {
        super(context);
        // initview runs in the constructor, so the views are ready before initdata starts any
        // request.
        initview(R.layout.page_new_h1);
    }

    @Override
    public void initview(int layoutId) {
        LogUtils.w("彩宝首页");
        mView = View.inflate(mContext, layoutId, null);


        // Assigns mRv and mRvFilter, which the next lines use.
        ButterKnife.inject(this, mView);

        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(linearLayoutManager);

        mTipe = (TextView) mView.findViewById(R.id.rvtipe);

        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down goes back to page 1 as a replacing load, with tag sending and the untagged
            // retry re-enabled.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                /**
                 * 刷新
                 */

                isRefresh = true;
                needMoreData = true;
                page = 1;
                getData();
            }

            // page is raised before the request; a failure lowers it again in finishLoading.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                page++;
                getData();
            }
        });
        // Creates the grid adapter over mDatas once; a later initview call only refreshes it.
        if (mHomeGoodsAdapter == null) {

            mHomeGoodsAdapter = new HomeGoods4Adapter(mContext, mDatas);
            mRv.setAdapter(mHomeGoodsAdapter);
        } else {
            mHomeGoodsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initdata() {
        // hasData is inherited from BasePage. Only the first initdata call starts the tag fetch,
        // which then chains into the first product load.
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
        Map<String, Object> paramsMap = new HashMap();

        String language = Locale.getDefault().getLanguage();
        // The tag list is requested for goods_type=gem, with lang=en fixed in the URL.
        String url = HttpUrl.HOME_CATE_HOT+"?goods_type=gem&lang=en";
        VolleyUtils.volleyRequest(mContext, url, paramsMap, paramsMap, Request.Method.GET, 831,
                new VolleyUtils.OnDownDataCompletedListener() {

                    @Override
                    public void onResponse(String dataTag, int dataCode, String jsonResult) {
                        filterBean = new Gson().fromJson(jsonResult, FilterBean.class);
                        LogUtils.w("getHotWords-inlay-" + jsonResult);

                        // If parsing gives null or result is false, no filter strip is set up and
                        // hotWords stays null, so the first product load sends no Tag.
                        if (filterBean!=null&&filterBean.result) {
                            initFilter();

                        }
                        // Both callbacks continue to the product load, so the grid fills even when
                        // the tag request fails.
                        showLoadingDialog();
                        getData();
                    }

                    @Override
                    public void onFailure(String dataTag, int dataCode, String jsonResult) {
                        LogUtils.w("getHotWords-fail");
                        showLoadingDialog();
                        getData();
                    }
                });
    }

    private void getData() {
        Map<String, Object> paramsMap = new HashMap();
        // Token from the userinfo preferences, or an empty string if none has been stored.
        paramsMap.put("token", mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", ""));
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageIndex", page + "");
        /**
         是否上架（1：上架）
         */
        paramsMap.put("OnShelves", "1");

        // An empty hotWords omits Tag, so the search is not filtered. After the untagged retry,
        // load-more goes on with the untagged list.
        if (!TextUtils.isEmpty(hotWords) && (isRefresh || needMoreData)) {

            paramsMap.put("Tag", hotWords);
        }

        VolleyUtils.volleyRequest(mContext, HttpUrl.GEMS_SEARCH, paramsMap, paramsMap, Request.Method.POST, 831,
                new VolleyUtils.OnDownDataCompletedListener() {

                    @Override
                    public void onResponse(String dataTag, int dataCode, String jsonResult) {
                        LogUtils.w("getData-res-" + jsonResult);
                        // The response is parsed twice: NewGoodsBean for the result flag, code and
                        // msg, and StocksSearchResultUtil's ktBean for the rows.
                        NewGoodsBean dataBean = new Gson().fromJson(jsonResult, NewGoodsBean.class);
                        ktBean ktJsonBeanData = StocksSearchResultUtil.jsonToKtObjuct(jsonResult);
                        if (dataBean.result) {

                            // A refresh replaces mDatas; load-more appends to it.
                            if (isRefresh) {
                                materialRefreshLayout.finishRefresh();
                                mDatas.clear();
                                mDatas.addAll(ktJsonBeanData.rows);
                                if (mDatas.size() == 0) {
                                    mTipe.setText(noDataText());
                                    mTipe.setVisibility(View.VISIBLE);
                                    mRv.setVisibility(View.GONE);
                                    // 当前标签无数据时，去掉标签再查一次
                                    if (needMoreData) {
                                        // The parameter map is built inside getData before it
                                        // returns, so the retry goes out without Tag while
                                        // hotWords is blank for the call. Putting the tag back
                                        // keeps it for the next refresh. Once needMoreData is
                                        // false, an empty refresh landing here does not retry
                                        // again.
                                        String tag = hotWords;
                                        hotWords = "";
                                        getData();
                                        hotWords = tag;
                                        needMoreData = false;
                                    }
                                } else {
                                    // Also the path for a retry that finds rows: the no-data tip
                                    // from the tagged query is hidden again.
                                    mTipe.setVisibility(View.GONE);
                                    mRv.setVisibility(View.VISIBLE);
                                }
                            } else {

                                materialRefreshLayout.finishRefreshLoadMore();
                                mDatas.addAll(ktJsonBeanData.rows);
                            }
                            // Worked case with pageSize 12: 12 rows keep load-more on and 5 rows
                            // switch it off. An exactly full last page means one extra load-more
                            // that returns 0 rows and then switches it off.
                            if (ktJsonBeanData.rows.size() < pageSize) {

                                materialRefreshLayout.setLoadMore(false);
                            } else {
                                materialRefreshLayout.setLoadMore(true);
                            }

                            // Normally created in initview already; this covers the case where it
                            // is still null.
                            if (mHomeGoodsAdapter == null) {

                                mHomeGoodsAdapter = new HomeGoods4Adapter(mContext, mDatas);
                                mRv.setAdapter(mHomeGoodsAdapter);
                            } else {
                                mHomeGoodsAdapter.notifyDataSetChanged();
                            }
                        } else {

                            // result=false is handled like a network failure: the indicators stop
                            // and a load-more page number is rolled back.
                            finishLoading();
                            // Code 40110 writes ISCHECK=false and EXIT=true to userinfo and shows
                            // the server msg; any other code is silent.
                            if (dataBean.code == 40110) {
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                                showMsg(dataBean.msg);
                            }

                        }

                        // Hides the dialog whatever the result was.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String dataTag, int dataCode, String jsonResult) {
                        LogUtils.w("getData-fail");
                        finishLoading();
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Stops the active indicator. For load-more it reverses the earlier page++, so a failed page 2
     * leaves page at 1 and the next load-more asks for page 2 again.
     */
    private void finishLoading() {
        if (isRefresh) {
            materialRefreshLayout.finishRefresh();
        } else {
            materialRefreshLayout.finishRefreshLoadMore();
            page--;
        }
    }

    private void initFilter() {


        // Built once. Labels come from en_rows in English and from rows otherwise, and the page
        // itself is handed to the adapter.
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

        // Makes the first tag the default. The tag that is sent always comes from rows, while the
        // English no-data label comes from en_rows at the same index.
        if (filterBean.rows!=null&&filterBean.rows.size()>0){
            hotWords =  filterBean.rows.get(0);
            if (HttpUrl.isEnglish()) {
                noDataText =  filterBean.en_rows.get(0);
            } else {
                noDataText = filterBean.rows.get(0);
            }

            // Passes the default to setHotWord under gemshot. With no tags it passes an empty
            // string and leaves hotWords as it was.
            setHotWord("gemshot",hotWords);
        }else {
            setHotWord("gemshot","");
        }



    }


    /**
     * key becomes the no-data label, and HttpUrl.getTagByFilterBean turns it into the tag that is
     * sent. Page, refresh mode and needMoreData are then reset as in onRefresh, with a loading
     * dialog shown before the request.
     */
    @Override
    public void selectFilter(String key) {

        noDataText = key;
        hotWords = HttpUrl.getTagByFilterBean(filterBean, key);
        LogUtils.w(key+"4444444"+hotWords);

        setHotWord("gemshot",hotWords);
        page = 1;
        isRefresh = true;
        showLoadingDialog();
        needMoreData = true;

        getData();
    }

    /**
     * Example: label X in English gives "No [X] products for " followed by the gems string;
     * otherwise the gems string is followed by 暂无[X]产品.
     */
    private String noDataText() {
        if (HttpUrl.isEnglish()) {
            return "No [" + noDataText + "] products for " + mView.getContext().getResources().getString(R.string.gems);
        } else {
            return mView.getContext().getResources().getString(R.string.gems) + "暂无[" + noDataText + "]产品";
        }
    }
}
