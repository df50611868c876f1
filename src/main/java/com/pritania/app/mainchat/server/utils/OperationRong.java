/*
 * Wraps two RongIM conversation settings, pinning a conversation and muting its notifications, and
 * shows a "设置失败" toast through NToast when the SDK reports an error. Both calls are asynchronous:
 * each method returns before its callback runs, so callers get no result directly.
 */
package com.pritania.app.mainchat.server.utils;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class OperationRong {
    /**
     * Pins (isTop true) or unpins the conversation; when targetId is null or empty or RongIM is
     * unavailable no request is sent, so no callback and no toast follow.
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType conversationType, String targetId, boolean isTop) {
        if (!TextUtils.isEmpty(targetId) && RongIM.getInstance() != null) {
            RongIM.getInstance().setConversationToTop(conversationType, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Only the error path gives feedback; a successful change is silent.
                    NToast.shortToast(context, "设置失败");
                }
            });
        }
    }


    // 设置会话消息提醒状态（是否屏蔽某会话）
    public static void setConverstionNotif(final Context context, Conversation.ConversationType conversationType, String targetId, boolean isDisturb) {
        // isDisturb true maps to DO_NOT_DISTURB and false to NOTIFY, so the flag means muted
        // rather than notified.
        Conversation.ConversationNotificationStatus conversationNotificationStatus = null;
        if (isDisturb) {
            conversationNotificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            conversationNotificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        // Sends the request without first checking targetId or the RongIM instance; the toast
        // appears only when the SDK calls onError.
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {

                        } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {

                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        NToast.shortToast(context, "设置失败");

                    }
                }
        );
    }


}
