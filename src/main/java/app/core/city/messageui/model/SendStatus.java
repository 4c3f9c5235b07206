package app.core.city.messageui.model;

/**
 * Where a message of the user's own stands with the server.
 */
public enum SendStatus {
    SENDING, SENT, FAILED
}
