/*
 * Tells the user, through a dialog, that the account was signed in elsewhere, and offers two
 * choices. Exit calls the application's exit. Re-login resets flags in the "userinfo" preferences,
 * clears saved data and opens MyLoginActivity with isLoginOnOtherMachine set to true.
 */
package com.pritania.app.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;

public class LoginOnOtherMachine_Activity extends Activity {

    private LoginOnOtherMachine_Activity self;
    private SharedPreferences pwsp;
    TextView tv_execption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kicked__offline__by__other__client_);
        ButterKnife.inject(this);
        //添加该Activity到所管理的集合
        CustomApplication.getInstance().addActivity(this);
        self = LoginOnOtherMachine_Activity.this;
        // Private "userinfo" preferences, read and written only by the re-login button.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        AlertDialog dialog = new AlertDialog(self);
        dialog.builder();
        dialog.setTitle(getString(R.string.rongIM_logoffTips));
        dialog.setMsg(getString(R.string.rongIM_loginOnOther));
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomApplication.getInstance().exit();
            }
        }).setNegativeButton(getString(R.string.rongIM_ReLogin), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 重新登入
                pwsp.edit().putBoolean("ISCHECK", false).commit();
                // Like the ISCHECK write above, this opens its own editor and commits
                // synchronously, so both flags are stored before clearData and the login launch.
                pwsp.edit().putBoolean("EXIT", true).commit();
                StatisticsMethodUtils.clearData(pwsp);
                Intent intent = new Intent(self, MyLoginActivity.class);
                // CLEAR_TOP finishes any activities above an existing login screen in the task,
                // and finish() then closes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isLoginOnOtherMachine", true);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

}
