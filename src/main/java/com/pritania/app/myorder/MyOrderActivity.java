/*
 * Hosts three swipeable order pages, a cart page, a buyer page and a seller page, under a tab bar
 * that is kept in step with the pager. The header's right button edits the cart on page 0 and
 * toggles a drop-down filter grid on pages 1 and 2. A finished filter choice is matched against
 * label strings and becomes a sub-page index for the current order page. The current page index is
 * stored in position by swithcPage and drives both the button's action and where filter results
 * go. A local database is opened on creation and closed, with all page listeners unregistered, on
 * destruction.
 */
package com.pritania.app.myorder;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.db.DbManager;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.pages.BusyerOrderPage;
import com.pritania.app.myorder.pages.SellerOrderPage;
import com.pritania.app.myorder.pages.ShopCarPage;
import com.pritania.app.myorder.views.dropmenu.drop.entity.FilterUrl;
import com.pritania.app.myorder.views.dropmenu.drop.view.betterDoubleGrid.BetterDoubleGridView;
import com.pritania.app.myorder.views.dropmenu.interfaces.OnFilterDoneListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements OnFilterDoneListener {
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mHeaderSave;
    FrameLayout fl;
    private CommonTabLayout mTl_title;
    private ViewPager mVp;
    private List<BasePage> pages = new ArrayList<>();


    /**
     * Index of the page last selected through swithcPage: 0 cart, 1 buyer, 2 seller. Starts at 0
     * and decides what the header button and a finished filter act on.
     */
    private int position;
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BetterDoubleGridView view;
    private Animation occurAnimation;
    private Animation dismissAnimation;
    /**
     * Start tab taken from the launching intent's "tab" extra; 0 when the extra is absent.
     */
    private int tab;

    @Override
    protected int contentView() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tab = getIntent().getIntExtra("tab", 0);
        super.onCreate(savedInstanceState);
        DbManager.getInstance().initDb();
        // Any exception during view setup is printed and swallowed, so the activity stays open
        // with whatever parts were already built.
        try {
            initview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter labels: orderStatus feeds the buyer page's top grid, orderStatus1 the seller page's
     * top grid, and payStatus the bottom grid for both.
     */
    private ArrayList<String> orderStatus;
    private ArrayList<String> payStatus;
    private ArrayList<String> orderStatus1;

    private void initview() {
        // Tab titles in page order; index i of the tab bar must match index i in pages for the two
        // listeners below to stay in step.
        mTitles = new String[]{getResources().getString(R.string.shopCar_title), getResources().getString(R.string.iambuyer), getResources().getString(R.string.iamseller)};
        mHeader_txt_title.setText(getResources().getString(R.string.orderlist_title));
        mHeaderSave.setText(getResources().getString(R.string.edit));
        mHeader_ll_back.setOnClickListener(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);
        mVp = (ViewPager) findViewById(R.id.vp);
        mTl_title.setTabData(mTabEntities);
        ShopCarPage shopcar = new ShopCarPage(this);
        BusyerOrderPage busyer = new BusyerOrderPage(this);
        SellerOrderPage seller = new SellerOrderPage(this);
        // This adding order fixes the page indices used everywhere else: 0 cart, 1 buyer, 2
        // seller.
        pages.add(shopcar);
        pages.add(busyer);
        pages.add(seller);
        mVp.setAdapter(new myVpAdapter());
        // Tapping a tab only moves the pager; the pager's listener then updates the tab highlight
        // and calls swithcPage, so taps and swipes share one update path.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls alike, including those from the
                // tab listener, setCurrentTab and the start tab.
                mTl_title.setCurrentTab(position);
                swithcPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run before createBetterDoubleGrid, which hands orderStatus and payStatus to the
        // grid; otherwise the grid would receive null lists.
        initFilterData();
        mHeaderSave.setOnClickListener(this);
        // With three pages and a limit of 3, every page stays within range of the current one, so
        // destroyItem is not reached during normal swiping.
        mVp.setOffscreenPageLimit(3);
        // Only the cart page is loaded here; the buyer and seller pages load in swithcPage when
        // they are selected.
        shopcar.initdata();
        // The filter grid starts hidden inside the frame container and showFilter toggles it.
        view = (BetterDoubleGridView) createBetterDoubleGrid();
        view.setVisibility(View.GONE);
        fl.addView(view);
        initAnimation();
        // The grid and animations above must exist first, because selecting a tab reaches
        // swithcPage, which reads the grid's visibility. A nonzero tab fires onPageSelected, which
        // loads that page and sets the button label; tab 0 needs no call since the cart page is
        // already current and loaded.
        if (tab != 0) {
            mVp.setCurrentItem(tab);
        }
    }

    private void initFilterData() {
        orderStatus = new ArrayList<>();
        orderStatus.add(getResources().getString(R.string.Pending_payment));
        orderStatus.add(getResources().getString(R.string.Direct_Deal));
        orderStatus.add(getResources().getString(R.string.Secured_transaction));
        orderStatus.add(getResources().getString(R.string.alreadyCompleted));
        orderStatus.add(getResources().getString(R.string.Customer_service));
        payStatus = new ArrayList<>();
        payStatus.add(getResources().getString(R.string.uncleared));
        payStatus.add(getResources().getString(R.string.cleared));
        // The seller list shares Pending_payment and alreadyCompleted with the buyer list at the
        // same positions 0 and 3, so both labels map to the same sub-page indices in FilterData.
        orderStatus1 = new ArrayList<>();
        orderStatus1.add(getResources().getString(R.string.Pending_payment));
        orderStatus1.add(getResources().getString(R.string.Paid));
        orderStatus1.add(getResources().getString(R.string.Shipped));
        orderStatus1.add(getResources().getString(R.string.alreadyCompleted));
        orderStatus1.add(getResources().getString(R.string.Refund_aftersale));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.header_tv_save:
                edit();
                break;
        }
    }

    /**
     * position 0:编辑：1：筛选:2:筛选:
     */
    private void edit() {
        // On the cart page the button forwards to the page's own edit mode. On pages 1 and 2 it
        // loads that page's status labels into the grid's top section, clears earlier choices,
        // then opens or closes the grid.
        if (position == 0) {
            ShopCarPage page = (ShopCarPage) pages.get(0);
            page.edit();
        } else if (position == 1) {
            view.setmTopData(orderStatus);
            view.resetFilter();
            showFilter();
        } else {
            view.setmTopData(orderStatus1);
            view.resetFilter();
            showFilter();
        }
    }

    /**
     * Toggles the grid: hidden becomes visible with the entry animation; visible plays the exit
     * animation, hides, and clears checked items so the next opening starts blank.
     */
    private void showFilter() {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(occurAnimation);
        } else {
            view.startAnimation(dismissAnimation);
            view.setVisibility(View.GONE);
            view.clearCheck();
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        view.startAnimation(dismissAnimation);
        view.setVisibility(View.GONE);
        // The position argument here is the grid's callback value, not the page field; only a
        // value of 1 applies a filter, and other values just close the grid.
        if (position == 1) {
            FilterData();
        }
        view.clearCheck();
    }

    /**
     * Maps the grid's chosen top label, read from the FilterUrl singleton, to a sub-page index of
     * the current order page and refreshes that sub-page. Example: on page 1 with the
     * Secured_transaction label chosen, the third test matches and switchPageAndRefresh(2) runs.
     * Indices 5 and 6 come from the payStatus labels. When no label matches, nothing happens.
     */
    private void FilterData() {
        if (this.position == 1) {
            if (getResources().getString(R.string.Pending_payment).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(0);
            } else if (getResources().getString(R.string.Direct_Deal).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(1);
            } else if (getResources().getString(R.string.Secured_transaction).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(2);
            } else if (getResources().getString(R.string.alreadyCompleted).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(3);
            } else if (getResources().getString(R.string.Customer_service).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(4);
            } else if (getResources().getString(R.string.uncleared).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(5);
            } else if (getResources().getString(R.string.cleared).equals(FilterUrl.instance().getDoubleTop())) {
                ((BusyerOrderPage) pages.get(this.position)).switchPageAndRefresh(6);
            }
        } else {
            // Any page other than 1 is treated as the seller page; the grid is opened only from
            // pages 1 and 2, and swithcPage hides it when the page changes, so page 0 is not
            // expected here.
            if (getResources().getString(R.string.Pending_payment).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(0);
            } else if (getResources().getString(R.string.Paid).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(1);
            } else if (getResources().getString(R.string.Shipped).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(2);
            } else if (getResources().getString(R.string.alreadyCompleted).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(3);
            } else if (getResources().getString(R.string.Refund_aftersale).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(4);
            } else if (getResources().getString(R.string.uncleared).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(5);
            } else if (getResources().getString(R.string.cleared).equals(FilterUrl.instance().getDoubleTop())) {
                ((SellerOrderPage) pages.get(this.position)).switchPageAndRefresh(6);
            }
        }
    }

    /**
     * Serves the views the pages already own and never creates views, so the same page view is
     * re-added whenever the pager asks for it again.
     */
    class myVpAdapter extends PagerAdapter {

        // 页卡的总数量
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        // 填充item
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }

        // 销毁item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the page keeps it for the next instantiateItem.
            container.removeView(pages.get(position).getView());
        }
    }


    /**
     * @param position 0:购物车,1:我买到的,2:我卖出的.页面切换,刷新
     */
    private void swithcPage(int position) {
        // Buyer and seller pages reload their data each time they become current and switch the
        // button to the filter label; the cart page keeps the edit label and is not reloaded here.
        if (position == 1 || position == 2) {
            pages.get(position).initdata();
            mHeaderSave.setText(getResources().getString(R.string.filter));
        } else {
            mHeaderSave.setText(getResources().getString(R.string.edit));
        }
        // Stored so that later button taps and filter results target the newly shown page.
        this.position = position;
        // A grid left open from the previous page is closed and cleared, since its labels belong
        // to that page.
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(dismissAnimation);
            view.setVisibility(View.GONE);
            view.clearCheck();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initDb in onCreate.
        DbManager.getInstance().closeDb();
        // Each page and each of its nested sub-pages is unregistered; pages is created at
        // declaration, so the size check only skips an empty list.
        if (pages != null && pages.size() > 0) {
            for (BasePage p : pages) {
                p.unregister();
                for (BasePage pp : p.pages) {
                    pp.unregister();
                }
            }
        }
    }

    /**
     * 设置标题栏右侧按钮的文字
     */
    public void setEdit(int titleTAG) {
        // titleTAG is a string resource id, resolved to text before display.
        mHeaderSave.setText(getResources().getString(titleTAG));
    }

    /**
     * Builds the grid with the buyer labels on top and the payment labels below; edit() later
     * swaps the top list for each page. The activity itself receives onFilterDone.
     */
    private View createBetterDoubleGrid() {
        return new BetterDoubleGridView(this)
                .setmTopGridData(orderStatus)
                .setmBottomGridList(payStatus)
                .setOnFilterDoneListener(this)
                .build();
    }

    /**
     * Loaded once and reused for every show and hide of the grid.
     */
    private void initAnimation() {
        occurAnimation = AnimationUtils.loadAnimation(this, R.anim.top_in);
        dismissAnimation = AnimationUtils.loadAnimation(this, R.anim.top_out);
    }

    /**
     * Goes through the pager, so onPageSelected also updates the tab and runs swithcPage.
     */
    public void setCurrentTab(int position) {
        mVp.setCurrentItem(position);
    }
}
