/*
 * Shows the order-confirmation screen. initViews sets the title and makes the back view and the
 * address row clickable; tapping the address row opens OrderAddressActivity. initEvents ties the
 * two radio groups together. Choosing direct pay also selects the full amount and hides the
 * pay-type text and the amount row, while choosing the other pay type selects part payment and
 * shows them.
 */
package com.pritania.app.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

public class OrderDetailActivity extends BaseActivity {
	LinearLayout mHeader_ll_back;
	TextView mHeader_txt_title;
	RelativeLayout mOrder_rl_address;

	RadioGroup mOrder_rg_payType;
	RadioButton mOrder_rb_payType_direct;
	RadioButton mOrder_rb_payType_ohter;

	TextView mOrder_tv_payType;
	RadioGroup mOrder_rg_payMoney;
	RadioButton mOrder_rb_payMoney_all;
	RadioButton mOrder_rb_payMoney_part;
	LinearLayout mOrder_ll_payMoney;

	@Override
	protected int contentView() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected void initViews() {
		super.initViews();
		mHeader_ll_back.setOnClickListener(this);
		mHeader_txt_title.setText("确认订单");
		mOrder_rl_address.setOnClickListener(this);
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		// The two listeners check buttons in each other's group, so they call each other. The
		// chain stops because checking a button that is already checked triggers no further
		// callback.
		mOrder_rg_payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId){
					case R.id.order_rb_payType_direct:
						mOrder_tv_payType.setVisibility(View.GONE);
						mOrder_ll_payMoney.setVisibility(View.GONE);
						// Example: picking direct hides both views and checks "all". The second
						// listener then checks direct, which is already checked, so nothing more
						// fires.
						mOrder_rb_payMoney_all.setChecked(true);
						break;
					case R.id.order_rb_payType_ohter:
						mOrder_tv_payType.setVisibility(View.VISIBLE);
						mOrder_ll_payMoney.setVisibility(View.VISIBLE);
						mOrder_rb_payMoney_part.setChecked(true);
						break;
				}
			}
		});

		mOrder_rg_payMoney.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId){
					case R.id.order_rb_payMoney_all:
						mOrder_tv_payType.setVisibility(View.GONE);
						mOrder_ll_payMoney.setVisibility(View.GONE);
						// Mirrors the pay-type case: the full amount forces direct pay, and part
						// payment forces the other pay type.
						mOrder_rb_payType_direct.setChecked(true);
						break;
					case R.id.order_rb_payMoney_part:
						mOrder_tv_payType.setVisibility(View.VISIBLE);
						mOrder_ll_payMoney.setVisibility(View.VISIBLE);
						mOrder_rb_payType_ohter.setChecked(true);
						break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_ll_back:
				finish();
				break;
			case R.id.order_rl_address:
				// The address screen is pushed on top of this one; the back view in either screen
				// finishes only that screen.
				startActivity(new Intent(this, OrderAddressActivity.class));
				break;
		}
	}

}
