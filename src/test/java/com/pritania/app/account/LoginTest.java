/*
 * Checks login, logout and forced logout on the account screens. loginScreen signs in as the guest
 * and walks home, then personal centre, then login; every test except the "logged in elsewhere"
 * one starts from there. The tests read the user name, token and exit flag that the app saves in
 * the userinfo preferences and compare them with the fake server's token and SMS code records. The
 * "elsewhere" test fires the chat client's connection listener through reflection, and the last
 * test calls the application's exitOther directly.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.PersonCActivity;
import com.pritania.app.setting.LoginOnOtherMachine_Activity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.setting.MyRegisterActivity;
import com.pritania.app.socketUtils.WebSocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with a password or an SMS code, logout, and "logged in elsewhere". */
public class LoginTest extends AccountCase {
    /** From the home screen as a guest: personal centre → login screen. */
    static Activity loginScreen() throws Exception {
        // Starts as the guest user so that the login screen can be reached from the personal
        // centre.
        signIn("guest", "guest");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        click(home, R.id.iv_personal_center);
        Activity person = next(home);
        click(person, R.id.set_ll_login_rg);
        return next(person);
    }

    @Test
    public void passwordLoginThenLogout() throws Exception {
        Activity login = loginScreen();
        // tvswitch changes from SMS code entry to password entry; the SMS test leaves it
        // untouched.
        click(login, R.id.tvswitch);
        type(login, R.id.my_login_number_ed, "13800138000");
        type(login, R.id.my_login_pwd_ed, "pass1234");
        click(login, R.id.my_login_btn);
        // The saved user name changes only once login has finished, so it marks completion.
        await(() -> "13800138000".equals(prefs().getString("USER_NAME", "")));
        String token = prefs().getString("TOKEN", "");
        // The saved token must be one the server issued for this number.
        assertEquals("13800138000", server.accounts.tokens.get(token));
        assertEquals("the stored password stays out of backups", 0, app().getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);

        Activity home = next(login);
        // The home screen opened after login must carry the restart extra.
        assertTrue(home.getIntent().getBooleanExtra("restart", false));
        Activity person = next(home);
        await(() -> texts(person).contains("Trader Li"));

        click(person, R.id.btn_logout);
        // Logout is confirmed in a dialog; afterwards the saved user is the guest again and the
        // EXIT flag is set.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        await(() -> "guest".equals(prefs().getString("USER_NAME", "")));
        assertTrue(prefs().getBoolean("EXIT", false));
        Intent again = shadowOf(person).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), again.getComponent().getClassName());
        // Logout also stops the WebSocketService.
        assertEquals(WebSocketService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.my_login_number_ed, "13700137000");
        click(login, R.id.btn_getCaptcha);
        await(() -> server.accounts.smsCodes.containsKey("13700137000"));
        // The code is taken from the server's record, as if read from the SMS.
        type(login, R.id.et_captcha, server.accounts.smsCodes.get("13700137000"));
        click(login, R.id.my_login_btn);
        await(() -> "13700137000".equals(prefs().getString("USER_NAME", "")));
        assertEquals("13700137000", server.accounts.tokens.get(prefs().getString("TOKEN", "")));
        // After an SMS login, the login screen starts the home screen directly.
        assertEquals(NewHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = loginScreen();
        // A code without a phone number must trigger neither a code request nor a login.
        type(login, R.id.et_captcha, "123456");
        click(login, R.id.btn_getCaptcha);
        assertEquals(login.getString(R.string.mobileNumberCanNotBeEmpty), toast());
        click(login, R.id.my_login_btn);
        assertEquals(login.getString(R.string.mobileNumberCanNotBeEmpty), toast());
        click(login, R.id.tvswitch);
        type(login, R.id.my_login_pwd_ed, "pass1234");
        click(login, R.id.my_login_btn);
        assertEquals(login.getString(R.string.phoneOrPwdCannotBeEmpty), toast());
        settle(300);
        assertEquals("guest", prefs().getString("USER_NAME", ""));
        // No SMS code may be recorded for an empty number.
        assertTrue(server.accounts.smsCodes.keySet().stream().noneMatch(String::isEmpty));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAnUnknownNumberOpensRegistration() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tvswitch);
        type(login, R.id.my_login_number_ed, "13800138000");
        type(login, R.id.my_login_pwd_ed, "wrong");
        click(login, R.id.my_login_btn);
        // The toast shows the server's own message text.
        await(() -> "wrong user name or password".equals(toast()));
        assertEquals("guest", prefs().getString("USER_NAME", ""));

        // The password field still holds the wrong password; an unknown number must lead to
        // registration with the number passed along.
        type(login, R.id.my_login_number_ed, "13311112222");
        click(login, R.id.my_login_btn);
        // startedSoon is used because registration opens only after the server answers, and
        // earlier activities may still sit in the queue.
        Intent register = startedSoon(MyRegisterActivity.class);
        assertEquals("13311112222", register.getStringExtra("cn_userId"));
    }

    @Test
    public void loggedInElsewhereLeadsBackToLogin() throws Exception {
        signIn("13800138000", "pass1234");
        Field f = RongIMClient.class.getDeclaredField("connectionStatusListener");
        f.setAccessible(true);
        // The listener the app registered is read through reflection from the client's field, so
        // the test can call it directly.
        RongIMClient.ConnectionStatusListener chat = (RongIMClient.ConnectionStatusListener) f.get(RongIMClient.getInstance());
        // Clearing the queue makes the next started activity the one caused by the kick.
        shadowOf(app()).clearNextStartedActivities();
        // Simulates the chat service reporting a login from another client.
        chat.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Intent kicked = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginOnOtherMachine_Activity.class.getName(), kicked.getComponent().getClassName());
        Activity notice = Robolectric.buildActivity(LoginOnOtherMachine_Activity.class, kicked).setup().get();
        // The negative button leads back to login; the EXIT flag is set, and an extra tells the
        // login screen why it opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_negative).performClick();
        assertTrue(prefs().getBoolean("EXIT", false));
        Intent login = shadowOf(notice).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLoginOnOtherMachine", false));
    }

    @Test
    public void exitOtherFinishesTheScreensAndOpensLogin() throws Exception {
        Activity login = loginScreen();
        // Cleared so that started can only find a login screen opened by exitOther.
        shadowOf(app()).clearNextStartedActivities();
        CustomApplication.getInstance().exitOther(login);
        assertTrue(login.isFinishing());
        started(MyLoginActivity.class);
    }
}
