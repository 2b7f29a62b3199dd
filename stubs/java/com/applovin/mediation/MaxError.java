// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): MaxError.
package com.applovin.mediation;

/**
 * An error code with its message.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
