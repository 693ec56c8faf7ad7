package mcdonalds.dataprovider.base.error;

/**
 * A configuration key, url or data entry that the configuration does not hold.
 */
public class MissingDataException extends RuntimeException {
    public MissingDataException(String message) {
        super(message);
    }
}
