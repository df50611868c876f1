/*
 * Shares one Volley image loader, backed by a BitmapCache, across the app. getInstance creates it
 * lazily from the first context given, and the static loadImage methods go through that instance,
 * so getInstance must run before any load.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pritania.app.R;

public class ImageLoaderUtils {


	private com.android.volley.toolbox.ImageLoader mImageLoader;
	private RequestQueue mRequestQueue;

	private Context mContext;
	private static ImageLoaderUtils mInstance;

	/**
	 * Each construction starts its own request queue.
	 */
	public ImageLoaderUtils(Context context) {
		mContext = context;
		mRequestQueue = Volley.newRequestQueue(mContext);
		mImageLoader = new com.android.volley.toolbox.ImageLoader(mRequestQueue, new BitmapCache());

	}

	/**
	 * 单例模式
	 */
	public static ImageLoaderUtils getInstance(Context context) {
		if (mInstance == null) {
			synchronized (ImageLoaderUtils.class) {
				// Once the instance exists, later calls ignore their context.
				if (mInstance == null) {
					mInstance = new ImageLoaderUtils(context);
				}
			}
		}
		return mInstance;
	}

	public static void loadImage(String url, ImageView imageView, int defaultImageResId, int errorImageResId) {
		// A null url or view skips the request silently.
		if (url == null || imageView == null) {
			return;
		} else {
			// If either resource id is 0, both fall back to the blank and failure placeholders.
			if (defaultImageResId == 0 || errorImageResId == 0) {
				defaultImageResId = R.drawable.blank_photo;
				errorImageResId = R.drawable.photo_fail;
			}
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(imageView, defaultImageResId,
					errorImageResId);
			// The listener shows the default image until the bitmap arrives, or the error image on
			// failure.
			mInstance.mImageLoader.get(url, listener);
		}
	}

	/**
	 * 加载网络图片到imageview上面去
	 */
	public static void loadImage(String url, ImageView imageView) {
		if (url == null || imageView == null) {
			return;
		} else {
			com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(imageView, R.drawable.blank_photo, R.drawable.photo_fail);
			mInstance.mImageLoader.get(url, listener);
		}
	}

}
