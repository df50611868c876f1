package com.pritania.app.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of one scrolling child: pulling the child down starts a refresh and
 * calls the RefreshListener; finishRefresh ends it.
 */
public class RefreshableView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh(RefreshableView view);
    }

    public RefreshableView(Context context) {
        super(context);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(RefreshableView.this);
            }
        });
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
