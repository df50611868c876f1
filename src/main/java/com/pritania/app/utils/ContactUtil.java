/*
 * Launches other apps to reach a person. Static helpers build Intents for the dialer, WeChat, QQ,
 * a mail app or the in-app private chat, and each adds FLAG_ACTIVITY_NEW_TASK so a non-Activity
 * context can start them. The instance part fetches customer service staff and is its own
 * VolleyUtils listener. getCSD stores the context and sends the GET; onResponse then parses the
 * answer, shows a dialog, and opens a private chat through startPrivateChat for the picked person.
 * Both the response and the failure toast use mContext, so the shared instance answers with the
 * context set most recently.
 */
package com.pritania.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.dialogs.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Ways to reach a person: phone, WeChat, QQ, e-mail, the app's chat, and customer service.
 */
public class ContactUtil implements VolleyUtils.OnDownDataCompletedListener {
    /**
     * Request code sent with the GET; onResponse and onFailure do not check it.
     */
    private static final int GET_CSD = 11117;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ContactUtil mInstance;
    /**
     * Used by the callbacks that arrive after the request; getInstance and getCSD both overwrite
     * it.
     */
    private Context mContext;

    public ContactUtil(Context context) {
        mContext = context;
    }

    public static ContactUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ContactUtil(context);
        }
        // Runs on every call, the first included, so the shared instance always holds the latest
        // caller's context.
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void telephoneCall(Context context, String number) {
        // ACTION_DIAL only fills in the dialer; the user still presses call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Without NEW_TASK, starting an activity from a context that is not an Activity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the WeChat ID and opens WeChat, where the user can search for it.
     */
    public static void weChatTalk(Context context, String weChatId) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy comes before the launch, so the ID stays on the clipboard even when WeChat
        // cannot be opened.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", weChatId));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Explicit component for WeChat's launcher screen; if it is not installed,
            // startActivity throws and the catch shows a toast.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法跳转到微信，请检查您是否安装了微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a QQ chat with the number.
     */
    public static void qqTalk(Context context, String qq) {
        try {
            // The number goes in the uin parameter; with no app to handle the mqqwpa scheme,
            // startActivity throws and the catch shows a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法跳转到QQ，请检查您是否安装了QQ！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a mail app with the address filled in.
     */
    public static void sendEmail(Context context, String address) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开邮件应用，请检查您是否安装了邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a private chat in the app with the user.
     */
    public static void pritaNiaTalk(Activity activity, String userId, String nick) {
        startPrivateChat(activity, userId, nick);
    }

    /**
     * Opens the chat screen (ConversationActivity) for a private conversation, by the
     * conversation Uri the chat kit uses: rong://&lt;package&gt;/conversation/private?targetId=&amp;title=.
     */
    private static void startPrivateChat(Context context, String userId, String nick) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath("private").appendQueryParameter("targetId", userId)
                .appendQueryParameter("title", nick).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks the server for the customer service staff (type 1 Chinese, 2 English) and lists them;
     * picking one opens a chat with that person.
     */
    public void getCSD(Context context, String token) {
        // Stored so the later callbacks show their dialog and toasts on this context.
        mContext = context;
        // Any language code containing "en" gives "2"; others, such as "zh" or "fr", give "1".
        String type = Locale.getDefault().getLanguage().contains("en") ? "2" : "1";
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        // Token and type go both in the query string and in the params map.
        VolleyUtils.volleyRequest(context, HttpUrl.GETSERVICER + "?type=" + type + "&token=" + token,
                params, params, Request.Method.GET, GET_CSD, this);
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills rows with
        // CustomerService objects.
        SpecialResponse<List<CustomerService>> response = new Gson().fromJson(json,
                new TypeToken<SpecialResponse<List<CustomerService>>>() {
                }.getType());
        // Only the exact string "true" counts as success; anything else, null included, toasts
        // msg, and a null msg shows as "null".
        if ("true".equals(response.result)) {
            // The click handler reads mContext when it runs, so it uses the context current at
            // click time.
            DialogUtils.createContactDialog(mContext, response.rows, new ContactServicesDialog.onClickListener() {
                @Override
                public void onClick(CustomerService customerService) {
                    startPrivateChat(mContext, customerService.user, customerService.nick);
                }
            }).show();
        } else {
            Toast.makeText(mContext, "" + response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String reason) {
        // The failure reason is shown unchanged.
        Toast.makeText(mContext, "" + reason, Toast.LENGTH_SHORT).show();
    }
}
