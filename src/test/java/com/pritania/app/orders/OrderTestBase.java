package com.pritania.app.orders;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.app.AppTest;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order, payment and wallet tests. */
abstract class OrderTestBase extends AppTest {
    static final String TRADER = "13800138000";

    /** Signs a stored user in; the screens that start opens are left behind. */
    static void signInAs(String user, String passwd) throws Exception {
        signIn(user, passwd);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            shadowOf(app()).getNextStartedActivityForResult();
        }
    }

    /** Lets the screen draw a frame, so lists lay out the rows their adapters hold. */
    static void frame(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the list holds the given number of rows and shows the first. */
    static void awaitRows(Activity a, RecyclerView list, int rows) throws Exception {
        await(() -> {
            frame(a);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && (rows == 0 || list.getChildCount() > 0);
        });
    }
}
