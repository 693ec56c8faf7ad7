package mcdonalds.dataprovider.request.exait.campaign.blendedice;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.blendedice.BlendedIceGameResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Plays one round of the blended ice campaign game.
 */
public class BlendedIceGameRequest extends ExaitBaseRequest<BlendedIceGameResponse> {

    public BlendedIceGameRequest(String url, Response.Listener<BlendedIceGameResponse> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<BlendedIceGameResponse> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<BlendedIceGameResponse>() {});
    }
}
