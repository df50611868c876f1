/*
 * Connects the app to the RongIM chat SDK: one process-wide object implements its listener and
 * provider interfaces and also handles logout. init must run once before getInstance returns
 * anything but null. The constructor registers this object with RongIM, sets the read-receipt
 * conversation types and subscribes to an "EXIT" broadcast. onReceived turns incoming messages
 * into local broadcasts or EventBus events, while user and group lookups go to
 * ChatUserInfoManager, which fills RongIM's cache later. quit runs on the EXIT broadcast or on
 * being kicked offline; it clears stored login data, logs out of RongIM and opens the login screen
 * as a fresh task.
 */
package com.pritania.app.mainchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.custommsg.pushmessage.ProductPushMsg;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.utils.NLog;
import com.pritania.app.mainchat.ui.activity.NewFriendListActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.socketUtils.WebSocketMsgUtil;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;

/**
 * A single object serves every RongIM callback, so all of them share mContext and can reach quit.
 * For the click callbacks, returning false leaves RongIM's default handling in place and returning
 * true takes it over.
 */
public class ChatAppContext implements RongIM.ConversationListBehaviorListener, RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider,//用户信息提供者
    RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider, RongIM.LocationProvider, RongIMClient.ConnectionStatusListener, RongIM.ConversationBehaviorListener
{
    private static final String TAG = "ChatAppContext";

    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;

    /**
     * Static, yet assigned only in the constructor, so it is null until init has built the
     * instance; pushActivity, popActivity and popAllActivity must not run before that.
     */
    private static ArrayList<Activity> mActivities;

    private Context mContext;

    /**
     * Set once by init and read by getInstance; it is never reset.
     */
    private static ChatAppContext mRongCloudInstance;

    /**
     * Only setLastLocationCallback and getLastLocationCallback touch this field; onStartLocation
     * does not store its callback here.
     */
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback; //位置信息Provider

    /**
     * Action names for BroadcastManager; handleGroupDismiss sends GROUP_DISMISS with the group id
     * as its payload.
     */
    public static final String GROUP_DISMISS = "group_dismiss";
    public static final String UPDATE_RED_DOT = "update_red_dot";
    public static final String UPDATE_FRIEND = "update_friend";
    public static final String UPDATE_GROUP_NAME = "update_group_name";
    public static final String UPDATE_GROUP_MEMBER = "update_group_member";

    /**
     * init is the path that stores the instance. Building another one registers it with RongIM
     * again, replaces the static activity list and replaces the ChatUserInfoManager instance.
     */
    public ChatAppContext(Context mContext)
    {
        this.mContext = mContext;

        initListener();
        mActivities = new ArrayList<Activity>();
        ChatUserInfoManager.init(mContext);
    }

    public static void init(Context context)
    {

        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer one from each building an instance. Later calls are
        // ignored even if they pass a different context.
        if (mRongCloudInstance == null)
        {

            synchronized (ChatAppContext.class)
            {

                if (mRongCloudInstance == null)
                {
                    mRongCloudInstance = new ChatAppContext(context);
                }
            }
        }
    }

    /**
     * 获取ChatAppContext对象.
     *
     * @return ChatAppContext 对象.
     */
    public static ChatAppContext getInstance()
    {
        // Returns null if init has not run yet.
        return mRongCloudInstance;
    }

    public Context getContext() { return mContext; }

    /**
     * 初始化 RongCloud.
     */
    private void initListener()
    {
        /*
         * 会话界面相关的监听 OnReceiveMessageListener ：消息接收的监听器 ConversationBehaviorListener ：会话界面行为的监听器
         * ConversationListBehaviorListener ：会话列表界面行为的监听器 ConversationClickListener : 会话界面中点击消息的监听器
         * InputClickListener ：输入模块中点击的监听器 ConnectionStatusListener ：连接状态变化的监听器 OnSendMessageListener
         * ：发送消息的监听器
         */
        RongIM.setConversationBehaviorListener(this);// 设置会话界面操作的监听器.
        RongIM.setConversationListBehaviorListener(this);// 设置会话列表界面操作的监听器.
        RongIM.setConnectionStatusListener(this);//设置连接状态监听器
        // The true argument asks RongIM to cache what the provider supplies. getUserInfo returns
        // null, and ChatUserInfoManager later fills that cache with refreshUserInfoCache.
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true);//设置群组信息提供者。

        // Registers this object as the incoming-message listener, so every received message
        // reaches onReceived.
        setInputProvider();

        setReadReceiptConversationType();

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目

        // A voluntary exit: quit(false) also sets the "exit" preference, unlike the kicked-offline
        // path.
        BroadcastManager.getInstance(mContext).addAction("EXIT", new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                quit(false);
            }
        });
    }

    private void setReadReceiptConversationType()
    {
        // Read receipts are enabled only for private, group and discussion conversations; system
        // and service conversations are left out.
        Conversation.ConversationType[] types = new Conversation.ConversationType[] {
                Conversation.ConversationType.PRIVATE ,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };

        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    private void setInputProvider()
    {
        RongIM.setOnReceiveMessageListener(this);
    }

    /**
     * 会话列表界面的点击事件.
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation)
    {
        MessageContent messageContent = conversation.getMessageContent();
        // Only contact-notification conversations get extra handling; the method returns false in
        // every case, so RongIM's own click handling still runs.
        if (messageContent instanceof ContactNotificationMessage)
        {
            ContactNotificationMessage contactContentMessage = (ContactNotificationMessage) messageContent;
            String operation = contactContentMessage.getOperation();
            // getOperation must not return null here, because equals is called on it. Every
            // operation except AcceptResponse opens NewFriendListActivity.
            if (operation.equals(ContactNotificationMessage.CONTACT_OPERATION_ACCEPT_RESPONSE))
            { //"AcceptResponse"

                String extra = contactContentMessage.getExtra();

            }
            else
            {
                Intent intent = new Intent(context, NewFriendListActivity.class);
                context.startActivity(intent);
            }
        }

        return false;
    }

    /**
     * 当收到消息的时候，根据消息的类型，对消息的Extra字段进行扩展, 对默认的消息通知内容格式化.
     *
     * @param message
     *            收到的消息实体.
     * @param left
     *            剩余未拉取消息数目.
     * @return
     */
    @Override
    public boolean onReceived(Message message, int left)
    {
        MessageContent messageContent = message.getContent();
        // The three checks in this method are independent ifs, not else-if, so each one is
        // evaluated for every incoming message.
        if (messageContent instanceof ContactNotificationMessage)
        {
            ContactNotificationMessage contactContentMessage = (ContactNotificationMessage) messageContent;
            String operation = contactContentMessage.getOperation();
            // A new friend request only refreshes the red dot, while an accepted request also asks
            // listeners to reload the friend list.
            if (operation.equals(ContactNotificationMessage.CONTACT_OPERATION_REQUEST))
            {  //"Request"
                //收到好友请求通知
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_RED_DOT);

            }
            else if (operation.equals(ContactNotificationMessage.CONTACT_OPERATION_ACCEPT_RESPONSE))
            {   //AcceptResponse

                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_FRIEND);
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_RED_DOT);
            }
        }

        Conversation.ConversationType conversationType = message.getConversationType();
        // Only a text message in a system conversation with extra exactly "relogin" posts the
        // relogin event; other system messages are ignored.
        if(Conversation.ConversationType.SYSTEM.equals(conversationType))
        {
            if (messageContent instanceof TextMessage)
            {
                String extra = ((TextMessage) messageContent).getExtra();
                if("relogin".equals(extra))
                    EventBus.getDefault().post(new JsonEvent("relogin", "relogin"));
            }
        }

        // Both categories post the same "special_auction_new_msg" event and differ only in which
        // static list gets an entry. Each push appends the Integer 1, so after three
        // special-auction pushes specialAuctionMsgList has grown by three. A null list is skipped,
        // and the event is still posted.
        if(messageContent instanceof ProductPushMsg) {
            String category = ((ProductPushMsg)messageContent).category;
            ArrayList specialAuctionMsgList = WebSocketMsgUtil.specialAuctionMsgList;
            ArrayList specialProductMsgList = WebSocketMsgUtil.specialProductMsgList;

            if(category != null && category.equals("special-auction")) {
                WebSocketEvent websocketEvent = new WebSocketEvent("special_auction_new_msg", "{\"msg\":\"ok\"}");
                EventBus.getDefault().post(websocketEvent);
                if(specialAuctionMsgList != null) specialAuctionMsgList.add(1);
            }

            if(category != null && category.equals("special-products")) {
                WebSocketEvent websocketEvent = new WebSocketEvent("special_auction_new_msg", "{\"msg\":\"ok\"}");
                EventBus.getDefault().post(websocketEvent);
                if(specialProductMsgList != null) specialProductMsgList.add(1);
            }
        }

        return false;
    }

    /**
     * 群组解散：清空并移除该群会话，并发出群组更新广播.
     */
    private void handleGroupDismiss(final String groupID)
    {
        // The conversation is removed only after clearMessages succeeds, because the removal is
        // nested in its success callback. A failure at either step is silent and leaves the
        // conversation in place.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>()
        {
            @Override
            public void onSuccess(Conversation conversation)
            {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Boolean>()
                {
                    @Override
                    public void onSuccess(Boolean aBoolean)
                    {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupID, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode)
                    {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode)
            {

            }
        });
        // These broadcasts go out right away, before the asynchronous clear and remove finish, so
        // receivers may still see the group conversation.
        BroadcastManager.getInstance(mContext).sendBroadcast("GROUP_LIST_UPDATE");
        BroadcastManager.getInstance(mContext).sendBroadcast(GROUP_DISMISS, groupID);
    }

    /**
     * 群名片Provider
     */
    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId)
    {
        return null;
    }

    /**
     * 用户信息提供者：异步请求用户信息并刷新缓存，此处返回 null
     */
    @Override
    public UserInfo getUserInfo(String userId)
    {
        // The lookup runs asynchronously. Its answer arrives in ChatUserInfoManager.onResponse,
        // which calls refreshUserInfoCache. ChatUserInfoManager.init runs in the constructor, so
        // getUimInstance is set by the time RongIM calls this.
        ChatUserInfoManager.getUimInstance().getUserById(mContext, userId);
        return null;
    }

    /**
     * 群组信息提供者：异步请求群组信息并刷新缓存，此处返回 null
     */
    @Override
    public Group getGroupInfo(String groupId)
    {
        ChatUserInfoManager.getUimInstance().getGroupById(mContext, groupId);
        return null;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiconversation)
    {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s)
    {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s)
    {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s)
    {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message)
    {
        return false;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback)
    {

    }

    /**
     * 传入用户ID，点击用户头像的事件.
     *
     * @param context
     * @param conversationType
     * @param user
     *            被点击的用户的信息.
     * @return 如果用户自己处理了点击后的逻辑，则返回true，否则返回false，走融云默认处理方式。
     */

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user)
    {
        // Service-type conversations fall back to RongIM's default portrait handling. Every other
        // type returns true, so the default action never runs for them.
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE ||
                conversationType == Conversation.ConversationType.PUBLIC_SERVICE ||
                conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE ) return false;

        if(user != null && user.getName() != null) {
            Uri uri = user.getPortraitUri();
        }

        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo)
    {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message)
    {
        if (message.getContent() instanceof ImageMessage)
        {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
        }
        return false;
    }

    /**
     * 获取 LastLocationCallback
     *
     * @return LastLocationCallback
     */
    public RongIM.LocationProvider.LocationCallback getLastLocationCallback()
    {
        return mLastLocationCallback;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus cs)
    {
        NLog.d(TAG, "ConnectionStatus onChanged = " + cs.getMessage());
        // Only being kicked by a login on another client triggers quit(true); every other status
        // change is just logged.
        if (cs.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT))
        {

            quit(true);
        }
    }

    /**
     * 为了一键退出，添加视图到容器.
     */
    public void pushActivity(Activity activity)
    {
        // Duplicates are allowed: pushing the same activity twice stores two entries, and one
        // popActivity call removes only the first.
        mActivities.add(activity);
    }

    /**
     * 为了一键退出，关闭一个视图.
     */
    public void popActivity(Activity activity)
    {
        // An activity that was never pushed is not finished.
        if (mActivities.contains(activity))
        {
            activity.finish();
            mActivities.remove(activity);
        }
    }

    /**
     * 为了一键退出，关闭所有的视图
     */
    public void popAllActivity()
    {
        // Any exception is printed and swallowed. If it is thrown mid-loop, clear is skipped and
        // the list keeps all its entries.
        try
        {
            for (Activity activity : mActivities)
            {
                if (activity != null)
                    activity.finish();
            }
            mActivities.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置 LastLocationCallback
     *
     * @param lastLocationCallback
     */
    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback)
    {
        this.mLastLocationCallback = lastLocationCallback;
    }

    public RongIMClient.ConnectCallback getConnectCallback()
    {
        // Each call returns a new callback. onSuccess stores the id returned by RongIM under
        // "loginid" in the "config" preferences, and quit later resets it to "".
        return new RongIMClient.ConnectCallback()
        {
            @Override
            public void onTokenIncorrect()
            {
                NLog.d(TAG, "ConnectCallback connect onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s)
            {
                NLog.d(TAG, "ConnectCallback connect onSuccess");
                mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("loginid", s).apply();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorcode)
            {
                NLog.d(TAG, "ConnectCallback connect onError-ErrorCode=" + errorcode);
            }
        };
    }

    private void quit(boolean kicked)
    {
        LogUtils.e(TAG, "quit isKicked " + kicked);
        // "exit" is written only for a voluntary exit. The kicked path marks itself with the
        // "kickedByOtherClient" intent extra instead.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        if(!kicked) editor.putBoolean("exit", true);
        editor.putString("loginToken", "");
        editor.putString("loginid", "");
        editor.putInt("getAllUserInfoState", 0);
        editor.apply();
        // Logs out of RongIM before the login screen starts, after the stored login data has been
        // cleared.
        RongIM.getInstance().logout();
        Intent intent = new Intent();
        intent.setClass(mContext, MyLoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK drops the existing
        // back stack so Back cannot return to the chat screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if(kicked) intent.putExtra("kickedByOtherClient", true);
        mContext.startActivity(intent);
    }

    private void startRealTimeLocation(final Context context, final Conversation.ConversationType conversationType, final String targetId)
    {
    }

    private void joinRealTimeLocation(final Context context, final Conversation.ConversationType conversationType, final String targetId)
    {
    }
}
