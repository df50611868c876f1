/*
 * Binds pageTjqg's header and middle views from an inflated layout and routes four clicks to its
 * onViewClicked, which tells the views apart by id; reset nulls the bound fields again.
 */
package com.pritania.app.newmd.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageTjqg$$ViewInjector {
    /**
     * Each findRequiredView lookup reports its description string in the failure raised when the
     * id is absent, so every listed id must exist in the layout passed to inject.
     */
    public static void inject(final ButterKnife.Finder finder, final pageTjqg target, Object source) {
        View view;
        target.mHeaderLlBack = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back,
                "field 'mHeaderLlBack'");
        target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title,
                "field 'mHeaderTxtTitle'");
        // The same view both fills the field and receives a listener, hence the shared local.
        view = finder.findRequiredView(source, R.id.llmiddleview,
                "field 'mLlmiddleview' and method 'onViewClicked'");
        target.mLlmiddleview = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMiddleview = finder.findRequiredView(source, R.id.middleview, "field 'mMiddleview'");
        target.headerIvImg = (ImageView) finder.findRequiredView(source, R.id.header_iv_img,
                "field 'headerIvImg'");
        view = finder.findRequiredView(source, R.id.rlheader_iv_img,
                "field 'headerLlImg' and method 'onViewClicked'");
        target.headerLlImg = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_payfilter,
                "field 'mHeaderTvSave' and method 'onViewClicked'");
        target.mHeaderTvSave = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_more is bound only for its click, so no field is set and reset leaves pageTjqg.ivMore
        // untouched; pageTjqg looks that view up itself.
        view = finder.findRequiredView(source, R.id.iv_more,
                "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the seven fields inject assigned; the click listeners stay on the views.
     */
    public static void reset(pageTjqg target) {
        target.mHeaderLlBack = null;
        target.mHeaderTxtTitle = null;
        target.mLlmiddleview = null;
        target.mMiddleview = null;
        target.headerIvImg = null;
        target.headerLlImg = null;
        target.mHeaderTvSave = null;
    }
}
