package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a report lookup. Going by the sample above, a failed lookup has result false and the text
 * in msg, and data can then be absent. GIA_Bean_ reads data without a null check.
 */
public class GIA_Bean implements Serializable {
  //  {"result":false,"msg":"There was an error. Please check the report number key value pair."}

    /**
     * result : true
     * data : {"REPORT_NO":"6199707077","REPORT_TYPE":"GEMSTONE TYPE REPORT","REPORT_DT":"06-FEB-18","CUT_CODE":"BR","SHAPE":"Emerald","MEASUREMENTS":"9.26x6.69x5.64 mm","WEIGHT":"1.81","FLUORESCENCE_INTENSITY":"None","COLOR":"E","CLARITY":"SI1","POLISH":"Very Good","SYMMETRY":"Very Good","LENGTH_CODE":"5.64","WIDTH_CODE":"6.69","DEPTH_CODE":"No Data","DEPTH_PCT":"No Data","FLUO_INTENSITY_CODE":"N"}
     */

    public boolean result;
    public String msg;
    public DataEntity data;
    /**
     * These fields sit beside data at the top level of the response and stay null when absent.
     */
    public String report_number;
    public String cache_time;
    /**
     * certs_url, plots and props stay null, not empty, when the response leaves them out.
     */
    public List<String> certs_url;
    public boolean is_pdf_available;
    public List<String> plots;
    public List<String> props;

   /**
    * This is an inner, non-static class, so it must be created from a GIA_Bean instance, as in
    * bean.new GIA_Bean_(context), and it reads that instance's data field.
    */
   public class GIA_Bean_{
        /**
         * keyList and valueList are parallel: entry i of keyList labels entry i of valueList. Both
         * hold 26 entries, and an insertion in one needs an insertion at the same index in the
         * other.
         */
        public List<String> keyList=new ArrayList<>();
        public List<String> valueList=new ArrayList<>();

        private Context context;

        public GIA_Bean_(Context context) {
            this.context = context;
        }

        public List<String> getValueList(){
            // The list is filled only on the first call, while it is empty. Later calls return the
            // same list even if data has changed since.
            if(valueList.size()==0){

                // Every missing field is shown as "-" so that the row count and the positions stay
                // fixed.
                valueList.add(data.REPORT_NO!=null?data.REPORT_NO:"-");
                valueList.add(data.REPORT_TYPE!=null?data.REPORT_TYPE:"-");
                valueList.add(data.REPORT_DT!=null?data.REPORT_DT:"-");
                valueList.add(data.INSCRIPTION!=null?data.INSCRIPTION:"-");
                valueList.add(data.MEASUREMENTS!=null?data.MEASUREMENTS:"-");
                valueList.add(data.SHAPE!=null?data.SHAPE:"-");//形状
                // The unit is appended first and a doubled unit is then collapsed, so "1.81" and
                // "1.81ct" both end as "1.81ct". "-" gets no unit.
                String weight=data.WEIGHT!=null?(data.WEIGHT+"ct"):"-";
                // replaceAll takes a regular expression; "ctct", "%%" and "°°" contain no special
                // characters, so they match literally.
                weight=weight.replaceAll("ctct","ct");
                valueList.add(weight);//重量
                valueList.add(data.COLOR!=null?data.COLOR:"-");
                valueList.add(data.CLARITY!=null?data.CLARITY:"-");
                valueList.add(data.FINAL_CUT!=null?data.FINAL_CUT:"-");
                // The DEPTH_PCT sample "60.0 %" becomes "60.0 %%" and then "60.0 %". A bare "60.0"
                // becomes "60.0%".
                String depth=data.DEPTH_PCT!=null?(data.DEPTH_PCT+"%"):"-";
                depth=depth.replaceAll("%%","%");
                valueList.add(depth);//深度百分比
                String table=data.TABLE_PCT!=null?(data.TABLE_PCT+"%"):"-";
                table=table.replaceAll("%%","%");
                valueList.add(table);//宽度百分比
                //冠角
                 String crownAngle=data.CRN_AG!=null?(data.CRN_AG+"°"):"-";
                crownAngle=crownAngle.replaceAll("°°","°");
                valueList.add(crownAngle);
                //冠高比例
                String crownHeight=data.CRN_HT!=null?(data.CRN_HT+"%"):"-";
                crownHeight=crownHeight.replaceAll("%%","%");
                valueList.add(crownHeight);
                //亭角
                valueList.add(data.PAV_AG!=null?data.PAV_AG:"-");
                //亭部深度比例
                String pavDepth=data.PAV_DP!=null?(data.PAV_DP+"%"):"-";
                pavDepth=pavDepth.replaceAll("%%","%");
                valueList.add(pavDepth);

                String strLength=data.STR_LN!=null?(data.STR_LN+"%"):"-";
                strLength=strLength.replaceAll("%%","%");
                valueList.add(strLength);//星刻面
                String lrHalf=data.LR_HALF!=null?(data.LR_HALF+"%"):"-";
                lrHalf=lrHalf.replaceAll("%%","%");
                valueList.add(lrHalf);//下半部长度比
                // The girdle percentage is added as received, with no percent sign added.
                valueList.add(data.GIRDLE_PCT!=null?data.GIRDLE_PCT:"-");//腰部比例
                valueList.add(data.GIRDLE!=null?data.GIRDLE:"-");//腰围
                valueList.add(data.CULET_CODE!=null?data.CULET_CODE:"-");//底尖
                valueList.add(data.POLISH!=null?data.POLISH:"-");//抛光
                valueList.add(data.SYMMETRY!=null?data.SYMMETRY:"-");//对称
                valueList.add(data.FLUORESCENCE_INTENSITY!=null?data.FLUORESCENCE_INTENSITY:"-");//荧光
                valueList.add(data.KEY_TO_SYMBOLS!=null?data.KEY_TO_SYMBOLS:"-");//符号表
                valueList.add(data.REPORT_COMMENTS!=null?data.REPORT_COMMENTS:"-");//描述
            }
            return valueList;
        }
        /**
         * Labels come from string resources of the given Context, so they follow its locale. They
         * are built once, on the first call.
         */
        public List<String> getKeyList(){
            if(keyList.size()==0){
                keyList.add(context.getString(R.string.cert_number));
                keyList.add(context.getString(R.string.cert_certType));
                keyList.add(context.getString(R.string.cert_date));
                keyList.add(context.getString(R.string.cert_yaoMa));
                keyList.add(context.getString(R.string.cert_measurement));
                keyList.add(context.getString(R.string.cert_shape));
                keyList.add(context.getString(R.string.cert_weight));
                keyList.add(context.getString(R.string.cert_color));
                keyList.add(context.getString(R.string.cert_clarity));
                keyList.add(context.getString(R.string.cert_cut));
                keyList.add(context.getString(R.string.cert_totalDepth));
                keyList.add(context.getString(R.string.cert_tableWidth));
                keyList.add(context.getString(R.string.cert_crownAngle));//冠角
                keyList.add(context.getString(R.string.cert_crownHeight));//冠比
                keyList.add(context.getString(R.string.cert_pavilionAngle));//亭角
                keyList.add(context.getString(R.string.cert_pavilionDepth));//亭部深度
                keyList.add(context.getString(R.string.cert_xingXiao));//星刻面
                keyList.add(context.getString(R.string.cert_xiaYao));//下腰
                keyList.add(context.getString(R.string.cert_yaoLeng));
                keyList.add(context.getString(R.string.cert_yaoHou));
                keyList.add(context.getString(R.string.cert_cuelt));

                keyList.add(context.getString(R.string.cert_polish));
                keyList.add(context.getString(R.string.cert_symmetry));
                keyList.add(context.getString(R.string.cert_fluorescence));
                keyList.add(context.getString(R.string.cert_simple));
                keyList.add(context.getString(R.string.cert_comment));

            }
            return keyList;
        }
    }
    /**
     * Field names are the upper-case response keys. Any key the response leaves out stays null,
     * and getValueList shows that as "-". Only some of these fields are used by GIA_Bean_.
     */
    public static class DataEntity {
        /**
         * REPORT_NO : XXXXX
         * REPORT_TYPE : DIAMOND GRADING REPORT
         * REPORT_DT : 15-JAN-13
         * CUT_CODE : BR
         * SHAPE : Asscher
         * MEASUREMENTS : 6.10x6.06x3.42 mm
         * WEIGHT : 0.5
         * FLUORESCENCE_INTENSITY : None
         * COLOR : E
         * CLARITY : VS1
         * POLISH : Very Good
         * SYMMETRY : Very Good
         * LENGTH_CODE : 3.42
         * WIDTH_CODE : 6.10
         * DEPTH_CODE : 56.1 %
         * DEPTH_PCT : 60.0 %
         * FLUO_INTENSITY_CODE : N
         * REPORT_COMMENTS : XXXXXXXXXX
         */
        public String REPORT_NO;
        public String REPORT_TYPE;
        public String REPORT_DT;
        public String CUT_CODE;
        public String SHAPE;
        public String MEASUREMENTS;
        public String WEIGHT;
        public String FLUORESCENCE_INTENSITY;
        public String COLOR;
        public String CLARITY;
        public String POLISH;
        public String SYMMETRY;
        public String LENGTH_CODE;
        public String WIDTH_CODE;
        public String DEPTH_CODE;
        public String FLUO_INTENSITY_CODE;
        public String REPORT_COMMENTS;
        public String COLOR_DESCRIPTIONS;
        public String FINAL_CUT;
        public String GIRDLE_CODE;
        public String GIRDLE_CONDITION;
        /**
         * KTS_IMG : XXXXXXXX
         * INSCRIPTION : XXXXXXXX
         * INCLUSION_DTLS : XXXXXXXX
         * KEY_TO_SYMBOLS : XXXXXXXX
         * GENERAL_DESC : XXXXXXXX
         * REPORT_DESCRIPTION : XXXXXXXX
         */

        public String KTS_IMG;
        public String INSCRIPTION;//铭文
        public String INCLUSION_DTLS;//包含细节
        public String KEY_TO_SYMBOLS;//解析钥匙
        public String GENERAL_DESC;//常规描述
        public String REPORT_DESCRIPTION;//报告描述

        /**
         * The proportion values arrive as strings, and any unit on them may already be present.
         * getValueList adds a unit and collapses a doubled one.
         */
        public String DEPTH_PCT;//深度百分比
        public String TABLE_PCT;//宽度百分比
        public String CRN_AG;//皇冠角
        public String CRN_HT;//皇冠高度
        public String PAV_AG;//亭部角度
        public String PAV_DP;//亭部深度
        public String STR_LN;//星型长度
        public String LR_HALF;//下半部长度
        public String GIRDLE_PCT;//腰部比例
        public String GIRDLE;//腰围
        public String CULET_CODE;//底尖

        public String INFO_MSG;
        /**
         * MESSAGE : There was an error (E1001) with the GIA website: 对不起，我们没有找到除您提供的集团编号，
         * 有关信息也可能因为无效的出现的记录test_result_type = null
         * test_result_type : null
         */

        public String MESSAGE;
        public String TEST_RESULT_TYPE;

        /**
         * EREPORT_URL : https://www.gia.edu/report-check?locale=en_US&reportno=1817937745
         */

        public String EREPORT_URL;

        /**
         * POLISH_CODE : VG
         * SYMMETRY_CODE : VG
         * FLUORESCENCE_COLOR : None
         */

        public String POLISH_CODE;
        public String SYMMETRY_CODE;
        public String FLUORESCENCE_COLOR;

        /**
         * KEY_TO_SYMBOLS : None
         * IDENT_TABULAR_INDICATOR : Base on tabular Information listed below:<BR>Crystal System:  Dihexagonal Dipyramidal<BR>Type:  Alkaline Rb(Cs,K,Na)beryllo(Si2O6)
         * IDENT_TBL_GROUP : Cyclo Silicates
         * IDENT_TBL_VARIETY : Morganite
         * IDENT_TBL_COMMENTS : None
         * IDENT_TBL_TRADENAME :
         * IDENT_TBL_SPECIES : Beryl
         * IDENT_TBL_GEOGRAPHICORIGIN : None
         * IDENT_TBL_SOURCETYPE : None
         * IDENT_TBL_TREATEMENT : Unknown
         * IDENT_TBL_PHENOMENON : None
         * IDENT_TBL_DESCRIPTION : Kunzite
         * IDENT_TBL_SHAPE : Round
         * IDENT_TBL_CUTTINGSTYLE_CRN : Brilliant
         * IDENT_TBL_CUTTINGSTYLE_PAV : Brilliant
         * IDENT_TBL_WEIGHT : 0.56 ct
         * IDENT_TBL_MEASUREMENTS : 5.20 mm. Round
         * IDENT_TBL_TRANSPARENCY : Transparent
         * IDENT_TBL_COLOR : yellow
         * IDENT_TBL_REPORT_DT : February 7, 2018
         */

        public String IDENT_TABULAR_INDICATOR;
        public String IDENT_TBL_GROUP;
        public String IDENT_TBL_VARIETY;
        public String IDENT_TBL_COMMENTS;
        public String IDENT_TBL_TRADENAME;
        public String IDENT_TBL_SPECIES;
        public String IDENT_TBL_GEOGRAPHICORIGIN;
        public String IDENT_TBL_SOURCETYPE;
        public String IDENT_TBL_TREATEMENT;
        public String IDENT_TBL_PHENOMENON;
        public String IDENT_TBL_DESCRIPTION;
        public String IDENT_TBL_SHAPE;
        public String IDENT_TBL_CUTTINGSTYLE_CRN;
        public String IDENT_TBL_CUTTINGSTYLE_PAV;
        public String IDENT_TBL_WEIGHT;
        public String IDENT_TBL_MEASUREMENTS;
        public String IDENT_TBL_TRANSPARENCY;
        public String IDENT_TBL_COLOR;
        public String IDENT_TBL_REPORT_DT;

        /**
         * IDENT_NAR_DESC : Loose gem(s) ??
         * IDENT_NAR_CONCLUSION : Transparent Kunzite ??
         * IDENT_NAR_COMMENTS : None
         * CSS_COLOR_CODE : L
         * CSS_COLOR_DESC : light
         * SEALING_CODE : None
         * CONTROL_NUMBER :
         */

        public String IDENT_NAR_DESC;
        public String IDENT_NAR_CONCLUSION;
        public String IDENT_NAR_COMMENTS;
        public String CSS_COLOR_CODE;
        public String CSS_COLOR_DESC;
        public String SEALING_CODE;
        public String CONTROL_NUMBER;

        /**
         * IS_PDF_AVAILABLE : true
         */

        public String IS_PDF_AVAILABLE;

        /**
         * REPORT_SLEEVE_MSG :
         */
        public String REPORT_SLEEVE_MSG;

        public String SYNTHETIC_INDICATOR;

        /**
         * MELEE_MSG :
         * MELEE_COUNT : 0
         */

        public String MELEE_MSG;
        /**
         * Held as a String even though the sample value is a number.
         */
        public String MELEE_COUNT;

        /**
         * PAINTING : None
         * PAINTING_COMMENT : XXXXXXXX
         */

        public String PAINTING;
        public String PAINTING_COMMENT;

         /**
         * DRILLING : XXXXXXXX
         */

        public String DRILLING;

        /**
         * IDENT_TBL_CUTTINGSTYLE : Brilliant
         */

        public String IDENT_TBL_CUTTINGSTYLE;

         /**
         * DIAMETER_RANGE : N/A - Not Applicable
         * CULET_SIZE : XXXXXXXX
         * OVERTONE : None
         * TREATMENTS : No significant indications of treatments.
         * TREATMENT_URLS : XXXXXXXX
         * CLARITY_STATUS_ABBR : I
         * CLARITY_STATUS_CODE : INC
         */

        public String DIAMETER_RANGE;
        public String CULET_SIZE;
        public String OVERTONE;
        public String TREATMENTS;
        public String TREATMENT_URLS;
        public String CLARITY_STATUS_ABBR;
        public String CLARITY_STATUS_CODE;

        /**
         * NACRETHICKNESS : None
         * MATERIAL : None
         * BODYCOLOR : XXXXXXXXXXXXXXXXX
         * SURFACE : None
         * WIDTH : 10.00
         * LENGTH : 10.00
         * DEPTH : 8.00
         * MOLLUSK : None
         * LUSTER : None
         * ENVIRONMENT : None
         * MATCHING : None
         * PROPORTION : None
         * PEARLS : None
         * QUANTITY : N/A - Not Applicable
         */

        public String NACRETHICKNESS;
        public String MATERIAL;
        public String BODYCOLOR;
        public String SURFACE;
        public String WIDTH;
        public String LENGTH;
        public String DEPTH;
        public String MOLLUSK;
        public String LUSTER;
        public String ENVIRONMENT;
        public String MATCHING;
        public String PROPORTION;
        public String PEARLS;
        public String QUANTITY;

    }
}
