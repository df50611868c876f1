/*
 * Drives a certificate lookup page: the user picks an issuing lab from one of two grids, enters a
 * report number plus whatever extra fields that lab needs, and the page builds a query URL and
 * then either opens a web page or fetches JSON. The two tabs, both grids and the EGL region group
 * all write the chosen lab code into currentCertType, which showEdView, certCheck and getCert
 * read. certCheck validates the input and calls getCert. Volley responses pass through MyHandler,
 * which stores the captcha uuid or the result JSON and opens a detail screen. btn_check is
 * disabled when a check starts; validation exits, responses, dialog callbacks and a bus event
 * enable it again.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.AboutActivity;
import com.pritania.app.R;
import com.pritania.app.adapter.GridViewAdapter;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newhomepage.CertCheckUtil;
import com.pritania.app.newhomepage.PDFDownloadListener;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.products.certificate.fragment.CertCheckFragment;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.CertOfficialWebsiteActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.certificate.utils.Cert_official_website_util;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.pritania.app.view.MyGridView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as the VolleyUtils listener for the onResponse and onFailure pair below. It is also the
 * CertDataUtil alert listener, so validation alerts from mCertDataUtil can re-enable the check
 * button.
 */
public class pageTcertificate  extends BasePage implements View.OnClickListener,
		VolleyUtils.OnDownDataCompletedListener, CertDataUtil.AlertDialogClickListener{

	private static final int CODE = 1;
	private static final int TYPE = 2;
	/**
	 * Base of every lookup URL: the lab code and report number are appended, for example headUrl +
	 * "IGI/" + number. Captcha requests append a lab path plus "?getcode=1".
	 */
	private static final String headUrl = HttpUrl.CERT_CHECK;
	private static String countUrl = HttpUrl.COUNT_URL;



	private static final String TAG = CertCheckFragment.class.getSimpleName();
	private List<String> list_guoJi;
	private List<String> list_guoNei;
	private GridViewAdapter adapter_guoJi;
	private GridViewAdapter adapter_guoNei;
	/**
	 * Last lab chosen in each tab, kept so that switching tabs restores the earlier choice. The
	 * international one starts as GIA in initview; the domestic one stays null until that tab is
	 * first opened.
	 */
	private String lastCertType_guoJi;
	private String lastCertType_guoNei;
	private String lastCertType_egl;
	private TextView lastTv_guoJi;
	private TextView lastTv_guoNei;
	/**
	 * The lab code every check uses. Tab switches, grid taps and the EGL region group set it, and
	 * it is also the key into certNameMap and the two official-site maps.
	 */
	private String currentCertType;
	LinearLayout ll_certCheck;

	LinearLayout header_ll_back;
	TextView header_txt_title;

	MyGridView gridView_guoJi;
	MyGridView gridView_guoNei;
	RadioButton rb_guoJi;
	RadioButton rb_guoNei;
	RadioGroup rg_egl;
	CheckBox cb_more;
	CheckBox cb_more_guoNei;

	EditTextWithDelAndClear ed_number;
	EditTextWithDelAndClear ed_code;
	EditTextWithDelAndClear ed_date;
	EditTextWithDelAndClear ed_weight;
	EditTextWithDelAndClear ed_weight_other;
	EditTextWithDelAndClear ed_email;
	EditTextWithDelAndClear ed_checkCode;


	LinearLayout ll_code;
	LinearLayout ll_weight;
	LinearLayout ll_weight_other;
	LinearLayout ll_dateAndWeight;
	LinearLayout ll_date;
	LinearLayout ll_email;
	LinearLayout ll_certName;
	LinearLayout ll_certName_egl;
	LinearLayout ll_checkCode;



	TextView tv_certName;
	TextView tv_certName_egl;
	ImageView iv_code;
	ImageView iv_date;
	Button btn_check;

	private String code;
	private String certNumber;
	private String checkCode;
	private String weight;
	private String email;
	private String date;
	/**
	 * Token from the latest captcha response. GRS and AIGS queries append it, so a captcha must
	 * have loaded before those checks can succeed.
	 */
	private String uuid;

	private String certUrl;
	private String pdfUrl;
	private boolean isChecked;
	private AlertLoadingDialog dialog;
	private int mYear,mMonth,mDay;
	private Map<String, String> monthMap;
	private Map<String, String> dayMap;
	/**
	 * Passed to getCert as the cert type to mark captcha fetches, which makes the response
	 * listener send message 200 instead of 250.
	 */
	private String GETCODE = "getCode";
	private String weight_other;
	private CertDataUtil mCertDataUtil;
	private SharePrefsUtil mPrefsUtil;
	/**
	 * Bit flags read from the prefs key MODE, defaulting to 1. certCheck reads them again before
	 * every GIA check, so a change in prefs takes effect without rebuilding the page.
	 */
	private int mMode;
	private HashMap<String, String> mCert_official_url_map;
	private Map<String, String> certNameMap;

	TextView tv_cert_official_website;
	private HashMap<String, String> mCert_official_name_map;
	private String mCurrentUser;
	private boolean mIsLoogined;
	private String mGIA_report_number;
	private Gson mGson;
	/**
	 * Copy of the last 250 message map and its JSON, read later by showLocalCertDetail.
	 */
	private Map<String, String> mLocalCertDataMap;
	private String mLocalCertJson;
	private int keyHeight;
	private int screenHeight;
	private LinearLayout topView;

	private boolean isGuoNei;
	private CertCheckFragment self;
	private MyHandler myHandler = new MyHandler();
	private RequestQueue mRequestQueue;
	/**
	 * False while a captcha fetch is in flight, so repeated taps or tab changes do not start a
	 * second one. MyHandler case 200 or the Volley error listener sets it back to true.
	 */
	private boolean isCanGetCode = true;
	/**
	 * Raw JSON from the 11177 response in onResponse, used by the GIA branch of
	 * showLocalCertDetail.
	 */
	private String mLocal_gia_json;

	/**
	 * Builds the whole view tree during construction, so getView can return it right away.
	 */
	public pageTcertificate(Context context) {
		super(context);
		initview(R.layout.fragment_check_test);
	}

	@Override
	public void initview(int layout) {
		mView = View.inflate(mContext, layout, null);
		// Must run before any widget field is touched, because this call fills those fields from
		// mView.
		ButterKnife.inject(this, mView);
		// The guard matters because EventBus throws when the same subscriber registers twice.
		// Registration is what lets onEventMainThread receive events.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}


		topView = (LinearLayout) mView.findViewById(R.id.title);
		topView.setVisibility(View.GONE);

		mCertDataUtil = new CertDataUtil();
		mPrefsUtil = SharePrefsUtil.getInstance();
		mMode = mPrefsUtil.getInt("MODE", 1);
		mCertDataUtil.setAlertDialogClickListener(this);
		// Read only once here, so showDialog sees the login flag as it stood when the page was
		// built. mMode, by contrast, is read again on every GIA check.
		mIsLoogined = mPrefsUtil.getBoolean("ISCHECK");
		screenHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
		keyHeight = screenHeight / 3;
		// Must come before the adapters, which are built over the lists created here, and before
		// any certNameMap lookups.
		prepareData();

		adapter_guoJi = new GridViewAdapter(mContext, list_guoJi,
				R.layout.fragment_check_item,"1");
		adapter_guoNei = new GridViewAdapter(mContext, list_guoNei,
				R.layout.fragment_check_item,"1");
		mCert_official_name_map = Cert_official_website_util.getCertOfficialWebsiteNameMap(mContext);
		mCert_official_url_map = Cert_official_website_util.getCertOfficialWebsiteUrlMap();
		gridView_guoJi.setAdapter(adapter_guoJi);
		gridView_guoNei.setAdapter(adapter_guoNei);

		header_ll_back.setVisibility(View.GONE);
		header_txt_title.setText(mContext.getString(R.string.CertNo));


		header_ll_back.setOnClickListener(this);
		tv_cert_official_website.setOnClickListener(this);

		// Checked before initClick attaches the tab listener, so that listener does not fire here;
		// the lines below set up the GIA state by hand instead.
		rb_guoJi.setChecked(true);
		// Date picker starts at today
		Calendar cal = Calendar.getInstance();
		mYear = cal.get(Calendar.YEAR);
		mMonth = cal.get(Calendar.MONTH);
		mDay = cal.get(Calendar.DAY_OF_MONTH);
		// A GIA number can be at most 10 characters, the longest length certCheck accepts for GIA,
		// which allows 6, 8 or 10.
		ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});


		tv_cert_official_website.setText(mCert_official_name_map.get("GIA"));
		lastCertType_guoJi = "GIA";
		currentCertType = "GIA";
		// false selects the international rules, which show the rows for lastCertType_guoJi, here
		// GIA.
		showEdView(false);


		initClick();

	}

	private void initClick() {
		btn_check.setOnClickListener(this);
		// Only rb_guoJi has a listener. The else branch runs when it loses its check, which is how
		// a switch to the other tab is detected.
		rb_guoJi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isGuoNei = false;
					cb_more.setVisibility(View.VISIBLE);
					cb_more_guoNei.setVisibility(View.GONE);
					// Only GIA, or no earlier choice, resets the tab to GIA with the 10 character
					// limit. An earlier non-GIA choice keeps the 100 character limit.
					if (lastCertType_guoJi == null
							|| "GIA".equals(lastCertType_guoJi)) {
						lastCertType_guoJi = "GIA";
						currentCertType = "GIA";
						ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
					} else {
						ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
					}

					gridView_guoNei.setVisibility(View.GONE);
					gridView_guoJi.setVisibility(View.VISIBLE);
					if ("EGL".equals(lastCertType_guoJi)) {
						ll_certName_egl.setVisibility(View.GONE);
						ll_certName.setVisibility(View.VISIBLE);
						tv_certName.setText(certNameMap.get(lastCertType_guoJi));
						tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
					} else {
						rg_egl.setVisibility(View.GONE);
						ll_certName_egl.setVisibility(View.GONE);
						ll_certName_egl.setVisibility(View.GONE);
						ll_certName.setVisibility(View.VISIBLE);
						tv_certName.setText(certNameMap.get(lastCertType_guoJi));
						tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
					}
					// Restores the lab last chosen in this tab; for example, IGI comes back if the
					// user picked it before switching away.
					currentCertType = lastCertType_guoJi;
					showEdView(false);
				} else {
					isGuoNei = true;
					cb_more.setVisibility(View.GONE);
					cb_more_guoNei.setVisibility(View.VISIBLE);
					// When nothing has been chosen in this tab yet, NGTC becomes the default.
					if (lastCertType_guoNei == null
							|| lastCertType_guoNei == "NGTC") {
						lastCertType_guoNei = "NGTC";
						currentCertType = "NGTC";
					}
					ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

					gridView_guoNei.setVisibility(View.VISIBLE);
					gridView_guoJi.setVisibility(View.GONE);
					rg_egl.setVisibility(View.GONE);
					ll_certName.setVisibility(View.VISIBLE);
					ll_certName_egl.setVisibility(View.GONE);
					tv_certName.setText(certNameMap.get(lastCertType_guoNei));
					currentCertType = lastCertType_guoNei;
					tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
					// true makes showEdView apply the domestic rules and force a text keyboard.
					showEdView(true);
				}
			}
		});

		cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Appends AGS after the eight base labs. Unchecking removes it again by value,
				// returning the grid to its eight entries.
				if (isChecked) {
					list_guoJi.add("AGS");
					adapter_guoJi.notifyDataSetChanged();
					cb_more.setText(mContext.getString(R.string.cert_fold));
				} else {
					list_guoJi.remove("AGS");
					adapter_guoJi.notifyDataSetChanged();
					cb_more.setText(mContext.getString(R.string.cert_more));
				}
			}
		});

		cb_more_guoNei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Adds five extra domestic labs after the eight base ones; unchecking removes each
				// one by value.
				if (isChecked) {
					list_guoNei.add("NGDTC");
					list_guoNei.add("CQT");
					list_guoNei.add("GIB");
					list_guoNei.add("CGJC");
					list_guoNei.add("GGC");
					adapter_guoNei.notifyDataSetChanged();
					cb_more_guoNei.setText(mContext.getString(R.string.cert_fold));
				} else {
					list_guoNei.remove("NGDTC");
					list_guoNei.remove("CQT");
					list_guoNei.remove("GIB");
					list_guoNei.remove("CGJC");
					list_guoNei.remove("GGC");
					adapter_guoNei.notifyDataSetChanged();
					cb_more_guoNei.setText(mContext.getString(R.string.cert_more));
				}
			}
		});

		gridView_guoJi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item's label is the lab code itself, for example HRD, and becomes
				// currentCertType directly, so grid labels must match the codes certCheck tests.
				TextView tv = (TextView) view.findViewById(R.id.check_item);
				adapter_guoJi.changeSelected(position);
				lastCertType_guoJi = tv.getText().toString();
				currentCertType = lastCertType_guoJi;

				if (currentCertType.equals("GIA")) {
					ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
				} else {
					ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
				}

				tv_certName.setText(certNameMap.get(lastCertType_guoJi));
				lastTv_guoJi = tv;
				tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
				hideEdView();
				showEdView(false);
			}
		});
		gridView_guoNei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.check_item);
				adapter_guoNei.changeSelected(position);
				lastCertType_guoNei = tv.getText().toString();
				currentCertType = lastCertType_guoNei;
				ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

				tv_certName.setText(certNameMap.get(lastCertType_guoNei));
				lastTv_guoNei = tv;
				tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
				hideEdView();
				showEdView(true);
			}
		});
		// Display names use keys such as EGL-HK, while the codes sent to the server are HK-EGL and
		// so on. HK and AE also need the weight row; USA and ASIA do not.
		rg_egl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_HK:
						hideEdView();
						tv_certName_egl.setText(certNameMap.get("EGL-HK"));
						lastCertType_egl = "HK-EGL";
						ll_weight_other.setVisibility(View.VISIBLE);
						currentCertType = lastCertType_egl;
						break;
					case R.id.rb_USA:
						hideEdView();
						tv_certName_egl.setText(certNameMap.get("EGL-USA"));
						lastCertType_egl = "USA-EGL";
						currentCertType = lastCertType_egl;
						break;
					case R.id.rb_ASIA:
						hideEdView();
						tv_certName_egl.setText(certNameMap.get("EGL-ASIA"));
						lastCertType_egl = "ASIA-EGL";
						currentCertType = lastCertType_egl;
						break;
					case R.id.rb_AE:
						hideEdView();
						tv_certName_egl.setText(certNameMap.get("EGL-AE"));
						lastCertType_egl = "AE-EGL";
						ll_weight_other.setVisibility(View.VISIBLE);
						currentCertType = lastCertType_egl;
						break;

				}
			}
		});


		iv_code.setOnClickListener(this);
		iv_date.setOnClickListener(this);
	}

	@Override
	public void initdata() {

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_ll_back:
				FragmentTransaction fragementTransaction = self.getFragmentManager().beginTransaction();
				fragementTransaction.remove(self);
				fragementTransaction.add(self.getId(),new AboutActivity(),"check");
				fragementTransaction.commit();
				break;
			case R.id.btn_check:
				// Disabled first so that a double tap cannot start two lookups; certCheck's exit
				// paths and the response callbacks enable it again.
				btn_check.setEnabled(false);
				certCheck(false);
				isChecked = true;
				break;
			case R.id.iv_code:
				String url = "";
				// The captcha endpoint depends on the lab: AIGS has its own, and every other lab
				// uses the GRS one, since only these two labs show the captcha row.
				if (currentCertType.equals("AIGS")) {
					url = headUrl + "AIGS/" + "?getcode=1";
				} else {
					url = headUrl + "GRS/" + "?getcode=1";
				}
				if (isCanGetCode) {
					getCodeImg(url, "ss", GETCODE, "sss");
				}
				break;
			case R.id.iv_date:
				// The picker opens on the last date picked, or today at first. The result is
				// written as day, month name and year: day 5 with monthOfYear 2 looks up key "3"
				// and gives "5. March " followed by the year.
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based
						int monthiFincrease = monthOfYear + 1;
						LogUtils.e("aa", "年：" + year + ",月：" + monthiFincrease + ",日：" + dayOfMonth);
						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;
						ed_date.setText(dayOfMonth + ". " + monthMap.get(monthiFincrease + "") + " " + year);
					}
				}, mYear, mMonth, mDay).show();
				break;
			case R.id.tv_cert_official_website:
				// Nothing opens when the current lab has no entry in the URL map.
				String web_url = mCert_official_url_map.get(currentCertType);
				if (web_url != null) {
					Intent intent = new Intent(mContext, CertOfficialWebsiteActivity.class
					);
					intent.putExtra("web_url",web_url);
					intent.putExtra("web_title",currentCertType);
					mContext.startActivity(intent);
				}
				break;
		}

	}
	/**
	 * Replaces iv_code with a spinning placeholder and sends the captcha request through getCert
	 * with the GETCODE type. isCanGetCode is cleared here and set again by MyHandler case 200 or
	 * the Volley error listener.
	 */
	public void getCodeImg(String url, String number, String type, String pdfUrl) {
		try {
			isCanGetCode = false;
			iv_code.setImageResource(R.drawable.loading_circle);
			Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
			iv_code.startAnimation(rotation);
			getCert(url, number, GETCODE, pdfUrl);
		} catch (Exception e) {
			isCanGetCode = true;
			iv_code.clearAnimation();
			LogUtils.e(TAG, "获取验证码异常：" + e.getMessage());
		}
	}

	/**
	 * isRefresh only silences the toasts for missing fields, and clicks pass false. The steps run
	 * in this order: the GIA permission gate, per-lab number length checks, required-field checks
	 * per group of labs that also rebuild certUrl with query parameters, a final check that some
	 * number was entered, and then getCert.
	 */
	private void certCheck(boolean isRefresh) {

		// GIA lookups are only allowed when bit 7 of the user's mode flags is set
		if ("GIA".equals(currentCertType)) {
			// MODE 128 is 10000000 in binary, eight digits, and the eighth digit from the right is
			// 1, so GIA is allowed. MODE 256 is 100000000; that digit is 0, so the dialog shows.
			// Any value below 128 has seven digits or fewer and is refused.
			String str = Integer.toBinaryString(mMode = mPrefsUtil.getInt("MODE", 1));
			if (str.length() <= 7) {

				showDialog();
				return;

			} else {
				String substring = str.substring(str.length() - 8, str.length() - 7);
				if (!substring.equals("1")) {

					showDialog();
					return;
				}
			}
		}


		// Built before validation but shown only once a request is actually sent.
		dialog = new AlertLoadingDialog(mContext);
		dialog.builder()
				.setCancelable(false)
				.setMsg(mContext.getString(R.string.loading));
		try {
			certNumber = ed_number.getText().toString().trim();
			code = ed_code.getText().toString().trim();
			checkCode = ed_checkCode.getText().toString().trim();
			weight = ed_weight.getText().toString().trim();
			weight_other = ed_weight_other.getText().toString().trim();
			email = ed_email.getText().toString().trim();
			date = ed_date.getText().toString().trim();
			// The default URL is headUrl + lab + "/" + number, used by labs with no extra fields.
			// pdfUrl keeps this plain form plus .pdf even when certUrl later gains query
			// parameters.
			certUrl = headUrl + currentCertType + "/" + certNumber;
			pdfUrl = certUrl + ".pdf";

			// Certificate number length checks per lab
			if (currentCertType.equals("GIA")) {
				// These failures do not re-enable btn_check here. onButtonClick, the listener
				// given to mCertDataUtil in initview, does that instead.
				if (certNumber.length() != 6 && certNumber.length() != 8 && certNumber.length() != 10) {
					mCertDataUtil.showAlertDialog(mContext, mContext.getString(R.string.GIAErrorDesc));
					return;
				}
			} else if (currentCertType.equals("IGI")) {
				if (certNumber.length() < 7 || certNumber.length() > 12) {
					mCertDataUtil.showAlertDialog(mContext, mContext.getString(R.string.IGIErrorDesc));
					return;
				}
			} else if (currentCertType.equals("HRD")) {
				if (certNumber.length() != 11) {
					mCertDataUtil.showAlertDialog(mContext, mContext.getString(R.string.HRDErrorDesc));
					return;
				}
			} else if (currentCertType.equals("AGS")) {
				if (certNumber.length() < 7 || certNumber.length() > 13) {
					mCertDataUtil.showAlertDialog(mContext, mContext.getString(R.string.AGSErrorDesc));
					return;
				}
			}


			// These labs need a number and the weight from ed_weight_other. For example, AGS
			// number 1234567 with weight 1.02 gives headUrl + "AGS/1234567?weight=1.02".
			if (currentCertType.equals("CQT") || currentCertType.equals("GDTC") ||
					currentCertType.equals("GTC") || currentCertType.equals("AGS")
					|| currentCertType.equals("GGC") ||
					currentCertType.equals("HK-EGL") || currentCertType.equals("AE-EGL")
					|| currentCertType.equals("EGL")) {

				if (certNumber.trim().length() < 1 || weight_other.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_numberAndWeight), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "weight=" + weight_other;

			}

			if (currentCertType.equals("EGL")) {

				if (certNumber.trim().length() < 1 || weight_other.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_numberAndWeight), isRefresh);
					btn_check.setEnabled(true);
					return;
				}

				if (weight_other.trim().length() < 1) {
					weight_other = "10000";
				}

				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "weight=" + weight_other;
			}

			// These labs need the check code typed into ed_checkCode, which is sent as code=.
			if (currentCertType.equals("NGTC") || currentCertType.equals("BEIDA") ||
					currentCertType.equals("GIC") || currentCertType.equals("NJQSIC") ||
					currentCertType.equals("NGSTC") || currentCertType.equals("NGDTC") || currentCertType.equals("LOTUS")) {


				if (certNumber.trim().length() < 1 || checkCode.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_numberAndCode), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "code=" + checkCode;
			}

			if (currentCertType.equals("Gubelin")) {
				if (certNumber.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_number), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				if (date.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_date), isRefresh);
					btn_check.setEnabled(true);
					return;
				}

				if (weight.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_weight), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				// Spaces become %20 so the picker's text fits into a URL; the dots stay for
				// Gubelin.
				date = date.replaceAll(" ", "%20");
				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "date=" + date
						+ "&" + "weight=" + weight;

			}

			if (currentCertType.equals("GRS")) {

				if (certNumber.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_number), isRefresh);
					btn_check.setEnabled(true);
					return;
				}

				if (code.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_VerificationCode), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				if (date.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_date), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				if (weight.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_weight), isRefresh);
					btn_check.setEnabled(true);
					return;
				}

				// GRS also drops the dots, so "5. March" becomes "5%20March". The captcha text
				// goes in code, and the captcha uuid is sent alongside it.
				date = date.replaceAll(" ", "%20");
				date = date.replaceAll("\\.", "");
				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "date=" + date
						+ "&" + "weight=" + weight + "&" + "code=" + code + "&uuid=" + uuid;

			}

			if (currentCertType.equals("AIGS")) {

				if (certNumber.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_number), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				if (code.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_VerificationCode)
							, isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				if (email.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_email), isRefresh);
					btn_check.setEnabled(true);
					return;
				}

				if (weight_other.trim().length() < 1) {
					toastMessage(mContext.getString(R.string.cert_tips_weight), isRefresh);
					btn_check.setEnabled(true);
					return;
				}
				// Only AIGS encodes its values, as UTF-8, so characters such as @ in the email or
				// spaces are escaped. This encoding call can also throw into the catch below.
				certUrl = headUrl + currentCertType + "/" + certNumber + "?" + "code=" + URLEncoder.encode(code, "UTF-8") + "&" + "weight=" + URLEncoder.encode(weight_other, "UTF-8") + "&"
						+ "email=" + URLEncoder.encode(email, "UTF-8") + "&" + "uuid=" + uuid;


			}

			// Labs with no rule above, such as CCGTC, GIB or CGJC, only need a non-empty number.
			if (certNumber.trim().length() < 1) {
				toastMessage(mContext.getString(R.string.cert_tips_number), isRefresh);
				btn_check.setEnabled(true);
				return;
			}
			dialog.show();

			// GIA and IGI open a web page inside getCert. All other labs are fetched with Volley
			// and answered through MyHandler.
			getCert(certUrl, certNumber, currentCertType, pdfUrl);
			String token = SharePrefsUtil.getInstance().getString("TOKEN");


			// Recorded as soon as the request is handed off, whatever its outcome.
			StatisticsMethodUtils.statistics(mContext, countUrl, 2, 1, token);


		} catch (Exception e) {
			// Any exception while building or sending the request closes the loading dialog.
			dialog.dismiss();
		}


	}

	/**
	 * Explains the GIA restriction. A guest account that is flagged as logged in is offered the
	 * login screen; anyone else gets a notice with only a confirm button. Both paths enable
	 * btn_check again, since certCheck returns without sending a request.
	 */
	private void showDialog() {

		mCurrentUser = mPrefsUtil.getString("USER_NAME");
		if (mIsLoogined && "guest".equals(mCurrentUser)) {// guests are offered the login page
			AlertDialogUtil.showAlertDialog(
					mContext, mContext.getString(R.string.prompt), mContext.getString(R.string.cert_check_gia_tips)
					,mContext.getString(R.string.cancel) ,mContext.getString(R.string.confirm)
					,1 , new AlertDialogUtil.AlertDialogItemClickListener() {
						@Override
						public void onAlertDialogItemClick(boolean isConfirm, int which) {
							if (isConfirm) {
								Intent intent = new Intent(mContext, MyLoginActivity.class);
								intent.putExtra("isHomePage_CHAT_LOGIN", true);
								mContext.startActivity(intent);
							}
						}
					});
		} else {
			AlertDialogUtil.showAlertDialog(
					mContext, mContext.getString(R.string.prompt), mContext.getString(R.string.cert_check_gia_tips)
					,"" ,mContext.getString(R.string.confirm)
					,1 , new AlertDialogUtil.AlertDialogItemClickListener() {
						@Override
						public void onAlertDialogItemClick(boolean isConfirm, int which) {
						}
					});
		}

		btn_check.setEnabled(true);
	}

	/**
	 * The list order is the order of the grid cells. The codes must match the keys of certNameMap
	 * and the official-site maps, because those maps are looked up by the selected cell's text.
	 */
	private void prepareData() {
		list_guoJi = new ArrayList<>();
		list_guoNei = new ArrayList<>();
		list_guoJi.add("GIA");
		list_guoJi.add("IGI");
		list_guoJi.add("EGL");
		list_guoJi.add("HRD");
		list_guoJi.add("GRS");
		list_guoJi.add("AIGS");
		list_guoJi.add("Gubelin");
		list_guoJi.add("LOTUS");
		list_guoNei.add("NGTC");
		list_guoNei.add("BEIDA");
		list_guoNei.add("GTC");
		list_guoNei.add("GIC");
		list_guoNei.add("NJQSIC");
		list_guoNei.add("CCGTC");
		list_guoNei.add("NGSTC");
		list_guoNei.add("GDTC");

		certNameMap = new HashMap<>();
		certNameMap.put("EGL-USA", "EGL-USA 欧洲宝石学院");
		certNameMap.put("EGL-HK", "EGL-HK 欧洲宝石学院");
		certNameMap.put("EGL-AE", "EGL-AE 欧洲宝石学院");
		certNameMap.put("EGL-ASIA", "EGL-ASIA 欧洲宝石学院");
		certNameMap.put("GIA", mContext.getString(R.string.cert_GIA));
		certNameMap.put("IGI", mContext.getString(R.string.cert_IGI));
		certNameMap.put("EGL", mContext.getString(R.string.cert_EGL));
		certNameMap.put("HRD", mContext.getString(R.string.cert_HRD));
		certNameMap.put("GRS", mContext.getString(R.string.cert_GRS));
		certNameMap.put("AIGS", mContext.getString(R.string.cert_AIGS));
		certNameMap.put("Gubelin", mContext.getString(R.string.cert_Gubelin));
		certNameMap.put("LOTUS", mContext.getString(R.string.cert_LOTUS));
		certNameMap.put("AGS", mContext.getString(R.string.cert_AGS));
		certNameMap.put("SSEF", mContext.getString(R.string.cert_SSEF));
		certNameMap.put("AGL", mContext.getString(R.string.cert_AGL));
		certNameMap.put("NGTC", mContext.getString(R.string.cert_NGTC));
		certNameMap.put("BEIDA", mContext.getString(R.string.cert_BEIDA));
		certNameMap.put("GTC", mContext.getString(R.string.cert_GTC));
		certNameMap.put("GIC", mContext.getString(R.string.cert_GIC));
		certNameMap.put("NJQSIC", mContext.getString(R.string.cert_NJQSIC));
		certNameMap.put("CCGTC", mContext.getString(R.string.cert_CCGTC));
		certNameMap.put("NGSTC", mContext.getString(R.string.cert_NGSTC));
		certNameMap.put("GDTC", mContext.getString(R.string.cert_GDTC));
		certNameMap.put("NGDTC", mContext.getString(R.string.cert_NGDTC));
		certNameMap.put("CQT", mContext.getString(R.string.cert_CQT));
		certNameMap.put("GAC", mContext.getString(R.string.cert_GAC));
		certNameMap.put("GIB", mContext.getString(R.string.cert_GIB));
		certNameMap.put("CGJC", mContext.getString(R.string.cert_CGJC));
		certNameMap.put("GGC", mContext.getString(R.string.cert_GGC));

		// Keys are month numbers as strings starting at 1, matching monthOfYear + 1 in the date
		// picker callback.
		monthMap = new HashMap<>();
		dayMap = new HashMap<>();
		monthMap.put("1", "Jan");
		monthMap.put("2", "Feb");
		monthMap.put("3", "March");
		monthMap.put("4", "April");
		monthMap.put("5", "May");
		monthMap.put("6", "June");
		monthMap.put("7", "July");
		monthMap.put("8", "Aug");
		monthMap.put("9", "Sep");
		monthMap.put("10", "Oct");
		monthMap.put("11", "Nov");
		monthMap.put("12", "Dec");
	}


	// Shows the extra input rows the selected lab needs
	public void showEdView(boolean isGuoNei) {
		// Starting with every optional row hidden means only the current lab's rows stay visible.
		// The keyboard choice below checks lastCertType_guoJi even for the domestic tab, which is
		// why the isGuoNei branch sets text input again.
		hideEdView();
		if ("GIA".equals(lastCertType_guoJi)) {
			ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			ed_number.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);

		}
		if (isGuoNei) {
			ed_number.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
			if ("GTC".equals(lastCertType_guoNei)) {
				ll_weight_other.setVisibility(View.VISIBLE);
			}
			if ("GDTC".equals(lastCertType_guoNei)) {
				ll_weight_other.setVisibility(View.VISIBLE);
			}
			if ("CQT".equals(lastCertType_guoNei)) {
				ll_weight_other.setVisibility(View.VISIBLE);
			}
			if ("NGTC".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("BEIDA".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("GIC".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("NJQSIC".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("NGSTC".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("NGDTC".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("LOTUS".equals(lastCertType_guoNei)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("GGC".equals(lastCertType_guoNei)) {
				ll_weight_other.setVisibility(View.VISIBLE);
			}
		} else {
			if ("EGL".equals(lastCertType_guoJi)) {
				ll_certName.setVisibility(View.VISIBLE);
				ll_certName_egl.setVisibility(View.GONE);
				rg_egl.setVisibility(View.GONE);
				ll_weight_other.setVisibility(View.VISIBLE);
			} else {
				ll_certName.setVisibility(View.VISIBLE);
				ll_certName_egl.setVisibility(View.GONE);
			}
			if ("AGS".equals(lastCertType_guoJi)) {
				ll_weight_other.setVisibility(View.VISIBLE);
			}
			if ("LOTUS".equals(lastCertType_guoJi)) {
				ll_checkCode.setVisibility(View.VISIBLE);
			}
			if ("Gubelin".equals(lastCertType_guoJi)) {
				ll_dateAndWeight.setVisibility(View.VISIBLE);
			}
			if ("AIGS".equals(lastCertType_guoJi)) {
				ll_weight_other.setVisibility(View.VISIBLE);
				ll_code.setVisibility(View.VISIBLE);
				ll_email.setVisibility(View.VISIBLE);
				// Choosing AIGS or GRS loads a captcha at once, unless one is already loading.
				String url = headUrl + "AIGS/" + "?getcode=1";
				if (isCanGetCode) {
					getCodeImg(url, "ss", GETCODE, "sss");
				}
			}
			if ("GRS".equals(lastCertType_guoJi)) {
				ll_code.setVisibility(View.VISIBLE);
				ll_dateAndWeight.setVisibility(View.VISIBLE);
				String url = headUrl + "GRS" + "/" + "?getcode=1";
				if (isCanGetCode) {
					getCodeImg(url, "ss", GETCODE, "sss");
				}
			}
		}
	}


	// GIA and IGI open a web page; other labs (and captcha requests) are fetched with Volley
	private void getCert(String url, final String certNumber, final String certType, final String pdfUrl) {
		LogUtils.e(TAG, "请求证书信息的接口:" + url);
		// mGIA_report_number keeps the number for the GIA branch of showLocalCertDetail.
		isChecked = false;
		mGIA_report_number = certNumber;

		if (certType.equals("GIA")) {
			btn_check.setEnabled(true);
			Intent intent;
			intent = new Intent(mContext, WebActivity.class);
			// These two labs skip the JSON lookup. The button is freed and the loading dialog
			// closed at once, because no response will follow.
			intent.putExtra("web_url", Constants.outside("https://gemcheck.example/cn/cert/GIA/") + certNumber);
			mContext.startActivity(intent);
			if (dialog != null) {
				dialog.dismiss();
			}

		} else if (certType.equals("IGI")) {
			btn_check.setEnabled(true);
			Intent intent = new Intent(mContext, WebActivity.class);
			intent.putExtra("web_url", Constants.outside("https://gemcheck.example/cn/cert/IGI/") + certNumber);
			mContext.startActivity(intent);
			if (dialog != null) {
				dialog.dismiss();
			}
		} else {

			// One request queue is shared by every call.
			RequestQueue mRequestQue = getRequestQueue();
			StringRequest request = new StringRequest(url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String json) {
							btn_check.setEnabled(true);
							// A captcha response passes its raw JSON as message 200. A lookup
							// passes a map of the JSON, number, lab and pdfUrl as message 250.
							android.os.Message msg = new android.os.Message();
							if (certType.equals(GETCODE)) {
								msg.what = 200;
								msg.obj = json;
							} else {

								Map<String, String> map = new HashMap<>();
								map.put("mLocalCertJson", json);
								map.put("certNumber", certNumber);
								map.put("certType", certType);
								map.put("pdfUrl", pdfUrl);
								msg.obj = map;
								msg.what = 250;
							}
							// handleMessage is called directly rather than posted, so the result
							// is handled inside this Volley callback, before the dialog is
							// dismissed.
							myHandler.handleMessage(msg);
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					btn_check.setEnabled(true);
					isChecked = false;
					iv_code.clearAnimation();
					isCanGetCode = true;
					String arg0Str = "";
					try {
						arg0Str = arg0.getMessage() != null ? arg0.getMessage() : arg0.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					LogUtils.e(TAG, "证书查询失败:" + arg0.toString());
					Toast.makeText(mContext, arg0Str,
							Toast.LENGTH_SHORT).show();
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});

			// AIGS and GRS get a 15s timeout without retries
			if ("AIGS".equals(certType) || "GRS".equals(certType)) {
				request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
			}
			// Captcha requests carry GETCODE as their type, so they keep Volley's default retry
			// policy.
			mRequestQue.add(request);
		}

	}



	/**
	 * Hides every optional input row; the name rows and the EGL region group are left unchanged.
	 */
	public void hideEdView() {
		ll_code.setVisibility(View.GONE);
		ll_weight_other.setVisibility(View.GONE);
		ll_dateAndWeight.setVisibility(View.GONE);
		ll_email.setVisibility(View.GONE);
		ll_checkCode.setVisibility(View.GONE);
	}


	/**
	 * Opens the PDF detail screen with isLocalCert set, passing the lookup JSON and report number
	 * along.
	 */
	private void showGIACertDetail(String reportNumber, String resultJson) {
		Intent giaIntent = new Intent(mContext, GIACertPDFDetailActivity.class);
		giaIntent.putExtra("isLocalCert", true);
		giaIntent.putExtra("certJson", resultJson);
		giaIntent.putExtra("certNumber", reportNumber);
		mContext.startActivity(giaIntent);
	}




	/**
	 * Nothing is shown when isRefresh is true, so silent rechecks do not produce toasts.
	 */
	public void toastMessage(String message, boolean isRefresh) {
		if (!isRefresh) {
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fallback used when the 11177 lookup gives no usable GIA result. It tries to download the
	 * report PDF for the number in ed_number; if that fails or the file is too small, it asks the
	 * GIA endpoint directly. It does nothing when the field is empty.
	 */
	private void checkIfPDFExist() {

		CertCheckUtil util = new CertCheckUtil();

		final String reportNumber = ed_number.getText().toString();
		if (!TextUtils.isEmpty(reportNumber)) {
			util.downLoadCertPDF(mContext, reportNumber, new PDFDownloadListener() {
				@Override
				public void downloadSucceed(String filePath, long fileSize, File mPDFFile) {
					if (fileSize > 100) {// a real PDF, not an empty placeholder

						btn_check.setEnabled(true);
						dialogDismiss();
						Intent intent = new Intent(mContext, GIACertPDFDetailActivity.class);
						intent.putExtra("certNumber", reportNumber);
						intent.putExtra("isOnlyPDF", true);
						mContext.startActivity(intent);
					} else {
						getCertDataFromGIAOfficialWebsite(reportNumber, true);
					}
				}

				@Override
				public void downloadFailed(int statusCode, String error) {
					getCertDataFromGIAOfficialWebsite(reportNumber, true);
				}
			});
		}
	}


	/**
	 * With isNeedToShowPDF false, the response is ignored. With true, a result flag of true opens
	 * the detail screen with the JSON, while a false flag or a network error opens the GIA detail
	 * web page instead. The request is tagged with self so that onResponse can cancel it by that
	 * tag.
	 */
	private void getCertDataFromGIAOfficialWebsite(String certNumber, boolean isNeedToShowPDF) {

		OkHttpUtils.get(HttpUrl.CERT_GIA + certNumber)
				.tag(self)
				.execute(new StringCallback() {

					@Override
					public void onSuccess(String s, Call call, okhttp3.Response response) {

						LogUtils.e(TAG,"url:"+HttpUrl.CERT_GIA + certNumber);

						if (isNeedToShowPDF) {

							btn_check.setEnabled(true);
							dialogDismiss();
							if (mGson == null) {
								mGson = new Gson();
							}
							SimpleResultBean simpleResultBean = mGson.fromJson(s, SimpleResultBean.class);
							if (simpleResultBean.result) {
								showGIACertDetail(certNumber, s);
							} else {
								Intent intent = new Intent(mContext, WebActivity.class);
								intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
								mContext.startActivity(intent);
							}
						}
					}

					@Override
					public void onError(Call call, okhttp3.Response response, Exception e) {
						super.onError(call, response, e);

						if (isNeedToShowPDF) {

							btn_check.setEnabled(true);
							dialogDismiss();
							showMsg(e.getMessage());
							Intent intent = new Intent(mContext, WebActivity.class);
							intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
							mContext.startActivity(intent);
						}

					}
				});
	}

	private void dialogDismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Created lazily once and reused by every Volley request this page sends, captcha images
	 * included.
	 */
	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		return mRequestQueue;
	}

	/**
	 * Called back by mCertDataUtil's alert, so a rejected number does not leave the check button
	 * disabled.
	 */
	@Override
	public void onButtonClick(boolean isConfirm) {
		btn_check.setEnabled(true);
	}

	// Loads the captcha image into the given view
	public void getBit(String url, final ImageView imageView) {
		RequestQueue mImageQueue = getRequestQueue();
		// Width and height 0 keep the image at full size, and RGB_565 uses two bytes per pixel.
		// Success and failure both stop the spinner that getCodeImg started.
		ImageRequest imageRequest = new ImageRequest(url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						imageView.clearAnimation();
						imageView.setImageBitmap(response);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				imageView.clearAnimation();
				imageView.setImageResource(R.drawable.photo_fail);
			}
		});
		mImageQueue.add(imageRequest);
	}

	/**
	 * Only IGI, EGL and HRD have a fallback page; for any other lab nothing opens.
	 */
	private void checkOnOfficialWebsite() {
		Intent intent = new Intent(mContext, WebActivity.class);
		if (currentCertType.equals("IGI")) {
			intent.putExtra("web_url", HttpUrl.IGI_DETAIL);
			mContext.startActivity(intent);
		} else if (currentCertType.equals("EGL")) {
			intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
			mContext.startActivity(intent);
		} else if (currentCertType.equals("HRD")) {
			intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Relies on MyHandler's 250 case having filled mLocalCertJson and mLocalCertDataMap first. The
	 * GIA branch instead uses the JSON kept by onResponse and the number kept by getCert.
	 */
	private void showLocalCertDetail() {

		Intent mIntent;
		if (currentCertType.equals("GIA")) {
			mIntent = new Intent(mContext, GIACertPDFDetailActivity.class);
			mIntent.putExtra("isLocalCert", true);
			mIntent.putExtra("certJson", mLocal_gia_json);
			mIntent.putExtra("certNumber", mGIA_report_number);
		} else {
			mIntent = new Intent(mContext, CertDetailActivity.class);
			mIntent.putExtra("certJson", mLocalCertJson);
			mIntent.putExtra("certNumber", mLocalCertDataMap.get("certNumber"));
			mIntent.putExtra("certType", mLocalCertDataMap.get("certType"));
			mIntent.putExtra("pdfUrl", mLocalCertDataMap.get("pdfUrl"));
		}
		mContext.startActivity(mIntent);

	}

	/**
	 * Only request code 11177 is handled. Its JSON is kept in mLocal_gia_json; a result flag of
	 * true cancels any pending request tagged self and opens the detail screen, and anything else
	 * runs the PDF fallback in checkIfPDFExist.
	 */
	@Override
	public void onResponse(String act, int requestCode, String response) {
		if (requestCode == 11177) {
			btn_check.setEnabled(true);
			if (mGson == null) {
				mGson = new Gson();
			}

			mLocal_gia_json = response;
			SimpleResultBean simpleResultBean = mGson.fromJson(response, SimpleResultBean.class);

			if (simpleResultBean.result) {

				dialogDismiss();
				OkHttpUtils.getInstance().cancelTag(self);
				showGIACertDetail(certNumber, response);
			} else {

				checkIfPDFExist();
			}

		}

	}

	/**
	 * A failure with code 11177 goes straight to the PDF fallback after freeing the button; other
	 * codes are only logged.
	 */
	@Override
	public void onFailure(String act, int requestCode, String errMsg) {

		LogUtils.e(TAG, "获取失败：" + errMsg);
		if (requestCode == 11177) {
			btn_check.setEnabled(true);
			checkIfPDFExist();
		}

	}

	@Override
	public View getView() {
		return mView;
	}

	/**
	 * EventBus delivers this on the main thread because of the method name; an event of type 7
	 * frees the check button.
	 */
	public void onEventMainThread(newEvent mEvent) {
		if (mEvent != null && mEvent.type == 7) {
			btn_check.setEnabled(true);
		}
	}

	// what == 200: captcha response, what == 250: certificate lookup result
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 250:
					// The cast holds because getCert is the only sender of message 250 and always
					// passes a map of strings.
					mLocalCertDataMap = (Map<String, String>) msg.obj;
					if (mLocalCertDataMap != null) {
						mLocalCertJson = mLocalCertDataMap.get("mLocalCertJson");
						if (mGson == null) {
							mGson = new Gson();
						}
						CertResultBean mCertResultBean = null;
						try {
							// A parse error is caught and an empty body gives null; either way the
							// generic error toast is shown.
							mCertResultBean = mGson.fromJson(mLocalCertJson, CertResultBean.class);
						} catch (RuntimeException e) {
							LogUtils.e(TAG, "证书解析异常：" + e.getMessage());
						}
						if (mCertResultBean == null) {
							toastMessage(mContext.getString(R.string.tips_cert_check_error), false);
							break;
						}
						// AIGS results only show the server's message, without opening a detail
						// screen.
						if (mCertResultBean.result) {
							if ("AIGS".equals(mLocalCertDataMap.get("certType"))) {
								Toast.makeText(mContext, mCertResultBean.msg, Toast.LENGTH_SHORT).show();
							} else {
								if (currentCertType.equals("GIA")) {
									showMsg("gia证书查询");
								} else {
									showLocalCertDetail();
								}
							}
						} else {
							if (currentCertType.equals("GIA")) {
								String errMsg = (mCertResultBean.msg != null) ? mCertResultBean.msg : "";
							} else {
								// A failed non-GIA lookup shows the server message, or a fixed
								// fallback text when the message is null, and then opens the lab's
								// site if checkOnOfficialWebsite knows one.
								String errMsg = (mCertResultBean.msg != null) ? mCertResultBean.msg : "无相关证书";
								toastMessage(errMsg, false);
								checkOnOfficialWebsite();

							}
						}

					}
					break;
				case 200:
					String codeBeanStr = (String) msg.obj;
					if (mGson == null) {
						mGson = new Gson();
					}
					// uuid is kept for the next GRS or AIGS query, and url is the captcha image
					// address loaded into iv_code.
					CodeBean codeBean = mGson.fromJson(codeBeanStr, CodeBean.class);
					if (codeBean != null) {
						uuid = codeBean.uuid;
						getBit(codeBean.url, iv_code);
					}
					// Set again even when the body held no bean, so another captcha can be
					// requested.
					isCanGetCode = true;
					break;
			}
		}

	}

	/**
	 * Gson target for the captcha response; the field names must match the JSON keys.
	 */
	class CodeBean {
		public String result;
		public String url;
		public String uuid;
	}


	/**
	 * Gson target for a lookup response. MyHandler reads result and msg, and result defaults to
	 * false when the key is absent.
	 */
	class CertResultBean {
		public boolean result;
		public String msg;
		public String cert_type;
		public boolean is_pdf_available;

	}
}
