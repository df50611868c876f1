/*
 * Checks the news, assistants, about-us, contact and update screens. The news tests publish
 * through the add-news screen, feeding a generated 8x8 JPEG back as the image picker's result, and
 * then read the article stored by the fake server. They also cover a preview that does not
 * publish, a missing title, and the home page's news ticker with one article. tapEntry and find
 * locate views by label or by class in the view tree. The last test reaches the about pages
 * through a tab of the home screen and changes the server's latest version between taps, so the
 * update check answers with either a toast or a dialog.
 */
package com.pritania.app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newhomepage.news.AddNewsActivity;
import com.pritania.app.newmd.AbUsActivity;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.fragments.FragmentMeun;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.SecurityTipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, assistants, about us, contact us, security tips and the update check. */
public class InfoTest extends AccountCase {
    /** Taps the legacy home page's entry with this label in one of its sideways lists. */
    static void tapEntry(Activity legacy, int list, String label) {
        // Takes the list's first child as the row of entries and matches each entry by its
        // rendered text.
        ViewGroup row = (ViewGroup) ((ViewGroup) legacy.findViewById(list)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (texts(row.getChildAt(i)).contains(label)) {
                row.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message lists the row's texts, showing which labels were there.
        throw new AssertionError(label + " not in " + texts(row));
    }

    @Test
    public void newsListAndPublishingAnArticleWithAnImage() throws Exception {
        signIn("13800138000", "pass1234");
        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        click(legacy, R.id.homePage_rl_news);
        // The news list opens as a WebActivity; only its started intent is checked, and no
        // activity is built.
        Intent list = started(WebActivity.class);
        assertEquals(HttpUrl.WEB_NEWS, list.getStringExtra("web_url"));

        // The news entry in the services list opens the add-news screen rather than the web list.
        tapEntry(legacy, R.id.horizon_listview_services, legacy.getString(R.string.menu_news));
        Activity add = next(legacy);
        assertEquals(AddNewsActivity.class, add.getClass());
        type(add, R.id.et_main_title, "Melee prices fall");
        type(add, R.id.et_main_description, "Small stones cost less this month.");
        click(add, R.id.iv_picture);
        // The picker was started for a result, and the same intent is passed back so that the
        // result reaches the matching request.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("melee", ".jpg");
        // A real JPEG file is written so the app has an actual image to read and upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(add, R.id.bt_publish);
        // Publishing is asynchronous, and the toast text marks its completion.
        await(() -> "published".equals(toast()));
        // The test reads index 0 as the article just published.
        JsonObject article = server.home.news.get(0);
        assertEquals("Melee prices fall", article.get("title").getAsString());
        // The stored content must reference the image under a news/ path rather than the local
        // file.
        assertTrue(article.get("content").getAsString(), article.get("content").getAsString().contains("news/"));
        assertEquals("13800138000", article.get("user").getAsString());
        assertTrue(page(HttpUrl.WEB_NEWS).contains("<h2>Melee prices fall</h2><p>Small stones cost less this month.</p>"));
    }

    @Test
    public void theNewsTickerTurnsOverWithFewerThanSixArticles() throws Exception {
        signIn("13800138000", "pass1234");
        // Keeps a copy so the finally block can restore the shared list for other tests.
        List<JsonObject> all = new ArrayList<>(server.home.news);
        // Cuts the list down to its first article, to test the ticker with fewer than six.
        server.home.news.subList(1, server.home.news.size()).clear();
        try {
            Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
            String first = all.get(0).get("title").getAsString();
            TextView news1 = legacy.findViewById(R.id.homePage_tv_news1);
            TextView news2 = legacy.findViewById(R.id.homePage_tv_news2);
            await(() -> first.equals(news1.getText().toString()));
            // Five seconds of main looper time let the ticker's delayed updates run; with one
            // article, both lines must still show it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the ticker turns twice more
            assertEquals(first, news1.getText().toString());
            assertEquals(first, news2.getText().toString());
        } finally {
            // Restores the original articles even when an assertion fails.
            server.home.news.clear();
            server.home.news.addAll(all);
        }
    }

    @Test
    public void previewingAnArticleNeitherPublishesItNorDoublesItsImage() throws Exception {
        signIn("13800138000", "pass1234");
        // Comparing counts before and after shows whether the preview or the publish added an
        // article.
        int before = server.home.news.size();
        Activity add = Robolectric.buildActivity(AddNewsActivity.class).setup().get();
        type(add, R.id.et_main_title, "Cushion cuts in demand");
        click(add, R.id.iv_picture);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("cushion", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(add, R.id.tv_preview); // no summary yet: the preview only shows the article
        // Gives any request the preview might send 1.5 s to reach the server before the count is
        // compared.
        settle(1500);
        assertEquals(before, server.home.news.size());

        type(add, R.id.et_main_description, "Buyers ask for more cushions.");
        // Cleared so that the await below cannot match a toast shown before this publish.
        org.robolectric.shadows.ShadowToast.reset();
        click(add, R.id.bt_publish);
        await(() -> "published".equals(toast()));
        // The extra wait lets a second store show up if one happens; the count must rise by
        // exactly one.
        settle(500);
        assertEquals(before + 1, server.home.news.size());
        JsonObject article = server.home.news.get(0);
        assertEquals("Buyers ask for more cushions.", article.get("description").getAsString());
        String content = article.get("content").getAsString();
        // The first and last img positions are equal only when the content holds at most one image
        // tag, so the picture was not added twice.
        assertEquals(content, content.indexOf("<img"), content.lastIndexOf("<img"));
    }

    @Test
    public void anArticleWithoutATitleIsNotSent() throws Exception {
        signIn("13800138000", "pass1234");
        int before = server.home.news.size();
        Activity add = Robolectric.buildActivity(AddNewsActivity.class).setup().get();
        type(add, R.id.et_main_description, "No title here.");
        click(add, R.id.bt_publish);
        // The toast is read right after the click, with no wait.
        assertEquals("请输入资讯标题", toast());
        // The pause gives a request time to reach the server if one was sent; the count must stay
        // unchanged.
        settle(300);
        assertEquals(before, server.home.news.size());
    }

    @Test
    public void assistantsPlatformOpensItsPage() throws Exception {
        signIn("13800138000", "pass1234");
        Activity legacy = Robolectric.buildActivity(NewHomePageActivity.class).setup().get();
        tapEntry(legacy, R.id.horizon_listview_services, legacy.getString(R.string.ASSISTANTS));
        Activity web = next(legacy);
        assertEquals(WebActivity.class, web.getClass());
        // The WebView is located by its class anywhere in the decor view rather than by an id.
        WebView view = (WebView) find(web.getWindow().getDecorView(), WebView.class);
        // Robolectric's getLastLoadedUrl records the URL passed to loadUrl without fetching it.
        assertEquals(HttpUrl.WEB_ASSISTANTS, shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first view of the given class in child order, or null if
     * none matches; the root itself counts.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutUsContactsAndTheUpdateCheck() throws Exception {
        signIn("13800138000", "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        // Lets the tab change attach its fragment before the fragments are searched.
        idle();
        Fragment menu = null;
        // When more than one FragmentMeun is attached, the last one found is used.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMeun) {
                menu = f;
            }
        }
        ViewPager pages = menu.getView().findViewById(R.id.vp);
        // The about page is the pager's last page, and the page holding the service staff is the
        // one before it.
        int about = pages.getAdapter().getCount() - 1;
        pages.setCurrentItem(about - 1);
        idle();
        // The pager is laid out on each poll, so the page's views carry their text once its data
        // has arrived.
        await(() -> {
            HomeTest.lay(pages);
            return texts(pages).contains("Service Ben");
        });

        pages.setCurrentItem(about);
        idle();
        // Setting latestVersion changes the answer to the next update check; a value equal to the
        // installed version must give the up-to-date toast.
        server.home.latestVersion = "1.0";
        pages.findViewById(R.id.tr_version).performClick();
        await(() -> home.getString(R.string.update_version_tips).equals(toast()));
        server.home.latestVersion = "1.0.0"; // the installed version, written with one more part
        org.robolectric.shadows.ShadowToast.reset();
        pages.findViewById(R.id.tr_version).performClick();
        // Waits for either outcome so the wait always ends, and the assertion that follows then
        // requires the toast.
        await(() -> toast() != null || dialogTexts().contains(home.getString(R.string.updateTilte)));
        assertEquals(home.getString(R.string.update_version_tips), toast());
        // A far higher version must bring up the update dialog.
        server.home.latestVersion = "99.0";
        pages.findViewById(R.id.tr_version).performClick();
        await(() -> dialogTexts().contains(home.getString(R.string.updateTilte)));
        // Restores the starting value of the latest version.
        server.home.latestVersion = "1.0";

        pages.findViewById(R.id.tr_contactUs).performClick();
        Activity contact = next(home);
        assertEquals(AbUsActivity.class, contact.getClass());
        click(contact, R.id.rl_talk); // the service list, as the "us" page shows it
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ContactServicesDialog);
        // Lays out the dialog's decor view so that its list items exist before their text is read.
        HomeTest.lay(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialogTexts(), dialogTexts().contains("pritania_ben")); // Service Ben's WeChat
        pages.findViewById(R.id.tr_warming).performClick();
        // The security tips entry is on the same about page.
        assertEquals(SecurityTipsActivity.class, next(home).getClass());
    }
}
