/*
 * Builds the settings screen: a titled header whose back button closes it, and two rows that each
 * open another screen. The activity itself is the click listener for both rows, so onClick tells
 * them apart by view id.
 */
package com.pritania.app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.mainchat.ui.activity.PrivacyActivity;
import com.pritania.app.mainchat.ui.activity.PushMsgSettingActivity;

/**
 * "Other settings", opened from the personal centre, the legacy settings tab and the system
 * conversation: the push-message settings and the chat privacy, which nothing else opens.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // Passes this activity to the application object's addActivity, as the share screen here
        // also does.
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
        // Both rows send their taps to onClick below, which starts the matching activity; any
        // other id matches neither branch and nothing happens.
        findViewById(R.id.setting_tv_pushMsg).setOnClickListener(this);
        findViewById(R.id.setting_tv_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_tv_pushMsg) {
            startActivity(new Intent(this, PushMsgSettingActivity.class));
        } else if (v.getId() == R.id.setting_tv_privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_setting;
    }
}
