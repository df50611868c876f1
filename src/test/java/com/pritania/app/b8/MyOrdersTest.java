package com.pritania.app.b8;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.pritania.app.R;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: my orders per goods type, listed and several deleted at once. */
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
}
