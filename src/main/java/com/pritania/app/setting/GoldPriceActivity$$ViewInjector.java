/*
 * Connects the gold-price screen's views to the package-visible fields of GoldPriceActivity, and
 * disconnects them again. inject looks up fifteen views in source by resource id: three header
 * controls, the price list and eleven price inputs. It casts each view to its field's type and
 * stores it, and reset sets the same fifteen fields back to null. inject must run after the
 * activity's layout exists, because every lookup is a required one.
 */
package com.pritania.app.setting;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDel;

public class GoldPriceActivity$$ViewInjector {
  /**
   * findRequiredView throws when source has no view with the given id, and the quoted field
   * description names the field in that error. A cast fails if the layout uses a different widget
   * class for one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final GoldPriceActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
    target.mLv_gold_price = (ListView) finder.findRequiredView(source, R.id.lv_gold_price, "field 'mLv_gold_price'");
    target.mEd_AU9999 = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_AU9999, "field 'mEd_AU9999'");
    target.mEd_AU999 = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_AU999, "field 'mEd_AU999'");
    target.mEd_PT990 = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_PT990, "field 'mEd_PT990'");
    target.mEd_PT950 = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_PT950, "field 'mEd_PT950'");
    target.mEd_PT925 = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_PT925, "field 'mEd_PT925'");
    target.mEd_18KWhite = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_18KWhite, "field 'mEd_18KWhite'");
    target.mEd_18KYellow = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_18KYellow, "field 'mEd_18KYellow'");
    target.mEd_18KRed = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_18KRed, "field 'mEd_18KRed'");
    target.mEd_18KColorSeparation = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_18KColorSeparation, "field 'mEd_18KColorSeparation'");
    target.mEd_22K = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_22K, "field 'mEd_22K'");
    target.mEd_3DHardGold = (EditTextWithDel) finder.findRequiredView(source, R.id.ed_3DHardGold, "field 'mEd_3DHardGold'");
  }

  /**
   * Nulls every reference that inject set, so the activity stops holding the view tree.
   */
  public static void reset(GoldPriceActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHeader_tv_save = null;
    target.mLv_gold_price = null;
    target.mEd_AU9999 = null;
    target.mEd_AU999 = null;
    target.mEd_PT990 = null;
    target.mEd_PT950 = null;
    target.mEd_PT925 = null;
    target.mEd_18KWhite = null;
    target.mEd_18KYellow = null;
    target.mEd_18KRed = null;
    target.mEd_18KColorSeparation = null;
    target.mEd_22K = null;
    target.mEd_3DHardGold = null;
  }
}
