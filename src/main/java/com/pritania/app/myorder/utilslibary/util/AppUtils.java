package com.pritania.app.myorder.utilslibary.util;

import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Facts about this app and the device's apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Language code of the default locale, e.g. "zh" or "en". */
    public static String getLanguageString() {
        return Locale.getDefault().getLanguage();
    }

    /** True when an app with this package name is installed. */
    public static boolean isInstallApp(String packageName) {
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
