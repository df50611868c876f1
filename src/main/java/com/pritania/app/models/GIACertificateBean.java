/*
 * Turns JSON text into a certificate object that carries a cache time, two status flags and a
 * nested DataEntity of report fields, and also into lists of such objects. Each static factory
 * builds a new Gson, parses the text and returns the result; no parser or cache is kept between
 * calls. Gson fills fields by reflection and matches each JSON key to a field name exactly, so the
 * field names here double as the expected wire keys. The keyed factories first read the text as a
 * JSONObject, take the string under one key and hand that string to Gson as an array.
 */
package com.pritania.app.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top level of one parsed response, holding only the flags and the nested record; a parse yields
 * one of these per JSON object, or one per array element in the list factories.
 */
public class GIACertificateBean implements Serializable{

    /**
     * Kept as the raw text from the JSON; nothing in this class parses it or checks its format, so
     * any string, or null when the key is absent, is accepted.
     */
    private String cache_time;
    /**
     * Null when the JSON has no "data" key or maps it to null, so callers must check it before
     * reaching any DataEntity getter.
     */
    private DataEntity data;
    /**
     * Primitive, so it stays false when the key is missing, and Gson also leaves it false on an
     * explicit JSON null rather than failing.
     */
    private boolean result;
    /**
     * Parsed from the top-level "is_pdf_available" key as a boolean and kept apart from
     * DataEntity.IS_PDF_AVAILABLE, which is a String read from its own key; neither value is
     * copied into or derived from the other.
     */
    private boolean is_pdf_available;

    /**
     * Parses a single JSON object; null or empty input gives null rather than an object, and
     * malformed text throws Gson's unchecked JsonSyntaxException. Example:
     * {"result":true,"data":{"REPORT_NO":"123"}} gives result true, data.getREPORT_NO() "123", and
     * null for every other field of data.
     */
    public static GIACertificateBean objectFromData(String str) {

        // Keys with no matching field are skipped, so extra keys in the response do not fail the
        // parse.
        return new Gson().fromJson(str, GIACertificateBean.class);
    }

    /**
     * Expects the whole string to be a JSON array: "[{...},{...}]" yields a two-element list and
     * "[]" an empty list, while a top-level object makes Gson throw instead of wrapping it in a
     * list.
     */
    public static List<GIACertificateBean> arrayCertificateBeanFromData(String str) {

        // The anonymous TypeToken subclass captures ArrayList<GIACertificateBean> at runtime; a
        // plain class literal would lose the element type to erasure and Gson would fill the list
        // with maps instead of beans.
        Type listType = new TypeToken<ArrayList<GIACertificateBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Reads an array held as text under one key of an enclosing object. Example: with str
     * {"items":"[{\"result\":true}]"} and key "items", getString returns the inner text and Gson
     * yields a one-element list whose isResult() is true.
     */
    public static List<GIACertificateBean> arrayCertificateBeanFromData(String str, String key) {

        try {
            // Throws JSONException when str is not a JSON object, which sends control to the catch
            // below.
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<GIACertificateBean>>() {
            }.getType();

            // getString throws JSONException when the key is absent; the text it returns is parsed
            // a second time by Gson, and a JsonSyntaxException from that second parse is not a
            // JSONException, so it is not caught here and reaches the caller.
            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            // Only the stack trace is printed; the caller is not told that parsing failed.
            e.printStackTrace();
            // A fresh, mutable, empty list, so a missing key or non-object input looks to the
            // caller the same as an empty array under the key.
            return new ArrayList();
        }
    }

    /**
     * Gson does not call these setters while parsing, so logic added to any setter will not run on
     * values that come from JSON.
     */
    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setIs_pdf_available(boolean is_pdf_available) {
        this.is_pdf_available = is_pdf_available;
    }

    /**
     * Returns the text stored by the last parse or setter call, with no defaulting when it is
     * null.
     */
    public String getCache_time() {
        return cache_time;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Named with the "is" prefix because the field is a primitive boolean; false is returned both
     * for a parsed false and for a missing key.
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Same default as isResult: false unless the JSON carried true or a setter stored it.
     */
    public boolean isIs_pdf_available() {
        return is_pdf_available;
    }

    /**
     * Nested report record, filled from the outer object's "data" key or parsed on its own through
     * the factories below. Every field is nullable and stays null when its key is missing;
     * renaming a field changes which JSON key feeds it, because no name mapping is declared.
     */
    public static class DataEntity implements Serializable {

        /**
         * String-typed fields take JSON strings directly; Gson also turns a JSON number or boolean
         * into its text, so 1.5 becomes "1.5", but an object or array under one of these keys
         * fails the whole parse.
         */
        private String REPORT_NO;
        private String CONTROL_NUMBER;
        /**
         * Object-typed fields take whatever JSON type arrives: Gson stores strings as String,
         * numbers as Double (so 2 becomes 2.0), booleans as Boolean, arrays as lists and objects
         * as maps, and JSON null as null.
         */
        private Object FINAL_CUT;
        private Object TREATMENTS;
        private Object PAINTING_COMMENT;
        private Object ENVIRONMENT;
        private String WIDTH;
        private Object CRN_AG;
        private Object KTS_IMG;
        private Object IDENT_TBL_REPORT_DT;
        private String INSCRIPTION;
        private Object IDENT_TBL_CUTTINGSTYLE;
        private Object PEARLS;
        private Object REPORT_SLEEVE_MSG;
        private String SYMMETRY_CODE;
        private String DEPTH_CODE;
        private Object LUSTER;
        private Object COLOR_DESCRIPTIONS;
        private Object IDENT_TBL_SPECIES;
        private String POLISH;
        private Object MATCHING;
        private String REPORT_DT;
        private String LENGTH_CODE;
        private String FLUO_INTENSITY_CODE;
        private String LENGTH;
        private String GIRDLE;
        private Object MOLLUSK;
        private Object CUT_CODE;
        private Object IDENT_TBL_GEOGRAPHICORIGIN;
        private String SYMMETRY;
        private Object BODYCOLOR;
        private String CSS_COLOR_CODE;
        private String KEY_TO_SYMBOLS;
        private Object GIRDLE_CONDITION;
        private Object IDENT_NAR_COMMENTS;
        private String COLOR;
        private Object TREATMENT_URLS;
        private Object IDENT_TBL_SHAPE;
        private Object IDENT_TBL_CUTTINGSTYLE_CRN;
        private String CLARITY;
        private Object PAINTING;
        private String POLISH_CODE;
        private Object IDENT_TBL_VARIETY;
        private String CLARITY_STATUS_ABBR;
        private Object CRN_HT;
        private Object PAV_AG;
        private String SYNTHETIC_INDICATOR;
        private String REPORT_TYPE;
        private Object IDENT_TBL_COMMENTS;
        private Object IDENT_TABULAR_INDICATOR;
        /**
         * Unlike the outer boolean flag, this keeps the raw value as text, so "true", "Y" or a
         * number all land here unchanged and the caller must interpret them.
         */
        private String IS_PDF_AVAILABLE;
        private Object GENERAL_DESC;
        private Object SURFACE;
        private Object INCLUSION_DTLS;
        private Object EREPORT_URL;
        private String CULET_SIZE;
        private Object IDENT_TBL_GROUP;
        private Object IDENT_TBL_MEASUREMENTS;
        private Object PAV_DP;
        private Object GIRDLE_PCT;
        private Object IDENT_TBL_PHENOMENON;
        private Object IDENT_TBL_CUTTINGSTYLE_PAV;
        private Object REPORT_DESCRIPTION;
        private Object IDENT_NAR_DESC;
        private String SHAPE;
        private Object IDENT_TBL_COLOR;
        private Object QUANTITY;
        private Object IDENT_TBL_TRANSPARENCY;
        private String WEIGHT;
        private Object IDENT_TBL_TREATEMENT;
        private Object CSS_COLOR_DESC;
        private String FLUORESCENCE_INTENSITY;
        private Object FLUORESCENCE_COLOR;
        private Object MEASUREMENTS;
        private Object PROPORTION;
        private String GIRDLE_CODE;
        private Object INFO_MSG;
        private Object IDENT_TBL_SOURCETYPE;
        private Object REPORT_COMMENTS;
        private Object MATERIAL;
        private Object STR_LN;
        private String TABLE_PCT;
        private Object NACRETHICKNESS;
        private String DEPTH;
        private Object SEALING_CODE;
        private String DEPTH_PCT;
        private String CULET_CODE;
        private Object IDENT_TBL_DESCRIPTION;
        private Object OVERTONE;
        private String WIDTH_CODE;
        private Object DRILLING;
        private Object IDENT_TBL_WEIGHT;
        private Object IDENT_TBL_TRADENAME;
        private Object MESSAGE;
        private Object LR_HALF;
        private String CLARITY_STATUS_CODE;
        private Object IDENT_NAR_CONCLUSION;

        /**
         * Same contract as the outer objectFromData, applied to the record alone: null or empty
         * text gives null, malformed text throws JsonSyntaxException.
         */
        public static DataEntity objectFromData(String str) {

            // Keys that match no field of this record, including the outer keys such as "result",
            // are skipped without error.
            return new Gson().fromJson(str, DataEntity.class);
        }

        /**
         * Expects a top-level JSON array of record objects; "[]" gives an empty list and a
         * top-level object throws.
         */
        public static List<DataEntity> arrayDataEntityFromData(String str) {

            // The same erasure workaround as in the outer class, here keeping the element type
            // DataEntity so each element becomes a record rather than a map.
            Type listType = new TypeToken<ArrayList<DataEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Mirrors the outer keyed factory: the string under key must hold array text,
         * JSONException from either the constructor or getString yields an empty list, and Gson's
         * own exceptions pass through.
         */
        public static List<DataEntity> arrayDataEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataEntity>>() {
                }.getType();

                // The value is parsed twice, once by JSONObject for the whole input and once by
                // Gson for the extracted text.
                return new Gson().fromJson(jsonObject.getString(key), listType);

            } catch (JSONException e) {
                // Failure is reported only through the printed stack trace.
                e.printStackTrace();
                // A new empty list each time, so callers can add to it without affecting later
                // calls.
                return new ArrayList();
            }
        }

        /**
         * Plain stores with no validation or trimming; any value, including null, replaces the
         * current one, and Gson bypasses these when parsing.
         */
        public void setREPORT_NO(String REPORT_NO) {
            this.REPORT_NO = REPORT_NO;
        }

        public void setCONTROL_NUMBER(String CONTROL_NUMBER) {
            this.CONTROL_NUMBER = CONTROL_NUMBER;
        }

        /**
         * Object-typed setters accept any instance, so a value stored here need not match the type
         * Gson would have produced for the same key.
         */
        public void setFINAL_CUT(Object FINAL_CUT) {
            this.FINAL_CUT = FINAL_CUT;
        }

        public void setTREATMENTS(Object TREATMENTS) {
            this.TREATMENTS = TREATMENTS;
        }

        public void setPAINTING_COMMENT(Object PAINTING_COMMENT) {
            this.PAINTING_COMMENT = PAINTING_COMMENT;
        }

        public void setENVIRONMENT(Object ENVIRONMENT) {
            this.ENVIRONMENT = ENVIRONMENT;
        }

        public void setWIDTH(String WIDTH) {
            this.WIDTH = WIDTH;
        }

        public void setCRN_AG(Object CRN_AG) {
            this.CRN_AG = CRN_AG;
        }

        public void setKTS_IMG(Object KTS_IMG) {
            this.KTS_IMG = KTS_IMG;
        }

        public void setIDENT_TBL_REPORT_DT(Object IDENT_TBL_REPORT_DT) {
            this.IDENT_TBL_REPORT_DT = IDENT_TBL_REPORT_DT;
        }

        public void setINSCRIPTION(String INSCRIPTION) {
            this.INSCRIPTION = INSCRIPTION;
        }

        public void setIDENT_TBL_CUTTINGSTYLE(Object IDENT_TBL_CUTTINGSTYLE) {
            this.IDENT_TBL_CUTTINGSTYLE = IDENT_TBL_CUTTINGSTYLE;
        }

        public void setPEARLS(Object PEARLS) {
            this.PEARLS = PEARLS;
        }

        public void setREPORT_SLEEVE_MSG(Object REPORT_SLEEVE_MSG) {
            this.REPORT_SLEEVE_MSG = REPORT_SLEEVE_MSG;
        }

        public void setSYMMETRY_CODE(String SYMMETRY_CODE) {
            this.SYMMETRY_CODE = SYMMETRY_CODE;
        }

        public void setDEPTH_CODE(String DEPTH_CODE) {
            this.DEPTH_CODE = DEPTH_CODE;
        }

        public void setLUSTER(Object LUSTER) {
            this.LUSTER = LUSTER;
        }

        public void setCOLOR_DESCRIPTIONS(Object COLOR_DESCRIPTIONS) {
            this.COLOR_DESCRIPTIONS = COLOR_DESCRIPTIONS;
        }

        public void setIDENT_TBL_SPECIES(Object IDENT_TBL_SPECIES) {
            this.IDENT_TBL_SPECIES = IDENT_TBL_SPECIES;
        }

        public void setPOLISH(String POLISH) {
            this.POLISH = POLISH;
        }

        public void setMATCHING(Object MATCHING) {
            this.MATCHING = MATCHING;
        }

        public void setREPORT_DT(String REPORT_DT) {
            this.REPORT_DT = REPORT_DT;
        }

        public void setLENGTH_CODE(String LENGTH_CODE) {
            this.LENGTH_CODE = LENGTH_CODE;
        }

        public void setFLUO_INTENSITY_CODE(String FLUO_INTENSITY_CODE) {
            this.FLUO_INTENSITY_CODE = FLUO_INTENSITY_CODE;
        }

        public void setLENGTH(String LENGTH) {
            this.LENGTH = LENGTH;
        }

        public void setGIRDLE(String GIRDLE) {
            this.GIRDLE = GIRDLE;
        }

        public void setMOLLUSK(Object MOLLUSK) {
            this.MOLLUSK = MOLLUSK;
        }

        public void setCUT_CODE(Object CUT_CODE) {
            this.CUT_CODE = CUT_CODE;
        }

        public void setIDENT_TBL_GEOGRAPHICORIGIN(Object IDENT_TBL_GEOGRAPHICORIGIN) {
            this.IDENT_TBL_GEOGRAPHICORIGIN = IDENT_TBL_GEOGRAPHICORIGIN;
        }

        public void setSYMMETRY(String SYMMETRY) {
            this.SYMMETRY = SYMMETRY;
        }

        public void setBODYCOLOR(Object BODYCOLOR) {
            this.BODYCOLOR = BODYCOLOR;
        }

        public void setCSS_COLOR_CODE(String CSS_COLOR_CODE) {
            this.CSS_COLOR_CODE = CSS_COLOR_CODE;
        }

        public void setKEY_TO_SYMBOLS(String KEY_TO_SYMBOLS) {
            this.KEY_TO_SYMBOLS = KEY_TO_SYMBOLS;
        }

        public void setGIRDLE_CONDITION(Object GIRDLE_CONDITION) {
            this.GIRDLE_CONDITION = GIRDLE_CONDITION;
        }

        public void setIDENT_NAR_COMMENTS(Object IDENT_NAR_COMMENTS) {
            this.IDENT_NAR_COMMENTS = IDENT_NAR_COMMENTS;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public void setTREATMENT_URLS(Object TREATMENT_URLS) {
            this.TREATMENT_URLS = TREATMENT_URLS;
        }

        public void setIDENT_TBL_SHAPE(Object IDENT_TBL_SHAPE) {
            this.IDENT_TBL_SHAPE = IDENT_TBL_SHAPE;
        }

        public void setIDENT_TBL_CUTTINGSTYLE_CRN(Object IDENT_TBL_CUTTINGSTYLE_CRN) {
            this.IDENT_TBL_CUTTINGSTYLE_CRN = IDENT_TBL_CUTTINGSTYLE_CRN;
        }

        public void setCLARITY(String CLARITY) {
            this.CLARITY = CLARITY;
        }

        public void setPAINTING(Object PAINTING) {
            this.PAINTING = PAINTING;
        }

        public void setPOLISH_CODE(String POLISH_CODE) {
            this.POLISH_CODE = POLISH_CODE;
        }

        public void setIDENT_TBL_VARIETY(Object IDENT_TBL_VARIETY) {
            this.IDENT_TBL_VARIETY = IDENT_TBL_VARIETY;
        }

        public void setCLARITY_STATUS_ABBR(String CLARITY_STATUS_ABBR) {
            this.CLARITY_STATUS_ABBR = CLARITY_STATUS_ABBR;
        }

        public void setCRN_HT(Object CRN_HT) {
            this.CRN_HT = CRN_HT;
        }

        public void setPAV_AG(Object PAV_AG) {
            this.PAV_AG = PAV_AG;
        }

        public void setSYNTHETIC_INDICATOR(String SYNTHETIC_INDICATOR) {
            this.SYNTHETIC_INDICATOR = SYNTHETIC_INDICATOR;
        }

        public void setREPORT_TYPE(String REPORT_TYPE) {
            this.REPORT_TYPE = REPORT_TYPE;
        }

        public void setIDENT_TBL_COMMENTS(Object IDENT_TBL_COMMENTS) {
            this.IDENT_TBL_COMMENTS = IDENT_TBL_COMMENTS;
        }

        public void setIDENT_TABULAR_INDICATOR(Object IDENT_TABULAR_INDICATOR) {
            this.IDENT_TABULAR_INDICATOR = IDENT_TABULAR_INDICATOR;
        }

        /**
         * Stores text only; this does not change the outer bean's boolean flag.
         */
        public void setIS_PDF_AVAILABLE(String IS_PDF_AVAILABLE) {
            this.IS_PDF_AVAILABLE = IS_PDF_AVAILABLE;
        }

        public void setGENERAL_DESC(Object GENERAL_DESC) {
            this.GENERAL_DESC = GENERAL_DESC;
        }

        public void setSURFACE(Object SURFACE) {
            this.SURFACE = SURFACE;
        }

        public void setINCLUSION_DTLS(Object INCLUSION_DTLS) {
            this.INCLUSION_DTLS = INCLUSION_DTLS;
        }

        /**
         * Accepts any object; nothing here checks that it is a URL or even a string.
         */
        public void setEREPORT_URL(Object EREPORT_URL) {
            this.EREPORT_URL = EREPORT_URL;
        }

        public void setCULET_SIZE(String CULET_SIZE) {
            this.CULET_SIZE = CULET_SIZE;
        }

        public void setIDENT_TBL_GROUP(Object IDENT_TBL_GROUP) {
            this.IDENT_TBL_GROUP = IDENT_TBL_GROUP;
        }

        public void setIDENT_TBL_MEASUREMENTS(Object IDENT_TBL_MEASUREMENTS) {
            this.IDENT_TBL_MEASUREMENTS = IDENT_TBL_MEASUREMENTS;
        }

        public void setPAV_DP(Object PAV_DP) {
            this.PAV_DP = PAV_DP;
        }

        public void setGIRDLE_PCT(Object GIRDLE_PCT) {
            this.GIRDLE_PCT = GIRDLE_PCT;
        }

        public void setIDENT_TBL_PHENOMENON(Object IDENT_TBL_PHENOMENON) {
            this.IDENT_TBL_PHENOMENON = IDENT_TBL_PHENOMENON;
        }

        public void setIDENT_TBL_CUTTINGSTYLE_PAV(Object IDENT_TBL_CUTTINGSTYLE_PAV) {
            this.IDENT_TBL_CUTTINGSTYLE_PAV = IDENT_TBL_CUTTINGSTYLE_PAV;
        }

        public void setREPORT_DESCRIPTION(Object REPORT_DESCRIPTION) {
            this.REPORT_DESCRIPTION = REPORT_DESCRIPTION;
        }

        public void setIDENT_NAR_DESC(Object IDENT_NAR_DESC) {
            this.IDENT_NAR_DESC = IDENT_NAR_DESC;
        }

        public void setSHAPE(String SHAPE) {
            this.SHAPE = SHAPE;
        }

        public void setIDENT_TBL_COLOR(Object IDENT_TBL_COLOR) {
            this.IDENT_TBL_COLOR = IDENT_TBL_COLOR;
        }

        public void setQUANTITY(Object QUANTITY) {
            this.QUANTITY = QUANTITY;
        }

        public void setIDENT_TBL_TRANSPARENCY(Object IDENT_TBL_TRANSPARENCY) {
            this.IDENT_TBL_TRANSPARENCY = IDENT_TBL_TRANSPARENCY;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        /**
         * Gson reads this field from the key spelled exactly as the field name, so the spelling
         * must stay as it is to keep receiving the value.
         */
        public void setIDENT_TBL_TREATEMENT(Object IDENT_TBL_TREATEMENT) {
            this.IDENT_TBL_TREATEMENT = IDENT_TBL_TREATEMENT;
        }

        public void setCSS_COLOR_DESC(Object CSS_COLOR_DESC) {
            this.CSS_COLOR_DESC = CSS_COLOR_DESC;
        }

        public void setFLUORESCENCE_INTENSITY(String FLUORESCENCE_INTENSITY) {
            this.FLUORESCENCE_INTENSITY = FLUORESCENCE_INTENSITY;
        }

        public void setFLUORESCENCE_COLOR(Object FLUORESCENCE_COLOR) {
            this.FLUORESCENCE_COLOR = FLUORESCENCE_COLOR;
        }

        public void setMEASUREMENTS(Object MEASUREMENTS) {
            this.MEASUREMENTS = MEASUREMENTS;
        }

        public void setPROPORTION(Object PROPORTION) {
            this.PROPORTION = PROPORTION;
        }

        public void setGIRDLE_CODE(String GIRDLE_CODE) {
            this.GIRDLE_CODE = GIRDLE_CODE;
        }

        public void setINFO_MSG(Object INFO_MSG) {
            this.INFO_MSG = INFO_MSG;
        }

        public void setIDENT_TBL_SOURCETYPE(Object IDENT_TBL_SOURCETYPE) {
            this.IDENT_TBL_SOURCETYPE = IDENT_TBL_SOURCETYPE;
        }

        public void setREPORT_COMMENTS(Object REPORT_COMMENTS) {
            this.REPORT_COMMENTS = REPORT_COMMENTS;
        }

        public void setMATERIAL(Object MATERIAL) {
            this.MATERIAL = MATERIAL;
        }

        public void setSTR_LN(Object STR_LN) {
            this.STR_LN = STR_LN;
        }

        public void setTABLE_PCT(String TABLE_PCT) {
            this.TABLE_PCT = TABLE_PCT;
        }

        public void setNACRETHICKNESS(Object NACRETHICKNESS) {
            this.NACRETHICKNESS = NACRETHICKNESS;
        }

        public void setDEPTH(String DEPTH) {
            this.DEPTH = DEPTH;
        }

        public void setSEALING_CODE(Object SEALING_CODE) {
            this.SEALING_CODE = SEALING_CODE;
        }

        public void setDEPTH_PCT(String DEPTH_PCT) {
            this.DEPTH_PCT = DEPTH_PCT;
        }

        public void setCULET_CODE(String CULET_CODE) {
            this.CULET_CODE = CULET_CODE;
        }

        public void setIDENT_TBL_DESCRIPTION(Object IDENT_TBL_DESCRIPTION) {
            this.IDENT_TBL_DESCRIPTION = IDENT_TBL_DESCRIPTION;
        }

        public void setOVERTONE(Object OVERTONE) {
            this.OVERTONE = OVERTONE;
        }

        public void setWIDTH_CODE(String WIDTH_CODE) {
            this.WIDTH_CODE = WIDTH_CODE;
        }

        public void setDRILLING(Object DRILLING) {
            this.DRILLING = DRILLING;
        }

        public void setIDENT_TBL_WEIGHT(Object IDENT_TBL_WEIGHT) {
            this.IDENT_TBL_WEIGHT = IDENT_TBL_WEIGHT;
        }

        public void setIDENT_TBL_TRADENAME(Object IDENT_TBL_TRADENAME) {
            this.IDENT_TBL_TRADENAME = IDENT_TBL_TRADENAME;
        }

        public void setMESSAGE(Object MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public void setLR_HALF(Object LR_HALF) {
            this.LR_HALF = LR_HALF;
        }

        public void setCLARITY_STATUS_CODE(String CLARITY_STATUS_CODE) {
            this.CLARITY_STATUS_CODE = CLARITY_STATUS_CODE;
        }

        public void setIDENT_NAR_CONCLUSION(Object IDENT_NAR_CONCLUSION) {
            this.IDENT_NAR_CONCLUSION = IDENT_NAR_CONCLUSION;
        }

        /**
         * Getters return the stored reference as is, so a list or map held in an Object field is
         * shared with the caller and changes made through it show up in later reads.
         */
        public String getREPORT_NO() {
            return REPORT_NO;
        }

        public String getCONTROL_NUMBER() {
            return CONTROL_NUMBER;
        }

        /**
         * Callers get a bare Object and must test its runtime type, for example instanceof String
         * or instanceof Double, before using it, since the parsed type depends on what the JSON
         * held.
         */
        public Object getFINAL_CUT() {
            return FINAL_CUT;
        }

        public Object getTREATMENTS() {
            return TREATMENTS;
        }

        public Object getPAINTING_COMMENT() {
            return PAINTING_COMMENT;
        }

        public Object getENVIRONMENT() {
            return ENVIRONMENT;
        }

        /**
         * Holds the JSON value as text; a numeric width arrives here as its literal text, for
         * example "6.42", and must be parsed by the caller.
         */
        public String getWIDTH() {
            return WIDTH;
        }

        public Object getCRN_AG() {
            return CRN_AG;
        }

        public Object getKTS_IMG() {
            return KTS_IMG;
        }

        public Object getIDENT_TBL_REPORT_DT() {
            return IDENT_TBL_REPORT_DT;
        }

        public String getINSCRIPTION() {
            return INSCRIPTION;
        }

        public Object getIDENT_TBL_CUTTINGSTYLE() {
            return IDENT_TBL_CUTTINGSTYLE;
        }

        public Object getPEARLS() {
            return PEARLS;
        }

        public Object getREPORT_SLEEVE_MSG() {
            return REPORT_SLEEVE_MSG;
        }

        public String getSYMMETRY_CODE() {
            return SYMMETRY_CODE;
        }

        public String getDEPTH_CODE() {
            return DEPTH_CODE;
        }

        public Object getLUSTER() {
            return LUSTER;
        }

        public Object getCOLOR_DESCRIPTIONS() {
            return COLOR_DESCRIPTIONS;
        }

        public Object getIDENT_TBL_SPECIES() {
            return IDENT_TBL_SPECIES;
        }

        public String getPOLISH() {
            return POLISH;
        }

        public Object getMATCHING() {
            return MATCHING;
        }

        /**
         * Returned as text exactly as received; no date parsing happens in this class.
         */
        public String getREPORT_DT() {
            return REPORT_DT;
        }

        public String getLENGTH_CODE() {
            return LENGTH_CODE;
        }

        public String getFLUO_INTENSITY_CODE() {
            return FLUO_INTENSITY_CODE;
        }

        public String getLENGTH() {
            return LENGTH;
        }

        public String getGIRDLE() {
            return GIRDLE;
        }

        public Object getMOLLUSK() {
            return MOLLUSK;
        }

        public Object getCUT_CODE() {
            return CUT_CODE;
        }

        public Object getIDENT_TBL_GEOGRAPHICORIGIN() {
            return IDENT_TBL_GEOGRAPHICORIGIN;
        }

        public String getSYMMETRY() {
            return SYMMETRY;
        }

        public Object getBODYCOLOR() {
            return BODYCOLOR;
        }

        public String getCSS_COLOR_CODE() {
            return CSS_COLOR_CODE;
        }

        public String getKEY_TO_SYMBOLS() {
            return KEY_TO_SYMBOLS;
        }

        public Object getGIRDLE_CONDITION() {
            return GIRDLE_CONDITION;
        }

        public Object getIDENT_NAR_COMMENTS() {
            return IDENT_NAR_COMMENTS;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public Object getTREATMENT_URLS() {
            return TREATMENT_URLS;
        }

        public Object getIDENT_TBL_SHAPE() {
            return IDENT_TBL_SHAPE;
        }

        public Object getIDENT_TBL_CUTTINGSTYLE_CRN() {
            return IDENT_TBL_CUTTINGSTYLE_CRN;
        }

        public String getCLARITY() {
            return CLARITY;
        }

        public Object getPAINTING() {
            return PAINTING;
        }

        public String getPOLISH_CODE() {
            return POLISH_CODE;
        }

        public Object getIDENT_TBL_VARIETY() {
            return IDENT_TBL_VARIETY;
        }

        public String getCLARITY_STATUS_ABBR() {
            return CLARITY_STATUS_ABBR;
        }

        public Object getCRN_HT() {
            return CRN_HT;
        }

        public Object getPAV_AG() {
            return PAV_AG;
        }

        public String getSYNTHETIC_INDICATOR() {
            return SYNTHETIC_INDICATOR;
        }

        public String getREPORT_TYPE() {
            return REPORT_TYPE;
        }

        public Object getIDENT_TBL_COMMENTS() {
            return IDENT_TBL_COMMENTS;
        }

        public Object getIDENT_TABULAR_INDICATOR() {
            return IDENT_TABULAR_INDICATOR;
        }

        /**
         * A string, not a boolean; comparing it with the outer isIs_pdf_available() needs an
         * explicit conversion by the caller.
         */
        public String getIS_PDF_AVAILABLE() {
            return IS_PDF_AVAILABLE;
        }

        public Object getGENERAL_DESC() {
            return GENERAL_DESC;
        }

        public Object getSURFACE() {
            return SURFACE;
        }

        public Object getINCLUSION_DTLS() {
            return INCLUSION_DTLS;
        }

        /**
         * May be null, a String, or another parsed type, depending on what the response carried
         * under this key.
         */
        public Object getEREPORT_URL() {
            return EREPORT_URL;
        }

        public String getCULET_SIZE() {
            return CULET_SIZE;
        }

        public Object getIDENT_TBL_GROUP() {
            return IDENT_TBL_GROUP;
        }

        public Object getIDENT_TBL_MEASUREMENTS() {
            return IDENT_TBL_MEASUREMENTS;
        }

        public Object getPAV_DP() {
            return PAV_DP;
        }

        public Object getGIRDLE_PCT() {
            return GIRDLE_PCT;
        }

        public Object getIDENT_TBL_PHENOMENON() {
            return IDENT_TBL_PHENOMENON;
        }

        public Object getIDENT_TBL_CUTTINGSTYLE_PAV() {
            return IDENT_TBL_CUTTINGSTYLE_PAV;
        }

        public Object getREPORT_DESCRIPTION() {
            return REPORT_DESCRIPTION;
        }

        public Object getIDENT_NAR_DESC() {
            return IDENT_NAR_DESC;
        }

        public String getSHAPE() {
            return SHAPE;
        }

        public Object getIDENT_TBL_COLOR() {
            return IDENT_TBL_COLOR;
        }

        public Object getQUANTITY() {
            return QUANTITY;
        }

        public Object getIDENT_TBL_TRANSPARENCY() {
            return IDENT_TBL_TRANSPARENCY;
        }

        /**
         * Text as received; a numeric weight such as 1.01 arrives here as "1.01" and must be
         * parsed before any arithmetic.
         */
        public String getWEIGHT() {
            return WEIGHT;
        }

        public Object getIDENT_TBL_TREATEMENT() {
            return IDENT_TBL_TREATEMENT;
        }

        public Object getCSS_COLOR_DESC() {
            return CSS_COLOR_DESC;
        }

        public String getFLUORESCENCE_INTENSITY() {
            return FLUORESCENCE_INTENSITY;
        }

        public Object getFLUORESCENCE_COLOR() {
            return FLUORESCENCE_COLOR;
        }

        /**
         * When the JSON holds an object here, Gson returns a map keyed by the inner field names,
         * not a typed object.
         */
        public Object getMEASUREMENTS() {
            return MEASUREMENTS;
        }

        public Object getPROPORTION() {
            return PROPORTION;
        }

        public String getGIRDLE_CODE() {
            return GIRDLE_CODE;
        }

        public Object getINFO_MSG() {
            return INFO_MSG;
        }

        public Object getIDENT_TBL_SOURCETYPE() {
            return IDENT_TBL_SOURCETYPE;
        }

        public Object getREPORT_COMMENTS() {
            return REPORT_COMMENTS;
        }

        public Object getMATERIAL() {
            return MATERIAL;
        }

        public Object getSTR_LN() {
            return STR_LN;
        }

        public String getTABLE_PCT() {
            return TABLE_PCT;
        }

        public Object getNACRETHICKNESS() {
            return NACRETHICKNESS;
        }

        public String getDEPTH() {
            return DEPTH;
        }

        public Object getSEALING_CODE() {
            return SEALING_CODE;
        }

        public String getDEPTH_PCT() {
            return DEPTH_PCT;
        }

        public String getCULET_CODE() {
            return CULET_CODE;
        }

        public Object getIDENT_TBL_DESCRIPTION() {
            return IDENT_TBL_DESCRIPTION;
        }

        public Object getOVERTONE() {
            return OVERTONE;
        }

        public String getWIDTH_CODE() {
            return WIDTH_CODE;
        }

        public Object getDRILLING() {
            return DRILLING;
        }

        public Object getIDENT_TBL_WEIGHT() {
            return IDENT_TBL_WEIGHT;
        }

        public Object getIDENT_TBL_TRADENAME() {
            return IDENT_TBL_TRADENAME;
        }

        public Object getMESSAGE() {
            return MESSAGE;
        }

        public Object getLR_HALF() {
            return LR_HALF;
        }

        public String getCLARITY_STATUS_CODE() {
            return CLARITY_STATUS_CODE;
        }

        /**
         * Null when the key is absent or explicitly null in the JSON, like every other getter in
         * this record.
         */
        public Object getIDENT_NAR_CONCLUSION() {
            return IDENT_NAR_CONCLUSION;
        }
    }
}
