// Stand-in for io.rong.imkit.RongIM (RongCloud IMKit 2.x), which no registry serves.
// The kit's entry: init/connect/registerMessageType/registerMessageTemplate set the in-process IM (RongIMClient) going;
// the listeners and providers the app sets are kept here and in RongContext; the rest is handed on to RongIMClient.
package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface RequestPermissionsListener {
        void onPermissionRequest(String[] permissions, int requestCode);
    }

    public interface IGroupMembersProvider {
    }

    private static final RongIM instance = new RongIM();

    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    /**
     * Like groupMembersProvider below, this is stored and never used in this stub. In IMKit the
     * permission listener is asked when the kit needs runtime permissions, and the members
     * provider supplies the member list for @ mentions.
     */
    private RequestPermissionsListener requestPermissionsListener;
    private IGroupMembersProvider groupMembersProvider;
    /**
     * newComingMessageIcon and unreadMessageIcon are only written and never read in this stub, so
     * no bubble ever appears. In IMKit they turn on the conversation page's new-message and
     * unread-message bubbles.
     */
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;
    /**
     * Set by setReadReceiptConversationTypeList but never read here, so no read receipts are sent
     * or shown for any type. IMKit turns them on for the listed types.
     */
    private Conversation.ConversationType[] readReceiptConversationTypes = new Conversation.ConversationType[0];

    public static RongIM getInstance() {
        return instance;
    }

    /** Makes the kit's context and routes the IM's status changes and received messages to the app's listeners. */
    public static void init(Context context) {
        // Unlike IMKit's init, this reads no app key and nothing reaches a server; it only sets up
        // the context and the in-process client's forwarders.
        RongContext.init(context);
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(status);
                }
            }
        });
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongContext.getInstance().getGroupInfoFromCache(message.getTargetId());
                }
                return receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
            }
        });
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Registers a provider for the content type its @ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        RongContext.registerMessageTemplate(tag.messageContent(), provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** The app's listeners, which the kit's pages call on taps. */
    public static ConversationBehaviorListener conversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static ConversationListBehaviorListener conversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.userInfoProvider = provider;
        RongContext.cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongContext.groupInfoProvider = provider;
        RongContext.cacheGroupInfo = isCacheGroupInfo;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptConversationTypes = types;
    }

    public void setRequestPermissionListener(RequestPermissionsListener listener) {
        requestPermissionsListener = listener;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.putUserInfo(userInfo);
        RongIMClient.getInstance().changed();
    }

    public void refreshGroupInfoCache(Group group) {
        RongContext.putGroupInfo(group);
        RongIMClient.getInstance().changed();
    }

    /** Opens the app's conversation screen the way the kit does, by its rong:// URI. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(java.util.Locale.US)).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, RongIMClient.SendImageMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /** Takes a sent message back: it leaves its conversation. */
    public void recallMessage(Message message) {
        // Only the local copy is deleted, by id and with no callback, so the other side keeps the
        // message. IMKit's recall goes through the server and leaves a recall notice where the
        // message was.
        RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
    }

    /** Signs out of the IM: disconnects and drops the conversations and the cached user and group info. */
    public void logout() {
        RongIMClient.getInstance().logout();
        RongContext.clearInfo();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }
}
