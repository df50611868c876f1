/*
 * A GridView whose measured height covers all of its rows, so it shows them without scrolling by
 * itself. Touch dispatch goes to GridView unchanged.
 */
package com.pritania.app.mainchat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int arg0, int arg1) {
        // 设置不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The largest size is shifted right by two because MeasureSpec keeps the mode in the top
        // two bits. The width spec passes through as given.
        super.onMeasure(arg0, expandSpec);
    }
}
