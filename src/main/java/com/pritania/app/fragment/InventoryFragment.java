/*
 * Hosts a one-page pager. getChildView inflates the inventory layout and keeps its
 * CustomViewPager, and initData gives that pager an adapter holding one SearchFragment_OL.
 * initData reads mViewPager, so getChildView must run first.
 */
package com.pritania.app.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.base.BaseFragmentPagerAdapter;
import com.pritania.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class InventoryFragment extends BaseFragment {
    CustomViewPager mViewPager;

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.inventory, root, false);
        mViewPager = (CustomViewPager) view.findViewById(R.id.vp_inventory);
        return view;

    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SearchFragment_OL());
        // The child fragment manager makes the page fragment a child of this fragment rather than
        // of the activity.
        BaseFragmentPagerAdapter fagerPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(fagerPagerAdapter);

    }
}
