/*
 * Looks up three header and pager views in source by id and assigns them to
 * TjqgEditSpecialProductActivity's package-private fields, failing with the quoted field name when
 * a view is missing. reset clears the same fields.
 */
package com.pritania.app.specailproduct;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class TjqgEditSpecialProductActivity$$ViewInjector {
  /**
   * Has to run before the activity's initViews, which dereferences all three fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.specailproduct.TjqgEditSpecialProductActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.spd_edit_vp, "field 'mSpd_edit_vp'");
    target.mSpd_edit_vp = (ViewPager) view;
  }

  /**
   * Nulls each field that inject set, which drops the view references.
   */
  public static void reset(com.pritania.app.specailproduct.TjqgEditSpecialProductActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mSpd_edit_vp = null;
  }
}
