/*
 * Sets a ListView's height to the summed measured height of its rows plus dividers and 30 extra
 * pixels, doing nothing when the view or its adapter is null.
 */
package com.pritania.app.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListScoreViewHelper {

    public static void setListViewHeightBasedOnChildren(ListView lv) {

        if (null == lv) {
            return;
        }

        ListAdapter adapter = lv.getAdapter();
        if (null == adapter) {
            return;
        }

        int totalHeigth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, lv);
            // A spec of 0 is UNSPECIFIED in both directions, so each row reports its natural size.
            item.measure(0, 0);
            totalHeigth += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        totalHeigth += 30;
        lp.height = totalHeigth + (lv.getDividerHeight() * (adapter.getCount() - 1));
        lv.setLayoutParams(lp);
    }

}
