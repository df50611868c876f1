/*
 * Shared navigation for the chat tests. openChat signs in as ME and clicks through the home
 * screen: the menu tab, About us, then the back arrow into the legacy home page, whose messages
 * entry opens the chat home. openFriend and conversationList find parts of that chat home.
 * withText and withId walk a view tree depth-first, finding views by their shown text or by id.
 */
package com.pritania.app.chat;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.newmd.NewHomeActivity;

import org.robolectric.Robolectric;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

/** The way into chat: signed in as the trader, from the home screen as the app goes there. */
abstract class ChatBase extends AppTest {
    static final String ME = "13800138000";

    /**
     * Home → menu tab → About us → its back arrow (the legacy home page) → "my messages": the chat home.
     */
    static Activity openChat() throws Exception {
        signIn(ME, "pass1234");
        Activity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(4).performClick();
        await(() -> true);
        ((View) withText(home.getWindow().getDecorView(), home.getString(R.string.menu_aboutUs)).getParent()).performClick();
        await(() -> true);
        List<View> backs = new ArrayList<>();
        withId(home.getWindow().getDecorView(), R.id.header_ll_back, backs);
        // The tree can hold several back arrows. The last one found in depth-first order is the
        // one that leads to the legacy page.
        backs.get(backs.size() - 1).performClick();
        Activity page = next(home);
        page.findViewById(R.id.homePage_information).performClick();
        return next(page);
    }

    /** Taps the friend shown as {@code name} in the chat home's contacts: the friend's details. */
    static Activity openFriend(Activity chat, String name) throws Exception {
        ListView friends = chat.findViewById(R.id.listview);
        // More than three rows must be loaded before the search starts.
        await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 3);
        int row = 0;
        // Rows are built through the adapter, so rows off screen are searched too. The loop has no
        // upper bound, so the name must be in the list.
        while (!texts(friends.getAdapter().getView(row, null, friends)).contains(name)) {
            row++;
        }
        // performItemClick with a null view still fires the list's item listener for that position
        // and id.
        friends.performItemClick(null, row, row);
        Activity detail = next(chat);
        await(() -> texts(detail).contains(name));
        return detail;
    }

    /** The chat home's first page: the conversation list. */
    static ListView conversationList(Activity chat) {
        for (Fragment f : ((FragmentActivity) chat).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) {
                // The fragment's root view is cast to the list, so it must be a ListView.
                return (ListView) f.getView();
            }
        }
        throw new AssertionError("no conversation list");
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Leaf views skip the loop because of the instanceof check. The first match in depth-first
        // order wins, and null means no view matched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void withId(View v, int id, List<View> out) {
        // Each parent is added before its children, so out ends up in depth-first preorder.
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            withId(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
