/*
 * Adds a fixed bottom gap below the first count items of a RecyclerView and leaves later items
 * flush.
 */
package com.pritania.app.myorder.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecylerDecoration extends RecyclerView.ItemDecoration{
    private int space ;
    /**
     * Number of leading positions that receive the gap; zero or less means no item gets one.
     */
    private int count;

    public RecylerDecoration(int space, int count) {
        this.space = space ;
        this.count = count ;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //前count个条目底部留出space间距
        if(parent.getChildPosition(view) < count ){
            // Only the bottom offset is set. Items at position count or later keep the offsets
            // they were given. E.g. count 3 gives the gap to positions 0, 1 and 2.
            outRect.set(0 , 0 , 0 , space);
        }
    }
}
