/*
 * A text message body; its text travels as the server item's msg both ways.
 */
package app.core.city.messageui.model;

public class TextMessage extends MessageContent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
