/*
 * Binds the PaysuccessTipesDialog's title, content, confirm button, root, countdown view and
 * countdown container by id, and wires the confirm button to onViewClicked. reset nulls each bound
 * field.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.countdownview.CountdownView;

public class PaysuccessTipesDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.PaysuccessTipesDialog target, Object source) {
    View view;
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvContent = (TextView) finder.findRequiredView(source, R.id.content, "field 'mTvContent'");
    // The clicked view is not passed on, because only this one button reaches onViewClicked, which
    // takes no argument.
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = (TextView) view;
    ((View)view).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked();
          }
        });
    target.mTvDialog = (RelativeLayout) finder.findRequiredView(source, R.id.dialog, "field 'mTvDialog'");
    // mCountdown is the CountdownView the dialog starts and listens to. mLlcountdown is the
    // container whose visibility the dialog toggles against the confirm button.
    target.mCountdown = (CountdownView) finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
    target.mLlcountdown = (LinearLayout) finder.findRequiredView(source, R.id.llcountdown, "field 'mLlcountdown'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.PaysuccessTipesDialog target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.sure = null;
    target.mTvDialog = null;
    target.mCountdown = null;
    target.mLlcountdown = null;
  }
}
