/*
 * Hosts the chat home screen: a ViewPager of three pages (the io.rong.imkit conversation list,
 * contacts and moments) tied to a TabLayout. onCreate binds the header views, builds the pages in
 * initViews and then checks the launching Intent. onNewIntent repeats that check, so a later
 * Intent carrying refreshFriend switches to the contacts page. The header title bar is shown only
 * while page 0 is selected, and either the back button or a "finish" broadcast closes the
 * activity.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.ui.adapter.SearchPagerAdapter;
import com.pritania.app.mainchat.ui.fragment.ContactsFragment;
import com.pritania.app.mainchat.ui.fragment.MomentFragment;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天主界面：会话列表、通讯录、动态三个标签页。
 */
public class ChatMainActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout header_ll_back;
    private LinearLayout header_ll_title;
    private TextView header_txt_title;
    private ViewPager chat_main_vp;
    private TabLayout chat_main_tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_main);
        CustomApplication.getInstance().addActivity(this);
        header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_ll_title = (LinearLayout) findViewById(R.id.header_ll_title);
        header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        chat_main_vp = (ViewPager) findViewById(R.id.chat_main_vp);
        chat_main_tl = (TabLayout) findViewById(R.id.chat_main_tl);
        initViews();
        // Must come after initViews, because showContacts moves the pager that initViews gives its
        // adapter.
        showContacts(getIntent());
    }

    private void initViews() {
        header_txt_title.setText(getString(R.string.chat_messages));
        header_ll_back.setOnClickListener(this);

        // 会话列表：单聊、群聊、讨论组逐个显示，系统消息聚合成一条（点开为 SubConversationListActivity）
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        conversationListFragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter("private", "false")
                .appendQueryParameter("group", "false")
                .appendQueryParameter("discussion", "false")
                .appendQueryParameter("system", "true")
                .build());
        // The fragment, title and tag lists below must keep the same order, because
        // SearchPagerAdapter pairs them by index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(conversationListFragment);
        fragments.add(new ContactsFragment());
        fragments.add(new MomentFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.chat_messages));
        titles.add(getString(R.string.chat_contacts));
        titles.add(getString(R.string.chat_moments));
        List<String> tags = new ArrayList<>();
        tags.add("conversationList");
        tags.add("contacts");
        tags.add("moments");
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(), titles, tags, fragments);
        chat_main_vp.setAdapter(adapter);
        // A limit of 2 keeps both pages beside the current one alive, so with three pages none is
        // destroyed while swiping.
        chat_main_vp.setOffscreenPageLimit(2);
        chat_main_tl.setupWithViewPager(chat_main_vp);
        // MODE_FIXED spreads the three tabs evenly across the width instead of letting them
        // scroll.
        chat_main_tl.setTabMode(TabLayout.MODE_FIXED);
        // 通讯录和动态页有自己的标题栏，本页标题栏只在会话列表显示
        chat_main_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only on a page change, so the header's state on the first page comes from
                // the layout.
                header_ll_title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 通讯录标题栏的返回发出 "finish"
        BroadcastManager.getInstance(this).addAction("finish", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any "finish" broadcast closes this activity, whichever page is showing.
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the ones the
        // activity started with.
        setIntent(intent);
        showContacts(intent);
    }

    /**
     * 好友添加或删除后带 refreshFriend 回到本页，显示通讯录。
     */
    private void showContacts(Intent intent) {
        if (intent.getBooleanExtra("refreshFriend", false)) {
            // Index 1 is ContactsFragment in the list built by initViews.
            chat_main_vp.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered with this listener.
            case R.id.header_ll_back:
                finish();
                break;
        }
    }
}
