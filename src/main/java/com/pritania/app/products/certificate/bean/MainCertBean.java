/*
 * Holds certificate records for several grading labs as inner classes of a holder that owns an
 * Android Context. Callers assign each record's public string fields, then call getKeyList for
 * labels and getValueList for values. The two lists line up by index, so label i names value i,
 * e.g. for a table of rows. Each list is built on the first call that finds it empty and the same
 * object is returned after that. The first seven record classes read their labels from string
 * resources through the holder's context; the other twelve use fixed Chinese literals.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainCertBean implements Serializable {
    /**
     * Read only by the getKeyList methods of AGS_Bean, GRS_Bean, EGL_AE_Bean, EGL_HK_Bean,
     * EGL_USA_Bean, Gubelin_Bean and LOTUS_Bean. A null here fails only when one of those builds
     * its labels, not at construction.
     */
    private Context context;

    /**
     * Stores the context without checking it. Records created through this instance, as holder.new
     * AGS_Bean(), use it later, when their key list is first filled.
     */
    public MainCertBean(Context context) {
        this.context = context;
    }

    /**
     * Record of 22 string fields, filled by direct assignment. As a non-static inner class it can
     * only be created through a MainCertBean instance, whose context supplies its labels.
     */
    public class AGS_Bean {
        public String comment;
        public String number;
        public String certType;
        public String shape;
        public String weight;
        public String measurement;
        public String color;
        public String clarity;
        public String cut;
        public String polish;
        public String symmetry;
        public String fluorescence;
        public String xingXiao;
        public String totalDepth;
        public String tableWidth;
        public String pavilionDepth;
        public String crawnAngle;
        public String crawnHeight;
        public String cuelt;
        public String yaoLeng;
        public String pavilionAngle;
        public String lowerGirdleLength;

        /**
         * Label cache. It stays empty until getKeyList runs. Because it is public, outside code
         * that clears it makes the next getKeyList call build it again.
         */
        public List<String> keyList = new ArrayList<>();
        /**
         * Value cache filled by getValueList. The emptiness check in that method is the only
         * trigger for a refill, so clearing this list is the way to pick up changed fields.
         */
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 22 labels from string resources in the order getValueList appends fields, so index
         * 0 is the number label and index 21 the comment label. Context.getString resolves each
         * label in the context's current locale. Because the list is kept, labels stay in the
         * locale of the first call.
         */
        public List<String> getKeyList() {

            // Only size zero starts a fill. A list that outside code has shortened but not
            // emptied, for example to 3 items, is returned as it is and stays out of step with
            // valueList.
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_certType));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_symmetry));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_xingXiao));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_pavilionDepth));
                keyList.add(context.getString(R.string.cert_crownAngle));
                keyList.add(context.getString(R.string.cert_crownHeight));
                keyList.add(context.getString(R.string.cert_cuelt));
                keyList.add(context.getString(R.string.cert_yaoLeng));
                keyList.add(context.getString(R.string.cert_pavilionAngle));
                keyList.add(context.getString(R.string.cert_lowerGirdleLength));
                keyList.add(context.getString(R.string.cert_comment));
            }

            return keyList;
        }

        /**
         * Copies fields from the argument, not from this record, into this record's list; the
         * usual call is bean.getValueList(bean). Only a call that finds the list empty copies
         * anything. After that, changed fields or a different argument return the first snapshot
         * until the list is cleared.
         */
        public List<String> getValueList(AGS_Bean ags_bean) {
            if (valueList.size() == 0) {
                // A field never assigned is still null and goes in as a null entry, since
                // ArrayList accepts nulls. The list therefore always has 22 items and stays
                // aligned with the labels.
                valueList.add(ags_bean.number);
                valueList.add(ags_bean.certType);
                valueList.add(ags_bean.shape);
                valueList.add(ags_bean.weight);
                valueList.add(ags_bean.measurement);
                valueList.add(ags_bean.color);
                valueList.add(ags_bean.clarity);
                valueList.add(ags_bean.cut);
                valueList.add(ags_bean.polish);
                valueList.add(ags_bean.symmetry);
                valueList.add(ags_bean.fluorescence);
                valueList.add(ags_bean.xingXiao);
                valueList.add(ags_bean.totalDepth);
                valueList.add(ags_bean.tableWidth);
                valueList.add(ags_bean.pavilionDepth);
                valueList.add(ags_bean.crawnAngle);
                valueList.add(ags_bean.crawnHeight);
                valueList.add(ags_bean.cuelt);
                valueList.add(ags_bean.yaoLeng);
                valueList.add(ags_bean.pavilionAngle);
                valueList.add(ags_bean.lowerGirdleLength);
                // comment is declared first but appended last, at index 21, beside the
                // cert_comment label. The append order, not the field order, decides which label a
                // value sits under.
                valueList.add(ags_bean.comment);
            }

            return valueList;
        }
    }

    /**
     * Record of 11 string fields with resource labels. It must be created through a holder whose
     * context is set before getKeyList is called.
     */
    public class GRS_Bean {
        public String number;
        public String date;
        public String object;
        public String result;
        public String weight;
        public String measurement;
        public String cut;
        public String shape;
        public String color;
        public String comments;
        public String place;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 11 labels on the first call with an empty cache. The last two are cert_comment at
         * index 9 and cert_origin at index 10, which getValueList fills with comments and place.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_object));
                keyList.add(context.getString(R.string.cert_result));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_comment));
                keyList.add(context.getString(R.string.cert_origin));

            }
            return keyList;
        }

        /**
         * Takes values from the argument in declaration order, so index i here matches the label
         * at index i. A repeat call returns the first snapshot even if number or result has since
         * changed.
         */
        public List<String> getValueList(GRS_Bean grs_bean) {
            if (valueList.size() == 0) {
                valueList.add(grs_bean.number);
                valueList.add(grs_bean.date);
                valueList.add(grs_bean.object);
                valueList.add(grs_bean.result);
                valueList.add(grs_bean.weight);
                valueList.add(grs_bean.measurement);
                valueList.add(grs_bean.cut);
                valueList.add(grs_bean.shape);
                valueList.add(grs_bean.color);
                valueList.add(grs_bean.comments);
                // place is appended last, at index 10, and so appears beside the cert_origin
                // label.
                valueList.add(grs_bean.place);
            }
            return valueList;
        }
    }

    /**
     * Record of 17 string fields with resource labels. girdle and comments are declared first but
     * appended last, so the declaration order does not show the display order.
     */
    public class EGL_AE_Bean {
        public String girdle;
        public String comments;
        public String number;
        public String date;
        public String shape;
        public String weight;
        public String measurement;
        public String color;
        public String clarity;
        public String polish;
        public String symmetry;
        public String fluorescence;
        public String totalDepth;
        public String tableWidth;
        public String crownHeight;
        public String pavilionDepth;
        public String proportion;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 17 labels once. Index 15 holds the cert_yaoLeng resource and index 16
         * cert_comment. Nothing here checks that the count matches getValueList; adding a label
         * without a value shifts every later pairing.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_symmetry));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_crownHeight));
                keyList.add(context.getString(R.string.cert_pavilionDepth));
                keyList.add(context.getString(R.string.cert_proportion));
                keyList.add(context.getString(R.string.cert_yaoLeng));
                keyList.add(context.getString(R.string.cert_comment));

            }
            return keyList;
        }

        /**
         * Copies 17 fields from the argument on the first call with an empty cache. The result is
         * shared with every later caller of this record's getValueList.
         */
        public List<String> getValueList(EGL_AE_Bean egl_bean) {
            if (valueList.size() == 0) {
                valueList.add(egl_bean.number);
                valueList.add(egl_bean.date);
                valueList.add(egl_bean.shape);
                valueList.add(egl_bean.weight);
                valueList.add(egl_bean.measurement);
                valueList.add(egl_bean.color);
                valueList.add(egl_bean.clarity);
                valueList.add(egl_bean.polish);
                valueList.add(egl_bean.symmetry);
                valueList.add(egl_bean.fluorescence);
                valueList.add(egl_bean.totalDepth);
                valueList.add(egl_bean.tableWidth);
                valueList.add(egl_bean.crownHeight);
                valueList.add(egl_bean.pavilionDepth);
                valueList.add(egl_bean.proportion);
                // girdle goes in at index 15, so it is shown beside the cert_yaoLeng label built
                // at the same position.
                valueList.add(egl_bean.girdle);
                valueList.add(egl_bean.comments);
            }
            return valueList;
        }
    }

    /**
     * Record of 16 string fields with resource labels. reportType and girdle are the two fields
     * whose names differ from the labels they are paired with.
     */
    public class EGL_HK_Bean {
        public String number;
        public String reportType;
        public String date;
        public String shape;
        public String weight;
        public String measurement;
        public String color;
        public String clarity;
        public String polish;
        public String symmetry;
        public String fluorescence;
        public String totalDepth;
        public String tableWidth;
        public String crownHeight;
        public String pavilionHeight;
        public String girdle;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 16 labels once. Index 1 uses the cert_certType resource, and index 15 the
         * cert_yaoLeng resource.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_certType));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_symmetry));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_crownHeight));
                keyList.add(context.getString(R.string.cert_pavilionHeight));
                keyList.add(context.getString(R.string.cert_yaoLeng));

            }
            return keyList;
        }

        /**
         * Appends 16 fields from the argument in declaration order. For example, reportType lands
         * at index 1 under the cert_certType label.
         */
        public List<String> getValueList(EGL_HK_Bean egl_bean) {
            if (valueList.size() == 0) {
                valueList.add(egl_bean.number);
                valueList.add(egl_bean.reportType);
                valueList.add(egl_bean.date);
                valueList.add(egl_bean.shape);
                valueList.add(egl_bean.weight);
                valueList.add(egl_bean.measurement);
                valueList.add(egl_bean.color);
                valueList.add(egl_bean.clarity);
                valueList.add(egl_bean.polish);
                valueList.add(egl_bean.symmetry);
                valueList.add(egl_bean.fluorescence);
                valueList.add(egl_bean.totalDepth);
                valueList.add(egl_bean.tableWidth);
                valueList.add(egl_bean.crownHeight);
                valueList.add(egl_bean.pavilionHeight);
                // girdle is appended last, at index 15, beside cert_yaoLeng.
                valueList.add(egl_bean.girdle);
            }
            return valueList;
        }
    }

    /**
     * Record of 18 string fields with resource labels. Unlike the other resource-labelled records
     * it has no date field, and measurement comes before weight.
     */
    public class EGL_USA_Bean {
        public String number;
        public String shape;
        public String measurement;
        public String weight;
        public String color;
        public String clarity;
        public String cut;
        public String polish;
        public String symmetry;
        public String fluorescence;
        public String culet;
        public String totalDepth;
        public String tableWidth;
        public String crownAngle;
        public String crownHeight;
        public String pavilionAngle;
        public String pavilionDepth;
        public String girdle;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 18 labels once. Index 10 uses the cert_cuelt resource, which getValueList pairs
         * with the culet field, and index 17 uses cert_yaoLeng.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_symmetry));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_cuelt));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_crownAngle));
                keyList.add(context.getString(R.string.cert_crownHeight));
                keyList.add(context.getString(R.string.cert_pavilionAngle));
                keyList.add(context.getString(R.string.cert_pavilionDepth));
                keyList.add(context.getString(R.string.cert_yaoLeng));

            }
            return keyList;
        }

        /**
         * Appends 18 fields from the argument in declaration order. For example, culet lands at
         * index 10 and girdle at index 17, beside the labels at those positions.
         */
        public List<String> getValueList(EGL_USA_Bean egl_bean) {
            if (valueList.size() == 0) {
                valueList.add(egl_bean.number);
                valueList.add(egl_bean.shape);
                valueList.add(egl_bean.measurement);
                valueList.add(egl_bean.weight);
                valueList.add(egl_bean.color);
                valueList.add(egl_bean.clarity);
                valueList.add(egl_bean.cut);
                valueList.add(egl_bean.polish);
                valueList.add(egl_bean.symmetry);
                valueList.add(egl_bean.fluorescence);
                valueList.add(egl_bean.culet);
                valueList.add(egl_bean.totalDepth);
                valueList.add(egl_bean.tableWidth);
                valueList.add(egl_bean.crownAngle);
                valueList.add(egl_bean.crownHeight);
                valueList.add(egl_bean.pavilionAngle);
                valueList.add(egl_bean.pavilionDepth);
                valueList.add(egl_bean.girdle);
            }
            return valueList;
        }
    }

    /**
     * Record of 14 string fields with resource labels. species and variety are declared after item
     * but appended before it, so the display order comes from the getters.
     */
    public class Gubelin_Bean {
        public String number;
        public String date;
        public String shape;
        public String weight;
        public String measurement;
        public String color;
        public String cut;
        public String transparency;
        public String item;
        public String species;
        public String variety;
        public String comment;
        public String condition;
        public String place;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 14 labels once. cert_origin at index 12 is paired with the place field, and
         * cert_comment at index 13 with comment.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_transparency));
                keyList.add(context.getString(R.string.cert_species));
                keyList.add(context.getString(R.string.cert_variety));
                keyList.add(context.getString(R.string.cert_item));
                keyList.add(context.getString(R.string.cert_condition));
                keyList.add(context.getString(R.string.cert_origin));
                keyList.add(context.getString(R.string.cert_comment));

            }
            return keyList;
        }

        /**
         * Appends in an order that differs from the declarations: item goes to index 10 after
         * species and variety, then condition, place and comment fill indexes 11 to 13.
         */
        public List<String> getValueList(Gubelin_Bean gubelin_bean) {
            if (valueList.size() == 0) {
                valueList.add(gubelin_bean.number);
                valueList.add(gubelin_bean.date);
                valueList.add(gubelin_bean.shape);
                valueList.add(gubelin_bean.weight);
                valueList.add(gubelin_bean.measurement);
                valueList.add(gubelin_bean.color);
                valueList.add(gubelin_bean.cut);
                valueList.add(gubelin_bean.transparency);
                valueList.add(gubelin_bean.species);
                valueList.add(gubelin_bean.variety);
                valueList.add(gubelin_bean.item);
                valueList.add(gubelin_bean.condition);
                valueList.add(gubelin_bean.place);
                valueList.add(gubelin_bean.comment);
            }
            return valueList;
        }
    }

    /**
     * Record of 18 string fields with resource labels. colorType and award are shown under the
     * lab-specific labels cert_lotusColorType and cert_lotusAward.
     */
    public class LOTUS_Bean {
        public String number;
        public String date;
        public String shape;
        public String weight;
        public String measurement;
        public String color;
        public String colorType;
        public String cut;
        public String identity;
        public String crown;
        public String transparency;
        public String pavilion;
        public String saturation;
        public String item;
        public String award;
        public String place;
        public String tone;
        public String enhancements;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Builds 18 labels once from resources. Indexes 6, 14 and 15 hold cert_lotusColorType,
         * cert_lotusAward and cert_origin.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_lotusColorType));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_identity));
                keyList.add(context.getString(R.string.cert_crown));
                keyList.add(context.getString(R.string.cert_transparency));
                keyList.add(context.getString(R.string.cert_pavilion));
                keyList.add(context.getString(R.string.cert_saturation));
                keyList.add(context.getString(R.string.cert_item));
                keyList.add(context.getString(R.string.cert_lotusAward));
                keyList.add(context.getString(R.string.cert_origin));
                keyList.add(context.getString(R.string.cert_tone));
                keyList.add(context.getString(R.string.cert_enhancements));

            }
            return keyList;
        }

        /**
         * Appends all 18 fields from the argument in declaration order. For example, place goes to
         * index 15 under the cert_origin label.
         */
        public List<String> getValueList(LOTUS_Bean lotus_bean) {
            if (valueList.size() == 0) {
                valueList.add(lotus_bean.number);
                valueList.add(lotus_bean.date);
                valueList.add(lotus_bean.shape);
                valueList.add(lotus_bean.weight);
                valueList.add(lotus_bean.measurement);
                valueList.add(lotus_bean.color);
                valueList.add(lotus_bean.colorType);
                valueList.add(lotus_bean.cut);
                valueList.add(lotus_bean.identity);
                valueList.add(lotus_bean.crown);
                valueList.add(lotus_bean.transparency);
                valueList.add(lotus_bean.pavilion);
                valueList.add(lotus_bean.saturation);
                valueList.add(lotus_bean.item);
                valueList.add(lotus_bean.award);
                valueList.add(lotus_bean.place);
                valueList.add(lotus_bean.tone);
                valueList.add(lotus_bean.enhancements);
            }
            return valueList;
        }
    }

    /**
     * Record of 13 string fields whose labels are fixed Chinese strings. It never reads the
     * holder's context, so it works even when the holder was built with a null context. Its labels
     * do not follow the device locale.
     */
    public class CCGTC_Bean {
        public String number;
        public String name;
        public String mainName;
        public String totalWeight;
        public String color;
        public String refractivity;
        public String density;
        public String magnification;
        public String remarks;
        public String standard;
        public String verifier;
        public String investigator;
        public String date;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 13 literal labels once, in the order getValueList appends fields. "总重量" sits at
         * index 2 and "主石名称" at index 3.
         */
        public List<String> getKeyList() {

            if (keyList.size() == 0) {
                keyList.add("检测编号");
                keyList.add("饰品名称");
                keyList.add("总重量");
                keyList.add("主石名称");
                keyList.add("颜色");
                keyList.add("密度");
                keyList.add("折射率");
                keyList.add("放大检查");
                keyList.add("备注");
                keyList.add("检测标准");
                keyList.add("鉴定师");
                keyList.add("审查人");
                keyList.add("日期");

            }

            return keyList;
        }

        /**
         * Append order differs from declaration order. totalWeight goes before mainName, and
         * density before refractivity, to match the labels at indexes 2 to 3 and 5 to 6.
         */
        public List<String> getValueList(CCGTC_Bean cgjc_bean) {
            if (valueList.size() == 0) {
                valueList.add(cgjc_bean.number);
                valueList.add(cgjc_bean.name);
                valueList.add(cgjc_bean.totalWeight);
                valueList.add(cgjc_bean.mainName);
                valueList.add(cgjc_bean.color);
                valueList.add(cgjc_bean.density);
                valueList.add(cgjc_bean.refractivity);
                valueList.add(cgjc_bean.magnification);
                valueList.add(cgjc_bean.remarks);
                valueList.add(cgjc_bean.standard);
                // verifier is appended before investigator, so it appears under "鉴定师" at index 10
                // and investigator under "审查人" at index 11.
                valueList.add(cgjc_bean.verifier);
                valueList.add(cgjc_bean.investigator);
                valueList.add(cgjc_bean.date);

            }

            return valueList;

        }
    }

    /**
     * Record of 11 string fields with fixed Chinese labels. The context is not used, and the
     * fields are appended in the order they are declared.
     */
    public class GGC_Bean {
        public String number;
        public String name;
        public String shape;
        public String totalWeight;
        public String density;
        public String refractivity;
        public String surface;
        public String optical;
        public String specialCheck;
        public String standard;
        public String remarks;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 11 literal labels on the first call with an empty cache. "依据标准" at index 9 pairs
         * with standard and "备注" at index 10 with remarks.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("编号");
                keyList.add("名称");
                keyList.add("形状");
                keyList.add("总质量");
                keyList.add("密度");
                keyList.add("折射率");
                keyList.add("外观特征");
                keyList.add("光泽特征");
                keyList.add("特殊检查");
                keyList.add("依据标准");
                keyList.add("备注");
            }
            return keyList;
        }

        /**
         * Copies the argument's 11 fields into this record's list once. Later calls return that
         * same list, whatever the fields hold by then.
         */
        public List<String> getValueList(GGC_Bean ggc_bean) {
            if (valueList.size() == 0) {
                valueList.add(ggc_bean.number);
                valueList.add(ggc_bean.name);
                valueList.add(ggc_bean.shape);
                valueList.add(ggc_bean.totalWeight);
                valueList.add(ggc_bean.density);
                valueList.add(ggc_bean.refractivity);
                valueList.add(ggc_bean.surface);
                valueList.add(ggc_bean.optical);
                valueList.add(ggc_bean.specialCheck);
                valueList.add(ggc_bean.standard);
                valueList.add(ggc_bean.remarks);
            }
            return valueList;
        }
    }

    /**
     * Record of 9 string fields with fixed Chinese labels, ending with result, whose label is
     * "鉴定结果".
     */
    public class CGJC_Bean {
        public String number;
        public String name;
        public String shape;
        public String color;
        public String totalWeight;
        public String metal;
        public String magnification;
        public String remarks;
        public String result;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 9 literal labels once. "镶嵌金属" at index 5 heads the metal field.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("饰品名称");
                keyList.add("形状");
                keyList.add("颜色");
                keyList.add("总质量");
                keyList.add("镶嵌金属");
                keyList.add("放大检查");
                keyList.add("备注");
                keyList.add("鉴定结果");
            }
            return keyList;
        }

        /**
         * Appends 9 fields from the argument in declaration order, so index 8 holds result.
         */
        public List<String> getValueList(CGJC_Bean cgjc_bean) {
            if (valueList.size() == 0) {
                valueList.add(cgjc_bean.number);
                valueList.add(cgjc_bean.name);
                valueList.add(cgjc_bean.shape);
                valueList.add(cgjc_bean.color);
                valueList.add(cgjc_bean.totalWeight);
                valueList.add(cgjc_bean.metal);
                valueList.add(cgjc_bean.magnification);
                valueList.add(cgjc_bean.remarks);
                valueList.add(cgjc_bean.result);
            }
            return valueList;
        }
    }

    /**
     * Record of 8 string fields with fixed Chinese labels. code sits third, under "校验码".
     */
    public class NJQSIC_Bean {
        public String number;
        public String result;
        public String code;
        public String color;
        public String totalWeight;
        public String magnification;
        public String remarks;
        public String standard;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 8 literal labels once. The blank line inside the block does not affect the count;
         * "备注" is at index 6.
         */
        public List<String> getKeyList() {

            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("鉴定结论");
                keyList.add("校验码");
                keyList.add("主石颜色");
                keyList.add("总质量");
                keyList.add("放大检查");

                keyList.add("备注");
                keyList.add("检测依据");
            }

            return keyList;
        }

        /**
         * Appends 8 fields from the argument in declaration order. remarks lands at index 6 to
         * match the label list.
         */
        public List<String> getValueList(NJQSIC_Bean nsic_bean) {
            if (valueList.size() == 0) {
                valueList.add(nsic_bean.number);
                valueList.add(nsic_bean.result);
                valueList.add(nsic_bean.code);
                valueList.add(nsic_bean.color);
                valueList.add(nsic_bean.totalWeight);
                valueList.add(nsic_bean.magnification);

                valueList.add(nsic_bean.remarks);
                valueList.add(nsic_bean.standard);
            }

            return valueList;

        }
    }

    /**
     * Record of 9 string fields with fixed Chinese labels. purity is shown under "托架纯度", and code
     * comes last under "查询码".
     */
    public class NGSTC_Bean {
        public String number;
        public String name;
        public String totalWeight;
        public String shape;
        public String color;
        public String magnification;
        public String purity;
        public String remarks;
        public String code;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 9 literal labels once. Index 8 holds "查询码" for the code field.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("检测编号");
                keyList.add("饰品名称");
                keyList.add("总重量");
                keyList.add("形状");
                keyList.add("颜色");
                keyList.add("放大检查");
                keyList.add("托架纯度");
                keyList.add("备注");
                keyList.add("查询码");
            }

            return keyList;

        }

        /**
         * Appends the argument's 9 fields in declaration order. For example, purity goes to index
         * 6 and code to index 8.
         */
        public List<String> getValueList(NGSTC_Bean gstc_bean) {
            if (valueList.size() == 0) {

                valueList.add(gstc_bean.number);
                valueList.add(gstc_bean.name);
                valueList.add(gstc_bean.totalWeight);
                valueList.add(gstc_bean.shape);
                valueList.add(gstc_bean.color);
                valueList.add(gstc_bean.magnification);
                valueList.add(gstc_bean.purity);
                valueList.add(gstc_bean.remarks);
                valueList.add(gstc_bean.code);
            }

            return valueList;

        }
    }

    /**
     * Record of 13 string fields with fixed Chinese labels. code is the second value, shown under
     * "验证码".
     */
    public class NGDTC_Bean {
        public String number;
        public String code;
        public String name;//饰品名称
        public String totalWeight;
        public String shape;//形状
        public String color;
        public String clarity;//净度
        public String table;//台宽比
        public String pavilion;//亭深比
        public String metalCheck;//贵金属检测
        public String remarks;//备注
        public String verifier;//鉴定人
        public String investigator;//批准人


        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 13 literal labels once. The order matches the field comments, with "证书号" first and
         * "验证码" second.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书号");
                keyList.add("验证码");
                keyList.add("饰品名称");
                keyList.add("总质量");
                keyList.add("形状");
                keyList.add("颜色");
                keyList.add("净度");
                keyList.add("台宽比");
                keyList.add("亭深比");
                keyList.add("贵金属检测");
                keyList.add("备注");
                keyList.add("鉴定人");
                keyList.add("批准人");

            }
            return keyList;
        }

        /**
         * Appends 13 fields from the argument in declaration order. verifier ends at index 11 and
         * investigator at index 12.
         */
        public List<String> getValueList(NGDTC_Bean ngdtc_bean) {
            if (valueList.size() == 0) {

                valueList.add(ngdtc_bean.number);
                valueList.add(ngdtc_bean.code);
                valueList.add(ngdtc_bean.name);
                valueList.add(ngdtc_bean.totalWeight);
                valueList.add(ngdtc_bean.shape);
                valueList.add(ngdtc_bean.color);
                valueList.add(ngdtc_bean.clarity);
                valueList.add(ngdtc_bean.table);
                valueList.add(ngdtc_bean.pavilion);
                valueList.add(ngdtc_bean.metalCheck);
                valueList.add(ngdtc_bean.remarks);
                valueList.add(ngdtc_bean.verifier);
                valueList.add(ngdtc_bean.investigator);
            }

            return valueList;

        }
    }

    /**
     * Record of 6 string fields with fixed Chinese labels. It has no number field, so index 0 of
     * both lists is the result.
     */
    public class BEIDA_Bean {
        public String result;
        public String surface;
        public String totalWeight;
        public String observation;
        public String otherStone;
        public String other;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 6 literal labels once, starting with "鉴定结果" for result and ending with "其它" for
         * other.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("鉴定结果");
                keyList.add("外观");
                keyList.add("总重");
                keyList.add("放大观察");
                keyList.add("配石");
                keyList.add("其它");

            }
            return keyList;
        }

        /**
         * Appends the argument's 6 fields in declaration order. otherStone at index 4 pairs with
         * "配石".
         */
        public List<String> getValueList(BEIDA_Bean beida_bean) {

            if (valueList.size() == 0) {

                valueList.add(beida_bean.result);
                valueList.add(beida_bean.surface);
                valueList.add(beida_bean.totalWeight);
                valueList.add(beida_bean.observation);
                valueList.add(beida_bean.otherStone);
                valueList.add(beida_bean.other);
            }

            return valueList;

        }
    }

    /**
     * Record of 7 string fields with fixed Chinese labels. character is shown under "光性特征".
     */
    public class GTC_Bean {
        public String number;
        public String result;
        public String totalWeight;
        public String character;
        public String absorptionSpectrum;
        public String magnification;
        public String comment;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 7 literal labels once. "评语" at index 6 pairs with comment.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("检测结果");
                keyList.add("总质量");
                keyList.add("光性特征");
                keyList.add("吸收光谱");
                keyList.add("放大检查");
                keyList.add("评语");

            }
            return keyList;
        }

        /**
         * Appends the argument's 7 fields in declaration order. absorptionSpectrum lands at index
         * 4.
         */
        public List<String> getValueList(GTC_Bean gtc_bean) {
            if (valueList.size() == 0) {
                valueList.add(gtc_bean.number);
                valueList.add(gtc_bean.result);
                valueList.add(gtc_bean.totalWeight);
                valueList.add(gtc_bean.character);
                valueList.add(gtc_bean.absorptionSpectrum);
                valueList.add(gtc_bean.magnification);
                valueList.add(gtc_bean.comment);
            }


            return valueList;

        }
    }

    /**
     * Record of 10 string fields with fixed Chinese labels. Two labels carry units, grams and
     * grams per cubic centimetre, which the stored values do not.
     */
    public class GIB_Bean {
        public String number;
        public String totalWeight;
        public String shape;
        public String refractivity;
        public String density;
        public String opticalCharacteristics;
        public String magnification;
        public String metalCheck;
        public String remarks;
        public String result;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 10 literal labels once. "总质量(g)" at index 1 and "密度(g/cm3)" at index 4 head
         * totalWeight and density, so callers supply bare numbers there.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("总质量(g)");
                keyList.add("琢形");
                keyList.add("折射率");
                keyList.add("密度(g/cm3)");
                keyList.add("光学特性");
                keyList.add("放大检查");
                keyList.add("贵金属检测");
                keyList.add("备注");
                keyList.add("鉴定结果");

            }
            return keyList;
        }

        /**
         * Appends the argument's 10 fields in declaration order, ending with result at index 9.
         */
        public List<String> getValueList(GIB_Bean gib_bean) {
            if (valueList.size() == 0) {
                valueList.add(gib_bean.number);
                valueList.add(gib_bean.totalWeight);
                valueList.add(gib_bean.shape);
                valueList.add(gib_bean.refractivity);
                valueList.add(gib_bean.density);
                valueList.add(gib_bean.opticalCharacteristics);
                valueList.add(gib_bean.magnification);
                valueList.add(gib_bean.metalCheck);
                valueList.add(gib_bean.remarks);
                valueList.add(gib_bean.result);

            }


            return valueList;

        }
    }

    /**
     * Record of 13 string fields with fixed Chinese labels. investigator is declared before
     * verifier, but the getters place verifier first.
     */
    public class CQT_Bean {
        public String number;
        public String result;
        public String totalWeight;
        public String shape;
        public String color;
        public String refractivity;
        public String density;
        public String magnification;
        public String specialCheck;
        public String tuoZhu;
        public String remarks;
        public String investigator;
        public String verifier;


        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 13 literal labels once. "鉴定者" is at index 11 and "审核者" at index 12.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("检验结论");
                keyList.add("总质量");
                keyList.add("形状/规格");
                keyList.add("颜色");
                keyList.add("折射率");
                keyList.add("密度");
                keyList.add("放大检查");
                keyList.add("特殊检查");
                keyList.add("托注");
                keyList.add("备注");
                keyList.add("鉴定者");
                keyList.add("审核者");

            }
            return keyList;
        }

        /**
         * Appends fields in declaration order except the last two. verifier goes to index 11 under
         * "鉴定者" and investigator to index 12 under "审核者".
         */
        public List<String> getValueList(CQT_Bean cqt_bean) {
            if (valueList.size() == 0) {
                valueList.add(cqt_bean.number);
                valueList.add(cqt_bean.result);
                valueList.add(cqt_bean.totalWeight);
                valueList.add(cqt_bean.shape);
                valueList.add(cqt_bean.color);
                valueList.add(cqt_bean.refractivity);
                valueList.add(cqt_bean.density);
                valueList.add(cqt_bean.magnification);
                valueList.add(cqt_bean.specialCheck);
                valueList.add(cqt_bean.tuoZhu);
                valueList.add(cqt_bean.remarks);
                valueList.add(cqt_bean.verifier);
                valueList.add(cqt_bean.investigator);

            }


            return valueList;

        }
    }

    /**
     * Record of 7 string fields with fixed Chinese labels. code is declared sixth but displayed
     * second.
     */
    public class GDTC_Bean {
        public String number;
        public String result;
        public String totalWeight;
        public String shape;
        public String color;
        public String code;
        public String material;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 7 literal labels once. "识别码" at index 1 heads code, and "检验结果" at index 2 heads
         * result.
         */
        public List<String> getKeyList() {
            if (keyList.size() == 0) {
                keyList.add("证书编号");
                keyList.add("识别码");
                keyList.add("检验结果");
                keyList.add("总质量");
                keyList.add("形状");
                keyList.add("颜色");
                keyList.add("镶嵌材料");
            }
            return keyList;
        }

        /**
         * Appends code right after number so that it lands at index 1. result moves to index 2 and
         * material stays last at index 6.
         */
        public List<String> getValueList(GDTC_Bean gdtc_bean) {
            if (valueList.size() == 0) {
                valueList.add(gdtc_bean.number);
                valueList.add(gdtc_bean.code);
                valueList.add(gdtc_bean.result);
                valueList.add(gdtc_bean.totalWeight);
                valueList.add(gdtc_bean.shape);
                valueList.add(gdtc_bean.color);
                valueList.add(gdtc_bean.material);
            }
            return valueList;

        }
    }


    /**
     * Record of 11 string fields with fixed Chinese labels. Like BEIDA_Bean it has no number
     * field, so the result comes first.
     */
    public class GIC_Bean {
        public String result;
        public String totalWeight;
        public String shape;
        public String color;
        public String surface;
        public String framework;
        public String refractivity;
        public String relativeDensity;
        public String otherAssays;
        public String verifier;
        public String investigator;

        public List<String> keyList = new ArrayList<>();
        public List<String> valueList = new ArrayList<>();

        /**
         * Adds 11 literal labels once. "相对密度" at index 7 heads relativeDensity, and "其它检验" at
         * index 8 heads otherAssays.
         */
        public List<String> getKeyList() {

            if (keyList.size() == 0) {
                keyList.add("检验结论");
                keyList.add("总质量");
                keyList.add("形状");
                keyList.add("颜色");
                keyList.add("外观特征");
                keyList.add("结构特征");
                keyList.add("折射率");
                keyList.add("相对密度");
                keyList.add("其它检验");
                keyList.add("鉴定者");
                keyList.add("审查者");
            }

            return keyList;
        }

        /**
         * Appends the argument's 11 fields in declaration order. verifier at index 9 pairs with
         * "鉴定者" and investigator at index 10 with "审查者".
         */
        public List<String> getValueList(GIC_Bean gic_bean) {
            if (valueList.size() == 0) {
                valueList.add(gic_bean.result);
                valueList.add(gic_bean.totalWeight);
                valueList.add(gic_bean.shape);
                valueList.add(gic_bean.color);
                valueList.add(gic_bean.surface);
                valueList.add(gic_bean.framework);
                valueList.add(gic_bean.refractivity);
                valueList.add(gic_bean.relativeDensity);
                valueList.add(gic_bean.otherAssays);
                valueList.add(gic_bean.verifier);
                valueList.add(gic_bean.investigator);

            }

            return valueList;

        }
    }


}
