/*
 * Drives a password-reset screen where the user picks a domestic or an international phone format,
 * asks for an SMS code, and then submits a new password. init() reads intent extras to pick the
 * starting mode and fill the fields, and event() attaches the listeners after that. The code
 * button and the complete button each build the phone string the same way. They send requests
 * tagged 103 or 1013 through VolleyUtils with this activity as the listener. onResponse routes the
 * reply by that tag, and the shared CountDownTimer locks the code button for 60 seconds after each
 * request.
 */
package com.pritania.app.setting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码
 */
public class MyReSetPwdActivity extends Activity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Passed both as the context and as the response listener to every VolleyUtils call.
     */
    private MyReSetPwdActivity mSelf = this; //上下文对象
    private RadioGroup radioGroup;

    private EditTextWithDelAndClear ed_phoneNum, ed_captcha, ed_pwd, ed_number;
    private EditText ed_quHao;
    private Button btn_getCaptcha, second_rg_complete, btn_back;
    /**
     * Set only by the get-code click and kept for the last request; the complete click builds its
     * own phone string.
     */
    private String number;
    private static final String TAG = "MyReSetPwdActivity";
    private LinearLayout ll_chz, ll_guoJi, ll_tips;
    private TextView tv_line_chn;
    private RadioButton rb_chn, rb_guoJi;
    private LinearLayout resetPwd_llLine_guoJi;


    /**
     * Static and built once from Constants.getLanguage() when the class is first loaded, so it is
     * not recomputed later.
     */
    private static String ZCUrl = Constants.getLanguage() + "users/";//重置密码的地址

    private static String YZMUrl = Constants.getLanguage() + "captchas/sms/";//请求验证码的地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resetpwd_activity);
        CustomApplication.getInstance().addActivity(this);
        init();
        event();
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown so its ticks do not touch the button after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }

    public void init() {
        btn_back = (Button) findViewById(R.id.resetPwd_btn_back);
        btn_getCaptcha = (Button) findViewById(R.id.resetPwd_btn_getCaptcha);
        second_rg_complete = (Button) findViewById(R.id.my_resetPwd_do);
        ed_phoneNum = (EditTextWithDelAndClear) findViewById(R.id.resetPwd_et_phoneNum);
        ed_captcha = (EditTextWithDelAndClear) findViewById(R.id.resetPwd_et_captcha);
        ed_pwd = (EditTextWithDelAndClear) findViewById(R.id.resetPwd_et_pwd);

        ed_quHao = (EditText) findViewById(R.id.resetPwd_et_quHao_guoJi);
        ed_number = (EditTextWithDelAndClear) findViewById(R.id.resetPwd_et_phoneNum_guoJi);

        radioGroup = (RadioGroup) findViewById(R.id.resetPwd_radioGroup);

        ll_chz = (LinearLayout) findViewById(R.id.resetPwd_ll_chz);
        ll_guoJi = (LinearLayout) findViewById(R.id.resetPwd_ll_guoJi);
        ll_tips = (LinearLayout) findViewById(R.id.resetPwd_ll_tips);

        tv_line_chn = (TextView) findViewById(R.id.resetPwd_tvLine_chz);

        resetPwd_llLine_guoJi = (LinearLayout) findViewById(R.id.resetPwd_llLine_guoJi);

        rb_chn = (RadioButton) findViewById(R.id.resetPwd_rd_chn);
        rb_guoJi = (RadioButton) findViewById(R.id.resetPwd_rd_guoJi);

        // The extras may be missing; null values are turned into "" below before they reach the
        // fields.
        String cn_userId = getIntent().getStringExtra("cn_userId");
        String other_userId = getIntent().getStringExtra("other_userId");
        String quHao = getIntent().getStringExtra("aaa");

        // Calls the mode methods directly because the RadioGroup listener is attached only later
        // in event(), so setChecked here does not run them.
        if (TextUtils.isEmpty(quHao)) {
            rb_chn.setChecked(true);
            chooseCHN();
        } else {
            chooseGuoji();
            rb_guoJi.setChecked(true);
        }

        ed_quHao.setText(quHao == null ? "" : quHao);
        ed_phoneNum.setText(cn_userId == null ? "" : cn_userId);
        ed_number.setText(other_userId == null ? "" : other_userId);
    }

    private void chooseCHN() {
        Drawable drawableRight = getResources().getDrawable(R.drawable.selected);
        // setCompoundDrawables draws nothing unless bounds are set, so the marker is sized to its
        // minimum width and height first.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        // The fourth slot is the bottom, so the selected marker appears under the checked option
        // and is cleared from the other one.
        rb_chn.setCompoundDrawables(null, null, null, drawableRight);
        rb_guoJi.setCompoundDrawables(null, null, null, null);

        ll_guoJi.setVisibility(View.GONE);
        ll_tips.setVisibility(View.GONE);

        tv_line_chn.setVisibility(View.VISIBLE);

        resetPwd_llLine_guoJi.setVisibility(View.GONE);

        ll_chz.setVisibility(View.VISIBLE);
    }

    private void chooseGuoji() {
        Drawable drawableRight = getResources().getDrawable(R.drawable.selected);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        rb_chn.setCompoundDrawables(null, null, null, null);
        rb_guoJi.setCompoundDrawables(null, null, null, drawableRight);

        ll_chz.setVisibility(View.GONE);

        ll_tips.setVisibility(View.VISIBLE);

        tv_line_chn.setVisibility(View.GONE);

        resetPwd_llLine_guoJi.setVisibility(View.VISIBLE);

        ll_guoJi.setVisibility(View.VISIBLE);
    }

    private void event() {

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取验证码事件监听
        btn_getCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Domestic mode uses the single field as typed. International mode joins the area
                // code and number, so "44" and "7700900" give "447700900".
                if (rb_chn.isChecked()) {
                    number = ed_phoneNum.getText().toString().trim();
                } else {

                    String quHao = ed_quHao.getText().toString().trim();
                    String phoneNumber = ed_number.getText().toString().trim();

                    if (quHao.length() < 1) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.regionOptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (phoneNumber.length() < 1) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    number = quHao + phoneNumber;
                }

                LogUtils.e(TAG, "手机号：" + number);
                // In international mode both parts were already checked, so this empty case can
                // only come from the domestic field.
                if (TextUtils.isEmpty(number)) {
                    showMsg(getResources().getString(R.string.mobileNumberCanNotBeEmpty));

                } else {
                    //获取验证码
                    getCaptcha(YZMUrl, number);
                    //开始计时
                    timer.start();

                }
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps the visible layout in step with the checked button whenever the user
                // changes mode.
                switch (checkedId) {
                    case R.id.resetPwd_rd_chn:
                        chooseCHN();
                        break;

                    case R.id.resetPwd_rd_guoJi:
                        chooseGuoji();
                        break;
                }
            }
        });


        //完成重置密码的事件监听
        second_rg_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum;
                // Builds the same phone string as the get-code click, so the account sent matches
                // the one the code was requested for.
                if (rb_chn.isChecked()) {
                    phoneNum = ed_phoneNum.getText().toString().trim();
                } else {

                    String quHao = ed_quHao.getText().toString().trim();
                    String phoneNumber = ed_number.getText().toString().trim();

                    if (quHao.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.regionOptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (phoneNumber.length() < 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    phoneNum = quHao + phoneNumber;
                }

                String captcha = ed_captcha.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();


                //判断手机号是否为空
                if (phoneNum.length() == 0) {
                    // Only the phone number and the password length are checked here. The captcha
                    // is sent as entered, and a 5-character password such as "abcde" is rejected
                    // before any request.
                    Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(getApplicationContext(), getString(R.string.PasswordLength), Toast.LENGTH_SHORT).show();
                } else {
                    //调用重置密码接口
                    doRegister(ZCUrl, phoneNum, captcha, pwd);
                    LogUtils.e(TAG, "重置密码的请求参数:" + phoneNum + ",接口：" + ZCUrl);
                }

            }
        });
    }

    /**
     * Runs for 60000 ms in 1000 ms ticks; a new click can start it again only after onFinish
     * enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: 42700 ms left gives 42 followed by the cool_down_time
            // text. Each tick also keeps the button disabled.
            btn_getCaptcha.setText((millisUntilFinished / 1000) + getString(R.string.cool_down_time));
            btn_getCaptcha.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_getCaptcha.setEnabled(true);
            btn_getCaptcha.setText(getString(R.string.GettingVerification));
        }
    };

    /**
     * 发起验证码的网络请求
     */
    private void getCaptcha(String url, String number) {
        //要拼接的请求参数的键值对
        Map<String, Object> params = new HashMap<>();
        //phone_num：数值型字符串：手机号
        params.put("phone_num", number);
        // Marks the SMS request as being for a password reset and not for a sign-up.
        params.put("is_reset_passwd", "1");// 1-忘记密码
        // Tag 103 lets onResponse show the server message for a code request. The same map is
        // passed in both parameter positions.
        VolleyUtils.volleyRequest(mSelf, url, params, params, Request.Method.POST, 103, mSelf);
    }


    /**
     * 重置密码的请求
     */
    private void doRegister(String ZCUrl, String account, String captcha, String pwd) {
        //要拼接的请求参数的键值对
        Map<String, Object> params = new HashMap<>();
        //user：数值型字符串：手机号
        params.put("user", account);
        //captcha：数值型字符串：验证码
        params.put("captcha", captcha);
        //passwd：字符串：设置密码
        params.put("passwd", pwd);
        // Sent as PUT with tag 1013 so onResponse can tell this reply from a code request.
        VolleyUtils.volleyRequest(mSelf, ZCUrl, params, params, Request.Method.PUT, 1013, mSelf);
    }


    /**
     * 接收网络请求结果回调
     */
    @Override
    public void onResponse(String s, int requestCode, String response) {
        // Every reply is parsed into the same SimpleResultBean before the tag is checked, so both
        // request types rely on its result and msg fields.
        SimpleResultBean data = new Gson().fromJson(response, SimpleResultBean.class);
        switch (requestCode) {
            //获取验证码
            case 103:
                showMsg(data.msg);
                break;
            case 1013:
                // Both outcomes show the server message; only a true result goes on to close the
                // screen.
                if (data.result) {
                    showMsg(data.msg);
                    // Waits 3 seconds on a separate thread so the toast can be read, then calls
                    // finish(); an interrupt skips the finish.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(3000L);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    showMsg(data.msg);
                }
                break;
        }
    }

    /**
     * 接收网络请求失败回调
     */
    @Override
    public void onFailure(String s, int requestCode, String error) {
        // Shows the failure text the same way for both request tags.
        showMsg(error.toString());
    }

    /**
     * 封装Toast吐司
     */
    private void showMsg(String msg) {
        // String concatenation turns a null message into "null ", so the toast always gets a
        // string.
        Toast.makeText(mSelf, msg + " ", Toast.LENGTH_SHORT).show();
    }

    /**
     * 验证手机号
     */
    private boolean judgePhoneNums(String phoneNums) {
        // Needs exactly 11 characters and the mobile pattern; otherwise it shows a fixed toast and
        // returns false.
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 判断一个字符串的位数
     *
     * @return 长度是否等于length
     */
    public static boolean isMatchLength(String str, int length) {
        // An empty string returns false before the length test. A null string would throw here,
        // because isEmpty is called on it.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // The pattern needs 1, then 3, 5 or 8, then nine digits: "13800000000" passes and
        // "12800000000" fails.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches("[1][358]\\d{9}");//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
    }

}
