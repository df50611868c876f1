/*
 * Shows the details of one inlay product, looked up by the id and mainType extras of the launching
 * intent. loadDatas reads the saved token and posts a signed JSON search to one of two filter
 * URLs. The Volley response is parsed with Gson and handed straight to MyHandler, whose case 250
 * takes the first row, builds the gallery image lists and calls events() to fill every label,
 * mapping codes to display text through maps built in initData. Tapping the supplier name sends a
 * signed GET for that supplier and, on success, opens SupplierDetailsActivity. Every request goes
 * through one static RequestQueue and carries Lang, UUID, Auth and Time headers.
 */
package com.pritania.app.products.inlays.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyAdGallery;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class Inlays_Detail_ForIM_Activity extends BaseActivity {

	/**
	 * These are the message codes MyHandler switches on. getInlays uses the literal codes 250 (row
	 * found), 200 (no rows) and 401 (request error) instead. No case matches 401, so a failed
	 * product request only dismisses the loading dialog.
	 */
	private static final int GETSUPPLIERS_SUCCESS = 1;
	private static final int GETSUPPLIERS_ERROR = 2;
	private static final int GETSUPPLIERS_FAILED = 3;
	private static final int GETSUPPLIERS_SUCCESS_ForTalk = 4;

	/**
	 * Hidden in initViews and shown only once a product row has been bound, so an empty or
	 * unparsable result leaves the detail area invisible.
	 */
	ScrollView sc_inlays_rongYun;

	/**
	 * Made visible when the product search returns zero rows.
	 */
	ImageView iv_noneResult;

	TextView tv_isStock_inlays_detail;

	LinearLayout header_ll_back;

	TextView header_txt_title;

	MyAdGallery myAdGallery;

	LinearLayout ovalLayout;

	TextView tv_price_inlays_detail;

	TextView tv_originSN_inlays_detail;

	TextView tv_color_inlays_detail;

	TextView tv_clarity_inlays_detail;

	TextView tv_measure_inlays_detail;

	TextView tv_type_inlays_detail;

	TextView tv_style_inlays_detail;

	TextView tv_material_inlays_detail;

	LinearLayout ll_colorAndMainCertType;

	LinearLayout ll_clarityAndMainCertNo;

	TextView tv_certNo_inlays_detail;

	TextView tv_mainType_inlays_detail;

	TextView tv_mainCertType_inlays_detail;

	TextView tv_mainWeight_inlays_detail;

	TextView tv_mainCertNo_inlays_detail;

	TextView tv_totalWeight_inlays_detail;

	TextView tv_series_inlays_detail;

	TextView tv_place_inlays_detail;

	TextView tv_secondWeight_inlays_detail;

	TextView tv_upTime_inlays_detail;

	TextView tv_supplier_inlays_detail;

	TextView tv_status_inlays_detail;

	TextView tv_comment_inlays_detail;

	TextView btn_toBuy_inlays_detail;

	TextView btn_talk_inlays_detail;

	/**
	 * imgUrl is the raw Images value. imgUrl_mid and imgUrl_max are the same list with the 400x400
	 * suffix swapped for 800x800 and 1920x1920.
	 */
	private String imgUrl_mid, imgUrl_max, imgUrl;
	/**
	 * imgs feeds the gallery and imgs_max goes to ShowImagesDetailActivity. Both come from
	 * splitting the same list, so an index in one matches the same picture in the other.
	 */
	private String[] imgs;
	private String[] imgs_max;
	/**
	 * Code-to-label tables filled by initData. events() looks up each value's string form and
	 * falls back to the raw value when a code has no entry.
	 */
	private Map<String, String> mainTypeMap, typeMap, styleMap, materialMap,
			placeMap, statusMap, colorMap, isStockMap;
	private AlertLoadingDialog dialog;
	private String token;
	private SharedPreferences pwsp;

	/**
	 * Used by listeners and toasts inside anonymous classes, where this would refer to the
	 * listener.
	 */
	private Inlays_Detail_ForIM_Activity self;
	/**
	 * The single product row on screen. It stays null until the search response arrives and is
	 * read by events(), onClick and MyHandler.
	 */
	private InlaysBean.RowsEntity inlaysBean;
	/**
	 * Used when the intent's mainType is anything other than "0". Being static final, it is built
	 * once when the class loads, while emptyUrl is rebuilt for each instance.
	 */
	private static final String normalUrl = Constants.getLanguage()
			+ "inlays/filters/";
	private String emptyUrl = Constants.getLanguage()
			+ "inlays-settings/filters/";
	/**
	 * Created with the activity, but the request callbacks call handleMessage directly instead of
	 * sending messages. Each case therefore runs immediately inside the Volley callback.
	 */
	private MyHandler myHandler = new MyHandler();
	/**
	 * Static, so every instance of this screen shares one queue; getRequestQueue creates it
	 * lazily.
	 */
	private static RequestQueue sRequestQueue;
	private static String suppliersUrl = Constants.getLanguage() + "suppliers/";
	/**
	 * Set from the supplier's chat flag in the GETSUPPLIERS_SUCCESS_ForTalk case, together with
	 * supplierId and supplierNick.
	 */
	private boolean isCanTalkable;
	/**
	 * Values passed as searchType to getSuppliers.
	 */
	private static final int SearchSupplier = 1;
	private static final int SearchSupplierId = 2;
	private boolean isSecondTime = false;
	private String supplierId;
	private String supplierNick;
	private static String certUrl = Constants.getLanguage() + "certs/";

	/**
	 * Drawable ids handed to the gallery along with the image URLs.
	 */
	private int[] imageId = { R.drawable.image_loading_failed,
			R.drawable.image_loading_failed };
	private int imgIndex;

	@Override
	protected void initViews() {
		// initData runs here, so the lookup maps exist before events() reads them when the product
		// response arrives.
		super.initViews();
		self = this;
		initData();
		sc_inlays_rongYun.setVisibility(View.GONE);
	}

	@Override
	protected void loadDatas(Intent intent) {
		super.loadDatas(intent);
		// The token is read from the "userinfo" preferences under "TOKEN"; if none is saved, an
		// empty string is sent.
		pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
		token = pwsp.getString("TOKEN", "");
		getIntent().getBooleanExtra("isEmptyInlays", false);
		String ID = getIntent().getStringExtra("id");
		String mainType = getIntent().getStringExtra("mainType");
		// This map becomes the JSON body and is also passed to getInlays as the map to sign, so
		// the body and the signature use identical values.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", token);
		params.put("limit", "500");
		params.put("useDict", true);
		params.put("OnShelves", "1");
		params.put("ID", ID);

		// 启动程序加载框

		dialog = new AlertLoadingDialog(this);
		dialog.builder().setMsg("加载中").setCancelable(true);
		try {
			dialog.show();
			// A null mainType extra throws here and no request is sent. For "0", the
			// color/certificate-type and clarity/certificate-number rows are hidden and the
			// request goes to emptyUrl.
			if (mainType.equals("0")) {
				ll_clarityAndMainCertNo.setVisibility(View.GONE);
				ll_colorAndMainCertType.setVisibility(View.GONE);
				dialog.show();
				getInlays(emptyUrl, params, params);

			} else {
				getInlays(normalUrl, params, params);

			}
		} catch (Exception e) {
			// Only exceptions raised while starting the request land here. Network failures come
			// back through the error listener in getInlays.
			dialog.dismiss();
		}

	}

	// 点击、滑动事件
	private void events() {
		// Must run only after case 250 has set inlaysBean and imgs, because it starts the gallery
		// with imgs and fills each label from inlaysBean.
		super.initEvents();
		header_ll_back.setOnClickListener(this);

		// 底部小圆点图片
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		try {
			// Starts the gallery with the mid-size URLs, the fallback drawables and the dot
			// indicator views. Exceptions are only logged, so the labels below are still filled.
			myAdGallery.start(self, imgs, imageId, 3000, ovalLayout,
					R.drawable.dot_focused, R.drawable.dot_normal);
			myAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

				@Override
				public void onItemClick(int position) {
					// Opens the full-size viewer at the tapped position and passes the whole
					// imgs_max array.
					Intent intent = new Intent(self,
							ShowImagesDetailActivity.class);
					intent.putExtra("ID", position);
					intent.putExtra("urls", imgs_max);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			LogUtils.e("ss", "ss" + e.getMessage());
		}

		if (inlaysBean != null) {
			// The title depends only on MainType: 1 and 2 get their own titles, and every other
			// value, including 3, gets the generic one.
			switch (inlaysBean.MainType) {
			case 1:
				header_txt_title.setText("白钻详情(成品)");
				break;
			case 2:
				header_txt_title.setText("彩钻详情(成品)");
				break;
			default:
				header_txt_title.setText("货品详情");
				break;

			}

			tv_price_inlays_detail.setText(inlaysBean.Price + "");
			tv_mainWeight_inlays_detail.setText(inlaysBean.MainWeight + "");
			tv_secondWeight_inlays_detail.setText(inlaysBean.SideWeight + "");
			// Lookup with fallback: a MainType of 2 is looked up as "2" and yields its label,
			// while a code with no entry, say 9, is shown as "9".
			String mainType = mainTypeMap.get(inlaysBean.MainType + "") != null ? mainTypeMap
					.get(inlaysBean.MainType + "") : inlaysBean.MainType + "";
			tv_mainType_inlays_detail.setText(mainType);
			String isStock = isStockMap.get(inlaysBean.IsStock + "") != null ? isStockMap
					.get(inlaysBean.IsStock + "") : inlaysBean.IsStock + "";
			tv_isStock_inlays_detail.setText(isStock);
			tv_originSN_inlays_detail.setText(inlaysBean.OriginSN + "");
			// Color is shown raw for MainType 1 and translated through colorMap for MainType 2, so
			// "PINK" becomes the pink string. For any other MainType the color label is left
			// unchanged.
			if (inlaysBean.MainType == 1) {
				tv_color_inlays_detail.setText(inlaysBean.MainColor + "");
			}
			if (inlaysBean.MainType == 2) {
				String color = colorMap.get(inlaysBean.MainColor + "") != null ? colorMap
						.get(inlaysBean.MainColor + "") : inlaysBean.MainColor;
				tv_color_inlays_detail.setText(color);
			}

			tv_clarity_inlays_detail.setText(inlaysBean.MainClarity + "");
			String style = styleMap.get(inlaysBean.Style + "") != null ? styleMap
					.get(inlaysBean.Style + "") : inlaysBean.Style + "";
			tv_style_inlays_detail.setText(style);
			tv_measure_inlays_detail.setText(inlaysBean.Size + "");
			String material = materialMap.get(inlaysBean.Quality + "") != null ? materialMap
					.get(inlaysBean.Quality + "") : inlaysBean.Quality;
			tv_material_inlays_detail.setText(material);
			tv_certNo_inlays_detail.setText(inlaysBean.CertType + "");
			tv_mainCertType_inlays_detail.setText(inlaysBean.MainCertType + "");
			tv_mainCertNo_inlays_detail.setText(inlaysBean.MainCertNo + "");
			tv_series_inlays_detail.setText(inlaysBean.Series);
			String type = typeMap.get(inlaysBean.Category + "") != null ? typeMap
					.get(inlaysBean.Category + "") : inlaysBean.Category + "";
			tv_type_inlays_detail.setText(type);
			String status = statusMap.get(inlaysBean.Status + "") != null ? statusMap
					.get(inlaysBean.Status + "") : inlaysBean.Status + "";
			tv_status_inlays_detail.setText(status);
			tv_upTime_inlays_detail.setText(inlaysBean.UpdateTime + "");
			tv_secondWeight_inlays_detail.setText(inlaysBean.SideWeight + "");
			tv_totalWeight_inlays_detail.setText(inlaysBean.Weight + "");
			// Place is already a string, so it is used as the key directly; "HK" maps to the
			// R.string.HK text and unknown codes are shown as they are.
			String place = placeMap.get(inlaysBean.Place) != null ? placeMap
					.get(inlaysBean.Place) : inlaysBean.Place;
			tv_place_inlays_detail.setText(place);
			tv_comment_inlays_detail.setText(inlaysBean.Descript);

			// A non-null Supplier makes the name red, underlined and clickable, preferring a
			// non-empty ShortName over Supplier. Otherwise the label shows the
			// insufficient-permission text and the talk button is grayed.
			if (inlaysBean.Supplier != null) {
				tv_supplier_inlays_detail
						.setTextColor(getResources().getColor(R.color.redc));
				// 添加下划线
				tv_supplier_inlays_detail.getPaint().setFlags(
						android.graphics.Paint.UNDERLINE_TEXT_FLAG);
				tv_supplier_inlays_detail.getPaint().setAntiAlias(true);
				if (!TextUtils.isEmpty(inlaysBean.ShortName)) {
					tv_supplier_inlays_detail.setText(inlaysBean.ShortName
							+ "");
				} else {
					tv_supplier_inlays_detail
							.setText(inlaysBean.Supplier + "");
				}
				tv_supplier_inlays_detail.setOnClickListener(this);

			} else {
				tv_supplier_inlays_detail
						.setText(getString(R.string.insufficientPermissions));
				btn_talk_inlays_detail.setBackground(getResources()
						.getDrawable(R.drawable.shape_circle_gray));
			}
			// This listener checks Supplier again at tap time. The GETSUPPLIERS_SUCCESS_ForTalk
			// case can later replace it.
			btn_talk_inlays_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (inlaysBean.Supplier != null) {
							talkToSupplier(inlaysBean.Supplier, "一二",
									inlaysBean);
							Toast.makeText(self, "功能正在开发中", Toast.LENGTH_SHORT)
									.show();
					} else {
						Toast.makeText(self, "权限不足", Toast.LENGTH_SHORT).show();
					}
				}
			});

		}

	}

	/**
	 * 去和供应商聊天
	 * 
	 * @param supplier
	 * @param StockID
	 * @param inlaysBean
	 */
	public void talkToSupplier(String supplier, String StockID,
			InlaysBean.RowsEntity inlaysBean) {

	}

	/**
	 * （监听类）
	 */
	@Override
	public void onClick(View v) {
		// super.onClick runs first so the base activity can react as well; the switch then handles
		// the back row and the supplier label.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;

		case R.id.tv_supplier_inlays_detail:
			if (inlaysBean.Supplier != null) {

				// The try catches only errors raised while building and queuing the request. A
				// failed response arrives later as GETSUPPLIERS_ERROR.
				try {
					LogUtils.e("info",
							"进行供应商请求");
					getSuppliers(suppliersUrl, inlaysBean.Supplier, token,
							SearchSupplier);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							R.string.supplier_Network_Busy,
							Toast.LENGTH_SHORT).show();
							 LogUtils.e("info","错误信息："+e.toString());

				}
			} else {

				Toast.makeText(self, getString(R.string.permissionsNotBigEnough), Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
	}

	@Override
	protected void onStop() {
		// The gallery's auto-advance stops while the screen is not visible. It resumes in
		// onRestart, which Android calls when a stopped activity returns to the front.
		myAdGallery.stopTimer();

		super.onStop();
	}

	@Override
	protected void onRestart() {
		myAdGallery.startTimer();
		super.onRestart();
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SuppliersBean bean;
			switch (msg.what) {
			case GETSUPPLIERS_SUCCESS:
				bean = new SuppliersBean();
				bean = (SuppliersBean) msg.obj;
				// A parsed bean can still report failure; its msg is then toasted instead of
				// opening the details screen.
				if (bean.isResult()) {
					Intent intent = new Intent(getApplicationContext(),
							SupplierDetailsActivity.class);
					// The bean travels as an intent extra, and the raw Supplier value is passed as
					// the name.
					intent.putExtra("SuppliersBean", bean);
					intent.putExtra("SuppliersName", inlaysBean.Supplier);
					startActivity(intent);
				} else {
					try {
						Toast.makeText(getApplicationContext(), bean.msg,
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				}

				break;

			case GETSUPPLIERS_SUCCESS_ForTalk:
				bean = new SuppliersBean();
				bean = (SuppliersBean) msg.obj;
				if (bean.isResult()) {
					// Records the supplier's chat availability and identity. When chat is
					// unavailable, the button is grayed and its listener is replaced by one that
					// only shows the unable-to-talk message.
					isCanTalkable = bean.is_chat_available;
					supplierId = bean.getUser();
					supplierNick = bean.getNick();
					if (isCanTalkable) {
						btn_talk_inlays_detail.setVisibility(View.VISIBLE);
					} else {
						btn_talk_inlays_detail.setBackground(getResources()
								.getDrawable(R.drawable.shape_circle_gray));
						btn_talk_inlays_detail
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Toast.makeText(self,
												getString(R.string.unableToTalk),
												Toast.LENGTH_SHORT).show();
									}
								});
					}
				}
				break;
			case 200:
				iv_noneResult.setVisibility(View.VISIBLE);
				break;

			case 250:
				// The first row of the search result; the gallery lists are built only when it is
				// non-null.
				inlaysBean = (InlaysBean.RowsEntity) msg.obj;
				if (inlaysBean != null) {
					imgUrl =inlaysBean.Images ;
					 // Example: Images "a_400x400.jpg|b_400x400.jpg" gives imgs
					 // ["a_800x800.jpg","b_800x800.jpg"] and imgs_max
					 // ["a_1920x1920.jpg","b_1920x1920.jpg"]. replaceAll treats its first argument
					 // as a regex, in which the dot matches any character.
					 imgUrl_mid =imgUrl.replaceAll("400x400.jpg", "800x800.jpg") ;
					 imgUrl_max = imgUrl.replaceAll("400x400.jpg", "1920x1920.jpg");
					// The bar is escaped because split takes a regex, in which an unescaped |
					// means alternation.
					imgs = imgUrl_mid.split("\\|");
					imgs_max = imgUrl_max.split("\\|");
				}

				for (String i : imgs) {
					LogUtils.e("图片", "图片地址：" + i);
				}
				// Labels are filled before the scroll view is shown.
				events();

				sc_inlays_rongYun.setVisibility(View.VISIBLE);
				break;
			case GETSUPPLIERS_ERROR:
				Toast.makeText(getApplicationContext(),
						R.string.supplier_Network_Busy, Toast.LENGTH_SHORT)
						.show();
				break;

			case GETSUPPLIERS_FAILED:
				Toast.makeText(getApplicationContext(),
						R.string.supplier_Server_Busy, Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 请求供应商信息链接
	 * 
	 * @param url
	 */
	private void getSuppliers(String url, String supplierName, String token,
			final int searchType) {
		// params holds only the token and is used just for the signature. The request itself is a
		// GET with the supplier name appended to the path and the token in the query, e.g.
		// suppliersUrl + "ABC" + "?token=" + token.
		Map<String, String> params = new HashMap<String, String>();

		params.put("token", token);

		RequestQueue mRequestQueue = getRequestQueue();
		StringRequest mStringRequest = new StringRequest(Method.GET, url
				+ supplierName + "?token=" + token, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				LogUtils.e("info",
						
						"请求供应商详情：" + response);
						
						
				Gson gson = new Gson();
				// If parsing fails or the body is empty, bean is null and the handler receives
				// the failed code.
				SuppliersBean bean = new SuppliersBean();
				try {
					bean = gson.fromJson(response.toString(),
							SuppliersBean.class);
				} catch (Exception e) {
					 LogUtils.e("info","请求供应商详情异常：" + e.toString());
					 bean = null;
				}

				// A null bean sends the failed code. Otherwise searchType decides: SearchSupplier
				// opens the details screen and SearchSupplierId updates the talk button. Any other
				// value sends nothing, and in this file only onClick calls this method, with
				// SearchSupplier.
				if (bean == null) {
					Message msg = new Message();
					msg.what = GETSUPPLIERS_FAILED;
					myHandler.handleMessage(msg);
				} else if (searchType == SearchSupplier) {
					Message msg = new Message();
					msg.what = GETSUPPLIERS_SUCCESS;
					msg.obj = bean;
					myHandler.handleMessage(msg);

				} else if (searchType == SearchSupplierId) {
					Message msg = new Message();
					msg.what = GETSUPPLIERS_SUCCESS_ForTalk;
					msg.obj = bean;
					myHandler.handleMessage(msg);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Message msg = new Message();
				msg.what = GETSUPPLIERS_ERROR;
				msg.obj = error.toString();
				myHandler.handleMessage(msg);

			}
		}) {
			// One UUID per request object. The timestamp, by contrast, is taken anew each time
			// getHeaders runs.
			final String uuid = UUID.randomUUID().toString();
			private String hmacSign;

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				Map<String, String> headers = new HashMap<String, String>();
				// 获取Auth认证
				long timestamp = System.currentTimeMillis();
				try {
					hmacSign = HMAC.signTopRequest(params, uuid,
							"YOUR_HMAC_SECRET", timestamp);

				} catch (IOException e) {
					e.printStackTrace();
				}
				// Auth is a fixed id, a colon, and the Base64 form of the HMAC over params, uuid
				// and timestamp. The Time header carries that same timestamp.
				char[] hmacSignChar = Base64.encode(hmacSign.getBytes());

				String hmacResult = new String(hmacSignChar);

				headers.put("Lang", VolleyUtils.getLanguage());
				headers.put("UUID", uuid);

				headers.put("Auth", "YOUR_APP_ID" + ":" + hmacResult);
				headers.put("Time", timestamp + "");
				LogUtils.d("UUID", Constants.uuid);
				return headers;
			}
		};

		mRequestQueue.add(mStringRequest);
	}

	public void getInlays(String url, Map<String, Object> params,
			final Map<String, Object> orderParams) {
		// One shared queue serves every request.
		RequestQueue mRequestQueue = getRequestQueue();
		// Posts params as a JSON body to url; the loading dialog is dismissed on both success and
		// error.
		JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Method.POST,
				url, new JSONObject(params),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						LogUtils.e("search", "成品搜索："
								+ response.toString());
						dialog.dismiss();
						InlaysBean bean = null;
						Gson gson = new Gson();
						try {
							bean = gson.fromJson(response.toString(),
									InlaysBean.class);
						} catch (Exception e) {

						}
						Message msg = new Message();
						if (bean != null) {
							// Only the first row is used, and an empty rows list yields code 200.
							// If Gson throws, bean stays null, no message is sent and the screen
							// stays hidden.
							if (bean.rows.size() > 0) {
								msg.what = 250;
								msg.obj = bean.rows.get(0);
							} else {
								msg.what = 200;
							}
							myHandler.handleMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtils.e("search",
								"成品搜索失败：" + error.getMessage());
						dialog.dismiss();
						Message msg = new Message();
						msg.what = 401;
						msg.obj = error.getMessage();
						myHandler.handleMessage(msg);
					}
				}) {

			private String hmacSign;
			final String uuid = UUID.randomUUID().toString();
			// Unlike getSuppliers, this timestamp is fixed when the request object is created, so
			// every getHeaders call for it reports the same Time.
			long time = System.currentTimeMillis();

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				Map<String, String> headers = new HashMap<String, String>();
				// 获取Auth认证

				try {
					// Signs orderParams, which loadDatas passes as the same map it uses for the
					// body.
					hmacSign = HMAC.sign(orderParams, uuid, "YOUR_HMAC_SECRET",
							time);

				} catch (IOException e) {
					e.printStackTrace();
				}
				char[] hmacSignChar = Base64.encode(hmacSign.getBytes());

				String hmacResult = new String(hmacSignChar);

				headers.put("Lang", VolleyUtils.getLanguage());
				headers.put("UUID", uuid);

				headers.put("Auth", "YOUR_APP_ID" + ":" + hmacResult);
				headers.put("Time", time + "");

				return headers;
			}
		};
		mRequestQueue.add(mJsonObjectRequest);

	}



	/**
	 * Creates the shared queue with the application context, so the static queue holds no
	 * reference to an activity.
	 */
	private RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return sRequestQueue;
	}

	// 初始化数据
	private void initData() {
		// Keys are the string forms of the codes events() looks up; a Category of 4, for example,
		// is looked up as "4" in typeMap.
		mainTypeMap = new HashMap<String, String>();
		typeMap = new HashMap<String, String>();
		styleMap = new HashMap<String, String>();
		placeMap = new HashMap<String, String>();
		materialMap = new HashMap<String, String>();
		colorMap = new HashMap<String, String>();
		statusMap = new HashMap<String, String>();
		isStockMap = new HashMap<String, String>();
		mainTypeMap.put("3", "空托");
		mainTypeMap.put("1", "白钻");
		mainTypeMap.put("2", "彩钻");
		typeMap.put("1", "戒指");
		typeMap.put("2", "吊坠");
		typeMap.put("3", "耳饰");
		typeMap.put("4", "项链");
		typeMap.put("5", "链镯");
		typeMap.put("6", "情侣");
		typeMap.put("7", "套装");
		typeMap.put("8", "多用");
		styleMap.put("1", "豪华");
		styleMap.put("2", "经典");
		styleMap.put("3", "简约");
		styleMap.put("4", "阳光");
		styleMap.put("5", "形意");
		styleMap.put("6", "中性");
		styleMap.put("7", "花俏");
		materialMap.put("1", "K金");
		materialMap.put("2", "铂金");
		materialMap.put("3", "钯金");
		materialMap.put("4", "其它");
		// Place, color and status labels come from string resources, so these lines need the
		// activity's Context. That is available once initViews runs.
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

		colorMap.put("YELLOW", getString(R.string.yellow));
		colorMap.put("PINK", getString(R.string.pink));
		colorMap.put("BLACK", getString(R.string.black));
		colorMap.put("BROWN", getString(R.string.brown));
		colorMap.put("ORANGE", getString(R.string.orange));
		colorMap.put("OTHER", getString(R.string.other));

		statusMap.put("0", getString(R.string.NotAvailable));
		statusMap.put("1", getString(R.string.InStock));
		statusMap.put("2", getString(R.string.OutOnMemo));
		statusMap.put("3", getString(R.string.Laboratory));
		statusMap.put("4", getString(R.string.Hold));
		statusMap.put("5", getString(R.string.Exhibition));
		// isStockMap covers only 1 and 0; any other IsStock value is shown raw.
		isStockMap.put("1", "现货");
		isStockMap.put("0", "订制");
	}

	@Override
	protected int contentView() {
		// The view injector looks up its ids in this layout, so each id it requires must exist
		// here.
		return R.layout.activity_inlays_for_rongyun;
	}

}
