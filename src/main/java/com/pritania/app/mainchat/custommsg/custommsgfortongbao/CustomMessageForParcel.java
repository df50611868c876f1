/*
 * Carries one parcel record as a ready-made JSON string, plus optional sender info, as a chat
 * message. obtain turns a BaoHuoBean.RowsEntity into that string with Gson. encode writes the
 * string and user info into a JSON object sent as UTF-8 bytes, and the byte[] constructor reads
 * them back. writeToParcel and the Parcel constructor carry the same two values through an Android
 * Parcel, and both must keep the same order.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this message type and differs from the one on
 * CustomMessageForParcelText, so the two types are kept apart.
 */
@MessageTag(value = "CusRC:ParcelDiamondCustomMsg", flag = 3)//flag = 3 既存储又计数 flag = 0，不存储不计数
public class CustomMessageForParcel extends MessageContent {
    /**
     * Holds Gson JSON of a RowsEntity when built by obtain. It stays null when decoded bytes lack
     * the key.
     */
    public String parcelDiamondJsonStr;


    public CustomMessageForParcel() {
    }

    public static CustomMessageForParcel obtain(BaoHuoBean.RowsEntity info) {
        CustomMessageForParcel model = new CustomMessageForParcel();
        model.setParcelDiamondJsonStr(new Gson().toJson(info));
        return model;
    }

    /**
     * A missing "parcelDiamondJsonStr" key makes getString throw. The exception is logged, the
     * field stays null, and the user step is skipped.
     */
    public CustomMessageForParcel(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            setParcelDiamondJsonStr(jsonObj.getString("parcelDiamondJsonStr"));
            if (jsonObj.has("user"))
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            LogUtils.e("JSONException3", e.getMessage());
        } catch (UnsupportedEncodingException ignored) {
        }
    }


    /**
     * Reads the string first, then the UserInfo, matching the write order in writeToParcel.
     */
    public CustomMessageForParcel(Parcel in) {
        setParcelDiamondJsonStr(ParcelUtils.readFromParcel(in));//该类为工具类，消息属性
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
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
        ParcelUtils.writeToParcel(dest, getParcelDiamondJsonStr());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * 创建一个可序列化接口的实例
     */
    public static final Creator<CustomMessageForParcel> CREATOR = new Creator<CustomMessageForParcel>() {

        @Override
        public CustomMessageForParcel createFromParcel(Parcel source) {
            return new CustomMessageForParcel(source);
        }

        @Override
        public CustomMessageForParcel[] newArray(int size) {
            return new CustomMessageForParcel[size];
        }
    };

    /**
     * 将消息属性编码为字节数组。
     *
     * @return 以 json 格式打包消息中的属性。
     */
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // putOpt skips null values, so a null string omits the key entirely, and the byte[]
            // constructor then treats the message as an error.
            jsonObj.putOpt("parcelDiamondJsonStr", this.parcelDiamondJsonStr);
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            LogUtils.e("JSONException", e.getMessage());
        }

        try {

            // The method returns null only if this encoding step throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getParcelDiamondJsonStr() {
        return parcelDiamondJsonStr;
    }

    public void setParcelDiamondJsonStr(String parcelDiamondJsonStr) {
        this.parcelDiamondJsonStr = parcelDiamondJsonStr;
    }
}
