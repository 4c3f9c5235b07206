package app.city.api;

/**
 * An error answer of the server; the message is the server's msg.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
