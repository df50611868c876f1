/*
 * Serializable record of one bid: the bidder's user, nick and portrait, the bid time as text and
 * the price as an int.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;

public class BiddingContent implements Serializable
{
    public String user;
    public String nick;
    public String portrait;
    public String bidding_at;
    public int bidding_price;
}
