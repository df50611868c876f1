/*
 * A WebView that ignores touches and can run JavaScript synchronously. It uses reflection to reach
 * into the WebView's private internals and call the browser frame's evaluation method, then
 * returns the result as a string. The reflective path depends on the platform version, and any
 * failure is logged and yields null.
 */
package com.pritania.app.products.web_gems.custommsg;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.pritania.app.helper.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebView_CusMsg extends WebView {

    public WebView_CusMsg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public WebView_CusMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView_CusMsg(Context context) {
        super(context);
    }

    /**
     * Returns false without calling super, so this view never consumes touch events and WebView's
     * own touch handling, such as scrolling or link taps, is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent myEvent) {

        return false;
    }

    // 通过反射调用内部 BrowserFrame 执行 JS 并返回结果
    public String stringByEvaluatingJavaScriptFromString(String paramString) {
        // From Jelly Bean on, the core is reached through the mProvider field first; on earlier
        // versions mWebViewCore sits directly on WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mProvider");
                field.setAccessible(true);
                Object webview = field.get(WebView_CusMsg.this);
                field = webview.getClass().getDeclaredField("mWebViewCore");
                field.setAccessible(true);
                Object webviewcore = field.get(webview);
                field = webviewcore.getClass().getDeclaredField("mBrowserFrame");
                field.setAccessible(true);
                Object brows = field.get(webviewcore);
                Method meth = brows.getClass().getDeclaredMethod("stringByEvaluatingJavaScriptFromString", new Class[]{String.class});
                meth.setAccessible(true);

                // String.valueOf turns a null result into the text "null", so a null return only
                // means that one of the reflective steps threw.
                return String.valueOf(meth.invoke(brows, paramString));
            } catch (Exception exception) {
                LogUtils.e("!!!", "stringByEvaluatingJavaScriptFromString", exception);
            }
        } else {
            try {
                Field coreField = WebView.class.getDeclaredField("mWebViewCore");
                coreField.setAccessible(true);
                Object webViewCore = coreField.get(this);

                Field frameField = webViewCore.getClass().getDeclaredField("mBrowserFrame");
                frameField.setAccessible(true);
                Object browserFrame = frameField.get(webViewCore);
                // This branch uses getMethod, which finds only public methods, while the branch
                // above uses getDeclaredMethod with setAccessible.
                Method method = browserFrame.getClass().getMethod("stringByEvaluatingJavaScriptFromString", new Class[]{String.class});
                return String.valueOf(method.invoke(browserFrame, paramString));
            } catch (Exception exception) {
                LogUtils.e("!!!", "stringByEvaluatingJavaScriptFromString", exception);
            }
        }
        return null;
    }

}
