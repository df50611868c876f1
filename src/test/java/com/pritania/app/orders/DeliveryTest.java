/*
 * Drives the seller's shipping flow. DeliveryActivity opens on an order taken from the stub
 * server, then the express number form and the company list are opened for results. Each result is
 * passed back by hand before the order is committed. The server's order object is live, so the
 * waits on it see the stub's changes once the commit arrives.
 */
package com.pritania.app.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritania.app.R;
import com.pritania.app.myorder.DeliveryActivity;
import com.pritania.app.myorder.db.DbManager;
import com.pritania.app.myorder.ExpressChoiceActivity;
import com.pritania.app.myorder.FillInExpressNumActivity;
import com.pritania.app.myorder.bean.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The seller ships a paid order with an express company and number. */
public class DeliveryTest extends OrderTestBase {
    @Test
    public void theSellerShipsWithAnExpressCompanyAndNumber() throws Exception {
        signInAs(TRADER, "pass1234");
        // sold is the server's own object, so later reads see the shipment fields as the stub
        // writes them.
        JsonObject sold = server.orders.findOrder("20003");
        assertEquals(TRADER, sold.get("Supplier").getAsString());
        // as the seller's order list opens it, with the options database it opened (its rows show the stone's shape)
        DbManager.getInstance().initDb();
        // Gson maps the server's order JSON onto Supplier, the bean the screen reads from its
        // supplier extra.
        Intent open = new Intent(app(), DeliveryActivity.class).putExtra("supplier", new Gson().fromJson(sold, Supplier.class))
                .putExtra("groupPosition", 0);
        DeliveryActivity delivery = Robolectric.buildActivity(DeliveryActivity.class, open).setup().get();
        frame(delivery);

        delivery.findViewById(R.id.ll_expressnum).performClick();
        // Peeked before next() so that the request intent stays available for receiveResult.
        Intent toFill = shadowOf(delivery).peekNextStartedActivityForResult().intent;
        FillInExpressNumActivity fill = next(delivery);
        fill.findViewById(R.id.expressname).performClick();
        Intent toChoice = shadowOf(fill).peekNextStartedActivityForResult().intent;
        ExpressChoiceActivity choice = next(fill);
        RecyclerView companies = (RecyclerView) choice.findViewById(R.id.rv);
        String first = choice.getResources().getStringArray(R.array.express_name)[0];
        // Waits until each entry of express_name has a row, so row 0 is the first company.
        awaitRows(choice, companies, choice.getResources().getStringArray(R.array.express_name).length);
        companies.getChildAt(0).findViewById(R.id.expressname).performClick();
        // The chosen company goes back to the number form as that form's result.
        shadowOf(fill).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        ((EditText) fill.findViewById(R.id.expressnum)).setText("SF1234567890");
        fill.findViewById(R.id.submit).performClick();
        // The form's result brings the company and number back to the delivery screen.
        shadowOf(delivery).receiveResult(toFill, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());

        delivery.findViewById(R.id.commit).performClick();
        await(() -> "SF1234567890".equals(sold.get("ShipmentNumber").getAsString()));
        assertEquals(first, sold.get("ShipmentCompany").getAsString());
        assertEquals("1", sold.get("OrderStatus").getAsString());
        // The delivery screen closes after the commit.
        await(delivery::isFinishing);
    }
}
