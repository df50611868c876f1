/*
 * Holds one inlay item and renders it as a multi-line text summary. toString(Context) fetches an
 * option map from OptionUtil and picks a shop name, then appends one label：value line per
 * displayed field, using string resources for the labels. The fields mirror InlaysBean.RowsEntity
 * one for one. ID, Shape, CertType, MainType, SideType and InsertTime are not printed.
 */
package com.pritania.app.models;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.app.R;
import com.pritania.app.utils.OptionUtil;

import java.io.Serializable;
import java.util.Map;

public class InlaysBeanForROngIM implements Serializable {

    public int ID;
    public String ShortName;
    public int Category;
    public int Style;
    public String Series;
    public String CertNo;
    public String UpdateTime;
    public String Supplier;
    public String OriginSN;
    public String Quality;
    public int MainType;
    public int SideType;
    public int IsStock;
    public String MainCertNo;
    public String MainCertType;
    public String CertType;
    public String MainColor;
    public String MainClarity;
    public String Descript;
    public String Place;
    public String Size;
    public double Price;
    public int Status;
    public double SideWeight;
    public double MainWeight;
    public double Weight;
    public String InsertTime;
    public String Images;
    public int Shape;

    /**
     * Takes a Context, so it is an overload and not an override of Object.toString. String
     * concatenation or logging of the bean calls the inherited version, not this one.
     */
    public String toString(Context mContext) {
        Map<String, String> shapes = OptionUtil.getInstance(mContext).getOptionMapCN();
        // TextUtils.isEmpty is true for both null and "", so an empty ShortName falls back to
        // Supplier, which prints as null when it is itself null.
        String shop = !TextUtils.isEmpty(ShortName) ? ShortName : Supplier;
        StringBuilder builder = new StringBuilder();
        builder.append(mContext.getString(R.string.fpIsStock) + "：" + IsStock + "\n");
        builder.append(mContext.getString(R.string.originSN) + "：" + OriginSN + "\n");
        builder.append(mContext.getString(R.string.color) + "：" + MainColor + "\n");
        builder.append(mContext.getString(R.string.clarity) + "：" + MainClarity + "\n");
        builder.append(mContext.getString(R.string.measure) + "：" + Size + "\n");
        // Integer codes become map keys through + "", so Category 3 becomes "3". A code absent
        // from the map gives null, which concatenation writes as the text null.
        builder.append(mContext.getString(R.string.fpType_2) + "：" + shapes.get(Category + "") + "\n");
        builder.append(mContext.getString(R.string.fpStyle_2) + "：" + shapes.get(Style + "") + "\n");
        // Quality is already a String, so + "" only turns a null Quality into the key "null".
        builder.append(mContext.getString(R.string.fpMaterial_2) + "：" + shapes.get(Quality + "") + "\n");
        builder.append(mContext.getString(R.string.status) + "：" + shapes.get(Status + "") + "\n");
        builder.append(mContext.getString(R.string.fpMoney_2) + "：" + Price + "\n");
        builder.append(mContext.getString(R.string.fpMainWeight_2) + "：" + MainWeight + "\n");
        builder.append(mContext.getString(R.string.fpMainCertType) + "：" + MainCertType + "\n");
        builder.append(mContext.getString(R.string.fpMainCertNo) + "：" + MainCertNo + "\n");
        builder.append(mContext.getString(R.string.fpSecondWeight) + "：" + SideWeight + "\n");
        builder.append(mContext.getString(R.string.fpTotalWeight_2) + "：" + Weight + "\n");
        builder.append(mContext.getString(R.string.fpName) + "：" + Series + "\n");
        builder.append(mContext.getString(R.string.fpCertNo) + "：" + CertNo + "\n");
        builder.append(mContext.getString(R.string.place) + "：" + shapes.get(Place + "") + "\n");
        builder.append(mContext.getString(R.string.Supplier) + "：" + shop + "\n");
        builder.append(mContext.getString(R.string.UploadTime) + "：" + UpdateTime + "\n");
        builder.append(mContext.getString(R.string.fpComment) + "：" + Descript + "\n");
        builder.append(mContext.getString(R.string.fpPicture) + "：" + Images + "\n");
        return builder.toString();
    }
}
