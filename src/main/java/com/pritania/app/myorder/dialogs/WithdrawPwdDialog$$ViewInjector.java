/*
 * Binds WithdrawPwdDialog's root layout and password view by id from the source. reset nulls both
 * fields so the dialog stops holding the views.
 */
package com.pritania.app.myorder.dialogs;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.WithdrawPwdView;

public class WithdrawPwdDialog$$ViewInjector {
  /**
   * Binds the password view and the root of dialog_withdrawpwd, which onCreate sizes.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.WithdrawPwdDialog target, Object source) {
    // Both lookups are required, and the quoted field name is used to report a missing view.
    target.llRoot = (LinearLayout) finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.wpv = (WithdrawPwdView) finder.findRequiredView(source, R.id.wpv, "field 'wpv'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.WithdrawPwdDialog target) {
    target.llRoot = null;
    target.wpv = null;
  }
}
