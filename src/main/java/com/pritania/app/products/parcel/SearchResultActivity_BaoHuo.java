/*
 * Lists parcel search results. initViews reads the access value, token and exchange rate, then
 * initData takes the request map and tag from the intent, sets the title and adds a Supplier or
 * OnShelves filter. search then posts the map with request code 11153. onResponse parses the JSON
 * into BaoHuoBean and, on success, fills the list through Adapter_Parcel and wires item clicks
 * that open a detail screen chosen by the intent token. The loading dialog created in search is
 * dismissed in onResponse and onFailure.
 */
package com.pritania.app.products.parcel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.adapter.Adapter_Parcel;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.Setting;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity_BaoHuo extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener{

	/**
	 * Holds this activity, used as the context and as the Volley listener.
	 */
	SearchResultActivity_BaoHuo self;
	private ListView listview;
	private List<BaoHuoBean.RowsEntity> resultList;	
	private ImageView iv_search_none;	//返回结果为空时的提示图片
	private TextView tv_num,search_none;	//返回结果数是否为0的提示
	private Button back;
	/**
	 * rate comes from local settings; rate_onLine comes from the stored FOREXRATE and is used when
	 * rate is zero.
	 */
	private float rate;
	private float rate_onLine;
	/**
	 * Nothing in this class sets isReload, so it stays false and onResponse always builds a new
	 * adapter.
	 */
	private boolean isReload;
	/**
	 * The tag values 1000, 2000, 3000 and 4000 pick the title and filter, and the tag is passed on
	 * to the adapter and the detail screens.
	 */
	private int  tag;	
	private String supplier;
	private SharedPreferences pwsp;
	private String tokenFromSearch;
	private String token;
	SetHelper helper;
	Setting set;
	private Adapter_Parcel adapter;
	private AlertLoadingDialog loading;
	private HashMap<String, Object> requestMap=new HashMap<String, Object>();	//接收到的map参数
	private HashMap<String,Object> sortMap=new HashMap<String,Object>();		//排序参数
	private List<String> sortList=new ArrayList<String>();
	@Override
	protected int contentView() {
		return R.layout.search_result_activity;
	}
	/**
	 * Assigned by the generated injector, which needs these fields to be non-private.
	 */
	LinearLayout header_ll_back;
	TextView header_txt_title;
	TextView header_tv_save;

	@Override
	protected void initViews() {
		super.initViews();
		CustomApplication.getInstance().addActivity(this);
		self=this;

		listview = (ListView) findViewById(R.id.listview);
		// Uses the same id as header_tv_save; the result count is written through header_tv_save.
		tv_num = (TextView) findViewById(R.id.header_tv_save);
		search_none = (TextView) findViewById(R.id.search_none);
		iv_search_none = (ImageView)findViewById(R.id.iv_search_none);
		//通过传递的字段判断是否是供应商
		pwsp =getSharedPreferences("userinfo",MODE_PRIVATE);
		supplier=pwsp.getString("ACCESS","abc");
		tokenFromSearch=pwsp.getString("TOKEN","");
		//获取汇率
		helper=new SetHelper(self);
		set=helper.GetSetting();
		rate=set.Exchange;
		// A non-numeric FOREXRATE throws NumberFormatException, and the empty catch leaves
		// rate_onLine at 0.
		try {
			rate_onLine=Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
		} catch (Exception e) {
		}
		// Both tests are the same float check; e.g. Exchange 0 with FOREXRATE "7.1" gives rate
		// 7.1.
		if (rate == 0 || rate==0.0){
			rate = rate_onLine;
		}
		// initData must run before search because it replaces requestMap with the intent's map and
		// adds the filters.
		initData();
		search(requestMap);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		header_ll_back.setOnClickListener(this);
	}

	/**初始化从搜索Activity或者从分类列表Activity传递过来的数据*/

	private void initData(){
		Intent intent=getIntent();
		// A missing paramsMap extra leaves requestMap null, and the toString call below then
		// throws.
		requestMap= (HashMap<String, Object>) intent.getSerializableExtra("paramsMap");
		tag=getIntent().getIntExtra("tag", 0);
		token=getIntent().getStringExtra("token");
		LogUtils.d("requestMap", requestMap.toString());
		// Tags 1000 and 2000 filter by the stored ACCESS value, tags 3000 and 4000 ask for items
		// on sale only, and any other tag leaves the title and the map unchanged.
		if (tag==1000) {
			header_txt_title.setText(getString(R.string.whiteDiamondInventory));
			requestMap.put("Supplier", supplier);
		} else if (tag==2000) {
			header_txt_title.setText(getString(R.string.fancyColorDiamondInventory));
			requestMap.put("Supplier", supplier);
		} else if (tag==3000) {
			header_txt_title.setText(getString(R.string.whiteDiamondInventory));
			requestMap.put("OnShelves", "1");//在售
		}else if (tag==4000) {
			header_txt_title.setText(getString(R.string.fancyColorDiamondInventory));
			requestMap.put("OnShelves", "1");//在售
		}

	}

	private void search(HashMap<String, Object> requestMap){
		loading=new AlertLoadingDialog(this).builder();
		loading.setMsg(getString(R.string.searching));
		loading.show();
		// The request code 11153 is what onResponse checks to recognise this search.
		VolleyUtils.postRequest(self, HttpUrl.PARCELSSEARCH, requestMap,requestMap, Request.Method.POST,11153,self );

	}

	//item点击事件
	private void initEvent() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// The token "abc" opens BaoHuoDetailActivity; a missing token extra leaves it
				// null, and equals then throws.
				if (token.equals("abc")){
					intent = new Intent(getBaseContext(),BaoHuoDetailActivity.class);
				}else {
					//库存详情
					intent = new Intent(getBaseContext(),BaoHuoDetail_KuCun_Activity.class);
				}

				intent.putExtra("tag", tag);
				intent.putExtra("token",token);
				// The cast requires RowsEntity to be Serializable.
				intent.putExtra("BaoHuoDataBean", (Serializable) resultList.get(position));
				startActivity(intent);
			}
		});

	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		int i = view.getId();
		if (i == R.id.header_ll_back) {
			finish();

		}
	}

	@Override
	public void onResponse(String url, int requestCode, String responseString) {
		// Dismissing first closes the dialog even for other request codes or a false result.
		loading.dismiss();
		Gson gson=new Gson();
		if(requestCode==11153){
			BaoHuoBean BaoHuoBean =gson.fromJson(responseString, BaoHuoBean.class);
			// When result is false, only the server's msg is shown and the list stays as it was.
			if(BaoHuoBean.result){
				if(isReload){
					resultList.clear();
					resultList.addAll(BaoHuoBean.rows);
					adapter.notifyDataSetChanged();
				}else{
					// The first load adopts the bean's list and creates the adapter, and initEvent
					// attaches the item listener here.
					resultList = BaoHuoBean.rows;
					adapter = new Adapter_Parcel(self, resultList, R.layout.baohuo_search_item,tag,token,rate,tokenFromSearch);
					listview.setAdapter(adapter);
					initEvent();
				}
				// For example, 37 rows give the first string, then "37", then the second string.
				header_tv_save.setText(getString(R.string.theFirst0Pieces)+resultList.size()+getString(R.string.theFirst500Pieces));
				listview.setEmptyView(iv_search_none);
			}else {
				showMsg(BaoHuoBean.msg);
			}

		}
	}

	@Override
	public void onFailure(String url, int requestCode, String responseString) {
		loading.dismiss();
		// Shows iv_search_none when the list has no rows, since no adapter may exist yet.
		listview.setEmptyView(iv_search_none);
		showMsg(responseString);

	}
}
