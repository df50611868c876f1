/*
 * Drives certificate look-up on the tools tab: a lab is picked from the grid by its shown name, a
 * number is typed and checked, and each test then reads either the web_url extra of the activity
 * started from home or the rows of the report screen that opens. The tools field must be set by
 * each test before lab and check, which both read it. GIA numbers lead to a web page fetched back
 * from the stub server, HRD numbers open a native report list, and LOTUS refuses a number given
 * without its check code.
 */
package com.pritania.app.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certificate look-up on the tools tab. */
public class CertificateTest extends ToolsBase {
    private View tools;

    /**
     * Builds each grid cell through the adapter with no recycled view and matches its check_item
     * text, so a lab is found even if its cell is not laid out; the position doubles as the item
     * id.
     */
    private void lab(String name) {
        GridView grid = (GridView) tools.findViewById(R.id.gridView_guoJi);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.check_item)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        // A lab name no cell shows fails here at once, instead of letting check run against
        // whichever lab was picked before.
        throw new AssertionError("no lab " + name);
    }

    /**
     * Uses the current tools view, so it must follow a tool call in the same test.
     */
    private void check(String number) {
        ((TextView) tools.findViewById(R.id.ed_number)).setText(number);
        click(tools, R.id.btn_check);
    }

    @Test
    public void aNumberOpensItsLabsReport() throws Exception {
        tools = tool("13800138000", "pass1234", 2); // the trader holds the GIA look-up permission
        check("6225908312");
        // Taking the started intent here removes it, so the second check's intent is the next one
        // taken below.
        Intent gia = shadowOf(home).getNextStartedActivity();
        // the report page comes from this machine's certificate records; an unknown number says so
        assertEquals(server.base() + "cn/cert/GIA/6225908312", gia.getStringExtra("web_url"));
        assertTrue(page(gia.getStringExtra("web_url")).contains("<th>REPORT_TYPE</th><td>Diamond Dossier</td>"));
        check("6225900000");
        String unknown = page(shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
        assertTrue(unknown, unknown.contains("No GIA report numbered 6225900000."));

        lab("HRD");
        check("19012345678");
        // Peeking leaves the intent queued, so next(home) can still start the report screen from
        // it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity report = next(home);
        settle();
        // the report's rows, also those below the screen's fold
        ListView rows = report.findViewById(R.id.lv_certData);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            all.append(texts(rows.getAdapter().getView(i, null, rows)));
        }
        String shown = all.toString();
        assertTrue(shown, shown.contains("19012345678") && shown.contains("12 February 2025") && shown.contains("Round Brilliant"));
        assertTrue(shown, shown.contains("Length of halves, pavilion\n80 %")); // each row the report screen lists has its value
    }

    @Test
    public void aGIAReportListsItsMeasurements() throws Exception {
        signIn("13800138000", "pass1234");
        // Opens the GIA report screen straight from an intent carrying certNumber, without going
        // through the tools tab.
        Activity report = Robolectric.buildActivity(GIACertCheckActivity.class,
                new Intent().putExtra("certNumber", "2141438171")).setup().get();
        ListView rows = report.findViewById(R.id.lv_certData);
        // The list has no adapter until the report's answer arrives, so the rows can only be read
        // after this wait.
        await(() -> rows.getAdapter() != null);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            all.append(texts(rows.getAdapter().getView(i, null, rows)));
        }
        String shown = all.toString();
        // the measurements row shows the report's dimensions
        assertTrue(shown, shown.contains(app().getString(R.string.cert_measurement) + "\n6.42 - 6.45 x 3.98 mm"));
    }

    @Test
    public void anUnknownNumberOrAMissingCheckCodeIsRefused() throws Exception {
        tools = tool("13700137000", "gold1234", 2);
        lab("LOTUS");
        check("6012345");
        // LOTUS asks for the report's check code too: nothing is looked up without it
        assertEquals(app().getString(R.string.cert_tips_numberAndCode), ShadowToast.getTextOfLatestToast());
        // Confirms the refused LOTUS check started no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
        lab("HRD");
        check("19000000000");
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // the server's refusal is shown, and the lab's own site is opened to look further
        assertEquals("no HRD report numbered 19000000000", ShadowToast.getTextOfLatestToast());
        assertEquals(HttpUrl.HRD_DETAIL, shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void theLabsOwnSiteOpensFromItsLink() throws Exception {
        tools = tool("13700137000", "gold1234", 2);
        lab("HRD");
        click(tools, R.id.tv_cert_official_website);
        Activity site = next(home);
        // The web view's shadow reports the last URL it was asked to load, so the assertion holds
        // without the page actually being fetched.
        assertEquals("https://my.hrdantwerp.com/", shadowOf(((com.pritania.app.view.MyWebView) site.findViewById(R.id.web_webView))).getLastLoadedUrl());
        assertTrue(texts(site), texts(site).contains("HRD"));
    }
}
