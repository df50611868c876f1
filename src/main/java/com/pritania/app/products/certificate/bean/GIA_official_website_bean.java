/*
 * Holds a report-check response as a tree of Serializable nested entities and turns its report
 * details into two parallel lists of display rows. The outer bean owns the response and two cached
 * lists. REPORTCHECKRESPONSEEntity carries a status string, error details and report details.
 * REPORTDTLEntity is a flat record of many public fields. getKeyList resolves 26 label strings
 * from Android resources and getValueList formats 26 matching values from REPORT_DTL, so index i
 * of one list labels index i of the other. Each list is filled on its first call while it is empty
 * and then returned as is, so the response must be set before getValueList first runs.
 */
package com.pritania.app.products.certificate.bean;

import android.content.Context;

import com.pritania.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public and can also be reached through setters and getters, so the tree can be
 * filled either way. Because the class is Serializable and ArrayList and String are too, the
 * cached keyList and valueList travel with it. A deserialized copy whose lists were already filled
 * returns those lists without rebuilding them.
 */
public class GIA_official_website_bean implements Serializable{

    /**
     * Root of the response tree. getValueList dereferences this field, its REPORT_DTLS and that
     * object's REPORT_DTL without null checks, so all three must be non-null on the first call
     * that finds valueList empty.
     */
    public REPORTCHECKRESPONSEEntity REPORT_CHECK_RESPONSE;
    /**
     * Plain public state stored beside the response. It plays no part in building the display
     * lists, so setting it changes nothing that getKeyList or getValueList return.
     */
    public boolean result;
    public String reportNumber;

    /**
     * Replaces only the response tree. valueList keeps any rows already built from the previous
     * response, because getValueList rebuilds only when the list is empty. To get rows for the new
     * response, valueList has to be emptied first.
     */
    public void setREPORT_CHECK_RESPONSE(REPORTCHECKRESPONSEEntity REPORT_CHECK_RESPONSE) {
        this.REPORT_CHECK_RESPONSE = REPORT_CHECK_RESPONSE;
    }

    /**
     * Returns the object held in the field itself. Changes made through it reach getValueList only
     * if that method has not built its rows yet.
     */
    public REPORTCHECKRESPONSEEntity getREPORT_CHECK_RESPONSE() {
        return REPORT_CHECK_RESPONSE;
    }

    /**
     * Cached row labels, filled once by getKeyList and then reused. Being public, the list can be
     * cleared by any code to force a rebuild, and getKeyList returns whatever it holds while it is
     * non-empty.
     */
    public List<String> keyList = new ArrayList<>();
    /**
     * Cached row values, parallel to keyList by index. getValueList fills it only while it is
     * empty, so a list that already holds even one entry is returned unchanged, whatever its
     * length.
     */
    public List<String> valueList = new ArrayList<>();

    /**
     * Middle level of the tree: a status string, error details and report details side by side.
     * Nothing here ties STATUS to which of ERROR_DTLS or REPORT_DTLS is set. getValueList reads
     * only REPORT_DTLS, so a response that carries only error details makes it throw
     * NullPointerException.
     */
    public static class REPORTCHECKRESPONSEEntity implements Serializable{
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setERROR_DTLS(ERRORDTLSEntity ERROR_DTLS) {
            this.ERROR_DTLS = ERROR_DTLS;
        }

        /**
         * Assigning null here makes the next building call of getValueList throw. Assigning new
         * details after the rows exist leaves those rows untouched until valueList is emptied.
         */
        public void setREPORT_DTLS(REPORTDTLSEntity REPORT_DTLS) {
            this.REPORT_DTLS = REPORT_DTLS;
        }

        /**
         * Returns the raw status text; this class never parses or compares it.
         */
        public String getSTATUS() {
            return STATUS;
        }

        /**
         * May be null when never set, so callers that read ERROR_CODE or ERROR_MSG through it need
         * their own null check.
         */
        public ERRORDTLSEntity getERROR_DTLS() {
            return ERROR_DTLS;
        }

        /**
         * Returns the wrapper that getValueList walks through for every row. A null here is what
         * makes that method fail.
         */
        public REPORTDTLSEntity getREPORT_DTLS() {
            return REPORT_DTLS;
        }

        public ERRORDTLSEntity ERROR_DTLS;
        public REPORTDTLSEntity REPORT_DTLS;
        public String STATUS;

        /**
         * Pair of error strings, a code and a message, held as text with no validation and no
         * defaults.
         */
        public static class ERRORDTLSEntity implements Serializable{

            public void setERROR_MSG(String ERROR_MSG) {
                this.ERROR_MSG = ERROR_MSG;
            }

            public void setERROR_CODE(String ERROR_CODE) {
                this.ERROR_CODE = ERROR_CODE;
            }

            public String getERROR_MSG() {
                return ERROR_MSG;
            }

            public String getERROR_CODE() {
                return ERROR_CODE;
            }

            /**
             * Both fields stay null until set, and no fallback code or message is supplied
             * anywhere in this class.
             */
            public String ERROR_CODE;
            public String ERROR_MSG;
        }

        /**
         * Single-field wrapper that adds one level between the response and the detail record.
         * getValueList goes through REPORT_DTLS.REPORT_DTL for every row, so both levels must be
         * present.
         */
        public static class REPORTDTLSEntity implements Serializable{
            /**
             * The record set here is the one every getValueList row reads. Those rows read its
             * fields directly rather than through the getters below, so overriding a getter in a
             * subclass would not change the rows.
             */
            public void setREPORT_DTL(REPORTDTLEntity REPORT_DTL) {
                this.REPORT_DTL = REPORT_DTL;
            }

            /**
             * Returns the stored record itself, so edits to it show up in getValueList only before
             * the first build.
             */
            public REPORTDTLEntity getREPORT_DTL() {
                return REPORT_DTL;
            }

            public REPORTDTLEntity REPORT_DTL;

            /**
             * Flat detail record. Most fields are String and default to null, which getValueList
             * shows as a dash. WEIGHT, DEPTH_PCT, DEPTH_CODE, LENGTH_CODE and WIDTH_CODE are
             * double, TABLE_PCT is int, REPORT_NO is long and IS_PDF_AVAILABLE is boolean, so
             * these default to zero or false and can never show as a dash. Only 26 of the fields
             * feed the display rows; the rest are only stored and exposed through accessors.
             */
            public static class REPORTDTLEntity implements Serializable{
                public void setGIRDLE_CONDITION(String GIRDLE_CONDITION) {
                    this.GIRDLE_CONDITION = GIRDLE_CONDITION;
                }

                public void setMOLLUSK(String MOLLUSK) {
                    this.MOLLUSK = MOLLUSK;
                }

                public void setFLUORESCENCE_COLOR(String FLUORESCENCE_COLOR) {
                    this.FLUORESCENCE_COLOR = FLUORESCENCE_COLOR;
                }

                /**
                 * Takes a double, unlike the String WIDTH field. The two are stored independently,
                 * and setting one never updates the other.
                 */
                public void setWIDTH_CODE(double WIDTH_CODE) {
                    this.WIDTH_CODE = WIDTH_CODE;
                }

                public void setSHAPE(String SHAPE) {
                    this.SHAPE = SHAPE;
                }

                public void setPAINTING_COMMENT(String PAINTING_COMMENT) {
                    this.PAINTING_COMMENT = PAINTING_COMMENT;
                }

                public void setPOLISH_CODE(String POLISH_CODE) {
                    this.POLISH_CODE = POLISH_CODE;
                }

                public void setPAV_AG(String PAV_AG) {
                    this.PAV_AG = PAV_AG;
                }

                public void setIDENT_TBL_SOURCETYPE(String IDENT_TBL_SOURCETYPE) {
                    this.IDENT_TBL_SOURCETYPE = IDENT_TBL_SOURCETYPE;
                }

                public void setSURFACE(String SURFACE) {
                    this.SURFACE = SURFACE;
                }

                /**
                 * GIRDLE_PCT is a String, unlike DEPTH_PCT and TABLE_PCT, so getValueList shows it
                 * exactly as given, with no percent sign added.
                 */
                public void setGIRDLE_PCT(String GIRDLE_PCT) {
                    this.GIRDLE_PCT = GIRDLE_PCT;
                }

                public void setPEARLS(String PEARLS) {
                    this.PEARLS = PEARLS;
                }

                public void setIDENT_TBL_GROUP(String IDENT_TBL_GROUP) {
                    this.IDENT_TBL_GROUP = IDENT_TBL_GROUP;
                }

                public void setLR_HALF(String LR_HALF) {
                    this.LR_HALF = LR_HALF;
                }

                public void setFLUORESCENCE_INTENSITY(String FLUORESCENCE_INTENSITY) {
                    this.FLUORESCENCE_INTENSITY = FLUORESCENCE_INTENSITY;
                }

                public void setQUANTITY(String QUANTITY) {
                    this.QUANTITY = QUANTITY;
                }

                public void setMEASUREMENTS(String MEASUREMENTS) {
                    this.MEASUREMENTS = MEASUREMENTS;
                }

                public void setOVERTONE(String OVERTONE) {
                    this.OVERTONE = OVERTONE;
                }

                /**
                 * Takes an int, so a fractional table percentage cannot be held here. The display
                 * row shows the integer text followed by a percent sign.
                 */
                public void setTABLE_PCT(int TABLE_PCT) {
                    this.TABLE_PCT = TABLE_PCT;
                }

                public void setIDENT_TBL_REPORT_DT(String IDENT_TBL_REPORT_DT) {
                    this.IDENT_TBL_REPORT_DT = IDENT_TBL_REPORT_DT;
                }

                public void setCUT_CODE(String CUT_CODE) {
                    this.CUT_CODE = CUT_CODE;
                }

                /**
                 * Stored as a double, separate from the String LENGTH field; neither setter
                 * touches the other field.
                 */
                public void setLENGTH_CODE(double LENGTH_CODE) {
                    this.LENGTH_CODE = LENGTH_CODE;
                }

                public void setREPORT_TYPE(String REPORT_TYPE) {
                    this.REPORT_TYPE = REPORT_TYPE;
                }

                public void setGIRDLE_CODE(String GIRDLE_CODE) {
                    this.GIRDLE_CODE = GIRDLE_CODE;
                }

                public void setGIRDLE(String GIRDLE) {
                    this.GIRDLE = GIRDLE;
                }

                public void setDRILLING(String DRILLING) {
                    this.DRILLING = DRILLING;
                }

                public void setMELEE_COUNT(String MELEE_COUNT) {
                    this.MELEE_COUNT = MELEE_COUNT;
                }

                public void setIDENT_TBL_SHAPE(String IDENT_TBL_SHAPE) {
                    this.IDENT_TBL_SHAPE = IDENT_TBL_SHAPE;
                }

                public void setCLARITY(String CLARITY) {
                    this.CLARITY = CLARITY;
                }

                public void setSYNTHETIC_INDICATOR(String SYNTHETIC_INDICATOR) {
                    this.SYNTHETIC_INDICATOR = SYNTHETIC_INDICATOR;
                }

                public void setSTR_LN(String STR_LN) {
                    this.STR_LN = STR_LN;
                }

                /**
                 * Stored as a double. getValueList appends ct to the default double text of Java,
                 * so 1.5 shows as 1.5ct and a weight that was never set shows as 0.0ct.
                 */
                public void setWEIGHT(double WEIGHT) {
                    this.WEIGHT = WEIGHT;
                }

                public void setCULET_SIZE(String CULET_SIZE) {
                    this.CULET_SIZE = CULET_SIZE;
                }

                public void setDEPTH(String DEPTH) {
                    this.DEPTH = DEPTH;
                }

                public void setTEST_RESULT_TYPE(String TEST_RESULT_TYPE) {
                    this.TEST_RESULT_TYPE = TEST_RESULT_TYPE;
                }

                /**
                 * Stored as a double, so the display row keeps the decimal form, for example 62.0
                 * rather than 62.
                 */
                public void setDEPTH_PCT(double DEPTH_PCT) {
                    this.DEPTH_PCT = DEPTH_PCT;
                }

                /**
                 * A long holds the report number as digits only, so leading zeros in a source
                 * value cannot be kept. An unset number stays 0, which getValueList prints as 0.
                 */
                public void setREPORT_NO(long REPORT_NO) {
                    this.REPORT_NO = REPORT_NO;
                }

                public void setCULET_CODE(String CULET_CODE) {
                    this.CULET_CODE = CULET_CODE;
                }

                public void setIDENT_TBL_CUTTINGSTYLE_CRN(String IDENT_TBL_CUTTINGSTYLE_CRN) {
                    this.IDENT_TBL_CUTTINGSTYLE_CRN = IDENT_TBL_CUTTINGSTYLE_CRN;
                }

                public void setCOLOR_DESCRIPTIONS(String COLOR_DESCRIPTIONS) {
                    this.COLOR_DESCRIPTIONS = COLOR_DESCRIPTIONS;
                }

                public void setREPORT_DT(String REPORT_DT) {
                    this.REPORT_DT = REPORT_DT;
                }

                public void setWIDTH(String WIDTH) {
                    this.WIDTH = WIDTH;
                }

                public void setMATERIAL(String MATERIAL) {
                    this.MATERIAL = MATERIAL;
                }

                public void setPOLISH(String POLISH) {
                    this.POLISH = POLISH;
                }

                public void setTREATMENT_URLS(String TREATMENT_URLS) {
                    this.TREATMENT_URLS = TREATMENT_URLS;
                }

                public void setREPORT_SLEEVE_MSG(String REPORT_SLEEVE_MSG) {
                    this.REPORT_SLEEVE_MSG = REPORT_SLEEVE_MSG;
                }

                public void setIDENT_TBL_DESCRIPTION(String IDENT_TBL_DESCRIPTION) {
                    this.IDENT_TBL_DESCRIPTION = IDENT_TBL_DESCRIPTION;
                }

                /**
                 * The value set here fills index 3 of the display rows, labelled by cert_yaoMa.
                 */
                public void setINSCRIPTION(String INSCRIPTION) {
                    this.INSCRIPTION = INSCRIPTION;
                }

                public void setSYMMETRY(String SYMMETRY) {
                    this.SYMMETRY = SYMMETRY;
                }

                public void setINCLUSION_DTLS(String INCLUSION_DTLS) {
                    this.INCLUSION_DTLS = INCLUSION_DTLS;
                }

                public void setFLUO_INTENSITY_CODE(String FLUO_INTENSITY_CODE) {
                    this.FLUO_INTENSITY_CODE = FLUO_INTENSITY_CODE;
                }

                public void setIDENT_TBL_TRANSPARENCY(String IDENT_TBL_TRANSPARENCY) {
                    this.IDENT_TBL_TRANSPARENCY = IDENT_TBL_TRANSPARENCY;
                }

                public void setKTS_IMG(String KTS_IMG) {
                    this.KTS_IMG = KTS_IMG;
                }

                public void setNACRETHICKNESS(String NACRETHICKNESS) {
                    this.NACRETHICKNESS = NACRETHICKNESS;
                }

                public void setPROPORTION(String PROPORTION) {
                    this.PROPORTION = PROPORTION;
                }

                public void setCONTROL_NUMBER(String CONTROL_NUMBER) {
                    this.CONTROL_NUMBER = CONTROL_NUMBER;
                }

                public void setCOLOR(String COLOR) {
                    this.COLOR = COLOR;
                }

                public void setLENGTH(String LENGTH) {
                    this.LENGTH = LENGTH;
                }

                public void setPAV_DP(String PAV_DP) {
                    this.PAV_DP = PAV_DP;
                }

                public void setKEY_TO_SYMBOLS(String KEY_TO_SYMBOLS) {
                    this.KEY_TO_SYMBOLS = KEY_TO_SYMBOLS;
                }

                public void setLUSTER(String LUSTER) {
                    this.LUSTER = LUSTER;
                }

                public void setCLARITY_STATUS_CODE(String CLARITY_STATUS_CODE) {
                    this.CLARITY_STATUS_CODE = CLARITY_STATUS_CODE;
                }

                public void setIDENT_NAR_COMMENTS(String IDENT_NAR_COMMENTS) {
                    this.IDENT_NAR_COMMENTS = IDENT_NAR_COMMENTS;
                }

                public void setINFO_MSG(String INFO_MSG) {
                    this.INFO_MSG = INFO_MSG;
                }

                public void setIDENT_TBL_TREATEMENT(String IDENT_TBL_TREATEMENT) {
                    this.IDENT_TBL_TREATEMENT = IDENT_TBL_TREATEMENT;
                }

                public void setGENERAL_DESC(String GENERAL_DESC) {
                    this.GENERAL_DESC = GENERAL_DESC;
                }

                public void setIDENT_TBL_CUTTINGSTYLE(String IDENT_TBL_CUTTINGSTYLE) {
                    this.IDENT_TBL_CUTTINGSTYLE = IDENT_TBL_CUTTINGSTYLE;
                }

                public void setIDENT_TBL_VARIETY(String IDENT_TBL_VARIETY) {
                    this.IDENT_TBL_VARIETY = IDENT_TBL_VARIETY;
                }

                public void setIDENT_TBL_WEIGHT(String IDENT_TBL_WEIGHT) {
                    this.IDENT_TBL_WEIGHT = IDENT_TBL_WEIGHT;
                }

                public void setMESSAGE(String MESSAGE) {
                    this.MESSAGE = MESSAGE;
                }

                public void setMELEE_MSG(String MELEE_MSG) {
                    this.MELEE_MSG = MELEE_MSG;
                }

                public void setIDENT_NAR_DESC(String IDENT_NAR_DESC) {
                    this.IDENT_NAR_DESC = IDENT_NAR_DESC;
                }

                public void setIDENT_TBL_SPECIES(String IDENT_TBL_SPECIES) {
                    this.IDENT_TBL_SPECIES = IDENT_TBL_SPECIES;
                }

                public void setEREPORT_URL(String EREPORT_URL) {
                    this.EREPORT_URL = EREPORT_URL;
                }

                /**
                 * The value set here fills the last display row, labelled by cert_comment.
                 */
                public void setREPORT_COMMENTS(String REPORT_COMMENTS) {
                    this.REPORT_COMMENTS = REPORT_COMMENTS;
                }

                public void setTREATMENTS(String TREATMENTS) {
                    this.TREATMENTS = TREATMENTS;
                }

                public void setIDENT_TBL_MEASUREMENTS(String IDENT_TBL_MEASUREMENTS) {
                    this.IDENT_TBL_MEASUREMENTS = IDENT_TBL_MEASUREMENTS;
                }

                public void setIDENT_NAR_CONCLUSION(String IDENT_NAR_CONCLUSION) {
                    this.IDENT_NAR_CONCLUSION = IDENT_NAR_CONCLUSION;
                }

                public void setIDENT_TBL_PHENOMENON(String IDENT_TBL_PHENOMENON) {
                    this.IDENT_TBL_PHENOMENON = IDENT_TBL_PHENOMENON;
                }

                public void setPAINTING(String PAINTING) {
                    this.PAINTING = PAINTING;
                }

                public void setCLARITY_STATUS_ABBR(String CLARITY_STATUS_ABBR) {
                    this.CLARITY_STATUS_ABBR = CLARITY_STATUS_ABBR;
                }

                public void setIDENT_TBL_GEOGRAPHICORIGIN(String IDENT_TBL_GEOGRAPHICORIGIN) {
                    this.IDENT_TBL_GEOGRAPHICORIGIN = IDENT_TBL_GEOGRAPHICORIGIN;
                }

                public void setIDENT_TBL_TRADENAME(String IDENT_TBL_TRADENAME) {
                    this.IDENT_TBL_TRADENAME = IDENT_TBL_TRADENAME;
                }

                public void setIDENT_TBL_COLOR(String IDENT_TBL_COLOR) {
                    this.IDENT_TBL_COLOR = IDENT_TBL_COLOR;
                }

                /**
                 * Takes text, so a value that already ends with the degree sign is accepted.
                 * getValueList then collapses the doubled sign it would otherwise produce.
                 */
                public void setCRN_AG(String CRN_AG) {
                    this.CRN_AG = CRN_AG;
                }

                public void setIDENT_TBL_CUTTINGSTYLE_PAV(String IDENT_TBL_CUTTINGSTYLE_PAV) {
                    this.IDENT_TBL_CUTTINGSTYLE_PAV = IDENT_TBL_CUTTINGSTYLE_PAV;
                }

                public void setMATCHING(String MATCHING) {
                    this.MATCHING = MATCHING;
                }

                public void setBODYCOLOR(String BODYCOLOR) {
                    this.BODYCOLOR = BODYCOLOR;
                }

                public void setSYMMETRY_CODE(String SYMMETRY_CODE) {
                    this.SYMMETRY_CODE = SYMMETRY_CODE;
                }

                /**
                 * Takes text that may already end with a percent sign. The display row collapses
                 * the resulting %% into a single %.
                 */
                public void setCRN_HT(String CRN_HT) {
                    this.CRN_HT = CRN_HT;
                }

                /**
                 * Stored as a double, independent of the String DEPTH field and of DEPTH_PCT.
                 */
                public void setDEPTH_CODE(double DEPTH_CODE) {
                    this.DEPTH_CODE = DEPTH_CODE;
                }

                public void setFINAL_CUT(String FINAL_CUT) {
                    this.FINAL_CUT = FINAL_CUT;
                }

                public void setREPORT_DESCRIPTION(String REPORT_DESCRIPTION) {
                    this.REPORT_DESCRIPTION = REPORT_DESCRIPTION;
                }

                public void setIDENT_TBL_COMMENTS(String IDENT_TBL_COMMENTS) {
                    this.IDENT_TBL_COMMENTS = IDENT_TBL_COMMENTS;
                }

                public void setDIAMETER_RANGE(String DIAMETER_RANGE) {
                    this.DIAMETER_RANGE = DIAMETER_RANGE;
                }

                public void setIDENT_TABULAR_INDICATOR(String IDENT_TABULAR_INDICATOR) {
                    this.IDENT_TABULAR_INDICATOR = IDENT_TABULAR_INDICATOR;
                }

                /**
                 * Plain boolean, false until set. Its getter follows the JavaBeans is prefix for
                 * booleans, giving isIS_PDF_AVAILABLE.
                 */
                public void setIS_PDF_AVAILABLE(boolean IS_PDF_AVAILABLE) {
                    this.IS_PDF_AVAILABLE = IS_PDF_AVAILABLE;
                }

                public void setSEALING_CODE(String SEALING_CODE) {
                    this.SEALING_CODE = SEALING_CODE;
                }

                public void setCSS_COLOR_DESC(String CSS_COLOR_DESC) {
                    this.CSS_COLOR_DESC = CSS_COLOR_DESC;
                }

                public void setENVIRONMENT(String ENVIRONMENT) {
                    this.ENVIRONMENT = ENVIRONMENT;
                }

                public void setCSS_COLOR_CODE(String CSS_COLOR_CODE) {
                    this.CSS_COLOR_CODE = CSS_COLOR_CODE;
                }

                public String getGIRDLE_CONDITION() {
                    return GIRDLE_CONDITION;
                }

                public String getMOLLUSK() {
                    return MOLLUSK;
                }

                public String getFLUORESCENCE_COLOR() {
                    return FLUORESCENCE_COLOR;
                }

                public double getWIDTH_CODE() {
                    return WIDTH_CODE;
                }

                public String getSHAPE() {
                    return SHAPE;
                }

                public String getPAINTING_COMMENT() {
                    return PAINTING_COMMENT;
                }

                public String getPOLISH_CODE() {
                    return POLISH_CODE;
                }

                /**
                 * Returned exactly as stored; the display row for this field appends no unit.
                 */
                public String getPAV_AG() {
                    return PAV_AG;
                }

                public String getIDENT_TBL_SOURCETYPE() {
                    return IDENT_TBL_SOURCETYPE;
                }

                public String getSURFACE() {
                    return SURFACE;
                }

                public String getGIRDLE_PCT() {
                    return GIRDLE_PCT;
                }

                public String getPEARLS() {
                    return PEARLS;
                }

                public String getIDENT_TBL_GROUP() {
                    return IDENT_TBL_GROUP;
                }

                public String getLR_HALF() {
                    return LR_HALF;
                }

                public String getFLUORESCENCE_INTENSITY() {
                    return FLUORESCENCE_INTENSITY;
                }

                public String getQUANTITY() {
                    return QUANTITY;
                }

                public String getMEASUREMENTS() {
                    return MEASUREMENTS;
                }

                public String getOVERTONE() {
                    return OVERTONE;
                }

                public int getTABLE_PCT() {
                    return TABLE_PCT;
                }

                public String getIDENT_TBL_REPORT_DT() {
                    return IDENT_TBL_REPORT_DT;
                }

                public String getCUT_CODE() {
                    return CUT_CODE;
                }

                public double getLENGTH_CODE() {
                    return LENGTH_CODE;
                }

                public String getREPORT_TYPE() {
                    return REPORT_TYPE;
                }

                public String getGIRDLE_CODE() {
                    return GIRDLE_CODE;
                }

                public String getGIRDLE() {
                    return GIRDLE;
                }

                public String getDRILLING() {
                    return DRILLING;
                }

                public String getMELEE_COUNT() {
                    return MELEE_COUNT;
                }

                public String getIDENT_TBL_SHAPE() {
                    return IDENT_TBL_SHAPE;
                }

                public String getCLARITY() {
                    return CLARITY;
                }

                public String getSYNTHETIC_INDICATOR() {
                    return SYNTHETIC_INDICATOR;
                }

                public String getSTR_LN() {
                    return STR_LN;
                }

                /**
                 * Returns 0.0 when never set, which cannot be told apart from a real zero weight.
                 */
                public double getWEIGHT() {
                    return WEIGHT;
                }

                public String getCULET_SIZE() {
                    return CULET_SIZE;
                }

                public String getDEPTH() {
                    return DEPTH;
                }

                public String getTEST_RESULT_TYPE() {
                    return TEST_RESULT_TYPE;
                }

                public double getDEPTH_PCT() {
                    return DEPTH_PCT;
                }

                /**
                 * Returns 0 when never set; there is no separate marker for a missing number.
                 */
                public long getREPORT_NO() {
                    return REPORT_NO;
                }

                public String getCULET_CODE() {
                    return CULET_CODE;
                }

                public String getIDENT_TBL_CUTTINGSTYLE_CRN() {
                    return IDENT_TBL_CUTTINGSTYLE_CRN;
                }

                public String getCOLOR_DESCRIPTIONS() {
                    return COLOR_DESCRIPTIONS;
                }

                public String getREPORT_DT() {
                    return REPORT_DT;
                }

                public String getWIDTH() {
                    return WIDTH;
                }

                public String getMATERIAL() {
                    return MATERIAL;
                }

                public String getPOLISH() {
                    return POLISH;
                }

                public String getTREATMENT_URLS() {
                    return TREATMENT_URLS;
                }

                public String getREPORT_SLEEVE_MSG() {
                    return REPORT_SLEEVE_MSG;
                }

                public String getIDENT_TBL_DESCRIPTION() {
                    return IDENT_TBL_DESCRIPTION;
                }

                public String getINSCRIPTION() {
                    return INSCRIPTION;
                }

                public String getSYMMETRY() {
                    return SYMMETRY;
                }

                public String getINCLUSION_DTLS() {
                    return INCLUSION_DTLS;
                }

                public String getFLUO_INTENSITY_CODE() {
                    return FLUO_INTENSITY_CODE;
                }

                public String getIDENT_TBL_TRANSPARENCY() {
                    return IDENT_TBL_TRANSPARENCY;
                }

                public String getKTS_IMG() {
                    return KTS_IMG;
                }

                public String getNACRETHICKNESS() {
                    return NACRETHICKNESS;
                }

                public String getPROPORTION() {
                    return PROPORTION;
                }

                public String getCONTROL_NUMBER() {
                    return CONTROL_NUMBER;
                }

                public String getCOLOR() {
                    return COLOR;
                }

                public String getLENGTH() {
                    return LENGTH;
                }

                public String getPAV_DP() {
                    return PAV_DP;
                }

                public String getKEY_TO_SYMBOLS() {
                    return KEY_TO_SYMBOLS;
                }

                public String getLUSTER() {
                    return LUSTER;
                }

                public String getCLARITY_STATUS_CODE() {
                    return CLARITY_STATUS_CODE;
                }

                public String getIDENT_NAR_COMMENTS() {
                    return IDENT_NAR_COMMENTS;
                }

                public String getINFO_MSG() {
                    return INFO_MSG;
                }

                public String getIDENT_TBL_TREATEMENT() {
                    return IDENT_TBL_TREATEMENT;
                }

                public String getGENERAL_DESC() {
                    return GENERAL_DESC;
                }

                public String getIDENT_TBL_CUTTINGSTYLE() {
                    return IDENT_TBL_CUTTINGSTYLE;
                }

                public String getIDENT_TBL_VARIETY() {
                    return IDENT_TBL_VARIETY;
                }

                public String getIDENT_TBL_WEIGHT() {
                    return IDENT_TBL_WEIGHT;
                }

                public String getMESSAGE() {
                    return MESSAGE;
                }

                public String getMELEE_MSG() {
                    return MELEE_MSG;
                }

                public String getIDENT_NAR_DESC() {
                    return IDENT_NAR_DESC;
                }

                public String getIDENT_TBL_SPECIES() {
                    return IDENT_TBL_SPECIES;
                }

                public String getEREPORT_URL() {
                    return EREPORT_URL;
                }

                public String getREPORT_COMMENTS() {
                    return REPORT_COMMENTS;
                }

                public String getTREATMENTS() {
                    return TREATMENTS;
                }

                public String getIDENT_TBL_MEASUREMENTS() {
                    return IDENT_TBL_MEASUREMENTS;
                }

                public String getIDENT_NAR_CONCLUSION() {
                    return IDENT_NAR_CONCLUSION;
                }

                public String getIDENT_TBL_PHENOMENON() {
                    return IDENT_TBL_PHENOMENON;
                }

                public String getPAINTING() {
                    return PAINTING;
                }

                public String getCLARITY_STATUS_ABBR() {
                    return CLARITY_STATUS_ABBR;
                }

                public String getIDENT_TBL_GEOGRAPHICORIGIN() {
                    return IDENT_TBL_GEOGRAPHICORIGIN;
                }

                public String getIDENT_TBL_TRADENAME() {
                    return IDENT_TBL_TRADENAME;
                }

                public String getIDENT_TBL_COLOR() {
                    return IDENT_TBL_COLOR;
                }

                /**
                 * Returns the raw text; the degree sign appears only in the getValueList row, not
                 * here.
                 */
                public String getCRN_AG() {
                    return CRN_AG;
                }

                public String getIDENT_TBL_CUTTINGSTYLE_PAV() {
                    return IDENT_TBL_CUTTINGSTYLE_PAV;
                }

                public String getMATCHING() {
                    return MATCHING;
                }

                public String getBODYCOLOR() {
                    return BODYCOLOR;
                }

                public String getSYMMETRY_CODE() {
                    return SYMMETRY_CODE;
                }

                public String getCRN_HT() {
                    return CRN_HT;
                }

                public double getDEPTH_CODE() {
                    return DEPTH_CODE;
                }

                public String getFINAL_CUT() {
                    return FINAL_CUT;
                }

                public String getREPORT_DESCRIPTION() {
                    return REPORT_DESCRIPTION;
                }

                public String getIDENT_TBL_COMMENTS() {
                    return IDENT_TBL_COMMENTS;
                }

                public String getDIAMETER_RANGE() {
                    return DIAMETER_RANGE;
                }

                public String getIDENT_TABULAR_INDICATOR() {
                    return IDENT_TABULAR_INDICATOR;
                }

                public boolean isIS_PDF_AVAILABLE() {
                    return IS_PDF_AVAILABLE;
                }

                public String getSEALING_CODE() {
                    return SEALING_CODE;
                }

                public String getCSS_COLOR_DESC() {
                    return CSS_COLOR_DESC;
                }

                public String getENVIRONMENT() {
                    return ENVIRONMENT;
                }

                public String getCSS_COLOR_CODE() {
                    return CSS_COLOR_CODE;
                }

                /**
                 * Declarations that the accessors above read and write. The setters do no checks,
                 * so assigning these public fields directly skips nothing.
                 */
                public String BODYCOLOR;
                public String CLARITY;
                public String CLARITY_STATUS_ABBR;
                public String CLARITY_STATUS_CODE;
                public String COLOR;
                public String COLOR_DESCRIPTIONS;
                public String CONTROL_NUMBER;
                public String CRN_AG;
                public String CRN_HT;
                public String CSS_COLOR_CODE;
                public String CSS_COLOR_DESC;
                public String CULET_CODE;
                public String CULET_SIZE;
                public String CUT_CODE;
                public String DEPTH;
                /**
                 * Numeric fields like this one start at 0.0 rather than null, so no dash fallback
                 * can apply to them.
                 */
                public double DEPTH_CODE;
                public double DEPTH_PCT;
                public String DIAMETER_RANGE;
                public String DRILLING;
                public String ENVIRONMENT;
                public String EREPORT_URL;
                public String FINAL_CUT;
                public String FLUORESCENCE_COLOR;
                public String FLUORESCENCE_INTENSITY;
                public String FLUO_INTENSITY_CODE;
                public String GENERAL_DESC;
                public String GIRDLE;
                public String GIRDLE_CODE;
                public String GIRDLE_CONDITION;
                public String GIRDLE_PCT;
                public String IDENT_NAR_COMMENTS;
                public String IDENT_NAR_CONCLUSION;
                public String IDENT_NAR_DESC;
                public String IDENT_TABULAR_INDICATOR;
                public String IDENT_TBL_COLOR;
                public String IDENT_TBL_COMMENTS;
                public String IDENT_TBL_CUTTINGSTYLE;
                public String IDENT_TBL_CUTTINGSTYLE_CRN;
                public String IDENT_TBL_CUTTINGSTYLE_PAV;
                public String IDENT_TBL_DESCRIPTION;
                public String IDENT_TBL_GEOGRAPHICORIGIN;
                public String IDENT_TBL_GROUP;
                public String IDENT_TBL_MEASUREMENTS;
                public String IDENT_TBL_PHENOMENON;
                public String IDENT_TBL_REPORT_DT;
                public String IDENT_TBL_SHAPE;
                public String IDENT_TBL_SOURCETYPE;
                public String IDENT_TBL_SPECIES;
                public String IDENT_TBL_TRADENAME;
                public String IDENT_TBL_TRANSPARENCY;
                public String IDENT_TBL_TREATEMENT;
                public String IDENT_TBL_VARIETY;
                public String IDENT_TBL_WEIGHT;
                public String INCLUSION_DTLS;
                public String INFO_MSG;
                public String INSCRIPTION;
                /**
                 * Defaults to false; no display row uses it.
                 */
                public boolean IS_PDF_AVAILABLE;
                public String KEY_TO_SYMBOLS;
                public String KTS_IMG;
                public String LENGTH;
                public double LENGTH_CODE;
                public String LR_HALF;
                public String LUSTER;
                public String MATCHING;
                public String MATERIAL;
                public String MEASUREMENTS;
                public String MELEE_COUNT;
                public String MELEE_MSG;
                public String MESSAGE;
                public String MOLLUSK;
                public String NACRETHICKNESS;
                public String OVERTONE;
                public String PAINTING;
                public String PAINTING_COMMENT;
                public String PAV_AG;
                public String PAV_DP;
                public String PEARLS;
                public String POLISH;
                public String POLISH_CODE;
                public String PROPORTION;
                public String QUANTITY;
                public String REPORT_COMMENTS;
                public String REPORT_DESCRIPTION;
                public String REPORT_DT;
                /**
                 * Defaults to 0 and feeds display row 0 through string concatenation.
                 */
                public long REPORT_NO;
                public String REPORT_SLEEVE_MSG;
                public String REPORT_TYPE;
                public String SEALING_CODE;
                public String SHAPE;
                public String STR_LN;
                public String SURFACE;
                public String SYMMETRY;
                public String SYMMETRY_CODE;
                public String SYNTHETIC_INDICATOR;
                /**
                 * Defaults to 0, so a record without this value shows 0% in the table row.
                 */
                public int TABLE_PCT;
                public String TEST_RESULT_TYPE;
                public String TREATMENTS;
                public String TREATMENT_URLS;
                /**
                 * Defaults to 0.0, which the weight row renders as 0.0ct.
                 */
                public double WEIGHT;
                public String WIDTH;
                public double WIDTH_CODE;
            }
        }
    }


    /**
     * Builds the 26 display values from REPORT_DTL in a fixed row order that matches getKeyList,
     * formatting each by type. String fields fall back to a dash when null, numeric fields are
     * turned into text, and several rows gain a unit suffix. Precondition: REPORT_CHECK_RESPONSE,
     * its REPORT_DTLS and that object's REPORT_DTL are all non-null on the call that finds the
     * list empty; otherwise a NullPointerException is thrown.
     */
    public List<String> getValueList() {
        // Builds only when the list is empty. The first add dereferences the full chain before
        // anything is added, so a null link throws while the list is still empty and a later call
        // retries. Once filled, the rows are never rebuilt.
        if (valueList.size() == 0){
            // Row 0, paired with cert_number. Concatenating a long with an empty string gives its
            // decimal text, so 12345 becomes 12345.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_NO+"");
            // Rows 1 to 5 (type, date, INSCRIPTION, measurements and shape) pass String fields
            // through and put a dash in place of null. An empty string is kept as empty and is not
            // replaced.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_TYPE!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_TYPE:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_DT!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_DT:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.INSCRIPTION!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.INSCRIPTION:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.MEASUREMENTS!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.MEASUREMENTS:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.SHAPE!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.SHAPE:"-");
            // Row 6, weight: the double text plus ct, for example 1.01 gives 1.01ct.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.WEIGHT+"ct").replaceAll("ctct","ct"));
            // Rows 7 to 9 are color, clarity and FINAL_CUT, the last under cert_cut, each shown as
            // a dash when null.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.COLOR!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.COLOR:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CLARITY!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CLARITY:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.FINAL_CUT!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.FINAL_CUT:"-");
            // Row 10, DEPTH_PCT under cert_totalDepth: a double plus a percent sign, so 61.8 gives
            // 61.8%. replaceAll takes a regular expression, but %% has no special characters, so
            // it matches literally.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.DEPTH_PCT+"%").replaceAll("%%","%"));
            // Row 11, TABLE_PCT under cert_tableWidth: an int, so 57 gives 57% and an unset value
            // gives 0%.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.TABLE_PCT+"%").replaceAll("%%","%"));
            // Row 12, crown angle: the degree sign U+00B0 is appended only to a non-null value,
            // then any doubled sign is collapsed. So 34.5 and 34.5 followed by a degree sign both
            // end as 34.5° with one sign, while null gives a dash, which the replace leaves alone.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CRN_AG!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CRN_AG+"\u00B0":"-").replaceAll("\u00B0\u00B0","\u00B0"));
            // Row 13, crown height, uses the same pattern with a percent sign, so 15 and 15% both
            // become 15%. Rows 15 to 17 below repeat it.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CRN_HT!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CRN_HT+"%":"-").replaceAll("%%","%"));
            // Row 14, PAV_AG under cert_pavilionAngle, is taken as stored, with only the
            // null-to-dash rule applied.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.PAV_AG!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.PAV_AG:"-");
            // Rows 15 to 17 are pavilion depth, STR_LN under cert_xingXiao and LR_HALF under
            // cert_xiaYao, each with a percent sign added and collapsed as in row 13.
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.PAV_DP!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.PAV_DP+"%":"-").replaceAll("%%","%"));
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.STR_LN!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.STR_LN+"%":"-").replaceAll("%%","%"));
            valueList.add((REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.LR_HALF!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.LR_HALF+"%":"-").replaceAll("%%","%"));
            // Rows 18 and 19 are GIRDLE_PCT under cert_yaoLeng and GIRDLE under cert_yaoHou, both
            // taken as stored with no unit appended.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.GIRDLE_PCT!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.GIRDLE_PCT:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.GIRDLE!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.GIRDLE:"-");
            // Rows 20 to 23 are CULET_CODE under cert_cuelt, then polish, symmetry and
            // FLUORESCENCE_INTENSITY under cert_fluorescence.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CULET_CODE!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.CULET_CODE:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.POLISH!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.POLISH:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.SYMMETRY!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.SYMMETRY:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.FLUORESCENCE_INTENSITY!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.FLUORESCENCE_INTENSITY:"-");
            // Rows 24 and 25 are KEY_TO_SYMBOLS under cert_simple and REPORT_COMMENTS under
            // cert_comment, so the list ends with 26 entries, matching getKeyList.
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.KEY_TO_SYMBOLS!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.KEY_TO_SYMBOLS:"-");
            valueList.add(REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_COMMENTS!=null?REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_COMMENTS:"-");
        }
        // Returns the live cached list, not a copy, so a caller that modifies it changes what
        // every later call returns.
        return valueList;
    }

    /**
     * Builds the 26 row labels by calling getString on the given Context for fixed string
     * resources. Any Context works, such as an Activity or the application context. It is used
     * only during the first build and is not stored, so the bean holds no reference to it when
     * serialized. A null Context throws NullPointerException on the first build but does no harm
     * once the list is filled.
     */
    public List<String> getKeyList(Context activity) {
        // Labels are resolved once, with the Context and locale of the first call that finds the
        // list empty.
        if (keyList.size() == 0){
            // Row order here must stay in step with getValueList. Adding, removing or moving a
            // label here without the same change there shifts every later label onto the wrong
            // value.
            keyList.add(activity.getString(R.string.cert_number));
            keyList.add(activity.getString(R.string.cert_certType));
            keyList.add(activity.getString(R.string.cert_date));
            // Index 3, cert_yaoMa, labels the INSCRIPTION value.
            keyList.add(activity.getString(R.string.cert_yaoMa));
            keyList.add(activity.getString(R.string.cert_measurement));
            keyList.add(activity.getString(R.string.cert_shape));
            keyList.add(activity.getString(R.string.cert_weight));
            keyList.add(activity.getString(R.string.cert_color));
            keyList.add(activity.getString(R.string.cert_clarity));
            keyList.add(activity.getString(R.string.cert_cut));
            keyList.add(activity.getString(R.string.cert_totalDepth));
            keyList.add(activity.getString(R.string.cert_tableWidth));
            keyList.add(activity.getString(R.string.cert_crownAngle));
            keyList.add(activity.getString(R.string.cert_crownHeight));
            keyList.add(activity.getString(R.string.cert_pavilionAngle));
            keyList.add(activity.getString(R.string.cert_pavilionDepth));
            // Indexes 16 to 19 (cert_xingXiao, cert_xiaYao, cert_yaoLeng and cert_yaoHou) label
            // STR_LN, LR_HALF, GIRDLE_PCT and GIRDLE, in that order.
            keyList.add(activity.getString(R.string.cert_xingXiao));
            keyList.add(activity.getString(R.string.cert_xiaYao));
            keyList.add(activity.getString(R.string.cert_yaoLeng));
            keyList.add(activity.getString(R.string.cert_yaoHou));
            // Index 20, cert_cuelt, labels CULET_CODE.
            keyList.add(activity.getString(R.string.cert_cuelt));
            keyList.add(activity.getString(R.string.cert_polish));
            keyList.add(activity.getString(R.string.cert_symmetry));
            keyList.add(activity.getString(R.string.cert_fluorescence));
            // Index 24, cert_simple, labels KEY_TO_SYMBOLS.
            keyList.add(activity.getString(R.string.cert_simple));
            keyList.add(activity.getString(R.string.cert_comment));
        }
        // Returns the cached list itself. Its strings come from the resources of the first Context
        // passed in, even if a later caller passes another Context with a different locale.
        return keyList;
    }
}
