/*
 * Drives the moments screens through Robolectric against the test server and checks five things. A
 * friend's album opens from their detail screen, and a settings switch hides my moments from that
 * friend. A shared picture is published as a moment. A failed picture leaves the album shown.
 * Links are routed inside or outside the moment WebViews. The bridge reads cached data back. Each
 * test starts from openChat or signIn, then walks from screen to screen by clicking views and
 * taking the activity that click started. The assertions read the server's chat state and the
 * pages it serves, so some steps wait for server state before checking.
 */
package com.pritania.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.ui.activity.MomentActivity;
import com.pritania.app.utils.webviewutils.CG_APP;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a moment, a friend's album and hiding my moments from a friend. */
public class MomentsTest extends ChatBase {
    @Test
    public void aFriendsAlbumOpensAndMyMomentsAreHiddenFromThem() throws Exception {
        Activity chat = openChat();
        Activity detail = openFriend(chat, "Wang Fang");
        detail.findViewById(R.id.chat_fd_ll_moment).performClick();
        Activity album = next(detail);
        WebView page = album.findViewById(R.id.chat_pm_wv);
        // The album screen loads the album address with the friend's id appended; startsWith lets
        // the check pass whatever follows the id.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(HttpUrl.MOMENT_ALBUM + "13600136003"));

        detail.findViewById(R.id.chat_fd_ll_setting).performClick();
        Activity settings = next(detail);
        // The always-true condition only gives the settings screen a turn to finish setting up
        // before the switch is toggled.
        await(() -> true);
        ((CompoundButton) settings.findViewById(R.id.chat_pcd_sb_notAllowed)).setChecked(true);
        // Passes only once the server records this friend in my not-allowed map; the outer key is
        // checked first so that get does not return null.
        await(() -> server.chat.notAllowed.containsKey(ME) && server.chat.notAllowed.get(ME).containsKey("13600136003"));
    }

    @Test
    public void aMomentSharedWithAPictureIsPublishedToTheFeed() throws Exception {
        signIn(ME, "pass1234");
        File photo = File.createTempFile("pear", ".png");
        // An 8x8 RGB image is enough to give the upload a real PNG file on disk.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The extras describe a share of one image: the flag plus an ArrayList of file paths.
        Intent share = new Intent().putExtra("isShareImage", true)
                .putExtra("shareImage", new ArrayList<>(Collections.singletonList(photo.getPath())));
        Activity moment = Robolectric.buildActivity(MomentActivity.class, share).setup().get();
        ((TextView) moment.findViewById(R.id.moment_et_text)).setText("Pear 2.01ct H VS2 in stock");
        moment.findViewById(R.id.moment_btn_publish).performClick();
        // Publishing ends with the screen finishing, so the wait for isFinishing marks the point
        // after which the feed is read.
        await(moment::isFinishing);
        String feed = page(HttpUrl.MOMENT);
        // The feed must show the text followed by an image served from the server's moments upload
        // folder, so the picture was uploaded and linked to the moment.
        assertTrue(feed, feed.contains("Pear 2.01ct H VS2 in stock</p><img src=\"" + server.base() + "uploads/moments/"));
        // The same moment must also appear in my own album page.
        assertTrue(page(HttpUrl.MOMENT_ALBUM + ME).contains("Pear 2.01ct H VS2 in stock"));
    }

    /** A picture of the album that fails to load leaves the album shown. */
    @Test
    public void aPictureThatFailsToLoadLeavesTheAlbumShown() throws Exception {
        Activity chat = openChat();
        Activity detail = openFriend(chat, "Wang Fang");
        detail.findViewById(R.id.chat_fd_ll_moment).performClick();
        Activity album = next(detail);
        WebView page = album.findViewById(R.id.chat_pm_wv);
        // Reports a load error for a picture request; picture() answers isForMainFrame false, and
        // the error object passed is null.
        shadowOf(page).getWebViewClient().onReceivedError(page, picture(server.base() + "uploads/moments/gone.jpg"), null);
        // Neither the page nor the fallback text view may change: the WebView stays visible and
        // the text view stays gone.
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.chat_mm_tv).getVisibility());
    }

    /** The moment pages hold the app's bridge: a link off the app's site goes to the system, one on it loads in place. */
    @Test
    public void linksOffTheAppsSiteOpenOutsideTheMomentPages() throws Exception {
        Activity chat = openChat();
        Activity detail = openFriend(chat, "Wang Fang");
        detail.findViewById(R.id.chat_fd_ll_moment).performClick();
        Activity album = next(detail);
        // The same routing is checked on both the album page and the moments page inside the chat
        // screen.
        for (WebView page : new WebView[]{album.findViewById(R.id.chat_pm_wv), chat.findViewById(R.id.chat_mm_wv)}) {
            String own = HttpUrl.MOMENT_ALBUM + ME;
            // A link on the app's own site is loaded in the same WebView, so it becomes the last
            // loaded URL.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, own);
            assertEquals(own, shadowOf(page).getLastLoadedUrl());
            // Drains every activity start queued so far, so the next getNextStartedActivity
            // returns only the one the outside link causes.
            while (shadowOf(app()).getNextStartedActivity() != null) {
                // forget the screens started on the way
            }
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/news");
            // An outside link must leave the last loaded URL unchanged and instead start a VIEW
            // intent carrying that address.
            assertEquals(own, shadowOf(page).getLastLoadedUrl());
            Intent out = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals("https://example.org/news", out.getDataString());
        }
    }

    /** The moments page reads back the data it kept through the bridge, but not the app's login token. */
    @Test
    public void theMomentsPageReadsBackItsOwnDataButNotTheLoginToken() throws Exception {
        Activity chat = openChat();
        WebView page = chat.findViewById(R.id.chat_mm_wv);
        // The bridge instance is bound to the chat activity; its getCache answers by evaluating
        // javascript on the moments page checked below.
        CG_APP bridge = CG_APP.getInstance(chat, null);
        bridge.setCache("{\"name\":\"draft\",\"content\":\"Pear 2.01ct\"}");
        // getCache takes JSON naming a stored entry and a callback, and calls that callback with
        // the entry's content.
        bridge.getCache("{\"name\":\"draft\",\"callback\":\"restore\"}");
        assertEquals("javascript:restore('Pear 2.01ct')", shadowOf(page).getLastEvaluatedJavascript());
        // Asking for TOKEN through the same call must give the string null rather than the login
        // token.
        bridge.getCache("{\"name\":\"TOKEN\",\"callback\":\"restore\"}");
        assertEquals("javascript:restore('null')", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** A page's request for a picture, as the WebView reports it. */
    public static WebResourceRequest picture(String url) {
        // Only the URL varies; the other answers describe a plain GET for a subresource with no
        // gesture, redirect or headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
