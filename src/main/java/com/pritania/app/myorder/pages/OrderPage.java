/*
 * Shows one tab of order groups in an expandable list with pull-to-refresh and load-more, and acts
 * as the IPageView that an OrderData built with the same Flag calls back into. A refresh resets
 * curPage to 1 and replaces mData, a load-more increments curPage and appends, and a failed
 * load-more steps the page back. Successful cancel, accept and price changes, and EventBus events
 * from other screens, remove or edit rows in mData and redraw through the single adapter bound to
 * that list. Removals also post an OrderListEvent so other listeners can recount.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.myorder.OrderStatusActivity;
import com.pritania.app.myorder.adapter.OrderAdapter;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.eventbean.OrderListEvent;
import com.pritania.app.myorder.eventbean.OrderStatusEvent;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
订单页
 */
public class OrderPage extends BasePage implements IPageView {
    /**
     * Created on the first showData and bound to mData itself, so later changes only need
     * notifyDataSetChanged.
     */
    private OrderAdapter adapter;
    private IOrderData orderDataI;
    private int Flag = 0;   //101-107 买家   201-207 卖家
    private ExpandableListView exListView;
    private MaterialRefreshLayout materialRefreshLayout;  //刷新控件
    /**
     * Backs the adapter and is indexed by group position in every click, success and event
     * handler; it is cleared only by a refresh that returns data.
     */
    private List<Supplier> mData = new ArrayList<>();
    private LoadingLayout mLoading; //加载控件
    private View nodataView;
    public OrderPage(Context context,int flag) {
        super(context);
        Flag=flag;
        initview(R.layout.page_rorder_list);
    }

    @Override
    public void initview(int layoutid) {  //初始化视图
        super.initview(layoutid);
        exListView = (ExpandableListView) mView.findViewById(R.id.exListView);
        // Returning true consumes group clicks, so the groups expanded in showData cannot be
        // collapsed by tapping them.
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        materialRefreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Both callbacks set isRefresh and curPage before asking for data, because OrderData reads
        // the page from getCurPage and both showData and showFaild depend on isRefresh.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = true;
                curPage = 1;
                orderDataI.reRefreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isRefresh = false;
                curPage++;
                orderDataI.reRefreshData();
            }
        });
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Details open only for orders whose PayStatus is not "4" and whose clicked goods
                // item is not "special_auction"; the position is passed on as a string.
                if(!"4".equals(mData.get(groupPosition).PayStatus)) {//已退款的订单不跳转
                    if(!"special_auction".equals(mData.get(groupPosition).GoodsInfo.get(childPosition).Classify)){
                        Intent intent = new Intent(mContext, OrderStatusActivity.class); //进入订单详情
                        intent.putExtra("ID", mData.get(groupPosition).ID);
                        intent.putExtra("position", groupPosition + "");
                        intent.putExtra("pageFlag", Flag);
                        String bserserler = "";
                        // Same buyer/seller split as OrderData: flags 101 to 107 are buyer.
                        if (Flag == 101 || Flag == 102 || Flag == 103 || Flag == 104 || Flag == 105||Flag == 106|| Flag == 107) {
                            bserserler = "buyer";
                        } else {
                            bserserler = "seller";
                        }
                        intent.putExtra("bser", bserserler);
                        mContext.startActivity(intent);
                    }
                }
                return false;
            }
        });
        mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
        // Retry sets the same loading status as dataLoading and reloads with the current curPage
        // and isRefresh.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(4);
                orderDataI.reRefreshData();
            }
        });

        // Created last; the listeners above only reach orderDataI when they fire, which is after
        // this line has run.
        orderDataI=new OrderData(this,mContext,Flag);
    }

    //初始化数据  判断是否加载过数据   加载过   不加载数据
    public void initdata() {
        // hasData is set right after the first request, so returning to the tab does not reload
        // it, even if that request failed.
        if (!hasData) {
            orderDataI.getOrderData();
            hasData = true;
        }
    }

    public void showLoading() {
        if (alertLoadingDialog != null) alertLoadingDialog.show();       //都用此加载框
    }

    @Override
    public void showFaild(String message) {  //显示加载失败提示
        // A failed load-more undoes the curPage increment from onRefreshLoadMore, so the next
        // attempt asks for the same page.
        if (isRefresh) {
            mLoading.setStatus(2);
            materialRefreshLayout.finishRefresh();
        }else{
            curPage--;
            materialRefreshLayout.finishRefreshLoadMore();
        }
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    public void HideLoading() {
        if (alertLoadingDialog != null) alertLoadingDialog.dismiss();
    }

    @Override
    public void showData(Data data, String bser) {   //显示数据
        try {
            // Example: a refresh that returns 7 orders replaces mData with those 7 and turns
            // load-more off, since 7 < 10; a load-more that returns 10 appends them and leaves
            // load-more on.
            if (isRefresh) {
                materialRefreshLayout.finishRefresh();
                mData.clear();
                mData.addAll(data.data);
                if (mData.size() == 0) {
                    shownoData();
                } else {
                    mLoading.setStatus(0);
                }
            } else {
                materialRefreshLayout.finishRefreshLoadMore();
                mData.addAll(data.data);
            }
            if (data.data.size() < 10) { //代表后面没有数据了
                materialRefreshLayout.setLoadMore(false);
            } else {
                materialRefreshLayout.setLoadMore(true);
            }
            LogUtils.w("mData",mData.size()+"");
            // setBsyseler runs only when the adapter is created, so bser is taken from the first
            // successful load.
            if (adapter == null) {
                adapter = new OrderAdapter(mData, mContext,orderDataI,Flag);
                exListView.setAdapter(adapter);
                adapter.setBsyseler(bser);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Every group is expanded after each load so that child rows stay visible.
            int count = mData.size();
            for (int i = 0; i < count; i++) {
                exListView.expandGroup(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getCurPage() {
        return curPage;
    }

    @Override
    public void cancelSuccess(int position) {
        delListItemByPosition(position);
    }

    /**
     * Removes the row and redraws, then posts an OrderListEvent with flag 0 and shows the empty
     * state if no rows are left.
     */
    private void delListItemByPosition(int position) {
        mData.remove(position);
        adapter.notifyDataSetChanged();
        updateMsgNum();
    }

    private void updateMsgNum() {
        OrderListEvent orderListEvent = new OrderListEvent();
        orderListEvent.flag = 0;
        EventBus.getDefault().post(orderListEvent);
        if (mData.size() == 0) {
            shownoData();
        }
    }

    @Override
    public void alterPriceSuccess(Data data, int groupPosition) {
        // Uses the first element of the reply's data as the updated order, so a price-change reply
        // must carry at least one item.
        mData.get(groupPosition).PayTotalPrice = data.data.get(0).PayTotalPrice;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFaild(String message) {
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ShipSuccess(int groupPosition) {  //接单成功后更新页面
        // Outside tabs 106 and 107 an accepted order leaves the list; in those two tabs it stays
        // and only its OrderStatus becomes "2". In both cases an OrderListEvent with flag 21
        // follows.
        if (Flag != 106&&Flag!=107) {
            delListItemByPosition(groupPosition);
        } else {
            notifyData(groupPosition);
        }
        OrderListEvent orderListEvent = new OrderListEvent();
        orderListEvent.flag = 21;
        EventBus.getDefault().post(orderListEvent);
    }

    private void notifyData(int groupPosition) {
        mData.get(groupPosition).OrderStatus = "2";
        adapter.notifyDataSetChanged();
    }


    @Override
    public void noNetWork() {
        mLoading.setStatus(3);
    }

    @Override
    public void dataLoading() {
        mLoading.setStatus(4);
    }

    private void shownoData() {
        mLoading.setStatus(1);
    }

    /**
     * Each branch needs both the event flag and this page's Flag to match; the position comes from
     * the event and indexes mData directly, so it must refer to this page's current list.
     */
    public void onEventMainThread(OrderListEvent event) {
        if (event.flag == 11 && Flag == 101) {      //需从待付款列表中移除
            cancelSuccess(event.position);
            if (mData.size() == 0) shownoData();
        } else if (event.flag == 4 && Flag == 202) {   //卖家端订单取消 从待接单列表中移出
            delListItemByPosition(event.position);
            if (mData.size() == 0) shownoData();
        } else if (event.flag == 13 && Flag == 106 && Flag == event.pageFlag) { //已结算删除未结算列表中相关订单
            cancelSuccess(event.position);
            if (mData.size() == 0) shownoData();
        } else if (event.flag == 13 && Flag == event.pageFlag && Flag == 104) {  //点击结算后改为已结算
            mData.get(event.position).PaymentStatus = "1";//1-已结算  2-未结算
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(OrderStatusEvent event) {
        if (event.flag == 1 && Flag == 101 && Flag == event.pageFlag) {   //从待付款列表中移除
            cancelSuccess(event.position);
            if (mData.size() == 0) shownoData();
        } else if (event.flag == 12 && Flag == event.pageFlag) {
            ShipSuccess(event.position);
            if (mData.size() == 0) shownoData();
        } else if (event.flag == 2 && Flag == 201) {   //改价后更新列表中的价格
            mData.get(event.position).PayTotalPrice = event.supplier.PayTotalPrice;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {
        isRefresh = true;
        curPage = 1;
        orderDataI.reRefreshData();
        updateMsgNum();
    }
}
