/*
 * Fires a paging callback when a list is scrolled to its last item and holds more than 40 items.
 * loadFinish is a one-shot gate: onScroll clears it before calling load, so the caller must call
 * setLoadFinish(true) once the page has arrived.
 */
package com.pritania.app.utils;

import android.widget.AbsListView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    private LoadCallBack callBack;
    private boolean loadFinish, loadNoMore;

    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    public void setLoadNoMore(boolean loadNoMore) {
        this.loadNoMore = loadNoMore;
    }

    public ScrollListener(LoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 41 items, a last visible position of 40 gives 40 + 1 == 41 and triggers; lists of
        // 40 or fewer never do.
        if (view.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 40) {

            if (loadFinish) {
                loadFinish = false;

                if (callBack != null)
                    callBack.load();
            }

            // Unlike load, loadNoMore is not gated, so it runs on every scroll event while the
            // bottom is visible.
            if (loadNoMore) {
                if (callBack != null)
                    callBack.loadNoMore();
            }
        }
    }

    public interface LoadCallBack {
        void load();

        void loadNoMore();
    }
}
