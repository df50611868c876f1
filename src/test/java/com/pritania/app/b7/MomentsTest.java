package com.pritania.app.b7;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: a friend's album and hiding my moments from a friend. */
public class MomentsTest extends ChatBase {
    @Test
    public void aFriendsAlbumOpensAndMyMomentsAreHiddenFromThem() throws Exception {
        Activity chat = openChat();
        Activity detail = openFriend(chat, "Wang Fang");
        detail.findViewById(R.id.chat_fd_ll_moment).performClick();
        Activity album = next(detail);
        WebView page = album.findViewById(R.id.chat_pm_wv);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(HttpUrl.MOMENT_ALBUM + "13600136003"));

        detail.findViewById(R.id.chat_fd_ll_setting).performClick();
        Activity settings = next(detail);
        await(() -> true);
        ((CompoundButton) settings.findViewById(R.id.chat_pcd_sb_notAllowed)).setChecked(true);
        await(() -> server.chat.notAllowed.containsKey(ME) && server.chat.notAllowed.get(ME).containsKey("13600136003"));
    }
}
