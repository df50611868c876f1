/*
 * Forces the list to lay out at its full content height, so that inside a ScrollView it shows all
 * rows and lets the outer view scroll, rather than showing a single row.
 */
package com.pritania.app.newmd.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 与ScrollView 嵌套时，只显示一行的解决方案
 */
public class MyRecycleView extends RecyclerView {
	
	public MyRecycleView(Context context) {
		super(context);
	}
	
	public MyRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Gives the list an AT_MOST spec with the largest size a MeasureSpec can hold, since the
		// top two bits store the mode, whatever height the parent offered.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
	}
	
}
