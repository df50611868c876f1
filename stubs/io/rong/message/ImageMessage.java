// Stand-in for io.rong.message.ImageMessage (RongCloud IMLib 2.x), which no registry serves: an image message (its thumbnail and image URIs).
// On the wire it is JSON with the keys thumbUri, imageUri, extra and, when present, user.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private String thumbUri;
    private String imageUri;
    private String extra;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, Charset.forName("UTF-8")));
            thumbUri = json.optString("thumbUri", null);
            imageUri = json.optString("imageUri", null);
            extra = json.optString("extra", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The SDK's ImageMessage works with Uri values, with obtain taking thumbnail and local image
     * Uris and getters returning Uri; this stub keeps thumbUri and imageUri as plain strings and
     * takes extra as a third argument.
     */
    public static ImageMessage obtain(String thumbUri, String imageUri, String extra) {
        ImageMessage result = new ImageMessage();
        result.thumbUri = thumbUri;
        result.imageUri = imageUri;
        result.extra = extra;
        return result;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumbUri", thumbUri);
            json.putOpt("imageUri", imageUri);
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumbUri);
        ParcelUtils.writeToParcel(dest, imageUri);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage message = new ImageMessage();
            message.thumbUri = ParcelUtils.readFromParcel(source);
            message.imageUri = ParcelUtils.readFromParcel(source);
            message.extra = ParcelUtils.readFromParcel(source);
            message.setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
