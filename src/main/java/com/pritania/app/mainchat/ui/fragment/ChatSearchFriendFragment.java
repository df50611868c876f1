/*
 * Shows a members web page in a WebView with a "CG_APP" JavaScript bridge, and a search box that
 * looks up one friend by the typed text and opens FriendDetailActivity when the server reports
 * success. Page status and storage requests reach the fragment as JsonEvents through EventBus. The
 * fragment registers in initViews and unregisters in onDestroy. The loading dialog opens on page
 * load, refresh and search, and closes on page-finished, page-error, response or failure.
 * isCanOperate stays false until the fragment is first shown to the user, and until then every
 * event except onPageFinished is ignored. setCache and getCache give the page a key-value store in
 * SharePrefsUtil.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.FriendDetailBean;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ChatSearchFriendFragment extends BaseFragment 
implements View.OnClickListener,VolleyUtils.OnDownDataCompletedListener{
	private static String TAG = "ChatSearchFriendFragment";
	EditTextWithDelAndClear chat_sfg_ed;
	RelativeLayout chat_sfg_rl,
					mWeb_rl_tip;
	private View contentView;
	private String token;
	private AlertLoadingDialog loadingDialog;
	private ChatSearchFriendFragment self;
	private Gson mGson;
	
	WebView mChat_sfg_webView;
	
	Button mWeb_btn_refresh;
	private String web_url;
	
	/**
	 * Set by onReceivedError and cleared only by the refresh button, so the error tip survives a
	 * later onPageFinished.
	 */
	private boolean isLoadingFailed;
	/**
	 * Set in setUserVisibleHint and never reset to false.
	 */
	private boolean isCanOperate;
	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.chat_fragment_searchfriend, null);
		return contentView;
	}
	@Override
	protected void initViews(View contentView) {
		super.initViews(contentView);
		self = this;
		
		token = SharePrefsUtil.getInstance().getString("TOKEN");
		loadingDialog = new AlertLoadingDialog(getContext());
		// Shown before the page starts loading and closed by the first onPageFinished or
		// onReceivedError event.
		loadingDialog.builder().setMsg(getString(R.string.searching)).setCancelable(true).show();
		
		web_url =  HttpUrl.MEMBERS;
		WebViewUtil.synCookies(mContext, web_url, false);
		WebViewUtil.webSettings(mContext, mChat_sfg_webView, web_url);
		
		mChat_sfg_webView.addJavascriptInterface(CG_APP.getInstance(mContext, null), "CG_APP");
		
		mChat_sfg_webView.setWebViewClient(new MyWebViewClient(mContext, 1, web_url));
		mChat_sfg_webView.loadUrl(web_url);
		
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	@Override
	protected void initEvents() {
		super.initEvents();
		
		chat_sfg_rl.setOnClickListener(this);
		mWeb_btn_refresh.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_sfg_rl:
			String searchInfo = chat_sfg_ed.getText().toString().trim();
			if(!TextUtils.isEmpty(searchInfo)){
				loadingDialog.show();
				
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("token", token);
				// The search text is URL-encoded into the path, so "a b" is sent as "a%20b", and
				// the token is added as a query parameter for this GET request. Type 11121 is the
				// value onResponse matches on.
				VolleyUtils.postRequest(getContext(), 
						HttpUrl.FRIENDDETAIL+Uri.encode(searchInfo)+"?token="+token,
						params, params,Request.Method.GET, 11121,self);
			}else{
				showMsg(getString(R.string.pleaseInputMobileNumber));
			}
			break;
		case R.id.web_btn_refresh:
			// isLoadingFailed is cleared after loadUrl on the same thread, before any event from
			// the new load is handled, so a successful reload hides the tip again.
			mChat_sfg_webView.loadUrl(web_url);
			isLoadingFailed = false;
			loadingDialog.show();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResponse(String tag, int requestType, String response) {
		// The dialog is closed for every response type, before parsing, so it does not stay open
		// if parsing throws.
		if(null != loadingDialog)
			loadingDialog.dismiss();
		Gson gson = new Gson();
		
		if(11121 == requestType){
			// Gson returns null for an empty body, and the null check skips that case without a
			// message.
			FriendDetailBean friendDetailBean = gson.fromJson(response, FriendDetailBean.class);
			if(null != friendDetailBean){
				if(friendDetailBean.result){
					Intent intent = new Intent(getContext(),FriendDetailActivity.class);
					intent.putExtra("searchFriend", true);
					intent.putExtra("abc", token);
					intent.putExtra("friendBean", friendDetailBean);
					startActivity(intent);
				}else{
					showMsg(friendDetailBean.msg);
				}
			}
		}
	}
	@Override
	public void onFailure(String tag, int requestType, String errorMsg) {
		if(null != loadingDialog)
			loadingDialog.dismiss();
		showMsg(errorMsg);
	}
	
	
	/**
	 * 接收Web端的消息
	 * @param eventbus
	 */
	public void onEventMainThread(JsonEvent eventbus) {
		// The onPageFinished exception lets the first page load close the dialog even while the
		// fragment is not yet visible.
		if(isCanOperate || "onPageFinished".equals(eventbus.getmFilter())){
			String mFilter = eventbus.getmFilter();
			String mJson = eventbus.getJson();
			if(mFilter != null && mJson != null){
				if(mFilter.equals("onPageFinished")){//加载网页完成
					if(loadingDialog != null)
						loadingDialog.dismiss();
					LogUtils.e(TAG, "加载网页完成");
					// After an error, the finish event that follows leaves the tip visible until a
					// refresh.
					if(!isLoadingFailed)
						mWeb_rl_tip.setVisibility(View.GONE);
				}else if(mFilter.equals("onReceivedError")){//加载网页失败
					if(loadingDialog != null)
						loadingDialog.dismiss();
					LogUtils.e(TAG, "加载网页失败");
					
					isLoadingFailed = true;
					mWeb_rl_tip.setVisibility(View.VISIBLE);
				}else if(mFilter.equals("setCache")){//提供网页储存数据功能
					if(mGson == null)
						mGson = new Gson();
					JavascriptInterfaceBean javascriptInterfaceBean = mGson.fromJson(mJson, JavascriptInterfaceBean.class);
					// The value is stored as given; a missing content arrives as null.
					String values = javascriptInterfaceBean.content;
					// pages keep their data under "web_" keys, apart from the app's own settings such as the login token
					SharePrefsUtil.getInstance().putString("web_" + javascriptInterfaceBean.name, values);
				}else if(mFilter.equals("getCache")){//提供网页获取数据功能
					if(mGson == null)
						mGson = new Gson();
					JavascriptInterfaceBean javascriptInterfaceBean = mGson.fromJson(mJson, JavascriptInterfaceBean.class);
					String values = SharePrefsUtil.getInstance().getString("web_" + javascriptInterfaceBean.name);
					//转义后放入单引号字符串中
					if(values != null)
						values = values.replace("\\", "\\\\").replace("'", "\\'")
								.replace("\n", "\\n").replace("\r", "\\r");
					// evaluateJavascript exists only from API 19 (KitKat) on, so older devices run
					// the same call through a javascript: URL.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
						mChat_sfg_webView.evaluateJavascript("javascript:"+javascriptInterfaceBean.callback+"('"+values+"')", new ValueCallback<String>() {
							
							@Override
							public void onReceiveValue(String value) {
								//忽略执行结果
							}
						});
					}else{
						mChat_sfg_webView.loadUrl("javascript:"+javascriptInterfaceBean.callback+"('"+values+"')");
					}
				}
			}else{
				// Reached when either the filter or the JSON payload is null.
				showMsg("缺少参数");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in initViews, so events stop arriving once the fragment is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// A later false hint does not block events again.
			isCanOperate = true;
		}
	}
}
