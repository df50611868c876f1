/*
 * Binds the order-review screen's header and filter views: inject looks up each view by id, casts
 * it into the matching field of the target, and routes clicks on three header views to the same
 * onViewClicked method. reset nulls the same six fields again. inject must run before the activity
 * reads any bound field. reset clears only fields and leaves the click listeners in place.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialbkmgerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecialbkmgerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mHeaderTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.llmiddleview, "field 'mLlmiddleview'");
    target.mLlmiddleview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.middleview, "field 'mMiddleview'");
    // Stored without a cast, so this id may point at any kind of view.
    target.mMiddleview = view;
    view = finder.findRequiredView(source, R.id.filter, "field 'mFilter'");
    target.mFilter = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.header_payfilter, "field 'mHeaderTvSave' and method 'onViewClicked'");
    target.mHeaderTvSave = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound only for its click, so no field holds it and reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_ll_img, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SpecialbkmgerActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mLlmiddleview = null;
    target.mMiddleview = null;
    target.mFilter = null;
    target.mHeaderTvSave = null;
  }
}
