/*
 * Lets the user pick a certificate type from an international or a domestic grid, enter the number
 * and the extra fields that type needs, and look the report up, then opens a detail screen.
 * certCheck validates the inputs and builds the query URL, and getCert sends it. For most types
 * the answer comes back through MyHandler; for GIA it comes through onResponse, onFailure and the
 * callbacks in getCertDataFromGIAOfficialWebsite. For GIA a backend lookup and a site lookup run
 * side by side, and the shared flags they set decide in showCertDetail which result is shown once
 * both have finished. currentCertType and the lastCertType fields tie together the selection, the
 * visible input rows and the request; the grid and tab handlers update them and then call
 * showEdView.
 */
package com.pritania.app.products.certificate.fragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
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
import com.android.volley.Request;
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
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.bean.GIA_official_website_bean;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.CertOfficialWebsiteActivity;
import com.pritania.app.products.certificate.ui.GIACertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.certificate.utils.Cert_official_website_util;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.pritania.app.view.MyGridView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;
import org.json.XML;

/**
 * Listens for its own clicks, for the backend GIA lookup that VolleyUtils reports with request
 * code 11177 through onResponse and onFailure, and for button presses on CertDataUtil's validation
 * alert through onButtonClick.
 */
public class CertPDFCheckFragment extends BaseFragment implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener, CertDataUtil.AlertDialogClickListener {
    private AlertLoadingDialog dialog;
    /**
     * Prefix of every query URL. certCheck appends the type, a slash and the number, so IGI with
     * number N gives headUrl + "IGI/N". The captcha fetches append "AIGS/?getcode=1" or
     * "GRS/?getcode=1".
     */
    private static final String headUrl = HttpUrl.CERT_CHECK;
    private GridViewAdapter adapter_guoJi;
    private GridViewAdapter adapter_guoNei;
    private TextView lastTv_guoJi;
    private List<String> list_guoJi;
    /**
     * GETCODE is passed to getCert as the certificate type to mark a captcha fetch, which routes
     * its response to MyHandler case 200 instead of 250. uuid holds the id sent with the last
     * captcha and is appended to GRS and AIGS queries.
     */
    private String certNumber, uuid, certUrl, code, weight, email, checkCode, weight_other, pdfUrl, date, GETCODE = "getCode";
    private String currentCertType, lastCertType_guoJi, lastCertType_guoNei, lastCertType_egl;
    private static final String TAG = CertPDFCheckFragment.class.getSimpleName();
    private String mLocal_gia_json, mGIA_report_number;
    private Map<String, String> certNameMap, monthMap, dayMap;
    private Map<String, String> mLocalCertDataMap;
    private int mMonth, mDay, mYear;
    private CertDataUtil mCertDataUtil;
    /** 判断是否获取证书 */
    private boolean mIsLocalCheckFinished;
    /**
     * These GIA flags are all cleared at the start of each getCert. The Finished pair records that
     * the backend lookup and the site lookup have each answered. The Failed pair records which of
     * them gave no usable report. showCertDetail acts only once both Finished flags are true.
     */
    private boolean mIsGIAOWCheckFinished;
    private boolean mIsLocalCheckFailed;
    /** 本地证书查询是否成功 */
    private boolean mIsLocalCheckSuccessed;
    private boolean mIsGIAOWCheckFailed;
    private static final int CODE = 1;
    private static final int TYPE = 2;
    /**
     * Set after a manual check and cleared at the start of getCert and on a Volley error. While it
     * is true, the keyboard-driven auto check in initEvents does nothing.
     */
    private boolean isChecked;
    private GIA_Bean mLocal_gia_bean;
    private TextView lastTv_guoNei;
    /**
     * Reference to this fragment for use inside inner classes: it is the OkHttp request tag, the
     * VolleyUtils listener and the fragment removed in the back-header transaction.
     */
    private CertPDFCheckFragment self;
    /** 是否是国内证书 */
    private boolean isGuoNei;
    private Gson mGson;
    private GIA_official_website_bean mGiaOfficialWebsiteBean;
    private String mLocalCertJson;
    private String mGIACertOCData;
    private HashMap<String, String> mCert_official_name_map;
    private HashMap<String, String> mCert_official_url_map;
    private static String countUrl = HttpUrl.COUNT_URL;

    /**
     * Handles the two kinds of string response from getCert. what 200 carries captcha JSON; what
     * 250 carries a map with the lookup JSON and the request's number, type and PDF URL. getCert
     * calls handleMessage directly instead of posting, so the work runs inside the Volley response
     * listener.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Captcha answer: Gson maps url and uuid, and the uuid is kept for the next
                    // GRS or AIGS query. The image at url is loaded into iv_code, and that load
                    // also stops the loading animation.
                    String json = (String) msg.obj;
                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    CodeBean codeBean = mGson.fromJson(json, CodeBean.class);
                    if (codeBean != null) {
                        uuid = codeBean.uuid;
                        getBit(codeBean.url, iv_code);
                    }
                    // Set even when parsing yields null, so another captcha can be requested after
                    // any successful response.
                    isCanGetCode = true;
                    break;
                case 250:
                    // Lookup answer for a non-GIA type. The map built in getCert keeps the raw
                    // JSON under "mLocalCertJson", which showLocalCertDetail later passes on.
                    mLocalCertDataMap = (Map<String, String>) msg.obj;
                    if (mLocalCertDataMap != null) {
                        mLocalCertJson = mLocalCertDataMap.get("mLocalCertJson");
                        if (mGson == null) {
                            mGson = new Gson();
                        }
                        CertResultBean certResultBean = null;
                        // A malformed body makes Gson throw; the exception is only logged, and the
                        // null bean leads to the generic error toast below.
                        try {
                            certResultBean = mGson.fromJson(mLocalCertJson, CertResultBean.class);
                        } catch (RuntimeException e) {
                            LogUtils.e(TAG, "证书解析异常：" + e.getMessage());
                        }
                        // A null bean, from a parse error or an empty body, shows the generic
                        // error and stops here.
                        if (certResultBean == null) {
                            toastMessage(getString(R.string.tips_cert_check_error), false);
                            break;
                        }
                        boolean result = certResultBean.result;
                        // A true result with type AIGS only shows the server's msg as a toast and
                        // opens no screen; other types open a detail screen. currentCertType is
                        // read here, when the answer arrives, not taken from the request.
                        if (result) {
                            // 证书存在
                            if ("AIGS".equals(mLocalCertDataMap.get("certType"))) {
                                // 显示弹框信息
                                Toast.makeText(getContext(), certResultBean.msg, Toast.LENGTH_SHORT).show();
                            } else {
                                if (currentCertType.equals("GIA")) {
                                    showCertDetail();
                                } else {
                                    showLocalCertDetail();
                                }
                            }
                        } else {
                            // For GIA a false result here only sets mIsLocalCheckFailed, and a
                            // message appears only if the site lookup has failed too. Other types
                            // show msg at once, or a fixed fallback text when msg is null.
                            if (currentCertType.equals("GIA")) {
                                mIsLocalCheckFailed = true;
                                if (mIsLocalCheckFailed && mIsGIAOWCheckFailed) {
                                    //  证号错误，本地显示msg
                                    String msgStr = certResultBean.msg != null ? certResultBean.msg : "无相关证书";
                                    toastMessage(msgStr, false);
                                }
                            } else {
                                String msgStr = certResultBean.msg != null ? certResultBean.msg : "无相关证书";
                                toastMessage(msgStr, false);
                            }

                        }
                    }
                    break;
            }
        }
    }

    /**
     * Gson shape of a non-GIA lookup response. This fragment reads result to choose between the
     * detail screen and a toast, and msg as the text to show.
     */
    class CertResultBean {
        public String msg;
        public boolean result;
        public String cert_type;
        public boolean is_pdf_available;
    }

    /**
     * Gson shape of the captcha response: url points to the captcha image and uuid identifies it
     * for the following query.
     */
    class CodeBean {
        public String url, uuid, result;
    }

    /**
     * Created along with the fragment, so it is bound to the Looper of the constructing thread.
     * handleMessage is invoked directly, not through its message queue.
     */
    private MyHandler myHandler = new MyHandler();
    TextView tv_cert_official_website;

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_check_test, null);
        return contentView;
    }

    MyGridView gridView_guoJi, gridView_guoNei;

    RadioButton rb_guoJi, rb_guoNei;
    RadioGroup rg_egl;
    CheckBox cb_more, cb_more_guoNei;
    EditTextWithDelAndClear ed_number, ed_code, ed_date, ed_weight, ed_weight_other, ed_email, ed_checkCode;
    LinearLayout ll_certCheck, header_ll_back, ll_code, ll_weight, ll_weight_other, ll_dateAndWeight, ll_date, ll_email, ll_certName, ll_certName_egl, ll_checkCode;
    TextView header_txt_title, tv_certName, tv_certName_egl;
    ImageView iv_code, iv_date;
    private View contentView;
    Button btn_check;

    private List<String> list_guoNei;
    private int screenHeight;
    private int keyHeight;

    @Override
    protected void initViews(View view) {
        // Fills the view fields through CertPDFCheckFragment$$ViewInjector.inject, so it has to
        // run before any field below is used. It binds against contentView, the layout inflated in
        // getChildView, not against the view parameter.
        ButterKnife.inject(this, contentView);
        mCertDataUtil = new CertDataUtil();
        mCertDataUtil.setAlertDialogClickListener(this);
        self = this;
        // keyHeight is the change in layout height that counts as the keyboard appearing or
        // leaving; for a 1920-pixel-high screen it is 1920 / 3 = 640.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();// 获取屏幕高度
        // 阈值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // prepareData must run before the adapters are built, because it creates list_guoJi,
        // list_guoNei and the name maps that the adapters and listeners read.
        prepareData();
        adapter_guoJi = new GridViewAdapter(mContext, list_guoJi, R.layout.fragment_check_item, "1");
        adapter_guoNei = new GridViewAdapter(mContext, list_guoNei, R.layout.fragment_check_item, "1");
        mCert_official_name_map = Cert_official_website_util.getCertOfficialWebsiteNameMap(mContext);
        mCert_official_url_map = Cert_official_website_util.getCertOfficialWebsiteUrlMap();
        gridView_guoJi.setAdapter(adapter_guoJi);
        gridView_guoNei.setAdapter(adapter_guoNei);
        header_ll_back.setVisibility(View.GONE);
        header_txt_title.setText(getString(R.string.CertNo));
        header_ll_back.setOnClickListener(this);
        tv_cert_official_website.setOnClickListener(this);
        rb_guoJi.setChecked(true);
        // mYear, mMonth and mDay start at today and seed the date picker; mMonth stays zero-based,
        // as Calendar returns it.
        Calendar mycalendar = Calendar.getInstance();
        mYear = mycalendar.get(Calendar.YEAR);// 获取当前年份
        mMonth = mycalendar.get(Calendar.MONTH);// 获取当前月份
        mDay = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        // GIA numbers are capped at 10 characters, the longest length certCheck accepts for GIA;
        // the other types get 100.
        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // 默认选中GIA
        tv_cert_official_website.setText(mCert_official_name_map.get("GIA"));
        lastCertType_guoJi = "GIA";
        currentCertType = "GIA";
        // Starts in the international tab with GIA, so only the rows GIA needs are shown and the
        // number field gets a digits-only keyboard.
        showEdView(false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_check.setOnClickListener(this);
        // 注意键盘的监听监听布局最大的根布局(ll_certCheck)
        ll_certCheck.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Compares the root layout's new and old bottom edges; a zero on either side is
                // ignored. Only the case where the bottom grows by more than keyHeight, as when
                // the keyboard closes, leads to any action.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    if (isChecked) {
                        return;
                    }
                    // Waits 500 ms and then checks isChecked again, so a manual check started
                    // within that delay cancels the automatic one. The auto check passes isAuto =
                    // true, so its validation failures show no toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isChecked) {
                                return;
                            }
                            isChecked = true;
                            certCheck(true);
                        }
                    }, 500);

                }
            }
        });

        // Handles both tabs: checked means international, and unchecked is treated as the domestic
        // tab. Each side restores the type last picked in that tab, shows its grid and its "more"
        // box, updates the name and website labels, and then rebuilds the input rows with
        // showEdView.
        rb_guoJi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {// 国际证书
                    isGuoNei = false;
                    cb_more.setVisibility(View.VISIBLE);
                    cb_more_guoNei.setVisibility(View.GONE);
                    // With no earlier pick, or with GIA, the type falls back to GIA with the
                    // 10-character limit; any other remembered international type keeps the
                    // 100-character limit.
                    if (lastCertType_guoJi == null || "GIA".equals(lastCertType_guoJi)) {
                        lastCertType_guoJi = "GIA";
                        currentCertType = "GIA";
                        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    } else {
                        ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    }
                    gridView_guoNei.setVisibility(View.GONE);
                    gridView_guoJi.setVisibility(View.VISIBLE);
                    if ("EGL".equals(lastCertType_guoJi)){
                        //国外证书 EGL
                        ll_certName_egl.setVisibility(View.GONE);
                        ll_certName.setVisibility(View.VISIBLE);
                        tv_certName.setText(certNameMap.get(lastCertType_guoJi));
                        tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
                    }else {
                        rg_egl.setVisibility(View.GONE);
                        ll_certName_egl.setVisibility(View.GONE);
                        ll_certName_egl.setVisibility(View.GONE);
                        ll_certName.setVisibility(View.VISIBLE);
                        tv_certName.setText(certNameMap.get(lastCertType_guoJi));
                        tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoJi));
                    }
                    currentCertType = lastCertType_guoJi;
                    showEdView(false);
                } else {
                    isGuoNei = true;
                    cb_more.setVisibility(View.GONE);
                    cb_more_guoNei.setVisibility(View.VISIBLE);
                    // The domestic tab defaults to NGTC when nothing has been picked there yet.
                    if (lastCertType_guoNei == null || lastCertType_guoNei == "NGTC") {
                        lastCertType_guoNei = "NGTC";
                        currentCertType = "NGTC";
                    }
                    gridView_guoNei.setVisibility(View.VISIBLE);
                    gridView_guoJi.setVisibility(View.GONE);
                    rg_egl.setVisibility(View.GONE);
                    ll_certName.setVisibility(View.VISIBLE);
                    ll_certName_egl.setVisibility(View.GONE);
                    tv_certName.setText(certNameMap.get(lastCertType_guoNei));
                    currentCertType = lastCertType_guoNei;
                    tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
                    showEdView(true);
                }
            }
        });

        // Appends AGS to the end of the international list when expanded and removes it when
        // folded; in both cases the adapter is told to redraw.
        cb_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

        // Same pattern for the domestic grid: five extra types are added in order and removed by
        // value when folded. List.remove(Object) drops only the first match, and the listener
        // alternates between adding and removing, so the list returns to its base size after each
        // fold.
        cb_more_guoNei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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


        // The type is taken from the text of the tapped item's check_item view, so the strings in
        // list_guoJi double as the type codes used in URLs and map lookups.
        gridView_guoJi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.check_item);
                adapter_guoJi.changeSelected(position);
                lastCertType_guoJi = tv.getText().toString();
                currentCertType = lastCertType_guoJi;
                // The length filter is reset on every pick: 10 for GIA and 100 for anything else.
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
                // In this handler domestic numbers always get the 100-character limit.
                ed_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                tv_certName.setText(certNameMap.get(lastCertType_guoNei));
                lastTv_guoNei = tv;
                tv_cert_official_website.setText(mCert_official_name_map.get(lastCertType_guoNei));
                hideEdView();
                showEdView(true);
            }
        });

        // Sub-choices of EGL. Display names are looked up under keys like "EGL-AE", while the
        // request type becomes "AE-EGL". AE and HK also show the weight row, which certCheck
        // requires for those two types.
        rg_egl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_AE:
                        hideEdView();
                        tv_certName_egl.setText(certNameMap.get("EGL-AE"));
                        lastCertType_egl = "AE-EGL";
                        ll_weight_other.setVisibility(View.VISIBLE);
                        currentCertType = lastCertType_egl;
                        break;
                    case R.id.rb_ASIA:
                        hideEdView();
                        tv_certName_egl.setText(certNameMap.get("EGL-ASIA"));
                        lastCertType_egl = "ASIA-EGL";
                        currentCertType = lastCertType_egl;
                        break;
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

                }
            }
        });
        iv_code.setOnClickListener(this);
        iv_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                // The button stays disabled until the request answers or a validation path
                // re-enables it, so repeated taps send no duplicate queries.
                btn_check.setEnabled(false); // 查询按钮不可以再点
                certCheck(false);
                // Set after certCheck returns, so it ends up true whether or not a request was
                // sent. This keeps the keyboard auto check off until a later getCert call, such as
                // a captcha refresh, or a Volley error clears it.
                isChecked = true;
                break;
            case R.id.header_ll_back:
                // Replaces this fragment in its own container with a new AboutActivity instance
                // tagged "check"; initViews hides this header.
                FragmentTransaction fragmentTransaction = self.getFragmentManager().beginTransaction();
                fragmentTransaction.remove(self);
                fragmentTransaction.add(self.getId(), new AboutActivity(), "check");
                fragmentTransaction.commit();
                break;
            case R.id.iv_code:
                String codeUrl;
                // Refreshes the captcha: AIGS fetches from the AIGS endpoint and every other type
                // from the GRS one. isCanGetCode is false while a fetch is pending, so extra taps
                // are ignored until the answer or an error resets it.
                if (currentCertType.equals("AIGS")) {
                    codeUrl = headUrl + "AIGS/?getcode=1";
                } else {
                    codeUrl = headUrl + "GRS/?getcode=1";
                }
                if (isCanGetCode) {
                    getCodeImg(codeUrl, "ss", GETCODE, "sss");
                }
                break;
            case R.id.iv_date:
                // The picker opens at mYear, mMonth, mDay, which start at today and take each
                // picked date, so it reopens on the last choice.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //根据用户选择的日期更新textView上的文字显示，以及更新mYear、mMonth、mDay的值
                        int month = monthOfYear + 1;
                        LogUtils.e("aa", "年：" + year + ",月：" + month + ",日：" + dayOfMonth);
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // Builds the date text that certCheck sends for Gubelin and GRS. monthMap
                        // is keyed by the one-based month, so picking day 7 with monthOfYear 7
                        // gives month 8, "Aug", and the text "7. Aug " followed by the year.
                        ed_date.setText(dayOfMonth + ". " + monthMap.get(month + "") + " " + year);//更新日期
                    }
                    //因为mYear、mMonth、mDay在上面的DateListener中被更新了,所以要获得最新的日期就需要在此方法中进行设置
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.tv_cert_official_website:
                // Only types with an entry in the website URL map open the web screen; for other
                // types the tap does nothing.
                String cert_official_url = mCert_official_url_map.get(currentCertType);
                if (cert_official_url != null) {
                    Intent intent = new Intent(getContext(), CertOfficialWebsiteActivity.class);
                    intent.putExtra("web_url", cert_official_url);
                    intent.putExtra("web_title", currentCertType);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Validates the inputs for currentCertType, builds certUrl and starts the lookup. Each failing
     * check shows a toast, unless isAuto, and re-enables btn_check before returning. The checks
     * run in a fixed order: the storage permissions, then number length rules, then the extra
     * fields of each type group, and last a non-empty number. A type can pass through more than
     * one group, as AGS does.
     */
    private void certCheck(boolean isAuto) {
        //检查权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without both storage permissions no request is sent: the dialog offers the app's
            // settings screen, and the button is re-enabled at once.
            final AlertDialog dialog = new AlertDialog(getContext());
            dialog.builder();
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.toSelfSetting(getContext());
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            btn_check.setEnabled(true);
            return;
        }
        // A new loading dialog is built for each check and replaces the one the response callbacks
        // dismiss; it is shown only after every check has passed.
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
            // Default URL, used unchanged by types with no extra fields; IGI with number 1234567
            // gives headUrl + "IGI/1234567". pdfUrl is fixed from this default before any query
            // string is added.
            certUrl = headUrl + currentCertType + "/" + certNumber;
            pdfUrl = certUrl + ".pdf";
            // 验证
            if (currentCertType.equals("GIA")) {
                // GIA numbers must have 6, 8 or 10 characters, IGI 7 to 12, HRD exactly 11 and AGS
                // 7 to 13. These failures show CertDataUtil's alert and return without re-enabling
                // btn_check; onButtonClick re-enables it once the alert reports a button press.
                if (certNumber.length() == 6 || certNumber.length() == 8 || certNumber.length() == 10) {
                    // 正常流程
                } else {
                    mCertDataUtil.showAlertDialog(mContext, getString(R.string.GIAErrorDesc));
                    return;
                }
            } else if (currentCertType.equals("IGI")) {
                if (certNumber.length() >= 7 && certNumber.length() <= 12) {
                    // 正常流程
                } else {
                    mCertDataUtil.showAlertDialog(mContext, getString(R.string.IGIErrorDesc));
                    return;
                }
            } else if (currentCertType.equals("HRD")) {
                if (certNumber.length() == 11) {
                    // 正常流程
                } else {
                    mCertDataUtil.showAlertDialog(mContext, getString(R.string.HRDErrorDesc));
                    return;
                }
            } else if (currentCertType.equals("AGS")) {
                if (certNumber.length() >= 7 && certNumber.length() <= 13) {
                    // 正常流程
                } else {
                    mCertDataUtil.showAlertDialog(mContext, getString(R.string.AGSErrorDesc));
                    return;
                }
            }
            // Types in this group need a number and the weight from ed_weight_other, sent as
            // "?weight="; for CQT with number N and weight 1.02 the URL is headUrl +
            // "CQT/N?weight=1.02".
            if (currentCertType.equals("CQT") || currentCertType.equals("GDTC") || currentCertType.equals("GTC") || currentCertType.equals("AGS") || currentCertType.equals("GGC") || currentCertType.equals("HK-EGL") || currentCertType.equals("AE-EGL") || currentCertType.equals("EGL")) {
                if (certNumber.trim().length() < 1 || weight_other.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_numberAndWeight), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                certUrl = headUrl + currentCertType + "/" + certNumber + "?weight=" + weight_other;
            }
            if (currentCertType.equals("EGL")) {
                if (certNumber.trim().length() < 1 || weight_other.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_numberAndWeight), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                if (weight_other.trim().length() < 1) {
                    weight_other = "10000";
                }
                certUrl = headUrl + currentCertType + "/" + certNumber + "?weight=" + weight_other;
            }
            // These types need a check code, sent as "?code="; NGTC with number N and code 5678
            // gives headUrl + "NGTC/N?code=5678".
            if (currentCertType.equals("NGTC") || currentCertType.equals("BEIDA") || currentCertType.equals("GIC") || currentCertType.equals("NJQSIC") || currentCertType.equals("NGSTC") || currentCertType.equals("NGDTC") || currentCertType.equals("LOTUS")) {
                if (certNumber.trim().length() < 1 || checkCode.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_numberAndCode), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                certUrl = headUrl + currentCertType + "/" + certNumber + "?code=" + checkCode;
            }
            if (currentCertType.equals("Gubelin")) {
                if (certNumber.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_number), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                if (date.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_date), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                if (weight.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_weight), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                // Spaces in the picked date are replaced by %20 by hand, so "7. Aug " plus the
                // year becomes "7.%20Aug%20" plus the year. Number and weight go into the query
                // without encoding.
                date = date.replaceAll(" ", "%20");
                certUrl = headUrl + currentCertType + "/" + certNumber + "?date=" + date + "&weight=" + weight;
            }
            if (currentCertType.equals("GRS")) {
                if (certNumber.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_number), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (code.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_VerificationCode), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (date.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_date), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (weight.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_weight), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                // GRS also drops the dot after the day, so "7. Aug " plus the year becomes
                // "7%20Aug%20" plus the year. The query also carries the typed captcha text and
                // the uuid from the last captcha response.
                date = date.replaceAll(" ", "%20");
                date = date.replaceAll("\\.", "");
                certUrl = headUrl + currentCertType + "/" + certNumber + "?date=" + date + "&weight=" + weight + "&code=" + code + "&uuid=" + uuid;
            }
            if (currentCertType.equals("AIGS")) {
                if (certNumber.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_number), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (code.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_VerificationCode), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (email.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_email), isAuto);
                    btn_check.setEnabled(true);
                    return;
                } else if (weight_other.trim().length() < 1) {
                    toastMessage(getString(R.string.cert_tips_weight), isAuto);
                    btn_check.setEnabled(true);
                    return;
                }
                // Code, weight and email are URL-encoded; uuid is inserted as received.
                certUrl = headUrl + currentCertType + "/" + certNumber + "?code=" + URLEncoder.encode(code, "UTF-8") + "&weight=" + URLEncoder.encode(weight_other, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8") + "&uuid=" + uuid;
            }
            // Final guard for every type, including those that matched no group above, such as
            // GIA.
            if (certNumber.trim().length() < 1) {
                toastMessage(getString(R.string.cert_tips_number), isAuto);
                btn_check.setEnabled(true);
                return;
            }
            // Reached only when every check has passed; the loading dialog stays up until a
            // response path dismisses it.
            dialog.show();
            getCert(certUrl, certNumber, currentCertType, pdfUrl);
            // 查询证书统计
            String token = SharePrefsUtil.getInstance().getString("TOKEN");
            // Records the query through StatisticsMethodUtils with the stored TOKEN, whether or
            // not the lookup later succeeds.
            StatisticsMethodUtils.statistics(getContext(), countUrl, 2, 1, token);
        } catch (Exception e) {
            // Any exception while building the request, such as from URLEncoder, only closes the
            // loading dialog.
            dialog.dismiss();
        }
    }

    /**
     * Guards captcha fetches. getCodeImg clears it; MyHandler case 200, the Volley error listener
     * or a failure inside getCodeImg sets it again.
     */
    private boolean isCanGetCode = true;

    /**
     * Starts the spinner on iv_code and fetches captcha JSON through getCert with GETCODE as the
     * type. Because the type is GETCODE rather than AIGS or GRS, the 15-second no-retry policy in
     * getCert does not apply to this request.
     */
    public void getCodeImg(final String url, final String certNumber, final String certType, final String pdfUrl) {
        try {
            isCanGetCode = false;
            iv_code.setImageResource(R.drawable.loading_circle);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
            iv_code.startAnimation(anim);
            getCert(url, certNumber, GETCODE, pdfUrl);
        } catch (Exception e) {
            isCanGetCode = true;
            iv_code.clearAnimation();
            LogUtils.e(TAG, "获取验证码异常：" + e.getMessage());
        }
    }


    /**
     * Hides every optional input row and leaves the number and name rows alone; showEdView calls
     * this first and then shows the rows the chosen type needs.
     */
    public void hideEdView() {
        ll_code.setVisibility(View.GONE);
        ll_weight_other.setVisibility(View.GONE);
        ll_dateAndWeight.setVisibility(View.GONE);
        ll_email.setVisibility(View.GONE);
        ll_checkCode.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the input rows for the current tab. The keyboard type first follows
     * lastCertType_guoJi, digits only for GIA, and the domestic branch then switches it to text.
     * Domestic: GTC, GDTC, CQT and GGC show the weight row, and NGTC, BEIDA, GIC, NJQSIC, NGSTC,
     * NGDTC and LOTUS show the check-code row. International: EGL and AGS show weight, LOTUS the
     * check code, Gubelin date and weight, GRS code plus date and weight, and AIGS weight, code
     * and email.
     */
    public void showEdView(boolean isGuoNei) {
        hideEdView();
        if ("GIA".equals(lastCertType_guoJi)) {
            /**仅显示数字键盘*/
            ed_number.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        } else {
            /**文本键盘，单词首字母大写*/
            ed_number.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS);
        }
        if (isGuoNei) {
            /**文本键盘，单词首字母大写*/
            ed_number.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS);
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
            }else {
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
            // Selecting AIGS or GRS also fetches a fresh captcha unless one is already pending, so
            // iv_code starts loading as the rows appear.
            if ("AIGS".equals(lastCertType_guoJi)) {
                ll_weight_other.setVisibility(View.VISIBLE);
                ll_code.setVisibility(View.VISIBLE);
                ll_email.setVisibility(View.VISIBLE);
                String codeUrl;
                codeUrl = headUrl + "AIGS/?getcode=1";
                if (isCanGetCode) {
                    getCodeImg(codeUrl, "ss", GETCODE, "sss");
                }
            }
            if ("GRS".equals(lastCertType_guoJi)) {
                ll_code.setVisibility(View.VISIBLE);
                ll_dateAndWeight.setVisibility(View.VISIBLE);
                String codeUrl;
                codeUrl = headUrl + "GRS/?getcode=1";
                if (isCanGetCode) {
                    getCodeImg(codeUrl, "ss", GETCODE, "sss");
                }
            }
        }
    }


    /**
     * Fills the base grid lists in display order and the lookup maps; the extra types behind the
     * "more" boxes are added only by those boxes' listeners.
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

        // Maps each type code to its display name. The four EGL sub-types use fixed text and the
        // rest come from string resources. A type missing here makes tv_certName show no text.
        certNameMap = new HashMap<>();
        certNameMap.put("EGL-USA","EGL-USA 欧洲宝石学院");
        certNameMap.put("EGL-HK","EGL-HK 欧洲宝石学院");
        certNameMap.put("EGL-AE","EGL-AE 欧洲宝石学院");
        certNameMap.put("EGL-ASIA","EGL-ASIA 欧洲宝石学院");
        certNameMap.put("GIA", getString(R.string.cert_GIA));
        certNameMap.put("IGI", getString(R.string.cert_IGI));
        certNameMap.put("EGL", getString(R.string.cert_EGL));
        certNameMap.put("HRD", getString(R.string.cert_HRD));
        certNameMap.put("GRS", getString(R.string.cert_GRS));
        certNameMap.put("AIGS", getString(R.string.cert_AIGS));
        certNameMap.put("Gubelin", getString(R.string.cert_Gubelin));
        certNameMap.put("LOTUS", getString(R.string.cert_LOTUS));
        certNameMap.put("AGS", getString(R.string.cert_AGS));
        certNameMap.put("SSEF", getString(R.string.cert_SSEF));
        certNameMap.put("AGL", getString(R.string.cert_AGL));
        certNameMap.put("NGTC", getString(R.string.cert_NGTC));
        certNameMap.put("BEIDA", getString(R.string.cert_BEIDA));
        certNameMap.put("GTC", getString(R.string.cert_GTC));
        certNameMap.put("GIC", getString(R.string.cert_GIC));
        certNameMap.put("NJQSIC", getString(R.string.cert_NJQSIC));
        certNameMap.put("CCGTC", getString(R.string.cert_CCGTC));
        certNameMap.put("NGSTC", getString(R.string.cert_NGSTC));
        certNameMap.put("GDTC", getString(R.string.cert_GDTC));
        certNameMap.put("NGDTC", getString(R.string.cert_NGDTC));
        certNameMap.put("CQT", getString(R.string.cert_CQT));
        certNameMap.put("GAC", getString(R.string.cert_GAC));
        certNameMap.put("GIB", getString(R.string.cert_GIB));
        certNameMap.put("CGJC", getString(R.string.cert_CGJC));
        certNameMap.put("GGC", getString(R.string.cert_GGC));

        // Keys are one-based month numbers as strings, matching month + "" in the date picker
        // callback.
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


    private RequestQueue mRequestQueue;

    /**
     * Creates the Volley queue on first use and reuses it for lookups and images. onDestroy stops
     * it and drops the reference, so a later call builds a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getContext());
        }
        return mRequestQueue;
    }

    /**
     * Stops the shared queue so that requests still waiting are not dispatched after the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    /**
     * Uses the fragment's shared queue. Max width and height of 0 mean Volley does not downscale
     * the image. RGB_565 drops alpha.
     */
    public void getBit(String url, final ImageView imageView) {

        RequestQueue queue = getRequestQueue();

        // On success the spinner on imageView stops and the bitmap is shown; on any error the
        // failure image is shown instead, so the loading drawable is replaced either way.
        ImageRequest imageRequest = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        imageView.clearAnimation();
                        imageView.setImageBitmap(response);
                    }
                }, 0, 0,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        imageView.clearAnimation();
                        imageView.setImageResource(R.drawable.photo_fail);
                    }
                });
        queue.add(imageRequest);

    }


    /**
     * Sends one lookup. GIA splits into two concurrent requests whose results meet in
     * showCertDetail. Every other type, and the captcha fetch, goes through a single Volley
     * StringRequest whose answer reaches MyHandler. The per-lookup flags and mGIA_report_number
     * are reset first, so each check starts from a clean state.
     */
    private void getCert(final String url, final String certNumber, final String certType, final String pdfUrl) {
        LogUtils.e(TAG, "请求证书信息的接口:" + url);
        // Clearing isChecked here means that any getCert call, captcha fetches included, re-arms
        // the keyboard auto check.
        isChecked = false;
        mIsLocalCheckFailed = false;
        mIsGIAOWCheckFailed = false;
        mIsLocalCheckFinished = false;
        mIsGIAOWCheckFinished = false;
        mIsLocalCheckSuccessed = false;
        mGIA_report_number = certNumber;
        // For GIA the url and pdfUrl arguments are not used. The backend URL is
        // HttpUrl.CERT_GIA_CHECK_URL plus the number, and it answers through onResponse or
        // onFailure with request code 11177.
        if (certType.equals("GIA")) {
            // 从GIA官网查询证书
            getCertDataFromGIAOfficialWebsite(certNumber);
            // 获取后台的证书信息
            VolleyUtils.volleyRequest(getContext(), HttpUrl.CERT_GIA_CHECK_URL + certNumber, Request.Method.GET, 11177, self);
        } else {
            RequestQueue simplequeue = getRequestQueue();
            StringRequest simpleRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    btn_check.setEnabled(true);
                    Message msg = new Message();
                    // The certType argument, not the current selection, decides the message kind:
                    // GETCODE gives what 200 with the raw body, and anything else gives what 250
                    // with a map of body, number, type and PDF URL.
                    if (certType.equals(GETCODE)) {
                        msg.what = 200;
                        msg.obj = response;
                    } else {
                        Map<String, String> mLocalCertDataMap = new HashMap<>();
                        mLocalCertDataMap.put("mLocalCertJson", response);
                        mLocalCertDataMap.put("certNumber", certNumber);
                        mLocalCertDataMap.put("certType", certType);
                        mLocalCertDataMap.put("pdfUrl", pdfUrl);
                        msg.obj = mLocalCertDataMap;
                        msg.what = 250;
                    }
                    // Runs the handler synchronously, so the loading dialog is dismissed only
                    // after the detail screen or message has been started.
                    myHandler.handleMessage(msg);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any error, whichever kind of request failed, re-enables the check button,
                    // stops the captcha spinner and allows another captcha fetch. The toast shows
                    // the error's message or, when that is null, its toString.
                    btn_check.setEnabled(true);
                    isChecked = false;
                    /**隐藏加载图标*/
                    iv_code.clearAnimation();
                    isCanGetCode = true;
                    String message = "";
                    try {
                        if (error.getMessage() != null) {
                            message = error.getMessage();
                        } else {
                            message = error.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(TAG, "证书查询失败:" + error.toString());
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // AIGS、GRS 请求超时时间设为15秒，不重试
            if ("AIGS".equals(certType) || "GRS".equals(certType)) {
                DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(15 * 1000, 0, 1.0f);
                simpleRequest.setRetryPolicy(defaultRetryPolicy);
            }

            simplequeue.add(simpleRequest);
        }

    }


    /**
     * Called through CertDataUtil's alert when one of its buttons is pressed; it re-enables the
     * check button that the length checks in certCheck leave disabled.
     */
    @Override
    public void onButtonClick(boolean clickButton) {
        btn_check.setEnabled(true);
    }

    /**
     * Opens the backend result. For GIA it passes the JSON saved in onResponse and
     * mGIA_report_number. Other types pass the JSON plus the number, type and PDF URL that getCert
     * stored, so MyHandler must have saved mLocalCertDataMap first.
     */
    private void showLocalCertDetail() {
        Intent intent;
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

    /**
     * 显示官网证书详情
     */
    private void showOWCertDetail() {
        if (mGiaOfficialWebsiteBean == null) {
            showMsg(getString(R.string.tips_cert_check_error));
            return;
        }
        // A site result of false opens nothing and shows nothing here.
        if (!mGiaOfficialWebsiteBean.result) {

            return;
        }
        Intent intent = new Intent(getContext(), GIACertDetailActivity.class);
        intent.putExtra("giaBean", mGiaOfficialWebsiteBean);
        intent.putExtra("isLocalCert", false);
        // Passes the raw XML body from the site along with the parsed bean, so the detail screen
        // receives both forms.
        intent.putExtra("cert_xml", mGIACertOCData);
        intent.putExtra("certNumber", mGIA_report_number);
        startActivity(intent);
    }

    /**
     * Backend GIA answer. A false result marks the local side failed and defers to showCertDetail,
     * which waits for the site lookup. A true result wins at once: it closes the dialog, cancels
     * the site request by its tag and opens the local detail.
     */
    @Override
    public void onResponse(String url, int requestCode, String json) {
        switch (requestCode) {
            case 11177://本地证书查询
                btn_check.setEnabled(true);
                if (mGson == null) {
                    mGson = new Gson();
                }
                mIsLocalCheckFinished = true;
                mLocal_gia_json = json;
                mLocal_gia_bean = mGson.fromJson(json, GIA_Bean.class);

                if (!mLocal_gia_bean.result) {
                    mIsLocalCheckFailed = true;
                    showCertDetail();
                } else {
                    mIsLocalCheckSuccessed = true;
                    dialog.dismiss();
                    OkHttpUtils.getInstance().cancelTag(self);
                    showLocalCertDetail();
                }
                // Closes the dialog once both sides have finished, which covers the false-result
                // path above, where nothing else has dismissed it.
                if (mIsGIAOWCheckFinished && mIsLocalCheckFinished) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A backend error counts as a failed local lookup. Once the site side has finished,
     * showCertDetail shows the site result, or the error message if that failed too.
     */
    @Override
    public void onFailure(String url, int requestCode, String errorInfo) {
        LogUtils.e(TAG, "获取失败：" + errorInfo);
        switch (requestCode) {
            case 11177:
                btn_check.setEnabled(true);
                mIsLocalCheckFailed = true;
                mIsLocalCheckFinished = true;
                showCertDetail();
                if (mIsGIAOWCheckFinished && mIsLocalCheckFinished) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 从GIA官网查询证书
     */
    private void getCertDataFromGIAOfficialWebsite(final String reportNumber) {
        // Tagged with this fragment so that onResponse can cancel it when the backend has already
        // found the report.
        OkHttpUtils
                .get(HttpUrl.GIA_text_data + reportNumber)
                .tag(self)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, okhttp3.Response response) {
                        btn_check.setEnabled(true);
                        // The finished flag and the dialog are handled before
                        // mIsLocalCheckSuccessed is tested, so once the backend has succeeded this
                        // answer only closes the dialog and nothing is parsed.
                        mIsGIAOWCheckFinished = true;
                        if (mIsGIAOWCheckFinished && mIsLocalCheckFinished) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        if (mIsLocalCheckSuccessed) {
                            return;// 本地证书查询成功就直接显示，不管官网的结果
                        }
                        mGIACertOCData = s;
                        mGIA_report_number = reportNumber;
                        try {
                            // The site answers in XML. org.json turns it into a JSONObject, whose
                            // text Gson maps onto GIA_official_website_bean. A missing node in the
                            // REPORT_CHECK_RESPONSE chain, or a null ERROR_MSG, throws and is
                            // handled by the catch below.
                            JSONObject xmlToJson = XML.toJSONObject(s);
                            if (mGson == null) {
                                mGson = new Gson();
                            }
                            mGiaOfficialWebsiteBean = mGson.fromJson(xmlToJson.toString(), GIA_official_website_bean.class);
                            String error_msg = mGiaOfficialWebsiteBean.REPORT_CHECK_RESPONSE.getERROR_DTLS().ERROR_MSG;
                            mGiaOfficialWebsiteBean.reportNumber = reportNumber;
                            // An error message containing "again" marks the site lookup failed; if
                            // the backend has also failed, the backend's msg is shown in
                            // CertDataUtil's alert. Any other message is taken as a found report.
                            if (error_msg.contains("again")) {
                                mIsGIAOWCheckFailed = true;
                                mGiaOfficialWebsiteBean.result = false;
                                if (mIsGIAOWCheckFailed && mIsLocalCheckFailed) {
                                    mCertDataUtil.showAlertDialog(mContext, mLocal_gia_bean.msg);
                                }
                            } else {
                                mGiaOfficialWebsiteBean.result = true;
                                showCertDetail();
                            }

                        } catch (Exception ex) {
                            // A parse failure leaves a bean with result false, so the finally
                            // block and showCertDetail can read result without a null check.
                            mGiaOfficialWebsiteBean = new GIA_official_website_bean();
                            mGiaOfficialWebsiteBean.result = false;
                            LogUtils.e(TAG, "gia官网查询异常：" + ex.getMessage());
                        } finally {
                            // Runs after either branch: whenever result is false, the site lookup
                            // is recorded as finished and failed, and showCertDetail decides what
                            // to show.
                            if (!mGiaOfficialWebsiteBean.result) {
                                mIsGIAOWCheckFailed = true;
                                mIsGIAOWCheckFinished = true;
                                showCertDetail();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // A network or HTTP failure marks the site side finished and failed.
                        // Unless the backend has already succeeded, showCertDetail then shows the
                        // backend result or the error message.
                        super.onError(call, response, e);
                        btn_check.setEnabled(true);
                        mIsGIAOWCheckFinished = true;
                        mIsGIAOWCheckFailed = true;
                        if (mIsLocalCheckSuccessed) {
                            return;// 本地证书查询成功就直接显示，不管官网的结果
                        }
                        if (mIsGIAOWCheckFinished && mIsLocalCheckFinished) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        showCertDetail();
                    }
                });
    }

    /**
     * 显示证书详情
     */
    private void showCertDetail() {
        if (!(mIsGIAOWCheckFinished && mIsLocalCheckFinished)) {
            return;// 本地和官网结果都有，才可以显示证书详情
        }
        // Both sides failed, so only a generic error message is shown.
        if (mIsLocalCheckFailed && mIsGIAOWCheckFailed) {
            showMsg(getString(R.string.tips_cert_check_error));
            return;
        }

        // From here at most one side has failed. mIsLocalCheckFailed is tested first, so
        // mLocal_gia_bean is not read when the backend call itself failed. A failed backend, or
        // both beans reporting false, leads to the site screen.
        if (mIsLocalCheckFailed || (!mLocal_gia_bean.result && !mGiaOfficialWebsiteBean.result)) {
            showOWCertDetail();
            return;
        }
        // Likewise, a failed site lookup, or a false site result with a true backend result, opens
        // the backend copy.
        if (mIsGIAOWCheckFailed || (!mGiaOfficialWebsiteBean.result && mLocal_gia_bean.result)) {
            showLocalCertDetail();
            return;
        }
        // Past this guard both beans report a found certificate.
        if (!mGiaOfficialWebsiteBean.result || !mLocal_gia_bean.result) {
            return;
        }
        // With both found, the report dates decide: equal REPORT_DT values open the backend copy,
        // and any difference, such as a newer date on the site, opens the site copy.
        String report_dt_ow = mGiaOfficialWebsiteBean.REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.REPORT_DT;
        String report_dt_local = mLocal_gia_bean.data.REPORT_DT;
        LogUtils.e(TAG, "官网证书日期：" + report_dt_ow + "--------" + "后台证书日期：" + report_dt_local);
        if (report_dt_ow.equals(report_dt_local)) {
            showLocalCertDetail();
        } else {
            showOWCertDetail();
        }
    }

    /**
     * isAuto is true for the keyboard-triggered check, so its validation messages stay silent
     * while manual checks show them.
     */
    public void toastMessage(String msg, boolean isAuto) {
        //后台自动触发的时候,不提示toast信息
        if (!isAuto) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
