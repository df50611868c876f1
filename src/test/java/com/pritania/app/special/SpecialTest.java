/*
 * Robolectric tests that drive the special-products and special-auctions screens as a user would
 * and check both the screens and the state of the in-process test server (`server.special`). Most
 * tests start from `specialTab`, which signs a user in through the login screen and builds the
 * home screen on its Special tab. The tests then click through lists, detail screens and add or
 * edit forms. The static helpers walk the view tree to find views by id, by adapter type or by the
 * title a row shows, and they bind list rows off-screen when none are laid out. Tests that change
 * server records put them back in `finally` blocks. `settle` runs after every test and again
 * inside `listed`.
 */
package com.pritania.app.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.special.SpecialMybidActivity;
import com.pritania.app.myorder.special.SpecialbkmgerActivity;
import com.pritania.app.myorder.special.SpecialUploadActivity;
import com.pritania.app.myorder.special.pages.AddPage;
import com.pritania.app.myorder.special.UploadHistoryActivity;
import com.pritania.app.myorder.special.pages.EndsnappedPage;
import com.pritania.app.myorder.special.adapters.BeingsnapAdapter;
import com.pritania.app.myorder.special.adapters.ForthcomingAdapter;
import com.pritania.app.myorder.special.adapters.MyBiddingBXAdapter;
import com.pritania.app.myorder.special.adapters.MybidsuccessAdapter;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.newmd.pages.tjqg.UploadProductPage;
import com.pritania.app.specailproduct.EditSpecialProductActivity;
import com.pritania.app.specailproduct.SpecialProductItem;
import com.pritania.app.specailproduct.TjqgEditSpecialProductActivity;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.adapter.MyUploadProductListAdapter;
import com.pritania.app.adapter.BXFilterListAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pritania.stub.OssApi;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import com.pritania.app.adapter.TjqgCheckProduceListNoAdapter;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.specailproduct.SpecialProductDetailActivity;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.stub.SpecialApi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Special products and special auctions, from the home screen's Special tab. */

public class SpecialTest extends AppTest {
    /**
     * Default account for sign-in. Tests compare bidders, sellers and reminder lists against it,
     * so it has to match the user the server data holds as the seller of the pear auction.
     */
    static final String TRADER = "13800138000";

    /** Lets answers still on their way arrive while this test's screens exist. */
    @After
    public void settle() throws Exception {
        // Twenty rounds of 50 ms of looper time plus 50 ms of real time, which is about one second
        // of each. The real sleep lets answers from worker threads come in, and idling the main
        // looper then runs the callbacks those answers post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Without real time passing, answers computed off the main thread may not exist yet
            // when the looper is idled, so idling alone would settle nothing.
            Thread.sleep(50);
        }
    }

    /** Logs the trader in on the login screen (which keeps the user's cookies), then opens the home screen's Special tab. */
    private static Activity specialTab() throws Exception {
        // Every test without its own account uses the trader.
        return specialTab(TRADER);
    }

    private static Activity specialTab(String user) throws Exception {
        signIn("guest", "guest");
        Activity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        login.findViewById(R.id.login_rd_chz).performClick();
        login.findViewById(R.id.tvswitch).performClick();
        ((EditText) login.findViewById(R.id.my_login_number_ed)).setText(user);
        ((EditText) login.findViewById(R.id.my_login_pwd_ed)).setText("pass1234");
        // The login answer is asynchronous. The stored "supplier" value changing to the given user
        // is what shows that the login finished.
        login.findViewById(R.id.my_login_btn).performClick();
        await(() -> user.equals(SharePrefsUtil.getInstance().getString("supplier")));
        // Each `getNextStartedActivity` call removes one queued intent, so the empty loop drains
        // the queue. Later `next(...)` and `getNextStartedActivity` checks then see only intents
        // started after this point.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the login screen restarts the home screen, built below
        }
        // Robolectric does not launch the intents an activity starts, so the home screen the login
        // asked for is built here by hand.
        Activity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(app(), NewHomeActivity.class)).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // the member's tabs appear once the special rights have come back
        await(() -> texts(home).contains(home.getString(R.string.spd_private)));
        // Gives the UI work that follows the tabs' arrival time to finish before callers look up
        // lists on the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home;
    }

    /**
     * Depth-first, pre-order collection of every view carrying `id`, including `v` itself. It
     * appends to the list it is given and returns that same list, so callers can pass a new list
     * inline. Outer views come before the views nested in them.
     */
    static List<View> all(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /**
     * The first match in pre-order. When no view has the id, the `get(0)` throws
     * `IndexOutOfBoundsException` instead of returning null.
     */
    static View first(Activity a, int id) {
        return all(a.getWindow().getDecorView(), id, new ArrayList<>()).get(0);
    }

    /**
     * A list without an adapter yields an empty list, so `await` conditions can call this before
     * the screen has filled the list. It works only for adapters whose items are
     * `SpecialProductBean.RowsEntity`; other items fail the cast.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((SpecialProductBean.RowsEntity) adapter.getItem(i)).title);
        }
        return titles;
    }

    /**
     * Returns the first seeded auction whose title starts with the prefix, in the map's iteration
     * order. It fails the test at once when the server data lacks it, unlike `find`, which returns
     * null so that it can be polled.
     */
    private SpecialApi.Auction auction(String title) {
        for (SpecialApi.Auction a : server.special.auctions.values()) {
            if (a.title.startsWith(title)) {
                return a;
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Several lists on the tab share the id `rv`. The adapter type is what singles out the
     * live-auction list. Null means that list is not created or not yet bound.
     */
    private static RecyclerView live(Activity home) {
        for (View v : all(home.getWindow().getDecorView(), R.id.rv, new ArrayList<>())) {
            if (((RecyclerView) v).getAdapter() instanceof BeingsnapAdapter) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    /**
     * Waits until the live list has rows, then finds the row showing the title and opens its
     * detail. It returns only after the detail shows the title, which means the detail's own fetch
     * has answered.
     */
    private static Activity openLiveAuction(Activity home, String title) throws Exception {
        await(() -> live(home) != null && live(home).getAdapter().getItemCount() > 0);
        RecyclerView live = live(home);
        for (int i = 0; i < live.getAdapter().getItemCount(); i++) {
            // Rows are created and bound off-screen instead of read from the list's children,
            // because an unlaid-out `RecyclerView` has no children. Each bound row is a new view
            // that is not attached to the list.
            RecyclerView.ViewHolder row = live.getAdapter().createViewHolder(live, live.getAdapter().getItemViewType(i));
            live.getAdapter().bindViewHolder(row, i);
            if (texts(row.itemView).contains(title)) {
                row.itemView.findViewById(R.id.llroot).performClick();
                Activity detail = next(home);
                await(() -> texts(detail).contains(title));
                return detail;
            }
        }
        throw new AssertionError(title + " not live");
    }

    /** The public list shows the products on sale; a category narrows it; a row opens its detail, which offers to contact the seller. */
    @Test
    public void productsAreBrowsedByCategoryAndOpen() throws Exception {
        // Signs in as the trader and lands on the Special tab's public list.
        Activity home = specialTab();
        ListView list = (ListView) first(home, R.id.sp_list);
        await(() -> titles(list).size() > 0);
        assertTrue(titles(list).toString(), titles(list).contains("Natural jadeite bangle, icy green, 56mm"));
        // The pearl strand exists on the server but must not be among the products on sale.
        assertFalse(titles(list).contains("South Sea pearl strand 11-13mm"));

        ListView filters = (ListView) first(home, R.id.lv_filter);
        // `getView` builds the filter row off-screen, and its `tv_content` click applies that
        // category. Index 2 is the category whose one listed product is the jadeite bangle, as the
        // next assertions check.
        filters.getAdapter().getView(2, null, filters).findViewById(R.id.tv_content).performClick();
        await(() -> titles(list).size() == 1);
        assertEquals("Natural jadeite bangle, icy green, 56mm", titles(list).get(0));

        // `performItemClick` needs a row view, so a freshly built one for position 0 stands in for
        // the tapped row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = next(home);
        assertTrue(detail instanceof SpecialProductDetailActivity);
        assertTrue(texts(detail), texts(detail).contains("Natural jadeite bangle"));
        detail.findViewById(R.id.spd_detail_btn_contact).performClick();
        // The started intent is only queued, so its component name is the proof that Contact leads
        // to the supplier search.
        assertEquals(SearchSupplierActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bid below the current price is refused with the server's reason; a higher one becomes the current price. */
    @Test
    public void aBidMustBeatTheCurrentPrice() throws Exception {
        Activity home = specialTab();
        SpecialApi.Auction diamond = auction("1.01ct D VVS2");
        Activity detail = openLiveAuction(home, diamond.title);
        assertTrue(detail instanceof SpecialDetailActivity);
        // Bid count taken before either attempt. The refused bid must leave it unchanged, and the
        // accepted one must raise it by exactly one.
        int bids = diamond.bids.size();

        ((EditText) detail.findViewById(R.id.inputprice)).setText("32000");
        detail.findViewById(R.id.bidprice).performClick();
        // The refusal is read from the dialog's text, which the server's answer fills. Waiting on
        // the dialog alone could pass on a dialog from another cause.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("出价不能低于当前价"));
        assertEquals(bids, diamond.bids.size());

        ((EditText) detail.findViewById(R.id.inputprice)).setText("33000");
        detail.findViewById(R.id.bidprice).performClick();
        await(() -> diamond.bids.size() == bids + 1);
        // The server appends bids, so index `bids` (the old size) is the one the accepted attempt
        // added. For example, with 3 seeded bids the new one is at index 3.
        JsonObject last = diamond.bids.get(bids);
        assertEquals(TRADER, last.get("user").getAsString());
        assertEquals(33000, last.get("bidding_price").getAsInt());
        // The detail must also show the new current price after the accepted bid, not only the
        // server.
        await(() -> texts(detail).contains("33000"));
    }

    /** The live list shows each auction's bidders count: two traders bid on the diamond. */
    @Test
    public void theLiveListShowsTheBiddersCount() throws Exception {
        Activity home = specialTab();
        // `row` first looks among rows already on screen, then binds rows off-screen, so this
        // works whether or not the live list has been laid out.
        View row = row(home.getWindow().getDecorView(), BeingsnapAdapter.class, auction("1.01ct D VVS2").title);
        String shown = ((TextView) row.findViewById(R.id.personnum)).getText().toString();
        // The pattern allows exactly one digit, a 2, with any non-digit text around it. A text
        // like "2 bidders" passes, while "12" or "20" fail.
        assertTrue(shown, shown.matches("\\D*2\\D*"));
    }

    /** A seller cannot bid on his own auction; the detail says so instead of offering a price field. */
    @Test
    public void aSellerSeesNoBidFieldOnHisOwnAuction() throws Exception {
        Activity home = specialTab();
        SpecialApi.Auction pear = auction("2.02ct pear");
        // Precondition from the server data: the trader is the pear auction's seller, which is
        // what makes the self-bid case apply.
        assertEquals(TRADER, pear.user);
        Activity detail = openLiveAuction(home, pear.title);
        assertTrue(texts(detail), texts(detail).contains(detail.getString(R.string.specialdetail_bid_self)));
        // `isShown` is false when the field or any of its ancestors is hidden, so hiding it by any
        // parent also passes.
        assertFalse(detail.findViewById(R.id.ll_input_price).isShown());
    }

    /** Bidding the buy-it-now price wins at once; the won item, from the "my bids won" push card, goes to the payment. */
    @Test
    public void buyItNowWinsAndIsPaidFromMyBids() throws Exception {
        Activity home = specialTab();
        SpecialApi.Auction spinel = auction("Burmese pink spinel");
        Activity detail = openLiveAuction(home, spinel.title);
        ((EditText) detail.findViewById(R.id.inputprice)).setText("15000");
        detail.findViewById(R.id.bidprice).performClick();
        // Both halves are needed: the server creating an order proves the bid won, and the
        // detail's price field proves the screen took the answer.
        await(() -> spinel.orderId != null && ((TextView) detail.findViewById(R.id.immdprice)).getText().toString().contains("15000"));

        // The intent carries the same "view" extra a "my bids won" push card opens the screen
        // with.
        Intent card = new Intent(app(), com.pritania.app.myorder.special.SpecialProductActivity.class).putExtra("view", "special-auction/my-bids/succeed");
        Activity bids = Robolectric.buildActivity(com.pritania.app.myorder.special.SpecialProductActivity.class, card).setup().get();
        View row = row(bids.getWindow().getDecorView(), MybidsuccessAdapter.class, spinel.title);
        row.findViewById(R.id.pay).performClick();
        Activity checkout = next(bids);
        assertTrue(texts(checkout), texts(checkout).contains("15000"));
        // The pay button is clicked again on each poll until a start is queued.
        // `peekNextStartedActivity` leaves the intent in the queue, so the following
        // `getNextStartedActivity` still gets it.
        await(() -> { checkout.findViewById(R.id.pay).performClick(); return shadowOf(checkout).peekNextStartedActivity() != null; });
        assertEquals(PayActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    /** The winner of an ended auction who has not paid yet is offered the pay panel on its detail (as his won row opens it). */
    @Test
    public void theUnpaidWinnerSeesThePayPanel() throws Exception {
        // Only the trader's sign-in is needed here; the detail is built straight from an intent.
        specialTab();
        SpecialApi.Auction jade = auction("Imperial jade cabochon pair");
        // The extras are those the winner's won row passes, so the detail opens as it would for
        // him.
        Intent won = new Intent(app(), SpecialDetailActivity.class).putExtra("id", jade.id).putExtra("showReceiverFlag", 2);
        Activity detail = Robolectric.buildActivity(SpecialDetailActivity.class, won).setup().get();
        // Until the detail's fetch answers, the title is missing and the pay panel's visibility
        // would mean nothing.
        await(() -> texts(detail).contains(jade.title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llpay).getVisibility());
    }

    /** Sealed bidding: the trader's row in My bids' bidding tab opens the auction showing his own bid. */
    @Test
    public void aSealedBidOpensFromMyBidsWithMyPrice() throws Exception {
        specialTab();
        SpecialApi.Auction diamond = auction("1.01ct D VVS2");
        ReflectionHelpers.setField(diamond, "mode", 1); // sealed: the bidders see only their own bids
        // My bids is built directly after the sealed mode is set, so its first load already sees a
        // sealed auction.
        Activity bids = Robolectric.buildActivity(SpecialMybidActivity.class, new Intent()).setup().get();
        bids.findViewById(R.id.rb3).performClick();
        row(bids.getWindow().getDecorView(), MyBiddingBXAdapter.class, diamond.title).findViewById(R.id.llroot).performClick();
        Activity detail = next(bids);
        // The detail must show the trader's own seeded bid in its "bidded" field, read from the
        // server's answer.
        await(() -> ((TextView) detail.findViewById(R.id.bidded)).getText().toString().contains("32500"));
    }

    /** "Remind me" on a coming auction reaches the server, from the coming list (as its push card opens it) and from the detail. */
    @Test
    public void aComingAuctionIsRemindedFromTheListAndTheDetail() throws Exception {
        specialTab();
        SpecialApi.Auction ruby = auction("Burmese ruby");
        // The "view" extra is the path a coming-soon push card opens the screen with.
        Intent card = new Intent(app(), SpecialProductActivity.class).putExtra("view", "special-auction/coming-soon");
        Activity coming = Robolectric.buildActivity(SpecialProductActivity.class, card).setup().get();
        View row = row(coming.getWindow().getDecorView(), ForthcomingAdapter.class, ruby.title);
        // "Remind me" from the list row; the await proves the request reached the server with the
        // trader as the one reminded.
        row.findViewById(R.id.llalert).performClick();
        await(() -> ruby.reminders.contains(TRADER));

        // Clearing the reminders makes the second await prove the detail's own request, not the
        // list's earlier one.
        ruby.reminders.clear();
        // The row's root click opens the coming auction's detail.
        row.findViewById(R.id.llroot).performClick();
        Activity detail = next(coming);
        await(() -> texts(detail).contains(ruby.title));
        detail.findViewById(R.id.llalert).performClick();
        await(() -> ruby.reminders.contains(TRADER));
    }

    /** Review: the reviewer's "check" tab lists auctions awaiting review; approving one puts it on sale. */
    @Test
    public void theReviewerApprovesAnUploadedAuction() throws Exception {
        // The reviewer account, whose Special tab includes the check tab.
        Activity home = specialTab("13500135000");
        SpecialApi.Auction emerald = auction("Colombian emerald");
        // Precondition: the emerald starts out not on sale, which is the state that puts it on the
        // review list.
        assertFalse(emerald.available);
        selectTab(home, home.getString(R.string.special_check_product));
        await(() -> titles(waiting(home)).contains(emerald.title));
        ListView list = waiting(home);
        int row = titles(list).indexOf(emerald.title);
        // The row is built off-screen at the emerald's index. Its `tv_close` asks to approve, and
        // the dialog's positive button confirms.
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> emerald.available);
        // After approval the check list reloads from the server and must no longer hold the
        // emerald.
        await(() -> !titles(list).contains(emerald.title));
    }

    /** Review: the reviewer's empty "check" list, reloaded after an auction came in for review, shows it. */
    @Test
    public void theReloadedReviewListShowsANewUpload() throws Exception {
        // Every auction is put on sale first so that the review list starts empty. The earlier
        // values are kept in `was` and restored in `finally`, so later tests see the seeded data
        // whatever happens here.
        SpecialApi.Auction emerald = auction("Colombian emerald");
        Map<SpecialApi.Auction, Boolean> was = new HashMap<>();
        for (SpecialApi.Auction a : server.special.auctions.values()) {
            was.put(a, a.available);
            a.available = true;
        }
        try {
            Activity home = specialTab("13500135000");
            selectTab(home, home.getString(R.string.special_check_product));
            // `waiting` returns a list without an adapter until the real one is set, so this wait
            // separates "loaded and empty" from "not loaded yet".
            await(() -> waiting(home).getAdapter() != null);
            ListView list = waiting(home);
            assertTrue(titles(list).isEmpty());
            // The server now holds one auction awaiting review, but the screen keeps its empty
            // list until it is reloaded.
            emerald.available = false;
            ((View) list.getParent()).findViewById(R.id.sp_tv_error_reload).performClick();
            await(() -> titles(list).contains(emerald.title));
        } finally {
            // Puts back each auction's availability as it was before this test.
            for (Map.Entry<SpecialApi.Auction, Boolean> e : was.entrySet()) {
                e.getKey().available = e.getValue();
            }
        }
    }

    /** Selling: the "My uploads" tab shows the trader's own auctions (its list lays out its rows). */
    @Test
    public void myUploadsListsMyAuctions() throws Exception {
        // Opens the Special tab as the trader, whose uploads the tab lists.
        Activity home = specialTab();
        selectTab(home, home.getString(R.string.special_my_upload));
        await(() -> list(home.getWindow().getDecorView(), MyUploadProductListAdapter.class) != null);
        RecyclerView uploads = list(home.getWindow().getDecorView(), MyUploadProductListAdapter.class);
        // An explicit measure and layout at 1080×1920 make the `RecyclerView` create its row
        // views. Without layout it has no children, and `texts` would not find the title.
        uploads.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        uploads.layout(0, 0, 1080, 1920);
        assertTrue(texts(uploads).contains("Colombian emerald"));
    }

    /** Review: a seller's upload history (opened from a managed auction's detail) switches to its second tab. */
    @Test
    public void theUploadHistoryOpensItsSecondTab() throws Exception {
        // The reviewer signs in; the upload history is built directly for the trader as seller.
        specialTab("13500135000");
        Intent seller = new Intent(app(), UploadHistoryActivity.class).putExtra("user", TRADER);
        Activity history = Robolectric.buildActivity(UploadHistoryActivity.class, seller).setup().get();
        // Child 0 of the `TabLayout` is its strip of tab views, so child 1 of that strip is the
        // second tab's view.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) history.findViewById(R.id.tl_title)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The filter is shown on the second tab only. Switching back to the first tab must hide it
        // again.
        assertTrue(history.findViewById(R.id.uploadfilter).isShown());
        tabs.getChildAt(0).performClick();
        assertFalse(history.findViewById(R.id.uploadfilter).isShown());
    }

    /** Review: a new payment deadline sent for an ended auction while its list is pulled again is answered as a deadline. */
    @Test
    public void aDeadlineSentDuringARefreshIsAnsweredAsADeadline() throws Exception {
        // Signs in as the reviewer, who has access to the management screen.
        specialTab("13500135000");
        SpecialApi.Auction jade = auction("Imperial jade");
        Activity manage = Robolectric.buildActivity(SpecialbkmgerActivity.class).setup().get();
        // The screen's `pages` field is read by reflection; its third entry is the page for ended
        // auctions.
        EndsnappedPage ended = (EndsnappedPage) ReflectionHelpers.<List<?>>getField(manage, "pages").get(2);
        // The first load must answer with rows before a deadline can be set on one.
        ended.initdata();
        await(() -> !ReflectionHelpers.<List<?>>getField(ended, "mData").isEmpty());
        ended.delayTime(0);
        // The private `delay` is called with a new deadline in seconds since the epoch, one day
        // (86400 s) ahead of now.
        ReflectionHelpers.callInstanceMethod(ended, "delay", ClassParameter.from(long.class, System.currentTimeMillis() / 1000 + 86400));
        // A second load is started while the deadline request is still on its way. The toast that
        // follows must still be the deadline's answer, not the list's.
        ended.initdata();
        await(() -> "付款截止时间已修改".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the deadline must not change the auction's availability.
        assertTrue(jade.available);
    }

    /** Selects the tab with this title in whichever of the screen's tab bars holds it. */
    static void selectTab(Activity home, String title) {
        // Scans every view with id `tl_title`. A view that is not a `TabLayout` makes `tabs` null,
        // which ends the inner loop at once. Every tab bar holding the title gets that tab
        // selected, not only the first.
        for (View v : all(home.getWindow().getDecorView(), R.id.tl_title, new ArrayList<>())) {
            TabLayout tabs = v instanceof TabLayout ? (TabLayout) v : null;
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                // `String.valueOf` turns a tab with no text into "null", so such a tab can match
                // only a title of that exact text.
                if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    tabs.getTabAt(i).select();
                }
            }
        }
    }

    /** The reviewer's list of auctions awaiting review. */
    static ListView waiting(Activity home) {
        // Several views share `sp_list`. The check-list adapter type is what picks the review
        // list.
        for (View v : all(home.getWindow().getDecorView(), R.id.sp_list, new ArrayList<>())) {
            if (v instanceof ListView && ((ListView) v).getAdapter() instanceof TjqgCheckProduceListNoAdapter) {
                return (ListView) v;
            }
        }
        // The fallback list has no adapter, so `titles` gives an empty list and `await` conditions
        // can poll it without null checks.
        return new ListView(home);
    }

    /** Selling: a product with a photo is uploaded (the photo through the OSS stand-in) and waits for review. */
    @Test
    public void aProductIsUploadedWithAPhotoForReview() throws Exception {
        Activity home = specialTab();
        // The product form is the parent of its price field. `first` takes the first price field
        // in pre-order.
        View form = (View) first(home, R.id.add_spd_ed_price).getParent();
        // Picks a category by the text of its row in the form's category list.
        row(form, BXFilterListAdapter.class, "珍珠").findViewById(R.id.tv_name).performClick();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Akoya pearl pair 8mm, AAA");
        ((EditText) form.findViewById(R.id.add_spd_ed_price)).setText("3600");
        // Hands the form one photo as the picker's answer would.
        picked(home, SpecialProductItem.REQUEST_CODE_SELECT);

        // Commit uploads the photo and then sends the product. The await waits for the record to
        // appear on the server.
        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> product("Akoya pearl") != null);
        JsonObject pearl = product("Akoya pearl");
        assertEquals(TRADER, pearl.get("user").getAsString());
        // The category chosen above arrives as its number on the server record.
        assertEquals(4, pearl.get("category").getAsInt());
        // An uploaded product is not available; it awaits review.
        assertFalse(pearl.get("is_available").getAsBoolean());
        // The first image reference must resolve to a stored file on the test server.
        assertStored(pearl.getAsJsonArray("images").get(0).getAsString());
    }

    /**
     * Same prefix search as `find`, but over the server's product records. It returns null so
     * `await` can poll it.
     */
    private JsonObject product(String title) {
        for (JsonObject p : server.special.products.values()) {
            if (p.get("title").getAsString().startsWith(title)) {
                return p;
            }
        }
        return null;
    }

    /** The photo picker answers the home screen, which started it for the form. */
    private static void picked(Activity home, int requestCode) throws Exception {
        // The picker screen never runs, so the home screen's `onActivityResult` is called by
        // reflection with the picker's result code and items. The request code decides which form
        // takes the photo.
        ReflectionHelpers.callInstanceMethod(home, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, ImagePicker.RESULT_CODE_ITEMS),
                ClassParameter.from(Intent.class, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photo())));
    }

    /** A picked photo. */
    private static ArrayList<ImageItem> photo() throws Exception {
        // Each call writes the PNG bytes to a new temp file, so the upload reads a real file, and
        // two calls give two distinct photos.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), OssApi.PNG);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    private static void assertStored(String url) throws Exception {
        // Resolves the reference against the server base. A relative path becomes a server URL,
        // and an absolute URL stays as it is.
        try (InputStream in = new URL(new URL(server.base()), url).openStream()) {
            // A first byte of −1 would mean the stored file is empty, so at least one byte must
            // come back.
            assertTrue(in.read() >= 0);
        }
    }

    /** Selling: an auction with a photo is uploaded (the photo through the OSS stand-in) and waits for review. */
    @Test
    public void anAuctionIsUploadedWithAPhotoForReview() throws Exception {
        Activity home = specialTab();
        // The auction form is the parent of its mode group.
        View form = (View) first(home, R.id.rg_mode).getParent();
        row(form, BXFilterListAdapter.class, "玉石").findViewById(R.id.tv_name).performClick();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Jadeite ring, icy, size 14");
        ((EditText) form.findViewById(R.id.add_spd_ed_start_price)).setText("5000");
        ((EditText) form.findViewById(R.id.add_spd_ed_end_price)).setText("8000");
        // The request code is the auction page's, so the photo reaches the auction form, not the
        // product form.
        picked(home, UploadProductPage.REQUEST_CODE_SELECT);

        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> find("Jadeite ring") != null);
        SpecialApi.Auction ring = find("Jadeite ring");
        assertEquals(TRADER, ring.user);
        // Auctions store their category as text, while products store it as a number.
        assertEquals("2", ring.category);
        assertFalse(ring.available);
        assertEquals(1, ring.images.size());
        // The single image reference must resolve to a stored file on the server.
        assertStored(ring.images.get(0));
    }

    /** Selling: an auction with two photos is uploaded once, holding both. */
    @Test
    public void anAuctionWithTwoPhotosIsUploadedOnce() throws Exception {
        Activity home = specialTab();
        View form = (View) first(home, R.id.rg_mode).getParent();
        row(form, BXFilterListAdapter.class, "玉石").findViewById(R.id.tv_name).performClick();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Jadeite bangle, two views");
        ((EditText) form.findViewById(R.id.add_spd_ed_start_price)).setText("5000");
        ((EditText) form.findViewById(R.id.add_spd_ed_end_price)).setText("8000");
        // Two picker answers add up: the form must hold both photos, as the image count of 2
        // checks.
        picked(home, UploadProductPage.REQUEST_CODE_SELECT);
        picked(home, UploadProductPage.REQUEST_CODE_SELECT);

        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> find("Jadeite bangle") != null);
        // `listed` counts products and auctions together, so a second record of either kind fails
        // this.
        assertEquals(1, listed("Jadeite bangle"));
        assertEquals(2, find("Jadeite bangle").images.size());
    }

    /** Selling: a product with two photos is uploaded once, holding both. */
    @Test
    public void aProductWithTwoPhotosIsUploadedOnce() throws Exception {
        Activity home = specialTab();
        View form = (View) first(home, R.id.add_spd_ed_price).getParent();
        row(form, BXFilterListAdapter.class, "珍珠").findViewById(R.id.tv_name).performClick();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Keshi pearl pair, two views");
        ((EditText) form.findViewById(R.id.add_spd_ed_price)).setText("5200");
        picked(home, SpecialProductItem.REQUEST_CODE_SELECT);
        picked(home, SpecialProductItem.REQUEST_CODE_SELECT);

        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> product("Keshi pearl") != null);
        assertEquals(1, listed("Keshi pearl"));
        assertEquals(2, product("Keshi pearl").getAsJsonArray("images").size());
    }

    /** Selling: an auction with two photos is uploaded once from the auction add form, holding both. */
    @Test
    public void anAuctionWithTwoPhotosIsUploadedOnceFromTheAddForm() throws Exception {
        specialTab();
        Activity upload = Robolectric.buildActivity(SpecialUploadActivity.class).setup().get();
        // The add page is read from the screen's `mAddPage` field by reflection.
        AddPage page = ReflectionHelpers.getField(upload, "mAddPage");
        View form = page.getView();
        // The date fields are filled in the same pattern the form reads them in.
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Ruby ring 1.5ct, two views");
        ((EditText) form.findViewById(R.id.add_spd_ed_start_price)).setText("5000");
        ((EditText) form.findViewById(R.id.add_spd_ed_end_price)).setText("8000");
        ((TextView) form.findViewById(R.id.add_spd_tv_start_date)).setText(time.format(System.currentTimeMillis() + 3600000L));
        ((TextView) form.findViewById(R.id.add_spd_tv_end_date)).setText(time.format(System.currentTimeMillis() + 86400000L));
        // The photos go straight to the page's `setImageItem` with the picker's result code; here
        // the home screen is not involved.
        page.setImageItem(ImagePicker.RESULT_CODE_ITEMS, photo());
        page.setImageItem(ImagePicker.RESULT_CODE_ITEMS, photo());

        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> find("Ruby ring") != null);
        assertEquals(1, listed("Ruby ring"));
        assertEquals(2, find("Ruby ring").images.size());
    }

    /** Lets the upload's last answers arrive, then counts the products and auctions whose title starts so. */
    private long listed(String title) throws Exception {
        // `settle` first lets a second, late upload reach the server, so the count also catches
        // one that arrives after the first record.
        settle();
        return server.special.products.values().stream().filter(p -> p.get("title").getAsString().startsWith(title)).count()
                + server.special.auctions.values().stream().filter(a -> a.title.startsWith(title)).count();
    }

    /**
     * Returns null instead of failing, so upload tests can poll for a record that does not exist
     * yet.
     */
    private SpecialApi.Auction find(String title) {
        for (SpecialApi.Auction a : server.special.auctions.values()) {
            if (a.title.startsWith(title)) {
                return a;
            }
        }
        return null;
    }

    /** The row of a list (by its adapter) that shows the title: a row on screen, else one bound as the list binds it. */
    static View row(View a, Class<?> adapterType, String title) throws Exception {
        // Waits until a list with that adapter exists and has items, so a list that has not loaded
        // fails only after the wait.
        await(() -> list(a, adapterType) != null && list(a, adapterType).getAdapter().getItemCount() > 0);
        RecyclerView list = list(a, adapterType);
        // Laid-out rows are preferred, because a click on them acts on the views the list really
        // shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // Otherwise each position is bound into a new, unattached row view. A click on it still
        // reaches the adapter's listeners.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (texts(row.itemView).contains(title)) {
                return row.itemView;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /**
     * The first `RecyclerView` in pre-order whose adapter is of the type. A list with a null
     * adapter never matches, since `isInstance(null)` is false.
     */
    static RecyclerView list(View a, Class<?> adapterType) {
        List<View> found = new ArrayList<>();
        collectLists(a, found);
        for (View v : found) {
            if (adapterType.isInstance(((RecyclerView) v).getAdapter())) {
                return (RecyclerView) v;
            }
        }
        return null;
    }

    /**
     * Recurses into every child, including a `RecyclerView`'s own children, so nested lists are
     * collected too.
     */
    static void collectLists(View v, List<View> found) {
        if (v instanceof RecyclerView) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectLists(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Selling: a picked photo that can no longer be read fails its upload; the form says so and is not left behind the loading dialog. */
    @Test
    public void aFailedPhotoUploadLeavesTheFormUsable() throws Exception {
        Activity home = specialTab();
        View form = (View) first(home, R.id.add_spd_ed_price).getParent();
        // Picks the category by its row text, as the other product uploads do.
        row(form, BXFilterListAdapter.class, "珍珠").findViewById(R.id.tv_name).performClick();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Tahitian pearl pair 9mm");
        ((EditText) form.findViewById(R.id.add_spd_ed_price)).setText("4200");
        // The photo exists when the form takes it and is deleted before Commit, so the failure
        // happens only in the upload.
        ArrayList<ImageItem> photo = photo();
        ReflectionHelpers.callInstanceMethod(home, "onActivityResult", ClassParameter.from(int.class, SpecialProductItem.REQUEST_CODE_SELECT),
                ClassParameter.from(int.class, ImagePicker.RESULT_CODE_ITEMS),
                ClassParameter.from(Intent.class, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photo)));
        new File(photo.get(0).path).delete();

        form.findViewById(R.id.add_spd_btn_commit).performClick();
        // The dialog showing right after the click is the loading dialog the upload opens.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        // The failure toast must name the missing file's path.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains(photo.get(0).path));
        // A failed photo upload must leave no product record on the server.
        assertEquals(null, product("Tahitian pearl"));
    }

    /** An edited product's form with two online photos. */
    private static SpecialProductBean.RowsEntity twoPhotoProduct() {
        // The id "edited" belongs to no server record, which is why the refusal test's refetch
        // fails.
        SpecialProductBean.RowsEntity row = new SpecialProductBean.RowsEntity();
        row._id = "edited";
        row.title = "Akoya pearl pair 8mm, AAA";
        row.price = "3600";
        row.auction_starting_price = "3000";
        row.expected_price = "3600";
        row.category = 4;
        // Two relative image paths. The preview tests expect the form to start with both and keep
        // the second.
        row.images = new ArrayList<>(Arrays.asList("special/a.jpg", "special/b.jpg"));
        return row;
    }

    /** Opens the preview from the first photo of the edit form and deletes it there, as a user does; answers the photos the form then holds. */
    private static List<ImageItem> deleteFirstPhotoInPreview(Activity edit) throws Exception {
        // Runs the form's pending setup so the adapter holds both photos before the check.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = (RecyclerView) first(edit, R.id.recyclerView);
        ImagePickerAdapter adapter = (ImagePickerAdapter) photos.getAdapter();
        assertEquals(2, adapter.getImages().size());
        // The first photo cell is built and bound off-screen. Its `fl_video` click opens the
        // preview for a result.
        RecyclerView.ViewHolder cell = adapter.createViewHolder(photos, adapter.getItemViewType(0));
        adapter.bindViewHolder((ImagePickerAdapter.SelectedPicViewHolder) cell, 0);
        cell.itemView.findViewById(R.id.fl_video).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(edit).getNextStartedActivityForResult();
        // The list is copied from the intent the form sent to the preview. The first entry is
        // dropped, and the rest is returned with the preview's back result code, as a delete there
        // would send it.
        ArrayList<ImageItem> left = new ArrayList<>((ArrayList<ImageItem>) preview.intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        left.remove(0);
        shadowOf(edit).receiveResult(preview.intent, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, left));
        // The adapter's images after the result are what the form now holds.
        return adapter.getImages();
    }

    /** Editing: a photo deleted in the preview leaves the product's edit form. */
    @Test
    public void aPhotoDeletedInThePreviewLeavesTheEditForm() throws Exception {
        Intent intent = new Intent(app(), EditSpecialProductActivity.class).putExtra("spd_item", twoPhotoProduct());
        Activity edit = Robolectric.buildActivity(EditSpecialProductActivity.class, intent).setup().get();
        List<ImageItem> left = deleteFirstPhotoInPreview(edit);
        assertEquals(1, left.size());
        // Deleting the first photo must leave the second, so its path is checked, not only the
        // count.
        assertEquals("special/b.jpg", left.get(0).path);
    }

    /** Editing: a photo deleted in the preview leaves the uploaded auction's edit form (opened from My uploads). */
    @Test
    public void aPhotoDeletedInThePreviewLeavesTheAuctionEditForm() throws Exception {
        Intent intent = new Intent(app(), TjqgEditSpecialProductActivity.class).putExtra("spd_item", twoPhotoProduct());
        Activity edit = Robolectric.buildActivity(TjqgEditSpecialProductActivity.class, intent).setup().get();
        List<ImageItem> left = deleteFirstPhotoInPreview(edit);
        assertEquals(1, left.size());
        assertEquals("special/b.jpg", left.get(0).path);
    }

    /** Editing: a price that is no number (a lone point) is told, and the auction's edit form stays. */
    @Test
    public void aPriceThatIsNoNumberIsToldOnTheAuctionEditForm() throws Exception {
        // No sign-in: this check must reject the price before any request is made.
        Intent intent = new Intent(app(), TjqgEditSpecialProductActivity.class).putExtra("spd_item", twoPhotoProduct());
        Activity edit = Robolectric.buildActivity(TjqgEditSpecialProductActivity.class, intent).setup().get();
        ((TextView) first(edit, R.id.add_spd_tv_start_date)).setText("2026-01-01 10:00:00");
        ((TextView) first(edit, R.id.add_spd_tv_end_date)).setText("2026-01-02 10:00:00");
        ((EditText) first(edit, R.id.add_spd_ed_start_price)).setText(".");
        first(edit, R.id.add_spd_btn_commit).performClick();
        // The toast text must match exactly, not only contain the message.
        assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /** Editing: a picked video that can no longer be read fails its upload, and the auction's edit form says so. */
    @Test
    public void aFailedVideoUploadIsToldOnTheAuctionEditForm() throws Exception {
        specialTab();
        Intent intent = new Intent(app(), TjqgEditSpecialProductActivity.class).putExtra("spd_item", twoPhotoProduct());
        Activity edit = Robolectric.buildActivity(TjqgEditSpecialProductActivity.class, intent).setup().get();
        // Creating and then deleting a temp file gives a path that surely does not exist.
        File video = File.createTempFile("clip", ".mp4");
        video.delete();
        // The edit form's `mSpecialProductItem` field is read by reflection to reach its page.
        UploadProductPage page = ReflectionHelpers.getField(edit, "mSpecialProductItem");
        // Selecting the missing video starts its upload, which fails reading the file. The toast
        // must name the path.
        page.selectVideo(video.getPath());
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(video.getPath()));
    }

    /** Editing: a picked video that can no longer be read fails its upload, and the product's edit form says so. */
    @Test
    public void aFailedVideoUploadIsToldOnTheEditForm() throws Exception {
        specialTab();
        Intent intent = new Intent(app(), EditSpecialProductActivity.class).putExtra("spd_item", twoPhotoProduct());
        Activity edit = Robolectric.buildActivity(EditSpecialProductActivity.class, intent).setup().get();
        File video = File.createTempFile("clip", ".mp4");
        video.delete();
        // The same check for the product edit form, whose page field has the other page type.
        SpecialProductItem page = ReflectionHelpers.getField(edit, "mSpecialProductItem");
        page.selectVideo(video.getPath());
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(video.getPath()));
    }

    /** Selling: a picked photo that can no longer be read fails the auction's upload, and the add form says so. */
    @Test
    public void aFailedPhotoUploadIsToldOnTheAuctionAddForm() throws Exception {
        // Signs in as the trader before building the auction add screen.
        specialTab();
        Activity upload = Robolectric.buildActivity(SpecialUploadActivity.class).setup().get();
        AddPage page = ReflectionHelpers.getField(upload, "mAddPage");
        View form = page.getView();
        ((EditText) form.findViewById(R.id.add_spd_ed_intro)).setText("Sapphire ring 2ct");
        ((EditText) form.findViewById(R.id.add_spd_ed_start_price)).setText("5000");
        ((EditText) form.findViewById(R.id.add_spd_ed_end_price)).setText("8000");
        ((TextView) form.findViewById(R.id.add_spd_tv_start_date)).setText("2026-01-01 10:00:00");
        ((TextView) form.findViewById(R.id.add_spd_tv_end_date)).setText("2026-01-02 10:00:00");
        ArrayList<ImageItem> photo = photo();
        // Here the photo is deleted before the page takes it, unlike the product form test, so it
        // is missing from the start.
        new File(photo.get(0).path).delete();
        page.setImageItem(ImagePicker.RESULT_CODE_ITEMS, photo);
        form.findViewById(R.id.add_spd_btn_commit).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(photo.get(0).path));
    }

    /** After an edit, a refetch the server refuses (the product is gone) leaves the detail's Edit opening the product it shows. */
    @Test
    public void aRefusedRefetchLeavesTheDetailsEditWorking() throws Exception {
        signIn("guest", "guest");
        // The product given as the "spd" extra has the id "edited", which the server does not
        // know.
        Intent intent = new Intent(app(), SpecialProductDetailActivity.class).putExtra("spd", twoPhotoProduct()).putExtra("extra", "private");
        org.robolectric.android.controller.ActivityController<SpecialProductDetailActivity> controller = Robolectric.buildActivity(SpecialProductDetailActivity.class, intent).setup();
        Activity detail = controller.get();
        // The edit-success event makes the detail refetch its product. The refused answer shows
        // the error page.
        com.ypy.eventbus.EventBus.getDefault().post(new com.pritania.app.models.event.BXTpzqEditProductSuccessEvent());
        await(() -> detail.findViewById(R.id.rl_error_page).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.spd_detail_btn_edit).performClick();
        // Even on the error page, Edit must open the edit form for the product the detail holds.
        assertEquals(EditSpecialProductActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The activity is destroyed so the screen does not outlive this test.
        controller.destroy();
    }

    /** The owner opens his product from its chat push (by id only): tapping its video plays it, and Edit opens the edit form with the product's category and video. */
    @Test
    public void editFromAPushedProductShowsItsCategoryAndVideo() throws Exception {
        signIn(TRADER, "pass1234");
        // The server's product gets a video for this test; `finally` puts an empty video array
        // back.
        JsonObject lab = product("Lab report ready");
        com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
        videos.add("static/special/lab.mp4");
        lab.add("videos", videos);
        // The intent carries only the id, owner and `CheckDetail` flag, as a chat push would open
        // the detail.
        Intent intent = new Intent(app(), SpecialProductDetailActivity.class).putExtra("CheckDetail", true).putExtra("user", TRADER).putExtra("id", lab.get("_id").getAsString());
        org.robolectric.android.controller.ActivityController<SpecialProductDetailActivity> controller = Robolectric.buildActivity(SpecialProductDetailActivity.class, intent).setup();
        try {
            Activity detail = controller.get();
            // The Edit button appears once the fetch answers and the signed-in user is seen as the
            // owner.
            await(() -> detail.findViewById(R.id.spd_detail_btn_edit).getVisibility() == View.VISIBLE);
            // Drains the home screen intent from the sign-in, so the next read is the video
            // player's.
            while (shadowOf(detail).getNextStartedActivity() != null) {
                // forget the home screen the sign-in started
            }
            detail.findViewById(R.id.iv_video).performClick();
            Intent play = shadowOf(detail).getNextStartedActivity();
            // `String.valueOf` turns a missing start into "null", so the assertion fails with a
            // readable message instead of throwing.
            String url = String.valueOf(play == null ? null : play.getStringExtra("url"));
            assertTrue(url, url.endsWith("static/special/lab.mp4"));
            detail.findViewById(R.id.spd_detail_btn_edit).performClick();
            Activity edit = next(detail);
            String category = ((TextView) first(edit, R.id.tv_edit_category)).getText().toString();
            assertTrue(category, category.contains("钻石"));
            // The edit form's page keeps the product's video list in `mVideoList`, read by
            // reflection.
            List<String> kept = ReflectionHelpers.getField(ReflectionHelpers.getField(edit, "mSpecialProductItem"), "mVideoList");
            assertTrue(kept.toString(), kept.size() == 1 && kept.get(0).endsWith("static/special/lab.mp4"));
        } finally {
            lab.add("videos", new com.google.gson.JsonArray());
            controller.destroy();
        }
    }

    /** After an edit the detail refetches its product; Edit, and the product-list link, then start one screen each, Edit with the fetched product. */
    @Test
    public void afterARefetchEditStartsOneScreen() throws Exception {
        signIn(TRADER, "pass1234");
        SpecialProductBean.RowsEntity row = twoPhotoProduct();
        // Takes the server product's id with twoPhotoProduct's other fields, so only the refetch
        // can bring in the server's title.
        row._id = product("Lab report ready").get("_id").getAsString();
        Intent intent = new Intent(app(), SpecialProductDetailActivity.class).putExtra("spd", row).putExtra("extra", "private");
        org.robolectric.android.controller.ActivityController<SpecialProductDetailActivity> controller = Robolectric.buildActivity(SpecialProductDetailActivity.class, intent).setup();
        Activity detail = controller.get();
        com.ypy.eventbus.EventBus.getDefault().post(new com.pritania.app.models.event.BXTpzqEditProductSuccessEvent());
        // The server's title on screen proves the refetch replaced the passed-in product.
        await(() -> texts(detail).contains("Lab report ready"));
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // forget the home screen the sign-in started
        }
        detail.findViewById(R.id.spd_detail_btn_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The edit intent must carry the fetched product, whose title differs from the passed-in
        // "Akoya" one.
        assertEquals("Lab report ready 1.20ct H SI1 round", ((SpecialProductBean.RowsEntity) edit.getSerializableExtra("spd_item")).title);
        // A second null read proves the click started exactly one screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.spd_detail_tv_self_productList).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity() != null);
        // Same check for the product-list link: one start, then none.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        controller.destroy();
    }

    /** The owner deletes the second row of his private list: it leaves that list, and the public list and My uploads keep their rows. */
    @Test
    public void deletingAPrivateRowKeepsThePublicList() throws Exception {
        for (String id : new String[] {"tanzanite", "garnet"}) {
            // Two copies of a server product, each with its own id and title and marked not
            // available. They are put straight into the server's product map and removed again in
            // `finally`.
            JsonObject p = product("Lab report ready").deepCopy();
            p.addProperty("_id", id);
            p.addProperty("title", id);
            p.addProperty("is_available", false);
            server.special.products.put(id, p);
        }
        try {
            Activity home = specialTab();
            ListView pub = (ListView) first(home, R.id.sp_list);
            await(() -> titles(pub).size() > 0);
            // The public titles and the uploads count are taken before the delete so that they can
            // be compared after it.
            List<String> shown = titles(pub);
            selectTab(home, home.getString(R.string.special_my_upload));
            await(() -> list(home.getWindow().getDecorView(), MyUploadProductListAdapter.class) != null);
            RecyclerView uploads = list(home.getWindow().getDecorView(), MyUploadProductListAdapter.class);
            int auctions = uploads.getAdapter().getItemCount();
            selectTab(home, home.getString(R.string.spd_private));
            List<View> lists = all(home.getWindow().getDecorView(), R.id.sp_list, new ArrayList<>());
            // Among the views sharing `sp_list`, the one whose titles include "tanzanite" is the
            // trader's private list.
            await(() -> lists.stream().anyMatch(l -> l instanceof ListView && titles((ListView) l).contains("tanzanite")));
            ListView mine = (ListView) lists.stream().filter(l -> l instanceof ListView && titles((ListView) l).contains("tanzanite")).findFirst().get();
            // Precondition: "tanzanite" is the second row, which the click below deletes.
            assertEquals("tanzanite", titles(mine).get(1));
            mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 1);
            next(home).findViewById(R.id.spd_detail_btn_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
            // The private list must lose the deleted row.
            await(() -> !titles(mine).contains("tanzanite"));
            // The other lists must still show exactly what they showed before the delete.
            assertEquals(shown, titles(pub));
            assertEquals(auctions, uploads.getAdapter().getItemCount());
        } finally {
            server.special.products.remove("tanzanite");
            server.special.products.remove("garnet");
        }
    }

    /** Bidding with no price shows the hint and sends nothing. */
    @Test
    public void anEmptyBidIsNotSent() throws Exception {
        // The bid button is clicked with the price field left empty.
        Activity home = specialTab();
        SpecialApi.Auction mine = auction("1.01ct D VVS2");
        Activity detail = openLiveAuction(home, mine.title);
        int bids = mine.bids.size();
        detail.findViewById(R.id.bidprice).performClick();
        // 500 ms of looper time lets any request the click started go out before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The toast must be the price field's own hint.
        assertEquals(detail.getString(R.string.specialdetail_inputpricehint), ShadowToast.getTextOfLatestToast());
        assertEquals(bids, mine.bids.size());
    }

    /** A bidder's more menu (no review entry) lays out its entries, and My bids opens his bids. */
    @Test
    public void theMoreMenuOpensMyBids() throws Exception {
        specialTab();
        Activity special = Robolectric.buildActivity(SpecialProductActivity.class, new Intent(app(), SpecialProductActivity.class)).setup().get();
        // The header image opens the more menu as a dialog.
        special.findViewById(R.id.rlheader_iv_img).performClick();
        // Idling lets the dialog lay out, so the height check means the entry was really laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View bids = ShadowDialog.getLatestDialog().findViewById(R.id.mybid);
        // A height above zero together with `isShown` proves the My bids entry is visible and laid
        // out, not only present.
        assertTrue(bids.isShown() && bids.getHeight() > 0);
        bids.performClick();
        // My bids is only queued, so its class name in the started intent is the proof.
        assertEquals(SpecialMybidActivity.class.getName(), shadowOf(special).getNextStartedActivity().getComponent().getClassName());
    }
}
