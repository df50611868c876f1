/*
 * Wraps one SharedPreferences file and one shared Editor for the whole process, created by init
 * with the given name and mode. getInstance returns null until init has run, and each init
 * replaces the held instance. Getters delegate with a default: the one-argument forms use false,
 * null or zero, while the named account accessors default to an empty string. Every setter commits
 * at once, so each call is a separate synchronous write.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Map;
import java.util.Set;

public class SharePrefsUtil {
    private static SharePrefsUtil prefsUtil;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Returns null if init has not been called yet.
     */
    public synchronized static SharePrefsUtil getInstance() {
        return prefsUtil;
    }

    public static void init(Context context, String prefsName, int mode) {
        prefsUtil = new SharePrefsUtil();
        prefsUtil.context = context;
        prefsUtil.prefs = context.getSharedPreferences(prefsName, mode);
        // One editor is created here and reused by every setter of this instance.
        prefsUtil.editor = prefsUtil.prefs.edit();
    }

    /**
     * 获取设备Android ID并保存
     */
    public void initAndroidId() {
        // Requires init to have set context; the id read here is stored under "android_id" and
        // committed.
        String android_id = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        prefsUtil.editor.putString("android_id", android_id).commit();
    }

    private SharePrefsUtil() {

    }

    public boolean getBoolean(String key, boolean dv) {
        return prefs.getBoolean(key, dv);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key, String dv) {
        return prefs.getString(key, dv);
    }

    public String getString(String key) {
        // A missing key gives null here, whereas the named getters below give an empty string.
        return prefs.getString(key, null);
    }

    public int getInt(String key, int dv) {
        return prefs.getInt(key, dv);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public float getFloat(String key, float dv) {
        return prefs.getFloat(key, dv);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public long getLong(String key, long dv) {
        return prefs.getLong(key, dv);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public Set<String> getStringSet(String key, Set<String> dv) {
        return prefs.getStringSet(key, dv);
    }

    public Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, null);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Each put is followed by its own commit, so writing N values costs N synchronous writes.
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
    }

    //手机号
    public void setUserName(String userName) {
        // The user name is stored under the key "mobile_key".
        editor.putString("mobile_key", userName);
        editor.commit();
    }
    public String getUserName() {
        return prefs.getString("mobile_key", "");
    }

    //登录后密码
    public void setPassWord(String userName) {
        // Stores the given string under the "passWord" key.
        editor.putString("passWord", userName);
        editor.commit();
    }
    public String getPassWord() {
        return prefs.getString("passWord", "");
    }
    /**
     * 微信登陆的openID
     * @param openid
     */
    public void setOpenid(String openid) {
        editor.putString("openid", openid);
        editor.commit();
    }
    public String getOpenid() {
        return prefs.getString("openid", "");
    }

    /**
     * 是否已设置密码
     * @param withPassWord
     */
    public void setWithPassWord(String withPassWord) {
        // The flag is a string, not a boolean, kept under the key spelled "isHavedPasswrod";
        // readers must use that exact spelling.
        editor.putString("isHavedPasswrod", withPassWord);
        editor.commit();
    }
    public String getWithPassWord() {
        return prefs.getString("isHavedPasswrod", "");
    }

}
