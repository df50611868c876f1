/*
 * Binds the view with id tv_exception to LoginOnOtherMachine_Activity.tv_execption on inject,
 * failing if it is missing, and nulls the field on reset.
 */
package com.pritania.app.setting;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class LoginOnOtherMachine_Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginOnOtherMachine_Activity target, Object source) {
    target.tv_execption = (TextView) finder.findRequiredView(source, R.id.tv_exception, "field 'tv_execption'");
  }

  public static void reset(LoginOnOtherMachine_Activity target) {
    target.tv_execption = null;
  }
}
