/*
 * Shows a jade goods search form: four rows of option checkboxes built by the shared
 * FragmentOptionsUtil_Jade, a supplier field filled from another screen, and a stock-id field.
 * viewInit reads the arguments from newInstance, registers for EventBus events, then sizes and
 * builds the rows, while onClick dispatches search, reset and supplier clicks by view id. A search
 * turns the recorded selections into a request map and opens the result screen; visitors are first
 * offered a login.
 */
package com.pritania.app.products.web_jade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.products.uitls_product.GoodsConstants;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JadeFragment extends BaseFragment {

	private static final String TAG = JadeFragment.class.getSimpleName();
	/**
	 * Set by JadeFragment$$ViewInjector, which needs these fields non-private.
	 */
	EditText mEd_stockId;
	Button mInlays_btn_reset;
	Button mInlays_btn_search;
	LinearLayout mJade_ll_main_type;
	LinearLayout mJade_ll_price;
	LinearLayout mJade_ll_texture;
	LinearLayout mJade_ll_type;
	/**
	 * Copy of mGoodsType used to match supplier events and to tag the supplier request.
	 */
	private int goods_type;
	private LinearLayout[] all_lls;
	/**
	 * Width of the row area in pixels, the screen width minus 60; each checkbox gets a sixth of
	 * it.
	 */
	private int mWidth;
	/**
	 * Checkbox height in pixels, a 23rd of the screen height.
	 */
	private int mHeight;
	private boolean isOnlineSearch;
	private int mGoodsType;
	private FragmentOptionsUtil_Jade mFragmentOptionsUtil;
	TextView mTv_supplier;

	public JadeFragment() {
	}

	/**
	 * The argument keys must match those read in viewInit, where mGoodsType defaults to 0 when
	 * absent.
	 */
	public static JadeFragment newInstance(boolean isOnlineSearch, int goodsType) {
		JadeFragment fragment = new JadeFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
		bundle.putInt("search_goodsType", goodsType);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.e(TAG, "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected View getChildView(LayoutInflater inflter, ViewGroup container) {
		View view = inflter.inflate(R.layout.fragment_jade, null);
		LogUtils.e(TAG, "getChildView");
		return view;
	}

	@Override
	protected void initData() {
		super.initData();
		LogUtils.e(TAG, "initData");
	}

	@Override
	protected void viewInit() {
		super.viewInit();
		LogUtils.e(TAG, "viewInit");
		// getArguments is used without a null check, so the fragment must be created through
		// newInstance.
		isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
		mGoodsType = getArguments().getInt("search_goodsType", 0);
		try {
			// A failed registration is only logged; the form still works, but supplier names will
			// not arrive.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
		mInlays_btn_search.setOnClickListener(this);
		mInlays_btn_reset.setOnClickListener(this);
		mTv_supplier.setOnClickListener(this);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A 1080 x 1920 screen gives mWidth 1020 and mHeight 83, so each box is 170 x 83 pixels.
		mWidth = metrics.widthPixels;
		mWidth = mWidth - 60;
		mHeight = metrics.heightPixels;
		mHeight = mHeight / 23;
		this.goods_type = this.mGoodsType;
		LogUtils.e(TAG, "货品类型：" + mGoodsType);
		
		// The util is shared, so its selection lists outlive this view.
		mFragmentOptionsUtil = FragmentOptionsUtil_Jade.getInstance(mContext, goods_type);
		all_lls = new LinearLayout[]{mJade_ll_main_type, mJade_ll_type, mJade_ll_texture, mJade_ll_price};
		// The rows here are new and unchecked, so selections left in the shared lists from an
		// earlier view are cleared to match.
		mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
		// The JSON is parsed again on each view creation; a null result leaves the rows empty.
		OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
		if (optionsBean != null) {
			// Property codes 1, 4, 2 and 3 select the main type, Type1, texture and price tables.
			String[] MianTypeOptions = mFragmentOptionsUtil.getOptions(optionsBean, 9, goods_type, 1, Constants.OPTIONS_VALUE);
			String[] TypeOptions = mFragmentOptionsUtil.getOptions(optionsBean, 9, goods_type, 4, Constants.OPTIONS_VALUE);
			String[] TextureOptions = mFragmentOptionsUtil.getOptions(optionsBean, 9, goods_type, 2, Constants.OPTIONS_VALUE);
			String[] PriceOptions = mFragmentOptionsUtil.getOptions(optionsBean, 9, goods_type, 3, Constants.OPTIONS_VALUE);
			// Passing goods_type as the type means clicks are recorded only when it is 0.
			mFragmentOptionsUtil.setOptionsList(mJade_ll_main_type, mWidth / 6, mHeight, MianTypeOptions, goods_type);
			mFragmentOptionsUtil.setOptionsList(mJade_ll_type, mWidth / 6, mHeight, TypeOptions, goods_type);
			mFragmentOptionsUtil.setOptionsList(mJade_ll_texture, mWidth / 6, mHeight, TextureOptions, goods_type);
			mFragmentOptionsUtil.setOptionsList(mJade_ll_price, mWidth / 6, mHeight, PriceOptions, goods_type);
		}
	}

	/**
	 * Called by EventBus on the main thread. Only events whose goods type equals goods_type * 10,
	 * the code sent to HeaderSearchActivity, are taken, e.g. 10 for goods type 1; an empty name
	 * leaves the current text.
	 */
	public void onEventMainThread(DataEvent event) {
		if (event.getGoodsType() == goods_type * 10) {
			String supplierName = event.getStr();
			if (!TextUtils.isEmpty(supplierName)) {
				mTv_supplier.setText(supplierName);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in viewInit so the bus drops its reference to this fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jade_search_btn:
			// 请您先登录再使用搜索功能
			if (AppUtils.isVisitor(mContext)) {
				AlertDialog alertDialog = new AlertDialog(getActivity());
				alertDialog.builder();
				alertDialog.setTitle(getString(R.string.prompt));
				alertDialog.setMsg(getString(R.string.youNotSingIn));
				alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), MyLoginActivity.class);
						intent.putExtra("tag", "cancel");
						getActivity().startActivity(intent);
					}
				}).setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						searchGoods();
					}
				}).show();
			} else {
			  searchGoods();
			}
			break;
			
		case R.id.jade_reset_btn:
			// Unchecks every row and, for goods type 0, empties the selection lists.
			mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
			// The fields are emptied, so the next supplier search is
			// sent no supplier text.
			mTv_supplier.setText((CharSequence) "");
			mEd_stockId.setText((CharSequence) "");
			break;
			
		case R.id.tv_supplier:
			Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
			intent.putExtra("supplier", mTv_supplier.getText().toString());
			// The current text goes along, and goods_type * 10 tags the reply so onEventMainThread
			// can pick it out.
			intent.putExtra("goods_type", goods_type * 10);
			intent.putExtra("goods_main_type", "jade");
			startActivity(intent); 
			break;
		default:
			break;
		}

	}

	/**
	 * Unchecks each CheckBox child; the util's listeners then remove the labels from its lists.
	 */
	public void checkBox(LinearLayout ll) {
		int childCount = ll.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = ll.getChildAt(i);
			if (childAt instanceof CheckBox) {
				((CheckBox) childAt).setChecked(false);
			}
		}
	}

	private void searchGoods() {
		// between holds range filters keyed by field name, each a list of [low, high] pairs.
		Map<String,Object> requestMap = new HashMap<String, Object>();
		Map<String, List<Object>> between = new HashMap<String, List<Object>>();
		// These lists hold option values, not labels, and are empty unless mGoodsType is 0.
		List<String> MianTypeList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 1);
		List<String> TypeList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 4);
		List<String> TextureList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 2);
		List<String> PriceList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 3);
		// Each filter is added only when something is selected, so empty rows send nothing.
		if (MianTypeList.size() > 0) {
			requestMap.put("Type", MianTypeList);
		}
		if (TypeList.size() > 0) {
			requestMap.put("Type2", TypeList);
		}
		if (TextureList.size() > 0) {
			requestMap.put("Texture", TextureList);
		}
		if (PriceList.size() > 0) {
			
			// Price values ["0-1000", "1000-5000"] give between {Price:
			// [["0","1000"],["1000","5000"]]}.
			List<Object> values = new ArrayList<Object>();
			for(int i = 0; i < PriceList.size(); i++) {
				String value = PriceList.get(i);
				// 价格区间格式为 "下限-上限"
				String[] split = value.split("\\-");
				List<String> array = new ArrayList<String>();
				array.add(split[0]);
				array.add(split[1]);
				values.add(array);
			}
			between.put("Price", values);
			requestMap.put("between", between);
		}
		// The supplier picked in the supplier search is sent as shortName.
		putSupplier(requestMap, mTv_supplier);
		// The stock id is trimmed, and a blank field sends no OriginSN.
		String stockId = mEd_stockId.getText().toString().trim();
		if (!TextUtils.isEmpty(stockId)) {
			requestMap.put("OriginSN", stockId);
		}
		// Category is sent only for a nonzero goods type.
		if(mGoodsType!=0){
			requestMap.put("Category", mGoodsType);
		}
		
		Intent mIntent = new Intent(mContext, GoodsSearchResultActivity.class);
		// The cast selects the Serializable overload of putExtra.
		mIntent.putExtra("requestMap", (Serializable)requestMap);
		mIntent.putExtra("isOnlineSearch", isOnlineSearch);
		// The result screen always gets goods_type GOODS_JADES. The jade category travels separately as
		// goods_category.
		mIntent.putExtra("goods_type", GoodsConstants.GOODS_JADES);
		mIntent.putExtra("goods_category", mGoodsType);
		// The title is the jade string alone, with a "-" and the jade_jade string added only when
		// mGoodsType is 1.
		String jadeStr = "";
		if (mGoodsType == 1)
			jadeStr = getString(R.string.jade_jade);
		mIntent.putExtra("web_title", !TextUtils.isEmpty(jadeStr) ? getString(R.string.jade) + "-" + jadeStr : getString(R.string.jade));
		startActivity(mIntent);
	}
}
