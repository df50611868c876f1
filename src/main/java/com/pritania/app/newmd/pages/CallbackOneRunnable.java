/*
 * Runs on the UI thread after CallbackOneClickListener posts it, logs the page's stored JavaScript
 * callback, and calls it with the argument 1.
 */
package com.pritania.app.newmd.pages;

import com.pritania.app.helper.LogUtils;

class CallbackOneRunnable implements Runnable {
    final CallbackOneClickListener listener;
    CallbackOneRunnable(CallbackOneClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        LogUtils.e("confirm", "callback=" + listener.page.mJavascriptInterfaceBean.callback);
        String callback = listener.page.mJavascriptInterfaceBean.callback;
        // The name is read again here because the bean may have been replaced after the click; a
        // name that is not a dotted identifier, such as app.onConfirm, is skipped.
        if (!isFunctionName(callback)) return;
        listener.page.mWeb_webView.loadUrl("javascript:" + callback + "(1)");
    }

    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
