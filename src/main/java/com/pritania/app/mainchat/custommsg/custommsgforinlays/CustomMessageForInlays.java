/*
 * Defines a chat message type that carries a product record as a JSON string, plus a short tag
 * string. The type is registered under a message tag with the counted and persisted flags. obtain
 * builds an instance from a bean through Gson. encode and the byte[] constructor share the keys
 * inlaysIndexTag, inlaysDiamondJsonStr and an optional user. writeToParcel and the Parcel
 * constructor must use the same field order: tag, JSON, then user info.
 */
package com.pritania.app.mainchat.custommsg.custommsgforinlays;

import android.os.Parcel;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.InlaysBean;
import com.google.gson.Gson;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CusRC:InlaysDiamondCustomMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomMessageForInlays  extends MessageContent {

    public String inlaysDiamondJsonStr;//镶嵌商品的json字符串
    public String inlaysIndexTag;//词条的标识

    public CustomMessageForInlays() { }

    /**
     * Gson serializes the whole bean into one string, so readers have to parse it back. The tag is
     * stored as given and may be null.
     */
    public static CustomMessageForInlays obtain(InlaysBean.RowsEntity inlaysBeanOfMessage,String tag) {
        CustomMessageForInlays customMessageForInlays = new CustomMessageForInlays ();
        customMessageForInlays.inlaysDiamondJsonStr = new Gson().toJson(inlaysBeanOfMessage);
        customMessageForInlays.inlaysIndexTag = tag;
        return customMessageForInlays;
    }

    /**
     * Reads the JSON that encode produces. getString throws if a key is missing, and the catch
     * only logs it. A missing inlaysIndexTag therefore also leaves inlaysDiamondJsonStr and the
     * user info unset. The user key is optional.
     */
    public CustomMessageForInlays(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.setTnlaysIndexTag(jsonObj.getString("inlaysIndexTag"));
            this.setInlaysDiamondJsonStr(jsonObj.getString("inlaysDiamondJsonStr"));
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {
            LogUtils.e("JSONException3",e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side would
     * swap the tag and the JSON string.
     */
    public CustomMessageForInlays(Parcel in) {
        setTnlaysIndexTag(ParcelUtils.readFromParcel(in));
        setInlaysDiamondJsonStr(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,inlaysIndexTag);
        ParcelUtils.writeToParcel(dest, inlaysDiamondJsonStr);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * Recreates messages from a Parcel through the Parcel constructor.
     */
    public static final Creator<CustomMessageForInlays> CREATOR = new Creator<CustomMessageForInlays>() {

        @Override
        public CustomMessageForInlays createFromParcel(Parcel source) {
            return new CustomMessageForInlays(source);
        }

        @Override
        public CustomMessageForInlays[] newArray(int size) {
            return new CustomMessageForInlays[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // On Android, put with a null value stores no key, so a null field is absent from the
        // output.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("inlaysIndexTag", this.inlaysIndexTag);
            jsonObj.put("inlaysDiamondJsonStr", this.inlaysDiamondJsonStr);
            // User info is added only when it exists. The decoder checks for the key before
            // reading it.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            LogUtils.e("JSONException",e.getMessage());
        }

        try {
            // Returns null only if UTF-8 encoding is reported as unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getInlaysDiamondJsonStr() {
        return inlaysDiamondJsonStr;
    }

    public void setInlaysDiamondJsonStr(String inlaysBeanOfMessage) {
        this.inlaysDiamondJsonStr = inlaysBeanOfMessage;
    }

    public String getInlaysIndexTag() {
        return inlaysIndexTag;
    }

    /**
     * Both decoding constructors call this setter to fill inlaysIndexTag.
     */
    public void setTnlaysIndexTag(String inlaysIndexTag) {
        this.inlaysIndexTag = inlaysIndexTag;
    }
}
