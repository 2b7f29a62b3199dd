/*
 * Checked exception that carries a numeric error code and an untyped error payload; no message or
 * cause is passed to Exception, so toString prints the code and payload instead.
 */
package app.exception;

public class ImageResourceException extends Exception {

    private static final long serialVersionUID = 1L;
    public final int errorCode;
    public final Object errorMsg;

    public ImageResourceException(int errorCode, Object errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "ImageResourceException{" +
                "errorCode=" + errorCode +
                ", errorMsg=" + errorMsg +
                '}';
    }
}
