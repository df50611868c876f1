/*
 * Holds an EGL USA certificate response: result and PDF flags plus a DataEntity split into report
 * number, comments, characteristics, observations and proportions. The non-static inner class
 * EGL_USA_Bean flattens that data for display. It reads the outer instance's data field, so it
 * must be created as outerInstance.new EGL_USA_Bean(context). Its getValueList and getKeyList each
 * fill a cached list once with 19 entries in matching order, so value i pairs with label i.
 * getValueList needs data and its characteristics, observations and proportions objects non-null,
 * or it throws NullPointerException.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class USA_EGL_Bean  implements Serializable{


    public DataEntity data;
    public boolean is_pdf_available;
    public boolean result;

    public DataEntity getData() {
        return data;
    }

    /**
     * All fields are public and mostly set directly. Only getCharacteristics has an accessor.
     */
    public static class DataEntity implements Serializable {

        public String reportNumber;
        public String comments;
        public CharacteristicsEntity characteristics;
        public ObservationsEntity observations;
        public ProportionsEntity proportions;


        public CharacteristicsEntity getCharacteristics() {
            return characteristics;
        }

        public static class CharacteristicsEntity implements Serializable {

            public String color;
            public String clarity;
            public String shape;
            public String cutGrade;
            public String weight;

        }

        public static class ObservationsEntity implements Serializable {

            public String fluorescence;
            public String polish;
            public String symmetry;


        }

        public static class ProportionsEntity implements Serializable {

            public String crownAngle;
            public String pavilionAngle;
            public String girdle;
            public String measurements;
            public String depth;
            public String culet;
            public String crownHeight;
            public String table;
            public String pavilionDepth;

        }
    }

    /**
     * Not static, so each instance keeps a reference to the enclosing bean and reads its current
     * data.
     */
    public class EGL_USA_Bean {
        public List<String> keyList = new ArrayList<String>();
        public List<String> valueList = new ArrayList<String>();
        /**
         * Used only to read the label strings in getKeyList.
         */
        private Context context;

        public EGL_USA_Bean(Context context) {
            this.context = context;
        }

        /**
         * Adds 2 top-level values, 5 characteristics, 3 observations and 9 proportions, 19 in all,
         * only while the list is empty. After that the same list is returned even if data changes.
         */
        public List<String> getValueList() {
            if (valueList.size() == 0) {
                valueList.add(data.reportNumber);
                valueList.add(data.comments);

                valueList.add(data.characteristics.color);
                valueList.add(data.characteristics.clarity);
                valueList.add(data.characteristics.shape);
                valueList.add(data.characteristics.cutGrade);
                valueList.add(data.characteristics.weight);

                // Follows the label order (polish, fluorescence, symmetry), not the order the
                // fields are declared in, so each value lines up with its label.
                valueList.add(data.observations.polish);
                valueList.add(data.observations.fluorescence);
                valueList.add(data.observations.symmetry);

                // These nine must keep the same order as the last nine labels in getKeyList. For
                // example, depth pairs with cert_totalDepth and table pairs with cert_tableWidth.
                valueList.add(data.proportions.crownAngle);
                valueList.add(data.proportions.pavilionAngle);
                valueList.add(data.proportions.girdle);
                valueList.add(data.proportions.measurements);
                valueList.add(data.proportions.depth);
                valueList.add(data.proportions.culet);
                valueList.add(data.proportions.crownHeight);
                valueList.add(data.proportions.table);
                valueList.add(data.proportions.pavilionDepth);
            }
            return valueList;
        }

        /**
         * Builds the 19 labels in the same grouping as getValueList. Reordering one list without
         * the other mislabels the values.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_remarks));

                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_weight));

                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_symmetry));

                keyList.add(context.getString(R.string.cert_crownAngle));
                keyList.add(context.getString(R.string.cert_pavilionAngle));
                keyList.add(context.getString(R.string.cert_girdle));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_cuelt));
                keyList.add(context.getString(R.string.cert_crownHeight));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_pavilionDepth));
            }
            return keyList;
        }
    }

    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash form, with no field values.
        return super.toString();
    }


}
