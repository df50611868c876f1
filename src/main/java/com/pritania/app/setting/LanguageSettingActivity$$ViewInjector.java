/*
 * Binds the language screen's header back area, title and its Chinese and English rows to
 * LanguageSettingActivity's fields by resource id, and nulls all four on reset. Every lookup is
 * required, so inject fails if the layout lacks any of these ids.
 */
package com.pritania.app.setting;

import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class LanguageSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LanguageSettingActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.tr_cn = (TableRow) finder.findRequiredView(source, R.id.tr_cn, "field 'tr_cn'");
    target.tr_en = (TableRow) finder.findRequiredView(source, R.id.tr_en, "field 'tr_en'");
  }

  public static void reset(LanguageSettingActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.tr_cn = null;
    target.tr_en = null;
  }
}
