/*
 * On click, builds a JsBean with AlertVal "0" and the function name from the last bridge message,
 * serializes it with Gson, and hands the quoted JSON to the page's getAlertVal function.
 */
package com.pritania.app.newmd.pages;

import android.view.View;

import com.google.gson.Gson;

class DefaultAlertClickListener implements View.OnClickListener{
                                    final pagePro2 page;
    DefaultAlertClickListener(pagePro2 page){
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        pagePro2.JsBean jsBean = page.new JsBean();
        jsBean.AlertVal = "0";
        jsBean.functionName = page.mJavascriptInterfaceBean.functionName;
        // Gson leaves out null fields by default, so a missing functionName produces JSON that
        // holds only AlertVal.
        String json = new Gson().toJson(jsBean);
        page.mWeb_webView.loadUrl("javascript:getAlertVal('" + json + "')");
    }
}
