package com.pritania.app.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * Shows the after-sale service screen. Tapping the back header closes it, and tapping the request
 * button opens AfterSaleDetailActivity. Both clicks are handled in onClick by view id.
 */
public class AfterSaleActivity extends BaseActivity{
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    Button mAfter_sale_btn_AS;

    @Override
    protected int contentView() {
        return R.layout.activit_after_sale;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The activity itself is the click listener, and onClick routes clicks by id.
        mHeader_ll_back.setOnClickListener(this);
        mAfter_sale_btn_AS.setOnClickListener(this);
        mHeader_txt_title.setText("售后服务");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.after_sale_btn_AS:
                // Starts the detail screen on top of this one, so going back returns here.
                Intent intent = new Intent(this,AfterSaleDetailActivity.class);
                startActivity(intent);
                break;
            default:break;
        }
    }
}
