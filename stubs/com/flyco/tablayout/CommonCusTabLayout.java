// Stand-in for com.flyco.tablayout.CommonCusTabLayout (a variant of FlycoTabLayout's CommonTabLayout), which no registry
// serves. The app only declares a field of this type, so it is a CommonTabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class CommonCusTabLayout extends CommonTabLayout {
    public CommonCusTabLayout(Context context) {
        super(context);
    }

    public CommonCusTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
