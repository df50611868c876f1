/*
 * Permission flags for the special-product and special-auction features, nested as
 * data.mode_other. Readers go through two possibly null levels before reaching the booleans.
 */
package com.pritania.app.specailproduct.model;

import java.io.Serializable;

public class SpecialAuthBean implements Serializable {


    /**
     * msg :
     * data : {"mode_other":{"special_products_manage":false,"special_auction":true,"special_auction_manage":false,"special_products":false}}
     * result : true
     */
    public String msg;
    /**
     * Null when the reply lacks data, so data.mode_other needs a null check.
     */
    public Data data;
    public boolean result;
    public static class Data implements Serializable {
        public Auth mode_other;
        public static class Auth implements Serializable {

            public boolean special_products_manage;
            public boolean special_auction;
            public boolean special_auction_manage;
            public boolean special_products;
            /**
             * Lists the flags in an order different from the fields: products_manage, products,
             * auction_manage, auction, joined by "---".
             */
            public String toString(){

                return "special_products_manage="+special_products_manage+"---special_products="+
                        special_products+"---special_auction_manage="+special_auction_manage+
                        "---special_auction="+special_auction;
            }
        }
    }
}
