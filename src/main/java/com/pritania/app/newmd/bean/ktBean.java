/*
 * Holds a list result with a flag, code, message, record count and rows of item details, each row
 * mixing text fields with numeric weight, price and shape fields.
 */
package com.pritania.app.newmd.bean;

import java.util.List;

public class ktBean {
    public boolean result;
    public int code;
    public String msg;
    public int records;
    public List<cKtBean> rows;

    /**
     * Declared as an inner, non-static class, so each instance holds a reference to an enclosing
     * ktBean, and code outside needs one to call the constructor.
     */
    public class  cKtBean{
        public String  ID;
        public String  Images;
        public String  MainWeight;
        public String   SideWeight;
        public String   TotalWeight;
        public String  LaborFee;
        public String Wastage;
        public String Manufactor;
        public String Quantity;
        public String Series;
        public String Category;
        public String Material;
        public String Color;
        public String MainColor;
        public String Clarity;
        public String Place;
        public String Process;
        public String Size;
        public String Weight;
        public String MarketPrice;
        public double NetGoldWeight;
        public double Insurance;
        public double GoldPrice;
        public double Price;
        public int Shape;
        public double SideNum;
        public double SidePrice;
        public double SideLaborFee;
        public String Measurement;
        public String Supplier;
        public String ShortName;

        /**
         * Sets only the first ten text fields; the other strings stay null and the numeric fields
         * stay 0 until assigned directly.
         */
        public cKtBean(String id,String images,String mainWeight,String sideWeight,String totalWeight,
                       String laborfee,String wastage,String manufactor,String quantity,String series)
        {
            this.ID=id;
            this.Images=images;
            this.MainWeight=mainWeight;
            this.SideWeight=sideWeight;
            this.TotalWeight=totalWeight;
            this.LaborFee=laborfee;
            this.Wastage=wastage;
            this.Manufactor=manufactor;
            this.Quantity=quantity;
            this.Series=series;
        }
    }
}
