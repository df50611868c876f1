/*
 * Follows one product push from arrival to unsubscribe. A system message carrying a product card
 * is handed to the IM client and opened from the conversation list. Its card is then clicked
 * through to the product screen. Finally its setting icon is used to switch off its push tag on
 * the test server. The push tags are written to preferences first, because the card's title and
 * the settings list depend on them.
 */
package com.pritania.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pritania.app.R;
import com.pritania.app.mainchat.custommsg.pushmessage.ProductPushMsg;
import com.pritania.app.mainchat.ui.activity.ConversationActivity;
import com.pritania.app.specailproduct.SpecialProductDetailActivity;
import com.pritania.app.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product push card, titled by its push tag, opens its product; its settings entry stops that push. */
public class PushTest extends ChatBase {
    @Test
    public void aProductCardOpensItsProductAndItsPushSetting() throws Exception {
        Activity chat = openChat();
        // the push tags as the sign-in screen stored them the first time (SaveUserInfoUtils); the start's login keeps them
        SharePrefsUtil.getInstance().putString("PUSH_TAGS", server.accounts.users.get(ME).pushTags.toString());
        // The product field is itself a JSON string nested inside the message JSON, hence the
        // doubled escapes; its id, title and price are what the card and the product screen must
        // show.
        ProductPushMsg push = new ProductPushMsg(("{\"category\":\"special-products\",\"pushtag\":\"product_cn\",\"is_configurable\":1,"
                + "\"product\":\"{\\\"_id\\\":\\\"sp-42\\\",\\\"user\\\":\\\"13900139001\\\",\\\"title\\\":\\\"1.02ct D VVS1 GIA\\\",\\\"price\\\":12800}\"}")
                .getBytes("UTF-8"));
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, "push", "push", push);
        ListView conversations = conversationList(chat);
        // Waits until the conversation list holds the system conversation before clicking its
        // first row.
        await(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() > 0);
        conversations.performItemClick(null, 0, 0);
        Intent open = shadowOf(chat).getNextStartedActivity();
        Activity talk = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // The conversation layout's first child is taken as the message list, and the newest
        // message, the card, is its last visible child.
        ListView messages = (ListView) ((ViewGroup) talk.findViewById(R.id.conversation)).getChildAt(0);
        View card = messages.getChildAt(messages.getChildCount() - 1);
        String shown = texts(card);
        // The card must show the tag's title, the product title, and the price after a yuan sign.
        assertTrue(shown, shown.contains("新品推送") && shown.contains("1.02ct D VVS1 GIA") && shown.contains("￥12800"));

        messages.performItemClick(card, messages.getChildCount() - 1, 0);
        Intent product = shadowOf(talk).getNextStartedActivity();
        assertEquals(SpecialProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product screen receives the product's _id as its id extra.
        assertEquals("sp-42", product.getStringExtra("id"));

        card.findViewById(R.id.push_msg_iv_setting).performClick();
        Activity settings = next(talk);
        ListView products = settings.findViewById(R.id.push_msg_setting_product_lv);
        // The settings list fills asynchronously, so its adapter is awaited before its first row
        // is built.
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        View item = products.getAdapter().getView(0, null, products);
        assertTrue(texts(item), texts(item).contains("新品推送"));
        ((CheckBox) item.findViewById(R.id.push_msg_setting_item_cb)).performClick();
        // Passes once the server marks the tag's subscribing flag false after the checkbox click.
        await(() -> !server.accounts.users.get(ME).pushTags.getAsJsonObject("product_cn").get("subscribing").getAsBoolean());
    }
}
