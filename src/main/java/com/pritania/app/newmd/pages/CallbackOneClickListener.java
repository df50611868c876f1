/*
 * On click, queues a CallbackOneRunnable on the page's web view, but only when the last parsed
 * bridge message carried a callback name.
 */
package com.pritania.app.newmd.pages;

import android.view.View;

class CallbackOneClickListener implements View.OnClickListener {
    final pagePro2 page;

    CallbackOneClickListener(pagePro2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        //只有网页给了回调函数时才执行
        if (page.mJavascriptInterfaceBean.callback != null)
            page.mWeb_webView.post(new CallbackOneRunnable(this));
    }
}
