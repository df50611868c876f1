/*
 * Carries one loose-diamond record through the RongCloud chat SDK as a custom message. obtain
 * stores the diamond as a Gson JSON string. encode wraps that string and any sender info in a JSON
 * object sent as UTF-8 bytes, and the byte[] constructor reads it back under the same keys. The
 * Parcel constructor and writeToParcel move the same two values between Android components, and
 * both read or write the string before the user info.
 */
package com.pritania.app.mainchat.custommsg.custommsgforloosediamond;

import android.os.Parcel;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.SearchBean;
import com.google.gson.Gson;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the SDK pairs with this class when decoding incoming payloads.
 */
@MessageTag(value = "CusRC:LooseDiamondCustomMsg", flag = 3)
public class CustomMessageForDiamond extends MessageContent {
    public String looseDiamondJsonStr;

    public static final Creator<CustomMessageForDiamond> CREATOR = new Creator<CustomMessageForDiamond>() {
        @Override
        public CustomMessageForDiamond createFromParcel(Parcel source) {
            return new CustomMessageForDiamond(source);
        }

        @Override
        public CustomMessageForDiamond[] newArray(int size) {
            return new CustomMessageForDiamond[size];
        }
    };

    public CustomMessageForDiamond() {
    }

    public static CustomMessageForDiamond obtain(SearchBean.DiamondBean looseDiamonds) {
        CustomMessageForDiamond message = new CustomMessageForDiamond();
        // The provider later parses this string with StocksSearchResultUtil into a
        // DiamondBeanForRongIM, not back into SearchBean.DiamondBean.
        message.looseDiamondJsonStr = new Gson().toJson(looseDiamonds);
        return message;

    }

    public CustomMessageForDiamond(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getString throws when the key is absent. The exception is logged and both fields
            // stay null, because user info is set only after this call succeeds.
            setLooseDiamondJsonStr(jsonObj.getString("looseDiamondJsonStr"));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            LogUtils.e("JSONException3", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }
    }

    public CustomMessageForDiamond(Parcel in) {
        setLooseDiamondJsonStr(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.looseDiamondJsonStr);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("looseDiamondJsonStr", looseDiamondJsonStr);
            // User info is added only when present, which is why decoding treats "user" as
            // optional.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            LogUtils.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLooseDiamondJsonStr() {
        return looseDiamondJsonStr;
    }

    public void setLooseDiamondJsonStr(String looseDiamondJsonStr) {
        this.looseDiamondJsonStr = looseDiamondJsonStr;
    }
}
