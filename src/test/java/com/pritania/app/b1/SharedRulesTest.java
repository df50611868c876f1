package com.pritania.app.b1;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritania.app.AppTest;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.UserInfo;
import com.pritania.app.newmd.bean.FilterBean;
import com.pritania.app.utils.GetPriceUtils;
import com.pritania.app.utils.SaveUserInfoUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shared rules the jobs rest on: the price list lookup, the hot-word tags, the stored login. */
public class SharedRulesTest extends AppTest {

    /** The price list as the calculators keep it: the XML, DES-encrypted into a text file. */
    private static String priceFile(String xml) throws Exception {
        File file = File.createTempFile("price", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new DESCoder("CHANGEME").ebotongEncrypto(xml).getBytes());
        }
        return file.getPath();
    }

    @Test
    public void thePriceComesFromTheCachedListByShapeWeightBandColourAndClarity() throws Exception {
        String path = priceFile("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<pricelist>\n<version>7</version>\n"
                + "<round_1_00_M_IF>120</round_1_00_M_IF>\n<round_1_00_D_VS1>310</round_1_00_D_VS1>\n"
                + "<round_10_00_D_IF>990</round_10_00_D_IF>\n<other_0_18_G_SI1>12.5</other_0_18_G_SI1>\n"
                + "<other_0_30_G_SI1>20</other_0_30_G_SI1>\n<round_0_30_G_SI1>25</round_0_30_G_SI1>\n</pricelist>");
        assertEquals(310, GetPriceUtils.loadPriceDataFromXml(path, "1", "D", "VS1", "1.2"), 0);
        // N and the faint colour ranges are priced as M; FL as IF
        assertEquals(120, GetPriceUtils.loadPriceDataFromXml(path, "1", "N", "FL", "1.49"), 0);
        assertEquals(120, GetPriceUtils.loadPriceDataFromXml(path, "1", "Q-R", "IF", "1.0"), 0);
        // every weight from 10 ct up is one band; fancy shapes start at 0.18 ct
        assertEquals(990, GetPriceUtils.loadPriceDataFromXml(path, "1", "D", "IF", "12.3"), 0);
        assertEquals(12.5, GetPriceUtils.loadPriceDataFromXml(path, "3", "G", "SI1", "0.1"), 0);
        assertEquals(20, GetPriceUtils.loadPriceDataFromXml(path, "3", "G", "SI1", "0.3"), 0);
        assertEquals(25, GetPriceUtils.loadPriceDataFromXml(path, "1", "G", "SI1", "0.35"), 0);
    }

    @Test
    public void anEmptyGradeOrAMissingListGivesNoPrice() throws Exception {
        String path = priceFile("<pricelist><version>7</version><round_1_00_D_IF>500</round_1_00_D_IF></pricelist>");
        assertEquals(0, GetPriceUtils.loadPriceDataFromXml(path, "1", "D", "", "1.0"), 0);
        assertEquals(0, GetPriceUtils.loadPriceDataFromXml(path + ".gone", "1", "D", "IF", "1.0"), 0);
    }

    @Test
    public void hotWordLabelsShownInEnglishAreSentAsTheServersTags() {
        FilterBean hot = new FilterBean();
        hot.rows = Arrays.asList("圆形", "证书钻");
        hot.en_rows = Arrays.asList("Round", "Certified");
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("证书钻", HttpUrl.getTagByFilterBean(hot, "Certified"));
            assertEquals("", HttpUrl.getTagByFilterBean(hot, "Oval"));
            Locale.setDefault(Locale.CHINA);
            assertEquals("圆形", HttpUrl.getTagByFilterBean(hot, "圆形"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aLoginAnswerIsKeptForTheNextScreensAndTheExchangeRateForThePriceTools() {
        UserInfo info = new Gson().fromJson("{\"result\":true,\"token\":\"tk\",\"mode\":3,\"mode_alias\":\"domestic\","
                + "\"settings\":{\"ForexRate\":7.25,\"IsDealer\":true,\"IsPublic\":false},"
                + "\"mode_other\":{\"special_auction\":true,\"stocks_order\":false},\"access\":{\"supplier\":\"s1\"}}", UserInfo.class);
        SaveUserInfoUtils.saveUser(app(), "13800138000", "pass1234", info, new SetHelper(app()), false);
        SharedPreferences prefs = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertEquals("tk", prefs.getString("TOKEN", ""));
        assertEquals(3, prefs.getInt("MODE", 0));
        assertEquals("s1", prefs.getString("ACCESS", ""));
        assertTrue(prefs.getBoolean("special_auction", false));
        assertTrue(prefs.getBoolean("IsDealer", false));
        assertFalse(prefs.getBoolean("stocks_order", true));
        assertEquals("7.25", prefs.getString("FOREXRATE", ""));
        assertEquals(7.25f, new SetHelper(app()).GetSetting().Exchange, 0.001f);
    }
}
