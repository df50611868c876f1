/*
 * Shows orders of goods_type gems as a paged list with pull-to-refresh, load-more and a
 * multi-select delete mode. Refresh and load-more set page and the inherited isRefresh flag, then
 * getData fetches one page and replaces or extends mDatas. Selection mode is the showCk flag of
 * the hosting OrderNewActivity, so the context must be that activity, and an order's checked state
 * is the isCk flag of its first order item. showBtn keeps the delete bar and the "all" toggle in
 * step with that flag.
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
import com.pritania.app.newmd.adapter.Order4Adapter;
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

public class pageOrder4 extends BasePage
{
    @InjectView(R.id.rv)
    RecyclerView mRv;
    /**
     * Created on the first successful fetch and kept afterwards; it is given mDatas itself, so
     * later clear and addAll calls on that list are what it shows once notified.
     */
    private Order4Adapter mOrderAdapter;
    private List<orderDataBean.DataBean> mDatas = new ArrayList<>();
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * 1-based page number sent as page_no; load-more raises it before fetching and finishLoading
     * lowers it again when that fetch fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private LinearLayout mLlBtn;
    private TextView tvAll, tvDel;

    public pageOrder4(Context context)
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
                // The page advances first; if the fetch fails, finishLoading steps it back so the
                // next load-more asks for the same page, e.g. a failed page 3 leaves page at 2.
                page += 1;
                getData();
            }
        });
    }

    @Override
    public void initdata()
    {
        // Only the first call fetches; after a successful fetch, coming back to the page just
        // re-syncs the delete bar with the activity's selection mode.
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
        // A missing token is sent as an empty string, both in the query string and in the params
        // map.
        String t = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        mParams.put("token", t);
        mParams.put("page_size", pageSize + "");
        mParams.put("page_no", page + "");
        mParams.put("goods_type", "gems");
        showLoadingDialog();
        VolleyUtils.volleyRequest(mContext, HttpUrl.NEW_ORDER + "?goods_type=gems&token=" + t + "&page_size=" + pageSize + "&page_no=" + page, mParams, mParams, Request.Method.GET, 831, new VolleyUtils.OnDownDataCompletedListener()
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

                    // A short page means nothing more to load: 12 results turn load-more off,
                    // while exactly 20 leave it on, so one more request may come back empty.
                    if (bean.data.size() < pageSize)
                        materialRefreshLayout.setLoadMore(false);
                    else
                        materialRefreshLayout.setLoadMore(true);

                    if (mOrderAdapter == null)
                    {
                        mOrderAdapter = new Order4Adapter(mContext, mDatas,pageOrder4.this);
                        mOrderAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener()
                        {
                            @Override
                            public void onItemLongClick(View view, int position, Object data)
                            {
                                // A long press enters selection mode only when it is off, checking
                                // the pressed order; in selection mode it just re-syncs the
                                // buttons.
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
                    // For this code the ISCHECK and EXIT flags are written with commit and the
                    // server's message is shown; the list is left as it was.
                    mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("ISCHECK", false).commit();
                    mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("EXIT", true).commit();
                    showMsg(bean.msg);
                }
                // Any unsuccessful result, the code above included, stops the running indicator
                // and undoes a load-more page advance.
                if (!bean.result)
                    finishLoading();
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
     * Ends whichever indicator the current fetch started; for a failed load-more it also rolls
     * page back, never below 1.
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
        // Collects the order_id of each order whose first item is checked; this list is sent as
        // the ids parameter.
        List ids   = new ArrayList<>();
        for (orderDataBean.DataBean bean : mDatas)
        {
            if (bean.order_items.get(0).isCk)
                ids.add(bean.order_id);
        }
        // With nothing checked, a prompt is shown and no request is sent.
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
                // Any response, whatever its content, reloads the list from page 1 as a refresh so
                // removed orders drop out.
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
        // Only events of type 5 matter here; they re-read the activity's selection mode into the
        // buttons.
        if (event.type == 5)
            showBtn();
    }

    private void showBtn()
    {
        // The activity-wide flag decides the mode; leaving selection mode clears every check and
        // the "all" toggle, so nothing stays selected next time.
        if (((OrderNewActivity)mContext).showCk)
        {
            mLlBtn.setVisibility(View.VISIBLE);
            // With a single order that is checked, such as the long-pressed one, "all" starts
            // selected.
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
        // Toggles "all" and copies its new state into every order, e.g. with two of five checked,
        // one tap checks all five and a second tap clears them all.
        tvAll.setSelected(!tvAll.isSelected());
        for (orderDataBean.DataBean bean : mDatas)
        {
            bean.order_items.get(0).isCk = tvAll.isSelected();
        }
        if (mOrderAdapter != null)
            mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * True selects "all" only when every order is checked (3 of 4 leaves it as is); false always
     * clears it. With an empty list the count 0 equals the size 0, so true selects it.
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
