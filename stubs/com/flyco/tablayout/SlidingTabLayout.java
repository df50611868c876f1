// Stand-in for com.flyco.tablayout.SlidingTabLayout (H07000223 FlycoTabLayout), which no registry serves:
// a scrollable row of title tabs that follows a ViewPager; a click on a tab turns the pager to its page.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs are plain titles; the library also draws an indicator under the selected tab and an
        // underline, which this stub lacks.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        viewPager = vp;
        strip.setTabs(titles, null, false, new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                // as the library does: the pager turns first, then the listener hears of it
                if (position == strip.getCurrentTab()) {
                    strip.click(position);
                } else {
                    viewPager.setCurrentItem(position);
                    strip.setCurrentTab(position);
                    if (strip.listener != null) {
                        strip.listener.onTabSelect(position);
                    }
                }
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                strip.setCurrentTab(position);
                // The strip changes and scrolls only once a page is selected; the library follows
                // the pager's scroll offset, moving its indicator and scroll position during the
                // swipe.
                scrollToTab(position);
            }
        });
        strip.setCurrentTab(vp.getCurrentItem());
    }

    private void scrollToTab(int position) {
        if (position < strip.getChildCount()) {
            smoothScrollTo(strip.getChildAt(position).getLeft() - (getWidth() - strip.getChildAt(position).getWidth()) / 2, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        strip.setCurrentTab(currentTab);
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public int getCurrentTab() {
        return strip.getCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    public void showMsg(int position, int num) {
        strip.showMsg(position, num);
    }

    public void hideMsg(int position) {
        strip.hideMsg(position);
    }
}
