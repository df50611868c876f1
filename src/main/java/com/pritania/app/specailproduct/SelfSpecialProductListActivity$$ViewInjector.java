/*
 * Looks up the header back button, the header title and the spd_edit_vp pager by id in the given
 * source, and assigns them, cast to their field types, to the list activity. findRequiredView
 * reports the quoted field name when a view is missing. reset sets all three fields to null again.
 * These are the same ids the edit screen binds, since both activities use one layout.
 */
package com.pritania.app.specailproduct;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

@SuppressWarnings("ALL")
public class SelfSpecialProductListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SelfSpecialProductListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_ll_back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mHeader_txt_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.spd_edit_vp, "field 'mSpd_edit_vp'");
        target.mSpd_edit_vp = (ViewPager) view;
    }

    public static void reset(SelfSpecialProductListActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mSpd_edit_vp = null;
    }
}
