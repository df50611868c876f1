/*
 * Paints a light grey bar of height space under each visible row of a RecyclerView except the
 * last, inset 15dp from the list's left and right padding. It draws in onDrawOver and sets no item
 * offsets, so the bar covers whatever lies just below each row's bottom edge.
 */
package com.pritania.app.myorder.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.app.myorder.utilslibary.util.SizeUtils;

public class RecylerPaddingDecoration extends RecyclerView.ItemDecoration {
    private int space ;

    /**
     * Built once in the constructor and reused on every draw pass.
     */
    private Paint dividerPaint;

    public RecylerPaddingDecoration(int space) {
        this.space = space ;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childOuts = parent.getChildCount();
        final  int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last attached child, so nothing is drawn with zero or one visible
        // child; indexes are attached-child positions, not adapter positions.
        for(int i=0 ; i < childOuts-1 ; i++){
            final View child = parent.getChildAt(i);

            final float top = child.getBottom() ;
            final float bottom = child.getBottom() + space;

            // The bar runs from the child's bottom to bottom plus space, with the 15dp inset
            // converted to pixels on each call.
            c.drawRect(left+SizeUtils.dp2px(15) , top , right-SizeUtils.dp2px(15), bottom, dividerPaint);

        }
    }

}
