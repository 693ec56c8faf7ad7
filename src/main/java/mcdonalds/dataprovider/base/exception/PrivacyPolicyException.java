/*
 * Unchecked privacy-policy failure holding either a message or a wrapped exception, never both;
 * the wrapped one is not the Throwable cause, so callers check hasWrappedException first.
 */
package mcdonalds.dataprovider.base.exception;

public class PrivacyPolicyException extends RuntimeException {

    private Exception mWrappedException;

    public PrivacyPolicyException(String message) {
        super(message);
    }

    public PrivacyPolicyException(Exception exception) {
        mWrappedException = exception;
    }

    public boolean hasWrappedException() {
        return mWrappedException != null;
    }

    public Exception getWrappedException() {
        return mWrappedException;
    }
}
