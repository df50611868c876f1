/*
 * Shows a grading certificate for the number passed in the certNumber intent extra, starting two
 * requests together: a JSON text report from HttpUrl.CERT_GIA and a PDF download through
 * CertCheckUtil. Each callback records a finished flag and a succeeded flag. The text result fills
 * a key/value list, and the PDF result loads into the PDFView. goToGIAWebSite compares the four
 * flags to open the web detail page and close this screen, or to fall back to the PDF-only layout.
 * A checkbox switches between the list and the PDF, and a share icon or long press opens a popup
 * that shares or saves a JPG rendered from the PDF.
 */
package com.pritania.app.products.certificate.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.newhomepage.CertCheckUtil;
import com.pritania.app.newhomepage.PDFDownloadListener;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.products.certificate.adapter.MyAdapter;
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.view.AlertDialog;
import com.google.gson.Gson;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * GIA证书查询
 */

public class GIACertCheckActivity extends BaseActivity implements PopUtils.OnAdapterItemClickListener, OnPageChangeListener {

    /**
     * One static parser is shared by all instances and used for both the SimpleResultBean check
     * and the full GIA_Bean parse of the same response string.
     */
    public static Gson mGson = new Gson();
    private static final String TAG = "GIACertPDFDetailActivity";
    /**
     * The view fields below are assigned by GIACertCheckActivity$$ViewInjector.inject from layout
     * ids. They are null before injection and after reset.
     */
    LinearLayout mCert_parent_ll;
    LinearLayout header_ll_back;
    TextView header_txt_title;
    ImageView header_img;
    ListView lv_certData;
    TextView tv_certType;
    PDFView pdfView;
    LinearLayout ll_pdf;
    RelativeLayout rl_error;
    Button btn_retry;
    CheckBox cb_showPDF;
    CheckBox cb_goWebSide;
    ImageView iv_loading;
    //提示
    TextView tv_tips;
    //文字评估
    ImageView mIv_cert_img;
    ScrollView mSl_cert_imgs;
    TextView mTv_cert_comment;
    /**
     * Set to the PDF directory when a download succeeds, or to the path given to display when
     * isUpdateFileName is true.
     */
    private String pdfName;
    /**
     * Stays null until share or save renders a JPG successfully. Save renders again only while
     * this is still null.
     */
    private String mCert_jpg_path;
    /**
     * certCheck, the checkbox and the retry button each replace this with a new dialog, so
     * dismissDialog reaches only the latest one.
     */
    private AlertLoadingDialog mLoadingDialog;
    /**
     * Holds the File handed over by the download callback even when it later proves too small.
     * onDestroy tests it before deleting.
     */
    private File mPDF_file;
    /**
     * Copied from the parsed text report. It stays false when the text request fails, and then the
     * checkbox's checked-change handler does nothing.
     */
    private boolean mIs_pdf_available;//true表示GIA的pdf存在并可以下载，false表示GIA的pdf不存在，需要在GIA网站显示
    private String mCertType;
    private PopUtils mPopUtils;
    private String mCertNumber;
    /**
     * Holds one "key:value" line per shown row, built in showCertDetail and copied on a row long
     * press. It is null until the text report succeeds.
     */
    private String mCertDataStr;
    /**
     * A finished flag is set in both the success and failure callbacks of its request. A succeeded
     * flag is set only when usable data arrived. goToGIAWebSite reads all four.
     */
    private boolean mIsLoadPDFFinish;
    private boolean mIsLoadTextFinish;
    private boolean mIsGetPDFSucceed;
    private boolean mIsGetTextSucceed;
    /**
     * ThreadShow sets this once its show/hide cycle is complete, which ends its loop.
     */
    private boolean mIsTipsShown;
    /**
     * The handler is created while the activity is built, so it runs on the main thread. what 1
     * shows and animates the tips in, 2 animates them out through PopUtils, and 3 removes them
     * from the layout. ThreadShow sends the messages in that order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tv_tips.setVisibility(View.VISIBLE);
                PopUtils.showTips(tv_tips);
            }
            if (msg.what == 2) {
                PopUtils.hideTips(tv_tips);
            }
            if (msg.what == 3) {
                tv_tips.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Lets anonymous listeners pass this activity as a context or as a listener.
     */
    private GIACertCheckActivity mSelf;
    /**
     * The view fields must already be injected before this runs, since it dereferences them at
     * once.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        header_ll_back.setOnClickListener(this);
        btn_retry.setOnClickListener(this);

        // The tips cycle starts before the certificate number is checked, so it runs even when the
        // number is missing.
        new Thread(new ThreadShow()).start();

        Intent intent = getIntent();
        mCertNumber = intent.getStringExtra("certNumber");

        // A missing extra is concatenated as "null" into the title. An empty number returns below
        // before any request, leaving the screen without data.
        header_txt_title.setText("GIA" + " " + mCertNumber);
        tv_certType.setText("GIA" + getString(R.string.cert_reportType));
        if (TextUtils.isEmpty(mCertNumber)) {
            showMsg("证书号有误");
            return;
        }
        // Starts both requests. The title and type lines set afterwards are the same as the ones
        // set above.
        certCheck(mCertNumber);

        mCertType = "GIA";
        header_txt_title.setText("GIA" + " " + mCertNumber);
        tv_certType.setText("GIA" + getString(R.string.cert_reportType));

    }

    /**
     * Shows a non-cancelable loading dialog, then starts the text request and the PDF download
     * without waiting for either. The text success callback, display and the PDF error branches
     * dismiss it.
     */
    private void certCheck(String certNumber) {
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().setCancelable(false).setMsg(getString(R.string.loading));
        mLoadingDialog.show();
        getCertTextInfo(certNumber, false);

        getCertPDF(certNumber);

    }


    /**
     * Lays out the screen for one of three cases, checked in order: cert_draw true gives the
     * PDF-only layout, cert_text true parses result into the list, and anything else only shows a
     * message. Callers pass (true, s, false) from the text success callback and (false, null,
     * true) from the PDF paths.
     */
    private void showCertDetail(boolean cert_text, String result, boolean cert_draw) {

        // This branch returns early, so the copy, checkbox and image listeners below are not
        // attached. The share icon is wired by display instead.
        if (cert_draw) { //  没有证书内容,显示PDF
            pdfView.setVisibility(View.VISIBLE);
            lv_certData.setVisibility(View.GONE);
            ll_pdf.setVisibility(View.VISIBLE);
            mTv_cert_comment.setVisibility(View.VISIBLE);
            cb_showPDF.setVisibility(View.VISIBLE);
            cb_showPDF.setText(R.string.official_website_GIA);
            cb_goWebSide.setVisibility(View.VISIBLE);
            cb_showPDF.setVisibility(View.GONE);
            // In the PDF-only layout this second checkbox opens the web detail page for the
            // current number.
            cb_goWebSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCertNumber);
                    startActivity(intent);
                }
            });
            display(HttpUrl.PDF_FILE_DIR, false);
            return;
        } else if (cert_text) {

            cb_goWebSide.setVisibility(View.GONE);
            cb_showPDF.setVisibility(View.VISIBLE);

            pdfView.setVisibility(View.GONE);
            lv_certData.setVisibility(View.VISIBLE);
            ll_pdf.setVisibility(View.GONE);
            mTv_cert_comment.setVisibility(View.GONE);

            // The JSON already checked as a SimpleResultBean is parsed again into the full bean.
            // The inner GIA_Bean_ built from it supplies parallel key and value lists.
            GIA_Bean bean = mGson.fromJson(result, GIA_Bean.class);
            GIA_Bean.GIA_Bean_ bean_ = bean.new GIA_Bean_(this);
            final List<String> keyList = bean_.getKeyList();
            List<String> valueList = bean_.getValueList();
            List<String> mKeyList = new ArrayList<>();
            List<String> mValueList = new ArrayList<>();

            // Drops rows whose value is exactly "-" and keeps keys and values aligned by index.
            // For example, keys [A,B,C] with values [1,-,3] become [A,C] and [1,3]. valueList must
            // be at least as long as keyList.
            for (int i = 0; i < keyList.size(); i++) {
                if (!valueList.get(i).equals("-")) {
                    mKeyList.add(keyList.get(i));
                    mValueList.add(valueList.get(i));
                }
            }
            // Read after the list is filled, and used below to choose between the web link and PDF
            // sharing.
            mIs_pdf_available = bean.is_pdf_available;
            MyAdapter adapter = new MyAdapter(mSelf, mKeyList, mValueList);
            lv_certData.setAdapter(adapter);

            // Each kept row becomes "key:value\n". For example, A with 1 and C with 3 give
            // "A:1\nC:3\n".
            StringBuffer sBuffer = new StringBuffer();
            for (int i = 0; i < mKeyList.size(); i++) {
                sBuffer.append(mKeyList.get(i) + ":" + mValueList.get(i) + "\n");
            }
            mCertDataStr = sBuffer.toString();

        } else {
            showMsg("带决定");
        }


        // With no PDF available the checkbox acts as a web link. Its click opens the detail page,
        // while its checked-change listener below returns at once.
        if (!mIs_pdf_available) {  //  显示官网
            cb_showPDF.setText(R.string.official_website_GIA);
            cb_showPDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCertNumber);
                    startActivity(intent);
                }
            });
        } else { // 显示PDF
            cb_showPDF.setVisibility(View.VISIBLE);
            header_img.setImageResource(R.drawable.share_white);
            header_img.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sharing needs both storage permissions. If either is missing, the
                            // permission dialog is shown instead of the popup.
                            String[] permissions = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                            if (!PermissionUtil.checkPermissionAllGranted(GIACertCheckActivity.this, permissions)) {
                                PermissionUtil.showDialogForStoragePermission(GIACertCheckActivity.this);
                                return;
                            } else {
                                shopCommonPopupWindow(0);
                            }

                        }
                    }
            );
        }

        // A long press on any row offers to copy all rows, headed by the certificate type line,
        // not just the pressed row. Returning false leaves the event unconsumed.
        lv_certData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //长按复制
                new AlertDialog(mSelf).builder().
                        setMsg(getString(R.string.cert_tips_copyData)).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        cmb.setText(getString(R.string.cert_type) + "：" + getString(R.string.GIA) + "\n" + mCertDataStr.toString());
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                return false;
            }
        });


        // Checked shows the PDF and hides the list, and unchecked does the reverse. A new
        // cancelable loading dialog is shown only while the PDF download has not finished.
        cb_showPDF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!mIs_pdf_available) {
                    return;
                }
                if (isChecked) {
                    cb_showPDF.setText(getString(R.string.cert_tips_text));
                    lv_certData.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    ll_pdf.setVisibility(View.VISIBLE);
                    mTv_cert_comment.setVisibility(View.VISIBLE);
                    mLoadingDialog = new AlertLoadingDialog(mSelf);
                    mLoadingDialog.builder().setCancelable(true).setMsg(getString(R.string.loading));
                    if (!mIsLoadPDFFinish) {
                        mLoadingDialog.show();
                    }
                } else {
                    cb_showPDF.setText(getString(R.string.cert_tips_pdf));
                    lv_certData.setVisibility(View.VISIBLE);
                    ll_pdf.setVisibility(View.GONE);
                    mTv_cert_comment.setVisibility(View.GONE);
                }
            }
        });

        // A long press on the certificate image opens the same share/save popup as the share icon.
        mIv_cert_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shopCommonPopupWindow(0);
                return false;
            }
        });

    }


    /**
     * Does nothing when no dialog has been built yet.
     */
    private void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected int contentView() {
        return R.layout.activity_certdetail;
    }


    /**
     * Wires the share icon to the popup without the permission check used in showCertDetail, and
     * optionally sets the title to filePath. It then loads <filePath>/<number>.pdf into the
     * PDFView with defaultPage(1). The dialog is dismissed whether or not loading throws, and
     * errors are only logged.
     */
    private void display(String filePath, boolean isUpdateFileName) {
        //文件分享
        header_img.setImageResource(R.drawable.share_white);
        header_img.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     shopCommonPopupWindow(0);
                    }
                }
        );

        if (isUpdateFileName) {
            pdfName = filePath;
            setTitle(filePath);

        }
        // The path is rebuilt from the directory and the number, not taken from the downloaded
        // File, so both must name the same file.
        File file = new File(filePath, mCertNumber + ".pdf");
        try {

            pdfView.fromFile(file)
                    .defaultPage(1)
                    .onPageChange(this)
                    .swipeVertical(true)
                    .showMinimap(false)
                    .load();
            dismissDialog();
        } catch (Exception e) {
            dismissDialog();
            LogUtils.e(TAG, "pdf加载异常：" + e.getMessage());
        }

    }


    /**
     * Retry resets mIsLoadPDFFinish and reruns only the PDF download. The text request is not
     * repeated.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.header_ll_back:
                this.finish();
                break;

            case R.id.btn_retry:
                mLoadingDialog = new AlertLoadingDialog(mSelf);
                mLoadingDialog.builder().setCancelable(true).setMsg(getString(R.string.loading));
                mIsLoadPDFFinish = false;
                //pdf没在加载就弹出加载对话框
                mLoadingDialog.show();
                getCertPDF(mCertNumber);
                break;
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }


    /**
     * Both callers pass 0 as position, which goes straight to PopUtils. The window is dimmed to
     * 0.8 alpha first. This activity is registered as the item listener after the popup is shown,
     * with mCert_parent_ll as the parent view.
     */
    private void shopCommonPopupWindow(int position) {

        if (mPopUtils == null) {
            mPopUtils = new PopUtils();
        }

        setBackgroundAlpha(0.8f);
        ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add(getString(R.string.share));
        mDatas.add(getString(R.string.save));
        mDatas.add(getString(R.string.cancel));
        mPopUtils.showCommonPopupWindow(mSelf, mCert_parent_ll, mDatas, position,mCertNumber);
        mPopUtils.setOnAdapterItemClickListener(mSelf);

    }

    /**
     * Items are matched by their displayed label text, so these labels must equal the ones added
     * in shopCommonPopupWindow. Share renders the PDF to <JPG dir>/<number>.jpg and shares that
     * file with a remote path built from CERT_CHECK. Save reuses a rendered JPG or renders one
     * first, then saves <FileName>.jpg.
     */
    @Override
    public void onAdapterClick(String itemKey, int position, int disapperPosition,String FileName) {

        if (itemKey != null && mPopUtils != null) {
            if (itemKey.equals(getString(R.string.share))) {
                // When rendering from mPDF_file yields no bitmap, the failure message is shown and
                // nothing is shared.
                Bitmap bitmap = CertDataUtil.getJpgFromPdf(mSelf, mPDF_file, HttpUrl.JPG_FILE_DIR, mCertNumber + ".jpg");
                if (bitmap != null) {
                    mCert_jpg_path = HttpUrl.JPG_FILE_DIR + "/" + mCertNumber + ".jpg";
                    File file = new File(mCert_jpg_path);
                    CustomShareUtil customShareUtil = new CustomShareUtil();
                    List<File> receiveList = new ArrayList<>();
                    List<String> PathList = new ArrayList<>();
                    receiveList.add(file);
                    PathList.add(HttpUrl.CERT_CHECK + "GIA" + "/" + mCertNumber + ".jpg");
                    customShareUtil.startToShare(mSelf, " ", receiveList,PathList, true);
                } else {
                    showMsg("资源获取失败");
                }

            } else if (itemKey.equals(getString(R.string.save))) {

                // Rendering writes <number>.jpg, while saving reads <FileName>.jpg from the same
                // directory.
                if (mCert_jpg_path != null) {
                    CertDataUtil.saveJpgToAlbum(mSelf, FileName + ".jpg", HttpUrl.JPG_FILE_DIR + "/" + FileName + ".jpg");
                } else {
                    Bitmap bitmap = CertDataUtil.getJpgFromPdf(mSelf, mPDF_file, HttpUrl.JPG_FILE_DIR, mCertNumber + ".jpg");
                    if (bitmap != null) {
                        mCert_jpg_path = HttpUrl.JPG_FILE_DIR + "/" + mCertNumber + ".jpg";
                        CertDataUtil.saveJpgToAlbum(mSelf, FileName + ".jpg", HttpUrl.JPG_FILE_DIR + "/" + FileName + ".jpg");
                    }
                }
            } else if (itemKey.equals(getString(R.string.cancel))) {
            }


        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1.0 is opaque, so 0.8 dims it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * If a PDF was received, removes it by its rebuilt path, then posts an event of type 7 on the
     * default bus for other subscribers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPDF_file != null) {//  销毁此界面时,删除此文件
            deleteFile(HttpUrl.PDF_FILE_DIR + "/" + mCertNumber + ".pdf");
        }

        newEvent mEvent = new newEvent();
        mEvent.type = 7;
        EventBus.getDefault().post(mEvent);


    }


    /**
     * Overrides Context.deleteFile to take a full path rather than a name in app storage. Returns
     * true only when a regular file existed and was deleted, and false for directories, missing
     * files or any exception.
     */
    @Override
    public boolean deleteFile(String fileName) {


        try {
            File file = new File(fileName);

            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.isFile() && file.exists()) {
                return file.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * An empty number starts no download, so neither callback runs and mIsLoadPDFFinish stays
     * false.
     */
    private void getCertPDF(String certNumber) {
        CertCheckUtil mCertCheckUtil = new CertCheckUtil();
        if (!TextUtils.isEmpty(certNumber)) {
            mCertCheckUtil.downLoadCertPDF(mContext, certNumber, new PDFDownloadListener() {
                @Override
                public void downloadSucceed(String fileName, long fileSize, File file) {

                    // Set first, so the flag holds whichever branch below runs, including the
                    // exception path.
                    mIsLoadPDFFinish = true;
                    mPDF_file = file;
                    try {
                        if (file.exists()) {
                            InputStream is = new FileInputStream(file);
                            // available() on a FileInputStream gives the bytes left to read, which
                            // here is the file size. More than 10 bytes counts as a usable PDF, so
                            // an empty or near-empty file leads to the error layout.
                            int size = is.available();
                            is.close();
                            if (size > 10) {
                                mIsGetPDFSucceed = true;
                                pdfView.setVisibility(View.VISIBLE);
                                rl_error.setVisibility(View.GONE);
                                pdfName = HttpUrl.PDF_FILE_DIR;
                                display(pdfName, false);
                                // If the text report has already succeeded, the list layout stays.
                                // Otherwise the PDF-only layout is applied, and a later text
                                // success switches back to the list.
                                if (!mIsGetTextSucceed) {
                                    showCertDetail(false, null, true);
                                }
                            } else {
                                dismissDialog();
                                pdfView.setVisibility(View.GONE);
                                rl_error.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dismissDialog();
                            pdfView.setVisibility(View.GONE);
                            rl_error.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        dismissDialog();
                        pdfView.setVisibility(View.GONE);
                        rl_error.setVisibility(View.VISIBLE);
                        LogUtils.e(TAG, "文件获取异常：");
                    }

                }

                @Override
                public void downloadFailed(int errorCode, String strMsg) {
                    // The error layout is shown here only when the text succeeded. goToGIAWebSite
                    // then decides between the web page and the PDF layout once both requests are
                    // done.
                    mIsLoadPDFFinish = true;
                    LogUtils.e(TAG, "pdf下载失败");
                    if (mIsGetTextSucceed) {
                        dismissDialog();
                        pdfView.setVisibility(View.GONE);
                        rl_error.setVisibility(View.VISIBLE);
                    }
                    goToGIAWebSite();

                }
            });
        }

    }

    /**
     * Fetches the JSON text report for the number. The request is tagged with this activity, so it
     * can be matched by tag.
     */
    private void getCertTextInfo(String certNumber, boolean is_retry) {

        LogUtils.e(TAG, "结束:" + System.currentTimeMillis());

        GetRequest request = OkHttpUtils.get(HttpUrl.CERT_GIA + certNumber);
        request.tag(mSelf);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                dismissDialog();
                mIsLoadTextFinish = true;
                LogUtils.e(TAG, "文字信息:" + s);
                SimpleResultBean bean = mGson.fromJson(s, SimpleResultBean.class);
                // A false result counts as finished but not succeeded, the same as a network
                // error.
                if (bean.result) {
                    mIsGetTextSucceed = true;
                    showCertDetail(true, s, false);
                } else {
                    goToGIAWebSite();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mIsLoadTextFinish = true;
                goToGIAWebSite();
            }

        });
    }

    /**
     * Acts only when both requests have finished and the text failed. With no PDF either, it opens
     * the web page and closes this screen. With a PDF, it applies the PDF-only layout. While the
     * other request is still running it does nothing: a later failure callback calls it again, and
     * a later PDF success applies the PDF layout itself.
     */
    private void goToGIAWebSite() {

        if (mIsLoadPDFFinish && mIsLoadTextFinish && !mIsGetTextSucceed && !mIsGetPDFSucceed) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCertNumber);
            startActivity(intent);
            finish();
        }
        if (mIsLoadPDFFinish && mIsLoadTextFinish && !mIsGetTextSucceed && mIsGetPDFSucceed) {
            showCertDetail(false, null, true);
        }

    }

    /**
     * Runs on its own thread and only posts messages. The handler makes the view changes on the
     * main thread.
     */
    class ThreadShow implements Runnable {


        @Override
        public void run() {

            // The body sets mIsTipsShown at its end, so the loop runs once: show the tips, wait
            // 3 s, hide them, wait 1.5 s, remove them. An exception before the flag is set repeats
            // the whole cycle.
            while (!mIsTipsShown) {
                try {

                    // Measured from the start, the tips appear at 0 s, begin hiding at 3 s and are
                    // removed at 4.5 s.
                    Message message1 = new Message();
                    message1.what = 1;
                    handler.sendMessage(message1);
                    Thread.sleep(3000);


                    Message message2 = new Message();
                    message2.what = 2;
                    handler.sendMessage(message2);
                    Thread.sleep(1500);

                    Message message3 = new Message();
                    message3.what = 3;
                    handler.sendMessage(message3);

                    mIsTipsShown = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
