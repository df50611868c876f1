package com.pritania.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RecyclerView of newmd.views that measures all its rows, under the name these screens use.
 */
public class MyRecycleView extends com.pritania.app.newmd.views.MyRecycleView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
