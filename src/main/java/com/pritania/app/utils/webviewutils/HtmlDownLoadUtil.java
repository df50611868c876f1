/*
 * Networking helpers that prefetch two H5 pages into shared preferences and download files while a
 * progress dialog is shown. downLoadH5Data sends both requests with the app's extended user agent
 * and stores the bodies under fixed keys. MyWebViewClient later serves the member page from one of
 * those keys. downloadApk saves to a fixed path, and its success callback calls installApk, which
 * rebuilds that same path. installApk then launches the installer only if the archive's package
 * name and signatures match the installed app. downloadVideo follows the same dialog-and-callback
 * pattern but only reports success.
 */
package com.pritania.app.utils.webviewutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class HtmlDownLoadUtil {
    private static final String TAG = "HtmlDownLoadUtil";
    /**
     * The APK file name is shared by downloadApk, which saves the file, and installApk, which
     * reopens it. The two must stay identical.
     */
    private static final String UPDATE_SERVERAPK = "Pritania.apk";

    /**
     * One static dialog is shared by both download methods. Each call replaces the reference, so
     * pending callbacks from an earlier download update and dismiss whichever dialog was created
     * last.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * 请求预加载H5页面数据
     */
    public static void downLoadH5Data(Context ctx) {
        // A WebView is built only to read the default user agent and is destroyed at once, so
        // these requests identify themselves the way the app's WebViews do.
        WebView webView = new WebView(ctx);
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        webView.destroy();
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            // The suffix is the same one WebViewUtil.webSettings applies. If the package lookup
            // fails, the default user agent is sent unchanged.
            ua += " Pritania/" + packageInfo.versionName + " (Android)";//设置新的UA
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //MomentsFragment本地加载使用
        OkHttpUtils.get(HttpUrl.MOMENT).tag(ctx).headers("User-Agent", ua).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This value is stored for later local loading. A failed request leaves any
                // previously stored value in place.
                SharePrefsUtil.getInstance().putString("sp_moment_data", s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

        //Fragemnt加载网络地址，待进一步完善
        OkHttpUtils.get(HttpUrl.MEMBERS).tag(ctx).headers("User-Agent", ua).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // MyWebViewClient.shouldInterceptRequest reads this key when the page URL equals
                // HttpUrl.MEMBERS and serves it as text/html instead of fetching the page.
                SharePrefsUtil.getInstance().putString("sp_member_data", s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public static void downloadApk(final Context ctx, final String url) {
        // A null or empty URL returns before any dialog is created.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mProgressDialog = new ProgressDialog(ctx);
        //设置标题
        mProgressDialog.setTitle(ctx.getString(R.string.update_file_ing));
        //设置提示信息
        mProgressDialog.setMessage(ctx.getString(R.string.update_app_ing));
        //设置最大值，这里下载文件的进度分为100份
        mProgressDialog.setMax(100);
        //设置进度条风格为条形
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //显示进度款
        mProgressDialog.show();
        OkHttpUtils.get(url).tag(ctx).execute(
                new FileCallback(FileUtil.appFilePath + "/Pritania", UPDATE_SERVERAPK) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        mProgressDialog.dismiss();
                        // Installation starts only after the whole file is saved, and installApk
                        // verifies the signature before launching anything.
                        installApk(ctx);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress1, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress1, networkSpeed);
                        // The percentage comes from byte counts, not the library's float. For
                        // example, 512 of 2048 bytes gives 25. An unknown total (0 or less) shows
                        // 0.
                        int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                        mProgressDialog.setProgress(progress);
                        // The dialog closes as soon as the bytes reach 100%, and onSuccess
                        // dismisses it again afterwards.
                        if (progress == 100) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mProgressDialog.dismiss();
                        // The trailing space is appended to the exception message before it is
                        // shown.
                        Toast.makeText(ctx, e.getMessage() + " ", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static void installApk(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri = null;
            File file = new File(FileUtil.appFilePath, "/Pritania/" + UPDATE_SERVERAPK);
            // If the file cannot be parsed, or its package or signatures differ from the installed
            // app, the user gets the error toast and no installer opens.
            if (!matchesInstalledSignature(ctx, file)) {
                Toast.makeText(ctx, ctx.getString(R.string.update_error_tips), Toast.LENGTH_SHORT).show();
                return;
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){ //判读版本是否在7.0以上
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(ctx, "com.pritania.app.FileProvider", file);
            }else{
                uri = uri.fromFile(new File(FileUtil.appFilePath, "/Pritania/" + UPDATE_SERVERAPK));
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            ctx.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ctx, ctx.getString(R.string.update_error_tips), Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean matchesInstalledSignature(Context ctx, File apk) {
        PackageManager pm = ctx.getPackageManager();
        // The archive's package name and signatures are read without installing it. A null result
        // means the file could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !ctx.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same number of signatures in the same order. An installed
            // app with one signature therefore matches only an archive carrying exactly that one.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This reuses the update dialog strings and the shared static dialog from downloadApk.
     */
    public static void downloadVideo(final Context ctx, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mProgressDialog = new ProgressDialog(ctx);
        //设置标题
        mProgressDialog.setTitle(ctx.getString(R.string.update_file_ing));
        //设置提示信息
        mProgressDialog.setMessage(ctx.getString(R.string.update_app_ing));
        //设置最大值，这里下载文件的进度分为100份
        mProgressDialog.setMax(100);
        //设置进度条风格为条形
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //显示进度款
        mProgressDialog.show();
        OkHttpUtils.get(url).tag(ctx).execute(
                new FileCallback(FileUtil.appFilePath + "/Pritania",
                        url.substring(url.length()-20,url.length())) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        mProgressDialog.dismiss();
                        // Success only shows a toast. The file stays in the Pritania folder under
                        // that 20-character name.
                        ToastUtils.showShort("下载成功！");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress1, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress1, networkSpeed);
                        int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
                        mProgressDialog.setProgress(progress);
                        if (progress == 100) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mProgressDialog.dismiss();
                        Toast.makeText(ctx, e.getMessage() + " ", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
