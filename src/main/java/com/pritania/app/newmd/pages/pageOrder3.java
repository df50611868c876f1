/*
 * Lists inlays orders page by page with pull-to-refresh and load-more, and supports checking rows
 * and deleting them in one request. getData shows a loading dialog, fetches a page with the stored
 * token and then replaces or appends to mDatas, building the adapter once on the first success.
 * Selection mode is the showCk flag on the hosting OrderNewActivity, and each row's check is its
 * first order item's isCk. showBtn, handleAll, ckset and resetData keep the bar, select-all and
 * the checks consistent, and del posts the checked order ids and then reloads page 1.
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
import com.pritania.app.newmd.adapter.Order3Adapter;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.bean.orderDataBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pageOrder3 extends BasePage {


    @InjectView(R.id.rv)
    RecyclerView mRv;

    private Order3Adapter mOrderAdapter;
    /**
     * 1-based page sent as page_no. It is set to 1 by refresh and after a delete, incremented by
     * load-more, and decremented again by finishLoading when that load fails.
     */
    private int page = 1;
    /**
     * Page size; fewer rows in a reply than this means no more pages.
     */
    private int pageSize = 20;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Backing rows, changed in place only through clear and addAll.
     */
    private List<orderDataBean.DataBean> mDatas = new ArrayList<>();
    private LinearLayout mLlBtn;
    private TextView tvAll;
    private TextView tvDel;

    /**
     * Builds the view immediately so the views and listeners exist before initdata.
     */
    public pageOrder3(Context context) {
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
        // isRefresh, inherited from BasePage, records which gesture started the load so the reply
        // finishes the right animation and chooses replace or append.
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
     * Runs getData until a load has succeeded; after hasData is set it only re-syncs the bar and
     * checks.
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
     * Fetches page number page of inlays orders. The token is read from userinfo preferences,
     * empty if absent, and the same values are put both in params and in the query string.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String tk = sp.getString("TOKEN", "");
        params.put("token", tk);
        params.put("page_size", "" + pageSize);
        params.put("page_no", "" + page);
        params.put("goods_type", "inlays");
        showLoadingDialog();
        VolleyUtils.volleyRequest(mContext, HttpUrl.NEW_ORDER + "?" + "goods_type=inlays" + "&" + "token=" + tk + "&" + "page_size=" + pageSize + "&" + "page_no=" + page, params, params, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener() {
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
                    // With pageSize 20, a reply of 20 rows leaves load-more on and a reply of 12
                    // turns it off.
                    if (pageBean.data.size() < pageSize) {
                        materialRefreshLayout.setLoadMore(false);
                    } else {
                        materialRefreshLayout.setLoadMore(true);
                    }
                    // Built once on the first successful load; later loads only redraw.
                    if (mOrderAdapter == null) {


                        mOrderAdapter = new Order3Adapter(mContext, mDatas, pageOrder3.this);
                        mOrderAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View itemView, int position, Object o) {
                                // a long press switches the list into selection mode and checks the pressed item
                                if (!((OrderNewActivity) mContext).showCk)
                                {
                                    // Assumes each row has at least one order item and that
                                    // mContext is an OrderNewActivity.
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

                    // hasData is set before showBtn, and only on success, so a failed first load
                    // is retried by initdata.
                    hasData = true;
                    showBtn();
                } else {
                    // The paging state is rolled back before code 40110 writes the ISCHECK and
                    // EXIT preferences and shows the server message.
                    finishLoading();
                    if (pageBean.code == 40110) {
                        mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                        mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                        showMsg(pageBean.msg);
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(String url, int code, String res) {
                LogUtils.w("getData-fail");
                finishLoading();
                hideLoadingDialog();

            }
        });


    }

    /**
     * Finishes the running animation. After a failed load-more, page 4 falls back to 3, so the
     * next load-more asks for 4 again; page stays at least 1.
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
     * Sends the order_id of every checked row in one request. With nothing checked it shows a
     * message and returns without a request. A failure just hides the dialog and leaves the checks
     * in place.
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

                // A successful delete reloads page 1 as a refresh, so the list is replaced rather
                // than extended.
                isRefresh = true;
                page = 1;


                hideLoadingDialog();


                // getData shows its own loading dialog again, after the delete dialog was hidden
                // above.
                getData();
            }

            @Override
            public void onFailure(String url, int code, String res) {
                LogUtils.w("getData-fail");
                hideLoadingDialog();

            }
        });


    }
    /**
     * Acts only on event type 5, which re-runs showBtn.
     */
    public void onEventMainThread(newEvent event) {
        if (event.type==5) {
            showBtn();
        }
    }
    /**
     * In selection mode the bar is visible, and a single checked row shows select-all as on. Outside
     * it, the bar hides and all checks are cleared.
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
        // Null until the first successful load.
        if(mOrderAdapter!=null) {
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles select-all and sets every row's check to match it.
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
     * With true, select-all turns on only once every row is checked, e.g. 5 of 5 but not 4 of 5,
     * and an empty list counts as all checked. With false it turns off immediately.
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
     * Unchecks every row and select-all without redrawing; showBtn redraws afterward.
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
