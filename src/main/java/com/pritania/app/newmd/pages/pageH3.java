/*
 * Shows the inlay home content: a horizontal strip of filter tags above a three-column product
 * grid that fills a page at a time from the inlay search endpoint. On the first initdata call it
 * fetches the tag list, makes the first tag the current filter, and then loads page 1 whether or
 * not the tag fetch worked. Pull-to-refresh, picking a tag and load-more all end in getData.
 * getData reads the shared fields page, hotWords, isRefresh and needMoreData to build its request
 * and to decide whether to replace or extend mDatas. When a tagged refresh comes back empty, it
 * shows a no-data message and repeats the query once without the tag.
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
import com.pritania.app.newmd.adapter.HomeGoods3Adapter;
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
 * 镶嵌首页（内容部分）
 */

public class pageH3 extends BasePage {

    /**
     * Backing list of the product grid. The adapter is built on this same instance, so the list is
     * only cleared and refilled, never reassigned, and notifyDataSetChanged is enough to redraw.
     */
    private List<ktBean.cKtBean> mDatas = new ArrayList<>();
    /**
     * 1-based page index sent as pageIndex. It is reset to 1 on refresh or tag change, raised by
     * load-more, and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Rows requested per page, and also the load-more threshold: a page with fewer than 12 rows
     * switches load-more off.
     */
    private int pageSize = 12;
    /**
     * Package-private so that pageH3$$ViewInjector can assign it, together with mRvFilter, during
     * ButterKnife.inject.
     */
    RecyclerView mRv;
    RecyclerView mRvFilter;
    private FilterBean filterBean;
    /**
     * Tag sent with the search. It stays null until initFilter or selectFilter sets it, and a null
     * or empty value sends no Tag.
     */
    private String hotWords;
    /**
     * While true, Tag also goes out on load-more, and an empty tagged refresh may retry untagged.
     * The retry sets it false; a refresh or tag change sets it true again.
     */
    private boolean needMoreData = true;
    private HomeFilterAdapter mHomeFilterAdapter;
    private HomeGoods3Adapter mHomeGoodsAdapter;
    /**
     * Label of the current tag, inserted into the no-data message by noDataText().
     */
    private String noDataText = "";
    private TextView mTipe;

    private MaterialRefreshLayout materialRefreshLayout;

    public pageH3(Context context) {
        super(context);
        // The layout is inflated here, so mView and the bound views exist once the constructor
        // returns; data loads only later, from initdata.
        initview(R.layout.page_new_h1);
    }

    @Override
    public void initview(int layoutId) {
        LogUtils.w("成品首页");
        mView = View.inflate(mContext, layoutId, null);


        // Must run before the layout managers below are set, because it is what assigns mRv and
        // mRvFilter.
        ButterKnife.inject(this, mView);

        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(linearLayoutManager);

        mTipe = (TextView) mView.findViewById(R.id.rvtipe);

        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down starts over: page 1, replace the list, and allow both the tag and the one
            // untagged retry again.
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

            // Advances page before the request. If the request fails, finishLoading steps it back,
            // so the same page is asked for next time.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                page++;
                getData();
            }
        });
        // Creates the grid adapter over mDatas once; a later initview call only refreshes it.
        if (mHomeGoodsAdapter == null) {

            mHomeGoodsAdapter = new HomeGoods3Adapter(mContext, mDatas);
            mRv.setAdapter(mHomeGoodsAdapter);
        } else {
            mHomeGoodsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initdata() {
        // hasData comes from BasePage, so the tag fetch and first product load start on the first
        // initdata call only, and later calls do nothing.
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
        String url = HttpUrl.HOME_CATE_HOT+"?goods_type=inlay&lang=en";
        VolleyUtils.volleyRequest(mContext, url, paramsMap, paramsMap, Request.Method.GET, 831,
                new VolleyUtils.OnDownDataCompletedListener() {

                    @Override
                    public void onResponse(String dataTag, int dataCode, String jsonResult) {
                        filterBean = new Gson().fromJson(jsonResult, FilterBean.class);
                        LogUtils.w("getHotWords-inlay-" + jsonResult);

                        // A null parse or result=false leaves the filter strip without an adapter
                        // and hotWords still null, so the first product load is untagged.
                        if (filterBean!=null&&filterBean.result) {
                            initFilter();

                        }
                        // Both callbacks go on to the product load, so a failed tag fetch still
                        // fills the grid, just without a tag.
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
        // Token is read from the userinfo preferences; when none is saved, an empty string is
        // sent.
        paramsMap.put("token", mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", ""));
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("pageIndex", page + "");
        /**
         是否上架（1：上架）
         */
        paramsMap.put("OnShelves", "1");

        // Tag is sent only when non-empty. Clearing hotWords to "" therefore drops the filter from
        // the query. After the untagged retry, load-more goes on with the untagged list.
        if (!TextUtils.isEmpty(hotWords) && (isRefresh || needMoreData)) {

            paramsMap.put("Tag", hotWords);
        }
        VolleyUtils.volleyRequest(mContext, HttpUrl.INLAY_SEARCH, paramsMap, paramsMap, Request.Method.POST, 831,
                new VolleyUtils.OnDownDataCompletedListener() {

                    @Override
                    public void onResponse(String dataTag, int dataCode, String jsonResult) {
                        LogUtils.w("getData-res-" + jsonResult);
                        // The same JSON is read twice: NewGoodsBean supplies result, code and msg,
                        // while the ktBean from StocksSearchResultUtil supplies the rows put into
                        // mDatas.
                        NewGoodsBean dataBean = new Gson().fromJson(jsonResult, NewGoodsBean.class);
                        ktBean ktJsonBeanData = StocksSearchResultUtil.jsonToKtObjuct(jsonResult);
                        if (dataBean.result) {

                            // isRefresh picks replace versus append. The caller sets it before
                            // getData, and this callback never changes it.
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
                                        // getData builds its parameter map before returning, so
                                        // blanking hotWords just for this call sends the retry
                                        // without Tag. Restoring it right after keeps the selected
                                        // tag for the next refresh. With needMoreData then false,
                                        // an empty refresh that reaches this branch does not retry
                                        // again.
                                        String tag = hotWords;
                                        hotWords = "";
                                        getData();
                                        hotWords = tag;
                                        needMoreData = false;
                                    }
                                } else {
                                    // Also reached by the untagged retry when it returns rows,
                                    // which hides the no-data message set for the tagged query.
                                    mTipe.setVisibility(View.GONE);
                                    mRv.setVisibility(View.VISIBLE);
                                }
                            } else {

                                materialRefreshLayout.finishRefreshLoadMore();
                                mDatas.addAll(ktJsonBeanData.rows);
                            }
                            // Example with pageSize 12: a page of 7 rows turns load-more off,
                            // while a full page of 12 leaves it on. If nothing follows, the next
                            // load-more returns 0 rows and turns it off then.
                            if (ktJsonBeanData.rows.size() < pageSize) {

                                materialRefreshLayout.setLoadMore(false);
                            } else {
                                materialRefreshLayout.setLoadMore(true);
                            }

                            // Normally already created in initview; this branch only covers an
                            // adapter that is still null.
                            if (mHomeGoodsAdapter == null) {

                                mHomeGoodsAdapter = new HomeGoods3Adapter(mContext, mDatas);
                                mRv.setAdapter(mHomeGoodsAdapter);
                            } else {
                                mHomeGoodsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A result=false reply is handled like a failed request: the spinner
                            // stops and a load-more page number is rolled back.
                            finishLoading();

                            // On code 40110 the userinfo flags ISCHECK and EXIT are set to false
                            // and true, and the server's msg is shown; other codes show nothing.
                            if (dataBean.code == 40110) {
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                                showMsg(dataBean.msg);
                            }

                        }
                        // Runs for both values of result.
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
     * Ends whichever indicator is active. For load-more it also undoes the page++ from
     * onRefreshLoadMore: if page 3 fails, page goes back to 2, so the next load-more asks for 3
     * again. The guard keeps page at 1 or more.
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

    private void initFilter() {


        // The filter adapter is built once. In English it shows en_rows, otherwise rows, and it
        // receives this page.
        if (mHomeFilterAdapter == null) {
            if (HttpUrl.isEnglish()) {
                mHomeFilterAdapter = new HomeFilterAdapter(mContext, filterBean.en_rows, pageH3.this);
            } else {
                mHomeFilterAdapter = new HomeFilterAdapter(mContext, filterBean.rows, pageH3.this);
            }

            mRvFilter.setAdapter(mHomeFilterAdapter);
        } else {
            mHomeFilterAdapter.notifyDataSetChanged();
        }

        // The first tag becomes the default filter. hotWords always comes from rows, even in
        // English where the label comes from en_rows, so the query value and the shown label come
        // from different lists at the same index.
        if (filterBean.rows != null&&filterBean.rows.size()>0){
            hotWords =  filterBean.rows.get(0);
            if (HttpUrl.isEnglish()) {
                noDataText =  filterBean.en_rows.get(0);
            } else {
                noDataText = filterBean.rows.get(0);
            }

            // Hands the default tag to setHotWord under the key inlayshot.
            setHotWord("inlayshot",hotWords);

        }else {
            // hotWords is left unchanged here. On the first load it is still null, so no Tag is
            // sent.
            setHotWord("inlayshot","");
        }




    }


    /**
     * key is kept as the label for the no-data message, and HttpUrl.getTagByFilterBean maps it to
     * the tag that is actually sent. The resets below match onRefresh, plus a loading dialog.
     */
    @Override
    public void selectFilter(String key) {

        noDataText = key;
        hotWords = HttpUrl.getTagByFilterBean(filterBean, key);
        LogUtils.w(key+"4444444"+hotWords);
        setHotWord("inlayshot", hotWords);

        page = 1;
        isRefresh = true;
        needMoreData = true;
        showLoadingDialog();
        getData();
    }

    /**
     * Example: for label X in English the message is "No [X] products for " plus the inlays
     * string; otherwise the inlays string comes first, followed by 暂无[X]产品.
     */
    private String noDataText() {
        if (HttpUrl.isEnglish()) {
            return "No [" + noDataText + "] products for " + mView.getContext().getResources().getString(R.string.inlays);
        } else {
            return mView.getContext().getResources().getString(R.string.inlays) + "暂无[" + noDataText + "]产品";
        }
    }
}
