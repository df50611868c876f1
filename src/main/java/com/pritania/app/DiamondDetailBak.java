/*
 * Shows one diamond's details in a web view and carries out the actions the page asks for.
 * initViews calls routineOperate, which loads settings, the exchange rate and the diamond from the
 * launching intent, then starts a supplier lookup and a certificate-image check. After that it
 * posts the diamond as JSON to the stock-detail page. JsonEvent messages posted on EventBus reach
 * onEventMainThread, which dispatches them by filter to certificate, media, supplier, purchase and
 * dialog handlers. Network calls go through VolleyUtils with an integer request id; onResponse and
 * onFailure switch on that id and update shared fields such as isCanTalkable and
 * mIs_have_cert_img.
 */
package com.pritania.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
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
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.GetPriceUtils;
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
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * The activity passes itself as the listener for Volley callbacks, for the share and search popups
 * and for alert dialogs, so the callback methods below are entry points reached from those
 * helpers.
 */
public class DiamondDetailBak extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener,
        PopUtils.SharePopItemClickListener, com.pritania.app.myorder.utils.VolleyUtils.OnDownDataCompletedListener,
        PopUtils.SearchPopItemClickListener, AlertDialogUtil.AlertDialogItemClickListener {

    /**
     * Request codes. The Volley ids are matched against the id in onResponse and onFailure, so
     * each id used there must be distinct; CONTACT_CSD is instead the request code given to alert
     * dialogs.
     */
    private static final int CERT_IS_HAVE_PDF = 2;
    private static final int CONTACT_CSD = 2222;
    private static final int GET_IMAGES = 11;
    private static final int GET_VEDIO = 22;
    private static final int CONFIRM_ORDER = 130;
    private static final int GIA_IGI_RESULT = 145;
    private static final int TALKABLE_INFO = 1251;
    private static final int END_PRICE_INFO = 1451;
    private static final int CERT_RESULT = 1551;
    private static final int TO_BUY = 4145;



    /**
     * Evaluated once, when the class is initialised, so it keeps the language from Constants at
     * that moment; certCheck appends the certificate type and number to build the lookup address.
     */
    private static String headUrl = Constants.getLanguage()+ "certs/";

    /**
     * Label tables keyed by the code strings in the diamond data. They are static, so every
     * instance shares them; initData refills them on each call, and put simply overwrites existing
     * keys. showShareEditPopupWindow reads shapeMap to turn the numeric shape into text.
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
     * Fixed response text with result false and an extra.options list; searchPopItemClickListener
     * parses it into NewGoodsBean when the popup reports the pay type.
     */
    public static String json = "{\"result\":false,\"msg\":\"\u53ef\u7528\u641c\u7d22\u6b21\u6570\u4e0d\u8db3\",\"extra\":{\"title\":\"\u6743\u9650\u4e0d\u8db3\",\"options\":[{\"data\":{\"fee\":200000,\"trade_type\":8},\"type\":2,\"text\":\"1\uff0c\u4f1a\u5458\u8d44\u683c2000/\u5e74\uff0c\u53ef\u4ee5\u770b\u4f9b\u5e94\u5546\u5e76\u8054\u7cfb\u4f9b\u5e94\u5546\uff0c\u53ef\u4ee5\u76f4\u63a5\u666e\u8d27\u4e0b\u5355\uff08\u65e0\u9700\u5b9a\u91d1\uff09\uff0c\u6240\u5728\u5730\u4e2d\u56fd\u9a8c\u65360.3%\u670d\u52a1\u8d39\uff0c\u6240\u5728\u5730\u5883\u5916\u4ee3\u7406(\u9999\u6e2f\u53d6\u8d270.5%\uff0c\u56fd\u5185\u53d6\u8d27\u52a02%\u670d\u52a1\u8d39\uff0c\u62a5\u51734.3%)\"},{\"data\":{\"fee\":50000,\"trade_type\":7},\"type\":2,\"text\":\"2,500/\u5e74\u53ef\u4ee5\u770b\u4ef7\u683c\uff0c\u4e0d\u53ef\u8054\u7cfb\u4f9b\u5e94\u5546\uff0c\u666e\u8d27\u4e0b\u5355\u9700\u53eb\u5b9a\u91d120%\uff0c\u6240\u5728\u5730\u4e2d\u56fd\u62bd\u53d60.5%\u670d\u52a1\u8d39\uff0c\u6240\u5728\u5730\u5883\u5916\uff08\u9999\u6e2f\u53d6\u8d271%\uff0c\u56fd\u5185\u53d6\u8d27\u52a02%\u670d\u52a1\u8d39\uff0c\u62a5\u51734.3%)\"},{\"data\":{\"fee\":50000,\"trade_type\":7},\"type\":1,\"text\":\"3\uff0c\u672a\u4ea4\u8d39\u7528\u6237\uff0c\u53ef\u4ee5\u770b\u4ef7\u683c\uff0c\u4e0d\u80fd\u770b\u4f9b\u5e94\u5546\uff0c\u4e0d\u80fd\u770b\u8bc1\u4e66\u53f7\uff0c\u666e\u8d27\u9884\u4ed830\u5b9a\u91d1\uff0c\u6240\u5728\u5730\u4e2d\u56fd\uff0c\u62bd\u53d61%\u670d\u52a1\u8d39\uff0c\u6240\u5728\u5730\u5883\u5916\uff08\u9999\u6e2f\u53d6\u8d271%\uff0c\u56fd\u5185\u53d6\u8d27\u52a02%\u670d\u52a1\u8d39\uff0c\u62a5\u51734.3%)\"}]},\"code\":40311}";
    private String TAG = DiamondDetailBak.class.getSimpleName();
    private String token;
    /**
     * Loading dialog shown while a request runs. certCheck replaces it with a non-cancelable
     * instance, and onResponse and onFailure dismiss whichever instance is current.
     */
    private AlertLoadingDialog dialog;
    /**
     * Diamond passed in by the launching intent. Methods below dereference it directly, so the
     * screen needs the DiamondData extra; showDetailByWEP also rewrites its CertNo in place.
     */
    private SearchBean.DiamondBean diamondData;
    private String searchType;
    /**
     * USD-to-RMB multiplier: the Exchange value from settings, or the FOREXRATE preference when
     * that is zero. The share data multiplies USD prices by it.
     */
    private float mCurrentRate;
    /**
     * Set only by the TALKABLE_INFO reply. It is false until that reply arrives, and stays false
     * if the reply fails; while it is false, viewSupplier requests supplier info instead and
     * booleanSendMsg shows the unable-to-talk message.
     */
    private boolean isCanTalkable;
    /**
     * Filled together with isCanTalkable when chat is available; viewSupplier falls back to
     * diamondData.Supplier when supplierId is empty.
     */
    private String supplierId;
    private String supplierNick;
    /**
     * Copies of CertNo and CertType taken in initEvent before showDetailByWEP nulls a "None" or
     * "null" CertNo. Because of that order, certNumber can still hold the literal text "null" that
     * certCheck tests for.
     */
    private String certNumber;
    private String certType_;
    /**
     * Set by certCheck and forwarded to CertDetailActivity when the certificate lookup succeeds.
     */
    private String pdfUrl;
    private SharedPreferences pwsp;
    private int mode;
    /**
     * The pattern "0" formats with no decimals and rounds half-even: 34000.4 becomes "34000" and
     * 8641.5 becomes "8642". The RMB prices are parsed back from that text.
     */
    private DecimalFormat df = new DecimalFormat("0");
    /**
     * Rate read from the FOREXRATE preference; it stays 0.0 when the stored text does not parse.
     */
    private float rate_onLine = 0.0F;
    private DiamondDetailBak self;
    /**
     * Created anew on each share; onDestroy uses the last one to delete the files saved under
     * mShare_img_path.
     */
    private CustomShareUtil mImageDownLoadUtil;
    /**
     * Whether a certificate image can be shared. It is false until the CERT_IS_HAVE_PDF reply
     * reports an available PDF, and it is always false for certificate types other than GIA or
     * IGI.
     */
    private boolean mIs_have_cert_img;
    private String mShare_img_path;
    /**
     * Parsed payload of the most recent JsonEvent; each event overwrites it.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    private SearchBean mSearchBean;
    /**
     * Share data built on the first share and reused afterwards, so later shares show the prices
     * and rate as they were at that first build.
     */
    private JavascriptInterfaceBean mDerailBean;
    /**
     * The dialog this activity placed in PermissionUtil.mAlertDialog. It is compared against that
     * static to tell whether the static still holds this screen's instance.
     */
    private AlertDialog mConfirmDialog;

    private Gson mGson = new Gson();

    /**
     * Assigned by DiamondDetailBak$$ViewInjector.inject and left package-private so that class can
     * set them; they are usable only after injection.
     */
    LinearLayout header_ll_back;
    LinearLayout header_ll_img;
    TextView header_txt_title;
    ImageView header_iv_img;
    MyWebView wv_detail;

    /**
     * Holds only the read permission. sharePopItemClickListener checks this list, while onClick
     * checks read and write together.
     */
    private String[] mPermissions;
    Setting set;
    SetHelper helper;

    /**
     * Registers the activity with the application, builds the loading dialog and wires the back
     * button, then runs routineOperate. The header views must already be injected, since their
     * listeners are set here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        self = this;
        mPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        dialog = new AlertLoadingDialog(this)
                .builder()
                .setMsg(getResources().getString(R.string.waiting));
        header_ll_back.setOnClickListener(this);
        wv_detail.setVisibility(View.VISIBLE);
        routineOperate();
    }

    @Override
    protected int contentView() {
        return R.layout.diamond_detail_activity;
    }

    /**
     * initData must run first, because it loads diamondData from the intent and initEvent and
     * checkIsHasPDF read it. showDetailByWEP must follow initEvent so that certNumber is copied
     * before CertNo is cleaned. The TO_BUY reply runs the whole sequence again, once more from the
     * intent's diamond.
     */
    private void routineOperate() {
        initData();
        initEvent();
        checkIsHasPDF();
        showDetailByWEP();
    }

    /**
     * Sets the header share icon and its click handler, and takes the certificate fields that
     * certCheck and onResponse use later.
     */
    private void initEvent() {
        header_iv_img.setBackgroundResource(R.drawable.share_white);
        header_ll_img.setOnClickListener(this);
        certType_ = diamondData.CertType;
        certNumber = diamondData.CertNo;
    }

    /**
     * Back finishes the screen. The share icon first needs read and write storage permission. With
     * it, a diamond whose CertNo is empty, "null" or "None" goes to uploadFile, and any other
     * diamond goes to the share popup.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.header_ll_img:
                if (!PermissionUtil.checkPermissionAllGranted(
                        this,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        })) {
                    PermissionUtil.showDialogForStoragePermission(self);
                    return;
                }

                // Once showDetailByWEP has run, a "None" or "null" CertNo is already null here,
                // and TextUtils.isEmpty treats null as empty too.
                if (diamondData != null) {
                    if (TextUtils.isEmpty(diamondData.CertNo)
                            || diamondData.CertNo.equals("null")
                            || diamondData.CertNo.equals("None")) {
                        uploadFile(false);
                    } else {
                        showShareEditPopupWindow();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only GIA or IGI, written all in capitals or all in lowercase, trigger a GET to the
     * certificate-check address, and the reply sets mIs_have_cert_img in onResponse. Other types,
     * such as "Gia", get no request and no image. CertType must be non-null.
     */
    private void checkIsHasPDF() {
        if (
                diamondData.CertType.equals("GIA")
                        || diamondData.CertType.equals("gia")
                        || diamondData.CertType.equals("IGI")
                        || diamondData.CertType.equals("igi")
                ) {
            String url = HttpUrl.CERT_CHECK + diamondData.CertType + "/" + diamondData.CertNo;
            VolleyUtils.volleyRequest(self, url, Request.Method.GET, CERT_IS_HAVE_PDF, self);
        } else {
            mIs_have_cert_img = false;
        }
    }


    /**
     * Builds the share data once, caches it in mDerailBean and hands it to PopUtils. PopUtils
     * shows the share popup anchored on the web view, and this activity receives the chosen item.
     */
    private void showShareEditPopupWindow() {
        PopUtils popUtils = new PopUtils();

        if (mDerailBean == null) {
            double originUSDPerGrain = 0;
            // Only non-fancy stones (IsFancy 0) look up a reference price in price.txt by shape,
            // color, clarity and weight; fancy stones keep 0.
            if (diamondData.IsFancy == 0) {
                originUSDPerGrain = GetPriceUtils.loadPriceDataFromXml(
                        FileUtil.appFilePath + "price.txt",
                        diamondData.Shape + "",
                        diamondData.Color,
                        diamondData.Clarity,
                        diamondData.Weight + ""
                );
            }
            mDerailBean = new JavascriptInterfaceBean();
            mDerailBean.other_info = new JavascriptInterfaceBean.OtherInfoEntity();
            // Skipped when the rate is zero, which leaves the RMB reference price at its default.
            if (mCurrentRate != 0) {
                mDerailBean.other_info.international_quotation_rmb = (mCurrentRate * originUSDPerGrain);
            }
            mDerailBean.other_info.international_quotation_dollar = originUSDPerGrain;
            mDerailBean.other_info.certNo = diamondData.CertNo;
            mDerailBean.other_info.discount = (float) diamondData.OriginDiscountReturn;
            mDerailBean.other_info.weight = diamondData.Weight;
            mDerailBean.other_info.isFancy = diamondData.IsFancy;
            // USD per carat times the rate, rounded through df: 5000 at a rate of 6.8 gives
            // 34000.0. With a zero rate, both RMB prices are 0.
            double unit_price_rmb = Double.valueOf(df.format(diamondData.OriginUSDPerCarat * mCurrentRate));
            mDerailBean.other_info.unit_price_rmb = unit_price_rmb;
            mDerailBean.other_info.unit_price_dollar = diamondData.OriginUSDPerCarat;
            double total_price_rmb = Double.valueOf(df.format(diamondData.OriginUSDPerGrain * mCurrentRate));
            mDerailBean.other_info.total_price_rmb = total_price_rmb;
            mDerailBean.other_info.total_price_dollar = diamondData.OriginUSDPerGrain;
            mDerailBean.other_info.certNo = diamondData.CertNo;
            // Starts with the shape text from shapeMap, followed by the grading fields separated
            // by spaces. A shape code missing from the map appears as "null" through string
            // concatenation.
            mDerailBean.text =
                    shapeMap.get(diamondData.Shape + "") + "  "
                            + diamondData.Weight + "  "
                            + diamondData.Color + "  "
                            + diamondData.Clarity + "  "
                            + diamondData.Cut + " "
                            + diamondData.Polish + "  "
                            + diamondData.Symmetry + "  "
                            + diamondData.Fluorescence + "    "
                            + diamondData.Measurement + "    "
                            + diamondData.CertType;
        }
        popUtils.setSharePopItemClickListener(self);
        popUtils.showShareEditPopupWindow(self, wv_detail, mDerailBean, "stocks");
    }

    /**
     * Releases the popup helper, deletes the downloaded share images and unregisters from
     * EventBus. The static dialog in PermissionUtil is cleared only while it is still this
     * screen's own, so a dialog installed by another screen is left in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        PopUtils.release();
        if (mImageDownLoadUtil != null) {
            mImageDownLoadUtil.deleteAllFile(mShare_img_path);
        }

        EventBus.getDefault().unregister(this);
        if (mConfirmDialog != null && PermissionUtil.mAlertDialog == mConfirmDialog) {
            PermissionUtil.mAlertDialog = null;
        }
        mConfirmDialog = null;
    }

    /**
     * str is the share target chosen in the popup and is passed straight to downloadImages. With
     * read permission, one image is queued and saved under the app's shareimgages folder: the
     * certificate JPEG when mIs_have_cert_img is true, otherwise the default share image. Any
     * exception is only printed.
     */
    @Override
    public void sharePopItemClickListener(String str) {
        LogUtils.e(TAG, "分享显示加载框" + mIs_have_cert_img);
        if (PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
            mImageDownLoadUtil = new CustomShareUtil();
            try {
                mShare_img_path = FileUtil.appFilePath + "/shareimgages";
                List<String> imgs = new ArrayList<>();
                String img = "";
                if (mIs_have_cert_img) {
                    img = HttpUrl.CERT_CHECK + diamondData.CertType + "/" + diamondData.CertNo + ".jpg";
                } else {
                    img = HttpUrl.SHARE_DEFAULT_JPG;
                }
                imgs.add(img);
                mImageDownLoadUtil.downloadImages(self , imgs, new ArrayList<>(), mShare_img_path, str, mIs_have_cert_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionUtil.showDialogForStoragePermission(self);
        }
    }

    /**
     * Only CONTACT_CSD is handled: on a yes answer it asks ContactUtil for customer service using
     * the stored TOKEN. Other request codes are ignored.
     */
    @Override
    public void onAlertDialogItemClick(boolean isYes, int requestCode) {
        switch (requestCode) {
            case CONTACT_CSD:
                if (isYes) {
                    //联系客服
                    new ContactUtil(self).getCSD(self, SharePrefsUtil.getInstance().getString("TOKEN"));
                }
                break;
        }
    }


    /**
     * GIA and IGI open an outside certificate-lookup page in WebActivity and close the loading
     * dialog at once, with no request. Any other type issues a GET to url under CERT_RESULT, and
     * the dialog stays up until onResponse or onFailure.
     */
    private void getCert(String url, String certNumber, String certType_, String pdfUrl) {
        if (certType_.equals("GIA")) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", "https://cert-lookup.example/cn/cert/GIA/" + certNumber);
            mContext.startActivity(intent);
            dialog.dismiss();
        } else if (certType_.equals("IGI")) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", "https://cert-lookup.example/cn/cert/IGI/" + certNumber);
            mContext.startActivity(intent);
            dialog.dismiss();
        } else {
            VolleyUtils.volleyRequest(self, url, Request.Method.GET, CERT_RESULT, self);
        }
    }

    @Override
    public void onResponse(String url, int id, String response) {
        // Every reply except CERT_RESULT closes the loading dialog first; CERT_RESULT closes it
        // only after its result has been handled.
        if (id != CERT_RESULT) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        switch (id) {
            //检查是否有证书  有返回证书信息，无返回错误信息
            case CERT_RESULT:
                // A successful lookup opens CertDetailActivity with the raw JSON and the
                // certificate fields. Otherwise it shows the message, or a fixed fallback text
                // when msg is null. For GIA, IGI, EGL or HRD it then also opens that type's
                // HttpUrl page, while other types stop at the message.
                CertResultBean bean = mGson.fromJson(response, CertResultBean.class);
                if (bean.result) {
                    Intent planningStockIntent = new Intent(getApplicationContext(), CertDetailActivity.class);
                    planningStockIntent.putExtra("certJson", response);
                    planningStockIntent.putExtra("certNumber", certNumber);
                    planningStockIntent.putExtra("certType", certType_);
                    planningStockIntent.putExtra("pdfUrl", pdfUrl);
                    startActivity(planningStockIntent);
                } else {
                    //出错 显示官网
                    String msg = bean.msg != null ? bean.msg : "无相关证书";
                    showMsg(msg);

                    Intent Certintentindevelop = new Intent(self, WebActivity.class);
                    if (certType_.equals("GIA")) {
                        Certintentindevelop.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                        startActivity(Certintentindevelop);
                    } else if (certType_.equals("IGI")) {
                        Certintentindevelop.putExtra("web_url", HttpUrl.IGI_DETAIL + certNumber);
                        startActivity(Certintentindevelop);
                    } else if (certType_.equals("EGL")) {
                        Certintentindevelop.putExtra("web_url", HttpUrl.EGL_DETAIL);
                        startActivity(Certintentindevelop);
                    } else if (certType_.equals("HRD")) {
                        Certintentindevelop.putExtra("web_url", HttpUrl.HRD_DETAIL);
                        startActivity(Certintentindevelop);
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case CERT_IS_HAVE_PDF:
                // The PDF flag counts only when result is true; a failed check leaves sharing on
                // the default image.
                CertResultBean bean1 = mGson.fromJson(response, CertResultBean.class);
                if (bean1.result) {
                    mIs_have_cert_img = bean1.is_pdf_available;
                } else {
                    mIs_have_cert_img = false;
                }
                LogUtils.e(TAG, "分享" + mIs_have_cert_img);
                break;
            case TALKABLE_INFO:
                // Supplier id and nickname are stored only when chat is available; otherwise they
                // keep their previous values.
                SuppliersBean bean2 = mGson.fromJson(response, SuppliersBean.class);
                if (bean2.result) {
                    isCanTalkable = bean2.is_chat_available;
                    if (isCanTalkable) {
                        supplierId = bean2.getUser();
                        supplierNick = bean2.getNick();
                    }
                }
                break;
            case END_PRICE_INFO:
                // On success, the parsed supplier data and the diamond's supplier name go to
                // SupplierDetailsActivity; on failure, only the server message is shown.
                SuppliersBean bean3 = mGson.fromJson(response, SuppliersBean.class);
                if (bean3.result) {
                    Intent supplierIntent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                    supplierIntent.putExtra("SuppliersBean", bean3);
                    supplierIntent.putExtra("SuppliersName", diamondData.Supplier);
                    startActivity(supplierIntent);
                } else {
                    showMsg(bean3.msg);
                }
                break;

            case CONFIRM_ORDER:
                // result is compared as the text "true". Prices are summed as strings with
                // mathUtils.getAddValue, starting from "0.0", and the total goes to
                // ComfirmOrderActivity together with the order data and enterFlag 1.
                Data data = mGson.fromJson(response, Data.class);
                if ("true".equals(data.result)) {
                    String temp = "0.0";
                    for (Supplier supplier : data.data) {
                        String price = "" + temp;
                        temp = mathUtils.getAddValue(price, supplier.Price);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderdata", data);
                    bundle.putString("orderprice", "" + temp);
                    bundle.putInt("enterFlag", 1);
                    ActivityUtils.startActivity(bundle, ComfirmOrderActivity.class);
                } else {
                    showMsg(data.msg);
                }
                break;
            case 9898:
                // message starts as a fixed default and is replaced by orderBean.msg. If anything
                // in the try throws before that assignment, the default stays, and the dialog
                // shows whichever text is set.
                StocksOrderBean orderBean = mGson.fromJson(response, StocksOrderBean.class);
                String message = "程序错误";
                try {
                    if (orderBean.result) {
                        StocksOrderBean.MsginfoEntity msginfOb = mGson.fromJson(orderBean.data.msginfo.toString(), StocksOrderBean.MsginfoEntity.class);
                        message = orderBean.msg;
                    } else {
                        message = orderBean.msg;
                    }
                } catch (Exception e) {

                }

                AlertDialog alertDialog = new AlertDialog(self).builder()
                        .setTitle(getString(R.string.prompt))
                        .setMsg(message)
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                alertDialog.show();
                break;
            case TO_BUY:
                // Nothing happens when the parsed result is null or has no rows. Otherwise
                // routineOperate reruns, which reloads from the intent's diamond rather than from
                // mSearchBean.
                mSearchBean = StocksSearchResultUtil.jsonToObjuct(response);
                if (mSearchBean == null || mSearchBean.rows.size() <= 0) {
                    return;
                }
                routineOperate();


                break;
            case GIA_IGI_RESULT:
                // The server message is shown whatever the result, and then the loading dialog
                // closes.
                CertResultBean bean4 = mGson.fromJson(response, CertResultBean.class);
                if (bean4.result) {
                    showMsg(bean4.msg);
                } else {
                    showMsg(bean4.msg);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case GET_IMAGES:
                DiamondMediaDetailBean diamondMediaDetailBean = mGson.fromJson(response, DiamondMediaDetailBean.class);
                // Relative image paths are prefixed with Constants.APP_DOMAIN_NAME, so two images
                // give a two-element array of full addresses, opened in ShowImagesDetailActivity
                // at index 0. An empty list shows a message and returns; a false result does
                // nothing.
                if (diamondMediaDetailBean.result) {
                    int length = diamondMediaDetailBean.row.images.size();
                    if (length == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    String[] array = new String[length];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = Constants.APP_DOMAIN_NAME
                                + diamondMediaDetailBean.row.images.get(i).url;
                    }

                    Intent imagesIntent = new Intent(mContext, ShowImagesDetailActivity.class);
                    imagesIntent.putExtra("ID", 0);
                    imagesIntent.putExtra("urls", array);
                    startActivity(imagesIntent);
                }
                break;
            case GET_VEDIO:
                DiamondMediaDetailBean diamondMediaDetailBean2 = mGson.fromJson(response, DiamondMediaDetailBean.class);
                // Only the first video is played; an empty list shows a message instead.
                if (diamondMediaDetailBean2.result) {
                    if (diamondMediaDetailBean2.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        break;
                    }
                    Intent videoIntent = new Intent(mContext, VideoPlayActivity.class);
                    videoIntent.putExtra("url", Constants.APP_DOMAIN_NAME
                            + diamondMediaDetailBean2.row.videos.get(0).url);
                    startActivity(videoIntent);
                }
                break;
        }
    }


    /**
     * Without chat permission from the TALKABLE_INFO reply, only a message is shown. Otherwise a
     * dialog with request code 1 appears, and talkToSupplier runs when its listener receives isYes
     * false.
     */
    private void booleanSendMsg() {
        if (isCanTalkable) {
            AlertDialogUtil.showAlertDialog(self, "提示",
                    "是否发送货品给供应商",
                    "是",
                    "否",
                    1,
                    new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isYes, int requestCode) {
                            if (!isYes) {
                                talkToSupplier(supplierId, supplierNick, diamondData);
                            }
                        }
                    });
        } else {
            showMsg(getString(R.string.unableToTalk));
        }
    }

    public void talkToSupplier(String userId, String supplierNickName, SearchBean.DiamondBean diamondData) {
    }

    /**
     * Only the user name "guest" is blocked; an empty or missing name still opens
     * SearchSupplierActivity with the diamond.
     */
    private void contactDealer() {
        String imUserId = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(imUserId) && imUserId.equals("guest")) {
            showMsg(getString(R.string.youNotSingIn));
            return;
        }
        Intent marketAttentionIntent = new Intent(getApplicationContext(), SearchSupplierActivity.class);
        marketAttentionIntent.putExtra("looseDiamondBean", diamondData);
        marketAttentionIntent.putExtra("type", "looseDiamond");
        startActivity(marketAttentionIntent);
    }

    /**
     * Closes the loading dialog for every id. A failed PDF check turns image sharing off, a failed
     * supplier lookup is silent, and every other failure shows the error text.
     */
    @Override
    public void onFailure(String url, int id, String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (id) {
            case CERT_IS_HAVE_PDF:
                mIs_have_cert_img = false;
                break;
            case TALKABLE_INFO:
                break;
            default:
                showMsg(error);
                break;
        }
    }

    /**
     * The token goes into both the query string and the params map. The int argument is the
     * request id, TALKABLE_INFO or END_PRICE_INFO in this class, and it picks the onResponse
     * branch.
     */
    private void getSuppliers(String id, String token, int bean) {
        String url = HttpUrl.GETSUPPLIERS + id + "?token=" + token;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        VolleyUtils.volleyRequest(
                self,
                url,
                paramsMap,
                paramsMap,
                Request.Method.GET,
                bean,
                self);
    }

    /**
     * Loads login data and the rate, reads the diamond and search type from the intent, starts the
     * supplier lookup and fills the label tables. It must run before any other method that touches
     * diamondData.
     */
    private void initData() {
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        mode = pwsp.getInt("MODE", 0);
        token = pwsp.getString("TOKEN", "");
        helper = new SetHelper(this);
        set = helper.GetSetting();
        mCurrentRate = set.Exchange;

        // The token is read a second time, with a one-space default; this second value is the one
        // later requests use.
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = pwsp.getString("TOKEN", " ");
        // Example: FOREXRATE "7.1" gives 7.1, while text that Float.valueOf rejects leaves
        // rate_onLine at 0.0.
        try {
            String rate_str = pwsp.getString("FOREXRATE", "0.0");
            rate_onLine = Float.valueOf(rate_str);
        } catch (Exception e) {
        }

        // A zero settings rate falls back to the preference rate, so Exchange 0 with FOREXRATE
        // "7.1" gives 7.1. If both are zero, the RMB prices come out as 0.
        if (mCurrentRate == 0 || mCurrentRate == 0.0f) {
            mCurrentRate = rate_onLine;
        }

        // The intent must carry a DiamondData extra; nothing here handles its absence.
        diamondData = (SearchBean.DiamondBean) getIntent().getSerializableExtra("DiamondData");
        searchType = getIntent().getStringExtra("SearchType");

        // The supplier lookup is asynchronous, so isCanTalkable stays false until its reply
        // arrives.
        if (diamondData.Supplier != null) {
            getSuppliers(diamondData.Supplier, token, TALKABLE_INFO);
        }
        // Keys are the numeric shape code as text, matching diamondData.Shape + "" in
        // showShareEditPopupWindow: shape 1 gives "1" and the Round label.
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

        statusMap.put("0", getString(R.string.NotAvailable));
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));
        statusMap.put("6", getString(R.string.Customs));

        // The title follows SearchType; any other value keeps the layout's title.
        if ("white".equals(searchType)) {
            header_txt_title.setText(getString(R.string.whiteDiamondDetails));
        } else if ("color".equals(searchType)) {
            header_txt_title.setText(getString(R.string.fancyColorDiamondDetails));
        } else if ("pyWhite".equals(searchType)) {
            header_txt_title.setText(getString(R.string.pyWhiteDiamondDetails));
        } else if ("pyColor".equals(searchType)) {
            header_txt_title.setText(getString(R.string.pyFancyColorDiamondDetails));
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

        // Only hAMap is replaced by a fresh map on each call; the other tables are reused and
        // refilled.
        hAMap = new HashMap<>();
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

    /**
     * Guests get the not-signed-in message. Everyone else, including users with an empty user
     * name, gets the customer-service dialog.
     */
    private void uploadFile(boolean isComfirmCancel) {

        String imUserId = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(imUserId) && imUserId.equals("guest")) {
            showMsg(getString(R.string.youNotSingIn));
            return;
        }

        contactCustomerService();
    }

    /**
     * A null type is ignored. "upFile" opens CompleteFileActivity, and "pay" parses the fixed json
     * constant into NewGoodsBean.
     */
    @Override
    public void searchPopItemClickListener(String type) {
        if (type == null) {
            return;
        }
        if (type.equals("pay")) {
            NewGoodsBean newGoodsBean = mGson.fromJson(json, NewGoodsBean.class);
        } else if (type.equals("upFile")) {
            Intent intent = new Intent(self, CompleteFileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Registers for EventBus only once, because routineOperate can run again. It then exposes the
     * same CG_APP bridge under two script names and POSTs the diamond to the stock-detail page.
     */
    private void showDetailByWEP() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /**
         * 注册点击事件后的回调
         * */
        CG_APP CG_APP = new CG_APP(self, "");
        // Both names refer to one object, so page script using either name reaches the same
        // instance.
        wv_detail.addJavascriptInterface(CG_APP, "CG_APP");
        wv_detail.addJavascriptInterface(CG_APP, "YiYi_APP");

        MyWebViewClient myWebViewClient = new MyWebViewClient(mContext, 1, null);
        wv_detail.setWebViewClient(myWebViewClient);

        String url = HttpUrl.STOCK_DETAIL;
        WebViewUtil.webSettings(mContext, wv_detail, url);

        // A "None" or "null" CertNo becomes a real null. Gson drops null fields by default, so the
        // page receives no CertNo at all.
        if (diamondData.CertNo != null &&
                (diamondData.CertNo.equals("None") || diamondData.CertNo.equals("null"))) {
            diamondData.CertNo = null;
        }

        // The JSON is URL-encoded and sent as the form field params, posted as UTF-8 bytes; for
        // example, {"CertNo":"A1"} becomes params=%7B%22CertNo%22%3A%22A1%22%7D.
        String diamond_detail_json = mGson.toJson(diamondData);
        try {
            LogUtils.e(TAG, "裸钻详情信息：" + diamond_detail_json);
            wv_detail.postUrl(url, EncodingUtils.getBytes("params=" + URLEncoder.encode(diamond_detail_json, "UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Payload for the page's getAlertVal function: AlertVal is "1" for the right button and "0"
     * for the left, plus the functionName the page sent.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

    /**
     * EventBus calls this on the main thread for each posted JsonEvent. The event's JSON becomes
     * mJavascriptInterfaceBean and is echoed in a message when its debug flag is set; the filter
     * string then picks the action. Unknown filters do nothing, and a missing filter or JSON only
     * shows a message.
     */
    public void onEventMainThread(JsonEvent event) {
        final String filter = event.getmFilter();
        final String json = event.getJson();
        if (filter == null || json == null) {
            showMsg("缺少参数");
            return;
        }

        mJavascriptInterfaceBean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        if (mJavascriptInterfaceBean.debug) {
            showMsg(json);
        }
        if (filter.equals("confirm")) {
            // This dialog is a shared static in PermissionUtil, built once per screen and then
            // reused. Each confirm only swaps its message and buttons.
            if (mConfirmDialog == null || PermissionUtil.mAlertDialog != mConfirmDialog) {
                PermissionUtil.mAlertDialog = new AlertDialog(mContext);
                PermissionUtil.mAlertDialog.builder();
                mConfirmDialog = PermissionUtil.mAlertDialog;
            }
            // The callback is captured in a final local, so a later event that overwrites
            // mJavascriptInterfaceBean cannot change what this dialog's buttons call.
            String str = mJavascriptInterfaceBean.message + " ";
            final Object confirmCallback = mJavascriptInterfaceBean.callback;
            PermissionUtil.mAlertDialog.setMsg(str).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmCallback != null) {
                        // Posted to the web view's queue. The confirm button passes 1 to the page
                        // callback and cancel passes 0, both through callbackScript.
                        wv_detail.post(new Runnable() {
                            @Override
                            public void run() {
                                wv_detail.loadUrl(callbackScript(String.valueOf(confirmCallback), 1));
                            }
                        });
                    }
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmCallback != null) {
                        wv_detail.post(new Runnable() {
                            @Override
                            public void run() {
                                wv_detail.loadUrl(callbackScript(String.valueOf(confirmCallback), 0));
                            }
                        });
                    }
                }
            }).show();

        } else if (filter.equals("showAlertDialog")) {
            // Builds a new dialog for each event. A button is added only when the page supplied
            // its text, so with neither text the dialog has no page-defined buttons.
            AlertDialog alert = new AlertDialog(self);
            alert.builder();
            alert.setTitle(getString(R.string.prompt));
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
                alert.setMsg(mJavascriptInterfaceBean.msg);
            }
            JsBean mJsBean = new JsBean();
            mJsBean.AlertVal = "1";
            mJsBean.functionName = mJavascriptInterfaceBean.functionName;
            final String mJsonS = new Gson().toJson(mJsBean);

            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                alert.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The JSON is embedded inside single quotes in the script URL, for example
                        // getAlertVal('{"AlertVal":"1","functionName":"f"}').
                        wv_detail.loadUrl("javascript:getAlertVal('" + mJsonS + "')");
                    }
                });
            }
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
                alert.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsBean mJsBean = new JsBean();
                        mJsBean.AlertVal = "0";
                        mJsBean.functionName = mJavascriptInterfaceBean.functionName;
                        final String mJsonS = new Gson().toJson(mJsBean);
                        wv_detail.loadUrl("javascript:getAlertVal('" + mJsonS + "')");
                    }
                });
            }
            alert.show();
        } else if (filter.equals("onPageFinished")) {
            LogUtils.e(TAG, "加载网页完成");
        } else if (filter.equals("Upgrade permissions")) {
            uploadFile(false);
        } else if (filter.equals("certCheck")) {
            certCheck();
        } else if (filter.equals("contact_customer_service")) {
            contactCustomerService();
        } else if (filter.equals("contact_seller")) {
            booleanSendMsg();
        } else if (filter.equals("product_detail_dealer")) {
            contactDealer();
        } else if (filter.equals("buyNow")) {
            OneClickPurchase();
        } else if (filter.equals("payment")) {
            // Passes fixed arguments to CommonUtils.payTemp with the payment order type from
            // Constants.
            CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);
        } else if (filter.equals("showUser")) {
            viewSupplier();
        } else if (filter.equals("showVideo")) {
            showMedia(false);
        } else if (filter.equals("showImages")) {
            showMedia(true);
        }
    }

    /**
     * Returns a script that walks a dotted name down from window and calls the result with value,
     * keeping the parent as this. For "app.ui.done" and 1, the path is ["app","ui","done"]; o ends
     * at window.app.ui and f at done, so done is called with 1. A missing segment makes f null or
     * undefined, which stops the loop, and the typeof check skips the call. Gson encodes the path,
     * so any quotes inside it are escaped.
     */
    private String callbackScript(String callback, int value) {
        return "javascript:(function(p,v){var o=window,f=window;"
                + "for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}"
                + "if(typeof f==='function'){f.call(o,v);}})("
                + mGson.toJson(callback.split("\\.")) + "," + value + ")";
    }

    /**
     * Requests either the images or the videos for diamondData.MediaID. The token, oid and field
     * go into both the query string and the params map, and the request id routes the reply to
     * GET_IMAGES or GET_VEDIO.
     */
    private void showMedia(boolean isImages) {
        Map<String, String> paramsMap = new HashMap<>();
        String mediaID = diamondData.MediaID;
        if (isImages) {
            paramsMap.clear();
            paramsMap.put("token", token);
            paramsMap.put("oid", mediaID);
            paramsMap.put("field", "images");
            String url = HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + mediaID + "&token=" + token + "&field=images";
            VolleyUtils.volleyRequest(
                    self,
                    url,
                    paramsMap,
                    paramsMap,
                    Request.Method.GET,
                    GET_IMAGES,
                    self);
        } else {
            paramsMap.clear();
            paramsMap.put("token", token);
            paramsMap.put("oid", mediaID);
            paramsMap.put("field", "videos");
            String url = HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + mediaID + "&token=" + token + "&field=videos";
            VolleyUtils.volleyRequest(
                    self,
                    url,
                    paramsMap,
                    paramsMap,
                    Request.Method.GET,
                    GET_VEDIO,
                    self);
        }
    }

    /**
     * A certNumber of literal "null" goes to uploadFile. Otherwise a fresh non-cancelable loading
     * dialog replaces the field, and the address is built from headUrl, the type and the number.
     * GIA, IGI and HRD need a type and a number, while AGS and EGL also need a nonzero weight. Any
     * other type shows the unsupported message, and a known type with missing data shows nothing.
     */
    private void certCheck() {
        if ("null".equals(certNumber)) {
            uploadFile(false);
        } else {
            dialog = new AlertLoadingDialog(this);
            dialog.builder()
                    .setMsg(getString(R.string.loading))
                    .setCancelable(false);
            String url;
            if (certType_.equals("GIA") || certType_.equals("IGI") || certType_.equals("HRD")) {
                if (!TextUtils.isEmpty(certType_) && !TextUtils.isEmpty(certNumber)) {
                    dialog.show();
                    url = headUrl + certType_ + "/" + certNumber;
                    pdfUrl = url + ".pdf";
                    getCert(url, certNumber, certType_, pdfUrl);
                }
            } else if (certType_.equals("AGS") || certType_.equals("EGL")) {
                if ((float) diamondData.Weight != 0 && !TextUtils.isEmpty(certNumber)) {
                    dialog.show();
                    // The weight travels only in the lookup query: EGL, X1 and weight 1.02 give
                    // headUrl + "EGL/X1?weight=1.02" and the PDF address headUrl + "EGL/X1.pdf".
                    url = headUrl + certType_ + "/" + certNumber + "?weight=" + diamondData.Weight;
                    pdfUrl = headUrl + certType_ + "/" + certNumber + ".pdf";
                    getCert(url, certNumber, certType_, pdfUrl);
                }
            } else {
                showMsg(getString(R.string.noSupportedCertificateType));
            }
        }
    }

    /**
     * With chat available, opens FriendDetailActivity for supplierId, or for diamondData.Supplier
     * when supplierId is empty. Otherwise it asks the server for supplier details under
     * END_PRICE_INFO.
     */
    private void viewSupplier() {
        if (isCanTalkable) {
            Intent intent = new Intent(mContext, FriendDetailActivity.class);
            intent.putExtra("friendDetail", true);
            if (!TextUtils.isEmpty(supplierId)) {
                intent.putExtra("userId", supplierId);
            } else {
                intent.putExtra("userId", diamondData.Supplier);
            }
            startActivity(intent);
        } else {
            getSuppliers(diamondData.Supplier, token, END_PRICE_INFO);
        }
    }

    /**
     * Guests get the not-signed-in message, and an empty user name returns silently.
     */
    private void OneClickPurchase() {
        String imUserId = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(imUserId)) {
            if (imUserId.equals("guest")) {
                showMsg(getString(R.string.youNotSingIn));
                return;
            }
        } else {
            if (TextUtils.isEmpty(imUserId)) {
                return;
            }
        }

        // With the stocks_order flag, status 1, 3 or 6 shows nothing here; 2, 4 and 5 get their
        // own prompt text, and every other status gets stocks_tipes_buy. Without the flag, the
        // prompt is inadequate_permission. Each dialog uses CONTACT_CSD, so a yes answer goes to
        // customer service in onAlertDialogItemClick.
        boolean flagBuy = SharePrefsUtil.getInstance().getBoolean("stocks_order");
        int status = diamondData.Status;
        String tishi = "";

        if (flagBuy) {
            if (status != 1 && status != 3 && status != 6) {
                tishi = mContext.getResources().getString(R.string.stocks_tipes_buy);
                if (status == 2) {
                    tishi = "此货品已借出，请与客服人员联系货品是否可售";
                } else if (status == 4) {
                    tishi = "此货品保留中，请与客服人员联系货品是否可售";
                } else if (status == 5) {
                    tishi = "此货品展会中，请与客服人员联系货品是否可售";
                }
                AlertDialogUtil.showAlertDialog(
                        self,
                        getString(R.string.prompt),
                        tishi,
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        CONTACT_CSD,
                        self);
            }
        } else {//没有权限
            tishi = mContext.getResources().getString(R.string.inadequate_permission);
            AlertDialogUtil.showAlertDialog(
                    self,
                    getString(R.string.prompt),
                    tishi,
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    CONTACT_CSD,
                    self);
        }
    }

    /**
     * Shows the inadequate-permission prompt unconditionally; a yes answer reaches customer
     * service through onAlertDialogItemClick.
     */
    private void contactCustomerService() {
        String tishi = mContext.getResources().getString(R.string.inadequate_permission);
        AlertDialogUtil.showAlertDialog(
                self,
                getString(R.string.prompt),
                tishi,
                getString(R.string.cancel),
                getString(R.string.confirm),
                CONTACT_CSD,
                self);
    }

    /**
     * True when the fractional part is below 1e-10: 3.0 and -2.0 give true and 3.5 gives false.
     * 2.99999999999 also gives false, because floor takes it to 2 and leaves almost 1.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }

    /**
     * Edits the given map in place and returns it: keys with null values are removed, and values
     * equal to the text "null" become empty strings. For example, {a=null, b="null", c="x"} ends
     * as {b="", c="x"}. Keys are collected first because removing entries while iterating keySet
     * would throw ConcurrentModificationException.
     */
    public Map<String, Object> removeNullItem(Map<String, Object> mapParam) {
        List<String> listNull = new ArrayList<>();
        List<String> listNullStr = new ArrayList<>();
        for (String key : mapParam.keySet()) {
            if (mapParam.get(key) == null) {
                listNull.add(key);
            }
            if (mapParam.get(key) != null && (mapParam.get(key)).equals("null")) {
                listNullStr.add(key);
            }
        }
        for (String key : listNull) {
            mapParam.remove(key);
        }
        for (String key : listNullStr) {
            mapParam.put(key, "");
        }
        return mapParam;
    }

    /**
     * Gson target for the certificate replies; fields absent from the JSON keep false or null.
     */
    public class CertResultBean {
        public boolean result;
        public String msg;
        public boolean is_pdf_available;
    }
}
