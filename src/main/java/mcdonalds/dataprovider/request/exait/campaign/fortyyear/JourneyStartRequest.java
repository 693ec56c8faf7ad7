package mcdonalds.dataprovider.request.exait.campaign.fortyyear;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.fortyyears.JourneyStartModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * Starts the forty-year campaign journey of a user.
 */
public class JourneyStartRequest extends ExaitBaseRequest<JourneyStartModel> {

    public JourneyStartRequest(String url, Response.Listener<JourneyStartModel> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<JourneyStartModel> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<JourneyStartModel>() {});
    }
}
