/*
 * Pages a fixed list of BasePage objects in a ViewPager, adding each page's view on demand and
 * removing it when the pager drops it. instantiateItem returns the view itself as the page key,
 * which is why isViewFromObject can compare by identity.
 */
package com.pritania.app.specailproduct.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.app.myorder.pages.BasePage;

import java.util.List;

public class SPDAdapter extends PagerAdapter {
    private List<BasePage> mPageList;

    public SPDAdapter(List<BasePage> list) {
        mPageList = list;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mPageList.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mPageList.get(position).getView());
        return mPageList.get(position).getView();
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
