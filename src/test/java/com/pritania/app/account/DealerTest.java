/*
 * Checks the dealer directory screen. After sign-in, the country spinner starts on its first entry
 * and the list holds only that region's dealers. Selecting the second country swaps the list, and
 * tapping a row opens that dealer's details card. A second test makes mailto intents unresolvable
 * and checks that tapping the card's e-mail shows a toast instead of failing. rows renders each
 * adapter position to text so the tests can match dealer names.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.pritania.app.R;
import com.pritania.app.setting.DistributorActivity;
import com.pritania.app.setting.SupplierDetailsActivity_ForSearch;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Find a dealer by region (countries, states and cities from assets/city.json) and view one. */
public class DealerTest extends AccountCase {
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // The adapter null check runs on every pass, so a list with no adapter yet yields an empty
        // string instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // getView is asked for each position with no view to reuse, so rows that are not on
            // screen are included too.
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void dealersByRegionAndOneDealersCard() throws Exception {
        signIn("13800138000", "pass1234");
        Activity dealers = Robolectric.buildActivity(DistributorActivity.class,
                new Intent(app(), DistributorActivity.class)).setup().get();
        Spinner country = dealers.findViewById(R.id.spProvince);
        assertEquals("中国", country.getSelectedItem());
        ListView list = dealers.findViewById(R.id.distributor_listView);
        // Dealers arrive asynchronously, so the test waits for the first region's dealer before
        // checking that the other region's dealer is absent.
        await(() -> rows(list).contains("Shanghai Jade House"));
        assertTrue(rows(list), !rows(list).contains("HK Diamond Exchange Ltd."));

        country.setSelection(1);
        // Lets the spinner's selection callback run so that the list reload starts.
        idle();
        assertEquals("香港", country.getSelectedItem());
        await(() -> rows(list).contains("HK Diamond Exchange Ltd.") && !rows(list).contains("Shanghai Jade House"));

        // After the switch, position 0 holds the second region's dealer, whose name the opened
        // card must then show.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity card = next(dealers);
        assertEquals(SupplierDetailsActivity_ForSearch.class, card.getClass());
        assertTrue(texts(card), texts(card).contains("HK Diamond Exchange Ltd."));
    }

    /** The dealer's e-mail tapped on a device without a mail app: the card says so and stays. */
    @Test
    public void aDealersEmailWithoutAMailAppIsNoCrash() throws Exception {
        signIn("13800138000", "pass1234");
        Activity dealers = Robolectric.buildActivity(DistributorActivity.class,
                new Intent(app(), DistributorActivity.class)).setup().get();
        ListView list = dealers.findViewById(R.id.distributor_listView);
        await(() -> rows(list).contains("Shanghai Jade House"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity card = next(dealers);
        // With checkActivities on, starting an activity that no component handles throws, as on a
        // device, and the card must catch this.
        org.robolectric.Shadows.shadowOf(app()).checkActivities(true); // nothing answers mailto:
        card.findViewById(R.id.supplier_Email).performClick();
        assertEquals("无法打开邮件应用，请检查您是否安装了邮件应用！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
