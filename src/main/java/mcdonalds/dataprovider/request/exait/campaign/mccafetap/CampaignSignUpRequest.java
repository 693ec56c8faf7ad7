package mcdonalds.dataprovider.request.exait.campaign.mccafetap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.campaign.mccafetap.CampaignSignUp;

import org.codehaus.jackson.type.TypeReference;

/**
 * Signs a user up for the coffee tap campaign.
 */
public class CampaignSignUpRequest extends ExaitBaseRequest<CampaignSignUp> {

    public CampaignSignUpRequest(String url, Response.Listener<CampaignSignUp> listener, Response.ErrorListener errorListener, Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        setTag(tag);
    }

    @Override
    protected Response<CampaignSignUp> parseNetworkResponse(NetworkResponse response) {
        return parseJson(response, new TypeReference<CampaignSignUp>() {});
    }
}
