// Stand-in for io.rong.imlib.model.Message (RongCloud IMLib 2.x), which no registry serves:
// one stored chat message, with its conversation, id, direction, sender, time and content.
package io.rong.imlib.model;

/**
 * Every field here is final and set only by the constructor, and the class is not Parcelable; the
 * SDK's Message is Parcelable and also has setters, such as setContent and setMessageId.
 */
public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;
    private final MessageDirection messageDirection;
    private final String senderUserId;
    private final long sentTime;
    private final String objectName;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, int messageId, MessageDirection messageDirection,
                   String senderUserId, long sentTime, String objectName, MessageContent content) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.messageDirection = messageDirection;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
        this.objectName = objectName;
        this.content = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }
}
