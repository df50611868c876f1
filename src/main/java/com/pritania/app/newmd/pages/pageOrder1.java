/*
 * Lists stock orders in a vertical list with pull-to-refresh and load-more, and lets the user
 * check orders and delete them in one request. getData fetches one page of 20 by GET and replaces
 * or appends mDatas according to the inherited isRefresh flag, stepping page back when a load-more
 * fails. Check mode is the showCk flag on the hosting OrderNewActivity, to which mContext is cast.
 * A long press turns check mode on, and showBtn then shows the button bar, or hides it and clears
 * all checks. A row counts as checked through isCk on its first order item, which handleAll,
 * ckset, del and resetData read or write.
 */
package com.pritania.app.newmd.pages;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.adapter.Order1Adapter;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.bean.orderDataBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class pageOrder1 extends BasePage {
    RecyclerView mRv;
    /**
     * Shared with Order1Adapter as the same list object, so updates are made in place and followed
     * by a notify.
     */
    private List<orderDataBean.DataBean> mDatas = new ArrayList<>();
    private Order1Adapter mOrderAdapter;
    private int page = 1;
    /**
     * A page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Bar holding tvAll and tvDel; visible only in check mode.
     */
    private LinearLayout mLlBtn;
    private TextView tvAll;
    private TextView tvDel;

    public pageOrder1(Context context) {
        super(context);
        initview(R.layout.page_new_order);
    }

    @Override
    public void initview(int layout) {
        mView = View.inflate(mContext, layout, null);
        ButterKnife.inject(this, mView);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        mLlBtn = (LinearLayout) mView.findViewById(R.id.llbtn);
        tvAll = (TextView) mView.findViewById(R.id.tvall);
        tvDel = (TextView) mView.findViewById(R.id.delck);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAll();
            }
        });


        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del();
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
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

    @Override
    public void initdata() {
        // Loads only while the inherited hasData is false; otherwise it just brings the bar and
        // the checks in line with the activity's showCk.
        if (!hasData) {
            getData();
        } else {
            showBtn();
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    private void getData() {
        Map map = new HashMap();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tok = sp.getString("TOKEN", "");
        map.put("token", tok);
        map.put("page_size", pageSize + "");
        map.put("page_no", page + "");
        map.put("goods_type", "stocks");
        // The same token and paging values go into both the map and the GET query string.
        String urlStr = HttpUrl.NEW_ORDER +
                "?goods_type=stocks" +
                "&token=" + tok +
                "&page_size=" + pageSize +
                "&page_no=" + page;
        VolleyUtils.volleyRequest(mContext,
                urlStr,
                map,
                map,
                Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int resultCode, String response) {
                        LogUtils.w("getData-res-" + response);
                        orderDataBean bean = new Gson().fromJson(response, orderDataBean.class);
                        if (bean.result) {
                            if (isRefresh) {
                                //刷新完成
                                materialRefreshLayout.finishRefresh();
                                mDatas.clear();
                                mDatas.addAll(bean.data);
                            } else {
                                //刷新完成
                                materialRefreshLayout.finishRefreshLoadMore();
                                mDatas.addAll(bean.data);
                            }

                            // With pageSize 20, a page of 20 orders keeps load-more on and a page
                            // of 7 turns it off.
                            if (bean.data.size() < pageSize) {
                                materialRefreshLayout.setLoadMore(false);
                            } else {
                                materialRefreshLayout.setLoadMore(true);
                            }

                            // The adapter and its long-click listener are made on the first
                            // successful load, so until then mRv has no adapter and long presses
                            // do nothing.
                            if (mOrderAdapter == null) {
                                mOrderAdapter = new Order1Adapter(mContext, mDatas, pageOrder1.this);
                                mOrderAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                                    @Override
                                    public void onItemLongClick(View v, int position, Object object) {
                                        // In normal mode the first long press checks the pressed
                                        // row and switches the activity into check mode; in check
                                        // mode a long press only refreshes the bar.
                                        if (!((OrderNewActivity) mContext).showCk) {
                                            mDatas.get(position).order_items.get(0).isCk = true;
                                            ((OrderNewActivity) mContext).showCk = true;
                                            mOrderAdapter.notifyDataSetChanged();
                                        }
                                        showBtn();
                                    }
                                });
                                mRv.setAdapter(mOrderAdapter);
                            } else {
                                mOrderAdapter.notifyDataSetChanged();
                            }
                            // Runs after every successful load, so rows loaded outside check mode
                            // are unchecked at once.
                            showBtn();
                        } else {
                            // A false result stops the spinner and rolls back a load-more page.
                            // Code 40110 also writes ISCHECK and EXIT to userinfo and shows the
                            // server's msg.
                            finishLoad();
                            if (bean.code == 40110) {
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                                mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                                showMsg(bean.msg);
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String error) {
                        LogUtils.w("getData-fail");
                        finishLoad();
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Stops the indicator that isRefresh names. After a failed load-more, page steps back, for
     * example from 4 to 3, so the next load-more asks for 4 again; page never drops below 1.
     */
    private void finishLoad() {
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
     * Sends the order_id of every checked row in one ids list; with nothing checked it shows a
     * message and sends no request.
     */
    private void del() {
        Map map = new HashMap();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tok = sp.getString("TOKEN", "");
        map.put("token", tok);
        List temp = new ArrayList<>();
        for (orderDataBean.DataBean dataBean : mDatas) {
            if (dataBean.order_items.get(0).isCk) {
                temp.add(dataBean.order_id);
            }
        }
        if (temp.size() == 0) {
            showMsg("请先选择需要删除的数据！");
            return;
        }
        map.put("ids", temp);

        LogUtils.w("deldata-orderrrrrrr", new JSONObject(map).toString());
        showLoadingDialog();
        // Method 1 is Volley's Request.Method.POST. Any response reloads page 1 as a refresh that
        // replaces the list; a failure leaves the list and its checks as they were.
        VolleyUtils.volleyRequestFordelord(mContext,
                HttpUrl.NEW_ORDER_DEL,
                map,
                map,
                1, 831, new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int resultCode, String response) {
                        LogUtils.w("getData-res-" + response);
                        isRefresh = true;
                        page = 1;
                        getData();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String error) {
                        LogUtils.w("getData-fail");
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Acts only on events of type 5 by running showBtn; it ignores every other type.
     */
    public void onEventMainThread(newEvent res) {
        if (res.type == 5) {
            showBtn();
        }
    }

    /**
     * Outside check mode the bar is hidden, and every check and the 'all' toggle are cleared. In
     * check mode with a single checked row, the toggle is shown selected.
     */
    private void showBtn() {
        if (((OrderNewActivity) mContext).showCk) {
            mLlBtn.setVisibility(View.VISIBLE);
            if (mDatas.size() == 1 && mDatas.get(0).order_items.get(0).isCk) {
                tvAll.setSelected(true);
            }
        } else {
            mLlBtn.setVisibility(View.GONE);
            resetData();
        }
        if (mOrderAdapter != null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    private void handleAll() {
        // Toggles 'all' first, then copies its new state to every row. mOrderAdapter exists only
        // after a successful load, so it is notified only when present.
        tvAll.setSelected(!tvAll.isSelected());
        for (orderDataBean.DataBean dataBean : mDatas) {
            dataBean.order_items.get(0).isCk = tvAll.isSelected();
        }
        if (mOrderAdapter != null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For true, it selects 'all' only when the number of checked rows equals the row count. With 3
     * rows, 3 checked selects it and 2 checked leaves it unchanged; an empty list counts as all
     * checked. For false, 'all' is always cleared.
     */
    public void ckset(boolean b) {
        if (b) {
            int i = 0;
            for (orderDataBean.DataBean dataBean : mDatas) {
                if (dataBean.order_items.get(0).isCk) {
                    i++;
                }
            }
            if (i == mDatas.size()) {
                tvAll.setSelected(b);
            }
        } else {
            tvAll.setSelected(b);
        }
    }

    /**
     * Unchecks every row and deselects 'all'; showBtn calls it when check mode is off.
     */
    private void resetData() {
        if (mDatas != null && mDatas.size() > 0) {
            for (orderDataBean.DataBean dataBean : mDatas) {
                dataBean.order_items.get(0).isCk = false;
            }
        }
        tvAll.setSelected(false);
    }
}
