/*
 * Unchecked exception that keeps its text in its own mutable field rather than in the superclass
 * message, so getMessage returns null and only toString shows the text.
 */
package app.exception;

public class PublicKeyIsEmptyException extends IllegalStateException {

    public String errorMessage;

    public PublicKeyIsEmptyException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "PublicKeyIsEmpty{" +
                "errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
