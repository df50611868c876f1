/*
 * Holds a page of search results: counters, a code, a result flag, a message, and rows of
 * DiamondBean records. Each DiamondBean is a flat set of public fields: descriptive text, numeric
 * measurements and prices, and int-coded values. DiamondBean is an inner class, so every instance
 * is tied to an enclosing SearchBean. Its two full constructors copy their arguments straight into
 * fields and differ only in whether ExchangeRate is supplied. toString renders a fixed subset of
 * the fields.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    public int records;
    public int code;
    public boolean result;
    public String msg;

    /**
     * Null until assigned. Its elements are inner DiamondBean instances, so elements built in code
     * need an existing SearchBean, as in outer.new DiamondBean().
     */
    public List<DiamondBean> rows;

    /**
     * Non-static and Serializable, so each instance holds a hidden reference to its SearchBean.
     * Serializing one DiamondBean therefore also writes the enclosing bean and its whole rows
     * list.
     */
    public class DiamondBean implements Serializable {

        public long ID;
        public double ExchangeRate;
        /**
         * InsertTime and UpdateTime are kept as raw strings; nothing here parses or orders them.
         */
        public String InsertTime;
        public String UpdateTime;
        public String SN;
        /**
         * IsFancy, Status, OnShelves, Shape, HasImage, HasVideo and EnterpriseCertification are
         * ints, so code compares them as numbers. Nothing here maps them to names or limits their
         * range.
         */
        public int IsFancy;
        public String Supplier;
        public String OriginSN;
        public int Status;
        public int OnShelves;
        public int Shape;
        public double Weight;
        public String Color;
        public String Clarity;
        public String Cut;
        public String Polish;
        public String Symmetry;
        public String Fluorescence;
        public String CertType;
        public String CertNo;
        public String Place;
        /**
         * The text Measurement and the numeric MeasurementMin, MeasurementMax and
         * MeasurementHeight are separate fields. Nothing derives one from the others or keeps them
         * consistent.
         */
        public String Measurement;
        public double MeasurementMin;
        public double MeasurementMax;
        public double MeasurementHeight;
        public double DepthPct;
        public double TablePct;
        public double OriginDiscountReturn;
        public double OriginUSDPerCarat;
        public double OriginUSDPerGrain;
        public String Milky;
        public String Hue;
        public String HA;
        public String BlackDefect;
        public String OtherDefect;
        public String EyeClean;
        public String Comments;
        public String ShortName;
        public String MediaID;
        public int HasImage;
        public int HasVideo;
        /**
         * Neither constructor assigns SalesExchangerate, InventoryCount, BuyRMB or BuyUSD, so they
         * hold 0.0 unless written directly.
         */
        public double SalesExchangerate;
        public double InventoryCount;
        public double BuyRMB;
        public double BuyUSD;
        public double MarketUSDPerGrain;
        public int EnterpriseCertification;

        /**
         * Leaves every field at its default of null, 0 or 0.0. As an inner-class constructor, it
         * still needs an enclosing SearchBean.
         */
        public DiamondBean() {
        }


        /**
         * Copies each argument into its field and leaves ExchangeRate at 0.0. Parameters follow
         * the field order, except that shortName, marketUSDPerGrain and enterpriseCertification
         * come after hasVideo, so positional calls must follow this signature rather than the
         * field list. The boxed marketUSDPerGrain is unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public DiamondBean(long ID, String insertTime, String updateTime, String SN, int isFancy, String supplier,
                           String originSN, int status, int onShelves, int shape, double weight, String color,
                           String clarity, String cut, String polish, String symmetry, String fluorescence,
                           String certType, String certNo, String place, String measurement, double measurementMin,
                           double measurementMax, double measurementHeight, double depthPct, double tablePct,
                           double originDiscountReturn, double originUSDPerCarat, double originUSDPerGrain,
                           String milky, String hue, String HA, String blackDefect, String otherDefect,
                           String eyeClean, String comments, String mediaID, int hasImage, int hasVideo,
                           String shortName, Double marketUSDPerGrain, int enterpriseCertification) {
            super();
            this.ID = ID;
            InsertTime = insertTime;
            UpdateTime = updateTime;
            this.SN = SN;
            IsFancy = isFancy;
            Supplier = supplier;
            OriginSN = originSN;
            Status = status;
            OnShelves = onShelves;
            Shape = shape;
            Weight = weight;
            Color = color;
            Clarity = clarity;
            Cut = cut;
            Polish = polish;
            Symmetry = symmetry;
            Fluorescence = fluorescence;
            CertType = certType;
            CertNo = certNo;
            Place = place;
            Measurement = measurement;
            MeasurementMin = measurementMin;
            MeasurementMax = measurementMax;
            MeasurementHeight = measurementHeight;
            DepthPct = depthPct;
            TablePct = tablePct;
            OriginDiscountReturn = originDiscountReturn;
            OriginUSDPerCarat = originUSDPerCarat;
            OriginUSDPerGrain = originUSDPerGrain;
            Milky = milky;
            Hue = hue;
            this.HA = HA;
            BlackDefect = blackDefect;
            OtherDefect = otherDefect;
            EyeClean = eyeClean;
            Comments = comments;
            ShortName = shortName;
            MediaID = mediaID;
            HasImage = hasImage;
            HasVideo = hasVideo;
            MarketUSDPerGrain = marketUSDPerGrain;
            EnterpriseCertification = enterpriseCertification;
        }

        /**
         * Works like the constructor above, except that ExchangeRate is the second parameter and
         * is stored. Long runs of same-typed doubles and strings mean swapped arguments compile
         * without error, so each position has to be matched to the field it feeds.
         */
        public DiamondBean(long ID, double ExchangeRate, String insertTime, String updateTime, String SN, int isFancy,
                           String supplier, String originSN, int status, int onShelves, int shape, double weight,
                           String color, String clarity, String cut, String polish, String symmetry,
                           String fluorescence, String certType, String certNo, String place, String measurement,
                           double measurementMin, double measurementMax, double measurementHeight, double depthPct,
                           double tablePct, double originDiscountReturn, double originUSDPerCarat,
                           double originUSDPerGrain, String milky, String hue, String HA, String blackDefect,
                           String otherDefect, String eyeClean, String comments, String mediaID, int hasImage,
                           int hasVideo, String shortName, Double marketUSDPerGrain, int enterpriseCertification) {
            super();
            this.ID = ID;
            this.ExchangeRate = ExchangeRate;
            InsertTime = insertTime;
            UpdateTime = updateTime;
            this.SN = SN;
            IsFancy = isFancy;
            Supplier = supplier;
            OriginSN = originSN;
            Status = status;
            OnShelves = onShelves;
            Shape = shape;
            Weight = weight;
            Color = color;
            Clarity = clarity;
            Cut = cut;
            Polish = polish;
            Symmetry = symmetry;
            Fluorescence = fluorescence;
            CertType = certType;
            CertNo = certNo;
            Place = place;
            Measurement = measurement;
            MeasurementMin = measurementMin;
            MeasurementMax = measurementMax;
            MeasurementHeight = measurementHeight;
            DepthPct = depthPct;
            TablePct = tablePct;
            OriginDiscountReturn = originDiscountReturn;
            OriginUSDPerCarat = originUSDPerCarat;
            OriginUSDPerGrain = originUSDPerGrain;
            Milky = milky;
            Hue = hue;
            this.HA = HA;
            BlackDefect = blackDefect;
            OtherDefect = otherDefect;
            EyeClean = eyeClean;
            Comments = comments;
            ShortName = shortName;
            MediaID = mediaID;
            HasImage = hasImage;
            HasVideo = hasVideo;
            MarketUSDPerGrain = marketUSDPerGrain;
            EnterpriseCertification = enterpriseCertification;
        }


        /**
         * Renders 32 of the 47 fields in an order unrelated to declaration. Among the 15 left out
         * are ExchangeRate, Supplier, OnShelves, DepthPct, TablePct, ShortName, MediaID, HasImage,
         * HasVideo and the buy and market prices. Null strings print as "null" through string
         * concatenation.
         */
        @Override
        public String toString() {
            return "DiamondBean [Cut=" + Cut + ", CertNo=" + CertNo + ", Comments=" + Comments + ", HA=" + HA + ", MeasurementHeight="
                    + MeasurementHeight + ", Status=" + Status + ", Hue=" + Hue + ", UpdateTime=" + UpdateTime
                    + ", OriginSN=" + OriginSN + ", Fluorescence=" + Fluorescence + ", OtherDefect=" + OtherDefect
                    + ", Symmetry=" + Symmetry + ", BlackDefect=" + BlackDefect + ", Place=" + Place + ", InsertTime="
                    + InsertTime + ", Milky=" + Milky + ", ID=" + ID + ", IsFancy=" + IsFancy + ", MeasurementMin="
                    + MeasurementMin + ", Weight=" + Weight + ", Color=" + Color + ", CertType=" + CertType
                    + ", MeasurementMax=" + MeasurementMax + ", Shape=" + Shape + ", SN=" + SN + ", Measurement="
                    + Measurement + ", Polish=" + Polish + ", Clarity=" + Clarity + ", OriginUSDPerCarat="
                    + OriginUSDPerCarat + ", OriginUSDPerGrain=" + OriginUSDPerGrain + ", OriginDiscountReturn="
                    + OriginDiscountReturn + "，EyeClean"+EyeClean+"]";
        }
    }

}
