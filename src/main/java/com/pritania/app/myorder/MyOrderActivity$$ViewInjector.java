/*
 * Binds the activity's header back button, title, right-hand button and filter frame to views
 * looked up by id. findRequiredView fails at once when a required view is absent, so a layout
 * without one of these ids stops the binding instead of leaving a null field.
 */
package com.pritania.app.myorder;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class MyOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.MyOrderActivity target, Object source) {
        target.mHeader_ll_back = (LinearLayout)finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_txt_title = (TextView)finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mHeaderSave = (TextView)finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeaderSave'");
        target.fl = (FrameLayout)finder.findRequiredView(source, R.id.fl, "field 'fl'");
    }

    /**
     * Nulls the same four references so the activity no longer holds those views.
     */
    public static void reset(com.pritania.app.myorder.MyOrderActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mHeaderSave = null;
        target.fl = null;
    }
}
