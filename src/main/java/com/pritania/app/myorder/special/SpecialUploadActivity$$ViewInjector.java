/*
 * Binds the view fields of SpecialUploadActivity through ButterKnife's finder and routes clicks on
 * two views to the activity's onViewClicked. reset clears the same six fields. The quoted strings
 * describe each binding in the error that findRequiredView raises when an id is missing.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialUploadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecialUploadActivity target, Object source) {
    View view;
        // One lookup serves two purposes: the back layout is stored in a field and also gets a
        // click listener.
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
        target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
        target.mLlmiddleview = (LinearLayout) finder.findRequiredView(source, R.id.llmiddleview, "field 'mLlmiddleview'");
        target.mMiddleview = (View) finder.findRequiredView(source, R.id.middleview, "field 'mMiddleview'");
        target.mUploadfilter = (RadioGroup) finder.findRequiredView(source, R.id.uploadfilter, "field 'mUploadfilter'");
        // The field is bound from header_payfilter, while the listener below is set on
        // header_tv_save, a separate lookup that is not stored in any field.
        target.mHeaderTvSave = (TextView) finder.findRequiredView(source, R.id.header_payfilter, "field 'mHeaderTvSave'");
        view = finder.findRequiredView(source, R.id.header_tv_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners that inject set stay attached to their
   * views.
   */
  public static void reset(SpecialUploadActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mLlmiddleview = null;
    target.mMiddleview = null;
    target.mUploadfilter = null;
    target.mHeaderTvSave = null;
  }
}
