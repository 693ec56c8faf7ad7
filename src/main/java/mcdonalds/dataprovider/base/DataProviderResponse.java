package mcdonalds.dataprovider.base;

/**
 * The server's answer that came with a failure: its status code.
 */
public class DataProviderResponse {
    private final int mStatusCode;

    public DataProviderResponse(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
