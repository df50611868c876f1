/*
 * Builds a tab strip over a ViewPager from the display names in the stored "hometool" preference,
 * or from one special-auction title when nothing is stored, and gives every title its own pageTjqg
 * page. mTitles, mProductsList and pages share one order, so a tab position indexes all three. A
 * tab gate lets Diamond tools open only for an online non-visitor and buy-back only when a stored
 * permission flag is set; otherwise it returns the pager to the last allowed position. A
 * "hometool" ChannelSettingEvent rebuilds the tabs through resetTabs.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.MenuDatas;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageTjqg;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentSpecialPrice extends BaseFragment {

    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private myVpAdapter adapter;
    private int curPosition;
    private TextView tvMore;
    private PopupWindow mPopWindow;
    private boolean isLogin;
    /**
     * One page per tab at the same index; the adapter adds and removes these pages' views
     * directly.
     */
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Last position that passed the tab gate, starting at the first tab; a refused selection sends
     * the pager back here.
     */
    private int prePostion = 0;

    /**
     * Display names in tab order, passed to ChannelActivity as "data" and refilled from each
     * "hometool" ChannelSettingEvent.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certificate_search;
    }


    @Override
    protected void initView(View root) {
        // The check keeps a second initView on the same instance from registering it twice;
        // onDestroy removes the registration.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String LocalTool = SharePrefsUtil.getInstance().getString("hometool");
        // Cleared first so a repeated initView starts from an empty list instead of appending to
        // the earlier titles.
        mProductsList.clear();
        if(!TextUtils.isEmpty(LocalTool)){
            // The stored value is a dash-joined list of menu keys: two keys joined by one dash
            // yield two tabs, each titled with the name its key maps to.
            String[] localStrs = LocalTool.split("-");

            if (localStrs.length > 0) {
                mTitles = new String[localStrs.length];
                for (int i = 0; i < localStrs.length; i++) {
                    // The key is overwritten in place with its display name, which then fills both
                    // mProductsList and mTitles at index i.
                    localStrs[i] = MenuDatas.menuKeyMap(getContext()).get(localStrs[i]);
                    mProductsList.add(localStrs[i]);
                    mTitles[i] = localStrs[i];
                }
            }

        }else{
            mTitles = new String[]{getResources().getString(R.string.menu_special_auction)};
            mProductsList.add(getResources().getString(R.string.menu_special_auction));
        }

        mTl_title = (SlidingTabLayout) root.findViewById(R.id.tl_title);
        mVp = (ViewPager)root.findViewById(R.id.vp);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = (TextView)root.findViewById(R.id.tmore);

        // Opens the channel editor with the current names; the fragment applies edits when a
        // "hometool" ChannelSettingEvent reaches onEventMainThread, not from an activity result.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });

        // Every tab gets its own pageTjqg instance, built from the same titles, so the page count
        // equals the title count.
        pages.clear();
        for (int i = 0; i < mTitles.length; i++) {
            pageTjqg mPageTjqg = new pageTjqg(getActivity(), true);
            pages.add(mPageTjqg);
        }

        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);

        // Gate for tab taps: an allowed tab records its position in prePostion, and a refused one
        // moves the pager back there. Example: with prePostion 0, tapping buy-back at 3 while the
        // flag is false calls setCurrentItem(0), shows the no-permission toast and leaves
        // prePostion at 0.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                if (mTitles[position].equals(getString(R.string.Diamond_tools))) {
                    // Diamond tools require a logged-in, non-visitor account
                    if (isOnLine() && !AppUtils.isVisitor(getContext())) {
                        prePostion = position;

                    } else {
                        mVp.setCurrentItem(prePostion);
                        goLoginActivity();
                    }

                }
                    else if(mTitles[position].equals(  getString(R.string.menu_buy_back))){
                        // The flag reads as false when it was never stored, so buy-back stays
                        // closed by default.
                        if(SharePrefsUtil.getInstance().getBoolean("diamonds_buyback_valuation", false)){
                            prePostion = position;
                        } else {
                            mVp.setCurrentItem(prePostion);
                            showMsg(getString(R.string.buy_back_no_permission));
                        }
                }
                 else {
                    prePostion = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound after the adapter is set, using the same titles that sized pages, so the strip and
        // the pager agree on the tab count.
        mTl_title.setViewPager(mVp, mTitles);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * True only when EXIT is false and ISCHECK is true; both default to false, so nothing stored
     * reads as offline. As a side effect it refreshes isLogin from ISCHECK.
     */
    public boolean isOnLine() {
        boolean exit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK",false);
        if (!exit && isLogin && isLogin) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks the user to sign in using dialog id 1; only the confirm choice opens MyLoginActivity,
     * with the isHomePage_CHAT_LOGIN extra set to true.
     */
    private void goLoginActivity() {
        AlertDialogUtil.showAlertDialog(getActivity(), getString(R.string.prompt), getString(R.string.youNotSingIn), getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {

            @Override
            public void onAlertDialogItemClick(boolean isSure, int dialogId) {
                if (isSure) {
                    Intent intent = new Intent(getContext(), MyLoginActivity.class);
                    intent.putExtra("isHomePage_CHAT_LOGIN", true);
                    startActivity(intent);
                }
            }
        });
    }


    public void showMsg(String Mgs) {
        // A null or empty message is shown as "unknown error".
        String msgShow = TextUtils.isEmpty(Mgs) ? "unknown error" : Mgs;
        Toast.makeText(getActivity(), msgShow, Toast.LENGTH_SHORT).show();
    }


    /**
     * Serves the views of the pages in pages; each page's view is itself the item key, so
     * isViewFromObject compares by identity.
     */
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Skips positions past the end of pages, which can occur once the list has been
            // shortened.
            if (position > pages.size() - 1) {
                return;
            }
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }
    }


    /**
     * Shows a dropdown under the more button in which only the more entry is visible. It is
     * focusable and outside-touchable with a background set, so a touch outside dismisses it.
     */
    private void showPP(){
        View rootView_s = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView tvF1 =    (TextView)rootView_s.findViewById(R.id.tvf1);
        TextView tvDl =   (TextView)rootView_s.findViewById(R.id.tvdl);
        tvDl.setVisibility(View.GONE);
        tvF1.setVisibility(View.GONE);
        TextView tvMoreItem =   (TextView)rootView_s.findViewById(R.id.tvmore);

        tvDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });

        mPopWindow = new PopupWindow(rootView_s, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(rootView_s);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(tvMore);

    }

    /**
     * The bus calls this on the main thread, and events of any other channel type are ignored. The
     * list is refilled from the event's channel names in their new order before the tabs are
     * rebuilt.
     */
    public void onEventMainThread(ChannelSettingEvent event){
        LogUtils.w("ChannelSettingEvent");
        if(event!=null){
            String mChannelType = event.mChannelType;
            List<ChannelEntity> mMyChannelList = event.mMyChannelList;
            if("hometool".equals(mChannelType)){
                mProductsList.clear();
                for(int i=0;i<mMyChannelList.size();i++){
                    mProductsList.add(mMyChannelList.get(i).getName());
                }
                resetTabs();
            }
        }
    }
    /**
     * Rebuilds titles and pages from mProductsList, installs a fresh adapter, rebinds the strip
     * and selects the first tab. Example: three names give three titles and three pageTjqg pages.
     */
    private void resetTabs(){
        mTabEntities.clear();
        pages.clear();
        String[] tobeSetmTitles = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            tobeSetmTitles[i] = mProductsList.get(i);
        }


        for (int i = 0; i < tobeSetmTitles.length; i++) {
            pageTjqg mPageTjqg = new pageTjqg(getActivity(), true);
            pages.add(mPageTjqg);
        }

        mTitles = tobeSetmTitles;
        adapter = null;

        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps the view of every page attached, so
        // switching tabs does not recreate them.
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, tobeSetmTitles);
        mTl_title.setCurrentTab(0);
    }
}
