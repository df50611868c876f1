/*
 * Lays adapter views out in one horizontal LinearLayout inside a scroll view and rebuilds that row
 * whenever the adapter reports a change. setAdapter registers the observer and fills the row. Taps
 * go to the item click listener, and each scroll offset is compared against the row's width to
 * signal the two edges.
 */
package com.pritania.app.newhomepage;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of adapter items that scrolls sideways. Items are rebuilt whenever the adapter's data
 * changes; a tap reports the item's position, and the scroll listener hears when the row reaches
 * its start or its end.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The scroll view's only child; every item view lives here.
     */
    private LinearLayout mItems;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private HVScrollListener mScrollListener;

    /**
     * Rebuilds the whole row on any data change.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItems);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached first so its later changes no longer rebuild this row; the
        // new adapter must not be null.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setScollListener(HVScrollListener listener) {
        mScrollListener = listener;
    }

    private void fillItems() {
        // No views are reused: every item is created again with a null convert view.
        mItems.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View item = mAdapter.getView(i, null, mItems);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // There is no AdapterView here, so the parent argument is null; listeners
                        // must rely on the view, position and id.
                        mOnItemClickListener.onItemClick(null, item, position, mAdapter.getItemId(position));
                    }
                }
            });
            mItems.addView(item);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        // l is the horizontal scroll offset. The end is reached when the offset plus the visible
        // width covers the row: with a row 1000 wide and a view 400 wide, offset 600 signals the
        // end.
        if (l <= 0) {
            mScrollListener.isSlideToStart();
        } else if (l + getWidth() >= mItems.getWidth()) {
            mScrollListener.isSlideToEnd();
        }
    }

    public interface HVScrollListener {
        void isSlideToStart();

        void isSlideToEnd();
    }
}
