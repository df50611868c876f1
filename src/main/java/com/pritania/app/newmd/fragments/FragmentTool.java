/*
 * Builds a tab strip over a ViewPager from the display names in the stored "hometool" preference,
 * or from five default tool names, and picks each page's class by matching its name against five
 * string resources. One gate decides whether a tab may open: Diamond tools needs an online
 * non-visitor and buy-back needs a stored permission flag, and a refusal returns the pager to
 * prePostion. The gate runs on tab taps and, through a posted call, after each page change, so
 * swipes are checked as well. A "hometool" ChannelSettingEvent rebuilds titles and pages through
 * resetTabs.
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
import com.pritania.app.newmd.pages.pageTDiaBack;
import com.pritania.app.newmd.pages.pageTDiamon;
import com.pritania.app.newmd.pages.pageTcalc;
import com.pritania.app.newmd.pages.pageTcertificate;
import com.pritania.app.newmd.pages.pageTgoldPrice;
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

public class FragmentTool extends BaseFragment {

    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    /**
     * Tab titles by position; the gate reads it by index, and resetTabs replaces the whole array.
     */
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private myVpAdapter adapter;
    private int curPosition;
    private TextView tvMore;
    private PopupWindow mPopWindow;
    private boolean isLogin;
    /**
     * Pages built in mProductsList order, with the page class chosen from each name; the adapter
     * serves their views.
     */
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Last position that passed the gate; resetTabs sets it back to 0 to match its switch to the
     * first tab.
     */
    private int prePostion = 0;

    /**
     * Display names in tab order, sent to ChannelActivity as "data" and refilled from "hometool"
     * events.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.newftool;
    }


    @Override
    protected void initView(View root) {
        // The check keeps a repeated initView on the same instance from registering it twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String LocalTool = SharePrefsUtil.getInstance().getString("hometool");
        if(!TextUtils.isEmpty(LocalTool)){
            // The stored value is a dash-joined list of menu keys; each key becomes one tab,
            // titled with its mapped display name, in stored order.
            String[] localStrs = LocalTool.split("-");

            if (localStrs.length > 0) {
                mTitles = new String[localStrs.length];
                for (int i = 0; i < localStrs.length; i++) {
                    // The key is replaced in place with its display name, which fills both
                    // mProductsList and mTitles at index i.
                    localStrs[i] = MenuDatas.menuKeyMap(getContext()).get(localStrs[i]);
                    mProductsList.add(localStrs[i]);
                    mTitles[i] = localStrs[i];
                }
            }

        }else{
            // Default order is counter, price, check, buy-back, Diamond tools; mProductsList gets
            // the same five names in the same order, so later page matching lines up with the
            // titles.
            mTitles = new String[]{getResources().getString(R.string.menu_counter), getResources().getString(R.string.menu_price), getResources().getString(R.string.menu_check),  getResources().getString(R.string.menu_buy_back),
                    getResources().getString(R.string.Diamond_tools)};
            mProductsList.add(getResources().getString(R.string.menu_counter));
            mProductsList.add(getResources().getString(R.string.menu_price));
            mProductsList.add(getResources().getString(R.string.menu_check));
            mProductsList.add(getResources().getString(R.string.menu_buy_back));
            mProductsList.add(getResources().getString(R.string.Diamond_tools));
        }

        mTl_title = (SlidingTabLayout) root.findViewById(R.id.tl_title);
        mVp = (ViewPager)root.findViewById(R.id.vp);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = (TextView)root.findViewById(R.id.tmore);

        // Opens the channel editor with the current names; changes are applied when a "hometool"
        // ChannelSettingEvent reaches onEventMainThread.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });

        // Each name picks its page class by comparison with the five string resources, walking the
        // list in order. Example: names for price then counter give pages pageTgoldPrice and
        // pageTcalc, lined up with titles 0 and 1.
        for(int i=0;i<mProductsList.size();i++){
            if (mProductsList.get(i).equals(getResources().getString(R.string.menu_counter))) {
                pageTcalc mPageTcalc = new pageTcalc(getActivity());
                pages.add(mPageTcalc);
            }  else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_price))) {
                pageTgoldPrice mPageTgoldPrice = new pageTgoldPrice(getActivity());
                pages.add(mPageTgoldPrice);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_check))) {
                pageTcertificate mPageTcertificate = new pageTcertificate(getActivity());
                pages.add(mPageTcertificate);
            }
            else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_buy_back))) {
                pageTDiaBack mPageTDiaBack = new pageTDiaBack(getActivity());
                pages.add(mPageTDiaBack);
            }
            else if (mProductsList.get(i).equals(getResources().getString(R.string.Diamond_tools))) {
                pageTDiamon mPageTDiamon = new pageTDiamon(getActivity());
                pages.add(mPageTDiamon);
            }
        }


        // An existing adapter is reused; getCount reads pages on each call, so it reflects the
        // list just built.
        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);

        // Declared final so the page listener can call this same gate. Example: swiping from 0 to
        // buy-back at 3 without the flag posts a check for 3; when it runs the current item is 3,
        // so the pager returns to 0 and the toast shows, and the later posted check for 0 passes
        // and keeps prePostion 0.
        final OnTabSelectListener tabGate = new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // A tab that the page listener already moved back is not checked a second time.
                if (mVp.getCurrentItem() != position) {
                    return;
                }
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
                    // The flag reads as false when it was never stored, so buy-back stays closed
                    // by default.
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
        };
        mTl_title.setOnTabSelectListener(tabGate);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Checked once the tab strip has followed the page, so a refusal moves both back.
                mVp.post(new Runnable() {
                    @Override
                    public void run() {
                        tabGate.onTabSelect(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound after the adapter is set, with the titles the pages were built from, so the strip
        // and the pager agree on the tab count.
        mTl_title.setViewPager(mVp, mTitles);
    }


    /**
     * True only when EXIT is false and ISCHECK is true; both default to false, so nothing stored
     * reads as offline. Also refreshes isLogin from ISCHECK as a side effect.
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
     * Serves the views of the pages in pages; each view is its own item key, so isViewFromObject
     * compares by identity.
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
            // The pages list is cleared before the new adapter replaces the old one, so the view to
            // remove is taken from the item key rather than from pages.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's view is added to the pager and returned as the item key that destroyItem
            // later receives.
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }
    }


    /**
     * Shows a dropdown under the more button with only the more entry visible. It is focusable and
     * outside-touchable with a background, so an outside touch dismisses it.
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
                // The popup is dismissed before the channel editor starts.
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
     * The bus calls this on the main thread, and channel types other than "hometool" are ignored.
     * The list is refilled from the event's channel names in their new order, then resetTabs
     * rebuilds the tabs.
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
     * Rebuilds titles and pages from mProductsList in one pass, installs a fresh adapter, rebinds
     * the strip and selects the first tab.
     */
    private void resetTabs(){
        mTabEntities.clear();
        pages.clear();
        String[] tobeSetmTitles = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            tobeSetmTitles[i] = mProductsList.get(i);
              // Uses the same name-to-page matching as initView, so a rebuilt tab shows the same
              // page class it had before.
              if (mProductsList.get(i).equals(getResources().getString(R.string.menu_counter))) {
                pageTcalc mPageTcalc = new pageTcalc(getActivity());
                pages.add(mPageTcalc);
             }  else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_price))) {
                pageTgoldPrice mPageTgoldPrice = new pageTgoldPrice(getActivity());
                pages.add(mPageTgoldPrice);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_check))) {
                pageTcertificate mPageTcertificate = new pageTcertificate(getActivity());
                pages.add(mPageTcertificate);
             }
                else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_buy_back))) {
                 pageTDiaBack mPageTDiaBack = new pageTDiaBack(getActivity());
                 pages.add(mPageTDiaBack);
             }
                else if (mProductsList.get(i).equals(getResources().getString(R.string.Diamond_tools))) {
                 pageTDiamon mPageTDiamon = new pageTDiamon(getActivity());
                 pages.add(mPageTDiamon);
             }
        }
        mTitles = tobeSetmTitles;
        // Reset together with the switch to the first tab, so a later refusal returns to tab 0 and
        // not to a position from the old list.
        prePostion = 0;
        adapter = null;

        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps the view of every page attached, so
        // switching tabs does not recreate them.
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, tobeSetmTitles);
        // After each rebuild the selection starts on the first tab, matching prePostion 0.
        mTl_title.setCurrentTab(0);
    }
}
