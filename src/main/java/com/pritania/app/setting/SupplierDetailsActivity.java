/*
 * Shows one supplier passed in through the launching Intent and makes its contact entries
 * clickable. initViews first calls init, which reads the SuppliersBean extra and finds the views.
 * It then requests the call permission, has initData copy bean values into the views, and has
 * event attach click handlers. Each handler reads the text its view shows when clicked, so it
 * passes on what initData wrote. The two header fields are assigned from outside by the matching
 * view injector.
 */
package com.pritania.app.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.ContactUtil;

import java.util.Map;

public class SupplierDetailsActivity extends BaseActivity {

	/**
	 * Reference to this activity, passed as the Context to AddressUtil and ContactUtil from inside
	 * the anonymous listeners.
	 */
	private SupplierDetailsActivity slef;
	private TextView tv_userId;//用户代码
	private TextView tv_shortName;//公司简称
	private TextView tv_address;// 公司地址
	private TextView tv_companyName;//公司名称
	private TextView tv_contacts;//联系人
	private TextView tv_Tel;//电话1
	private TextView tv_Mobile;//电话2
	private TextView tv_QQ;// QQ
	private TextView tv_skype;//SKype
	private TextView tv_WeChat;//WeChat
	private TextView tv_Email;//邮箱
	private SuppliersBean suppliersBean;
	private String supplierName;
	private Button toBuy;//跳转到购买界面


	/**
	 * Text size for styled contact entries; setTextSize(float) reads it as scaled pixels.
	 */
	private int TEXTSIZE=14;

	/**
	 * Left package-private because the view injector in this package assigns these two fields
	 * directly.
	 */
	LinearLayout header_ll_back;
	TextView header_txt_title;
	@Override
	protected int contentView() {
		return R.layout.activity_supplier_details;
	}
	@Override
	protected void initViews() {
		super.initViews();
		CustomApplication.getInstance().addActivity(this);
		slef = this;
		// init must fill suppliersBean and the view fields before initData and event use them.
		init();
		requestPermission();
		initData();
		event();

	}

	private void requestPermission() {
		// Asks only while CALL_PHONE is denied; request code 0 identifies the request.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
			//申请CALL_PHONE权限
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
					0);
		}
	}

	private void event() {
		header_ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		toBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(SupplierDetailsActivity.this,DistributorActivity.class);
				startActivity(intent);
			}
		});
		// Each contact listener hands the text shown in its view, as set by initData, to a
		// ContactUtil method.
		tv_Tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(slef,tv_Tel.getText().toString());
			}
		});
		tv_Mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(slef,tv_Mobile.getText().toString());
			}
		});
		tv_QQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.qqTalk(slef,tv_QQ.getText().toString());
			}
		});
		tv_WeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.weChatTalk(slef,tv_WeChat.getText().toString());
			}
		});
		tv_Email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.sendEmail(slef,tv_Email.getText().toString());
			}
		});
		tv_skype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(slef,tv_skype.getText().toString());
			}
		});

	}

	/**
	 * Each field is set in its own try block, so a null bean, contact or address, or a failing
	 * getter, leaves only that view with its layout text while the rest still fill. Only the
	 * country failure is logged.
	 */
	private void initData() {
		try {
			tv_shortName.setText(suppliersBean.getShortName());
		} catch (Exception e) {
		}
		try {
			tv_userId.setText(suppliersBean.getUser());
		} catch (Exception e) {
		}
		String str="";
		// Joins the map values found for country, state and city with single spaces, skipping any
		// part whose lookup is empty; for example lookups giving A, nothing and C yield "A C".
		Map<String, String> addressMapCN = AddressUtil.getInstance(slef).getAddressMapCN();
		try {
			String country = suppliersBean.getAddress().getCountry();
			String countryStr = addressMapCN.get(country);
			if(!TextUtils.isEmpty(countryStr)){
				str=countryStr;
			}
		} catch (Exception e) {
			LogUtils.e("info","异常："+e.toString());
		}
		try {
			String state = suppliersBean.getAddress().getState();
			String stateStr = addressMapCN.get(state);
			if(!TextUtils.isEmpty(stateStr)){
				str=str+" "+stateStr;
			}
		} catch (Exception e) {
		}
		try {
			String city = suppliersBean.getAddress().getCity();
			String cityStr = addressMapCN.get(city);
			if(!TextUtils.isEmpty(cityStr)){
				str=str+" "+cityStr;
			}
		} catch (Exception e) {
		}
		// Outside any try, so the address view is always set, to an empty string when no part was
		// found.
		tv_address.setText(str);

		try {
			tv_companyName.setText(suppliersBean.getCompany());
		} catch (Exception e) {
		}
		try {
			tv_contacts.setText(suppliersBean.getContact().getName());
		} catch (Exception e) {
		}
		// setStyle runs only after setText succeeds, so an entry whose getter throws keeps its
		// layout style.
		try {
			tv_Tel.setText(suppliersBean.getContact().getTelephone());
			setStyle(tv_Tel);
		} catch (Exception e) {
		}
		try {
			tv_Mobile.setText(suppliersBean.getContact().getMobilePhone());
			setStyle(tv_Mobile);
		} catch (Exception e) {
		}
		try {
			tv_QQ.setText(suppliersBean.getContact().getQQ());
			setStyle(tv_QQ);
		} catch (Exception e) {
		}
		try {
			tv_skype.setText(suppliersBean.getContact().getSkype());
			setStyle(tv_skype);
		} catch (Exception e) {
		}
		try {
			tv_WeChat.setText(suppliersBean.getContact().getWeChat());
			setStyle(tv_WeChat);
		} catch (Exception e) {
		}
		try {
			tv_Email.setText(suppliersBean.getContact().getEmail());
			setStyle(tv_Email);
		} catch (Exception e) {
		}
	}

	private void init() {

		header_txt_title.setText(getString(R.string.supplier));
		// The extra key must match what the launching screen puts; a missing extra leaves
		// suppliersBean null.
		suppliersBean = (SuppliersBean) getIntent().getSerializableExtra("SuppliersBean");
		supplierName = getIntent().getStringExtra("SuppliersName");
		toBuy = (Button) findViewById(R.id.supplierDetail_btn_toBuy);
		tv_userId= (TextView) findViewById(R.id.supplier_userId);
		tv_shortName= (TextView) findViewById(R.id.supplier_shortName);
		tv_address= (TextView) findViewById(R.id.supplier_address);
		tv_companyName= (TextView) findViewById(R.id.supplier_companyName);
		tv_contacts= (TextView) findViewById(R.id.supplier_contacts);
		tv_Tel= (TextView) findViewById(R.id.supplier_Tel);
		tv_Mobile= (TextView) findViewById(R.id.supplier_Mobile);
		tv_QQ= (TextView) findViewById(R.id.supplier_QQ);
		tv_skype= (TextView) findViewById(R.id.supplier_skype);
		tv_WeChat= (TextView) findViewById(R.id.supplier_WeChat);
		tv_Email= (TextView) findViewById(R.id.supplier_Email);

	}

	/**
	 * Marks a contact entry as a link: size TEXTSIZE, fake bold, the blue color resource and
	 * underline.
	 */
	private void setStyle(TextView tv) {
		tv.setTextSize(TEXTSIZE);
		tv.getPaint().setFakeBoldText(true);
		tv.setTextColor(getResources().getColor(R.color.actionsheet_blue));
		// setFlags replaces the whole Paint flag set, so anti-aliasing has to be turned on after
		// it to take effect.
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);
	}



}
