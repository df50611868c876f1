/*
 * Binds the moments-options screen's back area, title text and both switch buttons from a view
 * source into the activity's package-private fields, and clears them again. Each lookup is
 * required, so a missing id fails with the quoted field description instead of leaving a null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;

public class MomentsOptionsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MomentsOptionsActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mChat_momentsOptions_noShare = (SwitchButton) finder.findRequiredView(source, R.id.chat_momentsOptions_noShare, "field 'mChat_momentsOptions_noShare'");
    target.mChat_momentsOptions_hideSomeOne = (SwitchButton) finder.findRequiredView(source, R.id.chat_momentsOptions_hideSomeOne, "field 'mChat_momentsOptions_hideSomeOne'");
  }

  /**
   * Nulls the same four fields inject set, releasing the references to the bound views.
   */
  public static void reset(MomentsOptionsActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mChat_momentsOptions_noShare = null;
    target.mChat_momentsOptions_hideSomeOne = null;
  }
}
