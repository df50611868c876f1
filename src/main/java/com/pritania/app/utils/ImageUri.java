package com.pritania.app.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Finds the file behind a picked image's Uri.
 */
public class ImageUri {

    public static String getRealPathFromUri(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
