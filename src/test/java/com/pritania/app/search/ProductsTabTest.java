/*
 * Tests the products tab of the home screen. Its pager's first page holds a loose-diamond list
 * that loads, sorts and pages, and each later page hosts a web view that posts a list request.
 * Each test opens the home screen, clicks the products tab found by its label, idles the main
 * looper so the fragment is built, and then reads the fragment's views. The catalog tests run with
 * the PostingWebView shadow, so the posted URL and body can be read back, and in the retry test
 * cleared and posted again.
 */
package com.pritania.app.search;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.fragments.FragmentProduct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products tab: its loose-diamond list (pagePro1) and its web catalogs (pagePro2). */
public class ProductsTabTest extends SearchCase {

    /**
     * Matches by containment rather than equality, and the first child that matches wins. If no
     * child matches, the test fails with the bar's texts in the message.
     */
    static View tab(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains(label)) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError(label + " not in " + texts(bar));
    }

    /** The discounts of the listed rows, in the order shown. */
    static List<Double> discounts(ListView lv) {
        List<Double> discounts = new ArrayList<>();
        // Walks the adapter's items rather than the on-screen children, so rows that are not laid
        // out still count; items that are not diamond beans are skipped.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object row = lv.getAdapter().getItem(i);
            if (row instanceof com.pritania.app.models.SearchBean.DiamondBean) {
                discounts.add(((com.pritania.app.models.SearchBean.DiamondBean) row).OriginDiscountReturn);
            }
        }
        return discounts;
    }

    @Test
    public void theLooseDiamondPageListsStonesAndSortsThemByDiscount() throws Exception {
        NewHomeActivity home = home();
        tab(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_products)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment(home, FragmentProduct.class).getView();
        ListView lv = page.findViewById(R.id.listview);
        // More than two rows are needed so that the first-versus-last and sorted checks below
        // compare several values.
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        assertTrue(texts(page), texts(page).contains("GIA 2141438167"));

        ((CheckBox) page.findViewById(R.id.rb_sort)).setChecked(true);
        RecyclerView sorts = page.findViewById(R.id.rv_sort);
        // The sort list is measured and laid out by hand, 1000 pixels wide and at most 1000 high,
        // so its rows exist as children that can be searched.
        sorts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        sorts.layout(0, 0, 1000, 1000);
        TextView discount = null;
        for (int i = 0; i < sorts.getChildCount(); i++) {
            TextView name = sorts.getChildAt(i).findViewById(R.id.pop_stocks_filter_cb);
            // Either of two labels is accepted, whichever the test's locale shows; if several rows
            // match, the last one wins.
            if (name != null && name.getText().toString().matches("退点|Discount")) {
                discount = name;
            }
        }
        discount.performClick();
        // This check runs right after the click, before the sorted data arrives. A first discount
        // larger than the last shows the list is not already ascending.
        assertTrue(discounts(lv).get(0) > discounts(lv).get(discounts(lv).size() - 1));  // not yet in that order
        // Passes once the discounts equal a sorted copy of themselves: for example, 3.0, 5.5, 8.0
        // passes and 3.0, 8.0, 5.5 does not.
        await(() -> {
            List<Double> t = discounts(lv);
            List<Double> sorted = new ArrayList<>(t);
            java.util.Collections.sort(sorted);
            return t.size() > 2 && t.equals(sorted);
        });
        // the sort button now names the chosen order instead of "sort"
        assertNotEquals(home.getString(R.string.sort), ((TextView) page.findViewById(R.id.rb_sort)).getText().toString());
    }

    /** The loose-diamond page's stones fit on one page, so scrolling to the end adds no row twice. */
    @Test
    public void theLooseDiamondPageAsksForTheNextPageAtTheEnd() throws Exception {
        NewHomeActivity home = home();
        tab(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_products)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = fragment(home, FragmentProduct.class).getView().findViewById(R.id.listview);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        int rows = lv.getAdapter().getCount();
        loadMore((com.pritania.app.view.CustomizeListView) lv);
        // The row count after loadMore must equal the count before it.
        assertEquals(rows, lv.getAdapter().getCount());
    }

    /** A sort picked while the next page is loading hides the footer, and the end of the list loads again. */
    @Test
    public void aSortPickedWhileTheNextPageLoadsLetsTheEndLoadAgain() throws Exception {
        NewHomeActivity home = home();
        tab(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_products)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment(home, FragmentProduct.class).getView();
        com.pritania.app.view.CustomizeListView lv = page.findViewById(R.id.listview);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        android.widget.ListAdapter first = lv.getAdapter();
        int rows = first.getCount();
        // The visible window starts at 0 and covers all rows out of the same total, so the last
        // row is on screen when the scroll comes to rest.
        lv.onScroll(lv, 0, rows, rows);
        lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // asks for page 2
        ((CheckBox) page.findViewById(R.id.rb_sort)).setChecked(true);
        RecyclerView sorts = page.findViewById(R.id.rv_sort);
        sorts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        sorts.layout(0, 0, 1000, 1000);
        // Clicks the first sort option found, whichever it is.
        sorts.findViewById(R.id.pop_stocks_filter_cb).performClick(); // before page 2 has come
        // A new adapter instance shows that the sort has replaced the list.
        await(() -> lv.getAdapter() != first);
        // The last adapter position is the footer; its view, built with no convertView, must be
        // GONE.
        assertEquals(View.GONE, lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).getVisibility());
        loadMore(lv);
        assertEquals(rows, lv.getAdapter().getCount());
    }

    /** On the products tab (pagePro2), each catalog tab posts its list request to its web page. */
    @Test
    @Config(shadows = PostingWebView.class)
    public void eachCatalogTabPostsItsListRequest() throws Exception {
        NewHomeActivity home = home();
        tab(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_products)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = fragment(home, FragmentProduct.class).getView().findViewById(R.id.vp);
        Set<String> posted = new TreeSet<>();
        // Starts at 1 to skip the loose-diamond page at 0. Each page is made current without
        // animation, and the looper is idled so its web view is created and posts.
        for (int i = 1; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The pager also keeps neighbouring pages as children, so a page can be seen more than
            // once; the TreeSet keeps each path only once.
            for (int c = 0; c < pages.getChildCount(); c++) {
                View web = pages.getChildAt(c).findViewById(R.id.gw_wv);
                // Shadow.extract returns a PostingWebView because the test's config installs that
                // shadow; children without a web view are skipped.
                PostingWebView page = web == null ? null : Shadow.extract(web);
                if (page != null && page.postedUrl != null) {
                    // The body is URL-decoded as UTF-8 before the JSON fields are searched, so
                    // encoded quotes and colons still match.
                    String data = URLDecoder.decode(new String(page.postedData, "UTF-8"), "UTF-8");
                    assertTrue(data, data.contains("\"OnShelves\":\"1\"") && data.contains("\"pageIndex\":1"));
                    // Keeps only the part after the configured web base URL: for example, the base
                    // followed by gems gives gems.
                    posted.add(page.postedUrl.substring(Constants.getWebURL().length()));
                }
            }
        }
        // Exactly these four paths must have been posted across the catalog pages.
        assertEquals(new TreeSet<>(Arrays.asList("gems", "inlays", "inlays-sets", "parcels")), posted);
    }

    /** The retry button of a catalog posts its list request again. */
    @Test
    @Config(shadows = PostingWebView.class)
    public void aCatalogsRetryPostsItsListRequestAgain() throws Exception {
        NewHomeActivity home = home();
        tab(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_products)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = fragment(home, FragmentProduct.class).getView().findViewById(R.id.vp);
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int c = 0; c < pages.getChildCount(); c++) {
            View web = pages.getChildAt(c).findViewById(R.id.gw_wv);
            PostingWebView page = web == null ? null : Shadow.extract(web);
            if (page != null && page.postedUrl != null) {
                // Keeps the first request, then clears both fields so that whatever is read after
                // the retry click can only have come from that click.
                String url = page.postedUrl, data = new String(page.postedData, "UTF-8");
                page.postedUrl = null;
                page.postedData = null;
                pages.getChildAt(c).findViewById(R.id.web_btn_refresh).performClick();
                assertEquals(url, page.postedUrl);
                assertEquals(data, new String(page.postedData, "UTF-8"));
                // Stops at the first catalog that posted; leaving the loop without finding one
                // fails the test.
                return;
            }
        }
        throw new AssertionError("no catalog posted its list request");
    }
}
