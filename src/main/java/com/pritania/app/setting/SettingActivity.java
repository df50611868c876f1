package com.pritania.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * "Other settings", opened from the personal centre, the legacy settings tab and the system
 * conversation. The code gives it no options of its own, so it is a titled screen with back.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        TextView header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        header_txt_title.setText(R.string.menu_set);
        LinearLayout header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_setting;
    }
}
