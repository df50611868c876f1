/*
 * Runs a product search screen in which one pager holds 26 child search pages, and radio groups
 * and checkbox rows choose the page to show. newInstance stores an online flag in the arguments.
 * initViews reads that flag to build the pages, then sets the title, the visible menus and the
 * first page from the "current_product" preference. initEvents wires the mode group, the parcel
 * group and the checkbox rows; each checkbox click goes through resetSelected and clearCheck, so
 * at most one box per row stays ticked. Pages are addressed by fixed indices that must match the
 * order in which initViews adds them.
 */
package com.pritania.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;
import com.pritania.app.base.BaseFragment;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 裸钻搜索
 */
public class SearchFragment_OL extends BaseFragment {

	private View mContentView;//当前视图
	private FragmentAdapter mAdapter;
	/**
	 * initViews compares this value with equals, so it must not stay null after being read from
	 * preferences. "-" matches no product key.
	 */
	private String mCurrentProduct = "-";//当前所用的模块


	/**
	 * Menu codes used only by showMenu. Any value outside 0 to 3 leaves all three rows unchanged.
	 */
	private static final int LOOSEDIAMOMD = 0;//裸钻
	private static final int PARCEL = 1;//配对
	private static final int INLAYS = 2;//镶嵌
	private static final int GEMS = 3;//彩钻

	/**
	 * Check codes for clearCheck. Together with the gem, parcel and row-level codes below they are
	 * case labels of one switch, so every value must stay distinct or the switch will not compile.
	 */
	private static final int INLAYS_EMPTY = 11;//空托
    private static final int INLAYS_WHITE = 22;//白钻
	private static final int INLAYS_FANCY = 33;//花色
	private static final int INLAYS_RUBY = 44;//红宝石
	private static final int INLAYS_SAPPHIRE = 55;//蓝宝石
	private static final int INLAYS_EMARLD = 66;//祖母绿
	private static final int INLAYS_TANZANITE = 77;//坦桑石
	private static final int INLAYS_TOURMALINE = 88;//碧玺

	/**
	 * These gem codes 0 to 4 share values with the menu codes above. That causes no clash only
	 * because the two sets are switched on in different methods.
	 */
	private static final int GEMS_RUBY = 0;//红宝石
	private static final int GEMS_SAPPHIRE = 1;//蓝宝石
	private static final int GEMS_TANZANITE = 2;//坦桑石
	private static final int GEMS_EMERALD = 3;//祖母绿
	private static final int GEMS_TOURMALINE = 4;//碧玺

	/**
	 * Row-level codes PARCEL0, INLAYS0 and GEMS0 make clearCheck untick a whole row without
	 * ticking anything. The mode listener passes them when the user enters that mode.
	 */
	private static final int PARCEL0 = 122;//在搜索模块菜单选择时，防止配对条件互斥
	private static final int PARCEL_WHITE = 123;
	private static final int PARCEL_FANCY = 124;
	private static final int PARCEL_RUBY = 125;
	private static final int PARCEL_SAPPHIRE = 126;
	private static final int PARCEL_EMERALD = 127;
	private static final int PARCEL_TANZANITE = 128;
	private static final int PARCEL_TOURMALINE = 129;

	private static final int INLAYS0 = 10;//在搜索模块菜单选择时，防止镶嵌条件互斥
	private static final int GEMS0 = 5;//在搜索模块菜单选择时，防止彩钻条件互斥

	/**
	 * The flag travels in the arguments Bundle, which the framework keeps when it re-creates the
	 * fragment. initViews reads it back under the same key.
	 */
	public static SearchFragment_OL newInstance(boolean isOnlineSearch) {
		SearchFragment_OL fragment = new SearchFragment_OL();
		Bundle bundle = new Bundle();
		bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * Defaults to true, the same default used when reading the argument, so a fragment built
	 * without newInstance searches online.
	 */
	private boolean isOnlineSearch = true;

	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		// Inflated with attachToRoot false, so the view comes back unattached and the caller
		// places it.
		mContentView = inflater.inflate(R.layout.fragment_search, container, false);
		return mContentView;
	}

    @Override
    protected void initViews(View layout) {
        super.initViews(layout);
		// Arguments are null when the fragment was made with the plain constructor; the field
		// default then stays in force.
		Bundle args = getArguments();
		if (args != null) {
			isOnlineSearch = args.getBoolean("search_isOnlineSearch", true);
		}
		// The add order fixes the page indices: 0 white diamonds, 1 coloured diamonds, 2 to 9
		// parcel, 10 to 18 inlays, 19 to 24 gems, 25 jade. Every setCurrentItem call and every
		// resetSelected page number relies on this order, so inserting a page shifts all the
		// numbers after it.
		List<Fragment> fragments = new ArrayList<>();

		// Only the first two pages differ between online and offline search. The later pages
		// receive the flag as an argument instead.
		if (isOnlineSearch) {
			fragments.add(new WhiteDiamondFragment());
			fragments.add(new ColorDiamondFragment());
		} else {
			fragments.add(new WhiteDiamondFragment_2());
			fragments.add(new ColorDiamondFragment_2());
		}

		// The parcel page with argument 0 lands at index 2 and is shown when no parcel checkbox is
		// ticked. Arguments 1 to 7 land at 3 to 9, the pages the seven parcel checkboxes and
		// parcel radio buttons open.
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 0));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 1));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 2));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 3));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 4));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 5));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 6));
		fragments.add(ParcelFragment.newInstance(isOnlineSearch, 7));

		// The inlay page with argument 0 is index 10, shown with no inlay box ticked. Arguments 1
		// to 8 are indices 11 to 18, opened by the eight inlay checkboxes from
		// mSearch_cb_inlays_empty to mSearch_cb_inlays_tourmaline.
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 0));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 1));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 2));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 3));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 4));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 5));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 6));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 7));
		fragments.add(InlaysFragment.newInstance(isOnlineSearch, 8));

		// Index 19 is the general gem page. The five colour pages follow as 20 ruby, 21 sapphire,
		// 22 emerald, 23 tanzanite and 24 tourmaline, the page numbers that onClick passes.
		fragments.add(GemsFragment.newInstance(isOnlineSearch));
		fragments.add(GemsFragment_Ruby.newInstance(isOnlineSearch));
		fragments.add(GemsFragment_Sapphire.newInstance(isOnlineSearch));
		fragments.add(GemsFragment_Emerald.newInstance(isOnlineSearch));
		fragments.add(GemsFragment_Tanzanite.newInstance(isOnlineSearch));
		fragments.add(GemsFragment_Tourmaline.newInstance(isOnlineSearch));


		fragments.add(JadeFragment.newInstance(isOnlineSearch, 0));

		// The child fragment manager ties the page fragments to this fragment's lifecycle rather
		// than the activity's.
		mAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
		mSearch_viewPager.setAdapter(mAdapter);


		// Hides all three checkbox rows first. Only the branch below that matches the stored
		// product shows one of them again.
		showMenu(0);

        mSearch_rb_white.setChecked(true);
		mHeader_ll_back.setVisibility(View.GONE);
		String headerTitle = getString(R.string.luoZuan);//默认头标题
		// A missing key gives null here, which is turned into "-" and falls through to the
		// loose-diamond branch.
		mCurrentProduct = SharePrefsUtil.getInstance().getString("current_product");
		if (mCurrentProduct ==null){
			mCurrentProduct = "-";
		}


		// In inlay mode the mode group is hidden and the inlay row shown without its empty-setting
		// box, starting on page 10.
		if (mCurrentProduct.equals("inlays")){//镶嵌
			headerTitle = getString(R.string.inlays);
			mSearch_ll_inlays.setVisibility(View.VISIBLE);
			mSearch_rg.setVisibility(View.GONE);
			mSearch_cb_inlays_empty.setVisibility(View.GONE);
			mSearch_viewPager.setCurrentItem(10);

		} else if (mCurrentProduct.equals("kongtuo")){//空托
			// In empty-setting mode the pager opens on page 11, the same inlay page that
			// mSearch_cb_inlays_empty leads to, and the mode group is hidden.
			headerTitle = getString(R.string.emptyDiamond);
			mSearch_rb_parcel.setVisibility(View.GONE);
			mSearch_rb_inlays.setVisibility(View.GONE);
			mSearch_rb_gems.setVisibility(View.GONE);
			mSearch_rg.setVisibility(View.GONE);
			mSearch_viewPager.setCurrentItem(11);

		}else if(mCurrentProduct.equals("gems")){ //彩钻 - 所有彩钻浏览界面
			headerTitle = getString(R.string.gems);
			mSearch_ll_gems.setVisibility(View.VISIBLE);
			mSearch_rg.setVisibility(View.GONE);
			// Page 19 is the general gem page, the same one shown when no gem box is ticked.
			mSearch_viewPager.setCurrentItem(19);
		}else if(mCurrentProduct.equals("parcel")){ //配对
			headerTitle = getString(R.string.parcels);
			mSearch_ll_parcel.setVisibility(View.VISIBLE);
			mSearch_rg.setVisibility(View.GONE);

			// Page 2 is the base parcel page, the one shown when no parcel box is ticked.
			mSearch_viewPager.setCurrentItem(2);

		}else{ //裸钻

			// Any other key, including "-", keeps the mode group visible but hides its parcel,
			// empty-setting, inlay and gem buttons.
			headerTitle = getString(R.string.luoZuan);

			mSearch_rb_parcel.setVisibility(View.GONE);
			mSearch_rb_emptyDiamond.setVisibility(View.GONE);
			mSearch_rb_inlays.setVisibility(View.GONE);
			mSearch_rb_gems.setVisibility(View.GONE);
			mSearch_viewPager.setCurrentItem(0);
		}
		mHeader_txt_title.setText(headerTitle);
    }
    @Override
    protected void initEvents() {
        super.initEvents();
        // Switching mode shows that mode's checkbox row, moves to its base page and unticks the
        // whole row, so the row and the page both show nothing chosen. The jade, white and
        // coloured modes hide every row through showMenu(0). An id with no case changes nothing.
        mSearch_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.search_rb_inlays://镶嵌
                        showMenu(INLAYS);
                        mSearch_viewPager.setCurrentItem(10);
                        clearCheck(INLAYS0);
                        break;
                    case R.id.search_rb_parcel://配对
                        showMenu(PARCEL);
                        mSearch_viewPager.setCurrentItem(2);
                        clearCheck(PARCEL0);
                        break;
                    case R.id.search_rb_gems://彩钻
                        showMenu(GEMS);
                        mSearch_viewPager.setCurrentItem(19);
                        clearCheck(GEMS0);
                        break;
                    case R.id.search_rb_jades://翡翠
                        showMenu(0);
                        mSearch_viewPager.setCurrentItem(25);
                        break;
                    case R.id.search_rb_white://裸钻
                        showMenu(0);
                        mSearch_viewPager.setCurrentItem(0);
                        break;
                    case R.id.search_rb_color:
                        showMenu(0);
                        mSearch_viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        // Maps each parcel radio button to pages 3 to 9, the same pages the parcel checkboxes
        // open.
        mSearch_rg_parcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {//选择菜单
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
        // These calls compile only because BaseFragment makes this fragment a
        // View.OnClickListener. mSearch_cb_gems_other gets no listener and is only ever unticked.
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
        // By the time this runs the CheckBox has already toggled, so isChecked in resetSelected
        // sees the new state.
        super.onClick(v);
		switch (v.getId()) {
			// Each case passes the box, its clearCheck code, the page for the ticked state and the
			// row's base page for the unticked state. For example, the ruby gem box passes code 0,
			// page 20 and base page 19.
			case R.id.search_cb_parcel_white:
				resetSelected(mSearch_cb_parcel_white, PARCEL_WHITE, 3, 2);
				break;
			case R.id.search_cb_parcel_fancy:
				resetSelected(mSearch_cb_parcel_fancy, PARCEL_FANCY, 4, 2);
				break;
			case R.id.search_cb_parcel_ruby:
				resetSelected(mSearch_cb_parcel_ruby, PARCEL_RUBY, 5, 2);
				break;
			case R.id.search_cb_parcel_sapphire:
				resetSelected(mSearch_cb_parcel_sapphire, PARCEL_SAPPHIRE, 6, 2);
				break;
			case R.id.search_cb_parcel_emerald:
				resetSelected(mSearch_cb_parcel_emerald, PARCEL_EMERALD, 7, 2);
				break;
			case R.id.search_cb_parcel_tanzanite:
				resetSelected(mSearch_cb_parcel_tanzanite, PARCEL_TANZANITE, 8, 2);
				break;
			case R.id.search_cb_parcel_tourmaline:
				resetSelected(mSearch_cb_parcel_tourmaline, PARCEL_TOURMALINE, 9, 2);
				break;

			case R.id.search_cb_gems_ruby:
				resetSelected(mSearch_cb_gems_ruby,GEMS_RUBY, 20, 19);
				break;
			case R.id.search_cb_gems_sapphire:
				resetSelected(mSearch_cb_gems_sapphire,GEMS_SAPPHIRE, 21, 19);
				break;
			case R.id.search_cb_gems_emerald:
				resetSelected(mSearch_cb_gems_emerald,GEMS_EMERALD, 22, 19);
				break;
			case R.id.search_cb_gems_tanzanite:
				resetSelected(mSearch_cb_gems_tanzanite,GEMS_TANZANITE, 23, 19);
				break;
			case R.id.search_cb_gems_tourmaline:
				resetSelected(mSearch_cb_gems_tourmaline, GEMS_TOURMALINE, 24, 19);
				break;

			case R.id.search_cb_inlays_empty:
				resetSelected(mSearch_cb_inlays_empty, INLAYS_EMPTY, 11, 10);
				break;
			case R.id.search_cb_inlays_white:
				resetSelected(mSearch_cb_inlays_white, INLAYS_WHITE, 12, 10);
				break;
			case R.id.search_cb_inlays_fancy:
				resetSelected(mSearch_cb_inlays_fancy, INLAYS_FANCY, 13, 10);
				break;
			case R.id.search_cb_inlays_ruby:
				resetSelected(mSearch_cb_inlays_ruby, INLAYS_RUBY, 14, 10);
				break;
			case R.id.search_cb_inlays_sapphire:
				resetSelected(mSearch_cb_inlays_sapphire, INLAYS_SAPPHIRE, 15, 10);
				break;
			case R.id.search_cb_inlays_emerald:
				resetSelected(mSearch_cb_inlays_emerald, INLAYS_EMARLD, 16, 10);
				break;
			case R.id.search_cb_inlays_tanzanite:
				resetSelected(mSearch_cb_inlays_tanzanite, INLAYS_TANZANITE, 17, 10);
				break;
			case R.id.search_cb_inlays_tourmaline:
				resetSelected(mSearch_cb_inlays_tourmaline, INLAYS_TOURMALINE, 18, 10);
				break;
		}
	}



	/**
	 * A tick moves to the box's own page, then clearCheck unticks its row and ticks this box
	 * again, so the row acts as a single choice. An untick returns to the base page. setChecked
	 * does not fire click listeners, so this does not re-enter onClick. Example: parcel fancy is
	 * ticked and the user clicks parcel white; the code shows page 3, clearCheck(123) clears all
	 * seven parcel boxes, and then ticks white again.
	 */
	private void resetSelected(CheckBox v, int checkCode, int checkedItem, int unCheckedItem){

		if (v.isChecked()){
			mSearch_viewPager.setCurrentItem(checkedItem);
			clearCheck(checkCode);
		}else{
			mSearch_viewPager.setCurrentItem(unCheckedItem);
		}
	}

	/**
	 * 解决列表之间的冲突
	 * @param currentParcel 当前所选select
	 */
	private void clearCheck(int currentParcel) {
		// A specific code clears its row, then ticks its one box; the order matters, because
		// ticking first would leave that box cleared as well. PARCEL0, GEMS0 and INLAYS0 only
		// clear the row. An unknown code does nothing.
		switch (currentParcel) {
			case PARCEL0:
				setCheck_parcel();
				break;
			case GEMS0:
				setCheck_gems();
				break;
			case INLAYS_EMPTY:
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
		}

	}

	/**
	 * 彩钻解决选择条件互斥
	 */
	private void setCheck_gems() {
		mSearch_cb_gems_ruby.setChecked(false);//红宝石
		mSearch_cb_gems_sapphire.setChecked(false);//蓝宝石
		mSearch_cb_gems_emerald.setChecked(false);//祖母绿
		mSearch_cb_gems_tanzanite.setChecked(false);//坦桑石
		mSearch_cb_gems_tourmaline.setChecked(false);//碧玺
		mSearch_cb_gems_other.setChecked(false);//其他彩钻
	}
	/**
	 * 配对解决选择条件互斥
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
	 * 镶嵌解决选择条件互斥
	 */
	private void setCheck_inlays() {
		// Includes the empty-setting box, so it is reset even in inlay mode, where initViews hides
		// it.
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
	 * Shows at most one of the three checkbox rows. The value must be LOOSEDIAMOMD, PARCEL, INLAYS
	 * or GEMS; any other value matches no case and leaves the visibility as it was.
	 */
	private void showMenu(int position) {
		switch (position) {
			case LOOSEDIAMOMD:
				mSearch_ll_inlays.setVisibility(View.GONE);
				mSearch_ll_parcel.setVisibility(View.GONE);
				mSearch_ll_gems.setVisibility(View.GONE);
				break;
			case INLAYS:
				mSearch_ll_inlays.setVisibility(View.VISIBLE);
				mSearch_ll_parcel.setVisibility(View.GONE);
				mSearch_ll_gems.setVisibility(View.GONE);
				break;
			case PARCEL:
				mSearch_ll_inlays.setVisibility(View.GONE);
				mSearch_ll_parcel.setVisibility(View.VISIBLE);
				mSearch_ll_gems.setVisibility(View.GONE);
				break;
			case GEMS:
				mSearch_ll_inlays.setVisibility(View.GONE);
				mSearch_ll_parcel.setVisibility(View.GONE);
				mSearch_ll_gems.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Package-private and without initializers because the generated injector assigns them from
	 * the inflated layout. They are null before that and again after its reset.
	 */
	LinearLayout mHeader_ll_back;

	TextView mHeader_txt_title;

	RadioGroup mSearch_rg;

	RadioGroup mSearch_rg_parcel;

	CheckBox mSearch_cb_parcel_white;

	CheckBox mSearch_cb_parcel_fancy;

	CheckBox mSearch_cb_parcel_ruby;

	CheckBox mSearch_cb_parcel_sapphire;

	CheckBox mSearch_cb_parcel_emerald;

	CheckBox mSearch_cb_parcel_tanzanite;

	CheckBox mSearch_cb_parcel_tourmaline;

	RadioButton mSearch_rb_parcel;

    RadioButton mSearch_rb_emptyDiamond;

	RadioButton mSearch_rb_inlays;

	RadioButton mSearch_rb_gems;

	RadioButton mSearch_rb_white;

	RadioButton mSearch_rb_parcel_white;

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

	//配对
	LinearLayout mSearch_ll_parcel;

	//镶嵌
	LinearLayout mSearch_ll_inlays;

	//彩钻
	LinearLayout mSearch_ll_gems;

	/**
	 * Every page change in this class calls setCurrentItem on this pager with an index from the
	 * order built in initViews.
	 */
	NoScrollViewPager mSearch_viewPager;//分页
}
