package com.pritania.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * App-wide helpers: login state, language, network, files and other apps.
 */
public class AppUtils {

    private static SharedPreferences userinfo(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    /**
     * A visitor is signed in as "guest" or not at all.
     */
    public static boolean isVisitor(Context context) {
        String userName = userinfo(context).getString("USER_NAME", "");
        return userName == null || userName.isEmpty() || "guest".equals(userName);
    }

    /**
     * Signed in and not logged out since (ISCHECK set, EXIT not).
     */
    public static boolean isLogin(Context context) {
        SharedPreferences sp = userinfo(context);
        return sp.getBoolean("ISCHECK", false) && !sp.getBoolean("EXIT", false);
    }

    /**
     * Signed in with a real account, not as a visitor.
     */
    public static boolean isOnLine(Context context) {
        return isLogin(context) && !isVisitor(context);
    }

    /**
     * True when the app's language setting is English.
     */
    public static boolean getCurrentLanguage() {
        SharePrefsUtil prefs = SharePrefsUtil.getInstance();
        return prefs != null && "English".equals(prefs.getString("lauguage", "Chinese"));
    }

    /**
     * Applies "Chinese" or "English" to the app's resources.
     */
    public static void changeLanguage(Context context, String language) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        configuration.locale = "English".equals(language) ? Locale.ENGLISH : Locale.CHINA;
        res.updateConfiguration(configuration, dm);
    }

    /**
     * The first frame of a video on the net, or null when it can't be read.
     */
    public static Bitmap getNetVideoBitmap(Context context, String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /**
     * Reads the first frame of a video on the net off the main thread and shows it in the view when
     * it arrives.
     */
    public static void showNetVideoBitmap(final ImageView view, final String videoUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getNetVideoBitmap(view.getContext(), videoUrl);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * The MIME type for the file's extension, or any type when unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }

    /**
     * Opens the app store's page for the package.
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
