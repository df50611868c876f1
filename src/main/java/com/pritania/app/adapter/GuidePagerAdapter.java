package com.pritania.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The pages are the given ImageViews themselves. instantiateItem returns the view as the key,
 * which is why isViewFromObject compares identity.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<ImageView> list;

    public GuidePagerAdapter(List<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = list.get(position);
        // addView throws if the ImageView already has a parent, so each view must appear once in
        // the list.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
