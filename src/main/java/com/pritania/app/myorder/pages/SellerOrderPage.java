/*
 * Hosts the seller's seven order tabs in a ViewPager tied to a SlidingTabLayout, creating one
 * OrderPage per tab with flags 201 to 207. Each tab loads its list the first time it is selected,
 * while a BuyerSellerPage request fills the count badges on the tabs through showStatusCount. An
 * OrderListEvent with flag 4 reloads the counts, jumps to the third tab and refreshes it.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.OrderStatusCount;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.eventbean.OrderListEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/*卖家订单列表页面
 */
public class SellerOrderPage extends BasePage implements IBuyerSellerPageView {

    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Assigned in the constructor after initview, so it is not available while initview runs.
     */
    private final IBuyerSellerPage iBuyerSellerPage;
    public SellerOrderPage(Context context) {
        super(context);
        initview(R.layout.page_sellerorder);
        iBuyerSellerPage = new BuyerSellerPage(this, mContext);
    }
    //初始化视图
    public void initview(int layoutid) {
        // The titles are built first because the loop below creates one tab entity and one page
        // per title; their order fixes each tab's flag.
        mTitles = new String[]{mContext.getResources().getString(R.string.Pending_payment),
                mContext.getResources().getString(R.string.Paid), mContext.getResources().getString(R.string.Shipped),
                mContext.getResources().getString(R.string.alreadyCompleted), mContext.getResources().getString(R.string.Refund_aftersale),
                mContext.getResources().getString(R.string.uncleared), mContext.getResources().getString(R.string.cleared)
        };
        super.initview(layoutid);
        int i = 0;
        for (int j = mTitles.length; i < j; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            //卖家页面标记为 "20" 加上从1开始的序号
            OrderPage orderPage = new OrderPage(mContext, Integer.valueOf("20" + (i + 1)));
            pages.add(orderPage);
        }
        mTl_title = (SlidingTabLayout) mView.findViewById(R.id.tl_title);
        mVp = (ViewPager) mView.findViewById(R.id.vp);
        // Selecting a tab moves the pager, and paging updates the tab strip and calls swithcPage,
        // which keeps the two in step.
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTl_title.setCurrentTab(i);
                swithcPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A limit of 7 keeps all seven pages alive once created, so their lists and scroll
        // positions survive tab switches.
        mVp.setOffscreenPageLimit(7);
        mTl_title.setViewPager(mVp, mTitles);

    }

    @Override
    public void initdata() {
        // Only the first tab loads here; the others load on first selection through swithcPage.
        pages.get(0).initdata(); //初始化数据
        iBuyerSellerPage.getOrderStatuscount("seller");
    }

    //页面切换重新加载数据
    private void swithcPage(int position) {
        // initdata sends a request only the first time for each page, so revisiting a tab shows
        // the list it already holds.
        pages.get(position).initdata();
    }

    @Override
    public void showStatusCount(OrderStatusCount data) { //显示小红点
        // Each count is a decimal string parsed with Integer.parseInt, so a missing or non-numeric
        // value throws. Only tabs 0, 1, 2 and 4 get badges; the other tabs are never changed here.
        if(Integer.parseInt(data.not_pay_count)>0){
            mTl_title.showMsg(0,Integer.parseInt(data.not_pay_count));
        }else{
            mTl_title.hideMsg(0);
        }
        if(Integer.parseInt(data.have_pay_count)>0){
            mTl_title.showMsg(1,Integer.parseInt(data.have_pay_count));
        }else{
            mTl_title.hideMsg(1);
        }
        if(Integer.parseInt(data.shipped_count)>0){
            mTl_title.showMsg(2,Integer.parseInt(data.shipped_count));
        }else{
            mTl_title.hideMsg(2);
        }
        if(Integer.parseInt(data.after_sale_count)>0){
            mTl_title.showMsg(4,Integer.parseInt(data.after_sale_count));
        }else{
            mTl_title.hideMsg(4);
        }


    }
    public void  onEventMainThread(OrderListEvent event){
        if(event.flag==4){    //重新获取订单状态数量并刷新第3页
            iBuyerSellerPage.getOrderStatuscount("seller");
            switchPageAndRefresh(2);
        }
    }

    //切换到指定页并刷新数据
    public void switchPageAndRefresh(int position) {
        // Moving the pager can trigger onPageSelected and its one-time initdata; refreshData then
        // reloads page 1 of that tab in any case.
        mVp.setCurrentItem(position);
        pages.get(position).refreshData();
    }
}
