/*
 * Screen for entering an address, used both to add a new one and to edit an existing one,
 * depending on the AddFlag extra. It acts as the IAddressView for an AddressAdd, which reads the
 * four text fields through the getters here, shows and hides the loading dialog, and reports back
 * through addSuccess, editSuccess or showFaild. Results leave the screen either as an activity
 * result or as an AdsEvent on the default EventBus; the registration made in onCreate is undone in
 * onDestroy.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.pritania.app.myorder.utilslibary.util.EmptyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.ypy.eventbus.EventBus;

public class AddaddressActivity extends BaseActivity implements IAddressView
{
	LinearLayout mHeader_ll_back;
	TextView mHeader_txt_title;
	EditTextWithDelAndClear mOrder_address_ed_addressee;
	EditTextWithDelAndClear mOrder_address_ed_tel;
	EditTextWithDelAndClear mOrder_address_ed_fullAddress;
	EditTextWithDelAndClear mOrder_address_ed_zipCode;
	Button mOrder_address_btn_submit;
	private AlertLoadingDialog alertLoadingDialog;
	
	private boolean isComfrimOrder;
	private boolean addFlag = true;
	private Address address;
	private int position;
	private IAddressAdd addressAdd;
	private AdsEvent event;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// The extras default to: not opened from order confirmation, add mode, no address, and
		// position -1. When AddFlag is false the address extra must be present, because initview
		// reads its fields.
		isComfrimOrder = getIntent().getBooleanExtra("isComfrimOrder", false);
		addFlag = getIntent().getBooleanExtra("AddFlag", true);
		address = (Address) getIntent().getSerializableExtra("address");
		position =getIntent().getIntExtra("position", -1);
		
		initview();
		// AddressAdd is built after initview, and its constructor reads the stored token once.
		addressAdd = new AddressAdd(this);
	}
	
	private void initview()
	{
		if (addFlag)
		{
			mHeader_txt_title.setText(getResources().getString(R.string.addads_title));
		} else
		{
			mHeader_txt_title.setText(getResources().getString(R.string.addads_edittitle));
			mOrder_address_ed_addressee.setText(address.Addressee);
			mOrder_address_ed_tel.setText(address.Telephone);
			mOrder_address_ed_fullAddress.setText(address.FullAddress);
			mOrder_address_ed_zipCode.setText(EmptyUtils.nullToEmpty(address.ZipCode));
		}
		alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.waiting));
	}
	
	@Override
	protected int contentView()
	{
		return R.layout.activity_addaddress;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.header_ll_back:
			finish();
			break;
		case R.id.order_address_btn_submit:
			submitData();
			break;
		}
	}
	
	/**
	 * Add mode validates and sends a new address; edit mode passes along the address received at
	 * launch, so its AddresId goes into the request.
	 */
	private void submitData()
	{
		if (addFlag)
			addressAdd.add();
		else
			addressAdd.edit(address);
	}
	
	@Override
	public String getReceiver()
	{
		// Each getter trims its text, so input that is only whitespace counts as empty in the
		// checks AddressAdd makes.
		return mOrder_address_ed_addressee.getText().toString().trim();
	}
	
	@Override
	public String getMobilePhone()
	{
		return mOrder_address_ed_tel.getText().toString().trim();
	}
	
	@Override
	public String getMoreAddress()
	{
		return mOrder_address_ed_fullAddress.getText().toString().trim();
	}
	
	@Override
	public String getPostCode()
	{
		return mOrder_address_ed_zipCode.getText().toString().trim();
	}
	
	@Override
	public void showLoading()
	{
		if (null != alertLoadingDialog)
		{
			alertLoadingDialog.show();
		}
	}
	
	@Override
	public void dismissLoading()
	{
		if (null != alertLoadingDialog)
		{
			alertLoadingDialog.dismiss();
		}
	}
	
	@Override
	public void showFaild(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void addSuccess(Response<Address> response)
	{
		// When the screen was opened from order confirmation, the saved address goes back under
		// result code 2 with the extra "address"; otherwise an AdsEvent with flag 0 is posted.
		if (isComfrimOrder)
		{
			Intent intent = new Intent();
			intent.putExtra("address", response.data);
			setResult(2, intent);
		} else
		{
			// The event field keeps this screen from posting more than once.
			if (event == null)
			{
				event = new AdsEvent();
				event.flag = 0;
				EventBus.getDefault().post(event);
			}
		}
		finish();
	}
	
	@Override
	public void editSuccess(Response<Address> response)
	{
		// Posts flag 1 with the updated address and the launch position, which is -1 when none was
		// passed, regardless of isComfrimOrder.
		address = response.data;
		if (event == null)
		{
			event = new AdsEvent();
			event.flag = 1;
			event.address = address;
			event.position = position;
			EventBus.getDefault().post(event);
		}
		finish();
	}
	
	public void onEventMainThread(boolean flag)
	{
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
