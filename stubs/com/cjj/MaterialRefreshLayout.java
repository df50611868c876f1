// Stand-in for com.cjj.MaterialRefreshLayout (android-cjj MaterialRefreshLayout), which no registry serves.
// Wraps one content view: pulling it down past a threshold when it is at its top starts a refresh (onRefresh); pulling
// it up at its bottom, when load-more is on, starts a load (onRefreshLoadMore). finishRefresh/finishRefreshLoadMore end
// them. While pulled, the content follows the finger unless the layout is set to overlay.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float threshold;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean overlay;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int pullDirection;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 70 * context.getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean isLoadMore) {
        loadMore = isLoadMore;
    }

    public void setIsOverLay(boolean isOverLay) {
        overlay = isOverLay;
    }

    public void finishRefresh() {
        refreshing = false;
        resetContent();
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        resetContent();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (pullDirection == 0 || content == null) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        float pulled = pullDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!overlay) {
                    // Only the content moves, by half the pull; the library's layout also shows a
                    // material header or footer with a wave and a spinning progress circle, which
                    // this stub lacks.
                    content.setTranslationY(pulled / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection;
                pullDirection = 0;
                if (Math.abs(pulled) < threshold || listener == null) {
                    resetContent();
                } else if (direction > 0) {
                    // Nothing is shown while refreshing: the flag only blocks further pulls until
                    // finishRefresh or finishRefreshLoadMore, where the library keeps its header
                    // spinning.
                    refreshing = true;
                    listener.onRefresh(this);
                } else {
                    loadingMore = true;
                    listener.onRefreshLoadMore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                resetContent();
                return true;
            default:
                return true;
        }
    }
}
