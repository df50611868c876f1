/*
 * Lists orders of goods_type parcels page by page, with pull-to-refresh, load-more and a mode for
 * checking and deleting several orders. The refresh listener and load-more listener set page and
 * the inherited isRefresh flag before getData asks for one page and either replaces or extends
 * mDatas. Whether checking is on is the showCk flag of the hosting OrderNewActivity, so the
 * context has to be that activity, and each order keeps its check in the isCk flag of its first
 * order item. showBtn matches the delete bar and the "all" toggle to that flag.
 */
package com.pritania.app.newmd.pages;

import com.android.volley.Request;
import android.content.Context;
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
import com.pritania.app.newmd.adapter.Order5Adapter;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.bean.orderDataBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class pageOrder5 extends BasePage
{
    @InjectView(R.id.rv)
    RecyclerView mRv;
    /**
     * Built once, on the first successful fetch, around mDatas itself; later changes to that list
     * show after notifyDataSetChanged.
     */
    private Order5Adapter mOrderAdapter;
    private List<orderDataBean.DataBean> mDatas = new ArrayList<>();
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * Page number starting at 1 and sent as page_no; load-more increments it before the request
     * and finishLoading decrements it when the request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private LinearLayout mLlBtn;
    private TextView tvAll, tvDel;

    public pageOrder5(Context context)
    {
        super(context);
        initview(R.layout.page_new_order);
    }

    @Override
    public void initview(int r)
    {
        mView = View.inflate(mContext, r, null);
        ButterKnife.inject(this, mView);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));


        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        mLlBtn = (LinearLayout) mView.findViewById(R.id.llbtn);
        tvAll = (TextView) mView.findViewById(R.id.tvall);
        tvDel = (TextView) mView.findViewById(R.id.delck);

        tvAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleAll();
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                del();
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener()
        {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout)
            {
                isRefresh = true;
                page = 1;
                getData();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout)
            {
                isRefresh = false;
                // Incrementing before the request means a failure must undo it: a failed page 4
                // leaves page at 3, and the next load-more tries page 4 again.
                page += 1;
                getData();
            }
        });
    }

    @Override
    public void initdata()
    {
        // Fetches only until one fetch has succeeded; after that, showing the page again only
        // updates the delete bar from the activity's selection mode.
        if (!hasData)
            getData();
        else
            showBtn();
    }

    @Override
    public View getView()
    {
        return mView;
    }

    private void getData()
    {
        Map<String, Object> mParams = new HashMap<>();
        // A token that was never stored goes out as an empty string, in the query string as well
        // as in the params map.
        String t = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        mParams.put("token", t);
        mParams.put("page_size", pageSize + "");
        mParams.put("page_no", page + "");
        mParams.put("goods_type", "parcels");
        showLoadingDialog();
        VolleyUtils.volleyRequest(mContext, HttpUrl.NEW_ORDER + "?goods_type=parcels&token=" + t + "&page_size=" + pageSize + "&page_no=" + page, mParams, mParams, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener()
        {
            @Override
            public void onResponse(String url, int code, String s)
            {
                LogUtils.w("getData-res-" + s);
                Gson gson = new Gson();
                orderDataBean bean = gson.fromJson(s, orderDataBean.class);
                if (bean.result)
                {
                    if (isRefresh)
                    {
                        materialRefreshLayout.finishRefresh();
                        mDatas.clear();
                        mDatas.addAll(bean.data);
                    }
                    else
                    {
                        materialRefreshLayout.finishRefreshLoadMore();
                        mDatas.addAll(bean.data);
                    }

                    // Fewer than 20 results end paging: 7 results disable load-more, but exactly
                    // 20 keep it enabled, so the following request may return nothing.
                    if (bean.data.size() < pageSize)
                        materialRefreshLayout.setLoadMore(false);
                    else
                        materialRefreshLayout.setLoadMore(true);

                    if (mOrderAdapter == null)
                    {
                        mOrderAdapter = new Order5Adapter(mContext, mDatas,pageOrder5.this);
                        mOrderAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener()
                        {
                            @Override
                            public void onItemLongClick(View view, int position, Object data)
                            {
                                // Long-pressing turns selection mode on and checks the pressed
                                // order only when the mode is off; when it is already on, the
                                // press only updates the buttons.
                                if (!((OrderNewActivity) mContext).showCk)
                                {
                                    mDatas.get(position).order_items.get(0).isCk=true;
                                    ((OrderNewActivity) mContext).showCk = true;
                                    mOrderAdapter.notifyDataSetChanged();
                                }
                                showBtn();
                            }
                        });
                        mRv.setAdapter(mOrderAdapter);
                    }
                    else
                        mOrderAdapter.notifyDataSetChanged();

                    hasData = true;
                    showBtn();
                }
                else if (bean.code == 40110)
                {
                    // With this code the ISCHECK and EXIT flags are saved with commit and the
                    // server's message is displayed; mDatas is not touched.
                    mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                    mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                    showMsg(bean.msg);
                }
                // Every unsuccessful result, this code included, stops the active indicator and
                // takes back a load-more page increment.
                if (!bean.result)
                {
                    finishLoading();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(String url, int code, String s)
            {
                LogUtils.w("getData-fail");
                finishLoading();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Stops the indicator that the current request opened; after a failed load-more it also
     * decrements page, keeping it at 1 or more.
     */
    private void finishLoading()
    {
        if (isRefresh)
            materialRefreshLayout.finishRefresh();
        else
        {
            materialRefreshLayout.finishRefreshLoadMore();
            if (page > 1)
                page -= 1;
        }
    }

    private void del()
    {
        Map<String, Object> mParams = new HashMap<>();
        String t = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        mParams.put("token", t);
        // Takes the order_id of every order whose first item is checked; the list itself becomes
        // the ids parameter.
        List ids   = new ArrayList<>();
        for (orderDataBean.DataBean bean : mDatas)
        {
            if (bean.order_items.get(0).isCk)
                ids.add(bean.order_id);
        }
        // If no order is checked the user gets a prompt and the request is skipped.
        if (ids.size() == 0)
        {
            showMsg("请先选择需要删除的数据！");
            return;
        }
        mParams.put("ids", ids);
        // only the ids are logged, the token stays out of the log
        LogUtils.w("deldata-orderrrrrrr", new JSONArray(ids).toString());
        showLoadingDialog();
        VolleyUtils.volleyRequestFordelord(mContext, HttpUrl.NEW_ORDER_DEL, mParams, mParams, 1, 831, new VolleyUtils.OnDownDataCompletedListener()
        {
            @Override
            public void onResponse(String url, int code, String s)
            {
                LogUtils.w("getData-res-" + s);
                // Whatever the response says, the list is fetched again from page 1 as a refresh,
                // so deleted orders leave it.
                isRefresh = true;
                page = 1;
                hideLoadingDialog();
                getData();
            }

            @Override
            public void onFailure(String url, int code, String s)
            {
                LogUtils.w("getData-fail");
                hideLoadingDialog();
            }
        });
    }

    public void onEventMainThread(newEvent event)
    {
        // Only type 5 events are acted on; they apply the activity's current selection mode to the
        // buttons.
        if (event.type == 5)
            showBtn();
    }

    private void showBtn()
    {
        // The activity's flag picks the mode; turning it off unchecks every order and deselects
        // "all", so the next selection starts empty.
        if (((OrderNewActivity)mContext).showCk)
        {
            mLlBtn.setVisibility(View.VISIBLE);
            // One checked order in the list, such as the pressed one, is all of them, so "all"
            // starts selected.
            if (mDatas.size()==1&&mDatas.get(0).order_items.get(0).isCk)
                tvAll.setSelected(true);
        }
        else
        {
            mLlBtn.setVisibility(View.GONE);
            resetData();
        }
        if (mOrderAdapter!=null)
            mOrderAdapter.notifyDataSetChanged();
    }

    private void handleAll()
    {
        // Flips "all" and writes the new state into each order, e.g. with one of four checked, one
        // tap checks all four and another tap unchecks them all.
        tvAll.setSelected(!tvAll.isSelected());
        for (orderDataBean.DataBean bean : mDatas)
        {
            bean.order_items.get(0).isCk = tvAll.isSelected();
        }
        if (mOrderAdapter != null)
            mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * True selects "all" only when every order is checked (2 of 3 leaves it unchanged); false
     * always deselects it. An empty list counts 0 checked out of 0, so true selects it.
     */
    public void ckset(boolean b)
    {
        if (b)
        {
            int len = 0;
            for (orderDataBean.DataBean bean : mDatas)
            {
                if (bean.order_items.get(0).isCk)
                    len++;
            }
            if (len == mDatas.size())
                tvAll.setSelected(b);
        }
        else
            tvAll.setSelected(b);
    }
    private void resetData()
    {
        if (mDatas!=null&&mDatas.size()>0){
            for (orderDataBean.DataBean bean :mDatas){
                bean.order_items.get(0).isCk = false;
            }
        }
        tvAll.setSelected(false);
    }
}
