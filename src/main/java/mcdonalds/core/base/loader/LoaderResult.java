package mcdonalds.core.base.loader;

/**
 * The result of a loader: the data, or a failure (the exception may be null).
 */
public class LoaderResult<T> {

    private final T mData;
    private final boolean mSuccess;

    public LoaderResult(T data) {
        mData = data;
        mSuccess = true;
    }

    public LoaderResult(Exception exception) {
        mData = null;
        mSuccess = false;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public T getData() {
        return mData;
    }
}
