/*
 * Binds and clears the four views of PushMsgSettingActivity. inject resolves the back row, the
 * title, the tab strip and the pager through ButterKnife's Finder and casts each one to its field
 * type, and reset sets the same four fields to null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PushMsgSettingActivity$$ViewInjector {
    /**
     * Binds the required views from {@code source} into the fields of {@code target}.
     */
    public static void inject(final ButterKnife.Finder finder, final PushMsgSettingActivity target, Object source) {
        // The field names carry an m prefix while the ids do not. The string argument names the
        // field, so a missing id is reported against it.
        target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mPush_msg_tl = (TabLayout) finder.findRequiredView(source, R.id.push_msg_tl, "field 'mPush_msg_tl'");
        target.mPush_msg_vp = (ViewPager) finder.findRequiredView(source, R.id.push_msg_vp, "field 'mPush_msg_vp'");
    }

    /**
     * Resets all injected view fields on {@code target} to null.
     */
    public static void reset(PushMsgSettingActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mPush_msg_tl = null;
        target.mPush_msg_vp = null;
    }
}
