/*
 * Calls the page's stored JavaScript callback with the argument 0 on the UI thread, after
 * CallbackZeroClickListener posts this runnable.
 */
package com.pritania.app.newmd.pages;

class CallbackZeroRunnable implements Runnable{
                                    final CallbackZeroClickListener listener;

    CallbackZeroRunnable(CallbackZeroClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        String callback = listener.page.mJavascriptInterfaceBean.callback;
        if (!isFunctionName(callback)) return;
        listener.page.mWeb_webView.loadUrl("javascript:" + callback + "(0)");
    }

    /**
     * Accepts dot-separated JavaScript identifiers: cb and a.$b_1 pass, while 1a, a. and f() fail,
     * as does null.
     */
    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
