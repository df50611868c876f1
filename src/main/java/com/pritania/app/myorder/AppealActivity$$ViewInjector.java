/*
 * Binds the appeal screen's views to the activity's fields by id and routes clicks on the back
 * header and the submit button to onViewClicked. reset clears those fields again.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AppealActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.AppealActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so each
        // id used here must exist in the appeal layout.
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
        target.mHeaderLlBack = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
        target.mAppealreason = (EditText) finder.findRequiredView(source, R.id.appealreason, "field 'mAppealreason'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });
    }

    /**
     * Nulls every bound field so the activity keeps no view references after release.
     */
    public static void reset(com.pritania.app.myorder.AppealActivity target) {
        target.mHeaderLlBack = null;
        target.mHeaderTxtTitle = null;
        target.mAppealreason = null;
        target.mSubmit = null;
    }
}
