/*
 * Shows the app's address for the current language and, when the share button is tapped, hands
 * that address with one default picture to ShareSomething. The address is chosen once in initViews
 * and reused by the button.
 */
package com.pritania.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.widget.ShareSomething;

import java.util.ArrayList;
import java.util.List;

/**
 * Share the app (from "about us"): shows the app's web address and shares it through the common
 * share menu, with the default share picture.
 */
public class ShareAppActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        TextView header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        header_txt_title.setText(R.string.share);
        LinearLayout header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picked once when the screen is built, so a language switch while it is open does not
        // change it; final because the click listener below captures it.
        final String appUrl = HttpUrl.isEnglish() ? HttpUrl.EN_APP : HttpUrl.CN_APP;
        TextView tv_app_url = (TextView) findViewById(R.id.tv_app_url);
        tv_app_url.setText(appUrl);
        Button btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh one-item list is built on every tap, so each share gets its own list.
                List<String> images = new ArrayList<>();
                images.add(HttpUrl.SHARE_DEFAULT_JPG);
                // The app name and the chosen address are the only inputs here; the address is
                // passed in three argument positions.
                new ShareSomething(ShareAppActivity.this).forShare(getString(R.string.app_name), appUrl, images, appUrl, appUrl, 0);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_share_app;
    }
}
