/*
 * Holds two product-list pages, pageShap_no and pageShap_yes, in a ViewPager under a two-tab title
 * bar, with tab 0 titled as unavailable and tab 1 as available. Tapping a tab moves the pager, and
 * swiping a page moves the tab and also posts a new BXTpzqEvent on EventBus. refreshFilter passes
 * a filter only to the page that matches the selected tab.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.models.event.BXTpzqEvent;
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

public class pageShsp extends BasePage {
    private static final String TAG = "SpecialProductActivity";
    ViewPager mSpd_vp;
    CommonTabLayout mTl_title;
    private pageShap_no no;
    private pageShap_yes yes;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<ImageItem> images = null;

    public pageShsp(Context mContext) {
        super(mContext);
        initview(R.layout.page_shsp);
    }

    @Override
    public void initview(int layoutId) {
        // Inflates the layout itself instead of calling super.initview, and initdata runs only at
        // the end because it needs mSpd_vp to be found first.
        mView = View.inflate(mContext, layoutId, null);
        mSpd_vp = (ViewPager) mView.findViewById(R.id.spd_vp);
        mTl_title = (CommonTabLayout) mView.findViewById(R.id.tl_title);

        String[] titles = new String[]{mContext.getString(R.string.spd_unavailable), mContext.getString(R.string.spd_available)};

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The tab order must match the page order in initdata, since the same index is used for
        // both.
        for (int i = 0, length = titles.length; i < length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        mTl_title.setTabData(tabEntities);
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mSpd_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mSpd_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTl_title.setCurrentTab(position);
                 BXTpzqEvent bxTpzqEvent =new BXTpzqEvent();

                EventBus.getDefault().post(bxTpzqEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initdata();
    }

    @Override
    public void initdata() {
        List<BasePage> pages=new ArrayList<BasePage>();

        no=new pageShap_no(mContext);
        yes=new pageShap_yes(mContext);

        pages.add(no);
        pages.add(yes);

        SPDAdapter mSpdAdapter =new SPDAdapter(pages);
        mSpd_vp.setAdapter(mSpdAdapter);
        // A limit of 3 is more than the two pages, so both stay attached and keep their lists when
        // the user swipes between them.
        mSpd_vp.setOffscreenPageLimit(3);

    }

    @Override
    public View getView() {
        return mView;
    }

    public void refreshFilter(BXFilterBean bxFilterBean) {
        // The filter reaches only the page on screen; the other page keeps whatever filter it had
        // before.
        if(mTl_title.getCurrentTab() == 0){
            no.refreshFilter(bxFilterBean);
        }else {
            yes.refreshFilter(bxFilterBean);
        }

    }
}
