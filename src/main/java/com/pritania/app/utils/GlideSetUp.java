/*
 * Glide module that keeps the default builder options and builds an OkHttp client with custom
 * timeouts when components are registered.
 */
package com.pritania.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideSetUp implements GlideModule {

	/**
	 * The builder is left untouched, so Glide's defaults apply.
	 */
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {

	}

	/**
	 * Connect and read time out after 10 seconds, writes after 20.
	 */
	@Override
	public void registerComponents(Context context, Glide glide) {

		// 创建一个OkHttpClient,自定义超时时间 
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)//连接超时
                .readTimeout(10000L, TimeUnit.MILLISECONDS)//读取超时
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)//写入超时 
                .build();
	}

}
