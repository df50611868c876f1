/*
 * Assigns pageTpzq's header, tab bar and pager fields by id from a root view, and clears them
 * again.
 */
package com.pritania.app.newmd.pages;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.flyco.tablayout.CommonTabLayout;

public class pageTpzq$$ViewInjector {
	/**
	 * Each lookup is required, so a layout missing any of the five ids fails here with a message
	 * naming the field.
	 */
	public static void inject(ButterKnife.Finder finder, final pageTpzq target, Object source) {
		target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
		target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
		target.mSpd_vp = (ViewPager) finder.findRequiredView(source, R.id.spd_vp, "field 'mSpd_vp'");
		target.mHeader_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
		target.mTl_title = (CommonTabLayout) finder.findRequiredView(source, R.id.tl_title, "field 'mTl_title'");
	}

	/**
	 * Sets the same five fields back to null.
	 */
	public static void reset(pageTpzq target) {
		target.mHeader_ll_back = null;
		target.mHeader_txt_title = null;
		target.mSpd_vp = null;
		target.mHeader_tv_save = null;
		target.mTl_title = null;
	}
}
