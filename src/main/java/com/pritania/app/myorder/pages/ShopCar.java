/*
 * Sends the cart's HTTP requests through VolleyUtils and turns each JSON reply into calls on the
 * ICarView it was given. getCarinfo loads the cart list, delGoods and delForId delete items, and
 * confirmGoods submits the selected goods for checkout. Each of these first shows a loading state
 * on the view, then calls a private builder that refills the shared requestMap and sends it.
 * Replies arrive in onResponse or onFailure, which parse them as Data and pick the view callback
 * by request id.
 */
package com.pritania.app.myorder.pages;

import com.android.volley.Request;
import android.content.Context;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Data;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for the cart page. Every request method sets requestFlag first; onResponse uses the
 * requestId of each reply to decide how to read it.
 */
public class ShopCar implements IShopCar,
		VolleyUtils.OnDownDataCompletedListener {
	private Context mContext;
	private ICarView iCarView;
	private Map<String, Object> requestMap;
	private int requestFlag = 0;
	/**
	 * Read once from the "userinfo" preferences when this presenter is built, so a token saved
	 * later is not seen by this instance.
	 */
	private final String token;
	/**
	 * Paging is fixed: the list request always asks for page 1 with 100 rows.
	 */
	private final int PAGE = 1;
	private final int PAGE_SIZE = 100;
	/**
	 * Shared by the delete and confirm builders and put into requestMap by reference; each builder
	 * clears it first, so a new request drops the previous request's items.
	 */
	private List<Object> itemList = new ArrayList<Object>();

	public ShopCar(ICarView iCarView, Context mContext) {
		requestMap = new HashMap<String, Object>();
		this.iCarView = iCarView;
		this.mContext = mContext;
		token = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("TOKEN", "");
	}

	@Override
	public void getCarinfo() {
		// When offline no request is sent and the view shows its offline state instead of a
		// spinner.
		if (NetworkUtils.isConnected()) {
			iCarView.showLoading();
			loadData();
		} else {
			iCarView.noNetWork();
		}
	}

	@Override
	public void delGoods() {
		iCarView.accountAndDelLoading(mContext.getResources().getString(
				R.string.deleteing));
		delData();
	}

	@Override
	public void confirmGoods(Map<String, Supplier.GoodsInfo> goodsMap) {
		iCarView.accountAndDelLoading(mContext.getResources().getString(
				R.string.waiting));
		confrimGoods(goodsMap);
	}

	@Override
	public void delForId(String ID) {
		iCarView.accountAndDelLoading(mContext.getResources().getString(
				R.string.deleteing));
		delData(ID);
	}

	/**
	 * 确定订单
	 * 
	 * @param goodsMap
	 */
	private void confrimGoods(Map<String, Supplier.GoodsInfo> goodsMap) {
		requestFlag = 2;
		requestMap.clear();
		itemList.clear();
		// 只传ID和classify两个字段到服务器上
		for (Map.Entry<String, Supplier.GoodsInfo> goodsEntry : goodsMap
				.entrySet()) {
			// Each selected entry becomes its own small map built from GoodsID and Classify, so
			// two goods give Goods = [{ID, Classify}, {ID, Classify}]; the outer map keys are not
			// sent.
			Map<String, String> goodsMap1 = new HashMap<String, String>();
			goodsMap1.put("ID", goodsEntry.getValue().GoodsID);
			goodsMap1.put("Classify", goodsEntry.getValue().Classify);
			itemList.add(goodsMap1);
		}
		requestMap.put("Goods", itemList);
		requestMap.put("token", token);
		volleyOperation(HttpUrl.ORDER_CONFIRM, requestMap, Request.Method.POST, 130);
	}

	/*
	 * 删除
	 */
	private void delData() {
		requestFlag = 1;
		requestMap.clear();
		itemList.clear();
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, Supplier.GoodsInfo> goodsEntry : iCarView
				.getCkedGoods().entrySet()) {
			// Deletion uses the cart row's ID field, while checkout sends GoodsID.
			itemList.add(goodsEntry.getValue().ID);
			// Builds the query with a trailing '&' that the substring below removes; IDs 5 and 9
			// give "ID=5&ID=9&" and then "ID=5&ID=9".
			builder.append("ID=" + goodsEntry.getValue().ID + "&");
		}
		requestMap.put("ID", itemList);
		requestMap.put("token", token);
		LogUtils.w("deldata-shopcar", new JSONObject(requestMap).toString());
		volleyOperation(HttpUrl.SHOPPING_CART_DELETE + "?token=" + token + "&"
				+ builder.toString().substring(0, builder.toString().length()-1), requestMap,
				Request.Method.DELETE, 146);
	}

	private void delData(String ID) {
		requestFlag = 1;
		requestMap.clear();
		itemList.clear();
		// A single delete stores the ID as a plain string, not a list as the bulk delete does.
		requestMap.put("ID", ID);
		requestMap.put("token", token);
		volleyOperation(HttpUrl.SHOPPING_CART_DELETE + "?token=" + token + "&ID=" + ID,
				requestMap, Request.Method.DELETE, 146);
	}

	/**
	 * 请求数据
	 */
	public void loadData() {
		requestFlag = 0;
		requestMap.clear();
		requestMap.put("token", token);
		requestMap.put("page", PAGE + "");
		requestMap.put("page_size", PAGE_SIZE + "");
		// Token and paging go both into the query string and into requestMap.
		volleyOperation(HttpUrl.SHOPPING_CART_LIST+"?token="+token+"&page="+PAGE+"&page_size="+PAGE_SIZE, requestMap,
				Request.Method.GET, 148);
	}

	/**
	 * volley请求数据
	 * 
	 * @param requestUrl
	 *            请求路径
	 * @param requestMap
	 *            请求集合
	 * @param method
	 *            请求方法
	 * @param requestId
	 *            请求ID
	 */
	private void volleyOperation(String requestUrl,
			Map<String, Object> requestMap, int method, int requestId) {
		VolleyUtils.volleyRequest(mContext, requestUrl, requestMap, requestMap,
				method, requestId, this);
	}

	// 请求数据结果集
	@Override
	public void onResponse(String requestUrl, int requestId, String response) {
		// Runs before parsing, so the progress dialog is dismissed whatever the outcome.
		iCarView.hideLoading();
		Data dataInfo = new Gson().fromJson(response, Data.class);
		// 结果集：不同的方法不同的做法
		if (requestId == 148) {// 查询购物车的结果集
			// The result field is compared as the string "true", so any other value, or null,
			// takes the failure branch.
			if ("true".equals(dataInfo.result)) {
				iCarView.showData(dataInfo);
			} else {
				iCarView.showFaild(dataInfo.msg);
			}
		} else if (requestId == 130) {// 结算
			if ("true".equals(dataInfo.result)) {
				iCarView.confrimGoodsSuccess(dataInfo);
			} else {
				iCarView.accountAndDelFaild(dataInfo.msg);
			}
		} else {// 删除购物车的集合
			if ("true".equals(dataInfo.result)) {
				iCarView.refreshData();
			} else {
				iCarView.accountAndDelFaild(dataInfo.msg);
			}
		}
	}

	@Override
	public void onFailure(String requestUrl, int requestId, String errorMsg) {
		// The request id is appended directly to the message, so a failed delete shows the error
		// text followed by 146.
		iCarView.showFaild(errorMsg + requestId);
	}

}
