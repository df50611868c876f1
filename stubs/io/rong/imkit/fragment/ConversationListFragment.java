// Stand-in for io.rong.imkit.fragment.ConversationListFragment (RongCloud IMKit 2.x), which no registry serves.
// The conversation list page of the chat home: one row a conversation (its user's or group's name, the latest
// message's summary, the unread count), read again when the page shows and when a message comes in; a tap opens
// the conversation as the kit does, unless the app's ConversationListBehaviorListener takes it.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ListView list;
    private final List<Conversation> conversations = new ArrayList<Conversation>();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /**
     * The URI is kept but never read, so every conversation is listed. IMKit reads it to choose
     * which conversation types to show and which to merge into one row.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        // Only taps are handled. Long presses and portrait taps never reach the app's listener,
        // and no pin or delete menu appears as it does in IMKit.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.conversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getContext(), view, new UIConversation(c))) {
                    RongIM.getInstance().startConversation(getContext(), c.getConversationType(), c.getTargetId(),
                            ConversationFragment.title(c.getConversationType(), c.getTargetId()));
                }
            }
        });
        RongIMClient.getInstance().addMessageObserver(refresh);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageObserver(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                if (list == null || getContext() == null) {
                    return;
                }
                conversations.clear();
                List<String> rows = new ArrayList<String>();
                for (Conversation c : result) {
                    conversations.add(c);
                    rows.add(ConversationFragment.title(c.getConversationType(), c.getTargetId()) + "\n"
                            + (c.getLatestMessage() == null ? "" : ConversationFragment.summary(c.getLatestMessage().getContent()))
                            + (c.getUnreadMessageCount() > 0 ? "  (" + c.getUnreadMessageCount() + ")" : ""));
                }
                list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }
}
