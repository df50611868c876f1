/*
 * Shows one search result row, a DistributorBean.RowsEntity passed in the Intent, with tappable
 * contact entries. initViews first calls init to find the views, read the "bean" and "searchType"
 * extras and style the contact entries. It then requests the call permission, has initData fill
 * the views, and has event attach click handlers. Handlers read the text currently shown, so they
 * pass on the values initData wrote. The two header fields are set from outside by the matching
 * view injector, and init needs header_txt_title already set.
 */
package com.pritania.app.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.models.DistributorBean;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.ContactUtil;

import java.util.Map;

/**
 * 供货详情页面
 */
public class SupplierDetailsActivity_ForSearch extends BaseActivity {

	/**
	 * Reference to this activity, used as the Context for AddressUtil.
	 */
	private SupplierDetailsActivity_ForSearch self;
	private TextView tv_userId;
	private TextView tv_shortName;
	private TextView tv_address;
	private TextView tv_companyName;
	private TextView tv_contacts;
	private TextView tv_Tel;
	private TextView tv_Mobile;
	private TextView tv_QQ;
	private TextView tv_skype;
	private TextView tv_WeChat;
	private TextView tv_Email;
	/**
	 * Row read from the "bean" extra; when the extra is absent it is null and initData leaves
	 * every view as laid out.
	 */
	private DistributorBean.RowsEntity bean;

	/**
	 * Map values found for the address parts; kept as fields but only read inside initData.
	 */
	private String country;
	private String state;
	private String city;

	private int TEXTSIZE = 14;

	/**
	 * Package-private so the injector in this package can assign them.
	 */
	LinearLayout header_ll_back;
	TextView header_txt_title;

	@Override
	protected int contentView() {
		return R.layout.activity_supplier_details_forsearch;
	}

	@Override
	protected void initViews() {
		super.initViews();
		CustomApplication.getInstance().addActivity(this);
		self = this;
		// init must run first: it sets bean and the view fields that initData and event use.
		init();
		requestPermission();
		initData();
		event();

	}


	private void requestPermission() {
		// Requests CALL_PHONE only while it is denied, using request code 0.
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

		// Each contact listener passes its view's current text to a ContactUtil method, with
		// mContext from BaseActivity as the Context.
		tv_Tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(mContext, tv_Tel.getText().toString());
			}
		});
		tv_Mobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(mContext, tv_Mobile.getText().toString());
			}
		});
		tv_QQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.qqTalk(mContext, tv_QQ.getText().toString());
			}
		});
		tv_WeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.weChatTalk(mContext, tv_WeChat.getText().toString());
			}
		});
		tv_Email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.sendEmail(mContext, tv_Email.getText().toString());
			}
		});
		tv_skype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUtil.telephoneCall(mContext, tv_skype.getText().toString());
			}
		});

	}


	private void initData() {
		if (bean != null) {
			// Prefixing "" turns each value into a String for setText, whatever its field type.
			tv_userId.setText("" + bean.user);
			tv_shortName.setText("" + bean.info.ShortName);
			tv_companyName.setText("" + bean.info.Company);
			tv_contacts.setText("" + bean.info.Contact.Name);
			tv_Tel.setText("" + bean.info.Contact.Telephone);
			tv_Mobile.setText("" + bean.info.Contact.MobilePhone);
			tv_QQ.setText("" + bean.info.Contact.QQ);
			tv_skype.setText("" + bean.info.Contact.Skype);
			tv_WeChat.setText("" + bean.info.Contact.WeChat);
			tv_Email.setText("" + bean.info.Contact.Email);
			// Each lookup uses the String form of the address part as the map key.
			Map<String, String> addressMapCN = AddressUtil.getInstance(self).getAddressMapCN();
			country = addressMapCN.get("" + bean.info.Address.Country);
			state = addressMapCN.get("" + bean.info.Address.State);
			city = addressMapCN.get("" + bean.info.Address.City);
			// Non-empty parts are joined with a space after country and after state; for example
			// A, S and C give "A S C", while only A gives "A ".
			String str = "";
			if (!TextUtils.isEmpty(country)) {
				str += country + " ";
			}
			if (!TextUtils.isEmpty(state)) {
				str += state + " ";
			}
			if (!TextUtils.isEmpty(city)) {
				str += city;
			}
			tv_address.setText(str);
		}
	}


	private void init() {
		tv_userId = (TextView) findViewById(R.id.supplier_userId);
		tv_shortName = (TextView) findViewById(R.id.supplier_shortName);
		tv_address = (TextView) findViewById(R.id.supplier_address);
		tv_companyName = (TextView) findViewById(R.id.supplier_companyName);
		tv_contacts = (TextView) findViewById(R.id.supplier_contacts);
		tv_Tel = (TextView) findViewById(R.id.supplier_Tel);
		tv_Mobile = (TextView) findViewById(R.id.supplier_Mobile);
		tv_QQ = (TextView) findViewById(R.id.supplier_QQ);
		tv_skype = (TextView) findViewById(R.id.supplier_skype);
		tv_WeChat = (TextView) findViewById(R.id.supplier_WeChat);
		tv_Email = (TextView) findViewById(R.id.supplier_Email);
		// The extra keys "bean" and "searchType" must match what the caller puts; the header title
		// shows the searchType string.
		Intent intent = getIntent();
		bean = (DistributorBean.RowsEntity) intent.getSerializableExtra("bean");
		String type = intent.getStringExtra("searchType");
		header_txt_title.setText("" + type);

		// Same link styling as setStyle, except that the text color is left as laid out.
		tv_Tel.setTextSize(TEXTSIZE);
		tv_Tel.getPaint().setFakeBoldText(true);
		// setFlags replaces every Paint flag, so each block turns anti-aliasing on after it.
		tv_Tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_Tel.getPaint().setAntiAlias(true);

		tv_Email.setTextSize(TEXTSIZE);
		tv_Email.getPaint().setFakeBoldText(true);
		tv_Email.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_Email.getPaint().setAntiAlias(true);

		tv_skype.setTextSize(TEXTSIZE);
		tv_skype.getPaint().setFakeBoldText(true);
		tv_skype.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_skype.getPaint().setAntiAlias(true);

		tv_WeChat.setTextSize(TEXTSIZE);
		tv_WeChat.getPaint().setFakeBoldText(true);
		tv_WeChat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_WeChat.getPaint().setAntiAlias(true);

		tv_QQ.setTextSize(TEXTSIZE);
		tv_QQ.getPaint().setFakeBoldText(true);
		tv_QQ.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_QQ.getPaint().setAntiAlias(true);

		tv_Tel.setTextSize(TEXTSIZE);
		tv_Tel.getPaint().setFakeBoldText(true);
		tv_Tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_Tel.getPaint().setAntiAlias(true);

		tv_Mobile.setTextSize(TEXTSIZE);
		tv_Mobile.getPaint().setFakeBoldText(true);
		tv_Mobile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_Mobile.getPaint().setAntiAlias(true);
	}

	/**
	 * Applies TEXTSIZE, fake bold, the blue color resource, underline and anti-aliasing to one
	 * entry. Anti-aliasing follows setFlags because setFlags replaces the whole flag set.
	 */
	private void setStyle(TextView tv) {
		tv.setTextSize(TEXTSIZE);
		tv.getPaint().setFakeBoldText(true);
		tv.setTextColor(getResources().getColor(R.color.actionsheet_blue));
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.getPaint().setAntiAlias(true);
	}


}
