package com.pritania.app.myorder.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The order screens' pager that does not page by swiping: the same as view.NoScrollViewPager.
 */
public class NoScrollViewPager extends com.pritania.app.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
