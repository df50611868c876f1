package com.pritania.app.calculator;

/**
 * Answer of DIAMOND_BUY_BACK: result, msg, and in row the dollar valuation and the exchange rate
 * to RMB.
 */
public class DiamondBuyBackValuationBean {
    public boolean result;
    public String msg;
    public RowBean row;

    public static class RowBean {
        public double valuation;
        public double exchange_rate;
    }
}
