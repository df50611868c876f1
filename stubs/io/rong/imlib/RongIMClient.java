// Stand-in for io.rong.imlib.RongIMClient (RongCloud IMLib 2.x), which no registry serves.
// A small working in-process IM: connect() signs the token's user in, sendMessage() stores the message in its
// conversation, receiveMessage() is the way in for a message from outside (what the server's push does), conversations
// and unread counts are kept in memory. Callbacks and listeners are called on the Android main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        RC_MSG_SEND_FAIL(30010, "not connected"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onProgress(Message message, int progress);

        public abstract void onSuccess(Message message);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * This has no methods and nothing ever calls it, unlike the library's listener, which reports
     * who is typing in a conversation.
     */
    public interface TypingStatusListener {
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    private static final RongIMClient instance = new RongIMClient();

    static {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.ImageMessage.class);
        registerMessageType(io.rong.message.ContactNotificationMessage.class);
        registerMessageType(io.rong.message.RichContentMessage.class);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<String, Class<? extends MessageContent>>();
    /**
     * Conversations and messages are kept only in memory, so they all vanish when the process
     * ends; the library's client keeps them in a local database.
     */
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
    private int lastMessageId;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private TypingStatusListener typingStatusListener;
    private final List<Runnable> messageObservers = new ArrayList<Runnable>();

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * The in-process IM has no server to look the token up in: the token names the user it signs in.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        instance.main.post(new Runnable() {
            @Override
            public void run() {
                // Only an empty token fails here. No network or server check is made, so connect
                // never reports RC_NET_UNAVAILABLE or any other failure code.
                if (TextUtils.isEmpty(token)) {
                    instance.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                synchronized (instance) {
                    instance.currentUserId = token;
                }
                instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (instance) {
            instance.messageTypes.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveMessageListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        instance.typingStatusListener = listener;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects and forgets the signed-in user's conversations. */
    public void logout() {
        synchronized (this) {
            conversations.clear();
            messages.clear();
        }
        disconnect();
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(newStatus);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            main.post(report);
        }
    }

    /**
     * pushContent and pushData are ignored, so no offline push is made, whereas the library hands
     * them to the server for the recipient's notification. Progress also jumps straight to 100
     * because nothing is uploaded.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final SendImageMessageCallback callback) {
        final Message message;
        final boolean connected;
        synchronized (this) {
            connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            message = store(type, targetId, Message.MessageDirection.SEND, currentUserId, content, false);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onAttached(message);
                if (connected) {
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_MSG_SEND_FAIL);
                }
            }
        });
        if (connected && type == Conversation.ConversationType.PRIVATE && targetId.equals(currentUserId)) {
            receiveMessage(type, targetId, currentUserId, content);
        }
    }

    /**
     * A message arriving from outside: its content goes over the wire form (encode, then the registered type's
     * byte[] constructor), it is stored and counted as its @MessageTag says, and the receive listener gets it.
     */
    public void receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        MessageContent received = content;
        Class<? extends MessageContent> registered;
        synchronized (this) {
            registered = tag == null ? null : messageTypes.get(tag.value());
        }
        if (registered != null) {
            try {
                Constructor<? extends MessageContent> decode = registered.getConstructor(byte[].class);
                received = decode.newInstance(content.encode());
                // the kit's IM runs in a process of its own: what it decoded reaches the app through a Parcel
                received = parcelled(received);
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot decode " + tag.value(), e);
            }
        }
        final Message message;
        synchronized (this) {
            message = store(type, targetId, Message.MessageDirection.RECEIVE, senderUserId, received,
                    tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (receiveMessageListener != null) {
                    // left is always 0 here; the library passes the number of messages still
                    // waiting to be delivered in the current batch.
                    receiveMessageListener.onReceived(message, 0);
                }
            }
        });
    }

    /** The kit's pages are told (on the main thread) when a message is stored. */
    public synchronized void addMessageObserver(Runnable observer) {
        messageObservers.add(observer);
    }

    public synchronized void removeMessageObserver(Runnable observer) {
        messageObservers.remove(observer);
    }

    private static MessageContent parcelled(MessageContent content) throws Exception {
        android.os.Parcelable.Creator<?> creator;
        try {
            creator = (android.os.Parcelable.Creator<?>) content.getClass().getField("CREATOR").get(null);
        } catch (NoSuchFieldException e) {
            return content;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            content.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return (MessageContent) creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Tells the kit's pages that what they show changed (a message stored, a user's or group's info). */
    public synchronized void changed() {
        for (Runnable observer : messageObservers) {
            main.post(observer);
        }
    }

    private Message store(Conversation.ConversationType type, String targetId, Message.MessageDirection direction, String senderUserId,
                          MessageContent content, boolean counted) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Message message = new Message(type, targetId, ++lastMessageId, direction, senderUserId, System.currentTimeMillis(),
                tag == null ? null : tag.value(), content);
        if (tag != null && (tag.flag() & MessageTag.ISPERSISTED) == 0) {
            return message;
        }
        Conversation conversation = obtain(type, targetId);
        messages.get(key(type, targetId)).add(message);
        conversation.setLatestMessage(message);
        if (counted) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        changed();
        return message;
    }

    private Conversation obtain(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private <T> void deliver(final ResultCallback<T> callback, final T result, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public synchronized void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        deliver(callback, conversations.get(key(type, targetId)), null);
    }

    /** The conversations, those set on top first, then the latest first. */
    public synchronized void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<Conversation>(conversations.values());
        Collections.reverse(list);
        Collections.sort(list, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                long ta = a.getLatestMessage() == null ? 0 : a.getLatestMessage().getSentTime();
                long tb = b.getLatestMessage() == null ? 0 : b.getLatestMessage().getSentTime();
                return ta == tb ? 0 : ta > tb ? -1 : 1;
            }
        });
        deliver(callback, list, null);
    }

    /** The stored messages of a conversation, the latest first, at most count of them. */
    public synchronized void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> stored = messages.get(key(type, targetId));
        List<Message> list = new ArrayList<Message>();
        for (int i = stored == null ? -1 : stored.size() - 1; i >= 0 && list.size() < count; i--) {
            list.add(stored.get(i));
        }
        deliver(callback, list, null);
    }

    public synchronized void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        deliver(callback, total, null);
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        deliver(callback, conversation != null, null);
    }

    public synchronized void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation != null) {
            messages.get(key).clear();
            conversation.setLatestMessage(null);
            conversation.setUnreadMessageCount(0);
        }
        deliver(callback, true, null);
    }

    public synchronized void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        boolean removed = conversations.remove(key) != null;
        messages.remove(key);
        deliver(callback, removed, null);
    }

    public synchronized void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        Conversation conversation = obtain(type, targetId);
        conversation.setTop(isTop);
        deliver(callback, true, null);
    }

    public synchronized void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                               Conversation.ConversationNotificationStatus notificationStatus,
                                                               ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = obtain(type, targetId);
        conversation.setNotificationStatus(notificationStatus);
        deliver(callback, notificationStatus, null);
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (messageIds == null || messageIds.length == 0) {
            deliver(callback, false, ErrorCode.PARAMETER_ERROR);
            return;
        }
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            List<Message> list = entry.getValue();
            for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int wanted : messageIds) {
                    if (id == wanted) {
                        it.remove();
                        break;
                    }
                }
            }
            Conversation conversation = conversations.get(entry.getKey());
            conversation.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
        }
        deliver(callback, true, null);
    }
}
