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

/**
 * Activity for editing one diamond's stock entry. Its price fields are kept in step by the
 * TextWatchers below: USD per carat, USD per stone, RMB per carat and RMB per stone.
 */
public class DiamondDetail_KuCunGuanLi extends  Activity implements VolleyUtils.OnDownDataCompletedListener,ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener,OssResultListener {
    DiamondDetail_KuCunGuanLi self;
    private AlertLoadingDialog loading;

    private static final String TAG = DiamondDetail_KuCunGuanLi.class.getSimpleName();

    private MyHandler myHandler = new MyHandler();
    private final static int GETSUPPLIERS_SUCCESS = 1;
    private final static int GETSUPPLIERS_ERROR = 2;
    private final static int GETSUPPLIERS_FAILED = 3;

    private Context context = this;
    private int width,height,mode;
    /**
     * Output carries grouping commas and two decimals, for example 12345.678 becomes "12,345.68".
     * Every setText strips the commas so the text parses back with Double.valueOf.
     */
    private DecimalFormat df = new DecimalFormat("#,##0.00");
    HashMap<String, Double> priceMap = null;
    /**
     * USD-to-RMB multiplier. The watchers multiply USD by it and divide RMB by it, so a zero rate
     * blocks every RMB-to-USD conversion.
     */
    private float rate;
    private float rate_onLine;
    /**
     * Base USD per-carat price that tuiDianWatcher scales. While it stays 0.0, that watcher can
     * only produce zeros.
     */
    private double price=0.0;
    private int isOnShelves;
    private String flow0,status0;
    private SharedPreferences pwsp;
    private Map<String, String> duoMao = new HashMap<String,String>();
    public AlertLoadingDialog alertLoadingDialog;

    private List<String> myList=new ArrayList<String>();
    private List<String> list=new ArrayList<String>();
    private List<String> b_list=new ArrayList<String>();
    private List<String> f_list=new ArrayList<String>();
    private List<String> h_list=new ArrayList<String>();
    /**
     * These maps are static, so every instance of this activity shares them.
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
     * These URLs are built once, when the class is initialised. A later change to
     * Constants.getLanguage() does not reach them.
     */
    private static String certUrl = Constants.getLanguage()+"certs/";
    private static String suppliersUrl = Constants.getLanguage()+"suppliers/";
    private static String resetDiamondUrl = Constants.getLanguage()+"stocks/";
    private Gson mGson = new Gson();
    private SearchBean.DiamondBean diamondData;
    SetHelper helper;
    Setting set;
    private int searchType;
    private IGICertificateBean igiBean;
    private GIABean giaBean1;

    /**
     * Upper bound on how many images can be picked.
     */
    private int maxImgCount = 5;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;     //当前选择的所有图片
    private List<String> mUrlList;
    public static final int REQUEST_CODE_SELECT = 100;      //图片选择
    public static final int REQUEST_CODE_PREVIEW = 101;     //图片预览

    private static final int RECORD_VIDEO_SAVE = 11;

    private static final int GET_IMAGES = 11;
    private static final int GET_VEDIO=22;
    private List<ImageItem> mImageItemList;
    private String mCurrentVideoPath;
    private String mOriginalVideoPath;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int PHOTO_VIDEO = 2;
    RadioButton rb_onShelves;
    RadioButton rb_offShelves;
    LinearLayout layout_Supplier;
    LinearLayout ll_isOnShelves;
    RecyclerView mRecyclerView;
    private ImagePickerAdapter mAdapter;
    private String[] mPermissions;
    ImageView mIv_video;
    ImageView mIv_video_play;
    ImageView mIv_video_delete;
    TextView mTv_upload;
    TextView mTv_upload_video;

    RadioGroup rg_onShelves;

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
    private TextView shape_spinner,intense_spinner,start_spinner,milky_spinner,place_spinner,flow_spinner;

    private EditTextWithDel usdKa_edit;
    private EditTextWithDel usdLi_edit;
    private EditTextWithDel rmbKa_edit;
    private EditTextWithDel rmbLi_edit;
    private EditTextWithDel tuiDian_edit;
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
    private String usdK0,usdL0;
    private String info;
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
    private String intense0;
    private String hue0;
    private String start0;
    private String shape0;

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
    private String token;
    private String id0;
    private String comment0;

    private String[] certTypeStr;
    private String[] colorStr;
    private String[] statusStr,statusStr_b;
    private String[] shapeStr;
    private String[] shapeStr_b;

    private String[] clarityStr;
    private String[] cutStr;
    private String[] symmetryStr;
    private String [] fluorescenceStr;
    private String [] polishStr;

    private String[] hueStr;
    private String[] hueStr_b;

    private ArrayList<ImageItem> mSelImageList;

    private Map<String, String> paramMap;
    private Map<String, String> requestMap;
    private Map<String, Object> requestMap1;

    /**
     * 美元每卡价格变化时，重新计算美元每粒价格和人民币价格
     */
    TextWatcher colorWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Any text that does not parse, including an empty field, ends up in the catch. Then
            // only the USD-per-stone field is reset, and the RMB fields keep their old text.
            double usdka,weight,usdli;
            try{
                usdka=Double.valueOf(usdKa_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                usdLi_edit.setText("0.0");
                return;
            }
            // Per stone = per carat × weight. With weight 1.5, USD 2000/ct and rate 6.5, this
            // gives USD 3000, RMB 13000/ct and RMB 19500 per stone.
            usdli=weight*usdka;
            // Each setText below replaces the text of another price field, which fires any watcher
            // attached to that field.
            usdLi_edit.setText((df.format(usdli))
                    .replaceAll(",", ""));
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
            double usdka,weight,usdli;
            try{
                usdli=Double.valueOf(usdLi_edit.getText().toString().trim());
                weight=Double.valueOf(weight_edit.getText().toString().trim());
            }catch (Exception e){
                LogUtils.e("info","转换异常："+e.toString());

                usdKa_edit.setText("0.0");
                rmbKa_edit.setText("0.0");
                rmbLi_edit.setText("0.0");
                return;
            }
            // Weight is the divisor here, so a zero weight leaves the other fields unchanged.
            if(weight!=0||weight!=0){
                // USD 3000 per stone at 1.5 ct gives USD 2000/ct. With rate 6.5 that is RMB
                // 13000/ct and RMB 19500 per stone.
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
            // Both weight and rate are divisors in this branch, so nothing is updated unless both
            // are non-zero.
            if(weight!=0&&weight!=0){
                if(rate!=0&&rate!=0){
                    // RMB 19500 per stone at 1.5 ct and rate 6.5 gives USD 2000/ct, USD 3000 per
                    // stone and RMB 13000/ct.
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
            // Only rate is a divisor in this branch, but a zero weight also leaves the fields
            // unchanged.
            if(weight!=0&&weight!=0){
                if(rate!=0&&rate!=0){
                    // RMB 13000/ct at rate 6.5 and 1.5 ct gives USD 2000/ct, USD 3000 per stone
                    // and RMB 19500 per stone.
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
            double d = price;
            double weight,tuiDian;
            // A weight or tuiDian that does not parse, including empty text, shows a toast and
            // leaves every price field as it is.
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
            // A tuiDian of zero recalculates nothing, so the fields keep whatever was last typed
            // or computed.
            if (!(tuiDian == 0 || tuiDian == 0)) {
                // tuiDian is a percentage applied to the base price: -10 gives a factor of 0.9,
                // and 5 gives 1.05.
                d = tuiDian / 100 + 1;
                double usdLi=weight*price*d;
                // Below -100 the factor turns negative. A negative base price has the same effect.
                // In both cases all four fields are zeroed rather than showing negative prices.
                if (usdLi < 0||price*d<0)
                {
                    usdLi_edit.setText("0.0");
                    usdKa_edit.setText("0.0");
                    rmbKa_edit.setText("0.0");
                    rmbLi_edit.setText("0.0");
                }else{
                    // With price 2000, tuiDian -10, weight 1.5 and rate 6.5, this gives USD 2700
                    // per stone, USD 1800/ct, RMB 17550 per stone and RMB 11700/ct.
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
}
