package com.pritania.app.newmd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.event.BXTjqgUploadPhotoEvent;
import com.pritania.app.models.event.BXTjqgUploadVideoEvent;
import com.pritania.app.models.event.BXTpzqUploadVideoEvent;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.fragments.FragmentBX;
import com.pritania.app.newmd.fragments.FragmentHome;
import com.pritania.app.newmd.fragments.FragmentMeun;
import com.pritania.app.newmd.fragments.FragmentProduct;
import com.pritania.app.newmd.fragments.FragmentTool;
import com.pritania.app.newmd.pages.tjqg.UploadProductPage;
import com.pritania.app.newmd.views.TabLayout;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.socketUtils.WebSocketService;
import com.pritania.app.specailproduct.SpecialProductItem;
import com.pritania.app.utils.UriUtils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The main screen: bottom tabs for home, products, tools, special products and the menu, and a
 * button to the personal centre. Login restarts it with the extra "restart" (back to the personal
 * centre) or with the login screen's tag, where "cancel" returns to the products search.
 */
public class NewHomeActivity extends AppCompatActivity implements TabLayout.OnTabClickListener {

    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        CustomApplication.getInstance().addActivity(this);
        // The push service runs while the main screen is alive, as with the legacy home page.
        startService(new Intent(this, WebSocketService.class));
        EventBus.getDefault().register(this);

        findViewById(R.id.iv_personal_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewHomeActivity.this, PersonCActivity.class));
            }
        });

        ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
        tabs.add(new TabLayout.Tab(R.drawable.tab_home, R.string.menu_homePage, FragmentHome.class));
        tabs.add(new TabLayout.Tab(R.drawable.tab_products, R.string.home_tab_products, FragmentProduct.class));
        tabs.add(new TabLayout.Tab(R.drawable.tab_tools, R.string.home_tab_tools, FragmentTool.class));
        tabs.add(new TabLayout.Tab(R.drawable.tab_special, R.string.home_tab_special, FragmentBX.class));
        tabs.add(new TabLayout.Tab(R.drawable.tab_menu, R.string.home_tab_menu, FragmentMeun.class));
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setUpData(R.id.fl_content, getSupportFragmentManager(), tabs, this);

        Intent intent = getIntent();
        mTabLayout.setCurrentTab(intent.getBooleanExtra("cancel", false) ? 1 : 0);
        if (intent.getBooleanExtra("restart", false)) {
            startActivity(new Intent(this, PersonCActivity.class));
        }
    }

    @Override
    public void onTabClick(TabLayout.Tab newTab, Fragment newFragment) {
    }

    @Override
    public void onTabReClick(TabLayout.Tab newTab, Fragment newFragment) {
    }

    /**
     * The special tab's upload forms start the photo and video pickers from this screen. Their
     * answers go to the forms as the events the forms wait for: types 3 (picked) and 4 (preview).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == UploadProductPage.REQUEST_CODE_SELECT || requestCode == UploadProductPage.REQUEST_CODE_PREVIEW) {
            BXTjqgUploadPhotoEvent event = new BXTjqgUploadPhotoEvent();
            event.type = requestCode == UploadProductPage.REQUEST_CODE_SELECT ? 3 : 4;
            event.data = data;
            EventBus.getDefault().post(event);
        } else if (requestCode == SpecialProductItem.REQUEST_CODE_SELECT || requestCode == SpecialProductItem.REQUEST_CODE_PREVIEW) {
            newEvent event = new newEvent();
            event.type = requestCode == SpecialProductItem.REQUEST_CODE_SELECT ? 3 : 4;
            event.data = data;
            EventBus.getDefault().post(event);
        } else if (requestCode == UploadProductPage.REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            BXTjqgUploadVideoEvent event = new BXTjqgUploadVideoEvent();
            event.videoPath = UriUtils.getPath(this, data.getData());
            EventBus.getDefault().post(event);
        } else if (requestCode == SpecialProductItem.REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            BXTpzqUploadVideoEvent event = new BXTpzqUploadVideoEvent();
            event.videoPath = UriUtils.getPath(this, data.getData());
            EventBus.getDefault().post(event);
        }
    }

    /** The push service's new exchange rate (type 101) is stored, as the legacy home page did. */
    public void onEventMainThread(WebSocketEvent event) {
        if ("refresh_rate".equals(event.getFilter()) && event.getContent() != null) {
            new SetHelper(this).SetExchange(Float.valueOf(event.getContent()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, WebSocketService.class));
    }
}
