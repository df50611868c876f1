/*
 * Exercises chat on the chat home and on chat screens built directly with intents. Contact and
 * conversation tests go through ChatBase.openChat and openFriend. Messages are injected with
 * RongIMClient.receiveMessage, and results are read either from views or from RongIMClient
 * callbacks collected into local holders that await polls. The group and blacklist tests skip the
 * UI path. They pass the stored login token as the abc extra and check state by fetching the
 * stub's HTTP pages with that same token.
 */
package com.pritania.app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcelText;
import com.pritania.app.mainchat.ui.activity.BlackListActivity;
import com.pritania.app.mainchat.ui.activity.ConversationActivity;
import com.pritania.app.mainchat.ui.activity.GroupChatDetailActivity;
import com.pritania.app.mainchat.ui.activity.PrivateChatDetailActivity;
import com.pritania.app.models.BaoHuoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat's contacts, a friend's details and the remark given to a friend. */
public class ChatTest extends ChatBase {
    @Test
    public void aFriendFromTheContactsGetsARemark() throws Exception {
        Activity chat = openChat();
        ListView friends = chat.findViewById(R.id.listview);
        await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 3);
        String shown = "";
        // Each row is built through the adapter, so every friend's text is gathered, including
        // rows not on screen.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            shown += texts(friends.getAdapter().getView(i, null, friends));
        }
        // Two known rows must be present before a friend is opened.
        assertTrue(shown, shown.contains("Liu (Shanghai)") && shown.contains("Wang Fang"));
        Activity detail = openFriend(chat, "Chen Wei");
        detail.findViewById(R.id.chat_fd_ll_setting).performClick();
        Activity settings = next(detail);
        await(() -> texts(settings).contains("Chen Wei"));
        settings.findViewById(R.id.chat_pcd_ll_nickName).performClick();
        Activity remark = next(settings);
        ((EditText) remark.findViewById(R.id.chat_nn_ed_name)).setText("Chen (SZ)");
        remark.findViewById(R.id.chat_nn_btn_set).performClick();
        // The stub keeps remarks per owner and then per friend, so this reads the remark the
        // server saved.
        await(() -> "Chen (SZ)".equals(server.chat.friends.get(ME).get("13900139001")));
        // Waits for the remark screen to finish; only after that is the detail screen expected to
        // show the new remark.
        await(remark::isFinishing);
        assertTrue(texts(detail), texts(detail).contains("Chen (SZ)"));
    }

    @Test
    public void aFriendsMessageIsOpenedTranslatedAndAnswered() throws Exception {
        Activity chat = openChat();
        // Injects an incoming text from the friend as if it had arrived, so the conversation list
        // gains a row.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "13700137002", "13700137002",
                TextMessage.obtain("钻石", null));
        ListView conversations = conversationList(chat);
        await(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() > 0);
        String row = texts(conversations.getAdapter().getView(0, null, conversations));
        // The row must show the text and an unread count of one.
        assertTrue(row, row.contains("钻石") && row.contains("(1)"));

        conversations.performItemClick(null, 0, 0);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), app().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        Activity talk = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // The conversation container's first child is the message list, and that list's first
        // child is the received text view.
        ListView messages = (ListView) ((ViewGroup) talk.findViewById(R.id.conversation)).getChildAt(0);
        TextView said = (TextView) messages.getChildAt(0);
        assertEquals("钻石", said.getText().toString());
        // Calls the long-click listener directly with the text view at position 0. The translate
        // entry is then taken from the latest popup window.
        messages.getOnItemLongClickListener().onItemLongClick(messages, said, 0, 0);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_translate).performClick();
        // The exact joined text is awaited: the original, a separator line, then the translation.
        await(() -> said.getText().toString().equals("钻石\n---------\ndiamond"));

        // The input is the first child of the second child of the message list's parent. The send
        // button is the input's next sibling.
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) messages.getParent()).getChildAt(1)).getChildAt(0);
        input.setText("Yes, 1.02ct D VVS1");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        // A count of two means the reply was added after the received message.
        await(() -> messages.getAdapter().getCount() == 2);
        Message reply = (Message) messages.getAdapter().getItem(1);
        assertEquals("Yes, 1.02ct D VVS1", ((TextMessage) reply.getContent()).getContent());
        // Direction SEND shows the second item is the user's own reply, not another incoming
        // message.
        assertEquals(Message.MessageDirection.SEND, reply.getMessageDirection());
    }

    /** A parcel sent in a chat reaches the other side with its goods. */
    @Test
    public void aParcelMessageArrivesWithItsGoods() throws Exception {
        openChat();
        // RowsEntity is an inner class, so it needs an enclosing BaoHuoBean instance.
        BaoHuoBean.RowsEntity parcel = new BaoHuoBean().new RowsEntity();
        parcel.ID = 7;
        parcel.ShortName = "Melee D-F";
        parcel.Weight = 12.5;
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "13900139003", "13900139003",
                CustomMessageForParcelText.obtain(parcel));
        List<Message> got = new ArrayList<>();
        // Asks for the single latest message of that conversation. The callback fills got, and the
        // await below polls it.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "13900139003", 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        got.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        await(() -> !got.isEmpty());
        BaoHuoBean.RowsEntity received = ((CustomMessageForParcelText) got.get(0).getContent()).getMsgBean();
        // Joining ID, name and weight checks all three fields in one assertion.
        assertEquals("7 Melee D-F 12.5", received.ID + " " + received.ShortName + " " + received.Weight);
    }

    @Test
    public void aFriendsChatIsPinnedAndMutedFromItsSettings() throws Exception {
        Activity detail = openFriend(openChat(), "Chen Wei");
        detail.findViewById(R.id.chat_fd_ll_setting).performClick();
        Activity settings = next(detail);
        settings.findViewById(R.id.chat_pcd_sb_top).performClick();
        settings.findViewById(R.id.chat_pcd_sb_msg).performClick();
        // A one-element array lets the anonymous callback hand its result out.
        Conversation[] chat = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "13900139001", new RongIMClient.ResultCallback<Conversation>() {
            public void onSuccess(Conversation c) {
                chat[0] = c;
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        await(() -> chat[0] != null);
        assertTrue(chat[0].isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, chat[0].getNotificationStatus());
        settings.findViewById(R.id.chat_pcd_sb_top).performClick();
        assertTrue(!chat[0].isTop());
    }

    @Test
    public void confirmingTheMemberRemovalWithNoOnePickedKeepsTheGroup() throws Exception {
        signIn(ME, "pass1234");
        // The token from the userinfo prefs is what the stub's HTTP pages and the screens' abc
        // extra take.
        String token = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", null);
        // Uses the first group in the stub's list; its _id identifies the group for the detail
        // screen and the member lookup.
        String id = new JsonParser().parse(page(HttpUrl.GETGROUPLIST + "?token=" + token)).getAsJsonObject()
                .getAsJsonArray("rows").get(0).getAsJsonObject().get("_id").getAsString();
        // the group's details as its conversation's header opens them; the owner's last tile removes members
        Intent open = new Intent(app(), GroupChatDetailActivity.class).putExtra("abc", token).putExtra("groupId", id);
        Activity group = Robolectric.buildActivity(GroupChatDetailActivity.class, open).setup().get();
        GridView members = group.findViewById(R.id.chat_gcd_cgv);
        await(() -> members.getAdapter() != null);
        // The member grid's last tile is built through the adapter, and its avatar image gets the
        // click.
        members.getAdapter().getView(members.getAdapter().getCount() - 1, null, members).findViewById(R.id.iv_avatar).performClick();
        Activity pick = next(group);
        pick.findViewById(R.id.header_tv_save).performClick();
        // No event marks the end here, so the test waits a fixed 1.5 seconds by awaiting a
        // deadline.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        String groups = page(HttpUrl.GETGROUPLIST + "?token=" + token);
        // After confirming with nobody picked, the group must still be listed and still have its
        // member.
        assertTrue(groups, groups.contains(id));
        assertTrue(page(HttpUrl.GETGROUPMEMBERS + id + "?token=" + token).contains("13600136003"));
    }

    @Test
    public void twoFriendsTakenOffTheBlacklistAtOnceBothLeaveIt() throws Exception {
        signIn(ME, "pass1234");
        String token = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", null);
        // each friend's chat settings put him on the blacklist
        for (String friend : new String[]{"13900139001", "13600136003"}) {
            Intent open = new Intent(app(), PrivateChatDetailActivity.class).putExtra("abc", token).putExtra("userId", friend);
            Activity settings = Robolectric.buildActivity(PrivateChatDetailActivity.class, open).setup().get();
            // The settings content becoming visible shows it has loaded, so the switch is not set
            // before its data arrives.
            await(() -> settings.findViewById(R.id.chat_pcd_sl).getVisibility() == View.VISIBLE);
            ((CompoundButton) settings.findViewById(R.id.chat_pcd_sb_isInBlackList)).setChecked(true);
            // Each add is confirmed on the server before the next friend, so both are listed when
            // the blacklist screen opens.
            await(() -> page(HttpUrl.BLACKlISTS + "?token=" + token).contains(friend));
        }
        // the contacts' blacklist: both rows' "remove" tapped before the first answer is back
        Activity blacklist = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(app(), BlackListActivity.class).putExtra("abc", token)).setup().get();
        ListView rows = blacklist.findViewById(R.id.chat_bl_lv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Both row views are built before either tap, so the second removal starts while the first
        // is still pending.
        View first = rows.getAdapter().getView(0, null, rows), second = rows.getAdapter().getView(1, null, rows);
        first.findViewById(R.id.item_bl_tv_delete).performClick();
        second.findViewById(R.id.item_bl_tv_delete).performClick();
        // The blacklist page no longer containing any user entry means both removals reached the
        // server.
        await(() -> !page(HttpUrl.BLACKlISTS + "?token=" + token).contains("\"user\""));
        // The list on screen must also end up empty.
        await(() -> rows.getAdapter().getCount() == 0);
    }
}
