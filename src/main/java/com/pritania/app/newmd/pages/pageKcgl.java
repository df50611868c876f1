/*
 * Builds a local-inventory page from one inflated layout. A top radio row and three checkbox rows
 * (parcel, inlays, gems) steer a 25-page NoScrollViewPager, and a header menu opens popups for
 * adding goods and for putting stock on or off the shelves. initview inflates the layout, binds
 * the views, fills the pager and sets the start state, and calls initEvents last, so the setup's
 * own check changes reach no listener. Radio changes run through showMenu to choose which checkbox
 * row is visible, and checkbox clicks run through resetSelected and clearCheck, which keep at most
 * one box per row checked. The popups share the fields intent, lastMainType, typeList, url,
 * headUrl and isFancy with their listeners. Shelf requests come back through onResponse or
 * onFailure.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.AddPersonal_DiamondActivity;
import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;
import com.pritania.app.adapter.GridViewAdapter;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.fragment.ColorDiamondFragment;
import com.pritania.app.fragment.ColorDiamondFragment_2;
import com.pritania.app.fragment.WhiteDiamondFragment;
import com.pritania.app.fragment.WhiteDiamondFragment_2;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pages.BasePage;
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

public class pageKcgl extends BasePage implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {
    /**
     * The mHeader_* and mSearch_* fields are package-visible and never assigned in this class,
     * because pageKcgl$$ViewInjector writes them directly during ButterKnife.inject. They stay
     * null until initview has made that call.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ImageView mHeader_iv_img;
    LinearLayout mHeader_ll_img;
    RadioGroup mSearch_rg;
    RadioButton mSearch_rb_white;
    RadioButton mSearch_rb_parcel_white;
    RadioGroup mSearch_rg_parcel;
    CheckBox mSearch_cb_parcel_white;
    CheckBox mSearch_cb_parcel_fancy;
    CheckBox mSearch_cb_parcel_ruby;
    CheckBox mSearch_cb_parcel_sapphire;
    CheckBox mSearch_cb_parcel_emerald;
    CheckBox mSearch_cb_parcel_tanzanite;
    CheckBox mSearch_cb_parcel_tourmaline;
    CheckBox mSearch_cb_inlays_empty;
    CheckBox mSearch_cb_inlays_white;
    CheckBox mSearch_cb_inlays_fancy;
    CheckBox mSearch_cb_inlays_ruby;
    CheckBox mSearch_cb_inlays_sapphire;
    CheckBox mSearch_cb_inlays_emerald;
    CheckBox mSearch_cb_inlays_tanzanite;
    CheckBox mSearch_cb_inlays_tourmaline;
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
    private View mContentView;
    private FragmentAdapter mAdapter;
    /**
     * Every opening builds a new popup, and the field keeps the latest one so that its own item
     * listeners can dismiss it.
     */
    private PopupWindow mPopupWindow, mAddPopupWindow;
    private TabLayout mTlTitle;
    /**
     * Host fragment from the two-argument constructor, and null with the one-argument one.
     * initview uses it to pick which fragment manager owns the pager pages.
     */
    private Fragment fragment;
    /**
     * Menu codes for showMenu. They only need to differ from each other, and they are never passed
     * to clearCheck.
     */
    private static final int LOOSEDIAMOMD = 0;
    private static final int PARCEL = 1;
    private static final int INLAYS = 2;
    private static final int GEMS = 3;
    /**
     * Codes for clearCheck. All PARCEL_*, INLAYS_* and GEMS_* values and the PARCEL0, GEMS0 and
     * INLAYS0 codes share one switch, so each must differ from every other. The values are not
     * pager positions; resetSelected receives the positions separately.
     */
    private static final int PARCEL_WHITE = 123;
    private static final int PARCEL_FANCY = 124;
    private static final int PARCEL_RUBY = 125;
    private static final int PARCEL_SAPPHIRE = 126;
    private static final int PARCEL_EMERALD = 127;
    private static final int PARCEL_TANZANITE = 128;
    private static final int PARCEL_TOURMALINE = 129;
    private static final int INLAYS_EMPTY = 11;
    private static final int INLAYS_WHITE = 22;
    private static final int INLAYS_FANCY = 33;
    private static final int INLAYS_RUBY = 44;
    private static final int INLAYS_SAPPHIRE = 55;
    private static final int INLAYS_EMARLD = 66;
    private static final int INLAYS_TANZANITE = 77;
    private static final int INLAYS_TOURMALINE = 88;
    /**
     * GEMS_* reuse 0 to 4. That does not clash with the showMenu codes, because clearCheck never
     * receives those.
     */
    private static final int GEMS_RUBY = 0;
    private static final int GEMS_SAPPHIRE = 1;
    private static final int GEMS_TANZANITE = 2;
    private static final int GEMS_EMERALD = 3;
    private static final int GEMS_TOURMALINE = 4;
    /**
     * Intent last built in the add popup. Choosing a main type sets it to null, and the confirm
     * button starts it and then sets it to null.
     */
    private Intent intent;
    private GridViewAdapter gv_adapter;
    /**
     * Labels that gv_adapter shows. The add popup's radio listener clears and refills this same
     * list.
     */
    private List<String> typeList;
    /**
     * Main type chosen in the add popup. The grid click handler reads it together with the tapped
     * position to choose the screen to open.
     */
    private int lastMainType;
    /**
     * Window opacity set while a popup opened from the header menu is shown.
     * setBackgroundAlpha(1.0f) brings it back to fully opaque.
     */
    private static final float ALPHA = 0.6f;
    /**
     * Screen size in pixels, read in initview. height / 2 sets the height of the add and shelves
     * popups. width holds the screen width less 60, so a 1080-pixel-wide display gives 1020.
     */
    private int width, height;
    private AlertLoadingDialog loadingDialog;
    /**
     * Read once in initview from the userinfo preferences, so a token stored later is not seen by
     * this page.
     */
    private String token;
    /**
     * Address for the shelves request. It is set when white or colour is chosen, or rebuilt from
     * headUrl and token when a shelves button is pressed with isFancy null.
     */
    private String url;
    private PopupWindow mSetShelvesPopupWindow;
    /**
     * Holds "1", "0" or null, and null means no IsFancy value is put in the request body.
     */
    private String isFancy; //是否是彩钻
    /**
     * 是否是线上买家搜索
     */
    private boolean isOnlineSearch = false;
    /**
     * Row reset codes for clearCheck. Each one unchecks a whole row without checking any box.
     */
    private static final int PARCEL0 = 122;
    private static final int GEMS0 = 5;
    private static final int INLAYS0 = 10;
    /**
     * Base of url. It starts as HttpUrl.SET_SHELVES and becomes the language-prefixed
     * stocks/shelves/ path once the loose-diamond button in the shelves popup is tapped. Nothing
     * sets it back, so later openings keep that path.
     */
    private String headUrl = HttpUrl.SET_SHELVES;
    private LinearLayout topView;

    /**
     * initview runs here after the field initializers, so isOnlineSearch and headUrl already hold
     * their starting values when the pages are built.
     */
    public pageKcgl(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        initview(R.layout.fragment_search);
    }

    /**
     * Without a host fragment, mContext must be a FragmentActivity, because initview casts it to
     * get the support fragment manager.
     */
    public pageKcgl(Context context) {
        super(context);
        initview(R.layout.fragment_search);
    }

    //加载菜单布局
    @Override
    public void initview(int rid) {
        // Runs in a fixed order: inflate, bind, fill the pager, set the start state, and attach
        // listeners last in initEvents. That order is why showMenu and setChecked below run
        // without triggering the radio listeners. mContext must be an Activity, because it is cast
        // to read the display metrics.
        mView = View.inflate(mContext, rid, null);
        topView = ((LinearLayout) mView.findViewById(R.id.title));
        // Fills every mHeader_* and mSearch_* field. Each line below that touches one of them
        // relies on this call coming after the inflate.
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);//隐藏上部滑动菜单
        mTlTitle = (TabLayout) mView.findViewById(R.id.tl_title);
        mTlTitle.setVisibility(View.GONE);//隐藏TabLayout
        List<Fragment> list = new ArrayList<>();

        // isOnlineSearch is private and is only ever assigned false, in its initializer. So the
        // else branch always runs here, and every factory call below receives false.
        if (isOnlineSearch) {
            list.add(new WhiteDiamondFragment());
            list.add(new ColorDiamondFragment());
        } else {

            WhiteDiamondFragment_2 whiteDiamondFragment = new WhiteDiamondFragment_2();
            ColorDiamondFragment_2 colorDiamondFragment = new ColorDiamondFragment_2();

            list.add(whiteDiamondFragment);
            list.add(colorDiamondFragment);
        }

        // This add order fixes the pager positions that the listeners hard-code. Position 0 is
        // white and 1 is colour. Positions 2 to 9 are the eight parcel pages, with 2 shown when no
        // parcel box is checked. Inserting or removing a page shifts every later position.
        list.add(ParcelFragment.newInstance(isOnlineSearch, 0));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 1));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 2));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 3));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 4));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 5));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 6));
        list.add(ParcelFragment.newInstance(isOnlineSearch, 7));

        // Inlays pages take positions 10 to 18. Position 10 is the row's fallback page, and 11 is
        // also opened by the search_rb_emptyDiamond radio.
        list.add(InlaysFragment.newInstance(isOnlineSearch, 0));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 1));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 2));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 3));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 4));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 5));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 6));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 7));
        list.add(InlaysFragment.newInstance(isOnlineSearch, 8));

        // Gems pages take positions 19 to 24, with 19 as the row's fallback page.
        list.add(GemsFragment.newInstance(isOnlineSearch));
        list.add(GemsFragment_Ruby.newInstance(isOnlineSearch));
        list.add(GemsFragment_Sapphire.newInstance(isOnlineSearch));
        list.add(GemsFragment_Emerald.newInstance(isOnlineSearch));
        list.add(GemsFragment_Tanzanite.newInstance(isOnlineSearch));
        list.add(GemsFragment_Tourmaline.newInstance(isOnlineSearch));

        // The host fragment's child fragment manager owns the pages; without one (the one-argument
        // constructor) the activity's does.
        mAdapter = new FragmentAdapter(fragment != null ? fragment.getChildFragmentManager() : ((FragmentActivity) mContext).getSupportFragmentManager(), list);
        mSearch_viewPager.setAdapter(mAdapter);
        // Hides all three checkbox rows. The pager starts at position 0, which matches the
        // white-diamond radio checked on the next line.
        showMenu(LOOSEDIAMOMD);
        mSearch_rb_white.setChecked(true);
        //头布局
        mHeader_ll_back.setVisibility(View.GONE);
        mHeader_txt_title.setText(mContext.getString(R.string.localInventory));
        mHeader_iv_img.setImageResource(R.drawable.more_);
        mHeader_ll_img.setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Example: a 1080-pixel-wide screen leaves width at 1020.
        width = width - 60;
        height = dm.heightPixels;
        loadingDialog = new AlertLoadingDialog(mContext);
        // The dialog is built as not cancelable. onResponse and onFailure are where it is
        // dismissed after a shelves request.
        loadingDialog.builder().setCancelable(false);
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        initEvents();
    }

    /**
     * Connects both radio groups to pager positions, and sends clicks on every checkbox except
     * mSearch_cb_gems_other to onClick. It is called once, from the end of initview.
     */
    protected void initEvents() {
        //单排菜单选择事件
        mSearch_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case calls showMenu first and sets the page second, so this setCurrentItem
                // is the last move and decides the page. For example, on parcel, showMenu moves to
                // 2 and checks the parcel white radio. That can fire the parcel group's listener
                // and move to 3, and then this case moves back to 2.
                switch (checkedId) {
                    case R.id.search_rb_white://白钻
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(0);
                        break;
                    case R.id.search_rb_color://彩钻
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(1);
                        break;
                    case R.id.search_rb_parcel://统包
                        showMenu(PARCEL);//显示子菜单
                        mSearch_viewPager.setCurrentItem(2);
                        clearCheck(PARCEL0);//子菜单默认为未选中状态
                        break;
                    case R.id.search_rb_inlays://成品
                        showMenu(INLAYS);
                        mSearch_viewPager.setCurrentItem(10);
                        clearCheck(INLAYS0);
                        break;
                    case R.id.search_rb_gems://彩宝
                        showMenu(GEMS);
                        mSearch_viewPager.setCurrentItem(19);
                        clearCheck(GEMS0);
                        break;
                    // Only a message is shown. The pager, the rows and the page stay as they were,
                    // although the jades radio is now the checked one.
                    case R.id.search_rb_jades://翡翠
                        showMsg(mContext.getString(R.string.waitting));
                        break;
                    // Hides all rows through LOOSEDIAMOMD and opens position 11, the same page the
                    // inlays empty box opens.
                    case R.id.search_rb_emptyDiamond://空托
                        showMenu(LOOSEDIAMOMD);
                        mSearch_viewPager.setCurrentItem(11);
                        break;
                }
            }
        });
        mSearch_rg_parcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Positions 3 to 9 are the parcel fragments created with arguments 1 to 7, in that
                // order.
                switch (checkedId) {
                    case R.id.search_rb_parcel_white://白钻
                        mSearch_viewPager.setCurrentItem(3);
                        break;
                    case R.id.search_rb_parcel_fancy://彩钻
                        mSearch_viewPager.setCurrentItem(4);
                        break;
                    case R.id.search_rb_parcel_ruby://红宝
                        mSearch_viewPager.setCurrentItem(5);
                        break;
                    case R.id.search_rb_parcel_sapphire://蓝宝
                        mSearch_viewPager.setCurrentItem(6);
                        break;
                    case R.id.search_rb_parcel_emerald://祖母绿
                        mSearch_viewPager.setCurrentItem(7);
                        break;
                    case R.id.search_rb_parcel_tanzanite://坦桑石
                        mSearch_viewPager.setCurrentItem(8);
                        break;
                    case R.id.search_rb_parcel_tourmaline://碧玺
                        mSearch_viewPager.setCurrentItem(9);
                        break;
                }
            }
        });
        //复选框点击事件
        mSearch_cb_parcel_white.setOnClickListener(this);
        mSearch_cb_parcel_fancy.setOnClickListener(this);
        mSearch_cb_parcel_ruby.setOnClickListener(this);
        mSearch_cb_parcel_sapphire.setOnClickListener(this);
        mSearch_cb_parcel_emerald.setOnClickListener(this);
        mSearch_cb_parcel_tanzanite.setOnClickListener(this);
        mSearch_cb_parcel_tourmaline.setOnClickListener(this);

        mSearch_cb_gems_ruby.setOnClickListener(this);
        mSearch_cb_gems_sapphire.setOnClickListener(this);
        mSearch_cb_gems_emerald.setOnClickListener(this);
        mSearch_cb_gems_tanzanite.setOnClickListener(this);
        mSearch_cb_gems_tourmaline.setOnClickListener(this);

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
    public void onClick(View v) {
        // Each checkbox case passes resetSelected four things: the box, its clearCheck code, its
        // own page and its row's fallback page (2 for parcel, 10 for inlays, 19 for gems). A
        // CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state when this runs.
        switch (v.getId()) {
            case R.id.search_cb_parcel_white://白钻
                resetSelected(mSearch_cb_parcel_white, PARCEL_WHITE, 3, 2);
                break;
            case R.id.search_cb_parcel_fancy://彩钻
                resetSelected(mSearch_cb_parcel_fancy, PARCEL_FANCY, 4, 2);
                break;
            case R.id.search_cb_parcel_ruby://红宝
                resetSelected(mSearch_cb_parcel_ruby, PARCEL_RUBY, 5, 2);
                break;
            case R.id.search_cb_parcel_sapphire://蓝宝
                resetSelected(mSearch_cb_parcel_sapphire, PARCEL_SAPPHIRE, 6, 2);
                break;
            case R.id.search_cb_parcel_emerald://祖母绿
                resetSelected(mSearch_cb_parcel_emerald, PARCEL_EMERALD, 7, 2);
                break;
            case R.id.search_cb_parcel_tanzanite://坦桑石
                resetSelected(mSearch_cb_parcel_tanzanite, PARCEL_TANZANITE, 8, 2);
                break;
            case R.id.search_cb_parcel_tourmaline://碧玺
                resetSelected(mSearch_cb_parcel_tourmaline, PARCEL_TOURMALINE, 9, 2);
                break;
            case R.id.search_cb_gems_ruby://红宝
                resetSelected(mSearch_cb_gems_ruby, GEMS_RUBY, 20, 19);
                break;
            case R.id.search_cb_gems_sapphire://蓝宝
                resetSelected(mSearch_cb_gems_sapphire, GEMS_SAPPHIRE, 21, 19);
                break;
            case R.id.search_cb_gems_emerald://祖母绿
                resetSelected(mSearch_cb_gems_emerald, GEMS_EMERALD, 22, 19);
                break;
            case R.id.search_cb_gems_tanzanite://坦桑石
                resetSelected(mSearch_cb_gems_tanzanite, GEMS_TANZANITE, 23, 19);
                break;
            case R.id.search_cb_gems_tourmaline://碧玺
                resetSelected(mSearch_cb_gems_tourmaline, GEMS_TOURMALINE, 34, 19);
                break;
            case R.id.search_cb_inlays_empty://空托
                resetSelected(mSearch_cb_inlays_empty, INLAYS_EMPTY, 11, 10);
                break;

            case R.id.search_cb_inlays_white://白钻
                resetSelected(mSearch_cb_inlays_white, INLAYS_WHITE, 12, 10);
                break;
            case R.id.search_cb_inlays_fancy://彩钻
                resetSelected(mSearch_cb_inlays_fancy, INLAYS_FANCY, 13, 10);
                break;
            case R.id.search_cb_inlays_ruby://红宝
                resetSelected(mSearch_cb_inlays_ruby, INLAYS_RUBY, 14, 10);
                break;
            case R.id.search_cb_inlays_sapphire://蓝宝
                resetSelected(mSearch_cb_inlays_sapphire, INLAYS_SAPPHIRE, 15, 10);
                break;
            case R.id.search_cb_inlays_emerald://祖母绿
                resetSelected(mSearch_cb_inlays_emerald, INLAYS_EMARLD, 16, 10);
                break;
            case R.id.search_cb_inlays_tanzanite://坦桑石
                resetSelected(mSearch_cb_inlays_tanzanite, INLAYS_TANZANITE, 17, 10);
                break;
            case R.id.search_cb_inlays_tourmaline://碧玺
                resetSelected(mSearch_cb_inlays_tourmaline, INLAYS_TOURMALINE, 18, 10);
                break;
            // Opens the header menu anchored under the image area.
            case R.id.header_ll_img:
                showPop(mHeader_ll_img);
                break;
        }
    }

    /**
     * 初始化复选框状态，并跳转Fragment页面
     *
     * @param mSearch_cb 被点击的复选框
     * @param type       勾选状态类型
     * @param pos        选中时对应Fragment位置
     * @param type_c     未选中时对应Fragment位置
     */
    private void resetSelected(CheckBox mSearch_cb, int type, int pos, int type_c) {
        // Example: the parcel ruby box is unchecked and the user taps it. It is now checked, so
        // the pager goes to 5, and clearCheck(PARCEL_RUBY) unchecks the whole row and checks ruby
        // again. Tapping it once more leaves it unchecked, and the pager returns to 2. The page is
        // changed before the row is reset.
        if (mSearch_cb.isChecked()) {
            mSearch_viewPager.setCurrentItem(pos);
            clearCheck(type);
        } else {
            mSearch_viewPager.setCurrentItem(type_c);
        }
    }

    /**
     * 勾选状态处理
     *
     * @param type 勾选状态类型
     */
    private void clearCheck(int type) {
        // Every code except the three row-reset codes clears its row first and then checks one
        // box. After any call, at most one box in that row is checked. A code not listed here
        // changes nothing.
        switch (type) {
            case PARCEL_WHITE://白色
                setCheck_parcel();
                mSearch_cb_parcel_white.setChecked(true);
                break;
            case PARCEL_FANCY://彩钻
                setCheck_parcel();
                mSearch_cb_parcel_fancy.setChecked(true);
                break;
            case PARCEL_RUBY://红宝
                setCheck_parcel();
                mSearch_cb_parcel_ruby.setChecked(true);
                break;
            case PARCEL_SAPPHIRE://蓝宝
                setCheck_parcel();
                mSearch_cb_parcel_sapphire.setChecked(true);
                break;
            case PARCEL_EMERALD://绿色
                setCheck_parcel();
                mSearch_cb_parcel_emerald.setChecked(true);
                break;
            case PARCEL_TANZANITE://坦桑石
                setCheck_parcel();
                mSearch_cb_parcel_tanzanite.setChecked(true);
                break;
            case PARCEL_TOURMALINE://碧玺
                setCheck_parcel();
                mSearch_cb_parcel_tourmaline.setChecked(true);
                break;
            case GEMS_RUBY://红宝
                setCheck_gems();
                mSearch_cb_gems_ruby.setChecked(true);
                break;
            case GEMS_SAPPHIRE://蓝宝
                setCheck_gems();
                mSearch_cb_gems_sapphire.setChecked(true);
                break;
            case GEMS_TANZANITE://坦桑石
                setCheck_gems();
                mSearch_cb_gems_tanzanite.setChecked(true);
                break;
            case GEMS_EMERALD://绿色
                setCheck_gems();
                mSearch_cb_gems_emerald.setChecked(true);
                break;
            case GEMS_TOURMALINE://碧玺
                setCheck_gems();
                mSearch_cb_gems_tourmaline.setChecked(true);
                break;

            case INLAYS_EMPTY://空托
                setCheck_inlays();
                mSearch_cb_inlays_empty.setChecked(true);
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
            // Used when a main radio is chosen: they leave every box in the row unchecked while
            // the row's fallback page is shown.
            case PARCEL0:
                setCheck_parcel();
                break;
            case GEMS0:
                setCheck_gems();
                break;
            case INLAYS0:
                setCheck_inlays();
                break;
        }
    }

    /**
     * Unchecks all seven parcel boxes. clearCheck calls this before it checks a single one again.
     */
    private void setCheck_parcel() {
        mSearch_cb_parcel_white.setChecked(false);
        mSearch_cb_parcel_fancy.setChecked(false);
        mSearch_cb_parcel_ruby.setChecked(false);
        mSearch_cb_parcel_sapphire.setChecked(false);
        mSearch_cb_parcel_emerald.setChecked(false);
        mSearch_cb_parcel_tanzanite.setChecked(false);
        mSearch_cb_parcel_tourmaline.setChecked(false);
    }

    /**
     * Unchecks all six gems boxes, including mSearch_cb_gems_other.
     */
    private void setCheck_gems() {
        mSearch_cb_gems_ruby.setChecked(false);
        mSearch_cb_gems_sapphire.setChecked(false);
        mSearch_cb_gems_emerald.setChecked(false);
        mSearch_cb_gems_tanzanite.setChecked(false);
        mSearch_cb_gems_tourmaline.setChecked(false);
        mSearch_cb_gems_other.setChecked(false);
    }

    /**
     * Unchecks all eight inlays boxes, from empty through tourmaline.
     */
    private void setCheck_inlays() {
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
     * Shows at most one checkbox row and hides the rest; LOOSEDIAMOMD hides all three. PARCEL,
     * INLAYS and GEMS also move the pager to 2, 4 and 7, but each caller sets its own page right
     * afterwards, so those moves do not last. An id not listed leaves the rows as they were.
     */
    private void showMenu(int id) {
        switch (id) {
            case LOOSEDIAMOMD://默认白钻
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case PARCEL://统包
                mSearch_viewPager.setCurrentItem(2);
                // Once listeners are attached, checking this radio can fire mSearch_rg_parcel's
                // listener and briefly move the pager to 3.
                mSearch_rb_parcel_white.setChecked(true);
                mSearch_ll_parcel.setVisibility(View.VISIBLE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case INLAYS://成品
                mSearch_viewPager.setCurrentItem(4);
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.VISIBLE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case GEMS://彩宝
                mSearch_viewPager.setCurrentItem(7);
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.VISIBLE);
                break;
        }
    }

    //弹出PopupWindow
    private void showPop(View view) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_kucunguanli, null);
        // Opens the header menu under view, with a new PopupWindow each time. The last argument
        // true makes the popup focusable, so it takes touches and the back key. Each of its three
        // items dismisses it, and its dismiss listener restores full opacity.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.my_menu));

        LinearLayout ll_add = (LinearLayout) contentView.findViewById(R.id.ll_add);
        LinearLayout ll_batch_add = (LinearLayout) contentView.findViewById(R.id.ll_batch_add);
        LinearLayout ll_isOnShelves = (LinearLayout) contentView.findViewById(R.id.ll_isOnShelves);
        //新增
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMenu(mHeader_txt_title);
                // Order matters. dismiss runs the dismiss listener, which sets opacity back to
                // 1.0, so the 0.6 dimming has to come after it or it would be undone. The add
                // popup's own dismiss listener later brings back 1.0.
                mPopupWindow.dismiss();
                setBackgroundAlpha(ALPHA);
            }
        });
        //批量新增
        ll_batch_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss restores full opacity before the notice dialog appears, and the dialog's
                // confirm button sets 1.0 again, so the window is not dimmed behind this dialog.
                mPopupWindow.dismiss();
                new AlertDialog(mContext).builder()
                        .setTitle(mContext.getString(R.string.prompt))
                        .setMsg(mContext.getString(R.string.upload_bulky_tips))
                        .setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackgroundAlpha(1.0f);
                            }
                        })
                        .show();
            }
        });
        //上下架
        ll_isOnShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditMenu(mHeader_txt_title);
                // Same order as the add item: dismiss first, then dim, so the shelves popup sits
                // over a window at 0.6 opacity.
                mPopupWindow.dismiss();
                setBackgroundAlpha(ALPHA);
            }
        });

        mPopupWindow.showAsDropDown(view);
        // Attached after showing, but still before any item can dismiss the popup. It brings full
        // opacity back on every way the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //弹出设置上架PopupWindow
    private void showEditMenu(View view) {
        // The fresh popup shows "All" checked, so no kind is carried over from the last opening.
        isFancy = null;
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_isonshelves, null);
        // The user picks a diamond kind, then presses on-shelves to send a POST or off-shelves to
        // send a DELETE to url, with the token and an optional IsFancy. The popup fills the width
        // and half the screen height; for example, a 1920-pixel-high display gives 960.
        mSetShelvesPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        mSetShelvesPopupWindow.setTouchable(true);
        mSetShelvesPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        mSetShelvesPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.home_btn_bg));
        // The popup is shown before its controls are wired. The setup below only reads and changes
        // views inside it.
        mSetShelvesPopupWindow.showAsDropDown(view);

        RadioGroup rg_setShelves = (RadioGroup) contentView.findViewById(R.id.rg_setShelves);
        RadioGroup rg_mainType = (RadioGroup) contentView.findViewById(R.id.rg_mainType);
        RadioButton rb_looseDiamond = (RadioButton) contentView.findViewById(R.id.rb_looseDiamond);
        RadioButton rb_parcel = (RadioButton) contentView.findViewById(R.id.rb_parcel);
        RadioButton rb_inlays = (RadioButton) contentView.findViewById(R.id.rb_inlays);
        RadioButton rb_other = (RadioButton) contentView.findViewById(R.id.rb_others);
        RadioButton rb_white = (RadioButton) contentView.findViewById(R.id.rb_white);
        RadioButton rb_color = (RadioButton) contentView.findViewById(R.id.rb_color);
        final RadioButton rb_otherType = (RadioButton) contentView.findViewById(R.id.rb_other);
        Button btn_onShelves = (Button) contentView.findViewById(R.id.btn_onShelves);
        Button btn_offShelves = (Button) contentView.findViewById(R.id.btn_offShelves);

        // Only the loose-diamond type can be chosen here, since the other main types are disabled.
        // Checking it in code does not run its click listener, so headUrl keeps its earlier value
        // until it is tapped.
        rb_looseDiamond.setChecked(true);
        rb_parcel.setEnabled(false);
        rb_inlays.setEnabled(false);
        rb_other.setEnabled(false);
        rb_looseDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking "All" here also runs rg_mainType's listener, which clears isFancy.
                // headUrl then switches to the language-prefixed path and keeps it for later
                // openings.
                rb_otherType.setChecked(true);
                //裸钻接口独立，且不需要传入IsFancy
                isFancy = null;
                headUrl = Constants.getLanguage() + "stocks/shelves/";
            }
        });
        //设置裸钻上下架类型
        rg_mainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // White and colour set both the url query value and the isFancy body value; "All"
                // clears isFancy, so the buttons rebuild url with the token only.
                switch (id) {
                    case R.id.rb_other:
                        //全部
                        isFancy = null;
                        break;
                    case R.id.rb_color:
                        //彩钻
                        url = headUrl + "?IsFancy=" + 1 + "&token=" + token;
                        isFancy = "1";
                        break;
                    case R.id.rb_white:
                        //白钻
                        url = headUrl + "?IsFancy=" + 0 + "&token=" + token;
                        isFancy = "0";
                        break;
                }
            }
        });

        //确认上架
        btn_onShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first, which brings back full opacity, and then the
                // loading dialog is shown; onResponse or onFailure closes it.
                mSetShelvesPopupWindow.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                // Example: with "All" chosen, the body is {token: T} and url becomes H?token=T.
                // With colour chosen, the body is {token: T, IsFancy: "1"} and url stays as the
                // listener set it.
                if (isFancy != null) {
                    map.put("IsFancy", isFancy);
                } else {
                    url = headUrl + "?token=" + token;
                }
                loadingDialog.show();
                setShelves(url, Request.Method.POST, map);
            }
        });
        //确认下架
        btn_offShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as on-shelves, except that a DELETE is sent.
                mSetShelvesPopupWindow.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("token", token);
                if (isFancy != null) {
                    map.put("IsFancy", isFancy);
                } else {
                    url = headUrl + "?token=" + token;
                }
                loadingDialog.show();
                setShelves(url, Request.Method.DELETE, map);
            }
        });

        mSetShelvesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //设置上架方法：requestType=Request.Method.POST 上架，requestType=Request.Method.DELETE 下架
    private void setShelves(final String requestUrl, final int requestType, Map<String, Object> map) {
        // The same map is passed in both map slots of VolleyUtils.volleyRequest. The flag value
        // 2829 comes back as whichFlag, and the result arrives in onResponse or onFailure on this
        // object.
        VolleyUtils.volleyRequest(mContext, requestUrl, map, map, requestType, 2829, this);
    }

    @Override
    public void onResponse(String source, int whichFlag, String result) {
        // The loading dialog is closed first, so it goes away whatever the result. whichFlag is
        // not checked, so every response delivered to this listener is read as a SimpleResultBean.
        // A true result shows the success string, and false shows the msg the server sent.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        SimpleResultBean bean = new Gson().fromJson(result, SimpleResultBean.class);
        if (bean.result) {
            showMsg(mContext.getString(R.string.httpSuccess));
        } else {
            showMsg(bean.msg);
        }
    }

    @Override
    public void onFailure(String error, int whichFlag, String exception) {
        // Closes the loading dialog and shows the exception text that VolleyUtils passes in.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showMsg(exception);
    }

    //弹出新增商品PopupWindow
    private void showAddMenu(View view) {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_add_diamond, null);
        // A radio row of main types sets lastMainType and the grid labels, and tapping a grid cell
        // opens the matching add screen straight away. The popup is sized like the shelves popup:
        // full width and half the screen height.
        mAddPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        mAddPopupWindow.setTouchable(true);
        mAddPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        mAddPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.home_btn_bg));

        RadioGroup rg_addMenu = (RadioGroup) contentView.findViewById(R.id.rg_addMenu);
        final RadioButton rb_looseDiamond = (RadioButton) contentView.findViewById(R.id.rb_looseDiamond);
        Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        MyGridView gridView_add = (MyGridView) contentView.findViewById(R.id.gridView_add);

        //设置gridView适配
        typeList = new ArrayList<>();
        // Checked before the listener is attached, so the listener does not run. lastMainType is
        // set to 1 by hand to match, and the two labels are added directly.
        rb_looseDiamond.setChecked(true);
        lastMainType = 1;
        typeList.add(mContext.getString(R.string.WhiteDiamond));
        typeList.add(mContext.getString(R.string.ColorDiamond));

        gv_adapter = new GridViewAdapter(mContext, typeList, R.layout.item_add, "2");
        gridView_add.setAdapter(gv_adapter);

        // lastMainType：1裸钻，2统包，3成品，4彩宝，5翡翠，6空托
        rg_addMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every case sets intent to null, so confirm cannot start a screen built for a
                // previous main type. Each case then sets lastMainType and refills typeList in
                // place before telling the adapter. The grid ends up with 2, 7, 7, 5, 2 or 1 cells
                // for loose, parcel, inlays, gems, jade and empty.
                switch (i) {
                    case R.id.rb_looseDiamond:
                        intent = null;
                        lastMainType = 1;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.whiteDiamond));
                        typeList.add(mContext.getString(R.string.colorDiamond));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_parcel:
                        intent = null;
                        lastMainType = 2;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.whiteDiamond));
                        typeList.add(mContext.getString(R.string.colorDiamond));
                        typeList.add(mContext.getString(R.string.ruby));
                        typeList.add(mContext.getString(R.string.sapphire));
                        typeList.add(mContext.getString(R.string.emerald));
                        typeList.add(mContext.getString(R.string.gems_Tanzanite));
                        typeList.add(mContext.getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_inlays:
                        intent = null;
                        lastMainType = 3;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.whiteDiamond));
                        typeList.add(mContext.getString(R.string.colorDiamond));
                        typeList.add(mContext.getString(R.string.ruby));
                        typeList.add(mContext.getString(R.string.sapphire));
                        typeList.add(mContext.getString(R.string.emerald));
                        typeList.add(mContext.getString(R.string.gems_Tanzanite));
                        typeList.add(mContext.getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_gems:
                        intent = null;
                        lastMainType = 4;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.gems_Ruby));
                        typeList.add(mContext.getString(R.string.gems_Sapphire));
                        typeList.add(mContext.getString(R.string.gems_Emerald));
                        typeList.add(mContext.getString(R.string.gems_Tanzanite));
                        typeList.add(mContext.getString(R.string.gems_Tourmaline));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_jade:
                        intent = null;
                        lastMainType = 5;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.jade_jade));
                        typeList.add(mContext.getString(R.string.jade_stone));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    case R.id.rb_emptyDiamond:
                        intent = null;
                        lastMainType = 6;
                        typeList.clear();
                        typeList.add(mContext.getString(R.string.emptyDiamond));
                        gv_adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        //监听gridView点击事件
        gridView_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed first, and then the screen is chosen from position and
                // lastMainType. Parcel cells open category position+1. Inlays cells open category
                // position+2 with add_goods_type position+1. Gems cells open category position+1
                // with add_goods_type position. Example: gems, third cell (position 2) opens
                // GEMS_ADD?category=3 with add_goods_type 2.
                mAddPopupWindow.dismiss();
                switch (position) {
                    case 0:
                        // Positions 0 and 1 share one startActivity after their if-chain. A main
                        // type with no match shows the R.string.waitting toast and returns before
                        // that call.
                        if (lastMainType == 1) {
                            // Loose diamonds open AddPersonal_DiamondActivity with tag 3000, and
                            // with tag 4000 from the second cell.
                            intent = new Intent(mContext, AddPersonal_DiamondActivity.class);
                            intent.putExtra("tag", 3000);
                        } else if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=1");
                            intent.putExtra("web_title", "新增统包-白钻");
                        } else if (lastMainType == 6) {
                            //空托
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_EMPTY_ADD);
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增空托");
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=2");
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增成品-白钻");
                        } else if (lastMainType == 4) {
                            //彩宝
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD + "?category=1");
                            intent.putExtra("add_goods_type", 0);
                            intent.putExtra("web_title", "新增彩宝-红宝");
                        } else if (lastMainType == 5) {
                            //翡翠
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.ADD_JADE + "?category=1");
                            intent.putExtra("web_title", "新增翡翠-翡翠");
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        // Jade (5) and empty (6) have no screen for the second cell, so a jade
                        // second-cell tap ends at the toast.
                        if (lastMainType == 1) {
                            intent = new Intent(mContext, AddPersonal_DiamondActivity.class);
                            intent.putExtra("tag", 4000);
                        } else if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=2");
                            intent.putExtra("web_title", "新增统包-彩钻");
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=3");
                            intent.putExtra("add_goods_type", 2);
                            intent.putExtra("web_title", "新增成品-彩钻");
                        } else if (lastMainType == 4) {
                            //彩宝
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD + "?category=2");
                            intent.putExtra("add_goods_type", 1);
                            intent.putExtra("web_title", "新增彩宝-蓝宝");
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        // From position 2 onward, each branch starts its own activity, and main
                        // types other than parcel, inlays and gems show the toast.
                        if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=3");
                            intent.putExtra("web_title", "新增统包-红宝");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=4");
                            intent.putExtra("add_goods_type", 3);
                            intent.putExtra("web_title", "新增成品-红钻");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 4) {
                            //彩宝
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD + "?category=3");
                            intent.putExtra("add_goods_type", 2);
                            intent.putExtra("web_title", "新增彩宝-祖母绿");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=4");
                            intent.putExtra("web_title", "新增统包-蓝宝");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=5");
                            intent.putExtra("add_goods_type", 4);
                            intent.putExtra("web_title", "新增成品-蓝宝");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 4) {
                            //彩宝
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD + "?category=4");
                            intent.putExtra("add_goods_type", 3);
                            intent.putExtra("web_title", "新增彩宝-坦桑");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=5");
                            intent.putExtra("web_title", "新增统包-祖母绿");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=6");
                            intent.putExtra("add_goods_type", 5);
                            intent.putExtra("web_title", "新增成品-祖母绿");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 4) {
                            //彩宝
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GEMS_ADD + "?category=5");
                            intent.putExtra("add_goods_type", 4);
                            intent.putExtra("web_title", "新增彩宝-碧玺");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=6");
                            intent.putExtra("web_title", "新增统包-坦桑");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=7");
                            intent.putExtra("add_goods_type", 6);
                            intent.putExtra("web_title", "新增成品-坦桑");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        if (lastMainType == 2) {
                            //统包
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_PARCEL_ADD_WEB + "?category=7");
                            intent.putExtra("web_title", "新增统包-碧玺");
                            mContext.startActivity(intent);
                        } else if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=8");
                            intent.putExtra("add_goods_type", 7);
                            intent.putExtra("web_title", "新增成品-碧玺");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 7:
                        if (lastMainType == 3) {
                            //成品
                            intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("web_url", HttpUrl.GOODS_INLAYS_ADD + "?category=8");
                            intent.putExtra("add_goods_type", 8);
                            intent.putExtra("web_title", "新增成品-碧玺");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.waitting), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing runs the dismiss listener, which brings back full opacity.
                if (mAddPopupWindow != null) {
                    mAddPopupWindow.dismiss();
                }
            }
        });

        //确认
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the intent still held in the field and then clears it, so a second press
                // shows the choose-a-type toast instead.
                if (intent != null) {
                    mContext.startActivity(intent);
                    intent = null;
                    mAddPopupWindow.dismiss();
                } else {
                    Toast.makeText(mContext, "请选择新增类型", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Attached after showing, like the header menu. It brings full opacity back whether the
        // popup closes by cancel, confirm, a grid tap or a touch outside.
        mAddPopupWindow.showAsDropDown(view);
        mAddPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //设置背景
    public void setBackgroundAlpha(float alpha) {
        // Reads the activity window's layout params, changes alpha and applies them with
        // setAttributes, which is the call that makes the change take effect. 1.0 is fully opaque
        // and ALPHA gives 0.6. mContext must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public View getView() {
        // Returns the root view inflated in initview.
        return mView;
    }

    /**
     * Does nothing; all of this page's setup runs in initview, called from the constructor.
     */
    @Override
    public void initdata() {

    }
}
