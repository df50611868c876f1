/*
 * A Runnable that downloads one image URL at original size through Glide into a local file and
 * reports the outcome to a callback.
 */
package com.pritania.app.products.certificate.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.pritania.app.products.certificate.ImageDownLoadCallBack;

import java.io.File;

public class DownLoadImageService implements Runnable {
    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        String failMsg = null;
        File result = null;
        try {
            // get() blocks until the download ends, so run() belongs on a background thread, and
            // the callback runs on that same thread.
            result = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            failMsg = e.getMessage();
            e.printStackTrace();
        } finally {
            // Exactly one callback fires; on failure it gets the exception message, which may be
            // null.
            if (result != null) {
                callBack.onDownLoadSuccess(result);
            } else {
                callBack.onDownLoadFailed(failMsg);
            }
        }
    }
}
