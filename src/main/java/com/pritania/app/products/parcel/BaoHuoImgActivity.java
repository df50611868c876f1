/*
 * Shows one image full screen from the "imgUrl" intent extra and closes when it is tapped, after
 * replacing the URL's last 11 characters with "800x800.jpg" and loading it into the view with
 * Glide.
 */
package com.pritania.app.products.parcel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;

/**
 * 保货的图片
 */

public class BaoHuoImgActivity extends Activity {
    private ImageView iv;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_huo_img);
        CustomApplication.getInstance().addActivity(this);

        String imgUrl = this.getIntent().getStringExtra("imgUrl");
        // This assignment is overwritten on the next line; an imgUrl shorter than 11 characters
        // makes substring throw.
        url = imgUrl;
        //处理url
        url = imgUrl.substring(0, imgUrl.length() - 11);
        // For example "p/a_100x100.jpg" loses "100x100.jpg" (11 characters) and becomes
        // "p/a_800x800.jpg".
        url = url + "800x800.jpg";
        LogUtils.e("info", "图片路径：" + url);
        iv = (ImageView) findViewById(R.id.iv);
        Glide.with(this).load(url).into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
