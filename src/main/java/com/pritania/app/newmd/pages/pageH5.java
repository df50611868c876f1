/*
 * Shows parcel products in a three-column grid, with a horizontal row of filter tags above it. The
 * first initdata call fetches the tag list, takes the first tag as hotWords, and then runs
 * getData, a paged POST search. Pull-to-refresh, load-more and selectFilter set page and the
 * inherited isRefresh flag before calling getData again. Responses read isRefresh to replace or
 * append mDatas, the list the grid adapter shares. When a tagged refresh finds no rows, a message
 * names the tag and one untagged search follows.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.pritania.app.newmd.adapter.HomeGoods5Adapter;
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

public class pageH5 extends BasePage {
    /**
     * The same list object is handed to HomeGoods5Adapter, so it is cleared and appended in place
     * and the adapter is only notified.
     */
    private List<ktBean.cKtBean> mDatas = new ArrayList<>();
    RecyclerView mRv;
    RecyclerView mRvFilter;
    private TextView mTipe;
    private HomeGoods5Adapter mHomeGoodsAdapter;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * One-based page number sent as pageIndex; load-more raises it before the request, and
     * finishLoading lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * Sent as pageSize; a response with fewer rows than this turns load-more off.
     */
    private int pageSize = 12;
    private HomeFilterAdapter mHomeFilterAdapter;
    private FilterBean filterBean;
    /**
     * Tag sent with the search. initFilter takes it from the first filter row, or selectFilter
     * maps it from the chosen label; it stays null until either runs.
     */
    private String hotWords;
    /**
     * True until the one untagged retry for an empty tagged refresh has been sent; refresh and
     * selectFilter set it back to true.
     */
    private boolean needMoreData = true;
    /**
     * Label put in brackets in the empty-list message: the first tag in the display language, or
     * the label the user picked.
     */
    private String noDataText = "";

    public pageH5(Context context) {
        super(context);
        initview(R.layout.page_new_h1);
    }

    @Override
    public void initview(int layout) {
        LogUtils.w("统包首页");
        mView = View.inflate(mContext, layout, null);
        // Fills mRv and mRvFilter, so it must run before the layout managers below are set on
        // them.
        ButterKnife.inject(this, mView);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(manager);
        mTipe = (TextView) mView.findViewById(R.id.rvtipe);
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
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

        // On the first call the adapter is always null, so it is created over mDatas; any later
        // call only redraws it.
        if (mHomeGoodsAdapter == null) {
            mHomeGoodsAdapter = new HomeGoods5Adapter(mContext, mDatas);
            mRv.setAdapter(mHomeGoodsAdapter);
        } else {
            mHomeGoodsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initdata() {
        // hasData is inherited; the tag list and first search are fetched only while it is false,
        // so later calls do nothing.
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
        Map map = new HashMap();
        String lang = Locale.getDefault().getLanguage();
        // The query fixes goods_type=parcel and lang=en; the display language only chooses between
        // en_rows and rows later, in initFilter.
        String urlStr = HttpUrl.HOME_CATE_HOT + "?goods_type=parcel&lang=en";

        VolleyUtils.volleyRequest(mContext,
                urlStr,
                map,
                map,
                Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int resultCode, String response) {
                        filterBean = new Gson().fromJson(response, FilterBean.class);
                        LogUtils.w("getHotWords-inlay-" + response);
                        // getData runs whether or not filters came back. Without them hotWords
                        // stays unset and the search goes out with no Tag, as it does on failure.
                        if (filterBean != null && filterBean.result) {
                            initFilter();
                        }
                        // The dialog opened here is closed by hideLoadingDialog in each getData
                        // callback.
                        showLoadingDialog();
                        getData();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String error) {
                        LogUtils.w("getHotWords-fail");
                        showLoadingDialog();
                        getData();
                    }
                });
    }

    private void getData() {
        Map map = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tok = sp.getString("TOKEN", "");
        map.put("token", tok);
        map.put("pageSize", pageSize + "");
        map.put("pageIndex", page + "");
        map.put("OnShelves", "1");

        // An empty or null hotWords means an unfiltered search. After the untagged retry,
        // load-more goes on with the untagged list.
        if (!TextUtils.isEmpty(hotWords) && (isRefresh || needMoreData)) {
            map.put("Tag", hotWords);
        }
        VolleyUtils.volleyRequest(mContext,
                HttpUrl.PARCELSSEARCH,
                map,
                map,
                Request.Method.POST, 831, new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int resultCode, String response) {
                        LogUtils.w("getData-res-" + response);
                        // The same response is parsed twice: NewGoodsBean supplies result, code
                        // and msg, and StocksSearchResultUtil builds the row list.
                        NewGoodsBean bean = new Gson().fromJson(response, NewGoodsBean.class);
                        ktBean ktBean = StocksSearchResultUtil.jsonToKtObjuct(response);
                        if (bean.result) {
                            if (isRefresh) {
                                //刷新完成
                                materialRefreshLayout.finishRefresh();
                                mDatas.clear();
                                mDatas.addAll(ktBean.rows);

                                // On an empty tagged refresh the message shows, and hotWords is
                                // cleared only while getData builds its request, which happens
                                // synchronously. Example: hotWords "X" gives zero rows, so a
                                // request without Tag goes out and hotWords is "X" again.
                                // needMoreData is then false, so an empty untagged result sends no
                                // third request. isRefresh stays true, so the untagged result
                                // replaces the list.
                                if (mDatas.size() == 0) {
                                    mTipe.setText(noDataText());
                                    mTipe.setVisibility(View.VISIBLE);
                                    mRv.setVisibility(View.GONE);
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
                                //刷新完成
                                materialRefreshLayout.finishRefreshLoadMore();
                                mDatas.addAll(ktBean.rows);
                            }

                            // Judged on this page alone: with pageSize 12, a page of 12 rows keeps
                            // load-more on and a page of 5 turns it off.
                            if (ktBean.rows.size() < pageSize) {
                                materialRefreshLayout.setLoadMore(false);
                            } else {
                                materialRefreshLayout.setLoadMore(true);
                            }

                            if (mHomeGoodsAdapter == null) {
                                mHomeGoodsAdapter = new HomeGoods5Adapter(mContext, mDatas);
                                mRv.setAdapter(mHomeGoodsAdapter);
                            } else {
                                mHomeGoodsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A false result stops the spinner and, for a load-more, rolls page
                            // back.
                            finishLoading();
                            // For code 40110 the userinfo flags ISCHECK and EXIT are written and
                            // the server's msg is shown; other failure codes change nothing more.
                            if (bean.code == 40110) {
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                                showMsg(bean.msg);
                            }
                        }
                        // Runs after both branches, so the dialog closes on every parsed response.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String error) {
                        LogUtils.w("getData-fail");
                        finishLoading();
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Stops whichever indicator isRefresh names. After a failed load-more, page steps back so the
     * next attempt asks for the same page: if page 3 fails, page drops to 2 and the next load-more
     * requests 3 again. The guard keeps page at least 1.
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
     * The filter adapter is built once, over en_rows for English and over rows otherwise; later
     * calls only redraw it.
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

        // The tag sent is always the first entry of rows, even in English, while the label comes
        // from the first entry of en_rows there. setHotWord stores the tag under "parcelhot", or
        // an empty value when rows is empty.
        if (filterBean.rows != null && filterBean.rows.size() > 0) {
            hotWords = filterBean.rows.get(0);
            if (HttpUrl.isEnglish()) {
                noDataText = filterBean.en_rows.get(0);
            } else {
                noDataText = filterBean.rows.get(0);
            }
            setHotWord("parcelhot", hotWords);
        } else {
            setHotWord("parcelhot", "");
        }

    }

    /**
     * Keeps the chosen display label for the empty message and maps it to a tag with
     * HttpUrl.getTagByFilterBean. It then starts a fresh page-1 refresh that may again make one
     * untagged retry.
     */
    @Override
    public void selectFilter(String filter) {
        noDataText = filter;
        hotWords = HttpUrl.getTagByFilterBean(filterBean, filter);
        LogUtils.w(filter + "4444444" + hotWords);
        setHotWord("parcelhot", hotWords);
        page = 1;
        isRefresh = true;
        needMoreData = true;
        showLoadingDialog();
        getData();
    }

    /**
     * Builds the empty-list message around noDataText in brackets, with the tongbao string
     * resource after it in English and before it otherwise.
     */
    private String noDataText() {
        if (HttpUrl.isEnglish()) {
            return "No [" + noDataText + "] products for " + mView.getContext().getResources().getString(R.string.tongbao);
        }
        return mView.getContext().getResources().getString(R.string.tongbao) + "暂无[" + noDataText + "]产品";
    }
}
