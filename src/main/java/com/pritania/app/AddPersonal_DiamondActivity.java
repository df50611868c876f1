/*
 * Runs a form for listing one loose diamond as stock, in a white-stone mode (tag 3000) or a
 * fancy-colour mode (tag 4000); the mode changes the layout, the visible rows, the required fields
 * and how prices are worked out. Option rows open a checkbox popup. Each choice goes into the
 * row's label, which prepareInfo reads later, into a code field through MyHandler, or, for flaws
 * and black spots, into lists. The four price fields keep each other in step through TextWatchers
 * that are attached only while a field has focus. On commit, addProduct validates the form and
 * builds the request maps. Picked images upload first, then the video, then the text record is
 * posted, with onOssSuccess starting each next step.
 */
package com.pritania.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Request;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.Setting;
import com.pritania.app.products.stocks.OssManager;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.specailproduct.uitils.GlideImageLoader;
import com.pritania.app.specailproduct.uitils.SelectDialog;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.GetPriceUtils;
import com.pritania.app.utils.OptionUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.UriUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 *
 * 个人可上传裸钻
 */
public class AddPersonal_DiamondActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener
		,ImagePickerAdapter.OnRecyclerViewItemClickListener, OssUploadUtil.OssUploadUtilListener ,OssResultListener{
	
	/**
	 * Read from the launching intent's "tag" extra in contentView. 3000 selects the white-stone
	 * layout and rules, and 4000 the fancy-colour ones. Any other value gets the fancy layout with
	 * neither mode's title or row settings.
	 */
	private int tag;
	private Context context = this;
	private String weight0;
	private String milk0;
	private static final String TAG = AddPersonal_DiamondActivity.class.getSimpleName();
	/**
	 * Formats every computed price to two decimals with US separators. The grouping commas it adds
	 * are stripped before the text goes into a field, so the fields hold plain numbers.
	 */
	private DecimalFormat df= new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
	private String color0;
	private String eyeClean0;
	private String intense0;
	private String clarity0;
	private String cut0;
	private String polish0;
	private String symmetry0;
	private String fluorescence0;
	private String certType0;
	private String shape0;
	private String rap0;
	private String certNo0;
	private String measure0;
	private String tuiDian0;
	private String usdK0;
	private String usdL0;
	private String comment0;
	private String originSN0;
	private String black0;
	private String flow0;
	private String hue0;
	private String place0;
	private String start0;
	private String status0;
	private String id0;
	private String depthPct0;
	private String tablePct0;
	LinearLayout ll_milk;
	LinearLayout ll_rate;
	LinearLayout ll_intense;
	LinearLayout ll_tuiDian;
	Button btn_commit;

	private TextView shape_spinner;
	private TextView color_spinner;
	private TextView color_b_spinner;
	private TextView clarity_spinner;
	private TextView cut_spinner;
	private TextView milky_spinner;
	private TextView polish_spinner;
	private TextView hue_spinner;
	private TextView symmetry_spinner;
	private TextView start_spinner;
	private TextView fluorescence_spinner;
	private TextView black_spinner;
	private TextView place_spinner;
	private TextView certType_spinner;
	private TextView flow_spinner;
	private TextView status_spinner;
	private TextView intense_spinner;
	TextView eyeClean_spinner;

	private EditTextWithDel weight_edit;
	private EditTextWithDel certNo_edit;
	private EditTextWithDel measure_edit;
	private EditTextWithDel tuiDian_edit;
	private EditTextWithDel usdKa_edit;
	private EditTextWithDel usdLi_edit;
	private EditTextWithDel rmbKa_edit;
	private EditTextWithDel rmbLi_edit;
	private EditTextWithDel comment_edit;
	private EditTextWithDel rap_edit;
	private TextView rate_edit;
	private TextView rate_edit_b;
	private EditTextWithDel originSN_edit;
	private EditTextWithDel depthPct_edit;
	private EditTextWithDel tablePct_edit;

	/**
	 * Each label array here pairs with the code array of the same name ending in _b, index for
	 * index. All of them are filled in initInfo.
	 */
	private String[] milkyStr;
	private String[] milkyStr_b;
	private String[] hueStr;
	private String[] hueStr_b;
	private String[] startStr;
	private String[] startStr_b;
	private String[] placeStr;
	private String[] placeStr_b;
	private String[] statusStr;
	private String[] statusStr_b;
	private String[] blackStr;
	private String[] flawStr;
	private String[] blackStr_b;
	private String[] flawStr_b;
	private String[] intenseStr;
	private String[] intenseStr_b;
	private String[] colorStr_color;
	private String[] colorStr_color_b;
	/**
	 * Base price found in the price file for the current shape, colour, clarity and weight. A
	 * value of 0 means no price was found; in white mode the price watchers are then not attached.
	 */
	private double price=0.0;

	private String[] shapeStr;
	private String[] shapeStr_b;
	private String[] colorStr;
	private String[] clarityStr;
	private String[] cutStr;
	private String[] polishStr;
	private String[] symmetryStr;
	private String[] fluorescenceStr;
	private String[] certTypeStr;

	private SetHelper helper;
	private Setting set;
	/**
	 * Exchange rate that turns the USD fields into the rmb fields, e.g. 3500 USD per carat at rate
	 * 7 gives 24500.
	 */
	private float rate;
	/**
	 * Rate read from preferences. It is used only when the stored setting is 0.
	 */
	private float rate_onLine;
	private SharedPreferences pwsp;
	private String token;
	private int width;
	private int height;
	/**
	 * The popups call handleMessage on this handler directly, so a message runs at once and is
	 * never queued.
	 */
	private MyHandler myHandler = new MyHandler();
	/**
	 * Display labels ticked in the current multi-select popup; they are joined into the row's
	 * label text.
	 */
	private List<String> myList = new ArrayList<>();
	private List<String> list = new ArrayList<>();
	/**
	 * Codes of the ticked black-spot options; prepareInfo joins them into black0.
	 */
	private List<String> b_list = new ArrayList<>();
	/**
	 * Codes of the ticked flaw options; prepareInfo joins them into flow0.
	 */
	private List<String> f_list = new ArrayList<>();
	/**
	 * Hue codes for prepareInfo. When this list is empty, hue0 keeps the value set by MyHandler.
	 */
	private List<String> h_list = new ArrayList<>();
	private String info;
	private StringBuffer sb = new StringBuffer();
	private LinearLayout popupWindow_ll;
	TextView header_txt_title,header_tv_save;
	LinearLayout header_ll_back;
	public static final int IMAGE_ITEM_ADD = -1;
	TextView mTv_upload_video,mTv_upload;
	RecyclerView mRecyclerView;
	ImageView mIv_video, mIv_video_play, mIv_video_delete;
	public static final int REQUEST_CODE_SELECT = 100;
	public static final int REQUEST_CODE_PREVIEW = 101;
	private ArrayList<ImageItem> mSelImageList;         // 当前选择的所有图片
	private int maxImgCount = 5;               // 允许选择图片最大数
	private ArrayList<ImageItem> images = null;         // 所有图片的路径集合
	private ImagePickerAdapter mAdapter;
	private Gson mGson = new Gson();
	private List<String> mUrlList;                         // 图片完整Url
	private int mUploadsLeft;                              // 本次提交中尚未上传成功的图片数
	private String[] mPermissions;
	private AddPersonal_DiamondActivity self;
	/**
	 * Local path of the video to upload. Null means no video, and addProduct and onOssSuccess then
	 * skip the video step.
	 */
	private String mVideoPath;
	private static final int GET_IMAGES = 11;
	private static final int GET_VEDIO = 22;
	private AlertLoadingDialog loading;
	/**
	 * Built once when the class loads, so a later change of language does not change this address.
	 */
	private static String resetDiamondUrl = Constants.getLanguage()+"stocks/";
	private Uri outputFileUri;          //录像后的uri地址
	private static final int RECORD_VIDEO_SAVE = 11;      //录像后保存到sd卡的标识符
	private static final int FILE_VIDEO = 4;
	/**
	 * Request code for picking a local video; onActivityResult handles it in its video switch.
	 */
	public static final int PHOTO_VIDEO = 2;

	private static final int SUCCESS = 1;
	private static final int ERROR = 2;//网络问题
	private static final int FAILED = 3;//操作失败


	@Override
	protected int contentView() {
		// A missing extra gives 0, which falls through to the fancy layout.
		tag = getIntent().getIntExtra("tag", 0);
		if(tag==3000){
			return R.layout.activity_add_personal__diamond_white;
		}
		return R.layout.activity_add_personal__diamond_fancy;
	}
	
	@Override
	protected void initViews() {
		super.initViews();

		CustomApplication.getInstance().addActivity(this);


		self=this;
		mPermissions=new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
		// initInfo fills the token, the screen size and the option arrays. initListener only wires
		// the click handlers, so the arrays are read when a row is tapped.
		initView();
		initInfo();
		initListener();
		events();
	}

	private void initView() {
		helper = new SetHelper(self);
		set=helper.GetSetting();
		rate = set.Exchange;
		// Any exception here is swallowed, and rate_onLine keeps its value, which is 0 on first
		// use. pwsp is set only later, in initInfo, so the preferences are read here directly.
		try {
			rate_onLine = Float.valueOf(getSharedPreferences("userinfo", Activity.MODE_PRIVATE).getString("FOREXRATE", "0.0"));
		} catch (Exception e) {
		}
		// A stored rate of 0 counts as unset and is replaced by the online rate, e.g. an Exchange
		// of 0 and a FOREXRATE of "7.1" give a rate of 7.1.
		if(rate==0||rate==0.0f) {
			rate = rate_onLine;
		}

		initImgSelector();

		btn_commit = (Button) findViewById(R.id.addDiamond_btn_commit);
		ll_tuiDian= (LinearLayout) findViewById(R.id.addDiamond_ll_tuiDian);
		ll_milk= (LinearLayout) findViewById(R.id.addDiamond_spinner_milky_ll);
		ll_intense= (LinearLayout) findViewById(R.id.addDiamond_spinner_intense_ll);
		ll_rate= (LinearLayout) findViewById(R.id.addDiamond_rate_ll);
		shape_spinner= (TextView) findViewById(R.id.addDiamond_spinner_shape);
		color_spinner= (TextView) findViewById(R.id.addDiamond_spinner_color);
		clarity_spinner= (TextView) findViewById(R.id.addDiamond_spinner_clarity);
		cut_spinner= (TextView) findViewById(R.id.addDiamond_spinner_cut);
		milky_spinner= (TextView) findViewById(R.id.addDiamond_spinner_milky);
		polish_spinner= (TextView) findViewById(R.id.addDiamond_spinner_polish);
		hue_spinner= (TextView) findViewById(R.id.addDiamond_spinner_hue);
		symmetry_spinner= (TextView) findViewById(R.id.addDiamond_spinner_symmetry);
		start_spinner= (TextView) findViewById(R.id.addDiamond_spinner_start);
		fluorescence_spinner= (TextView) findViewById(R.id.addDiamond_spinner_fluorescence);
		black_spinner= (TextView) findViewById(R.id.addDiamond_spinner_black);
		place_spinner= (TextView) findViewById(R.id.addDiamond_spinner_place);
		certType_spinner= (TextView) findViewById(R.id.addDiamond_spinner_certType);
		flow_spinner= (TextView) findViewById(R.id.addDiamond_spinner_flaw);
		status_spinner= (TextView) findViewById(R.id.addDiamond_spinner_status);
		intense_spinner= (TextView) findViewById(R.id.addDiamond_spinner_intense);
		
		weight_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_weight);
		certNo_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_certNo);
		measure_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_measure);
		tuiDian_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_tuiDian);
		usdKa_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_usdKa);
		usdLi_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_usdLi);
		rmbKa_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_rmb_ka);
		rmbLi_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_rmb_li);
		comment_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_comments);
		rap_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_rap);
		rate_edit = (TextView)findViewById(R.id.addDiamond_edit_rate);
		rate_edit_b = (TextView)findViewById(R.id.addDiamond_edit_rate_b);
		originSN_edit = (EditTextWithDel) findViewById(R.id.addDiamond_edit_originSN);
		depthPct_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_depthPct);
		tablePct_edit= (EditTextWithDel) findViewById(R.id.addDiamond_edit_tablePct);

		// Both rate labels show the same rate, and tapping either one only shows the rateInfo
		// message.
		rate_edit.setText(""+rate);
		rate_edit_b.setText(""+rate);
		// White mode shows the milky row and hides intensity. The rate row is set INVISIBLE rather
		// than GONE, so it still takes up its space.
		if(tag==3000){
			//白钻
			header_txt_title.setText(getString(R.string.uploadWhiteDiamond));
			ll_milk.setVisibility(View.VISIBLE);
			ll_intense.setVisibility(View.GONE);
			ll_rate.setVisibility(View.INVISIBLE);
		}
		// Fancy mode swaps milky for intensity and removes the discount row; the discount watcher
		// is attached only in white mode.
		if(tag==4000){
			//彩钻
			header_txt_title.setText(getString(R.string.uploadFancyColorDiamond));
			ll_milk.setVisibility(View.GONE);
			ll_intense.setVisibility(View.VISIBLE);
			ll_tuiDian.setVisibility(View.GONE);
		}
		mIv_video.setOnClickListener(this);
	}

	private void initImgSelector(){
		initImagePicker();
		// The adapter is given this same list object, which onActivityResult changes; setImages is
		// called there to refresh the three-column grid.
		mSelImageList = new ArrayList<>();
		mAdapter = new ImagePickerAdapter(self, mSelImageList, maxImgCount);
		mAdapter.setOnItemClickListener(self);
		mRecyclerView.setLayoutManager(new GridLayoutManager(self, 3));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(mAdapter);
		mIv_video_play.setOnClickListener(this);
		mIv_video_delete.setOnClickListener(this);
	}

	private void events() {
		// The header's save button is relabelled and, through onClick, clears the form instead of
		// saving.
		header_tv_save.setText(R.string.editAgain);
		header_ll_back.setOnClickListener(this);
		header_tv_save.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		rate_edit.setOnClickListener(this);
		rate_edit_b.setOnClickListener(this);
		mTv_upload.setOnClickListener(this);
		mTv_upload_video.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first so the base class can handle its own views; ids not listed
		// below do nothing here.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_ll_back:
				finish();
				break;
			case R.id.header_tv_save:
				clearInfo();
				break;
			case R.id.addDiamond_btn_commit:
				addProduct();
				break;
			case R.id.addDiamond_edit_rate:
				showMsg(getString(R.string.rateInfo));
				break;
			case R.id.addDiamond_edit_rate_b:
				showMsg(getString(R.string.rateInfo));
				break;
			// These two rows start an upload straight away, without addProduct, so no form check
			// runs first; uploadText then only reports success if no commit has started.
			case R.id.tv_upload:
				uploadImages();
				break;
			case R.id.tv_upload_video:
				uploadVideo();
				break;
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

	/**
	 * Checks the form in a fixed order and stops at the first missing required field with a toast.
	 * Required fields are shape, weight, colour, clarity, cut, milky (white only), polish,
	 * symmetry, fluorescence, stock id, place and USD per carat, plus intensity in fancy mode. The
	 * loading dialog is built before the checks but shown only once all of them pass.
	 */
	private void addProduct() {
		prepareInfo();
		loading = new AlertLoadingDialog(AddPersonal_DiamondActivity.this).builder();
		loading.setMsg("上传中");

		// The maps are made new on every commit. requestMap1 becoming non-null is how uploadText
		// tells a commit apart from a bare upload.
		paramMap = new HashMap<>();
		requestMap = new HashMap<>();
		requestMap1 = new HashMap<>();
		// Every record is sent with OnShelves set to "1".
		paramMap.put("OnShelves", "1");
		if (!TextUtils.isEmpty(shape0)) {
			paramMap.put("Shape", shape0);
		} else {
			Toast.makeText(context, getString(R.string.shape) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(weight0)) {
			paramMap.put("Weight", weight0);
		} else {
			Toast.makeText(context, getString(R.string.weight_b) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (tag == 3000) {
			if (!TextUtils.isEmpty(color0)) {
				paramMap.put("Color", color0);
			} else {
				Toast.makeText(context, getString(R.string.Color) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// In fancy mode color0 is set only by the colour popup through MyHandler, because
		// prepareInfo skips it. It is sent later, joined with the intensity.
		if (tag == 4000) {
			if (TextUtils.isEmpty(color0)) {
				Toast.makeText(context, getString(R.string.Color) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (!TextUtils.isEmpty(clarity0)) {
			paramMap.put("Clarity", clarity0);
		} else {
			Toast.makeText(context, getString(R.string.Clarity) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (tag == 4000) {
			if (!TextUtils.isEmpty(intense0)) {
				// For example, intensity "fancy intense" and colour "PINK" give a Color of "fancy
				// intense PINK", which replaces any Color set earlier.
				paramMap.put("Color", intense0 + " " + color0);
			} else {
				Toast.makeText(context, getString(R.string.intension) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (!TextUtils.isEmpty(cut0)) {
			paramMap.put("Cut", cut0);
		} else {
			Toast.makeText(context, getString(R.string.Cut) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		// Fancy stones have no milky row, so an empty value is sent instead of blocking the
		// commit; hue works the same way below.
		if (!TextUtils.isEmpty(milk0)) {
			paramMap.put("Milky", milk0);
		} else if (tag == 4000) {
			paramMap.put("Milky", "");
		} else {
			Toast.makeText(context, getString(R.string.Milky) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(polish0)) {
			paramMap.put("Polish", polish0);
		} else {
			Toast.makeText(context, getString(R.string.Polish) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(symmetry0)) {
			paramMap.put("Symmetry", symmetry0);
		} else {
			Toast.makeText(context, getString(R.string.Symmetry) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(fluorescence0)) {
			paramMap.put("Fluorescence", fluorescence0);
		} else {
			Toast.makeText(context, getString(R.string.Fluorescence) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(originSN0)) {
			paramMap.put("OriginSN", originSN0);
		} else {
			Toast.makeText(context, getString(R.string.StockId) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(certNo0)) {
			paramMap.put("CertNo", certNo0);
		}
		if (!TextUtils.isEmpty(comment0)) {
			paramMap.put("Comments", comment0);
		}
		if (!TextUtils.isEmpty(start0)) {
			paramMap.put("HA", start0);
		}
		if (!TextUtils.isEmpty(status0)) {
			paramMap.put("Status", status0);
		}
		if (!TextUtils.isEmpty(hue0)) {
			paramMap.put("Hue", hue0);
		} else if (tag == 4000) {
			paramMap.put("Hue", "");
		}
		if (!TextUtils.isEmpty(flow0)) {
			paramMap.put("OtherDefect", flow0);
		}
		if (!TextUtils.isEmpty(black0)) {
			paramMap.put("BlackDefect", black0);
		}
		if (!TextUtils.isEmpty(place0)) {
			paramMap.put("Place", place0);
		} else {
			Toast.makeText(context, getString(R.string.place) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(certType0)) {
			paramMap.put("CertType", certType0);
		}
		if (!TextUtils.isEmpty(eyeClean0)) {
			paramMap.put("EyeClean", eyeClean0);
		}
		if (!TextUtils.isEmpty(measure0)) {
			paramMap.put("Measurement", measure0);
		}

		if (!TextUtils.isEmpty(usdK0)) {
			paramMap.put("OriginUSDPerCarat", usdK0);
		} else {
			Toast.makeText(context, getString(R.string.price) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(usdL0)) {
			paramMap.put("OriginUSDPerGrain", usdL0);
		}
		// The discount is sent only for white stones, since its row is hidden in fancy mode.
		if (tag == 3000) {
			if (!TextUtils.isEmpty(tuiDian0)) {
				paramMap.put("OriginDiscountReturn", tuiDian0);
			}
		}
		if (!TextUtils.isEmpty(depthPct0)) {
			paramMap.put("DepthPct", depthPct0);
		}
		if (!TextUtils.isEmpty(tablePct0)) {
			paramMap.put("TablePct", tablePct0);
		}

		// The keys are sorted, and each key is joined to its value with no separator, e.g.
		// {Cut=EX, Clarity=VS1} gives "ClarityVS1CutEX". This flat string goes into requestMap,
		// while requestMap1 carries the same map as a one-element list.
		Object[] objArray = paramMap.keySet().toArray(new String[0]);
		Arrays.sort(objArray);
		StringBuilder sb = new StringBuilder();
		for (Object object : objArray) {
			String value = paramMap.get(object).toString();
			if (!TextUtils.isEmpty((String) object)) {
				sb.append(object);
				sb.append(value);
			}
		}

		LogUtils.e("info", "数据：" + sb.toString());

		requestMap.put("rows", sb.toString());
		requestMap.put("token", token);
		requestMap1.put("token", token);
		List<Object> paramsList = new ArrayList<>();
		paramsList.add(paramMap);

		requestMap1.put("rows", paramsList);

		LogUtils.e("info", "新增库存发送的参数：" + paramsList.toString());
		loading.show();

		// When any images are picked they go first, and onOssSuccess starts the video after them.
		// Only with no images does the video start here, and with neither the record is posted at
		// once. After prepareInfo, certNo0 and certType0 hold the field text, so these null checks
		// do not test for empty fields.
		if ((mSelImageList.size() > 0 && certNo0!=null)&& certType0!=null) {
			uploadImages();
		} else if ((mVideoPath!=null && certNo0!=null)&& certType0!=null) {
			uploadVideo();
		} else {
			uploadText();
		}

	}

	/**
	 * Uploads the one file at mVideoPath into a new random folder, named from the cert type and
	 * the trimmed cert number, e.g. "GIA_123". Both listeners are set to this activity before the
	 * token request, and the result comes back to onOssSuccess with from "videos", or to
	 * onOssFailure.
	 */
	private void uploadVideo() {
		String folder = UUID.randomUUID().toString();     ///视频上传
		List<String> videoList = new ArrayList<>();
		videoList.add(mVideoPath);
		String fileName = certType0 + "_" + certNo_edit.getText().toString().trim();
		OssUploadUtil ossUtil = new OssUploadUtil(self,"videos",fileName,videoList,folder);
		ossUtil.setOssUploadUtilListener(self);
		OssManager.getInstance().setOssResultListener(self);
		String storeId = "YOUR_STORE_ID";
		ossUtil.getSTSToken(storeId);  //先获得临时凭证后先传视频
	}

	/**
	 * Works like uploadVideo but sends every picked image path, in list order. mUploadsLeft is set
	 * to the image count before the token request so each success can count down, e.g. with 3
	 * images the next step starts only after the third success. Each call makes its own folder, so
	 * the images and the video of one commit land in different folders.
	 */
	private void uploadImages() {
		String folder = UUID.randomUUID().toString();       //图片上传
		List<String> imageList = new ArrayList<>();
		for(int i= 0 ;i<mSelImageList.size();i++){
			imageList.add(mSelImageList.get(i).path);
		}
		String fileName = certType0 + "_" + certNo_edit.getText().toString().trim();
		OssUploadUtil ossUtil = new OssUploadUtil(self,"images",fileName,imageList,folder);
		ossUtil.setOssUploadUtilListener(self);
		OssManager.getInstance().setOssResultListener(self);
		mUploadsLeft = imageList.size();
		String storeId = "YOUR_STORE_ID";
		ossUtil.getSTSToken(storeId);  //先获得临时凭证后先传图片
	}

	/**
	 * If sending fails with an exception, the loading dialog is closed so the screen is not left
	 * blocked. Before any save there is no stone to send, so an upload from the upload rows is only
	 * reported.
	 */
	private void uploadText() {
		/** 文字上传 **/
		if (requestMap1 == null) {
			showMsg(getString(R.string.uploadedSuccessfully));
			return;
		}
		try {
			reSetDiamondInfo(resetDiamondUrl, certNo0, id0, token);
		} catch (Exception e) {
			loading.dismiss();
		}
	}

	private void videoPlay() {
		// The local path is handed to the player under the "url" key.
		Intent intent = new Intent(mContext,VideoPlayActivity.class);
		intent.putExtra("url",mVideoPath);
		LogUtils.e("aaa","本地视频地址："+mVideoPath);
		startActivity(intent);
	}

	private void videoDelete() {
		// Clearing mVideoPath when the callback's flag is true drops the video from the next
		// commit; the thumbnail is reset and the play and delete icons are hidden.
		AlertDialogUtil.showAlertDialog(self, "提示", "确定要删除该视频吗", "取消", "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
			@Override
			public void onAlertDialogItemClick(boolean isOnlyShowPositive, int index) {
				if (isOnlyShowPositive) {
					mVideoPath = null;
					mIv_video.setImageResource(R.drawable.shizijia);
					mIv_video_play.setVisibility(View.GONE);
					mIv_video_delete.setVisibility(View.GONE);
				}
			}
		});
	}

	private void selectVideo() {
		// Without camera and storage permission only the permission dialog shows. Otherwise the
		// user chooses between recording and picking a file, and any exception from shootVideo is
		// shown in a one-button dialog.
		if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
			PermissionUtil.showDialogForCameraAndStoragePermission(self);
		} else {
			List<String> dailogList = new ArrayList<>();
			dailogList.add("拍摄");
			dailogList.add("本地视频");
			showDialog(new SelectDialog.SelectDialogListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					switch (position) {
						case 0://系统拍摄
							try {
								shootVideo();
							}catch (Exception e){
								AlertDialogUtil.showAlertDialog(self, "提示", e.getMessage(), null, "确定", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
									@Override
									public void onAlertDialogItemClick(boolean isOnlyShowPositive, int index) {
										//就一个按钮，不用处理
									}
								});
							}
							break;
						case 1://本地视频
							openLocalVideo();
							break;
					}
				}
			}, dailogList);
		}
	}

	private void initInfo() {
		// The token is read here and sent with every request. The screen size set below sizes and
		// places the popups.
		pwsp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
		token = pwsp.getString("TOKEN", "");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;                          //手机屏幕宽度
		height = dm.heightPixels;                        //手机屏幕高度
		// Where a row has a _b array, the label at index i is shown and the code at the same index
		// is stored, so both arrays must keep the same length and order. Rows without one pass
		// their label array as both.
		polishStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
		symmetryStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
		cutStr = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};

		colorStr = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN"};
		fluorescenceStr = new String[]{"N", "VSL", "F", "M", "S", "VS"};
		certTypeStr = new String[]{"GIA", "IGI", "NGTC", "HRD", "EGL", "NN"};
		clarityStr = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};
		clarityStr = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};
		shapeStr = new String[]{getString(R.string.Round), getString(R.string.Princess), getString(R.string.Emerald1)
				, getString(R.string.Radian), getString(R.string.Oval), getString(R.string.Pear),
				getString(R.string.Marquise), getString(R.string.Heart), getString(R.string.Triangle),
				getString(R.string.Cushion), getString(R.string.Others)};
		// For example, the first shape label is stored as shape code "1", and the last one as
		// "11".
		shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

		milkyStr = new String[]{getString(R.string.ML0), getString(R.string.ML1), getString(R.string.ML2),
				getString(R.string.ML3), getString(R.string.ML4)};
		milkyStr_b = new String[]{"ML0", "ML1", "ML2", "ML3", "ML4"};

		hueStr = new String[]{"BRO GR0(无咖 无绿)", "BR1(微咖)", "BR2(轻咖)", "BR3(中咖)", "BR4(重咖)",
				"GR1(微绿)", "GR2(轻绿)", "GR3(中绿)", "GR4(重绿)", "MIX(混色)", "PK(粉色)", "YE(黄色)", "GY(灰色)"};
		hueStr_b = new String[]{"BR0 GR0", "BR1", "BR2", "BR3", "BR4", "GR1", "GR2", "GR3", "GR4", "MIX", "PK", "YE", "GY"};
		startStr = new String[]{getString(R.string.EX), getString(R.string.VG), getString(R.string.GD), getString(R.string.N)};
		startStr_b = new String[]{"EX", "VG", "GD", "N"};
		placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ),
				getString(R.string.HZ), getString(R.string.BJ), getString(R.string.IND), getString(R.string.ISR), getString(R.string.HK),
				getString(R.string.BEL), getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE), getString(R.string.JPN),
				getString(R.string.UN)};
		placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ", "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};
		statusStr = new String[]{getString(R.string.InStock), getString(R.string.OutOnMemo), getString(R.string.Hold),
				getString(R.string.Exhibition), getString(R.string.Laboratory)};
		// Status codes do not follow label order: the third label sends "4", the fourth "5" and
		// the last "3".
		statusStr_b = new String[]{"1", "2", "4", "5", "3"};
		blackStr = new String[]{getString(R.string.TB0), getString(R.string.TB1), getString(R.string.TB2), getString(R.string.TB3),
				getString(R.string.TB4), getString(R.string.SB0), getString(R.string.SB1), getString(R.string.SB2), getString(R.string.SB3),
				getString(R.string.SB4)};
		blackStr_b = new String[]{"TB0", "TB1", "TB2", "TB3", "TB4", "SB0", "SB1", "SB2", "SB3", "SB4"};
		flawStr = new String[]{getString(R.string.TI0), getString(R.string.TI1), getString(R.string.TI2), getString(R.string.TI3),
				getString(R.string.TI4), getString(R.string.SI0), getString(R.string.SI1), getString(R.string.SI2), getString(R.string.SI3),
				getString(R.string.SI4), getString(R.string.PI0), getString(R.string.PI1), getString(R.string.PI2), getString(R.string.PI3),
				getString(R.string.PI4)};

		flawStr_b = new String[]{"TI0", "TI1", "TI2", "TI3", "TI4", "SI0", "SI1", "SI2", "SI3", "SI4", "PI0", "PI1", "PI2", "PI3", "PI4"};
		intenseStr = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light),
				getString(R.string.fancyLight), getString(R.string.fancy), getString(R.string.fancyIntense),
				getString(R.string.fancyVivid), getString(R.string.fancyDark), getString(R.string.fancyDeep)};
		intenseStr_b = new String[]{"faint", "Very Light", "light", "fancy light", "fancy", "fancy intense", "fancy vivid", "fancy dark", "fancy deep"};

		colorStr_color = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.orange_c),
				getString(R.string.green), getString(R.string.gray), getString(R.string.black), getString(R.string.brown_c),
				getString(R.string.blue), getString(R.string.purple), getString(R.string.Others)};
		colorStr_color_b = new String[]{"YELLOW", "PINK", "ORANGE", "GREEN", "GRAY", "BLACK", "BROWN", "BLUE", "PURPLE", "OTHER"};

	}


	/**
	 * The chosen file comes back under PHOTO_VIDEO; onActivityResult turns its URI into a path.
	 */
	public void openLocalVideo() {
		Intent intent = new Intent();
		intent.setType("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, PHOTO_VIDEO);
	}


	/**
	 * Every recording targets the same file, so a new recording replaces the previous one;
	 * onActivityResult rebuilds that path instead of reading it from the result.
	 */
	public void shootVideo() {
		if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
			PermissionUtil.showDialogForCameraAndStoragePermission(self);
		} else {
			File file1 = new File(Environment.getExternalStorageDirectory(), "test.mp4");   //录像文件
			//适配7.0
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				outputFileUri = FileProvider.getUriForFile(context, "com.pritania.app.FileProvider", file1);       //录像的uri
			}else{
				outputFileUri = Uri.fromFile(file1);
			}
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);        //录像后保存的uri
			startActivityForResult(intent, RECORD_VIDEO_SAVE);
		}
	}

	/**
	 * Copies the form into the fields ending in 0 that addProduct and the price code read. Rows
	 * set through MyHandler (shape, milky, hue, HA, place, status, intensity, and colour in fancy
	 * mode) are not read here, because their labels hold display text and their codes come from
	 * the handler. Colour is read from its label only in white mode, where label and code are the
	 * same.
	 */
	private void prepareInfo() {
		weight0 = weight_edit.getText().toString();
		if (tag == 3000) {
			color0 = color_spinner.getText().toString();
		}
		clarity0 = clarity_spinner.getText().toString();
		cut0 = cut_spinner.getText().toString();
		polish0 = polish_spinner.getText().toString();
		symmetry0 = symmetry_spinner.getText().toString();
		fluorescence0 = fluorescence_spinner.getText().toString();
		certType0 = certType_spinner.getText().toString();
		certNo0 = certNo_edit.getText().toString();
		measure0 = measure_edit.getText().toString();
		comment0 = comment_edit.getText().toString();
		tuiDian0 = tuiDian_edit.getText().toString();
		usdK0 = usdKa_edit.getText().toString();
		usdL0 = usdLi_edit.getText().toString();
		originSN0 = originSN_edit.getText().toString();
		eyeClean0 = eyeClean_spinner.getText().toString();
		depthPct0 = depthPct_edit.getText().toString();
		tablePct0 = tablePct_edit.getText().toString();

		// Each multi-select list is joined with spaces, e.g. ["TI1","SI2"] becomes "TI1 SI2", and
		// the trailing space is cut off. An empty flaw or black-spot list clears its value, as its
		// label is then empty too; an empty hue list keeps the previous value.
		if (f_list.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < f_list.size(); i++) {
				buffer.append(f_list.get(i) + " ");
			}
			flow0 = buffer.toString();
			flow0 = flow0.substring(0, flow0.length() - 1);
		} else {
			flow0 = null;
		}
		StringBuffer buffer = new StringBuffer();
		if (b_list.size() > 0) {
			for (int i = 0; i < b_list.size(); i++) {
				buffer.append(b_list.get(i) + " ");
			}
			black0 = buffer.toString();
			black0 = black0.substring(0, black0.length() - 1);
		} else {
			black0 = null;
		}
		if(h_list.size()>0){
			StringBuffer buffer1 = new StringBuffer();
			for (int i = 0; i < h_list.size(); i++) {
				buffer1.append(h_list.get(i)+" ");
			}
			hue0 = buffer1.toString();
			hue0 = hue0.substring(0,hue0.length()-1);
		}
	}

	/**
	 * Filled by addProduct. paramMap holds the stone's fields, requestMap holds the sorted flat
	 * string and the token, and requestMap1 holds the token and the map wrapped in a list;
	 * requestMap1 stays null until the first commit.
	 */
	private Map<String,String> paramMap;
	private Map<String,String> requestMap;
	private Map<String,Object> requestMap1;

	// 链接服务器，更新报货信息
	private void reSetDiamondInfo(String url, String CertNo, String id, String token) {
		// Posts both maps to url with request code 2234246. That code comes back as the method
		// argument of onResponse, which handles only that code.
		VolleyUtils.postRequestStr(mContext, url,requestMap1,requestMap, Request.Method.POST, 2234246, AddPersonal_DiamondActivity.this);
	}

	@Override
	public void onResponse(String response, int method, String requestCode) {
		Gson gson = new Gson();
		if (loading != null) {
			loading.dismiss();
		}
		if (method == 2234246) {
			SimpleResultBean bean = gson.fromJson(requestCode, SimpleResultBean.class);
			if (bean.result) {
				showMsg(getString(R.string.uploadedSuccessfully));
			} else {
				showMsg(bean.msg);
			}
		}
	}

	@Override
	public void onFailure(String VolleyError, int method, String requestCode) {
		if (loading != null) {
			loading.dismiss();
		}
		showMsg(requestCode);
	}

	/********第二部分 选择图片2*********/
	@Override
	public void onItemClick(View view, final int position) {
		if (position != IMAGE_ITEM_ADD) {
			Intent intent = new Intent(self, ImagePreviewDelActivity.class);
			intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
			intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
			intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
			self.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
		} else {
			//打开选择,本次允许选择的数量
			if (!PermissionUtil.checkPermissionAllGranted(self, mPermissions)) {
				PermissionUtil.showDialogForCameraAndStoragePermission(self);
			} else {
				List<String> dailogList = new ArrayList<>();
				dailogList.add("拍照");
				dailogList.add("相册");
				showDialog(new SelectDialog.SelectDialogListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int positionIn, long id) {
						switch (positionIn) {
							case 0:
								// The limit is what is left of maxImgCount, e.g. 5 allowed with 2
								// picked leaves 3. Both choices open the same grid; the first one
								// goes straight to the camera.
								ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
								Intent intent = new Intent(self, ImageGridActivity.class);
								intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
								self.startActivityForResult(intent, REQUEST_CODE_SELECT);
								break;
							case 1:
								ImagePicker.getInstance().setSelectLimit(maxImgCount - mSelImageList.size());
								Intent intent1 = new Intent(self, ImageGridActivity.class);
								self.startActivityForResult(intent1, REQUEST_CODE_SELECT);
								break;
						}
					}
				}, dailogList);
			}
		}
	}

	/**
	 * ImagePicker is a shared singleton, so these settings stay in place for every later use of
	 * it. The limit set here is changed again each time onItemClick opens the picker.
	 */
	private void initImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);                      //显示拍照按钮
		imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
		imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
		imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
	}

	/**
	 * 显示对话框
	 * @param listener
	 * @param dataList
	 */
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> dataList) {
		SelectDialog dialog = new SelectDialog((Activity) mContext, R.style.transparentFrameWindowStyle,
				listener, dataList);

		dialog.show();
		return dialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			//添加图片返回
			if (data != null && requestCode == REQUEST_CODE_SELECT) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
				if (images != null && mAdapter != null) {
					mSelImageList.addAll(images);
					mAdapter.setImages(mSelImageList);
				}
			}
		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			//预览图片返回
			if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
				images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
				if (images != null && mAdapter != null) {
					mSelImageList.clear();
					mSelImageList.addAll(images);
					mAdapter.setImages(mSelImageList);
				}
			}
		}
		/**********第二部分 视频*************/
		switch (requestCode) {
			case PHOTO_VIDEO:  //      视频返回
				if (resultCode == RESULT_OK) {
					try{
						// If getPath returns null, mVideoPath becomes null and showShot only shows
						// a message. Exceptions, such as a missing result intent, are logged and
						// leave the earlier video in place.
						Uri uri = data.getData();
						String path = UriUtils.getPath(self, uri);
						showShot(mVideoPath = path); // 显示缩略图
					}catch (Exception e){
						LogUtils.e("视频异常",e.getMessage());
					}
				}
				break;
			case RECORD_VIDEO_SAVE: //      拍视频返回
				if (resultCode == RESULT_OK) {
					// The path is rebuilt from the fixed file that shootVideo gave the camera.
					mVideoPath = Environment.getExternalStorageDirectory() + "/test.mp4";         //获取摄像头的数据
					showShot(mVideoPath); // 显示缩略图
					LogUtils.e("系统录像", "读取" + mVideoPath + "下的视频文件");
				}
				break;
		}
	}

	@Override
	public void onFailure(String msg) {
		if(!TextUtils.isEmpty(msg)) {
			showMsg(msg);
		}
		if (loading != null) {
			loading.dismiss();
		}
	}

	@Override
	public void onSuccess() {

	}

	/**
	 * The chain moves on only on a 200 status whose callback body has a true result; any other
	 * outcome does nothing here. The value of from is matched against "images" and "videos", the
	 * names given when each upload starts.
	 */
	@Override
	public void onOssSuccess(PutObjectResult result,String from) {
		//上传成功
		if(200 == result.getStatusCode()){
			String jsonResult = result.getServerCallbackReturnBody();
			SimpleResultBean ossResult = mGson.fromJson(jsonResult, SimpleResultBean.class);
			if (ossResult.result) {
				// Each image reports on its own; after the last image, the next step is the video if
				// one was picked, or else the text. After the video, the next step is always the
				// text. So the stock record is sent only once every picked file has been stored.
				if((from.equals("images"))) {
					if (--mUploadsLeft > 0) {
						return;
					}
					if (mVideoPath!=null){
						uploadVideo();
					}else {
						uploadText();
					}
					LogUtils.e(TAG,"图片上传成功");
				}else if (ossResult.result && from.equals("videos")){
					showMsg("图片上传成功");
					uploadText();
				}
			}
		}
	}

	@Override
	public void onOssFailure(ClientException clientExcepion, ServiceException serviceException) {
		if (clientExcepion != null) {
			showMsg(clientExcepion.getMessage());
		}else if (serviceException != null){
			showMsg(serviceException.getMessage());
		}
		if (loading != null) {
			loading.dismiss();
		}
	}



	/**
	 * Builds a popup with one checkbox per label in strings, where mark holds the value stored for
	 * each index. With num 77 (flaw) or 55 (black spots) it is multi-select: ticks add mark codes
	 * to f_list or b_list, and the label shows all ticked labels. Any other num is single-select:
	 * a tick sets the label, sends num and the code to MyHandler when the boolean is true, and
	 * closes the popup.
	 */
	private void showPopupWindow(final View v, final String[] strings, final TextView textView, final String[] mark, final boolean tag, final int num) {

		View contentView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pupop_window, null);

		// The popup is focusable, so together with the background drawable below, a touch outside
		// or the back key closes it.
		final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));// 为了能响应返回键，不可少

		popupWindow_ll = (LinearLayout)contentView.findViewById(R.id.popupWindow_ll);
		// Each checkbox is width/2 by height/18 pixels, e.g. 540 by 106 on a 1080 by 1920 screen.
		CheckBox[] ck = new CheckBox[strings.length];
		for (int i = 0; i < ck.length; i++) {
			ck[i] = new CheckBox(getApplicationContext());
			ck[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			ck[i].setTextSize(14);
			ck[i].setBackgroundResource(R.drawable.popupwindow_bg);
			ck[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
			ck[i].setText(strings[i]);
			ck[i].setGravity(Gravity.CENTER);

			if (num == 77 || num == 55) {
				// These lists and the field's label are emptied while the popup is being built,
				// so reopening it drops the earlier picks for that field.
				myList.clear();
				list.clear();
				textView.setText("");
				if (num == 77) {
					f_list.clear();
				}
				if (num == 55) {
					b_list.clear();
				}
				final int finalI = i;
				ck[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							textView.setText(buttonView.getText());
							if (tag) {
								myList.add(buttonView.getText().toString());
								if (num == 77) {    //点
									f_list.add(mark[finalI]);
								}
								if (num == 55) {    //黑
									b_list.add(mark[finalI]);
								}

								// myList prints as "[a, b]", and cutting the brackets leaves "a,
								// b". Past 20 characters a toast warns, but the text is still set.
								info = myList.toString();
								info = info.substring(1, info.length() - 1);
								if (info.length() > 20) {
									Toast.makeText(getApplicationContext(), "选项过多", Toast.LENGTH_SHORT).show();
								}
								textView.setText(info);
								LogUtils.e("info", "num:" + num + "," + "黑点：" + b_list.toString() + "瑕疵：" + f_list.toString());
							}
						} else {
							myList.remove(buttonView.getText().toString());
							list.remove(mark[finalI]);
							info = myList.toString();
							info = info.substring(1, info.length() - 1);
							textView.setText(info);
							if (num == 77) {
								f_list.remove(mark[finalI]);
							}
							if (num == 55) {
								b_list.remove(mark[finalI]);
							}
							LogUtils.e("info", "num:" + num + "," + "黑点：" + b_list.toString() + "," + "瑕疵：" + f_list.toString());
						}
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, height / 18);
				popupWindow_ll.addView(ck[i], params);
				View view = new View(getApplicationContext());
				view.setBackgroundColor(Color.parseColor("#D3D3D3"));
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindow_ll.addView(view, params1);
			} else {
				final int finalI = i;
				ck[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							// A label with a bracket shows only the bracketed part, e.g. "X(Y)"
							// shows "Y"; the stored code still comes from mark.
							if(buttonView.getText().toString().contains("(")){
								String [] temp = buttonView.getText().toString().split("\\(");
								String str = temp[1].substring(0,temp[1].length()-1);
								textView.setText(str);
							}else {
								textView.setText(buttonView.getText());
							}
							if (tag) {
								Message msg = new Message();
								msg.what = num;
								msg.obj = mark[finalI];
								LogUtils.e("info","原数据："+mark[finalI]+",==="+mark.length);
								// Because handleMessage is called directly rather than posted, the
								// field is set before the popup closes.
								myHandler.handleMessage(msg);
							}
							popupWindow.dismiss();

						}
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, height / 18);
				popupWindow_ll.addView(ck[i], params);
			}
		}
		// Rows with these codes open at the left edge. The rest are shifted right by 6/15 of the
		// screen width, e.g. 432 pixels on a 1080-pixel screen.
		if (num == 22 || num == 33 || num == 44 || num == 55 || num == 66
				|| num == 77 || num == 88 || num == 111 || num == 222) {
			popupWindow.showAtLocation((View) findViewById(R.id.addBaoHuo_luoZuan_ll),
					Gravity.LEFT, 0, 0);
		} else {
			popupWindow.showAtLocation((View) findViewById(R.id.addBaoHuo_luoZuan_ll),
					Gravity.LEFT, width * 6 / 15, 0);
		}

	}


	/**
	 * Stores the code picked in a single-select popup, keyed by the popup's num: 11 shape, 22
	 * milky, 33 hue, 44 HA, 66 place, 88 status, 100 colour, 111 intensity, 222 eye clean. 99
	 * (clarity) stores nothing, because prepareInfo reads its label. 55 and 77 replace the
	 * black-spot and flaw lists with msg.obj. In white mode, shape, colour, clarity and intensity
	 * changes reprice through shapeChange.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ERROR:
					Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
					break;
				case FAILED:
					Toast.makeText(getApplicationContext(), R.string.supplier_Server_Busy, Toast.LENGTH_SHORT).show();
					break;
				case 100:
					// color0 is set before shapeChange, which runs prepareInfo; in white mode that
					// copies the same grade back from the label.
					color0 = (String) msg.obj;
					if (tag == 3000) {
						shapeChange();
					}
					break;
				case 99:
					if (tag == 3000) {
						shapeChange();
					}
					break;
				case 88:
					status0 = (String) msg.obj;
					break;
				case 77:
					f_list = (List<String>) msg.obj;
					LogUtils.e("info", "选中的瑕疵点参数：" + f_list.toString());
					break;
				case 66:
					place0 = (String) msg.obj;
					break;
				case 55:
					b_list = (List<String>) msg.obj;
					LogUtils.e("info", "选中的黑点参数：" + b_list.toString());
					break;
				case 44:
					start0 = (String) msg.obj;
					break;
				case 33:
					hue0 = (String) msg.obj;
					break;
				case 22:
					milk0 = (String) msg.obj;
					LogUtils.e("info","奶油："+milk0);
					break;
				case 11:
					shape0 = (String) msg.obj;
					if (tag == 3000) {
						shapeChange();
					}
					break;
				case 111:
					intense0 = (String) msg.obj;
					if (tag == 3000) {
						shapeChange();
					}
					break;
				case 222:
					eyeClean0 = (String) msg.obj;
					break;
			}
		}
	}



	/**
	 * Rows passed false and num 0 (cut, polish, symmetry, fluorescence, cert type) only set their
	 * label, which prepareInfo reads; eye clean passes false too and uses its labels as values.
	 * Colour shows grades in white mode, and colour names with upper-case codes in fancy mode.
	 */
	private void initListener() {
		shape_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, shapeStr, shape_spinner, shapeStr_b, true, 11);
			}
		});
		eyeClean_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, (String[]) OptionUtil.getInstance(context).getEyeCleanStr(), eyeClean_spinner,
						(String[]) OptionUtil.getInstance(context).getEyeCleanStr(), false, 222);
			}
		});
		color_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tag == 3000) {
					showPopupWindow(v, colorStr, color_spinner, colorStr, true, 100);
				}
				if (tag == 4000) {
					showPopupWindow(v, colorStr_color, color_spinner, colorStr_color_b, true, 100);
				}
			}
		});
		clarity_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, clarityStr, clarity_spinner, clarityStr, true, 99);
			}
		});
		cut_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, cutStr, cut_spinner, cutStr, false, 0);
			}
		});
		milky_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, milkyStr, milky_spinner, milkyStr_b, true, 22);
			}
		});


		polish_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, polishStr, polish_spinner, polishStr, false, 0);
			}
		});
		hue_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, hueStr, hue_spinner, hueStr_b, true, 33);
			}
		});
		symmetry_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, symmetryStr, symmetry_spinner, symmetryStr, false, 0);
			}
		});
		start_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindow(v, startStr, start_spinner, startStr_b, true, 44);
			}
		});
		fluorescence_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, fluorescenceStr, fluorescence_spinner, fluorescenceStr, false, 0);
			}
		});
		black_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, blackStr, black_spinner, blackStr_b, true, 55);
			}
		});
		place_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, placeStr, place_spinner, placeStr_b, true, 66);
			}
		});
		certType_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, certTypeStr, certType_spinner, certTypeStr, false, 0);
			}
		});
		flow_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, flawStr, flow_spinner, flawStr_b, true, 77);
			}
		});
		status_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, statusStr, status_spinner, statusStr_b, true, 88);
			}
		});
		intense_spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, intenseStr, intense_spinner, intenseStr_b, true, 111);
			}
		});

		// In white mode, each price field reads the form when it gets focus, looks up the base
		// price from the price file into rap_edit, and attaches its own watcher only if a price
		// was found. The watcher is removed when focus leaves. Only the focused field's watcher
		// runs, so the values it writes into the other fields do not set off their watchers. A
		// failed lookup keeps the previous price.
		if (tag == 3000) {
			tuiDian_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						try {
							prepareInfo();
							price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
							rap_edit.setText("" + price);
							LogUtils.e("info","：：：sa:"+shape0+",co:"+color0+",ca:"+weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：："+e.toString()+"sa:"+shape0+",co:"+color0+",ca:"+weight0);
						}
						if(price==0.0){
							return;
						}
						tuiDian_edit.addTextChangedListener(tuiDianWatcher);
					} else {
						tuiDian_edit.removeTextChangedListener(tuiDianWatcher);
					}
				}
			});
			usdKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						try {
							prepareInfo();
							price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
							rap_edit.setText("" + price);
							LogUtils.e("info","：：：sa:"+shape0+",co:"+color0+",ca:"+weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：："+e.toString()+"sa:"+shape0+",co:"+color0+",ca:"+weight0);
						}
						if(price==0.0){
							return;
						}
						usdKa_edit.addTextChangedListener(usdKWatcher);
					} else {
						usdKa_edit.removeTextChangedListener(usdKWatcher);
					}
				}
			});
			usdLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						try {
							prepareInfo();
							price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
							rap_edit.setText("" + price);
							LogUtils.e("info","：：：sa:"+shape0+",co:"+color0+",ca:"+weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：："+e.toString()+"sa:"+shape0+",co:"+color0+",ca:"+weight0);
						}
						if(price==0.0){
							return;
						}
						usdLi_edit.addTextChangedListener(usdLWatcher);
					} else {
						usdLi_edit.removeTextChangedListener(usdLWatcher);
					}
				}
			});
			rmbKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						try {
							prepareInfo();
							price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
							rap_edit.setText("" + price);
							LogUtils.e("info","：：：sa:"+shape0+",co:"+color0+",ca:"+weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：："+e.toString()+"sa:"+shape0+",co:"+color0+",ca:"+weight0);
						}
						if(price==0.0){
							return;
						}
						rmbKa_edit.addTextChangedListener(rmbKWatcher);
					} else {
						rmbKa_edit.removeTextChangedListener(rmbKWatcher);
					}
				}
			});
			rmbLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						try {
							prepareInfo();
							price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
							rap_edit.setText("" + price);
							LogUtils.e("info","：：：sa:"+shape0+",co:"+color0+",ca:"+weight0);
						} catch (Exception e) {
							LogUtils.e("info", "异常：：："+e.toString()+"sa:"+shape0+",co:"+color0+",ca:"+weight0);
						}
						if(price==0.0){
							return;
						}
						rmbLi_edit.addTextChangedListener(rmbLWatcher);
					} else {
						rmbLi_edit.removeTextChangedListener(rmbLWatcher);
					}
				}
			});
			// The weight watcher is attached without a lookup, because shapeChange does its own
			// lookup on each edit.
			weight_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if(b){
						weight_edit.addTextChangedListener(weightWatcher);
					}else {
						weight_edit.removeTextChangedListener(weightWatcher);
					}
				}
			});
		} else if (tag == 4000) {     //彩钻状态下的实体价格改变监听
			weight_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						weight_edit.addTextChangedListener(colorWatcher);
					} else {
						weight_edit.removeTextChangedListener(colorWatcher);
					}
				}
			});
			usdKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						usdKa_edit.addTextChangedListener(colorWatcher);
					} else {
						usdKa_edit.removeTextChangedListener(colorWatcher);
					}
				}
			});
			usdLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						usdLi_edit.addTextChangedListener(colorWatcher_usdLi);
					} else {
						usdLi_edit.removeTextChangedListener(colorWatcher_usdLi);
					}
				}
			});
			rmbKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						rmbKa_edit.addTextChangedListener(colorWatcher_rmbKa);
					} else {
						rmbKa_edit.removeTextChangedListener(colorWatcher_rmbKa);
					}
				}
			});
			rmbLi_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if (b) {
						rmbLi_edit.addTextChangedListener(colorWatcher_rmbLi);
					} else {
						rmbLi_edit.removeTextChangedListener(colorWatcher_rmbLi);
					}
				}
			});
		}

	}

	/**
	 * Looks up the base price and shows it in rap_edit. If it is non-zero, all four price fields
	 * are filled from it with the discount as a percent, and an unparsable weight or discount
	 * counts as 0. For example, price 5000, discount -30, weight 1.5 and rate 7 give 3500.00 and
	 * 5250.00 in USD and 24500.00 and 36750.00 in the rmb fields.
	 */
	private void shapeChange() {
		try {
			prepareInfo();
			price = GetPriceUtils.loadPriceDataFromXml("/sdcard/pritania/price.txt", shape0, color0, clarity0, weight0);
			rap_edit.setText("" + price);
		} catch (Exception e) {
			LogUtils.e("info", "异常：：：" + e.toString());
		}
		if(price==0){
			return;
		}
		double caNum = 0;
		try {
			caNum = Double.valueOf(weight_edit.getText().toString());
		}catch (Exception e){
		}
		double tuiDian = 0;
		try {
			tuiDian = Double.valueOf(tuiDian_edit.getText().toString());
		}catch (Exception e){

		}
		String usdK = df.format(price * (100+tuiDian) / 100);
		String usdL = df.format(price * caNum * (100+tuiDian) / 100);
		String rmbK = df.format(price * rate * (100+tuiDian) / 100);
		String rmbL = df.format(price * rate * caNum * (100+tuiDian) / 100);

		// The grouping commas are stripped so the watchers can parse these fields with
		// Double.valueOf, e.g. "36,750.00" becomes "36750.00".
		usdKa_edit.setText(usdK.replaceAll(",",""));
		usdLi_edit.setText(usdL.replaceAll(",",""));
		rmbKa_edit.setText(rmbK.replaceAll(",",""));
		rmbLi_edit.setText(rmbL.replaceAll(",",""));
	}

	// 彩钻：美元/克拉或重量改变时换算其余价格
	TextWatcher colorWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double u;
			double w;
			try {
				u = Double.valueOf(usdKa_edit.getText().toString().trim());
				w = Double.valueOf(weight_edit.getText().toString().trim());
			} catch (Exception e) {
				LogUtils.e("info", "转换异常：" + e.toString());
				usdLi_edit.setText("0.0");
				rmbKa_edit.setText("0.0");
				rmbLi_edit.setText("0.0");
				return;
			}
			double total = w * u;
			String usdLi = df.format(total);
			String rmbKa = df.format(u * rate);
			String rmbLi = df.format(total * rate);
			usdLi_edit.setText(usdLi.replaceAll(",", ""));
			rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
			rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
		}
	};

	/**
	 * USD per carat is r / rate, and the totals use the weight, e.g. r 14000, rate 7 and w 1.2
	 * give 2000.00, 2400.00 and 16800.00. With a rate of 0 nothing is written.
	 */
	TextWatcher colorWatcher_rmbKa = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double r;
			double w;
			try {
				r = Double.valueOf(rmbKa_edit.getText().toString().trim());
				w = Double.valueOf(weight_edit.getText().toString().trim());
			} catch (Exception e) {
				LogUtils.e("info", "转换异常：" + e.toString());
				usdKa_edit.setText("0.0");
				usdLi_edit.setText("0.0");
				rmbLi_edit.setText("0.0");
				return;
			}
			if (rate != 0 && rate != 0.0) {
				String usdKa = df.format(r / rate);
				double total = r * w;
				String usdLi = df.format(total / rate);
				String rmbLi = df.format(total);
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				usdLi_edit.setText(usdLi.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
			}
		}
	};

	/**
	 * The per-carat price is r / w, e.g. r 16800 and w 1.2 give 14000.00, then 2000.00 and 2400.00
	 * in USD at rate 7. A weight of 0 writes nothing.
	 */
	TextWatcher colorWatcher_rmbLi = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double r;
			double w;
			try {
				r = Double.valueOf(rmbLi_edit.getText().toString().trim());
				w = Double.valueOf(weight_edit.getText().toString().trim());
			} catch (Exception e) {
				LogUtils.e("info", "转换异常：" + e.toString());
				usdKa_edit.setText("0.0");
				usdLi_edit.setText("0.0");
				rmbKa_edit.setText("0.0");
				return;
			}
			if (w != 0 && w != 0.0) {
				double perCarat = r / w;
				String usdKa = df.format(perCarat / rate);
				String usdLi = df.format(r / rate);
				String rmbKa = df.format(perCarat);
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				usdLi_edit.setText(usdLi.replaceAll(",", ""));
			}
		}
	};

	/**
	 * USD per carat is u / w, e.g. 2400 / 1.2 gives 2000.00, with 14000.00 and 16800.00 in rmb at
	 * rate 7. A weight of 0 writes nothing.
	 */
	TextWatcher colorWatcher_usdLi = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double u;
			double w;
			try {
				u = Double.valueOf(usdLi_edit.getText().toString().trim());
				w = Double.valueOf(weight_edit.getText().toString().trim());
			} catch (Exception e) {
				LogUtils.e("info", "转换异常：" + e.toString());
				usdKa_edit.setText("0.0");
				rmbKa_edit.setText("0.0");
				rmbLi_edit.setText("0.0");
				return;
			}
			if (w != 0 && w != 0.0) {
				String usdKa = df.format(u / w);
				String rmbKa = df.format(rate * u / w);
				String rmbLi = df.format(u * rate);
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
			}
		}
	};

	/**
	 * Applies the discount percent to the base price with factor 1 + s2/100. For example, price
	 * 5000, discount -30 and weight 1.5 give 3500.00 and 5250.00 in USD, and the rmb fields
	 * multiply these by the rate. A discount below -100 makes the factor negative and zeroes all
	 * four fields. An unparsable weight or discount, such as a lone "-", leaves the fields
	 * unchanged.
	 */
	TextWatcher tuiDianWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double p = 0.0;
			double w1 = 0.0;
			double s2 = 0.0;
			LogUtils.e("info","price"+price);
			p=price;
			try {
				w1 = Double.valueOf(weight_edit.getText().toString());
				s2 = Double.valueOf(tuiDian_edit.getText().toString());
			} catch (Exception e) {
				return;
			}
			double s3 = 100;
			double t3 = s2 / s3 + 1;
			double s4 = p * w1 * t3;
			double u4 = p * t3;
			if (s4 < 0 || u4 < 0) {
				usdLi_edit.setText("0.0");
				usdKa_edit.setText("0.0");
				rmbKa_edit.setText("0.0");
				rmbLi_edit.setText("0.0");
				return;
			}
			String usdL = df.format(s4);
			String usdK = df.format(u4);
			String rmbB = df.format(u4 * rate);
			String rmbA = df.format(s4 * rate);
			usdLi_edit.setText(usdL.replaceAll(",", ""));
			usdKa_edit.setText(usdK.replaceAll(",", ""));
			rmbKa_edit.setText(rmbB.replaceAll(",", ""));
			rmbLi_edit.setText(rmbA.replaceAll(",", ""));
		}
	};

	/**
	 * Works the discount back out from USD per carat with s = u/p*100 - 100, e.g. u 3500 and p
	 * 5000 give "-30.00", while 5500 gives "+10.00" and a zero result gets no sign. It also fills
	 * the total and rmb fields. A zero or unparsable weight, price or input writes nothing.
	 */
	TextWatcher usdKWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double p = Double.valueOf(price);
			double w = 0;
			double u = 0;
			try {
				w = Double.valueOf(weight_edit.getText().toString());
				u = Double.valueOf(usdKa_edit.getText().toString());
				if (u == 0 || u == 0 || w == 0 || w == 0 || p == 0 || p == 0) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			double s = u / p * 100 - 100;
			String usdLi = df.format(u * w);
			String rmbKa = df.format(rate * u);
			String rmbLi = df.format(rate * u * w);
			String re = df.format(s);
			if (s > 0) {
				usdLi_edit.setText(usdLi.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
				tuiDian_edit.setText("+"+re.replaceAll(",", ""));
			} else {
				usdLi_edit.setText(""+usdLi.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
				tuiDian_edit.setText(re.replaceAll(",", ""));
			}
		}
	};

	TextWatcher usdLWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double p = Double.valueOf(price);
			double w = 0;
			double u = 0;
			try {
				w = Double.valueOf(weight_edit.getText().toString());
				u = Double.valueOf(usdLi_edit.getText().toString());
				if (u == 0 || u == 0 || p == 0 || p == 0 || w == 0 || w == 0) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			// The total is divided by price times weight, e.g. u 5250, p 5000 and w 1.5 give
			// 5250/7500, which is 0.7, so the discount is -30.00.
			double s = u / (p * w) * 100 - 100;
			String usdKa = df.format(u / w);
			String rmbKa = df.format(u * rate / w);
			String rmbLi = df.format(u * rate);
			String re = df.format(s);
			if (s > 0) {
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
				tuiDian_edit.setText("+"+re.replaceAll(",", ""));
			} else {
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				rmbLi_edit.setText(rmbLi.replaceAll(",", ""));
				tuiDian_edit.setText(re.replaceAll(",", ""));
			}
		}
	};

	/**
	 * The rmb total is first turned back into USD, e.g. 36750 / 7 = 5250, which gives -30.00 at
	 * price 5000 and weight 1.5. A rate, price or weight of 0 writes nothing.
	 */
	TextWatcher rmbLWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double p = Double.valueOf(price);
			double w = 0;
			double r = 0;
			try {
				w = Double.valueOf(weight_edit.getText().toString());
				r = Double.valueOf(rmbLi_edit.getText().toString());
			} catch (Exception e) {
				return;
			}
			if (rate == 0 || rate == 0 || p == 0 || p == 0 || w == 0 || w == 0) {
				return;
			}
			double s = r / rate / (p * w) * 100 - 100;
			String usdKa = df.format(r / rate / w);
			String rmbKa = df.format(r / w);
			String usdLi = df.format(r / rate);
			String re = df.format(r / rate / (p * w) * 100 - 100);
			if (s > 0) {
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				usdLi_edit.setText(usdLi.replaceAll(",", ""));
				tuiDian_edit.setText("+"+re.replaceAll(",", ""));
			} else {
				usdKa_edit.setText(usdKa.replaceAll(",", ""));
				rmbKa_edit.setText(rmbKa.replaceAll(",", ""));
				usdLi_edit.setText(usdLi.replaceAll(",", ""));
				tuiDian_edit.setText(re.replaceAll(",", ""));
			}
		}
	};
	/**
	 * For example, 24500 / 7 = 3500 USD per carat, which gives -30.00 at price 5000, and totals of
	 * 5250.00 in USD and 36750.00 in rmb at weight 1.5.
	 */
	TextWatcher rmbKWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			double price0 = Double.valueOf(price);
			double w0 = 0;
			double r0 = 0;
			try {
				w0 = Double.valueOf(weight_edit.getText().toString());
				r0 = Double.valueOf(rmbKa_edit.getText().toString());
			} catch (Exception e) {
				return;
			}
			if (rate != 0 && rate != 0 && price0 != 0 && price0 != 0 && w0 != 0 && w0 != 0) {
				double s0 = r0 / rate / price0 * 100 - 100;
				String usdKa0 = df.format(r0 / rate);
				String rmbLi0 = df.format(r0 * w0);
				String usdLi0 = df.format(r0 * w0 / rate);
				String re = df.format(r0 / rate / price0 * 100 - 100);
				if (s0 > 0) {
					usdKa_edit.setText(usdKa0.replaceAll(",", ""));
					usdLi_edit.setText(usdLi0.replaceAll(",", ""));
					rmbLi_edit.setText(rmbLi0.replaceAll(",", ""));
					tuiDian_edit.setText("+"+re.replaceAll(",", ""));
				} else {
					usdKa_edit.setText(usdKa0.replaceAll(",", ""));
					usdLi_edit.setText(usdLi0.replaceAll(",", ""));
					rmbLi_edit.setText(rmbLi0.replaceAll(",", ""));
					tuiDian_edit.setText(re.replaceAll(",", ""));
				}
			}
		}
	};

	/**
	 * Each weight edit reprices through shapeChange, which also reruns prepareInfo and the price
	 * file lookup.
	 */
	TextWatcher weightWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			shapeChange();
		}
	};

	/**
	 * Empties every option label and entry field, then nulls the stored values and the flaw and
	 * black-spot lists, so addProduct and the price code start from empty. Each view group has its
	 * own try, so a failure among the labels still lets the entry fields clear.
	 */
	private void clearInfo() {
		try {
			TextView[] tetx = {shape_spinner, color_spinner,
					clarity_spinner, cut_spinner, milky_spinner, polish_spinner, intense_spinner,
					hue_spinner, symmetry_spinner, start_spinner, fluorescence_spinner,
					black_spinner, place_spinner, certType_spinner, flow_spinner, status_spinner, eyeClean_spinner};
			for (int i=0;i<tetx.length;i++){
				tetx[i].setText("");
			}
		} catch (Exception e) {
			LogUtils.e("info", "异常1：" + e.toString());
		}
		try {
			EditTextWithDel[] edit = {weight_edit, measure_edit, certNo_edit,
					rap_edit, tuiDian_edit, usdKa_edit, rmbKa_edit, usdLi_edit, rmbLi_edit
					, comment_edit, originSN_edit, depthPct_edit, tablePct_edit};

			for (int i=0;i<edit.length;i++){
				edit[i].setText("");
			}
		} catch (Exception e) {
			LogUtils.e("info", "异常2：" + e.toString());
		}
		shape0 = null;
		weight0 = null;
		color0 = null;
		clarity0 = null;
		certType0 = null;
		cut0 = null;
		fluorescence0 = null;
		polish0 = null;
		rap0 = null;
		tuiDian0 = null;
		symmetry0 = null;
		usdK0 = null;
		usdL0 = null;
		place0 = null;
		certNo0 = null;
		start0 = null;
		measure0 = null;
		black0 = null;
		milk0 = null;
		hue0 = null;
		flow0 = null;
		status0 = null;
		comment0 = null;
		id0 = null;
		originSN0 = null;
		intense0 = null;
		f_list.clear();
		b_list.clear();

	}

	/**
	 * A null path only shows a message and leaves the video views as they were.
	 */
	private void showShot(String path) {
		if(null==path) {
			showMsg("视频选择异常");
		}else{
			mIv_video_play.setVisibility(View.VISIBLE);
			mIv_video_delete.setVisibility(View.VISIBLE);
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(path);   //根据路径获取视频数据
			String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			Log.e("视频时长：",duration);
			// The frame is taken at 1000 microseconds, using the nearest actual frame, and is
			// cropped to fill the view; the duration is only logged.
			Bitmap bitmap = media.getFrameAtTime(1000,MediaMetadataRetriever.OPTION_CLOSEST);
			try {
				// release is declared to throw IOException, so it needs this try.
				media.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mIv_video.setImageBitmap(bitmap);
			mIv_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

}
