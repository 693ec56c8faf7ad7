package mcdonalds.dataprovider.base;

/**
 * A result and whether it differs from the copy saved before.
 */
public class CachedResponse<T> {
    private T mResponse;
    private boolean mNewResponse;

    public void setResponse(T response, boolean isNewResponse) {
        mResponse = response;
        mNewResponse = isNewResponse;
    }

    public T getResponse() {
        return mResponse;
    }

    public boolean isNewResponse() {
        return mNewResponse;
    }
}
