/*
 * Opens the remark screen directly with a friend id and an empty portrait, the extras a friend's
 * chat settings pass, and checks both refusal paths. An empty remark is stopped on the device with
 * a toast and no server change. A remark for someone not on my friend list reaches the server,
 * which answers with an error toast and stores nothing. Neither case finishes the screen.
 */
package com.pritania.app.chat;

import android.content.Intent;
import android.widget.EditText;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.activity.SetNickNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The remark screen as a friend's chat settings open it: an empty remark is refused, and the server refuses a stranger. */
public class RemarkRulesTest extends ChatBase {
    private SetNickNameActivity open(String user) {
        Intent intent = new Intent(app(), SetNickNameActivity.class);
        intent.putExtra("userId", user);
        intent.putExtra("portrait", "");
        return Robolectric.buildActivity(SetNickNameActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptyRemarkIsNotSentAndAStrangerCannotGetOne() throws Exception {
        signIn(ME, "pass1234");
        SetNickNameActivity remark = open("13600136003");
        ((EditText) remark.findViewById(R.id.chat_nn_ed_name)).setText("");
        remark.findViewById(R.id.chat_nn_btn_set).performClick();
        assertEquals(remark.getString(R.string.chat_inputRemark), ShadowToast.getTextOfLatestToast());
        // The friend's remark on the server stays empty, showing nothing was sent.
        assertEquals("", server.chat.friends.get(ME).get("13600136003"));
        assertFalse(remark.isFinishing());

        SetNickNameActivity stranger = open("18600186004");
        ((EditText) stranger.findViewById(R.id.chat_nn_ed_name)).setText("Zhao");
        stranger.findViewById(R.id.chat_nn_btn_set).performClick();
        // This refusal comes back from the server, so the toast is awaited instead of read at
        // once.
        await(() -> "对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()));
        // The stranger must not have been added to my friends by the attempt.
        assertFalse(server.chat.friends.get(ME).containsKey("18600186004"));
        assertFalse(stranger.isFinishing());
    }
}
