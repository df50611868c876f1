package com.pritania.app.tools;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.AppTest;
import com.pritania.app.R;
import com.pritania.app.newmd.NewHomeActivity;

import org.robolectric.Robolectric;

/** Shared steps of the tools and inventory tests: the home screen's tabs as a signed-in user reaches them. */
abstract class ToolsBase extends AppTest {
    FragmentActivity home;

    /** Signs the user in, opens the home screen and its bottom tab {@code tab}; returns that tab's view. */
    View homeTab(String user, String passwd, int tab) throws Exception {
        if ("guest".equals(user)) {
            signIn(user, passwd);
        } else {
            logIn(user, passwd);
        }
        home = Robolectric.buildActivity(NewHomeActivity.class, new Intent()).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        await(() -> true);
        String[] tags = {"FragmentHome", "FragmentProduct", "FragmentTool", "FragmentBX", "FragmentMeun"};
        return home.getSupportFragmentManager().findFragmentByTag(tags[tab]).getView();
    }

    /** The tools tab, switched to its tool at {@code position} by a click on the tool's title. */
    View tool(String user, String passwd, int position) throws Exception {
        View tools = homeTab(user, passwd, 2);
        ViewGroup titles = (ViewGroup) ((ViewGroup) tools.findViewById(R.id.tl_title)).getChildAt(0);
        titles.getChildAt(position).performClick();
        await(() -> true);
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // forget the screens the start opened
        }
        return tools;
    }

    /** Lets the HTTP answers under way arrive. */
    static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            await(() -> true);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
