/*
 * Plain ViewPager subclass with the code and layout-inflation constructors; it adds no behaviour,
 * so paging works as in ViewPager.
 */
package com.pritania.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the inventory screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
