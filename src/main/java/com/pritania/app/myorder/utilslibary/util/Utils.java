package com.pritania.app.myorder.utilslibary.util;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the other classes of this package. init must run first
 * (CustomApplication does it at start).
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    static Context getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }
}
