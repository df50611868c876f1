/*
 * Builds two parallel lists for a report table: localized labels from the held Context, and the
 * matching field values of a report bean, index by index. Label i describes value i when the two
 * are shown side by side. Each list is filled only on the first call that finds it empty and is
 * then reused, so the order of the add calls in the two methods must stay identical. Both lists
 * hold 21 entries. The report fields are public strings whose names match the keys in the sample
 * below.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HRD_Bean implements Serializable {
    public HRD_Bean bean;
    /**
     * These lists are public and filled lazily. If a caller adds to either one first, the matching
     * getter finds it non-empty and skips filling it.
     */
    public List<String> keyList=new ArrayList<>();
    public List<String> valueList=new ArrayList<>();

    /**
     * Used only to look up the label strings; a null context makes getKeyList throw.
     */
    private Context context;
public HRD_Bean(Context context){
    this.context=context;
}
    /**
     * 提供特性
     * @return
     */
    public List<String> getKeyList(){
        // The first call adds 21 labels, and later calls return the same list, e.g. index 0 is the
        // cert_number text every time.
        if(keyList.size()==0) {
            keyList.add(context.getString(R.string.cert_number));
            keyList.add(context.getString(R.string.cert_date));
            keyList.add(context.getString(R.string.cert_certType));
            keyList.add(context.getString(R.string.cert_shape));
            keyList.add(context.getString(R.string.cert_weight));
            keyList.add(context.getString(R.string.cert_measurement));
            keyList.add(context.getString(R.string.cert_color));
            keyList.add(context.getString(R.string.cert_clarity));
            keyList.add(context.getString(R.string.cert_proportion));
            keyList.add(context.getString(R.string.cert_polish));
            keyList.add(context.getString(R.string.cert_symmetry));
            keyList.add(context.getString(R.string.cert_fluorescence));
            keyList.add(context.getString(R.string.cert_cuelt));
            keyList.add(context.getString(R.string.cert_yaoLeng));

            keyList.add(context.getString(R.string.cert_totalDepth));
            keyList.add(context.getString(R.string.cert_tableWidth));
            keyList.add(context.getString(R.string.cert_crownHeight));//冠高比例
            keyList.add(context.getString(R.string.cert_pavilionDepth));//亭低比例
            keyList.add(context.getString(R.string.cert_lengthHalvesCrown));//上半部长度
            keyList.add(context.getString(R.string.cert_lengthHalvesPavilion));//下半部长度
            keyList.add(context.getString(R.string.cert_aAndB));//a:a+b*100%
        }

        return keyList;
    }
    /**
     * 证书属性对应的值
     * @param b
     * @return
     */
    public List<String> getValueList(HRD_Bean b){
         // The list is filled from b only once. A later call with a different bean returns the
         // first bean's values, so use a fresh HRD_Bean for each report.
         if(valueList.size()==0){
            // Fields are added as they are, so an unset field puts null at its index rather than
            // shifting the rest. With the sample, index 0 is "I3804210" and sits under the
            // cert_number label.
            valueList.add(b.ReportNumber);
            valueList.add(b.DateofIssue);
            valueList.add(b.ReportType);
            valueList.add(b.Shape);
            valueList.add(b.Weight);
            valueList.add(b.Measurements);
            valueList.add(b.Color);
            valueList.add(b.Clarity);
            valueList.add(b.Proportions);
            valueList.add(b.Polish);
            valueList.add(b.Symmetry);
            valueList.add(b.Fluorescence);
            valueList.add(b.Culet);
            // Girdle pairs with cert_yaoLeng, the 14th label; moving either add changes which
            // label this value appears under.
            valueList.add(b.Girdle);

            valueList.add(b.TotalDepth);
            valueList.add(b.TableWidth);
             valueList.add(b.CrownHeight);
             valueList.add(b.PavilionDepth);
             valueList.add(b.LengthHalvesCrown);
             valueList.add(b.LengthHalvesPavilion);
             // Sum pairs with cert_aAndB, the 21st and last label, e.g. "48.27" in the sample.
             valueList.add(b.Sum);//a:a+b*100%
        }
        return valueList;
    }

    /**
     * "ReportType": "Gemstone (Diamond",
     * "ReportNumber": "I3804210",
     * "DateofIssue": "February 14, 2018",
     * "Girdle": "Slightly Thick to Thick",
     * "CrownHeight": "21.5 %",
     * "LengthHalvesCrown": "6.2",
     * "Measurements": "7.38x7.39x5.00 mm.",
     * "Weight": "1.03 Carats",
     * "Polish": "Excellent",
     * "PavilionDepth": "42.0 %",
     * "Shape": "Round",
     * "Sum": "48.27",
     * "Culet": "Large",
     * "Clarity": "VS2",
     * "Proportions": "Normal Diamond",
     * "TotalDepth": "67.84%",
     * "Symmetry": "Good",
     * "TableWidth": "52.08%",
     * "Color": "Strong Pink",
     * "LengthHalvesPavilion": "6.3",
     * "Fluorescence": "Faint"
     */

    public String ReportType;
    public String ReportNumber;
    public String DateofIssue;
    public String Girdle;
    public String Polish;
    public String Measurements;
    public String Weight;
    public String Shape;
    public String Sum;
    public String Color;
    public String Clarity;
    public String Proportions;
    public String TotalDepth;
    public String Symmetry;
    public String TableWidth;
    public String CrownHeight;
    public String LengthHalvesCrown;
    public String PavilionDepth;
    public String LengthHalvesPavilion;
    public String Fluorescence;
    public String Culet;
}
