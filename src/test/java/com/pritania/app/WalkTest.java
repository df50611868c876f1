/*
 * Walks the first screens with real touch events under native graphics at a fixed 360 x 740 dp
 * mdpi configuration, so views get real sizes and positions. touch checks a view with reached,
 * then sends a down and an up at its centre through the window root. controls runs reached on each
 * visible clickable view outside scrolling containers. reached fails if the view has no size, lies
 * off the window or is covered, using topmost to find what a point hits.
 */
package com.pritania.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pritania.app.newmd.PersonCActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start by touch on a phone of 360 x 740 dp: the privacy dialog, the home screen's tabs and the
 * personal centre. Each control they show has a size, lies on the screen and takes a touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class WalkTest extends AppTest {
    @Test
    public void theFirstScreensAreUsableByTouch() throws Exception {
        Activity welcome = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        View dialog = privacy.getWindow().getDecorView();
        controls(dialog);
        touch(dialog, privacy.findViewById(R.id.dl_okbtn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Activity home = next(welcome);
        await(() -> true);
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(home.getWindow().getDecorView(), tabs.getChildAt(i));
            // isSelected shows the touch actually reached the tab, not just that the tab has a
            // handler.
            assertTrue(tabs.getChildAt(i).isSelected());
            controls(home.getWindow().getDecorView());
        }
        touch(home.getWindow().getDecorView(), home.findViewById(R.id.iv_personal_center));
        Activity person = next(home);
        assertEquals(PersonCActivity.class, person.getClass());
        controls(person.getWindow().getDecorView());
    }

    /** Touches the view's centre through its window, as a finger does. */
    private static void touch(View window, View v) {
        reached(window, v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates: a 100 x 40 px view at (20, 300) is touched at (70, 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares down time t and comes 50 ms later, so it reads as a short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Each control shown outside a scrolling list or pager is reached by a touch. */
    private static void controls(View v) {
        // Idles first so layout after the last touch has finished before sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        check(v.getRootView(), v);
    }

    private static void check(View window, View v) {
        // Children of scrolling containers may lie off screen by design, so these subtrees are
        // skipped.
        if (v.getVisibility() != View.VISIBLE || v instanceof AbsListView || v instanceof RecyclerView
                || v instanceof ViewPager || v instanceof ScrollView || v instanceof HorizontalScrollView) {
            return;
        }
        if (v.hasOnClickListeners()) {
            reached(window, v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(window, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void reached(View window, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Named by its resource entry when it has an id, so a failure points at the layout.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        View hit = topmost(window, x, y);
        // Climbs from the hit view towards v: v counts as reached if it is the hit view or one of
        // its ancestors. Hitting nothing, or climbing to the root before meeting v, means
        // something else takes the touch.
        for (View p = hit; p != v; p = (View) p.getParent()) {
            assertTrue(name + " is covered by " + hit, p != null && p.getParent() instanceof View);
        }
    }

    /** The view a touch at (x, y) reaches first: the topmost clickable one there. */
    private static View topmost(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Hidden views, and points outside the view's rectangle, are never hit. The right and
        // bottom edges are excluded, so x = left + width misses.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        // Children go last to first because later children are drawn on top; a plain view starts
        // at -1 and skips the loop.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmost(((ViewGroup) v).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        // If no child takes the point, the view answers only when it is clickable; otherwise the
        // search falls back to a clickable ancestor.
        return v.isClickable() ? v : null;
    }
}
