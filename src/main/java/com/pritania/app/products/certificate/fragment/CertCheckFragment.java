/*
 * Lets the user pick a certificate issuer from an international or a domestic grid, shows only the
 * input rows that issuer needs, validates them and queries the certificate service, then routes
 * the answer to a detail, web or PDF screen. initViews loads preferences, fills the issuer lists
 * and name maps through prepareData and preselects GIA. initEvents wires the tab radio button, the
 * grids, the EGL region group and a layout listener that treats a large height gain as the
 * keyboard closing and then runs a query. The selection is kept in lastCertType_guoJi,
 * lastCertType_guoNei and currentCertType; certCheck reads it to build certUrl. Non-GIA queries
 * and captcha fetches go through getCert's Volley StringRequest into MyHandler, GIA numbers open
 * GIACertCheckActivity, and the GIA_CERT_CHECK callbacks fall back to a PDF download and then the
 * GIA website.
 */
package com.pritania.app.products.certificate.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.InjectView;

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
import com.pritania.app.base.BaseActivity;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.newhomepage.CertCheckUtil;
import com.pritania.app.newhomepage.PDFDownloadListener;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.CertOfficialWebsiteActivity;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.certificate.utils.Cert_official_website_util;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.pritania.app.view.MyGridView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 证书查询的fragment
 */
public class CertCheckFragment extends BaseFragment implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener, CertDataUtil.AlertDialogClickListener {

    private static final String TAG = CertCheckFragment.class.getSimpleName();
    /**
     * Request code matched in onResponse and onFailure; only results carrying it go to the GIA PDF
     * and website fallbacks.
     */
    private static final int GIA_CERT_CHECK = 11177;
    /**
     * Endpoint reported to StatisticsMethodUtils once a query has been sent.
     */
    private static String countUrl = HttpUrl.COUNT_URL;
    @InjectView(R.id.ll_certCheck)
    LinearLayout ll_certCheck;//证书查询的整体
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.gridView_guoJi)
    MyGridView gridView_guoJi;//国际证书

    @InjectView(R.id.gridView_guoNei)
    MyGridView gridView_guoNei;//国内证书

    @InjectView(R.id.rb_guoJi)
    RadioButton rb_guoJi;
    @InjectView(R.id.rb_guoNei)
    RadioButton rb_guoNei;
    @InjectView(R.id.rg_egl)
    RadioGroup rg_egl;
    @InjectView(R.id.cb_more)
    CheckBox cb_more;
    @InjectView(R.id.cb_more_guoNei)
    CheckBox cb_more_guoNei;
    @InjectView(R.id.ed_number)
    EditTextWithDelAndClear ed_number;//证书编号
    @InjectView(R.id.ed_code)
    EditTextWithDelAndClear ed_code;//验证码
    @InjectView(R.id.ed_date)
    EditTextWithDelAndClear ed_date;//日期
    @InjectView(R.id.ed_weight)
    EditTextWithDelAndClear ed_weight;//重量
    @InjectView(R.id.ed_weight_other)
    EditTextWithDelAndClear ed_weight_other;//重量
    @InjectView(R.id.ed_email)
    EditTextWithDelAndClear ed_email;//email
    @InjectView(R.id.ed_checkCode)
    EditTextWithDelAndClear ed_checkCode;//验证码
    @InjectView(R.id.ll_code)
    LinearLayout ll_code;//验证码布局
    @InjectView(R.id.ll_weight)
    LinearLayout ll_weight;//重量布局
    @InjectView(R.id.ll_weight_other)
    LinearLayout ll_weight_other;//重量其他布局
    @InjectView(R.id.ll_dateAndWeight)
    LinearLayout ll_dateAndWeight;//日期和重量布局
    @InjectView(R.id.ll_date)
    LinearLayout ll_date;//日期布局
    @InjectView(R.id.ll_email)
    LinearLayout ll_email;//email布局
    @InjectView(R.id.ll_certName)
    LinearLayout ll_certName;//检测机构布局
    @InjectView(R.id.ll_certName_egl)
    LinearLayout ll_certName_egl;//Egl检测机构布局
    @InjectView(R.id.ll_checkCode)
    LinearLayout ll_checkCode;//证书验证码布局

    @InjectView(R.id.tv_certName)
    TextView tv_certName;//证书所属机构
    @InjectView(R.id.tv_certName_egl)
    TextView tv_certName_egl;//egl证书所属机构
    @InjectView(R.id.iv_code)
    ImageView iv_code;//验证码
    @InjectView(R.id.iv_date)
    ImageView iv_date;//选择日期
    @InjectView(R.id.btn_check)
    Button btn_check;//查询按钮

    @InjectView(R.id.tv_cert_official_website)
    TextView tv_cert_official_website;//证书官网


    /**
     * These input strings are re-read and trimmed from the edit texts at the start of each
     * certCheck and then folded into certUrl.
     */
    private String checkCode;//证书验证码
    private String weight;//重量
    private String weight_other;//重量
    private String email;//email
    /**
     * First set to headUrl + type + "/" + number, then rebuilt for most issuer types with that
     * type's query parameters.
     */
    private String certUrl;//证书地址
    /**
     * Taken from the plain certUrl before any query string is added, so it never carries
     * parameters; for example, IGI number 123456789 gives headUrl + "IGI/123456789.pdf".
     */
    private String pdfUrl;//PDF证书地址
    private String date;//日期过滤
    private String code;//验证马
    private String certNumber;//证书编号
    /**
     * Loading dialog that certCheck creates for each query. It is shown just before getCert and
     * dismissed by whichever callback ends the query.
     */
    private AlertLoadingDialog dialog;
    /**
     * Flags read from the "MODE" preference, with 1 as the default. certCheck tests bit 7 (value
     * 128) before letting a GIA query through.
     */
    private int mMode;
    /**
     * Lets the anonymous listeners reach the fragment, and serves as the OkHttp tag that
     * onResponse cancels.
     */
    private CertCheckFragment self;
    /**
     * Last issuer chosen on each tab, so switching tabs restores that tab's choice. showEdView
     * decides which rows to show from these two fields, not from currentCertType.
     */
    private String lastCertType_guoJi;//国际证书
    private String lastCertType_guoNei;//国内证书
    private String lastCertType_egl;//欧莱证书
    /**
     * Issuer code the next query uses. It is one of the lastCertType values or an EGL region code
     * such as "HK-EGL", and it becomes a path segment of certUrl.
     */
    private String currentCertType;//当前证书类型

    /**
     * Issuer code to display name. EGL regions use keys like "EGL-HK", while rg_egl stores the
     * reversed form "HK-EGL" as the type code.
     */
    private Map<String, String> certNameMap;//证书名称的Map

    /**
     * Captcha session id from the last getCode response. GRS and AIGS URLs append it, so it stays
     * null until a captcha has loaded.
     */
    private String uuid;//获取验证码时返回的uuid
    /**
     * Base URL; the issuer code and number are appended to it, and "getcode=1" paths for captcha
     * images.
     */
    private static final String headUrl = HttpUrl.CERT_CHECK;
    private View contentView;

    private List<String> list_guoJi;//国际证书
    private List<String> list_guoNei;//国内证书
    private GridViewAdapter adapter_guoJi;//国际gridView的adapter
    private GridViewAdapter adapter_guoNei;//国内gridView的adapter
    private TextView lastTv_guoJi;//国际证书类型选中的TextView
    private TextView lastTv_guoNei;//国内证书类型选中的TextView
    /**
     * Set by the rb_guoJi listener: true while the domestic tab is active.
     */
    private boolean isGuoNei;//是否是国内的证书
    /**
     * Seeded with today's date and overwritten by each date-picker choice, so the picker reopens
     * on the last chosen date. mMonth is 0-based like Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * 登录成功后存储的用户名
     */
    private String mCurrentUser;
    /**
     * 是否已经登录过了
     */
    private boolean mIsLoogined;
    private Gson mGson;
    /**
     * One third of the screen height. A change in the bottom of ll_certCheck larger than this is
     * taken as the soft keyboard opening or closing.
     */
    private int keyHeight;
    /**
     * Raw response body of the last non-GIA query, passed unchanged to CertDetailActivity.
     */
    private String mLocalCertJson;
    /**
     * Map handed through MyHandler case 250, with keys mLocalCertJson, certNumber, certType and
     * pdfUrl; showLocalCertDetail reads it.
     */
    private Map<String, String> mLocalCertDataMap;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Both maps are keyed by issuer code. The name map labels tv_cert_official_website, and the
     * URL map supplies the page it opens.
     */
    private HashMap<String, String> mCert_official_name_map;
    private HashMap<String, String> mCert_official_url_map;
    private CertDataUtil mCertDataUtil;
    /**
     * GIA证书编号
     */
    private String mGIA_report_number;
    /**
     * Last GIA_CERT_CHECK response body, used by showLocalCertDetail for GIA.
     */
    private String mLocal_gia_json;
    private int screenHeight;

    /**
     * Keys "1" to "12" are 1-based month numbers; the values are the month words written into
     * ed_date.
     */
    private Map<String, String> monthMap;
    private Map<String, String> dayMap;
    /**
     * Shared by the keyboard listener, onClick, getCert and its error listener. While it is true,
     * a keyboard close does not schedule an automatic query.
     */
    private boolean isChecked;


    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept in contentView, which initViews binds against instead of its own view
        // argument.
        contentView = inflater.inflate(R.layout.fragment_check_test, null);
        return contentView;
    }

    @Override
    protected void initViews(View view) {
        // Must run before any view field is touched below; see CertCheckFragment$$ViewInjector.
        ButterKnife.inject(this, contentView);
        mCertDataUtil = new CertDataUtil();
        mPrefsUtil = SharePrefsUtil.getInstance();
        mMode = mPrefsUtil.getInt("MODE", 1);
        mCertDataUtil.setAlertDialogClickListener(this);
        // Login flag read once here; showDialog combines it with the stored user name.
        mIsLoogined = mPrefsUtil.getBoolean("ISCHECK");
        self = this;

        // Example: a 1920 px tall display gives keyHeight 640.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // Creates list_guoJi, list_guoNei, certNameMap and monthMap, all of which the lines below
        // depend on.
        prepareData();//数据准备

        // The adapters keep these same list objects, so when the "more" checkboxes add or remove
        // entries, notifyDataSetChanged is enough to refresh the grids.
        adapter_guoJi = new GridViewAdapter(mContext, list_guoJi, com.pritania.app.R.layout.fragment_check_item, "1");
        adapter_guoNei = new GridViewAdapter(mContext, list_guoNei, com.pritania.app.R.layout.fragment_check_item, "1");
        mCert_official_name_map = Cert_official_website_util.getCertOfficialWebsiteNameMap(mContext);
        mCert_official_url_map = Cert_official_website_util.getCertOfficialWebsiteUrlMap();
        gridView_guoJi.setAdapter(adapter_guoJi);
        gridView_guoNei.setAdapter(adapter_guoNei);
        header_ll_back.setVisibility(View.GONE);
        header_txt_title.setText(this.getString(com.pritania.app.R.string.CertNo));
        header_ll_back.setOnClickListener(this);
        tv_cert_official_website.setOnClickListener(this);
        rb_guoJi.setChecked(true);
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // 10 characters because certCheck accepts GIA numbers of only 6, 8 or 10 characters. Other
        // issuers get a limit of 100.
        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)}); //最大输入长度

        // GIA is preselected here directly, matching the default the rb_guoJi listener also falls
        // back to.
        tv_cert_official_website.setText(mCert_official_name_map.get("GIA"));
        lastCertType_guoJi = "GIA";
        currentCertType = "GIA";
        showEdView(false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_check.setOnClickListener(this);

        // Detects the soft keyboard from height changes of the whole form rather than from focus
        // events.
        ll_certCheck.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // Example with keyHeight 640: a bottom going from 1800 to 1000 (a drop of 800)
                // counts as opening; from 1000 back to 1800 counts as closing. A zero old or new
                // bottom, as in the first layout pass, is ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // 键盘弹出的事件处理
                    // A query button tap leaves isChecked set; reopening the keyboard lets its
                    // next close query again.
                    isChecked=false;
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight) && !isChecked) {
                    //键盘收起的事件监听
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isChecked){
                                isChecked=true;
                                certCheck(true);
                            }
                        }
                    }, 500);

                }
            }
        });

        // The isChecked parameter shadows the field of the same name; here it only means
        // rb_guoJi's own state. The false branch is treated as the domestic tab.
        rb_guoJi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    isGuoNei = false;
                    cb_more.setVisibility(View.VISIBLE);
                    cb_more_guoNei.setVisibility(View.GONE);
                    // With no earlier international choice, or with GIA chosen, GIA becomes active
                    // with its 10-character limit; any other issuer gets 100.
                    if (lastCertType_guoJi == null || "GIA".equals(lastCertType_guoJi)) {
                        lastCertType_guoJi = "GIA";
                        currentCertType = "GIA";
                        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)}); //最大输入长度
                    } else {
                        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    }

                    gridView_guoNei.setVisibility(View.GONE);
                    gridView_guoJi.setVisibility(View.VISIBLE);
                    // Both branches show the plain issuer label. The else branch also hides the
                    // EGL region group.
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
                    // Restores the tab's last issuer as the active one, so it overrides the GIA
                    // default set above whenever that field was non-null.
                    currentCertType = lastCertType_guoJi;
                    showEdView(false);
                } else {
                    isGuoNei = true;
                    cb_more.setVisibility(View.GONE);
                    cb_more_guoNei.setVisibility(View.VISIBLE);
                    // NGTC is the default until a domestic issuer has been picked from the grid.
                    if (lastCertType_guoNei == null || lastCertType_guoNei == "NGTC") {
                        lastCertType_guoNei = "NGTC";
                        currentCertType = "NGTC";
                    }
                    gridView_guoNei.setVisibility(View.VISIBLE);
                    gridView_guoJi.setVisibility(View.GONE);
                    //国内隐藏egl
                    rg_egl.setVisibility(View.GONE);
                    ll_certName.setVisibility(View.VISIBLE);
                    ll_certName_egl.setVisibility(View.GONE);
                    tv_certName.setText(certNameMap.get(lastCertType_guoNei));
                    currentCertType = lastCertType_guoNei;
                    tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
                    // Passing true makes showEdView use the domestic rules and text input.
                    showEdView(true);
                }
            }
        });

        // AGS is appended to the end of the international list and removed by value on fold. A
        // selected AGS stays in lastCertType_guoJi after folding.
        cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    list_guoJi.add("AGS");
                    adapter_guoJi.notifyDataSetChanged();
                    cb_more.setText(getString(R.string.cert_fold));
                } else {
                    list_guoJi.remove("AGS");
                    adapter_guoJi.notifyDataSetChanged();
                    cb_more.setText(getString(R.string.cert_more));
                }


            }
        });

        // Appends five domestic codes in this order, and removes the same five by value when
        // folded.
        cb_more_guoNei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    list_guoNei.add("NGDTC");
                    list_guoNei.add("CQT");
                    list_guoNei.add("GIB");
                    list_guoNei.add("CGJC");
                    list_guoNei.add("GGC");
                    adapter_guoNei.notifyDataSetChanged();
                    cb_more_guoNei.setText(getString(R.string.cert_fold));
                } else {
                    list_guoNei.remove("NGDTC");
                    list_guoNei.remove("CQT");
                    list_guoNei.remove("GIB");
                    list_guoNei.remove("CGJC");
                    list_guoNei.remove("GGC");
                    adapter_guoNei.notifyDataSetChanged();
                    cb_more_guoNei.setText(getString(R.string.cert_more));
                }


            }
        });

        // 设置点击监听
        gridView_guoJi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's text is used as the issuer code, so grid labels must match the keys
                // of certNameMap, the official-site maps and the server path.
                TextView txt_guoJi = (TextView) view.findViewById(R.id.check_item);
                adapter_guoJi.changeSelected(position);
                lastCertType_guoJi = txt_guoJi.getText().toString();
                currentCertType = lastCertType_guoJi;
                // Same length rule as the tab listener: 10 characters for GIA, 100 for any other
                // issuer.
                if (currentCertType.equals("GIA")) {
                    ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)}); //最大输入长度
                } else {
                    ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                }
                tv_certName.setText(certNameMap.get(lastCertType_guoJi));
                lastTv_guoJi = txt_guoJi;
                tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
                hideEdView();
                showEdView(false);

            }
        });

        // 设置点击监听
        gridView_guoNei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView txt_guoNei = (TextView) view.findViewById(R.id.check_item);
                adapter_guoNei.changeSelected(position);
                lastCertType_guoNei = txt_guoNei.getText().toString();
                currentCertType = lastCertType_guoNei;
                // Domestic numbers always get the 100-character limit.
                ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                tv_certName.setText(certNameMap.get(lastCertType_guoNei));
                lastTv_guoNei = txt_guoNei;
                tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
                hideEdView();
                showEdView(true);
            }
        });

        // Each region stores a type code such as "USA-EGL" in currentCertType but looks up its
        // label with the reversed key "EGL-USA". AE and HK also show the weight row, which matches
        // the weight requirement certCheck applies to "AE-EGL" and "HK-EGL".
        rg_egl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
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
                    case R.id.rb_HK:
                        hideEdView();
                        tv_certName_egl.setText(certNameMap.get("EGL-HK"));
                        lastCertType_egl = "HK-EGL";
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
    public void onClick(View view) {
        FragmentManager fm;
        FragmentTransaction transaction;
        switch (view.getId()) {
            case R.id.header_ll_back://返回
                // header_ll_back is set GONE in initViews, so this case runs only while it is
                // shown. It swaps this fragment for a new AboutActivity in the same container,
                // tagged "check".
                fm = self.getFragmentManager();
                transaction = fm.beginTransaction();
                transaction.remove(self); //移除当前fragment
                transaction.add(self.getId(), new AboutActivity(), "check");//添加到容器中
                transaction.commit();
                break;
            case R.id.btn_check://点击查询

                // Disabled first so repeated taps do not queue duplicate queries. Validation
                // toasts, responses, errors, dialog buttons and onResume turn it back on.
                btn_check.setEnabled(false);

                    certCheck(false);
                    // Set after certCheck returns, so it overrides the false that getCert writes.
                    // The keyboard close that often follows a tap then does not query a second
                    // time.
                    isChecked=true;
                break;
            case R.id.tv_cert_official_website://点击到证书官网
                // A null URL for currentCertType (no entry in the map) makes the link do nothing.
                String webURL = mCert_official_url_map.get(currentCertType);
                if (webURL != null) {
                    Intent intent = new Intent(getContext(), CertOfficialWebsiteActivity.class);
                    intent.putExtra("web_url", webURL);
                    intent.putExtra("web_title", currentCertType);
                    startActivity(intent);
                }
                break;
            case R.id.iv_code: //点击获取验证码
                String certCodeUrl;
                // AIGS has its own captcha endpoint; any other type asks the GRS one.
                if (currentCertType.equals("AIGS")) {
                    certCodeUrl = headUrl + "AIGS/?getcode=1";
                } else {
                    certCodeUrl = headUrl + "GRS/?getcode=1";
                }
                // isCanGetCode is false while a captcha request is pending, so repeated taps do
                // not stack requests. Handler case 200 and the error listener reset it.
                if (isCanGetCode) {
                    getCodeImg(certCodeUrl, "ss", GETCODE, "sss");
                }
                break;
            case R.id.iv_date:
                DatePickerDialog dataPickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based: month 2 gives monthFixed 3, which is the
                        // "3" key of monthMap.
                        int monthFixed = month + 1;
                        LogUtils.e("aa", "年：" + year + ",月：" + monthFixed + ",日：" + dayOfMonth);
                        mYear = year;
                        mMonth = month;
                        mDay = dayOfMonth;
                        // Example: day 5 of month index 2 produces "5. March " followed by the
                        // year. The Gubelin and GRS branches of certCheck rewrite this format for
                        // the URL.
                        ed_date.setText("" + dayOfMonth + ". " + monthMap.get(monthFixed + "") + " "
                                + year);
                    }
                }, mYear, mMonth, mDay);
                dataPickerDialog.show();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "返回查询界面");
        // Re-enables the query button when the user comes back from a detail, web or settings
        // screen.
        btn_check.setEnabled(true);
    }

    /**
     * Validates the inputs for currentCertType, builds certUrl and hands it to getCert.
     * isHideKeyBoard is true when the keyboard listener started the query; toastMessage then
     * suppresses the missing-input toasts. GIA queries first need bit 7 of MODE, and every type
     * needs both storage permissions before any input is read.
     */
    private void certCheck(boolean isHideKeyBoard) {
        if ("GIA".equals(currentCertType)) {
            mMode = mPrefsUtil.getInt("MODE", 1);
            // Examples: MODE 129 is "10000001" (8 characters, allowed); MODE 1 is "1" (7
            // characters or fewer, so bit 7 is clear and the dialog shows); MODE 256 is
            // "100000000" (bit 7 is "0", dialog).
            String binaryString = Integer.toBinaryString(mMode);
            if (binaryString.length() <= 7) {
                showDialog();
                return;
            } else {
                // For length n, the characters from n-8 to n-7 are exactly the bit worth 128,
                // counted from the right.
                String substring = binaryString.substring(binaryString.length() - 8, binaryString.length() - 7);
                if (!substring.equals("1")) {
                    showDialog();
                    return;
                }
            }
        }
        // READ and WRITE external storage must both be granted; otherwise no query is sent and the
        // settings prompt in the else branch appears.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            dialog = new AlertLoadingDialog(getContext());
            dialog.builder().setCancelable(false).setMsg(getString(R.string.loading));
            try {
                certNumber = ed_number.getText().toString().trim();
                code = ed_code.getText().toString().trim();
                checkCode = ed_checkCode.getText().toString().trim();
                weight = ed_weight.getText().toString().trim();
                weight_other = ed_weight_other.getText().toString().trim();
                email = ed_email.getText().toString().trim();
                date = ed_date.getText().toString().trim();
                // pdfUrl is derived here, before the type branches below replace certUrl with a
                // parameterised version.
                certUrl = headUrl + currentCertType + "/" + certNumber;
                pdfUrl = certUrl + ".pdf";

                // Length rules: GIA accepts 6, 8 or 10 characters, IGI 7 to 12, HRD exactly 11 and
                // AGS 7 to 13. These alerts return without re-enabling btn_check; onButtonClick,
                // the listener registered on mCertDataUtil, does that.
                if (currentCertType.equals("GIA")) {
                    if (!(certNumber.length() == 6 || certNumber.length() == 8 || certNumber.length() == 10)) {
                        mCertDataUtil.showAlertDialog(mContext, getString(R.string.GIAErrorDesc));
                        return;
                    }
                } else if (currentCertType.equals("IGI")) {
                    if (certNumber.length() >= 7 && certNumber.length() <= 12) {

                    } else {
                        mCertDataUtil.showAlertDialog(mContext, getString(R.string.IGIErrorDesc));
                        return;
                    }
                } else if (currentCertType.equals("HRD")) {
                    if (certNumber.length() == 11) {

                    } else {
                        mCertDataUtil.showAlertDialog(mContext, getString(R.string.HRDErrorDesc));
                        return;
                    }
                } else if (currentCertType.equals("AGS")) {
                    if (certNumber.length() >= 7 && certNumber.length() <= 13) {

                    } else {
                        mCertDataUtil.showAlertDialog(mContext, getString(R.string.AGSErrorDesc));
                        return;
                    }
                }

                // These issuers need a number and the weight_other field. Example: type CQT,
                // number AB12, weight 1.02 gives headUrl + "CQT/AB12?weight=1.02".
                if (currentCertType.equals("CQT") || currentCertType.equals("GDTC") || currentCertType.equals("GTC")
                        || currentCertType.equals("AGS") || currentCertType.equals("GGC") || currentCertType.equals("HK-EGL")
                        || currentCertType.equals("AE-EGL") || currentCertType.equals("EGL")) {
                    if (!(certNumber.trim().length() >= 1 && weight_other.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_numberAndWeight), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?weight=" + weight_other;
                }

                if (currentCertType.equals("EGL")) {
                    if (!(certNumber.trim().length() >= 1 && weight_other.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_numberAndWeight), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }

                    if (weight_other.trim().length() < 1) {
                        weight_other = "10000";
                    }
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?weight=" + weight_other;
                }


                // These issuers need a number and the check code from ll_checkCode, which is sent
                // as the code parameter.
                if (currentCertType.equals("NGTC") || currentCertType.equals("BEIDA") || currentCertType.equals("GIC")
                        || currentCertType.equals("NJQSIC") || currentCertType.equals("NGSTC") || currentCertType.equals("NGDTC")
                        || currentCertType.equals("LOTUS")) {
                    if (!(certNumber.trim().length() >= 1 && checkCode.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_numberAndCode), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?code=" + checkCode;
                }
                // Gubelin needs a number, a date and the ed_weight value. Spaces in the date
                // become %20, so "5. March" becomes "5.%20March".
                if (currentCertType.equals("Gubelin")) {
                    if (!(certNumber.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_number), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(date.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_date), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(weight.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_weight), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    date = date.replaceAll(" ", "%20");
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?date=" + date + "&weight=" + weight;
                }

                // GRS needs a number, a captcha, a date and a weight, and sends the uuid from the
                // last captcha response. Its date has spaces encoded and dots removed, so "5.
                // March" becomes "5%20March".
                if (currentCertType.equals("GRS")) {
                    if (!(certNumber.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_number), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(code.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_VerificationCode), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(date.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_date), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(weight.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_weight), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    date = date.replaceAll(" ", "%20");
                    date = date.replaceAll("\\.", "");
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?date=" + date + "&weight=" + weight + "&code=" + code + "&uuid=" + uuid;
                }

                // AIGS values go through URLEncoder with UTF-8; for example, an @ in the email
                // becomes %40.
                if (currentCertType.equals("AIGS")) {
                    if (!(certNumber.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_number), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(code.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_VerificationCode), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(email.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_email), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    if (!(weight_other.trim().length() >= 1)) {
                        toastMessage(getString(com.pritania.app.R.string.cert_tips_weight), isHideKeyBoard);
                        btn_check.setEnabled(true);
                        return;
                    }
                    certUrl = headUrl + currentCertType + "/" + certNumber + "?code=" + URLEncoder.encode(code, "UTF-8") + "&weight=" + URLEncoder.encode(weight_other, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8") + "&uuid=" + uuid;
                }
                // Final number check for types that have no branch above, such as CCGTC.
                if (!(certNumber.trim().length() >= 1)) {
                    toastMessage(getString(com.pritania.app.R.string.cert_tips_number), isHideKeyBoard);
                    btn_check.setEnabled(true);
                    return;
                }

                // For GIA, getCert opens GIACertCheckActivity and dismisses this dialog at once.
                // For other types the dialog stays up until the Volley callback.
                dialog.show();
                getCert(certUrl, certNumber, currentCertType, pdfUrl);


                //数据统计
                String token = SharePrefsUtil.getInstance().getString("TOKEN");
                // Counted once the request has been handed off, whatever its later outcome.
                StatisticsMethodUtils.statistics(getContext(), countUrl, 2, 1, token);
            } catch (Exception e) {
                // Covers failures while reading inputs or encoding values, such as URLEncoder's
                // UnsupportedEncodingException.
                dialog.dismiss();
            }

        } else {
            // This local dialog shadows the loading-dialog field. Confirm opens the app's settings
            // page via BaseActivity.toSelfSetting; cancel only re-enables the button.
            final AlertDialog dialog = new AlertDialog(getContext());
            dialog.builder();
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.toSelfSetting(getContext());
                }
            })
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btn_check.setEnabled(true);
                        }
                    }).show();
        }
    }


    /**
     * 显示没有查询GIA证书的权限提示
     */
    private void showDialog() {
        // The user name is re-read on every call, while mIsLoogined was read once in initViews.
        mCurrentUser = mPrefsUtil.getString("USER_NAME");
        // A logged-in "guest" gets a confirm button that opens MyLoginActivity with
        // isHomePage_CHAT_LOGIN set, so the user can log in as a real account.
        if (mIsLoogined && "guest".equals(mCurrentUser)) {

            AlertDialogUtil.showAlertDialog(mContext,
                    getString(R.string.prompt),
                    getString(R.string.cert_check_gia_tips),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    1,
                    new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isOk, int mode) {
                            if (isOk) {
                                Intent intent = new Intent(mContext, MyLoginActivity.class);
                                intent.putExtra("isHomePage_CHAT_LOGIN", true);
                                startActivity(intent);
                            }
                        }
                    });
        } else {
            // Every other user sees the same tip with an empty cancel label and a click handler
            // that does nothing.
            AlertDialogUtil.showAlertDialog(mContext,
                    getString(R.string.prompt),
                    getString(R.string.cert_check_gia_tips),
                    "",
                    getString(R.string.confirm),
                    1,
                    new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isOk, int mode) {
                        }
                    });
        }
        // Re-enables the button because certCheck returned before sending any request.
        btn_check.setEnabled(true);

    }

    /**
     * False from the start of a captcha fetch until handler case 200 or the Volley error listener
     * resets it.
     */
    private boolean isCanGetCode = true;
    /**
     * Passed to getCert as the certType so the response is routed to handler case 200 instead of
     * being treated as a certificate result.
     */
    private String GETCODE = "getCode";
    /**
     * Its handleMessage is called directly by getCert, not through sendMessage, so it runs inside
     * the Volley listener.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * 获取验证码请求
     */
    public void getCodeImg(String certUrl, String certNumber, String flag, String pdfUrl) {
        try {
            // Cleared before the request so that showEdView and iv_code clicks skip new fetches
            // while this one is pending.
            isCanGetCode = false;
            // The spinning placeholder stays until getBit clears the animation when the captcha
            // image loads or fails.
            iv_code.setImageResource(R.drawable.loading_circle);
            Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
            iv_code.startAnimation(loadingAnimation);
            getCert(certUrl, certNumber, GETCODE, pdfUrl);
        } catch (Exception e) {
            // Restores the flag and the icon if the request could not even be queued, so the user
            // can tap again.
            isCanGetCode = true;
            iv_code.clearAnimation();
            LogUtils.e(TAG, "获取验证码异常：" + e.getMessage());
        }
    }

    /**
     * 隐藏证书类型相关的输入框
     */
    public void hideEdView() {
        // Hides the five optional input rows. The issuer label rows and rg_egl are left to the
        // callers.
        ll_code.setVisibility(View.GONE);
        ll_weight_other.setVisibility(View.GONE);
        ll_dateAndWeight.setVisibility(View.GONE);
        ll_email.setVisibility(View.GONE);
        ll_checkCode.setVisibility(View.GONE);
    }

    /**
     * 不同证书类型弹出不同的输入框
     */
    public void showEdView(boolean isGuoNei) {
        // Starts from all optional rows hidden, so only the rows for the current issuer end up
        // visible.
        hideEdView();
        // Numeric keyboard only for GIA; the domestic branch below overrides this to text in every
        // case.
        if ("GIA".equals(lastCertType_guoJi)) {
            ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            ed_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        }
        // Weight rows for GTC, GDTC, CQT and GGC; check-code rows for NGTC, BEIDA, GIC, NJQSIC,
        // NGSTC, NGDTC and LOTUS. Other codes, such as CCGTC, show only the number field.
        if (isGuoNei) {
            ed_number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // 国内不可能用数字输入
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

            // EGL shows the plain label and the weight row and hides the region group.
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
            // AIGS needs weight, captcha and email, and loads a fresh captcha as soon as it is
            // selected, unless a fetch is already running.
            if ("AIGS".equals(lastCertType_guoJi)) {
                ll_weight_other.setVisibility(View.VISIBLE);
                ll_code.setVisibility(View.VISIBLE);
                ll_email.setVisibility(View.VISIBLE);
                String certCodeUrl = headUrl + "AIGS/?getcode=1";
                if (isCanGetCode) {
                    getCodeImg(certCodeUrl, "ss", GETCODE, "sss");
                }
            }
            // GRS shows the captcha row and the date and weight rows, and fetches its captcha the
            // same way.
            if ("GRS".equals(lastCertType_guoJi)) {
                ll_code.setVisibility(View.VISIBLE);
                ll_dateAndWeight.setVisibility(View.VISIBLE);
                String certCodeUrl = headUrl + "GRS/?getcode=1";
                if (isCanGetCode) {
                    getCodeImg(certCodeUrl, "ss", GETCODE, "sss");
                }
            }
        }
    }

    // 数据源
    private void prepareData() {
        // The list order is the grid order. GIA and NGTC come first and match the defaults chosen
        // in initViews and the tab listener.
        list_guoJi = new ArrayList<>();
        list_guoNei = new ArrayList<>();
        // 国际
        list_guoJi.add("GIA");
        list_guoJi.add("IGI");
        list_guoJi.add("EGL");
        list_guoJi.add("HRD");
        list_guoJi.add("GRS");
        list_guoJi.add("AIGS");
        list_guoJi.add("Gubelin");
        list_guoJi.add("LOTUS");
        // 国内
        list_guoNei.add("NGTC");
        list_guoNei.add("BEIDA");
        list_guoNei.add("GTC");
        list_guoNei.add("GIC");
        list_guoNei.add("NJQSIC");
        list_guoNei.add("CCGTC");
        list_guoNei.add("NGSTC");
        list_guoNei.add("GDTC");


        // Holds labels for every code the grids can show, plus the four EGL region keys and some
        // codes in neither list, such as SSEF, AGL and GAC.
        certNameMap = new HashMap<>();
        certNameMap.put("EGL-USA", "EGL-USA 欧洲宝石学院");
        certNameMap.put("EGL-HK", "EGL-HK 欧洲宝石学院");
        certNameMap.put("EGL-AE", "EGL-AE 欧洲宝石学院");
        certNameMap.put("EGL-ASIA", "EGL-ASIA 欧洲宝石学院");
        certNameMap.put("GIA", getString(com.pritania.app.R.string.cert_GIA));
        certNameMap.put("IGI", getString(com.pritania.app.R.string.cert_IGI));
        certNameMap.put("EGL", getString(com.pritania.app.R.string.cert_EGL));
        certNameMap.put("HRD", getString(com.pritania.app.R.string.cert_HRD));
        certNameMap.put("GRS", getString(com.pritania.app.R.string.cert_GRS));
        certNameMap.put("AIGS", getString(com.pritania.app.R.string.cert_AIGS));
        certNameMap.put("Gubelin", getString(com.pritania.app.R.string.cert_Gubelin));
        certNameMap.put("LOTUS", getString(com.pritania.app.R.string.cert_LOTUS));
        certNameMap.put("AGS", getString(com.pritania.app.R.string.cert_AGS));
        certNameMap.put("SSEF", getString(com.pritania.app.R.string.cert_SSEF));
        certNameMap.put("AGL", getString(com.pritania.app.R.string.cert_AGL));
        certNameMap.put("NGTC", getString(com.pritania.app.R.string.cert_NGTC));
        certNameMap.put("BEIDA", getString(com.pritania.app.R.string.cert_BEIDA));
        certNameMap.put("GTC", getString(com.pritania.app.R.string.cert_GTC));
        certNameMap.put("GIC", getString(com.pritania.app.R.string.cert_GIC));
        certNameMap.put("NJQSIC", getString(R.string.cert_NJQSIC));
        certNameMap.put("CCGTC", getString(com.pritania.app.R.string.cert_CCGTC));
        certNameMap.put("NGSTC", getString(com.pritania.app.R.string.cert_NGSTC));
        certNameMap.put("GDTC", getString(com.pritania.app.R.string.cert_GDTC));
        certNameMap.put("NGDTC", getString(com.pritania.app.R.string.cert_NGDTC));
        certNameMap.put("CQT", getString(com.pritania.app.R.string.cert_CQT));
        certNameMap.put("GAC", getString(com.pritania.app.R.string.cert_GAC));
        certNameMap.put("GIB", getString(com.pritania.app.R.string.cert_GIB));
        certNameMap.put("CGJC", getString(com.pritania.app.R.string.cert_CGJC));
        certNameMap.put("GGC", getString(R.string.cert_GGC));
        monthMap = new HashMap<>(); // 日期选择器的月份数据初始化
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


    /**
     * 通过volley  请求图片信息
     */
    public void getBit(String certUrl, final ImageView imageView) {


        // A maximum width and height of 0 tell Volley not to scale the image down. RGB_565 uses 2
        // bytes per pixel.
        ImageRequest imageRequest = new ImageRequest(
                certUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // Stops the spinner that getCodeImg started before showing the captcha.
                        imageView.clearAnimation();
                        imageView.setImageBitmap(response);
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.clearAnimation();
                // On failure the captcha slot shows a fallback picture, and a tap on iv_code can
                // request a new one.
                imageView.setImageResource(R.drawable.photo_fail);
            }
        }
        );
        // The fragment's shared request queue is used for every image request.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(imageRequest);
    }

    private RequestQueue mRequestQueue;

    /**
     * Created lazily and shared by image and string requests. After onDestroy nulls it, the next
     * call builds a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getContext());
        }
        return mRequestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatch threads; requests still waiting are not
        // dispatched.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * 证书查询请求
     *
     * @param certUrl    证书查询的地址
     * @param certNumber 证书编号
     * @param pdfUrl     pdf查询的地址
     * @param certType   证书类型
     */
    private void getCert(final String certUrl, final String certNumber, final String certType,
                         final String pdfUrl) {

        // Handles both certificate queries and captcha fetches; certType equal to GETCODE marks a
        // captcha.
        LogUtils.e(TAG, "请求证书信息的接口:" + certUrl);
        // Clears the auto-query guard. A button tap sets it again right after certCheck returns.
        isChecked=false;
        // Kept for showLocalCertDetail and other GIA screens.
        mGIA_report_number = certNumber;
        // GIA numbers are not fetched here: GIACertCheckActivity takes the number and does the
        // lookup.
        if (certType.equals("GIA")) {  //GIA证书
            Intent intent = new Intent(mContext, GIACertCheckActivity.class);
            intent.putExtra("certNumber", mGIA_report_number);
            startActivity(intent);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            RequestQueue queue = getRequestQueue();
            StringRequest stringRequest = new StringRequest(
                    certUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    btn_check.setEnabled(true);
                    Message msg = new Message();
                    // 200 carries the raw captcha JSON. 250 carries a map with the response and
                    // the query details that showLocalCertDetail later needs.
                    if (certType.equals(GETCODE)) {
                        msg.what = 200;
                        msg.obj = s;
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("mLocalCertJson", s);
                        map.put("certNumber", certNumber);
                        map.put("certType", certType);
                        map.put("pdfUrl", pdfUrl);
                        msg.obj = map;
                        msg.what = 250;
                    }
                    myHandler.handleMessage(msg);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Undoes every in-progress flag at once, because the failed request
                            // may have been either a query or a captcha fetch.
                            btn_check.setEnabled(true);
                            isChecked = false;
                            iv_code.clearAnimation();
                            isCanGetCode = true;
                            // Prefers the VolleyError message and falls back to its toString, such
                            // as the exception class name for a timeout.
                            String errMsg = "";
                            try {
                                if (volleyError.getMessage() != null) {
                                    errMsg = volleyError.getMessage();
                                } else {
                                    errMsg = volleyError.toString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.e(TAG, "证书查询失败:" + volleyError.toString());
                            Toast.makeText(getContext(),errMsg,Toast.LENGTH_SHORT).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                    });
            // AIGS and GRS queries get a 15000 ms timeout with 0 retries and backoff 1.0. Captcha
            // fetches use certType GETCODE, so they keep Volley's default policy.
            if ("AIGS".equals(certType) || "GRS".equals(certType)) {

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
            }

            queue.add(stringRequest);
        }

    }

    @Override
    public void onButtonClick(boolean isButton1Clicked) {
        btn_check.setEnabled(true);
    }


    /**
     * 当查询其他证书系统都未查到该证书时，就跳转到该证书的官网查询页
     */
    private void checkOnOfficialWebsite() {
        // Only IGI, EGL and HRD have a fallback page here; for any other type nothing opens.
        Intent intent = new Intent(mContext, WebActivity.class);
        if (currentCertType.equals("IGI")) {
            intent.putExtra("web_url", HttpUrl.IGI_DETAIL);
            startActivity(intent);
        } else if (currentCertType.equals("EGL")) {
            intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
            startActivity(intent);
        } else if (currentCertType.equals("HRD")) {
            intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
            startActivity(intent);
        }
    }

    /**
     * 显示本地证书的详细信息
     */
    private void showLocalCertDetail() {
        // GIA uses the last GIA_CERT_CHECK JSON and number. Other types use the map stored by
        // handler case 250.
        Intent intent = null;
        if (currentCertType.equals("GIA")) {
            intent = new Intent(getContext(), GIACertPDFDetailActivity.class);
            intent.putExtra("isLocalCert", true);
            intent.putExtra("certJson", mLocal_gia_json);
            intent.putExtra("certNumber", mGIA_report_number);
        } else {
            intent = new Intent(getContext(), CertDetailActivity.class);
            intent.putExtra("certJson", mLocalCertJson);
            intent.putExtra("certNumber", mLocalCertDataMap.get("certNumber"));
            intent.putExtra("certType", mLocalCertDataMap.get("certType"));
            intent.putExtra("pdfUrl", mLocalCertDataMap.get("pdfUrl"));
        }
        startActivity(intent);
    }

    /***
     * 证书网络请求的回调
     */
    @Override
    public void onResponse(String url, int requestCode, String json) {
        // Only GIA_CERT_CHECK is handled; other request codes are ignored.
        switch (requestCode) {
            case GIA_CERT_CHECK:
                btn_check.setEnabled(true);
                if (mGson == null) {
                    mGson = new Gson();
                }
                mLocal_gia_json = json;
                SimpleResultBean resultBean = mGson.fromJson(mLocal_gia_json, SimpleResultBean.class);
                // A false result goes on to the PDF download, and then to the GIA website via
                // checkIfPDFExist.
                if (resultBean.result) {
                    dialogDismiss();
                    // Cancels any OkHttp request tagged with this fragment, such as a running
                    // getCertDataFromGIAOfficialWebsite call.
                    OkHttpUtils.getInstance().cancelTag(self);
                    // Uses the certNumber field, which certCheck filled from the input.
                    showGIACertDetail(certNumber, mLocal_gia_json);
                } else {
                    checkIfPDFExist();
                }
                break;
        }
    }

    private void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String json) {
        // A failed GIA lookup takes the same fallback path as an unsuccessful result.
        LogUtils.e(TAG, "获取失败：" + json);
        switch (requestCode) {
            case GIA_CERT_CHECK:
                btn_check.setEnabled(true);
                checkIfPDFExist();
                break;
        }
    }

    /**
     * 在GIA官网获取证书信息，未获取到时打开GIA官网的证书页面
     *
     * @param certNumber
     */
    private void getCertDataFromGIAOfficialWebsite(String certNumber, boolean isNecessary) {
        // Queries HttpUrl.CERT_GIA + number and, on success, shows the detail screen. Otherwise it
        // opens HttpUrl.GIA_DETAIL + number in WebActivity. The request is tagged with self so
        // onResponse can cancel it.
        String url = HttpUrl.CERT_GIA + certNumber;
        OkHttpUtils.get(url).tag(self).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                LogUtils.e(TAG, "url:" + HttpUrl.CERT_GIA + certNumber);
                // With isNecessary false the response is ignored; both calls in this class pass
                // true.
                if (isNecessary) {
                    btn_check.setEnabled(true);
                    dialogDismiss();
                    SimpleResultBean certResultBean = mGson.fromJson(s, SimpleResultBean.class);
                    if (certResultBean.result) {
                        showGIACertDetail(certNumber, s);
                    } else {
                        //直接显示网页
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                if (isNecessary) {
                    btn_check.setEnabled(true);
                    dialogDismiss();
                    // The error message is shown and the GIA page still opens, so the user can
                    // look the number up in the browser.
                    showMsg(e.getMessage());
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                    startActivity(intent);
                }
            }
        });
    }

    private void showGIACertDetail(String certNumber, String json) {
        // isLocalCert true tells GIACertPDFDetailActivity to render the JSON passed in certJson.
        Intent intent = new Intent(getContext(), GIACertPDFDetailActivity.class);
        intent.putExtra("isLocalCert", true);
        intent.putExtra("certJson", json);
        intent.putExtra("certNumber", certNumber);
        startActivity(intent);
    }

    /**
     * The message is suppressed when isHideKeyBoard is true, so a keyboard-triggered query with
     * missing inputs fails without a toast.
     */
    public void toastMessage(String msg, boolean isHideKeyBoard) {
        if (!isHideKeyBoard) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns raw getCert responses into UI actions: case 200 loads the captcha image, case 250
     * interprets a certificate result.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String obj = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    // A non-null CodeBean supplies the uuid sent with the next GRS or AIGS query
                    // and the URL of the captcha image.
                    CodeBean codeBean = mGson.fromJson(obj, CodeBean.class);
                    if (codeBean != null) {
                        uuid = codeBean.uuid;
                        getBit(codeBean.url, iv_code);
                    }
                    // Re-enabled even when parsing gave null, so the user can tap iv_code again.
                    isCanGetCode = true;
                    break;
                case 250:
                    // Unchecked cast; getCert always builds case 250 with a Map<String, String>.
                    mLocalCertDataMap = (Map<String, String>) msg.obj;
                    if (mLocalCertDataMap != null) {
                        mLocalCertJson = mLocalCertDataMap.get("mLocalCertJson");
                        if (mGson == null) {
                            mGson = new Gson();
                        }
                        CertResultBean certResultBean = null;
                        try {
                            // Malformed JSON throws a RuntimeException from Gson. It is logged,
                            // and the null check below then shows the generic error toast.
                            certResultBean = mGson.fromJson(mLocalCertJson, CertResultBean.class);
                        } catch (RuntimeException e) {
                            LogUtils.e(TAG, "证书解析异常：" + e.getMessage());
                        }
                        if (certResultBean == null) {
                            toastMessage(getString(R.string.tips_cert_check_error), false);
                            break;
                        }
                        if (certResultBean.result) {

                            // For AIGS a successful result only shows the server message; no
                            // detail screen opens.
                            if ("AIGS".equals(mLocalCertDataMap.get("certType"))) {
                                Toast.makeText(getContext(), certResultBean.msg, Toast.LENGTH_SHORT).show();
                            } else if (currentCertType.equals("GIA")) {

                                showMsg("gia证书查询");

                            } else {
                                showLocalCertDetail();
                            }
                        } else {
                            if (currentCertType.equals("GIA")) {
                                if (certResultBean.msg != null) {
                                    String msg1 = certResultBean.msg;
                                }
                            } else {
                                // Falls back to "无相关证书" when the server sends no message, then
                                // tries the issuer's official site.
                                String s = certResultBean.msg != null ? certResultBean.msg : "无相关证书";
                                toastMessage(s, false);
                                checkOnOfficialWebsite();
                            }
                        }
                    }
                    break;
            }

        }
    }


    /**
     * Gson fills these fields from JSON keys of the same names, for example
     * {"result":true,"msg":"..."}.
     */
    class CertResultBean {
        public boolean result;
        public boolean is_pdf_available;
        public String cert_type;
        public String msg;
    }


    /**
     * Parsed from the getCode response. result is a String here, unlike the boolean in
     * CertResultBean.
     */
    class CodeBean {
        public String result;
        public String url;
        public String uuid;
    }

    /***
     * 下载该证书的pdf，成功则直接显示，否则到GIA官网查询
     */
    private void checkIfPDFExist() {
        CertCheckUtil certCheckUtil = new CertCheckUtil();
        // Reads the input again, untrimmed. An empty field skips the download, and nothing further
        // happens on this path.
        String certNumber = ed_number.getText().toString();
        if (!TextUtils.isEmpty(certNumber)) {
            certCheckUtil.downLoadCertPDF(mContext, certNumber, new PDFDownloadListener() {
                @Override
                public void downloadSucceed(String pdfName, long totalSize, File savedFile) {
                    // A file of 100 bytes or less is treated as not a real PDF, and the lookup
                    // falls through to the GIA website.
                    if (totalSize > 100) {
                        btn_check.setEnabled(true);
                        dialogDismiss();
                        Intent intent = new Intent(getContext(), GIACertPDFDetailActivity.class);
                        intent.putExtra("certNumber", certNumber);
                        intent.putExtra("isOnlyPDF", true);
                        startActivity(intent);
                    } else {
                        getCertDataFromGIAOfficialWebsite(certNumber, true);
                    }
                }

                @Override
                public void downloadFailed(int errorCode, String errorMessage) {
                    // A failed download takes the same website fallback as a file that is too
                    // small.
                    getCertDataFromGIAOfficialWebsite(certNumber, true);
                }
            });
        }
    }
}
