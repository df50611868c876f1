/*
 * Binds UploadHistoryActivity's view fields to views found by id and sets up click handling:
 * inject fills the fields and attaches listeners, and reset clears the fields. Both click
 * listeners pass the clicked view to target.onViewClicked, which branches on the view's id.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class UploadHistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UploadHistoryActivity target, Object source) {
        View view;
        // The description string is what ButterKnife reports if no view with this id is found.
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
        target.mHeaderLlBack = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
        target.mLlmiddleview = (LinearLayout) finder.findRequiredView(source, R.id.llmiddleview, "field 'mLlmiddleview'");
        target.mMiddleview = finder.findRequiredView(source, R.id.middleview, "field 'mMiddleview'");
        target.mUploadfilter = (RadioGroup) finder.findRequiredView(source, R.id.uploadfilter, "field 'mUploadfilter'");
        // mHeaderTvSave is taken from header_payfilter, while the click listener below goes on the
        // header_tv_save view, which no field keeps.
        target.mHeaderTvSave = (TextView) finder.findRequiredView(source, R.id.header_payfilter, "field 'mHeaderTvSave'");
        view = finder.findRequiredView(source, R.id.header_tv_save, "method 'onViewClicked'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the six fields set by inject; listeners already attached to the views are left in
     * place.
     */
    public static void reset(UploadHistoryActivity target) {
        target.mHeaderLlBack = null;
        target.mHeaderTxtTitle = null;
        target.mLlmiddleview = null;
        target.mMiddleview = null;
        target.mUploadfilter = null;
        target.mHeaderTvSave = null;
    }
}
