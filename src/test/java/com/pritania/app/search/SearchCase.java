package com.pritania.app.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.newmd.fragments.FragmentHome;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the search and catalog tests: the trader's home screen and its search entry. */
abstract class SearchCase extends AppTest {

    static NewHomeActivity home() throws Exception {
        logIn("13800138000", "pass1234");
        return Robolectric.buildActivity(NewHomeActivity.class).setup().get();
    }

    /** Opens the search form from the home tab's "more" pop-up. */
    static NewSearchActivity openSearch() throws Exception {
        NewHomeActivity home = home();
        FragmentHome tab = (FragmentHome) fragment(home, FragmentHome.class);
        tab.getView().findViewById(R.id.tmore).performClick();
        Field f = FragmentHome.class.getDeclaredField("mPopWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(tab)).getContentView().findViewById(R.id.tvf1).performClick();
        NewSearchActivity search = next(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the start opened before
        }
        return search;
    }

    /** What the stand-in answers to a GET of this API path: how the tests read what it holds. */
    static String get(String path) throws Exception {
        java.net.URLConnection c = new java.net.URL(server.base() + "api/v2/cn/" + path).openConnection();
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The last shown dialog that holds the view with this id. */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Scrolls the list to its end, which asks for the next page, and waits until that page has come. */
    static void loadMore(com.pritania.app.view.CustomizeListView lv) throws Exception {
        int rows = lv.getAdapter().getCount();
        lv.onScroll(lv, 0, rows, rows);
        lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Field loading = com.pritania.app.view.CustomizeListView.class.getDeclaredField("mIsLoading");
        loading.setAccessible(true);
        await(() -> !loading.getBoolean(lv));
    }

    static Fragment fragment(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + a);
    }
}
