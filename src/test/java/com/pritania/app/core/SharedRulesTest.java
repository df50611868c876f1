/*
 * Tests rules shared by several screens without going through those screens. They cover price
 * lookup from the encrypted price file, mapping English hot-word labels back to server tags, and
 * refreshing login data into preferences and settings. They also cover opening payment for search
 * rights and dropping closed screens from the application's exit list. The price tests build their
 * own file with priceFile. The refresh test registers this class on EventBus so that onEvent
 * collects the event the refresh posts.
 */
package com.pritania.app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pritania.app.AppTest;
import com.pritania.app.CustomApplication;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.setting.SettingActivity;
import com.pritania.app.newmd.bean.FilterBean;
import com.pritania.app.utils.GetPriceUtils;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.stub.AccountApi;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared rules the screens rest on: the price list lookup, the hot-word tags, the refreshed login. */
public class SharedRulesTest extends AppTest {

    /** The price list as the calculators keep it: the XML, DES-encrypted into a text file. */
    private static String priceFile(String xml) throws Exception {
        // Writes the DES-encrypted XML to a temp file and returns its path, the form
        // loadPriceDataFromXml reads.
        File file = File.createTempFile("price", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new DESCoder("CHANGEME").ebotongEncrypto(xml).getBytes());
        }
        return file.getPath();
    }

    @Test
    public void thePriceComesFromTheCachedListByShapeWeightBandColourAndClarity() throws Exception {
        // Entries are named shape_band_colour_clarity; by the assertions below, shape 1 reads
        // round keys and shape 3 reads other keys.
        String path = priceFile("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<pricelist>\n<version>7</version>\n"
                + "<round_1_00_M_IF>120</round_1_00_M_IF>\n<round_1_00_D_VS1>310</round_1_00_D_VS1>\n"
                + "<round_10_00_D_IF>990</round_10_00_D_IF>\n<other_0_18_G_SI1>12.5</other_0_18_G_SI1>\n"
                + "<other_0_30_G_SI1>20</other_0_30_G_SI1>\n<round_0_30_G_SI1>25</round_0_30_G_SI1>\n</pricelist>");
        // 1.2 ct falls in the 1.00 band, so D VS1 gives 310.
        assertEquals(310, GetPriceUtils.loadPriceDataFromXml(path, "1", "D", "VS1", "1.2"), 0);
        // N and the faint colour ranges are priced as M; FL as IF
        assertEquals(120, GetPriceUtils.loadPriceDataFromXml(path, "1", "N", "FL", "1.49"), 0);
        // Q-R is one of the faint ranges priced as M, giving 120.
        assertEquals(120, GetPriceUtils.loadPriceDataFromXml(path, "1", "Q-R", "IF", "1.0"), 0);
        // every weight from 10 ct up is one band; fancy shapes start at 0.18 ct
        assertEquals(990, GetPriceUtils.loadPriceDataFromXml(path, "1", "D", "IF", "12.3"), 0);
        // 0.1 ct is below the smallest fancy band and still reads the 0_18 entry, 12.5; 0.3 ct
        // reads 0_30, 20.
        assertEquals(12.5, GetPriceUtils.loadPriceDataFromXml(path, "3", "G", "SI1", "0.1"), 0);
        assertEquals(20, GetPriceUtils.loadPriceDataFromXml(path, "3", "G", "SI1", "0.3"), 0);
        // 0.35 ct round falls in the 0_30 band, giving 25.
        assertEquals(25, GetPriceUtils.loadPriceDataFromXml(path, "1", "G", "SI1", "0.35"), 0);
    }

    @Test
    public void anEmptyGradeOrAMissingListGivesNoPrice() throws Exception {
        String path = priceFile("<pricelist><version>7</version><round_1_00_D_IF>500</round_1_00_D_IF></pricelist>");
        // An empty clarity gives 0, and so does a path with no file behind it.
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
            // In English the label is matched against en_rows and the entry at the same index in
            // rows is returned; an unknown label gives an empty string.
            assertEquals("证书钻", HttpUrl.getTagByFilterBean(hot, "Certified"));
            assertEquals("", HttpUrl.getTagByFilterBean(hot, "Oval"));
            Locale.setDefault(Locale.CHINA);
            // With the Chinese locale the label is passed back as the tag.
            assertEquals("圆形", HttpUrl.getTagByFilterBean(hot, "圆形"));
        } finally {
            // Restores the default locale so later tests run under the locale they started with.
            Locale.setDefault(before);
        }
    }

    /**
     * Filled by onEvent while this instance is registered; the test waits until it is non-empty.
     */
    private final List<JsonEvent> events = new ArrayList<>();

    /** Receives what open screens would get. */
    public void onEvent(JsonEvent event) {
        events.add(event);
    }

    @Test
    public void rightsRefreshedFromTheServerAreKeptForTheNextScreensAndThePriceTools() throws Exception {
        AccountApi.User dealer = server.accounts.users.get("13700137000");
        SharedPreferences prefs = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Stores the dealer's user name and password for the refresh to use, and sets MODE to -1
        // so the later check sees the server's mode replace it.
        prefs.edit().putString("USER_NAME", "13700137000").putString("PASSWORD", "gold1234").putInt("MODE", -1).commit();
        EventBus.getDefault().register(this);
        try {
            new StatisticsMethodUtils().updateUserInfo(app(), "rights_updated");
            await(() -> !events.isEmpty());
        } finally {
            // Unregistering in finally stops this instance from receiving events after the test,
            // even when the wait fails.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("rights_updated", events.get(0).getmFilter());
        // The new token stored in preferences must belong to the dealer on the server.
        assertEquals("13700137000", server.accounts.tokens.get(prefs.getString("TOKEN", "")));
        assertEquals(dealer.mode, prefs.getInt("MODE", -1));
        // special_auction must be true exactly when the dealer's mode is positive; the default is
        // the opposite, so a missing key fails.
        assertEquals(dealer.mode > 0, prefs.getBoolean("special_auction", dealer.mode <= 0));
        assertEquals(String.valueOf(dealer.forexRate), prefs.getString("FOREXRATE", ""));
        // The forex rate must reach both the preferences, as text, and SetHelper's Exchange
        // setting.
        assertEquals(dealer.forexRate, new SetHelper(app()).GetSetting().Exchange, 0.001);
    }

    @Test
    public void payingForSearchRightsOpensThePaymentWithItsPriceAndOrderType() {
        // payTemp starts the payment screen; the started intent is then used to build PayActivity
        // and check the amount and title it shows.
        CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Constants.ORDER_TYPE_TEMP, intent.getStringExtra("order_type"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        String shown = texts(pay);
        assertTrue(shown, shown.contains("200"));
        assertTrue(shown, shown.contains("付费获得查询权限！"));
    }

    /** A screen kept for the app's exit is let go once it is closed. */
    @Test
    public void aClosedScreenIsNoLongerKeptForTheExit() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // mList is read by reflection; it is the application's list of screens kept for the exit.
        List<?> kept = ReflectionHelpers.getField(CustomApplication.getInstance(), "mList");
        assertTrue(kept.contains(settings.get()));
        // Destroying the activity must remove it from that list.
        settings.pause().stop().destroy();
        assertFalse(kept.contains(settings.get()));
    }
}
