/*
 * Turns stone type, color, grade and weight into a price-table key and looks it up.
 * loadPriceDataFromXml normalises the codes and asks getWeight for a weight bracket. It then reads
 * the price file, decrypts it with DESCoder and parses it through PriceXmlReader into a
 * key-to-price map.
 */
package com.pritania.app.utils;

import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.PriceXmlReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.HashMap;

public class GetPriceUtils {
	
	//从报价表中获取报价
	public static double loadPriceDataFromXml(String price_filePath,String stype,String scolor,String sgrade,String sweight) {
		
		String color = "";
		String grade = "";
		String type = "other";
		String shape = "";
		if(stype.equals("1")){
			type = "round";
		}else{
			type = "other";
		}
		
		// N and each two-letter range checked below fold into the single M color column.
		if(scolor.equals("N")){
			color = "M";
		}else{
			color = scolor;
		}
		
		if(color.equals("O-P")){
			color = "M";
		}
		if(color.equals("Q-R")){
			color = "M";
		}
		if(color.equals("S-T")){
			color = "M";
		}
		if(color.equals("U-V")){
			color = "M";
		}
		if(color.equals("W-X")){
			color = "M";
		}
		if(color.equals("Y-Z")){
			color = "M";
		}
		if(color.equals("NN")){
			color = "M";
		}

		if(sgrade.equals("FL")){
			grade = "IF";
		}else{
			grade = sgrade;
		}
		LogUtils.e("info","颜色是:"+color);
		
		
		// getWeight runs outside the try, so a non-numeric weight throws to the caller instead of
		// returning 0.0.
		shape = getWeight(type.equals("round"), sweight);
		
		// For example, type 1, weight 0.35, color D and grade VS1 give the key round_0_30_D_VS1.
		String pricefield = type+shape+color+"_"+grade;
		String xmlText = "";
		double price = 0.0;
		InputStream is = null;
		StringBuffer buffer = new StringBuffer();
		try {
			String str = "";
			DESCoder DES = new DESCoder("CHANGEME");
			BufferedReader bf = new BufferedReader(new FileReader(new File(price_filePath)));
			while ((str = bf.readLine()) != null) {
				buffer.append(str);
			}
			bf.close();
			xmlText = DES.ebotongDecrypto(buffer.toString());
			is = new ByteArrayInputStream(xmlText.getBytes());
			
			LogUtils.e("info","搜索国际报价条件："+pricefield);
			HashMap<String, Double> pricemap = PriceXmlReader.readXML(is); 
			// A key absent from the map unboxes null and throws, which the catch turns into a 0.0
			// result.
			price = pricemap.get(pricefield);
			LogUtils.e("info","国际报价为："+price);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return price;
	}
	
	//获取重量分段
	public static String getWeight(boolean isRound,String weight) {
		// Picks the largest bracket not above the weight, padding one-decimal values, so 0.35
		// gives _0_30_ and 2 gives _2_00_.
		String shape = "";
		double dbweight = Double.parseDouble(weight);
		if (dbweight >= 10) {
			return "_10_00_";
		}
		if (isRound) {
			double[] arrweight = new double[] { 0.01, 0.04, 0.08, 0.15, 0.18,
					0.23, 0.3, 0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2, 3, 4, 5, 10 };
			for (int i = 0; i < 18; i++) {
				if (dbweight >= arrweight[i]) {
					String str = arrweight[i] + "";
					if (str.length() == 3) {
						str += "0";
					}
					shape = str;
				}
			}

		} else {
			// Non-round weights below 0.18 still map to the 0.18 bracket, while round weights
			// below 0.01 leave shape empty and give __.
			if (dbweight <= 0.18) {
				shape = "0.18";
			}
			double[] arrweight = new double[] { 0.18, 0.23, 0.3, 0.4, 0.5, 0.7,
					0.9, 1.0, 1.5, 2, 3, 4, 5, 10 };
			for (int i = 0; i < 14; i++) {
				if (dbweight >= arrweight[i]) {
					String str = arrweight[i] + "";
					if (str.length() == 3) {
						str += "0";
					}
					shape = str;
				}
			}
		}
		shape = shape.replace('.', '_');
		return "_" + shape + "_";
	}
}
