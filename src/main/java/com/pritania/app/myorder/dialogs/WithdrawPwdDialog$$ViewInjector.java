package com.pritania.app.myorder.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.WithdrawPwdView;

public class WithdrawPwdDialog$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.WithdrawPwdDialog target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wpv, "field 'wpv'");
		target.wpv = (WithdrawPwdView) view;
		view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
		target.llRoot = (LinearLayout) view;
	}

	public static void reset(com.pritania.app.myorder.dialogs.WithdrawPwdDialog target) {
		target.wpv = null;
		target.llRoot = null;
	}
}
