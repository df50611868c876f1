/*
 * Serves the chat home pages from three parallel lists: the fragment by index, the tab title by
 * index, and an id taken from the tag by index.
 */
package com.pritania.app.mainchat.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：titles、tags、fragments 三个列表按下标一一对应。
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<String> tags;
    private List<Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fm, List<String> titles, List<String> tags, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.tags = tags;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles and tags must hold at least as many
        // entries.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * 以标签作为页面的 id，FragmentManager 中的页面按标签区分。
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names each added fragment after this id. An id from the tag, not
        // the position, finds the same fragment again after recreation as long as the tag is
        // unchanged.
        return tags.get(position).hashCode();
    }
}
