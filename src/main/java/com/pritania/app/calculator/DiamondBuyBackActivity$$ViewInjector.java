/*
 * Binds the views of DiamondBuyBackActivity's layout to its package-private fields, and clears
 * them again. inject looks up each view by resource ID in source through ButterKnife's Finder and
 * casts it to the field's widget type. reset sets the same 22 fields back to null. Both methods
 * cover the same field list, so a field added to one must also be added to the other.
 */
package com.pritania.app.calculator;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class DiamondBuyBackActivity$$ViewInjector {
    /**
     * findRequiredView fails when the ID is not found in source rather than returning null, and
     * the quoted field name is what that failure reports. Each cast needs the view at that ID to
     * be of the named widget type, otherwise a ClassCastException is thrown before the later
     * fields are bound.
     */
    public static void inject(ButterKnife.Finder finder, final DiamondBuyBackActivity target, Object source) {
        // The four header views are read by the activity's initViews without null checks, so they
        // must exist in every layout this activity uses.
        target.mHeader_ll_back = (LinearLayout)finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_txt_title = (TextView)finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mHeader_txt_back = (TextView)finder.findRequiredView(source, R.id.header_txt_back, "field 'mHeader_txt_back'");
        target.mHeader_tv_save = (TextView)finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
        // Only the D and IF buttons are bound one by one, because the activity checks them by
        // default and measures mBuy_back_btn_D. The other colour and clarity buttons are reached
        // through findViewById from ID arrays instead.
        target.mBuy_back_btn_D = (RadioButton)finder.findRequiredView(source, R.id.buy_back_btn_D, "field 'mBuy_back_btn_D'");
        target.mBuy_back_btn_IF = (RadioButton)finder.findRequiredView(source, R.id.buy_back_btn_IF, "field 'mBuy_back_btn_IF'");
        target.mBuy_back_rg_color = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_color, "field 'mBuy_back_rg_color'");
        target.mBuy_back_rg_clarity = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_clarity, "field 'mBuy_back_rg_clarity'");
        target.mBuy_back_rg_shape = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_shape, "field 'mBuy_back_rg_shape'");
        target.mBuy_back_rg_cut = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_cut, "field 'mBuy_back_rg_cut'");
        target.mBuy_back_rg_polish = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_polish, "field 'mBuy_back_rg_polish'");
        target.mBuy_back_rg_symmetry = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_symmetry, "field 'mBuy_back_rg_symmetry'");
        target.mBuy_back_rg_fluorescence = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_fluorescence, "field 'mBuy_back_rg_fluorescence'");
        target.mBuy_back_rg_cert_type = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_cert_type, "field 'mBuy_back_rg_cert_type'");
        target.mBuy_back_rg_laser_code = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_laser_code, "field 'mBuy_back_rg_laser_code'");
        target.mBuy_back_rg_new_certificate = (RadioGroup)finder.findRequiredView(source, R.id.buy_back_rg_new_certificate, "field 'mBuy_back_rg_new_certificate'");
        target.mBuy_back_btn_contact = (Button)finder.findRequiredView(source, R.id.buy_back_btn_contact, "field 'mBuy_back_btn_contact'");
        target.mBuy_back_tv_dollar = (TextView)finder.findRequiredView(source, R.id.buy_back_tv_dollar, "field 'mBuy_back_tv_dollar'");
        target.mBuy_back_tv_rmb = (TextView)finder.findRequiredView(source, R.id.buy_back_tv_rmb, "field 'mBuy_back_tv_rmb'");
        target.mBuy_back_tv_dollar_carat = (TextView)finder.findRequiredView(source, R.id.buy_back_tv_dollar_carat, "field 'mBuy_back_tv_dollar_carat'");
        target.mBuy_back_tv_rmb_carat = (TextView)finder.findRequiredView(source, R.id.buy_back_tv_rmb_carat, "field 'mBuy_back_tv_rmb_carat'");
        // The cast is to the app's own EditTextWithDelAndClear, so the layout must declare that
        // class at this ID and not a plain EditText.
        target.mBuy_back_ed_weight = (EditTextWithDelAndClear)finder.findRequiredView(source, R.id.buy_back_ed_weight, "field 'mBuy_back_ed_weight'");
    }

    /**
     * After this runs, any activity code that still reads these fields would get null, for example
     * the listeners that initViews attached.
     */
    public static void reset(DiamondBuyBackActivity target) {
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
