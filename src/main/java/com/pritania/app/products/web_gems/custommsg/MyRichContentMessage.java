/*
 * Defines a custom chat message carrying a JSON string payload, an extra string and optional
 * sender user info, registered with the Rong IM library under the tag "CG:ImgTextMsg". encode
 * builds a UTF-8 JSON object with keys "json", "extra" and optionally "user", and the byte[]
 * constructor reads those same keys back. Before sending, encode turns each [/uHEX] token in the
 * payload into the character with that code point. writeToParcel and the Parcel constructor must
 * handle fields in the same order (json, extra, user info), because CREATOR rebuilds instances
 * from that sequence.
 */
package com.pritania.app.products.web_gems.custommsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritania.app.helper.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "CG:ImgTextMsg", flag = 3)
public class MyRichContentMessage extends MessageContent implements Parcelable {

    public MyRichContentMessage() {
    }
    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would put values
     * into the wrong fields.
     */
    protected MyRichContentMessage(Parcel in) {
        this.json = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        setUserInfo( ParcelUtils.readFromParcel(in,UserInfo.class));
    }

    public MyRichContentMessage(String json) {
        this.json =json;
    }

    public MyRichContentMessage(String json,String extra,String senderUserId) {
        this.json =json;
        this.extra = extra;
    }

    public MyRichContentMessage(String json,String extra,String senderUserId,String name) {
        this.json =json;
        this.extra = extra;
    }

    /**
     * Decodes what encode produced: optString yields "" for a missing key. If the bytes are not
     * valid JSON, the error is logged, json stays null and extra keeps its "" default.
     */
    public MyRichContentMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.json = jsonObj.optString("json");
            this.extra = jsonObj.optString("extra");
            // User info is set only when the sender included it, mirroring the null check in
            // encode.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            LogUtils.e("JSONException", e.getMessage());
        }

    }

    public static MyRichContentMessage obtain(String json) {
        return new MyRichContentMessage(json);
    }

    public static MyRichContentMessage obtain(String json,String extra,String  senderUserId) {
        return new MyRichContentMessage(json,extra,senderUserId);
    }

    public static MyRichContentMessage obtain(String json,String extra,String  senderUserId,String name) {
        return new MyRichContentMessage(json,extra,senderUserId,name);
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // Example: a payload "hi[/u41]" is sent as "hiA", since hex 41 is 65, the code point
            // of 'A'.
            jsonObj.put("json", getExpression(getJson()));
            jsonObj.put("extra", getExtra());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            LogUtils.e("JSONException", e.getMessage());
        }

        try {
            // If UTF-8 were somehow unavailable, control falls through to the empty array below.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, json);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<MyRichContentMessage> CREATOR = new Creator<MyRichContentMessage>() {

        @Override
        public MyRichContentMessage createFromParcel(Parcel source) {
            return new MyRichContentMessage(source);
        }

        @Override
        public MyRichContentMessage[] newArray(int size) {
            return new MyRichContentMessage[size];
        }
    };

    // 将 [/uXXXX] 形式的表情编码替换为对应的字符
    private String getExpression(String text) {
        // A hex run too large for an int makes parseInt throw NumberFormatException, a subclass of
        // IllegalArgumentException, and so does a code point above the Unicode maximum in toChars.
        // Either way the catch keeps the original token text unchanged.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");// 一组或多组
                Matcher matcher = pattern.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String expression = matcher.group(1);
            String replacement;
            try {
                replacement = toExpressionChar(expression);
            } catch (IllegalArgumentException e) {
                replacement = matcher.group();
            }
            // Quoting is needed because a decoded character such as '$' from [/u24] would
            // otherwise be read as a group reference by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last token, or the whole string when no token matched.
        matcher.appendTail(sb);
        LogUtils.e("getExpression--",sb.toString());
        return sb.toString();
    }

    private String toExpressionChar(String str) {
        return String.valueOf(Character.toChars(Integer.parseInt(str, 16)));
    }


    private String json;
    /**
     * Defaults to "" so that encode writes an "extra" key; putting a null value would drop the key
     * instead.
     */
    private String extra = "";

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
