/*
 * Drives the order lists of OrderNewActivity, opened from PersonCActivity, and of MyOrderActivity,
 * against orders held by the stub server. Lists are found by view id with shown(), which walks the
 * whole window and keeps only views currently visible, and each wait calls frame before reading
 * adapters. Orders are created or changed directly in server.orders, and after taps in the app the
 * same server objects are checked, since the stub edits them in place. One helper posts an order
 * straight to the order3 endpoint over HttpURLConnection, outside the app's request path.
 */
package com.pritania.app.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pritania.app.R;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.myorder.OrderStatusActivity;
import com.pritania.app.myorder.adapter.OrderAdapter;
import com.pritania.app.newmd.OrderNewActivity;
import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders per goods type, listed and several deleted at once; the buyer's order list. */
public class MyOrdersTest extends OrderTestBase {
    private long stocksOrders() {
        // Counts the server's newOrders of goods_type stocks for the signed-in user, so deletions
        // can be seen to reach the server.
        return server.orders.newOrders.stream().filter(o -> "13800138000".equals(o.get("user").getAsString())
                && "stocks".equals(o.get("goods_type").getAsString())).count();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // 1080x1920
    public void stockOrdersAreListedAndSeveralDeleted() throws Exception {
        signInAs("13800138000", "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.myorder1).performClick();
        OrderNewActivity orders = next(person);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv);
        // Waits for two rows. The child count check below also needs both laid out, not merely
        // held by the adapter.
        awaitRows(orders, list, 2);
        assertTrue(texts(orders), texts(orders).contains("SZ-88003"));
        assertEquals(texts(orders), 2, list.getChildCount()); // both orders' rows are on screen
        assertEquals(2, stocksOrders());

        // A long press turns on check mode, as showCk shows.
        list.getChildAt(0).performLongClick();
        assertTrue(orders.showCk);
        // tvall checks every order and delck deletes the checked ones, so both the list and the
        // server's stocks count drop to zero.
        orders.findViewById(R.id.tvall).performClick();
        orders.findViewById(R.id.delck).performClick();
        awaitRows(orders, list, 0);
        assertEquals(0, stocksOrders());
        // After finish, showCk reads false, so check mode does not carry over.
        orders.finish();
        assertFalse(orders.showCk);
    }

    /** 'all' tapped on each goods type's page before its list has come in: no crash. */
    @Test
    public void allTappedBeforeTheListsHaveLoadedIsNoCrash() throws Exception {
        signInAs(TRADER, "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.myorder1).performClick();
        OrderNewActivity orders = next(person);
        // vp's children are the goods type pages the pager has created so far.
        ViewGroup pages = (ViewGroup) orders.findViewById(R.id.vp);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Each page's tvall is tapped before that page's list has loaded.
            pages.getChildAt(i).findViewById(R.id.tvall).performClick();
        }
        // The first page's list still gets its adapter afterwards.
        await(() -> ((RecyclerView) orders.findViewById(R.id.rv)).getAdapter() != null); // the first list still comes in
    }

    @Test
    public void inlayOrdersShowTheirStyleNumber() throws Exception {
        signInAs("13800138000", "pass1234");
        // The new order is placed on the server before the list opens, so tab 1 must show it while
        // tab 2 still shows the existing inlay order.
        orderAsTheGoodsPageDoes(2, server.goods.goods.get("inlay-settings").get(0).get("ID").getAsString()); // a setting, R-1021
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.myorder1).performClick();
        OrderNewActivity orders = next(person);
        awaitOnTab(orders, 2, orders.getString(R.string.StyleNo) + ":R-6101"); // inlays
        awaitOnTab(orders, 1, orders.getString(R.string.StyleNo) + ":R-1021"); // settings
    }

    /** Taps the list's tab and waits until its page shows the text. */
    private static void awaitOnTab(OrderNewActivity orders, int tab, String text) throws Exception {
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_title)).getChildAt(0)).getChildAt(tab).performClick();
        // The tab view was reached as child tab of tl_title's first child, which holds the tab
        // views. Each poll renders a frame and then checks the screen text.
        await(() -> {
            frame(orders);
            return texts(orders).contains(text);
        });
    }

    /** Places a one-click order (order3) of goods of a kind (GoodsType) as the goods area's web page posts it. */
    private static void orderAsTheGoodsPageDoes(int goodsType, String id) throws Exception {
        // The token saved at sign-in, or "" when none is stored.
        String token = app().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE).getString("TOKEN", "");
        // The token rides in the query string. The request bypasses VolleyUtils, so it carries no
        // Auth header.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.base() + "api/v2/cn/order3?token=" + token).openConnection();
        // With setDoOutput, HttpURLConnection sends the request as POST once the body is written.
        c.setDoOutput(true);
        // In the JSON body GoodsType is a bare number and ItemID a quoted string.
        c.getOutputStream().write(("{\"GoodsType\":" + goodsType + ",\"ItemID\":\"" + id + "\",\"Remarks\":\"\"}").getBytes("UTF-8"));
        // getResponseCode sends the request and waits for the reply, so the order exists on the
        // server once this returns.
        assertEquals(200, c.getResponseCode());
    }

    /** An order's detail lists its goods; a stone opens its details, other goods their page. */
    @Test
    public void anOrdersDetailListsItsGoodsAndOpensThem() throws Exception {
        signInAs(TRADER, "pass1234");
        OrderStatusActivity inlay = detail("20002"); // the shipped ring
        ExpandableListView list = (ExpandableListView) inlay.findViewById(R.id.exListView);
        // The first goods row of the only group is built from the adapter and must name its place.
        assertTrue(texts(list.getExpandableListAdapter().getChildView(0, 0, true, null, list)).contains("Shenzhen"));
        // getPackedPositionForChild(0, 0) packs group 0, child 0, and getFlatListPosition turns
        // that into the list position the click needs, counting the group header row before it.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // The web_url this goods opens is passed to page(), whose text must contain the style
        // number R-6101.
        assertTrue(page(shadowOf(inlay).getNextStartedActivity().getStringExtra("web_url")).contains("R-6101"));

        OrderStatusActivity stone = detail("20001");
        ExpandableListView stones = (ExpandableListView) stone.findViewById(R.id.exListView);
        stones.performItemClick(null, stones.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // A stone opens a native screen instead, and the number is checked in that screen's text.
        assertTrue(texts((Activity) next(stone)).contains("2185934411"));
    }

    /** The detail of one of the buyer's orders, as the list of unsettled orders opens it. */
    private static OrderStatusActivity detail(String id) throws Exception {
        // position goes as the string "0", not an int, alongside pageFlag 106 and bser "buyer".
        Intent open = new Intent(app(), OrderStatusActivity.class).putExtra("ID", id).putExtra("position", "0")
                .putExtra("pageFlag", 106).putExtra("bser", "buyer");
        OrderStatusActivity detail = Robolectric.buildActivity(OrderStatusActivity.class, open).setup().get();
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.exListView);
        // The detail is ready when its list shows exactly one group.
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        return detail;
    }

    /** The cancel button of an unpaid order in the buyer's list cancels it on the server. */
    @Test
    public void anUnpaidOrderIsCancelledFromTheBuyersList() throws Exception {
        signInAs(TRADER, "pass1234");
        // Takes the first of TRADER's orders whose PayStatus is "1". findFirst().get() throws if
        // the server data holds none.
        com.google.gson.JsonObject unpaid = server.orders.orders.stream().filter(o -> TRADER.equals(o.get("Buyer").getAsString())
                && "1".equals(o.get("PayStatus").getAsString())).findFirst().get();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class)).setup().get();
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_title)).getChildAt(0)).getChildAt(1).performClick(); // bought, to pay
        // Tab 1 was tapped just above. The wait renders frames until that page's cancel button is
        // visible.
        await(() -> {
            frame(orders);
            return orders.findViewById(R.id.cancelorder) != null && orders.findViewById(R.id.cancelorder).isShown();
        });
        orders.findViewById(R.id.cancelorder).performClick();
        // The latest dialog is the cancel confirmation, and its ok button sends the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // unpaid is the server's own object, so the wait ends when the stub sets its PayStatus to
        // "3".
        await(() -> "3".equals(unpaid.get("PayStatus").getAsString()));
    }

    /** After-sales asked for on a completed order: the form gets the order's place, and the unpaid list keeps its orders. */
    @Test
    public void anAfterSaleOnACompletedOrderLeavesTheUnpaidListAlone() throws Exception {
        signInAs(TRADER, "pass1234");
        // Two new orders from one seller. This first one keeps its initial state, so the unpaid
        // list is not empty.
        server.orders.order(TRADER, "13900139001", java.util.Arrays.asList(server.orders.goods.get("stocks/88001")), null);
        com.google.gson.JsonObject done = server.orders.order(TRADER, "13900139001", java.util.Arrays.asList(server.orders.goods.get("stocks/88002")), null);
        // done is changed in place on the server, so it is listed as completed.
        done.addProperty("PayStatus", "2");
        done.addProperty("OrderStatus", "2");
        done.addProperty("TradeStatus", "1"); // a guaranteed trade: the completed list offers after-sales
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app(), MyOrderActivity.class).putExtra("tab", 1)).setup().get(); // bought, to pay
        // The lambdas store what they find in arrays, because a local used in a lambda must be
        // effectively final.
        ExpandableListView[] lists = new ExpandableListView[2];
        await(() -> {
            frame(orders);
            for (android.view.View v : shown(orders.getWindow().getDecorView(), R.id.exListView)) {
                ExpandableListView list = (ExpandableListView) v;
                // The last shown list with an OrderAdapter and rows becomes lists[0], the unpaid
                // list of the bought page.
                if (list.getExpandableListAdapter() instanceof OrderAdapter && list.getExpandableListAdapter().getGroupCount() > 0) {
                    lists[0] = list;
                }
            }
            return lists[0] != null;
        });
        int unpaid = lists[0].getExpandableListAdapter().getGroupCount();
        // Only the pager with 7 pages is switched, which sets the bought sub-pager apart from any
        // other shown pager.
        for (android.view.View v : shown(orders.getWindow().getDecorView(), R.id.vp)) {
            if (((android.support.v4.view.ViewPager) v).getAdapter().getCount() == 7) {
                ((android.support.v4.view.ViewPager) v).setCurrentItem(3); // completed
            }
        }
        await(() -> {
            frame(orders);
            shown(orders.getWindow().getDecorView(), R.id.exListView).forEach(v -> {
                // Any other shown OrderAdapter list is taken as the completed page's list.
                if (v != lists[0] && ((ExpandableListView) v).getExpandableListAdapter() instanceof OrderAdapter) lists[1] = (ExpandableListView) v;
            });
            return lists[1] != null && lists[1].getExpandableListAdapter().getGroupCount() > 0;
        });
        int row = 0;
        // Steps through the groups until one's ID matches done, so row is the group position the
        // form must receive.
        while (!done.get("ID").getAsString().equals(((com.pritania.app.myorder.bean.Supplier) lists[1].getExpandableListAdapter().getGroup(row)).ID)) {
            row++;
        }
        // The Customerservice button in that group's first row opens the after-sales form, whose
        // intent carries refundFlag 1 and row as groupPosition.
        lists[1].getExpandableListAdapter().getChildView(row, 0, true, null, lists[1]).findViewById(R.id.Customerservice).performClick();
        Intent form = shadowOf(orders).peekNextStartedActivity();
        assertEquals(1, form.getIntExtra("refundFlag", 0));
        assertEquals(row, form.getIntExtra("groupPosition", -1));
        Activity apply = next(orders);
        ((android.widget.EditText) apply.findViewById(R.id.etReason)).setText("Not as described");
        apply.findViewById(R.id.apply).performClick();
        await(apply::isFinishing);
        // The unpaid list still has the same number of orders after the form closes.
        assertEquals(unpaid, lists[0].getExpandableListAdapter().getGroupCount());
    }

    /** A refunded order paid with a deposit shows its own deposit and final payment on the after-sales tab. */
    @Test
    public void theAfterSalesTabShowsTheOrdersOwnDeposit() throws Exception {
        signInAs(TRADER, "pass1234");
        com.google.gson.JsonObject refunded = server.orders.order(TRADER, "13900139001", java.util.Arrays.asList(server.orders.goods.get("stocks/88002")), null);
        refunded.addProperty("PayStatus", "4");
        refunded.addProperty("PayMethod", "2");
        // The final payment is PayTotalPrice minus PartPayPrice: 2000.00 − 500.00 = 1500.00.
        refunded.addProperty("PayTotalPrice", "2000.00");
        refunded.addProperty("PartPayPrice", "500.00");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app(), MyOrderActivity.class).putExtra("tab", 1)).setup().get(); // bought
        // Idling the main looper lets pending work run before the pagers are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.view.View v : shown(orders.getWindow().getDecorView(), R.id.vp)) {
            if (((android.support.v4.view.ViewPager) v).getAdapter().getCount() == 7) {
                ((android.support.v4.view.ViewPager) v).setCurrentItem(4); // after-sales
            }
        }
        // A one-element array lets the lambda hand back the row's text.
        String[] left = new String[1];
        await(() -> {
            frame(orders);
            for (android.view.View v : shown(orders.getWindow().getDecorView(), R.id.exListView)) {
                android.widget.ExpandableListAdapter rows = ((ExpandableListView) v).getExpandableListAdapter();
                // Every shown OrderAdapter list is searched, since no one list is known in advance
                // to hold the refunded order.
                for (int i = 0; rows instanceof OrderAdapter && i < rows.getGroupCount(); i++) {
                    if (refunded.get("ID").getAsString().equals(((com.pritania.app.myorder.bean.Supplier) rows.getGroup(i)).ID)) {
                        // The left view of the order's first row holds the deposit and final
                        // payment.
                        left[0] = ((android.widget.TextView) rows.getChildView(i, 0, true, null, (ViewGroup) v).findViewById(R.id.left)).getText().toString();
                    }
                }
            }
            return left[0] != null;
        });
        assertTrue(left[0], left[0].contains("Deposit: 500.00") && left[0].contains("Final payment: 1500.00"));
    }

    /** The seller changes the prices of two unpaid orders, one after the other: each change reaches its own order. */
    @Test
    public void eachPriceChangeReachesTheOrderItWasMadeOn() throws Exception {
        String seller = "13900139002";
        signInAs(seller, "supp1234");
        // Two orders from one buyer to this seller, each with a different stone.
        com.google.gson.JsonObject a = server.orders.order("13500135000", seller, java.util.Arrays.asList(server.orders.goods.get("stocks/88001")), null);
        com.google.gson.JsonObject b = server.orders.order("13500135000", seller, java.util.Arrays.asList(server.orders.goods.get("stocks/88002")), null);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(app(), MyOrderActivity.class).putExtra("tab", 2)).setup().get(); // sold, to be paid
        ExpandableListView[] sold = new ExpandableListView[1];
        await(() -> {
            frame(orders);
            for (android.view.View v : shown(orders.getWindow().getDecorView(), R.id.exListView)) {
                ExpandableListView list = (ExpandableListView) v;
                // The sold list is the shown list with exactly two groups, the two orders above.
                if (list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2) {
                    sold[0] = list;
                }
            }
            return sold[0] != null;
        });
        // The list's order of a and b is not fixed. The wait accepts either, and the one that
        // changed becomes first. The typed 60000 is stored as "60000.00".
        alterPrice(sold[0], 0, "60000");
        await(() -> "60000.00".equals(a.get("PayTotalPrice").getAsString()) || "60000.00".equals(b.get("PayTotalPrice").getAsString()));
        com.google.gson.JsonObject first = "60000.00".equals(a.get("PayTotalPrice").getAsString()) ? a : b, other = first == a ? b : a;
        // Row 1 must then be the other order. Its change must land there and leave first at
        // 60000.00.
        alterPrice(sold[0], 1, "20000");
        await(() -> "20000.00".equals(other.get("PayTotalPrice").getAsString()));
        assertEquals("60000.00", first.get("PayTotalPrice").getAsString());
    }

    /** Taps the change-price button of an order of the list and confirms the price in its dialog. */
    private static void alterPrice(ExpandableListView list, int order, String price) {
        // Builds the order's first row from the adapter and taps its alterprice button. The price
        // dialog this opens is read as the latest dialog.
        list.getExpandableListAdapter().getChildView(order, 0, true, null, list).findViewById(R.id.alterprice).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.price)).setText(price);
        // The ok button sends the new price for that order.
        dialog.findViewById(R.id.ok).performClick();
    }

    /** The views of the tree with the id that are shown, in layout order. */
    private static java.util.List<android.view.View> shown(android.view.View v, int id) {
        // Walks depth first, a parent before its children and children by index, so the results
        // follow layout order.
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        // isShown also needs every ancestor to be visible, so views on hidden pages are left out.
        if (v.getId() == id && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return found;
    }
}
