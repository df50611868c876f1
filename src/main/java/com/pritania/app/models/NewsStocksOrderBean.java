/*
 * Carries an order of stock items: remarks, a token, a goods type and a list of RowsEntity rows.
 * Each row describes one stone with identifiers, grading, measurements, flags and prices in
 * several currencies. Unlike the other beans in this package, every field is private and reachable
 * only through its setter and getter, and the class does not implement Serializable. Values are
 * stored exactly as passed, and no field is computed from another. Each field stays null, 0 or 0.0
 * until its setter runs.
 */
package com.pritania.app.models;

import java.util.List;

/**
 * 订单类
 * */
public class NewsStocksOrderBean {


    private String Remarks;
    /**
     * token travels inside the same object as the order data; nothing here checks or formats it.
     */
    private String token;
    /**
     * GoodsType is an int code stored as given, and the class defines no constants for its values.
     */
    private int GoodsType;
    /**
     * rows is null until setRows runs. getRows returns the same list reference that was set, so
     * changes made through either side are shared.
     */
    private  List<RowsEntity> rows;

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGoodsType(int GoodsType) {
        this.GoodsType = GoodsType;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getToken() {
        return token;
    }

    public int getGoodsType() {
        return GoodsType;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }



    /**
     * One stone line in the order. The class is static nested, so it can be created without an
     * outer NewsStocksOrderBean instance. Identifiers, grading text, measurements, price figures
     * and integer flags are declared mixed together, not grouped.
     */
    public static class RowsEntity{

        private String SN;
        private int ID;
        /**
         * MeasurementHeight, MeasurementMin and MeasurementMax are doubles kept alongside the
         * String Measurement. Setting the numbers does not update the text, or the reverse, so a
         * row can hold 6.50 and 6.55 here while Measurement holds other text.
         */
        private double MeasurementHeight;
        /**
         * HasImage, HasVideo, IsFancy, OnShelves, EnterpriseCertification and Status are ints
         * rather than booleans. The class gives no meaning to 0 or 1, and each stays 0 until set.
         */
        private int HasImage;
        private String Place;
        /**
         * BuyUSD, BuyRMB and SalesExchangerate are stored independently, and nothing here converts
         * one currency into the other. Setting BuyUSD to 100 leaves BuyRMB at its prior value.
         */
        private double BuyUSD;
        private double MeasurementMax;

        private String OriginSN;
        private int EnterpriseCertification;
        private int Status;
        /**
         * MarketUSDPerGrain, OriginUSDPerGrain and OriginUSDPerCarat are separate figures.
         * Per-carat and per-grain prices are not derived from each other or from Weight here.
         */
        private double MarketUSDPerGrain;
        private double SalesExchangerate;
        private String InsertTime;
        private String ShortName;
        /**
         * Hue, Milky, EyeClean, BlackDefect and OtherDefect are free Strings; nothing restricts
         * them to a fixed set of values.
         */
        private String Hue;
        private String CertNo;
        /**
         * Shape is an int code here, whereas IGICertificateBean keeps Shape as a String, so
         * copying between the two needs a conversion.
         */
        private int Shape;
        private String Milky;
        private String Color;
        private String Cut;
        private double MeasurementMin;
        private double TablePct;
        private String HA;
        private String EyeClean;
        private String OtherDefect;
        private String Measurement;
        /**
         * InventoryCount is a double, so a count read back may need rounding or casting before use
         * as a whole number.
         */
        private double InventoryCount;
        private String Symmetry;
        private String Polish;
        private String BlackDefect;
        private String Supplier;
        private double BuyRMB;
        private int HasVideo;
        /**
         * Weight is a double stored as passed. Any total, such as OriginUSDPerCarat times Weight,
         * has to be worked out by the caller.
         */
        private double Weight;
        private double OriginUSDPerGrain;
        private String CertType;
        private int IsFancy;
        /**
         * OriginDiscountReturn is stored as a plain double with no range check; its sign and scale
         * are whatever the caller sets.
         */
        private double OriginDiscountReturn;
        private String Clarity;
        private double DepthPct;
        private String Fluorescence;
        private String Comments;
        private double OriginUSDPerCarat;
        private String UpdateTime;
        private int OnShelves;

        public void setSN(String SN) {
            this.SN = SN;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setOriginSN(String OriginSN) {
            this.OriginSN = OriginSN;
        }

        public void setEnterpriseCertification(int EnterpriseCertification) {
            this.EnterpriseCertification = EnterpriseCertification;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setMarketUSDPerGrain(double MarketUSDPerGrain) {
            this.MarketUSDPerGrain = MarketUSDPerGrain;
        }

        public void setSalesExchangerate(double SalesExchangerate) {
            this.SalesExchangerate = SalesExchangerate;
        }

        public void setInsertTime(String InsertTime) {
            this.InsertTime = InsertTime;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public void setHue(String Hue) {
            this.Hue = Hue;
        }

        public void setCertNo(String CertNo) {
            this.CertNo = CertNo;
        }

        public void setShape(int Shape) {
            this.Shape = Shape;
        }

        public void setMilky(String Milky) {
            this.Milky = Milky;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public void setCut(String Cut) {
            this.Cut = Cut;
        }

        public void setMeasurementMin(double MeasurementMin) {
            this.MeasurementMin = MeasurementMin;
        }

        public void setTablePct(double TablePct) {
            this.TablePct = TablePct;
        }

        public void setHA(String HA) {
            this.HA = HA;
        }

        public void setEyeClean(String EyeClean) {
            this.EyeClean = EyeClean;
        }

        public void setOtherDefect(String OtherDefect) {
            this.OtherDefect = OtherDefect;
        }

        public void setMeasurement(String Measurement) {
            this.Measurement = Measurement;
        }

        public void setInventoryCount(double InventoryCount) {
            this.InventoryCount = InventoryCount;
        }

        public void setSymmetry(String Symmetry) {
            this.Symmetry = Symmetry;
        }

        public void setPolish(String Polish) {
            this.Polish = Polish;
        }

        public void setBlackDefect(String BlackDefect) {
            this.BlackDefect = BlackDefect;
        }

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public void setBuyRMB(double BuyRMB) {
            this.BuyRMB = BuyRMB;
        }

        public void setHasVideo(int HasVideo) {
            this.HasVideo = HasVideo;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }

        public void setOriginUSDPerGrain(double OriginUSDPerGrain) {
            this.OriginUSDPerGrain = OriginUSDPerGrain;
        }

        public void setCertType(String CertType) {
            this.CertType = CertType;
        }

        public void setIsFancy(int IsFancy) {
            this.IsFancy = IsFancy;
        }

        public void setOriginDiscountReturn(double OriginDiscountReturn) {
            this.OriginDiscountReturn = OriginDiscountReturn;
        }

        public void setClarity(String Clarity) {
            this.Clarity = Clarity;
        }

        public void setDepthPct(double DepthPct) {
            this.DepthPct = DepthPct;
        }

        public void setFluorescence(String Fluorescence) {
            this.Fluorescence = Fluorescence;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
        }

        public void setOriginUSDPerCarat(double OriginUSDPerCarat) {
            this.OriginUSDPerCarat = OriginUSDPerCarat;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setBuyUSD(double BuyUSD){

            this.BuyUSD = BuyUSD;
        }
        /**
         * The accessors for BuyUSD, OnShelves, the Measurement doubles, HasImage and Place come
         * after the main block rather than in field order, and position has no effect. Because
         * every field is private, a new field needs both a setter and a getter to be reachable.
         */
        public void setOnShelves(int OnShelves) {
            this.OnShelves = OnShelves;
        }

        public void setMeasurementHeight(double MeasurementHeight) {
            this.MeasurementHeight = MeasurementHeight;
        }

        public void setMeasurementMax(double MeasurementMax) {
            this.MeasurementMax = MeasurementMax;
        }

        public void setHasImage(int HasImage) {
            this.HasImage = HasImage;
        }

        public void setPlace(String Place) {
            this.Place = Place;
        }

        /**
         * Getters return the stored values with no defaults applied, so an unset String reads as
         * null and an unset number as 0 or 0.0.
         */
        public String getSN() {
            return SN;
        }

        public int getID() {
            return ID;
        }

        public String getOriginSN() {
            return OriginSN;
        }

        public int getEnterpriseCertification() {
            return EnterpriseCertification;
        }

        public int getStatus() {
            return Status;
        }

        public double getMarketUSDPerGrain() {
            return MarketUSDPerGrain;
        }

        public double getSalesExchangerate() {
            return SalesExchangerate;
        }

        public String getInsertTime() {
            return InsertTime;
        }

        public String getShortName() {
            return ShortName;
        }

        public String getHue() {
            return Hue;
        }

        public String getCertNo() {
            return CertNo;
        }

        public int getShape() {
            return Shape;
        }

        public String getMilky() {
            return Milky;
        }

        public String getColor() {
            return Color;
        }

        public String getCut() {
            return Cut;
        }

        public double getMeasurementMin() {
            return MeasurementMin;
        }

        public double getTablePct() {
            return TablePct;
        }

        public String getHA() {
            return HA;
        }

        public String getEyeClean() {
            return EyeClean;
        }

        public String getOtherDefect() {
            return OtherDefect;
        }

        public String getMeasurement() {
            return Measurement;
        }

        public double getInventoryCount() {
            return InventoryCount;
        }

        public String getSymmetry() {
            return Symmetry;
        }

        public String getPolish() {
            return Polish;
        }

        public String getBlackDefect() {
            return BlackDefect;
        }

        public String getSupplier() {
            return Supplier;
        }

        public double getBuyRMB() {
            return BuyRMB;
        }

        public int getHasVideo() {
            return HasVideo;
        }

        public double getWeight() {
            return Weight;
        }

        public double getOriginUSDPerGrain() {
            return OriginUSDPerGrain;
        }

        public String getCertType() {
            return CertType;
        }

        public int getIsFancy() {
            return IsFancy;
        }

        public double getOriginDiscountReturn() {
            return OriginDiscountReturn;
        }

        public String getClarity() {
            return Clarity;
        }

        public double getDepthPct() {
            return DepthPct;
        }

        public String getFluorescence() {
            return Fluorescence;
        }

        public String getComments() {
            return Comments;
        }

        public double getOriginUSDPerCarat() {
            return OriginUSDPerCarat;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public double getBuyUSD(){
            return BuyUSD;
        }

        public int getOnShelves() {
            return OnShelves;
        }

        public double getMeasurementHeight() {
            return MeasurementHeight;
        }



        public double getMeasurementMax() {
            return MeasurementMax;
        }



        public int getHasImage() {
            return HasImage;
        }

        public String getPlace() {
            return Place;
        }

    }
}
