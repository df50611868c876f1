/*
 * Shows two swipeable pages under a tab strip and gives each page its permissions. On setup it
 * builds the pages and adapter and links tabs and pager in both directions. It then either gives
 * both pages an all-false auth when the user is offline or a visitor, or requests auth from the
 * server. A response with request code 110 stores four permission flags in preferences and passes
 * the server's auth object to both pages. Login-out and login-in events replay the same two paths.
 */
package com.pritania.app.newmd.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageTjqg2;
import com.pritania.app.newmd.pages.pageTpzq2;
import com.pritania.app.specailproduct.model.SpecialAuthBean;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentBX extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener {
    private TabLayout mTl_title;
    private ViewPager mVp;
    /**
     * Order here fixes tab order: index 0 is the products page and index 1 the auction page,
     * matching the two tabs added below.
     */
    private List<BasePage> pages = new ArrayList<>();
    private myVpAdapter adapter;
    private Gson mGson;
    private pageTpzq2 tpzq2;
    private pageTjqg2 tjqg2;

    private ArrayList<String> mProductsList = new ArrayList<>();
    private boolean isLogin;
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mGson = new Gson();
        mProductsList.clear();
        mProductsList.add(getResources().getString(R.string.menu_special_products));
        mProductsList.add(getResources().getString(R.string.menu_special_auction));

        mTl_title = (TabLayout) view.findViewById(R.id.tl_title);
        mVp = (ViewPager) view.findViewById(R.id.vp);

        tpzq2 = new pageTpzq2(getActivity());
        tjqg2 = new pageTjqg2(getActivity());
        // Cleared before adding, so a repeated initView keeps exactly two pages instead of
        // appending more.
        pages.clear();
        pages.add(tpzq2);
        pages.add(tjqg2);
        // The adapter is created once and kept; it reads the shared pages list, so it reflects
        // whatever that list holds.
        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);
        // Pager swipes move the tab highlight; the tab listener below does the reverse, so the two
        // stay in step.
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTl_title));
        mTl_title.addTab(mTl_title.newTab().setText(getResources().getString(R.string.menu_special_products)));
        mTl_title.addTab(mTl_title.newTab().setText(getResources().getString(R.string.menu_special_auction)));
        mTl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Offline or visitor users get an auth with all four flags false, set on both pages
        // without any request.
        if (!isOnLine() || AppUtils.isVisitor(getContext())) {
            SpecialAuthBean.Data.Auth bean = new SpecialAuthBean.Data.Auth();
            bean.special_products = false;
            bean.special_products_manage = false;
            bean.special_auction_manage = false;
            bean.special_auction = false;

            tpzq2.setAuth(bean);
            tjqg2.setAuth(bean);
        } else {
            getAuth();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bx;
    }

    /**
     * True only when the EXIT preference is false and ISCHECK is true; it also stores ISCHECK in
     * isLogin as a side effect.
     */
    public boolean isOnLine() {
        boolean isExit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        return !isExit && isLogin && isLogin;
    }

    /**
     * Empty or null text falls back to a fixed message, so a toast is always shown.
     */
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "unknown error";
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    class myVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            BasePage page = pages.get(position);
            return page.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Skips removal when the index is past the end of pages, as when the list has shrunk.
            if (position > pages.size() - 1) {
                return;
            }
            container.removeView(pages.get(position).getView());
        }
    }

    /**
     * Asynchronous: the result arrives in onResponse with request code 110, the only code that
     * method handles.
     */
    private void getAuth() {
        Map<String, Object> params = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        params.put("token", token);
        // The token goes both in the query string and in the params map passed to the request.
        String url = HttpUrl.SPECIAL_AUTH + "?token=" + token;
        // method 0 = GET
        VolleyUtils.volleyRequest(getContext(), url, params, params, Request.Method.GET, 110, this);
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {

    }

    @Override
    public void onResponse(String url, int requestCode, String content) {
        // Other request codes are ignored.
        if (requestCode == 110) {
            SpecialAuthBean authBean = mGson.fromJson(content, SpecialAuthBean.class);
            if (authBean.result == true) {
                // Preferences are written only when mode_other is present; the setAuth calls below
                // run either way.
                if (authBean.data.mode_other != null) {
                    SharePrefsUtil.getInstance().putBoolean("special_auction_manage", authBean.data.mode_other.special_auction_manage);
                    SharePrefsUtil.getInstance().putBoolean("special_auction", authBean.data.mode_other.special_auction);
                    SharePrefsUtil.getInstance().putBoolean("special_products_manage", authBean.data.mode_other.special_products_manage);
                    SharePrefsUtil.getInstance().putBoolean("special_products", authBean.data.mode_other.special_products);

                }

                tpzq2.setAuth(authBean.data.mode_other);

                tjqg2.setAuth(authBean.data.mode_other);
            }
        }
    }

    /**
     * Called by EventBus on the main thread for each JsonEvent; events with other filters are
     * ignored.
     */
    public void onEventMainThread(JsonEvent event) {

        if ("login_out".equals(event.getmFilter())) {
            SpecialAuthBean.Data.Auth bean = new SpecialAuthBean.Data.Auth();
            bean.special_products = false;
            bean.special_products_manage = false;
            bean.special_auction_manage = false;
            bean.special_auction = false;

            tpzq2.setAuth(bean);
            tjqg2.setAuth(bean);
        } else if ("login_in".equals(event.getmFilter())) {
            // The auth request waits 500 ms and is posted through the pager, so it runs on the UI
            // thread.
            mVp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAuth();
                }
            }, 500);
        }
    }
}
