/*
 * Binds each view field of pageTDiaBack to the widget with the matching resource id and later
 * clears those fields. inject looks up every id through the ButterKnife Finder, casts the result
 * to the field's widget type and stores it on the target; reset sets the same fields back to null.
 * The page calls ButterKnife.inject(this, mView) right after inflating its layout, and ButterKnife
 * uses this class for that call, so the page's fields hold views only from then on. The ids and
 * field names here must match the page's @InjectView annotations one for one.
 */
package com.pritania.app.newmd.pages;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageTDiaBack$$ViewInjector {
	/**
	 * source is the object the Finder searches, here the page's inflated root view.
	 * findRequiredView throws an exception carrying the given field description when an id is not
	 * in that view, so a layout missing any of these ids fails while the page is being built
	 * rather than later with a null field. A widget of a different class than the field causes a
	 * ClassCastException on that line.
	 */
	public static void inject(ButterKnife.Finder finder, final pageTDiaBack target, Object source) {
		target.mHeader_ll_back = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
		target.mHeader_txt_title = (android.widget.TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
		target.mHeader_txt_back = (android.widget.TextView) finder.findRequiredView(source, R.id.header_txt_back, "field 'mHeader_txt_back'");
		target.mHeader_tv_save = (android.widget.TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
		target.mBuy_back_btn_D = (android.widget.RadioButton) finder.findRequiredView(source, R.id.buy_back_btn_D, "field 'mBuy_back_btn_D'");
		target.mBuy_back_btn_IF = (android.widget.RadioButton) finder.findRequiredView(source, R.id.buy_back_btn_IF, "field 'mBuy_back_btn_IF'");
		target.mBuy_back_rg_color = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_color, "field 'mBuy_back_rg_color'");
		target.mBuy_back_rg_clarity = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_clarity, "field 'mBuy_back_rg_clarity'");
		target.mBuy_back_rg_shape = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_shape, "field 'mBuy_back_rg_shape'");
		target.mBuy_back_rg_cut = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_cut, "field 'mBuy_back_rg_cut'");
		target.mBuy_back_rg_polish = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_polish, "field 'mBuy_back_rg_polish'");
		target.mBuy_back_rg_symmetry = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_symmetry, "field 'mBuy_back_rg_symmetry'");
		target.mBuy_back_rg_fluorescence = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_fluorescence, "field 'mBuy_back_rg_fluorescence'");
		target.mBuy_back_rg_cert_type = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_cert_type, "field 'mBuy_back_rg_cert_type'");
		target.mBuy_back_rg_laser_code = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_laser_code, "field 'mBuy_back_rg_laser_code'");
		target.mBuy_back_rg_new_certificate = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.buy_back_rg_new_certificate, "field 'mBuy_back_rg_new_certificate'");
		target.mBuy_back_btn_contact = (android.widget.Button) finder.findRequiredView(source, R.id.buy_back_btn_contact, "field 'mBuy_back_btn_contact'");
		target.mBuy_back_tv_dollar = (android.widget.TextView) finder.findRequiredView(source, R.id.buy_back_tv_dollar, "field 'mBuy_back_tv_dollar'");
		target.mBuy_back_tv_rmb = (android.widget.TextView) finder.findRequiredView(source, R.id.buy_back_tv_rmb, "field 'mBuy_back_tv_rmb'");
		target.mBuy_back_tv_dollar_carat = (android.widget.TextView) finder.findRequiredView(source, R.id.buy_back_tv_dollar_carat, "field 'mBuy_back_tv_dollar_carat'");
		target.mBuy_back_tv_rmb_carat = (android.widget.TextView) finder.findRequiredView(source, R.id.buy_back_tv_rmb_carat, "field 'mBuy_back_tv_rmb_carat'");
		// The weight editor is cast to the app's own EditTextWithDelAndClear class, so the layout
		// must declare that class for this id and not a plain EditText.
		target.mBuy_back_ed_weight = (com.pritania.app.view.EditTextWithDelAndClear) finder.findRequiredView(source, R.id.buy_back_ed_weight, "field 'mBuy_back_ed_weight'");
	}

	/**
	 * Sets to null the same 22 fields that inject assigns, so no field keeps a reference to a
	 * discarded view tree; any page code that touches these fields after reset will throw a
	 * NullPointerException.
	 */
	public static void reset(pageTDiaBack target) {
		target.mHeader_ll_back = null;
		target.mHeader_txt_title = null;
		target.mHeader_txt_back = null;
		target.mHeader_tv_save = null;
		target.mBuy_back_btn_D = null;
		target.mBuy_back_btn_IF = null;
		target.mBuy_back_rg_color = null;
		target.mBuy_back_rg_clarity = null;
		target.mBuy_back_rg_shape = null;
		target.mBuy_back_rg_cut = null;
		target.mBuy_back_rg_polish = null;
		target.mBuy_back_rg_symmetry = null;
		target.mBuy_back_rg_fluorescence = null;
		target.mBuy_back_rg_cert_type = null;
		target.mBuy_back_rg_laser_code = null;
		target.mBuy_back_rg_new_certificate = null;
		target.mBuy_back_btn_contact = null;
		target.mBuy_back_tv_dollar = null;
		target.mBuy_back_tv_rmb = null;
		target.mBuy_back_tv_dollar_carat = null;
		target.mBuy_back_tv_rmb_carat = null;
		target.mBuy_back_ed_weight = null;
	}
}
