package mcdonalds.dataprovider.base;

import java.util.Map;

/**
 * The server's answer that came with a failure: status code, body and headers.
 */
public class DataProviderResponse {
    private final int mStatusCode;
    private final byte[] mData;
    private final Map<String, String> mHeaders;

    public DataProviderResponse(int statusCode, byte[] data, Map<String, String> headers) {
        mStatusCode = statusCode;
        mData = data;
        mHeaders = headers;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public byte[] getData() {
        return mData;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
