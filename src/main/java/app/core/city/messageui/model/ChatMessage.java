package app.core.city.messageui.model;

/**
 * One chat message. The chat screen writes avatar, status, date and time; the adapter reads them
 * as avatarUrl, sendStatus, sentTime ("yyyy-MM-dd HH:mm:ss") and timeText. The client key is the
 * first id the message was given (the local one): it stays when the server's id replaces it.
 */
public class ChatMessage {
    private String messageId;
    private String clientKey;
    private String senderId;
    private String targetId;
    private String date;
    private String time;
    private long timestamp;
    private String avatar;
    private SendStatus status;
    private MessageType type;
    private MessageContent content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
        if (clientKey == null) {
            clientKey = messageId;
        }
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSentTime() {
        return date + " " + time;
    }

    /**
     * The time shown above a message: date, hours and minutes.
     */
    public String getTimeText() {
        return date + " " + time.substring(0, 5);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public SendStatus getSendStatus() {
        return status;
    }

    public void setStatus(SendStatus status) {
        this.status = status;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
