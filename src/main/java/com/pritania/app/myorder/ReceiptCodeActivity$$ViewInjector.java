/*
 * Binds ReceiptCodeActivity's header back button, title and code image to its fields by view id,
 * and routes back-button clicks to the activity's onClick. reset clears the fields again.
 * findRequiredView throws if an id is absent from the layout, using the quoted description in its
 * message.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ReceiptCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.ReceiptCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back' and method 'onClick'");
    target.mHeader_ll_back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mIvcode = (ImageView) finder.findRequiredView(source, R.id.ivcode, "field 'mIvcode'");
  }

  public static void reset(com.pritania.app.myorder.ReceiptCodeActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mIvcode = null;
  }
}
