/*
 * Binds four AddPage view fields from a view source. inject looks up each view by resource id
 * through the ButterKnife finder and casts it to EditText or TextView. The quoted field name
 * describes the view when a required one cannot be found. reset sets the same four fields back to
 * null.
 */
package com.pritania.app.myorder.special.pages;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddPage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddPage target, Object source) {
    target.mAdd_spd_ed_end_price = (EditText) finder.findRequiredView(source, R.id.add_spd_ed_end_price,
        "field 'mAdd_spd_ed_end_price'");

    target.mAdd_spd_ed_start_price = (EditText) finder.findRequiredView(source, R.id.add_spd_ed_start_price,
        "field 'mAdd_spd_ed_start_price'");

    target.mAdd_spd_tv_start_date = (TextView) finder.findRequiredView(source, R.id.add_spd_tv_start_date,
        "field 'mAdd_spd_tv_start_date'");

    target.mAdd_spd_tv_end_date = (TextView) finder.findRequiredView(source, R.id.add_spd_tv_end_date,
        "field 'mAdd_spd_tv_end_date'");
  }

  /**
   * Clears only these four fields, so a later inject can bind them again to a new source.
   */
  public static void reset(AddPage target) {
    target.mAdd_spd_ed_end_price = null;
    target.mAdd_spd_ed_start_price = null;
    target.mAdd_spd_tv_start_date = null;
    target.mAdd_spd_tv_end_date = null;
  }
}
