/*
 * Shows another user's profile and lets the viewer chat, follow, add them as a friend, open their
 * moments or reach them through the listed contact channels. initViews reads the intent to pick a
 * mode: a FriendDetailBean passed in under searchFriend is shown at once, while friendDetail
 * fetches the bean by userId. Both modes set the shared user field, which getAlbum and getLocation
 * then put in their URLs. Every request names this activity as listener along with a numeric code,
 * and onResponse branches on that code to update isFollowed, bean or the views. Most profile
 * controls get their click listeners only in setInfo.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.AlbumBean;
import com.pritania.app.mainchat.model.FriendDetailBean;
import com.pritania.app.mainchat.model.Phone_location_Bean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailActivity extends BaseActivity implements
		VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = FriendDetailActivity.class
            .getSimpleName();
	
    LinearLayout header_ll_back;
	TextView header_txt_title;
	ImageView header_iv_img;
	LinearLayout header_ll_img;

	SelectableRoundedImageView chat_fd_iv_portrait;// 头像
	LinearLayout chat_fd_ll_setting;// 私聊设置
	LinearLayout chat_fd_ll_nick;// 昵称总布局
	TextView chat_fd_tv_nick;// 昵称
	TextView chat_fd_tv_nickName;// 昵称
	TextView chat_fd_tv_followers;// 粉丝数
	TextView chat_fd_tv_company;// 公司
	TextView chat_fd_tv_intro;// 简介
	TextView chat_fd_tv_address;// 地址
	TextView chat_fd_tv_phone_location;// 手机归属地
	TextView chat_fd_tv_contactWay;// 联系方式
	LinearLayout chat_fd_ll_moment; // 朋友圈

	Button chat_fd_btn_chat;// 发消息按钮
	Button chat_fd_btn_AF;// 添加朋友按钮
	Button chat_fd_btn_follow;// 关注按钮

	LinearLayout chat_fd_ll;// 总布局
	LinearLayout chat_ll_isMySelf;//如果是自己，隐藏按钮和联系方式

	private AlertLoadingDialog loadingDialog;
	private AlertDialog dialog;
	private boolean isSearchFriend;
	/**
	 * Starts false and is changed only by successful follow responses (17789 sets it true, 14789
	 * sets it false), so the first tap on the follow button sends the follow POST.
	 */
	private boolean isFollowed;
	private boolean isFriendDetail;
	/**
	 * Profile on screen, taken from the intent in search mode or replaced by the 11121 response.
	 * The portrait, settings, moments and contact click cases read it directly, so they assume it
	 * is set.
	 */
	private FriendDetailBean bean;
	private String token;


	private PopupWindow infoPopupWindow;
	private TextView tv_userId;
	private TextView tv_telephone;
	private TextView tv_mobile;
	private TextView tv_QQ;
	private TextView tv_Skype;
	private TextView tv_Wechat;
	private TextView tv_E_mail;

	ImageView chat_fd_iv_1;
	ImageView chat_fd_iv_2;
	ImageView chat_fd_iv_3;

	private FriendDetailActivity self;


	LinearLayout chat_fd_ll_contact;
	LinearLayout chat_ll_phoneNumber;
	TextView chat_tv_phoneNumber;

	/**
	 * Set from the intent extra of the same name. When true, the chat button gets a square
	 * background and only shows a tip, and the phone-number row stays hidden.
	 */
	private boolean is_cannot_send_msg;
	private String currentUser;


	@Override
	protected int contentView() {
		return R.layout.chat_activity_frienddetail;
	}

	@Override
	protected void initViews() {
		super.initViews();
		self = this;
		header_ll_img.setVisibility(View.GONE);
		header_txt_title.setText(getString(R.string.chat_userDetail));
		header_ll_back.setOnClickListener(this);
		token = SharePrefsUtil.getInstance().getString("TOKEN");
		currentUser = SharePrefsUtil.getInstance().getString(
				"USER_NAME");
		dialog = new AlertDialog(self);
		dialog.builder();

		is_cannot_send_msg = getIntent().getBooleanExtra(
				"is_cannot_send_msg", false);

		// In search mode the caller supplies the whole bean, so the profile is filled without a
		// detail request and user comes from bean.user.
		isSearchFriend = getIntent().getBooleanExtra("searchFriend", false);
		if (isSearchFriend) {
			bean = (FriendDetailBean) getIntent().getSerializableExtra("friendBean");
			user = bean.user;
			setInfo(bean);
			chat_fd_ll.setVisibility(View.VISIBLE);
		}
		isFriendDetail = getIntent().getBooleanExtra("friendDetail", false);

		// This must run before getAlbum and getLocation, because in this mode it is what sets
		// user, which both of their URLs concatenate.
		if (isFriendDetail) {
			getFriendDetail(); // 好友详情
		}

		getAlbum();// 获取朋友圈相册
		getLocation();//获取手机号归属地
		setBroadcastListener();
	}

	private String user;

	/**
	 * Shows the loading dialog, then sends a GET with the token in the query string, but only when
	 * both user and token are non-empty. The answer arrives in onResponse as code 11121, which
	 * dismisses the dialog.
	 */
	private void getFriendDetail() { // 好友详情
		user = getIntent().getStringExtra("userId");
		loadingDialog = new AlertLoadingDialog(self);
		loadingDialog.builder().show();
		if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(token)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("token", token);
			String url = HttpUrl.FRIENDDETAIL
					+ user
					+ "?token="
					+ token;
			VolleyUtils.postRequest(self, url, map, map,
					Request.Method.GET, 11121, self);
		}
	}

	/**
	 * Registers two named receivers that onDestroy removes by the same names. nickName carries the
	 * new remark in the "String" extra and reveals the remark row; deleteFriend closes the screen
	 * whenever the broadcast has an action.
	 */
	private void setBroadcastListener() {
		BroadcastManager.getInstance(self).addAction(
				"nickName", new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						String nickname = intent.getStringExtra("String");
						if (!TextUtils.isEmpty(nickname)) {
							chat_fd_tv_nickName.setText(nickname);
							chat_fd_ll_nick.setVisibility(View.VISIBLE);
						}
					}
				});
		BroadcastManager.getInstance(self).addAction(
				"deleteFriend", new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						String intentname = intent.getAction();
						if (!TextUtils.isEmpty(intentname)) {
							finish();
						}
					}
				});
	}

	private void getAlbum() {//获取朋友圈相册
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		map.put("friend", user);
		String url = HttpUrl.MOMENTALBUM + user + "&token=" + token;
		VolleyUtils.postRequest(self, url, map, map, Request.Method.GET,
				15289, self);
	}

	/**
	 * Asks for the phone-number location under code 12289, sending user as the number; setInfo
	 * also displays bean.user as the phone number.
	 */
	private void getLocation() {
		// 号码归属地
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		map.put("numberlist", user);
		String url = HttpUrl.PHONE_LOCATION + user	+ "&token=" + token;
		VolleyUtils.postRequest(self, url, map, map, Request.Method.GET,
				12289, self);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		//判断是否是跳转至本人
		if (currentUser.equals(user)) {
				chat_ll_isMySelf.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			BroadcastManager.getInstance(self).destroy(
					"nickName");
			BroadcastManager.getInstance(self).destroy(
					"deleteFriend");
			// Pauses Glide loads only on the main thread and only while the activity is not
			// finishing. An exception from unregistering or from Glide is printed and swallowed,
			// so teardown carries on.
			if (Util.isOnMainThread() && !this.isFinishing()) {
				Glide.with(this).pauseRequests();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Because the popup is dismissed first, tapping a contact entry inside it closes the
		// popup, whose dismiss listener restores full window alpha, before the entry's action
		// runs.
		super.onClick(v);
		//先隐藏回退的信息框
		if (infoPopupWindow != null) {
			infoPopupWindow.dismiss();
		}
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;
		case R.id.chat_fd_iv_portrait: // 头像
			Intent intent = new Intent(self, ShowImagesDetailActivity.class);
			intent.putExtra("isCheckPortrait", true);
			String[] urls = new String[1];
			urls[0] = bean.portrait;
			intent.putExtra("ID", 0);
			intent.putExtra("urls", urls);
			startActivity(intent);

			break;
		// This case has no break, so a tap on the header image falls through and opens the same
		// private-chat settings screen.
		case R.id.header_ll_img: // 右侧文件夹图标

		case R.id.chat_fd_ll_setting: // 私聊设置
			Intent intentPrivate = new Intent(self,
					PrivateChatDetailActivity.class);
			intentPrivate.putExtra("abc", token);
			intentPrivate.putExtra("userId", user);
			intentPrivate.putExtra("portrait", bean.portrait);
			startActivityForResult(intentPrivate,
					11139); // 跳转
			break;

		case R.id.chat_fd_btn_chat: // 发消息
			if (is_cannot_send_msg) {
				showMsg(getString(R.string.chat_sendMsg_tips));
			} else {
				if (bean != null) {
					// The title prefers the remark: with nick "X" and nick_remark "Y" the chat
					// opens titled "Y", and with an empty remark it stays "X".
					String conversationTitle = bean.nick;
					if (!TextUtils.isEmpty(bean.nick_remark)) {
						conversationTitle = bean.nick_remark;
					}
					ContactUtil.pritaNiaTalk(self, user, conversationTitle);
				}
			}
			break;

		case R.id.chat_fd_btn_follow: // 关注操作
			followOperation();
			break;

		case R.id.chat_fd_btn_AF: // 添加朋友
			Intent addFriend = new Intent(self, SendFriendRequestActivity.class);
			addFriend.putExtra("abc", token);
			addFriend.putExtra("userId", user);
			startActivity(addFriend);
			break;

		case R.id.chat_fd_ll_moment: // 个人朋友圈

			Intent it = new Intent(self, PersonalMomentActivity.class);
			it.putExtra("userId", user);
			it.putExtra("nickName",
					TextUtils.isEmpty(bean.nick_remark) ? bean.nick
							: bean.nick_remark);
			startActivity(it);
			break;
		case R.id.chat_fd_ll_contact:
			// Only friends get the contact popup, shown with the window dimmed to 0.4 alpha;
			// everyone else sees a tip.
			if (bean.is_my_friend) {
				showUserInfo(chat_fd_tv_contactWay);
				setBackgroundAlpha(0.4f);
			} else {
				showMsg(getString(R.string.chat_contact_tips));
			}
			break;

		case R.id.chat_ll_phoneNumber:
			ContactUtil.telephoneCall(mContext, chat_tv_phoneNumber.getText()
					.toString().trim());
			break;

		case R.id.tv_userId:
			if (!TextUtils.isEmpty(tv_userId.getText().toString())) {
				ContactUtil.telephoneCall(self, tv_userId.getText().toString());
			}
			break;
		case R.id.tv_telephone:
			if (!TextUtils.isEmpty(tv_telephone.getText().toString())) {
				ContactUtil.telephoneCall(self, tv_telephone.getText()
						.toString());
			}
			break;
		case R.id.tv_mobile:
			if (!TextUtils.isEmpty(tv_mobile.getText().toString())) {
				ContactUtil.telephoneCall(self, tv_mobile.getText().toString());
			}
			break;
		case R.id.tv_QQ:
			if (!TextUtils.isEmpty(tv_QQ.getText().toString())) {
				ContactUtil.qqTalk(self, tv_QQ.getText().toString());
			}
			break;

		// The Skype entry is passed to telephoneCall, the same call used for the phone numbers.
		case R.id.tv_Skype:
			if (!TextUtils.isEmpty(tv_Skype.getText().toString())) {
				ContactUtil.telephoneCall(self, tv_Skype.getText().toString());
			}
			break;
		case R.id.tv_Wechat:
			if (!TextUtils.isEmpty(tv_Wechat.getText().toString())) {
				ContactUtil.weChatTalk(self, tv_Wechat.getText().toString());
			}
			break;
		case R.id.tv_E_mail:
			if (!TextUtils.isEmpty(tv_E_mail.getText().toString())) {
				ContactUtil.sendEmail(self, tv_E_mail.getText().toString());
			}

			break;

		default:
			break;
		}
	}

	/**
	 * When isFollowed is true, the URL carries following and token, and the request goes as a
	 * DELETE under code 14789. Otherwise the same base URL carries only the token and goes as a
	 * POST under 17789, with a one-element following list in the map. The token is reread here
	 * with default "t", shadowing the field. The loading dialog exists only if getFriendDetail
	 * ran, hence the null check.
	 */
	private void followOperation() { // 关注操作
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		List<String> following = new ArrayList<String>();
		String token = SharePrefsUtil.getInstance().getString(
				"TOKEN", "t");
		map.put("token", token);
		following.add(user);
		map.put("following", following);
		String url;
		int post_method;
		int operationID;
		if (isFollowed) { // 已关注
			url = HttpUrl.FOLLOW_DELETE + "?following=" + user + "&token="
					+ token;
			post_method = Request.Method.DELETE;
			operationID = 14789;
		} else {
			url = HttpUrl.FOLLOW_DELETE + "?token=" + token;
			post_method = Request.Method.POST;
			operationID = 17789;
		}
		VolleyUtils.volleyRequest(self, url, map, map, post_method,
				operationID, self);
	}

	private Gson gson;

	/**
	 * Creates one Gson lazily and dismisses the loading dialog before branching on the request
	 * code, so every response clears the spinner whatever its content.
	 */
	@Override
	public void onResponse(String url, int what, String response) {
		if (gson == null)
			gson = new Gson();
		if (loadingDialog != null)
			loadingDialog.dismiss();
		SimpleResultBean srb;
		switch (what) {
		case 14789:
			srb = gson.fromJson(response, SimpleResultBean.class);
			// Only a successful result flips isFollowed and the button label. The server message
			// is shown either way, and the ""+ turns a null msg into the text "null".
			if (srb.result) {
				isFollowed = false;
				chat_fd_btn_follow.setText(getString(R.string.chat_following));
			}
			showMsg("" + srb.msg);
			break;

		case 17789:
			srb = gson.fromJson(response, SimpleResultBean.class);
			if (srb.result) {
				isFollowed = true;
				chat_fd_btn_follow.setText(getString(R.string.chat_followed));
			}
			showMsg("" + srb.msg);
			break;

		case 15289:
			AlbumBean ab = gson.fromJson(response, AlbumBean.class);
			ImageView[] ivs = { chat_fd_iv_1, chat_fd_iv_2, chat_fd_iv_3 };
			// Loads at most three thumbnails: 5 rows give length 3 and 2 rows give 2, which keeps
			// ivs[i] in range. When there are fewer rows, the remaining image views keep whatever
			// they showed before.
			int length = 3;
			if (ab.result) {
				if (ab.rows.size() <= 3) {
					length = ab.rows.size();
				}
				for (int i = 0; i < length; i++) {
					Glide.with(self).load(ab.rows.get(i))
							.into(ivs[i]);
				}
			}
			break;
		case 11121:
			// bean is replaced even when parsing yields null, and the content layout is made
			// visible before the result check. Only a true result shows the header image and fills
			// the views through setInfo.
			bean = gson.fromJson(response, FriendDetailBean.class);
			chat_fd_ll.setVisibility(View.VISIBLE);
			if (bean != null) {
				if (bean.result) {
					chat_fd_ll.setVisibility(View.VISIBLE);
					header_ll_img.setVisibility(View.VISIBLE);
					setInfo(bean);
				} else {
					showMsg(bean.msg);
				}
			}
			break;

		case 11122:
			SimpleResultBean info = gson.fromJson(response,
					SimpleResultBean.class);
			// Shows the server message, falling back to the generic success or failure text when
			// msg is null.
			if (info.result) {
				showMsg(info.msg != null ? info.msg
						: getString(R.string.httpSuccess));
			} else {
				showMsg(info.msg != null ? info.msg
						: getString(R.string.httpFailed));
			}
			break;

		case 12289:
			try {
				JSONObject resultObj = new JSONObject(response);

				// Each key of the response holds one location, and every pass overwrites the same
				// TextView, so the last key iterated wins. Parts are joined with spaces: country
				// X, province Y and city Z give "X Y Z", while an empty city leaves "X Y ". The
				// inner catch keeps one bad entry from stopping the rest.
				for (Iterator<String> localIterator = resultObj.keys(); localIterator.hasNext();) {
					String key = localIterator.next();
					try {
						Object value = resultObj.get(key);
						Phone_location_Bean pbean = gson.fromJson(value.toString(), Phone_location_Bean.class);
						String pl = "";
						if(!TextUtils.isEmpty(pbean.country)){
							pl += pbean.country + " ";
						}
						if(!TextUtils.isEmpty(pbean.province)){
							pl += pbean.province + " ";
						}
						if(!TextUtils.isEmpty(pbean.city)){
							pl += pbean.city;
						}
						chat_fd_tv_phone_location.setText(pl);

					} catch (Exception e) {
						LogUtils.e(TAG, "号码归属地获取异常：" + e.getMessage());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtils.e(TAG, "" + e.getMessage());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(String url, int what, String ex) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		showMsg(ex);
	}

	/**
	 * Inflates a fresh popup on each call and rebinds the seven tv_ fields to its views, so
	 * onClick reads the current popup. Each entry's listener is this activity, whose matching case
	 * acts only on non-empty text. The popup is centred on userDetail_Ac_ll and restores window
	 * alpha to 1 when dismissed.
	 */
	private void showUserInfo(View v) {

		View popupView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.popupwindow_rongyun_userinfo, null);
		infoPopupWindow = new PopupWindow(popupView,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 需要设置一下此参数，点击外边可消失
		infoPopupWindow.setTouchable(true);
		infoPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the popup's normal handling instead of
				// consuming it here.
				return false;
			}
		});
		infoPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_circle_white));
		tv_userId = (TextView) popupView.findViewById(R.id.tv_userId);
		tv_telephone = (TextView) popupView.findViewById(R.id.tv_telephone);
		tv_mobile = (TextView) popupView.findViewById(R.id.tv_mobile);
		tv_QQ = (TextView) popupView.findViewById(R.id.tv_QQ);
		tv_Skype = (TextView) popupView.findViewById(R.id.tv_Skype);
		tv_Wechat = (TextView) popupView.findViewById(R.id.tv_Wechat);
		tv_E_mail = (TextView) popupView.findViewById(R.id.tv_E_mail);

		
		if(bean!=null){
			
			tv_userId.setText(bean.user); 
			tv_telephone.setText(bean.info.Contact.Telephone);
			tv_mobile.setText(bean.info.Contact.MobilePhone);
			tv_QQ.setText(bean.info.Contact.QQ);
			tv_Skype.setText(bean.info.Contact.Skype);
			tv_Wechat.setText(bean.info.Contact.WeChat);
			tv_E_mail.setText(bean.info.Contact.Email);
		}

		tv_userId.setOnClickListener(this);
		tv_telephone.setOnClickListener(this);
		tv_mobile.setOnClickListener(this);
		tv_QQ.setOnClickListener(this);
		tv_Skype.setOnClickListener(this);
		tv_Wechat.setOnClickListener(this);
		tv_E_mail.setOnClickListener(this);

		infoPopupWindow.showAtLocation(
				(View) findViewById(R.id.userDetail_Ac_ll),
				Gravity.CENTER, 0, 0);
		infoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});

	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole window: 0.4f dims it behind the contact popup and 1f
		// restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Attaches the profile controls' click listeners, so until a bean is shown those controls do
	 * nothing, then writes the bean into the views.
	 */
	private void setInfo(final FriendDetailBean bean) {
		chat_fd_ll_setting.setOnClickListener(this); // 私聊设置
		if (is_cannot_send_msg) {
			chat_fd_btn_chat.setBackgroundResource(R.drawable.shape_square);
		}
		chat_fd_btn_chat.setOnClickListener(this);
		chat_fd_ll_contact.setOnClickListener(this);
		chat_fd_btn_AF.setOnClickListener(this);
		chat_fd_ll_moment.setOnClickListener(this);
		chat_fd_iv_portrait.setOnClickListener(this);
		chat_ll_phoneNumber.setOnClickListener(this);
		chat_fd_btn_follow.setOnClickListener(this);// 关注

			// Maps the address codes in bean.info.Address to display names; a code missing from
			// the map gives null and is skipped below.
			Map<String, String> cnarea = AddressUtil.getInstance(self)
					.getAddressMapCN();

			try {
				Glide.with(self).load(bean.portrait)
						.into(chat_fd_iv_portrait);
			} catch (Exception e) {
				LogUtils.e(TAG, "加载头像异常：" + e.getMessage());
			}
			chat_fd_tv_nick.setText("" + bean.nick);
			if (!TextUtils.isEmpty(bean.nick_remark)) {
				chat_fd_tv_nickName.setText(bean.nick_remark);
			} else {
				chat_fd_tv_nickName.setText(bean.nick);
				chat_fd_ll_nick.setVisibility(View.GONE);
			}
			// Only the label is written; no follower count is appended.
			chat_fd_tv_followers.setText("粉丝数：");
			chat_fd_tv_company.setText("" + bean.info.Company);
			chat_fd_tv_intro.setText("" + bean.info.Intro);
			chat_tv_phoneNumber.setText("" + bean.user);

			String country = cnarea.get(bean.info.Address.Country);
			String state = cnarea.get(bean.info.Address.State);
			String city = cnarea.get(bean.info.Address.City);
			String add = "";
			// Example: if Country maps to X, State has no entry and City maps to Z, the address
			// reads "X Z"; a missing city leaves a trailing space.
			if (!TextUtils.isEmpty(country)) {
				add = country + " ";
			}
			if (!TextUtils.isEmpty(state)) {
				add += state + " ";
			}
			if (!TextUtils.isEmpty(city)) {
				add += city;
			}
			chat_fd_tv_address.setText(add);
			chat_fd_tv_contactWay.setText("" + bean.info.Contact.getName());

			// Friends keep the chat button but lose the phone row, while non-friends also get the
			// add-friend button and the phone row. Blocked messaging hides the phone row in both
			// cases.
			if (bean.is_my_friend) {
				chat_fd_btn_chat.setVisibility(View.VISIBLE);
				chat_ll_phoneNumber.setVisibility(View.GONE);
			} else {
				chat_fd_btn_chat.setVisibility(View.VISIBLE);
				chat_fd_btn_AF.setVisibility(View.VISIBLE);
				chat_ll_phoneNumber.setVisibility(View.VISIBLE);
			}
			if (is_cannot_send_msg) {
				chat_ll_phoneNumber.setVisibility(View.GONE);
			}
	}

}
