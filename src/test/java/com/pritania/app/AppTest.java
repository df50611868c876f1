package com.pritania.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stand-in server runs, and the app's config points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: the app's HTTP answers come back on it. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
            SystemClock.sleep(20);
        }
    }

    /**
     * Signs a stored user in the way the program does on its next start: the saved login is
     * posted by WellcomeActivity, which stores the token and the user's settings.
     */
    protected static void signIn(String user, String passwd) throws Exception {
        SharedPreferences prefs = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        prefs.edit().putString("USER_NAME", user).putString("PASSWORD", passwd).putString("TOKEN", "-").commit();
        SharePrefsUtil.getInstance().putBoolean("readAg", true);
        Robolectric.buildActivity(WellcomeActivity.class).setup();
        try {
            await(() -> !"-".equals(prefs.getString("TOKEN", "-")));
        } catch (AssertionError e) {
            throw new AssertionError("sign-in of " + user + " failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Logs the user in on the login screen, as a user does once (it stores the rights the login answers). */
    protected static void logIn(String user, String passwd) throws Exception {
        signIn("guest", "guest");
        Activity login = Robolectric.buildActivity(com.pritania.app.setting.MyLoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.login_rd_chz).performClick();
        ((TextView) login.findViewById(R.id.my_login_number_ed)).setText(user);
        ((TextView) login.findViewById(R.id.my_login_pwd_ed)).setText(passwd);
        if (login.findViewById(R.id.ivPwd).getVisibility() != View.VISIBLE) {
            login.findViewById(R.id.tvswitch).performClick(); // log in with the password
        }
        login.findViewById(R.id.my_login_btn).performClick();
        await(() -> user.equals(SharePrefsUtil.getInstance().getString("USER_NAME")));
        while (shadowOf(login).getNextStartedActivity() != null) {
            // forget the screens the log-in started
        }
    }

    /** Builds and shows the Activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("nothing was started from " + from);
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page a WebView given this URL would show: what the stand-in answers to its GET. */
    protected static String page(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The visible texts of a view tree, one per line, buttons in [brackets]. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String t = ((TextView) v).getText().toString().trim();
            boolean button = v instanceof android.widget.Button || v.hasOnClickListeners();
            sb.append(button ? "[" + t + "]" : t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
