package com.pritania.app.tools;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pritania.app.AddPersonal_DiamondActivity;
import com.pritania.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inventory management on the menu tab. */
public class InventoryTest extends ToolsBase {
    private View menu;

    private View popup() throws Exception {
        await(() -> shadowOf(app()).getLatestPopupWindow() != null);
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private int whiteOnShelf(String supplier) {
        return onShelf(supplier, 0);
    }

    private int onShelf(String supplier, int fancy) {
        int n = 0;
        for (JsonObject s : server.goods.goods.get("stocks")) {
            if (supplier.equals(s.get("Supplier").getAsString()) && s.get("IsFancy").getAsInt() == fancy && s.get("OnShelves").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    /** Takes {@code supplier}'s colour stones off the shelf from the stock screen {@code stock}; returns "white, colour" left on. */
    private String colourOff(View stock, String supplier) throws Exception {
        int before = onShelf(supplier, 0) + onShelf(supplier, 1);
        click(stock, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        View shelves = popup();
        shelves.findViewById(R.id.rb_looseDiamond).performClick();
        shelves.findViewById(R.id.rb_color).performClick();
        shelves.findViewById(R.id.btn_offShelves).performClick();
        await(() -> onShelf(supplier, 0) + onShelf(supplier, 1) < before);
        settle(); // the stand-in takes the stones off one by one
        return onShelf(supplier, 0) + ", " + onShelf(supplier, 1);
    }

    /** The off-shelves address names the colour kind, the one picked. */
    @Test
    public void colourStonesGoOffTheShelfAndTheWhiteStayOn() throws Exception {
        menu = homeTab("13900139002", "supp1234", 4);
        assertEquals("2, 0", colourOff(menu, "13900139002"));
    }

    /** The same from the legacy screen's inventory tab (SearchFragment_IM). */
    @Test
    public void theLegacyInventoryTabTakesOffTheColourStones() throws Exception {
        logIn("13900139004", "supp1234");
        android.support.v4.app.FragmentActivity main = org.robolectric.Robolectric.buildActivity(com.pritania.app.MainActivity.class,
                new Intent(app(), com.pritania.app.MainActivity.class).putExtra("inventory_management", true)).setup().get();
        View stock = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_set)).getView();
        assertEquals("2, 0", colourOff(stock, "13900139004"));
    }

    /** Opens the shelves popup from {@code stock}, taps the popup's {@code ids} in turn and waits for the answer. */
    private void shelves(View stock, int... ids) throws Exception {
        int shown = ShadowToast.shownToastCount();
        click(stock, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        View shelves = popup();
        for (int id : ids) {
            shelves.findViewById(id).performClick();
        }
        await(() -> ShadowToast.shownToastCount() > shown);
        settle();
    }

    /** White, then "All": every stone goes off; the popup opened again on "All" puts every stone back. */
    @Test
    public void whiteThenAllTakesEveryStoneOffTheShelf() throws Exception {
        menu = homeTab("13900139002", "supp1234", 4);
        shelves(menu, R.id.rb_looseDiamond, R.id.rb_white, R.id.rb_other, R.id.btn_offShelves);
        assertEquals("0, 0", onShelf("13900139002", 0) + ", " + onShelf("13900139002", 1));
        shelves(menu, R.id.btn_onShelves);
        assertEquals("2, 2", onShelf("13900139002", 0) + ", " + onShelf("13900139002", 1));
    }

    /** Legacy tab: after colour went on, the popup opened again shows "All" and puts the white stones on too. */
    @Test
    public void theLegacyTabsReopenedShelvesPopupPutsEveryStoneOn() throws Exception {
        logIn("13900139004", "supp1234");
        android.support.v4.app.FragmentActivity main = org.robolectric.Robolectric.buildActivity(com.pritania.app.MainActivity.class,
                new Intent(app(), com.pritania.app.MainActivity.class).putExtra("inventory_management", true)).setup().get();
        View stock = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.menu_set)).getView();
        shelves(stock, R.id.rb_looseDiamond, R.id.btn_offShelves);
        shelves(stock, R.id.rb_looseDiamond, R.id.rb_color, R.id.btn_onShelves);
        assertEquals("0, 1", onShelf("13900139004", 0) + ", " + onShelf("13900139004", 1));
        shelves(stock, R.id.btn_onShelves);
        assertEquals("2, 1", onShelf("13900139004", 0) + ", " + onShelf("13900139004", 1));
    }

    /** Built with the one-argument constructor, the page's kinds live in its activity. */
    @Test
    public void theInventoryPageBuildsWithoutAHostFragment() throws Exception {
        logIn("13900139002", "supp1234");
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        View page = new com.pritania.app.newmd.pages.pageKcgl(host).mView;
        assertEquals(25, ((android.support.v4.view.ViewPager) page.findViewById(R.id.search_viewPager)).getAdapter().getCount());
    }

    @Test
    public void allWhiteStonesGoOffTheShelfAndBackOn() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        assertTrue(whiteOnShelf("13700137000") > 0);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        View shelves = popup();
        shelves.findViewById(R.id.rb_looseDiamond).performClick();
        shelves.findViewById(R.id.rb_white).performClick();
        shelves.findViewById(R.id.btn_offShelves).performClick();
        await(() -> whiteOnShelf("13700137000") == 0);

        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_isOnShelves).performClick();
        shelves = popup();
        shelves.findViewById(R.id.rb_looseDiamond).performClick();
        shelves.findViewById(R.id.rb_white).performClick();
        shelves.findViewById(R.id.btn_onShelves).performClick();
        await(() -> whiteOnShelf("13700137000") > 0);
    }

    /** The add-goods menu's loose-diamond form, as the menu opens it. */
    private Activity addForm(String user, String passwd) throws Exception {
        menu = homeTab(user, passwd, 4);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_add).performClick();
        View add = popup();
        GridView kinds = (GridView) add.findViewById(R.id.gridView_add);
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Activity form = next(home);
        assertTrue(form instanceof AddPersonal_DiamondActivity);
        return form;
    }

    /** Picks the option at {@code index} of a form's option list. */
    private void pick(Activity form, int spinner, int index) throws Exception {
        form.findViewById(spinner).performClick();
        ((ViewGroup) popup().findViewById(R.id.popupWindow_ll)).getChildAt(index).performClick();
    }

    /** Fills the loose-diamond form's required fields, with origin number {@code sn}. */
    private void fill(Activity form, String sn) throws Exception {
        pick(form, R.id.addDiamond_spinner_shape, 0);
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_weight)).setText("1.02");
        for (int spinner : new int[]{R.id.addDiamond_spinner_color, R.id.addDiamond_spinner_clarity, R.id.addDiamond_spinner_cut,
                R.id.addDiamond_spinner_polish, R.id.addDiamond_spinner_symmetry, R.id.addDiamond_spinner_fluorescence,
                R.id.addDiamond_spinner_place, R.id.addDiamond_spinner_certType, R.id.addDiamond_spinner_milky}) {
            pick(form, spinner, 1);
        }
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_originSN)).setText(sn);
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321098");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_usdKa)).setText("9000");
    }

    @Test
    public void aLooseDiamondIsAddedToOwnStock() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0001");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_depthPct)).setText("61.5");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_tablePct)).setText("57.5");
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0001");
        JsonObject stone = server.goods.goods.get("stocks").stream().filter(s -> "B56-0001".equals(s.get("OriginSN").getAsString())).findFirst().get();
        assertEquals("13700137000", stone.get("Supplier").getAsString());
        assertEquals(1.02, stone.get("Weight").getAsDouble(), 0.001);
        assertEquals("E", stone.get("Color").getAsString());
        assertEquals("61.5/57.5", stone.get("DepthPct").getAsString() + "/" + stone.get("TablePct").getAsString());
    }

    /**
     * Waits for the form's "Uploaded successfully" after the first {@code shown} toasts: the answer to its save came back.
     * Volley holds a later request to the same URL until that answer is delivered, and the queue outlives the test.
     */
    private void answered(int shown) throws Exception {
        String ok = app().getString(R.string.uploadedSuccessfully);
        await(() -> ShadowToast.shownToastCount() > shown && ok.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the stand-in holds the stone numbered {@code sn} and the form has shown the answer to that save. */
    private void saved(String sn) throws Exception {
        await(() -> server.goods.goods.get("stocks").stream().anyMatch(s -> sn.equals(s.get("OriginSN").getAsString())));
        answered(0);
    }

    /** Hands the form a photo as the image picker returns it. */
    private void pickPhoto(Activity form) throws Exception {
        java.io.File photo = java.io.File.createTempFile("stone", ".jpg");
        java.nio.file.Files.write(photo.toPath(), com.pritania.stub.OssApi.PNG);
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getPath();
        Intent picked = new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, new java.util.ArrayList<>(java.util.Collections.singletonList(item)));
        ReflectionHelpers.callInstanceMethod(form, "onActivityResult", ClassParameter.from(int.class, AddPersonal_DiamondActivity.REQUEST_CODE_SELECT),
                ClassParameter.from(int.class, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS), ClassParameter.from(Intent.class, picked));
    }

    /**
     * "Upload pictures" sends a photo picked after the stone was saved to the object store, at the endpoint that its new
     * credentials name even where an earlier upload's client was built for another one.
     */
    @Test
    public void uploadPicturesStoresAPhotoPickedLater() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0003");
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0003");
        com.pritania.app.products.stocks.OssManager oss = com.pritania.app.products.stocks.OssManager.getInstance();
        ReflectionHelpers.setField(oss, "oss", null);
        oss.init(app(), "http://localhost:1", com.pritania.stub.OssApi.BUCKET, "STS.expired", "expired", "expired");
        int shown = ShadowToast.shownToastCount();
        java.util.Map<String, byte[]> objects = ReflectionHelpers.getField(server.oss, "objects");
        long images = objects.keySet().stream().filter(k -> k.startsWith("images/")).count();
        pickPhoto(form);
        form.findViewById(R.id.tv_upload).performClick();
        await(() -> objects.keySet().stream().filter(k -> k.startsWith("images/")).count() > images);
        answered(shown);
    }

    /** "Upload pictures" tapped before any save stores the photo and reports it. */
    @Test
    public void uploadPicturesBeforeASaveStoresThePhoto() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        int shown = ShadowToast.shownToastCount();
        java.util.Map<String, byte[]> objects = ReflectionHelpers.getField(server.oss, "objects");
        java.util.Map<String, JsonObject> media = ReflectionHelpers.getField(server.oss, "media");
        java.util.Set<String> keys = new java.util.HashSet<>(objects.keySet()), oids = new java.util.HashSet<>(media.keySet());
        pickPhoto(form);
        form.findViewById(R.id.tv_upload).performClick();
        await(() -> objects.size() > keys.size());
        answered(shown);
        objects.keySet().retainAll(keys);
        media.keySet().retainAll(oids);
    }

    @Test
    public void aLooseDiamondSavedWithAPhotoAndVideoStoresThem() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0002");
        pickPhoto(form);
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "test.mp4").toPath(), new byte[]{0, 0, 0, 24});
        ReflectionHelpers.callInstanceMethod(form, "onActivityResult", ClassParameter.from(int.class, ReflectionHelpers.<Integer>getStaticField(AddPersonal_DiamondActivity.class, "RECORD_VIDEO_SAVE")),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        java.util.Map<String, byte[]> objects = ReflectionHelpers.getField(server.oss, "objects");
        await(() -> objects.entrySet().stream().anyMatch(o -> o.getKey().startsWith("images/") && java.util.Arrays.equals(com.pritania.stub.OssApi.PNG, o.getValue())));
        await(() -> objects.keySet().stream().anyMatch(k -> k.startsWith("videos/")));
        saved("B56-0002");
    }

    /** A photo that can no longer be read fails its upload: the form says why and its loading dialog goes. */
    @Test
    public void aFailedPhotoUploadClosesTheLoadingDialog() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0004");
        pickPhoto(form);
        new java.io.File(((List<com.lzy.imagepicker.bean.ImageItem>) ReflectionHelpers.getField(form, "mSelImageList")).get(0).path).delete();
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        com.pritania.app.view.AlertLoadingDialog loading = ReflectionHelpers.getField(form, "loading");
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing() && ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void aSuppliersNewStoneIsInHisOwnStockSearch() throws Exception {
        Activity form = addForm("13900139001", "supp1234");
        fill(form, "C22-0001");
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("C22-0001");
        // the white-stone search of his own stock opens the stock page, which asks the app for the search and posts it
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) menu.findViewById(R.id.search_viewPager);
        click(((com.pritania.app.adapter.FragmentAdapter) pages.getAdapter()).getItem(0).getView(), R.id.white_search_btn);
        android.webkit.WebView page = ((Activity) next(home)).findViewById(R.id.gw_wv);
        assertEquals(com.pritania.app.config.HttpUrl.STOCK_SEARCH, shadowOf(page).getLastLoadedUrl());
        ((com.pritania.app.utils.webviewutils.CG_APP) shadowOf(page).getJavascriptInterface("CG_APP")).getData("wsparm", "wsparm");
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:wsparm('"));
        String search = shadowOf(page).getLastLoadedUrl().replaceAll("^javascript:wsparm\\('|'\\)$", "");
        assertEquals("13900139001", new com.google.gson.JsonParser().parse(search).getAsJsonObject().get("Supplier").getAsString());
        java.net.URLConnection post = new java.net.URL(com.pritania.app.config.HttpUrl.STOCK_SEARCH).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("params=" + java.net.URLEncoder.encode(search, "UTF-8")).getBytes("UTF-8"));
        String shown = new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(shown, shown.contains("C22-0001"));
    }

    @Test
    public void theWebAddFormsOpenFromTheAddMenu() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        click(menu, R.id.header_ll_img);
        popup().findViewById(R.id.ll_add).performClick();
        View add = popup();
        add.findViewById(R.id.rb_parcel).performClick();
        GridView kinds = (GridView) add.findViewById(R.id.gridView_add);
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(com.pritania.app.config.HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=1", form.getStringExtra("web_url"));
        // the own-stock search by category: white parcels, searched among the user's own goods
        click(menu, R.id.search_rb_parcel);
        click(menu, R.id.search_cb_parcel_white);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) menu.findViewById(R.id.search_viewPager);
        click(((com.pritania.app.adapter.FragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView(), R.id.parcel_search_btn);
        Intent search = shadowOf(home).peekNextStartedActivity();
        assertEquals(1, ((java.util.Map<?, ?>) search.getSerializableExtra("requestMap")).get("Category"));
        assertEquals(false, search.getBooleanExtra("isOnlineSearch", true));
        assertTrue(next(home) instanceof com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity);
    }

    /** The own-stock colour search sends a checked price range under between.OriginUSDPerGrain. */
    @Test
    public void theColourStockSearchSendsTheCheckedPrice() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        click(menu, R.id.search_rb_color);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) menu.findViewById(R.id.search_viewPager);
        View form = ((com.pritania.app.adapter.FragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        ((android.widget.CheckBox) ((ViewGroup) form.findViewById(R.id.hsv_color_price)).getChildAt(2)).setChecked(true); // 3000-5000
        click(form, R.id.color_search_btn);
        java.util.Map<?, ?> between = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) shadowOf(home).getNextStartedActivity()
                .getSerializableExtra("requestMap")).get("between");
        assertEquals(java.util.Collections.singletonList(java.util.Arrays.asList("3000", "5000")), between.get("OriginUSDPerGrain"));
    }

    /** Own-stock colour weight bounds typed, searched, then emptied are not sent again. */
    @Test
    public void theColourStockSearchDropsEmptiedWeights() throws Exception {
        menu = homeTab("13700137000", "gold1234", 4);
        click(menu, R.id.search_rb_color);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) menu.findViewById(R.id.search_viewPager);
        View form = ((com.pritania.app.adapter.FragmentAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        ((android.widget.EditText) form.findViewById(R.id.et_small)).setText("1.00");
        ((android.widget.EditText) form.findViewById(R.id.et_big)).setText("2.00");
        click(form, R.id.color_search_btn);
        assertEquals(java.util.Arrays.asList("1.00", "2.00"), ((java.util.Map<?, ?>) shadowOf(home).getNextStartedActivity().getSerializableExtra("requestMap")).get("weight"));
        ((android.widget.EditText) form.findViewById(R.id.et_small)).setText("");
        ((android.widget.EditText) form.findViewById(R.id.et_big)).setText("");
        click(form, R.id.color_search_btn);
        org.junit.Assert.assertNull(((java.util.Map<?, ?>) shadowOf(home).getNextStartedActivity().getSerializableExtra("requestMap")).get("weight"));
    }

    @Test
    public void aDiamondSavedWithoutItsWeightIsNotSent() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        int stones = server.goods.goods.get("stocks").size();
        pick(form, R.id.addDiamond_spinner_shape, 0);
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        settle();
        assertEquals(form.getString(R.string.weight_b) + form.getString(R.string.OptionsCannotBeEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(stones, server.goods.goods.get("stocks").size());
    }
    /** With no exchange rate in the settings, the form takes the rate stored at login. */
    @Test
    public void theFormTakesTheStoredRateWhenTheSettingsHoldNone() throws Exception {
        logIn("13700137000", "gold1234");
        new com.pritania.app.helper.SetHelper(app()).SetExchange(0f);
        Activity form = org.robolectric.Robolectric.buildActivity(AddPersonal_DiamondActivity.class, new Intent().putExtra("tag", 3000)).setup().get();
        assertEquals("7.0", ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_rate)).getText().toString());
    }

    /** A green hue is sent as the code of the hue picked. */
    @Test
    public void aGreenHueIsSentAsPicked() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0005");
        pick(form, R.id.addDiamond_spinner_hue, 5);
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0005");
        assertEquals("GR1", server.goods.goods.get("stocks").stream().filter(s -> "B56-0005".equals(s.get("OriginSN").getAsString())).findFirst().get().get("Hue").getAsString());
    }

    /** Flaws, black spots, eye-clean, depth and table given before "edit again" are not sent with the stone filled in after it. */
    @Test
    public void editAgainForgetsThePickedDefects() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        pick(form, R.id.addDiamond_spinner_flaw, 0);
        pick(form, R.id.addDiamond_spinner_black, 0);
        pick(form, R.id.addDiamond_spinner_eyeClean, 0);
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_depthPct)).setText("63.5");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_tablePct)).setText("55.5");
        form.findViewById(R.id.header_tv_save).performClick();
        fill(form, "B56-0006");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321006");
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0006");
        JsonObject stone = server.goods.goods.get("stocks").stream().filter(s -> "B56-0006".equals(s.get("OriginSN").getAsString())).findFirst().get();
        assertEquals("/", stone.get("OtherDefect").getAsString() + "/" + stone.get("BlackDefect").getAsString());
        assertEquals("/61.8/57.0", stone.get("EyeClean").getAsString() + "/" + stone.get("DepthPct") + "/" + stone.get("TablePct"));
    }

    /** On a phone set to German the colour form still works the USD total out of the weight and the USD per carat. */
    @Test
    public void aGermanPhoneWorksOutTheUsdTotal() throws Exception {
        logIn("13700137000", "gold1234");
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            java.util.Locale.setDefault(java.util.Locale.GERMANY);
            Activity form = org.robolectric.Robolectric.buildActivity(AddPersonal_DiamondActivity.class, new Intent().putExtra("tag", 4000)).setup().get();
            ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_weight)).setText("1.5");
            android.widget.TextView usdKa = form.findViewById(R.id.addDiamond_edit_usdKa);
            usdKa.requestFocus();
            usdKa.setText("2000");
            assertEquals("3000.00", ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_usdLi)).getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** A flaw picked, then dropped by reopening the flaws popup and closing it unticked, is neither shown nor sent. */
    @Test
    public void theFlawsShownAreTheFlawsSaved() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        pick(form, R.id.addDiamond_spinner_flaw, 0);
        form.findViewById(R.id.addDiamond_btn_commit).performClick(); // refused: the form is not filled in yet
        fill(form, "B56-0010");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321010");
        pick(form, R.id.addDiamond_spinner_flaw, 2);
        form.findViewById(R.id.addDiamond_spinner_flaw).performClick();
        shadowOf(app()).getLatestPopupWindow().dismiss();
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0010");
        List<JsonObject> stocks = server.goods.goods.get("stocks");
        JsonObject stone = stocks.stream().filter(s -> "B56-0010".equals(s.get("OriginSN").getAsString())).findFirst().get();
        stocks.remove(stone);
        assertEquals("/", ((android.widget.TextView) form.findViewById(R.id.addDiamond_spinner_flaw)).getText() + "/" + stone.get("OtherDefect").getAsString());
    }

    /** A video deleted before the save is not stored. */
    @Test
    public void aDeletedVideoIsNotUploaded() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0007");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321007");
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "test.mp4").toPath(), new byte[]{0, 0, 0, 24});
        ReflectionHelpers.callInstanceMethod(form, "onActivityResult", ClassParameter.from(int.class, ReflectionHelpers.<Integer>getStaticField(AddPersonal_DiamondActivity.class, "RECORD_VIDEO_SAVE")),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        form.findViewById(R.id.iv_video_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> true);
        java.util.Map<String, byte[]> objects = ReflectionHelpers.getField(server.oss, "objects");
        long videos = objects.keySet().stream().filter(k -> k.startsWith("videos/")).count();
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0007");
        assertEquals(videos, objects.keySet().stream().filter(k -> k.startsWith("videos/")).count());
    }

    /** Once a saved stone's photo is stored, its upload thread sends the stone on and is not kept waiting. */
    @Test
    public void aPhotoUploadLeavesNoThreadWaiting() throws Exception {
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0008");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321008");
        pickPhoto(form);
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0008");
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack).anyMatch(f -> "onOssSuccess".equals(f.getMethodName()))));
    }

    /** Counts the {@code method} calls to stocks/ from now on, handing each on. */
    private java.util.concurrent.atomic.AtomicInteger sends(String method) {
        java.util.concurrent.atomic.AtomicInteger n = new java.util.concurrent.atomic.AtomicInteger();
        server.route("stocks/", call -> {
            if (method.equals(call.method)) {
                n.incrementAndGet();
            }
            return null;
        });
        return n;
    }

    /** A stone saved with two photos is sent once, after both are stored. */
    @Test
    public void aLooseDiamondSavedWithTwoPhotosIsSentOnce() throws Exception {
        java.util.concurrent.atomic.AtomicInteger posts = sends("POST");
        Activity form = addForm("13700137000", "gold1234");
        fill(form, "B56-0009");
        ((android.widget.TextView) form.findViewById(R.id.addDiamond_edit_certNo)).setText("7654321009");
        pickPhoto(form);
        pickPhoto(form);
        form.findViewById(R.id.addDiamond_btn_commit).performClick();
        saved("B56-0009");
        settle();
        assertEquals(1, posts.get());
    }

    /** The stock screen (white stones) of the stand-in's stone with certificate {@code certNo}, signed in as its supplier. */
    private Activity stockDetail(String certNo) throws Exception {
        JsonObject stone = server.goods.goods.get("stocks").stream().filter(s -> certNo.equals(s.get("CertNo").getAsString())).findFirst().get();
        logIn(stone.get("Supplier").getAsString(), "supp1234");
        com.pritania.app.models.SearchBean.DiamondBean bean = new com.google.gson.Gson().fromJson(stone, com.pritania.app.models.SearchBean.DiamondBean.class);
        bean.HasImage = server.oss.mediaCount(bean.MediaID, "images") > 0 ? 1 : 0;
        bean.HasVideo = server.oss.mediaCount(bean.MediaID, "videos") > 0 ? 1 : 0;
        return org.robolectric.Robolectric.buildActivity(com.pritania.app.DiamondDetail_KuCunGuanLi.class,
                new Intent().putExtra("DiamondData", bean).putExtra("SearchType", 3000)).setup().get();
    }

    /** The row of the stock screen's next save (PUT stocks/), answered as done. */
    private AtomicReference<JsonObject> nextSave() {
        AtomicReference<JsonObject> row = new AtomicReference<>();
        server.route("stocks/", call -> {
            if (!"PUT".equals(call.method)) {
                return null;
            }
            row.set(call.json().getAsJsonArray("rows").get(0).getAsJsonObject());
            return com.pritania.stub.StubServer.result(true, "ok");
        });
        return row;
    }

    /** A stone whose only medium is the server's video saves its text; that video is not uploaded again. */
    @Test
    public void aStockStoneWithAServerVideoSavesItsText() throws Exception {
        AtomicReference<JsonObject> saved = nextSave();
        Activity detail = stockDetail("7319284756");
        await(() -> ReflectionHelpers.getField(detail, "mCurrentVideoPath") != null);
        detail.findViewById(R.id.diamondDetail_myKuCun__commit).performClick();
        await(() -> saved.get() != null);
        assertEquals("7319284756", saved.get().get("CertNo").getAsString());
    }

    /** The first hue option goes out as its code, with zeros: BR0 GR0. */
    @Test
    public void theFirstHueOfAStockStoneIsSentAsItsCode() throws Exception {
        AtomicReference<JsonObject> saved = nextSave();
        Activity detail = stockDetail("6203948172");
        pick(detail, R.id.diamondDetail_myKuCun_spinner_hue, 0);
        detail.findViewById(R.id.diamondDetail_myKuCun__commit).performClick();
        await(() -> saved.get() != null);
        assertEquals("BR0 GR0", saved.get().get("Hue").getAsString());
    }

    /** Both of a stone's pictures reach its stock screen when the last one arrives first. */
    @Test
    public void aStockStonesPicturesAllShowWhenTheLastArrivesFirst() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server.route(com.pritania.stub.OssApi.BUCKET + "/", call -> {
            if (call.path.endsWith("5182736451-1.png")) {
                Thread.sleep(1000);
            }
            return null;
        });
        Activity detail = stockDetail("5182736451");
        List<?> shown = ReflectionHelpers.getField(detail, "mSelImageList");
        await(() -> shown.size() == 2);
    }

    /** The stock screen's red supplier name opens the details of the stone's own supplier. */
    @Test
    public void aStockStonesSupplierNameOpensItsSupplier() throws Exception {
        Activity detail = stockDetail("6203948172");
        detail.findViewById(R.id.integrity_Supplier_myKuCun).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("13900139002", ((com.pritania.app.models.SuppliersBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("SuppliersBean")).user);
    }

    /** A photo saved with an IGI stone is filed under that stone's media id, not under GIA. */
    @Test
    public void aStockStonesPhotoIsStoredUnderItsCertType() throws Exception {
        AtomicReference<JsonObject> saved = nextSave();
        Activity detail = stockDetail("LG600112233");
        pickPhoto(detail);
        detail.findViewById(R.id.diamondDetail_myKuCun__commit).performClick();
        await(() -> saved.get() != null);
        int images = server.oss.mediaCount("IGI_LG600112233", "images");
        ReflectionHelpers.<java.util.Map<?, ?>>getField(server.oss, "media").remove("IGI_LG600112233");
        assertEquals(1, images);
    }

    /** A stock stone saved with two photos is sent once, after both are stored. */
    @Test
    public void aStockStoneSavedWithTwoPhotosIsSentOnce() throws Exception {
        AtomicReference<JsonObject> saved = nextSave();
        java.util.concurrent.atomic.AtomicInteger puts = sends("PUT");
        Activity detail = stockDetail("6203948172");
        pickPhoto(detail);
        pickPhoto(detail);
        detail.findViewById(R.id.diamondDetail_myKuCun__commit).performClick();
        await(() -> saved.get() != null);
        settle();
        assertEquals(1, puts.get());
    }

    /** On the stock screen too, a photo that can no longer be read fails its upload: the screen says why and its loading dialog goes. */
    @Test
    public void aStockStonesFailedPhotoUploadClosesTheLoadingDialog() throws Exception {
        Activity detail = stockDetail("6203948172");
        pickPhoto(detail);
        new java.io.File(((List<com.lzy.imagepicker.bean.ImageItem>) ReflectionHelpers.getField(detail, "mSelImageList")).get(0).path).delete();
        int shown = ShadowToast.shownToastCount();
        detail.findViewById(R.id.diamondDetail_myKuCun__commit).performClick();
        com.pritania.app.view.AlertLoadingDialog loading = ReflectionHelpers.getField(detail, "loading");
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing() && ShadowToast.shownToastCount() > shown);
    }

    /** The stock screen's price-list lookup of a round 1.50 ct VS2 stone of {@code color} in the list {@code path}. */
    private double price(Activity detail, String path, String color) {
        return ReflectionHelpers.callInstanceMethod(detail, "loadPriceDataFromXml", ClassParameter.from(String.class, path),
                ClassParameter.from(String.class, "1"), ClassParameter.from(String.class, color),
                ClassParameter.from(String.class, "VS2"), ClassParameter.from(String.class, "1.50"));
    }

    /** A price list without the stone's grade gives no price, not the one looked up before. */
    @Test
    public void aGradeThePriceListLacksGivesNoPrice() throws Exception {
        Activity detail = stockDetail("6203948172");
        java.io.File list = java.io.File.createTempFile("price", ".txt");
        java.nio.file.Files.write(list.toPath(), new com.pritania.app.helper.DESCoder("YOUR_KEY")
                .ebotongEncrypto("<pricelist><version>7</version><round_1_50_G_VS2>150</round_1_50_G_VS2></pricelist>").getBytes());
        assertEquals(150, price(detail, list.getPath(), "G"), 0);
        assertEquals(0, price(detail, list.getPath(), "H"), 0);
    }
}
