/*
 * Binds the six view fields of SpecialProductManageActivity to the views that the ButterKnife
 * finder locates by id, and clears them again. inject must run before the activity uses any of
 * these fields. reset sets every field back to null, which drops the activity's references to
 * those views.
 */
package com.pritania.app.specailproduct;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.cjj.MaterialRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;

public class SpecialProductManageActivity$$ViewInjector {
    /**
     * Each lookup searches source for the id and casts the result to the field's declared type, so
     * a layout that used a different view class for one of these ids would fail at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.specailproduct.SpecialProductManageActivity target, Object source) {
        target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mSpd_vp = (ViewPager) finder.findRequiredView(source, R.id.spd_vp, "field 'mSpd_vp'");
        target.mSpd_lv = (ListView) finder.findRequiredView(source, R.id.spd_lv, "field 'mSpd_lv'");
        target.mMrl = (MaterialRefreshLayout) finder.findRequiredView(source, R.id.mrl, "field 'mMrl'");
        target.mTl_title = (CommonTabLayout) finder.findRequiredView(source, R.id.tl_title, "field 'mTl_title'");
    }

    /**
     * Nulls the same six fields that inject fills; a field added to inject needs a matching line
     * here.
     */
    public static void reset(com.pritania.app.specailproduct.SpecialProductManageActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mSpd_vp = null;
        target.mSpd_lv = null;
        target.mMrl = null;
        target.mTl_title = null;
    }
}
