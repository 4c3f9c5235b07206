package app.core.city.messageui.model;

/**
 * The body of a chat message; its class tells the kind (text, image, audio, video, file).
 */
public abstract class MessageContent {
}
