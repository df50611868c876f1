/*
 * Shows one gem grading report. It reads the report JSON, number, type and PDF URL from the
 * launching intent, turns the report's data object into label/value rows for a list, and can
 * switch to a downloaded PDF. events() flattens the JSON with listKeyMaps and cleans each label.
 * It then picks a per-issuer mapper such as getIGIData, or a Gson-parsed bean, testing
 * certType_egl first and certType second. The chosen bean's key and value lists feed MyAdapter and
 * certDataStr, which a long press copies to the clipboard. When the report says a PDF exists,
 * DownloadFileCallBack loads the fetched file into pdfView and keeps it in mPDF_file for sharing,
 * while a worker thread drives a one-time tip animation through handler messages.
 */
package com.pritania.app.products.certificate.ui;

import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.certificate.adapter.MyAdapter;
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.bean.HRD_Bean;
import com.pritania.app.products.certificate.bean.IGI_Bean;
import com.pritania.app.products.certificate.bean.MainCertBean;
import com.pritania.app.products.certificate.bean.NGTC_Bean;
import com.pritania.app.products.certificate.bean.USA_EGL_Bean;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the page-change listener that display() registers on pdfView.
 */
public class CertDetailActivity extends BaseActivity implements OnPageChangeListener {
    private String TAG = "CertDetailActivity";
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;

    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;

    @InjectView(R.id.header_iv_img)
    ImageView header_img;

    @InjectView(R.id.lv_certData)
    ListView lv_certData;

    @InjectView(R.id.tv_certType)
    TextView tv_certType;

    @InjectView(R.id.iv_certImg)
    ImageView iv_certImg;

    @InjectView(R.id.ll_pdf)
    LinearLayout ll_pdf;

    @InjectView(R.id.pdfView)
    PDFView pdfView;

    @InjectView(R.id.cb_showPDF)
    CheckBox cb_showPDF;

    @InjectView(R.id.cb_goWebSide)
    CheckBox cb_goWebSide;

    @InjectView(R.id.iv_loading)
    ImageView iv_loading;

    @InjectView(R.id.tv_tips)
    TextView tv_tips;

    private AlertLoadingDialog loadingDialog;
    private String certDataStr;
    private String certNumber;
    private String pdfName;
    private SpannableStringBuilder style;
    /**
     * Becomes true once the PDF download succeeds. The show-PDF toggle checks it so the loading
     * dialog is not raised after the file is already on screen.
     */
    private boolean isLoading;
    /**
     * Stays false when certJson has no boolean is_pdf_available. In that case the PDF toggle is
     * hidden and no download starts.
     */
    private boolean isHavePDF;
    /**
     * The raw report JSON from the intent. It is parsed several times: for flags, for the data
     * map, and by Gson for the USA-EGL, NGTC and GIA beans.
     */
    private String certJson;
    /**
     * Stops the ThreadShow loop after one complete show-and-hide cycle of the tip.
     */
    private boolean isFirst;
    /**
     * Holds this activity so anonymous listeners can pass it as a Context; inside those listeners
     * a plain this would refer to the listener instead.
     */
    private CertDetailActivity self;
    private String certType;
    /**
     * Holds cert_type from certJson. The three EGL variants are chosen by this value, not by
     * certType.
     */
    private String certType_egl;
    private String pdfUrl;
    /**
     * Null until DownloadFileCallBack.onSuccess stores the downloaded file. The share button
     * converts this file to JPG.
     */
    private File mPDF_file;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Evaluated once when the class is loaded. It keeps whatever Constants.getLanguage() returned
     * at that moment, even if the language changes later.
     */
    private static final String headUrl = Constants.getLanguage() + "certs/";

    @Override
    protected void initViews() {
        super.initViews();
        // Must be assigned before events() installs listeners that read self.
        self=this;
        header_ll_back.setOnClickListener(this);
        cb_goWebSide.setVisibility(View.GONE);
        // The tip sequence runs on a worker thread that posts messages to handler instead of
        // touching tv_tips directly, because views may only be changed on the main thread.
        new Thread(new ThreadShow()).start();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // All intent parsing, list building and the PDF download start from events().
        events();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_certdetail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the header back area closes the screen; any other id is ignored here after the base
        // class has handled it.
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the whole screen from intent data in a fixed order. First the flags are read, because
     * listener setup depends on isHavePDF. Next the data map is cleaned and the adapter is chosen.
     * The download starts last.
     */
    private void events() {
        // All four extras come from the launching intent. certJson must be a JSON object holding a
        // data object for any rows to appear.
        certJson = getIntent().getStringExtra("certJson");
        certNumber = getIntent().getStringExtra("certNumber");
        certType = getIntent().getStringExtra("certType");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        header_txt_title.setText(certType + " " + certNumber);
        // The type label is the raw certType followed by a localized suffix, for example GIA plus
        // the report-type string.
        tv_certType.setText(certType + getString(R.string.cert_reportType));
        loadingDialog = new AlertLoadingDialog(this);

        // If certJson does not parse, or is_pdf_available is missing or not boolean, the error is
        // printed and isHavePDF keeps its default of false.
        try {
            JSONObject json = new JSONObject(certJson);
            isHavePDF = json.getBoolean("is_pdf_available");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed separately so that a failure reading is_pdf_available does not prevent cert_type
        // from being read. If this fails, certType_egl stays null and no EGL branch below matches.
        try {
            JSONObject json = new JSONObject(certJson);
            certType_egl = json.getString("cert_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isHavePDF) {
            cb_showPDF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking swaps the list for the PDF container. The loading dialog is built
                    // on every check but is shown only while isLoading is false, that is, before
                    // onSuccess has run.
                    if (isChecked) {
                        cb_showPDF.setText(getString(R.string.cert_tips_text));
                        lv_certData.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);
                        ll_pdf.setVisibility(View.VISIBLE);
                        loadingDialog.builder().setCancelable(true).setMsg(getString(R.string.loading));
                        if (isLoading == false) {
                            loadingDialog.show();
                        }
                    } else {
                        // Unchecking restores the list and hides both the PDF view and its
                        // container.
                        cb_showPDF.setText(getString(R.string.cert_tips_pdf));
                        lv_certData.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                        ll_pdf.setVisibility(View.GONE);
                    }
                }
            });

            // The share icon is installed only when the report has a PDF, since sharing converts
            // that PDF to an image.
            header_img.setImageResource(R.drawable.share_white);
            header_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getJpgFromPdf renders mPDF_file into HttpUrl.JPG_FILE_DIR under
                    // certNumber.jpg, and a non-null result is taken as success. For number 12345
                    // the file is then reopened as JPG_FILE_DIR/12345.jpg. mPDF_file is set only
                    // after the download succeeds.
                    if (CertDataUtil.getJpgFromPdf(self, mPDF_file, HttpUrl.JPG_FILE_DIR,certNumber+ ".jpg") != null) {
                        String url = HttpUrl.JPG_FILE_DIR + "/" + certNumber + ".jpg";
                        File file = new File(url);
                        CustomShareUtil csu = new CustomShareUtil();
                        List<File> files = new ArrayList<>();
                        List<String> fileNames = new ArrayList<>();
                        files.add(file);
                        // The shared name is HttpUrl.CERT_CHECK followed by type and number. For
                        // type GIA and number 12345 it ends in GIA/12345.jpg.
                        fileNames.add(HttpUrl.CERT_CHECK + certType + "/" + certNumber + ".jpg");
                        csu.startToShare(self, " ", files, fileNames, true);
                    } else {
                        showMsg("资源获取失败");
                    }
                }
            });

        } else {
            // Without a PDF, the toggle is hidden and grayed, and its click listener only shows a
            // no-PDF toast.
            cb_showPDF.setVisibility(View.GONE);
            cb_showPDF.setBackgroundResource(R.drawable.shape_circle_gray);
            cb_showPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(self, getString(R.string.cert_tips_noPdf), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // listKeyMaps returns at most one map, holding every field of the data object as a string.
        // An empty list means parsing failed and leads to the toast at the end of this method.
        List<Map<String, String>> gradedReportMapList2 = listKeyMaps("data", certJson);
        List<String> keysAll = new ArrayList<>();

        if (gradedReportMapList2.size() > 0) {
            Map<String, String> gradedReportMap = gradedReportMapList2.get(0);
            StringBuffer sbf_keys = new StringBuffer();
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            Map<String,String> reportMap =new HashMap<>();
            // Collects one label:value line per displayed row for the bean branches. It becomes
            // certDataStr, the clipboard text.
            StringBuffer director_certData=new StringBuffer();

            for (Map.Entry<String, String> entry : gradedReportMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Both the ASCII colon and the full-width colon are removed from labels, so
                // "Report Number:" becomes "Report Number". The mapper methods below look labels
                // up in this stripped form. Other characters, including surrounding spaces, are
                // kept.
                key = key.replaceAll(":", "");
                key = key.replaceAll("：", "");
                // Null or blank values become "-", so every row shows something. The GIA branch
                // later drops rows with that value.
                if (value == null || value.trim().length() == 0) {
                    value = "-";
                }
                String key_directory = "";
                key_directory = key;//该key为明文
                // Every branch stores the cleaned label and value in reportMap, which therefore
                // holds all entries whatever the type. Two labels that become equal after colon
                // stripping keep only the one iterated last.
                if("IGI".equals(certType)||"BEIDA".equals(certType)||"GTC".equals(certType)||"NJQSIC".equals(certType)||
                        "CCGTC".equals(certType)||"NGSTC".equals(certType)||"GDTC".equals(certType)||"LOTUS".equals(certType)
                        ||"GRS".equals(certType)||"AGS".equals(certType)||"Gubelin".equals(certType)||
                        "USA-EGL".equals(certType_egl)||"HK-EGL".equals(certType_egl)||"AE-EGL".equals(certType_egl)){
                    reportMap.put(key_directory,value);
                }else if("HRD".equals(certType)){
                    reportMap.put(key_directory,value);
                } else{
                    reportMap.put(key_directory,value);
                }

                // Each entry also goes into keys and values, used by the fallback adapter, and
                // into sbf_keys as one "label：value" line. The order is the HashMap's iteration
                // order, not the JSON order.
                if (key.trim().length() < 1 && value.trim().length() < 1) {

                } else {
                    keysAll.add(key);
                    if (value == null) {
                        value = "none";
                    }
                    keys.add(key);
                    values.add(value);
                    sbf_keys.append(key + "：" + value + "\n");
                }
            }

            // certType_egl is tested first, so a USA-, HK- or AE-EGL report takes its EGL branch
            // whatever certType says. Only after that is certType compared, and a type matching no
            // branch falls through to the raw rows.
            MyAdapter adapter;
            if ("USA-EGL".equals(certType_egl)) {
                // USA-EGL is read by Gson from the whole certJson instead of from reportMap. This
                // branch does not fill certDataStr.
                USA_EGL_Bean certBean = new Gson().fromJson(certJson, USA_EGL_Bean.class);
                USA_EGL_Bean.EGL_USA_Bean usa_certBean = certBean.new  EGL_USA_Bean(this);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList());
                lv_certData.setAdapter(adapter);
            } else if("HK-EGL".equals(certType_egl)){
                    // HK-EGL rows come from getEGL_HKData. The loop below writes one "label:value"
                    // line per key, so a key Color Grade with value D adds "Color Grade:D".
                    MainCertBean.EGL_HK_Bean usa_certBean = getEGL_HKData(reportMap);
                    adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                    lv_certData.setAdapter(adapter);
                // Each index pairs a label with its value, so the value list must be at least as
                // long as keyList or get(i) throws.
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            } else if("AE-EGL".equals(certType_egl)){
                // AE-EGL is mapped from reportMap by getEGL_AEData and then follows the same list
                // and copy-text steps as HK-EGL.
                MainCertBean.EGL_AE_Bean usa_certBean = getEGL_AEData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }
            else if("Gubelin".equals(certType)){
                // Gubelin, LOTUS, GRS and AGS below each map reportMap through their own method.
                // They then build the adapter and copy text exactly like the EGL branches.
                MainCertBean.Gubelin_Bean usa_certBean = getGubelinData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }else if("LOTUS".equals(certType)){
                MainCertBean.LOTUS_Bean usa_certBean = getLOTUSData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }else if("GRS".equals(certType)){
                MainCertBean.GRS_Bean usa_certBean = getGRSData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }else if("AGS".equals(certType)){
                MainCertBean.AGS_Bean usa_certBean = getAGSData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for(int i=0;i<usa_certBean.keyList.size();i++){
                    String s= usa_certBean.getValueList(usa_certBean).get(i);
                    LogUtils.e("ss","sss:"+i+s);
                    director_certData.append(usa_certBean.getKeyList().get(i)+":"+usa_certBean.getValueList(usa_certBean).get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }

            else if ("NGTC".equals(certType)) {
                // NGTC is parsed by Gson from the whole certJson. Its key and value lists feed
                // both the adapter and certDataStr.
                NGTC_Bean certBean = new Gson().fromJson(certJson, NGTC_Bean.class);
                adapter = new MyAdapter(self, certBean.getKeyList(), certBean.getValueList());
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < certBean.getKeyList().size(); i++) {
                    director_certData.append(certBean.getKeyList().get(i)+":"+certBean.getValueList().get(i)+"\n");
                }
                certDataStr = director_certData.toString();
            }
            else if ("GIA".equals(certType)) {
                // GIA is parsed by Gson, and its inner bean is built against this activity before
                // its lists are read.
                GIA_Bean certBean = new Gson().fromJson(certJson, GIA_Bean.class);
                GIA_Bean.GIA_Bean_ bean = certBean.new GIA_Bean_(this);
                List<String > keyLists=bean.getKeyList();
                List<String > valueLists=bean.getValueList();
                List<String > keyLists_=new ArrayList<>();
                List<String > valueLists_=new ArrayList<>();
                // Rows whose value is exactly "-" are removed. For example, keys [Shape, Girdle,
                // Color] with values [Round, -, D] become [Shape, Color] and [Round, D]. The check
                // needs a non-null value at every index of keyLists.
                for (int i=0;i<keyLists.size();i++){
                    if(!valueLists.get(i).equals("-")){
                        keyLists_.add(keyLists.get(i));
                        valueLists_.add(valueLists.get(i));
                    }
                }
                adapter = new MyAdapter(self, keyLists_, valueLists_);
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < keyLists_.size(); i++) {
                    director_certData.append(keyLists_.get(i)+":"+valueLists_.get(i)+"\n");
                }
                certDataStr = director_certData.toString();


            }else if ("IGI".equals(certType)) {
                // IGI reports spell their labels in several ways, so getIGIData tries more than
                // one label for many fields before the lists are built.
                IGI_Bean usa_certBean = getIGIData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();


            }else if ("HRD".equals(certType)) {
                // HRD labels are mixed case and are matched exactly by getHRDData.
                HRD_Bean usa_certBean = getHRDData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();


            }

            else if ("BEIDA".equals(certType)) {
                // The Chinese-lab branches from here to GGC each call their own mapper on
                // reportMap. They then fill the list and certDataStr in the same way.
                MainCertBean.BEIDA_Bean usa_certBean = getBEIDAData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("GTC".equals(certType)) {
                MainCertBean.GTC_Bean usa_certBean = getGTCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("GIC".equals(certType)) {
                MainCertBean.GIC_Bean usa_certBean = getGICData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("NJQSIC".equals(certType)) {
                MainCertBean.NJQSIC_Bean usa_certBean = getNJQSICData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("CCGTC".equals(certType)) {
                MainCertBean.CCGTC_Bean usa_certBean = getCCGTCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("NGSTC".equals(certType)) {
                MainCertBean.NGSTC_Bean usa_certBean = getNGSTCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("GDTC".equals(certType)) {
                MainCertBean.GDTC_Bean usa_certBean = getGDTCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("NGDTC".equals(certType)) {
                MainCertBean.NGDTC_Bean usa_certBean = getNGDTCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("CQT".equals(certType)) {
                MainCertBean.CQT_Bean usa_certBean = getCQTData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("GIB".equals(certType)) {
                MainCertBean.GIB_Bean usa_certBean = getGIBData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("CGJC".equals(certType)) {
                MainCertBean.CGJC_Bean usa_certBean = getCGJCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else if ("GGC".equals(certType)) {
                MainCertBean.GGC_Bean usa_certBean = getGGCData(reportMap);
                adapter = new MyAdapter(self, usa_certBean.getKeyList(), usa_certBean.getValueList(usa_certBean));
                lv_certData.setAdapter(adapter);
                for (int i = 0; i < usa_certBean.keyList.size(); i++) {
                    director_certData.append(usa_certBean.getKeyList().get(i) + ":" + usa_certBean.getValueList(usa_certBean).get(i)+ "\n");
                }
                certDataStr = director_certData.toString();

            }
            else {
                // Any other type, including a null certType, shows the cleaned raw entries in
                // HashMap order.
                adapter = new MyAdapter(self, keys, values);
                lv_certData.setAdapter(adapter);
            }

            // Each label is grayed at its first occurrence in sbf_keys, found with indexOf. For
            // the text "Color：D\nCut：EX\n" the key Cut gets begin 8 and end 11. Every key in
            // keysAll was appended to sbf_keys, so indexOf finds a position. A label that also
            // appears earlier in the text, inside another label or value, gets that earlier
            // position.
            String[] keyss = new String[keysAll.size()];
            style = new SpannableStringBuilder(sbf_keys.toString());
            int[] begins = new int[keysAll.size()];
            int[] ends = new int[keysAll.size()];
            for (int i = 0; i < keysAll.size(); i++) {
                keyss[i] = keysAll.get(i);
                int begin = sbf_keys.toString().indexOf(keyss[i]);
                int end = begin + keyss[i].length();
                begins[i] = begin;
                ends[i] = end;
                style.setSpan(new ForegroundColorSpan(Color.GRAY), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A long press on any row offers to copy the whole report, not just the pressed row.
            lv_certData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Confirming writes a localized type line followed by certDataStr to the
                    // clipboard. Cancel only closes the dialog.
                    new AlertDialog(self)
                            .builder()
                            .setMsg(getString(R.string.cert_tips_copyData))
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // certDataStr stays unset for report types without a structured bean
                                    clipboard.setText((getString(R.string.cert_type) + "：" + certType + "\n") + (certDataStr == null ? "" : certDataStr.toString()));

                                }
                            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        } else {
            // Reached when listKeyMaps returned an empty list, for example when certJson is not
            // JSON or has no data object.
            Toast.makeText(self, "unknown error.", Toast.LENGTH_SHORT).show();
        }

        // The download starts only when a PDF URL was passed and the report says a PDF exists. The
        // request is tagged with this activity so onDestroy can cancel it.
        if (pdfUrl.length() > 0 && isHavePDF) {
            GetRequest request = OkHttpUtils.get(pdfUrl).tag(this);
            // The file is saved as qcl.pdf under FileUtil.appFilePath/temp, the same path that
            // display() reopens.
            request.execute(new DownloadFileCallBack(FileUtil.appFilePath + "/temp", "qcl.pdf"));
        }
    }


    /**
     * Receives the PDF download through okhttputils' FileCallback. onBefore and downloadProgress
     * are empty, so no progress is shown beyond the loading dialog.
     */
    private class DownloadFileCallBack extends FileCallback {


        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        }

        @Override
        public void onSuccess(File file, Call call, Response response) {
            // Set before anything that can throw, so a later tap on the PDF toggle skips the
            // loading dialog even if the steps below fail.
            isLoading = true;
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Kept for the share button's PDF-to-JPG conversion.
                mPDF_file=file;
                // display() receives the directory, not the file, and appends qcl.pdf itself.
                pdfName = FileUtil.appFilePath + "/temp";
                display(pdfName, false);
            } catch (Exception e) {
                LogUtils.e(TAG, "" + e.getMessage());
            }

        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            // On failure the dialog is dismissed and mPDF_file stays null, so sharing has no file
            // to convert.
            super.onError(call, response, e);
            iv_loading.clearAnimation();
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } catch (Exception ex) {
                LogUtils.e("in", "" + ex.getMessage());
            }
        }
    }

    /**
     * Converts the object under conditionName in data into one string map inside a list. Any parse
     * failure, including a missing conditionName, is logged and returns an empty list. Nested
     * objects and arrays become their JSON text through toString, and a JSON null arrives as the
     * text "null".
     */
    public static List<Map<String, String>> listKeyMaps(String conditionName, String data) {
        List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
        try {
            JSONObject jobj = new JSONObject(data);
            JSONObject jsonObject = jobj.getJSONObject(conditionName);

            Map<String, String> map = new HashMap<String, String>();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = null;
                // If reading one key throws, that key's value falls back to "00" instead of
                // aborting the whole map.
                try {
                    value = jsonObject.get(key);
                } catch (Exception e) {
                    LogUtils.e("ec", "空指针异常?：" + e.getMessage());
                }
                if (value == null) {
                    value = "00";
                }
                map.put(key, value.toString());

            }
            listMap.add(map);
        } catch (Exception e) {
            LogUtils.e("this", "解析异常2：" + e.getMessage());
        }

        return listMap;
    }


    /**
     * Loads qcl.pdf from the directory assetFileName into pdfView, and load errors are only
     * logged. With jumpToFirst true it also stores the directory in pdfName and uses it as the
     * window title; onSuccess passes false.
     */
    private void display(String assetFileName, boolean jumpToFirst) {
        if (jumpToFirst) {
            pdfName = assetFileName;
            setTitle(pdfName);
        }
        File file = new File(assetFileName, "qcl.pdf");
        try {
            pdfView.fromFile(file)
                    .defaultPage(1)
                    .onPageChange(this)
                    .swipeVertical(true)
                    .showMinimap(false)
                    .load();
        } catch (Exception e) {
            LogUtils.e(TAG, "pdf加载异常：" + e.getMessage());
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, which includes the pending PDF download
        // started in events().
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * BEIDA
     */
    public MainCertBean.BEIDA_Bean getBEIDAData(Map<String, String> reportMap) {
        // Each field is looked up by its exact label after colon stripping, so an entry "鉴定结果：…"
        // is found under "鉴定结果". Any label absent from the report leaves its field null. The inner
        // bean needs an outer MainCertBean, created here against this activity.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.BEIDA_Bean result = mainCertBean.new BEIDA_Bean();
        result.result = reportMap.get("鉴定结果");
        result.surface = reportMap.get("外观");
        result.totalWeight = reportMap.get("总重");
        result.observation = reportMap.get("放大观察");
        result.otherStone = reportMap.get("配石");
        result.other = reportMap.get("其他");

        return result;
    }
    /**
     * GTC
     */
    public MainCertBean.GTC_Bean getGTCData(Map<String, String> reportMap) {
        // GTC uses the same exact-label lookup. A report that writes 总质量 with spaces or another
        // word leaves totalWeight null.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.GTC_Bean result = mainCertBean.new GTC_Bean();
        result.number = reportMap.get("证书编号");
        result.result = reportMap.get("检测结果");
        result.totalWeight = reportMap.get("总质量");
        result.character = reportMap.get("外观特征");
        result.absorptionSpectrum = reportMap.get("吸收光谱");
        result.magnification = reportMap.get("放大检查");
        result.comment = reportMap.get("备注");

        return result;
    }
    /**
     * GIC
     */
    public MainCertBean.GIC_Bean getGICData(Map<String, String> reportMap) {
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.GIC_Bean result = mainCertBean.new GIC_Bean();
        // The other GIC labels here are plain Chinese text and must match the stored key character
        // for character.
        result.result = reportMap.get("检验结论");
        // This key contains the literal characters "&nbsp". It only matches a label that carries
        // them as plain text.
        result.totalWeight = reportMap.get("总&nbsp质&nbsp量");
        result.shape = reportMap.get("形&nbsp&nbsp&nbsp&nbsp状");
        result.color = reportMap.get("颜&nbsp&nbsp&nbsp&nbsp色");
        result.surface = reportMap.get("外观特征");
        result.framework = reportMap.get("结构特征");
        result.refractivity = reportMap.get("折&nbsp射&nbsp率");
        result.relativeDensity = reportMap.get("相对密度");
        result.otherAssays = reportMap.get("其它检验");
        result.verifier = reportMap.get("审查者");
        result.investigator = reportMap.get("鉴定者");

        return result;
    }

    /**
     * NJQSIC
     */
    public  MainCertBean.NJQSIC_Bean getNJQSICData(Map<String, String> reportMap) {
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.NJQSIC_Bean result = mainCertBean.new  NJQSIC_Bean();
        result.number = reportMap.get("编\u00a0\u00a0\u00a0\u00a0码");
        result.result = reportMap.get("鉴定结论");
        result.code = reportMap.get("校\u00a0验\u00a0码");
        result.color = reportMap.get("主石颜色");
        result.totalWeight = reportMap.get("总\u00a0质\u00a0量");
        result.magnification = reportMap.get("放大检查");
        result.remarks = reportMap.get("备\u00a0\u00a0\u00a0\u00a0注");
        result.standard = reportMap.get("检验依据");

        return result;
    }
    /**
     * CCGTC
     */
    public  MainCertBean.CCGTC_Bean getCCGTCData(Map<String, String> reportMap) {
        // CCGTC labels are bilingual with the English part in parentheses, and both the
        // parentheses and the spacing must match exactly. 检测标准 is the only label without an
        // English part.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.CCGTC_Bean result = mainCertBean.new        CCGTC_Bean();
        result.number=reportMap.get("检测编号(Test No.)");
        result.name=reportMap.get("饰品名称(Jewelry)");
        result.totalWeight=reportMap.get("总重量(Total Weight)");
        result.mainName=reportMap.get("主石名称(Main Stone)");
        result.color=reportMap.get("颜色(Color)");
        result.density=reportMap.get("密度(Density)");
        result.refractivity=reportMap.get("折射率(Refractive Index)");
        result.magnification=reportMap.get("放大检查(Magnification)");
        result.remarks=reportMap.get("备注(Remark)");
        result.standard=reportMap.get("检测标准");
        result.verifier=reportMap.get("鉴定师(Gemmologist)");
        result.investigator=reportMap.get("审查人(Checker)");
        result.date=reportMap.get("日期(Date)");
        return result;
    }

    /**
     * NGSTC
     */
    public MainCertBean.NGSTC_Bean getNGSTCData(Map<String, String> reportMap) {
        // Some NGSTC labels use ordinary spaces, such as 总 质 量 Weight, while shape, color and
        // remarks use non-breaking spaces. Each lookup needs the report's exact spacing.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.NGSTC_Bean result = mainCertBean.new       NGSTC_Bean();
        result.number=reportMap.get("检测编号");
        result.name=reportMap.get("饰品名称 Name");
        result.totalWeight=reportMap.get("总 质 量 Weight");
        result.shape=reportMap.get("形\u00a0\u00a0状 Shape");
        result.color=reportMap.get("颜\u00a0\u00a0色 Color");
        result.magnification=reportMap.get("放大检查 Magnification");
        result.purity=reportMap.get("托架纯度 Precious");
        result.remarks=reportMap.get("备\u00a0\u00a0注 Remarks");
        result.code=reportMap.get("查询码");
        return result;
    }

    /**
     * GDTC
     */
    public MainCertBean.GDTC_Bean getGDTCData(Map<String, String> reportMap) {
        // GDTC labels join the Chinese and English parts with no space between them, for example
        // 形状Shape.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.GDTC_Bean result = mainCertBean.new GDTC_Bean();
        result.number=reportMap.get("证书编号Number of certificate");
        result.code=reportMap.get("识别码Identification code");
        result.result=reportMap.get("检验结果Result");
        result.totalWeight=reportMap.get("总质量Total Weight");
        result.shape=reportMap.get("形状Shape");
        result.color=reportMap.get("颜色Colour");
        result.material=reportMap.get("镶嵌材料Material");
        return result;
    }

    /**
     * NGDTC
     */
    public  MainCertBean.NGDTC_Bean getNGDTCData(Map<String, String> reportMap) {
        // The ratifier label holds one non-breaking space and then an ordinary space before
        // Ratifier. The other NGDTC labels use a single ordinary space.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.NGDTC_Bean result = mainCertBean.new    NGDTC_Bean();
        result.number=reportMap.get("证书号");
        result.code=reportMap.get("验证码");
        result.name=reportMap.get("饰品名称 Name");
        result.totalWeight=reportMap.get("总质量 Total Weight");
        result.shape=reportMap.get("形状 Shape");
        result.color=reportMap.get("颜色 Color");
        result.clarity=reportMap.get("净度 Clarity");
        result.table=reportMap.get("台宽比 Table");
        result.pavilion=reportMap.get("亭深比 Pavilion");
        result.metalCheck=reportMap.get("贵金属检测 Precious Metal");
        result.remarks=reportMap.get("备注 Remark");
        result.verifier=reportMap.get("鉴定 Identifier");
        result.investigator=reportMap.get("批准\u00a0 Ratifier");
        return result;
    }
    /**
     * CQT
     */
    public MainCertBean.CQT_Bean getCQTData(Map<String, String> reportMap) {
        // For CQT, verifier and investigator are read from 鉴定者 and 审核者 respectively.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.CQT_Bean result = mainCertBean.new  CQT_Bean();
        result.number=reportMap.get("证书编号");
        result.result=reportMap.get("检验结论");
        result.totalWeight=reportMap.get("总质量");
        result.shape=reportMap.get("形状/规格");
        result.color=reportMap.get("颜色");
        result.refractivity=reportMap.get("折射率");
        result.density=reportMap.get("密度");
        result.magnification=reportMap.get("放大检察");
        result.specialCheck=reportMap.get("特殊检查");
        result.tuoZhu=reportMap.get("托注");
        result.remarks=reportMap.get("备注");
        result.verifier=reportMap.get("鉴定者");
        result.investigator=reportMap.get("审核者");
        return result;
    }

    /**
     * GIB
     */
    public MainCertBean.GIB_Bean getGIBData(Map<String, String> reportMap) {
        // The units are part of the GIB labels, so 总重量(g) and 密度(g/cm3) must include them to
        // match.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.GIB_Bean result = mainCertBean.new   GIB_Bean();
        result.number=reportMap.get("证书编号");
        result.totalWeight=reportMap.get("总重量(g)");
        result.shape=reportMap.get("琢型");
        result.refractivity=reportMap.get("折射率");
        result.density=reportMap.get("密度(g/cm3)");
        result.opticalCharacteristics=reportMap.get("光学特性");
        result.magnification=reportMap.get("放大检查");
        result.metalCheck=reportMap.get("贵金属检测");
        result.remarks=reportMap.get("备注");
        result.result=reportMap.get("鉴定结果");
        return result;
    }
    /**
     * CGJC
     */
    public MainCertBean.CGJC_Bean getCGJCData(Map<String, String> reportMap) {
        // Only the result label has ordinary spaces between its characters; the other CGJC labels
        // have none.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.CGJC_Bean result = mainCertBean.new  CGJC_Bean();
        result.number=reportMap.get("证书编号");
        result.name=reportMap.get("饰品名称");
        result.color=reportMap.get("颜色");
        result.shape=reportMap.get("形状");
        result.totalWeight=reportMap.get("总质量");
        result.metal=reportMap.get("镶嵌金属");
        result.magnification=reportMap.get("放大检查");
        result.remarks=reportMap.get("备注");
        result.result=reportMap.get("鉴 定 结 果");
        return result;
    }

    /**
     * GGC
     */
    public MainCertBean.GGC_Bean getGGCData(Map<String, String> reportMap) {
        // GGC mixes four non-breaking spaces in 编号, 名称, 形状, 密度 and 备注 with single ordinary spaces
        // in 总 质 量 and 折 射 率.
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.GGC_Bean result = mainCertBean.new GGC_Bean();
        result.number=reportMap.get("编\u00a0\u00a0\u00a0\u00a0号");
        result.name=reportMap.get("名\u00a0\u00a0\u00a0\u00a0称");
        result.shape=reportMap.get("形\u00a0\u00a0\u00a0\u00a0状");
        result.totalWeight=reportMap.get("总 质 量");
        result.density=reportMap.get("密\u00a0\u00a0\u00a0\u00a0度");
        result.refractivity=reportMap.get("折 射 率");
        result.surface=reportMap.get("外观特征");
        result.optical=reportMap.get("光泽特征");
        result.specialCheck=reportMap.get("特殊检查");
        result.standard=reportMap.get("依据标准");
        result.remarks=reportMap.get("备\u00a0\u00a0\u00a0\u00a0注");
        return result;
    }

    /**
     * IGI
     */
    public IGI_Bean getIGIData(Map<String, String> reportMap) {
        // IGI_Bean is built directly, without an outer MainCertBean, and then filled by trying
        // alternative label spellings.
        IGI_Bean result = new IGI_Bean(this);
        // REPORT NUMBER wins, and NUMBER is used only when REPORT NUMBER is absent.
        result.REPORTNUMBER = reportMap.get("REPORT NUMBER") == null ? reportMap.get("NUMBER") : reportMap.get("REPORT NUMBER");//证书编号
        // Each later line overrides the earlier result when its label exists. Date precedence is
        // IGI REPORT DATE, then REPORT CITY + DATE, SECOND CITY + DATE, DATE, and finally REPORT
        // CITY DATE. With DATE=A and IGI REPORT DATE=B the field ends as B.
        result.REPORTCITYDATE = reportMap.get("REPORT CITY DATE") != null ? reportMap.get("REPORT CITY DATE") : null;//签发日期
        result.REPORTCITYDATE = reportMap.get("DATE") != null ? reportMap.get("DATE") : result.REPORTCITYDATE;//签发日期

        result.REPORTCITYDATE = reportMap.get("SECOND CITY + DATE") != null ? reportMap.get("SECOND CITY + DATE") : result.REPORTCITYDATE;//签发日期
        result.REPORTCITYDATE = reportMap.get("REPORT CITY + DATE") != null ? reportMap.get("REPORT CITY + DATE") : result.REPORTCITYDATE;//签发日期
        result.REPORTCITYDATE = reportMap.get("IGI REPORT DATE") != null ? reportMap.get("IGI REPORT DATE") : result.REPORTCITYDATE;//签发日期

        result.DESCRIPTION = reportMap.get("DESCRIPTION");//描述
        result.SHAPEANDCUT = reportMap.get("SHAPE AND CUT");//形状及切磨
        // CARAT WEIGHT wins, and WEIGHT is used only when CARAT WEIGHT is absent.
        result.CARATWEIGHT = reportMap.get("CARAT WEIGHT") == null ? reportMap.get("WEIGHT") : reportMap.get("CARAT WEIGHT");//克拉重量
        result.CLARITYGRADE = reportMap.get("CLARITY GRADE");//净度等级
        result.COLORGRADE = reportMap.get("COLOR GRADE");//颜色等级
        result.CUTGRADE = reportMap.get("CUT GRADE");//切割等级

        // POLISH - SYMMETRY beats POLISH AND SYMMETRY, which beats POLISH. SYMMETRY falls back to
        // POLISH AND SYMMETRY, so a combined grade fills both fields.
        result.POLISH = reportMap.get("POLISH AND SYMMETRY") != null ? reportMap.get("POLISH AND SYMMETRY") : reportMap.get("POLISH");//POLISH AND SYMMETRY
        result.POLISH = reportMap.get("POLISH - SYMMETRY") != null ? reportMap.get("POLISH - SYMMETRY") : result.POLISH;//POLISH AND SYMMETRY
        result.SYMMETRY = reportMap.get("SYMMETRY") != null ? reportMap.get("SYMMETRY") : reportMap.get("POLISH AND SYMMETRY");//对称性

        // The mixed-case label is tried before the uppercase one.
        result.Measurements = reportMap.get("Measurements") == null ? reportMap.get("MEASUREMENTS") : reportMap.get("Measurements");//测量
        // Precedence is Table Size, then TABLE DIAMETER, then TABLE.
        result.TableSize = reportMap.get("TABLE") != null ? reportMap.get("TABLE") : null;
        result.TableSize = reportMap.get("TABLE DIAMETER") != null ? reportMap.get("TABLE DIAMETER") : result.TableSize;
        result.TableSize = reportMap.get("Table Size") != null ? reportMap.get("Table Size") : result.TableSize;//台面大小

        // The last match wins, so precedence runs from Crown Height down to Crown Height - Angle.
        // Pavilion depth below works the same way.
        result.CrownHeightAngle = reportMap.get("Crown Height - Angle") != null ? reportMap.get("Crown Height - Angle") : null;//冠部高度 角度
        result.CrownHeightAngle = reportMap.get("CROWN HEIGHT - ANGLE") != null ? reportMap.get("CROWN HEIGHT - ANGLE") : result.CrownHeightAngle;//冠部高度 角度
        result.CrownHeightAngle = reportMap.get("CROWN HEIGHT") != null ? reportMap.get("CROWN HEIGHT") : result.CrownHeightAngle;//冠部高度 角度
        result.CrownHeightAngle = reportMap.get("Crown Height") != null ? reportMap.get("Crown Height") : result.CrownHeightAngle;//冠部高度 角度

        result.PavilionDepthAngle = reportMap.get("Pavilion Depth - Angle") != null ? reportMap.get("Pavilion Depth - Angle") : null;//亭部深度 角度
        result.PavilionDepthAngle = reportMap.get("PAVILION DEPTH - ANGLE") != null ? reportMap.get("PAVILION DEPTH - ANGLE") : result.PavilionDepthAngle;//亭部深度 角度
        result.PavilionDepthAngle = reportMap.get("PAVILION DEPTH") != null ? reportMap.get("PAVILION DEPTH") : result.PavilionDepthAngle;//亭部深度 角度
        result.PavilionDepthAngle = reportMap.get("Pavilion Depth") != null ? reportMap.get("Pavilion Depth") : result.PavilionDepthAngle;//亭部深度 角度

        // Girdle thickness and total depth try the uppercase label first and the mixed-case one as
        // fallback.
        result.GirdleThickness = reportMap.get("GIRDLE THICKNESS") != null ? reportMap.get("GIRDLE THICKNESS") : reportMap.get("Girdle Thickness");//腰围厚度 厚度
        result.TotalDepth = reportMap.get("TOTAL DEPTH") != null ? reportMap.get("TOTAL DEPTH") : reportMap.get("Total Depth");//总深度

        // Precedence is CULET SIZE, then CULET, then Culet.
        result.Culet = reportMap.get("Culet") != null ? reportMap.get("Culet") : null;//底尖 尺寸
        result.Culet = reportMap.get("CULET") != null ? reportMap.get("CULET") : result.Culet;//底尖 尺寸
        result.Culet = reportMap.get("CULET SIZE") != null ? reportMap.get("CULET SIZE") : result.Culet;//底尖 尺寸

        result.FLUORESCENCE = reportMap.get("FLUORESCENCE");//荧光
        result.LASERSCRIBE = reportMap.get("LASERSCRIBE") != null ? reportMap.get("LASERSCRIBE") : reportMap.get("");//激光刻
        // PingYu is set to "-" on every call, and no label feeds it.
        result.PingYu = "-";

        return result;
    }

    /**
     * HRD
     */
    public HRD_Bean getHRDData(Map<String,String> map){
        // HRD labels are matched exactly, including the Greek letters and parentheses in Crown
        // Height (β), Pavilion Depth (α) and Sum α & β.
        HRD_Bean icBean=new HRD_Bean(this);

        icBean.ReportNumber=map.get("Report Number");
        icBean.DateofIssue=map.get("Date of Issue");
        icBean.ReportType=map.get("Report Type");
        icBean.Shape=map.get("Shape");
        icBean.Weight=map.get("Carat (weight)");
        icBean.Measurements=map.get("Measurements");
        icBean.Color=map.get("Colour Grade");
        icBean.Clarity=map.get("Clarity Grade");
        icBean.Proportions=map.get("Proportions");
        icBean.Polish=map.get("Polish");
        icBean.Symmetry=map.get("Symmetry");
        icBean.Fluorescence=map.get("Fluorescence");
        icBean.Culet=map.get("Culet");
        icBean.Girdle=map.get("Girdle");

        icBean.TotalDepth=map.get("Total Depth");
        icBean.TableWidth=map.get("Table Width");
        icBean.CrownHeight=map.get("Crown Height (β)");
        icBean.PavilionDepth=map.get("Pavilion Depth (α)");
        icBean.LengthHalvesCrown=map.get("Length Halves Crown");
        icBean.LengthHalvesPavilion=map.get("Length Halves Pavilion");
        icBean.Sum=map.get("Sum α & β");
        return icBean;
    }
    /**
     * EGL_USA
     */
    public MainCertBean.EGL_HK_Bean getEGL_USAData(Map<String,String> map){
        // Returns a new EGL_HK_Bean without reading map, so none of its fields is filled from the
        // report.
        MainCertBean certBean = new MainCertBean(this);
        MainCertBean.EGL_HK_Bean usa_certBean = certBean.new EGL_HK_Bean();
        return usa_certBean;
    }
    /**
     * EGL_HK
     */
    public MainCertBean.EGL_HK_Bean getEGL_HKData(Map<String,String> map){
        MainCertBean mainCertBean =new MainCertBean(this);
        MainCertBean.EGL_HK_Bean grsBean = mainCertBean.new  EGL_HK_Bean();
        // Every HK-EGL label ends in a space, matching labels such as "Certificate Number :" whose
        // colon is stripped but whose preceding space is kept.
        grsBean.number=map.get("Certificate Number ");
        grsBean.reportType=map.get("Type of Certificate ");
        grsBean.date=map.get("Date ");
        grsBean.shape=map.get("Shape & Cut ");
        grsBean.weight=map.get("Carat Weight ");
        grsBean.measurement=map.get("Measurements ");
        grsBean.color=map.get("Color Grade ");
        grsBean.clarity=map.get("Clarity Grade ");
        grsBean.polish=map.get("Polish ");
        grsBean.symmetry=map.get("Symmetry ");
        grsBean.fluorescence=map.get("Fluorescence ");
        grsBean.totalDepth=map.get("Total Depth ");
        grsBean.tableWidth=map.get("Table Width ");
        grsBean.crownHeight=map.get("Crown Height ");
        grsBean.pavilionHeight=map.get("Pavilion Height ");
        grsBean.girdle=map.get("Girdle ");
        return grsBean;
    }

    /**
     * EGL_AE
     */
    public MainCertBean.EGL_AE_Bean getEGL_AEData(Map<String,String> map){
        MainCertBean certBean = new MainCertBean(this);
        MainCertBean.EGL_AE_Bean usa_certBean = certBean.new EGL_AE_Bean();
        // This label has two spaces between Report and Number and matches only that form. The
        // other AE-EGL labels use single spaces.
        usa_certBean.number=map.get("Report  Number");
        usa_certBean.date=map.get("Date Issued");
        usa_certBean.shape=map.get("Shape");
        usa_certBean.weight=map.get("Weight");
        usa_certBean.measurement=map.get("Measurements");
        usa_certBean.color=map.get("Color");
        usa_certBean.clarity=map.get("Clarity");
        usa_certBean.polish=map.get("Polish");
        usa_certBean.symmetry=map.get("Symmetry");
        usa_certBean.fluorescence=map.get("Fluorescence");
        usa_certBean.totalDepth=map.get("Total depth");
        usa_certBean.tableWidth=map.get("Table width");
        usa_certBean.crownHeight=map.get("Crown height");
        usa_certBean.pavilionDepth=map.get("Pavilion depth");
        usa_certBean.proportion=map.get("Proportion");
        usa_certBean.girdle=map.get("Girdle thickness");
        usa_certBean.comments=map.get("Comments");
        return usa_certBean;
    }
    /**
     * Gubelin
     */
    public MainCertBean.Gubelin_Bean getGubelinData(Map<String,String> map){
        // Gubelin uses the British spelling Colour, place comes from Origin and comment from
        // Comments.
        MainCertBean certBean = new MainCertBean(this);
        MainCertBean.Gubelin_Bean usa_certBean = certBean.new Gubelin_Bean();
        usa_certBean.number=map.get("Report Number");
        usa_certBean.date=map.get("Date");
        usa_certBean.shape=map.get("Shape");
        usa_certBean.weight=map.get("Weight");
        usa_certBean.measurement=map.get("Measurements");
        usa_certBean.color=map.get("Colour");
        usa_certBean.cut=map.get("Cut");
        usa_certBean.transparency=map.get("");
        usa_certBean.species=map.get("Species");
        usa_certBean.variety=map.get("Variety");
        usa_certBean.item=map.get("Item");
        usa_certBean.condition=map.get("Condition");
        usa_certBean.place=map.get("Origin");
        usa_certBean.comment=map.get("Comments");

        return usa_certBean;
    }
    /**
     * LOTUS
     */
    public MainCertBean.LOTUS_Bean getLOTUSData(Map<String,String> map){
        // For LOTUS, Origin fills place and Lotus Award fills award; the remaining fields follow
        // their English labels.
        MainCertBean certBean = new MainCertBean(this);
        MainCertBean.LOTUS_Bean usa_certBean = certBean.new LOTUS_Bean();
        usa_certBean.number=map.get("Report Number");
        usa_certBean.date=map.get("Report Date");
        usa_certBean.shape=map.get("Shape");
        usa_certBean.weight=map.get("Weight");
        usa_certBean.measurement=map.get("Measurements");
        usa_certBean.color=map.get("Color");
        usa_certBean.colorType=map.get("Lotus Color Type");
        usa_certBean.cut=map.get("Cut Type");
        usa_certBean.identity=map.get("Identity");
        usa_certBean.crown=map.get("Crown");
        usa_certBean.transparency=map.get("Transparency");
        usa_certBean.pavilion=map.get("Pavilion");
        usa_certBean.saturation=map.get("Saturation");
        usa_certBean.item=map.get("Item");
        usa_certBean.award=map.get("Lotus Award");
        usa_certBean.place=map.get("Origin");
        usa_certBean.tone=map.get("Tone");
        usa_certBean.enhancements=map.get("Enhancements");
        return usa_certBean;
    }

    /**
     * GRS
     */
    public MainCertBean.GRS_Bean getGRSData(Map<String,String> map){
        // For GRS, Identification fills result and Dimension fills measurement.
        MainCertBean certBean = new MainCertBean(this);
        MainCertBean.GRS_Bean usa_certBean = certBean.new   GRS_Bean();
        usa_certBean.number=map.get("Number");
        usa_certBean.date=map.get("Date");
        usa_certBean.object=map.get("Object");
        usa_certBean.result=map.get("Identification");
        usa_certBean.weight=map.get("Weight");
        usa_certBean.measurement=map.get("Dimension");
        usa_certBean.cut=map.get("Cut");
        usa_certBean.shape=map.get("Shape");
        usa_certBean.color=map.get("Color");
        usa_certBean.comments=map.get("Comment");
        usa_certBean.place=map.get("Origin");
        return usa_certBean;
    }
    /**
     * AGS
     */
    public MainCertBean.AGS_Bean getAGSData(Map<String,String> map){
        MainCertBean mainCertBean = new MainCertBean(this);
        MainCertBean.AGS_Bean agsBean = mainCertBean.new   AGS_Bean();
        // AGS# supplies the report number. Star Length fills xingXiao and Girdle fills yaoLeng.
        agsBean.number=map.get("AGS#");
        agsBean.certType=map.get("Report Type");
        agsBean.shape=map.get("Shape and Style");
        agsBean.weight=map.get("Carat Weight");
        agsBean.measurement=map.get("Measurements");
        agsBean.color=map.get("Color Grade");
        agsBean.clarity=map.get("Clarity Grade");
        agsBean.cut=map.get("Cut Grade");
        agsBean.polish=map.get("Polish");
        agsBean.symmetry=map.get("Symmetry");
        agsBean.fluorescence=map.get("Fluorescence");
        agsBean.xingXiao=map.get("Star Length");
        agsBean.totalDepth=map.get("Total Depth");
        agsBean.tableWidth=map.get("Table");
        agsBean.pavilionDepth=map.get("Pavilion Depth");
        agsBean.crawnAngle=map.get("Crown Angle");
        agsBean.crawnHeight=map.get("Crown Height");
        agsBean.cuelt=map.get("Culet");
        agsBean.yaoLeng=map.get("Girdle");

        agsBean.pavilionAngle=map.get("Pavilion Angle");
        agsBean.lowerGirdleLength=map.get("Lower Girdle Length");
        agsBean.comment=map.get("Comments");
        return agsBean;
    }

    /**
     * Grows tv_tips vertically from zero to full height over 1000 ms, pivoting on the top edge and
     * horizontal center, so the tip unrolls downward.
     */
    private void showTips() {

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(1000);
        animationSet.addAnimation(scaleAnimation);
        tv_tips.startAnimation(animationSet);
    }

    /**
     * Reverses showTips over 1500 ms, matching the 1.5 s pause in ThreadShow before message 3. The
     * animation does not keep its end state, so message 3 must set GONE or the view would
     * reappear.
     */
    private void hideTips() {

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(1500);
        animationSet.addAnimation(scaleAnimation);
        tv_tips.startAnimation(animationSet);
    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper. Message 1 shows the tip, 2 starts hiding it, and 3 removes it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // Made visible before the grow animation starts, since an invisible view would not
                // show it.
                tv_tips.setVisibility(View.VISIBLE);
                showTips();
            }
            if (msg.what == 2) {
                hideTips();
            }
            if (msg.what == 3) {
                tv_tips.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posts messages 1, 2 and 3 separated by pauses of 3 s and 1.5 s. The tip stays up about 3 s,
     * shrinks for 1.5 s and is then removed, 4.5 s in all.
     */
    class ThreadShow implements Runnable {

        @Override
        public void run() {
            while (isFirst == false) {
                try {
                    Message msg1 = new Message();
                    msg1.what = 1;
                    handler.sendMessage(msg1);
                    Thread.sleep(3 * 1000);

                    Message msg2 = new Message();
                    msg2.what = 2;
                    handler.sendMessage(msg2);
                    Thread.sleep(1500);

                    Message msg3 = new Message();
                    msg3.what = 3;
                    handler.sendMessage(msg3);
                    // Ends the loop after one cycle. If a sleep is interrupted before this line,
                    // the catch leaves isFirst false and the whole cycle runs again.
                    isFirst = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Required by OnPageChangeListener, which display() registers; page changes need no handling
     * here.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

}
