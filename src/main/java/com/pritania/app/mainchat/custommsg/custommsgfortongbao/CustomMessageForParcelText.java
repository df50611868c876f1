/*
 * Carries a BaoHuoBean.RowsEntity object, plus optional sender info, as a chat message. Unlike
 * CustomMessageForParcel, it holds the bean itself and converts it to Gson JSON only when
 * serializing. encode stores that JSON string under "bean" and the user under "user" as UTF-8
 * bytes, and the byte[] constructor parses both back. writeToParcel and the Parcel constructor
 * pass the same JSON string, then the user, in that order. The hashMap field is kept only in
 * memory, since neither encode nor writeToParcel includes it.
 */
package com.pritania.app.mainchat.custommsg.custommsgfortongbao;

import android.os.Parcel;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.BaoHuoBean;
import com.google.gson.Gson;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This tag string differs from CustomMessageForParcel's, so the two message types are kept apart.
 */
@MessageTag(value = "CusRC:CustomMsgForParcel"//消息标识 类前缀:值
        , flag = 3)//flag = 3 既存储又计数 flag = 0，不存储不计数
public class CustomMessageForParcelText extends MessageContent {

    private HashMap<String, String> hashMap;

    /**
     * Null when decoded bytes lack "bean", or when obtain was given null.
     */
    private BaoHuoBean.RowsEntity msgBean;

    public BaoHuoBean.RowsEntity getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(BaoHuoBean.RowsEntity msgBean) {
        this.msgBean = msgBean;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public CustomMessageForParcelText() {
    }

    public static CustomMessageForParcelText obtain(BaoHuoBean.RowsEntity bhb) {
        CustomMessageForParcelText model = new CustomMessageForParcelText();
        HashMap<String, String> hashMap = new HashMap<>();
        // The bean is stored by reference, so changes made to it before encoding appear in the
        // sent message.
        model.msgBean = bhb;
        return model;
    }

    /**
     * Inverse of encode(): reads the bean back from its Gson JSON string under "bean", and "user".
     */
    public CustomMessageForParcelText(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing "bean" key leaves msgBean null. A JSON error is logged and skips the user
            // step.
            if (jsonObj.has("bean"))
                msgBean = new Gson().fromJson(jsonObj.getString("bean"), BaoHuoBean.RowsEntity.class);
            if (jsonObj.has("user"))
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            LogUtils.e("JSONException3", e.getMessage());
        } catch (UnsupportedEncodingException ignored) {
        }
    }

    /**
     * This must mirror writeToParcel: the bean's JSON string first, then the user info. hashMap does
     * not survive a parcel round trip.
     */
    public CustomMessageForParcelText(Parcel in) {
        msgBean = new Gson().fromJson(ParcelUtils.readFromParcel(in), BaoHuoBean.RowsEntity.class);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 将消息属性编码为字节数组。
     *
     * @return 以 json 格式打包消息中的属性。
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null bean passes null to putOpt, which omits the key, so the byte[] constructor
            // leaves msgBean null.
            jsonObj.putOpt("bean", msgBean == null ? null : new Gson().toJson(msgBean));
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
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

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null bean is written as Gson's "null" text, which fromJson turns back into null in the
        // Parcel constructor.
        ParcelUtils.writeToParcel(dest, new Gson().toJson(msgBean));
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * 创建一个可序列化接口的实例
     */
    public static final Creator<CustomMessageForParcelText> CREATOR = new Creator<CustomMessageForParcelText>() {

        @Override
        public CustomMessageForParcelText createFromParcel(Parcel source) {
            return new CustomMessageForParcelText(source);
        }

        @Override
        public CustomMessageForParcelText[] newArray(int size) {
            return new CustomMessageForParcelText[size];
        }
    };

}
