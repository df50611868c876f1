/*
 * Shows the details of one product item passed in through the intent, with an image carousel and
 * supplier actions. loadDatas reads the item and the saved login token and turns the item's image
 * string into two parallel URL arrays. initEvents then fills the text fields, translating coded
 * values through the lookup maps built in initData, and starts a supplier lookup. getSuppliers
 * sends a signed GET request whose reply goes to MyHandler, which either opens the supplier screen
 * after a tap on the supplier name or decides what the talk button does. initData must have run
 * before initEvents, since the field fills read the maps.
 */
package com.pritania.app.products.inlays.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.InlaysBean;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.view.MyAdGallery;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import butterknife.InjectView;

public class Inlays_Detail_Activity extends BaseActivity {
    @InjectView(R.id.tv_isStock_inlays_detail)
    TextView tv_isStock_inlays_detail;
    @InjectView(R.id.header_ll_back)
    LinearLayout ll_back;
    @InjectView(R.id.header_txt_title)
    TextView tv_title;
    @InjectView(R.id.myAdGallery)
    MyAdGallery myAdGallery;
    //小点点
    @InjectView(R.id.ovalLayout)
    LinearLayout ovalLayout;

    @InjectView(R.id.tv_price_inlays_detail)
    TextView tv_price_inlays_detail;
    @InjectView(R.id.tv_originSN_inlays_detail)
    TextView tv_originSN_inlays_detail;
    @InjectView(R.id.tv_color_inlays_detail)
    TextView tv_color_inlays_detail;
    @InjectView(R.id.tv_clarity_inlays_detail)
    TextView tv_clarity_inlays_detail;
    @InjectView(R.id.tv_measure_inlays_detail)
    TextView tv_measure_inlays_detail;
    @InjectView(R.id.tv_type_inlays_detail)
    TextView tv_type_inlays_detail;
    @InjectView(R.id.tv_style_inlays_detail)
    TextView tv_style_inlays_detail;
    @InjectView(R.id.tv_material_inlays_detail)
    TextView tv_material_inlays_detail;
    @InjectView(R.id.tv_certNo_inlays_detail)
    TextView tv_certNo_inlays_detail;
    @InjectView(R.id.tv_mainType_inlays_detail)
    TextView tv_mainType_inlays_detail;
    @InjectView(R.id.tv_mainCertType_inlays_detail)
    TextView tv_mainCertType_inlays_detail;
    @InjectView(R.id.tv_mainWeight_inlays_detail)
    TextView tv_mainWeight_inlays_detail;
    @InjectView(R.id.tv_mainCertNo_inlays_detail)
    TextView tv_mainCertNo_inlays_detail;
    @InjectView(R.id.tv_totalWeight_inlays_detail)
    TextView tv_totalWeight_inlays_detail;
    @InjectView(R.id.tv_series_inlays_detail)
    TextView tv_series_inlays_detail;
    @InjectView(R.id.tv_place_inlays_detail)
    TextView tv_place_inlays_detail;
    @InjectView(R.id.tv_secondWeight_inlays_detail)
    TextView tv_secondWeight_inlays_detail;
    @InjectView(R.id.tv_upTime_inlays_detail)
    TextView tv_upTime_inlays_detail;
    @InjectView(R.id.tv_supplier_inlays_detail)
    TextView tv_supplier_inlays_detail;
    @InjectView(R.id.tv_status_inlays_detail)
    TextView tv_status_inlays_detail;
    @InjectView(R.id.tv_comment_inlays_detail)
    TextView tv_comment_inlays_detail;
    @InjectView(R.id.btn_toBuy_inlays_detail)
    TextView btn_toBuy_inlays_detail;
    @InjectView(R.id.btn_talk_inlays_detail)
    TextView btn_talk_inlays_detail;

    /**
     * These are the Message.what codes that getSuppliers sends and MyHandler switches on.
     */
    private static final int GETSUPPLIERS_SUCCESS = 1;
    private static final int GETSUPPLIERS_ERROR = 2;
    private static final int GETSUPPLIERS_FAILED = 3;
    private static final int GETSUPPLIERS_SUCCESS_ForTalk = 4;
    /**
     * Request modes for getSuppliers' searchType argument. They reuse the values 1 and 2, but they
     * are not the Message.what codes above.
     */
    private static final int SearchSupplier = 1;    //查询供应商
    private static final int SearchSupplierId = 2;  //根据ID查询供应商
    private MyHandler myHandler = new MyHandler();    //请求供应商
    /**
     * Static, so one queue outlives any single activity instance and is reused by the next one. It
     * is built from the application context, not from this activity.
     */
    private static RequestQueue sRequestQueue;
    private String imgUrl_mid;
    /**
     * Carousel URLs after the swap to 800x800. imgs_max holds the same entries in the same order
     * with 1920x1920, so one carousel position indexes both arrays.
     */
    private String[] imgs;
    private String imgUrl_max;
    private String imgUrl;//图片链接地址
    private int imgIndex;
    private String[] imgs_max;
    /**
     * Kept so the anonymous listeners below can pass the activity as a Context without writing
     * Inlays_Detail_Activity.this.
     */
    private Inlays_Detail_Activity self;
    private static String certUrl = Constants.getLanguage() + "certs/";   //Gia以及国内的证书
    /**
     * Built once when the class loads, so the language prefix from Constants is fixed at that
     * moment and not read again later.
     */
    private static String suppliersUrl = Constants.getLanguage() + "suppliers/";   //供应商
    /**
     * The item shown on this screen, read from the InlaysBean extra. initEvents skips all field
     * filling when it is null.
     */
    private InlaysBean.RowsEntity inlaysBean;
    private SharedPreferences pwsp;
    private String token;
    /**
     * supplierId and supplierNick are set only when the chat-availability reply allows chat, and
     * the talk button listener reads them.
     */
    private String supplierId;
    private String supplierNick;
    private boolean isCanTalkable;//是否可洽谈
    private boolean isSecondTime = false;//是否是第二次加载

    @Override
    protected int contentView() {
        return R.layout.activity_finished_product_white_detail_;
    }

    /**
     * Builds the lookup maps. They must exist before initEvents fills the fields, because every
     * coded value goes through one of them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        initData();//初始化Map项
    }

    @Override
    protected void loadDatas(Intent intent) {
        super.loadDatas(intent);
        // The token comes from the userinfo preferences and defaults to an empty string when no
        // TOKEN is saved. It later goes into the request URL and into the signed parameters.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        inlaysBean = (InlaysBean.RowsEntity) intent.getSerializableExtra("InlaysBean");
        //添加轮播图片
        imgUrl = inlaysBean.Images;
        // Images is treated as URLs separated by |. When it is null, imgs and imgs_max stay null.
        if (imgUrl != null) {
            // replaceAll takes a regex, so the dot in 400x400.jpg matches any character. For
            // a_400x400.jpg|b_400x400.jpg this gives a_800x800.jpg|b_800x800.jpg here and
            // a_1920x1920.jpg|b_1920x1920.jpg on the next line.
            imgUrl_mid = imgUrl.replaceAll("400x400.jpg", "800x800.jpg");
            imgUrl_max = imgUrl.replaceAll("400x400.jpg", "1920x1920.jpg");
            // The pipe is escaped because split also takes a regex, where a bare | would split
            // between every character. The two arrays come out with equal length and order, since
            // the replacements add no pipes.
            imgs = imgUrl_mid.split("\\|");
            imgs_max = imgUrl_max.split("\\|");
        }
        // The loop only logs each carousel URL and is skipped when Images was null.
        if (imgs != null) {
            for (String url : imgs) {
                LogUtils.e("图片", "图片地址：" + url);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the back button is wired here unconditionally. The supplier label is wired further
        // down, once the bean is known to be present.
        ll_back.setOnClickListener(this);

        ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
        try {
            // Any exception while starting the carousel or attaching its click listener is caught
            // and logged, so the detail fields below are still filled.
            myAdGallery.start(this, imgs, imageId, 3000,
                    ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);//开始轮播效果
            myAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped position and the full-size array go to the image viewer. This
                    // relies on imgs_max having the same order as the carousel's imgs.
                    Intent intent = new Intent(self, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", position);
                    intent.putExtra("urls", imgs_max);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            LogUtils.e("ss", "ss" + e.getMessage());
        }
        // With no bean, every text view keeps its layout text and neither supplier request is
        // sent.
        if (inlaysBean != null) {
            if (inlaysBean.Supplier != null) {
                try {
                    String suppliersName = inlaysBean.Supplier;
                    // Starts the chat-availability lookup. Its reply arrives later through
                    // MyHandler as GETSUPPLIERS_SUCCESS_ForTalk, and only then does the talk
                    // button get a click listener from this path.
                    getSuppliers(suppliersUrl, suppliersName, token, SearchSupplierId);
                } catch (Exception e) {
                    LogUtils.d("e", e.getMessage());
                }
            }
            // MainType 1 and 2 each pick their own title. Any other value, including 3, falls back
            // to the generic title.
            if (inlaysBean.MainType == 1) {
                tv_title.setText("白钻详情(成品)");
            } else if (inlaysBean.MainType == 2) {
                tv_title.setText("彩钻详情(成品)");
            } else {
                tv_title.setText("货品详情");
            }
            // Adding an empty string turns each field into text for setText. A null object field
            // would show the word null.
            tv_price_inlays_detail.setText(inlaysBean.Price + "");
            tv_mainWeight_inlays_detail.setText(inlaysBean.MainWeight + "");
            tv_secondWeight_inlays_detail.setText(inlaysBean.SideWeight + "");
            // Numeric codes become string keys before the lookup: MainType 2 becomes "2" and shows
            // 彩钻, while an unmapped 9 shows the raw 9.
            String mainType = mainTypeMap.get(inlaysBean.MainType + "") == null ? inlaysBean.MainType + "" : mainTypeMap.get(inlaysBean.MainType + "");
            tv_mainType_inlays_detail.setText(mainType);
            String isStock = isStockMap.get(inlaysBean.IsStock + "") == null ? inlaysBean.IsStock + "" : isStockMap.get(inlaysBean.IsStock + "");
            tv_isStock_inlays_detail.setText(isStock);
            tv_originSN_inlays_detail.setText(inlaysBean.OriginSN + "");
            // Colour is written only for MainType 1 (raw text) and 2 (translated through
            // colorMap). For any other type the colour view keeps its layout text.
            if (inlaysBean.MainType == 1) {
                tv_color_inlays_detail.setText(inlaysBean.MainColor + "");
            }
            if (inlaysBean.MainType == 2) {
                // colorMap keys are upper case and HashMap lookups are exact, so only a value such
                // as YELLOW is translated. Anything else is shown as stored.
                String color = colorMap.get(inlaysBean.MainColor + "") == null ? inlaysBean.MainColor : colorMap.get(inlaysBean.MainColor + "");
                tv_color_inlays_detail.setText(color);
            }
            tv_clarity_inlays_detail.setText(inlaysBean.MainClarity + "");
            String style = styleMap.get(inlaysBean.Style + "") == null ? inlaysBean.Style + "" : styleMap.get(inlaysBean.Style + "");
            tv_style_inlays_detail.setText(style);
            tv_measure_inlays_detail.setText(inlaysBean.Size + "");
            String material = materialMap.get(inlaysBean.Quality + "") == null ? inlaysBean.Quality : materialMap.get(inlaysBean.Quality + "");
            tv_material_inlays_detail.setText(material);
            tv_certNo_inlays_detail.setText(inlaysBean.CertType + "");
            tv_mainCertType_inlays_detail.setText(inlaysBean.MainCertType + "");
            tv_mainCertNo_inlays_detail.setText(inlaysBean.MainCertNo + "");
            tv_series_inlays_detail.setText(inlaysBean.Series);
            String type = typeMap.get(inlaysBean.Category + "") == null ? inlaysBean.Category + "" : typeMap.get(inlaysBean.Category + "");
            tv_type_inlays_detail.setText(type);
            String status = statusMap.get(inlaysBean.Status + "") == null ? inlaysBean.Status + "" : statusMap.get(inlaysBean.Status + "");
            tv_status_inlays_detail.setText(status);
            tv_upTime_inlays_detail.setText(inlaysBean.UpdateTime + "");
            tv_secondWeight_inlays_detail.setText(inlaysBean.SideWeight + "");
            tv_totalWeight_inlays_detail.setText(inlaysBean.Weight + "");
            // Place is looked up as it is, without string conversion, so it must match a code such
            // as CHN exactly to be translated.
            String place = placeMap.get(inlaysBean.Place) == null ? inlaysBean.Place : placeMap.get(inlaysBean.Place);
            tv_place_inlays_detail.setText(place);
            tv_comment_inlays_detail.setText(inlaysBean.Descript);

            // Attached even when there is no supplier. In that case onClick shows a permission
            // toast instead of sending a request.
            tv_supplier_inlays_detail.setOnClickListener(this);
            if (inlaysBean.Supplier != null) {
                // Red, underlined text marks the supplier name as tappable.
                tv_supplier_inlays_detail.setTextColor(getResources().getColor(R.color.redc));
                tv_supplier_inlays_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_supplier_inlays_detail.getPaint().setAntiAlias(true);
                // ShortName is preferred when it is non-empty. Otherwise the supplier identifier
                // itself is shown.
                if (!TextUtils.isEmpty(inlaysBean.ShortName))
                    tv_supplier_inlays_detail.setText(inlaysBean.ShortName + "");
                else
                    tv_supplier_inlays_detail.setText(inlaysBean.Supplier + "");
            } else {
                // Without a supplier no availability request was sent above. The talk button is
                // greyed and given a listener that only shows the permission message.
                tv_supplier_inlays_detail.setText(getString(R.string.insufficientPermissions));
                tv_supplier_inlays_detail.getPaint().setFakeBoldText(true);
                tv_supplier_inlays_detail.getPaint().setAntiAlias(true);
                btn_talk_inlays_detail.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                btn_talk_inlays_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(self, getString(R.string.insufficientPermissions), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back closes the screen. A supplier tap requests the supplier details in SearchSupplier
        // mode, and MyHandler opens the supplier screen when the reply comes back.
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.tv_supplier_inlays_detail:
                if (inlaysBean.Supplier != null) {
                    try {
                        LogUtils.e("info", "进行供应商请求");
                        getSuppliers(suppliersUrl, inlaysBean.Supplier, token, SearchSupplier);
                    } catch (Exception e) {
                        // Only an exception thrown while building or queueing the request lands
                        // here. Network errors arrive later through the error listener.
                        Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                        LogUtils.e("info", "错误信息：" + e.toString());
                    }
                } else {
                    Toast.makeText(self, getString(R.string.permissionsNotBigEnough), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void talkToSupplier(String supplierId, String supplierName, InlaysBean.RowsEntity object, String type) {
    }

    @Override
    protected void onStop() {
        // The carousel timer stops while the screen is hidden and restarts in onRestart. Android
        // calls onRestart only after onStop, so the two calls pair up.
        myAdGallery.stopTimer();
        super.onStop();
    }


    @Override
    protected void onRestart() {
        myAdGallery.startTimer();
        super.onRestart();
    }

    //获取供应商详情，searchType为1时进入供应商详情，为2时查询是否可洽谈
    private void getSuppliers(String url, String globalId, final String token, final int searchType) {
        // The map carries only the token and is used only to compute the signature. The token
        // reaches the server in the query string.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // One request queue is shared by all calls and created on first use.
        if (sRequestQueue == null) sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        RequestQueue requestQueue = sRequestQueue;
        // The URL is the base, the id and the token joined directly, e.g. suppliersUrl + S1 +
        // ?token=abc.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url + globalId + "?token=" + token, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("info", "请求供应商详情：" + response);
                Message msg = null;
                // This empty bean is replaced by the parse result a few lines below.
                SuppliersBean sb = new SuppliersBean();
                Gson gson = new Gson();
                try {
                    // If parsing fails or the body is empty, sb is null and the handler
                    // receives the failed code.
                    sb = gson.fromJson(response.toString(), SuppliersBean.class);
                } catch (Exception e) {
                    LogUtils.e("info", "请求供应商详情异常：" + e.toString());
                    sb = null;
                }
                // A parsed bean is routed by searchType: 1 asks to open the supplier screen and 2
                // asks to update the talk button. Any other searchType sends no message.
                if (sb == null) {
                    msg = new Message();
                    msg.what = GETSUPPLIERS_FAILED;
                    // handleMessage is called directly, so the message runs at once on the thread
                    // delivering the Volley response instead of going through the Handler's queue.
                    myHandler.handleMessage(msg);
                } else if (searchType == SearchSupplier) {
                    msg = new Message();
                    msg.what = GETSUPPLIERS_SUCCESS;
                    msg.obj = sb;
                    myHandler.handleMessage(msg);
                } else if (searchType == SearchSupplierId) {
                    msg = new Message();
                    msg.what = GETSUPPLIERS_SUCCESS_ForTalk;
                    msg.obj = sb;
                    myHandler.handleMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors map to GETSUPPLIERS_ERROR. The handler shows a fixed
                // message and does not read the error text put in obj.
                Message msg = new Message();
                msg.what = GETSUPPLIERS_ERROR;
                msg.obj = error.toString();
                myHandler.handleMessage(msg);
            }
        }) {
            private String hmacString;
            // 同一请求的每次发送共用一个UUID
            String uuid = UUID.randomUUID().toString();

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                long current = System.currentTimeMillis();
                try {
                    // The signature covers the token map, the request's uuid, the app secret and
                    // the current time. The Time header below sends that same time value.
                    hmacString = HMAC.signTopRequest(params, uuid, "YOUR_APP_SECRET", current);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The signature text is turned into bytes with the platform default charset and
                // Base64-encoded before it goes into the Auth header.
                char[] hboc = Base64.encode(hmacString.getBytes());
                String hbos = new String(hboc);
                map.put("Lang", VolleyUtils.getLanguage());
                map.put("UUID", uuid);
                // Auth has the form appId:base64Signature.
                map.put("Auth", "YOUR_APP_ID" + ":" + hbos);
                map.put("Time", current + "");
                LogUtils.d("UUID", Constants.uuid);
                return map;
            }
        };
        // Volley delivers both callbacks on the main thread by default, so the handler code they
        // call may touch views.
        requestQueue.add(stringRequest);
    }

    /**
     * All map keys are strings. Numeric codes are converted with + "" before lookup, text codes
     * are used as stored, and a missing key makes the caller show the raw value.
     */
    private Map<String, String> mainTypeMap;
    private Map<String, String> typeMap;
    private Map<String, String> styleMap;
    private Map<String, String> placeMap;//地点
    private Map<String, String> materialMap;//材质
    private Map<String, String> colorMap;//颜色
    private Map<String, String> statusMap;
    private Map<String, String> isStockMap;

    /**
     * Fills each map once per activity. Place, colour and status values come from string resources
     * and follow the app's locale; the others are fixed Chinese text.
     */
    private void initData() {
        mainTypeMap = new HashMap<String, String>();
        typeMap = new HashMap<String, String>();
        styleMap = new HashMap<String, String>();
        placeMap = new HashMap<String, String>();
        materialMap = new HashMap<String, String>();
        colorMap = new HashMap<String, String>();
        statusMap = new HashMap<String, String>();
        isStockMap = new HashMap<String, String>();

        //主石类型
        mainTypeMap.put("3", "空托");
        mainTypeMap.put("1", "白钻");
        mainTypeMap.put("2", "彩钻");
        //类型(1戒指2吊坠3耳饰4项链5链镯6情侣7套装8多用)
        typeMap.put("1", "戒指");
        typeMap.put("2", "吊坠");
        typeMap.put("3", "耳饰");
        typeMap.put("4", "项链");
        typeMap.put("5", "链镯");
        typeMap.put("6", "情侣");
        typeMap.put("7", "套装");
        typeMap.put("8", "多用");
        //风格(1豪华2经典3简约4阳光5形意6中性7花俏)
        styleMap.put("1", "豪华");
        styleMap.put("2", "经典");
        styleMap.put("3", "简约");
        styleMap.put("4", "阳光");
        styleMap.put("5", "形意");
        styleMap.put("6", "中性");
        styleMap.put("7", "花俏");
        //材质
        materialMap.put("1", "K金");
        materialMap.put("2", "铂金");
        materialMap.put("3", "钯金");
        materialMap.put("4", "其它");
        //地点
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
        //彩钻颜色
        colorMap.put("YELLOW", getString(R.string.yellow));
        colorMap.put("PINK", getString(R.string.pink));
        colorMap.put("BLACK", getString(R.string.black));
        colorMap.put("BROWN", getString(R.string.brown));
        colorMap.put("ORANGE", getString(R.string.orange));
        colorMap.put("OTHER", getString(R.string.other));
        //状态(NotAvailable   InStock    OutOnMemo        Laboratory          Hold            Exhibition)
        statusMap.put("0", getString(R.string.NotAvailable));
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));
        //是否现货(0订制1现货)
        isStockMap.put("1", "现货");
        isStockMap.put("0", "订制");
    }

    /**
     * Takes one of the four GETSUPPLIERS codes in what and, for the two success codes, a
     * SuppliersBean in obj. An unknown code does nothing.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuppliersBean sb = null;
            switch (msg.what) {
                case GETSUPPLIERS_SUCCESS:
                    // The fresh bean is overwritten at once by the cast of msg.obj.
                    sb = new SuppliersBean();
                    sb = (SuppliersBean) msg.obj;
                    // isResult tells a successful lookup from a refusal. On refusal the server's
                    // msg text is shown, and any exception from showing it is swallowed.
                    if (sb.isResult()) {
                        //进入供应商详情
                        Intent intent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                        intent.putExtra("SuppliersBean", sb);
                        // The supplier identifier from the item, not a field of the reply, is
                        // passed along as SuppliersName.
                        intent.putExtra("SuppliersName", inlaysBean.Supplier);
                        startActivity(intent);
                    } else {
                        try {
                            Toast.makeText(getApplicationContext(), sb.msg, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case GETSUPPLIERS_ERROR:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                    break;
                case GETSUPPLIERS_FAILED:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Server_Busy, Toast.LENGTH_SHORT).show();
                    break;
                case GETSUPPLIERS_SUCCESS_ForTalk:
                    sb = new SuppliersBean();
                    sb = (SuppliersBean) msg.obj;
                    // A refused availability lookup shows the weak-network message and leaves the
                    // talk button as it was.
                    if (sb.isResult()) {
                        isCanTalkable = sb.is_chat_available;    //是否可洽谈
                        // When chat is allowed, the talk button gets a listener that passes the
                        // supplier id, the nick, the item and MainType as text to talkToSupplier.
                        if (isCanTalkable) {
                            supplierId = sb.getUser();
                            supplierNick = sb.getNick();
                            btn_talk_inlays_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String type = inlaysBean.MainType + "";
                                    talkToSupplier(supplierId, supplierNick, inlaysBean, type);
                                }
                            });
                        } else {
                            // When chat is not allowed, the button is greyed and its listener only
                            // says that talking is unavailable.
                            btn_talk_inlays_detail.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                            btn_talk_inlays_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(self, getString(R.string.unableToTalk), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(self, getString(R.string.networkWeak), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Drawable ids passed to the carousel's start call next to the URL array. Both entries are the
     * same loading-failed image.
     */
    private int[] imageId = new int[]{R.drawable.image_loading_failed,
            R.drawable.image_loading_failed,
    };

}
