package com.pritania.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.UserInfo;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Usage statistics and the account's session: counting feature use, clearing the stored login,
 * refreshing it, and connecting the chat.
 */
public class StatisticsMethodUtils {
    private static final String TAG = StatisticsMethodUtils.class.getSimpleName();
    private static final int STATISTICS = 11130;
    private static final int UPDATE_USER_INFO = 11131;

    /**
     * Counts one use of a feature: posts {type, code, token} to url. The answer is not used.
     */
    public static void statistics(Context context, String url, int type, int code, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("code", code);
        params.put("token", token);
        VolleyUtils.volleyRequest(context, url, params, params, Request.Method.POST, STATISTICS, null);
    }

    /**
     * Forgets the signed-in account (token, password, chat login, permissions, saved company and
     * address). The ISCHECK and EXIT flags are left as the caller set them.
     */
    public static void clearData(SharedPreferences sp) {
        sp.edit().remove("USER_NAME").remove("PASSWORD").remove("TOKEN").remove("token").remove("MODE")
                .remove("MODE_ALIAS").remove("ACCESS").remove("supplier").remove("RONGIM_TOKEN")
                .remove("RONGIM_NICK").remove("RONGIM_USER").remove("RONGIM_PORTRAIT").remove("rong_token")
                .remove("COMPANY").remove("ADDRESS").commit();
    }

    /**
     * Connects the chat with the account's chat token and puts the account's name and picture in
     * the chat's user cache. With showResult, the outcome is shown as a toast.
     */
    public static void connectRongIM(final Context context, final String nick, final String user, String token,
                                     final String portrait, final boolean showResult) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.e(TAG, "connectRongIM: token incorrect");
                if (showResult) {
                    Toast.makeText(context, "聊天连接失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String userId) {
                LogUtils.e(TAG, "connectRongIM: connected " + userId);
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user, nick,
                        Uri.parse(portrait == null ? "" : portrait)));
                if (showResult) {
                    Toast.makeText(context, "聊天已连接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "connectRongIM: " + errorCode);
                if (showResult) {
                    Toast.makeText(context, "聊天连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Signs in again with the stored account to refresh its rights (e.g. after a payment), saves
     * the answer, then posts a JsonEvent with filter so open screens can reload.
     */
    public void updateUserInfo(final Context context, final String filter) {
        final SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        final String userName = sp.getString("USER_NAME", "");
        final String passWord = sp.getString("PASSWORD", "");
        Map<String, Object> params = new HashMap<>();
        params.put("user", userName);
        params.put("passwd", passWord);
        VolleyUtils.volleyRequest(context, HttpUrl.LOGIN, params, params, Request.Method.POST, UPDATE_USER_INFO,
                new VolleyUtils.OnDownDataCompletedListener() {
                    @Override
                    public void onResponse(String url, int requestCode, String json) {
                        UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
                        if (userInfo != null && userInfo.result) {
                            SaveUserInfoUtils.saveUser(context, userName, passWord, userInfo, new SetHelper(context), false);
                            EventBus.getDefault().post(new JsonEvent(filter, json));
                        }
                    }

                    @Override
                    public void onFailure(String url, int requestCode, String reason) {
                        LogUtils.e(TAG, "updateUserInfo: " + reason);
                    }
                });
    }
}
