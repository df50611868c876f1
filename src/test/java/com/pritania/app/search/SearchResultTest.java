package com.pritania.app.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.app.DiamondDetail;
import com.pritania.app.DiamondDetailBak;
import com.pritania.app.NewSearchResultActivity;
import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamond;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamondProvider;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.models.SearchBean;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.fragment.WhiteDiamondFragment;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results of a loose-diamond search, a row's media, and a stone's detail. */
public class SearchResultTest extends SearchCase {

    /** The results screen's Intent, as the white-diamond form builds it with no choices made. */
    static Intent searchIntent() throws Exception {
        NewSearchActivity search = openSearch();
        View form = fragment(search, WhiteDiamondFragment.class).getView();
        form.findViewById(R.id.white_search_btn).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    static ListView list(NewSearchResultActivity a) throws Exception {
        ListView lv = a.findViewById(R.id.listview);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    static NewSearchResultActivity results(Intent intent) {
        return Robolectric.buildActivity(NewSearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void theSearchListsRoundWhiteStonesAndARowShowsItsPictures() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        ListView lv = list(results);
        String shown = texts(results);
        assertTrue(shown, shown.contains("GIA 2141438167") && shown.contains("GIA 5182736451"));
        assertFalse(shown, shown.contains("YELLOW"));      // fancy colour
        assertFalse(shown, shown.contains("2275849301"));  // princess cut

        lv.getChildAt(0).findViewById(R.id.iv_search_img).performClick();
        await(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent pictures = shadowOf(results).getNextStartedActivity();
        assertEquals(ShowImagesDetailActivity.class.getName(), pictures.getComponent().getClassName());
        String[] urls = pictures.getStringArrayExtra("urls");
        assertEquals(2, urls.length);
        assertTrue(urls[0], urls[0].startsWith(server.base()) && urls[0].endsWith("2141438167-1.png"));
        lv.getChildAt(0).findViewById(R.id.iv_search_video).performClick();
        await(() -> shadowOf(results).peekNextStartedActivity() != null);
        VideoPlayActivity video = next(results);
        assertTrue(video.getIntent().getStringExtra("url").endsWith("2141438167-1.mp4"));
    }

    /** Ticking "in stock" while more rows are loading replaces the list with the new search instead of adding to it. */
    @Test
    public void theInStockBoxTickedWhileMoreRowsLoadReplacesTheList() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        ListView lv = list(results);
        android.widget.ListAdapter first = lv.getAdapter();
        int rows = first.getCount();
        results.onLoad(); // the list scrolled to its end asks for more rows
        results.findViewById(R.id.header_cb).performClick();
        await(() -> lv.getAdapter() != first || lv.getAdapter().getCount() != rows);
        // every white round stone is in stock, so the in-stock search lists the same rows once
        assertEquals(rows, lv.getAdapter().getCount());
    }

    /** Ticking "in stock" while the next page is loading hides the footer, and the end of the list loads again. */
    @Test
    public void theInStockBoxTickedWhileTheNextPageLoadsLetsTheEndLoadAgain() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        com.pritania.app.view.CustomizeListView lv = (com.pritania.app.view.CustomizeListView) list(results);
        android.widget.ListAdapter first = lv.getAdapter();
        int rows = first.getCount();
        lv.onScroll(lv, 0, rows, rows);
        lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        results.findViewById(R.id.header_cb).performClick(); // before that page has come
        await(() -> lv.getAdapter() != first);
        assertEquals(View.GONE, lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).getVisibility());
        loadMore(lv);
        assertEquals(rows, lv.getAdapter().getCount());
    }

    /** Min weights ticked, then a shape: Back gives the white form the min weight mode. */
    @Test
    public void aShapeTickedAfterMinWeightsKeepsTheMinMode() throws Exception {
        NewSearchActivity search = openSearch();
        View form = fragment(search, WhiteDiamondFragment.class).getView();
        form.findViewById(R.id.white_search_btn).performClick();
        NewSearchResultActivity results = results(shadowOf(search).getNextStartedActivity());
        list(results);
        row(results, R.id.rb_weight, R.id.rv_weight, 0).findViewById(R.id.header_stocks_filter_rb_min).performClick();
        row(results, R.id.rb_weight, R.id.rv_weight, 1).findViewById(R.id.pop_stocks_filter_cb).performClick();
        row(results, R.id.rb_shape, R.id.rv_shape, 2).findViewById(R.id.pop_stocks_filter_cb_shape).performClick();
        Thread.sleep(2000); // the searches the picks start are answered within this test
        await(() -> true);
        results.findViewById(R.id.header_ll_back).performClick();
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.cb_weight)).isChecked());
    }

    /** A weight ticked, then the panel switched to min (the box stays ticked): Back gives the white form the min mode. */
    @Test
    public void aWeightPanelSwitchedToMinSearchesInMinMode() throws Exception {
        NewSearchActivity search = openSearch();
        View form = fragment(search, WhiteDiamondFragment.class).getView();
        form.findViewById(R.id.white_search_btn).performClick();
        NewSearchResultActivity results = results(shadowOf(search).getNextStartedActivity());
        list(results);
        row(results, R.id.rb_weight, R.id.rv_weight, 1).findViewById(R.id.pop_stocks_filter_cb).performClick();
        row(results, R.id.rb_weight, R.id.rv_weight, 0).findViewById(R.id.header_stocks_filter_rb_min).performClick();
        Thread.sleep(2000); // the searches the picks start are answered within this test
        await(() -> true);
        results.findViewById(R.id.header_ll_back).performClick();
        assertTrue(((android.widget.CheckBox) form.findViewById(R.id.cb_weight)).isChecked());
    }

    /** A filter panel's row at this position, the panel opened by its button. */
    private static View row(NewSearchResultActivity results, int button, int panel, int position) {
        if (results.findViewById(panel).getVisibility() != View.VISIBLE) {
            results.findViewById(button).performClick();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ((android.support.v7.widget.RecyclerView) results.findViewById(panel)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The stand-in's stones fit on one page, so scrolling to the end adds no row twice. */
    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        ListView lv = list(results);
        int rows = lv.getAdapter().getCount();
        loadMore(results.findViewById(R.id.listview));
        assertEquals(rows, lv.getAdapter().getCount());
    }

    @Test
    public void aRowOpensTheDetailWhereTheStoneIsOrderedInOneClick() throws Exception {
        Intent intent = searchIntent();
        NewSearchResultActivity results = results(intent);
        shadowOf(list(results)).performItemClick(0);
        DiamondDetail detail = next(results);
        String shown = texts(detail);
        for (String field : new String[]{"0.51", "D", "VVS1", "2141438167", detail.getString(R.string.Round)}) {
            assertTrue(field + " in " + shown, shown.contains(field));
        }
        int before = server.orders.newOrders.size();
        detail.findViewById(R.id.tv_buy_now).performClick();
        dialogWith(R.id.alert_dialog_positive).findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> server.orders.newOrders.size() > before);
        JsonObject order = server.orders.newOrders.get(before);
        assertEquals("13800138000", order.get("user").getAsString());
        assertEquals("2141438167", order.getAsJsonArray("order_items").get(0).getAsJsonObject().get("CertNo").getAsString());
        await(() -> dialogWith(R.id.alert_dialog_msg) != null
                && texts(dialogWith(R.id.alert_dialog_msg).getWindow().getDecorView()).contains("下单成功 1 件"));

        // added to the cart: the server's cart of the trader now holds the stone
        detail.findViewById(R.id.tv_add_to_shoppingCat).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        String token = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        String cart = get("order/shopcart/?token=" + token + "&page=1&page_size=50");
        assertTrue(cart, cart.contains("2141438167"));
    }

    @Test
    public void theDetailLooksUpTheCertificateAndShowsTheSupplier() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        shadowOf(list(results)).performItemClick(0);
        DiamondDetail detail = next(results);
        detail.findViewById(R.id.integrity_ll_cert).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // a GIA report opens on the certificate site's page
        Intent cert = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals(server.base() + "cn/cert/GIA/2141438167", cert.getStringExtra("web_url"));

        detail.findViewById(R.id.integrity_Supplier).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent supplier = shadowOf(detail).getNextStartedActivity();
        // a supplier one can chat with opens as a user's card
        assertEquals(FriendDetailActivity.class.getName(), supplier.getComponent().getClassName());
        SearchBean.DiamondBean stone = (SearchBean.DiamondBean) detail.getIntent().getSerializableExtra("DiamondData");
        assertEquals(stone.Supplier, supplier.getStringExtra("userId"));
    }

    /** A stone shared into a chat: tapping its card opens the detail, which fetches the stone by its ID. */
    @Test
    public void aChatCardOpensTheStoneById() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        SearchBean.DiamondBean stone = (SearchBean.DiamondBean) list(results).getAdapter().getItem(1);
        CustomMessageForDiamondProvider card = new CustomMessageForDiamondProvider();
        card.newView(results, new LinearLayout(results));
        card.onItemClick(null, 0, CustomMessageForDiamond.obtain(stone), null);
        DiamondDetail detail = next(results);
        await(() -> texts(detail).contains(stone.CertNo));
        assertTrue(texts(detail), texts(detail).contains(stone.Color) && texts(detail).contains(stone.Clarity));
    }

    /** A stone shared into a chat: its card shows the stone's own number in the SN cell, its certificate in its own. */
    @Test
    public void aChatCardShowsTheStonesNumber() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        SearchBean.DiamondBean stone = (SearchBean.DiamondBean) list(results).getAdapter().getItem(1);
        CustomMessageForDiamondProvider card = new CustomMessageForDiamondProvider();
        View view = card.newView(results, new LinearLayout(results));
        CustomMessageForDiamond content = CustomMessageForDiamond.obtain(stone);
        card.bindView(view, 0, content, new UIMessage(new Message(Conversation.ConversationType.PRIVATE, stone.Supplier, 1,
                Message.MessageDirection.SEND, "13800138000", 0, "CusRC:LooseDiamondCustomMsg", content)));
        assertEquals(stone.SN, ((TextView) view.findViewById(R.id.tv_search_sn)).getText().toString());
        assertEquals(stone.CertNo, ((TextView) view.findViewById(R.id.tv_search_certNo)).getText().toString());
    }

    /** A stale login is answered 40101: its message is shown and the list stays empty. */
    @Test
    public void anExpiredLoginShowsTheServersMessage() throws Exception {
        Intent intent = searchIntent();
        app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("TOKEN", "expired").commit();
        NewSearchResultActivity results = results(intent);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) results.findViewById(R.id.listview)).getAdapter());
    }

    /** A visitor past the free searches is answered 40311: the dialog offers customer service. */
    @Test
    public void aVisitorOutOfSearchesIsOfferedCustomerService() throws Exception {
        Intent intent = searchIntent();
        signIn("guest", "guest");
        for (int i = 0; i < 3; i++) {
            list(results(intent));
        }
        results(intent);
        await(() -> dialogWith(R.id.alert_dialog_msg) != null);
        Dialog dialog = dialogWith(R.id.alert_dialog_msg);
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("可用搜索次数不足"));
        TextView contact = dialog.findViewById(R.id.alert_dialog_positive);
        assertEquals(app().getString(R.string.rongIM_contactNPC), contact.getText().toString());
    }

    /** The stone's dealer search, filtered by the Hong Kong tab, asks the server for Hong Kong's dealers only. */
    @Test
    public void theDealerSearchFilteredByHongKongListsItsDealers() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        shadowOf(list(results)).performItemClick(0);
        DiamondDetail detail = next(results);
        detail.findViewById(R.id.tv_search_dealer).performClick();
        SearchSupplierActivity dealers = next(detail);
        ListView rows = dealers.findViewById(R.id.searchSupplier_listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        TextView hk = dealers.findViewById(R.id.hk);
        assertEquals("Hong Kong", hk.getText().toString());
        hk.performClick();
        dealers.findViewById(R.id.searchSupplier_btn_commit).performClick();
        await(() -> rows.getAdapter().getCount() == 1 && texts(rows.getAdapter().getView(0, null, rows)).contains("wx_hkd"));
    }

    /** The dealer search's province grid offers China's provinces; Shanghai shows its city and filters by it. */
    @Test
    public void theDealerSearchFilteredByShanghaiListsItsDealers() throws Exception {
        signIn("13800138000", "pass1234");
        SearchSupplierActivity dealers = Robolectric.buildActivity(SearchSupplierActivity.class).setup().get();
        ListView rows = dealers.findViewById(R.id.searchSupplier_listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        android.support.v7.widget.RecyclerView provinces = dealers.findViewById(R.id.rc2);
        android.support.v7.widget.RecyclerView.Adapter grid = provinces.getAdapter();
        assertTrue("the province grid has no adapter", grid != null);
        for (int i = 0; i < grid.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = grid.createViewHolder(provinces, grid.getItemViewType(i));
            grid.bindViewHolder(holder, i);
            TextView province = holder.itemView.findViewById(R.id.tv);
            if ("Shanghai".equals(province.getText().toString())) {
                province.performClick();
            }
        }
        android.support.v7.widget.RecyclerView cities = dealers.findViewById(R.id.rc3);
        assertEquals(1, cities.getAdapter().getItemCount());
        dealers.findViewById(R.id.searchSupplier_btn_commit).performClick();
        await(() -> rows.getAdapter().getCount() == 1 && texts(rows.getAdapter().getView(0, null, rows)).contains("wx_shj"));
    }

    /** A cut grade picked after the panel's rows were bound again (new data) is the box shown checked. */
    @Test
    public void aCutPickedAfterTheRowsAreBoundAgainIsTheOneChecked() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        list(results);
        android.support.v7.widget.RecyclerView cuts = results.findViewById(R.id.rv_cut);
        results.findViewById(R.id.rb_cut).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((com.pritania.app.products.stocks.SearchFilterAdapter) cuts.getAdapter())
                .setData(com.pritania.app.products.stocks.StocksSearchUtil.getCutList(false));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.CheckBox third = cuts.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.pop_stocks_filter_cb);
        third.performClick();
        assertTrue(third.isChecked());
        Thread.sleep(2000); // the search that the pick starts is answered within this test
        await(() -> true);
    }

    /** The older stone detail (DiamondDetailBak), given the stone a result row sends: sharing opens the share editor. */
    @Test
    public void theOlderDetailsShareOpensTheShareEditor() throws Exception {
        NewSearchResultActivity results = results(searchIntent());
        shadowOf(list(results)).performItemClick(0);
        Intent intent = shadowOf(results).getNextStartedActivity().setClass(app(), DiamondDetailBak.class);
        DiamondDetailBak detail = Robolectric.buildActivity(DiamondDetailBak.class, intent).setup().get();
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        detail.findViewById(R.id.header_ll_img).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        String shown = texts(pop.getContentView());
        assertTrue(shown, shown.contains("0.51  D  VVS1"));
    }
}
