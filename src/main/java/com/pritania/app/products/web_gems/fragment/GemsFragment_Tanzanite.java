/*
 * Tanzanite search form: it builds option rows from shared option data, takes a weight range,
 * stock id and supplier, and opens a result screen with the request as a map. viewInit runs once
 * the views are bound; it reads the online flag, sizes option cells from the screen and registers
 * on EventBus. onClick handles the search, reset and supplier views. A supplier picked in
 * HeaderSearchActivity comes back as a DataEvent. Selections live in FragmentOptionsUtil under tag
 * 3, and onDestroy clears them and unregisters.
 */
package com.pritania.app.products.web_gems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GemsFragment_Tanzanite  extends BaseFragment {
	LinearLayout mGems_ll_shape;
	LinearLayout mGems_ll_color;
	LinearLayout mGems_ll_weight;
	LinearLayout mGems_ll_cert;
	LinearLayout mGems_ll_place;
	LinearLayout mGems_ll_main_deal;
	EditText mGems_ed_weight_small;
	EditText mGems_ed_weight_big;
	EditText mGems_ed_weight_model;
	Button mGems_btn_search;
	Button mGems_btn_reset;
	LinearLayout mLl_supplierAndStockId;
	// 增加库编和货源地址
	TextView mTv_supplier;
	EditText mEdsupplier;
	EditText mEd_stockId;

	private boolean isForeground;
	/**
	 * Option rows that reset clears; viewInit assigns it only when option data exists.
	 */
	private LinearLayout[] options_lls;
	/** 是否为联网搜索, true为联网搜索, false为在库搜索 */
	private boolean isOnlineSearch;

	/**
	 * Sent to the supplier search as goods_type and matched against incoming DataEvents, so only
	 * supplier results for this screen are applied.
	 */
	private static final int GOODS_TYPE = 31;
	private static final int SELECT_SUPPLIER_CODE = 1;
	private int mWidth, mHeight;
	private FragmentOptionsUtil mFragmentOptionsUtil;
	/**
	 * Reused across searches: the list is cleared and refilled whenever both weight ends are
	 * typed, and the map wraps it under Weight for the between clause.
	 */
	List<String> mWeightList = new ArrayList<>();
	Map<String, Object> mWeightMap = new HashMap<>();

	/**
	 * Create the fragment through this method, because viewInit reads the flag back from the
	 * arguments and needs the bundle set here.
	 */
	public static GemsFragment_Tanzanite newInstance(boolean isOnlineSearch) {
		GemsFragment_Tanzanite gemsFragment = new GemsFragment_Tanzanite();
		Bundle bundle = new Bundle();
		bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
		gemsFragment.setArguments(bundle);
		return gemsFragment;
	}

	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_gems, null);
	}

	@Override
	protected void viewInit() {
		super.viewInit();
		isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
		mGems_btn_search.setOnClickListener(this);
		mGems_btn_reset.setOnClickListener(this);
		// The supplier text box shows only when the stocks_filters_supplier preference is on and
		// the search is online. The supplier label becomes clickable whenever the preference is
		// on, in either search mode.
		boolean supplier = SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier");
		if (supplier){
			mTv_supplier.setOnClickListener(this);
			mEdsupplier.setVisibility(View.VISIBLE);
		}else {
			mEdsupplier.setVisibility(View.GONE);
		}

		if (!isOnlineSearch){
			mEdsupplier.setVisibility(View.GONE);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mWidth = metrics.widthPixels;
		// On a 1080x1920 screen, mWidth is 1020 and mHeight is 1970 / 23 = 85 with integer
		// division. Shape cells are then 1020*2/15 = 136 pixels wide, color cells 1020/5 = 204 and
		// cert cells 1020/6 = 170.
		mWidth -= 60;
		mHeight = (metrics.heightPixels + 50) / 23;
		mGems_ll_main_deal.setVisibility(View.GONE);
		mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
		// The guard prevents a second registration if viewInit runs again on this instance.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		OptionsBean options = mFragmentOptionsUtil.getOptionBean();
		// Without option data, no rows are built, options_lls stays unset and the weight focus
		// listeners are not attached.
		if (options != null) {
			// The value and display-text arrays differ only in the last argument and are paired by
			// position below. They must share one order, and the value array needs at least as
			// many entries as the text array.
			String[] ColorOptions_Value = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 7, Constants.OPTIONS_VALUE);
			String[] ColorOptions = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 7, 0);
			String[] PlaceOptions_Value = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 0, Constants.OPTIONS_VALUE);
			String[] ColorOptionsList_Value = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 1, Constants.OPTIONS_VALUE);
			String[] CertTypeOptions = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 5, Constants.OPTIONS_VALUE);
			String[] ShapeOptions_Value = mFragmentOptionsUtil.getGemsOptions(options, 10, 3, 6, Constants.OPTIONS_VALUE);

			mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth * 2 / 15, mHeight, ShapeOptions_Value, 3);
			mFragmentOptionsUtil.setOptionsList(mGems_ll_color, mWidth / 5, mHeight, ColorOptionsList_Value, 3);
			mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, CertTypeOptions, 3);
			mFragmentOptionsUtil.setOptionsList(mGems_ll_place, SizeUtils.dp2px(60), mHeight, PlaceOptions_Value, 3);
			// 选项值 -> 显示文字
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < ColorOptions.length; i++) {
				map.put(ColorOptions_Value[i], ColorOptions[i]);
			}
			mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, ColorOptions_Value, map, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, 3);
			//生成坦桑石类型属性布局
			mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth, mHeight, ShapeOptions_Value, 3);
			//生成坦桑石证书类型属性布局
			mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth, mHeight, CertTypeOptions, 3);
			// Focusing either end of the typed weight range clears any preset weight selected in
			// the weight row under tag 3.
			mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						mFragmentOptionsUtil.clearWeightSelected(3, mGems_ll_weight);
					}
				}
			});
			mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						mFragmentOptionsUtil.clearWeightSelected(3, mGems_ll_weight);
					}
				}
			});
			options_lls = new LinearLayout[] { mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place };
			resetOptions(mFragmentOptionsUtil, 3, options_lls);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.gems_btn_search:
			// Visitors see a prompt first: login opens the login screen with tag cancel, and the
			// other button runs the same search a signed-in user gets.
			if (AppUtils.isVisitor(mContext)) {
				AlertDialog alertDialog = new AlertDialog(getActivity());
				alertDialog.builder();
				alertDialog.setTitle(getString(R.string.prompt));
				alertDialog.setMsg(getString(R.string.youNotSingIn));
				alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转登陆界面
						Intent i = new Intent(getActivity(), MyLoginActivity.class);
						i.putExtra("tag", "cancel");
						getActivity().startActivity(i);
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
		case R.id.gems_btn_reset:
			resetOptions(mFragmentOptionsUtil, 3, options_lls);
			mGems_ed_weight_big.setText("");
			mGems_ed_weight_small.setText("");
			mEd_stockId.setText("");
			mTv_supplier.setText("");
			mEdsupplier.setText("");
			break;
		// This case is reached only when viewInit attached the listener, that is, when the
		// supplier preference is on. The extras carry GOODS_TYPE, which the returning event must
		// match.
		case R.id.tv_supplier:
			Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
			intent.putExtra("supplier", mTv_supplier.getText().toString());
			intent.putExtra("goods_type", GOODS_TYPE);
			intent.putExtra("goods_main_type", "gems");
			startActivity(intent);

		}

	}

	/**
	 * Empty filters are left out of the map rather than sent as empty lists.
	 */
	private void searchGoods() {
		//构建请求参数
		Map<String, Object> map = new HashMap<>();
		int tag = 3;
		List<String> CertTypeList = mFragmentOptionsUtil.getOptionsList(tag, 6);
		List<String> ColorList = mFragmentOptionsUtil.getOptionsList(tag, 1);
		List<String> ShapeList = mFragmentOptionsUtil.getOptionsList(tag, 5);
		List<String> PlaceList = mFragmentOptionsUtil.getOptionsList(tag, 0);
		// 重量控件
		String small_string = mGems_ed_weight_small.getText().toString();
		String big_string = mGems_ed_weight_big.getText().toString();
		// The weight range is sent only when both ends are filled. For example, 1 and 3 become
		// between -> {Weight: [1, 3]}, while a single filled end is dropped.
		if (!TextUtils.isEmpty(small_string) && !TextUtils.isEmpty(big_string)) {
			mWeightList.clear();
			mWeightList.add(small_string);
			mWeightList.add(big_string);
			mWeightMap.put("Weight", mWeightList);
			map.put("between", mWeightMap);
		}
		map.put("Category", "4");
		if (CertTypeList.size() > 0) {
			map.put("Shape", CertTypeList);
		}
		if (ColorList.size() > 0) {
			map.put("Color", ColorList);
		}

		if (PlaceList.size() > 0) {
			map.put("Place", PlaceList);
		}
		if (ShapeList.size() > 0) {
			map.put("CertType", ShapeList);
		}
		String stockId = mEd_stockId.getText().toString().trim();
		if (!TextUtils.isEmpty(stockId)) {
			map.put("SN", stockId);
		}
		// The typed supplier, or else the one picked in the supplier search, is sent as shortName.
		putSupplier(map, mEdsupplier, mTv_supplier);
		map.put("Category", "4");
		// OnShelves=1 is added only for online searches; in-stock searches send no shelf filter.
		if (isOnlineSearch) {
			map.put("OnShelves", "1");
		}
		Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
		intent.putExtra("isOnlineSearch", isOnlineSearch);
		// HashMap is Serializable, but the extra also needs every value in the map to be
		// serializable.
		intent.putExtra("requestMap", (Serializable) map);
		intent.putExtra("web_title", getString(R.string.gems) + "-" + getString(R.string.gems_Tanzanite));
		startActivity(intent);

	}

	/**
	* 重置已选的属性
	*/
	private void resetOptions() {
		int tag = 3;
		LinearLayout[] options_lls = { mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place };
		mFragmentOptionsUtil.clearAllSelected(tag, options_lls);
	}

	/**
	 * EventBus calls this on the main thread. Events for other goods types are ignored, and an
	 * empty result leaves the current supplier label unchanged.
	 */
	public void onEventMainThread(DataEvent eventBean) {
		if (eventBean.getGoodsType() == GOODS_TYPE) {
			String result_data = eventBean.getStr();
			if (!TextUtils.isEmpty(result_data)){
				mTv_supplier.setText(result_data);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isForeground = false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the selections the options helper holds under tag 3 before unregistering, so they
		// do not outlive this fragment.
		resetOptions();
		EventBus.getDefault().unregister(this);
	}

}
