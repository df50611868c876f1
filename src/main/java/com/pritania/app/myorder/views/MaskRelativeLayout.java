/*
 * Draws a white mask over its content while masking is on. onMeasure records the size from the
 * measure specs and the first child's measured height. When masking is on, the first onLayout
 * creates a TextView of that height and adds it as the last child, so it draws above the others.
 * Later layouts only recolour that same view. setMask just stores the flag, so a change shows at
 * the next layout pass.
 */
package com.pritania.app.myorder.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.myorder.utilslibary.util.LogUtils;

public class MaskRelativeLayout extends RelativeLayout {
	private int sizeWidth;
	private int sizeHeight;
	private TextView maskView;
	private boolean isMask;
	private Context mContext;
	/**
	 * Holds only the first child's measured height, despite the comment; it sets the mask's
	 * height.
	 */
	private int mHeight;// 总高

	public MaskRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public MaskRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public MaskRelativeLayout(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getMode(heightMeasureSpec);
		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		LogUtils.w("MaskRelativeLayout", "sizeWidth=" + sizeWidth + "----sizeHeight=" + sizeHeight);
		LogUtils.w("MaskRelativeLayout", "widthMode=" + widthSize + "----heightMode=" + heightSize);

		// 早测量子View的宽高
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// 拿到子VIew个数
		int childCount = getChildCount();
		int Height = 0;

		// Only child 0 is read. The mask is added later as the last child, so it never replaces
		// child 0 here.
		View child = getChildAt(0);
		int cWidth = child.getMeasuredWidth();
		int cHeight = child.getMeasuredHeight();

		LogUtils.w("MaskRelativeLayout", "cWidth=" + cWidth + "--cHeight=" + cHeight);
		Height += cHeight;

		mHeight = Height;
		LogUtils.w("MaskRelativeLayout", "Height=" + mHeight);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (isMask) {
			if (maskView == null) {
				maskView = new TextView(mContext);
				// The layout params ask for full width and mHeight, but the explicit layout call
				// below sizes the mask for this pass.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeight);
				maskView.setLayoutParams(param);
				maskView.setBackgroundColor(Color.parseColor("#55FFFFFF"));
				// The mask is added after the other children, so it draws on top of them. addView
				// asks for a new layout, which reaches the else branch below because maskView is
				// now set.
				addView(maskView);
				// Positioned by hand because super.onLayout already ran before the view existed;
				// sizeWidth is the width taken from the latest measure spec.
				maskView.layout(0, 0, sizeWidth, mHeight);
			} else {
				maskView.setBackgroundColor(Color.parseColor("#55FFFFFF"));
			}
		} else {
			if (maskView != null) {
				// Zero alpha hides the mask without removing it, so turning masking on again
				// reuses this view.
				maskView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			}

		}

	}

	public void setMask(boolean isMask) {
		this.isMask = isMask;
	}

}
