/*
 * Binds the address form's views by id into the activity's package-private fields, and clears them
 * again when asked. inject must run before the activity touches any of these fields.
 */
package com.pritania.app.order.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class AddOrderAddressActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's Finder against the given source. It fails with the
   * quoted field description if that id is not in the layout. The lookups must run after the
   * layout is set.
   */
  public static void inject(ButterKnife.Finder finder, final AddOrderAddressActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mOrder_address_ed_addressee = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_addressee, "field 'mOrder_address_ed_addressee'");
    target.mOrder_address_ed_tel = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_tel, "field 'mOrder_address_ed_tel'");
    target.mOrder_address_ed_address = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_address, "field 'mOrder_address_ed_address'");
    target.mOrder_address_ed_fullAddress = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_fullAddress, "field 'mOrder_address_ed_fullAddress'");
    target.mOrder_address_ed_zipCode = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_zipCode, "field 'mOrder_address_ed_zipCode'");
    target.mOrder_address_btn_submit = (Button) finder.findRequiredView(source, R.id.order_address_btn_submit, "field 'mOrder_address_btn_submit'");
  }

  /**
   * Nulls all eight bound fields, so the activity holds no view references after reset.
   */
  public static void reset(AddOrderAddressActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mOrder_address_ed_addressee = null;
    target.mOrder_address_ed_tel = null;
    target.mOrder_address_ed_address = null;
    target.mOrder_address_ed_fullAddress = null;
    target.mOrder_address_ed_zipCode = null;
    target.mOrder_address_btn_submit = null;
  }
}
