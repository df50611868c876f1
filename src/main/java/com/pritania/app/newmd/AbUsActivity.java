/*
 * Shows a contact screen whose phone, QQ, Skype and WeChat rows hand a number or id to
 * ContactUtil, and whose chat row fetches a customer-service list from the server for signed-in
 * users. init wires every view and picks the visible rows and ids from the device language. The
 * chat row reads the token and user name saved in the "userinfo" preferences, then either calls
 * getCSD or shows a sign-in prompt. getCSD shows a loading dialog and sends a Volley request
 * tagged 11117; onResponse or onFailure dismisses that dialog and shows a dialog of the returned
 * services or a toast. A delayed, endlessly repeating animation on the chat icon and the EventBus
 * registration are both undone in onDestroy.
 */
package com.pritania.app.newmd;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.ContactUsActivity;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.MyObjectAnimator;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements VolleyUtils.OnDownDataCompletedListener so the request started in getCSD reports back
 * to onResponse or onFailure with the result code it was sent with.
 */
public class AbUsActivity extends AppCompatActivity  implements
        VolleyUtils.OnDownDataCompletedListener
{
    LinearLayout header_ll_back;
    ContactUsActivity self;
    View contentView;
    private TextView header_txt_title;
    private TableRow phone;
    private TableRow qq;
    private TableRow skype;
    private TableRow weChat;
    private RelativeLayout talk;
    private TextView tv_qq;
    private TextView tv_weChat;
    private TextView tv_skype_underLine;
    private TextView tv_weChat_underLine;
    private ImageView iv_talk;
    /**
     * Opened in init from the private "userinfo" file and read again on each chat click, so a
     * sign-in made while this screen is open is seen on the next click.
     */
    private SharedPreferences swps;
    /**
     * Built at the end of init and shown by getCSD; both callbacks null-check it before
     * dismissing.
     */
    private AlertLoadingDialog loadingDialog;
    /**
     * Posts the delayed animation start to the main thread; onDestroy clears its queue so a start
     * still pending when the screen closes never runs.
     */
    private final Handler animHandler = new Handler();
    /**
     * Kept only so onDestroy can cancel the endlessly repeating animation; it stays null if the
     * screen is destroyed before the 2000 ms delay ends.
     */
    private ObjectAnimator tadaAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_contact_us);

        init();
    }
    /**
     * Subscriber method for boolean events posted on the bus while this screen is registered; the
     * body is empty, so such events change nothing here.
     */
    public void onEventMainThread(boolean f)
    {

    }
    public void init()
    {
        header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        header_txt_title.setText(getString(R.string.us));

        header_ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phone = (TableRow) findViewById(R.id.tr_phone);
        qq = (TableRow) findViewById(R.id.tr_qq);
        talk = (RelativeLayout) findViewById(R.id.rl_talk);
        skype = (TableRow) findViewById(R.id.tr_skype);
        weChat = (TableRow) findViewById(R.id.tr_weChat);
        tv_skype_underLine = (TextView) findViewById(R.id.tv_skype_underLine);
        tv_weChat_underLine = (TextView) findViewById(R.id.tv_weChat_underLine);
        iv_talk = (ImageView) findViewById(R.id.iv_talk);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_weChat = (TextView) findViewById(R.id.tv_weChat);
        swps = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // getLanguage gives a language code, so an English locale such as en_US takes this branch
        // and shows Skype, while any other language, for example zh, shows WeChat and a different
        // QQ number. The QQ click handler reads tv_qq back, so the number set here is the one
        // passed on.
        if (language.contains("en")) {
            tv_qq.setText("100000001");
            skype.setVisibility(View.VISIBLE);
            tv_skype_underLine.setVisibility(View.VISIBLE);
            weChat.setVisibility(View.GONE);
            tv_weChat_underLine.setVisibility(View.GONE);
        }else {
            skype.setVisibility(View.GONE);
            tv_skype_underLine.setVisibility(View.GONE);
            weChat.setVisibility(View.VISIBLE);
            tv_weChat_underLine.setVisibility(View.VISIBLE);
            tv_qq.setText("100000002");
            tv_weChat.setText("example_wechat");
        }
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is the same for every language.
                ContactUtil.telephoneCall(AbUsActivity.this, "+15550100000");
            }
        });
        skype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUtil.telephoneCall(AbUsActivity.this,"example_skype");
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops surrounding blanks from the displayed text before it is used as the
                // QQ id.
                String qqNumber = tv_qq.getText().toString().trim();
                ContactUtil.qqTalk(AbUsActivity.this, qqNumber);
            }
        });
        talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values default to an empty string when absent. An empty or "guest" user
                // name counts as not signed in and leads to the login prompt. Any other name
                // passes the token to getCSD, which itself does nothing when the token is empty.
                String token = swps.getString("TOKEN", "");
                String userName = swps.getString("USER_NAME", "");
                if (!TextUtils.isEmpty(userName)) {
                    if (!userName.equals("guest")) {
                        getCSD(token);
                    } else {
                        showAlertDialog();
                    }
                }else {
                    showAlertDialog();
                }
            }
        });
        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weChatId = tv_weChat.getText().toString().trim();
                ContactUtil.weChatTalk(AbUsActivity.this, weChatId);
            }
        });
        // The first animation starts 2000 ms after init; the animator then repeats with no end
        // until onDestroy cancels it.
        animHandler.postDelayed(new Runnable() {
            @Override public void run() {
                ObjectAnimator tada = MyObjectAnimator.tada(iv_talk);
                tadaAnimator = tada;
                tada.setRepeatCount(ObjectAnimator.INFINITE);
                tada.start();
            }
        }, 2000);
        loadingDialog = new AlertLoadingDialog(this);
        // setCancelable(true) lets the user dismiss the loading dialog; the request still
        // completes and its callback still reacts.
        loadingDialog.builder().setCancelable(true);
    }

    /**
     * The positive button opens MyLoginActivity with a "tag" extra of "cancel"; the negative
     * button's listener does nothing itself, and this activity stays open underneath.
     */
    private void showAlertDialog() {
        new AlertDialog(this).builder().setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.youNotSingIn))
                .setPositiveButton(getString(R.string.go_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AbUsActivity.this, MyLoginActivity.class);
                        intent.putExtra("tag","cancel");
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    private void getCSD(String token) {
        // An empty token skips the request, so no loading dialog appears and the click has no
        // visible effect.
        if(TextUtils.isEmpty(token))
            return;
        loadingDialog.show();
        // The same map is sent as headers and as parameters
        Map params = new HashMap();
        params.put("token",token);
        Locale locale = Locale.getDefault();
        // type is "2" for an English locale and "1" otherwise, following the same language split
        // as init; it and the token go into both the query string and the map.
        String type = "1";
        String language = locale.getLanguage();
        if (language.contains("en"))
            type = "2";
        params.put("type",type);
        // Result code 11117 is what onResponse switches on to parse this reply; any other code is
        // ignored there.
        VolleyUtils.volleyRequest(this, HttpUrl.GETSERVICER+"?type="+type+"&token="+token,params,params,Request.Method.GET,11117,this);
    }

    @Override
    public void onResponse(String url, int resultCode, String jsonStr) {
        // Dismissed before the switch, so the loading dialog closes whatever the result code is.
        if(loadingDialog!=null)loadingDialog.dismiss();
        Gson gson = new Gson();
        switch (resultCode){
            case 11117:
                // The TypeToken keeps the generic type, so Gson builds a list of CustomerService
                // rows inside the SpecialResponse.
                Type type = new TypeToken<SpecialResponse<List<CustomerService>>>() {
                }.getType();
                SpecialResponse<List<CustomerService>> result = new Gson().fromJson(jsonStr, type);
                // result is compared as the string "true", and the literal comes first so a null
                // field does not throw; any other value, including null, goes to the toast with
                // msg.
                if ("true".equals(result.result)) {
                    ContactServicesDialog dialog=(ContactServicesDialog)
                            DialogUtils.createContactDialog(AbUsActivity.this, result.rows,
                                    new ContactServicesDialog.onClickListener() {
                                        @Override
                                        public void onClick(CustomerService bean) {
                                        }
                                    });
                    dialog.show();
                } else {
                    // The "" prefix turns a null msg into the text "null" instead of passing null
                    // to makeText.
                    Toast.makeText(AbUsActivity.this, ""+result.msg, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, int resultCode, String jsonStr) {
        if(loadingDialog!=null)loadingDialog.dismiss();
        // Shows the failure body exactly as VolleyUtils delivers it, with the same "" prefix
        // handling null as in onResponse.
        Toast.makeText(AbUsActivity.this,""+jsonStr,Toast.LENGTH_SHORT).show();
    }

    class CSD{
        public String msg;
        public boolean result;
        public String user;
        public String portrait;
        public String nick;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Passing null removes every pending callback, including a delayed animation start that
        // has not run yet; cancel then stops an animator that already started.
        animHandler.removeCallbacksAndMessages(null);
        if (tadaAnimator != null) tadaAnimator.cancel();
        EventBus.getDefault().unregister(this);
    }
}
