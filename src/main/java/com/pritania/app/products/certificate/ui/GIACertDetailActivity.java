/*
 * Shows a GIA certificate's details as a key/value list, with a toggle to an image pane holding
 * the certificate and two small images. initViews picks one of two data sources from the intent: a
 * local JSON record or an official-website bean. Both paths drop "-" values, fill the list and
 * build the text used for copying. When a PDF is available, getCertEncryptedString reads a token
 * from a web page, and that token drives uploadGIACertData and loadGIAPDF, which renders the PDF
 * to a jpg, shows it and uploads it. The network callbacks share state through fields such as
 * mCert_jpg_path, mIsGetCertJpgFinished and the plot/prop url lists, which showImgDetail and the
 * share/save popup read later.
 */
package com.pritania.app.products.certificate.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.products.certificate.adapter.MyAdapter;
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.bean.GIA_official_website_bean;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.products.certificate.utils.OssUploadUtil;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.widget.ShareSomething;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * gia证书详情展示界面
 */
public class GIACertDetailActivity extends BaseActivity implements PopUtils.OnAdapterItemClickListener, VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = "GIACertDetailActivity";

    /**
     * The view fields are package-private so the injector can assign them, and they are set before
     * initViews runs.
     */
    LinearLayout mCert_parent_ll;
    LinearLayout header_ll_back;
    TextView header_txt_title;
    ImageView header_img;
    ListView lv_certData;
    TextView tv_certType;
    ImageView iv_certImg;
    CheckBox cb_showPDF;
    ImageView iv_loading;
    TextView tv_tips;
    ImageView mIv_cert_img;
    ImageView mIv_plot_img;
    ImageView mIv_prop_img;
    ScrollView mSl_cert_imgs;

    //加载框
    private AlertLoadingDialog mLoadingDialog;
    //初始化自己
    private GIACertDetailActivity mSelf;
    /**
     * Token taken from the encryptedString element of the GIA page. It stays null until that
     * request succeeds, and it is used to build the PDF url and the token-based small-image urls.
     */
    private String mGIAEncryptedString;
    //utils
    private PopUtils mPopUtils;
    //是否需要显示提示
    private boolean mIsTipsShown;
    //是否是已存在证书
    private boolean mIsLocalCert;
    //是否是pdf图片
    private boolean mIs_pdf_available;
    /**
     * Holds the downloaded PDF file, not the jpg. It is set in loadGIAPDF only after a jpg was
     * rendered from it.
     */
    private File mCert_jpg_file;
    /**
     * Set once the website PDF path has ended, whether by success or by an error. The toggle reads
     * it to decide whether a loading dialog is still worth showing.
     */
    private boolean mIsGetCertJpgFinished;
    /**
     * Result of CertDataUtil.getJpgFromPdf; a non-null value means the jpg step succeeded and the
     * paths below were set.
     */
    private Bitmap mCert_bitmap;
    //证书图片地址
    private String mCert_url;
    /**
     * Raw XML taken from the intent on the website path. It is sent with the server upload only
     * when non-null, so it is absent on the local path.
     */
    private String mCert_xml;
    //证书编号
    private String mCert_number;
    /**
     * Local path of the rendered jpg, JPG_FILE_DIR/<report>.jpg. When set, it takes the first slot
     * in the image viewer, and the save action copies it instead of downloading.
     */
    private String mCert_jpg_path;
    //拍摄点
    private List<String> mPropImgs = new ArrayList<>();
    //避雷点图片存放集合
    private List<String> mPlotImgs = new ArrayList<>();
    /**
     * Rebuilt from scratch on every showImgDetail call.
     */
    private List<String> mImg_urls;
    /**
     * Report number from the intent. It is used in the title, the OSS key GIA_<number>, the popup
     * and the saved file name.
     */
    private String mCertNumber;
    /**
     * Newline-separated "key:value" text of the rows shown in the list; a long press copies it to
     * the clipboard.
     */
    private String mCertDataStr;
    /**
     * One random id per screen instance, passed to every OssUploadUtil created here.
     */
    private String mUuid;
    /**
     * Stays 0 when the weight is missing or unparsable, which keeps all small-image handling
     * (weight >= 1) switched off.
     */
    private double mWeight;
    /**
     * Request code that lets onResponse and onFailure recognise the certificate upload.
     */
    private static final int CERT_XML_UPLOAD =10;
    /**
     * PROP_IMG and PLOT_IMG tag the small-image loads and also serve as viewer tap types; 0 stands
     * for the certificate image.
     */
    private static final int PROP_IMG =1  ;
    private static final int PLOT_IMG = 2 ;

    //逻辑处理
    @Override protected void initViews() {
        super.initViews();
        mSelf = this;
        mUuid = UUID.randomUUID().toString();
        header_ll_back.setOnClickListener(this);
        // Starts the tips cycle right away. The thread only posts messages to handler, which then
        // touches tv_tips on the UI thread.
        new Thread(new ThreadShow()).start();
        mIsLocalCert = getIntent().getBooleanExtra("isLocalCert",false);
        mCertNumber = getIntent().getStringExtra("certNumber");
        header_txt_title.setText("GIA "+ mCertNumber);
        tv_certType.setText("GIA"+getString(R.string.cert_reportType));
        // The isLocalCert extra selects the branch: certJson is read only on the local branch,
        // cert_xml and giaBean only on the other.
        if(mIsLocalCert){
            /*------------------------------------------------------- 一、显示本地证书数据，本地json ------------------------------------------------------------------*/
            String certJson = getIntent().getStringExtra("certJson");
            Gson gson = new Gson();
            GIA_Bean gia_bean = gson.fromJson(certJson, GIA_Bean.class);
            // An inner instance bound to gia_bean and built with this activity. It supplies key
            // and value lists that are read in parallel by index.
            GIA_Bean.GIA_Bean_ giaBeanDetail = gia_bean.new GIA_Bean_(mSelf);//产生内部类对象
            List<String> keyList = giaBeanDetail.getKeyList();
            List<String> valueList = giaBeanDetail.getValueList();
            List<String> mKeyList;
            List<String> mValueList;
            mKeyList = new ArrayList<String>();
            mValueList = new ArrayList<String>();
            // A missing WEIGHT leaves mWeight at 0. A non-numeric one is logged and also leaves 0.
            // For example "1.02" gives 1.02 and enables the small images, while "abc" does not.
            try {
                  String weight = gia_bean.data.WEIGHT;
                  if(weight!=null){
                      mWeight = Double.valueOf(weight);
                  }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG,"重量转换异常："+e.getMessage());
            }
            //1.获取cert_url
            if (gia_bean.certs_url != null && gia_bean.certs_url.size() > 0) {
                //获取证书图片地址
                mCert_url = gia_bean.certs_url.get(0);
            }
            // Keeps only the rows whose value is not "-". Both lists are read at the same index,
            // so valueList must be at least as long as keyList. For example, values
            // ["1.0","-","VS1"] keep rows 0 and 2 only.
            for(int i=0;i<keyList.size();i++){
                if(!valueList.get(i).equals("-")){
                    mKeyList.add(keyList.get(i));
                    mValueList.add(valueList.get(i));
                }
            }
            mIs_pdf_available = gia_bean.is_pdf_available;
            MyAdapter adapter = new MyAdapter(mSelf, mKeyList,mValueList);
            lv_certData.setAdapter(adapter);
            // One line per kept row, so the copied text matches exactly what the list shows.
            StringBuffer sb = new StringBuffer();
            for(int i = 0;i<mKeyList.size();i++){
                sb.append(mKeyList.get(i) + ":" + mValueList.get(i) + "\n");
            }
            mCertDataStr = sb.toString();
            //如果重量大于等于1，则处理下角图片
            if(mWeight>=1) {
                String report_number = gia_bean.report_number;
                // For plot and for prop alike, the first url in the bean wins. With none, a url is
                // built from report_number, and with neither the view is left as is. The url is
                // added to the list here and added again by loadSmallImages on success, or the
                // list is cleared on failure.
                if (gia_bean.plots.size() > 0) {
                    String plot0 = gia_bean.plots.get(0);
                    loadSmallImages(plot0, mIv_plot_img,PLOT_IMG);
                    //添加到集合当中
                    mPlotImgs.add(plot0);
                } else if (report_number != null) {
                    String plot0 = HttpUrl.GIA_PLOTIMG + report_number;
                    mPlotImgs.add(plot0);
                    loadSmallImages(plot0, mIv_plot_img,PLOT_IMG);
                }
                if (gia_bean.props.size() > 0) {
                    String prop0 = gia_bean.props.get(0);
                    loadSmallImages(prop0, mIv_prop_img,PROP_IMG);
                    mPropImgs.add(prop0);
                } else if (report_number != null) {
                    String prop0 = HttpUrl.GIA_PROPIMG + report_number;
                    mPropImgs.add(prop0);
                    loadSmallImages(prop0, mIv_prop_img,PROP_IMG);
                }
            }
        }else{
            /*------------------------------------------------------- 二、显示官网证书数据，官网返回bean ------------------------------------------------------------------*/
            mCert_xml = getIntent().getStringExtra("cert_xml");
            //数据对象
            GIA_official_website_bean giaBean = (GIA_official_website_bean) getIntent().getSerializableExtra("giaBean");
            // Without a bean the method returns early, so the PDF toggle, the image section and
            // every listener below are never set up.
            if(giaBean==null){
                return;
            }
            // PDF availability and weight are read from the nested report detail. On this path the
            // weight is numeric already and needs no parsing.
            mIs_pdf_available = giaBean.REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.IS_PDF_AVAILABLE;
            mWeight = giaBean.REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.WEIGHT;
            if(giaBean != null){
                List<String> keyList = giaBean.getKeyList(mSelf);
                List<String> valueList = giaBean.getValueList();
                List<String> mKeyList = new ArrayList<>();
                List<String> mValueList = new ArrayList<>();
                for(int i=0;i<keyList.size();i++){
                    if(!valueList.get(i).equals("-")){
                        mKeyList.add(keyList.get(i));
                        mValueList.add(valueList.get(i));
                    }
                }
                MyAdapter adapter = new MyAdapter(mSelf, mKeyList,mValueList);
                lv_certData.setAdapter(adapter);
                StringBuffer sb = new StringBuffer();
                for(int i = 0;i<mKeyList.size();i++){
                    sb.append(mKeyList.get(i) + ":" + mValueList.get(i) + "\n");
                }
                mCertDataStr = sb.toString();
                // With a PDF available, the token fetch starts immediately, and its success leads
                // on to the PDF download and the XML upload.
                if(giaBean.REPORT_CHECK_RESPONSE.REPORT_DTLS.REPORT_DTL.IS_PDF_AVAILABLE){
                    getCertEncryptedString(giaBean);
                }
            }
        }
        // The share icon and the list/image toggle appear only when a PDF exists; otherwise the
        // toggle is hidden.
        if(mIs_pdf_available){
            //如果支持pdf，则显示右上角分享图标
            cb_showPDF.setVisibility(View.VISIBLE);
            header_img.setImageResource(R.drawable.share_white);
            header_img.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    shopCommonPopupWindow(0);
                }
            });
        }else{
            cb_showPDF.setVisibility(View.GONE);
        }

        /*------------------------------------------------------- 三、证书图片请求，逻辑处理 ------------------------------------------------------------------*/

        if(mIsLocalCert&&mCert_url!=null){
            //显示证书图片
            Glide.with(mSelf)
                    .load(mCert_url)
                    .into(mIv_cert_img);
        }else if(mIsLocalCert&&mCert_url==null&&mIs_pdf_available){
            //本地没有证书图片地址，则从官网获取证书pdf
            mIsLocalCert = false;
            // A local record that has a PDF but no image url falls back to the website path.
            // Clearing mIsLocalCert lets the toggle show the loading dialog. A bean holding only
            // the report number drives the token fetch, and mCert_xml is null here, so the upload
            // omits the xml field.
            GIA_official_website_bean bean = new GIA_official_website_bean();
            bean.reportNumber = mCertNumber;
            getCertEncryptedString(bean);
        }

        /*------------------------------------------------------- 四、列表点击事件，复制证书信息 ------------------------------------------------------------------*/
        lv_certData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Whichever row is pressed, the dialog copies the whole text, prefixed with the
                // certificate type label.
                new AlertDialog(mSelf).builder().setMsg(getString(R.string.cert_tips_copyData))
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(getString(R.string.cert_type)+"："+"GIA"+getString(R.string.cert_reportType)+"\n"+mCertDataStr.toString());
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

        /*------------------------------------------------------- 五、切换按钮点击 ------------------------------------------------------------------*/
        cb_showPDF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the image pane. The loading dialog opens only while the website
                // PDF fetch is still running, and the PDF or token callbacks dismiss it.
                if(b) {
                    cb_showPDF.setText(getString(R.string.cert_tips_text));
                    lv_certData.setVisibility(View.GONE);
                    mSl_cert_imgs.setVisibility(View.VISIBLE);
                    if(!mIsGetCertJpgFinished&&!mIsLocalCert){
                        mLoadingDialog = new AlertLoadingDialog(mSelf);
                        mLoadingDialog.builder().setCancelable(true).setMsg(getString(R.string.loading));
                        mLoadingDialog.show();
                    }
                }
                else {
                    cb_showPDF.setText(getString(R.string.cert_tips_pdf));
                    lv_certData.setVisibility(View.VISIBLE);
                    mSl_cert_imgs.setVisibility(View.GONE);
                }
            }
        });
        /*------------------------------------------------------- 六、证书照片长按事件，分享和存储 ------------------------------------------------------------------*/
        mIv_cert_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                // Opens the same share/save popup as the header icon, and returns false so the
                // press is not consumed.
                shopCommonPopupWindow(0);
                return false;
            }
        });

        /*------------------------------------------------------- 七、图片点击事件 ------------------------------------------------------------------*/
        mIv_cert_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //0.证书，1.拍摄点，2.避雷点
                showImgDetail(0);
            }
        });

        mIv_prop_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showImgDetail(PROP_IMG);
            }
        });

        mIv_plot_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showImgDetail(PLOT_IMG);
            }
        });
    }

    /**
     * Builds the viewer's url array in a fixed order: rendered jpg, certificate url, first prop,
     * first plot, each only when present. The flags below tell the viewer that the first entry is
     * a local certificate file.
     */
    private void showImgDetail(int type) {
        Intent intent = new Intent(mSelf, ShowImagesDetailActivity.class);
        int id = 0;
        mImg_urls = new ArrayList<>();
        //添加证书jpg路径
        if(mCert_jpg_path!=null){
            mImg_urls.add(mCert_jpg_path);
            intent.putExtra("isHasLocalImage",true);
            intent.putExtra("isCertImage",true);
        }
        //添加证书
        if(mCert_url!=null)
            mImg_urls.add(mCert_url);
        if(mPropImgs.size()>0)
            mImg_urls.add(mPropImgs.get(0));
        if(mPlotImgs.size()>0)
            mImg_urls.add(mPlotImgs.get(0));
        String[] urls = new String[mImg_urls.size()];
        for(int i = 0;i<mImg_urls.size();i++){
            urls[i] = mImg_urls.get(i);
        }
        // The start index assumes one certificate entry at slot 0. For example, jpg plus prop plus
        // plot gives 3 urls, so a plot tap opens at index 2. Any other case opens at index 0.
        if(urls.length>2&&type==PLOT_IMG){
            //显示避雷点
            id = 2;
        }else if(urls.length>1&&type==PROP_IMG){
            //显示拍摄点
            id = 1;
        }
        intent.putExtra("ID",id);
        intent.putExtra("CertNumber",mCertNumber);
        intent.putExtra("urls", urls);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; here only the back header is acted on, by
        // closing the screen.
        super.onClick(view);
        switch (view.getId()){
            case R.id.header_ll_back:finish();break;
        }
    }
    /**
     * Supplies the layout whose ids the injector looks up.
     */
    @Override  protected int contentView() { return R.layout.activity_certdetail; }
    /* 弹框事件 */
    private void shopCommonPopupWindow(int clickPosition){
        // The popup helper is created once and then reused. Before it is shown the window is
        // dimmed to 0.8 alpha, and this activity is registered to receive the chosen item in
        // onAdapterClick.
        if(mPopUtils == null){
            mPopUtils=new PopUtils();
        }
        setBackgroundAlpha(0.8f);
        // onAdapterClick matches these labels by string, so the three texts must stay the same in
        // both places.
        ArrayList<String> dates = new ArrayList<>();
        dates.add(getString(R.string.share));
        dates.add(getString(R.string.save));
        dates.add(getString(R.string.cancel));
        mPopUtils.showCommonPopupWindow(mSelf,mCert_parent_ll, dates, clickPosition,mCertNumber);
        mPopUtils.setOnAdapterItemClickListener(mSelf);
    }

    /**
     * Fetches the GIA page for bean.reportNumber and parses it with Jsoup to read the value
     * attribute of the element with id encryptedString.
     */
    public void getCertEncryptedString(GIA_official_website_bean bean){
        //要解析返回的网页
        String netUrl = HttpUrl.GIA_encryptedString_data + bean.reportNumber;
        OkHttpUtils.get(netUrl)//
                .tag(mSelf)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A page without that element gives a null token. That leads to the error
                        // message below, and neither the upload nor the PDF download starts.
                        Document doc = Jsoup.parse(s);
                        Element title = doc.getElementById("encryptedString");
                        //取value属性
                        mGIAEncryptedString = title != null ? title.attr("value") : null;
                        //处理下角图片
                        if(mWeight>=1) {
                            // For weight >= 1, both small-image lists are replaced by urls built
                            // from the token. This overrides any urls added on the local path, so
                            // the viewer then uses the token-based ones.
                            mPlotImgs.clear();
                            mPropImgs.clear();
                            mPlotImgs.add(HttpUrl.GIA_PLOTIMG + mGIAEncryptedString);
                            mPropImgs.add(HttpUrl.GIA_PROPIMG + mGIAEncryptedString);
                        }
                        LogUtils.e(TAG,"证书加密字符串："+mGIAEncryptedString);
                        //下载文件
                        if(mGIAEncryptedString!=null){
                            // The XML upload and the PDF download start together, and neither
                            // waits for the other.
                            uploadGIACertData(bean.reportNumber,mGIAEncryptedString,mCert_xml);
                            loadGIAPDF(mGIAEncryptedString,bean.reportNumber);
                        }else{
                            if(mLoadingDialog!=null) mLoadingDialog.dismiss();
                            showMsg(getString(R.string.tips_cert_check_error));
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG,"下载gia官网源码异常："+e.getMessage());
                        // Marking the fetch finished keeps a later toggle from opening a loading
                        // dialog that no callback would dismiss.
                        mIsGetCertJpgFinished = true;
                        if(mLoadingDialog!=null) mLoadingDialog.dismiss();
                        showMsg(e.getMessage());
                    }
                });
    }


    /**
     * Downloads the PDF to PDF_FILE_DIR/<report>.pdf, renders it to JPG_FILE_DIR/<report>.jpg,
     * shows the bitmap, and hands the jpg to OssUploadUtil under category "certs" with key
     * GIA_<report>.
     */
    private void loadGIAPDF(String mGIAEncryptedString,String reportNumber) {
        String info = HttpUrl.GIA_pdf_data_header + reportNumber + HttpUrl.GIA_pdf_data_tail + mGIAEncryptedString;
        //文件下载路径
        OkHttpUtils.get(info)//
                .tag(mSelf)//

                .execute(new FileCallback(HttpUrl.PDF_FILE_DIR, reportNumber + ".pdf") {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //接收返回的pdf，获取到jpg
                        if (file != null) {
                            LogUtils.e(TAG,"pdf下载成功：");
                            // When the bitmap is null, mCert_jpg_path stays unset, so share and
                            // save fall back to mCert_url.
                            mCert_bitmap = CertDataUtil.getJpgFromPdf(mSelf, file, HttpUrl.JPG_FILE_DIR, reportNumber+".jpg");
                            if(mCert_bitmap!=null){
                                //证书编号
                                mCert_number = reportNumber;
                                //pdf 文件
                                mCert_jpg_file = file;
                                // Must match the directory and name passed to getJpgFromPdf, since
                                // showImgDetail, share and save all read the file through this
                                // path.
                                mCert_jpg_path = HttpUrl.JPG_FILE_DIR+"/"+reportNumber+".jpg";
                                //3.显示到界面上
                                mIv_cert_img.setImageBitmap(mCert_bitmap);
                                mIsGetCertJpgFinished = true;
                                //上传到阿里云
                                String str = "GIA_"+reportNumber;
                                String jpgPath = mCert_jpg_path;
                                OssUploadUtil util = new OssUploadUtil(mSelf, "certs", str,jpgPath,mUuid);
                                util.getSTSToken();
                                if(mLoadingDialog!=null) mLoadingDialog.dismiss();
                            }
                        }else{
                            if(mLoadingDialog!=null) mLoadingDialog.dismiss();
                            showMsg(getString(R.string.tips_cert_pdf_error));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors also mark the fetch finished and close the dialog, but unlike a
                        // token failure no message is shown.
                        mIsGetCertJpgFinished = true;
                        if(mLoadingDialog!=null) mLoadingDialog.dismiss();
                        LogUtils.e(TAG,"下载pdf异常："+e.getMessage());
                    }
                });
    }
    //加载小图
    private void loadSmallImages(String url,final ImageView imageView,final int imageType) {
        // Loads a plot or prop thumbnail with Glide. On failure the view is hidden and that type's
        // list is emptied, so showImgDetail neither lists the image nor picks its index.
        Glide.with(this).load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        imageView.setVisibility(View.GONE);
                        if(imageType==PLOT_IMG)
                            mPlotImgs.clear();
                        else
                            mPropImgs.clear();
                        try {
                            LogUtils.e(TAG,"加载图失败："+"\n"+url+"-----"+e.getMessage());
                        } catch (Exception e1) {
                            LogUtils.e(TAG,"加载图失败"+e1);
                        }
                        // Returning false lets Glide go on with its default failure handling on
                        // the target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        LogUtils.e(TAG,"加载图成功");
                        if(imageType==PLOT_IMG){
                            mPlotImgs.add(url);
                            // On success, the matching full image is downloaded from the
                            // token-based url into a fixed file name and then uploaded under
                            // category "plots" or "props". Each download of a kind reuses the same
                            // file name.
                            onDownLoadJPG(HttpUrl.GIA_PLOTIMG + mGIAEncryptedString,"plots","aaaa.jpg",HttpUrl.JPG_FILE_DIR);
                        }else{
                            mPropImgs.add(url);
                            onDownLoadJPG(HttpUrl.GIA_PROPIMG + mGIAEncryptedString,"props","bbbbb.jpg",HttpUrl.JPG_FILE_DIR);
                        }
                        imageView.setVisibility(View.VISIBLE);
                        // Returning false lets Glide set the drawable on the view itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Dispatches on the item label. Share prefers the remote certificate url and otherwise shares
     * the local jpg file. Save prefers the local jpg and otherwise downloads mCert_url as
     * <report>.jpg; the null category passed there routes the file to the album instead of an
     * upload.
     */
    @Override
    public void onAdapterClick(String item, int position,int clickPostion,String savePath) {
        if(item == null)return;
        if(mPopUtils != null){
            if(item.equals(getString(R.string.share))){
                if(mCert_url!=null){
                    ShareSomething shareSomething = new ShareSomething(mSelf);
                    List<String>  shareImagePaths= new ArrayList<>();
                    if(mCert_url!=null)
                        shareImagePaths.add(mCert_url);
                    shareSomething.forShare(null,null,shareImagePaths,null," ",100);
                }else if(mCert_jpg_path!=null){
                    File file = new File(mCert_jpg_path);
                    CustomShareUtil customShareUtil = new CustomShareUtil();
                    List<File> shareFiles = new ArrayList<>();
                    shareFiles.add(file);
                    customShareUtil.startToShare(mSelf, " ", shareFiles, null,false);
                }
            }else if(item.equals(getString(R.string.save))){
                if(mCert_jpg_path!=null){
                    // The source path exists only if savePath equals the report number that
                    // loadGIAPDF used to name the jpg.
                    CertDataUtil.saveJpgToAlbum(mSelf,savePath+".jpg",HttpUrl.JPG_FILE_DIR+"/"+savePath+".jpg");
                }else{
                    if(mCert_url!=null)
                        onDownLoadJPG(mCert_url,null,mCertNumber+".jpg",HttpUrl.JPG_FILE_DIR);
                }
            }else if(item.equals(getString(R.string.cancel))){
            }
        }
    }


    /**
     * Sets the alpha of the whole window, where 1.0 is opaque and lower values dim it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Downloads url to filePath/fileName. A non-null category uploads the file under
     * GIA_<certNumber>, a null one saves it to the album. Any error shows the exception message.
     */
    private void onDownLoadJPG(String url,final String category,final String fileName,final String filePath){
        OkHttpUtils.get(url)//
                .tag(mSelf)//
                .execute(new FileCallback(filePath, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LogUtils.e(TAG,"下载小图成功："+fileName);
                        if(category!=null) {
                            //上传到阿里云
                            String str = "GIA_" + mCertNumber;
                            OssUploadUtil ossUploadUtil = new OssUploadUtil(mSelf, category, str, filePath + "/" + fileName, mUuid);
                            ossUploadUtil.getSTSToken();
                        }else{
                            //保存到相册
                            CertDataUtil.saveJpgToAlbum(mSelf,fileName, filePath+"/"+ fileName);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showMsg(e.getMessage());
                    }
                });
    }

    /**
     * 上传证书信息到服务器
     * @param reportNumber
     * @param mGIAEncryptedString
     * @param xml
     */
    private void uploadGIACertData(String reportNumber,String mGIAEncryptedString,String xml) {
        // The encrypted token is sent as report_number while the plain report number goes into the
        // url, and the same map is passed as both map arguments of volleyRequest.
        Map<String, String> param=new HashMap<String, String>(); // 建立一个请求param
        if(xml!=null)
            param.put("xml",xml);
        param.put("report_number",mGIAEncryptedString);
        VolleyUtils.volleyRequest(mContext,HttpUrl.CERT_GIA_CHECK_URL+reportNumber,param, param, Request.Method.POST,CERT_XML_UPLOAD,this);
    }

    @Override
    public void onResponse(String response, int requestCode, String requestResponeseTitle) {
        // Both callbacks only log; the upload result has no effect on the screen.
        if(requestCode == CERT_XML_UPLOAD){
            LogUtils.e(TAG,"文字信息上传成功："+requestResponeseTitle);
        }
    }

    @Override
    public void onFailure(String response, int requestCode, String requestResponeseTitle) {
        if(requestCode == CERT_XML_UPLOAD){
            LogUtils.e(TAG,"文字信息上传失败："+requestResponeseTitle);
        }
    }
    /**
     * Created during field setup on the activity's thread, so the worker thread can change tv_tips
     * through it: 0x001 shows the tips, 0x002 starts hiding them, and 0x003 removes them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x001) {
                tv_tips.setVisibility(View.VISIBLE);
                PopUtils.showTips(tv_tips);
            }if(msg.what == 0x002){
                PopUtils.hideTips(tv_tips);
            }if(msg.what == 0x003){
                tv_tips.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Plays the tips once: show, wait 3 s, hide, wait 1.5 s, remove, then set mIsTipsShown to end
     * the loop. An exception thrown before the flag is set repeats the whole cycle.
     */
    class ThreadShow implements Runnable {
        public void run() {
            while (!mIsTipsShown) {
                try {
                    //设置好Message
                    Message msg = new Message();
                    msg.what = 0x001;
                    handler.sendMessage(msg);
                    //3s后发送一个msg给handler
                    Thread.sleep(3000);
                    //设置好Message
                    Message msg2 = new Message();
                    msg2.what = 0x002;
                    handler.sendMessage(msg2);
                    Thread.sleep(1500);
                    Message msg3 = new Message();
                    msg3.what = 0x003;
                    handler.sendMessage(msg3);
                    mIsTipsShown = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
