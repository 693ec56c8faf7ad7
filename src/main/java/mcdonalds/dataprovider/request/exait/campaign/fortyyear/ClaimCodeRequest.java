package mcdonalds.dataprovider.request.exait.campaign.fortyyear;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.fortyyears.SendCodeResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Sends a code of the forty-year campaign. Unlike the other campaign requests, the tag comes
 * second.
 */
public class ClaimCodeRequest extends ExaitBaseRequest<SendCodeResponse> {

    public ClaimCodeRequest(String url, Object tag, Response.Listener<SendCodeResponse> listener,
                            Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<SendCodeResponse> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<SendCodeResponse>() {});
    }
}
