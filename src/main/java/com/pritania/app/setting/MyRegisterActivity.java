/*
 * Registration screen where the user picks a domestic or an international phone mode and then
 * requests a captcha and registers. In international mode the phone number is the region code
 * joined to the number. The captcha click posts the number with request code 2122 and starts a
 * 60-second countdown. The complete click requires the legal checkbox, validates the fields and
 * posts a registration with code 112112. On success, onResponse chains a login with code 11112
 * using the stored phoneNumber and pwd, saves the user and opens CompleteFileActivity.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.UserInfo;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.SaveUserInfoUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MyRegisterActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = MyRegisterActivity.class.getSimpleName();
    /**
     * Points at this activity so anonymous listeners can use it as the Intent context and as the
     * Volley callback; it is set in initViews before any listener exists.
     */
    private MyRegisterActivity mSelf;

    private Button btn_complete;
    private Button btn_getCaptcha;
    private Button btn_goLogin;
    private EditTextWithDelAndClear ed_pwd;
    private EditTextWithDelAndClear ed_phoneNum;
    private EditTextWithDelAndClear ed_name;
    private EditTextWithDelAndClear ed_captcha;
    /**
     * phoneNumber and pwd keep the values from the latest completion click; onResponse reuses them
     * for the follow-up login and when saving the user.
     */
    private String phoneNumber;
    private String name;
    private String captcha;
    /**
     * Set only by the captcha click and sent as the captcha request's phone_num.
     */
    private String number;
    private String pwd;
    private EditText et_quHao_guoJi;
    private EditTextWithDelAndClear et_phoneNum_guoJi;
    private RadioGroup radioGroup;
    private RadioButton rb_chn;
    private RadioButton rb_guoJi;
    private LinearLayout ll_chz;
    private LinearLayout ll_guoJi;
    private LinearLayout ll_tips;
    private boolean isCheck;
    /**
     * Opened on the "userinfo" preferences; init reads ISCHECK and USER_NAME from it.
     */
    private SharedPreferences pwsp;
    SetHelper helper;
    private TextView tv_line_chn;
    private LinearLayout register_llLine_guoJi;

    /**
     * Left package-visible so the generated injector can assign them; init uses header_txt_title,
     * cb_legal and tv_legal without looking them up.
     */
    LinearLayout header_ll_back;
    TextView header_txt_title;
    TextView tv_legal;
    CheckBox cb_legal;

    /**
     * 设置布局
     */
    @Override
    protected int contentView() {
        return R.layout.activity_regiester_new;
    }

    /**
     * 初始化界面，获取资源id，初始化数据
     */
    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        mSelf = this;
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        helper = new SetHelper(this);
        // init must run before event, since event attaches listeners to views that init looks up;
        // reversed, those fields would still be null.
        init();
        event();
    }

    public void init() {
        header_txt_title.setText(getString(R.string.set_register));
        btn_complete = (Button) findViewById(R.id.register_btn_complete);
        btn_goLogin = (Button) findViewById(R.id.register_btn_goLogin);
        btn_getCaptcha = (Button) findViewById(R.id.btn_getCaptcha);
        btn_complete = (Button) findViewById(R.id.register_btn_complete);
        ed_phoneNum = (EditTextWithDelAndClear) findViewById(R.id.register_et_phoneNum);
        ed_captcha = (EditTextWithDelAndClear) findViewById(R.id.et_captcha);
        ed_pwd = (EditTextWithDelAndClear) findViewById(R.id.et_pwd);
        ed_name = (EditTextWithDelAndClear) findViewById(R.id.et_name);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rb_chn = (RadioButton) findViewById(R.id.rb_chn);
        rb_guoJi = (RadioButton) findViewById(R.id.rb_guoJi);
        ll_chz = (LinearLayout) findViewById(R.id.ll_chn);
        ll_guoJi = (LinearLayout) findViewById(R.id.ll_guoJi);
        ll_tips = (LinearLayout) findViewById(R.id.register_ll_tips);
        et_quHao_guoJi = (EditText) findViewById(R.id.et_quHao_guoJi);
        et_phoneNum_guoJi = (EditTextWithDelAndClear) findViewById(R.id.et_phoneNum_guoJi);
        tv_line_chn = (TextView) findViewById(R.id.register_tvLine_chn);
        register_llLine_guoJi = (LinearLayout) findViewById(R.id.register_llLine_guoJi);
        isCheck = pwsp.getBoolean("ISCHECK", false);
        //获取传过来的值
        Intent intent = getIntent();
        // The extra keyed "aaa" carries the region code; a value equal to "aaa" itself counts as
        // no code when the mode is chosen below.
        String quHao = intent.getStringExtra("aaa");
        String userName = intent.getStringExtra("other_userId");
        String cn_userName = intent.getStringExtra("cn_userId");
        String pwsw = intent.getStringExtra("PASSWORD");
        // 根据已保存的用户名选择区域
        if (!TextUtils.isEmpty(pwsp.getString("USER_NAME", ""))) {
            if (pwsp.getString("USER_NAME", "").contains(getString(R.string.user))) {
                chooseCHN();
                // The radio listener is attached later in event, so setChecked here does not lay
                // out the screen; the choose call just above does that.
                rb_chn.setChecked(true);
            } else if (!TextUtils.isEmpty(quHao) && !"aaa".equals(quHao)) {
                chooseGuoji();
                rb_guoJi.setChecked(true);
            } else {
                chooseCHN();
                rb_chn.setChecked(true);
            }
        } else {
            chooseCHN();
            rb_chn.setChecked(true);
        }

        et_quHao_guoJi.setText(quHao + "");
        et_phoneNum_guoJi.setText(userName + "");
        ed_phoneNum.setText(cn_userName + "");
        ed_pwd.setText(pwsw + "");
        // Starts gray; the checkbox listener only swaps the background, and the complete click
        // checks cb_legal itself.
        btn_complete.setBackgroundResource(R.drawable.shape_circle_gray);//注册按钮颜色
        cb_legal.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_complete.setBackgroundResource(R.drawable.check_btn);
                } else {
                    btn_complete.setBackgroundResource(R.drawable.shape_circle_gray);
                }
            }
        });
        tv_legal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the legal page by handing HttpUrl.WEB_LEGAL to WebActivity under the
                // "web_url" extra.
                Intent intent = new Intent(mSelf, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_LEGAL);
                startActivity(intent);
            }
        });
    }
    /**
     * 设置选中中国
     */
    private void chooseCHN() {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.selected);
        // setCompoundDrawables uses the drawable's existing bounds, so without this line the
        // marker would have zero size; the fourth argument places it below the text.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rb_chn.setCompoundDrawables(null, null, null, rightDrawable);
        rb_guoJi.setCompoundDrawables(null, null, null, null);
        // Hides the international inputs, tips and line and shows the domestic line and input, the
        // mirror image of chooseGuoji.
        ll_guoJi.setVisibility(View.GONE);
        ll_tips.setVisibility(View.GONE);
        tv_line_chn.setVisibility(View.VISIBLE);
        register_llLine_guoJi.setVisibility(View.GONE);
        ll_chz.setVisibility(View.VISIBLE);
    }
    /**
     * 设置选中非中国
     */
    private void chooseGuoji() {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.selected);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        rb_chn.setCompoundDrawables(null, null, null, null);
        // Moves the bottom marker from the domestic button to the international one.
        rb_guoJi.setCompoundDrawables(null, null, null, rightDrawable);
        ll_chz.setVisibility(View.GONE);
        ll_tips.setVisibility(View.VISIBLE);
        tv_line_chn.setVisibility(View.GONE);
        register_llLine_guoJi.setVisibility(View.VISIBLE);
        ll_guoJi.setVisibility(View.VISIBLE);
    }
    /**
     * 事件
     */
    private void event() {
        // User changes call the same mode methods used at startup, so the checked button and the
        // visible layout stay paired.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_chn:
                        chooseCHN();
                        break;
                    case R.id.rb_guoJi:
                        chooseGuoji();
                        break;
                    default:
                        break;
                }
            }
        });
        btn_goLogin.setOnClickListener(new View.OnClickListener() {//跳到登录界面
            @Override
            public void onClick(View v) {
                // Back to login just closes this screen, returning to whatever started it.
                finish();
            }
        });

        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_getCaptcha.setOnClickListener(new View.OnClickListener() {// 验证码

            @Override
            public void onClick(View v) {
                // In domestic mode the plain field is used as is. In international mode the region
                // code must be non-empty and not "0086", and the number must be non-empty; then
                // "0044" and "12345" become "004412345".
                if (rb_chn.isChecked()) {
                    number = ed_phoneNum.getText().toString().trim();
                } else {
                    String quHao = et_quHao_guoJi.getText().toString().trim();
                    String userName = et_phoneNum_guoJi.getText().toString().trim();
                    if (quHao.length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.regionOptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (quHao.equals("0086")) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.quhaoTips), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (userName.length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        number = quHao + userName;
                    }
                }
                LogUtils.e("info", "手机号：" + number);
                // Catches an empty domestic number; the international branch has already returned
                // on empty input.
                if (number == null || number.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    getCaptcha(number);
                    // The countdown starts as soon as the request is queued, whatever the server
                    // later answers.
                    timer.start();
                }
            }
        });
        btn_complete.setOnClickListener(new View.OnClickListener() {//注册
            @Override
            public void onClick(View arg0) {
                // The legal checkbox gates registration here, not only through the button's color.
                if(!cb_legal.isChecked()) {
                    showMsg(getString(R.string.register_agree_first));
                    return;
                }
                if (rb_chn.isChecked()) {
                    phoneNumber = ed_phoneNum.getText().toString().trim();
                } else {
                    String quHao = et_quHao_guoJi.getText().toString().trim();
                    String userName = et_phoneNum_guoJi.getText().toString().trim();
                    // Joins code and number just as the captcha click does, but without its
                    // checks; an empty result is caught by the length test below.
                    phoneNumber = quHao + userName;
                }
                name = ed_name.getText().toString().trim();
                captcha = ed_captcha.getText().toString().trim();
                pwd = ed_pwd.getText().toString().trim();
                // Checks run in order (phone, captcha, nickname, then password of at least 6
                // trimmed characters), and the first failure shows a toast and stops; "abc12" is
                // rejected with 5 characters.
                if (phoneNumber.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                } else if (captcha.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.verificationCodeCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                } else if (name.length() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.nicknameCanNotBeEmpty), Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(getApplicationContext(), getString(R.string.PasswordLength), Toast.LENGTH_SHORT).show();
                } else {
                    doRegister(phoneNumber, name, captcha, pwd);
                }
            }
        });
    }
    /**
     * 倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getCaptcha.setText("(" + millisUntilFinished / 1000 + "s)" + getString(R.string.getCodeAgain));
            btn_getCaptcha.setTextColor(Color.parseColor(getResources().getString(R.color.white)));
            btn_getCaptcha.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_getCaptcha.setEnabled(true);
            btn_getCaptcha.setTextColor(Color.parseColor(getResources().getString(R.color.black)));
            btn_getCaptcha.setText(getString(R.string.GettingVerification));
        }
    };

    /**
     * 获得验证码，volley网络请求
     */
    private void getCaptcha(String phone_num) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_num", phone_num);
        // 2122 is the request code that onResponse matches to show the captcha result.
        VolleyUtils.volleyRequest(mContext, HttpUrl.SETTING_GETCODE, params, params, Request.Method.POST, 2122, mSelf);
    }

    private void doRegister(String user, String nick, String captcha, String passwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", user);
        params.put("nick", nick);
        params.put("captcha", captcha);
        params.put("passwd", passwd);
        // Registers with code 112112; a successful reply triggers the login in onResponse.
        VolleyUtils.volleyRequest(mContext, HttpUrl.SETTING_REGISTE, params, params, Request.Method.POST, 112112, mSelf);
    }


    @Override
    public void onResponse(String url, int type, String json) {
        Gson gson = new Gson();
        // Every reply is first read as SimpleResultBean; any result of false shows the server
        // message and returns, so the switch only sees successes.
        SimpleResultBean simpleResultBean = gson.fromJson(json, SimpleResultBean.class);
        if (!simpleResultBean.result) {
            showMsg(simpleResultBean.msg);
            return;
        }
        switch (type) {
            case 2122:
                // A successful captcha request only shows the server's message.
                showMsg(simpleResultBean.msg);
                break;
            case 112112:
                if (simpleResultBean.result) {
                    // Registration succeeded, so log in with the number and password stored at
                    // click time.
                    loginAndComplete(phoneNumber, pwd);
                } else {
                    showMsg(simpleResultBean.msg);
                }
                break;
            case 11112:
                // The same login JSON is parsed a second time as UserInfo for saving.
                UserInfo object = gson.fromJson(json, UserInfo.class);
                SaveUserInfoUtils.getInstance(mContext);
                // getInstance is called with the context before this static save, which gets the
                // stored credentials, the parsed user and the helper.
                SaveUserInfoUtils.saveUser(mSelf, phoneNumber, pwd, object, helper, true);
                Intent intent = new Intent(this, CompleteFileActivity.class);
                // Tells CompleteFileActivity it was reached right after registering.
                intent.putExtra("isRegistered", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so later ticks don't change the button after the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFailure(String url, int type, String json) {
        // Failure text from VolleyUtils is shown to the user as is.
        showMsg(json);
    }

    private void loginAndComplete(String name, String passwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", name);
        params.put("passwd", passwd);
        // Uses code 11112, which onResponse handles by saving the user and moving on.
        VolleyUtils.volleyRequest(mContext, HttpUrl.LOGIN, params, params, Request.Method.POST, 11112, mSelf);
    }
}
