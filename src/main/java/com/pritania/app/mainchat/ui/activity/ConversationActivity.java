/*
 * Hosts one RongIM chat conversation and owns the surrounding header, listeners and message
 * actions. onCreate reads the target id, title and conversation type from the launching intent's
 * data URI, then event() sets the header icon and installs a RongIM behaviour listener whose
 * message long-click opens a popup of copy, translate, forward, recall and delete actions.
 * Forwarding goes through SelectFriendsActivity and finishes in onActivityResult. Translation goes
 * through a Volley GET whose answer arrives in onResponse. The RongIM listeners and the two
 * broadcast receivers are process-wide, so onDestroy removes them.
 */
package com.pritania.app.mainchat.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.custommsg.custommsgforinlays.CustomMessageForInlays;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamond;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcel;
import com.pritania.app.mainchat.custommsg.pushmessage.ProductPushMsg;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.model.TranslateBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.InlaysBeanForROngIM;
import com.pritania.app.models.ParcelForRongIMBean;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.setting.SettingActivity;
import com.pritania.app.utils.MainChatUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as click listener for the header views and as callback for the translation request made
 * through VolleyUtils.
 */
public class ConversationActivity extends FragmentActivity implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {
    /**
     * The four header fields stay package-private because the generated
     * ConversationActivity$$ViewInjector assigns them directly.
     */
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.header_ll_img)
    LinearLayout header_ll_img;
    @InjectView(R.id.header_iv_img)
    ImageView header_iv_img;
    /**
     * message_tv and message_str hold the bubble and text of the latest translate() call;
     * onResponse writes the result into that view, so a newer request replaces the target of an
     * older one.
     */
    private TextView message_tv;
    private String message_str;


    /**
     * "userinfo" preferences, read for TOKEN, isContactSeller and USER_NAME.
     */
    private SharedPreferences pwsp;
    /**
     * Re-read from preferences on every back navigation, never cached from an earlier read.
     */
    private boolean isTalkToSupplier;


    /**
     * Alias for this, used inside anonymous listeners where "this" would name the listener.
     */
    private ConversationActivity self;
    private Uri uri;
    /**
     * First path segment of the data URI, passed on as the "portrait" extra to the detail screens.
     */
    private String path;
    private String targetId;
    private String title, token;
    /**
     * Derived from the URI's last path segment; decides the header icon and which detail screen
     * the header image opens.
     */
    private Conversation.ConversationType mConversationType;


    /**
     * Last long-clicked message; onActivityResult forwards its content after friends are chosen.
     */
    private Message sourceMessage;
    private PopupWindow msgPop;

    private static final String TAG = ConversationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        CustomApplication.getInstance().addActivity(this);
        ButterKnife.inject(this);
        self = this;

        // The intent must carry a data URI with targetId and title query parameters, otherwise
        // these toString calls throw.
        uri = getIntent().getData();
        path = uri.getPathSegments().get(0);
        targetId = uri.getQueryParameter("targetId").toString();
        // Target id "10100" opens NewFriendListActivity instead and finishes; finish() does not
        // leave onCreate, so the setup below still runs.
        if (targetId.equals("10100")) {
            try {
                startActivity(new Intent(self, NewFriendListActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        title = uri.getQueryParameter("title").toString();
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Defaults to a single space when no token is stored; it is only forwarded to detail
        // screens as the "abc" extra.
        token = pwsp.getString("TOKEN", " ");

        // Enum lookup by upper-cased name, e.g. a last segment "group" gives GROUP; a name that is
        // not a ConversationType makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.getDefault()));

        header_txt_title.setText(title);
        header_ll_back.setOnClickListener(this);
        // Must follow the mConversationType assignment, since event() branches on it.
        event();

        // Runtime permission calls exist only on API 23 and above, so the RongIM permission hook
        // is installed only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            RongIM.getInstance().setRequestPermissionListener(new RongIM.RequestPermissionsListener() {
                @Override
                public void onPermissionRequest(final String[] strings, final int requestCode) {
                    // A permission that needs a rationale is requested at once and the loop moves
                    // on; the first that needs none either gets a confirm dialog (if not granted)
                    // or nothing, and the loop stops there.
                    for (final String permission : strings) {
                        if (shouldShowRequestPermissionRationale(permission)) {
                            requestPermissions(new String[]{permission}, requestCode);
                            continue;
                        } else if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(ConversationActivity.this)
                                    .setMessage(getString(R.string.needingPermissions) + permission)
                                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{permission}, requestCode);
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.cancel), null)
                                    .create()
                                    .show();
                        }
                        break;
                    }

                }
            });
        }
        setBroadcastListener();
    }

    /**
     * Registers two receivers with BroadcastManager under the action names "deleteFriend" and
     * "setRemark"; onDestroy removes them by the same names.
     */
    private void setBroadcastListener() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any receipt with a non-empty action closes this conversation; the intent carries
                // no friend id to compare.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    LogUtils.e(TAG, "删除好友");
                    finish();
                }
            }
        };
        BroadcastManager.getInstance(self).addAction("deleteFriend", broadcastReceiver);

        BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The new remark arrives under the extra key "String"; an empty or missing value
                // leaves the title unchanged.
                String requestStr = intent.getStringExtra("String");
                if (!TextUtils.isEmpty(requestStr)) {
                    header_txt_title.setText(requestStr);
                }
            }
        };
        BroadcastManager.getInstance(self).addAction("setRemark", broadcastReceiver2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                // When the chat was not opened for contacting a seller, ChatMainActivity is
                // brought to the front before finishing; either way the flag is reset so the next
                // conversation starts with false.
                isTalkToSupplier = pwsp.getBoolean("isContactSeller", false);
                if (!isTalkToSupplier) {
                    Intent intent = new Intent(self, ChatMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                MainChatUtil.getInstance(self).isContactSeller(false);
                finish();
                break;
            case R.id.header_ll_img:
                // The three type checks are independent ifs. PRIVATE and GROUP pass the token
                // under "abc", with the target id as "userId" or "groupId". Other types open
                // nothing.
                if (Conversation.ConversationType.PRIVATE.equals(mConversationType)) {
                    Intent intent = new Intent(self, PrivateChatDetailActivity.class);
                    intent.putExtra("abc", token);
                    intent.putExtra("userId", targetId);
                    intent.putExtra("portrait", path);
                    startActivity(intent);
                }
                if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
                    Intent intent = new Intent(self, GroupChatDetailActivity.class);
                    intent.putExtra("abc", token);
                    intent.putExtra("groupId", targetId);
                    intent.putExtra("portrait", path);
                    startActivity(intent);

                }
                if (Conversation.ConversationType.SYSTEM.equals(mConversationType)) {
                    Intent intent = new Intent(self, SettingActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void event() {
        // GROUP gets icon2_menu and PRIVATE, PUBLIC_SERVICE, DISCUSSION and SYSTEM get icon1_menu.
        // Any other type hides the image, but its LinearLayout still receives clicks.
        if (mConversationType.equals(Conversation.ConversationType.GROUP))
            header_iv_img.setImageResource(R.drawable.icon2_menu);
        else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)
                | mConversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)
                | mConversationType.equals(Conversation.ConversationType.DISCUSSION)
                | mConversationType.equals(Conversation.ConversationType.SYSTEM))
            header_iv_img.setImageResource(R.drawable.icon1_menu);
        else
            header_iv_img.setVisibility(View.GONE);

        header_ll_img.setOnClickListener(this);


        if (RongIM.getInstance() != null) {
            // Replaces any listener RongIM held before; onDestroy clears it again because RongIM
            // keeps it globally.
            RongIM.getInstance().setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
                @Override
                public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                    String userId = userInfo.getUserId();
                    Intent intent = new Intent(self, FriendDetailActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("friendDetail", true);
                    intent.putExtra("abc", token);
                    startActivity(intent);
                    // Returning false lets RongIM run its own portrait handling after
                    // FriendDetailActivity is started.
                    return false;
                }

                @Override
                public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                    return false;
                }

                @Override
                public boolean onMessageClick(Context context, View view, Message message) {
                    return false;
                }

                @Override
                public boolean onMessageLinkClick(Context context, String s) {
                    return false;
                }

                @Override
                public boolean onMessageLongClick(final Context context, final View view, Message message) {
                    // Stores the message for a later forward and dims the window to 0.6 alpha; the
                    // popup's dismiss listener restores 1.0.
                    sourceMessage = message;
                    setBackgroundAlpha(0.6f);
                    if (RongIM.getInstance() != null)
                        customMsgLongClick(context, view, message);
                    // Returning true consumes the long click so RongIM shows no default menu of
                    // its own.
                    return true;
                }


            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same navigation as the header back button, except ChatMainActivity is started with
        // CLEAR_TOP rather than REORDER_TO_FRONT.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isTalkToSupplier = pwsp.getBoolean("isContactSeller", false);
            if (!isTalkToSupplier) {
                Intent intent = new Intent(self, ChatMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            MainChatUtil.getInstance(self).isContactSeller(false);
            finish();
            // Returning false after finish() keeps the default back handling from running as well.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners handed to the RongIM singleton reference this activity, so they are cleared
        // here; broadcast removal is wrapped so a failure there does not interrupt destruction.
        RongIM.getInstance().setGroupMembersProvider(null);
        RongIM.getInstance().setRequestPermissionListener(null);
        RongIMClient.setTypingStatusListener(null);
        RongIM.getInstance().setConversationBehaviorListener(null);
        try {
            BroadcastManager.getInstance(self).destroy("deleteFriend");
            BroadcastManager.getInstance(self).destroy("setRemark");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on every long click and decides which actions are visible from the sender
     * and content type. Each action dismisses the popup first, which also restores the window
     * alpha.
     */
    public void customMsgLongClick(final Context context, final View v, final Message message) {
        View msg_pop = LayoutInflater.from(self).inflate(R.layout.chat_pop_forwordingmsg, null);
        // The final true makes the popup focusable, so touches outside and the back key dismiss
        // it.
        msgPop = new PopupWindow(msg_pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        msgPop.setTouchable(true);
        msgPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        msgPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_circle_white));
        LinearLayout ll_copy = (LinearLayout) msg_pop.findViewById(R.id.ll_copy);
        LinearLayout ll_translate = (LinearLayout) msg_pop.findViewById(R.id.ll_translate);
        LinearLayout ll_forward = (LinearLayout) msg_pop.findViewById(R.id.ll_forward);
        LinearLayout ll_recall = (LinearLayout) msg_pop.findViewById(R.id.ll_recall);
        LinearLayout ll_cancel = (LinearLayout) msg_pop.findViewById(R.id.ll_cancel);
        LinearLayout ll_more = (LinearLayout) msg_pop.findViewById(R.id.ll_more);
        String userNameCache = pwsp.getString("USER_NAME", "");

        // Recall is offered only when the sender id equals the stored USER_NAME, i.e. for the
        // user's own messages.
        if (message.getSenderUserId().equals(userNameCache))
            ll_recall.setVisibility(View.VISIBLE);
        else
            ll_recall.setVisibility(View.GONE);
        // Copy stays visible only for plain text and the three custom product messages, the same
        // four types the copy handler can turn into text.
        if (!(message.getContent() instanceof TextMessage)
                && !(message.getContent() instanceof CustomMessageForDiamond)
                && !(message.getContent() instanceof CustomMessageForInlays)
                && !(message.getContent() instanceof CustomMessageForParcel))
            ll_copy.setVisibility(View.GONE);
        if (message.getContent() instanceof ProductPushMsg)
            ll_forward.setVisibility(View.GONE);

        // Translate is shown only for TextMessage content.
        if (message.getContent() instanceof TextMessage)
            ll_translate.setVisibility(View.VISIBLE);
        else
            ll_translate.setVisibility(View.GONE);

        ll_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                msgPop.dismiss();
                // the long-clicked message view receives the translation
                if (v instanceof TextView) {
                    // The TextMessage cast depends on the translate item being visible only for
                    // TextMessage content; the text is trimmed before it is sent.
                    String trStr = ((TextMessage) (message.getContent())).getContent().trim();
                    translate((TextView) v, trStr);
                } else {
                    showInfo("这个不是文本框");
                }
            }
        });


        ll_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgPop.dismiss();
                Intent intent = new Intent(self, SelectFriendsActivity.class);
                intent.putExtra("isSelectFriends", true);
                // Request code 1589 is the one onActivityResult checks before forwarding
                // sourceMessage.
                startActivityForResult(intent, 1589);

            }
        });

        ll_recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgPop.dismiss();
                long sentTime = message.getSentTime();
                long currentTimeMillis = System.currentTimeMillis();
                // The limit is 2 * 60 * 1000 = 120000 ms from the message's sent time; a message
                // sent 150000 ms ago gets the failure toast and is not recalled.
                if (currentTimeMillis - sentTime > 2 * 60 * 1000) {
                    showInfo(getString(R.string.chat_recallFailed));
                } else {
                    RongIM.getInstance().recallMessage(message);
                }
            }
        });
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgPop.dismiss();
                // Builds clipboard text from the content type: plain text as is, custom product
                // messages by parsing their JSON payload with Gson into a bean and calling its
                // context-aware toString.
                String textToSend;
                Gson gson = new Gson();
                if (message.getContent() instanceof TextMessage) {
                    textToSend = ((TextMessage) message.getContent()).getContent();
                } else if (message.getContent() instanceof CustomMessageForDiamond) {
                    textToSend = StocksSearchResultUtil.
                            getDiamondBeanForRongIMBean(((CustomMessageForDiamond) (message.getContent())).looseDiamondJsonStr)
                            .toString(context);
                } else if (message.getContent() instanceof CustomMessageForParcel) {
                    ParcelForRongIMBean bean =
                            gson.fromJson(((CustomMessageForParcel) (message.getContent())).parcelDiamondJsonStr, ParcelForRongIMBean.class);
                    textToSend = bean.toString(context);
                } else if (message.getContent() instanceof CustomMessageForInlays) {
                    InlaysBeanForROngIM bean = gson.fromJson(
                            ((CustomMessageForInlays) message.getContent()).inlaysDiamondJsonStr,
                            InlaysBeanForROngIM.class);
                    textToSend = bean.toString(context);
                } else {
                    // Other types give an empty string, although the copy item is hidden for them.
                    textToSend = "";
                }
                ClipboardManager clipboardManager = (ClipboardManager) (self.getSystemService(Context.CLIPBOARD_SERVICE));
                clipboardManager.setText(textToSend);
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the message by its id through RongIM; only a failure is reported, as a
                // toast with the error message.
                int[] m = new int[]{message.getMessageId()};
                msgPop.dismiss();
                RongIM.getInstance().deleteMessages(m, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showInfo("" + errorCode.getMessage());
                    }
                });
            }
        });
        msgPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // The popup is centred on the ll_conversation root view rather than next to the
        // long-clicked bubble.
        msgPop.showAtLocation((View) findViewById(R.id.ll_conversation), Gravity.CENTER, 0, 0);
    }

    /**
     * Picks the language pair from the device locale and sends the trimmed text as a GET with
     * request code 2341. The reply is handled in onResponse.
     */
    private void translate(TextView v, final String trStr) {
        message_tv = v;
        message_str = trStr;
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        String locale = Locale.getDefault().getLanguage();
        String from_lg = "zh-CHS";
        String to_lg = "EN";
        // A device language containing "en" translates zh-CHS into EN; any other, e.g. "zh",
        // translates EN into zh-CHS.
        if (locale == null || !locale.contains("en")) {
            from_lg = "EN";
            to_lg = "zh-CHS";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("to_lg", to_lg);
        params.put("from_lg", from_lg);
        params.put("tr_str", trStr);
        params.put("token", token);
        // If UTF-8 encoding throws, the raw text goes into the URL unencoded.
        String encodedStr = trStr;
        try {
            encodedStr = URLEncoder.encode(trStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The query string repeats the same four values that are also passed in params.
        String url = HttpUrl.TRANSLATE + "?to_lg=" + to_lg
                + "&from_lg=" + from_lg + "&tr_str="
                + encodedStr
                + "&token=" + token;
        // 2341 is the request code onResponse filters on.
        VolleyUtils.volleyRequest(self, url, params, params, Request.Method.GET,
                2341, this);
    }

    /**
     * Changes the alpha of the whole activity window; 0.6 dims it behind the popup and 1.0
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the forward request (1589) with result data and a stored sourceMessage;
        // the resultCode is not checked.
        if (requestCode == 1589 && data != null) {
            if (sourceMessage != null) {
                // SelectFriendsActivity must put a List of RowsEntity under "friendBean"; the cast
                // is unchecked and a missing extra gives null for the loop.
                List<FriendBean.RowsEntity> bean = (List<FriendBean.RowsEntity>) data.getSerializableExtra("friendBean");
                for (FriendBean.RowsEntity entity :
                        bean) {
                    // Sends the original content once per selected friend, always as a PRIVATE
                    // conversation keyed by entity.user, so each success or error shows its own
                    // toast.
                    RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, entity.user, sourceMessage.getContent(), null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            showInfo(getString(R.string.httpFailed) + errorCode);
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            showInfo(getString(R.string.httpSuccess));
                        }
                    });
                }
            }
        }
    }

    public void showInfo(String info) {
        // Prefixing "" turns a null info into the text "null" instead of passing null to Toast.
        Toast.makeText(self, "" + info, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResponse(String tag, int requestCode, String t) {
        // Only the translation request (2341) is handled; the body is parsed with Gson into
        // TranslateBean.
        if (requestCode == 2341) {
            LogUtils.e(TAG, t);
            Gson gson = new Gson();
            TranslateBean bean = gson.fromJson(t, TranslateBean.class);
            if (bean.result) {
                // Appends the translation under a dashed separator to the original text in the
                // view stored by translate(); a false result leaves the view as it was.
                message_tv.setText((message_str + "\n---------\n" + bean.translation));
            }
        }
    }

    @Override
    public void onFailure(String tag, int requestCode, String t) {

    }
}
