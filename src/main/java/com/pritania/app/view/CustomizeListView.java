package com.pritania.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView that loads more rows: when scrolling stops at the last row it shows a progress footer
 * and calls LoadListener.onLoad once, until loadComplete. Stopping at the first row after a
 * scroll calls LoadListener.PullLoad.
 */
public class CustomizeListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadListener {
        void onLoad();

        void PullLoad();
    }

    private LoadListener mListener;
    private View mFooter;
    private boolean mIsLoading;
    private int mFirstVisibleItem;
    private int mLastVisibleItem;
    private int mTotalItemCount;

    public CustomizeListView(Context context) {
        super(context);
        init(context);
    }

    public CustomizeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(View.GONE);
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    public void setInteface(LoadListener listener) {
        mListener = listener;
    }

    /** Ends a load started by onLoad and hides the footer. */
    public void loadComplete() {
        mIsLoading = false;
        mFooter.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || mListener == null) {
            return;
        }
        if (mLastVisibleItem == mTotalItemCount && !mIsLoading) {
            mIsLoading = true;
            mFooter.setVisibility(View.VISIBLE);
            mListener.onLoad();
        } else if (mFirstVisibleItem == 0) {
            mListener.PullLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        mLastVisibleItem = firstVisibleItem + visibleItemCount;
        mTotalItemCount = totalItemCount;
    }
}
