/*
 * Shows a security tips screen from the activity_security_tips layout, with a header title and a
 * back button that closes the activity. During setup it registers itself with the application's
 * list of activities.
 */
package com.pritania.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

public class SecurityTipsActivity extends BaseActivity {
    private LinearLayout header_ll_back;
    private TextView header_txt_title;

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        // The header views are looked up after super.initViews, using the layout named by
        // contentView.
        header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        header_txt_title.setText(R.string.SecurityTips);
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_security_tips;
    }
}
