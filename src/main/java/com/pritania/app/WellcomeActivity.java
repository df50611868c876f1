/*
 * Launch screen that signs in in the background and, once the privacy agreement has been accepted,
 * opens NewHomeActivity. onCreate resets login flags in the "userinfo" preferences. init then
 * picks one of three paths from the stored values: a login with saved credentials, a token-only
 * state that sends no request, or a guest login. Both login paths go through loginPost, and the
 * reply comes back to onResponse under request code 11112. On success onResponse writes the
 * account, token and settings back to the same preferences and posts a "login_in" event.
 * Navigation in event() does not wait for that reply, so the home screen can open before login
 * finishes.
 */
package com.pritania.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.UserInfo;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.widget.DialogSa;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WellcomeActivity extends Activity implements VolleyUtils.OnDownDataCompletedListener {
    WellcomeActivity self;
    private String logTag = "WellcomeActivity";
    private String userName, pwd;
    private SharedPreferences pwsp;
    private String portraitUrl;
    private static final String TAG = WellcomeActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("=====", "onCreate---------------------");

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {  //已在运行的任务被带到前台时直接结束
            finish();
            return;
        }


        Log.w("=====", "onCreate=================================");
        // Registers this screen in the application's activity list; the early return above skips
        // this for a relaunch that only brought the task forward.
        CustomApplication.getInstance().addActivity(this);
        self = this;

        // ISFIRSTLOGIN is set true and ISCHECK false on every launch. ISCHECK becomes true again
        // only through a successful login reply or the token-only branch in init.
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        pwsp.edit().putBoolean("ISFIRSTLOGIN",true).commit();
        pwsp.edit().putBoolean("ISCHECK",false).commit();
        // requestWindowFeature has to run before setContentView, or Android throws; moving it
        // below would crash the launch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wellcome);
        init();

        // "readAg" lives in SharePrefsUtil, not in pwsp, and records acceptance of the privacy
        // dialog, so the dialog appears until it has been accepted once.
        if (SharePrefsUtil.getInstance().getBoolean("readAg",false)){
            event();
        }else {
            showAg();
        }
    }

    SetHelper helper;

    private void init() {
        helper = new SetHelper(this);
        userName = pwsp.getString("USER_NAME", "");
        pwd = pwsp.getString("PASSWORD", "");
        // "a" is the fallback portrait passed to the RongIM connection when none has been stored.
        portraitUrl = pwsp.getString("RONGIM_PORTRAIT", "a");
        String token = getSharedPreferences("userinfo", MODE_PRIVATE).getString("TOKEN", "");
        SharePrefsUtil.getInstance().getBoolean("EXIT",false);
        SharePrefsUtil.getInstance().getBoolean("ISCHECK",false);
        // A full login needs a token, a user name and a password, and the name must not be
        // "guest". For example, a stored token and name with an empty password skip to the second
        // branch. No stored token at all falls through to the guest login.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(pwd)&&!"guest".equals(userName)) {//user i pwd不为空自动登录
            LogUtils.e(TAG, "自动登录:" + userName);
            loginPost(userName, pwd);
        } else if (!TextUtils.isEmpty(token)&& TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(userName)){
            LogUtils.e(TAG, "自动登录:" + userName + ",验证码：" + pwd);
            getSharedPreferences("userinfo", MODE_PRIVATE).edit().putBoolean("ISCHECK",true).commit();
            getSharedPreferences("userinfo", MODE_PRIVATE).edit().putBoolean("EXIT",false).commit();
        } else {
            // The fields are overwritten because onResponse reads userName and pwd to decide on
            // the RongIM connection and on what to store, so a guest login saves "guest" as
            // USER_NAME and PASSWORD.
            userName = "guest";
            pwd = "guest";
            loginPost(userName, pwd);
        }

    }

    private void event() {
        // Tells MobSDK the policy was granted; this runs only after the agreement has been
        // accepted.
        MobSDK.submitPolicyGrantResult(true);
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
        // After 500 ms the device id is initialised, the home screen is started and this activity
        // finishes, so the welcome screen does not stay on the back stack.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SharePrefsUtil.getInstance().initAndroidId();
                Intent intent = new Intent(self, NewHomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
                self.finish();
            }
        }, 500);
    }

    /**
     * 登陆
     */
    private void loginPost(String userName, String userPwd) {

        Map<String, Object> map = new HashMap<>();
        map.put("user", userName);
        map.put("passwd", userPwd);

        // The same map goes in both parameter slots; 11112 is the code onResponse checks, and self
        // serves as both context and listener.
        VolleyUtils.volleyRequest(self, HttpUrl.LOGIN, map, map, Request.Method.POST, 11112, self);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.e(TAG, "登录的接口：" + url);
        LogUtils.e(TAG, "登录时后台返回的数据：" + response);
        // Replies under any other request code are ignored.
        if (requestCode == 11112) {
            Gson gson = new Gson();
            UserInfo userinfo = gson.fromJson(response, UserInfo.class);
            if (userinfo.result) { // 登录成功
                // 非游客连接融云
                if (!"guest".equals(userName)) {
                    StatisticsMethodUtils.connectRongIM(self, userinfo.getRongcloud().getNick(), userinfo.getRongcloud()
                            .getUser(), userinfo.getRongcloud().getToken(),portraitUrl, false);
                }
                SharedPreferences.Editor es = pwsp.edit();
                es.putBoolean("ISCHECK", true);
                es.putString("USER_NAME", userName);
                es.putString("PASSWORD", pwd);
                // last_userId and last_userPWD keep the most recent real account, because guest
                // logins never overwrite them.
                if (!userName.equals("guest")){
                    es.putString("last_userId", userName);
                    es.putString("last_userPWD", pwd);
                }
                es.putString("MODE_ALIAS", userinfo.mode_alias);
                es.putString("TOKEN", userinfo.token);
                es.putInt("MODE", userinfo.mode);
                // An exception inside this block, such as a missing rongcloud or settings object,
                // skips the remaining puts. Values already put stay in the editor and are still
                // committed below.
                try {
                    es.putString("RONGIM_TOKEN", userinfo.getRongcloud().getToken());
                    es.putString("RONGIM_NICK", userinfo.getRongcloud().getNick());
                    es.putString("RONGIM_USER", userinfo.getRongcloud().getUser());
                    es.putString("RONGIM_PORTRAIT", userinfo.getRongcloud().getPortrait());

                    es.putString("FOREXRATE", userinfo.settings.getForexRate()+"");
                    es.putString("Currency", userinfo.settings.getCurrency());
                    es.putBoolean("IsPublic", userinfo.settings.isPublic());
                    es.putBoolean("IsRetailer", userinfo.settings.isIsRetailer());
                    es.putString("RetailRate", userinfo.settings.getRetailRate() + "");
                    es.putBoolean("IsDealer", userinfo.settings.isIsDealer());
                } catch (Exception e) {
                    LogUtils.e(TAG, "存储数据异常：" + e.getMessage());
                }

                // When the reply has no access data, the fixed value "meiYou" is stored instead.
                try {
                    es.putString("ACCESS", userinfo.getAccess().getSupplier());
                } catch (Exception e) {
                    es.putString("ACCESS", "meiYou");
                }
                try {
                    helper.SetExchange((float)userinfo.settings.getForexRate());
                } catch (Exception e) {
                    LogUtils.e(TAG, "存储数据异常：" + e.getMessage());
                }
                // All edits are written in one synchronous commit before subscribers are told
                // about the login.
                es.commit();
                EventBus.getDefault().post(new JsonEvent("login_in", "{\"msg\":\"000\"}"));
            } else {

                // Code 40110 clears the check flag, sets EXIT and wipes stored data through
                // clearData. Any other failure shows the server message, and the + "" turns a null
                // message into the text "null".
                if (userinfo.code == 40110) {
                    pwsp.edit().putBoolean("ISCHECK",false).commit();
                    pwsp.edit().putBoolean("EXIT",true).commit();
                    StatisticsMethodUtils.clearData(pwsp);
                } else {
                    Toast.makeText(self, userinfo.msg + "", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String result) {
        Toast.makeText(self, result + "", Toast.LENGTH_SHORT).show();
        // Network failures show the error text and set "is_RC_Close" in SharePrefsUtil.
        SharePrefsUtil.getInstance().putBoolean("is_RC_Close",true);
    }

    private void setLocalLauguage(){
        String lauguage = SharePrefsUtil.getInstance().getString("lauguage","Chinese");
        LogUtils.w("initlauguage",lauguage);
        AppUtils.changeLanguage(this, lauguage);
    }

    private void showAg() {
        LogUtils.w("showAg","------显示协议");
        // Agreeing stores readAg and continues to the home screen. Disagreeing closes this screen
        // without navigating, even if a login started by init is still running.
        DialogSa dialogSa = new DialogSa(this);
        dialogSa.setCancelBtnText(getString(R.string.privacy_disagree))
                .setBtnText(getString(R.string.privacy_agree))
                .addListerner(new DialogSa.onOkListener() {
                    @Override
                    public void onOkclick(DialogSa view) {
                        SharePrefsUtil.getInstance().putBoolean("readAg",true);
                        event();
                        view.dismiss();
                    }

                    @Override
                    public void onCancelclick(DialogSa view) {
                        view.dismiss();
                        finish();
                    }
                }).setTitleText(getString(R.string.privacy_title)).setContentWithSpan().show();
    }
}
