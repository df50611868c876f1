package com.pritania.app.mainchat.rongyuntalk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;

/**
 * Activity that only sets its layout and registers itself with the application's activity list; it
 * has no other behaviour.
 */
public class TongBaoDetailForRongIMActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ton_bao_detail_for_rong_im);
        CustomApplication.getInstance().addActivity(this);
    }


}
