/*
 * Models a list response of stock rows, each carrying numeric codes for category and shape and
 * string codes for size, color and clarity. getParcelInfo turns one row into a readable one-line
 * summary by looking those codes up in option maps from OptionUtil and in string resources. The
 * outer class and its rows both implement Serializable, so a response and its rows can go through
 * Java serialization together.
 */
package com.pritania.app.models;

import android.content.Context;

import com.pritania.app.R;
import com.pritania.app.utils.OptionUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaoHuoBean implements Serializable {

    public String     msg;
    public int        records;
    public boolean    result;
    public List<RowsEntity> rows;

    /**
     * Declared as an inner class, so each row holds a reference to an enclosing BaoHuoBean
     * instance.
     */
    public class RowsEntity implements Serializable {
        public String    Clarity;
        public String    ClarityDesc;
        public String    Images;
        public int       Category;
        public String    ColorDesc;
        public double    Weight;
        public double    Price;
        public String    Place;
        public int       Shape;
        public String    Descript;
        public String    SizeDesc;
        public String    Supplier;
        public String    UpdateTime;
        public String    Color;
        public int       ID;
        public String    Intensity;
        public String    IntensityDesc;
        public String    Size;
        public String    WeightDesc;
        public int       OnShelves;
        public String    InsertTime;
        public String    OriginSN;
        public String    ShortName;

        /**
         * Only calls the Object version, so the result is the class name and hash code, not any
         * field value.
         */
        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Builds type, shape, size, color and clarity in that order, with one space after the type
         * and two spaces between the later parts; a code missing from its map shows up as the word
         * null.
         */
        public String getParcelInfo(Context context) {
            Map<String, String> parcleShapeMap = OptionUtil.getInstance(context).getParcleShapeMapCN();
            Map<String, String> optionsMap = OptionUtil.getInstance(context).getOptionMapCN();
            String type = null;
            // The shape map is keyed by text, so an int Shape of 3 is looked up as the key "3".
            String shapeDesc = parcleShapeMap.get(Shape + "");
            // Only categories 1 and 2 get a resource label; any other value leaves type null, and
            // the summary then begins with null.
            if (Category == 1) {
                type = context.getString(R.string.WhiteDiamond);
            } else if (Category == 2) {
                type = context.getString(R.string.ColorDiamond);
            }
            // Appending "" turns a null code into the key "null" rather than passing a null key to
            // the map.
            String size = optionsMap.get(Size + "");
            String color = optionsMap.get(Color + "");
            String clarity = optionsMap.get(Clarity + "");

            return type + " " + shapeDesc + "  " + size + "  " + color + "  " + clarity;
        }
    }

}
