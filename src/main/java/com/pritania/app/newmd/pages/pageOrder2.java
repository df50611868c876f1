/*
 * Shows a paged, pull-to-refresh list of inlay-settings orders and lets the user check rows and
 * delete them together. getData fetches one page with the stored token, then either replaces
 * mDatas on a refresh or appends to it on load-more, and creates the adapter on the first success.
 * Selection mode is the showCk flag of the hosting OrderNewActivity, and each row's check is
 * stored on its first order item's isCk. showBtn, handleAll, ckset and resetData keep the bottom
 * bar, the select-all control and those checks in step. del sends the checked order ids and then
 * reloads from page 1.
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
import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.adapter.Order2Adapter;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.bean.orderDataBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pageOrder2 extends BasePage {


    @InjectView(R.id.rv)
    RecyclerView mRv;

    private Order2Adapter mOrderAdapter;
    /**
     * 1-based page number sent as page_no. Refresh and a successful delete reset it to 1,
     * load-more raises it, and onLoadFailed undoes a failed raise.
     */
    private int page = 1;
    /**
     * Rows asked for per page; a reply with fewer rows than this turns load-more off.
     */
    private int pageSize = 20;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Rows behind the list. Only changed in place with clear and addAll, never reassigned.
     */
    private List<orderDataBean.DataBean> mDatas = new ArrayList<>();
    private LinearLayout mLlBtn;
    private TextView tvAll;
    private TextView tvDel;

    /**
     * The view is built here, so every view field exists before initdata or any listener runs.
     */
    public pageOrder2(Context context) {
        super(context);
        initview(R.layout.page_new_order);
    }

    @Override
    public void initview(int layId) {
        mView = View.inflate(mContext, layId, null);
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
        // Refresh restarts at page 1 and replaces the rows, while load-more asks for the next page
        // and appends it. The inherited isRefresh flag tells the response handler which of the two
        // to finish.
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

    /**
     * Loads only until one load has succeeded and set hasData; after that a call just re-syncs the
     * bar and checks.
     */
    @Override
    public void initdata() {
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

    /**
     * Requests page number page of inlay-settings orders. The token comes from the userinfo
     * preferences, empty if none is stored, and the same values go both into the query string and
     * into params.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tk = sp.getString("TOKEN", "");
        params.put("token", tk);
        params.put("page_size", "" + pageSize);
        params.put("page_no", "" + page);
        params.put("goods_type", "inlay-settings");
        VolleyUtils.volleyRequest(mContext, HttpUrl.NEW_ORDER + "?" + "goods_type=inlay-settings" + "&" + "token=" + tk + "&" + "page_size=" + pageSize + "&" + "page_no=" + page, params, params, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int code, String res) {
                LogUtils.w("getData-res-" + res);
                Gson gson = new Gson();
                orderDataBean pageBean = gson.fromJson(res, orderDataBean.class);

                if (pageBean.result) {
                    if (isRefresh) {
                        materialRefreshLayout.finishRefresh();
                        mDatas.clear();
                        mDatas.addAll(pageBean.data);
                    } else {
                        materialRefreshLayout.finishRefreshLoadMore();
                        mDatas.addAll(pageBean.data);
                    }
                    // A short page marks the end. With pageSize 20, a reply of 7 rows disables
                    // load-more, while a reply of 20 keeps it on.
                    if (pageBean.data.size() < pageSize) {
                        materialRefreshLayout.setLoadMore(false);
                    } else {
                        materialRefreshLayout.setLoadMore(true);
                    }
                    // The adapter and its long-press listener are built once, on the first
                    // successful load; later loads only need a redraw.
                    if (mOrderAdapter == null) {


                        mOrderAdapter = new Order2Adapter(mContext, mDatas,pageOrder2.this);
                        mOrderAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View itemView, int position, Object o) {
                                // a long press switches the list into selection mode and checks the pressed item
                                if (!((OrderNewActivity) mContext).showCk)
                                {


                                    // Needs each row to have at least one order item, and mContext
                                    // must be an OrderNewActivity for the cast.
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

                    showBtn();

                    // Set only on success, so initdata keeps calling getData until a load
                    // succeeds.
                    hasData = true;
                } else {
                    // For code 40110 the ISCHECK and EXIT preferences are written and the server
                    // message is shown. Every failed result then rolls back the paging state.
                    if (pageBean.code == 40110) {
                        mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                        mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                        showMsg(pageBean.msg);
                    }
                    onLoadFailed();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(String url, int code, String res) {
                LogUtils.w("getData-fail");
                onLoadFailed();
                hideLoadingDialog();

            }
        });


    }

    /**
     * Stops whichever animation is running. A failed load-more undoes its page++: if page 3 fails,
     * page goes back to 2 and the next load-more asks for 3 again. page never drops below 1.
     */
    private void onLoadFailed() {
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
     * Deletes all checked rows in one request keyed by order_id. With nothing checked it shows a
     * message and sends nothing. On failure only the dialog is hidden, so the checks and rows stay
     * as they were.
     */
    private void del() {

        Map<String, Object> params = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tk = sp.getString("TOKEN", "");
        params.put("token", tk);

        List<Object> spjson = new ArrayList<Object>();
        for (orderDataBean.DataBean lis : mDatas) {
            if (lis.order_items.get(0).isCk) {
                spjson.add(lis.order_id);
            }
        }
        if (spjson.size() == 0) {
            showMsg("请先选择需要删除的数据！");
            return;
        }
        params.put("ids", spjson);
        LogUtils.w("deldata-orderrrrrrr", spjson.toString());

        showLoadingDialog();

        VolleyUtils.volleyRequestFordelord(mContext, HttpUrl.NEW_ORDER_DEL, params, params, 1, 831, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String url, int code, String res) {
                LogUtils.w("getData-res-" + res);

                // Reloads as a page-1 refresh so mDatas is replaced, not appended to.
                isRefresh = true;
                page = 1;


                getData();


                hideLoadingDialog();
            }

            @Override
            public void onFailure(String url, int code, String res) {
                LogUtils.w("getData-fail");
                hideLoadingDialog();

            }
        });


    }
    /**
     * Only event type 5 is acted on; it re-syncs the bar and checks.
     */
    public void onEventMainThread(newEvent event) {
        if (event.type==5) {
            showBtn();
        }
    }
    /**
     * In selection mode the bar is shown, and a one-row list with its row checked marks select-all. Leaving the mode
     * hides the bar and clears every check.
     */
    private void showBtn() {
        if (((OrderNewActivity) mContext).showCk) {
            mLlBtn.setVisibility(View.VISIBLE);
            if(mDatas.size()==1&&mDatas.get(0).order_items.get(0).isCk){
                tvAll.setSelected(true);
            }
        } else {
            mLlBtn.setVisibility(View.GONE);
            resetData();
        }
        // mOrderAdapter stays null until the first successful load.
        if(mOrderAdapter!=null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips select-all and copies its new state to every row: from off it checks all rows, from on
     * it clears them all.
     */
    private void handleAll() {
        tvAll.setSelected(!tvAll.isSelected());
        for (orderDataBean.DataBean bean:mDatas) {
            bean.order_items.get(0).isCk = tvAll.isSelected();
        }

        if (mOrderAdapter != null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Brings select-all in line after one row changes. With true it turns on only if every row is
     * checked, so 3 of 3 but not 2 of 3, and an empty list counts as all checked. With false it
     * turns off at once.
     */
    public void ckset(boolean isCk){
        if (isCk){
            int x = 0;
            for (orderDataBean.DataBean bean:mDatas) {
                if(bean.order_items.get(0).isCk){
                    x++;
                }
            }
            if(x==mDatas.size()){
                tvAll.setSelected(isCk);
            }
        }else{
            tvAll.setSelected(isCk);
        }
    }
    /**
     * Clears every row's check and select-all but does not redraw; showBtn redraws after calling
     * it.
     */
    private void resetData(){

        if(mDatas!=null&&mDatas.size()>0){
            for (orderDataBean.DataBean bean:mDatas) {
                bean.order_items.get(0).isCk = false;
            }
        }
        tvAll.setSelected(false);

    }

}
