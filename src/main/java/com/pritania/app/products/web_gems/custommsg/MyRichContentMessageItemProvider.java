/*
 * Renders MyRichContentMessage items in the Rong IM chat list. newView inflates the bubble layout,
 * keeps its WebView and container in a ViewHolder stored as the view tag, and configures the
 * WebView once per created view. bindView, run for each message shown, parses the message's JSON
 * with Gson and loads a template page with the bean's data. It also picks a left or right bubble
 * by message direction. onItemClick parses the same JSON and opens WebActivity with the bean's url
 * and title.
 */
package com.pritania.app.products.web_gems.custommsg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.google.gson.Gson;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = MyRichContentMessage.class)
public class MyRichContentMessageItemProvider extends IContainerItemProvider.MessageProvider<MyRichContentMessage> {

    private static final String TAG = "MyRichContentMessageItemProvider";
    private Context mContext;

    public MyRichContentMessageItemProvider(Context context) {

        // This context is used for toasts, cookie syncing and reading the app version name.
        this.mContext = context;
    }

    @Override
    public View newView(Context context, ViewGroup group) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_rich_message, null);
        ViewHolder holder = new ViewHolder();
        holder.wv = (WebView_CusMsg) view.findViewById(R.id.vv);
        holder.mLayout = (LinearLayout) view.findViewById(R.id.item_CM_ll);
        view.setTag(holder);

        // Setup happens here rather than in bindView, so recycled views are not reconfigured on
        // every bind.
        setWebView(holder.wv);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, MyRichContentMessage content, UIMessage message) {
        LogUtils.e(TAG,"onItemClick");

        // The catch covers Gson syntax errors and a null bean (Gson returns null for null JSON, so
        // bean.url throws). Each of these becomes a toast with the exception message.
        try {
            Gson jsonObj = new Gson();
            JavascriptInterfaceBean bean = jsonObj.fromJson(content.getJson(), JavascriptInterfaceBean.class);
            Intent intentToProductDetail = new Intent(view.getContext(), WebActivity.class);
            String webUrl = bean.url;
            String webTitle = bean.title;
            if (!TextUtils.isEmpty(webUrl)) {
                intentToProductDetail.putExtra("web_url", webUrl);
                intentToProductDetail.putExtra("web_title", webTitle);
                intentToProductDetail.putExtra("web_isCustom_msg", true);
                view.getContext().startActivity(intentToProductDetail);
            } else {
                // The toast text says the product detail link must not be empty.
                Toast.makeText(mContext, "货品详情链接不能为空", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Toast.makeText(mContext, "自定义消息异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindView(View v, int position, MyRichContentMessage content, UIMessage message) {

        // The holder was attached as the tag in newView, so bindView assumes its view came from
        // there.
        ViewHolder holder = (ViewHolder) v.getTag();
        Gson gson = new Gson();
        JavascriptInterfaceBean bean = gson.fromJson(content.getJson(), JavascriptInterfaceBean.class);
        // 加载动态部分
        // 空托自定义消息展示
        WebViewUtil.synCookies(mContext, HttpUrl.GOODS_MSG_TEMPLATE, false);
        // The data goes after '#', as a URL fragment, so it is not sent to the server. Example:
        // data "abc" gives GOODS_MSG_TEMPLATE + "#abc".
        String url = HttpUrl.GOODS_MSG_TEMPLATE + "#" + bean.data;
        holder.wv.loadUrl(url);
        LogUtils.e(TAG, "空托自定义消息：" + url);
        // Outgoing messages get the right-hand bubble; every other direction gets the left one.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
    }

    @Override
    public Spannable getContentSummary(MyRichContentMessage data) {
        // Conversation previews show one fixed resource string, whatever the message data.
        return new SpannableString(RongContext.getInstance().getResources().getString(R.string.rc_message_content_rich_text));
    }

    class ViewHolder {
        WebView_CusMsg wv;
        LinearLayout mLayout;
    }

    public void setWebView(WebView_CusMsg wv) {

        // Returning true after loadUrl keeps link navigation inside this WebView instead of
        // handing it to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = wv.getSettings();

        // Cached content is used even if expired, and the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);// 禁用掉WebView的缩放功能
        settings.setSupportZoom(false);// 禁用缩放
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);// 防止字体变小
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // webview自定义useragent
        String ua = settings.getUserAgentString();
        try {
            // Example result: "<default UA> Pritania/1.2 (Android)" for version name 1.2; if the
            // package lookup fails, the default user agent stays.
            settings.setUserAgentString(ua + " Pritania/"
                    + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName
                    + " (Android)");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
