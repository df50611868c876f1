/*
 * Walks the order flow through real screens against the stub server. It opens MyOrderActivity,
 * waits for the cart's supplier groups, checks the first supplier's goods and settles them into
 * ComfirmOrderActivity, then commits. Cart lines, addresses and goods are set directly in
 * server.orders before a screen opens, and results are read back from that same server state. When
 * a screen starts another for a result, the request intent is peeked before next() is called, and
 * receiveResult then hands that screen's result code and intent back by hand. After a commit that
 * reloads the cart, reloaded() runs so the late answer does not leak into the next case.
 */
package com.pritania.app.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.pritania.app.R;
import com.pritania.app.myorder.AddaddressActivity;
import com.pritania.app.myorder.ComfirmOrderActivity;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.myorder.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, confirming an order with an address, and what the app checks on the way. */
public class CartOrderTest extends OrderTestBase {
    /** Opens my orders as the settings page does, and waits for the cart's suppliers. */
    private static MyOrderActivity cart(int suppliers) throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app(), MyOrderActivity.class)).setup().get();
        ExpandableListView list = (ExpandableListView) orders.findViewById(R.id.exListView);
        // Each poll calls frame first. It then needs the group count to equal suppliers and at
        // least one row view laid out, because settleFirst clicks a laid-out row.
        await(() -> {
            frame(orders);
            return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == suppliers
                    && list.getChildCount() > 0;
        });
        return orders;
    }

    /** Checks the first supplier's goods in the cart and settles them: the confirm screen opens. */
    private static ComfirmOrderActivity settleFirst(MyOrderActivity orders) throws Exception {
        ExpandableListView list = (ExpandableListView) orders.findViewById(R.id.exListView);
        // getChildAt(0) is the list's first laid-out view, so the cart must already show rows. Its
        // pCk box is clicked before del_account settles the goods.
        list.getChildAt(0).findViewById(R.id.pCk).performClick();
        orders.findViewById(R.id.del_account).performClick();
        // The wait peeks at the application's record of started activities and leaves the intent
        // for the next line to take.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(app()).getNextStartedActivity();
        assertEquals(ComfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen is built from the intent the cart started, so its extras come from
        // the cart.
        return Robolectric.buildActivity(ComfirmOrderActivity.class, confirm).setup().get();
    }

    /** Waits for the cart that an order reloads: its answer would otherwise reach the next case's start. */
    private static void reloaded(MyOrderActivity orders, int suppliers) throws Exception {
        ExpandableListView list = (ExpandableListView) orders.findViewById(R.id.exListView);
        // Only the adapter's group count has to drop to the expected number; no frame is needed.
        await(() -> list.getExpandableListAdapter().getGroupCount() == suppliers);
    }

    @Test
    public void cartGoodsAreOrderedToTheDefaultAddressAndGoToPayment() throws Exception {
        signInAs(TRADER, "pass1234");
        // Counted before the commit, so the new order shows up as one more.
        int before = server.orders.orders.size();
        MyOrderActivity cart = cart(2);
        // The message argument prints all the screen text when the check fails.
        assertTrue(texts(cart), texts(cart).contains(cart.getString(R.string.caritem_white) + "  Princess  F")); // a white stone
        assertTrue(texts(cart), texts(cart).contains("VS1\nEX\nF\n-33")); // its clarity, polish, fluorescence and discount
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.exListView);
        // getChildView builds group 1's first row from the adapter directly, so it can be read
        // even when it is not laid out on screen.
        String parcel = texts(list.getExpandableListAdapter().getChildView(1, 0, true, null, list));
        assertTrue(parcel, parcel.contains(cart.getString(R.string.caritem_white) + "  Round  F-G")); // a white parcel
        ComfirmOrderActivity confirm = settleFirst(cart);
        // The default address loads after the screen opens, so the check waits for its addressee's
        // name.
        await(() -> {
            frame(confirm);
            return texts(confirm).contains("Li Ming");
        });
        assertTrue(texts(confirm), texts(confirm).contains("水贝二路"));

        confirm.findViewById(R.id.commit).performClick();
        await(() -> server.orders.orders.size() == before + 1);
        // Index 0 holds the new order, as the stub server places new orders first.
        JsonObject order = server.orders.orders.get(0);
        assertEquals(TRADER, order.get("Buyer").getAsString());
        assertEquals("Li Ming", order.get("Addressee").getAsString());
        assertEquals("1", order.get("PayStatus").getAsString());
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // Payment follows the commit.
        assertEquals(PayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // Only the settled supplier's line leaves the cart, so one line remains.
        assertEquals(1, server.orders.carts.get(TRADER).size());
        reloaded(cart, 1);
    }

    /** Goods of other kinds from the goods area show in the cart as their kind: a white parcel, a ring in stock. */
    @Test
    public void goodsOfOtherKindsFromTheGoodsAreaShowAsTheirKind() throws Exception {
        signInAs("13500135000", "pass1234");
        java.util.List<JsonObject> lines = new java.util.ArrayList<>();
        // One cart line for each kind, each pointing at the first goods of that kind in
        // server.goods.
        for (String kind : new String[]{"parcels", "inlays"}) {
            JsonObject line = new JsonObject();
            line.addProperty("ID", "cart-" + kind);
            line.addProperty("GoodsID", server.goods.goods.get(kind).get(0).get("ID").getAsString());
            line.addProperty("Classify", kind);
            lines.add(line);
        }
        // Replaces any cart the user had, so exactly these two lines show, in two groups.
        server.orders.carts.put("13500135000", lines);
        MyOrderActivity cart = cart(2);
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.exListView);
        // Both groups' first rows are joined, so the checks do not depend on which kind's group
        // comes first.
        String rows = texts(list.getExpandableListAdapter().getChildView(0, 0, true, null, list))
                + texts(list.getExpandableListAdapter().getChildView(1, 0, true, null, list));
        assertTrue(rows, rows.contains(cart.getString(R.string.caritem_white) + "  Round  F-G  12.5  SZ-"));
        assertTrue(rows, rows.contains(cart.getString(R.string.caritem_Ring) + "\n"));
        assertTrue(rows, rows.contains(cart.getString(R.string.caritem_Available) + "\n"));
    }

    @Test
    public void confirmingWithoutAnAddressAsksForOneFirstAndItsFieldsAreChecked() throws Exception {
        signInAs("13700137000", "gold1234");
        // With no cart and no address, only the line added below reaches the cart, and the commit
        // must ask for an address.
        server.orders.carts.remove("13700137000");
        server.orders.addresses.remove("13700137000");
        JsonObject line = new JsonObject();
        line.addProperty("ID", "cart-gold-1");
        line.addProperty("GoodsID", "1000"); // the search's first stone, from the goods area
        line.addProperty("Classify", "stocks");
        server.orders.carts.put("13700137000", new java.util.ArrayList<>(java.util.Collections.singletonList(line)));
        int before = server.orders.orders.size();
        MyOrderActivity cart = cart(1);
        ComfirmOrderActivity confirm = settleFirst(cart);
        frame(confirm);
        // The expected price comes from the server's stored goods, not from a written constant.
        String price = server.orders.goods.get("stocks/1000").get("Price").getAsString();
        assertTrue(texts(confirm), texts(confirm).contains(confirm.getString(R.string.rmb_symbol) + price));

        confirm.findViewById(R.id.commit).performClick();
        // The intent is only peeked, so next(confirm) can still open the started screen while the
        // request intent is kept for receiveResult.
        Intent toAdd = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        Activity add = next(confirm);
        assertTrue(add instanceof AddaddressActivity);
        // No order exists yet, because the commit went to the address form instead.
        assertEquals(before, server.orders.orders.size());

        add.findViewById(R.id.order_address_btn_submit).performClick(); // nothing filled in yet
        // The toast joins the receiver label and the cannot-be-empty text, so with every field
        // empty it is the receiver that gets reported.
        assertEquals(add.getString(R.string.addads_Receiver) + add.getString(R.string.addads_CannotBeEmpty),
                ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.order_address_ed_addressee)).setText("Wang Jin");
        ((EditText) add.findViewById(R.id.order_address_ed_tel)).setText("13700137000");
        ((EditText) add.findViewById(R.id.order_address_ed_fullAddress)).setText("北京市东城区王府井大街 8 号");
        add.findViewById(R.id.order_address_btn_submit).performClick();
        // The form finishes after saving, and the server then holds exactly one address for this
        // user.
        await(add::isFinishing);
        assertEquals(1, server.orders.addresses.get("13700137000").size());
        // Hands the form's result code and intent back to the confirm screen as if the form had
        // returned, so the next commit has an address.
        shadowOf(confirm).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        confirm.findViewById(R.id.commit).performClick();
        await(() -> server.orders.orders.size() == before + 1);
        assertEquals("Wang Jin", server.orders.orders.get(0).get("Addressee").getAsString());
        // Settling the only line empties the cart.
        reloaded(cart, 0);
    }

    /** A stone priced in the millions with cents reaches the confirm screen at its exact price. */
    @Test
    public void aTotalInTheMillionsKeepsItsCents() throws Exception {
        String buyer = "13900139004";
        signInAs(buyer, "supp1234");
        // deepCopy leaves the stored stocks/88001 unchanged for other cases while the copy gets
        // its own ID and price.
        JsonObject dear = server.orders.goods.get("stocks/88001").deepCopy();
        dear.addProperty("ID", "88099");
        dear.addProperty("GoodsID", "88099");
        // The price is stored as a string with two decimals, and the confirm screen must show
        // every digit of 1234567.89, with no rounding or exponent form.
        dear.addProperty("Price", "1234567.89");
        server.orders.goods.put("stocks/88099", dear);
        JsonObject line = new JsonObject();
        line.addProperty("ID", "cart-dear-1");
        line.addProperty("GoodsID", "88099");
        line.addProperty("Classify", "stocks");
        server.orders.carts.put(buyer, new java.util.ArrayList<>(java.util.Collections.singletonList(line)));
        ComfirmOrderActivity confirm = settleFirst(cart(1));
        frame(confirm);
        assertTrue(texts(confirm), texts(confirm).contains(confirm.getString(R.string.rmb_symbol) + "1234567.89"));
    }

    /** A part payment that is no number ("." alone, as the amount field lets one type) is refused with a hint. */
    @Test
    public void aPartPaymentThatIsNoNumberIsRefused() throws Exception {
        String buyer = "13900139003";
        signInAs(buyer, "supp1234");
        JsonObject line = new JsonObject();
        line.addProperty("ID", "cart-part-1");
        line.addProperty("GoodsID", "88002");
        line.addProperty("Classify", "stocks");
        server.orders.carts.put(buyer, new java.util.ArrayList<>(java.util.Collections.singletonList(line)));
        JsonObject address = new JsonObject();
        address.addProperty("AddresId", "ads-part-1");
        // is_default "1" makes this the address the confirm screen fills in, as the wait for the
        // addressee below requires.
        address.addProperty("is_default", "1");
        address.addProperty("Addressee", "Zhao Lei");
        address.addProperty("Telephone", buyer);
        address.addProperty("FullAddress", "广东省深圳市福田区深南大道 6008 号");
        server.orders.addresses.put(buyer, new java.util.ArrayList<>(java.util.Collections.singletonList(address)));
        int before = server.orders.orders.size();
        ComfirmOrderActivity confirm = settleFirst(cart(1));
        await(() -> {
            frame(confirm);
            return texts(confirm).contains("Zhao Lei");
        });

        // Part payment is chosen so that the commit checks the partCash amount.
        confirm.findViewById(R.id.order_rb_payMoney_part).performClick();
        ((EditText) confirm.findViewById(R.id.partCash)).setText(".");
        confirm.findViewById(R.id.commit).performClick();
        // Idling the main looper runs the posted work, so the toast is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(confirm.getString(R.string.partcash_tipes), ShadowToast.getTextOfLatestToast());
        // The refusal creates no order.
        assertEquals(before, server.orders.orders.size());
    }
}
