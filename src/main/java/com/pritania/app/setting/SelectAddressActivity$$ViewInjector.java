/*
 * Binds the country, province and city MyRecycleView fields of SelectAddressActivity by their ids
 * through the ButterKnife finder, and clears them on reset.
 */
package com.pritania.app.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyRecycleView;

public class SelectAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.setting.SelectAddressActivity target, Object source) {
    View view;
    // The quoted field name is the description findRequiredView reports if rv_country is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.rv_country, "field 'mRv_country'");
    target.mRv_country = (MyRecycleView) view;
    view = finder.findRequiredView(source, R.id.rv_province, "field 'mRv_province'");
    target.mRv_province = (MyRecycleView) view;
    view = finder.findRequiredView(source, R.id.rv_city, "field 'mRv_city'");
    target.mRv_city = (MyRecycleView) view;
  }

  /**
   * Nulls all three list views so the activity drops its view references after unbinding.
   */
  public static void reset(com.pritania.app.setting.SelectAddressActivity target) {
    target.mRv_country = null;
    target.mRv_province = null;
    target.mRv_city = null;
  }
}
