/*
 * Shows the contact screen as a fragment with rows for phone, qq, weChat and skype, plus an
 * online-support button. init picks which messaging rows are visible from the default locale
 * language, wires each row to a ContactUtil call, and starts a repeating animation on the support
 * icon after a two-second delay. Tapping support checks the user name and token in the userinfo
 * preferences. Signed-out and guest users get a login prompt; others trigger getCSD, whose Volley
 * result comes back through onResponse or onFailure to open a service list dialog or show a toast.
 * onDestroyView stops the pending callback and the animation.
 */
package com.pritania.app;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the VolleyUtils completion listener so getCSD can pass self as the callback for the
 * support-list request.
 */
@SuppressLint("ValidFragment")
public class ContactUsActivity extends Fragment implements VolleyUtils.OnDownDataCompletedListener {
    View contentView;
    LinearLayout header_ll_back;
    private TableRow phone, qq, weChat, skype;
    private TextView tv_skype_underLine;
    private TextView tv_weChat_underLine;
    ContactUsActivity self;
    private TextView header_txt_title;
    private RelativeLayout talk;
    private ImageView iv_talk;
    private TextView tv_qq;
    private TextView tv_weChat;
    /**
     * Preferences file userinfo, read for TOKEN and USER_NAME when the support button is tapped.
     */
    private SharedPreferences swps;
    private AlertLoadingDialog loadingDialog;
    private Handler handler;
    /**
     * Infinite animator created by the delayed runnable; it stays null until that runnable runs,
     * which is why onDestroyView checks it.
     */
    private ObjectAnimator tada;

    @Override
    public void onDestroyView() {
        // Removing all callbacks cancels the delayed animation start if the view goes away within
        // two seconds. Cancelling tada stops the infinite repeat, which would otherwise keep
        // running against a detached view.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (tada != null) tada.cancel();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_contact_us, null);
        self = this;
        init();
        return contentView;
    }

    public void init() {
        header_ll_back = (LinearLayout) contentView.findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) contentView.findViewById(R.id.header_txt_title);
        header_txt_title.setText(getString(R.string.us));
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not pop the stack here: it hides this fragment, adds a new
                // AboutActivity on top, pushes another back-stack entry, and clears
                // MainActivity.isCanExit.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.hide(self);
                transaction.add(self.getId(), new AboutActivity(), "about");
                transaction.addToBackStack(null);
                transaction.commit();
                MainActivity.isCanExit = false;
            }
        });
        phone = (TableRow) contentView.findViewById(R.id.tr_phone);
        qq = (TableRow) contentView.findViewById(R.id.tr_qq);
        talk = (RelativeLayout) contentView.findViewById(R.id.rl_talk);
        skype = (TableRow) contentView.findViewById(R.id.tr_skype);
        weChat = (TableRow) contentView.findViewById(R.id.tr_weChat);
        tv_skype_underLine = (TextView) contentView.findViewById(R.id.tv_skype_underLine);
        tv_weChat_underLine = (TextView) contentView.findViewById(R.id.tv_weChat_underLine);
        iv_talk = (ImageView) contentView.findViewById(R.id.iv_talk);
        tv_qq = (TextView) contentView.findViewById(R.id.tv_qq);
        tv_weChat = (TextView) contentView.findViewById(R.id.tv_weChat);
        swps = getContext().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        // Any default language code containing "en" shows the skype row and hides weChat; every
        // other language shows weChat and hides skype. The qq number differs between the two
        // branches, and tv_weChat is filled only in the second one.
        if (Locale.getDefault().getLanguage().contains("en")){
            tv_qq.setText("10000000001");
            skype.setVisibility(View.VISIBLE);
            tv_skype_underLine.setVisibility(View.VISIBLE);
            weChat.setVisibility(View.GONE);
            tv_weChat_underLine.setVisibility(View.GONE);
        }else{
            skype.setVisibility(View.GONE);
            tv_skype_underLine.setVisibility(View.GONE);
            weChat.setVisibility(View.VISIBLE);
            tv_weChat_underLine.setVisibility(View.VISIBLE);
            tv_qq.setText("10000000002");
            tv_weChat.setText("wechat_demo_id");
        }

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUtil.telephoneCall(getContext(), "+8613000000000");
            }
        });

        skype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUtil.telephoneCall(getContext(),"skype_demo_id");
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qq and weChat handlers read the id back from the label, so they use whatever
                // the locale branch above wrote.
                String charSequence = tv_qq.getText().toString().trim();
                ContactUtil.qqTalk(getContext(), charSequence);
            }
        });

        talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty USER_NAME and the guest account both get the login prompt;
                // only other names go on to getCSD, which still returns silently when TOKEN is
                // empty.
                String token = swps.getString("TOKEN", "");
                String accountNum = swps.getString("USER_NAME", "");
                if (!TextUtils.isEmpty(accountNum)) {
                    if (!accountNum.equals("guest")) {
                        getCSD(token);
                    } else {
                        showAlertDialog();
                    }
                } else {
                    showAlertDialog();
                }

            }
        });

        weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String charSequence = tv_weChat.getText().toString().trim();
                ContactUtil.weChatTalk(getContext(), charSequence);
            }
        });

        handler = new Handler();
        // Delays the attention animation by 2000 ms; tada then repeats without end until
        // onDestroyView cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tada = MyObjectAnimator.tada(iv_talk);
                tada.setRepeatCount(ObjectAnimator.INFINITE);
                tada.start();
            }
        }, 2000);

        // The loading dialog is built once here, shown by getCSD and dismissed by either response
        // callback.
        loadingDialog = new AlertLoadingDialog(getContext());
        loadingDialog.builder().setCancelable(true);
    }

    private void showAlertDialog() {
        new AlertDialog(getContext()).builder().setTitle(getString(R.string.prompt)).
                setMsg(getString(R.string.youNotSingIn)).setPositiveButton(getString(R.string.go_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen receives the extra tag = cancel; the negative button's handler
                // does nothing.
                Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                intent.putExtra("tag", "cancel");
                getActivity().startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 获取在线客服
     */
    private void getCSD(String token) {
        // An empty token returns before the loading dialog is shown, so the tap has no visible
        // effect.
        if (TextUtils.isEmpty(token)) return;
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // type is 1 by default and 2 for an English-language locale, matching the row choice in
        // init. The token and type go into the query string and also into the map passed as both
        // parameter arguments; tag 11117 lets onResponse recognise this request.
        String type = "1";
        if (Locale.getDefault().getLanguage().contains("en")){
            type = "2";
        }
        params.put("type", type);
        String url = HttpUrl.GETSERVICER + "?type=" + type + "&token=" + token;
        VolleyUtils.volleyRequest(getContext(), url, params, params, Request.Method.GET, 11117, self);
    }

    class CSD {
        public boolean result;
        public String msg;
        public String nick;
        public String user;
        public String portrait;
    }

    @Override
    public void onResponse(String url, int tag, String response) {
        // The loading dialog is dismissed before the attachment check so it closes even after the
        // fragment has been detached; without a context, the response is dropped.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (getContext() == null) return;
        Gson gson = new Gson();
        // Only tag 11117, the one getCSD sends, is handled. Gson parses the body into a
        // SpecialResponse wrapping a list of CustomerService, and result is compared with the
        // string "true", so a missing result takes the else branch and toasts msg.
        if (tag == 11117) {
            Type type = new TypeToken<SpecialResponse<List<CustomerService>>>() {
            }.getType();

            Gson gson2 = new Gson();
            SpecialResponse<List<CustomerService>> sr = gson2.fromJson(response, type);
            if ("true".equals(sr.result)) {
                ContactServicesDialog contactDialog = (ContactServicesDialog) DialogUtils.
                        createContactDialog(getContext(), sr.rows, new ContactServicesDialog.onClickListener() {

                            @Override
                            public void onClick(CustomerService data) {

                            }
                        });
                contactDialog.show();
            } else {
                Toast.makeText(getContext(), "" + sr.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String url, int tag, String error) {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (getContext() == null) return;
        // Concatenating with an empty string shows a null error as the text null instead of
        // failing.
        Toast.makeText(getContext(), "" + error, Toast.LENGTH_SHORT).show();
    }
}
