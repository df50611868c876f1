/*
 * Drives the tabbed home screen and the older main screen and home page. The first test waits for
 * the ad URLs saved through SharePrefsUtil, then forces a layout at the configured size to check
 * that the hot tag strip shows every tag. Two tests open the channel editor from the more popup,
 * enter edit mode, tap the third channel and leave edit mode, then build a fresh home activity to
 * check that the removal persisted; the second test taps twice before relayout. The last test
 * opens the older home page from the main menu and waits for the notice dialog and the server's
 * read record.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ads, hot tags, channel settings) and the legacy MainActivity and home page. */
public class HomeTest extends AccountCase {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // 1080x1920
    public void homeTabShowsAdsAndHotTags() throws Exception {
        signIn("13800138000", "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // The ad URLs come from a network answer, so the test polls until they have been saved.
        await(() -> SharePrefsUtil.getInstance().getString("ADS_URLS") != null);
        String ads = SharePrefsUtil.getInstance().getString("ADS_URLS");
        assertTrue(ads, ads.contains("ad1.png") && ads.contains("ad2.png"));
        assertFalse(ads, ads.contains("ad3.png") || ads.contains("ad4.png"));
        await(() -> texts(home).contains("GIA"));
        RecyclerView filters = home.findViewById(R.id.rv_filter);
        // A new layout pass after the tags arrived, with idle letting it run, so the child count
        // reflects all items rather than the count at the first layout.
        home.getWindow().getDecorView().requestLayout();
        idle();
        // The child count equals the item count only if every tag is laid out in the strip; the
        // message prints the tags' texts on failure.
        assertEquals(texts(filters), filters.getAdapter().getItemCount(), filters.getChildCount()); // the strip lays out all its hot tags
        assertTrue(filters.getHeight() > 0); // above the goods list, which takes the rest of the page
    }

    /**
     * findViewHolderForAdapterPosition returns holders only for laid-out children, so every grid
     * change is followed by this exact 1080x1920 measure and layout.
     */
    static void lay(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aChannelRemovedInTheEditorStaysRemovedAfterARestart() throws Exception {
        signIn("13800138000", "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        click(home, R.id.tmore);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tvmore).performClick();
        Activity editor = next(home);
        assertEquals(ChannelActivity.class, editor.getClass());
        RecyclerView grid = editor.findViewById(R.id.recy);
        lay(grid);
        // The edit button on the item at position 0 switches the editor into edit mode; the same
        // button tapped again later leaves edit mode and closes the editor.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit).performClick();
        lay(grid);
        // Position 2 is the channel being removed, and the grid is laid out again afterwards
        // because the removal shifts positions.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        lay(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit).performClick();
        assertTrue(editor.isFinishing());
        String shown = texts(home);
        // The home activity still in memory must already leave out the removed channel.
        assertFalse(shown, shown.contains(home.getString(R.string.emptyDiamond)));
        assertTrue(shown, shown.contains(home.getString(R.string.inlays)));

        // A second home activity built from scratch must show the same list, which holds only if
        // the removal was saved.
        Activity again = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        shown = texts(again);
        assertFalse(shown, shown.contains(home.getString(R.string.emptyDiamond)));
        assertTrue(shown, shown.contains(home.getString(R.string.luoZuan)) && shown.contains(home.getString(R.string.tongbao)));
    }

    @Test
    public void aQuickSecondTapOnAChannelInTheEditorIsIgnored() throws Exception {
        signIn("13800138000", "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        click(home, R.id.tmore);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvmore).performClick();
        Activity editor = next(home);
        RecyclerView grid = editor.findViewById(R.id.recy);
        lay(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit).performClick();
        lay(grid);
        // The cell is captured once, so both taps hit the same view even though the first tap
        // changes the adapter.
        View cell = grid.findViewHolderForAdapterPosition(2).itemView;
        cell.performClick();
        cell.performClick(); // the second tap lands before the grid is laid out again
        lay(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit).performClick();
        assertTrue(editor.isFinishing());
        // one channel went, and only that one, as the next start shows
        String shown = texts(Robolectric.buildActivity(NewHomeActivity.class).setup().get());
        assertFalse(shown, shown.contains(home.getString(R.string.emptyDiamond)));
        assertTrue(shown, shown.contains(home.getString(R.string.luoZuan)) && shown.contains(home.getString(R.string.inlays)));
    }

    @Test
    public void legacyMainScreenAndHomePageWithItsNotices() throws Exception {
        signIn("13800138000", "pass1234");
        // The restart extra is the one that LoginTest expects on the home screen opened after
        // login.
        Intent restart = new Intent(app(), MainActivity.class).putExtra("restart", true);
        Activity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(texts(main).contains("Trader Li"));
        click(main, R.id.menu_set);
        Activity legacy = next(main);
        assertEquals(NewHomePageActivity.class, legacy.getClass());
        await(() -> dialogTexts().contains("系统维护通知"));
        // The test takes whichever key comes first in the server's read record and waits until
        // notice n1 is recorded under it.
        String instance = server.home.noticesRead.keySet().iterator().next();
        await(() -> server.home.noticesRead.get(instance).contains("n1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
    }
}
