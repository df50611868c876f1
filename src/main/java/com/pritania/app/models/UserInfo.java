/*
 * Holds a user's session and account data in public fields: a status code, message and result
 * flag, a token, mode values, and five nested groups for settings, cookies, rongcloud, mode_other
 * and access. The getters for access and rongcloud create an empty nested object when none is set
 * and keep it, so later calls return that same instance. The string getters in RongcloudEntity,
 * AccessEntity and SettingsEntity.getCurrency turn null into an empty string and store it. Reading
 * the public fields directly skips those defaults, so a field read before its getter has run can
 * still be null.
 */
package com.pritania.app.models;

import java.util.Map;

public class UserInfo
{
	/**
	 * code, msg and result have no accessors here; they are set and read only as public fields,
	 * and default to 0, null and false.
	 */
	public int code;
	public String msg;
	public boolean result;
	public String token;
	/**
	 * settings, cookies and mode_other have no getters in this class, so unlike access and
	 * rongcloud they stay null until something assigns them.
	 */
	public SettingsEntity settings;
	public CookiesEntity cookies;
	public RongcloudEntity rongcloud;
	/**
	 * mode, mode_admin and mode_request are plain ints with no accessors; an unset value reads as
	 * 0.
	 */
	public int mode;
	public String mode_alias;
	public ModeOtherEntity mode_other;
	public int mode_admin;
	public int mode_request;
	public AccessEntity access;
	public String mode_request_alias;
	
	public void setMode_request_alias(String mode_request_alias)
	{
		this.mode_request_alias = mode_request_alias;
	}
	
	public void setAccess(AccessEntity access)
	{
		this.access = access;
	}
	
	public String getMode_request_alias()
	{
		return mode_request_alias;
	}
	
	/**
	 * On the first call with a null field, an empty AccessEntity is created and stored, so a
	 * caller that sets supplier on the returned object changes the one this UserInfo keeps; after
	 * setAccess(null), the next call builds a fresh one.
	 */
	public AccessEntity getAccess()
	{
		if (access == null)
		{
			access = new AccessEntity();
		}
		return access;
	}
	
	public void setRongcloud(RongcloudEntity rongcloud)
	{
		this.rongcloud = rongcloud;
	}
	
	/**
	 * Works like getAccess: a null field is replaced by a new, empty RongcloudEntity that is kept
	 * for later calls.
	 */
	public RongcloudEntity getRongcloud()
	{
		if (rongcloud == null)
		{
			rongcloud = new RongcloudEntity();
		}
		return rongcloud;
	}
	
	/**
	 * Account settings made of three boolean switches, two double rates, a currency string and a
	 * nested map; the field names start with a capital letter.
	 */
	public static class SettingsEntity
	{
		public boolean IsPublic;
		public boolean IsDealer;
		public double RetailRate;
		public double ForexRate;
		public boolean IsRetailer;
		public String Currency;
		/**
		 * Maps a string key to an inner map of arbitrary values; it has no accessors and stays
		 * null unless assigned directly.
		 */
		public Map<String, Map<String, Object>> PushTags;
		
		public void setIsDealer(boolean isDealer)
		{
			this.IsDealer = isDealer;
		}
		
		public void setIsPublic(boolean isPublic)
		{
			this.IsPublic = isPublic;
		}
		
		/**
		 * This overload takes an int, which is widened to double, so setRetailRate(3) stores 3.0.
		 * An int argument selects this method and a double argument selects the overload below.
		 */
		public void setRetailRate(int retailRate)
		{
			this.RetailRate = retailRate;
		}
		
		public void setForexRate(double forexRate)
		{
			this.ForexRate = forexRate;
		}
		
		public void setIsRetailer(boolean isRetailer)
		{
			this.IsRetailer = isRetailer;
		}
		
		public void setCurrency(String currency)
		{
			this.Currency = currency;
		}
		
		/**
		 * isIsDealer and isDealer read the same field, as do the isIsPublic/isPublic and
		 * isIsRetailer/isRetailer pairs, so both names in each pair give the same answer.
		 */
		public boolean isIsDealer()
		{
			return IsDealer;
		}
		
		public boolean isIsPublic()
		{
			return IsPublic;
		}
		
		public boolean isDealer()
		{
			return IsDealer;
		}
		
		public boolean isPublic()
		{
			return IsPublic;
		}
		
		/**
		 * Returns the stored rate; a rate that was never set reads as 0.0 because double fields
		 * start at zero.
		 */
		public double getRetailRate()
		{
			if (RetailRate == 0)
			{
				RetailRate = 0f;
			}
			return RetailRate;
		}
		
		public void setRetailRate(double retailRate)
		{
			RetailRate = retailRate;
		}
		
		public boolean isRetailer()
		{
			return IsRetailer;
		}
		
		public double getForexRate()
		{
			if (ForexRate == 0.0f)
			{
				ForexRate = 0.0f;
			}
			return ForexRate;
		}
		
		public boolean isIsRetailer()
		{
			return IsRetailer;
		}
		
		/**
		 * A null currency is replaced by an empty string and kept, so callers never receive null
		 * from this method.
		 */
		public String getCurrency()
		{
			if (Currency == null)
			{
				Currency = "";
			}
			return Currency;
		}
	}
	
	/**
	 * Cookie values: seven strings and a double rate. The getters return the fields unchanged, so
	 * unset strings come back as null, unlike the empty-string defaults elsewhere in this class.
	 */
	public static class CookiesEntity
	{
		public String token;
		public String rong_token;
		public double rate;
		public String supplier;
		public String mode_alias;
		public String mode_other_purchase_intentions_manage;
		public String mode_other_diamonds_buyback_valuation;
		public String mode_other_purchase_intentions;
		
		public void setMode_other_purchase_intentions(String mode_other_purchase_intentions)
		{
			this.mode_other_purchase_intentions = mode_other_purchase_intentions;
		}
		
		public void setRate(double rate)
		{
			this.rate = rate;
		}
		
		public void setToken(String token)
		{
			this.token = token;
		}
		
		public void setMode_alias(String mode_alias)
		{
			this.mode_alias = mode_alias;
		}
		
		public void setMode_other_diamonds_buyback_valuation(
				String mode_other_diamonds_buyback_valuation)
		{
			this.mode_other_diamonds_buyback_valuation = mode_other_diamonds_buyback_valuation;
		}
		
		public void setMode_other_purchase_intentions_manage(
				String mode_other_purchase_intentions_manage)
		{
			this.mode_other_purchase_intentions_manage = mode_other_purchase_intentions_manage;
		}
		
		public void setSupplier(String supplier)
		{
			this.supplier = supplier;
		}
		
		public void setRong_token(String rong_token)
		{
			this.rong_token = rong_token;
		}
		
		public String getMode_other_purchase_intentions()
		{
			return mode_other_purchase_intentions;
		}
		
		public double getRate()
		{
			return rate;
		}
		
		public String getToken()
		{
			return token;
		}
		
		public String getMode_alias()
		{
			return mode_alias;
		}
		
		public String getMode_other_diamonds_buyback_valuation()
		{
			return mode_other_diamonds_buyback_valuation;
		}
		
		public String getMode_other_purchase_intentions_manage()
		{
			return mode_other_purchase_intentions_manage;
		}
		
		public String getSupplier()
		{
			return supplier;
		}
		
		public String getRong_token()
		{
			return rong_token;
		}
	}
	
	/**
	 * Holds four strings. Each getter turns null into an empty string and stores it; a later
	 * setter call with null brings back null until the next get.
	 */
	public static class RongcloudEntity
	{
		public String nick;
		public String token;
		public String user;
		public String portrait;
		
		public void setNick(String nick)
		{
			this.nick = nick;
		}
		
		public void setToken(String token)
		{
			this.token = token;
		}
		
		public void setUser(String user)
		{
			this.user = user;
		}
		
		public String getNick()
		{
			if (nick == null)
			{
				this.nick = "";
			}
			return nick;
		}
		
		public String getToken()
		{
			if (token == null)
			{
				this.token = "";
			}
			return token;
		}
		
		public String getUser()
		{
			if (user == null)
			{
				this.user = "";
			}
			return user;
		}
		
		public String getPortrait()
		{
			if (portrait == null)
			{
				this.portrait = "";
			}
			return portrait;
		}
		
		public void setPortrait(String portrait)
		{
			this.portrait = portrait;
		}
	}
	
	/**
	 * Holds an int limit and seventeen booleans, which read as 0 and false when never set.
	 * special_auction, special_auction_manage, special_products, special_products_manage,
	 * stocks_order, stocks_filters_supplier and stocks_filters_certno have no accessors and are
	 * reached only through the fields.
	 */
	public static class ModeOtherEntity
	{
		public int contacts_friends_limit;
		public boolean special_auction;
		public boolean special_auction_manage;
		public boolean special_products;
		public boolean special_products_manage;
		public boolean stocks_order;
		public boolean purchase_intentions;
		public boolean purchase_intentions_manage;
		public boolean diamonds_buyback_valuation;
		public boolean dpi_suppliers_update;
		public boolean dpi_costcalculator_grain;
		public boolean dpi_trend;
		public boolean dpi_adjust;
		public boolean dpi_costcalculator_return;
		public boolean dpi_diamond_price_productsfilters;
		public boolean stocks_filters_supplier;
		public boolean stocks_filters_certno;
		public boolean diamond_sales_polymer;
		
		public void setPurchase_intentions(boolean purchase_intentions)
		{
			this.purchase_intentions = purchase_intentions;
		}
		
		public void setPurchase_intentions_manage(boolean purchase_intentions_manage)
		{
			this.purchase_intentions_manage = purchase_intentions_manage;
		}
		
		public void setDpi_suppliers_update(boolean dpi_suppliers_update)
		{
			this.dpi_suppliers_update = dpi_suppliers_update;
		}
		
		public void setContacts_friends_limit(int contacts_friends_limit)
		{
			this.contacts_friends_limit = contacts_friends_limit;
		}
		
		public void setDpi_costcalculator_grain(boolean dpi_costcalculator_grain)
		{
			this.dpi_costcalculator_grain = dpi_costcalculator_grain;
		}
		
		public void setDpi_trend(boolean dpi_trend)
		{
			this.dpi_trend = dpi_trend;
		}
		
		public void setDpi_adjust(boolean dpi_adjust)
		{
			this.dpi_adjust = dpi_adjust;
		}
		
		public void setDpi_costcalculator_return(boolean dpi_costcalculator_return)
		{
			this.dpi_costcalculator_return = dpi_costcalculator_return;
		}
		
		public void setDpi_diamond_price_productsfilters(
				boolean dpi_diamond_price_productsfilters)
		{
			this.dpi_diamond_price_productsfilters = dpi_diamond_price_productsfilters;
		}
		
		public void setDiamonds_buyback_valuation(boolean diamonds_buyback_valuation)
		{
			this.diamonds_buyback_valuation = diamonds_buyback_valuation;
		}
		
		public void setDiamond_sales_polymer(boolean diamond_sales_polymer)
		{
			this.diamond_sales_polymer = diamond_sales_polymer;
		}
		
		public boolean isPurchase_intentions()
		{
			return purchase_intentions;
		}
		
		public boolean isPurchase_intentions_manage()
		{
			return purchase_intentions_manage;
		}
		
		public boolean isDpi_suppliers_update()
		{
			return dpi_suppliers_update;
		}
		
		public int getContacts_friends_limit()
		{
			return contacts_friends_limit;
		}
		
		public boolean isDpi_costcalculator_grain()
		{
			return dpi_costcalculator_grain;
		}
		
		public boolean isDpi_trend()
		{
			return dpi_trend;
		}
		
		public boolean isDpi_adjust()
		{
			return dpi_adjust;
		}
		
		public boolean isDpi_costcalculator_return()
		{
			return dpi_costcalculator_return;
		}
		
		public boolean isDpi_diamond_price_productsfilters()
		{
			return dpi_diamond_price_productsfilters;
		}
		
		public boolean isDiamonds_buyback_valuation()
		{
			return diamonds_buyback_valuation;
		}
		
		public boolean isDiamond_sales_polymer()
		{
			return diamond_sales_polymer;
		}
	}
	
	/**
	 * Holds a single supplier string; getSupplier turns null into an empty string and keeps it.
	 */
	public static class AccessEntity
	{
		public String supplier;
		
		public void setSupplier(String supplier)
		{
			this.supplier = supplier;
		}
		
		public String getSupplier()
		{
			if (supplier == null)
			{
				this.supplier = "";
			}
			return supplier;
		}
	}
}
