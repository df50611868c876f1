package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.stocks.OssResultListener;
import com.pritania.app.products.stocks.OssUploadUtil;
import com.pritania.app.specailproduct.adapter.ImagePickerAdapter;
import com.pritania.app.utils.OptionUtil;
import com.pritania.app.view.EditTextWithDel;

/**
 * Activity whose listeners open an option popup for each attribute field and, depending on
 * searchType, attach price or color text watchers to the numeric fields while they hold focus.
 */
public class DiamondDetail_KuCunGuanLi extends Activity implements
		VolleyUtils.OnDownDataCompletedListener, ImagePickerAdapter.OnRecyclerViewItemClickListener,
		View.OnClickListener, OssUploadUtil.OssUploadUtilListener, OssResultListener {

	/** 当前Activity */
	private Context context = DiamondDetail_KuCunGuanLi.this;
	/** 从价格表读取的RAP价格 */
	private double price = 0;

	/** 用于计算rap的形状、颜色、净度、重量 */
	private String shape0;
	private String color0;
	private String clarity0;
	private String weight0;
	/** 净度、颜色 */
	private String[] clarityStr;
	private String[] colorStr;
	private String[] colorStr_color, colorStr_color_b;

	TextView eyeClean_spinner;
	private EditTextWithDel weight_edit, tuiDian_edit, usdKa_edit, usdLi_edit,
			rmbKa_edit, rmbLi_edit, rap_edit;

	private TextView shape_spinner,
	color_spinner, clarity_spinner,
	cut_spinner, milky_spinner, polish_spinner, hue_spinner, symmetry_spinner,
			start_spinner, fluorescence_spinner, black_spinner, place_spinner,
			certType_spinner, flow_spinner, status_spinner, intense_spinner;

	private String[] statusStr_b, symmetryStr, statusStr;
	private String[] polishStr, cutStr, startStr, startStr_b,
			fluorescenceStr, blackStr, blackStr_b, milkyStr, milkyStr_b,
			flawStr, flawStr_b, hueStr, hueStr_b, placeStr, placeStr_b;
	private String[] intenseStr, intenseStr_b, certTypeStr;
	/** 形状 */
	private String[] shapeStr, shapeStr_b;
	/** 搜索的类型 */
	private int searchType;

	/**
	 * Must run after the views, option arrays and searchType are set. The searchType branches
	 * below are decided once, here, so changing searchType later does not swap the focus
	 * listeners; only the color popup rereads searchType on each click.
	 */
	private void initListener() {
		eyeClean_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OptionUtil supplies the eye clean list for both the shown and the stored values.
				showPopupWindow(
						v,
						(String[]) OptionUtil.getInstance(context)
								.getEyeCleanStr(),
						eyeClean_spinner,
						(String[]) OptionUtil.getInstance(context)
								.getEyeCleanStr(), false, 222);
			}
		});

		shape_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 形状
				showPopupWindow(v, shapeStr, shape_spinner, shapeStr_b, true,
						11);
			}
		});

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

		if (3000 == searchType) {
			// Each field's watcher is attached on focus gain and detached on focus loss. This way
			// only the field being typed in reacts to edits, and repeated focus changes never
			// stack a second copy of the same watcher.
			tuiDian_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						try {
							// The RAP price is read again on every focus gain from the current
							// shape, color, clarity and weight, so edits made since the last focus
							// are picked up.
							prepareInfo();
							// The price table path is fixed on external storage, and the lookup
							// runs synchronously inside the focus callback.
							price = loadPriceDataFromXml("/sdcard/pritania/price.txt",
									shape0, color0, clarity0,
									weight0);
							// Concatenating a double keeps the decimal part, so a price of 1250
							// shows as "1250.0".
							rap_edit.setText(price + "");
							LogUtils.e("info", "请求不到价格吗：：：sa:" + shape0
									+ ",co:" + color0 + ",ca:" + weight0);
						} catch (Exception e) {
							// If prepareInfo or the lookup throws, price keeps the value of the
							// previous lookup and rap_edit is left unchanged, so the check below
							// tests that older value.
							LogUtils.e("info", "异常：：：" + e.toString() + "sa:"
									+ shape0 + ",co:" + color0 + ",ca:" + weight0);
						}

						// A price of 0 is taken to mean the inputs were incomplete. The watcher is
						// then not attached, and the later remove on focus loss does nothing.
						if (price == 0) {
							Toast.makeText(getApplicationContext(),
									"重量、形状、颜色不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							tuiDian_edit.addTextChangedListener(tuiDianWatcher);
						}

					} else
						tuiDian_edit
								.removeTextChangedListener(tuiDianWatcher);// 无焦点的时候，不进行监听功能
				}
			});
		}
		// The four price fields repeat the tuiDian pattern: the same lookup, the same zero check,
		// and each field with its own watcher.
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
			// In this mode no RAP lookup is done. Weight and USD per carat share colorWatcher,
			// while the other three fields each have their own.
			weight_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						weight_edit.addTextChangedListener(colorWatcher);
					} else
						weight_edit.removeTextChangedListener(colorWatcher);// 无焦点的时候，不进行监听功能
				}
			});

			usdKa_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						usdKa_edit.addTextChangedListener(colorWatcher);
					} else
						usdKa_edit.removeTextChangedListener(colorWatcher);// 无焦点的时候，不进行监听功能
				}
			});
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

}
