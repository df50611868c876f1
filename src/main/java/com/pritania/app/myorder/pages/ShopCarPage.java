/*
 * Shows the cart as an expandable list, one group per entry of the loaded Data, and acts as the
 * view for ShopCar, which it creates with itself as the callback. User taps are forwarded to
 * ShopCar, and its results come back through the ICarView methods here. A single bottom button
 * either checks out or deletes, depending on the edit mode that edit() toggles through isDel.
 * delFlag records whether the last delete was bulk or single so refreshData can update the adapter
 * to match. List states go to a LoadingLayout, while checkout and delete progress use the base
 * page's alertLoadingDialog.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.myorder.ComfirmOrderActivity;
import com.pritania.app.myorder.MyOrderActivity;
import com.pritania.app.myorder.adapter.ShopCarAdapter;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.eventbean.ShopCarEvent;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;

import java.util.Map;

public class ShopCarPage extends BasePage implements ICarView,
		View.OnClickListener {

	private TextView mSelectAll, mTotalprice, mDelAccount;
	private ExpandableListView mExListView;

	private ShopCarAdapter adapter;
	private Data data;
	private IShopCar shopCar;
	/**
	 * Set on the first checkout attempt and not reset here; once true, showFaild leaves the
	 * loading layout unchanged.
	 */
	private boolean isAcount;
	private MyOrderActivity activity;
	private boolean isDel;
	/**
	 * Reported by the adapter through hasGoods(); it gates both checkout and delete and is cleared
	 * after a delete succeeds.
	 */
	private boolean hasGoods;
	private Data mShopCarData;
	/**
	 * 0 for a bulk delete of the checked goods, 1 for a single-item delete; refreshData reads it.
	 */
	private int delFlag = 0;
	private LoadingLayout mLoading;
	private String totalPrice;

	public ShopCarPage(Context context) {
		super(context);
		// The context must be a MyOrderActivity, otherwise this cast throws ClassCastException.
		activity = (MyOrderActivity) context;
		initview(R.layout.page_shop_car);
		shopCar = new ShopCar(this, mContext);
	}

	@Override
	public void initview(int layoutRes) {
		super.initview(layoutRes);
		mExListView = (ExpandableListView) mView.findViewById(R.id.exListView);
		mLoading = (LoadingLayout) mView.findViewById(R.id.loading);
		mSelectAll = (TextView) mView.findViewById(R.id.selectAll);
		mTotalprice = (TextView) mView.findViewById(R.id.totalprice);
		mDelAccount = (TextView) mView.findViewById(R.id.del_account);
		mDelAccount.setText(mContext.getResources().getString(
				R.string.blance_account));
		mExListView = (ExpandableListView) mView.findViewById(R.id.exListView);
		mExListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning true consumes group taps, so groups cannot be collapsed;
						// combined with expandGroup in showData they stay open.
						return true;
					}
				});
		mExListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						return false;
					}
				});

		mSelectAll.setOnClickListener(this);
		mDelAccount.setOnClickListener(this);
		// The total shows 0.0 until the adapter reports a sum through showTotalPrice.
		showTotalPrice("0.0");
		mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// Sets the loading status before calling getCarinfo, which shows loading again if
				// online or switches to the offline state.
				mLoading.setStatus(4);
				shopCar.getCarinfo();
			}
		});
	}

	@Override
	public void showLoading() {
		mLoading.setStatus(4);
	}

	@Override
	public void showFaild(String message) {
		if (null != alertLoadingDialog)
			alertLoadingDialog.dismiss();
		ToastUtils.showShort(message);
		// After a checkout has been attempted, errors only toast and the list stays visible
		// instead of switching to status 2.
		if (!isAcount)
			mLoading.setStatus(2);
	}

	@Override
	public void showData(Data dataInfo) {
		mShopCarData = dataInfo;
		// A new adapter is built on every load, so earlier selection state is discarded.
		adapter = new ShopCarAdapter(mShopCarData, mContext, this);
		mExListView.setAdapter(adapter);
		int count = dataInfo.data.size();
		for (int i = 0; i < count; i++) {
			mExListView.expandGroup(i);
		}
		// An empty result sets status 1 with the empty-cart image and text; otherwise the layout
		// is set to status 0.
		if (count < 1) {
			mLoading.setStatus(1);
			mLoading.setEmptyImage(R.mipmap.empty_cart);
			mLoading.setEmptyText(mContext.getResources().getString(R.string.shopcart_empty));
		} else
			mLoading.setStatus(0);
	}

	@Override
	public void showTotalPrice(String totalprice) {
		this.totalPrice = totalprice;
		SpanUtils utils = new SpanUtils()
				.append(mContext.getResources().getString(
						R.string.caritem_tatolcash))
				.append(mContext.getResources().getString(
						R.string.rmb_symbol) + totalprice)
				.setForegroundColor(
						mContext.getResources().getColor(
								R.color.orderItemTextSelectColor));
		mTotalprice.setText(utils.create());
	}

	@Override
	public void showSelectAll(boolean selectAll) {
		mSelectAll.setSelected(selectAll);
	}

	@Override
	public void hasGoods(boolean hasGoods) {
		this.hasGoods = hasGoods;
	}

	@Override
	public Map<String, Supplier.GoodsInfo> getCkedGoods() {
		return adapter.getCkedGoods();
	}

	@Override
	public void refreshData() {
		try {
			// delFlag picks the matching adapter removal; any exception is printed and swallowed,
			// so the list may keep the old rows, but the page does not crash.
			if (delFlag == 0)
				adapter.deleteGoods();
			else
				adapter.deleteGoodsForOne();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a delete, another delete or checkout needs the adapter to report a selection
		// again.
		hasGoods = false;
	}

	/**
	 * 提交订单信息
	 * 
	 * @param confrimGoods
	 */
	@Override
	public void confrimGoodsSuccess(Data confrimGoods) {
		String mTotalPrice = "0.0";
		// Passes the running total as a string, together with each supplier's Price, to
		// mathUtils.getAddValue. The exact sum is sent on as "orderprice".
		for (Supplier supplier : confrimGoods.data) {
			mTotalPrice = mathUtils.getAddValue(mTotalPrice + "",
					supplier.Price);
		}
		Bundle bundle = new Bundle();
		// The whole confirmed Data goes to the next screen as a serializable extra, alongside the
		// summed price string.
		bundle.putSerializable("orderdata", confrimGoods);
		bundle.putString("orderprice", mTotalPrice + "");
		ActivityUtils.startActivity(bundle, ComfirmOrderActivity.class);
	}

	@Override
	public void delForId(String ID) {
		// Marks the delete as single so that refreshData calls deleteGoodsForOne.
		delFlag = 1;
		shopCar.delForId(ID);

	}

	@Override
	public boolean getIsdel() {
		return isDel;
	}

	@Override
	public void noNetWork() {
		mLoading.setStatus(3);
	}

	@Override
	public void accountAndDelLoading(String string) {
		// The dialog comes from the base page; if it was never created, no progress is shown, but
		// the request is still sent.
		if (null != alertLoadingDialog) {
			alertLoadingDialog.show(string);
		}
	}

	@Override
	public void accountAndDelFaild(String message) {
		if (null != alertLoadingDialog)
			alertLoadingDialog.dismiss();
		ToastUtils.showShort(message);
	}

	@Override
	public void hideLoading() {
		if (null != alertLoadingDialog)
			alertLoadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectAll:
			mTvselectAll();
			break;
		case R.id.del_account:
			handlerGoods();
			break;
		default:
			break;
		}
	}

	@Override
	public void initdata() {
		shopCar.getCarinfo();
	}

	/**
	 * 带编缉功能的全选
	 */
	private void mTvselectAll() {
		// Flips the button's selected state and pushes the new value to every item through
		// adapter.selectAll.
		adapter.setRefreshView();
		boolean selected = mSelectAll.isSelected();
		if (selected) {
			mSelectAll.setSelected(false);
			adapter.selectAll(false);
		} else {
			mSelectAll.setSelected(true);
			adapter.selectAll(true);
		}
	}

	/**
	 * Toggles between checkout mode and delete mode. Delete mode hides the total, shows select-all
	 * and relabels the button; checkout mode does the reverse. Either way the adapter is refreshed
	 * and select-all is cleared.
	 */
	public void edit() {
		if (isDel) {
			isDel = false;
			activity.setEdit(R.string.edit);
			mTotalprice.setVisibility(View.VISIBLE);
			mDelAccount.setText(mContext.getResources().getString(
					R.string.blance_account));
			mSelectAll.setVisibility(View.GONE);
		} else {
			isDel = true;
			activity.setEdit(R.string.completed);
			mTotalprice.setVisibility(View.INVISIBLE);
			mSelectAll.setVisibility(View.VISIBLE);
			mDelAccount.setText(mContext.getResources().getString(
					R.string.delete));
		}
		adapter.refreshView();
		mSelectAll.setSelected(false);
	}

	private void handlerGoods() {
		if (isDel)
			deleteGoods();
		else
			accountGoods();
	}

	/**
	 * 结算
	 */
	private void accountGoods() {
		// Checkout runs only when the adapter has reported selected goods; otherwise a tip is
		// toasted.
		if (hasGoods) {
			isAcount = true;
			shopCar.confirmGoods(adapter.getCkedGoods());
		} else
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.shopcar_accounttipes),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * 删除
	 */
	private void deleteGoods() {
		// Reset before the hasGoods check, so a successful delete from this path is always treated
		// as bulk by refreshData.
		delFlag = 0;
		if (hasGoods) {
			shopCar.delGoods();
		} else {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.shopcar_deltipes),
					Toast.LENGTH_SHORT).show();
		}
	}

	// eventbus响应方法（收到消息后会分发到此方法:在主线程）
	public void onEventMainThread(ShopCarEvent event) {
		// Any ShopCarEvent triggers a full reload of the cart from the server.
		shopCar.getCarinfo();
	}
}
