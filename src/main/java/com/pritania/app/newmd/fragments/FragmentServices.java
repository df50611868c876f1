/*
 * Shows a single-tab screen holding one contacts page. It uses the same ViewPager,
 * SlidingTabLayout and inner PagerAdapter setup as the product screen, but with a fixed title
 * list. Listeners link the strip and the pager in both directions. The one page's data loads once
 * at the end of initView.
 */
package com.pritania.app.newmd.fragments;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.app.R;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageContacts;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentServices extends BaseFragment {
    private String[] mTitles = null;
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BasePage> pages = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // With one title the strip shows one tab, so both listeners only ever see position 0.
        mTitles = new String[]{getResources().getString(R.string.us)};
        mTl_title = (SlidingTabLayout) view.findViewById(R.id.tl_title);
        mVp = (ViewPager) view.findViewById(R.id.vp);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        pageContacts contacts = new pageContacts(getContext());
        pages.add(contacts);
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTl_title.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTl_title.setViewPager(mVp, mTitles);
        // Loads after the pager is set up; with only one page, no page change ever triggers a
        // load.
        contacts.initdata();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newfservice;
    }

    /**
     * Same adapter as the product screen but with no bounds check in destroyItem, because pages is
     * filled once in initView and never rebuilt.
     */
    class myVpAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }
}
