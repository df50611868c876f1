// Stand-in for com.lzy.imagepicker.loader.ImageLoader (jeasonlzy ImagePicker, the app's modified fork), which no registry
// serves. The fork adds requestType: 1 when path is a URL, else a local file.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, int requestType, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, int requestType, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
