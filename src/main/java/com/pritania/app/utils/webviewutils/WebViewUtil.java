/*
 * Prepares app WebViews with a fixed set of settings and writes the user's session data as cookies
 * for a URL. synCookies reads login and mode values from the "userinfo" preferences. It settles
 * the exchange rate, preferring the settings value and falling back to the cached FOREXRATE. It
 * then writes nine one-hour cookies and flushes them. webSettings enables JavaScript and storage,
 * blocks mixed content on Lollipop and later, and appends the app's user agent suffix. That suffix
 * is the same one HtmlDownLoadUtil sends.
 */
package com.pritania.app.utils.webviewutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.utils.SharePrefsUtil;

public class WebViewUtil {
    private static final String TAG = WebViewUtil.class.getSimpleName();
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * 同步一下cookie
     */
    public static void synCookies(Context context, String url, boolean isLog) {
        SharedPreferences spf = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        //prod token
        String token = spf.getString("TOKEN", "");
        //user
        String username = spf.getString("USER_NAME", "");
        //access
        String access = spf.getString("ACCESS", "");
        //模式别名（国内、海外、货源）
        String model = spf.getString("MODE_ALIAS", "");

        //买断模式
        String belong_anyone = spf.getString("mode_other_diamonds_buyback_valuation", "");
        //买卖约模式
        String belong_boss = spf.getString("mode_other_purchase_intentions_manage", "");
        //融云token
        String rongToken = spf.getString("RONGIM_TOKEN", "");
        //现货采购清单
        boolean stocks_order = SharePrefsUtil.getInstance().getBoolean("stocks_order");
        //汇率
        Float rate = new SetHelper(context).GetSetting().Exchange;
        // If FOREXRATE does not parse as a float, the fallback rate stays 0.0 and the error is
        // logged.
        Float forexRate = 0.0f;
        try {
            forexRate = Float.valueOf(spf.getString("FOREXRATE", "0.0"));
        }catch (Exception e){
            LogUtils.e(TAG,"汇率获取异常"+e.getMessage());
        }
        //设置中的汇率为0时使用缓存的汇率
        if (rate == 0.0f) {
            rate = forexRate;
        }

        if (context == null || url == null || token == null || username == null) {
            LogUtils.e(TAG, "cookie设置参数为空");
            return;
        }

        //同步cookie
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only session cookies, those without an expiry, are removed. The cookies below carry
        // Max-Age, so they survive this call on later syncs.
        cookieManager.removeSessionCookie();//清除旧cookie

        //sync cookie
        cookieManager.setCookie(url, "token=" + token+";Max-Age=3600"+";Path = /");//注意Path一定要设置为"/"这样设置以后，在html内部自己的javascript代码内，通过document.cookie设置的cookie，会在下次跳转到下一个页面的时候可以得到。
        // Each value is concatenated unencoded. The Float prints like "6.9" and the boolean as
        // "true" or "false". A value containing ';' would cut the cookie short.
        cookieManager.setCookie(url, "supplier=" + access+";Max-Age=3600"+";Path = /");
        cookieManager.setCookie(url, "user=" + username+";Max-Age=3600"+";Path = /");
        cookieManager.setCookie(url, "rate=" + rate+";Max-Age=3600"+";Path = /");
        cookieManager.setCookie(url, "stocks_order=" + stocks_order+";Max-Age=3600"+";Path = /");
        cookieManager.setCookie(url, "rong_token=" + rongToken+";Max-Age=3600"+";Path = /");
        cookieManager.setCookie(url, "mode_other_diamonds_buyback_valuation=" + belong_anyone+";Max-Age=3600"+";Path = /");//买断模式
        cookieManager.setCookie(url, "mode_other_purchase_intentions_manage=" + belong_boss+";Max-Age=3600"+";Path = /");//买卖约模式
        cookieManager.setCookie(url, "mode_alias=" + model+";Max-Age=3600"+";Path = /");//模式别名（国内、海外、货源）
        if (isLog) {
            LogUtils.e(TAG, "发送的自定义消息" );
        }
        // The sync flushes the cookies so the page loaded next sees them.
        CookieSyncManager.getInstance().sync();
    }

    public static void webSettings(Context context, WebView webView, String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With wide viewport off, the layout width follows the view rather than a page viewport
        // tag.
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);//不显示缩放按钮
        webSettings.setBlockNetworkImage(false);
        /**
         * 默认是true
         * 扩大比例的缩放
         * 是防止手动调整图片精度以达到最大图片清晰度
         */
        webSettings.setSupportZoom(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//设置默认缩放

        webSettings.setDatabaseEnabled(true);//开启数据库存储API
        webSettings.setDomStorageEnabled(true);//启用h5本地存储,在开启了本地存储功能的WebView中才能发挥作用
        /**
         * 安卓5.0以上禁止混合内容加载
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // With mixed content never allowed, an https page cannot load http images or scripts.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //设置数据库缓存路径
        String cacheDirPath= context.getFilesDir().getAbsolutePath()+ APP_CACAHE_DIRNAME;
        LogUtils.d(context.getClass().getSimpleName(), "cacheDirPath=" + cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);//设置数据库路径，db存储api

        /**
         * 设置自定义UA 用以与服务器端交互
         */
        String ua = webSettings.getUserAgentString();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, the WebView keeps its default user agent without the
            // app suffix.
            ua += " Pritania/" + packageInfo.versionName + " (Android)";//设置新的UA
            webSettings.setUserAgentString(ua);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
