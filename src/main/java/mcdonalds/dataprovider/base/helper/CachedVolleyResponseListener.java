package mcdonalds.dataprovider.base.helper;

import mcdonalds.dataprovider.base.CachedAndDataProviderListener;

/**
 * Also hands the saved copy of a result to the listener.
 */
public class CachedVolleyResponseListener<T> extends VolleyResponseListener<T> {

    public CachedVolleyResponseListener(CachedAndDataProviderListener<T> listener) {
        super(listener);
    }

    public void onCached(T response) {
        ((CachedAndDataProviderListener<T>) mListener).onCachedSuccess(response);
    }
}
