package com.pritania.app.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> myCache;

    public BitCache() {
        // One eighth of maxMemory, divided by 1024. For example, a 256 MB heap (268,435,456 bytes)
        // gives 32,768.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        myCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed by their pixel data size in kilobytes, row bytes times
                // height divided by 1024, rather than counted as one each.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return myCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        myCache.put(url, bitmap);
    }
}
