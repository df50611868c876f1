/*
 * Binds the views of SpecialUploadDetailActivity to its fields with ButterKnife, through the
 * Finder passed in. inject looks up each view by resource id in source and casts it to the field's
 * type. It also routes clicks on the header back layout to the activity's onViewClicked. reset
 * sets every field that inject bound back to null, and the fields stay null until the next inject.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;

public class SpecialUploadDetailActivity$$ViewInjector {
  /**
   * findRequiredView treats every id as mandatory, and the quoted text names the field so that a
   * missing view can be reported. The casts assume that the layout declares each id with the
   * matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final SpecialUploadDetailActivity target, Object source) {
    View view;
    // This one lookup feeds both the mHeaderLlBack field and the click listener below, which is
    // why its description names the method as well as the field.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed through as it is, so onViewClicked can choose its action by
          // view.getId().
          target.onViewClicked(p0);
        }
      });
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mPname = (TextView) finder.findRequiredView(source, R.id.pname, "field 'mPname'");
    target.mPrice = (TextView) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mStopprice = (TextView) finder.findRequiredView(source, R.id.stopprice, "field 'mStopprice'");
    target.mLv = (MyListView) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mNobid = (TextView) finder.findRequiredView(source, R.id.nobid, "field 'mNobid'");
    target.mCountdownalert = (CountdownView) finder.findRequiredView(source, R.id.countdownalert, "field 'mCountdownalert'");
    target.mAlert = (TextView) finder.findRequiredView(source, R.id.alert, "field 'mAlert'");
    target.mLlalert = (LinearLayout) finder.findRequiredView(source, R.id.llalert, "field 'mLlalert'");
    target.gap = (TextView) finder.findRequiredView(source, R.id.gap, "field 'gap'");
    target.resulttile = (TextView) finder.findRequiredView(source, R.id.resulttile, "field 'resulttile'");
    target.resultline = (TextView) finder.findRequiredView(source, R.id.resultline, "field 'resultline'");
    target.mBefore = (TextView) finder.findRequiredView(source, R.id.before, "field 'mBefore'");
    target.nobidl = (TextView) finder.findRequiredView(source, R.id.nobidl, "field 'nobidl'");
    target.countdown = (CountdownView) finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.nobidr = (TextView) finder.findRequiredView(source, R.id.nobidr, "field 'nobidr'");
    target.llnobid = (LinearLayout) finder.findRequiredView(source, R.id.llnobid, "field 'llnobid'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    // The gallery field is bound to the wellComeFragment_vp id, so its field name and id do not
    // match.
    target.mImageVp = (MyAdGallery) finder.findRequiredView(source, R.id.wellComeFragment_vp, "field 'mImageVp'");
    target.ovalLayout = (LinearLayout) finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ivMode = (ImageView) finder.findRequiredView(source, R.id.iv_mode, "field 'ivMode'");
  }

  /**
   * Clears only the references that inject set. The listener attached to the back view is not
   * removed here.
   */
  public static void reset(SpecialUploadDetailActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mPname = null;
    target.mPrice = null;
    target.mStopprice = null;
    target.mLv = null;
    target.mNobid = null;
    target.mCountdownalert = null;
    target.mAlert = null;
    target.mLlalert = null;
    target.gap = null;
    target.resulttile = null;
    target.resultline = null;
    target.mBefore = null;
    target.nobidl = null;
    target.countdown = null;
    target.nobidr = null;
    target.llnobid = null;
    target.ivVideo = null;
    target.mImageVp = null;
    target.ovalLayout = null;
    target.ivMode = null;
  }
}
