/*
 * Runs a login screen with two account layouts (a single domestic account field, or an
 * international region code plus number) and two credential modes (password or SMS code). Startup
 * reads the "userinfo" preferences to pick the layout and prefill saved credentials. The login
 * button checks the visible fields, shows a loading dialog and posts to HttpUrl.LOGIN with result
 * ID 11112. onResponse then saves the user, writes preference keys, posts EventBus events and
 * restarts the home screen. Requesting a code uses a separate inline listener and a 60-second
 * timer that locks the code button.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.UserInfo;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SaveUserInfoUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Its own onResponse and onFailure receive the login requests (result ID 11112); getCaptcha passes
 * a separate anonymous listener.
 */
public class MyLoginActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
	private static final String TAG = MyLoginActivity.class.getSimpleName();
	private EditText ed_quHao; // 区号
	private TextView tv_back;
	/**
	 * Read from the ISCHECK preference, which onResponse sets to true after every successful
	 * login.
	 */
	private boolean isLogin; // 是否处于自动登陆状态
	private boolean is_hp_chat_login ;// 是否从主页聊天入口进入登陆页

	private EditTextWithDelAndClear et_password; // 密码
	private EditTextWithDelAndClear ed_number; // 数字账号
	private EditTextWithDelAndClear et_username;
	private EditTextWithDelAndClear et_captcha;// 验证码
	/**
	 * username is what gets sent and saved: the domestic field's text, or quHao + number in
	 * international mode.
	 */
	private String username;
	private String quHao; // 区号
	private String password;
	private String number; // 数字账号
	private Button btn_rs; // 跳转注册btn
	private Button btn_login; // 登录
	private TextView my_rg_resetpwd_tv; // 重置密码tv
	private TextView tv0;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView my_takeALook_btn;
	private Button mCodeBtn; // 获取验证码

	// 保存登录信息
	private SharedPreferences pwsp;
	// 进入判断
	private boolean judge;
	SetHelper helper;

	private MyLoginActivity self;

	private ImageView iv1, iv2, ivPwd; // iv

	private RadioGroup radioGroup;
	private RadioButton rb_chn, rb_guoJi;

	private View[] tvs;

	private LinearLayout mLlCode;
	private TextView mTvCodeSwitch;// login mode switch
	/**
	 * Starts in SMS code mode; chooseGuoji forces it to true because the international layout
	 * hides the mode switch.
	 */
	private boolean pwdLogin = false;
	private String tag;

	@Override
	protected int contentView(){
		return R.layout.login_activity_new;
	}

	@Override
    protected void initViews() {
		super.initViews();

		CustomApplication.getInstance().addActivity(this);
		helper = new SetHelper(this);

		self = this;

		// 得到sharepreferences对象，对于保存数据必不可少
		pwsp = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		is_hp_chat_login = getIntent().getBooleanExtra("isHomePage_CHAT_LOGIN",false);
		// ISCHECK and EXIT are written by onResponse as true and false after a successful login.
		isLogin = pwsp.getBoolean("ISCHECK", false);
		boolean at_exit = pwsp.getBoolean("EXIT", false);

		// 如果exit为true 那么判定用户是退出状态,就不能自动登陆
		judge = false;
		judge = false;
		// judge ends up true only when EXIT is false and ISCHECK is true, e.g. EXIT=false,
		// ISCHECK=true gives true, EXIT=true gives false; initView can still force it true through
		// the isPwdError extra.
		if (at_exit == false && isLogin == true) {
			// 当登陆状态为自动且为登陆状态才可以自动登陆
			if (isLogin == true) {
				judge = true;
			}
		} else {
			judge = false;
		}
		// restartActivity uses this as the boolean extra key for the home screen, falling back to
		// "restart" when it is null.
		tag = getIntent().getStringExtra("tag");
		// Must run after pwsp and judge are set, because initView reads both, and before event(),
		// which attaches listeners to the views it finds.
		initView();
		event();
	}

	protected void event() {
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Any state other than the domestic button checked is treated as the international
				// layout.
				if (!rb_chn.isChecked()) {
					quHao = ed_quHao.getText().toString().trim();
					number = ed_number.getText().toString().trim();
					if (quHao.length() == 0) {
						Toast.makeText(getApplicationContext(), getString(R.string.regionOptionsCannotBeEmpty),
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The literal "0086" is rejected with the quhaoTips message, so that code
					// can't be used in the international layout.
					if(quHao.equals("0086")){
						Toast.makeText(getApplicationContext(), getString(R.string.quhaoTips),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (number.length() == 0) {
						Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty),
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The region code and number are joined with no separator, e.g. "0044" and
					// "7700" give "00447700".
					username = quHao + number;
					password = et_password.getText().toString().trim();

				} else {
					// Emptying these makes onResponse save the "aaa"/"bbb" markers, which send the
					// next start into the domestic layout.
					quHao = "";
					number = "";
					username = et_username.getText().toString().trim();
					password = et_password.getText().toString().trim();
				}
				// The empty check here applies only in password mode; code mode checks the account
				// and code itself below.
				if ((TextUtils.isEmpty(username) || TextUtils
						.isEmpty(password)) && pwdLogin) {
					Toast.makeText(getApplicationContext(), getString(R.string.phoneOrPwdCannotBeEmpty),
							Toast.LENGTH_SHORT).show();
				} else {

					// A new dialog is built on every click but shown only when a request is
					// actually sent; onResponse and onFailure dismiss it.
					loading = new AlertLoadingDialog(MyLoginActivity.this).builder()
							.setMsg(getString(R.string.logining));

					if (pwdLogin) {
						loading.show();
						loginPost(username, password);
					}else {

						// In code mode the password field is hidden and its trimmed text is still
						// kept in password, which onResponse may store.
						String code = et_captcha.getText().toString().trim();
						if (TextUtils.isEmpty(username)) {
							Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty),
									Toast.LENGTH_SHORT).show();
						} else if (TextUtils.isEmpty(code)) {
							Toast.makeText(getApplicationContext(), getString(R.string.verificationCodeCanNotBeEmpty),
									Toast.LENGTH_SHORT).show();
						} else {
							loading.show();
							loginPostCode(username, code);
						}
					}
				}
			}
		});

		btn_rs.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				Intent intent = new Intent(MyLoginActivity.this,
						MyRegisterActivity.class);
				// Passes the current field texts under the keys cn_userId, other_userId, aaa and
				// PASSWORD; the reset-password link and the 40111 response pass the same set.
				intent.putExtra("cn_userId", et_username.getText().toString()
						.trim());
				intent.putExtra("other_userId", ed_number.getText().toString()
						.trim());
				intent.putExtra("aaa", ed_quHao.getText().toString().trim());

				intent.putExtra("PASSWORD", et_password.getText().toString()
						.trim());
				startActivity(intent);
			}

		});

		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				back();

			}
		});

		my_rg_resetpwd_tv.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				Intent intent2 = new Intent(MyLoginActivity.this,
						MyReSetPwdActivity.class);
				intent2.putExtra("cn_userId", et_username.getText().toString()
						.trim());
				intent2.putExtra("other_userId", ed_number.getText().toString()
						.trim());
				intent2.putExtra("aaa", ed_quHao.getText().toString().trim());

				intent2.putExtra("PASSWORD", et_password.getText().toString()
						.trim());
				startActivity(intent2);
			}
		});
		// The radio IDs select which layout method swaps the views; any other ID is ignored.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.login_rd_chz:
					chooseCHN();

					break;
				case R.id.login_rd_guoJi:
					chooseGuoji();
					break;

				default:
					break;
				}

			}
		});

		mTvCodeSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visibility changes here match the pwdLogin branches in chooseCHN, so either
				// path leaves the same layout.
				pwdLogin = !pwdLogin; // switch
				if (pwdLogin) {//切换为密码登录
					mLlCode.setVisibility(View.GONE);
					ivPwd.setVisibility(View.VISIBLE);
					et_password.setVisibility(View.VISIBLE);
					mTvCodeSwitch.setText(getString(R.string.login_by_verify_code)); // 使用短信验证码登录
				} else {//切换为 验证码 登录
					mLlCode.setVisibility(View.VISIBLE);
					ivPwd.setVisibility(View.GONE);
					et_password.setVisibility(View.GONE);
					mTvCodeSwitch.setText(getString(R.string.login_by_password)); // 账号密码登录
					// Clears any old code each time code mode is entered.
					et_captcha.setText("");
				}
			}
		});

		mCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone number comes from the domestic account field; the login click
				// overwrites number before it is used again.
				number = et_username.getText().toString().trim();
				if (number == null || number.equals("")) {
					Toast.makeText(getApplicationContext(), getString(R.string.mobileNumberCanNotBeEmpty),
							Toast.LENGTH_SHORT).show();
				} else {
					getCaptcha(number);
					// The countdown starts as soon as the request is sent, not on success;
					// onFailure stops it and restores the button.
					timer.start();
				}
			}
		});
	}

	/**
	 * Posts phone_num to SETTING_GETCODE under result ID 2122; the server's msg is shown whether
	 * result is true or false.
	 */
	private void getCaptcha(String phone_num) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("phone_num", phone_num);
		VolleyUtils.volleyRequest(mContext,HttpUrl.SETTING_GETCODE,params,params,Request.Method.POST,2122,new VolleyUtils.OnDownDataCompletedListener() {
			@Override
			public void onResponse(String uri, int resultID, String result) {
				SimpleResultBean r = new Gson().fromJson(result, SimpleResultBean.class);
				if (!r.result) {
                    showMsg(r.msg);
				} else {
                    showMsg(r.msg);
				}
			}

			@Override
			public void onFailure(String uri, int resultID, String error_str) {
				showMsg(error_str);
				// CountDownTimer.cancel does not call onFinish, so it is called by hand to
				// re-enable the button and reset its text.
				timer.cancel();
				timer.onFinish();
			}
		});
	}

	/**
	 * Runs for 60000 ms and ticks every 1000 ms; integer division gives whole seconds, e.g. 45300
	 * ms left shows "(45s)" and the button stays disabled until onFinish.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			mCodeBtn.setText("(" + (millisUntilFinished / 1000) + "s)" + getString(R.string.getCodeAgain));
			mCodeBtn.setTextColor(Color.parseColor("#ffffff"));
			mCodeBtn.setEnabled(false);
		}

		@Override
		public void onFinish() {
			mCodeBtn.setEnabled(true);
			mCodeBtn.setTextColor(Color.parseColor("#000000"));
			mCodeBtn.setText(getString(R.string.GettingVerification));
		}
	};

	/**
	 * Marks the domestic radio with a bottom drawable, hides the international views (INVISIBLE
	 * keeps their space), shows the account field, and restores the credential mode from pwdLogin.
	 */
	private void chooseCHN() {
		Drawable drawable = getResources().getDrawable(R.drawable.selected);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rb_chn.setCompoundDrawables(null, null, null, drawable);
		rb_guoJi.setCompoundDrawables(null, null, null, null);

		for (int i = 0; i < tvs.length; i++) {
			tvs[i].setVisibility(View.INVISIBLE);
		}
		iv2.setVisibility(View.VISIBLE);
		et_username.setVisibility(View.VISIBLE);
		tv0.setVisibility(View.VISIBLE);
		if (pwdLogin) {
			mLlCode.setVisibility(View.GONE);
			ivPwd.setVisibility(View.VISIBLE);
			et_password.setVisibility(View.VISIBLE);
			mTvCodeSwitch.setText(getString(R.string.login_by_verify_code));
		} else {
			mLlCode.setVisibility(View.VISIBLE);
			ivPwd.setVisibility(View.GONE);
			et_password.setVisibility(View.GONE);
			mTvCodeSwitch.setText(getString(R.string.login_by_password));
		}
		mTvCodeSwitch.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the bottom drawable to the international radio, shows the region and number views and
	 * hides the domestic account field.
	 */
	private void chooseGuoji() {
		Drawable drawable = getResources().getDrawable(R.drawable.selected);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rb_chn.setCompoundDrawables(null, null, null, null);
		rb_guoJi.setCompoundDrawables(null, null, null, drawable);

		for (int i = 0; i < tvs.length; i++) {
			tvs[i].setVisibility(View.VISIBLE);
		}
		iv2.setVisibility(View.INVISIBLE);
		et_username.setVisibility(View.INVISIBLE);
		tv0.setVisibility(View.INVISIBLE);
		mLlCode.setVisibility(View.GONE);
		ivPwd.setVisibility(View.VISIBLE);
		et_password.setVisibility(View.VISIBLE);

		// The mode switch is hidden, so this layout can only log in with a password.
		mTvCodeSwitch.setVisibility(View.GONE);
		// Setting this makes the login click take the password branch even if code mode was active
		// before.
		pwdLogin = true;
		mTvCodeSwitch.setText(getString(R.string.login_by_verify_code));
	}

	private void initView() {

		btn_rs = (Button) findViewById(R.id.my_rg_btn);
		btn_login = (Button) findViewById(R.id.my_login_btn);
		tv_back = (TextView) findViewById(R.id.my_login_tv_back);
		my_takeALook_btn = (TextView) findViewById(R.id.my_takeALook_btn);

		et_password = (EditTextWithDelAndClear) findViewById(R.id.my_login_pwd_ed);
		et_username = (EditTextWithDelAndClear) findViewById(R.id.my_login_number_ed);
		iv2 = (ImageView) findViewById(R.id.my_login_number_iv);

		mLlCode = (LinearLayout) findViewById(R.id.llcode);
		mTvCodeSwitch = (TextView) findViewById(R.id.tvswitch);
		ivPwd = (ImageView) findViewById(R.id.ivPwd);
		mCodeBtn = (Button) findViewById(R.id.btn_getCaptcha);
		et_captcha = (EditTextWithDelAndClear) findViewById(R.id.et_captcha);

		tv0 = (TextView) findViewById(R.id.my_login_chn_tv);
		my_rg_resetpwd_tv = (TextView) findViewById(R.id.my_rg_resetpwd_tv);

		ed_quHao = (EditText) findViewById(R.id.my_login_quHao_ed_guoJi);
		ed_number = (EditTextWithDelAndClear) findViewById(R.id.my_login_number_ed_guoJi);
		iv1 = (ImageView) findViewById(R.id.my_login_iv_guoJi);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv6 = (TextView) findViewById(R.id.tv6);

		// Groups the international-only views so both layout methods can toggle them in one loop.
		tvs = new View[] { tv1, tv2, tv3, tv4, tv5, tv6, ed_quHao, ed_number,
				iv1 };

		radioGroup = (RadioGroup) findViewById(R.id.login_radioGroup);
		rb_chn = (RadioButton) findViewById(R.id.login_rd_chz);
		rb_guoJi = (RadioButton) findViewById(R.id.login_rd_guoJi);
		my_takeALook_btn.setOnClickListener(this);
		// "aaa" is both the default and the marker onResponse saves for a domestic login, so a
		// first run and a last domestic login both open the domestic layout.
		String quhao = pwsp.getString("QUHAO", "aaa");
		// 是否因密码错误跳转过来,默认false
		boolean extra = getIntent().getBooleanExtra("isPwdError", false);
		// Arriving with isPwdError forces judge so the saved USER_NAME is filled in below.
		if (extra){
			judge = true;
		}

		// 初始化登陆状态
		if (quhao.equals("aaa")) {
			// The radio listener is attached later in event(), so setChecked does not run
			// chooseCHN; it is called directly here.
			rb_chn.setChecked(true);
			// 当上次的QuHao是aaa的时候显示中国模块
			chooseCHN();
			// Prefill from the last non-guest login first; the judge branch below may overwrite
			// both fields.
			String username = pwsp.getString("last_userId", ""); // 上次的用户账号
			String password = pwsp.getString("last_userPWD", ""); // 上次的账号密码
			et_username.setText(username);
			et_password.setText(password);
			if (judge && !AppUtils.isVisitor(mContext)) {

				//修改密码了，只填充用户名不填充密码
				boolean isLoginOnOtherMachine = extra;
				// When arriving with isPwdError only the user name is restored and the password
				// field is cleared.
				if (isLoginOnOtherMachine){
					et_username.setText(pwsp.getString("USER_NAME", ""));
					et_password.setText("");
				} else {
					et_username.setText(pwsp.getString("USER_NAME", "")); // 用户名
					et_password.setText(pwsp.getString("PASSWORD", "")); // 密码
				}
			}
		} else {
			// 当上次的QuHao不为aaa的时候显示国际模块
			chooseGuoji();
			// As in the domestic branch, the listener is not attached yet, so chooseGuoji is
			// called explicitly.
			rb_guoJi.setChecked(true);
			ed_quHao.setText(pwsp.getString("QUHAO", ""));
			ed_number.setText(pwsp.getString("NUMBER", ""));
			if (judge && !AppUtils.isVisitor(mContext)) {
				boolean isLoginOnOtherMachine = extra;
				// Both branches restore the region code and number; only the second also restores
				// the saved password.
				if (isLoginOnOtherMachine){
					ed_quHao.setText(pwsp.getString("QUHAO", "")); // 区号
					ed_number.setText(pwsp.getString("NUMBER", ""));  // 数字账号
				} else {
					ed_quHao.setText(pwsp.getString("QUHAO", "")); // 区号
					ed_number.setText(pwsp.getString("NUMBER", ""));  // 数字账号
					et_password.setText(pwsp.getString("PASSWORD", "")); // 密码
				}

			}
		}
	}

	private AlertLoadingDialog loading;

	@Override
	public void onResponse(String uri, int resultID, String result) {
		if(null != loading){
			loading.dismiss();
		}
		Gson gson = new Gson();
		switch (resultID) {
		case 11112: // 登录接口返回回调
			UserInfo userinfo = gson.fromJson(result, UserInfo.class);
			if (userinfo.result) {
				SharedPreferences.Editor editor = pwsp.edit();
				// SaveUserInfoUtils stores the user first; the editor below writes this screen's
				// own keys and commits them together.
				SaveUserInfoUtils.saveUser(self, username, password, userinfo, helper, true);
				// After a code login the saved PASSWORD key is blanked.
				if (!pwdLogin)
					editor.putString("PASSWORD", "");

				editor.putBoolean("ISCHECK", true);
				editor.putBoolean("EXIT", false);
				// 保存user id and password for next login
				if (!username.equals("guest")) {
					editor.putString("last_userId", username);
					editor.putString("last_userPWD", password);
				}

				// Empty values are stored as the markers "aaa" and "bbb"; initView checks "aaa" to
				// choose the layout.
				if (quHao.length() != 0 && !quHao.equals("")) {
					editor.putString("QUHAO", quHao);
				} else {
					editor.putString("QUHAO", "aaa");
				}
				if (number.length() != 0 && !number.equals("")) {
					editor.putString("NUMBER", number);
				} else {
					editor.putString("NUMBER", "bbb");
				}
				// commit writes synchronously, so the preferences are stored before the home
				// screen restarts.
				editor.commit();

				// 重连hpchat
				EventBus.getDefault().post(new JsonEvent("login_in", "{\"msg\":\"000\"}"));

				//独立聊天页面重新刷新登录
				newEvent event = new newEvent();
				// type 6 is sent together with the "login_in" JsonEvent above to the EventBus
				// subscribers.
				event.type = 6;
				EventBus.getDefault().post(event);

				restartActivity();

			} else if(userinfo.code == 40111) {
				Intent intent = new Intent(MyLoginActivity.this,
						MyRegisterActivity.class);
				intent.putExtra("cn_userId", et_username.getText().toString()
						.trim());
				intent.putExtra("other_userId", ed_number.getText().toString()
						.trim());
				intent.putExtra("aaa", ed_quHao.getText().toString().trim());

				intent.putExtra("PASSWORD", et_password.getText().toString()
						.trim());
				startActivity(intent);
			} else {// 不成功
			    showMsg(userinfo.msg);
			}
			break;
		}
	}

	@Override
	public void onFailure(String uri, int resultID, String error_str) {
		if(null != loading){
			loading.dismiss();
		}
		switch (resultID) {

		default:
            showMsg(error_str);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The take-a-look link simply closes the login screen.
		case R.id.my_takeALook_btn: // 进去瞧瞧
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through back() and returns false instead of calling the default
			// handling.
			back();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 重新启动主页并清除其上的活动
	 */
	private void restartActivity() {
		// FLAG_ACTIVITY_CLEAR_TOP with NEW_TASK reuses an existing home instance and clears the
		// activities above it, including this screen.
		Intent i = new Intent();
		i.setClass(getApplicationContext(), NewHomeActivity.class);
		if (tag == null) {
			i.putExtra("restart", true);
		} else {
			i.putExtra(tag, true);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Password login sends the fields user and passwd.
	 */
	private void loginPost(String user,String passwd){
		Map<String,Object> param = new HashMap<String,Object>();
		param.put ("user", user);
		param.put("passwd", passwd);
		VolleyUtils.volleyRequest(self, HttpUrl.LOGIN, param,param, Request.Method.POST, 11112, self);
	}

	/**
	 * Code login sends user with sms_mode set to true and the code in sms_code, to the same URL
	 * and result ID as password login.
	 */
	private void loginPostCode(String user,String code){
		Map<String,Object> param = new HashMap<String,Object>();
		param.put ("user", user);
		param.put("sms_mode",true);
		param.put("sms_code",code);
		VolleyUtils.volleyRequest(self, HttpUrl.LOGIN, param,param, Request.Method.POST, 11112, self);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from updating the button after the activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	public void back() {
		Intent i = getIntent();
		// With the isLoginOnOtherMachine extra the home screen is opened before closing; otherwise
		// the screen just finishes.
		if (i.getBooleanExtra("isLoginOnOtherMachine", false)){
			startActivity(new Intent(self, NewHomeActivity.class));
			finish();
		} else 
			finish();
	}
}
