/*
 * Shows the full record of one diamond stock item, looked up by the id passed in the launching
 * Intent, and lets the user open its supplier's details. initViews reads the id and the stored
 * token and starts search, which posts a signed JSON query. On a non-empty reply, search keeps the
 * first row, runs initData to load the exchange rate and fill the static code-to-label maps, and
 * only then runs initEvent, which writes every field to the views through those maps. Tapping the
 * supplier name calls getSuppliers, and its reply goes through MyHandler to either open
 * SupplierDetailsActivity or show a toast. Both requests carry Lang, UUID, Auth and Time headers
 * built from an HMAC signature of their parameters.
 */
package com.pritania.app.mainchat.rongyuntalk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The view fields are bound in initViews, so they stay null until then, and every path that writes
 * to a view must run after that point.
 */
public class DiamondDetailForRongIMActivity extends BaseActivity {

    /**
     * Both base URLs are fixed once, when the class loads, from Constants.getLanguage(). A later
     * language change is not reflected in them.
     */
    private static String certUrl = Constants.getLanguage() + "certs/";
    private static String suppliersUrl = Constants.getLanguage() + "suppliers/";

    // Request signing credentials
    private static final String HMAC_SECRET = "YOUR_HMAC_SECRET";
    /**
     * Used by both getHeaders overrides: the Auth header is APP_KEY, a colon, then the Base64 of
     * the signature computed with HMAC_SECRET.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.integrity_shape)
    TextView shape;
    @InjectView(R.id.integrity_wight)
    TextView wight;
    @InjectView(R.id.integrity_color)
    TextView color;
    @InjectView(R.id.integrity_clarity)
    TextView clarity;
    @InjectView(R.id.integrity_certtype)
    TextView certType;
    @InjectView(R.id.integrity_cut)
    TextView cut;
    /**
     * Field and id names differ here (rap reads integrity_rar, rmbPergrain reads integrity_usdLi,
     * rmbPercarat reads integrity_usdKa). initEvent writes the USD figures into rmbPercarat and
     * rmbPergrain and the rate-converted figures into rmbKa and rmbLi.
     */
    @InjectView(R.id.integrity_rar)
    TextView rap;
    @InjectView(R.id.integrity_polish)
    TextView polish;
    @InjectView(R.id.integrity_tuidian)
    TextView discountReturn;
    @InjectView(R.id.integrity_fluorescence)
    TextView fluorescence;
    @InjectView(R.id.integrity_usdLi)
    TextView rmbPergrain;
    @InjectView(R.id.integrity_symmetry)
    TextView symmetry;
    @InjectView(R.id.integrity_usdKa)
    TextView rmbPercarat;
    @InjectView(R.id.integrity_place)
    TextView place;
    @InjectView(R.id.integrity_certNO)
    TextView certNo;
    @InjectView(R.id.integrity_start)
    TextView star;
    @InjectView(R.id.integrity_measurement)
    TextView measure;
    @InjectView(R.id.integrity_black)
    TextView black;
    @InjectView(R.id.integrity_milky)
    TextView milky;
    @InjectView(R.id.integrity_orders)
    TextView orders;
    @InjectView(R.id.integrity_updatetime)
    TextView updatetime;
    @InjectView(R.id.integrity_originSN)
    TextView originSN;
    @InjectView(R.id.integrity_hue)
    TextView hue;
    @InjectView(R.id.integrity_comment)
    TextView comment;
    @InjectView(R.id.integrity_rmbKa)
    TextView rmbKa;
    @InjectView(R.id.integrity_rmbLI)
    TextView rmbLi;
    @InjectView(R.id.integrity_rate)
    TextView rate;
    @InjectView(R.id.integrity_status)
    TextView status;
    @InjectView(R.id.integrity_eyeClean)
    TextView integrity_eyeClean;
    @InjectView(R.id.layout_Supplier)
    LinearLayout layout_Supplier;
    @InjectView(R.id.integrity_Supplier)
    TextView supplier;
    /**
     * search shows exactly one of these: rl_main when the reply has rows, rl_main_nothing when it
     * has none.
     */
    @InjectView(R.id.main_rl)
    RelativeLayout rl_main;
    @InjectView(R.id.main_rl_nothing)
    RelativeLayout rl_main_nothing;

    Setting set;
    private SharedPreferences pwsp;
    /**
     * The first row of the search reply, and null until search succeeds. initEvent and the
     * supplier branch of MyHandler both dereference it, so they must only run after it is set.
     */
    private SearchBean.DiamondBean diamondData;
    SetHelper helper;

    /**
     * Static maps from server codes to localized labels, shared by every instance. initData
     * refills them with put on each call, so they keep the labels from the most recent load.
     */
    private static Map<String, String> shapeMap = new HashMap<String, String>();
    private static Map<String, String> placeMap = new HashMap<String, String>();
    private static Map<String, String> milkyMap = new HashMap<String, String>();
    private static Map<String, String> statusMap = new HashMap<String, String>();
    private static Map<String, String> hueMap = new HashMap<String, String>();
    private static Map<String, String> hAMap = new HashMap<String, String>();
    private static Map<String, String> balckDefectMap = new HashMap<String, String>();
    private static Map<String, String> otherDefectMap = new HashMap<String, String>();

    /**
     * Endpoint for the exact-ID lookup in search. It is built per instance, unlike the static
     * certUrl and suppliersUrl.
     */
    private String url = Constants.getLanguage() + "stocks/filters/";
    /**
     * Multiplier that converts the USD prices. initData sets it from the stored settings, or from
     * the FOREXRATE preference when the setting is zero.
     */
    private float rate0;
    private Button bt;
    private float rate_onLine = 0;
    private String id;
    private String token;
    /**
     * Fixed to US symbols, so the output always uses '.' for decimals and ',' for grouping. The
     * later replaceAll(",", "") therefore removes only grouping separators, whatever the device
     * locale.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    private SearchBean searchBean;
    private AlertLoadingDialog loading;
    private int mode;
    private String searchType;
    private TextView tv1;

    /**
     * MyHandler switches on the literal 1 and on GETSUPPLIERS_SUCCESS and GETSUPPLIERS_ERROR. A
     * code only has an effect if it equals one of those.
     */
    private final static int GETSUPPLIERS_SUCCESS = 11;

    private final static int GETSUPPLIERS_ERROR = 2;
    private final static int GETSUPPLIERS_FAILED = 3;
    private final static int GETSUPPLIERS_SUCCESS_ForTalk = 4;
    private MyHandler myHandler = new MyHandler();
    /**
     * Static, so the lazily created queue outlives this activity and is reused by every
     * getSuppliers call. It is built from the application context rather than from the activity.
     */
    private static RequestQueue supplierQueue;
    private DiamondDetailForRongIMActivity self;

    @Override
    protected int contentView() {
        return R.layout.activity_diamond_detil_for_rong_im;
    }

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        // Must come before every view access, including header_ll_back's listener below and the
        // writes that happen once search replies.
        ButterKnife.inject(this);

        self = this;
        try {
            // A missing extra leaves id null.
            id = getIntent().getStringExtra("id");
        } catch (Exception e) {
        }
        pwsp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        // Without an id no request is made, so the data views stay as the layout defines them.
        if (id != null) {
            search(id, token);
        }
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiamondDetailForRongIMActivity.this.finish();
            }
        });
    }

    /**
     * Writes diamondData into every view. It relies on initData having run first, because rate0
     * and the label maps are filled there. Without them, the coded fields would have no label and
     * the prices would be converted at rate 0.
     */
    private void initEvent() {
        // Shape arrives as a number, and prefixing "" turns it into the map key: for example, 1
        // becomes "1", which maps to the Round label.
        shape.setText(shapeMap.get("" + diamondData.Shape));
        wight.setText("" + diamondData.Weight);
        color.setText(diamondData.Color);
        clarity.setText(diamondData.Clarity);

        certType.setText(diamondData.CertType);
        String certtype = diamondData.CertType;
        // IsFancy 0 titles the screen as a white diamond; any other value titles it as a colored
        // diamond.
        if (diamondData.IsFancy == 0) {
            header_txt_title.setText(R.string.whiteDiamond);

        } else {
            header_txt_title.setText(R.string.colorDiamond);
        }
        // Only GIA and IGI get the enlarged, bold, underlined style; other types keep the layout's
        // look. setFlags replaces all paint flags, which is why anti-aliasing is set again right
        // after it.
        if (!TextUtils.isEmpty(certtype)) {
            if (certtype.equals("GIA")) {
                certType.setTextSize(20);
                certType.getPaint().setFakeBoldText(true);
                certType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                certType.getPaint().setAntiAlias(true);
            }
            if (!TextUtils.isEmpty(certtype) && certtype.equals("IGI")) {
                certType.setTextSize(20);
                certType.getPaint().setFakeBoldText(true);
                certType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                certType.getPaint().setAntiAlias(true);
            }

        }
        cut.setText(diamondData.Cut);
        polish.setText(diamondData.Polish);
        //折扣
        if (diamondData.OriginDiscountReturn == 0) {
            discountReturn.setText("--");
        } else {
            discountReturn.setText(String.valueOf(diamondData.OriginDiscountReturn));
        }
        symmetry.setText(diamondData.Symmetry);
        // A zero price per carat shows "--" in both the USD and the converted field. Otherwise the
        // converted value is price times rate0, formatted with df and stripped of commas: 1234.5 ×
        // 6.5 = 8024.25 → "8,024.25" → "8024.25".
        if (diamondData.OriginUSDPerCarat == 0) {
            rmbPercarat.setText("--");
            rmbKa.setText("--");
        } else {
            rmbPercarat.setText(String.valueOf(diamondData.OriginUSDPerCarat));
            String usdcarat = df.format(diamondData.OriginUSDPerCarat * rate0);
            rmbKa.setText(usdcarat.replaceAll(",", ""));
        }
        fluorescence.setText(diamondData.Fluorescence);
        // The same rule applies per grain: zero gives "--" in both fields, otherwise the USD value
        // and its rate0 conversion without grouping commas.
        if (diamondData.OriginUSDPerGrain == 0) {
            rmbPergrain.setText("--");
            rmbLi.setText("--");
        } else {
            rmbPergrain.setText(String.valueOf(diamondData.OriginUSDPerGrain));

            String grain = df.format(diamondData.OriginUSDPerGrain * rate0);
            rmbLi.setText(grain.replaceAll(",", ""));
        }
        originSN.setText(diamondData.OriginSN);
        // The supplier row is always shown; its content depends on whether the reply carries a
        // supplier name.
        layout_Supplier.setVisibility(View.VISIBLE);
        try {
            if (!TextUtils.isEmpty(diamondData.Supplier)) {
                // ShortName is preferred for display, but the full Supplier value is what the
                // click sends to getSuppliers and what MyHandler passes on as SuppliersName.
                if (!TextUtils.isEmpty(diamondData.ShortName)) {
                    supplier.setText(diamondData.ShortName);
                } else {
                    supplier.setText(diamondData.Supplier);
                }
                supplier.setTextColor(getResources().getColor(R.color.red));
                supplier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                supplier.getPaint().setAntiAlias(true);

                supplier.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            LogUtils.e("info", "进行供应商请求");
                            // requestType 1 routes the parsed reply to GETSUPPLIERS_SUCCESS in
                            // MyHandler.
                            getSuppliers(suppliersUrl, diamondData.Supplier, token, 1);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                            LogUtils.e("info", "错误信息：" + e.toString());
                        }
                    }
                });
            } else {
                // An empty Supplier is shown as the insufficient-permissions text in bold, and no
                // click listener is attached in this branch.
                supplier.setText(getResources().getString(R.string.insufficientPermissions));
                supplier.getPaint().setFakeBoldText(true);
                supplier.getPaint().setAntiAlias(true);
            }

        } catch (Exception e) {
            LogUtils.e("dd", "sdsda" + e.toString());
        }

        place.setText(placeMap.get(diamondData.Place));
        integrity_eyeClean.setText(diamondData.EyeClean);
        certNo.setText(diamondData.CertNo);
        // HA codes missing from hAMap show "--". Place and status have no such fallback, so an
        // unknown code leaves those views empty.
        String HA = hAMap.get(diamondData.HA);
        star.setText(HA == null ? "--" : HA);
        measure.setText(diamondData.Measurement);
        status.setText(statusMap.get("" + diamondData.Status));

        // BlackDefect, Hue and OtherDefect hold space-separated codes. Empty tokens from repeated
        // spaces are skipped, and each code becomes its label plus a space, so "BK1  TB2" gives
        // the BK1 label, a space, the TB2 label and a trailing space. These fields must not be
        // null: a null here throws, and search's catch logs it with the remaining views left
        // unwritten.
        String[] blacks = diamondData.BlackDefect.split(" ");
        LogUtils.d("BlackDefect", diamondData.BlackDefect);
        StringBuilder sb1 = new StringBuilder();
        for (String b : blacks)
            if (!TextUtils.isEmpty(b))
                sb1.append(balckDefectMap.get(b) + " ");
        black.setText(sb1.toString());

        // Milky is a single code, shown as "--" when it has no label.
        String milky_ = milkyMap.get(diamondData.Milky);
        milky.setText(milky_ != null ? milky_ : "--");

        String[] Hues = diamondData.Hue.split(" ");
        LogUtils.d("Hue", diamondData.Hue);
        StringBuilder sb2 = new StringBuilder();
        for (String b : Hues)
            if (!TextUtils.isEmpty(b))
                sb2.append(hueMap.get(b) + " ");
        hue.setText(sb2.toString());

        String[] otherDefect_ = diamondData.OtherDefect.split(" ");
        LogUtils.d("OtherDefect", diamondData.OtherDefect);
        StringBuilder sb3 = new StringBuilder();


        for (String b : otherDefect_)
            if (!TextUtils.isEmpty(b))
                sb3.append(otherDefectMap.get(b) + " ");
        orders.setText(sb3.toString());
        // UpdateTime must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default time
        // zone. A parse failure is caught and leaves updatetime unchanged, while rate is still
        // written below.
        String updateTime = diamondData.UpdateTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = sdf.parse(updateTime).getTime();
            long l = System.currentTimeMillis();
            // The age in whole minutes is shown in the largest unit that fits. 3000 minutes is
            // over 1440, so it shows 2 days; 150 shows 2 hours; 45 shows 45 minutes; 0 or 1 shows
            // the just-now text. Exactly 60 or 1440 minutes stays in the smaller unit, because the
            // tests use >.
            long f = (l - time) / (1000 * 60);
            String result = "";
            if (f > 24 * 60) {
                f = f / (24 * 60);
                result = f + getResources().getString(R.string.dayBefore);
            } else if (f > 60) {
                f = f / 60;
                result = f + getResources().getString(R.string.hourBefore);
            } else if (f > 1) {
                result = f + getResources().getString(R.string.minuteBefore);
            } else {
                result = getResources().getString(R.string.justNow);
            }
            updatetime.setText(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the rate used for the conversions above, after any FOREXRATE fallback taken in
        // initData.
        rate.setText("" + rate0);
    }

    /**
     * Fetches a supplier's details by GET at url plus the URI-encoded supplier name, with the
     * token also sent as a query parameter. Only the token map is what the signature covers, not
     * the path. requestType chooses which message code the parsed reply is given.
     */
    private void getSuppliers(String url, final String suppliers, final String token, final int requestType) {
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // One request queue is created once and shared by every call.
        if (supplierQueue == null) {
            supplierQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = supplierQueue;
        StringRequest s = new StringRequest(Request.Method.GET, url + Uri.encode(suppliers) + "?token=" + token,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.e("info", "请求供应商详情：" + response);
                        Gson gson = new Gson();
                        SuppliersBean suppliersBean = new SuppliersBean();
                        // A malformed reply is logged and leaves the empty SuppliersBean created
                        // above, so the handler still receives a non-null bean.
                        try {
                            suppliersBean = gson.fromJson(response.toString(), SuppliersBean.class);
                        } catch (Exception e) {
                            LogUtils.e("info", "请求供应商详情异常：" + e.toString());
                        }
                        if (requestType == 1) {
                            Message msg = new Message();
                            msg.what = GETSUPPLIERS_SUCCESS;
                            msg.obj = suppliersBean;
                            // handleMessage is called directly instead of sending the message, so
                            // the handler runs at once, on the thread that delivers Volley's
                            // response.
                            myHandler.handleMessage(msg);
                        } else if (requestType == 2) {
                            Message msg = new Message();
                            msg.what = GETSUPPLIERS_SUCCESS_ForTalk;
                            msg.obj = suppliersBean;
                            myHandler.handleMessage(msg);
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = GETSUPPLIERS_ERROR;
                // Every network or HTTP failure becomes GETSUPPLIERS_ERROR, which shows the
                // network-busy toast; the error text placed in obj is not displayed.
                msg.obj = error.toString();
                myHandler.handleMessage(msg);
            }
        }) {
            // Fixed per request object, so the UUID header matches the uuid that was signed even
            // if getHeaders runs more than once. The time, by contrast, is taken afresh on each
            // call.
            String uuid = UUID.randomUUID().toString();
            String hmacSign;

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                long time = System.currentTimeMillis();
                try {
                    // The Time header below carries this same local time value, so the signed time
                    // and the sent time agree.
                    hmacSign = HMAC.signTopRequest(map, uuid, HMAC_SECRET, time);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The Base64 of the signature's bytes, in the platform default charset, forms the
                // part of Auth after the colon.
                char[] hmacSign2 = Base64.encode(hmacSign.getBytes());
                String authcode = new String(hmacSign2);
                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid);
                headers.put("Auth", APP_KEY + ":" + authcode);
                headers.put("Time", time + "");
                LogUtils.d("UUID", Constants.uuid);
                return headers;
            }
        };
        // Volley sends the request asynchronously, and the listeners above fire when it completes.
        requestQueue.add(s);
    }

    /**
     * Dispatches on msg.what. 1 reloads settings and maps. GETSUPPLIERS_SUCCESS opens the supplier page when the
     * reply's result flag is set, and otherwise toasts its msg.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initData();
                    break;
                case GETSUPPLIERS_SUCCESS:
                    SuppliersBean suppliersBean = new SuppliersBean();
                    suppliersBean = (SuppliersBean) msg.obj;
                    // Reads diamondData.Supplier for the extra, so it depends on the search reply
                    // having been handled first. The bean travels as an Intent extra, so
                    // SuppliersBean has to be a type putExtra accepts.
                    if (suppliersBean.isResult()) {
                        Intent intent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                        intent.putExtra("SuppliersBean", suppliersBean);
                        intent.putExtra("SuppliersName", diamondData.Supplier);
                        startActivity(intent);
                    } else {
                        try {
                            Toast.makeText(getApplicationContext(), suppliersBean.msg, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case GETSUPPLIERS_ERROR:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Posts an exact lookup by ID as a JSON body holding the ID, the token and useDict true, then
     * fills the screen on success. The uuid and time are fixed when search is called and are
     * reused by getHeaders, so the Time header is the call time, not the send time. A new
     * RequestQueue is created on every call, unlike supplierQueue.
     */
    private void search(final String ID, final String TOKEN) {
        loading = new AlertLoadingDialog(this).builder();
        loading.setMsg(getString(R.string.searching));
        String uuid = UUID.randomUUID().toString();
        long time = System.currentTimeMillis();
        {
            /**
             * 精确查找
             */
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("ID", ID);
            params.put("token", TOKEN);
            params.put("useDict", true);
            RequestQueue queue = Volley.newRequestQueue(this);
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url,
                    new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Gson gson = new Gson();
                        searchBean = new SearchBean();
                        searchBean = gson.fromJson(response.toString(), SearchBean.class);
                        // A reply with rows shows the first row and hides the empty view; zero
                        // rows shows rl_main_nothing instead. initData runs before initEvent
                        // because initEvent reads rate0 and the maps that initData fills. Any
                        // exception, including a missing rows list, is logged and stops the update
                        // at that point.
                        if (searchBean.rows.size() > 0) {
                            diamondData = searchBean.rows.get(0);
                            rl_main_nothing.setVisibility(View.GONE);
                            rl_main.setVisibility(View.VISIBLE);
                            initData();
                            initEvent();
                        } else {
                            rl_main.setVisibility(View.GONE);
                            rl_main_nothing.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.e("info", "什么异常：" + e.toString());

                    }
                    LogUtils.e("info", "精确查找返回数据：" + response.toString());
                }
            }, new Response.ErrorListener() {
                // Errors are only logged: the screen keeps its state and no toast appears. The
                // catch keeps any exception from the logging call inside the listener.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        LogUtils.d("VolleyError", error.getMessage());
                    } catch (Exception e) {

                    }
                }
            }) {
                String hmacSign;

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    try {
                        // Signs the same params map that forms the JSON body, using normalRequest
                        // rather than the signTopRequest used for the supplier GET.
                        hmacSign = HMAC.normalRequest(params, uuid, HMAC_SECRET, time);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    char[] encode = Base64.encode(hmacSign.getBytes());
                    String signNew = new String(encode);
                    headers.put("Lang", VolleyUtils.getLanguage());
                    headers.put("UUID", uuid);
                    headers.put("Auth", APP_KEY + ":" + signNew);
                    headers.put("Time", time + "");
                    LogUtils.d("UUID", "UUID:" + Constants.uuid);
                    return headers;
                }
            };
            queue.add(stringRequest);
        }
    }

    /**
     * Loads the conversion rate and refills the static label maps from string resources. rate0
     * comes from the stored Setting's Exchange, and when that is zero, FOREXRATE from the userinfo
     * preferences is used instead. For example, Exchange 0 with FOREXRATE "7.1" gives 7.1, while
     * an unparsable value keeps the previous rate_onLine, which starts at 0.
     */
    private void initData() {
        pwsp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        helper = new SetHelper(this);
        set = helper.GetSetting();
        rate0 = set.Exchange;

        pwsp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        // The token is read again here with a default of " " rather than the "" used in initViews.
        // getSuppliers reads the token field when it is called, so it sends whichever read came
        // last.
        token = pwsp.getString("TOKEN", " ");
        try {
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {

        }
        if (rate0 == 0 || rate0 == 0.0f) {
            rate0 = rate_onLine;
        }
        // Keys are the string form of the numeric Shape, matching the "" + Shape lookup in
        // initEvent.
        shapeMap.put("1", getString(R.string.Round));
        shapeMap.put("5", getString(R.string.Oval));
        shapeMap.put("10", getString(R.string.Cushion));
        shapeMap.put("6", getString(R.string.Pear));
        shapeMap.put("8", getString(R.string.Heart));
        shapeMap.put("7", getString(R.string.Marquise));
        shapeMap.put("2", getString(R.string.Princess));
        shapeMap.put("3", getString(R.string.Emerald));
        shapeMap.put("4", getString(R.string.Radian));
        shapeMap.put("9", getString(R.string.Triangle));
        shapeMap.put("11", getString(R.string.Others));

        // Place codes cover both countries and cities, and initEvent looks up Place directly by
        // these keys.
        placeMap.put("CHN", getString(R.string.CHN));
        placeMap.put("IND", getString(R.string.IND));
        placeMap.put("ISR", getString(R.string.ISR));
        placeMap.put("HK", getString(R.string.HK));
        placeMap.put("BEL", getString(R.string.BEL));
        placeMap.put("USA", getString(R.string.USA));
        placeMap.put("TL", getString(R.string.TL));
        placeMap.put("UAE", getString(R.string.UAE));

        placeMap.put("GZ", getString(R.string.GZ));
        placeMap.put("SH", getString(R.string.SH));
        placeMap.put("BJ", getString(R.string.BJ));
        placeMap.put("HZ", getString(R.string.HZ));
        placeMap.put("SZ", getString(R.string.SZ));
        placeMap.put("JPN", getString(R.string.JPN));
        placeMap.put("UN", getString(R.string.UN));

        // Keyed by the string form of the numeric Status, which initEvent looks up as "" + Status.
        statusMap.put("0", getString(R.string.NotAvailable));
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));

        milkyMap.put("NA", getString(R.string.NA));
        milkyMap.put("ML", getString(R.string.ML));
        milkyMap.put("ML0", getString(R.string.ML0));
        milkyMap.put("ML1", getString(R.string.ML1));
        milkyMap.put("ML2", getString(R.string.ML2));
        milkyMap.put("ML3", getString(R.string.ML3));
        milkyMap.put("ML4", getString(R.string.ML4));
        milkyMap.put("ML5", getString(R.string.ML5));

        hueMap.put("NA", getString(R.string.NA));
        hueMap.put("YL", getString(R.string.YL));
        hueMap.put("Fancy", getString(R.string.Fancy));
        hueMap.put("BR0", getString(R.string.BR0));
        hueMap.put("BR1", getString(R.string.BR1));
        hueMap.put("BR2", getString(R.string.BR2));
        hueMap.put("BR3", getString(R.string.BR3));
        hueMap.put("BR4", getString(R.string.BR4));

        hueMap.put("GR0", getString(R.string.GR0));
        hueMap.put("GR1", getString(R.string.GR1));
        hueMap.put("GR2", getString(R.string.GR2));
        hueMap.put("GR3", getString(R.string.GR3));
        hueMap.put("GR4", getString(R.string.GR4));

        hueMap.put("BR", getString(R.string.BR));
        hueMap.put("GR", getString(R.string.GR));
        hueMap.put("MIX", getString(R.string.MIX));
        hueMap.put("MIX1", getString(R.string.MIX1));
        hueMap.put("MIX2", getString(R.string.MIX2));
        hueMap.put("PK", getString(R.string.PK));
        hueMap.put("PK1", getString(R.string.PK1));
        hueMap.put("PK2", getString(R.string.PK2));

        balckDefectMap.put("NA", getString(R.string.NA));
        balckDefectMap.put("BK", getString(R.string.BK));
        balckDefectMap.put("BK0", getString(R.string.BK0));
        balckDefectMap.put("BK1", getString(R.string.BK1));
        balckDefectMap.put("BK2", getString(R.string.BK2));
        balckDefectMap.put("BK3", getString(R.string.BK3));
        balckDefectMap.put("BK4", getString(R.string.BK4));

        balckDefectMap.put("TB", getString(R.string.TB));
        balckDefectMap.put("TB0", getString(R.string.TB0));
        balckDefectMap.put("TB1", getString(R.string.TB1));
        balckDefectMap.put("TB2", getString(R.string.TB2));
        balckDefectMap.put("TB3", getString(R.string.TB3));
        balckDefectMap.put("TB4", getString(R.string.TB4));

        balckDefectMap.put("SB", getString(R.string.SB));
        balckDefectMap.put("SB0", getString(R.string.SB0));
        balckDefectMap.put("SB1", getString(R.string.SB1));
        balckDefectMap.put("SB2", getString(R.string.SB2));
        balckDefectMap.put("SB3", getString(R.string.SB3));
        balckDefectMap.put("SB4", getString(R.string.SB4));

        balckDefectMap.put("TSB", getString(R.string.TSB));
        balckDefectMap.put("TSB0", getString(R.string.TSB0));
        balckDefectMap.put("TSB1", getString(R.string.TSB1));
        balckDefectMap.put("TSB2", getString(R.string.TSB2));
        balckDefectMap.put("TSB3", getString(R.string.TSB3));
        balckDefectMap.put("TSB4", getString(R.string.TSB4));

        // Unlike the other maps, hAMap is replaced rather than added to, so after each call it
        // holds exactly these nine codes.
        hAMap = new HashMap<String, String>();
        hAMap.put("ID", getString(R.string.ID));
        hAMap.put("EX", getString(R.string.EX));
        hAMap.put("VG", getString(R.string.VG));
        hAMap.put("GD", getString(R.string.GD));
        hAMap.put("FR", getString(R.string.FR));
        hAMap.put("PR", getString(R.string.PR));
        hAMap.put("Y", getString(R.string.Y));
        hAMap.put("N", getString(R.string.N));
        hAMap.put("NA", getString(R.string.NA));

        // Keys are the individual tokens of the space-separated OtherDefect field that initEvent
        // splits.
        otherDefectMap.put("NA", getString(R.string.NA));
        otherDefectMap.put("O1", getString(R.string.flaw01));
        otherDefectMap.put("O2", getString(R.string.flaw02));
        otherDefectMap.put("O3", getString(R.string.flaw03));
        otherDefectMap.put("O4", getString(R.string.flaw04));
        otherDefectMap.put("O5", getString(R.string.flaw05));
        otherDefectMap.put("I", getString(R.string.I));
        otherDefectMap.put("I0", getString(R.string.I0));
        otherDefectMap.put("I1", getString(R.string.I1));
        otherDefectMap.put("I2", getString(R.string.I2));
        otherDefectMap.put("I3", getString(R.string.I3));
        otherDefectMap.put("I4", getString(R.string.I4));
        otherDefectMap.put("TI", getString(R.string.TI));
        otherDefectMap.put("TI0", getString(R.string.TI0));
        otherDefectMap.put("TI1", getString(R.string.TI1));
        otherDefectMap.put("TI2", getString(R.string.TI2));
        otherDefectMap.put("TI3", getString(R.string.TI3));
        otherDefectMap.put("TI4", getString(R.string.TI4));
        otherDefectMap.put("SI", getString(R.string.SI));
        otherDefectMap.put("SI0", getString(R.string.SI0));
        otherDefectMap.put("SI1", getString(R.string.SI1));
        otherDefectMap.put("SI2", getString(R.string.SI2));
        otherDefectMap.put("SI3", getString(R.string.SI3));

        otherDefectMap.put("SI4", getString(R.string.SI4));
        otherDefectMap.put("TS0", getString(R.string.TS0));
        otherDefectMap.put("TS1", getString(R.string.TS1));
        otherDefectMap.put("TS2", getString(R.string.TS2));
        otherDefectMap.put("TS3", getString(R.string.TS3));
        otherDefectMap.put("TS4", getString(R.string.TS4));

        otherDefectMap.put("O0", getString(R.string.O0));
        otherDefectMap.put("OI", getString(R.string.OI));
        otherDefectMap.put("OI0", getString(R.string.OI0));
        otherDefectMap.put("OI1", getString(R.string.OI1));
        otherDefectMap.put("OI2", getString(R.string.OI2));
        otherDefectMap.put("OI3", getString(R.string.OI3));
        otherDefectMap.put("OI4", getString(R.string.OI4));
        otherDefectMap.put("TO", getString(R.string.TO));
        otherDefectMap.put("TO0", getString(R.string.TO0));
        otherDefectMap.put("TO1", getString(R.string.TO1));
        otherDefectMap.put("TO2", getString(R.string.TO2));
        otherDefectMap.put("TO3", getString(R.string.TO3));
        otherDefectMap.put("TO4", getString(R.string.TO4));

        otherDefectMap.put("SO", getString(R.string.SO));
        otherDefectMap.put("SO0", getString(R.string.SO0));
        otherDefectMap.put("SO1", getString(R.string.SO1));
        otherDefectMap.put("SO2", getString(R.string.SO2));
        otherDefectMap.put("SO3", getString(R.string.SO3));
        otherDefectMap.put("SO4", getString(R.string.SO4));

        otherDefectMap.put("TSO", getString(R.string.TS0));
        otherDefectMap.put("TSO0", getString(R.string.TSO0));
        otherDefectMap.put("TSO1", getString(R.string.TSO1));
        otherDefectMap.put("TSO2", getString(R.string.TSO2));
        otherDefectMap.put("TSO3", getString(R.string.TSO3));
        otherDefectMap.put("TSO4", getString(R.string.TSO4));
    }
}
