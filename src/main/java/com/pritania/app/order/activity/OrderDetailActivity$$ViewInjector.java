/*
 * Binds the eleven views of the order-confirmation screen to the fields of OrderDetailActivity,
 * and clears them again. inject looks up each resource id in the source through the ButterKnife
 * finder and casts it to the field's type. reset sets all eleven fields back to null. Any id
 * missing from the layout stops the binding with an error that names the field.
 */
package com.pritania.app.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView result is cast straight to the field's widget type, so a layout that
   * changes a widget type breaks here.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.order.activity.OrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_rl_address, "field 'mOrder_rl_address'");
    target.mOrder_rl_address = (RelativeLayout) view;
    // The pay-type group and its two buttons are bound separately, so the activity can both listen
    // on the group and check a button directly.
    view = finder.findRequiredView(source, R.id.order_rg_payType, "field 'mOrder_rg_payType'");
    target.mOrder_rg_payType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.order_rb_payType_direct, "field 'mOrder_rb_payType_direct'");
    target.mOrder_rb_payType_direct = (RadioButton) view;
    // The id and field both keep the spelling "ohter"; the layout must use the same id.
    view = finder.findRequiredView(source, R.id.order_rb_payType_ohter, "field 'mOrder_rb_payType_ohter'");
    target.mOrder_rb_payType_ohter = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.order_tv_payType, "field 'mOrder_tv_payType'");
    target.mOrder_tv_payType = (TextView) view;
    // The pay-money group is bound together with its all and part buttons, which the pay-type
    // listener checks.
    view = finder.findRequiredView(source, R.id.order_rg_payMoney, "field 'mOrder_rg_payMoney'");
    target.mOrder_rg_payMoney = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.order_rb_payMoney_all, "field 'mOrder_rb_payMoney_all'");
    target.mOrder_rb_payMoney_all = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.order_rb_payMoney_part, "field 'mOrder_rb_payMoney_part'");
    target.mOrder_rb_payMoney_part = (RadioButton) view;
    // This row is shown or hidden by the radio listeners, depending on the chosen pay type.
    view = finder.findRequiredView(source, R.id.order_ll_payMoney, "field 'mOrder_ll_payMoney'");
    target.mOrder_ll_payMoney = (LinearLayout) view;
  }

  /**
   * Every field set in inject is cleared here, so no stale view reference stays on the activity.
   */
  public static void reset(com.pritania.app.order.activity.OrderDetailActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mOrder_rl_address = null;
    target.mOrder_rg_payType = null;
    target.mOrder_rb_payType_direct = null;
    target.mOrder_rb_payType_ohter = null;
    target.mOrder_tv_payType = null;
    target.mOrder_rg_payMoney = null;
    target.mOrder_rb_payMoney_all = null;
    target.mOrder_rb_payMoney_part = null;
    target.mOrder_ll_payMoney = null;
  }
}
