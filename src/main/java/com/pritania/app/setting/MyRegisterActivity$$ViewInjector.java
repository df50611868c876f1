/*
 * Binds four views of the register screen into MyRegisterActivity's package-visible fields. inject
 * looks each id up through the ButterKnife finder, which fails with the quoted field description
 * if a view is missing. reset sets the same four fields back to null.
 */
package com.pritania.app.setting;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class MyRegisterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyRegisterActivity target, Object source) {
        // The string argument names the target field, so a missing view is reported by field name.
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.tv_legal = (TextView) finder.findRequiredView(source, R.id.tv_legal, "field 'tv_legal'");
        target.cb_legal = (CheckBox) finder.findRequiredView(source, R.id.cb_legal, "field 'cb_legal'");
    }

    public static void reset(MyRegisterActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.tv_legal = null;
        target.cb_legal = null;
    }
}
