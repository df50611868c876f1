/*
 * Screen for editing an exchange rate, prefilled from the "rateSetting" extra. Leaving through the
 * header back area, or through Back with text entered, passes the field text to setRate. setRate
 * stores the value in SetActivity.exchangeV and combines it with saved preference values into a
 * settings map. It then sends a PUT to EDITRATE plus the saved user name with code 12114 and
 * closes the screen. Two maps go out: one with the raw settings and one whose settings entry is
 * the string from HMAC.paiXuObject.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.SetActivity;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.HMAC;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 汇率设置
 */

public class RateSettingActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    private RateSettingActivity self;
    private SharedPreferences pwsp;
    LinearLayout header_ll_back;
    TextView header_txt_title;
    EditText et_exchange;

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        // The click is routed to this activity's onClick, which first lets the base class handle
        // it.
        header_ll_back.setOnClickListener(this);
        header_txt_title.setText(getString(R.string.exchange));
        String rateSetting = getIntent().getStringExtra("rateSetting");
        // Only a non-empty extra prefills the field; otherwise it stays as the layout defines it.
        if(!TextUtils.isEmpty(rateSetting))
            et_exchange.setText(rateSetting);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_ratesetting;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                // The text is passed even when empty; setRate then does nothing, so the screen
                // stays open.
                String text = et_exchange.getText().toString();
                setRate(text);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a value saves it and leaves through the finish() inside setRate; other keys,
        // and Back with an empty field, keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String text = et_exchange.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                setRate(text);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setRate(String exchangeV) {//设置汇率
        // The keyboard is hidden before the empty check, so it closes even when nothing is saved.
        AppUtils.hideSystemKeyBoard(self, getWindow().peekDecorView());
        if (!TextUtils.isEmpty(exchangeV)) {
            // The static value is updated before the request is sent, whatever the server answers.
            SetActivity.exchangeV = exchangeV;
            Map<String, Object> settings = new HashMap<String, Object>();
            Map<String, Object> params = new HashMap<String, Object>();
            Map<String, Object> newParams = new HashMap<String, Object>();
            pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // Missing preferences fall back to "CNY", false for all three flags, "1" for
            // RetailRate and "a" for the token and user name.
            String Currency = pwsp.getString("Currency", "CNY");
            boolean IsDealer = pwsp.getBoolean("IsDealer", false);
            boolean IsPublic = pwsp.getBoolean("IsPublic", false);
            boolean IsRetailer = pwsp.getBoolean("IsRetailer", false);
            String RetailRate = pwsp.getString("RetailRate", "1" );
            String token = pwsp.getString("TOKEN", "a");
            String userName = pwsp.getString("USER_NAME", "a");
            settings.put("Currency", Currency);
            settings.put("ForexRate", exchangeV);
            settings.put("IsDealer", IsDealer);
            settings.put("IsPublic", IsPublic);
            settings.put("IsRetailer", IsRetailer);
            settings.put("RetailRate", RetailRate);
            String encryptByMD5;
            try {
                // If building this string throws IOException, it falls back to an empty value and
                // the request still goes out.
                encryptByMD5 = HMAC.paiXuObject(settings);
            } catch (IOException e) {
                e.printStackTrace();
                encryptByMD5 = "";
            }
            params.put("settings", encryptByMD5);
            params.put("token", token);
            newParams.put("settings", settings);
            newParams.put("token", token);
            // The user name is appended to the path; with no saved name it defaults to "a".
            VolleyUtils.postRequest(self, HttpUrl.EDITRATE + userName, newParams, params, Request.Method.PUT, 12114, self);
            // The screen closes right after the request is queued, without waiting for the reply.
            finish();
        }
    }

    @Override
    public void onResponse(String url, int type, String json) {
        // Only code 12114 is handled; a success shows a generic message rather than the server's
        // text.
        switch (type) {
            case 12114:
                showMsg(getString(R.string.httpSuccess));
                break;
        }
    }

    @Override
    public void onFailure(String url, int type, String json) {
        // Failure text from VolleyUtils is shown as is.
        showMsg(json);
    }
}
