package app.core.city.messageui.model;

/**
 * What a chat message holds.
 */
public enum MessageType {
    TEXT, IMAGE, VIDEO, FILE, AUDIO
}
