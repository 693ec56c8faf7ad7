package mcdonalds.restaurants.network.loader;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;

/**
 * The result of a restaurant loader: the loaded data, or null and the error to show.
 */
public class LoaderResult<T> {

    private final T mResult;
    private final McdonaldsErrorDialog.ErrorCode mErrorCode;

    public LoaderResult(T result) {
        mResult = result;
        mErrorCode = null;
    }

    public LoaderResult(McdonaldsErrorDialog.ErrorCode errorCode) {
        mResult = null;
        mErrorCode = errorCode;
    }

    public T getResult() {
        return mResult;
    }

    public McdonaldsErrorDialog.ErrorCode getErrorCode() {
        return mErrorCode;
    }
}
