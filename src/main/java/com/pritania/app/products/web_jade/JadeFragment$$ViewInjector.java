/*
 * Binds the fragment's form views to its fields by id and, in reset, drops those references.
 * findRequiredView fails when an id is absent from the inflated layout, naming the quoted field in
 * its message. The button fields cross their ids: jade_reset_btn fills mInlays_btn_search and
 * jade_search_btn fills mInlays_btn_reset. JadeFragment gives both buttons the same listener and
 * branches on view id, so clicks still reach the matching case.
 */
package com.pritania.app.products.web_jade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class JadeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JadeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jade_ll_main_type, "field 'mJade_ll_main_type'");
    target.mJade_ll_main_type = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jade_ll_type, "field 'mJade_ll_type'");
    target.mJade_ll_type = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jade_ll_texture, "field 'mJade_ll_texture'");
    target.mJade_ll_texture = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jade_ll_price, "field 'mJade_ll_price'");
    target.mJade_ll_price = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'mTv_supplier'");
    target.mTv_supplier = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_stockId, "field 'mEd_stockId'");
    target.mEd_stockId = (EditText) view;
    view = finder.findRequiredView(source, R.id.jade_reset_btn, "field 'mInlays_btn_search'");
    target.mInlays_btn_search = (Button) view;
    view = finder.findRequiredView(source, R.id.jade_search_btn, "field 'mInlays_btn_reset'");
    target.mInlays_btn_reset = (Button) view;
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its view is gone.
   */
  public static void reset(JadeFragment target) {
    target.mJade_ll_main_type = null;
    target.mJade_ll_type = null;
    target.mJade_ll_texture = null;
    target.mJade_ll_price = null;
    target.mTv_supplier = null;
    target.mEd_stockId = null;
    target.mInlays_btn_search = null;
    target.mInlays_btn_reset = null;
  }
}
