/*
 * Binds AddaddressActivity's views. Each findRequiredView call looks up an id in source, and the
 * result is cast and stored in a target field. The back header and the submit button also get
 * listeners that forward clicks to target.onClick, which tells them apart by view id. reset clears
 * every field that inject sets.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class AddaddressActivity$$ViewInjector
{
	/**
	 * The description strings name the field, and for click targets the method, for the error
	 * ButterKnife raises when a required view is missing; a view of the wrong type fails at the
	 * cast instead.
	 */
	public static void inject(ButterKnife.Finder finder, final AddaddressActivity target,
			Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.header_ll_back,
				"field 'mHeader_ll_back' and method 'onClick'");
		target.mHeader_ll_back = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				target.onClick(v);
			}
		});
		target.mHeader_txt_title = (TextView) finder.findRequiredView(source,
				R.id.header_txt_title, "field 'mHeader_txt_title'");
		target.mOrder_address_ed_addressee = (EditTextWithDelAndClear) finder
				.findRequiredView(source, R.id.order_address_ed_addressee,
						"field 'mOrder_address_ed_addressee'");
		target.mOrder_address_ed_tel = (EditTextWithDelAndClear) finder
				.findRequiredView(source, R.id.order_address_ed_tel,
						"field 'mOrder_address_ed_tel'");
		target.mOrder_address_ed_fullAddress = (EditTextWithDelAndClear) finder
				.findRequiredView(source, R.id.order_address_ed_fullAddress,
						"field 'mOrder_address_ed_fullAddress'");
		target.mOrder_address_ed_zipCode = (EditTextWithDelAndClear) finder
				.findRequiredView(source, R.id.order_address_ed_zipCode,
						"field 'mOrder_address_ed_zipCode'");
		view = finder.findRequiredView(source, R.id.order_address_btn_submit,
				"field 'mOrder_address_btn_submit' and method 'onClick'");
		target.mOrder_address_btn_submit = (Button) view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				target.onClick(v);
			}
		});
	}
	
	/**
	 * Sets the seven bound fields back to null; the click listeners set in inject stay on their
	 * views.
	 */
	public static void reset(AddaddressActivity target)
	{
		target.mHeader_ll_back = null;
		target.mHeader_txt_title = null;
		target.mOrder_address_ed_addressee = null;
		target.mOrder_address_ed_tel = null;
		target.mOrder_address_ed_fullAddress = null;
		target.mOrder_address_ed_zipCode = null;
		target.mOrder_address_btn_submit = null;
	}
}
