/*
 * Binds the layout views of AddGemsActivity to its fields and clears them again. inject looks up
 * each id through the Butter Knife Finder and casts the result to the field's declared type. reset
 * sets the same nineteen fields back to null. The class sits in the activity's package because it
 * writes those fields directly, which works only while they are not private.
 */
package com.pritania.app.products.web_gems.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddGemsActivity$$ViewInjector {

  /**
   * findRequiredView fails on a missing id and uses the quoted field description in its message,
   * so every one of these ids must exist in the inflated layout. A view whose class doesn't fit
   * its cast throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.web_gems.activity.AddGemsActivity target, Object source) {
    target.mGems_ll = (LinearLayout) finder.findRequiredView(source, R.id.gems_ll, "field 'mGems_ll'");
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
    target.mAddGems_ed_weight = (EditText) finder.findRequiredView(source, R.id.addGems_ed_weight, "field 'mAddGems_ed_weight'");
    target.mAddGems_tv_color = (TextView) finder.findRequiredView(source, R.id.addGems_tv_color, "field 'mAddGems_tv_color'");
    target.mAddGems_tv_place = (TextView) finder.findRequiredView(source, R.id.addGems_tv_place, "field 'mAddGems_tv_place'");
    target.mAddGems_tv_shape = (TextView) finder.findRequiredView(source, R.id.addGems_tv_shape, "field 'mAddGems_tv_shape'");
    target.mAddGems_tv_deal = (TextView) finder.findRequiredView(source, R.id.addGems_tv_deal, "field 'mAddGems_tv_deal'");
    target.mAddGems_ed_stockId = (EditText) finder.findRequiredView(source, R.id.addGems_ed_stockId, "field 'mAddGems_ed_stockId'");
    target.mAddGems_tv_cut = (TextView) finder.findRequiredView(source, R.id.addGems_tv_cut, "field 'mAddGems_tv_cut'");
    target.mAddGems_tv_certType = (TextView) finder.findRequiredView(source, R.id.addGems_tv_certType, "field 'mAddGems_tv_certType'");
    // Several 'ed' fields are typed TextView. Since EditText extends TextView, the cast holds
    // whether the layout declares an EditText or a plain TextView for these ids.
    target.mAddGems_ed_certNo = (TextView) finder.findRequiredView(source, R.id.addGems_ed_certNo, "field 'mAddGems_ed_certNo'");
    target.mAddGems_ed_measurement = (TextView) finder.findRequiredView(source, R.id.addGems_ed_measurement, "field 'mAddGems_ed_measurement'");
    target.mAddGems_tv_cutMethod = (TextView) finder.findRequiredView(source, R.id.addGems_tv_cutMethod, "field 'mAddGems_tv_cutMethod'");
    target.mAddGems_ed_perCarat = (TextView) finder.findRequiredView(source, R.id.addGems_ed_perCarat, "field 'mAddGems_ed_perCarat'");
    target.mAddGems_ed_perGrain = (TextView) finder.findRequiredView(source, R.id.addGems_ed_perGrain, "field 'mAddGems_ed_perGrain'");
    target.mAddGems_ed_remark = (TextView) finder.findRequiredView(source, R.id.addGems_ed_remark, "field 'mAddGems_ed_remark'");
    target.mAddGems_btn_commit = (Button) finder.findRequiredView(source, R.id.addGems_btn_commit, "field 'mAddGems_btn_commit'");
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views. Any field
   * added to inject needs a matching line here.
   */
  public static void reset(com.pritania.app.products.web_gems.activity.AddGemsActivity target) {
    target.mGems_ll = null;
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHeader_tv_save = null;
    target.mAddGems_ed_weight = null;
    target.mAddGems_tv_color = null;
    target.mAddGems_tv_place = null;
    target.mAddGems_tv_shape = null;
    target.mAddGems_tv_deal = null;
    target.mAddGems_ed_stockId = null;
    target.mAddGems_tv_cut = null;
    target.mAddGems_tv_certType = null;
    target.mAddGems_ed_certNo = null;
    target.mAddGems_ed_measurement = null;
    target.mAddGems_tv_cutMethod = null;
    target.mAddGems_ed_perCarat = null;
    target.mAddGems_ed_perGrain = null;
    target.mAddGems_ed_remark = null;
    target.mAddGems_btn_commit = null;
  }

}
