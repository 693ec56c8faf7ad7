package mcdonalds.dataprovider.request.exait.campaign.mccafetap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.mccafetap.JourneyStartUp;

import org.codehaus.jackson.type.TypeReference;

/**
 * Starts the coffee tap campaign journey of a user.
 */
public class JourneyStartRequest extends ExaitBaseRequest<JourneyStartUp> {

    public JourneyStartRequest(String url, Response.Listener<JourneyStartUp> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<JourneyStartUp> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<JourneyStartUp>() {});
    }
}
