/*
 * Shows a web page of diamond tools inside a BasePage and relays requests between that page and
 * native code. initview inflates activity_web, hides the header, loads HttpUrl.WEB_DIAMOND_TOOLS
 * and, unless the URL contains "sassda", installs the CG_APP JavaScript bridge and a
 * WebChromeClient. Requests from the page arrive as JsonEvent objects in onEventMainThread. Each
 * event is parsed into mJavascriptInterfaceBean, which later dialog callbacks and the share flow
 * read. Answers go back to the page as loadUrl("javascript:...") calls. Sharing runs share event →
 * data-network prompt → prepareShareInfo → share popup → sharePopItemClickListener →
 * downloadImages → onImageDone → startToShare → an intent for the chosen target.
 */
package com.pritania.app.newmd.pages;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.ui.activity.MomentActivity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;
import com.pritania.app.widget.ShareDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
* 加载钻石工具网页的页面
*/
public class pageTDiamon extends BasePage implements PopUtils.SharePopItemClickListener,
	AlertDialogUtil.AlertDialogItemClickListener, PopUtils.SearchPopItemClickListener {
	/**
	 * Log tag for every LogUtils call in this class; it takes WebActivity's simple name, so the
	 * entries appear under that tag.
	 */
	private static final String TAG = WebActivity.class.getSimpleName();

	/**
	 * While true, onEventMainThread handles every filter. While false, only a "refresh" event is
	 * honoured, and it reloads web_url.
	 */
	private boolean isCanOperate = true;

	/**
	 * The nine view fields are package-private so that pageTDiamon$$ViewInjector can assign them
	 * during ButterKnife.inject in initview. They are null before that call.
	 */
	LinearLayout mHeader_ll_back;
	TextView mHeader_txt_title;
	ImageView mHeader_iv_img;
	TextView mHeader_tv_save;
	LinearLayout mHeader_ll_img;
	MyWebView mWeb_webView;
	Button mWeb_btn_refresh;
	RelativeLayout mWeb_rl_tip;
	LinearLayout mWeb_parent_ll;

	/**
	* 缓存js方法返回数据
	*/
	private JavascriptInterfaceBean mJavascriptInterfaceBean;

	/**
	 * Created on the first event that is handled, then reused.
	 */
	private Gson gson;
	/**
	 * The loading dialog is created only by a showLoadingDialog event. The image download for
	 * sharing reuses it, and skips it while it is null.
	 */
	private AlertLoadingDialog mDialog;
	/**
	 * Dismissed when the page reports onPageFinished or onReceivedError, if it has been set.
	 */
	private AlertLoadingDialog mNativeDialog;
	/**
	 * Built once on the first confirm event. Later confirm events reuse it and set its message and
	 * buttons again.
	 */
	private AlertDialog mAlertDialog;

	/**
	 * Passed to WebViewUtil.synCookies. This class never assigns it, so it keeps its default of
	 * false.
	 */
	private boolean isCustomMsg;// 是否是消息过来的数据加载网页

	private String web_title;
	private String web_url;
	private String web_data;

	private Uri imageUri;

	private static final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Upload callbacks from the chooser hooks. mUploadCallbackAboveL is held only while
	 * onShowFileChooser runs, and mUploadMessage is stored by the openFileChooser overloads.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mUploadCallbackAboveL;

	private PopUtils mPopUtils;
	private String mAssistant_joid_price;

	/**
	 * These request codes are passed to AlertDialogUtil and come back in onAlertDialogItemClick,
	 * where they select the branch.
	 */
	private static final int ASSISTANT_JOID = 1100;

	private static final int CONTACT_CSD = 2222;
	private static final int SHARE_ALERTDIALOG_CODE = 22;

	private String mAssistant_joid_order_type;
	private String mShare_text;
	/**
	* 是否加载完成
	*/
	private boolean mIsLoadFinished;
	/**
	 * The layout's title bar. initview hides it, so the header text set in onReceivedTitle is not
	 * visible.
	 */
	private LinearLayout topView;

	public pageTDiamon(Context context) {
		super(context);
		// Building the view in the constructor means getView already returns a usable view once
		// construction finishes.
		initview(R.layout.activity_web);
	}

	@Override
	public void initview(int viewId) {
		mView = View.inflate(mContext, viewId, null);
		topView = (LinearLayout) mView.findViewById(R.id.title);
		// Must run after inflation and before any mHeader_* or mWeb_* field is used, because it
		// fills those fields from mView.
		ButterKnife.inject(this, mView);
		topView.setVisibility(View.GONE);//把 头部隐藏
		web_url = HttpUrl.WEB_DIAMOND_TOOLS;
		LogUtils.e(TAG, "加载网页地址：" + web_url);

		// Cookies are synced before loadUrl so that the first request for the page already carries
		// them.
		WebViewUtil.synCookies(mContext, web_url, isCustomMsg);
		WebViewUtil.webSettings(mContext, mWeb_webView, web_url);
		mWeb_webView.loadUrl(web_url);
		// The bridge and both clients are installed only when the URL lacks "sassda". Otherwise
		// the page runs with just the settings from webSettings.
		if (!web_url.contains("sassda")) {
			CG_APP cg_app = new CG_APP(mContext, web_data);
			// One CG_APP instance is registered under two JavaScript names, so page scripts reach
			// the same object through either name.
			mWeb_webView.addJavascriptInterface(cg_app, "CG_APP");
			mWeb_webView.addJavascriptInterface(cg_app, "YiYi_APP");
			mWeb_webView.setWebViewClient(new MyWebViewClient(mContext, 1, null));
			// 设置WebChromeClient对象
			mWeb_webView.setWebChromeClient(new WebChromeClient() {
				/**
				* 获取网站标题
				*/
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);

					//非消息推送过来的数据，加载网页显示内嵌的网页标题；
					if (web_title != null) {
						// A preset web_title takes precedence. Since web_title is never set here,
						// the page's own title is the one shown.
						mHeader_txt_title.setText(web_title);
					} else {
						mHeader_txt_title.setText(title + "");//网站标题
					}
				}

				/**
				* 图片上传 5.0以上
				*/
				@Override
				public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
					// Returning true tells WebView the chooser is handled. The callback is still
					// answered with null below, so the page receives no file and a later upload
					// can be requested.
					mUploadCallbackAboveL = filePathCallback;
					boolean isVideo = false;
					LogUtils.e(TAG, "onShowFileChooser");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						String[] contentType = fileChooserParams.getAcceptTypes();
						if (contentType != null && contentType.length > 0) {
							for (String temp : contentType) {
								LogUtils.e(TAG, "11--" + temp);
								if (temp.contains("video")) {
									isVideo = true;
								}
							}
						}
					}
					if (isVideo) {
						try {
							AlertDialogUtil.showAlertDialog(mContext, "提示", "请选取打开方式", "照相机", "本地文件", 1,
								new AlertDialogUtil.AlertDialogItemClickListener() {
									@Override
									public void onAlertDialogItemClick(boolean confirm, int requestCode) {
									}
								});
						} catch (Exception e) {
							showMsg("手机操作异常");
						}
					}

					filePathCallback.onReceiveValue(null);
					mUploadCallbackAboveL = null;
					return true;
				}

				// These overloads are not declared by WebChromeClient. They only store the
				// callback, and nothing in this class answers it.
				public void openFileChooser(ValueCallback<Uri> uploadMsg) {
					LogUtils.e(TAG, "openFileChooser1");
					mUploadMessage = uploadMsg;
				}

				public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
					LogUtils.e(TAG, "openFileChooser2");
					mUploadMessage = uploadMsg;
				}

				public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
					String capture) {
					LogUtils.e(TAG, "openFileChooser3");

					mUploadMessage = uploadMsg;
				}
			});
		}
	}

	/**
	* 根据项目自定义接受Event方式
	* EventBus 的事件响应
	*/
	public void onEventMainThread(JsonEvent event) {
		// Invoked by the event bus on the main thread, which makes it safe to touch views and the
		// WebView here.
		if (isCanOperate) {
			final String mFilter = event.getmFilter();
			String json = event.getJson();
			// Both the filter and the JSON payload are required; if either is missing the event is
			// rejected with a toast.
			if (mFilter == null || json == null) {
				showMsg("缺少参数");
				return;
			}
			if (gson == null) {
				gson = new Gson();
			}

			// Replaced on every event. The dialog listeners below read this field when clicked,
			// not when created, so they act on whatever event arrived last.
			mJavascriptInterfaceBean = gson.fromJson(json, JavascriptInterfaceBean.class);
			//调试标志
			if (mJavascriptInterfaceBean.debug) {
				showMsg(json);
			}

			if (mFilter.equals("showInputBox")) {
				PopUtils.showCommentEdit(((Activity) mContext), mWeb_parent_ll,
					mJavascriptInterfaceBean.placeholder, mJavascriptInterfaceBean.buttonText, new PopUtils.liveCommentResult() {
						@Override
						public void onResult(boolean isOk, String msg) {
							// escapeJs keeps the reply inside the single-quoted argument. For
							// example, typed text it's becomes callback('it\'s').
							mWeb_webView.loadUrl
								("javascript:" + mJavascriptInterfaceBean.callback + "('" + escapeJs(msg) + "')");
						}

					});
			} else if (mFilter.equals("newVebView")) {//新建页面加载网页

			} else if (mFilter.equals("getData")) {
				if (event.getCallBack() != null) {
					/**
					* 此处调用了loadUrl方法来调用H5中的函数，
					* 传递带数据的参数时需要加单引号，否则H5中可能无法接受数据！
					*/
					mWeb_webView.loadUrl("javascript:" + event.getCallBack() + "('" + web_data + "')");
				}
			} else if (mFilter.contains("getToken")) {
				String token = event.getToken();
				String callBack = event.getCallBack();
				if (token != null && callBack != null) {
					mWeb_webView.loadUrl("javascript:" + callBack + "('" + token + "')");
				}
			} else if (mFilter.equals("confirm")) {
				if (mAlertDialog == null) {
					mAlertDialog = new AlertDialog(mContext);
					mAlertDialog.builder();
				}
				mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ")
					.setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//回调
							if (mJavascriptInterfaceBean.callback != null) {
								// The confirm and cancel replies pass 1 and 0 to the page's
								// callback, posted to the WebView so they run after the click
								// handling returns.
								mWeb_webView.post(new Runnable() {
										@Override
										public void run() {
											mWeb_webView.loadUrl
												("javascript:" + mJavascriptInterfaceBean.callback + "(" + 1 + ")");
										}
									});
							}
						}
					}).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//回调
								if (mJavascriptInterfaceBean.callback != null) {
									mWeb_webView.post(new Runnable() {
											@Override
											public void run() {
												mWeb_webView.loadUrl
													("javascript:" + mJavascriptInterfaceBean.callback + "(" + 0 + ")");
											}
										});
								}
							}
						}).show();

			} else if (mFilter.equals("showAlertDialog")) {
				//直接显示提示窗
				com.pritania.app.myorder.utilslibary.util.LogUtils.w("iiiiiiiiiiiiiiiiiiiiiiii");
				final AlertDialog dialog = new AlertDialog(mContext);
				dialog.builder();
				dialog.setTitle(mContext.getString(R.string.prompt));

				if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
					dialog.setMsg(mJavascriptInterfaceBean.msg);
				}

				// The positive reply always calls the page function getAlertVal with JSON such as
				// {"AlertVal":"1","functionName":"f"}. A null functionName is left out because
				// Gson skips null fields by default.
				JsBean jsBean = new JsBean();
				jsBean.AlertVal = "1";
				jsBean.functionName = mJavascriptInterfaceBean.functionName;
				final String json1 = new Gson().toJson(jsBean);

				if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
					dialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text,
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								mWeb_webView.loadUrl("javascript:getAlertVal" + "('" + json1 + "')");
							}
						});
				}

				// Each button is added only when the page supplies its text, so a dialog can have
				// one button or none.
				if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
					dialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text,
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								JsBean jsBean = new JsBean();
								jsBean.AlertVal = "0";
								jsBean.functionName = mJavascriptInterfaceBean.functionName;
								String json = new Gson().toJson(jsBean);
								mWeb_webView.loadUrl("javascript:getAlertVal('" + json + "')");
							}
						});
				}
				dialog.show();

			} else if (mFilter.equals("showLoadingDialog")) {
				// A new loading dialog is made only when none is showing, so repeated requests do
				// not stack. The back key dismisses it through onKeyListener.
				if (mDialog == null || !mDialog.isShowing()) {
					String msg = mJavascriptInterfaceBean.msg;
					boolean isCancelable = mJavascriptInterfaceBean.isCancelable;
					mDialog = new AlertLoadingDialog(mContext);
					mDialog.builder().setMsg(msg).setCancelable(isCancelable).show();
					mDialog.show();
					mDialog.setOnKeyListener(onKeyListener);
				}

			} else if (mFilter.equals("dismissLoadingDialog")) {
				if (mDialog != null) {
					mDialog.dismiss();
				}

			} else if (mFilter.equals("finish")) {
				//销毁网页
			} else if (mFilter.equals("onPageFinished")) {
				//加载网页完成
				//页面加载完成，关闭loading图
				if (mNativeDialog != null) {
					mNativeDialog.dismiss();
				}

				mIsLoadFinished = true;
				LogUtils.e(TAG, "加载网页完成");
				// Hides the refresh tip layout once the page says it has loaded.
				mWeb_rl_tip.setVisibility(View.GONE);
			} else if (mFilter.equals("onReceivedError")) {
				//加载网页失败
				if (mNativeDialog != null) {
					mNativeDialog.dismiss();
				}
				LogUtils.e(TAG, "加载网页失败");
			} else if (mFilter.equals("share")) {

				// A file-only share (file_url present, no copy_text) only downloads the file; a
				// later file_downed event shares that file_url. Every other share runs the
				// image-and-text flow.
				if (mJavascriptInterfaceBean.copy_text == null && mJavascriptInterfaceBean.file_url != null) {
					CustomShareUtil util = new CustomShareUtil();
					String file_url = mJavascriptInterfaceBean.file_url;
					util.downFile(mContext, file_url);
				} else {
					// Off Wi-Fi the user confirms first, and the answer returns with
					// SHARE_ALERTDIALOG_CODE. On Wi-Fi the share starts at once.
					if (!isWifi(mContext)) {
						// 流量提醒
						AlertDialogUtil.showAlertDialog(mContext, "流量提示", "当前正处于移动网络下，如立即分享会消耗您部分流量", "等待WLAN", "立即分享", SHARE_ALERTDIALOG_CODE, this);
					} else {
						prepareShareInfo();
					}
				}

			} else if (mFilter.equals("file_downed")) {
				//文件下载完成
				CustomShareUtil.shareFile(mContext, mJavascriptInterfaceBean.file_url, null);
			} else if (mFilter.equals("Upgrade permissions")) {
			} else if (mFilter.equals("certCheck") || mFilter.equals("Upgrade permissions")) {
				//查看证书
			} else if (mFilter.equals("contact_customer_service")) {
				contactCustomerService();

			} else if (mFilter.equals("contact_seller")) {//联系卖家
			} else if (mFilter.equals("product_detail_dealer")) {
				// The whole raw JSON of the event is forwarded as the product data.
				contactDealer(json);

			} else if (mFilter.equals("buyNow")) {
			} else if (mFilter.equals("payment")) {
				CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);

			} else if (mFilter.equals("showUser")) {
			}
		} else {
			// This branch has no null check on the filter, unlike the branch above.
			if (event.getmFilter().equals("refresh")) {
				mWeb_webView.loadUrl(web_url);
			}
		}

	}

	/**
	* 转义文本，使其可放入js单引号字符串中
	*/
	private static String escapeJs(String text) {
		if (text == null) {
			return null;
		}
		// Backslashes are replaced first so the backslashes added for quotes and line breaks are
		// not doubled again. For example, a'b\ becomes a\'b\\. A null input comes back as null.
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	private void prepareShareInfo() {
		PopUtils popUtils = new PopUtils();
		// A rate of 0 means it has not been loaded, so the Exchange setting is read. If that
		// setting is also 0, it is read again on the next share.
		if (mRate == 0) {
			SetHelper setHelper = new SetHelper(mContext);
			mRate = setHelper.GetSetting().Exchange;
		}
		mJavascriptInterfaceBean.rate = mRate;
		popUtils.setSharePopItemClickListener(this);
		// Relies on the current bean having non-null other_info, as set by the last share event.
		popUtils.showShareEditPopupWindow((Activity) mContext, mWeb_parent_ll, mJavascriptInterfaceBean, mJavascriptInterfaceBean.other_info.goods_type);
	}

	/**
	* 联系卖家
	*/
	private void contactDealer(String otherProductData) {
		String user_name = SharePrefsUtil.getInstance().getString("USER_NAME");// 客户名
		// Only the exact user name "guest" is refused. An empty or missing name continues to the
		// supplier search.
		if (!TextUtils.isEmpty(user_name) && user_name.equals("guest")) {// 游客登录
			showMsg(mContext.getString(R.string.youNotSingIn));// 请先登录
		} else {
			Intent intent = new Intent(mContext, SearchSupplierActivity.class);
			intent.putExtra("otherProductData", otherProductData);
			intent.putExtra("type", "otherProduct");
			mContext.startActivity(intent);
		}
	}

	/**
	* 联系客服
	*/
	private void contactCustomerService() {

		// The user's choice returns through onAlertDialogItemClick with CONTACT_CSD; only the
		// confirm answer contacts service.
		AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), mContext.getResources().getString(R.string.inadequate_permission), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), CONTACT_CSD, this);// 客服
	}

	@Override
	public View getView() {
		return mView;
	}

	/**
	* 判断是不是wifi下
	*
	* @param context
	* @return
	*/
	protected boolean isWifi(Context context) {
		// With no active network, or any non-Wi-Fi network, this returns false, so sharing asks
		// about mobile data first.
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo netInfo = conMan.getActiveNetworkInfo();
		if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	* 是否有存储权限
	*/
	private boolean mStoragePermission;
	private String[] mPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
	/**
	 * Only read access to storage is checked before saving share images.
	 */
	private String[] mStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};// 申请文件读写权限
	private boolean mIsHavePermission; // 是否拥有这些权限



	@Override
	public void sharePopItemClickListener(String shareText) {
		// Empty share text does nothing. When storage permission is missing, only the permission
		// dialog is shown, and the download is not retried here.
		if (!TextUtils.isEmpty(shareText)) {
			mShare_text = shareText;
			// 检查文件读写权限
			mStoragePermission = PermissionUtil.checkPermissionAllGranted((Activity) mContext, mStoragePermissions);
			if (mStoragePermission) {
				downloadImages(mJavascriptInterfaceBean);
			} else {
				PermissionUtil.showDialogForStoragePermission((Activity) mContext);
			}
		}
	}

	/**
	 * Per-batch state of downloadImages. Files saved so far, and images finished whether they
	 * succeeded or failed.
	 */
	private ArrayList<File> mFileArrayList;
	private int mDoneCount;

	/**
	* 保存分享的图片
	*
	* @param javascriptInterfaceBean
	*/
	private void downloadImages(JavascriptInterfaceBean javascriptInterfaceBean) {
		// When the bean has no images, nothing is downloaded and no share dialog appears.
		final int imgSize = javascriptInterfaceBean.images == null ? 0 : javascriptInterfaceBean.images.size();
		if (imgSize > 0) {
			if (mDialog != null) {
				mDialog.show();
			}
			mFileArrayList = new ArrayList<>();
			mDoneCount = 0;
			for (int i = 0; i < imgSize; i++) {
				final int finalI = i;
				// Glide loads each URL as JPEG-style bytes and delivers its callbacks on the main
				// thread, so the mDoneCount updates do not overlap.
				Glide.with(mContext).load(javascriptInterfaceBean.images.get(i)).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
					@Override
					public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
						try {
							// Millisecond time plus index, for example <millis>_2.jpg, keeps names
							// distinct within a batch.
							saveFileToSD(System.currentTimeMillis() + "_" + finalI + ".jpg", resource);
							LogUtils.e(TAG, "下载完毕：" + System.currentTimeMillis());
						} catch (Exception e) {
							LogUtils.e(TAG, e.getMessage());
						}
						// Counted even when saving throws, so the batch still completes.
						onImageDone(imgSize);
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						onImageDone(imgSize);
					}
				});
			}
			LogUtils.e(TAG, "开始分享：" + System.currentTimeMillis());
		}
	}

	private void onImageDone(int imgSize) {
		// The share starts after the last image reports, with whatever was saved. For example, 3
		// images with 1 failure share 2 files. With no saved files, the loading dialog is just
		// closed.
		if (++mDoneCount == imgSize) {
			if (mFileArrayList.size() > 0) {
				startToShare(mFileArrayList);
			} else if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	}

	/**
	* SD卡情况
	*
	* @param filename 文件名称
	* @param bytes    文件字节流
	*/
	public void saveFileToSD(String filename, byte[] bytes) throws Exception {
		//如果手机已插入sd卡
		String sdcard = android.os.Environment.getExternalStorageState();
		// Writes only when external storage is mounted. Otherwise a toast is shown and the file is
		// not added to mFileArrayList.
		if (sdcard.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File dir = android.os.Environment.getExternalStorageDirectory();
			//这里就不要用openFileOutput了,那个是往手机内存中写数据的
			String floderString = dir.getCanonicalPath() + "/shareimgages";
			File saveFile = null;
			File floderFile = new File(floderString);
			if (!floderFile.exists()) {
				floderFile.mkdirs();
			}

			String fileString = floderString + "/" + filename;
			//所以只能用FileOutputStream而不能用openFileOutPut
			FileOutputStream output = new FileOutputStream(fileString);
			try {
				output.write(bytes);
			} finally {
				// The stream is closed even if the write fails. The exception then reaches
				// onResourceReady, which logs it.
				output.close();
			}
			saveFile = new File(fileString);

			// Requires mFileArrayList to have been created by downloadImages before any save.
			mFileArrayList.add(saveFile);
		} else {
			Toast.makeText(mContext, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
		}

	}

	public void startToShare(final List<File> files) {
		if (mDialog != null) {
			mDialog.dismiss();
		}

		//先把要分享的数据 复制到系统剪贴板;分享到朋友圈
		ClipboardManager myClipboard;
		myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		// The share text is copied to the clipboard first, so targets that drop the text can still
		// have it pasted.
		myClipboard.setText(mShare_text);
		final ShareDialog dialog = new ShareDialog(mContext, 0);
		dialog.setCancelButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// Uris are built when a target is picked. Files that fail conversion are skipped,
				// so the list can be shorter than files.
				ArrayList<Uri> imageUris = new ArrayList<>();
				for (int j = 0; j < files.size(); j++) {
					try {
						Uri uriFromFile = CustomShareUtil.getFileUri(mContext, files.get(j));
						imageUris.add(uriFromFile);
					} catch (Exception e) {
						LogUtils.e(TAG, "什么异常:" + e.getMessage());
					}
				}
				HashMap<String, Object> itemmap = (HashMap<String, Object>) parent.getItemAtPosition(position);

				// The target is chosen by comparing the item's ItemText label with the share_*
				// string resources.
				if (itemmap.get("ItemText").equals(mContext.getString(R.string.share_pritania))) {
					if (AppUtils.isOnLine(mContext)) {
						Intent momentIntent = new Intent(mContext, MomentActivity.class);
						// The in-app moment share sends the remote image URLs and the text, not
						// the saved files, and it requires the app to be online.
						if (mJavascriptInterfaceBean.images != null && mJavascriptInterfaceBean.images.size() > 0) {
							momentIntent.putExtra("isShareImage", true);
							momentIntent.putExtra("shareImage", (Serializable) mJavascriptInterfaceBean.images);//消息分享的图片
						}
						if (mShare_text != null) {
							momentIntent.putExtra("isShareText", true);
							momentIntent.putExtra("shareToMoment", mShare_text);//分享到朋友圈的内容
						}

						mContext.startActivity(momentIntent);
					} else {
						Toast.makeText(mContext, mContext.getString(R.string.youNotSingIn), Toast.LENGTH_SHORT).show();
					}

				} else if (itemmap.get("ItemText").equals(mContext.getString(R.string.share_weChat))) {
					Intent weChatIntent = new Intent();
					ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
					weChatIntent.setComponent(comp);
					// This target gets every saved image in one ACTION_SEND_MULTIPLE intent, plus
					// the text.
					weChatIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
					// 分享图片
					weChatIntent.setType("image/*");
					weChatIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
					weChatIntent.putExtra(Intent.EXTRA_TEXT, mShare_text);
					mContext.startActivity(weChatIntent);

				} else if (itemmap.get("ItemText").equals(mContext.getString(R.string.share_weChatMoment))) {
					Intent weChatIntent = new Intent();
					ComponentName comp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareToTimeLineUI");
					weChatIntent.setComponent(comp);
					weChatIntent.setType("image/*;text/plain");
					weChatIntent.setAction(Intent.ACTION_SEND);
					// This target gets only the first saved image, so it needs at least one uri in
					// imageUris.
					weChatIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
					weChatIntent.putExtra("Kdescription", mShare_text);
					mContext.startActivity(weChatIntent);
				} else if (itemmap.get("ItemText").equals(mContext.getString(R.string.share_qq))) {
					Intent qqIntent = new Intent();
					qqIntent.setComponent(new ComponentName("com.tencent.mobileqq",
						"com.tencent.mobileqq.activity.JumpActivity"));
					qqIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
					qqIntent.setType("image/*;text/plain");
					qqIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
					qqIntent.putExtra("Kdescription", mShare_text);
					mContext.startActivity(qqIntent);
				} else if (itemmap.get("ItemText").equals(mContext.getString(R.string.share_qqSpace))) {
					// The QZone share through ShareSDK sends the text and only the first remote
					// image URL.
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setTitle("");
					sp.setText(mShare_text);

					if (mJavascriptInterfaceBean.images != null) {
						int imageLenth = mJavascriptInterfaceBean.images.size();
						String[] images = new String[imageLenth];
						for (int j = 0; j < imageLenth; j++) {
							images[j] = mJavascriptInterfaceBean.images.get(j);
						}
						sp.setImageUrl(images[0]);
					} else {
						sp.setImageUrl(null);
					}

					sp.setUrl("");

					cn.sharesdk.framework.Platform qq = ShareSDK.getPlatform(QZone.NAME);
					qq.share(sp);
				}
			}

		});

	}

	/**
	 * Gson serializes this as the argument for the page's getAlertVal function.
	 */
	class JsBean {
		public String AlertVal;
		public String functionName;
	}

	/**
	* 确认框的确认返回选中的item和点击的codeid
	*/
	@Override
	public void onAlertDialogItemClick(boolean isok, int requestCode) {
		// Dispatches on the request code given when the dialog was opened; isok is the confirm
		// choice.
		switch (requestCode) {
		case SHARE_ALERTDIALOG_CODE:
			if (isok) {
				prepareShareInfo();
			}
			break;
		case ASSISTANT_JOID:// 跳转助理
			String key = SharePrefsUtil.getInstance().getString("USER_NAME");// 客户名

			// A missing or guest user name leads to the login prompt. That prompt's listener opens
			// MyLoginActivity whichever button is pressed.
			if (key != null && !key.equals("guest")) {// 非游客
				if (isok) {
					CommonUtils.payTemp(mAssistant_joid_price, 5, mAssistant_joid_order_type);
					LogUtils.e(TAG, "支付内容：" + mAssistant_joid_price + ",--type:" + mAssistant_joid_order_type);
				} else {
					// Declining the assistant payment falls back to contacting customer service.
					ContactUtil.getInstance(mContext).getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
				}
			} else {
				AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), mContext.getString(R.string.PleaseLoginFirst), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
						@Override
						public void onAlertDialogItemClick(boolean confirm, int requestCode) {
							Intent goChatLogin = new Intent(mContext, MyLoginActivity.class);
							goChatLogin.putExtra("isHomePage_CHAT_LOGIN", true);
							mContext.startActivity(goChatLogin);
						}
					});
			}
			break;
		case CONTACT_CSD:// 客服
			if (isok) {
				if (requestCode == CONTACT_CSD) {
					new ContactUtil(mContext).getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
				}

			}
			break;
		}
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			// Only a back key-down dismisses the loading dialog. Returning false still lets the
			// dialog's default key handling run.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}

			return false;
		}
	};
	/**
	* 汇率，网页分享时用到
	*/
	private float mRate;

	
	@Override
	public void searchPopItemClickListener(String item) {
		// A null item is ignored. Only the "pay" and "upFile" items act.
		if (item == null) {
			return;
		}
		if (item.equals("pay")) {
			CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);

		} else if (item.equals("upFile")) {
			Intent intent = new Intent(mContext, CompleteFileActivity.class);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void initdata() {
		
	}
}
