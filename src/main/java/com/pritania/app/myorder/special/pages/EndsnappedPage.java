/*
 * Shows a paged, pull-to-refresh list of ended, available auctions and lets the user move one
 * item's payment deadline. initdata, the refresh gestures, refreshData and refreshFilter all end
 * in loadData. loadData builds the query as both a URL and requestMap and sends it with code 148.
 * The reply fills mData through setdata, which also owns the adapter. delayTime saves the row and
 * opens a date picker whose choice goes to delay, a PUT answered with code 354 that removes the
 * row on success.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.special.adapters.EndsnapAdapter;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.myorder.views.pickwheelview.TimePickerView;
import com.pritania.app.utils.SharePrefsUtil;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndsnappedPage extends BasePage implements VolleyUtils.OnDownDataCompletedListener {

    private List<SpecialProduct> mData = new ArrayList<>();
    /**
     * Fixed at construction and also passed to EndsnapAdapter. Zero picks the start endpoint with
     * no status filter; any other value picks the manager endpoint plus the status filters.
     */
    private int mFlag;

    private MaterialRefreshLayout materialRefreshLayout;
    private LoadingLayout mLoading;
    private RecyclerView mRv;

    /**
     * Shared by loadData and delay; each clears it first, so one request never carries keys left
     * by the other.
     */
    private Map<String, Object> requestMap = new HashMap<>();
    private EndsnapAdapter mEndsnapAdapter;
    /**
     * Status chosen in the host activity, copied in by refreshData and read by loadData only when
     * mFlag is non-zero; values outside 1 to 5 add no filter.
     */
    private int status = 1;
    private boolean[] time = new boolean[]{true, true, true, true, true, false};
    private TimePickerView pvTime;
    /**
     * Row index saved by delayTime, read in delay for the _id and again when the 354 reply removes
     * the row.
     */
    private int curPosition;

    private BXFilterBean bxFilterBean;

    public EndsnappedPage(Context context, int mFlag) {
        super(context);
        this.mFlag = mFlag;
        initview(R.layout.page_endsnap);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mRv = (RecyclerView) mView.findViewById(R.id.rv);
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Pull-down restarts at page 1 and replaces rows; pull-up asks for the next page and
        // appends. The reply handlers read isRefresh to tell the two apart. They step curPage back
        // when a load-more page is empty or fails, so 3 returns to 2.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                curPage++;
                loadData();
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(4);
                initdata();
            }
        });
    }

    @Override
    public void initdata() {
        mLoading.setStatus(4);
        isRefresh = true;
        curPage = 1;
        loadData();
    }

    public void loadData() {
        String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.clear();
        requestMap.put("token", TOKEN);
        requestMap.put("is_auction_ended", "true");
        requestMap.put("is_available", "true");
        requestMap.put("page", curPage + "");
        requestMap.put("page_size", page_size);
        StringBuffer sb = null;
        // Each status flag is written twice, into sb for the URL and into requestMap, and the two
        // must stay in step. Status 2 adds only is_hammer_defaulted=true, and 3 only
        // is_auction_pass=true. Statuses 1, 4 and 5 set both of those to false, with 4 and 5 also
        // setting is_hammer_paid to true and false.
        if (mFlag != 0) {
            sb = new StringBuffer();
            if (status == 1) {
                sb.append("&is_hammer_defaulted=false");
                requestMap.put("is_hammer_defaulted", "false");
                sb.append("&is_auction_pass=false");
                requestMap.put("is_auction_pass", "false");
            } else if (status == 2) {
                sb.append("&is_hammer_defaulted=true");
                requestMap.put("is_hammer_defaulted", "true");
            } else if (status == 3) {
                sb.append("&is_auction_pass=true");
                requestMap.put("is_auction_pass", "true");
            } else if (status == 4) {
                sb.append("&is_hammer_defaulted=false");
                requestMap.put("is_hammer_defaulted", "false");
                sb.append("&is_auction_pass=false");
                requestMap.put("is_auction_pass", "false");
                sb.append("&is_hammer_paid=true");
                requestMap.put("is_hammer_paid", "true");
            } else if (status == 5) {
                sb.append("&is_hammer_defaulted=false");
                requestMap.put("is_hammer_defaulted", "false");
                sb.append("&is_auction_pass=false");
                requestMap.put("is_auction_pass", "false");
                sb.append("&is_hammer_paid=false");
                requestMap.put("is_hammer_paid", "false");
            }
        }
        // With mFlag 0, sb stays null and the URL ends at page_size; the category, when the filter
        // has one, is appended after any status flags.
        String url = (mFlag == 0 ? HttpUrl.SPECIAL_AUCTION_START : HttpUrl.SPECIAL_AUCTION_MANAGER) + "?token=" + TOKEN + "&is_auction_ended=true" +
                "&is_available=true&page=" + curPage + "&page_size=" + page_size + (sb == null ? "" : sb.toString());
        if (bxFilterBean != null && bxFilterBean.category != null) {
            requestMap.put("category", bxFilterBean.category);
            url += ("&category=" + bxFilterBean.category);
        }
        volleyOperation(url, requestMap, Request.Method.GET, 148);
    }

    private void volleyOperation(String url, Map<String, Object> sendMap, int method, int unique) {
        // log only the path so the token in the query string stays out of the log
        int queryStart = url.indexOf('?');
        LogUtils.w("endsnap--", queryStart >= 0 ? url.substring(0, queryStart) : url);
        VolleyUtils.volleyRequest(mContext, url, sendMap, sendMap, method, unique, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        LogUtils.w("endsnap-onResponse", result);
        hideLoadingDialog();
        Gson gson = new Gson();
        // The request code tells the replies apart: 148 a list page, 354 a deadline change.
        if (requestCode == 148) {
            setGroupRadioEnable();
            materialRefreshLayout.finishRefresh();
            Type type = new TypeToken<SpecialResponse<List<SpecialProduct>>>() {
            }.getType();
            SpecialResponse<List<SpecialProduct>> response = gson.fromJson(result, type);
            // A refresh reply decides the layout: status 0 and the rows when the result is "true"
            // with rows, status 1 with the empty text otherwise.
            if (isRefresh) {
                if ("true".equals(response.result)) {
                    if (response.rows.size() > 0) {
                        mLoading.setStatus(0);
                        setdata(response.rows);
                    } else {
                        mLoading.setStatus(1);
                        mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                    }
                } else {
                    mLoading.setStatus(1);
                    mLoading.setEmptyText(mContext.getResources().getString(R.string.special_nothing));
                }
            } else {
                // A load-more reply leaves the layout status alone. An empty page steps curPage
                // back and turns load-more off; a failed result steps back and shows the server
                // message but leaves load-more as it was.
                materialRefreshLayout.finishRefreshLoadMore();
                if ("true".equals(response.result)) {
                    if (response.rows.size() > 0) {
                        setdata(response.rows);
                    } else {
                        curPage--;
                        materialRefreshLayout.setLoadMore(false);
                    }
                } else {
                    curPage--;
                    ToastUtils.showShort(response.msg);
                }
            }
        } else if (requestCode == 354) {
            Response response = gson.fromJson(result, Response.class);
            if ("true".equals(response.result)) {
                // Removing the saved row and notifying redraws the list without it; the message
                // shows whether or not the change succeeded.
                mData.remove(curPosition);
                mEndsnapAdapter.notifyDataSetChanged();
            }
            showMsg(response.msg);
        }
    }

    /**
     * Reaches the activity only when the host is SpecialbkmgerActivity; in any other context it
     * does nothing. Runs after every list reply and every list failure.
     */
    private void setGroupRadioEnable() {
        if (mContext instanceof SpecialbkmgerActivity) {
            ((SpecialbkmgerActivity) mContext).setGroupRadioEnable();
        }
    }

    /**
     * Refresh replaces the rows and load-more appends. page_size is a string, hence
     * Integer.valueOf: with page_size "10", a 7-row page turns load-more off and a 10-row page
     * keeps it on. The adapter is made on the first non-empty page and only notified afterwards.
     */
    private void setdata(List<SpecialProduct> response) {
        if (isRefresh) {
            mData.clear();
            mData.addAll(response);
        } else {
            mData.addAll(response);
        }
        if (response.size() < Integer.valueOf(page_size)) {
            materialRefreshLayout.setLoadMore(false);
        } else {
            materialRefreshLayout.setLoadMore(true);
        }
        if (mEndsnapAdapter == null) {
            mEndsnapAdapter = new EndsnapAdapter(mContext, mData, mFlag, this);
            mRv.setAdapter(mEndsnapAdapter);
        } else {
            mEndsnapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a list failure touches the layout and paging: status 2 after a refresh, curPage stepped
     * back after a load-more. The toast runs for every code and joins code and error with no gap,
     * so 354 and "timeout" show as "354timeout".
     */
    @Override
    public void onFailure(String url, int requestCode, String error) {
        hideLoadingDialog();
        if (requestCode == 148) {
            if (isRefresh) {
                mLoading.setStatus(2);
            }
            setGroupRadioEnable();
            materialRefreshLayout.finishRefresh();
            if (!isRefresh) {
                curPage--;
                materialRefreshLayout.finishRefreshLoadMore();
            }
        }
        ToastUtils.showShort(requestCode + error);
    }

    @Override
    public void refreshData() {
        // The cast needs the host to be SpecialbkmgerActivity; the status read here then drives a
        // reload from page 1.
        status = ((SpecialbkmgerActivity) mContext).getStatus();
        initdata();
    }

    /**
     * The row is saved first because the picker callback and the 354 reply both act on it. The
     * picker is built once and reused, so its range start stays at the moment of that first build;
     * Calendar months count from 0, so 11 is the last month.
     */
    public void delayTime(int curPosition) {
        this.curPosition = curPosition;
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(2099, 11, 31);
            pvTime = new TimePickerView.Builder(mContext,
                    new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // date2Millis over 1000 gives whole seconds with the remainder
                            // dropped, so 90,500 ms becomes 90.
                            delay(TimeUtils.date2Millis(date) / 1000);
                        }
                    })
                    .setType(time)
                    .setLabel("", "", "", "", "", "")
                    .setRangDate(selectedDate, endDate)
                    .setTitleText("选择付款截止日期")
                    .build();
            pvTime.setDate(selectedDate);
        }
        pvTime.show();
    }

    /**
     * The loading dialog shown here is hidden by onResponse or onFailure. The deadline goes as a
     * seconds string beside the saved row's _id, with is_hammer_defaulted false.
     */
    private void delay(long time) {
        showLoadingDialog();
        String TOKEN = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.clear();
        requestMap.put("token", TOKEN);
        requestMap.put("oid", mData.get(curPosition)._id);
        requestMap.put("is_hammer_defaulted", "false");
        requestMap.put("hammer_expired_at", time + "");
        // Request code 354 marks the reply as a deadline change, so onResponse removes the row
        // instead of parsing a list.
        volleyOperation(HttpUrl.SPECIAL_AUCTION_MANAGER, requestMap, Request.Method.PUT, 354);
    }

    /**
     * Keeps the filter for every later load, including pull-to-refresh and load-more, and reloads
     * from page 1 at once.
     */
    public void refreshFilter(BXFilterBean bxFilterBean) {
        this.bxFilterBean = bxFilterBean;
        initdata();
    }
}
