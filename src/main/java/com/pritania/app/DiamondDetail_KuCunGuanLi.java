/*
 * Shows one stock diamond and lets the user edit it, using the white layout and rules when
 * searchType is 3000 and the fancy layout otherwise. onCreate copies the SearchBean.DiamondBean
 * extra into display and edit views, using static code-to-label maps and parallel label/code
 * option arrays. Option popups report chosen codes through MyHandler into the staged fields whose
 * names end in 0. Focus listeners attach price TextWatchers only while a field is focused; for
 * white stones they recompute against a reference price read from a DES-decrypted table on
 * external storage. Saving runs prepareInfo, validates into paramMap, then chains image uploads,
 * an optional video upload and a signed PUT through the OSS callbacks, while separate requests
 * open certificate and supplier detail screens.
 */
package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.IGICertificateBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.products.certificate.bean.GIABean;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.Manifest;
import android.os.Bundle;
import android.util.DisplayMetrics;
import butterknife.ButterKnife;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import com.pritania.app.models.DiamondMediaDetailBean;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.AdapterView;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.models.RestDiamondInfoBean;
import com.pritania.app.products.stocks.OssManager;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.SharePrefsUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import org.json.JSONObject;
import android.os.Message;
import com.android.volley.toolbox.StringRequest;
import com.pritania.app.models.SuppliersBean;
import org.json.JSONException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import com.pritania.app.utils.OptionUtil;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.PriceXmlReader;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.UriUtils;
import com.lzy.imagepicker.view.CropImageView;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import android.os.Handler;
import com.pritania.app.setting.SupplierDetailsActivity;

/**
 * Activity for editing one diamond's stock entry. Its price fields are kept in step by the
 * TextWatchers below: USD per carat, USD per stone, RMB per carat and RMB per stone.
 * <p>
 * Screen for showing and editing one stock diamond entry; it acts as the listener for downloads,
 * image picking, clicks and OSS uploads.
 * <p>
 * Inventory detail screen. It fetches suppliers with signed headers, looks up GIA and IGI
 * certificates and opens their detail screen, and uploads a video to OSS.
 * <p>
 * Diamond detail screen for stock management. It translates the coded fields of a stone into
 * localized labels through the static maps below.
 * <p>
 * Activity whose listeners open an option popup for each attribute field and, depending on
 * searchType, attach price or color text watchers to the numeric fields while they hold focus.
 * <p>
 * Activity that keeps the selected search filter codes and listens for data downloads, image
 * picks, clicks and OSS upload results.
 */
public class DiamondDetail_KuCunGuanLi extends  Activity implements VolleyUtils.OnDownDataCompletedListener,ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener,OssResultListener {
    /**
     * Alias for this activity, used as the Context and as the listener object handed to Volley,
     * OSS, the image picker and the dialogs from inside anonymous classes, where a bare this would
     * mean the inner object.
     */
    DiamondDetail_KuCunGuanLi self;
    /**
     * Dialog for the current save, certificate lookup or OSS step. It is built fresh by the click
     * handler or addProduct that starts the work, and the success and failure callbacks dismiss
     * it, so those callbacks rely on one of those starters having created it first.
     */
    private AlertLoadingDialog loading;

    private static final String TAG = DiamondDetail_KuCunGuanLi.class.getSimpleName();

    /**
     * Created together with the activity. getSuppliers and showPopupWindow call its handleMessage
     * directly instead of sending a message, so each message is handled at once on the calling
     * thread rather than being queued.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Supplier reply codes. Their values 1, 2 and 3 are the same literal cases MyHandler switches
     * on, so changing them alone would not change the handler.
     */
    private final static int GETSUPPLIERS_SUCCESS = 1;
    private final static int GETSUPPLIERS_ERROR = 2;
    private final static int GETSUPPLIERS_FAILED = 3;

    /** 当前Activity */
    private Context context = this;
    /**
     * Screen size in pixels, read once in onCreate and used to size popup rows and to place
     * popups; mode is the MODE value from the userinfo preferences.
     */
    private int width,height,mode;
    /**
     * Two decimals with thousands grouping, e.g. 29250 formats as "29,250.00". Every caller strips
     * the commas before writing to an edit field, so Double.valueOf can read the value back when
     * another watcher parses it.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Whole reference-price table, parsed again on each call of loadPriceDataFromXml and keyed by
     * text such as "round_0_30_F_VS1".
     */
    HashMap<String, Double> priceMap = null;
    /**
     * Multiplier from USD to RMB, e.g. 1000 × 6.5 = 6500. init takes it from the Exchange setting
     * and uses the stored online rate only when the setting is zero.
     */
    private float rate;
    // 在线汇率
    private float rate_onLine;
    /** 从价格表读取的RAP价格 */
    private double price=0.0;
    /**
     * 1 for on shelves, 0 for off. Seeded from diamondData.OnShelves in initEvent, changed by the
     * radio group, and sent as OnShelves on every save.
     */
    private int isOnShelves;
    /**
     * Staged flaw and status codes. Null means the user never chose one, and prepareInfo then
     * falls back to the stored value.
     */
    private String flow0,status0;
    // 获得客户信息
    private SharedPreferences pwsp;
    private Map<String, String> duoMao = new HashMap<String,String>();
    /**
     * Shared waiting dialog built in onCreate; onFailure and hideLoadingDialog act on it, while
     * the save and lookup paths use loading instead.
     */
    public AlertLoadingDialog alertLoadingDialog;

    /**
     * Display labels of the boxes ticked in the current multi-select popup; its toString, with the
     * brackets removed, becomes the field text.
     */
    private List<String> myList=new ArrayList<String>();
    //存放所有图片地址
    private List<String> list=new ArrayList<String>();
    //黑点
    private List<String> b_list=new ArrayList<String>();
    //瑕疵点
    private List<String> f_list=new ArrayList<String>();
    /**
     * Hue codes that prepareInfo joins into hue0 when the list is not empty.
     */
    private List<String> h_list=new ArrayList<String>();
    /**
     * These static maps are shared by every instance and refilled from string resources by
     * initData on each create. initEvent reads them to turn stored codes into labels, and a code
     * without an entry yields null.
     */
    private static Map<String, String> shapeMap = new HashMap<String, String>();
    private static Map<String, String> placeMap = new HashMap<String, String>();
    private static Map<String, String> milkyMap = new HashMap<String, String>();
    private static Map<String, String> hueMap = new HashMap<String, String>();
    private static Map<String, String> hAMap = new HashMap<String, String>();
    private static Map<String, String> statusMap = new HashMap<String, String>();
    private static Map<String, String> balckDefectMap = new HashMap<String, String>();
    private static Map<String, String> otherDefectMap = new HashMap<String, String>();
    private static Map<String, String> colorMap = new HashMap<String, String>();
    private static Map<String, String> intenseMap = new HashMap<String, String>();
    private StringBuffer sb = new StringBuffer();
    /**
     * The three base URLs are evaluated once, when the class is first loaded, from whatever
     * language prefix Constants.getLanguage returns at that moment.
     */
    private static String certUrl = Constants.getLanguage()+"certs/";
    private static String suppliersUrl = Constants.getLanguage()+"suppliers/";
    private static String resetDiamondUrl = Constants.getLanguage()+"stocks/";
    private Gson mGson = new Gson();
    /**
     * Stone passed in the DiamondData extra. Every shown value and every fallback in prepareInfo
     * comes from it, and addProduct sends its OriginSN and ID unchanged, so it must be present.
     */
    private SearchBean.DiamondBean diamondData;
    SetHelper helper;
    Setting set;
    /** 搜索的类型 */
    private int searchType;
    private IGICertificateBean igiBean;
    private GIABean giaBean1;

    /**
     * Upper bound of the image grid; the picker limit is set to what is left of it before each
     * pick.
     */
    private int maxImgCount = 5;               //允许选择图片最大数
    //返回的图片，选择结果集
    private ArrayList<ImageItem> images = null;     //当前选择的所有图片
    /**
     * Declared for a list of upload URLs; the upload steps shown here use mUploadsLeft and the OSS
     * callbacks instead.
     */
    private List<String> mUrlList;
    /** Pictures of the current save whose upload has not yet reported success. */
    private int mUploadsLeft;
    /**
     * Request codes for the picker grid and preview screens; onActivityResult checks them together
     * with the picker's own result codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;      //图片选择
    public static final int REQUEST_CODE_PREVIEW = 101;     //图片预览

    /**
     * Request code for camera recording. It shares the value 11 with GET_IMAGES, but the two never
     * meet: this one comes back through onActivityResult, the other through the Volley onResponse.
     */
    private static final int RECORD_VIDEO_SAVE = 11;

    /**
     * Request codes passed to VolleyUtils by getMedia and echoed back as code, so onResponse can
     * tell the image reply from the video reply.
     */
    private static final int GET_IMAGES = 11;
    private static final int GET_VEDIO=22;
    /**
     * Collects images as downloads are saved; saveFileToSD moves them into mSelImageList once
     * every URL has been written.
     */
    private List<ImageItem> mImageItemList;
    /**
     * Path or URL of the video on screen, null after deletion. A save uploads a video only when
     * this is non-null and is a different object from mOriginalVideoPath, which holds the server
     * URL.
     */
    private String mCurrentVideoPath;
    // 服务器上原有的视频
    private String mOriginalVideoPath;
    /**
     * Position the picker adapter reports for its add cell; onItemClick treats -1 as a request to
     * add images rather than preview one.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for choosing an existing video through openLocalVideo.
     */
    public static final int PHOTO_VIDEO = 2;
    RadioButton rb_onShelves;
    RadioButton rb_offShelves;
    LinearLayout layout_Supplier;
    LinearLayout ll_isOnShelves;
    RecyclerView mRecyclerView;
    /**
     * OSS
     */
    private ImagePickerAdapter mAdapter;
    /**
     * Storage and camera permissions, both required before recording or choosing a video.
     */
    private String[] mPermissions;
    ImageView mIv_video;
    ImageView mIv_video_play;
    ImageView mIv_video_delete;
    TextView mTv_upload;
    TextView mTv_upload_video;

    RadioGroup rg_onShelves;

    /**
     * Uri passed to the camera as EXTRA_OUTPUT. onActivityResult only logs it; the video path it
     * then uses is the fixed test.mp4 file.
     */
    private Uri outputFileUri;
    TextView certType;
    TextView supplier;
    TextView certNo;
    private EditTextWithDel certNo_edit;
    private EditTextWithDel oringSN_edit;
    TextView shape;
    private EditTextWithDel weight_edit;

    TextView star;
    TextView wight;
    TextView orders;
    TextView clarity;
    TextView color;
    TextView polish;
    TextView symmetry;
    TextView cut;
    TextView fluorescence;
    TextView black;
    TextView hue;
    TextView milky;
    TextView place;
    TextView measure;
    TextView rap;
    /**
     * Option fields opened as popups by initListener. For options whose code equals the label,
     * prepareInfo reads the code straight from this text.
     */
    private TextView shape_spinner,intense_spinner,start_spinner,milky_spinner,place_spinner,flow_spinner;

    private EditTextWithDel usdKa_edit;
    private EditTextWithDel usdLi_edit;
    private EditTextWithDel rmbKa_edit;
    private EditTextWithDel rmbLi_edit;
    private EditTextWithDel tuiDian_edit;
    /**
     * Read-only rate displays for the two layouts; tapping either only shows a hint toast.
     */
    private TextView rate_edit;
    private TextView rate_edit_b;
    private LinearLayout rate_ll;

    private ImageView flow_iv;

    private LinearLayout tuiDian_ll,show_ll;
    TextView header_txt_title;
    private EditTextWithDel comment_edit;
    TextView updatetime;
    private Button commit;
    private EditTextWithDel measure_edit;

    private EditTextWithDel rap_edit;

    TextView discountReturn;
    LinearLayout header_ll_back;

    private TextView color_spinner;
    private TextView polish_spinner;
    TextView eyeClean_spinner;
    private TextView symmetry_spinner;
    private TextView cut_spinner;
    private TextView fluorescence_spinner;
    private ScrollView edit_sl;
    private TextView black_spinner;
    private TextView clarity_spinner;
    private TextView certType_spinner;
    private TextView hue_spinner;
    private TextView status_spinner;
    private LinearLayout intense_ll;
    private LinearLayout milky_ll;
    private LinearLayout popupWindow_ll;

    TextView rmbPercarat;
    TextView rmbPergrain;
    /**
     * Staged values read by addProduct. prepareInfo refreshes the ones taken from edit fields each
     * time, while those set by MyHandler keep a popup choice across repeated prepareInfo calls.
     */
    private String usdK0,usdL0;
    private String info;
    /**
     * White stones: the color code chosen or the stored Color. Fancy stones: the last word of the
     * stored Color, e.g. "PINK", or the code chosen in the color popup.
     */
    private String color0;
    private String black0;
    private String tuiDian0;
    private String clarity0;
    private String certType0;
    private String polish0;
    private String eyeClean0;
    private String symmerty0;
    private String cut0;
    private String fluorescence0;
    private String weight0;
    private String measure0;
    private String rap0;
    private String certNo0;
    private String place0;
    private String milk0;
    /**
     * Fancy intensity code, e.g. "fancy intense". A fancy save is refused while it is still null.
     */
    private String intense0;
    private String hue0;
    private String start0;
    /** 用于计算rap的形状、颜色、净度、重量 */
    //参数编码
    private String shape0;

    /**
     * Parallel arrays: entry i of each array ending in _b is the code for entry i of its partner,
     * so a popup showing data[i] reports marks[i], e.g. the second intensity label reports "Very
     * Light".
     */
    private String[] colorStr_color;
    private String[] colorStr_color_b;
    private String[] intenseStr;
    private String[] intenseStr_b;
    private String[] startStr;
    private String[] startStr_b;
    private String[] milkyStr;
    private String[] milkyStr_b;

    private String[] placeStr;
    private String[] placeStr_b;

    private String[] flawStr_b;

    private String[] flawStr;
    private String[] blackStr;
    private String[] blackStr_b;

    private ImageView black_iv;
    /**
     * Login token from the userinfo preferences, sent with the save and with supplier requests.
     */
    private String token;
    /**
     * Stone ID as text, set by prepareInfo.
     */
    private String id0;
    private String comment0;

    private String[] certTypeStr;
    private String[] colorStr;
    /**
     * Status labels and their codes. The codes follow the label order, not numeric order, e.g. the
     * third label, Hold, pairs with "4", the same pairing statusMap uses.
     */
    private String[] statusStr,statusStr_b;
    /** 形状 */
    private String[] shapeStr;
    /**
     * Shape codes "1" to "11" in label order; only "1" is treated as round by the price lookup.
     */
    private String[] shapeStr_b;

    /** 净度、颜色 */
    private String[] clarityStr;
    /**
     * Cut, symmetry, fluorescence and polish lists are their own code lists, so the text shown is
     * the value stored.
     */
    private String[] cutStr;
    private String[] symmetryStr;
    private String [] fluorescenceStr;
    private String [] polishStr;

    /**
     * Hue labels carry extra text in parentheses, while hueStr_b holds the bare codes at the same
     * index.
     */
    private String[] hueStr;
    private String[] hueStr_b;

    //当前选择的所有图片
    private ArrayList<ImageItem> mSelImageList;

    /**
     * Field values of the current save, rebuilt by each addProduct call and read by
     * reSetDiamondInfo.
     */
    private Map<String, String> paramMap;
    /**
     * Signing input: the token and the sorted key-value string built from paramMap.
     */
    private Map<String, String> requestMap;
    /**
     * JSON body: the token and a one-element rows list holding paramMap.
     */
    private Map<String, Object> requestMap1;

    /**
     * 美元每卡价格变化时，重新计算美元每粒价格和人民币价格
     */
    TextWatcher colorWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Fancy mode only, attached to weight and usdKa while either is focused. usdLi becomes
            // weight × usdKa and the RMB fields are scaled by rate, e.g. usdKa 1000, weight 1.2,
            // rate 6.5 give 1200, 6500 and 7800.
            double usdka,weight,usdli;
            try{
                usdka=Double.valueOf(usdKa_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                // A blank or non-numeric usdKa or weight only resets usdLi to "0.0"; the RMB
                // fields keep their previous text.
                usdLi_edit.setText("0.0");
                return;
            }
            usdli=weight*usdka;
            usdLi_edit.setText((df.format(usdli))
                    .replaceAll(",", ""));
            // rate is a float, widened to double in these products.
            rmbKa_edit.setText((df.format(usdka * rate)).replaceAll(",", ""));
            rmbLi_edit.setText((df.format((usdli*rate))).replaceAll(",", ""));
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };
    /**
     * 美元每粒价格变化时，重新计算美元每卡价格和人民币价格
     */
    TextWatcher colorWatcher_usdLi = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Derives usdKa = usdLi / weight, RMB per carat = rate × usdLi / weight and RMB total
            // = usdLi × rate, e.g. usdLi 1200 and weight 1.2 give usdKa 1000.
            double usdka,weight,usdli;
            try{
                usdli=Double.valueOf(usdLi_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                // Unreadable input resets the three other price fields to "0.0".
                usdKa_edit.setText("0.0");
                rmbKa_edit.setText("0.0");
                rmbLi_edit.setText("0.0");
                return;
            }
            // A zero weight leaves every field unchanged, so the divisions below never see zero.
            if(weight!=0||weight!=0){
                usdka=usdli/weight;
                usdKa_edit.setText((df.format(usdka))
                        .replaceAll(",", ""));

                rmbKa_edit.setText((df.format(rate*usdli/weight)).replaceAll(",", ""));
                rmbLi_edit.setText((df.format((usdli*rate))).replaceAll(",", ""));
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };
    /**
     * 人民币每粒价格变化时，重新计算美元价格和人民币每卡价格
     */
    TextWatcher colorWatcher_rmbLi = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Works back from the RMB total: usdKa = rmbLi / weight / rate, usdLi = rmbLi / rate,
            // rmbKa = rmbLi / weight, e.g. 7800 at weight 1.2 and rate 6.5 gives 1000, 1200 and
            // 6500.
            double weight,rmbLi;
            try{
                rmbLi=Double.valueOf(rmbLi_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                usdKa_edit.setText("0.0");
                usdLi_edit.setText("0.0");
                rmbKa_edit.setText("0.0");
                return;
            }
            // Weight and rate are both divisors, so either being zero skips the update.
            if(weight!=0&&weight!=0){
                if(rate!=0&&rate!=0){
                    usdKa_edit.setText((df.format(rmbLi/weight/rate))
                            .replaceAll(",", ""));
                    usdLi_edit.setText((df.format(rmbLi/rate))
                            .replaceAll(",", ""));
                    rmbKa_edit.setText((df.format(rmbLi/weight)).replaceAll(",", ""));

                }
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };
    /**
     * 人民币每卡价格变化时，重新计算美元价格和人民币每粒价格
     */
    TextWatcher colorWatcher_rmbKa = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Works from RMB per carat: usdKa = rmbKa / rate, usdLi = rmbKa × weight / rate, rmbLi
            // = rmbKa × weight, e.g. 6500 at weight 1.2 and rate 6.5 gives 1000, 1200 and 7800.
            double weight,rmbKa;
            try{
                rmbKa=Double.valueOf(rmbKa_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                usdKa_edit.setText("0.0");
                usdLi_edit.setText("0.0");
                rmbLi_edit.setText("0.0");
                return;
            }
            // Skipped when weight or rate is zero, matching the other RMB watcher.
            if(weight!=0&&weight!=0){
                if(rate!=0&&rate!=0){
                    usdKa_edit.setText((df.format(rmbKa/rate))
                            .replaceAll(",", ""));
                    usdLi_edit.setText((df.format(rmbKa*weight/rate)).replaceAll(",", ""));
                    rmbLi_edit.setText((df.format((rmbKa*weight))).replaceAll(",", ""));

                }
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };
    /**
     * 退点变化时，按基础价格重新计算所有价格
     */
    TextWatcher tuiDianWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            LogUtils.e("info","price"+price);
            // White mode only; it is attached while the discount field has focus and price is
            // non-zero. The discount scales the reference price by d = tuiDian / 100 + 1, e.g.
            // price 5000 and -10 give d = 0.9, usdKa 4500 and, at weight 0.5, usdLi 2250.
            double d = price;
            double weight,tuiDian;
            try {
                weight = Double.valueOf(weight_edit.getText().toString());
            }catch(Exception e){
                Toast.makeText(getApplicationContext(), "重量输入有误", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                tuiDian = Double.valueOf(tuiDian_edit.getText().toString());

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "输入有误", Toast.LENGTH_SHORT).show();
                return;
            }
            // A zero discount leaves every price as it was.
            if (!(tuiDian == 0 || tuiDian == 0)) {
                d = tuiDian / 100 + 1;
                double usdLi=weight*price*d;
                // A discount below -100 makes d negative; all four fields then show "0.0" instead
                // of negative prices.
                if (usdLi < 0||price*d<0)
                {
                    usdLi_edit.setText("0.0");
                    usdKa_edit.setText("0.0");
                    rmbKa_edit.setText("0.0");
                    rmbLi_edit.setText("0.0");
                }else{
                    String d_p_weight=df.format((weight * price*d));
                    String j=df.format((price*d));
                    String rmbLi=df.format((weight*price*rate*d));
                    String rmbKa=df.format((price*rate*d));

                    usdLi_edit.setText((d_p_weight)
                            .replaceAll(",", ""));
                    usdKa_edit.setText(j
                            .replaceAll(",", ""));
                    rmbLi_edit.setText((rmbLi)
                            .replaceAll(",", ""));
                    rmbKa_edit.setText((rmbKa).replaceAll(",", ""));
                }
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 3000 selects the white layout; any other value, including a missing extra (0), selects
        // the fancy one, although init and initListener only act on 3000 and 4000.
        searchType = getIntent().getIntExtra("SearchType", 0);

        if(searchType==3000){
            setContentView(R.layout.activity_diamond_detail_kucunguanli_white);
        }else{
            setContentView(R.layout.activity_diamond_detail_kucunguanli_fancy);
        }

        // Registers the screen with the application's activity list.
        CustomApplication.getInstance().addActivity(this);
        self = this;
        // Shared waiting dialog used by onFailure and hideLoadingDialog.
        alertLoadingDialog = new AlertLoadingDialog(self).builder().setMsg(
                self.getResources().getString(R.string.waiting));

        mPermissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        // Screen size later sizes popup rows, e.g. 1080 × 1920 gives rows of 540 × 106 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // 使用了butterknife注解框架
        ButterKnife.inject(self);

        // Order matters. init finds views and reads diamondData; initImagePicker creates
        // mSelImageList and the adapter that downloads fill; editInfo fills the popup arrays;
        // initData fills the label maps and title; initEvent runs last because it reads those maps
        // while copying diamondData into the views.
        init();
        initImagePicker();
        editInfo();

        initData();
        initListener();
        initEvent();
    }

    TextWatcher usdKWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // White mode: from usdKa, derives the discount as the percent above the reference
            // price, plus the other prices. With price 5000, usdKa 4500, weight 0.5 and rate 6.5,
            // r = 4500 / 5000 × 100 − 100 = −10, usdLi 2250, RMB 29250 and 14625.
            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                uk = Double.valueOf(usdKa_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // Zero usdKa, weight or reference price stops here; the price check keeps the division
            // finite.
            if(uk==0 || uk ==0d || w==0 || w==0d || p==0 || p ==0d){
                return;
            }

            r = uk/p*100d - 100d;
            ul = uk*w;
            rk = rate*uk;
            rl = rate*uk*w;
            String usdLi = df.format(ul);
            String rmbKa = df.format(rk);
            String rmbLi = df.format(rl);
            String tuidian = df.format(r);

            // A positive discount gets a leading "+", e.g. "+10.00", which Double.valueOf accepts
            // when the discount is read back. Writing tuiDian does not fire tuiDianWatcher,
            // because that watcher is attached only while tuiDian has focus.
            if(r>0){
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    TextWatcher usdLWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // From usdLi: r = usdLi / (price × weight) × 100 − 100 and usdKa = usdLi / weight.
            // With price 5000, weight 0.5 and usdLi 2250, usdKa is 4500 and r is −10.
            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                ul = Double.valueOf(usdLi_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // Any of usdLi, price or weight at zero stops the update, since price × weight is a
            // divisor.
            if(ul==0 || ul ==0d || p==0 || p ==0d || w ==0 || w ==0d){
                return;
            }

            r = ul/(p*w)*100d - 100d;
            uk = ul/w;
            rk = rate*ul/w;
            rl = ul*rate;
            String usdKa = df.format(uk);
            String rmbKa = df.format(rk);
            String rmbLi = df.format(rl);
            String tuidian = df.format(r);

            if(r>0){
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    TextWatcher rmbKWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // From rmbKa: usdKa = rmbKa / rate, usdLi = usdKa × weight, rmbLi = weight × rmbKa.
            // E.g. 29250 at rate 6.5 gives usdKa 4500, which against price 5000 is r = −10.
            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                rk = Double.valueOf(rmbKa_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // rate is a divisor here too, so a zero rate stops the update.
            if(rk==0 || rk ==0d || w==0 || w ==0d || p==0 || p ==0d || rate==0 || rate ==0d){
                return;
            }

            r = rk/rate/p*100d - 100d;
            uk = rk/rate;
            ul = rk/rate*w;
            rl = w*rk;
            String usdKa = df.format(uk);
            String usdLi = df.format(ul);
            String rmbLi = df.format(rl);
            // The discount text uses the same expression as r, so sign and text agree.
            String tuidian = df.format(rk/rate/p*100d - 100d);

            if(r>0){
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbLi_edit.setText(rmbLi.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }
        }
    };

    TextWatcher rmbLWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // From rmbLi: usdKa = rmbLi / (rate × weight), usdLi = rmbLi / rate, rmbKa = rmbLi /
            // weight. E.g. 14625 at rate 6.5 and weight 0.5 gives 2250, 4500 and 29250, and r =
            // −10 against price 5000.
            double p = price;

            double w = 0;
            double uk = 0;
            double ul = 0;
            double rk = 0;
            double rl = 0;
            double r = 0;
            try {
                w = Double.valueOf(weight_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"重量输入有误",Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                rl = Double.valueOf(rmbLi_edit.getText().toString());
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"输入有误",Toast.LENGTH_SHORT).show();
                return;
            }

            // Zero total, weight, price or rate stops here; all four act as divisors below.
            if(rl==0 || rl ==0d || w==0 || w ==0d || p==0 || p ==0d || rate==0 || rate ==0d){
                return;
            }

            r = rl/rate/p/w*100d - 100d;
            uk = rl/(rate*w);
            ul = rl/rate;
            rk = rl/w;
            String usdKa = df.format(uk);
            String usdLi = df.format(ul);
            String rmbKa = df.format(rk);
            String tuidian = df.format(rl/(rate*w)/p*100d - 100d);

            if(r>0){
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",",""));
                tuiDian_edit.setText("+"+tuidian.replaceAll(",",""));
            }else{
                usdLi_edit.setText(usdLi.replaceAll(",", ""));
                usdKa_edit.setText(usdKa.replaceAll(",", ""));
                rmbKa_edit.setText(rmbKa.replaceAll(",",""));
                tuiDian_edit.setText(tuidian.replaceAll(",",""));
            }

        }
    };

    TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // In white mode each weight edit looks up the reference price for the new weight band
            // and reprices all four fields from the current discount.
            shapeChange();

        }
    };

    /**
     * Reads user settings and the extra, looks up the views this class uses by id, and shows or
     * hides rows by searchType.
     */
    private void init() {
        // userinfo supplies MODE and the TOKEN later sent with supplier and save requests.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        mode = pwsp.getInt("MODE", 0);
        token = pwsp.getString("TOKEN", "");
        helper = new SetHelper(self);
        set = helper.GetSetting();
        // Exchange comes from the stored Setting read through SetHelper.
        rate = set.Exchange;

        try {
            // FOREXRATE is stored as text; a parse failure leaves rate_onLine at 0.
            String rate_str = pwsp.getString("FOREXRATE", "0.0");
            rate_onLine = Float.valueOf(rate_str);
        } catch (Exception err) {
        }
        // Only a zero setting is replaced, and the result can still be 0 when no online rate was
        // stored; the watchers that divide by rate then skip their updates.
        if ((rate == 0.0) || (rate == 0.0f)) {
            rate = rate_onLine;
        }
        Intent i = getIntent();
        // Required: initEvent and addProduct read its fields directly.
        diamondData = (SearchBean.DiamondBean) i
                .getSerializableExtra("DiamondData");
        show_ll = (LinearLayout) findViewById(R.id.diamondDetail_show_ll_myKuCun);
        rate_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_rate_ll);
        edit_sl = (ScrollView) findViewById(R.id.diamondDetail_myKuCun_edit_sl);
        commit = (Button) findViewById(R.id.diamondDetail_myKuCun__commit);
        shape_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_shape);
        color_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_color);
        clarity_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_clarity);
        cut_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_cut);
        milky_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_milky);
        polish_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_polish);
        hue_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_hue);
        symmetry_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_symmetry);
        start_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_start_J);
        fluorescence_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_fluorescence);
        black_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_black_D);
        place_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_place);
        certType_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_certType);
        flow_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_flaw);
        status_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_status);
        intense_spinner = (TextView) findViewById(R.id.diamondDetail_myKuCun_spinner_intense);
        rate_edit = (TextView) findViewById(R.id.diamondDetail_myKuCun_edit_rate);
        rate_edit_b = (TextView) findViewById(R.id.diamondDetail_myKuCun_edit_rate_b);
        oringSN_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_originSN);
        weight_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_weight);
        certNo_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_certNo);
        measure_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_measure);
        tuiDian_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_tuiDian);
        usdKa_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_usd_Ka);
        usdLi_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_usd_Li);
        comment_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_comment);
        rap_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rap);
        rmbKa_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rmb_Ka);
        rmbLi_edit = (EditTextWithDel) findViewById(R.id.diamondDetail_myKuCun_edit_rmb_Li);
        flow_iv = (ImageView) findViewById(R.id.diamondDetail_myKuCun_spinner_flaw_del);
        black_iv = (ImageView) findViewById(R.id.diamondDetail_myKuCun_spinner_black_D_del);
        milky_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_spinner_milky_ll);
        intense_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_spinner_intense_ll);
        tuiDian_ll = (LinearLayout) findViewById(R.id.diamondDetail_myKuCun_edit_tuiDian_ll);
        // Both layouts' rate views show the same value.
        rate_edit.setText(rate + "");
        rate_edit_b.setText(rate + "");
        rate_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(DiamondDetail_KuCunGuanLi.this,
                        R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
        rate_edit_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(DiamondDetail_KuCunGuanLi.this,
                        R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
        // White: milky shown, intensity hidden, and the rate row made invisible while still taking
        // its space.
        if (3000 == searchType) {
            intense_ll.setVisibility(View.GONE);
            milky_ll.setVisibility(View.VISIBLE);
            rate_ll.setVisibility(View.INVISIBLE);
        }
        // Fancy: intensity shown, milky and the discount row removed, so the discount is neither
        // edited nor sent for fancy stones.
        if (4000 == searchType) {
            intense_ll.setVisibility(View.VISIBLE);
            milky_ll.setVisibility(View.GONE);
            tuiDian_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the popup label and code arrays, reading localized labels from string resources.
     */
    private void editInfo() {
        // Polish, symmetry, cut, color, fluorescence, certificate type and clarity lists are their
        // own code lists, so these popups show the code that is stored.
        polishStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN",};
        symmetryStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        cutStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        colorStr = new String[]{"D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN"};
        fluorescenceStr = new String[]{"N", "VSL", "F", "M", "S", "VS"};
        certTypeStr = new String[]{"GIA", "IGI", "NGTC", "HRD",
                "EGL", "NN"};
        clarityStr = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2",
                "SI1", "SI2", "SI3", "I1", "I2", "I3",};
        // Shape labels pair by index with the codes in shapeStr_b, e.g. the fifth label, Oval,
        // with "5", the same pairing shapeMap uses for display.
        shapeStr = new String[]{getString(R.string.Round),
                getString(R.string.Princess), getString(R.string.Emerald1),
                getString(R.string.Radian), getString(R.string.Oval),
                getString(R.string.Pear), getString(R.string.Marquise),
                getString(R.string.Heart), getString(R.string.Triangle),
                getString(R.string.Cushion), getString(R.string.Others)};
        shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8",
                "9", "10", "11"};
        milkyStr = new String[]{getString(R.string.ML0),
                getString(R.string.ML1), getString(R.string.ML2),
                getString(R.string.ML3), getString(R.string.ML4),};
        milkyStr_b = new String[]{"ML0", "ML1", "ML2", "ML3", "ML4",};
        // In the single-select popup only the text inside the parentheses reaches the field, while
        // the code at the same index in hueStr_b is reported.
        hueStr = new String[]{"BRO GR0(无咖 无绿)", "BR1(微咖)",
                "BR2(轻咖)", "BR3(中咖)", "BR4(重咖)", "GR1(微绿)", "GR2(轻绿)",
                "GR3(中绿)", "GR4(重绿)", "MIX(混色)", "PK(粉色)", "YE(黄色)",
                "GY(灰色)"};
        hueStr_b = new String[]{"BR0 GR0", "BR1", "BR2", "BR3", "BR4", "GR1",
                "GR2", "GR3", "GR4", "MIX", "PK", "YE", "GY"};
        startStr = new String[]{getString(R.string.EX),
                getString(R.string.VG), getString(R.string.GD),
                getString(R.string.N)};
        startStr_b = new String[]{"EX", "VG", "GD", "N"};
        placeStr = new String[]{getString(R.string.CHN),
                getString(R.string.SH), getString(R.string.GZ),
                getString(R.string.SZ), getString(R.string.HZ),
                getString(R.string.BJ), getString(R.string.IND),
                getString(R.string.ISR), getString(R.string.HK),
                getString(R.string.BEL), getString(R.string.USA),
                getString(R.string.TL), getString(R.string.UAE),
                getString(R.string.JPN), getString(R.string.UN)};
        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ",
                "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};
        statusStr = new String[]{getString(R.string.InStock),
                getString(R.string.OutOnMemo), getString(R.string.Hold),
                getString(R.string.Exhibition), getString(R.string.Laboratory),
                getString(R.string.Customs)};
        // Status codes in label order: InStock "1", OutOnMemo "2", Hold "4", Exhibition "5",
        // Laboratory "3", Customs "6".
        statusStr_b = new String[]{"1", "2", "4", "5", "3", "6"};
        blackStr = new String[]{getString(R.string.TB0),
                getString(R.string.TB1), getString(R.string.TB2),
                getString(R.string.TB3), getString(R.string.TB4),
                getString(R.string.SB0), getString(R.string.SB1),
                getString(R.string.SB2), getString(R.string.SB3),
                getString(R.string.SB4),};
        blackStr_b = new String[]{"TB0", "TB1", "TB2", "TB3", "TB4", "SB0",
                "SB1", "SB2", "SB3", "SB4"};
        flawStr = new String[]{getString(R.string.TI0),
                getString(R.string.TI1), getString(R.string.TI2),
                getString(R.string.TI3), getString(R.string.TI4),
                getString(R.string.SI0), getString(R.string.SI1),
                getString(R.string.SI2), getString(R.string.SI3),
                getString(R.string.SI4), getString(R.string.PI0),
                getString(R.string.PI1), getString(R.string.PI2),
                getString(R.string.PI3), getString(R.string.PI4),};
        flawStr_b = new String[]{"TI0", "TI1", "TI2", "TI3", "TI4", "SI0",
                "SI1", "SI2", "SI3", "SI4", "PI0", "PI1", "PI2", "PI3", "PI4",};
        // Intensity codes are the lower-case phrases also used as intenseMap keys and as the
        // leading words of a fancy Color, e.g. "fancy vivid".
        intenseStr = new String[]{getString(R.string.faint),
                getString(R.string.veryLight), getString(R.string.light),
                getString(R.string.fancyLight), getString(R.string.fancy),
                getString(R.string.fancyIntense), getString(R.string.fancyVivid),
                getString(R.string.fancyDark), getString(R.string.fancyDeep)};
        intenseStr_b = new String[]{"faint", "Very Light", "light",
                "fancy light", "fancy", "fancy intense", "fancy vivid",
                "fancy dark", "fancy deep"};
        // Fancy color labels pair with the upper-case codes that colorMap translates back, e.g.
        // PINK.
        colorStr_color = new String[]{getString(R.string.yellow),
                getString(R.string.pink), getString(R.string.orange_c),
                getString(R.string.green), getString(R.string.gray),
                getString(R.string.black), getString(R.string.brown_c),
                getString(R.string.blue), getString(R.string.purple),
                getString(R.string.Others)};
        colorStr_color_b = new String[]{"YELLOW", "PINK", "ORANGE",
                "GREEN", "GRAY", "BLACK", "BROWN", "BLUE", "PURPLE", "OTHER"};
    }

	/**
	 * Volley failure for either media request: shows the server text and hides the shared waiting
	 * dialog; the tag and code are not inspected.
	 */
	@Override
	public void onFailure(String tag, int code, String result) {
			showMsg(result);
			hideLoadingDialog();
	}

	/**
	 * Wires the back button and shelf radio group, starts the media requests, copies each stored
	 * field into its display view and its edit control, and finally wires the save button.
	 */
	private void initEvent() {
		header_ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Only the two shelf buttons change isOnShelves; any other id leaves it as it was.
		rg_onShelves.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i) {
					case R.id.rb_offShelves://0为未上架
						isOnShelves = 0;
						break;
					case R.id.rb_onShelves://1为上架
						isOnShelves = 1;
						break;
				}
			}
		});

		//图片和视频
		getDiamondMedia(diamondData);

		//原钻编号
		oringSN_edit.setText(diamondData.OriginSN);
		//形状
		shape.setText(shapeMap.get(diamondData.Shape+""));
		// Shape is an int in the bean; adding "" turns it into the text key shapeMap uses, e.g. 5
		// becomes "5".
		shape_spinner.setText(shapeMap.get(diamondData.Shape+""));
		//重量
		wight.setText(diamondData.Weight+"");
		// Set before the weight field has focus, so no watcher fires for this value.
		weight_edit.setText(diamondData.Weight+"");

		// 颜色
		color.setText(diamondData.Color);
		if (searchType==3000) {
			color_spinner.setText(diamondData.Color);
		}else {
			// 颜色由强度和颜色以空格分隔组成，最后一段为颜色
			String colorAndIntense =diamondData.Color;
			// Splits the fancy Color on spaces and takes the last word as the color, e.g. "fancy
			// intense PINK" gives "PINK".
			String[] split2 = colorAndIntense.split(" ");
			// A one-word Color leaves color0 and intense0 null here. prepareInfo later uses the
			// whole Color for color0, but intense0 then has to come from the intensity popup
			// before a fancy save passes addProduct.
			if (split2.length>1) {
				color0 = split2[split2.length - 1];
				// replace drops every occurrence of the color word, e.g. "fancy intense PINK"
				// gives "fancy intense ", trimmed to "fancy intense".
				intense0 = colorAndIntense.replace(color0, "");
				intense0=intense0.trim();
				LogUtils.e("info", "颜色："+color0+",强度："+intense0);
				//spinner默认更新颜色
				color_spinner.setText(colorMap.get(color0));
				intense_spinner.setText(intenseMap.get(intense0));
			}
		}

		//clarity净度
		clarity.setText(diamondData.Clarity);
		// Clarity codes double as labels, so the stored value goes straight into both views.
		clarity_spinner.setText(diamondData.Clarity);

		// 证书类型
		certType.setText(diamondData.CertType);
		certType_spinner.setText(diamondData.CertType);

		// The certificate label becomes a bold, underlined link only for GIA or IGI; other types
		// stay plain text.
		String type = diamondData.CertType;
		certType_spinner.setText(type);

					if (!TextUtils.isEmpty(type)) {
							if (type.equals("GIA")) {
								// 请求GIA证书
								certType.setTextSize(20);
								certType.getPaint().setFakeBoldText(true);	//设置加粗效果
								certType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
								certType.getPaint().setAntiAlias(true);
								// 打开Gia证书
								certType.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										LogUtils.e("url", "详情页请求证书的接口："+certUrl+"gia/"+diamondData.CertNo);
										String certUrl2 = diamondData.CertNo;
										// A certificate number containing "." is rejected with a
										// toast before any request is sent.
										if (certUrl2.contains(".")) {
											{
												
												Toast.makeText(DiamondDetail_KuCunGuanLi.this.getApplicationContext(), getString(R.string.InvalidGIANumber), Toast.LENGTH_SHORT).show();
												return;
											}
										}else
										{
											
											loading = new AlertLoadingDialog(DiamondDetail_KuCunGuanLi.this).builder();
											loading.setMsg(getString(R.string.searching));
											loading.show();
											// Requests certUrl + "gia/" + CertNo; getGIAInfo
											// dismisses this loading dialog when the reply or
											// error arrives.
											getGIAInfo(certUrl + "gia/" + diamondData.CertNo);
										}
									}
								});

							}
							if (!TextUtils.isEmpty(type)) {
								if (type.equals("IGI")) {
									// 请求IGI证书
									certType.setTextSize(20);
									certType.getPaint().setFakeBoldText(true);	//设置加粗效果
									certType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
									certType.getPaint().setAntiAlias(true);
									// 打开IGI证书
									certType.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											String certUrl2 = diamondData.CertNo;
											// Same guard as for GIA: a number containing "." is
											// not looked up.
											if (certUrl2.contains(".")) {
												
												Toast.makeText(DiamondDetail_KuCunGuanLi.this.getApplicationContext(), getString(R.string.InvalidIGINumber), Toast.LENGTH_SHORT).show();
												return;
											}else
											{
												loading = new AlertLoadingDialog(DiamondDetail_KuCunGuanLi.this).builder();
												loading.setMsg(getString(R.string.searching));
												loading.show();
												// Requests certUrl + "igi/" + CertNo; getIGIInfo
												// dismisses this loading dialog.
												getIGIInfo(certUrl+"igi/"+diamondData.CertNo);
											}
										}
									});

								} 
						}
				}

		// Empty comments leave the field blank instead of setting empty text.
		if (!TextUtils.isEmpty(diamondData.Comments)) {
			comment_edit.setText(diamondData.Comments);
		}



		// 货品状态
		int status=1000;
		try {
			status = diamondData.Status;
			LogUtils.e("info", "货品状态："+status);
		} catch (Exception e) {
			LogUtils.e("info", "货品状态异常："+e.toString());
		}
		// 1000 marks a status that could not be read, so only a read value is shown. A code absent
		// from statusMap, such as "6", finds no label.
		if (status!=1000) {
			status_spinner.setText(statusMap.get(""+status));
		}

		//切工
		cut.setText(diamondData.Cut);
		cut_spinner.setText(diamondData.Cut);
		//抛光
		polish.setText(diamondData.Polish);
		polish_spinner.setText(diamondData.Polish);
		//对称
		symmetry.setText(diamondData.Symmetry);
		symmetry_spinner.setText(diamondData.Symmetry);
		//荧光
		fluorescence.setText(diamondData.Fluorescence);
		fluorescence_spinner.setText(diamondData.Fluorescence);

		// 退点
		if (diamondData.OriginDiscountReturn!=0) {
			// Zero counts as unset and leaves the discount fields empty. These setText calls run
			// before any price field has focus, so no watcher fires.
			discountReturn.setText(""+diamondData.OriginDiscountReturn);
			tuiDian_edit.setText(""+diamondData.OriginDiscountReturn);
		}

		// 美元ka
		if (diamondData.OriginUSDPerCarat!=0) {
			// The stored USD per-carat value also fills rmbPercarat, and the RMB edit is that
			// value × rate, e.g. 4500 × 6.5 shows "29250.00".
			rmbPercarat.setText(""+diamondData.OriginUSDPerCarat);
			usdKa_edit.setText(""+diamondData.OriginUSDPerCarat);
			String rmbKa = df.format(diamondData.OriginUSDPerCarat*rate);
			rmbKa_edit.setText(rmbKa.replaceAll(",",""));
		}
		// 美元li
		if (diamondData.OriginUSDPerGrain!=0) {
			// Same for the total: the RMB edit shows OriginUSDPerGrain × rate with commas removed.
			rmbPergrain.setText(""+diamondData.OriginUSDPerGrain);
			usdLi_edit.setText(""+diamondData.OriginUSDPerGrain);
			String rmbLi = df.format(diamondData.OriginUSDPerGrain*rate);
			rmbLi_edit.setText(rmbLi.replaceAll(",",""));
		}


		// The supplier row is always visible; whether Supplier is empty decides between a red link
		// and a no-permission label.
		layout_Supplier.setVisibility(View.VISIBLE);
		try {
			// 供应商
			if (!TextUtils.isEmpty(diamondData.Supplier)) {
				// 有权限
				if (!TextUtils.isEmpty(diamondData.ShortName)) {
					// ShortName, when present, is shown in place of the raw Supplier value.
					supplier.setText(diamondData.ShortName);
				}else {
					supplier.setText(diamondData.Supplier);
				}
				supplier.setTextColor(getResources().getColor(R.color.red));
				// 打开供应商
				supplier.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 进行供应商请求
						try {
							
							LogUtils.e("info", "进行供应商请求");
							// Supplier goes into the URL path; the reply reaches MyHandler case 1
							// or 2.
							getSuppliers(suppliersUrl, diamondData.Supplier, token);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
							LogUtils.e("info", "错误信息："+e.toString());
						}
					}
				});

			} else {
				// 无供应商权限
				supplier.setText(getString(R.string.insufficientPermissions));
				// Without a Supplier value the row only shows the bold permission notice and has
				// no click handler.
				supplier.getPaint().setFakeBoldText(true);	//设置加粗效果
				supplier.getPaint().setAntiAlias(true);
			}
		} catch (Exception e) {
			LogUtils.e("dd", "sdsda"+e.toString());
		
		}

		// 产地
		place.setText(placeMap.get(diamondData.Place));
		// A place code outside placeMap yields no label.
		place_spinner.setText(placeMap.get(diamondData.Place));
		// 证书号码
		certNo.setText(diamondData.CertNo);
		certNo_edit.setText(diamondData.CertNo);

		// 对眼清洁度
		eyeClean_spinner.setText(diamondData.EyeClean);

		// Star
		String haStr = hAMap.get(diamondData.HA);
		// An HA code outside hAMap shows as empty text rather than null.
		if (haStr==null) {
			haStr="";
		}
		star.setText(haStr);
		start_spinner.setText(haStr);
		// 尺寸
		measure.setText(diamondData.Measurement);
		
		try {
			// Measurement is copied unchanged into both views.
			measure_edit.setText(diamondData.Measurement);
		} catch (Exception e) {
			LogUtils.e("info", "异常："+e.toString());
		
		}

		// Each space-separated BlackDefect code is replaced by its label followed by a space, e.g.
		// "TB1 SB0" gives two labels and a trailing space; empty pieces from repeated spaces are
		// skipped.
		String blackDefect = diamondData.BlackDefect;
		String[] blackDefectSplit = blackDefect.split(" ");

		LogUtils.d("BlackDefect",blackDefect);
		StringBuilder blackDefectBuilder=new StringBuilder();

		for (String split :blackDefectSplit) {
			if (!TextUtils.isEmpty(split)) {
					blackDefectBuilder.append(balckDefectMap.get(split)+" ");
			}
		}

		black.setText(blackDefectBuilder.toString());
		black_spinner.setText(blackDefectBuilder.toString());

		// A milky code outside milkyMap shows as empty text.
		String milk =milkyMap.get(diamondData.Milky);
		if (milk==null) {
			milk="";
		}
		milky.setText(milk);
		milky_spinner.setText(milk);

		// This local hue0 shadows the field of the same name, so the field stays null until the
		// hue popup or prepareInfo fills it.
		String hue0=diamondData.Hue;
		String[] hue0split = hue0.split(" ");
		LogUtils.d("Hue",hue0);
		StringBuilder hue0Builder=new StringBuilder();
		for (String aHSplit :hue0split) {
			if (!TextUtils.isEmpty(aHSplit)) {
					String s = hueMap.get(aHSplit);
					hue0Builder.append(s+" ");

			}
		}
		hue.setText(hue0Builder.toString());
		hue_spinner.setText(hue0Builder.toString());

		// 流程号
		String flow0=diamondData.OtherDefect;
		String[] flow0Split = flow0.split(" ");
		LogUtils.d("OtherDefect",flow0);


		StringBuilder builder=new StringBuilder();

		orders.setText(builder.toString());
		//OtherDefectMap
		for (String aF0Split : flow0Split) {

			if (!TextUtils.isEmpty(aF0Split)) {
				builder.append(otherDefectMap.get(aF0Split)+" ");

			}
		}
		flow_spinner.setText(builder.toString());
		// Checking a button here also fires the radio group listener set above; isOnShelves is
		// then set explicitly as well.
		if (diamondData.OnShelves==1){
			rb_onShelves.setChecked(true);
			isOnShelves=1;
		}else {
			rb_offShelves.setChecked(true);
			isOnShelves=0;
		}
		//更新于：
		String updateTime = diamondData.UpdateTime;
		// Minutes since UpdateTime choose the unit: over 1440 gives days, over 60 hours, over 1
		// minutes, otherwise just now; e.g. 150 minutes shows 2 with the hours suffix. An
		// unparsable time leaves the text unset.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date  date = sdf.parse(updateTime);
			long dateTime = date.getTime();
			long currentTime = System.currentTimeMillis();
			long during=(currentTime-dateTime)/(1000*60);
			String updateAt="";
			if (during>60*24)	{
				updateAt = (during/(60*24))+getString(R.string.dayBefore);
			}else if (during>60) {
				updateAt=(during/60)+getString(R.string.hourBefore);
			}else if (during>1){
				updateAt=during+getString(R.string.minuteBefore);
			} else {
				updateAt=getString(R.string.justNow);
			}
			updatetime.setText(updateAt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saving starts from addProduct, which validates and then chains the uploads.
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addProduct();
			}
		});

	}

	/**
	 * Requests images and video separately for the same MediaID, each only when its Has flag is 1;
	 * both replies come back to onResponse, told apart by request code.
	 */
	private void getDiamondMedia(SearchBean.DiamondBean data) {

		//有图片
		if (data.HasImage==1){
			getMedia(data.MediaID,true);
		}	
		//有视频
		if (data.HasVideo==1){
			//发起视频下载
			getMedia(data.MediaID,false);

		}
	}

	@Override
	public void onResponse(String tag, int code, String result) {
			// Code GET_IMAGES carries the image detail and GET_VEDIO the video detail. Both are
			// parsed into DiamondMediaDetailBean.
			switch (code) {
			case GET_IMAGES:
				// 图片信息
				DiamondMediaDetailBean detailMediaBean = mGson.fromJson(result, DiamondMediaDetailBean.class);
				// Only a true result is used. Each image URL is relative and gets APP_DOMAIN_NAME
				// in front before download.
				if (detailMediaBean.result) {
					int imageSize = detailMediaBean.row.images.size();
					// An empty image list shows a toast and ends the handling of this reply.
					if (imageSize == 0) {
						Toast.makeText(self, "获取图片信息失败", Toast.LENGTH_SHORT).show();
						return;
					}
					List<String> updateFiles = new ArrayList<String>();
					for (int i = 0; i < imageSize; i++) {
						updateFiles.add(Constants.APP_DOMAIN_NAME + detailMediaBean.row.images.get(i).url);
					}
					// 下载图片

					downloadImages(updateFiles);
				}
				break;
				case GET_VEDIO:
					DiamondMediaDetailBean detailVideoBean = mGson.fromJson(result, DiamondMediaDetailBean.class);
					if (detailVideoBean.result) {
						int imageSize = detailVideoBean.row.videos.size();
						if (imageSize == 0) {
							Toast.makeText(self, "获取图片信息失败", Toast.LENGTH_SHORT).show();
							return;
						}

						// 获取视频
						String url = Constants.APP_DOMAIN_NAME + detailVideoBean.row.videos.get(0).url;
						//视频的URL
						mCurrentVideoPath =url;
						// Both fields hold the same String object. addProduct and onOssSuccess
						// compare them by reference, so this server video is not uploaded again
						// unless the user picks or records another.
						mOriginalVideoPath=url;
						final String videoUrl = url;
						// The first frame comes from the net, so it is read off the main thread and shown when it
						// arrives.
						new Thread(new Runnable() {
							@Override
							public void run() {
								final Bitmap netVideoBitmap = getNetVideoBitmap(videoUrl);
								mIv_video.post(new Runnable() {
									@Override
									public void run() {
										mIv_video.setImageBitmap(netVideoBitmap);
									}
								});
							}
						}).start();
						// Play and delete appear at once; the frame image arrives later from the
						// worker thread.
						mIv_video_play.setVisibility(View.VISIBLE);
						mIv_video_delete.setVisibility(View.VISIBLE);
					}
					break;
		}
	}

	/**
	 * Copies the current edit texts into the staged fields, joins multi-select codes with spaces
	 * and fills each still-null code from diamondData. addProduct and every price lookup call it,
	 * so it runs many times, and a field once set stays set.
	 */
	private void prepareInfo() {
		// 准备货品信息
				// 克拉
				weight0 = weight_edit.getText().toString();
				// 净度
				clarity0 = clarity_spinner.getText().toString();
				// 切工
				cut0 = cut_spinner.getText().toString();
				// 抛光
				polish0 = polish_spinner.getText().toString();
				// 对称
				symmerty0 = symmetry_spinner.getText().toString();
				// 荧光
				fluorescence0 = fluorescence_spinner.getText().toString();
				// 证书类型
				certType0 = certType_spinner.getText().toString();
				// 证书号码
				certNo0 = certNo_edit.getText().toString();
				// 尺寸
				measure0 = measure_edit.getText().toString();
				// 货品备注
				comment0 = comment_edit.getText().toString();
				// 退点
				tuiDian0 = tuiDian_edit.getText().toString();
				// 美元ka
				usdK0 = usdKa_edit.getText().toString();
				// 美元li
				usdL0 = usdLi_edit.getText().toString();
				// Eye-clean text is stored as shown, since its popup passes one array as both
				// labels and codes.
				eyeClean0=eyeClean_spinner.getText().toString();
				id0 = diamondData.ID + "";

				// 流程号
				if (f_list.size() > 0) {
					// Joins with single spaces and drops the last one, e.g. ["TI1", "SI2"] gives
					// "TI1 SI2 " and then "TI1 SI2". An empty list keeps the previous flow0.
					StringBuffer sbf_f = new StringBuffer();
					for (int i = 0; i < f_list.size(); i++) {
						sbf_f.append(f_list.get(i) + " ");
					}
					flow0 = sbf_f.toString();
					flow0 = flow0.substring(0, flow0.length() - 1);
				}

				// 黑点

				StringBuffer sbf_b = new StringBuffer();
				// Same join for black-point codes; an empty list leaves black0 as it was.
				if (b_list.size() > 0) {
					for (int i = 0; i < b_list.size(); i++) {
						sbf_b.append(b_list.get(i) + " ");
					}
					black0 = sbf_b.toString();
					black0 = black0.substring(0, black0.length() - 1);
				}
				// 色相
				if (h_list.size() > 0) {
					// Same join for hue codes.
					StringBuffer sbf_h = new StringBuffer();
					for (int i = 0; i < h_list.size(); i++) {
						sbf_h.append(h_list.get(i) + " ");
					}
					hue0 = sbf_h.toString();
					hue0 = hue0.substring(0, hue0.length() - 1);
				}
				// 未修改的值沿用原数据
				if (color0 == null) {
					// Null means the user never chose the option, so the stored value is sent back
					// unchanged. For white stones this is where color0 is first set.
					color0 = diamondData.Color;
				}
				if (shape0==null) {
					shape0 = diamondData.Shape+"";
				}
				if (milk0 == null) {
					milk0 = diamondData.Milky + "";
				}
				if (hue0 == null) {
					hue0 = diamondData.Hue + "";
				}
				if (start0 == null) {
					start0 = diamondData.HA + "";
				}
				if (black0 == null) {
					black0 = diamondData.BlackDefect + "";
				}
				if (place0 == null) {
					place0 = diamondData.Place + "";
				}
				if (flow0 == null) {
					flow0 = diamondData.OtherDefect + "";
				}
				if (status0==null) {
					status0 = diamondData.Status+"";
				}
	}

    /**
     * 获取图片或视频信息，结果通过回调返回
     *
     * @param isImages true 获取图片，false 获取视频
     */
    public void getMedia(String oid, boolean isImages) {
        // The token comes from SharePrefsUtil, not from the token field read in init.
        Map<String, String> params = new HashMap<String, String>();


        // 从sharepreference中取出token，然后去获取图片
        String tokens = SharePrefsUtil.getInstance().getString("TOKEN");
        // token and oid go both into the query string and into params; the field value decides
        // whether images or videos come back.
        if (isImages){
            params.clear();
            params.put("token", tokens);
            params.put("oid", oid);
            params.put("field", "images");
            // The token and oid are sent both in the query string and in params. Request code
            // GET_IMAGES marks the images reply and GET_VEDIO the videos reply in the shared callback.
            String url = HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+tokens+"&field=images";
            // 先获取到"图片"
            VolleyUtils.volleyRequest(self, url, params, params, Request.Method.GET, GET_IMAGES, self);
        }else {
            params.clear();
            params.put("token", tokens);
            params.put("oid", oid);
            params.put("field", "videos");
            String url = HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+tokens+"&field=videos";
            // 获取到"视频"
            VolleyUtils.volleyRequest(self, url, params, params, Request.Method.GET, GET_VEDIO, self);
        }
    }

    /**
     * 弹出选择对话框
     *
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Shows a SelectDialog over the activity with one row per entry of names; the listener
        // gets the row's index in names.
        SelectDialog dialog = new SelectDialog(self, R.style.transparentFrameWindowStyle,
                listener, names);
        dialog.show();
        isFinishing();
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any real position opens the preview with the adapter's images, and the preview result
        // replaces the selection in onActivityResult.
        if (position != -1) {  //点击的时候跳转图片预览
            Intent intent = new Intent(self, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) mAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {//点击的+号时候进行图片的选择
            List<String> names = new ArrayList<String>();

            names.add("拍照");
            names.add("相册");

            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                    // Both choices cap the picker at the room left, e.g. 5 − 2 selected = 3; the
                    // picker singleton keeps this limit until it is set again.
                    switch (position) {
                        case 0:
                            //拍照
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent1 = new Intent(self, ImageGridActivity.class);
                            intent1.putExtra("TAKE", true); // 设置标志位，直接启动相机
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            // Album pick: same limit, without the flag that opens the camera
                            // directly.
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
                            Intent intent = new Intent(self, ImageGridActivity.class);

                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }

                }
            }, names);

        }

    }

    //处理视频按钮点击的回调
    @Override
    public void onClick(View v) {
        // Handles the three video views registered in initImagePicker; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_video:
                selectVideo();
                break;
            case R.id.iv_video_play:
                videoPlay();
                break;
            case R.id.iv_video_delete:
                videoDelete();
                break;
        }
    }

    @Override
    public void onOssSuccess(PutObjectResult putObjectResult, String way) {
        // Only HTTP 200 with a callback body whose result is true moves the chain forward.
        if(200==putObjectResult.getStatusCode()){
            String serverCallbackReturnBody = putObjectResult.getServerCallbackReturnBody();

            SimpleResultBean bean=mGson.fromJson(serverCallbackReturnBody,SimpleResultBean.class);
            //每张图片各自回调，最后一张上传完成后，有新视频则上传视频，否则上传文本
            if(bean.result==true&&way.equals("images")){
                // Each image reports on its own, e.g. with 3 images the first two calls leave 2
                // and 1 and return, and the third reaches 0 and moves on.
                if (--mUploadsLeft > 0) {
                    return;
                }

                // Compares references: a video picked or recorded after load is a new String and
                // is uploaded, while the untouched server URL is skipped.
                if (mCurrentVideoPath != null && mOriginalVideoPath != mCurrentVideoPath) {
                    uploadVideo();
                } else {
                    //上传
                    uploadText();
                }


                LogUtils.e(TAG,"图片上传成功");
            // 视频上传完成后上传文本
            } else if(bean.result==true&&way.equals("videos")){
                //上传
                uploadText();
            }
        }
    }
    @Override
    public void onOssFailure(ClientException clientExcepion, ServiceException serviceException) {
        // Shows whichever exception is present and dismisses the loading dialog that addProduct
        // built.
        if(clientExcepion != null) {
            showMsg(clientExcepion.getMessage());
        } else if(serviceException != null) {
            showMsg(serviceException.getMessage());
        }
        loading.dismiss();
    }

    @Override
    public void onFailure(String error) {
        // Failure of the upload helper; an empty message is not shown, but the dialog is still
        // dismissed.
        if (!TextUtils.isEmpty(error))
            showMsg(error);
        loading.dismiss();
    }

    /**
     * 修改裸钻信息
     * @param url 地址
     */
    private void reSetDiamondInfo(String url, final String diamondNo, final String uuid, final String keys) {

        // Fresh UUID for each call, sent as the UUID header and fed into the signature.
        final String uuid1 = UUID.randomUUID().toString();
        RequestQueue mQueue;
        mQueue = Volley.newRequestQueue(this);
        // 带参数的请求
        Set<String> timeKeys = paramMap.keySet();
        // Keys are sorted and each key is followed by its value, e.g. {Weight: "0.5", Cut: "EX"}
        // gives "CutEXWeight0.5".
        String[] keys1 = timeKeys.toArray(new String[timeKeys.size()]);
        Arrays.sort(keys1);
        StringBuilder e = new StringBuilder();
        String st;
        for (String s : keys1) {
            st = paramMap.get(s).toString();
            // A pair with an empty key or value is left out of the signed string but stays in the
            // JSON body.
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(st)) {
                e.append(s + st);
            }
        }
        LogUtils.e("info", "数据：" + e.toString());
        // requestMap is what gets signed and requestMap1 is what gets sent: the server receives
        // rows as a list, while the signature covers the flattened string.
        requestMap.put("rows", e.toString());
        requestMap.put("token", token);
        requestMap1.put("token", token);
        List list1 = new ArrayList();
        list1.add(paramMap);
        requestMap1.put("rows", list1);

        // PUT of JSON {token, rows: [paramMap]}; both listeners dismiss loading before reporting.
        JsonObjectRequest stringRequest1 = new JsonObjectRequest(Request.Method.PUT, url, new JSONObject(requestMap1), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loading.dismiss();
                LogUtils.e("info", "更改信息返回的结果:" + response.toString());
                Gson mGson = new Gson();
                RestDiamondInfoBean data = new RestDiamondInfoBean();
                data = mGson.fromJson(response.toString(), RestDiamondInfoBean.class);
                if (data.isResult()) {

                    // The broadcast tells other screens to refresh their diamond lists; this
                    // screen stays open.
                    BroadcastManager.getInstance(self).sendBroadcast("refreshLooseDiamond");
                    Toast.makeText(getApplicationContext(), getString(R.string.modifySuccess), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.weakNetworkPleaseTryAgainLater), Toast.LENGTH_SHORT).show();
            }


        }) {
            private String hmacSign;

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Volley calls getHeaders when it sends the request, so Time is taken at send time
                // and the signature uses that same value.
                HashMap<String, String> headers = new HashMap<>();

                long time = System.currentTimeMillis(); // 当前时间戳
                try {
                    hmacSign = HMAC.signTopRequest(requestMap, uuid1, "YOUR_HMAC_SECRET", time);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Auth is the app key, a colon, then the Base64 of the HMAC sign.
                char[] encodeAuth = Base64.encode(hmacSign.getBytes());
                String Auth1 = new String(encodeAuth);
                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid1);
                headers.put("Auth", "YOUR_APP_KEY" + ":" + Auth1);
                headers.put("Time",time + "");

                LogUtils.d("UUID",Constants.uuid);
                return headers;
            }

        };

        // 15 s first timeout and up to 2 retries; with multiplier 1.0 Volley doubles the timeout
        // on each retry, giving 15 s, 30 s and 60 s.
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(15000, 2, 1.0f));
        mQueue.add(stringRequest1);
    }


    /**
     * 添加产品
     */
    private void addProduct() {
        // loading is built first but shown only after every check passes, so a failed check leaves
        // it hidden.
        loading = new AlertLoadingDialog(this).builder();
        loading.setMsg("更改中");
        prepareInfo();
        paramMap = new HashMap<String, String>();
        requestMap = new HashMap<String, String>();
        requestMap1 = new HashMap<>();

        // Shelf state is sent with every save.
        paramMap.put("OnShelves", isOnShelves + "");
        // Shape is required; prepareInfo normally fills it from the stored stone, so this mainly
        // guards an empty choice.
        if (shape0 == null) {
            Toast.makeText(context, "形状选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shape0.trim().length() > 0) {
            paramMap.put("Shape", shape0);
        } else {
            Toast.makeText(context, getString(R.string.shape) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Weight comes from the edit field and is required.
        if (weight0 != null && weight0.trim().length() > 0) {
            paramMap.put("Weight", weight0);
        } else {
            Toast.makeText(context, "重量选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // White sends color0 as it is; fancy sends intensity, a space, then color, e.g. "fancy
        // vivid" and "PINK" give "fancy vivid PINK", the form initEvent splits.
        if (searchType == 3000) {
            if (color0 != null && color0.trim().length() > 0) {
                paramMap.put("Color", color0);
            } else {
                Toast.makeText(context, "颜色选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // For fancy only null is rejected; empty text passes.
            if (color0 != null && intense0 != null) {
                String Color1 = intense0 + " " + color0;
                paramMap.put("Color", Color1);
            } else {
                Toast.makeText(context, "颜色或强度选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (clarity0 != null && clarity0.trim().length() > 0) {
            paramMap.put("Clarity", clarity0);
        } else {
            Toast.makeText(context, "净度选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cut0 != null && cut0.trim().length() > 0) {
            paramMap.put("Cut", cut0);
        } else {
            Toast.makeText(context, "切工选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 添加肉眼干净选项
        if (!TextUtils.isEmpty(eyeClean0)){
            paramMap.put("EyeClean", eyeClean0);
        }
        // White stones need a milky code, while fancy stones always send "NA".
        if (searchType == 3000) {
            if (milk0 != null && milk0.trim().length() > 0) {
                paramMap.put("Milky", milk0);
            } else {
                Toast.makeText(context, "奶油选项不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            paramMap.put("Milky", "NA");
        }


        if (polish0 != null && polish0.trim().length() > 0) {
            paramMap.put("Polish", polish0);
        } else {
            Toast.makeText(context, "抛光选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (symmerty0 != null && symmerty0.trim().length() > 0) {
            paramMap.put("Symmetry", symmerty0);
        } else {
            Toast.makeText(context, "对称选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fluorescence0 != null && fluorescence0.trim().length() > 0) {
            paramMap.put("Fluorescence", fluorescence0);
        } else {
            Toast.makeText(context, "荧光选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // OriginSN is taken from the stored stone, not from the originSN field.
        if (diamondData.OriginSN != null && diamondData.OriginSN.trim().length() > 0) {
            paramMap.put("OriginSN", diamondData.OriginSN);
        } else {
            Toast.makeText(context, "货号选项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (certNo0 != null && certNo0.trim().length() > 0) {
            paramMap.put("CertNo", certNo0);
        }
        if (comment0 != null && comment0.trim().length() > 0) {
            paramMap.put("Comments", comment0);
        }
        if (start0 != null && start0.trim().length() > 0) {
            paramMap.put("HA", start0);
        }


        // Status, hue, flaw, black, place, certificate type, measurement and both USD prices are
        // optional and sent only when not blank.
        if (status0 != null && status0.trim().length() > 0) {
            paramMap.put("Status", status0);
        }


        if (hue0 != null && hue0.trim().length() > 0) {
            paramMap.put("Hue", hue0);
        }
        if (flow0 != null && flow0.trim().length() > 0) {
            paramMap.put("OtherDefect", flow0);
        }
        if (black0 != null && black0.trim().length() > 0) {
            paramMap.put("BlackDefect", black0);
        }
        if (place0 != null && place0.trim().length() > 0) {
            paramMap.put("Place", place0);
        }
        if (certType0 != null && certType0.trim().length() > 0) {
            paramMap.put("CertType", certType0);
        }
        if (measure0 != null && measure0.trim().length() > 0) {
            paramMap.put("Measurement", measure0);
        }
        if (usdK0 != null && usdK0.trim().length() > 0) {

            paramMap.put("OriginUSDPerCarat", usdK0);
        }
        if (usdL0 != null && usdL0.trim().length() > 0) {

            paramMap.put("OriginUSDPerGrain", usdL0);
        }
        // The discount is sent only for white stones, matching its hidden row in fancy mode.
        if (searchType == 3000) {
            if (tuiDian0 != null && tuiDian0.trim().length() > 0) {
                paramMap.put("OriginDiscountReturn", tuiDian0);
            }
        }

        // 依次上传图片、视频或文本
        loading.show();

        // Uploads run in order: images, then a video, then the text, with each later step started
        // from onOssSuccess. With no images, a video is uploaded on the same terms as there: only a
        // new one, not the server's original path.
        if (mSelImageList.size() > 0) {
            // mSelImageList also holds the images downloaded from the server, so they are part of
            // each image upload.
            uploadImages();

        } else {
            // Same reference test as in onOssSuccess; with no new video the save goes straight to
            // the text request.
            if(mCurrentVideoPath != null && mOriginalVideoPath != mCurrentVideoPath){
                uploadVideo();
            }else {
                uploadText();
            }
        }

    }



    private void uploadImages() {
        // Fresh task id for each image upload.
        String taskId = UUID.randomUUID().toString();
        List<String> imagesPath = new ArrayList<>();
        for (int i = 0; i < mSelImageList.size(); i++) {
            imagesPath.add(mSelImageList.get(i).path);
        }
        // Object name is certType0, "_" and the trimmed certificate number, e.g. "GIA_12345",
        // shared by every image of the save.
        String objectName = certType0 + "_" + certNo_edit.getText().toString().trim();
        OssUploadUtil uploadUtil = new OssUploadUtil(self,"images",objectName,imagesPath, taskId);
        uploadUtil.setOssUploadUtilListener(self);
        OssManager.getInstance().setOssResultListener(self);
        // Set before the STS request starts, because each image success in onOssSuccess counts it
        // down.
        mUploadsLeft = imagesPath.size();
        // Fetching the STS token starts the upload; results come back through onOssSuccess,
        // onOssFailure and onFailure.
        uploadUtil.getSTSToken("YOUR_STS_APP_ID");
    }

    private void uploadVideo() {
        // Fresh id for the single video upload.
        String uniteId = UUID.randomUUID().toString();
        List<String> temp = new ArrayList<String>();
        temp.add(mCurrentVideoPath);
        String videoName = certType0 + "_" + certNo_edit.getText().toString().trim();
        // The object name is the certificate type, "_" and the trimmed certificate number, so two
        // uploads for the same certificate share a name. The list holds exactly one path.
        OssUploadUtil ossUploadUtil0 = new OssUploadUtil(self, "videos", videoName, temp, uniteId);
        ossUploadUtil0.setOssUploadUtilListener(self);
        OssManager.getInstance().setOssResultListener(self);
        // This local token shadows the login token field; it is the STS app id passed to
        // getSTSToken.
        String token = "YOUR_STS_APP_ID";
        ossUploadUtil0.getSTSToken(token);
    }

    private void uploadText() {
        // certNo0, id0 and token are passed in, while the request itself is built from paramMap;
        // an exception while building it dismisses loading.
        try {
            reSetDiamondInfo(resetDiamondUrl, certNo0, id0, token);
        } catch (Exception e) {
            loading.dismiss();
        }
    }

    private void getSuppliers(String suppliersUrl, final String pth, final String token) {
        // Only the token is signed for this GET, and it is also sent in the query string.
        final Map<String, String> header_suppliers = new HashMap<String, String>();
        header_suppliers.put("token", token);
        // A new request queue for each supplier request.
        RequestQueue newRequestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                suppliersUrl + pth + "?token=" + token,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parses the reply and hands it to MyHandler case 1, which opens the
                        // supplier details on a true result or shows bb.msg.
                        Gson gson = new Gson();
                        SuppliersBean suppliersBean = new SuppliersBean();
                        suppliersBean = gson.fromJson(response.toString(),
                                SuppliersBean.class);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = suppliersBean;
                        myHandler.handleMessage(message);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network error goes to case 2, which shows a fixed busy message rather than
                // the error text.
                Message message = new Message();
                message.what = 2;
                message.obj = volleyError.toString();
                myHandler.handleMessage(message);
            }
        }) {
            private String hmacSign;
            // One UUID per request object, so a retry reuses it while Time is taken again in
            // getHeaders.
            String UUID = java.util.UUID.randomUUID()
                    .toString();

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                long l = System.currentTimeMillis();
                try {
                    hmacSign = HMAC
                            .signTopRequest(header_suppliers, UUID,
                                    "YOUR_HMAC_SECRET", l);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Auth follows the same app key, colon and Base64 sign layout as the save request.
                char[] encoded = Base64.encode(hmacSign.getBytes());
                String encodedSign = new String(encoded);
                map.put("Lang",
                        VolleyUtils.getLanguage());
                map.put("UUID", UUID);
                map.put("Auth", "YOUR_APP_KEY" + ":"
                        + encodedSign);
                map.put("Time", "" + l);
                LogUtils.d("UUID", Constants.uuid);
                return map;
            }

        };

        newRequestQueue.add(stringRequest);
    }


    /**
     * Fetches a GIA record, copies its data object into a GIABean field by field and opens
     * CertificateDetailActivity; loading is dismissed on success, on parse failure and on network
     * error.
     */
    private void getGIAInfo(final String umgurl) {
        // 创建一个请求队列
        RequestQueue mReQueue = Volley.newRequestQueue(getApplicationContext());

        // 创建一个请求对象
        StringRequest stringRequest = new StringRequest(umgurl,
                new Response.Listener<String>() {
                    // This listener's own giaBean1 shadows the activity field of the same name.
                    private GIABean giaBean1;

                    @Override
                    public void onResponse(String json) {
                        giaBean1 = new GIABean();
                        LogUtils.e("info", "库存查询时证书查询返回的数据：" + json);

                        JSONObject object = null;
                        JSONObject object_all = null;
                        try {
                            // cache_time, result and is_pdf_available are required; a missing one
                            // throws JSONException and ends in the catch below.
                            object_all = new JSONObject(json);
                            object = object_all.getJSONObject("data");
                            giaBean1.setCache_time(object_all.getString("cache_time"));
                            giaBean1.setResult(object_all.getBoolean("result"));
                            giaBean1.setIs_pdf_available(object_all.getBoolean("is_pdf_available"));

                            // Each data field is read in its own try, so a missing key only leaves
                            // that setter uncalled.
                            try {
                                giaBean1.setNumber(object
                                        .getString("REPORT_NO"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setMeasurements(object.getString("WIDTH"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setInscription(object.getString("INSCRIPTION"));
                            } catch (Exception e) {
                            }
                            try {

                                giaBean1.setPolish(object.getString("POLISH"));
                            } catch (Exception e) {

                            }
                            try {
                                giaBean1.setDate(object.getString("REPORT_DT"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("SYMMETRY").equals("null")) {
                                    giaBean1.setSymmetry(object
                                            .getString("SYMMETRY"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setColor(object.getString("COLOR"));
                            } catch (Exception e) {
                            }
                            try {
                                // IDENT_TBL_ values override the plain ones when present and not
                                // the text "null", e.g. COLOR is read first and IDENT_TBL_COLOR
                                // replaces it.
                                if (!object.getString("IDENT_TBL_COLOR").equals(
                                        "null")) {
                                    giaBean1.setColor(object
                                            .getString("IDENT_TBL_COLOR"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setClarity(object.getString("CLARITY"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setWeight(object.getString("WEIGHT"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("IDENT_TBL_WEIGHT")
                                        .equals("null")) {
                                    giaBean1.setWeight(object
                                            .getString("IDENT_TBL_WEIGHT"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setFluorescence(object
                                        .getString("FLUORESCENCE_INTENSITY"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setTotaldepth(object
                                        .getString("DEPTH_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setShape(object.getString("SHAPE"));
                            } catch (Exception e) {
                            }
                            try {
                                if (!object.getString("IDENT_TBL_SHAPE").equals(
                                        "null")) {
                                    giaBean1.setShape(object
                                            .getString("IDENT_TBL_SHAPE"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setTablesize(object
                                        .getString("TABLE_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setCulet(object
                                        .getString("CULET_SIZE"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setGirdle(object
                                        .getString("GIRDLE_PCT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setCut(object.getString("FINAL_CUT"));
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setSymbols(object.getString("KEY_TO_SYMBOLS") );
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setComments(object.getString("REPORT_COMMENTS") );
                            } catch (Exception e) {
                            }
                            // IDENT_TBL_COMMENTS, when present, replaces REPORT_COMMENTS without a
                            // "null" check.
                            try {
                                giaBean1.setComments(object.getString("IDENT_TBL_COMMENTS") );
                            } catch (Exception e) {
                            }
                            try {
                                giaBean1.setMessage(object.getString("MESSAGE") );
                            } catch (Exception e) {
                            }
                            // Dismissed before deciding the outcome, so both branches below run
                            // without the dialog.
                            loading.dismiss();
                            // MESSAGE is read outside any inner try, so a missing key throws into
                            // the catch and reports the certificate as missing; a message
                            // containing "again" is treated the same way.
                            if (object.getString("MESSAGE").contains("again")) {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_NotExist,
                                        Toast.LENGTH_SHORT).show();

                            } else {
                                // The bean travels as an extra together with the request URL and
                                // the "SearchGIA" tag.
                                Intent intent = new Intent(getApplicationContext(),CertificateDetailActivity.class);
                                intent.putExtra("tag", "SearchGIA");
                                intent.putExtra("certUrl", umgurl);
                                intent.putExtra("giaBean", giaBean1);
                                startActivity(intent);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("info", "库存搜索时查询证书异常信息：" + e.toString());
                            loading.dismiss();
                            // JSONException text containing "No value " means a missing key,
                            // reported as a missing certificate; other parse errors are reported
                            // as network trouble.
                            if (e.toString().contains("No value ")) {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_NotExist,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        R.string.gia_Network_Busy,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors show the GIA busy text.
                loading.dismiss();
                Toast.makeText(getApplicationContext(),
                        R.string.gia_Network_Busy, Toast.LENGTH_SHORT)
                        .show();
                LogUtils.e("info", "请求失败信息：" + volleyError.toString());
            }
        });
        // 将请求对象添加到请求队列中去
        mReQueue.add(stringRequest);
    }

    /**
     * Fetches an IGI record into an IGICertificateBean, trying several spellings for most fields,
     * then opens CertificateDetailActivity with the "SearchIGI" tag.
     */
    private void getIGIInfo(final String igiUrl) {
        // 创建一个请求队列
        RequestQueue mReQueue = Volley.newRequestQueue(getApplicationContext());
        LogUtils.e("info", "请求证书信息的接口:" + igiUrl);
        // 创建一个请求对象
        StringRequest stringRequest = new StringRequest(igiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // The activity field igiBean is replaced on each reply.
                        igiBean = new IGICertificateBean();
                        LogUtils.e("info", "库存查询时证书查询成功返回结果:" + json);

                        JSONObject object = null;
                        JSONObject object_all = null;
                        try {
                            // The three top-level values are required, as for GIA; a missing one
                            // ends in the outer catch.
                            object_all = new JSONObject(json);
                            object = object_all.getJSONObject("data");
                            igiBean.setCache_time(object_all.getString("cache_time"));
                            igiBean.setIs_pdf_available(object_all.getBoolean("is_pdf_available"));
                            igiBean.setResult(object_all.getBoolean("result"));

                            // LaserScribe starts as "-" and is overwritten when LASERSCRIBE
                            // exists.
                            try {
                                igiBean.setLaserScribe("-");
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setLaserScribe(object
                                        .getString("LASERSCRIBE"));
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setFluoription(object
                                        .getString("FLUORESCENCE"));
                            } catch (Exception e) {
                            }
                            try {
                                igiBean.setDescription(object
                                        .getString("DESCRIPTION"));
                            } catch (Exception e) {

                            }
                            // Cut falls back to "-" when CUT GRADE is missing.
                            try {
                                igiBean.setCut(object.getString("CUT GRADE"));
                            } catch (Exception e) {
                                igiBean.setCut("-");
                            }
                            try {
                                igiBean.setGirdleThickness(object.getString("Girdle Thickness"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setGirdleThickness(object.getString("GIRDLE THICKNESS"));
                            } catch (Exception e) {

                            }
                            // When SYMMETRY is missing, the fallback read inside the catch can
                            // throw too; that JSONException escapes to the outer catch, so a
                            // record with neither key is reported as not existing.
                            try {
                                igiBean.setSymmetry(object.getString("SYMMETRY"));
                            } catch (Exception e) {
                                igiBean.setSymmetry(object.getString("POLISH AND SYMMETRY"));
                            }
                            try {
                                igiBean.setColor(object.getString("COLOR GRADE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setClarity(object.getString("CLARITY GRADE"));
                            } catch (Exception e) {

                            }
                            // Spellings are tried in turn and the last present one wins, e.g.
                            // MEASUREMENTS replaces Measurements when both exist.
                            try {
                                igiBean.setMeasurements(object.getString("Measurements"));

                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setMeasurements(object.getString("MEASUREMENTS"));

                            } catch (Exception e) {

                            }
                            // Of the three table keys, TABLE wins when present.
                            try {
                                igiBean.setTableSize(object.getString("Table Size"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setTableSize(object.getString("TABLE DIAMETER"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setTableSize(object.getString("TABLE"));
                            } catch (Exception e) {

                            }
                            // Four crown-height keys; Crown Height, read last, wins when present.
                            try {
                                igiBean.setCrownHeight(object.getString("Crown Height - Angle"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("CROWN HEIGHT - ANGLE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("CROWN HEIGHT"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setCrownHeight(object.getString("Crown Height"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("Pavilion Depth - Angle"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("PAVILION DEPTH - ANGLE"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("PAVILION DEPTH"));
                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setPavilionDepth(object.getString("Pavilion Depth"));
                            } catch (Exception e) {

                            }
                            // NUMBER replaces REPORT NUMBER when both exist.
                            try {
                                igiBean.setReportNumber(object.getString("REPORT NUMBER"));

                            } catch (Exception e) {

                            }
                            try {
                                igiBean.setReportNumber(object.getString("NUMBER"));
                            } catch (Exception e) {

                            }
                            // Four date keys; the last one present wins.
                            try {

                                igiBean.setDate(object.getString("REPORT CITY DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("SECOND CITY + DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setDate(object.getString("REPORT CITY + DATE"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("Culet"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("CULET"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setCulte(object.getString("CULET SIZE"));
                            } catch (Exception e) {
                            }
                            // POLISH - SYMMETRY, read last, wins among the three polish keys.
                            try {

                                igiBean.setPolish(object.getString("POLISH"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setPolish(object.getString("POLISH AND SYMMETRY"));
                            } catch (Exception e) {
                            }
                            try {

                                igiBean.setPolish(object.getString("POLISH - SYMMETRY"));
                            } catch (Exception e) {
                            }
                            // WEIGHT replaces CARAT WEIGHT when both exist.
                            try {

                                igiBean.setWeight(object.getString("CARAT WEIGHT"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setWeight(object.getString("WEIGHT"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setTotalDepth(object.getString("Total Depth"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setTotalDepth(object.getString("TOTAL DEPTH"));
                            } catch (Exception e) {

                            }
                            try {

                                igiBean.setShape(object.getString("SHAPE AND CUT"));
                            } catch (Exception e) {

                            }
                            // Unlike the GIA path, no message check is made; any parsed record
                            // opens the detail screen.
                            LogUtils.e("info", "证书编号：" + igiBean.getReportNumber());
                            loading.dismiss();
                            Intent intent = new Intent(getApplicationContext(), CertificateDetailActivity.class);
                            intent.putExtra("tag", "SearchIGI");
                            intent.putExtra("certUrl", igiUrl);
                            intent.putExtra("igiBean", igiBean);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e("info", "异常信息：" + e.toString());
                            loading.dismiss();
                            if (e.toString().contains("No value ")) {
                                Toast.makeText(getApplicationContext(), R.string.igi_NotExist, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        R.string.igi_Network_Busy, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors show the IGI server-busy text.
                loading.dismiss();
                Toast.makeText(getApplicationContext(),
                        R.string.igi_Server_Busy, Toast.LENGTH_SHORT).show();
                LogUtils.e("info0", "失败:" + volleyError.toString());
            }
        });
        // 将请求对象添加到请求队列中去
        mReQueue.add(stringRequest);
    }

    // Fills the code-to-label lookup maps from string resources and sets the title by search type.
    private void initData() {
        // Keys are codes as text, e.g. a stored Shape of 5 becomes "5" and shows Oval.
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

        // Title follows searchType; other values leave it unchanged.
        if (3000 == searchType) {
            header_txt_title.setText(getString(R.string.whiteDiamondDetails));
        } else if (4000 == searchType) {
            header_txt_title.setText(getString(R.string.fancyColorDiamondDetails));
        }


        //奶色字典
        milkyMap.put("NA", getString(R.string.NA));
        // Milky codes run from ML0 to ML5 plus the bare ML and NA, although the popup offers only
        // ML0 to ML4.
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
        // The two-word key "BR0 GR0" exists, but initEvent looks hue codes up word by word, so a
        // stored "BR0 GR0" shows the labels for BR0 and GR0 separately.
        hueMap.put("BR0 GR0", getString(R.string.BR0GR0));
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
        hueMap.put("GY", getString(R.string.GY));

        //库存状态
        statusMap.put("0", getString(R.string.NotAvailable));
        // Keys are the Status numbers as text, looked up by initEvent as "" + status.
        statusMap.put("1", getString(R.string.InStock));
        statusMap.put("2", getString(R.string.OutOnMemo));
        statusMap.put("3", getString(R.string.Laboratory));
        statusMap.put("4", getString(R.string.Hold));
        statusMap.put("5", getString(R.string.Exhibition));

        //黑斑缺陷
        balckDefectMap.put("NA", getString(R.string.NA));
        // BlackDefect codes looked up word by word by initEvent.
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

        // hAMap alone is replaced by a new map here; the other maps are refilled in place.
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

        //其他缺陷map
        otherDefectMap.put("PI0", getString(R.string.PI0));
        // OtherDefect codes looked up word by word by initEvent for the flaw field.
        otherDefectMap.put("PI1", getString(R.string.PI1));
        otherDefectMap.put("PI2", getString(R.string.PI2));
        otherDefectMap.put("PI3", getString(R.string.PI3));
        otherDefectMap.put("PI4", getString(R.string.PI4));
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
        otherDefectMap.put("PI0", getString(R.string.PI0));
        otherDefectMap.put("PI1", getString(R.string.PI1));
        otherDefectMap.put("PI2", getString(R.string.PI2));
        otherDefectMap.put("PI3", getString(R.string.PI3));
        otherDefectMap.put("PI4", getString(R.string.PI4));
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
        // TSO uses the TS0 string resource as its label.
        otherDefectMap.put("TSO", getString(R.string.TS0));
        otherDefectMap.put("TSO0", getString(R.string.TSO0));
        otherDefectMap.put("TSO1", getString(R.string.TSO1));
        otherDefectMap.put("TSO2", getString(R.string.TSO2));
        otherDefectMap.put("TSO3", getString(R.string.TSO3));
        otherDefectMap.put("TSO4", getString(R.string.TSO4));
        //fancy彩钻页面颜色translate
        colorMap.put("YELLOW", getString(R.string.yellow));
        // Keys match colorStr_color_b, so a color chosen in the fancy popup can be shown again on
        // the next load.
        colorMap.put("PINK", getString(R.string.pink));
        colorMap.put("ORANGE", getString(R.string.orange_c));
        colorMap.put("GREEN", getString(R.string.green));
        colorMap.put("GRAY", getString(R.string.gray));
        colorMap.put("BLACK", getString(R.string.black));
        colorMap.put("BROWN", getString(R.string.brown));
        colorMap.put("BLUE", getString(R.string.blue));
        colorMap.put("PURPLE", getString(R.string.purple));
        colorMap.put("OTHER", getString(R.string.Others));
        //fancy字典
        intenseMap.put("faint", getString(R.string.faint));
        // Keys match intenseStr_b and the intensity part that initEvent cuts from a fancy Color.
        intenseMap.put("Very Light", getString(R.string.veryLight));
        intenseMap.put("light", getString(R.string.light));
        intenseMap.put("fancy light", getString(R.string.fancyLight));
        intenseMap.put("fancy", getString(R.string.fancy));
        intenseMap.put("fancy intense", getString(R.string.fancyIntense));
        intenseMap.put("fancy vivid", getString(R.string.fancyVivid));
        intenseMap.put("fancy dark", getString(R.string.fancyDark));
        intenseMap.put("fancy deep", getString(R.string.fancyDeep));

    }

    /**
     * Builds a popup of checkbox rows for data and writes the choice into textView. num 77 and 55
     * give multi-select lists whose codes go to f_list and b_list; any other num gives a
     * single-select list that, when tag is true, reports marks[i] to MyHandler with what set to
     * num.
     */
    private void showPopupWindow(View view, final String[] data, final TextView textView, final String[] marks, final boolean tag, final int num) {

        LinearLayout.LayoutParams params;
        // A new view is inflated on every call, so rows never pile up from an earlier popup.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pupop_window, null);

        //创建PopupWindow的实例
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置PopupWindow在窗口内能触发touch事件
        popupWindow.setTouchable(true);

        // Returning false lets every touch reach the popup normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The background drawable also lets a touch outside the focusable popup close it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));

        popupWindow_ll = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);

        // One CheckBox per label, kept in index order so the listener can map a row back to marks.
        final CheckBox[] boxs = new CheckBox[data.length];

        for (int i = 0; i < data.length; i++) {

            // The box drawable is replaced by a transparent one, so only the text shows and its
            // color follows the checked state.
            boxs[i] = new CheckBox(context);
            boxs[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置为空drawable即可
            boxs[i].setTextSize(14);
            boxs[i].setBackgroundResource(R.drawable.popupwindow_bg);
            boxs[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            boxs[i].setText(data[i]);
            boxs[i].setGravity(Gravity.CENTER);
            // Runs once per row, so the label and code lists are emptied as the popup is built and
            // every multi-select starts with nothing chosen.
            if (num == 77 || num == 55) {
                // multi-select: checked items are collected into a comma-separated list
                myList.clear();
                list.clear();
                if (num == 77) f_list.clear();
                if (num == 55) b_list.clear();

                // Row index captured for the listener, used to pick marks[finalI].
                final int finalI = i;
                boxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            textView.setText(buttonView.getText());
                            if (tag) {
                                myList.add(buttonView.getText().toString());
                                if (num == 77) {
                                    f_list.add(marks[finalI]);
                                }
                                if (num == 55) {
                                    b_list.add(marks[finalI]);
                                }
                                // The list's toString is "[a, b]"; removing the first and last
                                // characters leaves "a, b" for the field.
                                info = myList.toString();
                                info = info.substring(1, info.length() - 1);
                                int len = info.length();
                                textView.setText(info);
                                LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + "瑕疵：" + f_list.toString());
                            }
                        } else {
                            // Unchecking removes both the label and the code, and the field text
                            // is rebuilt from what remains.
                            myList.remove(buttonView.getText().toString());
                            list.remove(marks[finalI]);
                            info = myList.toString();
                            info = info.substring(1, info.length() - 1);
                            textView.setText(info);

                            if (num == 77) {
                                f_list.remove(marks[finalI]);
                            }
                            if (num == 55) {
                                b_list.remove(marks[finalI]);
                            }
                            LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + ",瑕疵：" + f_list.toString());
                        }
                    }
                });
                // Rows are half the screen wide and 1/18 of its height, e.g. 540 × 106 on 1080 ×
                // 1920.
                params = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(boxs[i], params);

                // A 2-pixel grey divider follows each multi-select row.
                View view2 = new View(getApplicationContext());
                view2.setBackgroundColor(Color.parseColor("#D3D3D3"));
                params = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow_ll.addView(view2, params);

            } else {
                final int finalI = i;
                boxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // show only the text inside the parentheses, if any
                            if (buttonView.getText().toString().contains("(")) {
                                // Shows only the text inside the parentheses, e.g. "BR1(微咖)" shows
                                // "微咖"; labels without "(" are shown whole.
                                String[] str = buttonView.getText().toString().split("\\(");
                                String midstr = str[1].substring(0, str[1].length() - 1);
                                textView.setText(midstr);
                            } else {
                                textView.setText(buttonView.getText());
                            }

                            // With tag false nothing is reported; prepareInfo reads the displayed
                            // text instead, which is why those callers pass one array as both
                            // labels and codes.
                            if (tag) {
                                Message message = new Message();
                                message.what = num;
                                message.obj = marks[finalI];
                                LogUtils.e("info", "原数据：" + marks[finalI] + ",===" + marks.length);
                                myHandler.handleMessage(message);
                            }
                            // A single choice closes the popup; multi-select popups stay open
                            // until dismissed by touch or back.
                            popupWindow.dismiss();

                        }
                    }
                });
                params = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(boxs[i], params);
            }
        }

        // Multi-select and several code-reporting popups open at the left edge; the others are
        // shifted right by 6/15 of the screen width, e.g. 432 px on a 1080 px screen.
        if (num == 22 || num == 33 || num == 44 || num == 55 || num == 66 || num == 77 || num == 88 || num == 111) {
            popupWindow.showAtLocation((View) findViewById(R.id.diamondDetail_myKuCun_ll), Gravity.LEFT, 0, 0);
        } else {
            popupWindow.showAtLocation((View) findViewById(R.id.diamondDetail_myKuCun_ll), Gravity.LEFT, width * 6 / 15, 0);

        }
    }

	/**
	 * Opens a popup for each option field and, by searchType, attaches or removes price watchers
	 * as focus moves.
	 */
	private void initListener() {
		eyeClean_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Labels and codes both come from OptionUtil and tag is false, so the eye-clean
				// value travels as field text.
				showPopupWindow(
						v,
						(String[]) OptionUtil.getInstance(context)
								.getEyeCleanStr(),
						eyeClean_spinner,
						(String[]) OptionUtil.getInstance(context)
								.getEyeCleanStr(), false, 222);
			}
		});

		// Case 11 stores the shape code and, for white stones, reprices.
		shape_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 形状
				showPopupWindow(v, shapeStr, shape_spinner, shapeStr_b, true,
						11);
			}
		});

		// White uses colorStr as both labels and codes; fancy shows translated labels and reports
		// the upper-case codes. Both report through case 100.
		color_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 颜色
				if (3000 == searchType)
					showPopupWindow(v, colorStr, color_spinner, colorStr, true,
							100);
				if (4000 == searchType)
					showPopupWindow(v, colorStr_color, color_spinner,
							colorStr_color_b, true, 100);
			}
		});

		// Case 99 only triggers repricing; the clarity itself is read from the field text by
		// prepareInfo.
		clarity_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 净度
				showPopupWindow(v, clarityStr, clarity_spinner, clarityStr,
						true, 99);
			}
		});

		cut_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 切工
				showPopupWindow(v, cutStr, cut_spinner, cutStr, false, 0);
			}
		});
		// Milky, hue, star, black, place, flaw, status and intensity popups report their codes to
		// MyHandler.
		milky_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 奶白
				showPopupWindow(v, milkyStr, milky_spinner, milkyStr_b, true,
						22);
			}
		});
		polish_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 抛光
				showPopupWindow(v, polishStr, polish_spinner, polishStr, false,
						0);
			}
		});
		// Hue labels show only their bracketed part once chosen.
		hue_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, hueStr, hue_spinner, hueStr_b, true, 33);
			}
		});
		symmetry_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, symmetryStr, symmetry_spinner, symmetryStr,
						false, 0);
			}
		});
		start_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, startStr, start_spinner, startStr_b, true,
						44);
			}
		});
		fluorescence_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, fluorescenceStr, fluorescence_spinner,
						fluorescenceStr, false, 0);
			}
		});
		// Black points are multi-select; the chosen codes collect in b_list.
		black_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, blackStr, black_spinner, blackStr_b, true,
						55);
			}
		});
		place_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, placeStr, place_spinner, placeStr_b, true,
						66);
			}
		});
		certType_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, certTypeStr, certType_spinner, certTypeStr,
						false, 0);
			}
		});
		// Flaws are multi-select; the chosen codes collect in f_list.
		flow_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, flawStr, flow_spinner, flawStr_b, true, 77);
			}
		});
		status_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, statusStr, status_spinner, statusStr_b,
						true, 88);
			}
		});
		intense_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, intenseStr, intense_spinner, intenseStr_b,
						true, 111);
			}
		});

		// White only. Entering the discount field looks up the reference price, shows it in
		// rap_edit and attaches tuiDianWatcher only when it is non-zero; leaving the field removes
		// the watcher so values written from elsewhere do not echo.
		if (3000 == searchType) {
			tuiDian_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							// prepareInfo runs first because the lookup needs the staged shape,
							// color, clarity and weight.
							prepareInfo();
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							rap_edit.setText(price + "");
							LogUtils.e("info", "请求不到价格吗：：：sa:" + shape0
									+ ",co:" + color0 + ",ca:" + weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：：" + e.toString() + "sa:"
									+ shape0 + ",co:" + color0 + ",ca:" + weight0);
						}

						// Any failure, such as a missing weight or a key absent from the table,
						// ends as price 0 and a toast.
						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							// Attached on each focus gain and removed on focus loss, so at most
							// one copy is active.
							tuiDian_edit.addTextChangedListener(tuiDianWatcher);
						}

					} else
						tuiDian_edit
								.removeTextChangedListener(tuiDianWatcher);// 无焦点的时候，不进行监听功能
				}
			});
		}
		// Same pattern for the four price fields, each with its own watcher, so only the field
		// being typed in drives the others.
		if (3000 == searchType) {
			usdKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							prepareInfo();
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							rap_edit.setText(price + "");
						} catch (Exception e) {
						}

						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							usdKa_edit.addTextChangedListener(usdKWatcher);
						}

					} else
						usdKa_edit.removeTextChangedListener(usdKWatcher);// 无焦点的时候，不进行监听功能
				}
			});
			usdLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							prepareInfo();
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							rap_edit.setText(price + "");
						} catch (Exception e) {
						}

						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							usdLi_edit.addTextChangedListener(usdLWatcher);
						}

					} else
						usdLi_edit.removeTextChangedListener(usdLWatcher);// 无焦点的时候，不进行监听功能
				}
			});
			rmbKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							prepareInfo();
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							rap_edit.setText(price + "");
						} catch (Exception e) {
						}

						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							rmbKa_edit.addTextChangedListener(rmbKWatcher);
						}

					} else
						rmbKa_edit.removeTextChangedListener(rmbKWatcher);// 无焦点的时候，不进行监听功能
				}
			});
			rmbLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							prepareInfo();
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							rap_edit.setText(price + "");
						} catch (Exception e) {
						}

						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							rmbLi_edit.addTextChangedListener(rmbLWatcher);
						}

					} else
						rmbLi_edit.removeTextChangedListener(rmbLWatcher);// 无焦点的时候，不进行监听功能
				}
			});

			// The weight watcher reprices on every edit while the weight field has focus.
			weight_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						weight_edit.addTextChangedListener(weightWatcher);
					} else
						weight_edit.removeTextChangedListener(weightWatcher);// 无焦点的时候，不进行监听功能
				}
			});
		} else if (4000 == searchType) {
			// Fancy: no reference price is used. The watchers convert between USD and RMB with
			// rate and between per-carat and total values with weight.
			weight_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						weight_edit.addTextChangedListener(colorWatcher);
					} else
						weight_edit.removeTextChangedListener(colorWatcher);// 无焦点的时候，不进行监听功能
				}
			});

			// Per-carat USD shares colorWatcher with the weight field.
			usdKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						usdKa_edit.addTextChangedListener(colorWatcher);
					} else
						usdKa_edit.removeTextChangedListener(colorWatcher);// 无焦点的时候，不进行监听功能
				}
			});
			// Each of the remaining price fields gets its own watcher, attached only while it has
			// focus.
			usdLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						usdLi_edit.addTextChangedListener(colorWatcher_usdLi);
					} else
						usdLi_edit
								.removeTextChangedListener(colorWatcher_usdLi);// 无焦点的时候，不进行监听功能
				}
			});
			rmbKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						rmbKa_edit.addTextChangedListener(colorWatcher_rmbKa);
					} else
						rmbKa_edit
								.removeTextChangedListener(colorWatcher_rmbKa);// 无焦点的时候，不进行监听功能
				}
			});
			rmbLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						rmbLi_edit.addTextChangedListener(colorWatcher_rmbLi);
					} else
						rmbLi_edit
								.removeTextChangedListener(colorWatcher_rmbLi);// 无焦点的时候，不进行监听功能
				}
			});
		}
	}


    //获取当前的价格

    private void shapeChange() {
        // White repricing: refresh the reference price, then set all four prices from it and the
        // current discount, e.g. price 5000, discount −10, weight 0.5 and rate 6.5 give 4500,
        // 2250, 29250 and 14625.
        LogUtils.e("info", "颜色是1:" + color);
        try {
            prepareInfo();
            // The result is shown in rap_edit; a lookup failure leaves price at 0, which stops the
            // method below.
            price = loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
            rap_edit.setText(price + "");
        } catch (Exception e) {
            LogUtils.e("info", "异常：：：" + e.toString());
        }
        //国际报价不可能会为0，重量、形状、颜色如果为空，则计算出的国际报价为0
        if (price == 0) {
            Toast.makeText(getApplicationContext(), "重量、形状、颜色不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // A bad weight only shows a toast here; weight stays 0 and the zero check below stops the
        // update.
        double weight = 0, discount = 0;
        try {
            weight = Double.valueOf(weight_edit.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "折扣重量有误", Toast.LENGTH_SHORT).show();
        }
        try {
            discount = Double.valueOf(tuiDian_edit.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "折扣输入有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero discount also stops it, so the prices are not recomputed while the discount is 0.
        if (weight == 0 || weight == 0 || discount == 0 || discount == 0) {
            Toast.makeText(getApplicationContext(), "重量或者折扣不能为0", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The factor (discount + 100) / 100 matches tuiDianWatcher, e.g. −10 gives 0.9.
            String kaDOLLORc = df.format(price * (discount + 100) / 100);
            String liDOLLORc = df.format(weight * price * (discount + 100) / 100);
            String kaRMBc = df.format(price * ((double) rate) * (discount + 100) / 100);
            String liRMBc = df.format(weight * price * ((double) rate) * (discount + 100) / 100);

            usdKa_edit.setText(kaDOLLORc.replaceAll(",", ""));
            usdLi_edit.setText(liDOLLORc.replaceAll(",", ""));
            rmbKa_edit.setText(kaRMBc.replaceAll(",", ""));
            rmbLi_edit.setText(liRMBc.replaceAll(",", ""));
        }

    }
    /**
     * Maps the chosen options to a key and looks it up in the price table read from url, returning
     * 0 on any failure inside the try. A null color or clarity, or an unreadable weight, throws
     * before the try and reaches the caller's catch.
     */
    private double loadPriceDataFromXml(String url, String shape, String color, String clarity, String weight) {

        // N, the lettered ranges from O-P to Y-Z and NN all use the M price.
        if (color.equals("N")) {
            color = "M";
        }
        if (color.equals("O-P")) {
            color = "M";
        }
        if (color.equals("Q-R")) {
            color = "M";
        }
        if (color.equals("S-T")) {
            color = "M";
        }
        if (color.equals("U-V")) {
            color = "M";
        }
        if (color.equals("W-X")) {
            color = "M";
        }
        if (color.equals("Y-Z")) {
            color = "M";
        }
        if (color.equals("NN")) {
            color = "M";
        }
        // FL is priced as IF.
        if (clarity.equals("FL")) {
            clarity = "IF";
        }
        LogUtils.e("info", "颜色是:" + color);
        boolean blnRound = false;
        // Only shape code "1" uses the round weight bands; every other shape uses "other".
        if (shape.equals("1")) {
            blnRound = true;
            shape = "round";
        } else {
            shape = "other";
        }
        // Key example: shape "1", weight "0.35", color "F", clarity "VS1" gives
        // "round_0_30_F_VS1".
        String priceKey = shape + getWeight(blnRound, weight) + color + "_" + clarity;
        try {
            // 解密密文文件
            DESCoder desCoder = new DESCoder("YOUR_KEY");
            StringBuffer sb = new StringBuffer();
            // The file is read whole on every lookup, its lines joined without separators, then
            // decrypted and parsed into priceMap.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(url)));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            String newPlainText = desCoder.ebotongDecrypto(sb.toString());
            ByteArrayInputStream in = new ByteArrayInputStream(newPlainText.getBytes());
            LogUtils.e("info", "搜索国际报价条件：" + priceKey);
            priceMap = PriceXmlReader.readXML(in);

            // A key missing from the table gives null, whose unboxing throws; the catch then makes
            // the result 0.
            price = priceMap.get(priceKey);
            LogUtils.e("info", "国际报价为：" + price + "");
            return price;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Turns a weight into the band part of the price key: the largest band floor not above the
     * weight, with "." replaced by "_" and wrapped in underscores.
     */
    private String getWeight(boolean blnRound, String weight) {
        String range = "";
        // A non-numeric weight throws NumberFormatException to the caller.
        double dblWeight = Double.parseDouble(weight);
        // Every weight from 10 up shares the top band, e.g. 12.5 gives "_10_00_".
        if (dblWeight >= 10) {
            return "_10_00_";
        }
        // Floors are scanned upward and the last match wins; one-decimal floors are padded, e.g.
        // 0.35 gives "0.3", then "0.30", then "_0_30_", and 1.2 gives "_1_00_". A round weight
        // below 0.01 matches nothing and gives "__".
        if (blnRound) {
            for (double b : new double[]{0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3,
                    0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0}) {
                if (dblWeight >= b) {
                    range = b + "";
                    if (range.length() == 3) {
                        range += "0";
                    }
                }
            }
        } else {

            // Non-round bands start at 0.18, so anything up to 0.18 is priced in that band, e.g.
            // 0.1 gives "_0_18_".
            if (dblWeight <= 0.18) {
                range = "0.18";
            }
            for (double b : new double[]{0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9,
                    1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0}) {
                if (dblWeight >= b) {
                    range = b + "";
                    if (range.length() == 3) {
                        range += "0";
                    }
                }
            }
        }
        // Turns "0.30" into "0_30" to match the table keys.
        range = range.replace('.', '_');

        return "_" + range + "_";
    }

    /**
     * Null text is ignored.
     */
    public void showMsg(String toast) {
        if (toast != null) Toast.makeText(self, toast, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (alertLoadingDialog != null)
            alertLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (alertLoadingDialog != null)
            alertLoadingDialog.dismiss();

    }

    /**
     * Configures the shared ImagePicker, wires the video views to onClick and binds the image
     * grid.
     */
    private void initImagePicker() {
        // Created here, before any download or pick can add to it; the adapter shows this same
        // list.
        mSelImageList = new ArrayList<>();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素


        // The three video views all route to onClick, which tells them apart by id.
        mIv_video.setOnClickListener(self);
        mIv_video_play.setOnClickListener(self);
        mIv_video_delete.setOnClickListener(self);

        mAdapter = new ImagePickerAdapter(self, mSelImageList, maxImgCount);
        mAdapter.setOnItemClickListener(self);
        // Three-column grid of selected images plus the add cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(self, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    // 处理图片选择以及视频拍摄、选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //再次选择图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the list after any deletions, so it replaces the selection.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    if (mAdapter != null) {
                        mSelImageList.clear();
                        mSelImageList.addAll(images);
                        mAdapter.setImages(mSelImageList);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //选择的图片
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The picker returns only the new picks, which are appended to the current
                // selection.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (mAdapter != null) {
                        mSelImageList.addAll(images);
                        mAdapter.setImages(mSelImageList);
                    }
                }
            }
        }
        //以下是视频部分的逻辑
        if (requestCode == PHOTO_VIDEO) {
            // Video results are checked independently of the image branch above.
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // The content Uri is resolved to a file path because showShot hands
                    // MediaMetadataRetriever a path.
                    mCurrentVideoPath = UriUtils.getPath(self , uri);

                    showShot(mCurrentVideoPath);
                } catch (Exception e) {
                    LogUtils.e("视频异常" , e.getMessage());
                }
            }
        } else if (requestCode == RECORD_VIDEO_SAVE) {
            // 系统录像返回的视频
            if (resultCode == RESULT_OK) {
                // data must be non-null to get here, yet the path used is the fixed test.mp4 file
                // the camera was told to write.
                if (data != null) {
                    String outputPath = outputFileUri.getPath();

                    mCurrentVideoPath   = Environment.getExternalStorageDirectory()+"/test.mp4";
                    showShot(mCurrentVideoPath);
                    LogUtils.e("系统录像"  ,   outputPath + "读取"+mCurrentVideoPath  + "下的视频文件");

                }
            }
        }
    }
    // 获取网络视频的bitmap
    public Bitmap getNetVideoBitmap(String url) {
        Bitmap bitmap = null;
        // Called on the worker thread started in onResponse, since reading a network source
        // blocks.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource with a URL and empty headers reads the remote video; getFrameAtTime with
        // no argument picks the retriever's default frame.
        try {
            // 设置视频数据源
            retriever.setDataSource(url, new HashMap<String , String>());
            // 通过get获取视频帧
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even when reading fails.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any failure falls back to a bundled drawable, so the caller always gets a bitmap to
        // show.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.more_background);
        }
        return bitmap;
    }
    /**
     * Lets any app that returns openable video content answer; the result arrives with
     * PHOTO_VIDEO.
     */
    public void openLocalVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PHOTO_VIDEO);
    }

    public void shootVideo() {
        // Without both permissions only the permission dialog is shown.
        if (PermissionUtil.checkPermissionAllGranted(self , mPermissions)) {
            // 调用系统录像，保存到sdcard根目录的test.mp4
            File file = new File(Environment.getExternalStorageDirectory(), "test.mp4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                outputFileUri = FileProvider.getUriForFile(context, "com.pritania.app.FileProvider" , file);
            } else {
                outputFileUri = Uri.fromFile(file);

            }
            // The camera writes into outputFileUri and replies with RECORD_VIDEO_SAVE.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, RECORD_VIDEO_SAVE);
        } else {
            // 申请权限
            PermissionUtil.showDialogForCameraAndStoragePermission(self);
        }
    }


    /**
     * Shows play and delete, logs the duration and shows the frame nearest 1 ms into the video;
     * the retriever takes time in microseconds, so 1 * 1000 means 1 ms.
     */
    private void showShot(String path) {
        LogUtils.e(TAG, "获取视频成功，显示播放按钮");
        mIv_video_play.setVisibility(View.VISIBLE);
        mIv_video_delete.setVisibility(View.VISIBLE);
            MediaMetadataRetriever media = new MediaMetadataRetriever();

        // Expects a local file path, as set from the picker or the camera.
        media.setDataSource(path);
        String s = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长
        Log.e("视频时长：" , s);

        // 获取某一时刻的缩略图，第二个参数是MediaMetadataRetriever类里面的参数：
        // OPTION_CLOSEST                在给定的时间，检索最近一个帧,这个帧不一定是关键帧。 
        // OPTION_CLOSEST_SYNC         在给定的时间，检索最近一个同步与数据源相关联的的帧（关键帧） 
        // OPTION_NEXT_SYNC             在给定时间之后检查一个同步与数据源相关联的关键帧。 
        // OPTION_PREVIOUS_SYNC         和OPTION_NEXT_SYNC相反的，检查一个同步与数据源相关联的在给定时间之前的关键帧。       
        Bitmap bitmap = media.getFrameAtTime(1 * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // CENTER_CROP fills the preview square with the frame.
        mIv_video.setImageBitmap(bitmap);
        mIv_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    /**
     * Passes whichever path is current, a local file or the server URL.
     */
    private void videoPlay() {
        Intent videoPlay = new Intent(self , VideoPlayActivity.class);
        videoPlay.putExtra("url" , mCurrentVideoPath);
        LogUtils.e("aaa" , "本地视频地址："+mCurrentVideoPath);
        startActivity(videoPlay);

    }
    private void videoDelete() {
        AlertDialogUtil.showAlertDialog(self, "提示", "确定要删除该视频吗", "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
            @Override
            public void onAlertDialogItemClick(boolean yes, int requesCode) {
                if (yes) {
                    // Only the current path is cleared. mOriginalVideoPath keeps the server URL,
                    // and with current null no video is uploaded on the next save.
                    mCurrentVideoPath = null;
                    mIv_video.setImageResource(R.drawable.shizijia);
                    mIv_video_play.setVisibility(View.GONE);
                    mIv_video_delete.setVisibility(View.GONE);
                }
            }
        });

    }



    /**
     * Permission is checked before the choice is shown and again when an item is picked.
     */
    private void selectVideo() {
        if (PermissionUtil.checkPermissionAllGranted(self , mPermissions)) {
            List<String> list = new ArrayList<String>();
            list.add("拍摄");
            list.add("本地视频");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
                        switch (position) {
                            case 0: // 拍视频
                                shootVideo();
                                break;
                            case 1://相册
                                openLocalVideo();
                                break;
                        }
                    } else {
                        PermissionUtil.showDialogForCameraAndStoragePermission(self);
                    }
                }
            }, list);
        } else {
            // 申请权限
            PermissionUtil.showDialogForCameraAndStoragePermission(self);
        }
    }

    /**
     * Starts one Glide download per image URL; each result is written to a file by saveFileToSD,
     * which fills the grid after the last one.
     */
    private void downloadImages(final List<String> urlList) {
        if (urlList.size() > 0) {
            mImageItemList = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                final int finalI = i;
                // Glide decodes each image and hands back its encoded bytes.
                Glide.with(self).load(urlList.get(i)).asBitmap().toBytes().into(new SimpleTarget<byte[]> () {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The first number is the last expected position, e.g. 3 URLs give 2,
                            // so the grid updates after the third save; completion order, not URL
                            // order, sets the list order.
                            saveFileToSD(System.currentTimeMillis() + "_" + finalI + ".jpg" , resource , urlList.size() - 1 , finalI);
                            LogUtils.e(TAG , "下载完毕：" + System.currentTimeMillis());
                        } catch (Exception e) {
                            LogUtils.e(TAG , e.getMessage());

                        }
                    }
                });
            }
            LogUtils.e(TAG , "开始分享：" + System.currentTimeMillis());

        }
    }
    /**
     * Writes the bytes to a shareimgages folder on external storage and adds an ImageItem for the
     * file; when the count reaches currentHttp + 1, the whole batch replaces mSelImageList.
     */
    public void saveFileToSD(String filename, byte[] bitmap, int currentHttp, int endHttp)throws Exception {
        //如果手机已插入sd卡
        String state = Environment.getExternalStorageState();
        // Without mounted external storage nothing is written and a toast is shown.
        if(state.equals(Environment.MEDIA_MOUNTED)){
            // Canonical path of the external storage root, with the folder created on first use.
            String path = Environment.getExternalStorageDirectory().getCanonicalPath()+"/shareimgages";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Names combine the save time and the index, so two images of one batch get different
            // files.
            filename = path + "/" + filename;
            //这里就不要用openFileOutput了,那个是往手机内存中写数据的
            FileOutputStream output = new FileOutputStream(filename);

            // Bytes are written as they are, without decoding.
            output.write(bitmap);
            output.close();
            ImageItem imageItem = new ImageItem();
            imageItem.path = filename;
            // Marks the item as a downloaded server image.
            imageItem.isOnlineImg = 1;
            mImageItemList.add(imageItem);
            // endHttp is not used; the completion count alone triggers the grid update.
            if (mImageItemList.size() == currentHttp + 1) {
                if (mImageItemList.size() >0) {
                    mSelImageList.clear();
                    mSelImageList.addAll(mImageItemList);
                    mAdapter.setImages(mSelImageList);

                }
            }
        }
        else{
            Toast.makeText(self, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This OssResultListener callback does no work here; upload progress is handled in
     * onOssSuccess.
     */
    @Override
    public void onSuccess() {
    }

    // Receives supplier results and selected filter values and stores them in the matching fields.
    class MyHandler extends Handler {
        /**
         * what values 1 to 3 come from the supplier request; the rest equal the num a
         * single-select popup was opened with, and obj is the chosen code.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case stores one staged value; shape, clarity, color and intensity choices also
            // reprice a white stone.
            switch (msg.what) {
                case 1:
                    SuppliersBean bb = new SuppliersBean();
                    bb = (SuppliersBean) msg.obj;
                    if (bb.isResult()) {
                        Intent intent = new Intent(getApplicationContext(), SupplierDetailsActivity.class);
                        intent.putExtra("SuppliersBean", bb);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), bb.msg.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), R.string.supplier_Server_Busy, Toast.LENGTH_SHORT).show();
                    break;
                // The shape code is stored before shapeChange runs, and prepareInfo keeps it
                // because it is no longer null.
                case 11://形状
                    shape0 = (String) msg.obj;
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 22://奶油
                    milk0 = (String) msg.obj;
                    LogUtils.e("info", "奶油：" + milk0);
                    break;
                case 33://色调
                    hue0 = (String) msg.obj;
                    break;
                case 44:
                    start0 = (String) msg.obj;
                    break;
                case 55://黑点
                    // Cases 55 and 77 expect a List of codes as obj.
                    b_list = (List<String>) msg.obj;
                    LogUtils.e("info", "选中的黑点参数：" + b_list.toString());
                    break;
                case 66:
                    place0 = (String) msg.obj;
                    break;
                case 77://瑕疵点
                    f_list = (List<String>) msg.obj;
                    LogUtils.e("info", "选中的瑕疵点参数：" + f_list.toString());
                    break;
                case 88:
                    status0 = (String) msg.obj;
                    break;
                case 111:
                    intense0 = (String) msg.obj;
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 222:
                    eyeClean0 = (String) msg.obj;
                    break;
                // Clarity is not stored here; the popup has already written it into
                // clarity_spinner, where prepareInfo reads it.
                case 99:
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
                case 100:// 颜色
                    // The field text is updated before this message arrives, so the repricing
                    // below sees the new color.
                    color0 = (String) msg.obj;
                    if (searchType == 3000) {
                        shapeChange();
                    }
                    break;
            }
        }
    }
}
