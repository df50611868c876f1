package com.pritania.app.search;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.fragment.GemsFragment;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gems catalog page gets its filters as post data, and the page's calls into CG_APP work. */
@Config(shadows = PostingWebView.class)
public class WebCatalogTest extends SearchCase {

    static WebView webView(Activity a) {
        return a.findViewById(a instanceof WebActivity ? R.id.web_webView : R.id.gw_wv);
    }

    /** The catalog page the results screen's WebView shows: what the server answers to the data it posted. */
    static String shownPage(Activity results) throws Exception {
        PostingWebView page = Shadow.extract(webView(results));
        java.net.URLConnection post = new java.net.URL(page.postedUrl).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(page.postedData);
        return new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The inlays form sends a style number as a prefix ("DR-1001" → startsWith DR): the page lists that style only. */
    @Test
    public void anInlaysStyleNumberListsThatStyleOnly() throws Exception {
        NewSearchActivity search = openSearch();
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(2).select();
        View form = fragment(search, com.pritania.app.products.web_inlays.fragment.InlaysFragment.class).getView();
        ((android.widget.EditText) form.findViewById(R.id.ed_styleNo)).setText("DR-1001");
        form.findViewById(R.id.inlays_btn_search).performClick();
        String shown = shownPage(next(search));
        assertTrue(shown, shown.contains("<p id=\"count\">1</p>"));
    }

    /** The gems form sends its options' codes (GRS is CertType "1"): the page lists the two GRS stones. */
    @Test
    public void aGemsCertificatePickListsItsStones() throws Exception {
        NewSearchActivity search = openSearch();
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        View form = fragment(search, GemsFragment.class).getView();
        ((ViewGroup) form.findViewById(R.id.gems_ll_cert)).getChildAt(0).performClick();
        form.findViewById(R.id.gems_btn_search).performClick();
        String shown = shownPage(next(search));
        assertTrue(shown, shown.contains("<p id=\"count\">2</p>"));
    }

    /** The jade form sends its main type's code (手镯 is Type "1"): the page lists the one bangle. */
    @Test
    public void aJadeBanglePickListsTheBangleOnly() throws Exception {
        NewSearchActivity search = openSearch();
        search.findViewById(R.id.search_rb_jades).performClick();
        View form = fragment(search, com.pritania.app.products.web_jade.JadeFragment.class).getView();
        ((ViewGroup) form.findViewById(R.id.jade_ll_main_type)).getChildAt(0).performClick();
        form.findViewById(R.id.jade_search_btn).performClick();
        String shown = shownPage(next(search));
        assertTrue(shown, shown.contains("<p id=\"count\">1</p>"));
    }

    @Test
    public void gemsSearchPostsTheFiltersAndThePageOpensAGoodsDetail() throws Exception {
        NewSearchActivity search = openSearch();
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        View form = fragment(search, GemsFragment.class).getView();
        ((ViewGroup) form.findViewById(R.id.gems_ll_shape)).getChildAt(0).performClick();
        form.findViewById(R.id.gems_btn_search).performClick();

        GoodsSearchResultActivity list = next(search);
        PostingWebView page = Shadow.extract(webView(list));
        assertEquals(Constants.getWebURL() + "gems", page.postedUrl);
        String data = URLDecoder.decode(new String(page.postedData, "UTF-8"), "UTF-8");
        assertTrue(data, data.startsWith("params="));
        JsonObject params = new JsonParser().parse(data.substring(7)).getAsJsonObject();
        assertEquals("[\"1\"]", params.get("Shape").toString());
        assertEquals("1", params.get("OnShelves").getAsString());
        assertEquals(1, params.get("pageIndex").getAsInt());
        assertTrue(server.accounts.tokens.containsKey(params.get("token").getAsString()));

        // the page shows one of its goods: the detail page opens in WebActivity
        CG_APP bridge = (CG_APP) page.getJavascriptInterface("CG_APP");
        String detail = Constants.getWebURL() + "gems/G1";
        bridge.showGoodsDetail("{\"url\":\"" + detail + "\",\"title\":\"Ruby\"}");
        WebActivity web = next(list);
        assertEquals(detail, shadowOf(webView(web)).getLastLoadedUrl());

        // the detail page asks for a fresh token: the app signs in again and hands it back
        CG_APP detailBridge = (CG_APP) shadowOf(webView(web)).getJavascriptInterface("CG_APP");
        detailBridge.getToken("onToken");
        String token = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        await(() -> String.valueOf(shadowOf(webView(web)).getLastLoadedUrl()).startsWith("javascript:onToken("));
        String call = shadowOf(webView(web)).getLastLoadedUrl();
        String sent = call.substring("javascript:onToken(\"".length(), call.length() - 2);
        assertTrue(call, server.accounts.tokens.containsKey(sent));

        // the page contacts the goods' supplier: the supplier is looked up, and one who can chat is offered the goods
        detailBridge.contact("{\"targetId\":\"13900139001\"}");
        await(() -> dialogWith(R.id.alert_dialog_msg) != null);
        assertTrue(texts(dialogWith(R.id.alert_dialog_msg).getWindow().getDecorView()).contains("是否发送货品给供应商"));
    }

    /** A picture of the results page that fails to load does not put the error tip over the page. */
    @Test
    public void aPictureThatFailsToLoadLeavesTheResultsShown() throws Exception {
        NewSearchActivity search = openSearch();
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        fragment(search, GemsFragment.class).getView().findViewById(R.id.gems_btn_search).performClick();
        GoodsSearchResultActivity list = next(search);
        WebView page = webView(list);
        shadowOf(page).getWebViewClient().onReceivedError(page, com.pritania.app.chat.MomentsTest.picture(server.base() + "gone.jpg"), null);
        await(() -> true);
        assertTrue(list.findViewById(R.id.web_rl_tip).getVisibility() != View.VISIBLE);
    }

    /** The page asks the app to reload it (CG_APP.finish, also sent when the search-right pop-up closes): the search is posted again. */
    @Test
    public void aReloadAskedByTheGemsPagePostsTheSearchAgain() throws Exception {
        NewSearchActivity search = openSearch();
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        View form = fragment(search, GemsFragment.class).getView();
        ((ViewGroup) form.findViewById(R.id.gems_ll_shape)).getChildAt(0).performClick();
        form.findViewById(R.id.gems_btn_search).performClick();
        PostingWebView page = Shadow.extract(webView(next(search)));
        String url = page.postedUrl, data = new String(page.postedData, "UTF-8");
        page.postedUrl = null;
        page.postedData = null;
        ((CG_APP) page.getJavascriptInterface("CG_APP")).finish();
        assertEquals(url, page.postedUrl);
        assertEquals(data, new String(page.postedData, "UTF-8"));
    }

    /** The goods page shares a stone and the user starts its unit price with a point: the share dialog takes it. */
    @Test
    public void aUnitPriceStartedWithAPointInTheShareDialogIsNoCrash() throws Exception {
        logIn("13800138000", "pass1234");
        android.content.Intent open = new android.content.Intent(app(), WebActivity.class)
                .putExtra("web_url", Constants.getWebURL() + "gems/G1").putExtra("web_title", "Ruby");
        WebActivity web = org.robolectric.Robolectric.buildActivity(WebActivity.class, open).setup().get();
        CG_APP bridge = (CG_APP) shadowOf(webView(web)).getJavascriptInterface("CG_APP");
        bridge.share("{\"text\":\"Ruby 2.00ct\",\"copy_text\":\"Ruby\",\"other_info\":{\"goods_type\":\"gems\",\"weight\":2,"
                + "\"total_price_rmb\":20000,\"total_price_dollar\":3000,\"unit_price_rmb\":10000,\"unit_price_dollar\":1500}}");
        await(() -> dialogWith(R.id.alert_dialog_positive) != null); // not on WLAN: share anyway
        dialogWith(R.id.alert_dialog_positive).findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        android.widget.EditText unitPrice = pop.findViewById(R.id.pop_share_ed_unit_price);
        unitPrice.requestFocus();
        unitPrice.setText(".");
        unitPrice.setText(".5");
        assertEquals("1.0", ((android.widget.TextView) pop.findViewById(R.id.pop_share_ed_total_price)).getText().toString());
    }
}
