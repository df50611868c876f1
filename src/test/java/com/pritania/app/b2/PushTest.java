package com.pritania.app.b2;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.socketUtils.WebSocketService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J30: the push service connects after a stored user's login, handles 101 and 201, acks each, and stops. */
public class PushTest extends B2Case {
    @Test
    public void rateAndMomentsBadgeArePushedAndAcknowledged() throws Exception {
        signIn("13800138000", "pass1234");
        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        Intent start = org.robolectric.Shadows.shadowOf(app()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), start.getComponent().getClassName());
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, start).create().startCommand(0, 1);
        await(() -> server.socket.connectedUsers().contains("13800138000"));

        List<String> rate = server.socket.pushRate(7.3);
        await(() -> server.socket.acked(rate.get(0)));
        await(() -> Math.abs(new SetHelper(legacy).GetSetting().Exchange - 7.3f) < 1e-4);

        String badge = server.socket.pushMomentBadge("13800138000", "");
        await(() -> server.socket.acked(badge));
        TextView unread = legacy.findViewById(R.id.homePage_tv_unreadCount);
        await(() -> unread.getText().toString().equals(String.valueOf(server.home.momentUnread.get("13800138000"))));

        service.destroy();
        await(() -> !server.socket.connectedUsers().contains("13800138000"));
    }
}
