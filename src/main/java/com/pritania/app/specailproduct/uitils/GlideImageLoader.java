/*
 * Adapts Glide to the image picker's ImageLoader interface, loading from a network address or a
 * local file depending on requestType. Both display methods build the same Glide chain on the
 * given activity with every stage cached on disk; only displayImage adds the default drawable as
 * placeholder and error image.
 */
package com.pritania.app.specailproduct.uitils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritania.app.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImageLoader用Glide做的实现：requestType 为 1 时加载网络地址，否则加载本地文件
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, int requestType, String path, ImageView imageView, int width, int height) {//显示图片的代码
        // A requestType of 1 treats path as a network address; any other value treats it as a
        // filesystem path and loads it as a file Uri.
        if (requestType == 1) {
            String url = path.replaceAll("apitest", "api");
            Glide.with(activity)//配置上下文
                    .load(url)//设置图片路径
                    .error(R.drawable.ic_default_image)//设置错误图片
                    .placeholder(R.drawable.ic_default_image)//设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(activity)//配置上下文
                    .load(Uri.fromFile(new File(path)))
                    .error(R.drawable.ic_default_image)//设置错误图片
                    .placeholder(R.drawable.ic_default_image)//设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }


    @Override
    public void displayImagePreview(Activity activity, int requestType, String path, ImageView imageView, int width, int height) {
        //预览图片的代码，不设置错误图片和占位图片
        if (requestType == 1) {
            // Uses the same rewrite as displayImage, so the thumbnail and the preview request the
            // same URL.
            String url = path.replaceAll("apitest", "api");
            Glide.with(activity)//配置上下文
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(activity)//配置上下文
                    .load(Uri.fromFile(new File(path)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

    @Override
    public void clearMemoryCache() {

    }

}
