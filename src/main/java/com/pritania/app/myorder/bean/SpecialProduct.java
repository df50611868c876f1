/*
 * Serializable record of one auction item: owner, title, media, auction timing and prices, bid
 * counts, a set of state flags, and the latest and winning bid records.
 */
package com.pritania.app.myorder.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialProduct implements Serializable
{
	public String _id;
	public String user;
	public String nick;
	public String portrait;
	public String title;
	public String lang;
	public int images_count;
	/**
	 * Start and end times are held as text, so any comparison of them has to parse them first.
	 */
	public String auction_started_at;
	public String auction_expired_at;
	public int auction_mode;
	/**
	 * Prices are held as strings, while auction_mode and images_count are ints.
	 */
	public String auction_starting_price;
	public String auction_buy_it_now_price;
	public String hammer_expired_at;
	public String expected_price;
	public String currency_code;
	public int bidding_count;
	public boolean is_available;
	public String created_at;
	public String updated_at;
	public String nick_remark;
	public boolean is_auction_started;
	public boolean is_auction_ended;
	public boolean is_auction_pass;
	public boolean is_auction_bidder;
	public boolean is_hammer_bidder;
	public boolean is_hammer_addcart;
	public boolean is_hammer_ordered;
	public boolean is_hammer_paid;
	public boolean is_hammer_defaulted;
	/**
	 * Held as a string, unlike bidding_count, which is an int.
	 */
	public String bidders_count;
	public BiddingContent bidding_content;

	public String order_id;//拍卖成功订单id

	public BiddingContent auction_hammer_record;
	public List<String> images;
	public List<String> videos;
	public List<BiddingContent> bidding_records;

	public boolean isEnd;//拍卖是否结束
	public boolean isStart;//拍卖是否开始

	public boolean isin_ntf_auction_start;
}
