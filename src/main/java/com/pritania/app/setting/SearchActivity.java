/*
 * Lists dealers from a paged GET request and lets the user filter them by a country, state and
 * city picked from an address popup. The picked display names are kept in fields and mapped
 * through addressMap before they reach search, which builds the URL and parameters and sends them
 * with request code 413. onResponse turns the reply into rows for the adapter. The shared page and
 * isLoadMore fields decide whether a reply replaces the list or adds to it. The scroll listener's
 * load callback, the commit button and a new address choice all go through search.
 */
package com.pritania.app.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.adapter.DistributorListAdapter;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.interfaceUtils.OnItemClickToTalkListener;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.DistributorBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.ScrollListener;
import com.pritania.app.utils.SelectAddressUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends
		BaseActivity implements VolleyUtils.OnDownDataCompletedListener,
		OnItemClickToTalkListener, SelectAddressUtil.SelectAddressListener {
	private static String TAG = "SearchSupplierActivity";
	private Button commit_btn;
	@InjectView(R.id.header_ll_back)
	LinearLayout header_ll_back;
	private ListView listView;
	private DistributorListAdapter mDealerAdapter;
	private LinearLayout listView_ll;
	private String suppliersUrl;// 请求供应商Uri
	private String token;
	private String typeStr;
	private OnItemClickToTalkListener listener;
	private SearchBean.DiamondBean looseDiamondBean;
	private BaoHuoBean.RowsEntity parcelBean;
	@InjectView(R.id.header_txt_title)
	TextView header_txt_title;
	@InjectView(R.id.header_tv_filter)
	TextView header_tv_filter;
	/**
	 * One-based page number sent with each request; search resets it to 1 for a new search and
	 * adds one for each load-more.
	 */
	private int page;
	/**
	 * Must be set before every search call, because search reads it to pick the page and
	 * onResponse reads it to append rows or replace them.
	 */
	private boolean isLoadMore;
	private ScrollListener scrollListener;

	private Map<String, String> addressMap;
	private SearchActivity self;
	/**
	 * Display names of the current filter, not the values sent; commit and load-more map them
	 * through addressMap first.
	 */
	private String country;
	private SelectAddressUtil mAddressUtil;
	private String state;
	private String city;
	private TextView distributor_none;
	/**
	 * Holds the rows the adapter was built over, and item clicks read the dealer from it by
	 * position.
	 */
	private List<DistributorBean.RowsEntity> rowsEntityList= new ArrayList<>();

	@Override
	protected int contentView() {
		return R.layout.activity_searchsupplier;
	}

	@Override
	protected void initViews() {
		// init runs before event because event uses commit_btn and token, which init sets, and
		// event ends by sending the first search.
		super.initViews();
		CustomApplication.getInstance().addActivity(this);
		self = this;
		addressMap = AddressUtil.getInstance(this).getAddressMapEN();
		init();
		event();
	}

	private void event() {
		header_ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		commit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLoadMore = false;
				// Starts a fresh search at page 1 using the stored filter names mapped to request
				// values.
				search(token, addressMap.get(country), addressMap.get(state), addressMap.get(city));
			}
		});
		header_tv_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAddressUtil = new SelectAddressUtil(self);
				mAddressUtil.setSelectAddressListener(self);
				mAddressUtil.showSelectAddressPop(header_tv_filter);
			}
		});
		// The first load sends no address filter; any exception is only logged, so the screen
		// still opens.
		try {
			isLoadMore = false;
			search(token, null, null, null);
		} catch (Exception e) {
			LogUtils.e(TAG, "" + e.getMessage());
		}
	}


	private void search(String token, String country, String state, String city) {
		Map<String, Object> params = new HashMap<String, Object>();
		// For example, a new search sends page 1, and two load-mores after it send page 2 and then
		// page 3.
		if (isLoadMore) {
			++page;
		} else {
			page = 1;
		}
		params.put("token", token);
		params.put("page_size", "50");
		params.put("page", "" + page);

		String encodeAdCountry = country;
		String encodeAdState = state;
		String encodeAdCity = city;
		// A null argument is left as it is, since encode would throw on it; each other value is
		// encoded on its own.
		try {
			encodeAdCountry = country == null ? null : URLEncoder.encode(country, "utf-8");
			encodeAdState = state == null ? null : URLEncoder.encode(state, "utf-8");
			encodeAdCity = city == null ? null : URLEncoder.encode(city, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The URL gets the encoded values while params keep the raw ones. A filter that is null or
		// empty is left out of both, since TextUtils.isEmpty is true for each. If encoding throws,
		// any value not yet encoded keeps its raw text in the URL.
		suppliersUrl = (HttpUrl.SEARCH_GETDEALER) + "?token=" + token + "&page_size=50" + "&page=" + page;
		if (!TextUtils.isEmpty(country)) {
			params.put("info.Address.Country", country);
			suppliersUrl = suppliersUrl + "&info.Address.Country=" + encodeAdCountry;
		}
		if (!TextUtils.isEmpty(state)) {
			params.put("info.Address.State", state);
			suppliersUrl = suppliersUrl + "&info.Address.State=" + encodeAdState;
		}
		if (!TextUtils.isEmpty(city)) {
			params.put("info.Address.City", city);
			suppliersUrl = suppliersUrl + "&info.Address.City=" + encodeAdCity;
		}
		getSuppliers(suppliersUrl, params);
	}

	@Override
	public void startTalk(String userId, String userName) {
		// Forwards only when the type from the intent matches and the matching bean extra was
		// present; any other type does nothing.
		if (typeStr != null) {
			if (typeStr.equals("looseDiamond")) {
				if (looseDiamondBean != null) {
					talkToSupplier(userId, userName, looseDiamondBean, "looseDiamondBean");
				}
			}
			if (typeStr.equals("parcel")) {
				if (parcelBean != null) {
					talkToSupplier(userId, userName, parcelBean, "parcelBean");
				}
			}
		}
	}

	public void talkToSupplier(String supplierCode, String accId, Object object, String string) {
	}

	@Override
	public void onResponse(String url, int urlCode, String response) {
		Gson gson = new Gson();
		// 413 is the request code given in getSuppliers, so only replies to the dealer request are
		// parsed here.
		if (urlCode == 413) {
			DistributorBean bean = gson.fromJson(response, DistributorBean.class);
			if (bean.result) {
				// The first successful reply builds the adapter and the item click handler. Later
				// replies either add each row through the adapter or refill rowsEntityList in
				// place, so the adapter keeps the same list object.
				if (mDealerAdapter == null) {
					rowsEntityList.addAll(bean.getRows());
					mDealerAdapter = new DistributorListAdapter(getApplicationContext(), rowsEntityList, R.layout.distibutor_item,
							listener);
					listView.setAdapter(mDealerAdapter);
					listView.setEmptyView(distributor_none);
					listViewItemDetail();
				} else {
					if (isLoadMore) {
						int len = bean.getRows().size();
						for (int i = 0; i < len; i++) {
							mDealerAdapter.addItem(bean.getRows().get(i));
						}
					} else {
						rowsEntityList.clear();
						rowsEntityList.addAll(bean.getRows());
					}
					mDealerAdapter.notifyDataSetChanged();
				}
				// The outcome is reported back to scrollListener, whose load callback sends the
				// next page. An empty page instead marks that nothing more is left.
				if (bean.getRows().size() > 0) {
					scrollListener.setLoadFinish(true);
				} else {
					scrollListener.setLoadNoMore(true);
				}
			} else {
				// If the reply's result flag is false, the list is hidden and the empty text is
				// shown.
				listView.setVisibility(View.GONE);
				distributor_none.setVisibility(View.VISIBLE);
				listView.setEmptyView(distributor_none);
			}
		}
	}

	@Override
	public void onFailure(String url, int urlCode, String responseCode) {
		// On failure, the response code string is shown to the user as the message.
		showMsg(responseCode);
	}

	@Override
	public void onClick(View v) {
	}


	private void listViewItemDetail() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the detail screen with the dealer label as searchType and the clicked row
				// as the serializable bean.
				Intent intent = new Intent(SearchActivity.this,
						SupplierDetailsActivity_ForSearch.class);
				intent.putExtra("searchType", getString(R.string.dealer));
				intent.putExtra("bean", (Serializable) rowsEntityList.get(position));
				startActivity(intent);

			}
		});

	}

	/**
	 * 请求供应商接口
	 * 
	 * @param url
	 *            接口Uri
	 * @param params
	 *            请求参数
	 */
	private void getSuppliers(String url, Map<String, Object> params) {
		// Sends a GET request with the same map in both parameter slots and request code 413, so
		// onResponse and onFailure on this activity receive the result.
		VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.GET,
				413, self);
	}

	private void init() {
		listener = this;
		// The type extra chooses which bean extra is read, using the same type strings and keys
		// that startTalk checks.
		typeStr = getIntent().getStringExtra("type");
		if (typeStr != null) {
			if (typeStr.equals("looseDiamond")) {
				looseDiamondBean = (SearchBean.DiamondBean) getIntent()
						.getSerializableExtra("looseDiamondBean");
			}
			if (typeStr.equals("parcel")) {
				parcelBean = (BaoHuoBean.RowsEntity) getIntent()
						.getSerializableExtra("parcelBean");
			}
		}
		distributor_none = (TextView) findViewById(R.id.distributor_none);
		commit_btn = (Button) findViewById(R.id.searchSupplier_btn_commit);
		listView = (ListView) findViewById(R.id.searchSupplier_listView);
		listView_ll = (LinearLayout) findViewById(R.id.searchSupplier_listView_ll);
		scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
			@Override
			public void load() {
				// Setting the flag before search makes the page advance and the reply be appended,
				// with the same mapped filter kept.
				isLoadMore = true;
				search(token, addressMap.get(country), addressMap.get(state), addressMap.get(city));
				showMsg(getString(R.string.loadMore));

			}

			@Override
			public void loadNoMore() {
				showMsg(getString(R.string.noMore));
			}
		});
		listView.setOnScrollListener(scrollListener);
		// The token is read here and must be set before event runs, because the first search sends
		// it.
		token = SharePrefsUtil.getInstance().getString(
				"TOKEN");
		header_txt_title.setText(R.string.distributor);
		header_tv_filter.setText(R.string.search_supplier);
		header_tv_filter.setBackgroundResource(R.drawable.shape_circle_orange);
		// The country name defaults to China, so commit and load-more filter by it even though the
		// first search in event sent no filter.
		country = getString(R.string.China);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mAddressUtil exists only after the filter text has been tapped, so it is null-checked.
		if(mAddressUtil!=null){
			mAddressUtil.destroyView();
		}
	}

	/**
	 * 选择了地址
	 */
	@Override
	public void selectAddress(String adCountry, String adState, String adCity) {
		// A new address choice starts over at page 1 and replaces the list instead of appending to
		// it.
		isLoadMore = false;
		// remember the selection so that loading more pages keeps the same filter
		country = adCountry;
		state = adState;
		city = adCity;
		search(token, addressMap.get(adCountry), addressMap.get(adState), addressMap.get(adCity));
	}
}
