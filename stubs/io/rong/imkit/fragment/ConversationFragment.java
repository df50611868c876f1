// Stand-in for io.rong.imkit.fragment.ConversationFragment (RongCloud IMKit 2.x), which no registry serves.
// The conversation page the app's conversation layout holds: the messages of the conversation its Activity's
// rong:// URI names (each drawn by the provider registered for its content, a text message as its text), read
// again when a message is stored, and an input line that sends a text message. A tap goes to the provider, a
// long press to the app's ConversationBehaviorListener; opening the page marks the conversation read.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * This page does far less than IMKit's. A provider's view is shown bare, with no portrait, name,
 * bubble or send status around it, because ProviderTag's layout flags are not read. The input is a
 * plain text field with an OK button, not the kit's bar with emoji and plugins.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<Message>();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private BaseAdapter adapter;

    /** A conversation's name: its user's or group's name from the app's info providers, else its id. */
    static String title(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongContext.getInstance().getGroupInfoFromCache(targetId);
            return group == null || TextUtils.isEmpty(group.getName()) ? targetId : group.getName();
        }
        UserInfo user = RongContext.getInstance().getUserInfoFromCache(targetId);
        return user == null || TextUtils.isEmpty(user.getName()) ? targetId : user.getName();
    }

    /** A message's one-line summary: the provider's, else a text message's text. */
    @SuppressWarnings("unchecked")
    static String summary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(content.getClass());
        if (provider != null) {
            CharSequence s = provider.getContentSummary(content);
            return s == null ? "" : s.toString();
        }
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = messages.get(position);
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
                if (provider == null) {
                    TextView text = new TextView(parent.getContext());
                    text.setText(summary(message.getContent()));
                    return text;
                }
                View view = provider.newView(parent.getContext(), parent);
                provider.bindView(view, position, new UIMessage(message));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                RongIM.ConversationBehaviorListener listener = RongIM.conversationBehaviorListener();
                if (listener != null && listener.onMessageClick(getContext(), view, message)) {
                    return;
                }
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), new UIMessage(message));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.conversationBehaviorListener();
                // When the listener is absent or returns false, nothing more happens here, whereas
                // IMKit then opens its message menu (copy, delete and the like).
                // onUserPortraitClick and onMessageLinkClick are never called in this stub.
                return listener != null && listener.onMessageLongClick(getContext(), view, messages.get(position));
            }
        });
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(inflater.getContext());
        final EditText text = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = text.getText().toString().trim();
                if (s.isEmpty()) {
                    return;
                }
                text.setText("");
                // With no callback, a failed send shows nothing on this page; IMKit marks such a
                // message as failed and offers a resend.
                RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(s, null), null, null, null);
            }
        });
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        input.addView(send);
        page.addView(input);
        RongIMClient.getInstance().addMessageObserver(refresh);
        refresh();
        return page;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageObserver(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        // Only the latest 100 messages are loaded, and there is no way to page back to older ones
        // as IMKit's page does when pulled down.
        RongIMClient.getInstance().getLatestMessages(type, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                messages.clear();
                messages.addAll(result);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }
}
