package common.base.network.http.error;

/**
 * Error of an AI API call: the HTTP status, or one of the client codes (-1 connect failure or
 * blank body, -2 timeout, -3 socket error or cancel, -4 other I/O error, -5 body not JSON, -6 body
 * unreadable, and the callers' own codes), with its message.
 */
public class AiApiError {
    public final int code;
    public final String message;

    public AiApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
