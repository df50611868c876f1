/*
 * Drives the CG_APP bridge directly, as a page's script would, over a bare Robolectric activity,
 * and checks which screens it starts, which toasts it shows and which events it posts. Before each
 * case the test instance subscribes to the default EventBus, so onEvent collects, in posting
 * order, each JsonEvent the bridge hands on. Other cases build WebActivity or SearchFriendActivity
 * instead, post JsonEvents or call bridge methods, and check how those screens react.
 */
package com.pritania.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.pritania.app.AppTest;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.ui.activity.SearchFriendActivity;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages' bridge into the app (CG_APP), called as a page's script calls it. */
public class WebBridgeTest extends AppTest {
    private Activity page;
    private CG_APP bridge;
    /**
     * Filled in posting order, so index 0 is the first event after setup. JUnit makes a new
     * instance for each case, so the list starts empty every time.
     */
    private final List<JsonEvent> events = new ArrayList<>();

    /** Receives what the bridge hands to the screen showing the page. */
    public void onEvent(JsonEvent event) {
        events.add(event);
    }

    @Before
    public void openPage() {
        // setup() takes the activity through create, start and resume, so it can start other
        // screens.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge gets the plain activity as its context, so the screens it starts are recorded
        // on that activity's shadow.
        bridge = new CG_APP(page, "");
        EventBus.getDefault().register(this);
    }

    @After
    public void closePage() {
        // Unregistering keeps this instance from collecting events posted during later cases.
        EventBus.getDefault().unregister(this);
    }

    private Intent started() {
        // Each call consumes the recorded intent, so it returns the next one, and null once none
        // is left.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void goodsLinksOpenTheAppsWebScreenAndAnEmptyOneIsRefused() {
        // The argument is a JSON string with url, title and intent fields, and its url and title
        // reach WebActivity as web_url and web_title.
        bridge.showGoodsDetail("{\"url\":\"" + server.base() + "web/stocks-app/2?id=5\",\"title\":\"D VS1\",\"intent\":\"stocks\"}");
        Intent intent = started();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.base() + "web/stocks-app/2?id=5", intent.getStringExtra("web_url"));
        assertEquals("D VS1", intent.getStringExtra("web_title"));
        // For this call, with intent "stocks", the web screen is opened with isOnlineSearch set.
        assertTrue(intent.getBooleanExtra("isOnlineSearch", false));

        bridge.showNewPage(server.base() + "web/news/3");
        assertEquals(server.base() + "web/news/3", started().getStringExtra("web_url"));

        // An empty argument starts nothing and only shows a toast. The null from started() also
        // shows that the earlier intents were already taken.
        bridge.showGoodsDetail("");
        assertNull(started());
        assertEquals("参数为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageAsksForAFreshTokenAndKeepsDataAcrossPages() throws Exception {
        // Only the user name and password are stored, so getToken must obtain a token from the
        // stub server itself.
        page.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("USER_NAME", "13800138000").putString("PASSWORD", "pass1234").commit();
        bridge.getToken("onToken");
        // The token comes as a posted event after the login answer, hence the wait.
        await(() -> !events.isEmpty());
        JsonEvent event = events.get(0);
        assertEquals("getToken", event.getmFilter());
        assertEquals("onToken", event.getCallBack());
        // The event's token equals the one saved under TOKEN, and the stub server knows it as the
        // stored user's.
        assertEquals(SharePrefsUtil.getInstance().getString("TOKEN"), event.getToken());
        assertEquals("13800138000", server.accounts.tokens.get(event.getToken()));

        // Index 1 must be getData's answer, so setData posts no event of its own. getData hands
        // the stored string back unchanged in map, with the given callback name.
        bridge.setData("stockParm", "{\"Color\":\"D\"}");
        bridge.getData("stockParm", "restore");
        JsonEvent data = events.get(1);
        assertEquals("restore", data.getCallBack());
        assertEquals("{\"Color\":\"D\"}", data.map);
    }

    @Test
    public void payingForVipOpensThePaymentUnlessTheUserAlreadyHasTheRights() throws Exception {
        // With no login, the bridge opens PayActivity with payflag 5 and a Supplier whose
        // PayTotalPrice is "2000".
        bridge.payForVIP("vip");
        Intent pay = started();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("payflag", 0));
        assertEquals("2000", ((Supplier) pay.getSerializableExtra("supplier")).PayTotalPrice);

        logIn("13800138000", "pass1234"); // a member: his login stores the special-auction right
        bridge.payForVIP("vip");
        // Once the member is logged in, payForVIP starts nothing and shows only a toast.
        assertNull(started());
        assertEquals("您已拥有相关权限了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCertificateLinkOpensItsReportWithItsOwnPdf() throws Exception {
        bridge.showCertificate("{\"url\":\"" + server.base() + "api/v2/cn/certs/HRD/19012345678\",\"certType\":\"HRD\","
                + "\"certNumber\":\"19012345678\",\"pdfUrl\":\"" + server.base() + "hrd.pdf\"}");
        // The report screen starts only after an asynchronous step. Peeking waits for it and
        // leaves the intent for started() to take.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent report = started();
        assertEquals(CertDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("19012345678", report.getStringExtra("certNumber"));
        assertEquals(server.base() + "hrd.pdf", report.getStringExtra("pdfUrl"));
        // certJson is checked only for containing the certificate number.
        assertTrue(report.getStringExtra("certJson").contains("19012345678"));
    }

    /** The friend search page reads back the data it kept through the bridge, but not the app's login token. */
    @Test
    public void theFriendSearchPageReadsBackItsOwnDataButNotTheLoginToken() throws Exception {
        logIn("13800138000", "pass1234");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        WebView web = search.findViewById(com.pritania.app.R.id.chat_sfg_webView);
        // The bridge works over the plain page, yet the cached value comes back through the search
        // screen's WebView, whose last evaluated script is checked.
        bridge.setCache("{\"name\":\"lastSearch\",\"content\":\"13600136003\"}");
        bridge.getCache("{\"name\":\"lastSearch\",\"callback\":\"restore\"}");
        // The callback name and the cached content form the script, as in
        // javascript:restore('13600136003').
        assertEquals("javascript:restore('13600136003')", shadowOf(web).getLastEvaluatedJavascript());
        bridge.getCache("{\"name\":\"TOKEN\",\"callback\":\"restore\"}");
        // Asking for TOKEN gives the literal text null inside the quotes, not the stored login
        // token.
        assertEquals("javascript:restore('null')", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The web screen's refresh spinner goes once the page has loaded again. */
    @Test
    public void theRefreshSpinnerGoesWhenThePageHasLoadedAgain() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("web_url", server.base() + "web/news/3")).setup().get();
        // The first onPageFinished settles the first load. The second must end the spinner that
        // the refresh click shows, so no dialog shown during the case is still showing.
        EventBus.getDefault().post(new JsonEvent("onPageFinished", "{\"msg\":\"meiyou\"}"));
        web.findViewById(com.pritania.app.R.id.web_btn_refresh).performClick();
        EventBus.getDefault().post(new JsonEvent("onPageFinished", "{\"msg\":\"meiyou\"}"));
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    /** A page shares goods without an image list: confirming the share text does not crash the web screen. */
    @Test
    public void aShareWithoutImagesDoesNotCrash() {
        // Both read permissions are granted so the share path is not stopped by a permission
        // request, whichever one the platform level asks for.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("web_url", server.base() + "web/news/3")).setup().get();
        // The share event carries the copy text and other_info but no image list.
        EventBus.getDefault().post(new JsonEvent("share", "{\"copy_text\":\"D VS1\",\"other_info\":{\"goods_type\":\"gems\"}}"));
        web.sharePopItemClickListener("D VS1 1.01ct");
        // A web screen that is not finishing did not close on an error while the share text was
        // confirmed.
        assertFalse(web.isFinishing());
    }
}
