/*
 * Helpers shared by the account screen tests, each driving a Robolectric activity or reading what
 * it showed: typing into and clicking views, advancing the main looper, and reading the latest
 * toast or dialog text. click always idles the main looper afterwards, so work that the click
 * posts has run before the next assertion. started and startedSoon both drain the application's
 * queue of started activities, so intents they skip are gone for later calls.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.pritania.app.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps a user takes on the screens. */
abstract class AccountCase extends AppTest {
    static SharedPreferences prefs() {
        // LoginTest reads USER_NAME, TOKEN and EXIT from this preference file to see what the app
        // saved.
        return app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs what is due by then; tasks
        // delayed further stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown, so callers can use contains
        // without a null check.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** The next Activity started of this type, skipping others started before it. */
    static android.content.Intent started(Class<?> type) {
        android.content.Intent i;
        // Each pass consumes one queued intent: a match is returned, and a mismatch is discarded.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getName() + " was not started");
    }

    /** Waits for an Activity of this type to be started, skipping others started before it. */
    static android.content.Intent startedSoon(Class<?> type) throws Exception {
        android.content.Intent[] found = new android.content.Intent[1];
        await(() -> {
            android.content.Intent i;
            // Runs on every await poll and drains queued intents until one matches; found is a
            // one-element array because the lambda cannot assign a local variable.
            while (found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits a little for answers that may arrive. */
    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition turns true only once the wall clock passes end, so settle(300) waits at
        // least 300 ms.
        await(() -> System.currentTimeMillis() > end);
    }
}
