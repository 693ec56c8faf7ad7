package mcdonalds.dataprovider.base;

/**
 * Also receives the saved copy of the result before the network answers.
 */
public interface CachedAndDataProviderListener<T> extends DataProviderListener<T> {
    void onCachedSuccess(T response);
}
