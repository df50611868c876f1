/*
 * Binds ReceiverInfoActivity's header, four address edit fields and submit button to its fields by
 * view id, and clears them in reset. Both the back button and the submit button forward clicks to
 * the same target.onClick, which must branch on the view id. findRequiredView throws if an id is
 * missing from the inflated layout, naming the field in its message.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class ReceiverInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.ReceiverInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back' and method 'onClick'");
    target.mHeader_ll_back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mOrder_address_ed_addressee = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_addressee, "field 'mOrder_address_ed_addressee'");
    target.mOrder_address_ed_tel = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_tel, "field 'mOrder_address_ed_tel'");
    target.mOrder_address_ed_fullAddress = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_fullAddress, "field 'mOrder_address_ed_fullAddress'");
    target.mOrder_address_ed_zipCode = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.order_address_ed_zipCode, "field 'mOrder_address_ed_zipCode'");
    view = finder.findRequiredView(source, R.id.order_address_btn_submit, "field 'mOrder_address_btn_submit' and method 'onClick'");
    // The submit button gets a listener even though the activity hides it. A click would reach
    // onClick, which acts only on the back button's id.
    target.mOrder_address_btn_submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in inject, so the activity no longer holds the views.
   */
  public static void reset(com.pritania.app.myorder.ReceiverInfoActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mOrder_address_ed_addressee = null;
    target.mOrder_address_ed_tel = null;
    target.mOrder_address_ed_fullAddress = null;
    target.mOrder_address_ed_zipCode = null;
    target.mOrder_address_btn_submit = null;
  }
}
