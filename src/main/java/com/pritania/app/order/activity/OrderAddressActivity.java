/*
 * Shows the user's delivery addresses. initViews makes this activity the click listener for the
 * back and add-address views, sets the title and sends a GET request for the address list with the
 * token kept in shared preferences. Volley hands the reply back to onResponse or onFailure on this
 * same object, tagged with the request id given in getAddressList. In onResponse that id selects
 * parsing of the JSON body into an OrderAddressBean.
 */
package com.pritania.app.order.activity;

import com.android.volley.Request;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.order.models.OrderAddressBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class OrderAddressActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener{
	private static String TAG = "OrderAddressActivity";

	private OrderAddressActivity mSelf;
	ListView mSA_lv_address;
	TextView mSA_tv_add_address;
	LinearLayout mHeader_ll_back;
	TextView mHeader_txt_title;

	@Override
	protected int contentView() {
		return R.layout.activity_order_address;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// mSelf must be set before getAddressList runs, because that call passes it as both the
		// context and the response listener.
		mSelf = this;
		mHeader_ll_back.setOnClickListener(this);
		mSA_tv_add_address.setOnClickListener(this);
		mHeader_txt_title.setText("收货地址管理 ");

		getAddressList();
	}

	private void getAddressList() {
		Map<String, String> params = new HashMap<String, String>();
		String token =SharePrefsUtil.getInstance().getString("TOKEN");
		params.put("token", token);
		// The token goes into the query string as-is: a token "abc" gives ORDER_ADDRESS_LIST +
		// "?token=abc", while the same token also travels in the params map.
		String url = HttpUrl.ORDER_ADDRESS_LIST + "?token="+token;
		// request id 874 identifies the address list response in onResponse
		VolleyUtils.volleyRequest(mSelf, url, params, params,
				Request.Method.GET, 874, mSelf);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_ll_back:
				finish();
				break;
			case R.id.SA_tv_add_address:
				// The list is requested only from initViews, so coming back from the add screen
				// does not reload it.
				startActivity(new Intent(this, AddOrderAddressActivity.class));
				break;
		}
	}

	@Override
	public void onResponse(String url, int actionId, String response) {
		LogUtils.e(TAG, response);
		switch (actionId) {
			// This case only runs for the id passed in getAddressList; any other id falls through
			// the switch with nothing done.
			case 874:
				OrderAddressBean orderAddressBean = new Gson().fromJson(response,OrderAddressBean.class);
				break;
		}
	}

	@Override
	public void onFailure(String url, int actionId, String response) {
		// A failed request is only logged; no retry is made and nothing is shown to the user.
		LogUtils.e(TAG, response);
	}
}
