/*
 * Bridges a WebView page to the native app. Each method marked for JavaScript takes a string from
 * the page, usually JSON and sometimes a bare value, and does one of four things: starts an
 * activity, shows a toast or dialog, posts an EventBus event for the hosting screen, or starts a
 * Volley request. Requests sent through VolleyUtils report back to onResponse and onFailure, which
 * pick the follow-up by service code. Certificate lookups use their own static request queue.
 * Fields such as certNumber, certType, pdfUrl and mCallBack hold values from a JavaScript call
 * until its response arrives, so a second call made before that response overwrites them.
 */
package com.pritania.app.utils.webviewutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.ui.activity.PersonalMomentActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.CertResultBean;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.models.UserInfo;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.bean.CustomerService;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the VolleyUtils listener so that every VolleyUtils request made here with this as the
 * listener ends in onResponse or onFailure, tagged with the service code it was sent with.
 */
public class CG_APP implements VolleyUtils.OnDownDataCompletedListener {

	/**
	 * Only the object from the most recent getInstance call; earlier instances are not kept.
	 */
	private static CG_APP mInstance;

	private static final String TAG = CG_APP.class.getSimpleName();

	/**
	 * Used to start activities, show toasts and build dialogs. downFile casts it to Activity, so
	 * the page must live in an Activity when it calls that method.
	 */
	private Context mContext;
	/**
	 * Shared scratch intent; each navigation method builds a new one before starting it.
	 */
	private Intent mIntent;
	/**
	 * Static and shared by every instance. It parses all bridge arguments and response bodies.
	 */
	private static Gson mGson = new Gson();
	private JavascriptInterfaceBean bean;
	private String custom_msg_json;
	private String loginDatas = "重新登录失败";
	/**
	 * certNumber, certType and pdfUrl are set by showCertificate and read back when a 1551
	 * response arrives.
	 */
	private String certNumber;
	private String certType;
	/**
	 * Name of the JavaScript callback passed to getToken. It is sent back with the token in the
	 * 11112 response event.
	 */
	private String mCallBack;
    private String pdfUrl;
	/**
	 * Created lazily in getCert from the application context, so the queue does not hold the
	 * screen's context and is reused across instances.
	 */
	private static RequestQueue sCertQueue;
	private String[] mStoragePermissions = {"android.permission.READ_EXTERNAL_STORAGE"};

	public CG_APP(Context mContext, String customMsgJson) {
		this.mContext = mContext;
	}

	/**
	 * Builds a new object bound to the given context on every call and replaces mInstance. Nothing
	 * is reused between calls.
	 */
	public static CG_APP getInstance(Context mContext, String customMsgJson){
		mInstance = new CG_APP(mContext, customMsgJson);
		return mInstance;
	}

	/**
	 * Opens the friend detail screen. The argument may be a bare user id or a JSON object whose
	 * userId field is used. An empty argument does nothing.
	 */
	@JavascriptInterface
	public void showSupplier(String targetId) {
		LogUtils.e(TAG, "--showSupplier----------" + targetId);
		if (!TextUtils.isEmpty(targetId)) {
			mIntent = new Intent(mContext, FriendDetailActivity.class);
			mIntent.putExtra("friendDetail", true);
			//需要userId
			if (isJsonObject(targetId)) {
				JavascriptInterfaceBean bean = getBean(targetId);
				mIntent.putExtra("userId", bean.userId);
			} else {
				mIntent.putExtra("userId", targetId);
			}
			mContext.startActivity(mIntent);
		}
	}

	/**
	 * Same screen as showSupplier, with two differences. A JSON argument whose intent is
	 * show_supplier_detail goes to the host as a showUser event and opens nothing. An empty
	 * argument shows an error toast.
	 */
	@JavascriptInterface
	public void showUser(String user) {
		LogUtils.e(TAG, "--showUser----------" + user);
		boolean isCannotSendMsg = false;

		if (!TextUtils.isEmpty(user)) {
			mIntent = new Intent(mContext, FriendDetailActivity.class);
			mIntent.putExtra("friendDetail", true);

			if (isJsonObject(user)) {
				JavascriptInterfaceBean bean = getBean(user);
				if (bean.intent != null && bean.intent.equals("show_supplier_detail")){
					EventBus.getDefault().post(new JsonEvent("showUser", user));
					return;
				}
				// Replaces the JSON text with the id, so the extra below serves both forms. A bare
				// id keeps is_cannot_send_msg false.
				user = bean.userId;
				isCannotSendMsg = bean.is_cannot_send_msg;

			}
			mIntent.putExtra("userId", user);
			mIntent.putExtra("is_cannot_send_msg", isCannotSendMsg);
			mContext.startActivity(mIntent);
		} else {
			Toast.makeText(mContext,mContext.getString(R.string.chat_unknownError),Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Collects image URLs for the viewer. The images list takes priority; the large URL of each
	 * moment image is used only when images is null or empty. An intent of stocks is passed to the
	 * host instead. For example, {"images":["a","b"],"index":1} opens the viewer on urls {a,b}
	 * with ID 1.
	 */
	@JavascriptInterface
	public void showImages(String jsonParam) {
		LogUtils.e(TAG, "--showImages----------" + jsonParam);
		mIntent = new Intent(mContext, ShowImagesDetailActivity.class);
		JavascriptInterfaceBean bean = mGson.fromJson(jsonParam, JavascriptInterfaceBean.class);
		String[] urls = null;
		// A failure while reading the bean here, such as a null moment.images, ends in the toast
		// and leaves urls null.
		try {
			if (bean.intent != null && bean.intent.equals("stocks")) {
				EventBus.getDefault().post(new JsonEvent("showImages", "{\"msg\":\"ok\"}"));
				return;
			}
			if (bean != null && bean.images != null && bean.images.size() > 0) {
				int size = bean.images.size();
				urls = new String[size];
				for (int i = 0; i < size; i++) {
					urls[i] = bean.images.get(i);
				}
			} else if (bean.moment != null) {
				urls = new String[bean.moment.images.size()];
				for (int i = 0; i < bean.moment.images.size(); i++) {
					urls[i] = bean.moment.images.get(i).large;
				}
			}
		} catch (Exception e) {
			toastMsg("参数有误");
		}
		// The viewer opens only when at least one URL was collected.
		if (urls != null && urls.length > 0) {
			mIntent.putExtra("ID", bean.index);
			mIntent.putExtra("urls", urls);
			mContext.startActivity(mIntent);
		}
	}

	@JavascriptInterface
	public void showAlbum(String userId) {
		LogUtils.e(TAG, "--showAlbum----------" + userId);
		if (!TextUtils.isEmpty(userId)) {
			mIntent = new Intent(mContext, PersonalMomentActivity.class);
			mIntent.putExtra("friendDetail", true);
			if (isJsonObject(userId)) {
				JavascriptInterfaceBean bean = getBean(userId);
				mIntent.putExtra("userId", bean.userId);
			} else {
				mIntent.putExtra("userId", userId);
			}
			mContext.startActivity(mIntent);
		} else {
			toastMsg(mContext.getString(R.string.chat_unknownError));
		}
	}

	@JavascriptInterface
	public void newWebView(String jsonParam) {
		LogUtils.e(TAG, "--newWebView----------" + jsonParam);
		// The event name is newVebView, spelled as it stands; subscribers must match that exact
		// string.
		EventBus.getDefault().post(new JsonEvent("newVebView", jsonParam));
	}

	/**
	 * Opens a web page in search mode. A JSON argument supplies url, title and intent, while any
	 * other non-empty string is used as the URL itself. Each getBean call parses the text again.
	 */
	@JavascriptInterface
	public void showGoodsDetail(String jsonParam) {
		LogUtils.e(TAG, "--showGoodsDetail----------" + jsonParam);
		if (!TextUtils.isEmpty(jsonParam)) {
			mIntent = new Intent(mContext, WebActivity.class);
			mIntent.putExtra("isOnlineSearch", true );
			if (isJsonObject(jsonParam)) {
				mIntent.putExtra("web_url", getBean(jsonParam).url);
				mIntent.putExtra("web_title", getBean(jsonParam).title);
				mIntent.putExtra("web_intent",getBean(jsonParam).intent);
			} else {
				mIntent.putExtra("web_url", jsonParam);
			}

			mContext.startActivity(mIntent);
		} else {
			toastMsg("参数为空");
		}
	}

	@JavascriptInterface
	public void showInputBox(String jsonParam) {
		LogUtils.e(TAG, "showInputBox:"+jsonParam);
		EventBus.getDefault().post(new JsonEvent("showInputBox", jsonParam));
	}


	/**
	 * Messages with and without an argument reach the same handling. Either way the page marks
	 * moment messages as read through a WebSocketEvent, and the argument is only logged.
	 */
	@JavascriptInterface
	public void messageDone(String param) {
		LogUtils.e(TAG, "messageDone:"+param);
		EventBus.getDefault().post(new WebSocketEvent("moment_new_msg_has_read", "{\"msg\":\"000\"}"));
	}
	@JavascriptInterface
	public void messageDone() {
		LogUtils.e(TAG, "messageDone:");
		EventBus.getDefault().post(new WebSocketEvent("moment_new_msg_has_read", "{\"msg\":\"000\"}"));
	}

	/**
	 * Identical in behaviour to showGoodsDetail: JSON supplies url, title and intent, and a plain
	 * string is the URL.
	 */
	@JavascriptInterface
	public void showItemDetails(String jsonParam) {
		LogUtils.e(TAG, "--showItemDetails----------" + jsonParam);
		if (!TextUtils.isEmpty(jsonParam)) {
			mIntent = new Intent(mContext, WebActivity.class);
			mIntent.putExtra("isOnlineSearch", true );
			if (isJsonObject(jsonParam)) {
				String url = getBean(jsonParam).url;
				mIntent.putExtra("web_url", url);
				mIntent.putExtra("web_title", getBean(jsonParam).title);
				mIntent.putExtra("web_intent",getBean(jsonParam).intent);
			} else {
				mIntent.putExtra("web_url", jsonParam);
			}
			mContext.startActivity(mIntent);
		} else {
			toastMsg("参数为空");
		}
	}

	/**
	 * Like showGoodsDetail, except that a JSON argument forwards its data field as web_data
	 * instead of passing an intent.
	 */
	@JavascriptInterface
	public void showNewPage(String jsonParam) {
		LogUtils.e(TAG, "--showNewPage----------" + jsonParam);
		if (!TextUtils.isEmpty(jsonParam)) {
			mIntent = new Intent(mContext, WebActivity.class);
			mIntent.putExtra("isOnlineSearch", true );
			if (isJsonObject(jsonParam)) {
				JavascriptInterfaceBean bean = getBean(jsonParam);
				String url = bean.url;
				mIntent.putExtra("web_url", url);
				mIntent.putExtra("web_title", bean.title);
				mIntent.putExtra("web_data", bean.data);
			} else {
				mIntent.putExtra("web_url", jsonParam);
			}
			mContext.startActivity(mIntent);
		} else {
			toastMsg("参数为空");
		}
	}
	@JavascriptInterface
	public void getData(String data) {
		LogUtils.e(TAG, "getData:"+data);
		if (!TextUtils.isEmpty(data)) {
			// The page data travels as the event's third argument. The fixed msg payload only
			// marks success.
			EventBus.getDefault().post(new JsonEvent("getData", "{\"msg\":\"ok\"}",data,0));
		}
	}

	/**
	 * Without an intent, the raw JSON is kept in custom_msg_json and a supplier lookup for
	 * targetId is requested; its answer arrives in onResponse under 1451. With an intent, the
	 * value 12345 opens customer service through ContactUtil, and the three named intents are
	 * posted as events of the same name. Any other intent does nothing.
	 */
	@JavascriptInterface
	public void contact(String customMsgJson) {
		LogUtils.e(TAG, "--contact----------" + customMsgJson);
		JavascriptInterfaceBean bean = mGson.fromJson(customMsgJson, JavascriptInterfaceBean.class);
		if (bean.intent == null){
			if (!TextUtils.isEmpty(customMsgJson)) {
				custom_msg_json = customMsgJson;
				if (!TextUtils.isEmpty(bean.intent)) {
					getCS();
				} else {
					getSuppliers(bean.targetId);
				}
			}
		} else {
            if ("12345".equals(bean.intent)){
            	new ContactUtil(mContext).getCSD(mContext,null);
            }else if ("contact_customer_service".equals(bean.intent)){
                EventBus.getDefault().post(new JsonEvent("contact_customer_service", customMsgJson));
            }else if ("product_detail_dealer".equals(bean.intent)){
                EventBus.getDefault().post(new JsonEvent("product_detail_dealer", customMsgJson));
            } else if ("contact_seller".equals(bean.intent)){
                EventBus.getDefault().post(new JsonEvent("contact_seller", customMsgJson));
            }
		}
	}

	private void takeOder(String id) {
		String token = SharePrefsUtil.getInstance().getString("TOKEN");
		Map<String, Object> datas = new HashMap<>();
		datas.put("token", token);
		datas.put("GoodsType", 2);
		datas.put("ItemID", "520");
		datas.put("Remarks", "测试空托下单2019年2月21日17:34:16");
		VolleyUtils.volleyRequest(mContext, HttpUrl.ORDER_CONFIRM_88GIA + "?token=" + token, datas, datas, Request.Method.POST, 54222, this);
	}

	/**
	 * Requests the customer-service list. It returns quietly when no token is stored. The type is
	 * 2 when the default locale's language contains "en", otherwise 1. For example, with locale
	 * en_US the URL ends in ?type=2&token=…. The reply is handled under service code 11117.
	 */
	private void getCS() {
		String token = SharePrefsUtil.getInstance().getString("TOKEN");
		if (TextUtils.isEmpty(token)) {
			return;
		}
		Map<String, Object> datas = new HashMap<>();
		datas.put("token", token);
		String type = "1";  //默认是中文
		if (Locale.getDefault().getLanguage().contains("en")) {
			type = "2";
		}
		datas.put("type", type);
		VolleyUtils.volleyRequest(mContext, HttpUrl.GETSERVICER + "?type=" + type + "&token=" + token, datas, datas, Request.Method.GET, 11117, this);
	}
	
	@JavascriptInterface
	public void showAlertDialog(String jsonParam) {
		LogUtils.e(TAG, "--showAlertDialog----------" + jsonParam);
		// Only forwards the JSON. The hosting screen builds the dialog, as it also does for
		// confirm and share.
		EventBus.getDefault().post(new JsonEvent("showAlertDialog", jsonParam));
	}

	@JavascriptInterface
	public void confirm(String param) {
		LogUtils.e(TAG, "--confirm-------" + param);
		EventBus.getDefault().post(new JsonEvent("confirm", param));
	}

	@JavascriptInterface
	public void share(String param) {
		LogUtils.e(TAG, "--share----------" + param);
		EventBus.getDefault().post(new JsonEvent("share", param));
	}

	/**
	 * Writes the page source to the log and does nothing else.
	 */
	@JavascriptInterface
	public void showSource(String html) {
		LogUtils.e(TAG, "--showSource----------" + html);
		LogUtils.e("", "______" + html + "____");
	}

	/**
	 * A JSON argument toasts its msg field, and anything else is toasted as it is. For example,
	 * {"msg":"Saved"} and Saved both show Saved. showTip behaves the same way.
	 */
	@JavascriptInterface
	public void showMsg(String msg) {
		LogUtils.e(TAG, "--showMsg----------" + msg);
		if (!TextUtils.isEmpty(msg)) {
			if (isJsonObject(msg)){
				toastMsg(getBean(msg).msg);
			}else {
				toastMsg(msg);
			}
		}
	}

	@JavascriptInterface
	public void showLoadingDialog(String msg) {
		LogUtils.e(TAG, "--showLoadingDialog----------" + msg);
		if (!TextUtils.isEmpty(msg)) {
			if (isJsonObject(msg)){
				// The third argument is the text the host should display: the msg field for JSON,
				// otherwise the raw string.
				EventBus.getDefault().post(new JsonEvent("showLoadingDialog", msg,getBean(msg).msg));
			}else {
				EventBus.getDefault().post(new JsonEvent("showLoadingDialog", msg,msg));
			}
		}
	}

	@JavascriptInterface
	public void dismissLoadingDialog() {
		LogUtils.e(TAG, "--dismissLoadingDialog------------刷新成功");
		// The fixed payload is a placeholder; subscribers react to the event name.
		EventBus.getDefault().post(new JsonEvent("dismissLoadingDialog", "{\"msg\":\"meiyou\"}"));
	}

	@JavascriptInterface
	public void showTip(String msg) {
		LogUtils.e(TAG, "--showTip-----------" + msg);
		if (!TextUtils.isEmpty(msg)) {
			if (isJsonObject(msg)){
				toastMsg(getBean(msg).msg);
			}else {
				toastMsg(msg);
			}
		}
	}
	/**
	 * Logs in again with the name and password stored in the userinfo preferences, or empty
	 * strings when none are stored. The login reply is handled under 11112, which saves the new
	 * token and passes it to the callback kept here.
	 */
	@JavascriptInterface
	public void getToken(String param) {
		LogUtils.e(TAG, "getToken:"+param);
		mCallBack = param;
		String name = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("USER_NAME", "");
		String password = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("PASSWORD", "");
		Map<String, Object> params = new HashMap<>();
		params.put("user", name);
		params.put("passwd", password);
		VolleyUtils.volleyRequest(mContext, HttpUrl.LOGIN, params, params, Request.Method.POST, 11112, this);
	}
	/**
	 * isRefreshGoods is checked first, so when both flags are true only the refresh event is
	 * posted and the list broadcast is skipped.
	 */
	@JavascriptInterface
	public void refresh(String param) {
		LogUtils.e(TAG, "refresh:"+param);
		if (!TextUtils.isEmpty(param)) {
			bean = getBean(param);
			if (bean.isRefreshGoods){
				EventBus.getDefault().post(new JsonEvent("refresh", "{\"msg\":\"meiyou\"}"));
			}else if (bean.isReFreshList){
				BroadcastManager.getInstance(mContext).sendBroadcast("goods_refresh_list","goods_refresh_list");
			}

		}
	}
	
	/**
	 * Stores the certificate fields for later use by a 1551 response. With a url, it prepares a
	 * loading dialog that cannot be dismissed by the user and runs getCert; getCert shows the
	 * dialog only for non-GIA types. Without a url, it asks the host to run its own check through
	 * the certCheck event.
	 */
	@JavascriptInterface
	public void showCertificate(String json) {
		LogUtils.e(TAG, "showCertificate:"+json);
		JavascriptInterfaceBean bean = mGson.fromJson(json, JavascriptInterfaceBean.class);
		certNumber = bean.certNumber;
		certType = bean.certType;
		pdfUrl = bean.pdfUrl;
		String url = bean.url;
		if (url != null){
			AlertLoadingDialog dialog = new AlertLoadingDialog(mContext);
			dialog.builder().setCancelable(false);
			getCert(url,certNumber,certType,pdfUrl,dialog);
		}else {
			EventBus.getDefault().post(new JsonEvent("certCheck", "{\"msg\":\"ok\"}"));
		}
	}

	@JavascriptInterface
	public void finish() {
		LogUtils.e(TAG, "--finish-----------");
		EventBus.getDefault().post(new JsonEvent("finish", "{\"msg\":\"meiyou\"}"));
	}

	@JavascriptInterface
	public void goVerify() {
		LogUtils.e(TAG, "--goVerify-----------");
		Intent intent = new Intent(mContext, CompleteFileActivity.class);
		mContext.startActivity(intent);
	}
	/**
	 * Opens the page in edit mode only when the JSON has a non-empty url. Unlike the view methods,
	 * it has no fallback for a plain string.
	 */
	@JavascriptInterface
	public void editGood(String jsonParam) {
		LogUtils.e("editGood", "--editGood-----------" + jsonParam);
		if (!TextUtils.isEmpty(jsonParam)) {
			JavascriptInterfaceBean bean = getBean(jsonParam);
			if (!TextUtils.isEmpty(bean.url)) {
				mIntent = new Intent(mContext, WebActivity.class);
				mIntent.putExtra("web_edit", true);
				mIntent.putExtra("web_url", bean.url);
				mIntent.putExtra("web_title", bean.title);
				mContext.startActivity(mIntent);
			}
		}
	}

	/**
	 * Writes the page's error text to a file named from the current time, in the form
	 * yyyy-MM-dd-HH-mm-ss followed by wv.txt, under a fixed crash folder on external storage.
	 * Names have one-second precision, so two writes in the same second target the same file and
	 * the later one replaces it. Any failure is only logged.
	 */
	@JavascriptInterface
	public void writeLog(String crashString) {
		try {
			String fileName;
			long time = System.currentTimeMillis();

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			Date date = new Date(time);
			String data = format.format(date);
			fileName = data + "wv.txt";

			File path = new File("/sdcard/pritania/crash/");
			if (!path.exists()) {
				path.mkdirs();
			}

			try (FileOutputStream fos = new FileOutputStream("/sdcard/pritania/crash/" + fileName)) {
				fos.write(crashString.getBytes());
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "网页错误日志写入异常：" + e.getMessage());
		}
	}

	/**
	 * 写入网页数据
	 */
	@JavascriptInterface
	public void setCache(String key) {
		LogUtils.e(TAG,"setCache----写入网页数据:"+key);
		// Storage is done by the event's subscriber; this method only passes the key along, as
		// getCache does for reads.
		EventBus.getDefault().post(new JsonEvent("setCache", key));
	}
	/**
	 * 读取网页缓存
	 */
	@JavascriptInterface
	public void getCache(String key) {
		LogUtils.e(TAG,"getCache---读取网页缓存:"+key);
		EventBus.getDefault().post(new JsonEvent("getCache", key));
	}

	/**
	 * Handles replies to VolleyUtils requests, choosing by service code: 1451 supplier check, 1551
	 * certificate, 11112 login, 11117 customer-service list.
	 */
	@Override
	public void onResponse(String urlpath, int serviceCode, String datas) {
		// the login response carries the token, so it is not logged
		if (serviceCode != 11112) {
			LogUtils.e(TAG, datas);
		}
		switch (serviceCode) {
			case 1451://获取用户信息(判断是否可以对话)
				SuppliersBean bean = mGson.fromJson(datas, SuppliersBean.class);
				// A supplier chat is offered only when the call succeeded and the supplier can be
				// chatted with; otherwise a toast gives the reason.
				if (bean.result) {
					boolean is_chat_available = bean.is_chat_available;
					String user = bean.getUser();
					String nick = bean.getNick();
					if (is_chat_available) {
						AlertDialogUtil.showAlertDialog(mContext, "提示", "是否发送货品给供应商", "是", "否", 1, (isConfirm, id) -> {

						});
					} else {
						toastMsg(mContext.getString(R.string.unableToTalk));
					}
				} else {
					toastMsg(bean.msg);
				}
				break;
			case 1551:
				// Uses the certNumber, certType and pdfUrl saved by the most recent
				// showCertificate call.
				CertResultBean resultBean = mGson.fromJson(datas, CertResultBean.class);
				if (resultBean.result) {
					Intent intent = new Intent(mContext, CertDetailActivity.class);
					intent.putExtra("certJson", datas);
					intent.putExtra("certNumber", certNumber);
					intent.putExtra("certType", certType);
					intent.putExtra("pdfUrl", pdfUrl);
					mContext.startActivity(intent);
				} else {
					toastMsg(resultBean.msg != null ? resultBean.msg : "无相关证书");
				}
				break;
			case 11112:
				//获取token
			UserInfo info = mGson.fromJson(datas, UserInfo.class);
			// Saves the token under TOKEN, the key that getCS and getSuppliers read. It then
			// returns the token and the saved callback name to the page. A failed login posts
			// nothing.
			if (info != null && info.result) {
				SharePrefsUtil.getInstance().putString("TOKEN", info.token);
				EventBus.getDefault().post(new JsonEvent("getToken", "{\"msg\":\"ok\"}",info.token,mCallBack,0));
			}
			break;
			case 11117: {
				// A TypeToken keeps the generic list type that Gson needs to build CustomerService
				// rows, because a plain class literal cannot carry it.
				Type beanType = new TypeToken<SpecialResponse<List<CustomerService>>>() {
				}.getType();
			SpecialResponse<List<CustomerService>> contact = mGson.fromJson(datas, beanType);
			// The result is compared as the text "true". Any other value shows msg, and a null msg
			// appears as "null" because of the string concatenation.
			if ("true".equals(contact.result)) {
				DialogUtils.createContactDialog(mContext, contact.rows, new ContactServicesDialog.onClickListener() {
					@Override
					public void onClick(CustomerService service) {
					}
				}).show();
			} else {
				Toast.makeText(mContext, "" + contact.msg, Toast.LENGTH_SHORT).show();
			}
		}
		break;
		}
	}

	@Override
	public void onFailure(String urlpath, int serviceCode, String desc) {
		loginDatas = desc;
	}

	/**
	 * 弹出吐司
	 *
	 * @param s 内容
	 */
	private void toastMsg(String s) {
		Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reports whether org.json can parse the text as an object. For example, {"userId":"7"} gives
	 * true, while 123, plain words and a JSON array give false.
	 */
	private boolean isJsonObject(String jsonParam) {
		try {
			JSONObject jsonObject = new JSONObject(jsonParam);
			return true;
		} catch (Exception e) {
			LogUtils.e(TAG, "isJsonObject:" + e.toString());
		}
		return false;
	}

	/**
	 * Fields missing from the JSON keep their Java defaults, such as null strings and false
	 * booleans.
	 */
	private JavascriptInterfaceBean getBean(String jsonParam) {
		return mGson.fromJson(jsonParam, JavascriptInterfaceBean.class);
	}

	/**
	 * The user id becomes part of the URL path before the token query. The reply is handled under
	 * service code 1451.
	 */
	private void getSuppliers(String user) {
		Map<String, Object> params = new HashMap<>();
		String token = SharePrefsUtil.getInstance().getString("TOKEN");
		params.put("token", token);
		VolleyUtils.volleyRequest(mContext, HttpUrl.GETSUPPLIERS + user + "?token=" + token, params, params, Request.Method.GET, 1451, this);
	}

	/**
	 * Runs only when the special_auction flag is false and the argument is exactly vip. It then
	 * opens payment with a fixed total of 2000, payflag 5 and the price locked. When the flag is
	 * already true, the user is told so instead.
	 */
	@JavascriptInterface
	public void payForVIP(String vip) {
		LogUtils.e(TAG, "payForVIP:"+vip);
		boolean specialAuction = SharePrefsUtil.getInstance().getBoolean("special_auction");
		if (!specialAuction) {
			if ("vip".equals(vip)){
				Supplier mSupplier = new Supplier();
				mSupplier.PayTotalPrice = "2000";
				Bundle bundle = new Bundle();
				bundle.putInt("payflag", 5);
				bundle.putSerializable("supplier", mSupplier);
				bundle.putBoolean("Upgrade permissions",true);
				bundle.putBoolean("is_can_not_edit_price",true);
				Intent i = new Intent(mContext, PayActivity.class);
				i.putExtras(bundle);
				mContext.startActivity(i);
			}
		}else {
			// Goes through showMsg, which toasts the text directly because it is not JSON.
			CG_APP.this.showMsg("您已拥有相关权限了");
		}
	}

	/**
	 * A url takes priority and opens the player. Without a url, an intent of stocks is passed to
	 * the host. With neither, nothing happens.
	 */
	@JavascriptInterface
	public void showVideo(String jsonParam) {
		LogUtils.e(TAG, "showVideo----------" + jsonParam);
		Intent intent = new Intent(mContext, VideoPlayActivity.class);
		JavascriptInterfaceBean bean = mGson.fromJson(jsonParam, JavascriptInterfaceBean.class);
		String url = bean.url;
		String intent_id = bean.intent;
		if (url != null) {
			intent.putExtra("url", url);
			mContext.startActivity(intent);
		} else if (intent_id != null && intent_id.equals("stocks")) {
			EventBus.getDefault().post(new JsonEvent("showVideo", "{\"msg\":\"ok\"}"));
		}
	}
	/**
	 * 存储数据
	 * @param key
	 * @param value
	 */
	@JavascriptInterface
	public void setData(String key,String value) {
		// Values are kept in the application-wide stockMap, so another page can read them back
		// with the two-argument getData.
		CustomApplication.stockMap.put(key, value);
	}
	/**
	 * 取出数据
	 * @param key
	 * @param stockParm
	 */
	@JavascriptInterface
	public void getData(String key,String stockParm) {
		LogUtils.e(TAG, "stockParm----------" + stockParm);
		if (!TextUtils.isEmpty(stockParm)) {
			// Sends the caller's stockParm together with the value stored under key by setData.
			EventBus.getDefault().post(new JsonEvent("stockParm", "{\"msg\":\"ok\"}",stockParm,CustomApplication.stockMap.get(key)));
		}
	}

	@JavascriptInterface
	public void certCheck(String stockParm) {
		LogUtils.e(TAG, "certCheck----------" + stockParm);
		EventBus.getDefault().post(new JsonEvent("certCheck", "{\"msg\":\"ok\"}"));
	}

	@JavascriptInterface
	public void contactCustomerService(String stockParm) {
		LogUtils.e(TAG, "contactCustomerService----------" + stockParm);
		EventBus.getDefault().post(new JsonEvent("contactCustomerService", "{\"msg\":\"ok\"}"));
	}

	@JavascriptInterface
	public void contactSeller(String stockParm) {
		LogUtils.e(TAG, "contactSeller----------" + stockParm);
		EventBus.getDefault().post(new JsonEvent("contact_seller", "{\"msg\":\"ok\"}"));
	}

	@JavascriptInterface
	public void buyNow(String stockParm) {
		LogUtils.e(TAG, "buyNow----------" + stockParm);
		EventBus.getDefault().post(new JsonEvent("buyNow", "{\"msg\":\"ok\"}"));
	}

	@JavascriptInterface
	public void payment() {
		LogUtils.e(TAG, "payment----------");
		EventBus.getDefault().post(new JsonEvent("payment", "{\"msg\":\"ok\"}"));
	}

	@JavascriptInterface
	public void viewSupplier(String stockParm) {
		LogUtils.e(TAG, "viewSupplier----------" + stockParm);
		EventBus.getDefault().post(new JsonEvent("viewSupplier", "{\"msg\":\"ok\"}"));
	}

	/**
	 * Shows a dialog built from the JSON's title, msg and button texts. When the listener reports
	 * isCancel as true, it routes by intent to login, file upload, payment or the customer-service
	 * request.
	 */
	@JavascriptInterface
	public void showAlert(String action) {
		LogUtils.e(TAG, "showAlert----------" + action);
		JavascriptInterfaceBean bean = mGson.fromJson(action, JavascriptInterfaceBean.class);
		String intent = bean.intent;
		AlertDialogUtil.showAlertDialog(mContext, bean.title, bean.msg, bean.left_btn_text, bean.right_btn_text, 1, new AlertDialogUtil.AlertDialogItemClickListener() {
			@Override
			public void onAlertDialogItemClick(boolean isCancel, int id) {
				if (isCancel) {
					// The comparison reads the captured String intent. The Intent declared inside
					// each branch shadows that string only after the check.
					if ("intent_login".equals(intent)) {
						Intent intent = new Intent(mContext, MyLoginActivity.class);
						mContext.startActivity(intent);
					} else if ("intent_upload_data".equals(intent)) {
						Intent intent = new Intent(mContext, CompleteFileActivity.class);
						mContext.startActivity(intent);
					} else if ("intent_pay".equals(intent)) {
						Intent intent = new Intent(mContext, PayActivity.class);
						mContext.startActivity(intent);
					} else if("contact_customer_service".equals(intent)){
						//联系客服
						getCS();
					}
				}
			}
		});
	}

	/**
	 * GIA certificates go straight to their own check screen without a request, so the dialog is
	 * never shown for them. Every other type shows the dialog and sends a GET request to certUrl.
	 * The parameters have the same names as the fields, and the listeners read the parameters.
	 */
	private void getCert(String certUrl, String certNumber, String certType, String pdfUrl, AlertLoadingDialog dialog) {
		LogUtils.e(TAG, "请求证书信息的接口:"+certUrl);
			if (certType.equals("GIA")) {
				//goto giacert activity
				Intent intent = new Intent(mContext, GIACertCheckActivity.class);
				intent.putExtra("certNumber", certNumber);
				mContext.startActivity(intent);
			} else {
				dialog.show();
				if (sCertQueue == null) {
					sCertQueue = Volley.newRequestQueue(mContext.getApplicationContext());
				}
				RequestQueue queue = sCertQueue;
				StringRequest stringRequest = new StringRequest(certUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						if (mGson == null){
							mGson = new Gson();
						}
						CertResultBean bean = mGson.fromJson(s, CertResultBean.class);
						// On success, AIGS only toasts the message, and every other type opens the
						// detail screen with the raw JSON. On failure, IGI, EGL and HRD open a
						// fixed detail page; any other type opens nothing.
						if (bean.result) {
							if ("AIGS".equals(certType)){
								Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
							}else {
								Intent intent = new Intent(mContext, CertDetailActivity.class);
								intent.putExtra("certJson", s);
								intent.putExtra("certNumber",certNumber);
								intent.putExtra("certType",certType);
								intent.putExtra("pdfUrl",pdfUrl);
								mContext.startActivity(intent);
							}
						} else {
							Intent intent = new Intent(mContext, WebActivity.class);
							if (certType.equals("IGI")) {
								intent.putExtra("web_url", HttpUrl.IGI_DETAIL);
								mContext.startActivity(intent);
							} else if(certType.equals("EGL")){
								intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
								mContext.startActivity(intent);
							} else if (certType.equals("HRD")) {
								intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
								mContext.startActivity(intent);
							}
						}
						// The dialog is dismissed on both the success and error paths, so it
						// cannot stay on screen after the reply.
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						String desc = "";

						try {
							// Falls back to the error's toString when there is no message.
							desc = volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						LogUtils.e(TAG, "证书查询失败:" + volleyError.toString());
						Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
				// AIGS and GRS get a 15000 ms timeout with 0 retries, so the request is sent only
				// once and fails after that time. Other types keep Volley's default policy.
				if ("AIGS".equals(certType) || "GRS".equals(certType)){
					stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
							0,
							DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				}
				queue.add(stringRequest);
		}
	}

	@JavascriptInterface
	public void downFile(String filePath) {
		// 判断是否获取相关权限，没有则动态申请
		String[] PERMISSIONS;
		// Below Android 13 the read-storage permission is checked, and from 13 onward the
		// media-images permission. If it is missing, a permission dialog is shown and the call
		// ends, so the page must call again after the user grants it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
		} else {
			PERMISSIONS = new String[]{
					"android.permission.READ_MEDIA_IMAGES"
			};
		}
		if (!PermissionUtil.checkPermissionAllGranted((Activity) mContext, PERMISSIONS)) {
			PermissionUtil.showDialogForStoragePermission((Activity) mContext);
			return;
		}

		String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		// Strips quotes, so an argument passed as a quoted JSON string still becomes a usable URL.
		String fileUrl = filePath.replaceAll("\"","");
		Log.w("=====", "下载文件路径：" + fileUrl);
		Toast.makeText(mContext,"开始下载文件", Toast.LENGTH_SHORT).show();
		long timestamp = System.currentTimeMillis();
		String originalName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

		// the timestamp goes before the extension, or at the end when there is none
		int extensionIndex = originalName.lastIndexOf(".");
		// The timestamp goes before the extension. For example, with timestamp 12345, …/report.pdf
		// becomes report_12345.pdf and …/data becomes data_12345. A URL without a slash is used
		// whole.
		String fileName = extensionIndex < 0
				? originalName + "_" + timestamp
				: originalName.substring(0, extensionIndex) + "_" + timestamp + originalName.substring(extensionIndex);

		Log.w("=====", "保存文件名：" + fileName);


		VolleyUtils.downLoadFileNew( mContext,
				fileUrl,
				10086,
				dirPath,
				fileName,
				new VolleyUtils.OnDownFileCompletedListener(){
					@Override
					public void onResponse(String urlpath, int serverNumber, File datas) {
						Toast.makeText(mContext,"下载成功，文件保存在: " + Environment.DIRECTORY_DOWNLOADS + " 目录", Toast.LENGTH_SHORT).show();
						// Opens the file using the folder and name computed above rather than the
						// File passed to the callback.
						openFile(mContext, new File(dirPath, fileName));
					}

					@Override
					public void onFailure(String path, int serverNumber, String msg) {
						Toast.makeText(mContext,"下载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * From Android 7 (N) onward, a file URI passed to another app throws, so a content URI comes
	 * from FileProvider. Its authority must match the provider declared for the app. The
	 * read-permission flag lets the viewer open it. When no app can open it, the user sees a
	 * toast.
	 */
	private void openFile(Context context, File file) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri fileUri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				String authority = "com.pritania.app.FileProvider";
				fileUri = FileProvider.getUriForFile(context, authority, file);
			} else {
				fileUri = Uri.fromFile(file);
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(fileUri, CG_APP.getMimeType(file));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			toastMsg("此设备没有可以打开此文件的软件");
		}
	}

	/**
	 * Returns null when the name has no extension or when the extension is not in the platform's
	 * MIME table.
	 */
	public static String getMimeType(File file) {
		String extension = CG_APP.getFileExtension(file.getName());
		String mimeType = null;
		if (extension != null) {
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return mimeType;
	}

	/**
	 * Returns the text after the last dot: a.tar.gz gives gz, README gives null, and a name ending
	 * in a dot gives an empty string.
	 */
	public static String getFileExtension(String filename) {
		int lastIndex = filename.lastIndexOf('.');
		if (lastIndex < 0) {
			return null;
		} else {
			return filename.substring(lastIndex + 1);
		}
	}

}
