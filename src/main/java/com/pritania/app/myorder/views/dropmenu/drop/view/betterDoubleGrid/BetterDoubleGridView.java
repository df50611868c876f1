/*
 * Builds a vertical panel: a container of label rows, then a confirm button. build and resetFilter
 * refill the container from the top list, then the bottom list, and clear any choice. A label
 * click clears all labels, marks the clicked one red and stores its text in the shared FilterUrl.
 * The confirm button sends that stored text to the listener. Because FilterUrl is one shared
 * instance, any other view that writes getDoubleTop changes what confirm sends.
 */
package com.pritania.app.myorder.views.dropmenu.drop.view.betterDoubleGrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.views.dropmenu.drop.entity.FilterUrl;
import com.pritania.app.myorder.views.dropmenu.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel of two grids of labels (top and bottom). One label of either grid can be chosen;
 * it is kept in FilterUrl.instance().getDoubleTop(). The confirm button reports
 * onFilterDone(1, label, label).
 */
public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {

    private static final int COLUMNS = 3;

    /**
     * Both lists start empty, so calling build without the setters shows only the confirm button.
     */
    private List<String> mTopGridData = new ArrayList<>();
    private List<String> mBottomGridList = new ArrayList<>();
    private OnFilterDoneListener mOnFilterDoneListener;
    private final LinearLayout mGrids;
    /**
     * Every label of both grids, in layout order, so that clearCheck can reset them all.
     */
    private final List<TextView> mLabels = new ArrayList<>();

    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mGrids = new LinearLayout(context);
        mGrids.setOrientation(VERTICAL);
        addView(mGrids);
        Button confirm = new Button(context);
        confirm.setText(R.string.pickerview_submit);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFilterDoneListener != null) {
                    // With nothing chosen the label is null, and the listener gets null for both
                    // titles.
                    String label = FilterUrl.instance().getDoubleTop();
                    mOnFilterDoneListener.onFilterDone(1, label, label);
                }
            }
        });
        addView(confirm);
    }

    public BetterDoubleGridView setmTopGridData(List<String> topGridData) {
        mTopGridData = topGridData;
        return this;
    }

    public BetterDoubleGridView setmBottomGridList(List<String> bottomGridList) {
        mBottomGridList = bottomGridList;
        return this;
    }

    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        mOnFilterDoneListener = listener;
        return this;
    }

    /** Replaces the top labels; resetFilter shows them. */
    public void setmTopData(List<String> topData) {
        mTopGridData = topData;
    }

    public BetterDoubleGridView build() {
        resetFilter();
        return this;
    }

    /** Lays the labels out again, with none chosen. */
    public void resetFilter() {
        mGrids.removeAllViews();
        mLabels.clear();
        addGrid(mTopGridData);
        addGrid(mBottomGridList);
        clearCheck();
    }

    public void clearCheck() {
        FilterUrl.instance().setDoubleTop(null);
        for (TextView label : mLabels) {
            label.setSelected(false);
            label.setTextColor(Color.DKGRAY);
        }
    }

    private void addGrid(List<String> data) {
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            // Rows start at indexes 0, 3, 6 and so on, so 7 labels give rows of 3, 3 and 1. Index
            // 0 always opens a row, so row is set before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                mGrids.addView(row);
            }
            TextView label = new TextView(getContext());
            label.setText(data.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 20, 0, 20);
            label.setTextColor(Color.DKGRAY);
            label.setOnClickListener(this);
            // Zero width with weight 1 splits each row evenly among its own labels.
            row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mLabels.add(label);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing first also drops a choice from the other grid, so only one label of either grid
        // stays chosen.
        clearCheck();
        v.setSelected(true);
        ((TextView) v).setTextColor(Color.RED);
        FilterUrl.instance().setDoubleTop(((TextView) v).getText().toString());
    }
}
