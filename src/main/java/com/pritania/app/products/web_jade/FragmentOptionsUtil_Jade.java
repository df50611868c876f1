/*
 * Loads jade search options from a bundled JSON resource, turns one column of each option table
 * into rows of checkbox buttons, and tracks which button labels are checked in four lists, one per
 * row. A single shared instance holds those lists, so selections persist across fragments until
 * clearAllSelected empties them. getOptionBean parses the JSON, getOptions pulls label arrays,
 * setOptionsList builds the rows whose listeners update the lists, and getOptionsList translates
 * the checked labels back into option values for a search. Only goods type 0 records or translates
 * selections.
 */
package com.pritania.app.products.web_jade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOptionsUtil_Jade {
	/**
	 * getInstance passes the application context, so the shared instance does not keep an Activity
	 * alive.
	 */
	private Context mContext;
	private static final String TAG = FragmentOptionsUtil_Jade.class.getSimpleName();
	private int mGoodType;
	/**
	 * Checked display labels of the main-type row, in the order they were checked; the next three
	 * lists do the same for the type, texture and price rows.
	 */
	private List<String> mMainTypeList = new ArrayList<String>();
	private List<String> mTypeList = new ArrayList<String>();
	private List<String> mTextureList = new ArrayList<String>();
	private List<String> mPriceList = new ArrayList<String>();

	/**
	 * Parsed options, loaded lazily by getOptionsList and replaced on each getOptionBean call.
	 */
	private OptionsBean mOptionBean;
	private JSONObject mJsonObject;
	private static FragmentOptionsUtil_Jade instance;
	
	public FragmentOptionsUtil_Jade(Context context, int goodsType) {
		this.mContext = context;
	}

	/**
	 * Returns the one shared instance, creating it on first call with the application context;
	 * later calls return it unchanged whatever context or goodsType they pass. The second null
	 * check inside the lock stops two threads that both saw null from creating two instances.
	 */
	public static FragmentOptionsUtil_Jade getInstance(Context context, int goodsType) {
		if (instance == null) {
			synchronized (FragmentOptionsUtil_Jade.class) {
				if (instance == null) {
					instance = new FragmentOptionsUtil_Jade(context.getApplicationContext(), goodsType);
				}
			}
		}
	    return instance;
	}
	

	/**
	 * 显示选项参数
	 * @param selectBtn			选项按钮容器
	 * @param width			选项按钮宽度
	 * @param height		选项按钮高度
	 * @param textArray		选项内容数组
	 * @param type			商品类型 
	 */
	public void setOptionsList(LinearLayout selectBtn, int width, int height, String[] textArray, final int type) {
		try {
			final LinearLayout view = selectBtn;
			// A container that already has children is left as it is, so calling again for the
			// same row does not add a second set of buttons.
			if (view.getChildCount() > 0) {
				return;
			}
			int array_size = textArray.length;
			CheckBox[] cb = new CheckBox[array_size];
			
			for (int i = 0; i < array_size; i++) {
				cb[i] = new CheckBox(mContext);
				// The transparent button drawable hides the check mark, so the checked state shows
				// only through the cbtn_bg background and the text colour selector.
				cb[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				cb[i].setTextSize(13);
				cb[i].setSingleLine();
				cb[i].setBackgroundResource(R.drawable.cbtn_bg);
				cb[i].setText((textArray)[i]);
				cb[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
				cb[i].setGravity(Gravity.CENTER);
				// Each box reports through the private overload with its row container, whose id
				// picks the selection list, and with its own text as the label.
				cb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						setOptionsList(isChecked,type,view,""+buttonView.getText());
					}
				});
				// Every box gets the same fixed width and height in pixels; the fragment passes a
				// sixth of its usable width.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
				params.setMargins(0, 0, 0, 0);
				view.addView(cb[i], params);
				View view2 = new View(mContext);
				view2.setBackgroundColor(Color.parseColor("#D3D3D3"));
			}
		} catch (Exception e) {
			// Any failure, such as a null textArray, ends the build with the boxes added so far
			// and is only logged; since the container then has children, later calls skip it.
			LogUtils.e("setOptionsList", "货品类型:" + type + ",货品类型：" + selectBtn.getId() + ",异常：" + e.toString());
		}
	}

	/**
	 * 清空参数
	 * @param ll	需要清空的容器
	 */
	public void checkBox(LinearLayout ll) {
		// Only CheckBox children are touched; unchecking a box fires its listener, which removes
		// its label from the matching list.
		int chindLength = ll.getChildCount();
		for (int i = 0; i < chindLength; i++) {
			View cb = ll.getChildAt(i);
			if (cb instanceof CheckBox) {
				((CheckBox) cb).setChecked(false);
			}
		}
	}
	/**
	 * Only events with type 0 are recorded. A checked box adds its text once, and an unchecked
	 * box removes it.
	 */
	private void setOptionsList(boolean isChoose, int type, LinearLayout view, String text) {
		if (type == 0) {
			List<String> list = null;
			// The container id, not its position, chooses the list; containers with other ids are
			// ignored.
			switch (view.getId()) {
			case R.id.jade_ll_main_type:
				list = mMainTypeList;
				break;
			case R.id.jade_ll_type:
				list = mTypeList;
				break;
			case R.id.jade_ll_texture:
				list = mTextureList;
				break;
			case R.id.jade_ll_price:
				list = mPriceList;
				break;
			default:
				break;
			}
			if (list != null) {
				// Removing before adding keeps each label at most once; with [A, B], unchecking A
				// gives [B] and checking it again gives [B, A].
				list.remove(text);
				if (isChoose) {
					list.add(text);
				}
			}
		}
	}

	/**
	 * 获取所有货品参数值
	 * @param goodsType		货品类型
	 * @param type			指定商品第type个参数
	 * @return				返回第type个参数的值
	 */
	public List<String> getOptionsList(int goodsType, int type) {
		// A fresh list is returned on each call, and the bean is parsed on first need; the list
		// stays empty when goodsType is not 0 or type is not 1 to 4.
		List<String> result = new ArrayList<String>();
		if (mOptionBean == null) {
			mOptionBean = getOptionBean();
		}

		if (goodsType == 0) {

			// Codes match getOptions: 1 main type, 2 texture, 3 price, 4 the Type1 table, which
			// the fragment shows as its type row.
			if (type == 1) {
				getMainTypeList(goodsType, mMainTypeList,result);
			} else if (type == 4) {
				getType(goodsType, mTypeList,result);
			} else if (type == 2) {
				getTexture(goodsType, mTextureList,result);
			} else if (type == 3) {
				getPrice(goodsType, mPriceList,result);
			}
		} 
		 
		return result;
	}

	/**
	 * 根据货品ID获取选项的序号, 产品参数的名称
	 * @param optionsBean		   商品选项参数
	 * @param optionsCategory      选项ID
	 * @param goodType      	   商品类型
	 * @param goodsPropertyType	   商品参数
	 * @param position             选项参数的名称值或序号
	 * @return 选项数组
	 */
	public String[] getOptions(OptionsBean optionsBean, int optionsCategory,int goodType, int goodsPropertyType, int position) {
		String[] options = null;
		try {
			int size = 0;
			// Codes 1 to 4 choose MainType, Texture, Price and Type1, and 5 to 10 choose Type2 to
			// Type7; any other code returns null. Each row of the chosen table gives its entry at
			// index position, so rows [["1","A"],["2","B"]] with position 1 give ["A","B"].
			switch (goodsPropertyType) {
			
				case 1:
					size = optionsBean.options.jades.get(goodType).getMainType().size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).MainType.get(i).get(position);
					}
					break;
					
				case 2:
					size = optionsBean.options.jades.get(goodType).Texture.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Texture.get(i).get(position);
					}
					break;
					
				case 3:
					size = optionsBean.options.jades.get(goodType).Price.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Price.get(i).get(position);
					}
					break;
					
				case 4:
					size = optionsBean.options.jades.get(goodType).Type1.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type1.get(i).get(position);
					}
					break;
					
				case 5:
					size = optionsBean.options.jades.get(goodType).Type2.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type2.get(i).get(position);
					}
					break;
					
				case 6:
					size = optionsBean.options.jades.get(goodType).Type3.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type3.get(i).get(position);
					}
					break;
					
				case 7:
					size = optionsBean.options.jades.get(goodType).Type4.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type4.get(i).get(position);
					}
					break;
					
				case 8:
					size = optionsBean.options.jades.get(goodType).Type5.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type5.get(i).get(position);
					}
					break;

				case 9:
					size = optionsBean.options.jades.get(goodType).Type6.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type6.get(i).get(position);
					}
					break;
					
				case 10:
					size = optionsBean.options.jades.get(goodType).Type7.size();
					options = new String[size];
					
					for (int i = 0; i < size; i++) {
						options[i] = optionsBean.options.jades.get(goodType).Type7.get(i).get(position);
					}
					break;
			
	
			}
		} catch (Exception e) {
			// On any exception, such as an out-of-range goodType or a missing table, the error is
			// logged and the result is null or an array whose unfilled slots are null.
			LogUtils.e("getInlaysOptions", "货品类型：" + goodType + "，货品参数：" + goodsPropertyType + "，异常：" + e.toString());
		}
		return options;
	}

	/**
	 * 获取json文件中的商品参数
	 * @return		货品选项参数OptionsBean
	 */
	public OptionsBean getOptionBean() {
		StringBuffer buffer = new StringBuffer();
		// The file is read through the class loader as a classpath resource named
		// assets/options.json, in UTF-8 chunks of up to 1024 chars.
		InputStream stream = this.getClass().getClassLoader()
				.getResourceAsStream("assets/options.json");
		char[] buf = new char[1024];
		try {
			int len = 0;
			java.io.Reader reader = new java.io.InputStreamReader(stream, "utf-8");
			while ((len = reader.read(buf)) != -1) {
				buffer.append(buf, 0, len);
			}
			stream.close();
			// Parsing with JSONObject first makes malformed text fail with JSONException; Gson
			// then maps the re-serialized text onto OptionsBean.
			mJsonObject = new JSONObject(buffer.toString());
			Gson gson = new Gson();
			mOptionBean = gson.fromJson(mJsonObject.toString(), OptionsBean.class);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mOptionBean;
	}

	/**
	 * 把选项显示名称对应的值存入到list
	 * @param goodsType		货品类型
	 * @param valueList		已选的显示名称
	 * @param list			结果
	 */
	private void getMainTypeList(int goodsType, List<String> valueList, List<String> list) {
		// Builds a map from display name (index 1 of each row) to value (index 0); if two rows
		// share a name, the later row wins.
		int len = mOptionBean.options.jades.get(goodsType).MainType.size();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < len; i++) {
			map.put(mOptionBean.options.jades.get(goodsType).MainType.get(i).get(1),
					mOptionBean.options.jades.get(goodsType).MainType.get(i).get(0));
		}
		// The result list is cleared, then filled in selection order; a label missing from the
		// table adds null. Rows [["1","A"],["2","B"]] and selected [B, A] give ["2","1"].
		list.clear();
		for (int i = 0; i < valueList.size(); i++) {
			list.add(map.get(valueList.get(i)));
		}
	}

	/**
	 * 把选项显示名称对应的值存入到list
	 * @param goodsType		货品类型
	 * @param valueList		已选的显示名称
	 * @param list			结果
	 */
	private void getType(int goodsType, List<String> valueList, List<String> list) {
		// Same mapping as getMainTypeList, over the Type1 table.
		int len = mOptionBean.options.jades.get(goodsType).Type1.size();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < len; i++) {
			map.put(mOptionBean.options.jades.get(goodsType).Type1.get(i).get(1),
					mOptionBean.options.jades.get(goodsType).Type1.get(i).get(0));
		}
		list.clear();
		for (int i = 0; i < valueList.size(); i++) {
			list.add(map.get(valueList.get(i)));
		}
	}

	/**
	 * 把选项显示名称对应的值存入到list
	 * @param goodsType		货品类型
	 * @param valueList		已选的显示名称
	 * @param list			结果
	 */
	private void getTexture(int goodsType, List<String> valueList, List<String> list) {
		// Same mapping over the Texture table.
		int len = mOptionBean.options.jades.get(goodsType).Texture.size();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < len; i++) {
			map.put(mOptionBean.options.jades.get(goodsType).Texture.get(i).get(1),
					mOptionBean.options.jades.get(goodsType).Texture.get(i).get(0));
		}
		list.clear();
		for (int i = 0; i < valueList.size(); i++) {
			list.add(map.get(valueList.get(i)));
		}
		
	}

	/**
	 * 把选项显示名称对应的值存入到list
	 * @param goodsType		货品类型
	 * @param valueList		已选的显示名称
	 * @param list			结果
	 */
	private void getPrice(int goodsType, List<String> valueList, List<String> list) {
		// Same mapping over the Price table; the fragment later splits each value at its hyphen.
		int len = mOptionBean.options.jades.get(goodsType).Price.size();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < len; i++) {
			map.put(mOptionBean.options.jades.get(goodsType).Price.get(i).get(1),
					mOptionBean.options.jades.get(goodsType).Price.get(i).get(0));
		}
		list.clear();
		for (int i = 0; i < valueList.size(); i++) {
			list.add(map.get(valueList.get(i)));
		}
	}

	/**
	 * 清空选项以及设置的选项参数
	 */
	public void clearAllSelected(int goodsType, LinearLayout[] lls) {
		// Unchecking fires the listeners with isChecked false, which only removes entries. So it
		// does not matter whether the boxes or the lists are cleared first.
		for (int i = 0; i < lls.length; i++) {
			checkBox(lls[i]);
		}
		
		// The lists are emptied only for goods type 0, the only type whose selections are
		// recorded.
		List<String>[] array = new List[]{mMainTypeList, mTypeList, mTextureList, mPriceList};
		if (goodsType == 0) {
			clearList(array);
		}
	}

	private void clearList(List<String>[] array) {
		for (int i = 0; i < array.length; i++) {
			// Each list is cleared in place, so the references held by this instance stay the same
			// objects.
			array[i].clear();
		}
	}
}
