/*
 * Persists a login result into the private "userinfo" SharedPreferences file, in two variants.
 * saveUserInfo, reached through the lazily created getInstance singleton, writes a smaller key set
 * and always writes ACCESS. The static saveUser writes more keys and skips absent sections, and it
 * can also call StatisticsMethodUtils.connectRongIM and start WebSocketService. Both pass the
 * forex rate to SetHelper.SetExchange when a helper is given, and both finish with a synchronous
 * commit. ShowDialogUstils later reads back the RONGIM_* keys written here.
 */
package com.pritania.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.UserInfo;
import com.pritania.app.socketUtils.WebSocketService;
import com.google.gson.Gson;

public class SaveUserInfoUtils {

    /**
     * Holds the application context when built through getInstance; the public constructor stores
     * whatever context it is given.
     */
    private Context mContext;
    private static SaveUserInfoUtils mInstance;
    private static final String TAG = SaveUserInfoUtils.class.getSimpleName();

    public SaveUserInfoUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 获取实例
     */
    public static SaveUserInfoUtils getInstance(Context context) {
        // Double-checked creation: only the first caller's context is used, and contexts passed on
        // later calls are ignored. Storing getApplicationContext() keeps the singleton from
        // holding an Activity.
        if (mInstance == null) {
            synchronized (SaveUserInfoUtils.class) {
                if (mInstance == null) {
                    mInstance = new SaveUserInfoUtils(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * mUserInfo must be non-null, since its fields are read outside any try block; the method
     * returns true whatever commit reports.
     */
    public boolean saveUserInfo(String userName, String passWord, UserInfo mUserInfo, SetHelper helper) {
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ISCHECK", true);
        editor.putString("USER_NAME", userName);
        editor.putString("PASSWORD", passWord);
        editor.putString("MODE_ALIAS", mUserInfo.mode_alias);
        editor.putString("TOKEN", mUserInfo.token);
        editor.putInt("MODE", mUserInfo.mode);

        // If getRongcloud() returns null, the first put throws and the exception is logged, so
        // none of the four RONGIM keys changes and older stored values stay.
        try {
            editor.putString("RONGIM_TOKEN", mUserInfo.getRongcloud().getToken());
            editor.putString("RONGIM_NICK", mUserInfo.getRongcloud().getNick());
            editor.putString("RONGIM_USER", mUserInfo.getRongcloud().getUser());
            editor.putString("RONGIM_PORTRAIT", mUserInfo.getRongcloud().getPortrait());
        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
        }
        // Same pattern for settings: a failure midway keeps the puts already made, so earlier
        // settings keys may be updated while later ones keep their older values.
        try {
            // Numbers are stored as strings by concatenation, so a rate of 6.5 becomes "6.5" and
            // readers must parse it back.
            editor.putString("FOREXRATE", mUserInfo.settings.getForexRate() + "");
            editor.putString("Currency", mUserInfo.settings.getCurrency());
            editor.putBoolean("IsPublic", mUserInfo.settings.isPublic());
            editor.putBoolean("IsRetailer", mUserInfo.settings.isIsRetailer());
            editor.putString("RetailRate",mUserInfo.settings.getRetailRate()+"");
            editor.putBoolean("IsDealer", mUserInfo.settings.isIsDealer());

        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
        }
        // ACCESS is always written here, with a fixed marker string when there is no access
        // object, whereas saveUser leaves the key untouched in that case.
        if (mUserInfo.getAccess() != null) {
            editor.putString("ACCESS", mUserInfo.getAccess().getSupplier());
        } else {
            editor.putString("ACCESS", "meiYou");
        }
        if (helper != null) {
            try {
                // The cast narrows the rate to float; a missing settings object throws inside the
                // try, is logged, and does not stop the commit below.
                helper.SetExchange((float) mUserInfo.settings.getForexRate());
            } catch (Exception e) {
                LogUtils.e(TAG,e.toString());
            }
        }
        editor.commit();
        return true;
    }

    /**
     * mUserInfo and its mode_other must be non-null; access, rongcloud, settings and cookies are
     * optional, and when one of them is null its keys keep whatever was stored before.
     */
    public static void saveUser(Context mContext, String userName, String passWord, final UserInfo mUserInfo, SetHelper helper, boolean isRongIm) {

        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putBoolean("ISCHECK", true);
        editor.putString("USER_NAME", userName);
        editor.putString("PASSWORD", passWord);
        editor.putString("TOKEN", mUserInfo.token);
        editor.putInt("MODE", mUserInfo.mode);
        editor.putString("MODE_ALIAS", mUserInfo.mode_alias);
        editor.putBoolean("diamonds_buyback_valuation", mUserInfo.mode_other.diamonds_buyback_valuation);
        editor.putBoolean("special_products", mUserInfo.mode_other.special_products);
        editor.putBoolean("special_products_manage", mUserInfo.mode_other.special_products_manage);

        editor.putBoolean("stocks_order", mUserInfo.mode_other.stocks_order);
        editor.putBoolean("stocks_filters_certno", mUserInfo.mode_other.stocks_filters_certno);
        editor.putBoolean("stocks_filters_supplier", mUserInfo.mode_other.stocks_filters_supplier);

        editor.putBoolean("special_auction", mUserInfo.mode_other.special_auction);
        editor.putBoolean("special_auction_manage", mUserInfo.mode_other.special_auction_manage);

        if (mUserInfo.access != null) {
            editor.putString("ACCESS", mUserInfo.access.supplier);
        }
        if (mUserInfo.rongcloud != null) {
            editor.putString("RONGIM_NICK", mUserInfo.rongcloud.nick);
            editor.putString("RONGIM_USER", mUserInfo.rongcloud.user);
            editor.putString("RONGIM_TOKEN", mUserInfo.rongcloud.token);
            editor.putString("RONGIM_PORTRAIT", mUserInfo.rongcloud.portrait);
            // Runs before the commit at the end, so the RONGIM values just put are not yet
            // readable from the file; connectRongIM receives them as arguments instead.
            if (isRongIm) {
                StatisticsMethodUtils.connectRongIM(mContext, mUserInfo.getRongcloud().getNick(), mUserInfo.getRongcloud().getUser(), mUserInfo.getRongcloud().getToken(), mUserInfo.getRongcloud().getPortrait(), false);
                mContext.startService(new Intent(mContext, WebSocketService.class));
            }
        }

        if (mUserInfo.settings != null) {
            editor.putBoolean("IsDealer", mUserInfo.settings.IsDealer);
            editor.putBoolean("IsPublic", mUserInfo.settings.IsPublic);
            editor.putString("FOREXRATE", mUserInfo.settings.ForexRate + "");
            // PushTags is stored as a JSON string made by Gson, so readers must parse it back.
            editor.putString("PUSH_TAGS", gson.toJson(mUserInfo.settings.PushTags));
        }
        if (mUserInfo.cookies != null) {
            editor.putString("mode_other_purchase_intentions", mUserInfo.cookies.mode_other_purchase_intentions);
            editor.putString("rate", mUserInfo.cookies.rate + "");
            // Keys are case-sensitive, so this "token" is stored separately from "TOKEN".
            editor.putString("token", mUserInfo.cookies.token);
            // Replaces the MODE_ALIAS put earlier in this same edit, since the later put on a key
            // wins.
            editor.putString("MODE_ALIAS", mUserInfo.cookies.mode_alias);
            editor.putString("mode_other_diamonds_buyback_valuation", mUserInfo.cookies.mode_other_diamonds_buyback_valuation);
            editor.putString("mode_other_purchase_intentions_manage", mUserInfo.cookies.mode_other_purchase_intentions_manage);
            editor.putString("supplier", mUserInfo.cookies.supplier);
            editor.putString("rong_token", mUserInfo.cookies.rong_token);
        }
        if (helper != null) {
            try {
                helper.SetExchange((float) mUserInfo.settings.ForexRate);
            } catch (Exception e) {
                LogUtils.e(TAG,e.toString());
            }
        }
        editor.commit();

    }

}
