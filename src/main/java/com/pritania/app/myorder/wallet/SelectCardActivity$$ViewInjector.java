/*
 * Binds SelectCardActivity's title and card list to its fields and sends clicks on the back
 * button, which has no field, to onViewClicked; reset clears the two fields.
 */
package com.pritania.app.myorder.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SelectCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.wallet.SelectCardActivity target, Object source) {
    // Fields are bound before the listener is attached; findRequiredView fails with the quoted
    // description if an id is missing from the layout.
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mRecylerview = (RecyclerView) finder.findRequiredView(source, R.id.recylerview, "field 'mRecylerview'");
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "method 'onViewClicked'");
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

  public static void reset(com.pritania.app.myorder.wallet.SelectCardActivity target) {
    target.mHeaderTxtTitle = null;
    target.mRecylerview = null;
  }
}
