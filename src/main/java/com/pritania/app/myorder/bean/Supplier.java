/*
 * Serializable order entry for one supplier: its goods list, payment, address and status fields,
 * and an isCk selection flag. Each GoodsInfo carries its own per-item fields and an Info with the
 * item's full details. SpecialDetailAdapter uses GoodsInfo as its child rows and reads Classify,
 * EachRMBPrice, info.title and info.Images from it. Every value is held as a string except the
 * isCk flags.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;
import java.util.List;

public class Supplier implements Serializable
{

    /**
     * The field has the same name as the nested class. Java reads GoodsInfo as the class in type
     * positions and as this field in expressions, so both Supplier.GoodsInfo and
     * supplier.GoodsInfo work.
     */
    public List<GoodsInfo> GoodsInfo;
        public String Price;
        public String PayStatus;
        public String PayMethod;
        
        public String GoodsID;
        public String Addressee;
        public String Telephone;
        public String AftermarketStatus;
        public String PayTotalPrice;
        public String TradeStatus;
        public String OrderStatus;
        public String FullAddress;
        public String ZipCode;
        public String PartPayPrice;
        public String Supplier;
        public String Buyer;
        public String ID;

    public String AppealStatus; //是否可申诉
    public String PaymentStatus;//显示支付状态
    /**
     * Starts false on each new Supplier.
     */
    public boolean isCk = false;

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing Supplier. It
     * can only be created from a Supplier, and serializing it also serializes that Supplier.
     */
    public class GoodsInfo implements Serializable{
        public Info info;
        public boolean isCk = false;
        public String Weight;
        public String Shape;
        public String ShortName;
        public String SizeDesc;
        public String Intensity;
        public String Supplier;
        public String Descript;
        public String Price;
        public String InsertTime;
        public String WeightDesc;
        public String Remark;
        public String State;
        public String Clarity;
        public String Category;
        public String ID;
        /**
         * The adapter shows this text after a currency symbol taken from resources.
         */
        public String EachRMBPrice;
        public String Size;
        public String OriginSN;
        public String ClarityDesc;
        public String ColorDesc;
        public String Place;
        public String Status;
        public String Color;
        public String UpdateTime;
        public String GoodsID;
        public String OnShelves;
        public String IntensityDesc;
        /**
         * Only the exact value "special_auction" makes the adapter show the special-offer layout;
         * any other value, null included, shows the normal one.
         */
        public String Classify;
        /**
         * The adapter reads info.Images for the picture, not this field.
         */
        public String Images;
        public String result;
    }
    /**
     * Also a non-static inner class, so it carries a reference to its enclosing Supplier as well.
     */
    public class Info implements Serializable{
        public String Weight;
        public String Country;
        public String Shape;
        public String ShortName;
        public String SizeDesc;
        public String Intensity;
        public String Supplier;
        public String Descript;
        public String Measurement;
        public String InsertTime;
        public String CertNo;
        public String WeightDesc;
        public String Remark;
        public String State;
        public String Status;
        public String Price;
        public String Clarity;
        public String Category;
        public String ID;
        public String Size;
        public String OriginSN;
        public String ClarityDesc;
        public String ColorDesc;
        public String Place;
        public String Color;
        public String UpdateTime;
        public String SN;
        public String SecondSN;
        public String OnShelves;
        public String IntensityDesc;
        /**
         * Either a single path or a '|'-separated list. The adapter loads only the first entry
         * when the text contains "|".
         */
        public String Images;
        /**
         * Auction values are held as strings here, including counts and flags that SpecialProduct
         * holds as ints and booleans.
         */
        public String auction_starting_price;
        public String bidding_count;
        public String auction_started_at;
        public String is_available;
        public String created_at;
        public String currency_code;
        public String MainWeight;
        public String Milky;
        public String Oiliness;
        public String HA;
        public String auction_buy_it_now_price;
        public String updated_by;
        public String Fluorescence;
        public String MainShape;
        public String _id;
        public String is_deleted;
        public String CertType;
        public String bidders_count;
        public String lang;
        public String MeasurementHeight;
        public String MainClarity;
        public String MainCertType;
        /**
         * The adapter shows this as the row's name.
         */
        public String title;
        public String is_auction_pass;
        public String auction_expired_at;
        public String Hue;
        public String is_auction_ended;
        public String Symmetry;
        public String MeasurementMin;
        public String Comments;
        public String IsStock;
        public String user;
        public String SideType;
        public String Process;
        public String images_count;
        public String Cut;
        public String MainCertNo;
        /**
         * A separate field from Images; the two differ only in letter case.
         */
        public String images;
        public String BlackDefect;
        public String PurchaseUSDPerCarat;
        public String Style;
        public String SideWeight;
        public String Polish;
        public String PurchaseDiscountReturn;
        public String MeasurementMax;
        public String PurchaseUSDPerGrain;
        public String Details;
        public String MainColor;
        public String OriginUSDPerGrain;
        public String CostPrice;
        public String PurchaseTime;
        public String OriginUSDPerCarat;
        public String Type;
        public String IsFancy;
        public String Rapnet;
        public String OtherDefect;
        public String EyeClean;
        public String OriginDiscountReturn;
        public String PurchaseRMB;
        public String Material;
        public String PurchaseExchange;
        public String result;
        public String PurchaseSupplier;
        public String ReceiptStatus;
        public String ShipTime;
        public String Series;
    }
}
