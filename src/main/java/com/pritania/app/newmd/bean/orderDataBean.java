/*
 * Holds a list of orders. Each order has order-level text such as time, user, exchange rate and
 * supplier, an integer status, and a list of line items. The item type is a wide flat record of
 * stone, metal, certificate, pricing, purchase and stock details. Almost every item value is kept
 * as a String; only ID, Shape, the three measurement bounds, the origin and market USD figures and
 * isCk are typed as numbers or a boolean.
 */
package com.pritania.app.newmd.bean;

import java.util.List;

public class orderDataBean {
    /**
     * Outcome fields with the same shape as in the other response holders in this package: a
     * boolean, an integer code and a message.
     */
    public boolean result;

    public int code;
    public String msg;
    /**
     * Null when no data was set; nothing here supplies an empty list by default.
     */
    public List<DataBean> data;

    /**
     * Static, so it can be created without an enclosing orderDataBean, unlike ktBean's row type.
     */
    public static class DataBean {
        public String order_id;
        public String order_time;
        public String user;
        public String goods_type;
        public String remarks;
        public String api_url;
        /**
         * Kept as text at order level, separate from the per-item exchange-rate strings such as
         * PurchaseExchange or SalesExchangerate.
         */
        public String order_exchange_rate;
        /**
         * The only numeric order-level field; its values are not interpreted in this type.
         */
        public int status;
        public String update_time;
        public String supplier;

        /**
         * Line items of this order; each item carries its own Supplier and Status text beside the
         * order's supplier and integer status.
         */
        public List<OrderItemsBean> order_items;

        public static class OrderItemsBean {
            /**
             * ID is an int, while MediaID, SN and the other identifiers are text.
             */
            public int ID;
            public String MediaID;

            public String Type;
            public String SN;
            public String ShortName;
            public String State;
            public String Category;
            public String StyleNo;
            public String Material;
            public String SecondSN;
            public String OriginSN;
            public String Remark;
            public String Quantity;
            public String InventoryCount;
            public String WeightDesc;
            public String Weight;


            /**
             * Shape is an int here, while MainShape below is text.
             */
            public int Shape;
            public String Color;
            public String Clarity;
            public String Measurement;
            /**
             * Numeric measurement bounds and height, held alongside the free-text Measurement
             * string above.
             */
            public double MeasurementMin;
            public double MeasurementMax;
            public double MeasurementHeight;
            public String CertType;
            public String CertNo;
            public String Cut;
            public String Symmetry;
            public String Polish;

            public String TablePct;
            public String DepthPct;
            public String PavilionAngle;
            public String CrownAngle;
            public String GirdlePct;
            public String Fluorescence;
            public String EyeClean;
            public String KeyWords;
            public String Technics;

            public String MainColor;
            public String MainClarity;
            public String MainShape;
            public String MainWeight;

            public String Wastage;
            public String GoldPrice;
            public String LaborFee;
            public String Arm;
            public String Images;
            public String Videos;
            public String Place;
            public String Status;
            public String Descript;
            public String Manufactor;
            public String HA;
            public String HasImage;
            public String MainQty;

            public String BuySidePrice;
            public String SideLaborFee;
            public String Oiliness;
            public String SideType;
            public String SidePrice;
            public String BuyLaborFee;
            public String CutMethod;
            public String BlackDefect;
            public String PurchaseUSDPerGrain;
            public String BuyWastage;
            public String Milky;
            public String OtherDefect;
            public String Intensity;
            public String PurchaseUSDPerCarat;
            public String TotalWeight;
            public String SideQty;
            public String Hue;
            public String BuyGoldPrice;
            public String NetGoldWeight;
            public String BuyGoldWeight;
            public String PurchaseTime;
            public String ShipTime;
            public String ArrivalTime;
            public String ReceiptStatus;
            public String PurchaseAgent;
            public String WarehouseKeeper;
            public String PurchaseUSD;
            public String PurchaseRMB;
            public String CostPrice;
            public String PurchaseExchange;
            public String PurchaseSupplier;
            public String PurchaseDiscountReturn;
            public String MainCertNo;
            public String MainCertType;
            public String SideWeight;
            public String AuctionDiscountReturn;

            public String Price;
            public String Comments;
            public String PriceCarat;
            public String SalesExchangerate;
            public String MarketGoldPrice;
            public String Insurance;
            public String MarketPrice;
            /**
             * The USD per-grain and per-carat figures and the discount return below are doubles,
             * while their purchase counterparts above are strings.
             */
            public double OriginUSDPerGrain;
            public double OriginUSDPerCarat;
            public double MarketOriginUSDPerGrain;
            public double MarketUSDPerGrain;
            public double OriginDiscountReturn;
            /**
             * A plain boolean, unlike the other yes/no style fields such as IsDiscount, HasVideo
             * or IsStock, which are strings.
             */
            public boolean isCk;
            public String IsDiscount;
            public String Supplier;

            public String  EnterpriseCertification;
            public String HasVideo;

            public String BuyRMB;
            public String BuySideLaborFee;
            public String BuyUSD;
            public String ClarityDesc;
            public String ColorDesc;
            public String Country;
            public String Details;
            public String ExchangeRate;
            public String HasAtlas;
            public String InsertTime;
            public String IntensityDesc;
            public String IsFancy;
            public String IsStock;
            public String KeyToSymbols;
            public String OnShelves;
            public String PlaceOfSale;
            public String PlotImage;
            public String Process;
            public String PropImage;
            public String Rapnet;
            public String Series;
            public String SideNum;
            public String Size;
            public String SizeDesc;
            public String Style;
            public String Tag;
            public String UpdateTime;
            public String UpdateTimeR;
        }
    }
}
