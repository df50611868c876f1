/*
 * Shows two search pages, friends and groups, in a ViewPager linked to a tab strip, under a header
 * whose back button closes the activity. onCreate sets the layout, registers the activity with
 * CustomApplication, and injects the views before initViews, which reads those fields.
 */
package com.pritania.app.mainchat.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.mainchat.ui.adapter.SearchPagerAdapter;
import com.pritania.app.mainchat.ui.fragment.ChatSearchFriendFragment;
import com.pritania.app.mainchat.ui.fragment.ChatSearchGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends AppCompatActivity implements
        View.OnClickListener {
    LinearLayout header_ll_back;
    TextView header_txt_title;
    TabLayout chat_sf_tbl;
    ViewPager chat_sf_vp;

    private FragmentManager fm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_searchfriend);
        CustomApplication.getInstance().addActivity(this);
        // Must come after setContentView and before initViews; until then the view fields are
        // null.
        ButterKnife.inject(this);
        initViews();
        initEvents();

    }

    protected void initViews() {
        header_txt_title.setText(getString(R.string.chat_addFriends));
        fm = getSupportFragmentManager();
        // The three lists are index-aligned: position 0 is the friend search tagged searchF, and
        // position 1 the group search tagged searchG.
        List<String> pageTags = new ArrayList<>();
        List<String> pageTitles = new ArrayList<>();
        List<Fragment> pagerFragments = new ArrayList<>();
        pagerFragments.add(new ChatSearchFriendFragment());
        pagerFragments.add(new ChatSearchGroupFragment());
        pageTitles.add(getString(R.string.chat_addFriends));
        pageTitles.add(getString(R.string.chat_addGroups));
        pageTags.add("searchF");
        pageTags.add("searchG");
        SearchPagerAdapter adapter = new SearchPagerAdapter(fm, pageTitles, pageTags, pagerFragments);
        chat_sf_vp.setAdapter(adapter);
        // Tabs take their labels from the adapter titles. Tab 0 is then selected so the friend
        // search shows first.
        chat_sf_tbl.setupWithViewPager(chat_sf_vp);
        chat_sf_tbl.setTabsFromPagerAdapter(adapter);
        chat_sf_tbl.getTabAt(0).select();
        chat_sf_tbl.setTabMode(TabLayout.MODE_FIXED);
        header_ll_back.setOnClickListener(this);
    }


    /**
     * Empty; every listener is set in initViews.
     */
    private void initEvents() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            finish();
        }
    }

}
