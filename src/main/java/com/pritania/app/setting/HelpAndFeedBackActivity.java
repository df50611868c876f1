/*
 * Shows the help and feedback layout and closes when the header back area is tapped.
 */
package com.pritania.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * 设置里面的帮助页面
 * */
public class HelpAndFeedBackActivity extends BaseActivity implements
		View.OnClickListener {
	private HelpAndFeedBackActivity self;
	LinearLayout header_ll_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills header_ll_back, which is null until this call, so it must come before
		// setOnClickListener.
		ButterKnife.inject(this);
		header_ll_back.setOnClickListener(this);
		self = HelpAndFeedBackActivity.this;
	}

	@Override
	public void onClick(View v) {
		// Only the back area is registered with this listener, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected int contentView() {
		return R.layout.activity_help_and_feed_back;
	}
}
