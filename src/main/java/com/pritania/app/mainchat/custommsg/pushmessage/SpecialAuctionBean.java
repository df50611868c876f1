/*
 * Serializable public-field holder of a user, two double prices, an availability flag, an _id and
 * a title.
 */
package com.pritania.app.mainchat.custommsg.pushmessage;

import java.io.Serializable;

public class SpecialAuctionBean implements Serializable {
    public String user;
    public double auction_starting_price;
    public double auction_buy_it_now_price;
    public boolean is_available;
    public String _id;
    public String title;
}
