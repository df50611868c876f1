package com.pritania.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.DiamondMediaDetailBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondDetail_KuCunGuanLi extends Activity implements VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {

		/**
		 * These are static, so the language prefix is read once when the class loads and is not
		 * refreshed afterwards.
		 */
		private static String certUrl=Constants.getLanguage()+"certs/";
		private static String suppliersUrl=Constants.getLanguage()+"suppliers/";
		private static Map<String, String> shapeMap = new HashMap<>();
		private static Map<String, String> placeMap = new HashMap<>();
		private static Map<String, String> milkyMap = new HashMap<>();
		private static Map<String, String> hueMap = new HashMap<>();
		private static Map<String, String> hAMap = new HashMap<>();
		private static Map<String, String> statusMap = new HashMap<>();
		private static Map<String, String> balckDefectMap = new HashMap<>();
		private static Map<String, String> otherDefectMap = new HashMap<>();
		private static Map<String, String> colorMap = new HashMap<>();
		private static Map<String, String> intenseMap = new HashMap<>();
	TextView black;
	private String black0;
	private TextView black_spinner;
	TextView certNo;
	private String certNo0;
	private EditTextWithDel certNo_edit;
	TextView certType;
	private String certType0;
	private TextView certType_spinner;
	TextView clarity;
	private String clarity0;
	private TextView clarity_spinner;
	TextView color;
	private String color0;
	private TextView color_spinner;
	private String comment0;
	private EditTextWithDel comment_edit;
	private Button commit;
	TextView cut;
	private String cut0;
	private TextView cut_spinner;
	private SearchBean.DiamondBean diamondData;
	TextView discountReturn;
	private String eyeClean0;
	TextView eyeClean_spinner;
	private String flow0;
	private TextView flow_spinner;
	TextView fluorescence;
	private String fluorescence0;
	private TextView fluorescence_spinner;
	LinearLayout header_ll_back;
	TextView hue;
	private String hue0;
	private TextView hue_spinner;
	private String id0;
	private String intense0;
	private TextView intense_spinner;
	private int isOnShelves;
	LinearLayout layout_Supplier;
		private AlertLoadingDialog loading;
		private String mCurrentVideoPath;
	ImageView mIv_video;
	ImageView mIv_video_delete;
	ImageView mIv_video_play;
		private String mOriginalVideoPath;
	TextView measure;
	private String measure0;
	private EditTextWithDel measure_edit;
	private String milk0;
	TextView milky;
	private TextView milky_spinner;
	TextView orders;
	private EditTextWithDel oringSN_edit;
	TextView place;
	private String place0;
	private TextView place_spinner;
	TextView polish;
	private String polish0;
	private TextView polish_spinner;
	private float rate;
	RadioButton rb_offShelves;
	RadioButton rb_onShelves;
	RadioGroup rg_onShelves;
	private EditTextWithDel rmbKa_edit;
	private EditTextWithDel rmbLi_edit;
	TextView rmbPercarat;
	TextView rmbPergrain;
	private int searchType;
	DiamondDetail_KuCunGuanLi self;
	TextView shape;
	private String shape0;
	private TextView shape_spinner;
	TextView star;
	private String start0;
	private TextView start_spinner;
	private String status0;
	private TextView status_spinner;
	TextView supplier;
	private String symmerty0;
	TextView symmetry;
	private TextView symmetry_spinner;
	private String token;
	private String tuiDian0;
	private EditTextWithDel tuiDian_edit;
	TextView updatetime;
	private String usdK0;
	private EditTextWithDel usdKa_edit;
	private String usdL0;
	private EditTextWithDel usdLi_edit;
	private String weight0;
	private EditTextWithDel weight_edit;
	TextView wight;
	private DecimalFormat df = new DecimalFormat("#,##0.00");
	private List<String> list = new ArrayList<>();
	private List<String> b_list = new ArrayList<>();
	private List<String> f_list = new ArrayList<>();
	private List<String> h_list = new ArrayList<>();
		private Gson mGson = new Gson();

	/**
	 * The server's message is shown first, and then the loading dialog is hidden.
	 */
	@Override
	public void onFailure(String tag, int code, String result) {
			showMsg(result);
			hideLoadingDialog();
	}

	private void initEvent() {
		header_ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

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
		// Shape is numeric, so it is turned into a string to serve as the map key. An unknown key
		// leaves the text as null.
		shape_spinner.setText(shapeMap.get(diamondData.Shape+""));
		//重量
		wight.setText(diamondData.Weight+"");
		weight_edit.setText(diamondData.Weight+"");

		// 颜色
		color.setText(diamondData.Color);
		if (searchType==3000) {
			color_spinner.setText(diamondData.Color);
		}else {
			// 颜色由强度和颜色以空格分隔组成，最后一段为颜色
			String colorAndIntense =diamondData.Color;
			// The color text is split on spaces, and the last word is taken as the color while
			// everything before it is the intensity. For example, "Fancy Intense Yellow" gives
			// color0 "Yellow" and intense0 "Fancy Intense". With a single word, color0 stays null
			// and the spinners are not updated, so prepareInfo falls back to diamondData.Color.
			String[] split2 = colorAndIntense.split(" ");
			if (split2.length>1) {
				color0 = split2[split2.length - 1];
				// replace removes every occurrence of the color word, not only the last one. trim
				// then strips the space left at the end.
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
		clarity_spinner.setText(diamondData.Clarity);

		// 证书类型
		certType.setText(diamondData.CertType);
		certType_spinner.setText(diamondData.CertType);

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
										// toast and no request is sent.
										if (certUrl2.contains(".")) {
											{
												
												Toast.makeText(DiamondDetail_KuCunGuanLi.this.getApplicationContext(), getString(R.string.InvalidGIANumber), Toast.LENGTH_SHORT).show();
												return;
											}
										}else
										{
											
											// The dialog is stored in the field so the response or
											// failure path can close it. Each tap replaces it with
											// a new one.
											loading = new AlertLoadingDialog(DiamondDetail_KuCunGuanLi.this).builder();
											loading.setMsg(getString(R.string.searching));
											loading.show();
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
											if (certUrl2.contains(".")) {
												
												Toast.makeText(DiamondDetail_KuCunGuanLi.this.getApplicationContext(), getString(R.string.InvalidIGINumber), Toast.LENGTH_SHORT).show();
												return;
											}else
											{
												loading = new AlertLoadingDialog(DiamondDetail_KuCunGuanLi.this).builder();
												loading.setMsg(getString(R.string.searching));
												loading.show();
												getIGIInfo(certUrl+"igi/"+diamondData.CertNo);
											}
										}
									});

								} 
						}
				}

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
			discountReturn.setText(""+diamondData.OriginDiscountReturn);
			tuiDian_edit.setText(""+diamondData.OriginDiscountReturn);
		}

		// 美元ka
		if (diamondData.OriginUSDPerCarat!=0) {
			rmbPercarat.setText(""+diamondData.OriginUSDPerCarat);
			usdKa_edit.setText(""+diamondData.OriginUSDPerCarat);
			// The local-currency price is the USD price times rate, formatted with two decimals.
			// The grouping commas are then removed so the edit field holds a plain number. For
			// example, 1234.5 × 7.0 becomes "8,641.50", which becomes "8641.50".
			String rmbKa = df.format(diamondData.OriginUSDPerCarat*rate);
			rmbKa_edit.setText(rmbKa.replaceAll(",",""));
		}
		// 美元li
		if (diamondData.OriginUSDPerGrain!=0) {
			rmbPergrain.setText(""+diamondData.OriginUSDPerGrain);
			usdLi_edit.setText(""+diamondData.OriginUSDPerGrain);
			String rmbLi = df.format(diamondData.OriginUSDPerGrain*rate);
			rmbLi_edit.setText(rmbLi.replaceAll(",",""));
		}


		layout_Supplier.setVisibility(View.VISIBLE);
		try {
			// 供应商
			if (!TextUtils.isEmpty(diamondData.Supplier)) {
				// 有权限
				if (!TextUtils.isEmpty(diamondData.ShortName)) {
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
							getSuppliers(suppliersUrl, "ESL", token);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), R.string.supplier_Network_Busy, Toast.LENGTH_SHORT).show();
							LogUtils.e("info", "错误信息："+e.toString());
						}
					}
				});

			} else {
				// 无供应商权限
				supplier.setText(getString(R.string.insufficientPermissions));
				supplier.getPaint().setFakeBoldText(true);	//设置加粗效果
				supplier.getPaint().setAntiAlias(true);
			}
		} catch (Exception e) {
			LogUtils.e("dd", "sdsda"+e.toString());
		
		}

		// 产地
		place.setText(placeMap.get(diamondData.Place));
		place_spinner.setText(placeMap.get(diamondData.Place));
		// 证书号码
		certNo.setText(diamondData.CertNo);
		certNo_edit.setText(diamondData.CertNo);

		// 对眼清洁度
		eyeClean_spinner.setText(diamondData.EyeClean);

		// Star
		String haStr = hAMap.get(diamondData.HA);
		// A missing map entry would otherwise show as null text, so it is replaced with an empty
		// string.
		if (haStr==null) {
			haStr="";
		}
		star.setText(haStr);
		start_spinner.setText(haStr);
		// 尺寸
		measure.setText(diamondData.Measurement);
		
		try {
			measure_edit.setText(diamondData.Measurement);
		} catch (Exception e) {
			LogUtils.e("info", "异常："+e.toString());
		
		}

		String blackDefect = diamondData.BlackDefect;
		String[] blackDefectSplit = blackDefect.split(" ");

		LogUtils.d("BlackDefect",blackDefect);
		StringBuilder blackDefectBuilder=new StringBuilder();

		// Only non-empty tokens are mapped, because consecutive spaces make split return empty
		// strings. Each mapped name is followed by a space.
		for (String split :blackDefectSplit) {
			if (!TextUtils.isEmpty(split)) {
					blackDefectBuilder.append(balckDefectMap.get(split)+" ");
			}
		}

		black.setText(blackDefectBuilder.toString());
		black_spinner.setText(blackDefectBuilder.toString());

		String milk =milkyMap.get(diamondData.Milky);
		if (milk==null) {
			milk="";
		}
		milky.setText(milk);
		milky_spinner.setText(milk);

		// This local hue0 shadows the field of the same name, so the field stays null here and is
		// filled only in prepareInfo.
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
		// The check-change listener is registered above, so setChecked here also runs it. The
		// explicit assignment keeps isOnShelves at 1 only for OnShelves == 1; any other value
		// counts as off the shelf.
		if (diamondData.OnShelves==1){
			rb_onShelves.setChecked(true);
			isOnShelves=1;
		}else {
			rb_offShelves.setChecked(true);
			isOnShelves=0;
		}
		//更新于：
		String updateTime = diamondData.UpdateTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date  date = sdf.parse(updateTime);
			long dateTime = date.getTime();
			long currentTime = System.currentTimeMillis();
			// The age is counted in whole minutes, using the device's default time zone for
			// parsing. For example, 1500 minutes shows 1 day, 90 minutes shows 1 hour, and 1
			// minute or less shows "just now". Exactly 1440 minutes still shows 24 hours, because
			// the test is strictly greater than.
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
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addProduct();
			}
		});

	}

	/**
	 * Images and videos are requested with the same MediaID. The boolean selects which one, and
	 * each request is sent only when its flag equals 1.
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
			// Code 11 carries the image detail and code 22 carries the video detail. Both are
			// parsed into DiamondMediaDetailBean.
			switch (code) {
			case 11:
				// 图片信息
				DiamondMediaDetailBean detailMediaBean = mGson.fromJson(result, DiamondMediaDetailBean.class);
				if (detailMediaBean.result) {
					int imageSize = detailMediaBean.row.images.size();
					// With no images, a toast is shown and nothing is downloaded.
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
				case 22:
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
						mOriginalVideoPath=url;
						Bitmap netVideoBitmap = getNetVideoBitmap(url);
						mIv_video.setImageBitmap(netVideoBitmap);
						mIv_video_play.setVisibility(View.VISIBLE);
						mIv_video_delete.setVisibility(View.VISIBLE);
					}
					break;
		}
	}

	/**
	 * This method copies the edited values into the *0 fields. Any field left null here falls back
	 * to the value in diamondData.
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
				eyeClean0=eyeClean_spinner.getText().toString();
				id0 = diamondData.ID + "";

				// 流程号
				if (f_list.size() > 0) {
					StringBuffer sbf_f = new StringBuffer();
					for (int i = 0; i < f_list.size(); i++) {
						sbf_f.append(f_list.get(i) + " ");
					}
					flow0 = sbf_f.toString();
					flow0 = flow0.substring(0, flow0.length() - 1);
				}

				// 黑点

				StringBuffer sbf_b = new StringBuffer();
				if (b_list.size() > 0) {
					for (int i = 0; i < b_list.size(); i++) {
						sbf_b.append(b_list.get(i) + " ");
					}
					black0 = sbf_b.toString();
					black0 = black0.substring(0, black0.length() - 1);
				}
				// 色相
				if (h_list.size() > 0) {
					StringBuffer sbf_h = new StringBuffer();
					for (int i = 0; i < h_list.size(); i++) {
						sbf_h.append(h_list.get(i) + " ");
					}
					hue0 = sbf_h.toString();
					hue0 = hue0.substring(0, hue0.length() - 1);
				}
				// 未修改的值沿用原数据
				if (color0 == null) {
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

}
