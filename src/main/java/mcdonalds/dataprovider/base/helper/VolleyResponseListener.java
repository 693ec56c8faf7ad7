package mcdonalds.dataprovider.base.helper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.DataProviderResponse;
import mcdonalds.dataprovider.base.error.ConflictError;
import mcdonalds.dataprovider.base.error.DataProviderError;

/**
 * Hands a Volley result to a data provider listener; a Volley error becomes a DataProviderError
 * (a ConflictError for HTTP 409).
 */
public class VolleyResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    protected final DataProviderListener<T> mListener;

    public VolleyResponseListener(DataProviderListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onResponse(T response) {
        mListener.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        mListener.onFail(toError(volleyError));
    }

    static DataProviderError toError(VolleyError volleyError) {
        NetworkResponse network = volleyError == null ? null : volleyError.networkResponse;
        if (network == null) {
            return new DataProviderError(volleyError);
        }
        DataProviderResponse response = new DataProviderResponse(network.statusCode);
        return network.statusCode == 409 ? new ConflictError(response) : new DataProviderError(response);
    }
}
