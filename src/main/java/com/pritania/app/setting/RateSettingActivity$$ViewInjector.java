/*
 * Binds the header back area, title and exchange-rate field into RateSettingActivity's
 * package-visible fields. inject looks each id up through the ButterKnife finder, which fails with
 * the quoted field description if a view is missing. reset nulls all three.
 */
package com.pritania.app.setting;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class RateSettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RateSettingActivity target, Object source) {
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        // et_exchange is the field whose text setRate later sends.
        target.et_exchange = (EditText) finder.findRequiredView(source, R.id.et_exchange, "field 'et_exchange'");
    }

    public static void reset(RateSettingActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.et_exchange = null;
    }
}
