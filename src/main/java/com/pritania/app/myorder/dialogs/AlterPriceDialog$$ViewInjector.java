/*
 * Binds the price input and the cancel and OK views of an AlterPriceDialog to its fields, and
 * reset clears all three. Every lookup goes through findRequiredView, so a layout missing any of
 * these ids fails injection.
 */
package com.pritania.app.myorder.dialogs;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AlterPriceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.AlterPriceDialog target, Object source) {
    target.mPrice = (EditText) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mCancel = (TextView) finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mOk = (TextView) finder.findRequiredView(source, R.id.ok, "field 'mOk'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.AlterPriceDialog target) {
    target.mPrice = null;
    target.mCancel = null;
    target.mOk = null;
  }
}
