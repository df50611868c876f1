/*
 * Builds a tools screen with a two-tab header over a ViewPager that holds three pages, and lets a
 * popup menu switch between the tabbed first page and a third page that has no tab. initView must
 * run first, because it sets the tab layout, the pager and the page list that initTab, showPP and
 * the adapter all read. Tab taps move the pager. initTab resets to page 0 and then opens the
 * popup, whose two entries either show the tabs again or hide them and jump to page index 2.
 * mPopWindow is replaced on each showPP call so that the click handlers dismiss the current popup.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.ConvertUtils;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageTDiaBack;
import com.pritania.app.newmd.pages.pageTcalc;
import com.pritania.app.newmd.pages.pageTcertificate;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentTools extends BaseFragment {

    private CommonTabLayout mTl_title;
    private ViewPager mVp;
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BasePage> pages = new ArrayList<>();
    private PopupWindow mPopWindow;
    private myVpAdapter adapter;
    private View viewPop;
    private boolean isLogin;
    private ArrayList<String> mProductsList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // The check keeps this fragment registered with EventBus only once, even if initView runs
        // again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPop=view.findViewById(R.id.view_pop);
        // These two titles feed the tab header, and the same strings are copied into
        // mProductsList.
        mTitles = new String[] {
                getResources().getString(R.string.menu_counter),
                getResources().getString(R.string.menu_diamond_buy_back)
        };
        mProductsList.add(getResources().getString(R.string.menu_counter));
        mProductsList.add(getResources().getString(R.string.menu_diamond_buy_back));

        mTl_title = (CommonTabLayout) view.findViewById(R.id.tl_title);
        mVp = (ViewPager) view.findViewById(R.id.vp);
        // There is one tab entity per title, with both icon ids set to 0, so the header has
        // exactly two tabs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title.setTabData(mTabEntities);

        // The order of adds sets the pager indexes: 0 and 1 match the two tabs, and index 2 has no
        // tab and is reached only through the popup's second entry.
        pageTcalc tcalc = new pageTcalc(getActivity());
        pages.add(tcalc);

        pageTDiaBack back = new pageTDiaBack(getActivity());
        pages.add(back);

        pageTcertificate certificate = new pageTcertificate(getActivity());
        pages.add(certificate);

        // An adapter that already exists is reused rather than rebuilt; it reads the shared pages
        // list live.
        if(adapter == null) adapter = new myVpAdapter();
        mVp.setAdapter(adapter);

        // Only tab to pager is wired here: selecting tab N shows page N, and reselecting a tab
        // does nothing.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Returns true only when the stored EXIT flag is false and ISCHECK is true; as a side effect
     * it caches ISCHECK in isLogin.
     */
    public boolean isOnLine() {
        boolean exit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        boolean isCheck = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        isLogin = isCheck;
        if (!exit && isLogin && isCheck) {
            return true;
        }
        return false;

    }

    /**
     * Asks the user to sign in. Only the confirm button opens the login activity, with the
     * home-page chat login extra set to true; cancel just closes the dialog.
     */
    private void goLoginActivity() {
        AlertDialogUtil.showAlertDialog(getActivity(),
                getString(R.string.prompt),
                getString(R.string.youNotSingIn),
                getString(R.string.cancel),
                getString(R.string.confirm),
                0x01, new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isConfirm, int buttonId) {
                        if (isConfirm) {
                            Intent intent = new Intent(getContext(), MyLoginActivity.class);
                            intent.putExtra("isHomePage_CHAT_LOGIN", true);
                            startActivity(intent);
                        }
                    }
                }
        );
    }

    /**
     * A null or empty message falls back to the fixed "unknown error" text, so the toast is never
     * blank.
     */
    public void showMsg(String msg) {
        String resultMsg = "";
        if (TextUtils.isEmpty(msg))
            resultMsg = "unknown error";
        else resultMsg = msg;
        Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates a fresh popup view on each call; the click handlers below dismiss whichever popup
     * is stored in mPopWindow at click time.
     */
    private void showPP() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pupop_home_tools, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        // The first entry restores the tabbed view: the header is shown again and both header and
        // pager go to position 0 without animation.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                mTl_title.setVisibility(View.VISIBLE);
                mTl_title.setCurrentTab(0);
                mVp.setCurrentItem(0,false);
            }
        });
        // The second entry hides the tab header and jumps to page index 2. The header is still
        // reset to tab 0, so showing it again starts from the first tab.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                mTl_title.setVisibility(View.GONE);
                mTl_title.setCurrentTab(0);
                mVp.setCurrentItem(2,false);
            }
        });
        // The popup is 100dp wide, wraps its height and is focusable.
        mPopWindow = new PopupWindow(view, ConvertUtils.dp2px(100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a background drawable so that outside touches, enabled below, can dismiss
        // it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        // The gravity overload of showAsDropDown exists only from KitKat on. The -100dp y offset
        // lifts the popup above the anchor's bottom edge; for example, at density 2 it moves up
        // 200px. Older versions drop the popup straight below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mPopWindow.showAsDropDown(viewPop, 0, -ConvertUtils.dp2px(100.0F), Gravity.TOP);
        }else{
            mPopWindow.showAsDropDown(viewPop);
        }

    }

    /**
     * Needs initView to have run, since it uses the header and pager set there; it always ends by
     * opening the popup menu.
     */
    public void initTab(){
        mTl_title.setVisibility(View.VISIBLE);
        mTl_title.setCurrentTab(0);
        mVp.setCurrentItem(0,false);
        showPP();
    }

    /**
     * Serves the already built page views instead of creating new ones. instantiateItem returns
     * the view itself as the key, so isViewFromObject can compare by identity.
     */
    class myVpAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int current = position;
            // Positions past the end of the page list are ignored instead of indexing out of
            // range.
            if (current > pages.size() - 1) {
                return;
            }
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

}
