/*
 * Lets the user view and edit per-material metal prices through eleven input fields. On setup the
 * inputs are gathered in a fixed order, and a GET fetches the stored prices; Gson parses the JSON
 * reply and the prices are copied into the fields by position. The header save button sends the
 * field texts as a PUT under keys "1" to "11" in that same order, behind a loading dialog. Both
 * requests report back to onResponse or onFailure, told apart by the GET_PRICE and SET_PRICE
 * codes. Field position, request key and reply key must stay aligned.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.adapter.CommonAdapter;
import com.pritania.app.adapter.ViewHolder;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldPriceActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener{
	/**
	 * Holds the activity so the anonymous listeners can pass it as both context and callback.
	 */
	private GoldPriceActivity mSelf;
	private List<EditTextWithDel> mEdList;
	private static final String TAG = "GoldPriceActivity";
	LinearLayout mHeader_ll_back;
	TextView mHeader_txt_title;
	TextView mHeader_tv_save;
	ListView mLv_gold_price;
	EditTextWithDel mEd_AU9999;
	EditTextWithDel mEd_AU999;
	EditTextWithDel mEd_PT990;
	EditTextWithDel mEd_PT950;
	EditTextWithDel mEd_PT925;
	EditTextWithDel mEd_18KWhite;
	EditTextWithDel mEd_18KYellow;
	EditTextWithDel mEd_18KRed;
	EditTextWithDel mEd_18KColorSeparation;
	EditTextWithDel mEd_22K;
	EditTextWithDel mEd_3DHardGold;
	private Gson mGson = new Gson();
	/**
	 * Request codes handed to volleyRequest and returned as requestType in onResponse, so the two
	 * values must differ.
	 */
	private static final int GET_PRICE = 11;
	private static final int SET_PRICE = 22;
	/**
	 * Created only when save is tapped, so it stays null during the initial fetch and the dismiss
	 * checks skip it.
	 */
	private AlertLoadingDialog mLoadingDlg;
	private List<String> mMaterialList;
	private List<String> mPriceList;

	@Override
	protected void initViews() {
		super.initViews();
		mSelf = this;
		mHeader_txt_title.setText(getString(R.string.gold_price_setting));
		mHeader_ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// mEdList has to be filled before a price reply arrives, because onResponse reads its size
		// and writes into its fields.
		getMaterialList();
		getGoldPrice();
		mHeader_tv_save.setText(getString(R.string.save));
		mHeader_tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mLoadingDlg = new AlertLoadingDialog(mSelf);
				mLoadingDlg.builder().setCancelable(false).show();
				// Keys "1" to "11" follow the mEdList order, and each value is the raw field text,
				// which may be empty.
				Map<String, Object> mPara = new HashMap<String, Object>();
				mPara.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
				mPara.put("1", mEd_AU9999.getText().toString());
				mPara.put("2", mEd_AU999.getText().toString());
				mPara.put("3", mEd_PT990.getText().toString());
				mPara.put("4", mEd_PT950.getText().toString());
				mPara.put("5", mEd_PT925.getText().toString());
				mPara.put("6", mEd_18KWhite.getText().toString());
				mPara.put("7", mEd_18KYellow.getText().toString());
				mPara.put("8", mEd_18KRed.getText().toString());
				mPara.put("9", mEd_18KColorSeparation.getText().toString());
				mPara.put("10", mEd_22K.getText().toString());
				mPara.put("11", mEd_3DHardGold.getText().toString());
				VolleyUtils.volleyRequest(mSelf, HttpUrl.GOLD_PRICE, mPara, mPara, Request.Method.PUT, SET_PRICE,
						mSelf);
			}
		});
	}

	/**
	 * 获取黄金设置列表
	 */
	private void getGoldPrice() {
		Map<String, Object> params = new HashMap<>();
		// The token is sent both in the query string and in the params map.
		String mToken = SharePrefsUtil.getInstance().getString("TOKEN");
		params.put("token", mToken);
		VolleyUtils.volleyRequest(mSelf, HttpUrl.GOLD_PRICE + "?token=" + mToken, params, params, Request.Method.GET,
				GET_PRICE, mSelf);
	}

	/**
	 * Gson target for both replies: result comes from the JSON key "result", data from "data", and
	 * Data maps keys "1" to "13" onto value1 to value13. A key missing from the reply leaves its
	 * double at 0.0.
	 */
	private class GoldPriceBean{
		@SerializedName("data")
		public Data data;
		private boolean result;

		public void setResult(boolean result) {
			this.result = result;
		}

		public boolean isResult() {
			return result;
		}

		public class Data {
			@SerializedName("1")
			public double value1;
			@SerializedName("2")
			public double value2;
			@SerializedName("3")
			public double value3;
			@SerializedName("4")
			public double value4;
			@SerializedName("5")
			public double value5;
			@SerializedName("6")
			public double value6;
			@SerializedName("7")
			public double value7;
			@SerializedName("8")
			public double value8;
			@SerializedName("9")
			public double value9;
			@SerializedName("10")
			public double value10;
			@SerializedName("11")
			public double value11;
			@SerializedName("12")
			public double value12;
			@SerializedName("13")
			public double value13;
		}
	}

	@Override
	public void onResponse(String urlPath, int requestType, String result) {
		try {
			LogUtils.e(TAG,result);
			// The dialog is dismissed before parsing, so a reply that fails to parse still closes
			// it.
			if (mLoadingDlg != null) {
				mLoadingDlg.dismiss();
			}
			switch (requestType) {
			case GET_PRICE:
				GoldPriceBean mGoldPriceBean = mGson.fromJson(result, GoldPriceBean.class);
				// If result is false, mPriceList keeps an earlier reply's prices or stays null,
				// and a null list skips the fill below.
				if (mGoldPriceBean != null && mGoldPriceBean.result) {
					// Twelve prices are collected, value1 to value12, but only the first eleven
					// reach fields because the loop stops at mEdList.size().
					mPriceList = new ArrayList<>();
					mPriceList.add("" + mGoldPriceBean.data.value1);
					mPriceList.add("" + mGoldPriceBean.data.value2);
					mPriceList.add("" + mGoldPriceBean.data.value3);
					mPriceList.add("" + mGoldPriceBean.data.value4);
					mPriceList.add("" + mGoldPriceBean.data.value5);
					mPriceList.add("" + mGoldPriceBean.data.value6);
					mPriceList.add("" + mGoldPriceBean.data.value7);
					mPriceList.add("" + mGoldPriceBean.data.value8);
					mPriceList.add("" + mGoldPriceBean.data.value9);
					mPriceList.add("" + mGoldPriceBean.data.value10);
					mPriceList.add("" + mGoldPriceBean.data.value11);
					mPriceList.add("" + mGoldPriceBean.data.value12);
				}
				// Prices go to fields by index. A price of 0 leaves its field unchanged, and a
				// whole value drops its fraction, so 1500.0 shows as "1500" while 1500.5 stays
				// "1500.5".
				if (mPriceList != null && mPriceList.size() >= mEdList.size()) {
					for (int i = 0; i < mEdList.size(); i++) {
						try {
							double mPriceDouble = Double.valueOf(mPriceList.get(i));
							if (mPriceDouble != 0) {
								if (isIntegerForDouble(mPriceDouble)) {
									mEdList.get(i).setText(""+(int) mPriceDouble);
								} else {
									mEdList.get(i).setText("" + mPriceDouble);
								}
							}
						} catch (Exception e) {
							// If a price string does not parse as a double, it is shown as is.
							mEdList.get(i).setText("" + mPriceList.get(i));
						}
					}
				}
				break;
			case SET_PRICE:
				// A SET_PRICE response is reported as a success only when its result is true.
				GoldPriceBean mSetBean = mGson.fromJson(result, GoldPriceBean.class);
				if (mSetBean != null && mSetBean.result) {
					showMsg(getString(R.string.modifySuccess));
				}
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String urlPath, int requestType, String ex) {
		// Closes the save dialog on failure as well; the error only goes to the log.
		if (mLoadingDlg != null) {
			mLoadingDlg.dismiss();
		}
		LogUtils.e(TAG,ex);
	}

	private List<String> getMaterialList(){
		// mEdList is rebuilt on every call, and its order decides which request key and which
		// reply value each field uses.
		mEdList = new ArrayList<>();
		mEdList.add(mEd_AU9999);
		mEdList.add(mEd_AU999);
		mEdList.add(mEd_PT990);
		mEdList.add(mEd_PT950);
		mEdList.add(mEd_PT925);
		mEdList.add(mEd_18KWhite);
		mEdList.add(mEd_18KYellow);
		mEdList.add(mEd_18KRed);
		mEdList.add(mEd_18KColorSeparation);
		mEdList.add(mEd_22K);
		mEdList.add(mEd_3DHardGold);

		// The material labels are built once, in the same order as mEdList, and reused on later
		// calls.
		if (mMaterialList == null){
			mMaterialList = new ArrayList<String>();
			mMaterialList.add(getString(R.string.gold_AU9999));
			mMaterialList.add(getString(R.string.gold_AU999));
			mMaterialList.add(getString(R.string.gold_PT990));
			mMaterialList.add(getString(R.string.gold_PT950));
			mMaterialList.add(getString(R.string.gold_PT925));
			mMaterialList.add(getString(R.string.gold_18KWhite));
			mMaterialList.add(getString(R.string.gold_18KYellow));
			mMaterialList.add(getString(R.string.gold_18KRed));
			mMaterialList.add(getString(R.string.gold_18KColorSeparation));
			mMaterialList.add(getString(R.string.gold_22K));
			mMaterialList.add(getString(R.string.gold_3DHardGold));
		}
		return mMaterialList;
	}

	/**
	 * 判断当前double值是否能取整数
	 */
	public static boolean isIntegerForDouble(double input){
		// Compares the value with its floor using a 1E-10 tolerance. 3.0 gives true; 2.5 gives a
		// difference of 0.5 and false; -2.5 has floor -3, so also 0.5 and false. A value just
		// below an integer, such as 2.9999999, is not treated as whole.
		if (Math.abs(input - Math.floor(input)) < (1E-10) ){
			return true;
		}
		return false;
	}
	@Override
	protected int contentView() {
		return R.layout.activity_gold_price;
	}

	/**
	 * One row of material name and price text for GoldPriceAdapter.
	 */
	private class GoldPriceItem{
		public String material;
		public String price;
	}

	private class GoldPriceAdapter extends CommonAdapter {

		private LayoutInflater layoutInflater;
		public GoldPriceAdapter(Context context, List datas, int layoutId) {
			super(context, datas, layoutId);
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public void convert(ViewHolder helper, Object item) {
			// A row is filled only when the adapter has data and the item is a GoldPriceItem;
			// otherwise the row's views are left as they are.
			if (mDatas.size() > 0){
				if (item instanceof GoldPriceItem){
					TextView mMaterialName = (TextView) helper.getView(R.id.tv_gold_material);
					EditTextWithDel mGoldPrice = (EditTextWithDel) helper.getView(R.id.ed_gold_price);
					GoldPriceItem mGoldItem = (GoldPriceItem)item;
					mMaterialName.setText(mGoldItem.material);
					mGoldPrice.setText(mGoldItem.price);
				}
			}
		}
	}
}
