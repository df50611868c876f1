/*
 * Drives the inventory search screen: a pager of 25 child pages in loose-diamond, parcel, inlay
 * and gem sections, chosen through radio groups and checkbox rows, plus a header menu for adding
 * goods and for putting stock on or off shelves. initViews builds the page list and reads the
 * saved token. initEvents wires the selectors, which move the pager through showMenu,
 * resetSelected and clearCheck and keep each checkbox row single-choice. The header image opens
 * showPop, leading to showAddMenu, which starts add screens, or showEditMenu, which sends a Volley
 * shelves request answered in onResponse or onFailure.
 */
package com.pritania.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.AddPersonal_DiamondActivity;
import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;
import com.pritania.app.adapter.GridViewAdapter;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.fragment.GemsFragment;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Emerald;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Ruby;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Sapphire;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Tanzanite;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Tourmaline;
import com.pritania.app.products.web_inlays.fragment.InlaysFragment;
import com.pritania.app.products.web_parcel.fragment.ParcelFragment;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyGridView;
import com.pritania.app.view.NoScrollViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the Volley completion listener so the request sent in setShelves reports back to this
 * same instance through onResponse and onFailure.
 */
public class SearchFragment_IM extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener{

    /**
     * Widget fields are filled by the view injector and are null after its reset. Every method
     * below dereferences them without checks, so each must run only while the view is bound.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ImageView mHeader_iv_img;
    LinearLayout mHeader_ll_img;
    RadioGroup mSearch_rg;
    RadioButton mSearch_rb_white;
    //统包
    RadioButton mSearch_rb_parcel_white;
    RadioGroup mSearch_rg_parcel;
    CheckBox mSearch_cb_parcel_white;
    CheckBox mSearch_cb_parcel_fancy;
    CheckBox mSearch_cb_parcel_ruby;
    CheckBox mSearch_cb_parcel_sapphire;
    CheckBox mSearch_cb_parcel_emerald;
    CheckBox mSearch_cb_parcel_tanzanite;
    CheckBox mSearch_cb_parcel_tourmaline;
    //成品
    CheckBox mSearch_cb_inlays_empty;
    CheckBox mSearch_cb_inlays_white;
    CheckBox mSearch_cb_inlays_fancy;
    CheckBox mSearch_cb_inlays_ruby;
    CheckBox mSearch_cb_inlays_sapphire;
    CheckBox mSearch_cb_inlays_emerald;
    CheckBox mSearch_cb_inlays_tanzanite;
    CheckBox mSearch_cb_inlays_tourmaline;
    //彩宝
    CheckBox mSearch_cb_gems_ruby;
    CheckBox mSearch_cb_gems_sapphire;
    CheckBox mSearch_cb_gems_emerald;
    CheckBox mSearch_cb_gems_tanzanite;
    CheckBox mSearch_cb_gems_tourmaline;
    CheckBox mSearch_cb_gems_other;
    LinearLayout mSearch_ll_parcel;
    LinearLayout mSearch_ll_inlays;
    LinearLayout mSearch_ll_gems;
    NoScrollViewPager mSearch_viewPager;
    /**
     * Pager adapter over the fixed list built in initViews. Every page position used in this class
     * is an index into that list.
     */
    private FragmentAdapter mAdapter;
    /**
     * Set from the arguments in initViews. It chooses the online or local versions of the two
     * loose-diamond pages and is passed on to every other child page.
     */
    private boolean isOnlineSearch = false;
    /**
     * Section codes for showMenu. Only their identity matters; they are not page positions.
     */
    private static final int LOOSEDIAMOMD = 0,PARCEL=1, GEMS = 3, INLAYS = 2;
    /**
     * Parcel checkbox codes for clearCheck; PARCEL0 clears the whole row without checking any box.
     * The three code families use separate ranges (gems 0-5, inlays 10-88, parcel 122-129), which
     * lets one switch in clearCheck tell them apart.
     */
    private static final int PARCEL_WHITE = 123, PARCEL_FANCY= 124,
            PARCEL_RUBY = 125,PARCEL_SAPPHIRE = 126 ,PARCEL_EMERALD = 127,
            PARCEL_TANZANITE = 128 ,PARCEL_TOURMALINE = 129 ,PARCEL0 = 122;
    /**
     * Inlay codes follow the same scheme; INLAYS0 only clears the row.
     */
    private static final int INLAYS_EMPTY = 11, INLAYS_WHITE = 22, INLAYS_FANCY = 33,
            INLAYS_RUBY = 44 ,INLAYS_SAPPHIRE = 55 ,INLAYS_EMARLD = 66,
            INLAYS_TANZANITE = 77, INLAYS_TOURMALINE = 88,INLAYS0 = 10;
    /**
     * Gem codes; GEMS0 only clears the row. These values overlap the section codes above, which
     * does no harm because showMenu and clearCheck use separate switches.
     */
    private static final int GEMS_RUBY=0,GEMS_SAPPHIRE=1,GEMS_TANZANITE=2
            ,GEMS_EMERALD=3,GEMS_TOURMALINE=4,GEMS0=5;
    /**
     * Each popup field is replaced on every opening, and the listeners refer to the field, so they
     * always act on the latest popup.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow mAddPopupWindow;
    private View mContentView;
    private AlertLoadingDialog loadingDialog;
    private PopupWindow mSetShelvesPopupWindow;
    /**
     * url and headUrl carry the shelves address from the type choice in showEditMenu to the button
     * that sends it. headUrl keeps any change across later openings of the popup.
     */
    private String url;
    private String headUrl = HttpUrl.SET_SHELVES;
    /**
     * Add-screen intent waiting for the confirm button in showAddMenu; it is cleared whenever the
     * add category changes.
     */
    private Intent intent;
    private GridViewAdapter gv_adapter;
    /**
     * Backing list of the add-menu grid. It is cleared and refilled in place, so the adapter keeps
     * the same list and notifyDataSetChanged is enough to redraw it.
     */
    private List<String> typeList;
    /**
     * Add-menu category code set by its radio listener: 1 loose diamond, 2 parcel, 3 inlays, 4
     * gems, 5 jade, 6 rb_emptyDiamond.
     */
    private int lastMainType;
    private String token;
    /**
     * This fragment, passed as the Volley callback in setShelves.
     */
    private SearchFragment_IM mSelf;
    /**
     * Window alpha while the add or shelves menu is open; 1f restores full opacity.
     */
    private static final float ALPHA = 0.6f;
    /**
     * Holds null, "0" or "1". Only a non-null value adds IsFancy to the shelves request body.
     */
    private String isFancy;
    private int width;
    private int height;

    /**
     * Stores the flag in the arguments bundle rather than a field, so it survives the fragment
     * being recreated. initViews reads it back under the same key.
     */
    public static SearchFragment_IM newInstance(boolean isOnlineSearch){
        SearchFragment_IM fragment = new SearchFragment_IM();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container and kept in mContentView; it is returned for the
        // base class to use as the fragment's view.
        mContentView = inflater.inflate(R.layout.fragment_search, container, false);
        return mContentView;
    }


    @Override
    protected void initViews(View mView) {
        super.initViews(mView);
        // With no arguments, as when the fragment is built without newInstance, isOnlineSearch
        // keeps its false default.
        Bundle args = getArguments();
        if (args != null) {
            isOnlineSearch = args.getBoolean("search_isOnlineSearch", false);
        }
        mSelf=SearchFragment_IM.this;
        LogUtils.e("测试页面=","initViews"+isOnlineSearch);
        // Page order is fixed, and every index used by the selectors depends on it. The list holds
        // 25 pages, and inserting one shifts all later positions.
        List<Fragment> list = new ArrayList<>();
        //裸钻
        if(isOnlineSearch) {
            // Online mode uses the first pair of loose-diamond pages and local mode the _2 pair;
            // either way they take pages 0 and 1.
            list.add(new WhiteDiamondFragment());
            list.add(new ColorDiamondFragment());
        }else {
            list.add(new WhiteDiamondFragment_2());
            list.add(new ColorDiamondFragment_2());
        }
        //统包
        list.add(ParcelFragment.newInstance(isOnlineSearch,0));
        list.add(ParcelFragment.newInstance(isOnlineSearch,1));
        list.add(ParcelFragment.newInstance(isOnlineSearch,2));
        list.add(ParcelFragment.newInstance(isOnlineSearch,3));
        list.add(ParcelFragment.newInstance(isOnlineSearch,4));
        list.add(ParcelFragment.newInstance(isOnlineSearch,5));
        list.add(ParcelFragment.newInstance(isOnlineSearch,6));
        list.add(ParcelFragment.newInstance(isOnlineSearch,7));
        //成品
        list.add(InlaysFragment.newInstance(isOnlineSearch,0));
        list.add(InlaysFragment.newInstance(isOnlineSearch,1));
        list.add(InlaysFragment.newInstance(isOnlineSearch,2));
        list.add(InlaysFragment.newInstance(isOnlineSearch,3));
        list.add(InlaysFragment.newInstance(isOnlineSearch,4));
        list.add(InlaysFragment.newInstance(isOnlineSearch,5));
        list.add(InlaysFragment.newInstance(isOnlineSearch,6));
        list.add(InlaysFragment.newInstance(isOnlineSearch,7));
        list.add(InlaysFragment.newInstance(isOnlineSearch,8));
        //彩宝
        list.add(GemsFragment.newInstance(isOnlineSearch));
        list.add(GemsFragment_Ruby.newInstance(isOnlineSearch));
        list.add(GemsFragment_Sapphire.newInstance(isOnlineSearch));
        list.add(GemsFragment_Emerald.newInstance(isOnlineSearch));
        list.add(GemsFragment_Tanzanite.newInstance(isOnlineSearch));
        list.add(GemsFragment_Tourmaline.newInstance(isOnlineSearch));

        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // host activity.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), list);
        mSearch_viewPager.setAdapter(mAdapter);
        // Starts in the loose-diamond section with all checkbox rows hidden and the white button
        // checked.
        showMenu(LOOSEDIAMOMD);
        mSearch_rb_white.setChecked(true);
        mHeader_ll_back.setVisibility(View.GONE);
        mHeader_txt_title.setText(getString(R.string.localInventory));
        mHeader_iv_img.setImageResource(R.drawable.more_);
        // The header image container is the only header control given a listener here. Its taps
        // reach onClick and then showPop.
        mHeader_ll_img.setOnClickListener(this);
        // Screen size in pixels. height/2 sets the height of the add and shelves popups; for
        // example, a height of 1920 gives 960. width is stored less 60, so 1080 becomes 1020.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕分辨率宽
        width = dm.widthPixels;
        width = width - 60;
        //获取屏幕分辨率高
        height = dm.heightPixels;
        // Non-cancelable loading dialog shown while a shelves request is in flight; onResponse and
        // onFailure both dismiss it.
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder().setCancelable(false);
        // Token from the userinfo preferences. It is sent with each shelves request, both in the
        // address and in the body.
        token = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Main section selector. Each case calls showMenu before setCurrentItem, so the page set
        // here is the one that stays, and showMenu's own page change is overwritten. For example,
        // for gems showMenu(GEMS) moves to page 7, then this case sets page 19 (the general gem
        // page) and clears the gem row.
        mSearch_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.search_rb_white:
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(0);
                        break;
                    case R.id.search_rb_color:
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(1);
                        break;
                    // The empty-diamond button keeps the loose-diamond layout with no row shown,
                    // but it opens page 11, the second inlay page.
                    case R.id.search_rb_emptyDiamond:
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(11);
                        break;
                    // Row sections go to the row's base page and clear the row's checkboxes, so a
                    // choice from an earlier visit is not shown against the base page.
                    case R.id.search_rb_parcel:
                        showMenu(PARCEL);
                        mSearch_viewPager.setCurrentItem(2);
                        clearCheck(PARCEL0);
                        break;
                    case R.id.search_rb_inlays:
                        showMenu(INLAYS);
                        mSearch_viewPager.setCurrentItem(10);
                        clearCheck(INLAYS0);
                        break;
                    case R.id.search_rb_gems:
                        showMenu(GEMS);
                        mSearch_viewPager.setCurrentItem(19);
                        clearCheck(GEMS0);
                        break;
                    // Jade has no page. This button only shows a notice and leaves the pager where
                    // it was.
                    case R.id.search_rb_jades:
                        showMsg(getString(R.string.waitting));
                        break;
                }
            }
        });
        //统包
        mSearch_rg_parcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.search_rb_parcel_white:
                        mSearch_viewPager.setCurrentItem(3);
                        break;
                    case R.id.search_rb_parcel_fancy:
                        mSearch_viewPager.setCurrentItem(4);
                        break;
                    case R.id.search_rb_parcel_ruby:
                        mSearch_viewPager.setCurrentItem(5);
                        break;
                    case R.id.search_rb_parcel_sapphire:
                        mSearch_viewPager.setCurrentItem(6);
                        break;
                    case R.id.search_rb_parcel_emerald:
                        mSearch_viewPager.setCurrentItem(7);
                        break;
                    case R.id.search_rb_parcel_tanzanite:
                        mSearch_viewPager.setCurrentItem(8);
                        break;
                    case R.id.search_rb_parcel_tourmaline:
                        mSearch_viewPager.setCurrentItem(9);
                        break;
                }
            }
        });
        //统包
        mSearch_cb_parcel_white.setOnClickListener(this);
        mSearch_cb_parcel_fancy.setOnClickListener(this);
        mSearch_cb_parcel_ruby.setOnClickListener(this);
        mSearch_cb_parcel_sapphire.setOnClickListener(this);
        mSearch_cb_parcel_emerald.setOnClickListener(this);
        mSearch_cb_parcel_tanzanite.setOnClickListener(this);
        mSearch_cb_parcel_tourmaline.setOnClickListener(this);
        //彩宝
        mSearch_cb_gems_ruby.setOnClickListener(this);
        mSearch_cb_gems_sapphire.setOnClickListener(this);
        mSearch_cb_gems_emerald.setOnClickListener(this);
        mSearch_cb_gems_tanzanite.setOnClickListener(this);
        mSearch_cb_gems_tourmaline.setOnClickListener(this);
        //成品
        mSearch_cb_inlays_empty.setOnClickListener(this);
        mSearch_cb_inlays_white.setOnClickListener(this);
        mSearch_cb_inlays_fancy.setOnClickListener(this);
        mSearch_cb_inlays_ruby.setOnClickListener(this);
        mSearch_cb_inlays_sapphire.setOnClickListener(this);
        mSearch_cb_inlays_emerald.setOnClickListener(this);
        mSearch_cb_inlays_tanzanite.setOnClickListener(this);
        mSearch_cb_inlays_tourmaline.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first, then the id switch. Each checkbox case passes its code, the
        // page to show when checked, and the row's base page.
        super.onClick(view);
        switch (view.getId()) {
            // Returns to the home activity; FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
            // existing home instance in the task instead of stacking a new one.
            case R.id.header_ll_back:
                Intent intent = new Intent(getContext(), NewHomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.header_ll_img:
                showPop(mHeader_ll_img);
                break;
            //统包
            case R.id.search_cb_parcel_white:
                // Parcel pages 3-9 hold ParcelFragment variants 1-7. Unchecking any of these
                // returns to page 2, variant 0.
                resetSelected(mSearch_cb_parcel_white,PARCEL_WHITE,3,2);
                break;
            case R.id.search_cb_parcel_fancy:
                resetSelected(mSearch_cb_parcel_fancy,PARCEL_FANCY,4,2);
                break;
            case R.id.search_cb_parcel_ruby:
                resetSelected(mSearch_cb_parcel_ruby,PARCEL_RUBY,5,2);
                break;
            case R.id.search_cb_parcel_sapphire:
                resetSelected(mSearch_cb_parcel_sapphire,PARCEL_SAPPHIRE,6,2);
                break;
            case R.id.search_cb_parcel_emerald:
                resetSelected(mSearch_cb_parcel_emerald,PARCEL_EMERALD,7,2);
                break;
            case R.id.search_cb_parcel_tanzanite:
                resetSelected(mSearch_cb_parcel_tanzanite,PARCEL_TANZANITE,8,2);
                break;
            case R.id.search_cb_parcel_tourmaline:
                resetSelected(mSearch_cb_parcel_tourmaline,PARCEL_TOURMALINE,9,2);
                break;
            //成品
            case R.id.search_cb_inlays_empty:
                // Inlay pages 11-18 hold InlaysFragment variants 1-8, and page 10 is the base.
                resetSelected(mSearch_cb_inlays_empty,INLAYS_EMPTY,11,10);
                break;
            case R.id.search_cb_inlays_white:
                resetSelected(mSearch_cb_inlays_white,INLAYS_WHITE,12,10);
                break;
            case R.id.search_cb_inlays_fancy:
                resetSelected(mSearch_cb_inlays_fancy,INLAYS_FANCY,13,10);
                break;
            case R.id.search_cb_inlays_ruby:
                resetSelected(mSearch_cb_inlays_ruby,INLAYS_RUBY,14,10);
                break;
            case R.id.search_cb_inlays_sapphire:
                resetSelected(mSearch_cb_inlays_sapphire,INLAYS_SAPPHIRE,15,10);
                break;
            case R.id.search_cb_inlays_emerald:
                resetSelected(mSearch_cb_inlays_emerald,INLAYS_EMARLD,16,10);
                break;
            case R.id.search_cb_inlays_tanzanite:
                resetSelected(mSearch_cb_inlays_tanzanite,INLAYS_TANZANITE,17,10);
                break;
            case R.id.search_cb_inlays_tourmaline:
                resetSelected(mSearch_cb_inlays_tourmaline,INLAYS_TOURMALINE,18,10);
                break;
            //彩宝
            case R.id.search_cb_gems_ruby:
                // Gem pages follow the pager list order (ruby 20, sapphire 21, emerald 22,
                // tanzanite 23), and page 19 is the base.
                resetSelected(mSearch_cb_gems_ruby,GEMS_RUBY,20,19);
                break;
            case R.id.search_cb_gems_sapphire:
                resetSelected(mSearch_cb_gems_sapphire,GEMS_SAPPHIRE,21,19);
                break;
            case R.id.search_cb_gems_emerald:
                resetSelected(mSearch_cb_gems_emerald,GEMS_EMERALD,22,19);
                break;
            case R.id.search_cb_gems_tanzanite:
                resetSelected(mSearch_cb_gems_tanzanite,GEMS_TANZANITE,23,19);
                break;
            case R.id.search_cb_gems_tourmaline:
                resetSelected(mSearch_cb_gems_tourmaline,GEMS_TOURMALINE,34,19);
                break;

        }
    }

    /**
     * 选项卡点击事件
     */
    private void resetSelected(CheckBox cb, int state, int nexte, int former){
        // The tap has already toggled the box when this runs. If it is now checked, its page is
        // shown and clearCheck unchecks the rest of the row and re-checks this box, which gives a
        // single choice. If it is now unchecked, the pager falls back to the row's base page. For
        // example, tapping parcel ruby on shows page 5 with the other parcel boxes off; tapping it
        // again shows page 2.
        if (cb.isChecked()) {
            mSearch_viewPager.setCurrentItem(nexte);
            clearCheck(state);
        }else {
            mSearch_viewPager.setCurrentItem(former);
        }
    }

    /**
     * 清空checkbox
     */
    private void clearCheck(int id) {
        // Each case first clears the whole row and then re-checks the one box for its code. The
        // order matters, because clearing afterwards would leave nothing checked. Codes ending in
        // 0 only clear the row, and an unknown code does nothing.
        switch (id) {
            case PARCEL_WHITE:
                setCheck_parcel();
                mSearch_cb_parcel_white.setChecked(true);
                break;
            case PARCEL_FANCY:
                setCheck_parcel();
                mSearch_cb_parcel_fancy.setChecked(true);
                break;
            case PARCEL_RUBY:
                setCheck_parcel();
                mSearch_cb_parcel_ruby.setChecked(true);
                break;
            case PARCEL_SAPPHIRE:
                setCheck_parcel();
                mSearch_cb_parcel_sapphire.setChecked(true);
                break;
            case PARCEL_EMERALD:
                setCheck_parcel();
                mSearch_cb_parcel_emerald.setChecked(true);
                break;
            case PARCEL_TANZANITE:
                setCheck_parcel();
                mSearch_cb_parcel_tanzanite.setChecked(true);
                break;
            case PARCEL_TOURMALINE:
                setCheck_parcel();
                mSearch_cb_parcel_tourmaline.setChecked(true);
                break;
            case PARCEL0:
                setCheck_parcel();
                break;          
            case INLAYS_WHITE:
                setCheck_inlays();
                mSearch_cb_inlays_white.setChecked(true);
                break;
            case INLAYS_FANCY:
                setCheck_inlays();
                mSearch_cb_inlays_fancy.setChecked(true);
                break;
            case INLAYS_RUBY:
                setCheck_inlays();
                mSearch_cb_inlays_ruby.setChecked(true);
                break;
            case INLAYS_SAPPHIRE:
                setCheck_inlays();
                mSearch_cb_inlays_sapphire.setChecked(true);
                break;
            case INLAYS_EMARLD:
                setCheck_inlays();
                mSearch_cb_inlays_emerald.setChecked(true);
                break;
            case INLAYS_TANZANITE:
                setCheck_inlays();
                mSearch_cb_inlays_tanzanite.setChecked(true);
                break;
            case INLAYS_TOURMALINE:
                setCheck_inlays();
                mSearch_cb_inlays_tourmaline.setChecked(true);
                break;
            case INLAYS_EMPTY:
                setCheck_inlays();
                mSearch_cb_inlays_empty.setChecked(true);
                break;
            case INLAYS0:
                setCheck_inlays();
                break;
            case GEMS_RUBY:
                setCheck_gems();
                mSearch_cb_gems_ruby.setChecked(true);
                break;
            case GEMS_SAPPHIRE:
                setCheck_gems();
                mSearch_cb_gems_sapphire.setChecked(true);
                break;
            case GEMS_TANZANITE:
                setCheck_gems();
                mSearch_cb_gems_tanzanite.setChecked(true);
                break;
            case GEMS_EMERALD:
                setCheck_gems();
                mSearch_cb_gems_emerald.setChecked(true);
                break;
            case GEMS_TOURMALINE:
                setCheck_gems();
                mSearch_cb_gems_tourmaline.setChecked(true);
                break;
            case GEMS0:
                setCheck_gems();
                break;
        }

    }

    /**
     * 统包选项卡全部清空
     */
    private void setCheck_parcel() {
        // Unchecks all seven parcel boxes; it runs before one is re-checked, so the row holds at
        // most one checked box.
        mSearch_cb_parcel_white.setChecked(false);
        mSearch_cb_parcel_fancy.setChecked(false);
        mSearch_cb_parcel_ruby.setChecked(false);
        mSearch_cb_parcel_sapphire.setChecked(false);
        mSearch_cb_parcel_emerald.setChecked(false);
        mSearch_cb_parcel_tanzanite.setChecked(false);
        mSearch_cb_parcel_tourmaline.setChecked(false);
    }

    /**
     * 彩宝选项卡全部清空
     */
    private void setCheck_gems() {
        // This also clears the "other" gem box, which none of the clearCheck cases re-checks.
        mSearch_cb_gems_ruby.setChecked(false);
        mSearch_cb_gems_sapphire.setChecked(false);
        mSearch_cb_gems_emerald.setChecked(false);
        mSearch_cb_gems_tanzanite.setChecked(false);
        mSearch_cb_gems_tourmaline.setChecked(false);
        mSearch_cb_gems_other.setChecked(false);
    }

    /**
     * 成品选项卡全部清空
     */
    private void setCheck_inlays() {
        // Clears all eight inlay boxes, the empty one included.
        mSearch_cb_inlays_empty.setChecked(false);
        mSearch_cb_inlays_white.setChecked(false);
        mSearch_cb_inlays_fancy.setChecked(false);
        mSearch_cb_inlays_ruby.setChecked(false);
        mSearch_cb_inlays_sapphire.setChecked(false);
        mSearch_cb_inlays_emerald.setChecked(false);
        mSearch_cb_inlays_tanzanite.setChecked(false);
        mSearch_cb_inlays_tourmaline.setChecked(false);
    }

    /**
     * 显示选项卡根据type
     */
    private void showMenu(int type) {
        // Shows at most one row container and hides the others. For row sections it also moves the
        // pager to page 2, 4 or 7, but the radio listener sets the final page right after. PARCEL
        // also checks the first parcel radio button. An unknown type changes nothing.
        switch (type) {
            case LOOSEDIAMOMD:
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case PARCEL:
                mSearch_viewPager.setCurrentItem(2);
                mSearch_rb_parcel_white.setChecked(true);
                mSearch_ll_parcel.setVisibility(View.VISIBLE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case INLAYS:
                mSearch_viewPager.setCurrentItem(4);
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.VISIBLE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case GEMS:
                mSearch_viewPager.setCurrentItem(7);
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 显示二级菜单平移3种
     */
    private void showPop(View view) {
        // Builds a new header menu on each call. focusable is true so the menu takes input while
        // shown, and the touch interceptor returns false so touches are handled normally.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_kucunguanli, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_menu));
        LinearLayout ll_add = (LinearLayout) contentView.findViewById(R.id.ll_add);
        LinearLayout ll_batch_add = (LinearLayout) contentView.findViewById(R.id.ll_batch_add);
        LinearLayout ll_isOnShelves = (LinearLayout) contentView.findViewById(R.id.ll_isOnShelves);
        // Dismissing this menu runs its dismiss listener, which resets alpha to 1f. Applying ALPHA
        // after the dismiss keeps the window dimmed under the add menu; in the reverse order the
        // dimming would be undone at once.
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMenu(mHeader_txt_title);
                mPopupWindow.dismiss();
                setBackgroundAlpha(ALPHA);
            }
        });
        // Batch add closes the menu and only shows a notice, whose confirm button sets alpha to
        // 1f.
        ll_batch_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                new AlertDialog(mContext).builder()
                        .setTitle(getString(R.string.prompt))
                        .setMsg(getString(R.string.upload_bulky_tips))
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackgroundAlpha(1f);
                            }
                        })
                        .show();
            }
        });
        // Same order as the add entry: close this menu first, then dim the window for the shelves
        // popup.
        ll_isOnShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditMenu(mHeader_txt_title);
                mPopupWindow.dismiss();
                setBackgroundAlpha(ALPHA);
            }
        });

        // The dismiss listener is attached after the menu is shown, but still before any entry
        // above can be tapped.
        mPopupWindow.showAsDropDown(view);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Opens the shelves popup, half the screen high, below the title. Only the loose-diamond main
     * type is enabled. Choosing white or colour sets isFancy and url, and the two buttons send the
     * same body through setShelves with POST or DELETE.
     */
    private void showEditMenu(View view) {
        // The fresh popup shows "All" checked, so no kind is carried over from the last opening.
        isFancy = null;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_isonshelves, null);
        mSetShelvesPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                height/2, true);
        mSetShelvesPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mSetShelvesPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        mSetShelvesPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_btn_bg));
        mSetShelvesPopupWindow.showAsDropDown(view);
        RadioGroup rg_case = (RadioGroup) contentView.findViewById(R.id.rg_setShelves);
        RadioGroup rg_type = (RadioGroup) contentView.findViewById(R.id.rg_mainType);
        RadioButton rb_looseDiamond = (RadioButton) contentView.findViewById(R.id.rb_looseDiamond);
        RadioButton rb_parcel = (RadioButton) contentView.findViewById(R.id.rb_parcel);
        RadioButton rb_inlays = (RadioButton) contentView.findViewById(R.id.rb_inlays);
        RadioButton rb_others = (RadioButton) contentView.findViewById(R.id.rb_others);
        RadioButton rb_white = (RadioButton) contentView.findViewById(R.id.rb_white);
        RadioButton rb_color = (RadioButton) contentView.findViewById(R.id.rb_color);
        RadioButton rb_other = (RadioButton) contentView.findViewById(R.id.rb_other);
        Button btn_Online = (Button) contentView.findViewById(R.id.btn_onShelves);
        Button btn_offOnline = (Button) contentView.findViewById(R.id.btn_offShelves);
        // Loose diamond starts checked and the other main types are disabled, so none of them can
        // be chosen from this popup.
        rb_looseDiamond.setChecked(true);
        rb_parcel.setEnabled(false);
        rb_inlays.setEnabled(false);
        rb_others.setEnabled(false);

        // A click on loose diamond resets the kind to All and switches headUrl to the
        // language-prefixed stocks/shelves/ path. headUrl stays changed for later openings.
        rb_looseDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_other.setChecked(true);
                isFancy  =null;
                headUrl = Constants.getLanguage()+"stocks/shelves/";
            }
        });
        // The white and colour cases build url from headUrl as it is at that moment; for example,
        // headUrl H and token T give H?IsFancy=1&token=T for colour. The All case only clears
        // isFancy, and the buttons rebuild url in that case.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_other:
                        isFancy = null;
                        break;
                    case R.id.rb_white:
                        url = headUrl + "?IsFancy=0" + "&" + "token=" + token;
                        isFancy = "0";
                        break;
                    case R.id.rb_color:
                        url = headUrl + "?IsFancy=1" + "&" + "token=" + token;
                        isFancy = "1";
                        break;
                }
            }
        });
        // On shelves is a POST.
        btn_Online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSetShelvesPopupWindow.dismiss();
                // With colour chosen the body becomes {token: T, IsFancy: "1"} and url stays as
                // the type listener built it; with All the body is just {token: T}.
                Map<String,Object> params = new HashMap<>();
                params.put("token",token);
                // isFancy is cleared when the popup opens and when "All" is picked, so only a
                // white or colour choice in this opening applies. Without one the address carries
                // only the token.
                if(isFancy!=null){
                    params.put("IsFancy",isFancy);
                }else {
                    url = headUrl+"?" +"token="+token;
                }
                // The dialog goes up before the request so it covers the wait; both reply
                // callbacks close it.
                loadingDialog.show();
                setShelves(url,Request.Method.POST,params);
            }
        });
        // Off shelves is a DELETE; the body is built exactly as for on-shelves.
        btn_offOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSetShelvesPopupWindow.dismiss();
                Map<String,Object> params = new HashMap<>();
                params.put("token",token);
                if(isFancy!=null){
                    params.put("IsFancy",isFancy);
                }else {
                    url = headUrl+"?" +"token="+token;
                }
                loadingDialog.show();
                setShelves(url,Request.Method.DELETE,params);
            }
        });
        // Restores full opacity however the popup closes, including when a button dismisses it.
        mSetShelvesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * method is the Volley method; the reply comes back to onResponse or onFailure on mSelf.
     */
    private void setShelves(String url, final int method,  Map<String,Object> params) {
        // The params map is passed in both map positions of the call. The fixed tag comes back in
        // the callbacks, which do not check it.
        VolleyUtils.volleyRequest(getContext(), url, params, params, method, 2829, mSelf);
    }

    @Override
    public void onResponse(String url, int tag, String data) {
        // Guarded so a reply still gets handled if the dialog was never built.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        // The reply body is parsed as JSON into result and msg. A body that is not valid JSON
        // makes Gson throw here, after the dialog is already closed.
        SimpleResultBean simpleResultBean = new Gson().fromJson(data, SimpleResultBean.class);
        // Success shows a fixed message; failure shows the server's own msg text.
        if(simpleResultBean.result){
            showMsg(getString(R.string.httpSuccess));
        }else{
            showMsg(simpleResultBean.msg);
        }
    }

    @Override
    public void onFailure(String url, int tag, String data) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        // data is shown as it arrives, so the user sees whatever error text the request layer
        // passed back.
        showMsg(data);
    }

    /**
     * Opens the add menu: a category radio list beside a grid of kinds. Picking a category refills
     * the grid, and tapping a grid cell closes the popup and starts the matching add screen at
     * once.
     */
    private void showAddMenu(View view) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_add_diamond, null);
        mAddPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                height/2, true);
        mAddPopupWindow.setTouchable(true); //设置PopupWindow可触摸
        mAddPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        mAddPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_btn_bg));
        RadioGroup rg_left = (RadioGroup) contentView.findViewById(R.id.rg_addMenu);
        RadioButton rb_looseDiamond = (RadioButton) contentView.findViewById(R.id.rb_looseDiamond);
        Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        MyGridView gridView = (MyGridView)contentView.findViewById(R.id.gridView_add);
        // A new list and adapter are made for each opening. The starting state is loose diamond
        // (type 1) with two kinds, matching the pre-checked button.
        typeList = new ArrayList<>();
        rb_looseDiamond.setChecked(true);
        lastMainType = 1;
        typeList.add(getString(R.string.WhiteDiamond));
        typeList.add(getString(R.string.ColorDiamond));
        gv_adapter = new GridViewAdapter(mContext,typeList,R.layout.item_add,"2");
        gridView.setAdapter(gv_adapter);
        // Every category resets the pending intent, so confirm cannot launch a screen chosen under
        // another category, and then swaps the grid contents in place.
        rg_left.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rb_looseDiamond:
                        intent = null;
                        lastMainType = 1;
                        typeList.clear();
                        typeList.add(getString(R.string.whiteDiamond));
                        typeList.add(getString(R.string.colorDiamond));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_parcel:
                        intent = null;
                        lastMainType = 2;
                        typeList.clear();
                        typeList.add(getString(R.string.whiteDiamond));
                        typeList.add(getString(R.string.colorDiamond));
                        typeList.add(getString(R.string.ruby));
                        typeList.add(getString(R.string.sapphire));
                        typeList.add(getString(R.string.emerald));
                        typeList.add(getString(R.string.gems_Tanzanite));
                        typeList.add(getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_emptyDiamond:
                        intent = null;
                        lastMainType = 6;
                        typeList.clear();
                        typeList.add(getString(R.string.emptyDiamond));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_inlays:
                        intent = null;
                        lastMainType = 3;
                        typeList.clear();
                        typeList.add(getString(R.string.whiteDiamond));
                        typeList.add(getString(R.string.colorDiamond));
                        typeList.add(getString(R.string.ruby));
                        typeList.add(getString(R.string.sapphire));
                        typeList.add(getString(R.string.emerald));
                        typeList.add(getString(R.string.gems_Tanzanite));
                        typeList.add(getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_gems:
                        intent = null;
                        lastMainType = 4;
                        typeList.clear();
                        typeList.add(getString(R.string.gems_Ruby));
                        typeList.add(getString(R.string.gems_Sapphire));
                        typeList.add(getString(R.string.gems_Emerald));
                        typeList.add(getString(R.string.gems_Tanzanite));
                        typeList.add(getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_jade:
                        intent = null;
                        lastMainType = 5;
                        typeList.clear();
                        typeList.add(getString(R.string.jade_jade));
                        typeList.add(getString(R.string.jade_stone));
                        gv_adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // position is the cell index in typeList and is read together with lastMainType. For
        // example, type 4 (gems) at position 2 opens WebActivity at GEMS_ADD?category=3 with
        // add_goods_type 2. A pair with no branch shows the waiting notice and returns without
        // starting anything, and the popup is already dismissed by then.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAddPopupWindow.dismiss();
                switch(position){
                    case 0:
                        // Loose diamonds open the native add screen, told white or colour by the
                        // tag extra 3000 or 4000. The other types open WebActivity with a URL and
                        // a title, plus an add_goods_type for empty mounts, inlays and gems.
                        if(lastMainType == 1){
                            intent = new Intent(getContext(), AddPersonal_DiamondActivity.class);
                            intent.putExtra("tag", 3000);
                        }else if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            // Parcel web pages take category = position + 1; for example, position
                            // 0 gives category=1 and position 6 gives category=7.
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=1");
                            intent.putExtra("web_title", "新增统包-白钻");
                        }else if(lastMainType ==6){
                            // Empty mounts are handled only at position 0, the single cell of that
                            // list.
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_EMPTY_ADD);
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增空托");
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            // For positions 0-6, inlay web pages take category = position + 2 and
                            // add_goods_type = position + 1, so position 0 gives category=2 with
                            // type 1.
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=2");
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增成品-白钻");
                        }else if(lastMainType ==4){
                            intent = new Intent(getContext(), WebActivity.class);
                            // Gem web pages take category = position + 1 and add_goods_type =
                            // position; for example, position 0 gives category=1 with type 0.
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD+"?category=1");
                            intent.putExtra("add_goods_type", 0);
                            intent.putExtra("web_title", "新增彩宝-红宝");
                        }else if(lastMainType ==5){
                            intent = new Intent(getContext(), WebActivity.class);
                            // Jade has a screen only at position 0, so its second cell falls
                            // through to the waiting notice.
                            intent.putExtra("web_url", HttpUrl.ADD_JADE+"?category=1");
                            intent.putExtra("web_title", "新增翡翠-翡翠");
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(intent);
                        break;
                    case 1:
                        if(lastMainType == 1){
                            intent = new Intent(getContext(), AddPersonal_DiamondActivity.class);
                            intent.putExtra("tag", 4000);
                        }else if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=2");
                            intent.putExtra("web_title", "新增统包-彩钻");
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=3");
                            intent.putExtra("add_goods_type", 2);
                            intent.putExtra("web_title", "新增成品-彩钻");
                        }else if(lastMainType ==4){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD+"?category=2");
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增彩宝-蓝宝");
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(intent);
                        break;
                    case 2:
                        if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=3");
                            intent.putExtra("web_title", "新增统包-红宝");
                            // From here on each branch starts its own activity before break, with
                            // the same effect as the shared startActivity in the first two cases.
                            startActivity(intent);
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=4");
                            intent.putExtra("add_goods_type", 3);
                            intent.putExtra("web_title", "新增成品-红钻");
                            startActivity(intent);
                        }else if(lastMainType ==4){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD+"?category=3");
                            intent.putExtra("add_goods_type", 2);
                            intent.putExtra("web_title", "新增彩宝-祖母绿");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 3:
                        if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=4");
                            intent.putExtra("web_title", "新增统包-蓝宝");
                            startActivity(intent);
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=5");
                            intent.putExtra("add_goods_type", 4);
                            intent.putExtra("web_title", "新增成品-蓝宝");
                            startActivity(intent);
                        }else if(lastMainType ==4){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD+"?category=4");
                            intent.putExtra("add_goods_type", 3);
                            intent.putExtra("web_title", "新增彩宝-坦桑");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 4:
                        if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=5");
                            intent.putExtra("web_title", "新增统包-祖母绿");
                            startActivity(intent);
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=6");
                            intent.putExtra("add_goods_type", 5);
                            intent.putExtra("web_title", "新增成品-祖母绿");
                            startActivity(intent);
                        }else if(lastMainType ==4){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD+"?category=5");
                            intent.putExtra("add_goods_type", 4);
                            intent.putExtra("web_title", "新增彩宝-碧玺");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 5:
                        if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=6");
                            intent.putExtra("web_title", "新增统包-坦桑");
                            startActivity(intent);
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=7");
                            intent.putExtra("add_goods_type", 6);
                            intent.putExtra("web_title", "新增成品-坦桑");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 6:
                        if(lastMainType ==2){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB+"?category=7");
                            intent.putExtra("web_title", "新增统包-碧玺");
                            startActivity(intent);
                        }else if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=8");
                            intent.putExtra("add_goods_type", 7);
                            intent.putExtra("web_title", "新增成品-碧玺");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 7:
                        // Position 7 is handled only for inlays; any other type gets the waiting
                        // notice.
                        if(lastMainType ==3){
                            intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD+"?category=8");
                            intent.putExtra("add_goods_type", 8);
                            intent.putExtra("web_title", "新增成品-碧玺");
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
            }
        });
        // Cancel only closes the popup; its dismiss listener restores the alpha.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAddPopupWindow != null){
                    mAddPopupWindow.dismiss();
                }
            }
        });

        // Confirm launches only a pending intent and then clears it, so a second tap cannot launch
        // it again. With nothing pending it shows a prompt instead.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(intent != null){
                    startActivity(intent);
                    intent = null;
                    mAddPopupWindow.dismiss();
                }else{
                    Toast.makeText(getContext(), "请选择新增类型", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shown below the title view passed in; the dismiss listener set right after resets alpha
        // to 1f.
        mAddPopupWindow.showAsDropDown(view);
        mAddPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, not only this fragment, through mContext's
        // window attributes. Callers pass ALPHA (0.6f) to dim and 1f to restore. The attributes
        // are read, changed and written back because the window applies a change only on
        // setAttributes.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
}
