/*
 * Hosts two list pages in a ViewPager under a two-tab CommonTabLayout and keeps tab and page in
 * step. Tapping a tab moves the pager, and every page change selects the matching tab and posts a
 * BXTjqgEvent on EventBus. refreshFilter sends a new filter only to the page whose tab is
 * selected: tab 0 is the TjqgPageShap_no page and tab 1 is the TjqgPageShap_yes page. initview
 * builds the views and then calls initdata, which creates both pages, so refreshFilter relies on
 * the constructor having run.
 */
package com.pritania.app.newmd.pages.tjqg;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.models.event.BXTjqgEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.myorder.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TjqgPageShsp extends BasePage {

    private static final String TAG = "SpecialProductActivity";
    ViewPager mSpd_vp;
    CommonTabLayout mTl_title;
    private ArrayList<ImageItem> images = null;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Kept so refreshFilter can reach the pages; their order in the pager list matches the tab
     * order.
     */
    private TjqgPageShap_no no;
    private TjqgPageShap_yes yes;



    public TjqgPageShsp(Context context) {
        super(context);
        initview(R.layout.page_shsp);
    }

    @Override
    public void initview(int layoutId) {
        // Inflates its own layout directly instead of calling the base initview.
        mView = View.inflate(mContext, layoutId, null);
        mSpd_vp = (ViewPager) mView.findViewById(R.id.spd_vp);
        mTl_title = (CommonTabLayout) mView.findViewById(R.id.tl_title);


        // Unavailable comes first and available second, matching the no and yes pages added in
        // initdata.
        String titles[] = new String[]{mContext.getString(R.string.spd_unavailable), mContext
                .getString(R.string.spd_available)};

        // 设置tab
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The bound of 2 matches the two titles and the two pages.
        for (int i = 0; i < 2; i++) {
            TabEntity entity = new TabEntity(titles[i], 0, 0);
            tabEntities.add(entity);
        }
        mTl_title.setTabData(tabEntities);

        // 点击tab
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mSpd_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 滑动viewpager
        mSpd_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in step with swipes; a tab click also reaches here
                // through setCurrentItem.
                mTl_title.setCurrentTab(position);
                //滑动时发送事件
                BXTjqgEvent tjqgEvent = new BXTjqgEvent();
                // The event carries no data and is posted on every page change.
                EventBus.getDefault().post(tjqgEvent);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initdata();
    }

    @Override
    public void initdata() {
        // viewpager 数据集
        List<BasePage> list = new ArrayList<>();
        no = new TjqgPageShap_no(mContext);
        yes = new TjqgPageShap_yes(mContext);
        list.add(no);
        list.add(yes);

        // viewpager 数据适配器
        SPDAdapter SPDAdapter = new SPDAdapter(list);
        mSpd_vp.setAdapter(SPDAdapter);
        // A limit of 3 is larger than the two pages, so both stay alive and keep their loaded
        // lists when switching.
        mSpd_vp.setOffscreenPageLimit(3);
    }

    @Override
    public View getView() {
        return mView;
    }

    public void refreshFilter(BXFilterBean mFilter) {

        //当前选中的是哪个
        int currentTapbW = mTl_title.getCurrentTab();
        // Tab 0 routes the filter to the no page; any other tab index goes to the yes page.
        if (0 == currentTapbW) {
            no.refreshFilter(mFilter);
        } else {
            yes.refreshFilter(mFilter);
        }
    }
}
