/*
 * Shows a fixed list of thirteen currency codes with their Chinese names inside a fragment, and
 * goes back to SetActivity when the back button is pressed. onCreateView inflates the layout,
 * stores it in contentView and then calls init. init fills the list, binds it through
 * CurrencyAdapter, stretches the ListView to the height of all its rows and wires the back button.
 * Every view lookup goes through contentView, so init must not run before the inflate step.
 */
package com.pritania.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.pritania.app.adapter.CurrencyAdapter;
import com.pritania.app.models.Currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencyActivity extends Fragment {

	/**
	 * Set to this in onCreateView; back() uses it for the fragment manager, the removal and the
	 * container id, so back() relies on onCreateView having run.
	 */
	CurrencyActivity self;
	Button btn_back;// 返回按钮
	ListView lv_currency;
	/** 内容视图 */
	View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With a null root, the layout's own root layout_* attributes are not resolved against
		// container; the fragment system attaches the returned view itself.
		contentView = inflater.inflate(R.layout.activity_currency, null);// 加载布局文件.actibity_currency

		self = this;

		init();

		return contentView;// 返回布局文件加载后的布局
	}

	public void init() {

		// initialize name and initialize the valuesare added in listview
		lv_currency = (ListView) contentView.findViewById(R.id.lv_currency);

		// The order of the adds is the order shown on screen; the list is rebuilt on every init,
		// so each new view starts from the same thirteen entries.
		List<Currency> currencyList = new ArrayList<Currency>();
		currencyList.add(new Currency("CNY", "人民币"));
		currencyList.add(new Currency("USD", "美元"));
		currencyList.add(new Currency("HKD", "港币"));
		currencyList.add(new Currency("INR", "印度卢比"));
		currencyList.add(new Currency("BEF", "比利时法郎"));
		currencyList.add(new Currency("NIS", "以色列币"));
		currencyList.add(new Currency("EUR", "欧元"));
		currencyList.add(new Currency("GBP", "英镑"));
		currencyList.add(new Currency("AED", "迪拉姆"));
		currencyList.add(new Currency("SUR", "俄罗斯卢布"));
		currencyList.add(new Currency("JPY", "日元"));
		currencyList.add(new Currency("CAD", "加元"));
		currencyList.add(new Currency("THB", "泰铢"));

		// getActivity() is non-null while onCreateView runs, which is the only place init is
		// called from here; the adapter gets the application context.
		CurrencyAdapter adapter = new CurrencyAdapter(getActivity()
				.getApplicationContext(), currencyList);
		// remove listview selector
		lv_currency.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv_currency.setAdapter(adapter);// set listview adapter
		// 设置ListView高度、
		setListViewHeightBasedOnChildren(lv_currency, adapter);

		btn_back = (Button) contentView.findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new View.OnClickListener() {// 返回按钮的点击事件

					@Override
					public void onClick(View v) {// 点击返回按钮返回到设置碎片
						back();
					}
				});
	}

	/** 手动设置ListView高度，按所有子项高度之和加分隔线高度计算 */
	public void setListViewHeightBasedOnChildren(ListView listView,
			CurrencyAdapter adapter) {

		// A null list or adapter leaves the layout untouched.
		if (listView == null)
			return;
		if (adapter == null)
			return;
		int totalHeight = 0;
		// Each row is built fresh with no recycled view and measured with measure(0, 0), i.e.
		// MeasureSpec.UNSPECIFIED, so each height is the row's natural height, not one limited by
		// the list width.
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int size = adapter.getCount();
		// Dividers sit only between rows, hence size - 1: 13 rows of 48 px with a 1 px divider
		// give 624 + 12 = 636 px; with zero rows the result is minus one divider height.
		params.height = totalHeight + listView.getDividerHeight()
				* (size - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 使用remove()方法将该fragment删除，
	 * 再使用add()方法将设置碎片添加到同一容器中，最后使用commit()方法提交。
	 */
	public void back() {

		// The transaction both removes this fragment and adds SetActivity, and commit applies the
		// two as one swap.
		FragmentTransaction transaction = self.getFragmentManager()
				.beginTransaction();

		transaction.remove(self);

		// getId() is the id of the container this fragment was added to, so the settings fragment
		// appears in the same place, under the tag "set".
		transaction.add(self.getId(), new SetActivity(), "set");

		transaction.commit();
	}
}
