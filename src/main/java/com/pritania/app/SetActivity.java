/*
 * Runs the personal centre screen as a fragment that shows profile, language, currency, exchange
 * rate and points, and routes taps to other screens. On the first view creation it reads settings
 * through SetHelper and login state from the "userinfo" preferences. It fills the header from
 * cached values or requests them from the server. Every network reply comes back through
 * onResponse and is told apart by its request code: 11115 for user info, 11112 for guest login and
 * 11215 for the points balance. Logging out clears the login flags, stops WebSocketService, posts
 * EventBus events, starts a guest login and opens the login screen.
 */
package com.pritania.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.UserInfo;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.WithdrawCash;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.wallet.MyWalletActivity;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.GoldPriceActivity;
import com.pritania.app.setting.LanguageSettingActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.setting.RateSettingActivity;
import com.pritania.app.setting.SettingActivity;
import com.pritania.app.setting.UserInfoActivity;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.socketUtils.WebSocketService;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.OptionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the fragment and as the Volley callback, so every request it starts passes this
 * instance as the listener.
 */
public class SetActivity extends Fragment implements VolleyUtils.OnDownDataCompletedListener {

	/**
	 * Kept across onCreateView calls so that views, listeners and the broadcast receiver are set
	 * up only once per fragment instance.
	 */
	private View contentView;
	private Context act;
	private SetHelper helper;
	private Setting set;

	private LinearLayout ll_back;// 返回按钮布局
	private TextView tv_title;// 标题栏
	private LinearLayout ll_language;// 语言设置布局
	private LinearLayout ll_gold_price;// 行情设置布局
	private LinearLayout ll_exchange;// 汇率设置布局
	private LinearLayout ll_currency;// 货币单位设置布局
	private LinearLayout ll_limits;// 我的账户布局
	private LinearLayout ll_setting;// 配置设置布局
	private Button btn_logout;// 退出当前登录用户
	private TextView txt_language;// 语种文本
	private TextView txt_currency;// 货币单位文本
	private TextView txt_exchange;// 汇率文本
	private TextView txt_share;// APP分享文本
	private TextView txt_limits;// 我的账户文本
	private TextView mWallet;//我的钱包

	/** 我的积分 */
	private TextView text_integral;

	private String TAG = "SetActivity";

	public static String exchangeV;

	private LinearLayout ll_login_rg;// app 头部登录界面布局
	private TextView userInfo;// 用户名
	private ImageView iv_portrait;

	private String portrait;// 头像
	private String nickName;// 昵称

	private TextView userCompany;// 用户公司
	private TextView userAddress;// 用户地址

	private TextView mVip;

	/**
	 * Preferences named "userinfo". isLogin is cached here by init and refreshed only by
	 * isOnLine(). The login-row, exchange and account handlers read this cached flag but re-read
	 * EXIT on each tap.
	 */
	private SharedPreferences pwsp;
	private boolean isLogin;
	private String userID;
	private String token;
	private String mode_alias;
	private String access;

	private Gson mGson;

	private Map<String, String> addressMap;
	private String company;
	private String address;
	/**
	 * Holds this fragment for use inside anonymous listeners, where this would refer to the
	 * listener object.
	 */
	private SetActivity self;
	private AlertLoadingDialog loading;
	/**
	 * Set when the refreshUserInfo broadcast triggers a reload, and cleared after a successful
	 * 11115 reply.
	 */
	private boolean isRefresh;
	private TextView mOrder;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates the layout and runs init. Later calls reuse the cached view but
		// first detach it from its previous parent, because a view can have only one parent and
		// re-adding it would throw.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.activity_set, container, false);
			self = this;
			act = getActivity();
			helper = new SetHelper(act);
			set = helper.GetSetting();
			init();
		} else {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		}
		return contentView;
	}

	@Override
	public void onStart() {
		// Stores any rate handed over in exchangeV before reading the settings, so the exchange
		// text below already shows the new value.
		storeHandedRate(helper);
		set = helper.GetSetting();
		txt_language.setText(set.Language + "-" + set.LanguageText);
		txt_currency.setText(set.Currency + "-" + set.CurrencyText);
		txt_exchange.setText("" + set.Exchange);
		super.onStart();
	}

	/**
	 * exchangeV is a static hand-off from RateSettingActivity, read when this screen or the
	 * personal centre starts; once it parses, the rate is stored and the field is reset to "" so
	 * it is applied only once. A value that fails to parse stays set and is tried again on the
	 * next start.
	 */
	public static void storeHandedRate(SetHelper helper) {
		// A null or empty hand-off value does nothing. For example, "6.5" is stored as 6.5f and
		// the field is cleared, while "abc" only prints a stack trace.
		if (exchangeV != null)
			if (exchangeV.length() > 0) {
				try {
					Float exchange = Float.parseFloat(exchangeV.toString());
					helper.SetExchange(exchange);
					exchangeV = "";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	/**
	 * 初始化View
	 */
	private void init() {
		ll_back = (LinearLayout) contentView.findViewById(R.id.header_ll_back);
		tv_title = (TextView) contentView.findViewById(R.id.header_txt_title);
		ll_login_rg = (LinearLayout) contentView.findViewById(R.id.set_ll_login_rg);
		userInfo = (TextView) contentView.findViewById(R.id.set_name_tv);
		iv_portrait = (ImageView) contentView.findViewById(R.id.iv_portrait);
		userCompany = (TextView) contentView.findViewById(R.id.set_company_tv);
		userAddress = (TextView) contentView.findViewById(R.id.set_address_tv);
		mVip = (TextView) contentView.findViewById(R.id.vip);
		ll_language = (LinearLayout) contentView.findViewById(R.id.ll_language);
		ll_gold_price = (LinearLayout) contentView.findViewById(R.id.ll_gold_price);
		ll_exchange = (LinearLayout) contentView.findViewById(R.id.ll_exchange);
		ll_currency = (LinearLayout) contentView.findViewById(R.id.ll_currency);
		ll_limits = (LinearLayout) contentView.findViewById(R.id.ll_limits);
		ll_setting = (LinearLayout) contentView.findViewById(R.id.ll_setting);
		txt_language = (TextView) contentView.findViewById(R.id.text_language);
		txt_currency = (TextView) contentView.findViewById(R.id.text_currency);
		txt_exchange = (TextView) contentView.findViewById(R.id.text_exchange);
		txt_share = (TextView) contentView.findViewById(R.id.text_share);
		txt_limits = (TextView) contentView.findViewById(R.id.text_limits);
		text_integral = (TextView) contentView.findViewById(R.id.text_integral);
		btn_logout = (Button) contentView.findViewById(R.id.btn_logout);
		mWallet= (TextView) contentView.findViewById(R.id.mywallet);
		mOrder = (TextView) contentView.findViewById(R.id.myorder);

		tv_title.setText(getString(R.string.PersonalCenter));// 标题栏赋值
		// Reads the login state once. userID and token default to null here, and the requests
		// below are built from these values.
		pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		mode_alias = pwsp.getString("MODE_ALIAS", "");
		isLogin = pwsp.getBoolean("ISCHECK", false);
		access = pwsp.getString("ACCESS", "");
		userID = pwsp.getString("USER_NAME", null);
		token = pwsp.getString("TOKEN", null);

		boolean isOnLine = true;

		boolean isExit = pwsp.getBoolean("EXIT", false);

		// The user counts as online only when EXIT is false and ISCHECK is true; any other
		// combination keeps the header on its layout defaults.
		if (isExit || !isLogin || !isLogin) {
			isOnLine = false;
		}
		// 获取地址键值对
		addressMap = AddressUtil.getInstance(getContext()).getAddressMapCN();

		// Visitors and offline users skip this block, so their name, company, address and portrait
		// views are never filled in here.
		if (isOnLine && !AppUtils.isVisitor(getContext())) {// 已经登录
			company = pwsp.getString("COMPANY", null);
			address = pwsp.getString("ADDRESS", null);
			portrait = pwsp.getString("RONGIM_PORTRAIT", "");
			nickName = pwsp.getString("RONGIM_NICK", "");
			userID = pwsp.getString("USER_NAME", "");

			userInfo.setText(nickName);// 显示昵称
			txt_limits.setText(mode_alias);// 我的账户 = 级别对应

			// If either cached value is empty, both are fetched from the server and shown when
			// reply 11115 arrives. In that case the portrait is not loaded until then.
			if (TextUtils.isEmpty(company) || TextUtils.isEmpty(address)) {
				// 获取用户信息给，公司，国家，地址信息
				if (userID != null && token != null)
					getUserInfo();
			} else {
				userCompany.setText(company);
				// 获取当前的位置
				String[] addressArr = address.split(" ");
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < addressArr.length; i++) {
					if (!TextUtils.isEmpty(addressMap.get(addressArr[i]))) {
						sb.append(addressMap.get(addressArr[i]) + " ");
					} else {
						sb.append(addressArr[i] + " ");
					}
				}

				userAddress.setText(sb.toString());
				ImageLoader.loadImageCatchError(getActivity(), portrait, iv_portrait);// 加载图片
			}
		}
		bindEvent();

		// 收到广播后刷新用户信息
		BroadcastManager.getInstance(getContext()).addAction("refreshUserInfo", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				LogUtils.e("getUserInfo", "BroadcastManager");
				getUserInfo();
				isRefresh = true;
			}
		});

		// Requested whatever the login state, so visitors also trigger a points request with their
		// stored token.
		getIntegral();
	}

	// 获取积分的方法
	private void getIntegral() {
		// The token is put both in the query string and in the map. The same map is passed for
		// both map arguments of volleyRequest.
		Map<String, String> params = new HashMap<String, String>(); // 请求的键值对
		params.put("token", token);
		VolleyUtils.volleyRequest(getContext(), //
				HttpUrl.INTEGRAL_ACCESS + "?token=" + token,//
				params, params, Request.Method.GET, 11215, this);
	}

	/**
	 * 获取用户的个人信息,头像昵称,公司，地址
	 */
	private void getUserInfo() {
		Map<String, String> params = new HashMap<String, String>(); // 请求的键值对
		params.put("token", token);
		// The user name is placed in the path and the token in the query string. The reply is
		// routed by code 11115.
		VolleyUtils.volleyRequest(getContext(), //
				HttpUrl.GETUSERINFO + userID + "?token=" + token,//
				params, params, Request.Method.GET, 11115, this);
	}

	/**
	 * 绑定事件
	 */
	private void bindEvent() {
		ll_back.setOnClickListener(new View.OnClickListener() {// 返回按钮
					public void onClick(View v) {
						// CLEAR_TOP finishes any activities stacked above an existing home screen
						// instead of adding another one on top.
						Intent intent = new Intent(getContext(), NewHomePageActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		ll_login_rg.setOnClickListener(new View.OnClickListener() {// 私人登录，注销
					public void onClick(View v) {
						boolean isExit = pwsp.getBoolean("EXIT", false);
						// Online here means the cached isLogin is true and EXIT is false.
						// Non-visitor online users open their profile, and everyone else goes to
						// the login screen.
						boolean isOnLine = isLogin && isLogin;

						if (isExit)
							isOnLine = false;

						if (isOnLine && !AppUtils.isVisitor(getContext())) {
							startActivity(new Intent(getContext(), UserInfoActivity.class));
						} else {
							// 未登录或游客点击头像重新登录
							restartActivity();
						}
					}
				});
		ll_gold_price.setOnClickListener(new View.OnClickListener() {// 行情

					@Override
					public void onClick(View v) {
						// Bit 4 of MODE (value 16) grants market access; the substring picks the
						// fifth character from the right of the binary string. MODE 16 gives
						// "10000", whose first character is "1", so access is granted. MODE 15
						// gives "1111", which has only four digits, so it is denied.
						String mybinaryMode = Integer.toBinaryString(SharePrefsUtil
								.getInstance().getInt("MODE", 0));
						boolean open_marketTrend = false;
						if (mybinaryMode.length() > 4) {
							// 判断行情权限位
							mybinaryMode = mybinaryMode.substring(mybinaryMode.length() - 5,
									mybinaryMode.length() - 4);
							if (mybinaryMode.equals("1"))
								open_marketTrend = true;
						}
						// 做3个判断，是否在线，是否游客，是否有权限

						if (!isOnLine() || AppUtils.isVisitor(getContext())) {
							Toast.makeText(getActivity(), getString(R.string.youNotSingIn), Toast.LENGTH_SHORT).show();
						} else {
							// 再根据级别判断有没有行情权限
							if (!open_marketTrend) {
								Toast.makeText(getActivity(), getString(R.string.HitPermissionsLimits), Toast.LENGTH_SHORT).show();
							} else {
								Intent intent = new Intent(getContext(), GoldPriceActivity.class);
								startActivity(intent);
							}
						}
					}
				});
		ll_language.setOnClickListener(new View.OnClickListener() {// 语言设置按钮
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), LanguageSettingActivity.class);
						startActivity(intent);
					}
				});
		ll_exchange.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolean isExit = pwsp.getBoolean("EXIT", false);
						boolean isOnLine = isLogin && isLogin;

						if (isExit)
							isOnLine = false;

						if (isOnLine && !AppUtils.isVisitor(getContext())) {
							Intent intent = new Intent(getContext(), RateSettingActivity.class); // 汇率设置界面
							// Passes the current exchange setting as a string extra named
							// "rateSetting".
							intent.putExtra("rateSetting", "" + set.Exchange);
							startActivity(intent);
						} else {
							Toast.makeText(getContext(), "您未登录", Toast.LENGTH_SHORT).show();
						}
					}
				});
		ll_currency.setOnClickListener(new View.OnClickListener() {// 货币单位
					public void onClick(View v) {
						// Replaces this fragment with a CurrencyActivity fragment in the same
						// container and records the transaction on the back stack, so back() can
						// restore this screen. It also sets MainActivity.isCanExit to false.
						FragmentTransaction transition = self.getFragmentManager().beginTransaction();
						transition.remove(self);
						transition.add(self.getId(), new CurrencyActivity(), "currency");
						transition.addToBackStack(null);
						transition.commit();
						MainActivity.isCanExit = false;
					}
				});
		ll_limits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isExit = pwsp.getBoolean("EXIT", false);
				boolean isOnLine = isLogin && isLogin;

				if (isExit)
					isOnLine = false;
				// Online non-visitors open CompleteFileActivity with their level alias; everyone
				// else opens the login screen with the boolean extra "restart" set to true.
				if (isOnLine && !AppUtils.isVisitor(getContext())) {
					Intent intent = new Intent(getActivity(), CompleteFileActivity.class);
					intent.putExtra("mode_alias", mode_alias);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getContext(), MyLoginActivity.class);
					intent.putExtra("restart", true);
					startActivity(intent);
				}
			}
		});
		ll_setting.setOnClickListener(new View.OnClickListener() {// 配置设置
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), SettingActivity.class);
						startActivity(intent);
					}
				});

		btn_logout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				boolean isExit = pwsp.getBoolean("EXIT", false);
				// Re-reads ISCHECK into a local variable that shadows the field. The
				// non-short-circuit & below means isVisitor is always called, but the result is
				// the same as with &&.
				boolean isLogin = pwsp.getBoolean("ISCHECK", false);
				boolean isOnLine = isLogin && isLogin;
				if (isExit)
					isOnLine = false;

				if (isOnLine & !AppUtils.isVisitor(getContext())) {
					final AlertDialog dialog = new AlertDialog(getContext());
					dialog.builder();
					dialog.setTitle(getString(R.string.prompt));
					dialog.setMsg(getString(R.string.exitCurrentUser));
					dialog.setPositiveButton(getString(R.string.confirm),
							new View.OnClickListener() {
								public void onClick(View v) {
									// Login flags are written and stored data cleared before the
									// socket service stops and the logout events are posted. The
									// guest login request then goes out, and its 11112 reply
									// writes guest credentials and sets ISCHECK back to true.
									pwsp.edit().putBoolean("ISCHECK", false).commit();
									pwsp.edit().putBoolean("EXIT", true).commit();

									StatisticsMethodUtils
											.clearData(pwsp);

									FragmentActivity activity = getActivity();
									Intent smsService = new Intent(getContext(),
											WebSocketService.class);
									activity.stopService(smsService);

									EventBus.getDefault().post(
											new WebSocketEvent("moment_new_msg_has_read", "{\"msg\":\"000\"}")
									);

									EventBus.getDefault().post(new JsonEvent("login_out", "{\"msg\":\"000\"}"));

									loginPost("guest", "guest");

									Intent mIntent = new Intent(getContext(), MyLoginActivity.class);
									mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mIntent.putExtra("isLoginOnOtherMachine", true);
									startActivity(mIntent);

								}
							}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
						public void onClick(View v) {
						}
					}).show();
				} else {
					// When not online, the dialog only reports it; both of its buttons have empty
					// handlers.
					final AlertDialog dialog = new AlertDialog(getContext());
					dialog.builder();
					dialog.setTitle(getString(R.string.prompt));
					dialog.setMsg(getString(R.string.youNotSingIn));
					dialog.setPositiveButton(getString(R.string.confirm),
							new View.OnClickListener() {
								public void onClick(View v) {
								}
							}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
						public void onClick(View v) {
						}
					}).show();
				}
			}
		});
		mWallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(getActivity(),MyWalletActivity.class);
			}
		});
		mVip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PopUtils().showDiamondDetaliPop(getActivity(),mVip,"1");
			}
		});
		mOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(getActivity(), MyOrderActivity.class);
			}
		});
	}

	/**
	 * Shows a two-choice prompt. Only the confirmed choice at position 1 calls CommonUtils.payTemp
	 * with the fixed arguments shown.
	 */
	private void showVipTipes() {
		AlertDialogUtil.showAlertDialog(
				getActivity(),
				getString(R.string.prompt),
				getString(R.string.pay_tip),
				getString(R.string.cancel),
				getString(R.string.pay_for_vip),
				1,
				new AlertDialogUtil.AlertDialogItemClickListener() {

					@Override
					public void onAlertDialogItemClick(boolean isOK, int position) {
						if (position == 1 && isOK) {
							CommonUtils.payTemp("2000", 5, Constants.ORDER_TYPE_THREE);
						}
					}
				});
	}

	/**
	 * 返回
	 */
	public void back() {
		// Pops the back stack, which reverses the currency transaction and brings this fragment
		// back.
		self.getFragmentManager().popBackStack();
	}

	/**
	 * 重新开启activity
	 */
	private void restartActivity() {
		// Passes the string extra "tag" = "restart", unlike the account handler, which passes a
		// boolean "restart" extra.
		Intent localIntent = new Intent(getActivity(), MyLoginActivity.class);
		localIntent.putExtra("tag", "restart");
		getActivity().startActivity(localIntent);
	}

	/**
	 * 请求游客登录
	 */
	private void loginPost(String userName, String password) {
		// Sends the credentials as a POST with keys "user" and "passwd"; the reply is routed by
		// code 11112.
		Map<String, Object> params = new HashMap<String, Object>(); // 请求的键值对
		params.put("user", userName);
		params.put("passwd", password);
		VolleyUtils.volleyRequest(getContext(), //
				HttpUrl.LOGIN,//
				params, params, Request.Method.POST, 11112,
				self);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Wrapped in a try so that a failure while unregistering the receiver only prints a stack
		// trace and does not escape onDestroy.
		try {
			// 注销注册
			BroadcastManager.getInstance(getContext()).destroy("refreshUserInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String method, int type, String response) {
		LogUtils.e(TAG, "onResume---" + System.currentTimeMillis());
		// Created lazily and reused for 11115 replies; the 11112 and 11215 branches build their
		// own Gson instances.
		if (mGson == null)
			mGson = new Gson();
		if (11115 == type) {// 获取用户的信息，自己的公司,地址
			PersonalAndSupplierBean personalandSuppliyerBean = mGson.fromJson(response, PersonalAndSupplierBean.class);
			// Expects info and info.Address to be present on success. The country, state and city
			// are turned into one display string by OptionUtil.
			if (personalandSuppliyerBean.result) {// 获取当前的国家

				String country = OptionUtil.getInstance(getContext()).getAddressStr(
						getContext(),
						personalandSuppliyerBean.info.Address.Country,
						personalandSuppliyerBean.info.Address.State,
						personalandSuppliyerBean.info.Address.City);

				userAddress.setText(country);

				String Company = "";
				String mobilePhone = "";
				String name = "";

				// Null company, phone or contact name are saved as empty strings, so the next init
				// still finds an empty value and refetches.
				if (personalandSuppliyerBean.info.Company != null)
					Company = personalandSuppliyerBean.info.Company;

				if (personalandSuppliyerBean.info.Contact != null && personalandSuppliyerBean.info.Contact.MobilePhone != null)
					mobilePhone = personalandSuppliyerBean.info.Contact.MobilePhone;

				if (personalandSuppliyerBean.info.Contact != null && personalandSuppliyerBean.info.Contact.Name != null)
					name = personalandSuppliyerBean.info.Contact.Name;

				// 保存到sp中
				pwsp.edit().putBoolean("ISDEALER", personalandSuppliyerBean.settings != null && personalandSuppliyerBean.settings.isIsDealer())
						.putString("COMPANY", Company).putString("MOBILE", mobilePhone)
						.putString("CONTACT", name)
						.putString("RONGIM_PORTRAIT", personalandSuppliyerBean.portrait).commit();

				// 显示在布局上
				userCompany.setText(personalandSuppliyerBean.info.Company);// 显示用户公司
				userInfo.setText(personalandSuppliyerBean.nick + "");// 显示用户昵称

				ImageLoader.loadImageCatchError(getActivity(),
						personalandSuppliyerBean.portrait, iv_portrait);// 加载图片
				if (isRefresh) {
					isRefresh = false;
				}
			} else {
				Toast.makeText(getContext(), personalandSuppliyerBean.msg, Toast.LENGTH_SHORT).show();
			}
		}

		// 游客登录的返回
		if (type == 11112 && type == 11112) {
			UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
			if (userInfo.result) {
				LogUtils.e("info", "替用户登录成功");

				SharedPreferences.Editor editor = pwsp.edit();
				editor.putBoolean("ISCHECK", true);
				editor.putString("USER_NAME", "guest");
				editor.putString("PASSWORD", "guest");
				editor.putString("MODE_ALIAS", userInfo.mode_alias);// 换级别
				editor.putString("TOKEN", userInfo.token);// 换值
				editor.putInt("MODE", userInfo.mode);// 换数值
				try {
					editor.putString("RONGIM_TOKEN", userInfo.getRongcloud().getToken());
					editor.putString("RONGIM_NICK", userInfo.getRongcloud().getNick());
					editor.putString("RONGIM_USER", userInfo.getRongcloud().getUser());
					editor.putString("RONGIM_PORTRAIT", userInfo.getRongcloud().getPortrait());

					editor.putString("FOREXRATE", "" + userInfo.settings.getForexRate());// 汇率
					editor.putString("Currency", userInfo.settings.getCurrency());// 货币单位
					editor.putBoolean("IsPublic", userInfo.settings.isPublic());// 匿名访问
					editor.putBoolean("IsRetailer", userInfo.settings.isIsRetailer());// 是否零售代理
					editor.putString("RetailRate", "" + userInfo.settings.getRetailRate());
					editor.putBoolean("IsDealer", userInfo.settings.isIsDealer());// 是否批发代理
				} catch (Exception e) {
					LogUtils.e(TAG, "" + e.getMessage());
				}

				try {
					editor.putString("ACCESS", userInfo.getAccess().getSupplier());
				} catch (Exception e) {
					editor.putString("ACCESS", "meiYou");
				}
				try {
					helper.SetExchange((float) userInfo.settings.getForexRate());
				} catch (Exception e) {
					LogUtils.e(TAG, "" + e.getMessage());
				}
				editor.commit();
			} else {
				// Only code 40110 resets the login flags and clears stored data; any other failure
				// code changes nothing.
				if (userInfo.code == 40110) {
					pwsp.edit().putBoolean("ISCHECK", false).commit();
					pwsp.edit().putBoolean("EXIT", true).commit();
					StatisticsMethodUtils
							.clearData(pwsp);
				}
			}
		}
		if (type == 11215) {
			try {
				// The TypeToken keeps the generic type Response<WithdrawCash> at runtime so Gson
				// can fill the nested fields. result is compared as the string "true", and any
				// parse error is only logged.
				Type jsonType = new TypeToken<Response<WithdrawCash>>() {
				}.getType();
				Gson gson = new Gson();
				Response<WithdrawCash> responseInfo = gson.fromJson(response, jsonType);
				if ("true".equals(responseInfo.result)) {
					text_integral.setText(responseInfo.amount + "");
				} else {
					Toast.makeText(getContext(), "积分余额获取失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				LogUtils.w("积分余额获取异常=", e.toString());
			}
		}
	}

	/**
	 * Shows the error text for every request code alike. A failed guest login or user info request
	 * changes no stored state.
	 */
	@Override
	public void onFailure(String method, int type, String error) {
		// 提示错误信息
		Toast.makeText(getContext(), error + " ", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 用户是否在线
	 */
	public boolean isOnLine() {
		// Reads through the SharePrefsUtil singleton rather than pwsp, and writes the fresh
		// ISCHECK value into the isLogin field, so later handlers see the updated flag.
		boolean isExit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
		isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
		if (isExit || !isLogin || !isLogin) {
			return false;
		}
		return true;
	}
}
