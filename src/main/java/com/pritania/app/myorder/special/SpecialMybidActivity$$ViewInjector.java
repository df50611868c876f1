/*
 * Binds SpecialMybidActivity's header row, title, RadioGroup, pager and header filter text from a
 * source by resource id. It sends clicks on the back row and on the header_tv_save view to the
 * activity's onViewClicked. reset nulls the same five fields, so the activity no longer holds
 * those views.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.NoScrollViewPager;

public class SpecialMybidActivity$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is absent from source, so every id looked up
   * here must exist in the activity's layout. The back row is both stored in a field and given a
   * click listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.special.SpecialMybidActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
            View p0
          ) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mFilter = (RadioGroup) finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
    target.mVp = (NoScrollViewPager) finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mHeaderTvSave = (TextView) finder.findRequiredView(source, R.id.header_payfilter, "field 'mHeaderTvSave'");
    // The view that gets this click listener is looked up under header_tv_save, not the
    // header_payfilter id stored in mHeaderTvSave above, and it is not kept in any field.
    view = finder.findRequiredView(source, R.id.header_tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
            View p0
          ) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(com.pritania.app.myorder.special.SpecialMybidActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mFilter = null;
    target.mVp = null;
    target.mHeaderTvSave = null;
  }
}
