/*
 * A timeline-style marker view draws a vertical line down its horizontal centre and a dot a
 * quarter of the way down its parent RelativeLayout's height. The constructors read the radius and
 * colours from styled attributes, and then init builds the paints from those values. onMeasure
 * records the spec width and stretches the view's height to the parent's measured height. drawView
 * uses that recorded width and the parent's laid-out height. setDefalut chooses between a plain
 * dot crossed by the full line and a highlighted filled dot with a ring, where the line starts
 * below the ring.
 */
package com.pritania.app.myorder.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritania.app.R;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

public class circlePointView extends View {
    private int radius;
    private int ringRadius;
    private int defaultRadius;
    private int lineColor;
    private int defaultDotColor;
    private int highDotColor;
    private Paint mLinePaint;
    private Paint mDotHighPaint;
    private Paint mDefaultPaint;
    private Paint mDotHighRingPaint;
    private int sizeHeight;
    private int sizeWidth;
    private int pHeight;
    private Context mContex;
    private boolean isDefault;

    /**
     * No attributes are read here, so every radius stays 0 and every colour stays 0, which is
     * transparent; the dots then draw with zero radius.
     */
    public circlePointView(Context context) {
        super(context);
        mContex = context;
        init();
    }

    public circlePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContex = context;
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.logtisView, 0, 0);
        // The fallback is the field's current value, 0, so a missing attribute gives radius 0.
        // Example: with radius 10px at density 2, ringRadius is 10+6=16 and defaultRadius is
        // 10-4=6.
        radius = (int) a.getDimension(4, radius);
        ringRadius = radius + SizeUtils.dp2px(3);//+3
        defaultRadius = radius - SizeUtils.dp2px(2);//-2
        defaultDotColor = a.getColor(0, Color.GRAY);
        highDotColor = a.getColor(2, Color.parseColor("#1c980f"));
        lineColor = a.getColor(3, Color.GRAY);
        a.recycle();
        init();
    }

    public circlePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContex = context;
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.logtisView, defStyleAttr, 0);
        radius = (int) a.getDimension(4, radius);
        ringRadius = radius + SizeUtils.dp2px(3);//+3
        // Unlike the two-argument constructor, this one keeps the plain dot the same size as the
        // highlighted dot.
        defaultRadius = radius;
        defaultDotColor = a.getColor(0, Color.GRAY);
        highDotColor = a.getColor(2, Color.parseColor("#1c980f"));
        lineColor = a.getColor(3, Color.GRAY);
        a.recycle();
        init();
    }

    /**
     * This must run after the colours are read, because each paint copies its colour once; later
     * field changes do not reach the paints.
     */
    private void init() {
        mDotHighPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotHighPaint.setStyle(Paint.Style.FILL);
        mDotHighPaint.setColor(highDotColor);

        mDotHighRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotHighRingPaint.setStyle(Paint.Style.STROKE);
        // The ring width is 4 raw pixels and is not dp-converted, unlike the line width.
        mDotHighRingPaint.setStrokeWidth(4);
        mDotHighRingPaint.setColor(highDotColor);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(SizeUtils.dp2px(1));
        mLinePaint.setColor(lineColor);

        mDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultPaint.setStyle(Paint.Style.FILL);
        mDefaultPaint.setColor(defaultDotColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获得控件的测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //获得控件宽、高的大小
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.w("circlePointView", "sizeWidth=" + sizeWidth + "----" + "sizeHeight=" + sizeHeight);
        LogUtils.w("circlePointView", "widthMode=" + widthMode + "----" + "heightMode=" + heightMode);
        // The parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout mRelativeLayout = (RelativeLayout) getParent();
        pHeight = mRelativeLayout.getMeasuredHeight();
        LogUtils.w("circlePointView", "RelativeLayout" + "width=" + mRelativeLayout.getMeasuredWidth() + "----" + "RelativeLayout" + "height=" + mRelativeLayout.getMeasuredHeight());
        LogUtils.w("height=", "" + pHeight);
        // The width spec passes through unchanged, while the height becomes the parent's measured
        // height under the original height mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pHeight, heightMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        drawView(canvas);
        canvas.restore();
    }

    private void drawView(Canvas canvas) {
        RelativeLayout mRelativeLayout = (RelativeLayout) getParent();
        LogUtils.w("onDraw", "RelativeLayout" + "width" + "Mode=" + mRelativeLayout.getWidth() + "----" + "RelativeLayout" + "height" + "Mode=" + mRelativeLayout.getHeight());

        // Example: with sizeWidth 40 and a parent 200 tall, the line sits at x=20 and the dot
        // centre at y=50; in the highlighted branch the line starts at 50+ringRadius so it does
        // not cross the ring.
        if (isDefault) {
            //绘制竖线
            canvas.drawLine(sizeWidth / 2, 0, sizeWidth / 2, mRelativeLayout.getHeight(), mLinePaint);
            //绘制圆
            canvas.drawCircle(sizeWidth / 2, mRelativeLayout.getHeight() / 4, defaultRadius, mDefaultPaint);

        } else {
            //绘制竖线
            canvas.drawLine(sizeWidth / 2, mRelativeLayout.getHeight() / 4 + ringRadius, sizeWidth / 2, mRelativeLayout.getHeight(), mLinePaint);
            //绘制点，实心,外环空心
            canvas.drawCircle(sizeWidth / 2, mRelativeLayout.getHeight() / 4, radius, mDotHighPaint);
            canvas.drawCircle(sizeWidth / 2, mRelativeLayout.getHeight() / 4, ringRadius, mDotHighRingPaint);
        }
    }

    /**
     * This does not call invalidate, so the new style shows only at the next draw.
     */
    public void setDefalut(boolean aDefalut) {
        isDefault = aDefalut;
    }
}
