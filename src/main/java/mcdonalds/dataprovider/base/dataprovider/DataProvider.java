package mcdonalds.dataprovider.base.dataprovider;

/**
 * A source of data whose pending requests can be cancelled by the tag they were started with.
 */
public interface DataProvider {
    void cancelRequests(Object tag);
}
