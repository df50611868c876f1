/*
 * Shows the details of a diamond grading certificate, either IGI or GIA, chosen by the "tag"
 * intent extra ("IGI", "GIA", "SearchIGI" or "SearchGIA"). onCreate first calls init to bind views
 * and set up the WebView. It then reads the serialized bean and certificate URL from the intent,
 * sets certType (2 for IGI, 3 for GIA), builds pdf_path, and fills the matching panel through
 * IGIInitData or GIAInitData. Last, event wires the buttons. They toggle between the field panel
 * and a WebView holding the PDF viewer page, which loads at most once per activity. The share icon
 * sends certUrl with ".jpg" appended. init must run before the fill methods because they write to
 * the views it assigns, and event must run after certType is set because it picks listeners by
 * that value.
 */
package com.pritania.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.IGICertificateBean;
import com.pritania.app.products.certificate.bean.GIABean;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.widget.ShareSomething;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示IGI及GIA证书的详情
 */
public class CertificateDetailActivity extends Activity {
    ProgressDialog dialog = null;
    private TextView igi_pdf_tv, gia_pdf_tv, igitv, igitv_tv, giatv, giat_tv;
    private LinearLayout ll_igi, ll_gia;
    private String type;
    private String number;
    /**
     * Stays true until the PDF is first loaded into the WebView. Both PDF listeners check it and
     * then clear it, so later clicks only reshow the page already loaded. Inside onCreate a local
     * String named tag hides this field.
     */
    private boolean tag = true;
    /**
     * Prefix of the viewer page whose file query parameter points at the PDF. onCreate appends a
     * kind folder and "<number>.pdf", so a GIA bean numbered 12345 gives PDFurl + "GIA/12345.pdf".
     */
    public static final String PDFurl = "https://api.certviewer.example/static/pdfjs/web/viewer.html?file=/api/v2/certs/";
    /**
     * Set in onCreate from the bean's number and loaded into the WebView by the PDF listener;
     * stays null if no branch of onCreate assigns it.
     */
    private String pdf_path;
    private String info;
    /**
     * Taken from the "url" extra for the IGI and GIA tags and from the "certUrl" extra for the two
     * search tags; the share listener appends ".jpg" to it.
     */
    private String certUrl;
    private IGICertificateBean igiBean, igiBean1;
    private GIABean giaBean, giaBean1;
    private IGICertificateBean searchBean;
    private WebView webView;
    /**
     * Starts at 1; onCreate sets 2 for IGI tags and 3 for GIA tags. With the default of 1, event
     * attaches no PDF or info listeners, only back and share.
     */
    private int certType = 1;
    private Button btn_back;
    private AlertLoadingDialog loading;
    private TextView title;
    private TextView showPDF_tv;
    private TextView showInfo_tv;
    private ImageView iv_share;
    /**
     * Used only by the IGI PDF listener and kept across clicks; it starts false, so a failing
     * availability call on the first click leads to the "no picture" toast. The GIA listener uses
     * a local of the same name instead.
     */
    private boolean pdfExist;
    //igi
    private TextView comment, laserScribe, fluorescence, culte, totalDepth, gridleThickness, pavilionDepth, crownHeight, tableSize, measurements, symmetry, polish, cut, color, clarity, weight, shape, description, date, reportNumber, reportName;

    /**
     * Value views that IGIInitData writes; the IGI label views declared just above are only bound
     * in init.
     */
    private TextView comment_tv, laserScribe_tv, fluorescence_tv, culte_tv, totalDepth_tv, gridleThickness_tv, pavilionDepth_tv, crownHeight_tv, tableSize_tv, measurements_tv, symmetry_tv, polish_tv, cut_tv, color_tv, clarity_tv, weight_tv, shape_tv, description_tv, date_tv, reportNumber_tv;
    private ImageView iv_certIv;
    /**
     * Container of the GIA comment row; GIAInitData sets its height to 60 pixels when the comment
     * is longer than 50 characters.
     */
    private LinearLayout ll_comments;

    //gia
    private TextView gia_Number, gia_Inscription, gia_Date, gia_Shpae, gia_Measurements, gia_Weight, gia_Color, gia_Clarity, gia_Polish, gia_Symmetry, gia_Fluorescence, gia_TotalDepth, gia_TableSize, gia_GridleThickness, gia_Culet, gia_Symbols, gia_Cut, gia_Comment;
    /**
     * Value views that GIAInitData writes, each paired with a label view from the line above.
     */
    private TextView gia_Number_tv, gia_Inscription_tv, gia_Date_tv, gia_Shpae_tv, gia_Measurements_tv, gia_Weight_tv, gia_Color_tv, gia_Clarity_tv, gia_Polish_tv, gia_Symmetry_tv, gia_Fluorescence_tv, gia_TotalDepth_tv, gia_TableSize_tv, gia_GridleThickness_tv, gia_Culet_tv, gia_Symbols_tv, gia_Cut_tv, gia_Comment_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call in this method or in init, or
        // every lookup returns null.
        setContentView(R.layout.activity_certificate_detail);
        CustomApplication.getInstance().addActivity(this); // 加入到Activity管理工具中
        // reportName is bound here rather than in init; each tag branch below sets its header
        // string.
        reportName = (TextView) findViewById(R.id.reportName);
        // Must run before the fill methods below, which write straight into the view fields init
        // assigns.
        init();
        // This local string hides the boolean field of the same name, so every "tag" in the rest
        // of onCreate means the intent extra.
        String tag = getIntent().getStringExtra("tag");

        // The four checks are separate ifs on exact, case-sensitive values. A non-empty tag
        // matching none of them leaves certType at 1, the panels at their layout visibility, and
        // pdf_path null.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("IGI")) {
                ll_igi.setVisibility(View.VISIBLE);
                ll_gia.setVisibility(View.GONE);
                certType = 2;
                // The fresh bean is replaced at once by the intent extra. This branch calls the
                // bean without a null check, so callers using tag "IGI" must supply "igiBean".
                igiBean = new IGICertificateBean();
                igiBean =(IGICertificateBean) getIntent().getSerializableExtra("igiBean");
                certUrl = getIntent().getStringExtra("url");
                reportName.setText(R.string.igi_check);
                // For report number 987 this gives PDFurl + "IGI/987.pdf".
                pdf_path = PDFurl + "IGI/" + igiBean.getReportNumber() + ".pdf";
                LogUtils.e("info", "查询的接口:" + pdf_path);
                IGIInitData(igiBean);
                // The share icon becomes visible only when the bean reports a PDF; otherwise it
                // keeps its layout visibility.
                if (igiBean.is_pdf_available()) {
                    iv_share.setVisibility(View.VISIBLE);
                }
            }
            // GIA from the normal flow: the URL comes from the "url" extra, and the panel is
            // filled only when the bean is present, before pdf_path is built.
            if (tag.equals("GIA")) {
                certType = 3;
                ll_gia.setVisibility(View.VISIBLE);
                ll_igi.setVisibility(View.GONE);
                reportName.setText(R.string.gia_check);
                giaBean = new GIABean();
                giaBean = (GIABean) getIntent().getSerializableExtra("giaBean");
                certUrl = getIntent().getStringExtra("url");
                if (giaBean != null) {
                    GIAInitData(giaBean);
                    LogUtils.e("info", "传过来的bean的重量:" + giaBean.getWeight());
                    pdf_path = PDFurl + "GIA/" + giaBean.getNumber() + ".pdf";
                    LogUtils.e("info", "查询的接口:" + pdf_path);
                    LogUtils.e("info", "查询是传过来的接口:" + certUrl);
                }
                // The null check is repeated because the block above may have skipped a missing
                // bean; a null bean leaves the share icon hidden.
                if (giaBean != null && giaBean.is_pdf_available()) {
                    iv_share.setVisibility(View.VISIBLE);
                }
            }
            // Same as the GIA branch, but the URL comes from the "certUrl" extra and pdf_path is
            // built before the panel is filled.
            if (tag.equals("SearchGIA")) {
                // 搜索钻石 结果点开详细后显示的部分
                certType = 3;
                reportName.setText(R.string.gia_check);
                ll_gia.setVisibility(View.VISIBLE);
                ll_igi.setVisibility(View.GONE);
                certUrl = getIntent().getStringExtra("certUrl");
                LogUtils.e("info", "搜索时传过来的接口:" + certUrl);
                giaBean = (GIABean) getIntent().getSerializableExtra("giaBean");
                if (giaBean != null) {
                    pdf_path = PDFurl + "GIA/" + giaBean.getNumber() + ".pdf";
                    LogUtils.e("info", "查询的接口:" + pdf_path);
                    GIAInitData(giaBean);
                }
                if (giaBean != null && giaBean.is_pdf_available()) {
                    iv_share.setVisibility(View.VISIBLE);
                }
            }
            // IGI opened from search results: unlike the "IGI" branch, it checks the bean for null
            // before building pdf_path and filling the panel.
            if (tag.equals("SearchIGI")) {
                // 搜索钻石 结果点开详细后显示的部分
                certType = 2;
                reportName.setText(R.string.igi_check);
                ll_igi.setVisibility(View.VISIBLE);
                ll_gia.setVisibility(View.GONE);
                certUrl = getIntent().getStringExtra("certUrl");
                LogUtils.e("info", "查询是传过来的接口:" + certUrl);
                igiBean = (IGICertificateBean) getIntent().getSerializableExtra("igiBean");
                // The ternary keeps the log line from failing when the bean extra is missing.
                LogUtils.e("info", "igiBean的编号:" + (igiBean != null ? igiBean.getReportNumber() : null));
                if (igiBean != null) {
                    pdf_path = PDFurl + "IGI/" + igiBean.getReportNumber() + ".pdf";
                    LogUtils.e("info", "查询用的接口:" + pdf_path);
                    IGIInitData(igiBean);
                }
                if (igiBean != null && igiBean.is_pdf_available()) {
                    iv_share.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no tag only a toast is shown; the method still goes on to event, which then
            // wires just back and share.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.notInfo), Toast.LENGTH_SHORT).show();
        }

        // Must come after the tag branches, because event picks its PDF/info listeners from
        // certType.
        event();
    }

    /**
     * Attaches all click listeners. Back and share are always wired; the PDF and info toggles are
     * wired for IGI only when certType is 2, for GIA only when it is 3, and not at all for the
     * default 1.
     */
    private void event() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = certUrl + ".jpg";
                // https -> http
                if (url.substring(4, 5).equals("s")) {
                    url = url.substring(0, 4) + url.substring(5, url.length());
                }
                // The helper gets a one-element list holding the image URL; the other arguments
                // are passed as null or 0 exactly as shown.
                ShareSomething ss = new ShareSomething(CertificateDetailActivity.this);
                List<String> uriList = new ArrayList<String>();
                uriList.add(url);
                ss.forShare(null, null, uriList, null, null, 0);
            }
        });
        // IGI toggles: the PDF button hides both field panels and shows the WebView, and the info
        // button brings back the IGI panel.
        if (certType == 2) {
            showPDF_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The availability call sits in a try. If it throws, for example on a null
                    // bean, pdfExist keeps its previous value, and with the initial false the user
                    // gets the toast.
                    try {
                        pdfExist = igiBean.is_pdf_available();
                    } catch (Exception e) {
                    }
                    if (!pdfExist) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.notPic), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Both panels are hidden, so the WebView takes their space, and the two
                        // buttons swap so only "show info" is offered.
                        ll_igi.setVisibility(View.GONE);
                        ll_gia.setVisibility(View.GONE);
                        showPDF_tv.setVisibility(View.GONE);
                        showInfo_tv.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        // The page loads only on the first successful click; after that the
                        // WebView keeps its content and is just made visible again.
                        if (tag) {
                            webView.loadUrl(pdf_path);
                            tag = false;
                        }

                    }
                }
            });
            // Returns to the IGI fields without clearing the WebView, so tag stays false and a
            // later PDF click shows the page already loaded without fetching it again.
            showInfo_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_igi.setVisibility(View.VISIBLE);
                    ll_gia.setVisibility(View.GONE);
                    showPDF_tv.setVisibility(View.VISIBLE);
                    showInfo_tv.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                }
            });
        }
        // GIA toggles, built like the IGI ones but showing ll_gia when the user returns to the
        // info view.
        if (certType == 3) {
            showPDF_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local hides the field and resets to false on every click, so a throwing
                    // availability call always leads to the toast here.
                    boolean pdfExist = false;
                    try {
                        pdfExist = giaBean.is_pdf_available();
                    } catch (Exception e) {
                    }
                    if (!pdfExist) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.notPic), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        ll_igi.setVisibility(View.GONE);
                        ll_gia.setVisibility(View.GONE);
                        showPDF_tv.setVisibility(View.GONE);
                        showInfo_tv.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);

                        // Uses the same one-time flag as the IGI listener; only one of the two
                        // listener sets is ever attached, so they never compete for it.
                        if (tag) {
                            webView.loadUrl(pdf_path);
                            tag = false;
                        }
                    }
                }
            });

            showInfo_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the GIA panel and hides the WebView while keeping its loaded page.
                    ll_igi.setVisibility(View.GONE);
                    ll_gia.setVisibility(View.VISIBLE);
                    showPDF_tv.setVisibility(View.VISIBLE);
                    showInfo_tv.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                }
            });


        }


    }

    /**
     * Fills the IGI panel and the header title from the bean. It first maps the raw shape text to
     * a localized name. Each field is then written in its own try, so one failing getter leaves
     * only that view at its layout text.
     */
    private void IGIInitData(IGICertificateBean bean) {

        String shape;
        //形状解析
        String str = "";
        //通过不同形状代码转换为中文
        try {
            // If the getter throws, str stays "", no shape test matches, and the raw "" is shown
            // as the shape.
            str = bean.getShape();
        } catch (Exception e) {
        }

        // The tests run in order, and each later match overrides the earlier result, so the last
        // matching keyword wins. Only Title-case and UPPER-case spellings match. "0" is a marker
        // meaning "no match". For example, "Square Emerald" first gets Emerald1 and then Princess,
        // and "ROUND BRILLIANT" gets Round.
        String shapeName = (str.contains("Round") || str.contains("ROUND")) ? getString(R.string.Round) : "0";//圆形
        shapeName = (str.contains("Oval") || str.contains("OVAL")) ? getString(R.string.Oval) : shapeName;//其他形
        shapeName = (str.contains("Cushion") || str.contains("CUSHION")) ? getString(R.string.Cushion) : shapeName;//其他形
        shapeName = (str.contains("Heart") || str.contains("HEART")) ? getString(R.string.Heart) : shapeName;//其他形
        shapeName = (str.contains("Pear") || str.contains("PEAR")) ? getString(R.string.Pear) : shapeName;//其他形
        shapeName = (str.contains("Marquise") || str.contains("MARQUISE")) ? getString(R.string.Marquise) : shapeName;//其他形
        shapeName = (str.contains("Princess") || str.contains("PRINCESS")) ? getString(R.string.Princess) : shapeName;//其他形
        shapeName = (str.contains("Emerald") || str.contains("EMERALD")) ? getString(R.string.Emerald1) : shapeName;//其他形
        shapeName = (str.contains("Radiant") || str.contains("RADIANT")) ? getString(R.string.Radian) : shapeName;//其他形
        shapeName = (str.contains("Triangle") || str.contains("TRIANGLE")) ? getString(R.string.Triangle) : shapeName;//其他形
        // Rectangular maps to the same Radian string as Radiant, and Square below maps to the
        // Princess string.
        shapeName = (str.contains("Rectangular") || str.contains("RECTANGULAR")) ? getString(R.string.Radian) : shapeName;//其他形

        shapeName = (str.contains("Square") || str.contains("SQUARE")) ? getString(R.string.Princess) : shapeName;//其他形


        // When nothing matched, the marker "0" falls back to the raw shape text from the bean.
        shape = shapeName.equals("0") ? str : shapeName;
        // The header shows "IGI " plus the report number, for example "IGI 987".
        title.setText("IGI " + bean.getReportNumber());

        // The IGI comment is always shown as "-"; nothing from the bean is read for it.
        comment_tv.setText("-");
        try {
            // The text "null" (a string, not a Java null) is shown as "--". A Java null makes
            // equals throw, which the catch absorbs, leaving the view unchanged. The same pattern
            // repeats for every field below.
            if (bean.getLaserScribe().equals("null")) {
                laserScribe_tv.setText("--");
            } else {
                laserScribe_tv.setText(bean.getLaserScribe());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getFluoription().equals("null")) {
                fluorescence_tv.setText("--");
            } else {
                fluorescence_tv.setText(bean.getFluoription());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getCulte().equals("null")) {
                culte_tv.setText("--");
            } else {
                culte_tv.setText(bean.getCulte());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getTotalDepth().equals("null")) {
                totalDepth_tv.setText("--");

            } else {
                totalDepth_tv.setText(bean.getTotalDepth());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getGirdleThickness().equals("null")) {
                gridleThickness_tv.setText("--");
            } else {
                gridleThickness_tv.setText(bean.getGirdleThickness());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getPavilionDepth().equals("null")) {
                pavilionDepth_tv.setText("--");
            } else {
                pavilionDepth_tv.setText(bean.getPavilionDepth());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getCrownHeight().equals("null")) {
                crownHeight_tv.setText("--");
            } else {
                crownHeight_tv.setText(bean.getCrownHeight());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getTableSize().equals("null")) {
                tableSize_tv.setText("--");
            } else {
                tableSize_tv.setText(bean.getTableSize());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getMeasurements().equals("null")) {
                measurements_tv.setText("--");
            } else {
                measurements_tv.setText(bean.getMeasurements());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getSymmetry().equals("null")) {
                symmetry_tv.setText("--");
            } else {
                symmetry_tv.setText(bean.getSymmetry());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getPolish().equals("null")) {
                polish_tv.setText("--");
            } else {
                polish_tv.setText(bean.getPolish());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getCut().equals("null")) {
                cut_tv.setText("--");
            } else {
                cut_tv.setText(bean.getCut());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getColor().equals("null")) {
                color_tv.setText("--");
            } else {
                color_tv.setText(bean.getColor());
            }
        } catch (Exception e) {

        }
        try {
            if (bean.getClarity().equals("null")) {
                clarity_tv.setText("--");
            } else {
                clarity_tv.setText(bean.getClarity());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getWeight().equals("null")) {
                weight_tv.setText("--");
            } else {
                weight_tv.setText(bean.getWeight());
            }
        } catch (Exception e) {
        }
        try {
            // Uses the localized or fallback shape worked out above rather than the bean's raw
            // value.
            if (shape.equals("null")) {
                shape_tv.setText("--");
            } else {
                shape_tv.setText(shape);
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getDescription().equals("null")) {
                description_tv.setText("--");
            } else {
                description_tv.setText(bean.getDescription());
            }
        } catch (Exception e) {

        }
        try {
            if (bean.getDate().equals("null")) {
                date_tv.setText("--");
            } else {
                date_tv.setText(bean.getDate());
            }
        } catch (Exception e) {
        }
        try {
            if (bean.getReportNumber().equals("null")) {
                reportNumber_tv.setText("--");
            } else {
                reportNumber_tv.setText(bean.getReportNumber());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the GIA panel and the header title. Unlike IGIInitData there is no try around any
     * field, so every getter used here must return non-null text, or the exception leaves the
     * method and onCreate.
     */
    private void GIAInitData(GIABean bean) {
        String shape = bean.getShape();
        //形状解析
        String str = "";

        //通过不同形状代码转换为中文
        str = (shape.contains("Round") || shape.contains("ROUND")) ? getString(R.string.Round) : "0";//圆形
        str = (shape.contains("Oval") || shape.contains("OVAL")) ? getString(R.string.Oval) : str;//其他形
        str = (shape.contains("Cushion") || shape.contains("CUSHION")) ? getString(R.string.Cushion) : str;//其他形
        str = (shape.contains("Heart") || shape.contains("HEART")) ? getString(R.string.Heart) : str;//其他形
        str = (shape.contains("Pear") || shape.contains("PEAR")) ? getString(R.string.Pear) : str;//其他形
        str = (shape.contains("Marquise") || shape.contains("MARQUISE")) ? getString(R.string.Marquise) : str;//其他形
        str = (shape.contains("Princess") || shape.contains("PRINCESS")) ? getString(R.string.Princess) : str;//其他形
        str = (shape.contains("Emerald") || shape.contains("EMERALD")) ? getString(R.string.Emerald1) : str;//其他形
        str = (shape.contains("Radiant") || shape.contains("RADIANT")) ? getString(R.string.Radian) : str;//其他形
        // Unlike IGI, the Title-case test needs "Cornered Rectangular", and triangle also matches
        // "Triangular"; the last matching keyword still wins, so "Square" overrides anything
        // before it.
        str = (shape.contains("Cornered Rectangular") || shape.contains("RECTANGULAR")) ? getString(R.string.Radian) : str;//其他形
        str = (shape.contains("Triangle") || shape.contains("Triangular") || shape.contains("TRIANGULAR")) ? getString(R.string.Triangle) : str;//其他形
        str = (shape.contains("Square") || shape.contains("SQUARE")) ? getString(R.string.Princess) : str;//其他形
        // The "0" marker means no keyword matched, so the bean's raw shape is shown as-is.
        shape = str.equals("0") ? bean.getShape() : str;
        // For GIA the header shows the inscription, not "GIA" plus the report number.
        if (bean.getInscription().equals("null")) {
            title.setText("--");
        } else {
            title.setText(bean.getInscription());
        }
        if (bean.getNumber().equals("null")) {
            gia_Number_tv.setText("--");
        } else {
            gia_Number_tv.setText(bean.getNumber());
        }
        if (bean.getInscription().equals("null")) {
            gia_Inscription_tv.setText("--");
        } else {
            gia_Inscription_tv.setText(bean.getInscription());
        }
        if (bean.getDate().equals("null")) {
            gia_Date_tv.setText("--");
        } else {
            gia_Date_tv.setText(bean.getDate());
        }
        if (shape.equals("null")) {
            gia_Shpae_tv.setText("--");
        } else {
            gia_Shpae_tv.setText(shape);
        }

        if (bean.getMeasurements().equals("null")) {
            gia_Measurements_tv.setText("--");
        } else {
            gia_Measurements_tv.setText(bean.getMeasurements());
        }
        if (bean.getWeight().equals("null")) {
            gia_Weight_tv.setText("--");
        } else {
            gia_Weight_tv.setText(bean.getWeight());
        }
        if (bean.getColor().equals("null")) {

            gia_Color_tv.setText("--");
        } else {
            gia_Color_tv.setText(bean.getColor());
        }
        if (bean.getClarity().equals("null")) {
            gia_Clarity_tv.setText("--");
        } else {
            gia_Clarity_tv.setText(bean.getClarity());
        }
        if (bean.getPolish().equals("null")) {
            gia_Polish_tv.setText("--");
        } else {
            gia_Polish_tv.setText(bean.getPolish());
        }
        if (bean.getSymmetry().equals("null")) {
            gia_Symmetry_tv.setText("--");
        } else {
            gia_Symmetry_tv.setText(bean.getSymmetry());
        }
        // For fluorescence, and for culet below, the value "None" is shown as "--" as well as the
        // text "null".
        if (bean.getFluorescence().equals("null") || bean.getFluorescence().equals("None")) {
            gia_Fluorescence_tv.setText("--");
        } else {
            gia_Fluorescence_tv.setText(bean.getFluorescence());
        }

        if (bean.getTotaldepth().equals("null")) {
            gia_TotalDepth_tv.setText("--");
        } else {
            gia_TotalDepth_tv.setText(bean.getTotaldepth());
        }
        if (bean.getTablesize().equals("null")) {
            gia_TableSize_tv.setText("--");
        } else {
            gia_TableSize_tv.setText(bean.getTablesize());
        }
        if (bean.getGirdle().equals("null")) {
            gia_GridleThickness_tv.setText("--");

        } else {
            gia_GridleThickness_tv.setText(bean.getGirdle());
        }
        if (bean.getCulet().equals("null") || bean.getCulet().equals("None")) {
            gia_Culet_tv.setText("--");
        } else {
            gia_Culet_tv.setText(bean.getCulet());
        }
        if (bean.getSymbols().equals("null")) {
            gia_Symbols_tv.setText("--");

        } else {
            gia_Symbols_tv.setText(bean.getSymbols());
        }
        if (bean.getCut().equals("null")) {
            gia_Cut_tv.setText("--");
        } else {
            gia_Cut_tv.setText(bean.getCut());
        }
       // The cast requires ll_comments to sit inside a LinearLayout, since its layout params take
       // their type from the parent.
       LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ll_comments.getLayoutParams();

        // Of the three comment blocks, the last one decides the final text. This first one only
        // sets "--" for the literal "null".
        if (bean.getComments().equals("null")) {
            gia_Comment_tv.setText("--");

        }
        // Comments over 50 characters raise the row height to 60. LayoutParams height is in raw
        // pixels, so the visible size varies with screen density.
        if (bean.getComments().length() > 50) {
            layoutParams.height = 60;
            ll_comments.setLayoutParams(layoutParams);
            gia_Comment_tv.setText(bean.getComments());
        }

        // The length test settles the text. "null" has 4 characters, so it shows "--", as does any
        // comment of 4 characters or fewer; a 60-character comment is shown in full, in the taller
        // row set above.
        if (bean.getComments().length() > 4) {
            gia_Comment_tv.setText(bean.getComments());
        } else {
            gia_Comment_tv.setText("--");
        }
    }

    /**
     * Binds every view field used by the rest of the class and configures the WebView. Must run
     * after setContentView and before onCreate reads the intent or calls a fill method.
     */
    public void init() {
        webView = (WebView) findViewById(R.id.certWebView);
        // Every link followed inside the viewer is loaded into this same WebView; returning true
        // tells the WebView the navigation was handled, so the app does not hand the URL to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript is enabled because the loaded page is a viewer page that renders the PDF
        // named in its file parameter.
        webView.getSettings().setJavaScriptEnabled(true);

        //设置WebView缩放
        WebSettings webSettings = webView.getSettings();
        // Built-in zoom together with the wide viewport lets the user pinch-zoom the certificate
        // page.
        webSettings.setBuiltInZoomControls(true);//设置使支持缩放
        webSettings.setSupportZoom(true);//设置出现缩放工具
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放大视图


        // Header controls and the two panel containers that the listeners in event show and hide.
        btn_back = (Button) findViewById(R.id.btn_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        title = (TextView) findViewById(R.id.title);
        showPDF_tv = (TextView) findViewById(R.id.show_pdf_tv);
        showInfo_tv = (TextView) findViewById(R.id.show_info_tv);
        ll_igi = (LinearLayout) findViewById(R.id.ll_igi_check);
        ll_gia = (LinearLayout) findViewById(R.id.ll_gia_check);
        ll_comments = (LinearLayout) findViewById(R.id.certificate_gia_ll_comments);

        //igi
        comment = (TextView) findViewById(R.id.certificate_igi_comment);
        laserScribe = (TextView) findViewById(R.id.certificate_igi_laserScribe);
        fluorescence = (TextView) findViewById(R.id.certificate_igi_fluorescence);
        culte = (TextView) findViewById(R.id.certificate_igi_culte);
        totalDepth = (TextView) findViewById(R.id.certificate_igi_totalDepth);
        gridleThickness = (TextView) findViewById(R.id.certificate_igi_girdleThickness);
        pavilionDepth = (TextView) findViewById(R.id.certificate_igi_pavilionDepth);
        crownHeight = (TextView) findViewById(R.id.certificate_igi_crownHeight);
        tableSize = (TextView) findViewById(R.id.certificate_igi_tableSize);
        measurements = (TextView) findViewById(R.id.certificate_igi_measurements);
        symmetry = (TextView) findViewById(R.id.certificate_igi_symmetry);
        polish = (TextView) findViewById(R.id.certificate_igi_polish);
        cut = (TextView) findViewById(R.id.certificate_igi_cut);
        color = (TextView) findViewById(R.id.certificate_igi_color);
        clarity = (TextView) findViewById(R.id.certificate_igi_clarity);
        weight = (TextView) findViewById(R.id.certificate_igi_weight);
        shape = (TextView) findViewById(R.id.certificate_igi_shape);
        description = (TextView) findViewById(R.id.certificate_igi_description);
        date = (TextView) findViewById(R.id.certificate_igi_date);
        reportNumber = (TextView) findViewById(R.id.certificate_igi_number);
        //igitextview
        comment_tv = (TextView) findViewById(R.id.certificate_igi_comment_tv);
        // IGI value views, ending in _tv, which IGIInitData fills.
        laserScribe_tv = (TextView) findViewById(R.id.certificate_igi_laserScribe_tv);
        fluorescence_tv = (TextView) findViewById(R.id.certificate_igi_fluorescence_tv);
        culte_tv = (TextView) findViewById(R.id.certificate_igi_culte_tv);
        totalDepth_tv = (TextView) findViewById(R.id.certificate_igi_totalDepth_tv);
        gridleThickness_tv = (TextView) findViewById(R.id.certificate_igi_girdleThickness_tv);
        pavilionDepth_tv = (TextView) findViewById(R.id.certificate_igi_pavilionDepth_tv);
        crownHeight_tv = (TextView) findViewById(R.id.certificate_igi_crownHeight_tv);
        tableSize_tv = (TextView) findViewById(R.id.certificate_igi_tableSize_tv);
        measurements_tv = (TextView) findViewById(R.id.certificate_igi_measurements_tv);
        symmetry_tv = (TextView) findViewById(R.id.certificate_igi_symmetry_tv);
        polish_tv = (TextView) findViewById(R.id.certificate_igi_polish_tv);
        cut_tv = (TextView) findViewById(R.id.certificate_igi_cut_tv);
        color_tv = (TextView) findViewById(R.id.certificate_igi_color_tv);
        clarity_tv = (TextView) findViewById(R.id.certificate_igi_clarity_tv);
        weight_tv = (TextView) findViewById(R.id.certificate_igi_weight_tv);
        shape_tv = (TextView) findViewById(R.id.certificate_igi_shape_tv);
        description_tv = (TextView) findViewById(R.id.certificate_igi_description_tv);
        date_tv = (TextView) findViewById(R.id.certificate_igi_date_tv);
        reportNumber_tv = (TextView) findViewById(R.id.certificate_igi_number_tv);

        //gia
        gia_Number = (TextView) findViewById(R.id.certificate_gia_number);
        // GIA label views; gia_Cut has no lookup here, while its value view gia_Cut_tv does.
        gia_Inscription = (TextView) findViewById(R.id.certificate_gia_inscriptionc);
        gia_Date = (TextView) findViewById(R.id.certificate_gia_date);
        gia_Shpae = (TextView) findViewById(R.id.certificate_gia_shape);
        gia_Measurements = (TextView) findViewById(R.id.certificate_gia_measurements);
        gia_Weight = (TextView) findViewById(R.id.certificate_gia_weight);
        gia_Color = (TextView) findViewById(R.id.certificate_gia_color);
        gia_Clarity = (TextView) findViewById(R.id.certificate_gia_clarity);
        gia_Polish = (TextView) findViewById(R.id.certificate_gia_polish);
        gia_Symmetry = (TextView) findViewById(R.id.certificate_gia_symmetry);
        gia_Fluorescence = (TextView) findViewById(R.id.certificate_gia_fluorescence);
        gia_TotalDepth = (TextView) findViewById(R.id.certificate_gia_totalDepth);
        gia_TableSize = (TextView) findViewById(R.id.certificate_gia_tableSize);
        gia_GridleThickness = (TextView) findViewById(R.id.certificate_gia_girdleThickness);
        gia_Culet = (TextView) findViewById(R.id.certificate_gia_culet);
        gia_Symbols = (TextView) findViewById(R.id.certificate_gia_symbols);
        gia_Comment = (TextView) findViewById(R.id.certificate_gia_comment);
        //giatextView
        gia_Number_tv = (TextView) findViewById(R.id.certificate_gia_number_tv);
        // GIA value views, ending in _tv, which GIAInitData fills.
        gia_Inscription_tv = (TextView) findViewById(R.id.certificate_gia_inscriptionc_tv);
        gia_Date_tv = (TextView) findViewById(R.id.certificate_gia_date_tv);
        gia_Shpae_tv = (TextView) findViewById(R.id.certificate_gia_shape_tv);
        gia_Measurements_tv = (TextView) findViewById(R.id.certificate_gia_measurements_tv);
        gia_Weight_tv = (TextView) findViewById(R.id.certificate_gia_weight_tv);
        gia_Color_tv = (TextView) findViewById(R.id.certificate_gia_color_tv);
        gia_Clarity_tv = (TextView) findViewById(R.id.certificate_gia_clarity_tv);
        gia_Polish_tv = (TextView) findViewById(R.id.certificate_gia_polish_tv);
        gia_Symmetry_tv = (TextView) findViewById(R.id.certificate_gia_symmetry_tv);
        gia_Fluorescence_tv = (TextView) findViewById(R.id.certificate_gia_fluorescence_tv);
        gia_TotalDepth_tv = (TextView) findViewById(R.id.certificate_gia_totalDepth_tv);
        gia_TableSize_tv = (TextView) findViewById(R.id.certificate_gia_tableSize_tv);
        gia_GridleThickness_tv = (TextView) findViewById(R.id.certificate_gia_girdleThickness_tv);
        gia_Culet_tv = (TextView) findViewById(R.id.certificate_gia_culet_tv);
        gia_Cut_tv = (TextView) findViewById(R.id.certificate_gia_cut_tv);
        gia_Symbols_tv = (TextView) findViewById(R.id.certificate_gia_symbols_tv);
        gia_Comment_tv = (TextView) findViewById(R.id.certificate_gia_comment_tv);

    }
}
