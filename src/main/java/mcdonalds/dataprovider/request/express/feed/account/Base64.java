package mcdonalds.dataprovider.request.express.feed.account;

/**
 * Base64 with the standard alphabet and padding, on one line.
 */
public class Base64 {
    public static String encodeBytes(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
