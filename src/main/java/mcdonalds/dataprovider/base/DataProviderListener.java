package mcdonalds.dataprovider.base;

import mcdonalds.dataprovider.base.error.DataProviderError;

/**
 * Receives the result of a data provider call.
 */
public interface DataProviderListener<T> {
    void onSuccess(T response);

    void onFail(DataProviderError error);
}
