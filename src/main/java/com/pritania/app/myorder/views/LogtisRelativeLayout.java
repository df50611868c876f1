/*
 * Lays out its children as a RelativeLayout but then stretches the first child to the summed
 * measured height of all children. onMeasure measures every child, adds their measured heights
 * into mHeight, and then lets RelativeLayout measure as usual. onLayout runs the normal
 * RelativeLayout layout first and then places the first child again by hand. Because onLayout
 * reads mHeight, a measure pass must come before it.
 */
package com.pritania.app.myorder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritania.app.myorder.utilslibary.util.LogUtils;

public class LogtisRelativeLayout extends RelativeLayout {
	/**
	 * Sum of all children's measured heights from the latest onMeasure, used by onLayout as the
	 * first child's height.
	 */
	private int mHeight;
	private int sizeWidth;
	private int sizeHeight;

	public LogtisRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LogtisRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LogtisRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getMode(heightMeasureSpec);
		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		LogUtils.w("LogtisRelativeLayout", "sizeWidth=" + sizeWidth + "----sizeHeight=" + sizeHeight);
		LogUtils.w("LogtisRelativeLayout", "widthMode=" + widthSize + "----heightMode=" + heightSize);

		// 早测量子View的宽高
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// 拿到子VIew个数
		int childCount = getChildCount();
		// Example: children measured at 40 px and 60 px give a Height of 100, so the first child
		// is later laid out 100 px tall.
		int Height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();

			LogUtils.w("myRalativeLayou", "cWidth=" + cWidth + "--cHeight=" + cHeight);
			Height += cHeight;
		}
		mHeight = Height;
		LogUtils.w("myRalativeLayou", "Height=" + mHeight);

		// This view's own measured size still comes from RelativeLayout, not from mHeight.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View child = getChildAt(0);
		MarginLayoutParams param = (MarginLayoutParams) child.getLayoutParams();
		int cWidth = child.getMeasuredWidth();
		int margin = param.leftMargin;
		LogUtils.w("onLayout", "cWidth=" + cWidth + "margin=" + margin);
		// Replaces the position RelativeLayout just gave the first child: it goes to 0,0 with its
		// measured width, and its margin is only logged, never applied.
		child.layout(0, 0, cWidth, mHeight);
	}

}
