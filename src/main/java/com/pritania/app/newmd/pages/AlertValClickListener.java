/*
 * Click handler that passes a fixed JSON string, wrapped in single quotes, to the page's
 * getAlertVal JavaScript function in the web view.
 */
package com.pritania.app.newmd.pages;

import android.view.View;

class AlertValClickListener implements View.OnClickListener{
                                    final pagePro2 page;
    final String json;

    AlertValClickListener(pagePro2 page,String json){
        this.page = page;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        page.mWeb_webView.loadUrl("javascript:getAlertVal('" + json + "')");
    }
}
