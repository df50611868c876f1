/*
 * Holds one parcel listing as String fields and renders it as label：value lines. toString(Context)
 * reads two maps from OptionUtil, one for Place and one for Shape, then writes the fields in a
 * fixed order. ID, Intensity, IntensityDesc, WeightDesc and UpdateTime are not printed, and the
 * class is not Serializable.
 */
package com.pritania.app.models;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.app.R;
import com.pritania.app.utils.OptionUtil;

import java.util.Map;

public class ParcelForRongIMBean {
    public String ID;
    public String Place;
    public String Category;
    public String Shape;
    public String OriginSN;
    public String Size;
    public String SizeDesc;
    public String Color;
    public String ColorDesc;
    public String ShortName;
    public String Supplier;
    public String Weight;
    public String WeightDesc;
    public String Clarity;
    public String ClarityDesc;
    public String Price;
    public String Intensity;
    public String IntensityDesc;
    public String UpdateTime;
    public String InsertTime;
    public String Descript;
    public String Images;

    public String toString(Context mContext) {
        Map<String, String> places = OptionUtil.getInstance(mContext).getOptionMapCN();
        Map<String, String> shapes = OptionUtil.getInstance(mContext).getShapeMapCN();
        // A null or empty ShortName falls back to Supplier, since TextUtils.isEmpty covers both
        // cases.
        String shop = !TextUtils.isEmpty(ShortName) ? ShortName : Supplier;
        StringBuilder builder = new StringBuilder();
        // Place is already a String, so + "" only turns null into the key "null". A key absent
        // from the map prints as null.
        builder.append(mContext.getString(R.string.place) + "：" + places.get(Place + "") + "\n");
        builder.append(mContext.getString(R.string.leiBie) + "：" + Category + "\n");
        builder.append(mContext.getString(R.string.shape) + "：" + shapes.get(Shape + "") + "\n");
        builder.append(mContext.getString(R.string.originSN) + "：" + OriginSN + "\n");
        builder.append(mContext.getString(R.string.size) + "：" + Size + "\n");
        // The Size, Color and Clarity descriptions all reuse R.string.describe, so three lines
        // carry the same label and are told apart only by position.
        builder.append(mContext.getString(R.string.describe) + "：" + SizeDesc + "\n");
        builder.append(mContext.getString(R.string.color) + "：" + Color + "\n");
        builder.append(mContext.getString(R.string.describe) + "：" + ColorDesc + "\n");
        builder.append(mContext.getString(R.string.clarity) + "：" + Clarity + "\n");
        builder.append(mContext.getString(R.string.describe) + "：" + ClarityDesc + "\n");
        builder.append(mContext.getString(R.string.fpTotalWeight_2) + "：" + Weight + "\n");
        builder.append("$/ct：" + Price + "\n");
        // These three lines are always written with a label and no value.
        builder.append("-/ct：\n");
        builder.append("$/pkg：\n");
        builder.append("-/pkg：\n");
        builder.append(mContext.getString(R.string.UploadTime) + "：" + InsertTime + "\n");
        builder.append(mContext.getString(R.string.Supplier) + "：" + shop + "\n");
        builder.append(mContext.getString(R.string.fpComment) + "：" + Descript + "\n");
        // The last line has no trailing newline, unlike every line before it.
        builder.append(mContext.getString(R.string.fpPicture) + "：" + Images);
        return builder.toString();
    }
}
