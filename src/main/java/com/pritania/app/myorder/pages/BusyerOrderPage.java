/*
 * Buyer order screen with seven tabs, each backed by an OrderPage, shown in a ViewPager linked to
 * a SlidingTabLayout. Tab selection and pager selection are kept in step in both directions, and
 * each selection loads data into the selected page. A BuyerSellerPage presenter fetches the counts
 * per order status and returns them through showStatusCount as tab badges. OrderListEvent messages
 * move the pager to a tab and refresh that page, or reload the counts.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.pritania.app.R;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.myorder.bean.OrderStatusCount;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.eventbean.OrderListEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class BusyerOrderPage extends BasePage implements IBuyerSellerPageView {
    private String[] mTitles = null;
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private IBuyerSellerPage iBuyerSellerPage;

    public BusyerOrderPage(Context context) {
        super(context);
        initview(R.layout.page_buyserorder);
        // The presenter calls back into this page's showStatusCount when counts arrive.
        iBuyerSellerPage = new BuyerSellerPage(this, mContext);
    }

    @Override
    public void initview(int layout_id) {
        // The array fixes the tab count at seven, and the loop below makes one tab entity and one
        // OrderPage per title.
        mTitles = new String[]{
                mContext.getResources().getString(R.string.Pending_payment),
                mContext.getResources().getString(R.string.Direct_Deal),
                mContext.getResources().getString(R.string.Secured_transaction),
                mContext.getResources().getString(R.string.alreadyCompleted),
                mContext.getResources().getString(R.string.Customer_service),
                mContext.getResources().getString(R.string.uncleared),
                mContext.getResources().getString(R.string.cleared)
        };// 待付款/直接交易/担保交易/已完成/售后服务/未清算/已清算
        super.initview(layout_id);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            // Page codes are built as text. For example, i = 0 gives "101" and i = 6 gives "107",
            // matching BasePage's BUYSR_PAGE1 to BUYSR_PAGE7. This pattern holds for at most nine
            // tabs.
            pages.add(new OrderPage(mContext, Integer.valueOf("10"+(i+1))));
        }
        mTl_title = (SlidingTabLayout) mView.findViewById(R.id.tl_title);
        mVp = (ViewPager) mView.findViewById(R.id.vp);
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and the pager listener below then syncs the tab and
                // loads the page.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTl_title.setCurrentTab(position);
                // Runs initdata on the selected page each time it becomes selected, whether by
                // swipe, by tab tap or through switchPageAndRefresh.
                swithcPage(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // With seven pages, a limit of 7 keeps every page view attached, so destroyItem isn't
        // reached while switching tabs.
        mVp.setOffscreenPageLimit(7);
        mTl_title.setViewPager(mVp, mTitles);
    }

    @Override
    public void initdata() {
        // Only the first page loads here; the others wait for onPageSelected.
        iBuyerSellerPage.getOrderStatuscount("buyer");
        pages.get(0).initdata();
    }

    private void swithcPage(int position) {
        pages.get(position).initdata();
    }

    @Override
    public void showStatusCount(OrderStatusCount count) {
        // The counts arrive as strings, and parseInt throws on null or non-numeric text. Only tabs
        // 0, 1, 2 and 4 get badges; for example, an after_sale_count of "2" shows 2 on tab index
        // 4.
        if (Integer.parseInt(count.not_pay_count) > 0) {
            mTl_title.showMsg(0, Integer.parseInt(count.not_pay_count));
        } else {
            mTl_title.hideMsg(0);
        }
        if (Integer.parseInt(count.direct_deal_count) > 0) {
            mTl_title.showMsg(1, Integer.parseInt(count.direct_deal_count));
        } else {
            mTl_title.hideMsg(1);
        }
        if (Integer.parseInt(count.sec_transactions_count) > 0) {
            mTl_title.showMsg(2, Integer.parseInt(count.sec_transactions_count));
        } else {
            mTl_title.hideMsg(2);
        }
        if (Integer.parseInt(count.after_sale_count) > 0) {
            mTl_title.showMsg(4, Integer.parseInt(count.after_sale_count));
        } else {
            mTl_title.hideMsg(4);
        }
    }

    public void onEventMainThread(OrderListEvent event) {
        // Flag 0 only reloads the badge counts. Flags 11 and 14 open tab 2 (secured) when
        // TradeStatus is "1", and tab 1 (direct) otherwise; flag 14 first switches the activity's
        // own tab to 1. Flag 13 opens tab 6 unless pageFlag is 104, and flag 21 opens tab 3. Any
        // other flag is ignored.
        if (event.flag == 0) {
            iBuyerSellerPage.getOrderStatuscount("buyer");
        } else if (event.flag == 11) {
            if ("1".equals(event.supplier.TradeStatus)) {
                switchPageAndRefresh(2);
            } else {
                switchPageAndRefresh(1);
            }
        } else if (event.flag == 13 && event.pageFlag != 104) {
            switchPageAndRefresh(6);
        } else if (event.flag == 14) {
            ((MyOrderActivity) mContext).setCurrentTab(1);
            if ("1".equals(event.supplier.TradeStatus)) {
                switchPageAndRefresh(2);
            } else {
                switchPageAndRefresh(1);
            }
        } else if (event.flag == 21) {
            switchPageAndRefresh(3);
        }
    }

    public void switchPageAndRefresh(int position) {
        // When the position changes, setCurrentItem also fires onPageSelected, so the page gets
        // initdata as well as the refreshData below.
        mVp.setCurrentItem(position);
        pages.get(position).refreshData();
    }
}
