/*
 * Holds the fields of one IGI certificate report as public strings and turns them into two
 * parallel lists for display. One list holds localized labels read from string resources and the
 * other holds the matching field values. The Context given to the constructor is used only to read
 * those labels. Each list is filled on the first call that finds it empty, then returned as the
 * same cached instance. Both lists get 20 entries in matching order, so index i of the key list
 * labels index i of the value list.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a public String with no setters, so callers or a parser fill the fields directly;
 * any field left unset stays null.
 */
public class IGI_Bean implements Serializable {
    public String REPORTNUMBER;
    public String REPORTCITYDATE;
    public String DESCRIPTION;
    public String SHAPEANDCUT;
    public String CARATWEIGHT;
    public String CLARITYGRADE;
    public String COLORGRADE;
    public String CUTGRADE;
    public String POLISH;
    public String SYMMETRY;
    public String Measurements;
    public String TableSize;
    public String CrownHeightAngle;
    public String PavilionDepthAngle;
    public String GirdleThickness;
    public String TotalDepth;
    public String Culet;
    public String FLUORESCENCE;
    public String LASERSCRIBE;
    public String PingYu;


    /**
     * Cached label list, filled by getKeyList. It is public, so emptying it from outside makes the
     * next getKeyList call rebuild it.
     */
    public List<String> keyList = new ArrayList<String>();
    public List<String> valueList = new ArrayList<String>();
    /**
     * Read only by getKeyList through getString.
     */
    private Context context;

    public IGI_Bean(Context context) {
        this.context = context;
    }

    /**
     * Adds the 20 labels only while the list is empty. A field added to the bean needs its label
     * inserted here at the same position as its value in getValueList.
     */
    public List<String> getKeyList() {
        if (keyList.size() == 0) {
            keyList.add(context.getString(R.string.cert_number));
            keyList.add(context.getString(R.string.cert_date));
            keyList.add(context.getString(R.string.cert_desc));
            keyList.add(context.getString(R.string.cert_shape));
            keyList.add(context.getString(R.string.cert_weight));
            keyList.add(context.getString(R.string.cert_clarity));
            keyList.add(context.getString(R.string.cert_color));
            keyList.add(context.getString(R.string.cert_cut));
            keyList.add(context.getString(R.string.cert_polish));
            keyList.add(context.getString(R.string.cert_symmetry));
            keyList.add(context.getString(R.string.cert_measurement));

            keyList.add(context.getString(R.string.cert_tableWidth));
            keyList.add(context.getString(R.string.cert_crownHeight));
            keyList.add(context.getString(R.string.cert_pavilionDepth));
            keyList.add(context.getString(R.string.cert_yaoLeng));
            keyList.add(context.getString(R.string.cert_totalDepth));
            keyList.add(context.getString(R.string.cert_cuelt));
            keyList.add(context.getString(R.string.cert_fluorescence));
            keyList.add(context.getString(R.string.cert_yaoMa));
            keyList.add(context.getString(R.string.cert_comment));
        }
        return keyList;
    }

    /**
     * Reads the fields of the items argument, not of this object. The cache is filled only once,
     * so a later call with a different items still returns the first set of values. Null fields go
     * in as null entries, which keeps the positions aligned with the labels.
     */
    public List<String> getValueList(IGI_Bean items) {
        if (valueList.size() == 0) {
            valueList.add(items.REPORTNUMBER);
            valueList.add(items.REPORTCITYDATE);
            valueList.add(items.DESCRIPTION);
            valueList.add(items.SHAPEANDCUT);
            valueList.add(items.CARATWEIGHT);
            valueList.add(items.CLARITYGRADE);
            valueList.add(items.COLORGRADE);
            valueList.add(items.CUTGRADE);
            valueList.add(items.POLISH);
            valueList.add(items.SYMMETRY);
            valueList.add(items.Measurements);
            valueList.add(items.TableSize);
            valueList.add(items.CrownHeightAngle);
            valueList.add(items.PavilionDepthAngle);
            valueList.add(items.GirdleThickness);
            valueList.add(items.TotalDepth);
            valueList.add(items.Culet);
            valueList.add(items.FLUORESCENCE);
            valueList.add(items.LASERSCRIBE);
            valueList.add(items.PingYu);
        }
        return valueList;
    }
}
