/*
 * Binds and unbinds the three views that pagePro2 drives: the web view, the refresh button and the
 * error tip layout. inject looks up each view by id in source and casts it to the field's type,
 * and reset sets the fields back to null.
 */
package com.pritania.app.newmd.pages;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyWebView;

public class pagePro2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final pagePro2 target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing; its last
        // argument names the field in that failure message.
        view = finder.findRequiredView(source, R.id.gw_wv, "field 'mWeb_webView'");
        target.mWeb_webView = (MyWebView) view;
        view = finder.findRequiredView(source, R.id.web_btn_refresh, "field 'mWeb_btn_refresh'");
        target.mWeb_btn_refresh = (Button) view;
        view = finder.findRequiredView(source, R.id.web_rl_tip, "field 'mWeb_rl_tip'");
        target.mWeb_rl_tip = (RelativeLayout) view;
    }

    public static void reset(pagePro2 target) {
        target.mWeb_webView = null;
        target.mWeb_btn_refresh = null;
        target.mWeb_rl_tip = null;
    }
}
