/*
 * Binds TipesDialog's three TextViews: inject finds each one by id in the source and casts it, and
 * reset sets all three back to null.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class TipesDialog$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.TipesDialog target, Object source) {
		View view;
		// Each lookup is required, and the quoted field name is used to report a missing view.
		view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
		target.mTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
		target.mCancel = (TextView) view;
		view = finder.findRequiredView(source, R.id.ok, "field 'mOk'");
		target.mOk = (TextView) view;
	}

	public static void reset(com.pritania.app.myorder.dialogs.TipesDialog target) {
		target.mTitle = null;
		target.mCancel = null;
		target.mOk = null;
	}
}
