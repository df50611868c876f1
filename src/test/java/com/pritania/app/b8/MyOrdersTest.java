package com.pritania.app.b8;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pritania.app.R;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: my orders per goods type, listed and several deleted at once; J17: the buyer's order list. */
public class MyOrdersTest extends OrderTestBase {
    private long stocksOrders() {
        return server.orders.newOrders.stream().filter(o -> "13800138000".equals(o.get("user").getAsString())
                && "stocks".equals(o.get("goods_type").getAsString())).count();
    }

    @Test
    public void stockOrdersAreListedAndSeveralDeleted() throws Exception {
        signInAs("13800138000", "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.myorder1).performClick();
        OrderNewActivity orders = next(person);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv);
        awaitRows(orders, list, 2);
        assertTrue(texts(orders), texts(orders).contains("SZ-88003"));
        assertEquals(2, stocksOrders());

        list.getChildAt(0).performLongClick();
        assertTrue(orders.showCk);
        orders.findViewById(R.id.tvall).performClick();
        orders.findViewById(R.id.delck).performClick();
        awaitRows(orders, list, 0);
        assertEquals(0, stocksOrders());
        orders.finish();
        assertFalse(orders.showCk);
    }

    @Test
    public void inlayOrdersShowTheirStyleNumber() throws Exception {
        signInAs("13800138000", "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.myorder1).performClick();
        OrderNewActivity orders = next(person);
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_title)).getChildAt(0)).getChildAt(2).performClick(); // inlays
        await(() -> {
            frame(orders);
            return texts(orders).contains(orders.getString(R.string.StyleNo) + ":R-6101");
        });
    }

    /** J17: the cancel button of an unpaid order in the buyer's list cancels it on the server. */
    @Test
    public void anUnpaidOrderIsCancelledFromTheBuyersList() throws Exception {
        signInAs(TRADER, "pass1234");
        com.google.gson.JsonObject unpaid = server.orders.orders.stream().filter(o -> TRADER.equals(o.get("Buyer").getAsString())
                && "1".equals(o.get("PayStatus").getAsString())).findFirst().get();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class)).setup().get();
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_title)).getChildAt(0)).getChildAt(1).performClick(); // bought, to pay
        await(() -> {
            frame(orders);
            return orders.findViewById(R.id.cancelorder) != null && orders.findViewById(R.id.cancelorder).isShown();
        });
        orders.findViewById(R.id.cancelorder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> "3".equals(unpaid.get("PayStatus").getAsString()));
    }
}
