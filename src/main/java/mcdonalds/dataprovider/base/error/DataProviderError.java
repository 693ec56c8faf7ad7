package mcdonalds.dataprovider.base.error;

import mcdonalds.dataprovider.base.DataProviderResponse;

/**
 * A failed data provider call, with the server's answer when there was one.
 */
public class DataProviderError extends Exception {
    private DataProviderResponse mResponse;

    public DataProviderError() {
    }

    public DataProviderError(String message) {
        super(message);
    }

    public DataProviderError(DataProviderResponse response) {
        super("HTTP " + response.getStatusCode());
        mResponse = response;
    }

    public DataProviderError(Throwable cause) {
        super(cause);
    }

    public DataProviderResponse getResponse() {
        return mResponse;
    }
}
