/*
 * Shows one loose-diamond stock record on a screen that pairs native text views with a WebView
 * detail page, and lets the user open its certificate, images, video and supplier, share it, add
 * it to the cart or order it. The record comes either serialized in the intent or, when opened
 * from chat, from a search request whose reply calls routineOperate. routineOperate runs initData,
 * initEvent and the certificate check in that order. Network replies return to onResponse or
 * onFailure keyed by integer request codes, and page events arrive through EventBus in
 * onEventMainThread. Both paths share diamondData, token, mCurrentRate and the supplier chat
 * state.
 */
package com.pritania.app;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamond;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.DiamondMediaDetailBean;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.StocksOrderBean;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.myorder.ComfirmOrderActivity;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.newhomepage.CertCheckUtil;
import com.pritania.app.newhomepage.PDFDownloadListener;
import com.pritania.app.order.activity.ShopcartActivity;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.GetPriceUtils;
import com.pritania.app.utils.MyObjectAnimator;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.ypy.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * The activity registers itself as the callback for its own Volley requests, the share and search
 * popups, and AlertDialogUtil confirmations. Each request or dialog is therefore told apart only
 * by the integer code passed with it, and the constants below must stay distinct within each
 * channel.
 */
public class DiamondDetail extends BaseActivity
        implements VolleyUtils.OnDownDataCompletedListener, PopUtils.SharePopItemClickListener, com.pritania.app.myorder.utils.VolleyUtils.OnDownDataCompletedListener, PopUtils.SearchPopItemClickListener, AlertDialogUtil.AlertDialogItemClickListener {

    /**
     * Log tag for the LogUtils calls in this class, taken from the simple class name.
     */
    private String TAG = DiamondDetail.class.getSimpleName();
    TextView shape;
    TextView wight;
    TextView color;
    TextView clarity;
    TextView certType;
    TextView cut;
    TextView rap;
    TextView polish;
    TextView discountReturn;
    TextView symmetry;
    TextView rmbPercarat;
    TextView rmbKa;
    TextView fluorescence;
    TextView marketPrice;
    TextView preferential_price;
    TextView originSN;
    TextView supplier;
    TextView place;
    TextView star;
    TextView measure;
    TextView status;
    TextView black;
    TextView milky;
    TextView hue;
    TextView orders;
    TextView comment;
    TextView rate;
    TextView certNo;
    TextView updatetime;
    TextView integrity_eyeClean;
    TextView tv_buy_now;
    TextView tv_add_to_shoppingCat;
    TextView tv_pay;
    TextView detail_tv_tips;
    TextView tv_talk_seller;
    TextView tv_search_dealer;
    TextView integrity_depthPct;
    TextView integrity_tablePct;
    TextView header_txt_title;
    TextView tv_shoppingCat;
    /**
     * Formats prices as whole numbers with no decimals. DecimalFormat rounds half-even by default,
     * so 36000.5 becomes "36000" while 36001.5 becomes "36002". Converted RMB prices and the
     * share-popup prices pass through it.
     */
    private DecimalFormat df = new DecimalFormat("0");
    DecimalFormat df_market = new DecimalFormat("0.0");
    private boolean isSecondTime;
    ImageView img;
    ImageView integrity_certIv;
    ImageView integrity_supplierIv;
    ImageView header_iv_img;
    ImageView mIntegrity_hd;
    ImageView mIntegrity_imgs;
    SetHelper helper;
    private SharedPreferences pwsp;
    Setting set;
    /**
     * Built once when the class loads and used as the prefix for every certificate request URL in
     * certCheck, in the form prefix + type + "/" + number.
     */
    private static String headUrl = Constants.getLanguage() + "certs/";
    /**
     * The record being displayed. initData sets it, and the other screen code reads it. buyTempNow
     * writes its buy fields, and showDetailByWEP may set CertNo to null before the record is
     * serialized for the page.
     */
    private SearchBean.DiamondBean diamondData;
    /**
     * Exchange rate applied to USD prices. It comes from the saved settings and falls back to the
     * FOREXRATE preference when the setting is zero, as initData decides.
     */
    private float mCurrentRate;
    /**
     * Set by certCheck just before a certificate request, so the 1551 reply can pass the matching
     * PDF address to CertDetailActivity.
     */
    private String pdfUrl;
    private int mode;
    private String token;

    LinearLayout integrity_ll_cert;
    RelativeLayout rl_detail;
    /**
     * Request codes for the media and certificate-availability replies in onResponse. GET_VEDIO
     * shares the value 22 with PAY_2000, but PAY_2000 is only ever compared in
     * onAlertDialogItemClick, so the two never meet in one switch.
     */
    private static final int GET_IMAGES = 11;
    private static final int GET_VEDIO = 22;
    private static final int CERT_IS_HAVE_PDF = 2;
    private int imgIndex;
    LinearLayout header_ll_back;
    LinearLayout header_ll_img;
    LinearLayout layout_Supplier;

    /**
     * certCheck and getDiamondDetail replace this with a new instance, so later dismiss calls act
     * on whichever loading dialog was created last.
     */
    private AlertLoadingDialog dialog;//加载框

    /**
     * These lookup tables are static and filled with localized strings on each initData call. They
     * translate the short codes in the record (shape number, place, status, milky, hue, HA,
     * defects) into display text. A code missing from a table returns null.
     */
    private static Map<String, String> shapeMap = new HashMap<String, String>();
    private static Map<String, String> placeMap = new HashMap<String, String>();
    private static Map<String, String> milkyMap = new HashMap<String, String>();
    private static Map<String, String> statusMap = new HashMap<String, String>();
    private static Map<String, String> hueMap = new HashMap<String, String>();
    private static Map<String, String> hAMap = new HashMap<String, String>();
    private static Map<String, String> balckDefectMap = new HashMap<String, String>();
    private static Map<String, String> otherDefectMap = new HashMap<String, String>();
    private SearchBean mSearchBean;
    private String searchType;
    /**
     * Fixed response body that searchPopItemClickListener parses into NewGoodsBean when the popup
     * reports the "pay" key, so the payment popup is built without a network call.
     */
    public static String json = "{\"result\":false,\"msg\":\"可用搜索次数不足\",\"extra\":{\"title\":\"权限不足\",\"options\":[{\"data\":{\"fee\":200000,\"trade_type\":8},\"type\":2,\"text\":\"1，会员资格2000/年，可以看供应商并联系供应商，可以直接普货下单（无需定金），所在地中国验收0.3%服务费，所在地境外代理(香港取货0.5%，国内取货加2%服务费，报关4.3%)\"},{\"data\":{\"fee\":50000,\"trade_type\":7},\"type\":2,\"text\":\"2,500/年可以看价格，不可联系供应商，普货下单需叫定金20%，所在地中国抽取0.5%服务费，所在地境外（香港取货1%，国内取货加2%服务费，报关4.3%)\"},{\"data\":{\"fee\":50000,\"trade_type\":7},\"type\":1,\"text\":\"3，未交费用户，可以看价格，不能看供应商，不能看证书号，普货预付30定金，所在地中国，抽取1%服务费，所在地境外（香港取货1%，国内取货加2%服务费，报关4.3%)\"}]},\"code\":40311}";
    private CustomShareUtil mImageDownLoadUtil;
    private PopUtils mPopUtils;
    private boolean mIsFromMainChat;
    /**
     * Runtime permissions required before sharing. initViews chooses them by SDK level.
     */
    private String[] mPermissions;
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    MyWebView wv_detail;
    private Gson mGson = new Gson();
    /**
     * Dialog ids passed to AlertDialogUtil and routed in onAlertDialogItemClick. BUG_NOW starts a
     * remark-less order, PAY_2000 starts the payment and CONTACT_CSD contacts customer service.
     */
    private static final int BUG_NOW = 222;
    private static final int PAY_2000 = 22;
    /**
     * Share-popup data built once by showShareEditPopupWindow from the record and kept for later
     * share taps.
     */
    private JavascriptInterfaceBean mDerailBean;
    /**
     * Remembers the dialog this screen placed in the shared PermissionUtil.mAlertDialog slot.
     * onEventMainThread can then reuse it, and onDestroy clears the slot only when it still holds
     * this screen's dialog.
     */
    private AlertDialog mConfirmDialog;
    /**
     * Folder for images downloaded to share. onDestroy deletes the files in it.
     */
    private String mShare_img_path;
    private DiamondDetail self;
    private ErrorPwdDialog tipes;
    /**
     * Online rate read from the FOREXRATE preference. It stays 0 when the stored text is not a
     * number.
     */
    private float rate_onLine = 0;
    LinearLayout ll_search_dealer;
    LinearLayout ll_menu;
    LinearLayout ll_talk_seller;
    LinearLayout ll_tuidian_rate;
    private String certType_;
    private String certNumber;
    /**
     * False until the CERT_IS_HAVE_PDF reply reports a PDF for the certificate. It picks which
     * image sharePopItemClickListener downloads: the certificate JPG or the default share picture.
     */
    private boolean mIs_have_cert_img;
    /**
     * Set only by the 1251 supplier reply. isCanTalkable gates booleanSendMsg and makes
     * viewSupplier open the chat profile instead of the supplier details request.
     */
    private String supplierId;
    private String supplierNick;
    private boolean isCanTalkable;
    private static final int CONTACT_CSD = 2222;
    /**
     * Runs the delayed animation start from initEvent. onDestroy clears it so the animators never
     * start on a destroyed screen.
     */
    private Handler mHandler = new Handler();
    private ObjectAnimator mTada;
    private ObjectAnimator mTada1;

    @Override
    protected int contentView() {
        return R.layout.diamond_detail_activity;
    }

    @Override
    protected void initViews() {
        // The base class's initViews runs first, which the view fields used here depend on.
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        self = this;
        // From API 33 reading shared images needs READ_MEDIA_IMAGES in place of
        // READ_EXTERNAL_STORAGE. Both sets also ask for the camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        } else {
            mPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        dialog = new AlertLoadingDialog(self).builder().setMsg(getResources().getString(R.string.waiting));
        header_ll_back.setOnClickListener(this);
        mIsFromMainChat = getIntent().getBooleanExtra("is_from_chat", false);
        // From chat only an ID is passed. Both the web page and the native detail stay hidden
        // until the 4145 search reply returns rows and runs routineOperate.
        if (mIsFromMainChat) {
            int is_fancy = getIntent().getIntExtra("is_fancy", 0);
            if (is_fancy == 1) {//彩钻
                header_txt_title.setText(getString(R.string.fancyColorDiamondDetails));
            } else {//白钻
                header_txt_title.setText(getString(R.string.whiteDiamondDetails));
            }
            wv_detail.setVisibility(View.GONE);
            rl_detail.setVisibility(View.GONE);
            getDiamondDetail(getIntent().getStringExtra("id"));
        } else {
            wv_detail.setVisibility(View.VISIBLE);
            routineOperate();
        }
    }

    /**
     * Called once per screen: directly for intent-supplied records, or from the 4145 reply for
     * chat ones. A MODE_ALIAS of "A" or "B" hides the rebate-rate row. Chat-opened records never
     * load the web page, so only the native views show for them.
     */
    private void routineOperate() {
        String mode_alias = SharePrefsUtil.getInstance().getString("MODE_ALIAS");
        if (mode_alias != null && (mode_alias.equals("A") || mode_alias.equals("B"))) {
            ll_tuidian_rate.setVisibility(View.GONE);
        }
        // initData must run first because it sets diamondData, mCurrentRate, token and the lookup
        // tables that initEvent and checkIsHasPDF read.
        initData();
        initEvent();
        checkIsHasPDF();
        if (!mIsFromMainChat) {
            showDetailByWEP();
        }
    }

    /**
     * Only two certificate types, in either letter case, are checked with the server; the reply
     * lands in CERT_IS_HAVE_PDF. Every other type is marked as having no certificate image without
     * a request. A failed request also ends as false through onFailure.
     */
    private void checkIsHasPDF() {
        if (diamondData.CertType.equals("GIA") || diamondData.CertType.equals("gia") || diamondData.CertType.equals("IGI") || diamondData.CertType.equals("igi")) {
            VolleyUtils.volleyRequest(self, HttpUrl.CERT_CHECK + diamondData.CertType + "/" + diamondData.CertNo, com.android.volley.Request.Method.GET, CERT_IS_HAVE_PDF, self);
        } else {
            mIs_have_cert_img = false;
        }
    }

    /**
     * Fills the native views from diamondData and wires their click handlers. Two seconds after
     * this call, both the certificate and supplier icons begin an endlessly repeating shake. The
     * animators are kept in fields so onDestroy can cancel them.
     */
    private void initEvent() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //让报告图标循环去动
                ObjectAnimator tada = MyObjectAnimator.tada(integrity_certIv);
                tada.setRepeatCount(ValueAnimator.INFINITE);
                tada.start();
                mTada = tada;
                ObjectAnimator tada1 = MyObjectAnimator.tada(integrity_supplierIv);
                tada1.setRepeatCount(ValueAnimator.INFINITE);
                tada1.start();
                mTada1 = tada1;
            }
        }, 2000);
        rate.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_add_to_shoppingCat.setOnClickListener(this);
        tv_shoppingCat.setOnClickListener(this);
        header_iv_img.setBackgroundResource(R.drawable.share_white);
        header_ll_img.setOnClickListener(this);
        // Shape is numeric, so it becomes a string key: Shape 5 looks up "5" and shows the
        // localized oval label. An unknown number yields null, and TextView shows empty text for
        // null.
        shape.setText(shapeMap.get("" + diamondData.Shape));
        wight.setText("" + diamondData.Weight);
        color.setText(diamondData.Color);
        clarity.setText(diamondData.Clarity);
        certType.setText(diamondData.CertType);
        integrity_eyeClean.setText(diamondData.EyeClean);
        // The certificate type and number are copied aside here because certCheck and the 1551
        // reply use these copies, not the record.
        certType_ = diamondData.CertType;
        certNumber = diamondData.CertNo;
        /**
         * 给证书加下划线
         * */
        certType.setTextSize(15f);
        certType.getPaint().setFakeBoldText(true);
        certType.getPaint().setAntiAlias(true);
        certType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        integrity_ll_cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                certCheck();
            }
        });

        cut.setText(diamondData.Cut);
        polish.setText(diamondData.Polish);
        // A discount of exactly 0 shows as "--" rather than "0.0".
        if (diamondData.OriginDiscountReturn == 0) {
            discountReturn.setText("--");
        } else {
            discountReturn.setText("" + diamondData.OriginDiscountReturn);
        }
        symmetry.setText(diamondData.Symmetry);
        // -10 marks a per-carat price the user may not see. Both price fields then show the
        // placeholder string, which setTextViewOnClickListener later turns into a tap target for
        // the permission prompt.
        if (diamondData.OriginUSDPerCarat == -10) {
            rmbPercarat.setText(getString(R.string.detail_default_value));
            rmbKa.setText(getString(R.string.detail_default_value));
        } else {
            // The RMB value is USD per carat times mCurrentRate, rounded by df. For example, 5000
            // × 7.2 = 36000 shows "36000", and any comma is stripped before display.
            rmbPercarat.setText("" + diamondData.OriginUSDPerCarat);
            //计算人民币数值
            String rmbKa2 = df.format(diamondData.OriginUSDPerCarat * mCurrentRate);
            rmbKa.setText(rmbKa2.replaceAll(",", ""));
        }
        fluorescence.setText(diamondData.Fluorescence);
        // The same -10 marker applies to the per-stone price and hides both the market and the
        // offer price.
        if (diamondData.OriginUSDPerGrain == -10) {
            marketPrice.setText(getString(R.string.detail_default_value));
            preferential_price.setText(getString(R.string.detail_default_value));
        } else {
            // English locales show the raw USD per-stone values. Others convert with the record's
            // own ExchangeRate, not mCurrentRate, and round. For example, 12000 × 7.1 shows
            // "85200". If the language were null, both fields would be set to empty text.
            String language = Locale.getDefault().getLanguage();
            String str_marketPrice = "";
            String str_preferential_price = "";
            if (language != null) {
                if (language.contains("en")) {
                    str_marketPrice = "" + diamondData.MarketUSDPerGrain;
                    str_preferential_price = "" + diamondData.OriginUSDPerGrain;
                } else {
                    str_marketPrice = "" + df.format(diamondData.MarketUSDPerGrain * diamondData.ExchangeRate);
                    str_preferential_price = "" + df.format(diamondData.OriginUSDPerGrain * diamondData.ExchangeRate);
                }
            }
            marketPrice.setText(str_marketPrice.replaceAll(",", ""));
            preferential_price.setText(str_preferential_price.replaceAll(",", ""));
        }
        // The original serial number shows only when both SN and CertNo are non-empty and not the
        // literal text "null". Otherwise the placeholder appears.
        if (!TextUtils.isEmpty(diamondData.SN) && !"null".equals(diamondData.SN) && !"".equals(diamondData.SN)
                && !"null".equals(diamondData.CertNo) && !"".equals(diamondData.CertNo) && !TextUtils.isEmpty(diamondData.CertNo)) {//原证书号和证书号都不为空，显示原证书号
            originSN.setText(diamondData.SN);
        } else {//否则界面显示--
            originSN.setText(getString(R.string.detail_default_value));
        }

        // Visitors, and records with no supplier, get a hidden supplier row, an
        // insufficient-permission label and three taps leading to uploadFile. Otherwise the short
        // name, or the supplier name, shows in red with underline and opens viewSupplier. A 1251
        // reply that arrives later replaces the talk-button listeners set here. Any exception here
        // is logged and the rest of the form still fills.
        try {
            if (TextUtils.isEmpty(diamondData.Supplier) || AppUtils.isVisitor(mContext)) {
                layout_Supplier.setVisibility(View.GONE);
                supplier.setText(getResources().getString(R.string.insufficientPermissions));
                ll_talk_seller.setBackgroundResource(R.drawable.shape_circle_gray);
                tv_talk_seller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile(true);
                    }
                });
                supplier.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile(true);
                    }
                });
                ll_talk_seller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadFile(true);
                    }
                });
                supplier.getPaint().setFakeBoldText(true);
                supplier.getPaint().setAntiAlias(true);
            } else {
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
                        viewSupplier();
                    }
                });
                integrity_supplierIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewSupplier();
                    }
                });
                // A supplier of "-" or "--" hides the row but keeps its click handlers.
                if ("-".equals(diamondData.Supplier) || "--".equals(diamondData.Supplier)) {
                    layout_Supplier.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "供应商异常:" + e.toString());
        }
        place.setText(placeMap.get(diamondData.Place));
        // A real certificate number is shown as is. The else branch is reached for null, empty or
        // the literal "null". Of these, only "null" passes its test and shows the placeholder;
        // null or empty leaves the field as laid out.
        if (!TextUtils.isEmpty(diamondData.CertNo) && !"null".equals(diamondData.CertNo)) {//证书号码不为空或者null,显示证书号码
            certNo.setText(diamondData.CertNo);
        } else if (diamondData.CertNo != null && !diamondData.CertNo.equals("")) {
            certNo.setText(getString(R.string.detail_default_value));
        }
        // An HA code with no table entry, including a null code, shows "--".
        String star2 = hAMap.get(diamondData.HA);
        if (star2 == null) {
            star2 = "--";
        }
        star.setText(star2);
        measure.setText(diamondData.Measurement);
        status.setText(statusMap.get("" + diamondData.Status));
        // BlackDefect holds space-separated codes, and each non-empty code is replaced by its
        // label. For example, a value with two known codes becomes two labels, each followed by a
        // space, so the text ends with a trailing space.
        String blackDefect = diamondData.BlackDefect;
        String[] split = blackDefect.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                String blackDefect1 = balckDefectMap.get("" + split[i]);
                sb.append(blackDefect1).append(" ");
            }
        }
        black.setText("" + sb.toString());
        String milky2 = milkyMap.get("" + diamondData.Milky);
        if (milky2 == null) {
            milky2 = "--";
        }
        milky.setText(milky2);

        // Hue codes are translated the same way, but a code without a table entry is shown
        // unchanged. For example, "BR1 XYZ" becomes the BR1 label, then "XYZ".
        String hue_ = diamondData.Hue;
        String[] split_1 = hue_.split(" ");
        StringBuilder sb_1 = new StringBuilder();
        for (int i = 0; i < split_1.length; i++) {
            if (!TextUtils.isEmpty(split_1[i])) {
                String blackDefect1 = hueMap.get("" + split_1[i]);
                if (blackDefect1 != null) {
                    sb_1.append(blackDefect1).append(" ");
                } else {
                    sb_1.append(split_1[i]).append(" ");
                }
            }
        }
        hue.setText("" + sb_1.toString());

        // OtherDefect follows the hue rule: known codes become labels and unknown codes pass
        // through as written.
        String otherDefect = diamondData.OtherDefect;
        String[] split2 = otherDefect.split(" ");
        StringBuilder sb_2 = new StringBuilder();
        for (int i = 0; i < split2.length; i++) {
            if (!TextUtils.isEmpty(split2[i])) {

                String orders2 = otherDefectMap.get("" + split2[i]);
                if (orders2 != null) {
                    sb_2.append(orders2).append(" ");
                } else {
                    sb_2.append(split2[i]).append(" ");
                }
            }
        }
        orders.setText("" + sb_2.toString());
        // A depth or table percentage of exactly 0 leaves the field as laid out, so no "0.0%" is
        // shown.
        if (diamondData.DepthPct != 0.0)
            integrity_depthPct.setText("" + diamondData.DepthPct + "%");
        if (diamondData.TablePct != 0.0)
            integrity_tablePct.setText("" + diamondData.TablePct + "%");

        //时间格式化
        String str_updatetime = diamondData.UpdateTime;
        // The age is computed in whole minutes, with the time parsed in the default time zone.
        // Over 1440 minutes it shows days, over 60 it shows hours, over 1 it shows minutes, and
        // otherwise "just now". For example, 150 minutes gives 150/60 = 2 hours, and 3000 gives
        // 3000/1440 = 2 days. A null or unparsable time is caught and leaves the field unchanged.
        String update = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            long mlt = formatter.parse(str_updatetime).getTime();
            long pre_minute_long_ = (System.currentTimeMillis() - mlt) / 1000 / 60;
            if (pre_minute_long_ > 60 * 24) {//一天以前
                update = pre_minute_long_ / 60 / 24 + getResources().getString(R.string.dayBefore);
            } else if (pre_minute_long_ > 60) {//一小时以前
                update = pre_minute_long_ / 60 + getResources().getString(R.string.hourBefore);
            } else if (pre_minute_long_ > 1) {//1分钟以前
                update = pre_minute_long_ + getResources().getString(R.string.minuteBefore);
            } else {
                update = getResources().getString(R.string.justNow);
            }
            updatetime.setText(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addImgAndHD(diamondData);
        float v = mCurrentRate;
        // Shows the rate as float text, so a rate of 7.2 appears as "7.2".
        rate.setText(v + "");
        // Must come after every price and certificate field has its text, since it decides tap
        // handlers by reading that text.
        setTextViewOnClickListener();
        ll_search_dealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDealer();
            }
        });
        tv_search_dealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDealer();
            }
        });
    }


    /**
     * The base class handles the click first. The cases then cover back, the rate explanation, buy
     * now, payment, the cart screens and sharing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;

            case R.id.integrity_rate:
                String rateInfo = getString(R.string.rateInfo);
                showMsg(rateInfo);
                break;
            case R.id.tv_buy_now:
                // Guests get a not-signed-in message, and an empty user name returns silently.
                // Statuses 1, 3 and 6 are orderable. With the stocks_order preference the BUG_NOW
                // confirmation follows, which leads to buyTempNow. Without it the detail popup is
                // shown anchored to the supplier view. Any other status gets the CONTACT_CSD
                // prompt with an empty confirm label.
                String id_1 = SharePrefsUtil.getInstance().getString("USER_NAME");
                if (!TextUtils.isEmpty(id_1)) {
                    if (id_1.equals("guest")) {
                        String youNotSingIn_order = getString(R.string.youNotSingIn);
                        showMsg(youNotSingIn_order);
                        return;
                    }
                } else if (TextUtils.isEmpty(id_1)) {
                    return;
                }

                int status = diamondData.Status;
                if (status == 1 || status == 3 || status == 6) {//可以一键下单
                    if (SharePrefsUtil.getInstance().getBoolean("stocks_order")) {
                        AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt),
                                mContext.getResources().getString(R.string.stocks_tipes), getString(R.string.cancel), getString(R.string.confirm), BUG_NOW, self);
                    } else {
                        if (mPopUtils == null) {
                            mPopUtils = new PopUtils();
                            mPopUtils.setSearchPopItemClickListener(self);
                        }
                        mPopUtils.showDiamondDetaliPop(self, supplier, "2");
                    }
                } else {//不可以一键下单弹出不能立即下单提示
                    String stocks_tipes_buy = mContext.getResources().getString(R.string.stocks_tipes_buy);
                    AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt), stocks_tipes_buy, getString(R.string.cancel), "", CONTACT_CSD, self);
                }
                break;
            case R.id.tv_pay:
                CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);
                break;
            case R.id.tv_add_to_shoppingCat:
                addShopcart();
                break;
            case R.id.tv_shoppingCat:
                Intent intent = new Intent(this, ShopcartActivity.class);
                startActivity(intent);
                break;
            // Sharing needs all of mPermissions first. A record with a usable certificate number
            // (not empty, "null" or "None") opens the share editor; one without goes to the
            // permission prompt.
            case R.id.header_ll_img:
                if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {//权限没有，提示说明
                    PermissionUtil.showDialogForCameraAndStoragePermission(self);
                } else {
                    if (diamondData != null) {
                        boolean has_cert = !TextUtils.isEmpty(diamondData.CertNo) && !diamondData.CertNo.equals("null") && !diamondData.CertNo.equals("None");
                        if (has_cert) {//有证书号
                            showShareEditPopupWindow();
                        } else {//无证书号
                            uploadFile(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the stock ID with Classify "stocks" to the order-confirm endpoint under code 130. The
     * reply adds up the supplier prices and opens the confirm-order screen.
     */
    private void buyNow() {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id) && id.equals("guest")) {
            String youNotSingIn_order = getString(R.string.youNotSingIn);
            showMsg(youNotSingIn_order);
            return;
        }
        dialog.show(getResources().getString(R.string.waiting));
        Map<String, Object> map = new HashMap();
        Map<String, String> map2 = new HashMap();
        List list = new ArrayList<Map<String, String>>();
        map2.put("ID", "" + diamondData.ID);
        map2.put("Classify", "stocks");
        list.add(map2);
        //参数
        map.put("Goods", list);
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_CONFIRM, map, map, com.android.volley.Request.Method.POST, 130, DiamondDetail.this);
    }

    /**
     * Places an order for this stone with the user's remark. It writes buy fields onto
     * diamondData, then flattens the record into one row map. Each whole-number double is sent as
     * an int, so a Weight of 1.0 goes as 1 while 1.23 stays 1.23. The reply arrives under code
     * 9898.
     */
    private void buyTempNow(String remarks) {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id) && id.equals("guest")) {
            String youNotSingIn_order = getString(R.string.youNotSingIn);
            showMsg(youNotSingIn_order);
            return;
        }
        dialog.show(getResources().getString(R.string.waiting));

        diamondData.BuyUSD = diamondData.OriginUSDPerGrain;
        diamondData.BuyRMB = diamondData.OriginUSDPerCarat * mCurrentRate;
        // The float rate goes through its decimal text before becoming a double. 7.2f therefore
        // becomes 7.2, not the 7.199999809... that direct widening would give.
        diamondData.SalesExchangerate = Double.parseDouble(String.valueOf(mCurrentRate));
        diamondData.InventoryCount = 1;

        List list11 = new ArrayList();
        Map map2_ = new HashMap();
        if (isIntegerForDouble(Double.parseDouble(String.valueOf(mCurrentRate)))) {//是整数
            map2_.put("SalesExchangerate", (int) Double.parseDouble(String.valueOf(mCurrentRate)));
        } else {
            map2_.put("SalesExchangerate", Double.parseDouble(String.valueOf(mCurrentRate)));
        }
        if (isIntegerForDouble(diamondData.OriginUSDPerCarat * mCurrentRate)) {//是整数
            map2_.put("BuyRMB", (int) (diamondData.OriginUSDPerCarat * mCurrentRate));
        } else {
            map2_.put("BuyRMB", diamondData.OriginUSDPerCarat * mCurrentRate);
        }

        map2_.put("InventoryCount", 1);

        if (isIntegerForDouble(diamondData.OriginUSDPerGrain)) {//是整数
            map2_.put("BuyUSD", (int) diamondData.OriginUSDPerGrain);
        } else {
            map2_.put("BuyUSD", diamondData.OriginUSDPerGrain);
        }
        map2_.put("ID", diamondData.ID);
        map2_.put("InsertTime", diamondData.InsertTime);
        map2_.put("UpdateTime", diamondData.UpdateTime);
        map2_.put("SN", diamondData.SN);
        map2_.put("IsFancy", diamondData.IsFancy);

        // The supplier is sent as concatenated text, so a null supplier goes as the string "null",
        // which removeNullItem then turns into "".
        map2_.put("Supplier", "" + diamondData.Supplier);
        map2_.put("OriginSN", diamondData.OriginSN);
        map2_.put("Status", diamondData.Status);
        map2_.put("OnShelves", diamondData.OnShelves);
        map2_.put("Shape", diamondData.Shape);
        if (isIntegerForDouble(diamondData.Weight)) {
            int i1 = (int) diamondData.Weight;
            map2_.put("Weight", i1);
        } else {
            map2_.put("Weight", diamondData.Weight);
        }
        map2_.put("Color", diamondData.Color);
        map2_.put("Clarity", diamondData.Clarity);
        map2_.put("Cut", diamondData.Cut);
        map2_.put("Polish", diamondData.Polish);
        map2_.put("Symmetry", diamondData.Symmetry);
        map2_.put("Fluorescence", diamondData.Fluorescence);
        map2_.put("CertType", diamondData.CertType);
        map2_.put("CertNo", diamondData.CertNo);
        map2_.put("Place", diamondData.Place);
        map2_.put("Measurement", diamondData.Measurement);
        if (isIntegerForDouble(diamondData.MeasurementMin)) {
            map2_.put("MeasurementMin", (int) (diamondData.MeasurementMin));
        } else {
            map2_.put("MeasurementMin", diamondData.MeasurementMin);
        }
        if (isIntegerForDouble(diamondData.MeasurementMax)) {
            map2_.put("MeasurementMax", (int) (diamondData.MeasurementMax));
        } else {
            map2_.put("MeasurementMax", diamondData.MeasurementMax);
        }
        if (isIntegerForDouble(diamondData.MeasurementHeight)) {
            map2_.put("MeasurementHeight", (int) (diamondData.MeasurementHeight));
        } else {
            map2_.put("MeasurementHeight", diamondData.MeasurementHeight);
        }
        if (isIntegerForDouble(diamondData.DepthPct)) {
            map2_.put("DepthPct", (int) (diamondData.DepthPct));
        } else {
            map2_.put("DepthPct", diamondData.DepthPct);
        }
        if (isIntegerForDouble(diamondData.TablePct)) {
            map2_.put("TablePct", (int) (diamondData.TablePct));
        } else {
            map2_.put("TablePct", diamondData.TablePct);
        }
        if (isIntegerForDouble(diamondData.OriginDiscountReturn)) {
            map2_.put("OriginDiscountReturn", (int) (diamondData.OriginDiscountReturn));
        } else {
            map2_.put("OriginDiscountReturn", diamondData.OriginDiscountReturn);
        }
        if (isIntegerForDouble(diamondData.OriginUSDPerCarat)) {
            map2_.put("OriginUSDPerCarat", (int) (diamondData.OriginUSDPerCarat));
        } else {
            map2_.put("OriginUSDPerCarat", diamondData.OriginUSDPerCarat);
        }
        if (isIntegerForDouble(diamondData.OriginUSDPerGrain)) {
            map2_.put("OriginUSDPerGrain", (int) (diamondData.OriginUSDPerGrain));
        } else {
            map2_.put("OriginUSDPerGrain", diamondData.OriginUSDPerGrain);
        }

        map2_.put("Milky", diamondData.Milky);
        map2_.put("Hue", diamondData.Hue);
        map2_.put("HA", diamondData.HA);
        map2_.put("BlackDefect", diamondData.BlackDefect);
        map2_.put("OtherDefect", diamondData.OtherDefect);
        map2_.put("EyeClean", diamondData.EyeClean);
        map2_.put("Comments", diamondData.Comments);
        map2_.put("HasImage", diamondData.HasImage);
        map2_.put("HasVideo", diamondData.HasVideo);
        map2_.put("EnterpriseCertification", diamondData.EnterpriseCertification);
        map2_.put("ShortName", diamondData.ShortName);
        // The market price is rounded half-up to two places through BigDecimal before the integer
        // test. For example, 1234.567 becomes 1234.57, and 1234.0 is then sent as 1234.
        double tempMarketPrice = diamondData.MarketUSDPerGrain;
        BigDecimal bd = new BigDecimal(tempMarketPrice);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        tempMarketPrice = bd.doubleValue();
        if (isIntegerForDouble(tempMarketPrice)) {
            map2_.put("MarketUSDPerGrain", (int) tempMarketPrice);
        } else {
            map2_.put("MarketUSDPerGrain", tempMarketPrice);
        }
        // removeNullItem removes entries whose value is null and blanks those holding the text
        // "null" before the row is sent.
        list11.add(removeNullItem(map2_));
        //参数
        Map map = new HashMap();
        map.put("token", token);
        // The token travels both in the query string and in the body.
        map.put("GoodsType", 1);
        map.put("rows", list11);
        map.put("Remarks", remarks);
        VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_CONFIRM_88GIA + "?token=" + token, map, map, com.android.volley.Request.Method.POST, 9898, DiamondDetail.this);
    }

    /**
     * Adds this stock to the cart using the same Goods list shape as buyNow, under code 145. The
     * body is logged as JSON before sending.
     */
    private void addShopcart() {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id) && id.equals("guest")) {
            String youNotSingIn_order = getString(R.string.youNotSingIn);
            showMsg(youNotSingIn_order);
            return;
        }
        dialog.show(getResources().getString(R.string.waiting));
        Map<String, Object> map = new HashMap();
        Map<String, String> map2 = new HashMap();
        List list = new ArrayList<Map<String, String>>();
        map2.put("ID", "" + diamondData.ID);
        map2.put("Classify", "stocks");
        list.add(map2);
        //参数
        map.put("token", token);
        map.put("Goods", list);
        com.pritania.app.myorder.utilslibary.util.LogUtils.w("addshopcart=", new JSONObject(map).toString());
        VolleyUtils.volleyRequest(mContext, HttpUrl.SHOPPING_CART_ADD, map, map, com.android.volley.Request.Method.POST, 145, DiamondDetail.this);
    }

    /**
     * The share data is built only on the first call and kept in mDerailBean. The international
     * quote is read from price.txt only for non-fancy stones; fancy ones keep 0. The RMB quote is
     * set only when the rate is non-zero.
     */
    private void showShareEditPopupWindow() {
        PopUtils popUtils = new PopUtils();
        if (mDerailBean == null) {
            String filepath = FileUtil.appFilePath + "price.txt";
            double priceDataFromXml = 0;
            if (diamondData.IsFancy == 0) {
                priceDataFromXml = GetPriceUtils.loadPriceDataFromXml(filepath, "" + diamondData.Shape, diamondData.Color, diamondData.Clarity, "" + diamondData.Weight);
            }
            mDerailBean = new JavascriptInterfaceBean();
            mDerailBean.other_info = new JavascriptInterfaceBean.OtherInfoEntity();
            if (mCurrentRate != 0) {
                mDerailBean.other_info.international_quotation_rmb = mCurrentRate * priceDataFromXml;
            }

            mDerailBean.other_info.international_quotation_dollar = priceDataFromXml;
            mDerailBean.other_info.certNo = diamondData.CertNo;
            mDerailBean.other_info.discount = (float) diamondData.OriginDiscountReturn;
            mDerailBean.other_info.weight = diamondData.Weight;
            mDerailBean.other_info.isFancy = diamondData.IsFancy;
            // Prices pass through df and back to double, so 5000 × 7.2 is stored as 36000.0 with
            // no fraction.
            String unit_price_rmb = df.format(diamondData.OriginUSDPerCarat * mCurrentRate);
            mDerailBean.other_info.unit_price_rmb = Double.valueOf(unit_price_rmb);//单价
            mDerailBean.other_info.unit_price_dollar = diamondData.OriginUSDPerCarat;//单价

            String total_price_rmb = df.format(diamondData.OriginUSDPerGrain * mCurrentRate);
            mDerailBean.other_info.total_price_rmb = Double.valueOf(total_price_rmb);//总价
            mDerailBean.other_info.total_price_dollar = diamondData.OriginUSDPerGrain;//总价
            mDerailBean.other_info.certNo = diamondData.CertNo;

            // The share caption lists the shape label and the grading fields in a fixed order,
            // joined by runs of spaces.
            mDerailBean.text = shapeMap.get("" + diamondData.Shape) + "  " + diamondData.Weight + "  " + diamondData.Color + "  " + diamondData.Clarity
                    + "  " + diamondData.Cut + " " + diamondData.Polish + "  " + diamondData.Symmetry + "  " + diamondData.Fluorescence + "    " + diamondData.Measurement + "    " + diamondData.CertType;
        }
        popUtils.setSharePopItemClickListener(self);
        popUtils.showShareEditPopupWindow(self, tv_search_dealer, mDerailBean, "stocks");
    }

    /**
     * Cleans up in an order that also suits a screen destroyed early. The pending animation start
     * is removed and any running animators are cancelled. The static popup state is released and
     * downloaded share images are deleted. The EventBus subscription from showDetailByWEP is
     * dropped. The shared dialog slot is cleared only when it still holds this screen's dialog, so
     * another screen's dialog survives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mTada != null) {
            mTada.cancel();
        }
        if (mTada1 != null) {
            mTada1.cancel();
        }
        PopUtils.release();
        if (mImageDownLoadUtil != null) {
            mImageDownLoadUtil.deleteAllFile(mShare_img_path);
        }
        EventBus.getDefault().unregister(self);
        if (mConfirmDialog != null && PermissionUtil.mAlertDialog == mConfirmDialog) {
            PermissionUtil.mAlertDialog = null;
        }
        mConfirmDialog = null;
    }

    /**
     * With permissions granted, this downloads one image into the share folder, then lets
     * CustomShareUtil share it by the chosen type. The image is the certificate JPG when the PDF
     * check succeeded, otherwise the default picture. Download errors are only printed.
     */
    @Override
    public void sharePopItemClickListener(String shareType) {
        LogUtils.e(TAG, "分享显示加载框" + mIs_have_cert_img);
        if (PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
            mImageDownLoadUtil = new CustomShareUtil();
            try {
                mShare_img_path = FileUtil.appFilePath + "/shareimgages";
                List list = new ArrayList();
                list.add(mIs_have_cert_img ? HttpUrl.CERT_CHECK + diamondData.CertType + "/" + diamondData.CertNo + ".jpg" : HttpUrl.SHARE_DEFAULT_JPG);
                mImageDownLoadUtil.downloadImages(self, list, new ArrayList<>(), mShare_img_path, shareType, mIs_have_cert_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionUtil.showDialogForCameraAndStoragePermission(self);
        }
    }

    /**
     * Acts only on confirmed clicks and picks the action by the dialog id given when the dialog
     * was shown.
     */
    @Override
    public void onAlertDialogItemClick(boolean isClick, int which) {
        if (isClick && which == PAY_2000) {
            CommonUtils.payTemp("2000", 7, Constants.ORDER_TYPE_2000);
        } else if (isClick && which == BUG_NOW) {
            buyTempNow("");
        } else if (isClick && which == CONTACT_CSD) {//权限不足，点击联系客服
            new ContactUtil(self).getCSD(self, SharePrefsUtil.getInstance().getString("TOKEN"));//联系客服
        }
    }

    /**
     * The two types matched first open a web page built from the number alone and close the
     * loading dialog at once. url is used only for the remaining types, whose reply comes back
     * under code 1551 and closes the loading dialog there.
     */
    private void getCert(final String url, final String certNo, String certSource, final String pdfUrl) {
        if (certSource.equals("GIA")) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", Constants.outside("https://certs.example/cn/cert/GIA/") + certNo);
            mContext.startActivity(intent);
            dialog.dismiss();
        } else if (certSource.equals("IGI")) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", Constants.outside("https://certs.example/cn/cert/IGI/") + certNo);
            mContext.startActivity(intent);
            dialog.dismiss();
        } else {
            VolleyUtils.volleyRequest(self, url, com.android.volley.Request.Method.GET, 1551, self);
        }

    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        // Every reply except 1551 closes the loading dialog first. The 1551 case closes it itself
        // after choosing which screen to open.
        if (requestCode != 1551) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        switch (requestCode) {
            case 1551://证书信息详情可能直接调接口获取
                // A successful lookup opens the certificate detail screen with the raw reply, the
                // number, the type and pdfUrl from certCheck. On failure the message is shown,
                // then the matching fallback web page opens. Types without a fallback only show
                // the message.
                CertResultBean cert = mGson.fromJson(json, CertResultBean.class);
                if (cert.result) {
                    Intent intent1 = new Intent(getApplicationContext(), CertDetailActivity.class);
                    intent1.putExtra("certJson", json);
                    intent1.putExtra("certNumber", certNumber);
                    intent1.putExtra("certType", certType_);
                    intent1.putExtra("pdfUrl", pdfUrl);
                    startActivity(intent1);
                } else {
                    showMsg(cert.msg == null ? "无相关证书" : cert.msg);
                    Intent intent = new Intent(self, WebActivity.class);
                    if (certType_.equals("GIA")) {
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                        startActivity(intent);
                    } else if (certType_.equals("IGI")) {
                        intent.putExtra("web_url", HttpUrl.IGI_DETAIL + certNumber);
                        startActivity(intent);
                    } else if (certType_.equals("EGL")) {
                        intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                        startActivity(intent);
                    } else if (certType_.equals("HRD")) {
                        intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                        startActivity(intent);
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case GET_VEDIO:
                // Plays the first video only, after prefixing its path with the app domain. An
                // empty list shows a message and returns.
                DiamondMediaDetailBean diamondMediaDetailBean = mGson.fromJson(json, DiamondMediaDetailBean.class);
                if (diamondMediaDetailBean.result) {
                    if (diamondMediaDetailBean.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", Constants.APP_DOMAIN_NAME + diamondMediaDetailBean.row.videos.get(0).url);
                    startActivity(intent);
                }
                break;
            case GET_IMAGES:
                // Every image path is prefixed with the app domain, and the viewer opens at index
                // 0.
                DiamondMediaDetailBean diamondMediaDetailBean1 = mGson.fromJson(json, DiamondMediaDetailBean.class);
                if (diamondMediaDetailBean1.result) {
                    int size = diamondMediaDetailBean1.row.images.size();
                    if (size == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    String[] uris = new String[size];
                    for (int i = 0; i < size; i++) {
                        uris[i] = Constants.APP_DOMAIN_NAME + diamondMediaDetailBean1.row.images.get(i).url;
                    }

                    Intent intent = new Intent(mContext, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("urls", uris);
                    startActivity(intent);
                }
                break;
            case CERT_IS_HAVE_PDF:
                // The certificate image counts as present only when the call succeeds and the
                // reply says a PDF exists.
                CertResultBean certResultBean = mGson.fromJson(json, CertResultBean.class);
                if (certResultBean.result) {
                    mIs_have_cert_img = certResultBean.is_pdf_available;
                } else {
                    mIs_have_cert_img = false;
                }
                LogUtils.e(TAG, "分享" + mIs_have_cert_img);
                break;
            case 130:
                // The order total starts at "0.0", and each supplier price is added through
                // mathUtils.getAddValue. The result goes to the confirm screen with the order data
                // and enterFlag 1.
                Data data = mGson.fromJson(json, Data.class);
                if ("true".equals(data.result)) {
                    String orerprice1 = "0.0";
                    for (Supplier supplier:data.data){
                        orerprice1 = mathUtils.getAddValue(orerprice1 + "",supplier.Price);

                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderdata", data);
                    bundle.putString("orderprice", orerprice1 + "");
                    bundle.putInt("enterFlag", 1);
                    ActivityUtils.startActivity(bundle, ComfirmOrderActivity.class);
                } else {
                    showMsg(data.msg);
                }
                break;
            case 9898://普货下单并添加备注
                // The fallback text stays when parsing throws, for example when the reply has no
                // body. Otherwise the server message shows in a dialog whose confirm button only
                // closes it.
                StocksOrderBean stocksOrderBean = mGson.fromJson(json, StocksOrderBean.class);
                String showMsg = "程序错误";
                try {
                    if (stocksOrderBean.result) {
                        StocksOrderBean.MsginfoEntity msginfoEntity = mGson.fromJson(stocksOrderBean.data.msginfo.toString(), StocksOrderBean.MsginfoEntity.class);
                        showMsg = stocksOrderBean.msg;
                    } else {
                        showMsg = stocksOrderBean.msg;
                    }
                } catch (Exception e) {

                }
                new AlertDialog(self).builder().setTitle(getString(R.string.prompt)).setMsg(showMsg).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case 4145:
                // A reply with rows stores the result for initData, which takes the first row,
                // then runs routineOperate and reveals the detail and menu. An empty or unparsable
                // reply only shows the tips text.
                SearchBean searchBean = StocksSearchResultUtil.jsonToObjuct(json);
                mSearchBean = searchBean;
                if (searchBean != null && searchBean.rows.size() > 0) {
                    routineOperate();
                    rl_detail.setVisibility(View.VISIBLE);
                    ll_menu.setVisibility(View.VISIBLE);
                } else {
                    detail_tv_tips.setVisibility(View.VISIBLE);
                }
                break;
            case 145:
                // The server message is shown whether adding to the cart worked or not.
                CertResultBean userResultBean = mGson.fromJson(json, CertResultBean.class);
                if (userResultBean.result) {
                    showMsg(userResultBean.msg);

                } else {
                    showMsg(userResultBean.msg);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1251:
                // The condition stores is_chat_available in isCanTalkable and then branches on it.
                // When chat is allowed, the supplier's user id and nickname are kept and both talk
                // buttons lead to booleanSendMsg. Otherwise the talk button turns gray and shows a
                // toast. A failed result changes nothing.
                SuppliersBean supplierBean = (SuppliersBean) mGson.fromJson(json, SuppliersBean.class);
                if (supplierBean.result) {
                    if (isCanTalkable = supplierBean.is_chat_available) {
                        supplierId = supplierBean.getUser();
                        supplierNick = supplierBean.getNick();
                        tv_talk_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                booleanSendMsg();
                            }
                        });
                        ll_talk_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                booleanSendMsg();
                            }
                        });
                    } else {
                        ll_talk_seller.setBackgroundResource(R.drawable.shape_circle_gray);
                        ll_talk_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(self, getString(R.string.unableToTalk), Toast.LENGTH_SHORT).show();
                            }
                        });
                        tv_talk_seller.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(self, getString(R.string.unableToTalk), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                break;
            case 1451:
                // A successful lookup opens the supplier details screen with the reply and the
                // supplier name; otherwise the server message is shown.
                SuppliersBean supplierMsg = mGson.fromJson(json, SuppliersBean.class);
                if (supplierMsg.result) {
                    Intent detalIntent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                    detalIntent.putExtra("SuppliersBean", supplierMsg);
                    detalIntent.putExtra("SuppliersName", diamondData.Supplier);
                    startActivity(detalIntent);
                } else {
                    showMsg(supplierMsg.msg);
                }
                break;
        }
    }

    /**
     * Asks before sending the stone to the supplier in chat. The send runs when the dialog
     * callback reports isClick as false.
     */
    private void booleanSendMsg() {
        if (isCanTalkable) {
            AlertDialogUtil.showAlertDialog(self, "提示", "是否发送货品给供应商", "是", "否", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                @Override
                public void onAlertDialogItemClick(boolean isClick, int which) {
                    if (!isClick) {
                        talkToSupplier(supplierId, supplierNick, diamondData);
                    }
                }
            });
        } else {
            showMsg(getString(R.string.unableToTalk));
        }
    }

    /**
     * Guests are stopped. Signed-in users open the supplier search with the whole record, tagged
     * as a loose diamond.
     */
    private void contactDealer() {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id) && id.equals("guest")) {
            String youNotSingIn_order = getString(R.string.youNotSingIn);
            showMsg(youNotSingIn_order);
            return;
        }

        Intent intent = new Intent(getApplicationContext(), SearchSupplierActivity.class);
        intent.putExtra("looseDiamondBean", diamondData);
        intent.putExtra("type", "looseDiamond");
        startActivity(intent);
    }

    /**
     * Any failure closes the loading dialog. A failed PDF check just marks no certificate image, a
     * failed supplier chat lookup stays silent, and every other failure shows its message.
     */
    @Override
    public void onFailure(String url, int requestCode, String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (requestCode == CERT_IS_HAVE_PDF) {
            mIs_have_cert_img = false;
        } else if (requestCode != 1251) {//获取供应商聊天信息失败时不提示
            showMsg(message);
        }
    }

    /**
     * The supplier name is appended to the path, and the token goes both in the query and in the
     * parameter map. The caller's request code decides whether the reply sets chat state (1251) or
     * opens supplier details (1451).
     */
    private void getSuppliers(String supplierName, String token, int requestCode) {
        Map map = new HashMap();
        map.put("token", token);
        VolleyUtils.volleyRequest(self, HttpUrl.GETSUPPLIERS + supplierName + "?token=" + token, map, map, com.android.volley.Request.Method.GET, requestCode, self);
    }

    /**
     * Serialized with Gson and passed as a quoted string to the page's getAlertVal function to
     * report which dialog button was pressed.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

    /**
     * Shared reply shape for the certificate lookup, the PDF check and the add-to-cart reply; each
     * reads only the fields it needs.
     */
    public class CertResultBean {
        public boolean result;
        public String msg;
        public boolean is_pdf_available;
    }

    /**
     * Sends a custom message carrying the whole record into a private conversation with the
     * supplier, then opens that chat.
     */
    public void talkToSupplier(String userId, String nickName, SearchBean.DiamondBean mDiamondBean) {
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, userId, CustomMessageForDiamond.obtain(mDiamondBean), null, null, null);
        ContactUtil.pritaNiaTalk(self, userId, nickName);
    }

    @Override
    public void searchPopItemClickListener(String rank_key) {
        // A null key is ignored, as is any key other than "pay" (builds the payment popup from the
        // fixed JSON) or "upFile" (opens the profile completion screen).
        if (rank_key == null) {
            return;
        }
        if (rank_key.equals("pay")) {
            NewGoodsBean newGoodsBean = mGson.fromJson(json, NewGoodsBean.class);
            PopUtils.showSearchPopup(self, supplier, newGoodsBean);
        } else if (rank_key.equals("upFile")) {
            Intent intent = new Intent(self, CompleteFileActivity.class);
            startActivity(intent);
        }
    }

    private void getSearchPermissionPrice() {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map map = new HashMap();
        map.put("token", token);
        // Asks for the search-permission price with request code 1, passing the token in both the
        // query and the map.
        VolleyUtils.volleyRequest(self, HttpUrl.TEMP_EXPERIENCE + "?token=" + token, map, map, com.android.volley.Request.Method.GET, 1, self);
    }

    private void showVipTips() {
        AlertDialogUtil.showCompleteFileDialog(self, getString(R.string.prompt), getString(R.string.UP_upload_file), getString(R.string.cancel), getString(R.string.confirm), 1);
    }

    /**
     * Shows the image or video icon only when the matching flag is exactly 1. Tapping it fetches
     * the media list through showMedia.
     */
    private void addImgAndHD(SearchBean.DiamondBean diamondBean) {
        //判断是否添加了图片和视频
        int hasImage = diamondBean.HasImage;//0没图片/视频，1有图片
        int hasVedio = diamondBean.HasVideo;//0没图片/视频，1有视频
        String mediaId = diamondBean.MediaID;
        Map map = new HashMap();
        String token1 = SharePrefsUtil.getInstance().getString("TOKEN");
        if (1 == hasImage) {
            mIntegrity_imgs.setVisibility(View.VISIBLE);
            mIntegrity_imgs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMedia(true);
                }
            });
        } else {
            mIntegrity_imgs.setVisibility(View.GONE);
        }
        if (1 == hasVedio) {
            mIntegrity_hd.setVisibility(View.VISIBLE);
            mIntegrity_hd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMedia(false);
                }
            });
        } else {
            mIntegrity_hd.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the web detail page. The subscriber is registered once so page events reach
     * onEventMainThread. The same bridge object is exposed under two JavaScript names, and cookies
     * are synced before the settings and the load. The record is posted as a form field named
     * params holding URL-encoded JSON.
     */
    private void showDetailByWEP() {
        if (!EventBus.getDefault().isRegistered(self)) {
            EventBus.getDefault().register(self);
        }
        CG_APP js = new CG_APP(self, "");
        wv_detail.addJavascriptInterface(js, "CG_APP");
        wv_detail.addJavascriptInterface(js, "YiYi_APP");
        wv_detail.setWebViewClient(new MyWebViewClient(mContext, 1, null));
        //同步cookie
        WebViewUtil.synCookies(mContext, HttpUrl.STOCK_DETAIL, false);
        WebViewUtil.webSettings(mContext, wv_detail, HttpUrl.STOCK_DETAIL);
        // A CertNo of "None" or "null" becomes null. Gson leaves null fields out by default, so
        // the page receives no certificate number.
        if (diamondData.CertNo != null)
            if (diamondData.CertNo.equals("None") || diamondData.CertNo.equals("null")) {
                diamondData.CertNo = null;
            }
        String json1 = mGson.toJson(diamondData);
        try {
            String jsonTemp = "params=" + URLEncoder.encode(json1, "UTF-8");
            LogUtils.e(TAG, "裸钻详情信息：" + json1);
            wv_detail.postUrl(HttpUrl.STOCK_DETAIL, EncodingUtils.getBytes(jsonTemp, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The EventBus library calls this on the main thread. The filter key picks the action, and the
     * JSON is parsed into mJavascriptInterfaceBean first. A null key or body shows a
     * missing-parameter message, and the debug flag echoes the raw JSON as a message.
     */
    public void onEventMainThread(JsonEvent event) {
        String key = event.getmFilter();
        String json = event.getJson();
        if (key == null || json == null) {
            showMsg("缺少参数");
            return;
        }
        mJavascriptInterfaceBean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        if (mJavascriptInterfaceBean.debug) {
            showMsg(json);
        }
        if (key.equals("confirm")) {//弹出个提示框
            // Reuses one dialog per screen, kept on PermissionUtil; each call resets its message and buttons.
            if (mConfirmDialog == null || PermissionUtil.mAlertDialog != mConfirmDialog) {
                PermissionUtil.mAlertDialog = new AlertDialog(mContext);
                PermissionUtil.mAlertDialog.builder();
                mConfirmDialog = PermissionUtil.mAlertDialog;
            }
            // The page's callback name is captured now so each button can call it later with 1 or
            // 0. For example, a callback onOk becomes "javascript:onOk(1)" on confirm. The call is
            // posted to the WebView, and no call is made when the name is null.
            final String confirmCallback = mJavascriptInterfaceBean.callback;
            PermissionUtil.mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ").setPositiveButton(
                    getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (confirmCallback != null) {
                                wv_detail.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        wv_detail.loadUrl("javascript:" + confirmCallback + "(1)");
                                    }
                                });
                            }
                        }
                    }
            ).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmCallback != null) {
                        wv_detail.post(new Runnable() {
                            @Override
                            public void run() {
                                wv_detail.loadUrl("javascript:" + confirmCallback + "(0)");
                            }
                        });
                    }
                }
            }).show();
        } else if (key.equals("showAlertDialog")) {//弹出个提示框
            AlertDialog alertDialog = new AlertDialog(self);
            alertDialog.builder();
            alertDialog.setTitle(getString(R.string.prompt));
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
                alertDialog.setMsg(mJavascriptInterfaceBean.msg);
            }
            // The confirm payload with AlertVal "1" is built ahead of time. The cancel handler
            // builds its own with "0". Each button is added only when the page supplied its label.
            JsBean jsBean = new JsBean();
            jsBean.AlertVal = "1";
            jsBean.functionName = mJavascriptInterfaceBean.functionName;
            String sendjson = new Gson().toJson(jsBean);
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                alertDialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        wv_detail.loadUrl("javascript:getAlertVal('" + sendjson + "')");
                    }
                });
            }
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
                alertDialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsBean jsBean = new JsBean();
                        jsBean.AlertVal = "0";
                        jsBean.functionName = mJavascriptInterfaceBean.functionName;
                        String sendjson = new Gson().toJson(jsBean);
                        wv_detail.loadUrl("javascript:getAlertVal('" + sendjson + "')");
                    }
                });
            }
            alertDialog.show();
        } else if (key.equals("onPageFinished")) {
            LogUtils.e(TAG, "加载网页完成");
        } else if (key.equals("Upgrade permissions")) {
            uploadFile(false);
        } else if (key.equals("certCheck")) {
            certCheck();//查看证书
        } else if (key.equals("contact_customer_service")) {
            contactCustomerService();//联系客服
        } else if (key.equals("contact_seller")) {
            //是否可以聊天
            booleanSendMsg();
        } else if (key.equals("product_detail_dealer")) {//详情打开后的查找经销商
            contactDealer();
        } else if (key.equals("buyNow")) {//一键下单
            OneClickPurchase();
        } else if (key.equals("payment")) {//支付2000元
            CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);
        } else if (key.equals("showUser")) {//查看供应商
            viewSupplier();
        } else if (key.equals("showVideo")) {
            showMedia(false);
        } else if (key.equals("showImages")) {
            showMedia(true);
        }
    }

    /**
     * Fetches the media list for the record's MediaID. The field "images" or "videos" picks the
     * reply handler through GET_IMAGES or GET_VEDIO. The parameters are sent both in the query and
     * in the map.
     */
    private void showMedia(boolean isImgs) {
        Map map = new HashMap();
        String mediaId = diamondData.MediaID;

        if (isImgs) {//图片
            map.clear();
            map.put("token", token);
            map.put("oid", mediaId);
            map.put("field", "images");
            VolleyUtils.volleyRequest(self, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + mediaId + "&token=" + token + "&field=images", map, map, com.android.volley.Request.Method.GET, GET_IMAGES, self);
        } else {//视频
            map.clear();
            map.put("token", token);
            map.put("oid", mediaId);
            map.put("field", "videos");
            VolleyUtils.volleyRequest(self, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + mediaId + "&token=" + token + "&field=videos", map, map, com.android.volley.Request.Method.GET, GET_VEDIO, self);
        }
    }

    /**
     * A number that is the literal "null" goes to the permission prompt. Otherwise a new
     * non-cancelable loading dialog is made. For a type T and number 123, the first group requests
     * prefix + T/123 with PDF prefix + T/123.pdf. The second group also appends ?weight= and needs
     * a non-zero weight. If the guards fail, nothing is shown. Unlisted types get an
     * unsupported-type message.
     */
    private void certCheck() {
        if ("null".equals(certNumber)) {
            uploadFile(false);
            return;
        }
        dialog = new AlertLoadingDialog(self);
        dialog.builder().setMsg(getString(R.string.loading)).setCancelable(false);
        if (certType_.equals("GIA") || certType_.equals("IGI") || certType_.equals("HRD")) {
            if (!TextUtils.isEmpty(certType_) && (!TextUtils.isEmpty(certNumber))) {
                dialog.show();
                String url15 = headUrl + certType_ + "/" + certNumber;
                String pdfUrl_ = url15 + ".pdf";
                pdfUrl = pdfUrl_;
                getCert(url15, certNumber, certType_, pdfUrl_);
            }
        } else if (certType_.equals("AGS") || certType_.equals("EGL")) {
            if ((float) diamondData.Weight != 0f && !TextUtils.isEmpty(certNumber)) {//weight参数
                dialog.show();
                String url = headUrl + certType_ + "/" + certNumber + "?weight=" + diamondData.Weight;
                String pdfUrl_ = headUrl + certType_ + "/" + certNumber + ".pdf";
                pdfUrl = pdfUrl_;
                getCert(url, certNumber, certType_, pdfUrl_);
            }
        } else {
            showMsg(getString(R.string.noSupportedCertificateType));
        }
    }

    /**
     * When chat is allowed, this opens the supplier's profile, using the user id from the 1251
     * reply or the supplier name if that id is empty. Otherwise it asks for the supplier details
     * under 1451.
     */
    private void viewSupplier() {
        if (isCanTalkable) {//可以聊天的查看供应商是查看用户信息
            Intent intent = new Intent(mContext, FriendDetailActivity.class);
            intent.putExtra("friendDetail", true);
            if (!TextUtils.isEmpty(supplierId)) {
                intent.putExtra("userId", supplierId);
            } else {
                intent.putExtra("userId", diamondData.Supplier);
            }
            startActivity(intent);
        } else {
            getSuppliers(diamondData.Supplier, token, 1451);
        }
    }

    /**
     * Guests are stopped, and an empty user name returns silently. Without the stocks_order
     * preference the insufficient-permission prompt appears. Statuses 1, 3 and 6 open the buy
     * popup anchored to the milky view, and its text is used as the order remark. Statuses 2, 4
     * and 5 get their own messages, and other statuses get the generic one; all of these lead to
     * CONTACT_CSD.
     */
    private void OneClickPurchase() {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("guest")) {//游客身份不允许直接购买
                String youNotSingIn_order = getString(R.string.youNotSingIn);
                showMsg(youNotSingIn_order);
                return;
            }
        } else if (TextUtils.isEmpty(id)) {
            return;
        }
        boolean isHaveFullPermision = SharePrefsUtil.getInstance().getBoolean("stocks_order");
        int status = diamondData.Status;
        if (isHaveFullPermision) {
            if (status == 1 || status == 3 || status == 6) {//可以一键下单
                PopUtils.showBuyNowPop(self, milky, new PopUtils.SearchPopItemClickListener() {
                    @Override
                    public void searchPopItemClickListener(String string) {
                        buyTempNow(string);
                    }
                });
            } else {//不可以一键下单弹出不能立即下单提示
                String stocks_tipes_buy = mContext.getResources().getString(R.string.stocks_tipes_buy);
                if (status == 2) {
                    stocks_tipes_buy = "此货品已借出，请与客服人员联系货品是否可售";
                } else if (status == 4) {
                    stocks_tipes_buy = "此货品保留中，请与客服人员联系货品是否可售";
                } else if (status == 5) {
                    stocks_tipes_buy = "此货品展会中，请与客服人员联系货品是否可售";
                }
                AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt), stocks_tipes_buy, getString(R.string.cancel), getString(R.string.confirm), CONTACT_CSD, self);
            }

        } else {
            AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt),
                    mContext.getResources().getString(R.string.inadequate_permission), getString(R.string.cancel), getString(R.string.confirm), CONTACT_CSD, self);
        }
    }

    /**
     * Uses CONTACT_CSD, so confirming leads to customer service through onAlertDialogItemClick.
     */
    private void contactCustomerService() {
        AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt),
                mContext.getResources().getString(R.string.inadequate_permission), getString(R.string.cancel), getString(R.string.confirm), CONTACT_CSD, self);
    }

    /**
     * Downloads the certificate PDF for a non-empty number. A file under 100 bytes is treated as
     * no real PDF, and the website lookup runs instead. A larger file opens in the PDF viewer. A
     * failed download also falls back to the website lookup.
     */
    private void checkIfPDFExist(final String certNumber) {
        CertCheckUtil certCheckUtil = new CertCheckUtil();
        if (!TextUtils.isEmpty(certNumber)) {
            certCheckUtil.downLoadCertPDF(mContext, certNumber, new PDFDownloadListener() {
                @Override
                public void downloadSucceed(String path, long downloadSize, File file) {
                    LogUtils.e(TAG, "文件大小：" + downloadSize);
                    if (downloadSize < 100) {//文件过小，则从GIA官网获取证书
                        getCertDataFromGIAOfficialWebsite(certNumber, true);
                    } else {
                        dialogDismiss();
                        Intent intent = new Intent(self, GIACertPDFDetailActivity.class);
                        intent.putExtra("certNumber", certNumber);
                        intent.putExtra("isOnlyPDF", true);
                        startActivity(intent);
                    }
                }

                @Override
                public void downloadFailed(int statusCode, String error_msg) {
                    getCertDataFromGIAOfficialWebsite(certNumber, true);
                }
            });
        }
    }

    private void getCertDataFromGIAOfficialWebsite(final String certNumber, final boolean isNecessary) {
        // The request is tagged with this activity, and isNecessary gates all screen work in the
        // callbacks. A good reply opens the local certificate viewer; a negative one opens the web
        // detail page. Errors show the exception message.
        OkHttpUtils.get(HttpUrl.CERT_GIA + certNumber)
                .tag(self)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isNecessary) {
                            dialogDismiss();
                            SimpleResultBean resultBean = mGson.fromJson(s, SimpleResultBean.class);
                            if (resultBean.result) {
                                showGIACertDetail(certNumber, s);
                            } else {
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
                            dialogDismiss();
                            showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens the certificate viewer with the JSON reply, marked as a local certificate.
     */
    private void showGIACertDetail(String certNo, String result) {
        Intent intent = new Intent(self, GIACertPDFDetailActivity.class);
        intent.putExtra("isLocalCert", true);
        intent.putExtra("certJson", result);
        intent.putExtra("certNumber", certNo);
        startActivity(intent);
    }

    private void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Treats a value as whole when it exceeds its floor by less than 1e-10. For example, 3.0 and
     * 3.00000000001 count as whole, 3.5 does not, and neither does 2.9999999, whose floor is 2.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;  //精度范围
        return obj - Math.floor(obj) < eps;
    }

    /**
     * Changes the given map and returns it. Keys are collected first and changed after the loop,
     * because removing entries while iterating keySet would throw ConcurrentModificationException.
     * For example, {SN=null, CertNo="null"} becomes {CertNo=""}.
     */
    public Map<String, Object> removeNullItem(Map<String, Object> map) {
        List list = new ArrayList();
        List list2 = new ArrayList();
        for (String key : map.keySet()) {
            if (map.get(key) == null) {
                list.add(key);
            }
            if (map.get(key) != null) {
                if (map.get(key).equals("null")) {
                    list2.add(key);
                }
            }
        }
        for (Object key2 : list) {
            map.remove(key2);
        }
        for (Object key2 : list2) {
            map.put(key2.toString(), "");
        }
        return map;
    }

    /**
     * Checks the six price and certificate fields. Each one whose trimmed text equals the
     * placeholder gets a tap that leads to the permission prompt through uploadFile; fields with
     * real values get no listener here.
     */
    private void setTextViewOnClickListener() {
        TextView[] views = new TextView[6];
        views[0] = rmbPercarat;
        views[1] = marketPrice;
        views[2] = rmbKa;
        views[3] = preferential_price;
        views[4] = certNo;
        views[5] = originSN;
        for (int i = 0; i < views.length; i++) {
            String s = views[i].getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                if (s.equals(getString(R.string.detail_default_value))) {
                    views[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadFile(false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Guests get the not-signed-in message. Everyone else gets the insufficient-permission dialog,
     * and confirming it contacts customer service.
     */
    private void uploadFile(boolean isFromSet) {
        String id = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(id) && id.equals("guest")) {
            String youNotSingIn_order = getString(R.string.youNotSingIn);
            showMsg(youNotSingIn_order);
            return;
        }
        contactCustomerService();
    }

    /**
     * Searches for the stock by ID with a "searching" loading dialog. The reply under 4145 decides
     * whether the screen fills in or shows the tips text.
     */
    private void getDiamondDetail(String id) {
        dialog = new AlertLoadingDialog(self).builder();
        dialog.setMsg(getString(R.string.searching));
        dialog.show();
        String token = SharePrefsUtil.getInstance().getString("TOKEN", "");
        Map<String, Object> param_map = new HashMap<>();
        param_map.put("token", token);
        param_map.put("ID", id);
        VolleyUtils.volleyRequest(self, HttpUrl.STOCKS_SEARCH, param_map, param_map, com.android.volley.Request.Method.POST, 4145, self);
    }

    private void initData() {
        // The token is read again below with a one-space default, and that later value is the one
        // the screen keeps.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        mode = pwsp.getInt("MODE", 0);
        token = pwsp.getString("TOKEN", "");
        helper = new SetHelper(self);
        set = helper.GetSetting();
        mCurrentRate = set.Exchange;

        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = pwsp.getString("TOKEN", " ");
        // A stored rate that is not a number leaves rate_onLine at 0.
        String str_rate_onLine = pwsp.getString("FOREXRATE", "0.0");
        try {
            rate_onLine = Float.valueOf(str_rate_onLine);
        } catch (Exception e) {
        }
        // For example, a settings rate of 0 with FOREXRATE "7.15" gives 7.15. If both are 0,
        // converted prices come out as 0.
        if (mCurrentRate == 0) {//设置中汇率为0时用线上汇率
            mCurrentRate = rate_onLine;
        }
        // Chat-opened screens take the first row of the 4145 reply, so mSearchBean must be set
        // before this runs. Other screens read the serialized record from the intent.
        if (mIsFromMainChat){
            diamondData = mSearchBean.rows.get(0);
        }else {
            diamondData = (SearchBean.DiamondBean) this.getIntent().getSerializableExtra("DiamondData");
        }


        searchType = this.getIntent().getStringExtra("SearchType");

        // The supplier lookup starts before the views are filled. Its 1251 reply later sets the
        // chat state and the talk-button handlers.
        if (diamondData.Supplier != null) {
            getSuppliers(diamondData.Supplier, token, 1251);
        }

        // Keys are the text form of the numeric shape codes, matching the "" + Shape lookups in
        // initEvent and the share caption.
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

        // Keys are the text form of Status. initEvent shows the label, while the purchase code
        // checks the raw number.
        statusMap.put("0", getString(R.string.NotAvailable));
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));
        statusMap.put("6", getString(R.string.Customs));

        // Chat-opened screens already set their title in initViews from is_fancy. Here the title
        // follows SearchType, and an unknown value keeps the layout's title.
        if (!mIsFromMainChat){
            if ("white".equals(searchType)) {
                header_txt_title.setText(getString(R.string.whiteDiamondDetails));
            } else if ("color".equals(searchType)) {
                header_txt_title.setText(getString(R.string.fancyColorDiamondDetails));
            } else if ("pyWhite".equals(searchType)) {
                header_txt_title.setText(getString(R.string.pyWhiteDiamondDetails));
            } else if ("pyColor".equals(searchType)) {
                header_txt_title.setText(getString(R.string.pyFancyColorDiamondDetails));
            }
        }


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
        hueMap.put("BR", getString(R.string.BR));
        hueMap.put("OW", getString(R.string.OW));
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

        // This table gets a new instance on every call, while the other static tables are reused,
        // with each put overwriting the entry for its key.
        hAMap = new HashMap();
        hAMap.put("ID", getString(R.string.ID));
        hAMap.put("EX", getString(R.string.EX));
        hAMap.put("VG", getString(R.string.VG));
        hAMap.put("GD", getString(R.string.GD));
        hAMap.put("FR", getString(R.string.FR));
        hAMap.put("PR", getString(R.string.PR));
        hAMap.put("Y", getString(R.string.Y));
        hAMap.put("N", getString(R.string.N));
        hAMap.put("NA", getString(R.string.NA));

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
