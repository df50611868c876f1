/*
 * Binds the delete and set-default text views of an AddressDialog to its fields; reset nulls both.
 * Each lookup uses findRequiredView, so a layout lacking either id fails injection.
 */
package com.pritania.app.myorder.dialogs;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddressDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.AddressDialog target, Object source) {
    target.mDel = (TextView) finder.findRequiredView(source, R.id.del, "field 'mDel'");
    target.mSeddefault = (TextView) finder.findRequiredView(source, R.id.setdefault, "field 'mSeddefault'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.AddressDialog target) {
    target.mDel = null;
    target.mSeddefault = null;
  }
}
