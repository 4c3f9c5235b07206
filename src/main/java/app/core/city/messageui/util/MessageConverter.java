/*
 * Maps between the chat screen's ChatMessage and the server's MessageItemBean: toMessageItem
 * flattens a message for a target, and toChatMessage rebuilds one and picks its content class from
 * the type code. Both directions use the enum's ordinal, so they hold only while MessageType's
 * order matches the server's numbering.
 */
package app.core.city.messageui.util;

import com.peltemex.city.beans.MessageItemBean;
import com.peltemex.city.beans.SessionItemTargetBean;

import app.common.files.FileUtils;
import app.core.city.messageui.model.AudioMessage;
import app.core.city.messageui.model.ChatMessage;
import app.core.city.messageui.model.FileMessage;
import app.core.city.messageui.model.ImageMessage;
import app.core.city.messageui.model.MessageType;
import app.core.city.messageui.model.SendStatus;
import app.core.city.messageui.model.TextMessage;
import app.core.city.messageui.model.VideoMessage;

/**
 * Turns chat messages into the server's form and back. The type code is the MessageType's place
 * counted from 1: TEXT "1", IMAGE "2", VIDEO "3", FILE "4", AUDIO "5". A media message's msg is
 * its URL.
 */
public class MessageConverter {

    public static String toTypeCode(MessageType type) {
        return String.valueOf(type.ordinal() + 1);
    }

    public static MessageItemBean toMessageItem(ChatMessage message, SessionItemTargetBean target) {
        MessageItemBean item = new MessageItemBean();
        item.id = message.getMessageId();
        // seq carries the client key, so the server item keeps the local id even after id became
        // the server's.
        item.seq = message.getClientKey();
        item.uid = message.getSenderId();
        item.target_uid = target.getUid();
        item.avatar = message.getAvatarUrl();
        item.msg_type = toTypeCode(message.getType());
        item.create_at = message.getSentTime();
        // Any non-text content is cast to FileMessage, so every other content class must extend
        // it; media sends its remote URL, null until it is set.
        if (message.getContent() instanceof TextMessage) {
            item.msg = ((TextMessage) message.getContent()).getMessage();
        } else {
            item.msg = ((FileMessage) message.getContent()).getRemoteUrl();
        }
        // Only audio fills duration, as whole seconds in text.
        if (message.getContent() instanceof AudioMessage) {
            item.duration = String.valueOf(((AudioMessage) message.getContent()).getDuration());
        }
        return item;
    }

    /**
     * A message from the server, as sent.
     */
    public static ChatMessage toChatMessage(MessageItemBean item) {
        ChatMessage message = new ChatMessage();
        message.setMessageId(item.id);
        message.setSenderId(item.uid);
        message.setTargetId(item.target_uid);
        // The first ten characters are the date, index 10 is the space and the rest is the time; a
        // create_at shorter than 11 characters throws.
        message.setDate(item.create_at.substring(0, 10));
        message.setTime(item.create_at.substring(11));
        message.setAvatar(item.avatar);
        message.setStatus(SendStatus.SENT);
        // The code counts from 1: "3" gives index 2, VIDEO; a code outside 1 to 5 or not a number
        // throws.
        MessageType type = MessageType.values()[Integer.parseInt(item.msg_type) - 1];
        message.setType(type);
        if (type == MessageType.TEXT) {
            TextMessage text = new TextMessage();
            text.setMessage(item.msg);
            message.setContent(text);
            return message;
        }
        FileMessage file;
        if (type == MessageType.IMAGE) {
            file = new ImageMessage();
            ((ImageMessage) file).setThumbUrl(item.msg);
        } else if (type == MessageType.VIDEO) {
            file = new VideoMessage();
            ((VideoMessage) file).setThumbUrl(item.msg);
        } else if (type == MessageType.AUDIO) {
            // duration must parse as an int, or NumberFormatException is thrown.
            file = new AudioMessage();
            ((AudioMessage) file).setDuration(Integer.parseInt(item.duration));
        } else {
            file = new FileMessage();
            // A plain file's shown name comes from FileUtils.getFileName on its URL.
            file.setDisplayName(FileUtils.getFileName(item.msg));
        }
        file.setRemoteUrl(item.msg);
        message.setContent(file);
        return message;
    }
}
