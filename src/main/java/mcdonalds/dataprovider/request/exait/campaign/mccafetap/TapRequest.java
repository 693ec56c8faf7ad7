package mcdonalds.dataprovider.request.exait.campaign.mccafetap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.mccafetap.TapResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Sends a tap of the coffee tap campaign with the user's position.
 */
public class TapRequest extends ExaitBaseRequest<TapResponse> {

    public TapRequest(String url, Response.Listener<TapResponse> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<TapResponse> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<TapResponse>() {});
    }
}
