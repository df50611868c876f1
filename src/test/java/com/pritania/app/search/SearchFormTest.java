package com.pritania.app.search;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.app.NewSearchResultActivity;
import com.pritania.app.R;
import com.pritania.app.fragment.WhiteDiamondFragment;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search forms build the request that the results screens send. */
public class SearchFormTest extends SearchCase {
    private NewSearchActivity search;
    private View form;

    @Before
    public void openForm() throws Exception {
        search = openSearch();
        form = fragment(search, WhiteDiamondFragment.class).getView();
    }

    /** The n-th option of a row (the rows hold a spacer after each option). */
    private CheckBox option(int row, int n) {
        return (CheckBox) ((ViewGroup) form.findViewById(row)).getChildAt(2 * n);
    }

    private Map<?, ?> searchRequest() {
        form.findViewById(R.id.white_search_btn).performClick();
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals(NewSearchResultActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(server.base() + "api/v2/cn/stocks/filters/", sent.getStringExtra("url"));
        return (Map<?, ?>) sent.getSerializableExtra("RequestMap");
    }

    @Test
    public void whiteDiamondChoicesBuildTheResultsRequest() throws Exception {
        ((ViewGroup) form.findViewById(R.id.hsv_shape)).getChildAt(0).performClick();
        option(R.id.hsv_color, 0).setChecked(true);
        option(R.id.hsv_mix_weight, 1).setChecked(true);
        option(R.id.hsv_price, 2).setChecked(true);
        Map<?, ?> request = searchRequest();
        assertEquals(Collections.singletonList("1"), request.get("Shape"));
        assertEquals(Collections.singletonList("D"), request.get("Color"));
        assertEquals(Arrays.asList("0.4", "0.49"), request.get("weight"));
        assertEquals("0", request.get("IsFancy"));
        assertEquals("1", request.get("OnShelves"));
        assertEquals(server.accounts.tokens.keySet().contains(request.get("token")), true);

        // clearing the form: the next search sends only the defaults
        form.findViewById(R.id.white_reset_btn).performClick();
        request = searchRequest();
        assertNull(request.get("Color"));
        assertNull(request.get("between"));
        assertEquals(Arrays.asList("0.30", "5.50"), request.get("weight"));
    }

    /** A search with no shape picked asks for round; a shape picked after it is asked for alone. */
    @Test
    public void aShapePickedAfterASearchWithoutOneIsSentAlone() {
        assertEquals(Collections.singletonList("1"), searchRequest().get("Shape"));
        ((ViewGroup) form.findViewById(R.id.hsv_shape)).getChildAt(2).performClick(); // oval
        assertEquals(Collections.singletonList("5"), searchRequest().get("Shape"));
    }

    /** The supplier directory (a fixed outside host, here the stand-in) offers names; the picked one is sent. */
    @Test
    public void aSupplierPickedFromTheDirectoryIsSent() throws Exception {
        form.findViewById(R.id.tv_supplier).performClick();
        HeaderSearchActivity directory = next(search);
        String name = pickTheFirstName(directory);
        assertTrue(directory.isFinishing());
        assertEquals(name, ((TextView) form.findViewById(R.id.tv_supplier)).getText().toString());
        assertEquals(name, searchRequest().get("shortName"));
    }

    /** Waits for the supplier directory's names and picks the first; answers it. */
    private static String pickTheFirstName(HeaderSearchActivity directory) throws Exception {
        AutoCompleteTextView box = directory.findViewById(R.id.header_search_act);
        await(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        String name = box.getAdapter().getItem(0).toString();
        box.setText(name);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        return name;
    }

    /** The page of the search form now shown. */
    private View shownPage() {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = search.findViewById(R.id.search_viewPager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    /** The request the web catalog form's search button sends to the results screen. */
    private Map<?, ?> webRequest(View page, int button) {
        page.findViewById(button).performClick();
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsSearchResultActivity.class.getName(), sent.getComponent().getClassName());
        return (Map<?, ?>) sent.getSerializableExtra("requestMap");
    }

    /** A shape picked on the tanzanite form is sent as its code (圆形 is Shape "1"). */
    @Test
    public void aTanzaniteShapePickIsSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        search.findViewById(R.id.search_cb_gems_tanzanite).performClick();
        View page = shownPage();
        ((ViewGroup) page.findViewById(R.id.gems_ll_shape)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("1"), webRequest(page, R.id.gems_btn_search).get("Shape"));
    }

    /** A treatment ticked on the sapphire form is sent as Process (无处理 is "1"), as on the ruby form. */
    @Test
    public void aSapphireTreatmentPickIsSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        search.findViewById(R.id.search_cb_gems_sapphire).performClick();
        View page = shownPage();
        ((ViewGroup) page.findViewById(R.id.gems_ll_deal)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("1"), webRequest(page, R.id.gems_btn_search).get("Process"));
    }

    /** Colour-diamond weight bounds typed, searched, then emptied are not sent again. */
    @Test
    public void colourWeightsEmptiedAfterASearchAreNotSent() {
        search.findViewById(R.id.search_rb_color).performClick();
        View page = shownPage();
        ((EditText) page.findViewById(R.id.et_small)).setText("1.00");
        ((EditText) page.findViewById(R.id.et_big)).setText("2.00");
        page.findViewById(R.id.color_search_btn).performClick();
        assertEquals(Arrays.asList("1.00", "2.00"), ((Map<?, ?>) shadowOf(search).getNextStartedActivity().getSerializableExtra("RequestMap")).get("weight"));
        ((EditText) page.findViewById(R.id.et_small)).setText("");
        ((EditText) page.findViewById(R.id.et_big)).setText("");
        page.findViewById(R.id.color_search_btn).performClick();
        assertNull(((Map<?, ?>) shadowOf(search).getNextStartedActivity().getSerializableExtra("RequestMap")).get("weight"));
    }

    /** A jade main type checked and unchecked again is not sent; only the one still checked is. */
    @Test
    public void aJadeMainTypeUncheckedIsNotSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(0).select();
        search.findViewById(R.id.search_rb_jades).performClick();
        View page = shownPage();
        ViewGroup mainTypes = page.findViewById(R.id.jade_ll_main_type);
        mainTypes.getChildAt(0).performClick();   // 手镯 on
        mainTypes.getChildAt(0).performClick();   // and off again
        mainTypes.getChildAt(1).performClick();   // 挂件
        assertEquals(Collections.singletonList("2"), webRequest(page, R.id.jade_search_btn).get("Type"));
    }

    /** A supplier picked from the directory on the inlays form is sent. */
    @Test
    public void anInlaysSupplierPickedFromTheDirectoryIsSent() throws Exception {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(2).select();
        View page = shownPage();
        page.findViewById(R.id.tv_supplier).performClick();
        String name = pickTheFirstName(next(search));
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_supplier)).getText().toString());
        assertEquals(name, webRequest(page, R.id.inlays_btn_search).get("shortName"));
    }

    /** A supplier picked on the white-inlays form is not taken as the white-diamond form's saved filters (its weight mode stays). */
    @Test
    public void anInlaysSupplierPickLeavesTheWhiteDiamondWeightMode() throws Exception {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(2).select();
        search.findViewById(R.id.search_cb_inlays_white).performClick();
        shownPage().findViewById(R.id.tv_supplier).performClick();
        pickTheFirstName(next(search));
        assertFalse(((CheckBox) form.findViewById(R.id.cb_weight)).isChecked());
    }

    /** A supplier picked on the gems form, or typed on each gem's own form, is sent. */
    @Test
    public void aGemsSupplierPickedOrTypedIsSent() throws Exception {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        View page = shownPage();
        page.findViewById(R.id.tv_supplier).performClick();
        String name = pickTheFirstName(next(search));
        assertEquals(name, webRequest(page, R.id.gems_btn_search).get("shortName"));
        for (int gem : new int[]{R.id.search_cb_gems_ruby, R.id.search_cb_gems_sapphire, R.id.search_cb_gems_emerald,
                R.id.search_cb_gems_tanzanite, R.id.search_cb_gems_tourmaline}) {
            search.findViewById(gem).performClick();
            page = shownPage();
            ((EditText) page.findViewById(R.id.ed_supplier)).setText("Gemco");
            assertEquals("Gemco", webRequest(page, R.id.gems_btn_search).get("shortName"));
        }
    }

    /** Reset on the ruby form empties the typed supplier: the next search sends no shortName. */
    @Test
    public void aRubySupplierTypedThenResetIsNotSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(3).select();
        search.findViewById(R.id.search_cb_gems_ruby).performClick();
        View page = shownPage();
        ((EditText) page.findViewById(R.id.ed_supplier)).setText("Gemco");
        page.findViewById(R.id.gems_btn_reset).performClick();
        assertNull(webRequest(page, R.id.gems_btn_search).get("shortName"));
    }

    /** A parcel size ticked with no shape picked is sent. */
    @Test
    public void aParcelSizeTickedWithoutAShapeIsSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(4).select();
        View page = shownPage();
        ((ViewGroup) page.findViewById(R.id.parcel_ll_size)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("0.8-1.0mm"), webRequest(page, R.id.parcel_search_btn).get("Size"));
    }

    /** A parcel shape picked before its page was rebuilt (a far tab and back) shows unpicked and is not sent. */
    @Test
    public void aParcelShapeGoneWithTheRebuiltPageIsNotSent() {
        TabLayout tabs = search.findViewById(R.id.tl_title);
        tabs.getTabAt(4).select();
        ((ViewGroup) shownPage().findViewById(R.id.parcel_ll_shape)).getChildAt(0).performClick();
        tabs.getTabAt(3).select();
        shownPage();
        tabs.getTabAt(4).select();
        assertNull(webRequest(shownPage(), R.id.parcel_search_btn).get("Shape"));
    }

    /** A supplier typed on the parcels form, or picked on the jade form, is sent. */
    @Test
    public void aParcelOrJadeSupplierIsSent() throws Exception {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(4).select();
        View page = shownPage();
        ((EditText) page.findViewById(R.id.ed_supplier)).setText("Gemco");
        assertEquals("Gemco", webRequest(page, R.id.parcel_search_btn).get("shortName"));
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(0).select();
        search.findViewById(R.id.search_rb_jades).performClick();
        page = shownPage();
        page.findViewById(R.id.tv_supplier).performClick();
        String name = pickTheFirstName(next(search));
        assertEquals(name, webRequest(page, R.id.jade_search_btn).get("shortName"));
    }

    /** A stock number typed on the parcels or jade form is sent as OriginSN. */
    @Test
    public void aParcelOrJadeStockNumberIsSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(4).select();
        View page = shownPage();
        ((EditText) page.findViewById(R.id.ed_stockId)).setText("SZ-7");
        assertEquals("SZ-7", webRequest(page, R.id.parcel_search_btn).get("OriginSN"));
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(0).select();
        search.findViewById(R.id.search_rb_jades).performClick();
        page = shownPage();
        ((EditText) page.findViewById(R.id.ed_stockId)).setText("SZ-9");
        assertEquals("SZ-9", webRequest(page, R.id.jade_search_btn).get("OriginSN"));
    }

    /** Inlay weights: a checked range is sent as it is; bounds typed after it (which clear the grid) are sent instead. */
    @Test
    public void inlayWeightsTypedAfterAGridPickAreSent() {
        ((TabLayout) search.findViewById(R.id.tl_title)).getTabAt(2).select();
        View page = shownPage();
        ViewGroup grid = page.findViewById(R.id.inlays_ll_weight);
        ((CheckBox) grid.getChildAt(0)).setChecked(true);
        String range = ((CheckBox) grid.getChildAt(0)).getText().toString();
        Map<?, ?> between = (Map<?, ?>) webRequest(page, R.id.inlays_btn_search).get("between");
        assertEquals(1, ((java.util.List<?>) between.get("MainWeight")).size());
        EditText min = page.findViewById(R.id.inlays_ed_weight_min);
        min.requestFocus();
        min.setText("1");
        ((EditText) page.findViewById(R.id.inlays_ed_weight_max)).setText("2");
        between = (Map<?, ?>) webRequest(page, R.id.inlays_btn_search).get("between");
        assertEquals(range, Collections.singletonList(Arrays.asList("1", "2")), between.get("MainWeight"));
    }

    /** The local price ranges are sent in USD: divided by the stored rate (7.0 for the trader). */
    @Test
    public void priceRangesAreTurnedIntoUsdByTheStoredRate() {
        option(R.id.hsv_price, 2).setChecked(true);   // 5000-8000
        option(R.id.hsv_price, 4).setChecked(true);   // 10000-20000
        Map<?, ?> between = (Map<?, ?>) searchRequest().get("between");
        assertEquals(Arrays.asList(Arrays.asList("714.286", "1142.857"), Arrays.asList("1428.571", "2857.143")),
                between.get("OriginUSDPerGrain"));
    }

    /** Checked weight ranges set the size fields to their outer bounds; "intersect" mode reads the narrower column. */
    @Test
    public void weightRangesSetTheSizeBounds() {
        EditText small = form.findViewById(R.id.et_small);
        EditText big = form.findViewById(R.id.et_big);
        option(R.id.hsv_mix_weight, 1).setChecked(true);   // 0.40-0.49
        option(R.id.hsv_mix_weight, 3).setChecked(true);   // 0.60-0.69
        assertEquals("0.4", small.getText().toString());
        assertEquals("0.69", big.getText().toString());
        ((CheckBox) form.findViewById(R.id.cb_weight)).setChecked(true);
        assertEquals("0.63", big.getText().toString());
        assertEquals(Arrays.asList("0.4", "0.63"), searchRequest().get("weight"));
    }

    /** A size range with one bound left empty is refused with a message; nothing is searched. */
    @Test
    public void aHalfEmptyWeightRangeIsRefused() {
        ((EditText) form.findViewById(R.id.et_small)).setText("0.50");
        form.findViewById(R.id.white_search_btn).performClick();
        assertEquals(search.getString(R.string.weightIncorret), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    /** The other product tabs open their forms (their options read from options.json); each searches its web catalog. */
    @Test
    public void theOtherProductTabsSearchTheirWebCatalogs() throws Exception {
        TabLayout tabs = search.findViewById(R.id.tl_title);
        ViewPager pages = search.findViewById(R.id.search_viewPager);
        // tab (or -1 for the jade button), search button, goods type sent
        int[][] cases = {{1, R.id.inlays_btn_search, 10500}, {2, R.id.inlays_btn_search, 10200},
                {3, R.id.gems_btn_search, 10300}, {4, R.id.parcel_search_btn, 10100}, {-1, R.id.jade_search_btn, 10400}};
        for (int[] c : cases) {
            if (c[0] >= 0) {
                tabs.getTabAt(c[0]).select();
            } else {
                tabs.getTabAt(0).select();
                search.findViewById(R.id.search_rb_jades).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
            page.getView().findViewById(c[1]).performClick();
            Intent sent = shadowOf(search).getNextStartedActivity();
            assertEquals(GoodsSearchResultActivity.class.getName(), sent.getComponent().getClassName());
            assertEquals(c[2], sent.getIntExtra("goods_type", 0));
            assertTrue(sent.getSerializableExtra("requestMap") instanceof Map);
        }
        tabs.getTabAt(3).select();
        search.findViewById(R.id.search_cb_gems_sapphire).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sapphire = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        assertTrue(texts(sapphire), texts(sapphire).contains("皇家蓝")); // options.json read whole, no word cut apart
    }
}
