/*
 * Checks the first start under Robolectric. The launcher signs in as guest and shows the privacy
 * dialog; agreeing stores the readAg flag and opens the home screen with its five tabs, while
 * disagreeing finishes the launcher with nothing started. A stored login is renewed on the next
 * start. Results are read from the userinfo preferences, the launcher's started-activity shadow
 * and the server's account records.
 */
package com.pritania.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the privacy consent, the silent login and the home screen. */
public class StartTest extends AppTest {
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    @Test
    public void agreeingOpensTheHomeScreenAsGuest() throws Exception {
        Activity welcome = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        // The guest login needs no tap, so the test waits until a token is stored before reading
        // the user name.
        await(() -> prefs().getString("TOKEN", "").length() > 0);
        assertEquals("guest", prefs().getString("USER_NAME", ""));

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dl_okbtn).performClick();
        assertTrue(SharePrefsUtil.getInstance().getBoolean("readAg", false));
        // Lets timed main-looper work after the tap run, so the home activity has been started
        // when the shadow is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        Activity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        String shown = texts(home);
        for (int tab : new int[]{R.string.menu_homePage, R.string.home_tab_products, R.string.home_tab_tools,
                R.string.home_tab_special, R.string.home_tab_menu}) {
            // The whole text dump is the failure message, showing what the screen held when a tab
            // label is missing.
            assertTrue(shown, shown.contains(home.getString(tab)));
        }
    }

    @Test
    public void disagreeingClosesTheApp() {
        Activity welcome = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_cancelbtn).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SharePrefsUtil.getInstance().getBoolean("readAg", false));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aStoredUsersLoginIsUsedOnTheNextStart() throws Exception {
        prefs().edit().putString("USER_NAME", "13800138000").putString("PASSWORD", "pass1234")
                .putString("TOKEN", "old").commit();
        SharePrefsUtil.getInstance().putBoolean("readAg", true);
        Robolectric.buildActivity(WellcomeActivity.class).setup();
        // Ends only once the login has replaced the stored token with a new one.
        await(() -> !"old".equals(prefs().getString("TOKEN", "old")));
        assertEquals("13800138000", prefs().getString("USER_NAME", ""));
        // The mode saved by the login must match the server's record for the account, and the new
        // token must be one the server issued.
        assertEquals(server.accounts.users.get("13800138000").mode, prefs().getInt("MODE", 0));
        assertNotNull(server.accounts.tokens.get(prefs().getString("TOKEN", "")));
    }
}
