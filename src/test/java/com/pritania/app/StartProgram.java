/*
 * Runs the app's first start as a user would and prints each screen's texts instead of asserting
 * anything. It covers the launcher, its privacy dialog, the agree tap, the home activity that tap
 * started and each home tab after the first.
 */
package com.pritania.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.pritania.app.newmd.views.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the program from its launcher under Robolectric against the
 * stand-in server and prints what each screen it reaches shows. Not part of the test run.
 */
public class StartProgram extends AppTest {
    private static void show(String title, String texts) {
        System.out.println("\n===== " + title + " =====\n" + texts);
    }

    @Test
    public void run() throws Exception {
        System.out.println("Stand-in server: " + System.getProperty("pritania.server"));
        Activity welcome = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        show(welcome.getClass().getSimpleName(), texts(welcome));
        // The privacy dialog is found as the latest dialog Robolectric recorded after the
        // launcher's setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("dialog", texts(privacy.getWindow().getDecorView()));
        System.out.println("> tap [" + app().getString(R.string.privacy_agree) + "]");
        privacy.findViewById(R.id.dl_okbtn).performClick();
        // Lets timed main-looper work after the tap run, so the started activity is recorded
        // before next() reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Activity home = next(welcome);
        // An always-true condition makes await idle the main looper just once, so pending
        // main-looper work runs before printing.
        await(() -> true);
        show(home.getClass().getSimpleName(), texts(home));
        ViewGroup tabs = (TabLayout) home.findViewById(R.id.tab_layout);
        // Starts at index 1 because the first tab is already showing.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            System.out.println("> tap tab " + (i + 1));
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(home.getClass().getSimpleName() + ", tab " + (i + 1), texts(home));
        }
    }
}
