package com.pritania.app.tools;

import android.view.View;

import com.pritania.app.R;
import com.pritania.app.utils.FileUtil;
import com.pritania.stub.StubServer;
import com.pritania.stub.ToolsApi;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The price calculator on the tools tab, priced from the downloaded (and cached) price list. */
public class CalculatorTest extends ToolsBase {
    private View calc;
    private static volatile boolean priceListDown;

    /** While priceListDown is set, the price server answers the price list with an error. */
    @BeforeClass
    public static void priceServer() {
        server.route("calc/pricelist", call -> priceListDown ? new StubServer.Reply(503, "text/plain", new byte[0]) : null);
    }

    private View calculator() throws Exception {
        calc = tool("13800138000", "pass1234", 0); // the trader holds the calculator's permission bit
        await(() -> text(calc, R.id.txt_version).equals("" + server.tools.priceVersion));
        return calc;
    }

    private void type(int layout, String digits) {
        click(calc, layout);
        for (char c : digits.toCharArray()) {
            click(calc, c == '.' ? R.id.btn_point : digitId(c));
        }
    }

    private static int digitId(char c) {
        return new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
                R.id.btn_7, R.id.btn_8, R.id.btn_9}[c - '0'];
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    @Test
    public void gradesWeightDiscountAndRateGiveThePrices() throws Exception {
        calculator();
        assertTrue(new File(FileUtil.appFilePath + "price.txt").exists());
        type(R.id.lay_ct, "2");
        click(calc, R.id.btn_E);
        click(calc, R.id.btn_vs1);
        type(R.id.lay_deal, "10");
        type(R.id.lay_exchange, "");
        click(calc, R.id.btn_clear_exchange);
        type(R.id.lay_exchange, "7");
        double perCarat = ToolsApi.price(true, ToolsApi.band(2, true), 1, 3);
        assertEquals(money(perCarat), text(calc, R.id.txt_price_i));
        assertEquals(money(perCarat * 0.9) + "/Ct", text(calc, R.id.unit_price_usd));
        assertEquals(money(2 * perCarat * 0.9), text(calc, R.id.price_usd));
        assertEquals(money(2 * perCarat * 0.9 * 7), text(calc, R.id.price_other));
    }

    @Test
    public void weightBandsAndGradesFollowThePriceListRules() throws Exception {
        calculator();
        type(R.id.lay_ct, "12");
        click(calc, R.id.btn_N);
        click(calc, R.id.btn_IF);
        // 10 ct and above are priced at the 10 ct band; N is priced as M
        assertEquals(money(ToolsApi.price(true, ToolsApi.band(10, true), 9, 0)), text(calc, R.id.txt_price_i));
        click(calc, R.id.btn_clear_ct);
        type(R.id.lay_ct, ".1");
        click(calc, R.id.rb_shape_other);
        // other shapes below 0.18 ct are priced at the 0.18 band
        assertEquals(money(ToolsApi.price(false, ToolsApi.band(0.18, false), 9, 0)), text(calc, R.id.txt_price_i));
        // a raised price: the discount button turns the discount into a markup
        type(R.id.lay_deal, "5");
        click(calc, R.id.btn_reduce);
        assertEquals(money(ToolsApi.price(false, 4, 9, 0) * 1.05) + "/Ct", text(calc, R.id.unit_price_usd));
    }

    /** With no price list (none cached and the price server down), a price typed in shows zero prices. */
    @Test
    public void aPriceTypedWithoutAPriceListShowsZero() throws Exception {
        new File(FileUtil.appFilePath + "price.txt").delete();
        priceListDown = true;
        try {
            calc = tool("13800138000", "pass1234", 0);
            settle();
            type(R.id.lay_ct, "1");
            type(R.id.lay_price_usd, "5");
            assertEquals("0.0", text(calc, R.id.txt_price_i));
        } finally {
            priceListDown = false;
        }
    }
}
