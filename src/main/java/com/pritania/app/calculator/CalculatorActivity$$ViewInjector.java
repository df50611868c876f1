/*
 * Binds the four header views of the calculator screen: inject finds each by id in source through
 * the ButterKnife finder, casts it and stores it in the activity field, naming the field if a
 * required view is missing.
 */
package com.pritania.app.calculator;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class CalculatorActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.pritania.app.calculator.CalculatorActivity target, Object source) {
		target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
		target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
		target.header_txt_back = (TextView) finder.findRequiredView(source, R.id.header_txt_back, "field 'header_txt_back'");
		target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
	}

	/**
	 * Nulls each bound header field so the activity stops referring to those views after
	 * unbinding.
	 */
	public static void reset(com.pritania.app.calculator.CalculatorActivity target) {
		target.header_ll_back = null;
		target.header_txt_title = null;
		target.header_txt_back = null;
		target.header_tv_save = null;
	}
}
