/*
 * Loads URL images into ImageView widgets with Glide, choosing placeholder and error drawables and
 * usually applying center crop and cross-fade. Most methods return silently on a null Context and
 * print any exception raised while building the request. The variant taking a resource id after
 * the URL does neither, and it caches the source image on disk.
 */
package com.pritania.app.myorder.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritania.app.R;

public class ImageLoader {

    public static void loadImage(Context context, String requestURL, ImageView imageView) {
        // A null Context returns before Glide is called, leaving the view as it is.
        if (context == null) return;
        try {
            Glide.with(context).load(requestURL)
                    .placeholder(R.drawable.loadpic)
                    .error(R.drawable.loadpic)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same resourceId serves as both the loading placeholder and the error image.
     */
    public static void loadImageResource(Context context, int resourceId, String requestURL, ImageView imageView) {
        if (context == null) return;
        try {
            Glide.with(context).load(requestURL)
                    .placeholder(resourceId)
                    .error(resourceId)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, String requestURL, int resourceId, ImageView imageView) {
        // SOURCE stores the downloaded original on disk. empty_cart shows while loading, and
        // resourceId appears only if the load fails.
        Glide.with(context).load(requestURL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.empty_cart)
                .error(resourceId)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 捕获图片加载异常
     * @param context
     * @param requestURL
     * @param imageView
     */
    public static void loadImageCatchError(Context context, String requestURL, ImageView imageView) {
        if (context == null) return;
        try {
            // Only an error drawable is set, with no placeholder while loading.
            Glide.with(context).load(requestURL)
                    .error(R.drawable.photo_fail)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片，不做变换
     *
     * @param context
     * @param requestURL
     * @param imageView
     */
    public static void loadImageNotrans(Context context, String requestURL, ImageView imageView) {
        if (context == null) return;
        try {
            // No placeholder, error image, crop or fade is applied, so the view's own scale type
            // decides the layout.
            Glide.with(context).load(requestURL)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
