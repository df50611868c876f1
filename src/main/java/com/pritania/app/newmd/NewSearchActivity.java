/*
 * Runs a product search screen that shows one of 28 fragment pages in a view pager. The page is
 * chosen by a tab strip, two radio groups and three panels of checkboxes. onCreate binds views
 * with ButterKnife; initView then builds the page list, applies the product last stored under
 * current_product and attaches the tab listener, and initClick attaches the other listeners. Each
 * control ends in setCurrentItem with a fixed page index. showMenu decides which checkbox panel is
 * visible, and clearCheck leaves at most one box checked in a panel. mCurrentProduct is the shared
 * state that initProduceTitle branches on.
 */
package com.pritania.app.newmd;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;
import com.pritania.app.fragment.ColorDiamondFragment;
import com.pritania.app.fragment.ColorDiamondFragment_2;
import com.pritania.app.fragment.PyColorDiamondFragment;
import com.pritania.app.fragment.PyWhiteDiamondFragment;
import com.pritania.app.fragment.WhiteDiamondFragment;
import com.pritania.app.fragment.WhiteDiamondFragment_2;
import com.pritania.app.products.web_gems.fragment.GemsFragment;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Emerald;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Ruby;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Sapphire;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Tanzanite;
import com.pritania.app.products.web_gems.fragment.GemsFragment_Tourmaline;
import com.pritania.app.products.web_inlays.fragment.InlaysFragment;
import com.pritania.app.products.web_jade.JadeFragment;
import com.pritania.app.products.web_parcel.fragment.ParcelFragment;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.NoScrollViewPager;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * showMenu keys; LOOSEDIAMOMD doubles as page index 0 in initProduceTitle.
     */
    private static final int LOOSEDIAMOMD = 0;
    private static final int PARCEL = 1;
    private static final int INLAYS = 2;
    private static final int GEMS = 3;

    /**
     * clearCheck keys. They share one switch with the INLAYS and GEMS keys, so every value must
     * differ from all the others there, and the compiler rejects a duplicate case label.
     */
    private static final int PARCEL0 = 122;
    private static final int PARCEL_WHITE = 123;
    private static final int PARCEL_FANCY = 124;
    private static final int PARCEL_RUBY = 125;
    private static final int PARCEL_SAPPHIRE = 126;
    private static final int PARCEL_EMERALD = 127;
    private static final int PARCEL_TANZANITE = 128;
    private static final int PARCEL_TOURMALINE = 129;

    private static final int INLAYS0 = 10;
    private static final int INLAYS_EMPTY = 11;
    private static final int INLAYS_WHITE = 22;
    private static final int INLAYS_FANCY = 33;
    private static final int INLAYS_RUBY = 44;
    private static final int INLAYS_SAPPHIRE = 55;
    private static final int INLAYS_EMARLD = 66;
    private static final int INLAYS_TANZANITE = 77;
    private static final int INLAYS_TOURMALINE = 88;


    private static final int GEMS0 = 5;
    /**
     * The gem keys reuse 0 to 4 without clashing with LOOSEDIAMOMD, PARCEL, INLAYS or GEMS,
     * because those values only go to showMenu, a different switch.
     */
    private static final int GEMS_RUBY = 0;
    private static final int GEMS_SAPPHIRE = 1;
    private static final int GEMS_TANZANITE = 2;
    private static final int GEMS_EMERALD = 3;
    private static final int GEMS_TOURMALINE = 4;
    /**
     * showMenu key for the kongtuo product. It equals GEMS_TOURMALINE, but the two never meet in
     * the same switch, and showMenu handles it like 0 by hiding all three panels.
     */
    private static final int KONGTUO = 4;


    /**
     * Package-private rather than private so the injector class in the same package can assign
     * them; all of them are null until ButterKnife.inject runs in onCreate.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView header_txt_back;



    RadioGroup mSearch_rg, mSearch_rg_parcel;

    TabLayout mTl_title;

    NoScrollViewPager mSearch_viewPager;
    RadioButton mSearch_rb_emptyDiamond,mSearch_rb_inlays,mSearch_rb_gems, mSearch_rb_parcel,mSearch_rb_white,mSearch_rb_parcel_white;

CheckBox           mSearch_cb_parcel_white,
            mSearch_cb_parcel_fancy,
            mSearch_cb_parcel_ruby,
            mSearch_cb_parcel_sapphire,
            mSearch_cb_parcel_emerald,
            mSearch_cb_parcel_tanzanite,
            mSearch_cb_parcel_tourmaline,
             mSearch_cb_inlays_empty,
            mSearch_cb_inlays_white,
             mSearch_cb_inlays_fancy,
            mSearch_cb_inlays_ruby,
            mSearch_cb_inlays_sapphire,
            mSearch_cb_inlays_emerald,
            mSearch_cb_inlays_tanzanite,
            mSearch_cb_inlays_tourmaline,
            mSearch_cb_gems_ruby,
            mSearch_cb_gems_sapphire,
            mSearch_cb_gems_emerald,
            mSearch_cb_gems_tanzanite,
            mSearch_cb_gems_tourmaline,
            mSearch_cb_gems_other


            ;

    /**
     * Checkbox panels for parcel, inlays and gems; only showMenu and initProduceTitle change their
     * visibility.
     */
    LinearLayout mSearch_ll_parcel;
    LinearLayout mSearch_ll_inlays;
    LinearLayout mSearch_ll_gems;

    private View mContentView;
    /**
     * Holds the 28-page list; the loose-diamond radio listener reads its count to reach the last
     * two pages.
     */
    private FragmentAdapter mAdapter;
    /**
     * Read only in initView: it is passed to every fragment factory, and it picks between the two
     * classes used for pages 0 and 1.
     */
    private boolean isOnlineSearch = true;
    /**
     * Product key read by initProduceTitle. Any value other than inlays, kongtuo, gems or parcel,
     * including the initial "-", gives the loose-diamond layout.
     */
    private String mCurrentProduct = "-";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onEventMainThread is the handler this
        // registration delivers to.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_search);

        // Must follow setContentView, because the views come from that layout. It must also come
        // before initView and initClick, which dereference the bound fields.
        ButterKnife.inject(this);



        //云端库存
        initView();
        // Runs after initView, so the setup calls to setChecked on the white button reach no
        // radio-group listener and do not move the pager a second time.
        initClick();

    }

    /**
     * Each setCurrentItem index in initProduceTitle, initClick and onClick assumes this list
     * order. Inserting a page before the end shifts every one of them; only the two Py pages are
     * reached relative to the end.
     */
    private void initView() {
        // 页面顺序：0-1 裸钻，2-9 碎钻，10-18 镶嵌，19-24 彩宝，25 翡翠，最后两页 Py 裸钻
        List<Fragment> fragList = new ArrayList<>();
        // Both branches add exactly two pages, so the indices from 2 onward are the same either
        // way.
        if (isOnlineSearch) {
            fragList.add(new WhiteDiamondFragment());
            fragList.add(new ColorDiamondFragment());
        } else {
            fragList.add(new WhiteDiamondFragment_2());
            fragList.add(new ColorDiamondFragment_2());
        }
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 0));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 1));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 2));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 3));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 4));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 5));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 6));
        fragList.add(ParcelFragment.newInstance(isOnlineSearch, 7));

        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 0));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 1));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 2));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 3));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 4));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 5));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 6));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 7));
        fragList.add(InlaysFragment.newInstance(isOnlineSearch, 8));


        // Gem order is plain, ruby, sapphire, emerald, tanzanite, tourmaline. That makes pages 20
        // to 24 line up with the gem checkbox cases in onClick.
        fragList.add(GemsFragment.newInstance(isOnlineSearch));
        fragList.add(GemsFragment_Ruby.newInstance(isOnlineSearch));
        fragList.add(GemsFragment_Sapphire.newInstance(isOnlineSearch));
        fragList.add(GemsFragment_Emerald.newInstance(isOnlineSearch));
        fragList.add(GemsFragment_Tanzanite.newInstance(isOnlineSearch));
        fragList.add(GemsFragment_Tourmaline.newInstance(isOnlineSearch));

        fragList.add(JadeFragment.newInstance(isOnlineSearch, 0));


        fragList.add(new PyWhiteDiamondFragment());
        fragList.add(new PyColorDiamondFragment());


        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragList);
        mSearch_viewPager.setAdapter(mAdapter);
        // Resets the panels and marks the white button before the stored product is applied;
        // initProduceTitle then sets the panel and page again.
        showMenu(0);
        mSearch_rb_white.setChecked(true);
        //初始化标题
        mCurrentProduct = SharePrefsUtil.getInstance().getString("current_product");
        if(mCurrentProduct == null){
            mCurrentProduct = "-";
        }


        // Selects the stored product's tab before the tab listener exists, so this does not
        // trigger initProduceTitle, which is called once directly below. getTabAt returns null for
        // a position the layout lacks, so the strip needs at least five tabs.
        if(mCurrentProduct.equals("stocks")){           //裸钻
            mTl_title.getTabAt(0).select();
        }else if(mCurrentProduct.equals("kongtuo")){    //空托
            mTl_title.getTabAt(1).select();
        }else if(mCurrentProduct.equals("inlays")){     //镶嵌
            mTl_title.getTabAt(2).select();
        }else if(mCurrentProduct.equals("gems")){       //彩宝
            mTl_title.getTabAt(3).select();
        }else if(mCurrentProduct.equals("parcel")){     //碎钻
            mTl_title.getTabAt(4).select();
        }
        initProduceTitle();



        //tab监听
        mTl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if(position == 0){

                    mCurrentProduct = "stocks";
                }else if(position == 1){

                    mCurrentProduct = "kongtuo";
                }else if(position == 2){

                    mCurrentProduct = "inlays";
                }else if(position == 3){

                    mCurrentProduct = "gems";
                }else if(position == 4){

                    mCurrentProduct = "parcel";
                }
                initProduceTitle();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the pager is not sent back to the
            // product's first page.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * Applies mCurrentProduct: it sets the header title, hides controls, jumps to the product's
     * first page without animation and opens the matching panel. Radio buttons are only hidden
     * here and never shown again, so a button hidden by an earlier call stays hidden after a later
     * product switch.
     */
    private void initProduceTitle() {
        String title;
        if (mCurrentProduct.equals("inlays")) {
            title = getString(R.string.inlays);
            mSearch_ll_inlays.setVisibility(View.VISIBLE);

            mSearch_rg.setVisibility(View.GONE);
            // The empty-setting box is hidden for inlays; its page, 11, is the one the kongtuo
            // branch below opens.
            mSearch_cb_inlays_empty.setVisibility(View.GONE);

            // Page 10 is InlaysFragment type 0, the same page onClick returns to when an inlay box
            // is unchecked.
            mSearch_viewPager.setCurrentItem(10, false);
            showMenu(INLAYS);

        } else if (mCurrentProduct.equals("kongtuo")) { //kongtuo
            title = getString(R.string.emptyDiamond);
            mSearch_rb_parcel.setVisibility(View.GONE);
            mSearch_rb_inlays.setVisibility(View.GONE);
            mSearch_rb_gems.setVisibility(View.GONE);



            mSearch_rg.setVisibility(View.GONE);

            // Page 11 is InlaysFragment type 1; showMenu(KONGTUO) hides all three panels.
            mSearch_viewPager.setCurrentItem(11, false);

            showMenu(KONGTUO);

        } else if (mCurrentProduct.equals("gems")) {    //gems
            title = getString(R.string.gems);
            mSearch_ll_gems.setVisibility(View.VISIBLE);
            mSearch_rg.setVisibility(View.GONE);



            // Page 19 is the plain GemsFragment, which a gem box returns to when unchecked.
            mSearch_viewPager.setCurrentItem(19, false);

            showMenu(GEMS);

        } else if (mCurrentProduct.equals("parcel")) {
            title = getString(R.string.parcels);
            mSearch_ll_parcel.setVisibility(View.VISIBLE);
            mSearch_rg.setVisibility(View.GONE);



            // Page 2 is ParcelFragment type 0, which a parcel box returns to when unchecked.
            mSearch_viewPager.setCurrentItem(2, false);

            showMenu(PARCEL);
        } else {
            // Used for stocks, "-" and any unknown key: the top radio group is shown with its
            // parcel, kongtuo, inlays and gems buttons hidden.
            title = getString(R.string.luoZuan);
            mSearch_rg.setVisibility(View.VISIBLE);
            mSearch_rb_parcel.setVisibility(View.GONE);
            mSearch_rb_emptyDiamond.setVisibility(View.GONE);
            mSearch_rb_inlays.setVisibility(View.GONE);
            mSearch_rb_gems.setVisibility(View.GONE);




            mSearch_viewPager.setCurrentItem(LOOSEDIAMOMD, false);

            showMenu(LOOSEDIAMOMD);
        }
        mHeader_txt_title.setText(title);

    }

    /**
     * Wires the radio groups by checked id, the checkbox panels through onClick, and the back row.
     */
    private void initClick() {
        //裸钻添加切换事件
        mSearch_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The parcel, inlays and gems cases also call clearCheck with the group's 0 key,
                // so the panel opens with no box checked, matching its base page.
                switch (checkedId) {
                    case R.id.search_rb_white:
                        NewSearchActivity.this.showMenu(LOOSEDIAMOMD);
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(0, false);
                        break;

                    case R.id.search_rb_py_white:
                        NewSearchActivity.this.showMenu(LOOSEDIAMOMD);
                        // Counts from the end so the Py pages are found after the other pages.
                        // With the 28 pages from initView, and an adapter count equal to that list
                        // size, this is 26, and the py_color case below gives 27.
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(NewSearchActivity.this.mAdapter.getCount() - 2, false);
                        break;
                    case R.id.search_rb_color:
                        NewSearchActivity.this.showMenu(LOOSEDIAMOMD);
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(1, false);
                        break;

                    case R.id.search_rb_py_color:
                        NewSearchActivity.this.showMenu(LOOSEDIAMOMD);
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(NewSearchActivity.this.mAdapter.getCount() - 1, false);
                        break;

                    case R.id.search_rb_parcel:
                        NewSearchActivity.this.showMenu(PARCEL);

                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(2, false);
                        clearCheck(PARCEL0);
                        break;

                    case R.id.search_rb_jades:
                        NewSearchActivity.this.showMenu(LOOSEDIAMOMD);
                        // Page 25 is the jade page; showMenu(LOOSEDIAMOMD) hides every panel.
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(25, false);
                        break;

                    case R.id.search_rb_inlays:
                        NewSearchActivity.this.showMenu(INLAYS);

                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(10, false);
                        clearCheck(INLAYS0);
                        break;
                    case R.id.search_rb_gems:
                        NewSearchActivity.this.showMenu(GEMS);

                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(19, false);
                        clearCheck(GEMS0);
                        break;
                }
            }
        });



        //碎钻
        mSearch_rg_parcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the parcel radio ids to pages 3 to 9, the same pages the parcel checkboxes
                // open; this group leaves the checkboxes unchanged.
                switch (checkedId) {
                    case R.id.search_rb_parcel_white:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(3, false);
                        break;
                    case R.id.search_rb_parcel_fancy:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(4, false);
                        break;
                    case R.id.search_rb_parcel_ruby:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(5, false);
                        break;
                    case R.id.search_rb_parcel_sapphire:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(6, false);
                        break;
                    case R.id.search_rb_parcel_emerald:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(7, false);
                        break;
                    case R.id.search_rb_parcel_tanzanite:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(8, false);
                        break;
                    case R.id.search_rb_parcel_tourmaline:
                        NewSearchActivity.this.mSearch_viewPager.setCurrentItem(9, false);
                        break;
                }
            }
        });



        // These are click listeners, not checked-change listeners, so the setChecked calls in
        // clearCheck do not reenter onClick.
        mSearch_cb_parcel_white.setOnClickListener(this);
        mSearch_cb_parcel_fancy.setOnClickListener(this);
        mSearch_cb_parcel_ruby.setOnClickListener(this);
        mSearch_cb_parcel_sapphire.setOnClickListener(this);
        mSearch_cb_parcel_emerald.setOnClickListener(this);
        mSearch_cb_parcel_tanzanite.setOnClickListener(this);
        mSearch_cb_parcel_tourmaline.setOnClickListener(this);


        // mSearch_cb_gems_other is not registered, so clicking it only toggles its own state.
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

        //返回
        mHeader_ll_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        if (v == mHeader_ll_back) {

            finish();

        } else if (v == mSearch_cb_parcel_white) {
            resetSelected(mSearch_cb_parcel_white, PARCEL_WHITE, 3 , 2);
        } else if (v == mSearch_cb_parcel_fancy) {
            resetSelected(mSearch_cb_parcel_fancy, PARCEL_FANCY, 4 , 2);
        } else if (v == mSearch_cb_parcel_ruby) {
            resetSelected(mSearch_cb_parcel_ruby, PARCEL_RUBY, 5 , 2);
        } else if (v == mSearch_cb_parcel_sapphire) {
            resetSelected(mSearch_cb_parcel_sapphire, PARCEL_SAPPHIRE, 6 , 2);
        } else if (v == mSearch_cb_parcel_emerald) {
            resetSelected(mSearch_cb_parcel_emerald, PARCEL_EMERALD, 7 , 2);
        } else if (v == mSearch_cb_parcel_tanzanite) {
            resetSelected(mSearch_cb_parcel_tanzanite, PARCEL_TANZANITE, 8, 2);
        } else if (v == mSearch_cb_parcel_tourmaline) {
            resetSelected(mSearch_cb_parcel_tourmaline, PARCEL_TOURMALINE, 9 , 2);


        } else if (v == mSearch_cb_gems_ruby) {
            resetSelected(mSearch_cb_gems_ruby, GEMS_RUBY, 20 , 19);
        } else if (v == mSearch_cb_gems_sapphire) {
            resetSelected(mSearch_cb_gems_sapphire, GEMS_SAPPHIRE, 21, 19);
        } else if (v == mSearch_cb_gems_emerald) {
            resetSelected(mSearch_cb_gems_emerald, GEMS_EMERALD, 22, 19);
        } else if (v == mSearch_cb_gems_tanzanite) {
            resetSelected(mSearch_cb_gems_tanzanite, GEMS_TANZANITE, 23 , 19);
        } else if (v == mSearch_cb_gems_tourmaline) {
            resetSelected(mSearch_cb_gems_tourmaline, GEMS_TOURMALINE, 24 , 19);
        } else if (v == mSearch_cb_inlays_empty) {
            resetSelected(mSearch_cb_inlays_empty, INLAYS_EMPTY, 11, 10);
        } else if (v == mSearch_cb_inlays_white) {
            resetSelected(mSearch_cb_inlays_white, INLAYS_WHITE, 12 , 10);
        } else if (v == mSearch_cb_inlays_fancy) {
            resetSelected(mSearch_cb_inlays_fancy, INLAYS_FANCY, 13, 10);
        } else if (v == mSearch_cb_inlays_ruby) {
            resetSelected(mSearch_cb_inlays_ruby, INLAYS_RUBY, 14, 10);
        } else if (v == mSearch_cb_inlays_sapphire) {
            resetSelected(mSearch_cb_inlays_sapphire, INLAYS_SAPPHIRE, 15, 10);
        } else if (v == mSearch_cb_inlays_emerald) {
            resetSelected(mSearch_cb_inlays_emerald, INLAYS_EMARLD, 16, 10);
        } else if (v == mSearch_cb_inlays_tanzanite) {
            resetSelected(mSearch_cb_inlays_tanzanite, INLAYS_TANZANITE, 17, 10);
        } else if (v == mSearch_cb_inlays_tourmaline) {
            resetSelected(mSearch_cb_inlays_tourmaline, INLAYS_TOURMALINE, 18, 10);
        }
    }

    /**
     * CheckBox toggles before its click listener runs, so isChecked is already the new state. If
     * it is checked, the pager goes to page checked, and clearCheck unchecks the panel and
     * rechecks cb. If not, the pager goes back to nochecked. Example: clicking an unchecked parcel
     * ruby goes to page 5 with only ruby checked; clicking it again goes to page 2.
     */
    private void resetSelected(CheckBox cb, int paicelChecked, int checked, int nochecked) {
        if (cb.isChecked()) {
            mSearch_viewPager.setCurrentItem(checked, false);
            clearCheck(paicelChecked);
        } else {
            mSearch_viewPager.setCurrentItem(nochecked, false);
        }
    }

    /**
     * @param paicelChecked 要选中的复选框编号，PARCEL0/INLAYS0/GEMS0 只清除选中
     */
    private void clearCheck(int paicelChecked) {
        // Each case first unchecks the whole panel with a setCheck_ helper and only then checks
        // one box; the reverse order would have the helper undo the check. A key that matches no
        // case changes nothing.
        switch (paicelChecked) {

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
            case PARCEL_WHITE:
                setCheck_parcel();
                mSearch_cb_parcel_white.setChecked(true);
                break;
            case PARCEL0:
                setCheck_parcel();
                break;


            case GEMS_RUBY:
                setCheck_gems();
                mSearch_cb_gems_ruby.setChecked(true);
                break;
            case GEMS_SAPPHIRE:
                setCheck_gems();
                mSearch_cb_gems_sapphire.setChecked(true);
                break;
            case GEMS_EMERALD:
                setCheck_gems();
                mSearch_cb_gems_emerald.setChecked(true);
                break;
            case GEMS_TANZANITE:
                setCheck_gems();
                mSearch_cb_gems_tanzanite.setChecked(true);
                break;

            case GEMS_TOURMALINE:
                setCheck_gems();
                mSearch_cb_gems_tourmaline.setChecked(true);
                break;
            case GEMS0:
                setCheck_gems();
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
            case INLAYS_WHITE:
                setCheck_inlays();
                mSearch_cb_inlays_white.setChecked(true);
                break;
            case INLAYS_EMPTY:
                setCheck_inlays();
                mSearch_cb_inlays_empty.setChecked(true);
                break;
            case INLAYS0:
                setCheck_inlays();
                break;


        }
    }
    /**
     * Unchecks every box in the parcel panel without changing the page; setCheck_gems and
     * setCheck_inlays do the same for their panels.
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
    private void setCheck_gems() {
        mSearch_cb_gems_ruby.setChecked(false);
        mSearch_cb_gems_sapphire.setChecked(false);
        mSearch_cb_gems_emerald.setChecked(false);
        mSearch_cb_gems_tanzanite.setChecked(false);
        mSearch_cb_gems_tourmaline.setChecked(false);
        mSearch_cb_gems_other.setChecked(false);
    }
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
     * 产品类别 选中切换子菜单
     *
     * @param index 显示的子菜单索引 0-非菜单
     */
    private void showMenu(int index) {
        // Index 0 and KONGTUO hide all three panels, PARCEL, INLAYS and GEMS each show only their
        // own panel, and any other value leaves visibility as it was.
        switch (index) {
            case PARCEL:
                mSearch_ll_parcel.setVisibility(View.VISIBLE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;

            case INLAYS:    //镶嵌
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.VISIBLE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;

            case 0:
            case KONGTUO:
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.GONE);
                break;
            case GEMS:    //彩宝
                mSearch_ll_parcel.setVisibility(View.GONE);
                mSearch_ll_inlays.setVisibility(View.GONE);
                mSearch_ll_gems.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate so the bus stops holding this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives boolean events posted to the bus, delivered on the main thread by the EventBus
     * onEventMainThread naming rule; the empty body accepts them and does nothing.
     */
    public void onEventMainThread(boolean bool) {

    }


}
