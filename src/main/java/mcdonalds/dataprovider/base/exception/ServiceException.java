package mcdonalds.dataprovider.base.exception;

/**
 * A data provider call that could not be started.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
