/*
 * Binds PayActivity's view fields from a ButterKnife Finder and clears them again. inject looks up
 * each id with findRequiredView, casts the result to the field's type and assigns it. The alipay,
 * wechatpay, bankpay and submit views also get click listeners that forward to
 * PayActivity.onViewClicked, which dispatches on the view id. reset nulls the same fourteen fields
 * that inject assigns.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PayActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from source, so
   * every one of these views must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder,final PayActivity target,Object source){
    target.mHeader_ll_back=(LinearLayout)finder.findRequiredView(source,R.id.header_ll_back,"field 'mHeader_ll_back'");
    target.mHeader_txt_title=(TextView)finder.findRequiredView(source,R.id.header_txt_title,"field 'mHeader_txt_title'");
    // One local is reused for the four clickable views, so each is cast into its field and given a
    // listener before the next lookup overwrites it.
    View view;
    view=finder.findRequiredView(source,R.id.alipay,"field 'mAlipay' and method 'onViewClicked'");
    target.mAlipay=(TextView)view;
    // Every listener forwards the clicked view itself, so onViewClicked can tell the four apart
    // only by getId.
    view.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View p0){
        target.onViewClicked(p0);
      }
    }
    );
    view=finder.findRequiredView(source,R.id.wechatpay,"field 'mWechatpay' and method 'onViewClicked'");
    target.mWechatpay=(TextView)view;
    view.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View p0){
        target.onViewClicked(p0);
      }
    }
    );
    view=finder.findRequiredView(source,R.id.bankpay,"field 'mBankpay' and method 'onViewClicked'");
    target.mBankpay=(TextView)view;
    view.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View p0){
        target.onViewClicked(p0);
      }
    }
    );
    view=finder.findRequiredView(source,R.id.submit,"field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit=(Button)view;
    view.setOnClickListener(new View.OnClickListener(){
      @Override public void onClick(View p0){
        target.onViewClicked(p0);
      }
    }
    );
    target.mPaymoney=(TextView)finder.findRequiredView(source,R.id.paymoney,"field 'mPaymoney'");
    target.mOrdernum=(TextView)finder.findRequiredView(source,R.id.ordernum,"field 'mOrdernum'");
    target.alipayweb=(WebView)finder.findRequiredView(source,R.id.alipayweb,"field 'alipayweb'");
    target.mEt_amount=(EditText)finder.findRequiredView(source,R.id.et_amount,"field 'mEt_amount'");
    target.mEt_comment=(EditText)finder.findRequiredView(source,R.id.et_comment,"field 'mEt_comment'");
    target.mLl_manual=(LinearLayout)finder.findRequiredView(source,R.id.ll_manual,"field 'mLl_manual'");
    target.mLl_automatic=(LinearLayout)finder.findRequiredView(source,R.id.ll_automatic,"field 'mLl_automatic'");
    target.mTv_pay_tips=(TextView)finder.findRequiredView(source,R.id.tv_pay_tips,"field 'mTv_pay_tips'");
  }

  /**
   * After this the fields stay null until the next inject, so any PayActivity code that touches
   * them in between would dereference null.
   */
  public static void reset(PayActivity target){
    target.mHeader_ll_back=null;
    target.mHeader_txt_title=null;
    target.mAlipay=null;
    target.mWechatpay=null;
    target.mBankpay=null;
    target.mSubmit=null;
    target.mPaymoney=null;
    target.mOrdernum=null;
    target.alipayweb=null;
    target.mEt_amount=null;
    target.mEt_comment=null;
    target.mLl_manual=null;
    target.mLl_automatic=null;
    target.mTv_pay_tips=null;
  }
}
