package com.pritania.app.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * Shows an after-sale request. The back header closes it, and tapping the status text opens
 * LogisticsInformationActivity. Both clicks are handled in onClick by view id.
 */
public class AfterSaleDetailActivity extends BaseActivity {
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mAfter_sale_tv_status;
    @Override
    protected int contentView() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeader_ll_back.setOnClickListener(this);
        // The status text is made clickable so it can open the logistics screen.
        mAfter_sale_tv_status.setOnClickListener(this);
        mHeader_txt_title.setText("售后申请");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.after_sale_tv_status:
                Intent intent = new Intent(this,LogisticsInformationActivity.class);
                startActivity(intent);
                break;

        }
    }
}
