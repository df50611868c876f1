/*
 * Pages through images built from a URL list or from drawable ids, advancing one page per timer
 * tick and keeping a row of dot images in step with the selected page. start sets the page count,
 * the adapter, the dots and the dot listener, then starts the timer. The tick runnable reposts
 * itself on mHandler until stopTimer removes it, which also happens when the view leaves its
 * window. A click on a page reports that page's position to the listener set by
 * setMyOnItemClickListener.
 */
package com.pritania.app.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.app.myorder.utils.ImageLoader;

/**
 * Image carousel: shows the images of the given URLs (the resource images while a URL loads or
 * fails; the resource images themselves when there are no URLs), moves on by itself every
 * switchTime ms and marks the current page with a dot in ovalLayout.
 */
public class MyAdGallery extends ViewPager {

    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Bound to the looper of the thread that constructs the view, so each tick runs on that
     * thread.
     */
    private final Handler mHandler = new Handler();
    private MyOnItemClickListener mListener;
    private int mSwitchTime;
    private int mCount;
    private OnPageChangeListener mDotListener;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. The guard avoids a
            // modulo by zero when there are no pages, and the runnable reposts itself either way.
            if (mCount > 0) {
                setCurrentItem((getCurrentItem() + 1) % mCount);
            }
            mHandler.postDelayed(this, mSwitchTime);
        }
    };

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(final Context context, final String[] urls, final int[] imageIds, int switchTime,
                      final LinearLayout ovalLayout, final int focusedId, final int normalId) {
        final boolean hasUrls = urls != null && urls.length > 0;
        // With URLs the count follows the URL list and the ids only give each page its resource
        // image; without URLs, imageIds must be non-null.
        mCount = hasUrls ? urls.length : imageIds.length;
        mSwitchTime = switchTime;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Ids repeat when there are more URLs than ids: 5 URLs and 2 ids give pages 0 to 4
                // the ids 0, 1, 0, 1, 0. imageIds must hold at least one id.
                int imageId = imageIds[position % imageIds.length];
                if (hasUrls) {
                    ImageLoader.loadImageResource(context, imageId, urls[position], imageView);
                } else {
                    imageView.setImageResource(imageId);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            for (int i = 0; i < mCount; i++) {
                ImageView dot = new ImageView(context);
                dot.setImageResource(i == 0 ? focusedId : normalId);
                dot.setPadding(5, 0, 5, 0);
                ovalLayout.addView(dot);
            }
            // Removes the dot listener of an earlier start call, so calling start again does not
            // stack listeners.
            if (mDotListener != null) {
                removeOnPageChangeListener(mDotListener);
            }
            mDotListener = new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                        ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
                    }
                }
            };
            addOnPageChangeListener(mDotListener);
        }
        startTimer();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mListener = listener;
    }

    public void startTimer() {
        // Removing any pending tick first keeps repeated calls from queueing two runnables; a
        // switchTime of 0 or less leaves the pager still.
        stopTimer();
        if (mSwitchTime > 0) {
            mHandler.postDelayed(mNextPage, mSwitchTime);
        }
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}
