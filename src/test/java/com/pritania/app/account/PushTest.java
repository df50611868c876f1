/*
 * Checks the app's push socket service against the stub socket server. Signing in and building the
 * home screen starts WebSocketService. The test then creates the service itself from the recorded
 * start intent, and the stub pushes messages and records the app's acknowledgements. The first
 * test follows a rate push into local settings and a moments badge into the legacy home page's
 * unread count, then logs out and checks that the service stops and the user disconnects. The
 * second destroys the service while still signed in and checks that the socket stays closed.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.PersonCActivity;
import com.pritania.app.socketUtils.WebSocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push service connects after a stored user's login, handles 101 and 201, acks each, and stops. */
public class PushTest extends AccountCase {
    @Test
    public void rateAndMomentsBadgeArePushedAndAcknowledged() throws Exception {
        signIn("13800138000", "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Robolectric only records the start request. The service is built by hand from that same
        // intent, so it runs with what the app sent.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, start).create().startCommand(0, 1);
        await(() -> server.socket.connectedUsers().contains("13800138000"));

        List<String> rate = server.socket.pushRate(7.3);
        // An ack shows the message was received, not that the rate was stored, hence the separate
        // wait on the local setting below.
        await(() -> server.socket.acked(rate.get(0)));
        // Compared within a tolerance because Exchange is a float, and 7.3 has no exact float
        // form.
        await(() -> Math.abs(new SetHelper(home).GetSetting().Exchange - 7.3f) < 1e-4);

        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();

        String badge = server.socket.pushMomentBadge("13800138000", "");
        await(() -> server.socket.acked(badge));
        TextView unread = legacy.findViewById(R.id.homePage_tv_unreadCount);
        // The badge must be visible, non-empty and numeric before it is parsed. The server's
        // unread count is a lower bound, not an exact match.
        await(() -> unread.getVisibility() == View.VISIBLE && unread.getText().length() > 0
                && Integer.parseInt(unread.getText().toString()) >= server.home.momentUnread.get("13800138000"));

        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        click(person, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        // The log-out only asks for the service to stop. Destroying the controller is what runs
        // the service's onDestroy in the test.
        assertEquals(WebSocketService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        await(() -> "guest".equals(prefs().getString("USER_NAME", "")));
        // Waits five more seconds, so a reconnect, if one were made, would show up in the
        // connected list checked next.
        settle(5000);
        assertTrue(server.socket.connectedUsers().toString(), !server.socket.connectedUsers().contains("13800138000"));
    }

    /** The push service stopped while the user stays signed in (the home screen closed) leaves the socket closed. */
    @Test
    public void theSocketStaysClosedWhenTheServiceStopsWhileSignedIn() throws Exception {
        signIn("13800138000", "pass1234");
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class,
                new Intent(app(), WebSocketService.class)).create().startCommand(0, 1);
        // the app's side of the handshake too: a close sent before it has finished is lost by the socket library
        await(() -> server.socket.connectedUsers().contains("13800138000")
                && com.pritania.app.utils.SharePrefsUtil.getInstance().getBoolean("webSocket_OnOpen"));
        // Destroyed while still signed in. The checks after it first wait for the disconnect, then
        // let five seconds pass to catch a reconnect.
        service.destroy();
        await(() -> !server.socket.connectedUsers().contains("13800138000"));
        settle(5000);
        assertTrue(server.socket.connectedUsers().toString(), !server.socket.connectedUsers().contains("13800138000"));
    }
}
