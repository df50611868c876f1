/*
 * Builds a horizontal bar of equal-width tabs, each of which switches a fragment inside a
 * container view. setUpData must run first: it stores the container id, the FragmentManager and
 * the listener, and adds one TabView per Tab, with that Tab kept as the view's tag. A click
 * selects the view and records it in selectView. setFragments then finds the tab's fragment by its
 * class's simple name, or creates it, shows it and hides the previous one, commits, and reports to
 * the listener. Clicking the tab that is already selected only reports a re-click.
 */
package com.pritania.app.newmd.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.newmd.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Upper bound for every index-based method. It stays 0 until setUpData runs, so before that
     * those methods do nothing.
     */
    private int tabCount;
    private ArrayList<Tab> tabs;
    private OnTabClickListener listener;

    private int mContainerResId;
    private FragmentManager mFragmentManager;
    /**
     * The tab view that is currently selected. It is null before the first click and after
     * clearSelectView.
     */
    private View selectView;


    public TabLayout(Context context) {
        super(context);
        setUpView();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    private void setUpView() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Throws on a null or empty list, but only after the arguments are already stored. For
     * example, three tabs add three children at indexes 0 to 2, matching the indexes setCurrentTab
     * expects.
     */
    public void setUpData(int containerResId, FragmentManager fragmentManager, ArrayList<Tab> tabs, OnTabClickListener listener) {
        this.tabs = tabs;
        this.listener = listener;
        this.mContainerResId = containerResId;
        this.mFragmentManager = fragmentManager;
        if (tabs == null || tabs.size() <= 0) {
            throw new IllegalArgumentException("tabs can't be empty");
        }
        tabCount = tabs.size();
        // A zero width with weight 1 splits the width evenly: with 4 tabs, each gets a quarter.
        // The same params object is shared by every child.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;

        for (int i = 0; i < tabs.size(); i++) {
            TabView tabView = new TabView(getContext());
            tabView.setTag(tabs.get(i));
            tabView.setUpData(tabs.get(i));
            tabView.setOnClickListener(this);
            addView(tabView, layoutParams);
        }
    }

    /**
     * Acts as a tap on the child at that index, so an index that is already selected goes to the
     * re-click branch. Out-of-range indexes are ignored.
     */
    public void setCurrentTab(int index) {
        if (index < tabCount && index >= 0) {
            onClick(getChildAt(index));
        }
    }

    public void onDataChanged(int index, int num) {
        if (index < tabCount && index >= 0) {
            TabView childAt = (TabView) getChildAt(index);
            childAt.onDataChanged(num);
        }
    }

    public void onTextChange(int index, int textResId) {
        if (index < tabCount && index >= 0) {
            TabView childAt = (TabView) getChildAt(index);
            childAt.onTextChange(textResId);
        }
    }

    public void onDataChanged(int index, Drawable drawable) {
        if (index < tabCount && index >= 0) {
            TabView childAt = (TabView) getChildAt(index);
            childAt.onDrawableChanged(drawable);
        }
    }


    @Override
    public void onClick(View v) {
        // A different view: select it, deselect the old one, and hand the old Tab to setFragments
        // so its fragment can be hidden.
        if (selectView != v) {
            v.setSelected(true);
            Tab tab = null;
            if (this.selectView != null) {
                tab = (Tab) selectView.getTag();
                this.selectView.setSelected(false);
            }
            this.selectView = v;

            setFragments((Tab) v.getTag(), tab);
        } else {
            // Reselecting looks up the same tag. The fragment passed to onTabReClick may be null
            // if it is no longer in the manager.
            Tab newTab = (Tab) v.getTag();
            Fragment currentFragment = mFragmentManager.findFragmentByTag(newTab.targetFragmentClz.getSimpleName());
            listener.onTabReClick(newTab, currentFragment);
        }
    }


    /**
     * The tag is the class's simple name, so two tabs with the same class share one fragment, and
     * oldFragment can equal currentFragment. Creating a fragment by reflection needs an accessible
     * no-arg constructor. If that fails, the stack trace is printed and the listener is not
     * called.
     */
    public void setFragments(Tab newTab, Tab oldTab) {
        try {
            Fragment currentFragment = mFragmentManager.findFragmentByTag(newTab.targetFragmentClz.getSimpleName());
            Fragment oldFragment = null;
            if (oldTab != null) {
                oldFragment = mFragmentManager.findFragmentByTag(oldTab.targetFragmentClz.getSimpleName());
            }

            FragmentTransaction  fragmentTransaction = mFragmentManager.beginTransaction();
            if (currentFragment == null) {
                currentFragment = newTab.targetFragmentClz.newInstance();
                fragmentTransaction.add(mContainerResId, currentFragment, newTab.targetFragmentClz.getSimpleName());
                // If there was no old tab, hideFragment hides every other fragment, so only the
                // new one stays visible.
                hideFragment(currentFragment, oldFragment, fragmentTransaction);
            } else {
                fragmentTransaction.show(currentFragment);
                if (oldFragment != currentFragment) {
                    hideFragment(currentFragment, oldFragment, fragmentTransaction);
                }
            }
            // Commits even after the host's state was saved, at the cost of losing this change if
            // the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
            listener.onTabClick(newTab, currentFragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * With no old fragment, as on the first selection or after clearSelectView, it hides every
     * fragment the manager holds except currentFragment.
     */
    private void hideFragment(Fragment currentFragment, Fragment oldFragment, FragmentTransaction ft) {

        if (oldFragment != null) {
            ft.hide(oldFragment);
        } else {
            //如果不存在，所有都不可见
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != currentFragment) {
                        ft.hide(fragment);
                    }
                }
            }

        }
    }

    /**
     * A single tab cell. It inflates widget_tab_view into itself, stacks the icon above the label,
     * and keeps the count view public.
     */
    public class TabView extends LinearLayout {

        private TextView mTabLabel;
        private ImageView mTabImg;
        public TextView mNum;

        public TabView(Context context) {
            super(context);
            setUpView();
        }

        public TabView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setUpView();
        }

        public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setUpView();
        }

        private void setUpView() {
            LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_view, this, true);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);
            mTabImg = (ImageView) findViewById(R.id.mTabImg);
            mTabLabel = (TextView) findViewById(R.id.mTabLabel);
            mNum = (TextView) findViewById(R.id.tv_num);
        }


        public void setUpData(Tab tab) {
            // The icon is set as the image view's background, and onDrawableChanged replaces it
            // the same way.
            mTabImg.setBackgroundResource(tab.imgResId);
            mTabLabel.setText(tab.labelResId);

        }

        public void onDataChanged(int num) {

        }

        public void onDrawableChanged(Drawable mDrawable) {
            mTabImg.setBackground(mDrawable);
        }

        public void onTextChange(int textResId) {
            mTabLabel.setText(textResId);
        }


    }

    /**
     * The next click on any tab, even the one already highlighted, then goes through setFragments
     * without an old tab.
     */
    public void clearSelectView() {
        this.selectView = null;
    }


    /**
     * Only the constructor that takes a fragment class sets targetFragmentClz, and onClick and
     * setFragments read that field on every click.
     */
    public static class Tab {
        public int imgResId;
        public int labelResId;
        public Class<? extends Fragment> targetFragmentClz;

        public Drawable mDrawable;
        public int badgeCount;

        public Tab(int imgResId, int labelResId) {
            this.imgResId = imgResId;
            this.labelResId = labelResId;
        }

        public Tab(int imgResId, int labelResId, int badgeCount) {
            this.imgResId = imgResId;
            this.labelResId = labelResId;
            this.badgeCount = badgeCount;
        }

        public Tab(int imgResId, int labelResId, Class<? extends BaseFragment> targetFragmentClz) {
            this.imgResId = imgResId;
            this.labelResId = labelResId;
            this.targetFragmentClz = targetFragmentClz;
        }


        public Drawable getDrawable() {
            return mDrawable;
        }

        public void setDrawable(Drawable mDrawable) {
            this.mDrawable = mDrawable;
        }
    }

    /**
     * onTabClick runs after the transaction is committed; onTabReClick runs when the selected tab
     * is clicked again.
     */
    public interface OnTabClickListener {
        void onTabClick(Tab newTab, Fragment newFragment);

        void onTabReClick(Tab newTab, Fragment newFragment);
    }

}
