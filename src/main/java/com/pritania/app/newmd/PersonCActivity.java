/*
 * Shows the personal center screen: reads login state and cached profile fields from the
 * "userinfo" SharedPreferences, fills the header views, and requests the profile and points
 * balance through VolleyUtils when needed. Every server reply comes back to onResponse, which
 * picks its branch by request flag: 11115 for the profile, 11112 for the guest login, 11215 for
 * the points balance. The click handlers decide where to go from the EXIT and ISCHECK flags plus
 * AppUtils.isVisitor. Logout clears those flags, stops WebSocketService, posts EventBus events and
 * logs in with a fixed guest account. A "refreshUserInfo" broadcast asks for the profile again,
 * and EventBus and that receiver are both released in onDestroy.
 */
package com.pritania.app.newmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.CurrencyActivity;
import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.SetActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.UserInfo;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.WithdrawCash;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.wallet.MyWalletActivity;
import com.pritania.app.newmd.bean.newEvent;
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
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.OptionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心页面
 */

public class PersonCActivity extends AppCompatActivity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Log tag for the catch blocks in the guest-login branch of onResponse.
     */
    private String TAG = "SetActivity";

    /**
     * Built in init and used again in onStart and in the guest-login reply, which saves the forex
     * rate through SetExchange.
     */
    private SetHelper helper;
    /**
     * Settings snapshot; its Exchange value is handed to RateSettingActivity.
     */
    private Setting set;

    /**
     * Copy of ISCHECK, set in init and overwritten each time isOnLine runs; the user-info,
     * exchange and limits handlers pair it with a freshly read EXIT value.
     */
    private boolean isLogin;

    private LinearLayout ll_back;
    private TextView tv_title;

    private LinearLayout ll_login_rg;
    private TextView userInfo;
    private ImageView iv_portrait;
    private TextView userCompany;
    private TextView userAddress;
    private TextView mVip;

    private LinearLayout ll_language;
    private LinearLayout ll_gold_price;
    private LinearLayout ll_exchange;
    private LinearLayout ll_currency;
    private LinearLayout ll_limits;
    private LinearLayout ll_setting;
    private TextView txt_language;
    private TextView txt_currency;
    private TextView txt_exchange;
    private TextView txt_share;
    private TextView txt_limits;
    private TextView text_integral;
    private Button btn_logout;
    private TextView mWallet,mOrder;
    public static String exchangeV;

    /**
     * The "userinfo" preferences, which hold the login flags and cached profile that every login
     * check here reads.
     */
    private SharedPreferences pwsp;
    private AlertLoadingDialog loading;
    /**
     * token is sent as a query parameter and a body parameter; userID becomes a path segment in
     * getUserInfo.
     */
    private String access, userID, token;
    private String mode_alias, company, address, portrait, nickName;

    private View contentView;
    private Context act;

    /**
     * Created on the first onResponse call and reused for profile replies.
     */
    private Gson mGson;

    /**
     * Set when the refresh broadcast arrives and cleared by the next successful profile reply.
     */
    private boolean isRefresh;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Maps address tokens to display names; a token with no mapping is shown unchanged.
     */
    private Map<String, String> addressMap;

    /**
     * setContentView must run before init, because init looks up every view with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before init so the EventBus handler is active while the screen exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_set);

        init();
    }

    @Override
    protected void onStart() {
        // As in SetActivity.onStart: a rate handed on by RateSettingActivity is stored, then set
        // is re-read.
        SetActivity.storeHandedRate(helper);
        set = helper.GetSetting();
        super.onStart();
    }


    /**
     * Binds views, shows the cached or fetched profile, wires the clicks, listens for refresh
     * broadcasts and requests the points balance, in that order.
     */
    public void init() {

        helper = new SetHelper(PersonCActivity.this);
        // set is read here and again in onStart, after a rate saved on RateSettingActivity is
        // stored through helper.
        set = helper.GetSetting();

        ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        tv_title = (TextView) findViewById(R.id.header_txt_title);
        ll_login_rg = (LinearLayout) findViewById(R.id.set_ll_login_rg);
        userInfo = (TextView) findViewById(R.id.set_name_tv);
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        userCompany = (TextView) findViewById(R.id.set_company_tv);
        userAddress = (TextView) findViewById(R.id.set_address_tv);
        mVip = (TextView) findViewById(R.id.vip);

        ll_language = (LinearLayout) findViewById(R.id.ll_language);
        ll_gold_price = (LinearLayout) findViewById(R.id.ll_gold_price);
        ll_exchange = (LinearLayout) findViewById(R.id.ll_exchange);
        ll_currency = (LinearLayout) findViewById(R.id.ll_currency);
        ll_limits = (LinearLayout) findViewById(R.id.ll_limits);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);

        txt_language = (TextView) findViewById(R.id.text_language);
        txt_currency = (TextView) findViewById(R.id.text_currency);
        txt_exchange = (TextView) findViewById(R.id.text_exchange);
        txt_share = (TextView) findViewById(R.id.text_share);
        txt_limits = (TextView) findViewById(R.id.text_limits);
        text_integral = (TextView) findViewById(R.id.text_integral);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        mWallet = (TextView) findViewById(R.id.mywallet);
        mOrder = (TextView) findViewById(R.id.myorder1);

        tv_title.setText(getString(R.string.PersonalCenter));

        //初始化用户信息控件
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // USER_NAME and TOKEN default to null; a null token skips getUserInfo below, while
        // getIntegral at the end still runs with it.
        mode_alias = pwsp.getString("MODE_ALIAS", "");
        isLogin = pwsp.getBoolean("ISCHECK", false);
        access = pwsp.getString("ACCESS", "");
        userID = pwsp.getString("USER_NAME", null);
        token = pwsp.getString("TOKEN", null);

        // Logged in means EXIT is false and ISCHECK is true. After logout the guest-login reply
        // sets ISCHECK back to true but leaves EXIT true, so this still gives false.
        boolean EXIT = pwsp.getBoolean("EXIT", false);
        isLogin = pwsp.getBoolean("ISCHECK", false);
        boolean islogined = false;
        if (!EXIT && isLogin && isLogin)
            islogined = true;

        addressMap = AddressUtil.getInstance(PersonCActivity.this).getAddressMapCN();

        // The cached profile is shown only to a logged-in user who is not a visitor; otherwise the
        // header keeps its layout defaults.
        if (islogined && !AppUtils.isVisitor(PersonCActivity.this)) {
            company = pwsp.getString("COMPANY", null);
            address = pwsp.getString("ADDRESS", null);
            portrait = pwsp.getString("RONGIM_PORTRAIT", "");
            nickName = pwsp.getString("RONGIM_NICK", "");
            // Read again with an empty default, so userID is not null from here on in this branch.
            userID = pwsp.getString("USER_NAME", "");

            userInfo.setText(nickName);
            txt_limits.setText(mode_alias);

            // Both company and address must be cached; otherwise the profile is fetched. The 11115
            // reply stores COMPANY but not ADDRESS, so an empty ADDRESS leads to a fetch again on
            // each visit.
            if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(address)) {
                userCompany.setText(company);
                // The address is split on spaces and each token is swapped for its addressMap name
                // when one exists. Example: "A B" with A mapped to "X" and B unmapped becomes "X B
                // " with a trailing space.
                String[] result = address.split(" ");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < result.length; i++) {
                    if (!TextUtils.isEmpty(addressMap.get(result[i]))) {
                        buffer.append(addressMap.get(result[i]) + " ");
                    } else {
                        buffer.append(result[i] + " ");
                    }

                }
                userAddress.setText(buffer.toString());
                // The portrait is loaded here only when cache is used; in the fetch path the 11115
                // reply loads it.
                ImageLoader.loadImageCatchError(this, portrait, iv_portrait);
            } else {
                // userID is already non-null here, so in practice this checks that a token was
                // stored.
                if (userID != null && token != null) {
                    getUserInfo();
                }
            }
        }

        bindEvent();

        // Each "refreshUserInfo" broadcast requests the profile again; the receiver is stored in
        // refreshReceiver for onDestroy.
        BroadcastManager.getInstance(this).addAction("refreshUserInfo", refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.e("getUserInfo", "BroadcastManager");
                getUserInfo();
                isRefresh = true;
            }
        });

        getIntegral();

    }

    /**
     * Sends a GET with the token in both the query string and the parameter map; flag 11215 routes
     * the reply to the points branch of onResponse.
     */
    private void getIntegral() {
        Map<String, String> p = new HashMap<>();
        p.put("token", token);
        VolleyUtils.volleyRequest(this, HttpUrl.INTEGRAL_ACCESS + "?token=" + token, p, p, Request.Method.GET, 11215, this);
    }


    /**
     * URL is GETUSERINFO + userID + "?token=" + token, e.g. userID "u1" and token "t" give
     * GETUSERINFO + "u1?token=t"; flag 11115 routes the reply to the profile branch.
     */
    private void getUserInfo() {
        Map<String, String> p = new HashMap<>();
        p.put("token", token);
        VolleyUtils.volleyRequest(this, HttpUrl.GETUSERINFO + userID + "?token=" + token, p, p, Request.Method.GET, 11115, this);
    }

    /**
     * Wires every click on the screen; most handlers re-check login state at click time instead of
     * trusting the state from init.
     */
    private void bindEvent() {
        ll_back.setOnClickListener(new View.OnClickListener() {//后退
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A logged-in non-visitor opens UserInfoActivity; anyone else goes to the login screen
        // through restartActivity.
        ll_login_rg.setOnClickListener(new View.OnClickListener() {//用户信息
            @Override
            public void onClick(View v) {
                boolean EXIT = pwsp.getBoolean("EXIT", false);
                boolean islogined = false;
                if (!EXIT && isLogin && isLogin)
                    islogined = true;
                if (islogined && !AppUtils.isVisitor(PersonCActivity.this)) {
                    startActivity(new Intent(PersonCActivity.this, UserInfoActivity.class));
                } else {
                    restartActivity();
                }

            }
        });

        ll_gold_price.setOnClickListener(new View.OnClickListener() {//实时黄金报价
            @Override
            public void onClick(View v) {
                // MODE is read through SharePrefsUtil and turned into binary. The fifth character
                // from the right is the bit with value 16. Example: MODE 16 gives "10000", and
                // substring(0,1) is "1", so access is allowed. MODE 15 gives "1111", which is only
                // four digits, so access is denied.
                String binaryModes =
                        Integer.toBinaryString(SharePrefsUtil.getInstance().getInt("MODE", 0));

                boolean is5Permissions = false;
                if (binaryModes.length()>4){
                    is5Permissions = binaryModes.
                            substring(binaryModes.length()-5
                                    ,binaryModes.length()-4).equals("1");
                }

                // The sign-in check comes before the permission check, so a logged-out user sees
                // the sign-in message even when that MODE bit is set.
                if (!isOnLine()||AppUtils.isVisitor(PersonCActivity.this)){
                    Toast.makeText(PersonCActivity.this,""+getString(R.string.youNotSingIn),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!is5Permissions){
                    Toast.makeText(PersonCActivity.this,""+getString(R.string.HitPermissionsLimits),Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(PersonCActivity.this, GoldPriceActivity.class);
                startActivity(intent);
            }
        });

        ll_language.setOnClickListener(new View.OnClickListener() {//语言设置
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCActivity.this, LanguageSettingActivity.class);
                startActivity(intent);
            }
        });

        // Same login rule as the user-info handler; only a logged-in non-visitor reaches
        // RateSettingActivity.
        ll_exchange.setOnClickListener(new View.OnClickListener() {//汇率设置
            @Override
            public void onClick(View v) {
                boolean EXIT = pwsp.getBoolean("EXIT", false);
                boolean islogined = false;
                if (!EXIT && isLogin && isLogin)
                    islogined = true;
                if (islogined && !AppUtils.isVisitor(PersonCActivity.this)) {
                    Intent intent = new Intent(PersonCActivity.this, RateSettingActivity.class);
                    // set is re-read in onStart, so the rate passed on is the last one saved.
                    intent.putExtra("rateSetting", set.Exchange + "");
                    startActivity(intent);
                } else {
                    Toast.makeText(PersonCActivity.this, "您未登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_currency.setOnClickListener(new View.OnClickListener() {//币种设置
            @Override
            public void onClick(View v) {
                // CurrencyActivity is used as a fragment, added over the whole content view with
                // tag "currency"; addToBackStack lets Back remove it before this screen closes.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(android.R.id.content, new CurrencyActivity(), "currency");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                // Writes a static flag on MainActivity that other screens can read.
                MainActivity.isCanExit = false;
            }
        });

        // A logged-in user gets CompleteFileActivity with the current mode_alias; others get the
        // login screen with the boolean extra "restart", unlike restartActivity, which sends a
        // string extra "tag".
        ll_limits.setOnClickListener(new View.OnClickListener() {//查看权限等级
            @Override
            public void onClick(View v) {

                boolean EXIT = pwsp.getBoolean("EXIT", false);
                boolean islogined = false;
                if (!EXIT && isLogin && isLogin)
                    islogined = true;
                if (islogined && !AppUtils.isVisitor(PersonCActivity.this)) {
                    Intent intent = new Intent(PersonCActivity.this, CompleteFileActivity.class);
                    intent.putExtra("mode_alias", mode_alias);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PersonCActivity.this, MyLoginActivity.class);
                    intent.putExtra("restart", true);
                    startActivity(intent);
                }
            }
        });

        ll_setting.setOnClickListener(new View.OnClickListener() {//其他设置
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        // Reads ISCHECK fresh into a local variable that shadows the field. The non-short-circuit
        // & means isVisitor is called even when the user is not logged in.
        btn_logout.setOnClickListener(new View.OnClickListener() {//退出登录
            @Override
            public void onClick(View v) {

                boolean EXIT = pwsp.getBoolean("EXIT", false);
                boolean isLogin = pwsp.getBoolean("ISCHECK", false);
                boolean islogined = false;
                if (!EXIT && isLogin && isLogin)
                    islogined = true;
                if (islogined & !AppUtils.isVisitor(PersonCActivity.this)) {
                    AlertDialog alertDialog = new AlertDialog(PersonCActivity.this);
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.exitCurrentUser));
                    alertDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logged-out flags are written first, so later login checks fail
                            // at once. Then cached data is cleared, the socket service is stopped
                            // and the EventBus listeners are told of the logout.
                            pwsp.edit().putBoolean("ISCHECK", false).commit();
                            pwsp.edit().putBoolean("EXIT", true).commit();
                            StatisticsMethodUtils.clearData(pwsp);
                            Intent service = new Intent(PersonCActivity.this, WebSocketService.class);
                            stopService(service);
                            EventBus.getDefault().post(new WebSocketEvent("moment_new_msg_has_read", "{\"msg\":\"000\"}"));
                            EventBus.getDefault().post(new JsonEvent("login_out", "{\"msg\":\"000\"}"));
                            newEvent nEvent = new newEvent();
                            nEvent.type = 6;
                            EventBus.getDefault().post(nEvent);
                            // Logs in with the guest account; the reply is handled by the 11112
                            // branch of onResponse, which stores the guest token and MODE.
                            loginPost("guest", "guest");
                            Intent intent = new Intent(PersonCActivity.this, MyLoginActivity.class);
                            // The login screen is opened with isLoginOnOtherMachine set, and this
                            // screen is finished.
                            intent.putExtra("isLoginOnOtherMachine", true);
                            startActivity(intent);
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    // For a user who is not logged in, the dialog only informs; both buttons just
                    // close it.
                    AlertDialog alertDialog = new AlertDialog(PersonCActivity.this);
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.youNotSingIn));
                    alertDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        });

        mWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(PersonCActivity.this, MyWalletActivity.class);
            }
        });
        mVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the diamond detail popup anchored to the VIP label, with the argument "1".
                new PopUtils().showDiamondDetaliPop(PersonCActivity.this, mVip, "1");
            }
        });
        mOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(PersonCActivity.this, OrderNewActivity.class);
            }
        });
    }

    /**
     * Opens the login screen with the string extra tag set to "restart".
     */
    private void restartActivity() {
        Intent intent = new Intent(this, MyLoginActivity.class);
        intent.putExtra("tag", "restart");
        startActivity(intent);
    }

    /**
     * POSTs the user and passwd parameters to LOGIN; flag 11112 routes the reply to the
     * guest-login branch.
     */
    private void loginPost(String fid, String pwd) {
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("user", fid);
        p.put("passwd", pwd);
        VolleyUtils.volleyRequest(this, HttpUrl.LOGIN, p, p, Request.Method.POST, 11112, this);
    }

    /**
     * Gives the EventBus registration in onCreate a handler method; boolean events are received
     * and ignored.
     */
    public void onEventMainThread(boolean event) {
    }


    /**
     * Each flag is checked with its own if, so exactly one branch handles a given reply and an
     * unknown flag is ignored.
     */
    @Override
    public void onResponse(String methodName, int flag, String _result) {

        if (mGson == null) {
            mGson = new Gson();
        }

        if (11115 == flag) {
            // On a true result, the address is rebuilt from Country, State and City, and company,
            // phone, contact, portrait and nick are cached before the views are updated. On false,
            // the server's msg is shown as a toast.
            PersonalAndSupplierBean mBean = mGson.fromJson(_result, PersonalAndSupplierBean.class);
            if (mBean.result) {
                String mAddress = OptionUtil.getInstance(this).getAddressStr(this,
                        mBean.info.Address.Country,
                        mBean.info.Address.State,
                        mBean.info.Address.City);
                userAddress.setText(mAddress);
                // Preferences get an empty string for a null company or contact field, while the
                // company TextView below gets the raw Company value.
                String _company = (mBean.info.Company != null) ? mBean.info.Company : "";
                String _mobile = (mBean.info.Contact != null && mBean.info.Contact.MobilePhone != null) ? mBean.info.Contact.MobilePhone : "";
                String _contact = (mBean.info.Contact != null && mBean.info.Contact.Name != null) ? mBean.info.Contact.Name : "";
                // ISDEALER is false when the reply has no settings.
                pwsp.edit().putBoolean("ISDEALER", mBean.settings != null && mBean.settings.isIsDealer()).putString("COMPANY", _company).putString("MOBILE", _mobile).putString("CONTACT", _contact).putString("RONGIM_PORTRAIT", mBean.portrait).putString("RONGIM_NICK", mBean.nick + "").commit();
                userCompany.setText(mBean.info.Company);
                userInfo.setText(mBean.nick + "");
                ImageLoader.loadImageCatchError(this, mBean.portrait, iv_portrait);
                if (isRefresh) {
                    isRefresh = false;
                }
            } else {
                Toast.makeText(this, mBean.msg, Toast.LENGTH_SHORT).show();
            }
        }


        if (flag == 11112) {
            if (flag == 11112) {
                // Guest login reply: ISCHECK is set true and the guest name, token, MODE and
                // MODE_ALIAS are stored. EXIT is not touched, so the login checks on this screen
                // still treat the user as logged out.
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(_result, UserInfo.class);
                if (userInfo.result) {
                    LogUtils.e("info", "替用户登录成功");
                    SharedPreferences.Editor editor = pwsp.edit();
                    editor.putBoolean("ISCHECK", true);
                    editor.putString("USER_NAME", "guest");
                    editor.putString("PASSWORD", "guest");

                    editor.putString("MODE_ALIAS", userInfo.mode_alias);
                    editor.putString("TOKEN", userInfo.token);
                    editor.putInt("MODE", userInfo.mode);
                    // One try covers the Rongcloud and settings values; an exception stops the
                    // rest of this group, but the values already put are still committed below.
                    try {
                        editor.putString("RONGIM_TOKEN", userInfo.getRongcloud().getToken());
                        editor.putString("RONGIM_NICK", userInfo.getRongcloud().getNick());
                        editor.putString("RONGIM_USER", userInfo.getRongcloud().getUser());
                        editor.putString("RONGIM_PORTRAIT", userInfo.getRongcloud().getPortrait());
                        editor.putString("FOREXRATE", userInfo.settings.getForexRate() + "");
                        editor.putString("Currency", userInfo.settings.getCurrency());
                        editor.putBoolean("IsPublic", userInfo.settings.isPublic());
                        editor.putBoolean("IsRetailer", userInfo.settings.isIsRetailer());
                        editor.putString("RetailRate", userInfo.settings.getRetailRate() + "");
                        editor.putBoolean("IsDealer", userInfo.settings.isIsDealer());
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage() + "");
                    }

                    try {
                        // When the access data is missing, ACCESS is stored as "meiYou".
                        editor.putString("ACCESS", userInfo.getAccess().getSupplier());
                    } catch (Exception e) {
                        editor.putString("ACCESS", "meiYou");
                    }

                    try {
                        helper.SetExchange((float) userInfo.settings.getForexRate());
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage() + "");
                    }

                    // Everything put on the editor is saved in this single commit.
                    editor.commit();

                } else {
                    // For error code 40110, the same logged-out flags as the logout dialog are
                    // written and the cached data is cleared.
                    if (userInfo.code == 40110) {
                        pwsp.edit().putBoolean("ISCHECK", false).commit();
                        pwsp.edit().putBoolean("EXIT", true).commit();
                        StatisticsMethodUtils.clearData(pwsp);
                    }
                }
            }
        }

        if (flag == 11215) {//积分余额
            try {
                // A TypeToken is needed because Gson cannot read the generic
                // Response<WithdrawCash> type from a plain class literal.
                Type type = new com.google.gson.reflect.TypeToken<Response<WithdrawCash>>() {
                }.getType();
                Response<WithdrawCash> response = new Gson().fromJson(_result, type);
                // result is compared as the text "true"; parse errors are only logged, so the
                // balance text stays as it was.
                if ("true".equals(response.result)) {
                    text_integral.setText("" + response.amount);
                } else {
                    Toast.makeText(PersonCActivity.this, "积分余额获取失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtils.w("积分余额获取异常=", e.toString());
            }


        }
    }

    @Override
    public void onFailure(String methodName, int flag, String _error) {
        Toast.makeText(this, _error + " ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the flags through SharePrefsUtil rather than pwsp, and overwrites the isLogin field
     * with the ISCHECK value it finds.
     */
    public boolean isOnLine() {//判断是否登录
        boolean EXIT = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        boolean islogined = false;
        if (!EXIT && isLogin && isLogin)
            islogined = true;
        return islogined;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getApplicationContext().unregisterReceiver(refreshReceiver);
    }
}
