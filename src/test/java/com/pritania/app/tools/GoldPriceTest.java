/*
 * Checks the gold price page shown on tools page 1 and the per-user AU9999 markup behind it, then
 * the diamond price index page on tools page 4. The markup test edits the value through the
 * personal centre's gold price screen, waits until the stub server's markup map for that user and
 * the success toast both reflect it, confirms the gold page now shows it, and finally puts back
 * 15.0 in that shared map.
 */
package com.pritania.app.tools;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold price page and markups; the diamond price index page. */
public class GoldPriceTest extends ToolsBase {
    @Test
    public void goldPricePageAndTheSavedMarkups() throws Exception {
        View tools = tool("13700137000", "gold1234", 1);
        WebView page = (WebView) tools.findViewById(R.id.webView);
        assertEquals(Constants.getGoldURL(), shadowOf(page).getLastLoadedUrl());
        assertTrue(page(Constants.getGoldURL()).contains("<th>AU9999</th><td>15.0</td>"));

        home.findViewById(R.id.iv_personal_center).performClick();
        Activity person = next(home);
        person.findViewById(R.id.ll_gold_price).performClick();
        Activity gold = next(person);
        await(() -> ((TextView) gold.findViewById(R.id.ed_AU9999)).getText().length() > 0);
        assertEquals(15.0, Double.parseDouble(((TextView) gold.findViewById(R.id.ed_AU9999)).getText().toString()), 0.001);
        ((TextView) gold.findViewById(R.id.ed_AU9999)).setText("18.5");
        gold.findViewById(R.id.header_tv_save).performClick();
        Map<String, Double> stored = server.tools.goldMarkups.get("13700137000");
        // Both conditions are needed: the stored value can change before the screen has handled
        // the reply and shown its toast.
        await(() -> stored.get("1") == 18.5
                && app().getString(R.string.modifySuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page(Constants.getGoldURL()).contains("<th>AU9999</th><td>18.5</td>"));
        // The server's map is shared between tests, and this file asserts 15.0 as the starting
        // markup, so the change is undone here.
        stored.put("1", 15.0);
    }

    @Test
    public void diamondToolsPageLoadsForAMember() throws Exception {
        View tools = tool("13700137000", "gold1234", 4);
        WebView page = (WebView) tools.findViewById(R.id.web_webView);
        // Checked as a prefix because the page is loaded at this address with more appended to it.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(HttpUrl.WEB_DIAMOND_TOOLS));
        // the 1 ct band's index: the mean of the price list's 1 ct round prices
        assertTrue(page(HttpUrl.WEB_DIAMOND_TOOLS).contains("<td>1.0</td><td>11322</td><td>9284</td>"));
    }
}
