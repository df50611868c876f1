/*
 * Holds one diamond record's attributes as public fields and renders them as a multi-line labelled
 * text block. toString(Context) reads the option and shape code maps from OptionUtil, converts
 * coded fields through them, takes labels from string resources, and joins one label-value line
 * per attribute. It is an overload taking a Context, so the plain toString() still comes from
 * Object.
 */
package com.pritania.app.models;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.app.R;
import com.pritania.app.utils.OptionUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 钻石详情Bean
 */
public class DiamondBeanForRongIM implements Serializable{

	public String BlackDefect;
	public double BuyRMB;
	public double BuyUSD;
	public String CertNo;
	public String CertType;
	public String Clarity;
	public String Color;
	public String Comments;
	public String Cut;
	public double DepthPct;
	public Object EnterpriseCertification;
	public double ExchangeRate;
	public String EyeClean;
	public String Fluorescence;
	public String HA;
	public int HasImage;
	public int HasVideo;
	public String Hue;
	public long ID;
	public String InsertTime;
	public double InventoryCount;
	public int IsFancy;
	public double MarketUSDPerGrain;
	public String Measurement;
	public double MeasurementHeight;
	public double MeasurementMax;
	public double MeasurementMin;
	public String MediaID;
	public String Milky;
	public int OnShelves;
	public double OriginDiscountReturn;
	public String OriginSN;
	public double OriginUSDPerCarat;
	public double OriginUSDPerGrain;
	public String OtherDefect;
	public String Place;
	public String Polish;
	public String SN;
	public double SalesExchangerate;
	public int Shape;
	public int Status;
	public String Supplier;
	public String Symmetry;
	public double TablePct;
	public String UpdateTime;
	public double Weight;
	public String ShortName;


	/**
	 * Hue, OtherDefect and BlackDefect must be non-null, since each is split before any check;
	 * other fields may be null and then print as null.
	 */
	public String toString(Context context) {
		Map<String,String> OptionsMap = OptionUtil.getInstance(context).getOptionMapCN();
		Map<String,String> shapeMap = OptionUtil.getInstance(context).getShapeMapCN();

		String hueStr = "";
		// Each space-separated code is looked up on its own and prefixed with a space, so a Hue of
		// "a b" gives " " + map(a) + " " + map(b). A code absent from the map appears as null, and
		// two spaces in a row produce an empty token that is looked up too.
		for (String s : Hue.split(" ")) {
			hueStr += " " + OptionsMap.get(s + "");
		}
		String defectStr = "";
		for (String s : OtherDefect.split(" ")) {
			defectStr += " " + OptionsMap.get(s + "");

		}
		String ablackStr = "";
		for (String s : BlackDefect.split(" ")) {
			ablackStr += " " + OptionsMap.get(s + "");
		}
		String str = "";
		//供应商显示简称
		String supplierName = !TextUtils.isEmpty(ShortName) ? ShortName : Supplier;
		// Every line ends with a newline except the last, so the block has no trailing newline.
		// Shape goes through shapeMap and Milky, Status, HA and Place through the option map,
		// while the rest print as stored.
		str += context.getString(R.string.shape) + "：" + shapeMap.get(Shape+ "") + "\n";
		str += context.getString(R.string.weight) + "：" + Weight + "\n";
		str += context.getString(R.string.color) + "：" + Color + "\n";
		str += context.getString(R.string.clarity) + "：" + Clarity + "\n";
		str += context.getString(R.string.certType) + "：" + CertType + "\n";
		str += context.getString(R.string.cut) + "：" + Cut + "\n";
		str += context.getString(R.string.polish) + "：" + Polish + "\n";
		str += context.getString(R.string.symmetry) + "：" + Symmetry + "\n";
		str += context.getString(R.string.fluorescence) + "：" + Fluorescence + "\n";
		str += context.getString(R.string.milky) + "：" + OptionsMap.get(Milky + "") + "\n";
		str += context.getString(R.string.hue) + "：" + hueStr + "\n";
		// Status is an int, so its key is the decimal text; for example, 1 becomes "1".
		str += context.getString(R.string.status) + "：" + OptionsMap.get(Status + "") + "\n";
		str += context.getString(R.string.originSN) + "：" + OriginSN + "\n";
		str += context.getString(R.string.measure) + "：" + Measurement + "\n";
		str += context.getString(R.string.cert_number) + "：" + CertNo + "\n";
		str += context.getString(R.string.black_D) + "：" + ablackStr + "\n";
		str += context.getString(R.string.start_J) + "：" + OptionsMap.get(HA + "") + "\n";
		str += context.getString(R.string.flaw) + "：" + defectStr + "\n";
		str += context.getString(R.string.place) + "：" + OptionsMap.get(Place + "") + "\n";
		str += context.getString(R.string.tuiDian) + "：" + OriginDiscountReturn + "\n";

		// These two lines use fixed text labels rather than string resources.
		str += "usd/ct：" + OriginUSDPerCarat + "\n";
		str += "usd/pcs：" + OriginUSDPerGrain + "\n";
		str += context.getString(R.string.UploadTime) + "：" + UpdateTime + "\n";
		str += context.getString(R.string.Supplier) + "：" + supplierName;

		return str;

	}
}
