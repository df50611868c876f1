/*
 * Holds a custom chat message made of a category, a push tag, a configurable flag, product,
 * product-list and push-detail payloads and user info, and converts it between three forms. The
 * byte[] constructor parses UTF-8 JSON and encode writes the same keys back. writeToParcel and the
 * Parcel constructor flatten and restore the fields in one fixed order, and CREATOR calls that
 * constructor. The route sets the type of the Object fields: JSON decoding stores is_configurable
 * as an Integer, while the Parcel route turns every Object field into text. Parcel and encode
 * steps each run in their own try block that logs and moves on, whereas the byte[] constructor
 * wraps all keys in a single try.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pritania.app.helper.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
@MessageTag(value = "YZ:ProductPushMsg", flag = 3)
public class ProductPushMsg extends MessageContent {

    /**
     * The four Object fields hold raw JSON values after decoding from bytes, and plain Strings
     * after a Parcel round trip. They start as null, so encode leaves out a key that was absent and
     * writeToParcel writes it as a null String.
     */
    public static final String TAG = "ProductPushMsg";
    /**
     * 消息类型（special-auction ，special-products）
     */
    public String category;
    /**
     * 推送消息类型
     */
    public String pushtag;

    /**
     * 设置是否可设置（0/1）
     */
    public Object is_configurable = null;

    /**
     * 商品详情
     */
    public Object product = null;
    /**
     * 商品列表（view: special-auction/my-products/upload-succeed，...）
     */
    public Object product_list = null;
    /**
     * 推送详情
     */
    public Object push_detail = null;

    /**
     * Android calls createFromParcel to rebuild a message, and it hands the whole job to the
     * Parcel constructor; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ProductPushMsg> CREATOR = new Parcelable.Creator<ProductPushMsg>() {

        @Override
        public ProductPushMsg createFromParcel(Parcel source) {
            return new ProductPushMsg(source);
        }

        @Override
        public ProductPushMsg[] newArray(int size) {
            return new ProductPushMsg[size];
        }
    };

    /**
     * Reads seven values in exactly the order writeToParcel writes them: category, pushtag,
     * is_configurable, product, product_list, push_detail, then user info. Changing one side
     * without the other shifts every later field. readFromParcel(in) yields a String, since it
     * feeds setCategory directly, so the four Object fields come back as text rather than as
     * JSONObject or Integer.
     */
    public ProductPushMsg(Parcel in) {

        // Each read has its own try, so a failure is logged and the constructor still attempts the
        // remaining fields.
        try {
            setCategory(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "2" + e.getMessage());
        }
        try {
            setPushtag(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "4" + e.getMessage());
        }
        try {
            setIs_configurable(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "4" + e.getMessage());
        }
        try {
            setProduct(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "3" + e.getMessage());
        }

        try {
            setProduct_list(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "4" + e.getMessage());
        }
        try {
            setPush_detail(ParcelUtils.readFromParcel(in));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, "4" + e.getMessage());
        }

        try {
            // The class-typed read restores the UserInfo that writeToParcel writes last.
            setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));//该类为工具类，从Parcel中读取
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 构造函数，从JSON数据解析消息
     *
     * @param detail 消息的UTF-8编码数据
     */
    public ProductPushMsg(byte[] detail) {
        // One try covers all keys, so an exception stops parsing at that key and leaves every
        // later key in this order unset; user comes last, so a bad user value still keeps the
        // fields above.
        try {//自定义消息的类型
            String jsonStr = new String(detail, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("category")) {
                // getString turns a non-string JSON value into its text, so a number 5 is stored
                // as "5".
                setCategory(jsonObj.getString("category"));
            }
            if (jsonObj.has("pushtag")) {
                setPushtag(jsonObj.getString("pushtag"));
                LogUtils.e(TAG, "内容pushtag：" + jsonObj.getString("pushtag"));
            }
            if (jsonObj.has("is_configurable")) {
                // optInt stores a boxed Integer: a number or a numeric string such as "1" becomes
                // 1, and anything else becomes 0.
                setIs_configurable(jsonObj.optInt("is_configurable"));
            }
            if (jsonObj.has("product")) {
                // opt keeps the raw value, so a nested object stays a JSONObject and a list stays
                // a JSONArray until a Parcel round trip turns them into text.
                setProduct(jsonObj.opt("product"));
                LogUtils.e(TAG, "product：" + jsonObj.opt("product"));
            }
            if (jsonObj.has("push_detail")) {
                setPush_detail(jsonObj.opt("push_detail"));
            }
            if (jsonObj.has("product_list")) {
                setProduct_list(jsonObj.opt("product_list"));
            }
            if (jsonObj.has("user")) {
                // getJSONObject throws when user is not a JSON object; parseJsonToUserInfo is
                // inherited from MessageContent.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            LogUtils.e("JSONException3", e.getMessage());
        } catch (Exception e) {
            LogUtils.e("JSONException4", e.getMessage());
        }
    }

    /**
     * 将类转化为byte数组
     */
    @Override
    public byte[] encode() {
        // Empty or null category and pushtag are left out. Object fields go in whenever they are
        // non-null. Each put has its own try, so one failure
        // drops only that key.
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getCategory())) {
                jsonObj.put("category", category);
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az3" + e1.getMessage());
        }
        try {
            if (!TextUtils.isEmpty(getPushtag())) {
                jsonObj.put("pushtag", getPushtag());
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az4" + e1.getMessage());
        }
        try {
            // put keeps the stored type: the Integer 1 writes "is_configurable":1, while the
            // String "1" left by the Parcel route writes "is_configurable":"1". The byte
            // constructor's optInt reads both back as 1.
            if (getIs_configurable() != null) {
                jsonObj.put("is_configurable", getIs_configurable());
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az4" + e1.getMessage());
        }
        try {
            // After a Parcel round trip product is a String of JSON text, so it is written as a
            // quoted string rather than a nested object, and decoding those bytes gives back that
            // String. The same holds for push_detail and product_list below.
            if (getProduct() != null) {
                jsonObj.putOpt("product", getProduct());
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az5" + e1.getMessage());
        }
        try {
            if (getPush_detail() != null) {
                jsonObj.putOpt("push_detail", getPush_detail());
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az5" + e1.getMessage());
        }
        try {
            if (getProduct_list() != null) {
                jsonObj.putOpt("product_list", getProduct_list());
            }
        } catch (JSONException e1) {
            LogUtils.e(TAG, "az5" + e1.getMessage());
        }
        try {
            // getJSONUserInfo comes from MessageContent, and the user key is added only when it
            // returns an object.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            LogUtils.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is always available in Java, so the null return below is reached only if
            // getBytes throws anyway.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. The Object fields are flattened with
        // toString, so a JSONObject becomes its JSON text and an Integer 1 becomes "1".
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, getCategory());
        } catch (Exception e) {
            LogUtils.e(TAG, "z1" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, getPushtag());
        } catch (Exception e) {
            LogUtils.e(TAG, "z1" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, is_configurable != null ? is_configurable.toString() : null);
        } catch (Exception e) {
            LogUtils.e(TAG, "z2" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, product != null ? product.toString() : null);
        } catch (Exception e) {
            LogUtils.e(TAG, "z2" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, product_list != null ? product_list.toString() : null);
        } catch (Exception e) {
            LogUtils.e(TAG, "z2" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            ParcelUtils.writeToParcel(dest, push_detail != null ? push_detail.toString() : null);
        } catch (Exception e) {
            LogUtils.e(TAG, "z2" + e.getMessage());
        }
        try {//该类为工具类，对消息中属性进行序列化
            // UserInfo goes last to match the typed read at the end of the Parcel constructor.
            ParcelUtils.writeToParcel(dest, getUserInfo());
        } catch (Exception e) {
            LogUtils.e(TAG, "z3" + e.getMessage());
        }
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getProduct() {
        return product;
    }

    public void setProduct(Object product) {
        this.product = product;
    }

    public Object getProduct_list() {
        return product_list;
    }

    public void setProduct_list(Object product_list) {
        this.product_list = product_list;
    }

    public Object getPush_detail() {
        return push_detail;
    }

    public void setPush_detail(Object push_detail) {
        this.push_detail = push_detail;
    }

    public Object getIs_configurable() {
        return is_configurable;
    }

    public void setIs_configurable(Object is_configurable) {
        this.is_configurable = is_configurable;
    }

    public String getPushtag() {
        return pushtag;
    }

    public void setPushtag(String pushtag) {
        this.pushtag = pushtag;
    }


    @Override
    public String toString() {
        // Null Object fields print as empty text, but a null pushtag or category prints as "null"
        // through concatenation. For example, a message with only category special-products yields
        // "自定义消息内容：pushtag:null,category:special-products,product:,product_list:,push_detail:,is_configurable:".
        String productStr = product != null ? product.toString() : "";
        String product_listStr = product_list != null ? product_list.toString() : "";
        String push_detailStr = push_detail != null ? push_detail.toString() : "";
        String is_configurableStr = is_configurable != null ? is_configurable.toString() : "";
        return "自定义消息内容："
                + "pushtag:" + pushtag + ","
                + "category:" + category + ","
                + "product:" + productStr + ","
                + "product_list:" + product_listStr + ","
                + "push_detail:" + push_detailStr + ","
                + "is_configurable:" + is_configurableStr;
    }
}
