// Part of the stand-in for FlycoTabLayout (H07000223), which no registry serves: the row of tabs that
// CommonTabLayout and SlidingTabLayout share. Each tab is a title with an optional top icon and a message badge;
// a click selects the tab, or reports a reselect when it is already selected.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    private List<CustomTabEntity> entities;
    private int currentTab;
    OnTabSelectListener listener;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Lays out one tab per title (entities may be null: titles only). */
    void setTabs(String[] titles, List<CustomTabEntity> entities, boolean fill, final OnTabClick onClick) {
        removeAllViews();
        this.entities = entities;
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(20, 10, 20, 10);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setTextSize(10);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onTabClick(position);
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = Math.min(currentTab, Math.max(0, titles.length - 1));
        updateTabs();
    }

    /** Reports a click: a reselect when the tab is current, else a select after making it current. */
    void click(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == currentTab;
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            title.setSelected(selected);
            title.setTextColor(selected ? Color.BLACK : Color.GRAY);
            if (entities != null) {
                int icon = selected ? entities.get(i).getTabSelectedIcon() : entities.get(i).getTabUnselectedIcon();
                title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
        }
    }

    /** Shows the tab's badge: the number, or a plain dot for num <= 0. */
    void showMsg(int position, int num) {
        TextView badge = badge(position);
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.setMinWidth(num > 0 ? 0 : 12);
        badge.setVisibility(VISIBLE);
    }

    void hideMsg(int position) {
        badge(position).setVisibility(GONE);
    }

    private TextView badge(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }
}
