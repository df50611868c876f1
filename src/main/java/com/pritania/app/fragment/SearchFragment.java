/*
 * Builds the inventory search screen: a ViewPager of four child fragments driven by a main radio
 * row and two sub-rows, whose bars baoHuo_ll and finishedProduct_ll are shown or hidden by the
 * main row. Control runs both ways. Checking a button calls setCurrentItem, and swiping makes
 * onPageSelected check the matching buttons and record TAB_CURRENT. getChildView must run
 * initViewPager before initView. The pager listener reads buttons that initView assigns, so both
 * must finish before a page change is reported.
 */
package com.pritania.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.adapter.FragmentAdapter;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.helper.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener{
	private FragmentAdapter adapter ;
	private List<Fragment> fragmentList;
	private ViewPager mPager;
	/**
	 * Created once with each SearchFragment and placed in fragmentList as pages 0, 1 and 2.
	 */
	private WhiteDiamondFragment whiteDiamond = new WhiteDiamondFragment();
	private ColorDiamondFragment colorDiamond = new ColorDiamondFragment();
	private SanHuoFragment_white_A sanHuoFragmentWhite =  new SanHuoFragment_white_A();
	private RadioButton rb_white,rb_color,rb_sanHuo,rb_finishedProduct,rb_empty_CP,rb_white_CP,rb_color_CP,rb_CP_3,rb_CP_4,rb_CP_5,rb_CP_6,rb_CP_7;
	private RadioButton rb_white_hide,rb_color_hide;
	private TextView header_txt_title;
	private  LinearLayout header_ll_back;
	private RadioButton rb_white_BH,rb_color_BH;
	private LinearLayout baoHuo_ll,finishedProduct_ll;
	private RadioGroup radioGroup,radioGroup_baoHuo,radioGroup_finishedProduct;
	public int mode;
	private RadioButton last_main_btn,last_second_btn;
	private boolean isMenuHide;
	View contentView;

	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		// Inflated without attaching to container, and every lookup in initViewPager and initView
		// searches only this view.
		contentView = inflater.inflate(R.layout.activity_search, container, false);
		self = this;
		initViewPager();//初始化viewpager
		initView();
		return contentView;
	}
	
	/**
	 * Written by onPageSelected only; it holds the TAB_ constant matching the page last selected.
	 */
	private int TAB_CURRENT = 0;
	
	/**
	 * These values double as pager positions, since radioGroup_finishedProduct passes
	 * TAB_FINISHEDPRODUCT_EMPTY and the next two straight to setCurrentItem; renumbering them
	 * changes which page opens.
	 */
	private static final int TAB_WHITE = 0;
	private static final int TAB_COLOR = 1;
	private static final int TAB_SANHUO = 2;
	private static final int TAB_BAOHUO_WHITE = 3;
	private static final int TAB_FINISHEDPRODUCT_EMPTY = 4;
	private static final int TAB_FINISHEDPRODUCT = 5;
	private static final int TAB_FINISHEDPRODUCT_COLOR = 6;
	private RadioGroup menuGroup;
	
	private void initViewPager()
	{
		// List order is the page index (0 white, 1 color, 2 and 3 the two SanHuo fragments), and
		// both radio listeners hardcode these positions.
		fragmentList = new ArrayList<Fragment>();
		mPager = (ViewPager) contentView.findViewById(R.id.search_viewPager);
		fragmentList.add(whiteDiamond);
		fragmentList.add(colorDiamond);
		fragmentList.add(sanHuoFragmentWhite);
		fragmentList.add(new SanHuoFragment_color_A());
		// The child fragment manager is used because the pages are nested inside this fragment
		// rather than the activity.
		adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
		mPager.setAdapter(adapter);

		addViewPagerListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.d("SearchFragment","onResume:"+isMenuHide);

	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.d("SearchFragment","onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.d("SearchFragment","onStop");
	}

	/**
	 * 为viewPager添加监听事件，用户滑动viewpager时同步更新选项卡按钮
	 */
	private void addViewPagerListener()
	{
		// Keeps the radio rows in step when the user swipes; checking a button here fires that
		// group's listener, which asks for the page already shown.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageSelected(int position) {
				// Maps the selected position to a TAB_ constant and the main and sub-row buttons
				// for that page.
				switch(position)
				{
				case 0:
					TAB_CURRENT = TAB_WHITE;
					rb_white.setChecked(true);
					break;
				case 1:
					TAB_CURRENT = TAB_COLOR;
					rb_color.setChecked(true);
					break;
				case 2:
					TAB_CURRENT = TAB_SANHUO;
					rb_sanHuo.setChecked(true);
					rb_white_BH.setChecked(true);
					break;
				// Swiping from page 2 to 3 leaves rb_sanHuo checked, so no main-row callback
				// fires, and checking rb_color_BH only requests page 3 again.
				case 3:
					TAB_CURRENT = TAB_BAOHUO_WHITE;
					rb_sanHuo.setChecked(true);
					rb_color_BH.setChecked(true);
					break;//color
				case 4:
					TAB_CURRENT = TAB_FINISHEDPRODUCT_EMPTY;
					rb_finishedProduct.setChecked(true);
					rb_empty_CP.setChecked(true);
					break;
				case 5:
					TAB_CURRENT = TAB_FINISHEDPRODUCT;
					rb_finishedProduct.setChecked(true);
					rb_white_CP.setChecked(true);
					break;
				case 6:
					TAB_CURRENT = TAB_FINISHEDPRODUCT_COLOR;
					rb_finishedProduct.setChecked(true);
					rb_color_CP.setChecked(true);
					break;
				}
			}
		});
	}
	
	SearchFragment self;
	/**
	 * 初始化控件
	 */
	private void initView()
	{
		header_txt_title = (TextView) contentView.findViewById(R.id.header_txt_title);
		header_ll_back = (LinearLayout) contentView.findViewById(R.id.header_ll_back);
		header_txt_title.setText(getString(R.string.OLInventory));
		header_ll_back.setVisibility(View.GONE);
		rb_white = (RadioButton) contentView.findViewById(R.id.ris_rb1);
		rb_color = (RadioButton) contentView.findViewById(R.id.ris_rb2);
		rb_sanHuo = (RadioButton) contentView.findViewById(R.id.ris_rb3);
		
		rb_white_hide = (RadioButton) contentView.findViewById(R.id.ris_rb4);
		rb_color_hide = (RadioButton) contentView.findViewById(R.id.ris_rb5);
		rb_white_BH = (RadioButton) contentView.findViewById(R.id.second_rb1);
		rb_color_BH = (RadioButton) contentView.findViewById(R.id.second_rb2);
		radioGroup_finishedProduct = (RadioGroup) contentView.findViewById(R.id.main_tab_group3);
		rb_empty_CP = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb0);
		rb_white_CP = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb1);
		rb_color_CP = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb2);
		rb_CP_3 = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb3);
		rb_CP_4 = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb4);
		rb_CP_5 = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb5);
		rb_CP_6 = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb6);
		rb_CP_7 = (RadioButton) contentView.findViewById(R.id.kuCun_third_rb7);
		radioGroup = (RadioGroup) contentView.findViewById(R.id.main_tab_group1);
		rb_finishedProduct = (RadioButton) contentView.findViewById(R.id.ris_rb6);
		radioGroup_baoHuo = (RadioGroup) contentView.findViewById(R.id.main_tab_group2);
		finishedProduct_ll = (LinearLayout) contentView.findViewById(R.id.kuCun_finishedProduct_ll);
		
		// Button size is derived from the display, e.g. a 1080x1920 screen gives width
		// (1080-60)*2/15 = 136 and height (1920+50)/23 = 85 pixels.
		DisplayMetrics dm = new DisplayMetrics();   
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);   
		int screenWidth = dm.widthPixels - 60;
		int screenHeight = dm.heightPixels;

		@SuppressWarnings("deprecation")
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth*2/15, (screenHeight+50)/23);

		// One LayoutParams object is shared by all eight finished-product buttons, so changing lp
		// later resizes them all.
		rb_white_CP.setLayoutParams(lp);
		rb_empty_CP.setLayoutParams(lp);
		rb_color_CP.setLayoutParams(lp);
		rb_CP_3.setLayoutParams(lp);
		rb_CP_4.setLayoutParams(lp);
		rb_CP_5.setLayoutParams(lp);
		rb_CP_6.setLayoutParams(lp);
		rb_CP_7.setLayoutParams(lp);


		// Looked up in the host activity's layout rather than contentView, so it is null if that
		// activity has no menu_group view.
		menuGroup = (RadioGroup) getActivity().findViewById(R.id.menu_group);

		baoHuo_ll = (LinearLayout) contentView.findViewById(R.id.baoHuo_ll);
		//暂时禁用尚未开放的按钮
		int ids[] = {R.id. ris_rb6,R.id. ris_rb7,R.id. second_rb3,R.id. second_rb4,R.id. second_rb5,R.id. second_rb6,R.id. second_rb7,
				R.id. kuCun_third_rb3,R.id. kuCun_third_rb4,R.id. kuCun_third_rb5,R.id. kuCun_third_rb6,R.id. kuCun_third_rb7};
		// Each id must resolve to a RadioButton inside contentView or setEnabled throws a
		// NullPointerException; disabled buttons cannot be tapped, so their cases below are
		// reached only when code checks them.
		for (int i : ids) {
			RadioButton rb = (RadioButton) contentView.findViewById(i);
			rb.setEnabled(false);
		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.ris_rb1:
					mPager.setCurrentItem(0);
					baoHuo_ll.setVisibility(View.GONE);
					finishedProduct_ll.setVisibility(View.GONE);
					break;
				case R.id.ris_rb2:
					mPager.setCurrentItem(1);
					baoHuo_ll.setVisibility(View.GONE);
					finishedProduct_ll.setVisibility(View.GONE);
					break;
				// Opening the SanHuo section shows its sub-row and checks rb_white_BH, which sends
				// radioGroup_baoHuo to page 2.
				case R.id.ris_rb3:
					mPager.setCurrentItem(2);
					baoHuo_ll.setVisibility(View.VISIBLE);
					finishedProduct_ll.setVisibility(View.GONE);
					rb_white_BH.setChecked(true);
					break;
				// ris_rb6 is in the disabled list, so this branch runs only from setChecked calls
				// such as onPageSelected cases 4 to 6; it shows the finished-product row and
				// checks its first button.
				case R.id.ris_rb6:
					baoHuo_ll.setVisibility(View.GONE);
					finishedProduct_ll.setVisibility(View.VISIBLE);
					mPager.setCurrentItem(4);
					rb_empty_CP.setChecked(true);
					break;
				case R.id.ris_rb7:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		// The first two sub-row buttons select the white and color SanHuo pages (2 and 3); the
		// rest only show a Toast.
		radioGroup_baoHuo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.second_rb1:
					mPager.setCurrentItem(2);
					break;
				case R.id.second_rb2:
					mPager.setCurrentItem(3);
					break;
				case R.id.second_rb3:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				case R.id.second_rb4:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				case R.id.second_rb5:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				case R.id.second_rb6:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				case R.id.second_rb7:
					Toast.makeText(getContext(), "该功能正在开发中", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		// Maps the first three finished-product buttons onto pager positions 4, 5 and 6 through
		// the TAB_ constants.
		radioGroup_finishedProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.kuCun_third_rb0:
						mPager.setCurrentItem(TAB_FINISHEDPRODUCT_EMPTY);
						break;
					case R.id.kuCun_third_rb1:
						mPager.setCurrentItem(TAB_FINISHEDPRODUCT);
						break;
					case R.id.kuCun_third_rb2:
						mPager.setCurrentItem(TAB_FINISHEDPRODUCT_COLOR);
				}
			}
		});
		// If the layout left it unchecked, this fires the main-row listener, which opens page 0
		// and hides both sub-rows.
		rb_white.setChecked(true);
	}

}
