/*
 * Holds a result string and six order counts, one per status, each kept as a string rather than a
 * number.
 */
package com.pritania.app.myorder.bean;

public class OrderStatusCount {

	public String result;

	public String not_pay_count;
	public String have_pay_count;
	public String shipped_count;
	public String sec_transactions_count;
	public String after_sale_count;
	public String direct_deal_count;
}
