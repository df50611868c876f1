/*
 * Binds MybankCardsActivity's back button, title and card list to its fields and routes clicks on
 * the back button and on ll_addcard to onViewClicked, which switches on the view id; reset clears
 * the three fields.
 */
package com.pritania.app.myorder.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class MybankCardsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.wallet.MybankCardsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mRecylerView = (RecyclerView) finder.findRequiredView(source, R.id.recylerView, "field 'mRecylerView'");
    // ll_addcard gets only a listener and no field, so reset has nothing to clear for it; a
    // missing id still makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.ll_addcard, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.pritania.app.myorder.wallet.MybankCardsActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mRecylerView = null;
  }
}
