/*
 * Binds SpecialProductActivity's seven header and middle-area views from a source by resource id.
 * Four of them also forward clicks to the activity's onViewClicked: the back row, the middle row,
 * the image container and the pay-filter text. That method's switch relies on these same ids.
 * reset nulls all seven fields.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialProductActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.special.SpecialProductActivity target, Object source) {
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
    // The middle row is stored and made clickable; onViewClicked opens a web page for its id.
    view = finder.findRequiredView(source, R.id.llmiddleview, "field 'mLlmiddleview' and method 'onViewClicked'");
    target.mLlmiddleview = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
            View p0
          ) {
        target.onViewClicked(p0);
      }
    });
    // mMiddleview is stored as a plain View without a cast, so any widget type under middleview
    // binds.
    target.mMiddleview = finder.findRequiredView(source, R.id.middleview, "field 'mMiddleview'");
    target.headerIvImg = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'headerIvImg'");
    // The RelativeLayout container receives the clicks. The ImageView inside it is bound only so
    // initViews can set its background.
    view = finder.findRequiredView(source, R.id.rlheader_iv_img, "field 'headerLlImg' and method 'onViewClicked'");
    target.headerLlImg = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
            View p0
          ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_payfilter, "field 'mHeaderTvSave' and method 'onViewClicked'");
    target.mHeaderTvSave = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
            View p0
          ) {
        target.onViewClicked(p0);
      }
    });
  }

  public static void reset(com.pritania.app.myorder.special.SpecialProductActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mLlmiddleview = null;
    target.mMiddleview = null;
    target.headerIvImg = null;
    target.headerLlImg = null;
    target.mHeaderTvSave = null;
  }
}
