/*
 * Reaches chat from screens outside it. opensWithTheStone takes the activity a screen just started
 * and checks its targetId and title. It then builds that conversation and checks that the last
 * message carries the stone's text. The main test goes from the home feed to a stone's detail and
 * sends the stone three ways: through the dealer search, the contact-supplier button, and the
 * detail page's JavaScript bridge. The other tests open a friend's conversation, open the settings
 * screens, and untick a Chinese push tag to see it turned off on the server.
 */
package com.pritania.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pritania.app.DiamondDetail;
import com.pritania.app.R;
import com.pritania.app.mainchat.ui.activity.ConversationActivity;
import com.pritania.app.mainchat.ui.activity.PrivacyActivity;
import com.pritania.app.mainchat.ui.activity.PushMsgSettingActivity;
import com.pritania.app.mainchat.ui.fragment.PushMessageSettingChineseFragment;
import com.pritania.app.newmd.NewHomeActivity;
import com.pritania.app.newmd.PersonCActivity;
import com.pritania.app.utils.webviewutils.CG_APP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat reached from other screens: a stone sent as a card, a friend's "send message", other settings. */
public class ChatJoinsTest extends ChatBase {

    /** The conversation {@code from} opened: with this user, so titled, its last message the stone's card. */
    static void opensWithTheStone(Activity from, String user, String title) throws Exception {
        // peek leaves the intent queued, so the get on the next line still takes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent open = shadowOf(from).getNextStartedActivity();
        // Both parameters are joined into one string, so a mismatch shows both in the failure.
        assertEquals(user + "/" + title, open.getData().getQueryParameter("targetId") + "/" + open.getData().getQueryParameter("title"));
        Activity talk = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // The conversation container's first child is the message list.
        ListView messages = (ListView) ((ViewGroup) talk.findViewById(R.id.conversation)).getChildAt(0);
        // The last child is the newest message, which should be the card just sent.
        String card = texts(messages.getChildAt(messages.getChildCount() - 1));
        // The card must show the same number the detail showed, and the grade text.
        assertTrue(card, card.contains("2141438167") && card.contains("VVS1"));
    }

    @Test
    public void aStoneGoesAsACardToADealerAndToItsSupplier() throws Exception {
        signIn(ME, "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // the home tab's goods feed: its first stone opens the detail
        List<View> feeds = new ArrayList<>();
        // The decor view can hold several views with this id; the first one found is the home
        // tab's feed.
        withId(home.getWindow().getDecorView(), R.id.rv, feeds);
        RecyclerView feed = (RecyclerView) feeds.get(0);
        await(() -> feed.getAdapter() != null);
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView create its child
        // views. Without that, getChildAt(0) would have nothing to click.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        // Drains everything the home screen started so far, so next(home) below returns the detail
        // and not an earlier screen.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the start opened before
        }
        feed.getChildAt(0).performClick();
        DiamondDetail detail = next(home);
        await(() -> texts(detail).contains("2141438167"));

        // "search dealers": a dealer tapped and confirmed gets the stone
        detail.findViewById(R.id.tv_search_dealer).performClick();
        Activity search = next(detail);
        ListView dealers = search.findViewById(R.id.searchSupplier_listView);
        // Four dealers are expected; row 1, the second, is built through the adapter and clicked.
        await(() -> dealers.getAdapter() != null && dealers.getAdapter().getCount() == 4);
        dealers.getAdapter().getView(1, null, dealers).performClick();
        // Confirming the dialog is what sends the stone and starts the conversation checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        opensWithTheStone(search, "13900139002", "Antwerp Stones");

        // "contact the supplier": the stone goes to its own supplier
        detail.findViewById(R.id.tv_talk_seller).performClick();
        // In this dialog the negative button is the one the test expects to open the supplier's
        // conversation.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_negative).performClick();
        opensWithTheStone(detail, "13900139001", "Chen Wei");

        // the detail's web page asks for the same through the bridge
        int shown = ShadowDialog.getShownDialogs().size();
        ((CG_APP) shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getJavascriptInterface("CG_APP")).contactSeller("{}");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The newest dialog must carry the Chinese prompt text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否发送货品给供应商"));
    }

    @Test
    public void sendMessageOnAFriendsCardOpensTheConversation() throws Exception {
        Activity friend = openFriend(openChat(), "Chen Wei");
        friend.findViewById(R.id.chat_fd_btn_chat).performClick();
        Intent open = shadowOf(friend).getNextStartedActivity();
        // Resolving through the package manager checks which activity the intent reaches, even
        // though it is built around a data URI.
        assertEquals(ConversationActivity.class.getName(), app().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        Uri uri = open.getData();
        assertEquals("13900139001/Chen Wei", uri.getQueryParameter("targetId") + "/" + uri.getQueryParameter("title"));
    }

    @Test
    public void otherSettingsOpenPushSettingsAndPrivacy() throws Exception {
        signIn(ME, "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.ll_setting).performClick();
        Activity settings = next(person);
        // The settings rows are found by their label strings. After each tap, next(settings) gives
        // the screen that row started.
        withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_pushMsg)).performClick();
        assertEquals(PushMsgSettingActivity.class, next(settings).getClass());
        withText(settings.getWindow().getDecorView(), settings.getString(R.string.chat_privacy)).performClick();
        assertEquals(PrivacyActivity.class, next(settings).getClass());
    }

    /** The Chinese page of the push settings lists the Chinese tags; unticking one turns it off on the server. */
    @Test
    public void theChinesePushTagsAreListedAndOneIsTurnedOff() throws Exception {
        signIn(ME, "pass1234");
        Activity person = Robolectric.buildActivity(PersonCActivity.class).setup().get();
        person.findViewById(R.id.ll_setting).performClick();
        Activity settings = next(person);
        withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_pushMsg)).performClick();
        FragmentActivity push = next(settings);
        View page = null;
        // Keeps the view of the last Chinese push fragment found; page stays null if there is
        // none.
        for (Fragment f : push.getSupportFragmentManager().getFragments()) {
            page = f instanceof PushMessageSettingChineseFragment ? f.getView() : page;
        }
        ListView news = page.findViewById(R.id.push_msg_setting_news_lv), goods = page.findViewById(R.id.push_msg_setting_goods_lv);
        await(() -> news.getAdapter() != null && goods.getAdapter() != null);
        View row = news.getAdapter().getView(0, null, news);
        String shown = texts(row) + texts(goods.getAdapter().getView(0, null, goods));
        // Both Chinese labels must appear and the English label must not, so only the Chinese tag
        // set is listed.
        assertTrue(shown, shown.contains("资讯推送") && shown.contains("新品推送") && !shown.contains("News"));
        ((CheckBox) row.findViewById(R.id.push_msg_setting_item_cb)).performClick();
        // Waits for the server's news tag to stop subscribing, then checks the product tag was
        // left on.
        await(() -> !server.accounts.users.get(ME).pushTags.getAsJsonObject("news_cn").get("subscribing").getAsBoolean());
        assertTrue(server.accounts.users.get(ME).pushTags.getAsJsonObject("product_cn").get("subscribing").getAsBoolean());
    }
}
