/*
 * Validates the address form and sends it to the server, as a POST for a new address or a PUT for
 * an edit. isValid copies the four inputs from the view into fields that requestAdd and
 * requestEdit then read, so it must run first. The isAdd flag, set by whichever request method
 * runs, tells onResponse whether to report addSuccess or editSuccess. Every reply and every
 * failure first dismisses the loading dialog that was shown before the request.
 */
package com.pritania.app.myorder;

import com.android.volley.Request;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressAdd implements IAddressAdd, VolleyUtils.OnDownDataCompletedListener
{
	private IAddressView iAddressView;
	private Context mContext;
	private String receiver;
	private String mobilePhone;
	private String moreAddress;
	private String postCode;
	private boolean isAdd=true;
	private String token;
	
	public AddressAdd(AddaddressActivity addaddressactivity)
	{
		iAddressView = addaddressactivity;
		mContext = addaddressactivity;
		SharedPreferences sharedPreferences = addaddressactivity
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// The token is read once here from the userinfo preferences and is empty if missing; later
		// changes to the stored value are not seen by this instance.
		token = sharedPreferences.getString("TOKEN", "");
	}
	
	@Override
	public void add()
	{
		if (isValid())
		{
			iAddressView.showLoading();
			requestAdd();
		}
	}
	
	@Override
	public void edit(Address address)
	{
		if(isValid()){
			iAddressView.showLoading();
			requestEdit(address);
		}
		
	}
	
	private void requestEdit(Address address)
	{
		// Set before sending, so that onResponse routes the reply to editSuccess.
		isAdd=false;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AddresId",address.AddresId);
		params.put("Addressee", receiver);
		params.put("Telephone", mobilePhone);
		params.put("FullAddress", moreAddress);
		params.put("token", token);
		// ZipCode is sent only when one was entered; an empty code leaves the key out rather than
		// sending an empty value.
		if(!TextUtils.isEmpty(postCode)){
			params.put("ZipCode", postCode);	
		}
		VolleyUtils.volleyRequest(mContext,HttpUrl.ORDER_ADDRESS_EDIT, params, params, Request.Method.PUT, 821, this);
	}

	private void requestAdd()
	{
		isAdd=true;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Addressee", receiver);
		params.put("Telephone", mobilePhone);
		params.put("FullAddress", moreAddress);
		params.put("token", token);
		if(!TextUtils.isEmpty(postCode)){
			params.put("ZipCode", postCode);	
		}
		// the session token is left out of the log
		Map<String, Object> logParams = new HashMap<String, Object>(params);
		// Removing the token from a copy leaves it in params, which is what gets sent; only the
		// logged copy loses it.
		logParams.remove("token");
		LogUtils.w("add-ads", new JSONObject(logParams).toString());
		VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_ADDRESS_ADD, params,
				params, Request.Method.POST, 841, AddressAdd.this);
		
	}
	
	@Override
	public void onResponse(String url, int resultCode, String response)
	{
		iAddressView.dismissLoading();
		Type type = new TypeToken<Response<Address>>()
		{
		}.getType();
		Response<Address> response2 = new Gson().fromJson(response, type);
		// result is compared against the text "true"; any other value, or no value, is treated as
		// a failure and its msg is shown.
		if ("true".equals(response2.result))
		{
			if(isAdd){
				iAddressView.addSuccess(response2);
			}else{
				iAddressView.editSuccess(response2);
			}
		} else
		{
			iAddressView.showFaild(response2.msg);
		}
	}
	
	@Override
	public void onFailure(String url, int resultCode, String error)
	{
		iAddressView.dismissLoading();
		// The error text is joined to resultCode with no separator between them.
		iAddressView.showFaild(error+resultCode);
		
	}
	
	private boolean isValid()
	{
		receiver = iAddressView.getReceiver();
		mobilePhone = iAddressView.getMobilePhone();
		moreAddress = iAddressView.getMoreAddress();
		postCode = iAddressView.getPostCode();

		// The checks run in the order receiver, phone, address, zip code; the first one that fails
		// shows a single toast and stops the rest.
		if (TextUtils.isEmpty(receiver))
		{
			Toast.makeText(
					mContext,
					mContext.getString(R.string.addads_Receiver)
							+ mContext.getString(R.string.addads_CannotBeEmpty),
					Toast.LENGTH_SHORT).show();
			
			return false;
		}
		if (TextUtils.isEmpty(mobilePhone))
		{
			Toast.makeText(
					mContext,
					mContext.getString(R.string.addads_MobilePhone)
							+ mContext.getString(R.string.addads_CannotBeEmpty),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(moreAddress))
		{
			Toast.makeText(
					mContext,
					mContext.getString(R.string.addads_MoreAddress)
							+ mContext.getString(R.string.addads_CannotBeEmpty),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// The zip code is optional: an empty one passes, while any entered value must satisfy
		// RegexUtils.isZipCode.
		if (!TextUtils.isEmpty(postCode)&&!RegexUtils.isZipCode(postCode))
		{
			Toast.makeText(mContext,
					mContext.getString(R.string.addads_zipcodetipes),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
